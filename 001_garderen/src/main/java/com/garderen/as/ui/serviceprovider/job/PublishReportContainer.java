/*
 * Shared base for report containers. They are hidden, show a property page button, and resolve
 * container children by id by delegating to a ContainerBase built around the same parent that is
 * passed to the superclass.
 */
package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;

/**
 * Base for report containers
 */
public abstract class PublishReportContainer 
				extends ServiceProviderContainerAssetBase {
	
	/**
	 * Created in the constructor from the parent given to super, so both share that parent.
	 */
	protected ContainerBase containerBase = null;
	
	public PublishReportContainer(IHierarchicalObject parent){
		super(parent);
		containerBase = new ContainerBase(parent);		
	}
	
	public boolean isVisible(){
		return false;
	}

    public boolean isPropertyPageButtonVisible() throws SPFException{
        return true;
    }
	
	
	    /*
	     * (non-Javadoc)
	     * @see com.garderen.as.ui.spf.ServiceProviderContainerAssetBase#getContainerChildById(java.lang.String, com.garderen.as.ui.spf.RequestParameters)
	     */
	    public IServiceProviderContainerAsset getContainerChildById(String assetId, RequestParameters requestParameters)
	        throws SPFException {
	        // Lookup by id is delegated wholesale; this class keeps no list of children of its
	        // own.
	        return containerBase.getContainerChildById(assetId, requestParameters);
	    }
	
}
