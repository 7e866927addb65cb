package com.altavia.chart2djava;

import java.util.GregorianCalendar;

/**
 * Axis tick mark coordinates
 */
public class TickMark extends ChartObj {
	/**
	 * Tick start position
	 */
	protected ChartPoint2D tickStart = new ChartPoint2D();
	/**
	 * Tick stop position
	 */
	protected ChartPoint2D tickStop = new ChartPoint2D();
	/**
	 * Tick location
	 */
	protected double tickLocation = 0.0;
	/**
	 * Tick date, (valid for a TimeTransform)
	 */
	protected GregorianCalendar tickDate = null;
	/**
	 * Tick type
	 */
	protected int tickType = 1;
	/**
	 * Format of tick label
	 */
	protected int tickLabelFormat = 0;
	/**
	 * True if the tick label should be visible
	 */
	protected boolean labelFlag = false;
	/**
	 * User-supplied event
	 */
	protected ChartEvent tickEvent = null;
	protected int secondLineFormat = 0;

	/**
	 * data consistency error check
	 * 
	 * @return error code
	 */
	@Override
	public int errorCheck(final int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * Constructor
	 */
	public TickMark() {
		super();
	}

	/**
	 * Constructor, tick type and location
	 * 
	 * @param rticklocation
	 *            tick location
	 * @param nticktype
	 *            tick type
	 */
	public TickMark(final double rticklocation, final int nticktype) {
		super();
		this.tickLocation = rticklocation;
		this.tickType = nticktype;
		// Types 0 and 3 start with a visible label; every other type keeps the default of false
		// until the label flag is set.
		if (this.tickType == 0 || this.tickType == 3) {
			this.labelFlag = true;
		}
	}

	/**
	 * Constructor, Set location and type
	 * 
	 * @param pstart
	 *            tick start point
	 * @param pstop
	 *            tick stop point
	 * @param rticklocation
	 *            tick location
	 * @param nticktype
	 *            tick type
	 */
	public TickMark(final ChartPoint2D pstart, final ChartPoint2D pstop, final double rticklocation, final int nticktype) {
		super();
		// Start and stop are copied by value into this tick's own points, so later changes to the
		// caller's points do not move the tick. The date is cleared to null, which makes
		// isDateTick() return false.
		setTickLocation(pstart, pstop, rticklocation, null);
		this.tickType = nticktype;
		if (this.tickType == 0 || this.tickType == 3) {
			this.labelFlag = true;
		}
	}

	/**
	 * Constructor, Set location, type, and show tick label flag
	 * 
	 * @param pstart
	 *            tick start point
	 * @param pstop
	 *            tick stop point
	 * @param rticklocation
	 *            tick location
	 * @param nticktype
	 *            tick type
	 * @param blabelf
	 *            true if tick label should be visible
	 */
	public TickMark(final ChartPoint2D pstart, final ChartPoint2D pstop, final double rticklocation, final int nticktype, final boolean blabelf) {
		// This constructor takes the label flag from the caller instead of deriving it from the
		// tick type.
		super();
		setTickLocation(pstart, pstop, rticklocation, null);
		this.tickType = nticktype;
		this.labelFlag = blabelf;
	}

	/**
	 * Constructor, Set tick values
	 * 
	 * @param pstart
	 *            tick start point
	 * @param pstop
	 *            tick stop point
	 * @param rticklocation
	 *            tick location
	 * @param dtickdate
	 *            tick date
	 * @param nticktype
	 *            tick type
	 */
	public TickMark(final ChartPoint2D pstart, final ChartPoint2D pstop, final double rticklocation, final GregorianCalendar dtickdate,
			final int nticktype) {
		super();
		// The date reference is stored as given, not cloned, so changing the caller's calendar
		// later also changes this tick's date.
		setTickLocation(pstart, pstop, rticklocation, dtickdate);
		this.tickType = nticktype;
		if (this.tickType == 0 || this.tickType == 3) {
			this.labelFlag = true;
		}
	}

	/**
	 * Constructor, Set tick type
	 * 
	 * @param nticktype
	 *            tick type
	 */
	public TickMark(final int nticktype) {
		super();
		this.tickType = nticktype;
		if (this.tickType == 0 || this.tickType == 3) {
			this.labelFlag = true;
		}
	}

	/**
	 * Copy initializer
	 * 
	 * @param source
	 *            source of initialization data
	 */
	public void copy(final TickMark source) {
		// A null source leaves this tick unchanged.
		if (source != null) {
			this.tickLocation = source.tickLocation;
			this.tickType = source.tickType;
			// The points are copied into the existing objects, so references handed out earlier by
			// getTickStart and getTickStop stay attached to this tick.
			this.tickStart.setLocation(source.tickStart);
			this.tickStop.setLocation(source.tickStop);
			this.labelFlag = source.labelFlag;
			this.tickLabelFormat = source.tickLabelFormat;
			// The date is cloned so that the two ticks never share one mutable calendar. If the
			// source has no date, this tick keeps whatever date it already had.
			if (source.tickDate != null) {
				this.tickDate = (GregorianCalendar) source.tickDate.clone();
			}
			// The event object is shared between the two ticks, not duplicated.
			this.tickEvent = source.tickEvent;
			secondLineFormat = source.secondLineFormat;
		}
	}

	@Override
	public Object clone() {
		// The no-argument constructor is used, so every field the copy leaves untouched keeps its
		// default value.
		final TickMark result = new TickMark();
		result.copy(this);
		return result;
	}

	/**
	 * Set Tick Mark properties
	 * 
	 * @param rticklocation
	 *            tick location
	 * @param nticktype
	 *            tick type
	 */
	public void setTickMark(final double rticklocation, final int nticktype) {
		// Unlike the constructors, this does not change the label flag to match the new tick type.
		this.tickLocation = rticklocation;
		this.tickType = nticktype;
	}

	/**
	 * Set Tick Mark properties
	 * 
	 * @param pstart
	 *            tick start point
	 * @param pstop
	 *            tick stop point
	 * @param rticklocation
	 *            tick location
	 * @param dtickdate
	 *            tick date
	 * @param nticktype
	 *            tick type
	 */
	public void setTickMark(final ChartPoint2D pstart, final ChartPoint2D pstop, final double rticklocation, final GregorianCalendar dtickdate,
			final int nticktype) {
		setTickLocation(pstart, pstop, rticklocation, dtickdate);
		this.tickType = nticktype;
	}

	/**
	 * Set tick location
	 * 
	 * @param rticklocation
	 *            tick location
	 */
	public void setTickLocation(final double rticklocation) {

		this.tickLocation = rticklocation;
	}

	/**
	 * Set tick location
	 * 
	 * @param pstart
	 *            tick start point
	 * @param pstop
	 *            tick stop point
	 * @param rticklocation
	 *            tick location
	 * @param dtickdate
	 *            tick date
	 */
	public void setTickLocation(final ChartPoint2D pstart, final ChartPoint2D pstop, final double rticklocation, final GregorianCalendar dtickdate) {
		// Only the coordinates are copied. pstart and pstop must be non-null.
		this.tickStart.setLocation(pstart.getX(), pstart.getY());
		this.tickStop.setLocation(pstop.getX(), pstop.getY());
		this.tickLocation = rticklocation;
		this.tickDate = dtickdate;
	}

	/**
	 * Set tick start and stop points
	 * 
	 * @param pstart
	 *            tick start point
	 * @param pstop
	 *            tick stop point
	 */
	public void setTickLocation(final ChartPoint2D pstart, final ChartPoint2D pstop) {
		this.tickStart.setLocation(pstart.getX(), pstart.getY());
		this.tickStop.setLocation(pstop.getX(), pstop.getY());
	}

	/**
	 * Set tick type
	 * 
	 * @param nticktype
	 *            tick type
	 */
	public void setTickType(final int nticktype) {
		this.tickType = nticktype;
	}

	/**
	 * Set tick label flag
	 * 
	 * @param blabelf
	 *            true if tick label should be visible
	 */
	public void setTickLabelFlag(final boolean blabelf) {
		this.labelFlag = blabelf;
	}

	/**
	 * Return true if tick label should be visible
	 * 
	 * @return true if tick label should be visible
	 */
	public boolean getTickLabelFlag() {
		return (this.labelFlag);
	}

	/**
	 * Return tick location
	 * 
	 * @return tick location
	 */
	public double getTickLocation() {
		return (this.tickLocation);
	}

	/**
	 * Return start position of tick
	 * 
	 * @return start position of tick
	 */
	public ChartPoint2D getTickStart() {
		// This returns the internal point, so a caller that modifies it moves the tick.
		return (this.tickStart);
	}

	/**
	 * Return stop position of tick
	 * 
	 * @return stop position of tick
	 */
	public ChartPoint2D getTickStop() {
		return (this.tickStop);
	}

	public void setTickStart(final ChartPoint2D pstart) {
		this.tickStart.setLocation(pstart.getX(), pstart.getY());
	}

	public void setTickStop(final ChartPoint2D pstop) {
		this.tickStop.setLocation(pstop.getX(), pstop.getY());
	}

	/**
	 * Return tick type
	 * 
	 * @return tick type
	 */
	public int getTickType() {
		return (this.tickType);
	}

	/**
	 * Set tick date
	 * 
	 * @param dtickdate
	 *            tick date
	 */
	public void setTickDate(final GregorianCalendar dtickdate) {
		this.tickDate = dtickdate;
	}

	/**
	 * Return tick date
	 * 
	 * @return tick date
	 */
	public GregorianCalendar getTickDate() {
		return (this.tickDate);
	}

	/**
	 * Return tick label format
	 * 
	 * @return tick label format
	 */
	public int getTickLabelFormat() {
		return (this.tickLabelFormat);
	}

	/**
	 * Set tick label format
	 * 
	 * @param ticklabelformat
	 *            tick label format
	 */
	public void setTickLabelFormat(final int ticklabelformat) {
		this.tickLabelFormat = ticklabelformat;
	}

	/**
	 * Return true if the tick has a date
	 * 
	 * @return true if the tick has a date
	 */
	public boolean isDateTick() {
		boolean result = false;
		// A tick is a date tick exactly when a calendar has been set; the tick location value
		// plays no part.
		if (this.tickDate != null) {
			result = true;
		}
		return result;
	}

	/**
	 * Set tick event listener
	 * 
	 * @param value
	 *            tick event listener
	 */
	public void setTickEvent(final ChartEvent value) {
		this.tickEvent = value;
	}

	/**
	 * Return tick event listener
	 * 
	 * @return tick event listener
	 */
	public ChartEvent getTickEvent() {
		return this.tickEvent;
	}
}
