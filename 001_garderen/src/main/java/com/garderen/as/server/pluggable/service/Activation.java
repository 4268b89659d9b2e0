package com.garderen.as.server.pluggable.service;

import java.util.Properties;

/**
 * Contributes values to the request context so that they may be evaluated later
 * by services as the page request is processed.
 */
public interface Activation
{
	/* 
	 * Produces the property values to contribute to the context.
	 * @param context the incoming property values.
	 * @return a Properties instance of property values.
	 */
	Properties activate(Properties context);
}
