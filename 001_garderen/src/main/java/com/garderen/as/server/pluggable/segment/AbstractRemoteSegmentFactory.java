/*
 * Builds and caches the typed properties, admin and query objects for a remote segment provider,
 * and leaves their construction to three subclass hooks. Callers first turn raw Properties into P
 * with getSegmentProperties, then pass that P to getSegmentAdmin or getSegmentQuery. The three
 * maps are instance state shared across calls. Properties objects are always cached, while admins
 * and queries are stored only when their isCacheable returns true, which AbstractSegmentBase
 * answers false by default.
 */
package com.garderen.as.server.pluggable.segment;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class AbstractRemoteSegmentFactory<P extends RemoteSegmentProperties, A extends RemoteSegmentAdmin<P>, Q extends AbstractSegmentQuery<P>>
	implements ISegmentFactory<P>
{
	/**
	 * Keyed by the raw Properties, which compare by content, so two equal but distinct Properties
	 * objects map to the same P.
	 */
	private Map<Properties, P> props;
	private Map<P, A> admins;
	private Map<P, Q> queries;

	public AbstractRemoteSegmentFactory()
	{
		props = new HashMap<Properties, P>();
		admins = new HashMap<P, A>();
		queries = new HashMap<P, Q>();
	}
	
	protected abstract P newSegmentProperties(Properties properties) throws AuthorizationException, ValidationException, ApplicationException;

	protected abstract A newSegmentAdmin(P properties) throws AuthorizationException, ValidationException, ApplicationException;

	protected abstract Q newSegmentQuery(P properties) throws AuthorizationException, ValidationException, ApplicationException;
	
	public ISegmentQuery getSegmentQuery(P properties) throws ValidationException, AuthorizationException, ApplicationException
	{
		if (properties == null)
		{
			MsgObject msg = ClientCommonMsg.getMsgObject("87", "properties");
			throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg);
		}
		// A cached query is returned as is, so only a query that answered isCacheable true is ever
		// reused.
		if (queries.containsKey(properties)) 
		{
			return (ISegmentQuery)queries.get(properties);
		}
		Q query = newSegmentQuery(properties);
		if (query.isCacheable()) 
		{
			queries.put(properties, query);
		}
		return query;
	}

	public P getSegmentProperties(Properties properties) throws AuthorizationException, ValidationException, ApplicationException
	{
		// Only a miss calls newSegmentProperties; if it throws, nothing is stored and the next
		// call tries again.
		if (!props.containsKey(properties))
		{
			props.put(properties, newSegmentProperties(properties));
		}
		return props.get(properties);
	}

	public ISegmentAdmin getSegmentAdmin(P properties) throws AuthorizationException, ValidationException, ApplicationException
	{
		if (admins.containsKey(properties)) 
		{
			return (ISegmentAdmin)admins.get(properties);
		}
		A admin = newSegmentAdmin(properties);
		if (admin.isCacheable()) 
		{
			admins.put(properties, admin);
		}
		return (ISegmentAdmin)admin;
	}
}
