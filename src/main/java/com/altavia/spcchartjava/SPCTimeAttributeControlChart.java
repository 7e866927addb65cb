/*
 * Specializes the event-based attribute control chart for time-based display. Each constructor
 * first runs the matching superclass constructor, then switches the x-axis to the crossover-event
 * tick rule and string label mode 1.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartConstants;

/**
 * SPC Time based attribute control chart class
 *
 **/
public class SPCTimeAttributeControlChart extends SPCEventAttributeControlChart {
    static final long serialVersionUID = 2132455646771824483L;

    public SPCTimeAttributeControlChart() {
        xAxisTickMode = ChartConstants.TICK_RULE.MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT;
        setXAxisStringLabelMode(1);
    }

    public SPCTimeAttributeControlChart(int charttype) {
        super(charttype);
        xAxisTickMode = ChartConstants.TICK_RULE.MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT;
        setXAxisStringLabelMode(1);
    }

    public SPCTimeAttributeControlChart(int charttype, int numcategories, int numsamplespersubgroup,
                                        int numdatapointsinview, int timeincrementminutes) {
        // Runs first, so the tick rule and label mode set below replace any values chosen during
        // superclass setup.
        super(charttype, numcategories, numsamplespersubgroup, numdatapointsinview);
        xAxisTickMode = ChartConstants.TICK_RULE.MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT;
        setXAxisStringLabelMode(1);
    }
}
