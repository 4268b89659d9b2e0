/*
 * Provides the hidden top-level entry for job management. It reports itself as not visible and
 * exposes one container child, a JobContainerAsset, which in turn lists a single JobAsset whose
 * property page carries the job sheet.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;

import java.util.Locale;

/**
 * ServiceProvider class for managing Jobs
 */
public class JobManagerServiceProvider extends ServiceProviderBase {
    
    /**
     * Constructs default ServiceProviderBase
     */
    public JobManagerServiceProvider() {
    
        super();
    }
    
    /*
     * (non-Javadoc)
     * @see com.garderen.as.ui.spf.IServiceProvider#initialize(com.garderen.as.ui.spf.ServiceProviderAuthn, java.util.Locale)
     */
    public void initialize(ServiceProviderAuthn authn, Locale locale) {
        // Adds no behaviour of its own; initialization is left entirely to the base class.
        super.initialize(authn, locale);
    }
    
    public boolean isVisible() {
        // Always false, whatever the state or request.
        return false;
        
    }
    
    /*
     * @see com.garderen.as.ui.spf.ServiceProviderBase#getContainerChildren(RequestParameters requestParameters) throws SPFException {
     */
    public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException {
        // A new container is built on each call, so no child state carries over between requests.
        JobContainerAsset[] jobContainerAssets = { new JobContainerAsset()};
        
        return new ArrayPagingList(jobContainerAssets);
    }
}
