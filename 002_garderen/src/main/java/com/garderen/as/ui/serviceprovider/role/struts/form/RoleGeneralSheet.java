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
 * Property sheet for a role's name and description. Both fields are copied to and from the
 * RoleBean that RoleSheetBase keeps on the page under "RoleState".
 */
public class RoleGeneralSheet extends RoleSheetBase
{

  private String roleName = null;
  private String roleDescription = null;

  /**
   * Returns the role name.
   * @return String
   */
  public String getRoleName()
  {
    return roleName;
  }

  /**
   * Sets the role name.
   * @param <i>roleName</i> The role name value
   * @return <i>void</i>
   */
  public void setRoleName(String roleName)
  {
    this.roleName = roleName;
  }

  /**
   * Returns the role description.
   * @return String
   */
  public String getRoleDescription()
  {
    return roleDescription;
  }

  /**
   * Sets the role description.
   * @param <i>roleDescription</i> The role description value
   * @return <i>void</i>
   */
  public void setRoleDescription(String roleDescription)
  {
    this.roleDescription = roleDescription;
  }


  /**
   * Copy the values from the PropertySheet representation to the
   * model (the RoleState).
   * @param <i>page</i> The <CODE>PropertyPage</CODE> instance
   * @param <i>request</i> The <CODE>HttpServletRequest</CODE> instance
   * @param <i>errors</i> The <CODE>ActionErrors</CODE> instance
   * @return <i>void</i>
   * @see com.garderen.as.ui.common.property.BasePropertySheet#doPopulate
   */
  public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
  throws AuthorizationException, ValidationException, ApplicationException
  {
    // This must run first. The base class puts the session's RoleBean on the page as "RoleState",
    // and the lookup below depends on it.
    super.doPopulate(page, request, errors);

    // Retrieves the role instance stored on the page by RoleSheetBase
    RoleBean roleState = (RoleBean) page.getAttribute("RoleState");

    // Update attributes of the current object with values provided by the user
    if (roleState != null) {
      // If no RoleState is on the page, the submitted name and description are dropped without any
      // error.
      roleState.setName(roleName);
      roleState.setDescription(roleDescription);
    }
  }


  /**
   * Copy the values from the model (the RoleState)
   * to the PropertySheet representation (fields)
   * @param <i>mapping</i> The <CODE>ActionMapping</CODE> instance
   * @param <i>page</i> The <CODE>PropertyPage</CODE> instance
   * @param <i>request</i> The <CODE>HttpServletRequest</CODE> instance
   * @param <i>errors</i> The <CODE>ActionErrors</CODE> instance
   * @return <i>void</i>
   * @see com.garderen.as.ui.common.property.BasePropertySheet#doInit
   */
  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    // The base doInit always leaves a RoleBean under "RoleState", so roleState below is used
    // without a null check.
    super.doInit(mapping, page, request, errors);

    // Retrieves the role instance stored on the page by RoleSheetBase
    RoleBean roleState = (RoleBean) page.getAttribute("RoleState");

    // If a new object is being added, set the title on
    // the PropertyPage accordingly
    if ( page.isNewObject() ) {
      // This runs after the base doInit, so for a new object this title replaces any title the
      // base set.
      page.setObjectName(RoleMsg.getMsgObject("80").localize(request.getLocale()));
    }

    // Assigns the attribute values of the role instance to the corresponding
    // fields on the individual property sheet
    roleName = roleState.getName();
    // Each init overwrites the fields with the model's values, discarding earlier unsaved input
    // held in this form.
    roleDescription = roleState.getDescription();
  }


  /**
   * Ensures the role name is not blank.
   * @param <i>mapping</i> The <CODE>ActionMapping</CODE> instance
   * @param <i>request</i> The <CODE>HttpServletRequest</CODE> instance
   * @return ActionErrors
   */
  public ActionErrors validateSwitch(
    ActionMapping mapping, HttpServletRequest request)
  {
    ActionErrors errors = new ActionErrors();
    // Null and empty names are rejected. A name of only spaces passes, because only the length is
    // checked.
    if ((roleName == null) || (roleName.length() == 0)) {
      MsgObject mo = ServiceProviderRoleFormMsg.getMsgObject("3");
      VgnActionError error = new VgnActionError(mo);
      // The error is added as a global error, not tied to the name field.
      errors.add(ActionErrors.GLOBAL_ERROR, error);
    }
    return errors;
  }


  /**
   * Ensures the role name is not blank.
   * @param <i>mapping</i> The <CODE>ActionMapping</CODE> instance
   * @param <i>request</i> The <CODE>HttpServletRequest</CODE> instance
   * @return ActionErrors
  */
  public ActionErrors validateSubmit(
    ActionMapping mapping, HttpServletRequest request)
  {
    // Submit uses the same check as switch, so a blank name blocks both leaving this tab and
    // saving.
    return validateSwitch(mapping, request);
  }

}
