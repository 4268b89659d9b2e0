/*
 * Sets up the role picker for a user or group property page, using the roles that the page's state
 * already holds. doPerform checks that propertyPageId names a stored property page and then
 * chooses a branch by servlet path. The user path reads roles from the UserBean under UserState,
 * the group path reads them from the GroupBean under GroupState, and each branch picks its
 * matching update path. The collected role names go into a filterRoles criterion inside reqParams,
 * the update path goes into formAction, and getActionForward then sends the request to
 * selectRoleForm.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.role.struts.logic.GroupBean;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserBean;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.AuthzRoleBundle;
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
 * Action class for ShowSelectRoleAction
 */

public class ShowSelectRoleAction extends SPFAction {

    public static final String PROPERTY_PAGE_KEY = "propertyPageId";

    public void doPerform(ActionMapping actionmapping, ActionForm actionform,
                   HttpServletRequest servletrequest,
               HttpServletResponse servletresponse, ActionErrors actionerrors)
                         throws ApplicationException, ValidationException, 
                           AuthorizationException, IOException, ServletException {

        String pageId = servletrequest.getParameter("propertyPageId");
        if (pageId == null)  {
            MsgObject mo =  ServiceProviderRoleActionMsg.getMsgObject("1", PROPERTY_PAGE_KEY);                            
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
        }
        Object obj = PropertyUtils.getPropertyPage(servletrequest, pageId);
        if ( obj == null ) {
            MsgObject mo =  ServiceProviderRoleActionMsg.getMsgObject("2", pageId);                            
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
        }

        PropertyPage page = (PropertyPage) obj;
        // Starts empty so that a path matching neither branch yields no role values.
        String[] filterRoles = new String [0];

        String formAction = null;
        String path = servletrequest.getServletPath();
        // A path matching neither branch leaves filterRoles empty and formAction null, and both
        // are still stored on the request.
        if (path.equals("/secure/select/role/user.do")) {
           filterRoles = getUserRoleFilter(page);
           formAction = "/secure/select/role/user/update.do";
        } else if (path.equals("/secure/select/role/group.do")) {
            filterRoles = getGroupRoleFilter(page);
           formAction = "/secure/select/role/group/update.do";
        }

        RequestParameters requestParameters = new RequestParameters();
        // The criterion is always added, even when it has no values; setValues is called only when
        // at least one role name was collected.
        FilterCriterion fcFilterRoles = new FilterCriterion("filterRoles");
        if (filterRoles.length > 0) {
            fcFilterRoles.setValues(filterRoles);
        }
        requestParameters.getFilter().addFilterCriterion(fcFilterRoles);
        servletrequest.setAttribute("reqParams", requestParameters);
        // Holds the update path chosen above, or null when neither path matched.
        servletrequest.setAttribute ("formAction", formAction);
    }

    public ActionForward  getActionForward(
                       ActionMapping mapping,
                       ActionForm    form,
                       HttpServletRequest     request,
                        HttpServletResponse    response) 
    {
       return mapping.findForward("selectRoleForm");
    }

    /**
     * Maps each role in the user state to its name and keeps the order. For example, roles named
     * admin and guest give [admin, guest], and no roles give an empty array. The page must hold a
     * UserBean under UserState.
     */
    private String[] getUserRoleFilter(PropertyPage page) {
        UserBean stateBean = (UserBean) page.getAttribute("UserState");
        AuthzRoleBundle[] roles = stateBean.getRoles();
        String[] roleNames = new String [roles.length];
        for (int i = 0 ; i < roles.length ; i++) {
           roleNames[i] = roles[i].getName();
        }
         return roleNames;
    }

    /**
     * Same mapping as getUserRoleFilter, but reads the GroupBean held under GroupState.
     */
    private String[] getGroupRoleFilter(PropertyPage page) {
        GroupBean stateBean = (GroupBean) page.getAttribute("GroupState");
        AuthzRoleBundle[] roles = stateBean.getRoles();
        String[] roleNames = new String [roles.length];
        for (int i = 0 ; i < roles.length ; i++) {
           roleNames[i] = roles[i].getName();
        }
         return roleNames;
    }
}
