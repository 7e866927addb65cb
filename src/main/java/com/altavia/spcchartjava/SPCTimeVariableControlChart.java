/*
 * Specializes the event-based variable control chart for time-based display. Every constructor and
 * the CUSUM initializer first let the superclass build the chart, then set the x-axis to the
 * crossover-event tick rule and string label mode 1.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartConstants;

/**
 * SPC Time based variable control chart class.
 **/
public class SPCTimeVariableControlChart extends SPCEventVariableControlChart {
    static final long serialVersionUID = -8726298582953625426L;

    public SPCTimeVariableControlChart() {
        xAxisTickMode = ChartConstants.TICK_RULE.MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT;
        setXAxisStringLabelMode(1);
    }

    public SPCTimeVariableControlChart(int charttype) {
        super(charttype);
        xAxisTickMode = ChartConstants.TICK_RULE.MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT;
        setXAxisStringLabelMode(1);
    }

    public SPCTimeVariableControlChart(int charttype, int numsamplespersubgroup,
                                       int numdatapointsinview, int timeincrementminutes) {
        // Runs before the axis settings below, so they take precedence over any set by the
        // superclass.
        super(charttype, numsamplespersubgroup, numdatapointsinview);
        xAxisTickMode = ChartConstants.TICK_RULE.MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT;
        setXAxisStringLabelMode(1);
    }

    /**
     * @param charttype a control chart type
     * @param mean      target mean
     * @param kvalue    kvalue
     * @param hvalue    hvalue
     */
    public void initSPCTimeCusumControlChart(int charttype, int numsamplespersubgroup,
                                             int numdatapointsinview, double timeincrementminutes, double mean, double kvalue,
                                             double hvalue) {
        // Hands CUSUM setup with the target mean, k and h values to the event-based initializer;
        // the axis settings must come after it so they replace any it applies.
        initSPCEventCusumControlChart(charttype, numsamplespersubgroup,
                numdatapointsinview, mean, kvalue, hvalue);
        xAxisTickMode = ChartConstants.TICK_RULE.MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT;
        setXAxisStringLabelMode(1);
    }
}
