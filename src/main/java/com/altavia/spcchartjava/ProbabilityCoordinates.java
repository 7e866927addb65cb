package com.altavia.spcchartjava;

import com.altavia.chart2djava.AutoScale;
import com.altavia.chart2djava.Axis;
import com.altavia.chart2djava.CartesianCoordinates;
import com.altavia.chart2djava.ChartDataset;
import com.altavia.chart2djava.ChartScale;
import com.altavia.chart2djava.LinearAutoScale;
import com.altavia.chart2djava.LinearScale;

/**
 * The coordinate system of a normal probability chart: a linear x scale, and a y scale of
 * cumulative probability (0 to 1) mapped through the inverse of the standard normal
 * distribution, so that normally distributed data falls on a straight line. On the y scale the
 * working value of a probability is its distance from the mean in standard deviations: 0.5 maps
 * to 0 and 0.8413 to 1. The y scale runs from 0.1% to 99.9%; autoScale fits only the x scale.
 */
public class ProbabilityCoordinates extends CartesianCoordinates
{
	/** Lowest probability of the y scale. */
	static final double DEFAULT_PROBABILITY_START = 0.001;
	/** Highest probability of the y scale. */
	static final double DEFAULT_PROBABILITY_STOP = 0.999;

	/**
	 * The normal probability scale: physical values are cumulative probabilities, working values
	 * the matching standard normal deviates.
	 */
	static class NormProbabilityScale extends ChartScale
	{
		NormProbabilityScale()
		{
			chartObjType = NORM_PROBABILITY_SCALE_OBJ;
		}

		public Object clone()
		{
			NormProbabilityScale result = new NormProbabilityScale();
			result.copy(this);
			return result;
		}

		/** Returns the standard normal deviate of the probability x. */
		public double physToWorkingScale(double x)
		{
			return SPCArrayStatistics.inverseNormP(x);
		}

		/** Returns the cumulative probability of the standard normal deviate x. */
		public double workingToPhysScale(double x)
		{
			return SPCArrayStatistics.normP(x);
		}

		public double coordinateAdd(double x1, double x2)
		{
			// Adds the two probabilities directly, not their deviates; 0.5 plus 0.1 gives 0.6.
			return x1 + x2;
		}

		public AutoScale getCompatibleAutoScale()
		{
			// Only the x scale is rounded by autoScale here; the probability range is kept.
			return new LinearAutoScale();
		}

		public Axis getCompatibleAxis()
		{
			// This axis has no scale until initProbabilityAxis is called on it.
			return new ProbabilityAxis();
		}
	}

	private void initDefaults()
	{
		chartObjType = PROBABILITY_COORDINATES;
	}

	/**
	 * Creates the coordinate system with an x scale from 0 to 1 and the y probability scale from
	 * 0.1% to 99.9%.
	 */
	public ProbabilityCoordinates()
	{
		initDefaults();
		// The scales are set before their range, so setPhysScale applies to these scale objects.
		setPhysScales(new LinearScale(), new NormProbabilityScale());
		// The argument order is x start, y start, x stop, y stop.
		setPhysScale(0.0, DEFAULT_PROBABILITY_START, 1.0, DEFAULT_PROBABILITY_STOP);
	}

	public Object clone()
	{
		ProbabilityCoordinates result = new ProbabilityCoordinates();
		result.copy(this);
		return result;
	}

	/**
	 * Rounds the current x scale range; the probability scale keeps its range.
	 * @param nroundmodeX round mode of the x range
	 * @param nroundmodeY not used
	 */
	public void autoScale(int nroundmodeX, int nroundmodeY)
	{
		AutoScale autoscalex = getXScale().getCompatibleAutoScale();
		// 0 selects the x direction. The probability scale is never passed to an auto scale here.
		autoscalex.setChartAutoScale(this, 0, nroundmodeX);
		autoscalex.calcChartAutoScaleTransform();
		// The y start and stop are passed back unchanged, so only the x range moves.
		setPhysScale(autoscalex.getFinalMin(), getScaleStartY(), autoscalex.getFinalMax(), getScaleStopY());
	}

	/**
	 * Sets the x scale range from the x values of a dataset; the probability scale keeps its
	 * range.
	 * @param dataset dataset to show
	 * @param nroundmodeX round mode of the x range
	 * @param nroundmodeY not used
	 */
	public void autoScale(ChartDataset dataset, int nroundmodeX, int nroundmodeY)
	{
		AutoScale autoscalex = getXScale().getCompatibleAutoScale();
		autoscalex.setChartAutoScale(dataset, 0, nroundmodeX);
		// The rounded range is taken from the x values of the dataset.
		autoscalex.calcChartAutoScaleDataset();
		setPhysScale(autoscalex.getFinalMin(), getScaleStartY(), autoscalex.getFinalMax(), getScaleStopY());
	}
}
