/*
 * A demo X-Bar & R event control chart (type 1, 5 samples per subgroup, 17 points in view) with
 * simulated notes and annotations. initializeChart fills the header strings and turns on tables,
 * tooltips, notes, scroll bar and histograms. It then simulates 100 records at mean 30, std 10 and
 * computes control limits from them only. Next it appends 100 more at mean 35, std 13, which are
 * judged against those earlier limits, and finally rescales and rebuilds. startTime is a clock
 * shared by both simulation calls, so the second batch carries on in time from the first.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartAttribute;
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

public class Annotations extends SPCEventVariableControlChart {

	static final long serialVersionUID = 2964662682367849955L;
	/**
	 * Advanced by 15 minutes after each record; each record gets its own copy of this clock as its
	 * timestamp.
	 */
	GregorianCalendar startTime = new GregorianCalendar();
    int charttype = 1;
    int numsamplespersubgroup = 5;
    int numdatapointsinview = 17;
    int timeincrementminutes = 15;

    public Annotations() {
        initializeChart();
    }

    public void initializeChart() {
        initSPCEventVariableControlChart(charttype, numsamplespersubgroup, numdatapointsinview);

        // Zeroing minutes and seconds puts every timestamp on a quarter hour, for example 9:00,
        // 9:15, 9:30.
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        setGraphStartPosX(0.20);
        setGraphStopPosX(.875);
        
        SPCControlChartData chartdata = getChartData();
        chartdata.setTitle("Variable Control Chart (X-Bar & R)");
        chartdata.setPartNumber("283501");
        chartdata.setChartNumber("17");
        chartdata.setPartName("Transmission Casing Bolt");
        chartdata.setOperation("Threading");
        chartdata.setSpecificationLimits("27.0 to 35.0");
        chartdata.setTheOperator("T. Marlow");
        chartdata.setMachine("#11");
        chartdata.setGage("#8645");
        chartdata.setUnitOfMeasure("0.0001 inch");
        chartdata.setZeroEquals("zero");
        chartdata.setDateString(ChartCalendar.toString(new GregorianCalendar()));
        chartdata.setNotesMessage("Control limits prepared May 10");
        chartdata.setNotesHeader("NOTES");
        setHeaderStringsLevel(3);
        SPCChartObjects primaryChart=getPrimaryChart();
        SPCChartObjects secondaryChart=getSecondaryChart();
        primaryChart.getDatatooltip().setEnableCategoryValues(true);
        primaryChart.getDatatooltip().setEnableCalculatedValues(true);
        primaryChart.getDatatooltip().setEnableProcessCapabilityValues(true);
        primaryChart.getDatatooltip().setEnableCategoryValues(true);
        setEnableInputStringsDisplay(true);
        setEnableCategoryValues(false);
        setEnableCalculatedValues(true);
        setEnableTotalSamplesValues(false);
        setEnableNotes(true);
        setEnableTimeValues(true);
        setEnableDataToolTip(true);
        setEnableNotesToolTip(true);
        // Notes tooltips respond to the left mouse button.
        chartdata.getNotesToolTips().setButtonMask(MouseEvent.BUTTON1_MASK);
        setEnableScrollBar(true);
        primaryChart.setDisplayFrequencyHistogram(true);
        secondaryChart.setDisplayFrequencyHistogram(true);
        setTableAlarmEmphasisMode(2);
        setChartAlarmEmphasisMode(1);
        
        setGraphBottomPos(0.89);
        // Control limits are computed right after this call, so they come only from these first
        // 100 records.
        simulateData(100,30.,10.);
        // adjust min/max values
        autoCalculateControlLimits();
        
        // These records are added after the limits are set and do not change them. They keep the
        // record count and clock running from the first batch.
        simulateData(100,35.,13.);
        
        // Autoscaling after both batches makes the y ranges cover all 200 records.
        autoScalePrimaryChartYRange();
        autoScaleSecondaryChartYRange();
        rebuildChartUsingCurrentData();
    }

    private void simulateData(int count, double mean, double std) {
        String notesstring = "";
        
        int lastannotindex=0;
        int justcounter=0;
        for (int i = 0; i < count; i++) {
            GregorianCalendar timestamp = (GregorianCalendar) startTime.clone();
            DoubleArray samples = getChartData().simulateMeasurementRecord(mean,std);
            // One random draw decides both extras. Below 0.1 the record gets a note and an
            // annotation; from 0.1 up to 0.2 it gets only an annotation.
            double r=ChartSupport.getRandomDouble();

            if (r < .1) {
                notesstring = "Note for sample subgroup #" + Integer.toString(i) + ". Lathe cutting tool broke. Replaced with new, Aeon cutting tool.";
            } else {
                notesstring = "";
            }
            getChartData().addNewSampleRecord(timestamp, samples, notesstring);
            if (r < .2) {
                // The record just added is the last one, so its index is count minus one. In the
                // second call indexes continue from 100.
                int index = getChartData().getCurrentNumberRecords() - 1;
                String annotstring = "Annotation #" + Integer.toString(index);
                ChartAttribute lineattrib=new ChartAttribute(ChartColors.PURPLE,2.,0);
                int annotjust = 1;
                
                // stagger the justification of annotations that are close together
                if(index-lastannotindex < 3 )
                    justcounter++;
                else
                    justcounter=0;
                
                // Annotations fewer than 3 records after the last one raise justcounter; otherwise
                // it resets to 0. Annotations at 40, 41, 43 and 44 give counters 0, 1, 2 and 3, so
                // justification 0 (purple, width 2), 2 (yellow, width 3), 6 (dark orange, width
                // 3), then 0 again. lastannotindex starts at 0 in each call, so an annotation at
                // index 1 or 2 already counts as close.
                switch(justcounter){
                    default:
                        annotjust = 0;
                        
                        break;
                    case 1:
                        annotjust = 2;
                        lineattrib=new ChartAttribute(ChartColors.YELLOW,3.,0);
                        break;
                    case 2:
                        annotjust = 6;
                        lineattrib=new ChartAttribute(ChartColors.DARKORANGE,3.,0);
                        break;
                }
                addAnnotation(0,index,annotstring,annotjust,lineattrib);
                lastannotindex=index;
            }
            startTime.add(Calendar.MINUTE, timeincrementminutes);
        }
    }

    /**
     * Points the print object at this chart before starting the print job.
     */
    public void Print(ChartPrint printobj) {
        printobj.setPrintChartView(this);
        printobj.startPrint();
    }

    /**
     * Offers a default file name. The chart is rendered and saved only when the chooser's process
     * call returns true, using the name the user picked.
     */
    public void SaveJPEG() {
        String filename = "XBarRChart.jpg";
        ChartBufferedImage savegraphJPEG = new ChartBufferedImage();
        ImageFileChooser imagefilechooser = new ImageFileChooser(this);

        if (imagefilechooser.process(filename)) {
            filename = imagefilechooser.getSelectedFilename();

            savegraphJPEG.setChartViewComponent(this);
            savegraphJPEG.render();
            savegraphJPEG.saveImageAsJPEG(filename);
        }
    }

}
