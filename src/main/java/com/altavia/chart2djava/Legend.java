package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * The Legend object contains information of a legend of points.
 */
public abstract class Legend extends GraphObj {
	/** Vertical spacing multiplier. */
	protected double verticalSpacing = 1.0;
	/** Horizontal spacing multiplier. */
	protected double horizontalSpacing = 2.0;
	/** Normalized width of legend. */
	protected double legendWidth = 1.;
	/** Normalized height of legend. */
	protected double legendHeight = 1.;
	/**
	 * Border of rectangle drawn around the legend in device coordinates: Left,
	 * Top, Right, Bottom
	 */
	protected double[] legendBorderRect = { 2.0, 2.0, 2.0, 2.0 };
	/** Device coordinate rectangle being used for legend. */
	protected ChartRectangle2D legendRectangle = new ChartRectangle2D(0.0, 0.0, 100.0, 100.0);
	/**
	 * Device coordinate rectangle being used for legend inside the border
	 * rectangle.
	 */
	protected ChartRectangle2D innerLegendRectangle = new ChartRectangle2D(0.0, 0.0, 100.0, 100.0);
	/** Rendered legend rectangle. */
	protected ChartRectangle2D renderedLegendRectangle = new ChartRectangle2D(0.0, 0.0, 100.0, 100.0);
	/** Rendered inner legend rectangle. */
	protected ChartRectangle2D renderedInnerLegendRectangle = new ChartRectangle2D(0.0, 0.0, 100.0, 100.0);
	/** Vertical offset of next text item to be drawn. */
	protected double generalTextOffset = 0.0;
	/**
	 * Array of possible text to be drawn at the top and bottom of the legend.
	 */
	protected ChartText[] generalLegendText = new ChartText[3];
	/**
	 * Uniform text color applied to the legend item text.
	 */
	protected Color legendItemUniformTextColor = EmptyColor;

	/** Automatically size the legend rectangle based on contents. */
	protected boolean autoSizeLegendRectangle = true;

	/**
	 * Perform an in depth error check of the legend parameters.
	 * 
	 * @param nerror
	 *            Error code of the previous check if any, otherwise 0.
	 * @return Error code , 0 if no error.
	 */
	public int errorCheck(int nerror) {
		int result = 0;

		result = super.errorCheck(nerror);
		return result;
	}

	/** Initializes all the parameters to their default values. */
	private void initDefaults() {
		// The no-argument constructor does not call this. Only initLegendPosition applies these
		// defaults, including the new scale set below.
		this.chartObjType = 800;
		this.positionType = 3;
		this.moveableType = 1;
		this.chartObjClipping = 1;
		// default to cartesian scale since graph is drawn in a normalized size
		this.setChartObjScale(new CartesianCoordinates());
		// calcLegendPosition adds legendWidth and legendHeight to the position in this 0-to-1
		// scale, so those sizes are in its units, not in device units.
		getChartObjScale().setGraphBorderDiagonal(0.0, 0.0, 1., 1.);
		zOrder = 150;

	}

	/**
	 * Constructor.
	 */
	public Legend() {
	}

	/**
	 * Sets the scale.
	 * 
	 * @param transform
	 *            Scale to apply to the object.
	 */
	public void setChartObjScale(PhysicalCoordinates transform) {
		super.setChartObjScale(transform);
		// Header texts share the legend's transform. Empty slots are skipped, so text added later
		// needs the scale another way; the String overload of addLegendGeneralText passes the
		// current one.
		for (int i = 0; i < this.generalLegendText.length; i++) {
			if (this.generalLegendText[i] != null) {
				this.generalLegendText[i].setChartObjScale(transform);
			}
		}
	}

	/**
	 * Copies the source object.
	 * 
	 * @param source
	 *            Object to copy.
	 */
	public void copy(Legend source) {
		if (source == null)
			return;
		super.copy(source);

		this.legendWidth = source.legendWidth;
		this.legendHeight = source.legendHeight;

		this.verticalSpacing = source.verticalSpacing;
		this.horizontalSpacing = source.horizontalSpacing;

		// Both rectangles are replaced with clones rather than shared references, and the border
		// array is copied element by element. The rendered rectangles are not copied.
		this.innerLegendRectangle = (ChartRectangle2D) source.innerLegendRectangle.clone();
		this.legendRectangle = (ChartRectangle2D) source.legendRectangle.clone();

		this.autoSizeLegendRectangle = source.autoSizeLegendRectangle;

		this.legendBorderRect[0] = source.legendBorderRect[0];
		this.legendBorderRect[1] = source.legendBorderRect[1];
		this.legendBorderRect[2] = source.legendBorderRect[2];
		this.legendBorderRect[3] = source.legendBorderRect[3];

		this.generalTextOffset = source.generalTextOffset;

		this.legendItemUniformTextColor = source.legendItemUniformTextColor;

		// A null slot in the source leaves this legend's existing text in place rather than
		// clearing it.
		for (int i = 0; i < this.generalLegendText.length; i++) {
			if (source.generalLegendText[i] != null)
				this.generalLegendText[i] = (ChartText) source.generalLegendText[i].clone();
		}
	}

	/**
	 * Builds the outer and inner device rectangles from the position point and the size;
	 * chartObjScale must already be set. Example: outer (10,20)-(110,80) with a border of 2.0 on
	 * every side gives inner (12,22)-(108,78).
	 */
	protected void calcLegendPosition() {
		ChartPoint2D upperleftdev = new ChartPoint2D();
		ChartPoint2D lowerrightnorm = new ChartPoint2D();
		ChartPoint2D lowerrightdev;
		double right, bottom;

		// Get the location of the position point in device coordinates
		upperleftdev = this.getLocation(0);

		// Convert location to lower right corner by offseting the width and the
		// height
		right = this.getLocation(3).getX() + legendWidth;
		bottom = this.getLocation(3).getY() + legendHeight;
		lowerrightnorm.setLocation(right, bottom);
		// Width and height are added before the conversion, so they are normalized sizes. Only the
		// upper-left corner comes straight from device coordinates.
		lowerrightdev = chartObjScale.convertCoord(0, lowerrightnorm, 3);

		// Set the legend rectangle from the device coordinate corners
		legendRectangle.setFrameFromDiagonal(upperleftdev.getX(), upperleftdev.getY(), lowerrightdev.getX(),
				lowerrightdev.getY());

		// Inner rectangle is difference between the square and the border
		// rectangle
		innerLegendRectangle.setFrameFromDiagonal(legendRectangle.getX1() + legendBorderRect[0],
				legendRectangle.getY1() + legendBorderRect[1], legendRectangle.getX2() - legendBorderRect[2],
				legendRectangle.getY2() - legendBorderRect[3]);

	}

	/**
	 * Initializes the different legend parameters.
	 * 
	 * @param rx
	 *            X coordinate of the position point.
	 * @param ry
	 *            Y coordinate of the position point.
	 * @param rwidth
	 *            Width of the legend.
	 * @param rheight
	 *            Height of the legend.
	 */
	public void initLegendPosition(double rx, double ry, double rwidth, double rheight) {
		// initDefaults replaces the scale with a new Cartesian one, so any scale set before this
		// call is discarded. The location is then set in the new scale.
		this.initDefaults();
		this.setLocation(rx, ry);

		this.legendWidth = rwidth;
		this.legendHeight = rheight;
	}

	/**
	 * Set the width and the height of the legend.
	 * 
	 * @param rwidth
	 *            Width of the legend.
	 * @param rheight
	 *            Height of the legend.
	 */
	public void setSize(double rwidth, double rheight) {

		this.legendWidth = rwidth;
		this.legendHeight = rheight;
	}

	/**
	 * Get the width and the height of the legend.
	 * 
	 * @return Point with width and the height of the legend.
	 */
	public ChartPoint2D getSize() {
		return new ChartPoint2D(this.legendWidth, this.legendHeight);
	}

	/**
	 * Adds general text to the legend.
	 * 
	 * @param ntextpos
	 *            Position of text.
	 * @param stext
	 *            String to display.
	 * @param rgbcolor
	 *            Color of text.
	 * @param thefont
	 *            Font of the text to use.
	 */
	public void addLegendGeneralText(int ntextpos, String stext, Color rgbcolor, Font thefont) {
		// Slot 0 is drawn as the title, 1 as the subtitle and 2 as the footer; any other index is
		// ignored without error. Calling again replaces the text in that slot.
		if ((ntextpos < 0) || (ntextpos > 2))
			return;

		this.generalLegendText[ntextpos] = new ChartText(this.chartObjScale, thefont, stext);

		if (this.generalLegendText[ntextpos] != null) {
			this.generalLegendText[ntextpos].setColor(rgbcolor);
			this.generalLegendText[ntextpos].setXJust(1);
			this.generalLegendText[ntextpos].setYJust(2);
			this.generalLegendText[ntextpos].setChartObjClipping(1);
		}

	}

	public void addLegendGeneralText(int ntextpos, ChartText textobj) {
		if ((ntextpos < 0) || (ntextpos > 2))
			return;

		// textobj must not be null. The slot holds the result of textobj.clone(), not textobj
		// itself, and keeps whatever scale that result carries.
		this.generalLegendText[ntextpos] = (ChartText) textobj.clone();

	}

	public void addLegendGeneralText(int ntextpos) {
		if ((ntextpos < 0) || (ntextpos > 2))
			return;

		// Blanks existing text instead of creating it, so the slot must already hold text or this
		// throws NullPointerException.
		this.generalLegendText[ntextpos].setTextString("");

	}

	public ChartText getLegendGeneralText(int item) {
		ChartText result = null;
		// Returns null both for an out-of-range index and for an empty slot. Otherwise it returns
		// the stored object itself, so edits to it show in the legend.
		if ((item < 0) || (item > 2))
			return result;

		result = this.generalLegendText[item];
		return result;
	}

	protected abstract void updateLegendItemUniformTextColor();

	/**
	 * Draws the legend rectangle.
	 * 
	 * @param g2
	 *            Graphics context.
	 */
	protected void drawLegendRect(Graphics2D g2) {
		this.chartObjScale.setCurrentAttributes(this.getChartObjAttributes());

		// Fill Rectangle
		thePath = new GeneralPath();

		this.chartObjScale.pRectangle(thePath, legendRectangle);
		// The bounding box is rebuilt from the rectangle path even when the object is disabled;
		// only the fill depends on the enable flag.
		boundingBox.reset();
		boundingBox.append(thePath, false);
		if (this.getChartObjEnable() == 1)
			this.chartObjScale.drawFillPath(g2, thePath);

	}

	/**
	 * Draws the legend headers.
	 * 
	 * @param g2
	 *            Graphics context.
	 */
	protected void drawLegendHeaders(Graphics2D g2) {
		double textheight = 0.0;
		double x = 0.0;
		double y = 0.0;
		// Draw title near top of legend
		this.generalTextOffset = this.innerLegendRectangle.getY();
		if (generalLegendText[0] != null) {
			textheight = generalLegendText[0].getTextMaxSizeY(g2, 0);
			x = this.innerLegendRectangle.getX() + this.innerLegendRectangle.getWidth() / 2.0;
			y = this.generalTextOffset;
			generalLegendText[0].setLocation(x, y, 0);
			generalLegendText[0].setChartObjEnable(this.getChartObjEnable());
			generalLegendText[0].setResizeMultiplier(resizeMultiplier);
			generalLegendText[0].draw(g2);
			this.generalTextOffset += textheight * verticalSpacing;
		}

		// Draw subtitle
		if (generalLegendText[1] != null) {
			textheight = generalLegendText[1].getTextMaxSizeY(g2, 0);
			x = this.innerLegendRectangle.getX() + this.innerLegendRectangle.getWidth() / 2.0;
			y = this.generalTextOffset;
			generalLegendText[1].setLocation(x, y, 0);
			generalLegendText[1].setChartObjEnable(this.getChartObjEnable());
			generalLegendText[1].setResizeMultiplier(resizeMultiplier);
			generalLegendText[1].draw(g2);
			this.generalTextOffset += textheight * verticalSpacing;
		}
	}

	/**
	 * Draws the legend footer.
	 * 
	 * @param g2
	 *            Graphics context.
	 */
	protected void drawLegendFooter(Graphics2D g2) {
		double textheight = 0.0;
		double x = 0.0;
		double y = 0.0;
		// Draw a footnote
		this.generalTextOffset = this.innerLegendRectangle.getY2();
		if (generalLegendText[2] != null) {
			textheight = generalLegendText[2].getTextMaxSizeY(g2, 0);
			x = this.innerLegendRectangle.getX() + this.innerLegendRectangle.getWidth() / 2.0;
			// The footer sits one text height above the inner bottom. Example: bottom 200 and
			// height 12 give y = 188, which also becomes the offset.
			y = this.innerLegendRectangle.getY2() - textheight;
			generalLegendText[2].setLocation(x, y, 0);
			generalLegendText[2].setChartObjEnable(this.getChartObjEnable());
			generalLegendText[2].setResizeMultiplier(resizeMultiplier);
			generalLegendText[2].draw(g2);
			this.generalTextOffset = y;
		}

	}

	/**
	 * Checks whether the test point lies inside the legend rectangle.
	 * 
	 * @param testpoint
	 *            Point in device coordinates
	 * @param np
	 *            Structure containing information on the nearest point that
	 *            intersected.
	 * @return true if the test point is inside the legend.
	 */
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) {
		ChartRectangle2D barrect = new ChartRectangle2D();
		boolean result = false;
		// The device test point is converted to the normalized system so it is compared in the
		// same units as legendWidth and legendHeight.
		ChartPoint2D normcoord = this.chartObjScale.convertCoord(3, testpoint, 0);
		barrect.setFrame(this.getLocation().getX(), this.getLocation().getY(), this.legendWidth, this.legendHeight);
		if ((barrect != null) && barrect.contains(normcoord.getX(), normcoord.getY()))
			result = true;
		return result;
	}

	/**
	 * Draw the object to the specified graphics context.
	 * 
	 * @param g2
	 *            Graphics context
	 */
	public void draw(Graphics2D g2) {
	}

	/**
	 * Gets the width of the legend.
	 * 
	 * @return Width of legend.
	 */
	public double getLegendWidth() {
		return legendWidth;
	}

	/**
	 * Sets the width of the legend.
	 * 
	 * @param rwidth
	 *            Width of the legend.
	 */
	public void setLegendWidth(double rwidth) {
		this.legendWidth = rwidth;
	}

	/**
	 * Gets the height of the legend.
	 * 
	 * @return Height of the legend.
	 */
	public double getLegendHeight() {
		return legendHeight;
	}

	/**
	 * Sets the height of the legend.
	 * 
	 * @param rheight
	 *            Height of the legend.
	 */
	public void setLegendHeight(double rheight) {
		this.legendHeight = rheight;
	}

	/**
	 * Gets the inner legend rectangle.
	 * 
	 * @return Gets the inner legend rectangle.
	 */
	public ChartRectangle2D getInnerLegendRectangle() {
		// Returns the live rectangle, which calcLegendPosition resets in place, so callers see
		// each new layout.
		return innerLegendRectangle;
	}

	/**
	 * Get the vertical spacing.
	 * 
	 * @return Amount of space between legend entries, proportional to the font
	 *         height.
	 */
	public double getVerticalSpacing() {
		return verticalSpacing;
	}

	/**
	 * Set the vertical spacing.
	 * 
	 * @param vspace
	 *            Amount of space between legend entries, proportional to the
	 *            font height.
	 */
	public void setVerticalSpacing(double vspace) {
		this.verticalSpacing = vspace;
	}

	/**
	 * Get the horizontal spacing.
	 * 
	 * @return Amount of horizontal space between legend text and symbols.
	 *         Proportional to the font height.
	 */
	public double getHorizontalSpacing() {
		return horizontalSpacing;
	}

	/**
	 * Set the horizontal spacing.
	 * 
	 * @param hspace
	 *            Amount of horizontal space between legend text and symbols.
	 *            Proportional to the font height.
	 */
	public void setHorizontalSpacing(double hspace) {
		this.horizontalSpacing = hspace;
	}

	/**
	 * Gets autosize legend rectangle flag.
	 * 
	 * @return If true the size of the legend is calculated based on the text
	 */
	public boolean getAutoSizeLegendRectangle() {
		return autoSizeLegendRectangle;
	}

	/**
	 * Sets autosize legend rectangle flag.
	 * 
	 * @param autosize
	 *            If true the size of the legend is calculated based on the text
	 */
	public void setAutoSizeLegendRectangle(boolean autosize) {
		this.autoSizeLegendRectangle = autosize;
	}

	/**
	 * Sets the border around the legend text.
	 * 
	 * @param nborder
	 *            Side to set 0 = left, 1 = top, 2 = right, and 3 = bottom.
	 * @param rvalue
	 *            Size of border in device coordinates.
	 */
	public void setLegendBorderRect(int nborder, double rvalue) {

		// Indices outside 0..3 are ignored without error.
		if ((nborder >= 0) && (nborder <= 3))
			legendBorderRect[nborder] = rvalue;
	}

	/**
	 * Gets the border value around the legend text.
	 * 
	 * @param nborder
	 *            Side to query 0 = left, 1 = top, 2 = right, and 3 = bottom.
	 * @return Size of border in device coordinates.
	 */
	public double getLegendBorderRect(int nborder) {
		double result = 0.0;

		// An out-of-range side returns 0.0, which cannot be told apart from a real zero border.
		if ((nborder < 0) || (nborder > 3))
			return result;

		result = legendBorderRect[nborder];
		return result;
	}

	void setLegendItemUniformTextColor(Color color) {
		// The subclass hook runs only after the new color is stored.
		this.legendItemUniformTextColor = color;
		this.updateLegendItemUniformTextColor();
	}

	/**
	 * Retrieve the rendered inner legend rectangle.
	 * 
	 * @return Rendered inner legend rectangle.
	 */
	public ChartRectangle2D getRenderedInnerLegendRectangle() {
		return this.renderedInnerLegendRectangle;
	}

	/**
	 * Retrieve the rendered legend rectangle.
	 * 
	 * @return Rendered legend rectangle.
	 */
	public ChartRectangle2D getRenderedLegendRectangle() {
		return this.renderedLegendRectangle;
	}
}
