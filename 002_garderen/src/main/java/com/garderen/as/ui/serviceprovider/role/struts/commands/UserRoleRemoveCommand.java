/*
 * Removes the roles picked on the page from the user being edited, changing only the UserBean held
 * by the property page under "UserState" before the inherited refresh handling runs. Assigned
 * roles are indexed by name, each selected id is reduced to an object id and removed from that
 * index, and the remaining roles replace the bean's array. They are written back before
 * super.handle, so the refresh works on the reduced list.
 */
package com.garderen.as.ui.serviceprovider.role.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserBean;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.AuthzRoleBundle;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserRoleRemoveCommand extends RefreshCommand {
  public ActionForward handle(
    String command,
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response,
    ActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException {
    PropertyPage page = (PropertyPage) form;
    String[] selectedObjects = URLAction.getSelectedIdsFromRequest(request);
    // The bean must already be on the page; if it is missing, getRoles throws a
    // NullPointerException.
    UserBean stateBean = (UserBean) page.getAttribute("UserState");
    AuthzRoleBundle[] assignedRoles = stateBean.getRoles();
    HashMap assignedMap = new HashMap(assignedRoles.length);
    for (int i = 0; i < assignedRoles.length; ++i) {
      // Keyed by role name: removal needs an exact name match, and duplicate names keep only the
      // last role.
      assignedMap.put(assignedRoles[i].getName(), assignedRoles[i]);
    }
    for (int i = 0; i < selectedObjects.length; ++i) {
      String roleId = AuthServiceProvider.getAuthObjectId(selectedObjects[i]);
      // Selected ids that match no assigned role change nothing.
      assignedMap.remove(roleId);
    }

    // The array order follows the HashMap, not the roles' earlier order.
    assignedRoles = (AuthzRoleBundle[]) assignedMap.values().toArray(new AuthzRoleBundle[0]);
    stateBean.setRoles(assignedRoles);
    ActionForward forward = super.handle(command, mapping, form, request, response, errors);
    return forward;
  }
}
