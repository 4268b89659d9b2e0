package com.garderen.config.server.wizard;

import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.IWizardSupport;
import com.garderen.config.client.mgr.ActionMgrBase;

/**
 * Wraps an action manager as wizard support. The name and support object come from the manager,
 * while doAction and cleanup always report OK without doing any work.
 */
public class IncludedWizardSupport
	implements IWizardSupport
{
	
	private ActionMgrBase mActionMgrBase;

	public IncludedWizardSupport(ActionMgrBase aMgr)
	{
		mActionMgrBase = aMgr;
	}
	
	public void setAutoRollback(boolean val)
	{
	}
	
	public ConfigActionResult doAction()
	{
		return ConfigActionResult.getOK();
	}
	
	/**
	 * Clean up the results of a previously failed action.
	 */
	public ConfigActionResult cleanupFailedAction()
	{
		return ConfigActionResult.getOK();
	}
	
	/**
	 * Get the name of the wizard from the action manager.
	 */
	public String getWizardName()
	{
		return mActionMgrBase.getWizardName();
	}

	/**
	 * Returns the action manager as the support object.
	 */
	public Object getSupportObject()
	{
		return mActionMgrBase;
	}
}
