/*
 * Builds a time-based individual-range variable chart. The constructor runs initializeChart, which
 * does four things in turn: it configures the layout, header text and table colours; it adds 200
 * simulated records; it asks the base class to calculate limits and scale both y ranges; and it
 * rebuilds the chart. simulateData uses the startTime field and moves it forward after each
 * record. Print and SaveJPEG pass the finished view to the print and JPEG-export helpers.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCGeneralizedTableDisplay;
import com.altavia.spcchartjava.SPCTimeVariableControlChart;

import java.util.GregorianCalendar;

public class IndividualRangeChart extends SPCTimeVariableControlChart {
	static final long serialVersionUID = 5739454846498347412L;
	GregorianCalendar startTime = new GregorianCalendar();

	/**
	 * These values go unchanged to initSPCTimeVariableControlChart: one sample per subgroup, 17
	 * points in view, and a 30-minute step that simulateData also uses.
	 */
	int charttype = 5;
	int numsamplespersubgroup = 1;
	int numdatapointsinview = 17;
	int sampleincrement = 30;

	public IndividualRangeChart() {
		super();
		initializeChart();
	}

	public void initializeChart() {
		initSPCTimeVariableControlChart(charttype, numsamplespersubgroup, numdatapointsinview, sampleincrement);

		setGraphStartPosX(0.125);

		SPCControlChartData chartdata = getChartData();
		chartdata.setTitle("Variable Control Chart (Individual Range)");
		chartdata.setPartNumber("283501");
		chartdata.setChartNumber("17");
		chartdata.setPartName("Transmission Casing Bolt");
		chartdata.setOperation("Threading");
		chartdata.setSpecificationLimits("");
		chartdata.setTheOperator("P. Sample");
		chartdata.setMachine("#11");
		chartdata.setGage("#8645");
		chartdata.setUnitOfMeasure("0.0001 inch");
		chartdata.setZeroEquals("zero");
		chartdata.setDateString(ChartCalendar.toString(new GregorianCalendar()));
		chartdata.setNotesMessage("Control limits prepared May 10");
		chartdata.setNotesHeader("NOTES");
		setHeaderStringsLevel(3);

		SPCGeneralizedTableDisplay chartTable = getChartTable();
		chartTable.setTableBackgroundMode(2);
		chartTable.setBackgroundColor1(ChartColors.BEIGE);
		chartTable.setBackgroundColor2(ChartColors.LIGHTGOLDENRODYELLOW);

		setEnableScrollBar(true);
		setEnableTableRowToggles(true);
		// The data is added before the auto-calculation and auto-scaling calls so that those calls
		// see the 200 records. The rebuild comes last so it draws the results.
		simulateData();
		setEnableCategoryValues(false);
		setEnableCalculatedValues(false);
		setEnableTotalSamplesValues(false);
		setEnableNotes(false);
		autoCalculateControlLimits();
		autoScalePrimaryChartYRange();
		autoScaleSecondaryChartYRange();
		rebuildChartUsingCurrentData();
	}

	private void simulateData() {
		int j;

		for (j = 0; j < 200; j++) {
			// The record gets its own calendar, separate from startTime, which the add call below
			// keeps changing.
			GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();
			DoubleArray samples = getChartData().simulateMeasurementRecord(30.);
			getChartData().addNewSampleRecord(timestamp, samples);
			// With 200 records 30 minutes apart, the last timestamp is 199 × 30 = 5970 minutes
			// after the first. startTime ends 6000 minutes past its starting value.
			startTime.add(GregorianCalendar.MINUTE, sampleincrement);
		}

	}

	public void Print(ChartPrint printobj) {
		// The view is set before startPrint so that the print job has this chart to print.
		printobj.setPrintChartView(this);
		printobj.startPrint();
	}

	public void SaveJPEG() 
	{ 		
		String filename = "IndividualRangeChart.jpg";
		ChartBufferedImage savegraphJPEG = new ChartBufferedImage();
		
		ImageFileChooser imagefilechooser = new ImageFileChooser(this);  
		
		// If process returns false, nothing is rendered or saved.
		if(imagefilechooser.process(filename))
		{
			filename = imagefilechooser.getSelectedFilename();
						
			savegraphJPEG.setChartViewComponent(this);
			savegraphJPEG.render();
			savegraphJPEG.saveImageAsJPEG(filename);
		}
	}
}
