/*
 * Takes the month, day and year already held in the bound DateSelectorForm, formats them for the
 * request's locale through DateSelectorUtil.localizeDate, stores the text back on the form and
 * republishes it as a request attribute before forwarding to "success".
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

public class LocalizeDateAction extends VgnAction {

	/**
	 * Localizes the date selected in the date selector.
	 */
	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response, ActionErrors errors)
			throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

		// The mapping must bind a DateSelectorForm; any other form type makes this cast throw
		// ClassCastException.
		DateSelectorForm dateSelectorForm = (DateSelectorForm) form;
		int month = dateSelectorForm.getSelectedMonth();
		int day = dateSelectorForm.getSelectedDay();
		int year = dateSelectorForm.getSelectedYear();

		// Values go in unchecked here, unlike the range test LoadDateSelectorAction applies before
		// setting them.
		String date = DateSelectorUtil.localizeDate(VgnLocale.getLocale(request), month, day, year);

		dateSelectorForm.setLocalizedDate(date);
		// Same attribute name LoadDateSelectorAction uses, so one view can read the form after
		// either action.
		request.setAttribute("DateSelectorForm", dateSelectorForm);
	}

	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		return mapping.findForward("success");
	}

}
