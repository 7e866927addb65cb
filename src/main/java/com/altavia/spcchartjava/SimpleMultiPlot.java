package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartAttribute;
import com.altavia.chart2djava.PhysicalCoordinates;
import com.altavia.chart2djava.SimpleDataset;
import com.altavia.chart2djava.SimpleVersaPlot;

/**
 * The plot an SPC chart draws one of its lines with: the sampled data, a control limit or a
 * calculated value. It is a SimpleVersaPlot, so plotType chooses line, line-marker, bar or scatter,
 * and alarm emphasis sets the attributes of single points through the segment attributes. The
 * constructors pick the type from what they are given: a line, a symbol, or a line with symbols.
 * An EventSimpleDataset is a SimpleDataset and is taken as one.
 */
public class SimpleMultiPlot extends SimpleVersaPlot {

	public SimpleMultiPlot() {
		super();
	}

	/**
	 * A null source leaves this plot unchanged instead of reaching the parent copy.
	 */
	public void copy(SimpleMultiPlot source) {
		if (source != null)
			super.copy(source);
	}

	@Override
	public Object clone() {
		// Going through the no-argument constructor and copy makes the result a SimpleMultiPlot
		// rather than a plain SimpleVersaPlot.
		SimpleMultiPlot result = new SimpleMultiPlot();
		result.copy(this);
		return result;
	}

	/**
	 * A line plot of the dataset, such as a control limit line.
	 *
	 * @param transform coordinate system of the plot
	 * @param dataset   the line's data
	 * @param attrib    line attributes
	 */
	public SimpleMultiPlot(PhysicalCoordinates transform, SimpleDataset dataset, ChartAttribute attrib) {
		// One attribute object serves as both line and symbol attributes; CIRCLE and the width 1.0
		// only fill the remaining parameters of the line plot.
		super(transform, dataset, CIRCLE, attrib, attrib, 1.0, LINEPLOT);
	}

	/**
	 * A symbol at each point of the dataset, such as the samples of one category.
	 *
	 * @param transform coordinate system of the plot
	 * @param dataset   the points
	 * @param symtype   symbol type
	 * @param attrib    symbol attributes
	 */
	public SimpleMultiPlot(PhysicalCoordinates transform, SimpleDataset dataset, int symtype, ChartAttribute attrib) {
		// The same attribute object is passed for both line and symbol slots, with the bar width
		// fixed at 1.0.
		super(transform, dataset, symtype, attrib, attrib, 1.0, SCATTERPLOT);
	}

	/**
	 * A line with a symbol at each point, such as the process variable; setting plotType to
	 * BARPLOT draws bars of width rbarwidth, centered on the points, in the symbol attributes
	 * instead.
	 *
	 * @param transform    coordinate system of the plot
	 * @param dataset      the points
	 * @param symtype      symbol type
	 * @param lineattrib   line attributes
	 * @param symbolattrib symbol and bar attributes
	 * @param rbarwidth    bar width, in x units
	 */
	public SimpleMultiPlot(PhysicalCoordinates transform, SimpleDataset dataset, int symtype,
			ChartAttribute lineattrib, ChartAttribute symbolattrib, double rbarwidth) {
		// Starts as a line-marker plot; rbarwidth only matters once plotType is switched to
		// BARPLOT.
		super(transform, dataset, symtype, lineattrib, symbolattrib, rbarwidth, LINEMARKERPLOT);
		// a bar stands centered on its sample
		setBarJust(JUSTIFY_CENTER);
	}

}
