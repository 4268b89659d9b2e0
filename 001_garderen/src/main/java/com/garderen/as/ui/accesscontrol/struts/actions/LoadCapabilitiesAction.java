/*
 * Fills the add-capability form for the users or groups picked on the access-control page, using
 * the data bean kept in the session under "ACLUsersGroups" plus the objectId. The mapping
 * parameter chooses users or groups. It records the selection and the active tab in the bean, then
 * writes the bean back under the same key.
 */
package com.garderen.as.ui.accesscontrol.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.ACServiceProvider;
import com.garderen.as.ui.accesscontrol.struts.form.AddCapabilityForm;
import com.garderen.as.ui.accesscontrol.struts.form.CapabilityForm;
import com.garderen.as.ui.accesscontrol.struts.logic.GroupACLDataBean;
import com.garderen.as.ui.accesscontrol.struts.logic.UserACLDataBean;
import com.garderen.as.ui.accesscontrol.struts.logic.UsersGroupsDataBean;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadCapabilitiesAction extends SPFAction {
	@Override
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse reply, ActionErrors ae) throws ApplicationException,
      ValidationException, AuthorizationException, IOException, ServletException {

    MsgObject mo;
    AddCapabilityForm addCapabilityForm = (AddCapabilityForm) form;
    // The objectId keys the session attribute, so it must match the one used when the bean was
    // stored.
    String objectId = request.getParameter("objectId");

    // Passing false means no new session is made; without an existing session the action stops
    // with an INVALID_SESSION validation error.
    VgnSession session = VgnSessionMgr.getSession(request, false);

    if (session == null) {
      mo = UiCommonMsg.getMsgObject("43");
      throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
    }

    // Try to load the object that is persisted
    UsersGroupsDataBean dataBean;
    dataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroups" + objectId);

    // Determine if we are loading users or groups capabilities
    String dispatch = mapping.getParameter();
    // The mapping parameter is compared without regard to case; any value other than "user" or
    // "group" skips both branches, but the bean is still written back.
    if (dispatch.equalsIgnoreCase("user")) {

      // Selected ids come from the request and are turned into auth object ids before lookup.
      String[] strSelectedUsers = URLAction.getSelectedIdsFromRequest(request);
      String[] usersList = new String[strSelectedUsers.length];

      for (int i = 0; i < strSelectedUsers.length; i++) {
        String userId = ACServiceProvider.getAuthObjectId(strSelectedUsers[i]);
        usersList[i] = userId;
        // With exactly one user selected, the form gets the defaults and then that user's own
        // capabilities laid over them through setCapability.
        if (strSelectedUsers.length == 1) {

          UserACLDataBean userACL = dataBean.getACLUser(userId);
          ArrayList defaultCapabilities = new ArrayList();
          defaultCapabilities = dataBean.getDefaultUsersCapabilities();

          addCapabilityForm.addCapabilities(defaultCapabilities);

          ArrayList allCapabilities = userACL.getAllCapabilitiesForm();
          Iterator e = allCapabilities.iterator();
          while (e.hasNext()) {
            CapabilityForm current = (CapabilityForm) e.next();
            addCapabilityForm.setCapability(current);
          }
        } else {
          // Multi-selection
          addCapabilityForm.addCapabilities(dataBean.getDefaultUsersCapabilities());
        }

      }
      // Set selected user
      dataBean.setSelectedUsers(usersList);
      // Marks the users tab as current in the bean.
      dataBean.setSelectedTab("ACLUsers");

    } else if (dispatch.equalsIgnoreCase("group")) {

    	String[] strSelectedGroups = URLAction.getSelectedIdsFromRequest(request);
      	String[] groupsList = new String[strSelectedGroups.length];

      for (int i = 0; i < strSelectedGroups.length; i++) {
        String groupId = ACServiceProvider.getAuthObjectId(strSelectedGroups[i]);
        groupsList[i] = groupId;
        // Groups follow the same rule: one selection overlays that group's capabilities, several
        // get only the defaults.
        if (strSelectedGroups.length == 1) {

          GroupACLDataBean groupACL = dataBean.getACLGroup(groupId);
          addCapabilityForm.addCapabilities(dataBean.getDefaultGroupsCapabilities());

          ArrayList allCapabilities = groupACL.getAllCapabilitiesForm();
          Iterator e = allCapabilities.iterator();
          while (e.hasNext()) {
            CapabilityForm current = (CapabilityForm) e.next();
            addCapabilityForm.setCapability(current);
          }
        } else {
          // Multi-selection
          addCapabilityForm.addCapabilities(dataBean.getDefaultGroupsCapabilities());
        }

      }
      // Set selected group
      dataBean.setSelectedGroups(groupsList);
      // Marks the groups tab as current in the bean.
      dataBean.setSelectedTab("ACLGroups");
    }
    // Stores the changed bean back under the same key.
    session.setAttribute("ACLUsersGroups" + objectId, dataBean);
  }

	@Override
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse reply) {
    return mapping.findForward("success");
  }
}
