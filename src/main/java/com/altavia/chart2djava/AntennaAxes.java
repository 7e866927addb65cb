package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * The AntennaAxes class draws the axes of an antenna coordinate system: the radial axis from the
 * centre toward 0 degrees (north), from the radial minimum to the radial maximum, the outer circle
 * at the radial maximum, and angle ticks around that circle every antennaTickSpace degrees,
 * clockwise from north. The tick list holds the ticks of the radial axis, with the radial value as
 * the tick location.
 *
 * @see AntennaCoordinates
 */
public class AntennaAxes extends Axis {

	/** Radial units between two ticks of the radial axis. */
	protected double axisTickSpace = 1.0;
	/** Degrees between two angle ticks on the outer circle. */
	protected double antennaTickSpace = 15.0;

	/**
	 * The object type and tick direction are set here so that both constructors and every copy
	 * agree; direction 2 is right of a Y axis, which matches the radial ticks.
	 */
	private void initDefaults() {
		chartObjType = ANTENNAAXES;
		axisType = Y_AXIS;
		axisTickDir = 2;
	}

	public AntennaAxes() {
		initDefaults();
	}

	/**
	 * Creates the axes of an antenna coordinate system and scales them from its radial limits.
	 *
	 * @param transform the antenna coordinate system
	 */
	public AntennaAxes(AntennaCoordinates transform) {
		initDefaults();
		// The scale must be set before calcAutoAxis, which changes nothing unless the scale is an
		// AntennaCoordinates.
		setChartObjScale(transform);
		calcAutoAxis();
	}

	/**
	 * Code 160 is set when the coordinate system is not an AntennaCoordinates or the tick spacing
	 * is not positive.
	 */
	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		// An error passed in is kept, and the antenna checks run only when none is.
		if (nerror == 0)
			if (!(chartObjScale instanceof AntennaCoordinates) || (axisTickSpace <= 0.0) || (antennaTickSpace <= 0.0))
				nerror = ERROR_ANTENNAAXES;
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(AntennaAxes source) {
		if (source != null) {
			super.copy(source);
			axisTickSpace = source.axisTickSpace;
			antennaTickSpace = source.antennaTickSpace;
		}
	}

	@Override
	public Object clone() {
		AntennaAxes result = new AntennaAxes();
		result.copy(this);
		return result;
	}

	/**
	 * Takes the radial range from the coordinate system and the radial tick spacing from a
	 * LinearAutoScale of that range, then defines the radial ticks.
	 */
	@Override
	public void calcAutoAxis() {
		if (!(chartObjScale instanceof AntennaCoordinates))
			return;
		AntennaCoordinates ac = (AntennaCoordinates) chartObjScale;
		axisMin = ac.getRadialMinimum();
		axisMax = ac.getRadialMaximum();
		// AUTOAXES_EXACT leaves the radial limits as they are; only the tick interval and the
		// minor tick count are taken from the scale.
		LinearAutoScale autoscale = new LinearAutoScale(axisMin, axisMax, Y_AXIS, AUTOAXES_EXACT);
		axisTickSpace = autoscale.getTickInterval();
		axisMinorTicksPerMajor = autoscale.getAxisMinorTicksPerMajor();
		// Ticks are counted from the radial minimum, so the tick at the centre end of the axis is
		// always major.
		axisTickOrigin = axisMin;
		defineAntennaAxisTicks();
		if (axisLabels != null)
			axisLabels.calcAutoAxisLabels();
	}

	@Override
	public int calcAxisLabelsDecimalPos() {
		// The decimals follow the major tick spacing, axisMinorTicksPerMajor * axisTickSpace, not
		// the minor spacing.
		return -(int) Math.floor(ChartSupport.log10Ex(axisMinorTicksPerMajor * axisTickSpace));
	}

	/**
	 * Builds the ticks of the radial axis, which runs north from the centre: one every
	 * axisTickSpace from axisMin, every axisMinorTicksPerMajor-th one major, pointing right so
	 * that the labels sit right of the axis.
	 */
	protected void defineAntennaAxisTicks() {
		AntennaCoordinates ac = (AntennaCoordinates) chartObjScale;
		ChartPoint2D pstart = new ChartPoint2D();
		ChartPoint2D pstop = new ChartPoint2D();
		ChartPoint2D cart = new ChartPoint2D();
		resetAxisTicks();
		// A spacing that is not positive would never end the loop below, so the tick list is left
		// empty.
		if (axisTickSpace <= 0.0)
			return;
		// Repeated addition drifts, so a tick meant to land on axisMax may come out a little past
		// it; this slack of a thousandth of a spacing keeps it.
		double roundingerror = axisTickSpace / 1000.0;
		int cntr = 0;
		for (double v = axisMin; v <= axisMax + roundingerror; v += axisTickSpace) {
			// axisMinorTicksPerMajor must be positive, since an int modulo by zero throws
			// ArithmeticException.
			int ticktype = (cntr % axisMinorTicksPerMajor == 0) ? TICK_MAJOR : TICK_MINOR;
			double length = ((ticktype == TICK_MAJOR) ? axisMajorTickLength : axisMinorTickLength) * resizeMultiplier;
			// An angle of 0 puts radial value v on the north axis.
			ac.antennaToCartesian(cart, new ChartPoint2D(v, 0.0));
			double x = ac.physToUserX(cart.getX());
			double y = ac.physToUserY(cart.getY());
			pstart.setLocation(x, y);
			// The ticks always point toward +x in device space, whatever axisTickDir holds.
			pstop.setLocation(x + length, y);
			addAxisTick(pstart, pstop, v, ticktype);
			cntr++;
		}
	}

	/**
	 * Adds the radial axis, the outer circle, the angle ticks and the radial ticks to the path.
	 */
	protected void drawAntennaAxes(GeneralPath path) {
		AntennaCoordinates ac = (AntennaCoordinates) chartObjScale;
		ac.setCurrentAttributes(chartObjAttributes);
		ac.antennaMoveToAbs(path, axisMin, 0.0);
		ac.antennaLineToAbs(path, axisMax, 0.0, false);
		// The circle starts and ends at north; 360 itself would map to east.
		for (int degrees = 2; degrees < 360; degrees += 2)
			ac.antennaLineToAbs(path, axisMax, degrees, false);
		// Closing at 0 rather than 360 keeps the last segment on north.
		ac.antennaLineToAbs(path, axisMax, 0.0, false);
		ChartPoint2D cart = new ChartPoint2D();
		// Ticks run from 0 up to but not including 360, whose tick would sit on the one at 0; for
		// example, 15 degrees gives 24 ticks, 0 to 345. The tolerance keeps drift from adding a
		// tick just short of 360.
		for (double degrees = 0.0; degrees < 360.0 - antennaTickSpace / 1000.0; degrees += antennaTickSpace) {
			ac.antennaToCartesian(cart, new ChartPoint2D(axisMax, degrees));
			double x = ac.physToUserX(cart.getX());
			double y = ac.physToUserY(cart.getY());
			// The tick points outward along the polar angle; y is subtracted because device y
			// grows downward.
			double a = Math.toRadians(ChartSupport.antennaToPolar(degrees));
			double length = axisMajorTickLength * resizeMultiplier;
			ac.pLineAbs(path, x, y, x + length * Math.cos(a), y - length * Math.sin(a));
		}
		// The radial ticks are rebuilt here so that they use the device mapping and
		// resizeMultiplier in effect for this draw.
		defineAntennaAxisTicks();
		for (int i = 0; i < axisTicksArrayList.size(); i++) {
			TickMark tm = axisTicksArrayList.get(i);
			ac.pLineAbs(path, tm.getTickStart().getX(), tm.getTickStart().getY(), tm.getTickStop().getX(),
					tm.getTickStop().getY());
		}
		boundingBox.reset();
		boundingBox.append(path.getBounds2D(), false);
	}

	/**
	 * Draws the antenna axes.
	 */
	@Override
	public void draw(Graphics2D g2) {
		// Nothing is drawn while errorCheck reports an error.
		if (errorCheck(0) != 0)
			return;
		prePlot(g2);
		drawAntennaAxes(thePath);
		// The path and bounding box are built even when the object is disabled; only the stroke is
		// skipped.
		if (getChartObjEnable() == 1)
			g2.draw(thePath);
		thePath = null;
	}

	@Override
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) {
		return defaultcheckIntersection(testpoint, np);
	}

	/**
	 * Returns numeric labels of the radial axis.
	 */
	@Override
	public AxisLabels getCompatibleAxisLabels() {
		return new NumericAxisLabels(this);
	}
}
