package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.util.Vector;

/**
 * The Grid class draws grid lines across the plot area at the tick marks of an axis: vertical
 * lines at the ticks of the X axis (gridAxisType X_AXIS) or horizontal lines at the ticks of the Y
 * axis (Y_AXIS), at the major ticks (GRID_MAJOR), the minor ticks (GRID_MINOR) or both (GRID_ALL).
 *
 * <pre>
 * Grid xgrid = new Grid(xaxis, yaxis, ChartConstants.X_AXIS, ChartConstants.GRID_MAJOR);
 * </pre>
 */
public class Grid extends GraphObj {

	protected Axis gridXAxis = null;
	protected Axis gridYAxis = null;
	/** X_AXIS: lines at the X axis ticks; Y_AXIS: lines at the Y axis ticks. */
	protected int gridAxisType = X_AXIS;
	/** GRID_MAJOR, GRID_MINOR or GRID_ALL. */
	protected int gridType = GRID_MAJOR;

	private void initDefaults() {
		chartObjType = GRID;
		chartObjClipping = 2;
	}

	public Grid() {
		initDefaults();
	}

	/**
	 * Creates a grid on the ticks of one of two axes.
	 *
	 * @param xaxis the X axis
	 * @param yaxis the Y axis
	 * @param gridaxistype X_AXIS or Y_AXIS, the axis whose ticks carry the lines
	 * @param gridtype GRID_MAJOR, GRID_MINOR or GRID_ALL
	 */
	public Grid(Axis xaxis, Axis yaxis, int gridaxistype, int gridtype) {
		initDefaults();
		initGrid(xaxis, yaxis, gridaxistype, gridtype);
	}

	/**
	 * Sets the axes and the kind of the grid, and takes the coordinate system of the axis whose
	 * ticks carry the lines.
	 */
	public void initGrid(Axis xaxis, Axis yaxis, int gridaxistype, int gridtype) {
		gridXAxis = xaxis;
		gridYAxis = yaxis;
		gridAxisType = gridaxistype;
		gridType = gridtype;
		// A null axis leaves the scale unchanged, and errorCheck then stops draw before that axis
		// is used.
		if (getGridAxis(gridAxisType) != null)
			setChartObjScale(getGridAxis(gridAxisType).getChartObjScale());
	}

	/**
	 * Code 100 is set when the axis whose ticks carry the lines is missing.
	 */
	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		// An error code that is already set is passed on unchanged, so only the first error is
		// reported.
		if (nerror == 0)
			if (getGridAxis(gridAxisType) == null)
				nerror = ERROR_AXIS;
		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * The axes are shared by reference.
	 */
	public void copy(Grid source) {
		if (source != null) {
			super.copy(source);
			gridXAxis = source.gridXAxis;
			gridYAxis = source.gridYAxis;
			gridAxisType = source.gridAxisType;
			gridType = source.gridType;
		}
	}

	@Override
	public Object clone() {
		Grid result = new Grid();
		result.copy(this);
		return result;
	}

	// True if a tick of this type carries a grid line.
	private boolean isGridTick(int ticktype) {
		// A tick of type TICK_NONE never carries a line, even with GRID_ALL.
		if (ticktype == TICK_NONE)
			return false;
		if (gridType == GRID_ALL)
			return true;
		// TICK_MAJOR_WITH_SECOND_LINE counts as major. Every other tick type counts as minor for
		// GRID_MINOR.
		boolean major = (ticktype == TICK_MAJOR) || (ticktype == TICK_MAJOR_WITH_SECOND_LINE);
		return (gridType == GRID_MAJOR) ? major : !major;
	}

	/**
	 * Draws one line across the whole scale of the other direction at each selected tick.
	 */
	@Override
	public void draw(Graphics2D g2) {
		if (getChartObjEnable() != 1)
			return;
		if (errorCheck(0) != 0)
			return;
		prePlot(g2);
		chartObjScale.setCurrentAttributes(chartObjAttributes);
		// These are the ticks the axis defined last. If there are none, an empty path is drawn.
		Vector<TickMark> ticks = getGridAxis(gridAxisType).getAxisTicksArrayList();
		for (int i = 0; i < ticks.size(); i++) {
			TickMark tm = ticks.get(i);
			if (!isGridTick(tm.getTickType()))
				continue;
			double v = tm.getTickLocation();
			// X axis ticks give vertical lines from startY to stopY. Y axis ticks give horizontal
			// lines from startX to stopX.
			if (gridAxisType == X_AXIS)
				chartObjScale.wLineAbs(thePath, v, chartObjScale.getStartY(), v, chartObjScale.getStopY());
			else
				chartObjScale.wLineAbs(thePath, chartObjScale.getStartX(), v, chartObjScale.getStopX(), v);
		}
		// All lines are stroked in one call, with the attributes set above.
		g2.draw(thePath);
		boundingBox.reset();
		// The bounding box is taken from the path before the path is dropped.
		boundingBox.append(thePath.getBounds2D(), false);
		thePath = null;
	}

	@Override
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) {
		return defaultcheckIntersection(testpoint, np);
	}

	/**
	 * Returns the X axis for X_AXIS and the Y axis otherwise.
	 */
	public Axis getGridAxis(int axistype) {
		// Any value other than X_AXIS selects the Y axis.
		return (axistype == X_AXIS) ? gridXAxis : gridYAxis;
	}

	public int getGridAxisType() {
		return gridAxisType;
	}

	public Axis getGridXAxis() {
		return gridXAxis;
	}

	public Axis getGridYAxis() {
		return gridYAxis;
	}
}
