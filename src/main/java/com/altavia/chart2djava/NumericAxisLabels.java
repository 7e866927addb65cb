package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.util.Vector;

/**
 * The NumericAxisLabels class draws the value of each labelled tick of its base axis as a number,
 * with axisLabelsDecimalPos decimals.
 *
 * <pre>
 * NumericAxisLabels xaxislabels = new NumericAxisLabels(xaxis);
 * </pre>
 *
 * @see LinearAxis
 * @see AxisLabels
 */
public class NumericAxisLabels extends AxisLabels {

	/** Number of decimals of the labels, as calculated from the tick spacing of the base axis. */
	protected int axisLabelsDecimalPos = 0;

	private void initDefaults() {
		chartObjType = NUMERICAXISLABELS;
	}

	public NumericAxisLabels() {
		initDefaults();
	}

	/**
	 * Creates the labels of an axis; the decimals and direction are taken from the axis.
	 *
	 * @param baseaxis the axis the labels are drawn on
	 */
	public NumericAxisLabels(Axis baseaxis) {
		// initAxisLabels must run first, so that calcAutoAxisLabels finds the base axis. With a
		// null axis the decimals stay 0.
		initAxisLabels(baseaxis);
		calcAutoAxisLabels();
	}

	/**
	 * Attaches the labels to an axis and takes its coordinate system.
	 *
	 * @param baseaxis the axis the labels are drawn on
	 */
	public void initAxisLabels(Axis baseaxis) {
		initDefaults();
		baseAxis = baseaxis;
		if (baseAxis != null) {
			setChartObjScale(baseAxis.getChartObjScale());
			// The axis is given these labels as well, so the link goes both ways.
			baseAxis.setAxisLabels(this);
		}
	}

	public void copy(NumericAxisLabels source) {
		if (source != null) {
			super.copy(source);
			axisLabelsDecimalPos = source.axisLabelsDecimalPos;
		}
	}

	@Override
	public Object clone() {
		NumericAxisLabels result = new NumericAxisLabels();
		result.copy(this);
		return result;
	}

	/**
	 * Takes the number of decimals and the label direction from the base axis.
	 */
	@Override
	public void calcAutoAxisLabels() {
		if (baseAxis != null) {
			axisLabelsDecimalPos = baseAxis.calcAxisLabelsDecimalPos();
			axisLabelsDir = baseAxis.getAxisTickDir();
		}
	}

	@Override
	public void setAxisLabelsDecimalPos(int decimalpos) {
		axisLabelsDecimalPos = decimalpos;
	}

	public int getAxisLabelsDecimalPos() {
		return axisLabelsDecimalPos;
	}

	@Override
	public int getAxisLabelsFormat(TickMark ticmark) {
		return axisLabelsFormat;
	}

	@Override
	public ChartLabel getCompatibleLabel() {
		return new NumericLabel();
	}

	/**
	 * Sets the label to the value, decimals and format of the tick.
	 */
	public void FormatAxisLabel(NumericLabel textobj, TickMark ticmark) {
		textobj.setNumericFormat(getAxisLabelsFormat(ticmark));
		textobj.setDecimalPos(axisLabelsDecimalPos);
		textobj.setNumericValue(ticmark.getTickLocation());
	}

	// Labels every axisMajorNthTick-th tick whose label flag is set.
	private void calcAxisLabels(Graphics2D g2) {
		int ticcntr = 0;
		if (baseAxis == null)
			return;
		NumericLabel textobj = new NumericLabel();
		// One label object takes this object's attributes and is reformatted for every tick.
		textobj.copy(this);
		textobj.setChartObjClipping(1);
		int nmajornthtick = baseAxis.getAxisMajorNthTick();
		Vector<TickMark> tickarray = baseAxis.getAxisTicksArrayList();
		lastLabelBoundingBox.setFrame(0, 0, 0, 0);
		for (int i = 0; i < tickarray.size(); i++) {
			TickMark ticmark = tickarray.get(i);
			if (ticmark.getTickLabelFlag()) {
				// Only labelled ticks are counted. With axisMajorNthTick 2, the 1st, 3rd and 5th
				// labelled ticks get a label. A value of 0 throws ArithmeticException here.
				if ((ticcntr % nmajornthtick) == 0) {
					FormatAxisLabel(textobj, ticmark);
					outAxisLabel(g2, textobj, ticmark);
					// The box is cloned because textobj is reused, and its box changes with the
					// next tick.
					boundingBox.append((ChartRectangle2D) textobj.getBoundingBox().clone(), false);
				}
				ticcntr++;
			}
		}
	}

	/**
	 * Draws the labels of the ticks of the base axis.
	 */
	@Override
	public void draw(Graphics2D g2) {
		if (errorCheck(0) != 0)
			return;
		// The box is cleared first, so it holds only the labels of this draw.
		boundingBox.reset();
		calcAxisLabels(g2);
	}
}
