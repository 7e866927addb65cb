/*
 * Builds a frequency histogram, a Pareto chart and a probability chart, draws each into a 500 by
 * 400 image and samples pixels through the chart's own coordinate systems. A point inside a bar or
 * on a symbol must have its fill colour, and a point just above a bar or away from the data must
 * not. A last test rebuilds a Pareto chart with new items and checks the sorted labels.
 */
package com.altavia.spcchartjava;

import static org.junit.Assert.*;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.PhysicalCoordinates;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Draws the frequency histogram, Pareto and probability charts, built as the demo applications
 * build them, and checks the pixels where their bars and points must be.
 */
public class SPCChartsRenderTest {

	static BufferedImage render(ChartView view) {
		// the preferred size is set too: charts in auto-resize mode scale their objects by it
		view.setPreferredSize(new java.awt.Dimension(500, 400));
		view.setSize(500, 400);
		ChartBufferedImage image = new ChartBufferedImage(view, BufferedImage.TYPE_INT_RGB);
		image.render();
		return image.getBufferedImage();
	}

	static Color pixel(BufferedImage img, PhysicalCoordinates c, double x, double y) {
		// Physical coordinates are turned into device pixels and rounded to the nearest whole
		// pixel before the colour is read.
		return new Color(img.getRGB((int) Math.round(c.physToUserX(x)), (int) Math.round(c.physToUserY(y))));
	}

	@Test
	public void histogramBarsRiseToTheCountOfEachCell() {
		// cells 0-2, 2-4, 4-6, 6-8, 8-10 hold 1, 3, 5, 2 and 1 values
		double[] limits = { 0, 2, 4, 6, 8, 10 };
		double[] values = { 1, 2.5, 3, 3.5, 4.2, 4.5, 5, 5.5, 5.9, 7, 7.5, 9 };
		FrequencyHistogramChart chart = new FrequencyHistogramChart();
		chart.initFrequencyHistogram(limits, values);
		chart.buildChart();
		BufferedImage img = render(chart);
		PhysicalCoordinates c = chart.getCoordinateSystem();
		Color bar = chart.getBarFillColor();
		// The 4-6 cell holds 4.2, 4.5, 5, 5.5 and 5.9, so its bar reaches 5 and height 4.5 at x 5
		// is inside it. Height 3.5 over the 2-4 cell and 1.5 over the 0-2 and 8-10 cells lie just
		// above bars of 3 and 1.
		assertEquals(bar, pixel(img, c, 5.0, 4.5));
		assertEquals(bar, pixel(img, c, 3.0, 2.5));
		assertEquals(bar, pixel(img, c, 1.0, 0.5));
		assertNotEquals(bar, pixel(img, c, 1.0, 1.5));
		assertNotEquals(bar, pixel(img, c, 3.0, 3.5));
		assertNotEquals(bar, pixel(img, c, 9.0, 1.5));
	}

	@Test
	public void paretoBarsDescendAndTheCumulativeLineRises() {
		ParetoChart chart = new ParetoChart();
		chart.initParetoChart(new double[] { 10, 40, 20, 30 }, new String[] { "A", "B", "C", "D" });
		chart.buildChart();
		BufferedImage img = render(chart);
		assertArrayEquals(new String[] { "B", "D", "C", "A" }, chart.getXAxisLab().getAxisLabelsStrings());
		PhysicalCoordinates c1 = chart.getCoordinateSystem1(), c2 = chart.getCoordinateSystem2();
		Color bar = chart.getBarAttrib().getFillColor();
		// bars B, D, C, A of 40, 30, 20 and 10 at 0.5, 1.5, 2.5, 3.5
		assertEquals(bar, pixel(img, c1, 0.5, 35));
		assertEquals(bar, pixel(img, c1, 1.5, 10));
		assertEquals(bar, pixel(img, c1, 3.5, 5));
		assertNotEquals(bar, pixel(img, c1, 3.5, 15));
		assertNotEquals(bar, pixel(img, c1, 2.5, 25));
		// the cumulative fractions 0.4, 0.7, 0.9, 1.0 on the second scale
		Color symbol = chart.getSymbolAttrib().getFillColor();
		double[] cumulative = { 0.4, 0.7, 0.9, 1.0 };
		for (int i = 0; i < 4; i++)
			assertEquals(symbol, pixel(img, c2, 0.5 + i, cumulative[i]));
		// Height 0.8 over the last item is below its symbol at 1.0.
		assertNotEquals(symbol, pixel(img, c2, 3.5, 0.8));
	}

	@Test
	public void probabilityPointsLieOnTheirPercentiles() {
		double[] x = { 12, 15, 17, 19, 22 };
		double[] percent = { 10, 30, 50, 70, 90 };
		ProbabilityChart chart = new ProbabilityChart();
		chart.initProbabilityChart(x, percent);
		chart.buildChart();
		BufferedImage img = render(chart);
		PhysicalCoordinates c = chart.getCoordinateSystem();
		Color point = chart.getPlotAttrib().getFillColor();
		for (int i = 0; i < x.length; i++)
			assertEquals(point, pixel(img, c, x[i], percent[i] / 100));
		// The opposite corners of the data range hold no point.
		assertNotEquals(point, pixel(img, c, 12, 0.9));
		assertNotEquals(point, pixel(img, c, 22, 0.1));
	}

	@Test
	public void paretoRebuildShowsNewItems() {
		ParetoChart chart = new ParetoChart();
		chart.initParetoChart(new double[] { 10, 40 }, new String[] { "A", "B" });
		chart.buildChart();
		// The second init replaces the two items, then D of 50 is appended and sorts ahead of B of
		// 40.
		chart.initParetoChart(new double[] { 10, 40, 20 }, new String[] { "A", "B", "C" });
		chart.addCategoryItem(50, "D");
		chart.buildChart();
		assertArrayEquals(new String[] { "D", "B", "C", "A" }, chart.getXAxisLab().getAxisLabelsStrings());
	}
}
