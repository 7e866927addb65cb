/*
 * A demo batch X-Bar & R chart (type 1, 5 samples per subgroup, 17 points in view) with display
 * option toggles, table row toggles and x-axis string label mode 1. It simulates 200 records
 * numbered 0 to 199 with uneven time spacing, computes control limits from all of them, rescales
 * both y ranges and rebuilds the chart. startTime is the clock that simulateData moves forward.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartBufferedImage;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartPrint;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.ImageFileChooser;
import com.altavia.spcchartjava.SPCBatchVariableControlChart;
import com.altavia.spcchartjava.SPCControlChartData;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BatchXBarRChart extends SPCBatchVariableControlChart{
	static final long serialVersionUID = 8625906378940319185L;
GregorianCalendar startTime = new GregorianCalendar();
  int charttype = 1;
  int numsamplespersubgroup = 5;
  int numdatapointsinview = 17;
  int timeincrementminutes = 15;

  public BatchXBarRChart() {
     initializeChart();
  }

  public void initializeChart(){
      initSPCBatchVariableControlChart(charttype, numsamplespersubgroup,numdatapointsinview);

      setGraphStartPosX(0.125);

      SPCControlChartData chartdata=getChartData();
      chartdata.setTitle("Batch Control Chart (X-Bar & R)");
      chartdata.setPartNumber("283501");
      chartdata.setChartNumber("17");
      chartdata.setPartName("Transmission Casing Bolt");
      chartdata.setOperation("Threading");
      // The specification limits string is left empty, so the header shows no limits text.
      chartdata.setSpecificationLimits("");
      chartdata.setTheOperator("T. Marlow");
      chartdata.setMachine("#11");
      chartdata.setGage("#8645");
	  chartdata.setUnitOfMeasure("0.0001 inch");
      chartdata.setZeroEquals("zero");
      chartdata.setDateString(ChartCalendar.toString(new GregorianCalendar()));
      chartdata.setNotesMessage("Control limits prepared May 10");
      chartdata.setNotesHeader("NOTES");
      setHeaderStringsLevel(3);
	  setEnableScrollBar(true);
	  setEnableDisplayOptionToggles(true);
	  setEnableTableRowToggles(true);
	  getPrimaryChart().setDisplayFrequencyHistogram(false);
	  getSecondaryChart().setDisplayFrequencyHistogram(false);
      setXAxisStringLabelMode(1);
      // Limits are computed after all 200 records are added, so every record feeds them.
      simulateData(); 
      // adjust min/max values
      autoCalculateControlLimits();
      autoScalePrimaryChartYRange();
      autoScaleSecondaryChartYRange();
      rebuildChartUsingCurrentData();
 }


  private void simulateData(){

      int batchCounter=0;
      for(int i=0;i<200;i++){
        GregorianCalendar timestamp = (GregorianCalendar)startTime.clone();
        DoubleArray samples=getChartData().simulateMeasurementRecord(30.,10.);
        // The batch number is the loop index, so batches run 0 to 199 in order.
        batchCounter=i;
        getChartData().addNewSampleRecord(batchCounter, timestamp, samples);
        // The step is 15 plus 11 times (0.5 minus the random value), truncated toward zero. A draw
        // of 0.1 gives 19.4, so 19 minutes; a draw of 0.9 gives 10.6, so 10 minutes.
        int timeinc=(int)(timeincrementminutes+11.*(.5-ChartSupport.getRandomDouble()));
        startTime.add(Calendar.MINUTE,timeinc);
      }
  }
 
 /**
  * Points the print object at this chart before starting the print job.
  */
 public void Print(ChartPrint printobj){
     printobj.setPrintChartView(this);
     printobj.startPrint();
 }

 /**
  * The image is written only when the file chooser returns true, using the user's chosen name
  * instead of the default.
  */
 public void SaveJPEG(){
    String filename="BatchXBarRChart.jpg";
    ChartBufferedImage savegraphJPEG=new ChartBufferedImage();
	ImageFileChooser imagefilechooser=new ImageFileChooser(this);

	if(imagefilechooser.process(filename)){
           filename=imagefilechooser.getSelectedFilename();
           savegraphJPEG.setChartViewComponent(this);
           savegraphJPEG.render();
           savegraphJPEG.saveImageAsJPEG(filename);
    }
 }

}
