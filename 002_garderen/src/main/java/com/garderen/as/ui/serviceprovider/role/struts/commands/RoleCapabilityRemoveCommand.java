/*
 * Removes the capabilities picked on the page from the role being edited, changing only the
 * RoleBean kept on the property page under "RoleState" before the inherited refresh handling runs.
 * Assigned capabilities are indexed by their toString text, each selected id is reduced to an
 * object id and removed from that index, and the remaining capabilities replace the bean's array.
 * That array is set before super.handle, so the refresh sees the change.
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
import com.garderen.authz.client.Capability;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleCapabilityRemoveCommand extends RefreshCommand {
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
    // The bean must already be on the page; a missing one makes getCapabilities throw a
    // NullPointerException.
    RoleBean stateBean = (RoleBean) page.getAttribute("RoleState");
    Capability[] assignedCaps = stateBean.getCapabilities();
    HashMap assignedMap = new HashMap(assignedCaps.length);
    for (int i = 0; i < assignedCaps.length; ++i) {
      // A capability is removed only if getAuthObjectId yields exactly its toString text; any
      // other id matches nothing and is skipped.
      assignedMap.put(assignedCaps[i].toString(), assignedCaps[i]);
    }
    for (int i = 0; i < selectedObjects.length; ++i) {
      String capabilityId = AuthServiceProvider.getAuthObjectId(selectedObjects[i]);
      assignedMap.remove(capabilityId);
    }

    // The order of the surviving capabilities follows the HashMap, not the original array.
    assignedCaps = (Capability[]) assignedMap.values().toArray(new Capability[0]);
    stateBean.setCapabilities(assignedCaps);
    ActionForward forward = super.handle(command, mapping, form, request, response, errors);
    return forward;
  }
}
