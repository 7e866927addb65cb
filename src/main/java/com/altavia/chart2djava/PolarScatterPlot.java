package com.altavia.chart2djava;

import java.awt.Graphics2D;

/**
 * PolarScatterPlot displays dataset values with a user-selectable symbol
 * centered at each dataset location.
 * 
 */
public class PolarScatterPlot extends PolarPlot {

	/**
	 * Type of symbol displayed at each data location.
	 */
	protected int scatterPlotSymbol;

	/**
	 * Holds a clone of the symbol passed to the setter. The getter returns this same instance, so
	 * changes made through it appear on the next draw.
	 */
	private ChartSymbol customScatterPlotSymbol;

	private void initDefaults() {
		chartObjClipping = 2;
		// OK to move around the plot
		moveableType = 2;
		positionType = 2;
		chartObjType = 61;
	}

	/**
	 * Checks the instance variables for any inconsistent conditions.
	 * 
	 * @param nerror
	 *            The error feedback level.
	 * @return 0 if no error, otherwise a non-zero error code.
	 */
	public int errorCheck(int nerror) {
		int result = 0;

		result |= super.errorCheck(nerror);

		return result;
	}

	/**
	 * Copies the state and contents of the specified object.
	 * 
	 * @param source
	 *            The source object.
	 */
	public void copy(PolarScatterPlot source) {
		if (source != null) {
			super.copy(source);
			// Cloned so the two plots do not share one symbol. If the source has no custom symbol,
			// this object keeps its current one.
			if (source.customScatterPlotSymbol != null)
				customScatterPlotSymbol = (ChartSymbol) source.customScatterPlotSymbol
						.clone();

			scatterPlotSymbol = source.scatterPlotSymbol;
		}
	}

	public Object clone() {
		PolarScatterPlot result = new PolarScatterPlot();
		result.copy(this); // copy contents

		return result;
	}

	/**
	 * Creates a PolarScatterPlot object with default values.
	 */
	public PolarScatterPlot() {
		initDefaults();
	}

	/**
	 * Creates a PolarScatterPlot object with default values and the specified
	 * physical coordinate system.
	 * 
	 * @param transform
	 *            The polar coordinate system used to translate between physical
	 *            and polar coordinates.
	 */
	public PolarScatterPlot(PolarCoordinates transform) {
		initDefaults();
		setChartObjScale(transform);
	}

	/**
	 * Initializes the PolarScatterPlot instance variables.
	 * 
	 * @param transform
	 *            The coordinate system used to translate between physical and
	 *            dataset coordinates.
	 * 
	 * @param dataset
	 *            The dataset values used for this ScatterPlot object.
	 * 
	 * @param symtype
	 *            The symbol type displayed.
	 * @param attrib
	 *            The appearance attributes of the displayed symbol.
	 */
	public PolarScatterPlot(PolarCoordinates transform, SimpleDataset dataset,
			int symtype, ChartAttribute attrib) {
		initDefaults();
		setChartObjScale(transform);
		initPolarScatterPlot(dataset, symtype, attrib);

	}

	// allow user to change parms prior to redraw

	/**
	 * Method to init PolarScatterPlot parms, this method can be called after
	 * the object is created to change the appearance of the scatter plot before
	 * redisplay.
	 * 
	 * @param dataset
	 *            The dataset values used for this ScatterPlot object.
	 * @param symtype
	 *            The symbol type displayed.
	 * @param attrib
	 *            The appearance attributes of the displayed symbol.
	 */
	public void initPolarScatterPlot(SimpleDataset dataset, int symtype,
			ChartAttribute attrib) {
		theDataset = dataset;
		scatterPlotSymbol = symtype;

		chartObjAttributes.copy(attrib);

	}

	/**
	 * Draws the PolarScatterPlot object to the specified Graphics2D device.
	 * 
	 * @param g2
	 *            The graphics context used to display this object.
	 */
	private void drawPolarScatterPlot(Graphics2D g2) {
		DoubleArray xdata = theDataset.getXDataObj();
		DoubleArray ydata = theDataset.getYDataObj();
		int nnumpnts = theDataset.getNumberDatapoints();
		ChartPoint2D cart = new ChartPoint2D();
		ChartPoint2D polar = new ChartPoint2D();

		// A new built-in symbol is made on every draw. A custom symbol is reused instead, but its
		// scale and attributes are overwritten with the plot's each time, so attributes set on it
		// directly are replaced.
		ChartSymbol chartSymbol = null;

		nnumpnts = theDataset.getNumberDatapoints();

		// setup symbol
		if (customScatterPlotSymbol == null) {

			chartSymbol = new ChartSymbol(chartObjScale, scatterPlotSymbol,
					chartObjAttributes);
		} else {
			chartSymbol = (ChartSymbol) (customScatterPlotSymbol);
			chartSymbol.setChartObjScale(chartObjScale);
			chartSymbol.setChartObjAttributes(chartObjAttributes);

		}

		for (int i = 0; i < nnumpnts; i++) {
			// Points that fail checkValidData get no symbol.
			if (theDataset.checkValidData(chartObjScale, i)) {
				// Per-point segment attributes are applied before the symbol is positioned and
				// drawn.
				segmentSymbolAttributesSet(i, chartSymbol);

				// we have to convert the radius/phi from the dataset into
				// physical space
				// since that is transformed to logical space that is plotted
				polar.setLocation(xdata.getElement(i), ydata.getElement(i)); // get
																				// polar
																				// values
				chartObjScale.convertCoord(cart, 1, polar, 2); // get cart physical values
				chartSymbol.setLocation(cart.getX(), cart.getY(), 1);

				chartSymbol.draw(g2);

			}
		}

	}

	/**
	 * Main drawing method for plots.
	 * 
	 * @param g2
	 *            The graphics plotting device.
	 */
	public void draw(Graphics2D g2) {

		// Only an enable value of exactly 1 draws.
		if (getChartObjEnable() != 1)
			return;

		if ((errorCheck(0) != 0))
			return;

		prePlot(g2);

		drawPolarScatterPlot(g2);

	}

	/**
	 * The user can specify a custom symbol. If the user wants to use a regular
	 * symbol use the method setScatterPlotSymbol().
	 * 
	 * @param symbol
	 *            ChartSymbol object, the user can use the clone() method of
	 *            this object to use multiple symbols.
	 */
	public void setCustomScatterPlotSymbol(ChartSymbol symbol) {
		// Stored as a clone, so later changes to the caller's object do not affect this plot. A
		// null symbol throws.
		customScatterPlotSymbol = (ChartSymbol) symbol.clone();
	}

	/**
	 * Gets the customScatterPlotSymbol that is currently assigned to this
	 * object. The user should note the symbol is not cloned and assigned to a
	 * new variable but referenced by the variable. This allows the user to
	 * change values of this symbol on the fly to hilite a particular symbol.
	 * 
	 * 
	 * @return ChartSymbol object customScatterPlotSymbol
	 */
	public ChartSymbol getCustomScatterPlotSymbol() {
		return customScatterPlotSymbol;
	}

	/**
	 * Sets the symbol to be displayed for the dataset.
	 * 
	 * @param nsymbol
	 *            The symbol type displayed.
	 */
	public void setScatterPlotSymbol(int nsymbol) {
		scatterPlotSymbol = nsymbol;
	}

	/**
	 * Gets the symbol displayed.
	 */
	public int getScatterPlotSymbol() {
		return scatterPlotSymbol;
	}

}
