package com.altavia.chart2djava;

import java.awt.Graphics2D;

/**
 * One plot whose look is chosen by plotType. Type 21 uses the inherited bar drawing, and the other
 * codes hand off to a dedicated plot class.
 */
public class GroupVersaPlot extends GroupBarPlot {

	protected int plotType = 21;

	/**
	 * Initialize the GroupVersaPlot rendering object with default values.
	 */

	void initDefaults() {
		chartObjType = 40;

		chartObjClipping = 2;

		moveableType = 2;

	}

	public void copy(GroupVersaPlot source) {
		if (source != null) {
			super.copy(source);

			plotType = source.plotType;
		}
	}

	public Object clone() {
		GroupVersaPlot result = new GroupVersaPlot();

		result.copy(this);

		return result;
	}

	public GroupVersaPlot() {
		initDefaults();
	}

	public GroupVersaPlot(PhysicalCoordinates transform) {
		initDefaults();
		setChartObjScale(transform);
	}

	public GroupVersaPlot(PhysicalCoordinates transform, GroupDataset dataset,
			double rbarwidth, double rbarbase, ChartAttribute attribs[],
			int nbarjust) {
		initDefaults();
		setChartObjScale(transform);

		initGroupBarPlot(dataset, rbarwidth, rbarbase, attribs, nbarjust);

		plotType = 21;
	}

	public GroupVersaPlot(PhysicalCoordinates transform, GroupDataset dataset,
			double rbarwidth, double rbarbase, ChartAttribute attribs[],
			int nbarjust, int plottype) {
		initDefaults();
		setChartObjScale(transform);

		initGroupBarPlot(dataset, rbarwidth, rbarbase, attribs, nbarjust);

		plotType = plottype;
	}

	/**
	 * This particular constructor is used when you specifically want a OHLC
	 * (Open High Low Close) plot to represent the data.
	 *
	 * @param transform
	 *            (PhysicalCoordinates) Coordinate transform object.
	 * @param dataset
	 *            GroupDataset object that contains the data.
	 * @param rflagwidth
	 *            (double) Width of the representation of the datapoint in
	 *            client units of X.
	 * @param attrib
	 *            (ChartAttribute) Common XY attributes for this plot.
	 */
	public GroupVersaPlot(PhysicalCoordinates transform, GroupDataset dataset,
			double rflagwidth, ChartAttribute attrib) {
		initDefaults();
		setChartObjScale(transform);

		chartObjAttributes.copy(attrib);

		setDataset(dataset);

		barWidth = rflagwidth;

		plotType = 27;

	}

	// Draws the data using a temporary plot object of the selected plot type
	private void drawMultiPlot(Graphics2D g2) {

		switch (plotType) {
		case 21: {
			super.draw(g2);
		}
			break;
		case 22: {

			StackedBarPlot stkbar = new StackedBarPlot();
			stkbar.copy(this);
			stkbar.draw(g2);
		}

			break;
		case 23: {

			StackedLinePlot slp = new StackedLinePlot();
			slp.copy(this);
			slp.draw(g2);
		}
			break;
		case 24:

		{
			MultiLinePlot mlp = new MultiLinePlot();
			mlp.copy(this);
			mlp.draw(g2);
		}

			break;

		case 26: {
			FloatingBarPlot fbp = new FloatingBarPlot();
			fbp.copy(this);
			fbp.draw(g2);

		}

			break;

		case 27: {
			OHLCPlot ohlc = new OHLCPlot();
			ohlc.copy(this);
			ohlc.draw(g2);
		}

			break;

		case 28: {
			CandlestickPlot cndstk = new CandlestickPlot();
			cndstk.copy(this);
			cndstk.draw(g2);
		}
			break;
		case 35: {
			FloatingStackedBarPlot fsbp = new FloatingStackedBarPlot();
			fsbp.copy(this);
			fsbp.draw(g2);
		}
			break;
		default: {
		}
		}
	}

	public void draw(Graphics2D g2) {
		if (getChartObjEnable() != 1)
			return;

		if (errorCheck(0) != 0)
			return;

		prePlot(g2);

		// The delegated plot builds its own path, so this object keeps none from this draw.
		thePath = null;

		drawMultiPlot(g2);
	}

	public void setPlotType(int value) {
		plotType = value;
	}

	public int getPlotType() {
		return plotType;
	}

}
