package com.altavia.spcchartjava;

import com.altavia.chart2djava.BoolArray;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartConstants;
import com.altavia.chart2djava.ChartLabel;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.EventCoordinates;
import com.altavia.chart2djava.IntArray;
import com.altavia.chart2djava.Locator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.Timer;

/**
 * Base for the SPC chart types. It holds the layout fractions, the data table with its row
 * toggles, up to three chart objects and the horizontal scrollbar.
 */
public class SPCChartBase extends ChartView implements AdjustmentListener {
    /**
     * Keep this value fixed so that instances serialized earlier still deserialize.
     */
    static final long serialVersionUID = -1295648514598840515L;

    /**
     * initDLLList reads this during class loading, so only a value set by this initializer reaches
     * it. Assigning it later has no effect on that call.
     */
    protected static boolean trialVersion = false;

    //input string labels
    public final static int INPUT_STRINGS_OPTION = 0;
    
    //time labels
    public final static int TIME_VALUES_OPTION = 1;

    //category data
    public final static int CATEGORY_VALUES_OPTION = 2;

    //calculated data
    public final static int CALCULATED_VALUES_OPTION = 3;

    //process capability data
    public final static int PROCESS_CAPABILITY_VALUES_OPTION = 4;

    //total number of samples data
    public final static int TOTAL_SAMPLES_VALUES_OPTION = 5;

    //alarm status data
    public final static int ALARM_STATUS_VALUES_OPTION = 6;

    //notes
    public final static int NOTES_OPTION = 7;
    
    //entire table toggle label
    public final static int ENTIRE_TABLE_OPTION = 8;
    
    //primary chart toggle label
    public final static int PRIMARY_CHART_OPTION = 9;
    
    //secondary chart toggle label
    public final static int SECONDARY_CHART_OPTION = 10;
    
    //third chart toggle label
    public final static int THIRD_CHART_OPTION = 11;
    
    //zoom setting toggle label
    public final static int ZOOM_OPTION = 12;

    //Default chart font string
    static String defaultChartFontString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.chartFont);

    //SPC data collection
    SPCControlChartData chartData = null;
    //SPC table object
    SPCGeneralizedTableDisplay chartTable = new SPCGeneralizedTableDisplay();
    //SPC primary chart object
    SPCChartObjects primaryChart = null;
    //SPC secondary chart object
    SPCChartObjects secondaryChart = null;
    //SPC tertiary chart object
    SPCChartObjects thirdChart = null;

    //position of graph plot area relative to the left canvas edge
    double graphStartPosX = 0.12;

    //position of graph plot area relative to the right canvas edge
    double graphStopPosX = 0.9;

    //position of table plot area relative to the top canvas edge
    double tableStartPosY = 0.0;

    //start position of first graph plot area
    double graphStartPosY1 = 0.465;

    //stop position of first graph plot area
    double graphStopPosY1 = 0.7;

    //start position of second graph plot area
    double graphStartPosY2 = 0.75;

    //stop position of second graph plot area
    double graphStopPosY2 = 0.95;

    //start position of third graph plot area
    double graphStartPosY3 = 0.75;

    //stop position of third graph plot area
    double graphStopPosY3 = 0.95;

    //amount of vertical space to allocate between bottom of table area and top of graph area
    double graphTopTableOffset = 0.04;

    //position of the bottom of the graph
    double graphBottomPos = 0.875;

    //adjusted position of the bottom of the graph
    double adjGraphBottomPos = 0.875;

    //position of the bottom of the graph when the scrollbar is present
    double scrollBarGraphBottomPos = 0.925;

    //position of the bottom of the graph when zoom toggle button is present
    double zoomGraphBottomPos = 0.825;
            
    //position of the bottom of the graph before zooming
    double preZoomGraphBottomPos = 0.95;

    //position of the bottom of the zoom controller
    double zoomBottomPos = 0.955;

    //position of the top of the zoom controller
    double zoomTopPos = 0.91;

    //amount of vertical space to allocate between graphs
    double interGraphMargin = 0.075;

    //margin below the bottom labels
    double bottomLabelMargin = 0.0;

    //position of the scrollbar relative to the bottom
    double scrollBarBottomPosition = 0.995;

    //height of scrollbar in pixels
    int scrollBarPixelHeight = 15;

    //set to true to enable tool tips on the data table items
    boolean enableDataToolTip = true;

    //set to true to enable display of alarm status values in the data table
    boolean enableAlarmStatusValues = true;
    //save value
    boolean saveEnableAlarmStatusValues = true;
    
    //set to true to enable tool tips on the notes row
    boolean enableNotesToolTip = true;

    //set to true to enable tool tips on the alarm status row
    boolean enableAlarmStatusToolTip = true;

    //set to true to enable display of input strings in the data table
    boolean enableInputStringsDisplay = true;
    //save value
    boolean saveEnableInputStringsDisplay = true;

    //set to true to enable display of category values in the data table
    boolean enableCategoryValues = true;
    //save value
    boolean saveEnableCategoryValues = true;

    //set to true to enable display of total number of samples per category values in the data table
    boolean enableTotalSamplesValues = true;
    //save value
    boolean saveEnableTotalSamplesValues = true;

    //set to true to enable display of time values in the data table
    boolean enableTimeValues = true;
    //save value
    boolean saveEnableTimeValues = true;

    //set to true to enable display of calculated values in the data table
    boolean enableCalculatedValues = true;
    //save value
    boolean saveEnableCalculatedValues = true;

    //set to true to enable display of process capability values in the data table
    boolean enableProcessCapabilityValues = true;
    //save value
    boolean saveEnableProcessCapabilityValues = true;

    //set to true to enable display of notes in the data table
    boolean enableNotes = true;
    //save value
    boolean saveEnableNotes = true;

    //save values for primary, secondary and tertiary charts
    boolean saveEnablePrimaryChart = true;
    boolean saveEnableSecondaryChart = true;
    boolean saveEnableThirdChart = true;
    
    //header strings level
    int headerStringsLevel = 2;

    //the type of SPC chart
    int spcChartType = 1;

    //set once the chart has been initialized
    boolean chartInitialized = false;

    //enable horizontal scrollbar
    boolean enableScrollBar = false;

    //internal variable for enable horizontal scrollbar
    boolean adjEnableScrollBar = false;

    //horizontal scrollbar
    private JScrollBar hScrollBar1 = new JScrollBar();

    //timer firing every 200 ms
    Timer timer1 = new Timer(200, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // A javax.swing.Timer fires on the Swing event thread, so timer1_Tick runs there every
            // 200 ms while the timer is running.
            SPCChartBase.this.timer1_Tick();
        }
    });

    //current position of the horizontal scrollbar
    int scrollbarPos = 0;

    boolean scrollbarEventEnable = true;

    double lastScrollbarValue = -1.0;

    int rescaleOnUpdatePosition = 1;

    boolean scrollbarMoveFlag = false;

    int maxTableWidth = 20;

    //default control limit sigma value
    double defaultControlLimitSigma = 3.0;

    //mode for autoscaling the x axis
    int xScaleMode = 5;

    //set to true for first update of control data
    boolean firstUpdate = true;

    /**
     * Runs once when the class is loaded. Static initializers run in text order, so initDLLList
     * sees trialVersion with the value given above. Moving this line above that declaration would
     * make it read the default false.
     */
    protected static boolean initDllListFlag = initDLLList();

    private static boolean initDLLList() {
        // The class source is registered only when trialVersion is true; otherwise this just
        // returns true.
        if (trialVersion) {
            File DLLFile = Locator.getClassSource(SPCChartBase.class);
            ChartView.addDLL(DLLFile);
        }
        return true;
    }

    //SPC state strings
    static String highAlarmStatusString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.highAlarmStatus);
    static String lowAlarmStatusString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.lowAlarmStatus);
    static String supplementalAlarmStatusString = "S";
    static String primaryChartStatusString = "";
    static String secondaryChartStatusString = "";
    static String thirdChartStatusString = "";

    //default method for highlighting alarms in the table
    int tableAlarmEmphasisMode = 0;

    //default method for highlighting alarms (out of control points) in the chart symbols
    int chartAlarmEmphasisMode = 0;

    //storage for background color values
    int oldBGMode = 0;
    Color oldBgColor1 = ChartColors.WHITE;
    Color oldBgColor2 = ChartColors.WHITE;

    //constants for alarmEmphasisMode parameter
    public final static int ALARM_NO_HIGHLIGHT_SYMBOL = 0;
    public final static int ALARM_HIGHLIGHT_SYMBOL = 1;
    public final static int ALARM_HIGHLIGHT_NONE = 0;
    public final static int ALARM_HIGHLIGHT_TEXT = 1;
    public final static int ALARM_HIGHLIGHT_BAR = 2;
    public final static int ALARM_HIGHLIGHT_OUTLINE = 3;

    //enable plot table toggle row values
    boolean enableTableRowToggles = false;

    //enable plot chart toggle values
    boolean enableChartToggles = true;

    //enable zoom toggle values
    boolean enableZoomToggles = true;

    //enable display option toggle string
    boolean enableDisplayOptionToggles = true;

    ToggleTextButton enableInputStringsToggle = new ToggleTextButton();
    ToggleTextButton enableTimeValuesToggle = new ToggleTextButton();
    ToggleTextButton enableCategoryValuesToggle = new ToggleTextButton();
    ToggleTextButton enableCalculatedValuesToggle = new ToggleTextButton();
    ToggleTextButton enableProcessCapabilityToggle = new ToggleTextButton();
    ToggleTextButton enableTotalSamplesValuesToggle = new ToggleTextButton();
    ToggleTextButton enableAlarmsValuesToggle = new ToggleTextButton();
    /**
     * One slot for each table option constant, 0 through 12, filled by initTableItemPositions.
     */
    ChartLabel[] tableTemplates = new ChartLabel[13];
    ChartLabel defaultToggleTemplate = null;
    ToggleTextButton enableNotesToggle = new ToggleTextButton();
    ToggleTextButton enableEntireTableToggle = new ToggleTextButton();
    ToggleTextButton enablePrimaryChartToggle = new ToggleTextButton();
    ToggleTextButton enableSecondaryChartToggle = new ToggleTextButton();
    ToggleTextButton enableThirdChartToggle = new ToggleTextButton();
    ToggleTextButton enableZoomToggle = new ToggleTextButton();
    boolean enableZoom = false;
    SPCChartZoom zoomController = null;
    boolean enableEntireTable = true;

    //the number of simultaneous charts
    int spcChartNumberOfCharts = 2;

    //resize the controls
    boolean resizeControls = true;

    //default size of buttons and toggle buttons
    Dimension defaultControlButtonSize = new Dimension(15, 15);

    //button color
    static Color defaultButtonColor = ChartColors.LIGHTSKYBLUE;
    /**
     * Every instance starts with the shared static color. Color objects are immutable, so sharing
     * one needs no copy.
     */
    Color buttonColor = defaultButtonColor;

    //button color selected
    Color buttonSelectedColor = ChartColors.ALICEBLUE;

    boolean controlsInitialized = false;

    boolean eventHandlerInitFlag = false;

    int chartCntr = 0;

    //current position of table and chart
    double currentChartPosition = 0.0;
    
    //when one chart is displayed, this is the portion of the window taken by area below the table
    double chartHeightNorm = 0.2;

    //storage for the previous scrollbar position
    int previousScrollbarPosition = 0;

    //label mode for the x axis
    int xAxisStringLabelMode = 0;

    //rule for displaying x axis ticks
    ChartConstants.TICK_RULE xAxisTickMode = ChartConstants.TICK_RULE.MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT;

    //rotation of the x axis tick labels
    int xAxisLabelRotation = 0;
    
    //custom date/time format string
    String xAxisCustomDateTimeFormatString = "";
    
    //label mode for overlapping labels
    int xAxisOverlapLabelMode = 1;
    
    //flag for the append mode for crossover labels
    int secondLineAppendMode = 1;
    
    //number of units of scrollbar maxvalue to add to the current largest value on the x-axis
    //default added maximum value is 0
    int hScrollBarMaxValueAdjust = 0;
    
    //column level chart start position with respect to the left side of table column defined by 0.0 to 1.0
    double columnStartXPos = 0.0;
    
    //column level chart start position with respect to the top of table column defined by 0.0 to 1.0
    double columnStartYPos = 0.0;
    
    //column level chart end position with respect to the right side of table column defined by 0.0 to 1.0
    double columnEndXPos = 1.0;
    
    //column level chart end position with respect to the bottom of table column defined by 0.0 to 1.0
    double columnEndYPos = 1.0;
    
    //add tooltip display after updates if there are alarm conditions
    boolean enableColumnAlarmToolTip = true;

    //display option state values
    IntArray displayOptionState = new IntArray();

    /**
     *Copies the properties of another SPCChartBase object into this one.
     *@param source another SPCChartBase object to copy properties from
     */
    public void copy(SPCChartBase source) {
        // A null source leaves this object unchanged.
        if (source != null) {
            // The base ChartView properties are copied first, then the layout and display settings
            // of this class.
            super.copy(source);
            // chartData, the chart objects and the toggle buttons are not copied; the copy keeps
            // its own.
            this.graphStartPosX = source.graphStartPosX;
            this.graphStopPosX = source.graphStopPosX;
            this.graphStartPosY1 = source.graphStartPosY1;
            this.graphStopPosY1 = source.graphStopPosY1;
            this.graphStartPosY2 = source.graphStartPosY2;
            this.graphStopPosY2 = source.graphStopPosY2;
            this.graphStartPosY3 = source.graphStartPosY3;
            this.graphStopPosY3 = source.graphStopPosY3;
            this.graphTopTableOffset = source.graphTopTableOffset;
            this.graphBottomPos = source.graphBottomPos;
            this.adjGraphBottomPos = source.adjGraphBottomPos;
            this.interGraphMargin = source.interGraphMargin;
            this.bottomLabelMargin = source.bottomLabelMargin;
            this.scrollBarBottomPosition = source.scrollBarBottomPosition;
            this.scrollBarPixelHeight = source.scrollBarPixelHeight;
            this.enableDataToolTip = source.enableDataToolTip;
            this.enableNotesToolTip = source.enableNotesToolTip;
            this.enableAlarmStatusToolTip = source.enableAlarmStatusToolTip;
            this.enableInputStringsDisplay = source.enableInputStringsDisplay;
            this.enableCategoryValues = source.enableCategoryValues;
            this.enableTotalSamplesValues = source.enableTotalSamplesValues;
            this.enableTimeValues = source.enableTimeValues;
            this.enableCalculatedValues = source.enableCalculatedValues;
            this.enableProcessCapabilityValues = source.enableProcessCapabilityValues;
            this.enableAlarmStatusValues = source.enableAlarmStatusValues;
            this.enableNotes = source.enableNotes;
            this.headerStringsLevel = source.headerStringsLevel;
            this.spcChartType = source.spcChartType;
            // Not copied from the source, so the copy runs its own initialization instead of
            // assuming it is already built.
            this.chartInitialized = false;
            this.enableScrollBar = source.enableScrollBar;
            this.adjEnableScrollBar = source.adjEnableScrollBar;
            
            // Each chart gets its own scrollbar. A Swing component can have only one parent, so
            // the source's scrollbar cannot be shared.
            this.hScrollBar1 = new JScrollBar();
            this.scrollbarPos = source.scrollbarPos;
            this.defaultControlLimitSigma = source.defaultControlLimitSigma;

            this.tableAlarmEmphasisMode = source.tableAlarmEmphasisMode;
            this.chartAlarmEmphasisMode = source.chartAlarmEmphasisMode;
            this.oldBGMode = source.oldBGMode;
            this.oldBgColor1 = source.oldBgColor1;
            this.oldBgColor2 = source.oldBgColor2;

            this.xScaleMode = source.xScaleMode;
            this.xAxisStringLabelMode = source.xAxisStringLabelMode;
            this.xAxisTickMode = source.xAxisTickMode;
            this.xAxisLabelRotation = source.xAxisLabelRotation;
            this.xAxisOverlapLabelMode = source.xAxisOverlapLabelMode;
            this.hScrollBarMaxValueAdjust = source.hScrollBarMaxValueAdjust;
            this.xAxisCustomDateTimeFormatString = source.xAxisCustomDateTimeFormatString;
        }
    }

    /**
     *initializes all the spc chart data object
    */
    public void resetSPCChartData() {
        // chartData is null until initSPCChartBase runs. Calling this after only the no-argument
        // constructor dereferences null.
        chartData.resetSPCChartData();
    }

    /**
    * Sets the chart x axis label mode.
    * @param chartobjects the chart object to access
     *@param mode the axis label mode
    */
    void setEventAxisLabelMode(SPCChartObjects chartobjects, int mode) {
        // A null chart object is ignored.
        if (chartobjects != null) {
            switch (mode) {
                // Modes 0, 1 and any unknown value behave the same. They use label mode 2, the
                // configured tick rule and the crossover append mode.
                case 0:
                    chartobjects.xEventAxisLab.setEventLabelMode(2);
                    chartobjects.xEventAxis.setTickRule(xAxisTickMode);
                    chartobjects.xEventAxisLab.setCrossoverAppendMode(secondLineAppendMode);
                    break;
                case 1:
                    chartobjects.xEventAxisLab.setEventLabelMode(2);
                    chartobjects.xEventAxis.setTickRule(xAxisTickMode);
                    chartobjects.xEventAxisLab.setCrossoverAppendMode(secondLineAppendMode);
                    break;
                // Modes 2 and 3 always use MAJOREVENT ticks and ignore xAxisTickMode and
                // secondLineAppendMode.
                case 2:
                    chartobjects.xEventAxisLab.setEventLabelMode(4);
                    chartobjects.xEventAxis.setTickRule(ChartConstants.TICK_RULE.MAJOREVENT);
                    break;
                case 3:
                    chartobjects.xEventAxisLab.setEventLabelMode(5);
                    chartobjects.xEventAxis.setTickRule(ChartConstants.TICK_RULE.MAJOREVENT);
                    break;
                default:
                    chartobjects.xEventAxisLab.setEventLabelMode(2);
                    chartobjects.xEventAxis.setTickRule(xAxisTickMode);
                    chartobjects.xEventAxisLab.setCrossoverAppendMode(secondLineAppendMode);
                    break;
            }
        }
    }

    /**
     * initializes the graph objects to default values
     *@param chartobjects the graph object data
     */
    void initGraphDefaults(SPCChartObjects chartobjects) {
        // Clamps the position to 0, 1 or 2. Any value other than 0 or 1, such as 5 or -1, is
        // stored as 2.
        int chartpos = chartobjects.getChartPosition();

        if (chartpos == 0) {
            chartobjects.chartPosition = 0;
        } else if (chartpos == 1) {
            chartobjects.chartPosition = 1;
        } else {
            chartobjects.chartPosition = 2;
        }

        // The chart starts on event coordinates. The backgrounds and plots below are built on this
        // transform, so it must be assigned first.
        chartobjects.pPhysTransform1 = chartobjects.pEventTransform1;

        //start by default with the event chart
        chartobjects.xAxis = chartobjects.xEventAxis;
        chartobjects.xAxisLab = chartobjects.xEventAxisLab;

        setEventAxisLabelMode(chartobjects, xAxisStringLabelMode);

        chartobjects.graphBackground.initBackground(chartobjects.pPhysTransform1, 0, chartobjects.defaultGraphBackgroundColor);
        chartobjects.plotBackground.initBackground(chartobjects.pPhysTransform1, 1, chartobjects.defaultPlotBackgroundColor);

        //default bar width
        double barwidth = 0.7;

        // The dataset must be chosen before the plot is constructed, because the constructor
        // receives it.
        chartobjects.processVariableData.plotSimpleDataset = chartobjects.processVariableData.plotEventSimpleDataset;
        chartobjects.processVariableData.spcPlotObj = new SimpleMultiPlot(chartobjects.pPhysTransform1, chartobjects.processVariableData.plotSimpleDataset,
            chartobjects.processVariableData.plotSymbol, chartobjects.processVariableData.plotLineAttrib, chartobjects.processVariableData.plotSymbolAttrib, barwidth);
        chartobjects.processVariableData.spcPlotObj.setFastClipMode(0);

        // The second process variable plot is built only when enabled. It shares the same
        // transform and is drawn with unfilled symbols.
        if (chartobjects.enableProcessVariableData2) {
            chartobjects.processVariableData2.plotSimpleDataset = chartobjects.processVariableData2.plotEventSimpleDataset;
            chartobjects.processVariableData2.spcPlotObj = new SimpleMultiPlot(chartobjects.pPhysTransform1, chartobjects.processVariableData2.plotSimpleDataset,
                chartobjects.processVariableData2.plotSymbol, chartobjects.processVariableData2.plotLineAttrib, chartobjects.processVariableData2.plotSymbolAttrib, barwidth);
            chartobjects.processVariableData2.spcPlotObj.getSymbolAttributes().setFillFlag(false);
            chartobjects.processVariableData2.spcPlotObj.setFastClipMode(0);

        }
    }
    
    /**
     * initializes the table item positions
    */
   void initTableItemPositions() {
        // Resets every slot to its default template first. A row that was hidden and is now
        // enabled then gets its real template back.
        tableTemplates[0] = chartTable.stringItemTemplate;
        tableTemplates[1] = chartTable.timeItemTemplate;
        tableTemplates[2] = chartTable.sampleItemTemplate;
        tableTemplates[3] = chartTable.calculatedItemTemplate;
        tableTemplates[4] = chartTable.processCapabilityItemTemplate;
        tableTemplates[5] = chartTable.sampleItemTemplate;
        tableTemplates[6] = chartTable.stringItemTemplate;
        tableTemplates[7] = chartTable.stringItemTemplate;
        tableTemplates[8] = chartTable.stringItemTemplate;
        tableTemplates[9] = chartTable.stringItemTemplate;
        tableTemplates[10] = chartTable.stringItemTemplate;
        tableTemplates[11] = chartTable.stringItemTemplate;
        tableTemplates[12] = chartTable.stringItemTemplate;
            
        // The clone is made only once and then reused on every later call. Because it is a copy,
        // disabling it leaves stringItemTemplate and the visible rows unchanged.
        if(defaultToggleTemplate==null){
            defaultToggleTemplate= (ChartLabel)chartTable.stringItemTemplate.clone();
            tableTemplates[8]=defaultToggleTemplate;
            defaultToggleTemplate.setChartObjEnable(2);
       }

        //disable any data regions that are not visible
        if (!enableInputStringsDisplay) {
            // Every hidden row points at the same disabled template, so a change to
            // defaultToggleTemplate affects all hidden rows at once.
            tableTemplates[0] = defaultToggleTemplate;
        }

        if (!enableTimeValues) {
            tableTemplates[1] = defaultToggleTemplate;
        }

        if (!enableCategoryValues) {
            tableTemplates[2] = defaultToggleTemplate;
        }

        if (!enableCalculatedValues) {
            tableTemplates[3] = defaultToggleTemplate;
        }

        if (!enableProcessCapabilityValues) {
            tableTemplates[4] = defaultToggleTemplate;
        }

        if (!enableTotalSamplesValues) {
            tableTemplates[5] = defaultToggleTemplate;
        }

        if (!enableNotes) {
            tableTemplates[6] = defaultToggleTemplate;
        }

        if (!enableEntireTable) {
            tableTemplates[7] = defaultToggleTemplate;
        }

        // Needs primaryChart and secondaryChart to be non-null, so this method must run after the
        // chart objects are created in initBaseDefaults.
        if (!primaryChart.displayChart) {
            tableTemplates[9] = defaultToggleTemplate;
        }

        if (!secondaryChart.displayChart) {
            tableTemplates[10] = defaultToggleTemplate;

        }
        if (!enableZoom) {
            tableTemplates[12] = defaultToggleTemplate;
        }

    }

    /**
     *Initializes the base object structures.
     */
    void initBaseDefaults() {

        // This is a static field, so every init resets the autoscale start for all
        // EventCoordinates users, not just this chart.
        EventCoordinates.staticAutoScaleStartingValue = 0.0;

        hScrollBar1.setEnabled(enableScrollBar);
        hScrollBar1.setVisible(enableScrollBar);

        // Chart objects are created once with positions 0, 1 and 2. Later calls reinitialize them
        // so outside references remain valid.
        if (primaryChart == null) {
            primaryChart = new SPCChartObjects(this, 0);
        } else {
            primaryChart.initSPCChartObjects();    
        }
        
        if (secondaryChart == null) {
            secondaryChart = new SPCChartObjects(this, 1);
        } else {
            secondaryChart.initSPCChartObjects();
        }

        if (thirdChart == null) {
               thirdChart = new SPCChartObjects(this, 2);
           }
           else {
               thirdChart.initSPCChartObjects();
       }

        // Moves the table down one text row to leave space for the display option toggle row.
        if (enableDisplayOptionToggles) {
            tableStartPosY = chartTable.textRowSpacing;
        }

        if (!eventHandlerInitFlag) {
            eventHandlerInitFlag = true;
        }
        initGraphDefaults(primaryChart);
        initGraphDefaults(secondaryChart);
        initGraphDefaults(thirdChart);

        // Must come after the three chart objects exist, because initTableItemPositions reads
        // their displayChart flags.
        initTableItemPositions();

    }

    /**
     *Creates a new SPCChartBase object and initializes its data structures
     *but it does not set up the chart data structures.
     */
    public SPCChartBase() {
        // Builds the chart objects and table but leaves chartData null. initSPCChartBase must be
        // called before any data operation.
        super();
        initializeComponent();
        initBaseDefaults();
    }

    /**
     *Initialize the SPC chart object with a chart type, the number of categories,
     * the number of samples per subgroup, the number of data points in view
     * and the time increment between data points.
     *@param charttype the type of SPC chart
     *@param numcategories  the number of categories
     *@param numsamplespersubgroup the number of samples within a category
     *@param numdatapointsinview the number of data points in view at any one time
     *@param timeincrementminutes the default number of minutes between data points
     */
    public void initSPCChartBase(int charttype, int numcategories, int numsamplespersubgroup, int numdatapointsinview, double timeincrementminutes) {
        spcChartType = charttype;
        //create chart data collection object
        chartData = new SPCControlChartData(spcChartType, numcategories, numdatapointsinview, numsamplespersubgroup, timeincrementminutes);

        // Runs again after chartData is replaced. The existing chart objects are reinitialized in
        // place rather than recreated, so references to them stay valid.
        initBaseDefaults();

        // Only the primary and secondary charts get optional objects here. The third chart gets
        // them only for chart type 16.
        initOptionalChartObjects(primaryChart);
        initOptionalChartObjects(secondaryChart);

        // Runs after initOptionalChartObjects so that primaryChart is fully set up before its rule
        // set is replaced.
        if (charttype == 8)
        {
            setModifiedWestgardRules();
        }

        //this chart type also uses the third chart
        if (charttype == 16)
        {
            initOptionalChartObjects(thirdChart);
        }
        // Re-initializing returns any active zoom to the unpressed state.
        if(zoomController!=null)
            zoomController.zoomButtonPressed(false);
    }

    /**
     *Creates a new SPCChartBase object with a chart type, the number of categories,
     *the number of samples per subgroup, the number of data points in view, and the
     *default time value between data points.
     *@param charttpe the type of SPC chart
     *@param numcategories the number of categories
     *@param numsamplespersubgroup the number of samples within a category
     *@param numdatapointsinview the number of data points in view at any one time
     *@param timeincrementminutes the default number of minutes between data points
     */
    public SPCChartBase(int charttpe, int numcategories, int numsamplespersubgroup, int numdatapointsinview, int timeincrementminutes) {
        super();
        initializeComponent();

        // The int minutes value widens to the double parameter of initSPCChartBase.
        initSPCChartBase(charttpe, numcategories, numsamplespersubgroup, numdatapointsinview, timeincrementminutes);

    }

    /**
    * Creates a SPCChartBase object in the supplied parent panel and associates
    * the chart with the supplied position rectangle coordinates.
    * @param positionRect the position of the chart relative to the panel
     *@param parent the parent panel
    *@param charttpe the type of SPC chart
    *@param numcategories the number of categories
     *@param numsamplespersubgroup the number of samples within a category
    *@param numdatapointsinview the number of data points in view at any one time
    *@param timeincrementminutes the default number of minutes between data points
    */
    public SPCChartBase(Rectangle positionRect, JPanel parent, int charttpe, int numcategories, int numsamplespersubgroup, int numdatapointsinview, int timeincrementminutes) {
            // Same setup as the constructor without a panel, but placed in the given parent at
            // positionRect.
            super(positionRect, parent);
            initializeComponent();
            initSPCChartBase(charttpe, numcategories, numsamplespersubgroup, numdatapointsinview, timeincrementminutes);

    }

    void setModifiedWestgardRules(){
        // Starts from the flag array for rule set 9 and switches individual rules on or off before
        // the set is applied.
        BoolArray flags = primaryChart.getInitializedRuleBoolArray(9, true);    
        //turn off any rules that don't need to be created
        flags.setElement(23, false);
        flags.setElement(24, false);
        flags.setElement(21, false);
        flags.setElement(22, false);
        flags.setElement(19, false);
        flags.setElement(20, false);
        
        flags.setElement(19, false);
        flags.setElement(20, false);
        flags.setElement(17, false);
        flags.setElement(18, false);
        flags.setElement(15, false);
        flags.setElement(16, false);
        
        flags.setElement(13, false);
        flags.setElement(14, false);
        
        // Rules 11 and 12 are set on explicitly, so they stay active whatever the initial array
        // holds.
        flags.setElement(11, true);
        flags.setElement(12, true);
        
        flags.setElement(10, false);
    
        //apply the modified Westgard rule set with these flags
         primaryChart.useNamedRuleSet(9, flags);

    }
}
