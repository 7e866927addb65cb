/*
 * Builds an EWMA chart of single measurements from a fixed table of 30 values. initializeChart
 * sets the EWMA starting value, lambda and limit sigma, then configures the header text and table
 * styling. It feeds the first 20 values through simulateData and computes primary control limits
 * from those alone. It then feeds the remaining 10, rescales and rebuilds. simulateData steps
 * startTime 30 minutes per record.
 */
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
 * Class EWMAChart Demo class for SPCTimeVariableControlChart
 *         
 */
public class EWMAChart extends SPCTimeVariableControlChart 
    {
    static final long serialVersionUID = 6095161760487277445L;	

    GregorianCalendar startTime = new GregorianCalendar();
        int charttype = 10;
        int numsamplespersubgroup=1;
        //Set number of samples shown
        int numdatapointsinview=17;
        /**
         * Minutes between records, passed to the chart setup and used as the startTime step.
         */
        int sampleincrement=30;
        /**
         * 30 values at indices 0 to 29; the two simulateData calls read 0–19 and 20–29, so any
         * further call would run past the end of the array.
         */
        double[] Ewma8_2Data = {
            9.45, 7.99, 9.29, 11.66, 12.16, 10.18, 8.04, 11.46, 9.2, 10.34, 9.03, 11.47, 10.51, 
            9.4, 10.08, 9.37, 10.62, 10.31, 8.52, 10.84, 10.9, 9.33, 12.29, 11.5, 10.6, 11.08, 10.38, 11.62, 11.31, 10.52, 
            };
    /**
    * Constructor to create a EWMAChart
    */    
    public EWMAChart()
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
        initSPCTimeVariableControlChart(charttype,numsamplespersubgroup,numdatapointsinview,sampleincrement);
        SPCControlChartData cd=getChartData();

        //Calcuate New EWMA Chart Limits
        cd.setEWMA_StartingValue(10.0);
        cd.setEWMA_Lambda(0.1);
        // Set before autoCalculatePrimaryControlLimits runs, so the computed limits use this sigma
        // multiple and the EWMA settings above.
        setDefaultControlLimitSigma(2.7);
        cd.setEWMA_UseSSLimits(false);
        
        setGraphStartPosX(0.20);
        cd.setTitle("Variable Control Chart (EWMA)");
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
        getChartTable().setTableBackgroundMode(2);
        getChartTable().setBackgroundColor1(ChartColors.BISQUE);
        getChartTable().setBackgroundColor2(ChartColors.LIGHTGOLDENRODYELLOW);
        // Two decimal places match the precision of the table values.
        getChartTable().getSampleItemTemplate().setDecimalPos(2);
        getChartTable().getCalculatedItemTemplate().setDecimalPos(2);
        getPrimaryChart().setPlotMeasurementValues(true);

        setEnableScrollBar(true);

        // control limits are calculated from the first 20 samples only
        simulateData(0,20);
        // Only the first 20 records exist here, so the last 10 are plotted against limits taken
        // from that baseline.
        autoCalculatePrimaryControlLimits();

        simulateData(20,10);
        autoScalePrimaryChartYRange();
        rebuildChartUsingCurrentData();
      }

    private void simulateData(int start,int n)
    {
    // Covers indices start through start+n-1; each record gets a one-element array, matching one
    // sample per subgroup.
    for(int i = start;i < start+n;i++)
        {
        // Cloned because startTime keeps moving after the record is added.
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
        String filename = "NumberDefectivePartsControlChart.jpg";
        ChartBufferedImage savegraphJPEG = new ChartBufferedImage();
        ImageFileChooser imagefilechooser = new ImageFileChooser(this);
        // Nothing is rendered or saved unless the chooser returns true; the chosen name replaces
        // the default.
        if (imagefilechooser.process(filename)) 
            {
            filename = imagefilechooser.getSelectedFilename();
            savegraphJPEG.setChartViewComponent(this);
            savegraphJPEG.render();
            savegraphJPEG.saveImageAsJPEG(filename);
            }
        }
    }
