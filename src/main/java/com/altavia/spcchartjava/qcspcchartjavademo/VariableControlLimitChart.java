package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCTimeAttributeControlChart;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * p chart with six category rows whose control lines change partway through the data, using the
 * variable control line mode.
 */
public class VariableControlLimitChart extends SPCTimeAttributeControlChart
{
	static final long serialVersionUID = 3831815610700849350L;

	GregorianCalendar startTime = new GregorianCalendar();

	// p chart
	int charttype = 22;
	int numsamplespersubgroup = 50;
	int numcategories = 6;
	int numdatapointsinview = 17;
	int timeincrementminutes = 30;

	// Set the initial control limits. The control limits array contains specially formatted control line positions and strings as
	// explained in the software users manual.

	double[] initialControlLimits =
		{ 0.13, 0, 0.27 };
	/**
	 * Against the initial set, the centre and upper values each drop by 0.02 (0.13 to 0.11, 0.27
	 * to 0.25); the lower value stays 0.
	 */
	double[] changeControlLimits =
		{ 0.11, 0, 0.25 };

	DoubleArray variableControlLimits;

	public VariableControlLimitChart()
		{
		super();
		initializeChart();
		}

	public void initializeChart()
		{
		// Initialize the chart and its data.

		initSPCTimeAttributeControlChart(charttype,numcategories,numsamplespersubgroup,numdatapointsinview,timeincrementminutes);

		// Set some of the initial display options.
		setGraphStartPosX(0.20);

		SPCControlChartData chartdata = getChartData();

		// Initializing the category labels. Change to the headings you need.

		chartdata.setSampleRowHeaderString(0,"    Scratch");
		chartdata.setSampleRowHeaderString(1,"    Burr");
		chartdata.setSampleRowHeaderString(2,"    Dent");
		chartdata.setSampleRowHeaderString(3,"    Seam");
		chartdata.setSampleRowHeaderString(4,"    Other");
		chartdata.setSampleRowHeaderString(5,"NO. DEFECTIVE");

		// Set some header strings.

		chartdata.setTitle("Fraction Defective (p) Chart");
		chartdata.setPartNumber("321");
		chartdata.setChartNumber("19");
		chartdata.setPartName("Pre-paint touchup");
		chartdata.setTheOperator("M. Osgood");

		// Control how much data shows up in the header.

		setEnableInputStringsDisplay(true);
		setEnableCategoryValues(true);
		setEnableCalculatedValues(true);
		setEnableTotalSamplesValues(true);
		setEnableNotes(true);
		setEnableTimeValues(true);

		// Some examples showing how to colorize the table
		getChartTable().setTableBackgroundMode(0);
		getChartTable().getSampleItemTemplate().setLineColor(ChartColors.RED);
		getChartTable().getCalculatedItemTemplate().setLineColor(ChartColors.BLUE);

		getPrimaryChart().getYValueTemplate().setDecimalPos(0);

		setEnableScrollBar(true);
		// Variable control limit lines mode.
		getPrimaryChart().setControlLineMode(2);
		variableControlLimits = new DoubleArray(initialControlLimits);
		// The initial limits must be set before simulateData, which only replaces them from
		// subgroup 10 on.
		chartdata.setControlLimitValues(initialControlLimits);

		// Create some simulated data for testing purposes.

		simulateData();
		autoCalculatePrimaryControlLimits();

		autoScalePrimaryChartYRange();
		rebuildChartUsingCurrentData();
		}

	void simulateData()
		{
		for (int i = 0; i < 200; i++)
			{
			GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();

			// Attribute measurements.

			DoubleArray samples = getChartData().simulateDefectRecord(6.7, charttype);

			// Set before this subgroup is added, so subgroups 0 to 9 fall under the initial limits
			// and 10 to 199 under the changed ones.
			if (i == 10)
				getChartData().setControlLimitValues(changeControlLimits);

			getChartData().addNewSampleRecord(timestamp,samples);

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
		String filename = "VariableControlLimitChart.jpg";
		// Save changes to image.
		ChartBufferedImage savegraphJPEG = new ChartBufferedImage();
		ImageFileChooser imagefilechooser = new ImageFileChooser(this);
		if (imagefilechooser.process(filename))
			{
			filename = imagefilechooser.getSelectedFilename();
			savegraphJPEG.setChartViewComponent(this);
			savegraphJPEG.render();
			savegraphJPEG.saveImageAsJPEG(filename);
			}
		}
}
