package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Draws an open-high-low-close mark at each x of a GroupDataset whose groups 0 to 3 hold the open,
 * high, low and close values: a line from low to high, a tick to the left at the open and a tick to
 * the right at the close, each barWidth / 2 long. With barOrient 0 the marks lie along the x axis.
 */
public class OHLCPlot extends GroupPlot {

	private void initDefaults() {
		chartObjType = OHLC;
		chartObjClipping = 2;
		moveableType = 2;
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(OHLCPlot source) {
		if (source != null)
			super.copy(source);
	}

	@Override
	public Object clone() {
		OHLCPlot result = new OHLCPlot();
		result.copy(this);
		return result;
	}

	public OHLCPlot() {
		initDefaults();
	}

	/**
	 * x moved by increment along the category axis (the y axis when barOrient is 0).
	 */
	double categoryAdd(double x, double increment) {
		// When the plot is horizontal the categories run along y, so the offset goes to y.
		if (barOrient == HORIZ_DIR)
			return chartObjScale.physAddY(x, increment);
		return chartObjScale.physAddX(x, increment);
	}

	/**
	 * Adds the line from (x1, v1) to (x2, v2) to path, x along the category axis and v along the
	 * value axis.
	 */
	void markLine(GeneralPath path, double x1, double v1, double x2, double v2) {
		// When the plot is horizontal the arguments are swapped, so the value runs along x.
		if (barOrient == HORIZ_DIR)
			chartObjScale.wLineAbs(path, v1, x1, v2, x2);
		else
			chartObjScale.wLineAbs(path, x1, v1, x2, v2);
	}

	/**
	 * Draws the mark of one point in the current attributes.
	 */
	void drawMark(Graphics2D g2, GeneralPath path, double x, double open, double high, double low, double close) {
		markLine(path, x, low, x, high);
		// On a linear scale, barWidth 2 at x = 10 gives an open tick from 9 to 10 and a close tick
		// from 10 to 11.
		markLine(path, categoryAdd(x, -barWidth / 2.0), open, x, open);
		markLine(path, x, close, categoryAdd(x, barWidth / 2.0), close);
		// Each mark is stroked and the path is reset, so the path holds one mark at a time.
		g2.draw(path);
		path.reset();
	}

	private void drawOHLCPlot(Graphics2D g2, GeneralPath path) {
		Integer fastclipoffset = new Integer(0);
		displayDataset = groupDataset.getFastClipDataset("", chartObjScale, fastClipMode, coordinateSwap ? 1 : 0,
				fastclipoffset);
		// Index i of displayDataset is point i + fastClipOffset of groupDataset.
		fastClipOffset = groupDataset.fastClipOffset;
		DoubleArray xdata = displayDataset.getXDataObj();
		DoubleArray2D ydata = displayDataset.getYDataObj();
		int nnumpnts = displayDataset.getNumberDatapoints();

		// The attributes are set once before the loop, and segmentAttributesSet can change them
		// for each point.
		chartObjScale.setCurrentAttributes(chartObjAttributes);
		for (int i = 0; i < nnumpnts; i++) {
			if (displayDataset.checkValidGroupData(chartObjScale, i)) {
				// Segment attributes are indexed by point in the full groupDataset, so the fast
				// clip offset is added back.
				segmentAttributesSet(i + fastClipOffset);
				drawMark(g2, path, xdata.getElement(i), ydata.getElement(0, i), ydata.getElement(1, i),
						ydata.getElement(2, i), ydata.getElement(3, i));
			}
		}
	}

	@Override
	public void draw(Graphics2D g2) {
		if (getChartObjEnable() != 1)
			return;
		if (errorCheck(0) != 0)
			return;
		prePlot(g2);
		drawOHLCPlot(g2, thePath);
	}

	/**
	 * A hit needs a data value nearer than intersectionTestDistance to the test point (device
	 * coordinates).
	 */
	@Override
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) {
		ChartPoint2D physcoord = chartObjScale.convertCoord(1, testpoint, 0);
		boolean result = false;
		// A hit needs a nearest point that is strictly nearer than intersectionTestDistance.
		if (calcNearestPoint(physcoord, 5, np) && (np.nearestPointMinDistance < intersectionTestDistance))
			result = true;
		return result;
	}

}
