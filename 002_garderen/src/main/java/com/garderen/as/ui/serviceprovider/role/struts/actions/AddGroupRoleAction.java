/*
 * Handles the OK and Apply buttons of a role picker opened from a group's property page, merging
 * the chosen roles into that group's role list held in the session. doPerform finds the property
 * page by the request's propertyPageId and reads the GroupBean stored under "GroupState". It
 * merges the existing roles with each newly loaded role, keyed by name, and writes the result back
 * to the bean. getActionForward then picks the next view from the same button parameters, so both
 * methods depend on cmdOK and cmdApply in one request. A request with neither button changes no
 * state but still gets the apply forward.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.form.SelectRoleForm;
import com.garderen.as.ui.serviceprovider.role.struts.logic.GroupBean;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleLogic;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddGroupRoleAction extends SPFIndirectAction
{
    public void doPerform(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response,
                          ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException,
                                                      IOException, ServletException
    {
        // Get the action form and page id.
        SelectRoleForm form = (SelectRoleForm) actionForm;
        String pageId = request.getParameter("propertyPageId");

        // If 'ok' or 'apply' was clicked, we will add the roles to the property page.
        if ((request.getParameter("cmdOK") != null) || (request.getParameter("cmdApply") != null))
        {
            // First, look up the property page in the session.
            Object obj = VgnSessionMgr.getSession(request, false).getAttribute(pageId);
            // A page id with no session attribute is reported as an object-not-found error
            // carrying that id, before the cast and the state bean lookup can fail.
            if (obj == null)
            {
	            MsgObject mo = ServiceProviderRoleActionMsg.getMsgObject("2", pageId);
	            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);            	
            }
            PropertyPage page = (PropertyPage) obj;

            // Get the information out of the page's state bean.
            GroupBean stateBean = (GroupBean) page.getAttribute("GroupState");
            AuthzRoleBundle[] roles = stateBean.getRoles();
            // Keying the map by role name means a selected role that is already assigned replaces
            // the existing entry instead of being listed twice: existing admin and editor plus
            // selected admin and viewer gives three roles.
            HashMap roleList = new HashMap(roles.length);
            for (int i = 0; i < roles.length; i++)
            {
                roleList.put(roles[i].getName(), roles[i]);
            }
            
            // Get the selected roles out of the form.
            String[] selectedRoles = form.getSelectedRoles();
            
            // Add the new roles to the list; roles that cannot be loaded are skipped.
            RoleLogic roleLogic = new RoleLogic();
            for (int i = 0; i < selectedRoles.length; i++)
            {
                String roleName = AuthServiceProvider.getAuthObjectId(selectedRoles[i]);
                AuthzRoleBundle role = null;
	            try
	            {
	            	role = roleLogic.getRole(roleName);
	            }
	            catch(ApplicationException ae)
	            {
	            	;
	            }
	            if(role != null)
	            	roleList.put(role.getName(), role);
            }
            
            // Passing the old array makes toArray return an AuthzRoleBundle[], so the cast holds;
            // the map iterates in hash order, so the saved list need not keep its earlier order.
            roles = (AuthzRoleBundle[]) roleList.values().toArray(roles);
            stateBean.setRoles(roles);
            WindowControlBean.createPropertiesBean(request, true, "refresh");
        }
    }
    
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                          HttpServletResponse response)
    {
        // OK goes to the indirect forward; Apply, or any request without cmdOK, gets the apply
        // forward that refreshes the window and reopens the role selection form.
        if (request.getParameter("cmdOK") != null)
        {
            return getIndirectActionForward();
        }
        else
        {
            return ContextUtils.createApplyForward(mapping, request, "windowRefresh", "selectRoleForm");
        }
    }
}
