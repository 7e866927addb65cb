package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartPoint2D;
import com.altavia.chart2djava.LinearAxis;

/**
 * The percent axis of a normal probability scale (ProbabilityCoordinates). Its ticks sit at the
 * usual cumulative percentages of probability paper (0.1, 0.5, 1, 2, 5, 10, 20, ... 98, 99,
 * 99.5, 99.9%), stored as probabilities; label them with NumericAxisLabels in a percent format.
 * The axis is drawn at the start of the other direction's scale, or, for the opposite side, at
 * its end, with the ticks pointing out of the plot area.
 */
public class ProbabilityAxis extends LinearAxis
{
	/** Probabilities of the ticks, in increasing order. */
	static final double[] PROBABILITY_TICKS = {0.001, 0.005, 0.01, 0.02, 0.05, 0.1, 0.2, 0.3, 0.4, 0.5,
		0.6, 0.7, 0.8, 0.9, 0.95, 0.98, 0.99, 0.995, 0.999};

	/** True if the axis is drawn at the end of the other direction's scale (right or top). */
	boolean oppositeSide = false;

	private void initDefaults()
	{
		chartObjType = PROBABILITY_AXIS;
	}

	/**
	 * Creates an axis that still needs initProbabilityAxis; the coordinate system's
	 * getCompatibleAxis uses it.
	 */
	public ProbabilityAxis()
	{
		initDefaults();
	}

	/**
	 * Creates a probability axis on the near side. A null transform gives an axis that still
	 * needs initProbabilityAxis.
	 *
	 * @param transform coordinate system of the axis
	 * @param axtype X_AXIS or Y_AXIS
	 */
	public ProbabilityAxis(ProbabilityCoordinates transform, int axtype)
	{
		initDefaults();
		axisType = axtype;
		// With a null transform, the axis type is set but there is no scale and no ticks until
		// initProbabilityAxis.
		if (transform != null)
			initProbabilityAxis(transform, axtype, false);
	}

	/**
	 * Creates a probability axis.
	 *
	 * @param transform coordinate system of the axis
	 * @param axtype X_AXIS or Y_AXIS
	 * @param opposite true to draw the axis at the end of the other direction's scale
	 */
	public ProbabilityAxis(ProbabilityCoordinates transform, int axtype, boolean opposite)
	{
		initDefaults();
		initProbabilityAxis(transform, axtype, opposite);
	}

	public void copy(ProbabilityAxis source)
	{
		if (source != null)
		{
			super.copy(source);
			oppositeSide = source.oppositeSide;
		}
	}

	@Override
	public Object clone()
	{
		ProbabilityAxis result = new ProbabilityAxis();
		result.copy(this);
		return result;
	}

	/**
	 * Sets the coordinate system, direction and side of the axis, and scales it from the
	 * coordinate system.
	 *
	 * @param transform coordinate system of the axis
	 * @param axtype X_AXIS or Y_AXIS
	 * @param opposite true to draw the axis at the end of the other direction's scale
	 */
	public void initProbabilityAxis(ProbabilityCoordinates transform, int axtype, boolean opposite)
	{
		setChartObjScale(transform);
		axisType = axtype;
		oppositeSide = opposite;
		calcAutoAxis();
	}

	/**
	 * Takes the range from the coordinate system, puts the axis on its side with the ticks
	 * pointing outward, and recalculates the ticks and labels.
	 */
	@Override
	public void calcAutoAxis()
	{
		if (chartObjScale == null)
			return;
		// initAxis runs first, and the intercept and tick direction set next override what it
		// leaves.
		initAxis(chartObjScale, axisType);
		int otheraxis = (axisType == X_AXIS) ? Y_AXIS : X_AXIS;
		// For an x axis on a y scale of 0.001 to 0.999, the near side crosses at 0.001 and the
		// opposite side at 0.999.
		setAxisIntercept(oppositeSide ? chartObjScale.getStop(otheraxis) : chartObjScale.getStart(otheraxis));
		setAxisTickDir(oppositeSide ? 2 : 0);
		defineLinearAxisTicks();
		if (axisLabels != null)
			axisLabels.calcAutoAxisLabels();
	}

	/**
	 * Percent labels of the ticks need one decimal (0.1%, 99.5%).
	 */
	@Override
	public int calcAxisLabelsDecimalPos()
	{
		return 1;
	}

	/**
	 * Adds a major tick at the probability p if it lies on the axis, with tickvalue as the value
	 * the labels show.
	 */
	void addProbabilityTick(double p, double tickvalue)
	{
		// Ticks outside the axis range are skipped. For example, a range of 0.01 to 0.99 drops
		// 0.001, 0.005, 0.995 and 0.999.
		if (p < axisMin || p > axisMax)
			return;
		ChartPoint2D pstart = new ChartPoint2D();
		ChartPoint2D pstop = new ChartPoint2D();
		// The stagger position cycles through the ticks actually placed, and numTickStagger must
		// not be zero.
		calcCartesianTickPoint(p, TICK_MAJOR, pstart, pstop, majorTickCntr % numTickStagger);
		addAxisTick(pstart, pstop, tickvalue, TICK_MAJOR);
		majorTickCntr++;
	}

	/**
	 * Builds the tick list: one major tick at each probability of PROBABILITY_TICKS within the
	 * axis range.
	 */
	@Override
	public void defineLinearAxisTicks()
	{
		// Clears the old ticks, so a repeated calcAutoAxis does not add a second set.
		resetAxisTicks();
		for (int i = 0; i < PROBABILITY_TICKS.length; i++)
			addProbabilityTick(PROBABILITY_TICKS[i], PROBABILITY_TICKS[i]);
	}
}
