/*
 * Builds the same kind of chart as the fixed-size version, but with charttype 6 and subgroups of
 * varying size. simulateData generates 15 samples per record and removes a random number of them
 * from the front before adding the record. initializeChart otherwise keeps the same order: all 200
 * records load before limits are calculated, ranges are autoscaled and the chart is rebuilt.
 * startTime is advanced by simulateData.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCTimeVariableControlChart;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class XBarSigmaVSS extends SPCTimeVariableControlChart {

	static final long serialVersionUID = -5933527984999752550L;

	GregorianCalendar startTime = new GregorianCalendar();
	int charttype = 6;
    int numsamplespersubgroup = 15;
	int numdatapointsinview = 17;
	int timeincrementminutes = 15;

	public XBarSigmaVSS() {
		initializeChart();
	}

	public void initializeChart() {
		initSPCTimeVariableControlChart(charttype, numsamplespersubgroup, numdatapointsinview, timeincrementminutes);
		SPCControlChartData chartdata = getChartData();
		chartdata.setTitle("Variable Control Chart (X-Bar & Sigma)");
		chartdata.setPartNumber("283501");
		chartdata.setChartNumber("17");
		chartdata.setPartName("Transmission Casing Bolt");
		chartdata.setOperation("Threading");
		chartdata.setSpecificationLimits("");
		chartdata.setTheOperator("R. Halvorsen");
		chartdata.setMachine("#11");
		chartdata.setGage("#8645");
		chartdata.setUnitOfMeasure("0.0001 inch");
		chartdata.setZeroEquals("zero");
		chartdata.setDateString(ChartCalendar.toString(new GregorianCalendar()));
		chartdata.setNotesMessage("Control limits prepared May 10");
		chartdata.setNotesHeader("NOTES");
		getChartTable().setTableBackgroundMode(0);

		setEnableScrollBar(true);
		setEnableCategoryValues(false);
		setEnableCalculatedValues(true);
		setEnableTotalSamplesValues(true);
		setEnableNotes(true);
		setEnableTimeValues(true);
		getPrimaryChart().setDisplayFrequencyHistogram(true);
		getSecondaryChart().setDisplayFrequencyHistogram(true);
		// All 200 variable-size records are present before limits are calculated from them.
		simulateData();
		autoCalculateControlLimits();
		autoScalePrimaryChartYRange();
		autoScaleSecondaryChartYRange();
		rebuildChartUsingCurrentData();
	}

	/**
	 * Adds 200 records 15 minutes apart, each starting from 15 simulated samples with mean 64 and
	 * std dev 14.
	 */
	private void simulateData() {
		for (int i = 0; i < 200; i++) {
			// Cloned so each record keeps its own time rather than the shared startTime.
			GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();
			DoubleArray samples = getChartData().simulateMeasurementRecord(64.0, 14.0);
			// The first sample is set to 0.123; every delete(0) below removes from the front, so
			// this value stays only when no samples are dropped.
			samples.setElement(0,	0.123); 
			// drop a random number of samples so the subgroup size varies
			int delsamples=(int) (12.0* ChartSupport.getRandomDouble());
			// The int cast truncates the draw times 12; for example, a draw of 0.5 gives 6
			// deletions and leaves 9 of the 15 samples.
			for(int j=0;j<delsamples;j++)
				samples.delete(0);
			// The record is added with whatever number of samples remains after the deletions.
			getChartData().addNewSampleRecord(timestamp, samples);
			startTime.add(Calendar.MINUTE, timeincrementminutes);
		}
	}

	public void Print(ChartPrint printobj) {
		printobj.setPrintChartView(this);
		printobj.startPrint();
	}

	/**
	 * Renders and saves only if process returns true, using the chosen filename in place of the
	 * default.
	 */
	public void SaveJPEG() {
		String filename = "XBarSigma.jpg";
		ChartBufferedImage savegraphJPEG = new ChartBufferedImage();
		ImageFileChooser imagefilechooser = new ImageFileChooser(this);
		if (imagefilechooser.process(filename)) {
			filename = imagefilechooser.getSelectedFilename();
			savegraphJPEG.setChartViewComponent(this);
			savegraphJPEG.render();
			savegraphJPEG.saveImageAsJPEG(filename);
		}
	}

}
