package com.altavia.spcchartjava;

import java.util.EventListener;

/**
 * This class extends java.util.EventListener to define the application callback for the alarm
 * events of an SPCControlChartData object.
 */
public interface SPCAlarmEventListener extends EventListener
{
    /**
     * Called when an alarm is raised or changes state, with sender as the chart data that raised
     * it and e holding the calculated value and the control limit of the alarm.
     */
    void alarmEventChanged(SPCControlChartData sender, SPCControlLimitAlarmArgs e);
}
