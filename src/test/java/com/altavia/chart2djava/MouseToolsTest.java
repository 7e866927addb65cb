/*
 * Drives each mouse tool through synthesized events dispatched to a view that never appears on
 * screen: DataCursor, DataCursor2, DataToolTip, FindObj, MoveObj, MoveData, MoveLine,
 * MoveCoordinates, MagniView, ChartZoom and the listener registration. setUp builds a fresh view
 * with a line plot of five points and paints it once, and mouse converts physical coordinates to
 * pixels with the same mapping the chart uses, so each test can state presses and drags in data
 * units. The View subclass hands out graphics of a shared image, and tools draw their feedback
 * into it.
 */
package com.altavia.chart2djava;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

/**
 * Each mouse tool attached to a headless view and driven by synthesized mouse events dispatched
 * to the view. The plot area maps x 0..10 onto pixels 60..360 and y 0..100 onto 255..45.
 */
public class MouseToolsTest {

	/**
	 * Modifier mask of the left button, passed with every press, drag and release.
	 */
	static final int B1 = InputEvent.BUTTON1_MASK;
	/**
	 * Same 400 by 300 size that chart gives each view, so painting covers the whole view.
	 */
	final BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);

	/** Stands in for a view on screen: the tools draw their feedback through getGraphics. */
	class View extends ChartView {
		/**
		 * Drawing goes into the image, so tools that fetch graphics from the view do not need a
		 * screen.
		 */
		public Graphics getGraphics() {
			return img.createGraphics();
		}
	}

	View view;
	CartesianCoordinates coords;
	SimpleDataset data;

	@Before
	public void setUp() {
		// A new view and dataset for each test, so points moved in one test are unchanged in the
		// next.
		view = new View();
		coords = chart(view, data = new SimpleDataset("d", new double[] { 1, 3, 5, 7, 9 },
				new double[] { 10, 50, 30, 80, 60 }));
	}

	/**
	 * Paints once into the image so the plot has been drawn before any event is sent.
	 */
	CartesianCoordinates chart(ChartView v, SimpleDataset ds) {
		v.setSize(400, 300);
		CartesianCoordinates c = new CartesianCoordinates(0.0, 0.0, 10.0, 100.0);
		// Borders 0.15..0.9 of 400 and 0.15..0.85 of 300 give the plot area 60..360 by 45..255
		// pixels.
		c.setGraphBorderDiagonal(0.15, 0.15, 0.9, 0.85);
		v.addChartObject(new LinearAxis(c, ChartConstants.X_AXIS));
		v.addChartObject(new LinearAxis(c, ChartConstants.Y_AXIS));
		v.addChartObject(new SimpleLinePlot(c, ds, new ChartAttribute(Color.RED, 2.0, 0)));
		v.paint(img.createGraphics());
		return c;
	}

	/** Sends a mouse event at the physical point (x, y) of the initial scale. */
	void mouse(int id, double x, double y, int mods) {
		// 300 pixels over 10 units is 30 per unit and 210 over 100 is 2.1 per unit, so (5, 50)
		// goes to pixel (210, 150).
		view.dispatchEvent(new MouseEvent(view, id, 0L, mods, 60 + (int) Math.round(x * 30),
				255 - (int) Math.round(y * 2.1), 1, false));
	}

	/**
	 * Press, one drag step and release, all with the left button.
	 */
	void drag(double x0, double y0, double x1, double y1, double x2, double y2) {
		mouse(MouseEvent.MOUSE_PRESSED, x0, y0, B1);
		mouse(MouseEvent.MOUSE_DRAGGED, x1, y1, B1);
		mouse(MouseEvent.MOUSE_RELEASED, x2, y2, B1);
	}

	static void assertPoint(double x, double y, ChartPoint2D p) {
		assertEquals(x, p.getX(), 1e-6);
		assertEquals(y, p.getY(), 1e-6);
	}

	void assertScale(double x1, double x2, double y1, double y2, PhysicalCoordinates c) {
		assertEquals(x1, c.getScaleMinX(), 1e-6);
		assertEquals(x2, c.getScaleMaxX(), 1e-6);
		assertEquals(y1, c.getScaleMinY(), 1e-6);
		assertEquals(y2, c.getScaleMaxY(), 1e-6);
	}

	ChartText text() {
		ChartText t = new ChartText(coords, new Font("SansSerif", Font.PLAIN, 14), "Hello", 5, 50, 1);
		view.addChartObject(t);
		// Painted before tests read its bounding box.
		view.paint(img.createGraphics());
		return t;
	}

	@Test
	public void dataCursorFollowsTheMouseWhileTheButtonIsDown() {
		// The cursor is in the view only while the button is down.
		DataCursor cursor = new DataCursor(view, coords, Marker.CROSSMARKER, 8.0);
		cursor.addDataCursorListener();
		mouse(MouseEvent.MOUSE_PRESSED, 4, 40, B1);
		assertTrue(view.getChartObjectsVector().contains(cursor));
		mouse(MouseEvent.MOUSE_DRAGGED, 6, 70, B1);
		assertPoint(6, 70, cursor.getLocation());
		mouse(MouseEvent.MOUSE_RELEASED, 6, 70, B1);
		assertFalse(view.getChartObjectsVector().contains(cursor));
	}

	@Test
	public void dataCursor2MarksTheNearestPointWhereItIsDropped() {
		DataCursor2 cursor = new DataCursor2(view, coords, new ChartPoint2D(5, 50), Marker.XMARKER, 8.0);
		view.addChartObject(cursor);
		cursor.addDataCursorListener();
		view.paint(img.createGraphics());
		view.paint(img.createGraphics());
		// Dropped at x 7, the cursor marks the plotted point (7, 80) and labels it with 80.000.
		drag(5, 50, 7, 50, 7, 50);
		assertPoint(7, 50, cursor.getLocation());
		NumericLabel label = null;
		for (GraphObj obj : view.getChartObjectsVector())
			if (obj instanceof NumericLabel)
				label = (NumericLabel) obj;
		assertPoint(7, 80, label.getLocation());
		assertEquals("80.000", label.getTextString());
		// with the line plot taken off the view, a second drop only removes the marker and label
		for (GraphObj obj : new java.util.Vector<GraphObj>(view.getChartObjectsVector()))
			if (obj instanceof SimpleLinePlot)
				view.deleteChartObject(obj);
		view.paint(img.createGraphics());
		drag(7, 50, 3, 50, 3, 50);
		// Only the cursor itself may remain among the labels and markers.
		for (GraphObj obj : view.getChartObjectsVector())
			assertTrue(obj == cursor || !(obj instanceof NumericLabel || obj instanceof Marker));
	}

	@Test
	public void dataToolTipShowsTheValuesOfTheNearestPoint() {
		DataToolTip tip = new DataToolTip(view);
		tip.setDataToolTipFormat(3);
		tip.addDataToolTipListener();
		// Pressing at (5.1, 32) picks the nearest point (5, 30).
		mouse(MouseEvent.MOUSE_PRESSED, 5.1, 32, B1);
		assertPoint(5, 30, tip.getNearestDataValue());
		assertEquals("5.0, 30.0", tip.getTextTemplate().getTextString());
		mouse(MouseEvent.MOUSE_RELEASED, 5.1, 32, B1);
		// Releasing the button clears the tooltip text.
		assertEquals("", tip.getTextTemplate().getTextString());
		// far from the line: no plot is hit
		mouse(MouseEvent.MOUSE_PRESSED, 2, 90, B1);
		// (2, 90) lies far from the line, so no plot is selected.
		assertNull(tip.getSelectedPlotObj());
	}

	@Test
	public void findObjFindsTheObjectUnderTheMouse() {
		ChartText t = text();
		FindObj find = new FindObj(view, "ChartText");
		find.addFindObjListener();
		ChartRectangle2D box = t.getBoundingBox();
		// Pixels are taken from the bounding box directly rather than through mouse.
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0L, B1, (int) box.getCenterX(),
				(int) box.getCenterY(), 1, false));
		assertSame(t, find.getSelectedObject());
		// Nothing lies at (1, 90), so the selection goes back to null.
		mouse(MouseEvent.MOUSE_PRESSED, 1, 90, B1);
		assertNull(find.getSelectedObject());
	}

	@Test
	public void moveObjMovesTheObjectByTheDrag() {
		ChartText t = text();
		MoveObj move = new MoveObj(view, B1, "ChartText");
		move.addMouseMoveListener();
		ChartRectangle2D box = t.getBoundingBox();
		// Each drag step adds 30 pixels right and 21 up: 1 x unit and 10 y units.
		int x = (int) box.getCenterX(), y = (int) box.getCenterY();
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0L, B1, x, y, 1, false));
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_DRAGGED, 0L, B1, x + 30, y - 21, 1, false));
		// After one step the text has moved from (5, 50) to (6, 60).
		assertPoint(6, 60, t.getLocation());
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, 0L, B1, x + 60, y - 42, 1, false));
		// 2 x units and 20 y units in all, the release step applied once
		assertPoint(7, 70, t.getLocation());
	}

	@Test
	public void moveDataMovesTheNearestDataPointToTheRelease() {
		MoveData move = new MoveData(view, coords);
		move.addMouseMoveDataListener();
		// Pressed on point 2 at (5, 30) and released at (6, 40); point 1 must keep its y of 50.
		drag(5, 30, 5.5, 35, 6, 40);
		assertEquals(6.0, data.getXDataValue(2), 1e-6);
		assertEquals(40.0, data.getYDataValue(0, 2), 1e-6);
		assertEquals(50.0, data.getYDataValue(0, 1), 1e-6);
	}

	@Test
	public void moveLineMovesTheSegmentOrOneEndPoint() {
		// A level segment from (2, 20) to (8, 20).
		SimpleDataset seg = new SimpleDataset("s", new double[] { 2, 8 }, new double[] { 20, 20 });
		view.addChartObject(new SimpleLinePlot(coords, seg, new ChartAttribute(Color.BLUE, 2.0, 0)));
		MoveLine move = new MoveLine(view, coords);
		move.addMouseMoveLineListener();
		// grabbed in the middle: the whole segment moves
		drag(5, 20, 5, 30, 6, 40);
		assertPoint(3, 40, new ChartPoint2D(seg.getXDataValue(0), seg.getYDataValue(0, 0)));
		assertPoint(9, 40, new ChartPoint2D(seg.getXDataValue(1), seg.getYDataValue(0, 1)));
		// grabbed at an end: only that point moves
		drag(9, 40, 9, 50, 8, 60);
		assertPoint(3, 40, new ChartPoint2D(seg.getXDataValue(0), seg.getYDataValue(0, 0)));
		assertPoint(8, 60, new ChartPoint2D(seg.getXDataValue(1), seg.getYDataValue(0, 1)));
	}

	@Test
	public void moveCoordinatesPansTheScaleWithTheDrag() {
		MoveCoordinates move = new MoveCoordinates(view, coords);
		move.addMoveCoordinatesListener();
		// Pressed at (5, 50), released at (7, 60); the scale shifts the other way by 2 and 10,
		// giving -2..8 by -10..90.
		drag(5, 50, 6, 50, 7, 60);
		assertScale(-2, 8, -10, 90, coords);
	}

	@Test
	public void magniViewShowsTheAreaAroundTheMouseInTheTarget() {
		View target = new View();
		CartesianCoordinates targetcoords = chart(target, data);
		// A box of 0.2 of each range, 2 x units by 20 y units, is shown in the target around the
		// mouse.
		MagniView magni = new MagniView(view, target, coords, new ChartDimension(0.2, 0.2));
		magni.addChartMouseListener();
		mouse(MouseEvent.MOUSE_PRESSED, 5, 50, B1);
		assertScale(4, 6, 40, 60, targetcoords);
		mouse(MouseEvent.MOUSE_DRAGGED, 3, 40, B1);
		assertScale(2, 4, 30, 50, targetcoords);
		mouse(MouseEvent.MOUSE_RELEASED, 3, 40, B1);
		// The source view's own scale stays 0..10 by 0..100.
		assertScale(0, 10, 0, 100, coords);
	}

	@Test
	public void chartZoomRescalesToTheBoxAndZoomOutRestores() {
		ChartZoom zoom = new ChartZoom(view, coords, true);
		zoom.setZoomXRoundMode(0);
		zoom.setZoomYRoundMode(0);
		zoom.setInternalZoomStackProcesssing(true);
		zoom.addZoomListener();
		// The zoom box runs from the press at (2, 20) to the release at (6, 60).
		drag(2, 20, 4, 40, 6, 60);
		assertScale(2, 6, 20, 60, coords);
		// A right-button press undoes the zoom back to 0..10 by 0..100.
		mouse(MouseEvent.MOUSE_PRESSED, 5, 50, InputEvent.BUTTON3_MASK);
		assertScale(0, 10, 0, 100, coords);
	}

	@Test
	public void addMouseListenerIfNewRegistersOnce() {
		ChartMouseListener listener = new ChartMouseListener(view);
		// The second call must not add another listener.
		listener.addMouseListenerIfNew(true);
		listener.addMouseListenerIfNew(true);
		assertEquals(1, view.getMouseListeners().length);
		assertEquals(1, view.getMouseMotionListeners().length);
	}

	@Test
	public void disabledDataCursorIgnoresPresses() {
		DataCursor cursor = new DataCursor(view, coords, Marker.CROSSMARKER, 8.0);
		cursor.addDataCursorListener();
		cursor.setDataCursorEnable(false);
		// With the cursor disabled, a press does not add it to the view.
		mouse(MouseEvent.MOUSE_PRESSED, 4, 40, B1);
		assertFalse(view.getChartObjectsVector().contains(cursor));
	}
}
