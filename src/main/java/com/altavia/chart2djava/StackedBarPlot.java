package com.altavia.chart2djava;

/**
 * Draws the groups of a GroupDataset stacked: at each x one bar of barWidth per group, group 0
 * from the fill base value up to its value and each next group on top of the one before it, each
 * in its group's segment attributes. A point is drawn only when every group holds a valid value.
 */
public class StackedBarPlot extends GroupBarPlot {

	private void initDefaults() {
		chartObjType = STACKEDBAR;
		chartObjClipping = 2;
		moveableType = 2;
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(StackedBarPlot source) {
		if (source != null)
			super.copy(source);
	}

	@Override
	public Object clone() {
		StackedBarPlot result = new StackedBarPlot();
		result.copy(this);
		return result;
	}

	public StackedBarPlot() {
		initDefaults();
	}

	/**
	 * Bar k at point i runs from the top of the groups below it to that plus group k's value.
	 */
	@Override
	double calcBar(int k, int i, ChartRectangle2D rect) {
		// NaN means the point is not valid in every group, so no bar is drawn for it.
		if (!displayDataset.checkValidGroupData(chartObjScale, i))
			return Double.NaN;
		// With base 0 and group values 2, 3 and 4, bar k=2 runs from 5 to 9, and 9 is returned.
		double v1 = fillBaseValue;
		for (int j = 0; j < k; j++)
			v1 += displayDataset.getYDataValue(j, i);
		double v2 = v1 + displayDataset.getYDataValue(k, i);
		calcBarRect(calcBarStart(displayDataset.getXDataObj().getElement(i)), barWidth, v1, v2, rect);
		return v2;
	}

}
