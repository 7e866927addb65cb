/*
 * ElapsedTimeAxis is a linear axis whose values are milliseconds of elapsed time. Each constructor
 * sets defaults, binds the coordinate scale through initAxis, then autoscales, which sets the
 * limits, the intercept and the tick spacing in the inherited fields axisMin, axisMax,
 * axisTickOrigin and axisTickSpace. The calcAutoAxis overloads that take a range end in
 * calcElapsedTimeAutoAxis, so their final limits and ticks come from ElapsedTimeAutoScale over the
 * bound scale, after which attached labels recompute. draw orders and widens the limits,
 * error-checks, builds the tick path and strokes it only when the object is enabled.
 */
package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
* An elapsed time axis for charts.
* <p>
* <img src="ElapsedTimeAxis.gif">
* <p>
* Use this class to draw an elapsed time axis for a chart.
*
* @see BaseAxis
* @see ElapsedTimeAxisLabels
*
*/

public class ElapsedTimeAxis extends LinearAxis {

	private void initDefaults() {
		chartObjType = 104;
		// In milliseconds, so the default tick spacing is ten seconds.
		axisTickSpace = 10000.0;
	}

	public ElapsedTimeAxis() {
		initDefaults();
	}

	public int errorCheck(int nerror) {
		int result = 0;
		// The tick-space test runs only when no earlier error code was passed in; a zero spacing
		// yields code 140 before delegating to the superclass check.
		if( nerror == 0)
			if (axisTickSpace == 0.0)
				nerror = 140;
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(ElapsedTimeAxis source) {

		if (source != null)
			super.copy(source);
	}

	public Object clone() {
		ElapsedTimeAxis result = new ElapsedTimeAxis();
		result.copy(this);
		return result;
	}

	/**
	* Elapsed time axis constructors.
	*/

	public ElapsedTimeAxis(PhysicalCoordinates transform) {

		// Axis type 0 takes its intercept from the y start in calcAutoAxis, and its limits from
		// the transform's start and stop for that axis.
		int axtype = 0;
		
		initDefaults();
		if (transform == null)
			return;
		initAxis(transform, axtype, transform.getStart(axtype), transform.getStop(axtype));
		calcAutoAxis();
	}

	public ElapsedTimeAxis(PhysicalCoordinates transform, int axtype) {

		initDefaults();
		if (transform == null)
			return;
		initAxis(transform, axtype, transform.getStart(axtype), transform.getStop(axtype));
		calcAutoAxis();
	}

	public ElapsedTimeAxis(
		PhysicalCoordinates transform,
		int axtype,
		double minval,
		double maxval) {

		initDefaults();
		if (transform == null)
			return;
		initAxis(transform, axtype, minval, maxval);
		calcAutoAxis(minval, maxval);
	}
	
	public ElapsedTimeAxis(
			PhysicalCoordinates transform,
			int axtype,
			ChartTimeSpan minval,
			ChartTimeSpan maxval) {

			initDefaults();
			if (transform == null)
				return;
			initAxis(transform, axtype, minval, maxval);
			calcAutoAxis(minval, maxval);
		}

	public void initAxis(
		PhysicalCoordinates transform,
		int axtype,
		ChartTimeSpan minval,
		ChartTimeSpan maxval) {

		setChartObjScale(transform);
		axisType = axtype;
		// min and max are taken so reversed spans still give axisMin <= axisMax, and the tick
		// origin starts at the lower end.
		axisMin = Math.min(minval.getTotalMilliseconds(), maxval.getTotalMilliseconds());
		axisMax = Math.max(minval.getTotalMilliseconds(), maxval.getTotalMilliseconds());

		axisTickOrigin = axisMin;
	}
	
	// Orders the axis limits and widens a zero-width range.
	private void fixAxisValues() {
		// Examples: limits 0 and 0 become 0 and 60; 5000 and 5000 become 0 and 5000; -3 and -3
		// become -3 and 0.
		double originalmin = axisMin;
		double originalmax = axisMax;

		axisMin = Math.min(originalmin, originalmax);
		axisMax = Math.max(originalmin, originalmax);
		if(axisMin == axisMax) {
			if(axisMin == 0.0)
				axisMax = 60.0;
			else if(axisMin < 0.0)
				axisMax = 0.0;
			else if(axisMin > 0.0)
				axisMin = 0.0;
		}
		// The tick origin is reset only when a limit actually changed, so a user-set origin
		// survives an already valid range.
		if(originalmin != axisMin || originalmax != axisMax)
			axisTickOrigin = axisMin;
	}

	public void calcAutoAxis() {

		if (chartObjScale == null)
			return;

		ElapsedTimeAutoScale autoscale =
			new ElapsedTimeAutoScale(chartObjScale, axisType, 0);
		initAxis(
			chartObjScale,
			axisType,
			autoscale.getFinalMin(),
			autoscale.getFinalMax());

		// Axis type 0 crosses at the y start, any other type at the x start.
		if (axisType == 0)
			setAxisIntercept(chartObjScale.getStartY());
		else
			setAxisIntercept(chartObjScale.getStartX());

		setAxisTicks(
			autoscale.getLabelsOrigin(),
			autoscale.getTickInterval(),
			autoscale.getAxisMinorTicksPerMajor());
		// The ticks are defined here too, so that a grid drawn before the axis can read them.
		defineLinearAxisTicks();

		if (axisLabels != null) {
			// Elapsed-time labels get a full recompute; other label types only receive the decimal
			// position.
			if(ChartSupport.isKindOf(axisLabels, "ElapsedTimeAxisLabels"))
				calcElapsedTimeAutoAxis();
			else
				axisLabels.setAxisLabelsDecimalPos(calcAxisLabelsDecimalPos());
		}
	}

	public void calcAutoAxis(double rmin, double rmax) {

		if (chartObjScale == null)
			return;

		LinearAutoScale autoscale =
			new LinearAutoScale(rmin, rmax, axisType,0);
		initAxis(
			chartObjScale,
			axisType,
			autoscale.getFinalMin(),
			autoscale.getFinalMax());

		if (axisType == 0)
			setAxisIntercept(chartObjScale.getStartY());
		else
			setAxisIntercept(chartObjScale.getStartX());

		setAxisTicks(
			autoscale.getLabelsOrigin(),
			autoscale.getTickInterval(),
			autoscale.getAxisMinorTicksPerMajor());

		// This replaces the limits and ticks just set from LinearAutoScale with values computed
		// from chartObjScale.
		calcElapsedTimeAutoAxis();
	}
	
	
	public void calcAutoAxis(ChartTimeSpan tsrmin, ChartTimeSpan tsrmax) {

		if (chartObjScale == null)
			return;

		double rmin = tsrmin.getTotalMilliseconds();
		double rmax = tsrmax.getTotalMilliseconds();

		LinearAutoScale autoscale =
			new LinearAutoScale(rmin, rmax, axisType,0);
		initAxis(
			chartObjScale,
			axisType,
			autoscale.getFinalMin(),
			autoscale.getFinalMax());

		if (axisType == 0)
			setAxisIntercept(chartObjScale.getStartY());
		else
			setAxisIntercept(chartObjScale.getStartX());

		setAxisTicks(
			autoscale.getLabelsOrigin(),
			autoscale.getTickInterval(),
			autoscale.getAxisMinorTicksPerMajor());

		calcElapsedTimeAutoAxis();
	}

	public void calcElapsedTimeAutoAxis() {

		if (chartObjScale == null)
			return;

		ElapsedTimeAutoScale autoscale =
			new ElapsedTimeAutoScale(chartObjScale, axisType, 0);
		initAxis(
			chartObjScale,
			axisType,
			autoscale.getFinalMin(),
			autoscale.getFinalMax());

		if (axisType == 0)
			setAxisIntercept(chartObjScale.getStartY());
		else
			setAxisIntercept(chartObjScale.getStartX());

		setAxisTicks(
			autoscale.getLabelsOrigin(),
			autoscale.getTickInterval(),
			autoscale.getAxisMinorTicksPerMajor());
		defineLinearAxisTicks();

		if (axisLabels != null)
			axisLabels.calcAutoAxisLabels();
	}

	public void setXAxisTicks(
		double tickorigin,
		double tickspace,
		int ntickspermajor) {
		// updateFlag marks the axis as changed; the two-value setAxisXTickSpace does not set it.
		axisTickOrigin = tickorigin;
		axisTickSpace = tickspace;
		axisMinorTicksPerMajor = ntickspermajor;
		updateFlag = true;
	}

	public void setXAxisTicks(
		double tickorigin,
		double tickspace,
		int nminortickspermajor,
		double minorticklength,
		double majorticklength,
		int tickdir) {
		axisTickOrigin = tickorigin;
		axisTickSpace = tickspace;
		axisMinorTicksPerMajor = nminortickspermajor;
		axisMinorTickLength = minorticklength;
		axisMajorTickLength = majorticklength;
		axisTickDir = tickdir;
		updateFlag = true;
	}
	
	public int calcAxisLabelsDecimalPos() {
		int result = 0;
		// Spacing between major ticks; for example 4 minor ticks per major at 250 ms gives 1000.
		double tickspace = getAxisMinorTicksPerMajor() * getAxisTickSpace();
		result = -((int) Math.floor(ChartSupport.log10Ex(tickspace)));
		return result;
	}
/**
* Creates the generic linear X axis given a path object.
* This method creates the axis visual appearance.
*/

	public void drawXLinearAxis(GeneralPath path) {

		chartObjScale.setCurrentAttributes(chartObjAttributes);

		defineLinearAxisTicks();
		drawAxis(path);
	}

	public void defineXLinearAxisTicks() {
		double p1 = 0.0;
		int i = 0, cntr = 0, ncurtic = 0;
		ChartPoint2D pstart = new ChartPoint2D();
		ChartPoint2D pstop = new ChartPoint2D();
		int nstaggerlevel = 0;

		// A tolerance of one thousandth of the spacing keeps ticks at the range ends despite
		// accumulated floating-point error.
		double roundingerror = axisTickSpace / 1000.0;

		resetAxisTicks();

		// Stops when the spacing is zero or too small to change the origin, since the loops below
		// would never advance.
		if (axisTickOrigin + axisTickSpace == axisTickOrigin)
			return;

		// first pass walks up from the origin, second pass walks down
		for (i = 0; i < 2; i++) {
			// The start point is clamped into the axis range so ticks begin on the visible part.
			p1 = axisTickOrigin;
			if (axisTickOrigin < axisMin)
				p1 = axisMin;
			if (axisTickOrigin > axisMax)
				p1 = axisMax;
			cntr = 0;
			if (i == 1) {
				// The downward pass begins one step below the start so that point is not added
				// twice, and the counter starts at 1 to keep the minor/major pattern continuous.
				p1 -= axisTickSpace;
				cntr++;
			}

			while (p1 <= axisMax + roundingerror
				&& p1 >= axisMin - roundingerror) {
				// Every axisMinorTicksPerMajor-th step from the start is major (0), others minor
				// (1); with 5, counts 0, 5, 10 are major.
				if (cntr % axisMinorTicksPerMajor != 0)
					ncurtic = 1;
				else
					ncurtic = 0;

				// majorTickCntr is not reset here, so stagger levels cycle across both passes.
				nstaggerlevel = majorTickCntr % numTickStagger;
				calcCartesianTickPoint(p1, ncurtic, pstart, pstop, nstaggerlevel);
				addAxisTick(pstart, pstop, p1, ncurtic);

				if (i == 0)
					p1 += axisTickSpace;
				else
					p1 -= axisTickSpace;
				cntr++;
				if (ncurtic == 0)
					majorTickCntr++;
			}
		}
	}

	

/**
* Draws an axis along with its tick marks.
*/

	public void draw(Graphics2D g2) {

		// Limits are ordered and widened before the error check, so equal limits do not reach
		// drawing unchanged.
		fixAxisValues();

		if (errorCheck(0) != 0)
			return;

		prePlot(g2);

		drawLinearAxis(thePath);

		// The path is built either way, but it is stroked only when the object is enabled.
		if (getChartObjEnable() == 1)
			g2.draw(thePath);

		thePath = null;
	}


/**
 * Encapsulates standard method for checking if point is on an Axis.
 */

	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData ds) {
		return (defaultcheckIntersection(testpoint, ds));
	}

	public AxisLabels getCompatibleAxisLabels() {
		return new ElapsedTimeAxisLabels(this);
	}

/**
* Manually sets the x-axis tick space.
*/

	public void setXAxisTickSpace(double tickspace) {
		axisTickSpace = tickspace;
		updateFlag = true;
	}

/**
* Returns x-axis tick spacing in absolute units.
*/

	public double getXAxisTickSpace() {
		return (axisTickSpace);
	}

	public void setAxisXTickSpace(double value) {
		// Unlike setXAxisTickSpace, this setter leaves updateFlag unchanged.
		axisTickSpace = value;
	}

	public double getAxisXTickSpace() {
		return axisTickSpace;
	}

}
