package com.altavia.spcchartjava;

import com.altavia.chart2djava.BoolArray;
import com.altavia.chart2djava.CartesianCoordinates;
import com.altavia.chart2djava.ChartAttribute;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartConstants;
import com.altavia.chart2djava.ChartEvent;
import com.altavia.chart2djava.ChartLabel;
import com.altavia.chart2djava.ChartPoint2D;
import com.altavia.chart2djava.ChartRectangle2D;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.ChartText;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.DoubleArray2D;
import com.altavia.chart2djava.EventCoordinates;
import com.altavia.chart2djava.EventSimpleDataset;
import com.altavia.chart2djava.IntArray;
import com.altavia.chart2djava.Locator;
import com.altavia.chart2djava.NumericLabel;
import com.altavia.chart2djava.PhysicalCoordinates;
import com.altavia.chart2djava.SimpleDataset;
import com.altavia.chart2djava.StringLabel;
import com.altavia.chart2djava.TickMark;
import com.altavia.chart2djava.TimeArray;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.Timer;

/**
 * Base for the SPC chart types. It holds the layout fractions, the data table with its row
 * toggles, up to three chart objects and the horizontal scrollbar.
 * <p>All option methods share one id scheme: 0 to 7 are table rows (input strings, time, category,
 * calculated, process capability, total samples, alarm status, notes), 8 is the entire table, 9 to
 * 11 are the primary, secondary and third charts, and 12 is zoom.
 * @see SPCChartObjects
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
	// Acquire the default display font for the chart. This can be changed by assigning a new
	// font name to the static string variable
    static String defaultChartFontString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.chartFont);

    //SPC data collection
	// spc data reference
    /**  The control chart data displayed by this chart.
     * @see SPCControlChartData
     */
	/**
	 * These start null until assigned. Several methods below dereference chartData and the chart
	 * objects without checks, so they must be set before those methods run.
	 */
    SPCControlChartData chartData = null;
    //SPC table object
    /**  The graphical representation of the control chart table.
     * @see SPCGeneralizedTableDisplay 
     */
    /**
     * Created together with the instance, unlike the chart objects around it, which start null.
     */
    SPCGeneralizedTableDisplay chartTable = new SPCGeneralizedTableDisplay();
    //SPC primary chart object
	// holds the primary chart to display
    /**  Chart objects for the first/primary/top xy chart.
     * @see SPCChartObjects 
     */
    SPCChartObjects primaryChart = null;
    //SPC secondary chart object
    /**  Chart objects for the second/middle xy chart.
     * @see SPCChartObjects 
     */
    SPCChartObjects secondaryChart = null;
    //SPC tertiary chart object
    /**  Chart objects for the third/lowest xy chart.
     * @see SPCChartObjects 
     */
    SPCChartObjects thirdChart = null;

    //position of graph plot area relative to the left canvas edge
    // start x position of graph area
	/**
	 * X position where per-sample table columns start; it also bounds the histogram's right side.
	 */
    /**  Geometry position parameters for graph charting area within panel ( 0 -> 1 )*/
	// Geometric location (in device independent coordinates with left, top corner as 0,0
	// and bottom right as 1,1) of the primary and other charts on the view.
    double graphStartPosX = 0.12;

    //position of graph plot area relative to the right canvas edge
    // end x position of graph area
    double graphStopPosX = 0.9;

    //position of table plot area relative to the top canvas edge
    // may get redefined as the string toggles 
    //   get added to the graph  
    double tableStartPosY = 0.0;

    //start position of first graph plot area
    /**  Geometry position parameters for graph charting area within panel ( 0 -> 1 )*/
    double graphStartPosY1 = 0.465;

    //stop position of first graph plot area
    double graphStopPosY1 = 0.7;

    //start position of second graph plot area
    /**  Geometry position parameters for graph charting area within panel ( 0 -> 1 )*/
    double graphStartPosY2 = 0.75;

    //stop position of second graph plot area
    double graphStopPosY2 = 0.95;

    //start position of third graph plot area
    /**  Geometry position parameters for graph charting area within panel ( 0 -> 1 )*/
    double graphStartPosY3 = 0.75;

    //stop position of third graph plot area
    double graphStopPosY3 = 0.95;

    //amount of vertical space to allocate between bottom of table area and top of graph area
    /**  Top of the graph area is set at normalized distance relative to the sub-table area. Expressed in normalized dimensions ( 0 -> 1, scales with panel size )
     */
    double graphTopTableOffset = 0.04;

    //position of the bottom of the graph
    double graphBottomPos = 0.875;

    //adjusted position of the bottom of the graph
    /**  The bottom  of the grap area is set at normalized distance relative to the total panel height. Expressed in normalized dimensions ( 0 -> 1, scales with panel size )
     */
    // graph bottom position used by the initialization functions;  graphBottomPos is the default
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
    /**  The margin between the graph areas. Expressed in normalized dimensions ( 0 -> 1, scales with panel size )
     */
    double interGraphMargin = 0.075;

    //margin below the bottom labels
    /**  Margin reserved below the last chart in the series. Expressed in normalized dimensions ( 0 -> 1, scales with panel size )
     */
    // default - no space reserved
    double bottomLabelMargin = 0.0;

    //position of the scrollbar relative to the bottom
    double scrollBarBottomPosition = 0.995;

    //height of scrollbar in pixels
	// The height in pixels of the horizontal table scroll bar.
    int scrollBarPixelHeight = 15;

    //set to true to enable tool tips on the data table items
    // Flags controlling the tooltips and which rows appear in the data table.
    boolean enableDataToolTip = true;

    //set to true to enable display of alarm status values in the data table
    /**
     * Each enable flag is the row now shown. Its save partner says whether the row may be shown at
     * all: processToggleButton and setEntireTableFlags never turn a row on unless the partner is
     * true.
     */
    boolean enableAlarmStatusValues = true;
    //save value
    /**
     * Each save* flag is a ceiling on its enable* partner. processToggleButton can only show a row
     * while its save flag is true, so a row switched off through enableChartOption stays off until
     * it is switched on there again.
     */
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
    // enable for notes and alarms
    boolean enableNotes = true;
    //save value
    boolean saveEnableNotes = true;

    //save values for primary, secondary and tertiary charts
    boolean saveEnablePrimaryChart = true;
    boolean saveEnableSecondaryChart = true;
    boolean saveEnableThirdChart = true;
    
    //header strings level
	// Sets the amount of formatted information displayed in the table data rows at the top
	// of the view.
	// 0: just displays variable/calculated data values
	// 1: Adds 1st level of table data information
	// 2: Adds 2nd level of table data information.
	// 3: Adds 3rd level of table data information.
    int headerStringsLevel = 2;

    //the type of SPC chart
	// The type of SPC chart being displayed
    int spcChartType = 1;

    //set once the chart has been initialized
	// Indicates whether the chart has been fully initialized
    boolean chartInitialized = false;

    //enable horizontal scrollbar
    /**  Set true if a scroll bar is being used to married a window view of chart data to the chart panel
     */
	// Display a scroll bar to the bottom of the display table. When the bar appears, not
	// all the data on the table will fit on the screen and the user can scroll to the
	// additional data.
    boolean enableScrollBar = false;

    //internal variable for enable horizontal scrollbar
    // adjusted version of "enableScrollBar"
    /**
     * Recomputed from enableScrollBar whenever zoom is toggled.
     */
    /**
     * The scroll bar is usable only while enableScrollBar is true and zoom is off. Every path that
     * changes enableZoom recomputes this value.
     */
    boolean adjEnableScrollBar = false;

    //horizontal scrollbar
	// Scroll bar for the table data display
    private JScrollBar hScrollBar1 = new JScrollBar();

    //timer firing every 200 ms
    /**
     * Every scroll bar adjustment restarts this 200 ms timer, so timer1_Tick runs only after the
     * thumb has been still for 200 ms instead of once for every adjustment event.
     */
    /**
     * The timer fires once every 200 ms, but the tick stops it before doing any work, so each
     * start yields one rebuild and a burst of slider movement is handled by one tick.
     */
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

    // positions scrollbar: 1=at left edge 2=at right edge, otherwise the previous position
    /**
     * This is zeroed for the length of each toggle-driven rebuild, then restored.
     */
	// Method of position charts on the display.
	// 0=no chart position adjustment is made
	// 1=primary chart moved to show most recent update data. The most recent data point is
	// placed in the center of the drawing region
	// 2=primary chart moved to show most recent update data. The most recent data point is
	// placed at the far right of the drawing region
    int rescaleOnUpdatePosition = 1;

    boolean scrollbarMoveFlag = false;

	// Max number of column used for storage and display of the data table.
    int maxTableWidth = 20;

    //default control limit sigma value
	/**
	 * Sigma multiple passed to every automatic control limit calculation.
	 */
	// Number of sigma for default alarm limit/control limit when creating a new data set.
    double defaultControlLimitSigma = 3.0;

    //mode for autoscaling the x axis
	// X axis scaling mode for primary chart
	// 0: fixed scale x axis, scrollbar disabled
	// 1: auto rescale x axis, triangle data point labeling disabled, scrollbar disabled
	// 2: auto rescale x axis, triangle data point labeling enabled, scrollbar enabled
	// 3: fixed scale x axis 1-n
	// 4: fixed scale x axis 1-n, triangle data point labeling enabled, scrollbar enabled
	// 5. scrollbar mode
	// 6. auto expanding x axis, with scrollbar
    int xScaleMode = 5;

    //set to true for first update of control data
	//	Set when the chart is first initialized and updated. Certain initialization tasks
	// are performed the first time the chart is updated.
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
	// Default status strings displayed in the alarm column
    static String highAlarmStatusString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.highAlarmStatus);
	/**
	 * These alarm strings are static and shared by all chart instances. Changing one through its
	 * setter changes it for every chart.
	 */
    static String lowAlarmStatusString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.lowAlarmStatus);
    static String supplementalAlarmStatusString = "S";
    static String primaryChartStatusString = "";
    static String secondaryChartStatusString = "";
    static String thirdChartStatusString = "";

    //default method for highlighting alarms in the table
	// Controls the emphasis of alarm values in the table alarm column
    int tableAlarmEmphasisMode = 0;

    //default method for highlighting alarms (out of control points) in the chart symbols
    /**  Controls whether alarm symbols - 0 - show no alarm emphasis, 1 - use the symbol shape and color specified in the control chart data object property file for each alarm)
    */
	// Controls modification of the data values in the data chart.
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
	// Display toggle buttons on the view to allow toggling of the table rows on and off
    boolean enableTableRowToggles = false;

    //enable plot chart toggle values
	// Display toggle buttons on the view to allow toggling of the charts on and off
    boolean enableChartToggles = true;

    //enable zoom toggle values
	// display zoom toggle
    boolean enableZoomToggles = true;

    //enable display option toggle string
	// Display toggle buttons on the view to select which items appear in the data table
    boolean enableDisplayOptionToggles = true;

    // Toggle buttons for the table row display options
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
	/**
	 * This class fills slots 0, 3, 4, 6 and 7.
	 */
   /**
    * Entries 0 to 7 match items 0 to 7 of processToggleButton and their row toggles. Only those
    * entries are read here.
    */
    // table row toggle button labels
	/**
	 * One template label per toggle item, where slot n pairs with item n in
	 * enableOptionToggleButton_Click. The length of 13 covers items 0 to 12.
	 */
    ChartLabel[] tableTemplates = new ChartLabel[13];
    ChartLabel defaultToggleTemplate = null;
	// Toggle buttons for the notes row, the entire table, the charts and the zoom display
    ToggleTextButton enableNotesToggle = new ToggleTextButton();
    ToggleTextButton enableEntireTableToggle = new ToggleTextButton();
    ToggleTextButton enablePrimaryChartToggle = new ToggleTextButton();
    ToggleTextButton enableSecondaryChartToggle = new ToggleTextButton();
    ToggleTextButton enableThirdChartToggle = new ToggleTextButton();
    ToggleTextButton enableZoomToggle = new ToggleTextButton();
    boolean enableZoom = false;
	/**
	 * Created on the first defineZoomPlot(true) and kept afterwards.
	 */
    SPCChartZoom zoomController = null;
    boolean enableEntireTable = true;

    //the number of simultaneous charts
   /**
    * Values above 1 enable the secondary and third chart toggles.
    */
    //number of charts to be displayed 
    /**
     * Options 10 and 11 change chart visibility only when this count reaches 2 or 3, so
     * secondaryChart and thirdChart may stay null below that.
     */
    int spcChartNumberOfCharts = 2;

    //resize the controls
    boolean resizeControls = true;

    //default size of buttons and toggle buttons
    Dimension defaultControlButtonSize = new Dimension(15, 15);

    //button color
	// The default background color of the table toggle buttons
    static Color defaultButtonColor = ChartColors.LIGHTSKYBLUE;
    /**
     * Every instance starts with the shared static color. Color objects are immutable, so sharing
     * one needs no copy.
     */
    Color buttonColor = defaultButtonColor;

    //button color selected
    Color buttonSelectedColor = ChartColors.ALICEBLUE;

	/**
	 * Becomes true only at the end of initButtonToggles.
	 */
    boolean controlsInitialized = false;

    boolean eventHandlerInitFlag = false;

        /**
         * Layout state shared across initChartObjects calls. While chartCntr is 0, each call
         * recomputes the start position and chart height. Otherwise a call continues from the
         * currentChartPosition left by the previous call.
         */
    int chartCntr = 0;

    //current position of table and chart
    double currentChartPosition = 0.0;
    
    //when one chart is displayed, this is the portion of the window taken by area below the table
    double chartHeightNorm = 0.2;

    //storage for the previous scrollbar position
    /**
     * Used as the scroll bar value only when rescaleOnUpdatePosition is neither 1 nor 2.
     */
    int previousScrollbarPosition = 0;

    //label mode for the x axis
    /**  Controls the X axis labels. 0 -> numeric. 1 -> the custom time format string is applied to the event axis labels. 2 -> each tick label is taken from the list of user defined strings
    */
	// The string mode of the labels on the time axis
    int xAxisStringLabelMode = 0;

    //rule for displaying x axis ticks
	// The way the time axis tick marks are placed (rule for tick mark placement)
    ChartConstants.TICK_RULE xAxisTickMode = ChartConstants.TICK_RULE.MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT;

    //rotation of the x axis tick labels
    /** The rotation angle of the X axis tick labels.
    */
	// Specifies whether the x axis labels are drawn horizontal or vertically
    int xAxisLabelRotation = 0;
    
    //custom date/time format string
    /**  The default X axis tick label time format string will vary depending on the time range(range of x axis values) and number of visible ticks.  This string can be overridden once and for all timeics by setting this string to your own time format string (ex:  xAxisCustomDateTimeFormatString = "HH:mm:ss" ). */
	// The string that specifies a custom DateTime axis formatting string. (use only if custom formating is desired)
    String xAxisCustomDateTimeFormatString = "";
    
    //label mode for overlapping labels
    /**  The X axis tick label overlap mode (passed to the axis labels setOverlapLabelMode() method) */
	// Specifies how X axis label strings are handled when they overlap (offscreen).
	// ChartConstants.OVERLAPMODE_ON: displays every label
	// ChartConstants.OVERLAPMODE_OFF: displays every other label
	// ChartConstants.OVERLAPMODE_ANGLED: displays every label and angles the labels
	// ChartConstants.OVERLAPMODE_ALT: displays every other label, one slightly lower in the
	// 						Y axis than the other labels
    int xAxisOverlapLabelMode = 1;
    
    //flag for the append mode for crossover labels
    // crossover append mode of the event axis labels
	// Tells the program how to append information to the second line of the chart title.
	// 0:"" (empty) 1:process character name, 2:subgroup size, 3:equation type, 4:number
	// of categories
    int secondLineAppendMode = 1;
    
    //number of units of scrollbar maxvalue to add to the current largest value on the x-axis
    //default added maximum value is 0
	// Adjusts the maximum slider value for the horizontal table scroll bar.
	// A negative value will move the bar to the left and a positive value to the
	// right. A value of 1 moves it to the right one data row spacing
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
	// Controls whether the alarm tooltips appear in the column header
    boolean enableColumnAlarmToolTip = true;

    //display option state values
    /**
     * After saveCurrentSPCDisplayOptionState, index i holds the encoded state of option id i, with
     * 13 entries in total.
     */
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
            remove(this.hScrollBar1);
            this.hScrollBar1 = new JScrollBar();
            addScrollBar();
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

    
   	/**
   	 * Builds one scatter plot per sample category and one line plot with label per control limit.
   	 */
   	void initOptionalChartObjects(SPCChartObjects chartobjects)
	{
		// sampledDataData must be empty on entry: item j is read back by index right after it is
		// added.
		for (int j = 0; j < chartData.numSampleCategories;j++)
		{
			// Vector for passing data to scatterplot
			chartobjects.sampledDataData.add(new SPCControlPlotObjectData(12));
			
			SPCControlPlotObjectData sampledataitem = chartobjects.getSampledDataData(j);
			SimpleDataset categorydataset = sampledataitem.plotEventSimpleDataset;
			SimpleMultiPlot categoryscatterplot = new SimpleMultiPlot(
				chartobjects.pPhysTransform1, categorydataset,sampledataitem.plotSymbol, sampledataitem.plotSymbolAttrib);			
			chartobjects.getSampledDataData(j).spcPlotObj = categoryscatterplot;			
			categoryscatterplot.setFastClipMode(0);
			
		}

		// Each control limit gets its line plot before its label, which is placed at the right end
		// of the x scale.
		for (int i = 0; i < chartobjects.getControlLimitData().size(); i++) 
		{
			SPCControlPlotObjectData controllimititem = chartobjects.getControlLimitData(i);
			makeControlLinePlot(chartobjects.pPhysTransform1, controllimititem);	
			updateControlLimitLabel(chartobjects.pPhysTransform1, controllimititem, 2, 0);
		}
	}
    
    /**
     * Draws the enabled table rows top to bottom in a fixed order, then records the table extent
     * for alarm tooltips.
     */
    void displayTableData() {
		if (chartData != null) {	
			columnStartXPos = graphStartPosX;			
			columnStartYPos = chartTable.currentRowPosition;			
			// Stop index is one past the last record shown and never passes the stored record
			// count: 50 records, start 40 and 20 per chart give 50, not 60.
			chartData.datatableStopIndex = Math.min(chartData.getCurrentNumberRecords(), chartData.datatableStartIndex + chartData.getNumRecordsPerChart() );

			if(enableInputStringsDisplay) displayInputStringItems();
			if(enableTimeValues) displayTimeValues();
			if(enableCategoryValues) displayCategoryValues();
			if(enableCalculatedValues) displayCalculatedValues();
			if(enableProcessCapabilityValues) displayProcessCapabilityValues();
			if(enableTotalSamplesValues) displayTotalSamples();
			if(enableAlarmStatusValues) displayAlarmStatusValues();
			
			// End positions are read only after every enabled row is drawn, so the column
			// rectangles cover all of those rows.
			columnEndXPos = chartTable.currentColumnPosition;			
			columnEndYPos = chartTable.currentRowPosition;			
			calculateColumnAlarmRectangles();						
			// The clone is added only when the current template is not already a chart object, so
			// repeated redraws do not stack duplicates.
			if( !getChartObjectsVector().contains(defaultToggleTemplate)) {
				defaultToggleTemplate = (ChartLabel) chartTable.stringItemTemplate.clone();
				tableTemplates[8] = defaultToggleTemplate;
			    defaultToggleTemplate.setChartObjEnable(2);
			    addChartObject(defaultToggleTemplate);
			}
			
			
			// Notes are drawn after the rectangles are computed, so the notes row lies outside the
			// alarm tooltip areas.
			if(enableNotes)	displayNotesValues();
		}
	}
    
	void calculateColumnAlarmRectangles() {
		ChartRectangle2D colrect = new ChartRectangle2D();
		double startx = graphStartPosX;
		double starty = columnStartYPos;
		double colh = columnEndYPos - columnStartYPos;
		if(enableColumnAlarmToolTip) {
			if(chartData.columnAlarmToolTips == null) chartData.columnAlarmToolTips = new ColumnAlarmToolTip(this, 16);
			chartData.columnAlarmToolTips.setChartObjComponent(this);
			chartData.columnAlarmToolTips.addChartMouseListener();
			// Cleared first so each redraw rebuilds the rectangle list instead of appending to it.
			chartData.columnAlarmToolTips.columnRectangleList.clear();
			// One rectangle per record slot, stepping numericColumnSpacing from graphStartPosX;
			// slot 3 starts at .12 + 3 * spacing.
			for(int i = 0; i < chartData.numRecordsPerChart; i++) {		
				colrect = new ChartRectangle2D(startx+i*chartTable.numericColumnSpacing, starty, chartTable.numericColumnSpacing, colh);
				chartData.columnAlarmToolTips.addColumnRectangleItem(colrect);
			}
		} 
		// Runs even when tooltips are turned off, so an existing tooltip object is disabled too.
		if(chartData.columnAlarmToolTips != null) chartData.columnAlarmToolTips.setEnable(enableColumnAlarmToolTip);
	}
	
	/** Assign the given coordinate system to all table and chart toggle buttons. */
	void assignToggleButtonsTransform(PhysicalCoordinates coords) {
		enableInputStringsToggle.setChartObjScale(coords);
		enableTimeValuesToggle.setChartObjScale(coords);
		enableCategoryValuesToggle.setChartObjScale(coords);
		enableCalculatedValuesToggle.setChartObjScale(coords);
		enableProcessCapabilityToggle.setChartObjScale(coords);
		enableTotalSamplesValuesToggle.setChartObjScale(coords);
		enableAlarmsValuesToggle.setChartObjScale(coords);
		enableNotesToggle.setChartObjScale(coords);
		enableEntireTableToggle.setChartObjScale(coords);
		enablePrimaryChartToggle.setChartObjScale(coords);
		enableSecondaryChartToggle.setChartObjScale(coords);
		enableThirdChartToggle.setChartObjScale(coords);
		enableZoomToggle.setChartObjScale(coords);
	}
	
	protected void initChart()	{
		primaryChart.textTemplate.setTextBgColor(new Color(255,255,204));
    	primaryChart.textTemplate.setTextBgMode(true);
		// The table is rebuilt for this view and sized before displayTableData runs, since the row
		// and column positions come from initializeChartTable.
		chartTable = new SPCGeneralizedTableDisplay(this);
		initializeChartTable();
		chartInitialized = true;
		displayTableData();
		// Add the zoom label template at the end of the table
		if( !getChartObjectsVector().contains(tableTemplates[12])) {
			ChartLabel zoomLabelTempate = (ChartLabel) chartTable.stringItemTemplate.clone();
			tableTemplates[12] = zoomLabelTempate;
			zoomLabelTempate.setChartObjEnable(2);
		    addChartObject(zoomLabelTempate);
		}
	}
	
	
	void initializeChartTable()	{
		if(chartData != null)	{
			// Spacing places the first record at graphStartPosX and the last at graphStopPosX, so
			// at least two records per chart are needed; with .12, .90 and 21 records the step is
			// 0.78 / 20 = 0.039.
			chartTable.setNumericColumnSpacing((graphStopPosX - graphStartPosX) / (chartData.numRecordsPerChart -1));
			if(chartData.timeIncrementMinutes < 1.0) { // sub-minute time increments use a finer time format
				chartTable.timeItemTemplate.setTimeFormat(5);
			}
		}
		// Time columns share the numeric spacing so both rows line up under the same records.
		chartTable.setTimeColumnSpacing(chartTable.getNumericColumnSpacing());
		chartTable.setStartRowPosition(tableStartPosY);
		chartTable.setCurrentRowPosition(tableStartPosY);
	}
	
		
	public boolean isTimeScale(PhysicalCoordinates ptransform) {
		boolean result = false;
		if(ptransform.getChartObjType() == 1185 ) result = true;
		return result;
	}
    
    protected void updateControlLine(PhysicalCoordinates ptransform, SPCControlPlotObjectData plotobjdata) {
		double[] yvalues = new double[2];
		yvalues[0] = plotobjdata.getLimitValue();
		yvalues[1] = plotobjdata.getLimitValue();
		plotobjdata.spcPlotObj.setDataset(plotobjdata.plotEventSimpleDataset);
		plotobjdata.spcPlotObj.setStepMode(plotobjdata.plotLineStepMode);	
		if(plotobjdata.spcPlotObj.getChartObjAttributes().getFillFlag() && chartData != null) {
			// The fill base is the value of the first control limit record; the base is left
			// unchanged when that record is null.
			SPCControlPlotObjectData pod = plotobjdata.parentChartObjects.controlLimitData.get(0);
			SPCControlLimitRecord clr = pod.controlLimitRecord;
			if( clr != null) plotobjdata.spcPlotObj.setFillBaseValue(clr.controlLimitValue);  
		}		 
	}
    
    /** Create the plot object for a control line. */
    public void makeControlLinePlot(PhysicalCoordinates ptransform, SPCControlPlotObjectData plotobjdata) {
		// Without chart data, spcPlotObj is left as it was.
		if(chartData != null) {
			plotobjdata.spcPlotObj = new SimpleMultiPlot(ptransform, plotobjdata.plotEventSimpleDataset,plotobjdata.plotLineAttrib);  
			plotobjdata.spcPlotObj.setDataset(plotobjdata.plotEventSimpleDataset);
			plotobjdata.spcPlotObj.setStepMode(plotobjdata.plotLineStepMode);	
			if(plotobjdata.spcPlotObj.getChartObjAttributes().getFillFlag() ) {
				SPCControlPlotObjectData pod = plotobjdata.parentChartObjects.controlLimitData.get(0);
				SPCControlLimitRecord clr = pod.controlLimitRecord;
				if( clr != null) plotobjdata.spcPlotObj.setFillBaseValue(clr.controlLimitValue);  
			}	
		}
	}
    
    
    
	/** Create a two-point control line spanning the x scale at the limit value. */
    protected void addControlLine(PhysicalCoordinates ptransform, SPCControlPlotObjectData plotobjdata) {
    	double[] yvalues = new double[2];
		
		yvalues[0] = plotobjdata.getLimitValue();
		yvalues[1] = plotobjdata.getLimitValue();
		double[] xvalues = new double[2];
		// The line is two points, from scale start to scale stop, both at the limit value.
		xvalues[0] = ptransform.getScaleStartX();
		xvalues[1] = ptransform.getScaleStopX();

		plotobjdata.plotEventSimpleDataset = new EventSimpleDataset(plotobjdata.getLimitString(), xvalues, yvalues);
		plotobjdata.spcPlotObj = new SimpleMultiPlot(ptransform, plotobjdata.plotSimpleDataset, plotobjdata.plotLineAttrib);   
	}
	
    /** 
     * Update the control limit label with the numerical value.
     * 
     * @param ptransform coordinate system of the label
     * @param controllimitdata control limit plot data
     * @param xjust single line text justification
     * @param yjust single line text justification
     */
    public void updateControlLimitLabel(PhysicalCoordinates ptransform, SPCControlPlotObjectData controllimitdata, int xjust, int yjust) {
		if(controllimitdata.labelLimit) {
			StringLabel labelobj = controllimitdata.lineLabelObj;
			double xstop = ptransform.getScaleStopX();
			double ticklen = primaryChart.yAxis2.getAxisMajorTickLength();
			int decs = controllimitdata.labelDecs;
			// A labelDecs of -1 means two more decimals than the y axis labels use.
			if(decs == -1) decs = primaryChart.yAxisLab.getAxisLabelsDecimalPos() + 2;
			// The label shows the limit at the last visible record, since per-record limit values
			// can differ along the table.
			int stopindex = Math.min(chartData.currentNumberRecords - 1,chartData.datatableStopIndex - 1);
			double limitvalue = controllimitdata.plotEventSimpleDataset.getYDataValue(stopindex);
			String valuestring = ChartSupport.numToString(limitvalue, 1, decs,"");
			valuestring = controllimitdata.getLimitString() + "=" + valuestring;
			if(controllimitdata.labelPosition == 0)
			{
				labelobj.initChartText(ptransform, controllimitdata.labelFont, valuestring, xstop, limitvalue, 1, xjust, yjust, 0.0);
				labelobj.setChartObjAttributes(controllimitdata.labelAttrib);
				// The vertical nudge applies only for yjust 2; the other position always nudges
				// horizontally past the axis ticks.
				if( yjust == 2 )							
					labelobj.getTextNudge().setY(controllimitdata.controlLimitLabelNudge.getY());
			} else
			{
				xjust = 0;
				yjust = 1;
				labelobj.initChartText(ptransform, controllimitdata.labelFont, valuestring, xstop, limitvalue, 1, xjust, yjust, 0.0);
				labelobj.setChartObjAttributes(controllimitdata.getLabelAttrib());
				labelobj.getTextNudge().setX(ticklen + controllimitdata.controlLimitLabelNudge.getX());
				
			}
						
		}
		
	}
    
    /* Text alarm methods */
    
    
    /** Temporarily change the background color of the chart table for proper emphasis of an alarm.
     * Used in conjunction with postAdjustTextForAlarmEmphasis().
     * 
     * @param sampleindex
     * @param mode alarm emphasis mode
     */
	protected void preAdjustTextForAlarmEmphasis(int sampleindex, int mode) {
		Color textcolor = ChartColors.BLACK;
		// A nonzero element is an index into controlLimitValues; 0 means no alarm at that sample,
		// and a primary alarm takes precedence over a secondary one.
		int palarmindex = chartData.primaryControlLimitAlarms.getElement(sampleindex);
		int salarmindex = chartData.secondaryControlLimitAlarms.getElement(sampleindex);
		if(salarmindex != 0 || palarmindex != 0) {
			int index = 0;
			if(palarmindex != 0) index = palarmindex; else if(salarmindex != 0) index = salarmindex; 
			SPCControlLimitRecord clr = chartData.controlLimitValues.get(index);
			// Records of type 0 never change the table background.
			if(clr.controlLimitType != 0) {			
				SPCControlPlotObjectData pod = clr.spcPlotObjectData;
				if(pod != null) {
					textcolor = pod.spcPlotObj.getLineColor();
					textcolor = clr.symbolColor;
					// The current background is saved so postAdjustTextForAlarmEmphasis can
					// restore it for modes 2 and 3.
					oldBGMode = chartTable.tableBackgroundMode;
					oldBgColor1 = chartTable.backgroundColor1;
					oldBgColor2 = chartTable.backgroundColor2;
					switch (mode) {
						case 2 : 
							chartTable.tableBackgroundMode = 4;
							chartTable.backgroundColor1 = textcolor;
							chartTable.backgroundLineWidth = 1;
							break;
						case 3 : 
							chartTable.tableBackgroundMode = 4;
							chartTable.backgroundColor2 = textcolor;
							chartTable.backgroundLineWidth = 2;
							break;
						default : break;
					}									
			    }
			}
		}
	}
	
	/** Returns index to primary and secondary control limit; and sets the alarm notes of the labels.
	 * 
	 * @param sampleindex - index of sampled value
	 * @param prilabel - label to hold primary alarm text info (NULL to disable)
	 * @param seclabel - label to hold secondary alarm text info (NULL to disable)
	 * @return index to either primary or secondary alarm
	 */
	protected int checkAlarmDisplayStatus(int sampleindex, NotesLabel prilabel, NotesLabel seclabel) {
		Color pricolor = ChartColors.WHITE;
		Color seccolor = ChartColors.WHITE;
		String pristring = "-";
		String secstring = "-";
		String LString = lowAlarmStatusString;
		int resultx = 0;

		int pindex = 0;
		int sindex = 0;
		if(seclabel == null) LString = lowAlarmStatusString;
		pindex = chartData.primaryControlLimitAlarms.getElement(sampleindex);
		sindex = chartData.secondaryControlLimitAlarms.getElement(sampleindex);
		if((pindex != 0) || (sindex != 0)) {
			// Fetched with the primary index even when only the secondary alarm is set, in which
			// case element 0 is read.
			SPCControlLimitRecord clr = chartData.controlLimitValues.get(pindex);
			if(pindex != 0 && prilabel != null) {
				prilabel.longString = chartData.getAlarmNotesString(sampleindex, chartData.getTimeValue(sampleindex), clr);		
				LString = clr.alarmStatusRowString;
				// An empty status string becomes "-" so the cell is never blank.
				if("".equals(LString)) LString = "-";
			} 
			if(sindex != 0 && seclabel != null) {
				seclabel.longString = chartData.getAlarmNotesString(sampleindex, chartData.getTimeValue(sampleindex), chartData.controlLimitValues.get(sindex));
				LString = clr.alarmStatusRowString;
				if("".equals(LString)) LString = "-";
			} 		
			if(chartData.isPrimaryChartAlarm(pindex)) {
				pristring = primaryChartStatusString + LString;				
				pricolor = clr.spcPlotObjectData.getLinePlot().getLineColor();
			}

			// Secondary status appears only when a secondary label is given and the secondary
			// chart is displayed.
			if(seclabel != null && secondaryChart.displayChart && chartData.isSecondaryChartAlarm(sindex)) {
				clr = chartData.controlLimitValues.get(sindex);
				LString = clr.alarmStatusRowString;
				secstring = secondaryChartStatusString + LString;
				seccolor = clr.spcPlotObjectData.getLinePlot().getLineColor();
			}
		}		
		if (prilabel != null){
			prilabel.setShortString(pristring);
	    	prilabel.setTextBgColor(pricolor);
	    	prilabel.setTextBgMode(false);
		}
    	if (seclabel != null){
    		seclabel.setShortString(secstring);
    		
    		seclabel.setTextBgColor(seccolor);
    		seclabel.setTextBgMode(false);    		
    	}
    	
    	// Returns the primary index when set, otherwise the secondary one, and 0 when neither
    	// alarms.
    	if (pindex != 0) resultx = pindex; else if(sindex != 0) resultx = sindex;	
    	return resultx;
	}

	
	
    /** Adjust the color of the text associated with an alarm, or restore the table background
     * changed by preAdjustTextForAlarmEmphasis().
     * @param text
     * @param sampleindex
     * @param mode alarm emphasis mode
     */
    protected void postAdjustTextForAlarmEmphasis(ChartLabel text, int sampleindex, int mode) {
 		Color textcolor = text.getLineColor();
 		int alarmindex = chartData.primaryControlLimitAlarms.getElement(sampleindex);
 		if(alarmindex == 0) alarmindex = chartData.secondaryControlLimitAlarms.getElement(sampleindex);
		// Uses the same primary-first choice as the pre-adjust step, so a background changed there
		// is restored here.
		if(alarmindex != 0) {
			SPCControlLimitRecord clr = chartData.controlLimitValues.get(alarmindex);
			SPCControlPlotObjectData pod = clr.getSPCPlotObjectData();
			if(clr.controlLimitType != 0 && pod != null) {	
				textcolor = pod.getLinePlot().getLineColor();		
				textcolor = clr.symbolColor;
				switch (mode) {
					// Mode 1 only recolors the text; modes 2 and 3 undo the background set in
					// preAdjustTextForAlarmEmphasis, and the line width always returns to 1.
					case 1 : 
						text.setLineColor(textcolor);	
						text.setTextBgMode(false);
						break;
					case 2 :
					case 3 :
						chartTable.tableBackgroundMode = oldBGMode;
						chartTable.backgroundColor1 = oldBgColor1;
						chartTable.backgroundColor2 = oldBgColor2;
						chartTable.backgroundLineWidth = 1;
						break;
					default : break;
				}
			}
		}
	}
	

	protected void displayCategoryValues(){
		if(chartData != null) {
			
			int decs = chartData.defectiveDecimalPrecision;
			int numRows = chartData.getNumSampleCategories();
						
			String mvRowHead = "";
			for(int i = 0; i < numRows; i++) {	
				SPCSampledValueRecord sv = chartData.sampledValues.get(i);
				// Once derived from the first category's statistic, decs is no longer -1, so later
				// rows reuse that precision.
				if(decs == -1) {
					double range = sv.getCalculatedValueStatistic(14);
					decs = SPCControlChartData.calcRangeBasedDecimalPos(range);
				}
				chartTable.incrementRow(1);
				mvRowHead = sv.getValueDescription();
				StringLabel slab = chartTable.addStringItem(mvRowHead);
				// Only the first category's header becomes the row template.
				if(i == 0) {
					tableTemplates[2] = slab;
				}
				chartTable.currentColumnPosition = graphStartPosX;
				// Columns stop at the visible range and at maxTableWidth records past the start,
				// so at most 20 columns by default.
				int stopindex = Math.min(chartData.datatableStopIndex, chartData.datatableStartIndex + maxTableWidth);
				for(int j = chartData.datatableStartIndex; j < stopindex; j++) {
					// Each cell is bracketed by pre and post adjustment so any background change
					// stays limited to that cell.
					preAdjustTextForAlarmEmphasis(j, tableAlarmEmphasisMode);
					ChartLabel numlabel = null;
					if(chartData.isSampledValueValid(i, j)) { 
						numlabel = chartTable.addNumericItem(chartData.getSampledValue(i, j), decs);
					} else {
						// Invalid samples show "---" in a cell of the same width as a number.
						numlabel = chartTable.addStringItem("---", chartTable.numericColumnSpacing, 1);
					}
					postAdjustTextForAlarmEmphasis(numlabel, j, tableAlarmEmphasisMode);
				}					
			}
		}
	}
	
	protected void displayTotalSamples() {
		if(chartData != null) {
			chartTable.incrementRow(1);
			ChartLabel label = chartTable.addStringItem(chartData.numberSamplesValueRowHeader);
			chartTable.currentColumnPosition = graphStartPosX;
			// The header label is kept as the template before the variable is reused for the
			// cells.
			tableTemplates[5] = label; 
			int stopindex = Math.min(chartData.datatableStopIndex, chartData.datatableStartIndex + maxTableWidth);
			for(int j = chartData.datatableStartIndex; j < stopindex; j++) {
				preAdjustTextForAlarmEmphasis(j, tableAlarmEmphasisMode);
				label = chartTable.addCalculatedItem(chartData.numberSamplesPerSubgroup.getElement(j));
				postAdjustTextForAlarmEmphasis(label, j, tableAlarmEmphasisMode);
			}
		}

	}
	
	protected void displayTimeValues() {
		if(chartData != null) {
			chartTable.incrementRow(1);
			ChartLabel label = chartTable.addStringItem(chartData.timeValueRowHeader);
			tableTemplates[1] = label;
			chartTable.currentColumnPosition = graphStartPosX;
			int stopindex = Math.min(chartData.datatableStopIndex, chartData.datatableStartIndex + maxTableWidth);
			for(int j = chartData.datatableStartIndex; j < stopindex; j++) {
				preAdjustTextForAlarmEmphasis(j, tableAlarmEmphasisMode);
				label = chartTable.addTimeItem(chartData.getTimeValue(j));
				postAdjustTextForAlarmEmphasis(label, j, tableAlarmEmphasisMode);
			}	
		}
	}

	protected void displayAlarmStatusValues()
	{
		if (chartData != null)
		{
			chartTable.incrementRow(0);
			StringLabel slab = chartTable.addStringItem(chartData.alarmStatusValueRowHeader);
			tableTemplates[6] = slab; // use straight title, not centered

			if (spcChartNumberOfCharts == 2)
			{
				// With two charts each sample gets two half-width labels, so the row starts a
				// quarter spacing to the left. With spacing 0.04 and graphStartPosX 0.12 it starts
				// at 0.11.
				chartTable.currentColumnPosition = graphStartPosX - chartTable.numericColumnSpacing / 4;
			}
			else
			{
				chartTable.currentColumnPosition = graphStartPosX;
			}
			if (enableAlarmStatusToolTip)
			{
				if (chartData.alarmStatusToolTips == null)
				{
					chartData.alarmStatusToolTips = new AlarmStatusToolTip(this, 16);
				}
				chartData.alarmStatusToolTips.setChartObjComponent(this);
				chartData.alarmStatusToolTips.addChartMouseListener();
				// Cleared before labels are added again, so a rebuild doesn't keep labels from an
				// earlier build.
				chartData.alarmStatusToolTips.alarmList.clear();
			}
			chartData.alarmStatusToolTips.setEnable(enableAlarmStatusToolTip);
			String tooltipstring = "";
			// Caps the alarm row at maxTableWidth columns; the other sample rows use
			// datatableStopIndex directly. With start 5, stop 40 and width 20, columns 5 to 24 are
			// shown.
			int stopindex = Math.min(chartData.datatableStopIndex, chartData.datatableStartIndex + maxTableWidth);
			for (int j = chartData.datatableStartIndex; j < stopindex; j++)
			{
				// check the control limits for alarm state
				preAdjustTextForAlarmEmphasis(j, tableAlarmEmphasisMode);
				if (spcChartNumberOfCharts == 2)
				{
					// Two half spacings fill the same width as the single label in the one-chart
					// case.
					NotesLabel label1 = chartTable.addNotesItem("-", "", chartTable.numericColumnSpacing / 2, 1);
					NotesLabel label2 = chartTable.addNotesItem("-", "", chartTable.numericColumnSpacing / 2, 1);
					checkAlarmDisplayStatus(j, label1, label2);
					postAdjustTextForAlarmEmphasis(label1, j, tableAlarmEmphasisMode);
					postAdjustTextForAlarmEmphasis(label2, j, tableAlarmEmphasisMode);
					if (enableAlarmStatusToolTip)
					{
						chartData.alarmStatusToolTips.addAlarmStatusObject(label1);
						chartData.alarmStatusToolTips.addAlarmStatusObject(label2);
					}
				}
				else
				{
					NotesLabel label1 = chartTable.addNotesItem("-", "", chartTable.numericColumnSpacing, 1);
					checkAlarmDisplayStatus(j, label1, null);
					postAdjustTextForAlarmEmphasis(label1, j, tableAlarmEmphasisMode);
					tooltipstring = label1.getTextString();
					if (enableAlarmStatusToolTip)
					{
						chartData.alarmStatusToolTips.addAlarmStatusObject(label1);
					}
				}
			}
		}
	}

	void displayNotesValues()
	{
		if (chartData != null)
		{
			String shortstringvalue = "";
			String longstringvalue = "";
			chartTable.incrementRow(0);
			StringLabel slabel = chartTable.addStringItem(chartData.notesHeader);
			chartTable.setCurrentColumnPosition(graphStartPosX);
			tableTemplates[7] = slabel; // string label

			// setup toolTip
			if (enableNotesToolTip)
			{
				if (chartData.getNotesToolTips() == null)
				{
					chartData.setNotesToolTips(new NotesToolTip(this, 16));
				}
				chartData.getNotesToolTips().setChartObjComponent(this);
				chartData.getNotesToolTips().addNotesToolTipListener();
				// Cleared before labels are added again, so a rebuild doesn't keep labels from an
				// earlier build.
				chartData.getNotesToolTips().getNotesList().clear();
				chartData.getNotesToolTips().setNotesString(chartData.notesString);
			}
			chartData.getNotesToolTips().setEnable(enableNotesToolTip);
			for (int j = chartData.datatableStartIndex; j < chartData.datatableStopIndex; j++)
			{
				// the short marker shows whether the sample has a note
				longstringvalue = chartData.getNotesString(j);
				// Any non-empty note shows the yes marker, an empty one the no marker.
				if (longstringvalue.length() > 0)
				{
					shortstringvalue = NotesToolTip.getDefaultShortStringYes();
				}
				else
				{
					shortstringvalue = NotesToolTip.getDefaultShortStringNo();
				}

				preAdjustTextForAlarmEmphasis(j, tableAlarmEmphasisMode);
				NotesLabel noteslabel = chartTable.addNotesItem(shortstringvalue, longstringvalue, chartTable.numericColumnSpacing, 1);
				postAdjustTextForAlarmEmphasis(noteslabel, j, tableAlarmEmphasisMode);
				// Ties the label to sample j so its note can be found by index.
				noteslabel.setStringIndex(j);
				if (enableNotesToolTip)
				{
					chartData.getNotesToolTips().addNotesObject(noteslabel);
				}
			}
		}
	}

	void displayCalculatedValues()
	{
		if (chartData != null)
		{
			int decs = chartData.calculatedValueDecimalPrecision;
			for (int i = 0; i < chartData.getNumCalculatedValues(); i++)
			{
				SPCCalculatedValueRecord cv = chartData.getCalculatedValueRecord(i);

				// Precision -1 means automatic: decimals are recomputed for each record, so rows
				// can differ.
				if (chartData.calculatedValueDecimalPrecision == -1)
				{
					double range = cv.getCalculatedValueStatistic(14);
					decs = SPCControlChartData.calcRangeBasedDecimalPos(range);
				}
				chartTable.incrementRow(1);
				ChartLabel label = chartTable.addStringItem(cv.valueDescription);
				// Only the first record's description label becomes the template.
				if (i == 0) tableTemplates[3] = label;
				chartTable.setCurrentColumnPosition(graphStartPosX);
				for (int j = chartData.datatableStartIndex; j < chartData.datatableStopIndex; j++)
				{
					// Pre-adjust runs before the label exists; post-adjust runs on the created
					// label.
					preAdjustTextForAlarmEmphasis(j, tableAlarmEmphasisMode);
					label = chartTable.addCalculatedItem(chartData.getCalculatedValue(i, j), decs);
					postAdjustTextForAlarmEmphasis(label, j, tableAlarmEmphasisMode);
				}
			}
		}
	}

	void displayProcessCapabilityValues()
	{
		if (chartData != null)
		{
			int decs = chartData.processCapabilityDecimalPrecision;
			for (int i = 0; i < chartData.getNumProcessCapabilityValues(); i++)
			{
				SPCProcessCapabilityRecord pc = chartData.getProcessCapabilityRecord(i);
				// Precision -1 means a fixed 3 decimals for process capability rows.
				if (chartData.processCapabilityDecimalPrecision == -1) decs = 3;
				chartTable.incrementRow(1);
				ChartLabel label = chartTable.addStringItem(pc.valueDescription);
				if (i == 0) tableTemplates[4] = label;
				chartTable.setCurrentColumnPosition(graphStartPosX);
				for (int j = chartData.datatableStartIndex; j < chartData.datatableStopIndex; j++)
				{
					preAdjustTextForAlarmEmphasis(j, tableAlarmEmphasisMode);
					label = chartTable.addProcessCapabilityItem(chartData.getProcessCapabilityValue(i, j), decs);
					postAdjustTextForAlarmEmphasis(label, j, tableAlarmEmphasisMode);
				}
			}
		}
	}

	void displayInputStringItems()
	{
		if (chartData != null)
		{
			// Level below 1 shows no header. Level 1 shows title, part number, chart number and
			// date. Level 2 adds part name, operation, operator and machine. Level 3 adds
			// specification limits, unit, gage and zeroEquals.
			if (headerStringsLevel < 1) return;
			chartTable.incrementRow(0);
			// The title spans two text columns.
			StringLabel slab = chartTable.addStringItem(chartData.titleHeader + chartData.title, chartTable.textColumnSpacing * 2);
			tableTemplates[0] = slab; // string title
			chartTable.addStringItem(chartData.partNumberHeader + chartData.partNumber);
			chartTable.addStringItem(chartData.chartNumberHeader + chartData.chartNumber);
			if (headerStringsLevel >= 2)
			{
				chartTable.incrementRow(0);
				chartTable.addStringItem(chartData.partNameHeader + chartData.partName, chartTable.getTextColumnSpacing() * 2);
				chartTable.addStringItem(chartData.operationHeader + chartData.operation);
				if (headerStringsLevel == 3) chartTable.addStringItem(chartData.specificationLimitsHeader + chartData.specificationLimits);
				if (headerStringsLevel == 3) chartTable.addStringItem(chartData.unitOfMeasureHeader + chartData.unitOfMeasure);
				chartTable.incrementRow(0);
				chartTable.addStringItem(chartData.operatorHeader + chartData.theOperator, chartTable.getTextColumnSpacing() * 2);
				chartTable.addStringItem(chartData.machineHeader + chartData.machine);
				if (headerStringsLevel == 3) chartTable.addStringItem(chartData.gageHeader + chartData.gage);
				if (headerStringsLevel == 3) chartTable.addStringItem(chartData.zeroEqualsHeader + chartData.zeroEquals);
			}

			chartTable.incrementRow(0);
			chartTable.addStringItem(chartData.dateHeader + chartData.dateString, chartTable.getTextColumnSpacing() * 2);
		}
	}

	void initializeFrequencyHistogram(SPCChartObjects chartobjects)
	{
		if (chartData != null)
		{

			int numPoints = chartData.getCurrentNumberRecords();
			int numfreqlimits = 1;
			double[] yvalues = new double[numPoints];
			double[] freqLimits;
			double yaxisrange = 1.0;
			double yaxistickspace = 1.0;

			if (chartobjects == null) return;
			// take the axis range from the primary control chart y-axis
			yaxisrange = chartobjects.getYAxis1().getAxisMax() - chartobjects.getYAxis1().getAxisMin();
			yaxistickspace = chartobjects.getYAxis1().getAxisTickSpace();
			// One class boundary per y tick, including both ends. Min 0, max 10 and tick 2 give 6
			// limits: 0, 2, 4, 6, 8, 10. The cast truncates, so a partial top class is dropped.
			numfreqlimits = (int) (yaxisrange / yaxistickspace) + 1;
			freqLimits = new double[numfreqlimits];
			for (int i = 0; i < numfreqlimits; i++)
			{
				// set frequency histogram class boundaries equal to the primary chart y tick positions
				freqLimits[i] = chartobjects.getYAxis1().getAxisMin() + i * chartobjects.getYAxis1().getAxisTickSpace();
			}
			PhysicalCoordinates ptransform = chartobjects.pPhysTransform1;
			for (int i = 0; i < numPoints; i++)
			{
				// Reads the first getCurrentNumberRecords points, so the dataset must hold at
				// least that many.
				yvalues[i] = chartobjects.getProcessVariableData().plotEventSimpleDataset.getYDataValue(i);
			}
			// set histogram location
			double startpos = chartobjects.histogramStartPos;
			// Keeps the histogram at least 0.02 past its start even if the graph starts close by.
			// Start 0.05, graphStartPosX 0.12 and offset 0.03 give 0.09.
			double endpos = Math.max(startpos + 0.02, graphStartPosX - chartobjects.histogramOffset);
			ChartRectangle2D graphborder = chartobjects.pPhysTransform1.getGraphBorderFrame();
			chartobjects.frequencyHistogramChart.setChartOrientation(0);

			chartobjects.frequencyHistogramChart.initFrequencyHistogram(freqLimits, yvalues);
			chartobjects.frequencyHistogramChart.setGraphBorder(new ChartRectangle2D(startpos, graphborder.getY(), endpos - startpos, graphborder.getHeight()));
			// resetOnDraw must be set to false or overwrites all previous
			// settings
			chartobjects.frequencyHistogramChart.resetOnDraw = false;
			chartobjects.frequencyHistogramChart.autoNormalCurve = true;
			// build after other parameters are set
			chartobjects.frequencyHistogramChart.buildChart(this);
			chartobjects.frequencyHistogramChart.getYAxis().setChartObjEnable(0);
			chartobjects.frequencyHistogramChart.getYAxisLab().setChartObjEnable(0);
			chartobjects.frequencyHistogramChart.getXAxisTitle().setChartObjEnable(0);

			// Copying the primary y scale lines the histogram classes up with the primary chart's
			// y values.
			chartobjects.frequencyHistogramChart.getCoordinateSystem().setScaleStartY(ptransform.getScaleStartY());
			chartobjects.frequencyHistogramChart.getCoordinateSystem().setScaleStopY(ptransform.getScaleStopY());
			// Counts can't go below zero, so the x scale never starts negative.
			chartobjects.frequencyHistogramChart.getCoordinateSystem().setScaleStartX(Math.max(0.0, chartobjects.frequencyHistogramChart.getCoordinateSystem().getScaleStartX()));
			// Inverting x puts zero on the right, next to the primary graph, and bars grow toward
			// the left.
			chartobjects.frequencyHistogramChart.getCoordinateSystem().invertScaleX();

			chartobjects.frequencyHistogramChart.getXAxis().calcAutoAxis();

			// The x axis is placed at the bottom of the shared y scale.
			chartobjects.frequencyHistogramChart.getXAxis().setAxisIntercept(ptransform.getScaleStartY());
			chartobjects.frequencyHistogramChart.getYAxis().calcAutoAxis();
			chartobjects.frequencyHistogramChart.getFrequencyHistogramPlot().setShowDatapointValue(false);
			chartobjects.frequencyHistogramChart.getMainTitle().setChartObjEnable(0);
			chartobjects.frequencyHistogramChart.getGraphBackground().setChartObjEnable(0);
		}
	}

	public void checkAttributeLCLValueForZero(SPCControlLimitRecord clr, double v)
	{
		// check attribute chart parameters
		if (spcChartType >= 20 && spcChartType >= 30 && v <= 0.0)
		{
			// don't enable the LCL for attribute charts if the value is
			// zero or less
			clr.alarmEnable = false;
			// Both flags are cleared, so the limit neither raises alarms nor is displayed.
			clr.alarmDisplay = false;
		}
	}

	// check attribute chart parameters
	public void disableAttributeLCLZero(double testvalue, boolean letestmode)
	{
		// letestmode true disables the limit when it is <= testvalue, false only when it is
		// strictly below. With limit 0 and testvalue 0, true disables it and false keeps it
		// enabled.
		if ((letestmode && primaryChart.getControlLimitData(1).controlLimitRecord.getControlLimitValue() <= testvalue)
				|| (!letestmode && primaryChart.getControlLimitData(1).controlLimitRecord.getControlLimitValue() < testvalue))
		{
			// don't enable the LCL for attribute charts if the value is below the test value
			primaryChart.enableControlLimitItem(1, false);
		}
		else
		{
			primaryChart.enableControlLimitItem(1, true);
		}
	}

	public void disableAttributeLCLZero(int cl, double testvalue, boolean letestmode)
	{
		// Same test as the overload above, applied to control limit index cl.
		if ((letestmode && primaryChart.getControlLimitData(cl).controlLimitRecord.getControlLimitValue() <= testvalue)
				|| (!letestmode && primaryChart.getControlLimitData(cl).controlLimitRecord.getControlLimitValue() < testvalue))
		{
			// don't enable the limit if the value is below the test value
			primaryChart.enableControlLimitItem(cl, false);
		}
		else
		{
			primaryChart.enableControlLimitItem(cl, true);
		}
	}

	/**
	 * Automatically calculates the control limits using the internal control limit calculator for all three charts.
	 */
	public void autoCalculateControlLimits()
	{
		if (chartData != null)
		{
			// Runs primary, secondary and third in that order; nothing runs when chartData is
			// null.
			autoCalculatePrimaryControlLimits();
			autoCalculateSecondaryControlLimits();
			autoCalculateThirdControlLimits();
		}
	}

	public void calculateControlLimitsFromBatch(TimeArray timestamps, DoubleArray2D data, DoubleArray limits)
	{
		calculateControlLimitsFromBatch(timestamps, data, limits, false, false);
	}

	/**
	 * With setlimits false the results are only written into limits and the chart is left
	 * unchanged. addnewsamples is honored only when setlimits is true. Data needs a row for every
	 * timestamp.
	 */
	public void calculateControlLimitsFromBatch(TimeArray timestamps, DoubleArray2D data, DoubleArray limits, boolean setlimits, boolean addnewsamples)
	{
		if (chartData != null)
		{
			SPCChartBatchControlLimitCalculator sbc = new SPCChartBatchControlLimitCalculator(this);
			sbc.processChartData(timestamps, data, limits);
			if (setlimits)
			{
				chartData.setControlLimitValues(limits.getElements());
				if (addnewsamples)
				{
					for (int i = 0; i < timestamps.length(); i++)
					{
						DoubleArray sampleinterval = data.getRowObject(i);
						chartData.addNewSampleRecord(timestamps.getTimeElement(i), sampleinterval);
					}
				}
			}
		}
	}

	public void calculateControlLimitsFromBatch(TimeArray timestamps, ArrayList<DoubleArray> data, DoubleArray limits)
	{
		calculateControlLimitsFromBatch(timestamps, data, limits, false, false);
	}

	/**
	 * Same as the DoubleArray2D overload, with one list entry per timestamp.
	 */
	public void calculateControlLimitsFromBatch(TimeArray timestamps, ArrayList<DoubleArray> data, DoubleArray limits, boolean setlimits, boolean addnewsamples)
	{
		if (chartData != null)
		{
			SPCChartBatchControlLimitCalculator sbc = new SPCChartBatchControlLimitCalculator(this);
			sbc.processChartData(timestamps, data, limits);
			if (setlimits)
			{
				chartData.setControlLimitValues(limits.getElements());
				if (addnewsamples)
				{
					for (int i = 0; i < timestamps.length(); i++)
					{
						DoubleArray sampleinterval = data.get(i);
						chartData.addNewSampleRecord(timestamps.getTimeElement(i), sampleinterval);
					}
				}
			}
		}
	}

	// picks the limit value matching the plot object's control limit type
	void assignLimitValue(SPCControlPlotObjectData pobjdata, double target, double[] lcl, double[] ucl)
	{
		int limittype = pobjdata.spcControlLimitType;
		// Types 0, 7 and 8 all use target; 1 to 6 alternate lcl and ucl over indices 0 to 2, so
		// types 5 and 6 need three-element arrays. Any other type leaves the value as it was.
		switch (limittype)
		{
			case 0:
				pobjdata.setLimitValue(target);
				break;
			case 1:
				pobjdata.setLimitValue(lcl[0]);
				break;
			case 2:
				pobjdata.setLimitValue(ucl[0]);
				break;
			case 3:
				pobjdata.setLimitValue(lcl[1]);
				break;
			case 4:
				pobjdata.setLimitValue(ucl[1]);
				break;
			case 5:
				pobjdata.setLimitValue(lcl[2]);
				break;
			case 6:
				pobjdata.setLimitValue(ucl[2]);
				break;
			case 7:
				pobjdata.setLimitValue(target);
				break;
			case 8:
				pobjdata.setLimitValue(target);
				break;
			default:
				break;
		}
	}

	/**
	 * Returns true if the chart type is one of the individual range chart types.
	 */
	public static boolean isIndividualRangeChartType(int charttype)
	{
		boolean result = false;
		if (charttype == 8 || charttype == 5) result = true;
		return result;
	}

	public boolean isVariableSampleSizeControlChart()
	{
		boolean result = false;
		if (spcChartType == 6 || spcChartType == 26 || spcChartType == 28
				|| spcChartType == 27 || spcChartType == 10 || spcChartType == 11
				|| spcChartType == 13 || spcChartType == 14) result = true;
		return result;
	}

	public void autoCalculatePrimaryControlLimits()
	{
		if(chartData == null)
			return;
		// One-element arrays act as output parameters, because Java passes primitives by value.
		// The limit calculation writes into target[0], xbar[0] and rbar[0].
		double target[] = { 0.0 };
		double lcl[] = new double[3];
		double ucl[] = new double[3];
		double xbar[] = { 1.0 };
		double rbar[] = { 1.0 };
		double limitsigma = 0.0;
		// The sample-size path passes the first record's subgroup size. Its per-record limits are
		// rebuilt in the loop below.
		if(isVariableSampleSizeControlChart())
			chartData.getPrimaryControlLimits_VSS(primaryChart.chartValueIndex,secondaryChart.chartValueIndex,defaultControlLimitSigma,target,xbar,rbar,lcl,ucl,chartData.numberSamplesPerSubgroup.getElement(0),true);
		else
			chartData.getPrimaryControlLimits(primaryChart.chartValueIndex,secondaryChart.chartValueIndex,defaultControlLimitSigma,target,lcl,ucl);
		// set values in existing control limit objects
		for(int i = 0; i < primaryChart.controlLimitData.size(); i++)
		{
			SPCControlPlotObjectData extracontrollimits = primaryChart.getControlLimitData(i);
			// assignLimitValue takes one or two calculated values and assigned them to the
			// correct limit to account for control limit charts which can have upper, lower, both or neither
			assignLimitValue(extracontrollimits,target[0],lcl,ucl);
			// Spread between the first two upper-limit values, kept as limitSigma2; for example
			// ucl[0] = 12.0 and ucl[1] = 10.0 give 2.0. It is recomputed for every limit object
			// from the same arrays.
			limitsigma = ucl[0] - ucl[1];
			extracontrollimits.controlLimitRecord.limitSigma2 = limitsigma;
			extracontrollimits.controlLimitRecord.centerlineValue = target[0]; // default centerline is assumed to automatically change if not overridden
			if(isVariableSampleSizeControlChart())
			{
				// it will change for variable sample sizes, so the real target is something other then the default
				extracontrollimits.reset();
				// The alarm array is cleared only for the first limit object, so alarms found by
				// later limit objects merge with earlier ones instead of erasing them.
				if(i == 0)
					chartData.primaryControlLimitAlarms.initializeArray(0);
				for(int kk = 0; kk < chartData.currentNumberRecords; kk++)
				{
					// chartData is set to record kk's index and subgroup size before each
					// per-record limit calculation.
					chartData.updateIndex = kk;
					chartData.sampleSubgroupSize_VSS = chartData.numberSamplesPerSubgroup.getElement(kk);
					chartData.getPrimaryControlLimits_VSS(primaryChart.chartValueIndex,secondaryChart.chartValueIndex,
								defaultControlLimitSigma,target,xbar,rbar,lcl,ucl,chartData.sampleSubgroupSize_VSS,false);
					assignLimitValue(extracontrollimits,target[0],lcl,ucl);
					SPCControlLimitRecord clr = extracontrollimits.controlLimitRecord;
					clr.addControlLimitHistoryValue(clr.controlLimitValue);
					if(clr.controlLimitType > 0)
					{
						if(kk >= chartData.currentNumberRecords)
							continue;
						double testvalue = chartData.getCalculatedValue(primaryChart.chartValueIndex,kk);
						// test for alarm or forcing condition, either will cause an alarm
						boolean alarmtest = clr.checkAlarm(testvalue);
						boolean forcealarmtest = chartData.controlLimitForcingValues.get(kk).checkAlarmForcing(0,clr.controlLimitType);
						alarmtest = alarmtest || forcealarmtest;
						if(alarmtest)
						{
							// An alarm index of 0 means no alarm is recorded yet. A lower-type
							// limit replaces a recorded alarm only when its own limit value is
							// lower than the recorded one.
							if(clr.controlLimitType == 1)
							{
								// control limit low value will determine alarm if multiple alarms
								if((chartData.getControlLimitValue(clr.spcControlLimitIndex) < chartData.getControlLimitValue(chartData.primaryControlLimitAlarms.getElement(kk))) ||
									(chartData.primaryControlLimitAlarms.getElement(kk) == 0))
								{
									chartData.primaryControlLimitAlarms.setElement(kk,clr.spcControlLimitIndex);
								}
								// A forced alarm always records this limit's index, even when the
								// comparison above kept an earlier alarm.
								int fa = chartData.controlLimitForcingValues.get(kk).getForceAlarm(0);
								if(fa == 1) // alarm was created explicitly by user with forcing value
								{
									chartData.primaryControlLimitAlarms.setElement(kk,clr.spcControlLimitIndex);
								}
							}
							else if(clr.controlLimitType == 2)
							{
								// control limit high value will determine alarm if multiple alarms
								if((chartData.getControlLimitValue(clr.spcControlLimitIndex) > chartData.getControlLimitValue(chartData.primaryControlLimitAlarms.getElement(kk))) ||
									(chartData.primaryControlLimitAlarms.getElement(kk) == 0))
								{
									chartData.primaryControlLimitAlarms.setElement(kk,clr.spcControlLimitIndex);
								}
								int fa = chartData.controlLimitForcingValues.get(kk).getForceAlarm(0);
								if(fa == 1) // alarm was created explicitly by user with forcing value
								{
									chartData.primaryControlLimitAlarms.setElement(kk,clr.spcControlLimitIndex);
								}
							}
							else if((clr.controlLimitType >= 3) && 
									(clr.controlLimitType <= 7))
							{
									// will override lower and upper control values (types 1 and 2) for alarms
									chartData.primaryControlLimitAlarms.setElement(kk,clr.spcControlLimitIndex);
									int fa = chartData.controlLimitForcingValues.get(kk).getForceAlarm(0);
									if(fa == 1) // alarm was created explicitly by user with forcing value
									{
										chartData.primaryControlLimitAlarms.setElement(kk,clr.spcControlLimitIndex);
									}
							}
							if(chartData.autoLogAlarmsAsNotes)
								chartData.addAlarmToNotes(kk,chartData.getTimeValue(kk),clr);
						}
					}
				}
			}
			else if(extracontrollimits.limitMode == 1 ||
				   extracontrollimits.limitMode == 3) 
			{

				SPCControlLimitRecord clr = extracontrollimits.controlLimitRecord;
				if(i == 0)
					chartData.primaryControlLimitAlarms.initializeArray(0);
				// Limit objects on a chart at position 1 get neither history values nor alarm
				// tests here.
				if(clr.spcChartObject.chartPosition != 1)
				{
					for(int k = 0; k < clr.controlLimitValues.length(); k++)
					{
						clr.setControlLimitHistoryValue(k,clr.controlLimitValue);
						if(clr.controlLimitType > 0)
						{
							// chart type 5 skips the first record
							if((spcChartType != 5) ||
								((spcChartType == 5) && (k > 0)))
							{
								// The history array can be longer than the record count. Entries
								// past currentNumberRecords receive a history value but are never
								// tested for alarms.
								if(k < chartData.currentNumberRecords)
								{
									double testvalue = 0.0;
									// When set, calculatedValueSrc supplies the test values
									// instead of the primary chart's values, and its array must
									// have at least k+1 entries.
									if(clr.calculatedValueSrc != null)
										testvalue = clr.calculatedValueSrc.getCalculatedValues()[k];
									else
										testvalue = chartData.getCalculatedValue(primaryChart.chartValueIndex,k);
									// test for alarm or forcing condition, either will cause an alarm
									boolean alarmtest = clr.checkAlarm(testvalue,k);
									boolean forcealarmtest = chartData.controlLimitForcingValues.get(k).checkAlarmForcing(0,clr.controlLimitType);
									alarmtest = alarmtest || forcealarmtest;
									if(alarmtest)
									{
										if(clr.controlLimitType == 1)
										{
											// control limit low value will determine alarm if multiple alarms
											if((chartData.getControlLimitValue(clr.spcControlLimitIndex) < chartData.getControlLimitValue(chartData.primaryControlLimitAlarms.getElement(k))) ||
												(chartData.primaryControlLimitAlarms.getElement(k) == 0))
											{
												chartData.primaryControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
											}
											int fa = chartData.controlLimitForcingValues.get(k).getForceAlarm(0);
											if(fa == 1) // alarm was created explicitly by user with forcing value
											{
												chartData.primaryControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
											}
										}
										else if(clr.controlLimitType == 2)
										{
											// control limit high value will determine alarm if multiple alarms
											if((chartData.getControlLimitValue(clr.spcControlLimitIndex) > chartData.getControlLimitValue(chartData.primaryControlLimitAlarms.getElement(k))) ||
												(chartData.primaryControlLimitAlarms.getElement(k) == 0))
											{
												chartData.primaryControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
											}
											int fa = chartData.controlLimitForcingValues.get(k).getForceAlarm(0);
											if(fa == 1) // alarm was created explicitly by user with forcing value
											{
												chartData.primaryControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
											}
										}
										else if((clr.controlLimitType >= 3) && 
												(clr.controlLimitType <= 7))
										{
												// will override lower and upper control values (types 1 and 2) for alarms
												chartData.primaryControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
												int fa = chartData.controlLimitForcingValues.get(k).getForceAlarm(0);
												if(fa == 1) // alarm was created explicitly by user with forcing value
												{
													chartData.primaryControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
												}
										}
										if(chartData.autoLogAlarmsAsNotes)
											chartData.addAlarmToNotes(k,chartData.getTimeValue(k),clr);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public void autoCalculateThirdControlLimits()
	{
		// This only runs for chart type 16. For every other type the third-chart limits are left
		// untouched.
		if(spcChartType!= 16) 
			return;
		if(chartData == null)
			return;
		double target[] = { 0.0, 0.0, 0.0 };
		double lcl[] = new double[3];
		double ucl[] = new double[3];
		double xbar= 1.0;
		double rbar = 1.0;
		double limitsigma = 0.0;
		chartData.getThirdControlLimits(primaryChart.chartValueIndex,secondaryChart.chartValueIndex,
							thirdChart.chartValueIndex,defaultControlLimitSigma,target,lcl,ucl);
		// set values in existing control limit objects
		for(int i = 0; i < thirdChart.controlLimitData.size(); i++)
		{
			SPCControlPlotObjectData extracontrollimits = thirdChart.getControlLimitData(i);
			// assignLimitValue takes one or two calculated values and assigned them to the
			// correct limit to account for control limit charts which can have upper, lower, both or neither
			assignLimitValue(extracontrollimits,target[0],lcl,ucl);
			limitsigma = ucl[0] - ucl[1];
			extracontrollimits.controlLimitRecord.limitSigma2 = limitsigma;
			extracontrollimits.controlLimitRecord.centerlineValue = target[0]; // default centerline is assumed to automatically change if not overridden
			if(extracontrollimits.limitMode == 1 ||
				   extracontrollimits.limitMode == 3) 
			{
				SPCControlLimitRecord clr = extracontrollimits.controlLimitRecord;
				if(i == 0)
					chartData.thirdControlLimitAlarms.initializeArray(0);
				for(int k = 0; k < clr.controlLimitValues.length(); k++)
				{
					// limit types 10 and 9 keep their own history values
					if((clr.spcPlotObjectData.spcControlLimitType != 10) &&
						(clr.spcPlotObjectData.spcControlLimitType != 9))
						clr.setControlLimitHistoryValue(k,clr.controlLimitValue);
					if(clr.controlLimitType > 0)
					{
						// Record 0 is never tested for alarms on the third chart.
						if(k > 0)
						{
							if(k < chartData.currentNumberRecords)
							{
								double testvalue = 0.0;
								if(clr.calculatedValueSrc != null)
									testvalue = clr.calculatedValueSrc.getCalculatedValues()[k];
								else
									testvalue = chartData.getCalculatedValue(primaryChart.chartValueIndex,k);
								// test for alarm condition
								boolean alarmtest = clr.checkAlarm(testvalue,k);
								// Third-chart alarms use no forcing values and only update
								// thirdControlLimitAlarms.
								if(alarmtest)
								{
									chartData.thirdControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
									// control limit high value will determine alarm if multiple alarms
									if((chartData.getControlLimitValue(clr.spcControlLimitIndex) > chartData.getControlLimitValue(chartData.thirdControlLimitAlarms.getElement(k))) ||
										(chartData.thirdControlLimitAlarms.getElement(k) == 0))
									{
										chartData.thirdControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
									}
									if(chartData.autoLogAlarmsAsNotes)
										chartData.addAlarmToNotes(k,chartData.getTimeValue(k),clr);
								}
							}
						}
					}
				}
			}
		}
	}

	public	void autoScaleChartYRange(SPCChartObjects chartobjects)
	{
		if(chartData == null)
			return;
		initializeChartDataset(chartobjects);
		PhysicalCoordinates ptransform = new CartesianCoordinates();
		ptransform = new EventCoordinates();
		((EventCoordinates)ptransform).setAutoScaleStartingValue(0.0);
		ptransform.autoScale(chartobjects.processVariableData.plotEventSimpleDataset,0,2);
		
		// now get automatic ranges for control limits
		double xvalues[] = new double[2];
		// The limit datasets reuse the x extent of the process-variable autoscale, so they add
		// nothing to the x range.
		xvalues[0] = ptransform.getScaleStartX();
		xvalues[1] = ptransform.getScaleStopX();
		
		// Limit objects 1 and 2 are treated as the lower and upper limits. Either may be absent or
		// disabled.
		SPCControlPlotObjectData lowercontrollimitobj = chartobjects.getControlLimitData(1);
		SPCControlPlotObjectData uppercontrollimitobj = chartobjects.getControlLimitData(2);
		if((lowercontrollimitobj != null) && lowercontrollimitobj.getEnable())
		{
			double [] lowercontrollimits =  lowercontrollimitobj.controlLimitRecord.getControlLimitValues();
			// Each limit's whole history collapses into a two-point dataset holding its min and
			// max. For example, an LCL history {4.8, 5.1, 5.0} gives y values {4.8, 5.1}, so the y
			// range covers every past limit value.
			double minlowerlimit = ChartSupport.getMinimum(lowercontrollimits);
			double maxlowerlimit = ChartSupport.getMaximum(lowercontrollimits);
			double [] yvalueslcl = new double[2];
			yvalueslcl[0] = minlowerlimit;
			yvalueslcl[1] = maxlowerlimit;
			SimpleDataset datasetlcl = new SimpleDataset("lcl",xvalues,yvalueslcl);
			chartobjects.autoScaleVector.add(datasetlcl);		
		}
		if((uppercontrollimitobj != null) && uppercontrollimitobj.getEnable())
		{
			double [] uppercontrollimits =  uppercontrollimitobj.controlLimitRecord.getControlLimitValues();
			double minupperlimit = ChartSupport.getMinimum(uppercontrollimits);
			double maxupperlimit = ChartSupport.getMaximum(uppercontrollimits);
			double [] yvaluesucl = new double[2];
			yvaluesucl[0] = minupperlimit;
			yvaluesucl[1] = maxupperlimit;
			SimpleDataset datasetucl = new SimpleDataset("lcl",xvalues,yvaluesucl);
			chartobjects.autoScaleVector.add(datasetucl);			
		}
				
		// autoScaleVector was refilled by initializeChartDataset above, so it holds the plotted
		// data, any limit histories and the two min/max datasets.
		SimpleDataset []datasetarray = new SimpleDataset[chartobjects.autoScaleVector.size()];
		for(int i = 0; i < chartobjects.autoScaleVector.size(); i++)
		{
			datasetarray[i] = chartobjects.autoScaleVector.get(i);
		}
		// A fresh Cartesian transform autoscales across all of these datasets. Only the resulting
		// y range is kept, in minY and maxY.
		ptransform = new CartesianCoordinates();
		ptransform.autoScale(datasetarray,0,1);
		chartobjects.minY = ptransform.getScaleMinY();
		chartobjects.maxY = ptransform.getScaleMaxY();
		
	}

	public	void autoScalePrimaryChartYRange()
	{
		if(chartData == null)
			return;
		autoScaleChartYRange(primaryChart);
	}

	void initializeChartEventDataset(SPCChartObjects chartobjects)
	{
		if(chartData == null)
			return;

		int numPoints = chartData.currentNumberRecords;
		double []yvalues = new double[numPoints];
		double []xvalues = new double[numPoints];
		GregorianCalendar []timevalues = new GregorianCalendar[numPoints];
		ChartEvent cv[] = new ChartEvent[numPoints];

		// Initialize data array to calculated values
        
		chartobjects.autoScaleVector.clear();
		for(int i = 0; i < numPoints; i++)
		{
			// The x coordinate is the record index. The timestamp and batch number are carried
			// alongside for display.
			xvalues[i] = i;
			timevalues[i] = chartData.getTimeValue(i);
			if(chartobjects.chartValueSource == 1)
				yvalues[i] = chartData.getCalculatedValue(chartobjects.chartValueIndex,i);
			else		
				yvalues[i] = chartData.getSampledValue(chartobjects.chartValueIndex,i);
			cv[i] = new ChartEvent(timevalues[i],xvalues[i],yvalues[i]);
			cv[i].setXNumericDisplayValue(chartData.getBatchNumberValue(i));
			// if value is marked invalid, set to MAX_VALUE to ensure that in won't be drawn (load will be skipped)
			SPCCalculatedValueRecord sr = chartData.calculatedValues.get(chartobjects.chartValueIndex);
			if(sr.validValueFlags.getElement(i) == false)
				cv[i].setNumericValue(Double.MAX_VALUE);
		}
		chartobjects.processVariableData.plotEventSimpleDataset.initDataset("Averages",cv);
		chartobjects.autoScaleVector.add(chartobjects.processVariableData.plotEventSimpleDataset);


		if(chartobjects.enableProcessVariableData2)
		{
			for(int i = 0; i < numPoints; i++)
			{
				xvalues[i] = i;
				if(chartobjects.chartValueSource == 1)
					yvalues[i] = chartData.getCalculatedValue(chartobjects.chartValueIndex+1,i);
				else		
					yvalues[i] = chartData.getSampledValue(chartobjects.chartValueIndex+1,i);
				cv[i] = new ChartEvent(timevalues[i],xvalues[i],yvalues[i]);
			}
			chartobjects.processVariableData2.plotEventSimpleDataset.initDataset("Averages",cv);
			chartobjects.autoScaleVector.add(chartobjects.processVariableData2.plotEventSimpleDataset);
		}
		// add measurement value objects if enabled
        
		if(chartobjects.plotMeasurementValues)
		{
			// When measurements are plotted, the list is cleared again, so the y range comes from
			// the individual measurements and limit histories rather than from the plotted
			// averages.
			chartobjects.autoScaleVector.clear();
			EventSimpleDataset categorydataset;
	        // chartData.sampledValues must hold at least as many entries as sampledDataData.
	        for(int j = 0; j < chartobjects.sampledDataData.size(); j++)
			{
				SPCSampledValueRecord vccr = chartData.sampledValues.get(j);
				int numMeasPoints = Math.min(numPoints,vccr.sampledValues.length());
				DoubleArray yarray = new DoubleArray();
				DoubleArray xarray = new DoubleArray();
				for(int i = 0; i < numPoints; i++)
				{
					// Samples equal to Double.MAX_VALUE or flagged invalid are dropped. The x
					// array keeps the original record index, so gaps stay in place.
					if(chartData.getSampledValue(j,i) != Double.MAX_VALUE && chartData.isSampledValueValid(j,i))
					{
						xarray.add(i);
						yarray.add(chartData.getSampledValue(j,i));
					}
				}
				xvalues = xarray.getElements();
				yvalues = yarray.getElements();
				SPCControlPlotObjectData sampledataitem = chartobjects.getSampledDataData(j);
				categorydataset = new EventSimpleDataset("Measurements",timevalues,xvalues,yvalues);
				sampledataitem.plotEventSimpleDataset = categorydataset;
				sampledataitem.plotSimpleDataset = categorydataset;
				chartobjects.autoScaleVector.add(categorydataset);
			}

		}
		// add control limit history values
        
		yvalues = new double[numPoints];
		xvalues = new double[numPoints];
		SPCControlPlotObjectData controllimititem;
		for(int j = 0; j < chartobjects.controlLimitData.size(); j++)
		{
			controllimititem = chartobjects.getControlLimitData(j);
			// Limit modes 0 and 3 get no history dataset. Every other mode is plotted from its
			// per-record history, which must have at least numPoints values.
			if(!(controllimititem.limitMode == 3 ||
					controllimititem.limitMode == 0))
			{
				double uclpvalues[] = new double[numPoints];
				for(int i = 0; i < numPoints; i++)
				{
					xvalues[i] = i;
					uclpvalues[i] = controllimititem.controlLimitRecord.getControlLimitHistoryValue(i);
				}
				controllimititem.plotEventSimpleDataset = new EventSimpleDataset("UCL Data",timevalues,xvalues,uclpvalues);
				chartobjects.autoScaleVector.add(controllimititem.plotEventSimpleDataset);
			}
		}
	}

	// used to initialize the datasets used for charting and autoscaling
	// defaults to event datasets which have a date-time stamp applied to each value
	void initializeChartDataset(SPCChartObjects chartobjects)
	{
		if(chartData == null)
			return;
		initializeChartEventDataset(chartobjects);
	}

	boolean isXAxisStringMode()
	{
		boolean result = false;
		// True only for x scale mode 0 combined with string label mode 1 or 2.
		if((xScaleMode == 0) &&
			((xAxisStringLabelMode == 2) ||
			 (xAxisStringLabelMode == 1)))
			result = true;
		return result;
	}

	void initializeStartEventIndexes(SPCChartObjects chartobjects)
	{
		// With zoom or the scroll bar active, the start and stop indexes are left as the user set
		// them.
		if(!enableZoom && !adjEnableScrollBar)
		{
			// Shows the most recent numRecordsPerChart records. For example, 100 records at 25 per
			// chart give start 75 and stop 100, while 10 records give start 0 and stop 10.
			// chartData must not be null here.
			chartData.datatableStartIndex = Math.max(0,chartData.currentNumberRecords - chartData.numRecordsPerChart);
			chartData.datatableStopIndex = Math.min(chartData.currentNumberRecords,
										chartData.datatableStartIndex+chartData.numRecordsPerChart);
			chartobjects.batchStartValue = chartData.datatableStartIndex;
		}
	}

	// initialize event plots
	void initializeEventChart(SPCChartObjects chartobjects)
	{
		if(chartData == null)
			return;
		ChartView chartVu = this;

		int numPoints = chartData.currentNumberRecords;

		//initialize position transform for graph coordinate system

		EventCoordinates pEventTransform = chartobjects.pEventTransform1;

		// calcualte min and max event values and the ranges for the data points
		pEventTransform.setAutoScaleStartingValue(0.0);
		chartobjects.pPhysTransform1 = pEventTransform;
		// Autoscaling runs first, and then its x and y results are replaced. The y range comes
		// from minY and maxY, so autoScaleChartYRange must have run before this.
		pEventTransform.autoScale(chartobjects.processVariableData.plotEventSimpleDataset,0,2);

		//ScaleX values replace the standard autoscaling results

		chartobjects.batchStartValue = chartData.datatableStartIndex;
		initializeStartEventIndexes(chartobjects);
		// The last batch position on the axis; for example, start 75, increment 1 and 25 records
		// per chart give 99.
		chartobjects.batchStopValue = chartobjects.batchStartValue + chartobjects.batchIncrement*(chartData.numRecordsPerChart-1);
		pEventTransform.setScaleStartX(chartobjects.batchStartValue);
		pEventTransform.setScaleStopX(chartobjects.batchStopValue);

		pEventTransform.setScaleStartY(chartobjects.minY);
		pEventTransform.setScaleStopY(chartobjects.maxY);
	}

	void initializeDataToolTips(SPCChartObjects chartobjects)
	{
		if(chartData == null)
			return;
		if(enableDataToolTip)
		{
			// adjust for primary chart objects position for data tooltip decimal placement
			if(primaryChart.yAxisLab != null)
			{
				// Tooltips show two more decimals than the primary y axis labels, for example 1
				// becomes 3. The primary axis is used for every chart.
				int ydecs = primaryChart.yAxisLab.getAxisLabelsDecimalPos() + 2;
				// The y value template must be a NumericLabel, or the cast throws.
				NumericLabel numlabel = (NumericLabel)chartobjects.datatooltip.getYValueTemplate();
				numlabel.setDecimalPos(ydecs);
			}
			chartobjects.datatooltip.setXValueTemplate(chartobjects.xTimeValueTemplate);
			chartobjects.datatooltip.setChartObjComponent(this);	
			chartobjects.datatooltip.addDataToolTipListener();	
		}
		// This runs even when tooltips are off, so disabling turns an existing tooltip off. The
		// listener is only added when tooltips are enabled.
		chartobjects.datatooltip.setEnable(enableDataToolTip);	
	}

     /**
     *  Initialize start and stop batch transfer references values to the IDOTable
     */
    void initializeStartBatchIndexes(SPCChartObjects chartobjects)
    {
        
        // With the scroll bar enabled, the indexes are left as they are so the scrolled window is
        // kept.
        if(!enableScrollBar)
        {
            // Shows the last numRecordsPerChart records. For example, 250 records and 100 per
            // chart give start 150 and stop 250. With only 40 records, start is clamped to 0 and
            // stop is 40.
            chartData.datatableStartIndex = Math.max(0,chartData.getCurrentNumberRecords() - chartData.numRecordsPerChart);
            chartData.datatableStopIndex = Math.min(chartData.getCurrentNumberRecords(), chartData.datatableStartIndex + chartData.getNumRecordsPerChart() );
            chartobjects.batchStartValue = chartData.datatableStartIndex;
                   
        }
    }
 

        
    /**
     * Resets every segment of both plots to clones of the primary plot's symbol attributes. In
     * alarm emphasis mode 1, it then restyles the window's segments whose alarm maps to a control
     * limit with a nonzero type and a plot object.
     */
    void enhanceLineMarkerPlotSymbols(SPCChartObjects chartobjects)
    {
            // Cloning keeps per-segment changes from altering the shared symbol attributes. Both
            // plots clone the primary plot's attributes, so the second plot takes its styling.
            ChartAttribute enhattrib = (ChartAttribute) chartobjects.processVariableData.spcPlotObj.getSymbolAttributes().clone();
            chartobjects.processVariableData.spcPlotObj.initSegmentAttributes(enhattrib, chartData.currentNumberRecords);

            ChartAttribute enhattrib2 = (ChartAttribute) chartobjects.processVariableData.spcPlotObj.getSymbolAttributes().clone();
            chartobjects.processVariableData2.spcPlotObj.initSegmentAttributes(enhattrib2, chartData.currentNumberRecords);

        
        
            if(chartAlarmEmphasisMode == 1)
                        {
                            boolean alarmflag = false;
                            SPCControlLimitRecord clr;
                            SPCControlPlotObjectData pod;


                           // Only records in [datatableStartIndex, datatableStopIndex) are
                           // examined, so the indexes must be set before this call.
                           for(int j=chartData.datatableStartIndex;j<chartData.datatableStopIndex;j++)
                           {

                            enhattrib = (ChartAttribute) chartobjects.processVariableData.spcPlotObj.getSymbolAttributes().clone();
                            enhattrib2 = (ChartAttribute) chartobjects.processVariableData.spcPlotObj.getSymbolAttributes().clone();
                            alarmflag = false;

                            ChartAttribute symattrib = chartobjects.processVariableData.spcPlotObj.getSegmentAttributes(j);
                            // The segment's current fill flag is captured before any overwrite. It
                            // is restored only on the primary plot's attributes.
                            boolean fillflag = symattrib.getFillFlag();

                             // chartPosition selects which alarm list to read. Positions other
                             // than 0, 1 and 2 get no emphasis.
                             if(chartobjects.chartPosition== 0)
                            {
                                // The alarm element for record j is the lookup key into
                                // controlLimitValues. It must yield a record, because the next
                                // line reads a field from it.
                                clr = (SPCControlLimitRecord) chartData.controlLimitValues.get(chartData.primaryControlLimitAlarms.getElement(j));
                                pod = clr.spcPlotObjectData;
                                if(clr.controlLimitType!=0 && pod != null)// make sure an alarm line (control limit) object exisits and severity is non-zero.
                                {

                                    enhattrib2.setFillColor(clr.symbolColor);                            
                                    enhattrib.setFillColor(clr.symbolColor);                            
                                    enhattrib.setSymbolSize(chartobjects.outOfLimitSymbolSize);
                                    enhattrib2.setSymbolSize(chartobjects.outOfLimitSymbolSize);  
                                    enhattrib.setSymbolType(chartobjects.outOfLimitSymbolNumber);
                                    enhattrib2.setSymbolType(chartobjects.outOfLimitSymbolNumber);  
                                    alarmflag = true;

                                }
                            }
                                else
                                if(chartobjects.chartPosition== 1)
                                {

                                    clr = (SPCControlLimitRecord) chartData.controlLimitValues.get(chartData.secondaryControlLimitAlarms.getElement(j));
                                    pod = clr.spcPlotObjectData;
                                    if(clr.controlLimitType!=0 && pod != null)// make sure an alarm line (control limit) object exisits and severity is non-zero.
                                    {
                                        enhattrib2.setFillColor(clr.symbolColor);                            
                                        enhattrib.setFillColor(clr.symbolColor);                            
                                        enhattrib.setSymbolSize(chartobjects.outOfLimitSymbolSize);
                                        enhattrib2.setSymbolSize(chartobjects.outOfLimitSymbolSize);  
                                        enhattrib.setSymbolType(chartobjects.outOfLimitSymbolNumber);
                                        enhattrib2.setSymbolType(chartobjects.outOfLimitSymbolNumber);  
                                        alarmflag = true;

                                    }
                                }
                                    else
                                    if(chartobjects.chartPosition== 2)
                                    {
                                        clr = (SPCControlLimitRecord) chartData.controlLimitValues.get(chartData.thirdControlLimitAlarms.getElement(j));
                                        pod = clr.spcPlotObjectData;
                                        if(clr.controlLimitType!=0 && pod != null)// make sure an alarm line (control limit) object exisits and severity is non-zero.
                                        {
                                            enhattrib2.setFillColor(clr.symbolColor);                            
                                            enhattrib.setFillColor(clr.symbolColor);                            
                                            enhattrib.setSymbolSize(chartobjects.outOfLimitSymbolSize);
                                            enhattrib2.setSymbolSize(chartobjects.outOfLimitSymbolSize);  
                                            enhattrib.setSymbolType(chartobjects.outOfLimitSymbolNumber);
                                            enhattrib2.setSymbolType(chartobjects.outOfLimitSymbolNumber);  
                                            alarmflag = true;

                                        }
                                    }

                                if(alarmflag)
                                {
                                // The outline color follows the alarm fill color, so the whole
                                // symbol shows the alarm color.
                                enhattrib.setPrimaryColor(enhattrib.getFillColor());                            
                                enhattrib2.setPrimaryColor(enhattrib2.getFillColor());                            
                                enhattrib.setFillFlag(fillflag);
                                
                                chartobjects.processVariableData.spcPlotObj.setSegmentAttributes(j,enhattrib);
                                chartobjects.processVariableData2.spcPlotObj.setSegmentAttributes(j,enhattrib2);
                                }
                            }// end for
                         }// end if(chartAlarmEmphasisMode
    }// end enhanceLineMarkerPlotSymbols
    
    
    /**
     * Initialize the SPC chart objects in the selected (chartobjects) SPCChartObject object
     * 
     */
    void initChartObjects(SPCChartObjects chartobjects) 
    {
        double bottommargin = bottomLabelMargin;
        if(chartData != null)
        {
            ChartView chartVu = this;// local copy
            int i, numPoints = chartData.currentNumberRecords; 
            SimpleDataset categorydataset;

            // This runs before the visibility check, so the event chart is initialized even when
            // no chart is displayed.
            initializeEventChart(chartobjects);


            int numvisiblecharts = 0;
            if(primaryChart.displayChart) numvisiblecharts++;
            if(secondaryChart.displayChart) numvisiblecharts++;
            if(thirdChart.displayChart) numvisiblecharts++;
            // Returning here also keeps the height division below from dividing by zero.
            if(numvisiblecharts == 0) return;

   
            // The free vertical space is split evenly among the visible charts, less one margin
            // between each pair. For example, a row position of 0.30 plus offset 0.04 gives a
            // start of 0.34. Then 0.875 - 0.34 - 0 leaves 0.535. Two charts get (0.535 - 0.075) /
            // 2 = 0.23 each. Nothing clamps the result, so margins larger than the free space give
            // a negative height.
            if(chartCntr == 0)
            {
               // Remaining area for charts below the table and above the bottom margin
               currentChartPosition = chartTable.currentRowPosition + graphTopTableOffset; 
               double remainingarea = adjGraphBottomPos - currentChartPosition - bottommargin;
               chartHeightNorm = (remainingarea - ((numvisiblecharts-1)*interGraphMargin))/ numvisiblecharts;
            }
            
            // Each case takes the next slot and advances currentChartPosition by the height plus
            // interGraphMargin, so the next chart starts below this one. Other chartPosition
            // values leave the border and position unchanged.
            switch(chartobjects.chartPosition)
            {
                case 0:
                
                    graphStartPosY1 = currentChartPosition;
                    graphStopPosY1 = graphStartPosY1  + chartHeightNorm;
                    currentChartPosition = graphStopPosY1 + interGraphMargin;

                    chartobjects.pPhysTransform1.setGraphBorderDiagonal( graphStartPosX, graphStartPosY1, graphStopPosX,graphStopPosY1);// select the portion of the window to display chart in 
                    break;

                case 1:
                
                    graphStartPosY2 = currentChartPosition;
                    graphStopPosY2 = graphStartPosY2 + chartHeightNorm;
                    currentChartPosition = graphStopPosY2 + interGraphMargin;

                    chartobjects.pPhysTransform1.setGraphBorderDiagonal( graphStartPosX, graphStartPosY2, graphStopPosX,graphStopPosY2);// select the portion of the window to display chart in 
                    break;

                case 2:

                    graphStartPosY3 = currentChartPosition;
                    graphStopPosY3 = graphStartPosY3  + chartHeightNorm;
                    currentChartPosition = graphStopPosY3 + interGraphMargin;

                    chartobjects.pPhysTransform1.setGraphBorderDiagonal( graphStartPosX, graphStartPosY3, graphStopPosX,graphStopPosY3);// select the portion of the window to display chart in 
                    break;
            }                 
            
           
            // True when any of the three charts is displayed.
            boolean dobackground = ((primaryChart.displayChart) || (!primaryChart.displayChart && secondaryChart.displayChart) || (!primaryChart.displayChart && thirdChart.displayChart));// draw background if any charts are being show
            
            if(dobackground) chartVu.addChartObject(chartobjects.graphBackground);
            chartVu.addChartObject(chartobjects.plotBackground);

            // The transform must be installed before calcAutoAxis, which scales the axis from it.
            chartobjects.xAxis.initAxis(chartobjects.pPhysTransform1, 0); //install physical transform to use
            chartobjects.xAxis.calcAutoAxis();
            chartVu.addChartObject(chartobjects.xAxis);
            

            chartobjects.yAxis1.initAxis(chartobjects.pPhysTransform1, 1); //install physical transform to use
            chartobjects.yAxis1.calcAutoAxis();
            chartVu.addChartObject(chartobjects.yAxis1);

            chartobjects.yAxis2.initAxis(chartobjects.pPhysTransform1, 1); //install physical transform to use
            chartobjects.yAxis2.calcAutoAxis();
            // The second Y axis is placed at the X scale stop, at the opposite end from the tick
            // origin set below.
            chartobjects.yAxis2.setAxisIntercept(chartobjects.pPhysTransform1.getScaleStopX());
            chartobjects.yAxis2.setAxisTickDir(2);
            chartVu.addChartObject(chartobjects.yAxis2);



            // Labels are computed after the base axis is attached. The user-string loop below
            // reads the tick list of this base axis, so it must follow.
            chartobjects.xAxisLab.setBaseAxis(chartobjects.xAxis);
            chartobjects.xAxisLab.calcAutoAxisLabels();


            // A custom format is applied only in mode 1 and only when the string is non-empty.
            // Otherwise the automatic format stays.
            if(xAxisStringLabelMode == 1 && xAxisCustomDateTimeFormatString.length()>0 )
            chartobjects.xEventAxisLab.setCustomTimeFormatString(xAxisCustomDateTimeFormatString);
            
            if(xAxisStringLabelMode == 2)// Each tick label is taken from the user defined strings
            {   chartobjects.xEventAxis.setTickRule(ChartConstants.TICK_RULE.MAJOREVENT);

            TickMark tm = null;
            ChartEvent tme = null;
            // Each tick's position, truncated to int, indexes axisUserDefinedStrings. For example,
            // a tick at 3.0 gets string 3. Null ticks and ticks without an event are skipped.
            for(i=0;i<chartobjects.xAxisLab.getBaseAxis().getAxisTicksArrayList().size();i++){
                tme = null;
                tm = (TickMark) chartobjects.xAxisLab.getBaseAxis().getAxisTicksArrayList().get(i);
                if(tm != null) tme = tm.getTickEvent();
                if(tme != null) 
                    tme.setAxisLabel((String) chartData.axisUserDefinedStrings.getElement((int)tme.getPosition()));                    
            }
            }
                            
            chartobjects.xAxisLab.setTextRotation(xAxisLabelRotation);
            chartobjects.xAxisLab.setOverlapLabelMode(xAxisOverlapLabelMode);

            // Ticks are counted from the low end of the X scale.
            chartobjects.xAxis.setAxisTickOrigin(chartobjects.pPhysTransform1.getScaleMinX());
            

            
            chartobjects. xEventAxisLab.setCrossoverAppendMode(secondLineAppendMode);
            
                
                
            chartVu.addChartObject(chartobjects.xAxisLab);


            chartobjects.yAxisLab.setBaseAxis(chartobjects.yAxis1);
            chartobjects.yAxisLab.calcAutoAxisLabels();
            chartVu.addChartObject(chartobjects.yAxisLab);

            String ytitlestring = chartData.getYAxisTitle(chartobjects.chartValueSource,chartobjects.chartValueIndex);
            // With a second process variable, its title (value index + 1) comes first, joined as
            // "second  |  first".
            if(chartobjects.enableProcessVariableData2) ytitlestring = chartData.getYAxisTitle(chartobjects.chartValueSource,chartobjects.chartValueIndex+1)+"  |  "+ytitlestring;
            chartobjects.yAxisTitle.setTitleAxis(chartobjects.yAxis1); 
            chartobjects.yAxisTitle.setTextString(ytitlestring);
            chartVu.addChartObject(chartobjects.yAxisTitle);
            
            chartobjects.xAxisTitle.setTitleAxis(chartobjects.xAxis); 
            chartVu.addChartObject(chartobjects.xAxisTitle);

            chartobjects.xGrid.initGrid(chartobjects.xAxis, chartobjects.yAxis1,0, 0);
            chartVu.addChartObject(chartobjects.xGrid); 
            
            
            chartobjects.yGrid.initGrid(chartobjects.xAxis, chartobjects.yAxis1,1,0);
            chartVu.addChartObject(chartobjects.yGrid); 
            

 
            chartobjects.mainTitle.setChartObjScale(chartobjects.pPhysTransform1);
            chartobjects.mainTitle.setTitleType(0);
            chartVu.addChartObject(chartobjects.mainTitle); 
            
            chartobjects.footer.setChartObjScale(chartobjects.pPhysTransform1);
            chartobjects.footer.setTitleType(2);
            chartVu.addChartObject(chartobjects.footer); 
            
            chartobjects.subHead.setChartObjScale(chartobjects.pPhysTransform1);
            chartobjects.subHead.setTitleType(1);
            chartVu.addChartObject(chartobjects.subHead); 



            
            
            // Symbol emphasis runs after the primary plot is added. It sets segment attributes on
            // the second plot even when that plot is not added.
            chartVu.addChartObject(chartobjects.getProcessVariableData().spcPlotObj);
            enhanceLineMarkerPlotSymbols(chartobjects);
            if(chartobjects.enableProcessVariableData2) chartVu.addChartObject(chartobjects.processVariableData2.spcPlotObj);
            

            // Each sampled item's plot is rebound to its event dataset before it is added.
            if(chartobjects.plotMeasurementValues)
            for(int j=0;j<chartobjects.getSampledDataData().size();j++)
            {
                    SPCControlPlotObjectData sampledataitem = chartobjects.getSampledDataData(j);
                    categorydataset = sampledataitem.plotEventSimpleDataset;
                    SimpleMultiPlot categoryscatterplot = chartobjects.getSampledDataData(j).spcPlotObj;
                    categoryscatterplot.setDataset(categorydataset);
                    chartVu.addChartObject(categoryscatterplot);
             }

        for(i=0;i< chartobjects.getControlLimitData().size();i++)
        {
                SPCControlPlotObjectData controllimititem = 
                         chartobjects.getControlLimitData(i);
                        
                        // Each limit's label and line are updated against this chart's transform
                        // before they are added.
                        updateControlLimitLabel(chartobjects.pPhysTransform1,controllimititem,2,0);
                        updateControlLine(chartobjects.pPhysTransform1,controllimititem);
                        addChartObject(controllimititem.spcPlotObj);
                        if(controllimititem.labelLimit)
                            addChartObject(controllimititem.getLineLabelObj());
                    }
             for(i=0;i< chartobjects.annotationArray.size();i++){
                    SPCAnnotation annotate =  (SPCAnnotation) chartobjects.annotationArray.get(i);
                    annotate.setChartObjScale(chartobjects.pPhysTransform1);
                    chartVu.addChartObject(annotate);
                }
             
             // Data tooltips are set up only for the primary chart position.
             if(chartobjects.chartPosition==0)
                initializeDataToolTips(chartobjects);

        }
    } // end init chart objects

    /**
     * Recomputes the secondary chart's control limits from the current primary limits, writes them
     * into every secondary limit record, and rebuilds secondaryControlLimitAlarms for the records.
     */
    public void autoCalculateSecondaryControlLimits() {
        double limitsigma;
        if (chartData != null) {
            // Calculate new secondary chart limits using the new primary chart
            // limits:
            double[] target = {0.0};
            double[] lcl = new double[3];
            double[] ucl = new double[3];
            double[] xbar = {1.0};
            double[] rbar = {1.0};
            limitsigma = 0.0;
            if (isVariableSampleSizeControlChart()) {
                // The first call uses the subgroup size of record 0; variable sample size charts
                // are recomputed record by record further down.
                chartData.getSecondaryControlLimits_VSS(primaryChart.chartValueIndex, secondaryChart.chartValueIndex, defaultControlLimitSigma,
                        target, xbar, rbar, lcl, ucl, chartData.numberSamplesPerSubgroup.getElement(0), true);
            } else {
                chartData.getSecondaryControlLimits(primaryChart.chartValueIndex, secondaryChart.chartValueIndex, defaultControlLimitSigma, target,
                        lcl, ucl);
            }
            // Each secondary limit record gets the same target, lcl and ucl; assignLimitValue
            // decides which value applies to that record.
            for (int i = 0; i < secondaryChart.controlLimitData.size(); i++) {
                SPCControlPlotObjectData extracontrollimits = secondaryChart.getControlLimitData(i);
                assignLimitValue(extracontrollimits, target[0], lcl, ucl);
                // Difference of the first two UCL entries, for example 13.0 and 10.0 give 3.0.
                limitsigma = ucl[0] - ucl[1];
                extracontrollimits.controlLimitRecord.limitSigma2 = limitsigma;
                extracontrollimits.controlLimitRecord.centerlineValue = target[0];
                if (isVariableSampleSizeControlChart()) {
                    // Limits depend on each record's subgroup size, so the history is cleared and
                    // rebuilt with one appended value per record.
                    extracontrollimits.reset();
                    for (int kk = 0; kk < chartData.currentNumberRecords; kk++) {
                        // updateIndex and sampleSubgroupSize_VSS are set to record kk before the
                        // limits for that record are requested.
                        chartData.updateIndex = kk;
                        chartData.sampleSubgroupSize_VSS = chartData.numberSamplesPerSubgroup.getElement(kk);
                        chartData.getSecondaryControlLimits_VSS(primaryChart.chartValueIndex, secondaryChart.chartValueIndex,
                                defaultControlLimitSigma, target, xbar, rbar, lcl, ucl, chartData.sampleSubgroupSize_VSS, false);
                        assignLimitValue(extracontrollimits, target[0], lcl, ucl);
                        SPCControlLimitRecord clr = extracontrollimits.controlLimitRecord;
                        if (i == 0) {
                            chartData.secondaryControlLimitAlarms.initializeArray(0);
                        }
                        clr.addControlLimitHistoryValue(clr.controlLimitValue);
                        if ((clr.controlLimitType > 0) && (kk < chartData.currentNumberRecords)) {
                            double testvalue = chartData.getCalculatedValue(secondaryChart.chartValueIndex, kk);
                            // The forcing value can also override the normal alarm test.
                            boolean alarmtest = clr.checkAlarm(testvalue);
                            boolean forcealarmtest = chartData.controlLimitForcingValues.get(kk).checkAlarmForcing(1,
                                    clr.controlLimitType);
                            alarmtest = alarmtest || forcealarmtest;
                            if (alarmtest) {// value exceeded one of the control limits or there is a forcing value
                                // Lower limit: keep the index of the lowest LCL already exceeded,
                                // or take this one if the record has no alarm yet (0 means no
                                // alarm).
                                if (clr.controlLimitType == 1) {
                                    // measured value is below the LCL; check if it exceeds any other LCL limit
                                    if ((chartData.getControlLimitValue(clr.spcControlLimitIndex) < chartData
                                            .getControlLimitValue(chartData.secondaryControlLimitAlarms.getElement(kk)))
                                            || (chartData.secondaryControlLimitAlarms.getElement(kk) == 0)) {
                                        // A force alarm value of 1 for the record always assigns
                                        // this limit, whatever was stored before.
                                        chartData.secondaryControlLimitAlarms.setElement(kk, clr.spcControlLimitIndex);
                                    }
                                    int fa = chartData.controlLimitForcingValues.get(kk).getForceAlarm(1);
                                    if (fa == 1) {
                                        chartData.secondaryControlLimitAlarms.setElement(kk, clr.spcControlLimitIndex);
                                    }
                                } else if (clr.controlLimitType == 2) {
                                    // measured value is above the UCL; check if it exceeds any other UCL limit
                                    if ((chartData.getControlLimitValue(clr.spcControlLimitIndex) > chartData
                                            .getControlLimitValue(chartData.secondaryControlLimitAlarms.getElement(kk)))
                                            || (chartData.secondaryControlLimitAlarms.getElement(kk) == 0)) {
                                        chartData.secondaryControlLimitAlarms.setElement(kk, clr.spcControlLimitIndex);
                                    }
                                    int fa = chartData.controlLimitForcingValues.get(kk).getForceAlarm(1);
                                    if (fa == 1) {
                                        chartData.secondaryControlLimitAlarms.setElement(kk, clr.spcControlLimitIndex);
                                    }
                                } else if ((clr.controlLimitType >= 3)
                                        && (clr.controlLimitType <= 7)) {
                                    if (chartData.secondaryControlLimitAlarms.getElement(kk) == 0) {
                                        chartData.secondaryControlLimitAlarms.setElement(kk, clr.spcControlLimitIndex);
                                    }
                                    int fa = chartData.controlLimitForcingValues.get(kk).getForceAlarm(1);
                                    if (fa == 1) {
                                        chartData.secondaryControlLimitAlarms.setElement(kk, clr.spcControlLimitIndex);
                                    }
                                }
                                if (chartData.autoLogAlarmsAsNotes) {
                                    chartData.addAlarmToNotes(kk, chartData.getTimeValue(kk), clr);
                                }
                            }
                        }
                    }
                } else if ((extracontrollimits.limitMode == 1) || (extracontrollimits.limitMode == 3)) {
                    SPCControlLimitRecord clr = extracontrollimits.controlLimitRecord;
                    // Cleared only for the first limit record so later records do not erase alarms
                    // found by earlier ones.
                    if (i == 0) // only clear once
                    {
                        chartData.secondaryControlLimitAlarms.initializeArray(0);
                    }
                    for (int k = 0; k < clr.controlLimitValues.length(); k++) {
                        clr.setControlLimitHistoryValue(k, clr.controlLimitValue);
                        // For spcChartType 5 the record at index 0 is never tested; records beyond
                        // currentNumberRecords are never tested either.
                        if ((clr.controlLimitType > 0)
                                && (((spcChartType != 5) || ((spcChartType == 5) && (k > 0)))
                                        && (k < chartData.currentNumberRecords))) {
                            double testvalue = 0.0;
                            // A limit with its own calculated value source is tested against that
                            // series; otherwise the primary chart's calculated value for record k
                            // is used.
                            if (clr.calculatedValueSrc != null) {
                                testvalue = clr.calculatedValueSrc.getCalculatedValues()[k];
                            } else {
                                testvalue = chartData.getCalculatedValue(primaryChart.chartValueIndex, k);
                            }
                            // The forcing value can also override the normal alarm test.
                            boolean alarmtest = clr.checkAlarm(testvalue, k);
                            boolean forcealarmtest = chartData.controlLimitForcingValues.get(k).checkAlarmForcing(1,
                                    clr.controlLimitType);
                            alarmtest = alarmtest || forcealarmtest;
                            if (alarmtest) {// value exceeded one of the control limits or there is a forcing value
                                chartData.secondaryControlLimitAlarms.setElement(k, clr.spcControlLimitIndex);
                                int fa = chartData.controlLimitForcingValues.get(k).getForceAlarm(1);
                                if (fa == 1) {
                                    chartData.secondaryControlLimitAlarms.setElement(k, 0);
                                }
                                if (clr.controlLimitType == 2) {
                                    // measured value is above the UCL; check if it exceeds any other UCL limit
                                    if ((chartData.getControlLimitValue(clr.spcControlLimitIndex) > chartData
                                            .getControlLimitValue(chartData.secondaryControlLimitAlarms.getElement(k)))
                                            || (chartData.secondaryControlLimitAlarms.getElement(k) == 0)) {
                                        chartData.secondaryControlLimitAlarms.setElement(k, clr.spcControlLimitIndex);
                                    }
                                    fa = chartData.controlLimitForcingValues.get(k).getForceAlarm(1);
                                    if (fa == 1) {
                                        chartData.secondaryControlLimitAlarms.setElement(k, 0);
                                    }
                                }
                                if (chartData.autoLogAlarmsAsNotes) {
                                    chartData.addAlarmToNotes(k, chartData.getTimeValue(k), clr);
                                }
                            }
                        }
                    }
                }
            }
        }// if(chartData != null)
    }

    /**
     * No-op when there is no chart data.
     */
    public void autoScaleSecondaryChartYRange() {
        if (chartData != null)
            autoScaleChartYRange(secondaryChart);
    }

    public void autoScaleThirdChartYRange() {
        if (chartData != null)
            autoScaleChartYRange(thirdChart);
    }

    /**
     * Add a text annotation to the chart, positioned at the data sample specified.
     * 
     * @param chart
     *            chart to add the annotation to: 0 for the primary chart, otherwise the secondary chart
     * @param datapointindex
     *            datapoint index at which to attach annotation
     * @param text
     *            annotation text string
     * @param just
     *            text justification
     * @param attrib
     *            annotation line attributes.
     * @return return the index of the added annotation, or 0 if there is no chart data.
     */
    public int addAnnotation(int chart, int datapointindex, String text, int just, ChartAttribute attrib) {
        // 0 is returned both when there is no data and when the first annotation is added, so
        // callers cannot tell these apart.
        int result = 0;
        if (chartData != null) {
            // Any chart value other than 0 selects the secondary chart; the third chart cannot be
            // chosen here.
            if (chart == 0)
                result = addAnnotation(primaryChart, datapointindex, text, just, attrib);
            else
                result = addAnnotation(secondaryChart, datapointindex, text, just, attrib);
        }
        return result;
    }

    /**
     * Add a text annotation to the chart, positioned at the data sample specified.
     * 
     * @param chartobjects
     *            Specifies the chart object to add annotation to.
     * @param datapointindex
     *            datapoint index at which to attach annotation
     * @param text
     *            annotation text string
     * @param just
     *            text justification
     * @param attrib
     *            annotation line attributes.
     * @return return the index of the last annotation.
     */
    public int addAnnotation(SPCChartObjects chartobjects, int datapointindex, String text, int just, ChartAttribute attrib) {
        // The x position here is always the batch number, whatever xScaleMode is set to.
        double xvalue;
        xvalue = 0.0;
        if (chartData != null) {
            xvalue = chartData.getBatchNumberValue(datapointindex);
            double yvalue = 0.0;
            if (chartobjects.chartValueSource == 1) {
                yvalue = chartData.getCalculatedValue(chartobjects.chartValueIndex, datapointindex);
            } else {
                yvalue = chartData.getSampledValue(chartobjects.chartValueIndex, datapointindex);
            }
            SPCAnnotation annot = new SPCAnnotation(SPCChartObjects.annotationFont, text, xvalue, yvalue, just, true);
            annot.lineObj.setChartObjAttributes(attrib); // annotation arrows
            annot.setLocation(xvalue, yvalue, 1);
            annot.setChartObjClipping(2);
            chartobjects.annotationArray.add(annot);
        }
        // Index of the last annotation in the list; when chartData is null nothing is added, and
        // an empty list gives -1.
        return (chartobjects.annotationArray.size() - 1);
    }

    /**
     * Add a text annotation to the chart, positioned at the data sample specified.
     * 
     * @param chartobjects
     *            Specifies the chart object to add annotation to.
     * @param datapointindex
     *            datapoint index at which to attach annotation
     * @param text
     *            annotation text string
     * @return return the index of the last annotation.
     */
    public int addAnnotation(SPCChartObjects chartobjects, int datapointindex, String text) {
        if (chartData != null) {
            double xvalue;
            // xScaleMode 0 positions by batch number; every other mode, including the default 5,
            // uses the record time in calendar milliseconds.
            if (xScaleMode == 0) {
                xvalue = chartData.getBatchNumberValue(datapointindex);
            } else {
                xvalue = ChartCalendar.getCalendarMsecs(chartData.getTimeValue(datapointindex));
            }
            double yvalue = 0.0;

            // test whether this is a calculated series or a sampled series, and select the Y data point accordingly:
            if (chartobjects.chartValueSource == 1)
                yvalue = chartData.getCalculatedValue(chartobjects.chartValueIndex, datapointindex);
            else
                yvalue = chartData.getSampledValue(chartobjects.chartValueIndex, datapointindex);
            SPCAnnotation annot = new SPCAnnotation(SPCChartObjects.annotationFont, text, xvalue, yvalue, 0, false);
            annot.setLocation(xvalue, yvalue, 1);
            annot.setChartObjClipping(2);
            chartobjects.annotationArray.add(annot);
        }
        return (chartobjects.annotationArray.size() - 1);
    }

    /**
     * Add a text annotation to the chart, positioned at the data sample specified.
     * 
     * @param chart
     *            chart to add the annotation to: 0 for the primary chart, otherwise the secondary chart
     * @param datapointindex
     *            datapoint index at which to attach annotation
     * @param text
     *            annotation text string
     * @return return the index of the added annotation, or 0 if there is no chart data.
     */
    public int addAnnotation(int chart, int datapointindex, String text) {
        int result = 0;
        if (chartData != null) {
            if (chart == 0)
                result = addAnnotation(primaryChart, datapointindex, text);
            else
                result = addAnnotation(secondaryChart, datapointindex, text);
        }
        return result;
    }

    /**
     * Add a text annotation to the chart, positioned at the data sample specified.
     * 
     * @param chartobjects
     *            Specifies the chart object to add annotation to.
     * @param datapointindex
     *            datapoint index at which to attach annotation
     * @param textobj
     *            a ChartText object supplying the annotation text
     * @return return the index of the last annotation.
     */
    public int addAnnotation(SPCChartObjects chartobjects, int datapointindex, ChartText textobj) {
        // Only textobj's text string is used; the annotation is built by the string overload, so
        // the ChartText's own font and attributes are not kept.
        if (chartData != null) {
            double xvalue;
            if (xScaleMode == 0) {
                xvalue = chartData.getBatchNumberValue(datapointindex);
            } else {
                xvalue = ChartCalendar.getCalendarMsecs(chartData.getTimeValue(datapointindex));
            }
            double yvalue = 0.0;

            // test whether this is a calculated series or a sampled series, and select the Y data point accordingly:
            if (chartobjects.chartValueSource == 1){
                yvalue = chartData.getCalculatedValue(chartobjects.chartValueIndex, datapointindex);
            } else {
                yvalue = chartData.getSampledValue(chartobjects.chartValueIndex, datapointindex);
            }
            addAnnotation(chartobjects, datapointindex, textobj.getTextString());
        }
        return (chartobjects.annotationArray.size() - 1);
    }

    /**
     * Add a text annotation to the chart, positioned at the data sample specified.
     * 
     * @param chart
     *            chart to add the annotation to: 0 for the primary chart, otherwise the secondary chart
     * @param datapointindex
     *            datapoint index at which to attach annotation
     * @param textobj
     *            a ChartText object supplying the annotation text
     * @return return the index of the last annotation.
     */
    public int addAnnotation(int chart, int datapointindex, ChartText textobj) {
        // No chartData check here; the overload called does that check.
        int result = 0;
        if (chart == 0)
            result = addAnnotation(primaryChart, datapointindex, textobj);
        else
            result = addAnnotation(secondaryChart, datapointindex, textobj);
        return result;
    }

    /**
     * Add a text annotation to the chart.
     * 
     * @param chartobjects
     *            Specifies the chart object to add annotation to.
     * @param x
     *            x coordinate position
     * @param y
     *            y coordinate position
     * @param textobj
     *            the ChartText object to position and add
     * @return return the annotation count.
     */
    public int addAnnotation(SPCChartObjects chartobjects, GregorianCalendar x, double y, ChartText textobj) {
        // The x position is always in calendar milliseconds, and textobj itself is stored after
        // being moved.
        textobj.setLocation(ChartCalendar.getCalendarMsecs(x), y, 1);
        chartobjects.annotationArray.add(textobj);
        // Returns the new count, not the index of the added annotation as the other overloads do.
        return (chartobjects.annotationArray.size());
    }

    /**
     * Add a text annotation to the chart.
     * 
     * @param chart
     *            chart to add the annotation to: 0 for the primary chart, otherwise the secondary chart
     * @param x
     *            x coordinate position
     * @param y
     *            y coordinate position
     * @param textobj
     *            the ChartText object to position and add
     * @return return the annotation count.
     */
    public int addAnnotation(int chart, GregorianCalendar x, double y, ChartText textobj) {
        int result = 0;
        if (chart == 0)
            result = addAnnotation(primaryChart, x, y, textobj);
        else
            result = addAnnotation(secondaryChart, x, y, textobj);
        return result;
    }

    /**
     * Sizes and places the scroll bar below the graph area, spanning graphStartPosX to
     * graphStopPosX; its height stays scrollBarPixelHeight pixels.
     */
    void positionScrollBar() {
        if (primaryChart == null)
            return;
        if (hScrollBar1 == null)
            return;
        // Pixel-based fallback, used only when neither the primary nor the secondary chart is
        // displayed with a transform.
        int bottom = getBounds().y - getBounds().height;
        ChartPoint2D bottomleft = new ChartPoint2D(getBounds().x, bottom);
        ChartPoint2D topright = new ChartPoint2D(getBounds().x + getBounds().width, bottom - scrollBarPixelHeight);

        if ((primaryChart.displayChart) && (primaryChart.pPhysTransform1 != null)) {
            bottomleft.setLocation(graphStartPosX, scrollBarBottomPosition);
            topright.setLocation(graphStopPosX, graphStopPosY2 + 0.05);
            bottomleft = primaryChart.pPhysTransform1.convertCoord(0, bottomleft, 3);
            topright = primaryChart.pPhysTransform1.convertCoord(0, topright, 3);
        } else if ((secondaryChart.displayChart) && (secondaryChart.pPhysTransform1 != null)) {
            bottomleft.setLocation(graphStartPosX, scrollBarBottomPosition);
            topright.setLocation(graphStopPosX, graphStopPosY2 + 0.05);
            bottomleft = secondaryChart.pPhysTransform1.convertCoord(0, bottomleft, 3);
            topright = secondaryChart.pPhysTransform1.convertCoord(0, topright, 3);
        }

        final Dimension sbsize = new Dimension((int) (topright.getX() - bottomleft.getX()), scrollBarPixelHeight);
        // The scroll bar height is subtracted so that its bottom edge sits at
        // scrollBarBottomPosition.
        hScrollBar1.setLocation(new Point((int) bottomleft.getX(), (int) (bottomleft.getY() - (sbsize.getHeight()))));
        hScrollBar1.setSize(sbsize);
    }

    private void addScrollBar() {
        hScrollBar1.setOrientation(JScrollBar.HORIZONTAL);
        // Placeholder bounds; positionScrollBar replaces them.
        hScrollBar1.setBounds(new Rectangle(136, 552, 568, 24));
        add(hScrollBar1);
        // With a null layout the container does not reposition its children, so the setLocation
        // and setSize calls in positionScrollBar take effect.
        setLayout(null);
        hScrollBar1.addAdjustmentListener(this);
    }

    private void initializeComponent() {
        addScrollBar();
    }

    /**
     * Rebuilds the table and all displayed charts from chartData; the order of steps below
     * matters, and updateDraw runs even when there is no data.
     */
    public void rebuildChartUsingCurrentData() {
        int sbvis;
        if (chartData != null) {
            preAddCustomChartObjects();
            // The scroll bar bottom position is kept so the layout before zooming can be restored.
            if (enableZoom)
                preZoomGraphBottomPos = scrollBarGraphBottomPos;
            if (enableZoom) {
                // With the defaults, zoom gives min(0.875, 0.825) = 0.825 and no zoom gives
                // min(0.875, 0.925) = 0.875.
                adjGraphBottomPos = Math.min(graphBottomPos, zoomGraphBottomPos);
            } else {
                adjGraphBottomPos = Math.min(graphBottomPos, scrollBarGraphBottomPos);
            }
            // initChart runs only once; later rebuilds reuse its objects.
            if (!chartInitialized) {
                initChart();
            }

            chartTable.initDefaults();
            initializeChartTable();

            // close down any chart plots previously open:
            resetChartObjectList();

            // The start and stop indexes of the displayed range are set before the table and chart
            // datasets are built.
            if (adjEnableScrollBar)
                rescaleGraphsToScrollbar(hScrollBar1.getValue());
            else if (enableZoom)
                rescaleGraphsToCoordinates();
            else
                initializeStartEventIndexes(primaryChart);

            displayTableData();

            // Ends up as the number of displayed charts, from 0 to 3.
            chartCntr = 0;
            if (primaryChart.displayChart) {
                initializeChartDataset(primaryChart);
                initChartObjects(primaryChart);
                chartCntr++;
            }

            if ((primaryChart.displayFrequencyHistogram) && (primaryChart.displayChart))
                initializeFrequencyHistogram(primaryChart);

            if (secondaryChart.displayChart) {
                initializeChartDataset(secondaryChart);
                initChartObjects(secondaryChart);
                chartCntr++;
            }

            if ((secondaryChart.displayFrequencyHistogram) && (secondaryChart.displayChart))
                initializeFrequencyHistogram(secondaryChart);

            if (thirdChart.displayChart) {
                initializeChartDataset(thirdChart);
                initChartObjects(thirdChart);
                chartCntr++;
            }

            if ((thirdChart.displayFrequencyHistogram) && (thirdChart.displayChart))
                initializeFrequencyHistogram(thirdChart);

            // place so the zoom area always goes on top of the core chart
            // objects:
            defineZoomPlot(enableZoom);

            // The scroll bar is shown only when the records do not fit on one chart, for example
            // 50 records with 20 per chart.
            sbvis = (adjEnableScrollBar && (chartData.currentNumberRecords > chartData.numRecordsPerChart)) ? 1 : 0;

            hScrollBar1.setEnabled(sbvis == 1);
            hScrollBar1.setVisible(sbvis == 1);

            // for moving the scroll bar thumb one page at a time:
            hScrollBar1.setBlockIncrement(chartData.numRecordsPerChart - 1);
            // Integer division: 50 records with 20 per chart give 50 - 10 + 1 = 41. Kept at least
            // 1, because a maximum below 0 would also pull the bar's minimum, and so the first
            // displayed record index, below 0.
            hScrollBar1.setMaximum(Math.max(1, (chartData.currentNumberRecords - (chartData.numRecordsPerChart / 2)) + 1));
            if (hScrollBar1.isEnabled()) {
                // Turned off so that the adjustment events caused by the setValue calls below do
                // not restart the scroll timer.
                scrollbarEventEnable = false;
                if (!scrollbarMoveFlag) {
                    if (rescaleOnUpdatePosition == 2) {
                        // scroll to the end:
                        hScrollBar1.setValue((chartData.currentNumberRecords - 1) - chartData.numRecordsPerChart);
                    } else if (rescaleOnUpdatePosition == 1) {
                        // scroll to the start:
                        hScrollBar1.setValue(0);
                    } else {
                        // scroll back to the previous position:
                        hScrollBar1.setValue(previousScrollbarPosition);
                    }
                    // Reads the value back because setValue clamps it to the scroll bar's range.
                    rescaleGraphsToScrollbar(hScrollBar1.getValue());

                    scrollbarEventEnable = true;
                }
            } else {
                // When zoom is enabled, zoomController must be non-null here; the zoom plot is
                // removed and defined again to match the new scale.
                if (enableZoom) {
                    zoomController.updateZoomScale();
                    zoomController.defineZoomPlot(false);
                    zoomController.defineZoomPlot(true);
                    zoomController.drawFillRect();
                } else {
                    // Keeps the maximum at least 1, for example 0 records with 20 per chart would
                    // otherwise give -9.
                    hScrollBar1.setMaximum(Math.max(1, (chartData.currentNumberRecords - (chartData.numRecordsPerChart / 2)) + 1));
                }
            }
            // align the toggle buttons with the table coordinate system:
            assignToggleButtonsTransform(chartTable.defaultCoordinates);
            initButtonToggles();

            postAddCustomChartObjects();
        }
        updateDraw();
    }

    /**
     * Saves the current table row enables.
     */
    void saveTableStartingRowEnables() {
        // Keeps a copy of the current table row enables in the save fields.
        saveEnableAlarmStatusValues = enableAlarmStatusValues;
        saveEnableInputStringsDisplay = enableInputStringsDisplay;
        saveEnableCategoryValues = enableCategoryValues;
        saveEnableTotalSamplesValues = enableTotalSamplesValues;
        saveEnableTimeValues = enableTimeValues;
        saveEnableCalculatedValues = enableCalculatedValues;
        saveEnableProcessCapabilityValues = enableProcessCapabilityValues;
        saveEnableNotes = enableNotes;
    }

    /**
     * User hook, called at the start of rebuildChartUsingCurrentData() when there is chart data.
     */
    public void preAddCustomChartObjects() {
    }

    /**
     * User hook, called at the end of rebuildChartUsingCurrentData() when there is chart data.
     */
    public void postAddCustomChartObjects() {
    }

    /**
     * For making the chart x axis position match the left edge of the zoom box.
     */

    public void rescaleGraphsToCoordinates() {
        if (chartData != null) {
            // Truncates the zoom scale start, for example 12.7 gives record 12; with 20 per chart
            // and 25 records the stop index is min(25, 32) = 25.
            chartData.datatableStartIndex = (int) (primaryChart.pEventTransform1.getScaleStartX());
            chartData.chartStartTime = chartData.getTimeValue(chartData.datatableStartIndex);
            // end of the displayed range
            chartData.datatableStopIndex = (int) Math.min(chartData.currentNumberRecords, (chartData.datatableStartIndex + chartData.numRecordsPerChart));
        }
    }

    /**
     * Rescale graphs assuming display start is same as Scrollbar position.
     * 
     * @param scrollpos
     *            scrollbar position
     */
    public void rescaleGraphsToScrollbar(int scrollpos) {
        if (chartData != null) {
            // The scroll bar value is used directly as the first displayed record index.
            chartData.datatableStartIndex = scrollpos;
            chartData.chartStartTime = chartData.getTimeValue(scrollpos);
            // end of the displayed range
            chartData.datatableStopIndex = Math.min(chartData.getCurrentNumberRecords(), (chartData.datatableStartIndex + chartData.getNumRecordsPerChart()));
        }
    }
    
    /**
     * Restarts the scroll timer when the scrollbar moves; the rescale is done when the timer fires.
     * @param e - adjustment event.
     */
    public  void adjustmentValueChanged(final AdjustmentEvent e) {
        // Tests adjEnableScrollBar, which is off while zoomed: the bar is hidden then, and the
        // events its range changes still fire would restart the timer and reset the zoom window.
        if (adjEnableScrollBar) {
            if (scrollbarEventEnable)// disabled while rescaling, to avoid a loop
                if (timer1 != null)
                    timer1.restart();
        }
    }

    private void  timer1_Tick()
    {
        timer1.stop();
        int newvalue = hScrollBar1.getValue();

        if (chartData == null)
            return;

        // The slider value was read before zoom is switched off and is written back while the
        // scroll bar is enabled. The rebuilt zoom window is then centred where the slider was
        // left.
        if(enableZoom) {
            processToggleButton(12, false,false); // turn off current zoom area
            setEnableScrollBar(true);  // reposition the zoom area to the region selected by slider 
            hScrollBar1.setValue(newvalue);
            processToggleButton(12, true,true); // rebuild zoom window and rescale around current zoomlimits
            // Only the adjusted flag goes back off: this tick runs only with enableScrollBar on
            // (see adjustmentValueChanged), and zoom off must bring the scroll bar back.
            adjEnableScrollBar = false;
        }
        
        else {
            // mimic mouse click behavior to rebuild table at new location
            scrollbarMoveFlag=true;
            scrollbarPos = newvalue;
            // Both flags stay set for the whole rebuild and are cleared only after updateDraw, so
            // code reading them sees that a slider-driven rebuild is in progress.
            scrollbarEventEnable = false;
            rescaleGraphsToScrollbar(newvalue);
            chartData.datatableStartIndex = (int) newvalue;
            rebuildChartUsingCurrentData();
            updateDraw();
            scrollbarEventEnable = true;
            scrollbarMoveFlag=false;
        }
    }
    

   /**
    * Sets the three group flags but leaves enableDisplayOptionToggles, the master switch,
    * unchanged.
    */
   void SetDisplayOptionToggles(boolean enable)
	 {

    enableTableRowToggles=enable;
    enableChartToggles=enable;
    enableZoomToggles=enable; 
   } 

   void positionStringToggles()
   {		
        
        // The master switch hides every toggle and skips all layout, whatever the three group
        // flags say.
        if(!enableDisplayOptionToggles)
        {
            setTableItemsVisibility(false);
            setChartItemsVisibility(false); 
            enableZoomToggle.setVisible(false);
            return;				
        }
        
   setTableItemsVisibility(enableTableRowToggles);
   setChartItemsVisibility(enableChartToggles); 
   enableZoomToggle.setVisible(enableZoomToggles);
   
   
   // No group is enabled, so layout is skipped. tableStartPosY then keeps its previous value.
   if( !(enableTableRowToggles || enableChartToggles || enableZoomToggles))
       return;
   
    
   
   if(this.enableDisplayOptionToggles)
	{  
	   tableStartPosY =  chartTable.textRowSpacing;
	}
   
   double yoffsetnudge = .005;
   double yoffsetnorm = .005;
   double topxpos = .98;
   double bottomypos=.99;
   double itemxpos= .985;
   double leftedge = .01;
   double tabletextrow = .035;
   double tablenumrow = .030;
   
   PhysicalCoordinates transform1 = chartTable.defaultCoordinates;        
   // With no table labels, the layout uses the primary chart's transform, or the secondary chart's
   // if only that one is shown. primaryChart and secondaryChart must be non-null here.
   if(chartTable.chartLabelArray.size()==0) {
        if(primaryChart.displayChart)
            transform1 = primaryChart.pPhysTransform1;
        else
            if(secondaryChart.displayChart)
                transform1 = secondaryChart.pPhysTransform1;
   }
   
   // Copied so later layout cannot change the transform's own border frame.
   ChartRectangle2D transform1Border = new ChartRectangle2D(transform1.getGraphBorderFrame());
   ChartPoint2D pnorm, pdevtop;
   
   if (tableTemplates[0] != null) 
   {
         pnorm = new ChartPoint2D(topxpos, tableTemplates[0].getLocation(3).y);
         pdevtop = transform1.convertCoord(0, pnorm, 3);
   }
   else {
       pnorm = new ChartPoint2D(topxpos, tableStartPosY);
       pdevtop = transform1.convertCoord(0, pnorm, 3);
   }
	
   tabletextrow = .005;
   tablenumrow = .005;

      ChartPoint2D pnormfixed = new ChartPoint2D(itemxpos, tableStartPosY - yoffsetnudge);
	
   int topcount = 0;
   int chartcount=0;
   
    boolean includepc = false;
    // chartData must be non-null here. A null capability list is treated like an empty one.
    if(chartData.processCapabilityValues != null)
	includepc =  chartData.processCapabilityValues.size() > 0;
    
	// When process capability is not shown, the calculated-values width stands in for its entry,
	// so the array keeps its size and a hidden toggle never sets the minimum or maximum width.
	double []  togglewidths = {enableInputStringsToggle.getWidth(), 
		enableTimeValuesToggle.getWidth(), 
		enableCategoryValuesToggle.getWidth(),
		enableCalculatedValuesToggle.getWidth(), 
        includepc ? enableProcessCapabilityToggle.getWidth() : enableCalculatedValuesToggle.getWidth(),
		enableTotalSamplesValuesToggle.getWidth(),
		enableAlarmsValuesToggle.getWidth(), 
		enableNotesToggle.getWidth(),
                enablePrimaryChartToggle.getWidth(),
                enableZoomToggle.getWidth() 		
	};
	// Widths get a floor of 8 and 2 units of padding. For example, a widest toggle of 5 gives 10
	// and one of 12 gives 14.
	double maxwidth = Math.max(8,ChartSupport.getMaximum(togglewidths))+2;
	double minwidth = ChartSupport.getMinimum(togglewidths)+2;
	ChartPoint2D devmaxwidth = new ChartPoint2D(maxwidth, 1.0);
        ChartPoint2D devminwidth = new ChartPoint2D(minwidth, 1.0);  
        ChartPoint2D maxwidthnorm = transform1.convertCoord(3, devmaxwidth, 0);
        ChartPoint2D minwidthnorm = transform1.convertCoord(3, devminwidth, 0);

     

    if(enableTableRowToggles) {
       enableEntireTableToggle.setBackground(enableEntireTable ? this.buttonSelectedColor : buttonColor);
       
       // topcount is still 0 here, so the entire-table toggle sits exactly at pnormfixed and
       // starts the top strip.
       enableEntireTableToggle.setLocation(pnormfixed.x -(maxwidth)*topcount, pnormfixed.y);       
       topcount++;
    
      }

    enableInputStringsToggle.setBackground((this.enableInputStringsDisplay) ? this.buttonSelectedColor : buttonColor);
   if(enableTableRowToggles) {
       setTableItemsVisibility(true);
       
        if (enableInputStringsDisplay) {
              // A shown row's toggle is placed beside its label template and nudged up by
              // yoffsetnudge. If the template is null, the toggle keeps its previous location.
              if(tableTemplates[0]!=null)
              { 
                pnorm = new ChartPoint2D(itemxpos, tableTemplates[0].getLocation(3).y);
                enableInputStringsToggle.setLocation(pnorm.x, pnorm.y - yoffsetnudge);
              }
    
        }
        else if(this.saveEnableInputStringsDisplay) {
            // A row that is turned off but still allowed moves to the top strip. Each such toggle
            // sits one width further left; with maxwidthnorm.x = 0.04 and two already placed, x =
            // 0.985 - 0.08 = 0.905.
            enableInputStringsToggle.setLocation(pnormfixed.x  -(maxwidthnorm.x)*topcount, pnormfixed.y);
           topcount++;
        }  
        else {
            enableInputStringsToggle.setVisible(false);
        }
        
       // time stamp row toggle   
       enableTimeValuesToggle.setBackground(this.enableTimeValues ? this.buttonSelectedColor : buttonColor);
              

        if(enableTimeValues) {
            if(tableTemplates[1]!=null)
            {  
                pnorm = new ChartPoint2D(itemxpos, tableTemplates[1].getLocation(3).y);
                enableTimeValuesToggle.setLocation(pnorm.x, pnorm.y - yoffsetnudge);
            }
        }
        else   
            if(this.saveEnableTimeValues) {
            enableTimeValuesToggle.setLocation(pnormfixed.x -(maxwidthnorm.x)*topcount, pnormfixed.y);
            topcount++;
        }  
        else {        
           enableTimeValuesToggle.setVisible(false);
        }

        enableCategoryValuesToggle.setBackground((this.enableCategoryValues) ? this.buttonSelectedColor : buttonColor);
        if (enableCategoryValues) {
            if(tableTemplates[2]!=null)
            { 
                pnorm = new ChartPoint2D(itemxpos, tableTemplates[2].getLocation(3).y);        
                enableCategoryValuesToggle.setLocation(pnorm.x, pnorm.y - yoffsetnudge);
           }
        }  
        else
            if(this.saveEnableCategoryValues) {
            enableCategoryValuesToggle.setLocation(pnormfixed.x -(maxwidthnorm.x)*topcount, pnormfixed.y);
            topcount++;
        }  
        else {
            enableCategoryValuesToggle.setVisible(false);
        }
		  
         enableCalculatedValuesToggle.setBackground(this.enableCalculatedValues ? this.buttonSelectedColor : this.buttonColor);
         if (this.enableCalculatedValues) {    
            if(tableTemplates[3]!=null)
             { 
                pnorm = new ChartPoint2D(itemxpos, tableTemplates[3].getLocation(3).y);        
                enableCalculatedValuesToggle.setLocation(pnorm.x, pnorm.y - yoffsetnudge);
			}
        }
        else
            if(this.saveEnableCalculatedValues) {
            enableCalculatedValuesToggle.setLocation(pnormfixed.x -(maxwidthnorm.x)*topcount, pnormfixed.y);
            topcount++;
        }
        else {
              enableCalculatedValuesToggle.setVisible(false);
        }

        enableProcessCapabilityToggle.setBackground((this.enableProcessCapabilityValues) ? this.buttonSelectedColor : this.buttonColor);
        
		if(includepc) {
          // Process capability is placed beside its row only when it has values and is enabled.
          // Otherwise it follows the same collapse-or-hide rule as the other rows.
          if ((this.chartData.numProcessCapabilityValues > 0) && this.enableProcessCapabilityValues) {
 	     
            if(tableTemplates[4]!=null)
            { 
                pnorm = new ChartPoint2D(itemxpos, tableTemplates[4].getLocation(3).y);
                enableProcessCapabilityToggle.setLocation( pnorm.x, pnorm.y - yoffsetnudge );
              }
          }
          else
            if(saveEnableProcessCapabilityValues) {
            enableProcessCapabilityToggle.setLocation(pnormfixed.x -(maxwidthnorm.x)*topcount, pnormfixed.y);
            topcount++;
          }  
          else { 
            enableProcessCapabilityToggle.setVisible(false);}
        }

        enableTotalSamplesValuesToggle.setBackground((this.enableTotalSamplesValues) ? this.buttonSelectedColor : buttonColor);
   if (enableTotalSamplesValues) {
       if(tableTemplates[5]!=null)
       { 
                pnorm = new ChartPoint2D(itemxpos, tableTemplates[5].getLocation(3).y);        
                 enableTotalSamplesValuesToggle.setLocation( pnorm.x, pnorm.y - yoffsetnudge );
               
              }
     }
    else
       if(this.saveEnableTotalSamplesValues) {
           enableTotalSamplesValuesToggle.setLocation(pnormfixed.x  -(maxwidthnorm.x)*topcount, pnormfixed.y);
           topcount++;
        }
    else 
    { enableTotalSamplesValuesToggle.setVisible(false);
    }

    
    enableAlarmsValuesToggle.setBackground((this.enableAlarmStatusValues) ? this.buttonSelectedColor : buttonColor);
    if (enableAlarmStatusValues) {
              if(tableTemplates[6]!=null)
              { 
                pnorm = new ChartPoint2D(itemxpos, tableTemplates[6].getLocation(3).y);        
                enableAlarmsValuesToggle.setLocation( pnorm.x, pnorm.y - yoffsetnudge );
               }
        }
	else
       if(this.saveEnableAlarmStatusValues) {
           enableAlarmsValuesToggle.setLocation(pnormfixed.x -(maxwidthnorm.x)*topcount, pnormfixed.y);
           topcount++;
			}
	else            
	enableAlarmsValuesToggle.setVisible(false);
	  
        enableNotesToggle.setBackground((this.enableNotes) ? this.buttonSelectedColor : buttonColor);
        if (enableNotes) {
                if(tableTemplates[7]!=null)
                { 
                    pnorm = new ChartPoint2D(itemxpos, tableTemplates[7].getLocation(3).y);        
                    pdevtop = transform1.convertCoord(0, pnorm, 3);
                    enableNotesToggle.setLocation(pnorm.x, pnorm.y - yoffsetnudge);
			}
           }  
	else
            if(this.saveEnableNotes) {
		enableNotesToggle.setLocation(pnormfixed.x -(maxwidthnorm.x)*topcount, pnormfixed.y);
		topcount++;
			}
	else       
		enableNotesToggle.setVisible(false);
      }
    if(this.enableChartToggles) { 
        double normh = maxwidthnorm.y*(  this.enablePrimaryChartToggle.getHeight()+2);
        // Any height under 0.05 is replaced by a fixed 0.02, so 0.03 becomes 0.02 while 0.06 is
        // kept.
        if(normh < 0.05)
            normh = 0.02;
          {
           // A shown chart's toggle goes just under that chart's start position. A hidden chart's
           // toggle lines up along the bottom edge, moving right by one width for each chart
           // already hidden.
           if (this.primaryChart.displayChart) {
            pnorm = new ChartPoint2D(leftedge, getGraphStartPosY1());        
            enablePrimaryChartToggle.setLocation( pnorm.x, pnorm.y + normh );
			}
	else
			{
	   
	pnorm = new ChartPoint2D(leftedge, bottomypos);        
	enablePrimaryChartToggle.setLocation( pnorm.x, pnorm.y );
            chartcount++;
			}
		 
	enablePrimaryChartToggle.setBackground(this.primaryChart.displayChart ? this.buttonSelectedColor : buttonColor);
         

           // With only one chart, the secondary toggle is hidden, and items 10 and 11 in
           // processToggleButton are ignored.
           if(this.spcChartNumberOfCharts > 1) {
               enableSecondaryChartToggle.setBackground(this.secondaryChart.displayChart ? this.buttonSelectedColor : buttonColor);
               if( this.secondaryChart.displayChart)
               {
                   pnorm = new ChartPoint2D(leftedge, graphStartPosY2);        
                    enableSecondaryChartToggle.setLocation( pnorm.x, pnorm.y + normh );
               }
               else
               {
                    pnorm = new ChartPoint2D(leftedge, bottomypos);        
                    enableSecondaryChartToggle.setLocation( pnorm.x + maxwidthnorm.x*chartcount, pnorm.y );
                    chartcount++;
               }  
           } 
           else
              enableSecondaryChartToggle.setVisible(false);  
        }
   }
   else
       setChartItemsVisibility(false); 
     
    enableZoomToggle.setBackground(this.enableZoom ? this.buttonSelectedColor : buttonColor);
	if(enableZoomToggles)
	{
		// The zoom toggle always sits at the bottom right, independent of the table rows.
		pnorm = new ChartPoint2D(itemxpos, bottomypos);        
                enableZoomToggle.setLocation( pnorm.x, pnorm.y);						  
	}
	else   
		enableZoomToggle.setVisible(false);
	   
   
  } 

   void setTableItemsVisibility(boolean visible)
    {
           boolean includepc = false;
           // The process-capability toggle becomes visible only when the others do and its list is
           // non-empty. A null list keeps it hidden.
           if(chartData.processCapabilityValues != null)
               includepc = visible && chartData.processCapabilityValues.size() > 0;
           

            enableEntireTableToggle.setVisible(visible);
            enableInputStringsToggle.setVisible(visible);
            enableTimeValuesToggle.setVisible(visible);
            enableCategoryValuesToggle.setVisible(visible);
            enableCalculatedValuesToggle.setVisible(visible);
            enableProcessCapabilityToggle.setVisible(includepc);
            enableTotalSamplesValuesToggle.setVisible(visible);
            enableAlarmsValuesToggle.setVisible(visible);
            enableNotesToggle.setVisible(visible);   
    }
    void setChartItemsVisibility(boolean visible)
    {
       enablePrimaryChartToggle.setVisible(visible);
       enableSecondaryChartToggle.setVisible(visible); 
       enableThirdChartToggle.setVisible(visible); 
    }
    void initStringToggle(ToggleTextButton toggle, ChartLabel labtemplate, String idx)
    {

      if(labtemplate == null)
          return;
		Dimension sx = defaultControlButtonSize;
		// Nothing is set up until the view holds chart objects, so calling this too early leaves
		// the toggle untouched.
		if(this.getChartObjectsVector().size()==0)
			return;
		toggle.setButtonStringLabel(labtemplate);
		// The font is 80% of the template size, with a floor of 3 before scaling. A 12-point label
		// gives 9, and a 2-point label gives int(2.4) = 2.
		int newfontsize = (int)(0.8f*Math.max(3, labtemplate.getTextFont().getSize()));
		toggle.setToggleFont(ChartText.deriveFont(labtemplate.getTextFont(), newfontsize));
		toggle.getButtonStringLabel().setColor(ChartColors.BLACK);
                toggle.setBackground(this.buttonSelectedColor);
		toggle.setChartObjScale(chartTable.defaultCoordinates);
		toggle.getButtonStringLabel().setTextBgMode(true);
		toggle.getButtonStringLabel().setTextBoxMode(true);  
		toggle.getButtonStringLabel().setTextBoxColor(ChartColors.BLACK);
		toggle.setString(idx);
		toggle.setChartObjComponent(this);
		
		 // The containment check keeps repeated calls from adding the same toggle twice.
		 if(!this.getChartObjectsVector().contains(toggle))
		   addChartObject(toggle);
		
		toggle.addMouseListenerIfNew(false);
                toggle.setTextJust(0, 0);                
		
    }

    
public void setEntireTableFlags(boolean on) {
	
		if(on) {
		  enableEntireTableToggle.setBackground(buttonColor);
		  enableInputStringsDisplay = saveEnableInputStringsDisplay;
		  enableTimeValues = saveEnableTimeValues; 
		  enableCategoryValues = saveEnableCategoryValues;
		  enableCalculatedValues = saveEnableCalculatedValues;
		  // Restoring the table brings back only the rows allowed by their saved flags. Process
		  // capability also needs at least one value.
		  enableProcessCapabilityValues  = saveEnableProcessCapabilityValues && chartData.numProcessCapabilityValues > 0;
		  enableTotalSamplesValues = saveEnableTotalSamplesValues;
		  enableAlarmStatusValues = saveEnableAlarmStatusValues;
		  enableNotes =  saveEnableNotes;
		  }
		else {
		  enableEntireTableToggle.setBackground(buttonSelectedColor);
		  enableInputStringsDisplay =false;
		  enableTimeValues = false; 
		  enableCategoryValues = false;
		  enableCalculatedValues = false;
		  enableProcessCapabilityValues  = false;
		  enableTotalSamplesValues = false;
		  enableAlarmStatusValues = false;
		  enableNotes =  false;
		  }
		// With zoom active, rows 0 to 7 are pushed to the zoom controller, which must then be
		// non-null. The method returns without a rebuild.
		if(enableZoom) {
        for(int i=0;i<=7;i++)
		  zoomController.updateZoomPreParameter(i); // zoom update call to update toggle button states 
           return;
        }
       
  }
    
public void processToggleButton(int item, boolean state,boolean rebuild) 
{
  switch(item)
  {

	// Items 0 to 7 are the table rows. ANDing with the saved flag means a row disallowed at setup
	// stays off whatever state is asked for.
	case  0: enableInputStringsDisplay = saveEnableInputStringsDisplay && state;
			 break;
	case  1: enableTimeValues = saveEnableTimeValues && state;
			 break;
	case  2: enableCategoryValues = saveEnableCategoryValues && state;
			 break;
	case  3: enableCalculatedValues = saveEnableCalculatedValues && state;
			 break;
	case  4: enableProcessCapabilityValues = saveEnableProcessCapabilityValues && state;
			 break;
	case  5: enableTotalSamplesValues = saveEnableTotalSamplesValues && state;
			 break;
	case  6: enableAlarmStatusValues = saveEnableAlarmStatusValues && state;
			 break;
	case  7: enableNotes =  saveEnableNotes && state;
			 break;
	case  8: enableEntireTable = state;
				setEntireTableFlags(enableEntireTable);
				break;
	case    9: this.primaryChart.displayChart = state;   // controls display of first chart
				 break;
	case   10: if(this.spcChartNumberOfCharts > 1)
					this.secondaryChart.displayChart = state;
				 break;
    case   11: if(this.spcChartNumberOfCharts > 1)
					this.thirdChart.displayChart = state;
				 break;
	case   12: 
             // The scroll bar stays usable only while it is enabled and zoom is off.
             enableZoom = state;
               adjEnableScrollBar = enableScrollBar && !enableZoom;
             if(zoomController != null)
               zoomController.zoomButtonPressed(enableZoom);
                 break;
	default:break;
	}
	// The zoom controller hears about every item, including unknown ones, before any rebuild.
	if(zoomController != null)
		zoomController.updateZoomPreParameter(item); // preprocess call to update toggle button states 
	if(rebuild) {
            // The slider position is recorded before the rebuild so the rebuild can refer to where
            // the view was.
            previousScrollbarPosition = hScrollBar1.getValue();
		int tempi=rescaleOnUpdatePosition;
		rescaleOnUpdatePosition=0; // disable scrollbar calls to redraw and rescale
		rebuildChartUsingCurrentData();
		rescaleOnUpdatePosition=tempi;
	}

  }

    /**
     * Sets both the current and the saved flag for one option, so the choice also becomes the new
     * ceiling for later toggling. Option 9 requires primaryChart to be set. Ids outside 0 to 12
     * change nothing but still reach the zoom controller and the optional rebuild.
     */
    public void enableChartOption(int item, boolean state, boolean rebuild)
    {
        switch (item)
        {
        case 0:
            saveEnableInputStringsDisplay = state;
            this.enableInputStringsDisplay = state;
            break;
        case 1:
            saveEnableTimeValues = state;
            this.enableTimeValues = state;
            break;
        case 2:
            saveEnableCategoryValues = state;
            this.enableCategoryValues = state;
            break;
        case 3:
            saveEnableCalculatedValues = state;
            this.enableCalculatedValues = state;
            break;
        case 4:
            saveEnableProcessCapabilityValues = state;
            this.enableProcessCapabilityValues = state;
            break;
        case 5:
            saveEnableTotalSamplesValues = state;
            this.enableTotalSamplesValues = state;
            break;
        case 6:
            saveEnableAlarmStatusValues = state;
            this.enableAlarmStatusValues = state;
            break;
        case 7:
            saveEnableNotes = state;
            this.enableNotes = state;
            break;
        case 8:
            enableEntireTable = state;
            setEntireTableFlags(enableEntireTable);
            break;
        case 9:
            primaryChart.displayChart = state;
            break;
        case 10:
            if (spcChartNumberOfCharts > 1)
            {
                secondaryChart.displayChart = state;
            }
            break;
        case 11:
            if (spcChartNumberOfCharts > 2)
            {
                thirdChart.displayChart = state;
            }
            break;
        case 12:
            enableZoom = state;
            // Zoom and the scroll bar exclude each other: turning zoom on hides the scroll bar,
            // and turning it off brings the scroll bar back only if it was enabled.
            adjEnableScrollBar = enableScrollBar && (!enableZoom);
            if (zoomController != null)
            {
                zoomController.zoomButtonPressed(enableZoom);
            }
            break;
        default:
            break;
        }

        if (zoomController != null)
        {
            zoomController.updateZoomPreParameter(item);
        }

        if (rebuild)
        {
            // The scroll position is recorded before the rebuild, and the rebuild runs with
            // rescaleOnUpdatePosition at 0. The caller's setting is put back afterwards, so this
            // forced value never outlives the call.
            previousScrollbarPosition = hScrollBar1.getValue();
            int tempi = rescaleOnUpdatePosition;
            rescaleOnUpdatePosition = 0;
            rebuildChartUsingCurrentData();
            rescaleOnUpdatePosition = tempi; // restore
        }
    }

    /**
     * Flips one option in response to its toggle button and always rebuilds for ids up to 12. Ids
     * above 12 change nothing and skip the rebuild.
     */
    public void processToggleButton(int item)
    {
        switch (item)
        {
        case 0:
            // Computed as saved && !current. With the saved flag false the result stays false, so
            // the button cannot show a row that was disabled through enableChartOption.
            enableInputStringsDisplay = saveEnableInputStringsDisplay && (!enableInputStringsDisplay);
            break;
        case 1:
            enableTimeValues = saveEnableTimeValues && (!enableTimeValues);
            break;
        case 2:
            enableCategoryValues = saveEnableCategoryValues && (!enableCategoryValues);
            break;
        case 3:
            enableCalculatedValues = saveEnableCalculatedValues && (!enableCalculatedValues);
            break;
        case 4:
            enableProcessCapabilityValues = saveEnableProcessCapabilityValues && (!enableProcessCapabilityValues);
            break;
        case 5:
            enableTotalSamplesValues = saveEnableTotalSamplesValues && (!enableTotalSamplesValues);
            break;
        case 6:
            enableAlarmStatusValues = saveEnableAlarmStatusValues && (!enableAlarmStatusValues);
            break;
        case 7:
            enableNotes = saveEnableNotes && (!enableNotes);
            break;
        case 8:
            // The entire-table toggle has no saved ceiling and simply inverts.
            this.enableEntireTable = !this.enableEntireTable;
            setEntireTableFlags(this.enableEntireTable);
            break;
        case 9:
            primaryChart.displayChart = !primaryChart.displayChart;
            break;
        case 10:
            if (spcChartNumberOfCharts > 1)
            {
                secondaryChart.displayChart = !secondaryChart.displayChart;
            }
            break;
        case 11:
            if (spcChartNumberOfCharts > 2)
            {
                thirdChart.displayChart = !thirdChart.displayChart;
            }
            break;
        case 12:
            enableZoom = !enableZoom;
            adjEnableScrollBar = enableScrollBar && (!enableZoom);
            if (zoomController != null)
            {
                zoomController.zoomButtonPressed(enableZoom);
            }
            break;
        default:
            break;
        }

        if (zoomController != null)
        {
            zoomController.updateZoomPreParameter(item);
        }

        // This check has no lower bound, so negative ids also trigger a rebuild even though they
        // match no case.
        if (item <= 12)
        {
            previousScrollbarPosition = hScrollBar1.getValue();
            int tempi = rescaleOnUpdatePosition;
            rescaleOnUpdatePosition = 0;
            rebuildChartUsingCurrentData();
            rescaleOnUpdatePosition = tempi; // restore
        }
    }

    /**
     * Changes only the current flags and leaves the saved ceilings untouched. Nothing is rebuilt
     * here, so the caller must rebuild for the change to show. Id 8 is not handled and falls to
     * the default case.
     */
    public void enableSPCChartDisplayOption(int optionid, boolean enable)
    {
        switch (optionid)
        {
        case 0:
            enableInputStringsDisplay = enable;
            break;
        case 1:
            enableTimeValues = enable;
            break;
        case 2:
            enableCategoryValues = enable;
            break;
        case 3:
            enableCalculatedValues = enable;
            break;
        case 4:
            enableProcessCapabilityValues = enable;
            break;
        case 5:
            enableTotalSamplesValues = enable;
            break;
        case 6:
            enableAlarmStatusValues = enable;
            break;
        case 7:
            enableNotes = enable;
            break;
        case 9:
            primaryChart.displayChart = enable;
            break;
        case 10:
            if (spcChartNumberOfCharts > 1)
            {
                secondaryChart.displayChart = enable;
            }
            break;
        case 11:
            if (spcChartNumberOfCharts > 2)
            {
                thirdChart.displayChart = enable;
            }
            break;
        case 12:
            enableZoom = enable;
            adjEnableScrollBar = enableScrollBar && (!enableZoom);
            if (zoomController != null)
            {
                zoomController.zoomButtonPressed(enableZoom);
            }
            break;
        default:
            break;
        }

        if (zoomController != null)
        {
            zoomController.updateZoomPreParameter(optionid);
        }
    }

    // 0: display off, toggle off; 1: display on, toggle off;
    // 2: display off, toggle on; 3: display on, toggle on
    int calcOptionDisplayState(boolean currentstate, boolean savestate, boolean toggleson)
    {
        // When savestate is false and toggleson is true, none of the branches match and the result
        // stays 0. With toggles off, currentstate is ignored, so both on and off encode as 1.
        // Restoring 1 therefore turns the option on.
        int result = 0;

        if (savestate == false && toggleson == false)
        {
            result = 0;
        }
        else if (savestate == true && toggleson == false)
        {
            result = 1;
        }
        else if (savestate == true && toggleson == true && currentstate == false)
        {
            result = 2;
        }
        else if (savestate == true && toggleson == true && currentstate == true)
        {
            result = 3;
        }

        return result;
    }

    /**
     * Reads all thirteen options, including 10 and 11, so primaryChart, secondaryChart and
     * thirdChart must all be non-null before calling. The list is cleared first, which keeps the
     * index equal to the option id.
     */
    public void saveCurrentSPCDisplayOptionState()
    {
        displayOptionState.reset();
        displayOptionState.add(getSPCChartDisplayOptionState(0));
        displayOptionState.add(getSPCChartDisplayOptionState(1));
        displayOptionState.add(getSPCChartDisplayOptionState(2));
        displayOptionState.add(getSPCChartDisplayOptionState(3));
        displayOptionState.add(getSPCChartDisplayOptionState(4));
        displayOptionState.add(getSPCChartDisplayOptionState(5));
        displayOptionState.add(getSPCChartDisplayOptionState(6));
        displayOptionState.add(getSPCChartDisplayOptionState(7));
        displayOptionState.add(getSPCChartDisplayOptionState(8));
        displayOptionState.add(getSPCChartDisplayOptionState(9));
        displayOptionState.add(getSPCChartDisplayOptionState(10));
        displayOptionState.add(getSPCChartDisplayOptionState(11));
        displayOptionState.add(getSPCChartDisplayOptionState(12));
    }

    public IntArray displayOptionState()
    {
        return displayOptionState;
    }

    /**
     * Expects saveCurrentSPCDisplayOptionState to have filled all 13 entries first. Nothing is
     * rebuilt here.
     */
    public void RestoreCurrentSPCDisplayOptionState()
    {
        restoreSPCChartDisplayOptionState(0, displayOptionState.getElement(0));
        restoreSPCChartDisplayOptionState(1, displayOptionState.getElement(1));
        restoreSPCChartDisplayOptionState(2, displayOptionState.getElement(2));
        restoreSPCChartDisplayOptionState(3, displayOptionState.getElement(3));
        restoreSPCChartDisplayOptionState(4, displayOptionState.getElement(4));
        restoreSPCChartDisplayOptionState(5, displayOptionState.getElement(5));
        restoreSPCChartDisplayOptionState(6, displayOptionState.getElement(6));
        restoreSPCChartDisplayOptionState(7, displayOptionState.getElement(7));
        restoreSPCChartDisplayOptionState(8, displayOptionState.getElement(8));
        restoreSPCChartDisplayOptionState(9, displayOptionState.getElement(9));
        restoreSPCChartDisplayOptionState(10, displayOptionState.getElement(10));
        restoreSPCChartDisplayOptionState(11, displayOptionState.getElement(11));
        restoreSPCChartDisplayOptionState(12, displayOptionState.getElement(12));
    }

    /**
     * Encodes one option as 0 to 3 using calcOptionDisplayState. Table rows use
     * enableTableRowToggles as the toggle switch, and charts use enableChartToggles. Ids outside 0
     * to 12 return 0.
     */
    public int getSPCChartDisplayOptionState(int optionid)
    {
        int result = 0;

        switch (optionid)
        {
        case 0:
            result = calcOptionDisplayState(enableInputStringsDisplay, saveEnableInputStringsDisplay, enableTableRowToggles);
            break;
        case 1:
            result = calcOptionDisplayState(enableTimeValues, saveEnableTimeValues, enableTableRowToggles);
            break;
        case 2:
            result = calcOptionDisplayState(enableCategoryValues, saveEnableCategoryValues, enableTableRowToggles);
            break;
        case 3:
            result = calcOptionDisplayState(enableCalculatedValues, saveEnableCalculatedValues, enableTableRowToggles);
            break;
        case 4:
            result = calcOptionDisplayState(enableProcessCapabilityValues, saveEnableProcessCapabilityValues,
                enableTableRowToggles);
            break;
        case 5:
            result = calcOptionDisplayState(enableTotalSamplesValues, saveEnableTotalSamplesValues, enableTableRowToggles);
            break;
        case 6:
            result = calcOptionDisplayState(enableAlarmStatusValues, saveEnableAlarmStatusValues, enableTableRowToggles);
            break;
        case 7:
            result = calcOptionDisplayState(enableNotes, saveEnableNotes, enableTableRowToggles);
            break;
        case 8:
            // The visibility of the entire-table toggle button takes the place of a saved flag for
            // option 8.
            result = calcOptionDisplayState(enableEntireTable, enableEntireTableToggle.getVisible(), enableTableRowToggles);
            break;
        case 9:
            result = calcOptionDisplayState(primaryChart.displayChart, saveEnablePrimaryChart, enableChartToggles);
            break;
        case 10:
            result = calcOptionDisplayState(secondaryChart.displayChart, saveEnableSecondaryChart, enableChartToggles);
            break;
        case 11:
            result = calcOptionDisplayState(thirdChart.displayChart, saveEnableThirdChart, enableChartToggles);
            break;
        case 12:
            // enableZoomToggles is passed both as the saved flag and as the toggle switch, so zoom
            // encodes only as 0, 2 or 3, never 1. For example, zoom on with toggles on gives 3,
            // and with toggles off it gives 0 whatever enableZoom is.
            result = calcOptionDisplayState(enableZoom, enableZoomToggles, enableZoomToggles);
            break;
        default:
            break;
        }

        return result;
    }

    /**
     * Decodes a value from getSPCChartDisplayOptionState back into flags. States outside 0 to 3
     * leave the option unchanged. States 2 and 3 set the shared toggle switch, either
     * enableTableRowToggles or enableChartToggles, to true. States 0 and 1 never set it false, so
     * one row restored as 2 or 3 turns toggles on for every row.
     */
    public void restoreSPCChartDisplayOptionState(int optionid, int state)
    {
        switch (optionid)
        {
        case 0:
            if (state == 0)
            {
                enableInputStringsDisplay = false;
                saveEnableInputStringsDisplay = false;
            }
            else if (state == 1)
            {
                enableInputStringsDisplay = true;
                saveEnableInputStringsDisplay = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableInputStringsDisplay = false;
                saveEnableInputStringsDisplay = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableInputStringsDisplay = true;
                saveEnableInputStringsDisplay = true;
            }
            break;
        case 1:
            if (state == 0)
            {
                enableTimeValues = false;
                saveEnableTimeValues = false;
            }
            else if (state == 1)
            {
                enableTimeValues = true;
                saveEnableTimeValues = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableTimeValues = false;
                saveEnableTimeValues = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableTimeValues = true;
                saveEnableTimeValues = true;
            }
            break;
        case 2:
            if (state == 0)
            {
                enableCategoryValues = false;
                saveEnableCategoryValues = false;
            }
            else if (state == 1)
            {
                enableCategoryValues = true;
                saveEnableCategoryValues = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableCategoryValues = false;
                saveEnableCategoryValues = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableCategoryValues = true;
                saveEnableCategoryValues = true;
            }
            break;
        case 3:
            if (state == 0)
            {
                enableCalculatedValues = false;
                saveEnableCalculatedValues = false;
            }
            else if (state == 1)
            {
                enableCalculatedValues = true;
                saveEnableCalculatedValues = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableCalculatedValues = false;
                saveEnableCalculatedValues = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableCalculatedValues = true;
                saveEnableCalculatedValues = true;
            }
            break;
        case 4:
            if (state == 0)
            {
                enableProcessCapabilityValues = false;
                saveEnableProcessCapabilityValues = false;
            }
            else if (state == 1)
            {
                enableProcessCapabilityValues = true;
                saveEnableProcessCapabilityValues = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableProcessCapabilityValues = false;
                saveEnableProcessCapabilityValues = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableProcessCapabilityValues = true;
                saveEnableProcessCapabilityValues = true;
            }
            break;
        case 5:
            if (state == 0)
            {
                enableTotalSamplesValues = false;
                saveEnableTotalSamplesValues = false;
            }
            else if (state == 1)
            {
                enableTotalSamplesValues = true;
                saveEnableTotalSamplesValues = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableTotalSamplesValues = false;
                saveEnableTotalSamplesValues = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableTotalSamplesValues = true;
                saveEnableTotalSamplesValues = true;
            }
            break;
        case 6:
            if (state == 0)
            {
                enableAlarmStatusValues = false;
                saveEnableAlarmStatusValues = false;
            }
            else if (state == 1)
            {
                enableAlarmStatusValues = true;
                saveEnableAlarmStatusValues = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableAlarmStatusValues = false;
                saveEnableAlarmStatusValues = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableAlarmStatusValues = true;
                saveEnableAlarmStatusValues = true;
            }
            break;
        case 7:
            if (state == 0)
            {
                enableNotes = false;
                saveEnableNotes = false;
            }
            else if (state == 1)
            {
                enableNotes = true;
                saveEnableNotes = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableNotes = false;
                saveEnableNotes = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableNotes = true;
                saveEnableNotes = true;
            }
            break;
        case 8:
            if (state == 0)
            {
                this.enableEntireTable = false;
                // Option 8 stores its saved half in the toggle button's visibility, mirroring how
                // getSPCChartDisplayOptionState reads it.
                this.enableEntireTableToggle.setVisible(false);
            }
            else if (state == 1)
            {
                this.enableEntireTable = true;
                this.enableEntireTableToggle.setVisible(true);
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                this.enableEntireTable = false;
                this.enableEntireTableToggle.setVisible(true);
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                this.enableEntireTable = true;
                this.enableEntireTableToggle.setVisible(true);
            }
            break;
        case 9:
            if (state == 0)
            {
                primaryChart.displayChart = false;
                saveEnablePrimaryChart = false;
            }
            else if (state == 1)
            {
                primaryChart.displayChart = true;
                saveEnablePrimaryChart = true;
            }
            else if (state == 2)
            {
                enableChartToggles = true;
                primaryChart.displayChart = false;
                saveEnablePrimaryChart = true;
            }
            else if (state == 3)
            {
                enableChartToggles = true;
                primaryChart.displayChart = true;
                saveEnablePrimaryChart = true;
            }
            break;
        case 10:
            if (state == 0)
            {
                secondaryChart.displayChart = false;
                saveEnableSecondaryChart = false;
            }
            else if (state == 1)
            {
                secondaryChart.displayChart = true;
                saveEnableSecondaryChart = true;
            }
            else if (state == 2)
            {
                enableChartToggles = true;
                secondaryChart.displayChart = false;
                saveEnableSecondaryChart = true;
            }
            else if (state == 3)
            {
                enableChartToggles = true;
                secondaryChart.displayChart = true;
                saveEnableSecondaryChart = true;
            }
            break;
        case 11:
            if (state == 0)
            {
                thirdChart.displayChart = false;
                saveEnableThirdChart = false;
            }
            else if (state == 1)
            {
                thirdChart.displayChart = true;
                saveEnableThirdChart = true;
            }
            else if (state == 2)
            {
                enableChartToggles = true;
                thirdChart.displayChart = false;
                saveEnableThirdChart = true;
            }
            else if (state == 3)
            {
                enableChartToggles = true;
                thirdChart.displayChart = true;
                saveEnableThirdChart = true;
            }
            break;
        case 12:
            if (state == 0)
            {
                enableZoom = false;
                // For zoom, the toggle flag plays the part of the saved flag. State 1 decodes like
                // state 3, since zoom never encodes as 1.
                enableZoomToggles = false;
            }
            else if (state == 1)
            {
                enableZoom = true;
                enableZoomToggles = true;
            }
            else if (state == 2)
            {
                enableZoom = false;
                enableZoomToggles = true;
            }
            else if (state == 3)
            {
                enableZoom = true;
                enableZoomToggles = true;
            }

            // This runs for every state value, including ones outside 0 to 3, so the scroll bar
            // flag and the zoom controller are refreshed even when the zoom flags did not change.
            adjEnableScrollBar = enableScrollBar && (!enableZoom);
            if (zoomController != null)
            {
                zoomController.zoomButtonPressed(enableZoom);
            }
            break;
        default:
            break;
        }

        if (zoomController != null)
        {
            zoomController.updateZoomPreParameter(optionid);
        }
    }


	
	
	/**
	 * Maps the clicked toggle to an item number from 0 to 12, comparing the sender by reference.
	 * The numbering follows the order of the toggle fields and of the tableTemplates slots used in
	 * initButtonToggles. processToggleButton therefore gets the same index as the template the
	 * button was placed on. Reordering one list without the other sends clicks to the wrong item.
	 */
	protected void enableOptionToggleButton_Click(Object sender, MouseEvent e)
	{
		// -1 means the sender is none of the known toggles.
		int item = -1;
		if (sender == enableInputStringsToggle)
		{
			item = 0;
		}
		else if (sender == enableTimeValuesToggle)
		{
			item = 1;
		}
		else if (sender == enableCategoryValuesToggle)
		{
			item = 2;
		}
		else if (sender == enableCalculatedValuesToggle)
		{
			item = 3;
		}
		else if (sender == enableProcessCapabilityToggle)
		{
			item = 4;
		}
		else if (sender == enableTotalSamplesValuesToggle)
		{
			item = 5;
		}
		else if (sender == enableAlarmsValuesToggle)
		{
			item = 6;
		}
		else if (sender == enableNotesToggle)
		{
			item = 7;
		}
		else if (sender == enableEntireTableToggle)
		{
			item = 8;
		}
		else if (sender == enablePrimaryChartToggle)
		{
			item = 9;
		}
		else if (sender == enableSecondaryChartToggle)
		{
			item = 10;
		}
		else if (sender == enableThirdChartToggle)
		{
			item = 11;
		}
		else if (sender == enableZoomToggle)
		{
			item = 12;
		}

		// Clicks from any other source are dropped, and processToggleButton is not called.
		if (item >= 0) processToggleButton(item);
	}

	
	
	

	/**
     * Pre-draw processing. The first time the chart is drawn, the starting table row
     * enables are saved, the toggles are placed for the view's size and the table scroll bar
     * position is refreshed.
     * @param g2 - The graphics drawing context.
     */
	
	public void preDraw(Graphics g2)
	{

		// This block runs only on the first draw of the instance. The starting table row enables
		// are saved once here, and later draws skip the block.
		if (firstUpdate)
		{
			saveTableStartingRowEnables();

			// The rebuild placed the toggles before the view had its size, and the transforms
			// convert pixels right only after a draw has laid the objects out at that size. So lay
			// them out off screen once and place the toggles again; else the chart toggles stay
			// off the view until the next rebuild.
			if (controlsInitialized)
			{
				super.draw(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics());
				positionStringToggles();
			}

			// The flag is cleared before the scroll bar is nudged. Anything the resulting
			// adjustment events trigger will then find the flag false and will not re-enter this
			// block.
			firstUpdate = false;

			// Setting the bar to 0 and then back forces the value to change twice, so
			// AdjustmentEvents reach the bar's listeners even though the position ends where it
			// started. If the saved value is already 0, neither call changes the value and no
			// event fires.
			int tempi = hScrollBar1.getValue();
			hScrollBar1.setValue(0);
			hScrollBar1.setValue(tempi);

		}

	}
	/**
     * Post-draw processing.
     * @param g2 - The graphics drawing context.
     */

	public void postDraw(Graphics g2)
	{

	}

	/**
	 * Binds each toggle to its template slot and localized caption, then positions the toggles.
	 * controlsInitialized is set only after positioning, so it marks toggles that are both set up
	 * and placed.
	 */
	public void initButtonToggles()
	{

		// Each template index must equal the item number that enableOptionToggleButton_Click
		// assigns to the same button.
		initStringToggle(enableInputStringsToggle, tableTemplates[0], SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.inputStringsToggle));  
		initStringToggle(enableTimeValuesToggle, tableTemplates[1], SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.timeValuesToggle));  
		initStringToggle(enableCategoryValuesToggle, tableTemplates[2], SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.categoryValuesToggle));  
		initStringToggle(enableCalculatedValuesToggle, tableTemplates[3], SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.calculatedValuesToggle));  
		initStringToggle(enableProcessCapabilityToggle, tableTemplates[4], SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.processCapabilityToggle));  
		initStringToggle(enableTotalSamplesValuesToggle, tableTemplates[5], SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.totalSamplesToggle)); 
		initStringToggle(enableAlarmsValuesToggle, tableTemplates[6], SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.alarmValuesToggle));  
		initStringToggle(enableNotesToggle, tableTemplates[7], SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.notesToggle));  
		initStringToggle(enableEntireTableToggle, tableTemplates[8], SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.entireTableToggle)); 
		initStringToggle(enablePrimaryChartToggle, tableTemplates[9], SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.primaryChartToggle)); 
		initStringToggle(enableSecondaryChartToggle, tableTemplates[10], SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.secondaryChartToggle)); 
		// The zoom toggle uses slot 12, matching item 12 in the click handler.
		initStringToggle(enableZoomToggle, tableTemplates[12], SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.zoomToggle)); 

		positionStringToggles();

		controlsInitialized = true;

	}

	/**
	 * The order matters. The chart is drawn first, then the scroll bar is moved to its computed
	 * place. Child components are painted last, so the bar shows on top of the chart at its new
	 * position.
	 */
	public void draw(Graphics2D g)
	{
		super.draw(g);
		positionScrollBar();
		super.paintComponents(g);

	}
	/**
	 * Geometrically removes the table from the chart view
     * @param primary set true to display the primary chart
     * @param secondary set true to display the secondary chart
     * @param histograms set true to display frequency histograms on the side of the chart.
     * @param title the string displayed as the chart title.
     */

	public void useNoTable(boolean primary, boolean secondary, boolean histograms, String title)
	{
		// Clears every table row flag and the header level, so no table rows are requested. Time
		// values and alarm status are set through their fields rather than their setters.
		setHeaderStringsLevel(0);
		setEnableInputStringsDisplay(false);
		setEnableCategoryValues(false);
		setEnableCalculatedValues(false);
		setEnableTotalSamplesValues(false);
		setEnableNotes(false);
		enableTimeValues = false;
		enableAlarmStatusValues = false;

		// Both the primary and secondary chart objects must already be set, because they are
		// dereferenced without null checks.
		getPrimaryChart().setDisplayChart(primary);
		getSecondaryChart().setDisplayChart(secondary);
		// The histogram flag is written directly to both charts, whether or not each chart is
		// displayed.
		primaryChart.displayFrequencyHistogram = histograms;
		secondaryChart.displayFrequencyHistogram = histograms;
		// With histograms the plot starts at 0.2 instead of 0.075. The plot width up to the 0.85
		// stop is then 0.65 instead of 0.775.
		if (histograms == false)
			setGraphStartPosX(.075);
		else
			setGraphStartPosX(.2);
		setGraphStopPosX(.85);
		// These fixed values replace the defaults of 0.04 for the top offset and 0.875 for the
		// bottom position.
		setGraphTopTableOffset(.1);
		setGraphBottomPos(.9);

		// The title goes on the primary chart when that chart is shown, otherwise on the secondary
		// chart. When neither chart is shown, no title is set.
		if (primary == true)
		{
			getPrimaryChart().getMainTitle().setTextString(title);
			getPrimaryChart().getMainTitle().setChartObjEnable(1);
		}
		else if ((secondary == true) && (primary == false))
		{
			getSecondaryChart().getMainTitle().setTextString(title);
			getSecondaryChart().getMainTitle().setChartObjEnable(1);

		}

	}

	// Adds (or removes) the zoom plot linked to the primary and secondary chart coordinate systems.
	void defineZoomPlot(boolean add)
	{
		// Only the X range is linked. The zoom strip, the primary chart and the secondary chart
		// share one controller, and Y zoom stays off so each data chart keeps its own vertical
		// scale.
		if (add)
		{

			// The zoom strip plots the primary chart's process variable events. The scale end is
			// taken from the last event, so this dataset must exist and hold at least one event
			// before an add.
			EventSimpleDataset zoomDataset = primaryChart.processVariableData.plotEventSimpleDataset;
			// Create data coordinate object
			EventCoordinates zoomCoordinates = new EventCoordinates(zoomDataset);
			// The zoom scale runs from the start of the data to the last event
			zoomCoordinates.setAutoScaleStartingValue(0.0);
			zoomCoordinates.setScaleStartX(0.0);
			// Example: if the last event sits at position 49, the strip's X scale spans 0 to 49.
			zoomCoordinates.setScaleStopX(zoomDataset.getLastEvent().getPosition());
			// The strip uses the same X extent as the charts. Vertically it sits between 0.91 and
			// 0.955 of the view, below the default graph bottom of 0.875.
			zoomCoordinates.setGraphBorderDiagonal(graphStartPosX, zoomTopPos, graphStopPosX, zoomBottomPos);

			// The zoom strip's own coordinates come first, followed by the two chart transforms it
			// drives.
			EventCoordinates[] zoomcoordlist =
			{ zoomCoordinates, primaryChart.pEventTransform1, secondaryChart.pEventTransform1 };
			// The controller is created once and then reused. The initial zoom button press
			// happens only on creation, and later adds do not press it again.
			if (zoomController == null)
			{
				zoomController = new SPCChartZoom(this, zoomcoordlist, zoomDataset, false);
				zoomController.zoomButtonPressed(true);

			}

			// Enable and axis settings are reapplied on every add, including when the controller
			// already existed.
			zoomController.setEnable(true);

			zoomController.setInternalZoomStackProcesssing(true);
			zoomController.setZoomXEnable(true);
			zoomController.setZoomYEnable(false);

			zoomController.defineZoomPlot(add);
			zoomController.addMouseListenerIfNew(true);

		}
		else
		{
			// A remove before any add does nothing. The controller is kept, so a later add reuses
			// it.
			if (zoomController != null)
			{
				zoomController.defineZoomPlot(add);
			}
		}

	}

	
	
	

	/**
	 * Queries the data object to find out is a value has been logged as a bad/excluded data point
     * @param item the index of the data record to be queried
     * @return true if the data point was excluded from the control limit calculations, false if not;
     */
	
	public boolean isSampleIntervalBad(int item)
	{
		boolean result = false;
		// The valid-value flags of the primary chart's calculated value record are read only when
		// chartValueSource is 1; any other source reports false. A cleared flag means the sample
		// is bad. chartData and primaryChart must be set when the flags are read.
		if (primaryChart.chartValueSource == 1)
			result = !chartData.getCalculatedValueRecord(primaryChart.chartValueIndex).validValueFlags.getElement(item);

		return result;
	}

	/**
	* Marks a sample interval as bad/excluded during the control limit calculations.
    * @param item the index of the data record to be excluded
    * @param exclude set true to mark the point as being excluded.
    */
	
	public void markSampleIntervalAsBad(int item, boolean exclude)
	{
		// chartData must be set, because there is no null check here, unlike the auto-log
		// accessors.
		chartData.excludeRecordFromControlLimitCalculations(item, exclude);
	}

	/** Returns the data record contained in the chart. @return the data record object.
	 * @see SPCControlChartData
	 */

	public SPCControlChartData getChartData()
	{
		return chartData;
	}

	/** Returns the table display data record object. @return the table display data record.
	 * @see SPCGeneralizedTableDisplay 
	 */
	public SPCGeneralizedTableDisplay getChartTable()
	{
		return chartTable;
	}

	/** Returns the object used to plot values on the primary chart. 
	 * @return the object used to plot values on the primary chart.
	 * @see SPCChartObjects
	 */
	public SPCChartObjects getPrimaryChart()
	{
		return primaryChart;
	}

	/** Sets the object used to plot values on the primary chart. 
	     * @param value - the object used to plot values on the primary chart.
	     * @see SPCChartObjects
	     */
	public void setPrimaryChart(SPCChartObjects value)
	{
		primaryChart = value;
	}

	/**
	 * Returns the object used to plot values on the secondary chart.
	 * @return the object used to plot values on the secondary chart. 
	 * @see SPCChartObjects
	 */
	public SPCChartObjects getSecondaryChart()
	{
		return secondaryChart;
	}

	/**
	 * Sets the object used to plot values on the secondary chart.
     * @param value - the object used to plot values on the secondary chart. 
	 * @see SPCChartObjects
	 */
	public void setSecondaryChart(SPCChartObjects value)
	{
		secondaryChart = value;
	}

	/**
	 * Returns the position in X  (in device independent coordinates with left, top corner as 0,0
	 * and bottom right as 1,1) of the start of the chart area on the view
     * @return the position in X of the start of the chart area on the view 
	 */
	public double getGraphStartPosX()
	{
		return graphStartPosX;
	}

	/**
	 * Sets the position in X  (in device independent coordinates with left, top corner as 0,0
	 * and bottom right as 1,1) of the start of the chart area on the view
     * @param value - the position in X of the start of the chart area on the view 
	 */
	public void setGraphStartPosX(double value)
	{
		graphStartPosX = value;
	}

	/**
	 * Returns the position in X  (in device independent coordinates with left, top corner as 0,0
	 * and bottom right as 1,1) of the end of the chart area on the view
     * @return the position in X of the end of the chart area on the view 
	 */

	public double getGraphStopPosX()
	{
		return graphStopPosX;
	}

	/**
	 * Sets the position in X  (in device independent coordinates with left, top corner as 0,0
	 * and bottom right as 1,1) of the end of the chart area on the view
     * @param value - the position in X of the end of the chart area on the view 
	 */

	public void setGraphStopPosX(double value)
	{
		graphStopPosX = value;
	}

	/**
	 * Returns the position in Y  (in device independent coordinates with left, top corner as 0,0
	 * and bottom right as 1,1) of the start of the table area on the view.
     * @return the position in Y of the start of the table area on the view 
	 */
	public double getTableStartPosY()
	{
		return tableStartPosY;
	}

	/**
	 * Sets the position in Y  (in device independent coordinates with left, top corner as 0,0
	 * and bottom right as 1,1) of the start of the table area on the view
     * @param value - the position in Y of the start of the table area on the view 
	 */
	public void setTableStartPosY(double value)
	{
		tableStartPosY = value;
	}

	/**
	 * Returns the position in Y  (in device independent coordinates with left, top corner as 0,0
	 * and bottom right as 1,1) of the start of the primary chart area.
     * @return the position in Y of the start of the primary chart area
	 */
	public double getGraphStartPosY1()
	{
		return graphStartPosY1;
	}

	/**
	 * Returns the position in Y  (in device independent coordinates with left, top corner as 0,0
	 * and bottom right as 1,1) of the end of the primary chart area.
     * @return the position in Y of the end of the primary chart area
	 */
	public double getGraphStopPosY1()
	{
		return graphStopPosY1;
	}

	/**
	 * Returns the position in Y  (in device independent coordinates with left, top corner as 0,0
	 * and bottom right as 1,1) of the start of the secondary chart area.
     * @return the position in Y of the start of the secondary chart area
	 */
	public double getGraphStartPosY2()
	{
		return graphStartPosY2;
	}

	/**
	 * Returns the position in Y  (in device independent coordinates with left, top corner as 0,0
	 * and bottom right as 1,1) of the end of the secondary chart area.
     * @return the position in Y of the end of the secondary chart area
	 */
	public double getGraphStopPosY2()
	{
		return graphStopPosY2;
	}

	/**
	 * Returns the relative location of the top of the chart on the view, below the table.
     * @return the relative location of the top of the chart on the view, below the table.
	 */
	public double getGraphTopTableOffset()
	{
		return graphTopTableOffset;
	}

	/**
	 * Sets the relative location of the top of the chart on the view, below the table.
     * @param value the relative location of the top of the chart on the view, below the table.
	 */

	public void setGraphTopTableOffset(double value)
	{
		graphTopTableOffset = value;
	}

	/**
	 * Returns the relative bottom position of the chart area on the view.
     * @return the relative bottom position of the chart area on the view.
	 */	
	public double getGraphBottomPos()
	{
		return graphBottomPos;
	}

	/**
	 * Sets the relative bottom position of the chart area on the view.
     * @param value the relative bottom position of the chart area on the view.
	 */
	public void setGraphBottomPos(double value)
	{
		graphBottomPos = value;
	}

	/**
	 * Returns the relative position on the view of the margin between the X and R or X and I chart.
     * @return the relative position on the view of the margin between the X and R or X and I chart
	 */
	public double getInterGraphMargin()
	{
		return interGraphMargin;
	}

	/**
	 * Sets the relative position on the view of the margin between the X and R or X and I chart.
     * @param value the relative position on the view of the margin between the X and R or X and I chart
	 */
	public void setInterGraphMargin(double value)
	{
		interGraphMargin = value;
	}

	/**
	 * Returns the relative position on the view where the X axis of the last chart in the view will appear.
     * @return the relative position on the view where the X axis of the last chart in the view will appear
	 */

	public double getBottomLabelMargin()
	{
		return bottomLabelMargin;
	}
	/**
	 * Sets the relative position on the view where the X axis of the last chart in the view will appear.
     * @param value - the relative position on the view where the X axis of the last chart in the view will appear
	 */
	public void setBottomLabelMargin(double value)
	{
		bottomLabelMargin = value;
	}


	/**
	 * The relative position on the view where the the scroll bar will appear. The larger this number is
     * the closer the bar is to the bottom of the view.
     * @return the relative position on the view where the the scroll bar will appear.
	 */
	public double getScrollBarBottomPosition()
	{
		return scrollBarBottomPosition;
	}
	/**
	  * The relative position on the view where the the scroll bar will appear. The larger this number is
     * the closer the bar is to the bottom of the view.
     * @param value the relative position on the view where the the scroll bar will appear.
	 */

	public void setScrollBarBottomPosition(double value)
	{
		scrollBarBottomPosition = value;
	}


	/**
     * Returns the height in pixels of the horizontal table scroll bar.
     * @return the height in pixels of the horizontal table scroll bar
     */
	public int getScrollBarPixelHeight()
	{
		return scrollBarPixelHeight;
	}

	/**
	 * Sets the height in pixels of the horizontal table scroll bar.
     * @param value - the height in pixels of the horizontal table scroll bar
	 */
	public void setScrollBarPixelHeight(int value)
	{
		scrollBarPixelHeight = value;
	}


	/**
     *  Returns whether data tooltips are enabled.
     *  @return false if disabled, true if enabled
     */
	public boolean getEnableDataToolTip()
	{
		return enableDataToolTip;
	}

	
	/**
     *  Enables or disables data tooltips.
     *  @param value false to disable, true to enable
     */
	public void setEnableDataToolTip(boolean value)
	{
		enableDataToolTip = value;
	}

	/**
     * Enables or disables the display of the notes tooltips.
     * @return false if notes disabled, true if enabled.
     */
	public boolean getEnableNotesToolTip()
	{
		return enableNotesToolTip;
	}

	/**
     * Enables or disables the display of the notes tooltips.
     * @param value - false to disable the notes tool tip, true to enable the notes tool tip.
     */
	public void setEnableNotesToolTip(boolean value)
	{
		enableNotesToolTip = value;
	}

	/**
     * Controls the addition of the input strings row in the table display.
     * @return true if the input string row is displayed in the table.
     */
	public boolean getEnableInputStringsDisplay()
	{
		return enableInputStringsDisplay;
	}

	/**
     * Controls the addition of the input strings row in the table display.
     * @param value set True to display the input string row in the table.
     */
	public void setEnableInputStringsDisplay(boolean value)
	{
		enableInputStringsDisplay = value;
	}

	/**
     * Controls the addition of category values to the table display.
     * @return true to display the category values row in the table.
     */
	public boolean getEnableCategoryValues()
	{
		return enableCategoryValues;
	}

	/**
     * Controls the addition of category values to the table display.
     * @param value set True to display the category values row in the table.
     */
	public void setEnableCategoryValues(boolean value)
	{
		enableCategoryValues = value;
	}

	/**
     * Controls the addition of the total samples row in the table display.
     * @return true to display the total samples row in the table.
     */
	public boolean getEnableTotalSamplesValues()
	{
		return enableTotalSamplesValues;
	}

	/**
     * Controls the addition of the total samples row in the table display.
     * @param value set True to display the total samples row in the table.
     */
	public void setEnableTotalSamplesValues(boolean value)
	{
		enableTotalSamplesValues = value;
	}

	/**
     * Controls the display of the time values row in the table.
     * @return true to display the time values row in the table.
     */
	public boolean getEnableTimeValues()
	{
		return enableTimeValues;
	}

	
	/**
     * Controls the display of the time values row in the table.
     * @param value set true to display the time row in the table.
     */
	public void setEnableTimeValues(boolean value)
	{
		enableTimeValues = value;
	}

	/**
     * Controls the display of the calculated values row in the table.
     * @return true to display the calculated values row in the table.
     */
	public boolean getEnableCalculatedValues()
	{
		return enableCalculatedValues;
	}

	/**
     * Controls the display of the calculated values row in the table.
     * @param value set true to display the calculated values row in the table.
     */
	public void setEnableCalculatedValues(boolean value)
	{
		enableCalculatedValues = value;
	}

	/**
     * Controls the display of the cp and cpk row in the table.
     * @return true to display the cp and cpk row in the table.
     */
	public boolean getEnableProcessCapabilityValues()
	{
		return enableProcessCapabilityValues;
	}

	/**
     * Controls the display of the cp and cpk row in the table.
     * @param value set true to display the cp and cpk row in the table.
     */
	public void setEnableProcessCapabilityValues(boolean value)
	{
		enableProcessCapabilityValues = value;
	}

	/**
     * Controls the display of notes row in the table.
     * @return true to display notes in the table.
     */
	public boolean getEnableNotes()
	{
		return enableNotes;
	}

	/**
     * Controls the display of notes row in the table.
     * @param value set true to display notes in the table.
     */
	public void setEnableNotes(boolean value)
	{
		enableNotes = value;
	}

	/**
     * Returns the amount of information displayed in the table
     * @return 0: just displays variable/calculated data values 
     *         1: Adds 1st level of table data information
      *        2: Adds 2nd level of table data information.
          *    3: Adds 3rd level of table data information.
     */
	public int getHeaderStringsLevel()
	{
		return headerStringsLevel;
	}

	/**
     * Sets the amount of information displayed in the table
     * @param value  0: just displays variable/calculated data values 
     *         1: Adds 1st level of table data information
      *        2: Adds 2nd level of table data information.
          *    3: Adds 3rd level of table data information.
     */
	public void setHeaderStringsLevel(int value)
	{
		headerStringsLevel = value;
	}

	/**
     * The type of spc chart being displayed (X bar R chart, X bar S chart, or Imr). 
     * See SPCChartStatic for a list of possible values.
     * @return the type of the spc chart
     */
	public int getSPCChartType()
	{
		return spcChartType;
	}

	/**
     * Sets the type of spc chart being displayed (X bar R chart, X bar S chart, or Imr). 
     * See SPCChartStatic for a list of possible values.
     * @param value - the type of the spc chart
     */
	public void setSPCChartType(int value)
	{
		spcChartType = value;
	}

	/**
     * Indicates whether the chart has been fully initialized
     * @return true if chart has been initialized, false if not.
     */
	public boolean getChartInitialized()
	{
		return chartInitialized;
	}

	/**
     * Controls display a single scroll bar at the bottom of the display table. When the bar appears, not
     * all the data on the table will fit on the screen and the user can scroll to view the additional data.
     * @return true if scrollbar is enabled
     */
	public boolean getEnableScrollBar()
	{
		return enableScrollBar;
	}

	/**
     * Sets a single scroll bar at the bottom of the display table. When the bar appears, not
     * all the data on the table will fit on the screen and the user can scroll to view the additional data.
     * @param value - the scrollbar is enabled if true.
     */
	public void setEnableScrollBar(boolean value)
	{
		// Both enableScrollBar and adjEnableScrollBar take the new value, so any earlier
		// difference between the two is discarded.
		enableScrollBar = value;
		adjEnableScrollBar = value;
	}

	/**
     * Default number of sigma for the alarm limit/control limit when creating a new data set.
     * @return the default number of sigma for the chart limits
     */
	public double getDefaultControlLimitSigma()
	{
		return defaultControlLimitSigma;
	}

	/**
     * Sets the default number of sigma for the alarm limit/control limit when creating a new data set.
     * @param value - the default number of sigma for the chart limits
     */
	public void setDefaultControlLimitSigma(double value)
	{
		defaultControlLimitSigma = value;
	}

	/**
     * X axis scaling mode for primary chart 
     *      0: fixed scale x axis, scrollbar disabled
     *      1: auto rescale x axis, triangle data point labeling disabled, scrollbar disabled
     *      2: auto rescale x axis, triangle data point labeling enabled, scrollbar enabled
     *      3: fixed scale x axis 1-n
     *      4: fixed scale x axis 1-n, triangle data point labeling enabled, scrollbar enabled
     *      5. scrollbar mode
     *      6. auto expanding x axis, with scrollbar
     * @return mode
     */
	public int getXScaleMode()
	{
		return xScaleMode;
	}

	/**
     * X axis scaling mode for primary chart
     *      0: fixed scale x axis, scrollbar disabled
     *      1: auto rescale x axis, triangle data point labeling disabled, scrollbar disabled
     *      2: auto rescale x axis, triangle data point labeling enabled, scrollbar enabled
     *      3: fixed scale x axis 1-n
     *      4: fixed scale x axis 1-n, triangle data point labeling enabled, scrollbar enabled
     *      5. scrollbar mode
     *      6. auto expanding x axis, with scrollbar
     * @param value - the X axis scaling mode for primary chart
     */
	public void setXScaleMode(int value)
	{
		xScaleMode = value;
	}

	/**
     * This is a reference to the default string defining the chart font.
     * The default value is acquired from the SPCChartStrings class.
     * @return the display font defined in a string.
     */
	public static String getDefaultChartFontString()
	{
		return defaultChartFontString;
	}

	/**
     * This is a reference to the default string defining the chart font.
     * Null values are ignored.
     * @param value - the display font defined in a string.
     */
	public static void setDefaultChartFontString(String value)
	{
		// A null is ignored and the previous font string is kept. Any non-null string replaces it,
		// an empty one included. The field is static, so every instance that reads it sees the
		// change.
		if (value != null)
		{
			defaultChartFontString = value;
		}
	}

	/**
     * A reference to the table's horizontal scroll bar.
     * @return a reference to the horizontal scroll bar
     */
	public JScrollBar getHScrollBar()
	{
		return hScrollBar1;
	}

	/**
     * Returns a particular statistical calculated value from the data.
     * @param index - the index of the data value in the data records.
     * @param stattype - the particular statistic to return
     * @return the statistic, or 0 if the index is out of range
     * @see SPCChartStatic
     */
	public double getCalculatedValueHistoryStatistic(int index, int stattype)
	{
		double result = 0;
		// An index at or beyond the number of calculated values returns 0, and so does a null
		// record. So 0 does not tell a missing record apart from a real zero statistic.
		if (index < chartData.calculatedValues.size())
		{
			SPCCalculatedValueRecord cvxbar = chartData.getCalculatedValueRecord(index);
			if (cvxbar != null) result = cvxbar.getCalculatedValueStatistic(stattype);
		}
		return result;
	}

	/**
     * Sets the mode of alarm emphasis in the table alarm column.
     * @param value the mode of alarm emphasis
     */
	public void setTableAlarmEmphasisMode(int value)
	{
		tableAlarmEmphasisMode = value;
	}

	/**
     * Returns the mode of alarm emphasis in the table alarm column.
     * @return the mode of alarm emphasis
     * @see SPCChartStatic
     */
	public int getTableAlarmEmphasisMode()
	{
		return tableAlarmEmphasisMode;
	}

	/**
     * Controls modification of the data values in the data chart when an alarm occurs.
     * @param value the mode of chart alarm emphasis
     */
	public void setChartAlarmEmphasisMode(int value)
	{
		chartAlarmEmphasisMode = value;
	}

	/**
     * Controls modification of the data values in the data chart when an alarm occurs.
     * @return the mode of chart alarm emphasis
     * @see SPCChartStatic
     */
	public int getChartAlarmEmphasisMode()
	{
		return chartAlarmEmphasisMode;
	}

	/**
     * If set true, alarms are automatically logged as notes. Ignored if there is no chart data.
     * @param value true to automatically log alarms as notes.
     */
	public void setAutoLogAlarmsAsNotes(boolean value)
	{

		// Without chart data the setting is dropped, not kept for later.
		if (chartData != null) chartData.autoLogAlarmsAsNotes = value;
	}

	/**
     * Returns whether alarms are automatically logged as notes.
     * @return true if automatically log alarms as notes, false if not or if there is no chart data.
     */
	public boolean getAutoLogAlarmsAsNotes()
	{
		// false covers two cases: the option is off, or there is no chart data.
		if (chartData != null) return chartData.autoLogAlarmsAsNotes;
		else return false;
	}

	/** Sets the default character string used to indicate that a data value 
     * has exceeded the high control limit value.
     * @param value the string used to represent a high alarm.
     */
	public static void setHighAlarmStatusString(String value)
	{
		// This is static, so the string is shared by all instances. Unlike the font string setter,
		// null is not filtered here.
		highAlarmStatusString = value;
	}

	/**
     * Returns the default character string used to indicate that a data value
     * has exceeded the high control limit value.
     * @return the string used to represent a high alarm.
     */
	public static String getHighAlarmStatusString()
	{
		return highAlarmStatusString;
	}

	/**
     * Sets the default character string used to indicate that a data value
     * has exceeded the low control limit value.
     * @param value the string used to represent a low alarm.
     */
	public static void setLowAlarmStatusString(String value)
	{
		// This is static and shared by all instances, and null is stored as given.
		lowAlarmStatusString = value;
	}

	/**
     * Returns the default character string used to indicate that a data value
     * has exceeded the low control limit value.
     * @return the string used to represent a low alarm.
     */
	public static String getLowAlarmStatusString()
	{
		return lowAlarmStatusString;
	}

	/**
     * Returns whether the alarm status values are displayed in the alarm column of the table.
     * @return true if the alarm status values are enabled. 
     * @see SPCChartStatic
     */
	public boolean getEnableAlarmStatusValues()
	{
		return enableAlarmStatusValues;
	}

	/**
     * Enables the display of the alarm status values in the alarm column of the table.
     * @param value set true to enable the alarm status values. 
     * @see SPCChartStatic
     */
	public void setEnableAlarmStatusValues(boolean value)
	{
		enableAlarmStatusValues = value;
	}

	/**
     * Controls formatting of the time axis labels.
     * @return the string mode of the labels on the time axis
     * @see SPCChartStatic
     */
	public int getXAxisStringLabelMode()
	{
		return xAxisStringLabelMode;
	}

	/**
     * Controls formatting of the time axis labels and applies it to the charts.
     * @param value set the string mode of the labels on the time axis
     * @see SPCChartStatic
     */
	public void setXAxisStringLabelMode(int value)
	{
		xAxisStringLabelMode = value;
		// The primary and secondary charts are updated whether or not they are displayed, the
		// third only when it is shown. thirdChart must be non-null because its displayChart field
		// is read.
		setEventAxisLabelMode(primaryChart, xAxisStringLabelMode);
		setEventAxisLabelMode(secondaryChart, xAxisStringLabelMode);

		if (thirdChart.displayChart) setEventAxisLabelMode(thirdChart, xAxisStringLabelMode);
	}

	/**
     * Specifies whether the x axis labels are drawn horizontal or vertically.
     * @return the x axis label rotation mode.
     */
	public int getXAxisLabelRotation()
	{
		return xAxisLabelRotation;
	}

	/**
     * Specifies whether the x axis labels are drawn horizontal or vertically.
     * @param value the x axis label rotation mode.
     */
	public void setXAxisLabelRotation(int value)
	{
		xAxisLabelRotation = value;
	}

	/**
     * Controls whether alarm status in the column header will be indicated by a pop up tool tip
     * in the table display at the top of the view.
     * @param value true to enable the pop up alarm tool tip display, false to disable the display.
     */
	public void setEnableColumnAlarmToolTip(boolean value)
	{
		enableColumnAlarmToolTip = value;
	}

	/**
     * Adjusts the maximum slider value for the horizontal table scroll bar.
     * A negative value will move the bar to the left and a positive value to the
     * right. A positive value of 1 moves the scroll bar right one data row spacing.
    * @param value the adjustment of the maximum slider value. 
    * @see SPCChartStatic
     */
	public void setHScrollBarMaxValueAdjust(int value)
	{
		hScrollBarMaxValueAdjust = value;
	}

	/**
     * Adjustment of the maximum slider value for the horizontal table scroll bar.
     * A negative value will move the bar to the left and a positive value to the
     * right. A positive value of 1 moves the scroll bar right one data row spacing.
     * @return the adjustment of the maximum slider value for the table scroll bar
     * @see SPCChartStatic
     */
	public int getHScrollBarMaxValueAdjust()
	{
		return hScrollBarMaxValueAdjust;
	}

	/**
     * Specifies how X axis label strings are handled when they overlap (off screen).
     * @param value
     * <p>ChartConstants.OVERLAPMODE_ON: displays every label</p>
     * <p>ChartConstants.OVERLAPMODE_OFF: displays every other label</p>
     * <p>ChartConstants.OVERLAPMODE_ANGLED: displays every label and angles the labels</p>
     * <p>ChartConstants.OVERLAPMODE_ALT: displays every other label, one slightly lower in the</p>
     * <p> Y axis than the other labels</p>
     */
	public void setXAxisOverlapLabelMode(int value)
	{
		xAxisOverlapLabelMode = value;
	}

	/**
     * Specifies how X axis label strings are handled when they overlap (off screen).
     * @return
     * <p>ChartConstants.OVERLAPMODE_ON: displays every label</p>
     * <p>ChartConstants.OVERLAPMODE_OFF: displays every other label</p>
     * <p>ChartConstants.OVERLAPMODE_ANGLED: displays every label and angles the labels</p>
     * <p>ChartConstants.OVERLAPMODE_ALT: displays every other label, one slightly lower in the</p>
     * <p> Y axis than the other labels</p>
     * @see ChartConstants
     */
	public int getXAxisOverlapLabelMode()
	{
		return xAxisOverlapLabelMode;
	}

	/**
     * String specifying a custom DateTime axis formatting string (used only if custom formating is desired)
     * @param value the custom format string
     */
	public void setXAxisCustomDateTimeFormatString(String value)
	{
		xAxisCustomDateTimeFormatString = value;
	}

	/**
     * String specifying a custom DateTime axis formatting string (used only if custom formating is desired)
     * @return xAxisCustomDateTimeFormatString
     */
	public String getXAxisCustomDateTimeFormatString()
	{
		return xAxisCustomDateTimeFormatString;
	}

	/**
     * Returns whether pop up alarm tool tips are displayed in the column header.
     * @return true if the pop up alarm tool tips are enabled.
     */
	public boolean getEnableColumnAlarmToolTip()
	{
		return enableColumnAlarmToolTip;
	}

	/**
     * Controls how the primary chart is moved to show the most recent data.
     * <p>0 = no chart position adjustment is made</p>
     * <p>1 = shift primary chart, most recent data point in center of chart</p>
     * <p>2 = shift primary chart, most recent data point at  far right of chart</p>
     * @return the method used to handle the movement of data on the view
     * @see SPCChartStatic
     */
	public int getRescaleOnUpdatePosition()
	{
		return rescaleOnUpdatePosition;
	}

	/**
     * Controls how the primary chart is moved to show the most recent data.
     * <p>0 = no chart position adjustment is made</p>
     * <p>1 = shift primary chart, most recent data point in center of chart</p>
     * <p>2 = shift primary chart, most recent data point at  far right of chart</p>
     * @param value the user selected value indicating how data is handled. 
     * @see SPCChartStatic
     */
	public void setRescaleOnUpdatePosition(int value)
	{
		rescaleOnUpdatePosition = value;
	}

	/**
     * The maximum number of columns that can appear in the table. The default is 20.
    * @return the data table's max number of columns
     */
	public int getMaxTableWidth()
	{
		return maxTableWidth;
	}

	/**
     * Sets the maximum number of columns that can appear in the table.
    * @param value the data table's max number of columns
     * @see SPCChartStatic
     */
	public void setMaxTableWidth(int value)
	{
		maxTableWidth = value;
	}

	/**
     * Enable display of toggle button on the view to allow toggling of the table rows on
     * and off.
     * @return true if toggling of table rows is enabled.
     */
	public boolean getEnableTableRowToggles()
	{
		return enableTableRowToggles;
	}

	/**
     * Enable display of toggle button on the view to allow toggling of the table rows on
     * and off.
     * @param value - set true to enable toggling of table rows.
     */
	public void setEnableTableRowToggles(boolean value)
	{
		enableTableRowToggles = value;
	}

	/**
     * Enable display of toggle button on the view to allow toggling of the charts on
     * and off.
     * @return status of chart toggles
     */
	public boolean getEnableChartToggles()
	{
		return enableChartToggles;
	}

	/**
     * Enable display of toggle button on the view to allow toggling of the charts on
     * and off.
     * @param value set true to enable toggling of charts
     */
	public void setEnableChartToggles(boolean value)
	{
		enableChartToggles = value;
	}

	/**
     * Toggles visibility of the zoom chart buttons on the view.
     * @return true if buttons are enabled.
     */
	public boolean getEnableZoomToggles()
	{
		return enableZoomToggles;
	}

	/**
     * Toggles visibility of the zoom chart buttons on the view.
     * @param value set true to enable zoom buttons
     */
	public void setEnableZoomToggles(boolean value)
	{
		enableZoomToggles = value;
	}

	/**
     * Toggles visibility of the table and chart display option toggles.
     * @return true if the display option toggles are enabled
     */
	public boolean getEnableDisplayOptionToggles()
	{
		return enableDisplayOptionToggles;
	}

	/**
     * Toggles visibility of the table and chart display option toggles.
     * @param value set true to enable the display option toggles
     */
	public void setEnableDisplayOptionToggles(boolean value)
	{
		enableDisplayOptionToggles = value;

	}

	/**
     * Sets the default background color of the chart display option toggle buttons.  The default is
     * the LIGHTSKYBLUE color.
    * @param c the new color of the button background.
     */
	public static void setDefaultButtonColor(Color c)
	{
		// This is static, so every instance shares the new color. Null is not filtered.
		defaultButtonColor = c;

	}

	/**
     * Tells the program how to append information to the second line of the chart title.
     * @param value
     * <p>0: empty string</p>
     * <p>1: process character name</p>
     * <p>2: subgroup size</p>
     * <p>3: equation type</p>
     * <p>4: number of categories</p>
    * @see SPCChartStatic
     */
	public void setSecondLineAppendMode(int value)
	{
		secondLineAppendMode = value;
	}

	/**
     * Returns information on how to append information to the second line of the chart title.
     * <p>0: empty string</p>
     * <p>1: process character name</p>
     * <p>2: subgroup size</p>
     * <p>3: equation type</p>
     * <p>4: number of categories</p>
     * @return the mode used to populate the second line of text in the chart title. 
    * @see SPCChartStatic
     */

	public int getSecondLineAppendMode()
	{
		return secondLineAppendMode;
	}

	/**
     * How the time axis tick marks are placed (rule for tick mark placement)
     * @return the X axis tick rule value
    * @see ChartConstants.TICK_RULE
     */
	public ChartConstants.TICK_RULE getXAxisTickMode()
	{
		return xAxisTickMode;
	}

	/**
     * How the time axis tick marks are placed (rule for tick mark placement)
     * @param value - the new X axis tick rule value
    * @see ChartConstants.TICK_RULE
     */
	public void setXAxisTickMode(ChartConstants.TICK_RULE value)
	{
		// The tick mode is stored before the charts are refreshed with the current label mode.
		// Unlike setXAxisStringLabelMode, the secondary chart is refreshed here only when
		// displayed. secondaryChart and thirdChart must both be non-null.
		xAxisTickMode = value;
		setEventAxisLabelMode(primaryChart, xAxisStringLabelMode);
		if (secondaryChart.getDisplayChart()) setEventAxisLabelMode(secondaryChart, xAxisStringLabelMode);

		if (thirdChart.getDisplayChart()) setEventAxisLabelMode(thirdChart, xAxisStringLabelMode);
	}
}
