/*
 * Sets up a time-based variable chart that also plots the individual measurement values.
 * initializeChart, run by the constructor, fills in the header and table styling and fixes the
 * process mean at 10.0 and sigma at 1.0. It then adds 30 records simulated with that same mean and
 * sigma. Only the primary limits and the primary y range are auto-computed before the rebuild.
 * simulateData moves the shared startTime forward 30 minutes per record. Print and SaveJPEG pass
 * this view to printing and JPEG export.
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

public class MAChart extends SPCTimeVariableControlChart {
	static final long serialVersionUID = 1651136161800468132L;
	GregorianCalendar startTime = new GregorianCalendar();

	int charttype = 11;
	int numsamplespersubgroup = 1;
	int numdatapointsinview = 17;
	int sampleincrement = 30;

	double[] Ewma8_2Data = { 9.45, 7.99, 9.29, 11.66, 12.16, 10.18, 8.04, 11.46, 9.20, 10.34, 9.03, 11.47, 10.51, 9.40,
			10.08, 9.37, 10.62, 10.31, 8.52, 10.84, 10.90, 9.33, 12.29, 11.50, 10.60, 11.08, 10.38, 11.62, 11.31, 10.52 };

	public MAChart() {
		super();
		initializeChart();
	}

	public void initializeChart() {
		initSPCTimeVariableControlChart(charttype, numsamplespersubgroup, numdatapointsinview, sampleincrement);

		setGraphStartPosX(0.2);

		SPCControlChartData chartdata = getChartData();
		setGraphStartPosX(0.125);
		chartdata.setTitle("Variable Control Chart (MA)");
		chartdata.setPartNumber("283501");
		chartdata.setChartNumber("17");
		chartdata.setPartName("Transmission Casing Bolt");
		chartdata.setOperation("Threading");
		chartdata.setSpecificationLimits("27.0 to 35.0");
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
		chartTable.setBackgroundColor1(ChartColors.BISQUE);
		chartTable.setBackgroundColor2(ChartColors.LIGHTGOLDENRODYELLOW);
		// Sample values in the table are shown with two decimal places.
		chartTable.getSampleItemTemplate().setDecimalPos(2);

		getPrimaryChart().setPlotMeasurementValues(true);
		// These match the mean and sigma that simulateData passes to simulateMeasurementRecord, so
		// the simulated records are drawn from the configured process.
		chartdata.setProcessMean(10.0);
		chartdata.setProcessSigma(1.0);
		setEnableScrollBar(true);
		// This adds 30 records, j from 0 to 29. startrow only sets the loop bounds, and timestamps
		// carry on from wherever startTime was left.
		simulateData(0, 30);

		// Unlike the other time-based charts here, only the primary limits are calculated and only
		// the primary y range is scaled.
		autoCalculatePrimaryControlLimits();

		autoScalePrimaryChartYRange();
		rebuildChartUsingCurrentData();
	}

	private void simulateData(int startrow, int numrows) {
		for (int j = startrow; j < startrow + numrows; j++) {
			GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();
			// Process Mean=10 and standard deviation=1 sigma
			DoubleArray samples = getChartData().simulateMeasurementRecord(10.0, 1.);
			getChartData().addNewSampleRecord(timestamp, samples);
			// Thirty records 30 minutes apart put the last timestamp 870 minutes after the first.
			startTime.add(GregorianCalendar.MINUTE, sampleincrement);
		}

	}

	public void Print(ChartPrint printobj) {
		printobj.setPrintChartView(this);
		printobj.startPrint();
	}

	public void SaveJPEG()
	{    		
		String filename = "NumberDefectsPerUnitControlChart.jpg";
		ChartBufferedImage savegraphJPEG = new ChartBufferedImage();
		
		ImageFileChooser imagefilechooser = new ImageFileChooser(this);  
		
		// If process returns false, the chart is neither rendered nor saved.
		if(imagefilechooser.process(filename))
		{
			filename = imagefilechooser.getSelectedFilename();
						
			savegraphJPEG.setChartViewComponent(this);
			savegraphJPEG.render();
			savegraphJPEG.saveImageAsJPEG(filename);
		}
	}
}
