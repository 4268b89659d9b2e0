package com.garderen.as.ui.accesscontrol;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

/**
 * Service provider for the advanced access control view. Its root always holds exactly two
 * containers: users, then groups.
 */
public class AdvancedACLServiceProvider extends AuthServiceProvider
{
	public AdvancedACLServiceProvider(IHierarchicalObject container)
	{
		super(container);
	}

	public AdvancedACLServiceProvider()
	{
		// Passes a null container, so this provider is created with no parent.
		this(null);
	}

	/** 
	 * Returns the root containers of this service provider: the users
	 * container followed by the groups container.
	 *
	 * @param requestParameters The RequestParameters instance for this request.
	 * @return  A list holding the users and groups containers.
	 * @throws SPFException When an error occurs
	 */
	 public IPagingList getContainerChildren(RequestParameters requestParameters)
	 	throws SPFException
		{
			// The order is fixed: users at index 0 and groups at index 1. Each call builds new
			// container assets.
			IServiceProviderContainerAsset[] rootContainers = new 
			IServiceProviderContainerAsset[2];
			AdvancedUserContainerAsset users = new AdvancedUserContainerAsset(this);
			rootContainers[0] = users;
			AdvancedGroupContainerAsset groups = new AdvancedGroupContainerAsset(this);
			rootContainers[1] = groups;
			return new ArrayPagingList(rootContainers);
		}
}
