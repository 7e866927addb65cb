package com.altavia.chart2djava;

/**
 * A base 10 logarithmic scale. The working value of a physical value is its base 10 logarithm,
 * so each decade takes the same space on the plot. Values of 0 or less have no logarithm and
 * are mapped as MIN_LOG_VALUE.
 * @see LinearScale
 * @see LogAutoScale
 */
public class LogScale extends ChartScale {

	private void initDefaults() {
		chartObjType = LOG_SCALE_OBJ;
		// The default 0 to 1 range of ChartScale has no logarithm at 0, so a log scale starts
		// with one decade.
		setScale(1.0, 10.0);
	}

	/**
	 * Creates a log scale with the default limits 1 and 10.
	 */
	public LogScale() {
		initDefaults();
	}

	/**
	 * Creates a log scale with the given limits, both greater than 0.
	 * @param rstart value at the start of the scale
	 * @param rstop value at the stop of the scale
	 */
	public LogScale(double rstart, double rstop) {
		initDefaults();
		setScale(rstart, rstop);
	}

	/**
	 * Returns ERROR_SCALERANGE if a limit is 0 or less, otherwise the base class result.
	 */
	public int errorCheck(int nerror) {
		// The limits are checked only when no earlier error is passed in, so the first error found
		// is kept. A limit of 0 or less has no base 10 logarithm.
		if (nerror == 0 && (scaleStart <= 0.0 || scaleStop <= 0.0))
			nerror = ERROR_SCALERANGE;
		return super.errorCheck(nerror);
	}

	/**
	 * Copies the limits of the source scale into this one.
	 * @param source scale to copy
	 */
	public void copy(LogScale source) {
		if (source != null)
			super.copy(source);
	}

	public Object clone() {
		LogScale result = new LogScale();
		result.copy(this);
		return result;
	}

	/**
	 * Returns the base 10 logarithm of a physical value; for example 1000 gives 3.
	 */
	public double physToWorkingScale(double x) {
		// Values of 0 or less are raised to MIN_LOG_VALUE first, so log10 never returns -Infinity
		// or NaN. For example 0 and -5 map to the same working value.
		return Math.log10(Math.max(x, MIN_LOG_VALUE));
	}

	/**
	 * Returns the physical value of a working value, 10 raised to it.
	 */
	public double workingToPhysScale(double x) {
		// This is the inverse of physToWorkingScale for values of at least MIN_LOG_VALUE: 3 gives
		// 1000.
		return Math.pow(10.0, x);
	}

	/**
	 * Adds a physical increment to a physical value.
	 */
	public double coordinateAdd(double x1, double x2) {
		return x1 + x2;
	}

	public AutoScale getCompatibleAutoScale() {
		return new LogAutoScale();
	}

	/**
	 * Returns a LinearAxis: it draws the ticks of a log scale too.
	 */
	public Axis getCompatibleAxis() {
		return new LinearAxis();
	}
}
