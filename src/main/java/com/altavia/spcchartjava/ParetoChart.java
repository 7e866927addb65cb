/*
 * Builds a Pareto chart in which category frequencies are drawn as bars sorted largest first, and
 * a line of cumulative fractions of the total is drawn on a second y scale placed at the right
 * edge. Items are gathered in parallel value and label arrays through initParetoChart or
 * addCategoryItem. When items have changed, buildChart sorts copies of them and fills the two
 * datasets. It then scales two coordinate systems that share one x range and one graph frame, and
 * adds the axes, labels, titles, plots and tooltip to a view. initDefaults must run before
 * buildChart because it creates the objects bound to the coordinate systems, and both constructors
 * run it. The static default fonts are read only while initDefaults runs.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.AxisTitle;
import com.altavia.chart2djava.Background;
import com.altavia.chart2djava.CartesianCoordinates;
import com.altavia.chart2djava.ChartAttribute;
import com.altavia.chart2djava.ChartRectangle2D;
import com.altavia.chart2djava.ChartTitle;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.DataToolTip;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.Grid;
import com.altavia.chart2djava.LinearAxis;
import com.altavia.chart2djava.NumericAxisLabels;
import com.altavia.chart2djava.NumericLabel;
import com.altavia.chart2djava.SimpleBarPlot;
import com.altavia.chart2djava.SimpleDataset;
import com.altavia.chart2djava.SimpleLineMarkerPlot;
import com.altavia.chart2djava.StringArray;
import com.altavia.chart2djava.StringAxisLabels;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.Arrays;

/**
 * Class to create Pareto charts
 */
public class ParetoChart extends ChartView {

    /**
     * Pairs a value with its position in the unsorted array, so that after sorting by value the
     * matching label can still be found by index.
     */
    private class CategoryItemSortClass implements Comparable<CategoryItemSortClass> {
        public double xValue;
        public int index;

        public CategoryItemSortClass(int i, double x) {
            xValue = x;
            index = i;
        }

        // sort function used by Arrays.sort()
        public int compareTo(CategoryItemSortClass o) {
            // Orders by ascending xValue. Two NaN values, or a NaN and any number, compare as
            // equal, because every comparison with NaN is false.
            int result = 0;
            CategoryItemSortClass bi = o;
            if (bi.xValue < xValue) {
                result = 1;
            } else if (bi.xValue > xValue) {
                result = -1;
            }
            return result;
        }
    }

    static final long serialVersionUID = 3656553980304892231L;
    /**
     * Font family name used to build each static default Font below. Those fonts are created once,
     * when the class loads.
     */
    static String defaultChartFontString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.chartFont);


    /**
     * Category labels and values kept as parallel arrays in insertion order. Entry i of
     * categoryStrings names entry i of categoryValues. Sorting only ever works on copies of these
     * arrays.
     */
    StringArray categoryStrings = new StringArray();
    DoubleArray categoryValues = new DoubleArray();
    static Font defaultAxisLabelsFont = new Font(defaultChartFontString, Font.BOLD, 12);
    static Font defaultFooterFont = new Font(defaultChartFontString, Font.BOLD, 12);
    static Font defaultSubHeadFont = new Font(defaultChartFontString, Font.BOLD, 12);
    static Font defaultMainTitleFont = new Font(defaultChartFontString, Font.BOLD, 16);
    static Font defaultToolTipFont = new Font(defaultChartFontString, Font.PLAIN, 12);

    ChartAttribute barAttrib = new ChartAttribute(Color.BLACK, 1.0, 0, Color.BLUE);
    ChartAttribute lineAttrib = new ChartAttribute(Color.GREEN, 3.0, 0);
    ChartAttribute symbolAttrib = new ChartAttribute(Color.RED, 3.0, 0, Color.RED);


    /**
     * Holds the bar data. The x values are bar centres (0.5, 1.5, ...) and the y values are the
     * sorted frequencies. The bar plot created in initDefaults refers to this same object, so the
     * data is refilled in place rather than replaced.
     */
    SimpleDataset frequencyDataset = new SimpleDataset();
    CartesianCoordinates coordinateSystem1 = new CartesianCoordinates();
    /**
     * Objects built here with null coordinate systems are replaced in initDefaults by ones bound
     * to coordinateSystem1 or coordinateSystem2.
     */
    Background graphBackground = new Background(null, 0, Color.WHITE);
    Background plotBackground = new Background(null, 1, Color.WHITE);
    LinearAxis xAxis = new LinearAxis(null, 0);
    LinearAxis yAxis1 = new LinearAxis(null, 1);
    StringAxisLabels xAxisLab = new StringAxisLabels();
    NumericAxisLabels yAxisLab1 = new NumericAxisLabels();
    AxisTitle yAxisTitle1 = new AxisTitle();
    AxisTitle xAxisTitle = new AxisTitle();
    Grid yGrid = new Grid();
    SimpleBarPlot barPlot = new SimpleBarPlot();
    NumericLabel barDataValue = new NumericLabel();
    ChartTitle mainTitle = new ChartTitle();
    ChartTitle subHead = new ChartTitle();
    ChartTitle footer = new ChartTitle();
    DataToolTip datatooltip = new DataToolTip(null);
    /**
     * Holds the cumulative fraction of the total for each sorted bar, at the same x values as
     * frequencyDataset. The line plot draws it in coordinateSystem2.
     */
    SimpleDataset cumulativeFreqDataset = new SimpleDataset();
    CartesianCoordinates coordinateSystem2 = new CartesianCoordinates();
    LinearAxis yAxis2 = new LinearAxis(null, 1);
    AxisTitle yAxisTitle2 = new AxisTitle();
    NumericAxisLabels yAxisLab2 = new NumericAxisLabels();
    /**
     * Stays null until initDefaults creates it, since the plot needs coordinateSystem2 and
     * cumulativeFreqDataset.
     */
    SimpleLineMarkerPlot lineMarkerPlot;
    NumericLabel lineMarkerPlotDataValue = new NumericLabel();
    double barWidth = 1.0;
    ChartRectangle2D graphBorder = new ChartRectangle2D(0.15, 0.15, 0.7, 0.7);

    /**
     * Sorted copies that feed the datasets and the x axis labels. They are rebuilt by
     * initParetoChartsDatasets.
     */
    DoubleArray sortedCategoryValues = new DoubleArray();
    StringArray sortedCategoryStrings = new StringArray();
    /**
     * When false, the next buildChart rebuilds the sorted copies and both datasets before drawing.
     */
    boolean datasetInitFlag = false;

    /**
     * Fixed y range of the cumulative scale. It is applied after autoscaling in buildChart and so
     * overrides it. The default top of 1.1 leaves room above the last point, which is 1.0 when all
     * values are non-negative.
     */
    double scale2StartY = 0.0;

    double scale2StopY = 1.1;

    /**
     * When true, buildChart empties the target view's object list first; otherwise the objects it
     * adds would stack on whatever the view already holds.
     */
    boolean resetOnDraw = true;
    String xAxisTitleString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.paretoChartXAxisTitle);
    String yAxisTitleString1 = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.paretoChartYAxis1Title);
    String yAxisTitleString2 = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.paretoChartYAxis2Title);
    String mainTitleString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.paretoChartMainTitle);

    // create the default chart objects
    void initDefaults() {

        // Recreates every chart object bound to the current coordinate systems. Anything
        // customised through the getters before a later call is replaced.
        graphBackground = new Background(coordinateSystem1, 0, Color.WHITE);
        plotBackground = new Background(coordinateSystem1, 1, Color.WHITE);


        xAxis = new LinearAxis(coordinateSystem1, 0);
        // A tick origin of 0.5 and a spacing of 1.0 put one major tick at each bar centre, where
        // the string labels go.
        xAxis.setAxisTickOrigin(0.5);
        xAxis.setAxisTickSpace(1.0);
        xAxis.setAxisMinorTicksPerMajor(1);
        yAxis1 = new LinearAxis(coordinateSystem1, 1);
        yAxis2 = new LinearAxis(coordinateSystem2, 1);
        // Places the second y axis at the right edge of the current x scale. buildChart sets it
        // again after scaling, because the scale changes then.
        yAxis2.setAxisIntercept(coordinateSystem1.getScaleMaxX());
        yAxis2.setAxisTickDir(2);


        xAxisLab = new StringAxisLabels(xAxis);
        xAxisLab.setColor(Color.BLACK);
        yAxisLab1 = new NumericAxisLabels(yAxis1);
        yAxisLab1.setAxisLabelsDecimalPos(0);
        yAxisLab2 = new NumericAxisLabels(yAxis2);
        yAxisLab2.setColor(Color.BLACK);
        yAxisLab2.setAxisLabelsDecimalPos(0);
        yAxisLab2.setAxisLabelsFormat(5);
        yAxisLab2.setAxisLabelsDir(2);


        xAxisTitle = new AxisTitle(xAxis, defaultAxisLabelsFont, xAxisTitleString);
        yAxisTitle1 = new AxisTitle(yAxis1, defaultAxisLabelsFont, yAxisTitleString1);
        yAxisTitle2 = new AxisTitle(yAxis2, defaultAxisLabelsFont, yAxisTitleString2);
        yAxisTitle2.setYJust(0);

        yGrid = new Grid(xAxis, yAxis1, 1, 0);

        lineMarkerPlot = new SimpleLineMarkerPlot(coordinateSystem2, cumulativeFreqDataset, 11, lineAttrib, symbolAttrib, 0, 0);
        // The label template is read, changed and then set back on the plot, so the changes reach
        // the plot through setPlotLabelTemplate.
        lineMarkerPlotDataValue = lineMarkerPlot.getPlotLabelTemplate();
        lineMarkerPlotDataValue.setTextFont(defaultAxisLabelsFont);
        lineMarkerPlotDataValue.setNumericFormat(5);
        lineMarkerPlotDataValue.setColor(Color.BLACK);
        lineMarkerPlot.setBarDatapointLabelPosition(5);
        lineMarkerPlot.setPlotLabelTemplate(lineMarkerPlotDataValue);

        // Built with barWidth as it stands at this moment. Later changes to barWidth do not reach
        // this plot unless initDefaults runs again.
        barPlot = new SimpleBarPlot(coordinateSystem1, frequencyDataset, barWidth, 0.0, barAttrib, 1);
        barPlot.setBarJust(1);
        barDataValue = barPlot.getPlotLabelTemplate();
        barDataValue.setTextFont(defaultAxisLabelsFont);
        barDataValue.setNumericFormat(1);
        barDataValue.setColor(Color.BLACK);
        barPlot.setBarDatapointLabelPosition(5);
        barPlot.setPlotLabelTemplate(barDataValue);
        barPlot.setShowDatapointValue(true);


        mainTitle = new ChartTitle(coordinateSystem1, defaultMainTitleFont, mainTitleString, 0, 0);
        subHead = new ChartTitle(coordinateSystem1, defaultSubHeadFont, "", 0, 0);
        footer = new ChartTitle(coordinateSystem1, defaultFooterFont, "", 2, 0);

        datatooltip.getXValueTemplate().setTextFont(defaultToolTipFont);
        datatooltip.getYValueTemplate().setTextFont(defaultToolTipFont);
        datatooltip.getTextTemplate().setTextFont(defaultToolTipFont);
        datatooltip.setChartObjComponent(this);
        // The tooltip shows two more decimals than the left axis labels. With the value of 0 set
        // above, that gives 2 decimal places.
        int ydecs = this.yAxisLab1.getAxisLabelsDecimalPos() + 2;
        NumericLabel numlabel = (NumericLabel) datatooltip.getYValueTemplate();
        numlabel.setDecimalPos(ydecs);
        datatooltip.getToolTipSymbol().setSymbolNumber(0);
        datatooltip.setEnable(true);


    }

    /**
     * Replaces this chart's objects with clones of the source's objects after the superclass copy.
     * A null source leaves this chart unchanged.
     */
    public void copy(ParetoChart source) {
        if (source == null) {
            return;
        }
        super.copy(source);
        // Each field receives a clone, so later edits to one chart's objects do not change the
        // other chart's.
        this.categoryStrings = (StringArray) source.categoryStrings.clone();
        this.categoryValues = (DoubleArray) source.categoryValues.clone();
        this.frequencyDataset = (SimpleDataset) source.frequencyDataset.clone();
        this.coordinateSystem1 = (CartesianCoordinates) source.coordinateSystem1.clone();
        this.graphBackground = (Background) source.graphBackground.clone();
        this.plotBackground = (Background) source.plotBackground.clone();
        this.xAxis = (LinearAxis) source.xAxis.clone();
        this.yAxis1 = (LinearAxis) source.yAxis1.clone();
        this.xAxisLab = (StringAxisLabels) source.xAxisLab.clone();
        this.yAxisLab1 = (NumericAxisLabels) source.yAxisLab1.clone();
        this.yAxisTitle1 = (AxisTitle) source.yAxisTitle1.clone();
        this.xAxisTitle = (AxisTitle) source.xAxisTitle.clone();
        this.yGrid = (Grid) source.yGrid.clone();
        this.barPlot = (SimpleBarPlot) source.barPlot.clone();
        this.barDataValue = (NumericLabel) source.barDataValue.clone();
        this.mainTitle = (ChartTitle) source.mainTitle.clone();
        this.subHead = (ChartTitle) source.subHead.clone();
        this.footer = (ChartTitle) source.footer.clone();
        this.datatooltip = (DataToolTip) source.datatooltip.clone();
        this.cumulativeFreqDataset = (SimpleDataset) source.cumulativeFreqDataset.clone();
        this.coordinateSystem2 = (CartesianCoordinates) source.coordinateSystem2.clone();
        this.yAxis2 = (LinearAxis) source.yAxis2.clone();
        this.yAxisTitle2 = (AxisTitle) source.yAxisTitle2.clone();
        this.yAxisLab2 = (NumericAxisLabels) source.yAxisLab2.clone();
        this.lineMarkerPlot = (SimpleLineMarkerPlot) source.lineMarkerPlot.clone();
        this.lineMarkerPlotDataValue = (NumericLabel) source.lineMarkerPlotDataValue.clone();
        this.barWidth = source.barWidth;
        this.graphBorder = (ChartRectangle2D) source.graphBorder.clone();
        this.xAxisTitleString = source.xAxisTitleString;
        this.yAxisTitleString1 = source.yAxisTitleString1;
        this.yAxisTitleString2 = source.yAxisTitleString2;
        this.mainTitleString = source.mainTitleString;

    }

    /**
     * Replaces all items with the given values and labels, then rebuilds the default chart
     * objects. That discards any earlier customisation made through the getters.
     */
    public void initParetoChart(double categoryitems[], String stringitems[]) {
        String item = "";

        categoryValues.clear();
        categoryStrings.clear();
        // Clearing the flag makes the next buildChart sort and rebuild the datasets for the new
        // items.
        datasetInitFlag = false;

        for (int i = 0; i < categoryitems.length; i++) {
            item = "";
            // A value with no matching label gets an empty label. Labels beyond the number of
            // values are ignored. For example, values {4, 2, 7} with labels {"a", "b"} give the
            // labels "a", "b" and "".
            if (i<stringitems.length) item = stringitems[i];
            addCategoryItem(categoryitems[i], item);
        }

        initDefaults();
    }
    /** Creates a new instance of ParetoChart */
    public ParetoChart(){
        // Starts with no items. Add them with addCategoryItem before calling buildChart.
        this.initDefaults();

    }

    /** Creates a new instance of ParetoChart */
    public ParetoChart(double categoryitems[], String stringitems[]) {
     this.initParetoChart(categoryitems, stringitems);

    }

    /**
     * Sort category items in order of decreasing or incerasing magnitude.
     */
    public void sortCategoryItems(DoubleArray categoryitems, StringArray stringitems, boolean ascending) {
        int i, index;
        int numberCategories = categoryitems.length();
        CategoryItemSortClass datasort[] = new CategoryItemSortClass[numberCategories];
        // The originals are cloned first because the loop below overwrites categoryitems and
        // stringitems while it still has to read values by their original index.
        DoubleArray tempdataarray = (DoubleArray) categoryitems.clone();
        StringArray tempstringarray = (StringArray) stringitems.clone();

        for (i = 0; i < numberCategories; i++) {
            datasort[i] = new CategoryItemSortClass(i, tempdataarray.getElement(i));
        }

        // Arrays.sort on objects is stable, so equal values stay in their original order when
        // ascending and come out reversed when descending. For values {3, 5, 3}, ascending gives
        // indices 0, 2, 1 and descending gives 1, 2, 0.
        Arrays.sort(datasort);

        for (i = 0; i < numberCategories; i++) {
            if (ascending)
                index = datasort[i].index;
            else
                index = datasort[numberCategories - i - 1].index;

            categoryitems.setElement(i, tempdataarray.getElement(index));
            stringitems.setElement(i, tempstringarray.getElement(index));
        }

    }

    /**
     * Add a category item
     * @param itemfreq frequency value to add
     * @param itemstring string describing frequency item
     *
     * @return index value of the item added.
     */
    public int addCategoryItem(double itemfreq, String itemstring) {
        // Appends to both parallel arrays together so their indices stay aligned. The returned
        // index is length minus one, so the first item added returns 0.
        categoryValues.add(itemfreq);
        categoryStrings.add(itemstring);
        // Any added item makes the sorted datasets stale, so the next buildChart rebuilds them.
        datasetInitFlag = false;
        return categoryValues.length() - 1;
    }

    public void buildChart() {
        // Builds into this chart's own view.
        buildChart(this);
    }



    /**
     * Sort category items, create cumulative frequency chart data set, and create cumulative relative frequency chart dataset.
     */
    public void initParetoChartsDatasets() {
        int i;

        // Works on clones so categoryValues and categoryStrings keep their insertion order.
        sortedCategoryValues = (DoubleArray) categoryValues.clone();
        sortedCategoryStrings = (StringArray) categoryStrings.clone();
        // The total is taken before sorting. Order does not change the sum, and the cumulative
        // fraction of each point is computed against it.
        double sumFrequencyValues = SPCArrayStatistics.getSum(sortedCategoryValues);
        sortCategoryItems(sortedCategoryValues, sortedCategoryStrings, false);
        int nnumpnts = sortedCategoryValues.length();
        double x1[] = new double[nnumpnts];
        double y1[] = new double[nnumpnts];
        double y2[] = new double[nnumpnts];
        // barWidth is set back to 1.0 on every rebuild, so bar centres always fall at 0.5, 1.5,
        // 2.5 and so on.
        barWidth = 1.0;
        double cumulativesum = 0.0;


        for (i = 0; i < nnumpnts; i++) {
            x1[i] = 0.5 + i * barWidth;
            y1[i] = sortedCategoryValues.getElement(i);
            cumulativesum = cumulativesum + sortedCategoryValues.getElement(i);
            // For values {2, 5, 3}: sorted {5, 3, 2}, total 10, x values {0.5, 1.5, 2.5},
            // cumulative fractions {0.5, 0.8, 1.0}. With a total of zero every fraction is a
            // division by zero, which in double arithmetic gives NaN or an infinity.
            y2[i] = cumulativesum / sumFrequencyValues;
        }


        frequencyDataset.initDataset("Frequency", x1, y1);
        cumulativeFreqDataset.initDataset("Cumulative Frequency", x1, y2);
        // From here on, buildChart will not rebuild the datasets until items are changed through
        // addCategoryItem or initParetoChart, or this method is called again.
        datasetInitFlag = true;
    }



    /**
     * Render the Pareto Chart
     * @param chartVu view the chart objects are added to
     */
    public void buildChart(ChartView chartVu) {
        // The datasets are built lazily, and rebuilt after items change through addCategoryItem
        // or initParetoChart.
        if (!datasetInitFlag){
            initParetoChartsDatasets();
        }

        if (resetOnDraw) {
            // Removes objects added by earlier builds so that they are not drawn twice.
            chartVu.resetChartObjectList();
        }

        // Since cumulative frequency and frequency are both valid Y-values, they
        // share common X grid values (X values for points in y1[] are equal to
        // X values for points in y2[]).
        coordinateSystem1.autoScale(frequencyDataset, 2, 2);
        // Each x range runs from 0 to the number of points, so n bars with width 1.0 and centres
        // at i + 0.5 fill the range exactly. For 3 points the range is 0 to 3.
        coordinateSystem1.setScaleStartX(0.0);
        coordinateSystem2.setScaleStartX(0.0);

        coordinateSystem1.setScaleStartY(0.0);
        coordinateSystem2.setScaleStartY(0.0);
        coordinateSystem2.autoScale(cumulativeFreqDataset, 2, 2);
        coordinateSystem1.setScaleStopX(frequencyDataset.getNumberDatapoints());
        coordinateSystem2.setScaleStopX(frequencyDataset.getNumberDatapoints());

        // The second autoscale pass works on the starts and stops set above. The x starts and the
        // fixed cumulative y range are set again afterwards so that those explicit values win.
        coordinateSystem1.autoScale(0, 0);
        coordinateSystem2.autoScale(0, 0);

        coordinateSystem1.setScaleStartX(0.0);
        coordinateSystem2.setScaleStartX(0.0);
        coordinateSystem2.setScaleStartY(scale2StartY);
        coordinateSystem2.setScaleStopY(scale2StopY);

        // Each coordinate system gets its own clone of the same rectangle, so both plots share one
        // frame. Later edits to graphBorder take effect only on the next build.
        coordinateSystem1.setGraphBorderFrame((ChartRectangle2D) graphBorder.clone());

        chartVu.addChartObject(graphBackground);
        chartVu.addChartObject(plotBackground);

        // The tick settings are applied again after calcAutoAxis so that the tick at each bar
        // centre survives the automatic axis calculation.
        xAxis.calcAutoAxis();
        xAxis.setAxisTickOrigin(0.5);
        xAxis.setAxisTickSpace(1.0);
        xAxis.setAxisMinorTicksPerMajor(1);

        chartVu.addChartObject(xAxis);
        yAxis1.calcAutoAxis();
        chartVu.addChartObject(yAxis1);
        // Labels are taken from the sorted strings, so label i sits under bar i.
        xAxisLab.setAxisLabelsStrings(sortedCategoryStrings.getElements(), sortedCategoryStrings.length());
        chartVu.addChartObject(xAxisLab);
        chartVu.addChartObject(yAxisLab1);
        chartVu.addChartObject(yAxisTitle1);
        chartVu.addChartObject(xAxisTitle);
        chartVu.addChartObject(yGrid);

        chartVu.addChartObject(barPlot);

        chartVu.addChartObject(mainTitle);
        chartVu.addChartObject(subHead);
        chartVu.addChartObject(footer);


        // Every build binds the tooltip to this chart and registers its listener, even when the
        // objects are added to another view.
        datatooltip.setChartObjComponent(this);
        datatooltip.addDataToolTipListener();

        coordinateSystem2.setGraphBorderFrame((ChartRectangle2D) graphBorder.clone());

        // Set after the scales are final, so the right-hand axis sits at the true maximum x.
        yAxis2.setAxisIntercept(coordinateSystem1.getScaleMaxX());
        yAxis2.setAxisTickDir(2);

        chartVu.addChartObject(yAxis2);
        chartVu.addChartObject(yAxisLab2);

        chartVu.addChartObject(yAxisTitle2);

        // Added last so that the cumulative line is drawn over the bars.
        chartVu.addChartObject(lineMarkerPlot);
    }

    @Override
    public void draw(Graphics2D g) {
        super.draw(g);
    }

    /**
     * Returns the live array. Editing it directly does not clear datasetInitFlag, so a later
     * buildChart keeps the old sorted data until initParetoChartsDatasets is called or an item is
     * added.
     */
    public StringArray getCategoryStrings(){
        return this.categoryStrings;
    }

    public DoubleArray getCategoryValues(){
        return this.categoryValues;
    }


    public static Font getDefaultAxisLabelsFont() {
        return defaultAxisLabelsFont;
    }

    /**
     * Null is ignored. The font is read only when initDefaults runs, so charts that already exist
     * keep their current font.
     */
    public static void setDefaultAxisLabelsFont(Font value) {
        if (value != null) {
            defaultAxisLabelsFont = value;
        }
    }

    public ChartAttribute getBarAttrib() {
        return barAttrib;
    }

    public ChartAttribute getLineAttrib() {
        return lineAttrib;
    }

    public ChartAttribute getSymbolAttrib() {
        return symbolAttrib;
    }

    public NumericLabel getLineMarkerPlotDataValue() {
        return lineMarkerPlotDataValue;
    }

    public double getBarWidth() {
        return barWidth;
    }

    /**
     * Only initDefaults passes this value to the bar plot, and initParetoChartsDatasets sets it
     * back to 1.0 on every dataset rebuild.
     */
    public void setBarWidth(double value) {
        barWidth = value;
    }

    public ChartRectangle2D getDefaultGraphBorder() {
        return graphBorder;
    }

    /**
     * buildChart clones this rectangle into both coordinate systems on each build.
     */
    public void setDefaultGraphBorder(ChartRectangle2D value) {
        graphBorder = value;
    }

    public NumericLabel getBarDataValue() {
        return barDataValue;
    }

    public SimpleDataset getFrequencyDataset() {
        return frequencyDataset;
    }

    public CartesianCoordinates getCoordinateSystem1() {
        return coordinateSystem1;
    }

    public Background getGraphBackground() {
        return graphBackground;
    }

    public Background getPlotBackground() {
        return plotBackground;
    }

    public LinearAxis getXAxis() {
        return xAxis;
    }

    public LinearAxis getYAxis1() {
        return yAxis1;
    }

    public StringAxisLabels getXAxisLab() {
        return xAxisLab;
    }

    public NumericAxisLabels getYAxisLab1() {
        return yAxisLab1;
    }

    public AxisTitle getYAxisTitle1() {
        return yAxisTitle1;
    }

    public AxisTitle getXAxisTitle() {
        return xAxisTitle;
    }

    public Grid getYGrid() {
        return yGrid;
    }

    public SimpleBarPlot getBarPlot() {
        return barPlot;
    }

    public ChartTitle getMainTitle() {
        return mainTitle;
    }

    public ChartTitle getFooter() {
        return footer;
    }

    public DataToolTip getDatatooltip() {
        return datatooltip;
    }

    public boolean getResetOnDraw() {
        return resetOnDraw;
    }

    /**
     * When set to false, buildChart adds its objects without first clearing the view.
     */
    public void setResetOnDraw(boolean value) {
        resetOnDraw = value;
    }

    public static String getDefaultChartFontString() {
        return defaultChartFontString;
    }

    /**
     * Null is ignored. The static default fonts were built from the earlier string when the class
     * loaded, so they keep that family.
     */
    public static void getDefaultChartFontString(String value) {
        if (value != null) {
            defaultChartFontString = value;
        }
    }

    public static Font getDefaultMainTitleFont() {
        return defaultMainTitleFont;
    }

    /**
     * Like the other default fonts, it is read only when initDefaults next runs.
     */
    public static void setDefaultMainTitleFont(Font value) {
        defaultMainTitleFont = value;
    }

    public static void setDefaultSubHeadFont(Font value) {
        if (value != null) {
            defaultSubHeadFont = value;
        }
    }

    public static Font getDefaultSubHeadFont() {
        return defaultSubHeadFont;
    }

    public static Font getDefaultFooterFont() {
        return defaultFooterFont;
    }

    public static void setDefaultFooterFont(Font value) {
        if (value != null) {
            defaultFooterFont = value;
        }
    }

    public static Font getDefaultToolTipFont() {
        return defaultToolTipFont;
    }

    public static void setDefaultToolTipFont(Font value) {
        defaultToolTipFont = value;
    }

    public SimpleDataset getCumulativeFreqDataset() {
        return cumulativeFreqDataset;
    }

    public CartesianCoordinates getCoordinateSystem2() {
        return coordinateSystem2;
    }

    public LinearAxis getYAxis2() {
        return yAxis2;
    }

    public AxisTitle getYAxisTitle2() {
        return yAxisTitle2;
    }

    public NumericAxisLabels getYAxisLab2() {
        return yAxisLab2;
    }

    public SimpleLineMarkerPlot getLineMarkerPlot() {
        return lineMarkerPlot;
    }
    
        public double getScale2StartY() {
        return scale2StartY;
    }

    /**
     * Applied at the end of scaling in buildChart, so it replaces the autoscaled lower limit of
     * the cumulative axis.
     */
    public void setScale2StartY(double value) {
        scale2StartY = value;
    }
    
    public double getScale2StopY() {
        return scale2StopY;
    }

    /**
     * Applied in buildChart in place of the autoscaled upper limit of the cumulative axis.
     */
    public void setScale2StopY(double value) {
        scale2StopY = value;
    }
}
