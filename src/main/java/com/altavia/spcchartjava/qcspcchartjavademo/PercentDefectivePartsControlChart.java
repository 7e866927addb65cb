package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartPrint;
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
 * Demo p chart on a time axis with five defect categories, filled with 200 simulated samples when
 * it is built.
 */
public class PercentDefectivePartsControlChart extends SPCTimeAttributeControlChart {

	static final long serialVersionUID = -6021352153275890867L;
	// Used to generate simulated data points
	GregorianCalendar startTime = new GregorianCalendar();
	/**
	 * Chart type code passed to initSPCTimeAttributeControlChart; the VSS version of this chart
	 * passes 28 instead.
	 */
	int charttype = 21;
	int numsamplespersubgroup = 50;
	int numcategories = 5;
	int numdatapointsinview = 17;
	int timeincrementminutes = 30;

	/**
	 * All setup runs here, so a new instance is already populated and scaled.
	 */
	public PercentDefectivePartsControlChart() {
		initializeChart();
	}

	public void initializeChart() {
		// Change the font used for axis titles
		SPCChartObjects.setAxisTitleFont(new Font("Serif", Font.PLAIN, 12));
		// Repeats the call above with the same font, so it changes nothing.
		SPCChartObjects.setAxisTitleFont(new Font("Serif", Font.PLAIN, 12));
		// Change the font used for numeric labels for the center line and
		// control limit lines
		SPCChartObjects.setControlLimitLabelFont(new Font("Serif", Font.PLAIN,
				12));

		// Must run before the row headers, table or axes below are set up, since those objects are
		// read back through getters after this call.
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
		// Rows 0 to 4 name the five defect categories (numcategories); row 5 is the total
		// defective count.
		chartdata.setSampleRowHeaderString(0, "    Scratch");
		chartdata.setSampleRowHeaderString(1, "    Burr");
		chartdata.setSampleRowHeaderString(2, "    Dent");
		chartdata.setSampleRowHeaderString(3, "    Seam");
		chartdata.setSampleRowHeaderString(4, "    Other");
		chartdata.setSampleRowHeaderString(5, "NO. DEFECTIVE");
		chartdata.setTitle("Percent Defective (p) Chart");
		chartdata.setPartNumber("321");
		chartdata.setChartNumber("19");
		chartdata.setPartName("Pre-paint touchup");
		chartdata.setTheOperator("J. Doe");

		// Change the color and display mode of the table display
		SPCGeneralizedTableDisplay charttable = getChartTable();
		// Background mode 2 uses the two colors set next.
		charttable.setTableBackgroundMode(2);
		charttable.setBackgroundColor1(ChartColors.BISQUE);
		charttable.setBackgroundColor2(ChartColors.LIGHTGOLDENRODYELLOW);
		// Zero decimal places for the vertical axis labels.
		getPrimaryChart().getYValueTemplate().setDecimalPos(0);
		setEnableScrollBar(true);
		setEnableDisplayOptionToggles(true);
		setEnableTableRowToggles(true);
		// Limits and Y range are computed from the simulated data, so simulateData must run before
		// both, and the rebuild comes last.
		simulateData();
		autoCalculatePrimaryControlLimits();
		autoScalePrimaryChartYRange();
		rebuildChartUsingCurrentData();

	}

	/**
	 * Adds 200 samples 30 minutes apart, starting from the time the object was made; startTime
	 * ends 6000 minutes (100 hours) later.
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
			// The timestamp is a clone, so moving startTime below does not shift samples already
			// added.
			getChartData().addNewSampleRecord(timestamp, samples);

			// increment the time for the next sample by the desired no.
			// of minutes = timeincrementminutes
			startTime.add(Calendar.MINUTE, timeincrementminutes);
		}
	}

	/**
	 * Hands this view to the print object and starts printing.
	 */
	public void Print(ChartPrint printobj) {
		printobj.setPrintChartView(this);
		printobj.startPrint();
	}

	/**
	 * Saves the chart as JPEG only when the file chooser returns true; otherwise nothing is
	 * rendered or written.
	 */
	public void SaveJPEG() {
		String filename = "PercentDefectivePartsControlChart.jpg";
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
