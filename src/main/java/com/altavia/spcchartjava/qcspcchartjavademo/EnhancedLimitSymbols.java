package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCChartObjects;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCEventVariableControlChart;

import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class EnhancedLimitSymbols extends SPCEventVariableControlChart
    {
    GregorianCalendar startTime;
    //Set chart type
    int charttype=1;
    //Set number of samples per subgroup
    int numsamplespersubgroup=5;
    //Set number of samples shown
    int numdatapointsinview=17;
    int timeincrementminutes=15;
    /**
    * Constructor to create a EnhancedLimitSymbols
    */
    public EnhancedLimitSymbols()
        {
        super();
        // Must be created before initializeChart, which calls startTime.set. Leaving it null here
        // would throw NullPointerException.
        startTime = new GregorianCalendar();
        initializeChart();
        }
    /**
    * Initialize the SPC charts.
    */
    public void initializeChart() 
        {
        // initialize spc chart. First lines of code after this 
        // function call should be global charsarea property changes.
        initSPCEventVariableControlChart(charttype, numsamplespersubgroup, numdatapointsinview);
        // simulate sample data begin time
        startTime.set(Calendar.MINUTE, 0);
        // Zeroing minutes and seconds puts the first timestamp on the hour. With 15-minute steps,
        // later ones fall on :00, :15, :30 and :45.
        startTime.set(Calendar.SECOND, 0);

        setGraphStartPosX(0.20);
        setGraphStopPosX(0.875);
         // control chart data
        SPCControlChartData cd=getChartData();
        cd.setTitle("Variable Control Chart (X-Bar & R)");
        cd.setPartNumber("283501");
        cd.setChartNumber("17");
        cd.setPartName("Transmission Casing Bolt");
        cd.setOperation("Threading");
        cd.setSpecificationLimits("27.0 to 35.0");
        cd.setTheOperator("K. Marlow");
        cd.setMachine("#11");
        cd.setGage("#8645");
        cd.setUnitOfMeasure("0.0001 inch");
        cd.setZeroEquals("zero");
        cd.setDateString(ChartCalendar.toString(new GregorianCalendar()));
        cd.setNotesMessage("Control limits prepared May 10");
        cd.setNotesHeader("NOTES");
        // table header strings level
        setHeaderStringsLevel(3);
        // 
        // sample data output requirements
        cd.setProcessCapabilityLSLValue(27.0);
        // These match the "27.0 to 35.0" specification limits shown in the header.
        cd.setProcessCapabilityUSLValue(35.0);
        cd.addProcessCapabilityValue(4);
        cd.addProcessCapabilityValue(5);

        cd.addProcessCapabilityValue(9);
        
        // spc chart objects for user settings
        SPCChartObjects pcobj=getPrimaryChart();
        SPCChartObjects scobj=getSecondaryChart();
        pcobj.setOutOfLimitSymbolNumber(6);
        pcobj.setOutOfLimitSymbolSize(22);
        scobj.setOutOfLimitSymbolNumber(1);
        scobj.setOutOfLimitSymbolSize(18);

        pcobj.getDatatooltip().setEnableCategoryValues(true);
        pcobj.getDatatooltip().setEnableCalculatedValues(true);
        pcobj.getDatatooltip().setEnableProcessCapabilityValues(true);
        pcobj.getDatatooltip().setEnableCategoryValues(true);

        pcobj.setMinY(0.0);
        pcobj.setMaxY(40.0);
        scobj.setMinY(0.0);
        scobj.setMaxY(15.0);

        setEnableInputStringsDisplay(true);

        setEnableCategoryValues(false);
        setEnableCalculatedValues(true);
        setEnableTotalSamplesValues(false); 
        setEnableNotes(true);
        setEnableTimeValues(true);   

        setEnableDataToolTip(true);
        setEnableNotesToolTip(true);

        // tool tip button mask
        cd.getNotesToolTips().setButtonMask(MouseEvent.BUTTON1_MASK );
        
        setEnableScrollBar(true);
        pcobj.setDisplayFrequencyHistogram(true);
        scobj.setDisplayFrequencyHistogram(true);

        // primary chart:x-bar chart
        // axis line width
        pcobj.getXAxis().setLineColor(ChartColors.BLUE);
        pcobj.getXAxis().setLineWidth(1.0);
        // secondary chart Y axis line colors and widths
        scobj.getYAxis1().setLineColor(ChartColors.GREEN);
        scobj.getYAxis2().setLineColor(ChartColors.RED);
        scobj.getYAxis1().setLineWidth(1.0);
        scobj.getYAxis2().setLineWidth(1.0);
        // background color of graph area
        pcobj.getGraphBackground().setFillColor(ChartColors.LIGHTGRAY);
        // background color of plot area
        pcobj.getPlotBackground().setFillColor(ChartColors.LIGHTGOLDENRODYELLOW);
        scobj.getPlotBackground().setFillColor(ChartColors.LIGHTGOLDENRODYELLOW);
        // background colors of histogram plot area
        pcobj.getFrequencyHistogramChart().getPlotBackground().setFillColor(ChartColors.LIGHTGOLDENRODYELLOW);
        scobj.getFrequencyHistogramChart().getPlotBackground().setFillColor(ChartColors.LIGHTGOLDENRODYELLOW);
        // color of the control limits
        pcobj.getControlLimitData(2).getLinePlot().setLineColor(ChartColors.LIGHTPINK);
        
        pcobj.getControlLimitData(1).getLinePlot().setLineColor(ChartColors.ORANGE);
        
        pcobj.getControlLimitData(0).getLinePlot().setLineColor(ChartColors.DARKMAGENTA);
        // gradient colors of graph background
        pcobj.getGraphBackground().setBackgroundType(1);
        pcobj.getGraphBackground().setGradientStartColor(ChartColors.LAVENDERBLUSH);
        pcobj.getGraphBackground().setGradientStopColor(ChartColors.WHITE);
        // background where table data is placed
        getChartTable().setTableBackgroundMode(4);
        getChartTable().setBackgroundColor1(ChartColors.WHITE);
        getChartTable().setBackgroundColor2(ChartColors.GRAY);
        // if current measurement exceeds primary control limits
        setTableAlarmEmphasisMode(2);
        // if current measurement exceeds primary control limits
        setChartAlarmEmphasisMode(1);
        // graph area bottom position
        setGraphBottomPos(0.89);
        
        // Limits are calculated from the first 100 subgroups only (mean 30, spread 10).
        simulateData(100,30.0,10.0);
        autoCalculateControlLimits();
        // The second 100 subgroups use a higher mean and wider spread after the limits are fixed,
        // so many are likely to plot outside them. They then show the enlarged out-of-limit
        // symbols and alarm emphasis set above.
        simulateData(100,35.0,13.0);
        

        autoScalePrimaryChartYRange();
        autoScaleSecondaryChartYRange();
        
        rebuildChartUsingCurrentData();
       }
    /**
    * Simulate the receiving of input data, use simulated variable control chart
    * data (XBAR,R,S) for this case.
    */
    private void simulateData(int count,double mean,double std) 
        {
        String notesstring="";
        // The loop index restarts at 0 on every call, so note numbers in the second batch repeat 0
        // to 99.
        for (int i = 0; i < count; i++)
            {
            // Cloned because startTime is advanced in place after the record is added.
            GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();
            
            DoubleArray samples = getChartData().simulateMeasurementRecord(mean,std);
                
            double r = ChartSupport.getRandomDouble();
           
            // attach a note to roughly one in ten subgroups
            if(r < 0.1)
                {
                notesstring = "Note for sample subgroup #" + Integer.toString(i) +
                          ". Lathe cutting tool broke. Replaced with new, Aeon cutting tool.";  
                }
            else
                {
                // An empty string is passed for subgroups without a note, so every record goes
                // through the same addNewSampleRecord overload.
                notesstring = "";
                }
            getChartData().addNewSampleRecord(timestamp, samples, notesstring);

            // timestamp increment
            startTime.add(Calendar.MINUTE, timeincrementminutes);
            }
        }
      
    /**
    * Print the chart.
    * @param printobj Chart Printing object
    */
    public void Print(ChartPrint printobj) 
        {
        printobj.setPrintChartView(this);
        printobj.startPrint();
        }

    /**
    * Save the chart as a JPG image.
    */
    public void SaveJPEG() 
       {
        String filename = "XBarRChart.jpg";

        ChartBufferedImage savegraphJPEG = new ChartBufferedImage();

        ImageFileChooser imagefilechooser = new ImageFileChooser(this);

        // The image is rendered and written only when the chooser's process call returns true.
        if (imagefilechooser.process(filename)) {
            filename = imagefilechooser.getSelectedFilename();
            savegraphJPEG.setChartViewComponent(this);
            savegraphJPEG.render();
            savegraphJPEG.saveImageAsJPEG(filename);
        }
 }
 }
