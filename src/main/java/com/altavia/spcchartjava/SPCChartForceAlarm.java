package com.altavia.spcchartjava;

/**
 * Holds one forcing value for each of up to three charts (0 = primary, 1 = secondary, 2 = third).
 * Every value starts at 0, which is NO_FORCING.
 */
public class SPCChartForceAlarm {
	// constants used to set the alarm forcing of a chart
	public final static int NO_FORCING = 0;
	public final static int FORCE_NORMAL = 1;
	public final static int FORCE_LOW = 2;
	public final static int FORCE_HIGH = 3;

	// Forcing flag for the primary chart - allows user to force the control
	// limit alarms, UCL and LCL,
	// to classified as FORCE_NORMAL, FORCE_LOW, FORCE_HIGH or NO_FORCING.
	int primaryForceChart = 0;
	// Forcing flag for the secondary chart - allows user to force the control
	// limit alarms, UCL and LCL,
	// to classified as FORCE_NORMAL, FORCE_LOW, FORCE_HIGH or NO_FORCING.
	int secondaryForceChart = 0;
	// Forcing flag for the third chart - allows user to force the control limit
	// alarms, UCL and LCL,
	// to classified as FORCE_NORMAL, FORCE_LOW, FORCE_HIGH or NO_FORCING.
	int thirdForceChart = 0;

	public SPCChartForceAlarm() {
	}

	public SPCChartForceAlarm(int chart1) {
		primaryForceChart = chart1;
	}

	public SPCChartForceAlarm(int chart1, int chart2) {
		primaryForceChart = chart1;
		secondaryForceChart = chart2;
	}

	public SPCChartForceAlarm(int chart1, int chart2, int chart3) {
		primaryForceChart = chart1;
		secondaryForceChart = chart2;
		thirdForceChart = chart3;
	}

	/**
	 * An unknown chart number yields NO_FORCING rather than an error; getForceAlarm returns the
	 * same results.
	 */
	public int getForcingValue(int chartnum) {
		int result = SPCChartForceAlarm.NO_FORCING;
		switch (chartnum) {
		case 0:
			result = primaryForceChart;
			break;
		case 1:
			result = secondaryForceChart;
			break;
		case 2:
			result = thirdForceChart;
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * @return int
	 * <p>Retrieves alarm forcing for requested chart (0 = primary, 1 = secondary, 2 = third): FORCE_NORMAL, FORCE_LOW,
	 * FORCE_HIGH or NO_FORCING.
	 */
	public int getForceAlarm(int chartnum) {
		int result = SPCChartForceAlarm.NO_FORCING;
		switch (chartnum) {
		case 0:
			result = primaryForceChart;
			break;
		case 1:
			result = secondaryForceChart;
			break;
		case 2:
			result = thirdForceChart;
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * <p>Specifies alarm forcing for the selected chart (0 = primary, 1 = secondary, 2 = third): FORCE_NORMAL, FORCE_LOW,
	 * FORCE_HIGH or NO_FORCING.
	 */
	public void setForceAlarm(int chartnum, int value) {
		// Chart numbers outside 0 to 2 are ignored silently.
		switch (chartnum) {
		case 0:
			primaryForceChart = value;
			break;
		case 1:
			secondaryForceChart = value;
			break;
		case 2:
			thirdForceChart = value;
			break;
		default:
			break;
		}
	}

	/**
	 * <p>Return status of forced alarm for the selected chart and control limit. If true, alarm is forced. If false, alarm for this chart/control limit is NOT
	 * forced.
	 */
	public boolean checkAlarmForcing(int chartnum, int limittype) {
		// Only FORCE_LOW and FORCE_HIGH can force an alarm. FORCE_NORMAL, NO_FORCING and any other
		// limit type all return false.
		boolean result = false;
		int forcingvalue = getForcingValue(chartnum);
		// limit type 1 is forced by FORCE_LOW, limit type 2 by FORCE_HIGH
		if ((limittype == 1) && (forcingvalue == SPCChartForceAlarm.FORCE_LOW))
			result = true;
		if ((limittype == 2) && (forcingvalue == SPCChartForceAlarm.FORCE_HIGH))
			result = true;
		return result;
	}
}
