package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCChartObjects;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCGeneralizedTableDisplay;
import com.altavia.spcchartjava.SPCTimeAttributeControlChart;

import java.awt.Font;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Variable sample size u chart: same setup as NumberDefectsPerUnitControlChart, but each sample gets
 * its own subgroup size.
 */
public class NumberDefectsPerUnitControlChartVSS extends
		SPCTimeAttributeControlChart {

	/**
	 * Serial version of this VSS chart.
	 */
	static final long serialVersionUID = 6120375948201773340L;
	// Used to generate simulated data points
	GregorianCalendar startTime = new GregorianCalendar();
	/**
	 * Chart type code 27, the VSS counterpart to code 25 in the fixed-size chart.
	 */
	int charttype = 27;
	/**
	 * Upper bound of the random subgroup size in simulateData.
	 */
	int numsamplespersubgroup = 50;
	/**
	 * The row header calls below cover indexes 0 to 5 only, so changing this needs matching header
	 * rows.
	 */
	int numcategories = 5;
	/**
	 * Only 17 of the 200 samples show at once; the scroll bar enabled below reaches the rest.
	 */
	int numdatapointsinview = 17;
	/**
	 * Serves as both the chart's time step and the gap between simulated timestamps, so the two
	 * always agree.
	 */
	int timeincrementminutes = 30;

	/**
	 * Subgroup sizes in simulateData run from 26 to 50 for random values r from 0 up to but below
	 * 1. 50 - (int) (25.0 * r) is 50 at r = 0 and 26 as r nears 1.
	 */
	public NumberDefectsPerUnitControlChartVSS() {

		initializeChart();

	}

	/**
	 * The font setters at the top are called on SPCChartObjects itself, not on this chart.
	 */
	public void initializeChart() {
		// Change the font used for axis titles
		SPCChartObjects.setAxisTitleFont(new Font("Serif", Font.PLAIN, 12));
		SPCChartObjects.setAxisTitleFont(new Font("Serif", Font.PLAIN, 12));
		// Change the font used for numeric labels for the center line and
		// control limit lines
		SPCChartObjects.setControlLimitLabelFont(new Font("Serif", Font.PLAIN,
				12));

		// Must run before the chart data, table and axes are configured through their getters
		// below.
		initSPCTimeAttributeControlChart(charttype, numcategories,
				numsamplespersubgroup, numdatapointsinview, timeincrementminutes);
		// Change the font used for the index axis labels (Date and time in this
		// case)
		getPrimaryChart().getXAxisLab().setTextFont(new Font("Serif", Font.PLAIN, 10));
		// Change the font used for the vertical axis labels (in this case the
		// vertical measurement axis)
		getPrimaryChart().getYAxisLab().setTextFont(new Font("Serif", Font.PLAIN, 14));

		// set the width of the vertical measurement axis as a fraction of the
		// chart view width
		setGraphStartPosX(0.20);

		// Set the label names for the row headers
		SPCControlChartData chartdata = getChartData();
		// Five category rows plus a total row at index 5, matching numcategories = 5.
		chartdata.setSampleRowHeaderString(0, "    Scratch");
		chartdata.setSampleRowHeaderString(1, "    Burr");
		chartdata.setSampleRowHeaderString(2, "    Dent");
		chartdata.setSampleRowHeaderString(3, "    Seam");
		chartdata.setSampleRowHeaderString(4, "    Other");
		chartdata.setSampleRowHeaderString(5, "NO. DEFECTS");
		chartdata.setTitle("Number Defects per Unit (u) Chart");
		chartdata.setPartNumber("321");
		chartdata.setChartNumber("19");
		chartdata.setPartName("Pre-paint touchup");
		chartdata.setTheOperator("J. Doe");

		// Change the color and display mode of the table display
		SPCGeneralizedTableDisplay charttable = getChartTable();
		// Mode 2 uses the two background colors set next.
		charttable.setTableBackgroundMode(2);
		charttable.setBackgroundColor1(ChartColors.BISQUE);
		charttable.setBackgroundColor2(ChartColors.LIGHTGOLDENRODYELLOW);
		getPrimaryChart().getYValueTemplate().setDecimalPos(0);
		// The display option and table row toggles that the fixed-size charts switch on are left
		// unset here.
		setEnableScrollBar(true);
		// Data must exist before limits and Y range are auto-calculated; the rebuild follows both.
		simulateData();
		// The limits are computed only after every sample has been added with its own subgroup
		// size.
		autoCalculatePrimaryControlLimits();
		autoScalePrimaryChartYRange();

		rebuildChartUsingCurrentData();

	}

	/**
	 * Adds 200 samples 30 minutes apart, each with a random subgroup size.
	 */
	private void simulateData() {
		// simulate adding samples to the chart at the current sampling rate
		for (int i = 0; i < 200; i++) {
			// add the timestamp for the sample
			GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();
			// add no. of samples and the no. defective, which can be done by
			// calling
			// either addNewSampleRecord or simulateDefectRecord
			DoubleArray samples = getChartData().simulateDefectRecord(6.7,
					charttype);
			// set a random subgroup size for this sample before
			// addNewSampleRecord() is called
			getChartData().setSampleSubgroupSize_VSS(
					numsamplespersubgroup - (int) (25.0 * ChartSupport.getRandomDouble()));
			// The subgroup size set just above applies to this record, so the two calls must stay
			// in this order.
			getChartData().addNewSampleRecord(timestamp, samples);

			// increment the start time by the desired no. of minutes =
			// timeincrementminutes,
			// which will be the time for the next sample
			startTime.add(Calendar.MINUTE, timeincrementminutes);
		}
	}

	public void Print(ChartPrint printobj) {
		// The view is set before startPrint so the print job has a view to print.
		printobj.setPrintChartView(this);
		printobj.startPrint();
	}

	public void SaveJPEG() {
		// Default name matches the fixed-size chart, so saving both without changing it overwrites
		// one file.
		String filename = "NumberDefectsPerUnitControlChartVSS.jpg";
		ChartBufferedImage savegraphJPEG = new ChartBufferedImage();
		ImageFileChooser imagefilechooser = new ImageFileChooser(this);
		// Nothing is rendered or written unless the chooser returns true; the name used is then
		// read back from it.
		if (imagefilechooser.process(filename)) {
			filename = imagefilechooser.getSelectedFilename();
			// The component must be set before render, and render must come before the save.
			savegraphJPEG.setChartViewComponent(this);
			savegraphJPEG.render();
			savegraphJPEG.saveImageAsJPEG(filename);
		}
	}

}
