package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.util.Locale;

/**
 * <b>ElapsedTimeLabel</b> displays an elapsed time (a span of milliseconds) as a label.
 * <ul>
 * <li>timeNumericValue is the elapsed time in milliseconds; negative spans get a leading '-'.
 * <li>timeFormat selects the fields shown, using the time codes of ChartConstants:
 * TIMEDATEFORMAT_24HMS (H:MM:SS, the default), TIMEDATEFORMAT_24HM (H:MM), TIMEDATEFORMAT_MS
 * (M:SS), TIMEDATEFORMAT_24HMSD and TIMEDATEFORMAT_24HMSDD (H:MM:SS with 1 or 2 decimals),
 * TIMEDATEFORMAT_MSD, TIMEDATEFORMAT_MSDD and TIMEDATEFORMAT_MSDDD (M:SS with 1, 2 or 3
 * decimals) and TIMEDATEFORMAT_NONE (the number of days). Any other code shows H:MM:SS.
 * decimalPos gives the decimals of the seconds of H:MM:SS and M:SS (at most 3) and of the days.
 * <li>dayFormat selects how whole days show in the formats with hours:
 * ELAPSEDTIMEFORMAT_NODAY (dropped, hours run 0-23), ELAPSEDTIMEFORMAT_DAYDECIMAL (D.HH:MM:SS),
 * ELAPSEDTIMEFORMAT_NEXTTODAYSTRING (Dd HH:MM:SS), ELAPSEDTIMEFORMAT_UNDERDAYSTRING (HH:MM:SS, a
 * new line, then Dd) and ELAPSEDTIMEFORMAT_CUMULATIVEHOUR (the default: hours count past 24). Any
 * other code counts hours past 24. The day part is left out when there are no whole days.
 * </ul>
 */
public class ElapsedTimeLabel extends ChartLabel {

	/** Elapsed time code; see the class description. */
	protected int timeFormat = TIMEDATEFORMAT_24HMS;

	/** How whole days show; one of the ELAPSEDTIMEFORMAT codes. */
	protected int dayFormat = ELAPSEDTIMEFORMAT_CUMULATIVEHOUR;

	/** Decimals of the seconds (or of the days for TIMEDATEFORMAT_NONE). */
	protected int decimalPos = 0;

	/** The elapsed time in milliseconds. */
	protected double timeNumericValue = 0.0;

	private static final double MSECS_PER_DAY = 1000.0 * SECONDSPERDAY;

	public ElapsedTimeLabel() {
		super();
		initDefaults();
	}

	/**
	 * Creates a label that shows its value in the given time format.
	 * @param timeformat elapsed time code
	 */
	public ElapsedTimeLabel(int timeformat) {
		super();
		initDefaults();
		timeFormat = timeformat;
	}

	private void initDefaults() {
		chartObjType = ELAPSEDTIMELABEL;
		chartObjClipping = 1;
		moveableType = 1;
		positionType = 1;
	}

	public void copy(ElapsedTimeLabel source) {
		if (source != null) {
			super.copy(source);
			timeFormat = source.timeFormat;
			dayFormat = source.dayFormat;
			decimalPos = source.decimalPos;
			timeNumericValue = source.timeNumericValue;
		}
	}

	@Override
	public Object clone() {
		ElapsedTimeLabel result = new ElapsedTimeLabel();
		result.copy(this);
		return result;
	}

	private boolean isMinuteFormat() {
		return (timeFormat == TIMEDATEFORMAT_MS) || (timeFormat == TIMEDATEFORMAT_MSD)
				|| (timeFormat == TIMEDATEFORMAT_MSDD) || (timeFormat == TIMEDATEFORMAT_MSDDD);
	}

	/** Decimals shown after the seconds; -1 when no seconds are shown. */
	private int secondsDecimals() {
		switch (timeFormat) {
		case TIMEDATEFORMAT_24HM:
			return -1;
		case TIMEDATEFORMAT_24HMSD:
		case TIMEDATEFORMAT_MSD:
			return 1;
		case TIMEDATEFORMAT_24HMSDD:
		case TIMEDATEFORMAT_MSDD:
			return 2;
		case TIMEDATEFORMAT_MSDDD:
			return 3;
		default:
			// decimalPos is clamped to 0..3, so 5 gives 3 and -1 gives 0.
			return Math.max(0, Math.min(3, decimalPos));
		}
	}

	private static String twoDigits(long v) {
		return (v < 10) ? "0" + v : Long.toString(v);
	}

	/** Formats a span of milliseconds according to timeFormat, dayFormat and decimalPos. */
	private String elapsedToString(double msecs) {
		// A small negative span that rounds to zero still keeps the sign. For example, -200 ms
		// with no decimals shows as -0:00:00.
		String sign = (msecs < 0) ? "-" : "";
		double span = Math.abs(msecs);
		if (timeFormat == TIMEDATEFORMAT_NONE) {
			int decs = Math.max(0, decimalPos);
			// Locale.ROOT keeps '.' as the decimal point, which Double.parseDouble in parse
			// expects.
			return sign + String.format(Locale.ROOT, "%." + decs + "f", span / MSECS_PER_DAY);
		}
		int secdecs = secondsDecimals();
		// Round to the smallest unit shown, so 59.9996 s with no decimals shows as 1:00.
		long unit = (secdecs < 0) ? 60000L : (long) Math.pow(10, 3 - secdecs);
		// Rounding comes before the split into fields, so carries roll into minutes, hours and
		// days.
		long total = Math.round(span / unit) * unit;
		long ms = total % 1000;
		long totalsecs = total / 1000;
		long secs = totalsecs % 60;
		long totalmins = totalsecs / 60;
		String secstring = twoDigits(secs);
		if (secdecs > 0) {
			// Adding 1000 keeps the leading zeros. Example: ms 50 gives "1050", then "050", and
			// with 2 decimals "05".
			String frac = String.valueOf(1000 + ms).substring(1);
			secstring = secstring + "." + frac.substring(0, secdecs);
		}
		if (isMinuteFormat())
			return sign + totalmins + ":" + secstring;

		long mins = totalmins % 60;
		long totalhours = totalmins / 60;
		long days = totalhours / 24;
		long hours = totalhours % 24;
		String hms = ":" + twoDigits(mins);
		if (secdecs >= 0)
			hms = hms + ":" + secstring;
		switch (dayFormat) {
		case ELAPSEDTIMEFORMAT_NODAY:
			return sign + hours + hms;
		case ELAPSEDTIMEFORMAT_DAYDECIMAL:
			// Example: 90061000 ms gives 1.01:01:01 here, 1d 01:01:01 for the next format,
			// 01:01:01 then a line with 1d for the under format, and 25:01:01 by default.
			return sign + ((days > 0) ? days + "." + twoDigits(hours) : Long.toString(hours)) + hms;
		case ELAPSEDTIMEFORMAT_NEXTTODAYSTRING:
			return sign + ((days > 0) ? days + "d " + twoDigits(hours) : Long.toString(hours)) + hms;
		case ELAPSEDTIMEFORMAT_UNDERDAYSTRING:
			return sign + ((days > 0) ? twoDigits(hours) + hms + "\n" + days + "d" : hours + hms);
		default:
			return sign + totalhours + hms;
		}
	}

	/**
	 * Builds the label text from timeNumericValue.
	 */
	@Override
	public void makeLabel() {
		super.setTextString(elapsedToString(timeNumericValue));
	}

	/**
	 * The text is rebuilt from the numeric value on every read.
	 */
	@Override
	public String getTextString() {
		// Any text set directly is replaced here by text built from timeNumericValue.
		makeLabel();
		return super.getTextString();
	}

	@Override
	public void draw(Graphics2D g2) {
		if (errorCheck(0) != 0)
			return;
		makeLabel();
		super.draw(g2);
	}

	/**
	 * Reads textString back into an elapsed time, in any of the forms this label writes, and
	 * stores it as timeNumericValue. Null or empty text leaves the value as it is.
	 * @return the elapsed time read
	 * @throws NumberFormatException if the text is not an elapsed time
	 */
	public ChartTimeSpan parse() {
		// This reads the field, not getTextString, which would first overwrite the text from
		// timeNumericValue.
		String s = textString;
		if ((s != null) && (s.trim().length() > 0)) {
			s = s.trim();
			double sign = 1.0;
			if (s.startsWith("-")) {
				sign = -1.0;
				s = s.substring(1).trim();
			}
			double msecs = 0.0;
			if (timeFormat == TIMEDATEFORMAT_NONE)
				msecs = Double.parseDouble(s) * MSECS_PER_DAY;
			else {
				long days = 0;
				int nl = s.indexOf('\n');
				if (nl >= 0) {
					// This handles the under-day form: the line after the newline holds the days,
					// with the 'd' removed.
					days = Long.parseLong(s.substring(nl + 1).trim().replace("d", ""));
					s = s.substring(0, nl).trim();
				}
				int dpos = s.indexOf("d ");
				if (dpos >= 0) {
					days = Long.parseLong(s.substring(0, dpos));
					s = s.substring(dpos + 2).trim();
				}
				String[] fields = s.split(":");
				int dot = fields[0].indexOf('.');
				// A dot in the first field is read as D.HH only in hour formats.
				if ((dot >= 0) && !isMinuteFormat()) {
					days = Long.parseLong(fields[0].substring(0, dot));
					fields[0] = fields[0].substring(dot + 1);
				}
				double[] units = isMinuteFormat() ? new double[] { 60000.0, 1000.0 }
						: new double[] { 3600000.0, 60000.0, 1000.0 };
				// Minute formats need exactly 2 fields and hour formats 2 or 3. So "1:30" in an
				// hour format reads as 1 h 30 min.
				if ((fields.length < 2) || (fields.length > units.length))
					throw new NumberFormatException("Not an elapsed time: " + textString);
				for (int i = 0; i < fields.length; i++) {
					// Only the last field may carry decimals; the others must be whole numbers.
					double v = (i == fields.length - 1) ? Double.parseDouble(fields[i]) : Long.parseLong(fields[i]);
					msecs += v * units[i];
				}
				msecs += days * MSECS_PER_DAY;
			}
			// The sign applies to the whole span, days included.
			timeNumericValue = sign * msecs;
		}
		// Null or empty text returns the current timeNumericValue unchanged.
		return ChartTimeSpan.fromMilliseconds(timeNumericValue);
	}

	/** Sets the elapsed time code; see the class description. */
	public void setTimeFormat(int nformat) {
		timeFormat = nformat;
	}

	/** Sets the elapsed time, in milliseconds. */
	public void setTimeNumericValue(double rvalue) {
		timeNumericValue = rvalue;
	}

	@Override
	public int getLabelFormat() {
		return timeFormat;
	}

	@Override
	public void setLabelFormat(int nformat) {
		timeFormat = nformat;
	}

	/** Returns the elapsed time, in milliseconds. */
	@Override
	public double getNumericValue() {
		return timeNumericValue;
	}

	/** Sets the elapsed time, in milliseconds. */
	@Override
	public void setNumericValue(double rvalue) {
		timeNumericValue = rvalue;
	}

	@Override
	public int getDecimalPos() {
		return decimalPos;
	}

	@Override
	public void setDecimalPos(int ndecplace) {
		decimalPos = ndecplace;
	}
}
