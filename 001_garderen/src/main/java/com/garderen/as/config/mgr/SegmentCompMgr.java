/*
 * Registers the segmentation node of the configuration tree as a container that offers no actions
 * of its own, and builds each named node as a segment container component over the shared config
 * space.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.SegmentComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class SegmentCompMgr extends ComponentMgrBase
{

	public String getName()
	{
		return "vcm.segment";
	}

	public String getLabel()
	{
		return "Segmentation";
	}

	public ConfigAction[] getActions()
	{
		return new ConfigAction[]
		{};
	}

	public String getActionMgrClassname(String actionId)
	{
		// No action ids are declared, so no action manager class is ever resolved.
		return null;
	}

	public ConfigComponent getComponent(String name)
	{
		return new SegmentComponent.SegmentContainerComponent(name,
				getIConfigSpace());
	}

	public boolean isContainer()
	{
		return true;
	}
}
