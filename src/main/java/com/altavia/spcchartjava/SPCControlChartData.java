package com.altavia.spcchartjava;

import com.altavia.chart2djava.CSV;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.IntArray;
import com.altavia.chart2djava.StringArray;
import com.altavia.chart2djava.TimeArray;
import com.altavia.chart2djava.TimeLabel;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Vector;

public class SPCControlChartData extends ChartObj
{
   // Chart Types
   public static final int CUSTOM_VARIABLE_CONTROL_CHART = 0;
   /**
    * The values are not contiguous (7, 9, 15, 17 to 19 and 29 are unused), so they cannot be
    * treated as a dense range or array index.
    */
   public static final int MEAN_RANGE_CHART = 1;
   public static final int MEDIAN_RANGE_CHART = 2;
   public static final int MEAN_SIGMA_CHART = 3;
   public static final int MEAN_VARIANCE_CHART = 4;
   public static final int INDIVIDUAL_RANGE_CHART = 5;
   public static final int MEAN_SIGMA_CHART_VSS = 6;
   public static final int LEVEY_JENNINGS_CHART = 8;
   public static final int EWMA_CHART = 10;
   public static final int MA_CHART = 11;
   public static final int TABCUSUM_CHART = 12;
   public static final int MAMR_CHART = 13;
   public static final int MAMS_CHART = 14;
   public static final int MEAN_MR_RANGE_CHART = 16;
   public static final int CUSTOM_ATTRIBUTE_CONTROL_CHART = 20;
   public static final int PERCENT_DEFECTIVE_PARTS_CHART = 21;
   public static final int FRACTION_DEFECTIVE_PARTS_CHART = 22;
   public static final int NUMBER_DEFECTIVE_PARTS_CHART = 23;
   public static final int NUMBER_DEFECTS_CHART = 24;
   public static final int NUMBER_DEFECTS_PERUNIT_CHART = 25;
   public static final int FRACTION_DEFECTIVE_PARTS_CHART_VSS = 26;
   public static final int NUMBER_DEFECTS_PERUNIT_CHART_VSS = 27;
   public static final int PERCENT_DEFECTIVE_PARTS_CHART_VSS = 28;
   public static final int NUMBER_DEFECTS_PER_MILLION_CHART = 30;

   /**
    * Laid out as three slots (target, lower, upper) per calculated variable, so index = 3 *
    * variable + slot. For example, the secondary upper limit is 3 * 1 + 2 = 5.
    */
   public static final int SPC_PRIMARY_CONTROL_TARGET = 0;
   public static final int SPC_PRIMARY_LOWER_CONTROL_LIMIT = 1;
   public static final int SPC_PRIMARY_UPPER_CONTROL_LIMIT = 2;
   public static final int SPC_SECONDARY_CONTROL_TARGET = 3;
   public static final int SPC_SECONDARY_LOWER_CONTROL_LIMIT = 4;
   public static final int SPC_SECONDARY_UPPER_CONTROL_LIMIT = 5;
   public static final int SPC_THIRD_CONTROL_TARGET = 6;
   public static final int SPC_THIRD_LOWER_CONTROL_LIMIT = 7;
   public static final int SPC_THIRD_UPPER_CONTROL_LIMIT = 8;
 
   public static final int HEADER_STRINGS_LEVEL0 = 0;
   public static final int HEADER_STRINGS_LEVEL1 = 1;
   public static final int HEADER_STRINGS_LEVEL2 = 2;
   public static final int HEADER_STRINGS_LEVEL3 = 3;
   public static final int REPORT_FIRST_ALARM = 1;
   public static final int REPORT_ALL_ALARMS = 2;

   /**
    * Each flag is a separate bit, so they combine with OR. For example, BATCH_NUMBER | TIME_STAMP
    * | NOTES is 0x0013. The bits are not declared in bit order: 0x0040 sits before 0x0010.
    */
   public static final int DATALOG_FILE_BATCH_NUMBER = 0x0001;
   public static final int DATALOG_FILE_TIME_STAMP = 0x0002;
   public static final int DATALOG_FILE_SAMPLED_VALUES = 0x0004;
   public static final int DATALOG_FILE_CALCULATED_VALUES = 0x0008;
   public static final int DATALOG_FILE_CONTROL_LIMIT_VALUES = 0x0040;
   public static final int DATALOG_FILE_NOTES = 0x0010;
   public static final int DATALOG_FILE_COLUMN_HEADS = 0x0020;
   public static final int DATALOG_FILE_PROCESS_CAPABILITY_VALUES = 0x0080;

   /**
    * These two bits lie outside the column flags above but inside DATALOG_FILE_ALL.
    */
   public static final int DATALOG_USER_STRING = 0x0100;
   public static final int NO_DATALOG_FILE_PREFIX = 0x0200;

   /**
    * All 28 low bits are set, so this includes DATALOG_USER_STRING and NO_DATALOG_FILE_PREFIX. The
    * dataLogFlags field defaults to this same value, 268435455.
    */
   public static final int DATALOG_FILE_ALL = 0x0FFFFFFF;

   
   /**
    * Inner (non-static) class, so each instance holds its enclosing chart data object and can only
    * be created through one.
    */
   private class AlarmSort implements Comparable<AlarmSort> {
	   
	   double alarmValue = 0.0;
	   int indexKey = 0;
	   
	   public AlarmSort(int indexkey, double alarmvalue) {
		   indexKey = indexkey;
		   alarmValue = alarmvalue;
	   }
	   
	   /**
	    * Sorts ascending by alarmValue. Equal values return 0, and a NaN value also returns 0
	    * against every value because both tests are false.
	    */
	   public int compareTo(AlarmSort o) {		
			int result = 0;
			AlarmSort bi = o ; 
			if ( bi.alarmValue < alarmValue) result = 1;
			if (bi.alarmValue > alarmValue) result = -1;
			
			return result;
	   } 
	   
	   public int getIndexKey() { return indexKey; }
	   public void setIndexKey(int value) { indexKey= value; }

	   public double getAlarmValue() { return alarmValue; }
	   public void setAlarmValue(double value) { alarmValue= value; }
	   
   }
   
   
   	// File and data log flag parts
   int dataLogFlags = 268435455;
   
   public static final int COMPARISON_OP_DEFAULT = 0;
   public static final int COMPARISON_OP_LESSTHAN_OR_EQ = 1;
   public static final int COMPARISON_OP_LESSTHAN = 2;
   public static final int COMPARISON_OP_GREATERTHAN_OR_EQ = 3;
   public static final int COMPARISON_OP_GREATERTHAN = 4;

   int fileRevisionLevel = 17;
   String dataLogUserString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.dataLogUserString);
   
   // Event listeners
   Vector<SPCAlarmEventListener> alarmStateEventListeners = new Vector<SPCAlarmEventListener>();
   Vector<SPCAlarmEventListener> alarmTransitionEventListeners = new Vector<SPCAlarmEventListener>();

   /**
    * @return the alarm state event listeners
    */
   public Vector<SPCAlarmEventListener> getAlarmStateEventListeners() {
	   // Returns the live Vector rather than a copy, so changes made by the caller alter the
	   // registered listeners.
	   return alarmStateEventListeners;
   }

   /**
    * @return the alarm transition event listeners
    */
   public Vector<SPCAlarmEventListener> getAlarmTransitionEventListeners() {
	   // Returns the live Vector, as with the state listeners.
	   return alarmTransitionEventListeners;
   }

   /**
    * @param listener the listener to add
    */
   public void addAlarmStateEventListener(SPCAlarmEventListener listener) {
	   // No duplicate check is made, so adding the same listener twice registers it twice.
	   alarmStateEventListeners.add(listener);
   }

   /**
    * @param listener the listener to remove
    */
   public void removeAlarmStateEventListener(SPCAlarmEventListener listener) {
	   // Vector.remove drops only the first equal entry, so a listener added twice needs two
	   // removals.
	   alarmStateEventListeners.remove(listener);
   }

   /**
    * @param listener the listener to add
    */
   public void addAlarmTransitionEventListener(SPCAlarmEventListener listener) {
	   alarmTransitionEventListeners.add(listener);
   }

   /**
    * @param listener the listener to remove
    */
   public void removeAlarmTransitionEventListener(SPCAlarmEventListener listener) {
	   alarmTransitionEventListeners.remove(listener);
   }
   
   // Forced Alarm conditions
   Vector<SPCChartForceAlarm> controlLimitForcingValues = new Vector<SPCChartForceAlarm>();

   // CONTROL VALUES
   Vector<SPCControlLimitRecord> controlLimitValues = new Vector<SPCControlLimitRecord>();
   
   int     currentNumberRecords = 0;          // current buffer size
   int     numRecordsPerChart   = 16;          // number of values to display per screen
   int     sampleSubgroupSize    = 5;          // Number of values used to comprise a single group statistic
   int     sampleSubgroupSize_VSS    = 5;          // Number of values used to comprise a single group statistic per VSS Sampling
   int     numSampleCategories = 5;
   int     numCalculatedValues = 3;
   int     numProcessCapabilityValues = 0;    // Total number of values used to calculate process capability
   int     numControlLimitValues = 3;         // Total number of values used to comprise a control limit force record
   int     numControlCharts= 2;
   double  timeIncrementMinutes   =  30.;
   int datatableStartIndex;
   int datatableStopIndex;

   /**
    * Captures the current time, in the default time zone and locale, when this object is
    * constructed.
    */
   GregorianCalendar chartStartTime = new GregorianCalendar();

   String title = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.sPCControlChartDataTitle);
   String partNumber                 = "";
   String chartNumber                = "";
   String partName                   = "";
   String operation                  = "";
   String theOperator                    = "";
   String machine                    = "";
   String specificationLimits ="";
   String gage ="";
   String unitOfMeasure="";
   String zeroEquals =  SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.zeroEqualsZero);
   String dateString                 = "";
   String notesMessage = "";
   String notesHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.notesColumn);

   StringArray sampleRowHeaderStrings = new StringArray();
	String  timeValueRowHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.timeValueRowHeader) ;
	String alarmStatusValueRowHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.alarmStatusValueRowHeader) ;
	String numberSamplesValueRowHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.numberSamplesValueRowHeader) ;
	int defectiveDecimalPrecision = -1;
	int processCapabilityDecimalPrecision = -1;
	int calculatedValueDecimalPrecision = -1;

   StringArray notesString = new StringArray();

   StringArray axisUserDefinedStrings = new StringArray();
   
   TimeArray timeStampValues = new TimeArray();
   DoubleArray groupNumberValues = new DoubleArray();
   
   IntArray numberSamplesPerSubgroup = new IntArray();

   Vector<SPCSampledValueRecord> sampledValues = new Vector<SPCSampledValueRecord>();
   
   Vector<SPCCalculatedValueRecord> calculatedValues = new Vector<SPCCalculatedValueRecord>();
   
   Vector<SPCProcessCapabilityRecord> processCapabilityValues = new Vector<SPCProcessCapabilityRecord>();
   /**
    * Fixed at ten entries, all false by default. An index of 10 or more throws
    * ArrayIndexOutOfBoundsException.
    */
   boolean[] enableProcessCapabilityValue = new boolean[10];

   GregorianCalendar timeStamp = new GregorianCalendar();

  	// Event mechanism to trap alarm conditions
  	// Alarm event handling
	boolean            alarmStateEventEnable = false;
	/**
	 * Transition events are on by default, while state events stay off until enabled.
	 */
	boolean            alarmTransitionEventEnable = true;

   int spcChartType = MEAN_RANGE_CHART;
   int primaryCalculatedVariableIndex = 0;
   int secondaryCalculatedVariableIndex = 1;
   int thirdCalculatedVariableIndex = 2;

   String titleHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.titleHeader);
   String partNumberHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.partNumberHeader);
   String chartNumberHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.chartNumberHeader);

   String partNameHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.partNameHeader);
   String operationHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.operationHeader);
   String operatorHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.operatorHeader);
   String machineHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.machineHeader);
   String dateHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.dateHeader);
   String specificationLimitsHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.specificationLimitsHeader) ;
   String gageHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.gageHeader) ;
   String unitOfMeasureHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.unitOfMeasureHeader) ;
   String zeroEqualsHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.zeroEqualsHeader) ;


   NotesToolTip notesToolTips = new NotesToolTip(null,16);
   AlarmStatusToolTip alarmStatusToolTips = new AlarmStatusToolTip(null,16);
   ColumnAlarmToolTip columnAlarmToolTips = new ColumnAlarmToolTip(null,16);

   // Data logging to comma separated file
    boolean  dataLogEnable = false;
	boolean dataLogInitialized = false;

	// default column headers

	 static String defaultMeanString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultMean);
	 /**
	  * Static strings are looked up once when the class loads, so they are shared by every
	  * instance and do not follow later string changes. Instance header fields are looked up per
	  * construction.
	  */
	 static String defaultMedianString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultMedian);
	 static String defaultRangeString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultRange);
	 static String defaultVarianceString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultVariance);
	 static String defaultSigmaString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultSigma);
	 static String defaultSumString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultSum);
	 static String defaultXBarString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultXBar);
	 static String defaultRBarString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultRBar);
	 static String defaultSampleValueString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultSampleValue);
	 static String defaultAbsRangeString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultAbsRange);
	 static String defaultMovingAverageString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultMovingAverage);
	 static String defaultAbsMovingRangeString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultAbsMovingRange);
	 static String defaultAbsMovingSigmaString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultAbsMovingSigma);
	 static String defaultCusumCPlusString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultCusumCPlus);
	 static String defaultCusumCMinusString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultCusumCMinus);
	 static String defaultEWMAString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultEWMA);
	 static String defaultPercentDefectiveString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultPercentDefective);
	 static String defaultFractionDefectiveString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultFractionDefective);
	 static String defaultNumberDefectiveString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultNumberDefective);
	 static String defaultNumberDefectsString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultNumberDefects);
	 static String defaultNumberDefectsPerUnitString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultNumberDefectsPerUnit);
	 static String defaultNumberDefectsPerMillionString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultNumberDefectsPerMillion);

	 static String defaultPBarString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultPBar);
	 static String defaultAttributeLCLString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultAttributeLCL);
	 static String defaultAttributeUCLString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultAttributeUCL);
	 static String defaultXString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultX);
	 static String defaultTargetString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultTarget);

	 static String defaultLowControlLimitString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultLowControlLimit);

	 static String defaultLowAlarmMessageString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultLowAlarmMessage);
	 static String defaultUpperControlLimitString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultUpperControlLimit);
	 static String defaultHighAlarmMessageString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultHighAlarmMessage);

	 static String defaultSampleRowHeaderPrefix = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultSampleRowHeaderPrefix);
	 static String defaultDefectRowHeaderPrefix = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultDefectRowHeaderPrefix);

	 static String batchColumnHeadString  = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.batchColumnHead) ;
	 static String timeStampColumnString  = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.timeStampColumn) ;
	 static String sampleValueColumnString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.sampleValueColumn) ;
	 static String notesColumnString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.notesColumn) ;
	 static String defaultTimeStampTimeFormatString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultTimeStampFormat);
	 static String defaultDataLogFilenameRoot = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultDataLogFilenameRoot);

	 String dataLogFilename = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.dataLogFilename);

	 CSV dataLogCSV = new CSV();

	double processCapabilityLSLValue = 0.;
	double processCapabilityUSLValue = 1.;

	// EWMA information
	double ewma_Lambda = 0.2;
	boolean ewma_UseSSLimits = false;
	/**
	 * With lambda 0.2 and a starting value of 1, a standard EWMA step on a first sample of 6 gives
	 * 0.2 * 6 + 0.8 * 1 = 2.0.
	 */
	double ewma_StartingValue = 1.;

	int updateIndex =  10000;

	int ma_w = 5;

	double processMean = 10.0;
	boolean processMeanOverride = false;

	double processSigma = 1.0;
	double processSigmaSigma = 1.0;
	boolean processSigmaOverride = false;
	int      alarmReportMode = REPORT_FIRST_ALARM;  // Reports all alarms or just the first alarm encountered for a particular statistic
												  // Default is to report only the first alarm

	double cusumKValue = 0.5;
	/**
	 * In a standard tabular CUSUM, K is the slack subtracted each step and H is the level the
	 * accumulated sum must exceed to signal.
	 */
	double cusumHValue = 5.0;

		// Store the status of the most recent alarm status value for each control limit
		IntArray primaryControlLimitAlarms  = new IntArray();      // index  0 - Primary variable (mean, median, variance)
		IntArray secondaryControlLimitAlarms  = new IntArray();    // index  0 - Secondary variable (range, sigma)
		IntArray thirdControlLimitAlarms  = new IntArray();    // index  0 - third variable

   boolean autoLogAlarmsAsNotes = false;    // System will automatically log any alarm occurence as a note
   boolean trainingMode = false;
   
    /**
     * This is a SimpleDateFormat pattern giving weekday, day, short month, four-digit year,
     * 24-hour time and a numeric zone offset.
     */
    String alarmTimeFormatString = "EEE, d MMM yyyy HH:mm:ss Z";

	/**
	 * In a standard defects-per-million calculation, 3 defects over 50 units with 1 opportunity
	 * each gives 3 / (50 * 1) * 1,000,000 = 60,000.
	 */
	int defectOpportunitiesPerUnit = 1;

	int autoDeleteControlLimitsZero = 0;    // Automatically remove Control Limit values equal to 0


/**
 * Stamps dateString with the time of this call, not the chart start time, and sets the CSV time
 * stamp format.
 */
void initDefaults()
{
// initialize date and times
GregorianCalendar date = new GregorianCalendar();
TimeLabel datelabel = new TimeLabel();
datelabel.setTimeValue(date);
dateString = datelabel.getTextString();
// The SimpleDateFormat constructor throws IllegalArgumentException if the pattern string is not a
// valid pattern.
dataLogCSV.setTimeDateFormat(new SimpleDateFormat(defaultTimeStampTimeFormatString));
}

}
