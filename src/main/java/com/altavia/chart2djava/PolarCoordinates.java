package com.altavia.chart2djava;

/**
 * A polar coordinate system: a point is given as a magnitude and an angle in radians, measured
 * counterclockwise from the positive x axis. It is drawn over a cartesian square that runs from
 * minus to plus the largest magnitude in both directions, with the pole at its centre. Polar
 * positions (POLAR_POS) convert to and from the other position types through that square.
 * @see PolarAxes
 * @see PolarScatterPlot
 */
public class PolarCoordinates extends PhysicalCoordinates {

	private void initDefaults() {
		chartObjType = POLAR_COORDINATES;
		// The default magnitude is 1, which gives a scale from -1 to 1 in x and y.
		setPolarScale(1.0);
	}

	/**
	 * Creates a polar coordinate system with the largest magnitude 1.
	 */
	public PolarCoordinates() {
		initDefaults();
	}

	/**
	 * Creates a polar coordinate system with the given largest magnitude.
	 * @param magnitude magnitude at the edge of the plot area
	 */
	public PolarCoordinates(double magnitude) {
		initDefaults();
		setPolarScale(magnitude);
	}

	public void copy(PolarCoordinates source) {
		if (source != null)
			super.copy(source);
	}

	public void copy(Object source) {
		// A source that is not a PolarCoordinates throws ClassCastException.
		if (source != null)
			copy((PolarCoordinates) source);
	}

	public Object clone() {
		PolarCoordinates result = new PolarCoordinates();
		result.copy(this);
		return result;
	}

	/**
	 * Sets the largest magnitude; the cartesian scale runs from -magnitude to magnitude in x and y.
	 * @param magnitude magnitude at the edge of the plot area
	 */
	public void setPolarScale(double magnitude) {
		// A negative magnitude acts like a positive one: -5 gives -5 to 5.
		double r = Math.abs(magnitude);
		setPhysScale(-r, -r, r, r);
	}

	/**
	 * Returns true if the magnitude and the angle are good values.
	 */
	public boolean checkValidPoint(double x, double y) {
		return ChartSupport.bGoodValue(x, y);
	}

	/**
	 * Returns new polar axes scaled from this coordinate system; one PolarAxes object draws the
	 * magnitude and angle axes, whatever the axis asked for.
	 */
	public Axis getCompatibleAxis(int axis) {
		return new PolarAxes(this);
	}

	/**
	 * Rounds the largest magnitude of the current scale.
	 * @param nroundmodeX round mode of the magnitude
	 * @param nroundmodeY not used: the angle always covers the full circle
	 */
	public void autoScale(int nroundmodeX, int nroundmodeY) {
		// Only the x scale, the magnitude, is auto scaled. The y range follows from the resulting
		// magnitude.
		AutoScale autoscale = xScale.getCompatibleAutoScale();
		autoscale.setChartAutoScale(this, 0, nroundmodeX);
		autoscale.calcChartAutoScaleTransform();
		setMagnitudeFromAutoScale(autoscale);
	}

	/**
	 * Sets the largest magnitude from the magnitudes (x values) of a dataset, with round mode 2.
	 * @param dataset dataset of magnitude, angle pairs
	 */
	public void autoScale(ChartDataset dataset) {
		autoScale(dataset, 2, 2);
	}

	/**
	 * Sets the largest magnitude from the magnitudes (x values) of a dataset.
	 * @param dataset dataset of magnitude, angle pairs
	 * @param nroundmodeX round mode of the magnitude
	 * @param nroundmodeY not used: the angle always covers the full circle
	 */
	public void autoScale(ChartDataset dataset, int nroundmodeX, int nroundmodeY) {
		AutoScale autoscale = xScale.getCompatibleAutoScale();
		autoscale.setChartAutoScale(dataset, 0, nroundmodeX);
		autoscale.calcChartAutoScaleDataset();
		setMagnitudeFromAutoScale(autoscale);
	}

	/**
	 * Sets the largest magnitude from the magnitudes of several datasets, with round mode 2.
	 * @param datasets datasets of magnitude, angle pairs
	 */
	public void autoScale(ChartDataset[] datasets) {
		autoScale(datasets, 2, 2);
	}

	/**
	 * Sets the largest magnitude from the magnitudes of several datasets.
	 * @param datasets datasets of magnitude, angle pairs
	 * @param nroundmodeX round mode of the magnitude
	 * @param nroundmodeY not used: the angle always covers the full circle
	 */
	public void autoScale(ChartDataset[] datasets, int nroundmodeX, int nroundmodeY) {
		AutoScale autoscale = xScale.getCompatibleAutoScale();
		autoscale.setChartAutoScale(datasets, 0, nroundmodeX);
		autoscale.calcChartAutoScaleDatasets();
		setMagnitudeFromAutoScale(autoscale);
	}

	private void setMagnitudeFromAutoScale(AutoScale autoscale) {
		// The largest absolute end wins. A final range of -3 to 8 gives magnitude 8 and a scale of
		// -8 to 8 on both axes, keeping the pole centred.
		setPolarScale(Math.max(Math.abs(autoscale.getFinalMin()), Math.abs(autoscale.getFinalMax())));
	}

	/**
	 * Converts a point from one position type to another. Polar positions (POLAR_POS) go through
	 * the physical (cartesian) position; all other conversions are those of PhysicalCoordinates.
	 */
	public void convertCoord(ChartPoint2D dest, int ndestpostype, ChartPoint2D source, int nsrcpostype) {
		// The temporary point is made on each call, so conversions share no state.
		ChartPoint2D tempr = new ChartPoint2D();

		// Polar to polar copies the values unchanged.
		if (nsrcpostype == POLAR_POS && ndestpostype == POLAR_POS)
			dest.setLocation(source.getX(), source.getY());
		else if (nsrcpostype == POLAR_POS) {
			// The point goes through the physical position, so PhysicalCoordinates does the rest.
			// The graph aspect ratio is passed to the polar conversion both ways.
			ChartSupport.polarToCartesian(tempr, source, false, getGraphAspectRatio());
			super.convertCoord(dest, ndestpostype, tempr, PHYS_POS);
		} else if (ndestpostype == POLAR_POS) {
			super.convertCoord(tempr, PHYS_POS, source, nsrcpostype);
			ChartSupport.cartesianToPolar(dest, tempr, false, getGraphAspectRatio());
		} else
			super.convertCoord(dest, ndestpostype, source, nsrcpostype);
	}
}
