package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.Vector;

/**
 * The PolarAxesLabels class is used to display numeric labels along a
 * PolarAxes object.
 */
public class PolarAxesLabels extends NumericAxisLabels {
	/**
	 * Both fields start non-null so that setChartObjScale and errorCheck work before a base axis
	 * is given. update() later replaces localAxis with a clone of the polar X axis.
	 */
	protected PolarAxes polarAxes = new PolarAxes();
	protected LinearAxis localAxis = new LinearAxis();

	/**
	 * Creates a PolarAxesLabels object with default values.
	 */
	public PolarAxesLabels() {
		initDefaults();
	}

	/**
	 * Shared by the constructors and by copy(). copy() runs it before super.copy so the type code
	 * and font start from their defaults.
	 */
	private void initDefaults() {
		chartObjType = 404;
		setTextFont(defaultChartFont);
	}

	/**
	 * Checks the instance variables for any inconsistent conditions.
	 * 
	 * @param nerror
	 *            The error feedback level.
	 * 
	 * @return 0 if no error. Otherwise a non-zero error code.
	 */
	public int errorCheck(int nerror) {
		int result = 0;

		// Null axis references are not reported directly. At level 0 they only raise the level
		// passed on, so the result always comes from super.errorCheck.
		if (nerror == 0)
		{
			if (polarAxes == null)
				nerror = 150;
			if (localAxis == null)
				nerror = 150;

		}
		result |= super.errorCheck(nerror);

		return result;
	}

	public void copy(PolarAxesLabels source) {
		if (source != null) {
			initDefaults();
			super.copy(source);
			// The base axes object is shared by reference, and update() then rebuilds localAxis
			// from it.
			polarAxes = source.polarAxes;
			update();
		}
	}

	public Object clone() {
		PolarAxesLabels result = new PolarAxesLabels();
		result.copy(this); // copy contents

		return result;
	}

	public void setChartObjScale(PolarCoordinates transform) {

		super.setChartObjScale(transform);

		polarAxes.setChartObjScale(transform);
		localAxis.setChartObjScale(transform);
	}

	public void update() {
		// Labels come from a clone of the polar X axis with its minimum forced to 0, so the radial
		// labels start at the pole. If there is no polar X axis, the previous localAxis is kept.
		if (polarAxes.getPolarXAxis() != null)
			localAxis = (LinearAxis) polarAxes.getPolarXAxis().clone();
		if (localAxis == null)
			// polarAxes XAxis object not defined so now do nothing
			return;
		localAxis.setAxisMin(0.0);
		initAxisLabels(localAxis);
		calcAutoAxisLabels();
		setAxisLabelsEnds(4);
		setAxisLabelsDir(0);
	}

	/**
	 * Use this method for the straightforward creation of new PolarAxisLabels
	 * objects.
	 * 
	 * @param baseaxis
	 *            The base axis that this PolarAxesLabels object is displaying.
	 */
	public PolarAxesLabels(PolarAxes baseaxis) {

		initDefaults();
		polarAxes = baseaxis;

		if (polarAxes != null) {
			// Registers this object with the axes, then takes their scale before update() builds
			// the local axis clone.
			polarAxes.setPolarAxesLabels(this);

			setChartObjScale(polarAxes.getChartObjScale());
			update(); // really only valid if polarAxes has been
						// initialized first
		}
	}

	/**
	 * Maps the tick angle in degrees to a justification and nudge that push the label outward from
	 * the circle. Each band is centred on a multiple of 45 degrees; for example, 90 +/- 22.5
	 * centres the text horizontally and nudges it 2 units. A negative angle matches no band, so
	 * the reused label keeps the previous tick's settings.
	 */
	private void setOuterLabelsTextJust(ChartText text, double rangle) {
		// Set the text alignment as a function of tick mark position.
		// This method used for outer axis labels.

		if (rangle >= 0.0 && rangle < 37.5) {
			text.setXJust(0);
			text.setYJust(1);
			text.setTextNudge(4.0, 0.0);

		} else if (rangle >= 37.5 && rangle < 67.5) {
			text.setXJust(0);
			text.setYJust(0);
			text.setTextNudge(2.0, -2.0);

		} else if (rangle >= 67.5 && rangle < 112.5) {
			text.setXJust(1);
			text.setYJust(0);
			text.setTextNudge(0.0, -2.0);

		} else if (rangle >= 112.5 && rangle < 142.5) {
			text.setXJust(2);
			text.setYJust(0);
			text.setTextNudge(-2.0, -2.0);

		} else if (rangle >= 142.5 && rangle < 217.5) {
			text.setXJust(2);
			text.setYJust(1);
			text.setTextNudge(-2.0, 0.0);

		} else if (rangle >= 217.5 && rangle < 247.5) {
			text.setXJust(2);
			text.setYJust(2);
			text.setTextNudge(-2.0, 2.0);

		} else if (rangle >= 247.5 && rangle < 292.5) {
			text.setXJust(1);
			text.setYJust(2);
			text.setTextNudge(0.0, 2.0);

		} else if (rangle >= 292.0 && rangle < 322.5) {
			text.setXJust(0);
			text.setYJust(2);
			text.setTextNudge(2.0, 2.0);

		} else if (rangle >= 322.5) {
			text.setXJust(0);
			text.setYJust(1);
			text.setTextNudge(4.0, 0.0);

		}
	}

	/**
	 * Draws one label per tick whose label flag is set. A single NumericLabel is reused for every
	 * tick.
	 */
	private void calcPolarAxisLabels(Graphics2D g2) {
		// formats the labels depending on the axis type
		// and then attaches them to the tic marks

		TickMark ticmark;

		int ticcntr = 0;
		NumericLabel numobj = new NumericLabel();
		numobj.copy(this);
		ChartPoint2D p1 = new ChartPoint2D();
		// get the tic array from the coordinate space.
		// That is, the array is shared among all the objects that
		// use that coordinate space.

		Vector<TickMark> tickarray = polarAxes.getAxisTicksArrayList();

		if (polarAxes == null)
			return;
		double degrees;
		int nnumtics = tickarray.size();

		numobj.setColor(this.getColor());
		numobj.setChartObjClipping(1);
		numobj.setTextBgMode(this.getTextBgMode());
		numobj.setTextBgColor(this.getTextBgColor());
		numobj.setTextRotation(textRotation);

		// Cleared before the loop so a box left from an earlier draw cannot suppress this pass's
		// labels.
		lastLabelBoundingBox.setFrame(0, 0, 0, 0);

		for (int i = 0; i < nnumtics; i++) {
			ticmark = tickarray.get(i);
			if (ticmark.getTickLabelFlag()) {
				p1 = ticmark.getTickStop();

				degrees = ticmark.getTickLocation();

				FormatAxisLabel(numobj, ticmark);
				numobj.setLocation(p1.getX(), p1.getY(), 0);

				setOuterLabelsTextJust(numobj, degrees);
				numobj.preCalcTextBoundingBox(g2);
				// check to see that if this label overlaps the previous one
				// we display the label, otherwise it is skipped.
				ChartRectangle2D boundbox = numobj.getTextBox();
				// Mode 0 draws every label. Otherwise a label that overlaps the last drawn label
				// is skipped. The stored box only advances when a label is drawn, so each label is
				// compared with the last visible one.
				if (overlapLabelMode == 0
						|| !boundbox.intersectsWith(lastLabelBoundingBox)) {
					// display this label
					numobj.draw(g2);
					lastLabelBoundingBox = new ChartRectangle2D(boundbox);

				}

				ticcntr++;
			}
		}
	}

	/**
	 * This method is to display the axis label with the desired text string
	 * attributes.
	 * 
	 * @param font
	 *            The Font object in which to display the label.
	 * @param decimalpos
	 *            Flag for controlling automatical formatting of tick label text
	 *            based upon degree of precision needed. If 0, tick labels
	 *            displayed with no decimal places, e.g. 49. If 1, tick labels
	 *            formatted 49.3. If 2, tick labels formatted 49.35. If -1, then
	 *            automatically determine number of decimal place based upon the
	 *            interval between tick marks.
	 * @param labcolor
	 *            The color of the tick mark text.
	 * 
	 */
	public void setAxisLabels(Font font, int decimalpos, Color labcolor) {
		setTextFont(font);
		axisLabelsDecimalPos = decimalpos;
		chartObjAttributes.setPrimaryColor(labcolor);
	}

	/**
	 * Returns a reference to the Axis object that the axis labels are based
	 * upon.
	 * 
	 * @return PolarAxes object.
	 */
	public PolarAxes getBasePolarAxis() {
		return polarAxes;
	}

	/**
	 * Sets the Axis object that the axis labels are based upon.
	 * 
	 * @param axis
	 *            PolarAxes object.
	 */
	public void setBasePolarAxis(PolarAxes axis) {
		polarAxes = (PolarAxes) axis;
		update();
	}

	/**
	 * Returns a reference to the Axis object that the labels are based upon.
	 * 
	 * @return PolarAxes object.
	 */
	public Axis getBaseAxis() {

		return polarAxes;
	}

	/**
	 * Sets the axis object that this axis label object is based upon.
	 * 
	 * @param baseaxis
	 *            The PolarAxes object that this object is scaled by.
	 */
	public void setBaseAxis(Axis baseaxis) {

		// baseaxis must be a non-null PolarAxes. Any other Axis fails the cast, and null makes
		// update() throw.
		polarAxes = (PolarAxes) baseaxis;
		update();
	}

	/**
	 * Draws the numeric axis labels on the specified graphics device.
	 * 
	 * @param g2
	 *            The graphics device.
	 */
	public void draw(Graphics2D g2) {

		// Nothing is drawn, not even the axis line, unless errorCheck(0) returns 0.
		if ((errorCheck(0) != 0))
			return;

		// set this objects coordinate system to transform
		chartObjScale.chartTransform(g2);

		setResizedTextFont();

		// first draw the axis line and tick marks
		localAxis.setChartObjEnable(this.getChartObjEnable());
		localAxis.draw(g2);

		// then draw the labels
		super.draw(g2);
		boundingBox.reset();

		calcPolarAxisLabels(g2);

	}

}
