package com.altavia.chart2djava;

/**
 * Maps a world coordinate rectangle onto the user viewport. The world x range runs left to right
 * across the viewport; the world y range runs from the bottom of the viewport (worldScale Y1) to
 * its top (worldScale Y2), so the y scale factor is negative for an ordinary, upward y range.
 */
public class WorldCoordinates extends UserCoordinates {
	/** Range of world values mapped onto the whole userViewport, as given to setWorldScale. */
	protected ChartRectangle2D worldScale = new ChartRectangle2D(0.0, 0.0, 1.0, 1.0);
	/** Pixels per world unit in x and in y; y is negative when world y grows upward. */
	protected ChartPoint2D worldScaleFactor = new ChartPoint2D(1.0, -1.0);
	/** Current position of relative drawing operations, in world (physical) coordinates. */
	protected ChartPoint2D worldCurrentPos = new ChartPoint2D();

	/**
	 * Sets default object state.
	 */
	private void initDefaults() {
		chartObjType = WORLD_COORDINATES;
	}

	/**
	 * Constructor calls initDefaults().
	 */
	public WorldCoordinates() {
		initDefaults();
	}

	/**
	 * Copies the contents of an object passed as an argument into the current object.
	 * @param source the object to be copied.
	 */
	public void copy(WorldCoordinates source) {
		if (source != null) {
			super.copy(source);
			// Values are copied into this object's own instances, so the copy and the source never
			// share the rectangle or points.
			worldScale.setFrame(source.worldScale);
			worldScaleFactor.setLocation(source.worldScaleFactor);
			worldCurrentPos.setLocation(source.worldCurrentPos);
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		WorldCoordinates result = new WorldCoordinates();
		result.copy(this);
		return (result);
	}

	/**
	 * Sets the range of world values mapped onto the userViewport and recalculates the scale
	 * factors from the current userViewport size.
	 * @param rect world range; X1,Y1 map to the lower left and X2,Y2 to the upper right corner.
	 */
	public void setWorldScale(ChartRectangle2D rect) {
		// The factors use the userViewport size at this call. Call this again after the viewport
		// changes. A world range of zero width or height gives an infinite factor.
		worldScale.setFrame(rect);
		// For example, a 500 pixel wide viewport over world x 0..10 gives 50 pixels per unit; a
		// 400 pixel high viewport over world y 0..8 gives -50.
		worldScaleFactor.setLocation(userViewport.getWidth() / worldScale.getWidth(),
				-userViewport.getHeight() / worldScale.getHeight());
	}


	/**
	 * Converts a world x value to an absolute user (pixel) x value.
	 * @param x world x value
	 * @return user x value
	 */
	public double worldToUserAbsX(double x) {
		// For example, with the viewport at x 100, X1 0 and 50 pixels per unit, world x 2 maps to
		// pixel 200.
		return (userViewport.getX() + (x - worldScale.getX1()) * worldScaleFactor.getX());
	}

	/**
	 * Converts a world y value to an absolute user (pixel) y value.
	 * @param y world y value
	 * @return user y value
	 */
	public double worldToUserAbsY(double y) {
		// Measured down from the top of the viewport, which shows the world value Y2.
		return (userViewport.getY() + (y - worldScale.getY2()) * worldScaleFactor.getY());
	}

	/**
	 * Converts an absolute user (pixel) x value to a world x value.
	 * @param x user x value
	 * @return world x value
	 */
	public double userToWorldAbsX(double x) {
		// This is the inverse of worldToUserAbsX.
		return (worldScale.getX1() + (x - userViewport.getX()) / worldScaleFactor.getX());
	}

	/**
	 * Converts an absolute user (pixel) y value to a world y value.
	 * @param y user y value
	 * @return world y value
	 */
	public double userToWorldAbsY(double y) {
		// This is the inverse of worldToUserAbsY. For example, with the viewport top at 20, Y2 8
		// and a factor of -50, pixel 120 gives world y 6.
		return (worldScale.getY2() + (y - userViewport.getY()) / worldScaleFactor.getY());
	}
}
