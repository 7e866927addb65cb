/*
 * Holds one tick-spacing entry tied to a range threshold in seconds: major and minor crossover
 * event codes, their nth-tick counts, a second-line code and a decimal position. The three
 * constructors differ only in which of the last two they set, and any field a constructor skips
 * keeps its initializer value.
 */
package com.altavia.chart2djava;

public class EventTickmarkBreakpoint {
	double breakpointseconds = 0.0;
	int majorTickCrossoverEvent = 5;
	int minorTickCrossoverEvent = 6;
	int majorTickCrossoverEventSecondLine = 1;
	int nthTickMajor = 1;
	int nthTickMinor = 15;
	int decimalPos = 0;
	/**
	 * decimalPos keeps its default of 0.
	 */
	public EventTickmarkBreakpoint(int majortick, int ntickmajor, int minortick,int nthtickminor, int  secondline, double seconds)
	{
		breakpointseconds = seconds;
		majorTickCrossoverEvent = majortick;
		nthTickMajor = ntickmajor;
		minorTickCrossoverEvent = minortick;
		nthTickMinor = nthtickminor;
		majorTickCrossoverEventSecondLine = secondline;
	}
	

	/**
	 * Leaves majorTickCrossoverEventSecondLine at 1 and decimalPos at 0.
	 */
	public EventTickmarkBreakpoint(int majortick, int ntickmajor, int minortick,int nthtickminor,  double seconds)
	{
		breakpointseconds = seconds;
		majorTickCrossoverEvent = majortick;
		nthTickMajor = ntickmajor;
		minorTickCrossoverEvent = minortick;
		nthTickMinor = nthtickminor;
	}
	
	public EventTickmarkBreakpoint(int majortick, int ntickmajor, int minortick,int nthtickminor, int secondline,int pos,  double seconds)
	{
		breakpointseconds = seconds;
		majorTickCrossoverEvent = majortick;
		nthTickMajor = ntickmajor;
		minorTickCrossoverEvent = minortick;
		nthTickMinor = nthtickminor;
		majorTickCrossoverEventSecondLine = secondline;
		decimalPos = pos;
	}
}
