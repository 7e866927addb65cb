package com.altavia.chart2djava;

import java.awt.geom.Dimension2D;

/**
 * ChartDimension extends Dimension2D, from the Java 2D package, with a width and height held
 * in double precision. It is used for the sizes of chart objects in device, physical and
 * normalized coordinates. setSize(Dimension2D) and clone are inherited from Dimension2D.
 *
 * @see ChartPoint2D
 */
public class ChartDimension extends Dimension2D {

	/** The width of the dimension. */
	protected double width = 0.0;
	/** The height of the dimension. */
	protected double height = 0.0;

	/**
	 * Create a ChartDimension with a width and height of 0.
	 */
	public ChartDimension() {
	}

	/**
	 * Create a ChartDimension with the given width and height.
	 * @param w the width
	 * @param h the height
	 */
	public ChartDimension(double w, double h) {
		width = w;
		height = h;
	}

	/**
	 * Returns the width.
	 * @return the width of the dimension
	 */
	@Override
	public double getWidth() {
		return width;
	}

	/**
	 * Returns the height.
	 * @return the height of the dimension
	 */
	@Override
	public double getHeight() {
		return height;
	}

	/**
	 * Sets the width and height.
	 * @param w the width
	 * @param h the height
	 */
	@Override
	public void setSize(double w, double h) {
		// Dimension2D.setSize(Dimension2D) calls this method, so both setters end here. Values are
		// stored as given, with no check for negative or NaN sizes.
		width = w;
		height = h;
	}
}
