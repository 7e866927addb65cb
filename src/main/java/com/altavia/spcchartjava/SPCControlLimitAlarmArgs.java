package com.altavia.spcchartjava;

/**
 * This class defines the data that is passed to an SPCAlarmEventListener when an alarm
 * event occurs: the calculated value record tested, the control limit record of the alarm and
 * the alarm's index.
 */
public class SPCControlLimitAlarmArgs
{
    /**
     * Both start null and are stored without a null check, so the getters can return null if null
     * was passed.
     */
    protected SPCCalculatedValueRecord spcSource = null;
    protected SPCControlLimitRecord eventAlarm = null;
    /**
     * Index of the alarm in the chart data's control limit list.
     */
    protected int alarmIndex = 0;

    /**
     * The records are stored as given, not copied.
     * @param source the calculated value record tested against the limit
     * @param alarm the control limit record of the alarm
     * @param index the index of the alarm
     */
    public SPCControlLimitAlarmArgs(SPCCalculatedValueRecord source, SPCControlLimitRecord alarm, int index)
    {
        spcSource = source;
        eventAlarm = alarm;
        // The index is kept unchecked; any int, a negative one included, comes back unchanged from
        // getAlarmIndex.
        alarmIndex = index;
    }

	/**
	 * Return the calculated value record that raised the alarm
	 * @return SPCCalculatedValueRecord
	 */
    public SPCCalculatedValueRecord getSPCSource()
    {
        return spcSource;
    }


	/**
	 * Return the control limit record of the alarm
	 * @return SPCControlLimitRecord
	 */
    public SPCControlLimitRecord getEventAlarm()
    {
        return eventAlarm;
    }


	/**
	 * Return the alarm index
	 * @return index
	 */
    public int getAlarmIndex()
    {
        return alarmIndex;
    }

}
