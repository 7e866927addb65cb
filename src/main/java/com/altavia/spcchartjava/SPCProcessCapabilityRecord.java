package com.altavia.spcchartjava;

import com.altavia.chart2djava.BoolArray;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.DoubleArray;

import java.util.Vector;

/*
* Process Capability Record
* data structure that keeps track of information about a process capability
* calculation. Since one or more process capability values can be calculated
* as the same time as a variable control chart, this structure has been
* set up so that they are updated at the same time.
*
**/
public class SPCProcessCapabilityRecord extends ChartObj {

    /**
     * user defined
     */
    public static final int SPC_CUSTOM_PC_CALC = 0;
    /**
     * same as the classical Cp measure
     */
    public static final int SPC_CP_CALC = 1;
    /**
     * comparison to lower specification level
     */
    public static final int SPC_CPL_CALC = 2;
    /**
     * comparison to upper specification level
     */
    public static final int SPC_CPU_CALC = 3;
    /**
     * comparison using lower of CPL and CPU
     */
    public static final int SPC_CPK_CALC = 4;
    /**
     * comparison using deviation of the mean from center of specification
     */
    public static final int SPC_CPM_CALC = 5;
    /**
     * same as CP, but uses overall process sigma
     */
    public static final int SPC_PP_CALC = 6;
    /**
     * same as CPL, but uses overall process sigma
     */
    public static final int SPC_PPL_CALC = 7;
    /**
     * same as CPU, but uses overall process sigma
     */
    public static final int SPC_PPU_CALC = 8;
    /**
     * same as CPK, but uses overall process sigma
     */
    public static final int SPC_PPK_CALC = 9;
    /**
     * a measure of nonconforming parts per million based on actual
     * values occuring below the lower specification
     */
    public static final int SPC_PPM_LSL_OBS_CALC = 101;
    /**
     * a measure of nonconforming parts per million expected below the
     * lower specification, based on a normal distribution
     */
    public static final int SPC_PPM_LSL_EXP_CALC = 102;
    /**
     * a measure of nonconforming parts per million based on actual
     * values occuring above the upper specification
     */
    public static final int SPC_PPM_USL_OBS_CALC = 103;
    /**
     * a measure of nonconforming parts per million expected above the
     * upper specification, based on a normal distribution
     */
    public static final int SPC_PPM_USL_EXP_CALC = 104;
    /**
     * a measure of nonconforming parts per million based on actual
     * values occuring on both sides of the specification
     */
    public static final int SPC_PPM_TOT_OBS_CALC = 105;
    /**
     * a measure of nonconforming parts per million expected on both sides
     * of the specification, based on a normal distribution
     */
    public static final int SPC_PPM_TOT_EXP_CALC = 106;
    /**
     * Indexed by the calculation type constants 0 through 9, so entries must stay in the same
     * order as SPC_CUSTOM_PC_CALC through SPC_PPK_CALC; the PPM types (101 and up) have no entry
     * here.
     */
    static String[] defaultProcessCapabilityStrings = {"", "Cp", "Cpl", "Cpu", "Cpk", "Cpm",
            "Pp", "Pl", "Pu", "Ppk"}; // replaced by SPCChartStrings values in initDefaults

    String valueDescription = ""; // description of the currentCapabilityValue
    int calculationType = SPCProcessCapabilityRecord.SPC_CPK_CALC; // type of calculation (e.g. CPK, CPM, etc.)
    double lSLValue = 0; // lower specification limit
    double uSLValue = 1; // upper specification limit
    int sampleSize = 1; // subgroup size used to calculate processcapabilityvalue
    DoubleArray currentValues = new DoubleArray(); // current calculated values
    BoolArray validValueFlags = new BoolArray(); // Flag indicating if capabilityvalue is valid
    double currentValue = 0;
    // pointer to process variations that this capability value uses
    SPCControlChartData spcDataVar = null;
    SPCCalculatedValueRecord calculatedValueMeanSrc = null; // pointer to capability data source where stats are calculated
    SPCCalculatedValueRecord calculatedValueSigmaSrc = null; // pointer to capability data source where stats are calculated
    SPCCalculatedValueRecord calculatedValueWrapper = null; // pointer to calculatedvalue based on value collected during the time the control chart is updated.

    /**
     * Overwrites the shared static label array on every construction, so all records see the same
     * labels; index 0 (custom) is left unchanged.
     */
    void initDefaults() {
        defaultProcessCapabilityStrings[SPC_CP_CALC] = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultCp);
        defaultProcessCapabilityStrings[SPC_CPL_CALC] = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultCpl);
        defaultProcessCapabilityStrings[SPC_CPU_CALC] = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultCpu);
        defaultProcessCapabilityStrings[SPC_CPK_CALC] = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultCpk);
        defaultProcessCapabilityStrings[SPC_CPM_CALC] = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultCpm);
        defaultProcessCapabilityStrings[SPC_PP_CALC] = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultPp);
        defaultProcessCapabilityStrings[SPC_PPL_CALC] = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultPl);
        defaultProcessCapabilityStrings[SPC_PPU_CALC] = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultPu);
        defaultProcessCapabilityStrings[SPC_PPK_CALC] = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultPpk);
    }

    /**
     * Chooses which statistics the mean and sigma sources keep depending on chart type; type 5
     * uses a different pair of statistic codes than every other chart type.
     */
    void initializeCalculatedValues(SPCControlChartData processvar) {
        if (processvar.getSPCChartType() == 5) {
            calculatedValueMeanSrc = new SPCCalculatedValueRecord(30, "PC Mean");
            calculatedValueSigmaSrc = new SPCCalculatedValueRecord(32, "PC_RANGE");
        } else {
            calculatedValueMeanSrc = new SPCCalculatedValueRecord(12, "PC Mean");
            calculatedValueSigmaSrc = new SPCCalculatedValueRecord(14, "PC_RANGE");
        }
    }

    /**
     * Creates a process capability record for the given process variation.
     *
     * @param processvar       process variation being analyzed
     * @param lsl              lower specification limit
     * @param usl              upper specification limit
     * @param calctype         calculation type
     * @param samplesize       subgroup size
     * @param description      description of capability value
     */
    public SPCProcessCapabilityRecord(SPCControlChartData processvar, double lsl, double usl, int calctype, int samplesize, String description) {
        // Labels are set before the data source, so they are in place even if later initialization
        // throws on a null processvar.
        initDefaults();
        spcDataVar = processvar;
        // Must run after spcDataVar is set; every calculation and delete reads the two sources
        // created here.
        initializeCalculatedValues(spcDataVar);
        calculationType = calctype;
        uSLValue = usl;
        lSLValue = lsl;
        sampleSize = samplesize;
        valueDescription = description;
    }

    /**
     * Leaves spcDataVar and both calculated value sources null, so delete and the calculate
     * methods fail until copy or the other constructor supplies them.
     */
    public SPCProcessCapabilityRecord() {
        initDefaults();
    }

    /**
     * Delete the last current value
     *
     * @return the index of the deleted point, or 0 if there is none
     */
    public int delete() {
        // An empty record returns 0, which is also the index returned when the only point is
        // deleted, so callers cannot tell the two cases apart from the result.
        if (currentValues.length() <= 0) {
            return 0; // Must contain at least one point
        }

        int deletepoint = currentValues.length() - 1;
        return delete(deletepoint);
    }

    /**
     * Delete the current value at the given index
     *
     * @return the index of the deleted point
     */
    public int delete(int deletepoint) {
        // Deletes the same index from all four parallel arrays so they stay aligned by sample
        // position.
        calculatedValueMeanSrc.calculatedValues.delete(deletepoint);
        calculatedValueSigmaSrc.calculatedValues.delete(deletepoint);
        currentValues.delete(deletepoint);
        validValueFlags.delete(deletepoint);
        return deletepoint;
    }

    /**
     * Returns 0 for an unknown type, for SPC_CUSTOM_PC_CALC, and whenever sigma is effectively
     * zero, so 0 does not on its own mean a poor process.
     */
    public double calculateProcessCapabilityValue(double lsl, double usl, int calctype,
                                                  int samplesize) {
        double result = 0;
        double plresult = 0;
        double ulresult = 0;
        double mean = 0;
        double sigma = 0;
        // d2 control parameter for the subgroup size
        double d2 = SPCControlParameters.getSPCControlParameter(samplesize, 2);
        int sigmacalctype = 12;

        // Chart type 5 reads a different sigma statistic from the sigma source, matching the
        // sources chosen in initializeCalculatedValues.
        if (spcDataVar.spcChartType == 5)
            sigmacalctype = 39;

        switch (calctype) {
            case SPCProcessCapabilityRecord.SPC_CP_CALC:
                mean = calculatedValueMeanSrc.getCalculatedValueStatistic(12);
                sigma = calculatedValueSigmaSrc.getCalculatedValueStatistic(sigmacalctype) / d2;

                // The 1e-30 threshold guards every division by sigma; below it the result stays 0
                // instead of becoming infinite or NaN.
                if (Math.abs(sigma) > 1e-30) {
                    // With usl 10, lsl 4 and sigma 1.0, Cp = 6 / 6 = 1.0.
                    result = (usl - lsl) / (6.0 * sigma);
                }

                break;

            case SPCProcessCapabilityRecord.SPC_CPL_CALC:
                mean = calculatedValueMeanSrc.getCalculatedValueStatistic(12);
                sigma = calculatedValueSigmaSrc.getCalculatedValueStatistic(sigmacalctype) / d2;

                if (Math.abs(sigma) > 1e-30) {
                    result = (mean - lsl) / (3.0 * sigma);
                }

                break;

            case SPCProcessCapabilityRecord.SPC_CPU_CALC:
                mean = calculatedValueMeanSrc.getCalculatedValueStatistic(12);
                sigma = calculatedValueSigmaSrc.getCalculatedValueStatistic(sigmacalctype) / d2;

                if (Math.abs(sigma) > 1e-30) {
                    result = (usl - mean) / (3.0 * sigma);
                }

                break;

            case SPCProcessCapabilityRecord.SPC_CPK_CALC:
                mean = calculatedValueMeanSrc.getCalculatedValueStatistic(12);
                sigma = calculatedValueSigmaSrc.getCalculatedValueStatistic(sigmacalctype) / d2;

                if (Math.abs(sigma) > 1e-30) {
                    plresult = (mean - lsl) / (3.0 * sigma);
                    ulresult = (usl - mean) / (3.0 * sigma);
                    // Cpk is the smaller one-sided value; with mean 8, lsl 4, usl 10 and sigma 1,
                    // Cpl = 1.33 and Cpu = 0.67, so Cpk = 0.67.
                    result = Math.min(plresult, ulresult);
                }

                break;

            case SPCProcessCapabilityRecord.SPC_CPM_CALC:
                mean = calculatedValueMeanSrc.getCalculatedValueStatistic(12);
                sigma = calculatedValueSigmaSrc.getCalculatedValueStatistic(sigmacalctype) / d2;

                if (Math.abs(sigma) > 1e-30) {
                    double cp = (usl - lsl) / (6.0 * sigma);
                    // v is the offset of the mean from the specification midpoint, in units of
                    // sigma; a centered mean gives v = 0 and Cpm equal to Cp.
                    double v = (mean - (usl + lsl) / 2) / sigma;
                    double cpm = cp / Math.sqrt(1 + v * v);
                    result = cpm;
                }

                break;

            case SPCProcessCapabilityRecord.SPC_PP_CALC:
                mean = calculatedValueMeanSrc.getCalculatedValueStatistic(12);
                // The P family uses the overall sigma of all samples rather than the subgroup
                // estimate, so no d2 division is applied.
                sigma = spcDataVar.getTotalSampleSigma();

                if (Math.abs(sigma) > 1e-30) {
                    result = (usl - lsl) / (6.0 * sigma);
                }

                break;

            case SPCProcessCapabilityRecord.SPC_PPL_CALC:
                mean = calculatedValueMeanSrc.getCalculatedValueStatistic(12);
                sigma = spcDataVar.getTotalSampleSigma();

                if (Math.abs(sigma) > 1e-30) {
                    result = (mean - lsl) / (3.0 * sigma);
                }

                break;

            case SPCProcessCapabilityRecord.SPC_PPU_CALC:
                mean = calculatedValueMeanSrc.getCalculatedValueStatistic(12);
                sigma = spcDataVar.getTotalSampleSigma();

                if (Math.abs(sigma) > 1e-30) {
                    result = (usl - mean) / (3.0 * sigma);
                }

                break;

            case SPCProcessCapabilityRecord.SPC_PPK_CALC:
                mean = calculatedValueMeanSrc.getCalculatedValueStatistic(12);
                sigma = spcDataVar.getTotalSampleSigma();

                if (Math.abs(sigma) > 1e-30) {
                    plresult = (mean - lsl) / (3.0 * sigma);
                    ulresult = (usl - mean) / (3.0 * sigma);
                    result = Math.min(plresult, ulresult);
                }

                break;

            case SPCProcessCapabilityRecord.SPC_PPM_LSL_OBS_CALC:
                // The window is the number of stored mean values, so only that many most recent
                // samples from each sampled value record are counted.
                result = getPPMObsValue(calculatedValueMeanSrc.calculatedValues.length(), lsl, usl, 0);

                break;

            case SPCProcessCapabilityRecord.SPC_PPM_LSL_EXP_CALC:
                mean = calculatedValueMeanSrc.getCalculatedValueStatistic(12);
                // Overall sigma here is limited to the number of stored sigma values, unlike the
                // Pp cases, which call the no-argument form.
                sigma = spcDataVar.getTotalSampleSigma(calculatedValueSigmaSrc.calculatedValues.length());

                if (Math.abs(sigma) > 1e-30) {
                    // One-sided normal tail in parts per million; a mean 3 sigma above lsl gives
                    // about 1E6 * 0.00135 = 1350.
                    plresult = 1E6 * (1 - SPCArrayStatistics.normCDF((mean - lsl) / sigma));
                    result = plresult;
                }

                break;

            case SPCProcessCapabilityRecord.SPC_PPM_USL_OBS_CALC:
                result = getPPMObsValue(calculatedValueMeanSrc.calculatedValues.length(), lsl, usl, 1);

                break;

            case SPCProcessCapabilityRecord.SPC_PPM_USL_EXP_CALC:
                mean = calculatedValueMeanSrc.getCalculatedValueStatistic(12);
                sigma = spcDataVar.getTotalSampleSigma(calculatedValueSigmaSrc.calculatedValues.length());

                if (Math.abs(sigma) > 1e-30) {
                    ulresult = 1E6 * (1 - SPCArrayStatistics.normCDF((usl - mean) / sigma));
                    result = ulresult;
                }

                break;

            case SPCProcessCapabilityRecord.SPC_PPM_TOT_OBS_CALC:
                result = getPPMObsValue(calculatedValueMeanSrc.calculatedValues.length(), lsl, usl, 2);

                break;

            case SPCProcessCapabilityRecord.SPC_PPM_TOT_EXP_CALC:
                mean = calculatedValueMeanSrc.getCalculatedValueStatistic(12);
                sigma = spcDataVar.getTotalSampleSigma(calculatedValueSigmaSrc.calculatedValues.length());

                if (Math.abs(sigma) > 1e-30) {
                    plresult = 1E6 * (1 - SPCArrayStatistics.normCDF((mean - lsl) / sigma));
                    ulresult = 1E6 * (1 - SPCArrayStatistics.normCDF((usl - mean) / sigma));
                    // Total expected PPM is the sum of both tails, assuming the tails do not
                    // overlap.
                    result = plresult + ulresult;
                }

                break;
            default:
                break;
        }

        return result;
    }

    // mode: 0 = below lsl, 1 = above usl, 2 = outside either limit
    public double getPPMObsValue(int n, double lsl, double usl, int mode) {
        Vector svrarray = spcDataVar.sampledValues;
        int numintervals = 0, totalCount = 0, failcount = 0;

        for (int j = 0; j < svrarray.size(); j++) {
            SPCSampledValueRecord sv = (SPCSampledValueRecord) svrarray.get(j);
            // Records shorter than n contribute only the values they hold, so totalCount can be
            // less than n times the record count.
            numintervals = Math.min(n, sv.sampledValues.length());

            for (int i = 0; i < numintervals; i++) {
                int index = sv.sampledValues.length() - i - 1;

                switch (mode) {
                    case 0:

                        if (sv.sampledValues.getElement(index) < lsl) {
                            failcount++;
                        }

                        break;

                    case 1:

                        if (sv.sampledValues.getElement(index) > usl) {
                            failcount++;
                        }

                        break;

                    case 2:

                        if ((sv.sampledValues.getElement(index) < lsl) || (sv.sampledValues.getElement(index) > usl)) {
                            failcount++;
                        }

                        break;
                }
            }

            totalCount = totalCount + numintervals;
        }

        // If no values were counted, totalCount is 0 and the division yields NaN (or infinity)
        // rather than an exception.
        double result = 1E6 * ((double) failcount / (double) totalCount);

        return result;
    }

    /**
     * Computes the indices Cp through Ppk at once into an array indexed by the calculation type
     * constants; index 0 and any sigma near zero stay 0.0.
     */
    public double[] calculateProcessCapabilityValues(double lsl, double usl, int samplesize) {
        double mean = 0;
        double sigma = 0;
        // d2 control parameter for the subgroup size
        double d2 = SPCControlParameters.getSPCControlParameter(samplesize, 2);
        int sigmacalctype = 12;
        double[] result = new double[SPCProcessCapabilityRecord.SPC_PPK_CALC + 1];

        for (int i = 0; i < result.length; i++) {
            result[i] = 0.0;
        }

        if (spcDataVar.spcChartType == 5) {
            sigmacalctype = 39;
        }

        //Calculate CP/CPK using sigma estimated from the subgroup statistic and d2
        mean = calculatedValueMeanSrc.getCalculatedValueStatistic(12);
        sigma = calculatedValueSigmaSrc.getCalculatedValueStatistic(sigmacalctype) / d2;

        if (Math.abs(sigma) > 1e-30) {
            result[SPCProcessCapabilityRecord.SPC_CP_CALC] = (usl - lsl) / (6.0 * sigma);
            result[SPCProcessCapabilityRecord.SPC_CPL_CALC] = (mean - lsl) / (3.0 * sigma);
            result[SPCProcessCapabilityRecord.SPC_CPU_CALC] = (usl - mean) / (3.0 * sigma);
            result[SPCProcessCapabilityRecord.SPC_CPK_CALC] = Math.min(result[SPCProcessCapabilityRecord.SPC_CPL_CALC],
                    result[SPCProcessCapabilityRecord.SPC_CPU_CALC]);
        }

        // Calculate PP/PPK using total standard deviation
        sigma = spcDataVar.getTotalSampleSigma();

        if (Math.abs(sigma) > 1e-30) {

            result[SPCProcessCapabilityRecord.SPC_PP_CALC] = (usl - lsl) / (6.0 * sigma);
            result[SPCProcessCapabilityRecord.SPC_PPL_CALC] = (mean - lsl) / (3.0 * sigma);
            result[SPCProcessCapabilityRecord.SPC_PPU_CALC] = (usl - mean) / (3.0 * sigma);
            result[SPCProcessCapabilityRecord.SPC_PPK_CALC] = Math.min(result[SPCProcessCapabilityRecord.SPC_PPL_CALC],
                    result[SPCProcessCapabilityRecord.SPC_PPU_CALC]);
        }

        return result;
    }

    /**
     * Function called to update the spcDataVar and update the
     * variance and other statistics for the prcessvariation.
     *
     * @param samples array containing latest list of samples
     * @return Current process capability value that has been calculated
     */
    public double setProcessCapabilityValue(DoubleArray samples) {
        // Both sources must receive the samples before the calculation, since it reads their
        // statistics.
        calculatedValueMeanSrc.setCalculatedValue(samples, samples.length());
        calculatedValueSigmaSrc.setCalculatedValue(samples, samples.length());
        double result = calculateProcessCapabilityValue(lSLValue, uSLValue, calculationType,
                sampleSize);

        currentValue = result;
        currentValues.add(currentValue);
        // Each new value is flagged valid so that the flag array stays parallel to currentValues.
        validValueFlags.add(true);

        if (calculatedValueWrapper != null) {
            calculatedValueWrapper.saveCalculatedValue(currentValue);
        }

        return result;
    }

    /**
     * Function called to update the spcDataVar and update the
     * variance and other statistics for the process variation.
     *
     * @param samples array containing latest list of samples
     */
    public void setProcessCapabilitySamples(DoubleArray samples) {
        calculatedValueMeanSrc.setCalculatedValue(samples, samples.length());
        calculatedValueSigmaSrc.setCalculatedValue(samples, samples.length());
    }

    /**
     * Indices outside the flag array are reported valid rather than rejected.
     */
    public boolean isValueValid(int index) {
        boolean result = true;

        if ((index >= 0) && (index < validValueFlags.length())) {
            result = validValueFlags.getElement(index);
        }

        return result;
    }

    public void setValueDescription(String value) {
        valueDescription = value;
    }

    public String getValueDescription() {
        return valueDescription;
    }

    public void setCalculationType(int value) {
        calculationType = value;
    }

    public int getCalculationType() {
        return calculationType;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    /**
     * Appends without adding a validity flag, so currentValues can grow longer than
     * validValueFlags.
     */
    public void setCurrentValue(double value) {
        currentValue = value;
        currentValues.add(currentValue);
    }

    /**
     * Only overwrites existing positions; extra input values are ignored and the array never
     * grows.
     */
    public void SetCurrentValues(double[] value) {
        for (int i = 0; i < value.length; i++) {
            if (i < currentValues.length()) {
                currentValues.setElement(i, value[i]);
            }
        }
    }

    public double[] getCurrentValues() {
        return currentValues.getElements();
    }

    public BoolArray getValidValueFlags() {
        return validValueFlags;
    }

    public void setLSLValue(double value) {
        lSLValue = value;
    }

    public double getLSLValue() {
        return lSLValue;
    }

    public void setUSLValue(double value) {
        uSLValue = value;
    }

    public double getUSLValue() {
        return uSLValue;
    }

    public static String[] getDefaultProcessCapabilityStrings() {
        return defaultProcessCapabilityStrings;
    }

    // Methods that provide the illusion that this class implements the Cloneable interface.
    // Allows an object to create a copy of itself.
    public static <T> Vector<T> TypeSafeVectorCopy(Vector<T> source) {
        Vector<T> result = new Vector<T>(source.size());

        for (int i = 0; i < source.size(); i++) {
            result.add(i, source.get(i));
        }

        return result;
    }

    public void copy(SPCProcessCapabilityRecord source) {
        if (source == null) return;
        valueDescription = source.valueDescription;
        calculationType = source.calculationType;
        lSLValue = source.lSLValue;
        uSLValue = source.uSLValue;
        sampleSize = source.sampleSize;
        // The value arrays are cloned, but the data variable and calculated value sources below
        // are shared with source, not copied.
        currentValues = (DoubleArray) source.currentValues.clone();
        validValueFlags = (BoolArray) source.validValueFlags.clone();
        currentValue = source.currentValue;

        // A null reference in source leaves this record's existing reference in place instead of
        // clearing it.
        if (source.spcDataVar != null) {
            spcDataVar = source.spcDataVar;
        }

        if (source.calculatedValueMeanSrc != null) {
            calculatedValueMeanSrc = source.calculatedValueMeanSrc;
        }

        if (source.calculatedValueSigmaSrc != null) {
            calculatedValueSigmaSrc = source.calculatedValueSigmaSrc;
        }
    }

    @Override
    public Object clone() {
        SPCProcessCapabilityRecord result = new SPCProcessCapabilityRecord();
        result.copy(this);
        return result;
    }

    /**
     * Reset data points to initial state
     */
    public void reset() {
        if (currentValues != null) {
            currentValues.clear();
        }

        if (validValueFlags != null) {
            validValueFlags.clear();
        }

        if (calculatedValueMeanSrc != null) {
            calculatedValueMeanSrc.reset();
        }

        if (calculatedValueSigmaSrc != null) {
            calculatedValueSigmaSrc.reset();
        }
    }
}
