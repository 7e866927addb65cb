/*
 * Configures a single-plot attribute control chart on top of SPCChartBase. Defaults are applied
 * first, then a chart-type code selects which calculated value the primary plot reads, and the
 * number of visible plots is recounted. The constructors and init methods follow the same order:
 * set spcChartType, apply the type-specific values, then call initChart. The overloads that take
 * sizes also call initSPCChartBase with a fixed 1.0 as the last argument. The time and batch
 * variants then assign xAxisStringLabelMode 1 or 3 once initChart has run.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartConstants;

/**
 * This class is used to define attribute control charts that use a single chart.
 */
public class SPCEventAttributeControlChart extends SPCChartBase
{
    /**
     * Shows only the primary plot, places the graph between x positions 0.12 and 0.90, and makes
     * 21 the default type code until a constructor or init method replaces it.
     */
    void initDefaults()
    {
        primaryChart.displayChart = true;
        secondaryChart.displayChart = false;
        graphStartPosX = 0.12;
        graphStopPosX = 0.90;
        spcChartType = 21;
        if(primaryChart!=null)
            xScaleMode = 5;
        xAxisTickMode = ChartConstants.TICK_RULE.MAJOREVENT;
        setXAxisStringLabelMode(1);
    }

	void setChartTypeSpecificValues(int charttype)
    {
        // Codes 21 to 28 all read calculated value index 0 and code 30 reads index 1; any other
        // code, such as 29, leaves the current source and index as they were.
        switch(charttype)
        {
            case 21:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                break;
            case 22:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                break;
            case 23:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                break;
            case 24:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                break;
            case 25:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                break;
            case 26:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                break;
            case 27:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                break;
            case 28:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                break;
            case 30:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 1;
                break;
            default:
                break;
        }
        // Recounts the visible plots so spcChartNumberOfCharts agrees with the display flags after
        // a type change.
        calcNumCharts();

    }

	/**
	 * Yields 1, 2 or 3, and the secondary plot must be shown for any count above 1. For example, a
	 * hidden secondary plot with a shown third plot still counts as 1.
	 */
	void calcNumCharts()
    {
        spcChartNumberOfCharts = 1;
        if(secondaryChart.displayChart==true && thirdChart.displayChart==false)
            spcChartNumberOfCharts = 2;
        if(secondaryChart.displayChart==true && thirdChart.displayChart==true)
            spcChartNumberOfCharts = 3;
    }

	/**
	 * Constructor
	 */
    public SPCEventAttributeControlChart()
    {
        // Applies the defaults and the type-21 mapping but, unlike the other constructors, does
        // not call initChart.
        initDefaults();
        setChartTypeSpecificValues(spcChartType);
    }

	/**
	 * Constructor
	 * @param charttype int
     */
    public SPCEventAttributeControlChart(int charttype)
    {
        super();
        initDefaults();
        // Replaces the default code 21 set by initDefaults before the type-specific values are
        // applied.
        spcChartType = charttype;

        setChartTypeSpecificValues(spcChartType);
        initChart();
    }

	/**
	 * Initializes the chart
	 * @param charttype int
     */
    public void  initSPCEventAttributeControlChart(int charttype)
    {
         // Does not call initSPCChartBase, so the category and sample counts are not reset by this
         // overload.
         spcChartType = charttype;

        setChartTypeSpecificValues(spcChartType);
        initChart();
    }

	/**
	 * Initializes the chart
	 * @param charttype int 
	 * @param numcategories int 
	 * @param numsamplespersubgroup int 
	 * @param numdatapointsinview int 
     */
	public void  initSPCEventAttributeControlChart(int charttype, int numcategories, int numsamplespersubgroup, int numdatapointsinview)
    {
        spcChartType = charttype;
        initSPCChartBase(spcChartType, numcategories, numsamplespersubgroup, numdatapointsinview, 1.0);
        setChartTypeSpecificValues(spcChartType);

        initChart();
    }

	/**
	 * Initializes the chart for time based x-axis labels
	 * @param charttype int 
	 * @param numcategories int 
	 * @param numsamplespersubgroup int 
	 * @param numdatapointsinview int 
	 * @param timeincrementminutes double 
     */
	public void  initSPCTimeAttributeControlChart(int charttype, int numcategories, int numsamplespersubgroup, int numdatapointsinview, double timeincrementminutes)
    {
        spcChartType = charttype;
        initSPCChartBase(spcChartType, numcategories, numsamplespersubgroup, numdatapointsinview, 1.0);
        setChartTypeSpecificValues(spcChartType);

        initChart();
		// The label mode is assigned directly after initChart has run.
		xAxisStringLabelMode = 1;

    }

	/**
	 * Initializes the chart for batch mode operation
	 * @param charttype int 
	 * @param numcategories int 
	 * @param numsamplespersubgroup int 
	 * @param numdatapointsinview int 
     */
	public void  initSPCBatchAttributeControlChart(int charttype, int numcategories, int numsamplespersubgroup, int numdatapointsinview)
    {
        spcChartType = charttype;
        initSPCChartBase(spcChartType, numcategories, numsamplespersubgroup, numdatapointsinview, 1.0);
        setChartTypeSpecificValues(spcChartType);

        initChart();
		// Batch operation uses label mode 3, set after initChart like the time variant.
		xAxisStringLabelMode = 3;

    }

	/**
	 * Constructor
	 * @param charttype int 
	 * @param numcategories int 
	 * @param numsamplespersubgroup int 
	 * @param numdatapointsinview int 
     */
	public SPCEventAttributeControlChart(int charttype, int numcategories, int numsamplespersubgroup, int numdatapointsinview)
    {
        super();
        initDefaults();
        // Runs initDefaults first so that the sized init can override the default type.
        initSPCEventAttributeControlChart(charttype, numcategories, numsamplespersubgroup, numdatapointsinview);
    }

}
