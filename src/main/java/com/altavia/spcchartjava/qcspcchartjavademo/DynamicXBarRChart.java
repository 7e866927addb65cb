/*
 * Drives a live X-Bar & R chart of simulated measurements. The constructor runs initializeChart,
 * which sets fonts, header text, layout and display flags, loads 50 subgroups with alarm events
 * off, computes control limits, rescales and rebuilds, then re-enables alarms and starts a
 * one-second Swing timer. Each timer1_Tick appends one more subgroup, shifts its values once count
 * passes 60, and stops the timer once count passes 120. simulateData and timer1_Tick share
 * startTime and count, so each record lands one time increment after the previous one.
 * alarmEventChanged turns alarms whose state is true into chart notes.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCAlarmEventListener;
import com.altavia.spcchartjava.SPCCalculatedValueRecord;
import com.altavia.spcchartjava.SPCChartObjects;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCControlLimitAlarmArgs;
import com.altavia.spcchartjava.SPCControlLimitRecord;
import com.altavia.spcchartjava.SPCTimeVariableControlChart;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Class DynamicXBarRChart Demo class for SPCTimeVariableControlChart
 *         
 */
public class DynamicXBarRChart extends SPCTimeVariableControlChart implements SPCAlarmEventListener
    {
    static final long serialVersionUID = 3339872115955785733L;	

    /**
     * Timestamp for the next subgroup. It is cloned before each use because it keeps moving
     * forward afterwards, and a record must not hold that same mutable calendar.
     */
    GregorianCalendar startTime = new GregorianCalendar();
    int charttype = 1;
    int numsamplespersubgroup=5;
    //Set number of samples shown
    int numdatapointsinview=17;
    /**
     * Minutes between subgroups, used both in the chart setup and as the startTime step.
     */
    int timeincrementminutes=15;
    /**
     * Subgroups added so far: 50 after the initial load, then it gates the mean shift (above 60)
     * and the stop (above 120).
     */
    int count=0;
    /**
     * As a field initializer it exists before the constructor calls initializeChart; a Swing timer
     * fires on the event dispatch thread, so the tick can update the chart directly.
     */
    javax.swing.Timer timer1 = new javax.swing.Timer(1000,new ActionListener()
         {
         public void actionPerformed(ActionEvent e)
        {
        timer1_Tick();
        }
        }
    );
    
    /**
    * Constructor to create a DynamicXBarRChart
    */
    public DynamicXBarRChart()
        {
        super();
        initializeChart();
        }
    /**
    * Initialize the SPC chart.
    */
    public void initializeChart()
        {
        setDefaultChartFontString("Times");
        // set font for x and y axis label
        SPCChartObjects.setAxisTitleFont(new Font("Serif", Font.PLAIN, 12));
        // set chart control limit label font
        SPCChartObjects.setControlLimitLabelFont(new Font("Serif", Font.PLAIN, 10));
        // create chart
        initSPCTimeVariableControlChart(charttype,numsamplespersubgroup,numdatapointsinview,timeincrementminutes);
         
        getPrimaryChart().getXAxisLab().setTextFont(new Font("Serif", Font.PLAIN, 10));
        getPrimaryChart().getYAxisLab().setTextFont(new Font("Serif", Font.PLAIN, 14));
    
        // control chart data
        SPCControlChartData cd=getChartData();
        cd.setTitle("Variable Control Chart (X-Bar & R)");
        cd.setPartNumber("283501");
        cd.setChartNumber("17");
        cd.setPartName("Transmission Casing Bolt");
        cd.setOperation("Threading");
        cd.setSpecificationLimits("");
        cd.setTheOperator("K. Marlow");
        cd.setMachine("#11");
        cd.setGage("#8645");
        cd.setUnitOfMeasure("0.0001 inch");
        cd.setZeroEquals("zero");
        cd.setDateString(ChartCalendar.toString(new GregorianCalendar()));
        cd.setNotesMessage("Control limits prepared May 10");
        cd.setNotesHeader("NOTES");
        // table header strings level
        setHeaderStringsLevel(0);
        
        // spc chart objects for user settings
        SPCChartObjects pcobj=getPrimaryChart();
        SPCChartObjects scobj=getSecondaryChart();
        scobj.setMinY(0.0);
        scobj.setMaxY(40.0);
                
        // control limits types
        pcobj.setControlLineMode(2);
        scobj.setControlLineMode(2);
            
        //Turn off frequency histogram both charts
        pcobj.setDisplayFrequencyHistogram(false);
        scobj.setDisplayFrequencyHistogram(false);
        
        // manipulate graph area
        // graph area size
        setGraphStartPosX(0.15);
        setGraphStopPosX(0.85);
        
        // set string display flags
        setEnableCategoryValues(false);
        setEnableCalculatedValues(false);
        setEnableTotalSamplesValues(false); 
        setEnableTimeValues(false); 
        setEnableNotes(false);
        
        setEnableNotes(true);
        setEnableNotesToolTip(true);
        setEnableDataToolTip(true);
        setEnableTimeValues(true);
        
        // disabling scrollbar eliminates multiple views
        setEnableScrollBar(false);
        
        // alarm events stay disabled while the initial data is loaded
        cd.addAlarmStateEventListener(this);
        // Alarms are switched on again only at the end, so alarm notes can come only from
        // timer-added subgroups, drawn around 35, while the limits come from data drawn around 30.
        cd.setAlarmStateEventEnable(false);
        simulateData();
        // Limits must exist before the rebuild so the first drawn view includes them.
        autoCalculateControlLimits();
        autoScalePrimaryChartYRange();
        autoScaleSecondaryChartYRange();
        rebuildChartUsingCurrentData();
        cd.resetSPCChartData();
        cd.setAlarmStateEventEnable(true);
        timer1.start();
       }

    /**
    * Simulate the receiving of input data, use simulated variable control chart
    * data (XBAR,R,S) for this case.
    */
    private void simulateData() 
        {
        // Leaves count at 50 for the first tick.
        for (int i = 0; i < 50; i++)
            {
            GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();

            DoubleArray samples = getChartData().simulateMeasurementRecord(30.0,
                    13.0);

            getChartData().addNewSampleRecord(timestamp, samples);

            // timestamp increment
            startTime.add(Calendar.MINUTE, timeincrementminutes);
            count++;
            }

        
       }
       
     private void timer1_Tick()
        {
        // simulate samples
        GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();

        // The first argument is the mean and the second the spread, the order simulateData in
        // EnhancedLimitSymbols uses.
        DoubleArray samples = getChartData().simulateMeasurementRecord(35.0,
                20.0);

            // simulate a mean changed event after 60 samples
        if (count > 60) {
            for ( int i = 0; i < samples.length(); i++) {
                samples.setElement(i, samples.getElement(i) + 5.0);
            }
        }
        // added after the shift: the record keeps copies of the values
        getChartData().addNewSampleRecord(timestamp, samples);
        // The check follows the add, so the tick at count 121, the 72nd, still records its
        // subgroup; the scroll bar then lets the user page back past the 17 points in view.
        if( count > 120)
            {
            timer1.stop();
            setEnableScrollBar(true);
            }
        // Done on every tick so the new subgroup and any wider range show at once.
        autoScalePrimaryChartYRange();
        autoScaleSecondaryChartYRange();
        rebuildChartUsingCurrentData();

        // timestamp increment

        startTime.add(Calendar.MINUTE, timeincrementminutes);
        // Incremented last so the tests above see the count before this record.
        count++;
         
   
       }
        
    //Use for SPC Alarm
    public void alarmEventChanged(SPCControlChartData sender,
                SPCControlLimitAlarmArgs e) 
        {
        // Gathers the limit value, the calculated value behind the alarm, the message and the
        // process data timestamp into one note.
        SPCControlLimitRecord alarm = e.getEventAlarm();
                double alarmlimitvalue = alarm.getControlLimitValue();
                String alarmlimitvaluestring = java.lang.Double.toString(alarmlimitvalue);
                SPCControlChartData spcData = alarm.getSPCProcessVar();
                SPCCalculatedValueRecord spcSource = e.getSPCSource();
                String calculatedvaluestring = java.lang.Double.toString(spcSource.getCalculatedValue());
                String message = alarm.getAlarmMessage();
                GregorianCalendar timestamp = spcData.getTimeStamp();
                String timestampstring = ChartCalendar.toString(timestamp);
                // Layout: newline, timestamp, space, message and "=", newline, limit value, "
                // Current Value=", calculated value.
                String notesstring = "\n" + timestampstring + " " +message + "=" +"\n"+alarmlimitvaluestring + " Current Value" + "=" + calculatedvaluestring;
                // Events whose alarm state is false leave the notes unchanged.
                if((alarm.getAlarmState() == true))
                {
                getChartData().appendNotesString(notesstring,true);
                }
                }
    
    /**
    * Print the chart.
    * @param printobj Chart Printing object
    */
    public void Print(ChartPrint printobj) 
        {
        // The view must be set before startPrint so this chart is the one printed.
        printobj.setPrintChartView(this);
        printobj.startPrint();
        }

    /**
    * Save the chart as a JPG image.
    */
    public void SaveJPEG() 
       {
        String filename = "DynamicXBarRChart.jpg";

        ChartBufferedImage savegraphJPEG = new ChartBufferedImage();

        ImageFileChooser imagefilechooser = new ImageFileChooser(this);

        // When the chooser returns false nothing is rendered or saved; otherwise the chart is
        // rendered and written under the chosen name.
        if (imagefilechooser.process(filename)) {
            filename = imagefilechooser.getSelectedFilename();
            savegraphJPEG.setChartViewComponent(this);
            savegraphJPEG.render();
            savegraphJPEG.saveImageAsJPEG(filename);
        }
 }
 }
