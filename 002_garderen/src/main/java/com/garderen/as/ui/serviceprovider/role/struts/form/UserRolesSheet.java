package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserBean;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.AuthzRoleBundle;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Sheet listing the roles of the user shown on the page.
 */
public class UserRolesSheet extends UserSheetBase
{

  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doInit(mapping, page, request, errors);

    // For UserSheetBase controls.
    RequestParameters reqParams = new RequestParameters();

    // UserSheetBase.doInit guarantees a UserBean here. The roles come from that bean as it was
    // when it was loaded for this page.
    UserBean userState = (UserBean) page.getAttribute("UserState");

    // Converts the array of role references to a list and
    // stores it to be retrieved by the panel later
    AuthzRoleBundle roles[] = userState.getRoles();
    // A resizable copy of the bean's role array, separate from it.
    ArrayList roleList = new ArrayList(Arrays.asList(roles));
    reqParams.setUserObject(roleList);

    // Store the RequestParameter objects in the request context
    request.setAttribute("reqParams", reqParams);
  }

}
