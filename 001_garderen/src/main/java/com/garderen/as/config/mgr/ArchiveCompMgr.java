/*
 * Describes the archive sub-component to the config framework through fixed answers: the name
 * "vcm.archive", no actions, no action manager class, and an ArchiveComponent built on the
 * inherited config space.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.ArchiveComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

/**
 * Defines the Archive component.
 */

public class ArchiveCompMgr extends ComponentMgrBase
{

	public String getName()
	{
		return "vcm.archive";
	}

	public String getLabel()
	{
		return "113";
	}

	public ConfigAction[] getActions()
	{
		return new ConfigAction[] {};
	}

	/**
	 * Returns null for every action id, which matches the empty action list above.
	 */
	public String getActionMgrClassname(String actionId)
	{
		return null;
	}

	public ConfigComponent getComponent(String name)
	{
		return new ArchiveComponent(name, getIConfigSpace());
	}

	public boolean isSubComponent()
	{
		return true;
	}

}
