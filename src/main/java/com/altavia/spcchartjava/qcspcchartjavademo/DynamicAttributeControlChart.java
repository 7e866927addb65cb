package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCGeneralizedTableDisplay;
import com.altavia.spcchartjava.SPCTimeAttributeControlChart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Class DynamicAttributeControlChart Demo class for SPCTimeAttributeControlChart: a fraction
 * defective (p) chart that a timer feeds with a new sample every second.
 */
public class DynamicAttributeControlChart extends SPCTimeAttributeControlChart
    {
    static final long serialVersionUID = -8127306954417263109L;

    /**
     * Shared clock for every record. simulateData and each timer tick stamp a record with the
     * current value, then advance it by timeincrementminutes.
     */
    GregorianCalendar startTime = new GregorianCalendar();
    /**
     * The same code goes to initSPCTimeAttributeControlChart and to simulateDefectRecord, so the
     * simulated records match the chart.
     */
    int charttype = 22;
    /**
     * With 5 categories, row headers 0 to 4 name the categories and row 5 holds the total.
     */
    int numsamplespersubgroup = 50;
    int numcategories = 5;
    //Set number of samples shown
    int numdatapointsinview = 17;
    int timeincrementminutes = 30;
    /**
     * Counts every sample, the 50 initial ones included, so the timer's thresholds of 60 and 120
     * count from the first sample.
     */
    int count = 0;
    /**
     * A Swing timer fires every 1000 ms on the event dispatch thread, so each tick adds one
     * sample and redraws without extra locking.
     */
    javax.swing.Timer timer1 = new javax.swing.Timer(1000, new ActionListener()
        {
        public void actionPerformed(ActionEvent e)
            {
            timer1_Tick();
            }
        }
    );

    /**
    * Constructor to create a DynamicAttributeControlChart
    */
    public DynamicAttributeControlChart()
        {
        super();
        initializeChart();
        }

    /**
    * Initialize the SPC chart.
    */
    public void initializeChart()
        {
        // create chart
        initSPCTimeAttributeControlChart(charttype, numcategories, numsamplespersubgroup, numdatapointsinview, timeincrementminutes);

        SPCControlChartData cd = getChartData();
        cd.setSampleRowHeaderString(0, "    Scratch");
        cd.setSampleRowHeaderString(1, "    Burr");
        cd.setSampleRowHeaderString(2, "    Dent");
        cd.setSampleRowHeaderString(3, "    Seam");
        cd.setSampleRowHeaderString(4, "    Other");
        cd.setSampleRowHeaderString(5, "NO. DEFECTIVE");
        cd.setTitle("Fraction Defective (p) Chart");
        cd.setPartNumber("321");
        cd.setChartNumber("19");
        cd.setPartName("Pre-paint touchup");
        cd.setTheOperator("J. Doe");
        // Stamped with the time the chart is built, not the time of any sample.
        cd.setDateString(ChartCalendar.toString(new GregorianCalendar()));

        setGraphStartPosX(0.20);
        SPCGeneralizedTableDisplay charttable = getChartTable();
        charttable.setTableBackgroundMode(2);
        charttable.setBackgroundColor1(ChartColors.BISQUE);
        charttable.setBackgroundColor2(ChartColors.LIGHTGOLDENRODYELLOW);
        setEnableDataToolTip(true);

        // disabling scrollbar eliminates multiple views
        setEnableScrollBar(false);
        simulateData();
        // The limits come only from the 50 initial samples; samples added by the timer are
        // judged against these fixed limits.
        autoCalculatePrimaryControlLimits();
        autoScalePrimaryChartYRange();
        rebuildChartUsingCurrentData();
        // Started last, once limits and scale are in place, so the first tick finds a complete
        // chart.
        timer1.start();
        }

    /**
    * Simulate the receiving of input data, 50 samples before the timer starts.
    */
    private void simulateData()
        {
        // 50 samples here plus 71 from the timer, 121 in all.
        for (int i = 0; i < 50; i++)
            {
            addSample(6.7);
            }
        }

    /**
     * Adds one simulated sample at the current time and advances the clock.
     */
    private void addSample(double meanvalue)
        {
        // Cloned because startTime is advanced in place right after.
        GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();
        DoubleArray samples = getChartData().simulateDefectRecord(meanvalue, charttype);
        getChartData().addNewSampleRecord(timestamp, samples);
        startTime.add(Calendar.MINUTE, timeincrementminutes);
        // count drives both thresholds in timer1_Tick.
        count++;
        }

    /**
     * Adds one simulated sample per second, rescales the chart and redraws; the defect rate
     * rises after 60 samples, and the timer stops after 120.
     */
    private void timer1_Tick()
        {
        // count is read before addSample increments it: ticks 1 to 11 (count 50 to 60) use 6.7,
        // and from tick 12 (count 61) on, 9.0.
        addSample(count > 60 ? 9.0 : 6.7);
        // Ends on tick 71, when count reaches 121, about 71 seconds after start; that last tick
        // still rescales and redraws below.
        if (count > 120)
            {
            timer1.stop();
            // Turning the scroll bar back on once updates stop lets the user page through all
            // samples.
            setEnableScrollBar(true);
            }
        // Rescaled every tick because new samples can fall outside the earlier Y range; the
        // control limits stay as first calculated.
        autoScalePrimaryChartYRange();
        rebuildChartUsingCurrentData();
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
        // Only the suggested name; the chooser's selection replaces it, and nothing is written
        // when process returns false.
        String filename = "DynamicAttributeControlChart.jpg";
        ChartBufferedImage savegraphJPEG = new ChartBufferedImage();
        ImageFileChooser imagefilechooser = new ImageFileChooser(this);
        if (imagefilechooser.process(filename))
            {
            filename = imagefilechooser.getSelectedFilename();
            savegraphJPEG.setChartViewComponent(this);
            savegraphJPEG.render();
            savegraphJPEG.saveImageAsJPEG(filename);
            }
        }
    }
