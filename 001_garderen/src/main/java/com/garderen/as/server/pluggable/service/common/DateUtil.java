/*
 * Static helpers that build date strings: one counts back a number of days from now, and one
 * reformats a yyyy-MM-dd string into another pattern. Each call creates its own SimpleDateFormat
 * instances, and both helpers format in the JVM default time zone.
 */
package com.garderen.as.server.pluggable.service.common;

import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Date calculation and formatting helpers.
 * 
 * 
 */
public class DateUtil {

    public static final String JSON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Neither helper in this class applies this zone.
     */
    public static final TimeZone ZULU_TIMEZONE = TimeZone.getTimeZone("Zulu");

    private static final ContextLogger log = LoggingManager.getContextLogger(DateUtil.class);

    /**
     * This method calculates the date with substracting no of days specified to current date
     * 
     * @param noOfDays
     * @param format
     * @return formattedDate
     */
    public static String getBackDate(final int noOfDays, final String format) {
        if (log.isTraceEnabled()) {
            log.trace("Entered in the getBackDate() method");
        }

        Date cDate = new Date();
        DateFormat dateFormat = new SimpleDateFormat(format);
        Calendar c = new GregorianCalendar();
        c.setTime(cDate);
        // Shifts the calendar by whole days, rolling over month and year boundaries; noOfDays 7
        // gives add(DAY_OF_MONTH, -7), and a negative count moves forward.
        c.add(Calendar.DAY_OF_MONTH, -1 * noOfDays);
        Date backDate = c.getTime();
        String formatedDate = dateFormat.format(backDate);
        if (log.isTraceEnabled()) {
            log.trace("Exiting from getBackDate() method");
        }
        return formatedDate;
    }

    /**
     * This method formats the date to given date format
     * 
     * @param inputDate
     * @param format
     * @return formattedDate
     */
    public static String formatDate(final String inputDate, final String format) {

        // A null or empty input returns the empty string before any parsing.
        if (StringUtil.isEmpty(inputDate)) {
            return "";
        }

        if (log.isTraceEnabled()) {
            log.trace("Entered in formatDate() method");
        }

        // The input must begin with a yyyy-MM-dd date; parse(String) reads from the start, so
        // trailing text such as a time part is ignored.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String formatedDate = "";
        try {
            Date date = formatter.parse(inputDate);
            DateFormat dateFormat = new SimpleDateFormat(format);
            formatedDate = dateFormat.format(date);
        } catch (ParseException e) {
            // When the input cannot be parsed, the initial empty string is returned, the same as
            // for empty input.
            e.printStackTrace();
        }

        if (log.isTraceEnabled()) {
            log.trace("Exiting from formatDate() method");
        }
        return formatedDate;

    }

}
