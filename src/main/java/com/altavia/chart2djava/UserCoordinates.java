package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * Stores a font, color, and rectangle in user and actual coordinates and contains drawing primitives.
 */

public class UserCoordinates extends ChartObj {
	/** chart area viewport location and dimensioned in user coordinates */
	protected ChartRectangle2D userViewport = new ChartRectangle2D(0.0, 0.0, 1000.0, 1000.0);
	/** initial clipping rectangle */
	protected static ChartRectangle2D initialClipRect = new ChartRectangle2D(0.0, 0.0, 1000.0, 1000.0);
	/**
	 * Current position of drawing context for relative drawing operations
	 * specified in the coordinate system used for drawing user coordinates.
	 */
	protected ChartPoint2D userCurrentPos = new ChartPoint2D();
	/** Color, fill color, and line attributes for drawing */
	protected ChartAttribute currentAttributes = new ChartAttribute();

	/** device graphics context used for all drawing */
	private static Graphics2D graphicsInstance = null;

	/** Default chart font */
	protected Font currentFont = GraphObj.getDefaultChartFont();
	/** Main chart clipping rectangle */
	protected ChartRectangle2D clippingBounds = new ChartRectangle2D(0.0, 0.0, 1000.0, 1000.0);


	/**
	 * Sets default object state.
	 */
	private void initDefaults() {
		chartObjType = 1180;
	}

	/**
	 * Constructor calls initDefaults().
	 */
	public UserCoordinates() {
		initDefaults();
	}

	/* (non-Javadoc)
	 * @see com.altavia.chart2djava.ChartObj#errorCheck(int)
	 */
	@Override
	public int errorCheck(int nerror) {
		int result = 0;

		// The viewport is checked only when no earlier error was passed in. A width or height of 5
		// or less sets error 51 and resets the viewport with the range 0 to 100.
		if (nerror == 0) {
			if (userViewport.getWidth() <= 5.0 || userViewport.getHeight() <= 5.0) {
				nerror = 51;
				ChartSupport.fixCommonRangeError(userViewport, 0.0, 100.0);
			}
		}
		result = super.errorCheck(nerror);

		return (result);
	}

	/**
	 * Copies the contents of an object passed as an argument into the current object.
	 * @param source the object to be copied.
	 */
	public void copy(UserCoordinates source) {
		if (source != null) {
			userViewport.setFrame(source.userViewport);
			userCurrentPos.setLocation(source.userCurrentPos);
			// The attributes are cloned so the two objects do not share them. The font is shared
			// by reference. A null source changes nothing.
			if (source.currentAttributes != null)
				currentAttributes = (ChartAttribute) source.currentAttributes.clone();
			if (source.currentFont != null)
				currentFont = source.currentFont;
			clippingBounds.setFrame(source.clippingBounds);
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		UserCoordinates result = new UserCoordinates();
		// Going through copy gives the clone its own viewport, position and clipping rectangles.
		result.copy(this);
		return (result);
	}

	/**
	 * Sets the Java drawing device context to use for drawing.
	 * @param g2 the graphics context.
	 */
	public void setContext(Graphics2D g2) {
		// The context is static, so setting it through any instance changes the device that every
		// UserCoordinates object draws to. Methods that read graphicsInstance do nothing to the
		// device while it is null.
		graphicsInstance = g2;
	}

	/**
	 * Returns the device graphics context used.
	 */
	public Graphics getContext() {
		return (graphicsInstance);
	}

	/**
	 * Sets the clipping bounds of the rectangle.
	 * @param cliprect the clipping rectangle.
	 */
	public void setClippingBounds(ChartRectangle2D cliprect) {
		clippingBounds.setFrame(cliprect);
	}

	/**
	 * Sets the clipping bounds of the rectangle specified in integers.
	 * @param x x-coord of the rectangle
	 * @param y y-coord of the rectangle
	 * @param w width
	 * @param h height
	 */
	public void setClippingBounds(int x, int y, int w, int h) {
		clippingBounds.setFrame(x, y, w, h);
	}

	/**
	 * Gets the clipping bounds of the rectangle
	 */
	public ChartRectangle2D getClippingBounds() {
		// Returns the live rectangle, so changes to it alter the clipping bounds. getUserViewport
		// returns a copy instead.
		return (clippingBounds);
	}

	/**
	 * Computes the intersections of the clipping rectangle with the argument passed.  This function ensure the Graphics2D context clipping rectangle is never larger than the clippingBounds used to set it to make sure there is no overwrite of what the current clipping bounds should be.
	 * @param cliprect the rectangle to be interesected
	 */
	public ChartRectangle2D getIntersectClipRect(ChartRectangle2D cliprect) {
		ChartRectangle2D result = new ChartRectangle2D(cliprect);

		Rectangle2D.Double crect = cliprect.getRectangle2D();
		Rectangle2D.Double irect = clippingBounds.getRectangle2D();
		Rectangle2D.Double rrect = new Rectangle2D.Double(0.0, 0.0, 100.0, 100.0);
		// Rectangle2D.intersect overwrites rrect, so its starting frame has no effect. When the
		// two rectangles do not overlap, the width or height comes out negative.
		Rectangle2D.intersect(irect, crect, rrect);
		result = new ChartRectangle2D(rrect);
		return (result);
	}

	/**
	 * Sets the new clipping rectangle.
	 * @param cliprect the clipping rectangle.
	 */
	public void setClipRect(ChartRectangle2D rect) {
		ChartRectangle2D cliprect;
		cliprect = getIntersectClipRect(rect);
		if (graphicsInstance != null)
			graphicsInstance.setClip((int) cliprect.getX(), (int) cliprect.getY(), (int) cliprect.getWidth(),
					(int) cliprect.getHeight());
	}

	/**
	 * Sets the new clipping rectangle given separate coordinates.
	 * @param x x-coordinate
	 * @param y y-coordinate
	 * @param w width
	 * @param h height
	 */

	public void setClipRect(double x, double y, double w, double h) {
		ChartRectangle2D cliprect, rect;
		// Padding by 0.999 before the int casts rounds a fractional width or height up and leaves
		// whole values alone: w = 20.5 gives 21.499 and clips to 21, while w = 20.0 gives 20.999
		// and stays 20.
		rect = new ChartRectangle2D(x, y, w + 0.999, h + 0.999);
		cliprect = getIntersectClipRect(rect);
		if (graphicsInstance != null)
			graphicsInstance.setClip((int) cliprect.getX(), (int) cliprect.getY(), (int) cliprect.getWidth(),
					(int) cliprect.getHeight());
	}

	/**
	 * Gets the current clipping rectangle.
	 * @return clipping rectangle
	 */
	public ChartRectangle2D getClipRect() {
		ChartRectangle2D result = new ChartRectangle2D();

		// With no context this returns a default-constructed rectangle.
		if (graphicsInstance != null)
			result = new ChartRectangle2D(graphicsInstance.getClipBounds());

		return (result);
	}

	/**
	 * Sets the current context color and line attributes with the contructor ChartAttribute object.
	 * @param attrib object of ChartAttribute attributes.
	 */
	public void setCurrentAttributes(ChartAttribute attrib) {
		// The attributes are always stored, but they reach the device only if a context exists.
		// setContext does not reapply them later.
		if (graphicsInstance != null) {
			graphicsInstance.setColor(attrib.getPrimaryColor());
			graphicsInstance.setStroke(attrib.getCustomStroke());
		}

		currentAttributes.copy(attrib);

	}

	/**
	 * Gets the current ChartAttribute object used by the context.
	 * @return current ChartAttribute obhject used by the context.
	 */
	public ChartAttribute getCurrentAttributes() {
		return (currentAttributes);
	}

	/**
	 * Sets the current context color with the argument passed.
	 * @param rgbcolor input color
	 */
	public void setCurrentColor(Color rgbcolor) {
		if (graphicsInstance != null)
			graphicsInstance.setColor(rgbcolor);

		currentAttributes.setPrimaryColor(rgbcolor);
	}

	/**
	 * Gets the current color of the context.
	 * @return current color
	 */
	public Color getCurrentColor() {
		return (currentAttributes.getPrimaryColor());
	}

	/**
	 * Sets the userviewport observation model.  This is the support for the
	 * separate device decoupling model for drawing coordinates in some arbitrary
	 * coordinate system and then mapping them to the drawing device coordinates.
	 * @param x x-coordinate
	 * @param y y-coordinate
	 * @param w width
	 * @param h height
	 */
	public void setUserViewport(double x, double y, double w, double h) {
		userViewport.setFrame(x, y, w, h);
	}

	/**
	 * Sets the userviewport observation model.  This is the support for the
	 * separate device decoupling model for drawing coordinates in some arbitrary
	 * coordinate system and then mapping them to the drawing device coordinates.
	 * @param rect input viewport bounds rectangle.
	 */
	public void setUserViewport(ChartRectangle2D rect) {
		userViewport.setFrame(rect);
	}

	/**
	 * Gets the userviewport observation model.
	 * @return current userviewport
	 */
	public ChartRectangle2D getUserViewport() {
		return ((ChartRectangle2D) userViewport.clone());
	}

	/**
	 * Moves the pen to the position defined by x,y in the specified path.
	 * @param path path being formed.
	 * @param x x-coordinate of the new position
	 * @param y y-coordinate of the new position
	 */
	public void pMoveToAbs(GeneralPath path, double x, double y) {
		x = ChartSupport.clampToViewCoordinates(x);
		y = ChartSupport.clampToViewCoordinates(y);
		// The current position is stored so that later relative moves and lines continue from it.
		userCurrentPos.setLocation(x, y);
		path.moveTo((float) x, (float) y);
	}

	/**
	 * Moves relative to the current position defined by x,y.
	 * @param path path being formed.
	 * @param x x-coordinate of the relative position
	 * @param y y-coordinate of the relative position
	 */
	public void pMoveRel(GeneralPath path, double x, double y) {
		// Only the offsets are clamped here. The summed position is used as it comes out.
		x = ChartSupport.clampToViewCoordinates(x);
		y = ChartSupport.clampToViewCoordinates(y);
		userCurrentPos.setLocation(userCurrentPos.getX() + x, userCurrentPos.getY() + y);
		path.moveTo((float) userCurrentPos.getX(), (float) userCurrentPos.getY());
	}

	/**
	 * Append a line to the current path.
	 * @param path path being formed.
	 * @param x x-coordinate of the destination
	 * @param y y-coordinate of the destination
	 */
	public void pLineToAbs(GeneralPath path, double x, double y) {
		x = ChartSupport.clampToViewCoordinates(x);
		y = ChartSupport.clampToViewCoordinates(y);
		path.lineTo((float) x, (float) y);
		userCurrentPos.setLocation(x, y);
	}

	/**
	 * Append a line to the current path from the first point to the second point.
	 * @param path path being formed.
	 * @param x1 first x-coordinate
	 * @param y1 first y-coordinate
	 * @param x2 second x-coordinate
	 * @param y2 second y-coordinate
	 */
	public void pLineAbs(GeneralPath path, double x1, double y1, double x2, double y2) {
		// This starts a new subpath, so consecutive calls give separate segments rather than a
		// connected line.
		pMoveToAbs(path, x1, y1);
		pLineToAbs(path, x2, y2);
	}

	/**
	 * Append a line to the current path relative to the current point.
	 * @param path path being formed.
	 * @param x x-coordinate
	 * @param y y-coordinate
	 *
	 */
	public void pLineRel(GeneralPath path, double x, double y) {
		double dx, dy;
		dx = userCurrentPos.getX() + x;
		dy = userCurrentPos.getY() + y;
		// The resulting position is clamped, not the offset.
		dx = ChartSupport.clampToViewCoordinates(dx);
		dy = ChartSupport.clampToViewCoordinates(dy);
		path.lineTo((float) dx, (float) dy);
		userCurrentPos.setLocation(dx, dy);
	}

	/**
	 * Draws a rectangle.
	 * @param path path being formed.
	 * @param rect drawing rectangle
	 */
	public void pRectangle(GeneralPath path, ChartRectangle2D rect) {
		double x, y, w, h;
		x = ChartSupport.clampToViewCoordinates(rect.getX());
		y = ChartSupport.clampToViewCoordinates(rect.getY());
		// Width and height go through the same clamp as the coordinates. Appending with connect
		// set to false keeps the rectangle from joining the current point.
		w = ChartSupport.clampToViewCoordinates(rect.getWidth());
		h = ChartSupport.clampToViewCoordinates(rect.getHeight());
		ChartRectangle2D r = new ChartRectangle2D(x, y, w, h);
		path.append(r, false);
	}

	/**
	 * Draw line fragments between all points of the poly-line array.
	 * @param path path being formed.
	 * @param p array of ChartPoint2D objects specifying corners of the polygon.
	 * @param numdat number of points
	 */
	public void pPolyLine(GeneralPath path, ChartPoint2D[] p, int numdat) {
		// p[0] is read even when numdat is 0, so p must hold at least one point, and numdat must
		// not exceed p.length.
		pMoveToAbs(path, p[0].getX(), p[0].getY());

		for (int i = 1; i < numdat; i++)
			pLineToAbs(path, p[i].getX(), p[i].getY());
	}

	/**
	 * Calculates the shadow color of an input color.
	 * @param rgbcolor input color
	 * @return shadow color
	 */
	public static Color calcShadowColor(Color rgbcolor) {
		Color result;
		int a, r, g, b;

		a = rgbcolor.getAlpha();

		// Each channel is darkened by 0x60 but never drops below 0x41; for example 0xC8 becomes
		// 0x68 and 0x50 becomes 0x41. A channel already below 0x41 is raised to 0x41. Alpha is
		// kept.
		r = Math.max(0x41, rgbcolor.getRed() - 0x60);
		g = Math.max(0x41, rgbcolor.getGreen() - 0x60);
		b = Math.max(0x41, rgbcolor.getBlue() - 0x60);
		result = new Color(r, g, b, a);
		return (result);
	}

	/**
	 * Calculates the highlight color based on an input color.
	 * @param rgbcolor input color
	 * @return highlight color
	 */
	public static Color calcHighlightColor(Color rgbcolor) {
		Color result;
		int a, r, g, b;

		a = rgbcolor.getAlpha();

		// Each channel is brightened by 0x80 and capped at 0xFF; for example 0x40 becomes 0xC0 and
		// 0x90 becomes 0xFF. Alpha is kept.
		r = Math.min(0xFF, rgbcolor.getRed() + 0x80);
		g = Math.min(0xFF, rgbcolor.getGreen() + 0x80);
		b = Math.min(0xFF, rgbcolor.getBlue() + 0x80);
		result = new Color(r, g, b, a);
		return (result);
	}

	/**
	 * Sets the appropriate fill paint for the object that is about to be filled.
	 * @param g2 device graphics context used for all drawing
	 * @param rect object to fill dimension
	 */
	public void setFillPaint(Graphics2D g2, ChartRectangle2D rect) {
		Paint result = null;

		if (currentAttributes.getGradient() != null) {
			ChartRectangle2D boundingbox = new ChartRectangle2D();

			int gmode = currentAttributes.getGradient().getGradientMode();
			//Handle case when there is no scaling object for scaled box gradient
			if (gmode == 2
					&& currentAttributes.getGradient().getChartObjScale() == null)
				gmode = 4;

			// Mode 1 and any unlisted mode take the bounds of the shape being filled. Modes 2, 4
			// and 5 reuse the rectangle already stored in the gradient.
			switch (currentAttributes.getGradient().getGradientMode()

			) {
				case 1:
					boundingbox.setFrame(rect);
					break;

				case 2:
					boundingbox = currentAttributes.getGradient().getGradientRectangle();
					break;
				case 4:
					boundingbox = currentAttributes.getGradient().getGradientRectangle();
					break;
				case 5:
					boundingbox = currentAttributes.getGradient().getGradientRectangle();
					break;
				default:
					boundingbox.setFrame(rect);
					break;
			}

			// The chosen box is written back into the gradient with each value truncated to int,
			// so the gradient's stored rectangle changes on every fill; for example (10.7, 5.2,
			// 99.9, 40.5) becomes (10, 5, 99, 40).
			currentAttributes.getGradient().setGradientRectangle(new ChartRectangle2D((int) boundingbox.getX(),
					(int) boundingbox.getY(), (int) boundingbox.getWidth(), (int) boundingbox.getHeight()));
			result = currentAttributes.getGradient().makeGradientBrush();

			// A null brush leaves the color the caller already set on g2.
			if (result != null)
				g2.setPaint(result);

		} else {
			// The auto gradient runs diagonally, from the fill color at the top-left corner to its
			// highlight color at the bottom-right corner.
			if (currentAttributes.getAutoGradient()) {
				Color startColor, endColor;
				ChartRectangle2D bounds;
				startColor = currentAttributes.getFillColor();
				endColor = calcHighlightColor(currentAttributes.getFillColor());
				bounds = (ChartRectangle2D) rect.clone();

				result = new GradientPaint((float) bounds.getX(), (float) bounds.getY(), startColor,
						(float) (bounds.getX() + bounds.getWidth()), (float) (bounds.getY() + bounds.getHeight()), endColor);
				if (result != null)
					g2.setPaint(result);
			}
		}
	}

	/**
	 * Draws a parameterized shape specified by its path to the Graphics2D device context screen.
	 * @param g2 device graphics context used for all drawing
	 * @param path specified path
	 */
	public void drawFillPath(Graphics2D g2, GeneralPath path) {
		if (g2 == null)
			return;
		if (path == null)
			return;

		if (currentAttributes.getFillFlag()) {
			Paint oldpaint = g2.getPaint();
			// The plain fill color is set first, so it is used when setFillPaint installs no
			// paint. The previous paint is restored afterwards so a gradient does not carry over
			// into later drawing on g2.
			g2.setColor(currentAttributes.getFillColor());
			setFillPaint(g2, new ChartRectangle2D(path.getBounds()));
			g2.fill(path);
			g2.setPaint(oldpaint);
		}

		if (currentAttributes.getLineFlag()) {
			g2.setColor(currentAttributes.getPrimaryColor());
			g2.draw(path);
		}

	}

	/**
	 * Draws a circle.
	 * @param g2 device graphics context used for all drawing
	 * @param x x-coordinate
	 * @param y y-coordinate
	 * @param radiusx x-radius
	 * @param radiusy y-radius
	 */
	public void drawFillCircle(Graphics2D g2, int x, int y, int radiusx, int radiusy) {
		if (g2 == null)
			return;
		int xp, yp, sizex, sizey;
		sizex = radiusx * 2;
		sizey = radiusy * 2;
		xp = x - radiusx;
		yp = y - radiusy;

		// No color is set here, so the oval uses whatever color g2 already holds. The bounding box
		// is centred on x,y; for example x = 50 and radiusx = 10 give xp = 40 and sizex = 20.
		if (currentAttributes.getFillFlag()) {
			g2.fillOval(xp, yp, sizex, sizey);
		}

		if (currentAttributes.getLineFlag()) {
			g2.drawOval(xp, yp, sizex, sizey);
		}

	}

	/**
	 * Does nothing in this implementation.
	 * @param canvas canvas area rect to be used for drawing.
	 */
	public void startXORMode(ChartView canvas, Color framecolor, int linestyle) {
	}

	/**
	 * Does nothing in this implementation.
	 * @param canvas canvas area rect to be used for drawing.
	 */
	public void endXORMode(ChartView canvas) {
	}

	/**
	 * Draws a filled rectangle.
	 * @param g2 root graphics context used.
	 * @param rect specified rectangle
	 */
	public void drawFillRectangle(Graphics2D g2, ChartRectangle2D rect) {
		if (g2 == null)
			return;
		// The paint is saved before the fill branch, so a gradient set by setFillPaint is undone
		// before the outline is drawn.
		Paint oldpaint = g2.getPaint();
		if (currentAttributes.getFillFlag()) {
			g2.setColor(currentAttributes.getFillColor());
			setFillPaint(g2, rect);
			g2.fillRect((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight());
			g2.setPaint(oldpaint);
		}

		if (currentAttributes.getLineFlag()) {
			g2.setColor(currentAttributes.getPrimaryColor());
			g2.drawRect((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight());
		}
	}

	/**
	 * Gets the width of the specified string.
	 * @param g2 device graphics context for text size.
	 * @param s specified string
	 * @return width
	 */
	public double getStringX(Graphics2D g2, String s) {
		double width = 0;
		if (g2 != null) {
			FontRenderContext frc = g2.getFontRenderContext();
			Font afont = g2.getFont();
			// An empty string measures as one average character, a twenty-sixth of the uppercase
			// alphabet's width, so empty labels still take up space. s must not be null. The
			// result is 0 when g2 is null.
			if (s.length() == 0) {
				Rectangle2D bounds = afont.getStringBounds("ABCDEFGHIJKLMNOPQRSTUVWXYZ", frc);
				width = bounds.getWidth() / 26.0;
			} else {
				Rectangle2D bounds = afont.getStringBounds(s, frc);
				width = bounds.getWidth();
			}
		}
		return (width);
	}

	/**
	 * Gets the width of the specified string using the specified font.
	 * @param g2 device graphics context for text size.
	 * @param font font used for measuring
	 * @param s specified string
	 * @return width
	 */
	public static double getStringXEx(Graphics2D g2, Font font, String s) {
		double width = 0;
		if (g2 != null) {
			FontRenderContext frc = g2.getFontRenderContext();
			// The width comes from the font argument, but the render context comes from g2.
			Font afont = font;
			if (s.length() == 0) {
				Rectangle2D bounds = afont.getStringBounds("ABCDEFGHIJKLMNOPQRSTUVWXYZ", frc);
				width = bounds.getWidth() / 26.0;
			} else {
				Rectangle2D bounds = afont.getStringBounds(s, frc);
				width = bounds.getWidth();
			}
		}
		return (width);
	}

	/**
	 * Gets the height of the specified string.
	 * @param g2 device graphics context for text size.
	 * @param s specified string
	 * @return height
	 */
	public double getStringY(Graphics2D g2, String s) {
		double height = 0;
		if (g2 != null) {
			FontRenderContext frc = g2.getFontRenderContext();
			Font afont = g2.getFont();
			// The height ignores s and uses the tallest character in the font, so every string in
			// one font gets the same height.
			Rectangle2D bounds = afont.getMaxCharBounds(frc);
			height = bounds.getHeight();
		}
		return (height);
	}

	/**
	 * Gets the bounding rectangle for the specified string.
	 * @param g2 device graphics context for text size.
	 * @param s specified string
	 * @return bounding rectangle
	 */
	public ChartRectangle2D getStringRect(Graphics2D g2, String s) {
		Rectangle2D bounds = null;
		ChartRectangle2D result = new ChartRectangle2D(0.0, 0.0, 1.0, 1.0);
		if (g2 != null) {
			FontRenderContext frc = g2.getFontRenderContext();
			Font afont = g2.getFont();
			if (s.length() > 0)
				bounds = afont.getStringBounds(s, frc);
			else
				bounds = afont.getMaxCharBounds(frc);

			result = new ChartRectangle2D(bounds);
			// The height is replaced by the tallest-character height, so only the width depends on
			// s. Without g2 the result is a 1 x 1 rectangle at the origin.
			result.setHeight(afont.getMaxCharBounds(frc).getHeight());
		}

		return (result);
	}

	/**
	 * Gets the ascent of the specified string.
	 * @param g2 device graphics context for text size.
	 * @param s specified string
	 * @return ascent
	 */
	public double getStringAscent(Graphics2D g2, String s) {
		LineMetrics linemetrics;
		double ascent = 0;
		if (g2 != null) {
			FontRenderContext frc = g2.getFontRenderContext();
			Font afont = g2.getFont();
			// The ascent is always measured on "A" and the descent on "g", whatever s is.
			linemetrics = afont.getLineMetrics("A", frc);
			ascent = (double) linemetrics.getAscent();
		}
		return (ascent);
	}

	/**
	 * Gets the descent of the specified string.
	 * @param g2 device graphics context for text size.
	 * @param s specified string
	 * @return descent
	 */
	public double getStringDescent(Graphics2D g2, String s) {
		LineMetrics linemetrics;
		double descent = 0;
		if (g2 != null) {
			FontRenderContext frc = g2.getFontRenderContext();
			Font afont = g2.getFont();
			linemetrics = afont.getLineMetrics("g", frc);
			descent = (double) linemetrics.getDescent();
		}
		return (descent);
	}

	/**
	 * Gets the Dimension (x,y) of the specified string.
	 * @param g2 device graphics context for text size.
	 * @param s specified string
	 * @return Dimension
	 */
	public ChartDimension getStringDimension(Graphics2D g2, String s) {
		ChartRectangle2D stringrect = getStringRect(g2, s);
		ChartDimension result = new ChartDimension(stringrect.getWidth(), stringrect.getHeight());
		return (result);
	}

	/**
	 * Gets the leading of the specified string.
	 * @param g2 device graphics context for text size.
	 * @param s specified string
	 * @return leading
	 */
	public double getStringLeading(Graphics2D g2, String s) {
		double leading = 0;

		if (g2 != null) {
			FontRenderContext frc = g2.getFontRenderContext();
			Font afont = g2.getFont();
			LineMetrics linemetrics;
			if (s.length() > 0)
				linemetrics = afont.getLineMetrics(s, frc);
			else
				linemetrics = afont.getLineMetrics("g", frc);

			leading = (double) linemetrics.getLeading();
		}

		return (leading);
	}

	/**
	 * Gets the vertical diatance between two lines of the specified string.
	 * @param g2 device graphics context for text size.
	 * @param s specified string
	 * @return vertical spacing
	 */
	public double getStringLineSpace(Graphics2D g2, String s) {
		ChartRectangle2D stringrect = getStringRect(g2, s);
		double result = stringrect.getHeight();
		return (result);
	}

	/**
	 * Sets the default chart fonts.
	 * @param font default chart fonts.
	 */
	public void setCurrentFont(Font font) {
		currentFont = font;
		if (graphicsInstance != null)
			graphicsInstance.setFont(font);
	}

	/**
	 * Gets the default chart fonts used.
	 * @return default fonts
	 */
	public Font getCurrentFont() {
		return (currentFont);
	}

	/**
	 * Gets the current (x,y) position.
	 * @return current point
	 */
	public ChartPoint2D getUserCurrentPos() {
		return ((ChartPoint2D) userCurrentPos.clone());
	}

	/**
	 * Gets the x1 value of the user viewport.
	 * @return x1 user viewport value
	 */
	public double getUserX1() {
		return (userViewport.getX1());
	}

	/**
	 * Gets the y1 value of the user viewport.
	 * @return y1 user viewport value
	 */
	public double getUserY1() {
		return (userViewport.getY1());
	}

	/**
	 * Gets the x2 value of the user viewport.
	 * @return x2 user viewport value
	 */
	public double getUserX2() {
		return (userViewport.getX2());
	}

	/**
	 * Gets the y2 value of the user viewport.
	 * @return y2 user viewport value
	 */
	public double getUserY2() {
		return (userViewport.getY2());
	}

	/**
	 * Sets the initial user clipping rectangle.
	 * @param r rectanlge containing user clipping bounds.
	 */
	public static void setInitialClipRect(ChartRectangle2D r) {
		// initialClipRect is one static object shared by all instances. This copies into it rather
		// than keeping a reference to r.
		initialClipRect.setFrame(r);
	}

	/**
	 * Gets the initial user clipping rectangle.
	 * @return r rectanlge containing initial user clipping rectangle.
	 */
	public static ChartRectangle2D getInitialClipRect() {
		// Returns the shared static instance itself, so changing it changes the initial clip for
		// everyone.
		return (initialClipRect);
	}
}
