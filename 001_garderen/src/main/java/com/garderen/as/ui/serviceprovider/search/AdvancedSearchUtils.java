/*
 * Helpers for the advanced search screens: strict parsing of date strings into Calendars pinned to
 * the start or end of a day, a format check for date strings, the default settings map for the
 * results list, and removal of search state from the session. Both day-bound helpers funnel into
 * asDateWithTime.
 */
package com.garderen.as.ui.serviceprovider.search;

import com.garderen.as.ui.common.util.session.VgnSession;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class AdvancedSearchUtils
{
	public static Calendar asFromDate(DateFormat dateFormat, String fromDateString)
	throws ParseException
	{
		return asDateWithTime(dateFormat, fromDateString,0,0,0);
	}

	/**
	 * The day ends at 23:59 with seconds set to zero, so a moment later in that last minute, such
	 * as 23:59:30, falls after the returned value.
	 */
	public static Calendar asToDate(DateFormat dateFormat, String toDateString)
	throws ParseException
	{
		return asDateWithTime(dateFormat, toDateString,23,59,0);
	}

	/**
	 * Switches the caller's format to strict parsing as a side effect, so later uses of the same
	 * DateFormat stay strict. Only year, month and day come from the parsed value; the time fields
	 * come from the arguments, so hours 23, mins 59 and secs 0 give 23:59:00.
	 */
	public static Calendar asDateWithTime(DateFormat dateFormat, String dateString, int hours, int mins, int secs)
	throws ParseException
	{
		dateFormat.setLenient(false);
		Date parsedDate = dateFormat.parse(dateString);

//convert the parsedDate Object to Calendar Object
		Calendar cal = new GregorianCalendar();
		cal.setTime(parsedDate);

//Set the hours,mins ans secs to the passed values
		Calendar newDate = new GregorianCalendar();
		newDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),cal.get(Calendar.DATE), hours, mins, secs);

		return newDate;
	}

    // checks if a date string is a valid date format
    public static boolean isValidDate(String date, SimpleDateFormat sdf){

        sdf.setLenient(false);
        // Parsing with a ParsePosition returns null on failure instead of throwing, and leaves the
        // index where parsing stopped.
        ParsePosition position = new ParsePosition(0);
        Date parsedDate = sdf.parse(date,position);

        if(null == parsedDate)
            return false;

        // Rejects trailing text that the parse did not consume. With pattern HH:mm, "10:30x"
        // parses up to index 5 while its length is 6, so it fails.
        if(position.getIndex() != date.length())
            return false;

        else
            return true;
    }

    /**
     * Returns the default listsettings
     */
    public static HashMap getDefaultListSettings() {
        // A new map is built on each call, so callers may change their copy without affecting
        // anyone else.
        HashMap listSettings = new HashMap();
        listSettings.put("hb_useMemory", "true");
        listSettings.put("multiselect", "true");
        listSettings.put("hb_formBeanId", "");
        listSettings.put("hb_formBeanClass", "");
        listSettings.put("hb_formBeanProperty", "");
        listSettings.put("hb_formAction", "");
        listSettings.put("hb_cancelFormAction", "");
        listSettings.put("hb_requestParamName", "requestParams");
        listSettings.put("hb_refreshCmd", "");
        listSettings.put("hb_linkAssets", "true");
        listSettings.put("hb_displayAssets", "true");
        listSettings.put("hb_enableContainerSelectors", "true");
        listSettings.put("hb_enableAssetSelectors", "true");
        listSettings.put("hb_displayPath", "true");
        listSettings.put("hb_listTitle", "");
        listSettings.put("hb_contextPath", "");
        listSettings.put("hb_reentrancy", "true");
        return listSettings;
    }

    /**
     * This method will remove all the session attributes from the session.
     * @param vgnSession VgnSession object from which the session attributes to be removed
     */
    public static void cleanSession(VgnSession vgnSession) {
        // A null session is ignored. Otherwise it removes the form bean, the results list settings
        // and form parameters, and the select flag.
        if(vgnSession!=null) {
            vgnSession.removeAttribute(SearchConstants.ADVANCED_BEAN_NAME);
            vgnSession.removeAttribute(SearchConstants.ADV_SEARCH_RESULTS_LIST_SETTINGS);
            vgnSession.removeAttribute(SearchConstants.ADV_SEARCH_RESULTS_FORM_PARAMETERS);
            vgnSession.removeAttribute(SearchConstants.HB_SELECT_FLAG);
        }
    }
}
