package com.altavia.spcchartjava;

import com.altavia.chart2djava.CSV;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.IntArray;
import java.util.Vector;

public class SPCControlChartData extends ChartObj {

    int dataLogFlags = 268435455;
    static String defaultDataLogFilenameRoot = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultDataLogFilenameRoot);
    String dataLogFilename = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.dataLogFilename);
    CSV dataLogCSV = new CSV();

    double cusumKValue = 0.5, cusumHValue = 5.0;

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

    public static void notesColumnString(String value) {
        notesColumnString = value;
    }

    public int getDataLogFlags() {
        return dataLogFlags;
    }

    public void setDataLogFlags(int value) {
        dataLogFlags = value;
    }

    public boolean getDatalLogEnable() {
        return dataLogEnable;
    }

    /**
     * Opens the log for writing whenever it has not been initialized yet, whether value is true or
     * false.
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

    public void setAlarmReportMode(int value) {
        alarmReportMode = value;
    }

    public int getAlarmReportMode() {
        return alarmReportMode;
    }

    /**
     * Pushes the new LSL into every record that already exists, so all records use the same limit.
     */
    public void setProcessCapabilityLSLValue(double value) {
        processCapabilityLSLValue = value;
        for (int i = 0; i < processCapabilityValues.size(); i++)
            processCapabilityValues.get(i).setLSLValue(value);
    }

    public double getProcessCapabilityUSLValue() {
        return processCapabilityUSLValue;
    }

    /**
     * Pushes the new USL into every record that already exists, so all records use the same limit.
     */
    public void setProcessCapabilityUSLValue(double value) {
        processCapabilityUSLValue = value;
        for (int i = 0; i < processCapabilityValues.size(); i++)
            processCapabilityValues.get(i).setUSLValue(value);
    }

    /**
     * Indices past the flag array report false instead of throwing.
     */
    public boolean getEnableProcessCapabilityValue(int pcindex) {
        boolean result = false;

        if (pcindex < enableProcessCapabilityValue.length)
            result = enableProcessCapabilityValue[pcindex];
        return result;
    }

    /**
     * Repeated calls with the same index create only one record, and the count only grows on the
     * first call. An index of 10 or more is ignored, and a negative index throws. The new record
     * starts from the current LSL, USL and subgroup size.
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

    int spcChartType = 1;
    double ewma_Lambda = 0.2;
    boolean ewma_UseSSLimits = false;
    double ewma_StartingValue = 1.0;
    int updateIndex = 10000;
    int ma_w = 5;
    double processMean = 10.0;
    boolean processMeanOverride = false;
    double processSigma = 1.0;
    boolean processSigmaOverride = false;
    int alarmReportMode = 1;

    /**
     * Every record below numCalculatedValues must exist, because no null check is made. The limit
     * pair mirrors around zero, so an h of 5 gives limits of 5 and -5.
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
     * Returns true when training mode is set, or when every control limit is still 0.0. An empty
     * limit list also gives true.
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
     * Marks the newest record as a recenter point for every limit. With no records yet, this adds
     * -1.
     */
    public void reCenterControlLimits() {
        for (int i = 0; i < controlLimitValues.size(); i++) {
            SPCControlLimitRecord alarm = controlLimitValues.get(i);
            alarm.recenterList.add(currentNumberRecords - 1);
        }
    }

    /**
     * The caller chooses the record index. The value is stored as given, without a range check.
     */
    public void reCenterControlLimits(int index) {

        for (int i = 0; i < controlLimitValues.size(); i++) {
            SPCControlLimitRecord alarm = controlLimitValues.get(i);
            alarm.recenterList.add(index);
        }
    }

    /**
     * Empties every limit's recenter list, which drops all earlier recenter points.
     */
    public void resetControlLimitNofMCounts() {
        for (int i = 0; i < controlLimitValues.size(); i++) {
            SPCControlLimitRecord alarm = controlLimitValues.get(i);
            alarm.recenterList.clear();
        }
    }


    int currentNumberRecords = 0;

    public void setTrainingMode(boolean value) {
        trainingMode = value;
    }

    public boolean getTrainingMode() {
        return trainingMode;
    }

    /**
     * The primary record gets the new lambda only if that record exists.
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
     * The starting value goes to calculated record 0 if it exists.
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
     * The window width goes to both the primary and the secondary record, each only if present.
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
     * Marks the mean as overridden and pushes it into the CUSUM records and limits at once.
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
     * Only marks the override. No calculated record is updated here.
     */
    public void setProcessSigma(double value) {
        processSigma = value;
        processSigmaOverride = true;
    }

    public double getProcessSigma() {
        return processSigma;
    }

    public void setProcessSigmaOverride(boolean value) {
        processSigmaOverride = value;
    }

    public boolean getProcessSigmaOverride() {
        return processSigmaOverride;
    }

    /**
     * Reapplies the CUSUM parameters, keeping the current mean and h.
     */
    public void setCusumKValue(double value) {
        cusumKValue = value;
        updateCusumParams(processMean, value, cusumHValue);
    }

    public double getCusumKValue() {
        return cusumKValue;
    }

    /**
     * Reapplies the CUSUM parameters, keeping the current mean and k. The limits are rewritten as
     * +h and -h.
     */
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
     * Row selects the sampled-value record, so it must be below the number of those records, or
     * get throws. A col past that record's length is reported invalid.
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
     * Values below 1 are stored as 1, so 0 or -3 become 1. The primary record is only updated when
     * more than one calculated record exists.
     */
    public void setDefectOpportunitiesPerUnit(int value) {
        defectOpportunitiesPerUnit = Math.max(1, value);
        if (calculatedValues.size() > 1) {
            SPCCalculatedValueRecord cv = getCalculatedValueRecord(primaryCalculatedVariableIndex);
            cv.setDefectOpportunitiesPerUnit(defectOpportunitiesPerUnit);
        }
    }

    /**
     * Copies the last n values of source, oldest first, and clamps n to the source length. For a
     * source of length 5 and n = 3, the target is source[2], source[3], source[4]. A negative n
     * still makes new double[n] throw.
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
     * Returns 0.0 unless at least two recent values exist and item is one of 12..18. The primary
     * calculated record must exist, because it is dereferenced without a null check.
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
     * Builds a fresh capability record on each call, with item as its index. The record counts are
     * clamped, so asking for 5 intervals with 20 records reads records 15..19. Each interval's
     * subgroup is read from the first sampleSubgroupSize sampled-value records, so that many must
     * exist.
     */
    public double getHistoryPPIStatistic(int item, int numintervals) {
        double result = 0.0;

        SPCProcessCapabilityRecord pc = new SPCProcessCapabilityRecord(this, processCapabilityLSLValue,
                processCapabilityUSLValue, item, sampleSubgroupSize, SPCProcessCapabilityRecord.defaultProcessCapabilityStrings[0]);

        int n = Math.min(numintervals, currentNumberRecords);
        DoubleArray source = new DoubleArray(sampleSubgroupSize);

        double[] values = new double[sampleSubgroupSize];
        for (int i = 0; i < n; i++) {
            // The index runs from oldest to newest within the window.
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
     * Item values of 9 or less and above 100 both take the process capability path.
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
     * Sets the limit's alarm flag and its plot data together so they stay in step.
     */
    public void setEnableAlarm(SPCControlLimitRecord alarm, boolean state) {
        alarm.alarmEnable = state;
        alarm.spcPlotObjectData.enable = state;
    }

    /**
     * Compop 0 enables every limit. Compop 1 disables limits at or below value, and compop 2
     * disables limits strictly below it. For value 0 and a limit of 0.0, compop 1 disables the
     * limit and compop 2 leaves it enabled. Other codes change nothing.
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
     * Applies the same compop rules, but only to limits whose chart object sits at chartpos.
     * Limits without a chart object are skipped.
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

    /**
     * The CUSUM code writes limit indices 1 and 2, which assumes at least three entries here.
     */
    Vector<SPCControlLimitRecord> controlLimitValues = new Vector<SPCControlLimitRecord>();

    int sampleSubgroupSize = 5;

    int numSampleCategories = 5;

    int numCalculatedValues = 3;
    int numProcessCapabilityValues = 0;

    IntArray numberSamplesPerSubgroup = new IntArray();

    Vector<SPCSampledValueRecord> sampledValues = new Vector<SPCSampledValueRecord>();

    Vector<SPCCalculatedValueRecord> calculatedValues = new Vector<SPCCalculatedValueRecord>();

    Vector<SPCProcessCapabilityRecord> processCapabilityValues = new Vector<SPCProcessCapabilityRecord>();
    /**
     * Holds ten slots, so capability indices must be below 10.
     */
    boolean[] enableProcessCapabilityValue = new boolean[10];

    double processCapabilityLSLValue = 0.0;
    double processCapabilityUSLValue = 1.0;

    int primaryCalculatedVariableIndex = 0;

    int secondaryCalculatedVariableIndex = 1;

    ColumnAlarmToolTip columnAlarmToolTips = new ColumnAlarmToolTip(null, 16);

    static String defaultLowAlarmMessageString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultLowAlarmMessage);

    static String defaultUpperControlLimitString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultUpperControlLimit);

    static String defaultHighAlarmMessageString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultHighAlarmMessage);

    static String batchColumnHeadString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.batchColumnHead);

    static String timeStampColumnString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.timeStampColumn);

    static String sampleValueColumnString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.sampleValueColumn);

    static String notesColumnString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.notesColumn);

    String dataLogUserString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.dataLogUserString);

    boolean dataLogEnable = false;

    boolean dataLogInitialized = false;

    String alarmTimeFormatString = "EEE, d MMM yyyy HH:mm:ss Z";

    boolean autoLogAlarmsAsNotes = false;
    boolean trainingMode = false;
    int defectOpportunitiesPerUnit = 1;

}
