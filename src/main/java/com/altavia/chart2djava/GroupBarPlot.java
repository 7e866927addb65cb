package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Draws the groups of a GroupDataset as bars side by side: at each x the bars of the groups share
 * barWidth, group 0 first, each bar from the fill base value to its group's value and drawn with
 * that group's segment attributes. barJust places the cluster against x: 0 starts it at x, 1
 * centers it on x and 2 ends it at x. With barOrient 0 the bars lie along the x axis.
 */
public class GroupBarPlot extends GroupPlot {

	private void initDefaults() {
		chartObjType = GROUPBAR;
		chartObjClipping = 2;
		moveableType = 2;
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(GroupBarPlot source) {
		if (source != null)
			super.copy(source);
	}

	@Override
	public Object clone() {
		GroupBarPlot result = new GroupBarPlot();
		result.copy(this);
		return result;
	}

	public GroupBarPlot() {
		initDefaults();
	}

	/**
	 * Initializes the bar plot.
	 *
	 * @param dataset
	 *            The groups to draw.
	 * @param rbarwidth
	 *            Width of the bars of one x value together, in x units.
	 * @param rbarbase
	 *            The value the bars start from.
	 * @param attribs
	 *            Attributes of each group.
	 * @param nbarjust
	 *            Justification of the bars against x: 0 left, 1 center, 2 right.
	 */
	public void initGroupBarPlot(GroupDataset dataset, double rbarwidth, double rbarbase, ChartAttribute attribs[],
			int nbarjust) {
		setDataset(dataset);
		setBarWidth(rbarwidth);
		// Every bar starts at fillBaseValue.
		fillBaseValue = rbarbase;
		// The attributes are set up against the dataset passed in here.
		initSegmentAttributes(attribs, dataset);
		barJust = nbarjust;
	}

	/**
	 * Position along the category axis where the bars of x start, from barJust and barWidth.
	 */
	double calcBarStart(double x) {
		// Worked example: barWidth 0.8 at x = 5 starts at 4.6 when centered and at 4.2 with
		// JUSTIFY_MAX. Any other barJust starts the cluster at x.
		double roffset;
		if (barJust == JUSTIFY_CENTER)
			roffset = barWidth / 2.0;
		else if (barJust == JUSTIFY_MAX)
			roffset = barWidth;
		else
			roffset = 0.;
		// Horizontal bars put the category positions on the y axis.
		if (barOrient == HORIZ_DIR)
			return chartObjScale.physAddY(x, -roffset);
		return chartObjScale.physAddX(x, -roffset);
	}

	/**
	 * Sets rect to a bar that starts at pos along the category axis, is width wide and runs from
	 * value v1 to v2, in physical coordinates.
	 */
	void calcBarRect(double pos, double width, double v1, double v2, ChartRectangle2D rect) {
		if (barOrient == HORIZ_DIR)
			rect.setFrame(v1, pos, v2 - v1, width);
		else
			rect.setFrame(pos, v1, width, v2 - v1);
	}

	/**
	 * Number of bars at each point: one per group.
	 */
	int numBars() {
		return displayDataset.getNumberGroups();
	}

	/**
	 * The group whose segment attributes bar k is drawn with.
	 */
	int barGroup(int k) {
		return k;
	}

	/**
	 * Sets rect to bar k at point i of displayDataset, in physical coordinates, and returns the
	 * value at its end; returns NaN when the bar has no valid data. Here bar k is group k, at its
	 * own share of barWidth.
	 */
	double calcBar(int k, int i, ChartRectangle2D rect) {
		if (!displayDataset.checkValidGroupData(chartObjScale, k, i))
			return Double.NaN;
		double x = displayDataset.getXDataObj().getElement(i);
		// The groups share barWidth equally. For example, 0.9 with 3 groups gives bars 0.3 wide,
		// and bar k is offset k * 0.3 from the cluster start.
		double w = barWidth / numBars();
		double pos = (barOrient == HORIZ_DIR) ? chartObjScale.physAddY(calcBarStart(x), k * w)
				: chartObjScale.physAddX(calcBarStart(x), k * w);
		double value = displayDataset.getYDataValue(k, i);
		calcBarRect(pos, w, fillBaseValue, value, rect);
		return value;
	}

	private void drawGroupBarPlot(Graphics2D g2, GeneralPath path) {
		Integer fastclipoffset = new Integer(0);
		ChartRectangle2D barrect = new ChartRectangle2D();
		displayDataset = groupDataset.getFastClipDataset("", chartObjScale, fastClipMode, coordinateSwap ? 1 : 0,
				fastclipoffset);
		// Index i of displayDataset is point i + fastClipOffset of groupDataset.
		fastClipOffset = groupDataset.fastClipOffset;
		// displayDataset is replaced on every draw, and checkIntersection reads the copy from the
		// last draw.
		int nnumpnts = displayDataset.getNumberDatapoints();

		for (int i = 0; i < nnumpnts; i++) {
			for (int k = 0; k < numBars(); k++) {
				double value = calcBar(k, i, barrect);
				if (Double.isNaN(value))
					continue;
				// Attributes come from barGroup, so subclasses can draw bar k with a different
				// group's look.
				segmentAttributesSet(barGroup(k));
				chartObjScale.wRectangle(path, barrect.getX(), barrect.getY(), barrect.getWidth(),
						barrect.getHeight());
				chartObjScale.drawFillPath(g2, path);
				// Each bar is filled on its own, so the path must be empty before the next one.
				path.reset();
				// The value label is drawn after the fill, so it sits on top of the bar.
				if (showDatapointValue)
					drawBarDatapointValue(g2, displayDataset.getXDataObj().getElement(i), value, barrect);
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
		drawGroupBarPlot(g2, thePath);
	}

	/**
	 * Uses displayDataset from the last draw. The first bar that contains the test point (device
	 * coordinates) wins, with distance 0.
	 */
	@Override
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) {
		ChartRectangle2D barrect = new ChartRectangle2D();
		ChartRectangle2D devrect = new ChartRectangle2D();
		ChartPoint2D physcoord = chartObjScale.convertCoord(1, testpoint, 0);
		for (int i = 0; i < displayDataset.getNumberDatapoints(); i++)
			for (int k = 0; k < numBars(); k++) {
				double value = calcBar(k, i, barrect);
				if (Double.isNaN(value))
					continue;
				chartObjScale.convertRect(devrect, 0, barrect, 1);
				// The test point is cut to whole pixels before the contains test.
				if (devrect.contains((int) testpoint.getX(), (int) testpoint.getY())) {
					np.nearestPointValid = true;
					np.nearestPoint.setLocation(displayDataset.getXDataObj().getElement(i), value);
					np.actualPoint.setLocation(physcoord);
					np.nearestPointMinDistance = 0.;
					// The index is reported for groupDataset by adding fastClipOffset back.
					np.nearestPointIndex = i + fastClipOffset;
					// barGroup maps the bar back to the group it was drawn for.
					np.nearestGroupIndex = barGroup(k);
					return true;
				}
			}
		return false;
	}

}
