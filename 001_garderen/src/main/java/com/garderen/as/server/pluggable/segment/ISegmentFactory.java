/*
 * Contract for creating segment providers: getSegmentProperties turns raw Properties into the
 * typed properties T, which must then be passed to getSegmentAdmin or getSegmentQuery to obtain
 * the admin and query sides of the same provider.
 */
package com.garderen.as.server.pluggable.segment;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Properties;

public abstract interface ISegmentFactory<T extends SegmentProperties>
{
	public abstract T getSegmentProperties(Properties properties) throws AuthorizationException, ValidationException, ApplicationException;

	public abstract ISegmentAdmin getSegmentAdmin(T properties) throws AuthorizationException, ValidationException, ApplicationException;

	public abstract ISegmentQuery getSegmentQuery(T properties) throws AuthorizationException, ValidationException, ApplicationException;
}
