/*
 * Unit tests that build small linear and time axes over known ranges, call the tick or intercept
 * methods, and check the resulting TickMark lists, lengths, intercepts and error codes. The two
 * helpers make an axis whose coordinate range runs from min to max in both directions and pull
 * sorted tick locations from it.
 */
package com.altavia.chart2djava;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * The tick rules of the linear axis: where its ticks go, which are major, how long they are, and
 * how it keeps its intercept.
 */
public class AxisTicksTest {

	/**
	 * Sorting makes the comparisons independent of the order in which the axis adds its ticks.
	 */
	private static List<Double> locations(Vector<TickMark> ticks, boolean majoronly) {
		List<Double> result = new ArrayList<Double>();
		for (TickMark tm : ticks)
			if (!majoronly || tm.getTickType() == ChartConstants.TICK_MAJOR)
				result.add(tm.getTickLocation());
		Collections.sort(result);
		return result;
	}

	/**
	 * Both directions get the same range, so the result spans min to max whether it is an x or a y
	 * axis.
	 */
	private static LinearAxis axis(double min, double max, int axtype) {
		CartesianCoordinates coords = new CartesianCoordinates(min, min, max, max);
		return new LinearAxis(coords, axtype);
	}

	@Test
	public void ticksEveryTickSpaceWithEveryNthMajor() {
		LinearAxis xaxis = axis(0.0, 20.0, ChartConstants.X_AXIS);
		// Origin 0, spacing 2, every fifth tick major: 0 to 20 gives 11 ticks, with majors at 0,
		// 10 and 20.
		xaxis.setAxisTicks(0.0, 2.0, 5);
		xaxis.defineLinearAxisTicks();
		List<Double> all = locations(xaxis.getAxisTicksArrayList(), false);
		assertEquals(11, all.size());
		for (int i = 0; i <= 10; i++)
			assertEquals(2.0 * i, all.get(i), 1e-9);
		assertEquals(java.util.Arrays.asList(0.0, 10.0, 20.0), locations(xaxis.getAxisTicksArrayList(), true));
		// only the major ticks are labelled
		for (TickMark tm : xaxis.getAxisTicksArrayList())
			assertEquals(tm.getTickType() == ChartConstants.TICK_MAJOR, tm.getTickLabelFlag());
	}

	@Test
	public void ticksAreCountedBothWaysFromTheOrigin() {
		LinearAxis xaxis = axis(0.0, 10.0, ChartConstants.X_AXIS);
		// Counting from origin 5 by 1 in both directions gives 11 ticks over 0 to 10; every second
		// tick from the origin is major, so the majors are 1, 3, 5, 7 and 9.
		xaxis.setAxisTicks(5.0, 1.0, 2);
		xaxis.defineLinearAxisTicks();
		assertEquals(11, xaxis.getAxisTicksArrayList().size());
		assertEquals(java.util.Arrays.asList(1.0, 3.0, 5.0, 7.0, 9.0), locations(xaxis.getAxisTicksArrayList(), true));

		// an origin below the axis starts the ticks at the axis minimum
		xaxis.setAxisTicks(-3.0, 2.5, 2);
		xaxis.defineLinearAxisTicks();
		// With ticks counted from the axis minimum 0, majors fall on every second tick: 0, 5 and
		// 10.
		assertEquals(java.util.Arrays.asList(0.0, 2.5, 5.0, 7.5, 10.0), locations(xaxis.getAxisTicksArrayList(), false));
		assertEquals(java.util.Arrays.asList(0.0, 5.0, 10.0), locations(xaxis.getAxisTicksArrayList(), true));
	}

	@Test
	public void autoScaledAxisHasTicksAtRoundValuesInsideItsRange() {
		LinearAxis yaxis = axis(0.0, 37.0, ChartConstants.Y_AXIS);
		// The tick space must be 1, 2, 2.5 or 5 times a power of ten; a space of 5, for example,
		// gives mantissa 5 / 10^0 = 5.
		double space = yaxis.getAxisTickSpace();
		double mantissa = space / Math.pow(10, Math.floor(Math.log10(space)));
		assertTrue("tick space " + space, Math.abs(mantissa - 1) < 1e-9 || Math.abs(mantissa - 2) < 1e-9
				|| Math.abs(mantissa - 2.5) < 1e-9 || Math.abs(mantissa - 5) < 1e-9);
		assertTrue(yaxis.getAxisMin() <= 0.0 && yaxis.getAxisMax() >= 37.0);
		List<Double> all = locations(yaxis.getAxisTicksArrayList(), false);
		assertTrue(all.size() >= 3);
		for (double v : all) {
			assertTrue(v >= yaxis.getAxisMin() - 1e-9 && v <= yaxis.getAxisMax() + 1e-9);
			// Every tick must sit a whole number of tick spaces from the axis tick origin.
			double steps = (v - yaxis.axisTickOrigin) / space;
			assertEquals(Math.rint(steps), steps, 1e-6);
		}
		// the axis crosses the other direction at its scale start
		assertEquals(0.0, yaxis.getAxisIntercept(), 1e-9);
	}

	@Test
	public void tickLengthsAndDirections() {
		LinearAxis xaxis = axis(0.0, 10.0, ChartConstants.X_AXIS);
		xaxis.setAxisTicks(0.0, 1.0, 5);
		// Ticks 0 to 10 by 1 with every fifth major give majors at 0, 5 and 10; with two stagger
		// levels their lengths come out as 10, 20 and 10.
		xaxis.numTickStagger = 2;
		xaxis.defineLinearAxisTicks();
		List<Double> majorlengths = new ArrayList<Double>();
		for (TickMark tm : xaxis.getAxisTicksArrayList()) {
			double dy = tm.getTickStop().getY() - tm.getTickStart().getY();
			assertEquals(tm.getTickStart().getX(), tm.getTickStop().getX(), 1e-9);
			if (tm.getTickType() == ChartConstants.TICK_MAJOR)
				majorlengths.add(dy);
			else
				assertEquals(5.0, dy, 1e-9); // minor: below the x axis, 5 pixels
		}
		// with two stagger levels, the major ticks alternate between one and two major lengths
		Collections.sort(majorlengths);
		assertEquals(java.util.Arrays.asList(10.0, 10.0, 20.0), majorlengths);

		LinearAxis yaxis = axis(0.0, 10.0, ChartConstants.Y_AXIS);
		yaxis.setAxisTickDir(2);
		yaxis.defineLinearAxisTicks();
		for (TickMark tm : yaxis.getAxisTicksArrayList())
			assertTrue(tm.getTickStop().getX() > tm.getTickStart().getX()); // right of the y axis
	}

	@Test
	public void normalizedInterceptFollowsTheScale() {
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		LinearAxis xaxis = new LinearAxis(coords, ChartConstants.X_AXIS);
		// Intercept 25 on the 0 to 100 y scale is 0.25 of the range; after rescaling to 100 to 300
		// it maps to 100 + 0.25 * 200 = 150.
		xaxis.setAxisIntercept(25.0);
		xaxis.calcAxisNormIntercept();
		coords.setScaleY(100.0, 300.0);
		xaxis.restoreAxisNormIntercept();
		assertEquals(150.0, xaxis.getAxisIntercept(), 1e-9);
	}

	@Test
	public void errorCodes() {
		LinearAxis xaxis = axis(0.0, 10.0, ChartConstants.X_AXIS);
		assertEquals(0, xaxis.errorCheck(0));
		// A zero tick space is reported as ERROR_AXISTICKS.
		xaxis.setAxisTickSpace(0.0);
		assertEquals(ChartConstants.ERROR_AXISTICKS, xaxis.errorCheck(0));
		LinearAxis flat = new LinearAxis();
		// Equal min and max of 1.0 leave an empty range, reported as ERROR_AXISRANGE.
		flat.initAxis(new CartesianCoordinates(), ChartConstants.X_AXIS, 1.0, 1.0);
		assertEquals(ChartConstants.ERROR_AXISRANGE, flat.errorCheck(0));
		// A Grid created without an axis is reported as ERROR_AXIS.
		assertEquals(ChartConstants.ERROR_AXIS, new Grid().errorCheck(0));
	}

	@Test
	public void dayTicksOfATimeAxisAreAtMidnight() {
		// 30 days from 10:30 give the week/day tick base
		TimeCoordinates coords = new TimeCoordinates(new java.util.GregorianCalendar(2024, 2, 1, 10, 30), 0.0,
				new java.util.GregorianCalendar(2024, 2, 31, 10, 30), 100.0);
		TimeAxis xaxis = new TimeAxis(coords, ChartConstants.X_AXIS);
		assertFalse(xaxis.getAxisTicksArrayList().isEmpty());
		for (TickMark tm : xaxis.getAxisTicksArrayList())
			assertEquals(0, tm.getTickDate().get(java.util.Calendar.HOUR_OF_DAY));
	}
}
