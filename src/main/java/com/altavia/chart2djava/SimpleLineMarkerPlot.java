package com.altavia.chart2djava;

import java.awt.Graphics2D;

/**
 * SimpleLineMarkerPlot displays dataset values as an x/y plot with a
 * user-selectable line color, line type, and a user-selectable symbol centered
 * at each dataset location.
 * 
 */
public class SimpleLineMarkerPlot extends SimplePlot {

	/**
	 * Built-in symbol type used when no custom symbol is set.
	 */
	protected int lineMarkerSymbol = 11;
	// where symbol starts and how many lines to skip for between symbols
	protected int symbolStart = 0;
	/**
	 * Never below 1, so the modulo test in drawLineMarkerPlot cannot divide by zero.
	 */
	protected int symbolSkip = 1;

	/**
	 * Symbol attributes.
	 */
	protected ChartAttribute symbolAttributes = new ChartAttribute(); // attributes for displaying
												// the
												// symbol
	/**
	 * Line attributes.
	 */

	protected ChartAttribute lineAttributes = new ChartAttribute(); // attributes for displaying the
												// connecting line

	protected ChartSymbol customChartSymbol;

	private void initDefaults() {
		chartObjType = 2;
		chartObjClipping = 2;
		// OK to move around the plot
		moveableType = 2;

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
	public void copy(SimpleLineMarkerPlot source) {
		if (source != null) {
			super.copy(source);

			lineMarkerSymbol = source.lineMarkerSymbol;

			symbolStart = source.symbolStart;
			symbolSkip = source.symbolSkip;

			// Cloned so the copy does not share attribute or symbol objects with the source. A
			// null source field leaves this object's current value in place.
			if (source.symbolAttributes != null)
				symbolAttributes = (ChartAttribute) source.symbolAttributes
						.clone();
			if (source.lineAttributes != null)
				lineAttributes = (ChartAttribute) source.lineAttributes.clone();
			if (source.customChartSymbol != null)
				customChartSymbol = (ChartSymbol) source.customChartSymbol
						.clone();

		}
	}

	public Object clone() {
		SimpleLineMarkerPlot result = new SimpleLineMarkerPlot();
		result.copy(this); // copy contents

		return result;
	}

	/**
	 * Creates a SimpleLineMarkerPlot object with default values.
	 */
	public SimpleLineMarkerPlot() {
		initDefaults();
	}

	/**
	 * Creates a SimpleLineMarkerPlot object with default values and the
	 * specified transform.
	 * 
	 * @param transform
	 *            The coordinate system used.
	 */
	public SimpleLineMarkerPlot(PhysicalCoordinates transform) {
		initDefaults();
		setChartObjScale(transform);
	}

	/**
	 * Creates a SimpleLineMarkerPlot object using the specified transform,
	 * dataset, symbol and attributes.
	 * 
	 * @param transform
	 *            The coordinate system used to translate between physical and
	 *            dataset coordinates.
	 * @param dataset
	 *            The dataset values used for this LinePlot object.
	 * @param symtype
	 *            The symbol type displayed.
	 * @param lineattrib
	 *            Appearance attributes of the line displayed.
	 * @param symbolattrib
	 *            Appearance attribute of the symbol displayed.
	 * @param nsymbolstart
	 *            Which dataset point in the dataset to start displaying a
	 *            symbol.
	 * @param nsymbolskip
	 *            Number of points between displayed symbols.
	 */
	public SimpleLineMarkerPlot(PhysicalCoordinates transform,
			SimpleDataset dataset, int symtype, ChartAttribute lineattrib,
			ChartAttribute symbolattrib, int nsymbolstart, int nsymbolskip) {
		initDefaults();
		setChartObjScale(transform);
		lineMarkerPlot(dataset, symtype, lineattrib, symbolattrib,
				nsymbolstart, nsymbolskip);
	}

	/**
	 * Initializes the SimpleLineMarkerPlot instance variables.
	 * 
	 * @param dataset
	 *            The dataset values used for this LinePlot object.
	 * @param symtype
	 *            The symbol type displayed.
	 * @param lineattrib
	 *            Appearance attributes of the line displayed.
	 * @param symbolattrib
	 *            Appearance attribute of the symbol displayed.
	 * @param nsymbolstart
	 *            Which dataset point in the dataset to start displaying a
	 *            symbol.
	 * @param nsymbolskip
	 *            Number of points between displayed symbols.
	 */
	public void lineMarkerPlot(SimpleDataset dataset, int symtype,
			ChartAttribute lineattrib, ChartAttribute symbolattrib,
			int nsymbolstart, int nsymbolskip) {

		setDataset(dataset);
		// The symbol attributes also become the main attributes, which the built-in symbol is
		// created with at draw time.
		chartObjAttributes.copy(symbolattrib); // this attributes are the main
												// chartObjAttributes,
		symbolAttributes.copy(symbolattrib);
		lineAttributes.copy(lineattrib);
		// now mark the symbols to be displayed
		// symbolstart relative to dataset array
		lineMarkerSymbol = symtype;
		// Clamps start to [0, n-1] and skip to [1, n-1]. With 10 points, start 15 becomes 9, start
		// -3 becomes 0, skip 0 becomes 1 and skip 20 becomes 9. With 0 or 1 point, the upper bound
		// is -1 or 0, so the trailing max calls restore start 0 and skip 1.
		if (dataset != null) {
			// setup bounds
			symbolStart = Math.min(dataset.getNumberDatapoints() - 1,
					Math.max(0, nsymbolstart));
			symbolStart = Math.max(0, symbolStart);
			symbolSkip = Math.min(dataset.getNumberDatapoints() - 1,
					Math.max(1, nsymbolskip));
			symbolSkip = Math.max(1, symbolSkip);
		}
		chartObjType = 2;
	}

	/**
	 * The user can specify a custom symbol. If the user wants to use a regular
	 * symbol use the method setLineMarkerSymbol().
	 * 
	 * @param symbol
	 *            ChartSymbol object, the user can use the clone() method of
	 *            this object to use multiple symbols.
	 */
	public void setCustomScatterPlotSymbol(ChartSymbol symbol) {
		// Stored by reference, not cloned, so the caller's later changes to the symbol show on the
		// next draw.
		customChartSymbol = symbol;
	}

	// Draws the connecting line, then the symbols
	private void drawLineMarkerPlot(Graphics2D g2) {
		ChartSymbol chartsymbol = null;

		// The offset used below is read back from theDataset.fastClipOffset after this call.
		Integer fastclipoffset = new Integer(0);

		// turn on fast clip
		displayDataset = theDataset.getFastClipDataset("", chartObjScale,
				fastClipMode, coordinateSwap ? 1 : 0, fastclipoffset);

		// Indices into displayDataset start after the clipped points. Adding fastClipOffset maps
		// them back to the full dataset; for example, offset 40 and i 3 give point 43.
		fastClipOffset = theDataset.fastClipOffset;
		int nnumpnts = displayDataset.getNumberDatapoints();

		DoubleArray ydata, xdata;
		// With coordinateSwap set, the x and y arrays trade places for the positions; datapoint
		// values still show the Y data.
		if (coordinateSwap) {
			ydata = displayDataset.getXDataObj();
			xdata = displayDataset.getYDataObj();
		} else {
			xdata = displayDataset.getXDataObj();
			ydata = displayDataset.getYDataObj();
		}

		// set up symbol

		if (customChartSymbol == null) {

			chartsymbol = new ChartSymbol(chartObjScale, lineMarkerSymbol,
					chartObjAttributes);
		} else {
			chartsymbol = (ChartSymbol) (customChartSymbol);
		}

		chartsymbol.setResizeMultiplier(getResizeMultiplier());

		// draw line
		if (nnumpnts > 1) {
			SimpleLinePlot localplot = new SimpleLinePlot(chartObjScale,
					theDataset, lineAttributes);
			localplot.coordinateSwap = coordinateSwap;

			localplot.draw(g2);
			localplot = null;
		}

		int startindex = Math.min(theDataset.getNumberDatapoints() - 1,
				Math.max(0, symbolStart));
		int symbolskip = Math.min(theDataset.getNumberDatapoints() - 1,
				Math.max(1, symbolSkip));

		symbolskip = Math.max(1, symbolSkip);

		startindex = Math.max(0, startindex);

		ChartSymbol attribsymbol = chartsymbol;

		for (int i = 0; i < nnumpnts; i++) {

			// Symbols go at startindex, startindex + skip, and so on; start 2 with skip 3 marks
			// points 2, 5 and 8.
			if ((i >= startindex) && ((i - startindex) % symbolskip == 0)) {
				if (displayDataset.checkValidData(chartObjScale, i)) {

					chartsymbol.setLocation(xdata.getElement(i),
							ydata.getElement(i), 1);
					// correct for the chopping of the datapoints due to fast
					// clip
					attribsymbol = segmentSymbolAttributesSet2(i
							+ fastClipOffset, chartsymbol);
					// The returned symbol, which may differ from chartsymbol, is the one drawn.
					attribsymbol.draw(g2);
					if (showDatapointValue) {
						drawSimpleDatapointValue(g2, xdata.getElement(i),
								ydata.getElement(i), coordinateSwap ? xdata.getElement(i) : ydata.getElement(i));
						// restore the symbol attributes after drawing the
						// datapoint value
						chartObjScale.setCurrentAttributes(symbolAttributes);
					}

				}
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
		if (getChartObjEnable() != 1)
			return;

		if ((errorCheck(0) != 0))
			return;
		prePlot(g2);

		drawLineMarkerPlot(g2);

	}

	/**
	 * Sets the index in the data array for symbol start.
	 * 
	 * @param nstart
	 *            input index.
	 */
	public void setSymbolStart(int nstart) {
		// Only the lower bound is enforced here. The upper bound is applied against the dataset
		// size at draw time.
		symbolStart = Math.max(0, nstart);
	}

	/**
	 * Gets the index the symbol starts.
	 */
	public int getSymbolStart() {
		return symbolStart;
	}

	/**
	 * Sets the number of elements in the array to skip.
	 * 
	 * @param nskip
	 *            number of elements between symbols.
	 */

	public void setSymbolSkip(int nskip) {
		symbolSkip = Math.max(1, nskip);
	}

	/**
	 * Gets the number of elements between symbols.
	 */

	public int getSymbolSkip() {
		return symbolSkip;
	}

	/**
	 * Sets the symbol to be displayed for the dataset.
	 * 
	 * @param nsymbol
	 *            The symbol type displayed.
	 */
	public void setLineMarkerSymbol(int nsymbol) {
		lineMarkerSymbol = nsymbol;
	}

	/**
	 * Gets the symbol displayed.
	 */

	public int getLineMarkerSymbol() {
		return lineMarkerSymbol;
	}

	/**
	 * Sets the symbol attributes.
	 * 
	 * @param attrib
	 *            ChartAttribute object describing the new symbol attribute.
	 */
	public void setSymbolAttributes(ChartAttribute attrib) {
		// Copied into the existing attribute object rather than keeping the caller's reference.
		symbolAttributes.copy(attrib);
	}

	/**
	 * Gets this object's symbol attributes.
	 * 
	 * @return ChartAttribute object representing the symbol attributes.
	 **/
	public ChartAttribute getSymbolAttributes() {
		// Returns the live object, so changes to it affect later draws. The same holds for
		// getLineAttributes.
		ChartAttribute result = symbolAttributes;
		return result;
	}

	/**
	 * Sets the line attributes.
	 * 
	 * @param attrib
	 *            ChartAttribute object describing the new line attribute.
	 */

	public void setLineAttributes(ChartAttribute attrib) {
		lineAttributes.copy(attrib);
	}

	/**
	 * Gets this object's line attributes.
	 * 
	 * 
	 * @return ChartAttribute object representing the line attributes.
	 */
	public ChartAttribute getLineAttributes() {
		return lineAttributes;
	}

}
