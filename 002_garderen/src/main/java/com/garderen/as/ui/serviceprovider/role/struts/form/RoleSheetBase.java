package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleLogic;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Base for role property sheets. All tabs share one RoleBean through the page attribute
 * "RoleState", so a role is loaded once per page.
 */
public abstract class RoleSheetBase extends BasePropertySheet
{
  private String roleId;

  public String getRoleId()
  {
    return roleId;
  }

  /**
   * A new array is built on each call, so a caller that changes it does not affect other sheets.
   */
  public Capability[] getRequiredCapabilities()
  {
    Capability[] requiredCapabilities = new Capability[2];
    requiredCapabilities[0] = AuthzCapabilities.MANAGE_ROLES;
    requiredCapabilities[1] = CapabilityLogic.ROLE_WRITE;
    return requiredCapabilities;
  }

  /**
   * @param <i>page</i> The <CODE>PropertyPage</CODE> instance
   * @param <i>request</i> The <CODE>HttpServletRequest</CODE> instance
   * @param <i>errors</i> The <CODE>ActionErrors</CODE> instance
   * @return <i>void</i>
   * @see com.garderen.as.ui.common.property.BasePropertySheet#doPopulate
   */
  public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
  throws AuthorizationException, ValidationException, ApplicationException
  {
    super.doPopulate(page, request, errors);

    RoleBean roleState = null;
    // roleId is set only by doInit. Until then, populate skips the session lookup and leaves the
    // page attribute as it is.
    if (roleId != null) {
      // Gets the existing VgnSession without creating one.
      VgnSession session = VgnSessionMgr.getSession(request, false);

      // Checks to see if the session object was found.
      if (session == null) {
        MsgObject mo = UiCommonMsg.getMsgObject("43");
        throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
      }

      // Gets the role state stored in the session for this role.
      roleState = (RoleBean) session.getAttribute("rolesp.role." + roleId);
    }

    // A missing session entry leaves whatever RoleState the page already holds.
    if (roleState != null) {
      page.setAttribute("RoleState", roleState);
    }
  }


  /**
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
    super.doInit(mapping, page, request, errors);

    RoleBean roleState = (RoleBean) page.getAttribute("RoleState");

    // The role is loaded or created only when the page has none, so later inits on the same page
    // reuse it.
    if (roleState == null) {
      if (page.getAttribute("consolePropertyObjectIsNew") != null) {
        roleState = new RoleBean();
        // New roles get the fixed id "new-role" until they are saved. This id also becomes roleId
        // for the session lookup.
        roleState.setId("new-role");
      } else {
        String roleProviderId = (String) page.getAttribute("consolePropertyObjectId");
        // Without the new-object flag or an object id, there is no way to tell which role to show.
        if (roleProviderId == null) {
          MsgObject mo = ServiceProviderRoleFormMsg.getMsgObject("4");
          throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
        }

        String roleName = AuthServiceProvider.getAuthObjectId(roleProviderId);

        // Retrieve the role by its name
        RoleLogic roleLogic = new RoleLogic();
        roleState = roleLogic.getRoleBean(roleName);
      }

      page.setAttribute("RoleState", roleState);
    }

    // roleId is recorded here so that doPopulate can find the session entry.
    roleId = roleState.getId();

    // An empty or null name keeps the page's existing title.
    if (roleState.getName() != null && roleState.getName().length() > 0) {
      // Use the role name as the page title.
      page.setObjectName(roleState.getName());
    }
  }

}
