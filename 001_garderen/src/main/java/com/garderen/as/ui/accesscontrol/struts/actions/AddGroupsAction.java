/*
 * Backs a popup for adding groups to the access-control list held in the HTTP session. With no
 * command, or with the localized label of message 26, doPerform turns the typed group name into a
 * search filter on the request. With the label of message 23 or 28, it appends the selected groups
 * to the UsersGroupsDataBean stored under "ACLUsersGroups" plus the objectId parameter. doPerform
 * leaves the chosen ActionForward in a request attribute, and getActionForward hands it back and
 * clears it, so the two must run in that order within one request.
 */
package com.garderen.as.ui.accesscontrol.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.ACServiceProvider;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.form.SelectGroupForm;
import com.garderen.as.ui.accesscontrol.struts.logic.ACGroupLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.GroupACLDataBean;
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
import com.garderen.authz.client.AuthzGroupBundle;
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
 * Struts controller handles the Add Group Popup window.
 */
public class AddGroupsAction extends SPFAction {

	/**
	 * Request attribute key through which doPerform passes the chosen forward to getActionForward.
	 */
	private static final String ADD_GROUPS_FORWARD = "AddGroupsActionForward";

	/**
	 * Populate groups list and set page properties.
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
	 * @throws AuthorizationException  - if authorization check failed
	 * @throws ValidationException -  if validation failed.
	 * @exception ApplicationException
	 */
	public void doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors)
		throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

		SelectGroupForm selectGroupForm = (SelectGroupForm) form;
		// Forms the session key; a missing parameter makes the key end in the text null, since
		// Java string concatenation renders null that way.
		String objectId = request.getParameter("objectId");

		// ---------- searching for a group ----------------------------------
		if (request.getParameter("command") == null
			|| request.getParameter("command").equals(
				AccessControlMsg.getMsgObject("26").localize(VgnLocale.getLocale(request)))) {

			// Search branch, taken when command is absent or matches message 26 in the request's
			// locale; a null or empty name adds no criterion and leaves the filter with none.
			String groupName = selectGroupForm.getGroupName();
			RequestParameters reqParams = new RequestParameters();

			Filter filter = new Filter();
			String[] filterValues = new String[0];

			if (groupName != null && groupName.length() > 0) {
				filterValues = new String[] { groupName };
				filter.addFilterCriterion(new FilterCriterion("GroupName", filterValues));
			}

			reqParams.setFilter(filter);
			// Only the request carries the filter; the session is not touched on this path.
			request.setAttribute("reqParams", reqParams);

		} else if (
			request.getParameter("command").equals(
				AccessControlMsg.getMsgObject("23").localize(VgnLocale.getLocale(request)))
				|| request.getParameter("command").equals(
					AccessControlMsg.getMsgObject("28").localize(VgnLocale.getLocale(request)))) {

			// Add branch, for the labels of messages 23 and 28; a null session raises
			// INVALID_SESSION with message 43 before any bean is read.
			VgnSession session = VgnSessionMgr.getSession(request, false);

			if (session == null) {
				MsgObject mo = UiCommonMsg.getMsgObject("43");
				throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
			}

			// add chosen group
			UsersGroupsDataBean dataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroups" + objectId);

			// The bean must already be in the session because this action only extends it, so its
			// absence is reported as an invalid session with message 76.
			if (dataBean == null) {
				MsgObject mo = AccessControlMsg.getMsgObject("76");
				throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
			}

			String[] selectedObjectsId = URLAction.getSelectedIdsFromRequest(request);
			GroupACLDataBean[] initialGroups = dataBean.getACLGroups();
			// Copies the current groups into a growable list, since the Arrays.asList view alone
			// is fixed-size and would reject add.
			List groupsList = new ArrayList(Arrays.asList(initialGroups));

			for (int i = 0; i < selectedObjectsId.length; i++) {
				// Selected ids are converted by ACServiceProvider.getAuthObjectId before lookup;
				// ids the bean already holds are skipped, so re-adding an existing group leaves
				// its entry unchanged.
				String strGroup = ACServiceProvider.getAuthObjectId(selectedObjectsId[i]);

				if (!dataBean.hasGroup(strGroup)) {
					// Fetches the group bundle so the new entry carries the group's details
					// alongside its id.
					AuthzGroupBundle group = ACGroupLogic.getGroup(strGroup);
					GroupACLDataBean ACLGroup = new GroupACLDataBean();
					ACLGroup.setGroupId(strGroup);
					ACLGroup.setGroupBundle(group);
					groupsList.add(ACLGroup);
				}
			}

			GroupACLDataBean[] newGroups = new GroupACLDataBean[0];
			// toArray with a zero-length array of the target type returns a new array sized to the
			// list, e.g. two existing groups plus one new one gives length three.
			newGroups = (GroupACLDataBean[]) groupsList.toArray(newGroups);
			dataBean.setACLGroups(newGroups);
			// Written back under the same key so later requests with this objectId read the
			// enlarged list.
			session.setAttribute("ACLUsersGroups" + objectId, dataBean);

			// Both add commands set window properties with the refresh flag.
			WindowControlBean.createPropertiesBean(request, true, "refresh");

			if (request
				.getParameter("command")
				.equals(AccessControlMsg.getMsgObject("23").localize(VgnLocale.getLocale(request)))) {
				// Message 23 ends with the windowCloseLocal forward; message 28 falls through to
				// the success forward below.
				request.setAttribute(ADD_GROUPS_FORWARD, mapping.findForward("windowCloseLocal"));
				return;
			}
		}

		// Reached by the search branch, by message 28, and by any other command value, which
		// changes nothing in the session.
		request.setAttribute(ADD_GROUPS_FORWARD, mapping.findForward("success"));
	}

	public ActionForward getActionForward(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) {
		// Removing the attribute after reading keeps it from lingering in the request; returns
		// null if doPerform stored none.
		ActionForward forward = (ActionForward) request.getAttribute(ADD_GROUPS_FORWARD);
		request.removeAttribute(ADD_GROUPS_FORWARD);
		return forward;
	}
}
