/*
 * Prepares the user selection page. doPerform checks that the request names an existing property
 * page, builds a search filter from the last, first and user names typed into FindUserForm, and
 * stores it as the "reqParams" request attribute. getActionForward sends the request to
 * "selectUserForm". The form passed in must be a FindUserForm, or the cast throws
 * ClassCastException.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.role.struts.form.FindUserForm;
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

public class ShowSelectUserAction extends SPFAction
{
    /**
     * Same parameter name that doPerform reads as a literal; keep the two in step.
     */
    public static final String PROPERTY_PAGE_KEY = "propertyPageId";

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        String propertyPageId = request.getParameter("propertyPageId");
        // A missing id and an unknown page both raise OBJECT_NOT_FOUND_ERROR, with message key "1"
        // naming the parameter and key "2" carrying the id.
        if (propertyPageId == null)
        {
            MsgObject missingIdMsg = ServiceProviderRoleActionMsg.getMsgObject("1", "propertyPageId");
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, missingIdMsg);
        }
        Object pageObject = PropertyUtils.getPropertyPage(request, propertyPageId);
        if (pageObject == null)
        {
            MsgObject notFoundMsg = ServiceProviderRoleActionMsg.getMsgObject("2", propertyPageId);
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, notFoundMsg);
        }
        PropertyPage propertyPage = (PropertyPage)pageObject;
        FindUserForm userForm = (FindUserForm)form;
        String lastName = userForm.getLastName();
        String firstName = userForm.getFirstName();
        String userName = userForm.getUserName();
        RequestParameters params = new RequestParameters();
        Filter filter = new Filter();
        // Each field adds its own single-value criterion only when non-empty, in the order
        // LastName, FirstName, UserName; last name "Smith", an empty first name and user name
        // "jdoe" give LastName ["Smith"] and UserName ["jdoe"], and three empty fields give no
        // criteria.
        String values[] = new String[0];
        if (lastName != null && lastName.length() > 0)
        {
            values = (new String[] {
                lastName
            });
            filter.addFilterCriterion(new FilterCriterion("LastName", values));
        }
        if (firstName != null && firstName.length() > 0)
        {
            values = (new String[] {
                firstName
            });
            filter.addFilterCriterion(new FilterCriterion("FirstName", values));
        }
        if (userName != null && userName.length() > 0)
        {
            values = (new String[] {
                userName
            });
            filter.addFilterCriterion(new FilterCriterion("UserName", values));
        }
        // A fresh RequestParameters and Filter are built on each call, so no criterion from an
        // earlier search carries over.
        params.setFilter(filter);
        request.setAttribute("reqParams", params);
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        return mapping.findForward("selectUserForm");
    }
}
