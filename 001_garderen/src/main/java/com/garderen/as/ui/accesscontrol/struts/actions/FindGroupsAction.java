/*
 * Backs a popup for choosing groups to authorize for delegation to a role. With no command, or the
 * label of message 26, doPerform places a group-name filter on the request. With the label of
 * message 23, it converts the selected ids, stores them in a DelegateToRoleBean in the session,
 * marks the bean modified and forwards to windowClose. Other commands fall through to success. The
 * forward passes through a request attribute that getActionForward reads and clears.
 */
package com.garderen.as.ui.accesscontrol.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.ACServiceProvider;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.form.SelectGroupForm;
import com.garderen.as.ui.accesscontrol.struts.logic.DelegateToRoleBean;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts controller handles the Find Groups Popup window.
 */
public class FindGroupsAction extends SPFAction {

	/**
	 * Request attribute key that carries the forward from doPerform to getActionForward.
	 */
	private static final String FIND_GROUPS_FORWARD = "FindGroupsActionForward";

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
	 *             if a servlet exception occurs.
	 * @throws AuthorizationException  thrown if authorization check fails
	 * @throws ValidationException  thrown if validation fails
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

		// ---------- searching for a group ----------------------------------
		if (request.getParameter("command") == null
			|| request.getParameter("command").equals(
				AccessControlMsg.getMsgObject("26").localize(VgnLocale.getLocale(request)))) {

			// Search branch: no session is needed here, and a null or empty name leaves the filter
			// without criteria.
			String groupName = selectGroupForm.getGroupName();
			RequestParameters reqParams = new RequestParameters();

			Filter filter = new Filter();
			String[] filterValues = new String[0];

			if (groupName != null && groupName.length() > 0) {
				filterValues = new String[] { groupName };
				filter.addFilterCriterion(new FilterCriterion("GroupName", filterValues));
			}

			reqParams.setFilter(filter);
			// Only the request carries the filter; nothing is stored in the session on this path.
			request.setAttribute("reqParams", reqParams);

			// ---------- adding selected group to delegateToRole bean ---------
		} else if (
			request.getParameter("command").equals(
				AccessControlMsg.getMsgObject("23").localize(VgnLocale.getLocale(request)))) {
			// Selected ids are mapped one to one through ACServiceProvider.getAuthObjectId, so
			// strGroups keeps their order and length, including any repeats.
			String[] selectedObjectsId = URLAction.getSelectedIdsFromRequest(request);
			String[] strGroups = new String[selectedObjectsId.length];
			String strObjectId = request.getParameter("objectId");
			for (int i = 0; i < selectedObjectsId.length; i++) {
				strGroups[i] = ACServiceProvider.getAuthObjectId(selectedObjectsId[i]);
			}

			// The session is required only on this branch; its absence raises INVALID_SESSION with
			// message 43.
			VgnSession session = VgnSessionMgr.getSession(request, false);
			if (session == null) {
				MsgObject mo = UiCommonMsg.getMsgObject("43");
				throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
			}
			// The bean is looked up under delegateToRole plus objectId, or plain delegateToRole
			// when objectId is absent; a missing bean is created fresh rather than reported.
			DelegateToRoleBean delegateToRole =
				(DelegateToRoleBean) session.getAttribute(
					strObjectId != null ? "delegateToRole" + strObjectId : "delegateToRole");
			if (delegateToRole == null) {
				delegateToRole = new DelegateToRoleBean();
			}

			// A failure from setAuthorizedGroups is recorded in errors under the
			// ApplicationException class name and processing continues, so the bean is still
			// marked modified, stored and the popup closed.
			try {
				delegateToRole.setAuthorizedGroups(strGroups);
			} catch (ApplicationException e) {
				errors.add(ApplicationException.class.getName(), new VgnActionError(e.getMsgObject()));
			}
			delegateToRole.setModified(true);

			// A non-null objectId selects the per-object key; otherwise the shared delegateToRole
			// key is used.
			if (strObjectId != null && strObjectId != "") {
				session.setAttribute("delegateToRole" + strObjectId, delegateToRole);
			} else {
				session.setAttribute("delegateToRole", delegateToRole);
			}
			// Sets the refresh flag before the popup closes through windowClose.
			WindowControlBean.createPropertiesBean(request, true, "refresh");

			request.setAttribute(FIND_GROUPS_FORWARD, mapping.findForward("windowClose"));
			return;
		}

		// Reached by searches and by any command other than message 23.
		request.setAttribute(FIND_GROUPS_FORWARD, mapping.findForward("success"));
	}

	public ActionForward getActionForward(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) {
		// Read once and removed so the attribute does not linger in the request.
		ActionForward forward = (ActionForward) request.getAttribute(FIND_GROUPS_FORWARD);
		request.removeAttribute(FIND_GROUPS_FORWARD);
		return forward;
	}

}
