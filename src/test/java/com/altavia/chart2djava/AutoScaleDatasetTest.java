package com.altavia.chart2djava;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;

import org.junit.Test;

public class AutoScaleDatasetTest {

	private static final double EPS = 1.0e-9;

	private final SimpleDataset dataset = new SimpleDataset("test",
			new double[] { 1.0, 3.0, 5.0, 7.0, 9.0 },
			new double[] { 3.2, 87.6, 35.0, 60.0, 20.0 });

	/** The ends are whole multiples of the major tick step, and cover the data. */
	private static void assertRound(LinearAutoScale as, double datamin, double datamax) {
		double major = as.getTickInterval() * as.getAxisMinorTicksPerMajor();
		assertTrue(as.getFinalMin() <= datamin && as.getFinalMax() >= datamax);
		assertEquals(0.0, Math.IEEEremainder(as.getFinalMin(), major), major * 1e-6);
		assertEquals(0.0, Math.IEEEremainder(as.getFinalMax(), major), major * 1e-6);
		double nmajor = (as.getFinalMax() - as.getFinalMin()) / major;
		assertTrue("major ticks " + nmajor, nmajor >= 2 && nmajor <= 20);
	}

	@Test
	public void linearAutoScaleOfDatasetGivesRoundCoveringRange() {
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
		double[][] ranges = { { 1234, 8765 }, { 0.0123, 0.0871 }, { -37.5, 57.2 }, { 12.0, 13.5 } };
		for (double[] r : ranges) {
			LinearAutoScale as = new LinearAutoScale(r[0], r[1], ChartConstants.X_AXIS, ChartConstants.AUTOAXES_FAR);
			assertRound(as, r[0], r[1]);
		}
		LinearAutoScale big = new LinearAutoScale(1234, 8765, ChartConstants.X_AXIS, ChartConstants.AUTOAXES_FAR);
		assertEquals(1000.0, big.getFinalMin(), EPS);
		assertEquals(9000.0, big.getFinalMax(), EPS);
		assertEquals(0.0, new LinearAutoScale(-37.5, 57.2, 0, ChartConstants.AUTOAXES_FAR).getLabelsOrigin(), EPS);
		// exact mode keeps the data range
		LinearAutoScale exact = new LinearAutoScale(dataset, ChartConstants.Y_AXIS, ChartConstants.AUTOAXES_EXACT);
		assertEquals(3.2, exact.getFinalMin(), 1e-6);
		assertEquals(87.6, exact.getFinalMax(), 1e-6);
	}

	@Test
	public void coordinatesAutoScaleCoversTheDataset() {
		CartesianCoordinates cc = new CartesianCoordinates();
		cc.autoScale(dataset);
		assertEquals(1.0, cc.getScaleMinX(), EPS);
		assertEquals(9.0, cc.getScaleMaxX(), EPS);
		assertEquals(0.0, cc.getScaleMinY(), EPS);
		assertEquals(90.0, cc.getScaleMaxY(), EPS);
	}

	@Test
	public void nearestPointSearchFindsNearestValidPoint() {
		CartesianCoordinates cc = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		NearestPointData np = new NearestPointData();

		assertTrue(dataset.calcNearestPoint(cc, new ChartPoint2D(5.8, 0.0), 0, np));
		assertEquals(2, np.getNearestPointIndex());
		assertEquals(5.0, np.getNearestPoint().getX(), EPS);
		assertEquals(0.8, np.getNearestPointMinDistance(), 1e-9);

		dataset.calcNearestPoint(cc, new ChartPoint2D(0.0, 57.0), 1, np);
		assertEquals(3, np.getNearestPointIndex());

		dataset.calcNearestPoint(cc, new ChartPoint2D(2.9, 78.0), 2, np);
		assertEquals(1, np.getNearestPointIndex());

		// an invalid point is passed over
		dataset.setValidData(2, false);
		dataset.calcNearestPoint(cc, new ChartPoint2D(5.2, 0.0), 0, np);
		assertEquals(3, np.getNearestPointIndex());
	}

	@Test
	public void timeGroupDatasetReadsTimesAndGroupsFromCsv() throws Exception {
		File f = File.createTempFile("tgd", ".csv");
		f.deleteOnExit();
		try (FileWriter w = new FileWriter(f)) {
			w.write("1/15/05,1.5,2.5\r\n1/16/05,3.5,4.5\r\n");
		}
		TimeGroupDataset ds = new TimeGroupDataset();
		ds.readTimeGroupDataset(new CSV(), f.getPath(), 0, 0);

		assertEquals(2, ds.getNumberDatapoints());
		assertEquals(2, ds.getNumberGroups());
		assertEquals(ChartConstants.TIME_COORDINATE, ds.getXCoordinateType());
		assertEquals(16, ds.getTimeXDataValue(1).get(Calendar.DAY_OF_MONTH));
		assertEquals(4.5, ds.getYDataValue(1, 1), EPS);
		assertEquals(1.5, ds.getDatasetMin(ChartConstants.Y_AXIS), EPS);
	}
}
