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
import com.garderen.as.ui.serviceprovider.role.struts.form.AddRoleUsersForm;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserLogic;
import com.garderen.authz.client.AuthzUserBundle;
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

/**
 * Adds the users picked in the user selector to the role being edited, through the RoleState bean
 * of the property page.
 */
public class AddRoleUsersAction extends SPFIndirectAction
{
    public void doPerform(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response,
                          ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException,
                                                      IOException, ServletException
    {
        // Get the action form and page id.
        AddRoleUsersForm form = (AddRoleUsersForm) actionForm;
        String pageId = request.getParameter("propertyPageId");

        // If 'ok' or 'apply' was clicked, we will add the users to the property page.
        if ((request.getParameter("cmdOK") != null) || (request.getParameter("cmdApply") != null))
        {
            // First, look up the property page.
            Object obj = PropertyUtils.getPropertyPage(request, pageId);
            // If the page named by propertyPageId is missing, fail with OBJECT_NOT_FOUND_ERROR
            // before touching any bean.
            if (obj == null)
            {
	            MsgObject mo = ServiceProviderRoleActionMsg.getMsgObject("2", pageId);
	            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);            	
            }
            PropertyPage page = (PropertyPage) obj;

            // Get the information out of the page's state bean.
            RoleBean roleBean = (RoleBean) page.getAttribute("RoleState");
            AuthzUserBundle[] users = roleBean.getUsers();
            // Unlike roles and groups, users are keyed by id. Two users that share a name but have
            // different ids both stay, and the same id chosen twice is kept once.
            HashMap userList = new HashMap(users.length);
            for (int i = 0; i < users.length; i++)
            {
                userList.put(users[i].getId(), users[i]);
            }
            
            // Get the selected users out of the form.
            String[] selectedUsers = form.getSelectedUsers();
            
            // Add the new users to the list; users that are not found are skipped.
            UserLogic userLogic = new UserLogic();
            // An empty selection still rewrites the unchanged list and requests the refresh.
            for (int i = 0; i < selectedUsers.length; i++)
            {
                String userName = AuthServiceProvider.getAuthObjectId(selectedUsers[i]);
	            // An ApplicationException from the lookup is passed on to the caller, so the
	            // failure is reported rather than the user being left out.
                AuthzUserBundle user = userLogic.getUser(userName);
	            if(user != null)
	                    userList.put(user.getId(), user);
            }
            
            // The old array fixes the result type as AuthzUserBundle[]. The merged order comes
            // from the HashMap.
            users = (AuthzUserBundle[]) userList.values().toArray(users);
            roleBean.setUsers(users);
            WindowControlBean.createPropertiesBean(request, true, "refresh");
        }
    }
    
    /**
     * OK takes the indirect forward. Apply, or neither button, returns to selectUserForm with
     * windowRefresh.
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                          HttpServletResponse response)
    {
        if (request.getParameter("cmdOK") != null)
        {
            return getIndirectActionForward();
        }
        else
        {

            return ContextUtils.createApplyForward(mapping, request, "windowRefresh", "selectUserForm");
        }
    }
}
