/*
 * Lists the groups held in the ACL data of the current property page and resolves single groups by
 * id. Children come from the UsersGroupsDataBean stored under the ACLUsersGroups attribute of the
 * PropertyPage passed as the request's user object. Entries whose id is AuthzConstants.ALL_USERS
 * become the special all-users asset, and all others are backed by their group bundle.
 * getChildById handles the all-users id without a lookup and fetches any other group through
 * ACGroupLogic. A single add button opens the group selection page.
 */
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

public class AdvancedGroupContainerAsset extends GroupContainerAsset
{
  public AdvancedGroupContainerAsset(IHierarchicalObject parent)
  {
    super(parent);
  }

  public IPagingList getNonContainerChildren(RequestParameters requestParameters)
    throws SPFException
  {
    GroupACLDataBean[] groupsACL = new GroupACLDataBean[0];
    // The user object must be a PropertyPage, or the cast throws ClassCastException; a null page
    // fails at the getAttribute call.
    PropertyPage page = (PropertyPage)requestParameters.getUserObject();
    // The ACLUsersGroups attribute must hold a UsersGroupsDataBean; if it is null, getACLGroups
    // throws NullPointerException.
    UsersGroupsDataBean usersGroupsDataBean = (UsersGroupsDataBean)page.getAttribute("ACLUsersGroups");

    groupsACL = usersGroupsDataBean.getACLGroups();

    // One asset per ACL entry, in the bean's order; unlike ACGroupContainerAsset, nothing is
    // sorted and no all-users entry is added in front.
    ACGroupAsset[] groupAssets = new ACGroupAsset[groupsACL.length];
    for (int i = 0; i < groupAssets.length; ++i)
    {
      // A null group id throws NullPointerException here. For example, entries [ALL_USERS, g1]
      // give [all-users asset, asset for g1's bundle].
      if (groupsACL[i].getGroupId().equals(AuthzConstants.ALL_USERS))
        groupAssets[i] = ACGroupAsset.getAllUsersACGroupAsset(this, requestParameters);

      else {
        groupAssets[i] = new ACGroupAsset(this, groupsACL[i].getGroupBundle(), requestParameters);
      }

    }

    return new ArrayPagingList(groupAssets);
  }

  public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters)
    throws SPFException
  {
    // A null groupId would throw at the equals call below.
    String groupId = ACServiceProvider.getAuthObjectId(assetId);
    // The all-users id has no group to look up, so it returns the special asset before
    // ACGroupLogic is called.
    if (groupId.equals(AuthzConstants.ALL_USERS))
    {
      return ACGroupAsset.getAllUsersACGroupAsset(this, requestParameters);
    }
    IServiceProviderAsset asset = null;
    AuthzGroupBundle group = null;
    try
    {
      group = ACGroupLogic.getGroup(groupId);
    }
    catch (ApplicationException ae)
    {
      // Any lookup failure is rethrown as a FATAL_ERROR SPFException, with the
      // ApplicationException as its cause.
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, AccessControlMsg.getMsgObject("63"), ae);
    }

    asset = new ACGroupAsset(this, group, requestParameters);
    return asset;
  }

  public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters)
    throws SPFException
  {
    // Exactly one button, for adding groups.
    ButtonURLAction[] retValue = new ButtonURLAction[1];

    TargetWindow selectWindow = new TargetWindow("groupWindow", 500, 500, true);
    ButtonURLAction add = new ButtonURLAction(AccessControlMsg.getMsgObject("8").localize(requestParameters.getLocale()), AccessControlMsg.getMsgObject("7").localize(requestParameters.getLocale()), "/secure/group/selectAddGroup.do", selectWindow);

    add.setRolloverImageURL(AccessControlMsg.getMsgObject("9").localize(requestParameters.getLocale()));
    add.setDisabledImageURL(AccessControlMsg.getMsgObject("10").localize(requestParameters.getLocale()));
    // Minimum selection 0, so the add action requires no group to be selected.
    add.setMinSelectionRequired(0);
    add.setLocation("/accesscontrol");
    retValue[0] = add;
    return retValue;
  }
}
