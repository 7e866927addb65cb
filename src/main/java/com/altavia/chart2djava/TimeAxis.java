/*
 * Builds and draws a date/time chart axis on a TimeCoordinates scale. The constructors bind the
 * axis to the coordinates and run calcAutoAxis, which takes the range, tick base, tick counts and
 * labels origin from a TimeAutoScale and then builds the tick list. defineTimeAxisTics clears that
 * list and, keyed on the numeric tick-mark time base, hands a working calendar to one of the
 * define...AxisTicks generators. Each generator walks the calendar forward, filters dates against
 * the scale's date range (and, below one day, its time-of-day window) and passes accepted dates to
 * calcTickMark, which computes endpoints, stores the tick and can advance the date. draw runs
 * errorCheck, sets the transform and clipping, rebuilds the ticks through drawTimeAxis and strokes
 * the shared path, while almost every method first fetches the TimeCoordinates and returns early
 * when the scale is not one.
 */
package com.altavia.chart2djava;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 Axis class for time/date type axes.

 TimeAxis draws axis lines and tick marks on a TimeCoordinates object,
 using the TimeScale objects of that coordinate system to map time
 values to axis coordinate values.
 */
public class TimeAxis extends Axis {
    // The time base used when generating axis tick marks.
    protected int axisTickMarkTimeBase = 89;
    // The spacing between axis tick marks (in milliseconds). Used for fixed tick type spacing.
    protected double axisTickSpace = 100.0;
    // Starting tick date object. Used to calculate axis tick positions.
    protected GregorianCalendar timeLabelsOrigin = new GregorianCalendar();
    // Quarter offset amount.
    protected int quarterOffset = 0;    // in months

    /**
     Class constructor. Creates an empty TimeAxis object.
     */
    public TimeAxis() {
        // Only the type code is set here, with no coordinates attached. getTimeCoordinates
        // therefore returns null, and the auto-axis and tick methods return early until the object
        // gets a TimeCoordinates scale.
        initDefaults();
    }

    private void initDefaults() {
        // The constructor, initTimeAxis and copy all call this, so each of them stamps the same
        // type code.
        chartObjType = 103;
    }

  /**
   * Return the index position which specifies the floating point position. For time axis objects : not
   * used. Always returns 0.
   *
   * @return int Number of decimal positions.
   */
    @Override
    public int calcAxisLabelsDecimalPos() {
    // Fixed result: no decimal-place calculation is done for this axis, whatever its range.
    return 0;
  }

/**
 * Checks all user configurable attributes for valid settings. Returns an error code
 * if an invalid setting is encountered, 0 otherwise.
 *
 * @param nerror int Error code to pass. It will make it easier to understand the errorCheck call chain if the
 * most derived error code was passed.
 *
 * @return int Error code.
 */
  @Override
  public int errorCheck(int nerror) {
    int result            = 0;
    TimeCoordinates theTimeCoords = getTimeCoordinates();

    // A nonzero incoming code is passed on untouched, so a code chosen further down the call chain
    // wins. Only when none was passed does a missing TimeCoordinates scale set code 20.
    if (nerror == 0) {
      if (theTimeCoords == null) {
        nerror = 20;
      }
    }
    // The base class check runs in every case, and its return value is what this method returns.
    result = super.errorCheck(nerror);
    return result;
  }
    /**
     Class constructor. Creates a TimeAxis object.

     @param transform The TimeCoordinates object to which this TimeAxis will be associated.
     */
    public TimeAxis(TimeCoordinates transform) {
        // The axis index defaults to 0 and becomes 1 only when the y scale of the coordinates is a
        // TimeScale, so dates on the y side give an axis of type 1 without the caller naming it.
        int timeaxis = 0;

        if (ChartSupport.isKindOf(transform.yScale, "TimeScale", true))     // time scale on the y-axis?
            timeaxis = 1;
        // Order matters: calcAutoAxis returns early unless the axis already holds TimeCoordinates,
        // and it reads the axisType set just above.
        initTimeAxis(transform, timeaxis);
        calcAutoAxis();
    }

    /**
     Class constructor. Creates a TimeAxis object.

     @param transform The TimeCoordinates object to which this TimeAxis will be associated.
     @param dstart Minimum scale date.
     @param dstop Maximum scale date.
     */
    public TimeAxis(TimeCoordinates transform, GregorianCalendar dstart, GregorianCalendar dstop) {
        int timeaxis = 0;

        if (ChartSupport.isKindOf(transform.yScale, "TimeScale", true))     // time scale on the y-axis?
            timeaxis = 1;
        initTimeAxis(transform, timeaxis);
        // Uses the calcAutoAxis overload that builds its TimeAutoScale from these two dates. Its
        // results then set axisMin, axisMax and the tick parameters.
        calcAutoAxis(dstart, dstop);
    }

    /**
     Class constructor. Creates a TimeAxis object.

     @param transform The TimeCoordinates object to which this TimeAxis will be associated.
     @param axtype Axis type.
     @param ntickmarkbase The base for tick marks.
     @param nminornthtick Every nth tick mark to draw axis tick.
     */
    public TimeAxis(TimeCoordinates transform, int axtype, int ntickmarkbase, int nminornthtick) {
        initTimeAxis(transform, axtype);
        calcAutoAxis();
        // Assigned after calcAutoAxis, so this value replaces the base the auto-scale picked.
        // Ticks already built by calcAutoAxis used the auto base and are rebuilt with this one
        // when drawTimeAxis runs with ticks enabled.
        axisTickMarkTimeBase = ntickmarkbase;
        // Direct assignment overrides the auto nth-tick value. axisMinorTicksPerMajor keeps the
        // auto-scale value, unlike setAxisTickMarkTimeBase, which recomputes both parameters.
        axisMinorNthTick = nminornthtick;
    }

    /**
     Class constructor. Creates a TimeAxis object.

     @param transform The TimeCoordinates object to which this TimeAxis will be associated.
     @param axtype Axis type.
     @param ntickmarkbase The base for tick marks.
     */
    public TimeAxis(TimeCoordinates transform, int axtype, int ntickmarkbase) {
        initTimeAxis(transform, axtype);
        calcAutoAxis();
        // Same override as the four-argument constructor, but both minor tick parameters stay as
        // the auto-scale chose them, because setAxisTickMarkTimeBase is not called.
        axisTickMarkTimeBase = ntickmarkbase;
    }

    /**
     Class constructor. Creates a TimeAxis object.

     @param transform The TimeCoordinates object to which this TimeAxis will be associated.
     @param axtype Axis type.
     */
    public TimeAxis(TimeCoordinates transform, int axtype) {
        // The caller fixes the axis type here instead of having it derived from the y scale as the
        // one-argument constructor does.
        initTimeAxis(transform, axtype);
        calcAutoAxis();
    }

    /**
     Initialize the TimeAxis object.

     @param transform The TimeCoordinates object to which this TimeAxis object will be associated.
     @param axtype Axis type.
     */
    public void initTimeAxis(TimeCoordinates transform, int axtype) {
        // Resets the type code first. With a null transform nothing else happens, so later
        // auto-axis calls find no coordinates and return early.
        initDefaults();
        // The initial range is the coordinates' own start and stop for this axis type.
        // calcAutoAxisWork later runs initAxis again with the auto-scale's final min and max.
        if (transform != null)
            initAxis(transform, axtype, transform.getStart(axtype), transform.getStop(axtype));
    }

    /**
     Copy a TimeAxis object.

     @param source TimeAxis object to be copied.
     */
    public void copy(TimeAxis source) {
        // A null source is ignored and this axis stays unchanged.
        if (source != null) {
            initDefaults();
            // Base-class attributes are copied first, then the time-specific fields below.
            super.copy(source);
            axisTickSpace = source.axisTickSpace;
            // The origin calendar is cloned because GregorianCalendar is mutable, so later changes
            // to one axis's calendar cannot move the other's origin. A null source origin keeps
            // this axis's current origin.
            if (source.timeLabelsOrigin != null) timeLabelsOrigin = (GregorianCalendar) source.timeLabelsOrigin.clone();
            axisTickMarkTimeBase = source.axisTickMarkTimeBase;
            quarterOffset = source.quarterOffset;
        }
    }

    /**
   * Creates a cloned TimeAxis object. Generates a full copy including all attributes.
   *
   * @return Object TimeAxis object.
   */
  @Override
  public Object clone() {
      // Built through the no-argument constructor, so no auto-scaling runs and the state comes
      // from copy(this).
      TimeAxis result = new TimeAxis();

    result.copy(this);
    return result;
  }

    /**
     Automatically calculates the attributes that require special knowledge of the underlying
     time coordinate system and its TimeScale objects.

     @param autoScale TimeAutoScale object to use in calculations.
     */
    private void calcAutoAxisWork(TimeAutoScale autoScale) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;
        // Re-initializes the axis over the auto-scale's final min and max, replacing the range set
        // by initTimeAxis.
        initAxis(theTimeCoords, axisType, autoScale.getFinalMin(), autoScale.getFinalMax());
        // The intercept goes to the start of the other coordinate: start Y when axisType is 0,
        // start X otherwise.
        if (axisType == 0) setAxisIntercept(chartObjScale.getStartY());
        else setAxisIntercept(chartObjScale.getStartX());

        // Limits and tick parameters all come from the same TimeAutoScale so they agree. The
        // axisTickMarkTimeBase chosen here is the switch key in defineTimeAxisTics.
        axisMin           = autoScale.getFinalMin();
        axisMax           = autoScale.getFinalMax();
        axisTickMarkTimeBase   = autoScale.getTimeScaleBase();
        axisMinorTicksPerMajor = autoScale.getAxisMinorTicksPerMajor();
        axisMinorNthTick    = autoScale.getTimeMinorNthTick();
        axisMajorNthTick    = autoScale.getTimeMajorNthTick();
        axisTickOrigin    = autoScale.getLabelsOrigin();
        timeLabelsOrigin = autoScale.adjustTimeLabelsOrigin(autoScale.getDateStart(), 0, 11);
        // This origin is the value defineMillisecondAxisTicks later clones as its first tick date.
        timeLabelsOrigin  = autoScale.getTimeLabelsOrigin();

        // The tick interval is kept in milliseconds. The millisecond generators step by it after
        // truncating to int and raising it to at least 1.
        axisTickSpace = autoScale.getTickInterval();
        // The ticks are defined here too, so that a grid drawn before the axis can read them.
        defineTimeAxisTics();
        // Labels are recalculated last, so they see the new range, ticks and origin.
        if (axisLabels != null) axisLabels.calcAutoAxisLabels();
    }

    /**
     Automatically calculates the attributes that require special knowledge of the underlying
     time coordinate system and its TimeScale objects.

     @param dstart Minimum scale date.
     @param dstop Maximum scale date.
     */
    public void calcAutoAxis(GregorianCalendar dstart, GregorianCalendar dstop) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        // Without TimeCoordinates the call does nothing. The two calcAutoAxis overloads differ
        // only in how the TimeAutoScale is built, and the shared work is in calcAutoAxisWork.
        if (theTimeCoords == null) return;
        TimeAutoScale autoScale = new TimeAutoScale(theTimeCoords, dstart, dstop, axisType, 0);
        calcAutoAxisWork(autoScale);
    }

    /**
   * Automatically calculates the axis attributes that require special knowledge of the underlying
   * coordinate system and its corresponding ChartAutoScale object.
   */
  @Override
  public void calcAutoAxis() {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;
        // This TimeAutoScale is built from the coordinates and axis type alone, with no explicit
        // dates.
        TimeAutoScale autoScale = new TimeAutoScale(theTimeCoords, axisType, 0);
        calcAutoAxisWork(autoScale);
    }

    // Calculate a single axis tick for the passed date.
    private void calcTickMark(GregorianCalendar startdate, GregorianCalendar currentdate, int nticktype, int ncalbase, int nbaseincr, int increment) {
        // New point objects are made for each tick, because both are handed to addAxisTick
        // together with the tick.
        ChartPoint2D pstart = new ChartPoint2D();
        ChartPoint2D pstop  = new ChartPoint2D();
        int nstaggerlevel = 0;

        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        // The tick position is the date's millisecond value, the same unit that setTimeAxisMin and
        // setTimeAxisMax store in axisMin and axisMax.
        double currentmsecs = ChartCalendar.getCalendarMsecs(currentdate);

        // The stagger level cycles with the count of major ticks so far: with numTickStagger 3 and
        // majorTickCntr 4 the level is 4 % 3 = 1. numTickStagger must be nonzero, or the modulo
        // throws ArithmeticException.
        nstaggerlevel = majorTickCntr % numTickStagger;
        calcCartesianTickPoint(currentmsecs, nticktype, pstart, pstop, nstaggerlevel);
        addAxisTick(pstart, pstop, currentmsecs, currentdate, nticktype);
        // Only major ticks (type 0) advance the counter, so minor ticks do not move the stagger
        // cycle.
        if (nticktype == 0) majorTickCntr++;
        // Advances the caller's calendar in place by increment units of the field nbaseincr. The
        // sub-day generators pass 0 and step the date themselves, while the day, week, month,
        // quarter and year generators rely on this step to move their loops forward.
        currentdate.add(nbaseincr, increment);
        // After each step the date is week-adjusted with the scale's week type, so the next tick
        // check sees an adjusted date.
        ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
    }

    // Re-initializes the start and end of day calendar objects for the current date.
    private void initNewDay(GregorianCalendar currentdate, GregorianCalendar startofday, GregorianCalendar endofday) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        // Unlike initCurrentTODRange, this changes currentdate: its time of day is set to the
        // scale's start TOD and then week-adjusted, so the next tick starts at the opening of the
        // day's window.
        ChartCalendar.setTODMsecs(currentdate, theTimeCoords.getTimeScale(axisType).getScaleStartTOD());
        ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
        // Both bounds are copied from the adjusted date so they fall on the same calendar day.
        // They then get the stop TOD and the start TOD respectively.
        ChartCalendar.calendarCopy(endofday, currentdate);
        ChartCalendar.calendarCopy(startofday, currentdate);
        ChartCalendar.setTODMsecs(endofday, theTimeCoords.getTimeScale(axisType).getScaleStopTOD());
        ChartCalendar.setTODMsecs(startofday, theTimeCoords.getTimeScale(axisType).getScaleStartTOD());
    }

    // Initialize the current time of day range the current day.
    private void initCurrentTODRange(GregorianCalendar currentdate, GregorianCalendar startofday, GregorianCalendar endofday) {
        // Works on a clone, so currentdate keeps its own time of day and only startofday and
        // endofday are rewritten. This lets the minute, second and millisecond generators start at
        // their truncated time rather than at the window start.
        GregorianCalendar cdate = (GregorianCalendar) currentdate.clone();
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        ChartCalendar.setTODMsecs(cdate, theTimeCoords.getTimeScale(axisType).getScaleStartTOD());
        ChartCalendar.calendarWeekAdjust(cdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);

        ChartCalendar.calendarCopy(endofday, cdate);
        ChartCalendar.calendarCopy(startofday, cdate);
        ChartCalendar.setTODMsecs(endofday, theTimeCoords.getTimeScale(axisType).getScaleStopTOD());
        ChartCalendar.setTODMsecs(startofday, theTimeCoords.getTimeScale(axisType).getScaleStartTOD());
    }

    // Return the axis tick type, either major (0) or minor (1).
    private int getTickType(GregorianCalendar currentdate, int nbase, int modulus) {
        int result = 0;
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        // With no TimeCoordinates the result stays 0, which means a major tick.
        if (theTimeCoords == null) return result;

        // Major when ChartCalendar.calendarCheckMin accepts the date for field nbase with the
        // scale's week type and the given modulus, minor otherwise. Callers pass modulus 4 for
        // year/quarter ticks and 1000 elsewhere.
        if (ChartCalendar.calendarCheckMin(currentdate, nbase, theTimeCoords.getTimeScale(axisType).getWeekType(), modulus))
            result = 0;
        else result = 1;
        return result;
    }

    // True if the passed current date is between the specified start date
    // and the specified stop date, using the time range specified by
    // startofday and endofday.
    private boolean inValidTODRange(GregorianCalendar currentdate, GregorianCalendar startofday, GregorianCalendar endofday) {
        boolean result = false;
        long currentseconds = ChartCalendar.getCalendarMsecs(currentdate);
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        // No coordinates means no date counts as valid.
        if (theTimeCoords == null) return result;

        // All four checks must hold: at or after the window start, strictly before the window end,
        // and within the scale's minimum and maximum dates, both inclusive. A date exactly at
        // endofday is rejected here but accepted by inValidTODRange2.
        if ((currentseconds >= ChartCalendar.getCalendarMsecs(startofday)) && (currentseconds < ChartCalendar.getCalendarMsecs(endofday)) && (currentseconds >= ChartCalendar.getCalendarMsecs(theTimeCoords.getTimeScale(axisType).getScaleDateMin())) && (currentseconds <= ChartCalendar.getCalendarMsecs(theTimeCoords.getTimeScale(axisType).getScaleDateMax())))
            result = true;
        return result;
    }

    // True if the passed current date is between the specified start date
    // and the specified stop date, using the time range specified by
    // startofday and endofday.
    private boolean inValidTODRange2(GregorianCalendar currentdate, GregorianCalendar startofday, GregorianCalendar endofday) {
        boolean result = false;
        long currentseconds = ChartCalendar.getCalendarMsecs(currentdate);
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return result;

        // Same test as inValidTODRange, except that the window end is inclusive. processLastTick
        // relies on this so a tick exactly on the closing bound can still be added.
        if ((currentseconds >= ChartCalendar.getCalendarMsecs(startofday)) && (currentseconds <= ChartCalendar.getCalendarMsecs(endofday)) && (currentseconds >= ChartCalendar.getCalendarMsecs(theTimeCoords.getTimeScale(axisType).getScaleDateMin())) && (currentseconds <= ChartCalendar.getCalendarMsecs(theTimeCoords.getTimeScale(axisType).getScaleDateMax())))
            result = true;
        return result;
    }

    // Returns true if the passed date is inside the current valid time axis range.
    private boolean inValidTimeScaleRange(GregorianCalendar currentdate) {
        boolean result = false;
        long currentseconds = ChartCalendar.getCalendarMsecs(currentdate);
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return result;

        // Only the scale's min and max dates matter here, both inclusive. The time-of-day window
        // is ignored, which is why the day-and-longer generators use this test.
        if ((currentseconds >= ChartCalendar.getCalendarMsecs(theTimeCoords.getTimeScale(axisType).getScaleDateMin())) && (currentseconds <= ChartCalendar.getCalendarMsecs(theTimeCoords.getTimeScale(axisType).getScaleDateMax())))
            result = true;
        return result;
    }

    // Move the current date forward to the start of the valid time of day
    // range if it lies before it, or to the next day if it lies after it.
    private void jumpForwardToValidTOD(GregorianCalendar currentdate, GregorianCalendar startofday, GregorianCalendar endofday) {
        // When calendarCompare(currentdate, startofday) holds, initNewDay moves the date to the
        // window start on the same day. Otherwise, when calendarCompare(endofday, currentdate)
        // holds, the date moves one day on and the window is rebuilt for that day. Any other date
        // is left unchanged.
        if (ChartCalendar.calendarCompare(currentdate, startofday)) initNewDay(currentdate, startofday, endofday);
        else {
            if (ChartCalendar.calendarCompare(endofday, currentdate)) {
                currentdate.add(Calendar.DAY_OF_YEAR, 1);
                initNewDay(currentdate, startofday, endofday);
            }
        }
    }

    // Round the current date up until the next base is true.
    private void RoundDateUp(GregorianCalendar currentdate, int nbase, int nroundbase) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        // When the date fails the calendarCheckMin test for nroundbase, one nbase unit is added
        // and nroundbase is set to its minimum. For example, with MONTH and DATE the 15th of March
        // becomes the 15th of April and then the 1st of April, since the minimum of DATE is 1.
        if (!ChartCalendar.calendarCheckMin(currentdate, nroundbase, theTimeCoords.getTimeScale(axisType).getWeekType(), 1000)) {
            currentdate.add(nbase, 1);
            currentdate.set(nroundbase, currentdate.getMinimum(nroundbase));
        }
        // Week adjustment runs whether or not rounding happened.
        ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
    }

    // Adds one more tick at the end of the run if the current date equals the
    // starting TOD or the stop TOD.
    private void processLastTick(GregorianCalendar currentdate, GregorianCalendar startdate, GregorianCalendar stopdate, int nbase, int modulus) {
        // Any tick added here is major (type 0).
        int ntick = 0;
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        // Runs only when the generator stopped exactly on a start or stop time of day. These two
        // values come from the TimeCoordinates itself, not from its TimeScale.
        if ((ChartCalendar.getTODMsecs(currentdate) == theTimeCoords.getScaleStartTOD()) || (ChartCalendar.getTODMsecs(currentdate) == theTimeCoords.getScaleStopTOD())) {
            TickMark tickmark = axisTicksArrayList.get(axisTicksArrayList.size() - 1);
            // The newest tick is read to avoid a duplicate, so a tick is added only when the
            // current date is strictly later than it.
            if (ChartCalendar.getCalendarMsecs(currentdate) > ChartCalendar.getCalendarMsecs(tickmark.getTickDate())) {
                // The scale start and stop dates serve as the window here, and the end counts as
                // inside.
                if (inValidTODRange2(currentdate, startdate, stopdate))
                calcTickMark(startdate, currentdate, ntick, nbase, nbase, 1);
            }
        }
    }

    private void defineDayHourAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        int modulo          = 24;
        // Minor ticks between two majors: with 24 hours per major and a 6-hour increment, 24 / 6 -
        // 1 = 3 minors, at 06:00, 12:00 and 18:00. minorincrement must be nonzero, or the integer
        // division throws.
        int numminorticks   = minortickspermajor / minorincrement - 1;
        GregorianCalendar endofday   = new GregorianCalendar();
        GregorianCalendar startofday = new GregorianCalendar();

        GregorianCalendar scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        GregorianCalendar scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        ChartCalendar.calendarWeekAdjust(scalestartdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
        ChartCalendar.calendarWeekAdjust(scalestoptdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);

        // Ticks start at midnight of the first day, and the day window is then built from that
        // date.
        ChartCalendar.calendarTruncate(currentdate, Calendar.DAY_OF_YEAR);
        ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), false);
        initNewDay(currentdate, startofday, endofday);
        // Do-while, so the first day is processed even if it already lies past the stop date.
        do {
            int ntick = 0;
            if (inValidTODRange(currentdate, startofday, endofday)) {
                // Increment 0 makes calcTickMark leave the date in place, and this loop does the
                // stepping.
                calcTickMark(scalestartdate, currentdate, ntick, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, 0);
            }
            ntick = 1;
            // Truncating back to midnight makes each day's minors count from 00:00, even after
            // initNewDay moved the date to the window start.
            ChartCalendar.calendarTruncate(currentdate, Calendar.DAY_OF_YEAR);
            for (int i = 0; i < numminorticks; i++) {
                currentdate.add(Calendar.HOUR_OF_DAY, minorincrement);
                if (inValidTODRange(currentdate, startofday, endofday))
                    calcTickMark(scalestartdate, currentdate, ntick, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, 0);
            }
            // One more increment after the last minor lands on the next major position: with 24
            // and 6, 18:00 + 6 gives 00:00 of the next day.
            currentdate.add(Calendar.HOUR_OF_DAY, minorincrement);

            // At midnight the window is rebuilt for the new day, which also moves the date to that
            // day's start TOD.
            if (currentdate.get(Calendar.HOUR_OF_DAY) == 0) {
                initNewDay(currentdate, startofday, endofday);
            }
        } while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate));

        // Adds a final major tick when the run ended exactly on a window boundary.
        processLastTick(currentdate, scalestartdate, scalestoptdate, Calendar.HOUR, modulo);
    }

    private void defineHourHourAxisTicks(GregorianCalendar currentdate, int timebase, int majorincrement, int minorincrement) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        int modulo        = 60;
        // The inner loop counts from the current hour up to 22, one hour per step, so it ends on
        // 23:00. The step after it rolls to 00:00 of the next day.
        int numminorticks = 23;
        GregorianCalendar endofday   = new GregorianCalendar();
        GregorianCalendar startofday = new GregorianCalendar();

        GregorianCalendar scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        GregorianCalendar scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        ChartCalendar.calendarWeekAdjust(scalestartdate, theTimeCoords.getTimeScale(axisType).getWeekType(), false);
        ChartCalendar.calendarWeekAdjust(scalestoptdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);

        // Truncated to the whole hour, so the hour checks below see exact hour values.
        ChartCalendar.calendarTruncate(currentdate, Calendar.HOUR_OF_DAY);
        do {
            // The window is rebuilt at the top of every pass, and initNewDay also resets
            // currentdate to the window start TOD each time.
            initNewDay(currentdate, startofday, endofday);
            int ntick = 0;

            // The pass's first tick is always major, whatever the hour.
            if (inValidTODRange(currentdate, startofday, endofday)) {
                calcTickMark(scalestartdate, currentdate, ntick, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, 0);
            }
            ChartCalendar.calendarTruncate(currentdate, Calendar.HOUR_OF_DAY);

            // Each hour is tested in turn: divisible by majorincrement gives a major tick,
            // otherwise divisible by minorincrement a minor one, otherwise no tick. With 6 and 2,
            // hours 6, 12 and 18 are major and 2, 4, 8 and 10 minor. Both values must be nonzero.
            for (int i = currentdate.get(Calendar.HOUR_OF_DAY); i < numminorticks; i++) {
                currentdate.add(Calendar.HOUR_OF_DAY, 1);
                if (currentdate.get(Calendar.HOUR_OF_DAY) % majorincrement == 0) ntick = 0;
                else if (currentdate.get(Calendar.HOUR_OF_DAY) % minorincrement == 0) ntick = 1;
                else continue;    // not a major or minor tick
                if (inValidTODRange(currentdate, startofday, endofday))
                    calcTickMark(scalestartdate, currentdate, ntick, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, 0);
            }
            // The final step moves from 23:00 to midnight of the next day.
            currentdate.add(Calendar.HOUR_OF_DAY, 1);
        } while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate));

        // Final tick check at the end of the run, using the HOUR field.
        processLastTick(currentdate, scalestartdate, scalestoptdate, Calendar.HOUR, modulo);
    }

    private void defineHourMinuteAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        int modulo   = 60;
        // With 60 minutes per major and a 15-minute increment, 60 / 15 - 1 = 3 minors at :15, :30
        // and :45.
        int numminorticks = minortickspermajor / minorincrement - 1;
        GregorianCalendar  endofday   = new GregorianCalendar();
        GregorianCalendar  startofday = new GregorianCalendar();

        GregorianCalendar  scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        GregorianCalendar  scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        ChartCalendar.calendarWeekAdjust(scalestartdate, theTimeCoords.getTimeScale(axisType).getWeekType(), false);
        ChartCalendar.calendarWeekAdjust(scalestoptdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);

        ChartCalendar.calendarTruncate(currentdate, Calendar.HOUR_OF_DAY);
        ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), false);
        // The window is set up before the loop, which also moves the date to the window start TOD.
        initNewDay(currentdate, startofday, endofday);
        do {
            int ntick = 0;
            // Each pass opens with a major tick at the current hour position.
            if (inValidTODRange(currentdate, startofday, endofday))
                calcTickMark(scalestartdate, currentdate, ntick, Calendar.MINUTE, Calendar.MINUTE, 0);

            // Truncating to the hour keeps every pass aligned on whole hours, even after
            // jumpForwardToValidTOD moved the date to a window start.
            ChartCalendar.calendarTruncate(currentdate, Calendar.HOUR_OF_DAY);

            for (int i = 0; i < numminorticks; i++) {
                currentdate.add(Calendar.MINUTE, minorincrement);
                ntick = 1;
                if (inValidTODRange(currentdate, startofday, endofday))
                    calcTickMark(scalestartdate, currentdate, ntick, Calendar.MINUTE, Calendar.MINUTE, 0);
            }
            // :45 + 15 rolls to the next full hour, which is the next major position.
            currentdate.add(Calendar.MINUTE, minorincrement);

            // Passing midnight rebuilds the window for the new day.
            if (currentdate.get(Calendar.HOUR_OF_DAY) == 0) initNewDay(currentdate, startofday, endofday);
            // Dates outside the window are moved to its start, or to the next day when past its
            // end, so excluded hours are not walked through step by step.
            jumpForwardToValidTOD(currentdate, startofday, endofday);
        } while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate));

        // Final tick check at the end of the run, using the SECOND field.
        processLastTick(currentdate, scalestartdate, scalestoptdate, Calendar.SECOND, modulo);
    }

    private void defineMinuteMinuteAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        int modulo        = 60;
        // The inner loop steps one minute from the current minute up to minute 58, ending on :59,
        // and the step after it reaches the next hour.
        int numminorticks = 59;
        GregorianCalendar  endofday          = new GregorianCalendar();
        GregorianCalendar  startofday        = new GregorianCalendar();
        GregorianCalendar  scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        GregorianCalendar  scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        ChartCalendar.calendarWeekAdjust(scalestartdate, theTimeCoords.getTimeScale(axisType).getWeekType(), false);
        ChartCalendar.calendarWeekAdjust(scalestoptdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);

        ChartCalendar.calendarTruncate(currentdate, Calendar.HOUR_OF_DAY);
        ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), false);
        // initCurrentTODRange builds the window without moving currentdate, so the first major
        // falls on the truncated hour itself.
        initCurrentTODRange(currentdate, startofday, endofday);
        do {
            int ntick = 0;

            if (inValidTODRange(currentdate, startofday, endofday)) calcTickMark(scalestartdate, currentdate, ntick, Calendar.MINUTE, Calendar.MINUTE, 0);
            ChartCalendar.calendarTruncate(currentdate, Calendar.MINUTE);

            // A minute divisible by minortickspermajor is major, otherwise one divisible by
            // minorincrement is minor. With 15 and 5, minutes 15, 30 and 45 are major and 5, 10
            // and 20 minor.
            for (int i = currentdate.get(Calendar.MINUTE); i < numminorticks; i++) {
                currentdate.add(Calendar.MINUTE, 1);
                if (currentdate.get(Calendar.MINUTE) % minortickspermajor == 0) ntick = 0;
                else if (currentdate.get(Calendar.MINUTE) % minorincrement == 0) ntick = 1;
                else continue;    // not a major or minor tick
                if (inValidTODRange(currentdate, startofday, endofday)) calcTickMark(scalestartdate, currentdate, ntick, Calendar.MINUTE, Calendar.MINUTE, 0);
            }
            // The step from :59 reaches the next hour's :00 major position.
            currentdate.add(Calendar.MINUTE, 1);

            // The window is rebuilt only on the exact 00:00 rollover.
            if ((currentdate.get(Calendar.HOUR_OF_DAY) == 0) && (currentdate.get(Calendar.MINUTE) == 0)) initNewDay(currentdate, startofday, endofday);
            jumpForwardToValidTOD(currentdate, startofday, endofday);
        } while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate));
        // Final tick check at the end of the run, using the MINUTE field.
        processLastTick(currentdate, scalestartdate, scalestoptdate, Calendar.MINUTE, modulo);
    }

    private void defineMinuteSecondAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        int modulo   = 60;
        // 60 seconds per major with a 10-second increment gives 60 / 10 - 1 = 5 minors, at :10
        // through :50. The step that follows reaches the next minute's major.
        int numminorticks = minortickspermajor / minorincrement - 1;
        GregorianCalendar  endofday          = new GregorianCalendar();
        GregorianCalendar  startofday        = new GregorianCalendar();
        GregorianCalendar  scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        GregorianCalendar  scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        ChartCalendar.calendarWeekAdjust(scalestartdate, theTimeCoords.getTimeScale(axisType).getWeekType(), false);
        ChartCalendar.calendarWeekAdjust(scalestoptdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
        // Truncated to the whole minute, so the first major lands on second 0.
        ChartCalendar.calendarTruncate(currentdate, Calendar.MINUTE);
        ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), false);
        initCurrentTODRange(currentdate, startofday, endofday);
        do {
            int ntick = 0;                                  // use major tick for time of day ticks
            // The major at the top of each pass uses increment 0, so the date does not move here.
            if (inValidTODRange(currentdate, startofday, endofday)) calcTickMark(scalestartdate, currentdate, ntick, Calendar.SECOND, Calendar.SECOND, 0);

            for (int i = 0; i < numminorticks; i++) {
                currentdate.add(Calendar.SECOND, minorincrement);
                ntick = 1;                                  // use minor tick for time of day ticks
                if (inValidTODRange(currentdate, startofday, endofday)) calcTickMark(scalestartdate, currentdate, ntick, Calendar.SECOND, Calendar.SECOND, 0);
            }
            // The last minor plus one increment is the next major position.
            currentdate.add(Calendar.SECOND, minorincrement);

            // Only the exact 00:00:00 rollover rebuilds the window.
            if ((currentdate.get(Calendar.HOUR_OF_DAY) == 0) && (currentdate.get(Calendar.MINUTE) == 0) && (currentdate.get(Calendar.SECOND) == 0))
            initNewDay(currentdate, startofday, endofday);
            jumpForwardToValidTOD(currentdate, startofday, endofday);
        } while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate));
        processLastTick(currentdate, scalestartdate, scalestoptdate, Calendar.SECOND, modulo);
    }

    private void defineSecondSecondAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        int modulo   = 60;
        // The inner loop steps one second from the current second up to 58, ending on :59, and the
        // step after it reaches the next minute.
        int numminorticks = 59;
        GregorianCalendar  endofday   = new GregorianCalendar();
        GregorianCalendar  startofday = new GregorianCalendar();

        GregorianCalendar  scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        GregorianCalendar  scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        ChartCalendar.calendarWeekAdjust(scalestartdate, theTimeCoords.getTimeScale(axisType).getWeekType(), false);
        ChartCalendar.calendarWeekAdjust(scalestoptdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
        ChartCalendar.calendarTruncate(currentdate, Calendar.MINUTE);
        ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), false);
        initCurrentTODRange(currentdate, startofday, endofday);
        do {
            int ntick = 0;
            if (inValidTODRange(currentdate, startofday, endofday)) calcTickMark(scalestartdate, currentdate, ntick, Calendar.SECOND, Calendar.SECOND, 0);

            // A second divisible by minortickspermajor is major, otherwise one divisible by
            // minorincrement is minor. With 10 and 2, seconds 10, 20 and 30 are major and 2, 4 and
            // 6 minor. Both must be nonzero.
            for (int i = currentdate.get(Calendar.SECOND); i < numminorticks; i++) {
                currentdate.add(Calendar.SECOND, 1);
                if (currentdate.get(Calendar.SECOND) % minortickspermajor == 0) ntick = 0;
                else if (currentdate.get(Calendar.SECOND) % minorincrement == 0) ntick = 1;
                else continue;    // not a major or minor tick
                if (inValidTODRange(currentdate, startofday, endofday)) calcTickMark(scalestartdate, currentdate, ntick, Calendar.SECOND, Calendar.SECOND, 0);
            }
            // The step from :59 reaches :00 of the next minute, which is a major position.
            currentdate.add(Calendar.SECOND, 1);

            if ((currentdate.get(Calendar.HOUR_OF_DAY) == 0) && (currentdate.get(Calendar.MINUTE) == 0) && (currentdate.get(Calendar.SECOND) == 0))
            initNewDay(currentdate, startofday, endofday);
            jumpForwardToValidTOD(currentdate, startofday, endofday);
        } while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate));
        // Final tick check at the end of the run, using the SECOND field.
        processLastTick(currentdate, scalestartdate, scalestoptdate, Calendar.SECOND, modulo);
    }

    private void defineMillisecondAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        GregorianCalendar endofday   = new GregorianCalendar();
        GregorianCalendar startofday = new GregorianCalendar();
        GregorianCalendar scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        GregorianCalendar scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        ChartCalendar.calendarWeekAdjust(scalestartdate, theTimeCoords.getTimeScale(axisType).getWeekType(), false);
        ChartCalendar.calendarWeekAdjust(scalestoptdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
        // The step in milliseconds comes from axisTickSpace, and the minor count per pass from
        // axisMinorTicksPerMajor. The timebase, minortickspermajor and minorincrement parameters
        // are not read.
        double tickinterval = axisTickSpace;
        int weektype        = theTimeCoords.getTimeScale(axisType).getWeekType();
        int numminorticks   = axisMinorTicksPerMajor;
        ChartCalendar.calendarTruncate(currentdate, Calendar.SECOND);
        ChartCalendar.calendarWeekAdjust(currentdate, weektype, false);
        // The window is computed from the truncated scale start before currentdate is replaced
        // below, so it belongs to the scale's first day.
        initCurrentTODRange(currentdate, startofday, endofday);
        // Ticks start at the labels origin rather than at the scale start.
        currentdate = (GregorianCalendar) timeLabelsOrigin.clone();
        do {
            int ntick = 0;
            // Increment 0 leaves the date alone, and the minor loop advances it.
            if (inValidTODRange(currentdate, startofday, endofday)) calcTickMark(scalestartdate, currentdate, ntick, Calendar.HOUR, Calendar.MILLISECOND, 0);

            for (int i = 0; i < numminorticks; i++) {
                // Math.max keeps the step from reaching zero: a tick space of 0.4 ms truncates to
                // 0 and becomes 1, while 250.7 truncates to 250.
                currentdate.add(Calendar.MILLISECOND, Math.max(1, (int) tickinterval));
                ntick = 1;
                if (inValidTODRange(currentdate, startofday, endofday)) calcTickMark(scalestartdate, currentdate, ntick, Calendar.MILLISECOND, Calendar.MILLISECOND, 0);
            }

            // Only an exact midnight with zero milliseconds rebuilds the window.
            if ((currentdate.get(Calendar.HOUR_OF_DAY) == 0) && (currentdate.get(Calendar.MINUTE) == 0) && (currentdate.get(Calendar.SECOND) == 0) && (currentdate.get(Calendar.MILLISECOND) == 0))
                initNewDay(currentdate, startofday, endofday);
            jumpForwardToValidTOD(currentdate, startofday, endofday);
        } while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate));
        // If the loop ended exactly on the scale stop, that instant gets a final major tick. The
        // other sub-day generators use processLastTick for this.
        if (ChartCalendar.getCalendarMsecs(currentdate) == ChartCalendar.getCalendarMsecs(scalestoptdate)) calcTickMark(scalestartdate, currentdate, 0, Calendar.MILLISECOND, Calendar.MILLISECOND, 0);
    }

    private void defineSecondMillisecondAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        int modulo        = 10000;
        // The inner loop starts at 1, so this gives nine interval steps per pass.
        int numminorticks = 10;
        int msecs         = 0;
        double tickinterval = axisTickSpace;
        GregorianCalendar endofday   = new GregorianCalendar();
        GregorianCalendar startofday = new GregorianCalendar();
        GregorianCalendar scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        GregorianCalendar scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        ChartCalendar.calendarWeekAdjust(scalestartdate, theTimeCoords.getTimeScale(axisType).getWeekType(), false);
        ChartCalendar.calendarWeekAdjust(scalestoptdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
        ChartCalendar.calendarTruncate(currentdate, Calendar.SECOND);
        ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), false);
        initCurrentTODRange(currentdate, startofday, endofday);
        int ntick = 0;

        // The first major tick, at the truncated second, is placed before the loop. Inside the
        // loop, majors come only from the millisecond field reaching 0.
        if (inValidTODRange(currentdate, startofday, endofday)) calcTickMark(scalestartdate, currentdate, ntick, Calendar.MILLISECOND, Calendar.MILLISECOND, 0);
        do {
            ntick = 0;
            for (int i = 1; i < numminorticks; i++) {
                // With a 250 ms interval from 12:00:00.000: .250 is skipped (250 % 100 = 50 for
                // minorincrement 100), .500 is minor, .750 is skipped and 12:00:01.000 is major.
                currentdate.add(Calendar.MILLISECOND, Math.max(1, (int) tickinterval));
                msecs = currentdate.get(Calendar.MILLISECOND);
                if (msecs == 0) ntick = 0;
                else if (msecs % minorincrement == 0) ntick = 1;
                else continue;    // not a major or minor tick
                if (inValidTODRange(currentdate, startofday, endofday)) calcTickMark(scalestartdate, currentdate, ntick, Calendar.MILLISECOND, Calendar.MILLISECOND, 0);
            }

            if ((currentdate.get(Calendar.HOUR_OF_DAY) == 0) && (currentdate.get(Calendar.MINUTE) == 0) && (currentdate.get(Calendar.SECOND) == 0) && (currentdate.get(Calendar.MILLISECOND) == 0))
                initNewDay(currentdate, startofday, endofday);
            // After nine steps the date is pushed into the window, if needed, before the stop
            // test.
            jumpForwardToValidTOD(currentdate, startofday, endofday);
        } while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate));
        // Final tick check at the end of the run, using the MILLISECOND field.
        processLastTick(currentdate, scalestartdate, scalestoptdate, Calendar.MILLISECOND, modulo);
    }

    private void defineYearYearAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        GregorianCalendar  scalestartdate, scalestoptdate;
        int                ntick;

        scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        // Truncated by the timebase field, which is YEAR as passed from defineTimeAxisTics.
        ChartCalendar.calendarTruncate(currentdate, timebase);
        // A while loop, so nothing is generated when the truncated start already fails
        // calendarCompare2 against the stop.
        while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate)) {
            // check if need to exclude dates from scale
            if (!inValidTimeScaleRange(currentdate)) {
                // Out-of-range years are skipped by minorincrement units. That value is
                // axisMinorNthTick, which must be positive for the loop to move.
                currentdate.add(timebase, minorincrement);
                continue;
            }

            // A year divisible by minortickspermajor is a major tick: with 5, 2020 and 2025 are
            // major and the years between are minor.
            if (currentdate.get(timebase) % minortickspermajor == 0) ntick = 0;
            else ntick = 1;
            // calcTickMark advances the date by axisMinorNthTick years, which is the only forward
            // step for in-range dates.
            calcTickMark(scalestartdate, currentdate, ntick, timebase, timebase, axisMinorNthTick);
        }
    }

    private void defineYearQuarterAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        GregorianCalendar  scalestartdate, scalestoptdate;
        scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        // The start is rounded by RoundDateUp with MONTH as both fields.
        RoundDateUp(currentdate, Calendar.MONTH, Calendar.MONTH);
        while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate)) {
            // The tick type is decided before week adjustment, with modulus 4.
            int ntick = getTickType(currentdate, Calendar.MONTH, 4);

            ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
            // check if need to exclude dates from scale
            if (inValidTimeScaleRange(currentdate)) {
                // Each tick advances three months. An out-of-range date moves only one month, so
                // it can re-enter the scale at any month.
                calcTickMark(scalestartdate, currentdate, ntick, Calendar.MONTH, Calendar.MONTH, 3);
            } else currentdate.add(Calendar.MONTH, 1);
        }
    }

    private void defineYearMonthAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        GregorianCalendar scalestartdate, scalestoptdate;

        scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        RoundDateUp(currentdate, Calendar.MONTH, Calendar.MONTH);
        while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate)) {
            // The tick type uses modulus 1000, as in the other month and day checks.
            int ntick = getTickType(currentdate, Calendar.MONTH, 1000);

            ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
            // check if need to exclude dates from scale
            if (inValidTimeScaleRange(currentdate)) {
                // Each in-range tick advances exactly one month.
                calcTickMark(scalestartdate, currentdate, ntick, Calendar.MONTH, Calendar.MONTH, 1);
            } else currentdate.add(Calendar.MONTH, 1);
        }
    }

    private void defineQuarterAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        // ntick never changes, so every tick here is major.
        int ntick = 0;
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        GregorianCalendar  scalestartdate, scalestoptdate;

        scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        // RoundDateUp with MONTH and DATE moves a date that fails the DATE check to the first of
        // the next month.
        RoundDateUp(currentdate, Calendar.MONTH, Calendar.DATE);
        while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate)) {
            // check if need to exclude dates from scale
            if (!inValidTimeScaleRange(currentdate)) {
                // An out-of-range date jumps a whole month.
                currentdate.add(Calendar.MONTH, 1);
                continue;
            }
            // A tick needs a passing DATE check and a quarter month: (MONTH + offset) % 3 == 0,
            // with MONTH counted from 0. Offset 0 picks January, April, July and October; offset 1
            // picks March, June, September and December; negative offsets count as 0.
            if (ChartCalendar.calendarCheckMin(currentdate, Calendar.DATE, theTimeCoords.getTimeScale(axisType).getWeekType(), 1000) && (((currentdate.get(Calendar.MONTH) + Math.max(0, quarterOffset)) % 3) == 0)) {
                // After a tick, calcTickMark adds one day, and the else branch then walks day by
                // day to the next matching date.
                calcTickMark(scalestartdate, currentdate, ntick, Calendar.MONTH, Calendar.DAY_OF_YEAR, 1);
            } else currentdate.add(Calendar.DATE, 1);
        }
    }

    private void defineQuarterMonthAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        int ntick = 0;
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        GregorianCalendar  scalestartdate, scalestoptdate;
        scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        RoundDateUp(currentdate, Calendar.MONTH, Calendar.DATE);
        while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate)) {
            // check if need to exclude dates from scale
            if (!inValidTimeScaleRange(currentdate)) {
                currentdate.add(Calendar.MONTH, 1);
                continue;
            }

            // Dates passing the DATE check are major in quarter months and minor in the other
            // months. All other dates step one day and are week-adjusted before the retry.
            if (ChartCalendar.calendarCheckMin(currentdate, Calendar.DATE, theTimeCoords.getTimeScale(axisType).getWeekType(), 1000) && (((currentdate.get(Calendar.MONTH) + Math.max(0, quarterOffset)) % 3) == 0))
                ntick = 0;
            else if (!ChartCalendar.calendarCheckMin(currentdate, Calendar.DATE, theTimeCoords.getTimeScale(axisType).getWeekType(), 1000)) {
                currentdate.add(Calendar.DATE, 1);
                ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
                continue;
            } else ntick = 1;
            // Each tick advances one day, so the daily skipping above finds the next month start.
            calcTickMark(scalestartdate, currentdate, ntick, Calendar.MONTH, Calendar.DAY_OF_YEAR, 1);
        }
    }

    private void defineMonthAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        // ntick stays 0, so every tick is major.
        int ntick = 0;
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        GregorianCalendar  scalestartdate, scalestoptdate;
        scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        // Same rounding as the quarter generators: a date that fails the DATE check moves to the
        // first of the next month.
        RoundDateUp(currentdate, Calendar.MONTH, Calendar.DATE);
        while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate)) {
            // check if need to exclude dates from scale
            if (!inValidTimeScaleRange(currentdate)) {
                currentdate.add(Calendar.MONTH, 1);
                continue;
            }

            // calcTickMark adds one month per tick, so ticks keep the rounded start's day of
            // month.
            calcTickMark(scalestartdate, currentdate, ntick, Calendar.MONTH, Calendar.MONTH, 1);
        }
    }

    private void defineMonthWeekAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        int ntick = 0;
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        GregorianCalendar  scalestartdate, scalestoptdate;
        scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        // The start is truncated to the day and then week-adjusted.
        ChartCalendar.calendarTruncate(currentdate, Calendar.DAY_OF_YEAR);
        ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
        while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate)) {
            // check if need to exclude dates from scale
            if (!inValidTimeScaleRange(currentdate)) {
                currentdate.add(Calendar.DAY_OF_YEAR, 1);
                continue;
            }

            // A date passing the DATE check is major. Otherwise one passing the DAY_OF_WEEK check
            // is minor, and any other date is skipped one day at a time.
            if (ChartCalendar.calendarCheckMin(currentdate, Calendar.DATE, theTimeCoords.getTimeScale(axisType).getWeekType(), 1000)) ntick = 0;
            else if (ChartCalendar.calendarCheckMin(currentdate, Calendar.DAY_OF_WEEK, theTimeCoords.getTimeScale(axisType).getWeekType(), 1000))
                ntick = 1;
            else {
                currentdate.add(Calendar.DATE, 1);
                ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
                continue;
            }
            // Each tick advances one DAY_OF_YEAR, so the next week or month start is found by the
            // daily skipping above.
            calcTickMark(scalestartdate, currentdate, ntick, Calendar.WEEK_OF_YEAR, Calendar.DAY_OF_YEAR, 1);
        }
    }

    private void defineMonthDayAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        int ntick = 0;
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        GregorianCalendar  scalestartdate, scalestoptdate;
        scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        ChartCalendar.calendarTruncate(currentdate, Calendar.DAY_OF_YEAR);
        ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
        while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate)) {
            // check if need to exclude dates from scale
            if (!inValidTimeScaleRange(currentdate)) {
                currentdate.add(Calendar.DAY_OF_YEAR, 1);
                continue;
            }
            // The type comes from getTickType on DAY_OF_MONTH with modulus 1000, so every in-range
            // day gets a tick, major or minor.
            ntick = getTickType(currentdate, Calendar.DAY_OF_MONTH, 1000);

            // Each tick advances one day of the month.
            calcTickMark(scalestartdate, currentdate, ntick, Calendar.DAY_OF_MONTH, Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void defineWeekAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        GregorianCalendar  scalestartdate, scalestoptdate;
        scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        ChartCalendar.calendarTruncate(currentdate, Calendar.DAY_OF_YEAR);
        // RoundDateUp with WEEK_OF_YEAR and DAY_OF_WEEK: when the check fails, a week is added and
        // DAY_OF_WEEK is set to its minimum, Calendar.SUNDAY.
        RoundDateUp(currentdate, Calendar.WEEK_OF_YEAR, Calendar.DAY_OF_WEEK);
        while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate)) {
            // check if need to exclude dates from scale
            if (!inValidTimeScaleRange(currentdate)) {
                currentdate.add(Calendar.DAY_OF_YEAR, 1);
                continue;
            }

            // Every tick is major, and ticks are spaced one week apart.
            calcTickMark(scalestartdate, currentdate, 0, Calendar.WEEK_OF_YEAR, Calendar.WEEK_OF_YEAR, 1);
        }
    }

    private void defineWeekDayAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        int ntick = 0;
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        GregorianCalendar  scalestartdate, scalestoptdate;
        scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        ChartCalendar.calendarTruncate(currentdate, Calendar.DAY_OF_YEAR);
        ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
        // Do-while, so the first date is examined once even if it already lies past the stop.
        do {
            // check if need to exclude dates from scale
            if (!inValidTimeScaleRange(currentdate)) {
                currentdate.add(Calendar.DAY_OF_YEAR, 1);
                continue;
            }
            // Days passing the DAY_OF_WEEK check are major and the other days minor. Each tick
            // advances one day.
            if (ChartCalendar.calendarCheckMin(currentdate, Calendar.DAY_OF_WEEK, theTimeCoords.getTimeScale(axisType).getWeekType(), 1000)) ntick = 0;
            else ntick = 1;
            calcTickMark(scalestartdate, currentdate, ntick, Calendar.WEEK_OF_YEAR, Calendar.DAY_OF_YEAR, 1);
        } while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate));
    }

    private void defineDayAxisTicks(GregorianCalendar currentdate, int timebase, int minortickspermajor, int minorincrement) {
        int ntick = 0;
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if (theTimeCoords == null) return;

        GregorianCalendar scalestartdate, scalestoptdate;

        scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());

        ChartCalendar.calendarTruncate(currentdate, Calendar.DAY_OF_YEAR);
        ChartCalendar.calendarWeekAdjust(currentdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);
        // Do-while, as in the week/day generator, so the first date is always examined.
        do {
            // check if need to exclude dates from scale
            if (!inValidTimeScaleRange(currentdate)) {
                currentdate.add(Calendar.DAY_OF_YEAR, 1);
                continue;
            }
            // Every in-range day is a major tick.
            ntick = 0;

            // Each tick advances one day, which is what moves this loop forward.
            calcTickMark(scalestartdate, currentdate, ntick, Calendar.DAY_OF_YEAR, Calendar.DAY_OF_YEAR, 1);
        } while (ChartCalendar.calendarCompare2(currentdate, scalestoptdate));
    }

    private void defineTimeAxisTics() {

        TimeCoordinates theTimeCoords = getTimeCoordinates();
        if (theTimeCoords == null) return;
        // Clearing first makes each call replace the tick list instead of adding to it. The early
        // return below therefore leaves the list empty.
        resetAxisTicks();
        // not a valid time axis
        if ((theTimeCoords.getTimeScale(axisType).getScaleDateStart() == null) || (theTimeCoords.getTimeScale(axisType).getScaleDateStop() == null)) return;
        // currentdate starts at the scale start date, and each generator truncates or rounds it to
        // its own unit.
        GregorianCalendar currentdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        GregorianCalendar scalestartdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStart());
        GregorianCalendar scalestoptdate = ChartCalendar.newCalendar(theTimeCoords.getTimeScale(axisType).getScaleDateStop());
        ChartCalendar.calendarWeekAdjust(scalestartdate, theTimeCoords.getTimeScale(axisType).getWeekType(), false);
        ChartCalendar.calendarWeekAdjust(scalestoptdate, theTimeCoords.getTimeScale(axisType).getWeekType(), true);

        // Tick mark time base codes, grouped by the tick generator that handles them.
        switch (axisTickMarkTimeBase) {
            // Codes 6 through 9 share the millisecond generator with fixed arguments, which it
            // does not read. Its step and minor count come from axisTickSpace and
            // axisMinorTicksPerMajor.
            case 6:
                defineMillisecondAxisTicks(currentdate, Calendar.SECOND, 1, 100);
                break;
            case 7:
                defineMillisecondAxisTicks(currentdate, Calendar.SECOND, 1, 100);
                break;
            case 8:
                defineMillisecondAxisTicks(currentdate, Calendar.SECOND, 1, 100);
                break;
            case 9:
                defineMillisecondAxisTicks(currentdate, Calendar.SECOND, 1, 100);
                break;
            case 10:
                // Code 10 passes the fixed minor increment 100, which the second/millisecond
                // generator tests against the millisecond field.
                defineSecondMillisecondAxisTicks(currentdate, Calendar.SECOND, 1, 100);
                break;
            // From here on the cases pass axisMinorTicksPerMajor and axisMinorNthTick. Those
            // fields must match the base, which calcAutoAxisWork and setAxisTickMarkTimeBase take
            // care of.
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                defineSecondSecondAxisTicks(currentdate, Calendar.SECOND, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                defineMinuteSecondAxisTicks(currentdate, Calendar.SECOND, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                defineMinuteMinuteAxisTicks(currentdate, Calendar.MINUTE, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
                defineHourMinuteAxisTicks(currentdate, Calendar.MINUTE, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 47:
            case 48:
            case 49:
            case 50:
                // For this generator the two fields act as the major and minor hour divisors.
                defineHourHourAxisTicks(currentdate, Calendar.HOUR_OF_DAY, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
                defineDayHourAxisTicks(currentdate, Calendar.HOUR_OF_DAY, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 60:
                defineDayAxisTicks(currentdate, Calendar.DAY_OF_YEAR, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 69:
                defineWeekDayAxisTicks(currentdate, Calendar.DAY_OF_YEAR, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 70:
                defineWeekAxisTicks(currentdate, Calendar.DAY_OF_YEAR, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 88:
                defineMonthDayAxisTicks(currentdate, Calendar.DAY_OF_YEAR, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 89:
                defineMonthWeekAxisTicks(currentdate, Calendar.DAY_OF_YEAR, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 90:
                defineMonthAxisTicks(currentdate, Calendar.MONTH, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 99:
                defineQuarterMonthAxisTicks(currentdate, Calendar.MONTH, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 100:
                defineQuarterAxisTicks(currentdate, Calendar.MONTH, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 109:
                defineYearMonthAxisTicks(currentdate, Calendar.MONTH, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 110:
                defineYearQuarterAxisTicks(currentdate, Calendar.MONTH, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
                defineYearYearAxisTicks(currentdate, Calendar.YEAR, axisMinorTicksPerMajor, axisMinorNthTick);
                break;
            // Any code not listed produces no ticks, leaving the list empty after the reset.
            default:
                break;
        }
    }

    /**
     Set the tick mark time base and update the minor tick parameters to match it.

     @param ntickmarkbase The tick mark time base.
     */
    public void setAxisTickMarkTimeBase(int ntickmarkbase) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        // Without TimeCoordinates the new base is not stored either.
        if (theTimeCoords == null) return;

        axisTickMarkTimeBase = ntickmarkbase;

        if (theTimeCoords == null) return;

        // The Dimension serves as a pair of integers computed from the new base and the scale's
        // week type: width becomes minor ticks per major and height the minor nth tick.
        Dimension tickparameters = ChartCalendar.getTimeAxisTickParameters(axisTickMarkTimeBase, theTimeCoords.getTimeScale(axisType).getWeekType());
        axisMinorNthTick   = (int) tickparameters.getHeight();
        axisMinorTicksPerMajor = (int) tickparameters.getWidth();
    }

    /**
   * Return the axis tick mark base.
   *
   * @return int The axis tick mark base.
   */
  public int getAxisTickMarkTimeBase() {
    return axisTickMarkTimeBase;
  }

    /**
     Set the starting tick date object. Used to calculate axis tick positions.

     @param origin The starting tick date object.
     */
    public void setTimeLabelsOrigin(GregorianCalendar origin) {
        // Stores a clone, so later changes to the caller's calendar do not move the origin. A null
        // origin throws NullPointerException.
        timeLabelsOrigin = (GregorianCalendar) origin.clone();
    }

    /**
     Get the starting tick date object. Used to calculate axis tick positions.

     @return The starting tick date object.
     */
    public GregorianCalendar getTimeLabelsOrigin() {
        // Returns a clone, so callers cannot move the stored origin by changing the result.
        return (GregorianCalendar) timeLabelsOrigin.clone();
    }

    /**
   * Specifies the minimum axis label value.
   *
   * @param start GregorianCalendar representing the minimum axis label value.
   */
  public void setTimeAxisMin(GregorianCalendar start) {
    // Stored as the calendar's millisecond value, the unit calcTickMark uses for tick positions.
    axisMin   = ChartCalendar.getCalendarMsecs(start);
  }

  /**
   * Specifies the maximum axis label value.
   *
   * @param stop GregorianCalendar representing the maximum axis label value.
   */
  public void setTimeAxisMax(GregorianCalendar stop) {
    axisMax   = ChartCalendar.getCalendarMsecs(stop);
  }

  /**
   * Returns the minimum axis label value as a new calendar object.
   *
   * @return GregorianCalendar representing the minimum axis label value.
   */
  public GregorianCalendar getTimeAxisMin() {
      // The double is cast to long, dropping any fractional milliseconds, and a new calendar is
      // built on each call.
      GregorianCalendar result = ChartCalendar.newCalendar((long) axisMin);

    return result;
  }

  /**
   * Returns the maximum axis label value as a new calendar object.
   *
   * @return GregorianCalendar representing the maximum axis label value.
   */
  public GregorianCalendar getTimeAxisMax() {
      // Same conversion as getTimeAxisMin, applied to axisMax.
      GregorianCalendar result = ChartCalendar.newCalendar((long) axisMax);

    return result;
  }

  // Draw all graphical time axis parts.
  private void drawTimeAxis(GeneralPath path) {
        TimeCoordinates theTimeCoords = getTimeCoordinates();

        if(theTimeCoords == null) return;
      // Applies this axis's chartObjAttributes to the coordinates before any path segment is
      // built.
      theTimeCoords.setCurrentAttributes(chartObjAttributes);
    if (axisLineEnable) drawAxisLine(path);
    // Ticks are rebuilt on every draw so they follow the current scale. With ticks disabled, the
    // list built by calcAutoAxis is left as it was.
    if (axisTicksEnable) defineTimeAxisTics();
    // Runs after the tick list has been refilled.
    drawAxis(path);
  }

  /**
   * Returns the parent TimeCoordinates object for this TimeAxis.
   *
   * @return TimeCoordinates object for this TimeAxis.
   */
  public TimeCoordinates getTimeCoordinates() {
    TimeCoordinates result = null;
    PhysicalCoordinates physcoords = getChartObjScale();

    // A coordinate type that isKindOf does not accept yields null, which nearly every method here
    // treats as a reason to do nothing.
    if (ChartSupport.isKindOf(physcoords, "TimeCoordinates")) result = (TimeCoordinates) physcoords;
    return result;
  }

  /**
 * This method draws the Axis object onto the specified Graphics context.
 *
 * @param g2 Graphics context on which to render the Axis object.
 */
  @Override
  public void draw(Graphics2D g2) {

    TimeCoordinates theTimeCoords = getTimeCoordinates();

    // Nothing is drawn when errorCheck returns a nonzero code.
    if (errorCheck(0) != 0) return;

    // A new path for each draw keeps segments from earlier draws out of this one.
    thePath = new GeneralPath();

    // Transform and clipping are set on the coordinates before drawTimeAxis adds anything to the
    // path.
    theTimeCoords.chartTransform(g2);

    theTimeCoords.setClippingArea(chartObjClipping);

    drawTimeAxis(thePath);

    // The path is built either way but is stroked only when the enable flag is 1.
    if (getChartObjEnable() == 1)
        g2.draw(thePath);
  }

    /**
     Create an AxisLabels object compatible with this TimeAxis object.

     @return AxisLabels object.
     */
    @Override
    public AxisLabels getCompatibleAxisLabels() {
        // Each call creates a new TimeAxisLabels bound to this axis.
        return new TimeAxisLabels(this);
    }

  /**
   * Hit testing uses the base class default routine unchanged.
   */
  @Override
  public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) {

    return(defaultcheckIntersection(testpoint, np));
  }
  /**
   * Spacing in milliseconds. The two millisecond generators step by it, truncated to int and
   * raised to at least 1, and calcAutoAxisWork overwrites it with the auto-scale interval.
   */
  public void setAxisTickSpace(double tickspace) {
      axisTickSpace = tickspace;
  }
  public double getAxisTickSpace() {
      return axisTickSpace;
  }

}
