package com.altavia.chart2djava;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.GregorianCalendar;

/**
 * A GroupDataset whose x values are calendar times. Each time is held in xData as its
 * milliseconds (ChartCalendar.getCalendarMsecs), and the x coordinate type is TIME_COORDINATE,
 * so that TimeCoordinates and TimeAutoScale treat the x values as dates.
 *
 * @see TimeSimpleDataset
 * @see TimeCoordinates
 */
public class TimeGroupDataset extends GroupDataset {

	private void initDefaults() {
		chartObjType = TIME_GROUP_DATASET;
		// Set after initDataset in the constructor and in the readers, so these two values are the
		// ones left in place.
		xCoordinateType = TIME_COORDINATE;
	}

	/**
	 * TimeGroupDataset constructor: an empty dataset.
	 */
	public TimeGroupDataset() {
		super();
		initDefaults();
	}

	/**
	 * TimeGroupDataset constructor.
	 *
	 * @param sname the name of the dataset
	 * @param x the times, one per point
	 * @param y the values, y[group][point]
	 */
	public TimeGroupDataset(String sname, GregorianCalendar[] x, double[][] y) {
		super();
		initDataset(sname, toMsecs(x), y);
		initDefaults();
	}

	private static double[] toMsecs(GregorianCalendar[] x) {
		// A null array throws NullPointerException here.
		double[] result = new double[x.length];

		for (int i = 0; i < x.length; i++)
			result[i] = ChartCalendar.getCalendarMsecs(x[i]);
		return result;
	}

	/**
	 * Copies the source dataset to this dataset.
	 *
	 * @param source TimeGroupDataset
	 */
	public void copy(TimeGroupDataset source) {
		super.copy(source);
	}

	@Override
	public Object clone() {
		TimeGroupDataset result = new TimeGroupDataset();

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
		// The cast drops any fractional milliseconds.
		return ChartCalendar.newCalendar((long) getXDataValue(index));
	}

	/**
	 * Reads the dataset from a CSV file. With the CSV orientation 1 each row holds a time followed
	 * by one value per group; otherwise the first row holds the times and each following row the
	 * values of one group. The times are read with the CSV time format.
	 *
	 * @param csv the CSV format
	 * @param filename the file to read
	 * @param rowskip the number of heading rows to skip
	 * @param columnskip the number of columns to skip at the start of each row
	 */
	public void readTimeGroupDataset(CSV csv, String filename, int rowskip, int columnskip) {
		Reader pReader = null;
		int ncols, nrows;

		try {
			pReader = new FileReader(filename);
		} catch (IOException e) {
			// A missing or unreadable file reports 801 and leaves the dataset as it was.
			errorCheck(801);
			return;
		}

		// The file is counted first, then reopened to read from the top.
		ncols = csv.getFileNumColumns(pReader) - columnskip;
		// Counts are net of the skipped parts, e.g. 5 columns with columnskip 1 give ncols 4.
		nrows = csv.getFileNumRows(pReader) + 1 - rowskip;

		try {
			pReader.close();
			pReader = new FileReader(filename);
		} catch (IOException e) {
			errorCheck(801);
			return;
		}

		readTimeGroupData(csv, pReader, filename, rowskip, columnskip, ncols, nrows);
	}

	/**
	 * Reads the dataset from a reader, in the layout of readTimeGroupDataset. The reader is
	 * marked and reset between the counting and the reading, so the data must fit within
	 * markLookaheadLimit characters.
	 *
	 * @param csv the CSV format
	 * @param pReader the reader
	 * @param rowskip the number of heading rows to skip
	 * @param columnskip the number of columns to skip at the start of each row
	 */
	public void readTimeGroupDatasetAsResource(CSV csv, BufferedReader pReader, int rowskip, int columnskip) {
		int ncols, nrows;

		if (pReader == null)
			return;
		try {
			// A failed mark reports 803 and still goes on to count; reset then decides whether
			// reading proceeds.
			pReader.mark(markLookaheadLimit);
		} catch (IOException e) {
			errorCheck(803);
		}

		ncols = csv.getFileNumColumns(pReader) - columnskip;
		nrows = csv.getFileNumRows(pReader) + 1 - rowskip;

		try {
			pReader.reset();
		} catch (IOException e) {
			errorCheck(804);
			return;
		}

		// The reader's toString() becomes the dataset name.
		readTimeGroupData(csv, pReader, pReader.toString(), rowskip, columnskip, ncols, nrows);
	}

	/**
	 * Reads the counted table from the top of pReader, keeps the rows read in full, and closes
	 * the reader. A table too small for one time and one value reports error 540.
	 */
	private void readTimeGroupData(CSV csv, Reader pReader, String sname, int rowskip, int columnskip, int ncols,
			int nrows) {
		GregorianCalendar[] xdata;
		double[][] ydata;
		int npoints = 0;
		int ngroups = 0;
		int i, j;

		// Orientation 1 gives one point per row and ncols-1 groups. Otherwise there is one point
		// per column and nrows-1 groups.
		if (csv.getOrientation() == 1) {
			if (ncols < 2 || nrows < 1) {
				// Error 540 returns before the reader is closed.
				errorCheck(540);
				return;
			}
			xdata = new GregorianCalendar[nrows];
			ydata = new double[ncols - 1][nrows];
			ngroups = ncols - 1;
		} else {
			if (ncols < 1 || nrows < 2) {
				errorCheck(540);
				return;
			}
			xdata = new GregorianCalendar[ncols];
			ydata = new double[nrows - 1][ncols];
		}

		try {
			for (i = 0; i < rowskip; i++)
				csv.readln(pReader);

			if (csv.getOrientation() == 1) {
				for (i = 0; i < nrows; i++) {
					csv.skip(pReader, columnskip);
					xdata[i] = csv.readTime(pReader);
					for (j = 0; j < ngroups; j++)
						ydata[j][i] = csv.readDouble(pReader);
					// A row counts only once its time and all of its values are read. A row cut
					// off by EOF mid-way is not counted.
					npoints = i + 1;
					csv.readln(pReader);
				}
			} else {
				csv.skip(pReader, columnskip);
				for (i = 0; i < ncols; i++)
					xdata[i] = csv.readTime(pReader);
				// If the file ends inside the time row, npoints stays 0 and the dataset is left
				// empty.
				npoints = ncols;
				csv.readln(pReader);
				for (i = 0; i < nrows - 1; i++) {
					csv.skip(pReader, columnskip);
					for (j = 0; j < ncols; j++)
						ydata[i][j] = csv.readDouble(pReader);
					// Groups are counted per complete row of values.
					ngroups = i + 1;
					csv.readln(pReader);
				}
			}
		} catch (EOFException e) {
			// end of data reached
		} catch (IOException e) {
			// On a read error the rows completed so far are still kept.
			errorCheck(803);
		}

		// Rows the end of the file cut short are dropped.
		GregorianCalendar[] x = new GregorianCalendar[npoints];
		double[][] y = new double[ngroups][npoints];

		for (i = 0; i < npoints; i++) {
			x[i] = xdata[i];
			for (j = 0; j < ngroups; j++)
				y[j][i] = ydata[j][i];
		}
		// The dataset is built even when no rows were read, giving zero points.
		initDataset(sname, toMsecs(x), y);
		initDefaults();

		try {
			pReader.close();
		} catch (IOException e) {
			errorCheck(804);
		}
	}
}
