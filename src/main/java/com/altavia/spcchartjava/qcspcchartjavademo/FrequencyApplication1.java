package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartSupport;
import com.altavia.spcchartjava.FrequencyHistogramChart;

/**
 * Demo frequency histogram of 200 simulated measurements, counted by the chart into 8 equal cells.
 */
public class FrequencyApplication1 extends FrequencyHistogramChart {

	static final long serialVersionUID = 2957702313493586217L;
	int numsamples = 200;
	int numcells = 8;

	public FrequencyApplication1() {
		initializeChart();
	}

	public void initializeChart() {
		// Simulated measurements around 30, at most 7.5 away; the cells span 22 to 38.
		double[] frequencylimits = new double[numcells + 1];
		// The chart counts the raw measurements into the cells itself.
		double[] frequencyvalues = new double[numsamples];
		for (int i = 0; i <= numcells; i++)
			frequencylimits[i] = 22.0 + i * 16.0 / numcells;
		for (int i = 0; i < numsamples; i++) {
			double sample = 30.0;
			// The sum of six uniform values approximates a normal distribution.
			for (int j = 0; j < 6; j++)
				sample += 2.5 * (ChartSupport.getRandomDouble() - 0.5);
			frequencyvalues[i] = sample;
		}
		// The limits and the values go in before buildChart, which draws from them.
		initFrequencyHistogram(frequencylimits, frequencyvalues);
		buildChart();
	}
}
