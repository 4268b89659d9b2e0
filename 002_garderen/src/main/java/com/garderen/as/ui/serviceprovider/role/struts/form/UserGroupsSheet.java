package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserLogic;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.AuthzGroupBundle;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * A bean to represent the contents of the individual "Groups" tab on the property
 * panel for an authorization user, which extends <code>UserSheetBase</code>.
 *
 */
public class UserGroupsSheet extends UserSheetBase
{

  /**
   * super.doInit sets userId, which the group lookup below needs.
   */
  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doInit(mapping, page, request, errors);

    // For UserSheetBase controls.
    RequestParameters reqParams = new RequestParameters();

    // Retrieves all of the groups that the user is a member of
    UserLogic userLogic = new UserLogic();
    // Groups are fetched from the service on every init, unlike roles, which UserRolesSheet reads
    // from the cached UserBean.
    AuthzGroupBundle[] groups = userLogic.getUserGroups(userId);

    // Converts the array of group references to a list and
    // stores it to be retrieved by the panel later
    ArrayList groupList = new ArrayList(Arrays.asList(groups));
    // A resizable copy of the group array, separate from it, is handed to the panel.
    reqParams.setUserObject(groupList);

    // Store the RequestParameter objects in the request context
    request.setAttribute("reqParams", reqParams);
  }
}
