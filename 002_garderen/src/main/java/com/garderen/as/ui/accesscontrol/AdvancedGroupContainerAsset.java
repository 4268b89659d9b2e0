package com.garderen.as.ui.accesscontrol;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.accesscontrol.struts.logic.ACGroupLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.GroupACLDataBean;
import com.garderen.as.ui.accesscontrol.struts.logic.UsersGroupsDataBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.GroupContainerAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.AuthzGroupBundle;

/**
 * Container asset listing the groups in the access control list
 * of the selected object.
 */
 public class AdvancedGroupContainerAsset extends GroupContainerAsset 
 {
	 /**
	  * Container asset listing the groups in the access control list of the selected object.
	  */
	 public AdvancedGroupContainerAsset (IHierarchicalObject container)
	 {
		 super(container);
	 }

	/**
	 * Returns the groups assigned to the selected object, read from the
	 * users/groups data bean stored on the property page.
	 * 
	 * @param requestParameters Contains request and response parameters.
	 * @return A list of group assets, empty if no groups are assigned.
	 * @throws SPFException  When an error occurs
	 */
	public IPagingList getNonContainerChildren (RequestParameters requestParameters)
	  throws SPFException
	  {
		GroupACLDataBean[] groupsACL = new GroupACLDataBean[0];
		
		// Precondition: the request's user object must be a PropertyPage with a
		// UsersGroupsDataBean stored under "ACLUsersGroups". Otherwise the cast fails or the bean
		// is null.
		PropertyPage page = (PropertyPage) requestParameters.getUserObject();
		UsersGroupsDataBean usersGroupsDataBean = (UsersGroupsDataBean)
		  page.getAttribute("ACLUsersGroups");
		groupsACL = usersGroupsDataBean.getACLGroups();
		
		// Builds one asset per ACL entry, in the bean's order. An empty ACL gives an empty list.
		ACGroupAsset[] groupAssets = new ACGroupAsset[groupsACL.length];
		 for (int i =0; i < groupAssets.length; i++)
		 {
			 // The all-users entry comes from the dedicated factory rather than from its group
			 // bundle. Every entry's group id must be non-null here.
			 if(groupsACL[i].getGroupId().equals(AuthzConstants.ALL_USERS))
			   groupAssets[i] = ACGroupAsset.getAllUsersACGroupAsset(
			     this,
			     requestParameters);		
			 else
			   groupAssets[i] = new ACGroupAsset(
			     this,
			     groupsACL[i].getGroupBundle(),
			     requestParameters);
		  }
		 return new ArrayPagingList(groupAssets);
	  }
	  
	/**
	 * @param assetId The string representing the ID of the requested child asset.
	 * @param requestParameters Contains request and response parameters.
	 * @return The asset with the ID specified by assetId.
	 * @throws SPFException   When an error occurs
	 */
	// Get a child asset by its id
	public IServiceProviderAsset getChildById(
	  String assetId,
	  RequestParameters requestParameters)
	  throws SPFException
	{
		// The asset id is converted to an auth object id before comparison. The all-users id is
		// answered directly, with no group lookup.
		String groupId = ACServiceProvider.getAuthObjectId(assetId);

		if(groupId.equals(AuthzConstants.ALL_USERS))
			return ACGroupAsset.getAllUsersACGroupAsset(
			  this,
			  requestParameters);	
		
		IServiceProviderAsset asset = null;
		AuthzGroupBundle group = null;
				
		// A lookup failure is rethrown as a FATAL_ERROR SPFException carrying
		// ERR_GROUP_LOGIC_FATAL_ERROR, with the ApplicationException kept as its cause.
		try
		{
			group = ACGroupLogic.getGroup(groupId);
		}
		catch ( ApplicationException ae )
		{
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, 
			AccessControlMsg.getMsgObject(AccessControlMsg.ERR_GROUP_LOGIC_FATAL_ERROR),
			ae);
		}

		asset = new ACGroupAsset(this, group, requestParameters);
							
		return asset;
		
	}

	/**
   * This method returns the ACGroup container command buttons. 
	 * @param requestParameters Contains request and response parameters.
	 * @return A list of the global command ButtonAction instances representing global command buttons.
	 * @throws SPFException   When an error occurs
	 */
	public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters)
	  throws SPFException
	{
		// Add is the only container button.
		ButtonURLAction[] retValue = new ButtonURLAction[1];

		// Opens the group selector in a window named "groupWindow", 500 by 500. The name differs
		// from the user container's, so each selector gets its own window.
		TargetWindow selectWindow = new TargetWindow("groupWindow",
			500, 500, true);
		ButtonURLAction add = new ButtonURLAction(AccessControlMsg.getMsgObject(
			AccessControlMsg.URL_IMG_BTN_ADD).localize(requestParameters.getLocale()),
			AccessControlMsg.getMsgObject(AccessControlMsg.TXT_LBL_BTN_ADD)
			.localize(requestParameters.getLocale()),
			"/secure/group/selectAddGroup.do", selectWindow);
		add.setRolloverImageURL(AccessControlMsg.getMsgObject(AccessControlMsg.URL_IMG_BTN_ADD_ROLLOVER)
				.localize(requestParameters.getLocale()));
		add.setDisabledImageURL(AccessControlMsg.getMsgObject(AccessControlMsg.URL_IMG_BTN_ADD_DISABLED)
				.localize(requestParameters.getLocale()));
		// Zero selections are required, so Add stays enabled when nothing is selected.
		add.setMinSelectionRequired(0);
		add.setLocation("/accesscontrol");
		retValue[0] = add;

		return retValue;

  }

 }
