/*
 * Handles a user picker for an object's access list: a search request builds a filter from last,
 * first and user name, while an add or apply request appends the picked users to the
 * users-and-groups bean kept in the session under "ACLUsersGroups" plus objectId. doPerform saves
 * the chosen forward in a request attribute, and getActionForward returns and clears it, so the
 * two must run in that order on one request. Unlike the group picker, a session is required before
 * any branch runs, so a search also fails without one.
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <P>
 * Accomplishes the add users action required for the AC menu binding.
 */
public class AddUsersAction extends SPFAction {
	//search forward
	private static final String ADD_USERS_FORWARD = "AddUsersActionForward"; 
	/**
	* <P>
	* Execute method to perform required AddUsers action.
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
		//cast the form
		AddUsersForm addUsersForm = (AddUsersForm) form;

		// The objectId selects which object's bean in the session is read and written.
		String objectId = request.getParameter("objectId");

		//get the session
		VgnSession session = VgnSessionMgr.getSession(request, false);
			
		//make sure session is valid
		if(session == null) {
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			// Checked before the command is looked at, so every branch, including search, needs an
			// existing session.
			throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
		}

		// A null command or the localized message 26 means search; other commands are then checked
		// for messages 23 and 28, and any remaining command leaves the bean unchanged and ends on
		// the success forward.
		if(request.getParameter("command") != null && (!request.getParameter("command").equals((AccessControlMsg.getMsgObject("26").localize(VgnLocale.getLocale(request)))))){
			if(request.getParameter("command").equals((AccessControlMsg.getMsgObject("23").localize(VgnLocale.getLocale(request)))) ||
				request.getParameter("command").equals((AccessControlMsg.getMsgObject("28").localize(VgnLocale.getLocale(request))))){
				//get dataBean from session
				UsersGroupsDataBean dataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroups" + objectId);
				//make sure dataBean is valid
				if (dataBean == null) {
					MsgObject mo = AccessControlMsg.getMsgObject("77");
					// A missing bean means this object's access list is not loaded in the session.
					throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
				}
				
				UserACLDataBean[] initialUsers = dataBean.getACLUsers();
				// The fixed-size list from Arrays.asList is copied so new users can be appended
				// after the existing ones.
				ArrayList usersList = new ArrayList(Arrays.asList(initialUsers));
				
				// The selected ids are converted one by one to authorization ids before any
				// lookup.
				String[] selectedObjectsId = URLAction.getSelectedIdsFromRequest(request);
				for (int i = 0; i < selectedObjectsId.length; i++) {
					//here is Id conversion
					String strUser = ACServiceProvider.getAuthObjectId(selectedObjectsId[i]);
					// Users the bean already holds are skipped, so their current entries are kept.
					if (!dataBean.hasUser(strUser)) {
						// The user bundle is loaded only for users that are actually added.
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
				
				UserACLDataBean[] newUsers = new UserACLDataBean[]{};
				// A zero-length typed array lets toArray return a UserACLDataBean array sized to
				// the list.
				newUsers = (UserACLDataBean[])usersList.toArray(newUsers);
				// The user array in the bean is replaced with the combined list.
				dataBean.setACLUsers(newUsers);
				
				//set dataBean to session
				session.setAttribute("ACLUsersGroups"+objectId, dataBean);

				//request that the source window be refreshed
				WindowControlBean.createPropertiesBean(request, true, "refresh");
				
				// Message 23 ends with windowCloseLocal and returns; message 28 continues to the
				// success forward and keeps the picker open.
				if(request.getParameter("command").equals((AccessControlMsg.getMsgObject("23").localize(VgnLocale.getLocale(request))))){
					request.setAttribute(ADD_USERS_FORWARD, mapping.findForward("windowCloseLocal"));
					return;
				}
			}
		}else{//perform the search
			RequestParameters reqParams = null;
			//search requested
			String lastName = addUsersForm.getLastName();
			String firstName = addUsersForm.getFirstName();
			String userName = addUsersForm.getUserName();
	
			//create RequestParameters object, associate Filters
			reqParams = new RequestParameters();
			Filter filter = new Filter();
			String[] filterValues = new String[]{};
	
			//construct filter
			if (lastName != null && lastName.length() > 0) {
				// Each name field adds its own criterion only when it is non-empty. For example,
				// last name "abc" with blank first and user names gives a filter with one LastName
				// criterion.
				filterValues = new String[]{lastName};
				filter.addFilterCriterion(new FilterCriterion("LastName", filterValues));
			}
	
			if (firstName != null && firstName.length() > 0) {
				filterValues = new String[]{firstName};
				filter.addFilterCriterion(new FilterCriterion("FirstName", filterValues));
			}
	
			if (userName != null && userName.length() > 0) {
				filterValues = new String[]{userName};
				filter.addFilterCriterion(new FilterCriterion("UserName", filterValues));
			}
			
			reqParams.setFilter(filter);			
		
			// The results view reads the filter from the "reqParams" request attribute.
			request.setAttribute("reqParams", reqParams);		
		}

		request.setAttribute(ADD_USERS_FORWARD, mapping.findForward("success"));
	}
		
	@Override
	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		// Returns null when doPerform stored no forward.
		ActionForward forward = (ActionForward) request.getAttribute(ADD_USERS_FORWARD);
		// Cleared so a later call in the same request does not reuse the forward.
		request.removeAttribute(ADD_USERS_FORWARD);
		return forward;
	}
}
