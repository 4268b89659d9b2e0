/*
 * Handles a group picker for an object's access list: a search request builds a group-name filter
 * for the results view, while an add or apply request appends the picked groups to the
 * users-and-groups bean kept in the session under "ACLUsersGroups" plus objectId. doPerform
 * chooses the next view and stores it in a request attribute; getActionForward reads and removes
 * that attribute, so it must run after doPerform on the same request.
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <P>
 * Accomplishes the add groups action required for the AC menu binding.
 */
public class AddGroupsAction extends SPFAction {
	//search forward
	private static final String ADD_GROUPS_FORWARD = "AddGroupsActionForward"; 
	/**
	 * <P>
	 * Execute method to perform required Add Groups action.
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
		SelectGroupForm selectGroupForm = (SelectGroupForm) form;

		String objectId = request.getParameter("objectId");
		
		// A missing command or one equal to the localized message 26 goes to the search branch.
		// Any other command reaches the add logic only if it matches message 23 or 28; other
		// commands change nothing and end on the success forward.
		if(request.getParameter("command") != null && (!request.getParameter("command").equals((AccessControlMsg.getMsgObject("26").localize(VgnLocale.getLocale(request)))))){
			if(request.getParameter("command").equals((AccessControlMsg.getMsgObject("23").localize(VgnLocale.getLocale(request)))) ||
				request.getParameter("command").equals((AccessControlMsg.getMsgObject("28").localize(VgnLocale.getLocale(request))))){
				//get the session
				VgnSession session = VgnSessionMgr.getSession(request, false);
				
				//make sure session is valid
				if(session == null) {
					MsgObject mo = UiCommonMsg.getMsgObject("43");
					// Without a session the users-and-groups bean cannot be found, so the request
					// is rejected.
					throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
				}
				
				//get dataBean from session
				UsersGroupsDataBean dataBean = (UsersGroupsDataBean) session.getAttribute("ACLUsersGroups" + objectId);
				
				//make sure dataBean is valid
				if (dataBean == null) {
					MsgObject mo = AccessControlMsg.getMsgObject("76");
					// The bean is stored per object, so a missing bean for this objectId means the
					// access list was never loaded in this session.
					throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
				}
				
				//add selected ids as groups to data bean
				String[] selectedObjectsId = URLAction.getSelectedIdsFromRequest(request);
				
				GroupACLDataBean[] initialGroups = dataBean.getACLGroups();
				// Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that
				// can grow; existing groups keep their order and new ones go after them.
				ArrayList groupsList = new ArrayList(Arrays.asList(initialGroups));
				
				for (int i = 0; i < selectedObjectsId.length; i++) {
					//here is Id conversion
					String strGroup = ACServiceProvider.getAuthObjectId(selectedObjectsId[i]);
					// Groups already in the bean are skipped, so re-adding a group keeps its
					// existing entry and settings.
					if (!dataBean.hasGroup(strGroup)) {
						// The group bundle is fetched for each newly added group only.
						AuthzGroupBundle group = ACGroupLogic.getGroup(strGroup);
						GroupACLDataBean ACLGroup = new GroupACLDataBean();
						ACLGroup.setGroupId(strGroup);
						ACLGroup.setGroupBundle(group);
						groupsList.add(ACLGroup);
					}
				}
				GroupACLDataBean[] newGroups = new GroupACLDataBean[]{};
				// Passing a zero-length typed array makes toArray allocate a GroupACLDataBean
				// array of the list's size, e.g. 2 existing plus 1 new gives length 3.
				newGroups = (GroupACLDataBean[])groupsList.toArray(newGroups);
				// The bean's group array is replaced as a whole, not merged.
				dataBean.setACLGroups(newGroups);
				
				//set dataBean to session
				session.setAttribute("ACLUsersGroups"+objectId, dataBean);
				
				//request that the source window be refreshed
				WindowControlBean.createPropertiesBean(request, true, "refresh");
				
				// Message 23 closes the picker through windowCloseLocal and returns early; message
				// 28 falls through to the success forward, so the picker stays open after the
				// groups are added.
				if(request.getParameter("command").equals((AccessControlMsg.getMsgObject("23").localize(VgnLocale.getLocale(request))))){
					request.setAttribute(ADD_GROUPS_FORWARD, mapping.findForward("windowCloseLocal"));
					return;
				}
			}
		}else{//perform search
			String groupName = selectGroupForm.getGroupName();

			//create RequestParameters object, associate Filters
			RequestParameters reqParams = new RequestParameters();
			Filter filter = new Filter();
			String[] filterValues = new String[]{};

			//set appropriate filter criteria
			if (groupName != null && groupName.length() > 0) {
				// A null or empty name adds no criterion, so the filter stays empty and the search
				// is not limited by name.
				filterValues = new String[]{groupName};
				filter.addFilterCriterion(new FilterCriterion("GroupName", filterValues));
			}
	
			reqParams.setFilter(filter);
			
			// The results view reads the filter from the "reqParams" request attribute.
			request.setAttribute("reqParams", reqParams);
		}	

		request.setAttribute(ADD_GROUPS_FORWARD, mapping.findForward("success"));
	}
	
	@Override
	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		// Returns null if doPerform stored no forward for this request.
		ActionForward forward = (ActionForward) request.getAttribute(ADD_GROUPS_FORWARD);
		// Removing the attribute keeps a forward from one call from being reused later in the same
		// request.
		request.removeAttribute(ADD_GROUPS_FORWARD);
		return forward;
	}
}
