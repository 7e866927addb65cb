/*
 * Draws chart objects on fresh coordinates into a white 400 by 300 RGB image and checks that each
 * lands where its physical coordinates map on the device. Pixel checks go through near, which
 * converts a physical point with the same coordinates object that render configured, and nearDev,
 * which accepts a match anywhere in a 5 by 5 pixel window to absorb rounding and antialiasing.
 * Some tests read geometry back from objects after drawing instead, such as the legend's inner
 * rectangle, a text bounding box or a label's text box. Polysurface tests check point and triangle
 * counts, z values, adjacency and grid reduction without drawing.
 */
package com.altavia.chart2djava;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Draws legends, backgrounds, gradients, shapes, symbols, text, markers and the box-whisker,
 * histogram, multi-line, group versa and antenna plots, and checks each where its coordinates put
 * it; builds a polysurface over a surface function.
 */
public class ChartObjectsDrawTest {

	private static final Font FONT = new Font("SansSerif", Font.PLAIN, 12);

	/**
	 * Uses one colour for both outline and fill, so a filled shape shows a single colour that the
	 * exact pixel checks can match.
	 */
	private static ChartAttribute fill(Color c) {
		return new ChartAttribute(c, 1.0, 0, c);
	}

	/**
	 * A 3 pixel line is wide enough for the 5 by 5 probe window to hit it reliably.
	 */
	private static ChartAttribute line(Color c) {
		return new ChartAttribute(c, 3.0, 0);
	}

	private static BufferedImage render(PhysicalCoordinates coords, GraphObj... objs) {
		ChartView view = new ChartView();
		view.setSize(400, 300);
		view.setBackground(Color.WHITE);
		// The border puts the plot area at 40..360 by 30..270 pixels, so one physical x unit of a
		// 0..10 axis is 32 pixels.
		coords.setGraphBorderDiagonal(0.1, 0.1, 0.9, 0.9);
		for (GraphObj obj : objs)
			view.addChartObject(obj);
		// An RGB image without alpha lets getRGB be compared directly with opaque Color values.
		ChartBufferedImage image = new ChartBufferedImage(view, BufferedImage.TYPE_INT_RGB);
		image.render();
		return image.getBufferedImage();
	}

	// True if a pixel within 2 pixels of the device point (x, y) has the colour c.
	private static boolean nearDev(BufferedImage img, double x, double y, Color c) {
		// Scans offsets -2..2 in both directions around the rounded point, 25 pixels in all.
		for (int dx = -2; dx <= 2; dx++)
			for (int dy = -2; dy <= 2; dy++) {
				int px = (int) Math.round(x) + dx, py = (int) Math.round(y) + dy;
				// Skips pixels outside the image so probes near the view's edges never throw.
				if (px >= 0 && py >= 0 && px < img.getWidth() && py < img.getHeight() && img.getRGB(px, py) == c.getRGB())
					return true;
			}
		return false;
	}

	private static boolean near(BufferedImage img, PhysicalCoordinates coords, double x, double y, Color c) {
		return nearDev(img, coords.physToUserX(x), coords.physToUserY(y), c);
	}

	/** A legend as a caller writes one: a box with a title, and its items one under the other. */
	private static class ItemLegend extends Legend {
		LegendItem[] items;

		ItemLegend(double x, double y, double w, double h, LegendItem... items) {
			initLegendPosition(x, y, w, h);
			this.items = items;
		}

		@Override
		protected void updateLegendItemUniformTextColor() {
			// Applies the legend's uniform text colour to every item's text.
			for (LegendItem item : items)
				item.getLegendItemText().setColor(legendItemUniformTextColor);
		}

		@Override
		public Object clone() {
			// The copy gets the same position and size but shares this legend's item array.
			return new ItemLegend(getLocation().getX(), getLocation().getY(), legendWidth, legendHeight, items);
		}

		@Override
		public void draw(Graphics2D g2) {
			// The order matters: calcLegendPosition fills innerLegendRectangle, whose x places
			// every item, before the box and headers are drawn.
			prePlot(g2);
			calcLegendPosition();
			drawLegendRect(g2);
			drawLegendHeaders(g2);
			// generalTextOffset serves as the y of the next row and grows by 20 per item, so the
			// second row sits 20 pixels below the first.
			for (LegendItem item : items) {
				// Symbols sit 10 pixels and texts 25 pixels right of the inner box's left edge,
				// with the text 4 pixels lower than the symbol.
				item.getLegendItemSymbol().setLocation(innerLegendRectangle.getX() + 10, generalTextOffset + 8, 0);
				item.getLegendItemText().setLocation(innerLegendRectangle.getX() + 25, generalTextOffset + 12, 0);
				item.draw(g2);
				generalTextOffset += 20;
			}
		}
	}

	@Test
	public void legendBoxAndItemsFollowThePositionAndThePlots() {
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		SimpleLinePlot lineplot = new SimpleLinePlot(coords,
				new SimpleDataset("l", new double[] { 1, 9 }, new double[] { 10, 20 }), line(Color.RED));
		SimpleScatterPlot scatter = new SimpleScatterPlot(coords,
				new SimpleDataset("s", new double[] { 5 }, new double[] { 20 }), ChartConstants.SQUARE, fill(Color.BLUE));
		Color paper = new Color(255, 255, 200);
		ItemLegend legend = new ItemLegend(0.5, 0.1, 0.4, 0.4, new LegendItem(coords, "line", lineplot, FONT),
				new LegendItem(coords, "points", scatter, FONT));
		legend.setChartObjAttributes(new ChartAttribute(Color.BLACK, 1.0, 0, paper));
		legend.addLegendGeneralText(0, "Legend", Color.BLACK, FONT);
		BufferedImage img = render(coords, lineplot, scatter, legend);

		// the box spans 50%..90% of the width and 10%..50% of the height of the view
		ChartRectangle2D box = legend.getInnerLegendRectangle();
		// Worked numbers: 0.5 of 400 is 200 and 0.1 of 300 is 30; the inner box is inset 2 pixels,
		// giving 202 and 32, and 160 and 120 shrink by 4 to 156 and 116.
		assertEquals(202.0, box.getX(), 1.0);
		assertEquals(32.0, box.getY(), 1.0);
		assertEquals(156.0, box.getWidth(), 1.0);
		assertEquals(116.0, box.getHeight(), 1.0);
		// (350, 140) lies inside the inner box and away from items and the title, so it shows the
		// paper fill.
		assertTrue(nearDev(img, 350, 140, paper));
		// the line symbol in the line colour, the square in the scatter colour, below the title
		Rectangle2D linesym = legend.items[0].getLegendItemSymbol().getBoundingBox().getBounds2D();
		Rectangle2D square = legend.items[1].getLegendItemSymbol().getBoundingBox().getBounds2D();
		// More than 15 pixels apart fits the 20 pixel row step.
		assertTrue(square.getCenterY() > linesym.getCenterY() + 15);
		assertTrue(nearDev(img, linesym.getCenterX(), linesym.getCenterY(), Color.RED));
		assertTrue(nearDev(img, square.getCenterX(), square.getCenterY(), Color.BLUE));
		// The scatter item's text ends up in the scatter colour.
		assertEquals(Color.BLUE, legend.items[1].getLegendItemText().getColor());
	}

	@Test
	public void backgroundsAndGradientsFillTheirRectangles() {
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		Color lavender = new Color(200, 200, 255);
		Background plotbg = new Background(coords, ChartConstants.PLOT_BACKGROUND, lavender);
		Background graphbg = new Background(coords, ChartConstants.GRAPH_BACKGROUND, Color.YELLOW, Color.CYAN, 0);
		ChartAttribute gradientfill = fill(Color.GREEN);
		gradientfill.setGradient(new ChartGradient(Color.GREEN, Color.BLUE, 0));
		SimpleBarPlot bar = new SimpleBarPlot(coords, new SimpleDataset("b", new double[] { 8 }, new double[] { 90 }),
				2.0, 0.0, gradientfill, 1);
		// The graph background is drawn first and the plot background over it, so the plot area
		// shows lavender.
		BufferedImage img = render(coords, graphbg, plotbg, bar);

		assertTrue(near(img, coords, 2.0, 50.0, lavender));
		// the graph background runs from yellow on the left to cyan on the right
		Color left = new Color(img.getRGB(3, 150)), right = new Color(img.getRGB(395, 150));
		assertTrue(left.getRed() > 230 && left.getBlue() < 30);
		assertTrue(right.getRed() < 30 && right.getBlue() > 230);
		// the bar from x = 7 to 9 runs from green to blue
		Color barleft = new Color(img.getRGB((int) coords.physToUserX(7.1), (int) coords.physToUserY(50.0)));
		Color barright = new Color(img.getRGB((int) coords.physToUserX(8.9), (int) coords.physToUserY(50.0)));
		assertTrue(barleft.getGreen() > 200 && barleft.getBlue() < 40);
		assertTrue(barright.getBlue() > 200 && barright.getGreen() < 40);

		// alternating bars: four bands of a quarter of the plot height, red first from the top
		CartesianCoordinates coords2 = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		// Band height 0.25 divides the plot into four alternating bands.
		Background bands = new Background(coords2, ChartConstants.PLOT_BACKGROUND, Color.RED, Color.BLUE, 0.25, 1);
		img = render(coords2, bands);
		ChartRectangle2D plot = coords2.getPlotRect();
		double x = plot.getX() + plot.getWidth() / 2;
		Color[] expected = { Color.RED, Color.BLUE, Color.RED, Color.BLUE };
		// Probes the middle of each quarter, from the top of the plot rectangle down.
		for (int i = 0; i < 4; i++)
			assertTrue(nearDev(img, x, plot.getY() + (i + 0.5) * plot.getHeight() / 4, expected[i]));
	}

	@Test
	public void shapeSymbolTextAndMarkersDrawAtTheirCoordinates() {
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		ChartSymbol symbol = new ChartSymbol(coords, ChartConstants.SQUARE, fill(Color.RED));
		symbol.setLocation(2.0, 20.0, ChartConstants.PHYS_POS);
		// A 12 pixel symbol reaches 6 pixels from its centre.
		symbol.getChartObjAttributes().setSymbolSize(12);
		// a 1 x 10 rectangle with its corner at (7, 30)
		ChartShape shape = new ChartShape(coords, new Rectangle2D.Double(0, 0, 1, 10), ChartConstants.PHYS_POS, 7.0,
				30.0, ChartConstants.PHYS_POS, 0);
		shape.setChartObjAttributes(fill(Color.GREEN));
		ChartText text = new ChartText(coords, new Font("SansSerif", Font.BOLD, 20), "HELLO", 5.0, 80.0,
				ChartConstants.PHYS_POS);
		text.setColor(Color.BLUE);
		Marker xmarker = new Marker(coords, Marker.XMARKER, 4.0, 50.0, 12.0, Marker.USERLOCATION);
		xmarker.setColor(Color.MAGENTA);
		Marker box = new Marker(coords, Marker.RECTMARKER, 8.0, 60.0, 12.0, Marker.USERLOCATION);
		box.setColor(Color.BLACK);
		BufferedImage img = render(coords, symbol, shape, text, xmarker, box);

		assertTrue(near(img, coords, 2.0, 20.0, Color.RED));
		// 0.5 unit is 16 pixels, beyond the 6 pixel half size plus the 2 pixel window, so no red
		// may be found there.
		assertFalse(near(img, coords, 2.5, 20.0, Color.RED));
		assertTrue(near(img, coords, 7.5, 35.0, Color.GREEN));
		assertFalse(near(img, coords, 7.5, 45.0, Color.GREEN));
		assertFalse(near(img, coords, 6.5, 35.0, Color.GREEN));
		// the text starts at its location and stands above it
		Rectangle2D tb = text.getBoundingBox().getBounds2D();
		// The box's left edge matches the x of the location and its bottom the y, each within 3
		// pixels.
		assertEquals(coords.physToUserX(5.0), tb.getX(), 3.0);
		assertEquals(coords.physToUserY(80.0), tb.getMaxY(), 3.0);
		assertTrue(tb.getWidth() > 50);
		// the x marker crosses the whole plot height at x = 4; the box marker is hollow around (8, 60)
		assertTrue(near(img, coords, 4.0, 5.0, Color.MAGENTA));
		assertTrue(near(img, coords, 4.0, 95.0, Color.MAGENTA));
		// 6 pixels left of the centre is the outline of the 12 pixel box marker.
		assertTrue(nearDev(img, coords.physToUserX(8.0) - 6, coords.physToUserY(60.0), Color.BLACK));
		// The centre stays white, so the box marker is only an outline.
		assertEquals(Color.WHITE.getRGB(), img.getRGB((int) coords.physToUserX(8.0), (int) coords.physToUserY(60.0)));
	}

	@Test
	public void polysurfaceTrianglesCarryTheFunctionValues() {
		SurfaceFunction f = new SurfaceFunction() {
			public double calcZValue(double x, double y) {
				return x * x + 2 * y;
			}
		};
		// 3 rows by 4 columns over x 0..3, y 0..2: 6 cells of 2 triangles each
		Polysurface surface = new Polysurface(3, 4, 0.0, 0.0, 3.0, 2.0, f);
		assertEquals(12, surface.getPSNumPoints());
		assertEquals(12, surface.getPSNumPolygons());
		ChartPoint3D[] corners = new ChartPoint3D[4];
		for (int i = 0; i < 4; i++)
			corners[i] = new ChartPoint3D();
		for (int p = 0; p < surface.getPSNumPolygons(); p++) {
			// Each polygon reports 3 corners, so the fourth slot of corners stays unused.
			assertEquals(3, surface.gPSPolygon(p, corners));
			for (int i = 0; i < 3; i++)
				assertEquals(f.calcZValue(corners[i].getX(), corners[i].getY()), corners[i].getZ(), 1e-9);
		}
		surface.gPSPolygon(5, corners);
		assertEquals(3.0, corners[0].getX(), 0.0);
		// For x squared plus 2y over x 0..3 and y 0..2 the least z is 0 at (0, 0) and the greatest
		// 9 + 4 = 13 at (3, 2).
		assertEquals(0.0, surface.getRGMinZ(), 0.0);
		assertEquals(13.0, surface.getRGMaxZ(), 0.0);
		// the first triangle borders only the second one
		int[] adjacent = new int[3];
		surface.getAdjacentPolyList(0, adjacent);
		// -1 marks an edge with no neighbouring triangle.
		assertArrayEquals(new int[] { -1, 1, -1 }, adjacent);

		// halving a 5 x 5 grid averages 2 x 2 blocks into a 2 x 2 grid
		Polysurface grid = new Polysurface(5, 5, 0.0, 0.0, 4.0, 4.0, new SurfaceFunction() {
			public double calcZValue(double x, double y) {
				return x + 10 * y;
			}
		});
		// A factor of 2 turns the 5 by 5 grid with step 1 into a 2 by 2 grid with step 2: 4
		// points, 1 cell, 2 triangles.
		Polysurface reduced = new Polysurface(grid, 2);
		assertEquals(4, reduced.getPSNumPoints());
		assertEquals(2, reduced.getPSNumPolygons());
		assertEquals(2, reduced.getRGRows());
		assertEquals(2.0, reduced.getRGStepX(), 0.0);
		ChartPoint3D p = new ChartPoint3D();
		reduced.getOnePolysurfacePoint(3, p);
		assertEquals(2.0, p.getX(), 0.0);
		// Point 3 covers x 2..3 and y 2..3; with z = x + 10y the block is 22, 23, 32 and 33,
		// averaging 27.5, while x stays on the reduced grid at 2.
		assertEquals((22 + 23 + 32 + 33) / 4.0, p.getZ(), 1e-9);
	}

	@Test
	public void boxWhiskerHistogramAndMultiLinePlotsDrawTheirData() {
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		BoxWhiskerPlot bw = new BoxWhiskerPlot(coords, 2.0, new ChartAttribute(Color.BLACK, 1.0, 0, Color.RED));
		bw.addPopulation(new double[] { 20, 30, 40, 50, 60, 70, 80 }, 3.0);
		bw.addPopulation(new double[] { 10, 12, 14, 16, 18, 95 }, 7.0);
		bw.setBWFormat(1);
		bw.setSymbolAttributes(fill(Color.BLUE));
		// Statistics are computed here, before drawing, from the populations added above.
		bw.autoBWChart();
		BufferedImage img = render(coords, bw);
		// box 30..70 with the median at 50, whiskers to 20 and 80; 95 is an outlier past 1.5 IQR
		assertTrue(near(img, coords, 2.5, 40.0, Color.RED));
		assertTrue(near(img, coords, 2.5, 50.0, Color.BLACK));
		assertTrue(near(img, coords, 3.0, 75.0, Color.BLACK));
		assertFalse(near(img, coords, 2.5, 75.0, Color.RED));
		assertTrue(near(img, coords, 7.0, 95.0, Color.BLUE));
		// (7, 50) lies between the second population's whisker and its outlier at 95, where
		// nothing is drawn.
		assertFalse(near(img, coords, 7.0, 50.0, Color.BLACK));

		// histogram: heights in group 0, widths in group 1, each bar starting at its x
		CartesianCoordinates coords2 = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		// Bars span x 2..4 at height 40 and 5..6 at height 80; the probes fall inside each, left
		// of the first, above it and right of the second.
		HistogramPlot histogram = new HistogramPlot(coords2,
				new GroupDataset("h", new double[] { 2, 5 }, new double[][] { { 40, 80 }, { 2, 1 } }), 0.0,
				fill(Color.GREEN));
		img = render(coords2, histogram);
		assertTrue(near(img, coords2, 3.8, 35.0, Color.GREEN));
		assertFalse(near(img, coords2, 1.5, 20.0, Color.GREEN));
		assertFalse(near(img, coords2, 3.0, 45.0, Color.GREEN));
		assertTrue(near(img, coords2, 5.8, 75.0, Color.GREEN));
		assertFalse(near(img, coords2, 6.5, 20.0, Color.GREEN));

		// one line per group
		CartesianCoordinates coords3 = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		MultiLinePlot multi = new MultiLinePlot(coords3,
				new GroupDataset("m", new double[] { 1, 9 }, new double[][] { { 10, 90 }, { 90, 10 } }),
				new ChartAttribute[] { line(Color.RED), line(Color.BLUE) });
		img = render(coords3, multi);
		// Between x 1 and 9, red rises 10 to 90 and blue falls 90 to 10, so at x = 3 red is at 30
		// and blue at 70, swapping at x = 7.
		assertTrue(near(img, coords3, 3.0, 30.0, Color.RED));
		assertTrue(near(img, coords3, 3.0, 70.0, Color.BLUE));
		assertTrue(near(img, coords3, 7.0, 70.0, Color.RED));
		assertFalse(near(img, coords3, 7.0, 50.0, Color.RED));
	}

	@Test
	public void groupVersaPlotDrawsStackedLineMultiLineAndFloatingBars() {
		// group 0 is 20 and 30, group 1 is 40 and 50, at x = 2 and 8
		double[][] values = { { 20, 30 }, { 40, 50 } };
		int[] types = { ChartConstants.STACKEDLINE, ChartConstants.MULTILINE, ChartConstants.FLOATINGBAR,
				ChartConstants.FLOATING_STACKED_BAR };
		// for each type: points in red, points in blue, points left white
		double[][][] red = { { { 5, 15 } }, { { 5, 25 } }, { { 2, 30 }, { 8, 45 } }, {} };
		// The floating stacked bar at x = 2 spans 20 to 20 + 40 = 60, at x = 8 30 to 80; plain
		// floating bars run from group 0 up to group 1.
		double[][][] blue = { { { 5, 45 }, { 8, 75 } }, { { 5, 45 } }, {}, { { 2, 50 }, { 8, 75 } } };
		double[][][] white = { { { 5, 85 } }, { { 5, 35 } }, { { 2, 50 }, { 2, 15 } }, { { 2, 15 }, { 2, 65 } } };
		for (int t = 0; t < types.length; t++) {
			CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
			boolean lines = types[t] == ChartConstants.MULTILINE;
			// Only the multi-line type gets line attributes; the bar and stacked types get fills.
			ChartAttribute[] attribs = lines ? new ChartAttribute[] { line(Color.RED), line(Color.BLUE) }
					: new ChartAttribute[] { fill(Color.RED), fill(Color.BLUE) };
			GroupVersaPlot plot = new GroupVersaPlot(coords,
					new GroupDataset("g", new double[] { 2, 8 }, values), 2.0, 0.0, attribs, 1, types[t]);
			BufferedImage img = render(coords, plot);
			for (double[] q : red[t])
				assertTrue("type " + types[t], near(img, coords, q[0], q[1], Color.RED));
			for (double[] q : blue[t])
				assertTrue("type " + types[t], near(img, coords, q[0], q[1], Color.BLUE));
			for (double[] q : white[t])
				assertTrue("type " + types[t], near(img, coords, q[0], q[1], Color.WHITE));
		}
	}

	@Test
	public void antennaPlotsPutRadiusAndBearingOnTheCircle() {
		AntennaCoordinates coords = new AntennaCoordinates(0.0, 10.0);
		// x is the radius, y the bearing in degrees clockwise from the top
		AntennaScatterPlot scatter = new AntennaScatterPlot(coords,
				new SimpleDataset("a", new double[] { 8, 8, 8 }, new double[] { 0, 90, 180 }), ChartConstants.SQUARE,
				fill(Color.RED));
		AntennaLinePlot arc = new AntennaLinePlot(coords,
				new SimpleDataset("b", new double[] { 5, 5 }, new double[] { 270, 300 }), line(Color.BLUE));
		AntennaLineMarkerPlot marked = new AntennaLineMarkerPlot(coords,
				new SimpleDataset("c", new double[] { 3, 3 }, new double[] { 45, 135 }), line(Color.GREEN));
		BufferedImage img = render(coords, new AntennaAxes(coords), scatter, arc, marked);

		// near takes Cartesian points: bearing 0 at radius 8 is (0, 8), bearing 90 is (8, 0) and
		// bearing 180 is (0, -8); no point has bearing 270.
		assertTrue(near(img, coords, 0.0, 8.0, Color.RED));
		assertTrue(near(img, coords, 8.0, 0.0, Color.RED));
		assertTrue(near(img, coords, 0.0, -8.0, Color.RED));
		assertFalse(near(img, coords, -8.0, 0.0, Color.RED));
		// the arc at radius 5 from 270 to 300 degrees, on the circle between them
		double a = Math.toRadians(90 - 285);
		assertTrue(near(img, coords, 5 * Math.cos(a), 5 * Math.sin(a), Color.BLUE));
		assertFalse(near(img, coords, 0.0, 5.0, Color.BLUE));
		// the line-marker arc through bearing 90 at radius 3, with its end points marked
		assertTrue(near(img, coords, 3.0, 0.0, Color.GREEN));
		// Bearing 45 at radius 3 maps to 3 cos 45° on both axes.
		assertTrue(near(img, coords, 3 * Math.cos(Math.PI / 4), 3 * Math.sin(Math.PI / 4), Color.GREEN));
		assertFalse(near(img, coords, -3.0, 0.0, Color.GREEN));
	}

	@Test
	public void linearGradientBrushesBuildWithMoreColorsThanBreakpoints() {
		Color[] three = { Color.RED, Color.GREEN, Color.BLUE };
		for (int mode : new int[] { 0, 1, 4, 5 })
			assertEquals(2, new ChartGradient(null, mode, three, new double[] { 0, 1 }, 0)
					.makeLinearGradientBrush().getColors().length);
	}

	@Test
	public void polysurfaceFromArraysStartsAtTheStartIndex() {
		double[] x = { 9, 0, 1, 0, 1 }, y = { 9, 0, 0, 1, 1 }, z = { 9, 1, 2, 3, 4 };
		// Starting at index 1 skips the leading 9 entries, leaving 4 points that make one cell of
		// 2 triangles.
		Polysurface s = new Polysurface(x, y, z, 1, 4);
		ChartPoint3D p = new ChartPoint3D();
		s.getOnePolysurfacePoint(0, p);
		assertEquals(1.0, p.getZ(), 0.0);
		assertEquals(2, s.getPSNumPolygons());
	}

	@Test
	public void symbolMadeFromOnlyAScaleDrawsASquare() {
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		ChartSymbol symbol = new ChartSymbol(coords);
		symbol.setChartObjAttributes(fill(Color.RED));
		symbol.setLocation(5.0, 50.0, ChartConstants.PHYS_POS);
		BufferedImage img = render(coords, symbol);
		assertTrue(near(img, coords, 5.0, 50.0, Color.RED));
	}

	@Test
	public void antennaFillStartsAtTheFirstValidPoint() {
		AntennaCoordinates coords = new AntennaCoordinates(0.0, 10.0);
		// the first point is invalid; the fill runs from bearing 0 through bearings 90 and 180
		AntennaLinePlot plot = new AntennaLinePlot(coords,
				new SimpleDataset("f", new double[] { 5, 3, 8 }, new double[] { Double.MAX_VALUE, 90, 180 }),
				fill(Color.BLUE));
		BufferedImage img = render(coords, plot);
		assertTrue(near(img, coords, 2.0, -2.0, Color.BLUE));
		// nothing to the upper left of the centre
		assertFalse(near(img, coords, -4.0, 4.0, Color.BLUE));
	}

	@Test
	public void swappedLinePlotLabelsShowTheYValues() {
		// Unlike the other tests, x runs 0..100 and y 0..10, matching the swapped axes.
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 100.0, 10.0);
		SimpleLinePlot plot = new SimpleLinePlot(coords,
				new SimpleDataset("l", new double[] { 2, 8 }, new double[] { 30, 70 }), line(Color.RED));
		plot.setCoordinateSwap(true);
		plot.setShowDatapointValue(true);
		render(coords, plot);
		// the template keeps the value of the last label drawn: y = 70 of the point at x = 8
		assertEquals(70.0, plot.getPlotLabelTemplate().getNumericValue(), 0.0);
	}

	@Test
	public void rightJustifiedExponentLabelStaysInItsBox() {
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		NumericLabel label = new NumericLabel(coords, new Font("SansSerif", Font.PLAIN, 20), 12345.0, 5.0, 50.0,
				ChartConstants.PHYS_POS, 6, 2, ChartConstants.JUSTIFY_MAX, 0, 0.0);
		label.setColor(Color.RED);
		Background plotbg = new Background(coords, ChartConstants.PLOT_BACKGROUND, Color.WHITE);
		// Rendering twice checks that a second draw leaves the box ending at the anchor.
		render(coords, plotbg, label);
		BufferedImage img = render(coords, plotbg, label);
		// drawn twice, the box still ends at the anchor and the text starts inside it
		ChartRectangle2D box = label.getTextBox();
		assertEquals(coords.physToUserX(5.0), box.getX() + box.getWidth(), 2.0);
		// Finds the leftmost red pixel in the rows of the text box; it must not lie left of the
		// box.
		int left = img.getWidth();
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = (int) box.getY(); y < box.getY() + box.getHeight(); y++)
				if (img.getRGB(x, y) == Color.RED.getRGB())
					left = Math.min(left, x);
		assertTrue(left >= box.getX());
	}
}
