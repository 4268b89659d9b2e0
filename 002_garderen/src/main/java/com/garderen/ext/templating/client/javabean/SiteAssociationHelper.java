/*
 * Shares templating assets (templates, themes, layouts, display views, web queries, features and
 * components) with sites by linking content items to per-site channels. Id-based overloads first
 * turn site ids into Site objects, and single-site overloads wrap one site in an array.
 * Association registers the content types on each site, then finds or creates one shared channel
 * per site under the path application assets channel, "VgnExtTemplating", "Sharing", then a leaf
 * named for the asset kind. It then adds every item to all those channels and commits each item
 * once. Unassociation resolves the same channels and removes the links. Per-site and per-item
 * failures are logged and skipped, and the content type ids are held in one lazily built static
 * cache.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.ext.templating.client.javabean.displayview.DisplayView;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class SiteAssociationHelper 
{
	private static final ContextLogger  logger = LoggingManager.getContextLogger(SiteAssociationHelper.class);

	/**
	 * Content type name for components; getSharedChannelsForItemsFromSites compares it ignoring
	 * case.
	 */
	private static final String VGN_EXT_COMPONENT = "VgnExtComponent";
	
	/**
	 * Finds the child channel of parentChannel with exactly this name, and can create it. The site
	 * ref comes from parentSite if given, otherwise from parentChannel's data; with neither, null
	 * is returned and no query runs. Zero matches gives a new approved channel when
	 * createIfNecessary is true and null otherwise. One match gives the fully loaded channel. Two
	 * or more matches give null, and nothing is created even when createIfNecessary is true.
	 */
	public static Channel getChannelFromDB(Channel parentChannel, Site parentSite, String name, boolean createIfNecessary) 
				throws ApplicationException, ValidationException, AuthorizationException
	{

		SiteRef parentSiteRef = null;
		
		if(parentSite == null)
		{
			if(parentChannel != null)
			{
				parentSiteRef = parentChannel.getData().getSiteRef();
			}
		}
		else
		{
			parentSiteRef = new SiteRef(parentSite);
		}
		
		if(parentSiteRef == null)
			return null;
		
		Channel dbChannel = null;		
		ChannelDBQuery query = new ChannelDBQuery();	
		RequestParameters rp = new RequestParameters();
		// Only identity data comes back from the query, which is enough to tell how many channels
		// match but not to use one, hence the reload by id at the single-match branch.
		rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
		rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
		ChannelWhereClause wc = new ChannelWhereClause();
		final ChannelRef parentChannelRef = new ChannelRef(parentChannel);
		wc.checkParentChannelRef(ObjectQueryOp.EQUAL, parentChannelRef);
		wc.checkName(StringQueryOp.EQUAL, name);
		query.setWhereClause(wc);
		
		IPagingList results = QueryManager.execute((Query)query,(AsObjectRequestParameters)rp);
		
		switch (results.size()) 
		{
			case 0:
				if(createIfNecessary)
				{
					dbChannel = Channel.newInstance();		
					// The new channel gets the same parent ref and name the query searched for, so
					// the next call with these arguments finds it as the single match.
					dbChannel.getData().setParentChannelRef(parentChannelRef);
					dbChannel.getData().setName(name);
					dbChannel.getData().setSiteRef(parentSiteRef);
					// Status is set before the commit so the channel is stored already approved
					// rather than needing a separate status change.
					dbChannel.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
					dbChannel.commit();
				}
				break;
			case 1:
				dbChannel = (Channel)results.get(0);
				// The query result holds identity data only, so the channel is fetched again by
				// its ref to get a complete object for callers.
				dbChannel = (Channel) Channel.findById(new ChannelRef(dbChannel));
				break;
			// Several channels with one name under one parent leave dbChannel null, so callers see
			// the same result as "not found".
			default:
				//ignore
				break;
		}
		
		return dbChannel;
	}	
	
	/**
	 * Makes sure the site's content-type record lists every id in ctAssociations, adding only
	 * those missing. It loads the site's SiteContentType or starts a new one, drops ids the record
	 * already holds, appends the rest and commits only if something was added. Example: input {A,
	 * B, C} with the site holding {B} adds A and C and commits; input {B} makes no write. A null
	 * or empty set, or a null site, returns without any lookup.
	 */
	protected static void addContentTypeAssociations(HashSet ctAssociations, Site site) 
				throws ApplicationException, AuthorizationException, ValidationException
	{
		if(ctAssociations == null || ctAssociations.size() == 0)
			return;
		
		// Working on a clone keeps the caller's set intact while ids are removed below; callers
		// pass the shared cache from getCPSContentTypeAssociations, which would otherwise be
		// emptied.
		HashSet potentialAssocs = (HashSet)ctAssociations.clone();
		
		if(site == null)
			return;
		SiteRef siteRef = new SiteRef(site);
		SiteContentType siteContentType = SiteContentType.findBySite(siteRef);
		
		if(siteContentType == null)
		{
			siteContentType = SiteContentType.newInstance();
		}
		
		SiteContentTypeData sctData = siteContentType.getData();
		// A missing data object is replaced by a fresh one, which is attached to siteContentType
		// by setData before the commit.
		if(sctData == null)
		{
			sctData = new SiteContentTypeData();
		}
			
		// A new record has no site id yet; an existing one keeps its own.
		if(sctData.getSiteId() == null)
		{
			sctData.setSiteId(siteRef);
		}
	
		SiteContentTypeAssocData[] siteCTAssocs = sctData.getContentTypeAssocs();
		for(int i=0; i<siteCTAssocs.length; i++)
		{
			// Removal matches on the String id of each existing association's content type ref, so
			// ctAssociations must hold String ids for this to skip anything.
			potentialAssocs.remove(siteCTAssocs[i].getContentTypeId().getId());
		}
		
		Iterator it = potentialAssocs.iterator();
		while(it.hasNext())
		{
			String ctId = (String)it.next();
			SiteContentTypeAssocData sctad = new SiteContentTypeAssocData();
			sctad.setContentTypeId(new ContentTypeRef(ctId));
			sctData.addContentTypeAssocs(sctad);
		}
		
		// Only a non-empty remainder means associations were appended, so a site that already has
		// them all is not written.
		if(potentialAssocs.size() > 0)
		{
			siteContentType.setData(sctData);
			siteContentType.commit();
		}
	}
	
	  //cached set of the content type ids of the CPS item types
	private static volatile HashSet<String> cpsContentTypeAssociations = null;
	/**
	 * Returns the content type ids of the templating item types, built once and then reused:
	 * Template, Region, RegionLayout, DisplayView, Theme, PageLayout, WebQuery, Feature, Page and
	 * ContentInstancePage, up to ten distinct ids. Two threads may both see null and build the
	 * set; each builds a complete set, so either assignment gives callers the same ids.
	 */
	private static HashSet<String> getCPSContentTypeAssociations() 
					throws ValidationException, ApplicationException, AuthorizationException 
    {
		if (cpsContentTypeAssociations == null) 
		{
			// The set is filled in a local variable and published to the volatile field only when
			// complete, so no reader sees a partly filled set.
			HashSet<String> contentTypeAssociations = new HashSet<String>();
			// Template and Page take the id from a new instance's object type ref, while the other
			// types supply a static content type ref.
			contentTypeAssociations.add((new Template()).getObjectTypeRef().getId());
			contentTypeAssociations.add(Region.getContentTypeRef().getId());
			contentTypeAssociations.add(RegionLayout.getContentTypeRef().getId());
			contentTypeAssociations.add(DisplayView.getContentTypeRef().getId());
			contentTypeAssociations.add(Theme.getContentTypeRef().getId());
			contentTypeAssociations.add(PageLayout.getContentTypeRef().getId());
			contentTypeAssociations.add(WebQuery.getContentTypeRef().getId());
			contentTypeAssociations.add(Feature.getContentTypeRef().getId());
			contentTypeAssociations.add((new Page()).getObjectTypeRef().getId());
			contentTypeAssociations.add(ContentInstancePage.getContentTypeRef().getId());
			cpsContentTypeAssociations = contentTypeAssociations;
		}
		return cpsContentTypeAssociations;
    }
	
	/**
	 * Adds the item with this content management id to each channel it is not yet linked to. All
	 * additions go into one commit after the loop, so an item is written at most once however many
	 * channels there are. If the id resolves to null or to something other than a ContentItem, or
	 * every link already exists, nothing is committed.
	 */
	private static void addItemsToMultipleChannels(String contentItemId, Channel[] channels) 
				throws RemoteException, AuthorizationException, ValidationException, ApplicationException 
	{
		ContentItem contentItem = null;
		boolean commit = false;
		ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(contentItemId));
		for(Channel channel : channels)
		{
			// The ref is built from the channel object for each pass, so the membership check and
			// the add use the same ref.
			ChannelRef channelRef = new ChannelRef(channel);
			if(mo != null && mo instanceof ContentItem) 
			{
				contentItem = (ContentItem) mo;
				if(!contentItem.hasChannelAssociation(channelRef)) 
				{
					contentItem.addChannelAssociation(channelRef);
					commit = true;
				}
			}
		}
		// commit is true only after an association was added, and that happens only when mo is a
		// ContentItem, so mo is non-null here.
		if(commit)
		{
			mo.setResetStatusAfterCommit(false); //keep the current status on commit
			mo.commit();
		}
	}
	
	/**
	 * Mirror of addItemsToMultipleChannels: removes links that exist and commits the item once if
	 * any were removed. Channels the item is not linked to are passed over without error.
	 */
	private static void removeItemsFromMultipleChannels(String contentItemId, Channel[] channels) 
			throws RemoteException, AuthorizationException, ValidationException, ApplicationException 
	{
		ContentItem contentItem = null;
		boolean commit = false;
		ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(contentItemId));
		for(Channel channel : channels)
		{
			if(mo != null && mo instanceof ContentItem) 
			{
				contentItem = (ContentItem) mo;
				ChannelRef channelRef = new ChannelRef(channel);			
				if(contentItem.hasChannelAssociation(channelRef)) 
				{
					contentItem.removeChannelAssociation(channelRef);
					commit = true;
				}
			}
		}
		if(commit)
		{
			mo.setResetStatusAfterCommit(false); //keep the current status on commit
			mo.commit();
		}
	}	
	
	/**
	 * Maps a content type name to the matching shared-channel getter and calls it for each site
	 * with creation enabled, so missing channel paths are created. Template, Theme, RegionLayout,
	 * DisplayView and PageLayout names must match case exactly; WebQuery, Feature and component
	 * names ignore case. An unknown name yields an empty array. A site that throws is logged and
	 * skipped, and null channels are left out, so the result can be shorter than sites and its
	 * positions need not line up with them.
	 */
	private static Channel[] getSharedChannelsForItemsFromSites(Site[] sites, String contentType) 
				throws ApplicationException 
	{
		ArrayList<Channel> channelList = new ArrayList<Channel>();
		for(int i=0; i<sites.length; i++)
		{
			try
			{
				Channel sharedChannel = null; 
				
				if("VgnExtTemplate".equals(contentType))
				{
					sharedChannel = getSharedTemplatesChannel(sites[i],true);
				}
				else if("VgnExtTheme".equals(contentType))
				{
					sharedChannel = getSharedThemesChannel(sites[i],true);				
				}
				else if("VgnExtRegionLayout".equals(contentType))
				{
					sharedChannel = getSharedRegionLayoutsChannel(sites[i],true);				
				}				
				else if("VgnExtDisplayView".equals(contentType))
				{
					sharedChannel = getSharedDisplayViewsChannel(sites[i],true);				
				}
				else if("VgnExtPageLayout".equals(contentType))
				{
					sharedChannel = getSharedPageLayoutsChannel(sites[i],true);				
				}
				else if("VgnExtWebQuery".equalsIgnoreCase(contentType))
                {
                    sharedChannel = getSharedWebQueriesChannel(sites[i],true);             
                }
				else if("VgnExtFeature".equalsIgnoreCase(contentType))
				{
					sharedChannel = getSharedFeaturesChannel(sites[i],true);             
				}
				else if (VGN_EXT_COMPONENT.equalsIgnoreCase(contentType))
				{
					sharedChannel = getSharedComponentsChannel(sites[i],true);             
				}
				
				if(sharedChannel != null)
				{
					channelList.add(sharedChannel);
				}				
				
			}
			catch(Throwable th)
			{
				// Only the site name is logged; the caught Throwable itself is dropped.
				logger.error(" Error while getting channels for site " + sites[i].getName());
			}
		}
		return channelList.toArray(new Channel[channelList.size()]);
	}
	
	/**
	 * Resolves each String id to a Site by content management id. Ids that resolve to null, throw,
	 * or resolve to a non-Site (the cast fails inside the try) are logged and left out, so the
	 * result can be shorter than siteIds or empty.
	 */
	private static Site[] getSiteObjectFromSiteIds(HashSet siteIds)
	{
		ArrayList<Site> siteList = new ArrayList<Site>();
		Iterator siteIte = siteIds.iterator();
		while(siteIte.hasNext())
		{
			String siteId = (String)siteIte.next();
			
			try
			{
				Site site = (Site)ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(siteId));
				if(site != null)
					siteList.add(site);
				else
					logger.error(" Error while loading site object for " + siteId);
			}
			catch(Throwable th)
			{
				logger.error(" Error while loading site object for " + siteId);
			}
		}
		return siteList.toArray(new Site[siteList.size()]);
	}

	/**
	 * Shares the items with the sites in a set order: content type associations for every site,
	 * then channel lookup, then item linking. An exception from addContentTypeAssociations
	 * propagates and stops the call before any item is linked. A failure on one item is logged and
	 * the remaining items are still processed. Items are not checked against itemsContentTypeName;
	 * they go to whichever channel that name selects.
	 */
	public static void associateItemsToMultipleSites(Site[] sites, HashSet itemIds, String itemsContentTypeName) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		HashSet contentTypeAssociations = getCPSContentTypeAssociations();
				
		for (int i=0;i<sites.length;i++) 
		{
			// The cached set is passed as is; addContentTypeAssociations removes ids only from its
			// own clone, so the cache keeps every id.
			addContentTypeAssociations(contentTypeAssociations,sites[i]);
		}
		
		Channel[] channels = getSharedChannelsForItemsFromSites(sites, itemsContentTypeName);
		
		// Each item is looked up and committed separately, so items before a failing one stay
		// linked.
		Iterator itemIdsIterator = itemIds.iterator();
		while(itemIdsIterator.hasNext())
		{
			String itemId = (String)itemIdsIterator.next();
			try
			{
				addItemsToMultipleChannels(itemId, channels);
			}
			catch(Throwable th)
			{
				logger.error(" Error associating item to channels " + itemId);
			}					
		}	
	}

	/**
	 * Removes the items from each site's shared channel for the type and leaves the sites' content
	 * type associations in place. Channels are resolved with creation enabled, so a site without
	 * the channel path gets it created even though nothing is then linked.
	 */
	public static void unAssociateItemsFromMultipleSites(Site[] sites, HashSet itemIds, String itemsContentTypeName) 
			throws ValidationException, ApplicationException, AuthorizationException 
	{	
		Channel[] channels = getSharedChannelsForItemsFromSites(sites, itemsContentTypeName);
	
		Iterator itemIdsIterator = itemIds.iterator();
		while(itemIdsIterator.hasNext())
		{
			String itemId = (String)itemIdsIterator.next();
			try
			{
				removeItemsFromMultipleChannels(itemId, channels);
			}
			catch(Throwable th)
			{
				logger.error(" Error associating item to channels " + itemId);
			}					
		}	
	}
	
	/**
	 * Wraps the single site in a one-element array and uses the multi-site path.
	 */
	public static void associateTemplatesToSite(Site site, HashSet templateIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		associateTemplatesToMultipleSites(new Site[]{site}, templateIds);
	}	
	
	/**
	 * Sites whose ids cannot be loaded are dropped before association, so a set of only bad ids
	 * links nothing and leaves only logged errors.
	 */
	public static void associateTemplatesToMultipleSites(HashSet siteIds, HashSet templateIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		Site[] sites = getSiteObjectFromSiteIds(siteIds);
		associateTemplatesToMultipleSites(sites,templateIds);
	}
	
	public static void associateTemplatesToMultipleSites(Site[] sites, HashSet templateIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		// The type name selects the shared "Page Templates" channel of each site.
		associateItemsToMultipleSites(sites, templateIds, "VgnExtTemplate");
	}

	public static void associateThemesToSite(Site site, HashSet themeIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		associateThemesToMultipleSites(new Site[]{site}, themeIds);
	}	
	
	public static void associateThemesToMultipleSites(Site[] sites, HashSet themeIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		// The type name selects the shared "Themes" channel of each site.
		associateItemsToMultipleSites(sites, themeIds, "VgnExtTheme");
	}
	
	public static void associateThemesToMultipleSites(HashSet siteIds, HashSet themeIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		Site[] sites = getSiteObjectFromSiteIds(siteIds);
		associateThemesToMultipleSites(sites,themeIds);
	}


	public static void associatePageLayoutsToSite(Site site, HashSet pageLayoutIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		associatePageLayoutsToMultipleSites(new Site[]{site}, pageLayoutIds);
	}	

	public static void associatePageLayoutsToMultipleSites(Site[] sites, HashSet pageLayoutIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		// The type name selects the shared "PageLayouts" channel of each site.
		associateItemsToMultipleSites(sites, pageLayoutIds, "VgnExtPageLayout");
	}

	public static void associatePageLayoutsToMultipleSites(HashSet siteIds, HashSet pageLayoutIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		Site[] sites = getSiteObjectFromSiteIds(siteIds);
		associatePageLayoutsToMultipleSites(sites,pageLayoutIds);
	}

	public static void associateRegionLayoutsToSite(Site site, HashSet regionLayoutIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		associateRegionLayoutsToMultipleSites(new Site[]{site}, regionLayoutIds);
	}

	public static void associateRegionLayoutsToMultipleSites(Site[] sites, HashSet regionLayoutIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		// The type name selects the shared "RegionLayouts" channel of each site.
		associateItemsToMultipleSites(sites, regionLayoutIds, "VgnExtRegionLayout");
	}

	public static void associateRegionLayoutsToMultipleSites(HashSet siteIds, HashSet regionLayoutIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		Site[] sites = getSiteObjectFromSiteIds(siteIds);
		associateRegionLayoutsToMultipleSites(sites,regionLayoutIds);
	}

	public static void associateDisplayViewsToSite(Site site, HashSet displayViewIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		associateDisplayViewsToMultipleSites(new Site[]{site}, displayViewIds);
	}

	public static void associateDisplayViewsToMultipleSites(Site[] sites, HashSet displayViewIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		// The type name selects the shared "DisplayViews" channel of each site.
		associateItemsToMultipleSites(sites, displayViewIds, "VgnExtDisplayView");
	}

	public static void associateDisplayViewsToMultipleSites(HashSet siteIds, HashSet displayViewIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		// Logs the raw id sets before they are resolved, so ids dropped as unloadable can still be
		// traced.
		logger.trace(" Entered into associateDisplayViewsToMultipleSites: sites" +siteIds+ " :: displayViewIds:" + displayViewIds);
		Site[] sites = getSiteObjectFromSiteIds(siteIds);
		associateDisplayViewsToMultipleSites(sites,displayViewIds);
	}

	public static void associateWebQueriesToSite(Site site, HashSet webQueryIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		associateWebQueriesToMultipleSites(new Site[]{site}, webQueryIds);
	}

	public static void associateWebQueriesToMultipleSites(Site[] sites, HashSet webQueryIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		// The type name selects the shared "Queries" channel of each site.
		associateItemsToMultipleSites(sites, webQueryIds, "VgnExtWebQuery");
	}

	public static void associateWebQueriesToMultipleSites(HashSet siteIds, HashSet webQueryIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		logger.trace(" Entered into associateWebQueriesToMultipleSites: sites" +siteIds+ " :: webQueryIds:" + webQueryIds);
		Site[] sites = getSiteObjectFromSiteIds(siteIds);
		associateWebQueriesToMultipleSites(sites,webQueryIds);
	}

	public static void associateFeaturesToSite(Site site, HashSet featureIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		associateFeaturesToMultipleSites(new Site[]{site}, featureIds);
	}

	public static void associateFeaturesToMultipleSites(Site[] sites, HashSet featureIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		// The type name selects the shared "PageFeatures" channel of each site.
		associateItemsToMultipleSites(sites, featureIds, "VgnExtFeature");
	}

	public static void associateFeaturesToMultipleSites(HashSet siteIds, HashSet featureIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		logger.trace(" Entered into associateFeaturesToMultipleSites: sites" +siteIds+ " :: featureIds:" + featureIds);
		Site[] sites = getSiteObjectFromSiteIds(siteIds);
		associateFeaturesToMultipleSites(sites,featureIds);
	}
	
	
	public static void associateComponentsToSite(Site site, HashSet componentIds) 
			throws ValidationException, ApplicationException, AuthorizationException 
	{
		associateComponentsToMultipleSites(new Site[]{site}, componentIds);
	}		

	/**
	 * Components can be of any content type, so the object type of each component is registered on
	 * every site as well as the fixed templating types. Ids of components that resolve to
	 * ContentItems are gathered first; example: three components of types X, X and Y give {X, Y}.
	 * Then the generic path adds the templating types and links every component to each site's
	 * "Components" channel. Each component is therefore looked up twice, here and when it is
	 * linked.
	 */
	public static void associateComponentsToMultipleSites(Site[] sites, HashSet componentIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		HashSet contentTypeIdsToAssociated = new HashSet();
		Iterator it = componentIds.iterator();
		while(it.hasNext()) 
		{
			// An exception from this lookup is not caught here, so it ends the call before any
			// site or item is changed, unlike the per-item handling in the linking step.
			final ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef((String)it.next()));
			if(mo != null && mo instanceof ContentItem) 
			{
				ContentItem contentItem = (ContentItem) mo;
				String contentTypeId = contentItem.getObjectType().getId().getId();
				contentTypeIdsToAssociated.add(contentTypeId);
			}
		}
		
		// With no content item among the ids, no type is registered here; the linking step still
		// runs.
		if(contentTypeIdsToAssociated.size() > 0)
		{
			for (int i=0;i<sites.length;i++) 
			{
				addContentTypeAssociations(contentTypeIdsToAssociated,sites[i]);
			}
		}
		
		associateItemsToMultipleSites(sites, componentIds, VGN_EXT_COMPONENT);			
	}
	
	public static void associateComponentsToMultipleSites(HashSet siteIds, HashSet componentIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		Site[] sites = getSiteObjectFromSiteIds(siteIds);
		associateComponentsToMultipleSites(sites,componentIds);
	}	
	
	/**
	 * Removes the components from the site's "Components" channel; the content type associations
	 * added when sharing them stay on the site.
	 */
	public static void unassociateComponentsToSite(Site site, HashSet componentIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		unassociateComponentsFromMultipleSites(new Site[]{site}, componentIds);
	}

	public static void unassociateComponentsFromMultipleSites(HashSet siteIds, HashSet componentIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		Site[] sites = getSiteObjectFromSiteIds(siteIds);
		unassociateComponentsFromMultipleSites(sites,componentIds);		
	}	
	
	public static void unassociateComponentsFromMultipleSites(Site[] sites, HashSet componentIds) 
				throws ValidationException, ApplicationException, AuthorizationException 
	{
		// Uses the same case-insensitive component type name as association, so both resolve the
		// same "Components" channel.
		unAssociateItemsFromMultipleSites(sites, componentIds, VGN_EXT_COMPONENT);
	}	
	
	
	/**
	 * Walks the three levels below the site's application assets channel, one getChannelFromDB
	 * call per level, ending at the "Themes" leaf. A null at any level stops the walk and returns
	 * null, so with createIfNecessary false this only reads and returns null for a site without
	 * the path. Passing site at each level gives every created channel this site's ref; site must
	 * be non-null, since its assets channel is read first.
	 */
	public static Channel getSharedThemesChannel(Site site, boolean createIfNecessary)
				throws ValidationException, ApplicationException, AuthorizationException, RemoteException {
	
			Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
			Channel sharedThemesChannel = null;
			if(vExtChannel != null)
			{
				Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
				if(sharedAssetsContainerChannel != null)
					sharedThemesChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "Themes", createIfNecessary);
			}
			
			return sharedThemesChannel;
	
	}

	/**
	 * Same three-level walk as getSharedThemesChannel, ending at the "Page Templates" leaf, the
	 * only leaf name here containing a space.
	 */
	public static Channel getSharedTemplatesChannel(Site site, boolean createIfNecessary) 
			throws ValidationException, ApplicationException, AuthorizationException, RemoteException 
	{
		
		Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
		Channel sharedTemplatesChannel = null;
		if(vExtChannel != null)
		{
			Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
			if(sharedAssetsContainerChannel != null)
				sharedTemplatesChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "Page Templates", createIfNecessary);
		}
		
		return sharedTemplatesChannel;

	}

	/**
	 * Same three-level walk, ending at the "RegionLayouts" leaf.
	 */
	public static Channel getSharedRegionLayoutsChannel(Site site, boolean createIfNecessary) 
			throws ValidationException, ApplicationException, AuthorizationException, RemoteException 
	{
	
		Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
		Channel sharedRegionLayoutsChannel = null;
		if(vExtChannel != null)
		{
			Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
			if(sharedAssetsContainerChannel != null)
				sharedRegionLayoutsChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "RegionLayouts", createIfNecessary);
		}
		
		return sharedRegionLayoutsChannel;

	}

	/**
	 * Same three-level walk, ending at the "PageLayouts" leaf.
	 */
	public static Channel getSharedPageLayoutsChannel(Site site, boolean createIfNecessary) 
			throws ValidationException, ApplicationException, AuthorizationException, RemoteException 
	{
	
		Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
		Channel sharedPageLayoutsChannel = null;
		if(vExtChannel != null)
		{
			Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
			if(sharedAssetsContainerChannel != null)
				sharedPageLayoutsChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "PageLayouts", createIfNecessary);
		}
		
		return sharedPageLayoutsChannel;

	}

	/**
	 * Same three-level walk, ending at the "DisplayViews" leaf.
	 */
	public static Channel getSharedDisplayViewsChannel(Site site, boolean createIfNecessary) 
			throws ValidationException, ApplicationException, AuthorizationException, RemoteException 
	{
	
		Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
		Channel sharedDisplayViewsChannel = null;
		if(vExtChannel != null)
		{
			Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
			if(sharedAssetsContainerChannel != null)
				sharedDisplayViewsChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "DisplayViews", createIfNecessary);
		}
		
		return sharedDisplayViewsChannel;

	}

	/**
	 * Same three-level walk, ending at the "Queries" leaf, which
	 * getSharedChannelsForItemsFromSites picks for the web query type name.
	 */
	public static Channel getSharedWebQueriesChannel(Site site, boolean createIfNecessary) 
			throws ValidationException, ApplicationException, AuthorizationException, RemoteException 
	{
	
		Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
        Channel sharedWebQueriesChannel = null;
		if(vExtChannel != null)
		{
		    Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
		    if(sharedAssetsContainerChannel != null)
		        sharedWebQueriesChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "Queries", createIfNecessary);
		}
		
		return sharedWebQueriesChannel;

	}
	
	/**
	 * Same three-level walk, ending at the "PageFeatures" leaf, which
	 * getSharedChannelsForItemsFromSites picks for the feature type name.
	 */
	public static Channel getSharedFeaturesChannel(Site site, boolean createIfNecessary) 
			throws ValidationException, ApplicationException, AuthorizationException, RemoteException 
	{
	
		Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
        Channel sharedFeaturesChannel = null;
		if(vExtChannel != null)
		{
		    Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
		    if(sharedAssetsContainerChannel != null)
		        sharedFeaturesChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "PageFeatures", createIfNecessary);
		}
		
		return sharedFeaturesChannel;

	}
	
	/**
	 * Same three-level walk, ending at the "Components" leaf, used for both sharing and unsharing
	 * components.
	 */
	public static Channel getSharedComponentsChannel(Site site, boolean createIfNecessary) 
			throws ValidationException, ApplicationException, AuthorizationException, RemoteException 
	{
	
		Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
        Channel sharedComponentsChannel = null;
		if(vExtChannel != null)
		{
		    Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
		    if(sharedAssetsContainerChannel != null)
		        sharedComponentsChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "Components", createIfNecessary);
		}
		
		return sharedComponentsChannel;

	}

}
