/*
 * Builds the container level of the multi-COE service provider. The request's user object is
 * wrapped in a single MultiCOEServiceProviderContainer inside a one-element paging list, and the
 * provider reports itself as not visible.
 */
package com.garderen.as.ui.cm.multicoe.serviceprovider;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderBase;

/**
 * This class defines MultiCOEServiceProvider container level object.
 */
public class MultiCOEServiceProvider extends ServiceProviderBase
{
   /**
	 * @param requestParameters
	 * @return container children
	 * @throws SPFException
	 */
	public IPagingList getContainerChildren(RequestParameters requestParameters)
		throws SPFException {

		// The cast throws ClassCastException if the request carries a user object of another type.
		MultiCOEUserObject userObject = 
			(MultiCOEUserObject)requestParameters.getUserObject();
	    return new ArrayPagingList(new MultiCOEServiceProviderContainer[] 
			{new MultiCOEServiceProviderContainer(this, userObject)});
	}

	/** 
	 * @see com.garderen.as.ui.spf.ServiceProviderBase#isVisible()
	 */
	public boolean isVisible()
	{
		return false;
	}
}
