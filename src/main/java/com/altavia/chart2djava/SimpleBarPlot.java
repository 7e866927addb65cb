package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * SimpleBarPlot draws one bar per point of a SimpleDataset, from the fill base value to the y
 * value. barWidth is the bar width in x units, and barJust places the bar against x: 0 starts it
 * at x, 1 centers it on x and 2 ends it at x. With barOrient 0 the bars lie along the x axis.
 */
public class SimpleBarPlot extends SimplePlot {

	private void initDefaults() {
		chartObjType = BARPLOT;
		chartObjClipping = 2;
		moveableType = 2;
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(SimpleBarPlot source) {
		if (source != null)
			super.copy(source);
	}

	@Override
	public Object clone() {
		SimpleBarPlot result = new SimpleBarPlot();
		result.copy(this);
		return result;
	}

	/**
	 * Creates a SimpleBarPlot object with default values.
	 */
	public SimpleBarPlot() {
		initDefaults();
	}

	/**
	 * Creates a SimpleBarPlot object with default values and the specified transform.
	 *
	 * @param transform
	 *            The coordinate system used.
	 */
	public SimpleBarPlot(PhysicalCoordinates transform) {
		initDefaults();
		setChartObjScale(transform);
	}

	/**
	 * Creates a SimpleBarPlot object using the specified transform, dataset and bar settings.
	 *
	 * @param transform
	 *            The coordinate system used.
	 * @param dataset
	 *            The dataset values used for the bars.
	 * @param rbarwidth
	 *            The width of each bar, in x units.
	 * @param rbarbase
	 *            The value the bars start from.
	 * @param attrib
	 *            The appearance attributes of the bars.
	 * @param nbarjust
	 *            The bar justification: 0 left, 1 center, 2 right.
	 */
	public SimpleBarPlot(PhysicalCoordinates transform, SimpleDataset dataset, double rbarwidth, double rbarbase,
			ChartAttribute attrib, int nbarjust) {
		initDefaults();
		setChartObjScale(transform);
		setDataset(dataset);
		setBarWidth(rbarwidth);
		fillBaseValue = rbarbase;
		chartObjAttributes.copy(attrib);
		barJust = nbarjust;
	}

	/**
	 * The bar of point (x, y) in physical coordinates. For example, x=10 and width 4 with barJust 1
	 * give 8 to 12 along x.
	 */
	void calcBarRect(double x, double y, ChartRectangle2D rect) {
		// The offset is subtracted from x. With barJust 2, x=10 and width 4 give 6 to 10. Any
		// barJust other than 1 or 2 starts the bar at x.
		double roffset;
		if (barJust == JUSTIFY_CENTER)
			roffset = barWidth / 2.0;
		else if (barJust == JUSTIFY_MAX)
			roffset = barWidth;
		else
			roffset = 0.;

		// The bar spans from fillBaseValue to y. A y below the base gives a negative extent, e.g.
		// base 5 and y 2 give -3.
		if (barOrient == HORIZ_DIR)
			rect.setFrame(fillBaseValue, chartObjScale.physAddY(x, -roffset), y - fillBaseValue, barWidth);
		else
			rect.setFrame(chartObjScale.physAddX(x, -roffset), fillBaseValue, barWidth, y - fillBaseValue);
	}

	private void drawBarPlot(Graphics2D g2, GeneralPath path) {
		// The clip offset is read from theDataset after the call, not from this object.
		Integer fastclipoffset = new Integer(0);
		ChartRectangle2D barrect = new ChartRectangle2D();

		displayDataset = theDataset.getFastClipDataset("", chartObjScale, fastClipMode, coordinateSwap ? 1 : 0,
				fastclipoffset);
		// Index i of displayDataset is point i + fastClipOffset of theDataset.
		fastClipOffset = theDataset.fastClipOffset;
		DoubleArray xdata = displayDataset.getXDataObj();
		DoubleArray ydata = displayDataset.getYDataObj();
		int nnumpnts = displayDataset.getNumberDatapoints();

		chartObjScale.setCurrentAttributes(chartObjAttributes);
		for (int i = 0; i < nnumpnts; i++) {
			if (displayDataset.checkValidData(chartObjScale, i)) {
				// Segment attributes are looked up by the index in theDataset, so clipping does
				// not shift which attributes a bar gets.
				segmentAttributesSet(i + fastClipOffset);
				calcBarRect(xdata.getElement(i), ydata.getElement(i), barrect);
				chartObjScale.wRectangle(path, barrect.getX(), barrect.getY(), barrect.getWidth(), barrect.getHeight());
				chartObjScale.drawFillPath(g2, path);
				// Each bar is filled on its own, so the path must be empty before the next one.
				path.reset();
				if (showDatapointValue)
					drawBarDatapointValue(g2, xdata.getElement(i), ydata.getElement(i), barrect);
			}
		}
	}

	/**
	 * Draws the SimpleBarPlot object.
	 *
	 * @param g2
	 *            graphics draw context
	 */
	@Override
	public void draw(Graphics2D g2) {
		if (getChartObjEnable() != 1)
			return;
		// Nothing is drawn without a dataset or while any error code is set.
		if (errorCheck(0) != 0)
			return;
		prePlot(g2);
		drawBarPlot(g2, thePath);
	}

	/**
	 * The first bar that contains the test point (device coordinates) wins, with distance 0.
	 */
	@Override
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) {
		ChartRectangle2D barrect = new ChartRectangle2D();
		boolean result = false;
		// The physical form of the test point is only reported back in actualPoint.
		ChartPoint2D physcoord = chartObjScale.convertCoord(1, testpoint, 0);
		// This runs over all of theDataset, not the clipped displayDataset, so
		// np.nearestPointIndex is an index into theDataset.
		int nnumpnts = theDataset.getNumberDatapoints();
		for (int i = 0; i < nnumpnts; i++) {
			if (theDataset.checkValidData(chartObjScale, i)) {
				double x = theDataset.getXDataValue(i);
				double y = theDataset.getYDataValue(i);
				calcBarRect(x, y, barrect);
				// The bar is converted to device coordinates, the same space as testpoint, before
				// the containment test.
				chartObjScale.convertRect(barrect, 0, barrect, 1);
				// The test point is truncated to whole pixels. Because of the break, where bars
				// overlap the one with the lowest index is reported.
				if (barrect.contains((int) testpoint.getX(), (int) testpoint.getY())) {
					result = true;
					np.nearestPointValid = true;
					np.nearestPoint.setLocation(x, y);
					np.actualPoint.setLocation(physcoord);
					np.nearestPointMinDistance = 0.;
					np.nearestPointIndex = i;
					break;
				}
			}
		}
		return result;
	}

}
