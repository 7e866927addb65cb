package com.altavia.chart2djava;

/**
 * A scale of elapsed time in milliseconds. Elapsed times run evenly, so physical values are used
 * as working values unchanged; the axis and the autoscale label and round them as times.
 * @see ElapsedTimeCoordinates
 * @see ElapsedTimeAutoScale
 * @see ElapsedTimeAxis
 */
public class ElapsedTimeScale extends ChartScale {

	private void initDefaults() {
		chartObjType = ELAPSEDTIME_SCALE_OBJ;
	}

	/**
	 * Creates an elapsed time scale with the default limits 0 and 1 ms.
	 */
	public ElapsedTimeScale() {
		initDefaults();
	}

	/**
	 * Copies the limits of the source scale into this one.
	 * @param source scale to copy
	 */
	public void copy(ElapsedTimeScale source) {
		if (source != null)
			super.copy(source);
	}

	/**
	 * The copy starts from the no-argument constructor, so the result has its own object type and
	 * only the limits come from this scale.
	 */
	public Object clone() {
		ElapsedTimeScale result = new ElapsedTimeScale();
		result.copy(this);
		return result;
	}

	/**
	 * Returns the working value of an elapsed time in milliseconds: the value itself.
	 */
	public double physToWorkingScale(double x) {
		return x;
	}

	/**
	 * Returns the elapsed time in milliseconds of a working value: the value itself.
	 */
	public double workingToPhysScale(double x) {
		return x;
	}

	/**
	 * Adds an increment in milliseconds to an elapsed time.
	 */
	public double coordinateAdd(double x1, double x2) {
		// Both values are in milliseconds and working values equal physical ones, so plain
		// addition holds: 1500 plus 500 gives 2000.
		return x1 + x2;
	}

	public AutoScale getCompatibleAutoScale() {
		return new ElapsedTimeAutoScale();
	}

	public Axis getCompatibleAxis() {
		return new ElapsedTimeAxis();
	}
}
