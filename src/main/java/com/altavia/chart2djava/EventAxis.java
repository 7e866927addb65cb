package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * This is the class that defines a time-based event oriented axis. The
 * labels on this axis are based on calendar values. The tick marks are placed on the
 * axis using user selected critera. The spacing between major tick marks determines the scale
 * spacing. To fit the plot to the window, the chart automatic scaling methods automatically
 * calculate the best tick mark spacing based on the minimum and maximum values of the plot data axis
 * and the axis minimum and maximum values.
 * The tick marks are grouped into two categories for the purposes of layout.
 * Minor ticks are used to mark individual data values, and major ticks are used to
 * mark longer time durations.
 * An example of this would be an axis used to show the weekly motion of the stock market. The
 * large, labeled divisions would be weeks, and the smaller, unlabeled divisions would be days.
 * <p>
 */

public class EventAxis extends Axis
{
    /**
     * Criteria used for placement of axis tick marks. With the crossover rules, major ticks line up with
     * major event transitions, minor ticks are placed with minor events to add divisions between major events.
     */
    protected ChartConstants.TICK_RULE tickRule = ChartConstants.TICK_RULE.MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT;
    protected int majorTickCrossoverEventSecondLine = 1;
    /**
     * The event used to place major tick marks (5 = hour)
     */
    protected int majorTickCrossoverEvent = 5;
    /**
     * The event used to place minor tick marks (6 = minute)
     */
    protected int minorTickCrossoverEvent = 6;
    /**
     * The event array that is used to store the events that are plotted along the axis.
     */
    protected EventArray tickEventArray = null;
    /**
     * The EventCoordinates object used to map the data point coordinates into the chart rendering device coordinates.
     */
    protected EventCoordinates eventCoords = null;
    /**
     * The distance between tick marks on the axis.
     */
    protected double axisTickSpace = 1.0;
    /**
     * The minimum number of major ticks allowed when placing auto tick marks.
     */
    protected int axisMinMajorTicks = 4;
    /**
     * The maximum number of iterations to go through when automatically placing tick marks.
     */
    protected int axisMaxIterations = 20;
    /**
     * The minimum range of a time axis in seconds
     */
    protected double axisMinRange = 0.5;

    /**
     * This value is the minimum distance in pixels required before minorticks are drawn.. large number means no minor ticks ever drawn
     */
    protected double tickMarkCloseLimit = 4.0;

    /**
     * This is the default constructor of an EventAxis Chart Object.
     */
    public EventAxis()
    {
        super();
        initDefaults();
    }

    /**
     * The class initializer used to set the default values of an EventAxis object.
     */
    private void initDefaults()
    {
        chartObjType = 105;
    }

    /**
     * This method checks the values of the event axis object to ensure that the
     * values are consistent and legal.
     */
    public int errorCheck(int nerror)
    {
        int result = 0;

        if (nerror == 0)
        {
            // A tick spacing of zero sets error 140 before the base class check runs; an error
            // code already passed in is kept as it is.
            if (axisTickSpace == 0.0)
            {
                nerror = 140;
            }
        }
        result = super.errorCheck(nerror);
        return result;
    }

    /**
     * This method is used to copy the Axis Chart Object values of another
     * object to the current Axis Object.
     *
     * @param source The Axis object that contains the values to be copied.
     */
    public void copy(EventAxis source)
    {
        if (source != null)
        {
            super.copy(source);

            axisTickSpace = source.axisTickSpace;
            tickRule = source.tickRule;
            majorTickCrossoverEvent = source.majorTickCrossoverEvent;
            minorTickCrossoverEvent = source.minorTickCrossoverEvent;
            majorTickCrossoverEventSecondLine = source.majorTickCrossoverEventSecondLine;
            // The event array reference is shared with the source, not copied. eventCoords is
            // shared the same way.
            tickEventArray = source.tickEventArray;
            eventCoords = source.eventCoords;
        }
    }

    /**
     * The clone method that is used to return a new copy of this <code>EventAxis</code>
     * object.
     *
     * @return A new <code>Object</code> that is a copy of this EventAxis
     * object.
     */
    public Object clone()
    {
        EventAxis result = new EventAxis();
        result.copy(this);
        return result;
    }

    /**
     * Puts min and max in order and widens a range of zero width so that later scaling never
     * divides by a zero range. Examples: 0..0 becomes 0..1, -5..-5 becomes -5..0, and 5..5 becomes
     * 0..5. The tick origin is reset only when a value actually changed.
     */
    private void fixAxisValues()
    {
        double originalmin = axisMin;
        double originalmax = axisMax;
        axisMin = Math.min(originalmin, originalmax);
        axisMax = Math.max(originalmin, originalmax);

        if (axisMin == axisMax)
        {
            if (axisMin == 0.0)
            {
                axisMax = 1.0;
            }
            else if (axisMin < 0.0)
            {
                axisMax = 0.0;
            }
            else if (axisMin > 0.0)
            {
                axisMin = 0.0;
            }
        }
        // if min or max had to be fixed, reset the tick origin to the min
        if ((originalmin != axisMin) || (originalmax != axisMax))
        {
            axisTickOrigin = axisMin;
        }
    }

    /**
     * This method is used to initialize the event axis object with the default values that it needs to draw
     * itself properly. This method sets the default values of the axis properties. This method is only
     * used when setting up the axis objects manually.
     *
     * @param transform The EventCoordinates used to map axis values into device coordinates.
     * @param tickrule The TICK_RULE object used to control tick mark placement.
     * @param axtype The value that tells whether this axis is an x or y axis. Valid values are Y_AXIS and X_AXIS.
     * @param minval The minimum value for the axis.
     * @param maxval The maximum value for the axis.
     */
    public void initAxis(PhysicalCoordinates transform, ChartConstants.TICK_RULE tickrule,
                         int axtype, double minval, double maxval)
    {
        // Only an EventCoordinates transform supplies the event array. With any other transform
        // the tick array stays as it was, and defineEventAxisTicks would fail on a null array.
        if (ChartSupport.isKindOf(transform, "EventCoordinates"))
        {
            tickEventArray = ((EventCoordinates)transform).megaDataset.chartEvents;
            eventCoords = (EventCoordinates)transform;
        }
        setChartObjScale(transform);
        tickRule = tickrule;
        axisType = axtype;
        axisMin = Math.min(minval, maxval);
        axisMax = Math.max(minval, maxval);
        axisTickOrigin = axisMin;

    }//end of axis init

    /**
     * This method is used to initialize the EventAxis Object with the default values that it needs to draw
     * itself properly. This method is only used when setting up the EventAxis objects automatically.
     *
     * @param transform The EventCoordinates used to map axis values into device coordinates.
     * @param tickrule The TICK_RULE object used to control tick mark placement.
     * @param axtype The value that tells whether this axis is an x or y axis. Valid values are Y_AXIS and X_AXIS.
     */
    public void initAxis(PhysicalCoordinates transform, ChartConstants.TICK_RULE tickrule, int axtype)
    {
        if (ChartSupport.isKindOf(transform, "EventCoordinates"))
        {
            EventCoordinates evc = (EventCoordinates)transform;
            tickEventArray = ((EventCoordinates)transform).megaDataset.chartEvents;
            eventCoords = (EventCoordinates)transform;
            double startx = transform.getStart(axtype);
            double stopx = transform.getStop(axtype);

            initAxis(transform, tickrule, axtype, startx, stopx);
        }
        else
        {
            initAxis(transform, tickrule, axtype, transform.getStart(axtype), transform.getStop(axtype));
        }
    }

    public void initAxis(PhysicalCoordinates transform, int axtype)
    {
        if (ChartSupport.isKindOf(transform, "EventCoordinates"))
        {
            tickEventArray = ((EventCoordinates)transform).megaDataset.chartEvents;
            eventCoords = (EventCoordinates)transform;
        }
        initAxis(transform, tickRule, axtype, transform.getStart(axtype), transform.getStop(axtype));
    }

    /**
     * This is a constructor for an Event Axis. The min and max values for the scale are
     * taken from the coordinate system. This method is only used when setting up the axis objects manually.
     *
     * @param transform The EventCoordinates used to map the axis into device coordinates.
     * @param tickrule The TICK_RULE object used to control tick mark placement.
     * @param axtype The value that tells whether this axis is an x or y axis. Valid values are Y_AXIS and X_AXIS.
     */
    public EventAxis(EventCoordinates transform, ChartConstants.TICK_RULE tickrule, int axtype)
    {
        super();
        initDefaults();
        if (transform == null)
        {
            return;
        }
        tickEventArray = transform.megaDataset.chartEvents;
        eventCoords = transform;
        double startx = transform.getScaleStartX();
        double stopx = transform.getScaleStopX();

        initAxis(transform, tickrule, axtype, startx, stopx);
        calcAutoAxis();

    }// end of event axis constructor

    /**
     * This is a constructor for an Event Axis. The min and max values for the scale are
     * taken from the coordinate system. This method is only used when setting up the axis objects manually.
     *
     * @param transform The EventCoordinates used to map the axis into device coordinates.
     * @param axtype The value that tells whether this axis is an x or y axis. Valid values are Y_AXIS and X_AXIS.
     */
    public EventAxis(EventCoordinates transform, int axtype)
    {
        super();
        initDefaults();
        if (transform == null)
        {
            return;
        }
        tickEventArray = transform.megaDataset.chartEvents;
        eventCoords = transform;
        double startx = transform.getScaleStartX();
        double stopx = transform.getScaleStopX();
        initAxis(transform, axtype, startx, stopx);
        calcAutoAxis();
    }

    /**
     * This is the default constructor for an Event Axis. It makes the assumptions that the min and max
     * values for the scale are provided. This method is only used when setting up the axis objects manually.
     *
     * @param transform The EventCoordinates used to map the axis into device coordinates.
     * @param tickrule The TICK_RULE object used to control tick mark placement.
     * @param axtype The value that tells whether this axis is an x or y axis. Valid values are Y_AXIS and X_AXIS.
     * @param minval The minimum value for the axis.
     * @param maxval The maximum value for the axis.
     */
    public EventAxis(EventCoordinates transform, ChartConstants.TICK_RULE tickrule, int axtype,
                     double minval, double maxval)
    {
        super();
        initDefaults();
        if (transform == null)
        {
            return;
        }
        tickEventArray = transform.megaDataset.chartEvents;
        eventCoords = transform;
        initAxis(transform, tickrule, axtype, minval, maxval);
        calcAutoAxis(tickrule, minval, maxval);
    }// end of event axis constructor

    /**
     * This is the default constructor for a Horizontal Event Axis. It makes the assumptions that the axis is
     * of type X_AXIS and that the min and max values for the scale are provided. This method is only used when
     * setting up the axis objects manually.
     *
     * @param transform The EventCoordinates used to map the axis into device coordinates.
     * @param tickrule The TICK_RULE object used to control tick mark placement.
     * @param minval The minimum value for the axis.
     * @param maxval The maximum value for the axis.
     */
    public EventAxis(EventCoordinates transform, ChartConstants.TICK_RULE tickrule, double minval, double maxval)
    {
        super();
        initDefaults();
        if (transform == null)
        {
            return;
        }
        tickEventArray = transform.megaDataset.chartEvents;
        eventCoords = transform;
        initAxis(transform, tickrule, 0, minval, maxval);
        calcAutoAxis(tickrule, minval, maxval);
    }

    /**
     * This is the default constructor for a Horizontal event Axis. It makes the assumptions that the axis is
     * of type X_AXIS. This method is only used when setting up the axis objects manually.
     *
     * @param transform The EventCoordinates used to map the axis into device coordinates.
     */
    public EventAxis(EventCoordinates transform)
    {
        super();
        int axtype = 0;

        initDefaults();
        if (transform == null)
        {
            return;
        }
        tickEventArray = transform.megaDataset.chartEvents;
        eventCoords = transform;
        double startx = transform.getScaleStartX();
        double stopx = transform.getScaleStopX();
        initAxis(transform, axtype, startx, stopx);
        calcAutoAxis();
    }

    public int calcNumEventsWithinScale()
    {
        int result = 0;

        double xvalue = 0;

        for (int i = 0; i < 1; i++)
        {
            // Only the first event dataset is counted; the loop bound is fixed at 1.
            EventSimpleDataset ds = (EventSimpleDataset)eventCoords.eventDatasets.get(i);

            for (int j = 0; j < ds.numberDatapoints; j++)
            {
                xvalue = ds.getXDataValue(j);
                if ((xvalue >= eventCoords.getScaleMinX()) && (xvalue <= eventCoords.getScaleMaxX()))
                {
                    result++;
                }
            }
        }

        return result;
    }

    /**
     * This method performs all of the calculations required to place the time axis properly on the backing
     * chart axis object. Currently it makes the assumption that the axis will be flat.
     */
    public void calcAutoAxis()
    {
        // eventCoords is read directly below, so an axis built from a null transform returns here
        // before it is used.
        if (chartObjScale == null)
        {
            return;
        }

        axisMin = eventCoords.getScaleStartX();
        axisMax = eventCoords.getScaleStopX();

        switch (tickRule)
        {

            case MAJOREVENT:
                calcAutoAxisMajorEvent();
                break;
            case MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT:
                calcAutoAxisMinorEventMajorCrossoverEvent();
                break;

            case MAJORCROSSOVEREVENT:
                calcAutoAxisMajorCrossoverEvent();
                break;
        }
    }

    void calcAutoAxisMajorEvent()
    {
        if (chartObjScale == null)
        {
            return;
        }

        EventAutoScale autoscale = new EventAutoScale(((EventCoordinates)chartObjScale),
                axisType, 0);
    // flat axis first
        initAxis(chartObjScale, tickRule, axisType);
    // the intercept is taken from the start of the other axis
        if (axisType == 0)
        {
            setAxisIntercept(chartObjScale.getStartY());
        }
        else
        {
            setAxisIntercept(chartObjScale.getStartX());
        }
        setAxisTicks(autoscale.getLabelsOrigin(),
                     autoscale.getTickInterval(), autoscale.getAxisMinorTicksPerMajor());
        axisMinorNthTick = 1;
        axisMajorNthTick = 1;
        defineEventAxisTicks();
    } // end of calc auto axis for major event

    /**
     * Estimates a time span from the gaps between consecutive in-range events. It sorts the
     * positive gaps in ascending order, sums the first (tick count / 3) of them, and multiplies
     * the sum by 3. Example: positions 0..6 give 7 ticks, so the two smallest gaps are summed and
     * the result is tripled. Gaps of zero or less, such as duplicate timestamps, are skipped.
     */
    double addUpTimeSegments()
    {
        double x1 = 0.0;
        double x2 = 0.0;
        double delta = 0.0;
        double sum = 0.0;
        int i;
        int start = 0, stop = 1;
        DoubleArray tarray = new DoubleArray();
        boolean initflag = false;

        // The scale bounds are truncated to int and compared directly with event positions, so
        // positions are treated as integer indices here.
        start = (int)chartObjScale.getScaleMinX();
        stop = (int)chartObjScale.getScaleMaxX();
        int nnumtics = stop - start + 1;
        double intervals[] = new double[nnumtics - 1];
        for (i = 0; i < tickEventArray.length; i++)
        {
            ChartEvent event = tickEventArray.getElement(i);
            if (event.getPosition() >= start && event.getPosition() <= stop)
            {
                if (initflag == false)
                {
                    x2 = ChartCalendar.getCalendarMsecs(event.getTimeStamp());
                    initflag = true;
                }
                else
                {
                    x1 = x2;
                    x2 = ChartCalendar.getCalendarMsecs(event.getTimeStamp());
                    delta = x2 - x1;
                    if (delta > 0.0)
                    {
                        tarray.add(delta);
                    }
                }
            }
        }
        //sort array

        ChartSupport.sort(tarray, true);
        intervals = tarray.getElements();
        int divisor = 3;
        if (intervals.length > 0)
        {
            // If fewer gaps exist than tick count / 3, the index runs past the end of the sorted
            // array.
            for (i = 0; i < nnumtics / divisor; i++)
            {
                sum += intervals[i];
            }
            sum *= divisor;
            return sum;
        }

        return sum;
    }

    /**
     * This method places the tick marks for the minor crossover event / major crossover event rule,
     * reducing the time range until the axis has the minimum number of major tick marks.
     */

    void calcAutoAxisMinorEventMajorCrossoverEvent()
    {
        if (chartObjScale == null)
        {
            return;
        }

        EventAutoScale autoscale = new EventAutoScale(((EventCoordinates)chartObjScale),
                axisType, 0);

    // flat axis first
        initAxis(chartObjScale, tickRule, axisType);
    // the intercept is taken from the start of the other axis
        if (axisType == 0)
        {
            setAxisIntercept(chartObjScale.getStartY());
        }
        else
        {
            setAxisIntercept(chartObjScale.getStartX());
        }
        setAxisTicks(autoscale.getLabelsOrigin(),
                     autoscale.getTickInterval(), autoscale.getAxisMinorTicksPerMajor());
        majorTickCrossoverEvent = autoscale.majorTickCrossoverEvent;
        minorTickCrossoverEvent = autoscale.minorTickCrossoverEvent;
        majorTickCrossoverEventSecondLine = autoscale.majorTickCrossoverEventSecondLine;
        axisMinorNthTick = autoscale.nthTickMinor;
        axisMajorNthTick = autoscale.nthTickMajor;
        defineEventAxisTicks();

        // The range in seconds between the autoscale's start and stop dates. The loops below keep
        // halving it to get finer time bases until enough major ticks appear.
        double newrange = Math.abs((ChartCalendar.getCalendarMsecs(autoscale.getDateStart()) -
                                    ChartCalendar.getCalendarMsecs(autoscale.getDateStop())) / 1000);

    // after setting initial number of ticks, check to see if they are extreme
        int breakcount = 0;
        if (getNumMajorTicks(axisTicksArrayList) < axisMinMajorTicks)
        {
            // This loop runs only while the list holds more than axisMinMajorTicks ticks, counting
            // minor and major ticks together. It stops after axisMaxIterations passes, when the
            // range reaches axisMinRange seconds, or once enough major ticks exist.
            while (axisTicksArrayList.size() > axisMinMajorTicks)
            {
                newrange /= 2.0;
                autoscale.calcTimeBaseValues(newrange);
                majorTickCrossoverEvent = autoscale.majorTickCrossoverEvent;
                minorTickCrossoverEvent = autoscale.minorTickCrossoverEvent;
                majorTickCrossoverEventSecondLine = autoscale.majorTickCrossoverEventSecondLine;
                axisMinorNthTick = autoscale.nthTickMinor;
                axisMajorNthTick = autoscale.nthTickMajor;
                defineEventAxisTicks();

                // The non-short-circuit & evaluates both sides, so breakcount is incremented on
                // every pass whatever newrange is.
                if (!((++breakcount < axisMaxIterations) & (newrange > axisMinRange)))
                {
                    break;
                }

                if (getNumMajorTicks(axisTicksArrayList) >= axisMinMajorTicks)
                {
                    break;
                }
            }
        }
        if (axisLabels != null)
        {
            axisLabels.calcAutoAxisLabels();
        }
    } // end of calc auto axis for MinorEvent_MajorEvemt

    /**
     * Tick types 0 and 3 both count as major; type 3 is the major tick that also carries a second
     * label line.
     */
    int getNumMajorTicks(Vector<TickMark> ticklist)
    {
        int result = 0;

        for (int i = 0; i < ticklist.size(); i++)
        {
            TickMark tm = ticklist.get(i);
            if ((tm.tickType == 3) || (tm.tickType == 0))
            {
                result++;
            }
        }

        return result;
    }

    int getNumMinorTicks(Vector<TickMark> ticklist)
    {
        int result = 0;

        for (int i = 0; i < ticklist.size(); i++)
        {
            TickMark tm = (TickMark)ticklist.get(i);
            if ((tm.tickType == 1))
            {
                result++;
            }
        }

        return result;
    }

    void calcAutoAxisMajorCrossoverEvent()
    {
        if (chartObjScale == null)
        {
            return;
        }

        EventAutoScale autoscale = new EventAutoScale(((EventCoordinates)chartObjScale),
                axisType, 0);
    // flat axis first
        initAxis(chartObjScale, tickRule, axisType);
    // the intercept is taken from the start of the other axis
        if (axisType == 0)
        {
            setAxisIntercept(chartObjScale.getStartY());
        }
        else
        {
            setAxisIntercept(chartObjScale.getStartX());
        }
        setAxisTicks(autoscale.getLabelsOrigin(),
                     autoscale.getTickInterval(), autoscale.getAxisMinorTicksPerMajor());
        majorTickCrossoverEvent = autoscale.majorTickCrossoverEvent;
        majorTickCrossoverEventSecondLine = autoscale.majorTickCrossoverEventSecondLine;
        axisMajorNthTick = autoscale.nthTickMajor;

        defineEventAxisTicks();

        double newrange = Math.abs((ChartCalendar.getCalendarMsecs(autoscale.getDateStart()) -
                                    ChartCalendar.getCalendarMsecs(autoscale.getDateStop())) / 1000);

    // after setting initial number of ticks, check to see if they are extreme
        int breakcount = 0;
        if ((tickRule == ChartConstants.TICK_RULE.MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT)
                || (tickRule == ChartConstants.TICK_RULE.MINOREVENT_MAJOREVENT))
        {
            if (getNumMajorTicks(axisTicksArrayList) < axisMinMajorTicks)
            {
                do
                {
                    // With fewer than two major ticks the range is cut by four instead of two, so
                    // sparse axes reach a useful time base in fewer iterations.
                    if (getNumMajorTicks(axisTicksArrayList) < 2)
                    {
                        newrange /= 4.0;
                    }
                    else
                    {
                        newrange /= 2.0;
                    }
                    autoscale.calcTimeBaseValues(newrange);
                    majorTickCrossoverEvent = autoscale.majorTickCrossoverEvent;
                    majorTickCrossoverEventSecondLine = autoscale.majorTickCrossoverEventSecondLine;
                    axisMajorNthTick = autoscale.nthTickMajor;
                    defineEventAxisTicks();
                }
                // The non-short-circuit | always increments breakcount. The loop stops on the
                // iteration limit, on a range at or below axisMinRange, or once the major tick
                // minimum is met.
                while (!((++breakcount >= axisMaxIterations) | !(newrange > axisMinRange) |
                         (getNumMajorTicks(axisTicksArrayList) >= axisMinMajorTicks)));
            }
        }

        if (axisLabels != null)
        {
            axisLabels.calcAutoAxisLabels();
        }

    } // end of calc auto axis for MajorCrossoverEvent

    /**
     * Autoscales using an explicit rmin..rmax range and stores tickrule as the active rule. The
     * MINOREVENT rules pass event scale 2 to the autoscaler; the crossover rules pass 1.
     */
    public void calcAutoAxis(ChartConstants.TICK_RULE tickrule, double rmin, double rmax)
    {
        if (chartObjScale == null)
        {
            return;
        }

        int eventscale = 1;

        tickRule = tickrule;

        switch (tickRule)
        {
            case MINOREVENT_MAJOREVENT:
                eventscale = 2;
                break;
            case MAJOREVENT:
                eventscale = 2;
                break;
            case MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT:
                eventscale = 1;
                break;
            case MAJORCROSSOVEREVENT:
                eventscale = 1;
                break;
        }

        EventAutoScale autoscale = new EventAutoScale((EventCoordinates)getChartObjScale(),
                rmin,
                rmax,
                axisType,
                0, eventscale);
    // flat axis first
        initAxis(chartObjScale, tickrule, axisType);
    // the intercept is taken from the start of the other axis
        if (axisType == 0)
        {
            setAxisIntercept(chartObjScale.getStartY());
        }
        else
        {
            setAxisIntercept(chartObjScale.getStartX());
        }
        setAxisTicks(autoscale.getLabelsOrigin(),
                     autoscale.getTickInterval(), autoscale.getAxisMinorTicksPerMajor());
        majorTickCrossoverEvent = autoscale.majorTickCrossoverEvent;
        minorTickCrossoverEvent = autoscale.minorTickCrossoverEvent;
        majorTickCrossoverEventSecondLine = autoscale.majorTickCrossoverEventSecondLine;
        axisMinorNthTick = autoscale.nthTickMinor;
        axisMajorNthTick = autoscale.nthTickMajor;

        defineEventAxisTicks();

        double newrange = Math.abs((ChartCalendar.getCalendarMsecs(autoscale.getDateStart()) -
                                    ChartCalendar.getCalendarMsecs(autoscale.getDateStop())) / 1000);

    // after setting initial number of ticks, check to see if they are extreme
        int breakcount = 0;
        if (getNumMajorTicks(axisTicksArrayList) < axisMinMajorTicks)
        {
            do
            {
                if (getNumMajorTicks(axisTicksArrayList) < 2)
                {
                    newrange /= 4.0;
                }
                else
                {
                    newrange /= 2.0;
                }
                autoscale.calcTimeBaseValues(newrange);
                majorTickCrossoverEvent = autoscale.majorTickCrossoverEvent;
                minorTickCrossoverEvent = autoscale.minorTickCrossoverEvent;
                majorTickCrossoverEventSecondLine = autoscale.majorTickCrossoverEventSecondLine;
                axisMinorNthTick = autoscale.nthTickMinor;
                axisMajorNthTick = autoscale.nthTickMajor;

                defineEventAxisTicks();
            }
            while (!((++breakcount >= axisMaxIterations) | !(newrange > axisMinRange) |
                     (getNumMajorTicks(axisTicksArrayList) >= axisMinMajorTicks)));
        }

        if (axisLabels != null)
        {
            axisLabels.calcAutoAxisLabels();
        }
    }

    public void setAxisTicks(double tickorigin, double tickspace, int ntickspermajor)
    {
        axisTickOrigin = tickorigin;
        axisTickSpace = tickspace;
        axisMinorTicksPerMajor = ntickspermajor;
        updateFlag = true;
    }

    public void setAxisTicks(double tickorigin, double tickspace, int nminortickspermajor,
                             double minorticklength, double majorticklength, int tickdir)
    {
        axisTickOrigin = tickorigin;
        axisTickSpace = tickspace;
        axisMinorTicksPerMajor = nminortickspermajor;
        axisMinorTickLength = minorticklength;
        axisMajorTickLength = majorticklength;
        axisTickDir = tickdir;
        updateFlag = true;
    }

    public int calcAxisLabelsDecimalPos()
    {
        int result = 0;
        // Example: 5 minor ticks per major × a spacing of 20 gives 100, log10 of 100 is 2, so the
        // result is -2.
        double tickspace = getAxisMinorTicksPerMajor() * getAxisTickSpace();
        result = -(int)Math.floor(ChartSupport.log10Ex(tickspace));
        return result;
    }

    public void drawLinearAxis(GeneralPath path)
    {
        chartObjScale.setCurrentAttributes(chartObjAttributes);
    // assumes that axis tick axisTickOrigin and axisTickSpace is already properly defined
        defineEventAxisTicks();

        drawAxis(path);
    }

    /**
     * Once the list holds calcMaxNumTickMarks ticks, further ticks are silently dropped; the
     * return value is the list size either way. ev must not be null because its timestamp is read.
     */
    public int addAxisTick(ChartEvent ev, ChartPoint2D startp, ChartPoint2D stopp, double rtickvalue,
                           int ticktype)
    {
        maxNumTickMarks = calcMaxNumTickMarks();
        if (axisTicksArrayList.size() < maxNumTickMarks)
        {
            TickMark ticmark = new TickMark(startp, stopp, rtickvalue, ticktype);

            ticmark.tickEvent = ev;
            ticmark.tickDate = ev.getTimeStamp();
            axisTicksArrayList.add(ticmark);
        }
        return axisTicksArrayList.size();

    }

    public int addAxisTick(ChartEvent ev, ChartPoint2D startp, ChartPoint2D stopp, double rtickvalue,
                           int ticktype, int firstlineformat, int secondlineformat)
    {
        maxNumTickMarks = calcMaxNumTickMarks();
        if (axisTicksArrayList.size() < maxNumTickMarks)
        {
            TickMark ticmark = new TickMark(startp, stopp, rtickvalue, ticktype);

            ticmark.tickEvent = ev;
            ticmark.tickDate = ev.getTimeStamp();
            ticmark.tickLabelFormat = firstlineformat;
            ticmark.secondLineFormat = secondlineformat;
            axisTicksArrayList.add(ticmark);
        }
        return axisTicksArrayList.size();
    }

    // crossover events: 1 day, 2 week, 3 month, 4 year, 5 hour, 6 minute, 7 second, 8 millisecond
    int getCrossOverTimeBase(int ev)
    {
        int result = Calendar.DAY_OF_YEAR;

        switch (ev)
        {
            case 1:
                result = Calendar.DAY_OF_YEAR;
                break;
            case 2:
                result = Calendar.WEEK_OF_YEAR;
                break;
            case 3:
                result = Calendar.MONTH;
                break;
            case 4:
                result = Calendar.YEAR;
                break;
            case 5:
                result = Calendar.HOUR;
                break;
            case 6:
                result = Calendar.MINUTE;
                break;
            case 7:
                result = Calendar.SECOND;
                break;
            case 8:
                result = Calendar.MILLISECOND;
                break;

        }
        return result;
    }

    /**
     * A crossover is any change in the single field value between the two times. Calendar.HOUR is
     * the 12-hour field, so 3 AM and 3 PM compare as equal for code 5.
     */
    boolean checkCrossOverEvent(GregorianCalendar curtime, GregorianCalendar lasttime, int ev)
    {
        boolean result = false;

    // ev is timebase
        switch (ev)
        {
            case 1:
                if (curtime.get(Calendar.DAY_OF_YEAR) != lasttime.get(Calendar.DAY_OF_YEAR))
                {
                    result = true;
                }
                break;
            case 2:
                if (curtime.get(Calendar.WEEK_OF_YEAR) != lasttime.get(Calendar.WEEK_OF_YEAR))
                {
                    result = true;
                }
                break;
            case 3:
                if (curtime.get(Calendar.MONTH) != lasttime.get(Calendar.MONTH))
                {
                    result = true;
                }
                break;
            case 4:
                if (curtime.get(Calendar.YEAR) != lasttime.get(Calendar.YEAR))
                {
                    result = true;
                }
                break;
            case 5:
                if (curtime.get(Calendar.HOUR) != lasttime.get(Calendar.HOUR))
                {
                    result = true;
                }
                break;
            case 6:
                if (curtime.get(Calendar.MINUTE) != lasttime.get(Calendar.MINUTE))
                {
                    result = true;
                }
                break;
            case 7:
                if (curtime.get(Calendar.SECOND) != lasttime.get(Calendar.SECOND))
                {
                    result = true;
                }
                break;
            case 8:
                if (curtime.get(Calendar.MILLISECOND) != lasttime.get(Calendar.MILLISECOND))
                {
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * Like checkCrossOverEvent, but it also reports a crossover when the next larger unit changes.
     * For example, the same day-of-year number in a different week still counts; the hour code
     * checks the day instead.
     */
    boolean checkCrossOverEventx(GregorianCalendar curtime, GregorianCalendar lasttime, int ev)
    {
        boolean result = false;

    // ev is timebase
        switch (ev)
        {
            case 1:
                if ((curtime.get(Calendar.DAY_OF_YEAR) != lasttime.get(Calendar.DAY_OF_YEAR)) ||
                        (checkCrossOverEvent(curtime, lasttime, 2) == true))
                {
                    result = true;
                }
                break;
            case 2:
                if ((curtime.get(Calendar.WEEK_OF_YEAR) != lasttime.get(Calendar.WEEK_OF_YEAR)) ||
                        (checkCrossOverEvent(curtime, lasttime, 3) == true))
                {
                    result = true;
                }
                break;
            case 3:
                if ((curtime.get(Calendar.MONTH) != lasttime.get(Calendar.MONTH)) ||
                        (checkCrossOverEvent(curtime, lasttime, 4) == true))
                {
                    result = true;
                }
                break;
            case 4:
                if (curtime.get(Calendar.YEAR) != lasttime.get(Calendar.YEAR))
                {
                    result = true;
                }
                break;
            case 5:
                if ((curtime.get(Calendar.HOUR) != lasttime.get(Calendar.HOUR)) ||
                        (checkCrossOverEvent(curtime, lasttime, 1) == true))
                {
                    result = true;
                }
                break;
            case 6:
                if ((curtime.get(Calendar.MINUTE) != lasttime.get(Calendar.MINUTE)) ||
                        (checkCrossOverEvent(curtime, lasttime, 5) == true))
                {
                    result = true;
                }
                break;
            case 7:
                if ((curtime.get(Calendar.SECOND) != lasttime.get(Calendar.SECOND)) ||
                        (checkCrossOverEvent(curtime, lasttime, 6) == true))
                {
                    result = true;
                }
                break;
            case 8:
                if ((curtime.get(Calendar.MILLISECOND) != lasttime.get(Calendar.MILLISECOND)) ||
                        (checkCrossOverEvent(curtime, lasttime, 7) == true))
                {
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * Returns the current field value of thistime for the code given; the incoming counter is
     * ignored. For code 4 the increment is overwritten, so the result is the counter unchanged.
     * Code 5 uses HOUR_OF_DAY here, unlike the crossover test.
     */
    int incrementTickCounter(int counter, int timebase, GregorianCalendar thistime)
    {
        int result = counter;

        switch (timebase)
        {
            case 1:
                counter = thistime.get(Calendar.DAY_OF_YEAR);
                break;
            case 2:
                counter = thistime.get(Calendar.WEEK_OF_YEAR);
                break;
            case 3:
                counter = thistime.get(Calendar.MONTH);
                break;
            case 4:
                result++;
                break;
            case 5:
                counter = thistime.get(Calendar.HOUR_OF_DAY);
                break;
            case 6:
                counter = thistime.get(Calendar.MINUTE);
                break;
            case 7:
                counter = thistime.get(Calendar.SECOND);
                break;
            case 8:
                counter = thistime.get(Calendar.MILLISECOND);
                break;
        }
        result = counter;
        return result;
    }

    int getTimeFormatFromCrossoverEvent(int crossover)
    {
        int result = 6;

        switch (crossover)
        {
            case 1:
                result = 44;
                break;
            case 2:
                result = 44;
                break;
            case 3:
                result = 29;
                break;
            case 4:
                result = 50;
                break;
            case 5:
                result = 6;
                break;
            case 6:
                result = 6;
                break;
            case 7:
                result = 5;
                break;
        }
        return result;
    }

    int getSecondLineTimeFormatFromCrossoverEvent(int crossover)
    {
        int result = 6;

        switch (crossover)
        {
            case 1:
                result = 50;
                break;
            case 2:
                result = 50;
                break;
            case 3:
                result = 50;
                break;
            case 4:
                result = 0;
                break;
            case 5:
                result = 21;
                break;
            case 6:
                result = 21;
                break;
            case 7:
                result = 21;
                break;
        }
        return result;
    }

    /**
     * This method sets up the primary part of the axis as defined by the locations of the
     * tick marks on the axis. Currently, the axis must be presented as either a horizontal
     * or vertical object.
     */

    public void defineEventAxisTicks()
    {
        // Builds the tick list from scratch for the current tickRule: resetAxisTicks runs first,
        // so every call replaces the previous ticks instead of appending to them. Events are
        // walked in array order and their positions are compared with axisMin and axisMax, so the
        // loops assume the event array is sorted by position; once a position passes axisMax the
        // walk stops. An empty event array yields no ticks.
        double p1;
        int cntr = 0;
        int i;
        int lastcntr = 0;
        int lastmajortickcntr = 0;
        int ncurtic = 2;
        ChartPoint2D pstart = new ChartPoint2D();
        ChartPoint2D pstop = new ChartPoint2D();
        int nstaggerlevel = 0;
        // One thousandth of the tick spacing.
        double roundingerror = axisTickSpace / 1000.0;
        boolean majorCrossoverTrueSecondLine = false;
        boolean majorCrossoverTrue = false;
        boolean minorCrossoverTrue = false;
        int startindex = 0, stopindex = 1;
        double lastTickPos = 0.0;
        boolean firstMajorTick = true;

        EventCoordinates ec = (EventCoordinates)chartObjScale;
        resetAxisTicks();
        EventSimpleDataset esd = ec.megaDataset;
        startindex = 0;
        stopindex = tickEventArray.length;
        ChartEvent curEvent = null;
        ChartEvent lastSecondLineEvent;
        int firstlineformat = getTimeFormatFromCrossoverEvent(majorTickCrossoverEvent);
        int secondlineformat = getSecondLineTimeFormatFromCrossoverEvent(majorTickCrossoverEvent);

        if (tickRule == ChartConstants.TICK_RULE.MINOREVENT_MAJOREVENT)
        {
            for (i = startindex; i < stopindex; i++)
            {
                curEvent = (ChartEvent)tickEventArray.getElement(i);

                if (curEvent.getPosition() < axisMin)
                {
                    continue;
                }
                else if (curEvent.getPosition() > axisMax)
                {
                    break;
                }

                if ((cntr % axisMinorTicksPerMajor) != 0)
                {
                    ncurtic = 1;
                }
                else
                {
                    ncurtic = 0;
                }
                nstaggerlevel = majorTickCntr % numTickStagger;
                p1 = curEvent.getPosition();
                if ((ncurtic == 1) && ((cntr % axisMinorNthTick) == 0) || (ncurtic == 0) && ((majorTickCntr % axisMajorNthTick) == 0))
                {
                    calcCartesianTickPoint(p1, ncurtic, pstart, pstop, nstaggerlevel);
                    addAxisTick(curEvent, pstart, pstop, p1, ncurtic);
                }
                if (ncurtic == 0)
                {
                    majorTickCntr++;
                    cntr = 0;
                }
                cntr++;
            }
        }
        else if (tickRule == ChartConstants.TICK_RULE.MAJOREVENT)
        {
            for (i = startindex; i < stopindex; i++)
            {
                curEvent = (ChartEvent)tickEventArray.getElement(i);

                if (curEvent.getPosition() < axisMin)
                {
                    continue;
                }
                else if (curEvent.getPosition() > axisMax)
                {
                    break;
                }

                ncurtic = 0;
                nstaggerlevel = majorTickCntr % numTickStagger;
                p1 = curEvent.getPosition();
                if ((cntr % axisMajorNthTick) == 0)
                {
                    calcCartesianTickPoint(p1, ncurtic, pstart, pstop, nstaggerlevel);
                    addAxisTick(curEvent, pstart, pstop, p1, ncurtic);
                    cntr++;
                }
                if (ncurtic == 0)
                {
                    majorTickCntr++;
                }
            }
        }
        else if (tickRule == ChartConstants.TICK_RULE.MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT)
        {
            ChartEvent lastEv = null;
            int tb;

            lastSecondLineEvent = null;
            for (i = startindex; i < stopindex; i++)
            {
                majorCrossoverTrue = false;
                curEvent = (ChartEvent)tickEventArray.getElement(i);

                // Only the first event seen gets a copy whose timestamp is moved back one minor
                // time base unit. Without that step the first event would be compared with itself
                // and would never count as a crossover, so the axis would start with no tick.
                if (lastEv == null)
                {
                    // start one minor time base step before the first event so it counts as a crossover
                    lastEv = (ChartEvent)curEvent.clone();
                    GregorianCalendar ts = lastEv.getTimeStamp();
                    tb = getCrossOverTimeBase(minorTickCrossoverEvent);
                    // The step back uses the minor event's calendar field for both the major and
                    // the minor test. Example: with the minor event set to minute (6), 10:00:00
                    // becomes 09:59:00, so both the hour test and the minute test fire on the
                    // first event.
                    ts.add(tb, -1);
                    lastEv.setTimeStamp((GregorianCalendar)ts.clone());
                    lastSecondLineEvent = (ChartEvent)lastEv.clone();
                    lastSecondLineEvent.setTimeStamp((GregorianCalendar)ts.clone());
                }

                ncurtic = 2;
                if (curEvent.getPosition() < axisMin)
                {
                    // Events below axisMin are still recorded as the previous event. The first
                    // visible event is then compared with its real predecessor, so it only gets a
                    // tick if it really crosses a boundary.
                    lastEv = (ChartEvent)curEvent.clone();
                    continue;
                }
                else if (curEvent.getPosition() > axisMax)
                {
                    break;
                }
                lastmajortickcntr = majorTickCntr;
                // The counters hold the current calendar field value, not a running count. That
                // lets the modulo Nth-tick tests line up with calendar values; for example, with
                // axisMajorNthTick 3 and hourly major events, ticks fall on hours 0, 3, 6 and so
                // on.
                majorTickCntr = incrementTickCounter(majorTickCntr, majorTickCrossoverEvent, curEvent.getTimeStamp());
                lastcntr = cntr;
                cntr = incrementTickCounter(cntr, minorTickCrossoverEvent, curEvent.getTimeStamp());
                majorCrossoverTrue = checkCrossOverEvent(curEvent.getTimeStamp(), lastEv.getTimeStamp(), majorTickCrossoverEvent);
                minorCrossoverTrue = checkCrossOverEvent(curEvent.getTimeStamp(), lastEv.getTimeStamp(), minorTickCrossoverEvent);
                if (eventCoords.getEventScaleMode() == 1)
                {
                    // The second-line crossover is only computed in event scale mode 1. In any
                    // other mode majorCrossoverTrueSecondLine stays false, so every major tick
                    // after the first gets type 0.
                    majorCrossoverTrueSecondLine = checkCrossOverEvent(curEvent.getTimeStamp(),
                            lastSecondLineEvent.getTimeStamp(), majorTickCrossoverEventSecondLine);
                }

                ncurtic = 1;
                if ((majorCrossoverTrue) || (minorCrossoverTrue))
                {
                    if (majorCrossoverTrue)
                    {
                        nstaggerlevel = majorTickCntr % numTickStagger;
                        p1 = curEvent.getPosition();
                        if (majorCrossoverTrue)
                        {
                            if ((majorTickCntr % axisMajorNthTick) == 0)
                            {
                                calcCartesianTickPoint(p1, 0, pstart, pstop, nstaggerlevel);
                                if (majorCrossoverTrueSecondLine == false)
                                {
                                    if (firstMajorTick)
                                    {
                                        addAxisTick(curEvent, pstart, pstop, p1, 3, firstlineformat, secondlineformat);
                                    }
                                    else
                                    {
                                        addAxisTick(curEvent, pstart, pstop, p1, 0, firstlineformat, secondlineformat);
                                    }
                                    firstMajorTick = false;
                                }
                                else
                                {
                                    addAxisTick(curEvent, pstart, pstop, p1, 3, firstlineformat, secondlineformat);
                                    lastSecondLineEvent = (ChartEvent)curEvent.clone();
                                    firstMajorTick = false;
                                }
                            }
                            else
                            {
// check for missed major ticks
                                for (int jj = (lastmajortickcntr + 1); jj <= majorTickCntr; jj++)
                                {
                                    if ((jj % axisMajorNthTick) == 0)
                                    {
                                        calcCartesianTickPoint(p1, 0, pstart, pstop, nstaggerlevel);
                                        if (majorCrossoverTrueSecondLine == false)
                                        {
                                            if (firstMajorTick)
                                            {
                                                addAxisTick(curEvent, pstart, pstop, p1, 3, firstlineformat, secondlineformat);
                                            }
                                            else
                                            {
                                                addAxisTick(curEvent, pstart, pstop, p1, 0, firstlineformat, secondlineformat);
                                            }
                                            firstMajorTick = false;
                                        }
                                        else
                                        {
                                            addAxisTick(curEvent, pstart, pstop, p1, 3, firstlineformat, secondlineformat);
                                            lastSecondLineEvent = (ChartEvent)curEvent.clone();
                                            firstMajorTick = false;
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        if (minorCrossoverTrue)
                        {
                            if ((cntr % axisMinorNthTick) == 0)
                            {
                                calcCartesianTickPoint(p1, 1, pstart, pstop, nstaggerlevel);
                                // A minor tick is dropped when it lands within tickMarkCloseLimit
                                // pixels of the last minor tick drawn. This keeps densely packed
                                // events from producing overlapping marks.
                                if (Math.abs(((axisType == 0) ? pstart.x : pstart.y) - lastTickPos) > tickMarkCloseLimit)
                                {
                                    addAxisTick(curEvent, pstart, pstop, p1, 1);
                                    lastTickPos = ((axisType == 0) ? pstart.x : pstart.y);
                                }
                            }
                            else
                            {
                                // check for missed minor ticks
                                int maxc = cntr;
                                // The minor counter has wrapped, for example minute 58 going to
                                // minute 2. Adding the field's modulus (60 for minutes) turns the
                                // end of the scan into 62, so the scan covers 59 through 62 across
                                // the wrap.
                                if (lastcntr + 1 > cntr)
                                {
                                    maxc += getTimeModuloValue(minorTickCrossoverEvent);
                                }
                                for (int jj = (lastcntr + 1); jj <= maxc; jj++)
                                {
                                    if ((jj % axisMinorNthTick) == 0)
                                    {
                                        calcCartesianTickPoint(p1, 1, pstart, pstop, nstaggerlevel);
                                        if (Math.abs(((axisType == 0) ? pstart.x : pstart.y) - lastTickPos) > tickMarkCloseLimit)
                                        {
                                            addAxisTick(curEvent, pstart, pstop, p1, 1);
                                            lastTickPos = ((axisType == 0) ? pstart.x : pstart.y);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    else if (minorCrossoverTrue)
                    {
                        nstaggerlevel = 0;
                        p1 = curEvent.getPosition();
                        if (minorCrossoverTrue)
                        {
                            if ((cntr % axisMinorNthTick) == 0)
                            {
                                calcCartesianTickPoint(p1, 1, pstart, pstop, nstaggerlevel);
                                if (Math.abs(((axisType == 0) ? pstart.x : pstart.y) - lastTickPos) > tickMarkCloseLimit)
                                {
                                    addAxisTick(curEvent, pstart, pstop, p1, 1);
                                    lastTickPos = ((axisType == 0) ? pstart.x : pstart.y);
                                }
                            }
                            else
                            {
                                // check for missed minor ticks
                                int maxc = cntr;
                                if (lastcntr + 1 > cntr)
                                {
                                    maxc += getTimeModuloValue(minorTickCrossoverEvent);
                                }
                                for (int jj = (lastcntr + 1); jj < maxc; jj++)
                                {
                                    if ((jj % axisMinorNthTick) == 0)
                                    {
                                        calcCartesianTickPoint(p1, 1, pstart, pstop, nstaggerlevel);
                                        if (Math.abs(((axisType == 0) ? pstart.x : pstart.y) - lastTickPos) > tickMarkCloseLimit)
                                        {
                                            addAxisTick(curEvent, pstart, pstop, p1, 1);
                                            lastTickPos = ((axisType == 0) ? pstart.x : pstart.y);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The current event is stored without cloning. This is fine only as long as
                // nothing here changes lastEv's timestamp after the first iteration.
                lastEv = (ChartEvent)curEvent;
            }
        }
        else if (tickRule == ChartConstants.TICK_RULE.MAJORCROSSOVEREVENT)
        {
            ChartEvent lastEv = null;
            int tb;

            for (i = startindex; i < stopindex; i++)
            {
                majorCrossoverTrue = false;
                curEvent = tickEventArray.getElement(i);

                ncurtic = 2;
                if (curEvent.getPosition() < axisMin)
                {
                    lastEv = curEvent;
                    continue;
                }
                else if (curEvent.getPosition() > axisMax)
                {
                    break;
                }
                // This branch only runs when the very first array element is inside the axis
                // range. If earlier events fall below axisMin, lastEv is already the real
                // predecessor and no step back is applied.
                if (i == startindex)
                {
                    // start one minor time base step before the first event so it counts as a crossover
                    lastEv = (ChartEvent)curEvent.clone();
                    GregorianCalendar ts = lastEv.getTimeStamp();
                    tb = getCrossOverTimeBase(minorTickCrossoverEvent);
                    ts.add(tb, -1);
                    lastEv.setTimeStamp(ts);
                }
                majorTickCntr = incrementTickCounter(majorTickCntr, majorTickCrossoverEvent, curEvent.getTimeStamp());
                majorCrossoverTrue = checkCrossOverEvent(curEvent.getTimeStamp(), lastEv.getTimeStamp(), majorTickCrossoverEvent);
                if (eventCoords.getEventScaleMode() == 1)
                {
                    majorCrossoverTrueSecondLine = checkCrossOverEvent(curEvent.getTimeStamp(), lastEv.getTimeStamp(), majorTickCrossoverEventSecondLine);
                }
                if (majorCrossoverTrue)
                {
                    nstaggerlevel = majorTickCntr % numTickStagger;
                    p1 = curEvent.getPosition();
                    if (majorCrossoverTrue == false)
                    {
// check for missed major ticks
                        for (int jj = (lastmajortickcntr + 1); jj <= majorTickCntr; jj++)
                        {
                            if ((jj % axisMajorNthTick) == 0)
                            {
                                calcCartesianTickPoint(p1, 0, pstart, pstop, nstaggerlevel);
                                if (majorCrossoverTrueSecondLine == false)
                                {
                                    addAxisTick(curEvent, pstart, pstop, p1, 0);
                                }
                                else
                                {
                                    addAxisTick(curEvent, pstart, pstop, p1, 3);
                                }
                                break;
                            }
                        }
                    }
                    else
                    {
                        if ((majorTickCntr % axisMajorNthTick) == 0)
                        {
                            calcCartesianTickPoint(p1, 0, pstart, pstop, nstaggerlevel);
                            addAxisTick(curEvent, pstart, pstop, p1, 0);
                        }
                    }

                }
                lastEv = (ChartEvent)curEvent;

            }
        }
    }// and of defineEventAxisTicks

    /**
     * The wrap modulus of each code's counter field, used to rebuild the minor tick range after
     * the counter rolls over. Month is 12 and day is 365; unknown codes give 60.
     */
    int getTimeModuloValue(int timebase)
    {
        int result = 60;

    // ev is timebase
        switch (timebase)
        {
            case 1:
                result = 365;
                break;
            case 2:
                result = 52;
                break;
            case 3:
                result = 12;
                break;
            case 4:
                result = 1;
                break;
            case 5:
                result = 24;
                break;
            case 6:
                result = 60;
                break;
            case 7:
                result = 60;
                break;
            case 8:
                result = 1000;
                break;
        }
        return result;
    }

    /**
     * Nominal milliseconds per code: month is counted as 30 days and year as 365 days. Example: 30
     * × 86,400,000 = 2,592,000,000.
     */
    long getTimeBase(int timebase)
    {
        long result = 60;

    // ev is timebase
        switch (timebase)
        {
            case 1:
                result = 86400000L;
                break;
            case 2:
                result = 604800000L;
                break;
            case 3:
                result = 2592000000L;
                break;
            case 4:
                result = 31536000000L;
                break;
            case 5:
                result = 3600000L;
                break;
            case 6:
                result = 60000L;
                break;
            case 7:
                result = 1000;
                break;
            case 8:
                result = 1;
                break;
        }
        return result;
    }

    /**
     * Normalizes the range before the error check, so a zero-width range does not fail it. Objects
     * that fail the check are skipped without drawing.
     */
    public void draw(Graphics2D g2)
    {
        fixAxisValues();

        if (errorCheck(0) != 0)
        {
            return; // invalid object - it will be ignored.
        }

        prePlot(g2);

        drawLinearAxis(thePath);

        if (getChartObjEnable() == 1)
        {
            g2.draw(thePath);
        }

        // Dropping the path means it is rebuilt on every draw call.
        thePath = null; // release path memory
    }

    public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np)
    {
        return defaultcheckIntersection(testpoint, np);
    }

    public AxisLabels getCompatibleAxisLabels()
    {
        return new EventAxisLabels(this);
    }

    public void setAxisTickSpace(double tickspace)
    {
        axisTickSpace = tickspace;
        updateFlag = true;
    }

    public double getAxisTickSpace()
    {
        return axisTickSpace;
    }

    /**
     * Set the axis ticks rule, i.e. how they're spaced.
     *
     * @param value the ticks rule
     * @see #getTickRule
     */
    public void setTickRule(ChartConstants.TICK_RULE value)
    {
        tickRule = value;
    }

    /**
     * Get the axis ticks rule, i.e. how they're spaced.
     *
     * @return the ticks rule
     * @see #setTickRule
     */
    public ChartConstants.TICK_RULE getTickRule()
    {
        return tickRule;
    }

    /**
     * Set the major tick crossover event
     *
     * @param value one of YEARCROSSOVER, MONTHCROSSOVER, WEEKCROSSOVER, DAYCROSSOVER,
     * HOURCROSSOVER, MINUTECROSSOVER, SECONDCROSSOVER, MILLISECONDCROSSOVER
     * @see #getMajorTickCrossoverEvent
     */
    public void setMajorTickCrossoverEvent(int value)
    {
        majorTickCrossoverEvent = value;
    }

    /**
     * Get the major tick crossover event
     *
     * @return the major tick crossover event.  One of: YEARCROSSOVER, MONTHCROSSOVER,
     * WEEKCROSSOVER, DAYCROSSOVER, HOURCROSSOVER, MINUTECROSSOVER, SECONDCROSSOVER,
     * MILLISECONDCROSSOVER
     * @see #setMajorTickCrossoverEvent
     */
    public int getMajorTickCrossoverEvent()
    {
        return majorTickCrossoverEvent;
    }

    /**
     * Set the minor tick crossover event
     *
     * @param value one of YEARCROSSOVER, MONTHCROSSOVER, WEEKCROSSOVER, DAYCROSSOVER,
     * HOURCROSSOVER, MINUTECROSSOVER, SECONDCROSSOVER, MILLISECONDCROSSOVER
     * @see #getMinorTickCrossoverEvent
     */
    public void setMinorTickCrossoverEvent(int value)
    {
        minorTickCrossoverEvent = value;
    }

    /**
     * Get the minor tick crossover event
     *
     * @return the minor tick crossover event.  One of: YEARCROSSOVER, MONTHCROSSOVER,
     * WEEKCROSSOVER, DAYCROSSOVER, HOURCROSSOVER, MINUTECROSSOVER, SECONDCROSSOVER,
     * MILLISECONDCROSSOVER
     * @see #setMinorTickCrossoverEvent
     */
    public int getMinorTickCrossoverEvent()
    {
        return minorTickCrossoverEvent;
    }

    /**
     * Set the minimum number of major tick marks for an autoscaled axis
     *
     * @param value the minimum number of major tick marks for the axis
     * @see #getAxisMinMajorTicks
     */
    public void setAxisMinMajorTicks(int value)
    {
        axisMinMajorTicks = value;
    }

    /**
     * Get the minimum number of major tick marks for an autoscaled event axis
     *
     * @return the minimum number of major tick marks for an autoscaled event axis
     * @see #setAxisMinMajorTicks
     */
    public int getAxisMinMajorTicks()
    {
        return axisMinMajorTicks;
    }
}
