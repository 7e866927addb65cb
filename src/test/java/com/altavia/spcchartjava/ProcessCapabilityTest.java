/*
 * Feeds fixed subgroups of five into a time variable chart with specification limits 8 and 15. It
 * then recomputes Cp, Cpk and Ppk by hand from the same values and compares them with the chart's
 * last record. Cp and Cpk take sigma as the mean range over d2, while Ppk uses the sample standard
 * deviation of every single value.
 */
package com.altavia.spcchartjava;

import static org.junit.Assert.*;

import com.altavia.chart2djava.DoubleArray;

import java.util.GregorianCalendar;

import org.junit.Test;

public class ProcessCapabilityTest {

	static final double LSL = 8.0, USL = 15.0, D2 = 2.326;   // d2 for subgroups of 5

	@Test
	public void cpAndCpkUseRBarOverD2AndPpkTheOverallSigma() {
		SPCTimeVariableControlChart chart = new SPCTimeVariableControlChart();
		chart.initSPCTimeVariableControlChart(1, 5, 17, 15);
		SPCControlChartData cd = chart.getChartData();
		cd.setProcessCapabilityLSLValue(LSL);
		cd.setProcessCapabilityUSLValue(USL);
		cd.addProcessCapabilityValue(SPCProcessCapabilityRecord.SPC_CP_CALC);
		cd.addProcessCapabilityValue(SPCProcessCapabilityRecord.SPC_CPK_CALC);
		cd.addProcessCapabilityValue(SPCProcessCapabilityRecord.SPC_PPK_CALC);
		DoubleArray all = new DoubleArray();
		double sumMean = 0, sumRange = 0;
		for (double[] s : ControlLimitsAlarmTest.SUBGROUPS) {
			cd.addNewSampleRecord(new GregorianCalendar(), new DoubleArray(s));
			double min = s[0], max = s[0], sum = 0;
			for (double v : s) { sum += v; min = Math.min(min, v); max = Math.max(max, v); all.add(v); }
			sumMean += sum / s.length;
			sumRange += max - min;
		}
		// Capability values are read at the last record, which has seen every subgroup; rows 0, 1
		// and 2 follow the order in which Cp, Cpk and Ppk were added.
		int n = ControlLimitsAlarmTest.SUBGROUPS.length, last = n - 1;
		double mean = sumMean / n, sigma = sumRange / n / D2;
		double ss = 0;
		for (double v : all.getElements()) ss += (v - mean) * (v - mean);
		// Dividing by the count minus one gives the sample form of the standard deviation.
		double overall = Math.sqrt(ss / (all.length() - 1));

		assertEquals((USL - LSL) / (6 * sigma), cd.getProcessCapabilityValue(0, last), 1e-9);
		assertEquals(Math.min(USL - mean, mean - LSL) / (3 * sigma), cd.getProcessCapabilityValue(1, last), 1e-9);
		assertEquals(Math.min(USL - mean, mean - LSL) / (3 * overall), cd.getProcessCapabilityValue(2, last), 1e-9);
		// off-centre process: Cpk is the nearer limit's side
		assertTrue(cd.getProcessCapabilityValue(1, last) < cd.getProcessCapabilityValue(0, last));
	}
}
