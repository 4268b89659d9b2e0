/*
 * Handles OK and Apply on a role picker opened from a user's property page, adding the chosen
 * roles to the user's role list stored on that page. The property page is fetched by
 * propertyPageId, and its UserBean under "UserState" supplies the current roles. These are merged
 * by name with roles loaded one by one through RoleLogic, and the result is set back on the bean.
 * The second method maps the same buttons to the next view: OK to the indirect forward, anything
 * else to the apply forward. Nothing is changed when neither button parameter is present.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.form.SelectRoleForm;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleLogic;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserBean;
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

public class AddUserRoleAction extends SPFIndirectAction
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
            // First, look up the property page.
            Object obj = PropertyUtils.getPropertyPage(request, pageId);
            // An unknown page id ends the request with an object-not-found error naming that id,
            // so the cast below only ever sees a real page.
            if (obj == null)
            {
	            MsgObject mo = ServiceProviderRoleActionMsg.getMsgObject("2", pageId);
	            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);            	
            }
            PropertyPage page = (PropertyPage) obj;

            // Get the information out of the page's state bean.
            UserBean stateBean = (UserBean) page.getAttribute("UserState");
            AuthzRoleBundle[] roles = stateBean.getRoles();
            // Using the role name as key means a role the user already has is replaced, not
            // duplicated: current admin plus selected admin and auditor leaves two roles.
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
            
            // The old array is passed so the result has the runtime type AuthzRoleBundle[] and the
            // cast succeeds; its order follows the HashMap, not the original list.
            roles = (AuthzRoleBundle[]) roleList.values().toArray(roles);
            stateBean.setRoles(roles);
            // This runs only after setRoles, once the bean already holds the merged list.
            WindowControlBean.createPropertiesBean(request, true, "refresh");
        }
    }
    
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                          HttpServletResponse response)
    {
        if (request.getParameter("cmdOK") != null)
        {
            return getIndirectActionForward();
        }
        else
        {
            // Reached for Apply and for any request without cmdOK, reopening the role selection
            // form in the refreshed window.
            return ContextUtils.createApplyForward(mapping, request, "windowRefresh", "selectRoleForm");
        }
    }
}
