/*
 * Supplies the top-level container list of the locale service. Each call builds a new workbench
 * holding one locale container asset, added with the request parameters. It returns the
 * workbench's assets as an array-backed paging list.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.WorkbenchContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderBase;

/*
 * LocaleServiceProvider
 */
public class LocaleServiceProvider extends ServiceProviderBase {

    /* (non-Javadoc)
     * @see com.garderen.as.ui.spf.IServiceProvider#getContainerChildren(com.garderen.as.ui.spf.RequestParameters)
     */
    public IPagingList getContainerChildren(
            RequestParameters requestParameters) throws SPFException {
        
        // The locale container is parented to this provider, not to the workbench.
        WorkbenchContainerAsset workbench = new WorkbenchContainerAsset(this);
        workbench.addContainerAsset( new LocaleContainerAsset(this), requestParameters);
        return new ArrayPagingList(workbench.getAssets());
    }
}
