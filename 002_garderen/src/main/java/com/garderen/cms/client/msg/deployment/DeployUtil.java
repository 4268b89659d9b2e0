/*
 * Publishes deployment messages through the messaging service, looks up which topic a content
 * type's deployment policy uses, and builds the JMS client ids, subscriber selectors and property
 * names that deployment code agrees on. Messages go out in one of two ways: a one-shot publish to
 * a named topic, or a pooled agent from allocatePublisher that is used with the agent-based
 * publish and then handed back with releasePublisher. Every messaging failure is printed and
 * rethrown as a CMSException built from a DeployMsg message object. Three static maps, one per
 * policy, are seeded at class load and then grow as subtypes of the seeded content types are
 * looked up. The rest is pure string building, and parseAssetTypeString undoes what
 * getDeploymentTypeProperty builds.
 */
package com.garderen.cms.client.msg.deployment;

import com.garderen.cms.client.common.CMSConstants;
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
 * Holds only static members; the topic maps are the only state that changes after class load.
 */
public class DeployUtil {

    /**
     * Same as the public factory overload except that it asks for the default topic publisher
     * service instead of one named by a factory.
     */
    private static void publish(
        String _topic,
        IMsgBody _body,
        HashMap _props)
    throws CMSException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("about to publish deployment message to: " + _topic);
        }
        try
        {
            // Properties in _props travel with the message unchanged; the remaining arguments are
            // fixed, so every deployment message from this class is sent with the same settings.
            getPubService().publish(_topic, _body, _props, 2, 4, 0L);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Message key "1" is shared by all three publish variants, so a failure does not say
            // which path or topic was used beyond the debug log line.
            MsgObject mo = DeployMsg.getMsgObject("1");
            throw CMSException.getOne(DeployUtil.class, mo, ex);
        }
    }

    /**
     *  Publishes a VCM deployment instruction message.
     *
     * @param _factory
     * @param _topic
     * @param _body
     * @param _props
     * @throws CMSException
     */
    public static void publish(
        String _factory,
        String _topic,
        IMsgBody _body,
        HashMap _props)
    throws CMSException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("about to publish deployment message to: " + _topic);
        }
        try
        {
            // The service is looked up on every call, so a bad factory name surfaces here and is
            // reported as a publish failure, not a lookup failure.
            getPubService(_factory).publish(_topic, _body, _props, 2, 4, 0L);
        } catch (Exception ex) {
            ex.printStackTrace();
            MsgObject mo = DeployMsg.getMsgObject("1");
            throw CMSException.getOne(DeployUtil.class, mo, ex);
        }
    }

    // allocates a publisher agent
    // caller is responsible for releasing the agent
    // when done
    public static iTopicPublishingAgent allocatePublisher(
        String _factory,
        String _topic)
    throws CMSException
    {
        try
        {
            return getPubService(_factory).allocatePublisher(_topic);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Allocation failures use key "2" and carry the topic, so the message names the
            // destination that could not get an agent.
            MsgObject mo = DeployMsg.getMsgObject("2", _topic);
            throw CMSException.getOne(DeployUtil.class, mo, ex);
        }
    }

    /**
     * Takes no topic; the agent supplies the destination, so this is meant for agents obtained
     * from allocatePublisher and not yet released.
     */
    public static void publish(
        iTopicPublishingAgent _agent,
        IMsgBody _body,
        HashMap _props)
    throws CMSException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("about to publish deployment message using agent: "
                + _agent.getIdentifier());
        }
        try
        {
            // Errors from the agent are wrapped with the same key "1" as the topic-based publish
            // methods.
            _agent.publish(_body, _props, 2, 4, 0L);
        } catch (Exception ex) {
            ex.printStackTrace();
            MsgObject mo = DeployMsg.getMsgObject("1");
            throw CMSException.getOne(DeployUtil.class, mo, ex);
        }
    }

    /**
     * Returns the agent through the default publisher service, whichever factory was named when
     * the agent was allocated.
     */
    public static void releasePublisher(iTopicPublishingAgent _agent)
    throws CMSException
    {
        try
        {
            getPubService().releasePublisher(_agent);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Release failures use key "3" with the agent's pool name.
            MsgObject mo = DeployMsg.getMsgObject("3", _agent.getPoolName());
            throw CMSException.getOne(DeployUtil.class, mo, ex);
        }
    }

    /**
     * Service with no factory name, used by the private publish and by releasePublisher.
     */
    private static iTopicPublisherService getPubService()
    throws MessageServiceException
    {
        return MessagingServiceFactory.getTopicPublisherService(true);
    }

    /**
     * Service selected by factory name, used by the public publish and by allocatePublisher.
     */
    private static iTopicPublisherService getPubService(String _factory)
    throws MessageServiceException
    {
        return MessagingServiceFactory.getTopicPublisherService(_factory, true);
    }


    // Topics per deployment policy, keyed by content type.
    // Subtypes of the known types are added on first lookup.

    private static HashMap resyncTopicsMap = new HashMap();
    /**
     * Explicit-policy topics; a key is a content type and a value is the topic resource info.
     */
    private static HashMap explicitTopicsMap = new HashMap();
    /**
     * Automatic-policy topics, laid out the same way as the other two maps.
     */
    private static HashMap automaticTopicsMap = new HashMap();

    /**
     * Seeds each map with the four known types; FileItem and FileRecItem share the file topic in
     * every policy. This runs at class load, so an exception from VgnVcmResources here stops the
     * class from initializing at all.
     */
    static
    {
        resyncTopicsMap.put(
            CMSConstants.FileItem.TYPE,
            VgnVcmResources.getFileResyncDeploymentTopic());
        resyncTopicsMap.put(
            CMSConstants.FileRecItem.TYPE,
            VgnVcmResources.getFileResyncDeploymentTopic());
        resyncTopicsMap.put(
            CMSConstants.Record.TYPE,
            VgnVcmResources.getRecordResyncDeploymentTopic());
        resyncTopicsMap.put(
            CMSConstants.Taxonomy.TYPE,
            VgnVcmResources.getTaxonomyResyncDeploymentTopic());

        automaticTopicsMap.put(
            CMSConstants.FileItem.TYPE,
            VgnVcmResources.getFileAutomaticDeploymentTopic());
        automaticTopicsMap.put(
            CMSConstants.FileRecItem.TYPE,
            VgnVcmResources.getFileAutomaticDeploymentTopic());
        automaticTopicsMap.put(
            CMSConstants.Record.TYPE,
            VgnVcmResources.getRecordAutomaticDeploymentTopic());
        automaticTopicsMap.put(
            CMSConstants.Taxonomy.TYPE,
            VgnVcmResources.getTaxonomyAutomaticDeploymentTopic());

        explicitTopicsMap.put(
            CMSConstants.FileItem.TYPE,
            VgnVcmResources.getFileExplicitDeploymentTopic());
        explicitTopicsMap.put(
            CMSConstants.FileRecItem.TYPE,
            VgnVcmResources.getFileExplicitDeploymentTopic());

        explicitTopicsMap.put(
            CMSConstants.Record.TYPE,
            VgnVcmResources.getRecordExplicitDeploymentTopic());
        explicitTopicsMap.put(
            CMSConstants.Taxonomy.TYPE,
            VgnVcmResources.getTaxonomyExplicitDeploymentTopic());
    }

    /**
     * Chooses a map by policy string, returns a cached topic if the exact type is a key, and
     * otherwise walks the known supertypes in a fixed order, caching the first match under the
     * subtype so the next lookup for it is a plain map hit.
     */
    private static VgnResourceInfo getTopicInfo(
        String _deploymentGroupName,
        String _deployProperty,
        CMSObjectType _objType) throws CMSException
    {

        // Policy strings are matched exactly and case-sensitively: "Automatic", "Explicit" or
        // "Resync"; a null policy throws NullPointerException here.
        if( _deployProperty.equals( "Automatic" ) )
        {
           VgnResourceInfo topic = (VgnResourceInfo)automaticTopicsMap.get(
               _objType);

           // A hit covers both the four seeded types and any subtype cached by an earlier call.
           if (topic != null)
           {
               // FileItem is tested before FileRecItem, so a type that is an instance of both
               // resolves through the first branch; both branches give the same file topic anyway.
               return topic;
           } else if (_objType.isInstanceOf(CMSConstants.FileItem.TYPE))
           {
               // test super typing.
               automaticTopicsMap.put(
                  _objType, VgnVcmResources.getFileAutomaticDeploymentTopic() );
               return VgnVcmResources.getFileAutomaticDeploymentTopic();
           } else if (_objType.isInstanceOf(CMSConstants.FileRecItem.TYPE))
           {
               // test super typing.
               automaticTopicsMap.put(
                  _objType, VgnVcmResources.getFileAutomaticDeploymentTopic() );
               return VgnVcmResources.getFileAutomaticDeploymentTopic();
           } else if (_objType.isInstanceOf(CMSConstants.Record.TYPE))
           {
               // test super typing.
               automaticTopicsMap.put(
                   _objType,
                   VgnVcmResources.getRecordAutomaticDeploymentTopic() );
                return VgnVcmResources.getRecordAutomaticDeploymentTopic();
           } else if (_objType.isInstanceOf(CMSConstants.Taxonomy.TYPE))
           {
               // test super typing.
               automaticTopicsMap.put(
                   _objType,
                   VgnVcmResources.getTaxonomyAutomaticDeploymentTopic() );
                return VgnVcmResources.getTaxonomyAutomaticDeploymentTopic();
           } else
           {
               // For the Automatic policy an unknown type raises an unchecked
               // IllegalArgumentException, while Explicit and Resync wrap the same message in a
               // CMSException.
               throw new IllegalArgumentException(
                   "In trying to get JMS topic name, encountered unknown " +
                   "contenttype: " + _deployProperty + "." +
                   _objType.toString() );
           }
        } else if( _deployProperty.equals( "Explicit" ) )
        {
            // Same lookup as the Automatic branch, run against the explicit-topic map.
            VgnResourceInfo topic = (VgnResourceInfo)explicitTopicsMap.get(
                _objType);

            if (topic != null)
            {
                return topic;
            } else if (_objType.isInstanceOf(CMSConstants.FileItem.TYPE))
            {
                // test super typing.
                explicitTopicsMap.put(
                    _objType,
                    VgnVcmResources.getFileExplicitDeploymentTopic() );
                return VgnVcmResources.getFileExplicitDeploymentTopic();
            } else if (_objType.isInstanceOf(CMSConstants.FileRecItem.TYPE))
            {
                // test super typing.
                explicitTopicsMap.put(
                    _objType,
                    VgnVcmResources.getFileExplicitDeploymentTopic() );
                return VgnVcmResources.getFileExplicitDeploymentTopic();
            } else if (_objType.isInstanceOf(CMSConstants.Record.TYPE))
            {
                // test super typing.
                explicitTopicsMap.put(
                    _objType,
                    VgnVcmResources.getRecordExplicitDeploymentTopic() );
                 return VgnVcmResources.getRecordExplicitDeploymentTopic();
            } else if (_objType.isInstanceOf(CMSConstants.Taxonomy.TYPE))
            {
                // test super typing.
                explicitTopicsMap.put(
                    _objType,
                    VgnVcmResources.getTaxonomyExplicitDeploymentTopic() );
                return VgnVcmResources.getTaxonomyExplicitDeploymentTopic();
            } else
            {
                // The CMSException text names the type; the wrapped exception adds the policy,
                // giving e.g. "Explicit.<type>".
                throw CMSException.getOne("Invalid ObjectType: " +
                    _objType.toString( ), new IllegalArgumentException(
                   "In trying to get JMS topic name, encountered unknown " +
                   "contenttype: " + _deployProperty + "." +
                   _objType.toString() ) );
            }
        } else if( _deployProperty.equals( "Resync" ) )
        {
            // Resync lookups work the same way against the resync-topic map.
            VgnResourceInfo topic = (VgnResourceInfo)resyncTopicsMap.get(
                _objType);
            if (topic != null)
            {
                return topic;
            } else if (_objType.isInstanceOf(CMSConstants.FileItem.TYPE))
            {
                // test super typing.
                resyncTopicsMap.put(
                    _objType,
                    VgnVcmResources.getFileResyncDeploymentTopic() );
                return VgnVcmResources.getFileResyncDeploymentTopic();
            } else if (_objType.isInstanceOf(CMSConstants.FileRecItem.TYPE))
            {
                // test super typing.
                resyncTopicsMap.put(
                    _objType,
                    VgnVcmResources.getFileResyncDeploymentTopic() );
                return VgnVcmResources.getFileResyncDeploymentTopic();
            } else if (_objType.isInstanceOf(CMSConstants.Record.TYPE))
            {
                // test super typing.
                resyncTopicsMap.put(
                    _objType,
                    VgnVcmResources.getRecordResyncDeploymentTopic() );
                return VgnVcmResources.getRecordResyncDeploymentTopic();
            } else if (_objType.isInstanceOf(CMSConstants.Taxonomy.TYPE))
            {
                // test super typing.
                resyncTopicsMap.put(
                    _objType,
                    VgnVcmResources.getTaxonomyResyncDeploymentTopic() );
                return VgnVcmResources.getTaxonomyResyncDeploymentTopic();
            } else
            {
                throw CMSException.getOne("Invalid ObjectType: " +
                    _objType.toString( ), new IllegalArgumentException(
                   "In trying to get JMS topic name, encountered unknown " +
                   "contenttype: " + _deployProperty + "." +
                   _objType.toString() ) );
            }
        } else {
            // A policy outside the three accepted strings is reported with the policy first and
            // the type appended.
            throw CMSException.getOne("Invalid Deployment Policy: " +
              _deployProperty,
              new IllegalArgumentException(
                 "In trying to get JMS topic name, encountered unknown " +
                 "deployment policy: " + _deployProperty + "." +
                 _objType.toString() ) );
      }
   }

    /**
     * Adds at most one slash: "da1" becomes "da1/", and "da1/" is returned unchanged, so the
     * suffixed ids below never get a doubled separator.
     */
    public static String getNormalizedJMSClientId( String _baseName )
    {
        // Ensure that the client ID has "/"
        // as the last char, and if not, add it.
        String clientId = _baseName;
        if (!clientId.endsWith("/"))
        {
            clientId = clientId.concat("/");
        }
        return clientId;
    }

    /**
     * With base "da1" this gives "da1/system"; the deployment and resync variants below give
     * "da1/deployment" and "da1/resync" from the same base.
     */
    public static String getDASystemConnectionJMSClientId(
        String _normalizedName)
    {
        String clientId = getNormalizedJMSClientId(_normalizedName)
            + "system";
        return clientId;
    }

    /**
     * Same normalization as the system id, with "deployment" as the suffix.
     */
    public static String getDADeploymentConnectionJMSClientId(
        String _normalizedName)
    {
        String clientId = getNormalizedJMSClientId(_normalizedName)
            + "deployment";
        return clientId;
    }

    /**
     * Same normalization again, with "resync" as the suffix.
     */
    public static String getDAResyncConnectionJMSClientId(
        String _normalizedName)
    {
        String clientId = getNormalizedJMSClientId(_normalizedName)
            + "resync";
        return clientId;
    }

    public static String getDASystemJMSTopicSubscriberId(
         String _normalizedName)
    {
        // the "system" subscriber id does not depend on the given name.
        return "system";
    }

    /**
     * For name "daA" the result is "(vgnEndpointId= 'daA' ) AND ( vgnSystemOperation <>
     * 'resume_end_point' )". It matches messages for that endpoint except resume_end_point
     * operations. The name is inserted between single quotes as it is, so a name containing a
     * quote changes the selector.
     */
    public static String getDASystemTopicSubscriberMsgSelector(
        String _uniqueDAName)
    {
        // This method provides the selector used to filter DA system
        // messages at the subscriber level.

        return(
           "(" + "vgnEndpointId"
           + "= '" + _uniqueDAName
           + "' ) AND ( "
           + "vgnSystemOperation"
           + " <> '" + "resume_end_point"
           + "' )"
           );
    }

    public static String getDeploymentTypeCountProperty(
        CMSObjectType _type,
        DeploymentTypeInfo _dtypeInfo)
    {
        // for example, for a content type FRSSV with a
        // deployment type id v_246:
        // count property      := vgnContentItemDeploymentTypeCount_FRSSV___v_246
        // index  property     := vgnContentItemDeploymentTypeIndex_FRSSV___v_246
        // depl type string    := FRSSV___v_246

        return ("vgnContentItemDeploymentTypeCount_"
             + getDeploymentTypeProperty(_type, _dtypeInfo));
    }

    /**
     * Shares its suffix with the count property, so the count and index properties for one type
     * and deployment type always come as a pair.
     */
    public static String getDeploymentTypeIndexProperty(
        CMSObjectType _type,
        DeploymentTypeInfo _dtypeInfo)
    {
        return ("vgnContentItemDeploymentTypeIndex_"
             + getDeploymentTypeProperty(_type, _dtypeInfo));
    }

    public static String getDeploymentTypeProperty(
        CMSObjectType _type,
       DeploymentTypeInfo _dtypeInfo)
    {
       // Joins the type code from getContentTypeName and the deployment type id with three
       // underscores, the format parseAssetTypeString splits.
       return (getContentTypeName(_type) + "___" + _dtypeInfo.getId());
    }

    public static String getDeploymentTypeProperty(
        String _typeName,
        String _dtypeName,
        String _dtypeId)
    {
       // Builds the same format from plain strings; only the type name and id reach the result.
       return (_typeName + "___" + _dtypeId);
    }

    // For a type string like:
    // vv_ev_Portlet___v_229
    // this method returns:
    // [0] vv_ev_Portlet         (type name)
    // [1] null                  (unused)
    // [2] v_229                 (deployment type id)

    public static String[] parseAssetTypeString(String _objectAssetType)
    {
        String[] result = new String[3];
        // Splits at the first "___", so a type name that itself contains three underscores would
        // be cut at that point.
        int i, ix = _objectAssetType.indexOf( "___" );
        if (ix == -1)
        {
            // the type string has no infixed deployment type,
            // so just place the string into result.
            result[0] = _objectAssetType;
        } else
        {
            // the type string has an appended deployment type,
            // so place the substrings into result.
            result[0] = _objectAssetType.substring(
                0,
                ix);
            // Skips the three separator characters; for "Rec___v_12" ix is 3, i is 6, and
            // result[2] is "v_12".
            i = ix + "___".length( );
            result[2] = _objectAssetType.substring(
                i,
                _objectAssetType.length());
        }
        // result[1] is never assigned, and result[2] stays null when there is no separator, so
        // callers must check for null before using the id.
        return result;
    }

    public static String getContentTypeName(CMSObjectType _type)
    {
        // The type code is the name used in property names and topic lookups; getContentTypeByName
        // maps it back.
        return _type.getTypeCode();
    }

    public static CMSObjectType getContentTypeByName(String _type)
        throws CMSException
    {
        // Inverse of getContentTypeName, resolving a type from its type code.
        return (CMSObjectType.getInstanceByTypeCode(_type));
    }

    /**
     * Initialized after the static block in textual order, so it is still null while that block
     * runs; it is read only inside methods, which run after class initialization finishes.
     */
    private static final ContextLogger logger =
        LoggingManager.getContextLogger(DeployUtil.class);
}
