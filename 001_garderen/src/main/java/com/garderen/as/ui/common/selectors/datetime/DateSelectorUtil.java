package com.garderen.as.ui.common.selectors.datetime;

import com.garderen.util.VgnLocale;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds HTML option lists and short date formats for the date/time selector. The option strings
 * are built once, when the class loads.
 */
public class DateSelectorUtil {
    public static String TIMEZONE_OPTIONS;
    public static String HOURS_OPTIONS;
    public static String MINUTES_OPTIONS;
    
    static {
        StringBuffer sb = new StringBuffer();
        // Each option value is an offset from GMT in minutes that must agree with its label. For
        // example, GMT-9:30 is -(9*60+30) = -570, and GMT+5:45 is 5*60+45 = 345.
        sb.append("<option value=\"-660\">GMT-11:00</option>");
        sb.append("<option value=\"-600\">GMT-10:00</option>");
        sb.append("<option value=\"-570\">GMT-9:30</option>");
        sb.append("<option value=\"-540\">GMT-9:00</option>");
        sb.append("<option value=\"-480\">GMT-8:00</option>");
        sb.append("<option value=\"-420\">GMT-7:00</option>");
        sb.append("<option value=\"-360\">GMT-6:00</option>");
        sb.append("<option value=\"-300\">GMT-5:00</option>");
        sb.append("<option value=\"-240\">GMT-4:00</option>");
        sb.append("<option value=\"-210\">GMT-3:30</option>");
        sb.append("<option value=\"-180\">GMT-3:00</option>");
        sb.append("<option value=\"-120\">GMT-2:00</option>");
        sb.append("<option value=\"-60\">GMT-1:00</option>");
        sb.append("<option value=\"0\">GMT+0:00</option>");
        sb.append("<option value=\"60\">GMT+1:00</option>");
        sb.append("<option value=\"120\">GMT+2:00</option>");
        sb.append("<option value=\"180\">GMT+3:00</option>");
        sb.append("<option value=\"210\">GMT+3:30</option>");
        sb.append("<option value=\"240\">GMT+4:00</option>");
        sb.append("<option value=\"270\">GMT+4:30</option>");
        sb.append("<option value=\"300\">GMT+5:00</option>");
        sb.append("<option value=\"330\">GMT+5:30</option>");
        sb.append("<option value=\"345\">GMT+5:45</option>");
        sb.append("<option value=\"360\">GMT+6:00</option>");
        sb.append("<option value=\"390\">GMT+6:30</option>");
        sb.append("<option value=\"420\">GMT+7:00</option>");
        sb.append("<option value=\"480\">GMT+8:00</option>");
        sb.append("<option value=\"540\">GMT+9:00</option>");
        sb.append("<option value=\"570\">GMT+9:30</option>");
        sb.append("<option value=\"600\">GMT+10:00</option>");
        sb.append("<option value=\"630\">GMT+10:30</option>");
        sb.append("<option value=\"660\">GMT+11:00</option>");
        sb.append("<option value=\"690\">GMT+11:30</option>");
        sb.append("<option value=\"720\">GMT+12:00</option>");
        sb.append("<option value=\"765\">GMT+12:45</option>");
        sb.append("<option value=\"780\">GMT+13:00</option>");
        sb.append("<option value=\"840\">GMT+14:00</option>");
        TIMEZONE_OPTIONS = sb.toString();
  
        sb = new StringBuffer();
        // The leading empty option lets the user choose no hour, and it submits an empty string.
        sb.append("<option value=\"\">---</option>");
        // Covers hours 0 to 23. The value is unpadded while the label is zero-padded, so i=7 gives
        // value "7" with label "07".
        for (int i=0; i<24; i++) {
            sb.append("<option value=\"").append(i).append("\">");
            // Integer.valueOf goes through append(Object) and prints the same digits as
            // Integer.toString.
            sb.append((i<10)?("0"+Integer.toString(i)):Integer.valueOf(i));
            sb.append("</option>");
        }
        HOURS_OPTIONS = sb.toString();
        
        sb = new StringBuffer();
        sb.append("<option value=\"\">---</option>");
        // Covers minutes 0 to 59, padded the same way as the hours, so i=5 gives value "5" with
        // label "05".
        for (int i=0; i<60; i++) {
            sb.append("<option value=\"").append(i).append("\">");
            sb.append((i<10)?("0"+Integer.toString(i)):Integer.valueOf(i));
            sb.append("</option>");
        }
        MINUTES_OPTIONS = sb.toString();
}
    
    /**
     * Return a short date format appropriate for the indicated locale.
     *
     * If the generated pattern has a two-character year ("yy") and no
     * four-character year, it is widened to "yyyy".
     *
     * @param locale
     * @return a DateFormat object to use for formatting/parsing short dates.
     */
    public static DateFormat getDateFormat(Locale locale) 
    {
        DateFormat df = java.text.DateFormat.getDateInstance(DateFormat.SHORT, locale);    	  
    	// Only a SimpleDateFormat exposes a pattern. Any other DateFormat is returned without year
    	// widening.
    	if (df instanceof SimpleDateFormat) {
    	    transformYearFormat((SimpleDateFormat) df);
    	}
        return df; 
        
    }
    
    /**
     * Return a short date+time format appropriate for the indicated locale.
     *
     * If the generated pattern has a two-character year ("yy") and no
     * four-character year, it is widened to "yyyy".
     *
     * @param locale
     * @return a DateFormat object to use for formatting/parsing short date+time.
     */
    public static DateFormat getDateTimeFormat(Locale locale) 
    {
	    
        // The same widening applies to the combined date and time pattern. The time part is left
        // unchanged.
        DateFormat df = java.text.DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
        if (df instanceof SimpleDateFormat) {
            transformYearFormat((SimpleDateFormat) df);
        }
        return df;
	    
    }

    private static void transformYearFormat(SimpleDateFormat sdf) 
    {
	// Inserts a second "yy" in front of the first "yy" found, so "M/d/yy" becomes "M/d/yyyy". A
	// pattern with a single "y" is left unchanged.
	String s = sdf.toPattern();
	
	// if the generated pattern has 4-char yyyy format,
	// we're OK.  Nothing to do.
	if (s.indexOf("yyyy") != -1)
	    return;

	// find the position of the "yy" sequence.
	// if there is no match, do nothing.    	
	int yearpos = s.indexOf("yy");
	// A pattern with no "yy" at all is returned as generated.
	if (yearpos > -1) {
	   StringBuffer sb = new StringBuffer(s.substring(0, yearpos));
	   sb.append("yy");
	   sb.append(s.substring(yearpos));
	   sdf.applyPattern(sb.toString());
	}
    }
    
   
    /**
     * Facade for getDateFormat(Locale) that accepts the request object
     * as a convenience.
     *
     * @param request
     * @return DateFormat to use for formatting/parsing short dates.
     */
    public static DateFormat getDateFormat(HttpServletRequest request) 
    {
        return getDateFormat(VgnLocale.getLocale(request));
    }

    /**
     * Given a month, day, and year, return a localized date string
     * based on the indicate locale and the SHORT format style.
     *
     * @param locale
     * @param month 
     * @param day
     * @param year
     * @return the formatted date
     */
    public static String localizeDate(Locale locale, int month, int day, int year) 
    {
        // Create format date format object
        DateFormat dateFormat = getDateFormat(locale);

        // create gregorian calendar object
        GregorianCalendar gc = new GregorianCalendar(year, month, day);
        // The month was passed straight to GregorianCalendar, so it is zero-based (January is 0).
        // Out-of-range values roll over, so month 12 becomes January of the following year. The
        // time of day is midnight in the default time zone.
        Date date = gc.getTime();

        // format and return the date
        return dateFormat.format(date);
    }
}
