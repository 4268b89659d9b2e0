/*
 * Supplies the children of the templates container: a workbench holding one
 * TemplatesContainerAsset, or an empty list when no templates root project can be found. Any
 * failure, including one from the root project lookup, is rethrown as an SPFException that carries
 * this provider.
 */
package com.garderen.ext.templating.ui.template.serviceprovider;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.WorkbenchContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderBase;

public class TemplateServiceProvider extends ServiceProviderBase
{
    @Override
    public IPagingList getContainerChildren(RequestParameters requestParams_) throws SPFException
    {
        try
        {
            // Checked first, so a missing default project path or project yields an empty list
            // instead of a container built without a root.
            if (null == TemplatesContainerAsset.getTemplatesRootProject())
            {
                return new ArrayPagingList(null);
            }

            // An item's viewer (CMAViewerAction) looks its asset up without request parameters; the
            // workbench's labels are then in this provider's locale.
            RequestParameters requestParams = requestParams_;
            if (null == requestParams)
            {
                requestParams = new RequestParameters();
                requestParams.setLocale(getLocale());
            }
            // Only the templates container is added here, and its labels use the locale from the
            // given or newly built request parameters.
            WorkbenchContainerAsset workbench = new WorkbenchContainerAsset(this);
            workbench.addContainerAsset(new TemplatesContainerAsset(this),
                    requestParams);
            return new ArrayPagingList(workbench.getAssets());
        }
        catch (Exception ex)
        {
            // Every exception, checked or not, reaches the caller wrapped in the one exception
            // type that getContainerChildren declares.
            throw new SPFException(this, ex);
        }
    }
}
