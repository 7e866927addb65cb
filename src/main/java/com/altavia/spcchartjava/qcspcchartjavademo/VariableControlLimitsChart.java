package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCBatchVariableControlChart;
import com.altavia.spcchartjava.SPCControlChartData;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Batch X-Bar & R demo. Each record carries its own control limit array, and every batch gets a
 * user-defined X axis string.
 */
public class VariableControlLimitsChart extends SPCBatchVariableControlChart
{
	static final long serialVersionUID = -1783957282363383551L;

	GregorianCalendar startTime = new GregorianCalendar();

	// X-Bar & R chart
	int charttype = 1;
	int numsamplespersubgroup = 5;
	int numdatapointsinview = 17;
	int timeincrementminutes = 15;

	// Set the initial control limits. The control limits array contains specially formatted control line positions and strings as
	// explained in the software users manual.

	double[] initialControlLimits =
		{ 30.0, 25.0, 35.0, 10, 0, 20 };
	/**
	 * Against the initial set, the first three values shift by -2 (30 to 28, 25 to 23, 35 to 33)
	 * and the last three go from 10, 0, 20 to 9, 0, 18.
	 */
	double[] changeControlLimits =
		{ 28.0, 23.0, 33.0, 9, 0, 18 };

	DoubleArray variableControlLimits;

	public VariableControlLimitsChart()
		{
		super();
		initializeChart();
		}

    public void initializeChart()
		{
		// Initialize the chart and its data.
		initSPCBatchVariableControlChart(charttype,numsamplespersubgroup,numdatapointsinview);

		// Set some of the initial display options.
		setGraphStartPosX(0.125);

		// Set some header strings.

		SPCControlChartData chartdata = getChartData();


		chartdata.setTitle("Variable Control Chart (X-Bar & R)");
		chartdata.setPartNumber("283501");
		chartdata.setChartNumber("17");
		chartdata.setPartName("Transmission Casing Bolt");
		chartdata.setOperation("Threading");
		chartdata.setSpecificationLimits("");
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

		setEnableScrollBar(true);

		// Switches the control limit lines mode to a variable schema. In this mode, control limit lines can change values
		// and strings in vertical runs of points.
		getPrimaryChart().setControlLineMode(2);
		getSecondaryChart().setControlLineMode(2);

		getPrimaryChart().setDisplayFrequencyHistogram(false);
		getSecondaryChart().setDisplayFrequencyHistogram(false);
		setXAxisStringLabelMode(2);

		// Create some simulated data for testing purposes.

		simulateData();
		autoCalculateControlLimits();

		// Rebuild the chart after adding the new data.

		autoScalePrimaryChartYRange();
		autoScaleSecondaryChartYRange();
		rebuildChartUsingCurrentData();
		}

	private void simulateData()
		{
        int batchCounter = 0;

		for (int i = 0; i < 200; i++)
			{
			GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();
			DoubleArray samples = getChartData().simulateMeasurementRecord(30.0, 10.0);

			// We will switch to a different set of control limits at sample number 50.
            batchCounter = i;
            // Records 0 to 49 carry the initial limits and 50 to 199 the changed ones.
            if (i<50)
				{
				// add control limits to the end of every row
				variableControlLimits = new DoubleArray(initialControlLimits);
				}
			else {
				// add control limits to the end of every row
				variableControlLimits = new DoubleArray(changeControlLimits);
				}

			getChartData().addNewSampleRecord(batchCounter, timestamp, samples, variableControlLimits);

			// Add a user-defined string as the x axis value. In this case, we set the string to
			// an engineering change order number that is associated with a particular batch
			// of parts.
			int randomnum = (int) (1000 * ChartSupport.getRandomDouble());
			String  batchidstring = new StringBuilder().append("EC").append(Integer.toString(randomnum)).toString();
			// One string is added per record, right after that record, which keeps each axis label
			// lined up with its batch.
			getChartData().addAxisUserDefinedString(batchidstring);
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
		String filename = "VariableControlLimitsChart.jpg";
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
