package com.altavia.spcchartjava;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.IntArray;
import com.altavia.chart2djava.StringArray;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Holds the data behind one SPC control chart. It keeps the control limit records (indexed by
 * limit type), the sampled, calculated and process capability records, the header and label
 * strings, and the process mean and sigma estimates that the limit updates write back.
 */
public class SPCControlChartData extends ChartObj {
    /**
     * A record's position in this list is the limit type index used by the get/set methods below.
     */
    Vector<SPCControlLimitRecord> controlLimitValues = new Vector<>();

    int currentNumberRecords = 0;
    int numRecordsPerChart = 16;
    int sampleSubgroupSize = 5;
    int sampleSubgroupSize_VSS = 5;
    int numSampleCategories = 5;
    int numCalculatedValues = 3;
    int numProcessCapabilityValues = 0;
    String title = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.sPCControlChartDataTitle);
    String partNumber = "";
    String chartNumber = "";
    String partName = "";
    String operation = "";
    String theOperator = "";
    String machine = "";
    String specificationLimits = "";
    String gage = "";
    String unitOfMeasure = "";
    String zeroEquals = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.zeroEqualsZero);
    String dateString = "";
    String notesMessage = "";
    String notesHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.notesColumn);
    StringArray sampleRowHeaderStrings = new StringArray();
    String timeValueRowHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.timeValueRowHeader);
    String alarmStatusValueRowHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.alarmStatusValueRowHeader);
    String numberSamplesValueRowHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.numberSamplesValueRowHeader);
    int defectiveDecimalPrecision = -1;
    int processCapabilityDecimalPrecision = -1;
    int calculatedValueDecimalPrecision = -1;
    Vector<SPCSampledValueRecord> sampledValues = new Vector<>();
    Vector<SPCCalculatedValueRecord> calculatedValues = new Vector<>();
    Vector<SPCProcessCapabilityRecord> processCapabilityValues = new Vector<>();
    /**
     * The setter stores the caller's calendar object and the getter returns that same object, so
     * changing it from outside changes the time stamp held here.
     */
    GregorianCalendar timeStamp = new GregorianCalendar();
    boolean alarmStateEventEnable = false;
    boolean alarmTransitionEventEnable = true;
    int spcChartType = 1;

    int primaryCalculatedVariableIndex = 0;
    int secondaryCalculatedVariableIndex = 1;

    String titleHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.titleHeader);
    String partNumberHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.partNumberHeader);
    String chartNumberHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.chartNumberHeader);
    String partNameHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.partNameHeader);
    String operationHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.operationHeader);
    String operatorHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.operatorHeader);
    String machineHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.machineHeader);
    String dateHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.dateHeader);
    String specificationLimitsHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.specificationLimitsHeader);
    String gageHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.gageHeader);
    String unitOfMeasureHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.unitOfMeasureHeader);
    String zeroEqualsHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.zeroEqualsHeader);

    NotesToolTip notesToolTips = new NotesToolTip(null, 16);

    /**
     * These defaults are static, so a setter call changes them for every instance in the process.
     */
    static String defaultMeanString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultMean);
    static String defaultMedianString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultMedian);
    static String defaultRangeString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultRange);
    static String defaultVarianceString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultVariance);
    static String defaultSigmaString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultSigma);
    static String defaultSampleRowHeaderPrefix = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultSampleRowHeaderPrefix);
    static String defaultDefectRowHeaderPrefix = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultDefectRowHeaderPrefix);

    /**
     * Rewritten by updateControlLimitsUsingMeanAndSigma for sigma-based limits. While
     * processSigmaOverride is true, both total-sample-sigma methods return processSigma instead of
     * computing it from the samples.
     */
    double processMean = 10.0;
    double processSigma = 1.0;
    double processSigmaSigma = 1.0;
    boolean processSigmaOverride = false;

    IntArray primaryControlLimitAlarms = new IntArray();
    IntArray secondaryControlLimitAlarms = new IntArray();

    /**
     * Returns null for an index at or past the end. A negative index is not checked and fails in
     * Vector.get.
     */
    public SPCControlLimitRecord getControlLimitRecord(int item) {
        SPCControlLimitRecord result = null;
        if (controlLimitValues.size() > item) result = controlLimitValues.get(item);

        return result;
    }


    /**
     * Element i goes to limit type i. Entries beyond the number of records are silently dropped by
     * setControlLimitValue.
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
     * An index at or past the end is ignored without error. The same applies to
     * setControlLimitString.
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
     * Returns 0 for an index at or past the end, so a missing record reads the same as a limit of
     * 0.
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
     * Recomputes every limit record attached to the chart at chartpos. Records with no chart
     * object are skipped.
     */
    public void updateControlLimitsUsingMeanAndSigma(int chartpos, double mean, double sigma) {
        for (int i = 0; i < controlLimitValues.size(); i++) {
            SPCControlLimitRecord cl = controlLimitValues.get(i);
            if (cl.spcChartObject != null && cl.spcChartObject.chartPosition == chartpos)
            {
                // Only sigma-based limits move with the new statistics, and only they update the
                // process estimates. Every matched record still gets the new centre line.
                if (cl.getIsSigmaBasedLimit()) {
                    // Example: mean 10, sigma 1 and limitSigmaNum 3 give a limit of 13. A
                    // limitSigmaNum of -3 gives 7.
                    cl.controlLimitValue = mean + sigma * cl.limitSigmaNum;
                    cl.limitSigma2 = sigma;
                    // Position 0 writes the process mean and sigma. Any other position stores its
                    // centre value in processSigma and its spread in processSigmaSigma. These
                    // fields are written once per matching sigma-based record, with the same
                    // values each time.
                    if (chartpos == 0) {
                        processMean = mean;
                        processSigma = sigma;
                    } else {
                        processSigma = mean;
                        processSigmaSigma = sigma;
                    }
                }
                cl.centerlineValue = mean;
            }
        }
    }


    /**
     * Returns the index of the first record whose rule set and rule number both match. When
     * nothing matches it returns 0.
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

    public SPCControlLimitRecord getNamedControlRuleRecord(int ruleset, int rulenum) {
        SPCControlLimitRecord result = null;
        int recordnum = getNamedControlRuleArrayIndex(ruleset, rulenum);
        // On a miss this yields the record at index 0. With an empty list Vector.get throws.
        result = controlLimitValues.get(recordnum);
        return result;
    }

    /**
     * Returns the empty string for an index at or past the end.
     */
    public String getControlLimitString(int limittype) {
        String result = "";
        if (limittype < controlLimitValues.size()) {
            SPCControlLimitRecord cl = controlLimitValues.get(limittype);
            result = cl.getControlLimitText();
        }
        return result;
    }

    /**
     * True only when the slot exists and holds a non-null record.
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
     * Compares by reference, so an equal but distinct record object is not found.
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
     * With the override off, every value from every sampled record is pooled into one array before
     * the standard deviation is taken. With it on, processSigma is returned unchanged.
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
     * Same as GetTotalSampleSigma, but it takes at most the last n values of each sampled record.
     * A record shorter than n contributes all its values. When n is 0 or negative, nothing is
     * added.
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
                    // Walks backward from the end of the array. Example: with 5 values and n = 3,
                    // it takes indices 4, 3 and 2.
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

    /**
     * Unlike getControlLimit, there is no range check here. An out-of-range row throws and a null
     * record fails.
     */
    public double getControlLimitValue(int row) {
        SPCControlLimitRecord cl = controlLimitValues.get(row);
        return cl.controlLimitValue;
    }

    /**
     * The column indexes the array returned by the record, and it is not range checked.
     */
    public double getControlLimitValue(int row, int column) {
        SPCControlLimitRecord cl = controlLimitValues.get(row);
        return cl.getControlLimitValues()[column];
    }

    /**
     * Has one entry per record, in list order. The build fails if any slot holds null.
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
     * Sets the valid flag at position item in every calculated and process capability record. The
     * flag is false when excluding and true when including.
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
        // Both alarm entries at item are cleared whether the record is being excluded or included
        // again.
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
     * The header string is always stored. The sampled record's description changes only when item
     * has a sampled record and s is not null.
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
     * Shares its field with getDefectiveDecimalPrecision, so the category and defective precision
     * are always the same value.
     */
    public int getCategoryDecimalPrecision() {
        return defectiveDecimalPrecision;
    }

    /**
     * Overwrites the defective decimal precision too.
     */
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

    public void setSPCChartType(int value) {
        spcChartType = value;
    }

    public int getSampleSubgroupSize() {
        return sampleSubgroupSize;
    }

    public void setSampleSubgroupSize(int value) {
        sampleSubgroupSize = value;
    }

    public int getSampleSubgroupSize_VSS() {
        return sampleSubgroupSize_VSS;
    }

    public void setSampleSubgroupSize_VSS(int value) {
        sampleSubgroupSize_VSS = value;
    }

    public int getNumSampleCategories() {
        return numSampleCategories;
    }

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
     * No copy is made, so the caller and this object share the calendar.
     */
    public void setTimeStamp(GregorianCalendar value) {
        timeStamp = value;
    }

    public int getPrimaryCalculatedVariableIndex() {
        return primaryCalculatedVariableIndex;
    }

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


}
