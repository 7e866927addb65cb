/*
 * Checks the probability coordinate system. Its working Y scale is the normal quantile of a
 * probability: 0.5 maps to the middle of the Y range, and 0.8413 and 0.1587, the normal
 * probabilities of plus and minus one sigma, map one unit either side of it. Auto-scaling must fit
 * X to the data and leave the Y probability range unchanged. The sigma and percent axes built on
 * one system must put each tick at the height of its probability.
 */
package com.altavia.spcchartjava;

import static org.junit.Assert.*;

import com.altavia.chart2djava.ChartConstants;
import com.altavia.chart2djava.TickMark;

import java.util.Vector;

import org.junit.Test;

public class ProbabilityScaleTest {

	@Test
	public void fiftyPercentInMiddleAndOneSigmaAt8413() {
		ProbabilityCoordinates pc = new ProbabilityCoordinates();
		double start = pc.physToWorkingScale(ChartConstants.Y_AXIS, pc.getScaleStartY());
		double stop = pc.physToWorkingScale(ChartConstants.Y_AXIS, pc.getScaleStopY());
		double mid = pc.physToWorkingScale(ChartConstants.Y_AXIS, 0.5);
		// Since 0.5 lands halfway between the transformed ends, the default Y range is symmetric
		// about 50 percent.
		assertEquals(0.5, (mid - start) / (stop - start), 1e-3);
		assertEquals(1.0, pc.physToWorkingScale(ChartConstants.Y_AXIS, 0.8413) - mid, 1e-3);
		assertEquals(-1.0, pc.physToWorkingScale(ChartConstants.Y_AXIS, 0.1587) - mid, 1e-3);
		// The reverse transform must undo the forward one, so working value 1.0 comes back as
		// 0.8413 within 1e-4.
		assertEquals(0.8413, pc.workingToPhysScale(ChartConstants.Y_AXIS, 1.0), 1e-4);
	}

	@Test
	public void autoScaleFitsXAndKeepsProbabilityRange() {
		ProbabilityCoordinates pc = new ProbabilityCoordinates();
		double ystart = pc.getScaleStartY(), ystop = pc.getScaleStopY();
		com.altavia.chart2djava.SimpleDataset ds = new com.altavia.chart2djava.SimpleDataset("p",
				new double[] {12, 15, 19}, new double[] {0.1, 0.5, 0.9});
		pc.autoScale(ds, 2, 2);
		assertTrue(pc.getScaleStartX() <= 12 && pc.getScaleStopX() >= 19);
		assertEquals(ystart, pc.getScaleStartY(), 0);
		assertEquals(ystop, pc.getScaleStopY(), 0);
	}

	@Test
	public void sigmaAxisTicksSitAtTheirProbabilities() {
		ProbabilityCoordinates pc = new ProbabilityCoordinates();
		pc.setUserViewport(0, 0, 400, 400);
		ProbabilitySigmaAxis sigma = new ProbabilitySigmaAxis(pc, ChartConstants.Y_AXIS);
		ProbabilityAxis percent = new ProbabilityAxis(pc, ChartConstants.Y_AXIS, false);
		Vector<TickMark> ticks = sigma.getAxisTicksArrayList();
		assertEquals(7, ticks.size());
		for (TickMark t : ticks) {
			double k = t.getTickLocation();
			// Each sigma tick k is drawn at the device Y of the normal probability of k, so the 0
			// sigma tick sits at the height of 0.5.
			assertEquals(pc.physToUserY(SPCArrayStatistics.normP(k)), t.getTickStart().getY(), 1e-9);
		}
		// the sigma axis stands on the right, the percent axis on the left
		assertEquals(pc.getStopX(), sigma.getAxisIntercept(), 0);
		assertEquals(pc.getStartX(), percent.getAxisIntercept(), 0);
		// 50% on the percent axis and 0 sigma are the same height
		double y50 = 0, y0 = 1;
		for (TickMark t : percent.getAxisTicksArrayList())
			if (t.getTickLocation() == 0.5) y50 = t.getTickStart().getY();
		for (TickMark t : ticks)
			if (t.getTickLocation() == 0) y0 = t.getTickStart().getY();
		assertEquals(y50, y0, 1e-9);
	}
}
