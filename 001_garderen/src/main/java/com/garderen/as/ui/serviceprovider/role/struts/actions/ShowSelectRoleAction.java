/*
 * Prepares the role selection page for a user or a group being edited in a property page.
 * doPerform checks that the page exists and picks the user or group branch from the servlet path.
 * It then collects the names of the roles already assigned and stores them as a "filterRoles"
 * criterion in "reqParams", with the matching update URL in "formAction". getActionForward then
 * routes to "selectRoleForm".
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

public class ShowSelectRoleAction extends SPFAction
{
    public static final String PROPERTY_PAGE_KEY = "propertyPageId";

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        // Same guards as the other selection actions: no id or no stored page ends the request
        // with OBJECT_NOT_FOUND_ERROR before any role data is read.
        String propertyPageId = request.getParameter("propertyPageId");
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
        String assignedRoles[] = new String[0];
        String updateAction = null;
        // The exact servlet path chooses the branch; any other path keeps the empty role list and
        // a null "formAction", and the criterion is still added without values.
        String servletPath = request.getServletPath();
        if (servletPath.equals("/secure/select/role/user.do"))
        {
            assignedRoles = getUserRoleFilter(propertyPage);
            updateAction = "/secure/select/role/user/update.do";
        } else
        if (servletPath.equals("/secure/select/role/group.do"))
        {
            assignedRoles = getGroupRoleFilter(propertyPage);
            updateAction = "/secure/select/role/group/update.do";
        }
        RequestParameters params = new RequestParameters();
        // The criterion is added even when no roles are assigned, but values are set only when
        // there is at least one; a user holding roles "A" and "B" yields filterRoles ["A", "B"].
        FilterCriterion roleCriterion = new FilterCriterion("filterRoles");
        if (assignedRoles.length > 0)
            roleCriterion.setValues(assignedRoles);
        params.getFilter().addFilterCriterion(roleCriterion);
        request.setAttribute("reqParams", params);
        request.setAttribute("formAction", updateAction);
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        return mapping.findForward("selectRoleForm");
    }

    private String[] getUserRoleFilter(PropertyPage propertyPage)
    {
        // Requires a UserBean under "UserState" on the page; if the attribute is absent the
        // getRoles call throws NullPointerException, and any other type fails the cast.
        UserBean userBean = (UserBean)propertyPage.getAttribute("UserState");
        AuthzRoleBundle roles[] = userBean.getRoles();
        String names[] = new String[roles.length];
        for (int i = 0; i < roles.length; i++)
            names[i] = roles[i].getName();

        return names;
    }

    private String[] getGroupRoleFilter(PropertyPage propertyPage)
    {
        // Works like getUserRoleFilter but reads a GroupBean stored under "GroupState"; the
        // returned names keep the order that getRoles gives.
        GroupBean groupBean = (GroupBean)propertyPage.getAttribute("GroupState");
        AuthzRoleBundle roles[] = groupBean.getRoles();
        String names[] = new String[roles.length];
        for (int i = 0; i < roles.length; i++)
            names[i] = roles[i].getName();

        return names;
    }
}
