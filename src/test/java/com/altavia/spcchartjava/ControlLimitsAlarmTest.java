/*
 * Unit tests for the SPC chart data: they build X-Bar R, custom and attribute charts from fixed
 * subgroups of five samples, check the control limits that autoCalculateControlLimits derives, and
 * check which alarm events appear once a listener is attached and more records arrive. Each test
 * builds its own chart through the xBarRChart or wecoChart helpers, or directly, so no chart state
 * is shared between tests. Listeners are always attached after the limits are calculated, so the
 * baseline subgroups raise no events. Later tests cover cloning, forced alarms, and keeping record
 * values in step after deletions.
 */
package com.altavia.spcchartjava;

import static org.junit.Assert.*;

import com.altavia.chart2djava.DoubleArray;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class ControlLimitsAlarmTest {

	/**
	 * Six subgroup means are 11, 11, 11, 11.6, 11.4 and 10.4, and the ranges are 4, 2, 4, 3, 3 and
	 * 3, giving a grand mean of 66.4/6 ≈ 11.067 and a mean range of 19/6 ≈ 3.167.
	 */
	static final double[][] SUBGROUPS = {
		{ 10, 12, 11, 13, 9 }, { 11, 11, 12, 10, 11 }, { 9, 10, 12, 11, 13 },
		{ 12, 13, 11, 10, 12 }, { 11, 12, 13, 11, 10 }, { 10, 9, 11, 12, 10 } };

	static SPCTimeVariableControlChart xBarRChart(double[][] subgroups) {
		SPCTimeVariableControlChart chart = new SPCTimeVariableControlChart();
		chart.initSPCTimeVariableControlChart(1, 5, 17, 15);
		// Records start at a fixed time and step 15 minutes apart. Each record gets its own clone
		// of t, so advancing t afterwards cannot change the time given to an earlier record.
		GregorianCalendar t = new GregorianCalendar(2020, 0, 1);
		for (double[] s : subgroups) {
			chart.getChartData().addNewSampleRecord((GregorianCalendar) t.clone(), new DoubleArray(s));
			t.add(Calendar.MINUTE, 15);
		}
		return chart;
	}

	@Test
	public void xBarRLimitsFollowTheTextbookFormulas() {
		SPCTimeVariableControlChart chart = xBarRChart(SUBGROUPS);
		chart.autoCalculateControlLimits();
		double sumMean = 0, sumRange = 0;
		for (double[] s : SUBGROUPS) {
			double min = s[0], max = s[0], sum = 0;
			for (double v : s) { sum += v; min = Math.min(min, v); max = Math.max(max, v); }
			sumMean += sum / s.length;
			sumRange += max - min;
		}
		// With SUBGROUPS, xbarbar ≈ 11.067 and rbar ≈ 3.167, so the expected primary limits are
		// about 9.240 and 12.894 and the range limits are 0 and about 6.694.
		double xbarbar = sumMean / SUBGROUPS.length, rbar = sumRange / SUBGROUPS.length;
		SPCControlChartData cd = chart.getChartData();
		assertEquals(xbarbar, cd.getControlLimitValue(SPCControlChartData.SPC_PRIMARY_CONTROL_TARGET), 1e-9);
		// 0.577, 0 and 2.114 are the standard X-Bar R factors for subgroups of five, applied to
		// the mean range.
		assertEquals(xbarbar - 0.577 * rbar, cd.getControlLimitValue(SPCControlChartData.SPC_PRIMARY_LOWER_CONTROL_LIMIT), 1e-9);
		assertEquals(xbarbar + 0.577 * rbar, cd.getControlLimitValue(SPCControlChartData.SPC_PRIMARY_UPPER_CONTROL_LIMIT), 1e-9);
		assertEquals(rbar, cd.getControlLimitValue(SPCControlChartData.SPC_SECONDARY_CONTROL_TARGET), 1e-9);
		assertEquals(0.0, cd.getControlLimitValue(SPCControlChartData.SPC_SECONDARY_LOWER_CONTROL_LIMIT), 1e-9);
		assertEquals(2.114 * rbar, cd.getControlLimitValue(SPCControlChartData.SPC_SECONDARY_UPPER_CONTROL_LIMIT), 1e-9);
	}

	/** Collects the alarm events whose limit is in the alarm state. */
	static class Alarms implements SPCAlarmEventListener {
		java.util.List<SPCControlLimitAlarmArgs> events = new java.util.ArrayList<SPCControlLimitAlarmArgs>();
		public void alarmEventChanged(SPCControlChartData sender, SPCControlLimitAlarmArgs e) {
			if (e.getEventAlarm().getAlarmState())
				events.add(e);
		}
	}

	/**
	 * Stamps each record with the current time, so records added here carry no fixed spacing.
	 */
	static void add(SPCTimeVariableControlChart chart, double... samples) {
		chart.getChartData().addNewSampleRecord(new GregorianCalendar(), new DoubleArray(samples));
	}

	@Test
	public void pointAboveUpperLimitRaisesAnAlarmEvent() {
		SPCTimeVariableControlChart chart = xBarRChart(SUBGROUPS);
		chart.autoCalculateControlLimits();
		SPCControlChartData cd = chart.getChartData();
		Alarms alarms = new Alarms();
		cd.addAlarmStateEventListener(alarms);
		cd.setAlarmStateEventEnable(true);
		// Mean 11 and range 2 stay inside both the primary and the range limits.
		add(chart, 11, 10, 12, 11, 11);   // inside the limits
		assertTrue(alarms.events.isEmpty());
		add(chart, 15, 16, 15, 17, 16);   // mean 15.8 > UCL
		// The range of 15 to 17 is 2, well under the range UCL of about 6.694, so only the primary
		// upper limit can fire and the count is exactly one.
		assertEquals(1, alarms.events.size());
		SPCControlLimitAlarmArgs e = alarms.events.get(0);
		assertSame(cd.getControlLimitRecord(SPCControlChartData.SPC_PRIMARY_UPPER_CONTROL_LIMIT), e.getEventAlarm());
		assertEquals(15.8, e.getSPCSource().getCalculatedValue(), 1e-9);
	}

	/** An X-Bar R chart with the WECO rules on its primary chart and limits from SUBGROUPS (the last one below the centre). */
	static SPCTimeVariableControlChart wecoChart(Alarms alarms) {
		SPCTimeVariableControlChart chart = new SPCTimeVariableControlChart();
		chart.initSPCTimeVariableControlChart(1, 5, 17, 15);
		chart.getPrimaryChart().useNamedRuleSet(SPCControlLimitRecord.WECO_RULES);
		// The baseline ends with means 11.6, 11.4 and 10.4. The final one lies below the centre,
		// so any run above the centre starts with the points the tests add.
		for (double[] s : SUBGROUPS) add(chart, s);
		chart.autoCalculateControlLimits();
		// The listener is attached only after the limits are set, so the six baseline records
		// produce no captured events.
		chart.getChartData().addAlarmStateEventListener(alarms);
		chart.getChartData().setAlarmStateEventEnable(true);
		return chart;
	}

	@Test
	public void wecoRulesFlagARunOfEightOnOneSide() {
		Alarms alarms = new Alarms();
		SPCTimeVariableControlChart chart = wecoChart(alarms);
		// mean 11.2: above the centre 11.067 by less than one sigma (0.609)
		for (int i = 0; i < 7; i++) add(chart, 11, 11, 11.5, 11.5, 11);
		assertTrue(alarms.events.isEmpty());
		// This eighth point above the centre completes the run, and the event comes from WECO rule
		// record 8, not from a limit.
		add(chart, 11, 11, 11.5, 11.5, 11);
		assertEquals(1, alarms.events.size());
		assertSame(chart.getChartData().getNamedControlRuleRecord(SPCControlLimitRecord.WECO_RULES, 8),
				alarms.events.get(0).getEventAlarm());
	}

	@Test
	public void wecoRulesFlagTwoOfThreeBeyondTwoSigma() {
		Alarms alarms = new Alarms();
		SPCTimeVariableControlChart chart = wecoChart(alarms);
		add(chart, 12.5, 12.5, 12.5, 12.5, 12.5);   // above centre + 2 sigma (12.285), below the UCL (12.894)
		// Mean 11 lies below 12.285, so only one of the last two points is beyond two sigma and no
		// rule fires yet.
		add(chart, 11, 11, 11, 11, 11);
		assertTrue(alarms.events.isEmpty());
		// Two of the last three means are now at 12.5, which trips WECO rule record 4. No run of
		// eight has formed yet.
		add(chart, 12.5, 12.5, 12.5, 12.5, 12.5);
		assertEquals(1, alarms.events.size());
		assertSame(chart.getChartData().getNamedControlRuleRecord(SPCControlLimitRecord.WECO_RULES, 4),
				alarms.events.get(0).getEventAlarm());
	}

	@Test
	public void cloneKeepsTheVariableSampleSizeWeights() {
		SPCCalculatedValueRecord r = new SPCCalculatedValueRecord(SPCCalculatedValueRecord.SPC_MEAN_VSS_CALC, "Mean");
		// Each call supplies the sample size, here 4 and then 2, as that value's weight in the
		// variable-sample-size mean. The clone has to carry both weights for the weighted result
		// to hold.
		r.setCalculatedValue(new DoubleArray(new double[] { 2, 2, 2, 2 }), 4);
		r.setCalculatedValue(new DoubleArray(new double[] { 5, 5 }), 2);
		SPCCalculatedValueRecord copy = (SPCCalculatedValueRecord) r.clone();
		// (4*2 + 2*5) / 6
		assertEquals(3.0, copy.getCalculatedValueStatistic(SPCCalculatedValueRecord.SPC_MEAN_VSS_CALC), 1e-9);
	}

	@Test
	public void customChartTypesAreBuilt() {
		SPCTimeVariableControlChart variable = new SPCTimeVariableControlChart();
		variable.initSPCTimeVariableControlChart(SPCControlChartData.CUSTOM_VARIABLE_CONTROL_CHART, 5, 17, 15);
		add(variable, 10, 12, 11, 13, 9);
		// (10 + 12 + 11 + 13 + 9) / 5 = 11 for the custom variable chart's first calculated value.
		assertEquals(11.0, variable.getChartData().getCalculatedValue(0, 0), 1e-9);   // the mean
		SPCTimeAttributeControlChart attribute = new SPCTimeAttributeControlChart();
		attribute.initSPCTimeAttributeControlChart(SPCControlChartData.CUSTOM_ATTRIBUTE_CONTROL_CHART, 5, 50, 17, 30);
		attribute.getChartData().addNewSampleRecord(new GregorianCalendar(), new DoubleArray(new double[] { 1, 2, 0, 1, 4 }));
		assertEquals(8.0, attribute.getChartData().getCalculatedValue(0, 0), 1e-9);   // 100 * 4 / 50
	}

	@Test
	public void forcedAlarmAfterResetMarksTheNewRecord() {
		SPCTimeVariableControlChart chart = xBarRChart(SUBGROUPS);
		SPCControlChartData cd = chart.getChartData();
		// After the reset, the record added next is the only one, at index 0, which is the index
		// the forced alarm is expected to mark.
		cd.resetSPCChartData();
		add(chart, SUBGROUPS[0]);
		cd.setForcedControlLimitValues(3);   // force a high alarm on the primary chart
		assertEquals(2, cd.primaryControlLimitAlarms.getElement(0));
	}

	@Test
	public void deletingARecordKeepsTheOtherRecordsValues() {
		SPCTimeVariableControlChart chart = xBarRChart(SUBGROUPS);
		SPCControlChartData cd = chart.getChartData();
		// Of six records, five remain. The expected return value here and in the two later
		// deletions is always one less than the number of records left.
		assertEquals(4, cd.deleteSampleRecord(1));
		// record 1 now holds subgroup 2: its first sample and its mean (11)
		assertEquals(SUBGROUPS[2][0], cd.getSampledValue(0, 1), 1e-9);
		assertEquals(11.0, cd.getCalculatedValue(0, 1), 1e-9);
		assertEquals(SUBGROUPS[5][0], cd.getSampledValue(0, 4), 1e-9);
		// the newest record is deleted, and a record added after it can be forced into alarm
		assertEquals(3, cd.deleteSampleRecord());
		add(chart, SUBGROUPS[0]);
		cd.setForcedControlLimitValues(3);
		// Four records remain after the two deletions, so the new record sits at index 4 and the
		// forced alarm marks that slot.
		assertEquals(2, cd.primaryControlLimitAlarms.getElement(4));
		// an attribute chart has fewer categories than samples per subgroup
		SPCTimeAttributeControlChart attribute = new SPCTimeAttributeControlChart();
		attribute.initSPCTimeAttributeControlChart(SPCControlChartData.FRACTION_DEFECTIVE_PARTS_CHART, 5, 50, 17, 30);
		attribute.getChartData().addNewSampleRecord(new GregorianCalendar(), new DoubleArray(new double[] { 1, 2, 0, 1, 4 }));
		attribute.getChartData().addNewSampleRecord(new GregorianCalendar(), new DoubleArray(new double[] { 0, 1, 1, 0, 2 }));
		assertEquals(0, attribute.getChartData().deleteSampleRecord());
		// Only the first attribute record is left after the newest one is removed, so its
		// calculated value must be unchanged.
		assertEquals(4.0 / 50, attribute.getChartData().getCalculatedValue(0, 0), 1e-9);
	}
}
