package com.altavia.spcchartjava;

/**
 * A batch variable control chart.
 
 */


public class SPCBatchVariableControlChart extends SPCEventVariableControlChart  {

	static final long serialVersionUID = 4151989675133093633L;

	public SPCBatchVariableControlChart() {

		super();

		// Label mode 3 is set after super() so it replaces whatever the event chart chose.
		xAxisStringLabelMode = 3;

	}

	public SPCBatchVariableControlChart(int charttype) {
		super(charttype);
		xAxisStringLabelMode = 3;
	}

	public SPCBatchVariableControlChart(int charttype,int numsamplespersubgroup,int numdatapointsinview) {

		super(charttype,numsamplespersubgroup,numdatapointsinview);

		xAxisStringLabelMode = 3;

	}
	
	 /* create a CUSUM chart
	  * subgroupsize -numsamplespersubgroup
	  * numsubgroups - numdatapointsinview
	  * targetvalue  -mean 
	  * kvalue - cusum  k value
	  * hvalue - cusum h value
	  */
	public void initSPCBatchCusumControlChart(int charttype, int numsamplespersubgroup, int numdatapointsinview,  double mean, double kvalue, double hvalue){
		// Builds the chart as an event CUSUM chart, then sets batch label mode 3, which must come
		// afterwards to take effect.
		initSPCEventCusumControlChart( charttype,  numsamplespersubgroup, numdatapointsinview,   mean, kvalue, hvalue);

		xAxisStringLabelMode = 3;
	}

}
