/*
 * Fills a chart's plot or graph area with one of five paint styles and can outline it with a
 * border. The constructors that take a transform fix the mode (solid, start/stop gradient,
 * supplied GradientPaint, texture or alternating bars) and choose between the plot rectangle and
 * the graph rectangle. draw reads those fields, asks the shared chartObjScale for the rectangle,
 * sets the paint and fills, handing the bar mode to AltBarDraw. DrawBorder outlines the same
 * rectangle without filling, and checkIntersection hit-tests a small square at its corner.
 */
package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.TexturePaint;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

/**
 * A chart object whose fields choose what to paint and where; draw reads them all on each call, so
 * setters take effect on the next draw call.
 */
public class Background extends GraphObj
{
  

    /**
     * A value of 1 selects the plot rectangle and z-order 10; any other value selects the graph
     * rectangle and z-order 9.
     */
    protected int backgroundType = 0;
    // 0 solid fill, 1 color gradient, 2 GradientPaint, 3 texture, 4 alternating bars
    protected int backgroundMode = 0;
    protected TexturePaint backgroundTexture = null;
    protected GradientPaint backgroundGradient = null;
    protected Color gradientStartColor = Color.white;
    protected Color gradientStopColor = Color.white;
    /**
     * In draw's gradient mode, 0 runs the gradient left to right and any other value runs it
     * vertically; in the bar mode, 1 stacks bars by increasing y and any other value places them
     * side by side by increasing x.
     */
    protected int gradientDirection = 1;
    //default fraction of the background height or width for each alternating bar
    protected double barWidth = 0.05;
    protected boolean enableBorder = false;
    /**
     * Border pen used by draw when enableBorder is set, and always by DrawBorder; it defaults to
     * black with line width 1.0.
     */
    protected ChartAttribute borderAttributes = new ChartAttribute(Color.black, 1.0,
            0);

    public Background()
    {
        super();
        initDefaults();
    }

    /**
     * Shared by every constructor and by initBackground; the zOrder of 10 set here is overwritten
     * by setBackgroundZOrder in the constructors that take a type.
     */
    private void initDefaults()
    {
        chartObjClipping = 1;
        chartObjType = 500;
        zOrder = 10;
    }
   
    // error checking - returns error code
    public int errorCheck(int nerror)
    {
	int result = 0;
	result = super.errorCheck(nerror);
	return result;
    } // end errorCheck

    /**
     * Copies references rather than contents, so the copy shares the texture, gradient and border
     * ChartAttribute objects with the source; a null source leaves this object unchanged.
     */
    public void copy(Background source)
    {
	if (source != null)
	{
	    super.copy(source);
	    backgroundType = source.backgroundType;
	    backgroundMode = source.backgroundMode;
	    backgroundTexture = source.backgroundTexture; // Texture attributes
	    backgroundGradient = source.backgroundGradient; // Gradient attributes
	    gradientStartColor = source.gradientStartColor;
	    gradientStopColor = source.gradientStopColor;
	    gradientDirection = source.gradientDirection;
        barWidth = source.barWidth;
        enableBorder = source.enableBorder;
        borderAttributes = source.borderAttributes;
	}
    } // end copy(Background source)

    /**
     * Builds through the no-argument constructor and copy, so the result also gets the superclass
     * state that super.copy carries.
     */
    public Object clone()
    {
	Background result = new Background();
	result.copy(this);
	return result;
    } // end Object clone

    /**
     * Plot backgrounds get 10 and all others get 9, one step below.
     */
    void setBackgroundZOrder(int bgtype)
    {
	if (bgtype == 1) // plot background
	    zOrder = 10;
	else
	    zOrder = 9;
    }

    /**
     * Re-targets an existing object as a solid fill. The mode goes back to 0 even if a gradient or
     * texture was set earlier, though those fields are kept.
     */
    public void initBackground(PhysicalCoordinates transform, int bgtype, Color bgcolor)
    {
        initDefaults();
	setChartObjScale(transform);
         chartObjAttributes.setPrimaryColor(bgcolor);
        backgroundType = bgtype;
	setBackgroundZOrder(backgroundType);
	backgroundMode = 0;
    } // end initBackground

    public Background(PhysicalCoordinates transform, int bgtype, Color bgcolor)
    {
	initDefaults();
	setChartObjScale(transform);
        chartObjAttributes.setPrimaryColor(bgcolor);
        backgroundType = bgtype;
	setBackgroundZOrder(backgroundType);
	backgroundMode = 0;
    } // end constructor Background

    public Background(PhysicalCoordinates transform, int bgtype,
	    ChartAttribute attrib)
    {
	initDefaults();
	setChartObjScale(transform);
        setChartObjAttributes(attrib);
	backgroundType = bgtype;
	setBackgroundZOrder(backgroundType);
	backgroundMode = 0;
    } // end constructor Background

    /**
     * Mode 2 draws the given GradientPaint in its own coordinates; a null gradient makes draw
     * return without filling or drawing the border.
     */
    public Background(PhysicalCoordinates transform, int bgtype,
	    GradientPaint gradient)
    {
	initDefaults();
	setChartObjScale(transform);
	backgroundGradient = gradient;
	backgroundType = bgtype;
	setBackgroundZOrder(backgroundType);
	backgroundMode = 2;

    } // end constructor Background

    public Background(PhysicalCoordinates transform, int bgtype,
	    TexturePaint texture)
    {
	initDefaults();
	setChartObjScale(transform);
	backgroundType = bgtype;
	backgroundTexture = texture;
	setBackgroundZOrder(backgroundType);
	backgroundMode = 3;
    } // end constructor Background

    /**
     * Mode 1 builds a cyclic GradientPaint from the two colors on every draw, so the gradient
     * follows the current rectangle size.
     */
    public Background(PhysicalCoordinates transform, int bgtype,
	    Color startcolor, Color stopcolor, int dir)
    {
	initDefaults();
	setChartObjScale(transform);
	backgroundType = bgtype;
	gradientStartColor = startcolor;
	gradientStopColor = stopcolor;
	gradientDirection = dir;
	setBackgroundZOrder(backgroundType);
	backgroundMode = 1;

    } // end constructor Background

    /**
     * In mode 4, color1 and color2 alternate in bars that are each barwidth of the rectangle's
     * height or width; for example, 0.25 gives four bars.
     */
    public Background(PhysicalCoordinates transform, int bgtype, Color color1, Color color2, double barwidth,
	    int dir)
    {
	initDefaults();
	setChartObjScale(transform);
	backgroundType = bgtype;
	gradientStartColor = color1;
	gradientStopColor = color2;
	barWidth = barwidth;
	gradientDirection = dir;
	backgroundMode = 4;
	setBackgroundZOrder(backgroundType);
	

    } // end constructor Background

    /**
     * The bar count is the ceiling of 1/barWidth, so when barWidth does not divide 1 the last bar
     * runs past the far edge: barWidth 0.3 gives ceil(3.33)=4 bars covering 1.2 times the
     * rectangle. Even-numbered bars use brush1 and odd ones brush2.
     */
    void AltBarDraw( Graphics2D g2, ChartRectangle2D bgrect, Color brush1, Color brush2)
    {
	double startx = bgrect.getX();
	double starty = bgrect.getY();
	int count = (int)Math.ceil(1/barWidth);
	
	
	Color currentbrush = brush1;
	// One cloned rectangle is reframed for each bar instead of allocating a new one per bar.
	ChartRectangle2D barrect = (ChartRectangle2D)bgrect.clone();
	
	for (int i = 0; i < count; i ++)
	{
	    if (i % 2 == 0)
		currentbrush = brush1;
	    else
		currentbrush = brush2;
	    if (gradientDirection == 1) // bars stacked vertically
	    {
		
		barrect.setFrame(startx, starty, bgrect.getWidth(), bgrect.getHeight()*barWidth);
		starty += bgrect.getHeight()*barWidth;
	    } // end of vertical stacking
	    else // bars placed side by side horizontally
	    {
		barrect.setFrame(startx, starty, bgrect.getWidth()*barWidth, bgrect.getHeight());
		startx += bgrect.getWidth()*barWidth;
	    } // end of horizontal placement
	    g2.setPaint(currentbrush);
	    g2.fill(barrect.getRectangle());
	    
	} // end loop
    } // end AltBarDraw
    @Override
    public void draw(Graphics2D g2)
    {
	ChartPoint2D p1 = new ChartPoint2D(), p2 = new ChartPoint2D();
	
	// The scale gets the graphics context and clipping before it is asked for rectangles or used
	// to apply attributes below.
	chartObjScale.setContext(g2);
	chartObjScale.setClippingArea(chartObjClipping);

	Rectangle2D rect;

	if (backgroundType == 1) // plot background
	    rect = chartObjScale.getPlotRect();
	else
	    rect = chartObjScale.getGraphRect();

	if (backgroundMode == 0) // solid fill
	{
	    g2.setPaint(chartObjAttributes.getPrimaryColor());
	}
	else if (backgroundMode == 1) // gradient from start and stop colors
	{
	    if (gradientDirection == 0) // horizontal gradient
	    {
		p1.setLocation(rect.getX(), rect.getY());
		p2.setLocation(rect.getX() + rect.getWidth(), rect.getY());
	    }
	    else
	    {
		p1.setLocation(rect.getX(), rect.getY());
		// The vertical end point lies one rectangle height above the top edge, and the cyclic flag
		// repeats the colors beyond the two points.
		p2.setLocation(rect.getX(), rect.getY() - rect.getHeight());
	    }

	    GradientPaint gp = new GradientPaint(p1, gradientStartColor, p2, gradientStopColor, true);

	    g2.setPaint(gp);
	}
	else if (backgroundMode == 2) // user-supplied GradientPaint
	{
	    // A missing gradient or texture returns early, which also skips the border below.
	    if (backgroundGradient == null)
		return;
	    g2.setPaint(backgroundGradient);
	}
	else if (backgroundMode == 3) // texture
	{
	    if (backgroundTexture == null)
		return;
	    g2.setPaint(backgroundTexture);
	} // end of texture section
	else if ((backgroundMode == 4) && (getChartObjEnable() == 1)) // alternating bars
	    AltBarDraw(g2, new ChartRectangle2D(rect), gradientStartColor, gradientStopColor);
	
	if ((getChartObjEnable() == 1) && (backgroundMode != 4))
	    g2.fill(rect);
        
        // Put a solid border on the background
        if (enableBorder == true)
        {
            // Insets the rectangle by half the line width and shrinks it by the line width plus
            // one. A 2.0 pen on a 100 by 50 rectangle at (10,20) draws at (11,21) with size 97 by
            // 47, truncated to whole pixels.
            double x = rect.getX();
            double y = rect.getY();
            double h = rect.getHeight();
            double w = rect.getWidth();     
            x += Math.max(0.0,
                        borderAttributes.getLineWidth() / 2.0);
            y += Math.max(0.0,
                        borderAttributes.getLineWidth() / 2.0);
            w -= borderAttributes.getLineWidth()
                        + 1;
            h -= borderAttributes.getLineWidth()
                        + 1;
            rect.setRect(x,y,w,h);
            // The border pen is applied through the scale rather than set on g2 directly.
            chartObjScale.setCurrentAttributes(borderAttributes);
            g2.drawRect((int)rect.getX(),(int)rect.getY(),(int)rect.getWidth(),(int)rect.getHeight());
        } // end of enableborder
    } // end draw

    //Draw only the border
    public void DrawBorder(Graphics g2)
    {
	
	// Outlines the background whether or not enableBorder is set, on a plain Graphics with only
	// the border color applied; unlike draw it does not call setContext first.
	chartObjScale.setClippingArea(chartObjClipping);

	Rectangle2D rect;

	if (backgroundType == 1) // plot background
	    rect = chartObjScale.getPlotRect();
	else
	    rect = chartObjScale.getGraphRect();

	double x = rect.getX();
        double y = rect.getY();
 
        double h = rect.getHeight();
        double w = rect.getWidth();     
        
        
        
            // The inset here is at least one pixel, where draw allows zero: a 1.0 pen moves the
            // corner by 1 and shrinks width and height by 2.
            x += Math.max(1.0,
                        borderAttributes.getLineWidth() / 2.0);
            y += Math.max(1.0,
                        borderAttributes.getLineWidth() / 2.0);
            w -= borderAttributes.getLineWidth()
                        + 1;
            h -= borderAttributes.getLineWidth()
                        + 1;
            rect.setRect(x,y,w,h);
           
            g2.setColor(borderAttributes.getPrimaryColor());
            g2.drawRect((int)rect.getX(),(int)rect.getY(),(int)rect.getWidth(),(int)rect.getHeight());
        
        
    } // end of DrawBorder
    
   

    // getBackgroundType
    public int getBackgroundType()
    {
	return backgroundType;
    } // end getBackgroundType

    // getBackgroundMode
    public int getBackgroundMode()
    {
	return backgroundMode;
    } // end getBackgroundMode

    // getBackgroundTexture
    public TexturePaint getBackgroundTexture()
    {
	return backgroundTexture;
    } // end getBackgroundTexture

    // getBackgroundGradient
    public GradientPaint getBackgroundGradient()
    {
	return backgroundGradient;
    } // end getBackgroundGradient

    // getGradientStartColor
    public Color getGradientStartColor()
    {
	return gradientStartColor;
    } // end getGradientStartColor

    // getGradientStopColor
    public Color getGradientStopColor()
    {
	return gradientStopColor;
    } // end getGradientStopColor

    // getGradientDirection
    public int getGradientDirection()
    {
	return gradientDirection;
    } // end getGradientDirection

    // setBackgroundType
    public void setBackgroundType(int backgroundtype)
    {
        backgroundType = backgroundtype;
    } // end setBackgroundType

    // setBackgroundTexture
    public void setBackgroundTexture(TexturePaint texture)
    {
	backgroundTexture = texture;

    } // end setBackgroundTexture

    // setBackgroundGradient
    public void setBackgroundGradient(GradientPaint gradient)
    {
	backgroundGradient = gradient;

    } // end setBackgroundGradient

    // setGradientStartColor
    public void setGradientStartColor(Color color)
    {
	gradientStartColor = color;

    } // end setGradientStartColor

    // setGradientStopColor
    public void setGradientStopColor(Color color)
    {
	gradientStopColor = color;

    } // end setGradientStopColor

    // setGradientDirection
    public void setGradientDirection(int gradientdir)
    {
	gradientDirection = gradientdir;

    } // end setGradientDirection
    
    /**
     * Hit-tests only a 10 by 10 square at the top-left corner of the background rectangle, not the
     * whole area. The point's coordinates are truncated to int first, so (5.9, 5.9) tests as (5,5)
     * and is a hit against a square at (0,0).
     */
    public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np)
    {
	boolean result = false;
	Rectangle2D backgroundrect;
	if (backgroundType == 1) // plot background
	    backgroundrect = chartObjScale.getPlotRect();
	else
	    backgroundrect = chartObjScale.getGraphRect();
	Area objectArea;
	 Rectangle2D testrect;
	 
	testrect = new Rectangle2D.Double(backgroundrect.getX(),
		backgroundrect.getY(), 10, 10);
	objectArea = new Area(testrect);
	if (objectArea != null)
	{
	    if (objectArea.contains((int) testpoint.getX(), (int) testpoint.getY()))
	    {
		result = true;
	    }
	}
	
	return result;
    }

    public double getBarWidth() {
        return barWidth;
    }

    /**
     * Read on each bar-mode draw, where the bar count is derived from it.
     */
    public void setBarWidth(double value) {
        this.barWidth = value;
    }

    public Color getFillColor() {
        return chartObjAttributes.getPrimaryColor();
    }

    /**
     * Sets both fill and primary color because draw's solid mode reads the primary color, which
     * getFillColor also returns.
     */
    public void setFillColor(Color value) {
       
        chartObjAttributes.setFillColor(value);
        chartObjAttributes.setPrimaryColor(value);
        
    }

    public void setEnableBorder(boolean value) {
        this.enableBorder = value;
    }

    public boolean getEnableBorder() {
        return enableBorder;
    }

    public void setBorderAttributes(ChartAttribute value) {
        this.borderAttributes = value;
    }

    public ChartAttribute getBorderAttributes() {
        return borderAttributes;
    }
    
} // end Background
