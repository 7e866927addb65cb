package com.altavia.chart2djava;

/**
 * Draws a stack of bars of barWidth at each x that floats on the value of group 0: group 1 from
 * there up by its value, and each next group on top of the one before it, each in its group's
 * segment attributes. A point is drawn only when every group holds a valid value.
 */
public class FloatingStackedBarPlot extends GroupBarPlot {

	private void initDefaults() {
		chartObjType = FLOATING_STACKED_BAR;
		chartObjClipping = 2;
		moveableType = 2;
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(FloatingStackedBarPlot source) {
		if (source != null)
			super.copy(source);
	}

	@Override
	public Object clone() {
		FloatingStackedBarPlot result = new FloatingStackedBarPlot();
		result.copy(this);
		return result;
	}

	public FloatingStackedBarPlot() {
		initDefaults();
	}

	/**
	 * Group 0 is the base, so the groups after it make the bars.
	 */
	@Override
	int numBars() {
		// With one group this gives no bars, since group 0 is only the base.
		return displayDataset.getNumberGroups() - 1;
	}

	@Override
	int barGroup(int k) {
		// Bar k takes the attributes of group k + 1 because group 0 draws nothing of its own.
		return k + 1;
	}

	/**
	 * Bar k (group k + 1) at point i runs from the top of the groups below it to that plus its
	 * value.
	 */
	@Override
	double calcBar(int k, int i, ChartRectangle2D rect) {
		if (!displayDataset.checkValidGroupData(chartObjScale, i))
			return Double.NaN;
		// Worked example: groups 10, 3 and 4 give bar 0 from 10 to 13 and bar 1 from 13 to 17. The
		// sum below is rebuilt for each bar.
		double v1 = displayDataset.getYDataValue(0, i);
		for (int j = 1; j <= k; j++)
			v1 += displayDataset.getYDataValue(j, i);
		double v2 = v1 + displayDataset.getYDataValue(k + 1, i);
		// Every bar of the stack takes the full barWidth, so the bars sit on top of each other and
		// not side by side.
		calcBarRect(calcBarStart(displayDataset.getXDataObj().getElement(i)), barWidth, v1, v2, rect);
		return v2;
	}

}
