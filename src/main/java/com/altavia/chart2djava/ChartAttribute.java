/*
 * Holds the drawing settings of a chart object, such as line and fill colours, line width and
 * style, fill and symbol settings and an optional gradient, and turns the line settings into a
 * BasicStroke. Each constructor or setter that changes line width or style calls update, which
 * rebuilds simpleStroke from the dash patterns in lineStyleData and the class-wide
 * resizeMultiplier. getCustomStroke hands out either a stroke set with setCustomStroke or that
 * built one, and setChartObjAttributes applies colour and stroke to a Graphics2D. Copies share the
 * colour, custom stroke and gradient objects by reference.
 */
package com.altavia.chart2djava;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

public class ChartAttribute extends ChartObj
{

    // a static vector copy that insures type safety...
    public static <T> Vector<T> TypeSafeVectorCopy(Vector<T> source)
    {
        // Shallow copy: the new Vector holds the same element objects in the same order, and
        // source must not be null.
        Vector<T> result = new Vector<T>(source.size());
        for(int i =0; i< (int)source.size();i++)
           {
           result.add(i,source.get(i));
           }
        return result;
    }

    //---------------------------------------------------------------------------
    private Color primaryColor = Color.black;
    private Color fillColor = Color.white;
    private double lineWidth = 1;
    private double symbolSize = 8;
    private int symbolType = 0;
    private int lineStyle = 0;
    private int fillStyle = 1;
    private boolean fillFlag = false;
    private boolean lineFlag = true;

    /**
     * Highest valid index of lineStyleData; style numbers wrap modulo maxLineStyle + 1, so style
     * 12 uses pattern 2.
     */
    private static int maxLineStyle = 9;

    private static int lineJoin = BasicStroke.JOIN_BEVEL;
    private static int lineCap = BasicStroke.CAP_SQUARE;

    /**
     * Dash arrays in user-space lengths, alternating drawn and gap lengths; pattern 0 has
     * zero-length gaps and so draws a solid line.
     */
    private static float lineStyleData[][] = {
            {10, 0, 10, 0}, // line = 0
            {8, 4, 8, 4}, // dash = 1
            {4, 4, 4, 4}, // dot = 2
            {4, 2, 4, 2}, // dash dot = 3
            {2, 2, 2, 2}, // small dash = 4
            {1, 1, 1, 1}, // small dot = 5
            {1, 2, 1, 2}, // spaced dots = 6
            {1, 4, 1, 4}, // spaced small dots = 7
            {1, 8, 1, 8}, // spaced smaller dots = 8
            {8, 4, 1, 4}, // alternating dash short dot = 9
    };

    private static float miterLimit = 5f;

    private BasicStroke customStroke = null;
    /**
     * Static fields are initialized before any instance field, so resizeMultiplier is already 1.0
     * here even though it is declared below; this gives a width-1 stroke with pattern 0, the same
     * one update builds for the defaults.
     */
    private BasicStroke simpleStroke = new BasicStroke((float) Math.floor(lineWidth * resizeMultiplier),
            lineCap,
            lineJoin,
            miterLimit,
            lineStyleData[0],
            0f);

    /**
     * Shared by all instances; changing it affects every attribute object's stroke the next time
     * that object's stroke is rebuilt.
     */
    private static double resizeMultiplier = 1.0;

    private ChartGradient gradient = null;
    private boolean autoGradient = false;

    public ChartAttribute()
    {
    }

    public int errorCheck(int nerror)
    {
        int result = 0;
        result = super.errorCheck(nerror);

        return result;
    }


    /**
     * Calling update rebuilds simpleStroke from the copied width and style instead of sharing the
     * source's stroke.
     */
    public ChartAttribute(ChartAttribute attr)
    {
        primaryColor = attr.primaryColor;
        lineWidth = attr.lineWidth;
        lineStyle = attr.lineStyle;
        fillColor = attr.fillColor;
        fillFlag = attr.fillFlag;
        lineFlag = attr.lineFlag;
        fillStyle = attr.fillStyle;
        customStroke = attr.customStroke;
        symbolSize = attr.symbolSize;
        symbolType = attr.symbolType;
        gradient = attr.gradient;
        autoGradient = attr.autoGradient;
        update();
    }

    public ChartAttribute(GraphObj source)
    {
        // A null source leaves every default in place.
        if (source == null) return;
        copy(source.chartObjAttributes);
    }

    public ChartAttribute(ChartPlot source, int ngroup)
    {
        if (source == null) return;
        copy(source.getSegmentAttributes(ngroup));
    }

    public ChartAttribute(Color rgbcolor, double rlinewidth, int nlinestyle, Color rgbfillcolor)
    {
        primaryColor = rgbcolor;
        lineWidth = rlinewidth;
        lineStyle = nlinestyle;
        fillColor = rgbfillcolor;
        fillFlag = true;
        update();
    }

    public ChartAttribute(Color rgbcolor, double rlinewidth, int nlinestyle)
    {
        primaryColor = rgbcolor;
        lineWidth = rlinewidth;
        lineStyle = nlinestyle;
        update();
    }

    public ChartAttribute(Color rgbcolor, double rlinewidth)
    {
        primaryColor = rgbcolor;
        lineWidth = rlinewidth;
        update();
    }

    public ChartAttribute(Color rgbcolor)
    {
        // No update is needed because width and style keep their defaults, for which the initial
        // simpleStroke is already right.
        primaryColor = rgbcolor;
    }

    public void copy(ChartAttribute source)
    {
        if (source == null) return;
        primaryColor = source.primaryColor;
        lineWidth = source.lineWidth;
        lineStyle = source.lineStyle;
        fillColor = source.fillColor;
        fillFlag = source.fillFlag;
        lineFlag = source.lineFlag;
        fillStyle = source.fillStyle;
        symbolSize = source.symbolSize;
        symbolType = source.symbolType;
        customStroke = source.customStroke;
        gradient = source.gradient;
        autoGradient = source.autoGradient;
        update();
    }


    public Object clone()
    {
        ChartAttribute result = new ChartAttribute();

        result.copy(this);

        return (Object) result;
    }

    //---------------------------------------------------------------------------
    public void update()
    {
        // The 0.01 lets a product just under a whole number still floor to it, and widths below 1
        // are raised to 1: width 1.5 with multiplier 2 gives floor(3.01) = 3, while 0.5 with
        // multiplier 1 gives floor(0.51) = 0 and so 1.
        float linewidth = (float) Math.max(1, Math.floor((lineWidth * resizeMultiplier) + 0.01));
        // lineStyle must be non-negative, since a negative remainder would be a negative array
        // index.
        float[] linedata = lineStyleData[lineStyle % (maxLineStyle + 1)];
        simpleStroke = new BasicStroke(linewidth,
                lineCap,
                lineJoin,
                miterLimit,
                linedata,
                0f);
    }

    //---------------------------------------------------------------------------
    public void setLineAttributes(Color rgbcolor, double rlinewidth, int nlinestyle)
    {
        primaryColor = rgbcolor;
        lineWidth = rlinewidth;
        lineStyle = nlinestyle;
        update();
    }

    /**
     * Sets the fill colour too, unlike setLineColor and setPrimaryColor.
     */
    public void setColor(Color rgbcolor)
    {
        primaryColor = rgbcolor;
        fillColor = rgbcolor;
    }

    public Color getColor()
    {
        return primaryColor;
    }

    public void setLineColor(Color rgbcolor)
    {
        primaryColor = rgbcolor;
    }

    public void setPrimaryColor(Color rgbcolor)
    {
        primaryColor = rgbcolor;
    }

    public void setLineWidth(double rlinewidth)
    {
        lineWidth = rlinewidth;
        update();
    }

    public void setLineStyle(int nlinestyle)
    {
        lineStyle = nlinestyle;
        update();
    }

    public void setFillColor(Color rgbfillcolor)
    {
        fillColor = rgbfillcolor;
    }

    public void setSymbolSize(double rsymbolsize)
    {
        symbolSize = rsymbolsize;
    }

    public void setFillFlag(boolean bfillflag)
    {
        fillFlag = bfillflag;
    }

    public void setLineFlag(boolean blineflag)
    {
        lineFlag = blineflag;
    }

    public void setFillStyle(int nfillstyle)
    {
        fillStyle = nfillstyle;
    }

    public Color getLineColor()
    {
        return primaryColor;
    }

    public Color getPrimaryColor()
    {
        return primaryColor;
    }

    public double getLineWidth()
    {
        return lineWidth;
    }

    public int getLineStyle()
    {
        return lineStyle;
    }

    public Color getFillColor()
    {
        return fillColor;
    }

    public boolean getFillFlag()
    {
        return fillFlag;
    }

    public boolean getLineFlag()
    {
        return lineFlag;
    }

    public double getSymbolSize()
    {
        return symbolSize;
    }

    public int getFillStyle()
    {
        return fillStyle;
    }

    public void setCustomStroke(BasicStroke stroke)
    {
        customStroke = stroke;
    }

    public BasicStroke getCustomStroke()
    {
        // With a multiplier other than 1.0 the stroke is rebuilt on every call, so its width
        // follows the current multiplier.
        if (resizeMultiplier != 1.0)
            update();

        // A stroke set by setCustomStroke takes priority over the one built from width and style.
        if (customStroke != null)
            return customStroke;
        else
            return simpleStroke;
    }

    public void setChartObjAttributes(Graphics2D g2)
    {
        g2.setColor(primaryColor);
        g2.setStroke(getCustomStroke());
    }

    static public BasicStroke makeStroke(double rlinewidth, int nlinestyle)
    {

        // Unlike update, this uses the width as given, with no resize multiplier, no flooring and
        // no minimum of 1.
        BasicStroke result = new BasicStroke(
                (float) rlinewidth,
                lineCap,
                lineJoin,
                miterLimit,
                lineStyleData[nlinestyle % (maxLineStyle + 1)],
                0f);
        return result;
    }

    public static void setResizeMultiplier(double multiplier)
    {
        resizeMultiplier = multiplier;
    }

    public static double getResizeMultiplier()
    {
        return resizeMultiplier;
    }

    public void setGradient(ChartGradient value)
    {
        gradient = value;
    }

    public ChartGradient getGradient()
    {
        return gradient;
    }

    public void setAutoGradient(boolean value)
    {
        autoGradient = value;
    }

    public boolean getAutoGradient()
    {
        return autoGradient;
    }

    public void setSymbolType(int stype)
    {
        symbolType = stype;
    }

    public int getSymbolType()
    {
        return symbolType;
    }


}
