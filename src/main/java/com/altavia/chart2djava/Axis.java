package com.altavia.chart2djava;

import java.awt.geom.GeneralPath;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * The Axis class is the abstract base of the axis classes (LinearAxis, TimeAxis, EventAxis, ...).
 * An axis runs from axisMin to axisMax along the X (axisType 0) or Y (axisType 1) direction of its
 * coordinate system, and crosses the other direction at axisIntercept. Its tick marks are kept in
 * axisTicksArrayList, with the start and stop of each tick in device coordinates; the derived
 * classes decide where the ticks go and this class draws them and the axis line.
 *
 * @see LinearAxis
 * @see TimeAxis
 * @see EventAxis
 * @see AxisLabels
 * @see TickMark
 */
public abstract class Axis extends GraphObj {

	/** X_AXIS (0) or Y_AXIS (1). */
	protected int axisType = X_AXIS;
	/** Minimum value of the axis, in the physical units of the axis direction. */
	protected double axisMin = 0.0;
	/** Maximum value of the axis. */
	protected double axisMax = 1.0;
	/** The value of the other direction at which the axis is drawn. */
	protected double axisIntercept = 0.0;
	/** The intercept saved by calcAxisNormIntercept, as a fraction of the other direction's range. */
	protected double axisNormIntercept = 0.0;
	/** Tick marks are counted from this value; it always carries a major tick when in range. */
	protected double axisTickOrigin = 0.0;
	/** Number of tick spaces from one major tick to the next. */
	protected int axisMinorTicksPerMajor = 2;
	/** Only every nth major tick is kept (labels also use it). */
	protected int axisMajorNthTick = 1;
	/** Only every nth minor tick is kept. */
	protected int axisMinorNthTick = 1;
	/** Length of a major tick, in pixels. */
	protected double axisMajorTickLength = 10.0;
	/** Length of a minor tick, in pixels. */
	protected double axisMinorTickLength = 5.0;
	/**
	 * Direction of the ticks: 0 below an X axis or left of a Y axis, 1 centred on the axis, 2 above
	 * an X axis or right of a Y axis.
	 */
	protected int axisTickDir = 0;
	/**
	 * When false, drawAxis leaves out the axis line.
	 */
	protected boolean axisLineEnable = true;
	/**
	 * When false, drawAxis leaves out the ticks, but the tick list is still built and kept.
	 */
	protected boolean axisTicksEnable = true;
	/** The tick marks of the axis, rebuilt each time the ticks are defined. */
	protected Vector<TickMark> axisTicksArrayList = new Vector<TickMark>();
	/** The labels drawn at the ticks of this axis, or null. */
	protected AxisLabels axisLabels = null;
	/** Counts the major ticks defined since the last resetAxisTicks; it sets the stagger level. */
	protected int majorTickCntr = 0;
	/** The most ticks the axis keeps, as last computed by calcMaxNumTickMarks. */
	protected int maxNumTickMarks = 1000;
	/**
	 * Number of stagger levels of the major ticks. With 2, every other major tick is one major
	 * tick length longer, so that its label sits on a second row.
	 */
	protected int numTickStagger = 1;

	public Axis() {
		super();
		chartObjType = AXIS;
	}

	/**
	 * Code 130 is set when the axis has no range. An error passed in is kept.
	 */
	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		if (nerror == 0) {
			// The test is exact equality, so any nonzero range passes, including one whose ends
			// are in reverse order.
			if (axisMin == axisMax)
				nerror = ERROR_AXISRANGE;
		}
		// The base check runs even when no error is found here.
		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * Copies the axis parameters. The tick list is copied tick by tick; the labels are not copied,
	 * since they belong to one axis.
	 */
	public void copy(Axis source) {
		if (source != null) {
			super.copy(source);
			axisType = source.axisType;
			axisMin = source.axisMin;
			axisMax = source.axisMax;
			axisIntercept = source.axisIntercept;
			axisNormIntercept = source.axisNormIntercept;
			axisTickOrigin = source.axisTickOrigin;
			axisMinorTicksPerMajor = source.axisMinorTicksPerMajor;
			axisMajorNthTick = source.axisMajorNthTick;
			axisMinorNthTick = source.axisMinorNthTick;
			axisMajorTickLength = source.axisMajorTickLength;
			axisMinorTickLength = source.axisMinorTickLength;
			axisTickDir = source.axisTickDir;
			axisLineEnable = source.axisLineEnable;
			axisTicksEnable = source.axisTicksEnable;
			maxNumTickMarks = source.maxNumTickMarks;
			numTickStagger = source.numTickStagger;
			// A fresh list, with each tick cloned, means that later changes to one axis's ticks
			// don't reach the other. majorTickCntr and the labels are not copied.
			axisTicksArrayList = new Vector<TickMark>();
			for (int i = 0; i < source.axisTicksArrayList.size(); i++)
				axisTicksArrayList.add((TickMark) source.axisTicksArrayList.get(i).clone());
		}
	}

	/**
	 * Sets the coordinate system, the direction and the range of the axis; the tick origin starts
	 * at the minimum. The values may come in either order.
	 *
	 * @param transform coordinate system of the axis
	 * @param axtype X_AXIS or Y_AXIS
	 * @param minval one end of the axis
	 * @param maxval the other end of the axis
	 */
	public void initAxis(PhysicalCoordinates transform, int axtype, double minval, double maxval) {
		setChartObjScale(transform);
		axisType = axtype;
		// The ends are ordered so that axisMin <= axisMax, whatever order they arrive in.
		axisMin = Math.min(minval, maxval);
		axisMax = Math.max(minval, maxval);
		axisTickOrigin = axisMin;
	}

	/**
	 * Sets the coordinate system and the direction of the axis, taking the range from the
	 * coordinate system.
	 */
	public void initAxis(PhysicalCoordinates transform, int axtype) {
		// The transform must not be null; the range is read from it before the overload is called.
		initAxis(transform, axtype, transform.getStart(axtype), transform.getStop(axtype));
	}

	/**
	 * Recalculates the range, ticks and intercept of the axis from its coordinate system.
	 */
	public abstract void calcAutoAxis();

	/**
	 * Returns the number of decimals the numeric labels of this axis need.
	 */
	public abstract int calcAxisLabelsDecimalPos();

	/**
	 * Returns a new labels object of the kind that suits this axis.
	 */
	public abstract AxisLabels getCompatibleAxisLabels();

	/**
	 * Saves the intercept as a fraction of the other direction's scale range, so that
	 * restoreAxisNormIntercept can put the axis back at the same place after the scale changes.
	 */
	public void calcAxisNormIntercept() {
		int otheraxis = (axisType == X_AXIS) ? Y_AXIS : X_AXIS;
		double start = chartObjScale.getStart(otheraxis);
		double stop = chartObjScale.getStop(otheraxis);
		// A zero-width range on the other direction saves 0, which restore maps to the start. For
		// example, a range of 0 to 200 with intercept 50 saves 0.25, and after a rescale to 100 to
		// 300 it restores to 150.
		if (stop != start)
			axisNormIntercept = (axisIntercept - start) / (stop - start);
		else
			axisNormIntercept = 0.0;
	}

	/**
	 * Moves the axis to the intercept saved by calcAxisNormIntercept, in the current scale of the
	 * other direction.
	 */
	public void restoreAxisNormIntercept() {
		int otheraxis = (axisType == X_AXIS) ? Y_AXIS : X_AXIS;
		double start = chartObjScale.getStart(otheraxis);
		double stop = chartObjScale.getStop(otheraxis);
		axisIntercept = start + axisNormIntercept * (stop - start);
	}

	/**
	 * Clears the tick list and the major tick counter.
	 */
	public void resetAxisTicks() {
		axisTicksArrayList.clear();
		// The counter is cleared together with the list, so stagger levels start over with each
		// rebuild.
		majorTickCntr = 0;
	}

	/**
	 * Returns the most ticks the axis keeps: one per device pixel along the axis, and never fewer
	 * than 100, so that ticks defined before the first draw are kept. A length that is not a
	 * number, or past 100000 pixels, counts as 100000.
	 */
	public int calcMaxNumTickMarks() {
		double length = 0.0;
		if (chartObjScale != null) {
			if (axisType == X_AXIS)
				length = Math.abs(chartObjScale.physToUserX(axisMax) - chartObjScale.physToUserX(axisMin));
			else
				length = Math.abs(chartObjScale.physToUserY(axisMax) - chartObjScale.physToUserY(axisMin));
		}
		// NaN fails the < test, so it is capped along with huge lengths.
		if (!(length < 100000.0))
			length = 100000.0;
		// For example, a 300 pixel axis keeps up to 301 ticks, and a 40 pixel axis keeps up to
		// 100.
		return Math.max(100, (int) length + 1);
	}

	/**
	 * Adds a tick to the list, unless the list already holds calcMaxNumTickMarks ticks.
	 *
	 * @return the number of ticks in the list
	 */
	public int addAxisTick(ChartPoint2D startp, ChartPoint2D stopp, double rtickvalue, int ticktype) {
		// The cap is recomputed on every add, so it follows the current scale. Ticks past the cap
		// are dropped silently, and the returned size then stays at the cap.
		maxNumTickMarks = calcMaxNumTickMarks();
		if (axisTicksArrayList.size() < maxNumTickMarks)
			axisTicksArrayList.add(new TickMark(startp, stopp, rtickvalue, ticktype));
		return axisTicksArrayList.size();
	}

	/**
	 * Adds a tick that carries a date, unless the list already holds calcMaxNumTickMarks ticks.
	 * The tick keeps its own copy of the date.
	 *
	 * @return the number of ticks in the list
	 */
	public int addAxisTick(ChartPoint2D startp, ChartPoint2D stopp, double rtickvalue, GregorianCalendar tickdate,
			int ticktype) {
		maxNumTickMarks = calcMaxNumTickMarks();
		if (axisTicksArrayList.size() < maxNumTickMarks)
			axisTicksArrayList.add(new TickMark(startp, stopp, rtickvalue, (GregorianCalendar) tickdate.clone(), ticktype));
		return axisTicksArrayList.size();
	}

	/**
	 * Calculates the device coordinates of a tick at the axis value rtickvalue. pstart is where the
	 * tick meets the axis (for a centred tick, its end on the low side), pstop its other end. A
	 * major tick (type 0 or 3) is one major tick length longer for each stagger level, a minor
	 * tick (1) has the minor length, and type 2 has no length.
	 */
	public void calcCartesianTickPoint(double rtickvalue, int ticktype, ChartPoint2D pstart, ChartPoint2D pstop,
			int staggerlevel) {
		double x, y;
		double ticklength;
		if (axisType == X_AXIS) {
			x = chartObjScale.physToUserX(rtickvalue);
			y = chartObjScale.physToUserY(axisIntercept);
		} else {
			x = chartObjScale.physToUserX(axisIntercept);
			y = chartObjScale.physToUserY(rtickvalue);
		}
		// For example, with a major length of 10, stagger level 1 gives a 20 pixel tick.
		if ((ticktype == TICK_MAJOR) || (ticktype == TICK_MAJOR_WITH_SECOND_LINE))
			ticklength = axisMajorTickLength * (1 + staggerlevel);
		else if (ticktype == TICK_MINOR)
			ticklength = axisMinorTickLength;
		else
			ticklength = 0.0;
		// resizeMultiplier scales the length after the stagger is added.
		ticklength *= resizeMultiplier;

		// Offsets of the tick ends from the axis, positive toward the outside: below an X axis
		// (device y grows downward) or left of a Y axis.
		double startoffset = 0.0, stopoffset = 0.0;
		// Any value other than 0 and 1 falls to the last branch and acts as 2.
		if (axisTickDir == 0)
			stopoffset = ticklength;
		else if (axisTickDir == 1) {
			startoffset = -ticklength / 2.0;
			stopoffset = ticklength / 2.0;
		} else
			stopoffset = -ticklength;
		if (axisType == X_AXIS) {
			pstart.setLocation(x, y + startoffset);
			pstop.setLocation(x, y + stopoffset);
		} else {
			// For a Y axis the offsets are subtracted, so a positive offset points left, since
			// device x grows rightward.
			pstart.setLocation(x - startoffset, y);
			pstop.setLocation(x - stopoffset, y);
		}
	}

	/**
	 * Adds the axis line, from axisMin to axisMax at the intercept, to the path.
	 */
	public void drawAxisLine(GeneralPath path) {
		// The line is drawn in physical coordinates, while the ticks below are already in device
		// coordinates.
		if (axisType == X_AXIS)
			chartObjScale.wLineAbs(path, axisMin, axisIntercept, axisMax, axisIntercept);
		else
			chartObjScale.wLineAbs(path, axisIntercept, axisMin, axisIntercept, axisMax);
	}

	/**
	 * Adds the axis line (if enabled) and the ticks of the tick list (if enabled) to the path, and
	 * makes the bounding box of the axis the bounds of the path.
	 */
	public void drawAxis(GeneralPath path) {
		if (axisLineEnable)
			drawAxisLine(path);
		if (axisTicksEnable) {
			// The ticks are drawn as they were last defined; they are not recalculated here.
			for (int i = 0; i < axisTicksArrayList.size(); i++) {
				TickMark tm = axisTicksArrayList.get(i);
				ChartPoint2D p1 = tm.getTickStart();
				ChartPoint2D p2 = tm.getTickStop();
				chartObjScale.pLineAbs(path, p1.getX(), p1.getY(), p2.getX(), p2.getY());
			}
		}
		// The bounding box covers everything in the path, including anything added before this
		// call.
		boundingBox.reset();
		boundingBox.append(path.getBounds2D(), false);
	}

	public void setAxisType(int axtype) {
		axisType = axtype;
	}

	public int getAxisType() {
		return axisType;
	}

	/**
	 * The value is not ordered against axisMax, and the ticks are not rebuilt.
	 */
	public void setAxisMin(double value) {
		axisMin = value;
	}

	public double getAxisMin() {
		return axisMin;
	}

	public double getAxisMax() {
		return axisMax;
	}

	/**
	 * Returns the size of the range, axisMax - axisMin.
	 */
	public double getAxisRange() {
		// abs keeps the size positive when the ends are reversed.
		return Math.abs(axisMax - axisMin);
	}

	public void setAxisIntercept(double value) {
		axisIntercept = value;
	}

	public double getAxisIntercept() {
		return axisIntercept;
	}

	public void setAxisTickOrigin(double value) {
		axisTickOrigin = value;
	}

	public void setAxisMinorTicksPerMajor(int value) {
		axisMinorTicksPerMajor = value;
	}

	public int getAxisMinorTicksPerMajor() {
		return axisMinorTicksPerMajor;
	}

	public int getAxisMajorNthTick() {
		return axisMajorNthTick;
	}

	public void setAxisMajorTickLength(double value) {
		axisMajorTickLength = value;
	}

	public double getAxisMajorTickLength() {
		return axisMajorTickLength;
	}

	public void setAxisMinorTickLength(double value) {
		axisMinorTickLength = value;
	}

	public void setAxisTickDir(int value) {
		axisTickDir = value;
	}

	public int getAxisTickDir() {
		return axisTickDir;
	}

	/**
	 * Returns the live tick list of the axis.
	 */
	public Vector<TickMark> getAxisTicksArrayList() {
		// Changes to the returned list change the axis's ticks.
		return axisTicksArrayList;
	}

	public void setAxisLabels(AxisLabels labels) {
		axisLabels = labels;
	}

	public AxisLabels getAxisLabels() {
		return axisLabels;
	}
}
