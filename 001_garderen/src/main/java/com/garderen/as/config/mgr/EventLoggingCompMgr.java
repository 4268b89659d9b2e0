/*
 * Registers the event logging configuration component type as.eventlogging, labelled Event
 * Logging, with no actions and no action manager class. getComponent creates an
 * EventLoggingComponent bound to the inherited config space. Its variables are described by the
 * KernelCfgVar resource under the CMS vardesc package, and the type is marked as a sub-component.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.EventLoggingComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class EventLoggingCompMgr extends ComponentMgrBase {
	
	
	public String getVarDescPropertyName() {
		return "com/garderen/cms/config/vardesc/KernelCfgVar";
	}
	
	
	public String getName() {
		return "as.eventlogging";
	}

	
	public String getLabel() {
		return "Event Logging";
	}

	
	public ConfigAction[] getActions() {
		return new ConfigAction[0];
	}
	
	
	public String getActionMgrClassname(String actionId) {
		return null;
	}

	
	public ConfigComponent getComponent(String name) {
		EventLoggingComponent comp = new EventLoggingComponent(name, getIConfigSpace());
		return comp;
	}
	
	@Override
	public boolean isSubComponent() {
		return true;
	}
}
