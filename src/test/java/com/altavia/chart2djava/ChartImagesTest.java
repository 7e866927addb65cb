/*
 * Renders a white 400 by 300 chart view into a ChartBufferedImage, then checks the result through
 * pixels read back from that image or from saved files. The view helper must run before any pixel
 * lookup, because it sets the plot border on the same coordinates object that at later uses to
 * turn physical points into device pixels. The first test saves one chart as JPEG and as PNG and
 * decodes both with ImageIO; the second draws a red picture twice, once at its own pixel size and
 * once stretched to a physical size, and probes just inside and just outside each copy.
 */
package com.altavia.chart2djava;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Saves a chart as JPEG and PNG files that decode to the chart, and draws an image inside a chart.
 */
public class ChartImagesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static ChartView view(PhysicalCoordinates coords, GraphObj... objs) {
		ChartView view = new ChartView();
		view.setSize(400, 300);
		view.setBackground(Color.WHITE);
		// Sets the plot area's corners at 10% and 90% of the view before the objects are added, so
		// every physical-to-device conversion in a test sees this border.
		coords.setGraphBorderDiagonal(0.1, 0.1, 0.9, 0.9);
		for (GraphObj obj : objs)
			view.addChartObject(obj);
		return view;
	}

	private static Color at(BufferedImage img, PhysicalCoordinates coords, double x, double y) {
		// Rounding, not truncation, picks the pixel nearest the device point, so a probe near an
		// edge falls on the side the physical value puts it.
		return new Color(img.getRGB((int) Math.round(coords.physToUserX(x)), (int) Math.round(coords.physToUserY(y))));
	}

	/**
	 * Compares each channel within a tolerance; only the JPEG checks use it, because lossy
	 * compression shifts colours while the PNG checks compare exactly.
	 */
	private static boolean near(Color c, Color expected, int tolerance) {
		return Math.abs(c.getRed() - expected.getRed()) <= tolerance
				&& Math.abs(c.getGreen() - expected.getGreen()) <= tolerance
				&& Math.abs(c.getBlue() - expected.getBlue()) <= tolerance;
	}

	@Test
	public void savedJpegAndPngDecodeToTheChart() throws Exception {
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		SimpleBarPlot bar = new SimpleBarPlot(coords, new SimpleDataset("bar", new double[] { 5 }, new double[] { 60 }),
				2.0, 0.0, new ChartAttribute(Color.BLUE, 1.0, 0, Color.BLUE), 1);
		ChartBufferedImage image = new ChartBufferedImage(view(coords, bar));
		File jpeg = folder.newFile("chart.jpg"), png = folder.newFile("chart.png");
		assertTrue(image.saveImageAsJPEG(jpeg.getPath()));
		// The same save method writes PNG when given the format name "png" as a second argument.
		assertTrue(image.saveImageAsJPEG(png.getPath(), "png"));

		BufferedImage pngimg = ImageIO.read(png), jpgimg = ImageIO.read(jpeg);
		// The decoded files are expected to be one pixel narrower and shorter than the 400 by 300
		// view.
		assertEquals(399, pngimg.getWidth());
		assertEquals(299, jpgimg.getHeight());
		// the bar of 60 at x = 5, white above it
		assertEquals(Color.BLUE, at(pngimg, coords, 5.0, 30.0));
		assertEquals(Color.WHITE, at(pngimg, coords, 5.0, 80.0));
		// A tolerance of 40 per channel absorbs JPEG artefacts around the bar.
		assertTrue(near(at(jpgimg, coords, 5.0, 30.0), Color.BLUE, 40));
		assertTrue(near(at(jpgimg, coords, 5.0, 80.0), Color.WHITE, 40));
	}

	@Test
	public void chartImageSitsAtItsLocationAndStretchesToItsSize() {
		BufferedImage picture = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = picture.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 20, 10);
		g.dispose();
		CartesianCoordinates coords = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		// at its own pixel size, with its top left corner at (2, 80)
		ChartImage plain = new ChartImage(coords, picture, 2.0, 80.0, ChartConstants.PHYS_POS, 0);
		// stretched over 2 x 20 physical units, from (6, 40) up to (8, 60)
		ChartImage stretched = new ChartImage(coords, picture, 6.0, 40.0, ChartConstants.PHYS_POS, 0);
		// With size mode 2 the picture is stretched to the physical size set next instead of
		// keeping its 20 by 10 pixels.
		stretched.setSizeMode(2);
		stretched.setImageSize(new ChartDimension(2.0, 20.0));
		ChartBufferedImage image = new ChartBufferedImage(view(coords, plain, stretched));
		BufferedImage img = image.getBufferedImage();

		double x0 = coords.physToUserX(2.0), y0 = coords.physToUserY(80.0);
		// Offsets 18 and 8 stay inside the 20 by 10 picture measured from its top left corner at
		// (2, 80).
		assertEquals(Color.RED, new Color(img.getRGB((int) x0 + 18, (int) y0 + 8)));
		// Offset 22 lies past the right edge and offset -3 above the top, which shows the picture
		// is not scaled and hangs down from its location.
		assertEquals(Color.WHITE, new Color(img.getRGB((int) x0 + 22, (int) y0 + 5)));
		assertEquals(Color.WHITE, new Color(img.getRGB((int) x0 + 5, (int) y0 - 3)));
		assertEquals(Color.RED, at(img, coords, 6.2, 42.0));
		assertEquals(Color.RED, at(img, coords, 7.8, 58.0));
		// Points just right of x = 8 and just above y = 60 lie outside the stretched copy spanning
		// (6, 40) to (8, 60).
		assertEquals(Color.WHITE, at(img, coords, 8.3, 50.0));
		assertEquals(Color.WHITE, at(img, coords, 7.0, 63.0));
	}
}
