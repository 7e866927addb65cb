/*
 * ChartText holds a string with its font, justification, rotation, nudge, background and box
 * options, and paints it onto a Graphics2D, measuring through the PhysicalCoordinates object in
 * chartObjScale. Drawing runs draw, then errorCheck, then prePlot, then drawText. drawText finds
 * the anchor, optionally pins it to a plot-rectangle edge, sets the resized font, justifies with
 * calcTextJust, rotates about the anchor, builds textBox with calcTextBox, paints the fill,
 * outline and lines, and records the rotated box in boundingBox. preCalcTextBoundingBox repeats
 * that geometry without painting. Multiline text is split on '\n', and font size follows the
 * inherited resizeMultiplier.
 */
package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

public class ChartText extends GraphObj {

	/**
	 * Builds a new Vector with initial capacity source.size() and a capacity increment of 10, then
	 * adds the elements in the same order; the elements themselves are shared, not duplicated.
	 */
	public static <T> Vector<T> TypeSafeVectorCopy(Vector<T> source) {
		Vector<T> result = new Vector<T>(source.size(), 10);
		for (int i = 0; i < source.size(); i++)
			result.add(i, source.get(i));
		return result;
	}

	/**
	 * Only the font name, style and integer size are carried into the new Font.
	 */
	public static Font deriveFont(Font original, int newsize) {
		Font result = new Font(original.getFontName(), original.getStyle(),
				newsize);
		return result;
	}

	protected String textString = "";
	protected Font textFont = defaultChartFont;
	/**
	 * Cache for the font scaled by resizeMultiplier; null means none has been derived yet, and
	 * setTextFont clears it.
	 */
	protected Font resizedTextFont = null;
	protected boolean textBoxMode = false;
	protected Color textBoxColor = Color.black;
	/**
	 * Horizontal justification: 1 centers the text on the anchor, 2 puts the anchor at its right
	 * edge, and any other value leaves the anchor at its left edge.
	 */
	protected int xJust = 0;
	/**
	 * Vertical justification: 0 places the text above the anchor, 1 centers it, 2 hangs it below;
	 * any other value puts the first baseline on the anchor.
	 */
	protected int yJust = 0;
	/**
	 * In degrees; drawing negates it before rotating, so positive values turn the text
	 * counterclockwise on a y-down device.
	 */
	protected double textRotation = 0.0;
	protected ChartRectangle2D textBox = new ChartRectangle2D();
	// Extra vertical space between the lines of a multiline textString
	protected double lineLeading = 0.0;
	/**
	 * Offset added to the justified position; calcTextBox scales it by resizeMultiplier, while
	 * drawText adds its integer part unscaled.
	 */
	protected ChartPoint2D textNudge = new ChartPoint2D();
	protected int originalFontSize = 10; // Font size before any resizing
	// Whether the position comes from the physical coordinates or is pinned
	// to one of the sides of the plot area
	protected TextDevPosEnum textDevPosMode = TextDevPosEnum.PHYSPOS;

	public ChartText()
	{
		super();
		initDefaults();
	}

	/**
	 * A nonzero incoming code is passed through unchanged; only a zero code is replaced by the
	 * font check before super.errorCheck decides the result.
	 */
	public int errorCheck(int nerror) {
		int result = 0;
		// 200: no font set
		if ((nerror == 0) && (textFont == null))
			nerror = 200;
		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * The scale is set before initDefaults because initDefaults passes chartObjScale on to
	 * initChartText.
	 */
	public ChartText(PhysicalCoordinates transform) {
		super();
		setChartObjScale(transform);
		initDefaults();
	}

	private void initDefaults() {
		chartObjType = 605;
		chartObjClipping = 1;
		moveableType = 1;
		positionType = 1;
		// Resets the string to empty, the location to 0,0, both justifications to 0 and rotation
		// to 0, keeping the current font and scale.
		initChartText(chartObjScale, textFont, "", 0.0, 0.0, positionType, 0,
				0, 0.0);
	}

	/**
	 * Font and Color references are shared, while the nudge point and box are cloned so the copy
	 * can change them independently; a null source is ignored, and a null source box keeps this
	 * object's box.
	 */
	public void copy(ChartText source) {
		if (source != null) {
			super.copy((GraphObj) source);

			textString = new String(source.textString);
			textFont = source.textFont;
			resizedTextFont = source.resizedTextFont;
			xJust = source.xJust;
			yJust = source.yJust;
			textRotation = source.textRotation;
			lineLeading = source.lineLeading;
			textNudge = (ChartPoint2D) (source.textNudge.clone());
			originalFontSize = source.originalFontSize;
			textBoxMode = source.textBoxMode;
			textBoxColor = source.textBoxColor;
			textDevPosMode = source.textDevPosMode;

			if (source.textBox != null)
				textBox = (ChartRectangle2D) (source.textBox.clone());
		}
	}

	/**
	 * The copy starts from the no-argument constructor, so all state then comes from copy.
	 */
	public Object clone() {
		ChartText result = new ChartText();
		result.copy(this);
		return result;
	}

	/**
	 * chartObjScale is assigned directly; a null tfont is ignored by setTextFont, so the previous
	 * font stays.
	 */
	public void initChartText(PhysicalCoordinates transform, Font tfont,
			String tstring, double x, double y, int npostype, int xjust,
			int yjust, double rotation)

	{
		chartObjScale = transform;
		textString = tstring;
		positionType = npostype;
		setTextFont(tfont);
		setLocation(x, y, npostype);
		xJust = xjust;
		yJust = yjust;
		textRotation = rotation;
	}

	/**
	 * The background uses the inherited fill attributes, and drawText fills only when the fill
	 * flag is true and the object is enabled.
	 */
	public void setTextBgColor(Color rgbcolor) {
		chartObjAttributes.setFillColor(rgbcolor);
	}

	public Color getTextBgColor() {
		return chartObjAttributes.getFillColor();
	}

	public void setTextBgMode(boolean bmode) {
		chartObjAttributes.setFillFlag(bmode);
	}

	public boolean getTextBgMode() {
		return chartObjAttributes.getFillFlag();
	}

	public void setTextBoxMode(boolean bmode) {
		textBoxMode = bmode;
	}

	public boolean getTextBoxMode() {
		return textBoxMode;
	}

	public void setTextBoxColor(Color c) {
		textBoxColor = c;
	}

	public Color getTextBoxColor() {
		return textBoxColor;
	}

	/**
	 * The int rotation widens to double degrees; the transform is assigned by initChartText, not
	 * setChartObjScale.
	 */
	public ChartText(PhysicalCoordinates transform, Font tfont, String tstring,
			double x, double y, int npostype, int xjust, int yjust,
			int rotation)

	{
		initDefaults();
		initChartText(transform, tfont, tstring, x, y, npostype, xjust, yjust,
				rotation);
	}

	public ChartText(PhysicalCoordinates transform, Font tfont, String tstring,
			double x, double y, int npostype)

	{
		initDefaults();

		initChartText(transform, tfont, tstring, x, y, npostype, 0, 0, 0.0);
	}

	public ChartText(PhysicalCoordinates transform, Font tfont, String tstring)

	{
		initDefaults();

		initChartText(transform, tfont, tstring, 0, 0, 1, 0, 0, 0.0);
	}

	/**
	 * Leaves chartObjScale null, so a scale must be supplied before any measuring or drawing.
	 */
	public ChartText(Font tfont, String tstring)

	{
		initDefaults();

		initChartText(null, tfont, tstring, 0, 0, 1, 0, 0, 0.0);
	}

	public void setXJust(int xjust) {
		xJust = xjust;
	}

	public int getXJust() {
		return xJust;
	}

	public void setYJust(int yjust) {
		yJust = yjust;
	}

	public int getYJust() {
		return yJust;
	}

	public void setLineLeading(double rlead) {
		lineLeading = rlead;
	}

	public double getLineLeading() {
		return lineLeading;
	}

	/**
	 * A null font is ignored. The cache is cleared first so getResizedTextFont derives a fresh
	 * size from the new font instead of reusing one built from the old font.
	 */
	public void setTextFont(Font tfont) {

		if (tfont != null) {
			textFont = tfont;
			originalFontSize = textFont.getSize();
			resizedTextFont = null;
			resizedTextFont = getResizedTextFont();
		}
	}

	public Font getTextFont() {
		return textFont;
	}

	// Returns the text font scaled by the current resizeMultiplier.
	public Font getResizedTextFont() {

		Font result = textFont;
		float newfontsize = originalFontSize;

		// If the current scaling is not the identity value of 1, then look
		// for a resized font.
		if (resizeMultiplier != 1.0) {
			newfontsize = newfontsize * (float) resizeMultiplier;
			newfontsize = (float) Math.floor(newfontsize + 0.01f);

			// Reuse the previously resized font if it already has the
			// right size, otherwise derive a new one from the text font.
			if (newfontsize != originalFontSize) {
				if (resizedTextFont == null) {
					resizedTextFont = textFont.deriveFont(newfontsize);
					result = resizedTextFont;
				}

				else {
					if (newfontsize == resizedTextFont.getSize()) {
						// Can reuse the previous font size
						result = resizedTextFont;
					} else {
						resizedTextFont = textFont.deriveFont(newfontsize);
						result = resizedTextFont;
					}
				}
			}
		}

		return result;
	}

	// A newline ('\n') in the text string moves the subsequent text to the
	// next line.
	public void addNewLineTextString(String thestring) {

		if (thestring == null)
			thestring = "";

		if (thestring.length() == 0)
			textString = textString + "\n";

		else
			textString = textString + "\n" + thestring;

	}

	public void setTextString(String thestring) {

		textString = null;
		textString = thestring;

	}

	public String getTextString() {
		return textString;
	}

	public void setTextRotation(double rotation) {
		textRotation = rotation;
	}

	public double getTextRotation() {
		return textRotation;
	}

	public void setTextNudge(ChartPoint2D nudge) {

		// Only the coordinates are copied, so the caller's point is not kept.
		textNudge.setLocation(nudge.getX(), nudge.getY());
	}

	public void setTextNudge(double x, double y) {

		textNudge.setLocation(x, y);
	}

	public ChartPoint2D getTextNudge() {
		return textNudge;
	}

	public double getTextSizeX(Graphics2D g2, int npostype) {
		double result = 0.0;
		result = chartObjScale.getStringX(g2, textString, npostype);
		return result;
	}

	public double getTextSizeY(Graphics2D g2, int npostype) {
		double result = 0.0;
		result = chartObjScale.getStringY(g2, textString, npostype);
		return result;
	}

	public double getTextMaxSizeY(Graphics2D g2, int npostype)
	// Height of a tall character, used as the line spacing of multiline text
	{
		double result = 0.0;
		result = chartObjScale.getStringY(g2, "G", npostype);
		return result;
	}

	// Justifies the point p for the string s and updates textBox
	protected ChartPoint2D calcTextJust(Graphics2D g2, ChartPoint2D p, String s) {
		double x = 0.0;
		double y = 0.0;
		ChartDimension dimtext = getTextDimension(g2, s);

		ChartPoint2D result = new ChartPoint2D();

		x = p.getX();
		y = p.getY();

		// look at the justification flag before drawing the text
		switch (xJust) {
		case 1:
			x -= (dimtext.getWidth()) / 2.0;

			break;
		case 2:
			x -= dimtext.getWidth();

			break;
		default:
			break;
		}

		switch (yJust) {

		case 0:

			// resizeMultiplier is used as a small gap that grows with the font scale; for several
			// lines the first baseline moves up by the block height less one ascent so the whole
			// block sits above the anchor.
			y = p.getY() - chartObjScale.getStringDescent(g2, s)
					- resizeMultiplier;

			if (getNumLines(s) > 1)
				y = y - dimtext.getHeight()
						+ chartObjScale.getStringAscent(g2, s);

			break;
		case 1:
			y = p.getY();

			// For several lines the first baseline sits an ascent below a point half the block
			// height above the anchor, centering the block.
			if (getNumLines(s) > 1)
				y = y + chartObjScale.getStringAscent(g2, s)
						- dimtext.getHeight() / 2.0;
			else
				y += chartObjScale.getStringAscent(g2, s) / 2.0;

			break;
		case 2:

			y = p.getY();
			y += chartObjScale.getStringAscent(g2, s) + resizeMultiplier;

			break;
		default:
			y = p.getY();
			break;
		}

		result.setLocation(x, y);
		textBox = new ChartRectangle2D(x, y, dimtext.getWidth(),
				dimtext.getHeight());
		return result;
	}

	/**
	 * Counts '\n' characters plus one: "" gives 1, "a\n" gives 2, "a\nb\nc" gives 3.
	 */
	public int getNumLines(String s) {
		int l = 0;
		int result = 1;
		l = s.length();
		for (int i = 0; i < l; i++)
			if (s.charAt(i) == '\n')
				result++;
		return result;
	}

	/**
	 * The frame is padded 2 units left and 3 wider, and its top is the baseline minus height plus
	 * descent. Example: baseline 100, height 14, descent 3 gives top 89 and h 15. Multiline height
	 * is the first line's height times the line count, without lineLeading.
	 */
	protected ChartRectangle2D calcTextBox(Graphics2D g2, ChartPoint2D p,
			String s)

	{
		ChartRectangle2D result = new ChartRectangle2D();
		double x, y, w, h, mh, width, height;
		double descent = chartObjScale.getStringDescent(g2, s);
		int numlines = Math.max(1, getNumLines(s));

		if (numlines <= 1) {
			ChartDimension textdim = chartObjScale.getStringDimension(g2, s);
			width = textdim.getWidth();
			height = textdim.getHeight();
			mh = height;

			x = p.getX() + (textNudge.getX() * resizeMultiplier) - 2.0;
			y = p.getY() - height + descent
					+ (textNudge.getY() * resizeMultiplier);
			h = mh + 1.0;
			w = width + 3.0;
			result.setFrame(x, y, w, h);

		} else {
			width = getMaxMultilineStringWidth(g2, s);
			// Only the first line of text is used to compute the line height.
			height = chartObjScale.getStringY(g2, getMultilineSubstring(s, 0));
			mh = height * numlines;

			x = p.getX() + (textNudge.getX() * resizeMultiplier) - 2.0;
			y = p.getY() - height + descent
					+ (textNudge.getY() * resizeMultiplier);
			h = mh + 1.0;
			w = width + 3.0;
			result.setFrame(x, y, w, h);
		}

		return result;
	}

	public ChartRectangle2D getTextBox() {
		return textBox;
	}

	public void drawTextBox(Graphics2D g2)

	{
		g2.draw(textBox);
	}

	/**
	 * Example: 2 lines of height 12 with leading 2 give 12*2 + 2 = 26, returned as 27 tall and the
	 * widest line plus 2 wide.
	 */
	public ChartDimension getTextDimension(Graphics2D g2, String s)
	// Supports multi-line strings
	{
		ChartDimension result;
		double mh, width, height;

		width = getMaxMultilineStringWidth(g2, s);
		height = chartObjScale.getStringY(g2, s);
		double numlines = Math.max(1, getNumLines(s));
		mh = height * numlines + lineLeading * (numlines - 1.0);
		result = new ChartDimension(width + 2.0, mh + 1.0);

		return result;
	}

	// returns a substring from a multiline string
	public String getMultilineSubstring(String s, int line) {
		String sresult = new String("");
		int cntr = 0;
		int startindex = -1;
		int stopindex = -1;
		int n = getNumLines(s);

		int sl = s.length();
		if (line >= n) {
			sresult = new String("");
		} else {
			if ((line == 0) && (n == 1)) {
				sresult = new String(s);
			} else {

				for (int i = 0; i < sl; i++) {
					if (s.charAt(i) == '\n') {
						cntr++;
						if ((line == 0) && (cntr == 1)) {
							startindex = 0;
							stopindex = i;
							break;
						} else if (cntr == line) {
							startindex = i + 1;
						}
						if (cntr == line + 1) {
							stopindex = i;
							break;
						}
					} else if (i == sl - 1) // Handle last character in string.
					{
						stopindex = i + 1;
						break;
					}

				}
				if (stopindex < startindex) // No substring in string.
					sresult = "";
				else {
					sresult = s.substring(startindex, stopindex);
				}
			}
		}

		return sresult;
	}

	/**
	 * Returns the widest line measured by chartObjScale; an empty string gives 0.
	 */
	protected double getMaxMultilineStringWidth(Graphics2D g2, String s)
	{
		double maxwidth = 0.0;
		if (s.length() > 0) {
			String substring;
			int n = getNumLines(s);
			for (int i = 0; i < n; i++) {
				substring = getMultilineSubstring(s, i);

				double width = chartObjScale.getStringX(g2, substring);

				if (width > maxwidth)
					maxwidth = width;
			}
		}

		return maxwidth;
	}

	/**
	 * Also hands the resized font to the scale so that later measurements through it use that
	 * font; this needs a non-null chartObjScale.
	 */
	public void setResizedTextFont()
	{
		resizedTextFont = getResizedTextFont();
		chartObjScale.setCurrentFont(resizedTextFont);

	}

	/**
	 * Leaves g2's transform as it found it but leaves its font set to the resized font.
	 */
	public void preCalcTextBoundingBox(Graphics2D g2)
	// Computes the bounding box without drawing the text.
	{
		if (g2 == null)
			return;

		String tempstring = new String(textString);
		ChartPoint2D justifiedP = null;
		ChartPoint2D p = null;
		double textradians = Math.toRadians(-textRotation);

		tempstring.trim();

		if (errorCheck(0) != 0)
			return;

		prePlot(g2);

		AffineTransform oldtransform = g2.getTransform();

		// In the pinned modes only one coordinate is replaced by a plot-rectangle edge; for
		// example HDEVPOSMAX moves x to getX2() and keeps y.
		p = getLocation(0);

		if (textDevPosMode != TextDevPosEnum.PHYSPOS) {
			ChartRectangle2D plotrect = chartObjScale.getPlotRect();

			// Override physical coordinates above based on mode.
			switch (textDevPosMode) {
			case HDEVPOSMIN:
				p.x = plotrect.getX1();
				break;
			case HDEVPOSMAX:
				p.x = plotrect.getX2();
				break;
			case VDEVPOSMIN:
				p.y = plotrect.getY1();
				break;
			case VDEVPOSMAX:
				p.y = plotrect.getY2();
				break;
			}
		}

		// The resized font is set on g2 before any measuring call receives g2.
		g2.setFont(getResizedTextFont());

		justifiedP = calcTextJust(g2, p, tempstring);
		// Rotation is about the unjustified anchor p, so the justification offsets turn together
		// with the text.
		AffineTransform texttransform = AffineTransform.getRotateInstance(
				textradians, p.getX(), p.getY());
		AffineTransform temptransform = g2.getTransform();
		temptransform.concatenate(texttransform);
		g2.setTransform(temptransform);

		// Calculate text box exactly as in drawText so that hit testing is
		// accurate.
		textBox = calcTextBox(g2, justifiedP, tempstring);
		// boundingBox receives the box rotated into pre-rotation coordinates and replaces any
		// earlier shape.
		Shape genShape = texttransform.createTransformedShape(textBox);
		boundingBox.reset();
		boundingBox.append(genShape, false);

		g2.setTransform(oldtransform);
		g2.setFont(getResizedTextFont());
	}

	public void drawText(Graphics2D g2)
	{
		if (g2 == null)
			return;

		String tempstring = new String(textString);
		ChartPoint2D justifiedP = null;
		ChartPoint2D p = null;
		double textradians = Math.toRadians(-textRotation);

		tempstring.trim();

		AffineTransform oldtransform = g2.getTransform();

		p = getLocation(0);
		p = getLocation(0);

		if (textDevPosMode != TextDevPosEnum.PHYSPOS) {
			ChartRectangle2D plotrect = chartObjScale.getPlotRect();

			// Override physical coordinates above based on mode.
			switch (textDevPosMode) {
			case HDEVPOSMIN:
				p.x = plotrect.getX1();
				break;
			case HDEVPOSMAX:
				p.x = plotrect.getX2();
				break;
			case VDEVPOSMIN:
				p.y = plotrect.getY1();
				break;
			case VDEVPOSMAX:
				p.y = plotrect.getY2();
				break;
			}
		}

		g2.setFont(getResizedTextFont());

		justifiedP = calcTextJust(g2, p, tempstring);
		AffineTransform texttransform = AffineTransform.getRotateInstance(
				textradians, p.getX(), p.getY());
		AffineTransform temptransform = g2.getTransform();
		temptransform.concatenate(texttransform);
		g2.setTransform(temptransform);

		textBox = calcTextBox(g2, justifiedP, tempstring);
		Shape genShape = texttransform.createTransformedShape(textBox);

		// Fill area slightly taller than the text box.
		Rectangle2D fillbugfixbox = new Rectangle2D.Double();
		fillbugfixbox.setFrame(textBox.getX(), textBox.getY(),
				textBox.getWidth(), textBox.getHeight() + 0.5);

		// Draw the background and box for the text.
		if (this.getChartObjEnable() == 1) {
			if (chartObjAttributes.getFillFlag() == true)
			{

				g2.setPaint(chartObjAttributes.getFillColor());
				g2.fill(fillbugfixbox);
			}

			chartObjScale.setCurrentAttributes(chartObjAttributes);
			if (textBoxMode) {
				g2.setColor(textBoxColor);
				g2.draw(textBox);
			}

		}

		boundingBox.reset();
		boundingBox.append(genShape, false);
		if (this.getChartObjEnable() == 1) {
			int n = getNumLines(tempstring);
			int x = (int) justifiedP.getX() + (int) textNudge.getX();
			int y = (int) justifiedP.getY() + (int) textNudge.getY();
			// Line step is the height of "G" plus lineLeading, each truncated to int: 13.6 and 2.5
			// give 15.
			int deltay = ((int) getTextMaxSizeY(g2, 0)) + (int) lineLeading;

			if (n > 1) // Draw multi-lines of text.
			{
				String substring;
				for (int i = 0; i < n; i++) {
					substring = getMultilineSubstring(tempstring, i);
					// Each line is re-justified horizontally by its own width while y keeps the
					// first line's baseline; this call also replaces textBox, so after a multiline
					// draw getTextBox holds the last line's rectangle.
					justifiedP = calcTextJust(g2, p, substring);
					x = (int) justifiedP.getX() + (int) textNudge.getX();
					g2.drawString(substring, x, y);
					y += deltay;
				}
			} else
				g2.drawString(tempstring, x, y);
		}

		// The transform is restored, but g2 keeps the resized font.
		g2.setTransform(oldtransform);
		g2.setFont(getResizedTextFont());

	}

	public boolean checkIntersection(ChartPoint2D testpoint,
			NearestPointData np)
	{
		return defaultcheckIntersection(testpoint, np);
	}

	/**
	 * errorCheck must pass and prePlot must run before drawText paints.
	 */
	public void draw(Graphics2D g2)

	{

		if (errorCheck(0) != 0)
			return;

		prePlot(g2);

		drawText(g2);
	}

	/**
	 * PHYSPOS keeps the location as given; the others pin x to the left or right edge, or y to the
	 * first or second edge, of the plot rectangle.
	 */
	public enum TextDevPosEnum {
		PHYSPOS, HDEVPOSMIN, HDEVPOSMAX, VDEVPOSMIN, VDEVPOSMAX
	}

	public void setTextDevPosMode(TextDevPosEnum value) {
		textDevPosMode = value;
	}

	public TextDevPosEnum getTextDevPosMode() {
		return textDevPosMode;
	}

}
