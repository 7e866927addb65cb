package com.altavia.chart2djava;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

/**
 * The LegendItem object contains information of a legend item.
 */
public class LegendItem extends GraphObj {
	/** Legend item text graphics object. */
	protected ChartText legendItemText = null;

	/** Legend item symbol graphics object. */
	protected ChartSymbol legendItemSymbol = null;

	/**
	 * Performs an in depth error check of the chart object parameters.
	 *
	 * @param nerror
	 *            Error code of the previous check if any, otherwise 0.
	 * @return Error code , 0 if no error.
	 */
	public int errorCheck(int nerror) {
		// Children are checked only when no earlier error was passed in. Missing text gives 320
		// and a missing symbol gives 330; text is checked first, so the first failure wins. The
		// result always goes through the base check.
		int result = 0;
		if (nerror == 0) {
			if (legendItemText == null)
				nerror = 320;
			else
				nerror = legendItemText.errorCheck(nerror);
			if (nerror == 0) {
				if (legendItemSymbol == null)
					nerror = 330;
				else
					nerror = legendItemSymbol.errorCheck(nerror);
			}
		}

		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * Constructor.
	 */
	public LegendItem() {
		// Text and symbol stay null, so errorCheck passes 320 on to the base check until both are
		// set.
		this.initDefaults();
	}

	/**
	 * Sets the scale .
	 *
	 * @param transform
	 *            Scale to apply to the object.
	 */
	public void setChartObjScale(PhysicalCoordinates transform) {
		super.setChartObjScale(transform);
		// The null checks matter because the constructors call this before text and symbol exist;
		// at that point only this object takes the transform.
		if (legendItemText != null)
			legendItemText.setChartObjScale(transform);
		if (legendItemSymbol != null)
			legendItemSymbol.setChartObjScale(transform);
	}

	/** Sets the initial default values. */
	private void initDefaults() {
		this.chartObjType = 810;
		this.chartObjClipping = 1;
	}

	/**
	 * Copies the source object.
	 *
	 * @param source
	 *            Object to copy.
	 */
	public void copy(LegendItem source) {
		if (source == null)
			return;

		super.copy(source);

		// source must hold both text and symbol, or this throws NullPointerException. The children
		// are replaced with clones, not shared with source.
		this.legendItemText = (ChartText) source.legendItemText.clone();
		this.legendItemSymbol = (ChartSymbol) source.legendItemSymbol.clone();
	}

	/**
	 * Clone method.
	 *
	 * @return Copy of this object.
	 */
	public Object clone() {
		LegendItem result = new LegendItem();

		result.copy(this);
		return result;
	}

	/**
	 * Constructor that takes a ChartText object and a symbol type as an
	 * argument.
	 *
	 * @param textitem
	 *            The text item object to use for the legend.
	 * @param nsymbol
	 *            The type of the symbol to use with the legend.
	 */

	public LegendItem(ChartText textitem, int nsymbol) {
		// A null text leaves the item unconfigured: defaults are not applied, and text and symbol
		// stay null.
		if (textitem == null) {
			return;
		}
		this.initDefaults();
		setChartObjScale(textitem.getChartObjScale());
		// Here the symbol takes its attributes from the text object, not from a plot.
		this.legendItemSymbol = new ChartSymbol(this.chartObjScale, nsymbol, textitem.getChartObjAttributes());
		this.legendItemText = (ChartText) textitem.clone();
		if (this.legendItemText != null) {
			this.legendItemText.setPositionType(0);
		}
		// Only this object's clipping is set. Unlike the other constructors, the symbol and text
		// keep the clipping they were created or cloned with.
		this.setChartObjClipping(3);
	}

	/**
	 * Gives line-marker plots a symbol with a horizontal line. For type 2 or 65 it sets hLineFlag
	 * and copies the plot's symbol and line attributes, replacing the attributes the symbol was
	 * built with. A type-7 object is judged by its plotType; with plotType 2 it is also cast to
	 * SimpleLineMarkerPlot, so it must be one. Every cast assumes the type code matches the class.
	 */
	void checkLineMarkerPlot(GraphObj chartobj, ChartSymbol sym) {
		int chartype = chartobj.getChartObjType();
		if (chartype == 7)
			chartype = ((SimpleVersaPlot) chartobj).plotType;

		if (chartype == 65) {
			sym.hLineFlag = true;
			sym.setChartObjAttributes(((AntennaLineMarkerPlot) chartobj).symbolAttributes);
			sym.hLineAttribute = ((AntennaLineMarkerPlot) chartobj).lineAttributes;
		} else if (chartype == 2) {
			sym.hLineFlag = true;
			sym.setChartObjAttributes(((SimpleLineMarkerPlot) chartobj).symbolAttributes);
			sym.hLineAttribute = ((SimpleLineMarkerPlot) chartobj).lineAttributes;
		}

	}

	/**
	 * Constructor that takes a ChartText object, a symbol type and a chart
	 * object as an argument.
	 *
	 * @param textitem
	 *            The text item object to use for the legend.
	 * @param nsymbol
	 *            The type of the symbol to use with the legend.
	 * @param chartobj
	 *            The chart object to use to derive that symbol's attributes.
	 */

	public LegendItem(ChartText textitem, int nsymbol, GraphObj chartobj) {
		ChartAttribute attrib;

		if ((textitem == null) || (chartobj == null))
			return;

		attrib = new ChartAttribute(chartobj);
		this.initDefaults();
		setChartObjScale(textitem.getChartObjScale());
		this.legendItemSymbol = new ChartSymbol(this.chartObjScale, nsymbol, attrib);
		checkLineMarkerPlot(chartobj, this.legendItemSymbol);
		this.legendItemText = (ChartText) textitem.clone();
		if (this.legendItemText != null) {
			this.legendItemText.setPositionType(0);
			// The text takes the attribute's primary color, overriding the color of the supplied
			// text.
			this.legendItemText.setColor(attrib.getPrimaryColor());
		}
		// Applies clipping 1 to this item and to both children, so both must exist by now.
		this.setClipping(1);

	}

	/**
	 * Constructor that takes a ChartText object and a chart object as an
	 * argument.
	 *
	 * @param textitem
	 *            The text item object to use for the legend.
	 * @param chartobj
	 *            The chart object to use to derive the symbol to use with the
	 *            legend and the symbol's attributes.
	 */
	public LegendItem(ChartText textitem, GraphObj chartobj) {
		ChartAttribute attrib;
		// The symbol number is chosen from the chart object's type; see getChartObjSymbol.
		int nsymbol = getChartObjSymbol(chartobj);
		if ((textitem == null) || (chartobj == null))
			return;

		attrib = new ChartAttribute(chartobj);
		this.initDefaults();
		setChartObjScale(textitem.getChartObjScale());
		this.legendItemSymbol = new ChartSymbol(this.chartObjScale, nsymbol, attrib);
		checkLineMarkerPlot(chartobj, this.legendItemSymbol);
		this.legendItemText = (ChartText) textitem.clone();
		if (this.legendItemText != null) {
			this.legendItemText.setPositionType(0);
			this.legendItemText.setColor(attrib.getPrimaryColor());
		}
		this.setClipping(1);
	}

	/**
	 * Constructor that takes a string object, a symbol number, an attribute
	 * object, and a font object.
	 *
	 * @param transform
	 *            Scale to apply to the object.
	 * @param stext
	 *            String to display next to the symbol.
	 * @param nsymbol
	 *            Symbol number to display next to the string.
	 * @param attrib
	 *            Color and pattern used to draw symbol.
	 * @param thefont
	 *            Font object to use to draw the string.
	 */

	public LegendItem(PhysicalCoordinates transform, String stext, int nsymbol, ChartAttribute attrib, Font thefont) {
		// There are no null checks here. attrib must be non-null because its primary color becomes
		// the text color.
		this.initDefaults();
		this.setChartObjScale(transform);
		this.legendItemSymbol = new ChartSymbol(transform, nsymbol, attrib);
		this.legendItemText = new ChartText(transform, thefont, stext, 0.0, 0.0, 0);
		if (this.legendItemText != null) {
			this.legendItemText.setColor(attrib.getPrimaryColor());
		}
		this.setClipping(1);
	}

	/**
	 * Constructor that takes a string object, a symbol number, a chart object,
	 * and a Font object.
	 *
	 * @param transform
	 *            Scale to apply to the object.
	 * @param stext
	 *            String to display next to the symbol.
	 * @param nsymbol
	 *            Symbol number to display next to the string.
	 * @param chartobj
	 *            Chart object used to get the correct attribute for drawing the
	 *            symbol.
	 * @param thefont
	 *            Font object to use to draw the string.
	 */
	public LegendItem(PhysicalCoordinates transform, String stext, int nsymbol, GraphObj chartobj, Font thefont) {
		ChartAttribute attrib;
		attrib = new ChartAttribute(chartobj);
		this.initDefaults();
		this.setChartObjScale(transform);
		this.legendItemSymbol = new ChartSymbol(transform, nsymbol, attrib);
		checkLineMarkerPlot(chartobj, this.legendItemSymbol);
		this.legendItemText = new ChartText(transform, thefont, stext, 0.0, 0.0, 0);
		if (this.legendItemText != null) {
			this.legendItemText.setColor(attrib.getPrimaryColor());
		}
		this.setClipping(1);
	}

	/**
	 * Constructor that takes a string object, a chart object, and a Font
	 * object.
	 *
	 * @param transform
	 *            Scale to apply to the object.
	 * @param stext
	 *            String to display next to the symbol.
	 * @param chartobj
	 *            Chart object used to get the correct symbol to use with the
	 *            legend.
	 * @param thefont
	 *            Font object to use to draw the string.
	 */
	public LegendItem(PhysicalCoordinates transform, String stext, GraphObj chartobj, Font thefont) {
		ChartAttribute attrib;
		int nsymbol = getChartObjSymbol(chartobj);
		attrib = new ChartAttribute(chartobj);
		this.initDefaults();
		this.setChartObjScale(transform);
		this.legendItemSymbol = new ChartSymbol(transform, nsymbol, attrib);
		checkLineMarkerPlot(chartobj, this.legendItemSymbol);
		this.legendItemText = new ChartText(transform, thefont, stext, 0.0, 0.0, 0);
		if (this.legendItemText != null) {
			this.legendItemText.setColor(attrib.getPrimaryColor());
		}
		this.setClipping(1);

	}

	/**
	 * Constructor that takes a string object, a symbol number, a chart plot
	 * object, a data group, and a font object.
	 *
	 * @param transform
	 *            Scale to apply to the object.
	 * @param stext
	 *            String to display next to the symbol.
	 * @param nsymbol
	 *            Symbol number to display next to the string.
	 * @param chartobj
	 *            Chart plot object used to get the attribute to draw the
	 *            symbol.
	 * @param ngroup
	 *            The number of the data group of the plot to use to get the
	 *            proper symbol attribute.
	 * @param thefont
	 *            Font object to use to draw the string.
	 */
	public LegendItem(PhysicalCoordinates transform, String stext, int nsymbol, ChartPlot chartobj, int ngroup,
			Font thefont) {
		ChartAttribute attrib;
		// The attribute comes from data group ngroup. For line-marker plots, checkLineMarkerPlot
		// then replaces the symbol's attribute with the plot's own symbolAttributes, while the
		// text keeps the group color.
		attrib = new ChartAttribute(chartobj, ngroup);
		this.initDefaults();
		this.setChartObjScale(transform);
		this.legendItemSymbol = new ChartSymbol(transform, nsymbol, attrib);
		checkLineMarkerPlot(chartobj, this.legendItemSymbol);
		this.legendItemText = new ChartText(transform, thefont, stext, 0.0, 0.0, 0);
		if (this.legendItemText != null) {
			this.legendItemText.setColor(attrib.getPrimaryColor());
		}
		this.setClipping(1);

	}

	/**
	 * Constructor that takes a string object, a chart plot object, a data
	 * group, and a font object.
	 *
	 * @param transform
	 *            Scale to apply to the object.
	 * @param stext
	 *            String to display next to the symbol.
	 * @param chartobj
	 *            Chart plot object used to get the symbol type and attribute to
	 *            draw the symbol.
	 * @param ngroup
	 *            The number of the data group of the plot to use to get the
	 *            proper symbol attribute.
	 * @param thefont
	 *            Font object to use to draw the string.
	 */
	public LegendItem(PhysicalCoordinates transform, String stext, ChartPlot chartobj, int ngroup, Font thefont) {
		ChartAttribute attrib;
		int nsymbol = getChartObjSymbol(chartobj);
		attrib = new ChartAttribute(chartobj, ngroup);
		this.initDefaults();
		this.setChartObjScale(transform);
		this.legendItemSymbol = new ChartSymbol(transform, nsymbol, attrib);
		checkLineMarkerPlot(chartobj, this.legendItemSymbol);
		this.legendItemText = new ChartText(transform, thefont, stext, 0.0, 0.0, 0);
		if (this.legendItemText != null) {
			this.legendItemText.setColor(attrib.getPrimaryColor());
		}
		this.setClipping(1);

	}

	/**
	 * Requires both children; calling it before they are built throws NullPointerException.
	 */
	private void setClipping(int clipping) {
		this.setChartObjClipping(clipping);
		this.legendItemSymbol.setChartObjClipping(clipping);
		this.legendItemText.setChartObjClipping(clipping);
	}

	/** Picks the legend symbol that matches the chart object's plot type. */
	private int getChartObjSymbol(ChartObj chartobj) {
		// Maps a chart object's type code to a symbol number, falling back to 9 for unlisted
		// codes. Each cast assumes the code belongs to the matching class; a mismatch throws
		// ClassCastException.
		int objtype = chartobj.getChartObjType();
		int result = 9;
		int plottype = 1;

		switch (objtype) {
		case 1: {
			result = 8;
			break;
		}
		case 2: {
			result = ((SimpleLineMarkerPlot) chartobj).getLineMarkerSymbol();
			break;
		}
		// Bar plots pick 9 when barOrient is 0 and 10 for any other orientation. The same rule
		// repeats for the codes below.
		case 3: {
			if (((ChartPlot) chartobj).getBarOrient() == 0)
				result = 9;
			else
				result = 10;
			break;
		}
		case 5: {
			result = ((SimpleScatterPlot) chartobj).getScatterPlotSymbol();
			break;
		}
		// Type 6 keeps the fallback 9.
		case 6: {
			break;
		}
		// Types 7 and 40 choose by their plotType. An unlisted plotType under 7 gives 8, while
		// under 40 it keeps 9.
		case 7: {
			plottype = ((SimpleVersaPlot) chartobj).plotType;
			switch (plottype) {
			case 1: {
				result = 8;
				break;
			}
			case 2: {
				result = ((SimpleLineMarkerPlot) chartobj).lineMarkerSymbol;
				break;
			}
			case 3: {
				if (((ChartPlot) chartobj).barOrient == 0)
					result = 9;
				else
					result = 10;
				break;
			}
			// plotType 5 reads lineMarkerSymbol through a SimpleLineMarkerPlot cast, not the
			// scatter symbol used for top-level type 5.
			case 5: {
				result = ((SimpleLineMarkerPlot) chartobj).lineMarkerSymbol;
				break;
			}
			default: {
				result = 8;
				break;
			}
			}
			break;
		}
		case 21:
		case 22:
		case 26: {
			if (((ChartPlot) chartobj).barOrient == 0)
				result = 9;
			else
				result = 10;
			break;
		}
		case 23:
		case 24:
		case 25:
		case 27:
		case 28:
		case 30: {
			result = 8;
			break;
		}
		case 29: {
			result = 11;
			break;
		}
		case 31:
		case 32: {
			result = 9;
			break;
		}
		case 33: {
			result = 10;
			break;
		}
		case 40: {
			plottype = ((GroupVersaPlot) chartobj).plotType;

			switch (plottype) {
			case 21:
			case 22:
			case 26: {
				if (((ChartPlot) chartobj).barOrient == 0)
					result = 9;
				else
					result = 10;
				break;
			}
			case 23:
			case 24:
			case 25:
			case 27:
			case 28:
			case 30:
			case 50:
			case 60:
			case 70:
				result = 8;
				break;
			case 29:
				result = 11;
				break;
			case 31:
			case 32:
				result = 9;
				break;
			case 33:
				result = 10;
				break;
			case 61: {
				result = ((PolarScatterPlot) chartobj).scatterPlotSymbol;
				break;
			}
			default:
				break;
			}
			break;
		}
		case 50:
		case 60:
		case 63:
		case 70: {
			result = 8;
			break;
		}
		case 61: {
			result = ((PolarScatterPlot) chartobj).scatterPlotSymbol;
			break;
		}
		case 64: {
			result = ((AntennaScatterPlot) chartobj).scatterPlotSymbol;
			break;
		}
		case 65: {
			result = ((AntennaLineMarkerPlot) chartobj).lineMarkerSymbol;
			break;
		}
		default: {
			result = 9;
			break;
		}

		}
		return result;
	}

	/**
	 * Draws the entry.
	 *
	 * @param g2
	 *            Graphics context.
	 */
	public void draw(Graphics2D g2) {
		// Nothing is drawn unless errorCheck returns 0; this is where a missing text (320) or
		// symbol (330) is flagged.
		if (this.errorCheck(0) != 0)
			return; // error in chart object parameters, skip it.

		// The transform and clipping are set on the shared scale before either child draws.
		this.chartObjScale.chartTransform(g2);
		this.chartObjScale.setClippingArea(this.chartObjClipping);
		// Enable and resize multiplier are pushed to each child on every draw, so values set
		// directly on a child are overridden. The symbol is drawn first, so the text paints over
		// any overlap.
		legendItemSymbol.setChartObjEnable(this.getChartObjEnable());
		legendItemSymbol.setResizeMultiplier(resizeMultiplier);
		legendItemSymbol.draw(g2);
		legendItemText.setChartObjEnable(this.getChartObjEnable());
		legendItemText.setResizeMultiplier(resizeMultiplier);
		legendItemText.draw(g2);

	}

	/**
	 * Gets the text item.
	 *
	 * @return ChartText object displayed in the legend.
	 */
	public ChartText getLegendItemText() {
		return legendItemText;
	}

	/**
	 * Sets the text item.
	 *
	 * @param text
	 *            ChartText object displayed in the legend.
	 */
	public void setLegendItemText(ChartText text) {
		// Stores the reference without cloning, unlike the constructors. A null is accepted and
		// later fails errorCheck with 320.
		this.legendItemText = text;
	}

	/**
	 * Gets the symbol item.
	 *
	 * @return ChartSymbol object displayed in the legend next to the text.
	 */
	public ChartSymbol getLegendItemSymbol() {
		return legendItemSymbol;
	}

	/**
	 * Sets the symbol item.
	 *
	 * @param symbol
	 *            ChartSymbol object displayed in the legend next to the text.
	 */
	public void setLegendItemSymbol(ChartSymbol symbol) {
		this.legendItemSymbol = symbol;
	}

	/**
	 * Sets custom shape symbol item.
	 *
	 * @param symbolshape
	 *            Custom shape.
	 */
	public void setLegendItemCustomShape(GeneralPath symbolshape) {
		// Needs a symbol; throws NullPointerException when none is set.
		this.legendItemSymbol.setSymbolShape(symbolshape);
	}

	/**
	 * Gets custom shape symbol item.
	 *
	 * @return Custom shape.
	 */
	public Shape getLegendItemCustomShape() {
		return this.legendItemSymbol.getSymbolShape();
	}

	/**
	 * Sets the resize Multiplier used to scale size of the object.
	 *
	 * @param multiplier
	 *            multiplier to used to scale size of the object.
	 */
	public void setResizeMultiplier(double multiplier) {
		// Both children must exist, or this throws NullPointerException.
		resizeMultiplier = multiplier;
		legendItemSymbol.setResizeMultiplier(resizeMultiplier);
		legendItemText.setResizeMultiplier(resizeMultiplier);

	}

	/**
	 * Gets resize multiplier.
	 *
	 * @return multiplier to used to scale size of the object.
	 */
	public double getResizeMultiplier() {
		return resizeMultiplier;
	}

	/**
	 * Checks to see if that userpoint corresponds to the datapoint. Gets
	 * information on the nearest point.
	 *
	 * @param testpoint
	 *            ChartPoint in user coordinates to test
	 * @param np
	 *            Information on the nearest point.
	 * @return true If the testpoint is close enough to the data point
	 */
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) {
		return (this.defaultcheckIntersection(testpoint, np));
	}

}
