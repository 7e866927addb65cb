package com.altavia.chart2djava;

import java.awt.Graphics2D;

/**
 * One SimpleDataset drawn as plotType selects: 1 a line (a step line with stepMode), 2 a line with
 * a symbol at each point, 3 bars, 5 a symbol at each point. The line is drawn with the plot's own
 * attributes, which are also its lineAttributes (one object); symbols and bars are drawn with
 * symbolAttributes, and segment attributes apply to the symbols and bars. Each type is drawn by a
 * temporary plot of its class.
 */
public class SimpleVersaPlot extends SimpleLineMarkerPlot {

	/**
	 * The way the dataset is drawn: LINEPLOT, LINEMARKERPLOT, BARPLOT or SCATTERPLOT.
	 */
	public int plotType = LINEMARKERPLOT;

	private void initDefaults() {
		chartObjType = SIMPLE_VERSA_PLOT;
		chartObjClipping = 2;
		moveableType = 2;
		// lineAttributes and chartObjAttributes are one object, so changing either one changes the
		// line.
		lineAttributes = chartObjAttributes;
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * The copy's line attributes are its own attributes again, as in the source.
	 */
	public void copy(SimpleVersaPlot source) {
		if (source != null) {
			super.copy(source);
			// Set again after super.copy, so the alias points at this plot's own attributes.
			lineAttributes = chartObjAttributes;
			plotType = source.plotType;
		}
	}

	@Override
	public Object clone() {
		SimpleVersaPlot result = new SimpleVersaPlot();
		result.copy(this);
		return result;
	}

	/**
	 * Creates a SimpleVersaPlot object with default values.
	 */
	public SimpleVersaPlot() {
		initDefaults();
	}

	/**
	 * Creates a SimpleVersaPlot object with default values and the specified transform.
	 *
	 * @param transform
	 *            The coordinate system used.
	 */
	public SimpleVersaPlot(PhysicalCoordinates transform) {
		initDefaults();
		setChartObjScale(transform);
	}

	/**
	 * Creates a SimpleVersaPlot object using the specified transform, dataset, symbol, attributes,
	 * bar width and plot type.
	 *
	 * @param transform
	 *            The coordinate system used.
	 * @param dataset
	 *            The dataset values used for this plot.
	 * @param symtype
	 *            The symbol type displayed by the symbol plot types.
	 * @param lineattrib
	 *            Appearance attributes of the line.
	 * @param symbolattrib
	 *            Appearance attributes of the symbols and bars.
	 * @param rbarwidth
	 *            The width of the bars, in x units.
	 * @param plottype
	 *            LINEPLOT, LINEMARKERPLOT, BARPLOT or SCATTERPLOT.
	 */
	public SimpleVersaPlot(PhysicalCoordinates transform, SimpleDataset dataset, int symtype,
			ChartAttribute lineattrib, ChartAttribute symbolattrib, double rbarwidth, int plottype) {
		initDefaults();
		setChartObjScale(transform);
		setDataset(dataset);
		lineMarkerSymbol = symtype;
		// Copied into the existing object rather than assigned, so lineAttributes keeps pointing
		// at the same attributes.
		chartObjAttributes.copy(lineattrib);
		symbolAttributes.copy(symbolattrib);
		setBarWidth(rbarwidth);
		plotType = plottype;
	}

	/**
	 * Makes the plot that draws this one for its plot type, or null for an unknown type.
	 */
	private SimplePlot makePlot() {
		// A new plot is built on every call. It shares the dataset with this plot, and no state it
		// keeps survives the call apart from what draw copies back.
		SimplePlot result = null;
		switch (plotType) {
		case LINEPLOT:
			result = new SimpleLinePlot();
			result.copy(this);
			break;
		case LINEMARKERPLOT: {
			SimpleLineMarkerPlot lmp = new SimpleLineMarkerPlot();
			lmp.copy(this);
			// a line-marker plot draws its symbols with its own attributes
			lmp.setChartObjAttributes(symbolAttributes);
			result = lmp;
			break;
		}
		case BARPLOT:
			result = new SimpleBarPlot();
			result.copy(this);
			result.setChartObjAttributes(symbolAttributes);
			break;
		case SCATTERPLOT: {
			SimpleScatterPlot sp = new SimpleScatterPlot();
			sp.copy(this);
			// The scatter type reuses lineMarkerSymbol as its symbol.
			sp.scatterPlotSymbol = lineMarkerSymbol;
			sp.setChartObjAttributes(symbolAttributes);
			result = sp;
			break;
		}
		// An unknown plotType yields null, so draw does nothing and checkIntersection returns
		// false.
		default:
			break;
		}
		return result;
	}

	/**
	 * Draws the plot as its plot type selects.
	 *
	 * @param g2
	 *            graphics draw context
	 */
	@Override
	public void draw(Graphics2D g2) {
		if (getChartObjEnable() != 1)
			return;
		if (errorCheck(0) != 0)
			return;
		// prePlot is left to the temporary plot's own draw.
		SimplePlot plot = makePlot();
		if (plot == null)
			return;
		plot.draw(g2);
		// Copied back so that index lookups on this plot refer to the pass just drawn.
		displayDataset = plot.displayDataset;
		fastClipOffset = plot.fastClipOffset;
	}

	/**
	 * Tests the plot of the current plot type: bars are hit inside their rectangle, the other
	 * types near a data point.
	 */
	@Override
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) {
		SimplePlot plot = makePlot();
		if (plot == null)
			return false;
		return plot.checkIntersection(testpoint, np);
	}

}
