package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartAttribute;
import com.altavia.chart2djava.ChartConstants;
import com.altavia.chart2djava.ChartEvent;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.SimpleDataset;
import com.altavia.chart2djava.TickMark;

/**
 * Base view for SPC charts. It stacks up to three xy charts (primary, secondary, third) below the
 * table area, placing each in normalized panel coordinates from 0 to 1.
 */
public class SPCChartBase extends ChartView implements java.awt.event.AdjustmentListener
{

    /**  The control chart data displayed by this chart.
     * @see SPCControlChartData
     */
    SPCControlChartData chartData = null; 

        
    /**  The graphical representation of the control chart table.
     * @see SPCGeneralizedTableDisplay 
     */
    SPCGeneralizedTableDisplay chartTable = new SPCGeneralizedTableDisplay();     
        
    /**  Chart objects for the first/primary/top xy chart.
     * @see SPCChartObjects 
     */
    SPCChartObjects primaryChart = null;
    
    /**  Chart objects for the second/middle xy chart.
     * @see SPCChartObjects 
     */    
    SPCChartObjects secondaryChart = null;
    
    /**  Chart objects for the third/lowest xy chart.
     * @see SPCChartObjects 
     */    
    SPCChartObjects thirdChart = null;
    
    /**  Geometry position parameters for graph charting area within panel ( 0 -> 1 )*/
    double graphStartPosX = 0.12;
    double graphStopPosX = 0.9;// default

    /**  Geometry position parameters for graph charting area within panel ( 0 -> 1 )*/
    double graphStartPosY1 = 0.465;
    double graphStopPosY1 = 0.70;// default

    /**  Geometry position parameters for graph charting area within panel ( 0 -> 1 )*/
     double graphStartPosY2 = 0.75;
    double graphStopPosY2 = 0.95;// default

    /**  Geometry position parameters for graph charting area within panel ( 0 -> 1 )*/
    double graphStartPosY3 = 0.75;
    double graphStopPosY3 = 0.95;// default

    /**  Top of the graph area is set at normalized distance relative to the sub-table area. Expressed in normalized dimensions ( 0 -> 1, scales with panel size )
     */
    double graphTopTableOffset = 0.04;

    /**  The bottom  of the grap area is set at normalized distance relative to the total panel height. Expressed in normalized dimensions ( 0 -> 1, scales with panel size )
     */
    double adjGraphBottomPos = 0.875;

    /**  The margin between the graph areas. Expressed in normalized dimensions ( 0 -> 1, scales with panel size )
     */
     double interGraphMargin = 0.075;

    /**  Margin reserved below the last chart in the series. Expressed in normalized dimensions ( 0 -> 1, scales with panel size )
     */
    double bottomLabelMargin = 0.0;// default - no space reserved

    /**  Set true if a scroll bar is being used to married a window view of chart data to the chart panel
     */
    boolean enableScrollBar = false; 
    
    /**  Controls the X axis labels. 0 -> numeric. 1 -> the custom time format string is applied to the event axis labels. 2 -> each tick label is taken from the list of user defined strings
    */
     int xAxisStringLabelMode = 0;
    
    /** The rotation angle of the X axis tick labels.
    */
     int xAxisLabelRotation = 0; // default

    
    /**  The default X axis tick label time format string will vary depending on the time range(range of x axis values) and number of visible ticks.  This string can be overridden once and for all timeics by setting this string to your own time format string (ex:  xAxisCustomDateTimeFormatString = "HH:mm:ss" ). */
     String xAxisCustomDateTimeFormatString = "";
    
    /**  The X axis tick label overlap mode (passed to the axis labels setOverlapLabelMode() method) */
     int xAxisOverlapLabelMode = 1;// default;
    
    /**  Controls whether alarm symbols - 0 - show no alarm emphasis, 1 - use the symbol shape and color specified in the control chart data object property file for each alarm)
    */
    int chartAlarmEmphasisMode = 0;// default ;
    
        /**
         * Layout state shared across initChartObjects calls. While chartCntr is 0, each call
         * recomputes the start position and chart height. Otherwise a call continues from the
         * currentChartPosition left by the previous call.
         */
        int chartCntr = 0;
        double currentChartPosition = 0.0;
        double chartHeightNorm = 0.2;
        int secondLineAppendMode = 1; // crossover append mode of the event axis labels

     /**
     *  Initialize start and stop batch transfer references values to the IDOTable
     */
    void initializeStartBatchIndexes(SPCChartObjects chartobjects)
    {
        
        // With the scroll bar enabled, the indexes are left as they are so the scrolled window is
        // kept.
        if(!enableScrollBar)
        {
            // Shows the last numRecordsPerChart records. For example, 250 records and 100 per
            // chart give start 150 and stop 250. With only 40 records, start is clamped to 0 and
            // stop is 40.
            chartData.datatableStartIndex = Math.max(0,chartData.getCurrentNumberRecords() - chartData.numRecordsPerChart);
            chartData.datatableStopIndex = Math.min(chartData.getCurrentNumberRecords(), chartData.datatableStartIndex + chartData.getNumRecordsPerChart() );
            chartobjects.batchStartValue = chartData.datatableStartIndex;
                   
        }
    }
 

        
    /**
     * Resets every segment of both plots to clones of the primary plot's symbol attributes. In
     * alarm emphasis mode 1, it then restyles the window's segments whose alarm maps to a control
     * limit with a nonzero type and a plot object.
     */
    void enhanceLineMarkerPlotSymbols(SPCChartObjects chartobjects)
    {
            // Cloning keeps per-segment changes from altering the shared symbol attributes. Both
            // plots clone the primary plot's attributes, so the second plot takes its styling.
            ChartAttribute enhattrib = (ChartAttribute) chartobjects.processVariableData.spcPlotObj.getSymbolAttributes().clone();
            chartobjects.processVariableData.spcPlotObj.initSegmentAttributes(enhattrib, chartData.currentNumberRecords);

            ChartAttribute enhattrib2 = (ChartAttribute) chartobjects.processVariableData.spcPlotObj.getSymbolAttributes().clone();
            chartobjects.processVariableData2.spcPlotObj.initSegmentAttributes(enhattrib2, chartData.currentNumberRecords);

        
        
            if(chartAlarmEmphasisMode == 1)
                        {
                            boolean alarmflag = false;
                            SPCControlLimitRecord clr;
                            SPCControlPlotObjectData pod;


                           // Only records in [datatableStartIndex, datatableStopIndex) are
                           // examined, so the indexes must be set before this call.
                           for(int j=chartData.datatableStartIndex;j<chartData.datatableStopIndex;j++)
                           {

                            enhattrib = (ChartAttribute) chartobjects.processVariableData.spcPlotObj.getSymbolAttributes().clone();
                            enhattrib2 = (ChartAttribute) chartobjects.processVariableData.spcPlotObj.getSymbolAttributes().clone();
                            alarmflag = false;

                            ChartAttribute symattrib = chartobjects.processVariableData.spcPlotObj.getSegmentAttributes(j);
                            // The segment's current fill flag is captured before any overwrite. It
                            // is restored only on the primary plot's attributes.
                            boolean fillflag = symattrib.getFillFlag();

                             // chartPosition selects which alarm list to read. Positions other
                             // than 0, 1 and 2 get no emphasis.
                             if(chartobjects.chartPosition== 0)
                            {
                                // The alarm element for record j is the lookup key into
                                // controlLimitValues. It must yield a record, because the next
                                // line reads a field from it.
                                clr = (SPCControlLimitRecord) chartData.controlLimitValues.get(chartData.primaryControlLimitAlarms.getElement(j));
                                pod = clr.spcPlotObjectData;
                                if(clr.controlLimitType!=0 && pod != null)// make sure an alarm line (control limit) object exisits and severity is non-zero.
                                {

                                    enhattrib2.setFillColor(clr.symbolColor);                            
                                    enhattrib.setFillColor(clr.symbolColor);                            
                                    enhattrib.setSymbolSize(chartobjects.outOfLimitSymbolSize);
                                    enhattrib2.setSymbolSize(chartobjects.outOfLimitSymbolSize);  
                                    enhattrib.setSymbolType(chartobjects.outOfLimitSymbolNumber);
                                    enhattrib2.setSymbolType(chartobjects.outOfLimitSymbolNumber);  
                                    alarmflag = true;

                                }
                            }
                                else
                                if(chartobjects.chartPosition== 1)
                                {

                                    clr = (SPCControlLimitRecord) chartData.controlLimitValues.get(chartData.secondaryControlLimitAlarms.getElement(j));
                                    pod = clr.spcPlotObjectData;
                                    if(clr.controlLimitType!=0 && pod != null)// make sure an alarm line (control limit) object exisits and severity is non-zero.
                                    {
                                        enhattrib2.setFillColor(clr.symbolColor);                            
                                        enhattrib.setFillColor(clr.symbolColor);                            
                                        enhattrib.setSymbolSize(chartobjects.outOfLimitSymbolSize);
                                        enhattrib2.setSymbolSize(chartobjects.outOfLimitSymbolSize);  
                                        enhattrib.setSymbolType(chartobjects.outOfLimitSymbolNumber);
                                        enhattrib2.setSymbolType(chartobjects.outOfLimitSymbolNumber);  
                                        alarmflag = true;

                                    }
                                }
                                    else
                                    if(chartobjects.chartPosition== 2)
                                    {
                                        clr = (SPCControlLimitRecord) chartData.controlLimitValues.get(chartData.thirdControlLimitAlarms.getElement(j));
                                        pod = clr.spcPlotObjectData;
                                        if(clr.controlLimitType!=0 && pod != null)// make sure an alarm line (control limit) object exisits and severity is non-zero.
                                        {
                                            enhattrib2.setFillColor(clr.symbolColor);                            
                                            enhattrib.setFillColor(clr.symbolColor);                            
                                            enhattrib.setSymbolSize(chartobjects.outOfLimitSymbolSize);
                                            enhattrib2.setSymbolSize(chartobjects.outOfLimitSymbolSize);  
                                            enhattrib.setSymbolType(chartobjects.outOfLimitSymbolNumber);
                                            enhattrib2.setSymbolType(chartobjects.outOfLimitSymbolNumber);  
                                            alarmflag = true;

                                        }
                                    }

                                if(alarmflag)
                                {
                                // The outline color follows the alarm fill color, so the whole
                                // symbol shows the alarm color.
                                enhattrib.setPrimaryColor(enhattrib.getFillColor());                            
                                enhattrib2.setPrimaryColor(enhattrib2.getFillColor());                            
                                enhattrib.setFillFlag(fillflag);
                                
                                chartobjects.processVariableData.spcPlotObj.setSegmentAttributes(j,enhattrib);
                                chartobjects.processVariableData2.spcPlotObj.setSegmentAttributes(j,enhattrib2);
                                }
                            }// end for
                         }// end if(chartAlarmEmphasisMode
    }// end enhanceLineMarkerPlotSymbols
    
    
    /**
     * Initialize the SPC chart objects in the selected (chartobjects) SPCChartObject object
     * 
     */
    void initChartObjects(SPCChartObjects chartobjects) 
    {
        double bottommargin = bottomLabelMargin;
        if(chartData != null)
        {
            ChartView chartVu = this;// local copy
            int i, numPoints = chartData.currentNumberRecords; 
            SimpleDataset categorydataset;

            // This runs before the visibility check, so the event chart is initialized even when
            // no chart is displayed.
            initializeEventChart(chartobjects);


            int numvisiblecharts = 0;
            if(primaryChart.displayChart) numvisiblecharts++;
            if(secondaryChart.displayChart) numvisiblecharts++;
            if(thirdChart.displayChart) numvisiblecharts++;
            // Returning here also keeps the height division below from dividing by zero.
            if(numvisiblecharts == 0) return;

   
            // The free vertical space is split evenly among the visible charts, less one margin
            // between each pair. For example, a row position of 0.30 plus offset 0.04 gives a
            // start of 0.34. Then 0.875 - 0.34 - 0 leaves 0.535. Two charts get (0.535 - 0.075) /
            // 2 = 0.23 each. Nothing clamps the result, so margins larger than the free space give
            // a negative height.
            if(chartCntr == 0)
            {
               // Remaining area for charts below the table and above the bottom margin
               currentChartPosition = chartTable.currentRowPosition + graphTopTableOffset; 
               double remainingarea = adjGraphBottomPos - currentChartPosition - bottommargin;
               chartHeightNorm = (remainingarea - ((numvisiblecharts-1)*interGraphMargin))/ numvisiblecharts;
            }
            
            // Each case takes the next slot and advances currentChartPosition by the height plus
            // interGraphMargin, so the next chart starts below this one. Other chartPosition
            // values leave the border and position unchanged.
            switch(chartobjects.chartPosition)
            {
                case 0:
                
                    graphStartPosY1 = currentChartPosition;
                    graphStopPosY1 = graphStartPosY1  + chartHeightNorm;
                    currentChartPosition = graphStopPosY1 + interGraphMargin;

                    chartobjects.pPhysTransform1.setGraphBorderDiagonal( graphStartPosX, graphStartPosY1, graphStopPosX,graphStopPosY1);// select the portion of the window to display chart in 
                    break;

                case 1:
                
                    graphStartPosY2 = currentChartPosition;
                    graphStopPosY2 = graphStartPosY2 + chartHeightNorm;
                    currentChartPosition = graphStopPosY2 + interGraphMargin;

                    chartobjects.pPhysTransform1.setGraphBorderDiagonal( graphStartPosX, graphStartPosY2, graphStopPosX,graphStopPosY2);// select the portion of the window to display chart in 
                    break;

                case 2:

                    graphStartPosY3 = currentChartPosition;
                    graphStopPosY3 = graphStartPosY3  + chartHeightNorm;
                    currentChartPosition = graphStopPosY3 + interGraphMargin;

                    chartobjects.pPhysTransform1.setGraphBorderDiagonal( graphStartPosX, graphStartPosY3, graphStopPosX,graphStopPosY3);// select the portion of the window to display chart in 
                    break;
            }                 
            
           
            // True when any of the three charts is displayed.
            boolean dobackground = ((primaryChart.displayChart) || (!primaryChart.displayChart && secondaryChart.displayChart) || (!primaryChart.displayChart && thirdChart.displayChart));// draw background if any charts are being show
            
            if(dobackground) chartVu.addChartObject(chartobjects.graphBackground);
            chartVu.addChartObject(chartobjects.plotBackground);

            // The transform must be installed before calcAutoAxis, which scales the axis from it.
            chartobjects.xAxis.initAxis(chartobjects.pPhysTransform1, 0); //install physical transform to use
            chartobjects.xAxis.calcAutoAxis();
            chartVu.addChartObject(chartobjects.xAxis);
            

            chartobjects.yAxis1.initAxis(chartobjects.pPhysTransform1, 1); //install physical transform to use
            chartobjects.yAxis1.calcAutoAxis();
            chartVu.addChartObject(chartobjects.yAxis1);

            chartobjects.yAxis2.initAxis(chartobjects.pPhysTransform1, 1); //install physical transform to use
            chartobjects.yAxis2.calcAutoAxis();
            // The second Y axis is placed at the X scale stop, at the opposite end from the tick
            // origin set below.
            chartobjects.yAxis2.setAxisIntercept(chartobjects.pPhysTransform1.getScaleStopX());
            chartobjects.yAxis2.setAxisTickDir(2);
            chartVu.addChartObject(chartobjects.yAxis2);



            // Labels are computed after the base axis is attached. The user-string loop below
            // reads the tick list of this base axis, so it must follow.
            chartobjects.xAxisLab.setBaseAxis(chartobjects.xAxis);
            chartobjects.xAxisLab.calcAutoAxisLabels();


            // A custom format is applied only in mode 1 and only when the string is non-empty.
            // Otherwise the automatic format stays.
            if(xAxisStringLabelMode == 1 && xAxisCustomDateTimeFormatString.length()>0 )
            chartobjects.xEventAxisLab.setCustomTimeFormatString(xAxisCustomDateTimeFormatString);
            
            if(xAxisStringLabelMode == 2)// Each tick label is taken from the user defined strings
            {   chartobjects.xEventAxis.setTickRule(ChartConstants.TICK_RULE.MAJOREVENT);

            TickMark tm = null;
            ChartEvent tme = null;
            // Each tick's position, truncated to int, indexes axisUserDefinedStrings. For example,
            // a tick at 3.0 gets string 3. Null ticks and ticks without an event are skipped.
            for(i=0;i<chartobjects.xAxisLab.getBaseAxis().getAxisTicksArrayList().size();i++){
                tme = null;
                tm = (TickMark) chartobjects.xAxisLab.getBaseAxis().getAxisTicksArrayList().get(i);
                if(tm != null) tme = tm.getTickEvent();
                if(tme != null) 
                    tme.setAxisLabel((String) chartData.axisUserDefinedStrings.getElement((int)tme.getPosition()));                    
            }
            }
                            
            chartobjects.xAxisLab.setTextRotation(xAxisLabelRotation);
            chartobjects.xAxisLab.setOverlapLabelMode(xAxisOverlapLabelMode);

            // Ticks are counted from the low end of the X scale.
            chartobjects.xAxis.setAxisTickOrigin(chartobjects.pPhysTransform1.getScaleMinX());
            

            
            chartobjects. xEventAxisLab.setCrossoverAppendMode(secondLineAppendMode);
            
                
                
            chartVu.addChartObject(chartobjects.xAxisLab);


            chartobjects.yAxisLab.setBaseAxis(chartobjects.yAxis1);
            chartobjects.yAxisLab.calcAutoAxisLabels();
            chartVu.addChartObject(chartobjects.yAxisLab);

            String ytitlestring = chartData.getYAxisTitle(chartobjects.chartValueSource,chartobjects.chartValueIndex);
            // With a second process variable, its title (value index + 1) comes first, joined as
            // "second  |  first".
            if(chartobjects.enableProcessVariableData2) ytitlestring = chartData.getYAxisTitle(chartobjects.chartValueSource,chartobjects.chartValueIndex+1)+"  |  "+ytitlestring;
            chartobjects.yAxisTitle.setTitleAxis(chartobjects.yAxis1); 
            chartobjects.yAxisTitle.setTextString(ytitlestring);
            chartVu.addChartObject(chartobjects.yAxisTitle);
            
            chartobjects.xAxisTitle.setTitleAxis(chartobjects.xAxis); 
            chartVu.addChartObject(chartobjects.xAxisTitle);

            chartobjects.xGrid.initGrid(chartobjects.xAxis, chartobjects.yAxis1,0, 0);
            chartVu.addChartObject(chartobjects.xGrid); 
            
            
            chartobjects.yGrid.initGrid(chartobjects.xAxis, chartobjects.yAxis1,1,0);
            chartVu.addChartObject(chartobjects.yGrid); 
            

 
            chartobjects.mainTitle.setChartObjScale(chartobjects.pPhysTransform1);
            chartobjects.mainTitle.setTitleType(0);
            chartVu.addChartObject(chartobjects.mainTitle); 
            
            chartobjects.footer.setChartObjScale(chartobjects.pPhysTransform1);
            chartobjects.footer.setTitleType(2);
            chartVu.addChartObject(chartobjects.footer); 
            
            chartobjects.subHead.setChartObjScale(chartobjects.pPhysTransform1);
            chartobjects.subHead.setTitleType(1);
            chartVu.addChartObject(chartobjects.subHead); 



            
            
            // Symbol emphasis runs after the primary plot is added. It sets segment attributes on
            // the second plot even when that plot is not added.
            chartVu.addChartObject(chartobjects.getProcessVariableData().spcPlotObj);
            enhanceLineMarkerPlotSymbols(chartobjects);
            if(chartobjects.enableProcessVariableData2) chartVu.addChartObject(chartobjects.processVariableData2.spcPlotObj);
            

            // Each sampled item's plot is rebound to its event dataset before it is added.
            if(chartobjects.plotMeasurementValues)
            for(int j=0;j<chartobjects.getSampledDataData().size();j++)
            {
                    SPCControlPlotObjectData sampledataitem = chartobjects.getSampledDataData(j);
                    categorydataset = sampledataitem.plotEventSimpleDataset;
                    SimpleMultiPlot categoryscatterplot = chartobjects.getSampledDataData(j).spcPlotObj;
                    categoryscatterplot.setDataset(categorydataset);
                    chartVu.addChartObject(categoryscatterplot);
             }

        for(i=0;i< chartobjects.getControlLimitData().size();i++)
        {
                SPCControlPlotObjectData controllimititem = 
                         chartobjects.getControlLimitData(i);
                        
                        // Each limit's label and line are updated against this chart's transform
                        // before they are added.
                        updateControlLimitLabel(chartobjects.pPhysTransform1,controllimititem,2,0);
                        updateControlLine(chartobjects.pPhysTransform1,controllimititem);
                        addChartObject(controllimititem.spcPlotObj);
                        if(controllimititem.labelLimit)
                            addChartObject(controllimititem.getLineLabelObj());
                    }
             for(i=0;i< chartobjects.annotationArray.size();i++){
                    SPCAnnotation annotate =  (SPCAnnotation) chartobjects.annotationArray.get(i);
                    annotate.setChartObjScale(chartobjects.pPhysTransform1);
                    chartVu.addChartObject(annotate);
                }
             
             // Data tooltips are set up only for the primary chart position.
             if(chartobjects.chartPosition==0)
                initializeDataToolTips(chartobjects);

        }
    } // end init chart objects

} // endclass
