/*
 * Saves the users-and-groups data bean from a property page into the user's session when the
 * property sheet is committed. The session key is "ACLUsersGroups" followed by the request's
 * objectId parameter. If there is no session, the commit fails with a validation error. Otherwise
 * the bean is stored, a properties window-control bean is created for the request, and the
 * incoming result is returned.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Persistor that stores the users and groups data bean of the page in the session
 * 
 */
public class ACLSettingPersistor implements PropertySheetPersistor {

  /*
   * (non-Javadoc)
   * 
   * @see com.garderen.as.ui.common.property.PropertySheetPersistor#doCommit(com.garderen.as.ui.common.property.PropertyPage,
   *      org.apache.struts.action.ActionErrors,
   *      javax.servlet.http.HttpServletRequest,
   *      com.garderen.as.ui.common.property.PersistorResult)
   */
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors,
      HttpServletRequest request, PersistorResult result)
      throws AuthorizationException, ApplicationException, ValidationException {

    // Get usersgroups data bean
    UsersGroupsDataBean usersGroupsDataBean = (UsersGroupsDataBean) page
        .getAttribute("ACLUsersGroups");

    // Adding objectId to the key keeps beans for different objects apart. If the parameter is
    // absent, Java string concatenation makes the key end in "null".
    String objectId = request.getParameter("objectId");

    VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
    // Without a session the bean has nowhere to go, so the commit raises an invalid-session error
    // instead of dropping the page data.
    if (vgnSession == null) {
      MsgObject mo = UiCommonMsg.getMsgObject("43");
      throw ValidationException.getOne(
          ASErrorCode.INVALID_SESSION, this, mo);
    }
    
    // Persist the usersgroupsdatabean in the session
    vgnSession.setAttribute("ACLUsersGroups" + objectId,
        usersGroupsDataBean);

    WindowControlBean.createPropertiesBean(request, true);

    // The caller's result is returned unchanged, and the errors argument is never touched here.
    return result;
  }

}
