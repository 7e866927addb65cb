package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.StringArray;
import java.util.Vector;

/**
 * Holds the sampled, calculated, control limit and process capability records for one chart. The
 * initialize methods append to the vectors without clearing them, so a second call adds a second
 * set of records behind the first.
 */
public class SPCControlChartData extends ChartObj {
  // SPC data values
  Vector<SPCControlLimitRecord> controlLimitValues =
    new Vector<SPCControlLimitRecord>();
  /**
   * Passed to each process capability record when it is created.
   */
  int sampleSubgroupSize = 5;
  /**
   * Sets how many sampled value records are created. sampleRowHeaderStrings is read at indices 0
   * to numSampleCategories - 1.
   */
  int numSampleCategories = 5;
  int numCalculatedValues = 3;
  int numProcessCapabilityValues = 0;
  int numControlLimitValues = 3;
  int numControlCharts = 2;

  StringArray sampleRowHeaderStrings = new StringArray();
  Vector<SPCSampledValueRecord> sampledValues =
    new Vector<SPCSampledValueRecord>();
  Vector<SPCCalculatedValueRecord> calculatedValues =
    new Vector<SPCCalculatedValueRecord>();
  Vector<SPCProcessCapabilityRecord> processCapabilityValues =
    new Vector<SPCProcessCapabilityRecord>();

  // Array: true=enabled, false=not enabled
  boolean enableProcessCapabilityValue[] = new boolean[10];

  /**
   * These are positions in calculatedValues, so they depend on the order in which a branch adds
   * records. The primary index reads the first record added and the secondary index the second.
   * The third index is read only in the charttype 16 branch, which adds three records.
   */
  int primaryCalculatedVariableIndex = 0, secondaryCalculatedVariableIndex = 1,
      thirdCalculatedVariableIndex = 2;

  // default display strings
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
  static String defaultXString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultX);
  static String defaultTargetString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultTarget);
  static String defaultLowControlLimitString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultLowControlLimit);
  static String defaultLowAlarmMessageString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultLowAlarmMessage);
  static String defaultUpperControlLimitString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultUpperControlLimit);
  static String defaultHighAlarmMessageString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultHighAlarmMessage);
  static String defaultSampleRowHeaderPrefix = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultSampleRowHeaderPrefix);

  /**
   * Specification limits handed to each process capability record at creation.
   */
  double processCapabilityLSLValue = 0.0;
  double processCapabilityUSLValue = 1.0;
  /**
   * Copied into the C+ and C- records when the CUSUM chart is initialized. These are doubles and
   * are copied by value, so changing the field afterwards does not reach records that already
   * exist.
   */
  double processMean = 10.0;
  double cusumKValue = 0.5;

  /**
   * Builds sampled values, calculated values, control limits and capability records for a
   * two-chart layout chosen by charttype. The calculated value type codes and labels vary by
   * branch, but the primary and secondary limits are always built from the first two calculated
   * records.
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
      // An empty header falls back to the prefix plus the zero-based index. For example, category
      // 2 gets the prefix followed by "2".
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
    if (charttype == 1) {
      numCalculatedValues = 3;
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
      // Relies on the three records just added, which put the moving range record at index 2.
      thirdcalcvalue = calculatedValues.get(
          thirdCalculatedVariableIndex);
      numControlCharts = 3;
      numControlLimitValues = 3 * numControlCharts;
    }

    // Runs for every charttype. If charttype matches no branch and the vector starts empty, no
    // record has been added, so Vector.get throws ArrayIndexOutOfBoundsException.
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
    // Order matters: target, low and high for the primary value, then the same three for the
    // secondary value. spcControlLimitIndex is later taken from this position.
    controlLimitValues.add(cp);
    cp = new SPCControlLimitRecord(this, primarycalcvalue,
                                   1, (double) 0.0,
                                   defaultLowControlLimitString,
                                   primaryChartString + " " + defaultLowAlarmMessageString);
    // The second argument mirrors the limit type given to the constructor (1 low, 2 high). The
    // last argument is 0 for records on the primary value and 1 for records on the secondary
    // value.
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
    // Numbers each limit by its position in the vector. A single call gives primary target, low
    // and high 0 to 2 and secondary 3 to 5. The loop covers the whole vector, so entries from
    // earlier calls are renumbered too.
    for (int i = 0; i < controlLimitValues.size(); i++) {
      cp = controlLimitValues.get(i);
      cp.spcControlLimitIndex = spcControlLimitIndexCounter;
      spcControlLimitIndexCounter++;
    }

    // These run after the branch, so they replace the 3 and 9 set for charttype 16. After this,
    // every range chart reports 2 charts and 6 limit values.
    numControlLimitValues = 3 * 2;
    numControlCharts = 2;

    SPCProcessCapabilityRecord pc;
    //create processCapabilityValues array from the enabled/not enabled array
    for (int i = 0; i < enableProcessCapabilityValue.length; i++) {
      if (enableProcessCapabilityValue[i] ==
          true) {
        // The count is never reset here, so it keeps growing across repeated initialize calls.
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
   * Builds a single-chart layout for charttype 10, 11, 12 or 8. Each of these adds three limit
   * records on the first calculated value. Any other charttype adds no calculated values or limits
   * here. It leaves numCalculatedValues at 1 and numControlCharts unchanged.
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
    // MEAN is added as a second calculated value, but only the first value, EWMA, gets control
    // limits.
    if (charttype == 10) {
      numCalculatedValues = 2;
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
      // Three calculated values are added, but only C+ gets limit records in controlLimitValues.
      numCalculatedValues = 3;
      cv = new SPCCalculatedValueRecord(23,
                                        "C+");
      // processMean and cusumKValue are set on the C+ and C- records only, not on the MEAN record.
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
      // On the CUSUM chart, alarm display is turned off for the target and low limits. The high
      // limit keeps whatever the record's default is.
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
      // Each new record replaces the previous one in cp before it is stored, so only the settings
      // made on these objects themselves take effect.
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
      // Counts only the three primary limits that were added to controlLimitValues.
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
    // Same numbering as in initializeRangeChart. Single-chart layouts from one call yield indices
    // 0 to 2.
    for (int i = 0; i < controlLimitValues.size(); i++) {
      cp = controlLimitValues.get(i);
      cp.spcControlLimitIndex = spcControlLimitIndexCounter;
      spcControlLimitIndexCounter++;
    }

    //create processCapabilityValues array from the enabled/not enabled array
    SPCProcessCapabilityRecord pc;
    // Same rule as in the range charts: only enabled indices create records, and the counter keeps
    // growing across calls.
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

}
