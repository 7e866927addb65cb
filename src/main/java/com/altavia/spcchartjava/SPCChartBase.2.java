package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartLabel;
import com.altavia.chart2djava.ChartRectangle2D;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.EventSimpleDataset;
import com.altavia.chart2djava.PhysicalCoordinates;
import com.altavia.chart2djava.SimpleDataset;
import com.altavia.chart2djava.StringLabel;

import java.awt.Color;
import java.awt.event.AdjustmentListener;

public class SPCChartBase extends ChartView implements AdjustmentListener{
	SPCControlChartData chartData = null;
	SPCGeneralizedTableDisplay chartTable = new SPCGeneralizedTableDisplay(); 
	SPCChartObjects primaryChart = null;
	SPCChartObjects secondaryChart = null;
	
	double graphStartPosX = .12; // start x position of graph area
	double graphStopPosX = .90; // end x position of graph area
	double tableStartPosY = 0.0;
	
	boolean enableAlarmStatusValues = true;
	boolean enableInputStringsDisplay = true;

	boolean enableCategoryValues = true;	
	boolean enableTotalSamplesValues = true;
	boolean enableTimeValues = true;
	boolean enableCalculatedValues = true;
	boolean enableProcessCapabilityValues = true;
	boolean enableNotes = true;
	boolean chartInitialized = false;
	double columnStartXPos = 0.0;
	double columnStartYPos = 0.0;
	double columnEndXPos = 1.0;
	double columnEndYPos = 1.0;
	
	boolean enableColumnAlarmToolTip = true;

	int maxTableWidth = 20;
	
	static String lowAlarmStatusString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.lowAlarmStatus);

	static String primaryChartStatusString = "";

	static String secondaryChartStatusString = "";
	int tableAlarmEmphasisMode = 0;
	
	int oldBGMode = 0;
	Color oldBgColor1 = ChartColors.WHITE;
	Color oldBgColor2 = ChartColors.WHITE;
	
	ToggleTextButton enableInputStringsToggle = new ToggleTextButton();
	ToggleTextButton enableTimeValuesToggle = new ToggleTextButton();
	ToggleTextButton enableCategoryValuesToggle = new ToggleTextButton();
	ToggleTextButton enableCalculatedValuesToggle = new ToggleTextButton();
	ToggleTextButton enableProcessCapabilityToggle = new ToggleTextButton();
	ToggleTextButton enableTotalSamplesValuesToggle = new ToggleTextButton();
	ToggleTextButton enableAlarmsValuesToggle = new ToggleTextButton();
	ChartLabel[] tableTemplates = new ChartLabel[13];
	ChartLabel defaultToggleTemplate = null;
	ToggleTextButton enableNotesToggle = new ToggleTextButton();
	ToggleTextButton enableEntireTableToggle = new ToggleTextButton();
	ToggleTextButton enablePrimaryChartToggle = new ToggleTextButton();
	ToggleTextButton enableSecondaryChartToggle = new ToggleTextButton();
	ToggleTextButton enableThirdChartToggle = new ToggleTextButton();
	ToggleTextButton enableZoomToggle = new ToggleTextButton();
    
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
	
}
