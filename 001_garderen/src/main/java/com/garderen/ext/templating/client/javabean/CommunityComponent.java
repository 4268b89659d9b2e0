package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

/**
 * Base for social components. Output is never cached, and it varies by the channel, keyword and
 * oid request parameters plus those of the display view.
 */
public class CommunityComponent extends ContentComponent {

    private static ContextLogger LOG = LoggingManager.getContextLogger(CommunityComponent.class);

	/**
	 * The Attribute name which contains the name of the community service
	 */
	public static final String CC_SOCIAL_REPOSITORY_ATTRIBUTE = "vgnExtSocialComponentRepository";
	/**
	 * Attribute which is used to get the strategy within the service if any
	 */
	public static final String CC_SOCIAL_STRATEGY_ATTRIBUTE = "vgnExtSocialComponentStrategy";
	/**
	 * Attribute which is used as the object id for the social request
	 */
	public static final String CC_OBJECT_ID_ATTRIBUTE = "vgnExtSocialComponentIdentifier";
	/**
	 * Attribute which specifies the Realm
	 */
	public static final String CC_REALM_ATTRIBUTE = "vgnExtSocialComponentRealm";
	/**
	 * Attribute which specifies the community Context
	 */
	public static final String CC_CONTEXT_ATTRIBUTE = "vgnExtSocialComponentContext";
	/**
	 * Attribute which specifies the community Context Type
	 */
	public static final String CC_CONTEXTTYPE_ATTRIBUTE = "vgnExtSocialComponentContextType";
	/**
	 * Attribute to manually specify the Object Id even though Display View is specified
	 */
	public static final String CC_SOCIAL_MANUAL_OBJECT_ID_ATTRIBUTE = "vgnExtSocialComponentManualObjectId";

	/**
	 * TTL of the social component; always zero so it is not cached.
	 * @return 0
	 * @throws ApplicationException
	 */
	@Override
	public long getTTL() throws ApplicationException {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entry method getTTL() . Returning 0 as social component should not be cached");
		}
		return 0;
	}

	/**
	 * Returns the request parameter names used to create the dynamic cache names: the channel,
	 * keyword and oid parameters plus those required by the associated display view.
	 * @param rc the current request context
	 * @return Collection of Required Params Names
	 * @throws ApplicationException
	 */
	@Override
	public Collection<String> getRequiredRequestParameterNames(RequestContext rc) throws ApplicationException {

		// Arrays.asList gives a fixed-size list, so it is copied into a new HashSet that the
		// display view names can be added to. The set also collapses names that repeat the three
		// defaults.
		Collection<String> requiredRequestParameterNames = new HashSet<String>(Arrays.asList("vgnextchannel", "vgnextkeyword", "vgnextoid"));
		addDisplayViewRequiredRequestParameterNames(requiredRequestParameterNames);
		return requiredRequestParameterNames;
	}
	

}
