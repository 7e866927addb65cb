package com.altavia.spcchartjava;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartConstants;
import com.altavia.chart2djava.ChartLabel;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.EventCoordinates;
import com.altavia.chart2djava.EventSimpleDataset;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import javax.swing.JScrollBar;

/**
 *	Base implementation for a complete stacked SPC Chart containing a data table at the top, a table scroll bar, and
one or more charts below.
 * @see SPCChartObjects
 */
public class SPCChartBase extends ChartView implements AdjustmentListener
{
	// Acquire the default display font for the chart. This can be changed by assigning a new
	// font name to the static string variable
	static String defaultChartFontString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.chartFont);

	/**
	 * These start null until assigned. Several methods below dereference chartData and the chart
	 * objects without checks, so they must be set before those methods run.
	 */
	SPCControlChartData chartData = null;
    /**
     * Created together with the instance, unlike the chart objects around it, which start null.
     */
    SPCGeneralizedTableDisplay chartTable = new SPCGeneralizedTableDisplay();	
	SPCChartObjects primaryChart = null;
	SPCChartObjects secondaryChart = null;
	SPCChartObjects thirdChart = null;
	// Geometric location (in device independent coordinates with left, top corner as 0,0
	// and bottom right as 1,1) of the primary and other charts on the view.
	double graphStartPosX = .12, graphStopPosX = .90,	tableStartPosY = 0, graphStartPosY1 = .465,
			graphStopPosY1 = .70, graphStartPosY2 = .75, graphStopPosY2 = .95, graphTopTableOffset = .04,

	graphBottomPos = .875, zoomBottomPos = .955, zoomTopPos = .91,

	interGraphMargin = .075, bottomLabelMargin = 0, scrollBarBottomPosition = .995;

	// The height in pixels of the horizontal table scroll bar.
	int scrollBarPixelHeight = 15;
    // Flags controlling the tooltips and which rows appear in the data table.
	boolean enableDataToolTip = true, enableAlarmStatusValues = true, enableNotesToolTip = true,
			enableInputStringsDisplay = true, enableCategoryValues = true, enableTotalSamplesValues = true,
			enableTimeValues = true, enableCalculatedValues = true, enableProcessCapabilityValues = true,
			enableNotes = true;
	// Sets the amount of formatted information displayed in the table data rows at the top
	// of the view.
	// 0: just displays variable/calculated data values
	// 1: Adds 1st level of table data information
	// 2: Adds 2nd level of table data information.
	// 3: Adds 3rd level of table data information.
	int headerStringsLevel = 2;
	// The type of SPC chart being displayed
	int spcChartType = 1;
	// Indicates whether the chart has been fully initialized
	boolean chartInitialized = false;

	// Display a scroll bar to the bottom of the display table. When the bar appears, not
	// all the data on the table will fit on the screen and the user can scroll to the
	// additional data.
	boolean enableScrollBar = false, adjEnableScrollBar = false;
	// The string mode of the labels on the time axis
	int xAxisStringLabelMode = 0;
	// The way the time axis tick marks are placed (rule for tick mark placement)
	ChartConstants.TICK_RULE xAxisTickMode = ChartConstants.TICK_RULE.MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT;
	// Specifies whether the x axis labels are drawn horizontal or vertically
	int xAxisLabelRotation = 0;
	// The string that specifies a custom DateTime axis formatting string. (use only if custom formating is desired)
	String xAxisCustomDateTimeFormatString = "";
	// Specifies how X axis label strings are handled when they overlap (offscreen).
	// ChartConstants.OVERLAPMODE_ON: displays every label
	// ChartConstants.OVERLAPMODE_OFF: displays every other label
	// ChartConstants.OVERLAPMODE_ANGLED: displays every label and angles the labels
	// ChartConstants.OVERLAPMODE_ALT: displays every other label, one slightly lower in the
	// 						Y axis than the other labels
	int xAxisOverlapLabelMode = 1;
	// Adjusts the maximum slider value for the horizontal table scroll bar.
	// A negative value will move the bar to the left and a positive value to the
	// right. A value of 1 moves it to the right one data row spacing
	int hScrollBarMaxValueAdjust = 0;
	// Controls whether the alarm tooltips appear in the column header
	boolean enableColumnAlarmToolTip = true;
	// Scroll bar for the table data display
	private JScrollBar hScrollBar1 = new JScrollBar();
	// Method of position charts on the display.
	// 0=no chart position adjustment is made
	// 1=primary chart moved to show most recent update data. The most recent data point is
	// placed in the center of the drawing region
	// 2=primary chart moved to show most recent update data. The most recent data point is
	// placed at the far right of the drawing region
	int rescaleOnUpdatePosition = 1;
	// Max number of column used for storage and display of the data table.
	int maxTableWidth = 20;
	// Number of sigma for default alarm limit/control limit when creating a new data set.
	double defaultControlLimitSigma = 3.0;
	// X axis scaling mode for primary chart
	// 0: fixed scale x axis, scrollbar disabled
	// 1: auto rescale x axis, triangle data point labeling disabled, scrollbar disabled
	// 2: auto rescale x axis, triangle data point labeling enabled, scrollbar enabled
	// 3: fixed scale x axis 1-n
	// 4: fixed scale x axis 1-n, triangle data point labeling enabled, scrollbar enabled
	// 5. scrollbar mode
	// 6. auto expanding x axis, with scrollbar
	int xScaleMode = 5;
	//	Set when the chart is first initialized and updated. Certain initialization tasks
	// are performed the first time the chart is updated.
	boolean firstUpdate = true;
	// Default status strings displayed in the alarm column
	static String highAlarmStatusString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.highAlarmStatus);
	/**
	 * These alarm strings are static and shared by all chart instances. Changing one through its
	 * setter changes it for every chart.
	 */
	static String lowAlarmStatusString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.lowAlarmStatus);
	// Controls the emphasis of alarm values in the table alarm column
	int tableAlarmEmphasisMode = 0;
	// Controls modification of the data values in the data chart.
	int chartAlarmEmphasisMode = 0;
	// Display toggle buttons on the view to allow toggling of the table rows on and off
	boolean enableTableRowToggles = false;
	// Display toggle buttons on the view to allow toggling of the charts on and off
	boolean enableChartToggles = true;
	// display zoom toggle
	boolean enableZoomToggles = true;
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
	 * One template label per toggle item, where slot n pairs with item n in
	 * enableOptionToggleButton_Click. The length of 13 covers items 0 to 12.
	 */
	ChartLabel tableTemplates[] = new ChartLabel[13];
	// Toggle buttons for the notes row, the entire table, the charts and the zoom display
	ToggleTextButton enableNotesToggle = new ToggleTextButton();
	ToggleTextButton enableEntireTableToggle = new ToggleTextButton();
	ToggleTextButton enablePrimaryChartToggle = new ToggleTextButton();
	ToggleTextButton enableSecondaryChartToggle = new ToggleTextButton();
	ToggleTextButton enableThirdChartToggle = new ToggleTextButton();
	ToggleTextButton enableZoomToggle = new ToggleTextButton();

	/**
	 * Created on the first defineZoomPlot(true) and kept afterwards.
	 */
	SPCChartZoom zoomController = null;
	// The default background color of the table toggle buttons
	 static Color defaultButtonColor = ChartColors.LIGHTSKYBLUE;

	/**
	 * Becomes true only at the end of initButtonToggles.
	 */
	boolean controlsInitialized = false;
	// Tells the program how to append information to the second line of the chart title.
	// 0:"" (empty) 1:process character name, 2:subgroup size, 3:equation type, 4:number
	// of categories
	int secondLineAppendMode = 1;


	
	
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
     * enables are saved and the table scroll bar position is refreshed.
     * @param g2 - The graphics drawing context.
     */
	
	public void preDraw(Graphics g2)
	{

		// This block runs only on the first draw of the instance. The starting table row enables
		// are saved once here, and later draws skip the block.
		if (firstUpdate)
		{
			saveTableStartingRowEnables();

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
