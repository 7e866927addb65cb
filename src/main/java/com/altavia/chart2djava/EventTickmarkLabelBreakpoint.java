/*
 * Pairs a threshold in seconds with a major label format code, a crossover format code and a
 * decimal position. EventAxisLabels.getTickmark returns the first entry whose threshold the axis
 * range exceeds, or else the last entry; a two-day range (172800 s) stops at the 86400 s entry.
 */
package com.altavia.chart2djava;

public class EventTickmarkLabelBreakpoint {
	double breakpointseconds = 0.0;
	int majorTickMarkFormat = 21;
	int crossOverTickMarkFormat = 0;
	int decimalPos = 0;
	/**
	 * decimalPos stays 0 with this constructor.
	 */
	public EventTickmarkLabelBreakpoint(int majortick, int crossover, double seconds)
	{
		breakpointseconds = seconds;
		majorTickMarkFormat = majortick;
		crossOverTickMarkFormat = crossover;
	}

	public EventTickmarkLabelBreakpoint(int majortick, int crossover, int pos, double seconds)
	{
		breakpointseconds = seconds;
		majorTickMarkFormat = majortick;
		crossOverTickMarkFormat = crossover;
		decimalPos = pos;
	}
}
