package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Draws each group (row) of a GroupDataset as its own line, using that group's segment attributes.
 */
public class MultiLinePlot extends GroupPlot {

	/**
	 * The constructor for this object takes no parameters.
	 *
	 */
	public MultiLinePlot() {
		initDefaults();
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;

		result = super.errorCheck(nerror);

		return result;
	}

	private void initDefaults() {
		// Type 2 is not among the types (1 and 3) that MoveObj will pick up.
		moveableType = 2;
		chartObjType = 24;
		chartObjClipping = 2;
	}

	public void copy(MultiLinePlot source) {
		if (source != null)
			super.copy(source);
	}

	@Override
	public Object clone() {
		MultiLinePlot result = new MultiLinePlot();
		result.copy(this);
		return result;
	}

	/**
	 * The constructor for this object takes a
	 * <code>PhysicalCoordinates</code> parameter.
	 *
	 * @param transform
	 *            A <code>PhysicalCoordinates</code>.
	 */
	public MultiLinePlot(PhysicalCoordinates transform) {
		initDefaults();

		this.setChartObjScale(transform);
	}

	public MultiLinePlot(PhysicalCoordinates transform, GroupDataset dataset, ChartAttribute[] attribs) {
		initDefaults();

		setChartObjScale(transform);

		initMultiLinePlot(dataset, attribs);
	}

	public void initMultiLinePlot(GroupDataset dataset, ChartAttribute[] attribs) {
		setDataset(dataset);

		initSegmentAttributes(attribs, dataset);
	}

	/**
	 * Draws a multi line plot of a <code>GroupDataset</code>.
	 */
	private void drawMultiLinePlot(Graphics2D g2, GeneralPath path) {
		double x1 = 0., y1 = 0., x2 = 0., y2 = 0.;
		DoubleArray xdata, xdatashift;
		DoubleArray2D ygroupdata;
		DoubleArray ydata;

		Integer fastclipoffset = new Integer(0);
		// Only the part of the dataset that the fast-clip mode keeps for the current scale is
		// drawn.
		displayDataset = groupDataset.getFastClipDataset("", chartObjScale, fastClipMode,
				(coordinateSwap == true) ? 1 : 0, fastclipoffset);
		fastClipOffset = groupDataset.fastClipOffset;

		xdata = displayDataset.getXDataObj();
		xdatashift = displayDataset.getXDataObj();
		ygroupdata = displayDataset.getYDataObj();
		ydata = ygroupdata.getRowObject(0);

		int nnumpnts = displayDataset.getNumberDatapoints();
		int nnumgroups = displayDataset.getNumberGroups();

		// bar orientation 0: the x and y values are swapped
		if (barOrient == 0)
			coordinateSwap = true;

		boolean containsInvalidData = false;

		for (int j = 0; j < nnumgroups; j++) {
			ChartAttribute attrib = getSegmentAttributes(j);

			// apply the series attributes

			chartObjScale.setCurrentAttributes(attrib);

			// Each group starts at its own first valid index, so earlier points are never drawn.
			int nstart = displayDataset.getFirstValidIndex(j);

			if (barOrient == 0) {
				y1 = xdata.getElement(nstart);
				x1 = ygroupdata.getElement(j, nstart);
			} else // default : horizontal
			{
				x1 = xdata.getElement(nstart);
				y1 = ygroupdata.getElement(j, nstart);
			}
			// step mode 3 and groups with invalid data are drawn segment by segment
			containsInvalidData = false;
			// A single invalid point anywhere after the start switches the whole group to
			// segment-by-segment drawing.
			for (int i = nstart; i < nnumpnts; i++) {
				if (!displayDataset.checkValidGroupData(this.chartObjScale, j, i)) {
					containsInvalidData = true;
					break;
				}
			}
			// A segment is added only when both of its endpoints are valid. Otherwise the path
			// built so far is stroked and reset, which leaves a gap in the line.
			if ((stepMode == 3) || containsInvalidData) {
				for (int i = nstart; i < nnumpnts; i++) {
					if (barOrient == 0) {
						y1 = xdata.getElement(i);
						x1 = ygroupdata.getElement(j, i);
					} else // default : horizontal
					{
						x1 = xdata.getElement(i);
						y1 = ygroupdata.getElement(j, i);
					}

					if (i > nstart) {
						if (displayDataset.checkValidGroupData(this.chartObjScale, j, i)
								&& displayDataset.checkValidGroupData(this.chartObjScale, j, i - 1)) {
							chartObjScale.wMoveToAbs(path, x2, y2);
							chartObjScale.wStepLineToAbs(path, x1, y1, stepMode);
							if (showDatapointValue)
								drawSimpleDatapointValue(g2, xdata.getElement(i), ygroupdata.getElement(j, i),
										(ygroupdata.getElement(j, i)));
						} else {
							g2.draw(path);
							path.reset();
						}
					}

					// The previous point is kept even when invalid, so after a gap drawing resumes
					// only at the second consecutive valid point.
					x2 = x1;
					y2 = y1;
				}
				g2.draw(path);
				path.reset();
			} else {
				// use the shortcut DoubleArray draw function
				ydata = ygroupdata.getRowObject(j);
				// Shifts the arrays left by nstart so the polyline begins at the first valid
				// point.
				ydata.shiftLeft(nstart, true);
				ydata.setLength(nnumpnts - nstart);
				xdatashift = displayDataset.getXDataObj();
				xdatashift.shiftLeft(nstart, true);
				xdata.setLength(nnumpnts - nstart);
				chartObjScale.wPolyLineAbs(g2, xdatashift, ydata, stepMode);
				path.reset();
			}
		}

	}

	/**
	 * Draws a MultiLinePlot.
	 *
	 * @param g2
	 *            a <code>Graphics2D</code> context.
	 */
	@Override
	public void draw(Graphics2D g2) {
		if (getChartObjEnable() != 1)
			return;
		if (errorCheck(0) != 0)
			return;

		prePlot(g2);

		drawMultiLinePlot(g2, this.thePath);
	}

	/**
	 * Used to locate the nearest point in the <code>GroupPlot</code> to the
	 * location <code>testpoint</code> which is in device coordinates. The
	 * intersection test succeeds if the nearest point is found and its
	 * distance is less than <code>intersectionTestDistance</code>. The
	 * nearest point data is returned in <code>np</code>.
	 *
	 */
	@Override
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) {
		// The device-coordinate test point is converted to physical coordinates before the
		// nearest-point search.
		ChartPoint2D physcoord = chartObjScale.convertCoord(1, testpoint,
				0);

		boolean result = false;
		boolean bfound = calcNearestPoint(physcoord, 5, np);
		if (bfound) {
			// A hit requires a distance strictly below intersectionTestDistance.
			if (np.nearestPointMinDistance < intersectionTestDistance)
				result = true;
		} else
			result = false;

		return result;
	}

}
