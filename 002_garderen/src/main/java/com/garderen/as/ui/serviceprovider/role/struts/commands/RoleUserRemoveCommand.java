/*
 * Removes the users picked on the page from the role being edited, changing only the RoleBean held
 * by the property page under "RoleState" before the inherited refresh handling runs. Assigned
 * users are indexed by getId, each selected entry is reduced to an object id and removed from that
 * index, and the remaining users replace the bean's user array. The bean is updated before
 * super.handle, so the refresh shows the reduced list.
 */
package com.garderen.as.ui.serviceprovider.role.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.AuthzUserBundle;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleUserRemoveCommand extends RefreshCommand {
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
    // The bean must be present; a missing one makes getUsers throw a NullPointerException.
    RoleBean stateBean = (RoleBean) page.getAttribute("RoleState");
    AuthzUserBundle[] assignedUsers = stateBean.getUsers();
    HashMap assignedMap = new HashMap(assignedUsers.length);
    for (int i = 0; i < assignedUsers.length; ++i) {
      // The key is whatever getId returns; a selected id removes a user only if it equals that
      // key, and users with equal ids collapse to the last one.
      assignedMap.put(assignedUsers[i].getId(), assignedUsers[i]);
    }
    for (int i = 0; i < selectedObjects.length; ++i) {
      String userId = AuthServiceProvider.getAuthObjectId(selectedObjects[i]);
      // An id matching no assigned user is ignored.
      assignedMap.remove(userId);
    }

    // HashMap order decides the order of the surviving users.
    assignedUsers = (AuthzUserBundle[]) assignedMap.values().toArray(new AuthzUserBundle[0]);
    stateBean.setUsers(assignedUsers);
    ActionForward forward = super.handle(command, mapping, form, request, response, errors);
    return forward;
  }
}
