package com.altavia.spcchartjava;
import com.altavia.chart2djava.CartesianCoordinates;
import com.altavia.chart2djava.ChartEvent;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.EventCoordinates;
import com.altavia.chart2djava.EventSimpleDataset;
import com.altavia.chart2djava.NumericLabel;
import com.altavia.chart2djava.PhysicalCoordinates;
import com.altavia.chart2djava.SimpleDataset;
import java.awt.event.AdjustmentListener;
import java.util.GregorianCalendar;

/**
 * Shared base for SPC charts. It builds chart datasets from chartData, autoscales the y range over
 * data and limits, and derives control limits and alarm indexes per record.
 */
public class SPCChartBase extends ChartView implements AdjustmentListener {

	// spc data reference
	SPCControlChartData chartData = null;

	SPCChartObjects primaryChart = null;
	SPCChartObjects secondaryChart = null;
	SPCChartObjects thirdChart = null;

	boolean enableDataToolTip = true;

	int spcChartType				= 1;

	boolean adjEnableScrollBar	= false;

	int xAxisStringLabelMode		= 0;

	/**
	 * Sigma multiple passed to every automatic control limit calculation.
	 */
	double defaultControlLimitSigma = 3.0;

	int xScaleMode 				= 5;

	boolean enableZoom						= false;

	public void autoCalculatePrimaryControlLimits()
	{
		if(chartData == null)
			return;
		// One-element arrays act as output parameters, because Java passes primitives by value.
		// The limit calculation writes into target[0], xbar[0] and rbar[0].
		double target[] = { 0.0 };
		double lcl[] = new double[3];
		double ucl[] = new double[3];
		double xbar[] = { 1.0 };
		double rbar[] = { 1.0 };
		double limitsigma = 0.0;
		// The sample-size path passes the first record's subgroup size. Its per-record limits are
		// rebuilt in the loop below.
		if(isVariableSampleSizeControlChart())
			chartData.getPrimaryControlLimits_VSS(primaryChart.chartValueIndex,secondaryChart.chartValueIndex,defaultControlLimitSigma,target,xbar,rbar,lcl,ucl,chartData.numberSamplesPerSubgroup.getElement(0),true);
		else
			chartData.getPrimaryControlLimits(primaryChart.chartValueIndex,secondaryChart.chartValueIndex,defaultControlLimitSigma,target,lcl,ucl);
		// set values in existing control limit objects
		for(int i = 0; i < primaryChart.controlLimitData.size(); i++)
		{
			SPCControlPlotObjectData extracontrollimits = primaryChart.getControlLimitData(i);
			// assignLimitValue takes one or two calculated values and assigned them to the
			// correct limit to account for control limit charts which can have upper, lower, both or neither
			assignLimitValue(extracontrollimits,target[0],lcl,ucl);
			// Spread between the first two upper-limit values, kept as limitSigma2; for example
			// ucl[0] = 12.0 and ucl[1] = 10.0 give 2.0. It is recomputed for every limit object
			// from the same arrays.
			limitsigma = ucl[0] - ucl[1];
			extracontrollimits.controlLimitRecord.limitSigma2 = limitsigma;
			extracontrollimits.controlLimitRecord.centerlineValue = target[0]; // default centerline is assumed to automatically change if not overridden
			if(isVariableSampleSizeControlChart())
			{
				// it will change for variable sample sizes, so the real target is something other then the default
				extracontrollimits.reset();
				// The alarm array is cleared only for the first limit object, so alarms found by
				// later limit objects merge with earlier ones instead of erasing them.
				if(i == 0)
					chartData.primaryControlLimitAlarms.initializeArray(0);
				for(int kk = 0; kk < chartData.currentNumberRecords; kk++)
				{
					// chartData is set to record kk's index and subgroup size before each
					// per-record limit calculation.
					chartData.updateIndex = kk;
					chartData.sampleSubgroupSize_VSS = chartData.numberSamplesPerSubgroup.getElement(kk);
					chartData.getPrimaryControlLimits_VSS(primaryChart.chartValueIndex,secondaryChart.chartValueIndex,
								defaultControlLimitSigma,target,xbar,rbar,lcl,ucl,chartData.sampleSubgroupSize_VSS,false);
					assignLimitValue(extracontrollimits,target[0],lcl,ucl);
					SPCControlLimitRecord clr = extracontrollimits.controlLimitRecord;
					clr.addControlLimitHistoryValue(clr.controlLimitValue);
					if(clr.controlLimitType > 0)
					{
						if(kk >= chartData.currentNumberRecords)
							continue;
						double testvalue = chartData.getCalculatedValue(primaryChart.chartValueIndex,kk);
						// test for alarm or forcing condition, either will cause an alarm
						boolean alarmtest = clr.checkAlarm(testvalue);
						boolean forcealarmtest = chartData.controlLimitForcingValues.get(kk).checkAlarmForcing(0,clr.controlLimitType);
						alarmtest = alarmtest || forcealarmtest;
						if(alarmtest)
						{
							// An alarm index of 0 means no alarm is recorded yet. A lower-type
							// limit replaces a recorded alarm only when its own limit value is
							// lower than the recorded one.
							if(clr.controlLimitType == 1)
							{
								// control limit low value will determine alarm if multiple alarms
								if((chartData.getControlLimitValue(clr.spcControlLimitIndex) < chartData.getControlLimitValue(chartData.primaryControlLimitAlarms.getElement(kk))) ||
									(chartData.primaryControlLimitAlarms.getElement(kk) == 0))
								{
									chartData.primaryControlLimitAlarms.setElement(kk,clr.spcControlLimitIndex);
								}
								// A forced alarm always records this limit's index, even when the
								// comparison above kept an earlier alarm.
								int fa = chartData.controlLimitForcingValues.get(kk).getForceAlarm(0);
								if(fa == 1) // alarm was created explicitly by user with forcing value
								{
									chartData.primaryControlLimitAlarms.setElement(kk,clr.spcControlLimitIndex);
								}
							}
							else if(clr.controlLimitType == 2)
							{
								// control limit high value will determine alarm if multiple alarms
								if((chartData.getControlLimitValue(clr.spcControlLimitIndex) > chartData.getControlLimitValue(chartData.primaryControlLimitAlarms.getElement(kk))) ||
									(chartData.primaryControlLimitAlarms.getElement(kk) == 0))
								{
									chartData.primaryControlLimitAlarms.setElement(kk,clr.spcControlLimitIndex);
								}
								int fa = chartData.controlLimitForcingValues.get(kk).getForceAlarm(0);
								if(fa == 1) // alarm was created explicitly by user with forcing value
								{
									chartData.primaryControlLimitAlarms.setElement(kk,clr.spcControlLimitIndex);
								}
							}
							else if((clr.controlLimitType >= 3) && 
									(clr.controlLimitType <= 7))
							{
									// will override lower and upper control values (types 1 and 2) for alarms
									chartData.primaryControlLimitAlarms.setElement(kk,clr.spcControlLimitIndex);
									int fa = chartData.controlLimitForcingValues.get(kk).getForceAlarm(0);
									if(fa == 1) // alarm was created explicitly by user with forcing value
									{
										chartData.primaryControlLimitAlarms.setElement(kk,clr.spcControlLimitIndex);
									}
							}
							if(chartData.autoLogAlarmsAsNotes)
								chartData.addAlarmToNotes(kk,chartData.getTimeValue(kk),clr);
						}
					}
				}
			}
			else if(extracontrollimits.limitMode == 1 ||
				   extracontrollimits.limitMode == 3) 
			{

				SPCControlLimitRecord clr = extracontrollimits.controlLimitRecord;
				if(i == 0)
					chartData.primaryControlLimitAlarms.initializeArray(0);
				// Limit objects on a chart at position 1 get neither history values nor alarm
				// tests here.
				if(clr.spcChartObject.chartPosition != 1)
				{
					for(int k = 0; k < clr.controlLimitValues.length(); k++)
					{
						clr.setControlLimitHistoryValue(k,clr.controlLimitValue);
						if(clr.controlLimitType > 0)
						{
							// chart type 5 skips the first record
							if((spcChartType != 5) ||
								((spcChartType == 5) && (k > 0)))
							{
								// The history array can be longer than the record count. Entries
								// past currentNumberRecords receive a history value but are never
								// tested for alarms.
								if(k < chartData.currentNumberRecords)
								{
									double testvalue = 0.0;
									// When set, calculatedValueSrc supplies the test values
									// instead of the primary chart's values, and its array must
									// have at least k+1 entries.
									if(clr.calculatedValueSrc != null)
										testvalue = clr.calculatedValueSrc.getCalculatedValues()[k];
									else
										testvalue = chartData.getCalculatedValue(primaryChart.chartValueIndex,k);
									// test for alarm or forcing condition, either will cause an alarm
									boolean alarmtest = clr.checkAlarm(testvalue,k);
									boolean forcealarmtest = chartData.controlLimitForcingValues.get(k).checkAlarmForcing(0,clr.controlLimitType);
									alarmtest = alarmtest || forcealarmtest;
									if(alarmtest)
									{
										if(clr.controlLimitType == 1)
										{
											// control limit low value will determine alarm if multiple alarms
											if((chartData.getControlLimitValue(clr.spcControlLimitIndex) < chartData.getControlLimitValue(chartData.primaryControlLimitAlarms.getElement(k))) ||
												(chartData.primaryControlLimitAlarms.getElement(k) == 0))
											{
												chartData.primaryControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
											}
											int fa = chartData.controlLimitForcingValues.get(k).getForceAlarm(0);
											if(fa == 1) // alarm was created explicitly by user with forcing value
											{
												chartData.primaryControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
											}
										}
										else if(clr.controlLimitType == 2)
										{
											// control limit high value will determine alarm if multiple alarms
											if((chartData.getControlLimitValue(clr.spcControlLimitIndex) > chartData.getControlLimitValue(chartData.primaryControlLimitAlarms.getElement(k))) ||
												(chartData.primaryControlLimitAlarms.getElement(k) == 0))
											{
												chartData.primaryControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
											}
											int fa = chartData.controlLimitForcingValues.get(k).getForceAlarm(0);
											if(fa == 1) // alarm was created explicitly by user with forcing value
											{
												chartData.primaryControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
											}
										}
										else if((clr.controlLimitType >= 3) && 
												(clr.controlLimitType <= 7))
										{
												// will override lower and upper control values (types 1 and 2) for alarms
												chartData.primaryControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
												int fa = chartData.controlLimitForcingValues.get(k).getForceAlarm(0);
												if(fa == 1) // alarm was created explicitly by user with forcing value
												{
													chartData.primaryControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
												}
										}
										if(chartData.autoLogAlarmsAsNotes)
											chartData.addAlarmToNotes(k,chartData.getTimeValue(k),clr);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public void autoCalculateThirdControlLimits()
	{
		// This only runs for chart type 16. For every other type the third-chart limits are left
		// untouched.
		if(spcChartType!= 16) 
			return;
		if(chartData == null)
			return;
		double target[] = { 0.0, 0.0, 0.0 };
		double lcl[] = new double[3];
		double ucl[] = new double[3];
		double xbar= 1.0;
		double rbar = 1.0;
		double limitsigma = 0.0;
		chartData.getThirdControlLimits(primaryChart.chartValueIndex,secondaryChart.chartValueIndex,
							thirdChart.chartValueIndex,defaultControlLimitSigma,target,lcl,ucl);
		// set values in existing control limit objects
		for(int i = 0; i < thirdChart.controlLimitData.size(); i++)
		{
			SPCControlPlotObjectData extracontrollimits = thirdChart.getControlLimitData(i);
			// assignLimitValue takes one or two calculated values and assigned them to the
			// correct limit to account for control limit charts which can have upper, lower, both or neither
			assignLimitValue(extracontrollimits,target[0],lcl,ucl);
			limitsigma = ucl[0] - ucl[1];
			extracontrollimits.controlLimitRecord.limitSigma2 = limitsigma;
			extracontrollimits.controlLimitRecord.centerlineValue = target[0]; // default centerline is assumed to automatically change if not overridden
			if(extracontrollimits.limitMode == 1 ||
				   extracontrollimits.limitMode == 3) 
			{
				SPCControlLimitRecord clr = extracontrollimits.controlLimitRecord;
				if(i == 0)
					chartData.thirdControlLimitAlarms.initializeArray(0);
				for(int k = 0; k < clr.controlLimitValues.length(); k++)
				{
					// limit types 10 and 9 keep their own history values
					if((clr.spcPlotObjectData.spcControlLimitType != 10) &&
						(clr.spcPlotObjectData.spcControlLimitType != 9))
						clr.setControlLimitHistoryValue(k,clr.controlLimitValue);
					if(clr.controlLimitType > 0)
					{
						// Record 0 is never tested for alarms on the third chart.
						if(k > 0)
						{
							if(k < chartData.currentNumberRecords)
							{
								double testvalue = 0.0;
								if(clr.calculatedValueSrc != null)
									testvalue = clr.calculatedValueSrc.getCalculatedValues()[k];
								else
									testvalue = chartData.getCalculatedValue(primaryChart.chartValueIndex,k);
								// test for alarm condition
								boolean alarmtest = clr.checkAlarm(testvalue,k);
								// Third-chart alarms use no forcing values and only update
								// thirdControlLimitAlarms.
								if(alarmtest)
								{
									chartData.thirdControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
									// control limit high value will determine alarm if multiple alarms
									if((chartData.getControlLimitValue(clr.spcControlLimitIndex) > chartData.getControlLimitValue(chartData.thirdControlLimitAlarms.getElement(k))) ||
										(chartData.thirdControlLimitAlarms.getElement(k) == 0))
									{
										chartData.thirdControlLimitAlarms.setElement(k,clr.spcControlLimitIndex);
									}
									if(chartData.autoLogAlarmsAsNotes)
										chartData.addAlarmToNotes(k,chartData.getTimeValue(k),clr);
								}
							}
						}
					}
				}
			}
		}
	}

	public	void autoScaleChartYRange(SPCChartObjects chartobjects)
	{
		if(chartData == null)
			return;
		initializeChartDataset(chartobjects);
		PhysicalCoordinates ptransform = new CartesianCoordinates();
		ptransform = new EventCoordinates();
		((EventCoordinates)ptransform).setAutoScaleStartingValue(0.0);
		ptransform.autoScale(chartobjects.processVariableData.plotEventSimpleDataset,0,2);
		
		// now get automatic ranges for control limits
		double xvalues[] = new double[2];
		// The limit datasets reuse the x extent of the process-variable autoscale, so they add
		// nothing to the x range.
		xvalues[0] = ptransform.getScaleStartX();
		xvalues[1] = ptransform.getScaleStopX();
		
		// Limit objects 1 and 2 are treated as the lower and upper limits. Either may be absent or
		// disabled.
		SPCControlPlotObjectData lowercontrollimitobj = chartobjects.getControlLimitData(1);
		SPCControlPlotObjectData uppercontrollimitobj = chartobjects.getControlLimitData(2);
		if((lowercontrollimitobj != null) && lowercontrollimitobj.getEnable())
		{
			double [] lowercontrollimits =  lowercontrollimitobj.controlLimitRecord.getControlLimitValues();
			// Each limit's whole history collapses into a two-point dataset holding its min and
			// max. For example, an LCL history {4.8, 5.1, 5.0} gives y values {4.8, 5.1}, so the y
			// range covers every past limit value.
			double minlowerlimit = ChartSupport.getMinimum(lowercontrollimits);
			double maxlowerlimit = ChartSupport.getMaximum(lowercontrollimits);
			double [] yvalueslcl = new double[2];
			yvalueslcl[0] = minlowerlimit;
			yvalueslcl[1] = maxlowerlimit;
			SimpleDataset datasetlcl = new SimpleDataset("lcl",xvalues,yvalueslcl);
			chartobjects.autoScaleVector.add(datasetlcl);		
		}
		if((uppercontrollimitobj != null) && uppercontrollimitobj.getEnable())
		{
			double [] uppercontrollimits =  uppercontrollimitobj.controlLimitRecord.getControlLimitValues();
			double minupperlimit = ChartSupport.getMinimum(uppercontrollimits);
			double maxupperlimit = ChartSupport.getMaximum(uppercontrollimits);
			double [] yvaluesucl = new double[2];
			yvaluesucl[0] = minupperlimit;
			yvaluesucl[1] = maxupperlimit;
			SimpleDataset datasetucl = new SimpleDataset("lcl",xvalues,yvaluesucl);
			chartobjects.autoScaleVector.add(datasetucl);			
		}
				
		// autoScaleVector was refilled by initializeChartDataset above, so it holds the plotted
		// data, any limit histories and the two min/max datasets.
		SimpleDataset []datasetarray = new SimpleDataset[chartobjects.autoScaleVector.size()];
		for(int i = 0; i < chartobjects.autoScaleVector.size(); i++)
		{
			datasetarray[i] = chartobjects.autoScaleVector.get(i);
		}
		// A fresh Cartesian transform autoscales across all of these datasets. Only the resulting
		// y range is kept, in minY and maxY.
		ptransform = new CartesianCoordinates();
		ptransform.autoScale(datasetarray,0,1);
		chartobjects.minY = ptransform.getScaleMinY();
		chartobjects.maxY = ptransform.getScaleMaxY();
		
	}

	public	void autoScalePrimaryChartYRange()
	{
		if(chartData == null)
			return;
		autoScaleChartYRange(primaryChart);
	}

	void initializeChartEventDataset(SPCChartObjects chartobjects)
	{
		if(chartData == null)
			return;

		int numPoints = chartData.currentNumberRecords;
		double []yvalues = new double[numPoints];
		double []xvalues = new double[numPoints];
		GregorianCalendar []timevalues = new GregorianCalendar[numPoints];
		ChartEvent cv[] = new ChartEvent[numPoints];

		// Initialize data array to calculated values
        
		chartobjects.autoScaleVector.clear();
		for(int i = 0; i < numPoints; i++)
		{
			// The x coordinate is the record index. The timestamp and batch number are carried
			// alongside for display.
			xvalues[i] = i;
			timevalues[i] = chartData.getTimeValue(i);
			if(chartobjects.chartValueSource == 1)
				yvalues[i] = chartData.getCalculatedValue(chartobjects.chartValueIndex,i);
			else		
				yvalues[i] = chartData.getSampledValue(chartobjects.chartValueIndex,i);
			cv[i] = new ChartEvent(timevalues[i],xvalues[i],yvalues[i]);
			cv[i].setXNumericDisplayValue(chartData.getBatchNumberValue(i));
			// if value is marked invalid, set to MAX_VALUE to ensure that in won't be drawn (load will be skipped)
			SPCCalculatedValueRecord sr = chartData.calculatedValues.get(chartobjects.chartValueIndex);
			if(sr.validValueFlags.getElement(i) == false)
				cv[i].setNumericValue(Double.MAX_VALUE);
		}
		chartobjects.processVariableData.plotEventSimpleDataset.initDataset("Averages",cv);
		chartobjects.autoScaleVector.add(chartobjects.processVariableData.plotEventSimpleDataset);


		if(chartobjects.enableProcessVariableData2)
		{
			for(int i = 0; i < numPoints; i++)
			{
				xvalues[i] = i;
				if(chartobjects.chartValueSource == 1)
					yvalues[i] = chartData.getCalculatedValue(chartobjects.chartValueIndex+1,i);
				else		
					yvalues[i] = chartData.getSampledValue(chartobjects.chartValueIndex+1,i);
				cv[i] = new ChartEvent(timevalues[i],xvalues[i],yvalues[i]);
			}
			chartobjects.processVariableData2.plotEventSimpleDataset.initDataset("Averages",cv);
			chartobjects.autoScaleVector.add(chartobjects.processVariableData2.plotEventSimpleDataset);
		}
		// add measurement value objects if enabled
        
		if(chartobjects.plotMeasurementValues)
		{
			// When measurements are plotted, the list is cleared again, so the y range comes from
			// the individual measurements and limit histories rather than from the plotted
			// averages.
			chartobjects.autoScaleVector.clear();
			EventSimpleDataset categorydataset;
	        // chartData.sampledValues must hold at least as many entries as sampledDataData.
	        for(int j = 0; j < chartobjects.sampledDataData.size(); j++)
			{
				SPCSampledValueRecord vccr = chartData.sampledValues.get(j);
				int numMeasPoints = Math.min(numPoints,vccr.sampledValues.length());
				DoubleArray yarray = new DoubleArray();
				DoubleArray xarray = new DoubleArray();
				for(int i = 0; i < numPoints; i++)
				{
					// Samples equal to Double.MAX_VALUE or flagged invalid are dropped. The x
					// array keeps the original record index, so gaps stay in place.
					if(chartData.getSampledValue(j,i) != Double.MAX_VALUE && chartData.isSampledValueValid(j,i))
					{
						xarray.add(i);
						yarray.add(chartData.getSampledValue(j,i));
					}
				}
				xvalues = xarray.getElements();
				yvalues = yarray.getElements();
				SPCControlPlotObjectData sampledataitem = chartobjects.getSampledDataData(j);
				categorydataset = new EventSimpleDataset("Measurements",timevalues,xvalues,yvalues);
				sampledataitem.plotEventSimpleDataset = categorydataset;
				sampledataitem.plotSimpleDataset = categorydataset;
				chartobjects.autoScaleVector.add(categorydataset);
			}

		}
		// add control limit history values
        
		yvalues = new double[numPoints];
		xvalues = new double[numPoints];
		SPCControlPlotObjectData controllimititem;
		for(int j = 0; j < chartobjects.controlLimitData.size(); j++)
		{
			controllimititem = chartobjects.getControlLimitData(j);
			// Limit modes 0 and 3 get no history dataset. Every other mode is plotted from its
			// per-record history, which must have at least numPoints values.
			if(!(controllimititem.limitMode == 3 ||
					controllimititem.limitMode == 0))
			{
				double uclpvalues[] = new double[numPoints];
				for(int i = 0; i < numPoints; i++)
				{
					xvalues[i] = i;
					uclpvalues[i] = controllimititem.controlLimitRecord.getControlLimitHistoryValue(i);
				}
				controllimititem.plotEventSimpleDataset = new EventSimpleDataset("UCL Data",timevalues,xvalues,uclpvalues);
				chartobjects.autoScaleVector.add(controllimititem.plotEventSimpleDataset);
			}
		}
	}

	// used to initialize the datasets used for charting and autoscaling
	// defaults to event datasets which have a date-time stamp applied to each value
	void initializeChartDataset(SPCChartObjects chartobjects)
	{
		if(chartData == null)
			return;
		initializeChartEventDataset(chartobjects);
	}

	boolean isXAxisStringMode()
	{
		boolean result = false;
		// True only for x scale mode 0 combined with string label mode 1 or 2.
		if((xScaleMode == 0) &&
			((xAxisStringLabelMode == 2) ||
			 (xAxisStringLabelMode == 1)))
			result = true;
		return result;
	}

	void initializeStartEventIndexes(SPCChartObjects chartobjects)
	{
		// With zoom or the scroll bar active, the start and stop indexes are left as the user set
		// them.
		if(!enableZoom && !adjEnableScrollBar)
		{
			// Shows the most recent numRecordsPerChart records. For example, 100 records at 25 per
			// chart give start 75 and stop 100, while 10 records give start 0 and stop 10.
			// chartData must not be null here.
			chartData.datatableStartIndex = Math.max(0,chartData.currentNumberRecords - chartData.numRecordsPerChart);
			chartData.datatableStopIndex = Math.min(chartData.currentNumberRecords,
										chartData.datatableStartIndex+chartData.numRecordsPerChart);
			chartobjects.batchStartValue = chartData.datatableStartIndex;
		}
	}

	// initialize event plots
	void initializeEventChart(SPCChartObjects chartobjects)
	{
		if(chartData == null)
			return;
		ChartView chartVu = this;

		int numPoints = chartData.currentNumberRecords;

		//initialize position transform for graph coordinate system

		EventCoordinates pEventTransform = chartobjects.pEventTransform1;

		// calcualte min and max event values and the ranges for the data points
		pEventTransform.setAutoScaleStartingValue(0.0);
		chartobjects.pPhysTransform1 = pEventTransform;
		// Autoscaling runs first, and then its x and y results are replaced. The y range comes
		// from minY and maxY, so autoScaleChartYRange must have run before this.
		pEventTransform.autoScale(chartobjects.processVariableData.plotEventSimpleDataset,0,2);

		//ScaleX values replace the standard autoscaling results

		chartobjects.batchStartValue = chartData.datatableStartIndex;
		initializeStartEventIndexes(chartobjects);
		// The last batch position on the axis; for example, start 75, increment 1 and 25 records
		// per chart give 99.
		chartobjects.batchStopValue = chartobjects.batchStartValue + chartobjects.batchIncrement*(chartData.numRecordsPerChart-1);
		pEventTransform.setScaleStartX(chartobjects.batchStartValue);
		pEventTransform.setScaleStopX(chartobjects.batchStopValue);

		pEventTransform.setScaleStartY(chartobjects.minY);
		pEventTransform.setScaleStopY(chartobjects.maxY);
	}

	void initializeDataToolTips(SPCChartObjects chartobjects)
	{
		if(chartData == null)
			return;
		if(enableDataToolTip)
		{
			// adjust for primary chart objects position for data tooltip decimal placement
			if(primaryChart.yAxisLab != null)
			{
				// Tooltips show two more decimals than the primary y axis labels, for example 1
				// becomes 3. The primary axis is used for every chart.
				int ydecs = primaryChart.yAxisLab.getAxisLabelsDecimalPos() + 2;
				// The y value template must be a NumericLabel, or the cast throws.
				NumericLabel numlabel = (NumericLabel)chartobjects.datatooltip.getYValueTemplate();
				numlabel.setDecimalPos(ydecs);
			}
			chartobjects.datatooltip.setXValueTemplate(chartobjects.xTimeValueTemplate);
			chartobjects.datatooltip.setChartObjComponent(this);	
			chartobjects.datatooltip.addDataToolTipListener();	
		}
		// This runs even when tooltips are off, so disabling turns an existing tooltip off. The
		// listener is only added when tooltips are enabled.
		chartobjects.datatooltip.setEnable(enableDataToolTip);	
	}

}
