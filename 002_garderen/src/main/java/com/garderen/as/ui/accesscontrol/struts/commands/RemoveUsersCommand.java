package com.garderen.as.ui.accesscontrol.struts.commands;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.ACServiceProvider;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.logic.UserACLDataBean;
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
 * Command that removes the selected users from the ACL user list
 * contained in the UsersGroupsDataBean kept in the session.
 */
public class RemoveUsersCommand extends RefreshCommand {

 /* ###########################################################################
  * 
  *            Overridden methods for the generic command functions
  * 
  * ###########################################################################
  */

 /**
  * Removes the selected users and refreshes the form.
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

   // Each selected id goes through ACServiceProvider.getAuthObjectId before the user lookup below.
   String[] strSelectedUsers = URLAction.getSelectedIdsFromRequest(request);

   VgnSession session = VgnSessionMgr.getSession(request, false);
   if (session == null) {
     // no session found in the request. give error to the user.
     MsgObject mo = UiCommonMsg.getMsgObject("43");
     throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
   }

   String objectId = request.getParameter("objectId");
   // The key is "ACLUsersGroups" plus the objectId parameter. Users and groups share this one bean
   // per object.
   UsersGroupsDataBean dataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroups"
       + objectId);

   // Reported through errors rather than thrown, so the form is still refreshed below.
   if (dataBean == null) {
     // no data bean for this object in the session
     MsgObject mo = AccessControlMsg
         .getMsgObject("19");
     errors.add(ValidationException.class.getName(),
         new VgnActionError(mo));
   } else {
     UserACLDataBean[] users = dataBean.getACLUsers();
     // The copy into an ArrayList is needed because the fixed-size list from Arrays.asList does
     // not support remove.
     ArrayList usersList = new ArrayList(Arrays.asList(users));

     for (int i = 0; i < strSelectedUsers.length; i++) {
       String userId = ACServiceProvider.getAuthObjectId(strSelectedUsers[i]);
       // remove the selected user from the array list          
       UserACLDataBean user = dataBean.getACLUser(userId);
       // Only the first equal entry is removed. An id with no matching user leaves the list as it
       // was.
       usersList.remove(user);

     }

     // Passing a UserACLDataBean[0] makes the result a UserACLDataBean[], so the cast holds.
     UserACLDataBean[] newUsers = (UserACLDataBean[])usersList.toArray(new UserACLDataBean[0]);
     // The bean is updated in place, so the session entry it was read from sees the new users.
     dataBean.setACLUsers(newUsers);
     session.setAttribute("ACLUsersGroups" + objectId, dataBean);

   }
   // call the refresh command to get the form refreshed
   ActionForward fw = super.handle(command, mapping, form, request, response, errors);

   return fw;
 }
}
