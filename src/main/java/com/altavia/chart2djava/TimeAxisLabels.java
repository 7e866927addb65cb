/*
 * Turns the tick marks of a time axis into drawn time labels. A 116-entry table, indexed by the
 * axis tick-mark time base, picks a numeric label format. Ticks that meet a date condition can be
 * given a crossover format. The constructor that takes an axis registers itself with that axis and
 * runs calcAutoAxisLabels, which derives axisLabelsFormat and the crossover mode, condition and
 * format. draw runs errorCheck and then calcAxisLabels, which walks the axis tick list and formats
 * each shown tick through formatAxisLabel into one reused TimeLabel. Any later run of
 * calcAutoAxisLabels overwrites values set through setDateCrossoverMode and
 * setDateCrossoverCondition.
 */
package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

// The TimeAxisLabels class is an AxisLabels subclass that is
// used specifically to add axis tick mark labels to time axis.
// TimeAxisLabels adds knowledge of the timing related features
// of the time axis and implements specialized methods that are
// needed to render correct looking labels for time axis.

public class TimeAxisLabels extends AxisLabels {
	// Controls how date crossovers are handled when they occur.
	// 0 does not mark crossover labels
	// 1 uses the crossover format for the crossover tick label itself
	// 2 passes the crossover format to the label as an additional crossover format
	protected int dateCrossoverMode = 0;

	// Determines when a tick label is a crossover label.
	// 0 is no crossover
	// 1 is crossover on the scale start time-of-day
	// 2, 3 and 4 check the tick date against a calendar field minimum
	protected int dateCrossoverCondition = 0;
	// Label format used for crossover labels.
	protected int crossoverLabelFormat = 21;
	// Custom format string for making labels.
	protected String customTimeFormatString = "";
	// Custom format string for making crossover labels.
	protected String customTimeCrossoverFormatString = "";
	/**
	 * Stored by setAxisLabelsDecimalPos and returned by getAxisLabelsDecimalPos whatever value is
	 * passed to the getter.
	 */
	protected int axisLabelsDecimalPos = 0;
	/**
	 * When true, calcAutoAxisLabels turns table format 21 into 22 and uses 22 instead of 21 as the
	 * automatic crossover format.
	 */
	protected boolean euroAutoFormatMonthDay = false;
	/**
	 * When false, calcAutoAxisLabels leaves both crossover mode and condition at 0, so no tick
	 * counts as a crossover.
	 */
	protected boolean autoFormatCrossoverLabels = true;
	/**
	 * Handed to the shared TimeLabel before each drawing pass; it may stay null.
	 */
	protected TimeZone labelTimeZone = null;

	/**
	 * Entries can be changed through setTimeBaseLabelFormats, but initDefaults rebuilds the whole
	 * table, so changes made before copy or a constructor are lost.
	 */
	protected int[] timeBaseLabelFormats; // Label format for each tick mark time base

	/**
	 * No axis is attached here, so the labels stay uncomputed until an axis is set and
	 * calcAutoAxisLabels runs.
	 */
	public TimeAxisLabels() {
		super();
		initDefaults();
	}

	/**
	 * The table must exist before calcTimeLabelFormats reads it. That is why both constructors and
	 * copy call this first.
	 */
	private void initDefaults() {
		chartObjType = 403;
		initTimeBaseLabelFormats();
		axisLabelsFormat = 23;
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		if (nerror == 0) {
			if (baseAxis == null) {
				nerror = 120;
			}
			if (nerror == 0) {
				if (!(baseAxis instanceof TimeAxis)) {
					nerror = 121;
				}
			}
		}
		result = super.errorCheck(nerror);

		return (result);
	}

	/**
	 * initDefaults runs before the field copies, so the copied table replaces the default one.
	 * Cloning the array keeps later table edits on either object separate. labelTimeZone is shared
	 * by reference. A null source leaves this object untouched.
	 */
	public void copy(TimeAxisLabels source) {
		// Copies the settings of the source object into this object.
		if (source != null) {
			initDefaults();
			super.copy(source);
			dateCrossoverMode = source.dateCrossoverMode;
			crossoverLabelFormat = source.crossoverLabelFormat;
			dateCrossoverCondition = source.dateCrossoverCondition;
			axisLabelsDecimalPos = source.axisLabelsDecimalPos;
			customTimeFormatString = source.customTimeFormatString;
			customTimeCrossoverFormatString = source.customTimeCrossoverFormatString;
			euroAutoFormatMonthDay = source.euroAutoFormatMonthDay;
			autoFormatCrossoverLabels = source.autoFormatCrossoverLabels;
			labelTimeZone = source.labelTimeZone;
			timeBaseLabelFormats = source.timeBaseLabelFormats.clone();
		}
	}

	@Override
	public Object clone() {
		// Makes a copy (clone) of the object and returns it.
		TimeAxisLabels result;
		result = new TimeAxisLabels();
		result.copy(this);
		return result;
	}

	/**
	 * Every index not listed falls to the default of 21, and each pass assigns labelformat again,
	 * so no value carries over. For example, index 0 gives 21, 8 gives 14, 90 gives 23, 99 gives
	 * 34 and 112 gives 50.
	 */
	private void initTimeBaseLabelFormats() {
		// Default label format for each tick mark time base
		int labelformat = 21;
		timeBaseLabelFormats = new int[116];
		for (int i = 0; i <= 115; i++) {
			switch (i) {
			case 6:
				labelformat = 15;
				break;
			case 7:
				labelformat = 15;
				break;
			case 8:
				labelformat = 14;
				break;
			case 9:
				labelformat = 15;
				break;
			case 10:
				labelformat = 5;
				break;
			case 11:
				labelformat = 5;
				break;
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
				labelformat = 5;
				break;

			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
				labelformat = 6;
				break;
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
				labelformat = 6;
				break;
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
				labelformat = 6;
				break;

			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
				labelformat = 21;
				break;
			case 60:
				labelformat = 21;
				break;
			case 69:
				labelformat = 21;
				break;
			case 70:
				labelformat = 21;
				break;
			case 88:
				labelformat = 21;
				break;
			case 89:
				labelformat = 21;
				break;

			case 90:
				labelformat = 23;
				break;

			case 99:
				labelformat = 34;
				break;
			case 100:
				labelformat = 34;
				break;

			case 109:
			case 110:
				labelformat = 50;
				break;
			case 111:
			case 112:
			case 113:
			case 114:
			case 115:
				labelformat = 50;
				break;

			default:
				labelformat = 21;
				break;
			}
			timeBaseLabelFormats[i] = labelformat;
		}
	}

	/**
	 * The index is not range-checked, so a time base outside 0..115 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int calcTimeLabelFormats(int tickmarkbase) {
		return (timeBaseLabelFormats[tickmarkbase]);
	}

	/**
	 * The axis is stored before initDefaults and the registration, because calcAutoAxisLabels
	 * returns at once when baseAxis is null.
	 */
	public TimeAxisLabels(TimeAxis baseaxis) {
		baseAxis = baseaxis;
		initDefaults();
		if (baseAxis != null) {
			chartObjScale = baseAxis.getChartObjScale();
			baseAxis.setAxisLabels(this);
			axisLabelsFormat = calcTimeLabelFormats(((TimeAxis) baseAxis).getAxisTickMarkTimeBase());
			calcAutoAxisLabels();
		}
	}

	/**
	 * Derives the axis-wide format and crossover settings from the current time base. Example:
	 * time base 10 gives format 5, which lies in 5..16, so the mode becomes 2, the condition
	 * becomes 1 and the crossover format becomes 21, or 22 with the euro flag. Formats 25 to 30
	 * never come from the default table and are reached only through setTimeBaseLabelFormats.
	 */
	@Override
	public void calcAutoAxisLabels() {
		int timebase;

		if (baseAxis == null) {
			return;
		}

		if (baseAxis instanceof TimeAxis) {
			timebase = ((TimeAxis) baseAxis).getAxisTickMarkTimeBase();

			axisLabelsFormat = calcTimeLabelFormats(timebase);
			if (euroAutoFormatMonthDay && (axisLabelsFormat == 21))
				axisLabelsFormat = 22;
			// Resets both values first, so a format that needs no crossover drops crossover
			// settings left from an earlier time base.
			dateCrossoverMode = 0;
			dateCrossoverCondition = 0;

			// Label formats that need a crossover label type
			if ((axisLabelsFormat >= 5)
					&& (axisLabelsFormat <= 16)) {
				if (autoFormatCrossoverLabels) {
					dateCrossoverMode = 2;
					dateCrossoverCondition = 1;
					if (euroAutoFormatMonthDay)
						crossoverLabelFormat = 22;
					else
						crossoverLabelFormat = 21;
				}

			}

			else if ((axisLabelsFormat == 26)
					|| (axisLabelsFormat == 30)
					|| (axisLabelsFormat == 28)) {
				if (autoFormatCrossoverLabels) {
					dateCrossoverMode = 2;
					dateCrossoverCondition = 2;

					if (euroAutoFormatMonthDay)
						crossoverLabelFormat = 22;
					else
						crossoverLabelFormat = 21;
				}
			}

			else if ((axisLabelsFormat == 25)
					|| (axisLabelsFormat == 29)
					|| (axisLabelsFormat == 27)) {
				if (autoFormatCrossoverLabels) {
					dateCrossoverMode = 2;
					dateCrossoverCondition = 4;
					crossoverLabelFormat = 50;
				}
			}
			// Labels follow the tick direction of the axis.
			axisLabelsDir = baseAxis.getAxisTickDir();
		}
	}

	/**
	 * Returns false with no axis or when the mode is 0. Condition 1 matches ticks whose
	 * time-of-day in milliseconds equals the scale start time-of-day. Conditions 2, 3 and 4 pass
	 * fields 7, 5 and 6 to ChartCalendar.calendarCheckMin. The casts assume a TimeAxis, which
	 * errorCheck enforces before draw reaches this.
	 */
	private boolean checkCrossover(TickMark tickmark) {
		GregorianCalendar tickdate;
		TimeCoordinates timecoords;
		int weektype;
		boolean result = false;

		if (baseAxis == null) {
			return (false);
		}

		tickdate = tickmark.getTickDate();
		timecoords = ((TimeAxis) baseAxis).getTimeCoordinates();
		weektype = timecoords.getTimeScale(((TimeAxis) baseAxis).getAxisType()).getWeekType();
		if (dateCrossoverMode != 0) {
			switch (dateCrossoverCondition) {
			case 1:
				if (ChartCalendar.getTODMsecs(tickdate) == timecoords.getTimeScale(baseAxis.getAxisType())
						.getScaleStartTOD()) {
					result = true;
				}
				break;
			case 2:
				if (ChartCalendar.calendarCheckMin(tickdate, 7, weektype,
						1000)) {
					result = true;
				}
				break;
			case 3:
				if (ChartCalendar.calendarCheckMin(tickdate, 5, weektype,
						1000)) {
					result = true;
				}
				break;
			case 4:
				if (ChartCalendar.calendarCheckMin(tickdate, 6, weektype,
						1000)) {
					result = true;
				}
				break;
			default:
				break;
			}
		}
		return (result);
	}

	/**
	 * A per-tick format of 0 means the tick has no format of its own, so the axis-wide
	 * axisLabelsFormat is used.
	 */
	private int calcLabelFormat(TickMark tickmark) {
		int ticklabelformat;

		ticklabelformat = tickmark.getTickLabelFormat();
		if (ticklabelformat == 0)
			ticklabelformat = axisLabelsFormat;

		return (ticklabelformat);
	}

	@Override
	public void setAxisLabelsDecimalPos(int decimalpos) {
		axisLabelsDecimalPos = decimalpos;
	}

	public int getAxisLabelsDecimalPos(double value) {
		return (axisLabelsDecimalPos);
	}

	@Override
	public int getAxisLabelsFormat(TickMark tickmark) {
		return (calcLabelFormat(tickmark));
	}

	@Override
	public ChartLabel getCompatibleLabel() {
		ChartLabel newlabel = new TimeLabel();
		return (newlabel);
	}

	/**
	 * Mode 1 replaces the main format with the crossover format. Mode 2 keeps the main format and
	 * adds the crossover format beside it. In both modes a non-empty custom crossover string takes
	 * precedence over crossoverLabelFormat.
	 */
	private void formatAxisLabel(TimeLabel textobj, TickMark ticmark) {
		double p1;
		int nformat;

		p1 = ticmark.getTickLocation();
		nformat = getAxisLabelsFormat(ticmark);
		if (customTimeFormatString.length() > 0) {
			textobj.setCustomTimeFormatString(customTimeFormatString);
		}
		// Determine if this is a crossover label
		if (checkCrossover(ticmark)) {
			if (dateCrossoverMode == 1) {
				if (customTimeCrossoverFormatString.length() > 0) {
					textobj.setCustomTimeFormatString(customTimeCrossoverFormatString);
				} else
					nformat = crossoverLabelFormat;
			} else if (dateCrossoverMode == 2) {
				if (customTimeCrossoverFormatString.length() > 0) {
					textobj.setCustomTimeCrossoverFormatString(customTimeCrossoverFormatString);
				} else
					textobj.setCrossoverTimeFormat(crossoverLabelFormat);
			}
		} else // No crossover
		{
			// The same TimeLabel is reused for every tick, so the crossover settings left by an
			// earlier crossover tick must be cleared here.
			textobj.setCrossoverTimeFormat(0);
			textobj.setCustomTimeCrossoverFormatString("");
			textobj.setCustomTimeFormatString(customTimeFormatString);
		}
		textobj.setTimeFormat(nformat);
		textobj.setTimeNumericValue(p1);
	}

	/**
	 * A tick counts toward nmajornthtick only when its label flag is set. With nmajornthtick = 2
	 * and shown ticks a, b, c, d, only a and c are drawn.
	 */
	private void calcAxisLabels(Graphics2D g2) {
		int ticcntr = 0;
		int overlapmode;
		if (baseAxis == null) {
			return;
		}

		TimeLabel textobj = new TimeLabel();
		textobj.copy(this);

		int nmajornthtick = baseAxis.getAxisMajorNthTick();
		Vector<TickMark> tickarray = baseAxis.getAxisTicksArrayList();
		int nnumtics = tickarray.size();
		TickMark ticmark;
		// Clearing both boxes makes each draw start its overlap tracking and its extent from
		// nothing.
		boundingBox.reset();
		textobj.setChartObjClipping(1);
		lastLabelBoundingBox.setFrame(0, 0, 0, 0);
		overlapmode = getOverlapLabelMode();
		textobj.setLabelTimeZone(labelTimeZone);
		for (int i = 0; i < nnumtics; i++) {
			ticmark = tickarray.get(i);
			if (ticmark.getTickLabelFlag() == true) {
				if ((ticcntr % nmajornthtick) == 0) {
					formatAxisLabel(textobj, ticmark);
					outAxisLabel(g2, textobj, ticmark);
					// The overlap mode changes after the label is output, so it applies to the
					// next drawn tick. After a mode-2 crossover label, that next label uses mode
					// 0, and a non-crossover tick then restores the saved mode.
					if (checkCrossover(ticmark)) {
						if (dateCrossoverMode == 2)
							setOverlapLabelMode(0);
					} else {
						setOverlapLabelMode(overlapmode);
					}
					ChartRectangle2D bb = textobj.getBoundingBox();
					// The bounding box is cloned because the TimeLabel is reused and its box
					// changes on the next tick.
					boundingBox.append((ChartRectangle2D) bb.clone(), false);
				}
				ticcntr++;
			}
		}
		// Restores the caller's overlap mode even when the last drawn tick was a crossover.
		setOverlapLabelMode(overlapmode);
		textobj = null;
	}

	/**
	 * An index outside 0..115 is ignored.
	 */
	public void setTimeBaseLabelFormats(int index, int format) {
		if ((index >= 0) && (index <= 115))
			timeBaseLabelFormats[index] = format;
	}

	/**
	 * An index outside 0..115 returns 0.
	 */
	public int getTimeBaseLabelFormats(int index) {
		int result = 0;
		if ((index >= 0) && (index <= 115))
			result = timeBaseLabelFormats[index];
		return (result);
	}

	@Override
	public void draw(Graphics2D g2) {

		if (errorCheck(0) != 0)
			return;

		calcAxisLabels(g2);

	}

	/**
	 * calcAutoAxisLabels resets this value, so it holds only until the labels are computed again.
	 */
	public void setDateCrossoverCondition(int crossover) {
		dateCrossoverCondition = crossover;
	}

	public int getDateCrossoverCondition() {
		return (dateCrossoverCondition);
	}

	public void setDateCrossoverMode(int crossover) {
		dateCrossoverMode = crossover;
	}

	public int getDateCrossoverMode() {
		return (dateCrossoverMode);
	}

	public void setCrossoverLabelFormat(int labelformat) {
		crossoverLabelFormat = labelformat;
	}

	public int getCrossoverLabelFormat() {
		return (crossoverLabelFormat);
	}

	/**
	 * An empty string means no custom format, since formatAxisLabel checks for a length above
	 * zero.
	 */
	public void setCustomTimeFormatString(String timeformatstring) {
		customTimeFormatString = timeformatstring;
	}

	public String getCustomTimeFormatString() {
		return (customTimeFormatString);
	}

	public void setCustomTimeCrossoverFormatString(String timeformatstring) {
		customTimeCrossoverFormatString = timeformatstring;
	}

	public String getCustomTimeCrossoverFormatString() {
		return (customTimeCrossoverFormatString);
	}

	public void setLabelTimeZone(TimeZone value) {
		labelTimeZone = value;
	}

	public TimeZone getLabelTimeZone() {
		return (labelTimeZone);
	}
}
