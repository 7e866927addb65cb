package com.altavia.chart2djava;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ChartTimeSpan holds a span of time (an elapsed time), to the millisecond. Elapsed time axes,
 * scales and labels use it, and CSV writes it with toString and reads it back with parse, in the
 * form [-][d.]hh:mm:ss[.fff], for example 1.02:03:04.005 for 1 day, 2 hours, 3 minutes, 4 seconds
 * and 5 milliseconds.
 *
 * @see ElapsedTimeAxis
 * @see ElapsedTimeCoordinates
 * @see CSV
 */
public class ChartTimeSpan extends ChartObj {

	private static final long MSECS_PER_SECOND = 1000L;
	private static final long MSECS_PER_MINUTE = 60L * MSECS_PER_SECOND;
	private static final long MSECS_PER_HOUR = 60L * MSECS_PER_MINUTE;
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms in a day.
	 */
	private static final long MSECS_PER_DAY = 24L * MSECS_PER_HOUR;

	// [-][d.]hh:mm[:ss[.fraction]]
	private static final Pattern SPAN_FORMAT =
		Pattern.compile("\\s*(-)?(?:(\\d+)\\.)?(\\d+):(\\d+)(?::(\\d+)(?:\\.(\\d+))?)?\\s*");

	private long totalMilliseconds = 0;

	/**
	 * Create a ChartTimeSpan of zero length.
	 */
	public ChartTimeSpan() {
	}

	/**
	 * Returns a ChartTimeSpan of the given number of milliseconds, rounded to the nearest
	 * millisecond.
	 * @param msecs the length of the span in milliseconds
	 * @return the new ChartTimeSpan
	 */
	public static ChartTimeSpan fromMilliseconds(double msecs) {
		ChartTimeSpan result = new ChartTimeSpan();
		// Rounds half up toward positive infinity: 2.5 becomes 3 and -2.5 becomes -2. NaN gives 0.
		result.totalMilliseconds = Math.round(msecs);
		return result;
	}

	/**
	 * Returns the length of the span in milliseconds.
	 * @return the total number of milliseconds of the span
	 */
	public double getTotalMilliseconds() {
		return totalMilliseconds;
	}

	/**
	 * Reads a span from text in the form that toString writes: [-][d.]hh:mm:ss[.fff]. The seconds
	 * may be left out (hh:mm), and the fraction of a second may have any number of digits; it is
	 * rounded to the millisecond. The fields are not limited to their clock ranges, so 30:00:00 is
	 * 30 hours.
	 * @param s the text to read
	 * @return the span the text describes
	 * @throws NumberFormatException if the text is not in that form
	 */
	public static ChartTimeSpan parse(String s) {
		// matches() needs the whole string to fit; only surrounding whitespace is allowed. A null
		// s throws NullPointerException.
		Matcher m = SPAN_FORMAT.matcher(s);
		if (!m.matches())
			throw new NumberFormatException("Not a time span: \"" + s + "\"");
		double msecs = 0;
		if (m.group(2) != null)
			msecs += Long.parseLong(m.group(2)) * MSECS_PER_DAY;
		msecs += Long.parseLong(m.group(3)) * MSECS_PER_HOUR;
		msecs += Long.parseLong(m.group(4)) * MSECS_PER_MINUTE;
		if (m.group(5) != null)
			msecs += Long.parseLong(m.group(5)) * MSECS_PER_SECOND;
		if (m.group(6) != null)
			msecs += Double.parseDouble("0." + m.group(6)) * MSECS_PER_SECOND;
		// The sign applies to the whole sum, so -1.02:00:00 is minus 26 hours, not minus 1 day
		// plus 2 hours.
		if (m.group(1) != null)
			msecs = -msecs;
		return fromMilliseconds(msecs);
	}

	/**
	 * Returns the span as text in the form [-][d.]hh:mm:ss[.fff]. The day part is written only
	 * when the span is a day or longer, and the milliseconds only when they are not 0. For
	 * example 93784005 ms gives 1.02:03:04.005 and 5400000 ms gives 01:30:00.
	 * @return the span as text, as parse reads it
	 */
	@Override
	public String toString() {
		long msecs = Math.abs(totalMilliseconds);
		long days = msecs / MSECS_PER_DAY;
		// Hours stay within 0 to 23 because whole days are taken out first. 30 hours prints as
		// 1.06:00:00.
		long hours = (msecs % MSECS_PER_DAY) / MSECS_PER_HOUR;
		long minutes = (msecs % MSECS_PER_HOUR) / MSECS_PER_MINUTE;
		long seconds = (msecs % MSECS_PER_MINUTE) / MSECS_PER_SECOND;
		long millis = msecs % MSECS_PER_SECOND;
		StringBuilder result = new StringBuilder();
		if (totalMilliseconds < 0)
			result.append('-');
		// With no whole day, the day part is left out: 86399999 ms prints 23:59:59.999.
		if (days > 0)
			result.append(days).append('.');
		// Locale.ROOT keeps ASCII digits whatever the default locale is, so parse can read the
		// text back.
		result.append(String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds));
		if (millis > 0)
			result.append(String.format(Locale.ROOT, ".%03d", millis));
		return result.toString();
	}
}
