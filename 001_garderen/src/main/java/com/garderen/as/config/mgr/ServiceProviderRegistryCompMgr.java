/*
 * Describes the service provider registry container node, whose label is a localized message. Its
 * only action creates a new service provider, handled by a dedicated action manager, and each
 * named node becomes a registry component over the shared config space.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.ConfigComponentMsg;
import com.garderen.as.config.component.ServiceProviderRegistryComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public class ServiceProviderRegistryCompMgr extends ComponentMgrBase {
	
	public static final String CREATE_SERVICE_PROVIDER = "CREATE_SERVICE_PROVIDER";

	
	public ServiceProviderRegistryCompMgr() {
	}
	
	
	public String getName() {
		return "vmc.spr";
	}
	
	
	public MsgObject getLabelMsgObj() {
		return ConfigComponentMsg.getMsgObject("40");
	}
	
	
	public ConfigAction[] getActions() {
		ArrayList actionList = new ArrayList();
		ConfigAction action = new ConfigAction();
		action.setName(ConfigComponentMsg.getMsgObject("112"));
		action.setId(CREATE_SERVICE_PROVIDER);
		actionList.add(action);
		
		// The list holds only the create action, and toArray fills the presized array, giving an
		// array of length one.
		ConfigAction[] actionArray = new ConfigAction[actionList.size()];
		actionArray = (ConfigAction[])actionList.toArray(actionArray);
		return actionArray;
	}

	
	public String getActionMgrClassname(String actionId) {
		// Any other id yields null, and a null id throws because equals is called on it.
		if (actionId.equals(CREATE_SERVICE_PROVIDER))
		    return NewServiceProviderActionMgr.class.getName();
		return null;	 
	}

	public ConfigComponent getComponent(String name) {
		ServiceProviderRegistryComponent comp = new ServiceProviderRegistryComponent(name, this.getIConfigSpace());
		return comp;
	}
	
	public boolean isContainer() {
		return true;
	}
}
