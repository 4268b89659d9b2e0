/*
 * Turns the group-name field of the submitted search form into a filter and stores it on the
 * request as "reqParams", so the page reached through the "success" forward can run the group
 * search.
 */
package com.garderen.as.ui.accesscontrol.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.struts.form.SelectGroupForm;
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

public class LoadAddGroupAction extends SPFAction {
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
          throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

    // The cast assumes the mapping binds a SelectGroupForm; any other form type throws
    // ClassCastException.
    SelectGroupForm selectGroupForm = (SelectGroupForm) form;

    String groupName = selectGroupForm.getGroupName();

    RequestParameters reqParams = new RequestParameters();
    Filter filter = new Filter();

    String[] filterValues = new String[0];

    // A null or empty name adds no criterion, so a blank field leaves the filter empty rather than
    // filtering on an empty string.
    if ((groupName != null) && (groupName.length() > 0)) {
      filterValues = new String[] { groupName };
      filter.addFilterCriterion(new FilterCriterion("GroupName", filterValues));
    }

    // The filter is always set, even when it has no criteria.
    reqParams.setFilter(filter);

    // write filter info to the request
    request.setAttribute("reqParams", reqParams);

  }

  /**
   * Always forwards to "success", whatever the filter holds.
   */
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    return mapping.findForward("success");
  }
}
