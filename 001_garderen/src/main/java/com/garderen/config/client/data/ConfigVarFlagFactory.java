/*
 * Delegates to ConfigVarFlag.getInstance, returning the same shared constants and exceptions.
 */
package com.garderen.config.client.data;

// Factory for ConfigVarFlag.

public final class
		ConfigVarFlagFactory
{
	public ConfigVarFlag getInstance(int val )
	{
		return ConfigVarFlag.getInstance(val);
	}
}
