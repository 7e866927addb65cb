package com.altavia.chart2djava;

/**
 * Draws one floating bar of barWidth at each x, from the value of group 0 to the value of group 1,
 * in the segment attributes of group 0.
 */
public class FloatingBarPlot extends GroupBarPlot {

	private void initDefaults() {
		chartObjType = FLOATINGBAR;
		chartObjClipping = 2;
		moveableType = 2;
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(FloatingBarPlot source) {
		if (source != null)
			super.copy(source);
	}

	@Override
	public Object clone() {
		FloatingBarPlot result = new FloatingBarPlot();
		result.copy(this);
		return result;
	}

	public FloatingBarPlot() {
		initDefaults();
	}

	/**
	 * One bar per point.
	 */
	@Override
	int numBars() {
		return 1;
	}

	/**
	 * The bar runs from group 0 to group 1.
	 */
	@Override
	double calcBar(int k, int i, ChartRectangle2D rect) {
		// A NaN result makes the drawing and hit-test loops skip this point without drawing a bar.
		if (!displayDataset.checkValidGroupData(chartObjScale, i))
			return Double.NaN;
		// The returned value is the top of the bar, from group 1. For example, groups 2 and 7 give
		// a bar from 2 to 7 and return 7.
		double v2 = displayDataset.getYDataValue(1, i);
		// There is only one bar at each x, so it takes the full barWidth instead of a share.
		calcBarRect(calcBarStart(displayDataset.getXDataObj().getElement(i)), barWidth,
				displayDataset.getYDataValue(0, i), v2, rect);
		return v2;
	}

}
