/*
 * Draws a static text page on a chart view: one bold title plus one plain text object per entry of
 * lines, each added to the view as it is made. Every text object shares one default coordinate
 * transform and is placed by NORM_GRAPH_POS, so the layout comes from the fixed fractions below
 * rather than from any data scale.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.CartesianCoordinates;
import com.altavia.chart2djava.ChartConstants;
import com.altavia.chart2djava.ChartText;
import com.altavia.chart2djava.ChartView;

import java.awt.Font;

/**
 * The first tab: names the demo and what its tabs hold.
 */
public class OpeningScreen extends ChartView {

	static final long serialVersionUID = -1290354815327760451L;

	String[] lines = {
		"Variable Control Charts: X-Bar R, X-Bar Sigma, Individual Range, Median Range, dynamic,",
		"    multiple and variable control limits, WECO rules, batch time stamps",
		"Attribute Control Charts: p, np, c and u charts, dynamic, multiple control limits",
		"Variable Sample Size: X-Bar Sigma, p and u charts with a subgroup size per sample",
		"EWMA, MA, CUSum: exponentially weighted and moving average charts, tabular CUSum",
		"Frequency, Pareto, Probability: frequency histogram, Pareto diagram, normal probability plot" };

	public OpeningScreen() {
		initializeChart();
	}

	public void initializeChart() {
		// One transform instance is shared by the title and every line.
		CartesianCoordinates pTransform1 = new CartesianCoordinates();
		ChartText title = new ChartText(pTransform1, new Font("SansSerif", Font.BOLD, 24),
				"Northwind Charting: SPC Control Chart Demo", 0.5, 0.15,
				ChartConstants.NORM_GRAPH_POS, ChartConstants.JUSTIFY_CENTER, ChartConstants.JUSTIFY_CENTER, 0);
		addChartObject(title);
		for (int i = 0; i < lines.length; i++) {
			// Lines use JUSTIFY_MIN along x at 0.1 and JUSTIFY_CENTER at y = 0.3 + 0.07 * i; for
			// example the third line (i = 2) is centred at 0.44.
			ChartText line = new ChartText(pTransform1, new Font("SansSerif", Font.PLAIN, 14),
					lines[i], 0.1, 0.3 + 0.07 * i,
					ChartConstants.NORM_GRAPH_POS, ChartConstants.JUSTIFY_MIN, ChartConstants.JUSTIFY_CENTER, 0);
			addChartObject(line);
		}
	}
}
