package com.altavia.spcchartjava;

import com.altavia.chart2djava.CSV;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.IntArray;
import com.altavia.chart2djava.StringArray;
import com.altavia.chart2djava.TimeArray;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Vector;

public class SPCControlChartData extends ChartObj
// Holds the chart data values in expandable Vectors, and the alarm listener lists
{

	int dataLogFlags=268435455;
	int fileRevisionLevel=17;
	String dataLogUserString=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.dataLogUserString);
	Vector<SPCAlarmEventListener> alarmStateEventListeners=new Vector<>();
	Vector<SPCAlarmEventListener> alarmTransitionEventListeners=new Vector<>();
	Vector<SPCControlLimitRecord> controlLimitValues=new Vector<>();
	int currentNumberRecords=0;
	int numRecordsPerChart=16;
	int sampleSubgroupSize=5;
	int sampleSubgroupSize_VSS=5;
	int numSampleCategories=5;
	int numCalculatedValues=3;
	int numProcessCapabilityValues=0;
	int numControlLimitValues=3;
	int numControlCharts=2;
	double timeIncrementMinutes=30.0;
	int datatableStartIndex=0;
	int datatableStopIndex=0;
	GregorianCalendar chartStartTime=new GregorianCalendar();
	String title=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.sPCControlChartDataTitle);
	String partNumber="";
	String chartNumber="";
	String partName="";
	String operation="";
	String theOperator="";
	String machine="";
	String specificationLimits="";
	String gage="";
	String unitOfMeasure="";
	String zeroEquals=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.zeroEqualsZero);
	String dateString="";
	String notesMessage="";
	String notesHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.notesColumn);
	StringArray sampleRowHeaderStrings=new StringArray();
	String timeValueRowHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.timeValueRowHeader);
	String alarmStatusValueRowHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.alarmStatusValueRowHeader);
	String numberSamplesValueRowHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.numberSamplesValueRowHeader);
	int defectiveDecimalPrecision=-1;
	int processCapabilityDecimalPrecision=-1;
	int calculatedValueDecimalPrecision=-1;
	StringArray notesString=new StringArray();
	StringArray axisUserDefinedStrings=new StringArray();
	TimeArray timeStampValues=new TimeArray();
	DoubleArray groupNumberValues=new DoubleArray();
	IntArray numberSamplesPerSubgroup=new IntArray();
	Vector<SPCSampledValueRecord> sampledValues=new Vector<>();
	Vector<SPCCalculatedValueRecord> calculatedValues=new Vector<>();
	Vector<SPCProcessCapabilityRecord> processCapabilityValues=new Vector<>();
	/**
	 * One enable flag per process capability slot; ten slots are available.
	 */
	boolean[] enableProcessCapabilityValue=new boolean[10];
	GregorianCalendar timeStamp=new GregorianCalendar();
	boolean alarmStateEventEnable=false;
	boolean alarmTransitionEventEnable=true;
	int spcChartType=1;
	int primaryCalculatedVariableIndex=0;
	int secondaryCalculatedVariableIndex=1;
	int thirdCalculatedVariableIndex=2;
	String titleHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.titleHeader);
	String partNumberHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.partNumberHeader);
	String chartNumberHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.chartNumberHeader);
	String partNameHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.partNameHeader);
	String operationHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.operationHeader);
	String operatorHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.operatorHeader);
	String machineHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.machineHeader);
	String dateHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.dateHeader);
	String specificationLimitsHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.specificationLimitsHeader);
	String gageHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.gageHeader);
	String unitOfMeasureHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.unitOfMeasureHeader);
	String zeroEqualsHeader=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.zeroEqualsHeader);
	boolean dataLogEnable=false;
	boolean dataLogInitialized=false;
	String dataLogFilename=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.dataLogFilename);
	CSV dataLogCSV=new CSV();

		
	public void copy(SPCControlChartData source)
	{
		if(source!=null)
		{
	   super.copy(source);
	
	   // Listener lists are shared, not copied: adding a listener to either object afterwards adds
	   // it to both.
	   alarmStateEventListeners=source.alarmStateEventListeners;
	   alarmTransitionEventListeners=source.alarmTransitionEventListeners;

	   currentNumberRecords=source.currentNumberRecords;
	
	   numRecordsPerChart=source.numRecordsPerChart;

	   sampleSubgroupSize=source.sampleSubgroupSize;
	   sampleSubgroupSize_VSS=source.sampleSubgroupSize_VSS;
	   numSampleCategories=source.numSampleCategories;
	
	   numCalculatedValues=source.numCalculatedValues;
	
	   numProcessCapabilityValues=source.numProcessCapabilityValues;

	   numControlLimitValues=source.numControlLimitValues;

	   numControlCharts=source.numControlCharts;
	
	   numControlLimitValues=source.numControlLimitValues;
	
	   timeIncrementMinutes=source.timeIncrementMinutes;
	   datatableStartIndex=source.datatableStartIndex;
	   datatableStopIndex=source.datatableStopIndex;
	   // Calendars, arrays and record vectors are cloned so that later edits to the copy's data do
	   // not alter the source; a null source leaves this object unchanged.
	   chartStartTime=(GregorianCalendar)source.chartStartTime.clone();
	
	   title=source.title;
	   partNumber=source.partNumber;
	   chartNumber=source.chartNumber;
	   partName=source.partName;
	   operation=source.operation;
	   theOperator=source.theOperator;
	   machine=source.machine;
	   specificationLimits=source.specificationLimits;
	   gage=source.gage;
	   unitOfMeasure=source.unitOfMeasure;
	   zeroEquals=source.zeroEquals;
	   dateString=source.dateString;
	   notesMessage=source.notesMessage;
	   notesHeader=source.notesHeader;
	   sampleRowHeaderStrings=source.sampleRowHeaderStrings;
	
	   timeValueRowHeader=source.timeValueRowHeader;
	   alarmStatusValueRowHeader=source.alarmStatusValueRowHeader;
	   numberSamplesValueRowHeader=source.numberSamplesValueRowHeader;

	   defectiveDecimalPrecision=source.defectiveDecimalPrecision;
	   processCapabilityDecimalPrecision=source.processCapabilityDecimalPrecision;
	   calculatedValueDecimalPrecision=source.calculatedValueDecimalPrecision;

	   notesString=(StringArray)source.notesString.clone();
	   axisUserDefinedStrings=(StringArray)source.axisUserDefinedStrings.clone();

	   timeStampValues=(TimeArray)source.timeStampValues.clone();
	   timeStamp=(GregorianCalendar)source.timeStamp.clone();
	   groupNumberValues=(DoubleArray)source.groupNumberValues.clone();
	   numberSamplesPerSubgroup=(IntArray)source.numberSamplesPerSubgroup.clone();
	   sampledValues=SPCSampledValueRecord.TypeSafeVectorCopy(source.sampledValues);

	
	   calculatedValues=SPCCalculatedValueRecord.TypeSafeVectorCopy(source.calculatedValues);
	
	   enableProcessCapabilityValue=(boolean[])source.enableProcessCapabilityValue.clone();
	   processCapabilityValues=SPCProcessCapabilityRecord.TypeSafeVectorCopy(source.processCapabilityValues);
		
	   processCapabilityUSLValue=source.processCapabilityUSLValue; 
	   processCapabilityLSLValue=source.processCapabilityLSLValue;  
		
	   controlLimitValues=SPCControlLimitRecord.TypeSafeVectorCopy(source.controlLimitValues);
	   alarmStateEventEnable=source.alarmStateEventEnable;
	   alarmTransitionEventEnable=source.alarmTransitionEventEnable;

	
	   spcChartType=source.spcChartType;	
	   primaryCalculatedVariableIndex=source.primaryCalculatedVariableIndex;
	   secondaryCalculatedVariableIndex=source.secondaryCalculatedVariableIndex;
	   thirdCalculatedVariableIndex=source.thirdCalculatedVariableIndex;
	
	   titleHeader=source.titleHeader;	
	   partNumberHeader=source.partNumberHeader;	
	   chartNumberHeader=source.chartNumberHeader;	
	   partNameHeader=source.partNameHeader;	
	   operationHeader=source.operationHeader;	
	   operatorHeader=source.operatorHeader;	
	   machineHeader=source.machineHeader;	
	   dateHeader=source.dateHeader;	
	   specificationLimitsHeader=source.specificationLimitsHeader;	
	   gageHeader=source.gageHeader;	
	   unitOfMeasureHeader=source.unitOfMeasureHeader;	
	   zeroEqualsHeader=source.zeroEqualsHeader;
		
	
	   dataLogCSV=(CSV)source.dataLogCSV.clone();
	   dataLogFilename=source.dataLogFilename;
	   dataLogFlags=source.dataLogFlags;
	   dataLogEnable=source.dataLogEnable;
	   dataLogInitialized=source.dataLogInitialized;
	   fileRevisionLevel=source.fileRevisionLevel;
	   dataLogUserString=source.dataLogUserString;
	   
	   primaryControlLimitAlarms=(IntArray)source.primaryControlLimitAlarms.clone();
	   secondaryControlLimitAlarms=(IntArray)source.secondaryControlLimitAlarms.clone();
	   thirdControlLimitAlarms=(IntArray)source.thirdControlLimitAlarms.clone();
	   
	   ewma_Lambda=source.ewma_Lambda;
	   ewma_UseSSLimits=source.ewma_UseSSLimits;
	   ewma_StartingValue=source.ewma_StartingValue;

	   updateIndex=source.updateIndex;
	   ma_w=source.ma_w;
	   processMean=source.processMean;
	   processMeanOverride=source.processMeanOverride;
	   processSigma=source.processSigma;
	   processSigmaSigma=source.processSigmaSigma;
		processSigmaOverride=source.processSigmaOverride;
	   
	   alarmReportMode=source.alarmReportMode;
	   
	   cusumKValue=source.cusumKValue;
	   cusumHValue=source.cusumHValue;
	   
	   autoLogAlarmsAsNotes=source.autoLogAlarmsAsNotes;
	   trainingMode=source.trainingMode;
	   alarmTimeFormatString=source.alarmTimeFormatString;
	   defectOpportunitiesPerUnit=source.defectOpportunitiesPerUnit;
		} // if(source != null)
	
	} // copy(...)

	public Object clone()
	{
		// A fresh object filled through copy(), so the clone gets its own data arrays but shares
		// the listener lists and sampleRowHeaderStrings.
		SPCControlChartData dest = new SPCControlChartData();
		dest.copy(this);
		return dest;

	} // clone()

		
	public void sortAlarmObjectsByValue(Vector<SPCControlLimitRecord> sortarray)
	{
		int n=sortarray.size();
		AlarmSort[] alarmlistarray=new AlarmSort[n];

		SPCControlLimitRecord alarmobj=null;

		Vector<SPCControlLimitRecord> sortedalarms;
		int i;

		// An empty or single-entry list is already in order and is left untouched.
		if(n<2)
			return;

		for(i=0;i<n;i++)
		{
			alarmobj=sortarray.get(i);
			if(alarmobj!=null)
				alarmlistarray[i]=new AlarmSort(i,alarmobj.getControlLimitValue());

		}

		// Order comes from AlarmSort's natural ordering; Arrays.sort on objects is stable, so
		// limits with equal values keep their original relative order.
		Arrays.sort(alarmlistarray);

		// Snapshot taken before the in-place rewrite, because set() below overwrites slots whose
		// original records may still be needed at a later position.
		sortedalarms=SPCControlLimitRecord.TypeSafeVectorCopy(sortarray);

		int indexkey;
		for(i=0;i<n;i++)
		{
			indexkey=alarmlistarray[i].getIndexKey();
			alarmobj=sortedalarms.get(indexkey);
			if(alarmobj!=null)
				sortarray.set(i,alarmobj);
		}

	}  // sortAlarmObjectsByValue()

	protected void onAlarmStateEvent(SPCControlLimitRecord alarm,int alarmindex)
	{
		SPCControlLimitAlarmArgs eargs;
		SPCAlarmEventListener listener;
		SPCCalculatedValueRecord cv;

		cv=alarm.getCalculatedValueSrc();

		eargs = new SPCControlLimitAlarmArgs(cv,alarm,alarmindex);

		// The event arguments are built before the enable test, so a null alarm fails even when
		// state events are disabled.
		if(alarmStateEventEnable)
		{
			// Listeners are called in registration order; null entries are skipped.
			for(int i=0;i<alarmStateEventListeners.size();i++)
			{
				listener=alarmStateEventListeners.get(i);
				if(listener!=null)
					listener.alarmEventChanged(this, eargs);

			}
		}

	}  // onAlarmStateEvent()


	protected void onAlarmTransitionEvent(SPCControlLimitRecord alarm,int alarmindex)
	{
		SPCControlLimitAlarmArgs eargs;
		SPCAlarmEventListener listener;
		SPCCalculatedValueRecord cv;

		cv=alarm.getCalculatedValueSrc();
		
		eargs = new SPCControlLimitAlarmArgs(cv,alarm,alarmindex);

		// Transition listeners are notified only while alarmTransitionEventEnable is set, which is
		// the default.
		if(alarmTransitionEventEnable)
		{
			for(int i=0;i<alarmTransitionEventListeners.size();i++)
			{
				listener=alarmTransitionEventListeners.get(i);
				if(listener!=null)
					listener.alarmEventChanged(this, eargs);

			}
		}

	}  // onAlarmTransitionEvent()


	/**
	 * Maps limit type and old/new state to a code: type 1 gives 4 entering, 5 staying in, 6
	 * leaving; type 2 gives 1 entering, 2 staying in, 3 leaving; not alarmed before or now gives
	 * 0, and any other type always gives 0.
	 */
	int calcAlarmTransition(int alarmtype,boolean alarmstate,boolean prevalarmstate)
	{
		int result=0;

		if(alarmstate)
		{
			if(alarmtype==1)
			{
				if(alarmstate!=prevalarmstate)
					result=4; // going into the alarm condition
				else
					result=5; // in the alarm condition
			}
			else if(alarmtype==2)
			{
				if(alarmstate!=prevalarmstate)
					result=1;  // going into the alarm condition
				else
					result=2; // in the alarm condition
			}
		}  // if(alarmstate)
		else
		{
			if(alarmtype==1)
			{
				if(alarmstate!=prevalarmstate)
					result=6; // coming out of the alarm condition
				else
					result=0;// not in the alarm condition
			}
			else if(alarmtype==2)
			{
				if(alarmstate!=prevalarmstate)
					result=3; // coming out of the alarm condition
				else
					result=0; // not in the alarm condition
			}
		}  // else if(alarmstate)

		return result;
		
	}  // calcAlarmTransition()



	public boolean transitionEventCondition(int transitionevent)
	{
		boolean result=false;
		
		// Only the entering and leaving codes count as transitions; the steady codes 0, 2 and 5
		// never fire a transition event.
		if(transitionevent==4 || transitionevent==6 || transitionevent==1 || transitionevent==3)
			result=true;

		return result;
	}

	boolean isPrimaryChartAlarm(int num)
	{
		boolean result=false;
		SPCControlLimitRecord alarm;

		// Vector.get throws for an index outside 0..size-1; a null record or one without a chart
		// object reports false.
		alarm=controlLimitValues.get(num);
		if(alarm!=null)
		{
			if(alarm.spcChartObject!=null)
			{
				// Chart position 0 marks the primary chart.
				if(alarm.spcChartObject.chartPosition==0)
					result=true;
			}

		}
		
		return result;
	}

	
	boolean isSecondaryChartAlarm(int num)
	{
		boolean result=false;
		SPCControlLimitRecord alarm;

		alarm=controlLimitValues.get(num);
		if(alarm!=null)
		{
			if(alarm.spcChartObject!=null)
			{
				// Chart position 1 marks the secondary chart.
				if(alarm.spcChartObject.chartPosition==1)
					result=true;
			}

		}
		
		return result;
	}

	// Check for a control violation for the specified value
	int checkAlarms(double pvalue)
	{
		int result=-1;
		int i=0;
		int numalarms=0;
		boolean alarmstate=false;
		int alarmtransition=0;
		
		SPCControlLimitRecord alarm;

		// In training mode no limit is checked, no event is raised and -1 is returned.
		if(this.assumeTrainingMode()==true)
			return result;
		
		// The loop walks this copy rather than controlLimitValues itself.
		Vector<SPCControlLimitRecord> sortarray=SPCControlLimitRecord.TypeSafeVectorCopy(controlLimitValues);
		numalarms=sortarray.size();

	    for(i=0;i<numalarms;i++)
	    {
	    	alarm=sortarray.get(i);
	    	alarmstate=alarm.checkAlarm(pvalue);
	    	alarmtransition=calcAlarmTransition(alarm.controlLimitType,alarmstate,alarm.prevAlarmState);
			if(transitionEventCondition(alarmtransition))
			{
				onAlarmTransitionEvent(alarm,i);
				alarm.finalizeAlarmState(alarmstate);
			}
	    		
	    	if(alarm.controlLimitType==1)
	    	{
				if(alarmstate==true)
				{
					alarm.finalizeAlarmState(alarmstate);
					result=i;
					onAlarmStateEvent(alarm,result);
					
					// With alarmReportMode 1 the first alarming limit in scan order is returned at
					// once; otherwise the loop runs on, every alarming limit raises its state
					// event, and the result is the index of the last one set, or -1 if none
					// alarmed.
					if(alarmReportMode==1)
						return result;  // return the first one found
				}

	    	} // if(alarm.controlLimitType==1)

	    	
	    	// Mirror index: for i from 0 to n-1 this visits n-1-i, so with n=3 the pairs are
	    	// (0,2), (1,1), (2,0). Type-1 limits are therefore acted on while scanning from the
	    	// low index and type-2 limits while scanning from the high index, and every record is
	    	// checked twice per call.
	    	alarm=sortarray.get(numalarms-i-1);  // start at the other end of the array
	    	alarmstate=alarm.checkAlarm(pvalue);
	    	alarmtransition=calcAlarmTransition(alarm.controlLimitType,alarmstate,alarm.prevAlarmState);
			if(transitionEventCondition(alarmtransition))
			{
				onAlarmTransitionEvent(alarm,numalarms-i-1);
				alarm.finalizeAlarmState(alarmstate);
			}
	    	
	    	if(alarm.controlLimitType==2)
	    	{
				if(alarmstate==true)
				{
					alarm.finalizeAlarmState(alarmstate);	
					result=numalarms-i-1;
					onAlarmStateEvent(alarm,result);
		  			
					if(alarmReportMode==1)
						return result;  // return the first one found
				}

	    	} // if(alarm.controlLimitType==2)

			// The limit is checked a second time here before the type-3-and-above test.
			alarmstate=alarm.checkAlarm(pvalue);
	    			
	    	if(alarm.controlLimitType>=3)
	    	{
				if(alarmstate==true)
				{
					alarm.finalizeAlarmState(alarmstate);
					result=i;
					onAlarmStateEvent(alarm,result);
					
					if(alarmReportMode==1)
						return result;  // return the first one found
				}

	    	} // if(alarm.controlLimitType>=3)
	      
	    } // for(i=0;i<numalarms;i++)

	    return result;
	} // checkAlarms(double)

	
	/**
	 * Same contract as checkAlarms(double) but each limit judges its own current value, every
	 * limit is visited once from the low index, and alarms are written to the notes when
	 * autoLogAlarmsAsNotes is set.
	 */
	int checkAlarms()
	{
		int result=-1;
		int i=0;
		int numalarms=0;
		boolean alarmstate=false;
		int alarmtransition=0;
		
		SPCControlLimitRecord alarm;

		if(this.assumeTrainingMode()==true)
			return result;
		
		Vector<SPCControlLimitRecord> sortarray=SPCControlLimitRecord.TypeSafeVectorCopy(controlLimitValues);
		numalarms=sortarray.size();

	    for(i=0;i<numalarms;i++)
	    {
	    	alarm=sortarray.get(i);

	    	if(alarm.controlLimitType==1)
	    	{
	    		alarmstate=alarm.checkAlarm();
		    	alarmtransition=calcAlarmTransition(alarm.controlLimitType,alarmstate,alarm.prevAlarmState);
				if(transitionEventCondition(alarmtransition))
				{
					onAlarmTransitionEvent(alarm,i);
					alarm.finalizeAlarmState(alarmstate);
				}

				if(alarmstate==true)
				{
					alarm.finalizeAlarmState(alarmstate);	
					result=i;
					onAlarmStateEvent(alarm,result);
					
					if(autoLogAlarmsAsNotes)
						addAlarmToNotes(currentNumberRecords,timeStamp,alarm);
					
					if(alarmReportMode==1)
						return result;  // return the first one found
				}

	    	} // if(alarm.controlLimitType==1)
			else if(alarm.controlLimitType==2)
			{
				alarmstate=alarm.checkAlarm();
		    	alarmtransition=calcAlarmTransition(alarm.controlLimitType,alarmstate,alarm.prevAlarmState);
				if(transitionEventCondition(alarmtransition))
				{
					onAlarmTransitionEvent(alarm,i);
					alarm.finalizeAlarmState(alarmstate);
				}
				
				if(alarmstate==true)
				{
					alarm.finalizeAlarmState(alarmstate);	
					result=i;
					onAlarmStateEvent(alarm,result);
					if(autoLogAlarmsAsNotes)
						addAlarmToNotes(currentNumberRecords,timeStamp,alarm);

					if(alarmReportMode==1)
						return result;  // return the first one found
				}

	    	} // else if(alarm.controlLimitType==2)
	    	else if(alarm.controlLimitType>=3)
	    	{
				alarmstate=alarm.checkAlarm();
		    	alarmtransition=calcAlarmTransition(alarm.controlLimitType,alarmstate,alarm.prevAlarmState);
				if(transitionEventCondition(alarmtransition))
				{
					onAlarmTransitionEvent(alarm,i);
					alarm.finalizeAlarmState(alarmstate);
				}

				if(alarmstate==true)
				{
					alarm.finalizeAlarmState(alarmstate);
					result=i;
					onAlarmStateEvent(alarm,result);
					if(autoLogAlarmsAsNotes)
						addAlarmToNotes(currentNumberRecords,timeStamp,alarm);
					
					if(alarmReportMode==1)
						return result;  // return the first one found
				}

	    	} // if(alarm.controlLimitType>=3)
	    	
	    }  // for(i = 0;...)

	    return result;
	} // checkAlarms()

	// Records the first alarming limit index of the primary and secondary charts
	void checkAllAlarms()
	{
		int i=0;
		int plim,slim;
		int numalarms=0;
		SPCControlLimitRecord alarm=null;
		SPCControlLimitRecord palarm=null,salarm=null;
		boolean alarmstate=false;

	
		plim=0;
		slim=0;
		
		Vector<SPCControlLimitRecord> sortarray=SPCControlLimitRecord.TypeSafeVectorCopy(controlLimitValues);

	    numalarms=sortarray.size();

	    // In training mode no limit is checked and both recorded indices stay 0.
	    if(this.assumeTrainingMode()==false)
	    {
	    for(i=0;i<numalarms;i++)
	    {
	    	// Indexes controlLimitValues directly; the count comes from the copy, which has the
	    	// same size.
	    	alarm=controlLimitValues.get(i);
	    	palarm=controlLimitValues.get(plim);
	    	salarm=controlLimitValues.get(slim);

	    	if(alarm.controlLimitType==1 || alarm.controlLimitType==2 )
	    	{
	    		alarmstate=alarm.checkAlarm();
	  			
	  			if(alarmstate==true)
	  			{
	  				if(isPrimaryChartAlarm(i)==true)
	  				{
	 	    				// Zero doubles as "nothing found", so only the first alarming primary
	 	    				// limit is kept, unless that limit sits at index 0, in which case a
	 	    				// later alarming primary limit replaces it.
	 	    				if(plim==0)
	 	    					 plim=i;
	  				}
	  				else if(isSecondaryChartAlarm(i)==true)
	  				{
	  					if(slim==0)
	  						slim=i;
	  				}
	  				
	  			}
	    	}  // if(alarm.controlLimitType==1 ||...)
	    	
	    	else if(alarm.controlLimitType>=3)
	    	{
	    		alarmstate=alarm.checkAlarm();
	    			
	    		if(alarmstate==true)
	    		{
	  				if(isPrimaryChartAlarm(i)==true)
	  				{
	 	    				if(plim==0)
	 	    					 plim=i;
	  				}
	  				else if(isSecondaryChartAlarm(i)==true)
	  				{
	  					if(slim==0)
	  						slim=i;
	  				}	
	    		}  // if(alarmstate==true)
	      
	    	}  // else if(alarm.controlLimitType>=3)
	    	      
	    }  // for(i = 0;...)
	    }  // if(this.assumeTrainingMode()==false)

	    // Exactly one entry is appended to each alarm array per call, including in training mode
	    // where both values stay 0, so the two arrays always grow in step.
	    primaryControlLimitAlarms.add(plim);
		if(spcChartType==5 && currentNumberRecords==0) 
		{
		  // make sure that the MR data display does not contain alarms from the X chart
		  slim=0;
		} // if(spcChartType==5 ...
		secondaryControlLimitAlarms.add(slim);

	} // checkAllAlarms
	
}
