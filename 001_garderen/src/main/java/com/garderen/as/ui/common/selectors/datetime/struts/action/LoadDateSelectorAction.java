/*
 * Builds a new DateSelectorForm in the request's locale from the "Date" and "Time" parameters,
 * optionally overrides its month, day and year from raw numeric parameters, and stores it as the
 * "DateSelectorForm" request attribute before forwarding to "success".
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

public class LoadDateSelectorAction extends VgnAction {

	/**
	 * Handles user interaction in the date selector.
	 */
	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response, ActionErrors errors)
			throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

		String dateFieldString = request.getParameter("Date");
		String timeFieldString = request.getParameter("Time");

		DateSelectorForm dateSelectorForm = new DateSelectorForm(VgnLocale.getLocale(request));

		try {
			dateSelectorForm.setDateFieldString(dateFieldString);
			dateSelectorForm.setDisplayTime(timeFieldString);
		}
		catch (ParseException pe) {
			throw new ServletException(pe);
		}

		// new Boolean(String) is true only for "true" in any case; a missing or other value gives
		// false and skips the raw fields.
		boolean useRawDate = new Boolean(request.getParameter("useRawDate")).booleanValue();

		if (useRawDate) {
			dateSelectorForm.setUseRawDate(useRawDate);

			try {
				// parseInt also throws on a missing (null) parameter, so if any of the three is
				// absent or non-numeric, none of them is applied.
				int selectedMonth = Integer.parseInt(request.getParameter("selectedMonth"));
				int selectedDay = Integer.parseInt(request.getParameter("selectedDay"));
				int selectedYear = Integer.parseInt(request.getParameter("selectedYear"));

				// Month may be 0 but day and year must be positive: month 0, day 15, year 1999 is
				// applied, while day 0 leaves the form as set from the "Date" string.
				if ((selectedMonth >= 0) && (selectedDay > 0) && (selectedYear > 0)) {
					dateSelectorForm.setSelectedMonth(selectedMonth);
					dateSelectorForm.setSelectedDay(selectedDay);
					dateSelectorForm.setSelectedYear(selectedYear);
				}
			}
			catch (NumberFormatException nfe) {
				// missing or malformed values leave the form's selection unchanged
			}
		}

		request.setAttribute("DateSelectorForm", dateSelectorForm);
	}

	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		// The arguments are not consulted; the forward is always "success".
		return mapping.findForward("success");
	}

}
