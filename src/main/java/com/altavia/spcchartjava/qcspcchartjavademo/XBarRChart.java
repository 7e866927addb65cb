/*
 * Sets up a time-based variable control chart for a threaded part and fills it with simulated
 * subgroups. The constructor runs initializeChart, which initializes the chart from the four
 * setting fields, then sets the header text and capability limits and styles both subcharts and
 * the table. It then loads data in order: 100 records are generated, control limits are calculated
 * from them alone, and 100 more records with a higher mean and wider spread are added against
 * those limits. Only after that are the Y ranges autoscaled and the chart rebuilt. startTime is
 * shared state that simulateData advances, so both batches get consecutive timestamps.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCChartObjects;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCTimeVariableControlChart;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class XBarRChart extends SPCTimeVariableControlChart {

	static final long serialVersionUID = 2964662682367849955L;

	/**
	 * Time of the next record; simulateData moves it forward after each record and never resets
	 * it, so a second call continues from where the first stopped.
	 */
	GregorianCalendar   startTime = new GregorianCalendar();
	int charttype=1;
	int numsamplespersubgroup=5;
	int numdatapointsinview=17;
	/**
	 * The step simulateData adds to startTime, so 15 puts records a quarter hour apart.
	 */
	int timeincrementminutes=15;

	public XBarRChart() {
	initializeChart();
	}

	public void initializeChart() {
	// Runs before the chart data and subcharts are fetched and configured below.
	initSPCTimeVariableControlChart(charttype,numsamplespersubgroup,numdatapointsinview,timeincrementminutes);
	setGraphStartPosX(0.2);
	setGraphStopPosX(0.875);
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
	// These fixed 0 to 40 ranges are set before any data exists; both autoscale calls run after
	// loading.
	primaryChart.setMinY(0.0);
	primaryChart.setMaxY(40.0);
	secondaryChart.setMinY(0.0);
	secondaryChart.setMaxY(40.0);	
	setEnableInputStringsDisplay(true);
	setEnableCategoryValues(false);
	setEnableCalculatedValues(true);
	setEnableTotalSamplesValues(false);
	setEnableNotes(true);
	setEnableTimeValues(true);
	setEnableDataToolTip(true);
	setEnableNotesToolTip(true);
	chartdata.getNotesToolTips().setButtonMask(16);     // left mouse button
	setEnableScrollBar(true);
	setEnableDisplayOptionToggles(true);
	setEnableTableRowToggles(true);
	primaryChart.setDisplayFrequencyHistogram(true);
	secondaryChart.setDisplayFrequencyHistogram(true);
	primaryChart.getXAxis().setLineColor(ChartColors.BLUE);
	primaryChart.getXAxis().setLineWidth(1.);
	secondaryChart.getYAxis1().setLineColor(ChartColors.GREEN);
	secondaryChart.getYAxis2().setLineColor(ChartColors.RED);
	secondaryChart.getYAxis1().setLineWidth(1.);
	secondaryChart.getYAxis2().setLineWidth(1.);
	primaryChart.getGraphBackground().setFillColor(ChartColors.LIGHTGRAY);
	primaryChart.getPlotBackground().setFillColor(ChartColors.LIGHTGOLDENRODYELLOW);
	secondaryChart.getPlotBackground().setFillColor(ChartColors.LIGHTGOLDENRODYELLOW);
	primaryChart.getFrequencyHistogramChart().getPlotBackground().setFillColor(ChartColors.LIGHTGOLDENRODYELLOW);
	secondaryChart.getFrequencyHistogramChart().getPlotBackground().setFillColor(ChartColors.LIGHTGOLDENRODYELLOW);
	primaryChart.getControlLimitData(2).getLinePlot().setLineColor(ChartColors.LIGHTPINK);
	primaryChart.getControlLimitData(1).getLinePlot().setLineColor(ChartColors.ORANGE);
	primaryChart.getControlLimitData(0).getLinePlot().setLineColor(ChartColors.DARKMAGENTA);
	primaryChart.getGraphBackground().setBackgroundType(1);
	primaryChart.getGraphBackground().setGradientStartColor(ChartColors.LAVENDERBLUSH);
	primaryChart.getGraphBackground().setGradientStopColor(ChartColors.WHITE);
	getChartTable().setTableBackgroundMode(4);
	getChartTable().setBackgroundColor1(ChartColors.WHITE);
	getChartTable().setBackgroundColor2(ChartColors.GRAY);
	setTableAlarmEmphasisMode(2);
	setChartAlarmEmphasisMode(1);
	setGraphBottomPos(.89);

	// autoCalculateControlLimits runs between the two batches, so the limits come only from this
	// first batch; the shifted batch that follows is plotted against them without feeding into
	// them.
	simulateData(100,30.,10.);  // first 100 points, average 30, std dev 10
	autoCalculateControlLimits();
	simulateData(100,32.,13.);  // second 100 points, average 32, std dev 13

	// Autoscaling and the rebuild come last so that they cover the records of both batches.
	autoScalePrimaryChartYRange();
	autoScaleSecondaryChartYRange();
	rebuildChartUsingCurrentData();
	}

	/**
	 * Adds count records with the given mean and std dev, timestamped from startTime onward; with
	 * count 100 and a 15-minute step, startTime ends 1500 minutes (25 hours) later.
	 */
	private void simulateData(int count,double mean,double std)
	{
	String notesstring="";
	for (int i=0;i<count;i++)
		{
		// Cloned so each record keeps its own time, rather than sharing the one object that the
		// add below keeps changing.
		GregorianCalendar timestamp=(GregorianCalendar)startTime.clone();
		DoubleArray samples=getChartData().simulateMeasurementRecord(mean,std);
		// A draw below 0.1 attaches a note naming the loop index i; i restarts at 0 on each call,
		// so the second batch reuses subgroup numbers 0 to 99.
		double r=ChartSupport.getRandomDouble();
		if(r<0.1)
			{
			notesstring = "Note for sample subgroup #" + Integer.toString(i)
					+ ". Lathe cutting tool broke. Replaced with new, Aeon cutting tool.";
			}
		else
			notesstring = "";
		getChartData().addNewSampleRecord(timestamp,samples,notesstring);
		startTime.add(Calendar.MINUTE, timeincrementminutes);
		}
	}



	/**
	 * The view is attached before startPrint so the print job has this component to render.
	 */
	public void Print(ChartPrint printobj) {
	printobj.setPrintChartView(this);
			printobj.startPrint();
	}

	/**
	 * Offers XBarRChart.jpg as the default name; nothing is rendered or written unless process
	 * returns true.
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
