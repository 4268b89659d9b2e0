package com.garderen.as.ui.accesscontrol;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.accesscontrol.struts.logic.UserACLDataBean;
import com.garderen.as.ui.accesscontrol.struts.logic.UsersGroupsDataBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.UserContainerAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;

/**
 * Container asset listing the users in the access control list of the selected object.
 */
public class AdvancedUserContainerAsset extends UserContainerAsset
{

	public AdvancedUserContainerAsset(IHierarchicalObject container)
	{
		super(container);
	}

	/**
	 * Returns the users assigned to the selected object, read from the
	 * users/groups data bean stored on the property page.
	 * 
	 * @param requestParameters Contains request and response parameters.
	 * @return A list of user assets, empty if no users are assigned.
	 * @throws SPFException   When an error occurs.
	 */
	public IPagingList getNonContainerChildren(RequestParameters requestParameters)
	  throws SPFException
	{
	 	// Same precondition as for groups: a PropertyPage user object holding a
	 	// UsersGroupsDataBean under "ACLUsersGroups".
	 	PropertyPage page = (PropertyPage) requestParameters.getUserObject();
    UsersGroupsDataBean usersGroupsDataBean = (UsersGroupsDataBean)
		  page.getAttribute("ACLUsersGroups");
    UserACLDataBean[] usersACL = usersGroupsDataBean.getACLUsers();
		
   	// Builds one asset per ACL entry, in the bean's order. Unlike the group container, no entry
   	// gets special handling.
   	ACUserAsset[] userAssets = new ACUserAsset[usersACL.length];
    for (int i =0; i < userAssets.length; i++)
    {
			userAssets[i] = new ACUserAsset(this, usersACL[i].getUserBundle(), requestParameters);
     }
    return new ArrayPagingList(userAssets);
	}
	
	/**
	 * This method returns the ACUser container command buttons. 
	 * @param requestParameters Contains request and response parameters.
	 * @return A list of global command ButtonAction instances representing global command buttons.
	 * @throws SPFException  When an error occurs
	 */
	public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters)
	  throws SPFException
	{
		ButtonURLAction[] retValue = new ButtonURLAction[1];

		// Opens the user selector in its own named window, "userWindow", 500 by 500.
		TargetWindow selectWindow = new TargetWindow("userWindow",
			500, 500, true);
		ButtonURLAction add = new ButtonURLAction(AccessControlMsg.getMsgObject(
			AccessControlMsg.URL_IMG_BTN_ADD).localize(requestParameters.getLocale()),
			AccessControlMsg.getMsgObject(AccessControlMsg.TXT_LBL_BTN_ADD)
			.localize(requestParameters.getLocale()),
			"/secure/user/select.do", selectWindow);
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
