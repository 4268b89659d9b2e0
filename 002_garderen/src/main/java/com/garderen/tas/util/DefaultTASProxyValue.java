package com.garderen.tas.util;

/**
 * This class returns the default TAS proxy Value.
 *
 */
public class DefaultTASProxyValue implements ITASProxyValue
{
	public static final String DEFAULT_TAS_PROXY_VALUE = "true";
	
	/**
	 * This method returns the DEFAULT_TAS_PROXY_VALUE Value.
	 */	
	public String getProxyValue()
	{
		return DEFAULT_TAS_PROXY_VALUE;
	}
}
