/*
 * Adds roles chosen in a selection form to the group being edited on a property page. When the
 * request carries cmdOK or cmdApply, doPerform looks up the page by its propertyPageId parameter
 * and takes the GroupBean stored under GroupState. It merges the group's current roles with the
 * selected ones by name, stores the merged array back and sets a refresh directive.
 * getActionForward then routes by the same buttons, so both methods read the same request
 * parameters.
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
	///////////////////////////////////////////////////////////////
	// Action callbacks
	///////////////////////////////////////////////////////////////

	/**
	 *  Adds the selected roles to the group held on the property page.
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

		if( (request.getParameter("cmdOK") != null)
			||(request.getParameter("cmdApply") != null) )
		{
			// Here the page is read straight from the session attribute named by the page id; a
			// missing attribute ends the request with an object-not-found error.
			Object obj = VgnSessionMgr.getSession(request, false).getAttribute(pageId);

			if( obj == null )
			{
                MsgObject mo = ServiceProviderRoleActionMsg
                    .getMsgObject("2", pageId);
                throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
			}

			PropertyPage page = (PropertyPage)obj;
			GroupBean stateBean = (GroupBean)page.getAttribute("GroupState");
			AuthzRoleBundle[] roles = stateBean.getRoles();

			// Key the current roles by name so the selected roles merge in
			// without duplicates.
			HashMap roleList = new HashMap(roles.length);
			// Current roles go in first, so a selected role with an existing name replaces that
			// entry instead of duplicating it: current A and B plus selected B and C leave three
			// roles.
			for( int i=0; i<roles.length; i++ )
				roleList.put(roles[i].getName(), roles[i]);

			String[] selectedRoles = form.getSelectedRoles();
			RoleLogic roleLogic = new RoleLogic();
			for(int i=0; i<selectedRoles.length; i++)
			{
				String roleName = AuthServiceProvider.getAuthObjectId(selectedRoles[i]);
				// When getRole returns null for a selected id, that selection is skipped without
				// an error.
				AuthzRoleBundle role = roleLogic.getRole(roleName);

				if( role != null )
					roleList.put(role.getName(), role);
			}

			// Store the list as an array back in the context data.
			roles = (AuthzRoleBundle[])roleList.values().toArray(roles);
			// The merged array's order follows HashMap iteration, not the original or selection
			// order.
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
		// OK leaves through the indirect forward; Apply, or a request with neither button, goes to
		// the apply forward built from windowRefresh and selectRoleForm.
		if (request.getParameter("cmdOK") != null)
		{
			return (getIndirectActionForward());
		} //if

		// if apply button was hit.
		return ContextUtils.createApplyForward(mapping, request, "windowRefresh", "selectRoleForm");
	}//getActionForward()

}//AddGroupRoleAction
