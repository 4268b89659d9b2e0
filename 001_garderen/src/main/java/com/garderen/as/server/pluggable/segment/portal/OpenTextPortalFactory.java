package com.garderen.as.server.pluggable.segment.portal;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.segment.ISegmentAdmin;
import com.garderen.as.server.pluggable.segment.ISegmentFactory;
import com.garderen.as.server.pluggable.segment.ISegmentQuery;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * This is an implementation of Segment Factory API for creating and using segments from OpenText 
 * Portal space.
 * 
 */
public class OpenTextPortalFactory
	implements ISegmentFactory
{
	private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextPortalFactory.class);

    /**
     * Returns the cached <code>OpenTextPortalProperties</code> for the given
     * properties, creating it on first use.
     * 
     * @param properties
     *            <code>java.util.Properties</code> object that contains
     *            OpenTextPortal connection properties
     * @return A properties object
     * @throws AuthorizationException
     * @throws ValidationException
     * @throws ApplicationException
     */
	private Map<Properties,OpenTextPortalProperties> props = new HashMap<Properties,OpenTextPortalProperties>();
	/**
	 * Keyed by the Properties object itself, and Properties compares by entries, so equal settings
	 * share one instance. Changing a Properties after it is cached changes its hash, so its entry
	 * may not be found again.
	 */
	@Override
	public OpenTextPortalProperties getSegmentProperties(Properties properties) throws AuthorizationException, ValidationException, ApplicationException
    {
		// If the constructor throws ValidationException, nothing is cached and the exception
		// propagates.
		if (!props.containsKey(properties))
		{
			props.put(properties, new OpenTextPortalProperties(properties));
		}
		return props.get(properties);
    }

	/**
     * Returns a cached or new instance of <code>OpenTextPortalAdmin</code> 
     * for the OpenTextPortal properties data.
     * 
     * @param properties
     *            A OpenTextPortal properties object 
     * @return A OpenTextPortal admin object
     * @throws AuthorizationException
     * @throws ValidationException
     * @throws ApplicationException
     */
	private Map<OpenTextPortalProperties,OpenTextPortalAdmin> admin = new HashMap<OpenTextPortalProperties,OpenTextPortalAdmin>();
	@Override
	public ISegmentAdmin getSegmentAdmin(SegmentProperties properties) throws AuthorizationException, ValidationException, ApplicationException
	{
		OpenTextPortalProperties sp = validate(properties);
		// A cached admin is returned without checking isCacheable again.
		if (admin.containsKey(sp))
		{
			return admin.get(sp);
		}
		OpenTextPortalAdmin instance = new OpenTextPortalAdmin(sp);
		// Instances that are not cacheable are built anew on every call and never stored.
		if (instance.isCacheable())
		{
			admin.put(sp, instance);
		}
		return instance;
    }
	
	/**
     * Returns a cached or new instance of <code>OpenTextPortalQuery</code> 
     * for the OpenTextPortal properties data.
     * 
     * @param properties
     *            A OpenTextPortal properties object 
     * @return A OpenTextPortal query object
     * @throws AuthorizationException
     * @throws ValidationException
     * @throws ApplicationException
     */
	private Map<OpenTextPortalProperties,OpenTextPortalQuery> query = new HashMap<OpenTextPortalProperties,OpenTextPortalQuery>();
	@Override
	public ISegmentQuery getSegmentQuery(SegmentProperties properties) throws AuthorizationException, ValidationException, ApplicationException
	{
		OpenTextPortalProperties sp = validate(properties);
		if (query.containsKey(sp))
		{
			return query.get(sp);
		}
		OpenTextPortalQuery instance = new OpenTextPortalQuery(sp);
		// Same rule as getSegmentAdmin: only cacheable queries are stored, and the rest are
		// rebuilt on each call.
		if (instance.isCacheable())
		{
			query.put(sp, instance);
		}
		return instance;
	}
	
    /**
     * Validates whether the segmentProperties passed in are of the correct
     * type. If it is of correct type, then it will return a valid 
     * OpenTextPortalProperties object. If it is not of the correct type, then
     * it will create a new OpenTextPortalProperties object from the
     * segmentProperties object.
     * 
     * @param segmentProperties
     *            Properties object that will be used to create segment
     *            provider
     * @return OpenTextPortalProperties object that will be used to create
     *         segment provider
     * @throws AuthorizationException
     * @throws ValidationException
     * @throws ApplicationException
     */
	protected OpenTextPortalProperties validate(SegmentProperties segmentProperties) throws AuthorizationException, ValidationException, ApplicationException
	{
		// A null argument throws the unchecked ConfigRuntimeException, not one of the declared
		// exceptions.
		if (segmentProperties == null)
		{
			MsgObject msg = ClientCommonMsg.getMsgObject("87", "properties");
			throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg);
		}
		if (segmentProperties instanceof OpenTextPortalProperties)
		{
			return (OpenTextPortalProperties)segmentProperties;
		}
		else
		{
			// Any other SegmentProperties is used as a plain Properties and converted through the
			// cache in getSegmentProperties.
			return this.getSegmentProperties(segmentProperties);
		}
	}

}
