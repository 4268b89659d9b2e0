package com.garderen.config.client.common;

/**
 * 
 * All managers and actions and top-level installation things must implement this.
 * It defines whether or not this object has been upgraded from the set that was
 * originally installed.
 * 
 */
public interface IUpgradable {

	/**
	 * If we are upgrading this component over an old installation
	 *
	 * @return true if this component has been upgraded
	 */
	public boolean isUpgraded();
}
