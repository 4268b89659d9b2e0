package com.garderen.as.ui.accesscontrol;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

/**
 * Root of the access-control tree, with three fixed containers: users, groups and capabilities.
 */
public class ACServiceProvider extends AuthServiceProvider
{

  /**
   * Constructor for the class <code>ACServiceProvider</code>
   *
   * @param parent the <code>IHierarchicalObject</code>
   */
  public ACServiceProvider(IHierarchicalObject parent)
  {
    super(parent);
  }

  /**
   * Builds a provider with a null parent.
   */
  public ACServiceProvider()
  {
    this(null);
  }

  /**
   * get the container child
   *
   * @param requestParameters the <code>RequestParameters</code>
   *                          encapsulating the additional parameters which may be
   *                          needed to process the request
   * @return the children for the container
   * @exception SPFException whenever an unexpected exception occurs
   */
  public IPagingList getContainerChildren(RequestParameters requestParameters)
    throws SPFException
  {
    // Children come back in a fixed order: users, groups, then capabilities. Each call creates new
    // container instances with this provider as their parent.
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
