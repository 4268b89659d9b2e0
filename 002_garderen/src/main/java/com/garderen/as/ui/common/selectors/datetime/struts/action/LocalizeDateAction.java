/*
 * Turns the month, day and year held in the submitted DateSelectorForm into a short date string
 * for the request locale. It stores the string back on the form and republishes the form under
 * DATE_SELECTOR_FORM_KEY for the success forward.
 */
package com.garderen.as.ui.common.selectors.datetime.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.common.selectors.datetime.struts.form.DateSelectorForm;
import com.garderen.util.VgnLocale;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * LocalizeDateAction receives the month, day, and year and localizes the date
 *
 */
public class LocalizeDateAction extends VgnAction {

    public void doPerform(ActionMapping mapping, ActionForm form,
			  HttpServletRequest request, HttpServletResponse response,
			  ActionErrors errors)
	throws ApplicationException, ValidationException, 
	AuthorizationException, IOException, ServletException {

	// The cast assumes the action is mapped to a DateSelectorForm; any other form type throws
	// ClassCastException.
	DateSelectorForm dateSelectorForm = (DateSelectorForm)form;
	int month = dateSelectorForm.getSelectedMonth();
	int day = dateSelectorForm.getSelectedDay();
	int year = dateSelectorForm.getSelectedYear();

	// localizeDate builds a GregorianCalendar from these values, so the month is zero-based and
	// out-of-range parts roll over. For example, month 1 (February) with day 30 lands in March,
	// since GregorianCalendar is lenient by default. The year is printed with four digits where
	// the short pattern had two.
	String date = DateSelectorUtil.localizeDate(VgnLocale.getLocale(request),month,day,year);
	dateSelectorForm.setLocalizedDate(date);

	request.setAttribute(DateSelectorForm.DATE_SELECTOR_FORM_KEY,dateSelectorForm);
    }

        public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
					  HttpServletRequest request, HttpServletResponse response) {
	return mapping.findForward("success");
    }

}
