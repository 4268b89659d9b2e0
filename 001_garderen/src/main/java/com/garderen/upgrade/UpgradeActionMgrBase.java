package com.garderen.upgrade;

import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.mgr.ActionMgrBase;

/**
 * Base class for Upgradable Action managers.
 */
public abstract class UpgradeActionMgrBase extends ActionMgrBase
implements IUpgradableActionMgr
{
	/**
	 * Your action manager must implement this method. The specific 
	 * implementation details must be applicable to your action manager.
	 * The following is a generic scheme for implementing it:
	 * 
	 * Localize your action manager
	 * Bind using any IConfigSpace object, i.e. BindAttachment etc.
	 * If the object is not found then return true
	 * Otherwise return false.
	 * 
	 * @return true/false
	 */
	public abstract boolean isUpgraded();

	/**
	 * Stays null until setAppServerClient is called; while it is null, getIConfigSpace returns
	 * null.
	 */
	private AppServerClient appServClient;

	public void setAppServerClient(AppServerClient masApp)
	{
		appServClient = masApp;
	}

	public AppServerClient getAppServerClient()
	{
		return appServClient;
	}
	
	/**
	 *
	 * {@inheritDoc}
	 */
	public void setContainedActionMgrs(ActionMgrBase[] CamgrArray)
	{
		// not a container, ignore the call
	}

	/**
	 * Kept as text and parsed on every query. Only a case-insensitive "true" enables the step, and
	 * null or any other value reads as false.
	 */
	private String mTrojanFailureStep = "false";

	/**
	 *
	 * {@inheritDoc}
	 */
	public void setUpgradeTrojanFailureStep(String upgradeFailureStep)
	{
		mTrojanFailureStep = upgradeFailureStep;
	}
	
	/**
	 * Does this step contain an upgrade trojan failure step?
	 * 
	 */
	public boolean isUpgradeTrojanFailureStepEnabled()
	{
		return Boolean.parseBoolean(mTrojanFailureStep);
	}
	
	/**
	 *
	 * {@inheritDoc}
	 */
	public ComponentUpdate[] getComponentUpdates()
	{
		// Returns an empty array, never null, so callers can iterate without a check.
		return new ComponentUpdate[0];
	}
	
	/**
	 *
	 * {@inheritDoc}
	 */
	public ConfigStatus validateProperties()
	{
		return ConfigStatus.getOK();
	}
	
	public ConfigProperty[] getProperties()
	{
		return new ConfigProperty[0];
	}
	
	/**
	 *
	 * {@inheritDoc}
	 */
	public IConfigSpaceCS getIConfigSpace()
	{
		try
		{
			// ConfigException is wrapped in an unchecked exception because this method declares
			// none.
			return (null != appServClient) ? appServClient.getConfigSpaceCS() : null;
		}
		catch (ConfigException e)
		{
			throw new RuntimeException(e);
		}
	}
}
