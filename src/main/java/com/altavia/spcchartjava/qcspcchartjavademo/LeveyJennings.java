/*
 * Sets up an event-based variable chart with single-sample subgroups. The constructor runs
 * initializeChart, which clears the minutes of startTime and sets up the chart without a time
 * increment. It then trims the header, sets the table colours and alarm emphasis, enables notes in
 * tooltips and passes false to two enableNamedRule calls. Finally it adds 200 simulated records
 * centred on 30.0, calculates the limits, scales the primary y range and rebuilds.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.spcchartjava.SPCGeneralizedTableDisplay;
import com.altavia.spcchartjava.SPCTimeVariableControlChart;

import java.util.GregorianCalendar;

public class LeveyJennings extends SPCTimeVariableControlChart {
	static final long serialVersionUID = 5739454846498347412L;
	GregorianCalendar startTime = new GregorianCalendar();

	int charttype = 8;
	int numsamplespersubgroup = 1;
	int numdatapointsinview = 20;
	int sampleIncrement = 15;

	public LeveyJennings() {
		super();
		initializeChart();
	}

	public void initializeChart() {
		// Only the minute field is cleared, so the first timestamp keeps the current hour, seconds
		// and milliseconds.
		startTime.set(GregorianCalendar.MINUTE, 0);

		// This init takes no time increment. Timestamp spacing comes from sampleIncrement in
		// simulateData.
		initSPCEventVariableControlChart (charttype, numsamplespersubgroup, numdatapointsinview);

		setGraphStartPosX(0.125);

		setHeaderStringsLevel(0);
		
		getChartData().setPartNumber("Ethyl Glucuronide 1 QC 1");
		getChartData().setChartNumber("1");
				
		SPCGeneralizedTableDisplay chartTable = getChartTable();
		chartTable.setTableBackgroundMode(2);
		chartTable.setBackgroundColor1(ChartColors.BISQUE);
		chartTable.setBackgroundColor2(ChartColors.LIGHTGOLDENRODYELLOW);
		
		setEnableScrollBar(true);
		setChartAlarmEmphasisMode(1);			
		
		getPrimaryChart().getDatatooltip().setEnableNotesString(true);
		
		getPrimaryChart().enableNamedRule(9, 11, false);
		
		getPrimaryChart().enableNamedRule(9, 12, false);	
		
		simulateData(30.0);
		autoCalculateControlLimits();
		autoScalePrimaryChartYRange();
		rebuildChartUsingCurrentData();
		
	}

	private void simulateData(double simulatedMeanValue) {
		int j;

		for (j = 0; j < 200; j++) {
			GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();
			DoubleArray samples = getChartData().simulateMeasurementRecord(simulatedMeanValue);
			getChartData().addNewSampleRecord(
					timestamp, samples);
			// With 200 records 15 minutes apart, the last timestamp is 2985 minutes after the
			// first.
			startTime.add(GregorianCalendar.MINUTE, sampleIncrement);
		}

	}
}
