package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.DoubleArray2D;
import com.altavia.chart2djava.TimeArray;

import java.util.GregorianCalendar;
import java.util.List;

/**
 * Builds control limits for a source chart by feeding sample rows into a separate hidden chart of
 * the same type, subgroup size and record count, then copying the limits it computes back onto the
 * source chart.
 */
public class SPCChartBatchControlLimitCalculator {
	ChartCalendar startTime = new ChartCalendar();
	SPCChartBase sourceChart = null;
	SPCChartBase limitChart = null;
	SPCEventAttributeControlChart attributeEventChart = null;
	SPCEventVariableControlChart variableEventChart = null;

	public SPCChartBatchControlLimitCalculator(SPCChartBase sourcechart) {
		sourceChart = sourcechart;

		// Attribute charts also need the number of sample categories, so the two chart kinds are
		// set up through different init calls; limitChart always refers to whichever one was made.
		if (!sourceChart.chartData.isAttributeControlChart(sourceChart.spcChartType)) {
			limitChart = variableEventChart = new SPCEventVariableControlChart();
			variableEventChart.initSPCEventVariableControlChart(sourceChart.spcChartType, sourceChart.chartData.sampleSubgroupSize, sourceChart.chartData.numRecordsPerChart);
		} else {
			limitChart = attributeEventChart = new SPCEventAttributeControlChart();
			attributeEventChart.initSPCEventAttributeControlChart(sourceChart.spcChartType, sourceChart.chartData.numSampleCategories, sourceChart.chartData.sampleSubgroupSize,
					sourceChart.chartData.numRecordsPerChart);
		}
	}

	/**
	 * <p>Process array matrix of data for use in calculating the control limits. One time stamp is read for each row of data.
	 * <p>Calculate control limits from the control limit records in the control limit matrix, apply them to the source chart,
	 * and return them in the argument limits.
	 */

	public void processChartData(TimeArray timestamps, DoubleArray2D data, DoubleArray limits) {
		// Header strings and display toggles are switched off on the hidden limit chart before any
		// data is added.
		limitChart.headerStringsLevel = 0;
		limitChart.enableDisplayOptionToggles = false;

		processData(timestamps, data);

		// Limits are computed only after every row has been added, so they reflect the whole batch
		// passed in.
		limitChart.autoCalculateControlLimits();

		DoubleArray controllimits;

		controllimits = getControlLimits();

		double pmean = 0.0;
		double psigma = 1.0;
		double smean = 0.0;
		double ssigma = 1.0;
		// More than four values means the chart has a secondary chart, whose limits start at index
		// 3.
		boolean issecchart = (controllimits.length() > 4);

		pmean = controllimits.getElement(0);
		// Sigma is recovered from the gap between the value at index 2 and the mean at index 0,
		// taken as three sigma; for a mean of 10 and a value of 16 at index 2, sigma is 2.
		psigma = (controllimits.getElement(2) - controllimits.getElement(0)) / 3.0;

		// Chart 0 is the primary chart and chart 1 the secondary chart; the source chart's limits
		// are rebuilt from each mean and sigma.
		sourceChart.chartData.updateControlLimitsUsingMeanAndSigma(0, pmean, psigma);
		if (issecchart) {
			smean = controllimits.getElement(3);
			ssigma = (controllimits.getElement(5) - controllimits.getElement(3)) / 3.0;
			sourceChart.chartData.updateControlLimitsUsingMeanAndSigma(1, smean, ssigma);
		}
		// The caller receives the raw limit values of the hidden chart, not the rebuilt mean and
		// sigma.
		limits.copy(controllimits);
	}

	/**
	 * <p>Process list of data DoubleArrays for use in calculating the control limits. One time stamp is read for each DoubleArray.
	 * <p>Calculate control limits from the control limit records in the control limit matrix, apply them to the source chart,
	 * and return them in the argument limits.
	 */
	public void processChartData(TimeArray timestamps, List<DoubleArray> data, DoubleArray limits) {
		// Same steps as the matrix overload; only the shape of the input data differs.
		limitChart.headerStringsLevel = 0;
		limitChart.enableDisplayOptionToggles = false;

		processData(timestamps, data);

		limitChart.autoCalculateControlLimits();

		DoubleArray controllimits;

		controllimits = getControlLimits();

		double pmean = 0.0;
		double psigma = 1.0;
		double smean = 0.0;
		double ssigma = 1.0;
		boolean issecchart = (controllimits.length() > 4);

		pmean = controllimits.getElement(0);
		psigma = (controllimits.getElement(2) - controllimits.getElement(0)) / 3.0;

		sourceChart.chartData.updateControlLimitsUsingMeanAndSigma(0, pmean, psigma);
		if (issecchart) {
			smean = controllimits.getElement(3);
			ssigma = (controllimits.getElement(5) - controllimits.getElement(3)) / 3.0;
			sourceChart.chartData.updateControlLimitsUsingMeanAndSigma(1, smean, ssigma);
		}
		limits.copy(controllimits);
	}

	public DoubleArray getControlLimits() {
		return limitChart.chartData.getControlLimitValues();
	}

	/**
	 * Clears the old limit records and then adds one sample record per data row, so repeated calls
	 * do not mix batches. The timestamps must hold at least as many entries as data has rows.
	 */
	private void processData(TimeArray timestamps, DoubleArray2D data) {
		// reset all control limit records.
		for (int i = 0; i < limitChart.chartData.controlLimitValues.size(); i++) {
			SPCControlLimitRecord clr = limitChart.chartData.getControlLimitRecord(i);
			clr.reset();
		}
		GregorianCalendar timestamp;
		DoubleArray samples;
		for (int i = 0; i < data.getNumRows(); i++) {
			timestamp = timestamps.getTimeElement(i);
			// Each row is wrapped in a new DoubleArray before being added.
			samples = new DoubleArray(data.getRow(i));
			limitChart.chartData.addNewSampleRecord(timestamp, samples);
		}
	}

	private void processData(TimeArray timestamps, List<DoubleArray> data) {
		// reset all control limit records.
		for (int i = 0; i < limitChart.chartData.controlLimitValues.size(); i++) {
			SPCControlLimitRecord clr = limitChart.chartData.getControlLimitRecord(i);
			clr.reset();
		}
		GregorianCalendar timestamp;
		DoubleArray samples;
		for (int i = 0; i < data.size(); i++) {
			timestamp = timestamps.getTimeElement(i);
			// Unlike the matrix overload, the caller's DoubleArray objects are passed straight to
			// addNewSampleRecord.
			samples = data.get(i);
			limitChart.chartData.addNewSampleRecord(timestamp, samples);
		}
	}

}
