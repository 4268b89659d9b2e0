package com.garderen.as.ui.serviceprovider.common.registry;

/**
 * Base interface for items that are authorizable. Objects implementing this
 * interface specify what are the required capabilities the user may be required
 * to posses to view an item.
 */
public interface IAuthorizable {

	/**
	 * Get's a list of capabilities required to view a particular item. Can
	 * return null.
	 * 
	 * @return A list of capabilities required to view an item.
	 */
	public String[] getRequiredCapabilities();

	/**
	 * Get's a list of role based capabilities required to view a particular
	 * item. Can return null.
	 * 
	 * @return A list of role based capabilities required to view an item.
	 */
	public String[] getRequiredRoleBasedCapabilities();
}
