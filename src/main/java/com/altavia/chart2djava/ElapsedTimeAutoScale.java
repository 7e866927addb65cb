/*
 * Picks axis tick spacing for elapsed-time values, choosing fixed second, minute and hour steps
 * instead of plain decimal steps. calcRoundAxisValues rounds the range through LinearAutoScale,
 * applies the range adjustments, then calls calcTickInterval, which also stores
 * axisMinorTicksPerMajor, and finally calcLabelStart with both results. With timeBase 14 the
 * values are milliseconds, divided by 1000 for the rules and multiplied back afterwards. Each
 * constructor sets the defaults first, then passes its input to the base class's set and calculate
 * methods.
 */
package com.altavia.chart2djava;

public class ElapsedTimeAutoScale extends AutoScale {
	/**
	 * Tick interval from the last calcRoundAxisValues call, in the data's units.
	 */
	double tickInterval;
	int timeBase;

	private void initDefaults() {
		tickInterval = 1000.;
		// time base 14: values are in milliseconds
		timeBase = 14;
		chartObjType = 205;

		if (timeBase == 14)
			tickInterval = 1000;
		else
			tickInterval = 1;
	}

	public ElapsedTimeAutoScale() {
		super();
		initDefaults();
	}

	public ElapsedTimeAutoScale(ChartDataset dataset, int naxis, int nmode) {
		super();
		initDefaults();
		setChartAutoScale(dataset, naxis, nmode);
		calcChartAutoScaleDataset();
	}

	public ElapsedTimeAutoScale(ChartDataset[] datasets, int naxis, int nmode) {
		super();
		initDefaults();
		setChartAutoScale(datasets, naxis, nmode);
		calcChartAutoScaleDatasets();
	}

	public ElapsedTimeAutoScale(PhysicalCoordinates transform) {
		super();
		initDefaults();
		theChartCoordinates = transform;
		calcChartAutoScaleTransform();
	}

	public ElapsedTimeAutoScale(PhysicalCoordinates transform, int naxis,
			int nmode) {
		super();
		initDefaults();
		setChartAutoScale(transform, naxis, nmode);
		calcChartAutoScaleTransform();
	}

	public ElapsedTimeAutoScale(double rmin, double rmax, int naxis, int nmode) {
		super();
		initDefaults();
		setChartAutoScale(rmin, rmax, naxis, nmode);
		calcChartAutoScaleInitialValues();
	}

	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(ElapsedTimeAutoScale source) {
		super.copy((AutoScale) source);
		tickInterval = source.tickInterval;
		timeBase = source.timeBase;
	};

	public Object clone() {
		ElapsedTimeAutoScale result;
		result = new ElapsedTimeAutoScale();
		result.copy(this);
		return result;
	};

	/**
	 * Labels start at 0 when the range spans zero; otherwise at the whole seconds of rmin raised
	 * to a multiple of rtickinterval times nthtick. E.g. rmin -20000 ms, interval 5000 and nthtick
	 * 3 give a 15 s step; floorMod(-20, 15) is 10, so -20 - 10 + 15 = -15, returned as -15000.
	 */
	private double calcLabelStart(double rmin, double rmax,
			double rtickinterval, int nthtick) {
		double result;
		int nmin;

		result = rmin;

		if (timeBase == 14) {
			rmin = rmin / 1000.;
			rmax = rmax / 1000.;
			rtickinterval = rtickinterval / 1000.;
		}

		if ((rmin <= 0.0 && rmax >= 0.0) || (rmax <= 0 && rmin >= 0.0)) {
			result = 0;
		} else {
			nmin = (int) rmin;

			// A step under one second truncates to 0, so the whole-second part of rmin is used
			// directly.
			if ((int) (rtickinterval * nthtick) == 0)
				result = nmin;
			else if (((int) Math.abs(rmin)) % (int) (rtickinterval * nthtick) == 0)
				result = nmin;
			else
				result = nmin
						- Math.floorMod(nmin, (int) (rtickinterval * nthtick))
						+ (rtickinterval * nthtick);
		}

		if (timeBase == 14) {
			result = result * 1000.;
		}

		return (result);
	};

	/**
	 * Ranges are bucketed in seconds, e.g. 7200000 ms is 7200 s, above 65 minutes and not above 5
	 * hours, so ticks are 300 s with 3 minor per major, returned as 300000. Ranges over three
	 * weeks go to the base scale measured in days, and ranges of 6 s or less go to it directly.
	 */
	public double calcTickInterval(double rrange) {
		double result = 1.0;

		rrange = Math.abs(rrange);

		if (timeBase == 14)
			rrange = rrange / 1000.;

		if (rrange > 21 * 24 * 60 * 60) { // more than 3 weeks use base
												// autoscale function with days
			rrange = rrange / (24 * 60 * 60);
			result = super.calcTickInterval(rrange);
			result = result * (24 * 60 * 60); // have tick interval in seconds
			axisMinorTicksPerMajor = super.calcNthTickMajor(rrange);
		} else if (rrange > 13 * 3600) { // 3 weeks - 13 hours
			result = 60 * 60;
			axisMinorTicksPerMajor = 8;
		} else if (rrange > 5 * 3600) { // 13-5 hours
			result = 15 * 60;
			axisMinorTicksPerMajor = 4;
		} else if (rrange > 65 * 60) { // 5 hours - 65 minutes
			result = 5 * 60;
			axisMinorTicksPerMajor = 3;
		} else if (rrange > 17 * 60) { // 65-17 minutes
			result = 30;
			axisMinorTicksPerMajor = 10;
		} else if (rrange > 6 * 60) { // 17-6 minutes
			result = 15;
			axisMinorTicksPerMajor = 4;
		} else if (rrange > 65) { // 6 minutes - 65 seconds
			result = 5;
			axisMinorTicksPerMajor = 3;
		} else if (rrange > 17) { // 65-17 seconds
			result = 1;
			axisMinorTicksPerMajor = 10;
		} else if (rrange > 6) { // 17-6 seconds
			result = 0.2;
			axisMinorTicksPerMajor = 5;
		} else {
			result = super.calcTickInterval(rrange);
			axisMinorTicksPerMajor = super.calcNthTickMajor(rrange);
		}

		if (timeBase == 14)
			result = result * 1000.;
		return (result);
	};

	/**
	 * Returns the value stored by the last calcTickInterval call, so that call must come first;
	 * rrange is not used.
	 */
	public int calcNthTickMajor(double rrange) {
		return (axisMinorTicksPerMajor);
	};

	/**
	 * The tick interval is taken from the range after maxRangeAdjust and minRangeAdjust are
	 * applied, so it matches the final axis ends.
	 */
	public void calcRoundAxisValues(double raxmin, double raxmax, int nroundmode) {
		LinearAutoScale las;

		double rWorkingRange;

		initialMin = raxmin;
		minValue = raxmin;
		initialMax = raxmax;
		maxValue = raxmax;

		las = new LinearAutoScale(raxmin, raxmax, axisType, nroundmode);

		minValue = las.getFinalMin();
		maxValue = las.getFinalMax();

		// Adjust top of axis
		maxValue = (maxValue + maxRangeAdjust);

		// Adjust bottom of axis
		minValue = minValue - minRangeAdjust;

		rWorkingRange = maxValue - minValue;
		tickInterval = calcTickInterval(rWorkingRange);

		// calcTickInterval also sets axisMinorTicksPerMajor
		labelsOrigin = calcLabelStart(minValue, maxValue, tickInterval,
				axisMinorTicksPerMajor);

		finalMin = minValue;
		finalMax = maxValue;
	}

	public double getTickInterval() {
		return (tickInterval);
	};

	/**
	 * Only 14 turns on the millisecond scaling; any other value is treated as seconds.
	 */
	public void setTimeBase(int value) {
		timeBase = value;
	}

	public int getTimeBase() {
		return timeBase;
	}
}
