/*
 * Checks the text that ElapsedTimeLabel builds for several time and day formats, and that parse
 * reads its own output back to the same milliseconds. The text helper sets dayFormat directly,
 * then the decimals and the value, and reads the string.
 */
package com.altavia.chart2djava;

import static org.junit.Assert.*;

import org.junit.Test;

public class ElapsedTimeLabelTest implements ChartConstants {

	private static final double HOUR = 3600000.0;

	private String text(int timeformat, int dayformat, int decs, double msecs) {
		ElapsedTimeLabel lab = new ElapsedTimeLabel(timeformat);
		lab.dayFormat = dayformat;
		lab.setDecimalPos(decs);
		lab.setTimeNumericValue(msecs);
		return lab.getTextString();
	}

	@Test
	public void formatsDaysHoursMinutesSeconds() {
		// v is 93,907,500 ms.
		double v = 26 * HOUR + 5 * 60000.0 + 7500.0; // 1 day 2:05:07.5
		// Cumulative hours fold the day into the hour field. v less 500 ms is exactly 26:05:07.
		assertEquals("26:05:07", text(TIMEDATEFORMAT_24HMS, ELAPSEDTIMEFORMAT_CUMULATIVEHOUR, 0, v - 500.0));
		assertEquals("2:05:07.5", text(TIMEDATEFORMAT_24HMS, ELAPSEDTIMEFORMAT_NODAY, 1, v));
		// With no decimals, 7.5 s rounds to 08, and the day count comes before the dot.
		assertEquals("1.02:05:08", text(TIMEDATEFORMAT_24HMS, ELAPSEDTIMEFORMAT_DAYDECIMAL, 0, v));
		assertEquals("1d 02:05", text(TIMEDATEFORMAT_24HM, ELAPSEDTIMEFORMAT_NEXTTODAYSTRING, 0, v));
		assertEquals("02:05:07.50\n1d", text(TIMEDATEFORMAT_24HMSDD, ELAPSEDTIMEFORMAT_UNDERDAYSTRING, 0, v));
		// The MSD format drops hours, so 26 h 5 min shows as 1565 minutes.
		assertEquals("1565:07.5", text(TIMEDATEFORMAT_MSD, ELAPSEDTIMEFORMAT_NODAY, 0, v));
		// -59999.6 ms rounds to a whole minute and keeps its sign.
		assertEquals("-0:01:00", text(TIMEDATEFORMAT_24HMS, ELAPSEDTIMEFORMAT_CUMULATIVEHOUR, 0, -59999.6));
		// With no time format the value shows as days: 36 h is 1.5.
		assertEquals("1.5", text(TIMEDATEFORMAT_NONE, ELAPSEDTIMEFORMAT_CUMULATIVEHOUR, 1, 36 * HOUR));
	}

	@Test
	public void parseReadsBackWhatItWrites() {
		// A negative value past two days, so that both the sign and the day count must survive
		// each format.
		double v = -(50 * HOUR + 61000.0);
		int[] dayformats = { ELAPSEDTIMEFORMAT_DAYDECIMAL, ELAPSEDTIMEFORMAT_NEXTTODAYSTRING,
				ELAPSEDTIMEFORMAT_UNDERDAYSTRING, ELAPSEDTIMEFORMAT_CUMULATIVEHOUR };
		for (int df : dayformats) {
			ElapsedTimeLabel lab = new ElapsedTimeLabel(TIMEDATEFORMAT_24HMS);
			lab.dayFormat = df;
			lab.setTimeNumericValue(v);
			// The written text becomes the input and the value is then zeroed, so parse must get
			// the number from the text alone.
			lab.textString = lab.getTextString();
			lab.setTimeNumericValue(0);
			assertEquals(v, lab.parse().getTotalMilliseconds(), 1e-6);
		}
		ElapsedTimeLabel bad = new ElapsedTimeLabel(TIMEDATEFORMAT_24HMS);
		bad.textString = "abc";
		// Unreadable text makes parse throw NumberFormatException.
		try {
			bad.parse();
			fail("expected NumberFormatException");
		} catch (NumberFormatException e) {
		}
	}
}
