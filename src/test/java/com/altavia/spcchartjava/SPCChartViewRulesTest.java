package com.altavia.spcchartjava;

import static org.junit.Assert.*;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartPoint2D;
import com.altavia.chart2djava.ChartRectangle2D;
import com.altavia.spcchartjava.qcspcchartjavademo.DynamicXBarRChart;
import com.altavia.spcchartjava.qcspcchartjavademo.VariableControlAndSpecLimits;
import com.altavia.spcchartjava.qcspcchartjavademo.XBarRChart;
import com.altavia.spcchartjava.qcspcchartjavademo.ZoomFeatureOnly;

import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.GregorianCalendar;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Rules of the SPC chart view met while clicking through the demo: the first draw, the scroll
 * bar range and the zoom strip.
 */
public class SPCChartViewRulesTest {

	/**
	 * Unlike Runnable, this lets test bodies throw checked exceptions.
	 */
	interface Job { void run() throws Exception; }

	/** Runs on the event thread, where the views' timers run too. */
	static void onEdt(final Job job) throws Exception {
		final Throwable[] failure = new Throwable[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Catch everything here so assertion errors reach the test thread instead of
				// staying on the event thread.
				try { job.run(); } catch (Throwable t) { failure[0] = t; }
			}
		});
		// Rethrow the original type so JUnit reports the real assertion failure.
		if (failure[0] instanceof Exception) throw (Exception) failure[0];
		if (failure[0] != null) throw (Error) failure[0];
	}

	static void render(SPCChartBase view) {
		// The 700 height here is the bound the toggle check below compares against.
		view.setSize(1000, 700);
		ChartBufferedImage image = new ChartBufferedImage();
		image.setChartViewComponent(view);
		image.render();
	}

	@Test
	public void firstDrawPlacesTheChartTogglesInTheView() throws Exception {
		onEdt(new Job() { public void run() throws Exception {
			SPCChartBase view = new XBarRChart();
			render(view);
			for (ToggleTextButton toggle : new ToggleTextButton[] { view.enablePrimaryChartToggle, view.enableSecondaryChartToggle }) {
				ChartRectangle2D box = toggle.getButtonStringLabel().getBoundingBox();
				assertTrue("toggle at " + box, box.getHeight() > 0 && box.getY() >= 0 && box.getY() + box.getHeight() <= 700);
			}
		} });
	}

	@Test
	public void scrollBarNeverShowsARecordBeforeTheFirst() throws Exception {
		onEdt(new Job() { public void run() throws Exception {
			// Starts with no records after its reset; the rebuild then had a maximum below 0.
			DynamicXBarRChart view = new DynamicXBarRChart();
			// Stop the timer so its ticks add no records while the scroll bar range is checked.
			stopTimer(view);
			SPCControlChartData data = view.getChartData();
			for (int i = 0; i < 3; i++)
				data.addNewSampleRecord(new GregorianCalendar(), data.simulateMeasurementRecord(30.0, 5.0));
			view.setEnableScrollBar(true);
			view.rebuildChartUsingCurrentData();
			assertEquals(0, view.getHScrollBar().getMinimum());
			assertEquals(0, data.datatableStartIndex);
			// The window covers records 0 to 3: every record and nothing before the first.
			assertEquals(3, data.datatableStopIndex);
		} });
	}

	static void stopTimer(DynamicXBarRChart view) throws Exception {
		// DynamicXBarRChart's timer1 is not accessible from this package, so it is read by
		// reflection.
		java.lang.reflect.Field f = DynamicXBarRChart.class.getDeclaredField("timer1");
		f.setAccessible(true);
		((javax.swing.Timer) f.get(view)).stop();
	}

	@Test
	public void zoomKeepsItsWindowAndZoomOffRestoresTableAndScrollBar() throws Exception {
		onEdt(new Job() { public void run() throws Exception {
			final BufferedImage screen = new BufferedImage(1000, 700, BufferedImage.TYPE_INT_RGB);
			// Shown nowhere, so it draws the zoom rubber band into an image.
			SPCChartBase view = new ZoomFeatureOnly() {
				public Graphics getGraphics() { return screen.createGraphics(); }
			};
			render(view);
			assertTrue(view.enableZoom);
			// Started by the rebuilds in the constructor, before zoom was on.
			view.timer1.stop();
			// Drag a new zoom box on the strip from record 20 to record 60.
			ChartPoint2D from = view.zoomController.getChartObjScale().convertCoord(0, new ChartPoint2D(20.2, 0), 1);
			ChartPoint2D to = view.zoomController.getChartObjScale().convertCoord(0, new ChartPoint2D(59.8, 0), 1);
			// At 93% of the 700 height, y falls on the zoom strip.
			int y = (int) (0.93 * 700);
			mouse(view, MouseEvent.MOUSE_PRESSED, from.getX(), y);
			// The middle drag event makes the view draw the rubber band before release.
			mouse(view, MouseEvent.MOUSE_DRAGGED, (from.getX() + to.getX()) / 2, y);
			mouse(view, MouseEvent.MOUSE_DRAGGED, to.getX(), y);
			mouse(view, MouseEvent.MOUSE_RELEASED, to.getX(), y);
			assertEquals(20, view.getChartData().datatableStartIndex);
			assertEquals(41, view.getChartData().getNumRecordsPerChart());
			// A window wider than the 17 records of a page hides the table text.
			assertFalse(view.enableTimeValues);
			// The rebuild changed the hidden scroll bar's range; that must not start the scroll
			// timer, whose tick would reset the window to a page.
			assertFalse(view.timer1.isRunning());

			// Toggle 12 switches zoom off.
			view.processToggleButton(12);
			assertFalse(view.enableZoom);
			assertTrue(view.enableTimeValues);
			assertTrue(view.getHScrollBar().isVisible());
			assertEquals(20, view.getChartData().datatableStartIndex);
			assertEquals(17, view.getChartData().getNumRecordsPerChart());
		} });
	}

	static void mouse(SPCChartBase view, int id, double x, int y) {
		// The button mask and the BUTTON1 value together make the view treat these as left-button
		// presses and drags.
		view.dispatchEvent(new MouseEvent(view, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
				(int) x, y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void histogramEndsTheOffsetBeforeTheGraph() throws Exception {
		onEdt(new Job() { public void run() throws Exception {
			SPCChartBase view = new VariableControlAndSpecLimits();
			render(view);
			SPCChartObjects chart = view.getPrimaryChart();
			ChartRectangle2D box = chart.getFrequencyHistogramChart().getGraphBorder();
			assertEquals(chart.getHistogramStartPos(), box.getX(), 1e-9);
			// The histogram's right edge ends histogramOffset short of the graph start.
			assertEquals(view.getGraphStartPosX() - chart.getHistogramOffset(), box.getX() + box.getWidth(), 1e-9);
		} });
	}

	@Test
	public void zoomOffRestoresTheRescaleMode() throws Exception {
		onEdt(new Job() { public void run() throws Exception {
			SPCChartBase view = new ZoomFeatureOnly();
			render(view);
			view.timer1.stop();
			// Turning zoom off and rebuilding must leave the rescale mode at 1.
			view.processToggleButton(12);
			view.rebuildChartUsingCurrentData();
			assertEquals(1, view.getRescaleOnUpdatePosition());
			view.setRescaleOnUpdatePosition(2);
			// A zoom on and off cycle must restore the mode set just before it, not reset it to 1.
			view.processToggleButton(12);
			view.processToggleButton(12);
			assertEquals(2, view.getRescaleOnUpdatePosition());
		} });
	}
}
