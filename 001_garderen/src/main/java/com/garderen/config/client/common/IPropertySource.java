/*
 * Reads and writes string property values by path; both calls can fail with ConfigException.
 */
package com.garderen.config.client.common;

/**
 * @exclude
 */
public interface IPropertySource {
	String getPropertyValue(String path) throws ConfigException;
	void setPropertyValue(String path, String newValue) throws ConfigException;
}
