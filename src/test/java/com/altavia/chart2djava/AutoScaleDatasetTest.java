/*
 * Checks the auto-scaling and dataset helpers against hand-worked numbers: rounded axis ranges
 * from linear, elapsed-time, time and event scalers, coordinate auto-scaling, nearest-point
 * searches, CSV reading of dated groups, group compression, and event insertion, deletion and
 * reordering. Most tests build their own objects; the shared dataset field is rebuilt for every
 * test because JUnit 4 makes a new instance of the class per test method, so the valid flags and
 * buffer resets made in one test never reach another.
 */
package com.altavia.chart2djava;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class AutoScaleDatasetTest {

	/**
	 * Tolerance for results that should come out exact apart from floating-point noise.
	 */
	private static final double EPS = 1.0e-9;

	/**
	 * Y runs from 3.2 to 87.6 and x from 1 to 9; the rounded and exact expectations below are
	 * worked from these values.
	 */
	private final SimpleDataset dataset = new SimpleDataset("test",
			new double[] { 1.0, 3.0, 5.0, 7.0, 9.0 },
			new double[] { 3.2, 87.6, 35.0, 60.0, 20.0 });

	/** The ends are whole multiples of the major tick step, and cover the data. */
	private static void assertRound(LinearAutoScale as, double datamin, double datamax) {
		// Major tick step is the minor interval times the minor ticks per major, e.g. 2.0 * 5 = 10
		// for the dataset's y axis.
		double major = as.getTickInterval() * as.getAxisMinorTicksPerMajor();
		assertTrue(as.getFinalMin() <= datamin && as.getFinalMax() >= datamax);
		// A zero IEEE remainder means the end is a whole multiple of the major step; the tolerance
		// scales with the step so 0.01-sized and 1000-sized ranges are judged alike.
		assertEquals(0.0, Math.IEEEremainder(as.getFinalMin(), major), major * 1e-6);
		assertEquals(0.0, Math.IEEEremainder(as.getFinalMax(), major), major * 1e-6);
		// For 0..90 with a step of 10 this gives 9 major intervals, inside the accepted 2..20.
		double nmajor = (as.getFinalMax() - as.getFinalMin()) / major;
		assertTrue("major ticks " + nmajor, nmajor >= 2 && nmajor <= 20);
	}

	@Test
	public void linearAutoScaleOfDatasetGivesRoundCoveringRange() {
		// Far rounding widens 3.2..87.6 out to the next multiples of 10, giving 0..90.
		LinearAutoScale as = new LinearAutoScale(dataset, ChartConstants.Y_AXIS, ChartConstants.AUTOAXES_FAR);
		assertEquals(0.0, as.getFinalMin(), EPS);
		assertEquals(90.0, as.getFinalMax(), EPS);
		assertEquals(2.0, as.getTickInterval(), EPS);
		assertEquals(5, as.getAxisMinorTicksPerMajor());
		assertEquals(10.0, as.getLabelsOrigin(), EPS);
		assertRound(as, 3.2, 87.6);
	}

	@Test
	public void roundingWorksAcrossMagnitudesAndZero() {
		// A large range, a small one, one crossing zero and a narrow one, so the rounding is tried
		// across magnitudes.
		double[][] ranges = { { 1234, 8765 }, { 0.0123, 0.0871 }, { -37.5, 57.2 }, { 12.0, 13.5 } };
		for (double[] r : ranges) {
			LinearAutoScale as = new LinearAutoScale(r[0], r[1], ChartConstants.X_AXIS, ChartConstants.AUTOAXES_FAR);
			assertRound(as, r[0], r[1]);
		}
		LinearAutoScale big = new LinearAutoScale(1234, 8765, ChartConstants.X_AXIS, ChartConstants.AUTOAXES_FAR);
		assertEquals(1000.0, big.getFinalMin(), EPS);
		assertEquals(9000.0, big.getFinalMax(), EPS);
		// For a range crossing zero the labels are expected to start at 0.
		assertEquals(0.0, new LinearAutoScale(-37.5, 57.2, 0, ChartConstants.AUTOAXES_FAR).getLabelsOrigin(), EPS);
		// exact mode keeps the data range
		LinearAutoScale exact = new LinearAutoScale(dataset, ChartConstants.Y_AXIS, ChartConstants.AUTOAXES_EXACT);
		// Exact mode returns the data ends unrounded, so only the 1e-6 tolerance is allowed.
		assertEquals(3.2, exact.getFinalMin(), 1e-6);
		assertEquals(87.6, exact.getFinalMax(), 1e-6);
	}

	@Test
	public void coordinatesAutoScaleCoversTheDataset() {
		CartesianCoordinates cc = new CartesianCoordinates();
		// X keeps the data ends 1..9 while y is rounded out to 0..90, as the asserts below
		// require.
		cc.autoScale(dataset);
		assertEquals(1.0, cc.getScaleMinX(), EPS);
		assertEquals(9.0, cc.getScaleMaxX(), EPS);
		assertEquals(0.0, cc.getScaleMinY(), EPS);
		assertEquals(90.0, cc.getScaleMaxY(), EPS);
	}

	@Test
	public void nearestPointSearchFindsNearestValidPoint() {
		// Physical scale 0..10 by 0..100, wider than the data so no point sits on the edge.
		CartesianCoordinates cc = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		NearestPointData np = new NearestPointData();

		// X 5.8 lies 0.8 from x 5.0 at index 2, the distance reported below.
		assertTrue(dataset.calcNearestPoint(cc, new ChartPoint2D(5.8, 0.0), 0, np));
		assertEquals(2, np.getNearestPointIndex());
		assertEquals(5.0, np.getNearestPoint().getX(), EPS);
		assertEquals(0.8, np.getNearestPointMinDistance(), 1e-9);

		// Y 57 is closest to 60 at index 3.
		dataset.calcNearestPoint(cc, new ChartPoint2D(0.0, 57.0), 1, np);
		assertEquals(3, np.getNearestPointIndex());

		// (2.9, 78) is nearest to (3.0, 87.6) at index 1.
		dataset.calcNearestPoint(cc, new ChartPoint2D(2.9, 78.0), 2, np);
		assertEquals(1, np.getNearestPointIndex());

		// an invalid point is passed over
		dataset.setValidData(2, false);
		// With index 2 invalid, 5.2 falls to x 7.0 at index 3 (1.8 away) rather than x 3.0 at
		// index 1 (2.2 away).
		dataset.calcNearestPoint(cc, new ChartPoint2D(5.2, 0.0), 0, np);
		assertEquals(3, np.getNearestPointIndex());
	}

	@Test
	public void timeGroupDatasetReadsTimesAndGroupsFromCsv() throws Exception {
		// The file is removed when the JVM exits.
		File f = File.createTempFile("tgd", ".csv");
		f.deleteOnExit();
		try (FileWriter w = new FileWriter(f)) {
			// Each row is a date then one value per group, with CRLF line ends; the 0, 0 passed
			// when reading skips no heading row and no label column.
			w.write("1/15/05,1.5,2.5\r\n1/16/05,3.5,4.5\r\n");
		}
		TimeGroupDataset ds = new TimeGroupDataset();
		ds.readTimeGroupDataset(new CSV(), f.getPath(), 0, 0);

		assertEquals(2, ds.getNumberDatapoints());
		assertEquals(2, ds.getNumberGroups());
		// A date column makes the x coordinate a time coordinate.
		assertEquals(ChartConstants.TIME_COORDINATE, ds.getXCoordinateType());
		assertEquals(16, ds.getTimeXDataValue(1).get(Calendar.DAY_OF_MONTH));
		assertEquals(4.5, ds.getYDataValue(1, 1), EPS);
		// The y minimum is taken over both groups: 1.5 from group 0.
		assertEquals(1.5, ds.getDatasetMin(ChartConstants.Y_AXIS), EPS);
	}

	@Test
	public void resetBufferForgetsOldValidFlags() {
		// Point 0 is flagged invalid before the reset, so the assert below shows the reset cleared
		// that flag.
		dataset.setValidData(0, false);
		dataset.resetBuffer();
		dataset.addDataPoint(2.0, 4.0);
		assertTrue(dataset.getValidData(0));
		// A maximum of 4.0 shows the old y values, up to 87.6, are gone.
		assertEquals(4.0, dataset.getDatasetMax(ChartConstants.Y_AXIS), EPS);
	}

	@Test
	public void groupCompressionWithAModePerGroup() {
		double[] x = new double[20];
		double[][] y = new double[2][20];
		for (int i = 0; i < 20; i++) {
			x[i] = i;
			y[0][i] = i;
			y[1][i] = 2 * i;
		}
		// Points 0..19 in blocks of 5 give 4 points; block 1 holds 5..9, so group 0 (average)
		// gives 7 and group 1 (maximum of 10..18) gives 18.
		GroupDataset c = new GroupDataset("g", x, y).compressGroupDataset(ChartConstants.DATACOMPRESS_AVERAGE,
				new int[] { ChartConstants.DATACOMPRESS_AVERAGE, ChartConstants.DATACOMPRESS_MAX }, 5, 0, 19, "c");
		assertEquals(4, c.getNumberDatapoints());
		assertEquals(7.0, c.getYDataValue(0, 1), EPS);
		assertEquals(18.0, c.getYDataValue(1, 1), EPS);
	}

	@Test
	public void groupNearestPointSearchesEachGroupFromItsFirstPoint() {
		GroupDataset g = new GroupDataset("g", new double[] { 1, 2, 3 },
				new double[][] { { 0, 50, 50 }, { 10, 60, 60 } });
		g.setYDataValue(0, 0, Double.MAX_VALUE);	// group 0 has no value at the first point
		NearestPointData np = new NearestPointData();
		// Group 0's first point is Double.MAX_VALUE, so the match at index 0 with y 10 comes from
		// group 1.
		g.calcNearestPoint(new CartesianCoordinates(0.0, 0.0, 10.0, 100.0), new ChartPoint2D(1.0, 10.0), 2, np);
		assertEquals(0, np.getNearestPointIndex());
		assertEquals(10.0, np.getNearestPoint().getY(), EPS);
	}

	@Test
	public void eventGroupInsertAndDeleteKeepEventsInStep() {
		// GregorianCalendar months count from 0, so these are the first days of January.
		GregorianCalendar[] t = { new GregorianCalendar(2024, 0, 1), new GregorianCalendar(2024, 0, 2) };
		EventGroupDataset ds = new EventGroupDataset("e", t, new double[][] { { 1, 2 } });
		ChartEvent ev = new ChartEvent(new GregorianCalendar(2024, 0, 3), 0.5, new double[] { 7 });
		// Insertion returns the new event count, 3.
		assertEquals(3, ds.insertEvent(ev, 1));
		assertSame(ev, ds.getEvent(1));
		ds.insertEvent(ev, 3); // past the end: nothing is inserted
		// Deleting event 0 returns the count 2 and shifts the inserted event down to index 0.
		assertEquals(2, ds.deleteEvent(0));
		assertSame(ev, ds.getEvent(0));
		// Rebuilding the data arrays from the events keeps the count at 2.
		ds.updateDataArraysWithEventValues();
		assertEquals(2, ds.getNumberDatapoints());
	}

	@Test
	public void reorganizingInAnotherOrderKeepsEachDatasetsEvents() {
		EventSimpleDataset a = new EventSimpleDataset("a",
				new GregorianCalendar[] { new GregorianCalendar(2024, 0, 1), new GregorianCalendar(2024, 0, 3) },
				new double[] { 1, 3 });
		EventSimpleDataset b = new EventSimpleDataset("b",
				new GregorianCalendar[] { new GregorianCalendar(2024, 0, 2), new GregorianCalendar(2024, 0, 4) },
				new double[] { 2, 4 });
		// Running the reorganization twice, in opposite orders, must give the same positions as
		// one run.
		EventSimpleDataset.reorganizeEventPositionsBasedOnTimeStamp(new EventSimpleDataset[] { a, b }, 5);
		EventSimpleDataset.reorganizeEventPositionsBasedOnTimeStamp(new EventSimpleDataset[] { b, a }, 5);
		// X is the position in the merged time order Jan 1, 2, 3, 4: a's Jan 3 event sits at 2 and
		// b's Jan 4 event at 3.
		assertEquals(3.0, a.getYDataValue(1), EPS);
		assertEquals(2.0, a.getXDataValue(1), EPS);
		assertEquals(4.0, b.getYDataValue(1), EPS);
		assertEquals(3.0, b.getXDataValue(1), EPS);
	}

	@Test
	public void elapsedTimeLabelsStartInsideTheAxis() {
		// 7 s to 20 s in milliseconds rounds to 6 s to 20 s; the labels start at 6 s, not at 1000 s
		ElapsedTimeAutoScale as = new ElapsedTimeAutoScale(7000.0, 20000.0, ChartConstants.X_AXIS, ChartConstants.AUTOAXES_FAR);
		// 20000 is already a round end, so it is kept.
		assertEquals(20000.0, as.getFinalMax(), EPS);
		// The labels start at the rounded minimum, 6000.
		assertEquals(6000.0, as.getLabelsOrigin(), EPS);
	}

	@Test
	public void timeScaleGettersLeaveANearRoundedRangeAlone() {
		// Month 2 is March; the range is 42.5 minutes.
		java.util.GregorianCalendar start = new java.util.GregorianCalendar(2024, 2, 1, 10, 0, 0);
		java.util.GregorianCalendar stop = new java.util.GregorianCalendar(2024, 2, 1, 10, 42, 30);
		TimeAutoScale as = new TimeAutoScale(new TimeCoordinates(start, 0.0, stop, 100.0), start, stop,
				ChartConstants.X_AXIS, ChartConstants.AUTOAXES_NEAR);
		double max = as.getFinalMax();
		int base = as.getTimeScaleBase();
		// The returned value is dropped; the call only checks that this getter leaves the base and
		// maximum read before it unchanged.
		as.getTimeMinorNthTick();
		assertEquals(base, as.getTimeScaleBase());
		assertEquals(max, as.getFinalMax(), EPS);
	}

	@Test
	public void negativeAndReversedRangesKeepTheirTicksAndOrder() {
		LinearAutoScale negative = new LinearAutoScale(-34.0, -5.0, ChartConstants.X_AXIS, ChartConstants.AUTOAXES_FAR);
		// -34..-5 rounds out to -40..0, and the first label is -30.
		assertEquals(-30.0, negative.getLabelsOrigin(), EPS);
		LinearAutoScale reversed = new LinearAutoScale(87.6, 3.2, ChartConstants.Y_AXIS, ChartConstants.AUTOAXES_FAR);
		// A range given high to low keeps that order after rounding: 90 down to 0.
		assertEquals(90.0, reversed.getFinalMin(), EPS);
		assertEquals(0.0, reversed.getFinalMax(), EPS);
	}

	@Test
	public void eventAutoScaleTakesAnEventGroupDataset() {
		GregorianCalendar[] days = new GregorianCalendar[5];
		for (int i = 0; i < 5; i++)
			days[i] = new GregorianCalendar(2024, 2, 1 + i);
		EventGroupDataset ds = new EventGroupDataset("g", days, new double[][] { { 1, 2, 3, 4, 5 } });
		// The coordinates are built from the same dataset the scaler reads.
		EventAutoScale as = new EventAutoScale(new EventCoordinates(ds), ds, ChartConstants.X_AXIS, ChartConstants.AUTOAXES_FAR);
		assertTrue(as.getFinalMax() > as.getFinalMin());
	}

	@Test
	public void eventScaleOfOneEventSpansOneDay() {
		GregorianCalendar day = new GregorianCalendar(2024, 2, 1);
		EventSimpleDataset ds = new EventSimpleDataset("one", new GregorianCalendar[] { day }, new double[] { 5.0 });
		EventAutoScale as = new EventAutoScale(new EventCoordinates(ds));
		// One event gives a span of one day, 86,400,000 ms; the long literal matches the long
		// difference.
		assertEquals(24 * 3600000L, as.getDateStop().getTimeInMillis() - as.getDateStart().getTimeInMillis());
	}
}
