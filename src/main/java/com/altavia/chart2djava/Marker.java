package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * <p>
 * A marker is a small tick mark that can be added to an axis line to indicate
 * the axis line location of a point in the unit space.
 * </p>
 *
 */
public class Marker extends GraphObj
{
    /** The marker types listed for markerType. */
    public static final int XMARKER = 1, YMARKER = 2, TICKMARKER = 3, RECTMARKER = 4, CROSSMARKER = 5, CROSSHAIRMARKER = 6;
    /** The position types listed for initChartMarker. */
    public static final int DEVICELOCATION = 0, USERLOCATION = 1, OFFSETLOCATION = 2;
    /**
     * Marker type. Optional values are
     * <ul>
     * <li>XMARKER = 1 <li>YMARKER = 2 <li>TICKMARKER = 3 <li>RECTMARKER = 4
     * <li>CROSSMARKER = 5 <li>CROSSHAIRMARKER= 6
     * </ul>
     */
    protected int   markerType          = TICKMARKER;
    /** Marker size, in device units. */
    protected double markerSize         = 12.;
    /**
     * Fractions of chartObjScale.userClip width and height left open around the point by
     * CROSSHAIRMARKER; with 0.2 and a clip 400 wide, the horizontal gap is 80, 40 on each side.
     */
    protected ChartDimension markerGap = new ChartDimension(0.2d, 0.2d);

    /**
     * Default Constructor.
     */
    public Marker()
    {
        super();
        // Runs after super() so these defaults replace the base-class values.
        initDefaults();
    }

    /**
     * Check for errors.
     *
     * @return error number, 0 is no error
     */
    public int errorCheck(int nerror)
    {
        int internalerror = 0;
        // No errors so far
        internalerror = super.errorCheck(nerror);
        return internalerror;
    }

    /**
     * Initializes values to default.
     */
    private void initDefaults()
    {
        chartObjType   = 1000;
        moveableType = 1;
        chartObjClipping = 2;
        chartObjAttributes.setLineAttributes(Color.black, 1.0, 0);
        // Places the marker at (0, 0) in user coordinates with size 12, on whatever chartObjScale
        // holds at this point.
        initChartMarker(chartObjScale, TICKMARKER, 0., 0., 12., USERLOCATION);
    }

    /**
     * Copy contents of source object to this object.
     *
     * @param source
     *            Marker object to copy to this object.
     */
    public void copy(Marker source)
    {
        // A null source leaves this object unchanged.
        if (source == null)
            return; // Error
        super.copy(source);
        markerType = source.markerType;
        markerSize = source.markerSize;
    }

    /**
     * Creates a copy of this object.
     */
    public Object clone()
    {
        // Built with the default constructor first, so fields that copy() does not set keep their
        // default values.
        Marker tempObj = new Marker();
        tempObj.copy(this);
        return tempObj;
    }

    /**
     * Initialize points in marker object.
     *
     * @param transform
     *            The PhysicalCoordinates that the plot object belongs to.
     * @param nmarkertype
     *            The marker type. Optional values are
     *            <ul>
     *            <li>XMARKER = 1 <li>YMARKER = 2 <li>TICKMARKER = 3
     *            <li>RECTMARKER = 4 <li>CROSSMARKER = 5
     *            </ul>
     * @param x
     *            X value of the marker location.
     * @param y
     *            Y value of the marker location.
     * @param rsize
     *            Size of the marker in device coordinates.
     * @param npostype
     *            Position type. Optional values are
     *            <ul>
     *            <li>USERLOCATION = 1 <li>DEVICELOCATION = 0
     *            <li>OFFSETLOCATION = 2
     *            </ul>
     */
    void initChartMarker(PhysicalCoordinates transform, int nmarkertype, double x, double y,
                         double rsize, int npostype)
    {
        setChartObjScale(transform);
        setLocation(x, y);
        markerType   = nmarkertype;
        markerSize   = rsize;
        positionType = npostype;
    }

    /**
     * Constructor for marker using the specified PhysicalCoordinates.
     *
     * @param transform
     *            The PhysicalCoordinates that the marker object belongs to.
     * @param nmarkertype
     *            The marker type. Optional values are
     *            <ul>
     *            <li>XMARKER = 1 <li>YMARKER = 2 <li>TICKMARKER = 3
     *            <li>RECTMARKER = 4 <li>CROSSMARKER = 5
     *            </ul>
     * @param x
     *            X value of the marker location.
     * @param y
     *            Y value of the marker location.
     * @param rsize
     *            Size of the marker in device coordinates.
     * @param npostype
     *            Position type. Optional values are
     *            <ul>
     *            <li>USERLOCATION = 1 <li>DEVICELOCATION = 0
     *            <li>OFFSETLOCATION = 2
     *            </ul>
     */
    public Marker(PhysicalCoordinates transform, int nmarkertype, double x, double y, double rsize,
                  int npostype)
    {
        super();
        initDefaults();
        // initDefaults runs first, so the arguments given here override its type, location, size
        // and position type.
        initChartMarker(transform, nmarkertype, x, y, rsize, npostype);
    }

    /**
     * Constructor for marker using the specified PhysicalCoordinates.
     *
     * @param transform
     *            The PhysicalCoordinates that the marker object belongs to.
     */
    public Marker(PhysicalCoordinates transform)
    {
        super();
        initDefaults();
        initChartMarker(transform, TICKMARKER, 0., 0., 12., USERLOCATION);
    }

    /**
     * Sets marker type. Optional values are
     * <ul>
     * <li>XMARKER = 1 <li>YMARKER = 2 <li>TICKMARKER = 3 <li>RECTMARKER = 4
     * <li>CROSSMARKER = 5
     * </ul>
     */
    public void setMarkerType(int nmarkertype)
    {
        markerType = nmarkertype;
    }

    /**
     * Gets the marker type. Optional values are
     * <ul>
     * <li>XMARKER = 1 <li>YMARKER = 2 <li>TICKMARKER = 3 <li>RECTMARKER = 4
     * <li>CROSSMARKER = 5
     * </ul>
     */
    public int getMarkerType()
    {
        return markerType;
    }

    /**
     * Sets marker size.
     *
     * @param rsize
     *            Marker size in device coordinates.
     */
    public void setMarkerSize(double rsize)
    {
        markerSize = rsize;
    }

    /**
     * Gets the marker size.
     *
     * @return Marker size in device coordinates.
     */
    public double getMarkerSize()
    {
        return markerSize;
    }

    /**
     * Renders the marker with the specified attributes.
     *
     */
    void drawMarker(GeneralPath thePath)
    {
        int x = 0, y = 0;
        double xlocation = 0., ylocation = 0.;
        int markersize = 8;
        // Get marker parameters
        ChartPoint2D p1 = chartObjScale.convertCoord(1, getLocation(), positionType);

        xlocation = p1.getX();
        ylocation = p1.getY();

		// Set the current attributes
        chartObjScale.setCurrentAttributes(chartObjAttributes);

        switch (markerType)
        {
            case XMARKER:
                // Draw the marker as a vertical line
                chartObjScale.wLineAbs(thePath, xlocation, chartObjScale.getStartY(), xlocation, chartObjScale.getStopY());
                break;
            case YMARKER:
                // Draw the marker as a horizontal line
                chartObjScale.wLineAbs(thePath, chartObjScale.getStartX(), ylocation, chartObjScale.getStopX(), ylocation);
                break;
            case TICKMARKER:
                // Draw the marker as a small cross inside the axis clip area
                // (ie., a "tick" mark)
                ChartPoint2D vplocation = chartObjScale.convertCoord(0, p1, 1);
                // The cast applies to markerSize before the division, so this is integer division:
                // 12 gives 6, and 13 also gives 6.
                markersize = (int) markerSize / 2;
                // Device coordinates are truncated to whole pixels, so the tick centre can be up
                // to one pixel off the exact point.
                x = (int) vplocation.getX();
                y = (int) vplocation.getY();
                chartObjScale.pLineAbs(thePath, x - markersize, y, x + markersize, y);
                chartObjScale.pLineAbs(thePath, x, y - markersize, x, y + markersize);
                break;
            case RECTMARKER:
                // Draw the marker as a small rectangle inside the axis clip
                // area (ie., aka "bullet" mark)
                vplocation = chartObjScale.convertCoord(0, p1, 1);
                markersize = (int) markerSize / 2;
                x = (int) vplocation.getX();
                y = (int) vplocation.getY();
                // Traces a square with side 2 * markersize (12 for size 12). lineTo returns to the
                // first corner to close the outline instead of calling closePath.
                chartObjScale.pMoveToAbs(thePath, x - markersize, y - markersize);
                chartObjScale.pLineToAbs(thePath, x - markersize, y + markersize);
                chartObjScale.pLineToAbs(thePath, x + markersize, y + markersize);
                chartObjScale.pLineToAbs(thePath, x + markersize, y - markersize);
                chartObjScale.pLineToAbs(thePath, x - markersize, y - markersize);
                break;
            case CROSSMARKER:
                // Draw the marker as a horizontal and vertical line at the
                // specifiec location
                chartObjScale.wLineAbs(thePath, xlocation, chartObjScale.getStartY(), xlocation, chartObjScale.getStopY());
                chartObjScale.wLineAbs(thePath, chartObjScale.getStartX(), ylocation, chartObjScale.getStopX(), ylocation);
                break;
            case CROSSHAIRMARKER:
                // Draw the marker as a vartical and horizontal cross that opens at the
                // specifiec location for data cursor
                ChartDimension markerdevdim = new ChartDimension(markerGap.getWidth()*chartObjScale.userClip.getWidth(),markerGap.getHeight()*chartObjScale.userClip.getHeight());
                // The crosshair works wholly in device coordinates, so the location goes straight
                // to type 0 rather than through user space.
                ChartPoint2D pdev = chartObjScale.convertCoord(0, getLocation(), positionType);
                ChartRectangle2D plotdev = chartObjScale.userClip;
                // Vertical arm from the clip edge at plotdev.y to the near edge of the gap. The
                // gap is half its height above the point and half below.
                chartObjScale.pLineAbs(thePath,pdev.x,plotdev.y,pdev.x,(pdev.y-(markerdevdim.getHeight()/2.)));
                // Moves the path to the far side of the gap so the gap stays open between the two
                // vertical arms.
                thePath.moveTo((float)pdev.x,(float)(pdev.y+(markerdevdim.getHeight()/2.)));
                chartObjScale.pLineAbs(thePath,pdev.x,(pdev.y+(markerdevdim.getHeight()/2.)),pdev.x,plotdev.getY2());
                // Moves to the left clip edge before the horizontal arm, so it does not join the
                // end of the vertical arm.
                thePath.moveTo((float)plotdev.x,(float)pdev.y);
                chartObjScale.pLineAbs(thePath,plotdev.x,pdev.y,pdev.x-(markerdevdim.getWidth()/2.),pdev.y);
                thePath.moveTo((float)(pdev.x+(markerdevdim.getWidth()/2.)),(float)pdev.y);
                chartObjScale.pLineAbs(thePath,(float)(pdev.x+(markerdevdim.getWidth()/2.)),(float) pdev.y,(float)plotdev.getX2(),(float) pdev.y);
            // CROSSHAIRMARKER falls through into this empty default, and unknown marker types draw
            // nothing.
            default:
        }
    }

    /**
     * Checks if one of object's defining boundaries cuts through an
     * interrogation circle with its center at the specified point and radius.
     *
     * @param testpoint
     *            The center of the interrogation circle.
     * @param np
     *            Closest point data structure.
     *
     * @see ChartPoint2D
     * @see NearestPointData
     */
    public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np)
    {
        ChartRectangle2D barRect = new ChartRectangle2D();
        boolean result = false;

        ChartPoint2D   startp    = new ChartPoint2D();
        ChartPoint2D   stopp     = new ChartPoint2D();

        // Calc outside subshape boundary
        ChartPoint2D p1 = chartObjScale.convertCoord(1,getLocation(), positionType);
        ChartPoint2D p2 = (ChartPoint2D) p1.clone();
        switch (markerType)
        {
        case XMARKER:
            // Draw the marker as a vertical line
            p1.setY(chartObjScale.getStartY());
            p2.setY(chartObjScale.getStopY());
            break;
        case YMARKER:
            // Draw the marker as a horizontal line
            p1.setX(chartObjScale.getStartX());
            p2.setX(chartObjScale.getStopX());
            break;
        // For marker types other than X and Y, both corners stay at the marker point, and the test
        // area is not widened below.
        default:
        }

        // Convert to device coordinates
        chartObjScale.convertCoord(startp, 0,p1,1 );
        chartObjScale.convertCoord(stopp, 0,p2,1 );

        // Add interrogation variable
        if (markerType == YMARKER)
        {
            // A Y marker is horizontal, so it gets a vertical margin of intersectionTestDistance
            // on each side. With a distance of 3, the hit band is 6 pixels tall.
            startp.setLocation(startp.getX(), startp.getY() + intersectionTestDistance);
            stopp.setLocation(stopp.getX(), stopp.getY() - intersectionTestDistance);
        }
        else
        if (markerType == XMARKER)
        {
            // An X marker is vertical, so the margin is added in x instead.
            startp.setLocation(startp.getX() + intersectionTestDistance,startp.getY());
            stopp.setLocation(stopp.getX() - intersectionTestDistance, stopp.getY());
        }


        // The two corners need not be upper-left and lower-right, so normalizeHW is applied before
        // the containment test.
        barRect.setFrameFromDiagonal(startp, stopp);
        barRect.normalizeHW();

        // The test point is truncated to whole pixels before the test.
        if(barRect.contains((int)testpoint.getX(), (int)testpoint.getY()) )
            result = true;

        return result;
    }

    /**
     * Render this object and all of its subshapes.
     *
     * @param g2
     *            Graphics2D object to draw to.
     */
    public void draw(Graphics2D g2)
    {
        // Check for errors
        if (errorCheck(0) != 0)
            return;

        // prePlot runs before drawMarker, which appends segments to thePath.
        prePlot(g2);
        // Render object
        drawMarker(thePath);

        // Reset first so the bounding box holds only this draw's path, not shapes from earlier
        // draws.
        boundingBox.reset();
        // Save bounding box
        boundingBox.append(thePath,false);

        // The path and bounding box are built even when the object is disabled; only the stroke is
        // skipped.
        if (getChartObjEnable() == 1)
            g2.draw(thePath);
    }

    /**
     * Gets markerGap value.
     * @return markerGap value.
     */
    public ChartDimension getMarkerGap()
    {
        // Returns the stored object itself, so changing it changes the crosshair gap.
        return markerGap;
    }

    /**
     * Sets markerGap value.
     * @param value markerGap value.
     */
    public void setMarkerGap(ChartDimension value)
    {
        // Must not be null while markerType is CROSSHAIRMARKER, because drawMarker reads its width
        // and height.
        markerGap = value;
    }

}
