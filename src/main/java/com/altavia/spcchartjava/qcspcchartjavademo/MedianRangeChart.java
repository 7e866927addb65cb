/*
 * Sets up a time-based variable chart with subgroups of five measurements and explicitly supplied
 * limits. initializeChart, run by the constructor, fills in the header and greys the table. It
 * sets a secondary y range, enables the table rows and tooltip-related values, and supplies six
 * limit values with matching labels. It then adds 200 simulated subgroups before scaling both y
 * ranges and rebuilding. No limit auto-calculation is called; the limits are set from the array
 * instead. simulateData moves startTime forward 15 minutes per record.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCTimeVariableControlChart;

import java.util.GregorianCalendar;

public class MedianRangeChart extends SPCTimeVariableControlChart {
	static final long serialVersionUID = 1337840938028596054L;
	 
	GregorianCalendar startTime = new GregorianCalendar();

	int charttype = 2;
	/**
	 * Each record holds five measurements.
	 */
	int numsamplespersubgroup = 5;
	int numdatapointsinview = 17;
	int timeincrementminutes = 15;

	public MedianRangeChart() {
		super();
		initializeChart();
	}

	public void initializeChart() {
		initSPCTimeVariableControlChart(charttype, numsamplespersubgroup, numdatapointsinview, timeincrementminutes);

		SPCControlChartData chartdata = getChartData();
		chartdata.setTitle("Variable Control Chart (Median Range)");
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

		getChartTable().setTableBackgroundMode(1);
		
		getChartTable().setBackgroundColor1(ChartColors.LIGHTGREY);
		// A fixed range of 0 to 40 is set here. autoScaleSecondaryChartYRange is still called
		// later, after the data is added.
		getSecondaryChart().setMinY(0.0);
		getSecondaryChart().setMaxY(40.);

		getPrimaryChart().setDisplayFrequencyHistogram(false);
		getSecondaryChart().setDisplayFrequencyHistogram(false);
		getPrimaryChart().setPlotMeasurementValues(true);
		setEnableCategoryValues(true);
		setEnableCalculatedValues(true);
		setEnableTotalSamplesValues(true);
		setEnableNotes(true);
		setEnableTimeValues(true);
		setEnableScrollBar(true);
		
		// The values pair by index with the labels below. 30 is XBAR, with 24 and 36 (±6) as its
		// LCL and UCL. 10 is RBAR, with 0 and 22 as its limits. Both arrays must keep the same
		// length and order.
		double controllimitvalues[] = {30., 24., 36., 10., 0., 22.};
		chartdata.setControlLimitValues(controllimitvalues);
		
		String[] controllimitstrings = {"XBAR", "LCL", "UCL", "RBAR", "LCL", "UCL"};
		chartdata.setControlLimitStrings(controllimitstrings);
		
		// The records are added after the limits are set and before scaling, so the scaling sees
		// the data.
		simulateData();
		autoScalePrimaryChartYRange();
		autoScaleSecondaryChartYRange();
		rebuildChartUsingCurrentData();
	}

	private void simulateData() {
		int j;

		for (j = 0; j < 200; j++) {
			GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();
			// simulates samples with a mean value=30.0 and a standard deviation sigma=10
			DoubleArray samples = getChartData().simulateMeasurementRecord(30.,10.);
			getChartData().addNewSampleRecord(timestamp, samples);
			// With 200 records 15 minutes apart, the last timestamp is 2985 minutes after the
			// first.
			startTime.add(GregorianCalendar.MINUTE, timeincrementminutes);
		}

	}

	public void Print(ChartPrint printobj) {
		printobj.setPrintChartView(this);
		printobj.startPrint();
	}

	public void SaveJPEG() 
    { 
		String filename = "MedianRangeChart.jpg";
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
