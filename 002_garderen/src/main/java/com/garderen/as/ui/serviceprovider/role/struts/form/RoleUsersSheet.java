package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.as.ui.spf.RequestParameters;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Sheet listing the role's users, passed to the panel through "reqParams".
 */
public class RoleUsersSheet extends RoleSheetBase
{

  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doInit(mapping, page, request, errors);

    // The base doInit guarantees a RoleBean here.
    RoleBean roleState = (RoleBean) page.getAttribute("RoleState");

    RequestParameters reqParams = new RequestParameters();

    // Converts the array of user references to a list and
    // stores it to be retrieved by the panel later
    ArrayList usersList = new ArrayList(Arrays.asList(roleState.getUsers()));
    // A resizable copy of the bean's user array, separate from the bean, is what the panel
    // receives.
    reqParams.setUserObject(usersList);

    // Store the RequestParameter objects in the request context
    request.setAttribute("reqParams", reqParams);
  }
}
