/*
 * Configures variable control charts with one, two or three stacked plots on top of SPCChartBase.
 * initDefaults sets a two-plot layout with type code 2, and setChartTypeSpecificValues then
 * switches plots on or off, moves the graph edges, and picks which calculated value index each
 * plot reads for the chosen code. The event, time and batch init methods share one path. Codes 5
 * and 8 force one sample per subgroup, and code 12 is diverted to initSPCEventCusumControlChart
 * with default mean, k and h values. Every other code goes through initSPCChartBase and initChart.
 * Each path ends by recounting the visible plots, and the time and batch variants then set label
 * modes 1 and 3.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartConstants;

/**
 * This class implements variable control charts built from subgroups of data samples.
 */
public class SPCEventVariableControlChart extends SPCChartBase
{
    /**
     * Turns off the total-samples values, shows the primary and secondary plots, places the graph
     * between x positions 0.20 and 0.875, and defaults to type code 2.
     */
    void initDefaults()
    {
        enableTotalSamplesValues = false;

        primaryChart.displayChart = true;
        secondaryChart.displayChart = true;
        graphStartPosX = 0.20;
        graphStopPosX = 0.875;
        spcChartType = 2;
        xScaleMode = 5;
        xAxisTickMode = ChartConstants.TICK_RULE.MAJOREVENT;
        setXAxisStringLabelMode(1);
    }

	void setChartTypeSpecificValues(int charttype)
    {
        // Display flags are only written by the cases that list them. For example, reusing one
        // object for code 8 and then code 1 leaves the secondary plot hidden. Codes with no case
        // (4, 7, 9, 15 and others) change nothing.
        switch(charttype)
        {
            // Codes 1, 2, 3, 5 and 6 share one mapping: the primary plot reads index 0 and the
            // secondary reads index 1.
            case 1:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                secondaryChart.chartValueSource = 1;
                secondaryChart.chartValueIndex = 1;
                break;
            case 2:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                secondaryChart.chartValueSource = 1;
                secondaryChart.chartValueIndex = 1;
                break;
            case 3:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                secondaryChart.chartValueSource = 1;
                secondaryChart.chartValueIndex = 1;
                break;
            case 5:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                secondaryChart.chartValueSource = 1;
                secondaryChart.chartValueIndex = 1;
                break;
            case 6:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                secondaryChart.chartValueSource = 1;
                secondaryChart.chartValueIndex = 1;
                break;
            case 8:
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                primaryChart.displayChart = true;
                secondaryChart.displayChart = false;
                break;
            // Single-plot codes 10 and 11 move the left graph edge in from 0.20 to 0.120.
            case 10:
                primaryChart.displayChart = true;
                secondaryChart.displayChart = false;
                graphStartPosX = 0.120;
                graphStopPosX = 0.875;
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                break;
            case 11:
                primaryChart.displayChart = true;
                secondaryChart.displayChart = false;
                graphStartPosX = 0.120;
                graphStopPosX = 0.875;
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                break;
            // Code 12 shows a second data series on the primary plot while hiding the secondary
            // plot, yet still points the secondary at index 2.
            case 12:
                primaryChart.displayChart = true;
                primaryChart.enableProcessVariableData2 = true;
                secondaryChart.displayChart = false;
                graphStartPosX = 0.120;
                graphStopPosX = 0.875;
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                secondaryChart.chartValueSource = 1;
                secondaryChart.chartValueIndex = 2;
                break;
            case 13:
                primaryChart.displayChart = true;
                secondaryChart.displayChart = true;
                graphStartPosX = 0.120;
                graphStopPosX = 0.875;
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                secondaryChart.chartValueSource = 1;
                secondaryChart.chartValueIndex = 1;
                break;
            case 14:
                primaryChart.displayChart = true;
                secondaryChart.displayChart = true;
                graphStartPosX = 0.120;
                graphStopPosX = 0.875;
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                secondaryChart.chartValueSource = 1;
                secondaryChart.chartValueIndex = 1;
                break;
            // Code 16 is the only case that shows the third plot, which reads index 2.
            case 16:
                primaryChart.displayChart = true;
                secondaryChart.displayChart = true;
                thirdChart.displayChart = true;
                graphStartPosX = 0.120;
                graphStopPosX = 0.875;
                primaryChart.chartValueSource = 1;
                primaryChart.chartValueIndex = 0;
                secondaryChart.chartValueSource = 1;
                secondaryChart.chartValueIndex = 1;
                thirdChart.chartValueSource = 1;
                thirdChart.chartValueIndex = 2;
                break;
            default:
                break;
        }
        calcNumCharts();
    }

	/**
	 * Gives 3 for code 16, 2 for codes such as 13 whose secondary plot is shown, and 1 for codes
	 * 8, 10, 11 and 12. A shown third plot without the secondary plot still counts as 1.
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
    public SPCEventVariableControlChart()
    {
        // Unlike the attribute chart's default constructor, this one finishes with initChart.
        initDefaults();
        setChartTypeSpecificValues(spcChartType);
        initChart();
    }

	/**
	 * Constructor
	 * @param charttype int 
     */
    public SPCEventVariableControlChart(int charttype)
    {
        super();
        initDefaults();
        spcChartType = charttype;
        setChartTypeSpecificValues(spcChartType);
        initChart();
    }


	/**
	 * Initializes the chart
	 * @param charttype int 
     */
    public void initSPCEventVariableControlChart(int charttype)
    {
         spcChartType = charttype;
        setChartTypeSpecificValues(spcChartType);
        initChart();
    }

	/**
	 * Initializes the chart
	 * @param charttype int 
	 * @param numsamplespersubgroup int 
	 * @param numdatapointsinview int 
     */
    public void  initSPCEventVariableControlChart(int charttype, int numsamplespersubgroup, int numdatapointsinview)
    {
         spcChartType = charttype;
        setChartTypeSpecificValues(spcChartType);
        // For codes 5 and 8 the caller's subgroup size is overwritten, so passing 5 with code 8
        // still yields 1.
        if(charttype==5 || charttype==8)
        {
            numsamplespersubgroup = 1;
        }
         if (charttype == 12)
        {
             // Uses mean 0.0, k 0.5 and h 5.0, which the caller can change later through
             // initSPCEventCusumControlChart.
             initSPCEventCusumControlChart(spcChartType, numsamplespersubgroup, numdatapointsinview, 0.0, 0.5, 5.0); // default values
         }
         else // Regular non-CUSUM variable control chart
        {
            // The subgroup size is passed for both of the second and third initSPCChartBase
            // arguments, with 1.0 as the last.
            initSPCChartBase(spcChartType, numsamplespersubgroup, numsamplespersubgroup, numdatapointsinview, 1.0);
            initChart();
         }
        // Recounts the plots once the chosen init path has finished.
        calcNumCharts();
    }

	/**
	 * Initializes the chart for time based x-axis labels
	 * @param charttype int 
	 * @param numsamplespersubgroup int 
	 * @param numdatapointsinview int  
	 * @param timeincrementminutes double 
     */
    public void  initSPCTimeVariableControlChart(int charttype, int numsamplespersubgroup, int numdatapointsinview, double timeincrementminutes)
    {
         spcChartType = charttype;
        setChartTypeSpecificValues(spcChartType);
        if(charttype==5 || charttype==8)
        {
            numsamplespersubgroup = 1;
        }
         if (charttype == 12)
        {
             initSPCEventCusumControlChart(spcChartType, numsamplespersubgroup, numdatapointsinview, 0.0, 0.5, 5.0);
         }
         else // Regular non-CUSUM variable control chart
        {
            initSPCChartBase(spcChartType, numsamplespersubgroup, numsamplespersubgroup, numdatapointsinview, 1.0);
            initChart();
         }
        calcNumCharts();
		// The time variant follows the same path as the event variant and then selects label mode
		// 1.
		xAxisStringLabelMode = 1;
    }

	/**
	 * Initializes the chart for batch mode operation
	 * @param charttype int 
	 * @param numsamplespersubgroup int 
	 * @param numdatapointsinview int 
     */
    public void  initSPCBatchVariableControlChart(int charttype, int numsamplespersubgroup, int numdatapointsinview)
    {
         spcChartType = charttype;
        setChartTypeSpecificValues(spcChartType);
        if(charttype==5 || charttype==8)
        {
            numsamplespersubgroup = 1;
        }
         if (charttype == 12)
        {
             initSPCEventCusumControlChart(spcChartType, numsamplespersubgroup, numdatapointsinview, 0.0, 0.5, 5.0);
         }
         else // Regular non-CUSUM variable control chart
        {
            initSPCChartBase(spcChartType, numsamplespersubgroup, numsamplespersubgroup, numdatapointsinview, 1.0);
            initChart();
         }
        calcNumCharts();
		// The batch variant selects label mode 3 after the same path.
		xAxisStringLabelMode = 3;
    }

	/**
	 * Initializes a CUSUM chart using the given process mean, k value and h value
	 * @param charttype int 
	 * @param numsamplespersubgroup int 
	 * @param numdatapointsinview int 
	 * @param mean double 
	 * @param kvalue double 
	 * @param hvalue double 
     */
    public void  initSPCEventCusumControlChart(int charttype, int numsamplespersubgroup, int numdatapointsinview, double mean, double kvalue, double hvalue)
    {
         spcChartType = charttype;
        // Repeats the type setup so that direct callers get the same plot layout as callers coming
        // through the code-12 branch.
        setChartTypeSpecificValues(spcChartType);
        this.initSPCChartBase(spcChartType, numsamplespersubgroup, numsamplespersubgroup, numdatapointsinview, 1.0);

        // Writes the mean and k value into each calculated value record created by
        // initSPCChartBase; with zero records the loop does nothing.
        for (int i = 0; i < chartData.numCalculatedValues; i++) {
            SPCCalculatedValueRecord cv = chartData.getCalculatedValueRecord(i);
            cv.processMean = mean;
            cv.cusumKValue = kvalue;
        }
        chartData.processMean = mean;
        chartData.cusumKValue = kvalue;
        chartData.cusumHValue = hvalue;

        // The h value sets symmetric limits around zero: with the default h of 5.0, limit 2
        // becomes 5.0, limit 1 becomes -5.0, and limit 3 holds the mean.
        chartData.setControlLimitValue(2,hvalue);
        chartData.setControlLimitValue(1,-hvalue);
        chartData.setControlLimitValue(3, mean);

         // Both primary data series get plot type 3 before initChart runs.
         primaryChart.processVariableData.spcPlotObj.plotType = 3;
         primaryChart.processVariableData2.spcPlotObj.plotType = 3;
         initChart();
        // The enable flags are set after initChart. The primary plot keeps items 1 and 2 and drops
        // item 0, and the secondary plot keeps only item 0.
        primaryChart.enableControlLimitItem(0, false);
        primaryChart.enableControlLimitItem(1, true);
        primaryChart.enableControlLimitItem(2, true);

         secondaryChart.enableControlLimitItem(0, true);
         secondaryChart.enableControlLimitItem(1, false);
         secondaryChart.enableControlLimitItem(2, false);

        primaryChart.yAxisTitle.setTextString("C-   C+");

         calcNumCharts();

    }

	/**
	 * Constructor
	 * @param charttype int 
	 * @param numsamplespersubgroup int 
	 * @param numdatapointsinview int 
     */
    public SPCEventVariableControlChart(int charttype, int numsamplespersubgroup, int numdatapointsinview)
    {
        // Sets the defaults before the init call, which then overrides the default type code with
        // charttype.
        initDefaults();
        initSPCEventVariableControlChart(charttype, numsamplespersubgroup, numdatapointsinview);
    }


}
