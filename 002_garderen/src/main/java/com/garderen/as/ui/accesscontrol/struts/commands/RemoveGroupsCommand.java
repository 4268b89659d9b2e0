package com.garderen.as.ui.accesscontrol.struts.commands;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.ACServiceProvider;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.logic.GroupACLDataBean;
import com.garderen.as.ui.accesscontrol.struts.logic.UsersGroupsDataBean;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Command that removes the selected groups from the ACL group list
 * contained in the UsersGroupsDataBean kept in the session.
 */
public class RemoveGroupsCommand extends RefreshCommand {

  /* ###########################################################################
   * 
   *            Overridden methods for the generic command functions
   * 
   * ###########################################################################
   */

  /**
   * Removes the selected groups and refreshes the form.
   *
   * @return ActionForward
   * @param command
   *          String
   * @param mapping
   *          ActionMapping
   * @param form
   *          ActionForm
   * @param request
   *          HttpServletRequest
   * @param response
   *          HttpServletResponse
   * @param errors
   *          ActionErrors
   * @throws AuthorizationException
   * @throws ValidationException
   *           if there is no session
   * @throws ApplicationException
   */
  public ActionForward handle(String command, ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
      throws AuthorizationException, ValidationException, ApplicationException {
    
    // Each selected id goes through ACServiceProvider.getAuthObjectId before the group lookup
    // below.
    String[] strSelectedGroups = URLAction.getSelectedIdsFromRequest(request);

    VgnSession session = VgnSessionMgr.getSession(request, false);
    if (session == null) {
      // no session found in the request. give error to the user.
      MsgObject mo = UiCommonMsg.getMsgObject("43");
      throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
    }

    String objectId = request.getParameter("objectId");
    // The session key is "ACLUsersGroups" plus the objectId request parameter. This is the same
    // prefix as BaseAdvancedAccessControlSheet.ACL_USERS_GROUPS.
    UsersGroupsDataBean dataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroups" +objectId);

    // A missing bean is added to errors, not thrown, so the refresh at the end still runs.
    if (dataBean == null) {
      // no data bean for this object in the session
      MsgObject mo = AccessControlMsg.getMsgObject("19");
      errors.add(ValidationException.class.getName(), new VgnActionError(mo));
    } else {
      GroupACLDataBean[] groups = dataBean.getACLGroups();
      // Arrays.asList gives a fixed-size list that rejects remove, so the entries are copied into
      // an ArrayList first.
      ArrayList groupsList = new ArrayList(Arrays.asList(groups));

      for (int i = 0; i < strSelectedGroups.length; i++) {
        String groupId = ACServiceProvider.getAuthObjectId(strSelectedGroups[i]);
        // remove the selected group from the array list          
        GroupACLDataBean group = dataBean.getACLGroup(groupId);
        // ArrayList.remove drops only the first equal entry. The list is unchanged when nothing
        // matches.
        groupsList.remove(group);

      }      
         
      // The typed empty array makes toArray return a GroupACLDataBean[], which the cast needs. A
      // plain toArray() would return Object[] and fail the cast.
      GroupACLDataBean[] newGroups = (GroupACLDataBean[])groupsList.toArray(new GroupACLDataBean[0]);
      // The shortened array replaces the bean's groups in place. The bean stays the same object
      // under its session key.
      dataBean.setACLGroups(newGroups);
      session.setAttribute("ACLUsersGroups" +objectId, dataBean);

    }

    // call the refresh command to get the form refreshed
    ActionForward fw = super.handle(command, mapping, form, request, response, errors);

    return fw;
  }
}
