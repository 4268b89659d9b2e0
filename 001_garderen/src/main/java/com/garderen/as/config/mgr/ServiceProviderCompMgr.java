/*
 * Describes a service provider sub-node with no actions and builds a service provider component
 * for each named node over the shared config space. Unlike the segment provider, it asks for the
 * force delete action.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.ServiceProviderComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class ServiceProviderCompMgr extends ComponentMgrBase 
{
	public ServiceProviderCompMgr() {
	}
	
	
	public String getName() {
		return "vmc.sp";
	}
	
	
	public String getLabel() {
		return "Service Provider";
	}
	
	
	public ConfigAction[] getActions() {
		return new ConfigAction[0];
	}

	
	/**
	 * With no actions declared, no id maps to a manager class.
	 */
	public String getActionMgrClassname(String actionId) {
		return null;	 
	}

	public ConfigComponent getComponent(String name) {
		ServiceProviderComponent comp = new ServiceProviderComponent(name, this.getIConfigSpace());
		return comp;
	}
	
	public boolean isSubComponent() {
		return true;
	}
	
    @Override
    public boolean needForceDeleteAction() {
	    return true;
    }
    
}
