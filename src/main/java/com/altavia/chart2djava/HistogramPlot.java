/*
 * Draws a group dataset as a histogram. Each valid point becomes one bar: X places the bar, the
 * first Y row gives the bar's far end, the second Y row gives its width, and fillBaseValue is the
 * near end. draw checks the enable flag and errors, then prepares the scale and path. It then
 * draws from a fast-clipped copy of the data. The clipped dataset and its offset are kept in
 * fields, so checkIntersection works on the bars from the most recent draw and must come after it.
 */
package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public class HistogramPlot extends GroupPlot {

	public HistogramPlot() {
		initDefaults();
	}

	public int errorCheck(int nerror) {
		int result = 0;

		result = super.errorCheck(nerror);

		return result;

	}

	private void initDefaults() {
		chartObjType = 33;

		chartObjClipping = 2;

		moveableType = 2;

	}

	public void copy(HistogramPlot source) {
		if (source != null) {
			super.copy(source);

		}
	}

	public Object clone() {
		HistogramPlot result = new HistogramPlot();

		result.copy(this);

		return result;
	}

	public HistogramPlot(PhysicalCoordinates transform) {
		initDefaults();

		setChartObjScale(transform);
	}

	public HistogramPlot(PhysicalCoordinates transform, GroupDataset dataset,
			double rbarbase, ChartAttribute attrib) {
		initDefaults();

		setChartObjScale(transform);

		initHistogramPlot(dataset, rbarbase, attrib);
	}

	/**
	 * The dataset must be non-null here, because the segment attributes are sized from its point
	 * count, one attribute per data point.
	 */
	public void initHistogramPlot(GroupDataset dataset, double rbarbase,
			ChartAttribute attrib) {

		setDataset(dataset);

		chartObjAttributes.copy(attrib);

		fillBaseValue = rbarbase;

		// each data point can be different color barAttributes
		initSegmentAttributes(attrib, dataset.getNumberDatapoints());

	}

	/**
	 * Bars are placed by barJust: 1 centres the bar on x, 2 shifts it back by a full width, and
	 * any other value starts it at x. For example, with a vertical bar, x=10, width=4, y=7, base 0
	 * and barJust 1, roffset is 2 and x1 = physAddX(10, -2), giving a height of 7 and a width of
	 * 4.
	 */
	private void calcHistogramRect(double x, double y, double width,
			ChartRectangle2D rect) {
		double roffset;
		double x1, y1;
		double barheight;
		double barwidth;

		if (barJust == 1)
			roffset = width / 2.0;
		else if (barJust == 2)
			roffset = width;
		else
			roffset = 0.;

		// When barOrient is 0 the bar runs horizontally from the base to y, and the width applies
		// along the Y axis.
		if (barOrient == 0) {
			x1 = fillBaseValue;
			double x2 = y;
			y1 = chartObjScale.physAddY(x, -roffset);
			barheight = width;
			barwidth = x2 - x1;
		} else {
			y1 = fillBaseValue;
			double y2 = y;
			x1 = chartObjScale.physAddX(x, -roffset);
			barheight = y2 - fillBaseValue;
			barwidth = width;
		}

		rect.setFrame(x1, y1, barwidth, barheight);

	}

	private void drawHistogramPlot(Graphics2D g2, GeneralPath path) {

		Integer fastclipoffset = new Integer(0);

		ChartRectangle2D barrect = new ChartRectangle2D();

		// Only the clipped points are looped over, so each index i below is relative to this
		// dataset.
		displayDataset = groupDataset.getFastClipDataset("", chartObjScale,
				fastClipMode, coordinateSwap ? 1
						: 0, fastclipoffset);

		// offset of the clipped data within the full dataset
		fastClipOffset = groupDataset.fastClipOffset;

		DoubleArray xdata = displayDataset.getXDataObj();

		DoubleArray2D ydata = displayDataset.getYDataObj();

		int nnumpnts = displayDataset.getNumberDatapoints();

		chartObjScale.setCurrentAttributes(chartObjAttributes);

		for (int i = 0; i < nnumpnts; i++) {

			if (displayDataset.checkValidGroupData(chartObjScale, i) == true) {

				// Adding the offset turns the clipped index back into the full-dataset index, so
				// each bar gets its own point's attributes.
				segmentAttributesSet(i + fastClipOffset);

				calcHistogramRect(xdata.getElement(i), ydata.getElement(0, i),
						ydata.getElement(1, i), barrect);

				chartObjScale.wRectangle(path, barrect.getX(), barrect.getY(),
						barrect.getWidth(), barrect.getHeight());

				chartObjScale.drawFillPath(g2, path);

				// The path is cleared after each fill; otherwise every later bar would refill all
				// earlier rectangles.
				path.reset();

				if (showDatapointValue == true)
					drawBarDatapointValue(g2, xdata.getElement(i),
							ydata.getElement(0, i), barrect);

			}
		}
	}

	public void draw(Graphics2D g2) {

		if (getChartObjEnable() != 1)
			return;

		if (errorCheck(0) != 0)
			return;

		prePlot(g2);

		drawHistogramPlot(g2, thePath);

	}


	public boolean checkIntersection(ChartPoint2D testpoint,
			NearestPointData np) {
		ChartRectangle2D barrect = new ChartRectangle2D();
		boolean result = false;

		DoubleArray xdata = displayDataset.getXDataObj();

		DoubleArray2D ydata = displayDataset.getYDataObj();

		int nnumpnts = displayDataset.getNumberDatapoints();

		// Converts the pointer from client coordinates to physical ones, so the hit can be
		// reported as a data-space point.
		ChartPoint2D physcoord = chartObjScale.convertCoord(
				1, testpoint, 0);

		for (int i = 0; i < nnumpnts; i++) {
			if (displayDataset.checkValidGroupData(chartObjScale, i) == true) {
				calcHistogramRect(xdata.getElement(i), ydata.getElement(0, i),
						ydata.getElement(1, i), barrect);

				// Moves the bar into client coordinates so it can be compared with the
				// unconverted, integer-truncated test point.
				chartObjScale.convertRect(barrect, 0,
						barrect, 1);

				if (barrect.contains((int) testpoint.getX(),
						(int) testpoint.getY()) == true) {
					result = true;
					// data value of the bar that the mouse pointer was over
					np.nearestPointValid = true;
					np.nearestPoint.setLocation(xdata.getElement(i),
							ydata.getElement(0, i));

					// this is the x/y value of the exact point in the bar that
					// the mouse pointer was over
					np.actualPoint.setLocation(physcoord);
					np.nearestPointMinDistance = 0.;
					np.nearestPointIndex = i + fastClipOffset;
					// The first bar containing the point wins. The reported index refers to the
					// full dataset, not the clipped one.
					break;
				}

			}
		}

		return result;

	}
}
