/*
 * Base for report service providers, which stay hidden and show no property page button;
 * subclasses inherit both settings.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderBase;

/**
 * Base service provider for report containers 
 */
public abstract class PublishReportServiceProvider extends ServiceProviderBase {

    public PublishReportServiceProvider() {
        super();
    }
    
    public boolean isVisible(){
      return false;
  }

    /*
     * (non-Javadoc)
     * @see com.garderen.as.ui.spf.ServiceProviderBase#isPropertyPageButtonVisible()
     */
    public boolean isPropertyPageButtonVisible() throws SPFException {
    	// Unlike the report containers and assets, which return true.
    	return false;
    }
    
}
