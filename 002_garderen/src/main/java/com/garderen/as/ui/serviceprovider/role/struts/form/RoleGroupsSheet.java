package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.AuthzGroupBundle;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Sheet listing the role's groups. The list goes to the panel through the request attribute
 * "reqParams".
 */
public class RoleGroupsSheet extends RoleSheetBase
{

  /**
   * @param <i>page</i> The <CODE>PropertyPage</CODE> instance
   * @param <i>request</i> The <CODE>HttpServletRequest</CODE> instance
   * @param <i>errors</i> The <CODE>ActionErrors</CODE> instance
   */
  public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
  throws AuthorizationException, ValidationException, ApplicationException
  {
    // Only delegates. This sheet copies nothing from the request back into the RoleBean.
    super.doPopulate(page, request, errors);
  }


  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doInit(mapping, page, request, errors);

    // The base doInit guarantees this attribute is set, so it is never null here.
    RoleBean roleState = (RoleBean) page.getAttribute("RoleState");

    RequestParameters reqParams = new RequestParameters();
    // Converts the array of group references to a list and
    // stores it to be retrieved by the panel later
    AuthzGroupBundle groups[] = roleState.getGroups();
    // Arrays.asList gives a fixed-size view of the array. Copying it into an ArrayList makes a
    // resizable list that is separate from the bean's array.
    ArrayList groupsList = new ArrayList(Arrays.asList(groups));
    reqParams.setUserObject(groupsList);

    // Store the RequestParameter objects in the request context
    request.setAttribute("reqParams", reqParams);
  }

}
