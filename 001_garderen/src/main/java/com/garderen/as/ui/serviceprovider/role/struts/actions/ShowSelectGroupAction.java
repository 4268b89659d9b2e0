/*
 * Prepares the group selection page. doPerform confirms that the request names an existing
 * property page, turns the group name typed into FindGroupForm into a search filter, and stores it
 * as the "reqParams" request attribute. getActionForward then sends the request to the
 * "selectGroupForm" forward. The form passed in must be a FindGroupForm, or the cast throws
 * ClassCastException.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.role.struts.form.FindGroupForm;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowSelectGroupAction extends SPFAction
{
    /**
     * Names the request parameter that doPerform reads; the method spells the same text as a
     * literal, so a rename must change both.
     */
    public static final String PROPERTY_PAGE_KEY = "propertyPageId";

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        String propertyPageId = request.getParameter("propertyPageId");
        // A missing id and an id with no stored page both raise ApplicationException with
        // OBJECT_NOT_FOUND_ERROR; they differ only in message key "1", which carries the parameter
        // name, and key "2", which carries the id.
        if (propertyPageId == null)
        {
            MsgObject missingIdMsg = ServiceProviderRoleActionMsg.getMsgObject("1", "propertyPageId");
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, missingIdMsg);
        }
        Object propertyPage = PropertyUtils.getPropertyPage(request, propertyPageId);
        if (propertyPage == null)
        {
            MsgObject notFoundMsg = ServiceProviderRoleActionMsg.getMsgObject("2", propertyPageId);
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, notFoundMsg);
        }
        FindGroupForm groupForm = (FindGroupForm)form;
        String groupName = groupForm.getGroupName();
        RequestParameters params = new RequestParameters();
        Filter filter = new Filter();
        // A null or empty group name leaves the filter with no criterion, so the selection page
        // gets an empty filter; a name such as "Admins" adds one GroupName criterion holding
        // ["Admins"].
        String values[] = new String[0];
        if (groupName != null && groupName.length() > 0)
        {
            values = (new String[] {
                groupName
            });
            filter.addFilterCriterion(new FilterCriterion("GroupName", values));
        }
        params.setFilter(filter);
        request.setAttribute("reqParams", params);
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        return mapping.findForward("selectGroupForm");
    }
}
