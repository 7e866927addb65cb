package com.altavia.chart2djava;

/**
 * Base class for the plots of a SimpleDataset in polar coordinates, where the x values are the
 * magnitudes and the y values the angles of the points.
 */
public abstract class PolarPlot extends ChartPlot {

	/**
	 * The dataset displayed by the plot.
	 */
	protected SimpleDataset theDataset = null;

	/**
	 * Plots are created with clipping, moving and position types all set to 2.
	 */
	private void initDefaults() {
		chartObjClipping = 2;
		moveableType = 2;
		positionType = 2;
	}

	/**
	 * Code 530 is set when there is no dataset. The dataset's own check runs only if no error is
	 * known yet.
	 */
	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		if (nerror == 0) {
			if (theDataset == null)
				nerror = ERROR_DATASET;
			if (nerror == 0)
				nerror = theDataset.errorCheck(nerror);
		}
		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * The dataset is deep-copied into a new SimpleDataset.
	 */
	public void copy(PolarPlot source) {
		// A null source changes nothing. A source without a dataset leaves this plot's current
		// dataset in place, not null.
		if (source != null) {
			super.copy(source);
			if (source.theDataset != null) {
				// This is a new object, so later edits to the source's dataset do not reach this
				// plot.
				theDataset = new SimpleDataset();
				theDataset.copy(source.theDataset);
			}
		}
	}

	public PolarPlot() {
		initDefaults();
	}

	/**
	 * The nearest point search of the dataset in the plot's polar coordinates.
	 */
	@Override
	public boolean calcNearestPoint(ChartPoint2D testpoint, int nmode, NearestPointData nearestpoint) {
		// The search honours coordinateSwap, so with swapped axes the match is taken on the
		// swapped values.
		return ChartSupport.calcNearestPoint(chartObjScale, theDataset, coordinateSwap, testpoint, nmode,
				nearestpoint);
	}

	@Override
	public ChartDataset getDataset() {
		return theDataset;
	}

}
