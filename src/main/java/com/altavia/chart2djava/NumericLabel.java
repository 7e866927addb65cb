package com.altavia.chart2djava;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

/**
 * Label whose text is generated from numericValue, a format code and a decimal count. The text is
 * rebuilt on every draw and every getTextString call.
 */
public class NumericLabel extends ChartLabel {

	protected double numericValue = 0;

	protected int numericFormat = 1;

	protected int decimalPos = 0;

	/**
	 * Static, so a change affects every NumericLabel.
	 */
	protected static String numStrFormatPostfix = "KMBT";

	private String mantissaStr = "";

	private String expStr = "";

	private String postfixString = "";

	private String prefixString = "";

	public NumericLabel() {
		initDefaults();
	}

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		// can add more error checking for parameters here
		return result;
	}

	public NumericLabel(PhysicalCoordinates transform) {
		this.setChartObjScale(transform);
		initDefaults();
	}

	public NumericLabel(PhysicalCoordinates transform, Font tfont, double initialvalue1, double x, double y,
			int npostype, int nnumformat, int ndecimal, int xjust, int yjust, double rotation) {
		initDefaults();

		initChartText(transform, tfont, "", x, y, npostype, xjust, yjust, rotation);

		numericValue = initialvalue1;

		numericFormat = nnumformat;

		decimalPos = ndecimal;
	}

	public NumericLabel(PhysicalCoordinates transform, Font tfont, double initialvalue1, double x, double y,
			int npostype, int nnumformat, int ndecimal) {
		initDefaults();

		initChartText(transform, tfont, "", x, y, npostype, 0, 0, 0.);

		numericValue = initialvalue1;

		numericFormat = nnumformat;

		decimalPos = ndecimal;
	}

	public NumericLabel(Font tfont, int nnumformat, int ndecimal) {
		initDefaults();

		initChartText(null, tfont, "", 0., 0., 1, 0,
				0, 0.);

		numericFormat = nnumformat;

		decimalPos = ndecimal;
	}

	public NumericLabel(int nnumformat, int ndecimal) {
		initDefaults();

		initChartText(null, null, "", 0., 0., 1, 0,
				0, 0.);

		numericFormat = nnumformat;

		decimalPos = ndecimal;
	}

	private void initDefaults() {
		chartObjType = 606;
		chartObjClipping = 1;
		moveableType = 1;
		positionType = 1;
	}

	/**
	 * Performs a copy of the attributes from the source NumericLabel object to
	 * this one.
	 * 
	 * 
	 */
	public void copy(NumericLabel source) {
		if (source != null) {
			super.copy(source);

			this.numericValue = source.numericValue;

			this.numericFormat = source.numericFormat;

			this.decimalPos = source.decimalPos;

			this.postfixString = source.postfixString;

			this.prefixString = source.prefixString;
		}
	}

	@Override
	public Object clone() {
		NumericLabel result = new NumericLabel();
		result.copy(this);
		return result;
	}

	/**
	 * 
	 * This call takes the numeric value, converts it to a string, and formats
	 * it appropriately.
	 * 
	 */
	@Override
	public void makeLabel() {
		MakeNumericLabel();
	}

	void MakeNumericLabel() {
		int decs = decimalPos;

		// Double.MAX_VALUE marks "no value" and shows "---". A format outside 1..12 leaves the
		// previous text unchanged.
		if (numericValue == Double.MAX_VALUE)
			setTextString("---");
		else if ((numericFormat < 1) || (numericFormat > 12))
			return;
		else {
			// format 6 is split into mantissa and exponent
			if (numericFormat == 6) {
				String s = ChartSupport.numToString(numericValue, 6, decs,
						numStrFormatPostfix);
				// Format 6 output must contain 'E', or substring(0, -1) throws. For example,
				// "1.5E3" gives mantissaStr "1.5", expStr "3" and text "1.5x103".
				int eplace = s.indexOf('E');
				expStr = s.substring(eplace + 1, s.length());
				mantissaStr = s.substring(0, eplace);
				super.setTextString(mantissaStr + "x10" + expStr);
			} else {
				// -99 and -98 select the number of decimals automatically
				if (decs == -99)
					if (numericValue >= 1.0)
						decs = 0;
					else {
						// Values below 1 get -floor(log10|v|) decimals. With a base-10 log, 0.05
						// gives 2 and 0.5 gives 1. Negative values always land here, so -500 gives
						// -2.
						decs = (int) (-Math.floor(ChartSupport.log10Ex(Math.abs(numericValue))));
					}
				else if (decs == -98) {
					// Gives one decimal below 0.0999 or above 0.9901 and none in between. So 0.5
					// shows 0 decimals and 2.0 shows 1.
					decs = 0;
					if (numericValue < .0999)
						decs = 1;
					else if (numericValue > .9901)
						decs = 1;
				}

				mantissaStr = ChartSupport.numToString(numericValue, numericFormat, decs, numStrFormatPostfix);
				super.setTextString(mantissaStr);
			}

		}

	}

	@Override
	public String getTextString() {
		// Text is regenerated from numericValue first, so text set directly is replaced unless the
		// format is out of range.
		MakeNumericLabel();
		return super.getTextString();
	}

	void drawText(Graphics2D g2, AttributedCharacterIterator iter) {
		String tempString = new String(textString);
		ChartPoint2D justifiedP = null;
		ChartPoint2D p = null;

		// Negated because a positive Java2D rotation turns clockwise on screen. This makes
		// positive textRotation turn counterclockwise.
		double rTextRadians = Math.toRadians(-1 * textRotation);

		tempString.trim();

		// get a saved copy of the graphics context transform,
		// save it so that it can be restored at the end

		AffineTransform oldTransform = g2.getTransform();

		// calculate the text location

		p = getLocation(0);

		// calculate the text just

		g2.setFont(getResizedTextFont());

		justifiedP = calcTextJust(g2, p, tempString);

		// make a transform

		AffineTransform texttransform = AffineTransform.getRotateInstance(rTextRadians, p.getX(), p.getY());

		// get the combined transform

		AffineTransform temptransform = g2.getTransform();

		// Rotates about the anchor point, applied after the transform already in place.
		temptransform.concatenate(texttransform);

		// apply the combined transform

		g2.setTransform(temptransform);

		textBox = calcTextBox(g2, justifiedP, tempString);
		Shape genShape = texttransform.createTransformedShape(textBox);

		if (chartObjAttributes.getFillFlag()) {
			// set up the fill color
			g2.setPaint(chartObjAttributes.getFillColor());
			g2.fill(textBox);
		}
		chartObjScale.setCurrentAttributes(chartObjAttributes);

		if (textBoxMode) {
			g2.setColor(textBoxColor);
			g2.draw(textBox);
		}

		boundingBox.reset();
		// Holds the rotated text box, not the axis-aligned one.
		boundingBox.append(genShape, false);

		chartObjScale.setCurrentAttributes(chartObjAttributes);

		if (getChartObjEnable() == 1) {
			int n = getNumLines(tempString);
			int y, i, x, deltay;

			x = (int) justifiedP.getX();
			y = (int) justifiedP.getY();
			deltay = (int) getTextMaxSizeY(g2, 0) + (int) (lineLeading);
			String substring;

			// Multi-line text is drawn as plain strings, so exponent styling applies only to
			// single-line text.
			if (n > 1)
				// textString has a cr character
				for (i = 0; i < n; i++) {
					substring = getMultilineSubstring(tempString, i);
					g2.drawString(substring, x, y);

					y += deltay;
				}
			else
				g2.drawString(iter, x, y);
		}
		// restore the old graphics context transform
		g2.setTransform(oldTransform);
	}

	void drawWithExponent(Graphics2D g2) {
		if (errorCheck(0) != 0)
			return;

		Font localfont = getResizedTextFont();

		// create the new AffineTransform
		AffineTransform superscriptTransform = new AffineTransform();
		double rmantissafontsize = localfont.getSize();
		Float cmantissafontsize = Float.valueOf((float) (rmantissafontsize));
		// The exponent is 3/4 of the mantissa size. A 12-point font gives 9 points, and the
		// translate raises the exponent by the 3-point difference.
		double expfontsize = 3. * (localfont.getSize()) / 4.;

		superscriptTransform.scale(.75, .75);
		superscriptTransform.translate(0,
				-(rmantissafontsize - expfontsize));
		// getTextString rebuilds mantissaStr and expStr, so the indices below match the current
		// value.
		AttributedString styledText = new AttributedString(getTextString());

		// the exponent follows the mantissa and the "x10" text
		int startExp = mantissaStr.length() + 3;
		int stopExp = startExp + expStr.length();
		styledText.addAttribute(TextAttribute.FAMILY, localfont.getFamily());
		styledText.addAttribute(TextAttribute.SIZE, cmantissafontsize, 0, stopExp);
		if (localfont.isBold()) {
			styledText.addAttribute(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
		}

		styledText.addAttribute(TextAttribute.TRANSFORM, superscriptTransform, startExp, stopExp);
		styledText.addAttribute(TextAttribute.TRANSFORM, superscriptTransform, startExp, stopExp);

		AttributedCharacterIterator iter = styledText.getIterator();

		drawText(g2, iter);

	}

	/*
	 * 
	 * Draws a NumericLabel.
	 * 
	 * @param g2 a <code>Graphics2D</code> context.
	 */
	@Override
	public void draw(Graphics2D g2) {

		if (errorCheck(0) != 0)
			return;

		MakeNumericLabel();

		// Only format 6 takes the superscript path.
		if (numericFormat == 6)
			drawWithExponent(g2);
		else
			super.draw(g2);

	}

	/*
	 * Converts the <code>NumericLabel's String</code> back to a double.
	 */

	public double parse() {

		// Null, empty or unparseable text keeps the current numericValue. Text such as "---" or
		// "1.5x103" therefore does not change it.
		double d = numericValue;
		String s = textString;
		if ((s != null) && (s.length() > 0))
			try {
				d = Double.valueOf(s).doubleValue();
			} catch (NumberFormatException err) {
				d = numericValue;
			}
		numericValue = d;
		return numericValue;

	}

	/**
	 * 
	 * Return the <code>NumericLabel's numericFormat</code>.
	 * 
	 * @return Value of <code>numericFormat</code>.
	 */
	public int getNumericFormat() {
		return numericFormat;
	}

	/**
	 * 
	 * Sets the <code>NumericLabel's numericFormat</code> (
	 * <code>NumericLabel.setNumericFormat</code>).
	 * 
	 * 
	 */
	public void setNumericFormat(int nformat) {
		numericFormat = nformat;
	}

	/**
	 * 
	 * Return the <code>NumericLabel's numericValue</code>.
	 * 
	 * @return Value of <code>numericValue</code>.
	 */
	public double getNumericValue() {
		return numericValue;
	}

	/**
	 * 
	 * Sets the <code>NumericLabel's numericValue</code>
	 * (<code>NumericLabel.setNumericValue</code>). The <code>NumericLabel</code>
	 * can be updated using the {@link #draw} method.
	 * 
	 * 
	 */
	public void setNumericValue(double rvalue) {
		numericValue = rvalue;
	}

	/**
	 * 
	 * Return the <code>NumericLabel's decimalPos</code>.
	 * 
	 * @return Value of <code>decimalPos</code>.
	 */
	public int getDecimalPos() {
		return decimalPos;
	}

	/**
	 * 
	 * Sets the <code>NumericLabel's decimalPos</code>.
	 * 
	 * @param ndecplace
	 *            Value for <code>decimalPos</code>.
	 */
	public void setDecimalPos(int ndecplace) {
		decimalPos = ndecplace;
	}

	/**
	 * 
	 * Return the <code>NumericLabel's numStrFormatPostfix</code>, string
	 * (default= "KMBT").
	 * 
	 * @return Value of <code>numStrFormatPostfix</code>.
	 */
	public static String getNumStrFormatPostfix() {
		return numStrFormatPostfix;
	}

	/**
	 * 
	 * Sets the <code>NumericLabel's numStrFormatPostfix</code>(
	 * <code>NumericLabel.setNumStrFormatPostfix</code>).
	 * 
	 * 
	 */
	public static void setNumStrFormatPostfix(String bformat) {
		// Static, so a change applies to all labels.
		numStrFormatPostfix = bformat;
	}

	/**
	 * 
	 * Return the <code>NumericLabel's postfixString</code>, string (default=
	 * "").
	 * 
	 * 
	 * @return Value of <code>postfixString</code>.
	 */
	public String getPostfixString() {
		return postfixString;
	}

	/**
	 * 
	 * Sets the <code>NumericLabel's postfixString</code>(
	 * <code>NumericLabel.setPostfixString</code>).
	 * 
	 * 
	 */
	public void setPostfixString(String value) {
		postfixString = value;
	}

	/**
	 * 
	 * Return the <code>NumericLabel's numericFormat</code>.
	 * 
	 * @return Value of <code>numericFormat</code>.
	 */
	@Override
	public int getLabelFormat() {
		return numericFormat;
	}

	/**
	 * 
	 * Sets the <code>NumericLabel's numericFormat</code>.
	 * 
	 * @param nformat
	 *            Value for <code>numericFormat</code>.
	 */
	@Override
	public void setLabelFormat(int nformat) {
		numericFormat = nformat;

	}
}
