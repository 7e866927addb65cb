package com.altavia.chart2djava;

/**
 * The numeric label a plot draws beside one of its data points. It takes the format and font of
 * the plot's label template, shows the point's y value, and sits where the plot's
 * barDatapointLabelPosition places it against the bar (inside or outside the bar end, centered,
 * or at the bar base). The bar end nearer the value is the bar end; the other is its base.
 */
public class BarDatapointValue extends NumericLabel {

	/** The plot the labelled data point belongs to. */
	protected ChartPlot plotObj = null;

	/** The data point, in physical coordinates. */
	protected ChartPoint2D dataPoint = new ChartPoint2D();

	/** The bar of the data point, in physical coordinates. */
	protected ChartRectangle2D barRect = new ChartRectangle2D();

	private void initDefaults() {
		chartObjType = BARDATAPOINTVALUE;
		chartObjClipping = 1;
		moveableType = 0;
		positionType = 1;
	}

	/**
	 * Code 701 is set when no plot is attached.
	 */
	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		if (nerror == 0)
			if (plotObj == null)
				nerror = ERROR_BARDATAVALUE;
		result = super.errorCheck(nerror);
		return result;
	}

	public BarDatapointValue() {
		initDefaults();
	}

	/**
	 * The plot is shared by reference; the point and the bar are cloned.
	 */
	public void copy(BarDatapointValue source) {
		if (source != null) {
			super.copy(source);
			// The plot is shared by reference, while the point and the bar are owned by this
			// label.
			plotObj = source.plotObj;
			dataPoint = (ChartPoint2D) source.dataPoint.clone();
			barRect = (ChartRectangle2D) source.barRect.clone();
		}
	}

	@Override
	public Object clone() {
		BarDatapointValue result = new BarDatapointValue();
		result.copy(this);
		return result;
	}

	/**
	 * Sets up the label for one data point: it copies the template, takes the plot's scale, shows
	 * the y value of datapoint and places itself against barrect as the plot's label position says.
	 *
	 * @param template   label whose font, format and color are used
	 * @param plot       plot that the data point belongs to
	 * @param datapoint  data point, in physical coordinates
	 * @param barrect    bar of the data point, in physical coordinates; it spans from the plot's
	 *                   fill base value to the data value
	 */
	public void initBarDatapointValue(NumericLabel template, ChartPlot plot, ChartPoint2D datapoint,
			ChartRectangle2D barrect) {
		// copy takes every setting from the template, including its type and positioning;
		// initDefaults must run after it to restore this class's own values.
		copy(template);
		initDefaults();
		plotObj = plot;
		dataPoint.setLocation(datapoint.getX(), datapoint.getY());
		// The bar is cloned, so later changes to the caller's rectangle don't move the label.
		barRect = (ChartRectangle2D) barrect.clone();
		// The scale must be set before calcLabelPosition places the label in physical coordinates.
		setChartObjScale(plot.getChartObjScale());
		setNumericValue(datapoint.getY());
		calcLabelPosition();
	}

	/**
	 * Places the label. With vertical bars the label is centered across the bar and moved along y;
	 * with horizontal bars (barOrient 0) the value lies along x. A bar that runs below its base
	 * (or left of it) flips the inside and outside sides.
	 */
	private void calcLabelPosition() {
		// Any orientation other than HORIZ_DIR counts as vertical.
		boolean vertical = plotObj.getBarOrient() != HORIZ_DIR;
		double value = dataPoint.getY();
		// the bar end away from the value is its base: the fill base value, or the top of the
		// bar below it in a stack
		double a = vertical ? barRect.getY() : barRect.getX();
		double b = a + (vertical ? barRect.getHeight() : barRect.getWidth());
		// The base is the bar end farther from the value; on a tie it is a. For example, a bar
		// from 0 to 5 with value 5 has base 0, and a bar from -3 to 0 with value -3 also has base
		// 0.
		double base = (Math.abs(value - a) < Math.abs(value - b)) ? b : a;
		// A value equal to its base counts as rising.
		boolean up = value >= base;
		double pos = value;
		// the justification that puts the text beyond pos, before it, or centered on it: in
		// ChartText, 0 sets text above (y) or after (x) its point and 2 below or before it
		int beyond = up ? JUSTIFY_MIN : JUSTIFY_MAX;
		int before = up ? JUSTIFY_MAX : JUSTIFY_MIN;
		int just;
		switch (plotObj.getBarDatapointLabelPosition()) {
		case INSIDE_BAR:
			just = before;
			break;
		case CENTERED_BAR:
			pos = (base + value) / 2.0;
			just = JUSTIFY_CENTER;
			break;
		case INSIDE_BARBASE:
			pos = base;
			just = beyond;
			break;
		case OUTSIDE_BARBASE:
			pos = base;
			just = before;
			break;
		case OUTSIDE_BAR:
		// An unknown label position acts as OUTSIDE_BAR.
		default:
			just = beyond;
			break;
		}
		if (vertical) {
			setXJust(JUSTIFY_CENTER);
			setYJust(just);
			setLocation(barRect.getX() + barRect.getWidth() / 2.0, pos, 1);
		} else {
			setXJust(just);
			setYJust(JUSTIFY_CENTER);
			setLocation(pos, barRect.getY() + barRect.getHeight() / 2.0, 1);
		}
	}

}
