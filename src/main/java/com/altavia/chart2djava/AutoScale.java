package com.altavia.chart2djava;

/**
 * The abstract base class of the auto-scale classes (LinearAutoScale, LogAutoScale,
 * TimeAutoScale, EventAutoScale and ElapsedTimeAutoScale). From a dataset, an array of
 * datasets, a coordinate system or a plain min and max, it finds the data range, and the
 * subclass rounds it (calcRoundAxisValues) into the final min and max, the tick interval, the
 * number of minor ticks per major tick and the origin of the axis labels.
 * The helper methods here hold the general (linear) rules.
 *
 * @see LinearAutoScale
 * @see LogAutoScale
 * @see TimeAutoScale
 */
public abstract class AutoScale extends ChartObj {

	/** The coordinate system the scale is taken from, or that the scale belongs to. */
	protected PhysicalCoordinates theChartCoordinates = null;
	/** The dataset the range is taken from, when a single dataset is scaled. */
	protected ChartDataset theDataset = null;
	/** The datasets the range is taken from, when several datasets are scaled. */
	protected ChartDataset[] theDatasetsArray = null;
	/** The number of datasets in theDatasetsArray. */
	protected int numDatasets = 0;
	/** The axis scaled: X_AXIS or Y_AXIS. */
	protected int axisType = X_AXIS;
	/** The rounding mode: AUTOAXES_EXACT, AUTOAXES_NEAR or AUTOAXES_FAR. */
	protected int roundMode = AUTOAXES_FAR;
	/** The range before rounding. */
	protected double initialMin = 0.0;
	protected double initialMax = 10.0;
	/** The working range while rounding. */
	protected double minValue = 0.0;
	protected double maxValue = 10.0;
	/** The rounded range. */
	protected double finalMin = 0.0;
	protected double finalMax = 10.0;
	/** The value from which the axis labels start. */
	protected double labelsOrigin = 0.0;
	/** Added below the minimum and above the maximum before rounding. */
	protected double minRangeAdjust = 0.0;
	protected double maxRangeAdjust = 0.0;
	/** The number of minor tick intervals per major tick interval. */
	protected int axisMinorTicksPerMajor = 5;
	/** The number of decimals of the axis labels; -99 lets the labels choose. */
	protected int axisLabelsDecimalPos = 1;
	/** Every nth tick mark is a major tick. */
	protected int majorNthTick = 1;

	/**
	 * AutoScale constructor.
	 */
	public AutoScale() {
		chartObjType = AUTOSCALE;
	}

	/**
	 * Copies the settings and the results of the source object to this object.
	 *
	 * @param source AutoScale
	 */
	public void copy(final AutoScale source) {
		if (source != null) {
			super.copy(source);
			// The coordinate system and the datasets are shared by reference with the source, not
			// duplicated.
			theChartCoordinates = source.theChartCoordinates;
			theDataset = source.theDataset;
			theDatasetsArray = source.theDatasetsArray;
			numDatasets = source.numDatasets;
			axisType = source.axisType;
			roundMode = source.roundMode;
			initialMin = source.initialMin;
			initialMax = source.initialMax;
			minValue = source.minValue;
			maxValue = source.maxValue;
			finalMin = source.finalMin;
			finalMax = source.finalMax;
			labelsOrigin = source.labelsOrigin;
			minRangeAdjust = source.minRangeAdjust;
			maxRangeAdjust = source.maxRangeAdjust;
			axisMinorTicksPerMajor = source.axisMinorTicksPerMajor;
			axisLabelsDecimalPos = source.axisLabelsDecimalPos;
			majorNthTick = source.majorNthTick;
		}
	}

	/**
	 * Sets the dataset whose range is scaled.
	 *
	 * @param dataset ChartDataset
	 * @param naxis the axis scaled, X_AXIS or Y_AXIS
	 * @param nmode the rounding mode
	 */
	public void setChartAutoScale(final ChartDataset dataset, final int naxis, final int nmode) {
		theDataset = dataset;
		theDatasetsArray = null;
		// A single dataset counts as one, so numDatasets stays consistent with the array form.
		numDatasets = 1;
		axisType = naxis;
		roundMode = nmode;
	}

	/**
	 * Sets the datasets whose combined range is scaled.
	 *
	 * @param datasets ChartDataset[]
	 * @param naxis the axis scaled, X_AXIS or Y_AXIS
	 * @param nmode the rounding mode
	 */
	public void setChartAutoScale(final ChartDataset[] datasets, final int naxis, final int nmode) {
		theDatasetsArray = datasets;
		theDataset = null;
		// A null array throws NullPointerException here.
		numDatasets = datasets.length;
		axisType = naxis;
		roundMode = nmode;
	}

	/**
	 * Sets the coordinate system whose current range is scaled.
	 *
	 * @param transform PhysicalCoordinates
	 * @param naxis the axis scaled, X_AXIS or Y_AXIS
	 * @param nmode the rounding mode
	 */
	public void setChartAutoScale(final PhysicalCoordinates transform, final int naxis, final int nmode) {
		// numDatasets is left as it was; only the dataset references are cleared.
		theChartCoordinates = transform;
		theDataset = null;
		theDatasetsArray = null;
		axisType = naxis;
		roundMode = nmode;
	}

	/**
	 * Sets the range to scale.
	 *
	 * @param rmin double
	 * @param rmax double
	 * @param naxis the axis scaled, X_AXIS or Y_AXIS
	 * @param nmode the rounding mode
	 */
	public void setChartAutoScale(final double rmin, final double rmax, final int naxis, final int nmode) {
		// The ends are stored in the order given and are not swapped.
		initialMin = rmin;
		initialMax = rmax;
		axisType = naxis;
		roundMode = nmode;
	}

	/**
	 * Takes the range of the dataset along axisType into initialMin and initialMax. A stacked
	 * dataset scaled along y uses the range of its column sums.
	 */
	public void calcDatasetRange() {
		if (theDataset == null) {
			// On a missing dataset, the error is recorded and initialMin and initialMax keep their
			// old values.
			errorCheck(ERROR_AUTOSCALE_DATASET);
			return;
		}
		double rmin = theDataset.getDatasetMin(axisType);
		double rmax = theDataset.getDatasetMax(axisType);

		// For a stacked dataset on y, the column sum range replaces the plain range rather than
		// widening it.
		if ((theDataset.getStackMode() == AUTOAXES_STACKED) && (axisType == Y_AXIS)) {
			rmin = theDataset.getGroupDatasetSumMin(axisType);
			rmax = theDataset.getGroupDatasetSumMax(axisType);
		}
		initialMin = rmin;
		initialMax = rmax;
	}

	/**
	 * Takes the combined range of the datasets along axisType into initialMin and initialMax.
	 */
	public void calcDatasetsRange() {
		if (theDatasetsArray == null || numDatasets < 1) {
			errorCheck(ERROR_AUTOSCALE_DATASETSARRAY);
			return;
		}
		// Only the first numDatasets entries of the array are read.
		initialMin = ChartSupport.getDatasetsMin(theDatasetsArray, numDatasets, axisType);
		initialMax = ChartSupport.getDatasetsMax(theDatasetsArray, numDatasets, axisType);

		for (int i = 0; i < numDatasets; i++) {
			final ChartDataset dataset = theDatasetsArray[i];
			// Stacked sums can only widen the combined range; each entry must be non-null.
			if ((dataset.getStackMode() == AUTOAXES_STACKED) && (axisType == Y_AXIS)) {
				initialMin = Math.min(initialMin, dataset.getGroupDatasetSumMin(axisType));
				initialMax = Math.max(initialMax, dataset.getGroupDatasetSumMax(axisType));
			}
		}
	}

	/**
	 * Scales the range of the dataset set by setChartAutoScale.
	 */
	public void calcChartAutoScaleDataset() {
		if (theDataset != null) {
			calcDatasetRange();
			calcRoundAxisValues(initialMin, initialMax, roundMode);
		}
	}

	/**
	 * Scales the combined range of the datasets set by setChartAutoScale.
	 */
	public void calcChartAutoScaleDatasets() {
		if (theDatasetsArray != null) {
			calcDatasetsRange();
			calcRoundAxisValues(initialMin, initialMax, roundMode);
		}
	}

	/**
	 * Scales the current range of the coordinate system along axisType.
	 */
	public void calcChartAutoScaleTransform() {
		if (theChartCoordinates != null) {
			initialMin = theChartCoordinates.getStart(axisType);
			initialMax = theChartCoordinates.getStop(axisType);
			calcRoundAxisValues(initialMin, initialMax, roundMode);
		}
	}

	/**
	 * Scales the range held in initialMin and initialMax.
	 */
	public void calcChartAutoScaleInitialValues() {
		// This uses the range from setChartAutoScale(double, ...) or whatever the last range
		// calculation left.
		calcRoundAxisValues(initialMin, initialMax, roundMode);
	}

	/**
	 * Rounds the range raxmin to raxmax, setting finalMin, finalMax, labelsOrigin and the tick
	 * values. Each subclass rounds in its own way.
	 *
	 * @param raxmin double
	 * @param raxmax double
	 * @param nroundmode int
	 */
	public abstract void calcRoundAxisValues(double raxmin, double raxmax, int nroundmode);

	/**
	 * Widens a range of zero width so that it can be scaled: 0 to 0 becomes 0 to 1, and any other
	 * single value v becomes v - |v|/10 to v + |v|/10. Sets minValue and maxValue.
	 *
	 * @param rmin double
	 * @param rmax double
	 */
	protected void adjustForZeroEndpoints(final double rmin, final double rmax) {
		// The test is exact equality, so a tiny but nonzero range is left alone. minValue and
		// maxValue are set only in this case; otherwise the caller must set them. For example, 5
		// to 5 becomes 4.5 to 5.5, and -5 to -5 becomes -5.5 to -4.5.
		if (rmin == rmax) {
			if (rmin == 0.0) {
				minValue = 0.0;
				maxValue = 1.0;
			} else {
				minValue = rmin - Math.abs(rmin) / 10.0;
				maxValue = rmax + Math.abs(rmax) / 10.0;
			}
		}
	}

	/**
	 * Moves the decimal point of r n places to the right, multiplying r by 10^n.
	 *
	 * @param r double
	 * @param n int
	 * @return double
	 */
	protected double ShiftDecimalLeft(final double r, final int n) {
		// For example, ShiftDecimalLeft(1.5, 2) returns 150.0.
		return (r * Math.pow(10.0, n));
	}

	/**
	 * Moves the decimal point of r n places to the left, dividing r by 10^n.
	 *
	 * @param r double
	 * @param n int
	 * @return double
	 */
	protected double ShiftDecimalRight(final double r, final int n) {
		return (r / Math.pow(10.0, n));
	}

	/**
	 * Returns the ndigits lowest integer digits of r and its fraction, keeping the sign of r: for
	 * example 1234.5 gives 34.5 for 2 digits. MaskDigits(r, n) + calcOffset(r, n) equals r.
	 *
	 * @param r double
	 * @param ndigits int
	 * @return double
	 */
	protected double MaskDigits(final double r, final int ndigits) {
		return (r - calcOffset(r, ndigits));
	}

	/**
	 * Returns the part of r above its ndigits lowest integer digits: for example 1234.5 gives
	 * 1200 for 2 digits.
	 *
	 * @param r double
	 * @param ndigits int
	 * @return double
	 */
	protected double calcOffset(final double r, final int ndigits) {
		final double base = Math.pow(10.0, ndigits);
		final double whole = r / base;

		// The quotient is truncated toward zero, so the offset keeps the sign of r and is never
		// larger in size: -1234.5 with 2 digits gives -1200, and its mask is -34.5.
		return ((whole < 0.0 ? Math.ceil(whole) : Math.floor(whole)) * base);
	}

	/**
	 * Returns the minor tick interval for a range: with u the power of ten for which range/u lies
	 * between 10 and 100, it is 1u below 50u and 2u above.
	 *
	 * @param rrange double
	 * @return double
	 */
	public double calcTickInterval(double rrange) {
		rrange = Math.abs(rrange);
		// A range that is zero, NaN or infinite gets an interval of 1.0; the negated test also
		// catches NaN.
		if (!(rrange > 0.0) || Double.isInfinite(rrange)) {
			return (1.0);
		}
		// For example, a range of 37 gives unit 1 and interval 1; 75 gives unit 1 and interval 2;
		// 370 gives unit 10 and interval 10. range/unit always lies in [10, 100).
		final double unit = Math.pow(10.0, Math.floor(Math.log10(rrange)) - 1.0);
		final double scaled = rrange / unit;

		return ((scaled < 50.0 ? 1.0 : 2.0) * unit);
	}

	/**
	 * Returns the number of minor tick intervals per major tick interval for a range (see
	 * calcTickInterval): 2 below 20u, else 5, so a major tick falls every 2u, 5u or 10u.
	 *
	 * @param rrange double
	 * @return int
	 */
	public int calcNthTickMajor(double rrange) {
		rrange = Math.abs(rrange);
		if (!(rrange > 0.0) || Double.isInfinite(rrange)) {
			return (1);
		}
		final double unit = Math.pow(10.0, Math.floor(Math.log10(rrange)) - 1.0);

		// For example, a range of 15 gives 2 and a range of 37 gives 5. For 75 the interval is 2,
		// so a major tick falls every 10.
		return ((rrange / unit < 20.0) ? 2 : 5);
	}

	/**
	 * Rounds a minimum down: AUTOAXES_NEAR to a multiple of the tick interval, AUTOAXES_FAR to a
	 * multiple of the major tick interval; AUTOAXES_EXACT leaves it as it is.
	 *
	 * @param rmin double
	 * @param rtickinterval double
	 * @param nthtick int
	 * @param nroundmode int
	 * @return double
	 */
	protected double calcFinalMin(final double rmin, final double rtickinterval, final int nthtick,
			final int nroundmode) {
		final double step = roundStep(rtickinterval, nthtick, nroundmode);

		// AUTOAXES_EXACT, an unknown mode or a zero interval gives step 0, and the end comes back
		// unchanged.
		if (step <= 0.0) {
			return (rmin);
		}
		// The 1e-9, in units of step, absorbs division error. 0.3 / 0.1 is 2.9999999999999996,
		// which would otherwise floor to 2 and drop the minimum a whole step.
		return (Math.floor(rmin / step + 1.0e-9) * step);
	}

	/**
	 * Rounds a maximum up, with the same modes as calcFinalMin.
	 *
	 * @param rmax double
	 * @param rtickinterval double
	 * @param nthtick int
	 * @param nroundmode int
	 * @return double
	 */
	protected double calcFinalMax(final double rmax, final double rtickinterval, final int nthtick,
			final int nroundmode) {
		final double step = roundStep(rtickinterval, nthtick, nroundmode);

		if (step <= 0.0) {
			return (rmax);
		}
		// The same slack is used here in the other direction: 1.1 / 0.1 is 11.000000000000002,
		// which would otherwise ceil to 12.
		return (Math.ceil(rmax / step - 1.0e-9) * step);
	}

	/**
	 * The step an end is rounded to in a round mode, 0 for none.
	 */
	private double roundStep(final double rtickinterval, final int nthtick, final int nroundmode) {
		double result = 0.0;

		if (nroundmode == AUTOAXES_NEAR) {
			result = Math.abs(rtickinterval);
		} else if (nroundmode == AUTOAXES_FAR) {
			// Math.max keeps a zero or negative nthtick from zeroing the step, and abs keeps the
			// step positive for a negative interval.
			result = Math.abs(rtickinterval * Math.max(1, nthtick));
		}
		return (result);
	}

	/**
	 * Returns the rounded minimum.
	 *
	 * @return double
	 */
	public double getFinalMin() {
		return (finalMin);
	}

	/**
	 * Returns the rounded maximum.
	 *
	 * @return double
	 */
	public double getFinalMax() {
		return (finalMax);
	}

	/**
	 * Returns the value from which the axis labels start.
	 *
	 * @return double
	 */
	public double getLabelsOrigin() {
		return (labelsOrigin);
	}

	/**
	 * Returns the number of minor tick intervals per major tick interval.
	 *
	 * @return int
	 */
	public int getAxisMinorTicksPerMajor() {
		return (axisMinorTicksPerMajor);
	}
}
