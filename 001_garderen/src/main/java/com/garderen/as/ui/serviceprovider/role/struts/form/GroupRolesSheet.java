package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.serviceprovider.role.struts.logic.GroupBean;
import com.garderen.as.ui.serviceprovider.role.struts.logic.GroupLogic;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Sheet listing a group's roles. The group bean is cached on the page as "GroupState".
 */
public class GroupRolesSheet extends BasePropertySheet
{
	protected String groupName;


	public Capability[] getRequiredCapabilities()
	{
		Capability[] requiredCapabilities = new Capability[2];
		requiredCapabilities[0] = AuthzCapabilities.MANAGE_ROLES;
		requiredCapabilities[1] = CapabilityLogic.ROLE_WRITE;
		return requiredCapabilities;
	}

	public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
			throws ApplicationException, AuthorizationException, ValidationException
	{
		super.doInit(mapping, page, request, errors);
		page.setRefreshCallingWindow(false);

		// get group bean from the page
		GroupBean groupState = (GroupBean)page.getAttribute("GroupState");
		// Only the first init loads the group from the service. Later inits reuse the cached bean,
		// so edits made by the remove commands survive refreshes.
		if (groupState == null)
		{
			// group bean is null, get group Id from the page
			String groupProviderId = (String)page.getAttribute("consolePropertyObjectId");
			if (groupProviderId == null)
			{
				// if still null, generate error
				MsgObject mo = ServiceProviderRoleFormMsg.getMsgObject("4");
				// With no object id there is no group to load, so init fails with UNKNOWN.
				throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
			}
			// get group id, and get group bean from authorization service
			String groupName = AuthServiceProvider.getAuthObjectId(groupProviderId);
			GroupLogic groupLogic = new GroupLogic();
			groupState = groupLogic.getGroupBean(groupName);

			// put group bean in the page for later retrieval
			page.setAttribute("GroupState", groupState);
		}

		// set group name based on group bean
		groupName = groupState.getName();
		page.setObjectName(groupName);

		// put group roles in request parameters for stash object
		RequestParameters reqParams = new RequestParameters();
		AuthzRoleBundle[] roles = groupState.getRoles();
		// Copied into an ArrayList so the table gets a growable list separate from the bean's
		// array.
		ArrayList roleList = new ArrayList(Arrays.asList(roles));
		reqParams.setUserObject(roleList);
		// The table reads its rows from the "reqParams" request attribute.
		request.setAttribute("reqParams", reqParams);
	}

}
