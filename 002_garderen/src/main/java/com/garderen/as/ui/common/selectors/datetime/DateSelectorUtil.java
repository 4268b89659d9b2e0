package com.garderen.as.ui.common.selectors.datetime;

import com.garderen.util.VgnLocale;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Static helpers that build locale-specific short date formats and render a year, month and day as
 * a localized string.
 */
public class DateSelectorUtil {
    /**
     * Create a DateFormat for a given locale, use four-digit-format for year
     *
     * @param locale
     */
    public static DateFormat getDateFormat(Locale locale) {
        // SHORT patterns usually carry a two-digit year. A format that is not a SimpleDateFormat
        // is returned without widening.
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        if (df instanceof SimpleDateFormat)
            transformYearFormat((SimpleDateFormat) df);
        return df;
    }

    /**
     * Create a DateTimeFormat for a given locale
     *
     * @param locale
     */
    public static DateFormat getDateTimeFormat(Locale locale) {
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                DateFormat.SHORT, locale);
        if (df instanceof SimpleDateFormat)
            transformYearFormat((SimpleDateFormat) df);
        return df;
    }

    /**
     * Transform a date pattern by using four-digit-year if two-digit-year used
     *
     * @param sdf
     */
    private static void transformYearFormat(SimpleDateFormat sdf) {
        String s = sdf.toPattern();
        /* Only widen the year when the pattern does not already use yyyy */
        if (s.indexOf("yyyy") == -1) {
            // Inserting "yy" in front of the first "yy" doubles it. For example, "M/d/yy" becomes
            // "M/d/yyyy". Only the first year run is widened.
            int yearpos = s.indexOf("yy");
            if (yearpos > -1) {
                StringBuffer sb = new StringBuffer(s.substring(0, yearpos));
                sb.append("yy");
                sb.append(s.substring(yearpos));
                sdf.applyPattern(sb.toString());
            }
        }
    }

    /**
     * Create a DateFormat for the locale of the given request
     *
     * @param request
     *            the servlet request
     */
    public static DateFormat getDateFormat(HttpServletRequest request) {
        return getDateFormat(VgnLocale.getLocale(request));
    }

    /**
     * Create a DateFormat for the Struts locale stored in the session
     *
     * @param session
     *            the http session
     */
    public static DateFormat getDateFormat(HttpSession session) {
        // This is the attribute key Struts uses for the user's locale. If it is absent, the locale
        // passed on is null.
        Locale locale = (Locale) session
                .getAttribute("org.apache.struts.action.LOCALE");
        return getDateFormat(locale);
    }

    /**
     * @param locale
     *            a specific Locale instance
     * @param month
     *            the month
     * @param day
     *            the day
     * @param year
     *            the year
     * @return a String contatining a localized date
     */
    public static String localizeDate(Locale locale, int month, int day, int year) {
        DateFormat dateFormat = DateSelectorUtil.getDateFormat(locale);
        // The month is zero-based, as with Calendar.MONTH, so 0 is January. The calendar is
        // lenient, so day 31 of month 1 rolls over into March. The time is midnight in the default
        // time zone.
        GregorianCalendar gc = new GregorianCalendar(year, month, day);
        Date date = gc.getTime();
        return dateFormat.format(date);
    }

}
