/*
 * Sets up the same threaded-part variable control chart with run-time alarm handling.
 * initializeChart switches the primary chart to useWERuntimeRules and registers this object as the
 * alarm listener of its own chart data. Alarm events stay disabled while the first 150 records
 * load and control limits are calculated from them. Events are then enabled before 150 more
 * records with mean 32 are added, so only that second batch can raise alarms. Each alarm calls
 * alarmEventChanged, which appends a note to the chart data. startTime is shared by both batches,
 * so their timestamps run on without a gap.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCAlarmEventListener;
import com.altavia.spcchartjava.SPCCalculatedValueRecord;
import com.altavia.spcchartjava.SPCChartObjects;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCControlLimitAlarmArgs;
import com.altavia.spcchartjava.SPCControlLimitRecord;
import com.altavia.spcchartjava.SPCTimeVariableControlChart;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class XBarRChartWE extends SPCTimeVariableControlChart implements SPCAlarmEventListener{

	static final long serialVersionUID = 2964662682367849955L;

	/**
	 * Time of the next record, advanced by simulateData and never reset between batches.
	 */
	GregorianCalendar   startTime = new GregorianCalendar();
	int charttype=1;
	int numsamplespersubgroup=5;
	int numdatapointsinview=17;
	int timeincrementminutes=15;

	public XBarRChartWE() {
	initializeChart();
	}

	public void initializeChart() {
	initSPCTimeVariableControlChart(charttype,numsamplespersubgroup,numdatapointsinview,timeincrementminutes);
	setGraphStartPosX(0.2);
	setGraphStopPosX(0.85);
	SPCControlChartData chartdata=getChartData();
	chartdata.setTitle("Variable Control Chart (X-Bar & R)");
	chartdata.setPartNumber("283501");
	chartdata.setChartNumber("17");
	chartdata.setPartName("Transmission Casing Bolt");
	chartdata.setOperation("Threading");
	chartdata.setSpecificationLimits("27.0 to 35.0");
	chartdata.setTheOperator("R. Halvorsen");
	chartdata.setMachine("#11");
	chartdata.setGage("#8645");
	chartdata.setUnitOfMeasure("0.0001 inch");
	chartdata.setZeroEquals("zero");
	chartdata.setDateString(ChartCalendar.toString(new GregorianCalendar()));
	chartdata.setNotesMessage("Control limits prepared May 10");
	chartdata.setNotesHeader("NOTES");
	setHeaderStringsLevel(3); 
	chartdata.setProcessCapabilityLSLValue(27.0);
	chartdata.setProcessCapabilityUSLValue(35.0);
	chartdata.addProcessCapabilityValue(4);
	chartdata.addProcessCapabilityValue(5);
	chartdata.addProcessCapabilityValue(9);
	SPCChartObjects primaryChart, secondaryChart;
	primaryChart = getPrimaryChart();
	secondaryChart = getSecondaryChart();
	primaryChart.getDatatooltip().setEnableCategoryValues(true);
	primaryChart.getDatatooltip().setEnableCalculatedValues(true);
	primaryChart.getDatatooltip().setEnableProcessCapabilityValues(true);
	primaryChart.getDatatooltip().setEnableCategoryValues(true);
	primaryChart.setMinY(0.0);
	primaryChart.setMaxY(40.0);
	secondaryChart.setMinY(0.0);
	secondaryChart.setMaxY(40.0);	
	setEnableInputStringsDisplay(true);
	setEnableCategoryValues(false);
	setEnableCalculatedValues(false);
	setEnableTotalSamplesValues(false);
	setEnableNotes(true);
	setEnableTimeValues(true);
	setEnableDataToolTip(true);
	setEnableNotesToolTip(true);
	chartdata.getNotesToolTips().setButtonMask(16);     // left mouse button
	setEnableScrollBar(true);
	primaryChart.setDisplayFrequencyHistogram(true);
	secondaryChart.setDisplayFrequencyHistogram(true);
	
	primaryChart.useWERuntimeRules();
	// The listener is registered before any data exists; the next line keeps events off while the
	// first batch loads.
	chartdata.addAlarmStateEventListener(this);
	chartdata.setAlarmStateEventEnable(false);
	primaryChart.getProcessVariableData().getLineMarkerPlot().setLineColor(ChartColors.GREEN);
	primaryChart.getProcessVariableData().getLineMarkerPlot().getSymbolAttributes().setPrimaryColor(ChartColors.BLUE);
	primaryChart.getProcessVariableData().getLineMarkerPlot().getSymbolAttributes().setFillColor(ChartColors.BEIGE);
	primaryChart.getGraphBackground().setFillColor(ChartColors.LIGHTGRAY);
	primaryChart.getPlotBackground().setFillColor(ChartColors.LIGHTGOLDENRODYELLOW);
	secondaryChart.getPlotBackground().setFillColor(ChartColors.LIGHTGOLDENRODYELLOW);
	primaryChart.getFrequencyHistogramChart().getPlotBackground().setFillColor(ChartColors.LIGHTGOLDENRODYELLOW);
	secondaryChart.getFrequencyHistogramChart().getPlotBackground().setFillColor(ChartColors.LIGHTGOLDENRODYELLOW);


	
	setGraphBottomPos(.89);

	simulateData(150,30.);  // first 150 points, average 30 
	// Limits come only from the first batch, and events are switched on after this call, so alarms
	// are raised against those limits for the second batch only.
	autoCalculateControlLimits();
	chartdata.setAlarmStateEventEnable(true);
	simulateData(150,32.);  // second 150 points, average 32 

	autoScalePrimaryChartYRange();
	autoScaleSecondaryChartYRange();
	rebuildChartUsingCurrentData();
	}

	/**
	 * Adds num records with the given mean, a fixed std dev of 10 and an empty note; 150 records
	 * at 15 minutes apart span 2250 minutes (37.5 hours).
	 */
	private void simulateData(int num,double mean )
	{
	String notesstring="";
	for (int i=0;i<num;i++)
		{
		// Cloned so each record keeps its own time instead of the shared calendar that the add
		// below changes.
		GregorianCalendar timestamp=(GregorianCalendar)startTime.clone();
		DoubleArray samples=getChartData().simulateMeasurementRecord(mean,10.);
		getChartData().addNewSampleRecord(timestamp,samples,notesstring);
		startTime.add(Calendar.MINUTE, timeincrementminutes);
		}
	}

	// appends a note describing each alarm that becomes active
	@Override
	public void alarmEventChanged(SPCControlChartData sender,SPCControlLimitAlarmArgs e)
	{
	// The alarm record supplies the limit value and message, and getSPCSource supplies the
	// calculated value that was tested against that limit.
	SPCControlLimitRecord alarm=e.getEventAlarm();
	double alarmlimitvalue=alarm.getControlLimitValue();
	String alarmlimitvaluestring=Double.toString(alarmlimitvalue);

	SPCControlChartData spcData=alarm.getSPCProcessVar();
	SPCCalculatedValueRecord spcSource=e.getSPCSource();
	String calculatedvaluestring=Double.toString(spcSource.getCalculatedValue());

	String message=alarm.getAlarmMessage();
	// The time comes from the SPCControlChartData that the alarm's getSPCProcessVar returns.
	GregorianCalendar timestamp=spcData.getTimeStamp();
	String timestampstring=ChartCalendar.toString(timestamp);
	
	// Example: a limit of 35.0 and a value of 36.2 give a newline, then the timestamp, the message
	// and "=", then another newline and "35.0 Current Value=36.2".
	String notesstring="\n"+timestampstring+" "+message+"="+"\n"+alarmlimitvaluestring+" Current Value"+"="+calculatedvaluestring;
	// Events whose getAlarmState is false add nothing, so a clearing alarm leaves no note.
	if(alarm.getAlarmState())
		getChartData().appendNotesString(notesstring, true);
	}


	public void Print(ChartPrint printobj) {
	// The view is attached before startPrint so the print job has a component to render.
	printobj.setPrintChartView(this);
			printobj.startPrint();
	}

	/**
	 * Offers XBarRChart.jpg as the default name and renders this component before writing the
	 * file; it does nothing if process returns false.
	 */
	public void SaveJPEG()
	{
	String filename="XBarRChart.jpg";
	ChartBufferedImage savegraphJPEG = new ChartBufferedImage();
	ImageFileChooser imagefilechooser=new ImageFileChooser(this);
	if(imagefilechooser.process(filename))
		{
		filename=imagefilechooser.getSelectedFilename();
		savegraphJPEG.setChartViewComponent(this);
		savegraphJPEG.render();
		savegraphJPEG.saveImageAsJPEG(filename);
		}
	}



}
