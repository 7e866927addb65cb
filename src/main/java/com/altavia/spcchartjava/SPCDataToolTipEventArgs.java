package com.altavia.spcchartjava;

import java.util.GregorianCalendar;

/**
 * This class defines the user
 * data that is passed back from the SPC chart data tool tip control when a mouse down event occurs.
 */
public class SPCDataToolTipEventArgs
{
    /**
     * Null until a constructor or setSampleValues supplies the array; getSampleValues returns it
     * as stored, and callers share that array.
     */
    protected SPCSampledValueRecord sampleValues[] = null;
    protected GregorianCalendar timeStamp = new GregorianCalendar();
    /**
     * -1 means no sample has been selected.
     */
    protected int sampleIndex = -1;
    protected double clickedValue = 0.0;
    protected int clickedChart = 0;

    void initDefaults()
    {

    }

    /**
     * Always returns 0 whatever nerror holds, so callers never see an error from this class.
     */
    public int errorCheck(int nerror)	// error checking routine
    {
        int neg_error;
        neg_error = 0;
        return (neg_error);
    }
    /**
     * Copies only the sample array and index; timeStamp, clickedValue and clickedChart keep this
     * object's values. A null source leaves this object unchanged.
     */
    public void copy(SPCDataToolTipEventArgs source)
    {
        if (source == null)
            return;
        // Shares the source's array instead of copying it, so changes through either object show
        // in both.
        this.sampleValues = source.sampleValues;
        this.sampleIndex = source.sampleIndex;
    }

    /**
     * Default constructor
     */
    public SPCDataToolTipEventArgs()
    {
    }
    /**
     * The array and calendar are stored as given, so later changes to them by the caller show
     * here.
     */
    public SPCDataToolTipEventArgs(SPCSampledValueRecord sv[], GregorianCalendar timestamp, int index)
    {
        sampleValues = sv;
        timeStamp = timestamp;
        sampleIndex = index;
    }
	/**
	 * Return the array of sampled value records
	 * @return SPCSampledValueRecord[]
	 */

    public SPCSampledValueRecord[] getSampleValues()
    {
        return sampleValues;
    }
	
	/**
	 * Set the array of sampled value records
	 * @param value SPCSampledValueRecord[]
	 */
    public void setSampleValues(SPCSampledValueRecord[] value)
    {
        this.sampleValues = value;
    }

	/**
	 * Return GregorianCalendar time stamp
	 * @return GregorianCalendar
	 */
    public GregorianCalendar getTimeStamp()
    {
        return timeStamp;
    }
	
	/**
	 * Set GregorianCalendar time stamp
	 * @param value GregorianCalendar
	 */
    public void setTimeStamp(GregorianCalendar value)
    {
        this.timeStamp = value;
    }

	/**
	 * Return sample index
	 * @return index
	 */
    public int getSampleIndex()
    {
        return sampleIndex;
    }
	
	/*
	 * Set sample index
	 * @param value int
	 */
	public void setSampleIndex(int value)
    {
        this.sampleIndex = value;
    }
	
	/**
	 * Return clicked value
	 * @return clicked value
	 */	
    public double getClickedValue()
    {
        return clickedValue;
    }
	
	/**
	 * Set clicked value
	 * @param value double
	 */
	public void setClickedValue(double value)
    {
        this.clickedValue = value;
    }
	/**
	 * Return clicked chart ID
	 * @return chart ID
	 */
    public int getClickedChart()
    {
        return clickedChart;
    }
	
	/**
	 * Set clicked chart ID
	 * @param value int
	 */
    public void setClickedChart(int value)
    {
        this.clickedChart = value;
    }


}
