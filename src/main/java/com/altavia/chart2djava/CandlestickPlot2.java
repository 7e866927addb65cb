/*
 * Draws each group of a GroupDataset as a bar from its high to its low value, with a scatter
 * symbol at the low, middle and high values. Constructors set fixed object-type values and the
 * coordinate scale, and optionally the dataset, symbol numbers and attributes. draw checks that
 * the plot is enabled and passes errorCheck, runs prePlot and then drawCandlestickPlot. That
 * method draws from a fast-clipped copy of the dataset and records its offset, which segment
 * colouring and checkIntersection add back to turn display indices into indices of the full
 * dataset.
 */
package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public class CandlestickPlot2 extends GroupPlot
{
    // scatter plot symbol to use to represent a candle bar's high price
    protected int highScatterPlotSymbol = 3;
    // scatter plot symbol to use to represent a candle bar's middle price
    protected int middleScatterPlotSymbol = 4;
    // scatter plot symbol to use to represent a candle bar's low price
    protected int lowScatterPlotSymbol = 2;

    public CandlestickPlot2() { initDefaults(); }

    public int errorCheck(int nerror)
    {
        int result = 0;
        result = super.errorCheck(nerror);

        return result;
    }

    private void initDefaults()
    {
        chartObjType = 28;
        chartObjClipping = 2;
        moveableType = 2;
    }

    /**
     * Copies only what GroupPlot.copy copies; the three symbol numbers keep their defaults 3, 4
     * and 2 in the target, so clone returns an object with default symbols.
     */
    public void copy(CandlestickPlot2 source)
    {
        if (source == null) return;
        super.copy(source);
    }

    // ---------------------------------------------------------------------------
    public Object clone()
    {
        CandlestickPlot2 result = new CandlestickPlot2();

        result.copy(this);

        return result;
    }

    public CandlestickPlot2(PhysicalCoordinates transform)
    {
        initDefaults();
        setChartObjScale(transform);
    }

    public CandlestickPlot2(PhysicalCoordinates transform, GroupDataset dataset, ChartAttribute attrib)
    {
        initDefaults();
        setChartObjScale(transform);
        initCandlestickPlot(dataset, attrib);
    }

    public CandlestickPlot2(PhysicalCoordinates transform, GroupDataset dataset, int highsym, int middlesym, int lowsym,
                            ChartAttribute attrib)
    {
        initDefaults();
        setChartObjScale(transform);
        highScatterPlotSymbol = highsym;
        middleScatterPlotSymbol = middlesym;
        lowScatterPlotSymbol = lowsym;
        initCandlestickPlot(dataset, attrib);
    }

    public void initCandlestickPlot(GroupDataset dataset, ChartAttribute attrib)
    {
        // Keeps a reference to the dataset rather than a copy, while the attributes are copied
        // into this plot's own attribute object.
        groupDataset = dataset;
        chartObjAttributes.copy(attrib);
    }

    private void drawCandlestickPlot(Graphics2D g2, GeneralPath path)
    {

        double x1 = 0.0, rhigh = 0.0, rlow = 0.0, rmiddle = 0.0;
        double[] raw;

        // Starts as a copy of the plot attributes; in segment colour mode it is replaced for each
        // group.
        ChartAttribute attrib = new ChartAttribute(chartObjAttributes);

        // An Integer can't carry a value back to the caller, so the clip offset is read from
        // groupDataset.fastClipOffset after the call instead.
        Integer fastclipoffset = new Integer(0);

        displayDataset =
                groupDataset.getFastClipDataset("", chartObjScale, fastClipMode, coordinateSwap ? 1 : 0, fastclipoffset);

        fastClipOffset = groupDataset.fastClipOffset;

        DoubleArray xdata = displayDataset.getXDataObj();
        DoubleArray2D ydata = displayDataset.getYDataObj();

        int nnumpnts = displayDataset.getNumberDatapoints();

        chartObjScale.setCurrentAttributes(chartObjAttributes);

        // Align candlestick bars for horizontal bar charts...
        if (barOrient == 0)
            coordinateSwap = true;

        // coordinateSwap, once set above for barOrient 0, is never cleared here, so later draws
        // also pass 1 to getFastClipDataset.
        for (int i = 0; i < nnumpnts; i++)
        {

            // If the current group of points are outside of the plotting area, skip to the next
            // group of points...
            if (displayDataset.checkValidGroupData(chartObjScale, i))
            {
                // Use the attributes of the current segment
                if (segmentColorMode)
                {
                    // Segment attributes are indexed in the full dataset, hence the fast-clip
                    // offset added to the display index i.
                    segmentAttributesSet(i + fastClipOffset);
                    attrib = getSegmentAttributes(i + fastClipOffset);
                }

                // After ChartSupport.sort, elements 0, 1 and 2 of the group's column are taken as
                // low, middle and high, so each column needs at least three values.
                raw = ydata.getColumn(i);
                ChartSupport.sort(raw);

                rlow = raw[0];
                rmiddle = raw[1];
                rhigh = raw[2];

                x1 = xdata.getElement(i);

                if (barOrient == 0)
                {
                    // For horizontal bars the values run along x and the group's x value becomes
                    // the y position.
                    chartObjScale.wLineAbs(g2, path, rhigh, x1, rlow, x1, true, false);
                }
                else
                {
                    x1 = xdata.getElement(i);
                    chartObjScale.wLineAbs(g2, path, x1, rhigh, x1, rlow, true, false);
                }

                // The symbols are drawn after the bar, so they paint over it; each one is given
                // the plot's component before drawing.
                ChartSymbol lowsymbol = new ChartSymbol(chartObjScale, lowScatterPlotSymbol, attrib);

                lowsymbol.setLocation(barOrient == 0 ? rlow : x1, barOrient == 0 ? x1 : rlow, 1);
                lowsymbol.chartObjComponent = chartObjComponent;
                lowsymbol.draw(g2);

                ChartSymbol middlesymbol = new ChartSymbol(chartObjScale, middleScatterPlotSymbol, attrib);

                middlesymbol.setLocation(barOrient == 0 ? rmiddle : x1, barOrient == 0 ? x1 : rmiddle, 1);
                middlesymbol.chartObjComponent = chartObjComponent;
                middlesymbol.draw(g2);

                ChartSymbol highsymbol = new ChartSymbol(chartObjScale, highScatterPlotSymbol, attrib);

                highsymbol.setLocation(barOrient == 0 ? rhigh : x1, barOrient == 0 ? x1 : rhigh, 1);
                highsymbol.chartObjComponent = chartObjComponent;
                highsymbol.draw(g2);

                // Clears the shared path so the next group's line starts empty.
                path.reset();
            }
        }
    }

    public void draw(Graphics2D g2)
    {
        // Nothing is drawn unless the enable value is exactly 1 and errorCheck(0) reports no
        // error.
        if (getChartObjEnable() != 1)
            return;

        if (errorCheck(0) != 0)
            return;

        prePlot(g2);
        drawCandlestickPlot(g2, thePath);
    }

    // -------------------------------------------------------------------------
    public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np)
    {
        ChartPoint2D physcoord = chartObjScale.convertCoord(1, testpoint, 0);
        boolean result = false;
        boolean bfound = false;

        // A hit needs a point that is found and lies closer than intersectionTestDistance.
        bfound = calcNearestPoint(physcoord, 5, np);
        if ((bfound) && (np.nearestPointMinDistance < intersectionTestDistance))
        {
            result = true;
            // Maps the index from the clipped display dataset back to the full dataset.
            np.nearestPointIndex = np.nearestPointIndex + fastClipOffset;
        }

        return result;
    }

    public void setHighScatterPlotSymbol(int value)
    {
        highScatterPlotSymbol = value;
    }

    public void setMiddleScatterPlotSymbol(int value)
    {
        middleScatterPlotSymbol = value;
    }

    public void setLowScatterPlotSymbol(int value)
    {
        lowScatterPlotSymbol = value;
    }

    public int getHighScatterPlotSymbol()
    {
        return highScatterPlotSymbol;
    }

    public int getMiddleScatterPlotSymbol()
    {
        return middleScatterPlotSymbol;
    }

    public int getLowScatterPlotSymbol()
    {
        return lowScatterPlotSymbol;
    }
}
// *****************************************************************************
