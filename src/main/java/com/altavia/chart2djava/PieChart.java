package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

/**
 * PieChart draws the y values of a SimpleDataset as the slices of a pie centered in the plot area
 * of its coordinates, with a diameter of 80% of the shorter side of the plot area. Slice i starts
 * where slice i - 1 ends, going counterclockwise from 3 o'clock, and its angle is its share of the
 * sum of the positive valid values; it is drawn with the segment attributes of point i. With
 * ringFlag set, the middle of the pie is cut out, so that the text circle at textRadiusPercentage
 * of the radius runs through the middle of the ring. Each slice is labelled as pieSliceLabelFormat
 * says (PIELABEL_NONE, PIELABEL_STRING, PIELABEL_NUMVALUE or PIELABEL_STRINGNUMVAL, the value in the
 * format of the plot label template), inside the slice on the text circle or just outside the pie,
 * as its labelInOut entry says (PIELABEL_INSLICE or PIELABEL_OUTSLICE).
 */
public class PieChart extends ChartPlot {

	/** The dataset whose y values are the slices. */
	protected SimpleDataset theDataset = null;

	/** The label of each slice. */
	protected StringLabel[] pieTextObj = new StringLabel[0];

	/** The text of each slice. */
	protected String[] pieSliceStrings = new String[0];

	/** Each slice as drawn last, in device coordinates. */
	protected Arc2D.Double[] pieSlices = new Arc2D.Double[0];

	/** Where each slice's label goes: PIELABEL_INSLICE or PIELABEL_OUTSLICE. */
	protected int[] labelInOut = new int[0];

	/** What the labels show: PIELABEL_NONE, PIELABEL_STRING, PIELABEL_NUMVALUE or PIELABEL_STRINGNUMVAL. */
	protected int pieSliceLabelFormat = PIELABEL_STRING;

	/** Draws the pie as a ring when true. */
	protected boolean ringFlag = false;

	/** Radius of the circle the inside labels sit on, as a fraction of the pie radius. */
	protected double textRadiusPercentage = 0.6;

	private void initDefaults() {
		chartObjType = PIECHART;
		chartObjClipping = 0;
		moveableType = 0;
	}

	/**
	 * Code 530 is set when there is no dataset.
	 */
	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		if (nerror == 0) {
			// With no dataset the dataset check is skipped, so errorCheck is never called on null.
			if (theDataset == null)
				nerror = ERROR_DATASET;
			if (nerror == 0)
				nerror = theDataset.errorCheck(nerror);
		}
		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * The dataset, the strings and the labels are copied, not shared.
	 */
	public void copy(PieChart source) {
		if (source != null) {
			super.copy(source);
			// If the source has no dataset, this object keeps its own.
			if (source.theDataset != null) {
				theDataset = new SimpleDataset();
				theDataset.copy(source.theDataset);
			}
			int n = source.pieTextObj.length;
			pieTextObj = new StringLabel[n];
			pieSlices = new Arc2D.Double[n];
			for (int i = 0; i < n; i++) {
				pieTextObj[i] = (StringLabel) source.pieTextObj[i].clone();
				pieSlices[i] = (Arc2D.Double) source.pieSlices[i].clone();
			}
			// The arrays are cloned, so later edits to the source's strings or in/out entries do
			// not reach this copy.
			pieSliceStrings = source.pieSliceStrings.clone();
			labelInOut = source.labelInOut.clone();
			pieSliceLabelFormat = source.pieSliceLabelFormat;
			ringFlag = source.ringFlag;
			textRadiusPercentage = source.textRadiusPercentage;
		}
	}

	@Override
	public Object clone() {
		PieChart result = new PieChart();
		result.copy(this);
		return result;
	}

	public PieChart() {
		initDefaults();
	}

	/**
	 * The text of the label of slice i, whose value is value.
	 */
	private String getSliceLabelString(int i, double value) {
		NumericLabel numlabel = getPlotLabelTemplate();
		numlabel.setNumericValue(value);
		switch (pieSliceLabelFormat) {
		case PIELABEL_STRING:
			return pieSliceStrings[i];
		case PIELABEL_NUMVALUE:
			return numlabel.getTextString();
		case PIELABEL_STRINGNUMVAL:
			return pieSliceStrings[i] + " " + numlabel.getTextString();
		default:
			return "";
		}
	}

	private void drawPieChart(Graphics2D g2, GeneralPath path) {
		int n = theDataset.getNumberDatapoints();
		double x1 = chartObjScale.physToUserX(chartObjScale.getScaleStartX());
		double x2 = chartObjScale.physToUserX(chartObjScale.getScaleStopX());
		double y1 = chartObjScale.physToUserY(chartObjScale.getScaleStartY());
		double y2 = chartObjScale.physToUserY(chartObjScale.getScaleStopY());
		double cx = (x1 + x2) / 2.0;
		double cy = (y1 + y2) / 2.0;
		// The diameter is 80% of the shorter side. A 500 by 300 plot area gives r = 120.
		double r = 0.4 * Math.min(Math.abs(x2 - x1), Math.abs(y2 - y1));
		// The hole puts the text circle midway through the ring. With 0.6 and r = 100 the hole is
		// 20, and the ring from 20 to 100 has its middle at 60. At 0.5 or less the hole is 0 or
		// negative and none is cut.
		double hole = r * (2.0 * textRadiusPercentage - 1.0);

		// Only valid positive values count. Zero, negative or invalid values get a slice of extent
		// 0.
		double sum = 0.0;
		for (int i = 0; i < n; i++)
			if (theDataset.checkValidData(chartObjScale, i) && (theDataset.getYDataValue(i) > 0))
				sum += theDataset.getYDataValue(i);

		double start = 0.0;
		for (int i = 0; i < n; i++) {
			double value = theDataset.getYDataValue(i);
			double extent = 0.0;
			// The check sum > 0 keeps the division away from zero. When no value is positive every
			// slice has extent 0 and nothing is drawn.
			if (theDataset.checkValidData(chartObjScale, i) && (value > 0) && (sum > 0))
				extent = 360.0 * value / sum;
			// The arc is set even for an empty slice, so calcNearestPoint sees its 0 extent and
			// skips it.
			pieSlices[i].setArc(cx - r, cy - r, 2 * r, 2 * r, start, extent, Arc2D.PIE);
			if (extent > 0) {
				segmentAttributesSet(i);
				Area slice = new Area(pieSlices[i]);
				if (ringFlag && (hole > 0))
					slice.subtract(new Area(new Ellipse2D.Double(cx - hole, cy - hole, 2 * hole, 2 * hole)));
				// The path is filled and reset for each slice, so each slice keeps its own segment
				// attributes.
				path.append(slice, false);
				chartObjScale.drawFillPath(g2, path);
				path.reset();

				if (pieSliceLabelFormat != PIELABEL_NONE) {
					double mid = Math.toRadians(start + extent / 2.0);
					// Outside labels sit at 1.1 r, just past the edge. Inside labels sit on the
					// text circle.
					double textr = (labelInOut[i] == PIELABEL_OUTSLICE) ? 1.1 * r : textRadiusPercentage * r;
					double cos = Math.cos(mid);
					StringLabel label = pieTextObj[i];
					label.setChartObjScale(chartObjScale);
					label.setTextFont(getPlotLabelTemplate().getTextFont());
					label.setColor(getPlotLabelTemplate().getColor());
					label.setResizeMultiplier(getResizeMultiplier());
					label.setTextString(getSliceLabelString(i, value));
					// an outside label starts at the pie on the right side and ends at it on the left
					if (labelInOut[i] == PIELABEL_OUTSLICE)
						label.setXJust((cos >= 0) ? JUSTIFY_MIN : JUSTIFY_MAX);
					else
						label.setXJust(JUSTIFY_CENTER);
					label.setYJust(JUSTIFY_CENTER);
					// The sine is subtracted because device y grows downward while the angles run
					// counterclockwise.
					label.setLocation(cx + textr * cos, cy - textr * Math.sin(mid), DEV_POS);
					label.draw(g2);
					// This sets the plot's own clipping for the next slice after the label has
					// drawn.
					chartObjScale.setClippingArea(chartObjClipping);
				}
			}
			// The next slice starts where this one ends. An empty slice adds 0.
			start += extent;
		}
	}

	@Override
	public void draw(Graphics2D g2) {
		if (getChartObjEnable() != 1)
			return;
		if (errorCheck(0) != 0)
			return;
		prePlot(g2);
		drawPieChart(g2, thePath);
	}

	/**
	 * Finds the slice, as drawn last, that holds testpoint (physical coordinates). The nearest
	 * point is then that slice's data point, at distance 0. Returns false outside every slice.
	 */
	@Override
	public boolean calcNearestPoint(ChartPoint2D testpoint, int searchmode, NearestPointData np) {
		ChartPoint2D devpoint = chartObjScale.convertCoord(DEV_POS, testpoint, PHYS_POS);
		for (int i = 0; i < pieSlices.length; i++) {
			// Empty slices are skipped, and the first slice that holds the point wins.
			if ((pieSlices[i].getAngleExtent() > 0) && pieSlices[i].contains(devpoint.getX(), devpoint.getY())) {
				np.nearestPointValid = true;
				np.nearestPoint.setLocation(theDataset.getDataPoint(i));
				np.actualPoint.setLocation(testpoint);
				np.nearestPointMinDistance = 0.;
				np.nearestPointIndex = i;
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the test point (device coordinates) lies in a slice.
	 */
	@Override
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) {
		// The point goes to physical coordinates here, and calcNearestPoint turns it back into
		// device coordinates.
		ChartPoint2D physcoord = chartObjScale.convertCoord(PHYS_POS, testpoint, DEV_POS);
		return calcNearestPoint(physcoord, 0, np);
	}

	@Override
	public ChartDataset getDataset() {
		return theDataset;
	}

}
