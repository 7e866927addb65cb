package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.DoubleArray;

/**
 * This class holds the history of one sampled value of a subgroup, one entry per record, and
 * its description.
 */
public class SPCSampledValueRecord extends ChartObj
{
	String valueDescription = "";

	/**
	 * One value per record, oldest first. Padded slots of a variable subgroup hold
	 * Double.MAX_VALUE.
	 */
	DoubleArray sampledValues = new DoubleArray();

	/**
	 * Constructor.
	 * @param description
	 */
	public SPCSampledValueRecord(String description)
	{
		valueDescription = description;
	}

	/**
	* SPC reset method: clears the value history.
	*/
	public void reset()
	{
		sampledValues.clear();
	}

	/**
	 * Deletes last element in the list.
	 * @return index of the deleted element, 0 if the list is empty
	 */
	public int delete()
	{
		if (sampledValues.length() <= 0)
			return 0;

		int deletepoint = sampledValues.length() - 1;
		return delete(deletepoint);
	}

	/**
	 * Deletes the element at the given index.
	 * @return index of the deleted element
	 */
	public int delete(int deletepoint)
	{
		sampledValues.delete(deletepoint);
		return deletepoint;
	}

	/**
	 * Returns a statistic of the value history, using the calculation types of
	 * SPCCalculatedValueRecord (SPC_MEAN_CALC, SPC_RANGE_CALC, ...). Padded values
	 * (Double.MAX_VALUE) are left out.
	 * @param stattype
	 * @return result
	 */
	public double getCalculatedValueStatistic(int stattype)
	{
		DoubleArray temp = new DoubleArray();

		for (int i = 0; i < sampledValues.length(); i++)
			if (sampledValues.getElement(i) != Double.MAX_VALUE)
				temp.add(sampledValues.getElement(i));

		return SPCCalculatedValueRecord.calculateHistoryStatisticStatic(temp, stattype);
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
	 * Obtains the most recent sampled value.
	 * @return result
	 */
	public double getSampledValue()
	{
		double result = 0.;

		// With no values recorded, 0 is returned.
		if (sampledValues.length() > 0)
			result = sampledValues.getElement(sampledValues.length() - 1);

		return result;
	}

	/**
	 * Appends a value to the history, as the most recent sampled value.
	 * @param value
	 */
	public void setSampledValue(double value)
	{
		sampledValues.add(value);
	}

	/**
	 * Obtains the value history, oldest first.
	 * @return result
	 */
	public double[] getSampledValues()
	{
		return sampledValues.getElements();
	}

}
