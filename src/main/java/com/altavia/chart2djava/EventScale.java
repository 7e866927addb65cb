package com.altavia.chart2djava;

import java.util.GregorianCalendar;

/**
 Linear scale for an EventSimpleDataset, with conversions between
 scale values and dates.
 @see EventAutoScale 
 @see AutoScale 
 @see EventSimpleDataset
 @see LinearScale
 */
public class EventScale extends LinearScale {
	int timeBase = 14;
	/**
	 * Default span of a new scale and the stop value used when a zero-width scale starts at 0.
	 */
	protected double minScaleRange = 4;
	protected boolean timeEvents = true;
	protected int scaleMode = 1;
	protected EventSimpleDataset sourceDataset = null;

	private void initDefaults() {
		setScale(0, minScaleRange);
		chartObjType = 1205;
	}

	/**
	 * A zero-width scale is widened to include 0. Examples: 5..5 becomes 0..5, -3..-3 becomes
	 * -3..0, 0..0 becomes 0..4 with the default minScaleRange.
	 */
	private void adjustEventScaleForCommonErrors() {
		// catch corner cases that create an invalid scale
		double maxvalue = minScaleRange;
		if (scaleStart == scaleStop) {
			if (scaleStart == 0) {
				scaleStop = maxvalue;
			} 
			else if (scaleStart < 0) {
				scaleStop = 0;
			} 
			else if (scaleStart > 0) {
				scaleStart = 0;
			}
		}
	}

	public int errorCheck(int nerror) {
		int result = 0;
		// Runs before the base check so that check sees the widened range.
		adjustEventScaleForCommonErrors();
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(EventScale source) {
		if (source != null) {
			super.copy(source);
			timeBase = source.timeBase;
			minScaleRange = source.minScaleRange;
			timeEvents = source.timeEvents;
			scaleMode = source.scaleMode;
			sourceDataset = source.sourceDataset;
		}

	}

	public Object clone() {
		EventScale result = new EventScale();
		result.copy(this);
		return result;
	}

	public EventScale() {
		initDefaults();
	}

	public EventScale(EventSimpleDataset dataset) {
		initDefaults();
		sourceDataset = dataset;
	}

	public EventScale(double rstart, double rstop) {
		initDefaults();
		setScale(rstart, rstop);
	}

	public AutoScale getCompatibleAutoScale() {
		return new EventAutoScale();
	}

	public Axis getCompatibleAxis() {
		return new EventAxis();
	}

	/**
	 * Set the time base used in converting Event timestamps into numeric values.
	 * @param value Conversion factor. Choose from values in ChartConstants
	 */
	public void setTimeBase(int value) {
		timeBase = value;
	}

	public int getTimeBase() {
		return timeBase;
	}

	public void setScaleMode(int value) {
		scaleMode = value;
	}

	public int getScaleMode() {
		return scaleMode;
	}

	/**
	 * Sets the source data set used by the scale to convert
	 * between scale values and dates.
	 * @param value EventSimpleDataSet used by the scale
	 */
	public void setSourceDataset(EventSimpleDataset value) {
		sourceDataset = value;
	}

	public EventSimpleDataset getSourceDataset() {
		return sourceDataset;
	}
	
	/**
	 * Set the beginning range of the scale
	 * @param startdate GregorianCalendar setting the date time of the scale
	 */
	public void setScaleDateStart(GregorianCalendar startdate)
	{
		// Requires a source dataset; the no-argument and range constructors leave it null. Start
		// uses flag 1 and stop uses flag 2, matching getScaleDateStart and getScaleDateStop.
		double startev = sourceDataset.convertDateToScale(startdate,1);
		setScale(startev,scaleStop);
	}
	
	/**
	 * Set the end range of the scale
	 * @param stopdate GregorianCalendar setting the date time of the scale
	 */
	public void setScaleDateStop(GregorianCalendar  stopdate)
	{
		double stopev = sourceDataset.convertDateToScale(stopdate,2);
		setScale(scaleStart,stopev);
	}
	
	/**
	 * Returns the beginning of the scale with the x value
	 * converted to a GregorianCalendar date
	 */
	public GregorianCalendar getScaleDateStart()
	{
		GregorianCalendar result = sourceDataset.convertScaleToDate(scaleStart,1);
		return result;
	}

	/**
	 * Returns the end of the scale with the value
	 * converted to a GregorianCalendar date
	 */
	public GregorianCalendar getScaleDateStop()
	{
		GregorianCalendar result = sourceDataset.convertScaleToDate(scaleStop,2);
		return result;
	}
	
	/**
	 * Returns the earlier of the scale start and stop dates.
	 */
	public GregorianCalendar getScaleDateMin()
	{
		// Each call converts both ends again through the dataset. When the two times are equal,
		// stop is returned.
		GregorianCalendar start = getScaleDateStart();
		GregorianCalendar stop = getScaleDateStop();
		GregorianCalendar result;
		if(ChartCalendar.getCalendarMsecs(start)<ChartCalendar.getCalendarMsecs(stop))
		{
			result = start;
		}
		else
		{
			result = stop;
		}
		return result;
	}

	/**
	 * Returns the later of the scale start and stop dates.
	 */
	public GregorianCalendar getScaleDateMax()
	{
		GregorianCalendar start = getScaleDateStart();
		GregorianCalendar stop = getScaleDateStop();
		GregorianCalendar result;
		if(ChartCalendar.getCalendarMsecs(start)<ChartCalendar.getCalendarMsecs(stop))
		{
			result = stop;
		}
		else
		{
			result = start;
		}
		return result;
	}
	
}
