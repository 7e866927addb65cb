/*
 * Builds an X-Bar & R variable control chart whose data switches back and forth between two sets
 * of primary control limits and spec limits while simulated measurements are added.
 * initializeChart sets the layout, header strings and tooltips, adds the two spec-limit lines and
 * both histograms, and seeds control limits from a mean and sigma. It then adds 20 records,
 * recalculates the limits, adds 100 more, and rescales both charts before rebuilding. simulateData
 * shares startTime and the mean, sigma and spec-limit fields with initializeChart. Print and
 * SaveJPEG hand this component to the print and image helpers.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartAttribute;
import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCChartObjects;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCEventVariableControlChart;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class VariableControlAndSpecLimits extends SPCEventVariableControlChart
{
	/**
	 * simulateData advances this after every record and nothing resets it, so the second batch of
	 * records continues in time right after the first.
	 */
	GregorianCalendar startTime = new GregorianCalendar();

	// X-Bar & R chart
	int charttype = 1;
	int numsamplespersubgroup = 5;
	int numdatapointsinview = 17;
	int timeincrementminutes = 15;

	// Set the initial control limits.

	double[] initialControlLimits =
		{ 30.0, 25.0, 35.0, 10, 0, 20 };
	double[] changeControlLimits =
		{ 28.0, 23.0, 33.0, 9, 0, 18 };

	double originalMeanP = 30.0;
	double originalSigmaP = 1.5;
	double changedMeanP = 28.0;
	double changedSigmaP = 1.4;
	double initialLSL = 18.3;
	double initialHSL = 39.1;
	double changeLSL = 16.5;
	double changeHSL = 42.4;

	DoubleArray variableControlLimits;

	public VariableControlAndSpecLimits()
		{
		super();
		initializeChart();
		}

	public void initializeChart()
		{
		// Initialize the chart, chart data, and chart views.

		initSPCTimeVariableControlChart(charttype,numsamplespersubgroup,numdatapointsinview,timeincrementminutes);
		// Zeroing minutes and seconds puts the first stamp on the hour; with 15-minute steps,
		// every later stamp lands on a quarter hour.
		startTime.set(Calendar.MINUTE, 0);
		startTime.set(Calendar.SECOND, 0);

		setGraphStartPosX(0.20);
		setGraphStopPosX(0.875);

		// Set some header strings.

		SPCControlChartData chartdata = getChartData();

		chartdata.setTitle("Variable Control Chart (X-Bar & R)");
		chartdata.setPartNumber("283501");
		chartdata.setChartNumber("17");
		chartdata.setPartName("Transmission Casing Bolt");
		chartdata.setOperation("Threading");
		chartdata.setSpecificationLimits("27.0 to 35.0");
		chartdata.setTheOperator("R. Lindqvist");
		chartdata.setMachine("#11");
		chartdata.setGage("#8645");
		chartdata.setUnitOfMeasure("0.0001 inch");
		chartdata.setZeroEquals("zero");
		chartdata.setDateString(ChartCalendar.toString(new GregorianCalendar()));
		chartdata.setNotesMessage("Control limits prepared May 10");
		chartdata.setNotesHeader("NOTES");

		// Control how much data shows up in the header.

		setHeaderStringsLevel(3);

		// Get references to the primary and secondary charts for configuration setup.

		SPCChartObjects primaryChart = getPrimaryChart();
		SPCChartObjects secondaryChart = getSecondaryChart();
        primaryChart.getDatatooltip().setEnableCategoryValues(true);
        primaryChart.getDatatooltip().setEnableCalculatedValues(true);
        primaryChart.getDatatooltip().setEnableCategoryValues(true);

		variableControlLimits = new DoubleArray(initialControlLimits);

		setEnableInputStringsDisplay(true);
		setEnableCategoryValues(false);
		setEnableCalculatedValues(true);
		setEnableTotalSamplesValues(false);
		setEnableNotes(true);
		setEnableTimeValues(true);

		setEnableDataToolTip(true);
		setEnableNotesToolTip(true);
		chartdata.getNotesToolTips().setButtonMask(16);

		setEnableScrollBar(true);

		// Add the lower (9) and upper (10) specification limit lines.
        getPrimaryChart().addSpecLimit(9, initialLSL, "L SPEC", new ChartAttribute(ChartColors.GREEN, 3.0));
        getPrimaryChart().addSpecLimit(10, initialHSL, "H SPEC", new ChartAttribute(ChartColors.YELLOW, 3.0));

		primaryChart.setDisplayFrequencyHistogram(true);
		secondaryChart.setDisplayFrequencyHistogram(true);

		// Calculate the control limits for the primary and secondary charts using the mean and sigma values.

		getChartData().updateControlLimitsUsingMeanAndSigma(0, originalMeanP, originalSigmaP);
		getChartData().updateControlLimitsUsingMeanAndSigma(1, 10.0, 3.0);

		// autoCalculateControlLimits runs when only these 20 records have been added. The 100
		// records that follow come afterwards, with a higher mean of 35.0 and a spread of 13.0.
		simulateData(20, 30.0, 10.0);
		autoCalculateControlLimits();

		// Create some additional simulated data for testing purposes.

		simulateData(100, 35.0, 13.0);
		

		// Recalculate the y-axis max and min values that matches the data points and control limits.

		autoScalePrimaryChartYRange();
		autoScaleSecondaryChartYRange();

		rebuildChartUsingCurrentData();
		}


	private void simulateData(int count, double mean, double std)
	{
		String notesstring = "";

		// i restarts at 0 on each call, so the limit-swap pattern and the subgroup numbers in
		// notes start over for the second batch.
		for (int i = 0; i < count; i++)
		{
			GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();

			// Variable data.

			DoubleArray samples = getChartData().simulateMeasurementRecord(mean, std);
			double r = ChartSupport.getRandomDouble();
			// Only a draw below 0.1 attaches a note; otherwise an empty string is still passed on
			// to addNewSampleRecord.
			if (r < 0.1)
				notesstring = new StringBuilder().append("Note for sample subgroup #").append(Integer.toString(i))
						.append(". Lathe cutting tool broke. Replaced with new, Aeon cutting tool.").toString();
			else
				notesstring = "";

			// Swaps run before addNewSampleRecord for the same i. At i = 10 and 30 the originals
			// return (mean 30.0, sigma 1.5, specs 18.3 to 39.1). At i = 19 and 39 the changed set
			// applies (28.0, 1.4, specs 16.5 to 42.4). So records 10–18 follow the originals and
			// 19–29 the changed set, and a 20-record run ends with the changed set in force.
			if ((i + 1) % 20 == 0)
			{
				getChartData().updateControlLimitsUsingMeanAndSigma(0, changedMeanP, changedSigmaP);
				getChartData().setSpecLimits(changeLSL, changeHSL);
			}
			else if ((i + 10) % 20 == 0)
			{
				getChartData().updateControlLimitsUsingMeanAndSigma(0, originalMeanP, originalSigmaP);
				getChartData().setSpecLimits(initialLSL, initialHSL);
			}

			getChartData().addNewSampleRecord(timestamp,samples,notesstring);

			// Update the time stamp for the next batch of measurements.
			startTime.add(Calendar.MINUTE, timeincrementminutes);
		}
	}

	//Handle printer function.

	public void Print(ChartPrint printobj)
		{
		printobj.setPrintChartView(this);
		printobj.startPrint();
		}

	public void SaveJPEG()
		{
		String filename = "XBarRChart.jpg";
		// Save changes to image.
		ChartBufferedImage savegraphJPEG = new ChartBufferedImage();
		ImageFileChooser imagefilechooser = new ImageFileChooser(this);
		// Nothing is rendered unless process returns true. The file is then written under the name
		// the chooser reports, not the default.
		if (imagefilechooser.process(filename))
			{
			filename = imagefilechooser.getSelectedFilename();
			savegraphJPEG.setChartViewComponent(this);
			savegraphJPEG.render();
			savegraphJPEG.saveImageAsJPEG(filename);
			}
		}
}
