/*
 * Fills a Pareto chart with one random whole-number count per category name, then builds it;
 * counts and names go in as parallel arrays whose lengths match because the counts array is sized
 * from the names.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartSupport;
import com.altavia.spcchartjava.ParetoChart;

/**
 * Demo Pareto diagram of simulated defect counts in seven categories.
 */
public class ParetoApplication1 extends ParetoChart {

	static final long serialVersionUID = -6703451864279025118L;
	String[] defectcategories = { "Scratch", "Burr", "Dent", "Seam", "Paint", "Crack", "Other" };

	public ParetoApplication1() {
		initializeChart();
	}

	public void initializeChart() {
		double[] defectcounts = new double[defectcategories.length];
		for (int i = 0; i < defectcounts.length; i++)
			defectcounts[i] = (int) (5 + 60 * ChartSupport.getRandomDouble());
		initParetoChart(defectcounts, defectcategories);
		buildChart();
	}
}
