/*
 * Acts as the single job container under the job service provider. Its only non-container child is
 * one JobAsset, built fresh on each request and wrapped in an array-backed paging list.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;

/**
 * Job container asset.
 */
public class JobContainerAsset extends ServiceProviderContainerAssetBase {

    /**
     * Constructs the container with no parent object.
     */
    public JobContainerAsset() {
        // No parent is passed; JobManagerServiceProvider creates this container with no arguments.
        super(null);
    }

    /* (non-Javadoc)
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getId()
     */
    public String getId() throws SPFException {
        // Fixed id, so every instance reports the same value.
        return "jobs";
    }

    /* (non-Javadoc)
     * @see com.garderen.as.ui.spf.ServiceProviderContainerAssetBase#getNonContainerChildren(com.garderen.as.ui.spf.RequestParameters)
     */
    public IPagingList getNonContainerChildren(RequestParameters requestParameters)
            throws SPFException {
        // One element, so the list always holds exactly one entry whatever the request parameters.
        JobAsset[] executedJobAssets = { new JobAsset()};

        return new ArrayPagingList(executedJobAssets);
    }
}
