/*
 * Runs as persistence hooks for friendly-URL content instances and offers static lookups over the
 * same content type. Before create or update, it checks the other stored instances that share the
 * source URL, and throws a ValidationException when one conflicts. A conflict is any match with an
 * external URL, or a match whose channel is in the same site. After validation passes, it resolves
 * the linked channel's site and walks or creates the VgnExtTemplating, VgnExtFURL and numbered
 * VgnFriendlyURL channel chain. It then adds an association to the first numbered channel with
 * room, and makes sure the content type is associated with that site. The static finders query by
 * source URL, by channel and item link, or return every instance; the default project path and id
 * are cached in static fields behind synchronized methods.
 */
package com.garderen.ext.furl.javabean;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingObject;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

public class FriendlyURL extends VgnExtTemplatingObject implements IFriendlyURLCTDConstants
{

	private static ContextLogger logger = LoggingManager.getContextLogger(FriendlyURL.class);
	/**
	 * Content management id of the content type; getContentTypeRef wraps it, so every static
	 * finder and the default-project lookup work on instances of this one type.
	 */
	private static final String appObjID = "0a58ef9164f75110VgnVCM100000a92415ac____";
	/**
	 * Base name for the numbered association channels: getChannelFromDB appends a counter, giving
	 * names such as VgnFriendlyURL0, VgnFriendlyURL1 and so on.
	 */
	private static String FRIENDLY_URL_CHNL_NAME = "VgnFriendlyURL";
	private static String SOURCE_URL_ATTRIB_NAME = "SourceUrl";

	private static String CHANNEL_LINK_ATTRIB_NAME = "ChannelLink";

	/**
	 * Evaluates to "ChannelLink_Ref"; it is read as the fallback whenever ChannelLink is null or
	 * empty.
	 */
	private static String CHANNEL_LINK_REF_ATTRIB_NAME = CHANNEL_LINK_ATTRIB_NAME + "_Ref";

	private static String EXTERNAL_URL_ATTRIB_NAME = "ExternalUrl";

	/**
	 * Filled lazily by getDefaultProjectPath and reset to null when the project lookup fails; only
	 * read and written inside synchronized static methods.
	 */
	private static String defaultProjectPath = null;
	/**
	 * Set only when the project at the default path is found, and never cleared afterwards.
	 */
	private static ObjectId defaultProjectId = null;

	@Override
	public void handlePreCreate ( AsPrePersistenceEvent event ) throws ApplicationException,
			AuthorizationException, ValidationException
	{
		// Validation runs before any association work, so an instance that fails the duplicate
		// check gets no channel association at all.
		ManagedObject mo = (ManagedObject)event.getManagedObject();
		ContentInstance furlObject = (ContentInstance)mo;
		boolean isValid = isValidFriendlyURLToCreate(furlObject);
		if (isValid == true)
		{
			createFriendlyURLAssociations(furlObject);
		}
		else
		{
			// The source URL is read only to fill the parameter of message 210.
			String sourceURL = (String)furlObject.getAttributeValue(SOURCE_URL_ATTRIB_NAME);
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this,
					CustomerMsg.getMsgObject("com.garderen.ext.furl.furl-messages", "210", new String[]
					{ sourceURL }));
		}
	}

	@Override
	public void handlePostCreate ( AsPostPersistenceEvent event ) throws ApplicationException,
			AuthorizationException, ValidationException
	{
		// No action needed here
	}

	@Override
	public void handlePreUpdate ( AsPrePersistenceEvent event ) throws ApplicationException,
			AuthorizationException, ValidationException
	{
		// Same flow as handlePreCreate, but the update rules ignore the stored copy of this same
		// instance among the matches.
		ManagedObject mo = (ManagedObject)event.getManagedObject();
		ContentInstance furlObject = (ContentInstance)mo;
		boolean isValid = isValidFriendlyURLToUpdate(furlObject);
		if (isValid == true)
		{
			updateFriendlyURLAssociations(furlObject);
		}
		else
		{
			String sourceURL = (String)furlObject.getAttributeValue(SOURCE_URL_ATTRIB_NAME);
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this,
					CustomerMsg.getMsgObject("com.garderen.ext.furl.furl-messages", "210", new String[]
					{ sourceURL }));
		}

	}

	@Override
	public void handlePostUpdate ( AsPostPersistenceEvent event ) throws ApplicationException,
			AuthorizationException, ValidationException
	{
		// No action needed here
	}

	/**
	 * Returns true when no stored instance has the same SourceUrl. Otherwise, for each match it
	 * rejects when the match has an ExternalUrl, when the new one has an ExternalUrl, or when both
	 * channels belong to the same site. Example: "/news" stored for a channel in site A; a new
	 * "/news" for a channel in site B passes, while a new "/news" with an ExternalUrl fails.
	 */
	private boolean isValidFriendlyURLToCreate ( ContentInstance friendlyURLCI )
			throws ApplicationException, AuthorizationException, ValidationException
	{

		String newChannelId = (String)friendlyURLCI.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
		String newExtURL = (String)friendlyURLCI.getAttributeValue(EXTERNAL_URL_ATTRIB_NAME);

		// At least one target, a channel or an external URL, is required; message 212 is raised
		// instead of returning false.
		if (newChannelId == null && newExtURL == null)
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this,
					CustomerMsg.getMsgObject("com.garderen.ext.furl.furl-messages", "212"));
		List furlResults = getAllFriendlyURLs(friendlyURLCI).asList();
		int size = furlResults.size();
		// The query found no instance with this source URL, so nothing can conflict.
		if (size == 0) { return true; }
		ContentInstance furlCI = null;
		Iterator iterator = furlResults.iterator();

		while (iterator.hasNext())
		{
			furlCI = (ContentInstance)iterator.next();

			String extURL = (String)furlCI.getAttributeValue(EXTERNAL_URL_ATTRIB_NAME);
			if (extURL != null) { return false; }

			if (newExtURL != null) { return false; }

			String newSiteName = null;
			// An external URL on the new instance already returned false, and the both-null case
			// threw, so in practice newChannelId is set when this runs.
			if (newChannelId != null)
			{
				newSiteName = ContentUtil.getSiteByChannel(newChannelId).getName();
			}

			String channelId = (String)furlCI.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
			String siteName = ContentUtil.getSiteByChannel(channelId).getName();

			// Sites are compared by name; an equal name means the same source URL would resolve
			// twice within one site.
			if (siteName.equals(newSiteName))
				return false;
		}
		return true;

	}

	/**
	 * Applies the create rules to an existing instance: a match with the same content management
	 * id is the stored version of this instance and is skipped. Re-saving an entry without
	 * changing its target therefore passes.
	 */
	private boolean isValidFriendlyURLToUpdate ( ContentInstance updateFURLCI )
			throws ApplicationException, AuthorizationException, ValidationException
	{
		String updateChannelId = (String)updateFURLCI.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
		String updateExtURL = (String)updateFURLCI.getAttributeValue(EXTERNAL_URL_ATTRIB_NAME);
		// The id that identifies this instance's own stored copy among the query results.
		String updateFurlId = updateFURLCI.getContentManagementId().getId();

		if (updateChannelId == null && updateExtURL == null)
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this,
					CustomerMsg.getMsgObject("com.garderen.ext.furl.furl-messages", "212"));
		List results = getAllFriendlyURLs(updateFURLCI).asList();
		int size = results.size();
		if (size > 0)
		{
			ContentInstance furlCI = null;
			Iterator iterator = results.iterator();

			while (iterator.hasNext())
			{
				furlCI = (ContentInstance)iterator.next();
				String channelId = (String)furlCI.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
				String extURL = (String)furlCI.getAttributeValue(EXTERNAL_URL_ATTRIB_NAME);
				String furlId = furlCI.getContentManagementId().getId();

				if (updateFurlId.equals(furlId) == true)
				{
					// the object being updated itself
				}
				else
				{
					// With an external URL on the update, any other match rejects it; furlId
					// always differs from updateFurlId here, so both inner branches return false.
					if (updateExtURL != null)
					{
						if (extURL != null)
						{
							if (updateFurlId.equals(furlId) == false)
								return false;
						}
						else
						{
							return false;
						}
					}
					else
					{
						// A channel-linked update is rejected by any other external-URL match, or
						// by another match whose channel is in a site with the same name.
						if (extURL != null)
							return false;

						String updateSiteName = ContentUtil.getSiteByChannel(updateChannelId)
								.getName();

						String siteName = ContentUtil.getSiteByChannel(channelId).getName();

						if (updateSiteName.equals(siteName) == true)
						{
							if (updateFurlId.equals(furlId) == false)
								return false;
						}
					}

				}
			}
		}
		return true;
	}

	/**
	 * Queries instances of the same content type as the argument whose SourceUrl equals the
	 * trimmed source URL. The result includes the instance itself once it is stored, which is why
	 * the update check skips its own id. A query ApplicationException becomes a
	 * ValidationException with message 211, which carries the untrimmed URL.
	 */
	private IPagingList getAllFriendlyURLs ( ContentInstance friendlyURLCI )
			throws ApplicationException, AuthorizationException, ValidationException
	{
		IPagingList furlResults = null;
		String sourceURL = (String)friendlyURLCI.getAttributeValue(SOURCE_URL_ATTRIB_NAME);

		try
		{
			ContentInstanceDBQuery query = new ContentInstanceDBQuery(
					(ContentTypeRef)friendlyURLCI.getObjectTypeRef());
			ContentInstanceWhereClause nameClause = new ContentInstanceWhereClause();
			nameClause.setMatchAny(true);

			nameClause.checkAttribute(SOURCE_URL_ATTRIB_NAME, StringQueryOp.EQUAL, sourceURL
					.toString().trim());
			query.setWhereClause(nameClause);
			furlResults = QueryManager.execute(query);
			return furlResults;
		}
		catch (ApplicationException ae)
		{
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this,
					CustomerMsg.getMsgObject("com.garderen.ext.furl.furl-messages", "211", new String[]
					{ sourceURL }));
		}
	}

	/**
	 * ChannelLink is preferred and ChannelLink_Ref is the fallback. If both are empty,
	 * associateCIToFriendlyURLChnl only logs a debug message.
	 */
	private void createFriendlyURLAssociations ( ContentInstance friendlyURLCI )
			throws ApplicationException, AuthorizationException, ValidationException
	{
		String channelId = (String)friendlyURLCI.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
		if (channelId == null || "".equals(channelId))
		{
			channelId = (String)friendlyURLCI.getAttributeValue(CHANNEL_LINK_REF_ATTRIB_NAME);
		}
		associateCIToFriendlyURLChnl(channelId, friendlyURLCI);
	}

	/**
	 * Associate ContentType to Site
	 * 
	 * @param site the site to associate the content type with
	 * @param ct the content type
	 * @param bCheckDup skip the association if it already exists
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	private void associateContentTypeToSite ( Site site, ContentType ct, boolean bCheckDup )
			throws ApplicationException, AuthorizationException, ValidationException
	{
		// Each site has at most one SiteContentType holding a list of content-type associations.
		// It is created when absent, and the new association is appended and committed as
		// APPROVED.
		SiteRef siteRef = new SiteRef(site);

		// A freshly created SiteContentType has no associations yet, so the duplicate check is
		// only needed on an existing one.
		SiteContentType siteCT = SiteContentType.findBySite(siteRef);
		ContentTypeRef ctRef = new ContentTypeRef(ct);

		if (siteCT == null)
		{
			// No SiteContentType object exists for the site yet
			siteCT = SiteContentType.newInstance();
		}
		else if (bCheckDup)
		{
			// check if ContentType association with Site already exists
			if (bSiteContentTypeAssocAlreadyExist(ctRef, siteCT))
			{
				if (logger.isDebugEnabled())
					logger.debug("Did not associate ContentType to Site because it's already associated.");
				return;
			}
		}

		// The ContentType does not exist in the Site -> has to be added
		SiteContentTypeAssocData siteCTAssocData = new SiteContentTypeAssocData();
		siteCTAssocData.setContentTypeId(ctRef);
		SiteContentTypeData siteCTData = (SiteContentTypeData)siteCT.getData();
		siteCTData.setSiteId(siteRef);
		siteCTData.addContentTypeAssocs(siteCTAssocData);
		siteCT.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
		siteCT.commit();
	}

	/**
	 * Linear scan over the site's associations, comparing content type references with equals; an
	 * empty array yields false.
	 */
	private boolean bSiteContentTypeAssocAlreadyExist ( ContentTypeRef ctRef, SiteContentType sct )
	{
		SiteContentTypeData sctd = (SiteContentTypeData)sct.getData();
		SiteContentTypeAssocData[] ac = (SiteContentTypeAssocData[])sctd.getContentTypeAssocs();
		for (int i = 0; i < ac.length; i++)
		{
			if (ctRef.equals(ac[i].getContentTypeId()))
				return true;
		}
		return false;
	}

	private void updateFriendlyURLAssociations ( ContentInstance updatedFriendlyURLCIObj )
			throws ApplicationException, AuthorizationException, ValidationException
	{
		// The incoming object carries the new attribute values, while findById reloads the stored
		// version, so the old and new channel links can be compared.
		ManagedObjectRef updatedFriendlyURLCIObjRef = updatedFriendlyURLCIObj
				.getManagedObjectRef();
		try
		{
			ManagedObject oldFriendlyURLCIObj = ContentInstance.findById(updatedFriendlyURLCIObjRef);

			String oldChannelId = (String)oldFriendlyURLCIObj
					.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
			if (oldChannelId == null || "".equals(oldChannelId))
			{
				oldChannelId = (String)oldFriendlyURLCIObj
						.getAttributeValue(CHANNEL_LINK_REF_ATTRIB_NAME);
			}

			String updateChannelId = (String)updatedFriendlyURLCIObj
					.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
			if (updateChannelId == null || "".equals(updateChannelId))
			{
				updateChannelId = (String)updatedFriendlyURLCIObj
						.getAttributeValue(CHANNEL_LINK_REF_ATTRIB_NAME);
			}

			// Both links are set. A move inside the same site keeps the existing numbered-channel
			// association; only a move to another site re-associates.
			if (StringUtil.isEmpty(oldChannelId) == false
					&& StringUtil.isEmpty(updateChannelId) == false)
			// channel exists for both old and updated objects
			{
				if (oldChannelId.equals(updateChannelId) == false)
				// old and updated channels are different
				{
					if (logger.isDebugEnabled())
						logger.debug("Channel is updated for freindlyURL content instance");

					ManagedObjectVCMRef oldVcmRef = new ManagedObjectVCMRef(oldChannelId);
					ManagedObjectVCMRef newVcmRef = new ManagedObjectVCMRef(updateChannelId);

					// Find the channels
					ManagedObject oldMo = oldVcmRef.retrieveManagedObject();
					ManagedObject newMo = newVcmRef.retrieveManagedObject();

					Site oldChannelSite = null;
					Site newChannelSite = null;

					Channel oldChannel = null;
					Channel newChannel = null;

					// An id that does not resolve to a Channel leaves its site null, and the site
					// comparison below is then skipped, so no association changes.
					if (oldMo != null && oldMo instanceof Channel)
					{
						oldChannel = (Channel)oldMo;
						oldChannelSite = oldChannel.getData().getSiteRef().getSite();
					}
					if (newMo != null && newMo instanceof Channel)
					{
						newChannel = (Channel)newMo;
						newChannelSite = newChannel.getData().getSiteRef().getSite();
					}

					if (oldChannelSite != null && newChannelSite != null)
					{
						// Sites are compared by name, matching the rule used by the validation
						// methods.
						if (oldChannelSite.getName().equals(newChannelSite.getName()) == false)
						// if sites are different
						{
							if (logger.isDebugEnabled())
								logger.debug("Old and updated channel sites are different");

							// remove channel associations for the updated
							// friendlyURL CI
							removeChannelAssociationsForFriendlyURL(updatedFriendlyURLCIObj);

							if (logger.isDebugEnabled())
								logger
										.debug("Associating updated FriendlyURL CI to new VgnFriendlyURL channel");
							// add channel association to new VgnFriendlyURL
							// channel object
							associateCIToFriendlyURLChnl(updateChannelId, updatedFriendlyURLCIObj);
						}
					}
				}
			}
			else if (oldChannelId != null && updateChannelId == null)
			// if a channel is associated before but now it is removed
			{
				// The channel link was cleared, so all channel associations are removed and none
				// is added.
				removeChannelAssociationsForFriendlyURL(updatedFriendlyURLCIObj);
			}
			else if (oldChannelId == null && updateChannelId != null)
			// if no channel is associated before but now is
			{
				// add channel association to VgnFriendlyURL channel object
				associateCIToFriendlyURLChnl(updateChannelId, updatedFriendlyURLCIObj);
			}
		}
		catch (RemoteException e)
		{
			logger.error("Remote Exception: " + SysUtil.convertExceptionToString(e));
			throw SysUtil.getApplicationException(FriendlyURL.class, e);
		}
	}

	/**
	 * Removes every channel association currently on the object; a null or empty array does
	 * nothing.
	 */
	private void removeChannelAssociationsForFriendlyURL ( ContentInstance updatedFriendlyURLCIObj )
			throws ApplicationException, AuthorizationException, ValidationException
	{
		ChannelRef[] channelRefs = updatedFriendlyURLCIObj.getChannelAssociations();
		if (channelRefs != null && channelRefs.length > 0)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Number of channels associated to friendlyURL CI is : "
						+ channelRefs.length);
				logger.debug("Removing existing channel associations for friendlyURL CI");
			}
			for (int i = 0; i < channelRefs.length; i++)
			{
				updatedFriendlyURLCIObj.removeChannelAssociation(channelRefs[i]);
			}
		}
	}

	/**
	 * Resolves the channel id to a Channel, then its site, then VgnExtTemplating under the site's
	 * application assets channel, then VgnExtFURL beneath that. It picks the first numbered
	 * VgnFriendlyURL channel that still has room, creating each missing level. It also makes sure
	 * the content type is associated with the site. RemoteException is logged and rethrown as an
	 * ApplicationException.
	 */
	private void associateCIToFriendlyURLChnl ( String channelId, ContentInstance friendlyURLCI )
			throws ApplicationException, AuthorizationException, ValidationException
	{
		try
		{
			if (StringUtil.isEmpty(channelId) == false)
			{

				ContentType friendlyURLCT = (ContentType)friendlyURLCI.getObjectType();

				ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(channelId);

				Channel channel = null;

				Site site = null;

				Channel friendlyURLChannel = null;

				// Find the channel from its id
				ManagedObject mo = vcmRef.retrieveManagedObject();
				// If the id does not resolve to a Channel, nothing is associated and no error is
				// raised.
				if (mo != null && mo instanceof Channel)
				{
					channel = (Channel)mo;

					site = channel.getData().getSiteRef().getSite();

					Channel extTemplatingChannel = getExtTemplatingChannel(site);

					// Get the VgnExtFURL Channel
					Channel furlApplicationAssetsChannel = getChannelFromDB(site,
							extTemplatingChannel, "VgnExtFURL", true);

					// Get or create a VgnFriendlyURL channel that still has room
					friendlyURLChannel = getValidAssociationChannel(site,
							furlApplicationAssetsChannel, true);

					// Associate the content type with the site
					associateContentTypeToSite(site, friendlyURLCT, true);

					// Create a new association to the FriendlyURL
					// DataChannel
					if (friendlyURLChannel != null)
						addChannelAssociation(new ChannelRef(friendlyURLChannel));
				}
			}
			else
			{
				if (logger.isDebugEnabled())
					logger.debug("Channel is not specified for FriendlyURL content instance");
			}
		}
		catch (RemoteException e)
		{
			logger.error("Remote Exception: " + SysUtil.convertExceptionToString(e));
			throw SysUtil.getApplicationException(FriendlyURL.class, e);
		}
	}

	/**
	 * Builds the numbered name from the base name and the counter, for example counter 2 gives
	 * VgnFriendlyURL2.
	 */
	private Channel getChannelFromDB ( Site parentSite, Channel parentChannel, int counter,
			boolean createIfNecessary ) throws ApplicationException, ValidationException,
			AuthorizationException
	{
		return getChannelFromDB(parentSite, parentChannel, FRIENDLY_URL_CHNL_NAME + counter,
				createIfNecessary);
	}

	/**
	 * Looks for a child of parentChannel with exactly this name. With no match and
	 * createIfNecessary set, it creates the channel as APPROVED in parentSite, commits it and
	 * re-reads it by content management id. With one match it re-reads that channel by reference.
	 * With more than one match, or no match and no creation, it returns null.
	 */
	private Channel getChannelFromDB ( Site parentSite, Channel parentChannel, String channelName,
			boolean createIfNecessary ) throws ApplicationException, ValidationException,
			AuthorizationException
	{
		Channel dbChannel = null;

		ChannelDBQuery query = new ChannelDBQuery();
		ChannelWhereClause wc = new ChannelWhereClause();
		ChannelRef parentChannelRef = new ChannelRef(parentChannel);
		wc.checkParentChannelRef(ObjectQueryOp.EQUAL, parentChannelRef);
		wc.checkName(StringQueryOp.EQUAL, channelName);
		query.setWhereClause(wc);

		IPagingList results = QueryManager.execute(query);
		switch (results.size())
		{
			case 0: // not exist

				// Now create the channel
				if (createIfNecessary)
				{
					dbChannel = Channel.newInstance();
					dbChannel.getData().setParentChannelRef(parentChannelRef);
					dbChannel.getData().setName(channelName);
					dbChannel.getData().setSiteRef(new SiteRef(parentSite));
					dbChannel.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
					dbChannel.commit();
					// Re-reading after commit returns the channel as stored rather than the
					// in-memory instance that was just built.
					dbChannel = (Channel)Channel.findByContentManagementId(dbChannel
							.getContentManagementId());
				}
				break;
			case 1: // already exists one

				dbChannel = (Channel)results.get(0);
				dbChannel = (Channel)Channel.findById(new ChannelRef((Channel)dbChannel));
				break;
			default:
				break;
		}

		return dbChannel;
	}

	/**
	 * Walks VgnFriendlyURL0, 1, 2 and so on, and returns the first channel whose content instance
	 * count is below the configured limit. Example: with a limit of "500", channel 0 holding 500
	 * and channel 1 holding 120, channel 1 is returned. With createIfNecessary, the first missing
	 * name is created and, being empty, is returned. The loop ends only when a channel is returned
	 * or getChannelFromDB yields null.
	 */
	private Channel getValidAssociationChannel ( Site parentSite, Channel parentChannel,
			boolean createIfNecessary ) throws ApplicationException, ValidationException,
			AuthorizationException
	{
		Channel assocChannel = null;
		Channel tmpChan = null;
		int counter = 0;

		if (parentChannel == null)
			return null;
		else
		{
			while (true)
			{
				tmpChan = getChannelFromDB(parentSite, parentChannel, counter, createIfNecessary);

				if (tmpChan != null)
				{
					if (tmpChan.getContentManagementId() == null)
					{
						assocChannel = tmpChan;
						if (assocChannel.isNew())
							assocChannel.commit();
						return assocChannel;
					}
				}
				else
					return null;

				// get the associated content instances count
				int count = Channel.getContentInstanceCount(new ChannelRef(tmpChan));

				// compare count with the input limit if not crossed then use
				// this channel
				if (count < Integer.parseInt(FurlConfig.getFurlChannelCIAssocSize()))
				{
					assocChannel = tmpChan;
					return assocChannel;
				}

				counter++;
			}
		}
	}

	/**
	 * Gets the content type reference for this object
	 * 
	 * @return the FriendlyURL content type reference
	 * @throws ApplicationException
	 */
	public static ContentTypeRef getContentTypeRef () throws ApplicationException
	{
		// Builds a new reference on each call; it does not check that the content type exists.
		ContentTypeRef ctr = new ContentTypeRef(appObjID);
		return ctr;
	}

	/**
	 * Returns the first instance whose ChannelLink and ItemLink attributes match the given values,
	 * or null when there is none. It also returns null when the content type itself cannot be
	 * found. ValidationException and ApplicationException are both rethrown as
	 * ApplicationException with message 71.
	 */
	public static ContentInstance findByChannelOrItem ( String channelLink, String itemLink )
			throws ApplicationException
	{
		try
		{
			ContentTypeRef furlContentTypeRef = FriendlyURL.getContentTypeRef();

			if ((furlContentTypeRef == null) || (ContentType.findById(furlContentTypeRef) == null))
			{
				return null;
			}
			else
			{
				ContentInstanceDBQuery query = new ContentInstanceDBQuery(furlContentTypeRef);

				ContentInstanceWhereClause whereClause = new ContentInstanceWhereClause();
				whereClause.checkAttribute(CHANNEL_LINK_ATTRIB_NAME, StringQueryOp.EQUAL,
						channelLink);
				whereClause.checkAttribute("ItemLink", StringQueryOp.EQUAL, itemLink);
				query.setWhereClause(whereClause);

				AsObjectRequestParameters rp = new RequestParameters(true);

				IPagingList results = QueryManager.execute(query, rp);

				List resultsList = results.asList();

				if (resultsList.size() > 0)
				{
					return (ContentInstance)resultsList.get(0);
				}

				return null;
			}
		}
		catch (ValidationException ve)
		{
			MsgObject mo = FurlMsg.getMsgObject("71", channelLink, itemLink);
			throw ApplicationException.getOne(FriendlyURL.class, mo, ve);
		}
		catch (ApplicationException ae)
		{
			MsgObject mo = FurlMsg.getMsgObject("71", channelLink, itemLink);
			throw ApplicationException.getOne(FriendlyURL.class, mo, ae);
		}
	}

	public static ContentInstance findBySourceURL ( String sourceURL )
			throws ApplicationException
	{
		// A null site name makes the two-argument version return the first match from any site.
		return findBySourceURL(null, sourceURL);
	}

	/**
	 * Without a site name, returns the first instance with this exact SourceUrl. With one, it
	 * scans the matches in result order: an external-URL entry is returned at once, whatever its
	 * site. Otherwise it returns the first entry whose channel's site name equals currentSiteName,
	 * or null. Example: matches for site A then site B, asked for B, return the second.
	 */
	public static ContentInstance findBySourceURL ( String currentSiteName, String sourceURL )
			throws ApplicationException
	{
		try
		{
			ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());

			ContentInstanceWhereClause whereClause = new ContentInstanceWhereClause();
			whereClause.checkAttribute(SOURCE_URL_ATTRIB_NAME, StringQueryOp.EQUAL, sourceURL);
			query.setWhereClause(whereClause);

			RequestParameters rp = new RequestParameters();
			rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
			rp.setUserDataReturnMode(RequestParameters.DataReturnMode.BASE);

			IPagingList results = QueryManager.execute(query, rp);

			if (results.size() > 0)
			{
				if (currentSiteName == null)
				{
					return (ContentInstance)results.get(0);
				}
				else
				{
					ContentInstance furlCI = null;
					Iterator iterator = results.asList().iterator();
					while (iterator.hasNext())
					{
						furlCI = (ContentInstance)iterator.next();
						String extURL = (String)furlCI.getAttributeValue(EXTERNAL_URL_ATTRIB_NAME);
						if (extURL != null) { return furlCI; }

						String channelId = (String)furlCI.getAttributeValue(CHANNEL_LINK_ATTRIB_NAME);
						String siteName = ContentUtil.getSiteByChannel(channelId).getName();
						if (siteName.equals(currentSiteName))
						{
							return furlCI;
						}
					}
					return null;
				}
			}
			return null;
		}
		catch (ValidationException ve)
		{
			MsgObject mo = FurlMsg.getMsgObject("72", sourceURL);
			throw ApplicationException.getOne(FriendlyURL.class, mo, ve);
		}
		catch (ApplicationException ae)
		{
			MsgObject mo = FurlMsg.getMsgObject("72", sourceURL);
			throw ApplicationException.getOne(FriendlyURL.class, mo, ae);
		}
	}

	/**
	 * Returns every instance of the content type as a list; both exception types are rewrapped
	 * with message 73.
	 */
	public static List findAll () throws ApplicationException
	{
		try
		{
			ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());

			RequestParameters rp = new RequestParameters();
			rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
			rp.setUserDataReturnMode(RequestParameters.DataReturnMode.BASE);

			IPagingList results = QueryManager.execute(query, rp);

			return results.asList();
		}
		catch (ValidationException ve)
		{
			MsgObject mo = FurlMsg.getMsgObject("73");
			throw ApplicationException.getOne(FriendlyURL.class, mo, ve);
		}
		catch (ApplicationException ae)
		{
			MsgObject mo = FurlMsg.getMsgObject("73");
			throw ApplicationException.getOne(FriendlyURL.class, mo, ae);
		}
	}

	/**
	 * Gets the id of the default project of the FriendlyURL content type
	 * 
	 * @return ObjectID
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public static synchronized ObjectId getDefaultProjectId ()
			throws ApplicationException, ValidationException
	{
		// Called for its side effect of filling the cache. The id stays null until the project at
		// the default path has been found once.
		getDefaultProjectPath();
		return defaultProjectId;
	}

	/**
	 * Gets the default project path
	 * 
	 * @return the default project path, or null if the project was not found
	 * @throws ApplicationException
	 */
	public static synchronized String getDefaultProjectPath ()
			throws ApplicationException, ValidationException
	{
		try
		{
			// The path is cached only once its project is found. A failed lookup resets it to
			// null, so this call returns null and the next call repeats the content type and
			// project lookups.
			if (defaultProjectPath == null)
			{
				ContentType ct = getContentTypeRef().getContentType();
				defaultProjectPath = ct.getData().getDefaultFullPath();
				Project p = Project.findProjectByPath(defaultProjectPath);
				if (null != p)
				{
					defaultProjectId = p.getProjectData().getId();
				}
				// project not found: look the path up again next time
				else
				{
					defaultProjectPath = null;
				}
			}
		}
		catch (RemoteException e)
		{
			throw SysUtil.getApplicationException(FriendlyURL.class, e);
		}
		return defaultProjectPath;
	}

	/**
	 * Searches the direct subchannels of the site's application assets channel for the first one
	 * named exactly "VgnExtTemplating". When none matches, it creates one under the application
	 * assets channel, marks it APPROVED and commits it.
	 */
	private Channel getExtTemplatingChannel ( Site site ) throws ValidationException,
			ApplicationException, AuthorizationException, RemoteException
	{
		Channel extTemplatingChannel = null;

		Channel appAssetsChannel = site.getApplicationAssetsChannel();
		Channel[] channels = appAssetsChannel.getAllSubchannels();
		boolean found = false;
		if (channels != null && channels.length > 0)
		{
			for (int i = 0; i < channels.length; i++)
			{
				if (channels[i].getName().equals("VgnExtTemplating"))

				{
					found = true;
					extTemplatingChannel = channels[i];
					break;
				}
			}
		}

		if (!found)
		{
			extTemplatingChannel = Channel.newInstance();
			extTemplatingChannel.getData().setParentChannelRef(new ChannelRef(appAssetsChannel));
			extTemplatingChannel.getData().setName("VgnExtTemplating");
			extTemplatingChannel.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
			extTemplatingChannel.commit();
		}

		return extTemplatingChannel;
	}
}
