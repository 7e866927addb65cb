/*
 * Holds the drawing objects and control-limit plot items for one of up to three stacked charts in
 * an SPC chart, and builds the limit records that each named control-rule set needs. The
 * chartPosition field picks which slice of the parent chart's shared controlLimitValues vector
 * this object works on: records 0 to 2 for the primary chart, 3 to 5 for the secondary and 6 to 8
 * for the third, each slice holding target, lower and upper limit in that order.
 * initSPCChartObjects turns that slice into plot items once a parent with chart data is set. The
 * rule-set methods then give rule numbers to those base records and append more records through
 * addAdditionalControlLimit, which registers each record with the parent, adds a plot item here,
 * and asks the parent to build the item's line and label with pPhysTransform1, so the parent, its
 * chart data with the base records and that transform must all exist before any limit or rule is
 * added.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.Axis;
import com.altavia.chart2djava.AxisLabels;
import com.altavia.chart2djava.AxisTitle;
import com.altavia.chart2djava.Background;
import com.altavia.chart2djava.BoolArray;
import com.altavia.chart2djava.ChartAttribute;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.ChartPoint2D;
import com.altavia.chart2djava.ChartSymbol;
import com.altavia.chart2djava.ChartText;
import com.altavia.chart2djava.ChartTitle;
import com.altavia.chart2djava.EventAxis;
import com.altavia.chart2djava.EventAxisLabels;
import com.altavia.chart2djava.EventCoordinates;
import com.altavia.chart2djava.Grid;
import com.altavia.chart2djava.LinearAxis;
import com.altavia.chart2djava.NumericAxisLabels;
import com.altavia.chart2djava.NumericLabel;
import com.altavia.chart2djava.PhysicalCoordinates;
import com.altavia.chart2djava.SimpleDataset;
import com.altavia.chart2djava.TimeLabel;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
 * Extends ChartObj so that copy can pass the inherited state to super.copy before copying its own
 * fields; clone builds a fresh instance with no parent and copies into it.
 */
public class SPCChartObjects extends ChartObj
{

    /**
     * Chart slots stored in chartPosition. Each slot's base target, LCL and UCL records start in
     * the parent's controlLimitValues at three times the slot number, e.g. slot 2 uses indices 6,
     * 7 and 8.
     */
    public static final int PRIMARY_CHART = 0;
    public static final int SECONDARY_CHART = 1;
    public static final int THIRD_CHART = 2;
    /**
     * Values for chartValueSource; in this class the field is only stored, copied and returned.
     */
    public static final int SAMPLED_VALUE_SOURCE = 0;
    public static final int CALCULATED_VALUE_SOURCE = 1;
    /**
     * Values for controlLabelPosition, whose default below is the outside-plot-area setting.
     */
    public static final int SPC_CONTROL_LABEL_INSIDE_PLOTAREA = 0;
    public static final int SPC_CONTROL_LABEL_OUTSIDE_PLOTAREA = 1;
    /**
     * Axis label mode codes; no member of this class reads them.
     */
    public static final int AXIS_LABEL_MODE_DEFAULT = 0;
    public static final int AXIS_LABEL_MODE_TIME = 1;
    public static final int AXIS_LABEL_MODE_STRING = 2;
    public static final int AXIS_LABEL_MODE_NUMERIC = 3;

    /**
     * Selects the slice of the parent's limit records this object handles and which
     * calculated-variable index added limits link to through their spcDataVar. The constructors
     * read it only inside initSPCChartObjects, so it must be set before that call to take effect
     * on the base items.
     */
    int chartPosition = PRIMARY_CHART;

    /**
     * Fonts shared by every instance. initDefaults and addControlLimit read them at call time, so
     * a font set through one of the static setters reaches only objects initialised or limits
     * added afterwards; reassigning the field leaves every font already handed to a label or title
     * unchanged.
     */
    static Font axisLabelFont = new Font(SPCChartBase.defaultChartFontString, Font.BOLD, 12);
    static Font axisTitleFont = new Font(SPCChartBase.defaultChartFontString, Font.BOLD, 12);
    static Font mainTitleFont = new Font(SPCChartBase.defaultChartFontString, Font.BOLD, 18);
    static Font subHeadFont = new Font(SPCChartBase.defaultChartFontString, Font.BOLD, 14);
    static Font toolTipFont = new Font(SPCChartBase.defaultChartFontString, Font.PLAIN, 12);
    static Font footerFont = new Font(SPCChartBase.defaultChartFontString, Font.PLAIN, 12);
    static Font annotationFont = new Font(SPCChartBase.defaultChartFontString, Font.PLAIN, 12);
    static Font controlLimitLabelFont = new Font(SPCChartBase.defaultChartFontString, Font.PLAIN, 12);

    // Chart object
    EventCoordinates pEventTransform1 = new EventCoordinates();
    /**
     * Starts null and is assigned in this class only by copy. addAdditionalControlLimit passes it
     * to the parent's makeControlLinePlot and updateControlLimitLabel, so it must be assigned from
     * outside before any additional limit or rule is added.
     */
    PhysicalCoordinates pPhysTransform1 = null;

    Background graphBackground = new Background(null, 0, ChartColors.WHITE);
    Background plotBackground = new Background(null, 1, ChartColors.WHITE);

    // Chart axis objects
    EventAxis xEventAxis = new EventAxis();
    /**
     * Left null here, as xAxisLab is below; unlike xEventAxis it has no default object, so
     * getXAxis returns null until something assigns it.
     */
    Axis xAxis = null;

    /**
     * Two linear y axes built with the same arguments; in this class only one numeric label
     * object, yAxisLab, exists for them.
     */
    LinearAxis yAxis1 = new LinearAxis(null, 1);
    LinearAxis yAxis2 = new LinearAxis(null, 1);

    EventAxisLabels xEventAxisLab = new EventAxisLabels();
    AxisLabels xAxisLab = null;

    NumericAxisLabels yAxisLab = new NumericAxisLabels();
    AxisTitle yAxisTitle = new AxisTitle();
    AxisTitle xAxisTitle = new AxisTitle();
    Grid xGrid = new Grid();
    Grid yGrid = new Grid();

    // Chart titles
    ChartTitle mainTitle = new ChartTitle();
    ChartTitle subHead = new ChartTitle();
    ChartTitle footer = new ChartTitle();

    // Chart Tooltip
    SPCDataToolTip datatooltip = new SPCDataToolTip(null);
    /**
     * Replaced on every construction by initDefaults, which builds an identical green symbol and
     * then sets its size to 10.
     */
    ChartSymbol toolTipSymbol = new ChartSymbol(null, 1,
            new ChartAttribute(ChartColors.GREEN));

    ChartPoint2D annotationNudge = new ChartPoint2D(0., 6.); //annotation X and Y offset vector (from point of text baseline).

    // Background properties
    Color defaultGraphBackgroundColor = ChartColors.WHITE;
    /**
     * Colour settings that are only stored, copied and returned here; the two Background objects
     * above are built with their own white colour, not from these fields.
     */
    Color defaultPlotBackgroundColor = ChartColors.WHITE;

    /**
     * Annotation text objects; copy replaces this vector with the one returned by
     * ChartText.TypeSafeVectorCopy for the source's vector.
     */
    Vector<ChartText> annotationArray = new Vector<ChartText>();

    // Tooltip templates
    NumericLabel xValueTemplate = new NumericLabel(1, 0);
    NumericLabel yValueTemplate = new NumericLabel(1, 1);
    /**
     * The tooltip's x value goes through this time template, set in initDefaults; the numeric
     * xValueTemplate above only receives the tooltip font there.
     */
    TimeLabel xTimeValueTemplate = new TimeLabel(6);
    /**
     * Given a pale yellow background with background mode on in initDefaults and then handed to
     * the tooltip as its text template.
     */
    ChartText textTemplate = new ChartText();

    // Control plot object array list
    SPCControlPlotObjectData processVariableData = new SPCControlPlotObjectData();
    /**
     * Copied by copy; no other member of this class reads the flag.
     */
    boolean enableProcessVariableData2 = false;
    SPCControlPlotObjectData processVariableData2 = new SPCControlPlotObjectData();
    /**
     * One plot item per limit line added through addControlLimit, in insertion order. After
     * initSPCChartObjects, indices 0, 1 and 2 hold target, LCL and UCL, which enableDefaultLimits
     * and setControlLimitFillMode(boolean) rely on.
     */
    Vector<SPCControlPlotObjectData> controlLimitData = new Vector<SPCControlPlotObjectData>();
    /**
     * Replaced by an empty vector in initSPCChartObjects whenever chart data is present;
     * getSampledDataData(int) reads from it.
     */
    Vector<SPCControlPlotObjectData> sampledDataData = new Vector<SPCControlPlotObjectData>();

    // Autoscale vector
    Vector<SimpleDataset> autoScaleVector = new Vector<SimpleDataset>();
    /**
     * Created once per instance; copy does not replace it, so a clone keeps the histogram it built
     * in its own construction.
     */
    FrequencyHistogramChart frequencyHistogramChart = new FrequencyHistogramChart();
    double histogramStartPos = 0.02;   //beginning position of left edge of histogram
    double histogramOffset = 0.1;

    // Chart parmaters
    int chartValueSource = CALCULATED_VALUE_SOURCE;
    /**
     * Index into the parent's calculatedValues used as the source for every limit record created
     * by add3SigmaControlLimits, addControlRule and the rule-set methods, whatever the slot;
     * default 0.
     */
    int chartValueIndex = 0;
    boolean displayChart = false;

    boolean displayFrequencyHistogram = false;

    /**
     * Stored, copied and returned here; minY and maxY default to a 0 to 40 range.
     */
    int defaultNumberControlLimits = 4;
    double minY = 0.;
    double maxY = 40.;

    /**
     * Batch settings default to start 0, stop 16 and increment 1; they are stored, copied and
     * returned here.
     */
    int batchStartValue = 0;
    int batchStopValue = 16;
    int batchIncrement = 1;

    boolean plotMeasurementValues = false;
    /**
     * Time step in minutes, default 30; stored, copied and returned here.
     */
    int timeIncrementMinutes = 30;

    int controlLabelPosition = SPC_CONTROL_LABEL_OUTSIDE_PLOTAREA;

    /**
     * Modes for setControlLineMode. Value 3 is also what addAdditionalControlLimit writes into an
     * item's limitMode when it hides a new line.
     */
    public static final int CONTROL_LINE_DISABLE = 0;
    public static final int CONTROL_LINE_FIXED = 1;
    public static final int CONTROL_LINE_VARIABLE = 2;
    public static final int CONTROL_LINE_NOTVISIBLE = 3;
    /**
     * Last mode passed to setControlLineMode; addControlLimit does not apply it, so items added
     * later keep whatever limitMode their constructor gives them.
     */
    int controlLineMode = CONTROL_LINE_FIXED;

    /**
     * Owner chart. Its chartData supplies the shared controlLimitValues and calculatedValues
     * vectors, and its makeControlLinePlot and updateControlLimitLabel build each line; most
     * methods here dereference it without a null check, so it must be set before they run.
     */
    SPCChartBase parentSPCChartBase = null;

    /**
     * Zone fill colours from the outermost band inward: setControlLimitFillMode(boolean) uses
     * index 0 for the 3-sigma lines, 1 for the 2-sigma lines and 2 for the 1-sigma lines.
     */
    Color spcZoneColors[] = {ChartColors.ORANGERED, ChartColors.LIGHTGOLDENRODYELLOW, ChartColors.LIGHTGREEN};

    /**
     * Writes the defaults into the existing array instead of replacing it, so any holder of the
     * array sees the change.
     */
    public void resetDefaultZoneColors(){
        spcZoneColors[0] = ChartColors.ORANGERED;
        spcZoneColors[1] = ChartColors.LIGHTGOLDENRODYELLOW;
        spcZoneColors[2] = ChartColors.LIGHTGREEN;
    }

    /**
     * Resets both process-variable items and every limit and sampled-data item in place and
     * restores the zone colours. The vectors keep their length, and the parent's limit records are
     * left as they are.
     */
    public void reset()
    {
        processVariableData.reset();
        processVariableData2.reset();
        resetDefaultZoneColors();

        int i;
        for (i = 0; i < controlLimitData.size(); i++)
        {
            controlLimitData.get(i).reset();
        }

        for (i = 0; i < sampledDataData.size(); i++)
        {
            sampledDataData.get(i).reset();
        }
    }

    /**
     * Applies fonts, titles and tooltip set-up. It runs from initSPCChartObjects on each
     * construction and rebuilds toolTipSymbol, so a symbol assigned before a later call to it is
     * replaced.
     */
    void initDefaults()
    {

        toolTipSymbol = new ChartSymbol(null, 1,
                new ChartAttribute(ChartColors.GREEN));
        toolTipSymbol.setSymbolSize(10.);

        // Load text templates
        textTemplate.setTextBgColor(new Color(255, 255, 204));
        textTemplate.setTextBgMode(true);

        // The tooltip gets the shared text template, the TimeLabel template for x and the numeric
        // template for y, so its x value is formatted through a time label.
        datatooltip.setTextTemplate(textTemplate);
        datatooltip.setXValueTemplate(xTimeValueTemplate);
        datatooltip.setYValueTemplate(yValueTemplate);
        datatooltip.setDataToolTipFormat(3);
        datatooltip.setToolTipSymbol(toolTipSymbol);

        // mainTitle
        mainTitle.setChartObjEnable(0);
        // Each title is switched off with enable value 0 just before its font is set; the title
        // fonts are read from the static fields as they stand at this moment, and the caller must
        // enable a title for it to appear.
        mainTitle.setTextFont(mainTitleFont);

        // subHead
        subHead.setChartObjEnable(0);
        subHead.setTextFont(subHeadFont);

        // footer
        footer.setChartObjEnable(0);
        footer.setTextFont(footerFont);

        // Axis labels and titles take the shared axis fonts; of these parts, only the x axis title
        // is switched off.
        xEventAxisLab.setTextFont(axisLabelFont);
        yAxisLab.setTextFont(axisLabelFont);
        yAxisTitle.setTextFont(axisTitleFont);
        xAxisTitle.setTextFont(axisTitleFont);
        xAxisTitle.setChartObjEnable(0);

        // Every tooltip template, the numeric x template included, gets the tooltip font, so a
        // later call to setToolTipFont only reaches objects initialised afterwards.
        xValueTemplate.setTextFont(toolTipFont);
        yValueTemplate.setTextFont(toolTipFont);
        xTimeValueTemplate.setTextFont(toolTipFont);

        textTemplate.setTextFont(toolTipFont);

        // Restoring the zone colours here means re-running initialisation also discards colours
        // set through setZoneColor.
        resetDefaultZoneColors();

    }

    /**
     * Copies the source field by field after super.copy, giving library objects their clone()
     * result and rebuilding vectors through TypeSafeVectorCopy; a null source leaves this object
     * unchanged. The parent chart, controlLineMode, both process-variable items,
     * xTimeValueTemplate, frequencyHistogramChart, histogramMinWidth and
     * removeDuplicateControlLimitLinesFlag are not among the copied fields, so a copy keeps its
     * own values for them.
     */
    public void copy(SPCChartObjects source)
    {
        if (source != null) {
            super.copy(source);

            // Chart object
            chartPosition = source.chartPosition;
            // Each library object from here on is replaced by the result of its own clone(),
            // instead of sharing the source's reference, so reassigning one of the source's fields
            // later does not reach this object.
            pPhysTransform1 = (PhysicalCoordinates) source.pPhysTransform1.clone();
            pEventTransform1 = (EventCoordinates) source.pEventTransform1.clone();
            graphBackground = (Background) source.graphBackground.clone();
            plotBackground = (Background) source.plotBackground.clone();

            // Chart axis objects
            xAxis = (Axis) source.xAxis.clone();
            xEventAxis = (EventAxis) source.xEventAxis.clone();

            yAxis1 = (LinearAxis) source.yAxis1.clone();
            yAxis2 = (LinearAxis) source.yAxis2.clone();
            xAxisLab = (AxisLabels) source.xAxisLab.clone();
            xEventAxisLab = (EventAxisLabels) source.xEventAxisLab.clone();
            yAxisLab = (NumericAxisLabels) source.yAxisLab.clone();

            yAxisTitle = (AxisTitle) source.yAxisTitle.clone();
            xAxisTitle = (AxisTitle) source.xAxisTitle.clone();
            xGrid = (Grid) source.xGrid.clone();
            yGrid = (Grid) source.yGrid.clone();

            // Chart titles
            mainTitle = (ChartTitle) source.mainTitle.clone();
            subHead = (ChartTitle) source.subHead.clone();
            footer = (ChartTitle) source.footer.clone();

            // Chart Tooltip
            datatooltip = (SPCDataToolTip) source.datatooltip.clone();
            toolTipSymbol = (ChartSymbol) source.toolTipSymbol.clone();

            annotationNudge = (ChartPoint2D) source.annotationNudge.clone(); //annotation X and Y offset vector (from point of text baseline).

            // Background properties
            defaultGraphBackgroundColor = source.defaultGraphBackgroundColor;
            defaultPlotBackgroundColor = source.defaultPlotBackgroundColor;

            annotationArray = ChartText.TypeSafeVectorCopy(source.annotationArray);

            // Tooltip templates
            xValueTemplate = (NumericLabel) source.xValueTemplate.clone();
            yValueTemplate = (NumericLabel) source.yValueTemplate.clone();
            textTemplate = (ChartText) source.textTemplate.clone();

            enableProcessVariableData2 = source.enableProcessVariableData2;
            // The limit and sampled-data item vectors are rebuilt from the source's through
            // SPCControlPlotObjectData.TypeSafeVectorCopy; the records in the parent's
            // controlLimitValues are not touched.
            controlLimitData = SPCControlPlotObjectData.TypeSafeVectorCopy(source.controlLimitData);
            sampledDataData = SPCControlPlotObjectData.TypeSafeVectorCopy(source.sampledDataData);

            // Autoscale vector
            autoScaleVector = SimpleDataset.TypeSafeVectorCopy(source.autoScaleVector);

            histogramStartPos = source.histogramStartPos;
            histogramOffset = source.histogramOffset;

            // Chart parmaters
            chartValueSource = source.chartValueSource;
            chartValueIndex = source.chartValueIndex;
            displayChart = source.displayChart;

            displayFrequencyHistogram = source.displayFrequencyHistogram;

            defaultNumberControlLimits = source.defaultNumberControlLimits;
            minY = source.minY;
            maxY = source.maxY;

            batchStartValue = source.batchStartValue;
            batchStopValue = source.batchStopValue;
            batchIncrement = source.batchIncrement;

            plotMeasurementValues = source.plotMeasurementValues;
            timeIncrementMinutes = source.timeIncrementMinutes;

            controlLabelPosition = source.controlLabelPosition;

            // The step mode and out-of-limit symbol settings are copied as plain values, so items
            // already in the copied vectors keep their own step mode.
            linePlotStepMode = source.linePlotStepMode;
            outOfLimitSymbolNumber = source.outOfLimitSymbolNumber;
            outOfLimitSymbolSize = source.outOfLimitSymbolSize;

            // Colours are copied element by element into this object's existing array, keeping the
            // array itself; the loop runs over this array's length and reads the same indices from
            // the source's.
            for (int i = 0; i < spcZoneColors.length; i++)
                spcZoneColors[i] = source.spcZoneColors[i];
            controlLimitLineFillMode = source.controlLimitLineFillMode;

        }
    }

    /**
     * Builds a new instance through the no-argument constructor, which has no parent and so
     * creates no limit items, then copies this object into it; the clone's parent stays null
     * because copy does not transfer it.
     */
    @Override
    public Object clone()
    {
        SPCChartObjects result = new SPCChartObjects();

        result.copy(this);

        return result;
    }

    /**
     * Applies defaults, then, only when a parent with chart data is set, points the tooltip at
     * that data and rebuilds the limit items for this slot from the parent's base records. The
     * secondary and third slots also need the parent to report more than one or more than two
     * control charts, and every slot needs the record vector long enough to hold its three
     * records; otherwise the limit vector is left empty. The vector is replaced, not cleared, so a
     * caller still holding the old one keeps its items.
     */
    public void initSPCChartObjects()
    {
        initDefaults();
        if (parentSPCChartBase != null && parentSPCChartBase.getChartData() != null)
        {
            datatooltip.setChartData(parentSPCChartBase.getChartData()); //use chart's control data vector for tooltip data

            // A fresh vector on every call, so re-initialising drops items added by earlier
            // rule-set calls, while their records stay in the parent's controlLimitValues.
            controlLimitData = new Vector<SPCControlPlotObjectData>();

            if (chartPosition == PRIMARY_CHART)
            {
                // target, LCL and UCL records are at indices 0..2
                if(parentSPCChartBase.chartData.controlLimitValues.size() > 2) {
                    // Process-variable items are rebuilt with type 11 only when the base records
                    // exist; otherwise the items from construction remain.
                    processVariableData = new SPCControlPlotObjectData(11);
                    processVariableData2 = new SPCControlPlotObjectData(11);

                    // Fetched in the order target, LCL, UCL so their items are added at indices 0,
                    // 1 and 2 of controlLimitData.
                    SPCControlLimitRecord target = parentSPCChartBase.chartData.controlLimitValues.get(0);
                    SPCControlLimitRecord lcl = parentSPCChartBase.chartData.controlLimitValues.get(1);
                    SPCControlLimitRecord ucl = parentSPCChartBase.chartData.controlLimitValues.get(2);
                    // Each base limit uses the parent's defaultControlLimitSigma. addControlLimit
                    // only creates and links the plot item, since these records are already in
                    // controlLimitValues.
                    addControlLimit(target, SPCChartObjects.SPC_CONTROL_TARGET, parentSPCChartBase.defaultControlLimitSigma);
                    addControlLimit(lcl, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, parentSPCChartBase.defaultControlLimitSigma);
                    addControlLimit(ucl, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, parentSPCChartBase.defaultControlLimitSigma);
                }

            } else if (chartPosition == THIRD_CHART)
            {
                // The third slot needs at least three control charts and at least nine records
                // (size above 8) before its items are built.
                if (parentSPCChartBase.chartData.numControlCharts > 2)
                {
                    // target, LCL and UCL records are at indices 6..8
                    if(parentSPCChartBase.chartData.controlLimitValues.size() > 8) {
                        processVariableData = new SPCControlPlotObjectData(11);
                        processVariableData2 = new SPCControlPlotObjectData(11);

                        SPCControlLimitRecord target = parentSPCChartBase.chartData.controlLimitValues.get(6);
                        SPCControlLimitRecord lcl = parentSPCChartBase.chartData.controlLimitValues.get(7);
                        SPCControlLimitRecord ucl = parentSPCChartBase.chartData.controlLimitValues.get(8);
                        addControlLimit(target, SPCChartObjects.SPC_CONTROL_TARGET, parentSPCChartBase.defaultControlLimitSigma);
                        addControlLimit(lcl, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, parentSPCChartBase.defaultControlLimitSigma);
                        addControlLimit(ucl, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, parentSPCChartBase.defaultControlLimitSigma);
                    }
                }
            } else if (chartPosition == SECONDARY_CHART)
            {
                // The secondary slot needs at least two control charts and at least six records
                // (size above 5).
                if (parentSPCChartBase.chartData.numControlCharts > 1)
                {
                    // target, LCL and UCL records are at indices 3..5
                    if(parentSPCChartBase.chartData.controlLimitValues.size() > 5) {

                        processVariableData = new SPCControlPlotObjectData(11);
                        processVariableData2 = new SPCControlPlotObjectData(11);

                        SPCControlLimitRecord target = parentSPCChartBase.chartData.controlLimitValues.get(3);
                        SPCControlLimitRecord lcl = parentSPCChartBase.chartData.controlLimitValues.get(4);
                        SPCControlLimitRecord ucl = parentSPCChartBase.chartData.controlLimitValues.get(5);
                        addControlLimit(target, SPCChartObjects.SPC_CONTROL_TARGET, parentSPCChartBase.defaultControlLimitSigma);
                        addControlLimit(lcl, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, parentSPCChartBase.defaultControlLimitSigma);
                        addControlLimit(ucl, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, parentSPCChartBase.defaultControlLimitSigma);
                    }
                }
            }

            // Sampled-data items are reset to an empty vector whenever chart data is present, for
            // every slot.
            sampledDataData = new Vector<SPCControlPlotObjectData>();
        }
    }

    /**
     * Last mode passed to setControlLimitFillMode(boolean), which also restyles the items;
     * addControlLimit does not apply it to new items.
     */
    boolean controlLimitLineFillMode = true;

    /**
     * Styles one limit item by its plot type. The target (type 0) gets an unfilled line of width 3
     * at z-order 55; types 1 to 6, the 3-, 2- and 1-sigma lines, are either filled toward the
     * given record's value with colour c and line width 0 at z-order 45, or drawn as unfilled
     * lines of width 3 at z-order 50. Any other type, such as the target-level types 7 and 8 or
     * the spec types 9 and 10, is left as it is.
     */
    public void setControlLimitFillMode(SPCControlPlotObjectData controllimititem,
            SPCControlLimitRecord spccontrollimit, int limittype,
            boolean mode, Color c)
    {
        if(limittype == SPCChartObjects.SPC_CONTROL_TARGET)
        {
            controllimititem.spcPlotObj.getChartObjAttributes().setFillFlag(false);
            controllimititem.spcPlotObj.getChartObjAttributes().setLineWidth(3.0);
            controllimititem.spcPlotObj.setZOrder(55);

        } else if(limittype >= SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_3 && limittype <= SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1)
        {
            //Set the line and fill attribute based up spc control limit type.  Only condition for fill margins are >=1 and <=6
            SPCControlLimitRecord clr = spccontrollimit;
            // With fill on, the line width drops to 0 so only the band shows, and bands get a
            // lower z-order (45) than unfilled lines (50) and the target (55). A null record
            // leaves the item's previous fill base in place.
            if (mode) {
                if(clr != null)
                    controllimititem.spcPlotObj.setFillBaseValue(clr.controlLimitValue);
                controllimititem.spcPlotObj.getChartObjAttributes().setFillFlag(true);
                controllimititem.spcPlotObj.getChartObjAttributes().setFillColor(c);
                controllimititem.spcPlotObj.getChartObjAttributes().setLineWidth(0.0);
                controllimititem.spcPlotObj.setZOrder(45);
            } else
            {
                controllimititem.spcPlotObj.getChartObjAttributes().setFillFlag(false);
                controllimititem.spcPlotObj.getChartObjAttributes().setLineWidth(3.0);
                controllimititem.spcPlotObj.setZOrder(50);

            }
        }
    }

    /**
     * Registers a limit record with the parent if it is not already there, adds a plot item for it
     * under the given plot type and sigma, links the record to this slot's calculated value, and
     * has the parent build its line and label. When duplicate removal is on, the new line is
     * hidden if an enabled earlier item has the same plot type and its record the same limitSigma.
     * Returns the last index of the parent's controlLimitValues, which is the new record's index
     * only when this call appended it.
     */
    public int addAdditionalControlLimit(SPCControlLimitRecord spccontrollimit,
            int limittype, double sigma)
    {
        boolean addlines = true;
        // With no chart data, nothing is registered, added or built.
        if(parentSPCChartBase.chartData != null) {
            //Make sure calculated control limit has a corresponding spc control limit record
            int spcclcount = 0;
            // A record already in controlLimitValues keeps its index; a new one is appended and
            // told its index, e.g. appended to a vector of 9 records it gets index 9.
            if (!parentSPCChartBase.chartData.isControlLimit(spccontrollimit)) {
                parentSPCChartBase.chartData.controlLimitValues.add(spccontrollimit);
                spcclcount = parentSPCChartBase.chartData.controlLimitValues.size() - 1; //ControlLimitVector size minus one
                spccontrollimit.spcControlLimitIndex = spcclcount;
            }

            int i = addControlLimit(spccontrollimit, limittype, sigma);
            spccontrollimit.spcChartObject = this;
            // The record's own spcDataVar, not the parent's chart data, supplies the calculated
            // value, picked by this slot's primary, secondary or third calculated-variable index;
            // a record without spcDataVar keeps its previous calculatedValueSrc.
            SPCControlChartData spcdata = spccontrollimit.spcDataVar;
            if (spcdata != null) {
                if (chartPosition == PRIMARY_CHART) {
                    spccontrollimit.calculatedValueSrc = spcdata.calculatedValues.get(spcdata.primaryCalculatedVariableIndex);
                } else if (chartPosition == THIRD_CHART) {
                    spccontrollimit.calculatedValueSrc = spcdata.calculatedValues.get(spcdata.thirdCalculatedVariableIndex);
                } else if (chartPosition == SECONDARY_CHART) {
                    spccontrollimit.calculatedValueSrc = spcdata.calculatedValues.get(spcdata.secondaryCalculatedVariableIndex);
                }
            }

            // i is the index addControlLimit returned, so this is the item just added.
            SPCControlPlotObjectData controllimititem = getControlLimitData(i);

            // The line and label are built against pPhysTransform1, which must already be set at
            // this point.
            parentSPCChartBase.makeControlLinePlot(pPhysTransform1, controllimititem);
            parentSPCChartBase.updateControlLimitLabel(pPhysTransform1, controllimititem, 2, 0);

            // Only earlier items are compared: the loop stops before the last index, which holds
            // the item just added. A match needs the earlier item enabled as well as the same
            // sigma and plot type, so a twin of a disabled line stays visible.
            if (removeDuplicateControlLimitLinesFlag)
            {
                //Hide the new line if an enabled line with the same sigma and type is already on the chart

                for(int j = 0; j < controlLimitData.size() - 1; j++)
                {
                    SPCControlPlotObjectData clj = getControlLimitData(j);
                    if( clj.enable && (spccontrollimit.limitSigma ==  clj.controlLimitRecord.limitSigma))
                    {
                        if(limittype == clj.spcControlLimitType)
                            addlines = false;
                    }
                }

            }


            // Hiding sets limitMode to 3 (CONTROL_LINE_NOTVISIBLE) and switches off both line and
            // label; the record stays registered and its alarmEnable is left as it was.
            if(addlines == false)
            {
                controllimititem.limitMode = 3;
                controllimititem.spcPlotObj.setChartObjEnable(0);
                controllimititem.lineLabelObj.setChartObjEnable(0);
            }

        }

        // Size minus one of the shared vector, e.g. with 12 records this returns 11 even when the
        // record was already registered and nothing was appended.
        return(parentSPCChartBase.getChartData().controlLimitValues.size() - 1);

    }

    //addlines lets the caller suppress the display of the limit line
    public int addAdditionalControlLimit(SPCControlLimitRecord spccontrollimit,
            int limittype, double sigma,boolean addlines)
    {
        // Same steps as the three-argument form, but the caller's addlines sets visibility up
        // front: false hides the new line in every case, and true can still be overturned by the
        // duplicate check.
        if(parentSPCChartBase.chartData != null) {
            //Make sure calculated control limit has a corresponding spc control limit record
            int spcclcount = 0;
            if (!parentSPCChartBase.chartData.isControlLimit(spccontrollimit)) {
                parentSPCChartBase.chartData.controlLimitValues.add(spccontrollimit);
                spcclcount = parentSPCChartBase.chartData.controlLimitValues.size() - 1; //ControlLimitVector size minus one
                spccontrollimit.spcControlLimitIndex = spcclcount;
            }

            int i = addControlLimit(spccontrollimit, limittype, sigma);
            spccontrollimit.spcChartObject = this;
            SPCControlChartData spcdata = spccontrollimit.spcDataVar;
            if (spcdata != null) {
                if (chartPosition == PRIMARY_CHART) {
                    spccontrollimit.calculatedValueSrc = spcdata.calculatedValues.get(spcdata.primaryCalculatedVariableIndex);
                } else if (chartPosition == THIRD_CHART) {
                    spccontrollimit.calculatedValueSrc = spcdata.calculatedValues.get(spcdata.thirdCalculatedVariableIndex);
                } else if (chartPosition == SECONDARY_CHART) {
                    spccontrollimit.calculatedValueSrc = spcdata.calculatedValues.get(spcdata.secondaryCalculatedVariableIndex);
                }
            }

            SPCControlPlotObjectData controllimititem = getControlLimitData(i);

            parentSPCChartBase.makeControlLinePlot(pPhysTransform1, controllimititem);
            parentSPCChartBase.updateControlLimitLabel(pPhysTransform1, controllimititem, 2, 0);

            // This check differs from the three-argument form: it compares the records'
            // controlLimitType instead of the items' plot type, reads the enable flag through
            // getEnable, and its loop stops two short of the end, so with 10 items only indices 0
            // to 7 are examined.
            if (removeDuplicateControlLimitLinesFlag)
            {
                //Hide the new line if an enabled line with the same sigma and type is already on the chart

                for(int j = 0; j < controlLimitData.size() - 2; j++)
                {
                    if(( getControlLimitData(j).getEnable() ) &&   spccontrollimit.limitSigma ==  getControlLimitData(j).controlLimitRecord.limitSigma
                            && spccontrollimit.controlLimitType ==  getControlLimitData(j).controlLimitRecord.controlLimitType)
                        addlines = false;
                }
            }


            // With addlines false the record is still registered and keeps its alarmEnable, which
            // is how the rule-set methods add rules that have no visible line.
            if(addlines == false)
            {
                controllimititem.limitMode = 3;
                controllimititem.spcPlotObj.setChartObjEnable(0);
                controllimititem.lineLabelObj.setChartObjEnable(0);
            }
        }

        // Returns size minus one of controlLimitValues, as the three-argument form does.
        return(parentSPCChartBase.chartData.controlLimitValues.size() - 1);

    }

    /**
     * Sets the enable flag of the item at that index in controlLimitData. An empty vector makes
     * the call do nothing, but with a non-empty vector an out-of-range index throws
     * ArrayIndexOutOfBoundsException from Vector.get.
     */
    public void enableControlLimitItem( int item, boolean enable)
    {
        SPCControlPlotObjectData controllimititem = getControlLimitData(item);
        if(controllimititem != null)
        {
            controllimititem.setEnable(enable);
        }
    }


    /**
     * With no parent, initSPCChartObjects only applies defaults, so no limit items exist until a
     * parent is set and initSPCChartObjects is called again.
     */
    public SPCChartObjects()
    {
        initSPCChartObjects();
    }

    /**
     * Uses the primary slot, the field's default.
     */
    public SPCChartObjects(SPCChartBase spcchartbase)
    {
        parentSPCChartBase = spcchartbase;
        initSPCChartObjects();
    }

    /**
     * Parent and slot are stored before initSPCChartObjects because it reads both to pick and
     * build the base limit items.
     */
    public SPCChartObjects(SPCChartBase spcchartbase, int chartpos)
    {
        parentSPCChartBase = spcchartbase;
        chartPosition = chartpos;
        initSPCChartObjects();
    }

    /**
     * Returns null only when the vector is empty; otherwise the index goes straight to Vector.get,
     * which throws for a negative index or one at or past the size.
     */
    public SPCControlPlotObjectData getControlLimitData(int index)
    {
        SPCControlPlotObjectData result = null;

        if (controlLimitData.size() > 0)
        {
            result = controlLimitData.get(index);
        }
        return result;
    }

    /**
     * Same rule as getControlLimitData: null only for an empty vector, an exception for an
     * out-of-range index otherwise.
     */
    public SPCControlPlotObjectData getSampledDataData(int index)
    {
        SPCControlPlotObjectData result = null;

        if (sampledDataData.size() > 0)
        {
            result = sampledDataData.get(index);
        }
        return result;
    }

    /**
     * Plot types for limit items. The plain lower and upper constants equal the 3-sigma ones (1
     * and 2), so types 1 to 6 run from 3 sigma in to 1 sigma with lower sides odd and upper sides
     * even; 7 and 8 are the target-level types, which the rule-set methods always add hidden.
     */
    public static final int SPC_CONTROL_TARGET = 0;
    public static final int SPC_LOWER_CONTROL_LIMIT = 1;
    public static final int SPC_UPPER_CONTROL_LIMIT = 2;
    public static final int SPC_LOWER_CONTROL_LIMIT_3 = 1;
    public static final int SPC_UPPER_CONTROL_LIMIT_3 = 2;
    public static final int SPC_LOWER_CONTROL_LIMIT_2 = 3;
    public static final int SPC_UPPER_CONTROL_LIMIT_2 = 4;
    public static final int SPC_LOWER_CONTROL_LIMIT_1 = 5;
    public static final int SPC_UPPER_CONTROL_LIMIT_1 = 6;
    public static final int SPC_LOWER_CONTROL_LIMIT_0 = 7;
    public static final int SPC_UPPER_CONTROL_LIMIT_0 = 8;
    /**
     * Item types outside the limit range; 11 is the type initSPCChartObjects gives the
     * process-variable items.
     */
    public static final int SPC_MEASURED_VARIABLE = 11;
    public static final int SPC_SAMPLED_DATA = 12;

    /**
     * Spec-limit types 9 and 10 lie outside 1 to 6, so fill-mode styling leaves spec lines alone.
     */
    public static final int SPC_LOWER_SPEC_LIMIT = 9;
    public static final int SPC_UPPER_SPEC_LIMIT = 10;


    /**
     * Creates the plot item for a record with the current static label font and this object's step
     * mode, links the record back to this chart and the new item, appends the item and returns its
     * index in controlLimitData. It neither registers the record in the parent's
     * controlLimitValues nor builds the line; addAdditionalControlLimit does both around this
     * call.
     */
    public int addControlLimit(SPCControlLimitRecord controllimitrecord, int controllimittype, double sigmalevel)
    {
        SPCControlPlotObjectData plotobject = new SPCControlPlotObjectData(this, controllimitrecord, controllimittype, sigmalevel);
        plotobject.labelFont = controlLimitLabelFont;

        plotobject.plotLineStepMode = linePlotStepMode;

        controllimitrecord.spcChartObject = this;
        controllimitrecord.spcPlotObjectData = plotobject;

        controlLimitData.add(plotobject);
        return (controlLimitData.size() - 1);
    }

    /**
     * Adds a spec-limit line at a fixed value. The record gets limit type 1 for
     * SPC_LOWER_SPEC_LIMIT and 2 for any other argument, uses the display string as both short and
     * long text, is registered with sigma 1.0 under the spec type itself as plot type, and the
     * item's attributes are then replaced by attrib.
     */
    public SPCControlPlotObjectData addSpecLimit( int speclimittype, double value, String displaystring, ChartAttribute attrib )
    {
        int limittype = 1;
        if(speclimittype == SPC_LOWER_SPEC_LIMIT)
            limittype = 1;
        else
            limittype = 2;

        SPCControlLimitRecord lcl = new SPCControlLimitRecord(parentSPCChartBase.chartData,
                limittype, value, displaystring, displaystring); //value, shortdisplaystring, longdisplaystring

        // The returned index is not used; the item is reached through lcl.spcPlotObjectData, which
        // addControlLimit set during this call.
        this.addAdditionalControlLimit(lcl, speclimittype, 1.0);
        SPCControlPlotObjectData result = lcl.spcPlotObjectData;
        result.spcPlotObj.setChartObjAttributes(attrib);

        return result;
    }


    public int getChartPosition()
    {
        return chartPosition;
    }

    /**
     * Changes the slot only; existing limit items are not rebuilt until initSPCChartObjects runs
     * again.
     */
    public void setChartPosition(int value)
    {
        chartPosition = value;
    }

    public static Font getAxisLabelFont() {
        return axisLabelFont;
    }

    /**
     * A null font is ignored here and in every static font setter below; a new font reaches only
     * objects initialised, or limits added, after the call.
     */
    public static void setAxisLabelFont(Font value) {
        if(value != null)
            axisLabelFont = value;
    }

    public static Font getAxisTitleFont() {
        return axisTitleFont;
    }

    public static void setAxisTitleFont(Font value) {
        if(value != null)
            axisTitleFont = value;
    }

    public static Font getMainTitleFont() {
        return mainTitleFont;
    }

    public static void setMainTitleFont(Font value) {
        if(value != null)
            mainTitleFont = value;
    }

    public static Font getSubHeadFont() {
        return subHeadFont;
    }

    public static void setSubHeadFont(Font value) {
        if(value != null)
            subHeadFont = value;
    }

    public static Font getFooterFont() {
        return footerFont;
    }

    public static void setFooterFont(Font value) {
        if(value != null)
            footerFont = value;
    }

    public static Font getToolTipFont() {
        return toolTipFont;
    }

    public static void setToolTipFont(Font value) {
        if(value != null)
            toolTipFont = value;
    }

    public static Font getAnnotationFont() {
        return annotationFont;
    }

    public static void setAnnotationFont(Font value) {
        if(value != null)
            annotationFont = value;
    }

    public static Font getControlLimitLabelFont() {
        return controlLimitLabelFont;
    }

    /**
     * Read by addControlLimit for items added from now on; setControlLimitsLabelFont is the way to
     * change items that already exist.
     */
    public static void setControlLimitLabelFont(Font value) {
        if(value != null)
            controlLimitLabelFont = value;
    }

    /**
     * Applies the font to every existing limit item but leaves the static controlLimitLabelFont
     * unchanged, so items added later still get that one; a null font is ignored.
     */
    public void setControlLimitsLabelFont(Font limitfont)
    {
        if(limitfont != null)
            for(int i=0; i < controlLimitData.size(); i++)
            {
                SPCControlPlotObjectData plotobject = controlLimitData.get(i);
                plotobject.setLabelFont(limitfont);
            }

    }

    public int getControlLineMode()
    {
        return controlLineMode;
    }

    /**
     * Stores the mode and pushes it to every existing item, also setting each item's step mode to
     * 2 whatever linePlotStepMode holds; items added later get neither from this call.
     */
    public void setControlLineMode(int value)
    {
        controlLineMode = value;
        for( int i=0; i < controlLimitData.size(); i++)
        {
            SPCControlPlotObjectData controllimititem = getControlLimitData(i);
            controllimititem.setLimitMode(controlLineMode);
            controllimititem.setPlotLineStepMode(2);
        }
    }

    /**
     * Returns the field as it stands, null until assigned from outside the constructors.
     */
    public PhysicalCoordinates getPPhysTransform1()
    {
        return pPhysTransform1;
    }

    public EventCoordinates getEventPhysTransform1()
    {
        return pEventTransform1;
    }

    public Background getGraphBackground()
    {
        return graphBackground;
    }

    public Background getPlotBackground()
    {
        return plotBackground;
    }

    /**
     * Null unless assigned; xEventAxis is the x axis that has a default object.
     */
    public Axis getXAxis()
    {
        return xAxis;
    }

    public EventAxis getXEventAxis()
    {
        return xEventAxis;
    }

    public LinearAxis getYAxis1()
    {
        return yAxis1;
    }

    public LinearAxis getYAxis2()
    {
        return yAxis2;
    }

    public AxisLabels getXAxisLab()
    {
        return xAxisLab;
    }

    public EventAxisLabels getXEventAxisLab()
    {
        return xEventAxisLab;
    }

    public NumericAxisLabels getYAxisLab()
    {
        return yAxisLab;
    }

    public AxisTitle getYAxisTitle()
    {
        return yAxisTitle;
    }

    public AxisTitle getXAxisTitle()
    {
        return xAxisTitle;
    }

    public Grid getXGrid()
    {
        return xGrid;
    }

    public Grid getYGrid()
    {
        return yGrid;
    }

    public ChartTitle getMainTitle()
    {
        return mainTitle;
    }

    public ChartTitle getSubHead()
    {
        return subHead;
    }

    public ChartTitle getFooter()
    {
        return footer;
    }

    public SPCDataToolTip getDatatooltip()
    {
        return datatooltip;
    }

    public ChartSymbol getToolTipSymbol()
    {
        return toolTipSymbol;
    }

    public ChartPoint2D getAnnotationNudge()
    {
        return annotationNudge;
    }

    public Color getDefaultGraphBackgroundColor()
    {
        return defaultGraphBackgroundColor;
    }

    public void setDefaultGraphBackgroundColor(Color value)
    {
        defaultGraphBackgroundColor = value;
    }

    public Color getDefaultPlotBackgroundColor()
    {
        return defaultPlotBackgroundColor;
    }

    public void setDefaultPlotBackgroundColor(Color value)
    {
        defaultPlotBackgroundColor = value;
    }

    /**
     * Returns the live vector, so callers add or remove annotations by changing it directly.
     */
    public Vector<ChartText> getAnnotationArray()
    {
        return annotationArray;
    }

    public NumericLabel getXValueTemplate()
    {
        return xValueTemplate;
    }

    public void setXValueTemplate(NumericLabel value)
    {
        xValueTemplate = value;
    }

    public NumericLabel getYValueTemplate()
    {
        return yValueTemplate;
    }

    public void setYValueTemplate(NumericLabel value)
    {
        yValueTemplate = value;
    }

    public ChartText getTextTemplate()
    {
        return textTemplate;
    }

    public void setTextTemplate(ChartText value)
    {
        textTemplate = value;
    }

    public SPCControlPlotObjectData getProcessVariableData()
    {
        return processVariableData;
    }

    public SPCControlPlotObjectData getProcessVariableData2()
    {
        return processVariableData2;
    }

    /**
     * Returns the live vector; after initialisation its first three entries are the base target,
     * LCL and UCL items.
     */
    public Vector<SPCControlPlotObjectData> getControlLimitData()
    {
        return controlLimitData;
    }

    public Vector<SPCControlPlotObjectData> getSampledDataData()
    {
        return sampledDataData;
    }

    public Vector<SimpleDataset> getAutoScaleVector()
    {
        return autoScaleVector;
    }

    public FrequencyHistogramChart getFrequencyHistogramChart()
    {
        return frequencyHistogramChart;
    }

    public double getHistogramStartPos()
    {
        return histogramStartPos;
    }

    public void setHistogramStartPos(double value)
    {
        histogramStartPos = value;
    }

    public double getHistogramOffset()
    {
        return histogramOffset;
    }

    public void setHistogramOffset(double value)
    {
        histogramOffset = value;
    }

    public int getChartValueSource()
    {
        return chartValueSource;
    }

    public void setChartValueSource(int value)
    {
        chartValueSource = value;
    }

    public int getChartValueIndex()
    {
        return chartValueIndex;
    }

    public void setChartValueIndex(int value)
    {
        chartValueIndex = value;
    }

    public boolean getDisplayChart()
    {
        return displayChart;
    }

    public void setDisplayChart(boolean value)
    {
        displayChart = value;
    }

    public boolean getDisplayFrequencyHistogram()
    {
        return displayFrequencyHistogram;
    }

    public void setDisplayFrequencyHistogram(boolean value)
    {
        displayFrequencyHistogram = value;
    }

    public int getDefaultNumberControlLimits()
    {
        return defaultNumberControlLimits;
    }

    public void setDefaultNumberControlLimits(int value)
    {
        defaultNumberControlLimits = value;
    }

    public double getMinY()
    {
        return minY;
    }

    public void setMinY(double value)
    {
        minY = value;
    }

    public double getMaxY()
    {
        return maxY;
    }

    public void setMaxY(double value)
    {
        maxY = value;
    }

    public int getBatchStartValue()
    {
        return batchStartValue;
    }

    public void setBatchStartValue(int value)
    {
        batchStartValue = value;
    }

    public int getBatchStopValue()
    {
        return batchStopValue;
    }

    public void setBatchStopValue(int value)
    {
        batchStopValue = value;
    }

    public int getBatchIncrement()
    {
        return batchIncrement;
    }

    public void setPlotMeasurementValues(boolean value)
    {
        plotMeasurementValues = value;
    }

    public int getTimeIncrementMinutes()
    {
        return timeIncrementMinutes;
    }

    public void setTimeIncrementMinutes(int value)
    {
        timeIncrementMinutes = value;
    }

    public int getControlLabelPosition()
    {
        return controlLabelPosition;
    }

    /**
     * Stored only; labels already built are not moved by this setter.
     */
    public void setControlLabelPosition(int value)
    {
        controlLabelPosition = value;
    }

    public SPCChartBase getParentSPCChartBase()
    {
        return parentSPCChartBase;
    }

    public void setParentSPCChartBase(SPCChartBase value)
    {
        parentSPCChartBase = value;
    }

    /**
     * Default 0.02; copy does not transfer it.
     */
    double histogramMinWidth = 0.02;

    public double getHistogramMinWidth()
    {
        return histogramMinWidth;
    }

    public void setHistogramMinWidth(double value)
    {
        histogramMinWidth = value;
    }

    //set target and 3 sigma limits, then add the 2 sigma and 1 sigma limits between them
    public void add3SigmaControlLimits( double target, double lcl3sigma, double ucl3sigma, boolean alarmcheck )
    {

        // Overwrites this slot's base target, LCL and UCL values and adds 2-sigma and 1-sigma
        // pairs between the limits. The primary branch spaces them evenly and ignores the target;
        // any other slot, the third chart included, writes to records 3 to 5 and spaces each side
        // from the target on its own.
        double sigmarange = 0.;
        double lsigmarange = 0.;
        double usigmarange = 0.;

        // sigma2 and sigma1 serve both as offset multipliers and as the sigma level passed with
        // each line; the lower records get negative limitSigma.
        double sigma2 = 2.;
        double sigma1 = 1.;

        // Reads chartData directly, so the parent must be set, and the records at the fixed
        // indices must exist or Vector.get throws.
        SPCControlChartData chartData = parentSPCChartBase.chartData;
        if(chartData != null)
        {

            if(chartPosition == PRIMARY_CHART)
            {
                SPCControlLimitRecord target1 = parentSPCChartBase.chartData.controlLimitValues.get(0);
                SPCControlLimitRecord lcl1 = parentSPCChartBase.chartData.controlLimitValues.get(1);
                SPCControlLimitRecord ucl1 = parentSPCChartBase.chartData.controlLimitValues.get(2);
                //control line target is stored in controlLimitValues.get(0)

                target1.controlLimitValue = target;
                ucl1.controlLimitValue = ucl3sigma;
                lcl1.controlLimitValue = lcl3sigma;

                // Six sigmas span LCL to UCL, so one sigma is a sixth of that width: with LCL 10
                // and UCL 40, sigmarange is 30 / 6 = 5, giving LCL2 15, UCL2 35, LCL1 20 and UCL1
                // 30.
                sigmarange = (ucl3sigma - lcl3sigma)/6.0;

                // All four new records use calculatedValues at chartValueIndex as their source,
                // whatever the slot.
                SPCCalculatedValueRecord primarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                //add two pairs of secondary control lines
                SPCControlLimitRecord lcl2 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT,lcl3sigma+sigmarange, "LCL2", "LCL2");
                lcl2.setLimitSigma(-sigma2);
                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,ucl3sigma-sigmarange, "UCL2", "UCL2");
                ucl2.setLimitSigma(sigma2);

                // Each line goes through the three-argument addAdditionalControlLimit, so with
                // duplicate removal on, a line matching an enabled one of the same type and sigma
                // is hidden.
                addAdditionalControlLimit( lcl2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2 );
                addAdditionalControlLimit( ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2 );
                SPCControlLimitRecord lcl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT,lcl3sigma+sigmarange*sigma2, "LCL1", "LCL1");
                lcl5.setLimitSigma(-sigma1);
                SPCControlLimitRecord ucl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,ucl3sigma-sigmarange*sigma2, "UCL1", "UCL1");
                ucl5.setLimitSigma(sigma1);
                addAdditionalControlLimit( lcl5, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1, sigma1 );
                addAdditionalControlLimit( ucl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1 );

                //optionally disable alarm checking for the added limits
                if(!alarmcheck ) {
                    // The alarm flags are cleared only after registration, so with alarmcheck
                    // false the lines are still added and drawn but their records carry
                    // alarmEnable false.
                    lcl2.alarmEnable = false;
                    lcl5.alarmEnable = false;
                    ucl2.alarmEnable = false;
                    ucl5.alarmEnable = false;
                }

            } else
            {

                // Non-primary slots use records 3, 4 and 5, so a third-chart object changes the
                // secondary chart's records here, not records 6 to 8.
                SPCControlLimitRecord target1 = parentSPCChartBase.chartData.controlLimitValues.get(3);
                SPCControlLimitRecord lcl1 = parentSPCChartBase.chartData.controlLimitValues.get(4);
                SPCControlLimitRecord ucl1 = parentSPCChartBase.chartData.controlLimitValues.get(5);

                target1.controlLimitValue = target;
                ucl1.controlLimitValue = ucl3sigma;
                lcl1.controlLimitValue = lcl3sigma;

                // Each side gets its own sigma width measured from the target: with target 20, LCL
                // 5 and UCL 50, lsigmarange is 15 / 3 = 5 and usigmarange 30 / 3 = 10, giving
                // LCLR2 10, UCLR2 40, LCLR1 15 and UCLR1 30.
                usigmarange = (ucl3sigma - target)/3.0;
                lsigmarange = (target - lcl3sigma)/3.0;

                SPCCalculatedValueRecord secondarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                //add two pairs of secondary control lines
                SPCControlLimitRecord lcl2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT,lcl3sigma+lsigmarange, "LCLR2", "LCLR2");
                lcl2.setLimitSigma(-sigma2);
                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,ucl3sigma-usigmarange, "UCLR2", "UCLR2");
                ucl2.setLimitSigma(sigma2);

                addAdditionalControlLimit( lcl2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2 );
                addAdditionalControlLimit( ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2 );
                SPCControlLimitRecord lcl5 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT,lcl3sigma+lsigmarange*sigma2, "LCLR1", "LCLR1");
                lcl5.setLimitSigma(-sigma1);
                SPCControlLimitRecord ucl5 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,ucl3sigma-usigmarange*sigma2, "UCLR1", "UCLR1");
                ucl5.setLimitSigma(sigma1);
                addAdditionalControlLimit( lcl5, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1, sigma1 );
                addAdditionalControlLimit( ucl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1 );

                //optionally disable alarm checking for the added limits
                if(!alarmcheck ) {
                    ucl2.alarmEnable = false;
                    ucl5.alarmEnable = false;
                    lcl2.alarmEnable = false;
                    lcl5.alarmEnable = false;
                }
            }

        }

    }

    //add 2 sigma and 1 sigma limits derived from the existing 3 sigma limits, without modifying them
    public void add3SigmaControlLimits( boolean alarmcheck )
    {
        // Reads the existing base values instead of writing them and adds the same four lines.
        // Unlike the other form it has an explicit secondary branch and no else, so a third-chart
        // object adds nothing.
        double target = 0.;
        double lcl3sigma = 0.;
        double ucl3sigma = 0.;
        double sigmarange = 0.;
        double lsigmarange = 0.;
        double usigmarange = 0.;

        double sigma2 = 2.;
        double sigma1 = 1.;

        SPCControlChartData chartData = parentSPCChartBase.getChartData();
        if (chartData != null)
        {

            if (chartPosition == PRIMARY_CHART)
            {
                SPCControlLimitRecord target1 = parentSPCChartBase.getChartData().controlLimitValues.get(0);
                SPCControlLimitRecord lcl1 = parentSPCChartBase.getChartData().controlLimitValues.get(1);
                SPCControlLimitRecord ucl1 = parentSPCChartBase.getChartData().controlLimitValues.get(2);
                //control line target is stored in controlLimitValues.get(0)

                target = target1.getControlLimitValue();

                ucl3sigma = ucl1.getControlLimitValue();
                lcl3sigma = lcl1.getControlLimitValue();

                // Same even spacing as the other form: base LCL 8 and UCL 20 give sigmarange 2 and
                // lines at 10, 18, 12 and 16.
                sigmarange = (ucl3sigma - lcl3sigma) / 6.0;

                SPCCalculatedValueRecord primarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                //add two pairs of secondary control lines
                SPCControlLimitRecord lcl2 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, lcl3sigma + sigmarange, "LCL2", "LCL2");
                lcl2.setLimitSigma(-sigma2);
                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, ucl3sigma - sigmarange, "UCL2", "UCL2");
                ucl2.setLimitSigma(sigma2);

                addAdditionalControlLimit(lcl2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2);
                addAdditionalControlLimit(ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2);
                SPCControlLimitRecord lcl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, lcl3sigma + sigmarange * sigma2, "LCL1", "LCL1");
                lcl5.setLimitSigma(-sigma1);
                SPCControlLimitRecord ucl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, ucl3sigma - sigmarange * sigma2, "UCL1", "UCL1");
                ucl5.setLimitSigma(sigma1);
                addAdditionalControlLimit(lcl5, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1, sigma1);
                addAdditionalControlLimit(ucl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1);

                //optionally disable alarm checking for the added limits
                if (!alarmcheck)
                {
                    lcl2.alarmEnable = false;
                    lcl5.alarmEnable = false;
                    ucl2.alarmEnable = false;
                    ucl5.alarmEnable = false;
                }

            } else if (chartPosition == SECONDARY_CHART)
            {

                SPCControlLimitRecord target1 = parentSPCChartBase.getChartData().controlLimitValues.get(3);
                SPCControlLimitRecord lcl1 = parentSPCChartBase.getChartData().controlLimitValues.get(4);
                SPCControlLimitRecord ucl1 = parentSPCChartBase.getChartData().controlLimitValues.get(5);

                // The target is needed only in this branch, where each side's width is measured
                // from it.
                target = target1.getControlLimitValue();

                ucl3sigma = ucl1.getControlLimitValue();
                lcl3sigma = lcl1.getControlLimitValue();

                usigmarange = (ucl3sigma - target) / 3.0;
                lsigmarange = (target - lcl3sigma) / 3.0;

                SPCCalculatedValueRecord secondarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                //add two pairs of secondary control lines
                SPCControlLimitRecord lcl2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, lcl3sigma + lsigmarange, "LCLR2", "LCLR2");
                lcl2.setLimitSigma(-sigma2);
                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, ucl3sigma - usigmarange, "UCLR2", "UCLR2");
                ucl2.setLimitSigma(sigma2);

                addAdditionalControlLimit(lcl2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2);
                addAdditionalControlLimit(ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2);
                SPCControlLimitRecord lcl5 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, lcl3sigma + lsigmarange * sigma2, "LCLR1", "LCLR1");
                lcl5.setLimitSigma(-sigma1);
                SPCControlLimitRecord ucl5 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, ucl3sigma - usigmarange * sigma2, "UCLR1", "UCLR1");
                ucl5.setLimitSigma(sigma1);
                addAdditionalControlLimit(lcl5, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1, sigma1);
                addAdditionalControlLimit(ucl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1);

                //optionally disable alarm checking for the added limits
                if (!alarmcheck)
                {
                    ucl2.alarmEnable = false;
                    ucl5.alarmEnable = false;
                    lcl2.alarmEnable = false;
                    lcl5.alarmEnable = false;
                }
            }

        }

    }

    /**
     * Indices 0, 1 and 2 are stored; a larger zone is ignored, while a negative one throws from
     * the array access. Only a later call to setControlLimitFillMode applies the new colour to
     * items.
     */
    public void setZoneColor(int zone, Color c)
    {
        if(zone < spcZoneColors.length)
            spcZoneColors[zone] = c;
    }

    /**
     * Falls back to green for an index of 3 or more; a negative index throws.
     */
    public Color getZoneColor(int zone)
    {
        Color result = ChartColors.GREEN;
        if(zone < spcZoneColors.length)
            result = spcZoneColors[zone];

        return result;
    }

    /**
     * Restyles every limit item: plot types 1 and 2 take zone colour 0, types 3 and 4 colour 1,
     * types 5 and 6 colour 2, and the five-argument form is called only for types 1 to 6, so the
     * target and other items are not restyled. The record passed as fill base for every item is
     * the one behind the first item in controlLimitData, the target when the items came from
     * initSPCChartObjects.
     */
    public void setControlLimitFillMode( boolean mode) {
        controlLimitLineFillMode = mode;
        for(int i = 0; i < controlLimitData.size(); i++) {
            Color c = spcZoneColors[2];
            SPCControlPlotObjectData controllimititem =  getControlLimitData(i);
            SPCControlPlotObjectData pod = controlLimitData.get(0);
            SPCControlLimitRecord clr = pod.controlLimitRecord;

            switch (controllimititem.spcControlLimitType) {
                case SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_3:
                    c = spcZoneColors[0];
                    break;
                case SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_3:
                    c = spcZoneColors[0];
                    break;
                case SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2:
                    c = spcZoneColors[1];
                    break;
                case SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2:
                    c = spcZoneColors[1];
                    break;
                case SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1:
                    c = spcZoneColors[2];
                    break;
                case SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1:
                    c = spcZoneColors[2];
                    break;
                default:
            }

            if (controllimititem.spcControlLimitType <= SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1
                    && controllimititem.spcControlLimitType >= SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_3) {
                setControlLimitFillMode(controllimititem, clr, controllimititem.spcControlLimitType, mode, c);
            }
        }
    }

    public boolean getControlLimitLineFillMode(){
        return controlLimitLineFillMode;
    }

    /**
     * Delegates to setControlLimitFillMode(boolean), so it restyles existing items as well as
     * storing the flag.
     */
    public void setControlLimitLineFillMode(boolean value){
        setControlLimitFillMode(value);
    }

    //use basic control rules (rule set 0), then enable or disable the individual rules
    public void useBasicRules(BoolArray ruleflags) {
        // Assigns rule set 0 first, then applies the flags, so the flags decide each named rule's
        // final alarmEnable; flag i maps to rule i.
        useBasicRules();
        enableNamedRules( 0, ruleflags );
    }
    //Basic control rules (rule set 0)
    public void useBasicRules() {

        // Adds no lines; it only rewrites rule data on this slot's three base records. On the
        // primary chart the LCL and UCL become rules 1 and 2 and the target rule 0 with text, type
        // 0 and alarm message "Target"; on the secondary and third charts the UCL becomes rule 1
        // and the LCL is blanked to empty text, rule 0, type 0, comparison operator false and an
        // empty alarm message.
        SPCControlChartData chartData = parentSPCChartBase.chartData;
        if(chartData != null)
        {

            if (chartPosition == PRIMARY_CHART)
            {
                SPCControlLimitRecord target1 = parentSPCChartBase.chartData.controlLimitValues.get(0);
                SPCControlLimitRecord lcl1 = parentSPCChartBase.chartData.controlLimitValues.get(1);
                SPCControlLimitRecord ucl1 = parentSPCChartBase.chartData.controlLimitValues.get(2);

                lcl1.setControlRule( 0, 1, true, chartPosition );
                ucl1.setControlRule( 0, 2, true, chartPosition );
                target1.setControlRule( 0, 0 );
                target1.setControlLimitText( "Target" );
                target1.setControlLimitType( 0 );
                target1.setAlarmMessage("Target");

            } else if (chartPosition == THIRD_CHART)
            {
                // The third chart's records are 6, 7 and 8; this is the only rule-set method here
                // with a third-chart branch.
                SPCControlLimitRecord target6 = parentSPCChartBase.chartData.controlLimitValues.get(6);
                SPCControlLimitRecord lcl6 = parentSPCChartBase.chartData.controlLimitValues.get(7);
                SPCControlLimitRecord ucl6 = parentSPCChartBase.chartData.controlLimitValues.get(8);

                ucl6.setControlRule( 0, 1, true, chartPosition );
                lcl6.controlLimitText = "";
                lcl6.setControlRule( 0, 0 );
                lcl6.controlLimitType = 0;
                lcl6.comparisonOperator = false;
                lcl6.alarmMessage = "";
                target6.setControlRule( 0, 0 );
                target6.controlLimitType = 0;
                target6.alarmMessage = "Target";

            } else if (chartPosition == SECONDARY_CHART)
            {
                // Secondary records are 3, 4 and 5; the same blanking as the third chart, done
                // through setters.
                SPCControlLimitRecord target4 = parentSPCChartBase.chartData.controlLimitValues.get(3);
                SPCControlLimitRecord lcl4 = parentSPCChartBase.chartData.controlLimitValues.get(4);
                SPCControlLimitRecord ucl4 = parentSPCChartBase.chartData.controlLimitValues.get(5);

                ucl4.setControlRule( 0, 1, true, chartPosition );
                lcl4.setControlLimitText( "" );
                lcl4.setControlRule( 0, 0 );
                lcl4.controlLimitType = 0;
                lcl4.setComparisonOperator(false);
                lcl4.setAlarmMessage("");
                target4.setControlRule( 0, 0 );
                target4.controlLimitType = 0;
                target4.setAlarmMessage("Target");
            }

        }
    }

    /**
     * Drops every plot item and restores zone colours; the records stay in the parent's
     * controlLimitValues, and re-running initSPCChartObjects rebuilds the three base items.
     */
    public void removeAllLimits()
    {
        resetDefaultZoneColors();

        controlLimitData.clear();


    }
    //set display and alarm checking of the default LCL and UCL limits - the target is left unchanged
    public void enableDefaultLimits( boolean enablelimitcheck, boolean enablelimitdisplay )
    {
        // Looks at no more than the first three items, which after initialisation are target, LCL
        // and UCL, and skips any whose record has controlLimitType 0; with fewer than three items
        // it touches only those present.
        SPCControlPlotObjectData plotobj = null;
        for( int i=0; i < Math.min(3, controlLimitData.size()); i++ )
        {
            plotobj = controlLimitData.get( i );

            if(plotobj.controlLimitRecord.controlLimitType != 0)
            {
                // The display flag sets both the item's enable flag and its label flag, while the
                // check flag goes to the record's alarmEnable.
                plotobj.enable = enablelimitdisplay;
                plotobj.controlLimitRecord.alarmEnable = enablelimitcheck;
                plotobj.labelLimit = enablelimitdisplay;
                plotobj.spcPlotObj.setChartObjEnable( 0 );

            }
        }
    }

    //Western Electric run-time rules (rule set 1)
    public void useWERuntimeRules( BoolArray ruleflags){
        // Same pattern as useBasicRules(BoolArray), with rule set 1.
        useWERuntimeRules();
        enableNamedRules( 1, ruleflags );
    }

    //////////////////////////////////////////////////////////////////////
    //  Western Electric run-time rules (rule set 1)
    //////////////////////////////////////////////////////////////////////

    public void useWERuntimeRules()
    {
        // On the primary chart, gives rules 0 to 2 of set 1 to the base records and adds records
        // for rules 3 to 8: visible 2-sigma and 1-sigma pairs plus a hidden target-level pair. Any
        // other slot uses records 3 to 5, blanks the LCL as useBasicRules does and adds only
        // upper-side rules 4, 6 and 8. New records start at value 0.0; this method does not set
        // their values.
        double sigma2 = 2.;
        double sigma1 = 1.;

        SPCControlChartData chartData = parentSPCChartBase.chartData;
        if(chartData != null)
        {
            if (chartPosition == PRIMARY_CHART)
            {
                SPCControlLimitRecord target1 = parentSPCChartBase.chartData.controlLimitValues.get(0);
                SPCControlLimitRecord lcl1 = parentSPCChartBase.chartData.controlLimitValues.get(1);
                SPCControlLimitRecord ucl1 = parentSPCChartBase.chartData.controlLimitValues.get(2);

                lcl1.setControlRule( 1, 1, true, chartPosition );
                ucl1.setControlRule( 1, 2, true, chartPosition );
                target1.setControlRule( 1, 0, true, chartPosition );

                // New records take their source from calculatedValues at chartValueIndex, and each
                // is registered and plotted at once when passed to addAdditionalControlLimit.
                SPCCalculatedValueRecord primarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                //Added control limits
                //////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S2", "Primary Chart: WECO Upper Limit Rule #4 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord lcl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S2", "Primary Chart: WECO Lower Limit Rule #3 Violation"); //value, shortdisplaystring, longdisplaystring


                lcl2.setControlRule( 1, 3, true, chartPosition );
                ucl2.setControlRule( 1, 4, true, chartPosition );
                //sigma range (+-2sigma - mean)
                addAdditionalControlLimit( lcl2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2 );
                addAdditionalControlLimit( ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2 );

                //////////////////////////////////////////////////////////////////////
                //control line 1 sigma from mean
                SPCControlLimitRecord ucl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1", "Primary Chart: WECO Upper Limit Rule #6 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord lcl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S1", "Primary Chart: WECO Lower Limit Rule #5 Violation"); //value, shortdisplaystring, longdisplaystring

                lcl5.setControlRule( 1, 5, true, chartPosition );
                ucl5.setControlRule( 1, 6, true, chartPosition );
                addAdditionalControlLimit( lcl5, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1, sigma1 );
                addAdditionalControlLimit( ucl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1 );

                //////////////////////////////////////////////////////////////////////
                //Target-level limits used for rule checking only - not plotted
                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: WECO Upper Limit Rule #8 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord target3 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: WECO Lower Limit Rule #7 Violation"); //value, shortdisplaystring, longdisplaystring


                target3.setControlRule(1, 7, true, chartPosition);
                target2.setControlRule(1, 8, true, chartPosition);
                // Passing false hides both items at once through limitMode 3, whether or not
                // duplicate removal is on.
                addAdditionalControlLimit(target3, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_0, sigma1, false);
                addAdditionalControlLimit(target2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false);

            } else
            {
                // Every non-primary slot, the third chart included, edits records 3 to 5 here.
                SPCControlLimitRecord target4 = parentSPCChartBase.chartData.controlLimitValues.get(3);
                SPCControlLimitRecord lcl4 = parentSPCChartBase.chartData.controlLimitValues.get(4);
                SPCControlLimitRecord ucl4 = parentSPCChartBase.chartData.controlLimitValues.get(5);

                ucl4.setControlRule( 1, 2, true, chartPosition );
                lcl4.setControlLimitText( "" );
                lcl4.setControlRule( 1, 0 );
                lcl4.controlLimitType = 0;
                lcl4.setComparisonOperator(false);
                lcl4.setAlarmMessage("");
                target4.controlLimitType = 0;
                target4.setControlRule(1, 0, true, chartPosition);

                SPCCalculatedValueRecord secondarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                //Added control limits
                //sigma range (+-2sigma - mean)
                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "UCL-S2", "Secondary Chart: WECO Upper Limit Rule #2 Violation");
                ucl2.setControlRule(1, 4, true, chartPosition);
                // Only the upper side gets visible 2-sigma and 1-sigma lines on non-primary
                // charts.
                addAdditionalControlLimit(ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2);

                SPCControlLimitRecord ucl5 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "UCL-S1", "Secondary Chart: WECO Upper Limit Rule #4 Violation");
                ucl5.setControlRule(1, 6, true, chartPosition);

                addAdditionalControlLimit(ucl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1);


                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT,
                        0.0, "Target", "Secondary Chart: WECO Upper Limit Rule #6 Violation");
                target2.setControlRule(1, 8, true, chartPosition);
                // Rule 8 is registered under the upper target-level type with its line hidden.
                addAdditionalControlLimit(target2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false);
            }
        }
    }

    /**
     * Finds the record holding the given rule of the given set through the parent's
     * getNamedControlRuleRecord and sets its alarmEnable. The call acts only when the rule number
     * is below the number of records in controlLimitValues, and does nothing otherwise.
     */
    public void enableNamedRule(int rulesetid, int rulenum, boolean ruleenable)
    {
        SPCControlLimitRecord cl;
        int i = rulenum;
        if( i < parentSPCChartBase.chartData.controlLimitValues.size())
        {
            cl = parentSPCChartBase.chartData.getNamedControlRuleRecord( rulesetid, i );
            cl.alarmEnable = ruleenable;
        }
    }


    public void enableNamedRules(int rulesetid, BoolArray rulenumber)
    {
        // Flag position i is rule i, starting at rule 0, so an array from
        // getInitializedRuleBoolArray lines up with the rule table; flags {true, false, true}
        // enable rules 0 and 2 and disable rule 1.
        for( int i=0; i < rulenumber.length(); i++ )
        {

            enableNamedRule(rulesetid, i, rulenumber.getElement( i ));
        }
    }

    /**
     * Decides whether a rule added through addControlRule gets a visible line. Sets 0, 1, 7, 8 and
     * 9 draw rules below 7, sets 2 and 3 also draw 10 and 12, set 4 draws only rules below 3, set
     * 5 adds 11, and set 6 draws rules below 11; an unknown set gives false. For set 2, rule 9
     * gives false and rule 10 true.
     */
    protected boolean controlRuleDisplayLineCalc( int rulesetid, int rulenum )
    {
        boolean result = false;

        switch(rulesetid)
        {
            case 0: // basic
                result =  ( rulenum < 7 );
                break;
            case 1: // Western Electric run-time
                result =  ( rulenum < 7 );
                break;
            case 2: // Western Electric run-time and supplemental
                result =  ( rulenum < 7 || rulenum == 10 || rulenum == 12 );
                break;
            case 3: // Nelson
                result =  ( rulenum < 7 || rulenum == 10 || rulenum == 12 );
                break;
            case 4: // AIAG
                result =  ( rulenum < 3 );
                break;
            case 5: // Juran
                result =  ( rulenum < 7 || rulenum == 11 );
                break;
            case 6: // Hughes
                result =  ( rulenum < 11 );
                break;
            case 7: // Gitlow
                result =  ( rulenum < 7 );
                break;
            case 8: // Duncan
                result =  ( rulenum < 7 );
                break;
            case 9: // Westgard
                result =  ( rulenum < 7 );
                break;
        }

        return result;
    }

    /**
     * Reads column 4 of the rule's row in the set's parameter table as a signed sigma and maps it
     * to a plot type, e.g. -2 to 3 (SPC_LOWER_CONTROL_LIMIT_2) and 3 to 2
     * (SPC_UPPER_CONTROL_LIMIT_3). Any value outside -3 to 3 yields 0, the target type, and a rule
     * number past the table's rows throws from the array access.
     */
    protected int getControlLimitLineType(int rulesetid, int rulenum)
    {
        int[][] controlruleparams = SPCControlLimitRecord.getControlRuleArray( rulesetid );
        int sigmavalue = controlruleparams[rulenum][4];
        int result = 0;

        switch(sigmavalue)
        {
            case -3:
                result = SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_3;
                break;
            case -2:
                result = SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2;
                break;
            case -1:
                result = SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1;
                break;
            case 0:
                result = SPCChartObjects.SPC_CONTROL_TARGET;
                break;
            case 1:
                result = SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1;
                break;
            case 2:
                result = SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2;
                break;
            case 3:
                result = SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_3;
                break;
        }

        return result;
    }

    /**
     * Adds one rule of a named set: a new upper-type record with the strings "Short" and "Long
     * Display String" gets the rule, the table gives its sigma (the absolute value of column 4)
     * and plot type, and controlRuleDisplayLineCalc decides whether it is drawn. Returns the size
     * of controlLimitValues after that record, one more than its index when appended, e.g. 14 for
     * a record at index 13.
     */
    public int addControlRule( int rulesetid, int rulenum )
    {
        int result = 0;

        SPCControlChartData chartData = parentSPCChartBase.chartData;
        SPCCalculatedValueRecord calcvalue = chartData.calculatedValues.get(chartValueIndex);

        //retrieve rule set parameters
        int[][] controlruleparams = SPCControlLimitRecord.getControlRuleArray( rulesetid );

        double sigmavalue = Math.abs(controlruleparams[rulenum][4]);

        SPCControlLimitRecord limit = new SPCControlLimitRecord( chartData, calcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Short", "Long Display String" ); //value, shortname, longname
        limit.setControlRule( rulesetid, rulenum, true, chartPosition );

        boolean plotlimitline = controlRuleDisplayLineCalc(rulesetid, rulenum );
        int limitlinetype = getControlLimitLineType(rulesetid, rulenum);

        addAdditionalControlLimit( limit, limitlinetype, sigmavalue, plotlimitline );
        result = parentSPCChartBase.chartData.controlLimitValues.size();

        // When the line is drawn and the record reports a phantom limit, rule 5 of the same set is
        // added as a lower-type companion, with alarmEnable cleared after registration; the
        // returned count was taken before it was added.
        if( plotlimitline && limit.hasPhantomControlLimit( ))
        {
            int addrulenum = 5;
            limit = new SPCControlLimitRecord( chartData, calcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Short", "Long Display String" ); //value, shortname, longname
            limit.setControlRule( rulesetid, addrulenum, true, chartPosition );
            limitlinetype = getControlLimitLineType(rulesetid, addrulenum);
            sigmavalue = Math.abs(controlruleparams[addrulenum][4]);
            addAdditionalControlLimit( limit, limitlinetype, sigmavalue, plotlimitline );
            limit.alarmEnable = false; //make sure this pair of limit lines has no run time calcuation
        }

        return result;
    }

    /**
     * Same as the two-argument form, but the table's display decision is ANDed with
     * displaylimitline, so the caller can hide a line the table would draw but cannot show one it
     * would not; a hidden line also skips the phantom companion.
     */
    public int addControlRule( int rulesetid, int rulenum, boolean displaylimitline )
    {
        int result = 0;

        SPCControlChartData chartData = parentSPCChartBase.chartData;
        SPCCalculatedValueRecord calcvalue = chartData.calculatedValues.get(chartValueIndex);

        //retrieve rule set parameters
        int[][] controlruleparams = SPCControlLimitRecord.getControlRuleArray( rulesetid );

        double sigmavalue = Math.abs(controlruleparams[rulenum][4]);
        int controlruletemplate = controlruleparams[rulenum][1];


        SPCControlLimitRecord limit = new SPCControlLimitRecord( chartData, calcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Short", "Long Display String" ); //value, shortname, longname
        limit.setControlRule( rulesetid, rulenum, true, chartPosition );

        boolean plotlimitline = controlRuleDisplayLineCalc(rulesetid, rulenum );
        plotlimitline = plotlimitline && displaylimitline; //allow client to turn off display of sigma lines

        int limitlinetype = getControlLimitLineType(rulesetid, rulenum);

        addAdditionalControlLimit( limit, limitlinetype, sigmavalue, plotlimitline );
        result = parentSPCChartBase.chartData.controlLimitValues.size();

        if( plotlimitline && limit.hasPhantomControlLimit( ))
        {
            int addrulenum = 5;
            limit = new SPCControlLimitRecord( chartData, calcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Short", "Long Display String" ); //value, shortname, longname
            limit.setControlRule( rulesetid, addrulenum, true, chartPosition );
            limitlinetype = getControlLimitLineType(rulesetid, addrulenum);
            sigmavalue = Math.abs(controlruleparams[addrulenum][4]);
            addAdditionalControlLimit( limit, limitlinetype, sigmavalue, plotlimitline );
            limit.alarmEnable = false; //make sure this pair of limit lines has no run time calcuation
        }

        return result;
    }

    /////////////////////////////
    // mapSigmaValueToLimitType
    //////////
    //determine control limit line at sigmalevel for the zone template
    int mapSigmaValueToLimitType( int template, double sigma )
    {
        // Truncates the absolute sigma to a whole number and picks the lower line type for
        // template 1 and the upper one for any other template: sigma 2.7 with template 1 gives 3
        // (SPC_LOWER_CONTROL_LIMIT_2), with template 2 gives 4. A level that truncates to 0 or
        // exceeds 3, such as 0.5 or 4, returns 0, the target type.
        int sigmanum =  ((int) Math.abs(sigma));
        int result = 0;
        switch (sigmanum)
        {
            case 1:
                if(template == 1)
                {
                    result = SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1;
                } else
                {
                    result = SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1;
                }
                break;
            case 2:
                if(template == 1)
                {
                    result = SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2;
                } else
                {
                    result = SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2;
                }
                break;
            case 3:
                if(template == 1)
                {
                    result = SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_3;
                } else
                {
                    result = SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_3;
                }
                break;
            default:
        }
        return(result);
    }

    /**
     * Adds a custom rule from a template: a lower-type record takes m then n through
     * setCustomRuleParameters, the template, and the sigma as both limitSigmaNum and limitSigma,
     * then derives its properties and strings from the template and this slot. Its plot type comes
     * from mapSigmaValueToLimitType and displaylimitline alone decides visibility; that argument
     * is unboxed, so null throws NullPointerException. Returns the size of controlLimitValues
     * after the record.
     */
    public int addControlRule(  int template, int n, int m, double sigmavalue, Boolean displaylimitline )
    {
        int result = 0;

        SPCControlChartData chartData = parentSPCChartBase.chartData;
        SPCCalculatedValueRecord calcvalue = chartData.calculatedValues.get(chartValueIndex);

        SPCControlLimitRecord limit = new SPCControlLimitRecord(chartData, calcvalue,
                SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Short", "Long Display String"); //value, shortname, longname
        limit.setCustomRuleParameters( m, n );
        limit.spcRuleTemplate = template; //initialize template values and associated strings
        limit.limitSigmaNum = sigmavalue;
        limit.limitSigma = sigmavalue;
        limit.assignLimitPropertiesBasedOnTemplate( template );
        limit.buildTemplateStrings( chartPosition );//assign values/alarm strings based upon templates and chart position

        //find control limit type that maps to sigma value and template
        int ltype = mapSigmaValueToLimitType( template, sigmavalue );
        addAdditionalControlLimit( limit, ltype, sigmavalue, displaylimitline.booleanValue() );
        result = parentSPCChartBase.chartData.controlLimitValues.size();

        // The phantom companion uses parameters 1 and 1 and spcRuleTemplate 1 but derives its
        // properties from the caller's template, and its plot type is one below the main line's:
        // template 2 at sigma 2 gives 4 - 1 = 3, the lower 2-sigma line.
        if( displaylimitline && limit.hasPhantomControlLimit( ))
        {
            limit = new SPCControlLimitRecord( chartData, calcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Short", "Long Display String" ); //value, shortname, longname
            limit.setCustomRuleParameters( 1, 1 );
            limit.spcRuleTemplate = 1; //initialize template values and associated strings
            limit.limitSigmaNum = sigmavalue;
            limit.limitSigma = sigmavalue;
            limit.assignLimitPropertiesBasedOnTemplate( template );
            limit.buildTemplateStrings( chartPosition ); //assign values/alarm strings based upon templates and chart position

            ltype = mapSigmaValueToLimitType( template, sigmavalue ) - 1;
            addAdditionalControlLimit( limit, ltype, sigmavalue, displaylimitline.booleanValue() );
            limit.alarmEnable = false; //make sure this pair of limit lines has no run time calcuation
        }

        return result;
    }

    /**
     * Dispatches set ids 0 to 9 to the matching use-rules method; any other id does nothing. Each
     * call creates new records and items, so calling it twice registers the added rules twice.
     */
    public void useNamedRuleSet(int rulesetname)
    {
        switch(rulesetname)
        {
            case 0:
                useBasicRules();
                break;
            case 1:
                useWERuntimeRules();
                break;
            case 2:
                useWERuntimeAndSupplementalRules();
                break;
            case 3:
                useNelsonRules();
                break;
            case 4:
                useAIAGRules();
                break;
            case 5:
                useJuranRules();
                break;
            case 6:
                useHughesRules();
                break;
            case 7:
                useGitlowRules();
                break;
            case 8:
                useDuncanRules();
                break;
            case 9:
                useWestgardRules();
                break;
            default:
        }
    }
    /**
     * Same dispatch, passing the flags on so each set's rules are enabled or disabled after they
     * are added.
     */
    public void useNamedRuleSet(int rulesetname, BoolArray rulenumber)
    {
        switch(rulesetname)
        {
            case 0:
                useBasicRules(rulenumber);
                break;
            case 1:
                useWERuntimeRules(rulenumber);
                break;
            case 2:
                useWERuntimeAndSupplementalRules(rulenumber);
                break;
            case 3:
                useNelsonRules(rulenumber);
                break;
            case 4:
                useAIAGRules(rulenumber);
                break;
            case 5:
                useJuranRules(rulenumber);
                break;
            case 6:
                useHughesRules(rulenumber);
                break;
            case 7:
                useGitlowRules(rulenumber);
                break;
            case 8:
                useDuncanRules(rulenumber);
                break;
            case 9:
                useWestgardRules(rulenumber);
                break;
            default:
        }
    }

    //////////////////////////////////////////////////////////////////////
    //  Western Electric run-time rules + supplemental rules (rule set 2)
    //////////////////////////////////////////////////////////////////////
    public void useWERuntimeAndSupplementalRules(BoolArray ruleflags) {
        // Same pattern as useBasicRules(BoolArray), with rule set 2.
        useWERuntimeAndSupplementalRules();
        enableNamedRules( 2, ruleflags );
    }

    public void useWERuntimeAndSupplementalRules()
    {
        // Builds the same primary lines as useWERuntimeRules under set 2, then adds four more
        // hidden records for rules 9 to 12. Other slots get the same upper-only lines as
        // useWERuntimeRules, under set 2.
        double sigma2 = 2.;
        double sigma1 = 1.;

        SPCControlChartData chartData = parentSPCChartBase.chartData;
        if(chartData != null)
        {
            if (chartPosition == PRIMARY_CHART)
            {
                SPCCalculatedValueRecord primarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                SPCControlLimitRecord target1 = parentSPCChartBase.chartData.controlLimitValues.get(0);
                SPCControlLimitRecord lcl1 = parentSPCChartBase.chartData.controlLimitValues.get(1);
                SPCControlLimitRecord ucl1 = parentSPCChartBase.chartData.controlLimitValues.get(2);

                lcl1.setControlRule( 2, 1, true, chartPosition );
                ucl1.setControlRule( 2, 2, true, chartPosition );
                target1.setControlRule( 2, 0, true, chartPosition );

                //Added control limits
                //////////////////////////////////////////////////////////////////////

                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S2", "Primary Chart: WECO Upper Limit Rule #4 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord lcl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S2", "Primary Chart: WECO Lower Limit Rule #3 Violation"); //value, shortdisplaystring, longdisplaystring


                lcl2.setControlRule( 2, 3, true, chartPosition );
                ucl2.setControlRule( 2, 4, true, chartPosition );
                //sigma range (+-2sigma - mean)
                addAdditionalControlLimit( lcl2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2 );
                addAdditionalControlLimit( ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2 );

                //////////////////////////////////////////////////////////////////////
                //control line 1 sigma from mean
                SPCControlLimitRecord ucl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1", "Primary Chart: WECO Upper Limit Rule #6 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord lcl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S1", "Primary Chart: WECO Lower Limit Rule #5 Violation"); //value, shortdisplaystring, longdisplaystring

                lcl5.setControlRule( 2, 5, true, chartPosition );
                ucl5.setControlRule( 2, 6, true, chartPosition );
                addAdditionalControlLimit( lcl5, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1, sigma1 );
                addAdditionalControlLimit( ucl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1 );

                //////////////////////////////////////////////////////////////////////
                //Target-level limits used for rule checking only - not plotted

                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: WECO Lower Limit Rule #7 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord target3 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: WECO Upper Limit Rule #8 Violation"); //value, shortdisplaystring, longdisplaystring


                target2.setControlRule(2, 7, true, chartPosition);
                target3.setControlRule(2, 8, true, chartPosition);
                addAdditionalControlLimit(target2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_0, sigma1, false);
                addAdditionalControlLimit(target3, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false);

                // These four records are built with raw limit-type codes 5, 6, 7 and 4 passed to
                // the constructor as given; all four are registered under plot type 6 with sigma 1
                // and hidden, so they add records without visible lines.
                SPCControlLimitRecord wecl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, 5, 0.0,
                        "TREND", "Primary Chart: WECO Trend Rule #9 Violation");
                SPCControlLimitRecord wecl6 = new SPCControlLimitRecord(chartData, primarycalcvalue, 6, 0.0,
                        "INSIDE 1-S", "Primary Chart: WECO Inside 1-sigma Rule #10 Violation");
                SPCControlLimitRecord wecl7 = new SPCControlLimitRecord(chartData, primarycalcvalue, 7, 0.0,
                        "ALTERNATING", "Primary Chart: WECO Alternating Rule #11 Violation");
                SPCControlLimitRecord wecl8 = new SPCControlLimitRecord(chartData, primarycalcvalue, 4, 0.0,
                        "OUTSIDE 1-S", "Primary Chart: WECO Outside 1-sigma Rule #12 Violation");

                wecl5.setControlRule( 2, 9, true, chartPosition );
                wecl6.setControlRule( 2, 10, true, chartPosition );
                wecl7.setControlRule( 2, 11, true, chartPosition );
                wecl8.setControlRule( 2, 12, true, chartPosition );

                addAdditionalControlLimit( wecl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false );
                addAdditionalControlLimit( wecl6, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);
                addAdditionalControlLimit( wecl7, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false );
                addAdditionalControlLimit( wecl8, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false );

            } else //secondary chart
            {
                // Non-primary slots, the third chart included, edit records 3 to 5.
                SPCControlLimitRecord target4 = parentSPCChartBase.chartData.controlLimitValues.get(3);
                SPCControlLimitRecord lcl4 = parentSPCChartBase.chartData.controlLimitValues.get(4);
                SPCControlLimitRecord ucl4 = parentSPCChartBase.chartData.controlLimitValues.get(5);

                ucl4.setControlRule( 2, 2, true, chartPosition );
                lcl4.setControlLimitText( "" );
                lcl4.setControlRule( 2, 0 );
                lcl4.controlLimitType = 0;
                lcl4.setComparisonOperator(false);
                lcl4.setAlarmMessage("");
                target4.setControlRule(2, 0, true, chartPosition);

                SPCCalculatedValueRecord secondarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                //Added control limits
                //sigma range (+-2sigma - mean)

                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "UCL-S2", "Secondary Chart: WECO Upper Limit Rule #4 Violation");
                ucl2.setControlRule(2, 4, true, chartPosition);
                addAdditionalControlLimit(ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2);

                SPCControlLimitRecord ucl5 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "UCL-S1", "Secondary Chart: WECO Upper Limit Rule #6 Violation");
                ucl5.setControlRule(2, 6, true, chartPosition);

                addAdditionalControlLimit(ucl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1);


                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT,
                        0.0, "Target", "Secondary Chart: WECO Upper Limit Rule #8 Violation");
                target2.setControlRule(2, 8, true, chartPosition);
                addAdditionalControlLimit(target2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false);
            }
        }
    }

    /**
     * Builds a flag array with one entry per row of the set's rule table, every entry set to
     * initialvalue, to pass after editing to a use-rules method or enableNamedRules; starting from
     * true and setting entry 4 false keeps every rule of the set except rule 4.
     */
    public BoolArray getInitializedRuleBoolArray( int rulesetid, boolean initialvalue ){
        BoolArray result;
        int [][] controlruleparams = SPCControlLimitRecord.getControlRuleArray( rulesetid );
        result = new BoolArray( controlruleparams.length );
        for( int i = 0; i < result.length(); i++) {
            result.setElement( i,  initialvalue );
        }
        return result;
    }

    //Nelson rules (rule set 3)
    public void useNelsonRules(BoolArray ruleflags) {
        // Same pattern with rule set 3.
        useNelsonRules();
        enableNamedRules( 3, ruleflags );
    }

    public void useNelsonRules()
    {
        // Mirrors useWERuntimeAndSupplementalRules rule for rule under set 3: the primary chart
        // gets visible 2- and 1-sigma pairs, a hidden target-level pair and hidden records for
        // rules 9 to 12; other slots get visible upper rules 4 and 6 and a hidden rule 8.
        double sigma2 = 2.;
        double sigma1 = 1.;

        SPCControlChartData chartData = parentSPCChartBase.chartData;
        if(chartData != null)
        {
            if (chartPosition == PRIMARY_CHART)
            {
                SPCCalculatedValueRecord primarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                SPCControlLimitRecord target1 = parentSPCChartBase.chartData.controlLimitValues.get(0);
                SPCControlLimitRecord lcl1 = parentSPCChartBase.chartData.controlLimitValues.get(1);
                SPCControlLimitRecord ucl1 = parentSPCChartBase.chartData.controlLimitValues.get(2);

                lcl1.setControlRule( 3, 1, true, chartPosition );
                ucl1.setControlRule( 3, 2, true, chartPosition );
                target1.setControlRule( 3, 0, true, chartPosition );

                //Added control limits
                //////////////////////////////////////////////////////////////////////

                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S2", "Primary Chart: Nelson Upper Limit Rule #4 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord lcl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S2", "Primary Chart: Nelson Lower Limit Rule #3 Violation"); //value, shortdisplaystring, longdisplaystring


                lcl2.setControlRule( 3, 3, true, chartPosition );
                ucl2.setControlRule( 3, 4, true, chartPosition );
                //sigma range (+-2sigma - mean)
                addAdditionalControlLimit( lcl2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2 );
                addAdditionalControlLimit( ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2 );

                //////////////////////////////////////////////////////////////////////
                //control line 1 sigma from mean
                SPCControlLimitRecord ucl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1", "Primary Chart: Nelson Upper Limit Rule #6 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord lcl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S1", "Primary Chart: Nelson Lower Limit Rule #5 Violation"); //value, shortdisplaystring, longdisplaystring

                lcl5.setControlRule( 3, 5, true, chartPosition );
                ucl5.setControlRule( 3, 6, true, chartPosition );
                addAdditionalControlLimit( lcl5, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1, sigma1 );
                addAdditionalControlLimit( ucl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1 );

                //////////////////////////////////////////////////////////////////////
                //Target-level limits used for rule checking only - not plotted

                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Nelson Upper Limit Rule #8 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord target3 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Nelson Lower Limit Rule #7 Violation"); //value, shortdisplaystring, longdisplaystring


                target3.setControlRule(3, 7, true, chartPosition);
                target2.setControlRule(3, 8, true, chartPosition);
                addAdditionalControlLimit(target3, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_0, sigma1, false);
                addAdditionalControlLimit(target2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false);

                // Raw type codes 5, 6, 7 and 4 again, matching the set-2 method.
                SPCControlLimitRecord wecl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, 5, 0.0,
                        "TREND", "Primary Chart: Nelson Trend Rule #9 Violation");
                SPCControlLimitRecord wecl6 = new SPCControlLimitRecord(chartData, primarycalcvalue, 6, 0.0,
                        "INSIDE 1-S", "Primary Chart: Nelson Inside 1-sigma Rule #10 Violation");
                SPCControlLimitRecord wecl7 = new SPCControlLimitRecord(chartData, primarycalcvalue, 7, 0.0,
                        "ALTERNATING", "Primary Chart: Nelson Alternating Rule #11 Violation");
                SPCControlLimitRecord wecl8 = new SPCControlLimitRecord(chartData, primarycalcvalue, 4, 0.0,
                        "OUTSIDE 1-S", "Primary Chart: Nelson Outside 1-sigma Rule #12 Violation");

                wecl5.setControlRule( 3, 9, true, chartPosition );
                wecl6.setControlRule( 3, 10, true, chartPosition );
                wecl7.setControlRule( 3, 11, true, chartPosition );
                wecl8.setControlRule( 3, 12, true, chartPosition );

                addAdditionalControlLimit( wecl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false );
                addAdditionalControlLimit( wecl6, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);
                addAdditionalControlLimit( wecl7, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false );
                addAdditionalControlLimit( wecl8, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false );

            } else //secondary chart
            {
                SPCControlLimitRecord target4 = parentSPCChartBase.chartData.controlLimitValues.get(3);
                SPCControlLimitRecord lcl4 = parentSPCChartBase.chartData.controlLimitValues.get(4);
                SPCControlLimitRecord ucl4 = parentSPCChartBase.chartData.controlLimitValues.get(5);

                ucl4.setControlRule( 3, 2, true, chartPosition );
                lcl4.setControlLimitText( "" );
                lcl4.setControlRule( 3, 0 );
                lcl4.controlLimitType = 0;
                lcl4.setComparisonOperator(false);
                lcl4.setAlarmMessage("");
                target4.setControlRule(3, 0, true, chartPosition);

                SPCCalculatedValueRecord secondarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                //Added control limits
                //sigma range (+-2sigma - mean)
                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "UCL-S2", "Secondary Chart: Nelson Upper Limit Rule #4 Violation");
                ucl2.setControlRule(3, 4, true, chartPosition);
                addAdditionalControlLimit(ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2);

                SPCControlLimitRecord ucl5 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "UCL-S1", "Secondary Chart: Nelson Upper Limit Rule #6 Violation");
                ucl5.setControlRule(3, 6, true, chartPosition);

                addAdditionalControlLimit(ucl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1);


                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT,
                        0.0, "Target", "Secondary Chart: Nelson Upper Limit Rule #8 Violation");
                target2.setControlRule(3, 8, true, chartPosition);
                addAdditionalControlLimit(target2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false);
            }
        }
    }

    //AIAG rules (rule set 4)
    public void useAIAGRules(BoolArray ruleflags) {
        // Same pattern with rule set 4.
        useAIAGRules();
        enableNamedRules( 4, ruleflags );
    }

    public void useAIAGRules()
    {
        // On the primary chart adds no visible lines beyond the base three: rules 3 and 4 become a
        // hidden target-level pair and rules 5 and 6 two hidden records with type code 5. Other
        // slots add a visible upper 2-sigma line for rule 4 and hidden records for rules 5 and 6;
        // sigma2 is used only in that branch.
        double sigma2 = 2.;
        double sigma1 = 1.;

        SPCControlChartData chartData = parentSPCChartBase.chartData;
        if(chartData != null)
        {
            if (chartPosition == PRIMARY_CHART)
            {
                SPCCalculatedValueRecord primarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                SPCControlLimitRecord target1 = parentSPCChartBase.chartData.controlLimitValues.get(0);
                SPCControlLimitRecord lcl1 = parentSPCChartBase.chartData.controlLimitValues.get(1);
                SPCControlLimitRecord ucl1 = parentSPCChartBase.chartData.controlLimitValues.get(2);

                lcl1.setControlRule( 4, 1, true, chartPosition );
                ucl1.setControlRule( 4, 2, true, chartPosition );
                target1.setControlRule( 4, 0, true, chartPosition );

                // New rules
                SPCControlLimitRecord target3 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: AIAG Upper Limit Rule #4 Violation"); //value, shortdisplaystring, longdisplaystring
                target3.setControlRule( 4, 4, true, chartPosition );

                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: AIAG Lower Limit Rule #3 Violation"); //value, shortdisplaystring, longdisplaystring
                target2.setControlRule( 4, 3, true, chartPosition );

                addAdditionalControlLimit( target2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_0, sigma1, false );
                addAdditionalControlLimit( target3, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false );

                //Added trend rules
                //////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord wecl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, 5,
                        0.0, "TREND", "Primary Chart: AIAG Decreasing Trend Rule #5 Violation"); //value, shortname, longname
                SPCControlLimitRecord wecl6 = new SPCControlLimitRecord(chartData, primarycalcvalue, 5,
                        0.0, "TREND", "Primary Chart: AIAG Increasing Trend Rule #6 Violation"); //value, shortname, longname
                wecl5.setControlRule( 4, 5, true, chartPosition );
                wecl6.setControlRule( 4, 6, true, chartPosition );

                addAdditionalControlLimit( wecl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false );
                addAdditionalControlLimit( wecl6, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);

            } else //secondary chart
            {
                SPCControlLimitRecord target4 = parentSPCChartBase.chartData.controlLimitValues.get(3);
                SPCControlLimitRecord lcl4 = parentSPCChartBase.chartData.controlLimitValues.get(4);
                SPCControlLimitRecord ucl4 = parentSPCChartBase.chartData.controlLimitValues.get(5);

                ucl4.setControlRule( 4, 2, true, chartPosition );
                lcl4.setControlLimitText( "" );
                lcl4.setControlRule( 4, 0 );
                lcl4.controlLimitType = 0;
                lcl4.setComparisonOperator(false);
                lcl4.setAlarmMessage("");
                target4.setControlRule(4, 0, true, chartPosition);

                SPCCalculatedValueRecord secondarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                //Added control limits

                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "UCL-S2", "Secondary Chart: AIAG Upper Limit Rule #2 Violation");
                ucl2.setControlRule(4, 4, true, chartPosition);
                addAdditionalControlLimit(ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2);

                SPCControlLimitRecord wecl5 = new SPCControlLimitRecord(chartData, secondarycalcvalue, 5,
                        0.0, "TREND", "Secondary Chart: AIAG Decreasing Trend Rule #5 Violation"); //value, shortname, longname
                wecl5.setControlRule(4, 5, true, chartPosition);
                addAdditionalControlLimit(wecl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);

                SPCControlLimitRecord wecl6 = new SPCControlLimitRecord(chartData, secondarycalcvalue, 5,
                        0.0, "TREND", "Secondary Chart: AIAG Increasing Trend Rule #6 Violation"); //value, shortname, longname
                wecl6.setControlRule(4, 6, true, chartPosition);
                addAdditionalControlLimit(wecl6, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);
            }
        }
    }

    //Juran rules (rule set 5)
    public void useJuranRules(BoolArray ruleflags) {
        // Same pattern with rule set 5.
        useJuranRules();
        enableNamedRules( 5, ruleflags );
    }
    public void useJuranRules()
    {
        // Primary: visible 2-sigma pair for rules 3 and 4 and 1-sigma pair for 5 and 6, then
        // hidden records for rules 7 and 8 (type code 5), a hidden target-level pair for 9 and 10,
        // and rule 11 (type code 4) hidden. Other slots: visible upper lines for rules 4 and 6 and
        // hidden rules 7, 8, 10 and 11.
        double sigma2 = 2.;
        double sigma1 = 1.;

        SPCControlChartData chartData = parentSPCChartBase.chartData;
        if(chartData != null)
        {
            if (chartPosition == PRIMARY_CHART)
            {
                SPCCalculatedValueRecord primarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                SPCControlLimitRecord target1 = parentSPCChartBase.chartData.controlLimitValues.get(0);
                SPCControlLimitRecord lcl1 = parentSPCChartBase.chartData.controlLimitValues.get(1);
                SPCControlLimitRecord ucl1 = parentSPCChartBase.chartData.controlLimitValues.get(2);

                lcl1.setControlRule( 5, 1, true, chartPosition );
                ucl1.setControlRule( 5, 2, true, chartPosition );
                target1.setControlRule( 5, 0, true, chartPosition );

                //Added control limits
                //////////////////////////////////////////////////////////////////////

                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S2", "Primary Chart: Juran Upper Limit Rule #4 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord lcl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S2", "Primary Chart: Juran Lower Limit Rule #3 Violation"); //value, shortdisplaystring, longdisplaystring


                lcl2.setControlRule( 5, 3, true, chartPosition );
                ucl2.setControlRule( 5, 4, true, chartPosition );
                //sigma range (+-2sigma - mean)
                addAdditionalControlLimit( lcl2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2 );
                addAdditionalControlLimit( ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2 );

                //////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord ucl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1", "Primary Chart: Juran Upper Limit Rule #6 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord lcl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S1", "Primary Chart: Juran Lower Limit Rule #5 Violation"); //value, shortdisplaystring, longdisplaystring

                lcl5.setControlRule( 5, 5, true, chartPosition );
                ucl5.setControlRule( 5, 6, true, chartPosition );
                addAdditionalControlLimit( lcl5, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1, sigma1 );
                addAdditionalControlLimit( ucl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1 );

                //Added trend rules
                //////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord wecl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, 5,
                        0.0, "TREND", "Primary Chart: Juran Decreasing Trend Rule #7 Violation"); //value, shortname, longname
                SPCControlLimitRecord wecl6 = new SPCControlLimitRecord(chartData, primarycalcvalue, 5,
                        0.0, "TREND", "Primary Chart: Juran Increasing Trend Rule #8 Violation"); //value, shortname, longname
                wecl5.setControlRule( 5, 7, true, chartPosition );
                wecl6.setControlRule( 5, 8, true, chartPosition );

                addAdditionalControlLimit( wecl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false );
                addAdditionalControlLimit( wecl6, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);

                // New rules
                SPCControlLimitRecord target3 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Juran Upper Limit Rule #10 Violation"); //value, shortdisplaystring, longdisplaystring
                target3.setControlRule( 5, 10, true, chartPosition );

                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Juran Lower Limit Rule #9 Violation"); //value, shortdisplaystring, longdisplaystring
                target2.setControlRule( 5, 9, true, chartPosition );

                addAdditionalControlLimit( target2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_0, sigma1, false );
                addAdditionalControlLimit( target3, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false );

                ///////////////////////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord wecl7 = new SPCControlLimitRecord(chartData, primarycalcvalue, 4,
                        0.0, "OUTSIDE 1-S", "Primary Chart: Juran Outside 1-sigma Rule #11 Violation"); //value, shortname, longname
                wecl7.setControlRule( 5, 11, true, chartPosition );

                addAdditionalControlLimit( wecl7, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);

            } else //secondary chart
            {
                SPCControlLimitRecord target4 = parentSPCChartBase.chartData.controlLimitValues.get(3);
                SPCControlLimitRecord lcl4 = parentSPCChartBase.chartData.controlLimitValues.get(4);
                SPCControlLimitRecord ucl4 = parentSPCChartBase.chartData.controlLimitValues.get(5);

                ucl4.setControlRule( 5, 2, true, chartPosition );
                lcl4.setControlLimitText( "" );
                lcl4.setControlRule( 5, 0 );
                lcl4.controlLimitType = 0;
                lcl4.setComparisonOperator(false);
                lcl4.setAlarmMessage("");
                target4.setControlRule(5, 0, true, chartPosition);

                SPCCalculatedValueRecord secondarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                //Added control limits

                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "UCL-S2", "Secondary Chart: Juran Upper Limit Rule #4 Violation");
                ucl2.setControlRule(5, 4, true, chartPosition);
                addAdditionalControlLimit(ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2);

                SPCControlLimitRecord ucl5 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "UCL-S1", "Secondary Chart: Juran Upper Limit Rule #6 Violation");
                ucl5.setControlRule(5, 6, true, chartPosition);

                addAdditionalControlLimit(ucl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1);

                SPCControlLimitRecord wecl5 = new SPCControlLimitRecord(chartData, secondarycalcvalue, 5,
                        0.0, "TREND", "Secondary Chart: Juran Decreasing Trend Rule #7 Violation"); //value, shortname, longname
                SPCControlLimitRecord wecl6 = new SPCControlLimitRecord(chartData, secondarycalcvalue, 5,
                        0.0, "TREND", "Secondary Chart: Juran Increasing Trend Rule #8 Violation"); //value, shortname, longname
                wecl5.setControlRule(5, 7, true, chartPosition);
                wecl6.setControlRule(5, 8, true, chartPosition);
                addAdditionalControlLimit(wecl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);
                addAdditionalControlLimit(wecl6, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);

                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "Target", "Secondary Chart: Juran Upper Limit Rule #10 Violation");
                target2.setControlRule( 5, 10, true, chartPosition );

                addAdditionalControlLimit(target2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false);

                ///////////////////////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord wecl7 = new SPCControlLimitRecord(chartData, secondarycalcvalue, 4,
                        0.0, "OUTSIDE 1-S", "Secondary Chart: Juran Outside 1-sigma Rule #11 Violation"); //value, shortname, longname
                wecl7.setControlRule( 5, 11, true, chartPosition );

                addAdditionalControlLimit(wecl7, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);
            }
        }
    }

    //Hughes rules (rule set 6)
    public void useHughesRules(BoolArray ruleflags) {
        // Same pattern with rule set 6.
        useHughesRules();
        enableNamedRules( 6, ruleflags );
    }

    public void useHughesRules()
    {
        // Primary draws 2-sigma lines for rules 3 and 4 and 1-sigma lines for rules 9 and 10;
        // rules 5 to 8 are registered under the 2-sigma plot types but hidden, followed by hidden
        // trend records for 11 and 12 and two hidden target-level pairs for 13 to 16. Other slots
        // draw only the upper 2-sigma line for rule 4 and hide rules 6, 8, 10, 11, 12, 14 and 16.
        double sigma2 = 2.;
        double sigma1 = 1.;

        SPCControlChartData chartData = parentSPCChartBase.chartData;
        if(chartData != null)
        {
            if (chartPosition == PRIMARY_CHART)
            {
                SPCCalculatedValueRecord primarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                SPCControlLimitRecord target1 = parentSPCChartBase.chartData.controlLimitValues.get(0);
                SPCControlLimitRecord lcl1 = parentSPCChartBase.chartData.controlLimitValues.get(1);
                SPCControlLimitRecord ucl1 = parentSPCChartBase.chartData.controlLimitValues.get(2);

                lcl1.setControlRule( 6, 1, true, chartPosition );
                ucl1.setControlRule( 6, 2, true, chartPosition );
                target1.setControlRule( 6, 0, true, chartPosition );

                //Added control limits
                //////////////////////////////////////////////////////////////////////

                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S2", "Primary Chart: Hughes Upper Limit Rule #4 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord lcl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S2", "Primary Chart: Hughes Lower Limit Rule #3 Violation"); //value, shortdisplaystring, longdisplaystring


                lcl2.setControlRule( 6, 3, true, chartPosition );
                ucl2.setControlRule( 6, 4, true, chartPosition );
                //sigma range (+-2sigma - mean)
                addAdditionalControlLimit( lcl2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2 );
                addAdditionalControlLimit( ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2 );

                ///////////////////////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord ucl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1", "Primary Chart: Hughes Upper Limit Rule #10 Violation"); //value, shortdisplaystring, longdisplaystring
                SPCControlLimitRecord lcl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S1", "Primary Chart: Hughes Lower Limit Rule #9 Violation"); //value, shortdisplaystring, longdisplaystring

                lcl5.setControlRule( 6, 9, true, chartPosition );
                ucl5.setControlRule( 6, 10, true, chartPosition );
                addAdditionalControlLimit( lcl5, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1, sigma1 );
                addAdditionalControlLimit( ucl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1 );

                ///////////////////////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord ucl3 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1", "Primary Chart: Hughes Upper Limit Rule #6 Violation"); //value, shortdisplaystring, longdisplaystring
                SPCControlLimitRecord lcl3 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S1", "Primary Chart: Hughes Lower Limit Rule #5 Violation"); //value, shortdisplaystring, longdisplaystring

                lcl3.setControlRule( 6, 5, true, chartPosition );
                ucl3.setControlRule( 6, 6, true, chartPosition );
                // Hidden outright, so on the primary chart the 2-sigma band shows only the lines
                // for rules 3 and 4.
                addAdditionalControlLimit( lcl3, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2 , false);
                addAdditionalControlLimit( ucl3, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2, false );


                ///////////////////////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord ucl4 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1", "Primary Chart: Hughes Upper Limit Rule #8 Violation"); //value, shortdisplaystring, longdisplaystring
                SPCControlLimitRecord lcl4 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S1", "Primary Chart: Hughes Lower Limit Rule #7 Violation"); //value, shortdisplaystring, longdisplaystring

                lcl4.setControlRule( 6, 7, true, chartPosition );
                ucl4.setControlRule( 6, 8, true, chartPosition );
                addAdditionalControlLimit( lcl4, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2, false );
                addAdditionalControlLimit( ucl4, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2, false);
                ///////////////////////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord wecl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, 5,
                        0.0, "TREND", "Primary Chart: Hughes Decreasing Trend Rule #11 Violation"); //value, shortname, longname
                SPCControlLimitRecord wecl6 = new SPCControlLimitRecord(chartData, primarycalcvalue, 5,
                        0.0, "TREND", "Primary Chart: Hughes Increasing Trend Rule #12 Violation"); //value, shortname, longname
                wecl5.setControlRule( 6, 11, true, chartPosition );
                wecl6.setControlRule( 6, 12, true, chartPosition );

                addAdditionalControlLimit( wecl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false );
                addAdditionalControlLimit( wecl6, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);

                // New rules
                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Hughes Upper Limit Rule #14 Violation"); //value, shortdisplaystring, longdisplaystring
                target2.setControlRule( 6, 14, true, chartPosition );

                SPCControlLimitRecord target3 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Hughes Lower Limit Rule #13 Violation"); //value, shortdisplaystring, longdisplaystring
                target3.setControlRule( 6, 13, true, chartPosition );

                addAdditionalControlLimit( target3, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_0, sigma1 , false);
                addAdditionalControlLimit( target2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false );

                SPCControlLimitRecord target4 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Hughes Upper Limit Rule #16 Violation"); //value, shortdisplaystring, longdisplaystring
                target4.setControlRule( 6, 16, true, chartPosition );

                SPCControlLimitRecord target5 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Hughes Lower Limit Rule #15 Violation"); //value, shortdisplaystring, longdisplaystring
                target5.setControlRule( 6, 15, true, chartPosition );

                addAdditionalControlLimit( target5, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_0, sigma1 , false);
                addAdditionalControlLimit( target4, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false );

            } else //secondary chart
            {
                SPCCalculatedValueRecord secondarycalcvalue = chartData.calculatedValues.get(chartValueIndex);
                SPCControlLimitRecord target4 = parentSPCChartBase.chartData.controlLimitValues.get(3);
                SPCControlLimitRecord lcl4 = parentSPCChartBase.chartData.controlLimitValues.get(4);
                SPCControlLimitRecord ucl4 = parentSPCChartBase.chartData.controlLimitValues.get(5);

                ucl4.setControlRule( 6, 2, true, chartPosition );
                lcl4.setControlLimitText( "" );
                lcl4.setControlRule( 6, 0 );
                lcl4.controlLimitType = 0;
                lcl4.setComparisonOperator(false);
                lcl4.setAlarmMessage("");
                target4.setControlRule(6, 0, true, chartPosition);

                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, secondarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S2", "Secondary Chart: Hughes Upper Limit Rule #4 Violation"); //value, shortdisplaystring, longdisplaystring
                ucl2.setControlRule( 6, 4, true, chartPosition );
                addAdditionalControlLimit(ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2);

                SPCControlLimitRecord ucl3 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1",
                        "Secondary Chart: Hughes Upper Limit Rule #6 Violation");
                ucl3.setControlRule( 6, 6, true, chartPosition );

                addAdditionalControlLimit(ucl3, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2, false);

                SPCControlLimitRecord ucl5 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1",
                        "Secondary Chart: Hughes Upper Limit Rule #8 Violation");
                ucl5.setControlRule( 6, 8, true, chartPosition );

                addAdditionalControlLimit(ucl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2, false);

                SPCControlLimitRecord ucl6 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1",
                        "Secondary Chart: Hughes Upper Limit Rule #10 Violation");
                ucl6.setControlRule( 6, 10, true, chartPosition );

                addAdditionalControlLimit(ucl6, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);

                ////////////
                SPCControlLimitRecord wecl5 = new SPCControlLimitRecord(chartData, secondarycalcvalue, 5,
                        0.0, "TREND", "Secondary Chart: Hughes Decreasing Trend Rule #11 Violation"); //value, shortname, longname
                SPCControlLimitRecord wecl6 = new SPCControlLimitRecord(chartData, secondarycalcvalue, 5,
                        0.0, "TREND", "Secondary Chart: Hughes Increasing Trend Rule #12 Violation"); //value, shortname, longname
                wecl5.setControlRule(6, 11, true, chartPosition);
                wecl6.setControlRule(6, 12, true, chartPosition);
                addAdditionalControlLimit(wecl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);
                addAdditionalControlLimit(wecl6, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);

                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "Target", "Secondary Chart: Hughes Upper Limit Rule #14 Violation");
                target2.setControlRule( 6, 14, true, chartPosition );

                addAdditionalControlLimit(target2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false);

                SPCControlLimitRecord target3 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "Target", "Secondary Chart: Hughes Upper Limit Rule #16 Violation");
                target3.setControlRule( 6, 16, true, chartPosition );

                addAdditionalControlLimit(target3, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false);

            }
        }
    }

    //Gitlow rules (rule set 7)
    public void useGitlowRules(BoolArray ruleflags) {
        // Same pattern with rule set 7.
        useGitlowRules();
        enableNamedRules( 7, ruleflags );
    }

    public void useGitlowRules()
    {
        // Primary: visible 2-sigma (rules 3, 4) and 1-sigma (5, 6) pairs, hidden trend records for
        // 7 and 8, and a hidden target-level pair for 9 and 10. Other slots: visible upper lines
        // for rules 4 and 6 and hidden rules 7, 8 and 10.
        double sigma2 = 2.;
        double sigma1 = 1.;

        SPCControlChartData chartData = parentSPCChartBase.chartData;
        if(chartData != null)
        {
            if (chartPosition == PRIMARY_CHART)
            {
                SPCCalculatedValueRecord primarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                SPCControlLimitRecord target1 = parentSPCChartBase.chartData.controlLimitValues.get(0);
                SPCControlLimitRecord lcl1 = parentSPCChartBase.chartData.controlLimitValues.get(1);
                SPCControlLimitRecord ucl1 = parentSPCChartBase.chartData.controlLimitValues.get(2);

                lcl1.setControlRule( 7, 1, true, chartPosition );
                ucl1.setControlRule( 7, 2, true, chartPosition );
                target1.setControlRule( 7, 0, true, chartPosition );

                //Added control limits
                //////////////////////////////////////////////////////////////////////

                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S2", "Primary Chart: Gitlow Upper Limit Rule #4 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord lcl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S2", "Primary Chart: Gitlow Lower Limit Rule #3 Violation"); //value, shortdisplaystring, longdisplaystring


                lcl2.setControlRule( 7, 3, true, chartPosition );
                ucl2.setControlRule( 7, 4, true, chartPosition );
                //sigma range (+-2sigma - mean)
                addAdditionalControlLimit( lcl2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2 );
                addAdditionalControlLimit( ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2 );

                ///////////////////////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord ucl3 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1", "Primary Chart: Gitlow Upper Limit Rule #6 Violation"); //value, shortdisplaystring, longdisplaystring
                SPCControlLimitRecord lcl3 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S1", "Primary Chart: Gitlow Lower Limit Rule #5 Violation"); //value, shortdisplaystring, longdisplaystring

                lcl3.setControlRule( 7, 5, true, chartPosition );
                ucl3.setControlRule( 7, 6, true, chartPosition );
                addAdditionalControlLimit( lcl3, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1, sigma1 );
                addAdditionalControlLimit( ucl3, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1 );
                ///////////////////////////////////////////////////////////////////////////////////////

                SPCControlLimitRecord wecl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, 5,
                        0.0, "TREND", "Primary Chart: Gitlow Decreasing Trend Rule #7 Violation"); //value, shortname, longname
                SPCControlLimitRecord wecl6 = new SPCControlLimitRecord(chartData, primarycalcvalue, 5,
                        0.0, "TREND", "Primary Chart: Gitlow Increasing Trend Rule #8 Violation"); //value, shortname, longname
                wecl5.setControlRule( 7, 7, true, chartPosition );
                wecl6.setControlRule( 7, 8, true, chartPosition );

                addAdditionalControlLimit( wecl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false );
                addAdditionalControlLimit( wecl6, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);

                // New rules
                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Gitlow Upper Limit Rule #10 Violation"); //value, shortdisplaystring, longdisplaystring
                target2.setControlRule( 7, 10, true, chartPosition );

                SPCControlLimitRecord target3 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Gitlow Lower Limit Rule #9 Violation"); //value, shortdisplaystring, longdisplaystring
                target3.setControlRule( 7, 9, true, chartPosition );

                addAdditionalControlLimit( target3, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_0, sigma1 , false);
                addAdditionalControlLimit( target2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false );
            } else //secondary chart
            {
                SPCControlLimitRecord target4 = parentSPCChartBase.chartData.controlLimitValues.get(3);
                SPCControlLimitRecord lcl4 = parentSPCChartBase.chartData.controlLimitValues.get(4);
                SPCControlLimitRecord ucl4 = parentSPCChartBase.chartData.controlLimitValues.get(5);

                ucl4.setControlRule( 7, 2, true, chartPosition );
                lcl4.setControlLimitText( "" );
                lcl4.setControlRule( 7, 0 );
                lcl4.controlLimitType = 0;
                lcl4.setComparisonOperator(false);
                lcl4.setAlarmMessage("");
                target4.setControlRule(7, 0, true, chartPosition);

                SPCCalculatedValueRecord secondarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                //Added control limits

                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "UCL-S2", "Secondary Chart: Gitlow Upper Limit Rule #4 Violation");
                ucl2.setControlRule(7, 4, true, chartPosition);
                addAdditionalControlLimit(ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2);

                SPCControlLimitRecord ucl3 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1",
                        "Secondary Chart: Gitlow Upper Limit Rule #6 Violation");
                ucl3.setControlRule( 7, 6, true, chartPosition );

                addAdditionalControlLimit(ucl3, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1);

                SPCControlLimitRecord wecl5 = new SPCControlLimitRecord(chartData, secondarycalcvalue, 5,
                        0.0, "TREND", "Secondary Chart: Gitlow Decreasing Trend Rule #7 Violation"); //value, shortname, longname
                SPCControlLimitRecord wecl6 = new SPCControlLimitRecord(chartData, secondarycalcvalue, 5,
                        0.0, "TREND", "Secondary Chart: Gitlow Increasing Trend Rule #8 Violation"); //value, shortname, longname
                wecl5.setControlRule(7, 7, true, chartPosition);
                wecl6.setControlRule(7, 8, true, chartPosition);
                addAdditionalControlLimit(wecl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);
                addAdditionalControlLimit(wecl6, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);

                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "Target", "Secondary Chart: Gitlow Upper Limit Rule #10 Violation");
                target2.setControlRule( 7, 10, true, chartPosition );

                addAdditionalControlLimit(target2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false);
            }
        }
    }



    //Duncan rules (rule set 8)
    public void useDuncanRules(BoolArray ruleflags) {
        // Same pattern with rule set 8.
        useDuncanRules();
        enableNamedRules( 8, ruleflags );
    }

    public void useDuncanRules()
    {
        // Primary: the same visible pairs as useGitlowRules under set 8 plus hidden trend records
        // for rules 7 and 8, with no target-level pair. Other slots: visible upper rules 4 and 6
        // and hidden rules 7 and 8.
        double sigma2 = 2.;
        double sigma1 = 1.;

        SPCControlChartData chartData = parentSPCChartBase.chartData;
        if(chartData != null)
        {
            if (chartPosition == PRIMARY_CHART)
            {
                SPCCalculatedValueRecord primarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                SPCControlLimitRecord target1 = parentSPCChartBase.chartData.controlLimitValues.get(0);
                SPCControlLimitRecord lcl1 = parentSPCChartBase.chartData.controlLimitValues.get(1);
                SPCControlLimitRecord ucl1 = parentSPCChartBase.chartData.controlLimitValues.get(2);

                lcl1.setControlRule( 8, 1, true, chartPosition );
                ucl1.setControlRule( 8, 2, true, chartPosition );
                target1.setControlRule( 8, 0, true, chartPosition );

                //Added control limits
                //////////////////////////////////////////////////////////////////////

                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S2", "Primary Chart: Duncan Upper Limit Rule #4 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord lcl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S2", "Primary Chart: Duncan Lower Limit Rule #3 Violation"); //value, shortdisplaystring, longdisplaystring


                lcl2.setControlRule( 8, 3, true, chartPosition );
                ucl2.setControlRule( 8, 4, true, chartPosition );
                //sigma range (+-2sigma - mean)
                addAdditionalControlLimit( lcl2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2 );
                addAdditionalControlLimit( ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2 );

                ///////////////////////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord ucl3 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1", "Primary Chart: Duncan Upper Limit Rule #6 Violation"); //value, shortdisplaystring, longdisplaystring
                SPCControlLimitRecord lcl3 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S1", "Primary Chart: Duncan Lower Limit Rule #5 Violation"); //value, shortdisplaystring, longdisplaystring

                lcl3.setControlRule( 8, 5, true, chartPosition );
                ucl3.setControlRule( 8, 6, true, chartPosition );
                addAdditionalControlLimit( lcl3, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1, sigma1 );
                addAdditionalControlLimit( ucl3, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1 );
                ///////////////////////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord wecl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, 5,
                        0.0, "TREND", "Primary Chart: Duncan Decreasing Trend Rule #7 Violation"); //value, shortname, longname
                SPCControlLimitRecord wecl6 = new SPCControlLimitRecord(chartData, primarycalcvalue, 5,
                        0.0, "TREND", "Primary Chart: Duncan Increasing Trend Rule #8 Violation"); //value, shortname, longname
                wecl5.setControlRule( 8, 7, true, chartPosition );
                wecl6.setControlRule( 8, 8, true, chartPosition );

                addAdditionalControlLimit( wecl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false );
                addAdditionalControlLimit( wecl6, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);

            } else //secondary chart
            {
                SPCControlLimitRecord target4 = parentSPCChartBase.chartData.controlLimitValues.get(3);
                SPCControlLimitRecord lcl4 = parentSPCChartBase.chartData.controlLimitValues.get(4);
                SPCControlLimitRecord ucl4 = parentSPCChartBase.chartData.controlLimitValues.get(5);

                ucl4.setControlRule( 8, 2, true, chartPosition );
                lcl4.setControlLimitText( "" );
                lcl4.setControlRule( 8, 0 );
                lcl4.controlLimitType = 0;
                lcl4.setComparisonOperator(false);
                lcl4.setAlarmMessage("");
                target4.setControlRule(8, 0, true, chartPosition);

                SPCCalculatedValueRecord secondarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                //Added control limits

                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "UCL-S2", "Secondary Chart: Duncan Upper Limit Rule #4 Violation");
                ucl2.setControlRule(8, 4, true, chartPosition);
                addAdditionalControlLimit(ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2);

                SPCControlLimitRecord ucl3 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1",
                        "Secondary Chart: Duncan Upper Limit Rule #6 Violation");
                ucl3.setControlRule( 8, 6, true, chartPosition );

                addAdditionalControlLimit(ucl3, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1);

                SPCControlLimitRecord wecl5 = new SPCControlLimitRecord(chartData, secondarycalcvalue, 5,
                        0.0, "TREND", "Secondary Chart: Duncan Decreasing Trend Rule #7 Violation"); //value, shortname, longname
                SPCControlLimitRecord wecl6 = new SPCControlLimitRecord(chartData, secondarycalcvalue, 5,
                        0.0, "TREND", "Secondary Chart: Duncan Increasing Trend Rule #8 Violation"); //value, shortname, longname
                wecl5.setControlRule(8, 7, true, chartPosition);
                wecl6.setControlRule(8, 8, true, chartPosition);
                addAdditionalControlLimit(wecl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);
                addAdditionalControlLimit(wecl6, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1, false);
            }

        }
    }

    //Westgard rules (rule set 9)
    public void useWestgardRules(BoolArray ruleflags) {
        // The flags are applied after useWestgardRules has disabled rules 10 to 24, so a true flag
        // re-enables any of them.
        useWestgardRules();
        enableNamedRules( 9, ruleflags );
    }

    public void useWestgardRules()
    {
        // Primary adds visible 2-sigma (rules 3, 4) and 1-sigma (5, 6) pairs, registers hidden
        // records for rules 7 to 24, then turns alarm checking off for rules 10 through 24,
        // leaving rules 0 to 9 active. Other slots add visible upper lines for rules 4 and 6 and a
        // hidden rule 8.
        double sigma2 = 2.;
        double sigma1 = 1.;

        SPCControlChartData chartData = parentSPCChartBase.chartData;
        if(chartData != null)
        {
            if (chartPosition == PRIMARY_CHART)
            {
                SPCCalculatedValueRecord primarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                SPCControlLimitRecord target1 = parentSPCChartBase.chartData.controlLimitValues.get(0);
                SPCControlLimitRecord lcl1 = parentSPCChartBase.chartData.controlLimitValues.get(1);
                SPCControlLimitRecord ucl1 = parentSPCChartBase.chartData.controlLimitValues.get(2);

                lcl1.setControlRule( 9, 1, true, chartPosition );
                ucl1.setControlRule( 9, 2, true, chartPosition );
                target1.setControlRule( 9, 0, true, chartPosition );

                //Added control limits
                //////////////////////////////////////////////////////////////////////

                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S2", "Primary Chart: Westgard Upper Limit Rule #4 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord lcl2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S2", "Primary Chart: Westgard Lower Limit Rule #3 Violation"); //value, shortdisplaystring, longdisplaystring


                lcl2.setControlRule( 9, 3, true, chartPosition );
                ucl2.setControlRule( 9, 4, true, chartPosition );
                //sigma range (+-2sigma - mean)
                addAdditionalControlLimit( lcl2, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2 );
                addAdditionalControlLimit( ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2 );

                ///////////////////////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord ucl3 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1", "Primary Chart: Westgard Upper Limit Rule #6 Violation"); //value, shortdisplaystring, longdisplaystring
                SPCControlLimitRecord lcl3 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S1", "Primary Chart: Westgard Lower Limit Rule #5 Violation"); //value, shortdisplaystring, longdisplaystring

                lcl3.setControlRule( 9, 5, true, chartPosition );
                ucl3.setControlRule( 9, 6, true, chartPosition );
                addAdditionalControlLimit( lcl3, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_1, sigma1 );
                addAdditionalControlLimit( ucl3, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1 );

                ///////////////////////////////////////////////////////////////////////////////////////

                // New rules
                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Westgard Upper Limit Rule #8 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord target3 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Westgard Lower Limit Rule #7 Violation"); //value, shortdisplaystring, longdisplaystring
                target3.setControlRule( 9, 7, true, chartPosition );
                target2.setControlRule( 9, 8, true, chartPosition );
                addAdditionalControlLimit( target3, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_0, sigma1 , false);
                addAdditionalControlLimit( target2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false );

                ///////////////////////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord wecl5 = new SPCControlLimitRecord(chartData, primarycalcvalue, 7,
                        0.0, "ALTERNATING 2-S", "Primary Chart: Westgard Rule #9 Alternating about 2-sigma Violation"); //value, shortname, longname
                SPCControlLimitRecord wecl6 = new SPCControlLimitRecord(chartData, primarycalcvalue, 5,
                        0.0, "TREND", "Primary Chart: Westgard Trend Rule #10 Trending Violation"); //value, shortname, longname


                wecl5.setControlRule( 9, 9, true, chartPosition );
                wecl6.setControlRule( 9, 10, true, chartPosition );

                // Rule 9 is registered under the upper 2-sigma type and the trend rule 10 under
                // the upper target-level type, both hidden.
                addAdditionalControlLimit( wecl5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2 , false);
                addAdditionalControlLimit( wecl6, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false );

                // The alarm message for rule 9 is rebuilt from localised strings after
                // registration, replacing the one given to the constructor, and its alarm-status
                // row text is taken from the r4sAlarmStatus string.
                wecl5.setAlarmMessage(SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.primarychart)
                        +": "+SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.westgard)+" "+
                        SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.rule)+" "+ "#9 "
                        + SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.r2s)+" "+
                        SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.violation));
                wecl5.alarmStatusRowString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.r4sAlarmStatus);

                //////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord ucl7 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S2", "Primary Chart: Westgard Upper Limit Rule #11 Violation"); //value, shortdisplaystring, longdisplaystring
                SPCControlLimitRecord lcl7 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S2", "Primary Chart: Westgard Lower Limit Rule #12 Violation"); //value, shortdisplaystring, longdisplaystring

                lcl7.setControlRule( 9, 11, true, chartPosition );
                ucl7.setControlRule( 9, 12, true, chartPosition );
                addAdditionalControlLimit( lcl7, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2 , false);
                addAdditionalControlLimit( ucl7, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2, false );

                ///////////////////////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord ucl8 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S2", "Primary Chart: Westgard Upper Limit Rule #11 Violation"); //value, shortdisplaystring, longdisplaystring
                SPCControlLimitRecord lcl8 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S2", "Primary Chart: Westgard Lower Limit Rule #12 Violation"); //value, shortdisplaystring, longdisplaystring

                lcl8.setControlRule( 9, 13, true, chartPosition );
                ucl8.setControlRule( 9, 14, true, chartPosition );
                addAdditionalControlLimit( lcl8, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma2 , false);
                addAdditionalControlLimit( ucl8, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2, false );

                ///////////////////////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord ucl9 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S2", "Primary Chart: Westgard Upper Limit Rule #11 Violation"); //value, shortdisplaystring, longdisplaystring
                SPCControlLimitRecord lcl9 = new SPCControlLimitRecord(chartData, primarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "LCL-S2", "Primary Chart: Westgard Lower Limit Rule #12 Violation"); //value, shortdisplaystring, longdisplaystring

                lcl9.setControlRule( 9, 15, true, chartPosition );
                ucl9.setControlRule( 9, 16, true, chartPosition );
                addAdditionalControlLimit( lcl9, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_2, sigma1 , false);
                addAdditionalControlLimit( ucl9, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma1, false );

                //////////////////////////////////////////////////////////////////////
                SPCControlLimitRecord target4 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Westgard Upper Limit Rule #17 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord target5 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Westgard Lower Limit Rule #18 Violation"); //value, shortdisplaystring, longdisplaystring
                target4.setControlRule( 9, 17, true, chartPosition );
                target5.setControlRule( 9, 18, true, chartPosition );
                addAdditionalControlLimit( target4, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_0, sigma1 , false );
                addAdditionalControlLimit( target5, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false );


                SPCControlLimitRecord target6 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Westgard Upper Limit Rule #19 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord target7 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Westgard Lower Limit Rule #20 Violation"); //value, shortdisplaystring, longdisplaystring
                target6.setControlRule( 9, 19, true, chartPosition );
                target7.setControlRule( 9, 20, true, chartPosition );
                addAdditionalControlLimit( target6, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_0, sigma1 , false);
                addAdditionalControlLimit( target7, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false );

                SPCControlLimitRecord target8 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Westgard Upper Limit Rule #21 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord target9 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Westgard Lower Limit Rule #22 Violation"); //value, shortdisplaystring, longdisplaystring
                target8.setControlRule( 9, 21, true, chartPosition );
                target9.setControlRule( 9, 22, true, chartPosition );
                addAdditionalControlLimit( target8, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_0, sigma1 , false);
                addAdditionalControlLimit( target9, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false );

                SPCControlLimitRecord target10 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_LOWER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Westgard Upper Limit Rule #23 Violation"); //value, shortdisplaystring, longdisplaystring

                SPCControlLimitRecord target11 = new SPCControlLimitRecord(chartData, primarycalcvalue,
                        SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "Target",
                        "Primary Chart: Westgard Lower Limit Rule #24 Violation"); //value, shortdisplaystring, longdisplaystring
                target10.setControlRule( 9, 23, true, chartPosition );
                target11.setControlRule( 9, 24, true, chartPosition );
                addAdditionalControlLimit( target10, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT_0, sigma1 , false);
                addAdditionalControlLimit( target11, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false );


                // enableNamedRule acts only while the rule number is below the record count; when
                // all 22 new records here are appended after the three base ones, the vector holds
                // at least 25, which covers rule 24.
                for (int i = 10; i < 25; i++) //disable alarm checking for rules 10 through 24
                {
                    enableNamedRule( 9, i, false );
                }

            } else //secondary chart
            {
                // Non-primary slots, the third chart included, edit records 3 to 5.
                SPCControlLimitRecord target4 = parentSPCChartBase.chartData.controlLimitValues.get(3);
                SPCControlLimitRecord lcl4 = parentSPCChartBase.chartData.controlLimitValues.get(4);
                SPCControlLimitRecord ucl4 = parentSPCChartBase.chartData.controlLimitValues.get(5);

                ucl4.setControlRule( 9, 2, true, chartPosition );
                lcl4.setControlLimitText( "" );
                lcl4.setControlRule( 9, 0 );
                lcl4.controlLimitType = 0;
                lcl4.setComparisonOperator(false);
                lcl4.setAlarmMessage("");
                target4.setControlRule(9, 0, true, chartPosition);

                SPCCalculatedValueRecord secondarycalcvalue = chartData.calculatedValues.get(chartValueIndex);

                //Added control limits

                SPCControlLimitRecord ucl2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT,
                        0.0, "UCL-S2", "Secondary Chart: Westgard Upper Limit Rule #4 Violation");
                ucl2.setControlRule(9, 4, true, chartPosition);
                addAdditionalControlLimit(ucl2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_2, sigma2);

                SPCControlLimitRecord ucl3 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT, 0.0, "UCL-S1",
                        "Secondary Chart: Westgard Upper Limit Rule #6 Violation");
                ucl3.setControlRule( 9, 6, true, chartPosition );

                addAdditionalControlLimit(ucl3, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_1, sigma1);

                SPCControlLimitRecord target2 = new SPCControlLimitRecord(chartData, secondarycalcvalue, SPCChartObjects.SPC_LOWER_CONTROL_LIMIT,
                        0.0, "Target", "Secondary Chart: Westgard Upper Limit Rule #8 Violation");
                target2.setControlRule( 9, 8, true, chartPosition );

                addAdditionalControlLimit(target2, SPCChartObjects.SPC_UPPER_CONTROL_LIMIT_0, sigma1, false);

            }
        }
    }

    /**
     * Read only when a limit is added, so changing it neither hides nor shows lines already added.
     */
    boolean removeDuplicateControlLimitLinesFlag = true;
    public void setRemoveDuplicateControlLimitLinesFlag( boolean value)
    {
        removeDuplicateControlLimitLinesFlag = value;
    }
    public boolean getRemoveDuplicateControlLimitLinesFlag()
    {
        return removeDuplicateControlLimitLinesFlag;
    }

    boolean startSampleIndexingAtZero = true;

    /**
     * Symbol number and size start from SPCControlLimitRecord's defaults; copy transfers them, and
     * here they are otherwise only stored and returned.
     */
    int outOfLimitSymbolNumber = SPCControlLimitRecord.defaultOutOfLimitSymbolNumber;
    public void setOutOfLimitSymbolNumber( int value )
    {
        outOfLimitSymbolNumber = value;
    }
    public int getOutOfLimitSymbolNumber( )
    {
        return outOfLimitSymbolNumber;
    }
    int outOfLimitSymbolSize = SPCControlLimitRecord.defaultOutOfLimitSymbolSize;
    public void setOutOfLimitSymbolSize( int value )
    {
        outOfLimitSymbolSize = value;
    }
    public int getOutOfLimitSymbolSize( )
    {
        return outOfLimitSymbolSize;
    }

    /**
     * Step mode given to each new item by addControlLimit; the setter also pushes it to existing
     * items. setControlLineMode sets items to 2 without changing this field, so the field and the
     * items can differ afterwards.
     */
    int linePlotStepMode = 2;
    public void setLinePlotStepMode(int value)
    {
        linePlotStepMode = value;
        for(int i=0; i < controlLimitData.size(); i++)
        {
            SPCControlPlotObjectData controllimititem = getControlLimitData(i);
            controllimititem.plotLineStepMode = linePlotStepMode;
        }
    }

    public int getLinePlotStepMode()
    {
        return linePlotStepMode;
    }
}
