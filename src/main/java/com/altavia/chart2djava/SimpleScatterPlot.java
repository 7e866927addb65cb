package com.altavia.chart2djava;

import java.awt.Graphics2D;

/**
 * SimpleScatterPlot displays dataset values with a user-selectable symbol centered at each
 * dataset location.
 */
public class SimpleScatterPlot extends SimplePlot {

	/**
	 * Type of symbol displayed at each data location.
	 */
	protected int scatterPlotSymbol = CIRCLE;

	private void initDefaults() {
		chartObjType = SCATTERPLOT;
		// Clipping type 2, as for the other plots.
		chartObjClipping = 2;
		// OK to move around the plot
		moveableType = 2;
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(SimpleScatterPlot source) {
		if (source != null) {
			super.copy(source);
			// The dataset itself is shared through SimplePlot.copy; only the symbol is copied by
			// value.
			scatterPlotSymbol = source.scatterPlotSymbol;
		}
	}

	@Override
	public Object clone() {
		SimpleScatterPlot result = new SimpleScatterPlot();
		result.copy(this);
		return result;
	}

	/**
	 * Creates a SimpleScatterPlot object with default values.
	 */
	public SimpleScatterPlot() {
		initDefaults();
	}

	/**
	 * Creates a SimpleScatterPlot object with default values and the specified transform.
	 *
	 * @param transform
	 *            The coordinate system used.
	 */
	public SimpleScatterPlot(PhysicalCoordinates transform) {
		initDefaults();
		setChartObjScale(transform);
	}

	/**
	 * Creates a SimpleScatterPlot object using the specified transform, dataset, symbol and
	 * attributes.
	 *
	 * @param transform
	 *            The coordinate system used.
	 * @param dataset
	 *            The dataset values used for this ScatterPlot object.
	 * @param symtype
	 *            The symbol type displayed.
	 * @param attrib
	 *            The appearance attributes of the displayed symbol.
	 */
	public SimpleScatterPlot(PhysicalCoordinates transform, SimpleDataset dataset, int symtype,
			ChartAttribute attrib) {
		initDefaults();
		setChartObjScale(transform);
		setDataset(dataset);
		scatterPlotSymbol = symtype;
		chartObjAttributes.copy(attrib);
	}

	/**
	 * Draws a symbol at each valid point of the visible part of the dataset, in the attributes of
	 * its segment when segment attributes are on.
	 */
	private void drawScatterPlot(Graphics2D g2) {
		Integer fastclipoffset = new Integer(0);
		displayDataset = theDataset.getFastClipDataset("", chartObjScale, fastClipMode, coordinateSwap ? 1 : 0,
				fastclipoffset);
		// Index i of displayDataset is point i + fastClipOffset of theDataset.
		fastClipOffset = theDataset.fastClipOffset;
		int nnumpnts = displayDataset.getNumberDatapoints();

		DoubleArray xdata, ydata;
		// With coordinateSwap, the dataset's y values are plotted horizontally and its x values
		// vertically.
		if (coordinateSwap) {
			ydata = displayDataset.getXDataObj();
			xdata = displayDataset.getYDataObj();
		} else {
			xdata = displayDataset.getXDataObj();
			ydata = displayDataset.getYDataObj();
		}

		ChartSymbol chartsymbol = new ChartSymbol(chartObjScale, scatterPlotSymbol, chartObjAttributes);
		chartsymbol.setResizeMultiplier(getResizeMultiplier());
		chartObjScale.setCurrentAttributes(chartObjAttributes);

		for (int i = 0; i < nnumpnts; i++) {
			if (displayDataset.checkValidData(chartObjScale, i)) {
				chartsymbol.setLocation(xdata.getElement(i), ydata.getElement(i), 1);
				// Uses the index in theDataset so that segment attributes stay with their points
				// after clipping.
				ChartSymbol attribsymbol = segmentSymbolAttributesSet2(i + fastClipOffset, chartsymbol);
				attribsymbol.draw(g2);
				// The value shown is always the dataset's y value. With swap it sits in xdata,
				// hence the choice in the last argument.
				if (showDatapointValue)
					drawSimpleDatapointValue(g2, xdata.getElement(i), ydata.getElement(i),
							coordinateSwap ? xdata.getElement(i) : ydata.getElement(i));
			}
		}
	}

	/**
	 * Draws the SimpleScatterPlot object.
	 *
	 * @param g2
	 *            graphics draw context
	 */
	@Override
	public void draw(Graphics2D g2) {
		// Only an enable value of exactly 1 draws.
		if (getChartObjEnable() != 1)
			return;
		if (errorCheck(0) != 0)
			return;
		prePlot(g2);
		drawScatterPlot(g2);
	}

	/**
	 * Gets the symbol displayed.
	 */
	public int getScatterPlotSymbol() {
		return scatterPlotSymbol;
	}

}
