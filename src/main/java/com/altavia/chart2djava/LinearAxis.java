package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * A linear axis. Tick marks are placed every axisTickSpace units, counted in both directions from
 * axisTickOrigin, and every axisMinorTicksPerMajor-th of them, the origin included, is a major
 * tick.
 *
 * <pre>
 * LinearAxis xaxis = new LinearAxis(pTransform1, ChartConstants.X_AXIS);
 * LinearAxis yaxis = new LinearAxis(pTransform1, ChartConstants.Y_AXIS);
 * </pre>
 *
 * @see Axis
 * @see NumericAxisLabels
 */
public class LinearAxis extends Axis {

	/** The distance between two ticks, in axis units. */
	protected double axisTickSpace = 1.0;

	private void initDefaults() {
		chartObjType = LINEARAXIS;
	}

	public LinearAxis() {
		initDefaults();
	}

	/**
	 * Creates an axis in the given direction of the coordinate system and scales it from the
	 * coordinate system. A null transform gives an axis that still needs initAxis and calcAutoAxis.
	 *
	 * @param transform coordinate system of the axis
	 * @param axtype X_AXIS or Y_AXIS
	 */
	public LinearAxis(PhysicalCoordinates transform, int axtype) {
		initDefaults();
		// The axis type is kept even without a transform, for a later initAxis.
		axisType = axtype;
		if (transform == null)
			return;
		initAxis(transform, axtype);
		// calcAutoAxis needs the scale that initAxis has just set.
		calcAutoAxis();
	}

	/**
	 * A tick spacing of zero sets error 140 before the base class check runs.
	 */
	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		if (nerror == 0)
			if (axisTickSpace == 0.0)
				nerror = ERROR_AXISTICKS;
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(LinearAxis source) {
		if (source != null) {
			super.copy(source);
			axisTickSpace = source.axisTickSpace;
		}
	}

	@Override
	public Object clone() {
		LinearAxis result = new LinearAxis();
		result.copy(this);
		return result;
	}

	// Orders the axis limits and widens a zero-width range: 0..0 becomes 0..1, -5..-5 becomes
	// -5..0 and 5..5 becomes 0..5. The tick origin moves to the minimum only when a limit changed.
	private void fixAxisValues() {
		double originalmin = axisMin;
		double originalmax = axisMax;
		axisMin = Math.min(originalmin, originalmax);
		axisMax = Math.max(originalmin, originalmax);
		if (axisMin == axisMax) {
			if (axisMin == 0.0)
				axisMax = 1.0;
			else if (axisMin < 0.0)
				axisMax = 0.0;
			else
				axisMin = 0.0;
		}
		if ((originalmin != axisMin) || (originalmax != axisMax))
			axisTickOrigin = axisMin;
	}

	/**
	 * Scales the axis from its coordinate system: the range, tick origin, tick space and minor
	 * ticks per major come from a LinearAutoScale of the axis direction, the axis crosses the other
	 * direction at its scale start, and the ticks and labels are recalculated.
	 */
	@Override
	public void calcAutoAxis() {
		if (chartObjScale == null)
			return;
		// A new autoscale is built from the current scale on every call.
		LinearAutoScale autoscale = new LinearAutoScale(chartObjScale, axisType, AUTOAXES_EXACT);
		initAxis(chartObjScale, axisType, autoscale.getFinalMin(), autoscale.getFinalMax());
		// An X axis crosses Y at the scale's start Y, and a Y axis crosses X at its start X.
		if (axisType == X_AXIS)
			setAxisIntercept(chartObjScale.getStartY());
		else
			setAxisIntercept(chartObjScale.getStartX());
		setAxisTicks(autoscale.getLabelsOrigin(), autoscale.getTickInterval(), autoscale.getAxisMinorTicksPerMajor());
		// The ticks are defined here too, so that grids and labels can read them before the
		// first draw.
		defineLinearAxisTicks();
		if (axisLabels != null)
			axisLabels.calcAutoAxisLabels();
	}

	/**
	 * Sets the tick origin, the tick space and the number of tick spaces between major ticks.
	 */
	public void setAxisTicks(double tickorigin, double tickspace, int ntickspermajor) {
		axisTickOrigin = tickorigin;
		axisTickSpace = tickspace;
		axisMinorTicksPerMajor = ntickspermajor;
		updateFlag = true;
	}

	/**
	 * Decimals needed by the labels: for example a major tick spacing of 0.5 (5 minor ticks per
	 * major times a spacing of 0.1) gives 1, a spacing of 20 gives -1 (none).
	 */
	@Override
	public int calcAxisLabelsDecimalPos() {
		double tickspace = getAxisMinorTicksPerMajor() * getAxisTickSpace();
		// The floor rounds toward minus infinity, so 0.5 (log -0.30) gives 1 and 1.0 gives 0.
		return -(int) Math.floor(ChartSupport.log10Ex(tickspace));
	}

	/**
	 * Builds the tick list: from the tick origin (or the nearer axis end, when the origin lies
	 * outside the axis) upward to axisMax, then downward to axisMin, one tick every axisTickSpace,
	 * every axisMinorTicksPerMajor-th tick being major.
	 */
	public void defineLinearAxisTicks() {
		double p1 = 0.0;
		int cntr = 0, ncurtic = 0;
		ChartPoint2D pstart = new ChartPoint2D();
		ChartPoint2D pstop = new ChartPoint2D();
		int nstaggerlevel = 0;
		// Allowance for accumulated floating-point error, so a tick landing just past an end is
		// still kept.
		double roundingerror = Math.abs(axisTickSpace) / 1000.0;
		// A negative axisTickSpace gives the same ticks as its positive value.
		double tickspace = Math.abs(axisTickSpace);

		// The old list is cleared first, so redefining the ticks does not add them twice.
		resetAxisTicks();

		// A tick space too small to move p1 would never end the loops below.
		if (axisTickOrigin + tickspace == axisTickOrigin)
			return;

		for (int i = 0; i < 2; i++) {
			p1 = axisTickOrigin;
			// When the origin lies outside the axis, counting starts at the nearer end. For
			// example, origin 0, spacing 1 and axis 2.5 to 10 give ticks 2.5, 3.5 and so on, and
			// 2.5 is major.
			if (axisTickOrigin < axisMin)
				p1 = axisMin;
			if (axisTickOrigin > axisMax)
				p1 = axisMax;
			cntr = 0;
			// The downward pass starts one step below the point the upward pass started on.
			if (i == 1) {
				// cntr steps along with p1, so the major spacing continues across the start point.
				// With 5 ticks per major, the fifth tick below is major again.
				p1 -= tickspace;
				cntr++;
			}
			while ((p1 <= axisMax + roundingerror) && (p1 >= axisMin - roundingerror)) {
				// axisMinorTicksPerMajor must not be zero, since an integer modulo by zero throws.
				if (cntr % axisMinorTicksPerMajor != 0)
					ncurtic = TICK_MINOR;
				else
					ncurtic = TICK_MAJOR;
				// The stagger level cycles over numTickStagger using the running count of major
				// ticks.
				nstaggerlevel = majorTickCntr % numTickStagger;
				calcCartesianTickPoint(p1, ncurtic, pstart, pstop, nstaggerlevel);
				addAxisTick(pstart, pstop, p1, ncurtic);
				if (i == 0)
					p1 += tickspace;
				else
					p1 -= tickspace;
				cntr++;
				if (ncurtic == TICK_MAJOR)
					majorTickCntr++;
			}
		}
	}

	/**
	 * Defines the ticks and adds the axis line and the ticks to the path.
	 */
	public void drawLinearAxis(GeneralPath path) {
		chartObjScale.setCurrentAttributes(chartObjAttributes);
		// The ticks are redefined on every draw, so changed limits or spacing take effect.
		defineLinearAxisTicks();
		drawAxis(path);
	}

	/**
	 * Draws the axis line and its tick marks.
	 */
	@Override
	public void draw(Graphics2D g2) {
		// The limits are ordered and widened before errorCheck, so a reversed or zero-width range
		// is repaired and not rejected.
		fixAxisValues();
		if (errorCheck(0) != 0)
			return;
		prePlot(g2);
		drawLinearAxis(thePath);
		// The ticks are still defined when the axis is disabled. Only the stroke is skipped.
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
		return new NumericAxisLabels(this);
	}

	public void setAxisTickSpace(double tickspace) {
		axisTickSpace = tickspace;
		updateFlag = true;
	}

	public double getAxisTickSpace() {
		return axisTickSpace;
	}
}
