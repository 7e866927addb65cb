package com.altavia.chart2djava;

/**
 * The x,y coordinate system of most charts: each axis has its own linear or logarithmic scale
 * that maps physical values onto the plot area.
 * @see LinearScale
 * @see LogScale
 */
public class CartesianCoordinates extends PhysicalCoordinates {

	private void initDefaults() {
		chartObjType = CARTESIAN_COORDINATES;
	}

	/**
	 * Creates a coordinate system with linear x and y scales from 0 to 1.
	 */
	public CartesianCoordinates() {
		initDefaults();
	}

	/**
	 * Creates a coordinate system with the given scale types.
	 * @param xscale scale type of x, LOG_SCALE (1) for a log scale, any other value linear
	 * @param yscale scale type of y, LOG_SCALE (1) for a log scale, any other value linear
	 */
	public CartesianCoordinates(int xscale, int yscale) {
		initDefaults();
		setCartesianScaleTransforms(xscale, yscale);
	}

	/**
	 * Creates a coordinate system with linear x and y scales over the given ranges.
	 * @param rX1 start of the x scale
	 * @param rY1 start of the y scale
	 * @param rX2 stop of the x scale
	 * @param rY2 stop of the y scale
	 */
	public CartesianCoordinates(double rX1, double rY1, double rX2, double rY2) {
		initDefaults();
		setCoordinateBounds(rX1, rY1, rX2, rY2);
	}

	public void copy(CartesianCoordinates source) {
		if (source != null)
			super.copy(source);
	}

	public void copy(Object source) {
		// A source that is not a CartesianCoordinates throws ClassCastException.
		if (source != null)
			copy((CartesianCoordinates) source);
	}

	public Object clone() {
		// Starts from the default linear scales; copy then takes this object's state.
		CartesianCoordinates result = new CartesianCoordinates();
		result.copy(this);
		return result;
	}

	/**
	 * Replaces the x and y scales with new ones of the given types. The ranges of the previous
	 * scales are not carried over.
	 * @param xscale scale type of x, LOG_SCALE (1) for a log scale, any other value linear
	 * @param yscale scale type of y, LOG_SCALE (1) for a log scale, any other value linear
	 */
	public void setCartesianScaleTransforms(int xscale, int yscale) {
		ChartScale xscaleobj = (xscale == LOG_SCALE) ? new LogScale() : new LinearScale();
		ChartScale yscaleobj = (yscale == LOG_SCALE) ? new LogScale() : new LinearScale();
		// The old scale objects are replaced, so scale types must be set before any bounds.
		setPhysScales(xscaleobj, yscaleobj);
	}

	/**
	 * Returns true if x and y are good values that the scales can show: not NaN or the bad data
	 * marker, and greater than 0 on a log scale.
	 */
	public boolean checkValidPoint(double x, double y) {
		boolean result = ChartSupport.bGoodValue(x, y);
		// A log scale cannot show zero or negative values, so these fail even when bGoodValue
		// accepts them.
		if (xScale instanceof LogScale && x <= 0.0)
			result = false;
		if (yScale instanceof LogScale && y <= 0.0)
			result = false;
		return result;
	}

	/**
	 * Returns a new axis that matches the scale of the given axis and uses this coordinate
	 * system.
	 * @param axis 0 for the x axis, any other value the y axis
	 */
	public Axis getCompatibleAxis(int axis) {
		Axis result;
		if (axis == 0)
			result = xScale.getCompatibleAxis();
		else
			result = yScale.getCompatibleAxis();
		// The axis from the scale is tied to this coordinate system here. setAxisType stores the
		// argument as given, so any non-zero value uses the y scale but keeps its own number.
		result.setChartObjScale(this);
		result.setAxisType(axis);
		return result;
	}

	/**
	 * Rounds the current scale ranges with the autoscale of each scale.
	 * @param nroundmodeX round mode of the x range
	 * @param nroundmodeY round mode of the y range
	 */
	public void autoScale(int nroundmodeX, int nroundmodeY) {
		AutoScale autoscalex = xScale.getCompatibleAutoScale();
		AutoScale autoscaley = yScale.getCompatibleAutoScale();
		// Each axis is set up and calculated on its own autoscale, axis 0 for x and 1 for y,
		// before either final range is applied.
		autoscalex.setChartAutoScale(this, 0, nroundmodeX);
		autoscalex.calcChartAutoScaleTransform();
		autoscaley.setChartAutoScale(this, 1, nroundmodeY);
		autoscaley.calcChartAutoScaleTransform();
		// setPhysScale takes x minimum, y minimum, x maximum, y maximum, in that order.
		setPhysScale(autoscalex.getFinalMin(), autoscaley.getFinalMin(), autoscalex.getFinalMax(),
				autoscaley.getFinalMax());
	}

	/**
	 * Sets the scale ranges from the values of a dataset, with round mode 2 on both axes.
	 * @param dataset dataset to show
	 */
	public void autoScale(ChartDataset dataset) {
		autoScale(dataset, 2, 2);
	}

	/**
	 * Sets the scale ranges from the values of a dataset.
	 * @param dataset dataset to show
	 * @param nroundmodeX round mode of the x range
	 * @param nroundmodeY round mode of the y range
	 */
	public void autoScale(ChartDataset dataset, int nroundmodeX, int nroundmodeY) {
		AutoScale autoscalex = xScale.getCompatibleAutoScale();
		AutoScale autoscaley = yScale.getCompatibleAutoScale();
		autoscalex.setChartAutoScale(dataset, 0, nroundmodeX);
		// Unlike autoScale(int, int), the range comes from the dataset values, not from the
		// current scale range.
		autoscalex.calcChartAutoScaleDataset();
		autoscaley.setChartAutoScale(dataset, 1, nroundmodeY);
		autoscaley.calcChartAutoScaleDataset();
		setPhysScale(autoscalex.getFinalMin(), autoscaley.getFinalMin(), autoscalex.getFinalMax(),
				autoscaley.getFinalMax());
	}

	/**
	 * Sets the scale ranges from the values of several datasets, with round mode 2 on both axes.
	 * @param datasets datasets to show
	 */
	public void autoScale(ChartDataset[] datasets) {
		autoScale(datasets, 2, 2);
	}

	/**
	 * Sets the scale ranges from the values of several datasets.
	 * @param datasets datasets to show
	 * @param nroundmodeX round mode of the x range
	 * @param nroundmodeY round mode of the y range
	 */
	public void autoScale(ChartDataset[] datasets, int nroundmodeX, int nroundmodeY) {
		AutoScale autoscalex = xScale.getCompatibleAutoScale();
		AutoScale autoscaley = yScale.getCompatibleAutoScale();
		autoscalex.setChartAutoScale(datasets, 0, nroundmodeX);
		autoscalex.calcChartAutoScaleDatasets();
		autoscaley.setChartAutoScale(datasets, 1, nroundmodeY);
		autoscaley.calcChartAutoScaleDatasets();
		setPhysScale(autoscalex.getFinalMin(), autoscaley.getFinalMin(), autoscalex.getFinalMax(),
				autoscaley.getFinalMax());
	}
}
