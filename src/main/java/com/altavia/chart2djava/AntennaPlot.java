package com.altavia.chart2djava;

import java.awt.Graphics2D;

/**
 * Base class for antenna plots, holding the code they share.
 */
public abstract class AntennaPlot extends ChartPlot
{

    /**
     * The dataset displayed by the plot.
     */
    protected SimpleDataset theDataset = null;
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

        // The dataset is checked only while no earlier error is pending; an incoming error goes
        // straight to the parent.
        if (nerror == 0) {
            if (theDataset == null) {
                // A missing dataset sets error 530 and skips the dataset's own check.
                nerror = 530;
            }

            if (nerror == 0) {
                nerror = theDataset.errorCheck(nerror);
            }

        }
        result = super.errorCheck(nerror);

        return (result);

    }

    /*
    *****************************************************************************
    * Name:         Copy
    * Description:  This method copies the contents of another
    *               AntennaPlot object to this object.
    * Dependencies: None.
    *****************************************************************************
    */

    public void copy(AntennaPlot source)
    {
        if (source != null) {
            super.copy(source);


            // The dataset is deep-copied; if source has none, this plot keeps its current dataset.
            if (source.theDataset != null) {
                theDataset = new SimpleDataset();
                theDataset.copy(source.theDataset);
            }
        }

    }


    /*
    *****************************************************************************
    * Name:         AntennaPlot
    * Description:  Basic constructor.
    * Dependencies: None.
    ****************************************************************************
    */
    public AntennaPlot()
    {
        initDefaults();
    }

    /*
    *****************************************************************************
    * Name:         draw
    * Description:  This method will draw the plot object.
    * Dependencies: None.
    *****************************************************************************
    */
    public abstract void draw(Graphics2D g2); // abstract method


    /**
     * A generalized nearest point algorithm for the plot.
     */
    public boolean calcNearestPoint(ChartPoint2D testpoint, int nmode,
                                    NearestPointData nearestpoint)
    {
        boolean result = true;
        // Delegates to ChartSupport, passing coordinateSwap along with this plot's scale and
        // dataset.
        result = ChartSupport.calcNearestPoint(chartObjScale, theDataset, coordinateSwap,
                                               testpoint, nmode, nearestpoint);

        return (result);
    }

    /**
     * A generalized method to insure the point is valid and is in the current coordinate system range.
     * If the point is not valid it is NOT drawn.
     */
    public boolean checkValidPoint(double x, double y, boolean valid)
    {
        boolean result = true;

        // A point already flagged invalid is rejected without consulting the scale.
        result = valid && chartObjScale.checkValidPoint(x, y);

        return result;
    }

    /**
     * A method to set the dataset for the plot.
     */
    public void setDataset(SimpleDataset dataset)
    {
        // The dataset is stored by reference, not copied.
        theDataset = dataset;

        // throw out any segment colors
        freeSegmentColors();
    }

    public ChartDataset getDataset()
    {
        return theDataset;
    }

}
