package com.altavia.spcchartjava;

/**
 * The sigma axis of a normal probability scale (ProbabilityCoordinates): the same scale as
 * ProbabilityAxis, marked in standard deviations from the mean. A tick at k sigma sits at the
 * cumulative probability of k (k = -3 ... 3, 0 at 50%, 1 at 84.13%), and carries k as its
 * value, so NumericAxisLabels in the sigma format label it "k" followed by the sigma sign. By
 * default the axis is drawn on the opposite side of the plot area.
 */
public class ProbabilitySigmaAxis extends ProbabilityAxis
{
	/** Largest number of standard deviations marked on either side of the mean. */
	static final int MAX_SIGMA = 3;

	/**
	 * Both constructors call this first, and clone relies on the no-argument constructor, so every
	 * instance gets this object type.
	 */
	private void initDefaults()
	{
		chartObjType = PROBABILITY_SIGMA_AXIS;
	}

	/**
	 * Creates an axis that still needs initProbabilityAxis.
	 */
	public ProbabilitySigmaAxis()
	{
		initDefaults();
	}

	/**
	 * Creates a sigma axis on the opposite side. A null transform gives an axis that still needs
	 * initProbabilityAxis.
	 *
	 * @param transform coordinate system of the axis
	 * @param axtype X_AXIS or Y_AXIS
	 */
	public ProbabilitySigmaAxis(ProbabilityCoordinates transform, int axtype)
	{
		initDefaults();
		axisType = axtype;
		// Set even when transform is null; initProbabilityAxis is then called later, not here.
		oppositeSide = true;
		if (transform != null)
			initProbabilityAxis(transform, axtype, true);
	}

	@Override
	public Object clone()
	{
		// Built through the no-argument constructor, so the object type comes from initDefaults
		// and the rest from copy.
		ProbabilitySigmaAxis result = new ProbabilitySigmaAxis();
		result.copy(this);
		return result;
	}

	/**
	 * Sigma labels are whole numbers.
	 */
	@Override
	public int calcAxisLabelsDecimalPos()
	{
		return 0;
	}

	/**
	 * Builds the tick list: one major tick at the cumulative probability of each whole number of
	 * standard deviations within the axis range.
	 */
	@Override
	public void defineLinearAxisTicks()
	{
		// Cleared first so a repeated call does not stack duplicate ticks; addProbabilityTick is
		// then called seven times, for k = -3 ... 3.
		resetAxisTicks();
		for (int k = -MAX_SIGMA; k <= MAX_SIGMA; k++)
			addProbabilityTick(SPCArrayStatistics.normP(k), k);
	}
}
