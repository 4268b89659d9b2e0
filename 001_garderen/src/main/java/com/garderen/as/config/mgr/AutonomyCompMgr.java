package com.garderen.as.config.mgr;

import com.garderen.as.config.component.AutonomyComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

/**
 * Manager for AutonomyComponent. Its name matches the component's TYPE_STR, and it offers no
 * actions, so getActionMgrClassname returns null for every id.
 */
public class AutonomyCompMgr extends ComponentMgrBase {

	public String getName() {
		return AutonomyComponent.TYPE_STR;
	}
	
	public String getLabel() {
		return "Application Server";
	}

	
	/**
	* There are no actions for this component.
	*/
	public ConfigAction[] getActions() {
		return new ConfigAction[0];
	}
	/**
	* There are no Actions for this component.
	*/
	public String getActionMgrClassname(String id) {
		return null;
	}
	/**
	* Construct the ConfigComponent
	*/
	public ConfigComponent getComponent(String id) {
		// Each call builds a new component. Nothing is cached between calls.
		AutonomyComponent component =
			new AutonomyComponent(id, getIConfigSpace());
		return component;
	}
	/**
	* This component is a subcomponent.
	*/
         public boolean isSubComponent() {
              return true;
        }	
}
