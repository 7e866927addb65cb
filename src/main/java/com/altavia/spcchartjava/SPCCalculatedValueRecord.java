/*
 * Turns each incoming sample record into one statistic chosen by calculationType, and keeps the
 * history of those statistics. SetCalculatedValue and setCalculatedValue(v, total_samples) compute
 * the value, append it to calculatedValues with a true flag in validValueFlags, and keep the
 * record in mostRecentSampledValues; the variable-sample-size types also append a group size to
 * samplesPerGroup. Stateful types (EWMA, moving average, CUSUM, moving range and sigma, individual
 * ranges) read the previous calculatedValue, the previous record or a sliding buffer, so records
 * must be fed in time order. calculateHistoryStatistic and getCalculatedValueStatistic summarize
 * the stored history, and the getters report invalid entries as Double.MAX_VALUE.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.BoolArray;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.IntArray;

import java.util.Vector;

/**
 * This class is used to obtain and process numeric data. 
 */

public class SPCCalculatedValueRecord extends ChartObj
{
    /**
     * Calculation-type codes used by the compute and history switches; 0 matches no case in any of
     * them, so it falls to the default branches and yields zero.
     */
    public static final int SPC_CUSTOM_CALC = 0;
	public static final int SPC_SUM_CALC = 11;
	public static final int SPC_MEAN_CALC = 12;
	public static final int SPC_MEDIAN_CALC = 13;
	public static final int SPC_RANGE_CALC = 14;
	public static final int SPC_STD_DEVIATION_CALC = 15;
	public static final int SPC_VARIANCE_CALC = 16;
	public static final int SPC_MIN_CALC = 17;
	public static final int SPC_MAX_CALC = 18;
	public static final int SPC_MEAN_VSS_CALC = 19;
	public static final int SPC_STD_DEVIATION_VSS_CALC = 20;
	public static final int SPC_EWMA_CALC = 21;
	public static final int SPC_MA_CALC = 22;
	public static final int SPC_CUSUM_CPLUS_CALC = 23;
	public static final int SPC_CUSUM_CMINUS_CALC = 24;
	public static final int SPC_MEAN_ABS_RANGE_CALC = 25;
	public static final int SPC_INDIVIDUAL_COPY_VALUE = 30;
	public static final int SPC_INDIVIDUAL_RANGE_CALC = 31;
	public static final int SPC_INDIVIDUAL_ABS_RANGE_CALC = 32;
	public static final int SPC_PERCENT_DEFECTIVE_PARTS_CALC = 33;
	public static final int SPC_FRACTION_DEFECTIVE_PARTS_CALC = 34;
	public static final int SPC_TOTAL_DEFECTIVE_PARTS_CALC = 35;
	public static final int SPC_PERCENT_DEFECTS_CALC = 36;
	public static final int SPC_FRACTION_DEFECTS_CALC = 37;
	public static final int SPC_TOTAL_DEFECTS_CALC = 38;
	public static final int SPC_MEAN_N_MINUS_1_CALC = 39; // Mean of N-1 number samples
	public static final int SPC_FRACTION_DEFECTIVE_PARTS_VSS_CALC = 40;
	public static final int SPC_PERCENT_DEFECTIVE_PARTS_VSS_CALC = 41;
	public static final int SPC_FRACTION_DEFECTS_VSS_CALC = 42;
	public static final int SPC_NUMBER_DEFECTS_PER_MILLION_CALC = 43;
	public static final int SPC_MR_CALC = 50;
	public static final int SPC_MS_CALC = 51;
	public static final int SPC_RANGE_VSS_CALC = 53;
	public static final int SPC_PROCESS_CAPABILITY_CALC = 54;

    /**
     * CUSUM slack k and target mean: with target 10 and k 0.5, a sample mean must exceed 10.5
     * before C+ grows.
     */
    double cusumKValue = 0.5;
	double processMean = 10.0;
	double processSigma = 1.;

    /**
     * Selects the branch taken by both compute methods; a record made with the default constructor
     * computes the sample mean.
     */
    int calculationType = SPC_MEAN_CALC;


    String valueDescription = "";

    /**
     * Replaced with a clone after each computed record and read by the individual and mean-abs
     * range types as the previous record; null until the first record and again after reset.
     */
    DoubleArray mostRecentSampledValues = null; // contains most recent record set
    DoubleArray calculatedValues = new DoubleArray(); // contains all previously calculated values in the record history,
                              // used to calculate statistics of the values over time

    double ewma_Lambda = 0.2;
	/**
	 * Lambda is the EWMA weight of the newest sample mean; the starting value stands in for the
	 * previous EWMA on the first record.
	 */
	double ewma_StartingValue = 1.;

    /**
     * Window length shared by the moving-average buffer and the moving range and sigma buffer;
     * after each trim a buffer holds at most this many entries.
     */
    int ma_w = 5;
	DoubleArray maBuffer = new DoubleArray();

	/**
	 * Filled only by the variable-sample-size types, one entry per record, and read by position in
	 * the weighted history statistics.
	 */
	IntArray samplesPerGroup = new IntArray(); // number of samples per set in the process
                              // history

	DoubleArray mrBuffer = new DoubleArray();
	/**
	 * Parallel to calculatedValues; every append in this class adds true, and a false entry
	 * excludes that value from history statistics and reports it as Double.MAX_VALUE.
	 */
	BoolArray validValueFlags = new BoolArray(); // true if valid
	/**
	 * Read as the previous value by EWMA and CUSUM, whichever type stored it.
	 */
	double calculatedValue = 0.; // most recent calculatedValue

	/**
	 * Multiplies the sample count in the defects-per-million divisor; the setter keeps it at least
	 * 1.
	 */
	int defectOpportunitiesPerUnit = 1;
	/**
	 * When set, this source computes the capability value, and getCalculatedValue and
	 * getCalculatedValues read its current values instead of this record's own.
	 */
	SPCProcessCapabilityRecord processCapabilitySrc = null;

	/**
	* Default constructor
	*/
	public SPCCalculatedValueRecord()
	{
	}

    /**
    * Vector class type safe vector copy.
    * @param source
    * @return result
    */
    public static <T> Vector<T> TypeSafeVectorCopy(Vector<T> source)
    {
        // Builds a new Vector with the same elements in the same order; the elements are shared,
        // not copied, and a null source throws NullPointerException.
        Vector<T> result = new Vector<T>(source.size());
        
        for (int i = 0; i < source.size(); i++)
            result.add(i, source.get(i));

        return result;
    }

	/**
	 * Copies the values of the source object into this object.
	 * @param source
	 */
	public void Copy(SPCCalculatedValueRecord source)
	{
        // A null source leaves this record untouched. Arrays and buffers are cloned, but
        // processCapabilitySrc is assigned by reference, so both records then drive the same
        // source, whose calculatedValueWrapper still points at the original record.
        if (source != null)
		{
			valueDescription = source.valueDescription;
			calculationType = source.calculationType;
			mostRecentSampledValues = (source.mostRecentSampledValues != null) ? (DoubleArray )(source.mostRecentSampledValues).clone() : null;
			calculatedValues =  (DoubleArray )(source.calculatedValues).clone();
			validValueFlags =  (BoolArray )(source.validValueFlags).clone();
			samplesPerGroup = (IntArray )(source.samplesPerGroup).clone();
			calculatedValue = source.calculatedValue;

			ewma_Lambda = source.ewma_Lambda;
			ewma_StartingValue = source.ewma_StartingValue;

			ma_w = source.ma_w;
			maBuffer = (DoubleArray ) source.maBuffer.clone();
			mrBuffer = (DoubleArray ) source.mrBuffer.clone();

			cusumKValue = source.cusumKValue;
			processMean = source.processMean;
			processSigma = source.processSigma;

			processCapabilitySrc = source.processCapabilitySrc;

			defectOpportunitiesPerUnit = source.defectOpportunitiesPerUnit;
		}

	}

    /**
    * Returns a copy of this obj.
    * @return object
    */
	public Object clone()
	{
		// Built through the default constructor plus Copy, so every field Copy handles is carried
		// over.
		SPCCalculatedValueRecord result = new SPCCalculatedValueRecord();
		result.Copy(this);
		return (result);
	}

    /**
    * SPC reset method.
    */
	public void reset()
	{
        // Clears history, flags, group sizes and both sliding buffers but keeps the configuration.
        // Afterwards the next individual or mean-abs range value is 0, EWMA restarts from
        // ewma_StartingValue because the history is empty, and CUSUM restarts from 0.
        if (mostRecentSampledValues != null)
            mostRecentSampledValues = null;
        if (calculatedValues != null)
            calculatedValues.clear();
        if (validValueFlags != null)
            validValueFlags.clear();
        samplesPerGroup.clear();
        maBuffer.clear();
        mrBuffer.clear();
        calculatedValue = 0.;
	}

	/**
	 * Constructor.
	 * @param calctype
	 * @param description
	 */
	public SPCCalculatedValueRecord(int calctype, String description)
	{
		calculationType = calctype;
		valueDescription = description;
	}

	/**
	 * Deletes last element in the list.
	 * @return index of the deleted element, 0 if the list is empty
	 */
	public int delete()
	{
		// An empty history returns 0 without touching the arrays, so a return of 0 alone does not
		// tell whether an entry at index 0 was removed.
		if(calculatedValues.length() <= 0)
			return 0;

		int deletepoint = calculatedValues.length()-1;
		// The parallel arrays lose their last entry so their indices stay aligned.
		return delete(deletepoint);
	}

	/**
	 * Deletes the element at the given index from the parallel arrays.
	 * @return index of the deleted element
	 */
	public int delete(int deletepoint)
	{
		// calculatedValue, the previous record and the sliding buffers are not rolled back, so a
		// following EWMA, CUSUM or moving value still builds on the deleted entry.
		calculatedValues.delete(deletepoint);
		validValueFlags.delete(deletepoint);
		samplesPerGroup.delete(deletepoint);
		return deletepoint;
	}

	/**
	 * Constructor.
	 * @param src
	 * @param description
	 */
	public SPCCalculatedValueRecord(SPCProcessCapabilityRecord src, String description)
	{
		// Links both ways: this record points at the capability source and the source's
		// calculatedValueWrapper points back here; a null src throws NullPointerException at the
		// back-link.
		calculationType = SPC_PROCESS_CAPABILITY_CALC;
		processCapabilitySrc = src;
		processCapabilitySrc.calculatedValueWrapper = this;
		valueDescription = description;
	}

	/**
	 * Compute statistic using given array and calculation type.
	 * @param v
	 * @return result -- statistic value
	 */
	public double SetCalculatedValue(DoubleArray v)
	{
		double result = 0.;
		// Record length is the divisor for the per-record rate types below.
		int numberSamplesPerRecord = v.length();

		switch(calculationType)
		{
			case SPC_NUMBER_DEFECTS_PER_MILLION_CALC:
				// Example: defect counts summing to 3 in a 4-element record with 5 opportunities
				// per unit give 1000000*3/20 = 150000.
				result = 1000000.*SPCArrayStatistics.getSum(v)/(defectOpportunitiesPerUnit*numberSamplesPerRecord);
				break;

			case SPC_SUM_CALC:
				result = SPCArrayStatistics.getSum(v);
				break;

			case SPC_MEAN_CALC:
				result = SPCArrayStatistics.getMean(v);
				break;

			case SPC_MEDIAN_CALC:
				result = SPCArrayStatistics.getMedian(v);
				break;

			case SPC_RANGE_CALC:
				result = SPCArrayStatistics.getRange(v);
				break;

			case SPC_STD_DEVIATION_CALC:
				result = SPCArrayStatistics.getStandardDeviation(v);
				break;

			case SPC_VARIANCE_CALC:
				result = SPCArrayStatistics.getVariance(v);
				break;

			case SPC_MIN_CALC:
				result = ChartSupport.getMinimum(v);
				break;

			case SPC_MAX_CALC:
				result = ChartSupport.getMaximum(v);
				break;

			case SPC_EWMA_CALC:
				result = SPCArrayStatistics.getMean(v);
				// Example with lambda 0.2 and start 1: a first mean of 6 gives 0.2*6 + 0.8*1 =
				// 2.0, and a second mean of 6 gives 1.2 + 0.8*2.0 = 2.8. The first record is
				// recognized by an empty history, so after reset or deleting every value the start
				// value is used again.
				if(calculatedValues.length() == 0)
					result = ((double )result)*ewma_Lambda + (1.-ewma_Lambda)*ewma_StartingValue;
				else
					result = ((double )result)*ewma_Lambda + (1.-ewma_Lambda)*calculatedValue;
				break;

			case SPC_MA_CALC:
				result = SPCArrayStatistics.getMean(v);
				// The buffer holds the last ma_w record means; with ma_w 5 the sixth mean drops
				// the first, and before the window fills the result averages however many are
				// present.
				maBuffer.add(result);
				if(maBuffer.length() > ma_w)
					maBuffer.delete(0);
				result = SPCArrayStatistics.getMean(maBuffer);
				break;

			case SPC_CUSUM_CPLUS_CALC:
				result = SPCArrayStatistics.getMean(v);
				// Upper CUSUM, never below 0: target 10, k 0.5 and previous 0 with a mean of 12
				// give max(0, 12 - 10.5 + 0) = 1.5; a next mean of 11 gives 2.0.
				result = Math.max(0., (double )result - ((double )processMean + cusumKValue)+(double )calculatedValue);
				break;

			case SPC_CUSUM_CMINUS_CALC:
				result = SPCArrayStatistics.getMean(v);
				// Lower CUSUM is stored as a negative number, so the previous value is taken by
				// absolute value: a mean of 8 with target 10 and k 0.5 gives -max(0, 10 - 0.5 - 8
				// + 0) = -1.5.
				result = -Math.max(0., (double )processMean - cusumKValue - (double )result + Math.abs(calculatedValue));
				break;

			case SPC_MEAN_ABS_RANGE_CALC:
                    result = (double ) SPCArrayStatistics.getMean(v);
                // Absolute difference between this record's mean and the previous record's mean;
                // the first record yields 0, and the absolute value is applied on both branches.
                if(mostRecentSampledValues != null)
                    result = result - (double ) SPCArrayStatistics.getMean(mostRecentSampledValues);
				else
					result = 0.;
                    result = Math.abs(result);
                break;

			case SPC_INDIVIDUAL_COPY_VALUE:
                    // Only the first element of the record is used.
                    result = v.getElement(0);
                break;

			case SPC_INDIVIDUAL_RANGE_CALC:
				// Signed change in the first element since the previous record; the first record
				// keeps the initial 0.
				if(mostRecentSampledValues != null)
					result = (double ) v.getElement(0)- (double ) mostRecentSampledValues.getElement(0);
				break;

			case SPC_INDIVIDUAL_ABS_RANGE_CALC:
				if(mostRecentSampledValues != null)
					result = (double ) v.getElement(0)- (double ) mostRecentSampledValues.getElement(0);
				// Applied whether or not a previous record exists, so the first record gives 0.
				result = Math.abs(result);
				break;

			case SPC_PERCENT_DEFECTIVE_PARTS_CALC:
				// The last element is read as the defective count and divided by the record
				// length: a 50-element record ending in 2 gives 100*2/50 = 4.
				result = 100.*(double ) v.getElement(numberSamplesPerRecord - 1)/numberSamplesPerRecord;
				break;

			case SPC_FRACTION_DEFECTIVE_PARTS_CALC:
				result = (double ) v.getElement(numberSamplesPerRecord - 1)/numberSamplesPerRecord;
				break;

			case SPC_TOTAL_DEFECTIVE_PARTS_CALC:
				result = (double ) v.getElement(numberSamplesPerRecord - 1);
				break;

			case SPC_PERCENT_DEFECTS_CALC:
				// Every element counts as a defect count here; their sum is divided by the record
				// length.
				result = 100.*(double ) SPCArrayStatistics.getSum(v)/numberSamplesPerRecord;
				break;

			case SPC_FRACTION_DEFECTS_CALC:
				result = (double ) SPCArrayStatistics.getSum(v)/numberSamplesPerRecord;
				break;

			case SPC_TOTAL_DEFECTS_CALC:
				result = (double ) SPCArrayStatistics.getSum(v);
				break;

			case SPC_MEAN_N_MINUS_1_CALC:
                    // Divides by one less than the record length, so a one-element record divides
                    // by zero and gives an infinite or NaN double.
                    result = (double ) SPCArrayStatistics.getSum(v)/(double ) (v.length() - 1);
                break;

			case SPC_FRACTION_DEFECTIVE_PARTS_VSS_CALC:
				result = (double ) v.getElement(numberSamplesPerRecord-1)/numberSamplesPerRecord;
				// The group size is kept so the history statistic can weight each stored fraction
				// by its sample count.
				samplesPerGroup.add(v.length());
				break;

			case SPC_PERCENT_DEFECTIVE_PARTS_VSS_CALC:
				result = 100.*(double ) v.getElement(numberSamplesPerRecord-1)/numberSamplesPerRecord;
				samplesPerGroup.add(v.length());
				break;

			case SPC_FRACTION_DEFECTS_VSS_CALC:
				result = (double ) SPCArrayStatistics.getSum(v)/numberSamplesPerRecord;
				samplesPerGroup.add(v.length());
				break;

			case SPC_MR_CALC:
				// Each record's range is pushed into mrBuffer, and the result is the range of the
				// buffered ranges over the last ma_w records, computed whether or not a trim
				// happened.
				result = SPCArrayStatistics.getRange(v);
				mrBuffer.add(result);
				if(mrBuffer.length() > ma_w) // ma_w is active in this case for MR as well
                    mrBuffer.delete(0);
					result = SPCArrayStatistics.getRange(mrBuffer);
				break;

			case SPC_MS_CALC:
				// Same sliding scheme as the moving range, using standard deviations: the result
				// is the standard deviation of the last ma_w record deviations.
				result = SPCArrayStatistics.getStandardDeviation(v);
				mrBuffer.add(result);
				if(mrBuffer.length() > ma_w) // ma_w is active in this case for MS as well
                    mrBuffer.delete(0);
					result = SPCArrayStatistics.getStandardDeviation(mrBuffer);
				break;

			case SPC_PROCESS_CAPABILITY_CALC:
				// Without a capability source the result stays 0 and is still stored below.
				if(processCapabilitySrc != null)
					result = processCapabilitySrc.setProcessCapabilityValue(v);
				break;

			case SPC_MEAN_VSS_CALC:
				result = SPCArrayStatistics.getMean(v);
				samplesPerGroup.add(v.length());
				break;

			case SPC_STD_DEVIATION_VSS_CALC:
				result = SPCArrayStatistics.getStandardDeviation(v);
				samplesPerGroup.add(v.length());
				break;

			default:
                result = (double ) 0.; // not handled, result set to output a zero
                break;
		}

		// This bookkeeping runs after the switch so the cases above read the previous record and
		// previous value; doing it first would make every difference and recursive type compare a
		// record with itself.
		mostRecentSampledValues =  ((DoubleArray) v.clone());
		calculatedValue = result;
		calculatedValues.add(calculatedValue);
		validValueFlags.add(true);
		return result;
	}

	/**
	 * Write a statistic value using current history array and a calculation type.
	 * @param v
	 * @param calctype
	 * @return result
	 */
	public double calculateHistoryStatistic(DoubleArray v, int calctype)
	{
		// Summarizes a history array by calctype: plain types use ordinary statistics, count and
		// rate types average the stored per-record values with percent types scaled by 100, and
		// the VSS types weight by samplesPerGroup read by position, so v must line up with that
		// array.
		double result = 0.;
        switch(calctype)
        {
            case SPC_SUM_CALC:
				result = SPCArrayStatistics.getSum(v);
                break;

            case SPC_MEAN_CALC:
				result = SPCArrayStatistics.getMean(v);
                break;

            case SPC_MEDIAN_CALC:
                    result = SPCArrayStatistics.getMedian(v);
                break;

            case SPC_RANGE_CALC:
				result = SPCArrayStatistics.getRange(v);
                break;

            case SPC_STD_DEVIATION_CALC:
				result = SPCArrayStatistics.getStandardDeviation(v);
                break;

            case SPC_VARIANCE_CALC:
				result = SPCArrayStatistics.getVariance(v);
                break;

            case SPC_MIN_CALC:
				result = ChartSupport.getMinimum(v);
                break;

			case SPC_MAX_CALC:
				result = ChartSupport.getMaximum(v);
                break;

			case SPC_PERCENT_DEFECTIVE_PARTS_CALC:
			case SPC_PERCENT_DEFECTS_CALC:
				result = 100.*SPCArrayStatistics.getMean(v);
				break;

			case SPC_FRACTION_DEFECTIVE_PARTS_CALC:
			// Totals are averaged as well, giving the mean count per record.
			case SPC_TOTAL_DEFECTIVE_PARTS_CALC:
			case SPC_FRACTION_DEFECTS_CALC:
			case SPC_TOTAL_DEFECTS_CALC:
				result = SPCArrayStatistics.getMean(v);
				break;

			case SPC_MEAN_N_MINUS_1_CALC:
                    result = (double ) SPCArrayStatistics.getSum(v)/(v.length() - 1);
                break;

            case SPC_MEAN_VSS_CALC:
                {
                    // Sample-size weighted mean: values 10 from 4 samples and 20 from 6 give (40 +
                    // 120)/10 = 16; an empty v or zero total size leaves the result 0.
                    double numerator = 0.;
                    double denominator = 0.;
                    double numsamp = 0.;

                    for(int i = 0; i < v.length(); i++)
                    {
						numerator +=((double ) v.getElement(i)*(double ) samplesPerGroup.getElement(i));
						numsamp +=(double ) samplesPerGroup.getElement(i);
                    }

                denominator = (double ) numsamp;

                if(denominator != 0.)
						result = (double )numerator/(double ) denominator;
                    break;
                }

            case SPC_FRACTION_DEFECTIVE_PARTS_VSS_CALC:
			case SPC_FRACTION_DEFECTS_VSS_CALC:
				{
					double numerator = 0.;
					double denominator = 0.;
					double numsamp = 0.;

					for(int i = 0; i < v.length(); i++)
					{
						numerator +=((double ) v.getElement(i)*(double ) samplesPerGroup.getElement(i));
						numsamp +=(double ) samplesPerGroup.getElement(i);
					}

					denominator = (double ) numsamp;

					if(denominator != 0.)
						result = (double )numerator/(double ) denominator;
					break;
				}

			case SPC_PERCENT_DEFECTIVE_PARTS_VSS_CALC:
				// Returns the same weighted fraction as the fraction types; no factor of 100 is
				// applied here.
				result = calculateHistoryStatistic(v, SPC_FRACTION_DEFECTIVE_PARTS_VSS_CALC);
				break;

            case SPC_STD_DEVIATION_VSS_CALC:
                {
                    double numerator = 0.;
                    double denominator = 0.;
                    double numsamp = 0.;

                    for(int i = 0; i < v.length(); i++)
                    {
						// Pooled standard deviation: each squared deviation is weighted by its
						// group size minus one, then divided by total samples minus group count.
						// Deviations 2 (n=4) and 3 (n=6) give sqrt((4*3 + 9*5)/(10 - 2)) =
						// sqrt(7.125), about 2.67.
						numerator +=((double ) v.getElement(i)*(double ) v.getElement(i)*((double ) samplesPerGroup.getElement(i) - 1.));

						numsamp +=(double ) samplesPerGroup.getElement(i);
                    }

                // When every group has one sample this denominator is 0 and the result stays 0.
                denominator = (double ) numsamp - (double ) v.length();

                if(denominator != 0.)
						result = (double )Math.sqrt((double )numerator/(double ) denominator);
					}
                break;

            default:
                result = 0.;
                break;
			}
		return result;
	}

	/**
	 * Write a statistic value using current history array and a calculation type.
	 * @param v
	 * @param calctype
	 * @return result
	 */
	public static double calculateHistoryStatisticStatic(DoubleArray v, int calctype)
	{
		// Same summaries without instance state: the VSS types fall back to a plain mean or
		// standard deviation because no group sizes are available, and defects per million is the
		// mean scaled by one million.
		double result = 0.;
        switch(calctype)
        {
            case SPC_NUMBER_DEFECTS_PER_MILLION_CALC:
				result = 1000000.*SPCArrayStatistics.getMean(v);
                break;

            case SPC_SUM_CALC:
				result = SPCArrayStatistics.getSum(v);
                break;

            case SPC_MEAN_CALC:
				result = SPCArrayStatistics.getMean(v);
                break;

            case SPC_MEDIAN_CALC:
                    result = SPCArrayStatistics.getMedian(v);
                break;

            case SPC_RANGE_CALC:
				result = SPCArrayStatistics.getRange(v);
                break;

            case SPC_STD_DEVIATION_CALC:
				result = SPCArrayStatistics.getStandardDeviation(v);
                break;

            case SPC_VARIANCE_CALC:
				result = SPCArrayStatistics.getVariance(v);
                break;

            case SPC_MIN_CALC:
				result = ChartSupport.getMinimum(v);
                break;

			case SPC_MAX_CALC:
				result = ChartSupport.getMaximum(v);
                break;

			case SPC_PERCENT_DEFECTIVE_PARTS_CALC:
			case SPC_PERCENT_DEFECTS_CALC:
				result = 100.*SPCArrayStatistics.getMean(v);
				break;

			case SPC_FRACTION_DEFECTIVE_PARTS_CALC:
			case SPC_TOTAL_DEFECTIVE_PARTS_CALC:
			case SPC_FRACTION_DEFECTS_CALC:
			case SPC_TOTAL_DEFECTS_CALC:
			case SPC_FRACTION_DEFECTIVE_PARTS_VSS_CALC:
			case SPC_FRACTION_DEFECTS_VSS_CALC:
			case SPC_MEAN_VSS_CALC:
				result = SPCArrayStatistics.getMean(v);
				break;

			case SPC_PERCENT_DEFECTIVE_PARTS_VSS_CALC:
				result = 100.*SPCArrayStatistics.getMean(v);
				break;

			case SPC_MEAN_N_MINUS_1_CALC:
                    result = (double ) SPCArrayStatistics.getSum(v)/(v.length() - 1);
                break;

            case SPC_STD_DEVIATION_VSS_CALC:
                result = SPCArrayStatistics.getStandardDeviation(v);
				break;


            default:
                result = 0.;
                break;
			}
		return result;
	}

	/**
	 * Compute statistic using given array and calculation type.
	 * @param v
	 * @param total_samples
	 * @return result -- statistic value
	 */
	public double setCalculatedValue(DoubleArray v, int total_samples)
	{
		// Same flow as SetCalculatedValue, but the rate types divide by the caller's total_samples
		// instead of the record length, and the VSS types record total_samples as the group size.
		// A last element of 2 with total_samples 40 gives 5 percent defective whatever the record
		// length.
		double result = 0.;
		int numberSamplesPerRecord = v.length();

		switch(calculationType)
		{
			case SPC_NUMBER_DEFECTS_PER_MILLION_CALC:
				result = 1000000.*SPCArrayStatistics.getSum(v)/(defectOpportunitiesPerUnit*total_samples);
				break;

			case SPC_SUM_CALC:
				result = SPCArrayStatistics.getSum(v);
				break;

			case SPC_MEAN_CALC:
				result = SPCArrayStatistics.getMean(v);
				break;

			case SPC_MEDIAN_CALC:
				result = SPCArrayStatistics.getMedian(v);
				break;

			case SPC_RANGE_CALC:
				result = SPCArrayStatistics.getRange(v);
				break;

			case SPC_STD_DEVIATION_CALC:
				result = SPCArrayStatistics.getStandardDeviation(v);
				break;

			case SPC_VARIANCE_CALC:
				result = SPCArrayStatistics.getVariance(v);
				break;

			case SPC_MIN_CALC:
				result = ChartSupport.getMinimum(v);
				break;

			case SPC_MAX_CALC:
				result = ChartSupport.getMaximum(v);
				break;

			case SPC_MEAN_VSS_CALC:
				result = SPCArrayStatistics.getMean(v);
				samplesPerGroup.add(v.length());
                break;

			case SPC_STD_DEVIATION_VSS_CALC:
				result = SPCArrayStatistics.getStandardDeviation(v);
				samplesPerGroup.add(v.length());
                break;

			case SPC_EWMA_CALC:
				result = SPCArrayStatistics.getMean(v);
				if(calculatedValues.length() == 0)
				{
					result = (double )result*(double )ewma_Lambda + (1. - (double )ewma_Lambda)*(double )ewma_StartingValue;
				}
				else
				{
					result = (double )result*(double )ewma_Lambda + (1. - (double )ewma_Lambda)*calculatedValue;
				}
				break;

			case SPC_MA_CALC:
				result = SPCArrayStatistics.getMean(v);
				maBuffer.add(result);
				if(maBuffer.length() > ma_w)
					maBuffer.delete(0);
				result = SPCArrayStatistics.getMean(maBuffer);
				break;

			case SPC_CUSUM_CPLUS_CALC:
				result = SPCArrayStatistics.getMean(v);
				result = Math.max(0., (double )result - ((double )processMean + (double )cusumKValue)+(double )calculatedValue);
				break;

			case SPC_CUSUM_CMINUS_CALC:
				result = SPCArrayStatistics.getMean(v);
				result = -Math.max(0., (double )processMean - (double )cusumKValue - (double )result + Math.abs(calculatedValue));
				break;

			case SPC_MEAN_ABS_RANGE_CALC:
                    result = (double ) SPCArrayStatistics.getMean(v);
				if(mostRecentSampledValues != null)
					result = result - (double ) SPCArrayStatistics.getMean(mostRecentSampledValues);
				else
					result = 0.;
                    result = Math.abs(result);
                break;

			case SPC_INDIVIDUAL_COPY_VALUE:
                    result = v.getElement(0);
                break;

			case SPC_INDIVIDUAL_RANGE_CALC:
				if(mostRecentSampledValues != null)
					result = (double ) v.getElement(0)- (double ) mostRecentSampledValues.getElement(0);
				break;

			case SPC_INDIVIDUAL_ABS_RANGE_CALC:
				if(mostRecentSampledValues != null)
					result = (double ) v.getElement(0)- (double ) mostRecentSampledValues.getElement(0);
				result = Math.abs(result);
				break;

			case SPC_PERCENT_DEFECTIVE_PARTS_CALC:
				result = 100.*(double ) v.getElement(numberSamplesPerRecord - 1)/total_samples;
				break;

			case SPC_FRACTION_DEFECTIVE_PARTS_CALC:
				result = (double ) v.getElement(numberSamplesPerRecord - 1)/total_samples;
				break;

			case SPC_TOTAL_DEFECTIVE_PARTS_CALC:
				result = (double ) v.getElement(numberSamplesPerRecord - 1);
				break;

			case SPC_PERCENT_DEFECTS_CALC:
				result = 100.*(double ) SPCArrayStatistics.getSum(v)/total_samples;
				break;

			case SPC_FRACTION_DEFECTS_CALC:
				result = (double ) SPCArrayStatistics.getSum(v)/total_samples;
				break;

			case SPC_TOTAL_DEFECTS_CALC:
				result = (double ) SPCArrayStatistics.getSum(v);
				break;

			case SPC_FRACTION_DEFECTIVE_PARTS_VSS_CALC:
				result = (double ) v.getElement(numberSamplesPerRecord-1)/total_samples;
				samplesPerGroup.add(total_samples);
				break;

			case SPC_PERCENT_DEFECTIVE_PARTS_VSS_CALC:
				result = 100.*(double ) v.getElement(numberSamplesPerRecord-1)/total_samples;
				samplesPerGroup.add(total_samples);
				break;

			case SPC_FRACTION_DEFECTS_VSS_CALC:
				result = (double ) SPCArrayStatistics.getSum(v)/total_samples;
				samplesPerGroup.add(total_samples);
				break;

			case SPC_MR_CALC:
				// Each record contributes only its first element to mrBuffer, so the result is the
				// range of the last ma_w individual values: buffered 5, 7 and 4 give 3.
				result = v.getElement(0);
				mrBuffer.add(result);
				if(mrBuffer.length() > ma_w)
					mrBuffer.delete(0);
				result = SPCArrayStatistics.getRange(mrBuffer);
				break;

			case SPC_MS_CALC:
				// As for the moving range, the first element of each record is buffered and the
				// standard deviation of the buffered individual values is returned.
				result = v.getElement(0);
				mrBuffer.add(result);
				if(mrBuffer.length() > ma_w) // ma_w is active in this case for MS as well
                    mrBuffer.delete(0);
					result = SPCArrayStatistics.getStandardDeviation(mrBuffer);
				break;

			case SPC_PROCESS_CAPABILITY_CALC:
				if(processCapabilitySrc != null)
					result = processCapabilitySrc.setProcessCapabilityValue(v);
				break;

			default:
				result = 0.; // not handled, result set to output a zero
				break;
		}

		// Kept after the switch, as in SetCalculatedValue, so the cases above see the previous
		// record and value.
		mostRecentSampledValues = (DoubleArray) v.clone();

		calculatedValue = result;

		calculatedValues.add(calculatedValue);

		validValueFlags.add(true);

		return result;
	}

	/**
	 * Appends an externally computed value without running any calculation, so the previous
	 * record, group sizes and sliding buffers are untouched.
	 */
	void saveCalculatedValue(double value)
	{
		calculatedValue = value;

		calculatedValues.add(calculatedValue);

		validValueFlags.add(true);	// assume any values set individually are always valid
	}

	/**
	 * Write the statistic of the calculateValues array.
	 * @param stattype
	 * @return result
	 */
	public double getCalculatedValueStatistic(int stattype) // returns statistics of the calculatedValues array
	{
		// Only values whose flag is true are copied into temp, so invalid points do not affect the
		// result; the VSS cases then pair temp positions with samplesPerGroup positions.
		double result = 0.;

		DoubleArray temp = new DoubleArray();

		for(int i = 0; i < (calculatedValues.length()); i++)
			if(validValueFlags.getElement(i)) // If value is invalid exclude
				temp.add(calculatedValues.getElement(i));

		result = calculateHistoryStatistic(temp, stattype);

		return result;
	}

	/**
	 * Check if the most recent record is valid.
	 * @return data
	 */
	public boolean isValueValid()
	{
		// An empty flag list counts as valid, so a fresh record is reported valid and
		// getCalculatedValue returns its 0 rather than Double.MAX_VALUE.
		boolean result = true;

		int index = validValueFlags.length() - 1;

		if(index >= 0 && index < validValueFlags.length())
			result = validValueFlags.getElement(index);

		return result;
	}

	/**
	 * Check if a record at a given index is valid.
	 * @param index
	 * @return data
	 */
	public boolean isValueValid(int index)
	{
		// An index outside the flag list also counts as valid.
		boolean result = true;

		if(index >= 0 && index < validValueFlags.length())
			result = validValueFlags.getElement(index);

		return result;
	}

	/**
	 * Obtains the value description.
	 * @return valueDescription
	 */
	public String getValueDescription()
	{
		return valueDescription;
	}

	/**
	 * Sets the value description.
	 * @param value
	 */
	public void setValueDescription(String value)
	{
		valueDescription = value;
	}

	/**
	 * Obtains a calculation type.
	 * @return calculationType (int)
	 */
	public int getCalculationType()
	{
		return calculationType;
	}

	/**
	 * Sets the calculation type.
	 * @param value
	 */
	public void setCalculationType(int value)
	{
		calculationType = value;
	}

	/**
	 * Obtains a calculation value.
	 * @return result
	 */
	public double getCalculatedValue()
	{
		double result = 0.;

		// With a capability source the value comes from its currentValue, but validity is still
		// judged by this record's own last flag.
		if(processCapabilitySrc != null)
			result = processCapabilitySrc.currentValue;
		else
			result = calculatedValue;

		if(!isValueValid())	// invalid values are reported as Double.MAX_VALUE
            result = Double.MAX_VALUE;
        return result;
	}

	/**
	 * Sets a calculation value.
	 * @param value
	 */
	public void setCalculatedValue(double value)
	{
		// Public counterpart of saveCalculatedValue with the same effect; the value becomes the
		// previous value for the next EWMA or CUSUM step.
		calculatedValue = value;

		calculatedValues.add(calculatedValue);

		validValueFlags.add(true);
	}

	/**
	 * Obtains calculation values.
	 * @return result
	 */
	public double[] getCalculatedValues()
	{
		double[] result = null;

		// Invalid positions are overwritten with Double.MAX_VALUE in the returned array; validity
		// is indexed from this record's flags, so there must be at least as many flags as values
		// returned.
		if(processCapabilitySrc != null)
			result = processCapabilitySrc.currentValues.getElements();
		else
			result = calculatedValues.getElements();

		for(int i=0; i<result.length; i++)
		{
		if(!validValueFlags.getElement(i))	// invalid values are reported as Double.MAX_VALUE
            result[i] = Double.MAX_VALUE;
		}

		return result;
	}

	/**
	 * Set the calculation values, up to the current number of values.
	 * @param value
	 */
	public void setCalculatedValues(double[] value)
	{
		// Overwrites existing entries in place only: extra input values are ignored, the array
		// never grows, and flags and calculatedValue are left alone.
		for(int i=0; i<value.length; i++)
		{
			if(i<(calculatedValues.length()))
				calculatedValues.setElement(i,value[i]);
		}
	}

	/**
	 * Obtains validity flags of the array element.
	 * @return result
	 */
	public BoolArray getValidValueFlags()
	{
		// The field itself is returned, so setting an entry false marks that value invalid for the
		// getters and history statistics.
		return validValueFlags;
	}

	/***
	 * Obtains array of most recent sampled values.
	 * @return result
	 */
	public double[] getMostRecentSampledValues()
	{
		// Null before the first computed record and after reset, in which case this throws
		// NullPointerException.
		return mostRecentSampledValues.getElements();
	}

	/***
	 * Set the value of the most recent sampled values.
	 * @param value
	 */
	public void setMostRecentSampledValues(double[] value)
	{
		// Same in-place rule as setCalculatedValues, and it also needs a computed record first;
		// changed values alter what the next difference-based type compares against.
		for(int i=0; i<value.length; i++)
		{
			if(i<(mostRecentSampledValues.length()))
				mostRecentSampledValues.setElement(i,value[i]);
		}
	}

	/***
	 * Get the EWMA lambda scale value.
	 * @return result
	 */
	public double getEWMA_Lambda()
	{
		return ewma_Lambda;
	}

	/***
	 * Set the EWMA lambda scale value.
	 * @param value
	 */
	public void setEWMA_Lambda(double value)
	{
		ewma_Lambda = value;
	}

	/***
	 * Get the EWMA starting value.
	 * @return result
	 */
	public double getEWMA_StartingValue()
	{
		return ewma_StartingValue;
	}

	/***
	 * Set the EWMA starting value.
	 * @param value
	 */
	public void setEWMA_StartingValue(double value)
	{
		ewma_StartingValue = value;
	}

	/***
	 * Get the moving average window length.
	 * @return result
	 */
	public int getMA_w()
	{
		return ma_w;
	}

	/***
	 * Set the moving average window length.
	 * @param value
	 */
	public void setMA_w(int value)
	{
		ma_w = value;
		// Only the moving-average buffer restarts; mrBuffer keeps its entries.
		maBuffer = new DoubleArray();
	}

	/***
	 * Get the defective opportunities per unit.
	 * @return result
	 */
	public int getDefectOpportunitiesPerUnit()
	{
		return defectOpportunitiesPerUnit;
	}

	/***
	 * Set the defective opportunities per unit.
	 * @param value
	 */
	public void setDefectOpportunitiesPerUnit(int value)
	{
		// Values below 1, such as 0 or -3, become 1, keeping the defects-per-million divisor
		// non-zero for a non-zero sample count.
		defectOpportunitiesPerUnit = Math.max(1, value);
	}

}
