package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * A specialized antenna line/scatter plot.
 * You can display a scatter plot with lines connecting the markers in the dataset.
 * Markers can be any of the symbols supported in ChartAttribute.
 */
public class AntennaLineMarkerPlot extends AntennaPlot
{

    /**
     * The symbol to use at the markers.
     */
    protected int lineMarkerSymbol = 1;
    /**
     * The marker symbol attributes.
     */
    protected ChartAttribute symbolAttributes = new ChartAttribute();
    /**
     * The marker line attributes.
     */
    protected ChartAttribute lineAttributes = new ChartAttribute();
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
        // Position type 5 is the antenna type handled by AntennaCoordinates.convertCoord.
        positionType = 5;
        lineMarkerSymbol = 1;

        chartObjType = 65;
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
    *               AntennaLineMarkerPlot object to this object.
    * Dependencies: None.
    *****************************************************************************
    */

    public void copy(AntennaLineMarkerPlot source)
    {
        if (source != null) {
            super.copy(source);

            lineMarkerSymbol = source.lineMarkerSymbol;

            // Attributes are cloned so the copy does not share them with source; a null attribute
            // in source leaves this plot's own one in place.
            if (source.symbolAttributes != null) {
                symbolAttributes = (ChartAttribute) source.symbolAttributes.clone();
            }
            if (source.lineAttributes != null) {
                lineAttributes = (ChartAttribute) source.lineAttributes.clone();
            }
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

        AntennaLineMarkerPlot result = new AntennaLineMarkerPlot();
        result.copy(this);
        return ((Object) (result));

    }

    /*
    *****************************************************************************
    * Name:         AntennaLineMarkerPlot
    * Description:  Basic constructor.
    * Dependencies: None.
    ****************************************************************************
    */
    public AntennaLineMarkerPlot()
    {
        initDefaults();
    }

    /*
    ****************************************************************************
    * Name:         AntennaLineMarkerPlot
    * Description:  Constructor
    *               This is the constructor to use with an object of the derived
    *               AntennaCoordinates class
    * Dependencies: initAntennaLineMarkerPlot().
    ****************************************************************************
    */
    public AntennaLineMarkerPlot(PhysicalCoordinates transform,
                                 SimpleDataset dataset, // leave out the standard deviations
                                 int symtype,
                                 ChartAttribute lineattrib,
                                 ChartAttribute symbolattrib)
    {
        initDefaults();

        // transform is cast to AntennaCoordinates when drawing, so it must be one by then.
        setChartObjScale(transform);

        initAntennaLineMarkerPlot(dataset, symtype, lineattrib, symbolattrib);
    }

    /*
    ****************************************************************************
    * Name:         initAntennaLineMarkerPlot
    * Description:  This method will initialize the antenna line-marker plot with
    *               a SimpleDataset Object, marker symbol, line, and symbol
    *               attributes.
    * Dependencies: None.
    ****************************************************************************
    */
    public void initAntennaLineMarkerPlot(SimpleDataset dataset, // leave out the standard deviations
                                          int symtype,
                                          ChartAttribute lineattrib,
                                          ChartAttribute symbolattrib)
    {
        // setDataset also drops any segment colors; the two-argument overload assigns the dataset
        // directly and keeps them.
        setDataset(dataset);

        // All three attribute sets are copied in, so later changes to the caller's objects do not
        // reach this plot.
        chartObjAttributes.copy(symbolattrib);

        symbolAttributes.copy(symbolattrib);

        lineAttributes.copy(lineattrib);

        lineMarkerSymbol = symtype;
    }

    /*
    ****************************************************************************
    * Name:         AntennaLineMarkerPlot
    * Description:  Constructor
    *               This is the constructor to use with an object of the derived
    *               AntennaCoordinates class
    * Dependencies: None.
    ****************************************************************************
    */
    public AntennaLineMarkerPlot(AntennaCoordinates transform)
    {
        initDefaults();
        setChartObjScale(transform);

    }

    /*
    ****************************************************************************
    * Name:         AntennaLineMarkerPlot
    * Description:  Constructor
    *               This is the constructor to use with an object of the derived
    *               class AntennaCoordinates
    * Dependencies: initAntennaLineMarkerPlot().
    ****************************************************************************
    */
    public AntennaLineMarkerPlot(AntennaCoordinates transform,
                                 SimpleDataset dataset, // leave out the standard deviations
                                 ChartAttribute attrib)
    {
        initDefaults();

        setChartObjScale(transform);

        initAntennaLineMarkerPlot(dataset, attrib);
    }

    /*
    ****************************************************************************
    * Name:         initAntennaLineMarkerPlot
    * Description:  This method will initialize the antenna line-marker plot with
    *               a SimpleDataset Object and one set of attributes, from which
    *               the line and symbol attributes are derived.
    * Dependencies: None.
    ****************************************************************************
    */
    public void initAntennaLineMarkerPlot(SimpleDataset dataset, // leave out the standard deviations
                                          ChartAttribute attrib)
    {

        theDataset = dataset;

        chartObjAttributes.copy(attrib);

        symbolAttributes.copy(attrib);
        // Markers are filled in the primary color with a line width of 1.
        symbolAttributes.setColor(attrib.getPrimaryColor());
        symbolAttributes.setFillFlag(true);
        symbolAttributes.setLineWidth(1.0);

        lineAttributes.copy(attrib);
        // With fill off, the line plot strokes each segment instead of filling the area under the
        // curve.
        lineAttributes.setFillFlag(false);
    }


    /*
    *****************************************************************************
    * Name:         drawAntennaLineMarkerPlot
    * Description:  This is a private method used by draw to rasterize the
    *               Antenna Line-Marker Plot, drawing a line plot and then
    *               a scatter plot using the AntennaCoordinates object
    *               of this plot.
    *
    *****************************************************************************
    */
    private void drawAntennaLineMarkerPlot(Graphics2D g2, GeneralPath path)
    {

        // New child plots are built on every draw from the current dataset and attributes; the
        // path argument is not used, as each child draws with its own. The line is drawn first so
        // the markers sit on top.
        AntennaLinePlot lineplot = new AntennaLinePlot((AntennaCoordinates) chartObjScale, theDataset,
                                                       lineAttributes);

        lineplot.draw(g2);

        AntennaScatterPlot scatterplot = new AntennaScatterPlot((AntennaCoordinates) chartObjScale,
                                                                theDataset, lineMarkerSymbol,
                                                                symbolAttributes);

        scatterplot.draw(g2);

        lineplot = null;
        scatterplot = null;

    }

    /*
    *****************************************************************************
    * Name:         draw
    * Description:  This method will draw the Antenna Line-Marker Plot object.
    * Dependencies: None.
    *****************************************************************************
    */
    public void draw(Graphics2D g2)
    {
        int ndebug = 0;

        // Nothing is drawn unless the enable value is exactly 1 and the error check returns 0.
        if (getChartObjEnable() != 1) {
            return;
        }

        if (errorCheck(ndebug) != 0) {
            return;
        }

        this.prePlot(g2);

        drawAntennaLineMarkerPlot(g2, thePath);

    }


    /**
     * A method you can use to specify the marker symbol.
     *
     * @param nsymbol symbol type
     */
    public void setLineMarkerSymbol(int nsymbol)
    {
        lineMarkerSymbol = nsymbol;
    }

    /**
     * A method you can use to return the marker symbol that has been set.
     */
    public int getLineMarkerSymbol()
    {
        return lineMarkerSymbol;
    }

    /**
     * A method you can use to specify the marker symbol attributes.
     */
    public void setSymbolAttributes(ChartAttribute attrib)
    {
        // Attributes are copied in; the getters return the held objects, so edits made through
        // them apply at the next draw.
        symbolAttributes.copy(attrib);
    }

    /**
     * A method you can use to return the marker symbol attributes.
     */
    public ChartAttribute getSymbolAttributes()
    {
        return symbolAttributes;
    }

    /**
     * A method you can use to specify the symbol line attributes.
     */
    public void setLineAttributes(ChartAttribute attrib)
    {
        lineAttributes.copy(attrib);
    }

    /**
     * A method you can get to return the marker symbol line attributes.
     */
    public ChartAttribute getLineAttributes()
    {
        return lineAttributes;
    }

}
