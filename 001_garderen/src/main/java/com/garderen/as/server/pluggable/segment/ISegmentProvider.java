/*
 * Common parent of the admin and query interfaces, exposing the SegmentProperties a provider
 * instance was built with.
 */
package com.garderen.as.server.pluggable.segment;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public abstract interface ISegmentProvider
{
	public SegmentProperties getProperties() throws AuthorizationException, ValidationException, ApplicationException;
}
