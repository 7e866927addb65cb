/*
 * Turns a time range, taken from one or more datasets, from a coordinate transform or from
 * explicit start and stop dates, into a rounded time axis. Each calc path fills dateStart and
 * dateStop, then calls calcTimeBaseValues. That method measures the range in milliseconds through
 * the time scale, picks a time base code from a ladder of thresholds, and reads the minor tick
 * parameters from ChartCalendar. adjustTimeAxisRange then rounds the two dates in place and copies
 * them into finalMin and finalMax. The rounding helpers read theTimeScale's time-of-day limits and
 * week type, so a time scale must be set before any calc method runs.
 */
package com.altavia.chart2djava;

import java.awt.Dimension;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimeAutoScale extends AutoScale {
	/**
	 * Major tick interval
	 */
	protected double tickInterval = 1.0;
	/**
	 * Number of minor ticks between labelled minor ticks. calcTimeBaseValues sets it from the
	 * height of the tick parameters returned by ChartCalendar.
	 */
	private int timeMinorNthTick = 1;
	/**
	 * Time base code from the range ladder in calcTimeBaseValues. adjustTimeAxisRange switches on
	 * it to choose the rounding fields.
	 */
	private int timeBase = 111;
	/**
	 * Working start date. The adjust methods round it in place, and finalMin is read back from it
	 * afterwards.
	 */
	private GregorianCalendar dateStart = new GregorianCalendar();
	/**
	 * Working stop date, rounded in place the same way; finalMax is read from it.
	 */
	private GregorianCalendar dateStop = new GregorianCalendar();
	/**
	 * Time axis labels origin
	 */
	private GregorianCalendar timeLabelsOrigin = new GregorianCalendar();

	/**
	 * Supplies milliseconds per day, the measured range, the scale start and stop time of day, and
	 * the week type.
	 */
	private TimeScale theTimeScale = null;

	private void initDefaults() {
		// Runs in every constructor, so the type code is set before any scaling work.
		chartObjType = 203;
	}

	@Override
	public int errorCheck(final int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	public TimeAutoScale() {
		super();
		initDefaults();
	}

	public void setTimeScale(final TimeScale timescale) {
		this.theTimeScale = timescale;
	}

	public TimeAutoScale(final TimeScale timescale) {
		super();
		initDefaults();
		this.theTimeScale = timescale;
	}

	/**
	 * The time scale and the coordinates are assigned before setChartAutoScale and the calc call,
	 * because the calc methods read both.
	 */
	public TimeAutoScale(final TimeCoordinates transform, final TimeSimpleDataset dataset, final int naxis, final int nmode) {
		super();
		initDefaults();

		this.theTimeScale = transform.getTimeScale(naxis);
		this.theChartCoordinates = transform;
		setChartAutoScale(dataset, naxis, nmode);
		calcChartAutoScaleDataset();
	}

	public TimeAutoScale(final TimeCoordinates transform, final TimeSimpleDataset[] datasets, final int naxis, final int nmode) {
		super();
		initDefaults();

		this.theTimeScale = transform.getTimeScale(naxis);
		this.theChartCoordinates = transform;
		setChartAutoScale(datasets, naxis, nmode);
		calcChartAutoScaleDatasets();
	}

	public TimeAutoScale(final TimeCoordinates transform, final TimeGroupDataset dataset, final int naxis, final int nmode) {
		super();
		initDefaults();

		this.theTimeScale = transform.getTimeScale(naxis);
		this.theChartCoordinates = transform;
		setChartAutoScale(dataset, naxis, nmode);
		calcChartAutoScaleDataset();
	}

	public TimeAutoScale(final TimeCoordinates transform, final TimeGroupDataset[] datasets, final int naxis, final int nmode) {
		super();
		initDefaults();

		this.theTimeScale = transform.getTimeScale(naxis);
		this.theChartCoordinates = transform;
		setChartAutoScale(datasets, naxis, nmode);
		calcChartAutoScaleDatasets();
	}

	/**
	 * The range comes from the transform's own start and stop for this axis rather than from data.
	 */
	public TimeAutoScale(final TimeCoordinates transform, final int naxis, final int nmode) {
		super();
		initDefaults();

		this.theTimeScale = transform.getTimeScale(naxis);
		setChartAutoScale(transform, naxis, nmode);
		calcChartAutoScaleTransform();
	}

	public TimeAutoScale(final TimeCoordinates transform, final GregorianCalendar dstart, final GregorianCalendar dstop, final int naxis,
			final int nmode) {
		super();
		initDefaults();

		// Copies are taken so that rounding in place changes only this object's dates, never the
		// caller's calendars.
		this.dateStart = (GregorianCalendar) dstart.clone();
		this.dateStop = (GregorianCalendar) dstop.clone();

		this.theTimeScale = transform.getTimeScale(naxis);
		setChartAutoScale(transform, naxis, nmode);
		// calcChartAutoScaleInitialValues rounds these dates only when theChartCoordinates is
		// non-null.
		calcChartAutoScaleInitialValues();
	}

	/**
	 * Copy initializer
	 * 
	 * @param source
	 *            source of initialization data
	 */
	public void copy(final TimeAutoScale source) {
		// The three calendars are cloned so the copy rounds its own dates independently.
		// theTimeScale is shared by reference.
		super.copy(source);
		this.tickInterval = source.tickInterval;
		this.timeMinorNthTick = source.timeMinorNthTick;
		this.timeBase = source.timeBase;
		this.dateStart = (GregorianCalendar) source.dateStart.clone();
		this.dateStop = (GregorianCalendar) source.dateStop.clone();
		this.timeLabelsOrigin = (GregorianCalendar) source.timeLabelsOrigin.clone();
		this.theTimeScale = source.theTimeScale;
	}

	@Override
	public Object clone() {
		final TimeAutoScale result = new TimeAutoScale();
		result.copy(this);
		return result;
	}

	@Override
	public void calcChartAutoScaleDataset() {
		// The dataset range in initialMin and initialMax is treated as epoch milliseconds and
		// truncated to long before it is written into the calendars.
		if (this.theDataset != null) {
			calcDatasetRange();

			ChartCalendar.setCalendarMsecs(this.dateStart, (long) this.initialMin);
			ChartCalendar.setCalendarMsecs(this.dateStop, (long) this.initialMax);

			calcTimeBaseValues();
		}
	}

	@Override
	public void calcChartAutoScaleDatasets() {
		if (this.theDatasetsArray != null) {
			calcDatasetsRange();

			ChartCalendar.setCalendarMsecs(this.dateStart, (long) this.initialMin);
			ChartCalendar.setCalendarMsecs(this.dateStop, (long) this.initialMax);

			calcTimeBaseValues();
		}
	}

	@Override
	public void calcChartAutoScaleTransform() {
		if (this.theChartCoordinates != null) {
			// The transform's start and stop for this axis are used directly as the unrounded
			// millisecond range.
			this.initialMin = this.theChartCoordinates.getStart(this.axisType);
			this.initialMax = this.theChartCoordinates.getStop(this.axisType);
			ChartCalendar.setCalendarMsecs(this.dateStart, (long) this.initialMin);
			ChartCalendar.setCalendarMsecs(this.dateStop, (long) this.initialMax);

			calcTimeBaseValues();
		}
	}

	@Override
	public void calcChartAutoScaleInitialValues() {
		if (this.theChartCoordinates != null) {
			calcTimeBaseValues();
		}
	}

	public void calcTimeBaseValues() {
		calcTimeBaseValues(this.dateStart, this.dateStop);
	}

	/**
	 * Range thresholds are in milliseconds; nsecondsperday is 1000*60*60*24 = 86,400,000 unless
	 * the time scale supplies its own value. Example: a 3-hour range is 10,800,000 ms. That is not
	 * below nhoursbase*2 (7,200,000) but is below nhoursbase*4 (14,400,000), so the base is 37.
	 * adjustTimeAxisRange then rounds the ends by hour and minute and ceils the labels origin to
	 * the hour.
	 */
	public void calcTimeBaseValues(final GregorianCalendar dmin, final GregorianCalendar dmax) {
		long naxisrange = 100000L;
		long nsecondsperday = 1000L * 60L * 60L * 24L;
		final long nsecondsbase = 1000L;
		final long nminutesbase = 60L * nsecondsbase;
		final long nhoursbase = 60L * nminutesbase;
		long nyearbase = 365L * nsecondsperday;
		Dimension tickparameters = new Dimension(1, 1);

		if (this.theTimeScale != null) {
			// The range comes from the time scale's calendarSecsDiff, not from raw calendar
			// subtraction, and its absolute value is used, so reversed dates give the same base.
			nsecondsperday = this.theTimeScale.getMillisecondsPerDay();
			nyearbase = 365L * nsecondsperday;
			naxisrange = Math.abs(this.theTimeScale.calendarSecsDiff(dmin, dmax));
		}

		this.timeMinorNthTick = 1;
		this.timeBase = 111;
		this.axisMinorTicksPerMajor = 1;

		this.timeBase = 11;

		// pick the time base from the axis range in milliseconds
		if (naxisrange < nsecondsbase / 10) {
			// Example: a 50 ms range is below 1000/10 = 100 ms, so the base is 6, which takes the
			// millisecond linear rounding path.
			this.timeBase = 6;
		} else if (naxisrange < nsecondsbase / 2) {
			this.timeBase = 7;
		} else if (naxisrange < nsecondsbase * 2) {
			this.timeBase = 8;
		} else if (naxisrange < nsecondsbase * 8) {
			this.timeBase = 10;
		} else if (naxisrange < nsecondsbase * 10) {
			this.timeBase = 12;
		} else if (naxisrange < nsecondsbase * 15) {
			this.timeBase = 12;
		} else if (naxisrange < nsecondsbase * 30) {
			this.timeBase = 13;
		} else if (naxisrange < nminutesbase) {
			this.timeBase = 14;
		} else if (naxisrange < nminutesbase * 2) {
			this.timeBase = 15;
		} else if (naxisrange < nminutesbase * 4) {
			this.timeBase = 19;
		} else if (naxisrange < nminutesbase * 7) {
			this.timeBase = 20;
		} else if (naxisrange < nminutesbase * 10) {
			this.timeBase = 21;
		} else if (naxisrange < nminutesbase * 15) {
			this.timeBase = 21;
		} else if (naxisrange < nminutesbase * 30) {
			this.timeBase = 27;
		} else if (naxisrange < nhoursbase) {
			this.timeBase = 28;
		} else if (naxisrange < nhoursbase * 2) {
			this.timeBase = 29;
		} else if (naxisrange < nhoursbase * 4) {
			this.timeBase = 37;
		} else if (naxisrange < nhoursbase * 7) {
			this.timeBase = 38;
		} else if (naxisrange < nhoursbase * 10) {
			this.timeBase = 39;
		} else if (naxisrange < nhoursbase * 15) {
			this.timeBase = 39;
		} else if (naxisrange < nhoursbase * 30) {
			// nhoursbase*30 is 108,000,000 ms. A range between 30 hours and two days therefore
			// falls to the next branch and gets base 50.
			this.timeBase = 49;
		} else if (naxisrange < 2 * nsecondsperday) {
			this.timeBase = 50;
		} else if (naxisrange < 5 * nsecondsperday) {
			this.timeBase = 56;
		} else if (naxisrange < 10 * nsecondsperday) {
			this.timeBase = 56;
		} else if (naxisrange < 20 * nsecondsperday) {
			this.timeBase = 57;
		} else if (naxisrange < 50 * nsecondsperday) {
			this.timeBase = 69;
		} else if (naxisrange < 60 * nsecondsperday) {
			this.timeBase = 89;
		} else if (naxisrange < 180 * nsecondsperday) {
			this.timeBase = 89;
		} else if (naxisrange < nyearbase) {
			// nyearbase is a fixed 365 days of nsecondsperday; leap days are not counted.
			this.timeBase = 99;
		} else if (naxisrange < 2 * nyearbase) {
			this.timeBase = 99;
		} else if (naxisrange < 5 * nyearbase) {
			this.timeBase = 109;
		} else if (naxisrange < 10 * nyearbase) {
			this.timeBase = 110;
		} else if (naxisrange < 30 * nyearbase) {
			this.timeBase = 112;
		} else if (naxisrange < 100 * nyearbase) {
			this.timeBase = 113;
		} else if (naxisrange < 200 * nyearbase) {
			this.timeBase = 114;
		} else {
			this.timeBase = 115;
		}

		// The width of the returned Dimension becomes the number of minor ticks per major, and the
		// height becomes the minor nth tick.
		tickparameters = ChartCalendar.getTimeAxisTickParameters(this.timeBase, this.theTimeScale.getWeekType());
		this.timeMinorNthTick = (int) tickparameters.getHeight();
		this.axisMinorTicksPerMajor = (int) tickparameters.getWidth();

		adjustTimeAxisRange(this.timeBase, this.roundMode);
	}

	public int getTimeScaleBase() {
		// The calc methods set the base; the getter leaves the rounded dates as they are.
		return (this.timeBase);
	}

	public int getTimeMinorNthTick() {
		return (this.timeMinorNthTick);
	}

	/**
	 * Resets majorNthTick to 1 on every call, so this always returns 1.
	 */
	public int getTimeMajorNthTick() {
		this.majorNthTick = 1;
		return (this.majorNthTick);
	}

	/**
	 * Utility routine that rounds start and stop time to specified nroundnear (closer values) and nroundfar (for further value) values,
	 * then clamps them to the time scale's start and stop time of day
	 */
	private void adjustTimeEndpoints(final GregorianCalendar dstart, final GregorianCalendar dstop, final int nroundmode, final int nroundfar,
			final int nroundnear) {
		// Scale start and stop times of day, in milliseconds, used to clamp the rounded ends.
		final long todstart = this.theTimeScale.getScaleStartTOD();
		final long todstop = this.theTimeScale.getScaleStopTOD();

		switch (nroundmode) {
		// Mode 1 truncates both ends at the near field, then adds one near unit to the stop. The
		// stop therefore moves past its value even when it already sits on a boundary.
		case 1:

			ChartCalendar.calendarTruncate(dstart, nroundnear);
			ChartCalendar.calendarTruncate(dstop, nroundnear);
			dstop.add(nroundnear, 1);

			break;
		// Mode 2 truncates the start and takes the ceiling of the stop at the coarser far field,
		// widening the range outward.
		case 2:

			ChartCalendar.calendarTruncate(dstart, nroundfar);
			ChartCalendar.calendarCeil(dstop, nroundfar);
			break;
		default:
			break;
		}

		// Clamping runs in every mode, including the default mode that does no rounding. This
		// keeps the ends within the scale's daily window.
		if (ChartCalendar.getTODMsecs(dstart) < todstart) {
			ChartCalendar.setTODMsecs(dstart, todstart);
		}

		if (ChartCalendar.getTODMsecs(dstop) > todstop) {
			ChartCalendar.setTODMsecs(dstop, todstop);
		}
	}

	private void adjustMillisecondTimeEndpoints(final GregorianCalendar dstart, final GregorianCalendar dstop, final int nroundmode,
			final int nroundfar, final int nroundnear) {
		// Used for bases 6 to 9, where calendar fields are too coarse: the ends are rounded as
		// plain millisecond values by a LinearAutoScale.
		final double startmsecs = ChartCalendar.getCalendarMsecs(dstart);
		final double stopmsecs = ChartCalendar.getCalendarMsecs(dstop);
		final double naxisrange = this.theTimeScale.calendarSecsDiff(dstart, dstop);

		if (naxisrange < stopmsecs - startmsecs) {
			// The scale skips part of the elapsed time: round each end over the scale
			// range separately and put the labels origin at the scale start time of the stop day.
			final long todstart = this.theTimeScale.getScaleStartTOD();
			final GregorianCalendar startofday = (GregorianCalendar) dstop.clone();
			ChartCalendar.setTODMsecs(startofday, todstart);

			// The start is rounded over a window of scale-range length that begins at the start,
			// and the stop over one that ends at the stop.
			LinearAutoScale autoscale = new LinearAutoScale(startmsecs, startmsecs + naxisrange, this.axisType, nroundmode);
			autoscale.calcChartAutoScaleInitialValues();
			ChartCalendar.setCalendarMsecs(dstart, (long) autoscale.getFinalMin());

			autoscale = new LinearAutoScale(stopmsecs - naxisrange, stopmsecs, this.axisType, nroundmode);
			autoscale.calcChartAutoScaleInitialValues();
			ChartCalendar.setCalendarMsecs(dstop, (long) autoscale.getFinalMax());

			this.labelsOrigin = ChartCalendar.getCalendarMsecs(startofday);
			// The tick interval and minor count come from half the scale range starting at zero,
			// not from the elapsed span.
			autoscale = new LinearAutoScale(0, naxisrange / 2, this.axisType, nroundmode);
			autoscale.calcChartAutoScaleInitialValues();
			this.tickInterval = autoscale.getTickInterval();
			this.axisMinorTicksPerMajor = autoscale.getAxisMinorTicksPerMajor();

		}

		else {
			final LinearAutoScale autoscale = new LinearAutoScale(startmsecs, stopmsecs, this.axisType, nroundmode);
			autoscale.calcChartAutoScaleInitialValues();

			ChartCalendar.setCalendarMsecs(dstart, (long) autoscale.getFinalMin());
			ChartCalendar.setCalendarMsecs(dstop, (long) autoscale.getFinalMax());
			this.labelsOrigin = autoscale.getLabelsOrigin();

			this.tickInterval = autoscale.getTickInterval();
			this.axisMinorTicksPerMajor = autoscale.getAxisMinorTicksPerMajor();
			// A tick interval below one millisecond cannot be placed on a calendar, so it is
			// raised to 1 ms with one minor tick per major.
			if (this.tickInterval < 1.0) {
				this.tickInterval = 1.0;
				this.axisMinorTicksPerMajor = 1;
			}
		}
	}

	/**
	 * Starts from a calendar built from dstart. Modes 1 and 2 both take the ceiling at nround; any
	 * other mode leaves the origin at the start. Callers in this class always pass mode 2.
	 */
	public GregorianCalendar adjustTimeLabelsOrigin(final GregorianCalendar dstart, final int nroundmode, final int nround) {

		this.timeLabelsOrigin = ChartCalendar.newCalendar(dstart);
		switch (nroundmode) {
		case 1:
			ChartCalendar.calendarCeil(this.timeLabelsOrigin, nround);
			break;
		case 2:
			ChartCalendar.calendarCeil(this.timeLabelsOrigin, nround);
			break;
		default:
			break;
		}

		return (this.timeLabelsOrigin);
	}

	public void adjustTimeAxisRange() {
		adjustTimeAxisRange(this.timeBase, this.roundMode);
	}

	public void adjustTimeAxisRange(final int ntimebase, final int nroundmode) {
		// Each case passes a coarser far field and a finer near field to the rounding helper. Only
		// the hour and day bases (35 to 60) also move the time labels origin. Codes with no case
		// leave the dates unrounded.
		switch (ntimebase) {
		case 6:
			adjustMillisecondTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.MILLISECOND, Calendar.MILLISECOND);
			break;
		case 7:
			adjustMillisecondTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.MILLISECOND, Calendar.MILLISECOND);
			break;
		case 8:
			adjustMillisecondTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.MILLISECOND, Calendar.MILLISECOND);
			break;
		case 9:
			adjustMillisecondTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.MILLISECOND, Calendar.MILLISECOND);
			break;
		case 10:
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.SECOND, Calendar.MILLISECOND);
			break;
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.SECOND, Calendar.SECOND);
			break;
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.MINUTE, Calendar.SECOND);
			break;
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.MINUTE, Calendar.SECOND);
			break;

		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40: {
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.HOUR_OF_DAY, Calendar.MINUTE);
			adjustTimeLabelsOrigin(this.dateStart, 2, Calendar.HOUR_OF_DAY);
			break;
		}
		case 47:
		case 48:
		case 49:
		case 50:
		case 51: {
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.HOUR_OF_DAY, Calendar.MINUTE);
			adjustTimeLabelsOrigin(this.dateStart, 2, Calendar.HOUR_OF_DAY);
			break;
		}
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 60: {
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.DAY_OF_YEAR, Calendar.HOUR_OF_DAY);
			adjustTimeLabelsOrigin(this.dateStart, 2, Calendar.DAY_OF_YEAR);
			break;
		}
		case 69:
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.WEEK_OF_YEAR, Calendar.DAY_OF_YEAR);
			break;
		case 70:
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.WEEK_OF_YEAR, Calendar.WEEK_OF_YEAR);
			break;
		case 88:
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.MONTH, Calendar.DAY_OF_YEAR);
			break;
		case 89:
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.MONTH, Calendar.WEEK_OF_YEAR);
			break;
		case 90:
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.MONTH, Calendar.MONTH);
			break;
		case 99:
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.YEAR, Calendar.MONTH);
			break;
		case 100:
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.YEAR, Calendar.MONTH);
			break;
		case 109:
		case 110:
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.YEAR, Calendar.MONTH);
			break;
		case 111:
		case 112:
		case 113:
		case 114:
		case 115:
			adjustTimeEndpoints(this.dateStart, this.dateStop, nroundmode, Calendar.YEAR, Calendar.YEAR);
			break;
		default:
			break;
		}

		// Runs after every case, including the default, so finalMin and finalMax always match the
		// working dates.
		this.finalMax = ChartCalendar.getCalendarMsecs(this.dateStop);
		this.finalMin = ChartCalendar.getCalendarMsecs(this.dateStart);
	}

	@Override
	public void calcRoundAxisValues(final double raxmin, final double raxmax, final int nroundmode) {
		// The range adjustments widen the raw bounds before they become dates: maxRangeAdjust is
		// added to the maximum and minRangeAdjust is subtracted from the minimum.
		this.initialMin = raxmin;
		this.initialMax = raxmax;
		this.initialMax += this.maxRangeAdjust;
		this.initialMin -= this.minRangeAdjust;

		ChartCalendar.setCalendarMsecs(this.dateStart, (long) this.initialMin);
		// The time scale receives the new start and stop before calcTimeBaseValues measures the
		// range through it.
		this.theTimeScale.setScaleDateStart(this.dateStart);
		ChartCalendar.setCalendarMsecs(this.dateStop, (long) this.initialMax);
		this.theTimeScale.setScaleDateStop(this.dateStop);

		calcTimeBaseValues();
	}

	public void calcRoundTimeAxisValues(final GregorianCalendar dmin, final GregorianCalendar dmax, final int nroundmode) {
		this.dateStart = ChartCalendar.newCalendar(dmin);
		this.dateStop = ChartCalendar.newCalendar(dmax);

		// initialMin and initialMax keep the unrounded milliseconds; only the working dates and
		// the final values are rounded.
		this.initialMin = ChartCalendar.getCalendarMsecs(this.dateStart);
		this.initialMax = ChartCalendar.getCalendarMsecs(this.dateStop);

		calcTimeBaseValues(this.dateStart, this.dateStop);
	}

	/**
	 * Returns the field itself, so changes made by the caller affect this object's state.
	 */
	public GregorianCalendar getTimeLabelsOrigin() {
		return (this.timeLabelsOrigin);
	}

	/**
	 * Returns the live working calendar, which later calc calls round in place.
	 */
	public GregorianCalendar getDateStart() {
		return (this.dateStart);
	}

	public GregorianCalendar getDateStop() {
		return (this.dateStop);
	}

	/**
	 * Only the millisecond bases update this value. For every other base it keeps its previous
	 * value, starting at 1.0.
	 */
	public double getTickInterval() {
		return (this.tickInterval);
	}
}
