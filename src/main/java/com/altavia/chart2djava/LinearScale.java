package com.altavia.chart2djava;

/**
 * A linear scale. Physical values are used as working values unchanged, so equal physical
 * steps give equal steps on the plot.
 * @see LogScale
 * @see LinearAutoScale
 */
public class LinearScale extends ChartScale {

	private void initDefaults() {
		chartObjType = LINEAR_SCALE_OBJ;
	}

	/**
	 * Creates a linear scale with the default limits 0 and 1.
	 */
	public LinearScale() {
		initDefaults();
	}

	/**
	 * Creates a linear scale with the given limits.
	 * @param rstart value at the start of the scale
	 * @param rstop value at the stop of the scale
	 */
	public LinearScale(double rstart, double rstop) {
		initDefaults();
		setScale(rstart, rstop);
	}

	/**
	 * Copies the limits of the source scale into this one.
	 * @param source scale to copy
	 */
	public void copy(LinearScale source) {
		if (source != null)
			super.copy(source);
	}

	/**
	 * The clone is a new LinearScale that gets this scale's limits through copy, so later changes
	 * to the clone's limits leave this scale alone.
	 */
	public Object clone() {
		LinearScale result = new LinearScale();
		result.copy(this);
		return result;
	}

	/**
	 * Returns the working value of a physical value: the value itself.
	 */
	public double physToWorkingScale(double x) {
		return x;
	}

	/**
	 * Returns the physical value of a working value: the value itself.
	 */
	public double workingToPhysScale(double x) {
		return x;
	}

	/**
	 * Adds an increment to a physical value.
	 */
	public double coordinateAdd(double x1, double x2) {
		// Working and physical values are the same, so a physical increment is added directly.
		return x1 + x2;
	}

	public AutoScale getCompatibleAutoScale() {
		return new LinearAutoScale();
	}

	public Axis getCompatibleAxis() {
		return new LinearAxis();
	}
}
