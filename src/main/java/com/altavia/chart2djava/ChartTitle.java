package com.altavia.chart2djava;

import java.awt.Font;
import java.awt.Graphics2D;

/**
 * ChartTitle is a text object that places itself by its title type: a CHART_HEADER at the top of
 * the view, a CHART_SUBHEAD just above the plot area and a CHART_FOOTER at the bottom of the view.
 * It is centred horizontally on the whole view (CENTER_GRAPH) or on the plot area (CENTER_PLOT).
 * The position is worked out again on every draw, so the title follows the view when it is
 * resized.
 */
public class ChartTitle extends ChartText {

	/** CHART_HEADER, CHART_SUBHEAD or CHART_FOOTER. */
	protected int titleType = CHART_HEADER;

	/** CENTER_GRAPH or CENTER_PLOT. */
	protected int titlePosition = CENTER_GRAPH;

	/** Gap, in pixels, between the title and the edge it is placed against. */
	protected double titleMargin = 5.0;

	private void initDefaults() {
		chartObjType = GRAPHTITLE;
		chartObjClipping = 0;
		moveableType = 0;
		positionType = DEV_POS;
		xJust = JUSTIFY_CENTER;
	}

	public ChartTitle() {
		initDefaults();
	}

	/**
	 * Creates a header title.
	 * @param transform the coordinate system whose plot area and view the title is placed in
	 * @param tfont the font of the title
	 * @param tstring the title text
	 */
	public ChartTitle(PhysicalCoordinates transform, Font tfont, String tstring) {
		initDefaults();
		// positionTitle sets the location and yJust again on every draw, so the zero location and
		// JUSTIFY_MAX given here only hold until the first draw.
		initChartText(transform, tfont, tstring, 0.0, 0.0, DEV_POS, JUSTIFY_CENTER, JUSTIFY_MAX, 0.0);
	}

	/**
	 * Creates a title of the given type and centring.
	 * @param transform the coordinate system whose plot area and view the title is placed in
	 * @param tfont the font of the title
	 * @param tstring the title text
	 * @param titletype CHART_HEADER, CHART_SUBHEAD or CHART_FOOTER
	 * @param titleposition CENTER_GRAPH or CENTER_PLOT
	 */
	public ChartTitle(PhysicalCoordinates transform, Font tfont, String tstring, int titletype,
			int titleposition) {
		initDefaults();
		initChartText(transform, tfont, tstring, 0.0, 0.0, DEV_POS, JUSTIFY_CENTER, JUSTIFY_MAX, 0.0);
		titleType = titletype;
		titlePosition = titleposition;
	}

	/**
	 * A null source leaves this title unchanged.
	 */
	public void copy(ChartTitle source) {
		if (source != null) {
			super.copy(source);
			titleType = source.titleType;
			titlePosition = source.titlePosition;
			titleMargin = source.titleMargin;
		}
	}

	@Override
	public Object clone() {
		ChartTitle result = new ChartTitle();
		result.copy(this);
		return result;
	}

	/**
	 * Moves the title to its place for the current size of the view and plot area. A header hangs
	 * from the top of the view, a subhead sits on the top of the plot area and a footer sits on
	 * the bottom of the view.
	 */
	protected void positionTitle() {
		ChartRectangle2D graphrect = chartObjScale.getGraphRect();
		ChartRectangle2D plotrect = chartObjScale.getPlotRect();
		// Only CENTER_PLOT centres on the plot area; any other value centres on the whole view.
		ChartRectangle2D centerrect = (titlePosition == CENTER_PLOT) ? plotrect : graphrect;
		double x = centerrect.getX() + centerrect.getWidth() / 2.0;
		double y;
		switch (titleType) {
		case CHART_SUBHEAD:
			y = plotrect.getY() - titleMargin;
			// The subhead sits on y, with titleMargin between the text and the top of the plot
			// area.
			yJust = JUSTIFY_MIN;
			break;
		case CHART_FOOTER:
			y = graphrect.getY() + graphrect.getHeight() - titleMargin;
			yJust = JUSTIFY_MIN;
			break;
		// Any type other than CHART_SUBHEAD or CHART_FOOTER, including an unknown one, is placed
		// as a header.
		default:
			y = graphrect.getY() + titleMargin;
			yJust = JUSTIFY_MAX;
			break;
		}
		setLocation(x, y, DEV_POS);
	}

	@Override
	public void draw(Graphics2D g2) {
		// An object that fails errorCheck is neither placed nor drawn.
		if (errorCheck(0) != 0)
			return;
		positionTitle();
		super.draw(g2);
	}

	/** Sets CHART_HEADER, CHART_SUBHEAD or CHART_FOOTER. */
	public void setTitleType(int titletype) {
		titleType = titletype;
	}
}
