package com.altavia.chart2djava;

import static org.junit.Assert.*;

import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * Checks that the coordinate systems and scales map physical values to the expected pixels.
 */
public class CoordinatesScaleTest {

	/** A 500 x 400 view with the plot area at (100, 80), 300 x 240 pixels. */
	private static void setPlotArea(PhysicalCoordinates transform, double width, double height) {
		transform.setUserViewport(0, 0, width, height);
		transform.setGraphBorderDiagonal(0.2, 0.2, 0.8, 0.8);
	}

	@Test
	public void linearScaleMapsValuesToPlotAreaPixels() {
		CartesianCoordinates transform = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		setPlotArea(transform, 500, 400);

		assertEquals(100.0, transform.physToUserX(0.0), 1e-9);
		// 100 + 5 / 10 * 300 = 250.
		assertEquals(250.0, transform.physToUserX(5.0), 1e-9);
		assertEquals(400.0, transform.physToUserX(10.0), 1e-9);
		// Pixel y grows downward, so y = 0 is the bottom edge of the plot area, at 320.
		assertEquals(320.0, transform.physToUserY(0.0), 1e-9);
		assertEquals(80.0, transform.physToUserY(100.0), 1e-9);
		// The inverse: (325 - 100) / 300 * 10 = 7.5, and (320 - 260) / 240 * 100 = 25.
		assertEquals(7.5, transform.userToPhysX(325.0), 1e-9);
		assertEquals(25.0, transform.userToPhysY(260.0), 1e-9);
	}

	@Test
	public void logScaleGivesEachDecadeTheSameHeight() {
		CartesianCoordinates transform = new CartesianCoordinates(LINEAR, LOG);
		transform.setPhysScale(0.0, 1.0, 10.0, 1000.0);
		setPlotArea(transform, 500, 400);

		// Three decades over 240 pixels give 80 pixels each, from 320 up to 80.
		assertEquals(320.0, transform.physToUserY(1.0), 1e-9);
		assertEquals(240.0, transform.physToUserY(10.0), 1e-9);
		assertEquals(160.0, transform.physToUserY(100.0), 1e-9);
		assertEquals(80.0, transform.physToUserY(1000.0), 1e-9);
		assertEquals(100.0, transform.userToPhysY(160.0), 1e-9);
		// Values of 0 or less cannot be shown on a log scale, nor can limits of 0 or less be set.
		assertFalse(transform.checkValidPoint(5.0, 0.0));
		// 0.5 lies below the scale start of 1 yet is valid; only the value range of a log scale is
		// checked, not the plot limits.
		assertTrue(transform.checkValidPoint(5.0, 0.5));
		assertEquals(ChartConstants.ERROR_SCALERANGE, new LogScale(0.0, 10.0).errorCheck(0));
	}

	@Test
	public void polarPointIsPlacedAtItsAngleAndMagnitude() {
		PolarCoordinates transform = new PolarCoordinates(10.0);
		// Square plot area (100, 100) to (400, 400): the pole is at (250, 250), magnitude 10 at 150 pixels.
		setPlotArea(transform, 500, 500);

		// Angle 0 points right and PI / 2 straight up, so magnitude 5 is 75 pixels above the pole,
		// at (250, 175).
		ChartPoint2D user = transform.convertCoord(ChartConstants.USER_POS,
				new ChartPoint2D(5.0, Math.PI / 2), ChartConstants.POLAR_POS);
		assertEquals(250.0, user.getX(), 1e-9);
		assertEquals(175.0, user.getY(), 1e-9);

		// Magnitude 10 at PI is the full 150 pixels left of the pole.
		user = transform.convertCoord(ChartConstants.USER_POS, new ChartPoint2D(10.0, Math.PI), ChartConstants.POLAR_POS);
		assertEquals(100.0, user.getX(), 1e-9);
		assertEquals(250.0, user.getY(), 1e-9);

		ChartPoint2D polar = transform.convertCoord(ChartConstants.POLAR_POS, new ChartPoint2D(250.0, 175.0),
				ChartConstants.USER_POS);
		assertEquals(5.0, polar.getX(), 1e-9);
		assertEquals(Math.PI / 2, polar.getY(), 1e-9);
		// An antenna bearing of 360 is north, as is 0.
		assertEquals(ChartSupport.antennaToPolar(0.0), ChartSupport.antennaToPolar(360.0), 1e-9);
	}

	@Test
	public void timeScaleCountsOnlyTradingHoursOfWeekdays() {
		TimeScale scale = new TimeScale(0);
		long nine = 9 * 3600000L, five = 17 * 3600000L;
		// Friday 2 June 2023 15:00 to Tuesday 6 June 2023 12:00, 09:00 to 17:00, Monday to Friday.
		GregorianCalendar start = new GregorianCalendar(2023, 5, 2, 15, 0);
		GregorianCalendar stop = new GregorianCalendar(2023, 5, 6, 12, 0);
		scale.setTimeScale(start, nine, stop, five, 0, 1);

		// 17:00 less 09:00 gives an 8 hour trading day.
		assertEquals(8 * 3600000L, scale.getMillisecondsPerDay());
		// Friday 16:00 to Monday 10:00 is two trading hours.
		assertEquals(2 * 3600000L, scale.calendarSecsDiff(new GregorianCalendar(2023, 5, 2, 16, 0),
				new GregorianCalendar(2023, 5, 5, 10, 0)));
		// 2 hours on Friday, 8 on Monday and 3 on Tuesday.
		double monday10 = new GregorianCalendar(2023, 5, 5, 10, 0).getTimeInMillis();
		assertEquals(3 * 3600000.0, scale.physToWorkingScale(monday10), 1e-6);
		assertEquals(13 * 3600000.0, scale.physToWorkingScale(stop.getTimeInMillis()), 1e-6);
		assertEquals(monday10, scale.workingToPhysScale(3 * 3600000.0), 1e-6);
		// One trading hour after Friday 16:30 is Monday 09:30.
		double friday1630 = new GregorianCalendar(2023, 5, 2, 16, 30).getTimeInMillis();
		// Half an hour remains on Friday; the other half starts at Monday's 09:00 open.
		assertEquals(new GregorianCalendar(2023, 5, 5, 9, 30).getTimeInMillis(),
				scale.coordinateAdd(friday1630, 3600000.0), 1e-6);
	}

	/**
	 * These are read above; static fields may be declared after the methods that use them.
	 */
	private static final int LINEAR = ChartConstants.LINEAR_SCALE;
	private static final int LOG = ChartConstants.LOG_SCALE;

	@Test
	public void calendarCeilNeverMovesADateBack() {
		// Months are zero-based: 10 January 00:30 rounds up to midnight on 11 January.
		GregorianCalendar d = new GregorianCalendar(2024, 0, 10, 0, 30);
		ChartCalendar.calendarCeil(d, java.util.Calendar.DAY_OF_YEAR);
		assertEquals(new GregorianCalendar(2024, 0, 11).getTimeInMillis(), d.getTimeInMillis());
		GregorianCalendar m = new GregorianCalendar(2024, 0, 2);
		ChartCalendar.calendarCeil(m, java.util.Calendar.MONTH);
		assertEquals(new GregorianCalendar(2024, 1, 1).getTimeInMillis(), m.getTimeInMillis());
	}

	@Test
	public void weekdaysAddedAcrossAWeekendSkipSaturdayAndSunday() {
		// Friday 2024-01-12 plus one weekday is Monday; Wednesday 2024-01-17 less 8 is Friday 01-05
		assertEquals(new GregorianCalendar(2024, 0, 15).getTimeInMillis(),
				ChartCalendar.calendarDaysAdd(new GregorianCalendar(2024, 0, 12), 1, 1).getTimeInMillis());
		// Counting back from the 17th: 16, 15, 12, 11, 10, 9, 8 and 5 January.
		assertEquals(new GregorianCalendar(2024, 0, 5).getTimeInMillis(),
				ChartCalendar.calendarDaysAdd(new GregorianCalendar(2024, 0, 17), -8, 1).getTimeInMillis());
	}
}
