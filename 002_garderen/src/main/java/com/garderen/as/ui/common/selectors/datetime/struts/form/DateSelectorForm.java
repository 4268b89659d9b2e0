/*
 * Holds the state of one date selector: today's date and the selected date as separate day,
 * zero-based month and year fields, plus the locale's first weekday, the time display settings and
 * the localized result. The locale constructor fills both today and the selection from the current
 * calendar. setDateFieldString can then replace the selection by parsing text in that locale. The
 * actions publish the instance as a request attribute under DATE_SELECTOR_FORM_KEY.
 */
package com.garderen.as.ui.common.selectors.datetime.struts.form;

import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.struts.action.ActionForm;

public class DateSelectorForm extends ActionForm {
					  
    private String dateFieldString;
    private String localizedDate;
    private String fieldName;
    private String displayTime;
    /**
     * Holds SHOW_TIME_COMPONENT ("block") or HIDE_TIME_COMPONENT ("none"), as set by
     * setDisplayTime.
     */
    private String displayTimeFlag;
    private int selectedDay;
    private int selectedMonth;
    private int selectedYear;
    private int todayDay;
    private int todayMonth;
    private int todayYear;
    private int firstDayOfWeek;
    private Locale locale;
    private boolean useRawDate;

    final private static String SHOW_TIME_COMPONENT = "block";
    final private static String HIDE_TIME_COMPONENT = "none";

    final public static String DATE_SELECTOR_FORM_KEY = "DateSelectorForm";

    /**
     * Leaves the locale null and all numbers zero, so setLocale must be called before
     * setDateFieldString, which reads the locale.
     */
    public DateSelectorForm() {}

    public DateSelectorForm(Locale locale) {
	Calendar today = Calendar.getInstance(locale);
	setTodayDay(today.get(Calendar.DAY_OF_MONTH));
	setTodayMonth(today.get(Calendar.MONTH));
	setTodayYear(today.get(Calendar.YEAR));
	setSelectedDay(today.get(Calendar.DAY_OF_MONTH));
	setSelectedMonth(today.get(Calendar.MONTH));
	setSelectedYear(today.get(Calendar.YEAR));
	// The value depends on the locale, for example Calendar.SUNDAY or Calendar.MONDAY.
	setFirstDayOfWeek(today.getFirstDayOfWeek());
	setLocale(locale);
    }

    public String getDateFieldString() {
	return dateFieldString;
    }

    /**
     * Null or empty input changes nothing. Otherwise the text is stored before parsing, so on
     * ParseException the string is kept while the selection stays as it was. On success the
     * selected day, zero-based month and year are read from the format's own calendar, using the
     * locale's short pattern with a two-digit year widened to four digits.
     */
    public void setDateFieldString(String dateFieldString) throws ParseException {
	if (dateFieldString != null && ! dateFieldString.equals("")) {
	    this.dateFieldString = dateFieldString;
	    DateFormat df = DateSelectorUtil.getDateFormat(getLocale());
	    Date date = df.parse(dateFieldString);
	    Calendar cal = df.getCalendar();
	    cal.setTime(date);
	    setSelectedDay(cal.get(Calendar.DAY_OF_MONTH));
	    setSelectedMonth(cal.get(Calendar.MONTH));
	    setSelectedYear(cal.get(Calendar.YEAR));
	}
    }

    public int getSelectedDay() {
	return selectedDay;
    }

    public void setSelectedDay(int selectedDay) {
	this.selectedDay = selectedDay;
    }

    public int getSelectedMonth() {
	return selectedMonth;
    }

    public void setSelectedMonth(int selectedMonth) {
	this.selectedMonth = selectedMonth;
    }

    public int getSelectedYear() {
	return selectedYear;
    }

    public void setSelectedYear(int selectedYear) {
	this.selectedYear = selectedYear;
    }

    public int getTodayDay() {
	return todayDay;
    }

    public void setTodayDay(int todayDay) {
	this.todayDay = todayDay;
    }

    public int getTodayMonth() {
	return todayMonth;
    }

    public void setTodayMonth(int todayMonth) {
	this.todayMonth = todayMonth;
    }

    public int getTodayYear() {
	return todayYear;
    }

    public void setTodayYear(int todayYear) {
	this.todayYear = todayYear;
    }

    public int getFirstDayOfWeek() {
	return firstDayOfWeek;
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
	this.firstDayOfWeek = firstDayOfWeek;
    }
    
    public Locale getLocale() {
	return locale;
    }

    public void setLocale(Locale locale) {
	this.locale = locale;
    }
    
    public String getLocalizedDate() {
	return localizedDate;
    }

    public void setLocalizedDate(String localizedDate) {
	this.localizedDate = localizedDate;
    }

    public String getFieldName() {
	return fieldName;
    }

    public void setFieldName(String fieldName) {
	this.fieldName = fieldName;
    }

    public String getDisplayTime() {
	return displayTime;
    }

    /**
     * A null value keeps the previous displayTime but switches the flag to hide; any non-null
     * value, even an empty one, shows the time.
     */
    public void setDisplayTime(String displayTime) {
	if (displayTime != null) {
	    this.displayTime = displayTime;
	    this.setDisplayTimeFlag(DateSelectorForm.SHOW_TIME_COMPONENT);
	} else
	    this.setDisplayTimeFlag(DateSelectorForm.HIDE_TIME_COMPONENT);
    }

    public String getDisplayTimeFlag() {
	return displayTimeFlag;
    }

    public void setDisplayTimeFlag(String displayTimeFlag) {
	this.displayTimeFlag = displayTimeFlag;
    }

    public boolean isUseRawDate() {
	return useRawDate;
    }

    public void setUseRawDate(boolean useRawDate) {
	this.useRawDate = useRawDate;
    }

}
