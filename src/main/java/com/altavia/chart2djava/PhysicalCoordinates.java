/*
 * Maps chart data values (physical coordinates) through one ChartScale per axis into the working
 * space of the WorkingCoordinates base, and from there into user space, where Java2D paths are
 * built. setPhysScale is the hub: it sets both scale ranges and physPlotScale, then maps the two
 * corners into working space and installs them as the working scale. convertCoord routes points
 * among user, physical, normalized graph-area and normalized plot-area positions, and the
 * dimension, rectangle and string-size conversions are built on it. The w* drawing methods convert
 * physical points, clamp them and append to a GeneralPath or draw through a Graphics2D. Along the
 * way they record worldCurrentPos and userCurrentPos, which the relative and step-line methods
 * read back.
 */
package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/**
 * Subclasses supply point validation, auto-scaling, compatible axes and copy(Object); the
 * conversion and drawing code here depends only on xScale, yScale, physPlotScale and the
 * base-class working state.
 */
public abstract class PhysicalCoordinates extends WorkingCoordinates
{
    /**
     * Each axis scale converts physical values to working values and back and defines what adding
     * an increment means; the setters can replace either scale with null, which errorCheck reports
     * as code 20.
     */
    protected ChartScale xScale = new LinearScale(0.0, 1.0);
    protected ChartScale yScale = new LinearScale(0.0, 1.0);

    // Rectangle that defines the physical scale of the graphics plot area.
    protected ChartRectangle2D physPlotScale = new ChartRectangle2D(0.0, 0.0, 1.0, 1.0);

    // If true, this will reverse the Y axis relative to the normal Java Graphics2D coordinate system.
    // That is , normalized coordinates start in the lower left, not upper left.
    protected boolean normYDown = true;

    /**
     * Public, mutable default file name, initialized here.
     */
    public String lastFilename =  "FinChart.csv";

    /**
     * Called first by both constructors so the object type code is set before any scale is
     * assigned.
     */
    private void initDefaults()
    {
        chartObjType = 1183;
    }

    /**
     * Chains error codes: the X scale is checked only if the incoming code is 0, and the Y scale
     * only if X left it at 0, so the first error found is the one kept; e.g. a null xScale yields
     * 20, skips the Y check and passes 20 to the base class.
     */
    @Override
    public int errorCheck(int nerror)
    {
        int result = 0;
        // 0 means no error so far; 20 reports a missing scale.
        if (nerror == 0)
        {
            if (xScale == null)
            {
                nerror = 20;
            }
            else
            {
                nerror = xScale.errorCheck(nerror);
            }
        }
        if (nerror == 0)
        {
            if (yScale == null)
            {
                nerror = 20;
            }
            else
            {
                nerror = yScale.errorCheck(nerror);
            }
        }
        result = super.errorCheck(nerror);
        return result;
    }


    /**
     * Scales are cloned, so this object and source do not share scale instances; a null scale in
     * source leaves this object's current scale in place, and a null source changes nothing.
     */
    public void copy(PhysicalCoordinates source)
    {
        if (source != null)
        {
            super.copy(source);
            if (source.xScale != null)
                xScale = (ChartScale) (source.xScale.clone());
            if (source.yScale != null)
                yScale = (ChartScale) (source.yScale.clone());
            // setFrame copies into the existing rectangle rather than sharing source's instance.
            physPlotScale.setFrame(source.physPlotScale);
            normYDown = source.normYDown;
        }
    }


    public PhysicalCoordinates()
    {
        initDefaults();
    }


    /**
     * The given scales are stored by reference, and physPlotScale and the working scale keep their
     * defaults until setPhysScale or chartTransform runs.
     */
    public PhysicalCoordinates(ChartScale xscale, ChartScale yscale)
    {
        initDefaults();
        setPhysScales(xscale, yscale);
    }


    public abstract boolean checkValidPoint(double x, double y);

    /**
     * Stores both references as given, with no recomputation; the working scale is only refreshed
     * by setPhysScale.
     */
    public void setPhysScales(ChartScale xscale, ChartScale yscale)
    {
        xScale = xscale;
        yScale = yscale;
    }

    public void setXScale(ChartScale xscale)
    {
        xScale = xscale;
    }

    public void setYScale(ChartScale yscale)
    {
        yScale = yscale;
    }

    public ChartScale getXScale()
    {
        return xScale;
    }

    public ChartScale getYScale()
    {
        return yScale;
    }

    /**
     * The scale ranges must be set before the corner mapping, because physToWorkingScale reads
     * xScale and yScale. p1 and p2 hold the physical corners as sources, while p3 and p4 receive
     * their working-space images, which then become the working scale.
     */
    public void setPhysScale(double rX1, double rY1, double rX2, double rY2)
    {
        ChartPoint2D p1 = new ChartPoint2D(rX1, rY1);
        ChartPoint2D p2 = new ChartPoint2D(rX2, rY2);
        ChartPoint2D p3 = new ChartPoint2D(rX1, rY1);
        ChartPoint2D p4 = new ChartPoint2D(rX2, rY2);

        xScale.setScale(rX1, rX2);
        yScale.setScale(rY1, rY2);
        physPlotScale.setFrameFromDiagonal(rX1, rY1, rX2, rY2);

        physToWorkingScale(p3, p1);
        physToWorkingScale(p4, p2);
        setWorkingScale(p3.getX(), p3.getY(), p4.getX(), p4.getY());
    }


    /**
     * Converts position-plus-size to two corners; e.g. a rectangle at (0,10) of size 100×50 gives
     * corners (0,10) and (100,60).
     */
    public void setPhysScale(ChartRectangle2D rect)
    {
        setPhysScale(rect.getX(), rect.getY(), rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight());
    }


    /**
     * Axis 1 tests Y and any other value tests X; the result is true when the stored start exceeds
     * the stored stop, as after invertScaleX or invertScaleY.
     */
    public boolean scaleInverted(int axis)
    {
        boolean result = false;

        if (axis == 1)
        {
            if (physPlotScale.getY1() > physPlotScale.getY2())
                result = true;
        }
        else // Else use X scale as default
        {
            if (physPlotScale.getX1() > physPlotScale.getX2())
                result = true;
        }
        return result;
    }


    /**
     * How ranges are chosen from axes or datasets is left entirely to subclasses.
     */
    public abstract void autoScale(int naxis, int nmode);

    public abstract void autoScale(ChartDataset ds);

    public abstract void autoScale(ChartDataset ds, int nmode1, int nmode2);

    public abstract void autoScale(ChartDataset ds[], int nmode1, int nmode2);

    public abstract void autoScale(ChartDataset ds[]);


    /**
     * The result is only visible through a non-null dest; Java passes references by value, so a
     * point created here for a null dest never reaches the caller.
     */
    public void physToWorkingScale(ChartPoint2D dest, ChartPoint2D source)
    {
        double x = source.getX();
        double y = source.getY();
        x = xScale.physToWorkingScale(x);
        y = yScale.physToWorkingScale(y);

        if (dest == null)
            dest = new ChartPoint2D();
        dest.setLocation(x, y);

    }

    /**
     * Same contract as physToWorkingScale in reverse: pass a non-null dest to receive the result.
     */
    public void workingToPhysScale(ChartPoint2D dest, ChartPoint2D source)
    {
        double x = source.getX();
        double y = source.getY();
        x = xScale.workingToPhysScale(x);
        y = yScale.workingToPhysScale(y);
        if (dest == null)
            dest = new ChartPoint2D();
        dest.setLocation(x, y);

    }

    // Axis 0 is the X axis, any other value the Y axis.
    public double physToWorkingScale(int axis, double v)
    {
        double result;
        if (axis == 0)
        {
            result = xScale.physToWorkingScale(v);
        }
        else
        {
            result = yScale.physToWorkingScale(v);
        }
        return result;
    }

    public double workingToPhysScale(int axis, double v)
    {
        double result;
        if (axis == 0)
        {
            result = xScale.workingToPhysScale(v);
        }
        else
        {
            result = yScale.workingToPhysScale(v);
        }
        return result;
    }

    // Map physical (axis independent) coordinates to device coordinates for giving scale.
    public void chartTransform(Graphics2D g2)
    {
        initGraphicsContext(g2);
        setPhysScale(physPlotScale);
    }

    // Normalize coordinates to a unit square.
    // Normalize routines treat Y the same way graphics routines do - origin is upper left.
    public ChartDimension normalizeRect(double w, double h, int nmode)
    {
        ChartDimension dest = new ChartDimension();

        w = physToWorkingScale(0, w);
        h = physToWorkingScale(1, h);

        if (nmode == 3)
        {
            w = normalizeCoord(w, 0.0, graphAreaScale.getWidth());
            h = normalizeCoord(h, 0.0, graphAreaScale.getHeight());
        }
        else
        {
            w = normalizeCoord(w, 0.0, plotAreaScale.getWidth());
            h = normalizeCoord(h, 0.0, plotAreaScale.getHeight());
        }
        dest.setSize(w, h);
        return dest;
    }

    /**
     * Inverse of normalizeRect, applied in reverse order: first un-normalize against the area
     * extent, then map working values back through the scales.
     */
    public ChartDimension unNormalizeRect(double w, double h, int nmode)
    {
        ChartDimension dest = new ChartDimension();
        if (nmode == 3)
        {
            w = unNormalizeCoord(w, 0.0, graphAreaScale.getWidth());
            h = unNormalizeCoord(h, 0.0, graphAreaScale.getHeight());
        }
        else
        {
            w = unNormalizeCoord(w, 0.0, plotAreaScale.getWidth());
            h = unNormalizeCoord(h, 0.0, plotAreaScale.getHeight());
        }
        w = workingToPhysScale(0, w);
        h = workingToPhysScale(1, h);
        dest.setSize(w, h);
        return dest;
    }

    /**
     * Fills a caller-supplied dimension instead of returning a new one.
     */
    public void unNormalizeRect(ChartDimension dest, double w, double h, int nmode)
    {
        ChartDimension result = unNormalizeRect(w, h, nmode);
        dest.setSize(result);
    }

    /**
     * Physical to working to normalized, against the area's X..X2 and Y..Y2 bounds; nmode 3
     * selects the graph area, and 4 or anything else the plot area.
     */
    public ChartPoint2D normalizePoint(ChartPoint2D source, int nmode)
    {
        ChartPoint2D dest = new ChartPoint2D();
        double x = physToWorkingScale(0, source.getX());
        double y = physToWorkingScale(1, source.getY());

        if (nmode == 3)
        {
            x = normalizeCoord(x, graphAreaScale.getX(), graphAreaScale.getX2());
            y = normalizeCoord(y, graphAreaScale.getY(), graphAreaScale.getY2());
        }
        else
        {
            x = normalizeCoord(x, plotAreaScale.getX(), plotAreaScale.getX2());
            y = normalizeCoord(y, plotAreaScale.getY(), plotAreaScale.getY2());
        }
        // With normYDown the normalized Y is mirrored, e.g. 0.25 becomes 0.75, so the result
        // follows the orientation selected by normYDown.
        if (normYDown)
        {
            y = 1.0 - y;
        }
        dest.setLocation(x, y);
        return dest;
    }

    /**
     * Copies the result into dest, so dest may be the same object as source.
     */
    public void normalizePoint(ChartPoint2D dest, ChartPoint2D source, int nmode)
    {
        ChartPoint2D result = normalizePoint(source, nmode);
        dest.setLocation(result.getX(), result.getY());
    }


    /**
     * Reverses normalizePoint step by step in the opposite order; the Y flip must come first
     * because it is defined in normalized space, not in working or physical space.
     */
    public ChartPoint2D unNormalizePoint(ChartPoint2D source, int nmode)
    {
        ChartPoint2D result = new ChartPoint2D();
        double x, y;
        x = source.getX();
        y = source.getY();

        if (normYDown)
        {
            y = 1.0 - y;
        }

        if (nmode == 3)
        {
            x = unNormalizeCoord(x, graphAreaScale.getX(), graphAreaScale.getX2());
            y = unNormalizeCoord(y, graphAreaScale.getY(), graphAreaScale.getY2());
        }
        else
        {
            x = unNormalizeCoord(x, plotAreaScale.getX(), plotAreaScale.getX2());
            y = unNormalizeCoord(y, plotAreaScale.getY(), plotAreaScale.getY2());
        }

        x = workingToPhysScale(0, x);
        y = workingToPhysScale(1, y);
        result.setLocation(x, y);
        return result;
    }


    public void unNormalizePoint(ChartPoint2D dest, ChartPoint2D source, int nmode)
    {
        ChartPoint2D result = unNormalizePoint(source, nmode);
        dest.setLocation(result.getX(), result.getY());
    }


    public ChartPoint2D convertCoord(int ndestpostype, ChartPoint2D source, int nsrcpostype)
    {
        ChartPoint2D dest = new ChartPoint2D();
        convertCoord(dest, ndestpostype, source, nsrcpostype);
        return dest;
    }


    /**
     * Converts the first n pairs, creating any null dest slots; both arrays must hold at least n
     * elements, and n of 0 or less does nothing.
     */
    public void convertCoordArray(ChartPoint2D[] dest, int ndestpostype, ChartPoint2D[] source, int nsrcpostype, int n)
    {
        for (int i = 0; i < n; i++)
        {
            if (dest[i] == null)
                dest[i] = new ChartPoint2D();
            convertCoord(dest[i], ndestpostype, source[i], nsrcpostype);
        }
    }


    // Position types: 0 = user coordinates, 1 = physical coordinates,
    // 3 = normalized graph area, 4 = normalized plot area.
    public void convertCoord(ChartPoint2D dest, int ndestpostype, ChartPoint2D source, int nsrcpostype)
    {
        ChartPoint2D tempr = new ChartPoint2D();

        dest.setLocation(source.getX(), source.getY());
        switch (nsrcpostype)
        {
            case 0:
                switch (ndestpostype)
                {
                    case 0:
                        break;

                    case 1:
                        userToPhys(dest, source);
                        break;

                    case 3:
                        // User to physical into tempr, then normalized against the graph area.
                        userToPhys(tempr, source);
                        normalizePoint(dest, tempr, 3);
                        break;

                    case 4:
                        userToPhys(tempr, source);
                        normalizePoint(dest, tempr, 4);
                        break;

                    default:
                        dest.setLocation(source.getX(), source.getY());
                        break;
                }
                break;

            case 1:
                switch (ndestpostype)
                {
                    case 0:
                        physToUser(dest, source);
                        break;

                    case 1:
                        break;

                    case 3:
                        normalizePoint(dest, source, 3);
                        break;

                    case 4:
                        normalizePoint(dest, source, 4);
                        break;

                    default:
                        dest.setLocation(source.getX(), source.getY());
                        break;
                }
                break;

                        /* If the input is normalized GRAPHAREA coordinates use this code */
            case 3:
                switch (ndestpostype)
                {
                    case 0:
                        // Normalized graph-area position goes back to physical in tempr before the
                        // physical-to-user step.
                        unNormalizePoint(tempr, source, 3);
                        physToUser(dest, tempr);
                        break;

                    case 1:
                        unNormalizePoint(dest, source, 3);
                        break;

                    case 3:
                        break;

                    case 4:
                        // Crosses between the two normalized spaces via physical: graph-area
                        // normalized to physical, then physical to plot-area normalized.
                        unNormalizePoint(tempr, source, 3);
                        normalizePoint(dest, tempr, 4);
                        break;

                    default:
                        dest.setLocation(source.getX(), source.getY());
                        break;
                }
                break;

                        /* If the input is normalized PLOTAREA coordinates use this code */
            case 4:
                switch (ndestpostype)
                {
                    case 0:
                        // Same route as the graph-area case, but un-normalizing against the plot
                        // area.
                        unNormalizePoint(tempr, source, 4);
                        physToUser(dest, tempr);
                        break;

                    case 1:
                        unNormalizePoint(dest, source, 4);
                        break;

                    case 3:
                        unNormalizePoint(tempr, source, 4);
                        normalizePoint(dest, tempr, 3);
                        break;

                    case 4:
                        break;

                    default:
                        dest.setLocation(source.getX(), source.getY());
                        break;
                }
                break;
        }
    }

    public ChartDimension convertDimension(int ndestpostype, ChartDimension source, int nsrcpostype)
    {
        ChartDimension dest = new ChartDimension();
        convertDimension(dest, ndestpostype, source, nsrcpostype);
        return dest;
    }

    /**
     * Sizes are converted as the difference between the converted origin and the converted (width,
     * height) point, so fixed offsets in the mapping cancel out; the result can be negative on a
     * flipped axis.
     */
    public void convertDimension(ChartDimension dest, int ndestpostype, ChartDimension source, int nsrcpostype)
    {
        ChartPoint2D p1 = new ChartPoint2D();
        ChartPoint2D p2 = new ChartPoint2D();
        ChartPoint2D psource = new ChartPoint2D(source.getWidth(), source.getHeight());
        // p2 is still (0,0) here and serves as the origin source; it must be used before the next
        // line overwrites it with the converted far corner.
        convertCoord(p1, ndestpostype, p2, nsrcpostype);
        convertCoord(p2, ndestpostype, psource, nsrcpostype);
        dest.setSize(p2.getX() - p1.getX(), p2.getY() - p1.getY());
        p1 = null;
        p2 = null;
    }


    // A "Rectangle" is defined as a position (upper left), and the width and height of the box from that position.
    public void convertRect(ChartRectangle2D dest, int ndestpostype, ChartRectangle2D source, int nsrcpostype)
    {
        ChartPoint2D sourcePos = new ChartPoint2D(source.getX(), source.getY());
        ChartDimension sourceDim = new ChartDimension(source.getWidth(), source.getHeight());
        ChartPoint2D destPos = new ChartPoint2D();
        ChartDimension destDim = new ChartDimension();
        ChartPoint2D sourceDiag = new ChartPoint2D();
        ChartPoint2D destDiag = new ChartPoint2D();
        convertCoord(destPos, ndestpostype, sourcePos, nsrcpostype);
        sourceDiag.setLocation(sourcePos.getX() + sourceDim.getWidth(), sourcePos.getY() + sourceDim.getHeight());
        convertCoord(destDiag, ndestpostype, sourceDiag, nsrcpostype);
        destDim.setSize(destDiag.getX() - destPos.getX(), destDiag.getY() - destPos.getY());
        // Example: converted top y 100 and corner y 40 give height -60, which becomes 60 with the
        // position moved to 100 - 60 = 40, so the rectangle covers the same span with a positive
        // height.
        if (destDim.getHeight() < 0)
        // If true, then the positive Y extent in mapped to a negative Y extent. Need to fix this since the
        // width and height have to positive values.
        {
            destDim.setSize(destDim.getWidth(), -destDim.getHeight());
            destPos.setLocation(destPos.getX(), destPos.getY() - destDim.getHeight());
        }
        if (destDim.getWidth() < 0)
        // If true, then the positive X extent in mapped to a negative X extent. Need to fix this since the
        // width and height have to positive values.
        {
            destDim.setSize(-destDim.getWidth(), destDim.getHeight());
            destPos.setLocation(destPos.getX() - destDim.getWidth(), destPos.getY());
        }
        dest.setFrame(destPos.getX(), destPos.getY(), destDim.getWidth(), destDim.getHeight());
        sourcePos = null;
        sourceDim = null;
        destPos = null;
        destDim = null;
        sourceDiag = null;
        destDiag = null;
    }


    public ChartRectangle2D convertRect(int ndestpostype, ChartRectangle2D source, int nsrcpostype)
    {
        ChartRectangle2D dest = new ChartRectangle2D();
        convertRect(dest, ndestpostype, source, nsrcpostype);
        return dest;
    }


    // Methods to allow string metric values be converted to World or User Coordinates.
    public double getStringX(Graphics2D g2, String s, int npostype)
    {
        double result = 0.0;
        switch (npostype)
        {
            case 0:
                chartTransform(g2);
                result = getStringX(g2, s);
                break;
            case 1:
                chartTransform(g2);
                result = wGetStringX(g2, s);
                break;
            // A zero height is paired with the width so that only the X extent is converted, from
            // physical (1) to normalized graph area (3).
            case 3:
            {
                chartTransform(g2);
                result = wGetStringX(g2, s);
                ChartDimension p = new ChartDimension();
                p.setSize(result, 0.0);
                ChartDimension presult = convertDimension(3, p, 1);
                result = presult.getWidth();
            }
            break;
            case 4:
            {
                chartTransform(g2);
                result = wGetStringX(g2, s);
                ChartDimension p = new ChartDimension();
                p.setSize(result, 0.0);
                ChartDimension presult = convertDimension(4, p, 1);
                result = presult.getWidth();
            }
            break;
        }
        return result;
    }

    /**
     * Mirrors getStringX for heights, using the Y world factor and reading the converted height.
     */
    public double getStringY(Graphics2D g2, String s, int npostype)
    {
        double result = 0.0;

        switch (npostype)
        {
            case 0:
                chartTransform(g2);
                result = getStringY(g2, s);
                break;
            case 1:
                chartTransform(g2);
                result = wGetStringY(g2, s);
                break;
            case 3:
            {
                // Zero width, so only the Y extent is converted; with normYDown the normalized
                // height can come out negative.
                chartTransform(g2);
                result = wGetStringY(g2, s);
                ChartDimension p = new ChartDimension();
                p.setSize(0.0, result);
                ChartDimension presult = convertDimension(3, p, 1);
                result = presult.getHeight();
            }
            break;
            case 4:
            {
                chartTransform(g2);
                result = wGetStringY(g2, s);
                ChartDimension p = new ChartDimension();
                p.setSize(0.0, result);
                ChartDimension presult = convertDimension(4, p, 1);
                result = presult.getHeight();
            }
            break;
        }
        return result;
    }

    /**
     * Example: a measure of 12 with an X factor of 4 gives 3.
     */
    private double wGetStringX(Graphics2D g2, String s)
    {
        double w = getStringX(g2, s);
        w /= worldScaleFactor.getX();
        return w;
    }

    /**
     * Unlike X, the quotient is negated; e.g. a measure of 12 with a Y factor of -4 gives 3.
     */
    private double wGetStringY(Graphics2D g2, String s)
    {
        double w = getStringY(g2, s);
        w = -w / worldScaleFactor.getY();
        return w;
    }

    // *************** Functions using WorkingCoordinates **************************
    // Position a cursor at coordinates (x,y).
    public void wMoveToAbs(GeneralPath path, double x, double y)
    {
        double userX = physToUserX(x);
        double userY = physToUserY(y);

        worldCurrentPos.setLocation(x, y);
        userCurrentPos.setLocation(userX, userY);

        path.moveTo((float )userX, (float ) userY);
    }

    /**
     * userCurrentPos keeps the unclamped user position, while the path receives the clamped one.
     */
    public void wLineToAbs(GeneralPath path, double x, double y)
    // Draw a line from the current cursor position to position (x,y).
    {
        double userX2 = physToUserX(x);
        double userY2 = physToUserY(y);

        worldCurrentPos.setLocation(x, y);
        userCurrentPos.setLocation(userX2, userY2);

        userX2 = ChartSupport.clampToViewCoordinates(userX2);
        userY2 = ChartSupport.clampToViewCoordinates(userY2);

        path.lineTo((float) userX2, (float) userY2);
    }

    /**
     * Each call starts its own subpath with moveTo, so consecutive calls give separate segments
     * rather than a connected line; the current position becomes the end point.
     */
    public void wLineAbs(GeneralPath path, double x1, double y1, double x2, double y2)
    // Draw a line from (x1,y1) to (x2,y2).
    {
        double userX1 = physToUserX(x1);
        double userY1 = physToUserY(y1);
        double userX2 = physToUserX(x2);
        double userY2 = physToUserY(y2);

        userX1 = ChartSupport.clampToViewCoordinates(userX1);
        userY1 = ChartSupport.clampToViewCoordinates(userY1);

        worldCurrentPos.setLocation(x2, y2);
        userCurrentPos.setLocation(userX2, userY2);

        userX2 = ChartSupport.clampToViewCoordinates(userX2);
        userY2 = ChartSupport.clampToViewCoordinates(userY2);

        path.moveTo((float) userX1, (float) userY1);
        path.lineTo((float) userX2, (float) userY2);
    }

    /**
     * Builds the segment in a private path: dodraw strokes it at once and appendpath adds it to
     * path unconnected. With both false, only the current position changes.
     */
    public void wLineAbs(Graphics2D g2, GeneralPath path, double x1, double y1, double x2, double y2, boolean dodraw, boolean appendpath)
    // Draw a line from (x1,y1) to (x2,y2).
    {
        GeneralPath localpath = new GeneralPath();
        double userX1 = physToUserX(x1);
        double userY1 = physToUserY(y1);
        double userX2 = physToUserX(x2);
        double userY2 = physToUserY(y2);

        userX1 = ChartSupport.clampToViewCoordinates(userX1);
        userY1 = ChartSupport.clampToViewCoordinates(userY1);

        worldCurrentPos.setLocation(x2, y2);
        userCurrentPos.setLocation(userX2, userY2);

        userX2 = ChartSupport.clampToViewCoordinates(userX2);
        userY2 = ChartSupport.clampToViewCoordinates(userY2);

        localpath.moveTo((float) userX1, (float)userY1);
        localpath.lineTo((float)userX2, (float)userY2);

        if (dodraw)
            g2.draw(localpath);
        if (appendpath)
            path.append(localpath, false);
    }

    public void wLineAbs(GeneralPath path, ChartPoint2D p1, ChartPoint2D p2)
    // Draw a line from p1 to p2.
    {
        wLineAbs(path, p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    /**
     * The increment is applied through each axis scale's coordinateAdd on the current physical
     * position, so its meaning depends on the scale type rather than being plain addition.
     */
    public void wLineRel(GeneralPath path, double deltax, double deltay)
    // Draw a line from the current position to (x+deltax,y+deltay).
    {
        double dx = physAddX(worldCurrentPos.getX(), deltax);
        double dy = physAddY(worldCurrentPos.getY(), deltay);

        wLineToAbs(path, dx, dy);
    }

    // Step modes: 0 = plain line, 1 = step in X first, 2 = step in Y first, 3 = horizontal step only.
    public void wStepLineToAbs(GeneralPath path, double x2, double y2, int stepmode)
    {
        double x1 = worldCurrentPos.getX();
        double y1 = worldCurrentPos.getY();

        switch (stepmode)
        {
            case 0:
                break;
            case 1:
                wLineToAbs(path, x1, y2);
                break;
            case 2:
                wLineToAbs(path, x2, y1);
                break;
            case 3:
                wLineToAbs(path, x2, y1);
                break;
        }
        if (stepmode != 3)
            wLineToAbs(path, x2, y2);
    }

    public void wStepLineToAbs(GeneralPath path, ChartPoint2D p1, int stepmode)
    {
        wStepLineToAbs(path, p1.getX(), p1.getY(), stepmode);
    }

    /**
     * Corners are placed as in wStepLineToAbs, but each segment comes from wLineAbs and so starts
     * a new subpath; modes other than 1, 2 and 3 draw one straight line.
     */
    public void wStepLineAbs(GeneralPath path, double x1, double y1, double x2, double y2, int stepmode)
    {
        switch (stepmode)
        {
            default:
                wLineAbs(path, x1, y1, x2, y2);
                break;
            case 1:
                wLineAbs(path, x1, y1, x1, y2);
                wLineAbs(path, x1, y2, x2, y2);
                break;
            case 2:
                wLineAbs(path, x1, y1, x2, y1);
                wLineAbs(path, x2, y1, x2, y2);
                break;
            case 3:
                wLineAbs(path, x1, y1, x2, y1);
                break;
        }

    }


    public void wStepLineAbs(GeneralPath path, ChartPoint2D p1, ChartPoint2D p2, int stepmode)
    {
        wStepLineAbs(path, p1.getX(), p1.getY(), p2.getX(), p2.getY(), stepmode);

    }


    /**
     * Points before the first index accepted by getFirstValidIndex are skipped; nothing is drawn
     * if none qualifies. The loop restarts at nstart, so its first step goes to the point just
     * moved to.
     */
    public void wPolyLineAbs(GeneralPath path, double[] x, double[] y, int numdat, int stepmode)
    // Draw a PolyLine from passed pair of double arrays
    {
        int nstart = ChartSupport.getFirstValidIndex(x, y, numdat);

        if (nstart < numdat)
        {
            double rx = x[nstart];
            double ry = y[nstart];
            wMoveToAbs(path, rx, ry);
            for (int i = nstart; i < numdat; i++)
            {
                rx = x[i];
                ry = y[i];
                wStepLineToAbs(path, rx, ry, stepmode);
            }
        }
    }

    /**
     * Builds clamped user-space points directly instead of calling wStepLineToAbs, and does not
     * update the current position. Step modes need one extra corner per point after the first, so
     * the buffer holds 2n-1 entries; e.g. 4 usable points give 7.
     */
    public void wPolyLineAbs(GeneralPath path, DoubleArray x, DoubleArray y, int stepmode)
    // Draw a PolyLine from passed pair of double arrays
    {
        int nstart = 0;
        int numdat = x.length();
        int count = 0;
        Point2D.Float[] xyarray;
        Point2D.Float newpoint = new Point2D.Float();

        nstart = ChartSupport.getFirstValidIndex(x.getDataBuffer(), y.getDataBuffer(), numdat);

        if (nstart < numdat)
        {
            if (stepmode == 0)
                xyarray = new Point2D.Float[numdat - nstart];
            else
                xyarray = new Point2D.Float[2 * (numdat - nstart) - 1];

            for (int i = 0; i < xyarray.length; i++)
                xyarray[i] = new Point2D.Float();

            for (int i = nstart; i < numdat; i++)
            {
                double rx = x.getElement(i);
                double ry = y.getElement(i);
                double userX1 = physToUserX(rx);
                double userY1 = physToUserY(ry);

                userX1 = ChartSupport.clampToViewCoordinates(userX1);
                userY1 = ChartSupport.clampToViewCoordinates(userY1);

                newpoint.setLocation((float )userX1, (float )userY1);

                // Mode 1 corners keep the previous X and take the new Y, while mode 2 corners take
                // the new X and keep the previous Y; mode 3 adds no corner, so count stays within
                // the buffer.
                if (count > 0)
                {
                    if (stepmode == 1)
                    {
                        xyarray[count].setLocation(xyarray[count - 1].getX(), newpoint.getY());
                        count++;
                    }
                    else
                    if (stepmode == 2)
                    {
                        xyarray[count].setLocation(newpoint.getX(), xyarray[count - 1].getY());
                        count++;
                    }
                }
                xyarray[count].setLocation(newpoint.getX(), newpoint.getY());
                count++;
            }
            if (count > 0)
            {
                path.moveTo((float) xyarray[0].getX(), (float) xyarray[0].getY());
                for (int i = 1; i < count; i++)
                {
                    path.lineTo((float) xyarray[i].getX(), (float) xyarray[i].getY());
                }
            }
        }
    }


    /**
     * Same corner logic as the DoubleArray path version, but coordinates are cast to int, which
     * truncates toward zero, and the result is drawn at once through segmentedPolyline.
     */
    public void wPolyLineAbs(Graphics2D g2, double[] x, double[] y, int n, int stepmode)
    // Draw a PolyLine from the passed coordinate arrays.
    {
        int nstart = 0;
        int numdat = n;
        int count = 0;
        int[] xarray = new int[2];
        int[] yarray = new int[2];
        int arraysize = 2;

        nstart = ChartSupport.getFirstValidIndex(x, y, numdat);

        if (nstart < numdat)
        {
            if (stepmode == 0)
                arraysize = numdat - nstart;
            else
                arraysize = 2 * (numdat - nstart) - 1;

            xarray = new int[arraysize];
            yarray = new int[arraysize];

            for (int i = nstart; i < numdat; i++)
            {
                double rx = x[i];
                double ry = y[i];
                double userX1 = physToUserX(rx);
                double userY1 = physToUserY(ry);

                userX1 = ChartSupport.clampToViewCoordinates(userX1);
                userY1 = ChartSupport.clampToViewCoordinates(userY1);

                if (count > 0)
                {
                    if (stepmode == 1)
                    {
                        xarray[count] = xarray[count - 1];
                        yarray[count] = (int) userY1;
                        count++;
                    }
                    else if (stepmode == 2)
                    {
                        xarray[count] = (int) userX1;
                        yarray[count] = yarray[count - 1];
                        count++;
                    }
                }
                xarray[count] = (int) userX1;
                yarray[count] = (int) userY1;
                count++;
            }
            segmentedPolyline(g2, xarray, yarray, count);
        }
    }


    /**
     * Identical to the array overload, reading values from DoubleArray buffers.
     */
    public void wPolyLineAbs(Graphics2D g2, DoubleArray x, DoubleArray y, int stepmode)
    // Draw a PolyLine from the passed coordinate arrays.
    {
        int nstart = 0;
        int numdat = x.length();
        int count = 0;
        int[] xarray = new int[2];
        int[] yarray = new int[2];
        int arraysize = 2;

        nstart = ChartSupport.getFirstValidIndex(x.getDataBuffer(), y.getDataBuffer(), numdat);

        if (nstart < numdat)
        {
            if (stepmode == 0)
                arraysize = numdat - nstart;
            else
                arraysize = 2 * (numdat - nstart) - 1;

            xarray = new int[arraysize];
            yarray = new int[arraysize];

            for (int i = nstart; i < numdat; i++)
            {
                double rx = x.getElement(i);
                double ry = y.getElement(i);
                double userX1 = physToUserX(rx);
                double userY1 = physToUserY(ry);

                userX1 = ChartSupport.clampToViewCoordinates(userX1);
                userY1 = ChartSupport.clampToViewCoordinates(userY1);

                if (count > 0)
                {
                    if (stepmode == 1)
                    {
                        xarray[count] = xarray[count - 1];
                        yarray[count] = (int) userY1;
                        count++;
                    }
                    else if (stepmode == 2)
                    {
                        xarray[count] = (int) userX1;
                        yarray[count] = yarray[count - 1];
                        count++;
                    }
                }
                xarray[count] = (int) userX1;
                yarray[count] = (int) userY1;
                count++;
            }
            segmentedPolyline(g2, xarray, yarray, count);
        }
    }


    // Draws long polylines in chunks of segmentsize points, joining the chunks with single lines.
    public void segmentedPolyline(Graphics2D g2, int[] xarray, int[] yarray, int n)
    {
        final int segmentsize = 1000;
        int[] x100;
        int[] y100;
        int j;
        if (n > segmentsize)
        {
            int loopcounter = n / segmentsize;
            int loopremainder = n % segmentsize;
            x100 = new int[segmentsize + 1];
            y100 = new int[segmentsize + 1];

            for (int i = 0; i < loopcounter; i++)
            {
                if (i > 0)
                    g2.drawLine(xarray[i * segmentsize - 1], yarray[i * segmentsize - 1],
                            xarray[i * segmentsize], yarray[i * segmentsize]);
                for (j = 0; j < segmentsize; j++)
                {
                    x100[j] = xarray[i * segmentsize + j];
                    y100[j] = yarray[i * segmentsize + j];
                }
                g2.drawPolyline(x100, y100, segmentsize);
            }
            if (loopremainder > 0)
                g2.drawLine(xarray[loopcounter * segmentsize - 1], yarray[loopcounter * segmentsize - 1],
                        xarray[loopcounter * segmentsize], yarray[loopcounter * segmentsize]);
            if (loopremainder > 1)
            {
                for (j = 0; j < loopremainder; j++)
                {
                    x100[j] = xarray[loopcounter * segmentsize + j];
                    y100[j] = yarray[loopcounter * segmentsize + j];
                }
                g2.drawPolyline(x100, y100, loopremainder);
            }
        }
        else
        g2.drawPolyline(xarray, yarray, n);
    }


    public void wPolyLineAbs(GeneralPath path, ChartPoint2D[] p, int numdat, int stepmode)
    // Draw a PolyLine from from the passed arrays.
    {
        int nstart = ChartSupport.getFirstValidIndex(p, numdat);

        if (nstart < numdat)
        {
            double rx = p[nstart].getX();
            double ry = p[nstart].getY();
            wMoveToAbs(path, rx, ry);

            for (int i = nstart; i < numdat; i++)
            {
                rx = p[i].getX();
                ry = p[i].getY();
                wStepLineToAbs(path, rx, ry, stepmode);
            }
        }
    }

    // Draw a rectangle starting at (x1,y1) and with relative width and height (w and h).
    public void wRectangle(GeneralPath path, double x1, double y1, double w, double h)
    {
        double left = physToUserX(x1);
        double bottom = physToUserY(y1);
        double width = physToUserX(physAddX(x1, w)) - physToUserX(x1);
        double height = physToUserY(physAddY(y1, h)) - physToUserY(y1);

        // Example: bottom 100 with height 50 becomes bottom 150, height -50, top 100; height -50
        // gives top 50. Either way, top is the smaller user Y and -height the positive size passed
        // to Rectangle2D.
        if (height > 0)
        // Keep the height negative so that bottom + height is the top edge.
        {
            bottom += height;
            height = -height;
        }
        if (width < 0)
        // If true, then the positive X extent in mapped to a negative X extent. Need to fix this since the
        // width and height have to positive values.
        {
            left += width;
            width = -width;
        }
        double top = bottom + height;

        left = ChartSupport.clampToViewCoordinates(left);
        top = ChartSupport.clampToViewCoordinates(top);
        width = ChartSupport.clampToViewCoordinates(width);
        height = ChartSupport.clampToViewCoordinates(height);

        Rectangle2D rect = new Rectangle2D.Double(left, top, width, -height);

        path.append(rect, false);
    }


    /**
     * Falls back to a square-cornered rectangle when corner is at most 1/500 of the smaller side;
     * e.g. w = 100 and h = 50 give a threshold of 0.1.
     */
    public void wRoundedRectangle(GeneralPath path, double x1, double y1, double w, double h, double corner)
    {
        float radius = (float) corner;
        double mintest = Math.min(Math.abs(h), Math.abs(w));

        if (corner <= Math.abs(mintest) / 500.0)
        {
            wRectangle(path, x1, y1, w, h);
            return;
        }

        float left = (float) physToUserX(x1);
        float bottom = (float) physToUserY(y1);
        float width = (float) (physToUserX(physAddX(x1, w)) - physToUserX(x1));
        float height = (float) (physToUserY(physAddY(y1, h)) - physToUserY(y1));

        // After this flip, bottom holds the smaller user Y and height is non-negative, so bottom
        // serves as the rectangle's y.
        if (height < 0.0)
        // If true, then the positive Y extent in mapped to a negative Y extent. Need to fix this since the
        // width and height have to positive values.
        {
            bottom += height;
            height = -height;
        }
        if (width < 0.0)
        // If true, then the positive X extent in mapped to a negative X extent. Need to fix this since the
        // width and height have to positive values.
        {
            left += width;
            width = -width;
        }
        float top = bottom + height;

        left = (float) ChartSupport.clampToViewCoordinates(left);
        top = (float) ChartSupport.clampToViewCoordinates(top);
        width = (float) ChartSupport.clampToViewCoordinates(width);
        height = (float) ChartSupport.clampToViewCoordinates(height);

        // The radius is in user units, is used as both arc width and arc height, and is capped at
        // half the smaller side.
        radius = (float) Math.min(radius, Math.min(Math.abs(width) / 2.0, Math.abs(height) / 2.0));
        RoundRectangle2D.Float roundrect = new RoundRectangle2D.Float(left, bottom, width, height, radius, radius);

        path.append(roundrect, false);

    }

    /**
     * Center and radius are converted from physical (1) to user (0) coordinates; the size comes
     * from the converted Y extent, taken as an absolute value because it can be negative. The
     * 359-degree arc is closed with a chord.
     */
    public Arc2D getWCircle(double x, double y, double radius)
    {
        Arc2D circle = new Arc2D.Double();
        ChartPoint2D location = new ChartPoint2D(x, y);
        ChartDimension rad = new ChartDimension();
        rad.setSize(radius, radius);

        ChartPoint2D plocation = convertCoord(0, location, 1);
        ChartDimension prad = convertDimension(0, rad, 1);
        circle.setArcByCenter(plocation.getX(), plocation.getY(), Math.abs(prad.getHeight()), 0.0, 359, Arc2D.CHORD);

        return circle;
    }

    // Draw a circle centered at (x,y) with the given radius.
    public void wCircle(GeneralPath path, double x, double y, double radius)
    {
        Arc2D circle = getWCircle(x, y, radius);
        path.append(circle, false);
    }


    /**
     * Returns a copy, so callers cannot change the stored bounds through it.
     */
    public ChartRectangle2D getPhysPlotScale()
    {
        return new ChartRectangle2D(physPlotScale);
    }

    /**
     * Copies into the stored rectangle without recomputing the scales; the new bounds take effect
     * on the next chartTransform or setPhysScale call.
     */
    public void setPhysPlotScale(ChartRectangle2D physrect)
    {
        physPlotScale.setFrame(physrect);
    }

    public double getStartX()
    {
        return physPlotScale.getX1();
    }

    public double getStartY()
    {
        return physPlotScale.getY1();
    }

    public double getStopX()
    {
        return physPlotScale.getX2();
    }

    public double getStopY()
    {
        return physPlotScale.getY2();
    }

    /**
     * Axis 1 selects Y and any other value X, matching scaleInverted.
     */
    public double getStart(int naxis)
    {
        if (naxis == 1)
        {
            return physPlotScale.getY1();
        }
        else
        {
            return physPlotScale.getX1();
        }
    }

    public double getStop(int naxis)
    {
        if (naxis == 1)
        {
            return physPlotScale.getY2();
        }
        else
        {
            return physPlotScale.getX2();
        }
    }

    // User  <-> Physical Coordinate conversion methods.
    public double physToUserX(double x)
    {
        x = xScale.physToWorkingScale(x);
        double result = worldToUserAbsX(x);
        return result;
    }

    public double physToUserY(double y)
    {
        y = yScale.physToWorkingScale(y);
        double result = worldToUserAbsY(y);
        return result;
    }

    public double userToPhysX(double x)
    {
        x = userToWorldAbsX(x);
        double result = xScale.workingToPhysScale(x);
        return result;
    }

    public double userToPhysY(double y)
    {
        y = userToWorldAbsY(y);
        double result = yScale.workingToPhysScale(y);
        return result;
    }

    public ChartPoint2D physToUser(ChartPoint2D source)
    {
        ChartPoint2D result = new ChartPoint2D(physToUserX(source.getX()), physToUserY(source.getY()));
        return result;
    }

    public ChartPoint2D userToPhys(ChartPoint2D source)
    {
        ChartPoint2D result = new ChartPoint2D(userToPhysX(source.getX()), userToPhysY(source.getY()));
        return result;
    }

    public void physToUser(ChartPoint2D dest, ChartPoint2D source)
    {
        dest.setLocation(physToUserX(source.getX()), physToUserY(source.getY()));
    }

    public void userToPhys(ChartPoint2D dest, ChartPoint2D source)
    {
        dest.setLocation(userToPhysX(source.getX()), userToPhysY(source.getY()));
    }

    /**
     * Delegates to the X scale so that the step follows the scale's own arithmetic.
     */
    public double physAddX(double x, double increment)
    {
        double result = 0.0;
        result = xScale.coordinateAdd(x, increment);
        return result;
    }

    public double physAddY(double y, double increment)
    {
        double result = 0.0;
        result = yScale.coordinateAdd(y, increment);
        return result;
    }

    /**
     * Example: corners (0,10)-(100,50) become (10,0)-(50,100), so the X range takes the old Y
     * range and vice versa; the scale objects themselves stay on their axes.
     */
    public void swapScaleOrientation()
    {
        setPhysScale(physPlotScale.getY1(), physPlotScale.getX1(), physPlotScale.getY2(), physPlotScale.getX2());
    }

    /**
     * Swaps start and stop on X only, e.g. (0,10)-(100,50) becomes (100,10)-(0,50), and recomputes
     * everything through setPhysScale.
     */
    public void invertScaleX()
    {
        setPhysScale(physPlotScale.getX2(), physPlotScale.getY1(), physPlotScale.getX1(), physPlotScale.getY2());
    }

    public void invertScaleY()
    {
        setPhysScale(physPlotScale.getX1(), physPlotScale.getY2(), physPlotScale.getX2(), physPlotScale.getY1());
    }

    public abstract Axis getCompatibleAxis(int naxis);

    /**
     * Keeps the current Y bounds and replaces only the X range.
     */
    public void setScaleX(double rX1, double rX2)
    {
        setPhysScale(rX1, physPlotScale.getY(), rX2, physPlotScale.getY2());
    }

    public void setScaleY(double rY1, double rY2)
    {
        setPhysScale(physPlotScale.getX(), rY1, physPlotScale.getX2(), rY2);
    }

    /**
     * Plain alias for setPhysScale with corner arguments.
     */
    public void setCoordinateBounds(double rX1, double rY1, double rX2, double rY2)
    {
        setPhysScale(rX1, rY1, rX2, rY2);
    }

    public void setScaleStartX(double rX1)
    {
        setPhysScale(rX1, physPlotScale.getY1(), physPlotScale.getX2(), physPlotScale.getY2());
    }

    public void setScaleStopX(double rX2)
    {
        setPhysScale(physPlotScale.getX1(), physPlotScale.getY1(), rX2, physPlotScale.getY2());
    }

    public void setScaleStartY(double rY1)
    {
        setPhysScale(physPlotScale.getX1(), rY1, physPlotScale.getX2(), physPlotScale.getY2());
    }

    public void setScaleStopY(double rY2)
    {
        setPhysScale(physPlotScale.getX1(), physPlotScale.getY1(), physPlotScale.getX2(), rY2);
    }

    public double getScaleStartX()
    {
        return physPlotScale.getX1();
    }

    public double getScaleStopX()
    {
        return physPlotScale.getX2();
    }

    public double getScaleStartY()
    {
        return physPlotScale.getY1();
    }

    public double getScaleStopY()
    {
        return physPlotScale.getY2();
    }

    // Covers both forward and inverted axis.
    public double getScaleMinX()
    {
        return Math.min(physPlotScale.getX1(), physPlotScale.getX2());
    }

    public double getScaleMaxX()
    {
        return Math.max(physPlotScale.getX1(), physPlotScale.getX2());
    }

    public double getScaleMinY()
    {
        return Math.min(physPlotScale.getY1(), physPlotScale.getY2());
    }

    public double getScaleMaxY()
    {
        return Math.max(physPlotScale.getY1(), physPlotScale.getY2());
    }


    /**
     * Subclass hook for copying from an arbitrary object, alongside the typed copy above.
     */
    public abstract void copy(Object source);


}
