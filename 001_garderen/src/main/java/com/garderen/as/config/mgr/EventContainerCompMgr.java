/*
 * Registers the event container configuration component type as.ec, labelled EventContainer
 * Component, with no actions and no action manager class. getComponent creates an
 * EventContainerComponent bound to the inherited config space, and the type is flagged as a
 * container.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class EventContainerCompMgr extends ComponentMgrBase {
	
	
	public String getName() 
	{ 
		return "as.ec";
	}

	
	public String getLabel() 
	{ 
		return "EventContainer Component";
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
		EventContainerComponent comp = new EventContainerComponent(name, getIConfigSpace());
		return comp;
	}

	@Override
	
	public boolean isContainer() 
	{
		return true;
	}

}
