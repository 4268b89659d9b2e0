/*
 * Prepares a user search for the add-users view. Each non-empty name field of AddUsersForm becomes
 * its own filter criterion. The filter is wrapped in RequestParameters and placed on the request
 * as reqParams, and the success forward follows.
 */
package com.garderen.as.ui.accesscontrol.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.struts.form.AddUsersForm;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadAddUsersAction extends SPFAction
{
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    AddUsersForm addUsersForm = (AddUsersForm)form;

    String lastName = addUsersForm.getLastName();
    String firstName = addUsersForm.getFirstName();
    String userName = addUsersForm.getUserName();

    RequestParameters reqParams = new RequestParameters();
    Filter filter = new Filter();
    // Each field is checked on its own, so the criteria combine freely. For example, last name
    // Smith with empty first and user names yields one LastName criterion, and all three empty
    // yields an empty filter.
    String[] filterValues = new String[0];
    if ((lastName != null) && (lastName.length() > 0))
    {
      // A new one-element array is made for each criterion, so reassigning filterValues never
      // alters a criterion already added.
      filterValues = new String[] { lastName };
      filter.addFilterCriterion(new FilterCriterion("LastName", filterValues));
    }
    if ((firstName != null) && (firstName.length() > 0))
    {
      filterValues = new String[] { firstName };
      filter.addFilterCriterion(new FilterCriterion("FirstName", filterValues));
    }
    if ((userName != null) && (userName.length() > 0))
    {
      filterValues = new String[] { userName };
      filter.addFilterCriterion(new FilterCriterion("UserName", filterValues));
    }

    reqParams.setFilter(filter);

    // The attribute is in request scope only and uses the same name as the group search action.
    request.setAttribute("reqParams", reqParams);
  }

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    return mapping.findForward("success");
  }
}
