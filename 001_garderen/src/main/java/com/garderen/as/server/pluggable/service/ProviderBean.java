package com.garderen.as.server.pluggable.service;

/**
 * Exposes a provider both as a bean and as a JSON string.
 */
public interface ProviderBean
{
	<T extends Object> T getBean();

	String getJSON();
}
