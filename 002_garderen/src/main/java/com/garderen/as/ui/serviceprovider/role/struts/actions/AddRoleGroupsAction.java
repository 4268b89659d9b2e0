/*
 * Handles OK and Apply on a group picker opened from a role's property page, merging the chosen
 * groups into the role's group list kept on that page. doPerform finds the page through
 * PropertyUtils by the propertyPageId parameter and takes the RoleBean stored as "RoleState". It
 * combines the bean's current groups with each selected group loaded through GroupLogic, keyed by
 * group name, and stores the merged array back on the bean. getActionForward reads the same cmdOK
 * parameter to choose the next view, so the two methods must see the same request. Selected groups
 * that fail to load leave the list as it was.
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
import com.garderen.as.ui.serviceprovider.role.struts.form.AddRoleGroupsForm;
import com.garderen.as.ui.serviceprovider.role.struts.logic.GroupLogic;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.authz.client.AuthzGroupBundle;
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

public class AddRoleGroupsAction extends SPFIndirectAction
{
    public void doPerform(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response,
                          ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException,
                                                      IOException, ServletException
    {
        // Get the action form and page id.
        AddRoleGroupsForm form = (AddRoleGroupsForm) actionForm;
        String pageId = request.getParameter("propertyPageId");

        // If 'ok' or 'apply' was clicked, we will add the groups to the property page.
        if ((request.getParameter("cmdOK") != null) || (request.getParameter("cmdApply") != null))
        {
            // First, look up the property page.
            Object obj = PropertyUtils.getPropertyPage(request, pageId);
            // Without a page there is no RoleBean to update, so the request stops here with an
            // object-not-found error that names the page id.
            if (obj == null)
            {
	            MsgObject mo = ServiceProviderRoleActionMsg.getMsgObject("2", pageId);
	            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);            	
            }
            PropertyPage page = (PropertyPage) obj;

            // Get the information out of the page's state bean.
            RoleBean roleBean = (RoleBean) page.getAttribute("RoleState");
            AuthzGroupBundle[] groups = roleBean.getGroups();
            // Groups are keyed by name, so choosing a group the role already has overwrites that
            // entry rather than adding a second one; two existing groups plus one new and one
            // repeated selection yields three.
            HashMap groupList = new HashMap(groups.length);
            for (int i = 0; i < groups.length; i++)
            {
                groupList.put(groups[i].getName(), groups[i]);
            }
            
            // Get the selected groups out of the form.
            String[] selectedGroups = form.getSelectedGroups();
            
            // Add the new groups to the list; groups that cannot be loaded are skipped.
            GroupLogic groupLogic = new GroupLogic();
            for (int i = 0; i < selectedGroups.length; i++)
            {
                // The form value is passed through getAuthObjectId, and the result is the name the
                // lookup uses.
                String groupName = AuthServiceProvider.getAuthObjectId(selectedGroups[i]);
                AuthzGroupBundle group = null;
                try
                {
	                group = groupLogic.getGroup(groupName);
	            }
	            catch(ApplicationException ae)
	            {
	            	;
	            }
	            if(group != null)
                    groupList.put(group.getName(), group);
            }
            
            // Handing toArray the old array keeps the runtime type AuthzGroupBundle[] for the
            // cast; HashMap iteration order means the merged groups may come back in a different
            // order.
            groups = (AuthzGroupBundle[]) groupList.values().toArray(groups);
            roleBean.setGroups(groups);
            WindowControlBean.createPropertiesBean(request, true, "refresh");
        }
    }
    
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                          HttpServletResponse response)
    {
        // Only OK leaves through the indirect forward; Apply reuses the window refresh forward
        // with the group selection form.
        if (request.getParameter("cmdOK") != null)
        {
            return getIndirectActionForward();
        }
        else
        {
            return ContextUtils.createApplyForward(mapping, request, "windowRefresh", "selectGroupForm");
        }
    }
}
