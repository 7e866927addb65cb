package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * A specialized antenna polar line plot.
 * You can display a line plot with line segments connecting the points.
 */
public class AntennaLinePlot extends AntennaPlot
{


    /*
    *****************************************************************************
    *
    *	initDefaults method
    *
    *****************************************************************************
    */
    private void initDefaults()
    {

        chartObjClipping = 2;
        moveableType = 2;
        positionType = 5;

        chartObjType = 63;
    }

    /*
    *****************************************************************************
    * Name:         ErrorCheck
    * Description:  This method will check for conditions that will cause
    *               an unrecoverable error.
    * Dependencies: None.
    *****************************************************************************
    */
    public int errorCheck(int nerror)
    {
        int result = 0;

        result = nerror;
        result = super.errorCheck(result);

        return (result);

    }

    /*
    *****************************************************************************
    * Name:         Copy
    * Description:  This method copies the contents of another
    *               AntennaLinePlot object to this object.
    * Dependencies: None.
    *****************************************************************************
    */

    public void copy(AntennaLinePlot source)
    {
        if (source != null) {
            super.copy(source);
        }

    }


    /*
    *****************************************************************************
    * Name:         Clone
    * Description:  This method returns a deep copy of this object.
    * Dependencies: None.
    *****************************************************************************
    */

    public Object clone()
    {

        AntennaLinePlot result = new AntennaLinePlot();
        result.copy(this);
        return ((Object) (result));

    }

    /*
    *****************************************************************************
    * Name:         AntennaLinePlot
    * Description:  Basic constructor.
    * Dependencies: None.
    ****************************************************************************
    */
    public AntennaLinePlot()
    {
        initDefaults();
    }

    /*
    ****************************************************************************
    * Name:         AntennaLinePlot
    * Description:  Constructor
    *               This is the constructor to use with an object of the derived
    *               AntennaCoordinates class
    * Dependencies: None.
    ****************************************************************************
    */
    public AntennaLinePlot(AntennaCoordinates transform)
    {
        initDefaults();
        setChartObjScale(transform);
    }

    /*
    ****************************************************************************
    * Name:         AntennaLinePlot
    * Description:  Constructor
    *               This is the constructor to use with an object of the derived
    *               AntennaCoordinates class
    * Dependencies: initAntennaLinePlot().
    ****************************************************************************
    */
    public AntennaLinePlot(AntennaCoordinates transform,
                           SimpleDataset dataset, ChartAttribute attrib)
    {
        initDefaults();
        setChartObjScale(transform);
        initAntennaLinePlot(dataset, attrib);
    }

    /*
    ****************************************************************************
    * Name:         initAntennaLinePlot
    * Description:  This method will initialize the antenna line plot with
    *               the specified dataset and display attributes
    * Dependencies: None.
    ****************************************************************************
    */
    public int initAntennaLinePlot(SimpleDataset dataset, ChartAttribute attrib)
    {

        // Assigned directly, not through setDataset, so segment colors already set are kept.
        // Always returns 1.
        theDataset = dataset;

        chartObjAttributes.copy(attrib);

        return 1;
    }

    /*
    *****************************************************************************
    * Name:         drawAntennaLinePlot
    * Description:  This is a private method used by draw to rasterize the
    *               Antenna Line Plot using the AntennaCoordinates object
    *               of this plot.
    *
    *****************************************************************************
    */
    private void drawAntennaLinePlot(Graphics2D g2, GeneralPath path)
    {

        double[] xdata = theDataset.getXData();
        double[] ydata = theDataset.getYData();
        int nnumpnts = theDataset.getNumberDatapoints();

        chartObjScale.setCurrentAttributes(chartObjAttributes);

        // Three modes: with fill off each valid pair is stroked as its own segment; with fill on,
        // either the whole curve is filled as one area or, in segment color mode, each pair is
        // filled separately.
        if (chartObjAttributes.getFillFlag() == false) {
            for (int i = 0;
                 i < nnumpnts - 1; i++) {

                // A pair is drawn only if both points are valid, so one invalid point removes the
                // two segments that touch it.
                if (theDataset.checkValidData(chartObjScale, i)
                        && theDataset.checkValidData(chartObjScale, i + 1)) {

                    segmentAttributesSet(i);

                    ((AntennaCoordinates) chartObjScale).antennaMoveToAbs(path, xdata[i], ydata[i]);
                    ((AntennaCoordinates) chartObjScale).antennaLineToAbs(path, xdata[i + 1], ydata[i + 1], true);

                    // Each segment is drawn on its own, so its attributes can differ from its
                    // neighbours.
                    g2.draw(path);

                    path.reset();  // reset the path so ready for next segment
                }
            }
        }
            //fill the area of the whole contour
        else if (chartObjAttributes.getFillFlag() == true && segmentColorMode == false) {

            int i = 0;
            boolean firstPoint = true;
            for (i = 0;
                 i < nnumpnts; i++) {
                if (theDataset.checkValidData(chartObjScale, i)) {
                    // The area starts at angle 0 on the first valid point's radius, then sweeps
                    // round to that point's angle.
                    if (firstPoint) {
                        ((AntennaCoordinates) chartObjScale).antennaMoveToAbs(path, xdata[i], 0.0);
                        firstPoint = false;
                    }
                    ((AntennaCoordinates) chartObjScale).antennaLineToAbs(path, xdata[i], ydata[i], true);
                }
            }

            // close the contour from the last point
            if (i > 0) {
                ((AntennaCoordinates) chartObjScale).antennaLineToAbs(path, xdata[i - 1], 0.0, true);
            }

            // The closing line above runs back to angle 0 at the radius of the last dataset point,
            // since i equals nnumpnts after the loop; a falling angle is drawn as one straight
            // chord, not an arc.
            chartObjScale.drawFillPath(g2, path);
            path.reset();

            //fill separate in segments
        }
        else if (chartObjAttributes.getFillFlag() == true && segmentColorMode == true) {

            for (int i = 0;
                 i < nnumpnts - 1; i++) {
                if (theDataset.checkValidData(chartObjScale, i) && theDataset.checkValidData(chartObjScale, i + 1)) {
                    // Each pair becomes a closed wedge: from angle 0 at the first point's radius,
                    // round to the first point, on to the second, and back to angle 0; that last
                    // side is a straight chord since the angle falls.
                    segmentAttributesSet(i);
                    ((AntennaCoordinates) chartObjScale).antennaMoveToAbs(path, xdata[i], 0.0);
                    ((AntennaCoordinates) chartObjScale).antennaLineToAbs(path, xdata[i], ydata[i], true);
                    ((AntennaCoordinates) chartObjScale).antennaLineToAbs(path, xdata[i + 1], ydata[i + 1], true);
                    ((AntennaCoordinates) chartObjScale).antennaLineToAbs(path, xdata[i + 1], 0.0, true);

                    // The path is filled and reset per pair, so each wedge takes its own segment
                    // attributes.
                    chartObjScale.drawFillPath(g2, path);

                    path.reset();
                }
            }

        }
    }

    /*
    *****************************************************************************
    * Name:         draw
    * Description:  This method will draw the Antenna Line Plot object.
    * Dependencies: None.
    *****************************************************************************
    */
    public void draw(Graphics2D g2)
    {
        int ndebug = 0;

        if (getChartObjEnable() != 1) {
            return;
        }

        if (errorCheck(ndebug) != 0) {
            return;
        }

        this.prePlot(g2);

        drawAntennaLinePlot(g2, thePath);

    }


}
