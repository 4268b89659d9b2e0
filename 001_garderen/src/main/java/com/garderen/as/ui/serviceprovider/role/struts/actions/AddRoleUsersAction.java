/*
 * Adds users chosen in a selection form to the role being edited on a property page. On cmdOK or
 * cmdApply, doPerform locates the page through PropertyUtils by the propertyPageId parameter and
 * reads the RoleBean under RoleState. It merges the role's current users with the selected ones by
 * user id, stores the result back and sets a refresh directive. getActionForward then routes on
 * the same buttons.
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

public class AddRoleUsersAction extends SPFIndirectAction
{
	///////////////////////////////////////////////////////////////
	// Action callbacks
	///////////////////////////////////////////////////////////////

	/**
	 *  Adds the selected users to the role held on the property page.
	 */
	public void doPerform(
		ActionMapping mapping,
		ActionForm actionForm,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors)
		throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		AddRoleUsersForm form = (AddRoleUsersForm)actionForm;
		String pageId = request.getParameter("propertyPageId");

		if( (request.getParameter("cmdOK") != null)
					||(request.getParameter("cmdApply") != null) )
		{
			// If no page is found for the given id, an object-not-found error naming the id ends
			// the request.
			Object obj = PropertyUtils.getPropertyPage(request, pageId);

			if( obj == null )
			{
                MsgObject mo = ServiceProviderRoleActionMsg
                    .getMsgObject("2", pageId);
                throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
			}

			PropertyPage page = (PropertyPage)obj;
			RoleBean roleBean = (RoleBean)page.getAttribute("RoleState");
			AuthzUserBundle[] users = roleBean.getUsers();

			// Key the current users by id so the selected users merge in
			// without duplicates.
			HashMap userList = new HashMap(users.length);
			// Unlike the role and group merges, users are keyed by getId, so a selected user
			// replaces a current one only when their ids match; current ids u1 and u2 plus
			// selected u2 and u3 leave three users.
			for( int i=0; i<users.length; i++ )
				userList.put(users[i].getId(), users[i]);

			String[] selectedUsers = form.getSelectedUsers();
			UserLogic userLogic = new UserLogic();
			for(int i=0; i<selectedUsers.length; i++)
			{
				// Each selected entry is converted with getAuthObjectId before lookup, and a null
				// result from getUser drops that selection silently.
				String userName = AuthServiceProvider.getAuthObjectId(selectedUsers[i]);
				AuthzUserBundle user = userLogic.getUser(userName);

				if( user != null )
					userList.put(user.getId(), user);
			}

			// Store the list as an array back in the context data.
			users = (AuthzUserBundle[])userList.values().toArray(users);
			// The merged array replaces the role's users in the state bean; its order comes from
			// HashMap iteration.
			roleBean.setUsers(users);

				// set control directive
			WindowControlBean.createPropertiesBean(request, true, "refresh");
		}

	}//doPerform()

	/**
	 *  Get the action forward for the Properties Control
	 */
	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Only cmdOK takes the indirect forward; every other request, including Apply, gets the
		// apply forward built from windowRefresh and selectUserForm.
		if (request.getParameter("cmdOK") != null)
		{
			return (getIndirectActionForward());
		} //if

		// if apply button was hit.
		return ContextUtils.createApplyForward(mapping, request, "windowRefresh", "selectUserForm");
	}//getActionForward()

}//AddRoleUsersAction
