package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartSupport;
import com.altavia.spcchartjava.ProbabilityChart;

import java.util.Arrays;

/**
 * Demo normal probability plot of 50 simulated measurements: each sorted value is plotted at its
 * cumulative percent.
 */
public class ProbabilityApplication1 extends ProbabilityChart {

	static final long serialVersionUID = 4106233960731527785L;
	int numsamples = 50;

	public ProbabilityApplication1() {
		initializeChart();
	}

	public void initializeChart() {
		double[] xvalues = new double[numsamples];
		double[] yvalues = new double[numsamples];
		for (int i = 0; i < numsamples; i++) {
			xvalues[i] = 30.0;
			// The sum of six uniform values approximates a normal distribution.
			for (int j = 0; j < 6; j++)
				xvalues[i] += 2.5 * (ChartSupport.getRandomDouble() - 0.5);
		}
		// Sorting must come first, because a value's rank i is what sets its percent.
		Arrays.sort(xvalues);
		for (int i = 0; i < numsamples; i++)
			yvalues[i] = 100.0 * (i + 0.5) / numsamples;
		initProbabilityChart(xvalues, yvalues);
		buildChart();
	}
}
