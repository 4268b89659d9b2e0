/*
 * Adds roles chosen in a selection form to the user being edited on a property page. On cmdOK or
 * cmdApply, doPerform fetches the page through PropertyUtils by the propertyPageId parameter and
 * reads the UserBean under UserState. It merges the user's current roles with the selected ones by
 * role name, writes the merged array back and sets a refresh directive. getActionForward branches
 * on the same buttons.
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
	///////////////////////////////////////////////////////////////
	// Action callbacks
	///////////////////////////////////////////////////////////////

	/**
	 *  Adds the selected roles to the user held on the property page.
	 */
	public void doPerform(
		ActionMapping mapping,
		ActionForm actionForm,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors)
		throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		SelectRoleForm form = (SelectRoleForm)actionForm;
		String pageId = request.getParameter("propertyPageId");

		// A request with neither button skips all work, so the user's roles stay as they were and
		// only the forward is chosen.
		if( (request.getParameter("cmdOK") != null)
			||(request.getParameter("cmdApply") != null) )
		{
			Object obj = PropertyUtils.getPropertyPage(request, pageId);

			// An unknown page id ends the request with an object-not-found error naming that id.
			if( obj == null )
			{
                MsgObject mo = ServiceProviderRoleActionMsg
                    .getMsgObject("2", pageId);
                throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
			}

			PropertyPage page = (PropertyPage)obj;
			UserBean stateBean = (UserBean)page.getAttribute("UserState");
			AuthzRoleBundle[] roles = stateBean.getRoles();

			// Key the current roles by name so the selected roles merge in
			// without duplicates.
			HashMap roleList = new HashMap(roles.length);
			// Current roles are loaded first so that a selected role with an existing name
			// overwrites that entry: roles R1 and R2 plus selected R2 and R3 yield R1, R2 and R3.
			for( int i=0; i<roles.length; i++ )
				roleList.put(roles[i].getName(), roles[i]);

			String[] selectedRoles = form.getSelectedRoles();
			RoleLogic roleLogic = new RoleLogic();
			for(int i=0; i<selectedRoles.length; i++)
			{
				String roleName = AuthServiceProvider.getAuthObjectId(selectedRoles[i]);
				// getRole may return null for a selection, which is then left out without an
				// error.
				AuthzRoleBundle role = roleLogic.getRole(roleName);

				if( role != null )
					roleList.put(role.getName(), role);
			}

			// Store the list as an array back in the context data.
			roles = (AuthzRoleBundle[])roleList.values().toArray(roles);
			// The stored order follows HashMap iteration, so it need not match the order in which
			// roles were listed or selected.
			stateBean.setRoles(roles);

				// set control directive
			WindowControlBean.createPropertiesBean(request, true, "refresh");
		}
	}//doPerform()

	/**
	 *  Get the action forward for the Properties Control
	 */
	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// cmdOK leaves through the indirect forward; Apply and any other request use the apply
		// forward built from windowRefresh and selectRoleForm.
		if (request.getParameter("cmdOK") != null)
		{
			return (getIndirectActionForward());
		} //if

		// if apply button was hit.
		return ContextUtils.createApplyForward(mapping, request, "windowRefresh", "selectRoleForm");
	}//getActionForward()

}//AddUserRoleAction
