package com.garderen.cms.client.msg.deployment;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.msg.IMsgBody;
import com.garderen.cms.client.msg.MessageServiceException;
import com.garderen.cms.client.msg.MessagingServiceFactory;
import com.garderen.cms.client.msg.iTopicPublisherService;
import com.garderen.cms.client.msg.iTopicPublishingAgent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.resourceinfo.VgnResourceInfo;
import com.garderen.resourceinfo.VgnVcmResources;
import com.garderen.util.MsgObject;

import java.util.HashMap;

/**
 * DeployUtil provides factory methods related to deployment functionality, as well
 * as a static utility for deployment tasks.<br>
 * <b>Content Deployment Topics</b><br>There are 3 topics for deployment.  One for user
 * generated messages (explicit), another for automatically generated messages (automatic),
 * and a third for messages generated when synchronizing endpoint tables (resync).
 */
public class DeployUtil
{
	/**
	 * Uses the default topic publisher service; the public overload below goes through a named
	 * factory instead.
	 */
	private static void publish(String topicName, IMsgBody body, HashMap header) throws CMSException
    {
		// The guard skips building the debug string when debug logging is off.
		if (logger.isDebugEnabled())
		{
			logger.debug("about to publish deployment message to: " + topicName);
		}

		try
        {
			// Every publish path passes the same three trailing arguments, so messages sent by
			// topic name, by factory or through an agent are published alike.
			getPubService().publish(topicName,body,header,2,4,0L);
        }
		catch(Exception ex)
		{
			// Any failure, checked or not, is printed and rethrown as a CMSException that keeps
			// the original as its cause. Message "1" is shared by all three publish methods.
			ex.printStackTrace();

			MsgObject mo = DeployMsg.getMsgObject("1");

			throw CMSException.getOne(DeployUtil.class,mo,ex);
		}
	}

	/**
	 * messages are send on the standard topicName.
	 */
	public static void publish(String _factory, String topicName, IMsgBody body, HashMap header) throws CMSException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("about to publish deployment message to: " + topicName);
		}

		try
		{
			getPubService(_factory).publish(topicName,body,header,2,4,0L);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();

			MsgObject mo = DeployMsg.getMsgObject("1");

			throw CMSException.getOne(DeployUtil.class,mo,ex);
		}
	}

	/**
	 * Allocate a publisher based on the topic specified
	 */
	public static iTopicPublishingAgent allocatePublisher(String factoryName,
	                                                      String topicName) throws CMSException
	{
		try
		{
			// Hand the returned agent back through releasePublisher once publishing with it is
			// done.
			return getPubService(factoryName).allocatePublisher(topicName);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();

			MsgObject mo = DeployMsg.getMsgObject("2", topicName);

			throw CMSException.getOne(DeployUtil.class,mo,ex);
		}
	}

	/**
	 * Publish on the agent specified
	 */
	public static void publish(iTopicPublishingAgent agent, IMsgBody body, HashMap header) throws CMSException
	{
		if (logger.isDebugEnabled())
		{
			// agent must not be null: its identifier is read before the try, so a null agent
			// throws NullPointerException rather than CMSException.
			logger.debug("about to publish deployment message using agent: " + agent.getIdentifier());
		}

		try
		{
			agent.publish(body,header,2,4,0L);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();

			MsgObject mo = DeployMsg.getMsgObject("1");

			throw CMSException.getOne(DeployUtil.class,mo,ex);
		}
	}

	/**
	 * Release the agent back to the pool
	 */
	public static void releasePublisher(iTopicPublishingAgent publisher) throws CMSException
	{
		try
		{
			// Releases through the default publisher service, whichever factory name was used to
			// allocate the agent.
			getPubService().releasePublisher(publisher);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();

			MsgObject mo = DeployMsg.getMsgObject("3", publisher.getPoolName());

			throw CMSException.getOne(DeployUtil.class,mo,ex);
		}
	}

	private static iTopicPublisherService getPubService() throws MessageServiceException
	{
		return MessagingServiceFactory.getTopicPublisherService(true);
	}

	private static iTopicPublisherService getPubService(String _factory) throws MessageServiceException
	{
		return MessagingServiceFactory.getTopicPublisherService(_factory, true);
	}

	private static HashMap resyncTopicsMap = new HashMap();
	private static HashMap explicitTopicsMap = new HashMap();
	private static HashMap automaticTopicsMap = new HashMap();

	/**
	 * Only the four base types are seeded here, and FileItem and FileRecItem share the file
	 * topics. getTopicInfo adds subtypes on their first lookup.
	 */
	static
	{
		resyncTopicsMap.put(CMSConstantsBase.FileItem.TYPE, VgnVcmResources.getFileResyncDeploymentTopic());
		resyncTopicsMap.put(CMSConstantsBase.FileRecItem.TYPE, VgnVcmResources.getFileResyncDeploymentTopic());
		resyncTopicsMap.put(CMSConstantsBase.Record.TYPE, VgnVcmResources.getRecordResyncDeploymentTopic());
		resyncTopicsMap.put(CMSConstantsBase.Taxonomy.TYPE, VgnVcmResources.getTaxonomyResyncDeploymentTopic());

		automaticTopicsMap.put(CMSConstantsBase.FileItem.TYPE, VgnVcmResources.getFileAutomaticDeploymentTopic());
		automaticTopicsMap.put(CMSConstantsBase.FileRecItem.TYPE, VgnVcmResources.getFileAutomaticDeploymentTopic());
		automaticTopicsMap.put(CMSConstantsBase.Record.TYPE, VgnVcmResources.getRecordAutomaticDeploymentTopic());
		automaticTopicsMap.put(CMSConstantsBase.Taxonomy.TYPE, VgnVcmResources.getTaxonomyAutomaticDeploymentTopic());

		explicitTopicsMap.put(CMSConstantsBase.FileItem.TYPE, VgnVcmResources.getFileExplicitDeploymentTopic());
		explicitTopicsMap.put(CMSConstantsBase.FileRecItem.TYPE, VgnVcmResources.getFileExplicitDeploymentTopic());
		explicitTopicsMap.put(CMSConstantsBase.Record.TYPE, VgnVcmResources.getRecordExplicitDeploymentTopic());
		explicitTopicsMap.put(CMSConstantsBase.Taxonomy.TYPE, VgnVcmResources.getTaxonomyExplicitDeploymentTopic());
	}

	/**
	 * Get topic name based on deployment policy and content type.
	 * @param dgName name of deployment group (not used)
	 * @param policy deployment policy (one of "Automatic", "Explicit" or "Resync")
	 * @param objType content type of the asset to be deployed (FileItem, FileRecItem,
	 * Record or Taxonomy, or a subtype of one of them)
	 */
	private static VgnResourceInfo getTopicInfo(String dgName, String policy, CMSObjectType objType) throws CMSException
	{
		// Policy names are compared case-sensitively, and a null policy throws
		// NullPointerException. Each branch looks in its cache first. An uncached type is resolved
		// by the first base type it is an instance of and is then cached under its own key, so
		// later lookups hit the map directly. Under "Automatic" an unknown type surfaces as an
		// unchecked IllegalArgumentException; the other two policies throw a CMSException.
		if (policy.equals("Automatic"))
		{
			VgnResourceInfo topic = (VgnResourceInfo)automaticTopicsMap.get(objType);

			if (topic != null)
				return topic;

			// not cached yet: resolve by base type and remember the result
			if (objType.isInstanceOf(CMSConstantsBase.FileItem.TYPE))
			{
				automaticTopicsMap.put(objType, VgnVcmResources.getFileAutomaticDeploymentTopic());

				return VgnVcmResources.getFileAutomaticDeploymentTopic();
			}
			else if (objType.isInstanceOf(CMSConstantsBase.FileRecItem.TYPE))
			{
				automaticTopicsMap.put(objType, VgnVcmResources.getFileAutomaticDeploymentTopic());

				return VgnVcmResources.getFileAutomaticDeploymentTopic();
			}
			else if (objType.isInstanceOf(CMSConstantsBase.Record.TYPE))
			{
				automaticTopicsMap.put(objType, VgnVcmResources.getRecordAutomaticDeploymentTopic());

				return VgnVcmResources.getRecordAutomaticDeploymentTopic();
			}
			else if (objType.isInstanceOf(CMSConstantsBase.Taxonomy.TYPE))
			{
				automaticTopicsMap.put(objType, VgnVcmResources.getTaxonomyAutomaticDeploymentTopic());

				return VgnVcmResources.getTaxonomyAutomaticDeploymentTopic();
			}
			else
			{
				throw new IllegalArgumentException(
					"In trying to get JMS topic name, " +
					"encountered unknown contenttype: " +
					policy + "." + objType.toString()
					);
			}
		}
		else if (policy.equals("Explicit"))
		{
			VgnResourceInfo topic = (VgnResourceInfo)explicitTopicsMap.get(objType);

			if (topic != null)
				return topic;

			// not cached yet: resolve by base type and remember the result
			if (objType.isInstanceOf(CMSConstantsBase.FileItem.TYPE))
			{
				explicitTopicsMap.put(objType, VgnVcmResources.getFileExplicitDeploymentTopic());

				return VgnVcmResources.getFileExplicitDeploymentTopic();
			}
			else if (objType.isInstanceOf(CMSConstantsBase.FileRecItem.TYPE))
			{
				explicitTopicsMap.put(objType, VgnVcmResources.getFileExplicitDeploymentTopic());

				return VgnVcmResources.getFileExplicitDeploymentTopic();
			}
			else if (objType.isInstanceOf(CMSConstantsBase.Record.TYPE))
			{
				explicitTopicsMap.put(objType, VgnVcmResources.getRecordExplicitDeploymentTopic());

				return VgnVcmResources.getRecordExplicitDeploymentTopic();
			}
			else if (objType.isInstanceOf(CMSConstantsBase.Taxonomy.TYPE))
			{
				explicitTopicsMap.put(objType, VgnVcmResources.getTaxonomyExplicitDeploymentTopic());

				return VgnVcmResources.getTaxonomyExplicitDeploymentTopic();
			}
			else
			{
                throw CMSException.getOne(
                		"Invalid ObjectType: " + objType.toString(),
                		new IllegalArgumentException(
							"In trying to get JMS topic name, " +
							"encountered unknown contenttype: " +
							policy + "." + objType.toString()
							));
			}
		}
		else if (policy.equals("Resync"))
		{
			VgnResourceInfo topic = (VgnResourceInfo)resyncTopicsMap.get(objType);

			if (topic != null)
				return topic;

			// not cached yet: resolve by base type and remember the result
			if (objType.isInstanceOf(CMSConstantsBase.FileItem.TYPE))
			{
				resyncTopicsMap.put(objType, VgnVcmResources.getFileResyncDeploymentTopic());

				return VgnVcmResources.getFileResyncDeploymentTopic();
			}
			else if (objType.isInstanceOf(CMSConstantsBase.FileRecItem.TYPE))
			{
				resyncTopicsMap.put(objType, VgnVcmResources.getFileResyncDeploymentTopic());

				return VgnVcmResources.getFileResyncDeploymentTopic();
			}
			else if (objType.isInstanceOf(CMSConstantsBase.Record.TYPE))
			{
				resyncTopicsMap.put(objType, VgnVcmResources.getRecordResyncDeploymentTopic());

				return VgnVcmResources.getRecordResyncDeploymentTopic();
			}
			else if (objType.isInstanceOf(CMSConstantsBase.Taxonomy.TYPE))
			{
				resyncTopicsMap.put(objType, VgnVcmResources.getTaxonomyResyncDeploymentTopic());

				return VgnVcmResources.getTaxonomyResyncDeploymentTopic();
			}
			else
			{
                throw CMSException.getOne(
                		"Invalid ObjectType: " + objType.toString(),
                		new IllegalArgumentException(
							"In trying to get JMS topic name, " +
							"encountered unknown contenttype: " +
							policy + "." + objType.toString()
							));
			}
		}
		else
		{
            throw CMSException.getOne(
            		"Invalid Deployment Policy: " + policy,
            		new IllegalArgumentException(
						"In trying to get JMS topic name, " +
						"encountered unknown deployment policy: " +
						policy + "." + objType.toString()
						));
		}
	}
    
    /**
     * Returns a String that is the normalized Client ID used for the set of JMS connections
     * on our Deployment Agents.  The value is normalized by appending a trailing separation
     * char of "/" if the passed-in clientId does not already end with the separator.
     * @param clientId the clientId to use as the initial base for the full clientId string
     * @return a String that is the normalized clientId value
     */
    public static String getNormalizedJMSClientId(String clientId)
    {
        String normalizedClientId = clientId;
        // Example: "da1" becomes "da1/", "da1/" is returned unchanged and "" becomes "/". A null
        // clientId throws NullPointerException.
        if (!normalizedClientId.endsWith("/"))
            normalizedClientId += "/";
        
        return normalizedClientId;
    }
    
    /**
     * Returns the JMS Client Id to use for the DA Endpoint's Connection to the System Topic
     * @param clientId the clientId to use as the initial base for the full clientId string
     * @return a String that is the normalized Client ID plus the System Topic connection type suffix
     */
    public static String getDASystemConnectionJMSClientId(String clientId)
    {
        // Example: "da1" and "da1/" both give "da1/system". The deployment and resync variants
        // below differ only in the suffix.
        String connJMSClientId = getNormalizedJMSClientId(clientId) +
                                    "system";
        return connJMSClientId;
    }
    
    /**
     * Returns the JMS Client Id to use for the DA Endpoint's Connection to a Deployment Topic
     * @param clientId the clientId to use as the initial base for the full clientId string
     * @return a String that is the normalized Client ID plus the Deployment Topic connection type suffix
     */
    public static String getDADeploymentConnectionJMSClientId(String clientId)
    {
        String connJMSClientId = getNormalizedJMSClientId(clientId) +
                                    "deployment";
        return connJMSClientId;
    }
    
    /**
     * Returns the JMS Client Id to use for the DA Endpoint's Connection to a Resync Topic
     * @param clientId the clientId to use as the initial base for the full clientId string
     * @return a String that is the normalized Client ID plus the Resync Topic connection type suffix
     */
    public static String getDAResyncConnectionJMSClientId(String clientId)
    {
        String connJMSClientId = getNormalizedJMSClientId(clientId) +
                                    "resync";
        return connJMSClientId;
    }
    
    /**
     * Returns the Durable Subscription name used for DA's subscription to the System Topic
     * @param configurationId not used; the same name is returned for every endpoint
     * @return a String that is the Subscription Name for the DA's System Topic Subscription
     */
    public static String getDASystemJMSTopicSubscriberId(String configurationId)
    {
    	return "system";
    }
    
    /**
     * Returns the Message Selection Expression used to filter system messages intended for
     * the specific endpointId only and non-resume_end_point operation.
     * @param configurationId the Content ID to use to filter which messages get delivered to DA.
     * @return a String that is the Message Selector expression
     */
    public static String getDASystemTopicSubscriberMsgSelector(String configurationId)
    {
        // Example: configurationId "42" gives "(vgnEndpointId= '42' ) AND ( vgnSystemOperation <>
        // 'resume_end_point' )". Under JMS selector rules, a message with no vgnSystemOperation
        // property makes the second comparison unknown, so that message is not delivered either.
        // The id is inserted as is, between single quotes.
        String msgSelector = "(" + "vgnEndpointId" + "= '" + configurationId + "' ) AND ( " +
                             "vgnSystemOperation" + " <> '" + "resume_end_point" + "' )";
        
        return msgSelector;
    }

	public static String getDeploymentTypeCountProperty(CMSObjectType contentType, DeploymentTypeInfo dtypeInfo)
	{
		return "vgnContentItemDeploymentTypeCount_" + getDeploymentTypeProperty(contentType, dtypeInfo);
	}

	public static String getDeploymentTypeIndexProperty(CMSObjectType contentType, DeploymentTypeInfo dtypeInfo)
	{
		return "vgnContentItemDeploymentTypeIndex_" + getDeploymentTypeProperty(contentType, dtypeInfo);
	}

	public static String getDeploymentTypeProperty(CMSObjectType contentType, DeploymentTypeInfo dtypeInfo)
	{
        // The key is the content type code, three underscores, then the deployment type id; type
        // code "T" with id "7" gives "T___7". The count and index properties prefix this key, e.g.
        // "vgnContentItemDeploymentTypeCount_T___7".
        return getContentTypeName(contentType) + "___" + dtypeInfo.getId();
	}

	public static String getDeploymentTypeProperty(String contentTypeName, String dtypeName, String dtypeId)
	{
        // dtypeName does not enter the key; only the type name and id are joined, giving the same
        // key as the other overload.
        return contentTypeName + "___" + dtypeId;
	}

	public static String[] parseAssetTypeString(String assetType)
	{
		String[] result = new String[3];	// [contentType, <none>, dtypeId]
		// Splits at the first "___", reversing getDeploymentTypeProperty: "T___7" gives {"T",
		// null, "7"} and "T" gives {"T", null, null}. Slot 1 is never filled. A null assetType
		// throws NullPointerException.
		int separatorIndex1 = assetType.indexOf("___");

		if (separatorIndex1 == -1)
		{
			result[0] = assetType;			// contentType
		}
		else
		{
			result[0] = assetType.substring(0, separatorIndex1);										// contentType
			result[2] = assetType.substring(separatorIndex1 + "___".length(), assetType.length());	// dtypeId
		}
		return result;
	}

	public static String getContentTypeName(CMSObjectType contentType)
	{
		// The type code is the content type part of every summary and deployment type key, and
		// getContentTypeByName maps it back.
		return contentType.getTypeCode();
	}

	public static CMSObjectType getContentTypeByName(String contentTypeName) throws CMSException
	{
		return CMSObjectType.getInstanceByTypeCode(contentTypeName);
	}

	/**
	 * Static fields initialize in text order, so logger is still null while the static block above
	 * fills the topic maps; nothing in that block may log.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(DeployUtil.class);

}
