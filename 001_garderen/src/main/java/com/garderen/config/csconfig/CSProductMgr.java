/*
 * Provides a non-singleton product manager named "config.cs". It offers no actions and no action
 * manager class, and it builds a new CSProductComponent over the inherited config space for each
 * requested component id.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.CSProductComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ProductMgrBase;

public class CSProductMgr extends ProductMgrBase
{
	private ConfigAction[] mActionArray;

	public boolean isSingleton()
	{
		return false;
	}
	
	public String getName()
	{
		return "config.cs";
	}	
	
	public ConfigAction[] getActions()
	{
		return new ConfigAction[0];
	}
	
	public String getActionMgrClassname(String actionId)
	{
		return null;
	}
	
	public ConfigComponent getComponent(String componentId)
	{
		return new CSProductComponent(componentId, getIConfigSpace());
	}
	/**
	 * This path uses slashes, unlike the dotted BUNDLE in CSConfigMsg, and getVarDescPropertyName
	 * returns it unchanged.
	 */
	private static String CONFIG_BUNDLE = "com/garderen/config/csconfig/vardesc/CSCfgVar";
	
	public String getVarDescPropertyName()
	{

		return CONFIG_BUNDLE;
	}
}
