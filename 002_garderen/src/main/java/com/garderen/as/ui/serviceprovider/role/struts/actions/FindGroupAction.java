/*
 * Turns the group name typed into a search form into a filter, leaves it on the request as
 * "reqParams" and always forwards to findGroupForm.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.role.struts.form.FindGroupForm;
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

public class FindGroupAction extends SPFAction
{
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
			              ActionErrors error) throws ApplicationException, ValidationException, AuthorizationException,
                                                 IOException, ServletException
    {
        FindGroupForm findForm = (FindGroupForm) form;

        String groupName = findForm.getGroupName();

        // Create query filter.
        RequestParameters reqParams = new RequestParameters();
        Filter filter = new Filter();

        String filterValues[] = new String[0];
        // A null or empty name adds no criterion, so the stored filter is empty; a name of ops
        // adds one GroupName criterion holding just ops.
        if (groupName != null && groupName.length() > 0)
        {
            filterValues = new String[1];
            filterValues[0] = groupName;
            filter.addFilterCriterion(new FilterCriterion("GroupName", filterValues));
        }

        // Store request parameters.
        reqParams.setFilter(filter);
        // Stored as a request attribute, the filter is visible only while this request is
        // processed.
        request.setAttribute("reqParams", reqParams);
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // The same forward is returned whether or not a criterion was added.
        return mapping.findForward("findGroupForm");
    }
}
