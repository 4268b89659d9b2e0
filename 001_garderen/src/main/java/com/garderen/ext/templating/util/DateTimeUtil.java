package com.garderen.ext.templating.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds START_DATE/END_DATE ranges as millisecond values, using the JVM default time zone and
 * locale. Range values are stored as boxed Long.
 */
public class DateTimeUtil {

  private static ContextLogger LOG = LoggingManager.getContextLogger(DateTimeUtil.class);

  /**
   * 86,400,000 fits in an int, which lets getEndOftheDay cast it.
   */
  public static final long MILLISECONDS_IN_A_DAY = 24L * 60L * 60L * 1000L;
  public static final String START_DATE = "startDate";
  public static final String END_DATE = "endDate";
  private static final int DAYS_IN_WEEK = 7;

  /** Returns the date without time
   * @param localDateInMillis local date time in milliseconds
   * @return the date with the time of day set to midnight
   */
  public static Date getDateWithoutTime(long localDateInMillis) {
    // Represents the time of day with fields such as YEAR, MONTH, HOUR, and MINUTE
    Calendar calendar = Calendar.getInstance();
    // Midnight is taken in the JVM default time zone.
    calendar.setTimeInMillis(localDateInMillis);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTime();
  }

  /** Returns date with time
   * @param localDateInMillis localDateInMillis
   * @return with time
   */
  public static Date getDateWithTime(long localDateInMillis) {
    // gets a calendar with the default time zone and the default locale.
    Calendar calendar = Calendar.getInstance();
    calendar.setLenient(false);
    calendar.setTimeInMillis(localDateInMillis);
    return calendar.getTime();
  }

  /** Returns a date object from utc date
   * @param utcDateInMillis
   * @return date
   */
  public static Date getDateFromUTCTime(String utcDateInMillis) {
    // A non-numeric string gives null rather than an exception.
    try {
      long convertedTime = convertUTCToLocalTime(utcDateInMillis);
      return getDateWithTime(convertedTime);
    } catch (NumberFormatException nfe) {
      LOG.error("NumberFormatException in getDateFromUTCTime of DateTimeUtil...", nfe);
      return null;
    }
  }

  /** Returns local date time start of the day
   * @param localDateInMillis
   * @return start of the day
   */
  public static long getStartOftheDay(long localDateInMillis) {
    Calendar currentTime = Calendar.getInstance();
    currentTime.setTime(getDateWithoutTime(localDateInMillis));
    // Adds the zone offset and the DST offset at that instant. Example: zone +3,600,000 with no
    // DST gives midnight + 3,600,000.
    return convertLocalTimeToUTC(currentTime.getTimeInMillis());
  }

  /** Returns local date time end of the day
   * @param localDateInMillis
   * @return end of the day
   */
  public static long getEndOftheDay(long localDateInMillis) {
    Calendar currentTime = Calendar.getInstance();
    currentTime.setTime(getDateWithoutTime(localDateInMillis));
    // Adds 86,399,999 ms, which is 23:59:59.999 on a 24-hour day.
    currentTime.add(Calendar.MILLISECOND, ((int) DateTimeUtil.MILLISECONDS_IN_A_DAY) - 1);
    return convertLocalTimeToUTC(currentTime.getTimeInMillis());
  }

  /** Get start date and end date for Today Converts Local date time to UTC date time
   * @return map with start date and end date for today
   */
  public static Map getDateRangeForToday() {
    // Zero days back puts both start and end on today.
    return getDateRangeForLastXDays(0);
  }

  /** Get start date and end date for Last X days subtracted from today , Converts Local date time to UTC date time
   * @param lastXDays
   * @return map with start date and end date of last X days.
   */
  public static Map getDateRangeForLastXDays(int lastXDays) {
    Map dateRange = new HashMap();
    Calendar currentTime = Calendar.getInstance();

    // End date is the end of today
    long endDate = getEndOftheDay(currentTime.getTimeInMillis());

    // get start of last Xth day
    currentTime.add(Calendar.DATE, -lastXDays);

    // Start date is Start of the Xth day
    long startDate = getStartOftheDay(currentTime.getTimeInMillis());

    dateRange.put(START_DATE, startDate);
    dateRange.put(END_DATE, endDate);
    return dateRange;
  }

  /** Get date range for this week
   * @return map with start date and end date for this week
   */
  public static Map getDateRangeForThisWeek() {
    Map dateRange = new HashMap();
    Calendar currentTime = Calendar.getInstance();

    int firstDayOfTheWeek = currentTime.getFirstDayOfWeek();
    // Steps back at most six days to the locale's first day of week.
    while (currentTime.get(Calendar.DAY_OF_WEEK) != firstDayOfTheWeek) {
      currentTime.add(Calendar.DATE, -1);
    }

    long startDate = getStartOftheDay(currentTime.getTimeInMillis());
    // Example: a week starting on Sunday ends on Saturday.
    currentTime.add(Calendar.DATE, DAYS_IN_WEEK - 1);
    long endDate = getEndOftheDay(currentTime.getTimeInMillis());

    dateRange.put(START_DATE, startDate);
    dateRange.put(END_DATE, endDate);

    return dateRange;

  }

  /** Get date range for last week
   * @return map with start date and end date for last week
   */
  public static Map getDateRangeForLastWeek() {

    Map dateRange = new HashMap();
    Calendar currentTime = Calendar.getInstance();
    // Going back seven days first lands in the previous week; the loop then reaches that week's
    // first day.
    currentTime.add(Calendar.DATE, -DAYS_IN_WEEK);

    int firstDayOfWeek = currentTime.getFirstDayOfWeek();
    while (currentTime.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
      currentTime.add(Calendar.DATE, -1);
    }

    long startDateOfLastWeek = getStartOftheDay(currentTime.getTimeInMillis());
    // Last day of last week is six days after its first day
    currentTime.add(Calendar.DATE, (DAYS_IN_WEEK - 1));
    long endDateOfLastWeek = getEndOftheDay(currentTime.getTimeInMillis());

    dateRange.put(START_DATE, startDateOfLastWeek);
    dateRange.put(END_DATE, endDateOfLastWeek);

    return dateRange;
  }

  /** Get date range for this month
   * @return map with start date and end date for this month
   */
  public static Map getDateRangeForThisMonth() {
    Map dateRange = new HashMap();
    Calendar currentTime = Calendar.getInstance();
    // Set date to 1st day of Month
    currentTime.set(Calendar.DATE, 1);
    long startDate = getStartOftheDay(currentTime.getTimeInMillis());

    // Get start date of 1st day of next month then subtract 1 millisecond to get end date
    currentTime.add(Calendar.MONTH, 1);
    // Example: for March, the start of 1 April minus 1 ms gives the end of 31 March.
    long endDate = getStartOftheDay(currentTime.getTimeInMillis()) - 1;
    dateRange.put(START_DATE, startDate);
    dateRange.put(END_DATE, endDate);
    return dateRange;
  }

  /** Get date range for last month
   * @return map with start date and end date for last month
   */
  public static Map getDateRangeForLastMonth() {
    Map dateRange = new HashMap();
    Calendar currentTime = Calendar.getInstance();
    // Set date to 1st day of Month
    currentTime.set(Calendar.DATE, 1);
    // Get start date of 1st day of this month then subtract 1 millisecond to get end date
    long endDate = getStartOftheDay(currentTime.getTimeInMillis()) - 1;
    //Set date go back one month
    currentTime.add(Calendar.MONTH, -1);
    long startDate = getStartOftheDay(currentTime.getTimeInMillis());
    dateRange.put(START_DATE, startDate);
    dateRange.put(END_DATE, endDate);
    return dateRange;
  }

  /** Get Date range for this year
   * @return map with start date and end date for this year
   */
  public static Map getDateRangeForThisYear() {
    Map dateRange = new HashMap();
    Calendar currentTime = Calendar.getInstance();
    // Set date to 1st day of Month
    currentTime.set(Calendar.DATE, 1);
    // Set month to Jan i.e 0
    currentTime.set(Calendar.MONTH, 0);
    long startDate = getStartOftheDay(currentTime.getTimeInMillis());

    // Get start date of 1st day of Jan next year minus 1 millisecond
    currentTime.add(Calendar.YEAR, 1);
    long endDate = getStartOftheDay(currentTime.getTimeInMillis()) - 1;

    dateRange.put(START_DATE, startDate);
    dateRange.put(END_DATE, endDate);
    return dateRange;
  }

  /** Get Date range for last year
   * @return map with start date and end date for last year
   */
  public static Map getDateRangeForLastYear() {
    Map dateRange = new HashMap();
    Calendar currentTime = Calendar.getInstance();
    // Set date to 1st day of Month
    currentTime.set(Calendar.DATE, 1);
    // Set month to Jan i.e 0
    currentTime.set(Calendar.MONTH, 0);
    // Get start date of 1st day of this year minus 1 millisecond
    long endDate = getStartOftheDay(currentTime.getTimeInMillis()) - 1;
    // This steps back to 1 January of the previous year.
    currentTime.add(Calendar.YEAR, -1);
    long startDate = getStartOftheDay(currentTime.getTimeInMillis());

    dateRange.put(START_DATE, startDate);
    dateRange.put(END_DATE, endDate);
    return dateRange;
  }

  /** Gets the start of the day and end of the day for the specified time
   * @param utcDateInMillis date in utc time
   * @return mapped with either utc times
   */
  public static Map getDateRangeForTheDay(long utcDateInMillis) {
    Map dateRange = new HashMap();
    Calendar.getInstance();
    long startDate = getStartOftheDay(convertUTCToLocalTime(utcDateInMillis));
    // This uses a fixed 24-hour span from the start, not calendar arithmetic.
    long endDate = startDate + MILLISECONDS_IN_A_DAY - 1;
    dateRange.put(START_DATE, startDate);
    dateRange.put(END_DATE, endDate);
    return dateRange;
  }

  /**
   * Converts UTC date time to Local date time , takes into account TimezoneOffset and Daylight savings. Daylight savings
   * time is timezone specific. Some regions do not have daylight savings
   *
   * @param utc UTC time
   * @return localTime
   */
  public static long convertUTCToLocalTime(long utc) {
    // Subtracts the zone offset, then the DST offset looked up at the shifted time. Example: zone
    // and DST of 3,600,000 each gives utc - 7,200,000.
    long time = utc - getTimeZoneOffset();
    if (LOG.isDebugEnabled()) {
      LOG.debug("DateTimeUtil:Local DateTime after TimeZoneOffset correction : " + new Date(time).toString());
    }
    time = time - getDSTOffset(time);
    if (LOG.isDebugEnabled()) {
      LOG.debug("DateTimeUtil: Local DateTime after TimeZoneOffset and DaylightOffset correction : " + new Date(time).toString());
    }
    return time;
  }

  /** Converts the String representation of utc time to datetime localtime in milliseconds
   * @param sUtcTime
   * @return long value localtime
   * @throws NumberFormatException If the String provided does not represent a valid long
   */
  public static long convertUTCToLocalTime(String sUtcTime) {
    // A null or non-numeric string throws NumberFormatException; getDateFromUTCTime catches it.
    long time = Long.parseLong(sUtcTime);
    return convertUTCToLocalTime(time);
  }

  /** Converts Local date time to UTC date time , takes into account TimezoneOffset and Daylight savings. Daylight savings
   * time is timezone specific. Some regions do not have daylight savings
   *
   * @param localTime Local time
   * @return utcTime
   */
  public static long convertLocalTimeToUTC(long localTime) {
    // The DST offset is looked up at localTime itself, not at the shifted result.
    long time = localTime + getTimeZoneOffset() + getDSTOffset(localTime);
    if (LOG.isDebugEnabled()) {
      LOG.debug("DateTimeUtil: UTC DateTime after TimeZoneOffset and DaylightOffset correction : " + new Date(time).toString());
    }
    return time;
  }

  /**
   * Return GMT time offset of the JVM's timezone w.r.t GMT InMilliSeconds
   *
   * @return int value i.e 0 if GMT, -ve if WEST of GMT and +ve if EAST of GMT
   */
  private static int getTimeZoneOffset() {
    Calendar calendar = Calendar.getInstance();
    // ZONE_OFFSET is the raw offset and excludes DST; getDSTOffset supplies DST separately.
    int offset = calendar.get(Calendar.ZONE_OFFSET);
    if (LOG.isDebugEnabled()) {
      LOG.debug("DateTimeUtil: TimeZone offset : " + Integer.toString(offset));
    }
    return offset;
  }

  /**
   * Return the daylight saving offset in milliseconds of the JVM's timezone for the given time
   *
   * @return int value i.e 0 if no daylight saving applies at that time
   */
  private static int getDSTOffset(long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setLenient(false);
    calendar.setTimeInMillis(time);
    // This is 0 when DST does not apply at that instant.
    int dstOffset = calendar.get(Calendar.DST_OFFSET);
    if (LOG.isDebugEnabled()) {
      LOG.debug("DateTimeUtil: DSTOffset value for time : " + new Date(time).toString() + "is : " + Integer.toString(dstOffset));
    }
    return dstOffset;
  }

}
