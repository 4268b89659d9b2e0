/*
 * Manages the "caservices.cajob" component type. It creates AEJobComponent instances bound to the
 * manager's config space and takes its label from AEJobMsg key "1". Both allowRemove and
 * allowEnableDisable always return false.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.AEJobComponent;
import com.garderen.rms.config.message.AEJobMsg;
import com.garderen.util.MsgObject;

public class AEJobComponentMgr extends ManagedProcessComponentMgr
{
	public AEJobComponentMgr()
	{
		super("caservices.cajob",
			  "{7E6EB64E-BDF0-430c-876E-1C505E2F51EA}",
			  "com/garderen/rms/config/vardesc/AEJobCfgVar");
	}

	public MsgObject getLabelMsgObj ()
	{
		return AEJobMsg.getMsgObject(getClass().getClassLoader(),
								     "1");
	}

	public ConfigComponent getComponent (String name)
	{
		return new AEJobComponent(name, getIConfigSpace());
	}

	public boolean allowRemove ()
	{
		return false;
	}

	public boolean allowEnableDisable ()
	{
		return false;
	}
}
