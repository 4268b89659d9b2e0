/*
 * Prepares a group search for the select-group step opened from a property page. doPerform first
 * requires a propertyPageId parameter that resolves to a stored property page, and throws an
 * object-not-found ApplicationException if either check fails. It then turns the group name typed
 * into FindGroupForm into a filter and stores it on the request as reqParams. getActionForward
 * then sends the request to the selectGroupForm forward.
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

/**
 * Action class for ShowSelectGroupAction
 */

public class ShowSelectGroupAction extends SPFAction {

    /**
     * Name of the request parameter that identifies the property page; it is also passed into the
     * message for a missing parameter.
     */
    public static final String PROPERTY_PAGE_KEY = "propertyPageId";

    public void doPerform(ActionMapping actionmapping, ActionForm actionform,
                   HttpServletRequest servletrequest,
               HttpServletResponse servletresponse, ActionErrors actionerrors)
                         throws ApplicationException, ValidationException, 
                           AuthorizationException, IOException, ServletException {

        String pageId = servletrequest.getParameter("propertyPageId");
        // Without the parameter no page can be looked up, so the request stops with message 1,
        // which names the missing parameter.
        if (pageId == null)  {
            MsgObject mo =  ServiceProviderRoleActionMsg.getMsgObject("1", PROPERTY_PAGE_KEY);                            
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
        }
        Object obj = PropertyUtils.getPropertyPage(servletrequest, pageId);
        // The page is only checked for existence here; the group search does not use its contents.
        if ( obj == null ) {
            MsgObject mo =  ServiceProviderRoleActionMsg.getMsgObject("2", pageId);                            
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
        }

        FindGroupForm findForm = (FindGroupForm) actionform;
        String groupName = findForm.getGroupName();
        RequestParameters reqParams = new RequestParameters();
        Filter filter = new Filter();
        String[] filterValues = new String [0]; 
        // Only a non-empty name adds a GroupName criterion, and a null or empty name leaves the
        // filter with no criteria. For example, the name adm gives one criterion whose values are
        // [adm].
        if (groupName != null && groupName.length() > 0) {
           filterValues = new String[1];
           filterValues[0] = groupName;                
           filter.addFilterCriterion(new FilterCriterion("GroupName", filterValues));  
        }
        reqParams.setFilter(filter);
        // The filter is stored on the request rather than the session, so it lasts only for this
        // request and its forward.
        servletrequest.setAttribute("reqParams",  reqParams);
 

    }

    public ActionForward  getActionForward(
                       ActionMapping mapping,
                       ActionForm    form,
                       HttpServletRequest     request,
                        HttpServletResponse    response) 
    {
       return mapping.findForward("selectGroupForm");
    }
}
