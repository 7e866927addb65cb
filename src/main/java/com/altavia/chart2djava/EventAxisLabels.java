package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 Draws the event time axis labels and crossover labels.
 Inherits from AxisLabels to support all of the common
 axis label features (e.g. rotation, justification, visibility control).
 Adds the logic for drawing event time axis labels. 
 An event time axis can be automatically formatted
 or user defined labels can be drawn.
 @see  EventAxis
 @see  EventSimpleDataset
 @see  EventAutoScale 
 @see  EventScale
 @see  AutoScale
 @see  AxisLabels
 @see  Axis
 */
public class EventAxisLabels extends AxisLabels {
	/**
	 * Both tables are shared by every instance and must stay ordered from the largest range to the
	 * smallest, because getTickmark stops at the first entry the range exceeds.
	 */
	protected static Vector eventTimeBreakpoints = initEventTimeTickmarkLabelBreakpoints();
	protected static Vector eventElaspedTimeBreakpoints = initEventElapsedTimeTickmarkLabelBreakpoints();
	protected String customTimeFormatString = "";
	protected int eventLabelMode = 2; // 1 numeric, 2 time, 3 elapsed time,
										// 4 user defined, 5 index label
	protected boolean euroAutoFormatMonthDay = false;
	protected int axisLabelsDecimalPos = 0;
	protected int crossoverLabelFormat = 21; // crossover
												// format
												// type
	protected int crossoverAppendMode = 1; // append options to combine labels with crossover tickmark label

	public EventAxisLabels() {
		initDefaults();
	}

	/**
	 * Event time breakpoints, ordered from the largest range to the smallest.
	 * 
	 * @return  Vector of time breakpoints
	 */
	static Vector initEventTimeTickmarkLabelBreakpoints() {
		Vector result = new Vector();
		double hoursecs = 3600;
		double daysecs = hoursecs * 24;
		// A year is taken as 365 days (31,536,000 s), so leap days are ignored when ranges are
		// compared.
		double yearsecs = daysecs * 365;
		result
				.add(new EventTickmarkLabelBreakpoint(
						44, 50,
						100 * yearsecs));
		result.add(new EventTickmarkLabelBreakpoint(50,
				0, 3 * yearsecs));
		result.add(new EventTickmarkLabelBreakpoint(
				44, 50,
				7 * daysecs));
		result.add(new EventTickmarkLabelBreakpoint(
				6,
				21, daysecs));
		result.add(new EventTickmarkLabelBreakpoint(
				6,
				21, hoursecs));
		result.add(new EventTickmarkLabelBreakpoint(
				5, 21, 1.0));
		result
				.add(new EventTickmarkLabelBreakpoint(
						10,
						21, .1));
		return result;
	}

	/**
	 * Event elapsed time breakpoints, ordered from the largest range to the smallest.
	 * 
	 * @return  Vector of elapsed time breakpoints
	 */
	static Vector initEventElapsedTimeTickmarkLabelBreakpoints() {
		Vector result = new Vector();
		double hoursecs = 3600;
		double daysecs = hoursecs * 24;
		double yearsecs = daysecs * 365;
		result.add(new EventTickmarkLabelBreakpoint(
				6, 0,
				1000 * daysecs));
		result.add(new EventTickmarkLabelBreakpoint(
				6, 0,
				20 * daysecs));
		result.add(new EventTickmarkLabelBreakpoint(
				6, 0,
				13 * daysecs));
		result.add(new EventTickmarkLabelBreakpoint(
				5, 0, 17.0));
		result
				.add(new EventTickmarkLabelBreakpoint(
						5, 0,
						1, 6.0));
		result
				.add(new EventTickmarkLabelBreakpoint(
						10,
						0, 1, 1.0));
		result
				.add(new EventTickmarkLabelBreakpoint(
						11,
						0, 2, 0.1));
		result
				.add(new EventTickmarkLabelBreakpoint(
						7,
						0, 3, 0.01));
		return result;
	}

	private void initDefaults() {
		chartObjType = 407;
		axisLabelsFormat = 5;
	}

	/**
	 * Returns the first breakpoint whose breakpointseconds is strictly below the range, or the
	 * last (smallest) entry if none is. Example: a 2 day range (172,800 s) skips 100 years, 3
	 * years and 7 days, then stops at the 1 day entry. An empty vector throws on get(0).
	 */
	EventTickmarkLabelBreakpoint getTickmark(Vector breakpoints, double seconds) {
		EventTickmarkLabelBreakpoint etb = (EventTickmarkLabelBreakpoint) breakpoints
				.get(0); // default to the first breakpoint
		for (int i = 0; i < breakpoints.size(); i++) {
			etb = (EventTickmarkLabelBreakpoint) breakpoints.get(i);
			// Strict comparison, so a range exactly equal to a breakpoint falls to the next,
			// smaller entry.
			if (seconds > etb.breakpointseconds) {
				break;
			}
		}
		return etb;
	}

	/**
	 * Check for AxisLabels errors before drawing.
	 * 
	 * @param nerror Error code returned
	 * @see ChartConstants
	 */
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

	public void copy(EventAxisLabels source) {
		if (source != null) {
			// Defaults are set first so the base copy and the field copies below overwrite them.
			initDefaults();
			super.copy(source);
			axisLabelsDecimalPos = source.axisLabelsDecimalPos;
			axisLabelsFormat = source.axisLabelsFormat;
			eventLabelMode = source.eventLabelMode;
			euroAutoFormatMonthDay = source.euroAutoFormatMonthDay;
			crossoverAppendMode = source.crossoverAppendMode;
			crossoverLabelFormat = source.crossoverLabelFormat;
			customTimeFormatString = source.customTimeFormatString;
		}
	}

	public Object clone() {
		EventAxisLabels result = new EventAxisLabels();
		result.copy(this);
		return result;
	}

	/**
	 * Class constructor. Maintain pointers to the base axis and
	 * basic objects it reuses to draw the axis labels.
	 *初始化对象
	 * @param baseaxis Axis that draws the labels
	 */
	public EventAxisLabels(Axis baseaxis) {
		// initAxisLabels must run first; it takes the chart scale from the axis, which
		// calcAutoAxisLabels casts to EventCoordinates.
		initAxisLabels(baseaxis);
		calcAutoAxisLabels();
	}

	/**
	 * Set the text properties for the axis labels. Uses ChartObjAttributes to store these properties,
	 * but resimplements them for quicker access and maintain a simpler interface.
	 * 设置文本属性
	 * @param font Font in Java java.awt.Font format
	 * @param rotation Rotation angled degrees counterclockwise
	 * @param labdir Text justification. Choose from TEXTDIR_LEFT,TEXTDIR_CENTER,TEXTDIR_RIGHT,TEXTDIR_UP,TEXTDIR_DOWN
	 * @param decimalpos Decimal position of text (relative to a scale)
	 * @param timeformat Time label format. Choose from ChartConstants
	 * @param labelends How to draw the scale end labels. Choose from ChartConstants
	 * @param labcolor Color in Java java.awt.Color format
	 * @see ChartConstants
	 */
	public void setAxisLabels(Font font, double rotation, int labdir,
			int decimalpos, int timeformat, int labelends, Color labcolor) {
		setTextFont(font);
		textRotation = rotation;
		axisLabelsDecimalPos = decimalpos;
		axisLabelsFormat = timeformat;
		axisLabelsDir = labdir;
		axisLabelsEnds = labelends;
		chartObjAttributes.setPrimaryColor(labcolor);
	}

	/**
	 * Range of the current scale in seconds, found by converting both ends to dates through the
	 * dataset. A reversed scale gives a negative value, which matches no breakpoint and so selects
	 * the smallest entry.
	 */
	double
	getSecondsRange()
	{
		EventCoordinates ec = (EventCoordinates) getChartObjScale();
		EventSimpleDataset esd = ec.megaDataset;

		double rmin = ec.getScaleStartX();
		double rmax = ec.getScaleStopX();
		GregorianCalendar tmin = esd.convertScaleToDate(rmin,1);
		GregorianCalendar tmax = esd.convertScaleToDate(rmax,2);
		// Milliseconds are divided by 1000 because the breakpoint tables are in seconds.
		double rrange = (ChartCalendar.getCalendarMsecs(tmax)-ChartCalendar.getCalendarMsecs(tmin))/1000.0;
		return rrange;
	}

	/**
	 * Selects the label format and decimal position for the current label mode.
	 */
	public void calcAutoAxisLabels() {
		EventCoordinates ec = (EventCoordinates) getChartObjScale();
		EventSimpleDataset esd = ec.megaDataset;
		if (baseAxis != null) {
			axisLabelsDir = baseAxis.getAxisTickDir();
			if (eventLabelMode == 2) {
				if (baseAxis != null) {
					double rrange =  getSecondsRange();
					EventTickmarkLabelBreakpoint etb = getTickmark(eventTimeBreakpoints,rrange);
					axisLabelsFormat = etb.majorTickMarkFormat;
					crossoverLabelFormat = etb.crossOverTickMarkFormat;
					// Only the main format is converted; the crossover format keeps its day/month
					// order.
					if (euroAutoFormatMonthDay == true)
						axisLabelsFormat = ChartSupport
								.convertToEuroDate(axisLabelsFormat);
				}
			} else if (eventLabelMode == 3) {
				double rrange =  getSecondsRange();
				EventTickmarkLabelBreakpoint etb = getTickmark(eventElaspedTimeBreakpoints,rrange);
				axisLabelsFormat = etb.majorTickMarkFormat;
				crossoverLabelFormat = etb.crossOverTickMarkFormat;
				// Only the elapsed time table sets decimal places, so small ranges show fractional
				// seconds. The last three entries give 1, 2 and 3 decimals.
				axisLabelsDecimalPos = etb.decimalPos;			
			} else if (eventLabelMode == 1) {
				axisLabelsDecimalPos = baseAxis.calcAxisLabelsDecimalPos();
			} else if (eventLabelMode == 4) {
			} else if (eventLabelMode == 5) {
				axisLabelsDecimalPos = baseAxis.calcAxisLabelsDecimalPos();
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
		return new TimeLabel();
	}

	/**
	 * textobj must be the label subclass that calcAxisLabels creates for eventLabelMode, or the
	 * cast throws. An unlisted mode leaves the label unchanged.
	 */
	public void formatAxisLabel(ChartLabel textobj, TickMark ticmark) {
		
		double p1 = ChartCalendar.getCalendarMsecs(ticmark.tickDate);
		int decs = axisLabelsDecimalPos;
		int nformat = getAxisLabelsFormat(ticmark);	
		switch (eventLabelMode) {
		case 1:
			 p1 = ticmark.tickEvent.getNumericTimeStamp();
			NumericLabel numlab = (NumericLabel)textobj;
			nformat = getAxisLabelsFormat(ticmark);
			numlab.setNumericFormat(1);
			numlab.setNumericValue(p1);
			numlab.setDecimalPos(decs);
			break;
		case 2:			
			p1 = ChartCalendar.getCalendarMsecs(ticmark.tickEvent.getTimeStamp());
			TimeLabel timelab = (TimeLabel) textobj;
			timelab.setTimeFormat(axisLabelsFormat);
			timelab.setTimeNumericValue(p1);

			// A non-empty custom format string replaces all format codes, including the crossover
			// line.
			if (customTimeFormatString.length()>0)
			{
				timelab.setCustomTimeFormatString(customTimeFormatString);
			}
			else
			{

				timelab.setTimeFormat(axisLabelsFormat);
				// A nonzero format stored on the tick overrides the axis format for that tick
				// only.
				if (ticmark.tickLabelFormat != 0)
					timelab.setTimeFormat(ticmark.tickLabelFormat);
				timelab.crossoverAppendMode = crossoverAppendMode;
				// Only tick type 3 gets a second crossover line, and only when its format differs
				// from the main one. Formats 31 and 50 never get one. A format of 0 clears any
				// crossover line left over from the previous tick.
				if (ticmark.tickType == 3) {
					int xformat = crossoverLabelFormat;
					if (ticmark.secondLineFormat != 0)
						xformat = ticmark.secondLineFormat;
					// nformat is the axis format, not the per-tick override set above.
					if (nformat != xformat) {
						if ((axisLabelsFormat == 31)
							|| axisLabelsFormat == 50)	{
								timelab.setCrossoverTimeFormat(0);
						}
						else
						{
							timelab.setCrossoverTimeFormat(xformat);
						}
					} else
						timelab.setCrossoverTimeFormat(0);
				} else
					timelab.setCrossoverTimeFormat(0);
			}
			break;
		case 3:											
			 p1 = ticmark.tickEvent.getNumericTimeStamp();
			ElapsedTimeLabel etimelab = (ElapsedTimeLabel)textobj;
			etimelab.setTimeFormat(axisLabelsFormat);		
			etimelab.setNumericValue(p1);
			etimelab.setDecimalPos(decs);
			break;
		case 4:
			StringLabel stringlab = (StringLabel) textobj;
			stringlab.setTextString(ticmark.tickEvent.getAxisLabel());
			break;
		case 5:
			p1 = ticmark.tickEvent.xNumericDisplayValue;
			NumericLabel numlabx = (NumericLabel)textobj;
			nformat = getAxisLabelsFormat(ticmark);
			numlabx.setNumericFormat(1);
			numlabx.setNumericValue(p1);
			numlabx.setDecimalPos(decs);
			break;
		}

	}

	/**
	 * One label object is reused for every tick, so each tick is fully reformatted before it is
	 * drawn.
	 */
	private void calcAxisLabels(Graphics2D g2) {
		int ticcntr = 0;
		if (baseAxis == null) return;
		ChartLabel textobj = null;
		baseAxis.getAxisMajorNthTick();
		Vector  tickarray = baseAxis.getAxisTicksArrayList();
		int nnumtics = tickarray.size();
		// create the right type of label object
		switch (eventLabelMode) {
		case 1:
			textobj = new NumericLabel();
			break;
		case 2:
			textobj = new TimeLabel();
			break;
		case 3:
			textobj = new ElapsedTimeLabel();
			break;
		case 4:
			textobj = new StringLabel();
			break;
		case 5:
			textobj = new NumericLabel();
			break;		
		default:
			textobj = new TimeLabel();
			break;
		}
		textobj.copy(this);
		// Cleared so this pass starts without the last label box from an earlier draw.
		lastLabelBoundingBox.setFrame(0, 0, 0, 0);
		textobj.setChartObjClipping(1);
		for (int i = 0; i < nnumtics; i++) {
			TickMark ticmark = (TickMark) tickarray.get(i);
			if(ticmark.getTickLabelFlag())
			{
				formatAxisLabel(textobj, ticmark);
				outAxisLabel(g2, textobj, ticmark);
				ChartRectangle2D bb = textobj.getBoundingBox();
				// The box is cloned because the reused label changes it on the next tick.
				boundingBox.append((ChartRectangle2D)bb.clone(), false);
				ticcntr++;
			}
		}
		textobj = null;
	}

	/**
	 * The tick is passed so subclasses can choose a format per tick; here every tick gets the axis
	 * format.
	 */
	public int getAxisLabelsFormat(TickMark tickmark) {
		return axisLabelsFormat;
	}

	public void draw(Graphics2D g2) {
		if (errorCheck(0) != 0) return;
		// Reset so the bounding box holds only the labels from this draw.
		boundingBox.reset();
		calcAxisLabels(g2);
	}
	
	/**
	 * Sets a flag that controls whether automatically selected date formats
	 * are converted to the European day/month order.
	 * 日期格式
	 * @param value True converts auto formatted labels to the European date order.
	 */
	public void setEuroAutoFormatMonthDay(boolean value) {
		euroAutoFormatMonthDay = value;
	}
	public boolean getEuroAutoFormatMonthDay() {
		return euroAutoFormatMonthDay;
	}

	public void setEventLabelMode(int value) { eventLabelMode = value; }
	public int getEventLabelMode() { return eventLabelMode; } 
	
	public void setCrossoverAppendMode(int value) { crossoverAppendMode = value; }
	public int getCrossoverAppendMode() { return crossoverAppendMode; }

	/**
	 * Sets the format string used when the time label is used (eventLabelMode is TIME_LABEL).
	 * 设置日期格式
	 * @see SimpleDateFormat
	 * @param value Format string for the label. Use "" to clear and go back to using the format codes. 
	 */
	public void setCustomTimeFormatString(String value) { customTimeFormatString = value;  }

	/**
	 * Get the format string used when the time label is used, eventLabelMode is TIME_LABEL.
	 * 返回日期格式
	 * @return String with format used.
	 * @see SimpleDateFormat
	 */
	public String getCustomTimeFormatString() { return customTimeFormatString; }

}
