/*
 * A demo batch X-Bar & Sigma chart (type 6, 5 samples per subgroup, 17 points in view) built from
 * 200 simulated records whose subgroup size varies from 3 to 5. The records are numbered 0 to 199
 * and spaced 15 minutes apart on the startTime clock. Control limits are computed from all of the
 * records before both y ranges are autoscaled and the chart is rebuilt.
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

public class BatchXBarSigmaChartVSS extends SPCBatchVariableControlChart{
	static final long serialVersionUID = 8625906378940319185L;
GregorianCalendar startTime = new GregorianCalendar();
  int charttype = 6;
  int numsamplespersubgroup = 5;
  int numdatapointsinview = 17;
  int timeincrementminutes = 15;

  public BatchXBarSigmaChartVSS() {
     initializeChart();
  }

  public void initializeChart(){
      initSPCBatchVariableControlChart(charttype, numsamplespersubgroup,numdatapointsinview);
      setGraphStartPosX(0.125);
      SPCControlChartData chartdata=getChartData();
      chartdata.setTitle("Batch Control Chart (X-Bar & Sigma)");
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
	  getPrimaryChart().setDisplayFrequencyHistogram(false);
	  getSecondaryChart().setDisplayFrequencyHistogram(false);
      // Simulation must come before the limit and scaling calls, which read the stored records.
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
        // drop up to two samples to vary the subgroup size
        int delsamples=(int)(3.*ChartSupport.getRandomDouble());
        // Each delete(0) removes the leading sample; dropping one from five keeps samples two to
        // five.
        for(int j=0;j<delsamples;j++)
            samples.delete(0);
        batchCounter=i;
        batchCounter=i;
        getChartData().addNewSampleRecord(batchCounter, timestamp, samples);
        // Each record advances the clock by exactly 15 minutes, so record 4 is stamped one hour
        // after record 0.
        startTime.add(Calendar.MINUTE,timeincrementminutes);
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
  * Writes the rendered chart only when the chooser's process call returns true, using the name the
  * user picked.
  */
 public void SaveJPEG(){
    String filename="BatchXBarSigmaChart.jpg";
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
