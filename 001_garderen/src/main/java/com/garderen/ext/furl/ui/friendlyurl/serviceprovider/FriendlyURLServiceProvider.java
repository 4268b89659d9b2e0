package com.garderen.ext.furl.ui.friendlyurl.serviceprovider;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.WorkbenchContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderBase;

/**
 * 
 * <code>FriendlyURLServiceProvider</code> is the main root of the friendly URL
 * system.
 * 
 * 
 */

public class FriendlyURLServiceProvider extends ServiceProviderBase
{
    /**
     * Returns an object implementing the IPagingList interface containing a
     * list of children of this root, or an empty list if no friendly URL
     * root project exists.
     *
     * In this case, the only child of the root will be a
     * FriendlyURLsContainerAsset.
     * 
     * @param requestParameters
     * @return IPagingList
     * @exception SPFException
     */
    @Override
    public IPagingList getContainerChildren(RequestParameters requestParameters)
            throws SPFException
    {
        try
        {
            // Checked first because the container asset below is built from this same root
            // project; with none configured the tree shows no children at all.
            if (null == FriendlyURLsContainerAsset.getFURLRootProject())
            {
                return new ArrayPagingList(null);
            }

            WorkbenchContainerAsset workbench = new WorkbenchContainerAsset(
                    this);
            workbench.addContainerAsset(
                    new FriendlyURLsContainerAsset(this), requestParameters);
            return new ArrayPagingList(workbench.getAssets());
        }
        catch (Exception e)
        {
            // Any failure, including the root project lookup, reaches the framework as an
            // SPFException.
            throw new SPFException(this, e);
        }
    }
}
