package com.garderen.as.ui.serviceprovider.task;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskListForm;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

/**
 * WfTaskAsset represents a workflow task.
 */
public class WfTaskAsset extends TaskAsset{
	/**
	 * Owner and completed time are copied from the form once, in the constructor. Later changes to
	 * the form are not seen.
	 */
	private boolean onlyCurrentTasks = false;
	private String owner = null;
	private String completedTime = null;
	private ExtendedAttribute[] extendedAttributes = null;
	
	/**
	 * The type name of the WfTaskAsset.
	 */
	public static final String TYPE_NAME = "WfTask";

	/**
	 * The onlyCurrentTasks flag is fixed here and decides the column set in getExtendedAttributes.
	 */
	public WfTaskAsset(IHierarchicalObject parent, TaskListForm taskForm, boolean onlyCurrentTasks) {
		super(parent, taskForm);
		setOnlyCurrentTasks(onlyCurrentTasks); 
		setOwner(taskForm.getOwner());
		setCompletedTime(taskForm.getCompletedDate());
		
	}

	/**
	 * @param requestParameters
	 *            URL request information.
	 * @return String containing type name.
	 */
	protected String getTypeName(RequestParameters requestParameters)
			throws SPFException {
		return TYPE_NAME;
	}

	/**
	 * getter for the Owner
	 * 
	 */
	private String getOwner() {
		return owner;
	}

	/**
	 * getter for the Completed Time
	 * 
	 */
	private String getCompletedTime() {
		return completedTime;
	}

	/**
	 * Setter for the owner
	 * 
	 * @param newOwner
	 *            The new Owner
	 */
	private void setOwner(String newOwner) {
		this.owner = newOwner;
	}

	/**
	 * Setter for the completed time
	 * 
	 * @param newCompletedTime
	 *            The new Completed time
	 */
	private void setCompletedTime(String newCompletedTime) {
		this.completedTime = newCompletedTime;
	}

	private boolean isOnlyCurrentTasks() {
		return onlyCurrentTasks;
	}

	/**
	 * Setter for the onlycurrent tasks
	 * 
	 */
	private void setOnlyCurrentTasks(boolean currentTasks) {
		this.onlyCurrentTasks = currentTasks;
	}


	/**
	 * getExtendedAttributes method overriden
	 * 
	 * @return array of ExtendedAttribute objects for tasks.
	 */
	public ExtendedAttribute[] getExtendedAttributes(RequestParameters rp) {
		// Built once and cached. Labels are localized with the locale of the first call, and later
		// calls return the same array whatever their locale.
		if (extendedAttributes == null) {
			ExtendedAttribute owner = new ExtendedAttribute(
					ServiceProviderWorkflowMsg.getMsgObject(
							"71").localize(
							rp.getLocale()), getOwner());
			ExtendedAttribute dueDate = new ExtendedAttribute(
					ServiceProviderTaskMsg.getMsgObject(
							"4")
							.localize(rp.getLocale()), getDueDate());
			ExtendedAttribute state = new ExtendedAttribute(
					ServiceProviderTaskMsg.getMsgObject(
							"5").localize(
							rp.getLocale()), getState());
			ExtendedAttribute description = new ExtendedAttribute(
					ServiceProviderTaskMsg.getMsgObject(
							"25").localize(
							rp.getLocale()), getDescription());

			// If they only want open tasks then skip the completed time column
			if (isOnlyCurrentTasks())
				extendedAttributes = new ExtendedAttribute[] {owner, dueDate, state, description };
			else {
				ExtendedAttribute completedTime = new ExtendedAttribute(
						ServiceProviderWorkflowMsg.getMsgObject(
								"72")
								.localize(rp.getLocale()), getCompletedTime());
				extendedAttributes = new ExtendedAttribute[] {owner,
						completedTime, dueDate, state, description };
			}

			// All extended attributes default to sortable.
			for (int i = 0; i < extendedAttributes.length; i++) {
				extendedAttributes[i].setSortable(true);
			}
			
		}
		return extendedAttributes;
	}
	
	

	/**
	 * @return ExtendedAttribute - ExtendedAttribute for label.
	 */
	public ExtendedAttribute getLabelAttribute(RequestParameters rp) {
		// Unlike the extended attributes, this is rebuilt and localized on every call.
		MsgObject mo = ServiceProviderTaskMsg
				.getMsgObject("79");
		ExtendedAttribute labelAttr = new ExtendedAttribute(mo.localize(rp
				.getLocale()), getName());
		labelAttr.setSortable(true);
		return labelAttr;
	}

	/**
	 * Determines if the current user can act on the task.
	 * 
	 * @param actions
	 *            URLAction[] - actions to check.
	 * @return boolean[] - the inherited authorization if the current user is
	 *         the owner of the task or is authorized; all false otherwise
	 */
	public boolean[] isAuthorizedForObject(URLAction[] actions)
			throws SPFException {
		boolean authz[];
		// The owner check runs first. TaskLogic is consulted only when the current user is not the
		// owner.
		try {
			// Check to see if the current user is the assigned user
			// or is authorized
			if (isAssignedUserLoggedOn() || TaskLogic.isCurrentUserAuthorized()) {
				// then get and return the authorization information
				authz = super.isAuthorizedForObject(actions);
			} else
				// Neither the owner, nor an authorized user: deny all actions.
				authz = new boolean[actions.length];
		} catch (Exception e) {
			// Any failure, including the current-user lookup, is raised as AUTHORIZATION_ERROR
			// rather than returned as a denial.
			throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this,
					ServiceProviderTaskMsg.getMsgObject("32"),e);
		}
		return authz;
	}

	private boolean isAssignedUserLoggedOn() throws AuthzException,
			RemoteException, CMSException, ConfigException {
		// The current user is fetched on every call.
		String strCurrentUser = ConfigUtil.getCMS().getAuthzOps()
				.getCurrentUser();
		// Verify that the current user is the TaskOwner
		if (getOwner() != null && getOwner().equals(strCurrentUser))
			return true;
		else
			return false;
	}

}
