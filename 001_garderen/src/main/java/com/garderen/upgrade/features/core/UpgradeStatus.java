/*
 * Upgrade phases whose toString returns the stored string, so NO_UPGRADE prints as "false" and the
 * others print their own names.
 */
package com.garderen.upgrade.features.core;

public enum UpgradeStatus
{
	NO_UPGRADE("false"),
	PRE_RUNTIME_SERVICES_UPGRADE("PRE_RUNTIME_SERVICES_UPGRADE"),
	RUNTIME_SERVICES_UPGRADE("RUNTIME_SERVICES_UPGRADE"),
	CONTENT_MGMT_SERVICES_UPGRADE("CONTENT_MGMT_SERVICES_UPGRADE");
	

	private String statusString;
	
	UpgradeStatus(String value)
	{
		statusString = value;
	}

	@Override
	public String toString()
	{
		return statusString;
	}

}
