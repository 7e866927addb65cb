/*
 * Builds a fraction-defective (p) attribute chart that scrolls through 17 subgroups at a time,
 * fills it with 200 simulated defect records, and can print itself or save itself as a JPEG. The
 * constructor runs initializeChart. That method sizes the chart, fills the header text, turns on
 * the table rows, fixes constant control limits and styles the primary chart and its histogram. It
 * then calls simulateData and only afterwards autoscales and rebuilds. simulateData reads and
 * advances the shared startTime field, so record times carry on from wherever an earlier run
 * stopped.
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
import com.altavia.spcchartjava.SPCTimeAttributeControlChart;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class SimpleAttributeControlChart extends SPCTimeAttributeControlChart
{
	static final long serialVersionUID = 4831933350635899224L;

	/**
	 * initializeChart never resets this, so each simulateData run starts from its current value
	 * and leaves it 200 steps of 30 minutes later.
	 */
	GregorianCalendar startTime = new GregorianCalendar();

	// p chart
	int charttype = 22;
	/**
	 * These values and charttype set the layout through initSPCTimeAttributeControlChart. Field
	 * initializers run before the constructor body calls initializeChart, so they are in place
	 * when it reads them.
	 */
	int numsamplespersubgroup = 50;
	int numcategories = 5;
	int numdatapointsinview = 17;
	int timeincrementminutes = 30;

    public SimpleAttributeControlChart ()
    	{
      super();
      initializeChart();
    	}

	public void initializeChart()
		{
		// Initialize the chart and data object.

		initSPCTimeAttributeControlChart(charttype,numcategories,numsamplespersubgroup,numdatapointsinview,timeincrementminutes);
		SPCControlChartData chartdata = getChartData();

		// Set some header strings.

		chartdata.setTitle("Fraction Defective (p) Chart");
		chartdata.setPartNumber("321");
		chartdata.setChartNumber("19");
		chartdata.setPartName("Pre-paint touchup");
		chartdata.setTheOperator("T. Hollis");
		chartdata.setPartName("Left Front Fender");
		chartdata.setOperation("Painting");
		chartdata.setSpecificationLimits("");
		chartdata.setMachine("#11");
		chartdata.setGage("");
		chartdata.setUnitOfMeasure("");
		chartdata.setZeroEquals("");
		chartdata.setDateString(ChartCalendar.toString(new GregorianCalendar()));

		// Control how much data shows up in the header.

		setHeaderStringsLevel(3);
		setEnableInputStringsDisplay(true);
		setEnableCategoryValues(true);
		setEnableCalculatedValues(true);
		setEnableTotalSamplesValues(true);
		setEnableNotes(true);
		setEnableTimeValues(true);

		// Values pair with the strings below by index: 0.13 is labeled PBAR, 0.0 LCL and 0.25 UCL.
		// Both arrays must keep that same order.
		double[] controllimitvalues = {0.13,0.0,0.25};
		chartdata.setControlLimitValues(controllimitvalues);
		String[] controllimitstrings = {"PBAR","LCL","UCL"};
		chartdata.setControlLimitStrings(controllimitstrings);

		setGraphStartPosX(0.20);

		setEnableScrollBar(true);

		// Add a frequency histogram to the process variable Y plot.
        SPCChartObjects primarychart = getPrimaryChart();
        primarychart.setDisplayFrequencyHistogram(true);

		// Customize the plot chart colors.
        primarychart.getXAxis().setLineColor(ChartColors.BLUE);
        primarychart.getXAxis().setLineWidth(1.0);
        primarychart.getProcessVariableData().getLineMarkerPlot().setLineColor(ChartColors.BLACK);
        primarychart.getProcessVariableData().getLineMarkerPlot().getSymbolAttributes().setPrimaryColor(ChartColors.BLUEVIOLET);
        primarychart.getProcessVariableData().getLineMarkerPlot().getSymbolAttributes().setFillColor(ChartColors.BEIGE);
        primarychart.getGraphBackground().setFillColor(ChartColors.LIGHTGREY);
        primarychart.getPlotBackground().setFillColor(ChartColors.LIGHTGOLDENRODYELLOW);
        primarychart.getFrequencyHistogramChart().getPlotBackground().setFillColor(ChartColors.LIGHTGOLDENRODYELLOW);

		// The records have to exist before the two calls below, because the autoscale and rebuild
		// work from the data added here.
		simulateData();

		// Rebuild the chart after adding the new data.
		autoScalePrimaryChartYRange();
		rebuildChartUsingCurrentData();
	}

	private void simulateData()
	{
		String notesstring = "";

		// There are 200 subgroups at 30-minute steps. The first is stamped at startTime and the
		// last 199 × 30 = 5970 minutes (99.5 hours) later.
		for (int i = 0; i < 200; i++)
		{
			// Cloning gives this record its own calendar, so advancing startTime at the end of the
			// pass leaves this stamp unchanged.
			GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();

			// Attribute measurements.

			DoubleArray samples = getChartData().simulateDefectRecord(6.7, charttype);
			double r = ChartSupport.getRandomDouble();
			// Only a draw below 0.1 attaches a note naming the subgroup index; every other record
			// gets an empty note string.
			if (r < 0.1)
				notesstring = new StringBuilder().append("Note for sample subgroup #").append(Integer.toString(i)).append(". Spray paint nozzel clogged. Replaced with new, Enois nozzle.")
						.toString();
			else
				notesstring = "";

			getChartData().addNewSampleRecord(timestamp, samples, notesstring);

			// Update the time stamp for the next batch of measurements.

			startTime.add(Calendar.MINUTE, 30);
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
		String filename = "SimpleAttributeControlChart.jpg";
		// Save changes to image.
		ChartBufferedImage savegraphJPEG = new ChartBufferedImage();
		ImageFileChooser imagefilechooser = new ImageFileChooser(this);
		// The default name is handed to the chooser. Rendering and saving happen only when process
		// returns true, and then under the name read back from the chooser.
		if (imagefilechooser.process(filename))
			{
			filename = imagefilechooser.getSelectedFilename();
			savegraphJPEG.setChartViewComponent(this);
			savegraphJPEG.render();
			savegraphJPEG.saveImageAsJPEG(filename);
			}
		}

}
