/*
 * Fills AddCapabilityForm with the capabilities for the users or groups picked on the ACL settings
 * page, and records that selection. doPerform requires an existing session and loads the
 * UsersGroupsDataBean kept there under ACLUsersGroups plus the objectId parameter. It branches on
 * the action mapping's parameter and converts the selected ids with
 * ACServiceProvider.getAuthObjectId. The ids and the tab name are stored on the bean, which goes
 * back into the session under the same key before the success forward.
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

public class LoadCapabilitiesAction extends SPFAction
{
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    AddCapabilityForm addCapabilityForm = (AddCapabilityForm)form;

    String objectId = request.getParameter("objectId");

    // Passing false means no session is created here. Without an existing session the request
    // fails with INVALID_SESSION, since the data bean can only be read from the session.
    VgnSession session = VgnSessionMgr.getSession(request, false);
    if (session == null)
    {
      MsgObject mo = UiCommonMsg.getMsgObject("43");
      throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
    }

    // The key includes objectId, so beans for different objects sit side by side in one session.
    // The objectId parameter must match the one used when the bean was stored.
    UsersGroupsDataBean dataBean = (UsersGroupsDataBean)session.getAttribute("ACLUsersGroups" + objectId);

    // The mapping parameter is compared case-insensitively against user and group. Any other value
    // skips both branches, and the bean is simply stored again.
    String dispatch = mapping.getParameter();

    if (dispatch.equalsIgnoreCase("user"))
    {
      String[] strSelectedUsers = URLAction.getSelectedIdsFromRequest(request);
      String[] usersList = new String[strSelectedUsers.length];

      for (int i = 0; i < strSelectedUsers.length; i++)
      {
        String userId = ACServiceProvider.getAuthObjectId(strSelectedUsers[i]);

        usersList[i] = userId;

        // With exactly one selection, the form starts from the default user capabilities. Each of
        // that user's current capabilities is then applied through setCapability, so the user's
        // actual settings sit on top of the defaults.
        if (strSelectedUsers.length == 1)
        {
          UserACLDataBean userACL = dataBean.getACLUser(userId);

          ArrayList defaultCapabilities = new ArrayList();
          defaultCapabilities = dataBean.getDefaultUsersCapabilities();
          addCapabilityForm.addCapabilities(defaultCapabilities);

          ArrayList allCapabilities = userACL.getAllCapabilitiesForm();

          Iterator e = allCapabilities.iterator();
          while (e.hasNext())
          {
            CapabilityForm current = (CapabilityForm)e.next();

            addCapabilityForm.setCapability(current);
          }
        } else {
          // With several selections no single user's settings are shown, and addCapabilities with
          // the defaults runs once per selected id; for example, three ids mean three calls.
          addCapabilityForm.addCapabilities(dataBean.getDefaultUsersCapabilities());
        }
      }

      // The bean stores the converted auth object ids in request order, and ACLUsers becomes its
      // selected tab. If no ids come back, an empty array is stored.
      dataBean.setSelectedUsers(usersList);
      dataBean.setSelectedTab("ACLUsers");
    }
    else if (dispatch.equalsIgnoreCase("group"))
    {
      String[] strSelectedGroups = URLAction.getSelectedIdsFromRequest(request);
      String[] groupsList = new String[strSelectedGroups.length];

      for (int i = 0; i < strSelectedGroups.length; i++)
      {
        String groupId = ACServiceProvider.getAuthObjectId(strSelectedGroups[i]);

        groupsList[i] = groupId;

        // The group branch follows the user branch step for step, using the group defaults,
        // getACLGroup and ACLGroups as the tab.
        if (strSelectedGroups.length == 1)
        {
          GroupACLDataBean groupACL = dataBean.getACLGroup(groupId);

          addCapabilityForm.addCapabilities(dataBean.getDefaultGroupsCapabilities());
          ArrayList allCapabilities = groupACL.getAllCapabilitiesForm();

          Iterator e = allCapabilities.iterator();
          while (e.hasNext())
          {
            CapabilityForm current = (CapabilityForm)e.next();

            addCapabilityForm.setCapability(current);
          }
        } else {
          addCapabilityForm.addCapabilities(dataBean.getDefaultGroupsCapabilities());
        }
      }

      dataBean.setSelectedGroups(groupsList);
      dataBean.setSelectedTab("ACLGroups");
    }

    // The bean is stored again under the same key after either branch, so the selection changes
    // are in the session for the next request.
    session.setAttribute("ACLUsersGroups" + objectId, dataBean);
  }

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    return mapping.findForward("success");
  }
}
