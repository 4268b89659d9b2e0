/*
 * Root of the advanced ACL tree; it returns a fixed list of two child containers, users and then
 * groups, each built fresh with this provider as parent.
 */
package com.garderen.as.ui.accesscontrol;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

public class AdvancedACLServiceProvider extends AuthServiceProvider
{
  public AdvancedACLServiceProvider(IHierarchicalObject parent)
  {
    super(parent);
  }

  /**
   * Passes a null parent, making this provider a root with no parent object.
   */
  public AdvancedACLServiceProvider()
  {
    this(null);
  }

  public IPagingList getContainerChildren(RequestParameters requestParameters)
    throws SPFException
  {
    // Unlike ACServiceProvider, which returns three containers, this holds no capability
    // container.
    IServiceProviderContainerAsset[] rootContainers = new IServiceProviderContainerAsset[2];

    AdvancedUserContainerAsset users = new AdvancedUserContainerAsset(this);
    rootContainers[0] = users;

    AdvancedGroupContainerAsset groups = new AdvancedGroupContainerAsset(this);
    rootContainers[1] = groups;

    return new ArrayPagingList(rootContainers);
  }
}
