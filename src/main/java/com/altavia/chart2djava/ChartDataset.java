package com.altavia.chart2djava;

/**
 * The abstract base class of the chart datasets (SimpleDataset, GroupDataset and their
 * subclasses). It holds what every dataset shares: the data name, the x values, one valid flag
 * per point, the number of points and groups, the coordinate type of the x and y values, the
 * names of the groups, and the settings of the fast clipping and the automatic data compression
 * that the plots apply to large datasets. The y values are held by the subclasses.
 *
 * @see SimpleDataset
 * @see GroupDataset
 */
public abstract class ChartDataset extends ChartObj {

	/** The name of the dataset. */
	protected String dataName = "";
	/** The x values, one per point. */
	protected DoubleArray xData = new DoubleArray();
	/** One flag per point; a point whose flag is false is not plotted. */
	protected BoolArray validData = new BoolArray();
	/** The number of points. */
	protected int numberDatapoints = 0;
	/** The number of groups (y series). */
	protected int numberGroups = 1;
	/** The coordinate type of the x values, NUMERIC_COORDINATE, TIME_COORDINATE ... */
	protected int xCoordinateType = NUMERIC_COORDINATE;
	/** The coordinate type of the y values. */
	protected int yCoordinateType = NUMERIC_COORDINATE;
	/** The heading of the x values in tables. An empty string uses a default heading. */
	protected String xString = "";
	/** The heading of each group in tables. */
	protected StringArray groupStrings = new StringArray();
	/** True until the dataset has been filled, so that the scale is set again from new data. */
	protected boolean initialCondition = true;
	/** AUTOAXES_STACKED if the groups stack, so that the y scale covers the column sums. */
	protected int stackMode = AUTOAXES_UNSTACKED;
	/** The data tooltip format for this dataset, or -1 to use the tooltip's own format. */
	protected int dataToolTipOverride = -1;
	/** The first index of the previous fast clip, where the next search starts. */
	protected int lastFastClipStartIndex = 0;
	/** The last index of the previous fast clip, where the next search starts. */
	protected int lastFastClipStopIndex = 0;
	/** The index in this dataset of the first point of the last fast clip dataset. */
	protected int fastClipOffset = 0;
	/** Compresses a fast clip dataset of more than autoCompressTriggerValue points if true. */
	protected boolean autoDataCompressEnable = false;
	/** The compression mode of the x values, DATACOMPRESS_AVERAGE ... */
	protected int autoCompressDatasetModeX = DATACOMPRESS_AVERAGE;
	/** The compression mode of the y values. */
	protected int autoCompressDatasetModeY = DATACOMPRESS_AVERAGE;
	/** The number of points above which a dataset is compressed. */
	protected int autoCompressTriggerValue = 2000;
	/** A compressed dataset holds about numberDatapoints / autoCompressDivisor points. */
	protected int autoCompressDivisor = 500;
	/** The number of characters a reader may be read ahead when a file is read twice. */
	protected int markLookaheadLimit = 1000000;

	/**
	 * ChartDataset constructor.
	 */
	public ChartDataset() {
		super();
		// Set after super() so this type is the one in force once construction ends.
		chartObjType = ABSTRACT_DATASET;
	}

	/**
	 * Copies the source dataset to this dataset. The x values, valid flags and group names are
	 * cloned.
	 *
	 * @param source ChartDataset
	 */
	public void copy(ChartDataset source) {
		if (source != null) {
			// The fast clip indexes and offset are not copied; this dataset keeps its own values
			// for them.
			super.copy(source);
			dataName = source.dataName;
			xData = (DoubleArray) source.xData.clone();
			// BoolArray.clone makes a new buffer, so flags set later on either dataset do not
			// reach the other.
			validData = (BoolArray) source.validData.clone();
			numberDatapoints = source.numberDatapoints;
			numberGroups = source.numberGroups;
			xCoordinateType = source.xCoordinateType;
			yCoordinateType = source.yCoordinateType;
			xString = source.xString;
			groupStrings = (StringArray) source.groupStrings.clone();
			initialCondition = source.initialCondition;
			stackMode = source.stackMode;
			dataToolTipOverride = source.dataToolTipOverride;
			autoDataCompressEnable = source.autoDataCompressEnable;
			autoCompressDatasetModeX = source.autoCompressDatasetModeX;
			autoCompressDatasetModeY = source.autoCompressDatasetModeY;
			autoCompressTriggerValue = source.autoCompressTriggerValue;
			autoCompressDivisor = source.autoCompressDivisor;
			markLookaheadLimit = source.markLookaheadLimit;
		}
	}

	/**
	 * Returns the minimum of the valid values along an axis (X_AXIS or Y_AXIS).
	 *
	 * @param naxis int
	 * @return double
	 */
	public abstract double getDatasetMin(int naxis);

	/**
	 * Returns the maximum of the valid values along an axis (X_AXIS or Y_AXIS).
	 *
	 * @param naxis int
	 * @return double
	 */
	public abstract double getDatasetMax(int naxis);

	/**
	 * Returns the minimum along an axis of the data stacked group on group.
	 *
	 * @param naxis int
	 * @return double
	 */
	public abstract double getGroupDatasetSumMin(int naxis);

	/**
	 * Returns the maximum along an axis of the data stacked group on group.
	 *
	 * @param naxis int
	 * @return double
	 */
	public abstract double getGroupDatasetSumMax(int naxis);

	/**
	 * Returns the y value of a group at a point.
	 *
	 * @param group int
	 * @param index int
	 * @return double
	 */
	public abstract double getYDataValue(int group, int index);

	/**
	 * Sets the y value of a group at a point.
	 *
	 * @param group int
	 * @param index int
	 * @param y double
	 */
	public abstract void setYDataValue(int group, int index, double y);

	/**
	 * Returns the number of groups.
	 *
	 * @return int
	 */
	public abstract int getNumberGroups();

	/**
	 * Returns true if the point is flagged valid and its values are good numbers.
	 *
	 * @param index int
	 * @return boolean
	 */
	public abstract boolean isDataPointGood(int index);

	/**
	 * Finds the point of this dataset nearest a location.
	 *
	 * @param transform the coordinate system of the dataset
	 * @param testpoint the location, in the units of transform
	 * @param nmode the search mode: 0 nearest in x, 1 in y, 2 in distance; 3, 4 and 5 the same
	 *            in device units
	 * @param nearestpoint receives the result
	 * @return true if a valid point was found
	 */
	public abstract boolean calcNearestPoint(PhysicalCoordinates transform, ChartPoint2D testpoint, int nmode,
			NearestPointData nearestpoint);

	/**
	 * Flags invalid every point whose values are not good numbers.
	 */
	public void MarkBadDataInvalid() {
		// Only clears flags and never sets one back to true. If validData holds fewer than
		// numberDatapoints flags, setElement appends one at the index equal to its length and
		// ignores higher indexes.
		for (int i = 0; i < numberDatapoints; i++) {
			if (!isDataPointGood(i)) {
				setValidData(i, false);
			}
		}
	}

	/**
	 * Returns the number of points.
	 *
	 * @return int
	 */
	public int getNumberDatapoints() {
		return (numberDatapoints);
	}

	/**
	 * Sets the name of the dataset.
	 *
	 * @param name String
	 */
	public void setDataName(String name) {
		dataName = name;
	}

	/**
	 * Returns the array that holds the x values.
	 *
	 * @return double[]
	 */
	public double[] getXData() {
		return (xData.getDataBuffer());
	}

	/**
	 * Returns the x values object.
	 *
	 * @return DoubleArray
	 */
	public DoubleArray getXDataObj() {
		return (xData);
	}

	/**
	 * Returns the x value of a point.
	 *
	 * @param index int
	 * @return double
	 */
	public double getXDataValue(int index) {
		return (xData.getElement(index));
	}

	/**
	 * Sets the x value of a point.
	 *
	 * @param index int
	 * @param x double
	 */
	public void setXDataValue(int index, double x) {
		xData.setElement(index, x);
	}

	/**
	 * Returns the valid flag of a point.
	 *
	 * @param index int
	 * @return boolean
	 */
	public boolean getValidData(int index) {
		// An index outside validData returns false, so such a point reads as invalid.
		return (validData.getElement(index));
	}

	/**
	 * Returns the array that holds the valid flags.
	 *
	 * @return boolean[]
	 */
	public boolean[] getValidData() {
		// This is the backing buffer of validData: it may be longer than numberDatapoints, and
		// writes through it change the flags directly.
		return (validData.getDataBuffer());
	}

	/**
	 * Sets the valid flag of a point.
	 *
	 * @param index int
	 * @param valid boolean
	 */
	public void setValidData(int index, boolean valid) {
		// An index equal to the number of flags appends one; any other out-of-range index is
		// ignored.
		validData.setElement(index, valid);
	}

	/**
	 * Returns the coordinate type of the x values.
	 *
	 * @return int
	 */
	public int getXCoordinateType() {
		return (xCoordinateType);
	}

	/**
	 * Returns the coordinate type of the y values.
	 *
	 * @return int
	 */
	public int getYCoordinateType() {
		return (yCoordinateType);
	}

	/**
	 * Returns the axis that holds the times of a time dataset: Y_AXIS if only the y values are
	 * times, else X_AXIS.
	 *
	 * @return int
	 */
	public int getTimeScaleAxis() {
		int result = X_AXIS;

		// When both x and y are times, or neither is, X_AXIS is returned.
		if (yCoordinateType == TIME_COORDINATE && xCoordinateType != TIME_COORDINATE) {
			result = Y_AXIS;
		}
		return (result);
	}

	/**
	 * Returns AUTOAXES_STACKED if the groups stack, else AUTOAXES_UNSTACKED.
	 *
	 * @return int
	 */
	public int getStackMode() {
		return (stackMode);
	}
}
