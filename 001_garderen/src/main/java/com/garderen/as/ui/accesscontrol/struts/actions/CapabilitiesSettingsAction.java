/*
 * Applies grant and deny capability settings, posted as request parameters, to the users or groups
 * currently selected in the session's UsersGroupsDataBean. When command equals the label of
 * message 23, doPerform scans all parameter names and decodes those starting with grt or dny into
 * Capability objects. It then calls setACLUser or setACLGroup for each selected entry on whichever
 * tab the bean records as selected. The bean is then written back under "ACLUsersGroups" plus
 * objectId, and getActionForward always answers windowCloseLocal.
 */
package com.garderen.as.ui.accesscontrol.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.ACServiceProvider;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.logic.UsersGroupsDataBean;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts controller handles the Capabilities Settings window.
 */
public class CapabilitiesSettingsAction extends SPFAction {

	/**
	 * Populate capabilities setting (grant/deny) on each user/group and set page properties.
	 *
	 * @param mapping -
	 *            The ActionMapping used to select this instance
	 * @param form -
	 *            The ActionForm (data bean) for this request
	 * @param request -
	 *            The HTTP Request we are processing
	 * @param response -
	 *            The HTTP Response we are processing
	 * @throws IOException -
	 *             if an input/output error occurs *
	 * @throws ServletException -
	 *             if a servlet exception occurs
	 * @throws AuthorizationException  - if authorization check fails
	 * @throws ValidationException thrown if validation failed.
	 * @exception ApplicationException if an application exception occurs
	 */
	public void doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors)
		throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

		String objectId = request.getParameter("objectId");
		// A missing session raises INVALID_SESSION with message 43 before anything else is read.
		VgnSession session = VgnSessionMgr.getSession(request, false);
		if (session == null) {
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
		}
		// May be null at this point; it is checked only on the apply path.
		UsersGroupsDataBean usersGroupsDataBean =
			(UsersGroupsDataBean) session.getAttribute("ACLUsersGroups" + objectId);

		String grantType = null;
		String capability = null;
		String capabilityName = null;
		String applicationName = null;
		// StringTokenizer treats each character of this string as a delimiter, so any single #
		// splits the text and runs of # collapse.
		String delimiter = "##";

		List capabilitiesGranted = new ArrayList();
		List capabilitiesDenied = new ArrayList();

		// The command parameter must be present, because equals is called on it directly; other
		// values skip straight to storing the bean.
		if (request
			.getParameter("command")
			.equals(AccessControlMsg.getMsgObject("23").localize(VgnLocale.getLocale(request)))) {
			Enumeration e = request.getParameterNames();

			while (e.hasMoreElements()) {
				String requestParameter = (String) e.nextElement();
				if (requestParameter.startsWith("grt") || requestParameter.startsWith("dny")) {
					// Worked example: parameter grt_edit##app1 gives grantType grt_ and capability
					// edit##app1, whose tokens are capabilityName edit and applicationName app1,
					// building Capability(app1, edit) in the granted list.
					grantType = requestParameter.substring(0, 4);
					capability = requestParameter.substring(4, requestParameter.length());
					StringTokenizer st = new StringTokenizer(capability, delimiter);
					// Tokens are read as name and application pairs; with more than one pair only
					// the last survives, and an odd token count makes nextToken throw
					// NoSuchElementException.
					while (st.hasMoreTokens()) {
						capabilityName = st.nextToken();
						applicationName = st.nextToken();
					}
					Capability newCapability = new Capability(applicationName, capabilityName);
					// Only the grt prefix is tested, so every other matching parameter, the dny
					// ones, counts as denied.
					if (grantType.startsWith("grt")) {
						capabilitiesGranted.add(newCapability);
					} else {
						capabilitiesDenied.add(newCapability);
					}
				}
			}
			// The arrays are presized, so toArray fills and returns those same arrays; both may be
			// empty when no matching parameters were posted.
			Capability[] granted = new Capability[capabilitiesGranted.size()];
			granted = (Capability[]) capabilitiesGranted.toArray(granted);
			Capability[] denied = new Capability[capabilitiesDenied.size()];
			denied = (Capability[]) capabilitiesDenied.toArray(denied);

			// Checked only after parsing; a missing bean on apply is reported with message 43.
			if (usersGroupsDataBean == null) {
				MsgObject mo = UiCommonMsg.getMsgObject("43");
				throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
			}

			// The selected tab decides whether users or groups receive the settings, and every
			// selected entry gets the same granted and denied arrays; any other tab value changes
			// nothing.
			if (usersGroupsDataBean.getSelectedTab().equals("ACLUsers")) {
				String[] selectedUsers = usersGroupsDataBean.getSelectedUsers();
				for (int i = 0; i < selectedUsers.length; i++) {
					String strUser = ACServiceProvider.getAuthObjectId(selectedUsers[i]);
					usersGroupsDataBean.setACLUser(strUser, granted, denied);
				}
			} else if (usersGroupsDataBean.getSelectedTab().equals("ACLGroups")) {
				String[] selectedGroups = usersGroupsDataBean.getSelectedGroups();
				for (int i = 0; i < selectedGroups.length; i++) {
					String strGroup = ACServiceProvider.getAuthObjectId(selectedGroups[i]);
					usersGroupsDataBean.setACLGroup(strGroup, granted, denied);
				}
			}
		}

		// Runs on every path past the session check, storing the bean under its key even when the
		// command did not match.
		session.setAttribute("ACLUsersGroups" + objectId, usersGroupsDataBean);

		// Window properties are set without the refresh flag that the add popups pass.
		WindowControlBean.createPropertiesBean(request, true);
	}

	public ActionForward getActionForward(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) {
		// Fixed forward, independent of what doPerform did.
		return mapping.findForward("windowCloseLocal");
	}
}
