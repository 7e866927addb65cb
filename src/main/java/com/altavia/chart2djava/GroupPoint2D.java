package com.altavia.chart2djava;

/**
 * GroupPoint2D holds one x value and the group of y values that go with it: one column of a
 * GroupDataset.
 *
 * @see GroupDataset
 */
public class GroupPoint2D extends ChartObj {

	private double x = 0.0;
	private double[] y;

	/**
	 * Create a GroupPoint2D from an x value and its group of y values.
	 * @param px the x value
	 * @param py the y values, one for each group; the array itself is kept, not a copy
	 */
	public GroupPoint2D(double px, double[] py) {
		x = px;
		// The caller's later changes to the array show through getY, and getY hands out this same
		// array.
		y = py;
	}

	/**
	 * Returns the x value.
	 * @return the x value of the point
	 */
	public double getX() {
		return x;
	}

	/**
	 * Returns the group of y values.
	 * @return the y values of the point, one for each group
	 */
	public double[] getY() {
		return y;
	}
}
