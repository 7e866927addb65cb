package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.util.Vector;

/**
*  The ChartPlot class is an abstract class used for providing functionality
*  common to all plot objects, such as the ChartPlotBinary or ChartPlotXY class.
*
*  @see ChartPlotBinary
*  @see ChartPlotBar
*  @see ChartPlotLine
*  @see ChartPlotXY
*  @see ChartPlotXYGroup
*/
public abstract class ChartPlot extends GraphObj {

	// private (hidden) member variables
	private void initDefaults() {
		chartObjClipping = 1;
	}


	protected double fillBaseValue = 0.0; // fill base value in y-axis units
	protected double barWidth = 1.0; // plot width in Y-Axis units
	protected int barOrient = 1; // VERT, HORIZ
	protected boolean coordinateSwap = false; // used to swap or interchange
												// x-axis and y-axis
	protected int barJust = 0; // JUST_LEFT, JUST_CENTER,
								// JUST_RIGHT
	protected int numSegments = 0;
	protected boolean segmentColorMode = false;
	protected Vector<ChartAttribute> segmentAttributesVector = null;
	protected boolean showDatapointValue = false;
	protected NumericLabel plotLabelTemplate = new NumericLabel();
	protected int barDatapointLabelPosition = 6; // LABEL_ABOVE,
												// LABEL_CENTER,
												// LABEL_BELOW
	protected int stepMode = 0;
	protected int fastClipMode = 2; // fast clipping / plotting mode
	
	@Override
	public int errorCheck(int nerror) {
		// The template is checked only when no earlier error was passed in, so the first error
		// code wins. 700 reports a missing template.
		int result = 0;
		if (nerror == 0)
			if (plotLabelTemplate == null)
				nerror = 700; // plotLabelTemplate not defined
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(ChartPlot source) {
		if (source != null) {
			super.copy(source);
			fillBaseValue = source.fillBaseValue;
			barWidth = source.barWidth;
			barOrient = source.barOrient;
			barJust = source.barJust;

			numSegments = source.numSegments;
			segmentColorMode = source.segmentColorMode;
			barDatapointLabelPosition = source.barDatapointLabelPosition;
			// The source must have a label template. This plot gets its own clone rather than
			// sharing the source's template.
			plotLabelTemplate = (NumericLabel) source.plotLabelTemplate.clone();
			showDatapointValue = source.showDatapointValue;
			stepMode = source.stepMode;
			fastClipMode = source.fastClipMode;
			coordinateSwap = source.coordinateSwap;
			if (source.segmentAttributesVector != null) {
				segmentAttributesVector = ChartAttribute.TypeSafeVectorCopy(source.segmentAttributesVector);
				// Each entry is replaced by a clone so the two plots can change segment attributes
				// independently.
				for (int i = 0; i < segmentAttributesVector.size(); i++)
					segmentAttributesVector.set(i, (ChartAttribute) segmentAttributesVector.get(i).clone());
			}
		}
	}


	public ChartPlot() {
		super();
		initDefaults();
	}


	// set clipping and scaling for drawing segment
	public void segmentAttributesSet(int index) {
		// If segment mode is on but no attributes exist yet, one is built per datapoint from the
		// plot's attributes, which needs getDataset() to be non-null. An index outside
		// 0..numSegments-1 falls back to the plot's own attributes.
		if (segmentColorMode && (segmentAttributesVector == null))
			initSegmentAttributes();

		if (segmentColorMode && (segmentAttributesVector != null)) {
			if ((index >= 0) && (index < numSegments))
				chartObjScale.setCurrentAttributes(getSegmentAttributes(index));
			else
				chartObjScale.setCurrentAttributes(chartObjAttributes);
		}
		else
			chartObjScale.setCurrentAttributes(chartObjAttributes);
	}


	// set clipping  and scaling for drawing segment that contains a symbol
	public void segmentSymbolAttributesSet(int index, ChartSymbol chartsymbol) {
		ChartAttribute chartattrib = (ChartAttribute) chartObjAttributes.clone();

		if (segmentColorMode && (segmentAttributesVector == null))
			initSegmentAttributes();

		if (segmentColorMode && (segmentAttributesVector != null)) {
			if ((index >= 0) && (index < numSegments)) {
				chartattrib = getSegmentAttributes(index);
				// A symbol type of 0 keeps the symbol's own number. This variant changes the
				// caller's symbol in place.
				if (chartattrib.getSymbolType() != 0)
					chartsymbol.setSymbolNumber(chartattrib.getSymbolType());
				chartsymbol.setChartObjAttributes(chartattrib);
				chartObjScale.setCurrentAttributes(chartattrib);
			}
			else
				chartObjScale.setCurrentAttributes(chartObjAttributes);
		}
		else
			chartObjScale.setCurrentAttributes(chartObjAttributes);
	}


	// set clipping and scaling for drawing segment that contains a symbol
	// return possibly altered symbol
	public ChartSymbol segmentSymbolAttributesSet2(int index, ChartSymbol chartsymbol) {
		ChartSymbol result = chartsymbol;
		ChartAttribute chartattrib = (ChartAttribute) chartObjAttributes.clone();

		if (segmentColorMode && (segmentAttributesVector == null))
			initSegmentAttributes();

		if (segmentColorMode && (segmentAttributesVector != null)) {
			if ((index >= 0) && (index < numSegments)) {
				chartattrib = getSegmentAttributes(index);
				// Only a nonzero symbol type produces a clone, so the caller's symbol keeps its
				// number and size. Otherwise the caller's own symbol receives the segment
				// attributes and is returned.
				if (chartattrib.getSymbolType() != 0) {
					result = (ChartSymbol) chartsymbol.clone();
					result.setChartObjAttributes(chartattrib);
					result.setSymbolNumber(chartattrib.getSymbolType());
					result.setSymbolSize(chartattrib.getSymbolSize());
				}
				else
					result.setChartObjAttributes(chartattrib);
				chartObjScale.setCurrentAttributes(chartattrib);
			}
			else
				chartObjScale.setCurrentAttributes(chartObjAttributes);
		}
		else
			chartObjScale.setCurrentAttributes(chartObjAttributes);
		return result;
	}

	// copies the valid points to the destination arrays and closes the polygon
	// down to the fill base value; returns the number of valid points
	public int createLineFillArrays(double[] xdest, double[] ydest, double[] xsource, double[] ysource, boolean[] valid,
									int numpoints, int norient) {
		// xdest and ydest need room for numpoints + 3 entries. Valid points are packed to the
		// front, and three closing points follow when at least two survive.
		int j = 0;
		int adjnumpoints = 0;
		for (int i = 0; i < numpoints; i++) {
			if (checkValidPoint(xsource[i], ysource[i], valid[i])) {
				xdest[j] = xsource[i];
				ydest[j] = ysource[i];
				j++;
			}
		}
		adjnumpoints = j;

		// With norient 1 the polygon drops to the base along y: valid points (1,5),(2,7) with base
		// 0 get (2,0),(1,0),(1,5) appended. Otherwise the base applies to x. The returned count
		// excludes the three closing points.
		if (adjnumpoints > 1) {
			if (norient == 1) {
				xdest[adjnumpoints] = xdest[adjnumpoints - 1];
				ydest[adjnumpoints] = fillBaseValue;

				xdest[adjnumpoints + 1] = xdest[0];
				ydest[adjnumpoints + 1] = fillBaseValue;

				xdest[adjnumpoints + 2] = xdest[0];
				ydest[adjnumpoints + 2] = ydest[0];
			}
			else {
				ydest[adjnumpoints] = ydest[adjnumpoints - 1];
				xdest[adjnumpoints] = fillBaseValue;

				ydest[adjnumpoints + 1] = ydest[0];
				xdest[adjnumpoints + 1] = fillBaseValue;

				ydest[adjnumpoints + 2] = ydest[0];
				xdest[adjnumpoints + 2] = xdest[0];
			}
		}
		return adjnumpoints;
	}


	// set up color/attributes array

	
	

	public void initSegmentAttributes(ChartAttribute[] attribs, int nnumsegments) {

		// attribs must hold at least nnumsegments entries, and each segment gets a new
		// ChartAttribute built from its entry. Segment mode is turned on even for zero segments.
		numSegments = nnumsegments;
		segmentAttributesVector = new Vector<ChartAttribute>(numSegments);
		for (int i = 0; i < numSegments; i++) {
			ChartAttribute attrib = new ChartAttribute(attribs[i]);
			segmentAttributesVector.add(attrib);
		}
		segmentColorMode = true;
	}


	public void initSegmentAttributes(ChartAttribute[] attribs, GroupDataset dataset) {
		int numsegments = 0;
		// The dataset's group count takes precedence over the array length. With both null, no
		// segments are created.
		if (dataset != null)
			numsegments = dataset.getNumberGroups();
		else
		if (attribs != null)
			numsegments = attribs.length;
		initSegmentAttributes( attribs, numsegments);
	}


	public void initSegmentAttributes(ChartAttribute attribs, GroupDataset dataset) {
		int numsegments = 0;
		if (dataset != null)
			numsegments = dataset.getNumberDatapoints();
		initSegmentAttributes( attribs, numsegments);
	}


	public void initSegmentAttributes(ChartAttribute attrib) {
		// Requires getDataset() to be non-null.
		int n = this.getDataset().getNumberDatapoints();
		this.initSegmentAttributes(attrib, n);
	}

	/** Initializes one segment attribute per datapoint from this object's attributes. */
	public void initSegmentAttributes() {
		// Requires getDataset() to be non-null.
		int n = this.getDataset().getNumberDatapoints();
		this.initSegmentAttributes(this.getChartObjAttributes(), n);
	}
	
	/**
	 * Initializes the segment attributes of this object.
	 * 
	 * @param attrib          the attribute copied to every segment
	 * @param nnumsegments    number of segments
	 *
	 */
	public void initSegmentAttributes(ChartAttribute attrib, int nnumsegments) {
		// Every segment gets its own ChartAttribute object, so changing one segment leaves the
		// others unchanged.
		numSegments = nnumsegments;
		segmentAttributesVector = new Vector<ChartAttribute>(numSegments);
		for (int i = 0; i < numSegments; i++) {
			ChartAttribute attrib1 = new ChartAttribute(attrib);
			segmentAttributesVector.add(attrib1);
		}
		segmentColorMode = true;
	}

	/**
	 * Resize array of segment attributes.
	 * 
	 * @param numsegments     new size of attributes array
	 *
	 */
	public void resizeSegmentAttributes(int numsegments) {
		// Entries below the old count are kept as the same objects, added ones get default
		// attributes, and shrinking drops the tail. numSegments is updated with the vector so the
		// two stay in step. Segment mode is left unchanged.
		if (numsegments == numSegments)
			return;

		Vector<ChartAttribute> newsegmentvector = new Vector<ChartAttribute>(numsegments);
		for (int i = 0; i < numsegments; i++) {
			ChartAttribute attrib;
			if (i < numSegments)
				attrib = segmentAttributesVector.get(i);
			else
				attrib = new ChartAttribute();
			newsegmentvector.add(attrib);
		}
		numSegments = numsegments;
		segmentAttributesVector = newsegmentvector;
	}


	/** Returns the attributes for the segment specified by the nsegment parameter */
	public ChartAttribute getSegmentAttributes(int nsegment) {
		// Without a vector, or for an out-of-range index, the plot's own attributes are returned
		// rather than a copy, so writing to the result changes the whole plot.
		ChartAttribute result = chartObjAttributes;
		if (segmentAttributesVector != null) {
			if ((nsegment >= 0) && (nsegment < numSegments))
				result = segmentAttributesVector.get(nsegment);
		}
		return result;
	}

	/** Sets the attributes for the segment specified by the nsegment parameter */
	public void setSegmentAttributes(int nsegment, ChartAttribute attrib) {
		// A missing vector is first built from the dataset, which needs getDataset() to be
		// non-null and turns segment mode on.
		if (segmentAttributesVector == null)
			initSegmentAttributes();
		// The range check comes before any write, so an out-of-range index cannot reach the plot's
		// own attributes through the fallback. Values are copied into the existing segment object,
		// so references to it stay valid.
		if ((nsegment >= 0) && (nsegment < numSegments)) {
			ChartAttribute attrib1 = getSegmentAttributes(nsegment);
			attrib1.copy( attrib);
		}
	}


	/** Sets the fill color for the segment specified by the nsegment parameter */
	public void setSegmentFillColor(int nsegment, Color rgbcolor) {
		if (segmentAttributesVector == null)
			initSegmentAttributes();
		if ((nsegment >= 0) && (nsegment < numSegments)) {
			ChartAttribute attrib1 = getSegmentAttributes(nsegment);
			attrib1.setFillColor(rgbcolor);
		}
	}




	/** Sets the line color for the segment specified by the nsegment parameter */
	public void setSegmentLineColor(int nsegment, Color rgbcolor) {
		if (segmentAttributesVector == null)
			initSegmentAttributes();
		if ((nsegment >= 0) && (nsegment < numSegments)) {
			ChartAttribute attrib1 = getSegmentAttributes(nsegment);
			attrib1.setPrimaryColor(rgbcolor);
		}
	}

	/** Sets the color for the segment specified by the nsegment parameter */
	public void setSegmentColor(int nsegment, Color rgbcolor) {
		if (segmentAttributesVector == null)
			initSegmentAttributes();
		if ((nsegment >= 0) && (nsegment < numSegments)) {
			ChartAttribute attrib1 = getSegmentAttributes(nsegment);
			attrib1.setPrimaryColor(rgbcolor);
			attrib1.setFillColor(rgbcolor);
		}
	}

	// release array of colors created by InitSegmentAttributes()
	/** Deallocate all attributes that were previously allocated by InitSegmentAttributes. */
	public void freeSegmentColors() {
		// All three fields are reset together so numSegments stays 0 while the vector is null.
		segmentAttributesVector = null;
		segmentColorMode = false;
		numSegments = 0;
	}

	/**
	 * Set the segment attributes mode to true or false.
	 * 
	 * @param bmode true or false mode
	 */
	public void setSegmentAttributesMode(boolean bmode) {
		// Rebuilds the segment attributes from the plot's attributes, replacing any earlier
		// per-segment settings. The rebuild turns the mode on, so the mode is set after it.
		initSegmentAttributes();
		segmentColorMode = bmode;
		}


	/** Returns True if the segment attributes mode is on */
	public boolean getSegmentAttributesMode() {
		return segmentColorMode;
	}


	// bar rect is in raw coordinates
	/**
	 * Place datapoint specified by x, y, and barrect on plot.
	 * 
	 * @param g2       specifies the graphics session
	 * @param x           location of x coordinate
	 * @param y           location of y coordinate
	 * @param barrect     bar rectangle
	 */
	public void drawBarDatapointValue(Graphics2D g2, double x, double y, ChartRectangle2D barrect) {

		BarDatapointValue bardatapointvalue1 = new BarDatapointValue();


		ChartPoint2D bardatapointloc = new ChartPoint2D();
		bardatapointloc.setLocation(x, y);
		bardatapointvalue1.initBarDatapointValue(this.getPlotLabelTemplate(), this, bardatapointloc, barrect);
		bardatapointvalue1.setChartObjEnable(getChartObjEnable());
		bardatapointvalue1.draw(g2);
		// Once the label has drawn, the shared scale is reset to this plot's attributes and
		// clipping.
		chartObjScale.setCurrentAttributes(chartObjAttributes);
		chartObjScale.setClippingArea(chartObjClipping);
	}

	/**
	 * Draws the plot label specified by x,y location and displayValue 1 assuming a simple link to a data point for the
	 * purpose of drawing.
	 * 
	 * @param g2       specifies the graphics session
	 * @param x           location of x coordinate
	 * @param y           location of y coordinate
	 * @param displayvalue1     numeric value shown by the label
	 */
	public void drawSimpleDatapointValue(Graphics2D g2, double x, double y, double displayvalue1) {
		// Draws with the shared template itself, so the template keeps the last location and value
		// set here.
		NumericLabel datapointlabel = this.getPlotLabelTemplate();

		datapointlabel.setLocation(x, y);
		datapointlabel.setNumericValue(displayvalue1);
		datapointlabel.draw(g2);
		chartObjScale.setCurrentAttributes(chartObjAttributes);
		chartObjScale.setClippingArea(chartObjClipping);
	}


	/**
	 * Performs same function as the scale's check, but in addition checks supplied valid value
	 */
	public boolean checkValidPoint(double x, double y, boolean valid) {
		// When valid is false, the scale's check is not called.
		boolean result = valid && chartObjScale.checkValidPoint(x, y);
		return result;
	}


	/**
	 * Returns true if the testpoint is near this plot or properly set the values in the nearestpointdata structure
	 *
	 * @param testpoint  Test point location, distance from testppoint to this plot is computed
	 * @param np     nearestpointdata result, contains point x,y position, point number minimum distance to this plot segment.
	 * @see NearestPointData
	 * @return  true if testpoint is close this plot.
	 */
	@Override
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) {
		boolean result = false;
		int sourcecoordtype = 1;
		sourcecoordtype = ChartSupport.getCoordinateSystemType(chartObjScale);
		ChartPoint2D physcoord = chartObjScale.convertCoord(sourcecoordtype, testpoint, 0);
		this.getDataset().calcNearestPoint(chartObjScale, physcoord, 5, np);
		// The test is inclusive: a distance equal to intersectionTestDistance counts as a hit.
		if (np.nearestPointMinDistance <= intersectionTestDistance)
			result = true;
		return result;
	}

	// default behavior
	@Override
	public void prePlot(Graphics2D g2) {
		thePath = new GeneralPath();
		
		chartObjScale.chartTransform(g2);
		chartObjScale.setClippingArea(chartObjClipping);
}

	
	// virtual function must be overridden in derived class
	public abstract boolean calcNearestPoint(ChartPoint2D testpoint, int searchmode, NearestPointData np);

	public abstract ChartDataset getDataset();


	// set orientation of bar plot
	public void setBarOrient(int barorient) {
		barOrient = barorient;
	}

	public int getBarOrient() {
		return barOrient;
	}

	public void setBarWidth(double rwidth) {
		// The width is stored as a magnitude, so -2.5 becomes 2.5.
		barWidth = Math.abs(rwidth);
	}

	public double getBarWidth() {
		return barWidth;
	}

	public void setFillBaseValue(double rbase) {
		fillBaseValue = rbase;
	}

	public double getFillBaseValue() {
		return fillBaseValue;
	}

	public void setBarJust(int barjust) {
		barJust = barjust;
	}

	public int getBarJust() {
		return barJust;
	}

	
	// stores a copy of the numeric label as the plot label
	public void setPlotLabelTemplate(NumericLabel numlabel) {
		// A null label is ignored, so this setter never makes the template null. A clone is
		// stored, so later changes to numlabel do not reach the plot.
		if (numlabel == null)
			return;
		plotLabelTemplate = (NumericLabel) numlabel.clone();
		plotLabelTemplate.setChartObjScale(this.getChartObjScale());
	}

	public NumericLabel getPlotLabelTemplate() {
		// Scale and resize multiplier are refreshed on every get so the template follows changes
		// made after it was set. The live template is returned, not a copy.
		plotLabelTemplate.setChartObjScale(getChartObjScale());
		plotLabelTemplate.setResizeMultiplier(getResizeMultiplier());
		return plotLabelTemplate;
	}

	public void setShowDatapointValue(boolean show) {
		showDatapointValue = show;
	}

	public boolean getShowDatapointValue() {
		return showDatapointValue;
	}

	public void setBarDatapointLabelPosition(int pos) {
		barDatapointLabelPosition = pos;
	}

	public int getBarDatapointLabelPosition() {
		return barDatapointLabelPosition;
	}

	
	// number of decimal places
	public int getLabelTemplateDecimalPos() {
		return plotLabelTemplate.getDecimalPos();
	}

	public void setLabelTemplateDecimalPos(int ndecplace) {
		plotLabelTemplate.setDecimalPos(ndecplace);
	}

	
	// decimal or date/time format
	public int getLabelTemplateNumericFormat()
	{
		return plotLabelTemplate.getNumericFormat();
	}

	public void setLabelTemplateNumericFormat(int nformat)
	{
		plotLabelTemplate.setNumericFormat(nformat);
	}

	
	/**
	* Returns the step mode of this object.
	*/
	public int getStepMode() { 
		return stepMode;
	}

	    /**
	     * Sets the step mode of this object.
	     * 
	     * @param stepmode step mode value
	     */
	public void setStepMode(int stepmode) {
		stepMode = stepmode;
	}

	// return value of coordinate swap flag
	public boolean getCoordinateSwap() { 
		return		coordinateSwap;
	}
 	// set value of coordinate swap flag
	public void setCoordinateSwap(boolean swap) { 
		coordinateSwap = swap;
	}
	
	public int getFastClipMode() {
		return fastClipMode;
	}

	public void setFastClipMode(int fastclip) {
		fastClipMode = fastclip;
	}
	
	} // end of class ChartPlot
