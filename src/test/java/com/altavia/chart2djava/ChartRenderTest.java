package com.altavia.chart2djava;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * Renders a small line chart into an image and checks that the line, the axes and the grid are
 * drawn where the coordinate system puts them.
 */
public class ChartRenderTest {

	// True if a pixel within 2 pixels of (x, y) matches the colour test.
	private interface ColorTest {
		boolean matches(Color c);
	}

	/**
	 * Searches the 5 x 5 block around the rounded point, so antialiasing and rounding don't fail a
	 * check; pixels off the image are skipped.
	 */
	private static boolean near(BufferedImage img, double x, double y, ColorTest test) {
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

	/**
	 * These are loose enough for blended edge pixels, yet no colour can match two of these tests.
	 */
	private static final ColorTest RED = c -> c.getRed() > 180 && c.getGreen() < 90 && c.getBlue() < 90;
	private static final ColorTest BLACK = c -> c.getRed() < 100 && c.getGreen() < 100 && c.getBlue() < 100;
	private static final ColorTest GREEN = c -> c.getGreen() > 120 && c.getRed() < 90 && c.getBlue() < 90;
	private static final ColorTest WHITE = c -> c.getRed() > 240 && c.getGreen() > 240 && c.getBlue() > 240;

	@Test
	public void rendersLineAxesAndGridAtTheirCoordinates() {
		ChartView view = new ChartView();
		view.setSize(400, 300);
		view.setBackground(Color.WHITE);

		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		// The plot area runs 60 to 360 pixels across and 255 up to 45; for example, x = 3 is at
		// 150 and y = 30 at 192.
		coords.setGraphBorderDiagonal(0.15, 0.15, 0.9, 0.85);

		LinearAxis xaxis = new LinearAxis(coords, ChartConstants.X_AXIS);
		LinearAxis yaxis = new LinearAxis(coords, ChartConstants.Y_AXIS);
		xaxis.setColor(Color.BLACK);
		yaxis.setColor(Color.BLACK);
		xaxis.setLineWidth(2.0);
		yaxis.setLineWidth(2.0);
		// With a tick every 1 on x, the grid checks below expect major ticks only at 0, 5 and 10.
		xaxis.setAxisTicks(0.0, 1.0, 5);
		yaxis.setAxisTicks(0.0, 10.0, 5);
		// the grid draws first, so it reads the ticks defined here
		xaxis.defineLinearAxisTicks();
		NumericAxisLabels xlabels = new NumericAxisLabels(xaxis);
		NumericAxisLabels ylabels = new NumericAxisLabels(yaxis);
		Grid xgrid = new Grid(xaxis, yaxis, ChartConstants.X_AXIS, ChartConstants.GRID_MAJOR);
		xgrid.setColor(new Color(0, 160, 0));
		xgrid.setLineWidth(2.0);
		ChartTitle title = new ChartTitle(coords, new Font("SansSerif", Font.BOLD, 12), "Render test");

		double[] x = { 1.0, 9.0 };
		double[] y = { 10.0, 90.0 };
		SimpleDataset dataset = new SimpleDataset("line", x, y);
		SimpleLinePlot line = new SimpleLinePlot(coords, dataset, new ChartAttribute(Color.RED, 3.0, 0));

		view.addChartObject(xgrid);
		view.addChartObject(xaxis);
		view.addChartObject(yaxis);
		view.addChartObject(xlabels);
		view.addChartObject(ylabels);
		view.addChartObject(title);
		view.addChartObject(line);

		ChartBufferedImage image = new ChartBufferedImage(view, BufferedImage.TYPE_INT_RGB);
		image.render();
		BufferedImage img = image.getBufferedImage();
		// The rendered image is one pixel narrower and shorter than the 400 x 300 view.
		assertEquals(399, img.getWidth());
		assertEquals(299, img.getHeight());

		// the plot area is 15%..90% of the width and 15%..85% of the height
		assertEquals(0.15 * 400, coords.physToUserX(0.0), 2.0);
		assertEquals(0.85 * 300, coords.physToUserY(0.0), 2.0);

		// the line: on it at x = 3 and x = 7, not above it
		assertTrue(near(img, coords.physToUserX(3.0), coords.physToUserY(30.0), RED));
		assertTrue(near(img, coords.physToUserX(7.0), coords.physToUserY(70.0), RED));
		// (3, 60) is about 63 pixels above the line, far outside the search block.
		assertFalse(near(img, coords.physToUserX(3.0), coords.physToUserY(60.0), RED));

		// the x axis at y = 0 and the y axis at x = 0, between the ticks
		assertTrue(near(img, coords.physToUserX(2.5), coords.physToUserY(0.0), BLACK));
		assertTrue(near(img, coords.physToUserX(0.0), coords.physToUserY(45.0), BLACK));
		// a major x tick at 5 points 10 pixels down from the axis
		assertTrue(near(img, coords.physToUserX(5.0), coords.physToUserY(0.0) + 8.0, BLACK));

		// the grid: vertical lines at the major x ticks (0, 5, 10), none at the minor tick 3
		assertTrue(near(img, coords.physToUserX(5.0), coords.physToUserY(20.0), GREEN));
		assertFalse(near(img, coords.physToUserX(3.0), coords.physToUserY(80.0), GREEN));
		// White shows the spot is bare background, not covered by another object.
		assertTrue(near(img, coords.physToUserX(3.0), coords.physToUserY(80.0), WHITE));

		// the labels of the x axis were drawn below the axis
		assertTrue(xlabels.getBoundingBox().getY() >= coords.physToUserY(0.0));
	}

	@Test
	public void gridOnTimeAndElapsedTimeAxesIsDrawnOnTheFirstPaintBeforeItsAxis() {
		GregorianCalendar[] days = new GregorianCalendar[10];
		double[] values = new double[10];
		for (int i = 0; i < 10; i++) {
			// Months are zero-based, so these are 1 to 10 March, with values 20 to 65.
			days[i] = new GregorianCalendar(2024, 2, 1 + i);
			values[i] = 20 + 5 * i;
		}
		TimeCoordinates timecoords = new TimeCoordinates(days[0], 0.0, new GregorianCalendar(2024, 2, 11), 100.0);
		ElapsedTimeCoordinates elapsedcoords = new ElapsedTimeCoordinates(0.0, 0.0, 36000000.0, 100.0);
		PhysicalCoordinates[] coords = { timecoords, elapsedcoords };
		Axis[] xaxes = { new TimeAxis(timecoords, ChartConstants.X_AXIS),
				new ElapsedTimeAxis(elapsedcoords, ChartConstants.X_AXIS) };
		SimpleDataset[] datasets = { new TimeSimpleDataset("daily", days, values),
				new SimpleDataset("hourly", new double[] { 0.0, 36000000.0 }, new double[] { 20.0, 65.0 }) };
		for (int k = 0; k < 2; k++) {
			ChartView view = new ChartView();
			view.setSize(400, 300);
			view.setBackground(Color.WHITE);
			coords[k].setGraphBorderDiagonal(0.15, 0.15, 0.9, 0.85);
			LinearAxis yaxis = new LinearAxis(coords[k], ChartConstants.Y_AXIS);
			// Nothing defines ticks beforehand and the grid is added before its axis, yet its line
			// must show in this first render.
			Grid xgrid = new Grid(xaxes[k], yaxis, ChartConstants.X_AXIS, ChartConstants.GRID_MAJOR);
			xgrid.setColor(new Color(0, 160, 0));
			xgrid.setLineWidth(2.0);
			view.addChartObject(xgrid);
			view.addChartObject(xaxes[k]);
			view.addChartObject(yaxis);
			view.addChartObject(xaxes[k].getCompatibleAxisLabels());
			view.addChartObject(new SimpleLinePlot(coords[k], datasets[k], new ChartAttribute(Color.RED, 3.0, 0)));

			ChartBufferedImage image = new ChartBufferedImage(view, BufferedImage.TYPE_INT_RGB);
			image.render();
			BufferedImage img = image.getBufferedImage();
			// a vertical grid line at a major tick inside the plot area, high above the axis
			double x = -1;
			// Keeps the last major tick between 80 and 340 pixels, inside the 60 to 360 plot area
			// and clear of its edges.
			for (TickMark tm : xaxes[k].getAxisTicksArrayList()) {
				double px = coords[k].physToUserX(tm.getTickLocation());
				if (tm.getTickType() == ChartConstants.TICK_MAJOR && px > 0.2 * 400 && px < 0.85 * 400)
					x = px;
			}
			assertTrue(x > 0);
			// Physical 90 is about 66 pixels down, above both datasets' highest value of 65.
			assertTrue(near(img, x, coords[k].physToUserY(90.0), GREEN));
		}
	}
}
