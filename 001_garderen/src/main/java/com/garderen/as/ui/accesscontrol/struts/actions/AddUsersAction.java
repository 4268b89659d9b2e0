/*
 * Backs a popup for adding users to the access-control list kept in the HTTP session. doPerform
 * first requires a session. It then either builds a search filter from last name, first name and
 * user name (no command, or the label of message 26), or, for the labels of messages 23 and 28,
 * appends each selected user not already present to the UsersGroupsDataBean stored under
 * "ACLUsersGroups" plus the objectId parameter. The chosen forward travels in a request attribute
 * from doPerform to getActionForward, which clears it.
 */
package com.garderen.as.ui.accesscontrol.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.ACServiceProvider;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.form.AddUsersForm;
import com.garderen.as.ui.accesscontrol.struts.logic.ACUserLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.UserACLDataBean;
import com.garderen.as.ui.accesscontrol.struts.logic.UsersGroupsDataBean;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts controller handles the Add User Popup window.
 */
public class AddUsersAction extends SPFAction {

	/**
	 * Request attribute key that carries the forward from doPerform to getActionForward.
	 */
	private static final String ADD_USERS_FORWARD = "AddUsersActionForward";

	/**
	 * Populate user list and set page properties.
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
	 *             if a servlet exception occurs.
	 * @throws AuthorizationException  - if authorization fails
	 * @throws ValidationException  - if validation fails
	 * @exception ApplicationException
	 */
	public void doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors)
		throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

		AddUsersForm addUsersForm = (AddUsersForm) form;
		String objectId = request.getParameter("objectId");
		// The session is checked before any branch, so even a search fails with INVALID_SESSION
		// and message 43 when none exists.
		VgnSession session = VgnSessionMgr.getSession(request, false);
		if (session == null) {
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
		}
		// ---------- searching for a user ----------------------------------
		if (request.getParameter("command") == null
			|| request.getParameter("command").equals(
				AccessControlMsg.getMsgObject("26").localize(VgnLocale.getLocale(request)))) {

			// Each non-empty field adds its own criterion and null or empty fields are skipped;
			// for example, last name Smith with blank first and user names yields a single
			// LastName criterion.
			String lastName = addUsersForm.getLastName();
			String firstName = addUsersForm.getFirstName();
			String userName = addUsersForm.getUserName();
			RequestParameters reqParams = new RequestParameters();

			Filter filter = new Filter();
			// This empty array is replaced before any use; each criterion gets its own one-element
			// array.
			String[] filterValues = new String[0];

			if (lastName != null && lastName.length() > 0) {
				filterValues = new String[] { lastName };
				filter.addFilterCriterion(new FilterCriterion("LastName", filterValues));
			}
			if (firstName != null && firstName.length() > 0) {
				filterValues = new String[] { firstName };
				filter.addFilterCriterion(new FilterCriterion("FirstName", filterValues));
			}
			if (userName != null && userName.length() > 0) {
				filterValues = new String[] { userName };
				filter.addFilterCriterion(new FilterCriterion("UserName", filterValues));
			}

			reqParams.setFilter(filter);
			request.setAttribute("reqParams", reqParams);

			// ---------- Adding selected users to the list ---------
		} else if (
			request.getParameter("command").equals(
				AccessControlMsg.getMsgObject("23").localize(VgnLocale.getLocale(request)))
				|| request.getParameter("command").equals(
					AccessControlMsg.getMsgObject("28").localize(VgnLocale.getLocale(request)))) {

			// Add branch: the bean must already be in the session, otherwise INVALID_SESSION with
			// message 77 is raised.
			UsersGroupsDataBean dataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroups" + objectId);
			if (dataBean == null) {
				MsgObject mo = AccessControlMsg.getMsgObject("77");
				throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
			}
			UserACLDataBean[] initialUsers = dataBean.getACLUsers();
			// Growable copy of the current users, since the Arrays.asList view is fixed-size.
			List usersList = new ArrayList(Arrays.asList(initialUsers));
			String[] selectedObjectsId = URLAction.getSelectedIdsFromRequest(request);

			for (int i = 0; i < selectedObjectsId.length; i++) {
				// Selected ids go through ACServiceProvider.getAuthObjectId; users the bean
				// already holds are skipped, so existing entries stay as they were.
				String strUser = ACServiceProvider.getAuthObjectId(selectedObjectsId[i]);
				if (!dataBean.hasUser(strUser)) {
					// Loads the user bundle so the new entry holds the user's details together
					// with its id.
					AuthzUserBundle user = ACUserLogic.getUser(strUser);
					UserACLDataBean ACLUser = new UserACLDataBean();
					ACLUser.setUserId(strUser);
					ACLUser.setUserBundle(user);
					usersList.add(ACLUser);
				}
			}
			if (dataBean == null) {
				dataBean = new UsersGroupsDataBean();
			}
			UserACLDataBean[] newUsers = new UserACLDataBean[0];
			// Returns a new array sized to the list, e.g. three existing users plus two new ones
			// gives five.
			newUsers = (UserACLDataBean[]) usersList.toArray(newUsers);
			dataBean.setACLUsers(newUsers);
			// Written back under the same key so later requests for this objectId see the added
			// users.
			session.setAttribute("ACLUsersGroups" + objectId, dataBean);

			// Both add commands set window properties with the refresh flag.
			WindowControlBean.createPropertiesBean(request, true, "refresh");

			if (request
				.getParameter("command")
				.equals(AccessControlMsg.getMsgObject("23").localize(VgnLocale.getLocale(request)))) {
				// Message 23 ends with windowCloseLocal; message 28 continues to the success
				// forward below.
				request.setAttribute(ADD_USERS_FORWARD, mapping.findForward("windowCloseLocal"));
				return;
			}
		}

		// Used for searches, for message 28, and for any other command, which leaves the session
		// bean untouched.
		request.setAttribute(ADD_USERS_FORWARD, mapping.findForward("success"));

	}

	public ActionForward getActionForward(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) {
		// Read once and removed; null if doPerform left through an exception before setting it.
		ActionForward forward = (ActionForward) request.getAttribute(ADD_USERS_FORWARD);
		request.removeAttribute(ADD_USERS_FORWARD);
		return forward;
	}
}
