/*
 * Static helpers for a chart time axis that read, set, round, compare and step GregorianCalendar
 * values, with every instant measured in milliseconds. Week type 1 selects a Monday-to-Friday
 * week, so weekend days are skipped by the weekday adjust, add, difference and validity methods.
 * The resolution codes passed to calendarTruncate, calendarCeil and getCalendarWidthValue share
 * one numbering: 1 year, 2 month, 3 and 4 week, 5 to 7 day, 10 and 11 hour, 12 minute, 13 second,
 * as the field each case resets or the unit length each case returns shows. Most methods change
 * the calendar passed in; calendarCheckMin, calendarDaysDiff, calendarDaysDiffx and
 * calendarDaysAdd work on clones and leave their arguments untouched.
 */
package com.altavia.chart2djava;

import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

//Calendar Utility functions for time axis
public class ChartCalendar extends ChartObj {
    /**
     * Ticks are milliseconds, so one second is 1000 ticks and every "msecs" value here is a plain
     * epoch millisecond count.
     */
    public static final int ticksPerSecond = 1000;
    public static final int ticksPerMilliSecond = 1;
    /**
     * 86400 * 1000 = 86,400,000, which still fits in an int.
     */
    public static final int milliSecondsPerDay = 86400*ChartCalendar.ticksPerSecond;// 1000 ticks per second
    /**
     * Built once at class load in the JVM's default time zone, so its millisecond value depends on
     * that zone.
     */
    public static final GregorianCalendar epochDate = new GregorianCalendar(1900,0,1);
    /**
     * Millisecond value of epochDate; it is negative because the date lies before the 1970 Java
     * epoch.
     */
    public static final long epochOffset = ChartCalendar.epochDate.getTimeInMillis();
    private void initDefaults() {
        // Type code recorded in the inherited chartObjType field.
        chartObjType = 1030;   }
    public ChartCalendar() {
        // The class is used through its static methods; an instance only carries the type code.
        initDefaults();
    }
    public static long getCalendarMsecs( GregorianCalendar date )
    {
        // The instant is independent of the calendar's time zone, so comparisons built on this
        // value hold across calendars in different zones.
        long result = date.getTimeInMillis();
        return result;
    }
    public static long getCalendarSecs( GregorianCalendar date )
    {
        long result = date.getTimeInMillis();
        // Integer division truncates toward zero, so a negative instant with a fractional second
        // rounds toward the epoch.
        return result / ticksPerSecond;
    }
    public static long getTODMsecs( GregorianCalendar date )
    {
        long result;
        // Builds the time of day from the local fields, not from the instant, so the result is in
        // the calendar's own zone; for 01:02:03.004 it gives (3600+120+3)*1000+4 = 3,723,004.
        result = (long) date.get(Calendar.HOUR_OF_DAY) * 3600;
        result += (long) date.get(Calendar.MINUTE) * 60;
        result += (long) date.get(Calendar.SECOND);
        // Seconds are scaled before the millisecond field is added so the milliseconds are not
        // multiplied.
        result = result * ticksPerSecond;   // convert to ticks
        result += (long) date.get(Calendar.MILLISECOND);
        return result;
    }
    public static long getTODSeconds( GregorianCalendar date )
    {
        long result;
        // Same field sum as getTODMsecs without the millisecond part; 01:02:03.004 gives 3723.
        result = (long) date.get(Calendar.HOUR_OF_DAY) * 3600;
        result += (long) date.get(Calendar.MINUTE) * 60;
        result += (long) date.get(Calendar.SECOND);
        return result;
    }
    public static void setCalendarMsecs( GregorianCalendar date, long msecs )
    {
        date.setTimeInMillis(msecs);
    }
    public static void setCalendarSecs( GregorianCalendar date, long secs )
    {
        // Seconds become milliseconds before the instant is set, because setTimeInMillis expects
        // milliseconds.
        secs = secs * ticksPerSecond;
        date.setTimeInMillis(secs);
    }
    // nweektype 1 is the Mon-Fri week
    public static void calendarWeekAdjust( GregorianCalendar result, int nweektype, boolean forward )
    {
        // Only week type 1 moves the date; any other type leaves it as given.
        if( nweektype == 1 )
        {
            if( forward )
            {
                // Going forward a weekend day moves to the following Monday: Saturday by 2 days,
                // Sunday by 1.
                if( result.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY )
                    result.add(Calendar.DAY_OF_YEAR, 2);
                else if( result.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY )
                    result.add(Calendar.DAY_OF_YEAR, 1);
            }
            else
            {
                // Going backward a weekend day moves to the preceding Friday: Saturday by 1 day,
                // Sunday by 2.
                if( result.get(Calendar.DAY_OF_WEEK ) == Calendar.SATURDAY )
                    result.add(Calendar.DAY_OF_YEAR, -1);
                else if( result.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY )
                    result.add(Calendar.DAY_OF_YEAR, -2);
            }
        }
    }
    /**
     * Tests whether the calendar field numbered ntimebase (used directly as a Calendar field
     * index), taken modulo modulus, equals that field's minimum; with MINUTE and modulus 15,
     * minute 30 gives 30 % 15 = 0 and passes, minute 31 does not. A modulus of 0 throws
     * ArithmeticException.
     */
    public static boolean calendarCheckMin( GregorianCalendar cdate, int ntimebase, int nweektype, int  modulus  )
    {
        boolean result = false;
        int ncaltimebase = ntimebase;
        GregorianCalendar ndate;
        // A null date means "now"; otherwise a clone is stepped so the caller's calendar is not
        // moved.
        if( cdate == null )
            ndate = new GregorianCalendar();
        else
            ndate = (GregorianCalendar) cdate.clone();
        int minimumvalue = ndate.getMinimum(ncaltimebase);
        if( nweektype != 0)
        {
            // With a week type set, a boundary that lands on a skipped weekend must still count,
            // so weekend days and Monday also test their neighbours.
            int dow = ndate.get(Calendar.DAY_OF_WEEK);
            		/*
            		 SUNDAY      = 1;
            		 MONDAY      = 2;
            		 TUESDAY     = 3;
            		 WEDNESDAY   = 4;
            		 THURSDAY    = 5;
            		 FRIDAY      = 6;
            		 SATURDAY    = 7;
            		 */
            if( dow == Calendar.SATURDAY )
            {
                // From Saturday the test runs on Saturday, Sunday and Monday, so a boundary on any
                // of those days counts for this date.
                if( ndate.get(ncaltimebase) % modulus == minimumvalue )
                    result = true;
                ndate.add(Calendar.DAY_OF_YEAR, 1); // add 1 day
                if( ndate.get(ncaltimebase) % modulus == minimumvalue )
                    result = true;
                ndate.add(Calendar.DAY_OF_YEAR, 1); // add 1 day
                if( ndate.get(ncaltimebase) % modulus == minimumvalue )
                    result = true;
            }
            else if( dow == Calendar.SUNDAY )
            {
                // From Sunday only Sunday and Monday are left to test.
                if( ndate.get(ncaltimebase) % modulus == minimumvalue )
                    result = true;
                ndate.add(Calendar.DAY_OF_YEAR, 1); // add 1 day
                if( ndate.get(ncaltimebase) % modulus == minimumvalue )
                    result = true;
            }
            else if( dow == Calendar.MONDAY )
            {
                // From Monday the test looks back over Sunday and Saturday, mirroring the Saturday
                // case.
                if( ndate.get(ncaltimebase) % modulus == minimumvalue )
                    result = true;
                ndate.add(Calendar.DAY_OF_YEAR, -1); // subtract 1 day
                if( ndate.get(ncaltimebase) % modulus == minimumvalue )
                    result = true;
                ndate.add(Calendar.DAY_OF_YEAR, -1); // subtract 1 day
                if( ndate.get(ncaltimebase) % modulus == minimumvalue )
                    result = true;
            }
            else
            {
                // Tuesday to Friday cannot border a weekend boundary, so only the day itself is
                // tested.
                if( ndate.get(ncaltimebase) % modulus == minimumvalue )
                    result = true;
            }
            ndate = null;
        }
        else
        {
            if( ndate.get(ncaltimebase) % modulus == minimumvalue )
                result = true;
        }
        return( result );
    }
    // Compare argument dates, true if the 1st is earlier than the 2nd
    public static boolean calendarCompare2( GregorianCalendar arg1, GregorianCalendar arg2 )
    {
        boolean beforeit, result;
        // Strict comparison: equal instants give false.
        beforeit = getCalendarMsecs(arg1) < getCalendarMsecs(arg2);
        result = false;
        if( beforeit )
            result = true;
        return( result );
    }
    public static boolean calendarCompare22( GregorianCalendar arg1, GregorianCalendar arg2 )
    {
        boolean beforeit, equalit, result;
        beforeit = getCalendarMsecs(arg1) < getCalendarMsecs(arg2);
        // Adds equality to calendarCompare2, giving "earlier than or equal".
        equalit = getCalendarMsecs(arg1) == getCalendarMsecs(arg2);
        result = false;
        if( ( beforeit ) || (equalit ) )
            result = true;
        return( result );
    }

    // hour, min, sec, msec)
    public static void setTOD( GregorianCalendar ddate, GregorianCalendar ttime)
    {
        // Only the time-of-day fields are copied, so ddate keeps its own year, month and day;
        // fields are read from ttime in its own zone.
        ddate.set(Calendar.HOUR_OF_DAY, ttime.get(Calendar.HOUR_OF_DAY));
        ddate.set(Calendar.MINUTE, ttime.get(Calendar.MINUTE));
        ddate.set(Calendar.SECOND, ttime.get(Calendar.SECOND));
        ddate.set(Calendar.MILLISECOND, ttime.get(Calendar.MILLISECOND));
    }
    // hour, min, sec
    public static void setTOD( GregorianCalendar ddate, int hour, int minute, int second)
    {
        // Milliseconds are cleared so the result lands exactly on the given second.
        ddate.set(Calendar.HOUR_OF_DAY, hour);
        ddate.set(Calendar.MINUTE, minute);
        ddate.set(Calendar.SECOND, second);
        ddate.set(Calendar.MILLISECOND, 0);
    }
    // hour, min, sec, msec)
    public static void setTOD( GregorianCalendar ddate, int hour, int minute, int second, int msec)
    {
        // Calendar.set is lenient by default, so an out-of-range value such as minute 75 rolls
        // over into the next hour when the calendar is next computed.
        ddate.set(Calendar.HOUR_OF_DAY, hour);
        ddate.set(Calendar.MINUTE, minute);
        ddate.set(Calendar.SECOND, second);
        ddate.set(Calendar.MILLISECOND, msec);
    }
    public static void setTODSeconds( GregorianCalendar ddate, long seconds )
    {
        // Hour and minute are zeroed and the whole count goes into the second field; leniency then
        // spreads it, so 3723 seconds becomes 01:02:03. The millisecond field is left as it was.
        ddate.set(Calendar.HOUR_OF_DAY, 0);
        ddate.set(Calendar.MINUTE, 0);
        ddate.set(Calendar.SECOND, (int )seconds);
    }
    public static void setTODMsecs( GregorianCalendar ddate, long milliseconds )
    {
        // Like setTODSeconds but from milliseconds: 3,723,004 sets second 3723 and millisecond 4,
        // which normalize to 01:02:03.004.
        ddate.set(Calendar.HOUR_OF_DAY, 0);
        ddate.set(Calendar.MINUTE, 0);
        ddate.set(Calendar.SECOND, (int )(milliseconds/1000));
        ddate.set(Calendar.MILLISECOND, (int )milliseconds % 1000);
    }
    public static void calendarTruncate( GregorianCalendar arg1, int nresolution)
    {
        // The cases fall through on purpose, so each coarser resolution also clears every finer
        // field; for 12, 14:37:22.500 becomes 14:37:00.000.
        switch( nresolution )
        {
            case 1:
                // Year resolution resets the month, then falls into the month case to reset the
                // day and time fields.
                arg1.set(Calendar.MONTH,arg1.getMinimum(Calendar.MONTH));
            case 2:
                arg1.set(Calendar.DAY_OF_MONTH,arg1.getMinimum(Calendar.DAY_OF_MONTH));
                arg1.set(Calendar.HOUR_OF_DAY,arg1.getMinimum(Calendar.HOUR_OF_DAY));
                arg1.set(Calendar.MINUTE,arg1.getMinimum(Calendar.MINUTE));
                arg1.set(Calendar.SECOND,arg1.getMinimum(Calendar.SECOND));
                arg1.set(Calendar.MILLISECOND,arg1.getMinimum(Calendar.MILLISECOND));
                // This break keeps the month and year cases from also running the week step below.
                break;
            case 3:
            case 4:
                // Setting the day of week to its minimum moves the date within its current week as
                // the calendar's week fields define it, then falls through to clear the time.
                arg1.set(Calendar.DAY_OF_WEEK,arg1.getMinimum(Calendar.DAY_OF_WEEK));// set to 'sunday'
            case 5:
            case 6:
            case 7:
                arg1.set(Calendar.HOUR_OF_DAY,arg1.getMinimum(Calendar.HOUR_OF_DAY));
            case 10:
            case 11:
                arg1.set(Calendar.MINUTE,arg1.getMinimum(Calendar.MINUTE));
            case 12:
                arg1.set(Calendar.SECOND,arg1.getMinimum(Calendar.SECOND));
            case 13:
                arg1.set(Calendar.MILLISECOND,arg1.getMinimum(Calendar.MILLISECOND));
                break;
            default:
                break;
        }
    }
    public static void calendarCeil( GregorianCalendar arg1, int nresolution)
    {
        // Each case adds one unit, takes away 1 ms and truncates: a value already on a boundary
        // falls back onto itself, any other value rises to the next boundary. For 10, 10:00:00.000
        // stays 10:00 while 10:15 becomes 11:14:59.999 and then 11:00.
        switch( nresolution )
        {
            case 1:
                arg1.add(Calendar.YEAR, 1);// add 1 year
                arg1.add(Calendar.MILLISECOND, -1);// less 1 millisecond
                calendarTruncate( arg1,  1);
                break;
            case 2:
                arg1.add(Calendar.MONTH, 1);// add 1 month
                arg1.add(Calendar.MILLISECOND, -1);// less 1 millisecond
                calendarTruncate( arg1,  2);
                break;
            case 3:
            case 4:
                arg1.add(Calendar.DAY_OF_YEAR, 7);// add 7 days
                arg1.add(Calendar.MILLISECOND, -1);// less 1 millisecond
                // Week resolution truncates with code 4, which shares the week truncation path
                // with code 3.
                calendarTruncate( arg1,  4);
                break;
            case 5:
            case 6:
            case 7:
                arg1.add(Calendar.DAY_OF_YEAR, 1);// add 1 day
                arg1.add(Calendar.MILLISECOND, -1);// less 1 millisecond
                calendarTruncate( arg1,  6);
                break;
            case 10:
            case 11:
                arg1.add(Calendar.HOUR_OF_DAY, 1);// add 1 hour
                arg1.add(Calendar.MILLISECOND, -1);// less 1 millisecond
                calendarTruncate( arg1,  10);
                break;
            case 12:
                arg1.add(Calendar.MINUTE, 1);// add 1 minute
                arg1.add(Calendar.MILLISECOND, -1);// less 1 millisecond
                calendarTruncate( arg1,  12);
                break;
            case 13:
                // Adding 999 ms instead of a full second minus one gives the same result: a value
                // on a whole second is unchanged, any other rises to the next second.
                arg1.add(Calendar.MILLISECOND, 999);// add 999 milliseconds
                calendarTruncate( arg1,  13);
                break;
            default:
                break;
        }
    }
    public static GregorianCalendar calendarMin( GregorianCalendar d1, GregorianCalendar d2 )
    {
        // On equal instants d2 is returned; the argument itself is returned, not a copy.
        if( getCalendarMsecs( d1 ) < getCalendarMsecs( d2 ) )
            return( d1 );
        else
            return( d2 );
    }
    public static GregorianCalendar calendarMax( GregorianCalendar d1, GregorianCalendar d2 )
    {
        // On equal instants d2 is returned, as in calendarMin.
        if( getCalendarMsecs( d1 ) > getCalendarMsecs( d2 ) )
            return( d1 );
        else
            return( d2 );
    }

    //Return the number of days to d2 from d1
    //If weektype is Mon-Fri, then Sat and Sun aren't counted
    public static long calendarDaysDiff( GregorianCalendar dstart, GregorianCalendar dstop, int nweektype )
    {
        // Only week type 1 uses the weekday stepping below; all other types use the plain day
        // difference.
        if( nweektype != 1 )
            return( calendarDaysDiffx( dstart, dstop, nweektype ));
        int daycount = 0;
        // Clones are truncated to midnight so the caller's dates keep their times.
        GregorianCalendar d1 = (GregorianCalendar) dstart.clone();
        GregorianCalendar d2 = (GregorianCalendar) dstop.clone();
        calendarTruncate( d1, 6  ); // truncate to day boundary
        calendarTruncate( d2, 6  ); // truncate to day boundary
        // If the start is not before the stop, daycount stays 0 and is returned.
        if ( d1.compareTo( d2 ) < 0 )
        {
            // forward counting
            do // count in 8 week blocks
            {
                // Eight weeks always contain 40 weekdays, so the count jumps in large blocks until
                // it passes the stop day.
                daycount += 5*8;// add 5 days in week * 8 weeks
                d1.add(Calendar.DAY_OF_YEAR, 8*7); //advance 8 weeks
                int day = d1.get(Calendar.DAY_OF_WEEK);
                // A landing on a weekend is moved forward to Monday, keeping d1 on a weekday.
                if( day == Calendar.SATURDAY )
                    d1.add(Calendar.DAY_OF_YEAR,2);
                else if (day == Calendar.SUNDAY )
                    d1.add(Calendar.DAY_OF_YEAR,1);
            } while( d1.compareTo( d2 ) <= 0 );
            // This and the later checks compare with the untruncated dstop, so a stop time other
            // than midnight does not match here.
            if( d1.compareTo(dstop) == 0 )
                return (daycount); // end edge case
            // back up a week at a time until d1 is before the stop date
            do
            {
                // Each week stepped back removes 5 weekdays; a weekend landing is moved back to
                // Friday.
                daycount -= 5;// minus 5 days going backward
                d1.add(Calendar.DAY_OF_YEAR, -7); //backup a week
                int day = d1.get(Calendar.DAY_OF_WEEK);
                if( day == Calendar.SATURDAY )
                    d1.add(Calendar.DAY_OF_YEAR,-1);
                else if (day == Calendar.SUNDAY )
                    d1.add(Calendar.DAY_OF_YEAR,-2);
            } while( d1.compareTo( dstop ) >= 0 );
            if( d1.compareTo(dstop) == 0 )
                return (daycount); // end edge case
            // The week loop overshoots to before the stop, so one week is restored before the
            // finer day-by-day pass.
            daycount += 5; // add 5 days cause we backed up a week
            d1.add(Calendar.DAY_OF_YEAR, 7); //advance a week
            do // back up a day at a time until d1 is before the stop date
            {
                // Each step back removes one weekday; a weekend landing jumps back to Friday so
                // weekend days are never counted.
                daycount--;// minus 1 day going backward
                d1.add(Calendar.DAY_OF_YEAR, -1); //backup a day
                int day = d1.get(Calendar.DAY_OF_WEEK);
                if( day == Calendar.SATURDAY )
                    d1.add(Calendar.DAY_OF_YEAR,-1);
                else if (day == Calendar.SUNDAY )
                    d1.add(Calendar.DAY_OF_YEAR,-2);
            } while( d1.compareTo( dstop ) >= 0 );
        }
        return( daycount );
    }
    //Return the number of days to d2 from d1
    //If weektype is Mon-Fri, then Sat and Sun aren't counted
    public static long calendarDaysDiffx( GregorianCalendar dstart, GregorianCalendar dstop, int nweektype )
    {
        long days = 0;
        long milliseconds = 1;
        long calcdays = 0;
        long weekenddays = 0;
        long weekdays = 0;
        GregorianCalendar d1 = (GregorianCalendar) dstart.clone();
        GregorianCalendar d2 = (GregorianCalendar) dstop.clone();

        // Both clones are truncated to midnight, so the result counts calendar days regardless of
        // the times of day.
        calendarTruncate( d1, 6 );
        calendarTruncate( d2, 6 );
        // The extra second keeps two equal midnights from giving a zero span, and makes the
        // division floor to whole days.
        d2.add(Calendar.SECOND, 1);// Increase stop date by 1 second in case time is on boundary
        long d1ms = getCalendarMsecs(d1);
        long d2ms = getCalendarMsecs(d2);
        // If the stop is before the start, calcdays stays 0.
        if ( d2ms  > d1ms )
        {
            milliseconds = d2ms - d1ms;
            calcdays = milliseconds / (86400 * ChartCalendar.ticksPerSecond);
            days = calcdays;
            // calendarDaysDiff passes only other week types here, so this branch runs only when
            // the method is called directly with type 1.
            if( nweektype == 1 )
            {
                int startweekday = d1.get(Calendar.DAY_OF_WEEK);
                // Moves each date to the Monday of its week: Saturday goes back 5 days, Sunday
                // forward 1 day, since the offset is MONDAY minus the current day.
                d1.add(Calendar.DAY_OF_WEEK, -startweekday + Calendar.MONDAY);// Subtract days in the week
                int stopweekday = d2.get(Calendar.DAY_OF_WEEK);
                d2.add(Calendar.DAY_OF_WEEK, -stopweekday + Calendar.MONDAY);// Subtract days in the week

                // The whole weeks between the two Mondays each hold one weekend; for Monday to the
                // next week's Wednesday, 9 days less 2 weekend days gives 7.
                milliseconds = getCalendarMsecs(d2) - getCalendarMsecs(d1);
                weekdays = (milliseconds / (86400 * ChartCalendar.ticksPerSecond));
                long weekends = weekdays / 7;
                weekenddays = weekends * 2;
                calcdays = days - weekenddays;
                if( stopweekday == 0 )
                    calcdays++;
            }
        }
        d1 = null;
        d2 = null;
        return( calcdays );
    }
    // Adds numdays to dstart. If nweektype is Mon-Fri, days are counted
    // day by day up to the end of the current week, the rest is added in whole weeks.
    // This routine handles arbitrary day counts, positive and negative.
    public static GregorianCalendar calendarDaysAdd( GregorianCalendar dstart, long numdays, int nweektype )
    {
        // A clone is returned so the caller's date is not changed; a zero count returns that clone
        // at once.
        GregorianCalendar calcday = (GregorianCalendar) dstart.clone();
        if( numdays == 0L )
            return calcday;
        if( nweektype == 1 )
        {
            int increment = 1;
            boolean forward = true;
            if( numdays < 0L )
            {
                increment = -1;
                forward = false;
            }
            // Starting on a weekend, the date first moves to Monday going forward or to Friday
            // going backward.
            calendarWeekAdjust( calcday, nweektype,  forward );
            // Abort loop at the week boundary or when the count is reached
            long daycounter = 0;
            boolean breakloop = false;
            do{
                if( calcday.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY &&
                        calcday.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY )
                    daycounter += increment; // increment counter
                // advance a day
                calcday.add(Calendar.DAY_OF_WEEK, increment );
                // The loop stops at the week edge (Sunday forward, Friday backward) or when the
                // count is reached.
                if( forward )
                    breakloop = (calcday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) ? true : false;
                else
                    breakloop = (calcday.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) ? true : false;
                breakloop = ( breakloop ) || (daycounter == numdays) ? true : false;
            }while ( !breakloop );
            // A stop on a weekend moves on to the next weekday in the direction of travel; from
            // Wednesday plus 3 this turns Saturday into Monday.
            calendarWeekAdjust( calcday, nweektype,  forward );
            if( forward )
            {
                if( daycounter < numdays )
                {
                    // The rest is added as whole weeks: 5 weekdays plus 2 weekend days each.
                    // Wednesday plus 12 counts 3 days up to Sunday, moves to Monday, then adds 9 +
                    // 2*(9/5) = 11 days, landing on Friday of the week after next.
                    numdays = numdays - daycounter; // remaining days to count
                    numdays = numdays + (2*(numdays/5));// add weekend days
                    calcday.add(Calendar.DAY_OF_YEAR, (int) numdays); //advance remaining days
                }
            }
            else
                if( daycounter > numdays )
                {
                    // Going backward both counts are negative; integer division rounds toward
                    // zero, so the weekend days added are negative too.
                    numdays = numdays - daycounter; // remaining days to count (neg numbers)
                    numdays = numdays + (2*(numdays/5));// add weekend days
                    calcday.add(Calendar.DAY_OF_YEAR, (int) numdays); //back up remaining days
                }
        }
        else
            calcday.add(Calendar.DAY_OF_YEAR, (int) numdays); //advance numdays
        return( calcday );
    }
    //Returns true if date is in Mon-Fri range
    public static boolean checkValidDate(GregorianCalendar ddate, int nweektype)
    {
        boolean result = true;
        // Every day is valid unless week type 1 is used and the day is a Saturday or Sunday.
        if( nweektype == 1 )
        {
            if (ddate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||
                    ddate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
                result = false;
        }
        return( result );
    }
    //Returns true if date is in Mon-Fri and time based range
    public static boolean checkValidDate(GregorianCalendar ddate, long starttime, long stoptime, int nweektype)
    {
        boolean result = true;
        if( nweektype == 1 )
        {
            if (ddate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||
                    ddate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
                result = false;
        }
        if( result )
        {
            // The time-of-day window is inclusive at both ends and compared in milliseconds, the
            // same units getTODMsecs returns.
            long dayTOD = getTODMsecs(ddate);
            if( dayTOD < starttime || dayTOD > stoptime)
                result = false;
        }
        return( result );
    }
    public static void calendarCopy( GregorianCalendar dest, GregorianCalendar source )
    {
        // Only the instant is copied; dest keeps its own time zone and other settings.
        dest.setTime(source.getTime());
    }
    // clone new Calendar date
    public static GregorianCalendar newCalendar( GregorianCalendar source )
    {
        // The result is built in the default time zone and locale, so the source's zone is not
        // carried over.
        GregorianCalendar result = new GregorianCalendar();
        result.setTime(source.getTime());
        return( result );
    }
    public static GregorianCalendar newCalendar( long msecs )
    {
        GregorianCalendar result = new GregorianCalendar();
        // Same as the calendar overload but from an epoch millisecond count.
        ChartCalendar.setCalendarMsecs( result,   msecs );
        return( result );
    }
    public static void calendarSwap( GregorianCalendar d1, GregorianCalendar d2 )
    {
        long msecs;
        // Only instants are swapped; each calendar keeps its own time zone and settings.
        msecs = d1.getTimeInMillis();
        d1.setTimeInMillis(d2.getTimeInMillis());
        d2.setTimeInMillis(msecs);
    }
    public static double getCalendarWidthValue( int timebase, double width )
    {
        double result = 1.0;
        // Every length is in milliseconds, since ticksPerSecond is 1000.
        final long nsecondsperday = 86400*ChartCalendar.ticksPerSecond;
        final long nsecondsbase = 1*ChartCalendar.ticksPerSecond;
        final long nminutesbase = 60*nsecondsbase;
        final long nhoursbase = 60*nminutesbase;
        final long ndaysbase = 24*nhoursbase;
        final long nweekbase = 7*ndaysbase;
        // A month is taken as exactly 4 weeks, 2,419,200,000 ms, and a year as 365 days.
        final long nmonthbase = 4*nweekbase;
        final long nyearbase = 365*(1*nsecondsperday);
        // Unknown codes leave the factor at 1.0, so the width comes back unscaled.
        switch( timebase )
        {
            case 1:
                result = nyearbase;
                break;
            case 2:
                result = nmonthbase;
                break;
            case 3:
            case 4:
                result = nweekbase;
                break;
            case 5:
            case 6:
            case 7:
                result = ndaysbase;
                break;
            case 10:
            case 11:
                result = nhoursbase;
                break;
            case 12:
                result = nminutesbase;
                break;
            case 13:
                result = nsecondsbase;
                break;
            case 14:
                result = nsecondsbase;
                break;
            default:
                break;
        }
        // For code 12 and width 2 this gives 60,000 * 2 = 120,000 ms.
        result *= width;
        return( result );
    }
    //Returns Dimension(x,y) where x=minortickspermajor, y=nthtick
    public static Dimension getTimeAxisTickParameters(int timebase, int weekmode)
    {
        // The defaults of 1 and 1 are returned for any code without a case.
        int minortickspermajor = 1;
        int minornthtick = 1;
        Dimension result = new Dimension(1, 1);
        int numdaysperweek = 7;
        // Week mode 1 gives five days per week, used only by code 69 below.
        if( weekmode == 1 )
            numdaysperweek = 5;
        switch (timebase) {
            case 6:
                minortickspermajor = 10;
                minornthtick = 1;
                break;
            case 7:
                minortickspermajor = 10;
                minornthtick = 1;
                break;
            case 8:
                minortickspermajor = 10;
                minornthtick = 1;
                break;
            case 11:
                minortickspermajor = 1;
                minornthtick = 1;
                break;
            case 12:
                minortickspermajor = 2;
                minornthtick = 1;
                break;
            case 13:
                minortickspermajor = 5;
                minornthtick = 1;
                break;
            case 14:
                minortickspermajor = 10;
                minornthtick = 2;
                break;
            case 15:
                minortickspermajor = 15;
                minornthtick = 5;
                break;
            case 16:
                minortickspermajor = 30;
                minornthtick = 5;
                break;
            case 18:
                minortickspermajor = 60;
                minornthtick = 2;
                break;
            case 19:
                minortickspermajor = 60;
                minornthtick = 5;
                break;
            case 20:
                minortickspermajor = 60;
                minornthtick = 10;
                break;
            case 21:
                minortickspermajor = 60;
                minornthtick = 15;
                break;
            case 22:
                minortickspermajor = 60;
                minornthtick = 30;
                break;
            case 25:
                minortickspermajor = 1;
                minornthtick = 1;
                break;
            case 26:
                minortickspermajor = 2;
                minornthtick = 1;
                break;
            case 27:
                minortickspermajor = 5;
                minornthtick = 1;
                break;
            case 28:
                minortickspermajor = 10;
                minornthtick = 2;
                break;
            case 29:
                minortickspermajor = 15;
                minornthtick = 5;
                break;
            case 30:
                minortickspermajor = 30;
                minornthtick = 5;
                break;
            case 35:
                minortickspermajor = 60;
                minornthtick = 1;
                break;
            case 36:
                minortickspermajor = 60;
                minornthtick = 2;
                break;
            case 37:
                minortickspermajor = 60;
                minornthtick = 5;
                break;
            case 38:
                minortickspermajor = 60;
                minornthtick = 10;
                break;
            case 39:
                minortickspermajor = 60;
                minornthtick = 15;
                break;
            case 40:
                minortickspermajor = 60;
                minornthtick = 30;
                break;
            case 47:
                minortickspermajor = 1;
                minornthtick = 1;
                break;
            case 48:
                minortickspermajor = 2;
                minornthtick = 1;
                break;
            case 49:
                minortickspermajor = 4;
                minornthtick = 1;
                break;
            case 50:
                minortickspermajor = 8;
                minornthtick = 1;
                break;
            case 51:
                minortickspermajor = 12;
                minornthtick = 1;
                break;
            case 56:
                minortickspermajor = 24;
                minornthtick = 2;
                break;
            case 57:
                minortickspermajor = 24;
                minornthtick = 4;
                break;
            case 58:
                minortickspermajor = 24;
                minornthtick = 8;
                break;
            case 59:
                minortickspermajor = 24;
                minornthtick = 12;
                break;
            case 60:
                minortickspermajor = 1;
                minornthtick = 1;
                break;
            case 69:
                minortickspermajor = numdaysperweek;
                minornthtick = 1;
                break;
            case 70:
                minortickspermajor = 1;
                minornthtick = 1;
                break;
            case 88:
                minortickspermajor = 1;
                minornthtick = 1;
                break;
            case 89:
                minortickspermajor = 1;
                minornthtick = 1;
                break;
            case 90:
                minortickspermajor = 1;
                minornthtick = 1;
                break;
            case 99:
                minortickspermajor = 1;
                minornthtick = 1;
                break;
            case 100:
                minortickspermajor = 1;
                minornthtick = 1;
                break;
            case 109:
                minortickspermajor = 1;
                minornthtick = 1;
                break;
            case 110:
                minortickspermajor = 1;
                minornthtick = 1;
                break;
            case 111:
                minortickspermajor = 1;
                minornthtick = 1;
                break;
            case 112:
                minortickspermajor = 5;
                minornthtick = 1;
                break;
            case 113:
                minortickspermajor = 10;
                minornthtick = 1;
                break;
            case 114:
                minortickspermajor = 20;
                minornthtick = 5;
                break;
            case 115:
                minortickspermajor = 50;
                minornthtick = 10;
                break;
            default:
                break;
        }
        // The Dimension's width holds the minor ticks per major tick and its height holds the
        // nth-tick value.
        result.setSize( minortickspermajor, minornthtick);
        return result;
    }
    // Compare argument dates,
    // true if the 1st is earlier than the 2nd
    public static boolean calendarCompare( GregorianCalendar arg1, GregorianCalendar arg2 )
    {
        boolean beforeit, result;
        // Same strict test as calendarCompare2: equal instants give false.
        long arg1ms = getCalendarMsecs(arg1);
        long arg2ms =  getCalendarMsecs(arg2);
        beforeit = arg1ms < arg2ms ;
        result = false;
        if( beforeit )
            result = true;
        return( result );
    }
    public static String toString( GregorianCalendar tdate, int ndateformat )
    {
        // Formatting is handed to a TimeLabel built with the requested date format.
        TimeLabel timelab = new TimeLabel( ndateformat );
        timelab.setTimeValue(tdate);
        return( timelab.getTextString() );
    }
    public static String toString( GregorianCalendar tdate )
    {
        Date thedate = tdate.getTime();
        // SimpleDateFormat with no pattern uses the default locale's short date and time style.
        SimpleDateFormat formatter = new SimpleDateFormat();
        String result =  formatter.format(thedate);
        return result;
    }
}
