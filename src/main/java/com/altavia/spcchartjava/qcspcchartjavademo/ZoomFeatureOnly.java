/*
 * Builds a demo variable control chart with a time axis, fills it with 200 simulated subgroups,
 * derives control limits and axis scales from that data, then rebuilds the display and applies one
 * toggle button. The constructor runs the whole setup, so the chart is ready once created. The
 * shared startTime field is advanced by the simulation loop, so each record gets a later
 * timestamp. Printing and JPEG export both hand this component to a helper object.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCControlChartData;
import com.altavia.spcchartjava.SPCEventVariableControlChart;

import java.util.Calendar;
import java.util.GregorianCalendar;

/*
 Class ZoomFeatureOnly
 Purpose: SPC Variable Control Chart class that shows only the scroll-zoom feature.
*/
public class ZoomFeatureOnly extends SPCEventVariableControlChart {
    /**
     * Holds construction time at first; after simulateData it sits 200 × 15 = 3000 minutes later.
     */
    GregorianCalendar startTime = new GregorianCalendar();
    // Initialize chart type parameters
    int charttype = 3;
    int numsamplespersubgroup = 15;
    int numdatapointsinview = 17;
    int timeincrementminutes = 15;

    /**
     * Setup runs inside the constructor, so a new instance already holds data and computed limits.
     */
    public ZoomFeatureOnly() {
        super();
        initializeChart();
    }

    public void initializeChart() {
        // Initialize the SPCEventControlChart parameters
        initSPCTimeVariableControlChart(charttype, numsamplespersubgroup, numdatapointsinview, timeincrementminutes);
        // Fills the header text fields shown in the chart's table area.
        SPCControlChartData chartdata = getChartData();
        chartdata.setTitle("Variable Control Chart (X-Bar & Sigma)");
        chartdata.setPartNumber("283501");
        chartdata.setChartNumber("17");
        chartdata.setPartName("Transmission Casing Bolt");
        chartdata.setOperation("Threading");
        chartdata.setSpecificationLimits("");
        chartdata.setTheOperator("R. Talbot");
        chartdata.setMachine("#11");
        chartdata.setGage("#8645");
        chartdata.setUnitOfMeasure("0.0001 inch");
        chartdata.setZeroEquals("zero");
        chartdata.setDateString(ChartCalendar.toString(new GregorianCalendar()));
        chartdata.setNotesMessage("Control limits prepared May 10");
        chartdata.setNotesHeader("NOTES");
        getChartTable().setTableBackgroundMode(0);
        // Set control flags to determine which features of the
        // Variable Control chart will be used. Some of these
        // flags can also be changed by using toggle buttons.
        setEnableDisplayOptionToggles(true);
        setEnableTableRowToggles(false);
        setEnableChartToggles(false);
        setEnableZoomToggles(true);
        setEnableScrollBar(true);
        setEnableCategoryValues(false);
        setEnableCalculatedValues(true);
        setEnableTotalSamplesValues(true);
        setEnableNotes(true);
        setEnableTimeValues(true);
        getPrimaryChart().setDisplayFrequencyHistogram(true);
        getSecondaryChart().setDisplayFrequencyHistogram(true);
        // Data must exist before limits and Y ranges are calculated, and both must be set before
        // the rebuild draws the chart.
        simulateData();
        autoCalculateControlLimits();
        autoScalePrimaryChartYRange();
        autoScaleSecondaryChartYRange();
        rebuildChartUsingCurrentData();
        // Apply toggle button 12 and rebuild the chart
        processToggleButton(12, true, true);
    }

    // Simulate normal sampling data with a normal
    // distribution centered on the midpoint. Used to
    // provide sample data.
    private void simulateData() {
        int i;
        GregorianCalendar timestamp;

        for (i = 0; i < 200; i++) {
            // Each record gets its own copy, because startTime is changed in place a few lines
            // later and a shared object would move every stored timestamp.
            timestamp = (GregorianCalendar) startTime.clone();
            DoubleArray samples = getChartData().simulateMeasurementRecord(64.0, 14.0);
            getChartData().addNewSampleRecord(timestamp, samples);
            // Record 0 is at the start time, record 1 is 15 minutes later, and record 199 is 2985
            // minutes later.
            startTime.add(Calendar.MINUTE, timeincrementminutes);
        }
    }

    /**
     * The view is assigned before startPrint so the print job knows what to render.
     */
    public void Print(ChartPrint printobj) {
        printobj.setPrintChartView(this);
        printobj.startPrint();
    }

    public void SaveJPEG() {
        String filename = "XBarSigma.jpg";
        ChartBufferedImage savegraphJPEG = new ChartBufferedImage();
        ImageFileChooser imagefilechooser = new ImageFileChooser(this);

        // Saving happens only when the chooser reports success, and the chosen name replaces the
        // default; otherwise nothing is written.
        if (imagefilechooser.process(filename)) {
            filename = imagefilechooser.getSelectedFilename();
            savegraphJPEG.setChartViewComponent(this);
            // Rendering comes before saving so the image holds the current chart.
            savegraphJPEG.render();
            savegraphJPEG.saveImageAsJPEG(filename);
        }
    }
}
