/*
 * Root of the access control tree. It returns the user, group and capability containers as its
 * container children, each created with this provider as parent.
 */
package com.garderen.as.ui.accesscontrol;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

public class ACServiceProvider extends AuthServiceProvider 
{

  public ACServiceProvider(IHierarchicalObject parent)
  {
    super(parent);

  }

  /**
   * The no-argument form makes a provider with a null parent.
   */
  public ACServiceProvider()
  {
    this(null);
  }

  @Override
  public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException
  {
    // A new set of three containers is built on every call, always in the order users, groups,
    // capabilities.
    IServiceProviderContainerAsset[] rootContainers = new IServiceProviderContainerAsset[3];
    ACUserContainerAsset users = new ACUserContainerAsset(this);
    rootContainers[0] = users;
    ACGroupContainerAsset groups = new ACGroupContainerAsset(this);
    rootContainers[1] = groups;
    ACCapabilityContainerAsset caps = new ACCapabilityContainerAsset(this);
    rootContainers[2] = caps;
    
    return new ArrayPagingList(rootContainers);
  }


}
