package com.altavia.spcchartjava.qcspcchartjavademo;

import static org.junit.Assert.*;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartView;
import com.altavia.spcchartjava.SPCChartBase;
import com.altavia.spcchartjava.SPCControlChartData;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Builds the demo panel once and walks every tab of every inner pane, the way the applet host
 * shows them. Everything runs on the event thread, where the dynamic views' timers also run.
 */
public class DemoTabsTest {

	static PrimaryDemoAppletPanel panel;

	interface Job { void run() throws Exception; }

	static void onEdt(final Job job) throws Exception {
		// Separate arrays let each kind of failure be rethrown with its own type, without a cast.
		final Exception[] failure = new Exception[1];
		final Error[] error = new Error[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try { job.run(); }
				catch (Exception e) { failure[0] = e; }
				catch (Error e) { error[0] = e; }
			}
		});
		if (failure[0] != null) throw failure[0];
		if (error[0] != null) throw error[0];
	}

	@BeforeClass
	public static void buildPanel() throws Exception {
		// The panel is built once on the event thread and shared by every test.
		onEdt(new Job() { public void run() { panel = new PrimaryDemoAppletPanel(); } });
	}

	@AfterClass
	public static void stopTimers() throws Exception {
		onEdt(new Job() { public void run() {
			// Stop the dynamic views' timers so they stop firing once the tests end.
			panel.dynamicxbarrchart.timer1.stop();
			panel.dynamicattributecontrolchart.timer1.stop();
		} });
	}

	/** Draws the view at 1000 x 700 and returns the number of distinct colours in the image. */
	static int renderColours(ChartView view) {
		view.setSize(1000, 700);
		ChartBufferedImage image = new ChartBufferedImage();
		image.setChartViewComponent(view);
		image.render();
		BufferedImage bi = image.getBufferedImage();
		Set<Integer> colours = new HashSet<Integer>();
		// Sampling every third pixel keeps the count cheap; more than 8 colours means a chart was
		// drawn over the background.
		for (int y = 0; y < bi.getHeight(); y += 3)
			for (int x = 0; x < bi.getWidth(); x += 3)
				colours.add(bi.getRGB(x, y));
		return colours.size();
	}

	@Test
	public void everyTabShowsItsChart() throws Exception {
		onEdt(new Job() { public void run() {
			JTabbedPane top = panel.jTopLevelTabbedPane;
			assertEquals(6, top.getTabCount());
			int views = 0;
			for (int i = 0; i < top.getTabCount(); i++) {
				// Select each tab before reading it, as the applet host does when showing it.
				top.setSelectedIndex(i);
				JTabbedPane inner = (JTabbedPane) top.getComponentAt(i);
				for (int j = 0; j < inner.getTabCount(); j++) {
					inner.setSelectedIndex(j);
					Component c = inner.getComponentAt(j);
					String name = top.getTitleAt(i) + " / " + inner.getTitleAt(j);
					assertTrue(name, c instanceof ChartView);
					if (c instanceof SPCChartBase) {
						SPCControlChartData data = ((SPCChartBase) c).getChartData();
						// The dynamic X-Bar R view starts empty after its limits are set; its
						// timer adds the samples (see dynamicViewsAddSamples).
						if (c != panel.dynamicxbarrchart)
							assertTrue(name + ": samples", data.getCurrentNumberRecords() > 0);
						double lcl = data.getControlLimitValue(SPCControlChartData.SPC_PRIMARY_LOWER_CONTROL_LIMIT);
						double ucl = data.getControlLimitValue(SPCControlChartData.SPC_PRIMARY_UPPER_CONTROL_LIMIT);
						assertTrue(name + ": control limits " + lcl + " < " + ucl, lcl < ucl);
					}
					assertTrue(name + ": drawn", renderColours((ChartView) c) > 8);
					views++;
				}
			}
			// 6 top-level panes hold 36 chart views in all.
			assertEquals(36, views);
			// The histogram counts the 200 simulated measurements into its cells.
			assertEquals(200.0, panel.frequencyapplication1.getHistogramDataset().getGroupSumY(0), 0.0);
		} });
	}

	@Test
	public void dynamicViewsAddSamples() throws Exception {
		onEdt(new Job() { public void run() {
			DynamicXBarRChart xbar = panel.dynamicxbarrchart;
			DynamicAttributeControlChart attr = panel.dynamicattributecontrolchart;
			assertTrue(xbar.timer1.isRunning());
			assertTrue(attr.timer1.isRunning());
			int nxbar = xbar.getChartData().getCurrentNumberRecords();
			int nattr = attr.getChartData().getCurrentNumberRecords();
			// One tick, as the timer gives it every second.
			xbar.timer1.getActionListeners()[0].actionPerformed(null);
			attr.timer1.getActionListeners()[0].actionPerformed(null);
			// Each tick must add exactly one record.
			assertEquals(nxbar + 1, xbar.getChartData().getCurrentNumberRecords());
			assertEquals(nattr + 1, attr.getChartData().getCurrentNumberRecords());
			assertTrue(renderColours(xbar) > 8);
		} });
	}
}
