/*
 * Property sheet listing the capabilities of the role being edited. doInit reads the RoleBean
 * stored on the page as "RoleState", puts a modifiable copy of its capabilities into a
 * RequestParameters object, and adds a filter criterion named "filterCapabilities" whose single
 * value is "AUTH:DELEGATE_TO_ROLE". It then stores that object as the "reqParams" request
 * attribute for the list view, while doPopulate only delegates to RoleSheetBase.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.Capability;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class RoleCapabilitiesSheet extends RoleSheetBase {
  public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException {
    super.doPopulate(page, request, errors);
  }

  public void doInit(
    ActionMapping mapping,
    PropertyPage page,
    HttpServletRequest request,
    ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException {
    super.doInit(mapping, page, request, errors);
    // The bean must be present; if it is missing, getCapabilities throws a NullPointerException.
    RoleBean roleState = (RoleBean) page.getAttribute("RoleState");
    RequestParameters reqParams = new RequestParameters();
    Capability[] roleCaps = roleState.getCapabilities();
    // A new ArrayList, because Arrays.asList alone would be fixed-size and backed by the bean's
    // array.
    ArrayList capsList = new ArrayList(Arrays.asList(roleCaps));
    reqParams.setUserObject(capsList);
    String[] filterCaps = new String[1];
    filterCaps[0] = "AUTH:DELEGATE_TO_ROLE";
    FilterCriterion fcFilterCaps = new FilterCriterion("filterCapabilities", filterCaps);
    // The criterion is added to the filter that the RequestParameters object already holds, so it
    // travels with the capability list in the same "reqParams" attribute.
    reqParams.getFilter().addFilterCriterion(fcFilterCaps);
    request.setAttribute("reqParams", reqParams);
  }
}
