package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.ui.spf.ButtonURLAction;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This class represents the HTML form used to get selected capabilities.
 * 
 */
public class AddCapabilityForm extends ActionForm {
	private String[] selectedCapabilities = null;

	/**
	 * Returns the capability names selected in the HTML form.
	 * 
	 * @return The capability names selected in the HTML form.
	 */
	public String[] getSelectedCapabilities() {
		return selectedCapabilities;
	}

	/**
	 * Sets the capability names with the values provided.
	 * 
	 * @param selectedCapabilities
	 *            The new capability names to set.
	 */
	public void setSelectedCapabilities(String[] selectedCapabilities) {
		this.selectedCapabilities = selectedCapabilities;
	}

	/**
	 * Overridden method for input validation. No validation is performed on the
	 * input; the selections are read from the request.
	 * 
	 * @param mapping
	 *            Not used.
	 * @param request
	 *            The HTTP servlet request object.
	 * @return Always returns <code>null</code> (i.e., no error).
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		// get the selections
		selectedCapabilities = ButtonURLAction.getSelectedIdsFromRequest(request);

		// The ids read from the request replace anything Struts set through
		// setSelectedCapabilities before validate. Returning null tells Struts there are no
		// errors.
		return null;
	}

	/**
	 * Overridden member function for resetting the values.
	 * 
	 * @param mapping
	 *            Not used.
	 * @param request
	 *            Not used.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Cleared so that a reused instance does not carry selections over from an earlier
		// request.
		selectedCapabilities = null;
	}

}
