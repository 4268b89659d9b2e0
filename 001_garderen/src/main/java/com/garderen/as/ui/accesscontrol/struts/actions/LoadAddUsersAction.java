/*
 * Reads last name, first name and user name from the add-users search form and turns each
 * non-blank one into a filter criterion. The filter is stored on the request as "reqParams" for
 * the page reached through the "success" forward.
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

public class LoadAddUsersAction extends SPFAction {
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
          throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

    // The cast assumes the mapping binds an AddUsersForm.
    AddUsersForm addUsersForm = (AddUsersForm) form;

    String lastName = addUsersForm.getLastName();
    String firstName = addUsersForm.getFirstName();
    String userName = addUsersForm.getUserName();

    RequestParameters reqParams = new RequestParameters();
    Filter filter = new Filter();

    // Each criterion gets its own fresh one-element array, so no criterion shares an array with
    // another.
    String[] filterValues = new String[0];

    // Fields are checked on their own; for example, only a first name "Ann" yields a single
    // FirstName criterion, and all three filled yield LastName, FirstName, UserName in that order.
    if ((lastName != null) && (lastName.length() > 0)) {
      filterValues = new String[] { lastName };
      filter.addFilterCriterion(new FilterCriterion("LastName", filterValues));
    }

    if ((firstName != null) && (firstName.length() > 0)) {
      filterValues = new String[] { firstName };
      filter.addFilterCriterion(new FilterCriterion("FirstName", filterValues));
    }

    if ((userName != null) && (userName.length() > 0)) {
      filterValues = new String[] { userName };
      filter.addFilterCriterion(new FilterCriterion("UserName", filterValues));
    }

    // An all-blank form still sets a filter, just with no criteria.
    reqParams.setFilter(filter);

    // write filter info to the request
    request.setAttribute("reqParams", reqParams);
  }

  /**
   * Always forwards to "success".
   */
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    return mapping.findForward("success");
  }
}
