/*
 * Sets up a time-based attribute chart with six table rows and subgroups of 50. The first five
 * rows are named defect categories and the last counts defectives. initializeChart, run by the
 * constructor, sets the row headers, header text, table line colours and whole-number y labels. It
 * adds four extra limit records with fixed values. simulateData is called twice and the limit,
 * scale and rebuild steps run twice, so the chart ends up with 400 records. startTime moves
 * forward 30 minutes per record.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCControlLimitRecord;
import com.altavia.spcchartjava.SPCTimeAttributeControlChart;

import java.util.GregorianCalendar;

public class MultipleControlLimitsChart extends SPCTimeAttributeControlChart {
	static final long serialVersionUID = 7686044878838950399L;
	GregorianCalendar startTime = new GregorianCalendar();

	int charttype = 22;
	int numsamplespersubgroup = 50;
	/**
	 * There are six categories, one per row header at indices 0 to 5.
	 */
	int numcategories = 6;
	int numdatapointsinview = 17;
	int timeincrementminutes = 30;

	public MultipleControlLimitsChart() {
		super();
		initializeChart();
	}

	public void initializeChart() {
		initSPCTimeAttributeControlChart(charttype, numcategories, numsamplespersubgroup, numdatapointsinview, timeincrementminutes);

		setGraphStartPosX(0.2);

		SPCControlChartData chartdata = getChartData();
		// The leading spaces set the five category labels apart from the "NO. DEFECTIVE" label in
		// the last row.
		chartdata.setSampleRowHeaderString(0, "    Scratch");
		chartdata.setSampleRowHeaderString(1, "    Burr");
		chartdata.setSampleRowHeaderString(2, "    Dent");
		chartdata.setSampleRowHeaderString(3, "    Seam");
		chartdata.setSampleRowHeaderString(4, "    Other");
		chartdata.setSampleRowHeaderString(5, "NO. DEFECTIVE");
		chartdata.setTitle("Fraction Defective (p) Chart");
		chartdata.setPartNumber("321");
		chartdata.setChartNumber("19");
		chartdata.setPartName("Pre-paint touchup");
		chartdata.setTheOperator("L. Worker");

		getChartTable().setTableBackgroundMode(0);
		getChartTable().getSampleItemTemplate().setLineColor(ChartColors.RED);
		getChartTable().getCalculatedItemTemplate().setLineColor(ChartColors.BLUE);
		// Y-axis values on the primary chart are shown without decimal places.
		getPrimaryChart().getYValueTemplate().setDecimalPos(0);
		setEnableScrollBar(true);
		simulateData();

		double k2Sigma = 2.0;
		double k1Sigma = 1.0;
		
		// These records carry fixed values: 10 and 30 for the R2 pair and 5 and 35 for the R1
		// pair. Each pair is symmetric about 20.
		SPCControlLimitRecord cl1_2 = new SPCControlLimitRecord(chartdata, 1, 10.0, "LCLR2", "LCLR2");
		SPCControlLimitRecord cl2_2 = new SPCControlLimitRecord(chartdata, 2, 30.0, "UCLR2", "UCLR2");
		getPrimaryChart().addAdditionalControlLimit(cl1_2, 3, k2Sigma);
		getPrimaryChart().addAdditionalControlLimit(cl2_2, 4, k2Sigma);
		
		SPCControlLimitRecord cl1_1 = new SPCControlLimitRecord(chartdata, 1, 5.0, "LCLR1", "LCLR1");
		SPCControlLimitRecord cl2_1 = new SPCControlLimitRecord(chartdata, 2, 35.0, "UCLR1", "UCLR1");
		getPrimaryChart().addAdditionalControlLimit(cl1_1, 5, k1Sigma);
		getPrimaryChart().addAdditionalControlLimit(cl2_1, 6, k1Sigma);

		// This second call continues from where startTime was left, so its 200 records follow the
		// first 200. The last timestamp is 399 × 30 = 11970 minutes after the first.
		simulateData();
		autoCalculatePrimaryControlLimits();
		autoScalePrimaryChartYRange();
		rebuildChartUsingCurrentData();
		autoCalculatePrimaryControlLimits();
		autoScalePrimaryChartYRange();
		rebuildChartUsingCurrentData();
	}

	private void simulateData() {
		int j;

		for (j = 0; j < 200; j++) {
			GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();
			DoubleArray samples = getChartData().simulateDefectRecord(6.7, charttype);
			getChartData().addNewSampleRecord(timestamp, samples);
			// The step is the same 30 minutes passed to initSPCTimeAttributeControlChart.
			startTime.add(GregorianCalendar.MINUTE, timeincrementminutes);
		}
	}

	public void Print(ChartPrint printobj) {
		printobj.setPrintChartView(this);
		printobj.startPrint();
	}

	public void SaveJPEG() 
    { 		
		String filename = "MultipleControlLimitsChart.jpg";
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
