/*
 * Prepares the date selector. It reads the Date and Time request parameters into a new
 * DateSelectorForm that starts on today's date in the request locale, and can then override the
 * selection with raw month, day and year parameters. The form is published under
 * DATE_SELECTOR_FORM_KEY for the success forward.
 */
package com.garderen.as.ui.common.selectors.datetime.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.common.selectors.datetime.struts.form.DateSelectorForm;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.text.ParseException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * LoadDateSelectorAction builds a DateSelectorForm from the request
 * parameters and stores it as a request attribute.
 *
 */
public class LoadDateSelectorAction extends VgnAction {

    public void doPerform(ActionMapping mapping, ActionForm form,
			  HttpServletRequest request, HttpServletResponse response,
			  ActionErrors errors)
	throws ApplicationException, ValidationException, 
	AuthorizationException, IOException, ServletException {

	String dateFieldString = request.getParameter("Date");
	String timeFieldString = request.getParameter("Time");
	// The locale constructor must come first: it sets the locale that setDateFieldString parses
	// with, and it preselects today, which stays in place when Date is absent or empty.
	DateSelectorForm dateSelectorForm = new DateSelectorForm(VgnLocale.getLocale(request));

	try {
	    dateSelectorForm.setDateFieldString(dateFieldString);
	    dateSelectorForm.setDisplayTime(timeFieldString);
	} catch (ParseException pe) {
	    throw new ServletException(pe);
	}

	// new Boolean(String) is true only for "true" in any case, so a missing parameter gives false
	// and skips the raw path.
	boolean useRawDate = new Boolean(request.getParameter("useRawDate")).booleanValue();
	if (useRawDate) {
	    dateSelectorForm.setUseRawDate(useRawDate);
	    // Raw values win over the parsed Date. Months are zero-based as in Calendar.MONTH, so 0
	    // passes the check, while day and year must be positive. A missing or non-numeric value
	    // throws NumberFormatException and leaves the earlier selection, though useRawDate stays
	    // true.
	    try {
		int selectedMonth = Integer.parseInt(request.getParameter("selectedMonth"));
		int selectedDay = Integer.parseInt(request.getParameter("selectedDay"));
		int selectedYear = Integer.parseInt(request.getParameter("selectedYear"));
		if (selectedMonth >= 0 && selectedDay > 0 && selectedYear > 0) {
		    dateSelectorForm.setSelectedMonth(selectedMonth);
		    dateSelectorForm.setSelectedDay(selectedDay);
		    dateSelectorForm.setSelectedYear(selectedYear);
		}
	    } catch (NumberFormatException nfe) {
		// keep the current selection
	    }
	}

	request.setAttribute(DateSelectorForm.DATE_SELECTOR_FORM_KEY,dateSelectorForm);
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
					  HttpServletRequest request, HttpServletResponse response) {
	return mapping.findForward("success");
    }

}
