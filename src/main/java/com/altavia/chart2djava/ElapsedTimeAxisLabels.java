package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.Vector;

/**
* An elapsed time axis labels for elapsed time axis
* <p>
* <img src="ElapsedTimeAxisLabels.gif">
* <p>
* Use this class to draw elapsed time axis labels.
*
* @see BaseAxis
* @see Axis
* @see LinearAxis
*
*/

public class ElapsedTimeAxisLabels extends AxisLabels {

	/** Decimal position used for generating the axis tick labels */
	protected int axisLabelsDecimalPos = 0;
	/**
	* Eight formats for axis labels:
	*<ul>
	* <li>0 millisecond format HH:MM:SS:mmm</li>
	* <li>1 second format HH:MM:SS</li>
	* <li>2 minute format HH:MM</li>
	* <li>3 hour format HH</li>
	* <li>4 dayhourhourminute DD:HH:MM</li>
	* <li>5 day format DD</li>
	* <li>6 week+dayformat W+D</li>
	* <li>7 number of days as a number</li>
	*</ul>
	*/
	protected int axisLabelsDayFormat = 4;

	private void initDefaults() {
		chartObjType = 401;
		axisLabelsFormat = 5;
	}

	public ElapsedTimeAxisLabels() {
		initDefaults();
	}

	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	public void initAxisLabels(Axis baseaxis) {

		initDefaults();

		baseAxis = baseaxis;
		if (baseAxis != null) {
			setChartObjScale(baseAxis.getChartObjScale());
			baseAxis.setAxisLabels(this);
		}
	}

	public void copy(ElapsedTimeAxisLabels source) {

		if (source != null) {
			initDefaults();
			// The fields are assigned after super.copy, so the source's values are the ones kept.
			super.copy(source);
			axisLabelsDecimalPos = source.axisLabelsDecimalPos;
			axisLabelsFormat = source.axisLabelsFormat;
			axisLabelsDayFormat = source.axisLabelsDayFormat;
		}
	}

	public Object clone() {
		ElapsedTimeAxisLabels result = new ElapsedTimeAxisLabels();
		result.copy(this);
		return result;
	}

	/**
	* Axis constructors.
	*/

	public ElapsedTimeAxisLabels(Axis baseaxis) {

		initAxisLabels(baseaxis);
		// Attaches to the axis first so the decimal position, format and direction can be derived
		// from it; a null axis leaves the defaults.
		calcAutoAxisLabels();
	}

	/**
* Sets the label font, rotation, direction, decimal position, time format, label ends and color.
*/

	public void setAxisLabels(
			Font font,
			double rotation,
			int labdir,
			int decimalpos,
			int timeformat,
			int labelends,
			Color labcolor) {
		setTextFont(font);
		textRotation = rotation;
		axisLabelsDecimalPos = decimalpos;
		axisLabelsFormat = timeformat;
		axisLabelsDir = labdir;
		axisLabelsEnds = labelends;
		chartObjAttributes.setPrimaryColor(labcolor);
	}

	
	public void calcAutoAxisLabels() {

		if (baseAxis != null) {

			axisLabelsDecimalPos = baseAxis.calcAxisLabelsDecimalPos();
	// calculate axis label format based on axis range
	if(baseAxis != null)
	{
		double rrange = baseAxis.getAxisMax() - baseAxis.getAxisMin();
		rrange /= 1000.0; // convert to seconds
		// The range is converted from milliseconds to seconds. Over 21 days gives format 0, over
		// 46800 s gives format 6, and over 6 s gives format 5. At 6 s or less, axisLabelsFormat is
		// left unchanged and the day format is set to 7 instead. Example: a one-hour range is 3600
		// s, so format 5.
		if(rrange > 1814400.0) // 21 days * 24*3600
			axisLabelsFormat = 0;
		else if(rrange > 46800.0)
			axisLabelsFormat = 6;
		else if(rrange > 18000.0)
			axisLabelsFormat = 5;
		else if(rrange > 3900.0) // 1 hour + 5 minutes
			axisLabelsFormat = 5;
		else if(rrange > 1020.0) // 17 minutes
			axisLabelsFormat = 5;
		else if(rrange > 360.0) // 6 minutes
			axisLabelsFormat = 5;
		else if(rrange > 65.0)
			axisLabelsFormat = 5;
		else if(rrange > 17.0)
			axisLabelsFormat = 5;
		else if(rrange > 6.0)
			axisLabelsFormat = 5;
		else
			axisLabelsDayFormat = 7;
	}

			axisLabelsDir = baseAxis.getAxisTickDir();
		}
	}
	
	
	public void setAxisLabelsDecimalPos(int decimalpos) {
		axisLabelsDecimalPos = decimalpos;
	}

	public int getAxisLabelsDecimalPos() {
		return axisLabelsDecimalPos;
	}
	
	public ChartLabel getCompatibleLabel() {
		return new ElapsedTimeLabel();
	}
	public void formatAxisLabel(ElapsedTimeLabel textobj, TickMark ticmark)
	{
	double p1 = ticmark.getTickLocation();
	int decs = axisLabelsDecimalPos;

	// Every tick gets the same format and day format; only the value differs.
	textobj.setTimeFormat(axisLabelsFormat);
	textobj.dayFormat = axisLabelsDayFormat;
	textobj.setTimeNumericValue(p1);
	textobj.setDecimalPos(decs);
	
	
	}

	private void calcAxisLabels(Graphics2D g2) {

		int ticcntr = 0;
		if (baseAxis == null)
			return;

		ElapsedTimeLabel textobj = new ElapsedTimeLabel();
		textobj.copy(this);

		int nmajornthtick = baseAxis.getAxisMajorNthTick();

		Vector<TickMark> tickarray = baseAxis.getAxisTicksArrayList();
		int nnumtics = tickarray.size();
		TickMark ticmark;

		ChartRectangle2D bb;
		lastLabelBoundingBox.setFrame(0,0,0,0);
		textobj.setChartObjClipping(1);

		for (int i = 0; i < nnumtics; i++) {
			ticmark = tickarray.get(i);
			if (ticmark.getTickLabelFlag()) {
				// Only labelled ticks are counted, and only every nmajornthtick-th one gets text;
				// nmajornthtick must be nonzero.
				if (ticcntr % nmajornthtick == 0) {
					formatAxisLabel(textobj,ticmark);
					outAxisLabel(g2, textobj, ticmark);
					bb = textobj.getBoundingBox();
					// A copy of each box is stored, so reusing textobj for the next tick leaves
					// the stored boxes unchanged.
					boundingBox.append((ChartRectangle2D)bb.clone(), false);
				}
				ticcntr++;
			}
		}
		textobj = null;
	}

	public int getAxisLabelsFormat(TickMark tickmark) {
		return axisLabelsFormat;
	}

	/**
	* Method to draw the visual appearance of a ElapsedTimeAxisLabels.
	*/

	public void draw(Graphics2D g2) {

		if (errorCheck(0) != 0)
			return;
		
		// Cleared first so the box holds only the labels from this draw.
		boundingBox.reset();
		calcAxisLabels(g2);
	}

	public void setAxisLabelsDayFormat(int value) {
		axisLabelsDayFormat = value;
	}

	public int getAxisLabelsDayFormat( ) {
		return axisLabelsDayFormat;
	}
	
	
}
