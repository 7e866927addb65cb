package com.altavia.chart2djava;

import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 * A coordinate system for antenna plots, where a point is given as a radius and an antenna angle.
 */
public class AntennaCoordinates extends CartesianCoordinates
{

    /**
     * ChartPoint2D object that holds the current pen polar coordinates position (i.e., the ray and theta at the end of the last plot command executed).
     */
    ChartPoint2D antennaCurrentPos = new ChartPoint2D(0.0, 0.0);

    /**
     * The radial axis minimum value.
     */
    protected double radialMinimum = 0.0;
    /**
     * The radial axis maximum value.
     */
    protected double radialMaximum = 10.0;
    /**
     * If set to true, scale unit pixel values will be equal when converting to/from the device aspect ratio.
     */
    protected boolean useDeviceARC = false;


    /** ****************************************************************
     * A method to set some default values in the constructor.
     ***************************************************************** */
    private void initDefaults()
    {
        // Create a graph with linear x- and y-axes.
        setCartesianScaleTransforms(0, 0);

        chartObjType = 1189;
    }

    /** ****************************************************************
     * This method checks for conditions that will cause an unrecoverable error.
     *
     * @param nerror the current error state passed to this object by the caller.
     * @return updated error state.
     ***************************************************************** */
    public int errorCheck(int nerror)
    {
        int result = nerror;

        result = super.errorCheck(result);


        return (result);
    }

    /** ****************************************************************
     * Copy the contents of the source object to this object.
     *
     * @param source source object
     ***************************************************************** */
    public void copy(AntennaCoordinates source)
    {
        if (source != null) {
            super.copy(source);
            antennaCurrentPos = source.antennaCurrentPos;

            useDeviceARC = source.useDeviceARC;

            radialMinimum = source.radialMinimum;
            radialMaximum = source.radialMaximum;
        }

    }

    /** ****************************************************************
     * Create a deep copy of this object.
     *
     * @return a new instance of this object
     ***************************************************************** */
    public Object clone()
    {

        AntennaCoordinates result = new AntennaCoordinates();
        // Built through the default constructor, so initDefaults runs first and copy then
        // overwrites the fields it handles.
        result.copy(this);
        return (result);

    }

    /** ****************************************************************
     * Default constructor for the class.
     ***************************************************************** */
    public AntennaCoordinates()
    {
        initDefaults();
    }

    /**
     * A method you can use to set the radial axis scale minimum and maximum values.
     *
     * @param minvalue minimum value
     * @param maxvalue maximum value
     */
    public void setRadialLimits(double minvalue, double maxvalue)
    {
        radialMinimum = minvalue;
        radialMaximum = maxvalue;
        // The physical scale is a square centred on the origin whose half-width is the radial
        // span, because antennaToCartesian measures distance from radialMinimum. For limits 5 to
        // 25 the span is 20, so both axes run from -20 to 20 and a radius of 25 lands on the edge.
        double r = maxvalue - minvalue;
        setPhysScale(-r, -r, r, r);

    }

    /**
     * A method you can use to get the radial axis scale minimum value.
     */
    public double getRadialMinimum()
    {

        return radialMinimum;

    }

    /**
     * A method you can use to get the radial axis scale maximum value.
     */
    public double getRadialMaximum()
    {

        return radialMaximum;

    }


    /**
     * Name:         AntennaCoordinates
     * Description:  Constructor that sets the X and Y axis linear scales with RadialLimits..
     * Dependencies: None.
     */
    public AntennaCoordinates(double minvalue, double maxvalue)
    {
        initDefaults();
        // Create a graph with LINEAR x- and y-axes.
        setCartesianScaleTransforms(0, 0);
        // Sets the stored limits and sizes the physical scale in one step.
        setRadialLimits(minvalue, maxvalue);

    }

    /** ****************************************************************
     * A method to auto-scale the coordinate system so it can show the data to its fullext.
     *
     * @param dataset   Reference to the dataset whose min and max values can be used to adjust the display range.
     * @param nroundmode The type of rounding algorithm to apply to the axis after the new range is calculated from the data. The constants in the CommonEnums enumeration can be used.
     ***************************************************************** */
    public void AutoScale(ChartDataset dataset, int nroundmode)
    {

        calcAutoScale(dataset, nroundmode);

    }

    /** ****************************************************************
     * A method to auto-scale the coordinate system so it can show the data to its fullext.
     *
     * @param dataset Reference to the dataset whose min and max values can be used to adjust the display range.
     ***************************************************************** */
    public void AutoScale(ChartDataset dataset)
    {

        calcAutoScale(dataset, 2);

    }

    /** ****************************************************************
     * A method to auto-scale the coordinate system so it can show the data to its fullext.
     *
     * @param datasets Reference to the dataset whose min and max values can be used to adjust the display range.
     * @param nroundmode The type of rounding algorithm to apply to the axis after the new range is calculated from the data. The constants in the CommonEnums enumeration can be used.
     ***************************************************************** */
    public void AutoScale(ChartDataset[] datasets, int nroundmode)
    {

        calcAutoScale(datasets, nroundmode);

    }

    /** ****************************************************************
     * A method to auto-scale the coordinate system so it can show the data to its fullext.
     *
     * @param datasets Reference to the array of datasets whose min and max values can be used to adjust the display range.
     ***************************************************************** */
    public void AutoScale(ChartDataset[] datasets)
    {

        calcAutoScale(datasets, 2);

    }

    /** ****************************************************************
     * A method to auto-scale the coordinate system so it can show the data to its fullext.
     *
     * @param dataset Reference to the dataset whose min and max values can be used to adjust the display range.
     * @param nroundmode The type of rounding algorithm to apply to the axis after the new range is calculated from the data. The constants in the CommonEnums enumeration can be used.
     ***************************************************************** */
    public void calcAutoScale(ChartDataset dataset, int nroundmode)
    {
        // The radius is the x value of each point, so only the x scale's auto-scaler is used and
        // the angle values never affect the limits.
        AutoScale autoScaleX = xScale.getCompatibleAutoScale();

        autoScaleX.setChartAutoScale(dataset, 0, nroundmode);
        autoScaleX.calcChartAutoScaleDataset();
        // Goes through setRadialLimits so the physical scale is resized along with the stored
        // minimum and maximum.
        setRadialLimits(autoScaleX.getFinalMin(), autoScaleX.getFinalMax());

        autoScaleX = null;
    }

    /** ****************************************************************
     * A method to auto-scale the coordinate system so it can show the data to its fullext.
     *
     * @param datasets Reference to the array of datasets whose min and max values can be used to adjust the display range.
     * @param nroundmode The type of rounding algorithm to apply to the axis after the new range is calculated from the data. The constants in the CommonEnums enumeration can be used.
     ***************************************************************** */
    public void calcAutoScale(ChartDataset[] datasets, int nroundmode)
    {
        // Same as the single dataset version, but the range covers every dataset in the array.
        AutoScale autoScaleX = xScale.getCompatibleAutoScale();

        autoScaleX.setChartAutoScale(datasets, 0, nroundmode);
        autoScaleX.calcChartAutoScaleDatasets();
        setRadialLimits(autoScaleX.getFinalMin(), autoScaleX.getFinalMax());

        autoScaleX = null;
    }


    /**
     * A method to return a compatible decorator axes object for this type of coordinate system.
     */
    public AntennaAxes getCompatibleAxis()
    {
        AntennaAxes result = null;

        // A new axes object is returned on every call.
        result = new AntennaAxes(this);
        return (result);
    }

    /**
     * A method to return a compatible decorator axes object for this type of coordinate system.
     */
    public AntennaAxes getCompatibleAxes()
    {

        return getCompatibleAxis();
    }


    /**
     * Converts (radius, antenna angle) in source to physical cartesian x, y in dest. The distance
     * from the centre is radius minus radialMinimum: with radialMinimum 5, a radius of 15 lies 10
     * units out. A radius below radialMinimum gives a negative distance and lands on the opposite
     * side of the centre.
     */
    public void antennaToCartesian(ChartPoint2D dest, ChartPoint2D source)
    {

        double x = 0.0;
        double y = 0.0;

        // The antenna angle is first mapped to a polar angle in degrees, then to radians, as cos
        // and sin expect.
        double angle = ChartSupport.antennaToPolar(source.getY());

        angle = ChartSupport.toRadians(angle);


        x = (source.getX() - radialMinimum) * Math.cos(angle);
        y = (source.getX() - radialMinimum) * Math.sin(angle);

        if (getUseDeviceARC()) {
            // Compensates for the device aspect ratio; cartesianToAntenna multiplies by the same
            // ratio, so the two stay inverse only while both read the same flag and ratio.
            y = y / getGraphAspectRatio();
        }

        dest.setLocation(x, y);
    }

    /**
     * Inverse of antennaToCartesian: dest receives (radius, antenna angle) for the physical point
     * in source. The origin maps to radius radialMinimum with a polar angle of 0.
     */
    public void cartesianToAntenna(ChartPoint2D dest, ChartPoint2D source)
    {
        double x = 0.0;
        double y = 0.0;
        double r = 0.0;
        double angle = 0.0;

        x = source.getX();
        y = source.getY();

        if (getUseDeviceARC()) {
            y = y * getGraphAspectRatio();
        }


        angle = Math.atan2(y, x);
        r = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

        // atan2 returns -pi to pi; negative angles are shifted into 0 to 2 pi, so -pi/2 becomes 3
        // pi/2 (270 degrees) before the antenna mapping.
        if (angle < 0) {
            angle = angle + (2.0 * Math.PI);
        }

        // Distances are measured from radialMinimum, matching the subtraction in
        // antennaToCartesian.
        r = radialMinimum + r;
        angle = ChartSupport.toDegrees(angle);
        angle = ChartSupport.polarToAntenna(angle);

        dest.setLocation(r, angle);
    }

    /*
    *****************************************************************************
    * Name:         convertCoord
    * Description:  Converts a point from one coordinate system to another.
    *               Conversions to and from polar (2) and antenna (5) coordinates
    *               are handled here; all others are referred to the parent class.
    *****************************************************************************
    */
    public void convertCoord(ChartPoint2D dest, int ndestpostype, ChartPoint2D source, int nsrcpostype)
    {
        ChartPoint2D tempr = new ChartPoint2D();

        // dest starts as a copy of source, so a destination type not listed under source type 2 or
        // 5 returns the point unchanged.
        dest.setLocation(source.getX(), source.getY());

        switch (nsrcpostype) {
        case 0:
            switch (ndestpostype) {
            case 2:
                // Type 0 input is first taken through userToPhys, because the polar and antenna
                // conversions work on physical cartesian values.
                userToPhys(tempr, source);
                ChartSupport.cartesianToPolar(dest, tempr, useDeviceARC, getGraphAspectRatio());
                break;
            case 5:
                userToPhys(tempr, source);
                cartesianToAntenna(dest, tempr);
                break;
            default:
                super.convertCoord(dest, ndestpostype, source, nsrcpostype);
                break;
            }
            break;
        case 2:
            switch (ndestpostype) {
            case 3:
                ChartSupport.polarToCartesian(tempr, source, useDeviceARC, getGraphAspectRatio());
                normalizePoint(dest, tempr, 3);
                break;
            case 4:
                ChartSupport.polarToCartesian(tempr, source, useDeviceARC, getGraphAspectRatio());
                normalizePoint(dest, tempr, 4);

                break;
            case 1:
                ChartSupport.polarToCartesian(tempr, source, useDeviceARC, getGraphAspectRatio());
                dest.setLocation(tempr.getX(), tempr.getY());
                break;
            case 0:
                ChartSupport.polarToCartesian(tempr, source, useDeviceARC, getGraphAspectRatio());
                physToUser(dest, tempr);
                break;
            case 2:
                dest.setLocation(source.getX(), source.getY());
                break;
            case 5:
                // Polar to antenna goes through physical cartesian values; both steps use the same
                // useDeviceARC flag and aspect ratio, so the scaling cancels.
                ChartSupport.polarToCartesian(tempr, source, useDeviceARC, getGraphAspectRatio());
                cartesianToAntenna(dest, tempr);
                break;

            }
            break;
        case 3:
            switch (ndestpostype) {
            case 2:
                unNormalizePoint(tempr, source, 3);
                ChartSupport.cartesianToPolar(dest, tempr, useDeviceARC, getGraphAspectRatio());
                break;
            case 5:
                unNormalizePoint(tempr, source, 3);
                cartesianToAntenna(dest, tempr);
                break;
            default:
                super.convertCoord(dest, ndestpostype, source, nsrcpostype);
                break;
            }
            break;
        case 4:
            switch (ndestpostype) {
            case 2:
                unNormalizePoint(tempr, source, 4);
                ChartSupport.cartesianToPolar(dest, tempr, useDeviceARC, getGraphAspectRatio());
                break;
            case 5:
                unNormalizePoint(tempr, source, 4);
                cartesianToAntenna(dest, tempr);
                break;
            default:
                super.convertCoord(dest, ndestpostype, source, nsrcpostype);
                break;
            }
            break;
        case 5:
            switch (ndestpostype) {
            case 3:
                antennaToCartesian(tempr, source);
                normalizePoint(dest, tempr, 3);
                break;
            case 4:
                antennaToCartesian(tempr, source);
                normalizePoint(dest, tempr, 4);

                break;
            case 1:
                antennaToCartesian(tempr, source);
                dest.setLocation(tempr.getX(), tempr.getY());
                break;
            case 0:
                antennaToCartesian(tempr, source);
                physToUser(dest, tempr);
                break;
            case 2:
                antennaToCartesian(tempr, source);
                ChartSupport.cartesianToPolar(dest, tempr, useDeviceARC, getGraphAspectRatio());
                break;
            case 5:
                dest.setLocation(source.getX(), source.getY());
                break;
            }
            break;
        // Any other source type, including 1, is treated as already holding physical cartesian
        // values for polar and antenna output; the parent handles the rest.
        default:
            switch (ndestpostype) {
            case 2:
                ChartSupport.cartesianToPolar(dest, source, useDeviceARC, getGraphAspectRatio());
                break;
            case 5:
                cartesianToAntenna(dest, source);
                break;

            default:
                super.convertCoord(dest, ndestpostype, source, nsrcpostype);
                break;
            }
            break;
        }

        tempr = null;

    }

    /* ****************************************************************
    * Converts a point from one coordinate system to another.
    * @param ndestpostype the coordinate type to convert to.
    * @param source the point to be converted.
    * @param nsrcpostype the coordinate type of the point being passed.
    * @return a new point in the desired coordinate system.
    * @see #convertCoord(ChartPoint2D,int,ChartPoint2D,int)
    ***************************************************************** */
    public ChartPoint2D convertCoord(int ndestpostype, ChartPoint2D source, int nsrcpostype)
    {
        ChartPoint2D dest = new ChartPoint2D();
        convertCoord(dest, ndestpostype, source, nsrcpostype);
        return (dest);
    }


    /*
    *******************************************************************************
    * Name:         convertRadius
    * Description:  Converts a radius length from one coordinate system to another.
    *****************************************************************************/
    public double convertRadius(int ndestpostype, double source, int nsrcpostype)
    {
        // Converts the origin and the point (source, source), then returns the x difference, so a
        // constant offset in the conversion cancels: if x maps to 2x + 3, the origin gives 3,
        // source 4 gives 11, and the result is 8.
        double result = 0.0;


        ChartPoint2D p1 = new ChartPoint2D();
        ChartPoint2D p2 = new ChartPoint2D();
        ChartPoint2D psource = new ChartPoint2D(source, source);

        // p2 is still (0, 0) here and serves as the source; it is overwritten as a destination
        // only on the next line, so these two calls must stay in this order.
        convertCoord(p1, ndestpostype, p2, nsrcpostype);
        convertCoord(p2, ndestpostype, psource, nsrcpostype);
        result = p2.getX() - p1.getX();

        p1 = null;
        p2 = null;

        return (result);
    }

    /**
     * Converts the first n points. Both arrays need at least n elements; null dest entries get new
     * points, existing ones are overwritten in place. An n of zero or less does nothing.
     */
    public void convertCoordArray(ChartPoint2D[] dest, int ndestpostype, ChartPoint2D[] source,
                                  int nsrcpostype, int n)
    {
        for (int i = 0; i < n; i++) {
            if (dest[i] == null) {
                dest[i] = new ChartPoint2D();
            }
            convertCoord(dest[i], ndestpostype, source[i], nsrcpostype);
        }

    }

    /*************************************************************************
     * Moves the current pen position to the absolute antenna coordinates
     * (radius x, angle y). Nothing is added to the path.
     */

    public void antennaMoveToAbs(GeneralPath path,
                                 double x, double y)
    {

        // path is not used. The user, world and antenna pen positions are all set, and
        // antennaLineToAbs takes its start from userCurrentPos and antennaCurrentPos.
        ChartPoint2D antennapoint = new ChartPoint2D(x, y);

        ChartPoint2D cartpoint = new ChartPoint2D(x, y);
        ChartPoint2D devpoint = new ChartPoint2D();

        antennaToCartesian(cartpoint, antennapoint);

        physToUser(devpoint, cartpoint);

        userCurrentPos.setLocation(devpoint);
        worldCurrentPos.setLocation(cartpoint);
        antennaCurrentPos.setLocation(x, y);


    }

    /*************************************************************************
     * Adds a line from the current pen position to the absolute antenna
     * coordinates (radius x, angle y) to the GeneralPath "path".
     * If binterpolate is true and the angle increases by more than 0.1,
     * the line is built from short segments so that it follows the curve;
     * otherwise a single straight segment is added.
     * No drawing happens until the path is drawn.
     *****************************************************************************/

    public void antennaLineToAbs(GeneralPath path,
                                 double x, double y, boolean binterpolate)
    {

        ChartPoint2D antennapoint = new ChartPoint2D(x, y);

        ChartPoint2D cartpoint = new ChartPoint2D(x, y);
        ChartPoint2D devpoint = new ChartPoint2D();

        // The first segment starts at the last user position, so a move must come first for the
        // line to begin at the intended point.
        ChartPoint2D lastdevpoint = new ChartPoint2D(userCurrentPos);

        double cpx = antennaCurrentPos.getX();
        double cpy = antennaCurrentPos.getY();

        double deltaangle = y - cpy;
        int divisor = 1;

        double deltaradius = x - cpx;
        double radius = 0.0;
        double angle = 0.0;

        GeneralPath localpath = new GeneralPath();


        if (binterpolate) {

            // Only an increasing angle is subdivided, at about ten steps per angle unit: from
            // angle 0 to 2 divisor is 20, giving steps of 0.1 in angle and one twentieth of the
            // radius change. A change of 0.1 or less, or a falling angle, keeps divisor 1 and
            // draws a single straight chord.
            if (deltaangle > 0.1) {
                divisor = (int) (10 * deltaangle);
                deltaradius = deltaradius / divisor;
                deltaangle = deltaangle / divisor;
            }

            // The loop includes j = 0, which adds a zero-length segment at the start point; j =
            // divisor ends at the target.
            for (int j = 0; j <= divisor; j++) {
                radius = cpx + j * deltaradius;
                angle = cpy + j * deltaangle;

                antennapoint.setLocation(radius, angle);

                antennaToCartesian(cartpoint, antennapoint);

                physToUser(devpoint, cartpoint);

                // Coordinates are narrowed to float for Line2D.Float.
                Line2D temp = new Line2D.Float((float) lastdevpoint.getX(), (float) lastdevpoint.getY(),
                                               (float) devpoint.getX(),
                                               (float) devpoint.getY());

                // Appending with connect set turns each segment's move into a line, so the pieces
                // form one connected subpath.
                localpath.append(temp, true);

                lastdevpoint.setLocation(devpoint);
            }


        }
        else {

            antennapoint.setLocation(x, y);

            antennaToCartesian(cartpoint, antennapoint);

            physToUser(devpoint, cartpoint);

            Line2D temp = new Line2D.Float((float) lastdevpoint.getX(), (float) lastdevpoint.getY(),
                                           (float) devpoint.getX(),
                                           (float) devpoint.getY());

            localpath.append(temp, true);

            lastdevpoint.setLocation(devpoint);
        }


        // Joined to the end of path if it already has a current point, which lets fill callers
        // chain several calls into one contour.
        path.append(localpath, true);

        userCurrentPos.setLocation(devpoint);
        worldCurrentPos.setLocation(cartpoint);

        // The antenna pen is set to the requested target rather than the last interpolated point,
        // so later lines start from the exact values.
        antennaCurrentPos.setLocation(x, y);

    }

    /*************************************************************************
     * The antennaLineAbs() method adds an antenna line between the two specified
     * coordinate pairs to the path. No drawing actually happens
     * until the path is drawn.
     */

    public void antennaLineAbs(GeneralPath path,
                               double x1, double y1, double x2, double y2, boolean binterpolate)
    {

        antennaMoveToAbs(path, x1, y1);
        antennaLineToAbs(path, x2, y2, binterpolate);
    }

    public void antennaLineAbs(GeneralPath path,
                               ChartPoint2D p1, ChartPoint2D p2, boolean binterpolate)
    {

        antennaMoveToAbs(path, p1.getX(), p1.getY());
        antennaLineToAbs(path, p2.getX(), p2.getY(), binterpolate);
    }

    public boolean getUseDeviceARC()
    {
        return useDeviceARC;
    }

    public void setUseDeviceARC(boolean value)
    {
        useDeviceARC = value;

    }

    /**
     * Only stores the value; unlike setRadialLimits, the physical scale is not resized, so points
     * are still placed against the old span.
     */
    public void setRadialMinimum(double value)

    {
        radialMinimum = value;

    }

    /**
     * Stores the value only; the physical scale keeps its previous size, and antennaToCartesian
     * never reads this field.
     */
    public void setRadialMaximum(double value)

    {
        radialMaximum = value;

    }
}
