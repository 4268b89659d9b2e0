/*
 * Reads grant and deny checkboxes from the request and applies the resulting capability lists to
 * every user or group selected in the session's users-and-groups bean for the object. Only the
 * localized message 23 command parses and applies the checkboxes; every command stores the bean
 * back in the session and closes the window through windowCloseLocal.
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
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <P>
 * Handles the required access control.
 */
public class CapabilitiesSettingsAction extends SPFAction {

	/**
	 * <P>
	 * Execute method to perform required Access Control action.
	 * 
	 * @param mapping -
	 *          ActionMapping used to select this instance
	 * @param form -
	 *          ActionForm (optional) bean for this request if defined
	 * @param request -
	 *          The servlet request we are processing
	 * @param response -
	 *          The servlet response we are creating
	 */
	@Override
	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
		String objectId = request.getParameter("objectId");
		//get the session
		VgnSession session = VgnSessionMgr.getSession(request, false);
		
		//make sure session is valid
		if(session == null) {
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
		}

		// The bean may be null here; it is checked only inside the apply branch.
		UsersGroupsDataBean usersGroupsDataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroups"+objectId);
		
		//get the parameters from the form
		String grantType = null;
		String capability = null;
		String capabilityName = null;
		String applicationName = null;
		String delimiter = "##";
		
		ArrayList capabilitiesGranted = new ArrayList();
		ArrayList capabilitiesDenied = new ArrayList();

		// Other commands skip the parsing and reach the session write and window close with no
		// changes.
		if(request.getParameter("command").equals((AccessControlMsg.getMsgObject("23").localize(VgnLocale.getLocale(request))))){
			
			for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
				String requestParameter = (String)e.nextElement();
				// Only parameters whose names start with "grt" or "dny" describe capabilities; all
				// others are ignored.
				if (requestParameter.startsWith("grt") || requestParameter.startsWith("dny")) {
					// The name is split at index 4: the first four characters go to grantType,
					// which is checked only by its "grt" or "dny" start, and the rest is the
					// capability text.
					grantType = requestParameter.substring(0,4);
					capability = requestParameter.substring(4, requestParameter.length());
					// StringTokenizer treats each '#' as a delimiter, so "edit##app" yields the
					// tokens "edit" and "app", giving capabilityName "edit" and applicationName
					// "app".
					StringTokenizer st = new StringTokenizer(capability, delimiter);
					while (st.hasMoreTokens()) {
						capabilityName = st.nextToken();
						// With more than one pair, the last pair wins; an odd number of tokens
						// makes nextToken throw NoSuchElementException.
						applicationName = st.nextToken();
					}
					
					Capability newCapability = new Capability(applicationName, capabilityName);
	
					if (grantType.startsWith("grt")) {
						capabilitiesGranted.add(newCapability);
					}
					else {	//grantType.startsWith("dny")
						capabilitiesDenied.add(newCapability);
					}
				}
			}

			Capability[] granted = new Capability[capabilitiesGranted.size()];
			// Arrays sized to the lists are filled in place by toArray; with no checked boxes both
			// arrays are empty.
			granted = (Capability[]) capabilitiesGranted.toArray(granted);
	
			Capability[] denied = new Capability[capabilitiesDenied.size()];
			denied = (Capability[]) capabilitiesDenied.toArray(denied);
	
			// Checked after parsing, so a missing bean fails only once an apply is requested.
			if (usersGroupsDataBean == null) {
				MsgObject mo = UiCommonMsg.getMsgObject("43");
				throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
			}

			// The bean's selected tab decides whether users or groups get the capabilities; any
			// other tab value leaves the bean unchanged.
			if (usersGroupsDataBean.getSelectedTab().equals("ACLUsers")){
				String[] selectedUsers = usersGroupsDataBean.getSelectedUsers();
				for (int i=0; i<selectedUsers.length; i++) {

					String strUser = ACServiceProvider.getAuthObjectId(selectedUsers[i]);
					// Every selected user gets the same granted and denied arrays after id
					// conversion.
					usersGroupsDataBean.setACLUser(strUser, granted, denied);
				}
			} else if (usersGroupsDataBean.getSelectedTab().equals("ACLGroups")) {
				String[] selectedGroups = usersGroupsDataBean.getSelectedGroups();
				for (int i=0; i<selectedGroups.length; i++) {

					String strGroup = ACServiceProvider.getAuthObjectId(selectedGroups[i]);
					// Every selected group gets the same granted and denied arrays.
					usersGroupsDataBean.setACLGroup(strGroup, granted, denied);
				}	
			}
		}
		// The bean goes back under the same per-object key it was read from.
		session.setAttribute("ACLUsersGroups"+objectId, usersGroupsDataBean);

		WindowControlBean.createPropertiesBean(request, true);
	}
	
	@Override
	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		// The forward does not depend on the command or the outcome of doPerform.
		return mapping.findForward("windowCloseLocal");
	}
}
