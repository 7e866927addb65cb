/*
 * Sets up a time-based variable control chart with 15 samples per subgroup and loads it with
 * simulated data. initializeChart initializes the chart from the setting fields, fills the header
 * with an empty specification string and enables the table rows and histograms. It then loads 200
 * records, calculates limits, autoscales and rebuilds, in that order. Because all the data arrives
 * in one batch, the limits here come from every record loaded.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCTimeVariableControlChart;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class XBarSigma extends SPCTimeVariableControlChart {

	static final long serialVersionUID = -5933527984999752550L;

	/**
	 * Time of the next record; simulateData advances it by timeincrementminutes.
	 */
	GregorianCalendar startTime = new GregorianCalendar();
	int charttype = 3;
	int numsamplespersubgroup = 15;
	int numdatapointsinview = 17;
	int timeincrementminutes = 15;

	public XBarSigma() {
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
		// Loading comes first so the limits, ranges and rebuild all see the full 200 records.
		simulateData();
		autoCalculateControlLimits();
		autoScalePrimaryChartYRange();
		autoScaleSecondaryChartYRange();
		rebuildChartUsingCurrentData();
	}

	/**
	 * Adds 200 records with mean 64 and std dev 14, each 15 minutes after the last, so the records
	 * span 3000 minutes (50 hours) from construction time; none carries a note.
	 */
	private void simulateData() {
		for (int i = 0; i < 200; i++) {
			// Cloned so each record keeps its own time rather than the shared, changing startTime.
			GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();
			DoubleArray samples = getChartData().simulateMeasurementRecord(64.0, 14.0);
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
