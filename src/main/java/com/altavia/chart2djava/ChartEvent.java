package com.altavia.chart2djava;

import java.util.GregorianCalendar;

/**
 * ChartEvent is one event of an event axis. It holds the time stamp of the event, both as a
 * GregorianCalendar and as a number of milliseconds (the numeric time stamp), the position of
 * the event along the event axis, one or more numeric values with the index of the current one,
 * and the texts that go with the event: an axis label, a description, a short description and a
 * tooltip. Events gathered from several datasets also record the number of their dataset and
 * their index in it.
 *
 * @see EventSimpleDataset
 * @see EventGroupDataset
 * @see EventAxis
 * @see EventCoordinates
 */
public class ChartEvent extends ChartObj {

	/** The time stamp of the event. */
	protected GregorianCalendar eventTime;
	/** The time stamp of the event in milliseconds; kept equal to eventTime. */
	private double numericTimeStamp = 0.0;
	/** The position of the event along the event axis. */
	protected double position = 0.0;
	/** The numeric values of the event, one for each group. */
	protected DoubleArray numericValues = new DoubleArray(1);
	/** The index of the value in numericValues returned by getNumericValue. */
	protected int numericValueIndex = 0;
	/** The x value shown by axis labels that display a numeric x value in place of the time. */
	protected double xNumericDisplayValue = 0.0;
	/** The text of the event's axis label. */
	protected String axisLabel = "";
	/** A description of the event. */
	protected String description = "";
	/** A short description of the event. */
	protected String shortDescription = "";
	/** The tooltip text of the event. */
	protected String toolTip = "";
	/** The number of the dataset the event came from, when events of several datasets are merged. */
	protected int datasetNumber = 0;
	/** The index of the event in its dataset. */
	protected int datasetIndex = 0;

	/**
	 * Create an event at position 0, with a time stamp of 0 milliseconds (the Java epoch) and one
	 * numeric value of 0.
	 */
	public ChartEvent() {
		// Goes through setNumericTimeStamp so that eventTime is never null. copy() clones
		// source.eventTime and would throw on a null calendar.
		setNumericTimeStamp(0.0);
	}

	/**
	 * Create an event with one numeric value.
	 * @param timestamp the time stamp of the event; the calendar itself is kept, not a copy
	 * @param pos the position of the event along the event axis
	 * @param value the numeric value of the event
	 */
	public ChartEvent(GregorianCalendar timestamp, double pos, double value) {
		// Reads timestamp.getTimeInMillis(), so a null calendar throws NullPointerException here.
		setTimeStamp(timestamp);
		position = pos;
		numericValues.setElement(0, value);
	}

	/**
	 * Create an event with a group of numeric values.
	 * @param timestamp the time stamp of the event; the calendar itself is kept, not a copy
	 * @param pos the position of the event along the event axis
	 * @param values the numeric values of the event, one for each group; they are copied
	 */
	public ChartEvent(GregorianCalendar timestamp, double pos, double[] values) {
		setTimeStamp(timestamp);
		position = pos;
		// Replaces the one-element default array. numericValueIndex stays 0, so getNumericValue
		// returns values[0].
		numericValues = new DoubleArray(values);
	}

	/**
	 * Create an event with one numeric value, from a numeric time stamp.
	 * @param timestamp the time stamp of the event in milliseconds
	 * @param pos the position of the event along the event axis
	 * @param value the numeric value of the event
	 */
	public ChartEvent(double timestamp, double pos, double value) {
		// The calendar gets the truncated millisecond, while numericTimeStamp keeps the fraction.
		// For example, 1500.7 stores 1500.7 here and a calendar at 1500 ms.
		setNumericTimeStamp(timestamp);
		position = pos;
		numericValues.setElement(0, value);
	}

	/**
	 * Copies the contents of source to this event. The time stamp and the numeric values are
	 * copied too, so the two events share no mutable object.
	 * @param source the event to copy
	 */
	public void copy(ChartEvent source) {
		if (source != null) {
			super.copy(source);
			// Cloned so that changing one event's calendar does not move the other event.
			eventTime = (GregorianCalendar) source.eventTime.clone();
			numericTimeStamp = source.numericTimeStamp;
			position = source.position;
			// Cloned so that setNumericValue on the copy leaves the source's values unchanged.
			numericValues = (DoubleArray) source.numericValues.clone();
			numericValueIndex = source.numericValueIndex;
			xNumericDisplayValue = source.xNumericDisplayValue;
			// Strings are immutable, so the references are shared without a copy.
			axisLabel = source.axisLabel;
			description = source.description;
			shortDescription = source.shortDescription;
			toolTip = source.toolTip;
			datasetNumber = source.datasetNumber;
			datasetIndex = source.datasetIndex;
		}
	}

	/**
	 * Returns a copy of this event, with its own time stamp and numeric values.
	 * @return the copy
	 */
	@Override
	public Object clone() {
		// The calendar made by the default constructor is replaced by the clone in copy.
		ChartEvent result = new ChartEvent();
		result.copy(this);
		return result;
	}

	/**
	 * Returns the time stamp of the event. This is the stored calendar, not a copy.
	 * @return the time stamp
	 */
	public GregorianCalendar getTimeStamp() {
		return eventTime;
	}

	/**
	 * Sets the time stamp of the event, and the numeric time stamp to its milliseconds. The
	 * calendar itself is kept, not a copy.
	 * @param timestamp the time stamp
	 */
	public void setTimeStamp(GregorianCalendar timestamp) {
		eventTime = timestamp;
		// Read only once here. Later changes to the caller's calendar move eventTime but leave
		// numericTimeStamp at the old value.
		numericTimeStamp = timestamp.getTimeInMillis();
	}

	/**
	 * Returns the time stamp of the event in milliseconds.
	 * @return the numeric time stamp
	 */
	public double getNumericTimeStamp() {
		return numericTimeStamp;
	}

	/**
	 * Sets the time stamp of the event in milliseconds. The event gets a new calendar at that
	 * time (the fraction of a millisecond dropped), so a calendar passed to setTimeStamp earlier is
	 * not changed.
	 * @param timestamp the numeric time stamp
	 */
	public void setNumericTimeStamp(double timestamp) {
		numericTimeStamp = timestamp;
		// A new calendar in the default time zone and locale; only its instant comes from
		// timestamp.
		eventTime = new GregorianCalendar();
		// The cast truncates toward zero, so -1.5 becomes -1 ms and 2.9 becomes 2 ms.
		eventTime.setTimeInMillis((long) timestamp);
	}

	/**
	 * Returns the position of the event along the event axis.
	 * @return the position
	 */
	public double getPosition() {
		return position;
	}

	/**
	 * Returns the current numeric value of the event: the value at the numeric value index.
	 * @return the numeric value, or 0 if the index is past the values
	 */
	public double getNumericValue() {
		// The index is not checked here; it is whatever setNumericValueIndex last stored.
		return numericValues.getElement(numericValueIndex);
	}

	/**
	 * Sets the value at the numeric value index. An index equal to the number of values adds the
	 * value at the end; an index further out is ignored.
	 * @param value the numeric value
	 */
	public void setNumericValue(double value) {
		numericValues.setElement(numericValueIndex, value);
	}

	/**
	 * Returns the numeric values of the event. This is the stored array, not a copy.
	 * @return the numeric values, one for each group
	 */
	public DoubleArray getNumericValues() {
		return numericValues;
	}

	/**
	 * Sets which of the numeric values getNumericValue and setNumericValue use.
	 * @param index the index into the numeric values
	 */
	public void setNumericValueIndex(int index) {
		// Any int is accepted. No check is made against the number of values.
		numericValueIndex = index;
	}

	/**
	 * Sets the x value shown by axis labels that display a numeric x value in place of the time.
	 * @param value the x display value
	 */
	public void setXNumericDisplayValue(double value) {
		xNumericDisplayValue = value;
	}

	/**
	 * Returns the text of the event's axis label.
	 * @return the axis label
	 */
	public String getAxisLabel() {
		return axisLabel;
	}

	/**
	 * Sets the text of the event's axis label.
	 * @param label the axis label
	 */
	public void setAxisLabel(String label) {
		axisLabel = label;
	}

	/**
	 * Returns the tooltip text of the event.
	 * @return the tooltip
	 */
	public String getToolTip() {
		return toolTip;
	}
}
