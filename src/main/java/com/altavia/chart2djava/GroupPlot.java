package com.altavia.chart2djava;

/**
 * Base for plots that draw several groups from a GroupDataset. displayDataset holds the part that
 * survived fast clipping.
 */
public abstract class GroupPlot extends ChartPlot {

	/**
	 * Dataset that holds the XY Y1 data values and attribute information.
	 */
	protected GroupDataset groupDataset = null;

	protected GroupDataset displayDataset = null;

	protected int fastClipOffset = 0;

	protected boolean stackMode = false;

	/**
	 * Code 510 is set when there is no dataset. The dataset's own check runs only if no error is
	 * known yet.
	 */
	public int errorCheck(int nerror) {
		int result = 0;

		if (nerror == 0) {
			if (groupDataset == null) {
				nerror = 510;
			}

			if (nerror == 0) {
				nerror = groupDataset.errorCheck(nerror);
			}
		}

		result = super.errorCheck(nerror);

		return result;

	}

	public GroupPlot() {
		initDefaults();
	}

	private void initDefaults() {
		chartObjClipping = 2;

		moveableType = 0;

	}

	/**
	 * The dataset is deep-copied into a new GroupDataset. displayDataset and fastClipOffset are
	 * not copied.
	 */
	public void copy(GroupPlot source) {
		if (source != null) {
			super.copy(source);

			if (source.groupDataset != null) {
				groupDataset = new GroupDataset();
				groupDataset.copy(source.groupDataset);
			}

			stackMode = source.stackMode;
		}
	}

	/**
	 * sumy keeps a running total per point across groups, and ysum[j][i] is the top of group j.
	 * For values 3 then 4 at one point, the rows hold 3 and 7. Invalid points add nothing and stay
	 * 0.
	 */
	protected DoubleArray2D calcGroupYSumArray(DoubleArray xvalues,
			DoubleArray2D yvalues, BoolArray valid) {

		int numgroups = yvalues.getNumRows();

		int numpoints = xvalues.length();

		DoubleArray2D ysum = new DoubleArray2D(numgroups, numpoints);
		DoubleArray sumy = new DoubleArray(numpoints);

		double sum = 0.;

		for (int j = 0; j < numgroups; j++)
			for (int i = 0; i < numpoints; i++) {

				if (checkValidPoint(xvalues.getElement(i),
						yvalues.getElement(j, i), valid.getElement(i)) == true) {

					sum = sumy.getElement(i) + yvalues.getElement(j, i);
					sumy.setElement(i, sum);
					sum = ysum.getElement(j, i) + sumy.getElement(i);
					ysum.setElement(j, i, sum);
				}
			}

		return ysum;
	}

	/**
	 * Get the stack mode flag, if true then each group in the set of groups
	 * being plotted is stacked on top of one another.
	 *
	 * @return True if stacked mode turned on.
	 */
	public boolean getStackMode() {
		return (stackMode);
	}

	/**
	 * Client supplies the GroupDataset object.
	 *
	 * @param dataset
	 *            GroupDataset object
	 * @kindex dataset
	 */

	public void setGroupDataset(GroupDataset dataset) {
		// A null dataset is stored, but the segment attributes keep their old size.
		int numgroups = 0;

		if (dataset != null)
			numgroups = dataset.getNumberGroups();

		groupDataset = dataset;

		if (dataset != null)
			resizeSegmentAttributes(numgroups);

	}

	/**
	 * Get dataset that holds the XY Y1 data values and attribute information.
	 *
	 * @kindex dataset
	 */
	public GroupDataset getGroupDataset() {
		return (groupDataset);
	}

	public void setDataset(GroupDataset dataset) {
		int numgroups = 0;

		// A placeholder with one group and no points replaces null, so later code always has a
		// dataset.
		if (dataset == null)
			dataset = new GroupDataset("NULL DATASET", 1, 0);

		if (dataset != null)
			numgroups = dataset.getNumberGroups();

		groupDataset = dataset;

		resizeSegmentAttributes(numgroups);

	}

	public ChartDataset getDataset() {
		return (groupDataset);
	}

	/**
	 * See ChartPlot.
	 */
	public boolean calcNearestPoint(ChartPoint2D testpoint, int nmode,
			NearestPointData nearestpoint) {
		return (ChartSupport.calcNearestPoint(chartObjScale, groupDataset,
				coordinateSwap, testpoint, nmode, nearestpoint));
	}

}
