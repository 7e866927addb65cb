package com.altavia.chart2djava;

import java.util.GregorianCalendar;

/**
 * A SimpleDataset whose x values are calendar times. Each time is held in xData as its
 * milliseconds (ChartCalendar.getCalendarMsecs), and the x coordinate type is TIME_COORDINATE,
 * so that TimeCoordinates and TimeAutoScale treat the x values as dates.
 *
 * @see TimeGroupDataset
 * @see TimeCoordinates
 */
public class TimeSimpleDataset extends SimpleDataset {

	private void initDefaults() {
		chartObjType = TIME_SIMPLE_DATASET;
		xCoordinateType = TIME_COORDINATE;
	}

	/**
	 * TimeSimpleDataset constructor: an empty dataset.
	 */
	public TimeSimpleDataset() {
		super();
		initDefaults();
	}

	/**
	 * TimeSimpleDataset constructor.
	 *
	 * @param sname the name of the dataset
	 * @param x the times, one per point
	 * @param y the values, one per point
	 */
	public TimeSimpleDataset(String sname, GregorianCalendar[] x, double[] y) {
		super();
		// x must not be null. Each calendar is stored as its milliseconds, in the same order as y.
		double[] xmsecs = new double[x.length];

		for (int i = 0; i < x.length; i++)
			xmsecs[i] = ChartCalendar.getCalendarMsecs(x[i]);
		initDataset(sname, xmsecs, y);
		// Runs after initDataset, so the object type and TIME_COORDINATE set here are the ones the
		// dataset keeps.
		initDefaults();
	}

	/**
	 * Copies the source dataset to this dataset.
	 *
	 * @param source TimeSimpleDataset
	 */
	public void copy(TimeSimpleDataset source) {
		super.copy(source);
	}

	@Override
	public Object clone() {
		TimeSimpleDataset result = new TimeSimpleDataset();

		result.copy(this);
		return result;
	}

	/**
	 * Returns the time of a point as a new calendar.
	 *
	 * @param index int
	 * @return GregorianCalendar
	 */
	public GregorianCalendar getTimeXDataValue(int index) {
		// The stored milliseconds are cast to long, which drops any fraction.
		return ChartCalendar.newCalendar((long) getXDataValue(index));
	}
}
