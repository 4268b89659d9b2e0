package com.garderen.config.client.common;

/**
 * @exclude
 */
public interface IPropertyTemplate {

	/**
	 * An IPropertyTemplate is something which contains a group of property
	 * templates. Returns the template with its property values filled in.
	 */
	public String getCompletedPropertyTemplate() throws ConfigException;
}
