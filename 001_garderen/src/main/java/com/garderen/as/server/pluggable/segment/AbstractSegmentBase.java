/*
 * Common base of segment admins and queries: keeps the constructor's properties in the
 * AbstractConfigurable parent and supplies defaults for caching, the error-policy key and segment
 * names.
 */
package com.garderen.as.server.pluggable.segment;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.client.common.AbstractConfigurable;

public abstract class AbstractSegmentBase<T extends SegmentProperties> extends AbstractConfigurable<T>
{
	public static final String ERROR_POLICY_PROPERTY = "com.garderen.segment.errorPolicy";

	public AbstractSegmentBase(T properties)
	{
		setProperties(properties);
	}

	/**
	 * False by default, so AbstractRemoteSegmentFactory builds a fresh admin or query on every
	 * request.
	 */
	public boolean isCacheable()
	{
		return false;
	}

	protected String getErrorPolicyProperty()
	{
		return "com.garderen.segment.errorPolicy";
	}

	public String getSegmentName(String segmentId) throws AuthorizationException, ValidationException, ApplicationException
	{
		return segmentId;
	}
}
