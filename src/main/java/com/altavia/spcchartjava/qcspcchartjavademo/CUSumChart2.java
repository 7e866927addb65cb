package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCTimeVariableControlChart;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Class CUSumChart2 Demo class for the tabular CUSum chart type of SPCTimeVariableControlChart
 *         
 */
public class CUSumChart2 extends SPCTimeVariableControlChart 
    {
    static final long serialVersionUID = -3371604518220934576L;	

    /**
     * Each sample takes a clone of this time before it moves on by sampleincrement minutes. The 30
     * samples sit 0 to 870 minutes after construction, and startTime ends 900 minutes later.
     */
    GregorianCalendar startTime = new GregorianCalendar();
        /**
         * Chart type 12 (tabular CUSum) with a subgroup size of 1: each sample is a single
         * measurement, matching the one-element DoubleArray in simulateData.
         */
        int charttype = 12;
        int numsamplespersubgroup=1;
        //Set number of samples shown
        int numdatapointsinview=17;
        /**
         * The same value is the time increment given to the chart and the minutes added to
         * startTime per sample, so the two stay in step.
         */
        int sampleincrement=30;
        /**
         * Exactly 30 values, read by simulateData(0,30).
         */
        double[] Ewma8_2Data = {
            9.45, 7.99, 9.29, 11.66, 12.16, 10.18, 8.04, 11.46, 9.2, 10.34, 9.03, 11.47, 10.51, 
            9.4, 10.08, 9.37, 10.62, 10.31, 8.52, 10.84, 10.9, 9.33, 12.29, 11.5, 10.6, 11.08, 10.38, 11.62, 11.31, 10.52, 
            };
    /**
    * Constructor to create a CUSumChart2
    */    
    public CUSumChart2()
    {
    super();
    // All setup runs here, so a new instance is already filled with data and scaled.
    initializeChart();
    }
    /**
    * Initialize the SPC chart.
    */
    public void initializeChart() 
        {
        // create chart
        initSPCTimeVariableControlChart(charttype,numsamplespersubgroup,numdatapointsinview,sampleincrement);
        // Fetched only after initSPCTimeVariableControlChart has set up the chart.
        SPCControlChartData cd=getChartData();

        // C+ and C- accumulate the deviations from the process mean 10.0 beyond the slack k,
        // and the limits are drawn at +h and -h.
        cd.setProcessMean(10.0);
        cd.setCusumKValue(0.5);
        cd.setCusumHValue(5.0);
        
        // Leaves the left 20% of the view width for the vertical axis.
        setGraphStartPosX(0.20);
        cd.setTitle("Variable Control Chart (Tabular CUSum)");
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
        // Stamped with the time the chart is built, not the time of any sample.
        cd.setDateString(ChartCalendar.toString(new GregorianCalendar()));
        cd.setNotesMessage("Control limits prepared May 10");
        cd.setNotesHeader("NOTES");

        // table header strings level
        setHeaderStringsLevel(3);
        // Mode 2 uses the two background colors set next.
        getChartTable().setTableBackgroundMode(2);
        getChartTable().setBackgroundColor1(ChartColors.BISQUE);
        getChartTable().setBackgroundColor2(ChartColors.LIGHTGOLDENRODYELLOW);
        // Two decimals for both sample and calculated cells, matching the two-decimal data.
        getChartTable().getSampleItemTemplate().setDecimalPos(2);
        getChartTable().getCalculatedItemTemplate().setDecimalPos(2);

        // Needed because 30 samples exceed the 17 shown at once.
        setEnableScrollBar(true);

        // the limits are +h and -h, so they are not calculated from the data
        simulateData(0,30);
        // Scaled only after the data is in, and rebuilt last so the drawing reflects both.
        autoScalePrimaryChartYRange();
        rebuildChartUsingCurrentData();
      }

    /**
     * start + n must not exceed 30, the length of Ewma8_2Data, or the array read throws
     * ArrayIndexOutOfBoundsException.
     */
    private void simulateData(int start,int n)
    {
    // Reads Ewma8_2Data[start] through Ewma8_2Data[start + n - 1].
    for(int i = start;i < start+n;i++)
        {
        // Cloned because startTime is advanced in place at the end of each pass.
        GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();

        DoubleArray samples = new DoubleArray(1);
        
        samples.setElement(0,Ewma8_2Data[i]);

        getChartData().addNewSampleRecord(timestamp, samples);

        // timestamp increment
        startTime.add(Calendar.MINUTE, sampleincrement);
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
        // Only the suggested name; the chooser's selection replaces it, and nothing is rendered or
        // written when process returns false.
        String filename = "CUSumChart2.jpg";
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
