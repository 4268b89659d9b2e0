/*
 * Builds a user search filter from the last name, first name and user name fields of a search
 * form, stores it on the request as "reqParams" and forwards to findUserForm. Each non-empty field
 * adds its own criterion.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.role.struts.form.FindUserForm;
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

public class FindUserAction extends SPFAction
{
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
                          ActionErrors error) throws ApplicationException, ValidationException, AuthorizationException,
                                                    IOException, ServletException
    {
        FindUserForm findForm = (FindUserForm) form;

        // Pull query information off form.
        String lastName = findForm.getLastName();
        String firstName = findForm.getFirstName();
		String userName = findForm.getUserName();

        // Create query filter.
        RequestParameters reqParams = new RequestParameters();
        Filter filter = new Filter();

        String filterValues[] = new String[0];
        // Each field is checked on its own: last name Smith, an empty first name and user name
        // jsmith give a filter with LastName and UserName criteria only; all three empty give a
        // filter with no criteria.
        if (lastName != null && lastName.length() > 0)
        {
            // A new one-element array is made for each criterion, so no two criteria share the
            // same array object.
            filterValues = new String[1];
            filterValues[0] = lastName;
            filter.addFilterCriterion(new FilterCriterion("LastName", filterValues));
        }
        if (firstName != null && firstName.length() > 0)
        {
            filterValues = new String[1];
            filterValues[0] = firstName;
            filter.addFilterCriterion(new FilterCriterion("FirstName", filterValues));
        }
        if (userName != null && userName.length() > 0)
        {
            filterValues = new String[1];
            filterValues[0] = userName;
            filter.addFilterCriterion(new FilterCriterion("UserName", filterValues));
        }
        

        // Store request parameters.
        reqParams.setFilter(filter);
        // Stored as a request attribute, the filter lasts only for this request.
        request.setAttribute("reqParams", reqParams);
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // The forward is the same whatever the filter holds.
        return mapping.findForward("findUserForm");
    }
}
