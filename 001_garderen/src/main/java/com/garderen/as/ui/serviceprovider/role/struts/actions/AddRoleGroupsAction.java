/*
 * Adds groups chosen in a selection form to the role being edited on a property page. On cmdOK or
 * cmdApply, doPerform fetches the page through PropertyUtils by the propertyPageId parameter and
 * takes the RoleBean under RoleState. It merges the role's current groups with the selected ones
 * by group name, writes the merged array back and sets a refresh directive. getActionForward
 * branches on the same buttons to choose where the request goes next.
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
	///////////////////////////////////////////////////////////////
	// Action callbacks
	///////////////////////////////////////////////////////////////

	/**
	 *  Adds the selected groups to the role held on the property page.
	 */
	public void doPerform(
		ActionMapping mapping,
		ActionForm actionForm,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors)
		throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		AddRoleGroupsForm form = (AddRoleGroupsForm)actionForm;
		String pageId = request.getParameter("propertyPageId");

		// Without either button the method does nothing, leaving the role's groups unchanged.
		if( (request.getParameter("cmdOK") != null)
			||(request.getParameter("cmdApply") != null) )
		{
			Object obj = PropertyUtils.getPropertyPage(request, pageId);

			// A page id with no stored page stops the request with an object-not-found error
			// carrying that id.
			if( obj == null )
			{
                MsgObject mo = ServiceProviderRoleActionMsg
                    .getMsgObject("2", pageId);
                throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
			}

			PropertyPage page = (PropertyPage)obj;
			RoleBean roleBean = (RoleBean)page.getAttribute("RoleState");
			AuthzGroupBundle[] groups = roleBean.getGroups();

			// Key the current groups by name so the selected groups merge in
			// without duplicates.
			HashMap groupList = new HashMap(groups.length);
			// Existing groups are entered first, so a selected group whose name is already present
			// overwrites that entry: current G1 and G2 plus selected G2 and G3 give three groups.
			for( int i=0; i<groups.length; i++ )
				groupList.put(groups[i].getName(), groups[i]);

			String[] selectedGroups = form.getSelectedGroups();
			GroupLogic groupLogic = new GroupLogic();
			for(int i=0; i<selectedGroups.length; i++)
			{
				String groupName = AuthServiceProvider.getAuthObjectId(selectedGroups[i]);
				// A null from getGroup means the selection is ignored rather than reported.
				AuthzGroupBundle group = groupLogic.getGroup(groupName);

				if( group != null )
					groupList.put(group.getName(), group);
			}

			// Store the list as an array back in the context data.
			groups = (AuthzGroupBundle[])groupList.values().toArray(groups);
			// toArray fills the old array when it is large enough and otherwise allocates a new
			// one of the same type; element order follows the HashMap, not the original list.
			roleBean.setGroups(groups);

				// set control directive
			WindowControlBean.createPropertiesBean(request, true, "refresh");
		}
	}//doPerform()

	/**
	 *  Get the action forward for the Properties Control
	 */
	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// OK takes the indirect forward; otherwise the apply forward is built from windowRefresh
		// and selectGroupForm.
		if (request.getParameter("cmdOK") != null)
		{
			return (getIndirectActionForward());
		} //if

		// if apply button was hit.
		return ContextUtils.createApplyForward(mapping, request, "windowRefresh", "selectGroupForm");
	}//getActionForward()

}//AddRoleGroupsAction
