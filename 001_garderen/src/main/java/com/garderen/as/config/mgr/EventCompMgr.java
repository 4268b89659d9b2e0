/*
 * Registers the event configuration component type as.event, with no actions and no action manager
 * class. getComponent creates an EventComponent bound to the inherited config space, and the type
 * is marked as a sub-component.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.EventComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class EventCompMgr extends ComponentMgrBase {
	
	
	public String getName() 
	{ 
		return "as.event";
	}

	public String getLabel() 
	{ 
		return "Event Component";
	}

	public ConfigAction[] getActions() 
	{ 
		return new ConfigAction[0];
	}
	
	public String getActionMgrClassname(String actionId) 
	{ 	
		return null; 
	}

	public ConfigComponent getComponent(String name) 
	{ 
		EventComponent comp = new EventComponent(name, getIConfigSpace());
		return comp;
	}
	
	@Override
	public boolean isSubComponent() {
		return true;
	}
}
