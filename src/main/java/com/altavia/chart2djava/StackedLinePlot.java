package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Draws the groups of a GroupDataset stacked as lines: the line of group j runs through the sum of
 * the fill base value and the values of groups 0 to j, each in its group's segment attributes. A
 * group whose attributes fill is drawn as the area between its line and the line below it (the
 * fill base value for group 0). Only points valid in every group are drawn.
 */
public class StackedLinePlot extends GroupPlot {

	private void initDefaults() {
		chartObjType = STACKEDLINE;
		chartObjClipping = 2;
		moveableType = 2;
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(StackedLinePlot source) {
		if (source != null)
			super.copy(source);
	}

	@Override
	public Object clone() {
		StackedLinePlot result = new StackedLinePlot();
		result.copy(this);
		return result;
	}

	public StackedLinePlot() {
		initDefaults();
	}

	/**
	 * The stacked values of ds: element [j][i] is the fill base value plus the values of groups 0
	 * to j at point i.
	 */
	private double[][] calcStackTops(GroupDataset ds) {
		int numgroups = ds.getNumberGroups();
		int nnumpnts = ds.getNumberDatapoints();
		// The sums include points that are not valid. Callers only read the valid ones.
		double[][] tops = new double[numgroups][nnumpnts];
		for (int i = 0; i < nnumpnts; i++) {
			double sum = fillBaseValue;
			for (int j = 0; j < numgroups; j++) {
				sum += ds.getYDataValue(j, i);
				tops[j][i] = sum;
			}
		}
		return tops;
	}

	private void drawStackedLinePlot(Graphics2D g2, GeneralPath path) {
		Integer fastclipoffset = new Integer(0);
		displayDataset = groupDataset.getFastClipDataset("", chartObjScale, fastClipMode, coordinateSwap ? 1 : 0,
				fastclipoffset);
		fastClipOffset = groupDataset.fastClipOffset;
		int nnumpnts = displayDataset.getNumberDatapoints();
		int numgroups = displayDataset.getNumberGroups();
		double[][] tops = calcStackTops(displayDataset);

		// the points valid in every group
		int[] index = new int[nnumpnts];
		int m = 0;
		for (int i = 0; i < nnumpnts; i++)
			if (displayDataset.checkValidGroupData(chartObjScale, i))
				index[m++] = i;
		// When no point is valid, nothing is drawn, not even the data point values.
		if (m == 0)
			return;

		double[] x = new double[m];
		double[] lower = new double[m];
		double[] upper = new double[m];
		for (int k = 0; k < m; k++) {
			x[k] = displayDataset.getXDataObj().getElement(index[k]);
			lower[k] = fillBaseValue;
		}
		// The stacking direction follows barOrient, not coordinateSwap.
		boolean swap = (barOrient == HORIZ_DIR);
		for (int j = 0; j < numgroups; j++) {
			for (int k = 0; k < m; k++)
				upper[k] = tops[j][index[k]];
			segmentAttributesSet(j);
			if (chartObjScale.getCurrentAttributes().getFillFlag()) {
				// the outline runs along this line and back along the one below it
				int n = 2 * m + 1;
				double[] px = new double[n];
				double[] py = new double[n];
				for (int k = 0; k < m; k++) {
					px[k] = x[k];
					py[k] = upper[k];
					px[m + k] = x[m - 1 - k];
					py[m + k] = lower[m - 1 - k];
				}
				px[n - 1] = x[0];
				py[n - 1] = upper[0];
				chartObjScale.wPolyLineAbs(path, swap ? py : px, swap ? px : py, n, 0);
				chartObjScale.drawFillPath(g2, path);
				path.reset();
			} else if (m > 1)
				chartObjScale.wPolyLineAbs(g2, swap ? upper : x, swap ? x : upper, m, stepMode);

			if (showDatapointValue) {
				for (int k = 0; k < m; k++)
					drawSimpleDatapointValue(g2, swap ? upper[k] : x[k], swap ? x[k] : upper[k], upper[k]);
				segmentAttributesSet(j);
			}
			// This group's tops become the lower edge of the next group's fill.
			System.arraycopy(upper, 0, lower, 0, m);
		}
	}

	@Override
	public void draw(Graphics2D g2) {
		if (getChartObjEnable() != 1)
			return;
		if (errorCheck(0) != 0)
			return;
		prePlot(g2);
		drawStackedLinePlot(g2, thePath);
	}

	/**
	 * Searches the stacked values, so a hit needs a point of a drawn line nearer than
	 * intersectionTestDistance to the test point (device coordinates). The nearest point holds
	 * the stacked value.
	 */
	@Override
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) {
		ChartPoint2D physcoord = chartObjScale.convertCoord(1, testpoint, 0);
		// This stacks all of groupDataset, including invalid points. The search runs in physical
		// coordinates.
		GroupDataset stacked = new GroupDataset("", groupDataset.getXData(), calcStackTops(groupDataset));
		boolean bfound = ChartSupport.calcNearestPoint(chartObjScale, stacked, barOrient == HORIZ_DIR, physcoord, 5,
				np);
		// The distance must be strictly below intersectionTestDistance.
		return bfound && (np.nearestPointMinDistance < intersectionTestDistance);
	}

}
