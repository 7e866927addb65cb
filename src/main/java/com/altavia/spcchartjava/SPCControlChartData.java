/*
 * Holds one SPC control chart's data and drives its update cycle. An initializer chosen by chart
 * type builds the sampled, calculated, control limit and process capability record vectors. Each
 * addNewSampleRecord then appends one record to every per-record array, computes the calculated
 * values, refreshes the limits, runs the alarm checks and, when logging is on, appends a row to
 * the comma separated data log. The limit methods derive centre lines and three-level limits from
 * record statistics or from the processMean and processSigma overrides, and some chart types write
 * their estimates back into those fields. The save and read methods write and parse a log whose
 * prefix, user string and head rows are controlled by dataLogFlags bits, and currentNumberRecords
 * ties all the per-record arrays together, so adds and deletes must change them in step.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.CSV;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.IntArray;
import com.altavia.chart2djava.StringArray;
import com.altavia.chart2djava.TimeArray;
import com.altavia.chart2djava.TimeLabel;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Holds the data behind one SPC control chart. It keeps the control limit records (indexed by
 * limit type), the sampled, calculated and process capability records, the header and label
 * strings, and the process mean and sigma estimates that the limit updates write back.
 * <p>It holds one chart's sample records as parallel per-record arrays (time stamps, group numbers,
 * notes, subgroup counts, alarm flags, forcing records) plus value records indexed by item; every
 * add appends one entry to each, and currentNumberRecords counts the records.
 * <p>The initialize methods append to the vectors without clearing them, so a second call adds a
 * second set of records behind the first.
 */
public class SPCControlChartData extends ChartObj
{
   // Chart Types
   public static final int CUSTOM_VARIABLE_CONTROL_CHART = 0;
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
    * Positions of the nine limit slots for up to three charts, following slot = 3 * chart + role,
    * with role 0 for the target, 1 for the lower and 2 for the upper limit; for example the
    * secondary upper limit is 3 * 1 + 2 = 5. The range and misc initializers append their limit
    * records in this order, and forceLimitAlarm computes the same 1 + 3 * chart and 2 + 3 * chart
    * numbers.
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
   /**
    * Values for alarmReportMode. The alarm checks compare the mode with the literal 1: in mode 1
    * they return at the first limit found in alarm, and in any other mode, 2 included, they keep
    * scanning and return the index of the last limit found in alarm.
    */
   public static final int REPORT_FIRST_ALARM = 1;
   public static final int REPORT_ALL_ALARMS = 2;

   /**
    * Bit masks combined into dataLogFlags. The writers and readers test the literal bits (1, 2, 4,
    * 8, 0x10, 0x20, 0x40, 0x80, 0x100, 0x200) rather than these names, so the values here are part
    * of the file format. Columns are written in the order group, time, sampled, calculated,
    * control limit, process capability, notes, which is not the bit order: the 0x40 and 0x80
    * groups come before the 0x10 notes column.
    */
   public static final int DATALOG_FILE_BATCH_NUMBER = 0x0001;
   public static final int DATALOG_FILE_TIME_STAMP = 0x0002;
   public static final int DATALOG_FILE_SAMPLED_VALUES = 0x0004;
   public static final int DATALOG_FILE_CALCULATED_VALUES = 0x0008;
   public static final int DATALOG_FILE_CONTROL_LIMIT_VALUES = 0x0040;
   public static final int DATALOG_FILE_NOTES = 0x0010;
   public static final int DATALOG_FILE_COLUMN_HEADS = 0x0020;
   public static final int DATALOG_FILE_PROCESS_CAPABILITY_VALUES = 0x0080;

   public static final int DATALOG_USER_STRING = 0x0100;
   /**
    * NO_DATALOG_FILE_PREFIX suppresses the seven-number prefix row. readAllValuesFromStream(csv,
    * reader, nrows) expects that row first, so a file written with this bit has to be read through
    * the readAllValuesFromFile overload that is given the flags and the record counts.
    */
   public static final int NO_DATALOG_FILE_PREFIX = 0x0200;

   /**
    * 0x0FFFFFFF has every bit below bit 28 set, so it includes NO_DATALOG_FILE_PREFIX as well as
    * DATALOG_USER_STRING; selecting everything therefore writes the user string row but no prefix
    * row. dataLogFlags starts at 268435455, which is this same value written in decimal.
    */
   public static final int DATALOG_FILE_ALL = 0x0FFFFFFF;

   
   /**
    * Pairs a control limit value with the record's original position, so that
    * sortAlarmObjectsByValue can sort by value and then move the records by the saved positions.
    */
   private class AlarmSort implements Comparable<AlarmSort> {
	   
	   double alarmValue = 0.0;
	   int indexKey = 0;
	   
	   public AlarmSort(int indexkey, double alarmvalue) {
		   indexKey = indexkey;
		   alarmValue = alarmvalue;
	   }
	   
	   /**
	    * Orders ascending by alarmValue and returns 0 for equal values. Both tests use strict
	    * comparisons, so a NaN value compares as equal to every other value.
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
    // user can set the data log flags to indicate what data fields should be written to the data log file
    // set data log flag fields
   int dataLogFlags = 268435455;
   
   /**
    * Comparison codes read by setAutoDeleteControlLimitsZero: 0 re-enables the limits, 1 disables
    * limits at or below the given value and 2 disables limits strictly below it. Codes 3 and 4
    * reach that switch's default branch and leave every limit as it was.
    */
   public static final int COMPARISON_OP_DEFAULT = 0;
   public static final int COMPARISON_OP_LESSTHAN_OR_EQ = 1;
   public static final int COMPARISON_OP_LESSTHAN = 2;
   public static final int COMPARISON_OP_GREATERTHAN_OR_EQ = 3;
   public static final int COMPARISON_OP_GREATERTHAN = 4;

   /**
    * Written as the first prefix field. The reader fetches a process capability count only when
    * the revision it reads is above 16, so files written with 17 carry seven prefix fields and
    * older ones six.
    */
   int fileRevisionLevel = 17;
   /**
    * Replaced each time outputUserStringToDataLog runs and when a file with the user string bit is
    * read, so it holds the string of the last header written or read; outputAllValuesToStream
    * writes it back out.
    */
   String dataLogUserString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.dataLogUserString);
   
   // Event listeners
   Vector<SPCAlarmEventListener> alarmStateEventListeners = new Vector<SPCAlarmEventListener>();
   /**
    * State listeners hear every check that finds a limit in alarm, transition listeners only
    * entries into and exits from alarm. Each list is gated by its own flag, alarmStateEventEnable
    * (false by default) and alarmTransitionEventEnable (true by default).
    */
   Vector<SPCAlarmEventListener> alarmTransitionEventListeners = new Vector<SPCAlarmEventListener>();

   /**
    * @return the alarm state event listeners
    */
   public Vector<SPCAlarmEventListener> getAlarmStateEventListeners() {
	   // Returns the field itself, not a copy, so adding to the returned vector registers a
	   // listener in the same way as addAlarmStateEventListener; copy() also hands this same
	   // vector to the copied object.
	   return alarmStateEventListeners;
   }

   /**
    * @return the alarm transition event listeners
    */
   public Vector<SPCAlarmEventListener> getAlarmTransitionEventListeners() {
	   return alarmTransitionEventListeners;
   }

   /**
    * @param listener the listener to add
    */
   public void addAlarmStateEventListener(SPCAlarmEventListener listener) {
	   // Vector.add accepts duplicates, so a listener added twice is called twice for each event,
	   // and one remove call takes out only its first occurrence.
	   alarmStateEventListeners.add(listener);
   }

   /**
    * @param listener the listener to remove
    */
   public void removeAlarmStateEventListener(SPCAlarmEventListener listener) {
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
    // values for force alarm tests
   Vector<SPCChartForceAlarm> controlLimitForcingValues = new Vector<SPCChartForceAlarm>();

   // CONTROL VALUES
	/**
	 * This list is ordered by position, and the positions are relied on: 0 is the centre, 1 the
	 * lower and 2 the upper limit.
	 */
    // values for calculated control limit values
   Vector<SPCControlLimitRecord> controlLimitValues = new Vector<SPCControlLimitRecord>();
   
    // number of sample records currently set in the chart object
   // number of records in the SPC Data Object
   int     currentNumberRecords = 0;          // current buffer size
   /**
    * Number of records shown per screen; set by the sizing constructors and the setter, and
    * carried over by copy().
    */
   int     numRecordsPerChart   = 16;          // number of values to display per screen
	/** Number of samples per group for the chart, regardless of the number of samples currently plotted.
	 */
    // maximum number of samples to be used in the chart
   int     sampleSubgroupSize    = 5;          // Number of values used to comprise a single group statistic
	/** Used to store the subgroup size for the most recent sample added when the chart is configured
	 *  with variable subgroup size. 
	 */
    // maximum number of samples to be used in the chart, if variable sized (VSS) samples allowed
   int     sampleSubgroupSize_VSS    = 5;          // Number of values used to comprise a single group statistic per VSS Sampling
   /**
    * Number of sampled value records the initializers create, one per category. For variable
    * charts handleNumberOfSamples fills sampleSubgroupSize of them per add, so sampleSubgroupSize
    * must not exceed this count; the four-argument constructor passes the category count as the
    * subgroup size to keep the two equal.
    */
   int     numSampleCategories = 5;
   /**
    * Set by each initializer to the number of calculated records its chart type uses;
    * updateCusumParams walks the calculated records up to this count.
    */
   int     numCalculatedValues = 3;
   /**
    * Incremented once for each process capability record created, by the initializers and by
    * addProcessCapabilityValue.
    */
   int     numProcessCapabilityValues = 0;    // Total number of values used to calculate process capability
   int     numControlLimitValues = 3;         // Total number of values used to comprise a control limit force record
   /**
    * Number of charts built: 2 after initializeRangeChart, 1 after the misc and defect
    * initializers.
    */
   int     numControlCharts= 2;
   double  timeIncrementMinutes   =  30.;
   /**
    * Start and stop table indices; resetSPCChartData sets both to 0 and copy() carries them over.
    */
   int datatableStartIndex;
   int datatableStopIndex;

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

	/**
	 *  The array that contains the names of each category that will be sampled in a defective 
	 *  type chart.
	 */
   StringArray sampleRowHeaderStrings = new StringArray();
	String  timeValueRowHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.timeValueRowHeader) ;
	String alarmStatusValueRowHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.alarmStatusValueRowHeader) ;
	String numberSamplesValueRowHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.numberSamplesValueRowHeader) ;
	/**
	 *  The decimal precision for the sample values displayed in the sample table.
	 *  Use -1 to use the default.
	 */
	int defectiveDecimalPrecision = -1;
	int processCapabilityDecimalPrecision = -1;
	int calculatedValueDecimalPrecision = -1;

    // sample note strings
/**
 * Array of data comments 
 */
   StringArray notesString = new StringArray();

    // array of strings for defining user text in the x-axis labels
   StringArray axisUserDefinedStrings = new StringArray();
   
    // array of sample record time stamps, stored as a set of GregorianCalendar objects
/**
 * Array of timestamp values
 */
   TimeArray timeStampValues = new TimeArray();
    // array of sample record group numbers
/**
 * Array of data batchNumberValues  
 */
   DoubleArray groupNumberValues = new DoubleArray();
   
    // array of number samples per subgroup sample point
/**
 * Array of data numberSamplesPerSubgroup  
 */
   IntArray numberSamplesPerSubgroup = new IntArray();

    // The following Vectors allow the chart data object to store the sampled values, calculated values, control limit values, and process
    // capability values for each sample record.  The index (0, 1, 2...) for the data item selects a particular data item in the sample
    // record
    // array of individual sample values, perhaps up to several samples in a record
/**
 * Vector of sampledValues data
 */
   Vector<SPCSampledValueRecord> sampledValues = new Vector<SPCSampledValueRecord>();
   
    // array of sample record calculated values
/**
 * Vector of calculatedValues data
 */
   Vector<SPCCalculatedValueRecord> calculatedValues = new Vector<SPCCalculatedValueRecord>();
   
    // array of sample record process capability values
/**
 * Vector of processCapabilityValues data
 */
   Vector<SPCProcessCapabilityRecord> processCapabilityValues = new Vector<SPCProcessCapabilityRecord>();
	/**
	 * One enable flag per process capability slot; ten slots are available.
	 */
  // Array: true=enabled, false=not enabled
   boolean[] enableProcessCapabilityValue = new boolean[10];

   // used to save latest timestamp in data log file
   GregorianCalendar timeStamp = new GregorianCalendar();

  	// Event mechanism to trap alarm conditions
  	// Alarm event handling
	boolean            alarmStateEventEnable = false;
	boolean            alarmTransitionEventEnable = true;

    /**
     * Type 1 lies outside 20..30, so by default the chart is handled as a variable (non-attribute)
     * chart.
     */
   // type of control chart
   int spcChartType = MEAN_RANGE_CHART;
   /**
    * Positions in calculatedValues that supply the primary, secondary and third charts. The
    * initializers read them while building the limit records; later changes only redirect the
    * setters and history methods that look them up, not the limit records already built.
    */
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
	/**
	 * Set by dataLogFileOpenForWrite once a log has been prepared. addNewSamplesDataLog writes
	 * rows only when this and dataLogEnable are both true, and setDatalLogEnable opens a default
	 * file while this is still false.
	 */
	boolean dataLogInitialized = false;

	// default column headers

	 static String defaultMeanString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultMean);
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
	 /**
	  * Pattern that initDefaults gives to dataLogCSV for the time stamps in the log.
	  */
	 static String defaultTimeStampTimeFormatString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultTimeStampFormat);
    // set default prefix for control chart data log files
	 static String defaultDataLogFilenameRoot = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultDataLogFilenameRoot);

    // default data log filename
	 String dataLogFilename = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.dataLogFilename);

    // CSV object used to format the data log file fields
	 CSV dataLogCSV = new CSV();

	/**
	 * Lower and upper specification limits handed to each process capability record at creation;
	 * the setters also push new values into the records that already exist.
	 */
	double processCapabilityLSLValue = 0.;
	double processCapabilityUSLValue = 1.;

	// EWMA information
   // EWMA and moving average only
	double ewma_Lambda = 0.2;
	/**
	 * Chooses the steady-state EWMA limit formulas, which are called without updateIndex.
	 */
	boolean ewma_UseSSLimits = false;
	double ewma_StartingValue = 1.;

	/**
	 * Passed to the non steady state EWMA limit formulas and used as w = min(ma_w, updateIndex +
	 * 1) for the moving window limits. With the default 10000 the window is ma_w for any ma_w up
	 * to 10001; with updateIndex 2 and ma_w 5 it is 3.
	 */
	int updateIndex =  10000;

   /**
    * Passed only to the limits of chart types 11, 13 and 14.
    */
	// Moving average / range / sigma window width
	int ma_w = 5;

   /**
    * Used in place of the calculated mean when processMeanOverride is true. Chart types 6 and 26
    * to 28 also overwrite this field with the mean they compute.
    */
	// default process mean and sigma
// Process mean and sigma, each with an override flag.
// When an override flag is set, the stored value is used instead of the calculated statistic.
	double processMean = 10.0;
	boolean processMeanOverride = false;

	/**
	 * Spread used in place of the calculated statistic while processSigmaOverride is true; the
	 * type 6 limit methods and updateControlLimitsUsingMeanAndSigma also write into it.
	 */
	double processSigma = 1.0;
	/**
	 * Written only by updateControlLimitsUsingMeanAndSigma for charts other than position 0, which
	 * stores the sigma of that chart's statistic here.
	 */
	double processSigmaSigma = 1.0;
	boolean processSigmaOverride = false;
	int      alarmReportMode = REPORT_FIRST_ALARM;  // Reports all alarms or just the first alarm encountered for a particular statistic
												  // Default is to report only the first alarm

	double cusumKValue = 0.5;
	double cusumHValue = 5.0;

		// Store the status of the most recent alarm status value for each control limit
    // primary alarm values
		IntArray primaryControlLimitAlarms  = new IntArray();      // index  0 - Primary variable (mean, median, variance)
    // secondary alarm values
		IntArray secondaryControlLimitAlarms  = new IntArray();    // index  0 - Secondary variable (range, sigma)
    // third alarm values
		IntArray thirdControlLimitAlarms  = new IntArray();    // index  0 - third variable

   /**
    * Only the no-argument checkAlarms writes alarm notes; checkAlarms(double) fires events but has
    * no call that writes notes.
    */
   boolean autoLogAlarmsAsNotes = false;    // System will automatically log any alarm occurence as a note
   /**
    * When true, assumeTrainingMode reports training whatever the limit values are, so checkAlarms
    * returns -1 without firing events and checkAllAlarms stores 0 for the record.
    */
   boolean trainingMode = false;
   
    /**
     * Saves the format for the time string used in the alarm notes
     */
    String alarmTimeFormatString = "EEE, d MMM yyyy HH:mm:ss Z";

	/**
	 * Multiplier for the sample count in the chart type 30 limits; the setter clamps it to at
	 * least 1 and passes it to the primary calculated record.
	 */
	int defectOpportunitiesPerUnit = 1;

	int autoDeleteControlLimitsZero = 0;    // Automatically remove Control Limit values equal to 0


/**
 * Stamps dateString with the current time through TimeLabel and gives dataLogCSV the default time
 * stamp format. The chart builders do not read either value, so constructors can call this before
 * or after initializeSPCChart with the same result.
 */
void initDefaults()
{
// initialize date and times
GregorianCalendar date = new GregorianCalendar();
TimeLabel datelabel = new TimeLabel();
datelabel.setTimeValue(date);
dateString = datelabel.getTextString();
dataLogCSV.setTimeDateFormat(new SimpleDateFormat(defaultTimeStampTimeFormatString));
}

		
	/**
	 * Copies settings and records from source field by field; a null source leaves this object
	 * unchanged. The listener vectors and sampleRowHeaderStrings are assigned by reference, so
	 * both objects share them afterwards, while the per-record arrays and record vectors go
	 * through clone or TypeSafeVectorCopy. controlLimitForcingValues, the tooltip objects and
	 * autoDeleteControlLimitsZero are not assigned here and keep this object's values.
	 */
	public void copy(SPCControlChartData source)
	{
		if(source!=null)
		{
	   super.copy(source);
	
	   // Registering or removing a listener on either object after the copy affects both, because
	   // the two fields then point to the same vectors.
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
	   // Shared by reference, so setSampleRowHeaderString on either object changes the header
	   // array of both.
	   sampleRowHeaderStrings=source.sampleRowHeaderStrings;
	
	   timeValueRowHeader=source.timeValueRowHeader;
	   alarmStatusValueRowHeader=source.alarmStatusValueRowHeader;
	   numberSamplesValueRowHeader=source.numberSamplesValueRowHeader;

	   defectiveDecimalPrecision=source.defectiveDecimalPrecision;
	   processCapabilityDecimalPrecision=source.processCapabilityDecimalPrecision;
	   calculatedValueDecimalPrecision=source.calculatedValueDecimalPrecision;

	   // The per-record arrays are taken over together, so the copy's arrays start with the same
	   // lengths as its currentNumberRecords.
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
	   // With logging initialized and enabled on the source, the copy appends its own new records
	   // to the same file name.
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

	/**
	 * The no-argument constructor first builds a default type 1 layout; copy then replaces the
	 * record vectors and settings with those of this object, so the result follows this object's
	 * chart type.
	 */
	public Object clone()
	{
		SPCControlChartData dest = new SPCControlChartData();
		dest.copy(this);
		return dest;

	} // clone()

		
	/**
	 * Reorders the given vector in place by ascending control limit value. It pairs each value
	 * with its position in an AlarmSort array, sorts that array, takes a copy of the vector so
	 * every record stays readable while slots are overwritten, and then writes into slot i the
	 * record whose original position sorted to place i. Example: values 3, 1, 2 sort to original
	 * positions 1, 2, 0, so the vector becomes the records that held 1, 2 and 3.
	 */
	public void sortAlarmObjectsByValue(Vector<SPCControlLimitRecord> sortarray)
	{
		int n=sortarray.size();
		AlarmSort[] alarmlistarray=new AlarmSort[n];

		SPCControlLimitRecord alarmobj=null;

		Vector<SPCControlLimitRecord> sortedalarms;
		int i;

		if(n<2)
			return;

		for(i=0;i<n;i++)
		{
			alarmobj=sortarray.get(i);
			if(alarmobj!=null)
				alarmlistarray[i]=new AlarmSort(i,alarmobj.getControlLimitValue());

		}

		// Arrays.sort on objects is a stable merge sort, so records with equal limit values keep
		// their original relative order.
		Arrays.sort(alarmlistarray);

		// The copy is needed because sortarray.set overwrites slots whose records may not have
		// been placed yet; in the example above the record at position 0 would be overwritten
		// before it is moved to slot 2.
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

	/**
	 * Builds the event arguments from the limit record, its calculated value source and the index,
	 * then calls each non-null state listener with this object as the sender. Nothing is delivered
	 * while alarmStateEventEnable is false.
	 */
	protected void onAlarmStateEvent(SPCControlLimitRecord alarm,int alarmindex)
	{
		SPCControlLimitAlarmArgs eargs;
		SPCAlarmEventListener listener;
		SPCCalculatedValueRecord cv;

		cv=alarm.getCalculatedValueSrc();

		eargs = new SPCControlLimitAlarmArgs(cv,alarm,alarmindex);

		if(alarmStateEventEnable)
		{
			for(int i=0;i<alarmStateEventListeners.size();i++)
			{
				listener=alarmStateEventListeners.get(i);
				if(listener!=null)
					listener.alarmEventChanged(this, eargs);

			}
		}

	}  // onAlarmStateEvent()


	/**
	 * Same delivery as onAlarmStateEvent but to the transition listeners and gated by
	 * alarmTransitionEventEnable, which is on by default. The checks call it only when
	 * transitionEventCondition accepts the transition code.
	 */
	protected void onAlarmTransitionEvent(SPCControlLimitRecord alarm,int alarmindex)
	{
		SPCControlLimitAlarmArgs eargs;
		SPCAlarmEventListener listener;
		SPCCalculatedValueRecord cv;

		cv=alarm.getCalculatedValueSrc();
		
		eargs = new SPCControlLimitAlarmArgs(cv,alarm,alarmindex);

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
	 * Maps a limit's controlLimitType and its current and previous alarm states to a code: type 1
	 * gives 4 on entering alarm, 5 while staying in alarm and 6 on leaving; type 2 gives 1, 2 and
	 * 3 for the same cases. Staying out of alarm gives 0, as does any other type. Example: a type
	 * 2 limit that was out of alarm and is now in alarm returns 1.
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



	/**
	 * Accepts only the entry and exit codes 1, 3, 4 and 6 produced by calcAlarmTransition; the
	 * staying codes 2 and 5 and the code 0 are not transitions.
	 */
	public boolean transitionEventCondition(int transitionevent)
	{
		boolean result=false;
		
		if(transitionevent==4 || transitionevent==6 || transitionevent==1 || transitionevent==3)
			result=true;

		return result;
	}

	/**
	 * A limit record belongs to the primary chart when its spcChartObject has chartPosition 0; a
	 * record without a chart object counts as neither primary nor secondary. num must be a valid
	 * position, because Vector.get throws outside the vector.
	 */
	boolean isPrimaryChartAlarm(int num)
	{
		boolean result=false;
		SPCControlLimitRecord alarm;

		alarm=controlLimitValues.get(num);
		if(alarm!=null)
		{
			if(alarm.spcChartObject!=null)
			{
				if(alarm.spcChartObject.chartPosition==0)
					result=true;
			}

		}
		
		return result;
	}

	
	/**
	 * Same test as isPrimaryChartAlarm for chartPosition 1; checkAllAlarms uses the pair to route
	 * each alarming limit to the primary or the secondary alarm array.
	 */
	boolean isSecondaryChartAlarm(int num)
	{
		boolean result=false;
		SPCControlLimitRecord alarm;

		alarm=controlLimitValues.get(num);
		if(alarm!=null)
		{
			if(alarm.spcChartObject!=null)
			{
				if(alarm.spcChartObject.chartPosition==1)
					result=true;
			}

		}
		
		return result;
	}

	// Check for a control violation for the specified value
	int checkAlarms(double pvalue)
	{
		// Tests pvalue against the limit records and returns the index of the last limit found in
		// alarm, or -1 if none. Each pass i looks at two records, record i as a type 1 candidate
		// and record numalarms-i-1 from the far end as a type 2 or higher candidate, so with six
		// records the passes take 0 and 5, then 1 and 4, and so on, and each record is looked at
		// from both ends over the whole loop.
		int result=-1;
		int i=0;
		int numalarms=0;
		boolean alarmstate=false;
		int alarmtransition=0;
		
		SPCControlLimitRecord alarm;

		// With trainingMode on, or with every limit still 0.0, no limit is checked and no event
		// fires, so a freshly built chart stays silent until real limits are set.
		if(this.assumeTrainingMode()==true)
			return result;
		
		// The loop walks a copy of the vector; the indices passed to listeners and returned to the
		// caller are positions in this copy.
		Vector<SPCControlLimitRecord> sortarray=SPCControlLimitRecord.TypeSafeVectorCopy(controlLimitValues);
		numalarms=sortarray.size();

	    for(i=0;i<numalarms;i++)
	    {
	    	alarm=sortarray.get(i);
	    	alarmstate=alarm.checkAlarm(pvalue);
	    	alarmtransition=calcAlarmTransition(alarm.controlLimitType,alarmstate,alarm.prevAlarmState);
			// Transition listeners run before finalizeAlarmState stores the new state.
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
					
					// In first-alarm mode the method returns here, so the records after this one
					// are not tested for this value.
					if(alarmReportMode==1)
						return result;  // return the first one found
				}

	    	} // if(alarm.controlLimitType==1)

	    	
	    	// The second half of each pass works from the far end of the vector, testing the
	    	// mirror-image record of record i.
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

	
	int checkAlarms()
	{
		// Tests every limit record from front to back against its own stored value and returns the
		// index of the last record found in alarm, or -1. Types 1, 2 and 3 and above follow the
		// same steps: fire a transition event on entry or exit, then, while in alarm, finalize the
		// state, fire a state event and optionally write an alarm note. Records whose
		// controlLimitType is below 1 are not checked.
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
					
					// addNewSampleRecord calls this before currentNumberRecords is incremented, so
					// the index passed here is that of the record just added, whose notes entry
					// already exists.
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
		// Appends one entry to primaryControlLimitAlarms and one to secondaryControlLimitAlarms
		// per call, so it has to run once per added record to keep those arrays indexed like the
		// records. Zero stands for no alarm, and each chart keeps the first alarming limit index
		// that is not 0. Unlike checkAlarms it fires no events.
		int i=0;
		int plim,slim;
		int numalarms=0;
		SPCControlLimitRecord alarm=null;
		SPCControlLimitRecord palarm=null,salarm=null;
		boolean alarmstate=false;

	
		plim=0;
		slim=0;
		
		// Only the size of this copy is used; the loop reads the records from controlLimitValues
		// itself.
		Vector<SPCControlLimitRecord> sortarray=SPCControlLimitRecord.TypeSafeVectorCopy(controlLimitValues);

	    numalarms=sortarray.size();

	    // In training mode the loop is skipped but the zeros are still appended below, so the
	    // alarm arrays stay aligned with the records.
	    if(this.assumeTrainingMode()==false)
	    {
	    for(i=0;i<numalarms;i++)
	    {
	    	alarm=controlLimitValues.get(i);
	    	palarm=controlLimitValues.get(plim);
	    	salarm=controlLimitValues.get(slim);

	    	// Types 1 and 2 and types 3 and above are handled alike here; records with a type
	    	// below 1 are skipped.
	    	if(alarm.controlLimitType==1 || alarm.controlLimitType==2 )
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

	    primaryControlLimitAlarms.add(plim);
		if(spcChartType==5 && currentNumberRecords==0) 
		{
		  // make sure that the MR data display does not contain alarms from the X chart
		  slim=0;
		} // if(spcChartType==5 ...
		secondaryControlLimitAlarms.add(slim);

	} // checkAllAlarms

  /**
   * Builds the records for the variable charts: one sampled record per category, the two or three
   * calculated records of the chart type, then a target, lower and upper limit record for the
   * primary calculated value followed by the same three for the secondary one. Everything is
   * appended to the vectors as they stand, and the calculated records the limits follow are
   * fetched by primaryCalculatedVariableIndex and secondaryCalculatedVariableIndex, so on an empty
   * object the indices 0 and 1 pick the first two records added below. Process capability records
   * come last, one per enabled slot.
   */
  void initializeRangeChart(int charttype) {
    numCalculatedValues = 3;
    String primaryChartString = "", secondaryChartString = "",
        thirdChartString = "", svdescstring = "";
    SPCControlLimitRecord cp;
    SPCCalculatedValueRecord primarycalcvalue, secondarycalcvalue,
        thirdcalcvalue = null, cv;
    SPCSampledValueRecord sv;

    // create sampledValues array
    for (int i = 0; i < numSampleCategories; i++) {
      // An empty header string falls back to the default prefix followed by the category index, so
      // category 2 is named with the prefix and "2"; a non-empty header is used as given.
      if (sampleRowHeaderStrings.getElement(i).length() == 0) {
        svdescstring =
            defaultSampleRowHeaderPrefix + Integer.toString(i);
      } else {
        svdescstring = sampleRowHeaderStrings.getElement(i);
      }
      sv =
          new SPCSampledValueRecord(svdescstring);
      sampledValues.add(sv);
    }

    // create calculatedValues array
    numCalculatedValues = 3; //default number of calculated values for a range chart
    // Types 0 and 1 share one layout of three calculated records.
    if (charttype == 1 || charttype == 0) {
      numCalculatedValues = 3;
      // The first argument is the calculation code kept by the record. getPrimaryControlLimits and
      // getSecondaryControlLimits later ask these records for statistics, so each branch adds the
      // primary statistic first and the secondary one second to match the default indices 0 and 1.
      cv = new SPCCalculatedValueRecord(12,
                                        defaultMeanString);
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(14,
                                        defaultRangeString);
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(11,
                                        defaultSumString);
      calculatedValues.add(cv);
      primaryChartString = defaultXBarString;
      secondaryChartString = defaultRBarString;
    } else if (charttype == 2) {
      // Type 2 uses two calculated records, codes 13 and 14, and getPrimaryControlLimits reads
      // statistic 13 from both of them for this type.
      numCalculatedValues = 2;
      cv = new SPCCalculatedValueRecord(13,
                                        defaultMedianString);
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(14,
                                        defaultRangeString);
      calculatedValues.add(cv);
      primaryChartString = defaultMedianString;
      secondaryChartString = defaultRBarString;
    } else if (charttype == 3) {
      numCalculatedValues = 3;
      cv = new SPCCalculatedValueRecord(12,
                                        defaultMeanString);
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(15,
                                        defaultSigmaString);
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(11,
                                        defaultSumString);
      calculatedValues.add(cv);
      primaryChartString = defaultXBarString;
      secondaryChartString = defaultSigmaString;
    } else if (charttype == 6) {
      numCalculatedValues = 3;
      cv = new SPCCalculatedValueRecord(19,
                                        defaultMeanString);
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(20,
                                        defaultSigmaString);
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(11,
                                        defaultSumString);
      calculatedValues.add(cv);
      primaryChartString = defaultXBarString;
      secondaryChartString = defaultSigmaString;
    } else if (charttype == 4) {
      numCalculatedValues = 3;
      cv = new SPCCalculatedValueRecord(12,
                                        defaultMeanString);
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(16,
                                        defaultVarianceString);
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(11,
                                        defaultSumString);
      calculatedValues.add(cv);
      primaryChartString = defaultXBarString;
      secondaryChartString = defaultVarianceString;
    } else if (charttype == 5) {
      numCalculatedValues = 2;
      cv = new SPCCalculatedValueRecord(30,
                                        defaultSampleValueString);
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(32,
                                        defaultAbsRangeString);
      calculatedValues.add(cv);
      primaryChartString = defaultXString;
      secondaryChartString = defaultRangeString;
    } else if (charttype == 13) {
      numCalculatedValues = 2;
      cv = new SPCCalculatedValueRecord(22,
                                        defaultMovingAverageString);
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(50,
                                        defaultAbsMovingRangeString);
      calculatedValues.add(cv);
      primaryChartString = defaultXString;
      secondaryChartString = defaultAbsMovingRangeString;
    } else if (charttype == 14) {
      numCalculatedValues = 2;
      cv = new SPCCalculatedValueRecord(22,
                                        defaultMovingAverageString);
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(51,
                                        defaultAbsMovingSigmaString);
      calculatedValues.add(cv);
      primaryChartString = defaultXString;
      secondaryChartString = defaultAbsMovingSigmaString;
    } else if (charttype == 16) {
      numCalculatedValues = 3;
      cv = new SPCCalculatedValueRecord(12,
                                        defaultMeanString);
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(14,
                                        defaultRangeString);
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(25,
                                        defaultAbsMovingRangeString);
      calculatedValues.add(cv);
      primaryChartString = defaultXString;
      secondaryChartString = defaultRangeString;
      thirdChartString = defaultAbsMovingRangeString;
      thirdcalcvalue = calculatedValues.get(
          thirdCalculatedVariableIndex);
      numControlCharts = 3;
      numControlLimitValues = 3 * numControlCharts;
    }

    // Runs for every charttype.
    primarycalcvalue = calculatedValues.get(
        primaryCalculatedVariableIndex);
    secondarycalcvalue = calculatedValues.get(
        secondaryCalculatedVariableIndex);

    // create controlLimitValues array
    // primary control chart limits: target, low, high
    cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                   0, (double) 0.0,
                                   primaryChartString,
                                   primaryChartString + " " +
                                   defaultTargetString);
    // Limit records go in as target, lower, upper for the primary chart and then for the secondary
    // chart, giving positions 0 to 5 on an empty object. calculateControlLimits for type 6 and
    // updateCusumParams address the records by these positions.
    controlLimitValues.add(cp);
    cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                   1, (double) 0.0,
                                   defaultLowControlLimitString,
                                   primaryChartString + " " + defaultLowAlarmMessageString);
    // Only the lower and upper records receive a control rule; the target records get none.
    cp.setControlRule(0, 1, true, 0);
    controlLimitValues.add(cp);
    cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                   2,
                                   (double) 0.0,
                                   defaultUpperControlLimitString,
                                   primaryChartString + " " + defaultHighAlarmMessageString);
    cp.setControlRule(0, 2, true, 0);
    controlLimitValues.add(cp);

    // secondary control chart limits: target, low, high
    cp = new SPCControlLimitRecord(this, secondarycalcvalue,
                                   0, (double) 0.0,
                                   secondaryChartString,
                                   secondaryChartString + " " +
                                   defaultTargetString);
    controlLimitValues.add(cp);
    cp = new SPCControlLimitRecord(this, secondarycalcvalue,
                                   1, (double) 0.0,
                                   defaultLowControlLimitString,
                                   secondaryChartString + " " + defaultLowAlarmMessageString);
    cp.setControlRule(0, 1, true, 1);
    // comparisonOperator is cleared on the secondary lower record only; the primary lower record
    // keeps the value it was constructed with.
    cp.comparisonOperator = false;
    controlLimitValues.add(cp);
    cp = new SPCControlLimitRecord(this, secondarycalcvalue,
                                   2,
                                   (double) 0.0,
                                   defaultUpperControlLimitString,
                                   secondaryChartString + " " + defaultHighAlarmMessageString);
    cp.setControlRule(0, 2, true, 1);
    controlLimitValues.add(cp);

    //set up index values. This info makes it easy to look up all of the control limits associated with a primary data value
    int spcControlLimitIndexCounter = 0;
    // Numbers every record in the vector from 0, including any left from an earlier
    // initialization, so after this loop spcControlLimitIndex equals each record's vector
    // position.
    for (int i = 0; i < controlLimitValues.size(); i++) {
      cp = controlLimitValues.get(i);
      cp.spcControlLimitIndex = spcControlLimitIndexCounter;
      spcControlLimitIndexCounter++;
    }

    // Assigned after the type branches, so these are the counts the object holds for every
    // charttype built by this method.
    numControlLimitValues = 3 * 2;
    numControlCharts = 2;

    SPCProcessCapabilityRecord pc;
    //create processCapabilityValues array from the enabled/not enabled array
    for (int i = 0; i < enableProcessCapabilityValue.length; i++) {
      // All ten slots are checked. A freshly constructed object has none enabled, so no capability
      // record is built here unless the array was filled before initialization;
      // addProcessCapabilityValue adds records later.
      if (enableProcessCapabilityValue[i] ==
          true) {
        numProcessCapabilityValues++;
        pc =
            new SPCProcessCapabilityRecord(this,
                                           processCapabilityLSLValue,
                                           processCapabilityUSLValue, i,
                                           sampleSubgroupSize,
                                           SPCProcessCapabilityRecord.
                                           defaultProcessCapabilityStrings[i]);
        processCapabilityValues.add(pc);
      }
    }
  }

  /**
   * Builds the single-chart types 8, 10, 11 and 12: the sampled records, the calculated records of
   * the type and a target, lower and upper limit record tied to the primary calculated value,
   * followed by the index numbering and the enabled capability records. A charttype outside these
   * four gets sampled and capability records only, with no calculated or limit records.
   */
  void initializeMiscCharts(int charttype) {

    numCalculatedValues = 1;
    String primaryChartString = "", secondaryChartString = "";
    String svdescstring = "";
    SPCControlLimitRecord cp;
    SPCCalculatedValueRecord primarycalcvalue, secondarycalcvalue, cv;
    SPCSampledValueRecord sv;

    // create sampledValues array
    for (int i = 0; i < numSampleCategories; i++) {
      if (sampleRowHeaderStrings.getElement(i).length() == 0) {
        svdescstring =
            defaultSampleRowHeaderPrefix + Integer.toString(i);
      } else {
        svdescstring = sampleRowHeaderStrings.getElement(i);
      }
      sv = new SPCSampledValueRecord(svdescstring);
      sampledValues.add(sv);
    }

    //create calculatedValues array
    numCalculatedValues = 1;
    if (charttype == 10) {
      numCalculatedValues = 2;
      // Type 10 puts the EWMA record (code 21) first and a mean record (code 12) second;
      // getPrimaryControlLimits reads the centre and spread for this type from calculated record
      // 1, the code 12 record, whatever the primary index is.
      cv = new SPCCalculatedValueRecord(21,
                                        "EWMA");
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(12,
                                        "MEAN");
      calculatedValues.add(cv);
      primaryChartString = defaultXString;
      primarycalcvalue = calculatedValues.get(
          primaryCalculatedVariableIndex);
      cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                     0, (double) 0.0,
                                     primaryChartString,
                                     primaryChartString + " " +
                                     defaultTargetString);
      controlLimitValues.add(cp);
      cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                     1, (double) 0.0,
                                     defaultLowControlLimitString,
                                     primaryChartString + " " + defaultLowAlarmMessageString);
      cp.setControlRule(0, 1, true, 0);
      controlLimitValues.add(cp);
      cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                     2,
                                     (double) 0.0,
                                     defaultUpperControlLimitString,
                                     primaryChartString + " " + defaultHighAlarmMessageString);
      cp.setControlRule(0, 2, true, 0);
      controlLimitValues.add(cp);
      numControlLimitValues = 3 * 1;
      numControlCharts = 1;
    } else if (charttype == 11) {
      // Type 11 has a single moving value record, so only index 0 names a calculated record for
      // this chart.
      numCalculatedValues = 1;
      cv = new SPCCalculatedValueRecord(22,
                                        "MA");
      calculatedValues.add(cv);
      primaryChartString = defaultXString;
      primarycalcvalue = calculatedValues.get(
          primaryCalculatedVariableIndex);
      cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                     0, (double) 0.0,
                                     primaryChartString,
                                     primaryChartString + " " +
                                     defaultTargetString);
      controlLimitValues.add(cp);
      cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                     1, (double) 0.0,
                                     defaultLowControlLimitString,
                                     primaryChartString + " " + defaultLowAlarmMessageString);
      cp.setControlRule(0, 1, true, 0);
      controlLimitValues.add(cp);
      cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                     2,
                                     (double) 0.0,
                                     defaultUpperControlLimitString,
                                     primaryChartString + " " + defaultHighAlarmMessageString);
      cp.setControlRule(0, 2, true, 0);
      controlLimitValues.add(cp);
      numControlLimitValues = 3 * 1;
      numControlCharts = 1;
    } else if (charttype == 12) {
      numCalculatedValues = 3;
      // Both cusum records get the current processMean and cusumKValue at creation;
      // updateCusumParams refreshes them on later changes to the mean, k or h.
      cv = new SPCCalculatedValueRecord(23,
                                        "C+");
      cv.processMean = processMean;
      cv.cusumKValue = cusumKValue;
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(24,
                                        "C-");
      cv.processMean = processMean;
      cv.cusumKValue = cusumKValue;
      calculatedValues.add(cv);
      cv = new SPCCalculatedValueRecord(12,
                                        "MEAN");
      calculatedValues.add(cv);
      primaryChartString = defaultXString;
      primarycalcvalue = calculatedValues.get(
          primaryCalculatedVariableIndex);
      secondarycalcvalue = calculatedValues.get(
          secondaryCalculatedVariableIndex);
      cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                     0, (double) 0.0,
                                     primaryChartString,
                                     primaryChartString + " " +
                                     defaultTargetString);
      // Alarm display is switched off for the primary target and lower limit of the cusum chart,
      // while the upper limit keeps its display.
      cp.setAlarmDisplay(false);
      controlLimitValues.add(cp);
      cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                     1, (double) 0.0,
                                     defaultLowControlLimitString,
                                     primaryChartString + " " + defaultLowAlarmMessageString);
      cp.setAlarmDisplay(false);
      cp.setControlRule(0, 1, true, 0);
      controlLimitValues.add(cp);
      cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                     2,
                                     (double) 0.0,
                                     defaultUpperControlLimitString,
                                     primaryChartString + " " + defaultHighAlarmMessageString);
      cp.setControlRule(0, 2, true, 0);
      controlLimitValues.add(cp);
      // secondary limits are created but not added to controlLimitValues
      cp = new SPCControlLimitRecord(this, secondarycalcvalue,
                                     0, (double) 0.0,
                                     secondaryChartString,
                                     secondaryChartString + " " +
                                     defaultTargetString);
      cp.setAlarmDisplay(false);
      cp = new SPCControlLimitRecord(this, secondarycalcvalue,
                                     1, (double) 0.0,
                                     defaultLowControlLimitString,
                                     secondaryChartString + " " + defaultLowAlarmMessageString);
      cp.comparisonOperator = false;
      cp.setControlRule(0, 1, true, 1);
      cp.setAlarmDisplay(true);
      cp = new SPCControlLimitRecord(this, secondarycalcvalue,
                                     2,
                                     (double) 0.0,
                                     defaultUpperControlLimitString,
                                     secondaryChartString + " " + defaultHighAlarmMessageString);
      cp.setControlRule(0, 2, true, 1);
      cp.setAlarmDisplay(false);
      numControlLimitValues = 3 * 1;
      numControlCharts = 1;
    } else if (charttype == 8) {
      numCalculatedValues = 1;
      cv = new SPCCalculatedValueRecord(30,
                                        defaultSampleValueString);
      calculatedValues.add(cv);
      primaryChartString = defaultXString;
      primarycalcvalue = calculatedValues.get(
          primaryCalculatedVariableIndex);
      cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                     0, (double) 0.0,
                                     primaryChartString,
                                     primaryChartString + " " +
                                     defaultTargetString);
      controlLimitValues.add(cp);
      cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                     1, (double) 0.0,
                                     defaultLowControlLimitString,
                                     primaryChartString + " " + defaultLowAlarmMessageString);
      cp.setControlRule(0, 1, true, 0);
      controlLimitValues.add(cp);
      cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                     2,
                                     (double) 0.0,
                                     defaultUpperControlLimitString,
                                     primaryChartString + " " + defaultHighAlarmMessageString);
      cp.setControlRule(0, 2, true, 0);
      controlLimitValues.add(cp);
      numControlLimitValues = 3 * 1;
      numControlCharts = 1;
    }

    //set up index values. This info makes it easy to look up all of the control limits associated with a primary data value
    int spcControlLimitIndexCounter = 0;
    for (int i = 0; i < controlLimitValues.size(); i++) {
      cp = controlLimitValues.get(i);
      cp.spcControlLimitIndex = spcControlLimitIndexCounter;
      spcControlLimitIndexCounter++;
    }

    //create processCapabilityValues array from the enabled/not enabled array
    SPCProcessCapabilityRecord pc;
    for (int i = 0; i < enableProcessCapabilityValue.length; i++) {
      if (enableProcessCapabilityValue[i] ==
          true) {
        numProcessCapabilityValues++;
        pc =
            new SPCProcessCapabilityRecord(this,
                                           processCapabilityLSLValue,
                                           processCapabilityUSLValue, i,
                                           sampleSubgroupSize,
                                           SPCProcessCapabilityRecord.
                                           defaultProcessCapabilityStrings[i]);
        processCapabilityValues.add(pc);
      }
    }
  }


	// Builds one sampled record per category, the calculated value for the chart type,
	// and the center, lower and upper control limits of the single defect chart.
	void initializeDefectiveChart(int charttype)
	{
		String svdescstring = "";

		// Defect charts show category values with 0 decimals; getAlarmNotesString then formats
		// alarm values with 0 + 2 = 2 decimals instead of its default 3.
		defectiveDecimalPrecision = 0;

		int i;
		SPCSampledValueRecord sv;
		for (i = 0; i < this.numSampleCategories; i++)
		{


			// Empty headers fall back to the defect prefix plus the index, so defect charts and
			// variable charts name their rows with different prefixes.
			if(sampleRowHeaderStrings.getElement(i).length() == 0)
				svdescstring = defaultDefectRowHeaderPrefix + Integer.toString(i);
			else
				svdescstring = sampleRowHeaderStrings.getElement(i);
			sv = new SPCSampledValueRecord(svdescstring);
			sampledValues.add(sv);
		}

		SPCCalculatedValueRecord cv;

		// Each branch below overrides this count with the number of records it adds.
		this.numCalculatedValues = 3;
		// Types 20 and 21 share code 33 and the same label.
		if(charttype==21 || charttype==20)
		{
			numCalculatedValues = 1;
			cv = new SPCCalculatedValueRecord(33, "% DEF.");
			calculatedValues.add(cv);

		}
		else
			if(charttype==22)
			{
				numCalculatedValues = 1;
				cv = new SPCCalculatedValueRecord(34, "FRACT. DEF.");
				calculatedValues.add(cv);

			}
			else
				if(charttype==26)
				{
					// The variable sample size defect types use their own codes, 40 for type 26,
					// 42 for type 27 and 41 for type 28, which the limit methods read back as
					// statistics for the matching type.
					numCalculatedValues = 1;
					cv = new SPCCalculatedValueRecord(40, "FRACT. DEF.");
					calculatedValues.add(cv);

				}
				else
					if(charttype==23)
					{
						numCalculatedValues = 1;
						cv = new SPCCalculatedValueRecord(35, "NO. DEF.");
						calculatedValues.add(cv);

					}
					else
						if(charttype==24)
						{
							numCalculatedValues = 1;
							cv = new SPCCalculatedValueRecord(38, "NO. DEF.");
							calculatedValues.add(cv);

						}
						else
							if(charttype==25)
							{
								numCalculatedValues = 1;
								cv = new SPCCalculatedValueRecord(37, "NO. DEF./UNIT");
								calculatedValues.add(cv);

							}
							else
								if(charttype==27)
								{
									numCalculatedValues = 1;
									cv = new SPCCalculatedValueRecord(42, "NO. DEF./UNIT");
									calculatedValues.add(cv);

								}
								else
									if(charttype==28)
									{
										numCalculatedValues = 1;
										cv = new SPCCalculatedValueRecord(41, "% DEF.");
										calculatedValues.add(cv);

									}
									else
										if(charttype==30)
										{
											// Type 30 keeps a count record and a per-million
											// record; the second becomes the primary one through
											// the index set below.
											numCalculatedValues = 2;
											cv = new SPCCalculatedValueRecord(38, defaultNumberDefectsString);
											calculatedValues.add(cv);

											cv = new SPCCalculatedValueRecord(43, defaultNumberDefectsPerMillionString);
											calculatedValues.add(cv);

											// This changes the object-wide primary index, so later
											// lookups through primaryCalculatedVariableIndex, such
											// as setDefectOpportunitiesPerUnit and
											// getHistoryCalculatedValueStatistic, go to the
											// per-million record.
											primaryCalculatedVariableIndex = 1;
										}




		SPCControlLimitRecord cp;


		// The single defect chart builds its three limit records on whichever calculated record
		// the primary index now names.
		SPCCalculatedValueRecord primarycalcvalue = calculatedValues.get(primaryCalculatedVariableIndex);

		// Limit texts and messages are fixed strings here, not the default strings from
		// SPCChartStrings that the variable charts use.
		cp = new SPCControlLimitRecord(this, primarycalcvalue, 0, 0.0, "PBAR", "pBar");
		controlLimitValues.add(cp);

		cp = new SPCControlLimitRecord(this, primarycalcvalue, 1, 0.0, "LCLP", "LCLP");
		// The lower record's comparison operator is cleared through the setter, as the range
		// charts do for their secondary lower limit.
		cp.setComparisonOperator(false);
		cp.setControlRule(0, 1, true, 0); 

		controlLimitValues.add(cp);


		cp = new SPCControlLimitRecord(this, primarycalcvalue, 2, 0.0, "UCLP", "uCLP");
		cp.setControlRule(0, 2, true, 0); 

		controlLimitValues.add(cp);


		// spcControlLimitIndex is set straight from the loop index, giving the same numbering as
		// the counter loops in the other initializers.
		for (i = 0; i < controlLimitValues.size(); i++)
		{
			cp = controlLimitValues.get(i);
			cp.spcControlLimitIndex = i;
		}


		this.numControlLimitValues = 3;
		numControlCharts = 1;

	}

	/**
	 * Routes a chart type to its builder without storing the type in spcChartType. Types without a
	 * case, for example 7 or 15, reach the default and are built with the type 1 layout.
	 */
	void initializeSPCChart(int charttype)
	{
		switch (charttype)
		{
		case 0:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 1:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 2:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 3:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 4:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 5:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 6:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 8:
		{
			initializeMiscCharts(charttype);

		}
		break;
		case 10:
		{
			initializeMiscCharts(charttype);


		}
		break;
		case 11:
		{
			initializeMiscCharts(charttype);

		}
		break;
		case 12:
		{
			initializeMiscCharts(charttype);

		}
		break;
		case 13:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 14:
		{
			initializeRangeChart(charttype);
		}
		break;



		case 20:
		{
			initializeDefectiveChart(charttype);
		}
		break;

		case 21:
		{
			initializeDefectiveChart(charttype);

		}
		break;

		case 22:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 23:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 24:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 25:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 26:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 27:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 28:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 30:
		{
			initializeDefectiveChart(charttype);
		}
		break;

		default: initializeRangeChart(1); break;
		};
	}

	/**
	 * Stores the type and the sizing parameters before building, because the builders read
	 * numSampleCategories and sampleSubgroupSize. samplesize sets both the fixed and the variable
	 * sample size, and the dispatch follows the same table as initializeSPCChart(int).
	 */
	void initializeSPCChart(int charttype, int numsamplecategories, int numrecordsperchart, int samplesize, double timeincrementminutes)
	{
		spcChartType = charttype;
		numRecordsPerChart = numrecordsperchart;
		sampleSubgroupSize_VSS = samplesize;
		sampleSubgroupSize = samplesize;
		numSampleCategories = numsamplecategories;
		timeIncrementMinutes = timeincrementminutes;

		switch (charttype)
		{
		case 0:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 1:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 2:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 3:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 4:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 5:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 6:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 8:
		{
			initializeMiscCharts(charttype);

		}
		break;
		case 10:
		{
			initializeMiscCharts(charttype);


		}
		break;
		case 11:
		{
			initializeMiscCharts(charttype);

		}
		break;
		case 12:
		{
			initializeMiscCharts(charttype);

		}
		break;
		case 13:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 14:
		{
			initializeRangeChart(charttype);
		}
		break;


		case 20:
		{
			initializeDefectiveChart(charttype);
		}
		break;

		case 21:
		{
			initializeDefectiveChart(charttype);

		}
		break;
		case 22:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 23:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 24:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 25:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 26:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 27:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 28:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 30:
		{
			initializeDefectiveChart(charttype);
		}
		break;

		default: initializeRangeChart(1); break;
		};
	}


	/**
	 * Empties the per-record data while keeping the record structure: each record object is reset
	 * in place rather than removed, so the chart layout, labels, listeners and settings remain and
	 * new records start again at index 0.
	 */
	public void resetSPCChartData()
	{
		int i;

		this.currentNumberRecords = 0;
		controlLimitForcingValues.clear();
		datatableStartIndex = 0;
		datatableStopIndex = 0;

		notesString.clear();
		axisUserDefinedStrings.clear();
		timeStampValues.clear();
		groupNumberValues.clear();
		numberSamplesPerSubgroup.clear();

		primaryControlLimitAlarms.reset();
		secondaryControlLimitAlarms.reset();
		thirdControlLimitAlarms.reset();

		// Record objects are reset rather than rebuilt, so limit records keep their labels, rules
		// and chart links.
		for (i = 0; i < sampledValues.size(); i++)
		{
			sampledValues.get(i).reset();
		}

		for (i = 0; i < calculatedValues.size(); i++)
		{
			calculatedValues.get(i).reset();
		}

		for (i = 0; i < controlLimitValues.size(); i++)
		{
			controlLimitValues.get(i).reset();
		}

		for (i = 0; i < processCapabilityValues.size(); i++)
		{
			processCapabilityValues.get(i).reset();
		}

	}


	/**
	 * Passes numsamplecategories as the sample size as well, so a chart made with 5 categories
	 * also gets sampleSubgroupSize and sampleSubgroupSize_VSS of 5.
	 */
	public SPCControlChartData(int charttype, int numsamplecategories, int numrecordsperchart, double timeincrementminutes)
	{
		initDefaults();
		initializeSPCChart(charttype, numsamplecategories, numrecordsperchart, numsamplecategories, timeincrementminutes);
	}

	/**
	 * The header strings are stored before the build because the initializers read them to name
	 * the sampled records; stored afterwards they would not reach those records.
	 */
	public SPCControlChartData(int charttype, int numsamplecategories, int numrecordsperchart, StringArray samplerowheadstrings, int samplesize, double timeincrementminutes)
	{
		sampleRowHeaderStrings = (StringArray) samplerowheadstrings.clone(); 

		initializeSPCChart(charttype, numsamplecategories, numrecordsperchart, samplesize, timeincrementminutes);
		initDefaults();
	}

	public SPCControlChartData(int charttype, int numsamplecategories, int numrecordsperchart, int samplesize, double timeincrementminutes)
	{
		initializeSPCChart(charttype, numsamplecategories, numrecordsperchart, samplesize, timeincrementminutes);
		initDefaults();
	}

	/**
	 * Builds a type 1 chart from the field defaults: 5 categories, a subgroup size of 5 and 16
	 * records per chart.
	 */
	public SPCControlChartData()
	{
		initializeSPCChart(1);
		initDefaults();
	}


	/**
	 * Returns sampleSubgroupSize simulated values, each meanvalue + meanvalue * (0.5 - r) with r
	 * from ChartSupport.getRandomDouble. For r between 0 and 1 a mean of 10 gives values from 5 to
	 * 15.
	 */
	public DoubleArray simulateMeasurementRecord(double meanvalue)
	{
		int j;
		DoubleArray samples = new DoubleArray(sampleSubgroupSize);
		for (j = 0; j < this.sampleSubgroupSize; j++)
		{
			samples.setElement(j, meanvalue+meanvalue*(0.5-ChartSupport.getRandomDouble()));
		}

		return samples;
	}

	/**
	 * Here the spread scales with range instead of the mean: meanvalue + range * 1.5 * (0.5 - r),
	 * so range 2 around mean 10 gives values from 8.5 to 11.5 for r between 0 and 1.
	 */
	public DoubleArray simulateMeasurementRecord(double meanvalue, double range)
	{
		int j;
		DoubleArray samples = new DoubleArray(this.sampleSubgroupSize);
		for (j = 0; j < this.sampleSubgroupSize; j++)
		{
			samples.setElement(j,meanvalue+range*1.5*(0.5-ChartSupport.getRandomDouble()));
		}
		return samples;
	}

	/**
	 * Returns one simulated count per category: (int)(0.5 + meanvalue * 2 * r), where adding 0.5
	 * before the cast rounds to the nearest whole number. Example: meanvalue 3 and r 0.43 give 0.5
	 * + 2.58 = 3.08, which becomes 3.
	 */
	public DoubleArray simulateDefectRecord(double meanvalue)
	{

		int j;
		DoubleArray samples = new DoubleArray(numSampleCategories);


		for (j = 0; j < this.numSampleCategories; j++)
		{
			samples.setElement(j, (int)(0.5+meanvalue*2*ChartSupport.getRandomDouble()));

		}
		return samples;
	}

	/**
	 * For the defective-parts types 21, 22, 23, 26, 28 and 30 the categories share a random total;
	 * other types fall back to independent counts per category.
	 */
	public DoubleArray simulateDefectRecord(double meanvalue, int type)
	{


		int j;
		DoubleArray samples = new DoubleArray(this.numSampleCategories);

		if (type == 21 || type == 22 || type == 26 || type == 28 ||
				type == 30 ||
				type == 23)
		{

			// The last category holds the total; the others share it at random.
			double totaldefectiveparts = (int)(0.49+meanvalue*2*ChartSupport.getRandomDouble());
			double currentsum = 0;
			for (j = 0; j < this.numSampleCategories-1; j++)
			{

				samples.setElement(j,(int)(0.5 + (totaldefectiveparts / (this.numSampleCategories - 1.0))*2.5*ChartSupport.getRandomDouble()));
				currentsum += samples.getElement(j);

			}
			// A shortfall goes to the second-to-last category. Example: 5 categories, total 8 and
			// shares 1, 0, 2, 1 summing to 4, so category 3 gains (int)(4.1) = 4 and becomes 5,
			// and the last category stores 8. When the shares already exceed the total nothing is
			// taken back.
			if (currentsum < totaldefectiveparts)
			{

				samples.setElement(numSampleCategories - 2, samples.getElement(numSampleCategories - 2) + (int)(totaldefectiveparts - currentsum+0.1));

			}

			samples.setElement(numSampleCategories-1,(int)totaldefectiveparts);

		}
		else
		{
			samples = simulateDefectRecord(meanvalue);
		}

		return samples;

	}


	/**
	 * Refreshes each limit record's value and history for the newest record. Types 6 and 26 to 28
	 * compute their leading slots at 3 sigma from processMean, processSigma and
	 * sampleSubgroupSize_VSS, the size of the latest record, so these limits follow the subgroup
	 * size record by record. Every other slot takes element j of controllimits when an array is
	 * given, or its own current value when controllimits is null; a given array needs an element
	 * for each slot position.
	 */
	public void calculateControlLimits(DoubleArray controllimits)
	{
		int j;

		// Fixed at 3 here, while getPrimaryControlLimits lets the caller choose the level.
		double sigmalevel = 3.0;

		SPCControlLimitRecord cl;


		double xbar = 0;
		double rbar = 0;

		if (spcChartType == 6)
		{

			// Reads processMean and processSigma as they stand; for type 6 the limit methods write
			// their latest estimates into these fields, and setProcessMean and setProcessSigma
			// replace them.
			xbar = processMean;
			rbar = processSigma;

			double target = xbar;
			double lcl = SPCControlParameters.xBarSigmaCalculateXBarLCL(this.sampleSubgroupSize_VSS, xbar, rbar, sigmalevel);
			double ucl = SPCControlParameters.xBarSigmaCalculateXBarUCL(this.sampleSubgroupSize_VSS, xbar, rbar, sigmalevel);

			controlLimitValues.get(0).setControlLimitValueAndHistory(target);
			controlLimitValues.get(1).setControlLimitValueAndHistory(lcl);
			controlLimitValues.get(2).setControlLimitValueAndHistory(ucl);

			target = rbar;
			ucl = SPCControlParameters.xBarSigmaCalculateSigmaUCL(this.sampleSubgroupSize_VSS, rbar);
			lcl = SPCControlParameters.xBarSigmaCalculateSigmaLCL(this.sampleSubgroupSize_VSS, rbar);
			controlLimitValues.get(3).setControlLimitValueAndHistory(target);
			controlLimitValues.get(4).setControlLimitValueAndHistory(lcl);
			controlLimitValues.get(5).setControlLimitValueAndHistory(ucl);

			for (j = 6; j < controlLimitValues.size(); j++)
			{
				cl = controlLimitValues.get(j);

				// With null the record's current value is passed back in, so a value set earlier
				// through setControlLimitValue carries forward into the newest record.
				if (controllimits == null)
					cl.setControlLimitValueAndHistory(cl.controlLimitValue);
				else
					cl.setControlLimitValueAndHistory(controllimits.getElement(j));
			}

		}
		else if (spcChartType == 26)
		{


			// Type 26 uses only the mean; types 27 and 28 below follow the same pattern with their
			// own formulas.
			xbar = processMean;

			double target = xbar;
			double lcl = SPCControlParameters.fractionDefectivePartsCalculateLCL(this.sampleSubgroupSize_VSS, xbar, sigmalevel);
			double ucl = SPCControlParameters.fractionDefectivePartsCalculateUCL(this.sampleSubgroupSize_VSS, xbar, sigmalevel);

			controlLimitValues.get(0).setControlLimitValueAndHistory(target);
			controlLimitValues.get(1).setControlLimitValueAndHistory(lcl);
			controlLimitValues.get(2).setControlLimitValueAndHistory(ucl);

			for (j = 3; j < controlLimitValues.size(); j++)
			{
				cl = controlLimitValues.get(j);

				if (controllimits == null)
					cl.setControlLimitValueAndHistory(cl.controlLimitValue);
				else
					cl.setControlLimitValueAndHistory(controllimits.getElement(j));



			}


		}
		else if (spcChartType == 27)
		{


			xbar = processMean;

			double target = xbar;
			double lcl = SPCControlParameters.numberDefectsPerUnitCalculateLCL(this.sampleSubgroupSize_VSS, xbar, sigmalevel);
			double ucl = SPCControlParameters.numberDefectsPerUnitCalculateUCL(this.sampleSubgroupSize_VSS, xbar, sigmalevel);

			controlLimitValues.get(0).setControlLimitValueAndHistory(target);
			controlLimitValues.get(1).setControlLimitValueAndHistory(lcl);
			controlLimitValues.get(2).setControlLimitValueAndHistory(ucl);

			for (j = 3; j < controlLimitValues.size(); j++)
			{
				cl = controlLimitValues.get(j);

				if (controllimits == null)
					cl.setControlLimitValueAndHistory(cl.controlLimitValue);
				else
					cl.setControlLimitValueAndHistory(controllimits.getElement(j));
			}
		}
		else if (spcChartType == 28)
		{

			xbar = processMean;

			double target = xbar;
			double lcl = SPCControlParameters.percentDefectivePartsCalculateLCL(this.sampleSubgroupSize_VSS, xbar, sigmalevel);
			double ucl = SPCControlParameters.percentDefectivePartsCalculateUCL(this.sampleSubgroupSize_VSS, xbar, sigmalevel);

			controlLimitValues.get(0).setControlLimitValueAndHistory(target);
			controlLimitValues.get(1).setControlLimitValueAndHistory(lcl);
			controlLimitValues.get(2).setControlLimitValueAndHistory(ucl);

			for (j = 3; j < controlLimitValues.size(); j++)
			{
				cl = controlLimitValues.get(j);

				if (controllimits == null)
					cl.setControlLimitValueAndHistory(cl.controlLimitValue);
				else
					cl.setControlLimitValueAndHistory(controllimits.getElement(j));
			}

		}
		else
		{
			// Every slot comes from controllimits by vector position, so the array must be laid
			// out the way getControlLimitValues returns it.
			for (j = 0; j < controlLimitValues.size(); j++)
			{
				cl = controlLimitValues.get(j);

				if (controllimits == null)
					cl.setControlLimitValueAndHistory(cl.controlLimitValue);
				else
					cl.setControlLimitValueAndHistory(controllimits.getElement(j));
			} 
		}

	}

	// Limit type 10 is the upper and 9 the lower specification limit.
	public void setSpecLimits(double lowspeclimit, double highspeclimit)
	{
		int j;
		SPCControlLimitRecord cl;

		// Every record with plot data whose type matches is changed, so two records of the same
		// specification type both receive the value; records without plot data are skipped.
		for (j = 0; j < controlLimitValues.size(); j++)
		{
			cl = controlLimitValues.get(j);

			if (cl != null && cl.spcPlotObjectData != null)
			{
				if (cl.spcPlotObjectData.spcControlLimitType == 10)
				{
					cl.setControlLimitValue(highspeclimit);
				}
				else if (cl.spcPlotObjectData.spcControlLimitType == 9)
				{
					cl.setControlLimitValue(lowspeclimit);
				}			
			}
		}
	}

	/**
	 * Changes the records whose plot data type equals limittype; a limittype other than 9 or 10
	 * changes nothing.
	 */
	public void setSpecLimit(int limittype, double speclimit)
	{
		int j;
		SPCControlLimitRecord cl;

		for (j = 0; j < controlLimitValues.size(); j++)
		{
			cl = controlLimitValues.get(j);

			if (cl != null && cl.spcPlotObjectData != null)
			{
				if (limittype == 9 && cl.spcPlotObjectData.spcControlLimitType == 9)
				{
					cl.setControlLimitValue(speclimit);
				}
				else if (limittype == 10 && cl.spcPlotObjectData.spcControlLimitType == 10)
				{
					cl.setControlLimitValue(speclimit);
				}
			}
		}

	}





	/**
	 * Removes the newest record from every per-record array and record, recomputes the limits and
	 * returns the new last index. With no records it does nothing and returns -1; with 3 records
	 * it removes index 2 and returns 1.
	 */
	public int deleteSampleRecord()
	{


		int deletepoint = this.currentNumberRecords - 1;
		if (deletepoint >= 0)
		{

			

			// Each per-record array loses index deletepoint, keeping them aligned with the
			// decremented count.
			timeStampValues.delete(deletepoint);
			groupNumberValues.delete(deletepoint);
			notesString.delete(deletepoint);
			axisUserDefinedStrings.delete(deletepoint);

			numberSamplesPerSubgroup.delete(deletepoint);
			primaryControlLimitAlarms.delete(deletepoint);
			secondaryControlLimitAlarms.delete(deletepoint);
			thirdControlLimitAlarms.delete(deletepoint);
			// Records read from a data log have no forcing entry.
			if (deletepoint < controlLimitForcingValues.size())
				controlLimitForcingValues.remove(deletepoint);

			SPCSampledValueRecord sv;
			SPCCalculatedValueRecord cv;
			SPCControlLimitRecord cl;
			SPCProcessCapabilityRecord pc;

			int j;
			int numsamples;


				// Every sampled value record is trimmed; attribute charts have fewer of them than
				// samples per subgroup.
				numsamples = sampledValues.size();

			// Each record's no-argument delete is used here, while deleteSampleRecord(int) passes
			// the index to the records.
			for (j = 0; j < numsamples; j++)
			{
				sv = sampledValues.get(j);
				sv.delete();
			}

			for (j = 0; j < calculatedValues.size(); j++)
			{
				cv = calculatedValues.get(j);
				cv.delete();
			}

			for (j = 0; j < controlLimitValues.size(); j++)
			{
				cl = controlLimitValues.get(j);
				cl.delete();
			}

			for (j = 0; j < processCapabilityValues.size(); j++)
			{
				pc = processCapabilityValues.get(j);
				pc.delete();
			}

			// Limits are refreshed with null, so for types 6 and 26 to 28 they are recomputed from
			// processMean and processSigma, and for other types each record re-applies its current
			// value.
			calculateControlLimits(null);


			// The count drops only after the trims and the refresh, so it matches the array
			// lengths once the method returns.
			currentNumberRecords--;
		}

		return (this.currentNumberRecords - 1);
	}

    // removes the sample record at the given index from every per-record array
    public int deleteSampleRecord(int deletepoint)
    {
        // The caller must pass an index below currentNumberRecords; only a negative index is
        // screened out here, and the return value is the new last index, as in the no-argument
        // overload.
        if (deletepoint >= 0)
        {
            timeStampValues.delete(deletepoint);
            groupNumberValues.delete(deletepoint);
            notesString.delete(deletepoint);
            axisUserDefinedStrings.delete(deletepoint);
            numberSamplesPerSubgroup.delete(deletepoint);
            primaryControlLimitAlarms.delete(deletepoint);
            secondaryControlLimitAlarms.delete(deletepoint);
            thirdControlLimitAlarms.delete(deletepoint);
            if (deletepoint < controlLimitForcingValues.size())
                controlLimitForcingValues.remove(deletepoint);
            int numsamples = sampledValues.size();
            // Every record loses the entry at deletepoint, as the per-record arrays above do.
            for (int j = 0; j < numsamples; j++)
            {
                SPCSampledValueRecord sv = sampledValues.get(j);
                sv.delete(deletepoint);
            }
            for (int j = 0; j < calculatedValues.size(); j++)
            {
                SPCCalculatedValueRecord cv = calculatedValues.get(j);
                cv.delete(deletepoint);
            }
            for (int j = 0; j < controlLimitValues.size(); j++)
            {
                SPCControlLimitRecord cl = controlLimitValues.get(j);
                cl.delete(deletepoint);
            }
            for (int j = 0; j < processCapabilityValues.size(); j++)
            {
                SPCProcessCapabilityRecord pc = processCapabilityValues.get(j);
                pc.delete(deletepoint);
            }
            calculateControlLimits(null);
            currentNumberRecords--;
        }
        return (currentNumberRecords - 1);
    }

    /**
     * Axis strings are deleted together with the records, so adding one per record keeps index i
     * tied to record i. Returns the new length.
     */
    public int addAxisUserDefinedString(String logstring)
    {
        axisUserDefinedStrings.add(logstring);
        return axisUserDefinedStrings.length();
    }

    /**
     * An index equal to the length appends, an index inside replaces, and anything else is
     * ignored; the new length is returned in each case. Example: with 3 strings, index 3 appends
     * and returns 4, while index 5 changes nothing and returns 3.
     */
    public int setAxisUserDefinedString(int index, String logstring)
    {
        if (index == axisUserDefinedStrings.length())
            axisUserDefinedStrings.add(logstring);
        else if (index >= 0 && index < axisUserDefinedStrings.length())
            axisUserDefinedStrings.setElement(index, logstring);
        return axisUserDefinedStrings.length();
    }

    /**
     * An index outside the array gives an empty string instead of an exception.
     */
    public String getAxisUserDefinedString(int index)
    {
        String result = "";
        if (index >= 0 && index < axisUserDefinedStrings.length())
            result = axisUserDefinedStrings.getElement(index);
        return result;
    }

    /**
     * addNewSampleRecord already appends a default forcing entry for each record, so calling this
     * as well adds a second entry and moves the last-entry index used by
     * setForcedControlLimitValues past the newest record's own entry.
     */
    public void addForcedControlLimitValues(int chart1)
    {
        controlLimitForcingValues.add(new SPCChartForceAlarm(chart1));
    }

    public void addForcedControlLimitValues()
    {
        controlLimitForcingValues.add(new SPCChartForceAlarm());
    }

    // chartnum selects the primary (0), secondary (1) or third (2) alarm array
    void forceLimitAlarm(int chartnum, int index, int forcingvalue)
    {
        // Forcing value 2 stores slot 1 + 3 * chartnum, 3 stores slot 2 + 3 * chartnum and 1
        // clears the entry to 0; any other value only updates the forcing record. Example:
        // chartnum 1 with value 3 stores 5, the secondary upper limit position, in
        // secondaryControlLimitAlarms at index.
        IntArray limitalarms = primaryControlLimitAlarms;
        if (chartnum == 1)
            limitalarms = secondaryControlLimitAlarms;
        else if (chartnum == 2)
            limitalarms = thirdControlLimitAlarms;
        // index must have both a forcing entry and an alarm entry; records added through
        // addNewSampleRecord have both.
        controlLimitForcingValues.get(index).setForceAlarm(chartnum, forcingvalue);
        if (forcingvalue == 2)
            limitalarms.setElement(index, 1 + chartnum * 3);
        else if (forcingvalue == 3)
            limitalarms.setElement(index, 2 + chartnum * 3);
        else if (forcingvalue == 1)
            limitalarms.setElement(index, 0);
    }

    /**
     * Works on the last forcing entry, which after a plain addNewSampleRecord belongs to the
     * newest record, so it must be called after the add it refers to.
     */
    public void setForcedControlLimitValues(int chartnum, int forcingvalue)
    {
        int index = controlLimitForcingValues.size() - 1;
        forceLimitAlarm(chartnum, index, forcingvalue);
    }

    /**
     * Shorthand for chart 0, the primary chart.
     */
    public void setForcedControlLimitValues(int forcingvalue)
    {
        int index = controlLimitForcingValues.size() - 1;
        forceLimitAlarm(0, index, forcingvalue);
    }

    // attribute chart types lie in the range 20..30
    public boolean isAttributeControlChart(int charttype)
    {
        // Inclusive at both ends: 20 and 30 count as attribute charts, 19 and 31 do not.
        // handleNumberOfSamples uses this to decide whether a short record is padded to
        // sampleSubgroupSize.
        boolean result = true;
        if (charttype > 30 || charttype < 20)
            result = false;
        return result;
    }

    /**
     * Appends one record and runs the whole update in a fixed order: time stamp, group number and
     * note; sampled values; calculated values; limits from controllimits; capability values; a
     * forcing entry; the alarm arrays through checkAllAlarms; alarm events through checkAlarms;
     * the count increment; and finally the data log row. The log step must follow the increment
     * because the row writer reads index currentNumberRecords - 1. Returns the new record's index.
     */
    public int addNewSampleRecord(GregorianCalendar timestamp, DoubleArray samples, DoubleArray controllimits, String notes)
    {
        SPCSampledValueRecord sv;
        SPCCalculatedValueRecord cv;
        SPCProcessCapabilityRecord pc;
        int numsamples;
        // Two clones keep the stored time independent of the caller's calendar and keep timeStamp,
        // which the data log writes, separate from the array entry.
        GregorianCalendar newtime = (GregorianCalendar) timestamp.clone();
        timeStamp = (GregorianCalendar) timestamp.clone();
        timeStampValues.add(newtime);
        // The group number is the record's own index, 0 for the first record.
        groupNumberValues.add(currentNumberRecords);
        notesString.add(notes);
        numsamples = samples.length();
        // handle variable sample size case
        numsamples = handleNumberOfSamples(numsamples);
        // add sampled values to the current record
        for (int j = 0; j < numsamples; j++)
        {
            // For variable charts numsamples is sampleSubgroupSize, so a short record is padded:
            // with a subgroup size of 5 and 3 samples, rows 3 and 4 receive Double.MAX_VALUE. For
            // attribute charts numsamples is the array length, so samples must not outnumber the
            // sampled records.
            sv = sampledValues.get(j);
            if (j < samples.length())
                sv.setSampledValue(samples.getElement(j));
            else
                sv.setSampledValue(Double.MAX_VALUE);
        }
        // add calculated values to the current record
        for (int j = 0; j < calculatedValues.size(); j++)
        {
            cv = calculatedValues.get(j);
            // Each calculated record gets the raw samples and the actual count, which
            // handleNumberOfSamples has just stored in sampleSubgroupSize_VSS.
            cv.setCalculatedValue(samples, sampleSubgroupSize_VSS);
        }
        // add user supplied control limit values
        calculateControlLimits(controllimits);
        for (int j = 0; j < processCapabilityValues.size(); j++)
        {
            pc = processCapabilityValues.get(j);
            pc.setProcessCapabilityValue(samples);
        }
        // One forcing entry per record, so setForcedControlLimitValues can reach this record
        // through the last entry.
        addForcedControlLimitValues();
        // if no samples are supplied, this signals a missing record at this sample point, so exclude this record from control limit
        // calculations
        if (samples.length() == 0)
        {
            excludeRecordFromControlLimitCalculations(currentNumberRecords, true);
        }
        // checkAllAlarms appends this record's alarm entries; checkAlarms then fires events and
        // may add alarm text to the notes entry appended above.
        checkAllAlarms();
        // now check for alarm conditions
        checkAlarms();
        currentNumberRecords++;
        // save the values from the current record to the data log file
        addNewSamplesDataLog();
        return (currentNumberRecords - 1);
    }

    /**
     * Replaces the newest record's note; at least one record must exist, since the index is length
     * - 1.
     */
    public void setNotesString(String notes)
    {
        int index = notesString.length() - 1;
        notesString.setElement(index, notes);
    }

    /**
     * after true appends to the end of the newest note and false puts the text in front; for
     * example "ok" with " late" appended after gives "ok late".
     */
    public void appendNotesString(String notes, boolean after)
    {
        int index = notesString.length() - 1;
        String s;
        if (after)
            s = notesString.getElement(index) + notes;
        else
            s = notes + notesString.getElement(index);
        notesString.setElement(index, s);
    }

    /**
     * Same as the overload above for any record index; addAlarmToNotes uses it to extend the note
     * of the record that raised the alarm.
     */
    public void appendNotesString(int index, String notes, boolean after)
    {
        String s = notesString.getElement(index);
        if (after)
            s = s + notes;
        else
            s = notes + s;
        notesString.setElement(index, s);
    }

    /**
     * Rows are written only after dataLogFileOpenForWrite has prepared the file and while logging
     * is on; the write result is not checked.
     */
    void addNewSamplesDataLog()
    {
        if (dataLogEnable && dataLogInitialized)
            appendCurrentRecordValuesToDataLog(dataLogCSV, dataLogFilename);
    }

    public int addNewSampleRecord(GregorianCalendar timestamp, DoubleArray samples, DoubleArray controllimits)
    {
        return (addNewSampleRecord(timestamp, samples, controllimits, ""));
    }

    /**
     * Wraps the single value in a one-element array, so for a variable chart with subgroup size 5
     * the other four sampled rows receive Double.MAX_VALUE.
     */
    public int addNewSampleRecord(GregorianCalendar timestamp, double sample)
    {
        DoubleArray darray = new DoubleArray();
        darray.add(sample);
        return (addNewSampleRecord(timestamp, darray, ""));
    }

    public int addNewSampleRecord(GregorianCalendar timestamp, double sample, String notes)
    {
        DoubleArray darray = new DoubleArray();
        darray.add(sample);
        return (addNewSampleRecord(timestamp, darray, notes));
    }

    /**
     * The double argument becomes the group number and the record is stamped with the current
     * time, through addNewSampleRecord(double, DoubleArray, String).
     */
    public int addNewSampleRecord(double timestamp, double sample)
    {
        DoubleArray darray = new DoubleArray();
        darray.add(sample);
        return (addNewSampleRecord(timestamp, darray, ""));
    }

    /**
     * Uses the current record count as the group number and the current time as the time stamp.
     */
    public int addNewSampleRecord(double sample, String notes)
    {
        GregorianCalendar newtime = new GregorianCalendar();
        DoubleArray darray = new DoubleArray();
        darray.add(sample);
        return (addNewSampleRecord(currentNumberRecords, newtime, darray, notes));
    }

    /**
     * timestamp is stored as the group number; the record's time is the moment of the call.
     */
    public int addNewSampleRecord(double timestamp, DoubleArray samples, DoubleArray controllimits, String notes)
    {
        GregorianCalendar newtime = new GregorianCalendar();
        return (addNewSampleRecord(timestamp, newtime, samples, controllimits, notes));
    }

    public int addNewSampleRecord(double timestamp, DoubleArray samples, DoubleArray controllimits)
    {
        return (addNewSampleRecord(timestamp, samples, controllimits, ""));
    }

    /**
     * Same sequence as the overload that takes controllimits, except that limits are refreshed
     * with null, so each limit record re-applies its current value or, for types 6 and 26 to 28,
     * is recomputed.
     */
    public int addNewSampleRecord(GregorianCalendar timestamp, DoubleArray samples, String notes)
    {
        SPCSampledValueRecord sv;
        SPCCalculatedValueRecord cv;
        SPCProcessCapabilityRecord pc;
        int numsamples;
        GregorianCalendar newtime = (GregorianCalendar) timestamp.clone();
        timeStamp = (GregorianCalendar) timestamp.clone();
        timeStampValues.add(newtime);
        groupNumberValues.add(currentNumberRecords);
        notesString.add(notes);
        numsamples = samples.length();
        // handle variable sample size case
        numsamples = handleNumberOfSamples(numsamples);
        // add sampled values to the current record
        for (int j = 0; j < numsamples; j++)
        {
            sv = sampledValues.get(j);
            if (j < samples.length())
                sv.setSampledValue(samples.getElement(j));
            else
                sv.setSampledValue(Double.MAX_VALUE);
        }
        // add calculated values to the current record
        for (int j = 0; j < calculatedValues.size(); j++)
        {
            cv = calculatedValues.get(j);
            cv.setCalculatedValue(samples, sampleSubgroupSize_VSS);
        }
        // recalculate control limits
        calculateControlLimits(null);
        for (int j = 0; j < processCapabilityValues.size(); j++)
        {
            pc = processCapabilityValues.get(j);
            pc.setProcessCapabilityValue(samples);
        }
        addForcedControlLimitValues();
        // if no samples are supplied, this signals a missing record at this sample point, so exclude this record from control limit
        // calculations
        if (samples.length() == 0)
        {
            excludeRecordFromControlLimitCalculations(currentNumberRecords, true);
        }
        checkAllAlarms();
        // now check for alarm conditions
        checkAlarms();
        currentNumberRecords++;
        // save the values from the current record to the data log file
        addNewSamplesDataLog();
        return (currentNumberRecords - 1);
    }

    public int addNewSampleRecord(GregorianCalendar timestamp, DoubleArray samples)
    {
        return (addNewSampleRecord(timestamp, samples, ""));
    }

    public int addNewSampleRecord(double timestamp, DoubleArray samples, String notes)
    {
        GregorianCalendar newtime = new GregorianCalendar();
        return (addNewSampleRecord(timestamp, newtime, samples, notes));
    }

    public int addNewSampleRecord(double timestamp, DoubleArray samples)
    {
        return (addNewSampleRecord(timestamp, samples, ""));
    }

    /**
     * Numbers the record with the current count and stamps it with the current time.
     */
    public int addNewSampleRecord(DoubleArray samples, String notes)
    {
        GregorianCalendar newtime = new GregorianCalendar();
        return (addNewSampleRecord(currentNumberRecords, newtime, samples, notes));
    }

    public int addNewSampleRecord(DoubleArray samples)
    {
        return (addNewSampleRecord(samples, ""));
    }

    // handle variable sample size case
    int handleNumberOfSamples(int len)
    {
        // For variable charts it stores the actual count in sampleSubgroupSize_VSS and returns
        // sampleSubgroupSize, the number of sampled rows to fill; attribute charts get the count
        // back unchanged and keep the previous sampleSubgroupSize_VSS. Example: subgroup size 5
        // and 4 samples set the VSS size to 4 and return 5.
        int numsamples = len;
        // if it's not an attribute chart
        if (!isAttributeControlChart(spcChartType))
        {
            // do sample variation for "VSS" (variable sample size) statistics calcs
            sampleSubgroupSize_VSS = numsamples;
            // create the max number of samples for this chart
            numsamples = sampleSubgroupSize;
        }
        // One entry per call, so it has to run once per record; isSampledValueValid and
        // getNumberOfSamplesPerSubgroup read these entries by record index.
        numberSamplesPerSubgroup.add(sampleSubgroupSize_VSS);
        return numsamples;
    }

    /**
     * Full add path with a caller-chosen group number x instead of the record count; otherwise the
     * same steps as the timestamp overload that takes controllimits.
     */
    public int addNewSampleRecord(double x, GregorianCalendar timestamp, DoubleArray samples, DoubleArray controllimits, String notes)
    {
        SPCSampledValueRecord sv;
        SPCCalculatedValueRecord cv;
        SPCProcessCapabilityRecord pc;
        int numsamples;
        GregorianCalendar newtime = (GregorianCalendar) timestamp.clone();
        timeStamp = (GregorianCalendar) newtime.clone();
        timeStampValues.add(newtime);
        notesString.add(notes);
        groupNumberValues.add(x);
        numsamples = samples.length();
        // handle variable sample size case
        numsamples = handleNumberOfSamples(numsamples);
        for (int j = 0; j < numsamples; j++)
        {
            sv = sampledValues.get(j);
            if (j < samples.length())
                sv.setSampledValue(samples.getElement(j));
            else
                sv.setSampledValue(Double.MAX_VALUE);
        }
        for (int j = 0; j < calculatedValues.size(); j++)
        {
            cv = calculatedValues.get(j);
            cv.setCalculatedValue(samples, sampleSubgroupSize_VSS);
        }
        calculateControlLimits(controllimits);
        for (int j = 0; j < processCapabilityValues.size(); j++)
        {
            pc = processCapabilityValues.get(j);
            pc.setProcessCapabilityValue(samples);
        }
        addForcedControlLimitValues();
        // if no samples are supplied, this signals a missing record at this sample point, so exclude this record from control limit
        // calculations
        if (samples.length() == 0)
        {
            excludeRecordFromControlLimitCalculations(currentNumberRecords, true);
        }
        checkAllAlarms();
        checkAlarms();
        currentNumberRecords++;
        addNewSamplesDataLog();
        return (currentNumberRecords - 1);
    }

    public int addNewSampleRecord(double x, GregorianCalendar timestamp, DoubleArray samples, DoubleArray controllimits)
    {
        return (addNewSampleRecord(x, timestamp, samples, controllimits, ""));
    }

    /**
     * Full add path with a caller-chosen group number and the limits refreshed with null.
     */
    public int addNewSampleRecord(double x, GregorianCalendar timestamp, DoubleArray samples, String notes)
    {
        SPCSampledValueRecord sv;
        SPCCalculatedValueRecord cv;
        SPCProcessCapabilityRecord pc;
        int numsamples;
        GregorianCalendar newtime = (GregorianCalendar) timestamp.clone();
        timeStamp = (GregorianCalendar) newtime.clone();
        timeStampValues.add(newtime);
        groupNumberValues.add(x);
        notesString.add(notes);
        numsamples = samples.length();
        // handle variable sample size case
        numsamples = handleNumberOfSamples(numsamples);
        for (int j = 0; j < numsamples; j++)
        {
            sv = sampledValues.get(j);
            if (j < samples.length())
                sv.setSampledValue(samples.getElement(j));
            else
                sv.setSampledValue(Double.MAX_VALUE);
        }
        for (int j = 0; j < calculatedValues.size(); j++)
        {
            cv = calculatedValues.get(j);
            cv.setCalculatedValue(samples, sampleSubgroupSize_VSS);
        }
        calculateControlLimits(null);
        for (int j = 0; j < processCapabilityValues.size(); j++)
        {
            pc = processCapabilityValues.get(j);
            pc.setProcessCapabilityValue(samples);
        }
        addForcedControlLimitValues();
        // if no samples are supplied, this signals a missing record at this sample point, so exclude this record from control limit
        // calculations
        if (samples.length() == 0)
        {
            excludeRecordFromControlLimitCalculations(currentNumberRecords, true);
        }
        checkAllAlarms();
        checkAlarms();
        currentNumberRecords++;
        addNewSamplesDataLog();
        return (currentNumberRecords - 1);
    }

    public int addNewSampleRecord(double x, GregorianCalendar timestamp, DoubleArray samples)
    {
        return (addNewSampleRecord(x, timestamp, samples, ""));
    }

    /**
     * append true writes only the newest record as one row; false rewrites the whole file from the
     * data held in memory.
     */
    int save(String filename, boolean append)
    {
        return (save(dataLogCSV, filename, append));
    }

    int save(CSV csv, String filename, boolean append)
    {
        int result = 0;
        if (append)
            result = appendCurrentRecordValuesToDataLog(csv, filename);
        else
            result = outputAllValuesToDataLog(csv, filename);
        return result;
    }

    public int save(CSV csv, String filename)
    {
        return (save(csv, filename, false));
    }

    public int save(String filename)
    {
        return (save(filename, false));
    }

    public int dataLogFileOpenForWrite(String filename)
    {
        int result = 0;
        result = dataLogFileOpenForWrite(filename, dataLogFlags);
        return result;
    }

    /**
     * Opens a log named root-month-day-year-hour-minute-second.txt. Calendar.MONTH counts from 0,
     * so a file made in March has 2 in the month field, and the name changes once per second.
     */
    public int dataLogFileOpenForWrite()
    {
        GregorianCalendar currenttime = new GregorianCalendar();
        int result = 0;
        String month = Integer.toString(currenttime.get(Calendar.MONTH));
        String day = Integer.toString(currenttime.get(Calendar.DAY_OF_MONTH));
        String year = Integer.toString(currenttime.get(Calendar.YEAR));
        String hour = Integer.toString(currenttime.get(Calendar.HOUR_OF_DAY));
        String minute = Integer.toString(currenttime.get(Calendar.MINUTE));
        String second = Integer.toString(currenttime.get(Calendar.SECOND));
        String filenamesuffix = month + "-" + day + "-" + year + "-" + hour + "-" + minute + "-" + second;
        String filename = defaultDataLogFilenameRoot + "-" + filenamesuffix + ".txt";
        result = dataLogFileOpenForWrite(filename, dataLogFlags);
        return result;
    }

    public int dataLogFileOpenForWrite(String filename, int datalogflags, String userstring)
    {
        int result = 0;
        result = dataLogFileOpenForWrite(dataLogCSV, filename, datalogflags, userstring);
        return result;
    }

    public int dataLogFileOpenForWrite(String filename, int datalogflags)
    {
        int result = 0;
        result = dataLogFileOpenForWrite(dataLogCSV, filename, datalogflags);
        return result;
    }

    /**
     * Returns null when the FileWriter cannot be created; with append false an existing file is
     * truncated. Callers check for null before writing.
     */
    PrintWriter openOutputFile(String filename, boolean append)
    {
        PrintWriter pWriter = null;
        try
        {
            pWriter = new PrintWriter(new FileWriter(filename, append));
        }
        catch (IOException e)
        {
            pWriter = null;
        }
        return pWriter;
    }

    public int dataLogFileOpenForWrite(CSV csv, String filename, int datalogflags)
    {
        int result = 0;
        result = dataLogFileOpenForWrite(csv, filename, datalogflags, "");
        return result;
    }

    /**
     * Records the flags, file name and CSV object and marks logging enabled and initialized before
     * trying to open the file, then writes the prefix, user string and head rows and closes it.
     * Each later record row is opened, appended and closed by addNewSamplesDataLog. result holds
     * the head-row writer's return value and stays 0 if the file cannot be opened.
     */
    public int dataLogFileOpenForWrite(CSV csv, String filename, int datalogflags, String userstring)
    {
        PrintWriter pWriter = null;
        int result = 0;
        dataLogFlags = datalogflags;
        dataLogEnable = true;
        dataLogInitialized = true;
        dataLogFilename = filename;
        dataLogCSV = csv;
        pWriter = openOutputFile(filename, false);
        if (pWriter != null)
        {
            // The prefix row comes first, the user string second and the heads third, the order in
            // which readAllValuesFromStream reads them.
            result = outputFilePrefixToDataLog(csv, pWriter);
            result = outputUserStringToDataLog(csv, pWriter, userstring);
            result = outputColumnHeadsToDataLog(csv, pWriter);
            pWriter.close();
        }
        return result;
    }

    /**
     * Writes the newest record as one row, with each column group present only when its flag bit
     * is set, then an empty field and a line end. Values come from each record's current value and
     * from timeStamp rather than from history by index, so it gives the right row only right after
     * the add that produced them. Nothing is written when there are no records.
     */
    int appendCurrentRecordValuesToStream(CSV csv, PrintWriter pWriter)
    {
        int result = 0;
        int j;
        SPCSampledValueRecord sv;
        SPCCalculatedValueRecord cv;
        SPCControlLimitRecord cl;
        SPCProcessCapabilityRecord pc;
        if (currentNumberRecords > 0)
        {
            // output group number when data log flags are set
            if ((dataLogFlags & 1) != 0)
            {
                csv.writeDouble(pWriter, groupNumberValues.getElement(currentNumberRecords - 1));
            }
            // output time stamp when data log flags are set
            if ((dataLogFlags & 2) != 0)
            {
                // timeStamp holds the time of the last add, which matches timeStampValues at index
                // currentNumberRecords - 1 at this point.
                csv.writeTime(pWriter, timeStamp);
            }
            // output sampled values when data log flags are set
            if ((dataLogFlags & 4) != 0)
            {
                for (j = 0; j < sampledValues.size(); j++)
                {
                    sv = sampledValues.get(j);
                    csv.writeDouble(pWriter, sv.getSampledValue());
                }
            }
            // output calculated values when data log flags are set
            if ((dataLogFlags & 8) != 0)
            {
                for (j = 0; j < calculatedValues.size(); j++)
                {
                    cv = calculatedValues.get(j);
                    csv.writeDouble(pWriter, cv.getCalculatedValue());
                }
            }
            // output control limit values when data log flags are set
            if ((dataLogFlags & 0x40) != 0)
            {
                for (j = 0; j < controlLimitValues.size(); j++)
                {
                    cl = controlLimitValues.get(j);
                    csv.writeDouble(pWriter, cl.getControlLimitValue());
                }
            }
            // output process capability values when data log flags are set
            if ((dataLogFlags & 0x80) != 0)
            {
                for (j = 0; j < processCapabilityValues.size(); j++)
                {
                    pc = processCapabilityValues.get(j);
                    csv.writeDouble(pWriter, pc.getCurrentValue());
                }
            }
            // output sample notes string when data log flags are set
            if ((dataLogFlags & 0x10) != 0)
            {
                csv.write(pWriter, notesString.getElement(currentNumberRecords - 1));
            }
            // The trailing empty field gives every row a final field even when notes are off; the
            // readers call readln after their known columns.
            csv.write(pWriter, "");
            csv.writeln(pWriter);
        }
        return result;
    }

    /**
     * Returns 801 when the file cannot be opened for appending and 0 otherwise, and does nothing
     * while there are no records.
     */
    public int appendCurrentRecordValuesToDataLog(CSV csv, String filename)
    {
        PrintWriter pWriter = null;
        int result = 0;
        boolean append = true;
        if (currentNumberRecords > 0)
        {
            pWriter = openOutputFile(filename, append);
            if (pWriter != null)
            {
                result = appendCurrentRecordValuesToStream(csv, pWriter);
                pWriter.close();
            }
            else
                result = 801; // file could not be opened for writing
        }
        return result;
    }

    public int outputAllValuesToDataLog(CSV csv, String filename)
    {
        PrintWriter pWriter = null;
        int result = 0;
        boolean append = false;
        pWriter = openOutputFile(filename, append);
        if (pWriter != null)
        {
            result = outputAllValuesToStream(csv, pWriter);
            pWriter.close();
        }
        return result;
    }

	/**
	 * Writes record k as one row in the same column order as the live rows, reading history
	 * element k of each record and timeStampValues instead of the current values, so a file
	 * rewritten later matches one logged live. k must be below currentNumberRecords.
	 */
	int appendRecordValuesToStream(CSV csv, PrintWriter pWriter, int k)
	{
		int result = 0;

		if (currentNumberRecords > 0)
		{
			if ((dataLogFlags & 0x01) != 0)
			{
				csv.writeDouble(pWriter, groupNumberValues.getElement(k));
			}
			if ((dataLogFlags & 0x02) != 0)
			{
				csv.writeTime(pWriter, timeStampValues.getTimeElement(k));
			}
			if ((dataLogFlags & 0x04) != 0)
			{
				for (int j = 0; j < sampledValues.size(); j++)
				{
					SPCSampledValueRecord sv = sampledValues.get(j);
					csv.writeDouble(pWriter, sv.sampledValues.getElement(k));
				}
			}
			if ((dataLogFlags & 0x08) != 0)
			{
				for (int j = 0; j < calculatedValues.size(); j++)
				{
					SPCCalculatedValueRecord cv = calculatedValues.get(j);
					csv.writeDouble(pWriter, cv.calculatedValues.getElement(k));
				}
			}
			if ((dataLogFlags & 0x40) != 0)
			{
				for (int j = 0; j < controlLimitValues.size(); j++)
				{
					SPCControlLimitRecord cl = controlLimitValues.get(j);
					csv.writeDouble(pWriter, cl.controlLimitValues.getElement(k));
				}
			}
			if ((dataLogFlags & 0x80) != 0)
			{
				for (int j = 0; j < processCapabilityValues.size(); j++)
				{
					SPCProcessCapabilityRecord pc = processCapabilityValues.get(j);
					csv.writeDouble(pWriter, pc.currentValues.getElement(k));
				}
			}
			if ((dataLogFlags & 0x10) != 0)
			{
				csv.write(pWriter, notesString.getElement(k));
			}
			csv.write(pWriter, "");
			csv.writeln(pWriter);
		}
		return result;
	}

	/**
	 * Output order is prefix row, user-string row, head row, then one row per record, as in the
	 * live data log. The break on a nonzero result never fires, because appendRecordValuesToStream
	 * always returns 0.
	 */
	int outputAllValuesToStream(CSV csv, PrintWriter pWriter)
	{
		int result = 0;

		outputFilePrefixToDataLog(csv, pWriter);
		outputUserStringToDataLog(csv, pWriter, dataLogUserString);
		outputColumnHeadsToDataLog(csv, pWriter);

		for (int i = 0; i < currentNumberRecords; i++)
		{
			result = appendRecordValuesToStream(csv, pWriter, i);
			if (result != 0)
				break;
		}
		return result;
	}

	public int outputAllValuesToDataLog(String filename)
	{
		return outputAllValuesToDataLog(dataLogCSV, filename);
	}

	int outputUserStringToDataLog(CSV csv, PrintWriter pWriter, String userstring)
	{
		int result = 0;

		// The string is stored even when the 0x100 bit is off, so a later outputAllValuesToStream
		// repeats the last user string given.
		dataLogUserString = userstring;
		if ((dataLogFlags & 0x100) != 0)
		{
			csv.write(pWriter, userstring);
			// An empty trailing field, as on the record rows, so that an empty user string is
			// read back as a field and not as the end of the row.
			csv.write(pWriter, "");
			csv.writeln(pWriter);
		}
		return result;
	}

	/**
	 * Writes seven integers, revision, chart type, flags and the sampled, calculated, limit and
	 * capability record counts, in the order readAllValuesFromStream reads them. Skipped when the
	 * 0x200 bit is set, which the default flags 0x0FFFFFFF include.
	 */
	int outputFilePrefixToDataLog(CSV csv, PrintWriter pWriter)
	{
		int result = 0;

		if ((dataLogFlags & 0x200) != 0x200)
		{
			csv.writeLong(pWriter, fileRevisionLevel);
			csv.writeLong(pWriter, spcChartType);
			csv.writeLong(pWriter, dataLogFlags);
			csv.writeLong(pWriter, sampledValues.size());
			csv.writeLong(pWriter, calculatedValues.size());
			csv.writeLong(pWriter, controlLimitValues.size());
			csv.writeLong(pWriter, processCapabilityValues.size());
			csv.writeln(pWriter);
		}
		return result;
	}

	/**
	 * Writes one label per column in the same order and under the same flag bits as the record
	 * rows; unlike the record rows, the head row has no trailing empty field. Returns 0.
	 */
	int outputColumnHeadsToDataLog(CSV csv, PrintWriter pWriter)
	{
		if ((dataLogFlags & 0x20) != 0)
		{
			if ((dataLogFlags & 0x01) != 0) // Group counter
			{
				csv.write(pWriter, batchColumnHeadString);
			}
			if ((dataLogFlags & 0x02) != 0) // Time stamp
			{
				csv.write(pWriter, timeStampColumnString);
			}
			if ((dataLogFlags & 0x04) != 0) // Raw sampled
											// values
			{
				for (int j = 0; j < sampledValues.size(); j++)
				{
					SPCSampledValueRecord sv = sampledValues.get(j);
					csv.write(pWriter, sv.getValueDescription());
				}
			}
			if ((dataLogFlags & 0x08) != 0) // Process
											// statistics
			{
				for (int j = 0; j < calculatedValues.size(); j++)
				{
					SPCCalculatedValueRecord cv = calculatedValues.get(j);
					csv.write(pWriter, cv.getValueDescription());
				}
			}
			if ((dataLogFlags & 0x40) != 0) // Control limit
											// values
			{
				for (int j = 0; j < controlLimitValues.size(); j++)
				{
					SPCControlLimitRecord cl = controlLimitValues.get(j);
					csv.write(pWriter, cl.getControlLimitText());
				}
			}
			if ((dataLogFlags & 0x80) != 0) // Process
											// capability
			// statistics
			{
				for (int j = 0; j < processCapabilityValues.size(); j++)
				{
					SPCProcessCapabilityRecord pc = processCapabilityValues.get(j);
					csv.write(pWriter, pc.getValueDescription());
				}
			}
			if ((dataLogFlags & 0x10) != 0) // Text notes
			{
				csv.write(pWriter, notesColumnString);
			}
			csv.writeln(pWriter);
		}
		return 0;
	}

	int outputColumnHeadsToDataLog(PrintWriter pWriter)
	{
		return this.outputColumnHeadsToDataLog(dataLogCSV, pWriter);
	}

	/**
	 * Parses a file that starts with the prefix row: the seven counts, then the user string and
	 * head rows as the file's own flags say, then nrows records. currentNumberRecords is reset to
	 * 0 and counted up, but the per-record arrays and records are appended to rather than cleared,
	 * so resetSPCChartData should run first to keep old and new rows from mixing. Returns 803 when
	 * a read throws, otherwise the head reader's 0.
	 */
	int readAllValuesFromStream(CSV csv, FileReader pReader, int nrows)
	{
		int result = 0;
		if (nrows > 0)
		{
			try
			{
				int revisionlevel = (int) csv.readLong(pReader); // revision
																	// level
				csv.readLong(pReader); // spc chart type - not used by charts,
										// but
										// available for user to access
										// in
										// reading data file
				int datalogflags = (int) csv.readLong(pReader); // data log flags
				int samplevaluecount = (int) csv.readLong(pReader); // sampled
																		// value
																		// count
				int calculatedvaluecount = (int) csv.readLong(pReader); // calculated
																		// value
																		// count
				int controllimitvaluecount = (int) csv.readLong(pReader); // control
																			// limit
																			// value
																			// count
				int processcapabilityvaluecount = 0;
				// Files with revision 16 or lower have six prefix fields, so the capability count
				// stays 0 and no capability columns are read.
				if (revisionlevel > 16)
				{
					processcapabilityvaluecount = (int) csv.readLong(pReader); // process
																				// capability
																				// value
																				// count
				}
				// readln then ends the prefix row before the optional rows are read.
				csv.readln(pReader);

				if ((datalogflags & 0x100) != 0)
				{
					dataLogUserString = csv.read(pReader);
					csv.readln(pReader);
				}
				if ((datalogflags & 0x20) != 0)
				{
					result = readColumnHeadsFromDataLog(csv, pReader, datalogflags, samplevaluecount,
							calculatedvaluecount, controllimitvaluecount, processcapabilityvaluecount);
				}
				currentNumberRecords = 0;
				for (int i = 0; i < nrows; i++)
				{
					readCurrentRecordValuesfromStream(csv, pReader, datalogflags, samplevaluecount, calculatedvaluecount,
							controllimitvaluecount, processcapabilityvaluecount);
					currentNumberRecords++; // update current number of records
											// internal variable
				}
			}
			catch (IOException e)
			{
				result = 803;
			}
		}
		return result;
	}

	/**
	 * Variant for files without a prefix row: the caller supplies the flags and record counts that
	 * the other overload reads from the file.
	 */
	int readAllValuesFromStream(CSV csv, FileReader pReader, int nrows, int datalogflags, int samplevaluecount,
			int calculatedvaluecount, int controllimitvaluecount, int processcapabilityvaluecount)
	{
		int result = 0;
		if (nrows > 0)
		{
			try
			{
				if ((datalogflags & 0x100) != 0)
				{
					dataLogUserString = csv.read(pReader);
					csv.readln(pReader);
				}
				if ((datalogflags & 0x20) != 0)
				{
					result = readColumnHeadsFromDataLog(csv, pReader, datalogflags, samplevaluecount,
							calculatedvaluecount, controllimitvaluecount, processcapabilityvaluecount);
				}
				currentNumberRecords = 0;
				for (int i = 0; i < nrows; i++)
				{
					readCurrentRecordValuesfromStream(csv, pReader, datalogflags, samplevaluecount, calculatedvaluecount,
							controllimitvaluecount, processcapabilityvaluecount);
					currentNumberRecords++; // update current number of records
											// internal variable
				}
			}
			catch (IOException e)
			{
				result = 803;
			}
		}
		return result;
	}

	/**
	 * FileReader throws FileNotFoundException, an IOException, for a missing file, so this calls
	 * errorCheck with 801 and returns null.
	 */
	FileReader openInputFile(String filename)
	{
		FileReader pReader = null;

		try
		{
			pReader = new FileReader(filename);
		}
		catch (IOException e)
		{
			errorCheck(801);
		}
		return pReader;
	}

	/**
	 * Opens the file twice, once to count rows, which consumes the reader, and again to parse from
	 * the start. nrows is the row count minus 2, which fits a file with one prefix row and one
	 * head row; a file of 12 rows then gives 10 records.
	 */
	public int readAllValuesFromFile(CSV csv, String filename)
	{
		FileReader pReader = null;
		int result = 0;

		pReader = openInputFile(filename);
		if (pReader == null)
			return 801;
		int nrows = csv.getFileNumRows(pReader) - 2;

		try
		{
			pReader.close();
		}
		catch (IOException e)
		{
			errorCheck(804);
		}

		pReader = openInputFile(filename);
		if (pReader != null)
		{
			result = readAllValuesFromStream(csv, pReader, nrows);
			try
			{
				pReader.close();
			}
			catch (IOException e)
			{
				errorCheck(804);
			}
		}
		else
		{
			result = 801;
		}
		return result;
	}

	/**
	 * Reads with this object's dataLogFlags and the given counts instead of a prefix row, using
	 * dataLogCSV for both the row count and the parse; nrows is again the row count minus 2.
	 */
	public int readAllValuesFromFile(String filename, int samplevaluecount, int calculatedvaluecount,
			int controllimitvaluecount, int processcapabilityvaluecount)
	{
		FileReader pReader = null;
		int result = 0;

		pReader = openInputFile(filename);
		if (pReader == null)
			return 801;
		int nrows = dataLogCSV.getFileNumRows(pReader) - 2;

		try
		{
			pReader.close();
		}
		catch (IOException e)
		{
			errorCheck(804);
		}

		pReader = openInputFile(filename);
		if (pReader != null)
		{
			result = readAllValuesFromStream(dataLogCSV, pReader, nrows, dataLogFlags, samplevaluecount,
					calculatedvaluecount, controllimitvaluecount, processcapabilityvaluecount);
			try
			{
				pReader.close();
			}
			catch (IOException e)
			{
				errorCheck(804);
			}
		}
		else
		{
			result = 801;
		}
		return result;
	}

	public int readAllValuesFromFile(String filename)
	{
		return this.readAllValuesFromFile(dataLogCSV, filename);
	}

	/**
	 * Reads the head row back into the labels: the static batch and time column strings, the
	 * sampled and calculated descriptions, the limit texts, the capability descriptions and the
	 * notes header. For each group it reads at most the smaller of the file's count and the
	 * object's own record count.
	 */
	int readColumnHeadsFromDataLog(CSV csv, FileReader pReader, int datalogflags, int samplevaluecount,
			int calculatedvaluecount, int controllimitvaluecount, int processcapabilityvaluecount)
	{
		if ((datalogflags & 0x20) != 0)
		{
			try
			{
				if ((datalogflags & 0x01) != 0) // Group counter
				{
					// batchColumnHeadString and timeStampColumnString are static, so reading a
					// file changes these column heads for every instance.
					batchColumnHeadString = csv.read(pReader);
				}
				if ((datalogflags & 0x02) != 0) // Time stamp
				{
					timeStampColumnString = csv.read(pReader);
				}
				if ((datalogflags & 0x04) != 0) // Raw sampled
												// values
				{
					for (int j = 0; j < sampledValues.size(); j++)
					{
						if (j < samplevaluecount)
						{
							SPCSampledValueRecord sv = sampledValues.get(j);
							sv.setValueDescription(csv.read(pReader));
						}
					}
				}
				if ((datalogflags & 0x08) != 0) // Process
												// statistics
				{
					for (int j = 0; j < calculatedValues.size(); j++)
					{
						if (j < calculatedvaluecount)
						{
							SPCCalculatedValueRecord cv = calculatedValues.get(j);
							cv.setValueDescription(csv.read(pReader));
						}
					}
				}
				if ((datalogflags & 0x40) != 0) // Control
												// limit values
				{
					for (int j = 0; j < controlLimitValues.size(); j++)
					{
						if (j < controllimitvaluecount)
						{
							SPCControlLimitRecord cl = controlLimitValues.get(j);
							cl.setControlLimitText(csv.read(pReader));
						}
					}
				}
				if ((datalogflags & 0x80) != 0) // Process capability statistics
				{
					for (int j = 0; j < processCapabilityValues.size(); j++)
					{
						if (j < processcapabilityvaluecount)
						{
							SPCProcessCapabilityRecord pc = processCapabilityValues.get(j);
							pc.setValueDescription(csv.read(pReader));
						}
					}
				}
				if ((datalogflags & 0x10) != 0) // Text notes
				{
					notesHeader = csv.read(pReader);
				}
				csv.readln(pReader);
			}
			catch (IOException e)
			{
				errorCheck(804);
			}
		}
		return 0;
	}

	/**
	 * Reads one row into the records and appends the group number, time stamp and note to the
	 * per-record arrays. The group number falls back to the record count when the file has no
	 * group column, and time stamps and notes are appended only when their columns exist. Unlike
	 * addNewSampleRecord it appends nothing to numberSamplesPerSubgroup, the alarm arrays or the
	 * forcing entries, and runs no alarm checks.
	 */
	int readCurrentRecordValuesfromStream(CSV csv, FileReader pReader, int datalogflags, int samplevaluecount,
			int calculatedvaluecount, int controllimitvaluecount, int processcapabilityvaluecount)
	{
		String notes = "";
		double groupnumber = 0;
		double localvalue = 0;
		GregorianCalendar timestamp = new GregorianCalendar();
		int j;
		int result = 0;

		if (currentNumberRecords >= 0)
		{
			try
			{
				if ((datalogflags & 0x01) != 0) // Group counter
				{
					groupnumber = csv.readDouble(pReader);
				}
				else
				{
					groupnumber = currentNumberRecords;
				}
				groupNumberValues.add(groupnumber);
				if ((datalogflags & 0x02) != 0) // Time stamp
				{
					timestamp = csv.readTime(pReader);
					timeStampValues.add(timestamp);
				}
				if ((datalogflags & 0x04) != 0) // Raw sampled
												// values
				{
					for (j = 0; j < sampledValues.size(); j++)
					{
						if (j < samplevaluecount)
						{
							SPCSampledValueRecord sv = sampledValues.get(j);
							localvalue = csv.readDouble(pReader);
							sv.setSampledValue(localvalue);
						}
					}
				}
				if ((datalogflags & 0x08) != 0) // Process
												// statistics
				{
					for (j = 0; j < calculatedValues.size(); j++)
					{
						if (j < calculatedvaluecount)
						{
							SPCCalculatedValueRecord cv = calculatedValues.get(j);
							localvalue = csv.readDouble(pReader);
							// Calculated values are taken from the file as they are rather than
							// recomputed from the samples.
							cv.setCalculatedValue(localvalue);
						}
					}
				}
				if ((datalogflags & 0x40) != 0) // Control limit
												// values
				{
					for (j = 0; j < controlLimitValues.size(); j++)
					{
						if (j < controllimitvaluecount)
						{
							SPCControlLimitRecord cl = controlLimitValues.get(j);
							localvalue = csv.readDouble(pReader);
							cl.setControlLimitValue(localvalue);
						}
					}
				}
				if ((datalogflags & 0x80) != 0) // Process
												// capability
												// values
				{
					for (j = 0; j < processCapabilityValues.size(); j++)
					{
						if (j < processcapabilityvaluecount)
						{
							SPCProcessCapabilityRecord pc = processCapabilityValues.get(j);
							localvalue = csv.readDouble(pReader);
							pc.setCurrentValue(localvalue);
						}
					}
				}
				if ((datalogflags & 0x10) != 0) // Text notes
				{
					notes = csv.read(pReader);
					notesString.add(notes);
				}
				// readln ends the row after the known columns, so the trailing empty field is not
				// read as a value.
				csv.readln(pReader);
			}
			catch (IOException e)
			{
				errorCheck(804);
			}
		}
		return result;
	}

   //=====================================================================================
   // Calculate SPC control limits
   //=====================================================================================

   // sigmalevel unit is in sigma units
   public void getPrimaryControlLimits(int primaryindex, int secondaryindex,
         double sigmalevel, double target[], double lcl[], double ucl[])
   {

      // Fills target[0] and three limit pairs for the primary chart of the current type: pair s
      // uses sigmalevel * (3 - s) / 3, so with sigmalevel 3 the pairs sit at 3, 2 and 1 sigma. The
      // centre and spread come from statistics of the records named by the indices, or from
      // processMean and processSigma when their override flags are set. lcl and ucl need at least
      // three elements; types without a case, such as 0, 16 and 20, leave all three arrays
      // untouched.
      double xbar = 0.0;
      double rbar = 0.0;
      double sigmadiv = 1.0;
      double sigmaarg = 1.0;
      int groupcount = 0;
      SPCSampledValueRecord svxbar;
      SPCCalculatedValueRecord cvxbar, cvrbar;

      // code does not check for evenly spaced sampleSubgroupSize elements per group
      switch (spcChartType) {

      // Type 1 reads statistic 12 from both the primary and the secondary calculated record and
      // passes the sampleSubgroupSize fixed at construction.
      case 1:
         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar.getCalculatedValueStatistic(12);
         cvrbar = getCalculatedValueRecord(secondaryindex);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = cvrbar.getCalculatedValueStatistic(12);
         target[0] = xbar ;

         for (int s = 0; s < 3; s++) {
            // Example with sigmalevel 3: s = 0 gives 3 * 3 / 3 = 3, s = 1 gives 2 and s = 2 gives
            // 1, so index 0 holds the outermost limits.
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.xBarRangeCalculateXBarLCL(
                  sampleSubgroupSize, xbar, rbar,sigmaarg);
            ucl[s] = SPCControlParameters.xBarRangeCalculateXBarUCL(
                  sampleSubgroupSize, xbar,rbar,sigmaarg);
         }
         break;

      // Type 2 reads statistic 13 from both records and uses the median formulas.
      case 2:
         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar.getCalculatedValueStatistic(13);
         cvrbar = getCalculatedValueRecord(secondaryindex);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = cvrbar.getCalculatedValueStatistic(13);
         target[0] = xbar;

         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.medianRangeCalculateMedianLCL(
                  sampleSubgroupSize, xbar, rbar,  sigmaarg);
            ucl[s] = SPCControlParameters.medianRangeCalculateMedianUCL(
                  sampleSubgroupSize, xbar, rbar, sigmaarg);
         }
         break;

      case 3:

         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar.getCalculatedValueStatistic(12);
         cvrbar = getCalculatedValueRecord(secondaryindex);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = cvrbar.getCalculatedValueStatistic(12);

         target[0] = xbar;

         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.xBarSigmaCalculateXBarLCL(
                  sampleSubgroupSize, xbar, rbar, sigmaarg);
            ucl[s] = SPCControlParameters.xBarSigmaCalculateXBarUCL(
                  sampleSubgroupSize, xbar, rbar,sigmaarg);
         }
         break;

      // Type 4 uses the same formulas as type 3, with the secondary record's statistic 12 as the
      // spread.
      case 4:

         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar.getCalculatedValueStatistic(12);
         cvrbar = getCalculatedValueRecord(secondaryindex);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = cvrbar.getCalculatedValueStatistic(12);

         target[0] = xbar;

         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.xBarSigmaCalculateXBarLCL(
                  sampleSubgroupSize, xbar, rbar, sigmaarg);
            ucl[s] = SPCControlParameters.xBarSigmaCalculateXBarUCL(
                  sampleSubgroupSize, xbar, rbar, sigmaarg);
         }
         break;

      // Type 5 takes its centre from the sampled record at primaryindex and its spread from
      // statistic 39 of the secondary calculated record.
      case 5:

         svxbar = sampledValues.get(primaryindex); // get sampled xbar
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = svxbar.getCalculatedValueStatistic(12);
         cvrbar = getCalculatedValueRecord(secondaryindex);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = cvrbar.getCalculatedValueStatistic(39);

         target[0] = xbar;

         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.individualRangeCalculateXBarLCL(
                  sampleSubgroupSize, xbar, rbar, sigmaarg);
            ucl[s] = SPCControlParameters.individualRangeCalculateXBarUCL(
                  sampleSubgroupSize, xbar, rbar, sigmaarg);
         }
         break;

      // Type 6 reads statistics 19 and 20 and sizes the limits by sampleSubgroupSize_VSS, the
      // count of the latest record.
      case 6:

         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(19);
         cvrbar = getCalculatedValueRecord(secondaryindex);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = cvrbar
                  .getCalculatedValueStatistic(20);

         target[0] = xbar;

         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.xBarSigmaCalculateXBarLCL(
                  sampleSubgroupSize_VSS, xbar, rbar, sigmaarg);
            ucl[s] = SPCControlParameters.xBarSigmaCalculateXBarUCL(
                  sampleSubgroupSize_VSS, xbar, rbar, sigmaarg);
         }

         // The estimates are written back so that calculateControlLimits uses them for slots 0 to
         // 5 on the next add; with the overrides set the same values are stored again.
         processSigma = rbar;
         processMean = xbar;

         break;

      // Type 8 uses no lookup formula and no sigmalevel: the limits are the centre plus and minus
      // 3, 2 and 1 times the spread. Example: centre 10 and spread 0.5 give 8.5 and 11.5, 9 and
      // 11, then 9.5 and 10.5.
      case 8:

         svxbar = sampledValues.get(primaryindex); // get sampled xbar
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = svxbar.getCalculatedValueStatistic(12);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = svxbar.getCalculatedValueStatistic(15);

         target[0] = xbar;

         // limits at 3, 2 and 1 times rbar around the mean
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            ucl[s] = xbar + sigmadiv * rbar;
            lcl[s] = xbar - sigmadiv * rbar;
         }
         break;

      // Type 10 reads both its centre and its spread from calculated record 1, the code 12 record
      // built by initializeMiscCharts, whatever primaryindex says.
      case 10:

         cvxbar = getCalculatedValueRecord(1);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar.getCalculatedValueStatistic(12);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = cvxbar.getCalculatedValueStatistic(15);

         target[0] = xbar;

         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            // The steady-state formulas are called without updateIndex; the other pair receives
            // it.
            if (ewma_UseSSLimits) {
               lcl[s] = SPCControlParameters.eWMASSCalculateLCL(
                     sampleSubgroupSize, xbar, rbar, sigmaarg,
                     ewma_Lambda);

               ucl[s] = SPCControlParameters.eWMASSCalculateUCL(
                     sampleSubgroupSize, xbar, rbar, sigmaarg,
                     ewma_Lambda);

            }
            else {
               lcl[s] = SPCControlParameters.eWMACalculateLCL(
                     sampleSubgroupSize, xbar, rbar, sigmaarg,
                     ewma_Lambda, updateIndex);

               ucl[s] = SPCControlParameters.eWMACalculateUCL(
                     sampleSubgroupSize, xbar, rbar, sigmaarg,
                     ewma_Lambda, updateIndex);
            }
         }
         break;

      // Types 11, 13 and 14 take their centre and spread from the sampled record at primaryindex
      // and pass ma_w as the window to the moving-window formulas.
      case 11:
      case 13:
      case 14:

         svxbar = sampledValues.get(primaryindex); // get sampled xbar
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = svxbar.getCalculatedValueStatistic(12);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = svxbar.getCalculatedValueStatistic(15);

         target[0] = xbar;

         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.mASSCalculateLCL(sampleSubgroupSize,
                  xbar, rbar, sigmalevel, ma_w);
            ucl[s] = SPCControlParameters.mASSCalculateUCL(sampleSubgroupSize,
                  xbar, rbar, sigmalevel, ma_w);
         }
         break;

      // Type 12 reads its statistics and then centres on 0, so target[0] is 0 and the cusum
      // formulas receive 0 as the mean whatever processMean holds.
      case 12:

         svxbar = sampledValues.get(primaryindex); // get sampled
                                                   // xbar
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = svxbar.getCalculatedValueStatistic(12);
         if (processSigmaOverride)
            rbar = processSigma;
         else
            rbar = svxbar.getCalculatedValueStatistic(15);
         xbar = 0.0;
         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.cuSumCalculateLCL(
                  sampleSubgroupSize, xbar, rbar,sigmalevel);
            ucl[s] = SPCControlParameters.cuSumCalculateUCL(
                  sampleSubgroupSize, xbar, rbar, sigmalevel);
         }
         break;

      // The attribute types 21 to 25 and 30 take only a centre, statistic 12 of the primary
      // record, and pass it with the subgroup size to the formulas for their type; type 24 passes
      // no size.
      case 21:

         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(12);
         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.percentDefectivePartsCalculateLCL(
                  sampleSubgroupSize, xbar, sigmaarg);
            ucl[s] = SPCControlParameters.percentDefectivePartsCalculateUCL(
                  sampleSubgroupSize, xbar, sigmaarg);
         }
         break;

      case 22:

         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(12);
         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.fractionDefectivePartsCalculateLCL(
                  sampleSubgroupSize, xbar, sigmaarg);
            ucl[s] = SPCControlParameters.fractionDefectivePartsCalculateUCL(
                  sampleSubgroupSize, xbar, sigmaarg);
         }
         break;

      case 23:

         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(12);
         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.numberDefectivePartsCalculateLCL(
                  sampleSubgroupSize, xbar, sigmaarg);
            ucl[s] = SPCControlParameters.numberDefectivePartsCalculateUCL(
                  sampleSubgroupSize, xbar,sigmaarg);
         }
         break;

      case 24:

         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(12);
         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.numberDefectsCalculateLCL(xbar, sigmaarg);
            ucl[s] = SPCControlParameters.numberDefectsCalculateUCL(xbar,sigmaarg);
         }
         break;

      case 25:
         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(12);
         groupcount = cvxbar.getCalculatedValues().length;

         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.numberDefectsPerUnitCalculateLCL(
                  sampleSubgroupSize, xbar, sigmaarg);
            ucl[s] = SPCControlParameters.numberDefectsPerUnitCalculateUCL(
                  sampleSubgroupSize, xbar, sigmaarg);
         }
         break;

      // The variable sample size defect types 26 to 28 read statistics 40, 42 and 41, size the
      // limits by sampleSubgroupSize_VSS and write the centre back to processMean for
      // calculateControlLimits.
      case 26:
         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(40);

         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.fractionDefectivePartsCalculateLCL(
                  sampleSubgroupSize_VSS, xbar, sigmaarg);
            ucl[s] = SPCControlParameters.fractionDefectivePartsCalculateUCL(
                  sampleSubgroupSize_VSS, xbar, sigmaarg);
         }
         processMean = xbar;
         break;

      case 27:
         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(42);

         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.numberDefectsPerUnitCalculateLCL(
                  sampleSubgroupSize_VSS, xbar, sigmaarg);
            ucl[s] = SPCControlParameters.numberDefectsPerUnitCalculateUCL(
                  sampleSubgroupSize_VSS, xbar, sigmaarg);
         }
         processMean = xbar;
         break;

      case 28:
         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(41);

         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.percentDefectivePartsCalculateLCL(
                  sampleSubgroupSize_VSS, xbar, sigmaarg);
            ucl[s] = SPCControlParameters.percentDefectivePartsCalculateUCL(
                  sampleSubgroupSize_VSS, xbar, sigmaarg);
         }
         processMean = xbar;
         break;

      // The per-million formulas receive the units times the opportunities per unit: 5 units with
      // 4 opportunities each are passed as 20.
      case 30:

         cvxbar = getCalculatedValueRecord(primaryindex);
         if (processMeanOverride)
            xbar = processMean;
         else
            xbar = cvxbar
                  .getCalculatedValueStatistic(12);
         target[0] = xbar;
         for (int s = 0; s < 3; s++) {
            sigmadiv = 3 - s;
            sigmaarg = ((sigmadiv * sigmalevel) / 3.0);
            lcl[s] = SPCControlParameters.numberDefectsPerMillionCalculateLCL(
                  (sampleSubgroupSize*defectOpportunitiesPerUnit), xbar, sigmaarg);
            ucl[s] = SPCControlParameters.numberDefectsPerMillionCalculateUCL(
                  (sampleSubgroupSize*defectOpportunitiesPerUnit), xbar,sigmaarg);
         }
         break;

      default:
         break;

      }

   }

    void getPrimaryControlLimits_VSS(int samplesubrow,int rangesubrow, double sigmalevel,
                double[] target, double[] xbar, double[] rbar, 
                double[] lcl, double[] ucl,int samplesubgroupsize,boolean reinit)
       {
        // Variable sample size variant: target, xbar and rbar are one-element in/out arrays. With
        // reinit false the passed-in centre and spread are kept and only the limits are recomputed
        // for samplesubgroupsize, so a caller can evaluate each record's limits around a fixed
        // centre; with reinit true they are re-read from the records or overrides. Type 12
        // re-reads on every call, and types without a case leave lcl and ucl untouched and return
        // the inputs.
        double sigmadiv = 1;
        double sigmaarg = 1;
        int w=1;
        double ctarget =target[0];
        double cxbar =xbar[0];
        double crbar =rbar[0];
		   
    switch(spcChartType)
    { 
        case 6:
        {
            if(reinit)
            {
                
                SPCCalculatedValueRecord cvxbar = getCalculatedValueRecord(samplesubrow);
                if(processMeanOverride)
                   cxbar = processMean;
                 else
                 cxbar =cvxbar.getCalculatedValueStatistic(19);
                
                SPCCalculatedValueRecord cvrbar = getCalculatedValueRecord(rangesubrow);
                if(processSigmaOverride)
                   crbar = processSigma;
                  else      
                crbar =cvrbar.getCalculatedValueStatistic(20);
                
            }
            ctarget = cxbar;
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                lcl[i]=SPCControlParameters.xBarSigmaCalculateXBarLCL(samplesubgroupsize,cxbar,crbar,sigmaarg) ;
                ucl[i]=SPCControlParameters.xBarSigmaCalculateXBarUCL(samplesubgroupsize,cxbar,crbar,sigmaarg);
            }   
            processSigma = crbar;
            processMean = cxbar;
        }
        break;     
        // Type 10 takes centre and spread from calculated record 1 on reinit and sizes the limits
        // by sampleSubgroupSize rather than samplesubgroupsize.
        case 10:
        {
            if(reinit)
            {
                // Mean and sigma both come from calculated value row 1
                SPCCalculatedValueRecord cvxbar = getCalculatedValueRecord(1);
                if(processMeanOverride)
                   cxbar = processMean;
                 else
                 cxbar =cvxbar.getCalculatedValueStatistic(12);
                
                if(processSigmaOverride)
                   crbar = processSigma;
                  else      
                crbar =cvxbar.getCalculatedValueStatistic(15);
            }

            ctarget = cxbar;
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;                        
            if(ewma_UseSSLimits == true)
            {
                lcl[i]=SPCControlParameters.eWMASSCalculateLCL(sampleSubgroupSize,cxbar,crbar,sigmalevel,ewma_Lambda);
                ucl[i]=SPCControlParameters.eWMASSCalculateUCL(sampleSubgroupSize,cxbar,crbar,sigmalevel,ewma_Lambda);
            }
            else
            {
                lcl[i]=SPCControlParameters.eWMACalculateLCL(sampleSubgroupSize,cxbar,crbar,sigmalevel,ewma_Lambda,updateIndex);
                ucl[i]=SPCControlParameters.eWMACalculateUCL(sampleSubgroupSize,cxbar,crbar,sigmalevel,ewma_Lambda,updateIndex);
            }        							
            }
        }
        break;      
        case 11:
        case 13:
        case 14:
        {
            
            if(reinit)
            {
                    
                SPCSampledValueRecord svxbar =sampledValues.get(samplesubrow);
                if(processMeanOverride)
                   cxbar = processMean;
                 else
                 cxbar =svxbar.getCalculatedValueStatistic(12);
                    
                if(processSigmaOverride)
                   crbar = processSigma;
                  else      
                    crbar =svxbar.getCalculatedValueStatistic(15);
            }  
            ctarget = cxbar;
            // Adjust moving average w for first w point
            w=Math.min(ma_w,updateIndex+1);
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg =(sigmadiv*sigmalevel)/3.0;
                lcl[i] = SPCControlParameters.mASSCalculateLCL(sampleSubgroupSize,cxbar,crbar,sigmalevel,w);
                ucl[i] = SPCControlParameters.mASSCalculateUCL(sampleSubgroupSize,cxbar,crbar,sigmalevel,w);							
            }	        		
        }
        break;	      
        case 12:
        {
            
            SPCSampledValueRecord svxbar =sampledValues.get(samplesubrow);
            if(processMeanOverride)
               cxbar = processMean;
             else
             cxbar =svxbar.getCalculatedValueStatistic(12);
                
            if(processSigmaOverride)
               crbar = processSigma;
              else      
            crbar =svxbar.getCalculatedValueStatistic(15);

            // As in getPrimaryControlLimits the cusum centre is 0 after the statistics are read;
            // the spread still comes from the record or the override.
            cxbar =0.0;
            ctarget = cxbar;
            
             for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                lcl[i] = SPCControlParameters.cuSumCalculateLCL(sampleSubgroupSize,cxbar,crbar,sigmalevel);
                ucl[i] = SPCControlParameters.cuSumCalculateUCL(sampleSubgroupSize,cxbar,crbar,sigmalevel);							
            }

            }
        break;                           
        // Types 26 to 28 use the caller's samplesubgroupsize and write the centre to processMean.
        case 26:
        {
            if(reinit)
            {
                
                SPCCalculatedValueRecord cvxbar = getCalculatedValueRecord(samplesubrow);
                if(processMeanOverride)
                   cxbar = processMean;
                 else
                 cxbar =cvxbar.getCalculatedValueStatistic(40);
            
            }
            ctarget = cxbar;
            for(int i=0;i<3;i++)
            {
                    sigmadiv = (double)(3-i);
                    sigmaarg = (sigmadiv*sigmalevel)/3.0;
                    lcl[i]=SPCControlParameters.fractionDefectivePartsCalculateLCL(samplesubgroupsize,cxbar,sigmaarg) ;
                    ucl[i]=SPCControlParameters.fractionDefectivePartsCalculateUCL(samplesubgroupsize,cxbar,sigmaarg);
            } 
            processMean =cxbar;                 
        }
        break;      
        case 27:
        {
            
            if(reinit)
            {
                
                SPCCalculatedValueRecord cvxbar = getCalculatedValueRecord(samplesubrow);
                if(processMeanOverride)
                   cxbar = processMean;
                 else
                 cxbar =cvxbar.getCalculatedValueStatistic(42);
                
            }
            ctarget = cxbar;
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                lcl[i]=SPCControlParameters.numberDefectsPerUnitCalculateLCL(samplesubgroupsize,cxbar,sigmaarg) ;
                ucl[i]=SPCControlParameters.numberDefectsPerUnitCalculateUCL(samplesubgroupsize,cxbar,sigmaarg);
            }
            processMean =cxbar;
                  		
        }
        break;     
        case 28:
        {
            if(reinit)
            {
                SPCCalculatedValueRecord cvxbar = getCalculatedValueRecord(samplesubrow);
                if(processMeanOverride)
                   cxbar = processMean;
                 else
                 cxbar =cvxbar.getCalculatedValueStatistic(41);
           }	           

            ctarget = cxbar;
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                lcl[i]=SPCControlParameters.percentDefectivePartsCalculateLCL(samplesubgroupsize,cxbar,sigmaarg) ;
                ucl[i]=SPCControlParameters.percentDefectivePartsCalculateUCL(samplesubgroupsize,cxbar,sigmaarg);
            }
            processMean =cxbar;                  		
        }
        break; 
        default:
        break;
    }
    // The outputs are written back for every type; for types without a case they equal the inputs.
    target[0] = ctarget;
    xbar[0] =cxbar;
    rbar[0] =crbar;
    
}
    
          
    /**
     * Compute secondary ranges (or sigma) control limits, normally for a particular spcChartType.
     * The parameters target, lcl and ucl are return parameters: the center-line and the arrays
     * of lower and upper control limits for the secondary chart.
     *
     * @param primaryindex index for the primary results
     * @param secondaryindex index for the secondary results
     * @param sigmalevel  sigma multiple of the outermost control limits
     * @param target return target value for secondary curve
     * @param lcl   return array of lower secondary control limits
     * @param ucl      return array of upper secondary control limits
     */
    public void getSecondaryControlLimits(int primaryindex, int secondaryindex, double sigmalevel, double target[], double lcl[],double ucl[])
    {
    // secondaryindex must name an existing calculated record for the handled types unless
    // processSigmaOverride is set, because the lookup returns null for an index past the vector.
    SPCCalculatedValueRecord cvrbar = getCalculatedValueRecord(secondaryindex);
    double rbar=0;
    int calctype =12;
    double sigmadiv = 1;
    double sigmaarg = 1;

    // Only types 1 to 6 have a case; for any other type target, lcl and ucl are left as passed in.
    switch(spcChartType)
    {
        case 1:
        {
                calctype = 12;
                if(processSigmaOverride)
                   rbar = processSigma;
                 else      
                   rbar =cvrbar.getCalculatedValueStatistic(calctype);
           
                target[0] = rbar;
                for(int i=0;i<3;i++)
                {
                    sigmadiv = (double)(3-i);
                    sigmaarg = (sigmadiv*sigmalevel)/3.0;
                    ucl[i] = SPCControlParameters.xBarRangeCalculateRangeUCL(sampleSubgroupSize,rbar,sigmaarg);
                    lcl[i] = SPCControlParameters.xBarRangeCalculateRangeLCL(sampleSubgroupSize,rbar,sigmaarg);
                }	
            break;
        }

        case 2:
        {
                calctype = 13;
                if(processSigmaOverride)
                   rbar = processSigma;
                 else      
                   rbar =cvrbar.getCalculatedValueStatistic(calctype);
                
                target[0] = rbar;
                for(int i=0;i<3;i++)
                {
                    sigmadiv = (double)(3-i);
                    sigmaarg = (sigmadiv*sigmalevel)/3.0;
                    ucl[i] =SPCControlParameters.medianRangeCalculateRangeUCL(sampleSubgroupSize,rbar,sigmaarg);
                    lcl[i] =SPCControlParameters.medianRangeCalculateRangeLCL(sampleSubgroupSize,rbar,sigmaarg);
                }	
            break;
        }

        case 3:
        {
            calctype = 12;
            if(processSigmaOverride)
               rbar = processSigma;
             else      
               rbar =cvrbar.getCalculatedValueStatistic(calctype);
                 
            target[0] = rbar;
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
               ucl[i] = SPCControlParameters.xBarSigmaCalculateSigmaUCL(sampleSubgroupSize,rbar,sigmaarg);
               lcl[i] = SPCControlParameters.xBarSigmaCalculateSigmaLCL(sampleSubgroupSize,rbar,sigmaarg);
            }
            break;
        }	
        case 4:
        {
            calctype = 12;
            if(processSigmaOverride)
               rbar = processSigma;
             else      
               rbar =cvrbar.getCalculatedValueStatistic(calctype);
                 
            target[0] = rbar;
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
               ucl[i] = SPCControlParameters.xBarSigmaCalculateSigmaUCL(sampleSubgroupSize,rbar,sigmaarg);
               lcl[i] = SPCControlParameters.xBarSigmaCalculateSigmaLCL(sampleSubgroupSize,rbar,sigmaarg);
            }
            break;
        }	
        // Type 5 uses statistic 39 of the secondary record, the same spread
        // getPrimaryControlLimits uses for its individual limits.
        case 5:
        {
         
            calctype = 39;
            if(processSigmaOverride)
               rbar = processSigma;
             else      
               rbar =cvrbar.getCalculatedValueStatistic(calctype);
            
            target[0] = rbar;
            for(int i =0; i<3;i++) 
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                ucl[i] = SPCControlParameters.individualRangeCalculateRangeUCL(sampleSubgroupSize,rbar,sigmaarg);
                lcl[i] =SPCControlParameters.individualRangeCalculateRangeLCL(sampleSubgroupSize,rbar,sigmaarg);
            }
            break;
        }
        case 6:
        {
            calctype = 20;
            if(processSigmaOverride)
               rbar = processSigma;
             else      
               rbar =cvrbar.getCalculatedValueStatistic(calctype);
                 
            target[0] = rbar;
            for(int i=0;i<3;i++)
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
               ucl[i] = SPCControlParameters.xBarSigmaCalculateSigmaUCL(sampleSubgroupSize_VSS,rbar,sigmaarg);
               lcl[i] = SPCControlParameters.xBarSigmaCalculateSigmaLCL(sampleSubgroupSize_VSS,rbar,sigmaarg);
            }
            // Writes the spread to processSigma so calculateControlLimits uses it for the
            // secondary slots of type 6.
            processSigma = rbar;
            break;
        }	
        default:
        break;
    }
} 
    
/**
 * Compute secondary ranges (or sigma) control limits for variable sample size charts.
 * The parameters target, xbar and rbar are passed in and returned: the center-line for the secondary chart,
 * the center-line for the primary chart and the spread value used for the limits calculation.
 * The parameters lcl and ucl are return parameters: the arrays of lower and upper control limits for the secondary chart.
 *
 * @param primaryindex index for the primary results
 * @param secondaryindex index for the secondary results
 * @param sigmalevel  sigma multiple of the outermost control limits
 * @param target target value for secondary curve
 * @param xbar center-line for the primary curve
 * @param rbar spread value for the secondary curve
 * @param lcl   return array of lower secondary control limits
 * @param ucl      return array of upper secondary control limits
 * @param samplesubgroupsize sample subgroup size
 * @param reinit true to recalculate the spread value from the data
 */
    void getSecondaryControlLimits_VSS(int primaryindex, int secondaryindex, double sigmalevel, double target[],double xbar[],double rbar[], double lcl[],double ucl[], int samplesubgroupsize,boolean reinit)
    {
    // Case 6 honours reinit; cases 13 and 14 re-read statistic 39 on every call and size their
    // limits by the filled window w rather than by samplesubgroupsize. Types without a case return
    // the inputs unchanged.
    SPCCalculatedValueRecord cvrbar = getCalculatedValueRecord(secondaryindex);
    int calctype =12;
    double sigmadiv = 1;
    double sigmaarg = 1;
    int w=1;
     double ctarget =target[0];
     double cxbar =xbar[0];
     double crbar =rbar[0];   
    
    switch(spcChartType)
    {
        
        case 6:
        {
            if(reinit)
            {
                
                calctype = 20;
                if(processSigmaOverride)
                   crbar = processSigma;
                 else      
                crbar =cvrbar.getCalculatedValueStatistic(calctype);
            }
            ctarget = crbar;
            for(int i =0; i<3;i++) 
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                ucl[i] = SPCControlParameters.xBarSigmaCalculateSigmaUCL(sampleSubgroupSize_VSS,crbar,sigmaarg)  ;
                lcl[i] = SPCControlParameters.xBarSigmaCalculateSigmaLCL(sampleSubgroupSize_VSS,crbar,sigmaarg);
            }   
// For the primary chart  
            processSigma = crbar;
            break;
        }

        case 13:
        {
            calctype = 39;
            if(processSigmaOverride)
               crbar = processSigma;
             else      
            crbar =cvrbar.getCalculatedValueStatistic(calctype);
            ctarget = crbar;
            // Same window rule as the primary variant: with ma_w 5, updateIndex 0 gives w = 1 and
            // an updateIndex of 4 or more gives 5.
            w=Math.min(ma_w,updateIndex+1);
            for(int i =0; i<3;i++) 
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                ucl[i] = SPCControlParameters.movingRangeCalculateRangeUCL(w,crbar,sigmaarg);
                lcl[i] =SPCControlParameters.movingRangeCalculateRangeLCL(w,crbar,sigmaarg);
            }
            break;
        }

        case 14:
        {
            calctype = 39;
            if(processSigmaOverride)
               crbar = processSigma;
             else      
            crbar =cvrbar.getCalculatedValueStatistic(calctype);
            ctarget = crbar;
            w=Math.min(ma_w,updateIndex+1);
            for(int i =0; i<3;i++) 
            {
                sigmadiv = (double)(3-i);
                sigmaarg = (sigmadiv*sigmalevel)/3.0;
                ucl[i] = SPCControlParameters.movingSigmaCalculateSigmaUCL(w,crbar,sigmaarg) ;
                lcl[i] = SPCControlParameters.movingSigmaCalculateSigmaLCL(w,crbar,sigmaarg);
            }
            break;
        }   
        default:
        break;
    }
    target[0] = ctarget;
    xbar[0] =cxbar;
    rbar[0] =crbar;
    }

/**
* Compute tertiary ranges control limits, normally for a particular spcChartType.
* The parameters target, lcl and ucl are return parameters: the center-line and the
* lower and upper control limits (first element only) for the third chart.
*
* @param primaryindex index for the primary results
* @param secondaryindex index for the secondary results (often xbar)
* @param thirdindex index for the rbar spread results
* @param sigmalevel  sigma multiple of the outermost control limits
* @param target return target value for the third curve
* @param lcl   return array of lower control limits
* @param ucl      return array of upper control limits
*/
    public void getThirdControlLimits(int primaryindex, int secondaryindex, int thirdindex,  double sigmalevel, double target[],double lcl[],double ucl[])
{
     // Only type 16 is handled, and only element 0 of each array is filled. The formulas used here
     // take no sigma argument, so sigmalevel has no effect on the result.
     SPCCalculatedValueRecord cvrbar = getCalculatedValueRecord(thirdindex);
     double rbar=0;
     int calctype =12;

     switch(spcChartType)
     {
         case 16:	 
         {
               calctype = 39;
               if(processSigmaOverride)
                  rbar = processSigma;
                else      
               rbar =cvrbar.getCalculatedValueStatistic(calctype);
               target[0] = rbar;     
               ucl[0] = SPCControlParameters.individualRangeCalculateRangeUCL(sampleSubgroupSize,rbar);
               lcl[0] = SPCControlParameters.individualRangeCalculateRangeLCL(sampleSubgroupSize,rbar);
               break;
         }
         default:
         break;   
     }
}

/**
 * Convert an alarm event to string form  
 *
 * @param index index of the alarm limit and of the tested value
 * @param timestamp time of the alarm
 * @param alarmevent alarm limit record
 * @return timestamp, alarm message with limit value, and current value
 */
        String getAlarmNotesString(int index,GregorianCalendar timestamp,SPCControlLimitRecord alarmevent)
        {
        // index picks both the limit history entry and the calculated value history entry, so it
        // must be a record index valid in both. The result is the formatted time, a newline, the
        // alarm message with the limit value, a newline and the current value.
        String result ="";
        String timestampstring;
        String alarmlimitvaluestring = "";
        double alarmlimitvalue =alarmevent.controlLimitValues.getElement(index);

        double testvalue =alarmevent.getCalculatedValueSrc().calculatedValues.getElement(index);
       
        // Three decimals by default, otherwise defectiveDecimalPrecision + 2: a precision of 1
        // gives 3, and the defect charts, which set 0, give 2.
        int decs = 3;
        if(defectiveDecimalPrecision == -1)
            decs = 3;
        else
            decs = defectiveDecimalPrecision + 2; 
        
    String testvaluestring = ChartSupport.numToString(testvalue,1,decs,"");
    alarmlimitvaluestring =  ChartSupport.numToString(alarmlimitvalue,1,decs,"");
    String message =alarmevent.getAlarmMessage();
    
   GregorianCalendar thedate = timestamp;
        // The pattern comes from alarmTimeFormatString; an invalid pattern set through
        // setAlarmTimeFormatString makes the SimpleDateFormat constructor throw
        // IllegalArgumentException here.
        SimpleDateFormat formatter =  new SimpleDateFormat(alarmTimeFormatString);
        Date thedate2= thedate.getTime();
         timestampstring = formatter.format(thedate2);
         
        timestampstring=timestampstring+" "+"\n"; 
        timestampstring=(timestampstring)+(message)+"="+(alarmlimitvaluestring);   
        timestampstring=(timestampstring)+("\n");
        timestampstring=timestampstring+"Current Value"+"="+testvaluestring;
        String notesstring = timestampstring;
        result = notesstring;
        return result;
        }
        
/**
 * Append an alarm to the notes, only while the alarm is active
 *
 * @param index index of the alarm limit and of the notes entry
 * @param timestamp time of the alarm
 * @param alarmevent alarm limit record
 */
        void addAlarmToNotes(int index,GregorianCalendar timestamp,SPCControlLimitRecord alarmevent)
        {
        // The leading newline starts each alarm on its own line within the record's note; index
        // must already have a notes entry, which addNewSampleRecord appends before the checks run.
        String notesstring ="";
        String temp="";
        temp = "\n";
        notesstring =temp + getAlarmNotesString(index,timestamp,alarmevent);
        if(alarmevent.getAlarmState())
            appendNotesString(index,notesstring,true);
    }
  
/**
 * Get y value title
 *
 * @param source 1 for calculated values, otherwise sampled values
 * @param index row index of value of interest
 * @return y axis title word(s)
 */
        public String getYAxisTitle(int source,int index)
        {
        // source 1 reads the calculated records and any other value the sampled records; index
        // must lie inside the chosen vector, and the record's description replaces the starting
        // text.
        String ytitlestring ="Mean";
        if(source == 1) // lookup calculated value title value
        {
        SPCCalculatedValueRecord cv = calculatedValues.get(index);
        ytitlestring = cv.getValueDescription();
        }
        else    // lookup input measurement title based upon index value
        {
        SPCSampledValueRecord cv = sampledValues.get(index);
        ytitlestring = cv.getValueDescription();
        }
        
    return ytitlestring;
    }
        
 /**
  * Get total sigma value of all sampled values 
  *
  * @return Sigma 
  */
        public double getTotalSampleSigma()
        {
            // Pools the whole history of every sampled record into one array and returns its
            // standard deviation; unlike GetTotalSampleSigma it ignores processSigma and its
            // override.
            double result = 0.0;
            SPCSampledValueRecord sv;
            DoubleArray temp = new DoubleArray();
            for(int j = 0; j < sampledValues.size();j++)
            {
                sv = sampledValues.get(j);
                temp.addRange(sv.sampledValues.getElements());
            }
            result = SPCArrayStatistics.getStandardDeviation(temp);
            return result;
        }   
        
/**
 * Get sampled value of interest
 *
 * @param row sampled value row
 * @param col sample column
 * @return data value
 */
        public double getSampledValue(int row,int col)
        {
        // row selects the sampled record and col the record index within its history.
        double result = 0.0;
        SPCSampledValueRecord vccr = sampledValues.get(row);
        result = (vccr.getSampledValues())[col];
return result;
}
     
/**
 * Get the number of fractional digits that should be used based on the range to be shown
 * range = YMax - YMin
 *
 * @param range range of axis start/stop values
 * @return decimal precision used
 */
static public int calcRangeBasedDecimalPos(double range)
{
// Decimals = -floor(log10(range / 100)), never below 0. Example: range 5 gives a tick of 0.05,
// whose log -1.3 floors to -2, so 2 decimals; range 1000 gives 10, log 1, and the resulting -1 is
// raised to 0.
int result = 0;

double tickspace = range/100.0;
result = -(int)(Math.floor(ChartSupport.log10Ex(tickspace)));
if(result < 0)
    result = 0;
return result;
}
    public String getNotesString(int col)
    {
        return notesString.getElement(col);
    }
    public GregorianCalendar getTimeValue(int col)
    {
        GregorianCalendar timestamp;
        timestamp =timeStampValues.getTimeElement(col);
        return timestamp;
    }
     
    public double getBatchNumberValue(int col)
    {
        double result = 0.0;
       
           result = groupNumberValues.getElement(col);
        return result;
    }
    /**
     * Returns the stored count as a double; col must be a record index.
     */
    public double getNumberOfSamplesPerSubgroup(int col)
    {
        double result = 0.0;
        
           result = numberSamplesPerSubgroup.getElement(col);  
        return result;
    }
        
   public SPCCalculatedValueRecord getCalculatedValueRecord(int item)
   {
      // null for an item at or past the vector size; a negative item passes the size check and
      // makes Vector.get throw.
      SPCCalculatedValueRecord result = null;
       if(calculatedValues.size() > item)
				   {
         result =calculatedValues.get(item);
				   }
        return result;
 }

  public double getCalculatedValue(int row,int column)
        {
        // 0.0 when the row does not exist; the column must lie inside the row's history.
        double result = 0.0;
        SPCCalculatedValueRecord cv = null;
         if(calculatedValues.size() > row)
				   {
         cv =calculatedValues.get(row);
           result = (cv.getCalculatedValues())[column];
				   }
	return result;
}
    public SPCProcessCapabilityRecord getProcessCapabilityRecord(int item)
   {
      SPCProcessCapabilityRecord result = null;
       if(processCapabilityValues.size() > item)
				   {
         result =processCapabilityValues.get(item);
				   }
        return result;
 }

  public double getProcessCapabilityValue(int row,int column)
        {
        // 0.0 when the row does not exist. Records flagged by
        // excludeRecordFromControlLimitCalculations report as invalid here.
        double result = 0.0;
        SPCProcessCapabilityRecord pc = null;
         if(processCapabilityValues.size() > row)
				   {
            pc = processCapabilityValues.get(row);     
           if(pc.validValueFlags.getElement(column) == true)
           result = (pc.currentValues.getElement(column));
           else
            result = Double.MAX_VALUE; // marks an invalid value
				   }
	    return result;
        }

    public SPCControlLimitRecord getControlLimitRecord(int item) {
        SPCControlLimitRecord result = null;
        if (controlLimitValues.size() > item) result = controlLimitValues.get(item);

        return result;
    }


    /**
     * Element i goes to limit position i; positions past the vector are ignored.
     */
    public void setControlLimitValues(double[] limitvalues) {
        for (int i = 0; i < limitvalues.length; i++)
            setControlLimitValue(i, limitvalues[i]);
    }

    public void setControlLimitStrings(String[] limittext) {
        for (int i = 0; i < limittext.length; i++)
            setControlLimitString(i, limittext[i]);
    }


    /**
     * limittype is a position in controlLimitValues, as the SPC_..._CONTROL_... constants give it,
     * not the record's own limit type; a position past the end is ignored.
     */
    public void setControlLimitValue(int limittype, double limitvalue) {
        if (limittype < controlLimitValues.size()) {
            SPCControlLimitRecord cl = controlLimitValues.get(limittype);
            cl.setControlLimitValue(limitvalue);
        }
    }

    public void setControlLimitString(int limittype, String limittext) {
        if (limittype < controlLimitValues.size()) {
            SPCControlLimitRecord cl = controlLimitValues.get(limittype);
            cl.setControlLimitText(limittext);
        }
    }

    /**
     * 0 for a position past the end, so a missing limit and a limit of 0 read the same.
     */
    public double getControlLimit(int limittype) {
        double result = 0;

        if (limittype < controlLimitValues.size()) {
            SPCControlLimitRecord cl = controlLimitValues.get(limittype);
            result = cl.getControlLimitValue();
        }
        return result;
    }

    /**
     * For each limit record on the chart at chartpos it sets the centre line to mean and, for
     * sigma-based records, the value to mean + sigma * limitSigmaNum; mean 10, sigma 0.5 and
     * limitSigmaNum 3 give 11.5. It also writes the pair into the process estimates, but only
     * while handling a sigma-based record.
     */
    public void updateControlLimitsUsingMeanAndSigma(int chartpos, double mean, double sigma) {
        for (int i = 0; i < controlLimitValues.size(); i++) {
            SPCControlLimitRecord cl = controlLimitValues.get(i);
            if (cl.spcChartObject != null && cl.spcChartObject.chartPosition == chartpos)
            {
                if (cl.getIsSigmaBasedLimit()) {
                    cl.controlLimitValue = mean + sigma * cl.limitSigmaNum;
                    cl.limitSigma2 = sigma;
                    if (chartpos == 0) {
                        processMean = mean;
                        processSigma = sigma;
                    } else {
                        // For charts other than position 0 the mean goes to processSigma and the
                        // sigma to processSigmaSigma.
                        processSigma = mean;
                        processSigmaSigma = sigma;
                    }
                }
                cl.centerlineValue = mean;
            }
        }
    }


    /**
     * Returns the position of the first record with the given rule set and number, or 0 when none
     * matches, the same value as a match at position 0.
     */
    public int getNamedControlRuleArrayIndex(int ruleset, int rulenum) {
        int result = 0;
        for (int i = 0; i < controlLimitValues.size(); i++) {
            SPCControlLimitRecord cl = controlLimitValues.get(i);
            if (cl.controlRuleSet == ruleset && cl.controlRuleNum == rulenum) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Falls back to record 0 when nothing matches, and throws on an empty vector.
     */
    public SPCControlLimitRecord getNamedControlRuleRecord(int ruleset, int rulenum) {
        SPCControlLimitRecord result = null;
        int recordnum = getNamedControlRuleArrayIndex(ruleset, rulenum);
        result = controlLimitValues.get(recordnum);
        return result;
    }

    public String getControlLimitString(int limittype) {
        String result = "";
        if (limittype < controlLimitValues.size()) {
            SPCControlLimitRecord cl = controlLimitValues.get(limittype);
            result = cl.getControlLimitText();
        }
        return result;
    }

    /**
     * true when the position exists and holds a record.
     */
    public boolean controlLimitInitialized(int item) {
        boolean result = false;

        if (item < controlLimitValues.size()) {
            SPCControlLimitRecord cl = controlLimitValues.get(item);
            if (cl != null) result = true;
        }

        return result;
    }

    /**
     * Compares by identity, so an equal but distinct record object is not found.
     */
    public boolean isControlLimit(SPCControlLimitRecord controllimitrecord) {
        boolean result = false;
        for (int i = 0; i < controlLimitValues.size(); i++) {
            SPCControlLimitRecord cl = controlLimitValues.get(i);
            if (cl != null && cl == controllimitrecord) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * With processSigmaOverride set it returns processSigma; otherwise the standard deviation of
     * every stored value of every sampled record.
     */
    public double GetTotalSampleSigma() {
        double result = processSigma;
        if (!processSigmaOverride) {
            DoubleArray temp = new DoubleArray();
            for (int j = 0; j < sampledValues.size(); j++) {
                SPCSampledValueRecord sv = sampledValues.get(j);
                temp.addRange(sv.getSampledValues());
            }
            result = SPCArrayStatistics.getStandardDeviation(temp);
            return result;
        }

        result = processSigma;
        return result;
    }

    /**
     * Takes up to the n newest values of each sampled record and returns their pooled standard
     * deviation, or processSigma when the override is set. Example: n 3 with histories of 10
     * values reads indices 9, 8 and 7 of each record; a history shorter than n is used whole.
     */
    public double getTotalSampleSigma(int n) {
        double result = processSigma;
        if (!processSigmaOverride) {
            DoubleArray temp = new DoubleArray();
            int numintervals = 0;
            for (int j = 0; j < sampledValues.size(); j++) {
                SPCSampledValueRecord sv = sampledValues.get(j);
                numintervals = Math.min(n, sv.sampledValues.length());
                for (int i = 0; i < numintervals; i++) {
                    int index = sv.sampledValues.length() - i - 1;
                    temp.add(sv.sampledValues.getElement(index));
                }
            }
            result = SPCArrayStatistics.getStandardDeviation(temp);
            return result;
        }

        result = processSigma;
        return result;
    }

    public double getControlLimitValue(int row) {
        SPCControlLimitRecord cl = controlLimitValues.get(row);
        return cl.controlLimitValue;
    }

    /**
     * row selects the limit record and column the record index in its history.
     */
    public double getControlLimitValue(int row, int column) {
        SPCControlLimitRecord cl = controlLimitValues.get(row);
        return cl.getControlLimitValues()[column];
    }

    /**
     * Current limit values in vector order, the same layout calculateControlLimits expects in
     * controllimits, so the array can be edited and passed back to an add.
     */
    public DoubleArray getControlLimitValues() {
        DoubleArray result = new DoubleArray();
        for (int i = 0; i < controlLimitValues.size(); i++)
            result.add(getControlLimitValue(i));

        return result;
    }

    public String getControlLimitText(int item) {
        SPCControlLimitRecord cl = controlLimitValues.get(item);
        return cl.getControlLimitText();
    }

    /**
     * Marks record item invalid, or valid again when exclude is false, in every calculated and
     * capability record, and sets its primary and secondary alarm entries to 0 either way; the
     * third alarm array is left unchanged.
     */
    public void excludeRecordFromControlLimitCalculations(int item, boolean exclude) {
        for (int j = 0; j < calculatedValues.size(); j++) {
            SPCCalculatedValueRecord cv = calculatedValues.get(j);
            cv.getValidValueFlags().setElement(item, !exclude);
        }
        for (int j = 0; j < processCapabilityValues.size(); j++) {
            SPCProcessCapabilityRecord pc = processCapabilityValues.get(j);
            pc.getValidValueFlags().setElement(item, !exclude);
        }
        primaryControlLimitAlarms.setElement(item, 0);
        secondaryControlLimitAlarms.setElement(item, 0);
    }

    public int getNumRecordsPerChart() {
        return numRecordsPerChart;
    }

    public void setNumRecordsPerChart(int value) {
        numRecordsPerChart = value;
    }

    public int getCurrentNumberRecords() {
        return currentNumberRecords;
    }

    public int getNumCalculatedValues() {
        return numCalculatedValues;
    }

    public int getNumProcessCapabilityValues() {
        return numProcessCapabilityValues;
    }

    public String getNotesHeader() {
        return notesHeader;
    }

    public void setNotesHeader(String value) {
        notesHeader = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String value) {
        partNumber = value;
    }

    public String getChartNumber() {
        return chartNumber;
    }

    public void setChartNumber(String value) {
        chartNumber = value;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String value) {
        partName = value;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String value) {
        operation = value;
    }

    public String getTheOperator() {
        return theOperator;
    }

    public void setTheOperator(String value) {
        theOperator = value;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String value) {
        machine = value;
    }

    public String getSpecificationLimits() {
        return specificationLimits;
    }

    public void setSpecificationLimits(String value) {
        specificationLimits = value;
    }

    public String getGage() {
        return gage;
    }

    public void setGage(String value) {
        gage = value;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String value) {
        unitOfMeasure = value;
    }

    public String getZeroEquals() {
        return zeroEquals;
    }

    public void setZeroEquals(String value) {
        zeroEquals = value;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String value) {
        dateString = value;
    }

    public String getNotesMessage() {
        return notesMessage;
    }

    public void setNotesMessage(String value) {
        notesMessage = value;
    }

    public String getSampleRowHeaderString(int item) {
        String s = sampleRowHeaderStrings.getElement(item);
        return s;
    }

    /**
     * The matching sampled record is renamed as well when it exists, so data log heads and y axis
     * titles pick up the new label; a null string changes only the header array.
     */
    public void setSampleRowHeaderString(int item, String s) {
        sampleRowHeaderStrings.setElement(item, s);
        if (item < sampledValues.size()) {
            sampleRowHeaderStrings.setElement(item, s);
            SPCSampledValueRecord sd = sampledValues.get(item);
            if (s != null)
                sd.setValueDescription(s);
        }
    }

    public static String getDefaultSampleRowHeaderPrefix() {
        return defaultSampleRowHeaderPrefix;
    }

    /**
     * Static and read by the initializers, so a new prefix affects charts built afterwards in
     * every instance and leaves existing record names as they are.
     */
    public static void setDefaultSampleRowHeaderPrefix(String value) {
        defaultSampleRowHeaderPrefix = value;
    }

    public static String getDefaultDefectRowHeaderPrefix() {
        return defaultDefectRowHeaderPrefix;
    }

    public static void setDefaultDefectRowHeaderPrefix(String value) {
        defaultDefectRowHeaderPrefix = value;
    }

    public String getTimeValueRowHeader() {
        return timeValueRowHeader;
    }

    public String getAlarmStatusValueRowHeader() {
        return alarmStatusValueRowHeader;
    }

    public void setAlarmStatusValueRowHeader(String value) {
        alarmStatusValueRowHeader = value;
    }

    public void setTimeValueRowHeader(String value) {
        timeValueRowHeader = value;
    }

    public String getNumberSamplesValueRowHeader() {
        return numberSamplesValueRowHeader;
    }

    public void setNumberSamplesValueRowHeader(String value) {
        numberSamplesValueRowHeader = value;
    }

    public int getDefectiveDecimalPrecision() {
        return defectiveDecimalPrecision;

    }

    public void setDefectiveDecimalPrecision(int value) {
        defectiveDecimalPrecision = value;
    }

    /**
     * Category and defective precision are one field; both getter and setter pairs read and write
     * defectiveDecimalPrecision.
     */
    public int getCategoryDecimalPrecision() {
        return defectiveDecimalPrecision;
    }

    public void setCategoryDecimalPrecision(int value) {
        defectiveDecimalPrecision = value;
    }

    public void setProcessCapabilityDecimalPrecision(int value) {
        processCapabilityDecimalPrecision = value;
    }

    public int getProcessCapabilityDecimalPrecision() {
        return processCapabilityDecimalPrecision;
    }

    public void setCalculatedValueDecimalPrecision(int value) {
        calculatedValueDecimalPrecision = value;
    }

    public int getCalculatedValueDecimalPrecision() {
        return calculatedValueDecimalPrecision;
    }

    public boolean getAlarmStateEventEnable() {
        return alarmStateEventEnable;
    }

    public void setAlarmStateEventEnable(boolean value) {
        alarmStateEventEnable = value;
    }

    public boolean getAlarmTransitionEventEnable() {
        return alarmTransitionEventEnable;
    }

    public void setAlarmTransitionEventEnable(boolean value) {
        alarmTransitionEventEnable = value;
    }

    public int getSPCChartType() {
        return spcChartType;
    }

    /**
     * Changes only the stored type: the records built at construction stay, while the padding,
     * limit and alarm code switches on the new value.
     */
    public void setSPCChartType(int value) {
        spcChartType = value;
    }

    public int getSampleSubgroupSize() {
        return sampleSubgroupSize;
    }

    /**
     * Must not exceed the number of sampled records, because variable-chart adds fill this many
     * rows.
     */
    public void setSampleSubgroupSize(int value) {
        sampleSubgroupSize = value;
    }

    public int getSampleSubgroupSize_VSS() {
        return sampleSubgroupSize_VSS;
    }

    /**
     * Overwritten by every add to a variable chart, so a value set here lasts only until the next
     * record.
     */
    public void setSampleSubgroupSize_VSS(int value) {
        sampleSubgroupSize_VSS = value;
    }

    public int getNumSampleCategories() {
        return numSampleCategories;
    }

    /**
     * Read by later initialization, by the defect simulators and by isSampledValueValid for
     * attribute types; the sampled records already built stay as they are.
     */
    public void setNumSampleCategories(int value) {
        numSampleCategories = value;
    }

    public String getTitleHeader() {
        return titleHeader;
    }

    public void setTitleHeader(String value) {
        titleHeader = value;
    }

    public String getPartNumberHeader() {
        return partNumberHeader;
    }

    public void setPartNumberHeader(String value) {
        partNumberHeader = value;
    }

    public String getChartNumberHeader() {
        return chartNumberHeader;
    }

    public void setChartNumberHeader(String value) {
        chartNumberHeader = value;
    }

    public String getPartNameHeader() {
        return partNameHeader;
    }

    public void setPartNameHeader(String value) {
        partNameHeader = value;
    }

    public String getOperationHeader() {
        return operationHeader;
    }

    public void setOperationHeader(String value) {
        operationHeader = value;
    }

    public String getOperatorHeader() {
        return operatorHeader;
    }

    public void setOperatorHeader(String value) {
        operatorHeader = value;
    }

    public String getMachineHeader() {
        return machineHeader;
    }

    public void setMachineHeader(String value) {
        machineHeader = value;
    }

    public String getDateHeader() {
        return dateHeader;
    }

    public void setDateHeader(String value) {
        dateHeader = value;
    }

    public String getSpecificationLimitsHeader() {
        return specificationLimitsHeader;
    }

    public void setSpecificationLimitsHeader(String value) {
        specificationLimitsHeader = value;
    }

    public String getGageHeader() {
        return gageHeader;
    }

    public void setGageHeader(String value) {
        gageHeader = value;
    }

    public String getUnitOfMeasureHeader() {
        return unitOfMeasureHeader;
    }

    public void setUnitOfMeasureHeader(String value) {
        unitOfMeasureHeader = value;
    }

    public String getZeroEqualsHeader() {
        return zeroEqualsHeader;
    }

    public void setZeroEqualsHeader(String value) {
        zeroEqualsHeader = value;
    }

    public GregorianCalendar getTimeStamp() {
        return timeStamp;
    }

    /**
     * Stores the caller's object itself; the next add replaces it with a clone of that add's time
     * stamp, and the data log writes whatever is held here.
     */
    public void setTimeStamp(GregorianCalendar value) {
        timeStamp = value;
    }

    public int getPrimaryCalculatedVariableIndex() {
        return primaryCalculatedVariableIndex;
    }

    /**
     * Changing the index redirects setEWMA_Lambda, setMA_w, setDefectOpportunitiesPerUnit and
     * getHistoryCalculatedValueStatistic, but not the limit records already built.
     */
    public void setPrimaryCalculatedVariableIndex(int value) {
        primaryCalculatedVariableIndex = value;
    }

    public int getSecondaryCalculatedVariableIndex() {
        return secondaryCalculatedVariableIndex;
    }

    public void setSecondaryCalculatedVariableIndex(int value) {
        secondaryCalculatedVariableIndex = value;
    }


    public NotesToolTip getNotesToolTips() {
        return notesToolTips;
    }

    public void setNotesToolTips(NotesToolTip value) {
        notesToolTips = value;
    }

    public static String getDefaultMeanString() {
        return defaultMeanString;
    }

    /**
     * Static: the new label applies to records built afterwards in any instance, not to existing
     * ones.
     */
    public static void setDefaultMeanString(String value) {
        defaultMeanString = value;
    }

    public static String getDefaultMedianString() {
        return defaultMedianString;
    }

    public static void setDefaultMedianString(String value) {
        defaultMedianString = value;
    }

    public static String getDefaultRangeString() {
        return defaultRangeString;
    }

    public static void setDefaultRangeString(String value) {
        defaultRangeString = value;
    }

    public static String getDefaultVarianceString() {
        return defaultVarianceString;
    }

    public static void setDefaultVarianceString(String value) {
        defaultVarianceString = value;
    }

    public static String getDefaultSigmaString() {
        return defaultSigmaString;
    }

    public static void setDefaultSigmaString(String value) {
        defaultSigmaString = value;
    }

    public static String getDefaultSumString() {
        return defaultSumString;
    }

    public static void setDefaultSumString(String value) {
        defaultSumString = value;
    }

    public static String getDefaultXBarString() {
        return defaultXBarString;
    }

    public static void setDefaultXBarString(String value) {
        defaultXBarString = value;
    }

    static String getDefaultRBarString() {
        return defaultRBarString;
    }

    static void setDefaultRBarString(String value) {
        defaultRBarString = value;
    }


    public static String getDefaultSampleValueString() {
        return defaultSampleValueString;
    }

    public static void setDefaultSampleValueString(String value) {
        defaultSampleValueString = value;
    }

    public static String getDefaultAbsRangeString() {
        return defaultAbsRangeString;
    }

    public static String getDefaultXString() {
        return defaultXString;
    }

    public static void setDefaultXString(String value) {
        defaultXString = value;
    }

    public static String getDefaultTargetString() {
        return defaultTargetString;
    }

    public static void setDefaultTargetString(String value) {
        defaultTargetString = value;
    }

    public static String getDefaultLowControlLimitString() {
        return defaultLowControlLimitString;
    }

    public static void setDefaultLowControlLimitString(String value) {
        defaultLowControlLimitString = value;
    }

    public static String getDefaultLowAlarmMessageString() {
        return defaultLowAlarmMessageString;
    }

    public static void setDefaultLowAlarmMessageString(String value) {
        defaultLowAlarmMessageString = value;
    }

    public static String getDefaultUpperControlLimitString() {
        return defaultUpperControlLimitString;
    }

    public static void setDefaultUpperControlLimitString(String value) {
        defaultUpperControlLimitString = value;
    }

    public static String getDefaultHighAlarmMessageString() {
        return defaultHighAlarmMessageString;
    }

    public static void setDefaultHighAlarmMessageString(String value) {
        defaultHighAlarmMessageString = value;
    }

    public static String getBatchColumnHeadString() {
        return batchColumnHeadString;
    }

    /**
     * Static and shared by every instance; reading a data log head row also overwrites it.
     */
    public static void setBatchColumnHeadString(String value) {
        batchColumnHeadString = value;
    }

    public static String getTimeStampColumnString() {
        return timeStampColumnString;
    }

    public static void setTimeStampColumnString(String value) {
        timeStampColumnString = value;
    }

    public static String getSampleValueColumnString() {
        return sampleValueColumnString;
    }

    public static void setSampleValueColumnString(String value) {
        sampleValueColumnString = value;
    }

    public static String getNotesColumnString() {
        return notesColumnString;
    }

    /**
     * Setter for the static notes column head, named without the set prefix.
     */
    public static void notesColumnString(String value) {
        notesColumnString = value;
    }

    public int getDataLogFlags() {
        return dataLogFlags;
    }

    /**
     * Later rows follow the new flags, while the prefix and head rows already written keep the old
     * ones.
     */
    public void setDataLogFlags(int value) {
        dataLogFlags = value;
    }

    public boolean getDatalLogEnable() {
        return dataLogEnable;
    }

    /**
     * When no log file has been prepared yet, this opens a default time-named file, which writes
     * its prefix, user string and head rows and marks logging as initialized.
     */
    public void setDatalLogEnable(boolean value) {
        dataLogEnable = value;
        if (!dataLogInitialized)
            dataLogFileOpenForWrite();
    }

    public static String getDefaultDataLogFilenameRoot() {
        return defaultDataLogFilenameRoot;
    }

    public static void setDefaultDataLogFilenameRoot(String value) {
        defaultDataLogFilenameRoot = value;
    }

    public String getDataLogFilename() {
        return dataLogFilename;
    }

    /**
     * Later appends go to the new name; no prefix or head row is written there.
     */
    public void setDataLogFilename(String value) {
        dataLogFilename = value;
    }

    public CSV getDataLogCSV() {
        return dataLogCSV;
    }

    public void setDataLogCSV(CSV value) {
        dataLogCSV = value;
    }

    public String getDataLogUserString() {
        return dataLogUserString;
    }

    public void setDataLogUserString(String value) {
        dataLogUserString = value;
    }

    public double getProcessCapabilityLSLValue() {
        return processCapabilityLSLValue;
    }

    /**
     * Mode 1 makes the alarm checks stop at the first alarming limit; other values let them scan
     * every limit.
     */
    public void setAlarmReportMode(int value) {
        alarmReportMode = value;
    }

    public int getAlarmReportMode() {
        return alarmReportMode;
    }

    /**
     * Pushes the value into every existing capability record; records created later read the field
     * at creation.
     */
    public void setProcessCapabilityLSLValue(double value) {
        processCapabilityLSLValue = value;
        for (int i = 0; i < processCapabilityValues.size(); i++)
            processCapabilityValues.get(i).setLSLValue(value);
    }

    public double getProcessCapabilityUSLValue() {
        return processCapabilityUSLValue;
    }

    public void setProcessCapabilityUSLValue(double value) {
        processCapabilityUSLValue = value;
        for (int i = 0; i < processCapabilityValues.size(); i++)
            processCapabilityValues.get(i).setUSLValue(value);
    }

    /**
     * false for a slot index of 10 or more; a negative index throws.
     */
    public boolean getEnableProcessCapabilityValue(int pcindex) {
        boolean result = false;

        if (pcindex < enableProcessCapabilityValue.length)
            result = enableProcessCapabilityValue[pcindex];
        return result;
    }

    /**
     * Creates the record once per slot; a second call for the same slot only sets the flag again.
     * Slots 10 and above are ignored.
     */
    public void addProcessCapabilityValue(int pcindex) {
        if (pcindex < enableProcessCapabilityValue.length) {
            if (enableProcessCapabilityValue[pcindex] == false) {
                numProcessCapabilityValues++;
                SPCProcessCapabilityRecord pc = new SPCProcessCapabilityRecord(this, processCapabilityLSLValue,
                        processCapabilityUSLValue, pcindex, sampleSubgroupSize, SPCProcessCapabilityRecord.defaultProcessCapabilityStrings[pcindex]);
                processCapabilityValues.add(pc);
            }
            enableProcessCapabilityValue[pcindex] = true;
        }
    }

    /**
     * Pushes mean and k into the first numCalculatedValues calculated records and sets limit
     * position 2 to +h and position 1 to -h, so h 5 gives 5 and -5. setProcessMean, setCusumKValue
     * and setCusumHValue call it whatever the chart type, so positions 1 and 2 are rewritten on
     * other chart types too.
     */
    void updateCusumParams(double mean, double kvalue, double hvalue) {
        for (int i = 0; i < numCalculatedValues; i++) {
            SPCCalculatedValueRecord cv = getCalculatedValueRecord(i);
            cv.processMean = mean;
            cv.cusumKValue = kvalue;
        }
        // upper limit record gets +h, lower limit record gets -h
        setControlLimitValue(2, hvalue);
        setControlLimitValue(1, -hvalue);
        processMean = mean;
        cusumKValue = kvalue;
        cusumHValue = hvalue;

    }

    /**
     * Reports training when trainingMode is set or when every limit value is exactly 0.0, as after
     * construction; one nonzero limit ends the automatic training state, and an empty limit vector
     * counts as training.
     */
    public boolean assumeTrainingMode() {
        boolean result = true;

        if (trainingMode)
            return result;

        for (int i = 0; i < controlLimitValues.size(); i++) {
            SPCControlLimitRecord alarm = controlLimitValues.get(i);
            if (alarm.controlLimitValue != 0.0) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Adds the newest record index to each limit record's recenter list; with no records the index
     * added is -1.
     */
    public void reCenterControlLimits() {
        for (int i = 0; i < controlLimitValues.size(); i++) {
            SPCControlLimitRecord alarm = controlLimitValues.get(i);
            alarm.recenterList.add(currentNumberRecords - 1);
        }
    }

    public void reCenterControlLimits(int index) {

        for (int i = 0; i < controlLimitValues.size(); i++) {
            SPCControlLimitRecord alarm = controlLimitValues.get(i);
            alarm.recenterList.add(index);
        }
    }

    /**
     * Clears each limit record's recenter list.
     */
    public void resetControlLimitNofMCounts() {
        for (int i = 0; i < controlLimitValues.size(); i++) {
            SPCControlLimitRecord alarm = controlLimitValues.get(i);
            alarm.recenterList.clear();
        }
    }

    public void setTrainingMode(boolean value) {
        trainingMode = value;
    }

    public boolean getTrainingMode() {
        return trainingMode;
    }

    /**
     * Only the primary calculated record receives the new weight; the field itself is read by the
     * limit methods.
     */
    public void setEWMA_Lambda(double value) {
        ewma_Lambda = value;
        SPCCalculatedValueRecord cv = getCalculatedValueRecord(primaryCalculatedVariableIndex);
        if (cv != null)
            cv.ewma_Lambda = value;
    }

    public double getEWMA_Lambda() {
        return ewma_Lambda;
    }

    /**
     * Goes to calculated record 0, not to the record at the primary index.
     */
    public void setEWMA_StartingValue(double value) {
        ewma_StartingValue = value;
        SPCCalculatedValueRecord cv = getCalculatedValueRecord(0);
        if (cv != null)
            cv.ewma_StartingValue = value;
    }

    public double getEWMA_StartingValue() {
        return ewma_StartingValue;
    }

    public void setEWMA_UseSSLimits(boolean value) {
        ewma_UseSSLimits = value;
    }

    public boolean getEWMA_UseSSLimits() {
        return ewma_UseSSLimits;
    }

    public void setUpdateIndex(int value) {
        updateIndex = value;
    }

    public int getUpdateIndex() {
        return updateIndex;
    }

    /**
     * Both the primary and the secondary calculated records receive the new window.
     */
    public void setMA_w(int value) {
        ma_w = value;
        SPCCalculatedValueRecord cv = getCalculatedValueRecord(primaryCalculatedVariableIndex);
        if (cv != null)
            cv.ma_w = value;
        cv = getCalculatedValueRecord(secondaryCalculatedVariableIndex);
        if (cv != null)
            cv.ma_w = value;
    }

    public int getMA_w() {
        return ma_w;
    }

    /**
     * Turns the mean override on and passes the value through updateCusumParams, which also sets
     * limit positions 1 and 2 to -cusumHValue and +cusumHValue.
     */
    public void setProcessMean(double value) {
        processMean = value;
        processMeanOverride = true;
        updateCusumParams(value, cusumKValue, cusumHValue);
    }

    public double getProcessMean() {
        return processMean;
    }

    public void setProcessMeanOverride(boolean value) {
        processMeanOverride = value;
    }

    public boolean getProcessMeanOverride() {
        return processMeanOverride;
    }

    /**
     * Turns the sigma override on; the limit methods then use this value instead of the calculated
     * spread.
     */
    public void setProcessSigma(double value) {
        processSigma = value;
        processSigmaOverride = true;
    }

    public double getProcessSigma() {
        return processSigma;
    }

    /**
     * With the override off the calculated spread is used again, while processSigma keeps its
     * number until a type 6 update overwrites it.
     */
    public void setProcessSigmaOverride(boolean value) {
        processSigmaOverride = value;
    }

    public boolean getProcessSigmaOverride() {
        return processSigmaOverride;
    }

    public void setCusumKValue(double value) {
        cusumKValue = value;
        updateCusumParams(processMean, value, cusumHValue);
    }

    public double getCusumKValue() {
        return cusumKValue;
    }

    public void setCusumHValue(double value) {
        cusumHValue = value;
        updateCusumParams(processMean, cusumKValue, value);
    }

    public double getCusumHValue() {
        return cusumHValue;
    }

    public void setAutoLogAlarmsAsNotes(boolean value) {
        autoLogAlarmsAsNotes = value;
    }

    public boolean getAutoLogAlarmsAsNotes() {
        return autoLogAlarmsAsNotes;
    }

    /**
     * false when col lies past the record's history, or when row reaches the sample count stored
     * for record col (types below 21) or the category count (types 21 and up). Example: subgroup
     * size 5 and a record added with 3 samples make rows 3 and 4 invalid for that record.
     */
    public boolean isSampledValueValid(int row, int col) {
        boolean result = true;

        SPCSampledValueRecord vccr = sampledValues.get(row);

        if (col >= vccr.sampledValues.length())
            result = false;
        if (result) {
            // variable charts check the subgroup size, attribute charts the number of categories
            if (spcChartType < 21) {
                if (row >= numberSamplesPerSubgroup.getElement(col))
                    result = false;
            } else {
                if (row >= numSampleCategories)
                    result = false;
            }
        }
        return result;
    }

    public void setAlarmTimeFormatString(String formatstring) {
        alarmTimeFormatString = formatstring;
    }

    public String getAlarmTimeFormatString() {
        return alarmTimeFormatString;
    }

    public void setColumnAlarmToolTips(ColumnAlarmToolTip value) {
        columnAlarmToolTips = value;
    }

    public ColumnAlarmToolTip getColumnAlarmToolTips() {
        return columnAlarmToolTips;
    }

    public int getDefectOpportunitiesPerUnit() {
        return defectOpportunitiesPerUnit;
    }

    /**
     * Clamps to at least 1, so 0 or a negative value becomes 1, and passes the value to the
     * primary calculated record only when there are at least two calculated records, as in the
     * type 30 layout.
     */
    public void setDefectOpportunitiesPerUnit(int value) {
        defectOpportunitiesPerUnit = Math.max(1, value);
        if (calculatedValues.size() > 1) {
            SPCCalculatedValueRecord cv = getCalculatedValueRecord(primaryCalculatedVariableIndex);
            cv.setDefectOpportunitiesPerUnit(defectOpportunitiesPerUnit);
        }
    }

    /**
     * Copies the last n values in their original order; source 1, 2, 3, 4, 5 with n 3 gives 3, 4,
     * 5, and an n larger than the source gives the whole array.
     */
    double[] getNMostRecentHistoryValues(double[] source, int n) {
        int numcalcvalues = source.length;

        n = Math.min(numcalcvalues, n);

        double[] target = new double[n];

        for (int i = 0; i < n; i++)
            target[n - i - 1] = source[numcalcvalues - i - 1];

        return target;
    }

    /**
     * Computes statistic item over the newest numintervals values of the primary calculated
     * record; fewer than two values, or an item outside 12 to 18, give 0.0.
     */
    public double getHistoryCalculatedValueStatistic(int item, int numintervals) {
        double result = 0.0;

        SPCCalculatedValueRecord cv = getCalculatedValueRecord(primaryCalculatedVariableIndex);
        double[] calcvalues = cv.getCalculatedValues();
        double[] ncalcvalues = getNMostRecentHistoryValues(calcvalues, numintervals);
        if (ncalcvalues.length > 1)
            switch (item) {
                case 12:
                    result = SPCArrayStatistics.getMean(ncalcvalues);
                    break;
                case 13:
                    result = SPCArrayStatistics.getMedian(ncalcvalues);
                    break;
                case 14:
                    result = SPCArrayStatistics.getRange(ncalcvalues);
                    break;
                case 15:
                    result = SPCArrayStatistics.getStandardDeviation(ncalcvalues);
                    break;
                case 16:
                    result = SPCArrayStatistics.getVariance(ncalcvalues);
                    break;
                case 17:
                    result = ChartSupport.getMinimum(ncalcvalues);
                    break;
                case 18:
                    result = ChartSupport.getMaximum(ncalcvalues);
                    break;
                default:
                    break;
            }
        return result;
    }

    /**
     * Builds a temporary capability record, feeds it the samples of the last n records one
     * subgroup at a time, taking sampled rows 0 to sampleSubgroupSize - 1 at each record index,
     * and asks it for statistic item. Example: 10 records and numintervals 4 feed record indices 6
     * to 9. The same values buffer and DoubleArray are reused for each record.
     */
    public double getHistoryPPIStatistic(int item, int numintervals) {
        double result = 0.0;

        SPCProcessCapabilityRecord pc = new SPCProcessCapabilityRecord(this, processCapabilityLSLValue,
                processCapabilityUSLValue, item, sampleSubgroupSize, SPCProcessCapabilityRecord.defaultProcessCapabilityStrings[0]);

        int n = Math.min(numintervals, currentNumberRecords);
        DoubleArray source = new DoubleArray(sampleSubgroupSize);

        double[] values = new double[sampleSubgroupSize];
        for (int i = 0; i < n; i++) {
            int index = currentNumberRecords - n + i;
            for (int j = 0; j < sampleSubgroupSize; j++) {
                SPCSampledValueRecord cv = sampledValues.get(j);
                values[j] = cv.sampledValues.getElement(index);
            }
            source.setElements(values);
            pc.setProcessCapabilitySamples(source);
        }
        result = pc.calculateProcessCapabilityValue(processCapabilityLSLValue, processCapabilityUSLValue, item, sampleSubgroupSize);

        return result;
    }

    /**
     * Items inside the calculated value range but outside 12 to 18 return 0.0 from
     * getHistoryCalculatedValueStatistic.
     */
    public double getHistoryStatistic(int item, int numintervals) {
        double result = 0.0;
        // items 10..100 are statistics of the calculated values, the rest are process capability values
        if (item > 9 && item < 101) {
            if (item < 101)
                result = getHistoryCalculatedValueStatistic(item, numintervals);
        } else
            result = getHistoryPPIStatistic(item, numintervals);

        return result;
    }

    /**
     * Disables both the alarm test and the plotted limit object; the record must have plot data.
     */
    public void setEnableAlarm(SPCControlLimitRecord alarm, boolean state) {
        alarm.alarmEnable = state;
        alarm.spcPlotObjectData.enable = state;
    }

    /**
     * compop 0 re-enables each record through setAlarmEnable, leaving the plotted object's flag as
     * it was; 1 disables limits at or below value and 2 only those strictly below, re-enabling the
     * rest. Example with value 0: a limit of 0 is disabled by 1 and stays enabled with 2.
     */
    public void setAutoDeleteControlLimitsZero(int compop, double value) {
        int numalarms = controlLimitValues.size();

        for (int i = 0; i < numalarms; i++) {
            SPCControlLimitRecord alarm = controlLimitValues.get(i);
            switch (compop) {
                case 0:
                    alarm.setAlarmEnable(true);
                    break;
                case 1:
                    if (alarm.getControlLimitValue() <= value)
                        setEnableAlarm(alarm, false);
                    else
                        setEnableAlarm(alarm, true);
                    break;
                case 2:
                    if (alarm.getControlLimitValue() < value)
                        setEnableAlarm(alarm, false);
                    else
                        setEnableAlarm(alarm, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same rules restricted to the chart at chartpos; records without a chart object are skipped.
     */
    public void setAutoDeleteControlLimitsZero(int chartpos, int compop, double value) {
        int numalarms = controlLimitValues.size();

        for (int i = 0; i < numalarms; i++) {
            SPCControlLimitRecord alarm = controlLimitValues.get(i);
            if (alarm.spcChartObject == null)
                continue;
            if (chartpos != alarm.spcChartObject.chartPosition)
                continue;
            switch (compop) {
                case 0:
                    alarm.setAlarmEnable(true);
                    break;
                case 1:
                    if (alarm.getControlLimitValue() <= value)
                        setEnableAlarm(alarm, false);
                    else
                        setEnableAlarm(alarm, true);
                    break;
                case 2:
                    if (alarm.getControlLimitValue() < value)
                        setEnableAlarm(alarm, false);
                    else
                        setEnableAlarm(alarm, true);
                    break;
                default:
                    break;
            }
        }
    }

}
