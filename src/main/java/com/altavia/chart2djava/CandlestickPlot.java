package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Draws a candlestick at each x of a GroupDataset whose groups 0 to 3 hold the open, high, low and
 * close values: a body of barWidth centered on x from the open to the close, and wicks from the
 * body up to the high and down to the low. A body that closes below its open is filled; one that
 * closes at or above it is drawn as an outline.
 */
public class CandlestickPlot extends OHLCPlot {

	private void initDefaults() {
		chartObjType = CANDLESTICK;
		chartObjClipping = 2;
		moveableType = 2;
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(CandlestickPlot source) {
		if (source != null)
			super.copy(source);
	}

	@Override
	public Object clone() {
		CandlestickPlot result = new CandlestickPlot();
		result.copy(this);
		return result;
	}

	public CandlestickPlot() {
		initDefaults();
	}

	/**
	 * Draws the candlestick of one point in the current attributes.
	 */
	@Override
	void drawMark(Graphics2D g2, GeneralPath path, double x, double open, double high, double low, double close) {
		// The body runs from the lower to the higher of open and close, so the height given to
		// wRectangle is never negative.
		double top = Math.max(open, close);
		double bottom = Math.min(open, close);
		markLine(path, x, top, x, high);
		markLine(path, x, bottom, x, low);
		// The wicks are drawn and the path cleared before the body is built, so the body fill
		// never includes the wick lines.
		g2.draw(path);
		path.reset();

		double start = categoryAdd(x, -barWidth / 2.0);
		if (barOrient == HORIZ_DIR)
			chartObjScale.wRectangle(path, bottom, start, top - bottom, barWidth);
		else
			chartObjScale.wRectangle(path, start, bottom, barWidth, top - bottom);
		// The attributes in force are kept and set back after the body, so this candle's fill
		// choice does not carry into later drawing.
		ChartAttribute current = new ChartAttribute(chartObjScale.getCurrentAttributes());
		ChartAttribute body = new ChartAttribute(current);
		body.setFillFlag(close < open);
		body.setLineFlag(true);
		chartObjScale.setCurrentAttributes(body);
		chartObjScale.drawFillPath(g2, path);
		path.reset();
		chartObjScale.setCurrentAttributes(current);
	}

}
