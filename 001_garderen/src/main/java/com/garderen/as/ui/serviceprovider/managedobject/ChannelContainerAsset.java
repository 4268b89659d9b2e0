package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.IAuthorizable;
import com.garderen.as.ui.serviceprovider.managedobject.helper.ChannelContentInstancesPagingList;
import com.garderen.as.ui.serviceprovider.managedobject.helper.ChannelNonContainerSpanningPagingList;
import com.garderen.as.ui.serviceprovider.managedobject.helper.ChannelStaticFilesPagingList;
import com.garderen.as.ui.serviceprovider.managedobject.helper.ChannelSubChannelsPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.util.MsgObject;

import java.util.Locale;

/**
 * Tree node for a channel. Its folder children are only subchannels; its leaf children are content
 * instances and static files. Site name and publish policy are looked up once and then cached for
 * this instance.
 */
public class ChannelContainerAsset extends ManagedObjectContainerAsset
{
	/**
	 * Only getContainerChildren sets this, and it never clears it. isAuthorized therefore enables
	 * the order button only after this instance has listed more than one subchannel.
	 */
	private boolean hasChannelsToBeOrdered = false;

	/**
	 * Shared by every instance to stand for "no subchannels". It holds zero inner lists.
	 */
	private static final SpanningPagingList EMPTY_SPANNINGPAGINGLIST = new SpanningPagingList(new IPagingList[0]);

	private static final MsgObject TXT_TOKEN_STANDARD_TEMPLATE_MO = SpfMsg.getMsgObject("18");

	private static final MsgObject TXT_TOKEN_CONTENT_TEMPLATE_MO = SpfMsg.getMsgObject("20");

	private static final MsgObject TXT_TOKEN_SITES_TEMPLATE_MO = SpfMsg.getMsgObject("21");

	private static final MsgObject TXT_TOKEN_ROOT_CHANNEL_TEMPLATE_MO = SpfMsg.getMsgObject("30");

	private static final MsgObject TXT_LBL_BTN_ORDER = com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg
			.getMsgObject("44");

	/**
	 * Lazily filled by getSiteName. While it stays null, every call looks the site up again.
	 */
	private String siteName = null;
	
	/**
	 * Boolean rather than boolean so that null can mean "not yet looked up".
	 */
	private Boolean isScheduledPublishEnabled = null;

	public ChannelContainerAsset(IHierarchicalObject parent, Channel channel) throws SPFException
	{
		super(parent, channel);
	}

	public ChannelContainerAsset(IHierarchicalObject parent, Channel channel, RecordBundle recordBundle)
			throws SPFException
	{
		super(parent, channel, recordBundle);
	}

	/**
	 * Returns this folder's children that can have children themselves which in
	 * this case is only subchannels of the channel
	 * 
	 * @param requestParameters
	 *            the request parameters for this request
	 * @return the sub channels of this channels mapped
	 * 
	 * @throws SPFException
	 *             if there is a problem.
	 */
	public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException
	{
		try
		{
			Channel parentChannel = (Channel) getManagedObject();
			IPagingList channels = new ChannelSubChannelsPagingList(parentChannel, requestParameters, getSiteName());
			// Counts once so one check covers both the empty case and the ordering flag. With 0
			// subchannels the shared empty list is returned; with 2 or more the order button
			// becomes available.
			int numSubChannels = channels.size();
			if (numSubChannels > 0)
			{
				if (numSubChannels > 1)
				{
					hasChannelsToBeOrdered = true;
				}

				return new ChannelContainerAssetPagingList(channels, this, isScheduledPublishEnabled());
			}
			else
			{
				return EMPTY_SPANNINGPAGINGLIST;
			}
		}
		catch (Exception e)
		{
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
					.getMsgObject("69"), e);
		}
	}

	/**
	 * Returns the content instances of the given channel.
	 * 
	 * @param me
	 *            the asset acting as parent of the returned assets
	 * @param parentChannel
	 *            the channel to retrieve children for
	 * @param requestParameters
	 *            the request parameters for this request
	 * @return the content instance of this channel mapped
	 * 
	 * @throws SPFException
	 *             if there is a problem.
	 */
	private static final ContentInstanceAssociationPagingList 
	getContentInstances(ChannelContainerAsset me, Channel parentChannel, RequestParameters requestParameters, boolean isScheduledPublishEnabled)
			throws SPFException
	{
		try
		{
			IPagingList cis = new ChannelContentInstancesPagingList(parentChannel, requestParameters, me.getSiteName());
			return new ContentInstanceAssociationPagingList(cis, me, isScheduledPublishEnabled);

		}
		catch (Exception e)
		{
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, me, ServiceProviderManagedObjectMsg
					.getMsgObject("70"), e);
		}
	}
	

	/**
	 * Returns the static files of the given channel.
	 * 
	 * @param me
	 *            the asset acting as parent of the returned assets
	 * @param parentChannel
	 *            the channel to retrieve children for
	 * @param requestParameters
	 *            the request parameters for this request
	 * @return the static files of this channel mapped
	 * 
	 * @throws SPFException
	 *             if there is a problem.
	 */
	private static final StaticFileAssociationPagingList getStaticFiles(ChannelContainerAsset me, Channel parentChannel,
			RequestParameters requestParameters, boolean isScheduledPublishEnabled) throws SPFException
	{
		try
		{
			IPagingList sfs = new ChannelStaticFilesPagingList(parentChannel, requestParameters, me.getSiteName());
			return new StaticFileAssociationPagingList(sfs, me, isScheduledPublishEnabled);
		}
		catch (Exception e)
		{
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, me, ServiceProviderManagedObjectMsg
					.getMsgObject("71"), e);
		}
	}

	/**
	 * Returns this folder's children that can not have children
	 * 
	 * @param requestParameters
	 *            the request parameters for this request
	 * @return the content instances and static files of this channel
	 * 
	 * @throws SPFException
	 *             if there is a problem.
	 */
	public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException
	{
		try
		{
			Channel parentChannel = (Channel) getManagedObject();
			// Content instances are passed ahead of static files. The publish setting is cached,
			// so reading it twice costs only one lookup.
			return new ChannelNonContainerSpanningPagingList(parentChannel, getContentInstances(this, parentChannel,
					requestParameters, this.isScheduledPublishEnabled()), getStaticFiles(this, parentChannel,
					requestParameters, this.isScheduledPublishEnabled()));

		}
		catch (ValidationException e)
		{
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, 
					ServiceProviderManagedObjectMsg.getMsgObject("69"), e);
		}
		catch (ApplicationException e)
		{
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, 
					ServiceProviderManagedObjectMsg.getMsgObject("69"), e);
		}
	}

	/**
	 * Returns the children with the given ID iff that children is a folder.
	 * 
	 * @param assetId
	 *            the asset ID of the child folder desired.
	 * @param requestParameters
	 *            the request parameters for this request
	 * @return the found container asset or null if it cant be found.
	 * 
	 * @throws SPFException
	 *             if there is a problem.
	 */
	public IServiceProviderContainerAsset getContainerChildById(String assetId, RequestParameters requestParameters)
			throws SPFException
	{
		com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters(true);

		try
		{
			ManagedObjectVCMRef channelVCMRef = new ManagedObjectVCMRef(assetId);
			// If the ID names something other than a channel, this cast throws. The catch below
			// then reports it as ASSET_NOT_FOUND_ERROR rather than returning null.
			Channel channel = (Channel) channelVCMRef.retrieveManagedObject(rp);

			return channel != null ? new ChannelContainerAsset(this, channel) : null;
		}
		catch (Exception e)
		{
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
					.getMsgObject("62"), e);
		}
	}

	/**
	 * Returns the children with the given ID iff that children is not a folder.
	 * 
	 * @param assetId
	 *            the asset ID of the child asset desired.
	 * @param requestParameters
	 *            the request parameters for this request
	 * 
	 * @return the found non container child for the assetId
	 * 
	 * @throws SPFException
	 *             if there is a problem.
	 */
	public IServiceProviderAsset getNonContainerChildById(String assetId, RequestParameters requestParameters)
			throws SPFException
	{
		try
		{
			ManagedObject currentObject = null;

			// Only record IDs are looked up. Any other ID leaves currentObject null, so this
			// method returns null.
			if (ObjectIdUtil.isRecord(assetId))
			{
				currentObject = new ManagedObjectVCMRef(assetId).retrieveManagedObject();
			}

			return getNonChannelAsset(this, currentObject, assetId);
		}
		catch (Exception e)
		{
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
					.getMsgObject("72"), e);
		}
	}

	/**
	 * Retrieves an Asset wrapper of the appropriate type for the given
	 * ManagedObject.
	 * 
	 * @param assetId
	 *            The ID of the desired Asset
	 * @param requestParameters
	 *            the request parameters for this request
	 * 
	 * @return the found child for the assetId
	 * 
	 * @throws SPFException
	 *             if there is a problem.
	 */
	public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters) throws SPFException
	{
		try
		{
			ManagedObject mo = new ManagedObjectVCMRef(assetId).retrieveManagedObject();

			// A channel becomes a container asset. Any other object, or a missing one, goes to
			// getNonChannelAsset.
			if (mo instanceof Channel)
			{
				return mo != null ? new ChannelContainerAsset(this, (Channel) mo) : null;
			}
			else
			{
				return getNonChannelAsset(this, mo, assetId);
			}
		}
		catch (Exception e)
		{
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
					.getMsgObject("72"), e);
		}
	}

	/**
	 * Returns null when mo is null. A static file is read again by assetId with
	 * CRStaticFile.BUNDLE_FLAGS so that it can be wrapped as a StaticFileAssociationAsset. Every
	 * other type gets the generic association asset.
	 */
	private static final IServiceProviderAsset getNonChannelAsset(ChannelContainerAsset me, ManagedObject mo,
			String assetId) throws Exception
	{
		if (mo == null)
		{
			return null;
		}

		if (mo instanceof StaticFile)
		{
			CMS cms = ConfigUtil.getCMS();
			StaticFileBundle sfBundle = (StaticFileBundle) cms.getBundle(new ObjectId(assetId),
					CRStaticFile.BUNDLE_FLAGS);
			CRStaticFile crStaticFile = new CRStaticFile(sfBundle);
			return new StaticFileAssociationAsset(me, crStaticFile);
		}

		return new ManagedObjectAssociationAsset(me, mo);
	}

	/**
	 * Returns a String[] containing the identifiers for the toolbar templates
	 * that should be used to render this IServiceProviderContainerAsset.
	 * 
	 * @param requestParameters
	 *            the request parameters for this request
	 * 
	 * @return the list of templates for the toolbar
	 * 
	 * @throws SPFException
	 *             if there is a problem.
	 */
	public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException
	{
		Locale locale = requestParameters.getLocale();
		// The order of the templates is kept exactly as listed.
		return new String[] {

		TXT_TOKEN_STANDARD_TEMPLATE_MO.localize(locale),

		TXT_TOKEN_CONTENT_TEMPLATE_MO.localize(locale),

		TXT_TOKEN_SITES_TEMPLATE_MO.localize(locale),

		TXT_TOKEN_ROOT_CHANNEL_TEMPLATE_MO.localize(locale), };
	}

	/**
	 * Checks the authorization for each evaluate action specified. For the
	 * actions that are not part of the channel sorting button use the default
	 * authorization.
	 * 
	 * @param actions
	 *            the actions to evaluate for authorization (rights mapped to
	 *            perms)
	 * 
	 * @return the authorized results
	 * 
	 * @throws SPFException
	 *             if there is a problem.
	 */
	public boolean[] isAuthorized(URLAction[] actions) throws SPFException
	{
		try
		{
			boolean[] authz = new boolean[actions.length];

			// The order button is recognised by its label text alone. The action's label has to
			// match this localized text, or the button goes through the normal checks instead.
			String LabelOrderItem = TXT_LBL_BTN_ORDER.localize();

			for (int i = 0; i < actions.length; i++)
			{
				URLAction evaluateAction = actions[i];
				String buttonLabel = evaluateAction.getTextLabel();

				// A null label throws here, and the outer catch turns that into
				// AUTHORIZATION_ERROR for the whole array.
				if (buttonLabel.equals(LabelOrderItem))
				{
					// If there is nothing to order, the entry keeps its default of false.
					if (hasChannelsToBeOrdered)
					{
						authz[i] = true;
					}
				}
				else
				{
					try
					{
						IAuthorizable authzButton = (AuthzButtonURLAction) actions[i];
						authz[i] = isAuthorizedForRole(authzButton);

						// The object check runs only when the role check has passed, so both must
						// succeed.
						if (authz[i])
						{
							authz[i] = isAuthorizedForObject(authzButton);
						}
					}
					catch (ClassCastException e)
					{
						// not an authorizable button: fall back to the default object check
						authz[i] = super.isAuthorizedForObject(new URLAction[]
						{ actions[i] })[0];
					}

				}
			}
			return authz;
		}
		catch (Exception e)
		{
			throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this, ServiceProviderManagedObjectMsg
					.getMsgObject("67"), e);
		}
	}

	/**
	 * Resolves the owning site's name from the channel's site reference and keeps it for later
	 * calls on this instance.
	 */
	protected final String getSiteName() throws ApplicationException, ValidationException
	{
		if (siteName == null)
		{
			Channel ch = (Channel) getManagedObject();
			ChannelData chData = ch.getData();
			SiteRef siteRef = chData.getSiteRef();
			siteName = Site.getSiteName(siteRef);
		}

		return siteName;
	}

	/**
	 * Returns <code>true</code> if scheduled publishing is enabled for this
	 * site, <code>false</code> otherwise.
	 * 
	 * @return <code>true</code> if scheduled publishing is enabled for this
	 *         site, <code>false</code> otherwise.
	 * 
	 * @throws ApplicationException
	 *             if there is a problem.
	 * @throws ValidationException
	 *             if there is a problem.
	 */
	private final boolean isScheduledPublishEnabled() throws ApplicationException, ValidationException
	{
		if (isScheduledPublishEnabled == null)
		{
			Channel parentChannel = (Channel) getManagedObject();
			ChannelData parentChannelData = parentChannel.getData();
			PublishPolicy publishPolicy = Site.getPublishPolicy(parentChannelData.getSiteRef());
			// The cached value is reused for every later list this instance builds. A change to
			// the site's policy is not seen by an existing instance.
			isScheduledPublishEnabled = publishPolicy.isScheduled() ? Boolean.TRUE : Boolean.FALSE;
		}
		return isScheduledPublishEnabled;
	}

	protected boolean getStatusSortable()
	{
		return true;
	}

	protected boolean getTypeSortable()
	{
		return true;
	}
}
