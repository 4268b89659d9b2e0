/*
 * Removes the groups picked on the page from the role being edited, working on the RoleBean held
 * by the property page under "RoleState" and then delegating to the inherited refresh handling.
 * Assigned groups are indexed by name, the object id of each selected entry is removed from that
 * index, and the remaining groups are stored back into the bean before super.handle runs. Only the
 * page's bean changes here.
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
import com.garderen.authz.client.AuthzGroupBundle;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleGroupRemoveCommand extends RefreshCommand {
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
    // Precondition: the page holds the bean; without it getGroups throws a NullPointerException.
    RoleBean stateBean = (RoleBean) page.getAttribute("RoleState");
    AuthzGroupBundle[] assignedGroups = stateBean.getGroups();
    HashMap assignedMap = new HashMap(assignedGroups.length);
    for (int i = 0; i < assignedGroups.length; ++i) {
      // Keyed by group name; groups sharing a name collapse to the last one, and removal needs an
      // exact name match.
      assignedMap.put(assignedGroups[i].getName(), assignedGroups[i]);
    }
    for (int i = 0; i < selectedObjects.length; ++i) {
      String groupId = AuthServiceProvider.getAuthObjectId(selectedObjects[i]);
      // Ids naming no assigned group leave the map unchanged.
      assignedMap.remove(groupId);
    }

    // The surviving groups come out in HashMap order, which need not match the earlier array.
    assignedGroups = (AuthzGroupBundle[]) assignedMap.values().toArray(new AuthzGroupBundle[0]);
    stateBean.setGroups(assignedGroups);
    ActionForward forward = super.handle(command, mapping, form, request, response, errors);
    return forward;
  }
}
