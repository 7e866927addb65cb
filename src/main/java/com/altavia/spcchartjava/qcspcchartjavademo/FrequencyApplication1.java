package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartSupport;
import com.altavia.spcchartjava.FrequencyHistogramChart;

/**
 * Demo frequency histogram of 200 simulated measurements, counted into 10 equal cells.
 */
public class FrequencyApplication1 extends FrequencyHistogramChart {

	static final long serialVersionUID = 2957702313493586217L;
	int numsamples = 200;
	int numcells = 10;

	public FrequencyApplication1() {
		initializeChart();
	}

	public void initializeChart() {
		// Simulated measurements around 30; the cells span 20 to 40.
		double[] frequencylimits = new double[numcells + 1];
		double[] frequencyvalues = new double[numcells];
		for (int i = 0; i <= numcells; i++)
			frequencylimits[i] = 20.0 + i * 20.0 / numcells;
		for (int i = 0; i < numsamples; i++) {
			double sample = 30.0;
			// The sum of six uniform values approximates a normal distribution.
			for (int j = 0; j < 6; j++)
				sample += 2.5 * (ChartSupport.getRandomDouble() - 0.5);
			int cell = (int) ((sample - 20.0) * numcells / 20.0);
			if (cell >= 0 && cell < numcells)
				frequencyvalues[cell]++;
		}
		initFrequencyHistogram(frequencylimits, frequencyvalues);
		buildChart();
	}
}
