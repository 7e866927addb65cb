package com.altavia.chart2djava;

/**
 * Base for plots that draw the one group of a SimpleDataset. displayDataset holds the part of
 * theDataset that survived fast clipping, and fastClipOffset the index of its first point in
 * theDataset.
 */
public abstract class SimplePlot extends ChartPlot {
	/**
	 * Dataset that holds the x and y values of the plot.
	 */
	protected SimpleDataset theDataset = null;
	/**
	 * The part of theDataset drawn in the last pass.
	 */
	protected SimpleDataset displayDataset = null;
	/**
	 * 0 until a draw has run. It is rewritten on every draw.
	 */
	protected int fastClipOffset = 0;

	public SimplePlot() {
		super();
	}

	/**
	 * Code 500 is set when there is no dataset. The dataset's own check runs only if no error is
	 * known yet.
	 */
	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		if (nerror == 0) {
			if (theDataset == null)
				nerror = ERROR_SIMPLEDATASET;
			if (nerror == 0)
				nerror = theDataset.errorCheck(nerror);
		}
		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * The dataset is shared by reference. displayDataset and fastClipOffset are not copied.
	 */
	public void copy(SimplePlot source) {
		if (source != null) {
			super.copy(source);
			// A null dataset in the source becomes null here too.
			theDataset = source.theDataset;
		}
	}

	/**
	 * Client supplies the SimpleDataset object.
	 *
	 * @param dataset
	 *            SimpleDataset object
	 */
	public void setDataset(SimpleDataset dataset) {
		theDataset = dataset;
	}

	@Override
	public SimpleDataset getDataset() {
		return theDataset;
	}

	/**
	 * See ChartPlot.
	 */
	@Override
	public boolean calcNearestPoint(ChartPoint2D testpoint, int nmode, NearestPointData nearestpoint) {
		// Searches the whole of theDataset, not the part drawn in the last pass.
		return ChartSupport.calcNearestPoint(chartObjScale, theDataset, coordinateSwap, testpoint, nmode, nearestpoint);
	}
}
