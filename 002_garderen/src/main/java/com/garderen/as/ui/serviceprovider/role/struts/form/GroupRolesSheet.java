/*
 * Property sheet showing the roles assigned to one group. On first init doInit loads a GroupBean
 * through GroupLogic, using the console object id on the page, and caches it on the page as
 * "GroupState"; later inits reuse that cached bean, so changes that commands such as
 * GroupRoleRemoveCommand make to it persist. Each init then names the page after the group and
 * passes a copy of its roles to the list view in a RequestParameters object stored as the
 * "reqParams" request attribute. getRequiredCapabilities supplies the capabilities the sheet
 * declares.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.serviceprovider.role.struts.logic.GroupBean;
import com.garderen.as.ui.serviceprovider.role.struts.logic.GroupLogic;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class GroupRolesSheet extends BasePropertySheet {
  protected String groupName;

  public Capability[] getRequiredCapabilities() {
    // A new array is built on each call, so a caller changing it cannot affect later calls.
    Capability[] requiredCapabilities = new Capability[2];
    requiredCapabilities[0] = AuthzCapabilities.MANAGE_ROLES;
    requiredCapabilities[1] = CapabilityLogic.ROLE_WRITE;
    return requiredCapabilities;
  }

  public void doInit(
    ActionMapping mapping,
    PropertyPage page,
    HttpServletRequest request,
    ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException {
    super.doInit(mapping, page, request, errors);
    page.setRefreshCallingWindow(false);
    GroupBean groupState = (GroupBean) page.getAttribute("GroupState");
    // Loading happens only when no bean is cached yet, so edits kept in an existing bean are not
    // overwritten by a fresh load.
    if (groupState == null) {
      String groupProviderId = (String) page.getAttribute("consolePropertyObjectId");
      // Without the console object id there is nothing to load, so init stops with an
      // ApplicationException carrying message key "4".
      if (groupProviderId == null) {
        MsgObject mo = ServiceProviderRoleFormMsg.getMsgObject("4");
        throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
      }

      // The same helper the remove commands use turns the console id into the name GroupLogic
      // looks up.
      String groupName = AuthServiceProvider.getAuthObjectId(groupProviderId);
      GroupLogic groupLogic = new GroupLogic();
      groupState = groupLogic.getGroupBean(groupName);
      page.setAttribute("GroupState", groupState);
    }

    // The name comes from the bean, not the id, so it matches the cached state even when no id
    // lookup ran.
    this.groupName = groupState.getName();
    page.setObjectName(this.groupName);
    RequestParameters reqParams = new RequestParameters();
    AuthzRoleBundle[] roles = groupState.getRoles();
    // Wrapped in a new ArrayList because Arrays.asList alone gives a fixed-size view backed by the
    // bean's array; this copy can grow or shrink without touching the bean.
    ArrayList roleList = new ArrayList(Arrays.asList(roles));
    reqParams.setUserObject(roleList);
    request.setAttribute("reqParams", reqParams);
  }
}
