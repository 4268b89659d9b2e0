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
 * <P>
 * Accomplishes the find groups action, setting the selected groups as the
 * authorized groups of the delegate-to-role bean.
 */
public class FindGroupsAction extends SPFAction {

//search forward
	private static final String FIND_GROUPS_FORWARD = "FindGroupsActionForward"; 
	
	/**
	 * <P>
	 * Execute method to perform required FindGroups action.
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

		// The command is a localized button label. A missing command, or one matching message 26,
		// performs the search.
		if(request.getParameter("command") != null && (!request.getParameter("command").equals((AccessControlMsg.getMsgObject("26").localize(VgnLocale.getLocale(request)))))){
			// Only message 23 updates the delegate bean. Any other non-search command goes to the
			// success forward.
			if(request.getParameter("command").equals((AccessControlMsg.getMsgObject("23").localize(VgnLocale.getLocale(request))))){

				String[] selectedObjectsId = URLAction.getSelectedIdsFromRequest(request);
				// Ids are converted one-to-one, keeping the selection order and length.
				String[] strGroups = new String[selectedObjectsId.length];
				String strObjectId = request.getParameter("objectId");
					
				for (int i = 0; i < selectedObjectsId.length; i++) {
					//here is Id conversion
					strGroups[i] = ACServiceProvider.getAuthObjectId(selectedObjectsId[i]);
				}
			
				//get the bean of selected authorizing groups
				VgnSession session = VgnSessionMgr.getSession(request, false);
			
				//make sure session is valid
				if(session == null) {
					MsgObject mo = UiCommonMsg.getMsgObject("43");
					throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
				}
				
				// The delegate bean is stored per object under "delegateToRole" plus objectId, or under
				// the plain key when there is no objectId.
				DelegateToRoleBean delegateToRole = (DelegateToRoleBean) session.getAttribute(strObjectId != null ? "delegateToRole"+strObjectId : "delegateToRole");

				if(delegateToRole == null){
					// A bean that does not exist yet is created, so the first selection still gets
					// stored.
					delegateToRole = new DelegateToRoleBean();
				}
				
				// A failure is added to errors instead of being thrown. The bean is still marked
				// modified and saved.
				try {
					delegateToRole.setAuthorizedGroups(strGroups);
				} catch (ApplicationException e) {
					errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(e.getMsgObject() ) );
				}
				
				//turn the 'modified' flag on...to indicate an attribute changed
				delegateToRole.setModified(true);

				//set dataObject to session
				if (strObjectId != null && strObjectId != "") {
					// A null objectId stores the bean under the plain "delegateToRole" key.
					session.setAttribute("delegateToRole"+strObjectId, delegateToRole);
				} else {
					session.setAttribute("delegateToRole", delegateToRole);
				}
				
				//request that the source window be refreshed
				WindowControlBean.createPropertiesBean(request, true, "refresh");
				request.setAttribute(FIND_GROUPS_FORWARD, mapping.findForward("windowClose"));
				// Returning here keeps the close forward from being replaced by the success
				// forward below.
				return;
			}
		}else{
			//search requested
			String groupName = selectGroupForm.getGroupName();
	
			//create RequestParameters object, associate Filters
			RequestParameters reqParams = new RequestParameters();
			Filter filter = new Filter();
			String[] filterValues = new String[]{};
	
			//construct filter
			if (groupName != null && groupName.length() > 0) {
				// A null or empty group name adds no criterion.
				filterValues = new String[]{groupName};
				filter.addFilterCriterion(new FilterCriterion("GroupName", filterValues));
			}
	
			reqParams.setFilter(filter);
	
			request.setAttribute("reqParams", reqParams);
		}
		request.setAttribute(FIND_GROUPS_FORWARD, mapping.findForward("success"));
	}
	
	@Override
	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		// Returns the forward stored by doPerform, or null if none was stored, then clears the
		// attribute.
		ActionForward forward = (ActionForward) request.getAttribute(FIND_GROUPS_FORWARD);
		request.removeAttribute(FIND_GROUPS_FORWARD);
		return forward;
	}
}
