/*
 * Lists the users held in the ACL data of the current property page, one ACUserAsset per entry,
 * and offers one add button that opens the user selection page. It reads the same ACLUsersGroups
 * bean from the PropertyPage user object as AdvancedGroupContainerAsset, but calls getACLUsers
 * instead of getACLGroups.
 */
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

public class AdvancedUserContainerAsset extends UserContainerAsset
{
  public AdvancedUserContainerAsset(IHierarchicalObject parent)
  {
    super(parent);
  }

  public IPagingList getNonContainerChildren(RequestParameters requestParameters)
    throws SPFException
  {
    // The user object must be a PropertyPage holding a UsersGroupsDataBean under ACLUsersGroups;
    // otherwise the cast or the later getACLUsers call throws.
    PropertyPage page = (PropertyPage)requestParameters.getUserObject();
    UsersGroupsDataBean usersGroupsDataBean = (UsersGroupsDataBean)page.getAttribute("ACLUsersGroups");

    UserACLDataBean[] usersACL = usersGroupsDataBean.getACLUsers();

    // Keeps the bean's order and adds no special entries, so an empty ACL user array gives an
    // empty paging list.
    ACUserAsset[] userAssets = new ACUserAsset[usersACL.length];
    for (int i = 0; i < userAssets.length; ++i)
    {
      // Each asset is built from the entry's user bundle and uses this container as its parent.
      userAssets[i] = new ACUserAsset(this, usersACL[i].getUserBundle(), requestParameters);
    }

    return new ArrayPagingList(userAssets);
  }

  public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters)
    throws SPFException
  {
    ButtonURLAction[] retValue = new ButtonURLAction[1];

    TargetWindow selectWindow = new TargetWindow("userWindow", 500, 500, true);
    // Points at /secure/user/select.do, whereas the group container's add button uses
    // /secure/group/selectAddGroup.do.
    ButtonURLAction add = new ButtonURLAction(AccessControlMsg.getMsgObject("8").localize(requestParameters.getLocale()), AccessControlMsg.getMsgObject("7").localize(requestParameters.getLocale()), "/secure/user/select.do", selectWindow);

    add.setRolloverImageURL(AccessControlMsg.getMsgObject("9").localize(requestParameters.getLocale()));
    add.setDisabledImageURL(AccessControlMsg.getMsgObject("10").localize(requestParameters.getLocale()));
    // Requires no selection, matching the group container's add button.
    add.setMinSelectionRequired(0);
    add.setLocation("/accesscontrol");
    retValue[0] = add;
    return retValue;
  }
}
