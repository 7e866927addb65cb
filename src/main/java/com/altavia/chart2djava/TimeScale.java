package com.altavia.chart2djava;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A calendar time scale. Physical values are date times in milliseconds. Only the scale time
 * counts on the plot: the part of each day between the start and stop time of day and, with
 * week type 1, the days Monday to Friday. The working value of a date time is the scale time in
 * milliseconds from the scale start, so closed hours and weekends take no space. With the whole
 * day and a 7 day week it is the plain elapsed time from the start.
 * @see TimeCoordinates
 * @see TimeAutoScale
 * @see TimeAxis
 */
public class TimeScale extends ChartScale {
	/** Milliseconds in a calendar day. */
	private static final long MSECS_PER_DAY = ChartCalendar.milliSecondsPerDay;

	/** Date time at the start of the scale. */
	protected GregorianCalendar scaleDateStart = new GregorianCalendar();
	/** Date time at the stop of the scale. */
	protected GregorianCalendar scaleDateStop = new GregorianCalendar();
	/** Start of the time of day counted on the scale, in milliseconds after midnight. */
	protected long scaleStartTOD = 0L;
	/** Stop of the time of day counted on the scale, in milliseconds after midnight. */
	protected long scaleStopTOD = MSECS_PER_DAY;
	/** 1 counts only Monday to Friday; any other value counts every day. */
	protected int weekType = 0;
	/** Axis the scale sits on, 0 for x and 1 for y. */
	protected int timeAxis = 0;

	private void initDefaults() {
		chartObjType = TIME_SCALE_OBJ;
		// Sets the start and stop dates from the inherited limits, so the two calendars match
		// scaleStart and scaleStop from the start.
		setScale(scaleStart, scaleStop);
	}

	/**
	 * Creates a time scale for the given axis.
	 * @param ntimeaxis axis of the scale, 0 for x and 1 for y
	 */
	public TimeScale(int ntimeaxis) {
		initDefaults();
		timeAxis = ntimeaxis;
	}

	/**
	 * Copies the limits, dates, times of day, week type and axis of the source scale.
	 * @param source scale to copy
	 */
	public void copy(TimeScale source) {
		if (source != null) {
			super.copy(source);
			scaleDateStart = ChartCalendar.newCalendar(source.scaleDateStart);
			scaleDateStop = ChartCalendar.newCalendar(source.scaleDateStop);
			scaleStartTOD = source.scaleStartTOD;
			scaleStopTOD = source.scaleStopTOD;
			weekType = source.weekType;
			timeAxis = source.timeAxis;
		}
	}

	public Object clone() {
		TimeScale result = new TimeScale(timeAxis);
		result.copy(this);
		return result;
	}

	/**
	 * Sets the scale limits in milliseconds, and the start and stop dates with them.
	 */
	public void setScale(double rstart, double rstop) {
		super.setScale(rstart, rstop);
		// The cast drops any fraction of a millisecond, so the calendars can sit up to 1 ms before
		// a fractional limit.
		ChartCalendar.setCalendarMsecs(scaleDateStart, (long) rstart);
		ChartCalendar.setCalendarMsecs(scaleDateStop, (long) rstop);
	}

	/**
	 * Sets the dates, times of day, axis and week type of the scale.
	 * @param dstart date time at the start of the scale
	 * @param starttime start of the time of day in milliseconds
	 * @param dstop date time at the stop of the scale
	 * @param stoptime stop of the time of day in milliseconds
	 * @param ntimeaxis axis of the scale, 0 for x and 1 for y
	 * @param nweektype 1 for a Monday to Friday week
	 */
	public void setTimeScale(GregorianCalendar dstart, long starttime, GregorianCalendar dstop, long stoptime,
			int ntimeaxis, int nweektype) {
		setTimeScale(ChartCalendar.getCalendarMsecs(dstart), starttime, ChartCalendar.getCalendarMsecs(dstop),
				stoptime, ntimeaxis, nweektype);
	}

	/**
	 * Sets the dates, in milliseconds, times of day, axis and week type of the scale.
	 * @param dstart date time at the start of the scale in milliseconds
	 * @param starttime start of the time of day in milliseconds
	 * @param dstop date time at the stop of the scale in milliseconds
	 * @param stoptime stop of the time of day in milliseconds
	 * @param ntimeaxis axis of the scale, 0 for x and 1 for y
	 * @param nweektype 1 for a Monday to Friday week
	 */
	public void setTimeScale(double dstart, long starttime, double dstop, long stoptime, int ntimeaxis,
			int nweektype) {
		scaleStartTOD = starttime;
		scaleStopTOD = stoptime;
		timeAxis = ntimeaxis;
		weekType = nweektype;
		setScale(dstart, dstop);
	}

	/**
	 * Sets the start date of the scale; the date is copied.
	 */
	public void setScaleDateStart(GregorianCalendar startdate) {
		setScale(ChartCalendar.getCalendarMsecs(startdate), scaleStop);
	}

	/**
	 * Sets the stop date of the scale; the date is copied.
	 */
	public void setScaleDateStop(GregorianCalendar stopdate) {
		setScale(scaleStart, ChartCalendar.getCalendarMsecs(stopdate));
	}

	/**
	 * Returns the start date of the scale.
	 */
	public GregorianCalendar getScaleDateStart() {
		// This is the scale's own calendar. Changing it moves the date used by the calendar
		// methods but leaves scaleStart unchanged; use setScaleDateStart instead.
		return scaleDateStart;
	}

	/**
	 * Returns the stop date of the scale.
	 */
	public GregorianCalendar getScaleDateStop() {
		return scaleDateStop;
	}

	/**
	 * Returns the earlier of the start and stop dates.
	 */
	public GregorianCalendar getScaleDateMin() {
		// When the scale runs backward (start after stop), the stop date is the earlier one.
		return (scaleStart <= scaleStop) ? scaleDateStart : scaleDateStop;
	}

	/**
	 * Returns the later of the start and stop dates.
	 */
	public GregorianCalendar getScaleDateMax() {
		return (scaleStart <= scaleStop) ? scaleDateStop : scaleDateStart;
	}

	public long getScaleStartTOD() {
		return scaleStartTOD;
	}

	public long getScaleStopTOD() {
		return scaleStopTOD;
	}

	public int getWeekType() {
		return weekType;
	}

	/**
	 * Returns the scale time of one day, the stop less the start time of day, in milliseconds.
	 */
	public long getMillisecondsPerDay() {
		// Keep the stop time of day above the start. workingToPhysScale divides by this value. For
		// example, 09:00 to 17:00 gives 28,800,000.
		return scaleStopTOD - scaleStartTOD;
	}

	/**
	 * Returns the scale time in milliseconds from the first date to the second, negative when the
	 * second is earlier. For example, with the times of day 09:00 to 17:00 and week type 1, Friday
	 * 16:00 to Monday 10:00 gives 2 hours.
	 * @param dstart first date
	 * @param dstop second date
	 * @return scale time between the dates in milliseconds
	 */
	public long calendarSecsDiff(GregorianCalendar dstart, GregorianCalendar dstop) {
		// A continuous scale has no closed hours or left-out days, so the plain difference in
		// milliseconds is the scale time.
		if (isContinuous())
			return ChartCalendar.getCalendarMsecs(dstop) - ChartCalendar.getCalendarMsecs(dstart);
		GregorianCalendar base = ChartCalendar.newCalendar(dstart);
		// Both positions are measured from the same midnight, so the reference day cancels out of
		// the difference.
		ChartCalendar.calendarTruncate(base, Calendar.DAY_OF_YEAR);
		return scalePosition(base, dstop) - scalePosition(base, dstart);
	}

	/**
	 * Returns the scale time in milliseconds from the start of the scale to a date time.
	 */
	public double physToWorkingScale(double x) {
		if (isContinuous())
			return x - scaleStart;
		// The cast drops any fraction of a millisecond before the calendar work.
		GregorianCalendar date = ChartCalendar.newCalendar((long) x);
		return calendarSecsDiff(scaleDateStart, date);
	}

	/**
	 * Returns the date time in milliseconds that lies the given scale time after the start of the
	 * scale.
	 */
	public double workingToPhysScale(double x) {
		if (isContinuous())
			return x + scaleStart;
		long msperday = getMillisecondsPerDay();
		GregorianCalendar base = ChartCalendar.newCalendar(scaleDateStart);
		ChartCalendar.calendarTruncate(base, Calendar.DAY_OF_YEAR);
		// This is the scale time from base midnight to the scale start, plus x. For example, with
		// 09:00 to 17:00 and a start at 10:00, x of 7.5 hours gives 8.5 hours: 1 scale day and 0.5
		// hours, so 09:30 on the next scale day.
		double position = scalePosition(base, scaleDateStart) + x;
		// Floor rather than truncation keeps rem at zero or above for a negative x, which steps
		// back whole days instead.
		long days = (long) Math.floor(position / msperday);
		double rem = position - (double) days * msperday;

		if (weekType == 1) {
			// Five scale days make a calendar week; the days left over are stepped one at a time,
			// skipping Saturday and Sunday.
			long weeks = Math.floorDiv(days, 5L);
			base.add(Calendar.DAY_OF_YEAR, (int) (weeks * 7));
			ChartCalendar.calendarWeekAdjust(base, weekType, true);
			for (long i = 0; i < days - weeks * 5; i++) {
				base.add(Calendar.DAY_OF_YEAR, 1);
				ChartCalendar.calendarWeekAdjust(base, weekType, true);
			}
		} else
			base.add(Calendar.DAY_OF_YEAR, (int) days);
		// The time of day is set through the calendar, so a daylight saving day keeps its clock time.
		ChartCalendar.setTODMsecs(base, scaleStartTOD + (long) rem);
		// Adds back the fraction of a millisecond that the long cast took off the time of day.
		return ChartCalendar.getCalendarMsecs(base) + (rem - (long) rem);
	}

	/**
	 * Adds a scale time increment to a date time, both in milliseconds, so an increment that runs
	 * past the stop time of day goes on at the start time of the next scale day.
	 */
	public double coordinateAdd(double x1, double x2) {
		return workingToPhysScale(physToWorkingScale(x1) + x2);
	}

	public AutoScale getCompatibleAutoScale() {
		return new TimeAutoScale(this);
	}

	public Axis getCompatibleAxis() {
		return new TimeAxis();
	}

	/**
	 * True when the scale counts every millisecond: the whole day and every day of the week.
	 */
	private boolean isContinuous() {
		// Times of day beyond midnight at either end still count as the whole day.
		return scaleStartTOD <= 0L && scaleStopTOD >= MSECS_PER_DAY && weekType != 1;
	}

	/**
	 * Returns the scale time in milliseconds from midnight of the day base to a date time. A time
	 * of day outside the scale times counts as the nearer end, and a day left out of the week as
	 * the start of the next scale day.
	 */
	private long scalePosition(GregorianCalendar base, GregorianCalendar date) {
		GregorianCalendar day = ChartCalendar.newCalendar(date);
		ChartCalendar.calendarTruncate(day, Calendar.DAY_OF_YEAR);
		// Rounding absorbs the hour that a daylight saving change adds to or takes from a day.
		long days = Math.round((double) (ChartCalendar.getCalendarMsecs(day) - ChartCalendar.getCalendarMsecs(base))
				/ MSECS_PER_DAY);
		long tod = ChartCalendar.getTODMsecs(date);
		// The time of day is clamped into the scale hours. With 09:00 to 17:00, 18:00 gives 8
		// hours and 07:00 gives 0.
		tod = Math.min(Math.max(tod, scaleStartTOD), scaleStopTOD) - scaleStartTOD;

		if (weekType == 1) {
			// Count the weekdays from base up to, but not including, day.
			long weeks = Math.floorDiv(days, 7L);
			long scaledays = weeks * 5;
			GregorianCalendar cursor = ChartCalendar.newCalendar(base);
			cursor.add(Calendar.DAY_OF_YEAR, (int) (weeks * 7));
			for (long i = 0; i < days - weeks * 7; i++) {
				if (ChartCalendar.checkValidDate(cursor, weekType))
					scaledays++;
				cursor.add(Calendar.DAY_OF_YEAR, 1);
			}
			days = scaledays;
			// The weekdays counted up to a Saturday or Sunday already reach the start of the next
			// scale day, so that day's own time of day must add nothing.
			if (!ChartCalendar.checkValidDate(date, weekType))
				tod = 0;
		}
		return days * getMillisecondsPerDay() + tod;
	}
}
