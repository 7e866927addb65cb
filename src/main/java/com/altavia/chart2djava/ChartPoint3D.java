package com.altavia.chart2djava;

/**
 * ChartPoint3D holds a point in three dimensions, with x, y and z coordinates in double
 * precision. It is the 3D counterpart of ChartPoint2D, used for the points of polysurfaces.
 *
 * @see ChartPoint2D
 * @see Polysurface
 */
public class ChartPoint3D extends ChartObj {

	/** The x coordinate of the point. */
	public double x = 0.0;
	/** The y coordinate of the point. */
	public double y = 0.0;
	/** The z coordinate of the point. */
	public double z = 0.0;

	/**
	 * Create a ChartPoint3D at the origin.
	 */
	public ChartPoint3D() {
	}

	/**
	 * Create a ChartPoint3D at the given coordinates.
	 * @param px the x coordinate
	 * @param py the y coordinate
	 * @param pz the z coordinate
	 */
	public ChartPoint3D(double px, double py, double pz) {
		setLocation(px, py, pz);
	}

	/**
	 * Sets the coordinates of the point.
	 * @param px the x coordinate
	 * @param py the y coordinate
	 * @param pz the z coordinate
	 */
	public void setLocation(double px, double py, double pz) {
		x = px;
		y = py;
		z = pz;
	}

	/**
	 * Sets the coordinates of the point to those of another point.
	 * @param p the point whose coordinates are copied
	 */
	public void setLocation(ChartPoint3D p) {
		// A null p throws NullPointerException. The values are copied, so the two points stay
		// independent afterwards.
		setLocation(p.x, p.y, p.z);
	}

	/**
	 * Returns the x coordinate.
	 * @return the x coordinate of the point
	 */
	public double getX() {
		return x;
	}

	/**
	 * Returns the y coordinate.
	 * @return the y coordinate of the point
	 */
	public double getY() {
		return y;
	}

	/**
	 * Returns the z coordinate.
	 * @return the z coordinate of the point
	 */
	public double getZ() {
		return z;
	}
}
