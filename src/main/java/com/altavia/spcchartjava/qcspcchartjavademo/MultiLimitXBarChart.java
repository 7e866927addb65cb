/*
 * Sets up a time-based variable chart with subgroups of three. On top of the standard limits, it
 * adds extra limit lines with 1.0 and 2.0 sigma multipliers: four on the primary chart and two
 * upper-labelled ones on the secondary chart. initializeChart, run by the constructor, fills in
 * the header text and disables most table rows and both histograms. It registers the extra limits,
 * sets the horizontal plot bounds and enables calculated and category values in tooltips. It then
 * adds 200 simulated records, calculates the limits, scales both y ranges and rebuilds.
 * simulateData moves startTime forward 15 minutes per record.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCControlLimitRecord;
import com.altavia.spcchartjava.SPCTimeVariableControlChart;

import java.util.GregorianCalendar;

public class MultiLimitXBarChart extends SPCTimeVariableControlChart {
	static final long serialVersionUID = -1613482320163707673L;
	GregorianCalendar startTime = new GregorianCalendar();

	int charttype = 1;
	/**
	 * Each record holds three measurements.
	 */
	int numsamplespersubgroup = 3;
	int numdatapointsinview = 17;
	int timeincrementminutes = 15;

	public MultiLimitXBarChart() {
		super();
		initializeChart();
	}

	public void initializeChart() {
		initSPCTimeVariableControlChart(charttype, numsamplespersubgroup, numdatapointsinview, timeincrementminutes);

		SPCControlChartData chartdata = getChartData();
		chartdata.setTitle("Variable Control Chart (Multi-Limit)");
		chartdata.setPartNumber("123456");
		chartdata.setChartNumber("18");
		chartdata.setPartName("Transmission Casing Bolt");
		chartdata.setOperation("Threading");
		chartdata.setSpecificationLimits("0.001");
		chartdata.setTheOperator("Q. Tester");
		chartdata.setMachine("#11");
		chartdata.setGage("#8645");
		chartdata.setUnitOfMeasure("0.0001 inch");
		chartdata.setZeroEquals("zero");
		chartdata.setDateString(ChartCalendar.toString(new GregorianCalendar()));
		chartdata.setNotesMessage("Control limits prepared May 10");
		chartdata.setNotesHeader("NOTES");

		setEnableScrollBar(true);
		setEnableCategoryValues(false);
		setEnableCalculatedValues(false);
		setEnableTotalSamplesValues(false);
		setEnableTimeValues(false);
		setEnableNotes(false);

		getPrimaryChart().setDisplayFrequencyHistogram(false);
		getSecondaryChart().setDisplayFrequencyHistogram(false);
		
		// Additional 1 sigma and 2 sigma limits, drawn in addition to the standard LCL and UCL
		
		double k2Sigma = 2.0;
		double k1Sigma = 1.0;
		
		SPCControlChartData cd = getChartData();
		// Every extra record starts with value 0.0 and a labelled pair name. Each is passed with a
		// sigma multiplier: 2.0 for the R2 pair and 1.0 for the R1 pair.
		SPCControlLimitRecord cl1_2 = new SPCControlLimitRecord(cd, 1, 0.0, "LCLR2", "LCLR2");
		SPCControlLimitRecord cl2_2 = new SPCControlLimitRecord(cd, 2, 0.0, "UCLR2", "UCLR2");
		// Each extra limit on the primary chart gets its own integer argument, 3 to 6, in the
		// order lower R2, upper R2, lower R1, upper R1.
		getPrimaryChart().addAdditionalControlLimit(cl1_2, 3, k2Sigma);
		getPrimaryChart().addAdditionalControlLimit(cl2_2, 4, k2Sigma);
		
		SPCControlLimitRecord cl1_1 = new SPCControlLimitRecord(cd, 1, 0.0, "LCLR1", "LCLR1");
		SPCControlLimitRecord cl2_1 = new SPCControlLimitRecord(cd, 2, 0.0, "UCLR1", "UCLR1");
		getPrimaryChart().addAdditionalControlLimit(cl1_1, 5, k1Sigma);
		getPrimaryChart().addAdditionalControlLimit(cl2_1, 6, k1Sigma);

		// The secondary chart gets new record objects rather than reusing cl2_2 and cl2_1. Only
		// the upper-labelled ones are added, with the same 4 and 6 arguments as their primary
		// counterparts.
		SPCControlLimitRecord cl2_2a = new SPCControlLimitRecord(cd, 2, 0.0, "UCLR2", "UCLR2");
		SPCControlLimitRecord cl2_1a = new SPCControlLimitRecord(cd, 2, 0.0, "UCLR1", "UCLR1");
		getSecondaryChart().addAdditionalControlLimit(cl2_2a, 4, k2Sigma);
		getSecondaryChart().addAdditionalControlLimit(cl2_1a, 6, k1Sigma);
		
		setGraphStartPosX(0.1);
		setGraphStopPosX(0.85);
		
		getPrimaryChart().getDatatooltip().setEnableCalculatedValues( true);
		getPrimaryChart().getDatatooltip().setEnableCategoryValues( true);
		
		// The extra limits are registered before the data and the auto-calculation, so the
		// calculation and rebuild run with all six limits in place.
		simulateData();
		autoCalculateControlLimits();
		autoScalePrimaryChartYRange();
		autoScaleSecondaryChartYRange();
		rebuildChartUsingCurrentData();
	}

	private void simulateData() {
		int j;

		for (j = 0; j < 200; j++) {
			GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();
			// simulates a process with a mean value=64.0 and a standard deviation sigma=14.
			DoubleArray samples = getChartData().simulateMeasurementRecord(64.0, 14.);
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
		String filename = "MultiLimitXBarChart.jpg";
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
