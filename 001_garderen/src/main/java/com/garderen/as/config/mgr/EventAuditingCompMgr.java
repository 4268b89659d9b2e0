/*
 * Registers the event auditing configuration component type under the name as.eventauditing with
 * the label Event Auditing. It offers no actions and names no action manager class. getComponent
 * creates an EventAuditingComponent bound to the inherited config space. Its variables are
 * described by the EventAuditingCfgVar resource, and the type is marked as a sub-component.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.EventAuditingComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class EventAuditingCompMgr extends ComponentMgrBase {
	
	
	public String getVarDescPropertyName() {
		return "com/garderen/as/config/vardesc/EventAuditingCfgVar";
	}
	
	
	public String getName() {
		return "as.eventauditing";
	}

	
	public String getLabel() {
		return "Event Auditing";
	}

	
	public ConfigAction[] getActions() {
		return new ConfigAction[0];
	}

	
	public String getActionMgrClassname(String actionId) {
		return null;
	}

	
	public ConfigComponent getComponent(String name) {
		EventAuditingComponent comp = new EventAuditingComponent(name, getIConfigSpace());
		return comp;
	}
	
	@Override
	public boolean isSubComponent() {
		return true;
	}
}
