package com.altavia.chart2djava;

/**
 * DatasetSortClass pairs the index of a data point with the value it is sorted on. The datasets
 * sort an array of these with Arrays.sort and then read the indices back in sorted order, so
 * that the other arrays of the dataset move with the sorted values.
 *
 * @see SimpleDataset
 * @see GroupDataset
 */
public class DatasetSortClass extends ChartObj implements Comparable<DatasetSortClass> {

	/** The index of the data point in the dataset. */
	public int index;
	/** The value the data point is sorted on. */
	public double value;

	/**
	 * Create a sort record for one data point.
	 * @param i the index of the data point
	 * @param v the value it is sorted on
	 */
	public DatasetSortClass(int i, double v) {
		index = i;
		value = v;
	}

	/**
	 * Orders the records by value, in ascending order, as Double.compare does. Arrays.sort keeps
	 * records of equal value in their original order.
	 * @param other the record to compare with
	 * @return a negative number, zero or a positive number as this value is less than, equal to
	 * or greater than the other value
	 */
	@Override
	public int compareTo(DatasetSortClass other) {
		// Double.compare puts NaN after every other value and -0.0 before 0.0. So NaN values sort
		// last.
		return Double.compare(value, other.value);
	}
}
