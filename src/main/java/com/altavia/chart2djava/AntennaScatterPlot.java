package com.altavia.chart2djava;

import java.awt.Graphics2D;

/**
 * Draws each valid dataset point as a symbol, after converting its antenna coordinates to
 * cartesian coordinates.
 */
public class AntennaScatterPlot extends AntennaPlot {

    protected int scatterPlotSymbol = 0;                  // scatter plot symbol type
    private ChartSymbol customScatterPlotSymbol = null; // custom scatter plot symbol, used instead of scatterPlotSymbol when set

    private void initDefaults() {

        chartObjClipping = 2;
        moveableType = 2;
        positionType = 5;
        chartObjType = 64;
    }

    @Override
    public int errorCheck(int nerror) {
        int result = 0;
        result = super.errorCheck(nerror); // call base class
        return result;
    }

    public void copy(AntennaScatterPlot source) {
        if (source != null) {
            // copy antenna plot parameters from source
            super.copy(source);
            // copy antenna scatter plot parameters from source
            if (source.customScatterPlotSymbol != null) {
                // Cloned so the two plots do not share one symbol, since drawing mutates the
                // custom symbol.
                customScatterPlotSymbol = (ChartSymbol) source.customScatterPlotSymbol.clone();
            }
            scatterPlotSymbol = source.scatterPlotSymbol;
        }
    }

    @Override
    public Object clone() {
        AntennaScatterPlot result = new AntennaScatterPlot();

        result.copy(this);
        return result;
    }

    public AntennaScatterPlot() {
        initDefaults();
    }

    public AntennaScatterPlot(AntennaCoordinates transform) {
        initDefaults();
        setChartObjScale(transform);
    }

    public AntennaScatterPlot(AntennaCoordinates transform, SimpleDataset dataset,
            int symtype, ChartAttribute attrib) {
        initDefaults();
        setChartObjScale(transform);
        initAntennaScatterPlot(dataset, symtype, attrib);

    }

    /**
     * The dataset is kept by reference, while the attributes are copied into this object's own
     * attribute set.
     */
    public void initAntennaScatterPlot(SimpleDataset dataset,
            int symtype, ChartAttribute attrib) {
        // Initialize antenna scatter plot parameters
        theDataset = dataset; // point to graph data 
        scatterPlotSymbol = symtype; // point symbol
        chartObjAttributes.copy(attrib); // copy attributes

    }

    private void drawAntennaScatterPlot(Graphics2D g2) {
        int i;
        double[] xdata, ydata;
        int nnumpnts;
        ChartPoint2D cart = new ChartPoint2D();
        ChartPoint2D antenna = new ChartPoint2D();

        ChartSymbol chartSymbol = null;

        xdata = theDataset.getXData();
        ydata = theDataset.getYData();

        nnumpnts = theDataset.getNumberDatapoints();
        // set symbol parameters
        nnumpnts = theDataset.getNumberDatapoints();
        // The custom symbol takes precedence over scatterPlotSymbol. It is the stored instance
        // rather than a copy, so every draw overwrites its scale and attributes, and per-point
        // attribute changes stay on it afterwards.
        if (customScatterPlotSymbol == null) {
            chartSymbol = new ChartSymbol(chartObjScale, scatterPlotSymbol,
                    chartObjAttributes);
        } else {
            chartSymbol = customScatterPlotSymbol;
            // update chart object scale and attributes
            chartSymbol.setChartObjScale(chartObjScale);
            chartSymbol.setChartObjAttributes(chartObjAttributes);
        }

        for (i = 0; i < nnumpnts; i++) {
            // Points that fail the validity check are skipped entirely: nothing is drawn for them.
            if (theDataset.checkValidData(chartObjScale, i) == true) {
                // Per-point attributes are applied before the location is set and the symbol
                // drawn, so each point can carry its own segment styling on the one shared symbol.
                this.segmentSymbolAttributesSet(i, chartSymbol);
                antenna.setLocation(xdata[i], ydata[i]);
                // convert from antenna to cartesian coordinates
                chartObjScale.convertCoord(cart, 1, antenna, 5);

                chartSymbol.setLocation(cart.getX(), cart.getY(), 1);
                chartSymbol.draw(g2);
            }
        }

    }

    @Override
    public void draw(Graphics2D g2) {
        // Only an enable value of exactly 1 draws; any other value skips the plot.
        if (getChartObjEnable() != 1) {
            return;
        }
        if (errorCheck(0) != 0) {
            return;
        } // Error check routine
        prePlot(g2);	   // do plot common things (ex. clipping)
        drawAntennaScatterPlot(g2); // do scatter plot drawing
    }

    public void setCustomScatterPlotSymbol(ChartSymbol symbol) {

        // Stores a clone, so later edits to the caller's symbol do not reach the plot; edits made
        // through getCustomScatterPlotSymbol do, because it returns this stored instance.
        customScatterPlotSymbol = (ChartSymbol) symbol.clone();
    }

    /**
     * use this method to get the custom scatter plot symbol to see the current parameters used
     */
    public ChartSymbol getCustomScatterPlotSymbol() {
        return customScatterPlotSymbol;
    }

    /**
     * Sets the scatter plot symbol type.
     * @param nsymbol
     */
    public void setScatterPlotSymbol(int nsymbol) {
        scatterPlotSymbol = nsymbol;
    }

    public int getScatterPlotSymbol() {
        return scatterPlotSymbol;
    }
}
