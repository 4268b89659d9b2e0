/*
 * Describes the Castor sub-component through fixed answers: the name "as.castor", the label
 * "Castor", no actions and no action manager class.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.CastorComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

/**
 * Defines the Castor component.
 */

public class CastorCompMgr extends ComponentMgrBase
{

	public String getName()
	{
		return "as.castor";
	}

	public String getLabel()
	{
		return "Castor";
	}

	public ConfigAction[] getActions()
	{
		return new ConfigAction[] {};
	}

	public String getActionMgrClassname(String actionId)
	{
		return null;
	}

	/**
	 * Each call builds a new CastorComponent for the given name on the inherited config space, so
	 * no instance is cached or shared between calls.
	 */
	public ConfigComponent getComponent(String name)
	{
		CastorComponent comp = new CastorComponent(name, getIConfigSpace());
		return comp;
	}

	public boolean isSubComponent()
	{
		return true;
	}

}
