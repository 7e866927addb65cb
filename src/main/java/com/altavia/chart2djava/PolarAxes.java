package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * The PolarAxes class draws the axes of a polar coordinate system: an X and a Y axis crossing at
 * the pole, the outer circle at the largest radius of the scale, and angle ticks around that
 * circle. The angle ticks are kept in the tick list of the object, with their angle in degrees as
 * the tick location, so that PolarAxesLabels can label them.
 *
 * @see PolarCoordinates
 * @see PolarAxesLabels
 */
public class PolarAxes extends Axis {

	/** The X axis through the pole, from -radius to +radius. */
	protected LinearAxis polarXAxis = null;
	/** The Y axis through the pole, from -radius to +radius. */
	protected LinearAxis polarYAxis = null;
	/** The labels of these axes, or null. */
	protected PolarAxesLabels polarAxesLabels = null;
	/** Degrees between two angle ticks. */
	protected double polarTickSpace = 15.0;

	private void initDefaults() {
		chartObjType = POLARAXES;
		axisMin = 0.0;
		// The axis range is the full circle in degrees.
		axisMax = 360.0;
		// Every 2nd angle tick is major. With a 15 degree spacing the majors are at 0, 30, 60 and
		// so on.
		axisMinorTicksPerMajor = 2;
	}

	public PolarAxes() {
		initDefaults();
	}

	/**
	 * Creates the axes of a polar coordinate system and scales them from it.
	 *
	 * @param transform the polar coordinate system
	 */
	public PolarAxes(PolarCoordinates transform) {
		initDefaults();
		setChartObjScale(transform);
		calcAutoAxis();
	}

	/**
	 * Code 150 is set when the X or Y axis is missing.
	 */
	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		if (nerror == 0)
			if ((polarXAxis == null) || (polarYAxis == null) || (polarTickSpace <= 0.0))
				nerror = ERROR_POLARAXES;
		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * The X and Y axes are cloned; the labels are not copied.
	 */
	public void copy(PolarAxes source) {
		if (source != null) {
			super.copy(source);
			polarTickSpace = source.polarTickSpace;
			// The axes are cloned, so the copy can be rescaled without changing the source's axes.
			polarXAxis = (source.polarXAxis == null) ? null : (LinearAxis) source.polarXAxis.clone();
			polarYAxis = (source.polarYAxis == null) ? null : (LinearAxis) source.polarYAxis.clone();
		}
	}

	@Override
	public Object clone() {
		PolarAxes result = new PolarAxes();
		result.copy(this);
		return result;
	}

	/**
	 * Returns the largest radius of the scale: the largest distance of an X scale end from the
	 * pole.
	 */
	protected double getPolarRadius() {
		// With PolarCoordinates the X scale runs from -m to m, which gives m.
		return Math.max(Math.abs(chartObjScale.getStartX()), Math.abs(chartObjScale.getStopX()));
	}

	/**
	 * Scales the X and Y axes from the coordinate system, defines the angle ticks and updates the
	 * labels if there are any.
	 */
	@Override
	public void calcAutoAxis() {
		if (chartObjScale == null)
			return;
		polarXAxis = new LinearAxis(chartObjScale, X_AXIS);
		polarYAxis = new LinearAxis(chartObjScale, Y_AXIS);
		polarXAxis.setAxisIntercept(0.0);
		polarYAxis.setAxisIntercept(0.0);
		polarXAxis.setAxisTickDir(1);
		polarYAxis.setAxisTickDir(1);
		// The intercept of this object holds the radius of the outer circle.
		axisIntercept = getPolarRadius();
		definePolarAxisTicks();
		if (polarAxesLabels != null)
			polarAxesLabels.update();
	}

	/**
	 * The angle labels are whole degrees.
	 */
	@Override
	public int calcAxisLabelsDecimalPos() {
		return 0;
	}

	/**
	 * Builds the angle ticks around the outer circle, pointing outward; every
	 * axisMinorTicksPerMajor-th tick, starting at 0 degrees, is major.
	 */
	protected void definePolarAxisTicks() {
		double r = getPolarRadius();
		ChartPoint2D pstart = new ChartPoint2D();
		ChartPoint2D pstop = new ChartPoint2D();
		resetAxisTicks();
		int cntr = 0;
		// The bound sits a thousandth of a step below 360, so rounding never adds a tick at 360 on
		// top of the one at 0. A step of 15 gives 24 ticks, from 0 to 345.
		for (double degrees = 0.0; degrees < 360.0 - polarTickSpace / 1000.0; degrees += polarTickSpace) {
			int ticktype = (cntr % axisMinorTicksPerMajor == 0) ? TICK_MAJOR : TICK_MINOR;
			double length = ((ticktype == TICK_MAJOR) ? axisMajorTickLength : axisMinorTickLength) * resizeMultiplier;
			double a = Math.toRadians(degrees);
			// The tick starts on the outer circle in user coordinates and is extended outward in
			// those coordinates, so its length does not depend on the scale.
			double x = chartObjScale.physToUserX(r * Math.cos(a));
			double y = chartObjScale.physToUserY(r * Math.sin(a));
			pstart.setLocation(x, y);
			// Device y grows downward.
			pstop.setLocation(x + length * Math.cos(a), y - length * Math.sin(a));
			addAxisTick(pstart, pstop, degrees, ticktype);
			cntr++;
		}
	}

	/**
	 * Adds the X and Y axes, the outer circle and the angle ticks to the path.
	 */
	protected void drawPolarAxes(GeneralPath path) {
		chartObjScale.setCurrentAttributes(chartObjAttributes);
		polarXAxis.setChartObjAttributes(chartObjAttributes);
		polarYAxis.setChartObjAttributes(chartObjAttributes);
		polarXAxis.drawLinearAxis(path);
		polarYAxis.drawLinearAxis(path);
		double r = getPolarRadius();
		chartObjScale.wMoveToAbs(path, r, 0.0);
		// The circle is drawn as 180 chords of 2 degrees each, starting and ending at (r, 0).
		for (int degrees = 2; degrees <= 360; degrees += 2) {
			double a = Math.toRadians(degrees);
			chartObjScale.wLineToAbs(path, r * Math.cos(a), r * Math.sin(a));
		}
		// The ticks are rebuilt on each draw, so they follow the current scale and
		// resizeMultiplier.
		definePolarAxisTicks();
		for (int i = 0; i < axisTicksArrayList.size(); i++) {
			TickMark tm = axisTicksArrayList.get(i);
			chartObjScale.pLineAbs(path, tm.getTickStart().getX(), tm.getTickStart().getY(), tm.getTickStop().getX(),
					tm.getTickStop().getY());
		}
		boundingBox.reset();
		// The box is taken from the whole path: axes, circle and ticks.
		boundingBox.append(path.getBounds2D(), false);
	}

	/**
	 * Draws the polar axes.
	 */
	@Override
	public void draw(Graphics2D g2) {
		if (errorCheck(0) != 0)
			return;
		prePlot(g2);
		drawPolarAxes(thePath);
		// The path and box are built even when the object is disabled; only the stroking is
		// skipped.
		if (getChartObjEnable() == 1)
			g2.draw(thePath);
		thePath = null;
	}

	@Override
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) {
		return defaultcheckIntersection(testpoint, np);
	}

	@Override
	public AxisLabels getCompatibleAxisLabels() {
		return new PolarAxesLabels(this);
	}

	public LinearAxis getPolarXAxis() {
		return polarXAxis;
	}

	public void setPolarAxesLabels(PolarAxesLabels labels) {
		polarAxesLabels = labels;
	}

	public PolarAxesLabels getPolarAxesLabels() {
		return polarAxesLabels;
	}
}
