package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.RoleMsg;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * This class represents the HTML form holding the general properties of a
 * role.
 * 
 */
public class RoleGeneralSheet extends RoleSheetBase {
	private String roleName = null;
	private String roleDescription = null;

	/**
	 * Returns the role name in the HTML form.
	 * 
	 * @return The role name in the HTML form.
	 */
	public String getRoleName() {
		return roleName;
	}

	/**
	 * Sets the role name with the value provided.
	 * 
	 * @param roleName
	 *            The new role name to set.
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * Returns the role description in the HTML form.
	 * 
	 * @return The role description in the HTML form.
	 */
	public String getRoleDescription() {
		return roleDescription;
	}

	/**
	 * Sets the role description with the value provided.
	 * 
	 * @param roleDescription
	 *            The new role description to set.
	 */
	public void setRoleDescription(String roleDescription) {
		this.roleDescription = roleDescription;
	}

	/**
	 * Put values from this HTML form into the role state bean.
	 * 
	 * @param page
	 *            The page that this sheet belongs to.
	 * @param request
	 *            The HTTP servlet request object.
	 * @param errors
	 *            The action error object to add errors to.
	 * @exception AuthorizationException
	 *                Inadequate permission to perform this operation.
	 * @exception ValidationException
	 *                Not used.
	 * @exception ApplicationException
	 *                Could not perform this operation.
	 */
	public void doPopulate(PropertyPage page, HttpServletRequest request,
			ActionErrors errors) throws AuthorizationException,
			ValidationException, ApplicationException {
		super.doPopulate(page, request, errors);

		// put values from sheet in role bean
		RoleBean roleState = (RoleBean) page.getAttribute("RoleState");
		// With no bean the entered name and description are silently dropped.
		if (roleState != null) {
			// Stored exactly as entered, with no trimming, so surrounding spaces are kept.
			roleState.setName(roleName);
			roleState.setDescription(roleDescription);
		}
	}

	/**
	 * Override doInit to load role properties.
	 * 
	 * @param mapping
	 *            The action mapping used to select this instance of the
	 *            ActionForm.
	 * @param page
	 *            The page that this sheet belongs to.
	 * @param request
	 *            The HTTP servlet request object.
	 * @param errors
	 *            The action error object to add errors to.
	 * @exception ApplicationException
	 *                Could not perform this operation.
	 * @exception AuthorizationException
	 *                Inadequate permission to perform this operation.
	 */
	public void doInit(ActionMapping mapping, PropertyPage page,
			HttpServletRequest request, ActionErrors errors)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		super.doInit(mapping, page, request, errors);

		// get values from bean to put in sheet
		RoleBean roleState = (RoleBean) page.getAttribute("RoleState");
		// A new role shows a localized placeholder title, because its name is still empty.
		if (page.isNewObject()) {
			// show 'new role' instead of empty name
			page.setObjectName(RoleMsg.getMsgObject("80").localize(
					request.getLocale()));
		}
		// "RoleState" must be present. Unlike doPopulate there is no null check, so a missing bean
		// throws NullPointerException.
		roleName = roleState.getName();
		roleDescription = roleState.getDescription();
	}

	/**
	 * Overridden member function for input validation. Overridden to check for
	 * an empty role name.
	 * 
	 * @param mapping
	 *            Not used.
	 * @param request
	 *            Not used.
	 * @return ActionErrors object containing error messages.
	 */
	public ActionErrors validateSwitch(ActionMapping mapping,
			HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();

		// Both null and empty names are rejected. A whitespace-only name such as " " passes, since
		// its length is 1. The error is global rather than tied to the name field.
		if (roleName == null || roleName.length() == 0) {
			MsgObject mo = ServiceProviderRoleFormMsg.getMsgObject("3");
			VgnActionError error = new VgnActionError(mo);
			errors.add(ActionErrors.GLOBAL_ERROR, error);
		}

		// An empty ActionErrors means the check passed. This method never returns null.
		return errors;
	}

	/**
	 * Overridden member function for input validation. Performs the same
	 * checks as validateSwitch.
	 * 
	 * @param mapping
	 *            Not used.
	 * @param request
	 *            Not used.
	 * @return ActionErrors object containing error messages.
	 */
	public ActionErrors validateSubmit(ActionMapping mapping,
			HttpServletRequest request) {
		// Submitting applies the same rule as switching sheets, so an empty name is blocked on
		// both paths.
		return validateSwitch(mapping, request);
	}
}
