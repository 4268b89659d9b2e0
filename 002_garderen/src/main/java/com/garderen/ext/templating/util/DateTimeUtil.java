package com.garderen.ext.templating.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that shift millisecond values between local and UTC using the default time zone.
 * Each range method returns a map with Long values under START_DATE and END_DATE, and both ends
 * are inclusive.
 */
public class DateTimeUtil {

	/**
	 * <code>LOG</code> Logging instance.
	 */
	private static ContextLogger LOG = LoggingManager.getContextLogger( DateTimeUtil.class );

	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000. This fits in an int, so the (int) cast in getEndOftheDay
	 * keeps the value.
	 */
	public static final long MILLISECONDS_IN_A_DAY = 24 * 60 * 60 * 1000;

	public static final String START_DATE = "startDate";

	public static final String END_DATE = "endDate";

	private static final int DAYS_IN_WEEK = 7;

	/**
	 * To get the date without time portion.
	 *
	 * @param localDateInMillis - Local Date represented as millis
	 * @return A Date Object whose time is set to 00:00:00.0
	 */
	public static Date getDateWithoutTime ( long localDateInMillis ) {
		Calendar calendar = Calendar.getInstance();
		// With lenient off, out-of-range field values throw when fields are computed. The fields
		// set below are all in range.
		calendar.setLenient( false );
		calendar.setTimeInMillis( localDateInMillis );
		// HOUR_OF_DAY is used rather than HOUR. Clearing HOUR would leave AM_PM as it was, so a PM
		// time would become noon.
		calendar.set( Calendar.HOUR_OF_DAY, 0 );
		calendar.set( Calendar.MINUTE, 0 );
		calendar.set( Calendar.SECOND, 0 );
		calendar.set( Calendar.MILLISECOND, 0 );
		return calendar.getTime();
	}

	/**
	 * To get the date with time portion.
	 *
	 * @param localDateInMillis - Local Date represented as millis
	 * @return A Date Object for the given time, time portion included
	 */
	public static Date getDateWithTime ( long localDateInMillis ) {
		Calendar calendar = Calendar.getInstance();
		calendar.setLenient( false );
		calendar.setTimeInMillis( localDateInMillis );
		return calendar.getTime();
	}

	/**
	 * To get the date with time portion from UTC time.
	 *
	 * @param utcDateInMillis - UTC Date represented as millis
	 * @return A Date Object whose time is set to the local time for that day,
	 *         or null if the value is not a number
	 */
	public static Date getDateFromUTCTime ( String utcDateInMillis ) {
		try {
			// Long.parseLong throws NumberFormatException for null, empty or non-numeric text.
			// Such input is logged and gives null.
			long convertedTime = DateTimeUtil.convertUTCToLocalTime( utcDateInMillis );
			return getDateWithTime( convertedTime );
		} catch ( NumberFormatException nfe ) {
			LOG.error( "NumberFormatException in getDateFromUTCTime of DateTimeUtil...", nfe );
		}
		return null;
	}

	/**
	 * This method returns the start of the day for that
	 * particular time in utc format; the current time is not priviledge
	 *
	 * @param localDateInMillis - Local Date represented as millis
	 * @return startTime (this method accounts for all daylight savings)
	 */
	public static long getStartOftheDay ( long localDateInMillis ) {
		// Clears the time to local midnight, then adds the zone and DST offsets. With a zone
		// offset of 3,600,000 and no DST, midnight (0) becomes 3,600,000.
		Calendar currentTime = Calendar.getInstance();
		currentTime.setTime( getDateWithoutTime( localDateInMillis ) );
		return convertLocalTimeToUTC( currentTime.getTimeInMillis() );
	}

	/**
	 * This method returns the end of the day for taht particular time
	 * in utc format; the current time is not priviledge
	 *
	 * @param localDateInMillis - Local Date represented as millis
	 * @return endTime (this method accounts for all daylight savings)
	 */
	public static long getEndOftheDay ( long localDateInMillis ) {
		Calendar currentTime = Calendar.getInstance();
		currentTime.setTime( getDateWithoutTime( localDateInMillis ) );
		// Adds 86,399,999 ms to midnight. This lands on 23:59:59.999 only on a 24-hour day,
		// because millisecond adds move elapsed time, not wall-clock fields.
		currentTime.add( Calendar.MILLISECOND, ( int ) MILLISECONDS_IN_A_DAY - 1 );
		return convertLocalTimeToUTC( currentTime.getTimeInMillis() );
	}

	/**
	 * This Method is used to get date range for today.
	 *
	 * @return Today's Date Range as a <code>Map</code>
	 */
	public static Map getDateRangeForToday () {
		// Zero days back gives today's start through today's end.
		return getDateRangeForLastXDays( 0 );
	}

	/**
	 * Sometimes all the resources available falls under the same category.In
	 * this case it makes sense to show a list of resources published for the
	 * last X days. For example, informational documents published for last 30
	 * days.
	 *
	 * @param lastXDays - int
	 * @return a <code>Map</code> {<code>startDate</code>,<code>endDate</code>}
	 */
	public static Map getDateRangeForLastXDays ( final int lastXDays ) {
		Map dateRange = new HashMap();
		Calendar currentTime = Calendar.getInstance();
		// The end is taken before the calendar is moved back, because the same instance is reused
		// for the start.
		long endDate = getEndOftheDay( currentTime.getTimeInMillis() );
		// Adding days rolls over month and year boundaries. With 30, the range runs from the start
		// of the day 30 days ago to the end of today, which is 31 calendar days. A negative value
		// moves the start forward.
		currentTime.add( Calendar.DATE, -lastXDays );
		long startDate = getStartOftheDay( currentTime.getTimeInMillis() );
		dateRange.put( START_DATE, startDate );
		dateRange.put( END_DATE, endDate );
		return dateRange;
	}

	/**
	 * This Method is used to get date range for this week.
	 *
	 * @return a Map containing the data {startDate,endDate}
	 */
	public static Map getDateRangeForThisWeek () {
		Map dateRange = new HashMap();
		Calendar currentTime = Calendar.getInstance();
		int firstDayOfTheWeek = currentTime.getFirstDayOfWeek();
		// Steps back one day at a time until the locale's first day of the week. This takes at
		// most 6 steps.
		while ( currentTime.get( Calendar.DAY_OF_WEEK ) != firstDayOfTheWeek ) {
			currentTime.add( Calendar.DATE, -1 );
		}
		long startDate = getStartOftheDay( currentTime.getTimeInMillis() );
		// 6 days forward from the first day reaches the last day of that week.
		currentTime.add( Calendar.DATE, DAYS_IN_WEEK - 1 );
		long endDate = getEndOftheDay( currentTime.getTimeInMillis() );
		dateRange.put( START_DATE, startDate );
		dateRange.put( END_DATE, endDate );
		return dateRange;
	}

	/**
	 * This Method is used to populate the Date Range for previous week
	 *
	 * @return a <code>Map</code> {<code>startDate</code>,<code>endDate</code>}
	 */
	public static Map getDateRangeForLastWeek () {
		Map dateRange = new HashMap();
		Calendar currentTime = Calendar.getInstance();
		// Going back 7 days first puts the calendar inside the previous week before walking back
		// to its first day.
		currentTime.add( Calendar.DATE, -DAYS_IN_WEEK );
		int firstDayOfWeek = currentTime.getFirstDayOfWeek();
		while ( currentTime.get( Calendar.DAY_OF_WEEK ) != firstDayOfWeek ) {
			currentTime.add( Calendar.DATE, -1 );
		}
		long startDateOfLastWeek = getStartOftheDay( currentTime.getTimeInMillis() );
		currentTime.add( Calendar.DATE, DAYS_IN_WEEK - 1 );
		long endDateOfLastWeek = getEndOftheDay( currentTime.getTimeInMillis() );
		dateRange.put( START_DATE, startDateOfLastWeek );
		dateRange.put( END_DATE, endDateOfLastWeek );

		return dateRange;
	}

	/**
	 * This Method is used to get date range for this month
	 *
	 * @return a <code>Map</code> {<code>startDate</code>,<code>endDate</code>}
	 */
	public static Map getDateRangeForThisMonth () {
		Map dateRange = new HashMap();
		Calendar currentTime = Calendar.getInstance();
		// Day 1 of the current month. The time of day is cleared later by getStartOftheDay.
		currentTime.set( Calendar.DATE, 1 );
		long startDate = getStartOftheDay( currentTime.getTimeInMillis() );
		currentTime.add( Calendar.MONTH, 1 );
		// The end is the start of the next month's first day minus 1 ms. Adding a month to day 1
		// never clamps, and December rolls into January.
		long endDate = getStartOftheDay( currentTime.getTimeInMillis() ) - 1;
		dateRange.put( START_DATE, startDate );
		dateRange.put( END_DATE, endDate );
		return dateRange;
	}

	/**
	 * This Method is used to populate the Date Range for Previous month
	 *
	 * @return A <code>Map</code> {<code>startDate</code>,<code>endDate</code>}
	 */
	public static Map getDateRangeForLastMonth () {
		Map dateRange = new HashMap();
		Calendar currentTime = Calendar.getInstance();
		currentTime.set( Calendar.DATE, 1 );
		// The end of last month is 1 ms before the start of this month's first day. It is computed
		// before the calendar moves.
		long endDate = getStartOftheDay( currentTime.getTimeInMillis() ) - 1;
		// The day is already 1, so subtracting a month cannot clamp, as it would from the 31st.
		currentTime.add( Calendar.MONTH, -1 );
		long startDate = getStartOftheDay( currentTime.getTimeInMillis() );
		dateRange.put( START_DATE, startDate );
		dateRange.put( END_DATE, endDate );
		return dateRange;
	}

	/**
	 * This method is used to populate date range for this calendar year
	 *
	 * @return a <code>Map</code> {<code>startDate</code>,<code>endDate</code>}
	 */
	public static Map getDateRangeForThisYear () {
		Map dateRange = new HashMap();
		Calendar currentTime = Calendar.getInstance();
		// January 1 of the current year. DATE and MONTH are both set before any fields are
		// computed.
		currentTime.set( Calendar.DATE, 1 );
		currentTime.set( Calendar.MONTH, Calendar.JANUARY );
		long startDate = getStartOftheDay( currentTime.getTimeInMillis() );
		// January 1 exists in every year, so the year add never clamps.
		currentTime.add( Calendar.YEAR, 1 );
		long endDate = getStartOftheDay( currentTime.getTimeInMillis() ) - 1;
		dateRange.put( START_DATE, startDate );
		dateRange.put( END_DATE, endDate );
		return dateRange;
	}

	/**
	 * This method is used to populate the date range for the last calendar year
	 *
	 * @return a <code>Map</code> {<code>startDate</code>,<code>endDate</code>}
	 */
	public static Map getDateRangeForLastYear () {
		Map dateRange = new HashMap();
		Calendar currentTime = Calendar.getInstance();
		currentTime.set( Calendar.DATE, 1 );
		currentTime.set( Calendar.MONTH, Calendar.JANUARY );
		// 1 ms before this year's January 1 is the end of last year.
		long endDate = getStartOftheDay( currentTime.getTimeInMillis() ) - 1;
		currentTime.add( Calendar.YEAR, -1 );
		long startDate = getStartOftheDay( currentTime.getTimeInMillis() );
		dateRange.put( START_DATE, startDate );
		dateRange.put( END_DATE, endDate );
		return dateRange;
	}

	/**
	 * This method is used to populate the date range for the specified date.
	 *
	 * @param utcDateInMillis - startDate
	 * @return <code>Map</code> contains startDate and endDate values
	 */
	public static Map getDateRangeForTheDay ( long utcDateInMillis ) {
		Map dateRange = new HashMap();
		Calendar currentTime = Calendar.getInstance();
		// The input is shifted from UTC to local before taking the day start, and getStartOftheDay
		// shifts it back.
		long startDate = getStartOftheDay( convertUTCToLocalTime( utcDateInMillis ) );
		// The end is a fixed 86,399,999 ms after the start, not a calendar-day end.
		long endDate = startDate + MILLISECONDS_IN_A_DAY - 1;
		dateRange.put( START_DATE, startDate );
		dateRange.put( END_DATE, endDate );
		return dateRange;
	}

	/**
	 * To convert UTC time to Local time.
	 *
	 * @param utc the utc time in millis
	 * @return A long represents local time
	 */
	public static long convertUTCToLocalTime ( long utc ) {
		// The reverse of convertLocalTimeToUTC: it subtracts instead of adds. With a zone offset
		// of 3,600,000 and no DST, utc 7,200,000 gives 3,600,000.
		long time = utc - getTimeZoneOffset();

		if ( LOG.isDebugEnabled() )
			LOG.debug( "DateTimeUtil:Local DateTime after TimeZoneOffset correction : "
					+ ( new Date( time ) ).toString() );

		// The DST offset is looked up at the already-shifted time, not at the input time.
		time -= getDSTOffset( time );

		if ( LOG.isDebugEnabled() )
			LOG.debug( "DateTimeUtil: Local DateTime after TimeZoneOffset and DaylightOffset correction : "
					+ ( new Date( time ) ).toString() );

		return time;
	}

	/**
	 * This method accepts a String containing milliseconds and converts it to local time.
	 * This method also obeys the time zone changes.
	 *
	 * @param sUtcTime containing milliSeconds as string
	 * @return local time in millis
	 */
	public static long convertUTCToLocalTime ( String sUtcTime ) {
		long time = Long.parseLong( sUtcTime );
		return DateTimeUtil.convertUTCToLocalTime( time );
	}

	/**
	 * This method accepts a local time in milliseconds and converts it to UTC.
	 * This method also obeys the time zone changes.
	 *
	 * @param localTime local time in millis
	 * @return the value of milli seconds for the same
	 */
	public static long convertLocalTimeToUTC ( long localTime ) {

		// The DST offset is taken at localTime. With zone 3,600,000 and DST 3,600,000, the result
		// is localTime + 7,200,000.
		long time = localTime + getTimeZoneOffset() + getDSTOffset( localTime );

		if ( LOG.isDebugEnabled() )
			LOG.debug( "DateTimeUtil: UTC DateTime after TimeZoneOffset and DaylightOffset correction : "
					+ ( new Date( time ) ).toString() );

		return time;
	}

	/**
	 * This method is used to get the TimeZone Offset for the system
	 * where the extension is installed.
	 *
	 * @return tz offset
	 */
	private static int getTimeZoneOffset () {
		Calendar calendar = Calendar.getInstance();
		// ZONE_OFFSET is the raw zone offset in ms, without DST, for the default time zone.
		int offset = calendar.get( Calendar.ZONE_OFFSET );

		if ( LOG.isDebugEnabled() )
			LOG.debug( "DateTimeUtil: TimeZone offset : " + Integer.toString( offset ) );

		return offset;
	}

	/**
	 * This method is used to get the DSTOffset for the system where installed.
	 *
	 * @return Day Light Savings Offset
	 */
	private static int getDSTOffset ( long time ) {
		Calendar calendar = Calendar.getInstance();
		calendar.setLenient( false );
		calendar.setTimeInMillis( time );

		// DST_OFFSET is 0 outside daylight saving for that instant.
		int dstOffset = calendar.get( Calendar.DST_OFFSET );

		if ( LOG.isDebugEnabled() )
			LOG.debug( "DateTimeUtil: DSTOffset value for time : " + ( new Date( time ) ).toString()
					+ "is : " + Integer.toString( dstOffset ) );

		return dstOffset;

	}
}
