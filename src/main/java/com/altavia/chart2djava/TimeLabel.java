package com.altavia.chart2djava;

import java.awt.Font;
import java.awt.Graphics2D;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <b>TimeLabel</b> displays a time/date value as a label.
 * This a subclass of the ChartLabel base class and is used to
 * represent time/date labels. The time or date value is displayed in a label that has a specific position, 
 * rotation and orientation on the chart screen. <br>
 *  Usage: <br>
 * 	<ul>
 * <li>  Text string related properties are described in the ChartLabel and ChartText class definitions.
 * <li> Numeric Time properties: timeFormat is an integer index into a table of predefined time or date
 * format strings. crossoverTimeFormat is a second time format value whose string is combined with the
 * primary string according to crossoverAppendMode.
 * timeNumericValue is the time expressed as a number of milliseconds since midnight Jan 1 1970.
 * labelTimeZone is a TimeZone object used to format the label in the desired time zone.
 * </ul>
 */

public class TimeLabel extends ChartLabel {
	/**
	 * <b>timeFormat</b>: an integer index of a predefined time or date display format
	 */
	protected int timeFormat = 21;
	/**
	 * <b>crossoverTimeFormat</b>: an integer index of a predefined time or date display format
	 * for the second time string, combined with the primary string according to crossoverAppendMode.
	 */
	protected int crossoverTimeFormat = 0;
	/**
	 * timeNumericValue, the time expressed as a number of milliseconds since midnight Jan 1 1970.
	 */
	protected double timeNumericValue = 0.;
	/**
	 * <b>customTimeFormatString</b>:  the string defining the custom time or date format.
	 * Custom time is used if set. The custom string format is used for the primary time or date
	 * format set by <b>timeFormat</b>.
	 */
	protected String customTimeFormatString = "";
	/**
	 * <b>customTimeCrossoverFormatString</b>:  as the string defining the custom time or date format
	 * for the crossover condition.
	 */
	protected String customTimeCrossoverFormatString = "";
	/**
	 * <b>timeFormatStrings</b>:  a String array used to store all time format strings
	 */
	protected String[] timeFormatStrings;

	/**
	 * labelTimeZone is a java TimeZone object to set to the desired
	 *   local time zone. If not null it is applied to the date formatter.
	 */
	protected TimeZone labelTimeZone = null;
	/**
	 * <b>crossoverAppendMode</b> this value controls the way the crossover time
	 * format string is combined with the primary time format string to
	 * generate the complete time string.
	 */
	protected int crossoverAppendMode = 2;

	/**
	 * Constructor for <b>TimeLabel</b>, also invokes constrcutors for superclass ChartText, and initializes default values.
	 */
	public TimeLabel() {
		super();
		initDefaults();
	}

	public int errorCheck(int nerror)

	{
		int result = 0;
		// A missing format table is reported as error 220, but only when the caller passed no
		// earlier error. The result is then passed on to the superclass check.
		if ((nerror == 0) && (timeFormatStrings == null))
			nerror = 220;
		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * Constructor for <b>TimeLabel</b>, also invokes constrcutors for superclass ChartText, and initializes
	 * default values.
	 * 
	 * @param transform PhysicalCoordinates object reference
	 */
	public TimeLabel(PhysicalCoordinates transform) {
		super();
		setChartObjScale(transform);
		initDefaults();
	}

	/**
	 * Constructor for <b>TimeLabel</b>, also invokes constrcutors for superclass ChartText, and sets the transform, date and time format.
	 * Initializes 
	 * <ul>
	 * <li>timeFormat: desired time or date format.
	 * <li>timeNumericValue: numeric time
	 * </ul>
	 * 
	 * @param transform PhysicalCoordinates object reference
	 * @param date GregorianCalendar object reference
	 * @param timeformat desired time or date format.
	 */
	public TimeLabel(PhysicalCoordinates transform, GregorianCalendar date,
			int timeformat) {
		super();
		// The transform is set before initDefaults, and the label is built at once, so the text is
		// ready without a separate makeLabel call.
		setChartObjScale(transform);
		initDefaults();
		timeFormat = timeformat;
		setTimeValue(date);
		makeTimeLabel();
	};

	/**
	 * Constructor for <b>TimeLabel</b>, also invokes constrcutors for superclass ChartText, and sets the time format.
	 * Initializes 
	 * <ul>
	 * <li>timeFormat: desired time or date format.
	 * <li>timeNumericValue: numeric time: the current time is used
	 * </ul>
	 * 
	 * @param timeformat desired time or date format.
	 */
	public TimeLabel(int timeformat) {
		super();
		initDefaults();
		timeFormat = timeformat;
        setTimeValue(new GregorianCalendar());

		makeTimeLabel();
	};

	/**
	 * Constructor for <b>TimeLabel</b>, also invokes constructors for superclasses and initializes properties with the initChartText(...) method.
	 * Initializes 
	 * <ul>
	 * <li>timeFormat: desired time or date format.
	 * <li>timeNumericValue: numeric time
	 * </ul>
	 * @param transform PhysicalCoordinates object reference
	 * @param tfont desired text font of type Font
	 * @param date GregorianCalendar object reference
	 * @param x x-coord location of lable
	 * @param y y-coord location of label
	 * @param npostype label position type
	 * @param timeformat desired time or date format.
	 * @param xjust position on label
	 * @param yjust position on label
	 * @param rotation label rotation 
	 */
	public TimeLabel(PhysicalCoordinates transform, Font tfont,
			GregorianCalendar date,
			double x, double y, int npostype, int timeformat,
			int xjust, int yjust, double rotation) {

		super();
		initDefaults();
		// initChartText runs after initDefaults, so the position and layout values passed here
		// override the defaults set there.
		initChartText(transform, tfont, "", x, y, npostype, xjust, yjust,
				rotation);
		timeFormat = timeformat;
		setTimeValue(date);
		makeTimeLabel();
	};

	private void initDefaults() {
		// type of chart object
		chartObjType = 607;
		// clipping property of chart object
		chartObjClipping = 1;
		// moveable state of chart object
		moveableType = 1;
		// position type for text string
		positionType = 1;
		// make time formats array
		initTimeFormatArray();
	}

	/**
	 * The table holds 51 entries, indices 0 to 50. Indices without an explicit case (0-4, 17-19,
	 * 24, 45-49) fall to the default "d/MM/yy". Index 24 is never read from the table, because
	 * dateToASCII builds quarter strings for it directly.
	 */
	private void initTimeFormatArray() {
		String sformatstring = "d/MM/yy";
		timeFormatStrings = new String[51]; // 0 to maxformat
		for (int i = 0; i <= 50; i++) {
			switch (i) {
			case 5:
				sformatstring = "H:mm:ss";
				break;
			case 6:
				sformatstring = "H:mm";
				break;
			case 7:
				sformatstring = "m:ss";
				break;
			case 8:
				sformatstring = "h:mm:ss";
				break;
			case 9:
				sformatstring = "h:mm";
				break;
			case 10:
				sformatstring = "H:mm:ss.S";
				break;
			case 11:
				sformatstring = "H:mm:ss.SS";
				break;
			case 12:
				sformatstring = "h:mm.ss.S";
				break;
			case 13:
				sformatstring = "h:mm.ss.SS";
				break;
			case 14:
				sformatstring = "mm:ss.SSS";
				break;
			case 15:
				sformatstring = "mm:ss.SSS";
				break;
			case 16:
				sformatstring = "mm:ss.SSS";
				break;

			case 20:
				sformatstring = "MMMMM dd, yyyy";
				break;
			case 21:
				sformatstring = "M/dd/yy";
				break;
			case 22:
				sformatstring = "d/MM/yy";
				break;
			case 23:
				sformatstring = "M/yy";
				break;

			case 25:
				sformatstring = "MMMM";
				break; // March
			case 26:
				sformatstring = "EEEE";
				break; // Saturday
			case 27:
				sformatstring = "MMM";
				break; // Apr
			case 28:
				sformatstring = "EEE";
				break; // Tue
			case 29:
				sformatstring = "MMM";
				break; // Apr
			case 30:
				sformatstring = "EEE";
				break; // Tue
			case 31:
                sformatstring = "yy";
				break; // “00”
				
			case 32:
				sformatstring = "M/dd/yyyy";
				break;
			case 33:
				sformatstring = "d/MM/yyyy";
				break;
			case 34:
				sformatstring = "M/yyyy";
				break;
			case 35:
				sformatstring = "H:mm:ss\nM/dd/yy";
				break;
			case 36:
				sformatstring = "H:mm:ss\nd/M/yy";
				break;
			case 37:
				sformatstring = "H:mm\nM/dd/yy";
				break;
			case 38:
				sformatstring = "H:mm\nd/M/yy";
				break;
			case 39:
				sformatstring = "H:mm:ss M/dd/yy";
				break;
			case 40:
				sformatstring = "H:mm:ss d/M/yy";
				break;
			case 41:
				sformatstring = "H:mm M/dd/yy";
				break;
			case 42:
				sformatstring = "H:mm d/M/yy";
				break;

			case 43: // "d/M"
				sformatstring = "d/M";
				break;
			case 44: // "M/d"
				sformatstring = "M/d";
				break;

			case 50:
				sformatstring = "yyyy";
				break; // “0000”
			default:
				sformatstring = "d/MM/yy";
			}
			timeFormatStrings[i] = new String(sformatstring);
		}
	}

	/**
	 * copy the properties and field values of the TimeLabel source object into this TimeLabel.
	 * 
	 * @param source TimeLabel
	 */
	public void copy(TimeLabel source) {
		// The format table, crossoverTimeFormat and labelTimeZone are not copied. The target keeps
		// its own, so a clone starts with the default table, crossover format 0 and no time zone.
		if (source != null) {
			super.copy(source);
			timeNumericValue = source.timeNumericValue;
			timeFormat = source.timeFormat;
			customTimeFormatString = source.customTimeFormatString;
			customTimeCrossoverFormatString = source.customTimeCrossoverFormatString;
			crossoverAppendMode = source.crossoverAppendMode;
		}
	}

	/**
	 * Clone method for TimeLabel.
	 */

	public Object clone() {
		TimeLabel result = new TimeLabel();
		result.copy(this);
		return result;
	}

	/**
	 * An empty custom string selects the predefined pattern at ndateformat. A non-empty one
	 * replaces it, but the post-processing keyed on ndateformat (digit stripping, truncation)
	 * still applies to the formatted result. A null tdate returns "".
	 */
	private String dateToASCII(GregorianCalendar tdate, int ndateformat,
			String suserdefinedformatstring1) {
		String sformatstring = "MMMMM dd, yyyy";
		String result = "";
		if (tdate == null)
			return result;

		// Format 24 is never passed to SimpleDateFormat. It yields the calendar quarter, derived
		// from the zero-based MONTH field. August has MONTH 7, and 7 / 3 + 1 = 3 gives "Q3". Any
		// custom format string is ignored for this index.
		if (ndateformat == 24) {
			// quarters, Calendar.MONTH is zero based
			int monthnum = tdate.get(Calendar.MONTH);
			int quarternum = monthnum / 3 + 1;
			String quarternumstring = String.valueOf(quarternum);
			String quarterstring = "Q".concat(quarternumstring);
			result = quarterstring;
		} else

		{
			// selects one of the predefined date format types or custom format
			// string
			if (suserdefinedformatstring1.length() > 0)
				sformatstring = suserdefinedformatstring1;
			else
				sformatstring = timeFormatStrings[ndateformat];
			// create Date variable
			Date thedate = tdate.getTime();
			// create formatter
			SimpleDateFormat formatter = new SimpleDateFormat(
					sformatstring);
            // With no labelTimeZone, the formatter keeps the default time zone it was created
            // with.
            if( labelTimeZone != null )
                formatter.setTimeZone(labelTimeZone);
                 
			// create date string
			String datestring = formatter.format(thedate);
			// Formats 14 and 15 map to "mm:ss.SSS", which always prints three millisecond digits.
			// Dropping one trailing '0' (format 15), or up to two (format 14), gives 12:05.250 ->
			// "12:05.25" for 15 and "12:05.2" for 14. Only zeros are removed, so 12:05.257 stays
			// at three digits. Format 16 is left untouched.
			if ((ndateformat == 15)
					|| (ndateformat == 14))
				// strip a trailing zero digit
				if (datestring.charAt(datestring.length() - 1) == '0')
					datestring = datestring.substring(0, datestring.length() - 1);
			if (ndateformat == 14)
				// strip a second trailing zero digit
				if (datestring.charAt(datestring.length() - 1) == '0')
					datestring = datestring.substring(0, datestring.length() - 1);
			result = datestring;

			// Formats 29 and 30 reuse the month and weekday patterns of 27 and 28, then keep only
			// the first character. March becomes "M" and Tuesday becomes "T". Formats 27 and 28
			// keep the first three characters.
			if (ndateformat == 30)
				result = datestring.substring(0, 1);
			if (ndateformat == 28)
				result = datestring.substring(0, 3);
			if (ndateformat == 29)
				result = datestring.substring(0, 1);
			if (ndateformat == 27)
				result = datestring.substring(0, 3);
		}
		return result;
	}


	private String getTimeString(GregorianCalendar tdate) {
		String s = "";

		s = dateToASCII(tdate, timeFormat,
				customTimeFormatString);
		// process crossover condition
		if ((customTimeCrossoverFormatString.length() > 0)
				|| (crossoverTimeFormat != 0)) {
			// crossover conditions
			switch (crossoverAppendMode) {
			case 0:
				break;
			case 1:
				// Mode 1 discards the primary string computed above and shows only the crossover
				// string.
				s = dateToASCII(tdate, crossoverTimeFormat,
						customTimeCrossoverFormatString);
				break;
			case 2:
				// primary format + new line + crossover format
				s = s.concat("\n").concat(
						dateToASCII(tdate, crossoverTimeFormat,
								customTimeCrossoverFormatString));
				break;
			case 3:
				// crossover format + '-' + primary format
				s = dateToASCII(tdate, crossoverTimeFormat,
						customTimeCrossoverFormatString).concat("-").concat(s);
				break;
			case 4:
				// primary format + '-' + crossover format
				s = s.concat("-").concat(
						dateToASCII(tdate, crossoverTimeFormat,
								customTimeCrossoverFormatString));
				break;
			default:
				s = s.concat("\n").concat(
						dateToASCII(tdate, crossoverTimeFormat,
								customTimeCrossoverFormatString));
				break;
			}
		}
		return s;
	}

	public void makeLabel() {
		makeTimeLabel();
	};

	/**
	 * creates the time or date label by converting the numeric time value to its GregorianCalendar representation. <br>
	 */
	private void makeTimeLabel() {
		String s = ""; // time string, initiallize to empty string
		// Labels are only built for formats 5 through 50. Any other timeFormat, including the
		// indices 0-4 that do have table entries, yields an empty label string. This range check
		// also keeps dateToASCII from indexing past the 51-entry table for the primary format.
		if ((timeFormat >= 5) && (timeFormat <= 50)) {
			// create a time variable from the numeric time value
			GregorianCalendar tdate = ChartCalendar
					.newCalendar((long) timeNumericValue);
			s = getTimeString(tdate);
		}
		super.setTextString(s);
	}

    /**
     * This reads textString back into a time using the primary format, or the custom one if set.
     * Parsing uses the US locale, while formatting uses the default locale, so month and day names
     * may not round-trip. On a parse failure the calendar takes the current timeNumericValue, so
     * the stored value stays as it was. An empty or null text leaves timeNumericValue alone and
     * returns the current time.
     */
    public GregorianCalendar parse() {
        GregorianCalendar c = new GregorianCalendar();
        String s = textString;
        if (s != null && s.length() > 0) {
            String sformatstring = "";
            //  use custom time format?
            if (customTimeFormatString.length() > 0)
                sformatstring = customTimeFormatString;
            else
                sformatstring = timeFormatStrings[this.timeFormat];
            SimpleDateFormat sdf = new SimpleDateFormat(sformatstring,Locale.US);
            try {
                Date d = sdf.parse(s);
    			Calendar cal = Calendar.getInstance();
                // initialize the GregorianCalendar by the selected time
                cal.setTime(d);
                c = ChartCalendar.newCalendar(cal.getTimeInMillis());
            }
            catch (ParseException e) {
            	ChartCalendar.setCalendarMsecs(c, (long) this.timeNumericValue);
            }
            // update the local variable with the string value
            this.timeNumericValue = ChartCalendar.getCalendarMsecs(c);
        }
        return c;
    }


	/**
	 * The text is regenerated from the numeric value on every read. Any string set directly is
	 * replaced by the formatted time.
	 */
	public String getTextString() {
		makeTimeLabel();
		return super.getTextString();
	}

	public void draw(Graphics2D g2) {
		// Drawing is skipped entirely while any error check fails. The label text is rebuilt just
		// before drawing, so value or format changes made since the last build appear here.
		if (errorCheck(0) != 0)
			return;
		makeTimeLabel();
		super.draw(g2);
	}

	/**
	 * Return the time value expressed as a GregorianCalendar object.
	 */

	public GregorianCalendar getTimeValue() {
		GregorianCalendar tdate = ChartCalendar
				.newCalendar((long) timeNumericValue);
		return tdate;
	}

	/**
	 * Sets the label timeNumericValue from tdate. Changes in the timeNumericValue value will not
	 * be seen until the next makeLabel method call.
	 *
	 */
	public void setTimeValue(GregorianCalendar tdate) {
		timeNumericValue = ChartCalendar
				.getCalendarMsecs(tdate);
	}

	/**
	 * Return timeFormat value, returns an integer specification of a predefined date format.
	 */
	public int getTimeFormat() {
		return timeFormat;
	}

	/**
	 * Sets timeFormat to nformat. This value is an integer specification of a predefined date format.
	 */
	public void setTimeFormat(int nformat) {
		timeFormat = nformat;
	}

	/**
	 * Return crossoverTimeFormat value.
	 */
	public int getCrossoverTimeFormat() {
		return crossoverTimeFormat;
	}

	/**
	 * Sets crossoverTimeFormat to nformat. This value is an integer specification of the predefined format
	 * used for the crossover time string.
	 */
	public void setCrossoverTimeFormat(int nformat) {
		crossoverTimeFormat = nformat;
	}

	/**
	 * Return timeNumericValue value, returns a double representing the number of milliseconds since Jan 1, 1970 (midnight time).
	 */
	public double getTimeNumericValue() {
		return timeNumericValue;
	}

	/**
	 * Sets timeNumericValue to rvalue. Changes in the timeNumericValue value will not be seen until the next makeLabel method call.
	 */
	public void setTimeNumericValue(double rvalue) {
		timeNumericValue = rvalue;
	}

	/**
	 * Sets an element of the timeFormatStrings table.<br>
	 * 
	 * @param index index number of array element, must be between 0 and 50 inclusive
	 * @param formatstring1 time or date format string
	 */
	public void setTimeFormatStrings(int index, String formatstring1) {
		// Indices outside 0-50 are silently ignored.
		if ((index >= 0) && (index <= 50))
			timeFormatStrings[index] = formatstring1;
	}

	/**
	 * Returns the string specified by an element in the timeFormatStrings table or the empty string if the index is invalid.<br>
	 * 
	 * @param index index number of array element, must be between 0 and 50 inclusive
	 */
	public String getTimeFormatStrings(int index) {
		String result = "";
		if ((index >= 0) && (index <= 50))
			result = timeFormatStrings[index];
		return result;
	}

	/**
	 * Sets the user defined format string used for the primary time or date string.
	 * An empty string selects the predefined format set by timeFormat.
	 * @param formatstring1 custom time or date format string
	 */
	public void setCustomTimeFormatString(String formatstring1) {
		customTimeFormatString = formatstring1;
	}

	/**
	 * Return the user defined format string used to create custom date or time strings.
	 */
	public String getCustomTimeFormatStrings() {
		return customTimeFormatString;
	}

	/**
	 * Sets the user defined format string used for the crossover time or date string.
	 * An empty string selects the predefined format set by crossoverTimeFormat.
	 * @param formatstring1 custom crossover time or date format string
	 */
	public void setCustomTimeCrossoverFormatString(String formatstring1) {
		customTimeCrossoverFormatString = formatstring1;
	}

	/**
	 * Return the user defined format string used to create custom crossover date or time strings.
	 */
	public String getCustomTimeCrossoverFormatStrings() {
		return customTimeCrossoverFormatString;
	}

	public int getLabelFormat() {
		return timeFormat;
	}

	public void setLabelFormat(int nformat) {
		timeFormat = nformat;
	}

	public double getNumericValue() {
		return timeNumericValue;
	}

	public void setNumericValue(double rvalue) {
		timeNumericValue = rvalue;
	}
	
	public void setLabelTimeZone(TimeZone value) {
	    labelTimeZone = value;
	}
	
	public TimeZone getLabelTimeZone() {
	    return labelTimeZone;
	}
	
	
	/**
	 * This maps only formats 5, 10 and 11 to 0, 1 and 2 decimal places of seconds. Every other
	 * format reports -1.
	 */
	public int getDecimalPos() {

		int decs = -1;
		if (timeFormat == 5)
			decs = 0;
		else if (timeFormat == 10)
			decs = 1;
		else if (timeFormat == 11)
			decs = 2;
		return decs;
	};

	public void setDecimalPos(int decs) {
		// Negative values leave timeFormat unchanged. Any value of 2 or more selects two decimal
		// places (format 11).
		if (decs == 0)
			setTimeFormat(5);
		else if (decs == 1)
			setTimeFormat(10);
		else if (decs >= 2)
			setTimeFormat(11);
	};

	/**
	 * sets the value of crossoverappendmode, which controls how the crossover string is combined: <br>
	 * <br>	0: primary string only
	 * <br>	1: crossover string only
	 * <br>	2: primary string, new line, crossover string
	 * <br>	3: crossover string, '-', primary string
	 * <br>	4: primary string, '-', crossover string
	 * <br>	other values: same as 2
	 * 
	 * <br>
	 */

	public void setCrossoverAppendMode(int value) {
		crossoverAppendMode = value;
	}

	/**
	 * returns the value of crossoverappendmode.
	 */
	public int getCrossoverAppendMode() {
		return crossoverAppendMode;
	}


}
