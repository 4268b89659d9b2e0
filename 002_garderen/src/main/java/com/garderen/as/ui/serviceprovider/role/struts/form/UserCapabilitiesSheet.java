/*
 * Prepares a user's capabilities tab. The base class first resolves the user and sets userId. This
 * code then fetches that user's capabilities through UserLogic and puts them, as a list, in a
 * RequestParameters. It adds one filter criterion naming the delegate-to-role capability and
 * stores the parameters in the request under "reqParams" for the panel to read.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserLogic;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.Capability;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class UserCapabilitiesSheet extends UserSheetBase
{

  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    // This must run first, because it assigns the userId used in the capability lookup below.
    super.doInit(mapping, page, request, errors);

    // For UserSheetBase controls.
    RequestParameters reqParams = new RequestParameters();

    //get the capabilities the user has access to
    UserLogic userLogic = new UserLogic();
    Capability caps[] = userLogic.getUserCapabilities(userId);
    ArrayList capList = new ArrayList(Arrays.asList(caps));
    reqParams.setUserObject(capList);

    // The filter holds a single capability in its string form, and it comes from the common UI
    // CapabilityLogic, not the one in the role logic package.
    String filterCaps[] = new String[1];

    // Adds a capability filter on the delegate-to-role capability
    filterCaps[0] = CapabilityLogic.AUTH_DELAGATE_TO_ROLE.toString();
    FilterCriterion fcFilterCaps = new FilterCriterion("filterCapabilities", filterCaps);
    reqParams.getFilter().addFilterCriterion(fcFilterCaps);

    // Store the RequestParameter objects in the request context
    request.setAttribute("reqParams", reqParams);
  }

}
