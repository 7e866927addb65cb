package com.altavia.chart2djava;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Renders the bar, stacked bar, OHLC, candlestick, ring and polar plots into images and checks
 * that each draws its data where its coordinates put it.
 */
public class PlotTypesTest {

	private interface ColorTest {
		boolean matches(Color c);
	}

	private static final ColorTest RED = c -> c.getRed() > 180 && c.getGreen() < 90 && c.getBlue() < 90;
	private static final ColorTest BLUE = c -> c.getBlue() > 180 && c.getRed() < 90 && c.getGreen() < 90;
	private static final ColorTest GREEN = c -> c.getGreen() > 120 && c.getRed() < 90 && c.getBlue() < 90;
	private static final ColorTest BLACK = c -> c.getRed() < 100 && c.getGreen() < 100 && c.getBlue() < 100;
	private static final ColorTest WHITE = c -> c.getRed() > 240 && c.getGreen() > 240 && c.getBlue() > 240;

	private static final ChartAttribute RED_FILL = new ChartAttribute(Color.RED, 1.0, 0, Color.RED);
	private static final ChartAttribute BLUE_FILL = new ChartAttribute(Color.BLUE, 1.0, 0, Color.BLUE);
	private static final ChartAttribute GREEN_FILL = new ChartAttribute(Color.GREEN, 1.0, 0, Color.GREEN);

	// True if a pixel within 2 pixels of the physical point (x, y) matches the colour test.
	private static boolean near(BufferedImage img, PhysicalCoordinates coords, double x, double y, ColorTest test) {
		return nearDev(img, coords.physToUserX(x), coords.physToUserY(y), test);
	}

	private static boolean nearDev(BufferedImage img, double x, double y, ColorTest test) {
		int cx = (int) Math.round(x), cy = (int) Math.round(y);
		for (int dx = -2; dx <= 2; dx++)
			for (int dy = -2; dy <= 2; dy++) {
				int px = cx + dx, py = cy + dy;
				if (px >= 0 && py >= 0 && px < img.getWidth() && py < img.getHeight()
						&& test.matches(new Color(img.getRGB(px, py))))
					return true;
			}
		return false;
	}

	private static BufferedImage render(PhysicalCoordinates coords, GraphObj... objs) {
		ChartView view = new ChartView();
		view.setSize(400, 300);
		view.setBackground(Color.WHITE);
		coords.setGraphBorderDiagonal(0.1, 0.1, 0.9, 0.9);
		for (GraphObj obj : objs)
			view.addChartObject(obj);
		ChartBufferedImage image = new ChartBufferedImage(view, BufferedImage.TYPE_INT_RGB);
		image.render();
		return image.getBufferedImage();
	}

	@Test
	public void barsStandSideBySideAndStackOnEachOther() {
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		ChartAttribute[] attribs = { RED_FILL, BLUE_FILL };
		// group 0 is 20 and 30, group 1 is 40 and 10, at x = 2 and 6
		GroupDataset stackdata = new GroupDataset("stack", new double[] { 2, 6 },
				new double[][] { { 20, 30 }, { 40, 10 } });
		GroupVersaPlot stacked = new GroupVersaPlot(coords, stackdata, 2.0, 0.0, attribs, 1, ChartConstants.STACKEDBAR);
		// one bar of 50 at x = 9, drawn in the symbol attributes
		SimpleDataset bardata = new SimpleDataset("bar", new double[] { 9 }, new double[] { 50 });
		SimpleVersaPlot bar = new SimpleVersaPlot(coords, bardata, ChartConstants.SQUARE,
				new ChartAttribute(Color.BLACK, 1.0, 0), GREEN_FILL, 1.0, ChartConstants.BARPLOT);
		bar.setBarJust(1);
		BufferedImage img = render(coords, stacked, bar);

		// x = 2: red from 0 to 20, blue stacked from 20 to 60
		assertTrue(near(img, coords, 2.0, 10.0, RED));
		assertTrue(near(img, coords, 2.0, 40.0, BLUE));
		assertFalse(near(img, coords, 2.0, 40.0, RED));
		assertTrue(near(img, coords, 2.0, 70.0, WHITE));
		// x = 6: red to 30, blue from 30 to 40
		assertTrue(near(img, coords, 6.0, 25.0, RED));
		assertTrue(near(img, coords, 6.0, 36.0, BLUE));
		assertTrue(near(img, coords, 6.0, 50.0, WHITE));
		// the single bar reaches 50 and no further
		assertTrue(near(img, coords, 9.0, 25.0, GREEN));
		assertTrue(near(img, coords, 9.0, 47.0, GREEN));
		assertFalse(near(img, coords, 9.0, 56.0, GREEN));

		// side by side: the cluster of width 2 centred on 5 gives group 0 the half 4..5, group 1 5..6
		GroupDataset groupdata = new GroupDataset("group", new double[] { 5 }, new double[][] { { 30 }, { 60 } });
		CartesianCoordinates coords2 = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		GroupVersaPlot grouped = new GroupVersaPlot(coords2, groupdata, 2.0, 0.0, attribs, 1);
		img = render(coords2, grouped);
		assertTrue(near(img, coords2, 4.5, 15.0, RED));
		assertTrue(near(img, coords2, 5.5, 45.0, BLUE));
		assertTrue(near(img, coords2, 4.5, 45.0, WHITE));
		assertTrue(near(img, coords2, 5.5, 65.0, WHITE));
	}

	@Test
	public void barsWithSegmentModeOffTakeThePlotsAttributes() {
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		SimpleDataset data = new SimpleDataset("bar", new double[] { 5 }, new double[] { 50 });
		SimpleBarPlot bar = new SimpleBarPlot(coords, data, 2.0, 0.0, RED_FILL, 1);
		bar.setSegmentAttributesMode(false);
		bar.setChartObjAttributes(BLUE_FILL);
		BufferedImage img = render(coords, bar);
		assertTrue(near(img, coords, 5.0, 25.0, BLUE));
	}

	@Test
	public void versaLineMarkerDrawsItsLineInThePlotColorAndSymbolsInTheSymbolAttributes() {
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		SimpleDataset data = new SimpleDataset("lm", new double[] { 2, 8 }, new double[] { 20, 80 });
		SimpleVersaPlot plot = new SimpleVersaPlot(coords, data, ChartConstants.SQUARE,
				new ChartAttribute(Color.BLACK, 3.0, 0), RED_FILL, 1.0, ChartConstants.LINEMARKERPLOT);
		plot.setLineColor(Color.GREEN);
		BufferedImage img = render(coords, (SimpleVersaPlot) plot.clone());
		assertTrue(near(img, coords, 5.0, 50.0, GREEN));
		assertTrue(near(img, coords, 2.0, 20.0, RED));
		assertTrue(near(img, coords, 8.0, 80.0, RED));
		assertFalse(near(img, coords, 5.0, 50.0, RED));
	}

	@Test
	public void ohlcAndCandlestickMarksFollowOpenHighLowClose() {
		// rows: open, high, low, close; x = 3 rises (40 to 60), x = 7 falls (60 to 40)
		double[][] ohlc = { { 40, 60 }, { 80, 90 }, { 20, 30 }, { 60, 40 } };
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		GroupVersaPlot ohlcplot = new GroupVersaPlot(coords, new GroupDataset("ohlc", new double[] { 3, 7 }, ohlc), 2.0,
				new ChartAttribute(Color.BLACK, 1.0, 0));
		BufferedImage img = render(coords, ohlcplot);
		// the high-low line, the open tick to the left and the close tick to the right
		assertTrue(near(img, coords, 3.0, 50.0, BLACK));
		assertTrue(near(img, coords, 3.0, 75.0, BLACK));
		assertTrue(near(img, coords, 3.0, 88.0, WHITE));
		assertTrue(near(img, coords, 2.5, 40.0, BLACK));
		assertTrue(near(img, coords, 3.5, 60.0, BLACK));
		assertFalse(near(img, coords, 2.5, 60.0, BLACK));
		assertFalse(near(img, coords, 3.5, 40.0, BLACK));

		CartesianCoordinates coords2 = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		GroupVersaPlot candle = new GroupVersaPlot(coords2, new GroupDataset("ohlc", new double[] { 3, 7 }, ohlc), 2.0,
				new ChartAttribute(Color.BLACK, 1.0, 0, Color.RED));
		candle.setPlotType(ChartConstants.CANDLESTICK);
		img = render(coords2, candle);
		// the falling candle has a filled body from 40 to 60 over 6..8 and wicks to 90 and 30
		assertTrue(near(img, coords2, 6.5, 50.0, RED));
		assertTrue(near(img, coords2, 7.0, 80.0, BLACK));
		assertTrue(near(img, coords2, 7.0, 34.0, BLACK));
		// the rising candle has a hollow body, with no wick through it
		assertTrue(near(img, coords2, 2.0, 50.0, BLACK));
		assertTrue(near(img, coords2, 3.0, 50.0, WHITE));
		assertFalse(near(img, coords2, 3.0, 50.0, RED));
		assertTrue(near(img, coords2, 3.0, 70.0, BLACK));
	}

	@Test
	public void pieSliceAnglesFollowTheValues() {
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		SimpleDataset data = new SimpleDataset("pie", new double[] { 1, 2, 3 }, new double[] { 1, 2, 3 });
		RingChart ring = new RingChart(coords, data, new String[] { "a", "b", "c" },
				new ChartAttribute[] { RED_FILL, BLUE_FILL, GREEN_FILL }, ChartConstants.PIELABEL_OUTSLICE,
				ChartConstants.PIELABEL_NONE);
		BufferedImage img = render(coords, ring);

		// 1 : 2 : 3 of the circle, each slice starting where the one before ends
		assertEquals(60.0, ring.pieSlices[0].getAngleExtent(), 1e-9);
		assertEquals(120.0, ring.pieSlices[1].getAngleExtent(), 1e-9);
		assertEquals(180.0, ring.pieSlices[2].getAngleExtent(), 1e-9);
		assertEquals(60.0, ring.pieSlices[1].getAngleStart(), 1e-9);
		assertEquals(180.0, ring.pieSlices[2].getAngleStart(), 1e-9);

		// the drawn ring: each colour at its own angle, near the outer edge; the hole is empty
		double cx = coords.physToUserX(5.0), cy = coords.physToUserY(50.0);
		double r = 0.4 * Math.min(coords.physToUserX(10.0) - coords.physToUserX(0.0),
				coords.physToUserY(0.0) - coords.physToUserY(100.0));
		double[] angles = { 30, 120, 270 };
		ColorTest[] colors = { RED, BLUE, GREEN };
		for (int i = 0; i < 3; i++) {
			double a = Math.toRadians(angles[i]);
			assertTrue(nearDev(img, cx + 0.85 * r * Math.cos(a), cy - 0.85 * r * Math.sin(a), colors[i]));
		}
		assertTrue(nearDev(img, cx, cy, WHITE));
		assertTrue(nearDev(img, cx + 1.2 * r, cy, WHITE));
	}

	@Test
	public void polarPointSitsAtItsAngleAndMagnitude() {
		PolarCoordinates coords = new PolarCoordinates(10.0);
		// magnitude 5 at 90 degrees, magnitude 8 at 180 degrees
		SimpleDataset data = new SimpleDataset("polar", new double[] { 5, 8 }, new double[] { Math.PI / 2, Math.PI });
		PolarScatterPlot plot = new PolarScatterPlot(coords, data, ChartConstants.SQUARE, RED_FILL);
		BufferedImage img = render(coords, plot);
		assertTrue(near(img, coords, 0.0, 5.0, RED));
		assertTrue(near(img, coords, -8.0, 0.0, RED));
		assertFalse(near(img, coords, 5.0, 0.0, RED));
		assertFalse(near(img, coords, 0.0, -5.0, RED));
	}

	@Test
	public void horizontalCandlestick2MarksSitOnTheBar() {
		// one group at y = 5: low 20, middle 50 and high 80 along the x axis
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 100.0, 10.0);
		CandlestickPlot2 plot = new CandlestickPlot2(coords,
				new GroupDataset("c", new double[] { 5 }, new double[][] { { 20 }, { 50 }, { 80 } }), 1, 1, 1,
				new ChartAttribute(Color.BLACK, 1.0, 0, Color.RED));
		plot.setBarOrient(0);
		BufferedImage img = render(coords, plot);
		assertTrue(near(img, coords, 20.0, 5.0, RED));
		assertTrue(near(img, coords, 80.0, 5.0, RED));
	}
}
