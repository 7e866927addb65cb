/*
 * Event attribute control chart in which each constructor also sets major-event x-axis ticks and
 * string label mode 3.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartConstants;

/**
 * A batch attribute control chart.
 
 */


public class SPCBatchAttributeControlChart extends SPCEventAttributeControlChart  {

	static final long serialVersionUID = 392876314435002031L;

	public SPCBatchAttributeControlChart() {

		super();
		// These settings follow the superclass constructor call, so they replace any values it
		// set.
		xAxisTickMode = ChartConstants.TICK_RULE.MAJOREVENT;
		setXAxisStringLabelMode(3);

	}

	public SPCBatchAttributeControlChart(int charttype) {
		super(charttype);
		xAxisTickMode = ChartConstants.TICK_RULE.MAJOREVENT;
		setXAxisStringLabelMode(3);
	}
	
	public SPCBatchAttributeControlChart(int charttype,int numcategories, int numsamplespersubgroup,int numdatapointsinview) {

		super(charttype,numcategories,numsamplespersubgroup,numdatapointsinview);
		xAxisTickMode = ChartConstants.TICK_RULE.MAJOREVENT;
		setXAxisStringLabelMode(3);

	}

}
