/*
 * Finds or creates, under each site's application assets channel, a fixed three-level channel path
 * that ends in one shared channel per kind of templating asset, then adds content items to those
 * shared channels or removes them. Before items are shared, associateItemsToMultipleSites makes
 * sure every target site is linked to a fixed set of templating content types by adding any that
 * are missing to the site's SiteContentType record. The many public associate overloads only turn
 * site ids or a single site into a Site array and pass a content type name that selects which
 * shared channel getter is used. The file also reports, for a site, the content types it is linked
 * to together with each format's template and caching settings, and it keeps a lazily built set of
 * content type ids in a static field.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.client.javabean.displayview.DisplayView;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SiteAssociationHelper
{
  /**
   * Static methods that loop over sites or items log a failure here with the site name or item id
   * and move on to the next element; for those failures nothing is passed back to the caller.
   */
  private static final ContextLogger logger = LoggingManager.getContextLogger(SiteAssociationHelper.class);
  
  
  /**
   * Looks up the child channel called name directly under parentChannel, and creates it when
   * nothing is found and createIfNecessary is true. The new channel takes its site from
   * parentSite, or from parentChannel's data when parentSite is null. It returns null when no site
   * can be worked out, when no channel matches and creation is off, or when two or more channels
   * match.
   */
  public static Channel getChannelFromDB(Channel parentChannel, Site parentSite, String name, boolean createIfNecessary)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    SiteRef parentSiteRef = null;
    // An explicit parentSite takes priority; the parent channel's own site reference is the
    // fallback, and with both missing there is nothing to query against.
    if (parentSite == null)
    {
      if (parentChannel == null) {
        return null;
      }
      parentSiteRef = parentChannel.getData().getSiteRef();
    }
    else
    {
      parentSiteRef = new SiteRef(parentSite);
    }
    // Covers a parent channel whose data carries no site reference; the method then neither
    // queries nor creates anything.
    if (parentSiteRef == null) {
      return null;
    }
    Channel dbChannel = null;
    
    ChannelDBQuery query = new ChannelDBQuery();
    ChannelWhereClause wc = new ChannelWhereClause();
    ChannelRef parentChannelRef = new ChannelRef(parentChannel);
    wc.checkParentChannelRef(ObjectQueryOp.EQUAL, parentChannelRef);
    wc.checkName(StringQueryOp.EQUAL, name);
    query.setWhereClause(wc);
    
    IPagingList results = QueryManager.execute(query);
    // Zero rows may lead to a create and one row is returned as is; two or more rows match no
    // case, so dbChannel stays null and the caller sees the same result as "not found".
    switch (results.size())
    {
    case 0: 
      if (createIfNecessary)
      {
        // The new channel is committed at once, so it exists in the repository before this method
        // returns and later lookups of the same path will find it.
        dbChannel = Channel.newInstance();
        dbChannel.getData().setParentChannelRef(parentChannelRef);
        dbChannel.getData().setName(name);
        dbChannel.getData().setSiteRef(parentSiteRef);
        dbChannel.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
        dbChannel.commit();
      }
      break;
    case 1: 
      dbChannel = (Channel)results.get(0);
      break;
    }
    return dbChannel;
  }
  
  /**
   * Adds to a site's SiteContentType record each content type id from ctAssociations that the site
   * is not yet linked to, and commits only if at least one was added. For example, with ids {A, B,
   * C} and a site already linked to B, new entries for A and C are appended and the record is
   * committed once.
   */
  protected static void addContentTypeAssociations(HashSet ctAssociations, Site site)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if ((ctAssociations == null) || (ctAssociations.size() == 0)) {
      return;
    }
    // Works on a copy because ids already linked to the site are removed below; the caller's set,
    // which may be the shared cached set from getCPSContentTypeAssociations, is not changed.
    HashSet potentialAssocs = (HashSet)ctAssociations.clone();
    
    if (site == null) {
      return;
    }
    SiteRef siteRef = new SiteRef(site);
    // A site without a SiteContentType record gets a new in-memory one here; it is saved only by
    // the commit at the end, and only if something is added.
    SiteContentType siteContentType = SiteContentType.findBySite(siteRef);
    if (siteContentType == null) {
      siteContentType = SiteContentType.newInstance();
    }
    SiteContentTypeData sctData = siteContentType.getData();
    if (sctData == null) {
      sctData = new SiteContentTypeData();
    }
    // A freshly created record has no site id, so the site reference is filled in before any
    // association is added.
    if (sctData.getSiteId() == null) {
      sctData.setSiteId(siteRef);
    }
    SiteContentTypeAssocData[] siteCTAssocs = sctData.getContentTypeAssocs();
    // Removes each content type id the site already has, so what is left in potentialAssocs is
    // exactly the set of ids still to be added.
    for (int i = 0; i < siteCTAssocs.length; i++)
    {
      potentialAssocs.remove(siteCTAssocs[i].getContentTypeId().getId());
    }
    Iterator it = potentialAssocs.iterator();
    while (it.hasNext())
    {
      String ctId = (String)it.next();
      SiteContentTypeAssocData sctad = new SiteContentTypeAssocData();
      sctad.setContentTypeId(new ContentTypeRef(ctId));
      sctData.addContentTypeAssocs(sctad);
    }
    // potentialAssocs is non-empty exactly when new entries were appended above, so a site that
    // already has every id causes no write.
    if (potentialAssocs.size() > 0)
    {
      siteContentType.setData(sctData);
      siteContentType.commit();
    }
  }
  
  
  /**
   * Built once on first use and then shared by all callers. It is assigned only after every id has
   * been added, so through the volatile field a reader sees either null or the complete set.
   */
  private static volatile HashSet<String> cpsContentTypeAssociations = null;
  
  /**
   * Returns the content type ids that a site must be linked to before templating items are shared
   * with it. These are the object type ids of Template and Page, and the content type ids of nine
   * other templating types. On the first call each type reference is resolved, so any
   * ValidationException, ApplicationException or AuthorizationException from that lookup reaches
   * the caller.
   */
  static HashSet<String> getCPSContentTypeAssociations()
    throws ValidationException, ApplicationException, AuthorizationException
  {
    if (cpsContentTypeAssociations == null)
    {
      HashSet<String> contentTypeAssociations = new HashSet();
      contentTypeAssociations.add(new Template().getObjectTypeRef().getId());
      contentTypeAssociations.add(Region.getContentTypeRef().getId());
      contentTypeAssociations.add(RegionLayout.getContentTypeRef().getId());
      contentTypeAssociations.add(DisplayView.getContentTypeRef().getId());
      contentTypeAssociations.add(URLScheme.getContentTypeRef().getId());
      contentTypeAssociations.add(Theme.getContentTypeRef().getId());
      contentTypeAssociations.add(PageLayout.getContentTypeRef().getId());
      contentTypeAssociations.add(WebQuery.getContentTypeRef().getId());
      contentTypeAssociations.add(Feature.getContentTypeRef().getId());
      contentTypeAssociations.add(new Page().getObjectTypeRef().getId());
      contentTypeAssociations.add(ContentInstancePage.getContentTypeRef().getId());
      // Two threads that enter together may each build a set. Both sets hold the same ids, so it
      // does not matter which assignment is kept.
      cpsContentTypeAssociations = contentTypeAssociations;
    }
    return cpsContentTypeAssociations;
  }
  
  /**
   * Loads the item with the given content management id once and adds each given channel it is not
   * yet linked to. The item is committed once at the end and only when at least one association
   * was added. An id that resolves to nothing, or to an object that is not a ContentItem, leaves
   * everything unchanged.
   */
  private static void addItemsToMultipleChannels(String contentItemId, Channel[] channels)
    throws RemoteException, AuthorizationException, ValidationException, ApplicationException
  {
    ContentItem contentItem = null;
    boolean commit = false;
    ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(contentItemId));
    for (Channel channel : channels)
    {
      ChannelRef channelRef = new ChannelRef(channel);
      // This test depends only on mo, not on the channel, so for an id that is not a ContentItem
      // every loop pass does nothing.
      if ((mo != null) && ((mo instanceof ContentItem)))
      {
        contentItem = (ContentItem)mo;
        if (!contentItem.hasChannelAssociation(channelRef))
        {
          contentItem.addChannelAssociation(channelRef);
          commit = true;
        }
      }
    }
    // Batching the changes into a single commit after the loop means one write per item, however
    // many channels were added.
    if (commit)
    {
      mo.setResetStatusAfterCommit(false);
      mo.commit();
    }
  }
  
  /**
   * Mirror of addItemsToMultipleChannels: it removes only the channel associations the item has,
   * and commits once if at least one was removed.
   */
  private static void removeItemsFromMultipleChannels(String contentItemId, Channel[] channels)
    throws RemoteException, AuthorizationException, ValidationException, ApplicationException
  {
    ContentItem contentItem = null;
    boolean commit = false;
    ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(contentItemId));
    for (Channel channel : channels) {
      if ((mo != null) && ((mo instanceof ContentItem)))
      {
        contentItem = (ContentItem)mo;
        ChannelRef channelRef = new ChannelRef(channel);
        if (contentItem.hasChannelAssociation(channelRef))
        {
          contentItem.removeChannelAssociation(channelRef);
          commit = true;
        }
      }
    }
    if (commit)
    {
      mo.setResetStatusAfterCommit(false);
      mo.commit();
    }
  }
  
  /**
   * For each site, finds or creates the shared channel that belongs to contentType. Sites whose
   * lookup throws, and content type names that match no branch, add nothing, so the result can be
   * shorter than sites or empty. Channels are created as needed because every getter is called
   * with createIfNecessary true.
   */
  public static Channel[] getSharedChannelsForItemsFromSites(Site[] sites, String contentType)
    throws ApplicationException
  {
    ArrayList<Channel> channelList = new ArrayList();
    for (int i = 0; i < sites.length; i++)
    {
      try
      {
        Channel sharedChannel = null;
        // The first five names must match exactly, including case. The four checks after them
        // ignore case, so a value such as "vgnextfeature" still picks the features channel.
        if ("VgnExtTemplate".equals(contentType)) {
          sharedChannel = getSharedTemplatesChannel(sites[i], true);
        } else if ("VgnExtTheme".equals(contentType)) {
          sharedChannel = getSharedThemesChannel(sites[i], true);
        } else if ("VgnExtRegionLayout".equals(contentType)) {
          sharedChannel = getSharedRegionLayoutsChannel(sites[i], true);
        } else if ("VgnExtDisplayView".equals(contentType)) {
          sharedChannel = getSharedDisplayViewsChannel(sites[i], true);
        } else if ("VgnExtPageLayout".equals(contentType)) {
          sharedChannel = getSharedPageLayoutsChannel(sites[i], true);
        } else if ("VgnExtWebQuery".equalsIgnoreCase(contentType)) {
          sharedChannel = getSharedWebQueriesChannel(sites[i], true);
        } else if ("VgnExtFeature".equalsIgnoreCase(contentType)) {
          sharedChannel = getSharedFeaturesChannel(sites[i], true);
        } else if ("VgnExtComponent".equalsIgnoreCase(contentType)) {
          sharedChannel = getSharedComponentsChannel(sites[i], true);
        } else if ("VgnExtComponentTemplate".equalsIgnoreCase(contentType)) {
          sharedChannel = getSharedComponentTemplatesChannel(sites[i], true);
        }
        if (sharedChannel != null) {
          channelList.add(sharedChannel);
        }
      }
      catch (Throwable th)
      {
        logger.error(" Error while getting channels for site " + sites[i].getName());
      }
    }
    return channelList.toArray(new Channel[channelList.size()]);
  }
  
  /**
   * Returns the sites for which the item is already in that site's shared channel for contentType.
   * The item's channels give the set of sites it touches; then each site's shared channel is
   * resolved and kept only if it is one of the item's own channels. Example: an item in site S1's
   * shared themes channel and in an ordinary channel of S2 gives candidates S1 and S2, and only S1
   * is returned. An item that is not found gives an empty array.
   */
  public static Site[] getSharedSitesForItem(ManagedObjectVCMRef moVCMRef, String contentType)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    List<Site> sharedSiteList = new ArrayList();
    ContentInstance ci = (ContentInstance)ManagedObject.findByContentManagementId(moVCMRef, RequestParameters.getImmutableInstanceFullRelation());
    if (ci != null)
    {
      ChannelRef[] channelRefArray = ci.getChannelAssociations();
      // Collecting into a set means a site with several of the item's channels is loaded and
      // checked only once.
      Set<SiteRef> siteRefSet = new HashSet();
      List channelList = Channel.findByIds(channelRefArray).asList();
      for (Object obj : channelList)
      {
        Channel channel = (Channel)obj;
        siteRefSet.add(channel.getData().getSiteRef());
      }
      SiteRef[] siteRefArray = siteRefSet.toArray(new SiteRef[siteRefSet.size()]);
      List siteList = Site.findByIds(siteRefArray).asList();
      
      Site[] sites = new Site[siteList.size()];
      for (int i = 0; i < siteList.size(); i++) {
        sites[i] = ((Site)siteList.get(i));
      }
      // This call passes createIfNecessary true to the shared channel getters, so working out
      // which sites share an item can create the missing shared channel path in a candidate site.
      Channel[] sharedChannels = getSharedChannelsForItemsFromSites(sites, contentType);
      
      List<ChannelRef> channelRefList = Arrays.asList(channelRefArray);
      List<SiteRef> siteRefList = new ArrayList();
      // A shared channel is kept only when its reference appears among the item's channel
      // associations; shared channels the item is not in do not make their site count as sharing
      // it.
      for (Channel channel : sharedChannels) {
        if (channelRefList.contains(new ChannelRef(channel))) {
          siteRefList.add(channel.getData().getSiteRef());
        }
      }
      // The matching sites are loaded again by reference instead of being taken from the list
      // above, so the result follows the order of Site.findByIds.
      siteList = Site.findByIds(siteRefList.toArray(new SiteRef[siteRefList.size()])).asList();
      for (int i = 0; i < siteList.size(); i++) {
        sharedSiteList.add((Site)siteList.get(i));
      }
    }
    return sharedSiteList.toArray(new Site[sharedSiteList.size()]);
  }
  
  /**
   * Resolves each site id to a Site. Ids that resolve to nothing or throw are logged and dropped,
   * so the array can be shorter than siteIds and is empty when none resolve.
   */
  private static Site[] getSiteObjectsFromSiteIds(HashSet siteIds)
  {
    ArrayList<Site> siteList = new ArrayList();
    Iterator siteIte = siteIds.iterator();
    while (siteIte.hasNext())
    {
      String siteId = (String)siteIte.next();
      try
      {
        Site site = (Site)ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(siteId));
        if (site != null) {
          siteList.add(site);
        } else {
          logger.error(" Error while loading site object for " + siteId);
        }
      }
      catch (Throwable th)
      {
        logger.error(" Error while loading site object for " + siteId);
      }
    }
    return siteList.toArray(new Site[siteList.size()]);
  }
  
  /**
   * Order matters: every site is first linked to the templating content types, then the shared
   * channels for itemsContentTypeName are found or created, and only then is each item added to
   * all of those channels. The content type step runs even when itemIds is empty.
   */
  public static void associateItemsToMultipleSites(Site[] sites, HashSet itemIds, String itemsContentTypeName)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    // The shared cached set is passed directly; addContentTypeAssociations clones it before
    // changing anything, so the cache is not changed.
    HashSet contentTypeAssociations = getCPSContentTypeAssociations();
    for (int i = 0; i < sites.length; i++) {
      addContentTypeAssociations(contentTypeAssociations, sites[i]);
    }
    Channel[] channels = getSharedChannelsForItemsFromSites(sites, itemsContentTypeName);
    Iterator itemIdsIterator = itemIds.iterator();
    while (itemIdsIterator.hasNext())
    {
      String itemId = (String)itemIdsIterator.next();
      try
      {
        // Only a RemoteException for one item is logged and skipped; validation, application and
        // authorization errors stop the loop and reach the caller with earlier items already
        // committed.
        addItemsToMultipleChannels(itemId, channels);
      }
      catch (RemoteException th)
      {
        logger.error(" Error associating item to channels " + itemId);
      }
    }
  }
  
  /**
   * Removes each item from the shared channels of the given sites. The sites' content type links
   * are left as they are, and any Throwable for one item is logged so the remaining items are
   * still processed.
   */
  public static void unAssociateItemsFromMultipleSites(Site[] sites, HashSet itemIds, String itemsContentTypeName)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    Channel[] channels = getSharedChannelsForItemsFromSites(sites, itemsContentTypeName);
    Iterator itemIdsIterator = itemIds.iterator();
    while (itemIdsIterator.hasNext())
    {
      String itemId = (String)itemIdsIterator.next();
      try
      {
        removeItemsFromMultipleChannels(itemId, channels);
      }
      catch (Throwable th)
      {
        logger.error(" Error associating item to channels " + itemId);
      }
    }
  }
  
  /**
   * The single-site and site-id overloads for each asset kind below all end in
   * associateItemsToMultipleSites; they differ only in the content type name passed, which selects
   * the shared channel getter.
   */
  public static void associateTemplatesToSite(Site site, HashSet templateIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateTemplatesToMultipleSites(new Site[] { site }, templateIds);
  }
  
  public static void associateTemplatesToMultipleSites(HashSet siteIds, HashSet templateIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    // Site ids that cannot be resolved are dropped here, so the templates are associated only with
    // the sites that loaded.
    Site[] sites = getSiteObjectsFromSiteIds(siteIds);
    associateTemplatesToMultipleSites(sites, templateIds);
  }
  
  public static void associateTemplatesToMultipleSites(Site[] sites, HashSet templateIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateItemsToMultipleSites(sites, templateIds, "VgnExtTemplate");
  }
  
  public static void associateThemesToSite(Site site, HashSet themeIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateThemesToMultipleSites(new Site[] { site }, themeIds);
  }
  
  public static void associateThemesToMultipleSites(Site[] sites, HashSet themeIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateItemsToMultipleSites(sites, themeIds, "VgnExtTheme");
  }
  
  public static void associateThemesToMultipleSites(HashSet siteIds, HashSet themeIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    Site[] sites = getSiteObjectsFromSiteIds(siteIds);
    associateThemesToMultipleSites(sites, themeIds);
  }
  
  public static void associatePageLayoutsToSite(Site site, HashSet pageLayoutIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associatePageLayoutsToMultipleSites(new Site[] { site }, pageLayoutIds);
  }
  
  public static void associatePageLayoutsToMultipleSites(Site[] sites, HashSet pageLayoutIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateItemsToMultipleSites(sites, pageLayoutIds, "VgnExtPageLayout");
  }
  
  public static void associatePageLayoutsToMultipleSites(HashSet siteIds, HashSet pageLayoutIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    Site[] sites = getSiteObjectsFromSiteIds(siteIds);
    associatePageLayoutsToMultipleSites(sites, pageLayoutIds);
  }
  
  public static void associateRegionLayoutsToSite(Site site, HashSet regionLayoutIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateRegionLayoutsToMultipleSites(new Site[] { site }, regionLayoutIds);
  }
  
  public static void associateRegionLayoutsToMultipleSites(Site[] sites, HashSet regionLayoutIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateItemsToMultipleSites(sites, regionLayoutIds, "VgnExtRegionLayout");
  }
  
  public static void associateRegionLayoutsToMultipleSites(HashSet siteIds, HashSet regionLayoutIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    Site[] sites = getSiteObjectsFromSiteIds(siteIds);
    associateRegionLayoutsToMultipleSites(sites, regionLayoutIds);
  }
  
  public static void associateDisplayViewsToSite(Site site, HashSet displayViewIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateDisplayViewsToMultipleSites(new Site[] { site }, displayViewIds);
  }
  
  public static void associateDisplayViewsToMultipleSites(Site[] sites, HashSet displayViewIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateItemsToMultipleSites(sites, displayViewIds, "VgnExtDisplayView");
  }
  
  public static void associateDisplayViewsToMultipleSites(HashSet siteIds, HashSet displayViewIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    logger.trace(" Entered into associateDisplayViewsToMultipleSites: sites" + siteIds + " :: displayViewIds:" + displayViewIds);
    Site[] sites = getSiteObjectsFromSiteIds(siteIds);
    associateDisplayViewsToMultipleSites(sites, displayViewIds);
  }
  
  public static void associateWebQueriesToSite(Site site, HashSet webQueryIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateWebQueriesToMultipleSites(new Site[] { site }, webQueryIds);
  }
  
  public static void associateWebQueriesToMultipleSites(Site[] sites, HashSet webQueryIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateItemsToMultipleSites(sites, webQueryIds, "VgnExtWebQuery");
  }
  
  public static void associateWebQueriesToMultipleSites(HashSet siteIds, HashSet webQueryIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    logger.trace(" Entered into associateWebQueriesToMultipleSites: sites" + siteIds + " :: webQueryIds:" + webQueryIds);
    Site[] sites = getSiteObjectsFromSiteIds(siteIds);
    associateWebQueriesToMultipleSites(sites, webQueryIds);
  }
  
  public static void associateFeaturesToSite(Site site, HashSet featureIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateFeaturesToMultipleSites(new Site[] { site }, featureIds);
  }
  
  public static void associateFeaturesToMultipleSites(Site[] sites, HashSet featureIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateItemsToMultipleSites(sites, featureIds, "VgnExtFeature");
  }
  
  public static void associateFeaturesToMultipleSites(HashSet siteIds, HashSet featureIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    logger.trace(" Entered into associateFeaturesToMultipleSites: sites" + siteIds + " :: featureIds:" + featureIds);
    Site[] sites = getSiteObjectsFromSiteIds(siteIds);
    associateFeaturesToMultipleSites(sites, featureIds);
  }
  
  public static void associateComponentsToSite(Site site, HashSet componentIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateComponentsToMultipleSites(new Site[] { site }, componentIds);
  }
  
  /**
   * Components also need their own object types linked to each site, so that step runs before the
   * items are shared. A null sites array or null id set makes the call do nothing instead of
   * failing.
   */
  public static void associateComponentsToMultipleSites(Site[] sites, HashSet componentIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    if ((sites != null) && (componentIds != null))
    {
      associateComponentTypesToSites(sites, componentIds);
      associateItemsToMultipleSites(sites, componentIds, "VgnExtComponent");
    }
  }
  
  public static void associateComponentsToMultipleSites(HashSet siteIds, HashSet componentIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    Site[] sites = getSiteObjectsFromSiteIds(siteIds);
    associateComponentsToMultipleSites(sites, componentIds);
  }
  
  public static void associateComponentTemplatesToSite(Site site, HashSet componentIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    associateComponentTemplatesToMultipleSites(new Site[] { site }, componentIds);
  }
  
  public static void associateComponentTemplatesToMultipleSites(HashSet siteIds, HashSet componentTemplateIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    Site[] sites = getSiteObjectsFromSiteIds(siteIds);
    associateComponentTemplatesToMultipleSites(sites, componentTemplateIds);
  }
  
  public static void associateComponentTemplatesToMultipleSites(Site[] sites, HashSet componentTemplateIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    // Same two-step order and null guard as for components; the object types of the component
    // templates are linked first and the items go into the "Component Templates" shared channel.
    if ((sites != null) && (componentTemplateIds != null))
    {
      associateComponentTypesToSites(sites, componentTemplateIds);
      associateItemsToMultipleSites(sites, componentTemplateIds, "VgnExtComponentTemplate");
    }
  }
  
  /**
   * Collects the object type ids of the given items whose Java class is a ContentComponent subtype
   * and links them to every site. Ids that are not valid GUIDs or do not exist are skipped without
   * a message. A class that cannot be loaded is logged and skipped, and duplicate types collapse
   * in the set.
   */
  private static void associateComponentTypesToSites(Site[] sites, HashSet componentTemplateIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    if (componentTemplateIds != null)
    {
      HashSet contentTypeIdsToAssociate = new HashSet();
      for (Object componentTemplateId : componentTemplateIds) {
        if (GUID.isValid((String)componentTemplateId))
        {
          ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef((String)componentTemplateId);
          if (moVCMRef.exists())
          {
            ObjectTypeRef otRef = moVCMRef.getObjectTypeRef();
            ObjectType ot = otRef.getObjectType();
            if (ot != null) {
              try
              {
                String theClass = ot.getData().getJavaClassName();
                // An empty class name stops the check before Class.forName, so objects of a type
                // without a Java class are never loaded by reflection.
                if ((!StringUtil.isEmpty(theClass)) && (ContentComponent.class.isAssignableFrom(Class.forName(theClass)))) {
                  if (ContentComponent.class.isAssignableFrom(Class.forName(theClass))) {
                    contentTypeIdsToAssociate.add(otRef.getId());
                  }
                }
              }
              catch (Exception ex)
              {
                // A failure here, for example a class missing from the classpath, affects only
                // this id; the loop goes on with the next.
                if (logger.isErrorEnabled()) {
                  logger.error(ex.getMessage(), ex);
                }
              }
            }
          }
        }
      }
      // When no component types qualify, no site record is read or written.
      if (contentTypeIdsToAssociate.size() > 0) {
        for (Site site : sites) {
          addContentTypeAssociations(contentTypeIdsToAssociate, site);
        }
      }
    }
  }
  
  public static void unassociateComponentsToSite(Site site, HashSet componentIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    unassociateComponentsFromMultipleSites(new Site[] { site }, componentIds);
  }
  
  public static void unassociateComponentsFromMultipleSites(HashSet siteIds, HashSet componentIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    Site[] sites = getSiteObjectsFromSiteIds(siteIds);
    unassociateComponentsFromMultipleSites(sites, componentIds);
  }
  
  public static void unassociateComponentsFromMultipleSites(Site[] sites, HashSet componentIds)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    // Uses the "VgnExtComponent" name, so items are removed only from each site's shared
    // Components channel; content type links added during association stay in place.
    unAssociateItemsFromMultipleSites(sites, componentIds, "VgnExtComponent");
  }
  
  /**
   * Resolves application assets channel, then "VgnExtTemplating", then "Sharing", then the channel
   * named associationChannel, with one query per level. With createIfNecessary false a missing
   * level ends the walk and null is returned; with true each missing level is created and
   * committed before the next level is looked up. The typed getters below follow this same walk
   * with a fixed leaf name.
   */
  public static Channel getSharedAssetsChannel(Site site, String associationChannel, boolean createIfNecessary)
    throws ValidationException, ApplicationException, AuthorizationException, RemoteException
  {
    Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
    Channel sharedAssetsChannel = null;
    if (vExtChannel != null)
    {
      Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
      if (sharedAssetsContainerChannel != null) {
        sharedAssetsChannel = getChannelFromDB(sharedAssetsContainerChannel, site, associationChannel, createIfNecessary);
      }
    }
    return sharedAssetsChannel;
  }
  
  /**
   * Same walk as getSharedAssetsChannel with the leaf "Themes"; getSharedChannelsForItemsFromSites
   * uses it for "VgnExtTheme".
   */
  public static Channel getSharedThemesChannel(Site site, boolean createIfNecessary)
    throws ValidationException, ApplicationException, AuthorizationException, RemoteException
  {
    Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
    Channel sharedThemesChannel = null;
    if (vExtChannel != null)
    {
      Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
      if (sharedAssetsContainerChannel != null) {
        sharedThemesChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "Themes", createIfNecessary);
      }
    }
    return sharedThemesChannel;
  }
  
  /**
   * Leaf "Page Templates" is chosen for "VgnExtTemplate"; the space is part of the name the query
   * matches.
   */
  public static Channel getSharedTemplatesChannel(Site site, boolean createIfNecessary)
    throws ValidationException, ApplicationException, AuthorizationException, RemoteException
  {
    Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
    Channel sharedTemplatesChannel = null;
    if (vExtChannel != null)
    {
      Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
      if (sharedAssetsContainerChannel != null) {
        sharedTemplatesChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "Page Templates", createIfNecessary);
      }
    }
    return sharedTemplatesChannel;
  }
  
  public static Channel getSharedRegionLayoutsChannel(Site site, boolean createIfNecessary)
    throws ValidationException, ApplicationException, AuthorizationException, RemoteException
  {
    Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
    Channel sharedRegionLayoutsChannel = null;
    if (vExtChannel != null)
    {
      Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
      if (sharedAssetsContainerChannel != null) {
        sharedRegionLayoutsChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "RegionLayouts", createIfNecessary);
      }
    }
    return sharedRegionLayoutsChannel;
  }
  
  public static Channel getSharedPageLayoutsChannel(Site site, boolean createIfNecessary)
    throws ValidationException, ApplicationException, AuthorizationException, RemoteException
  {
    Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
    Channel sharedPageLayoutsChannel = null;
    if (vExtChannel != null)
    {
      Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
      if (sharedAssetsContainerChannel != null) {
        sharedPageLayoutsChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "PageLayouts", createIfNecessary);
      }
    }
    return sharedPageLayoutsChannel;
  }
  
  public static Channel getSharedDisplayViewsChannel(Site site, boolean createIfNecessary)
    throws ValidationException, ApplicationException, AuthorizationException, RemoteException
  {
    Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
    Channel sharedDisplayViewsChannel = null;
    if (vExtChannel != null)
    {
      Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
      if (sharedAssetsContainerChannel != null) {
        sharedDisplayViewsChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "DisplayViews", createIfNecessary);
      }
    }
    return sharedDisplayViewsChannel;
  }
  
  /**
   * The leaf for "VgnExtWebQuery" is named "Queries" and the one for features is "PageFeatures",
   * so these leaf names do not follow the content type names.
   */
  public static Channel getSharedWebQueriesChannel(Site site, boolean createIfNecessary)
    throws ValidationException, ApplicationException, AuthorizationException, RemoteException
  {
    Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
    Channel sharedWebQueriesChannel = null;
    if (vExtChannel != null)
    {
      Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
      if (sharedAssetsContainerChannel != null) {
        sharedWebQueriesChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "Queries", createIfNecessary);
      }
    }
    return sharedWebQueriesChannel;
  }
  
  public static Channel getSharedFeaturesChannel(Site site, boolean createIfNecessary)
    throws ValidationException, ApplicationException, AuthorizationException, RemoteException
  {
    Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
    Channel sharedFeaturesChannel = null;
    if (vExtChannel != null)
    {
      Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
      if (sharedAssetsContainerChannel != null) {
        sharedFeaturesChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "PageFeatures", createIfNecessary);
      }
    }
    return sharedFeaturesChannel;
  }
  
  public static Channel getSharedComponentTemplatesChannel(Site site, boolean createIfNecessary)
    throws ValidationException, ApplicationException, AuthorizationException, RemoteException
  {
    Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
    Channel sharedComponentTemplatesChannel = null;
    if (vExtChannel != null)
    {
      Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
      if (sharedAssetsContainerChannel != null) {
        sharedComponentTemplatesChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "Component Templates", createIfNecessary);
      }
    }
    return sharedComponentTemplatesChannel;
  }
  
  public static Channel getSharedComponentsChannel(Site site, boolean createIfNecessary)
    throws ValidationException, ApplicationException, AuthorizationException, RemoteException
  {
    Channel vExtChannel = getChannelFromDB(site.getApplicationAssetsChannel(), site, "VgnExtTemplating", createIfNecessary);
    Channel sharedComponentsChannel = null;
    if (vExtChannel != null)
    {
      Channel sharedAssetsContainerChannel = getChannelFromDB(vExtChannel, site, "Sharing", createIfNecessary);
      if (sharedAssetsContainerChannel != null) {
        sharedComponentsChannel = getChannelFromDB(sharedAssetsContainerChannel, site, "Components", createIfNecessary);
      }
    }
    return sharedComponentsChannel;
  }
  
  /**
   * Builds one map for each format row of each content type linked to the site. Each map holds
   * contentTypeId, contentTypeName, formatName, formatDisplayName, formatId, templateId,
   * templateName, templateCaching and formatCaching. An invalid GUID or a site reference that
   * cannot be resolved gives null, not an empty list. Reading can write: a missing SiteCTFormatMap
   * is created and committed.
   */
  public static List<Map<String, Object>> getCTFormatTemplateAssociations(String siteId)
    throws ValidationException, ApplicationException, AuthorizationException, RemoteException
  {
    List<Map<String, Object>> ctFormatTemplateList = new ArrayList();
    // Callers must tell null (bad id) apart from an empty list (valid site with no rows).
    if (!GUID.isValid(siteId)) {
      return null;
    }
    ManagedObjectVCMRef moVcmRef = new ManagedObjectVCMRef(siteId);
    SiteRef siteRef = null;
    try
    {
      siteRef = (SiteRef)moVcmRef.asManagedObjectRef();
    }
    catch (ASException e)
    {
      return null;
    }
    catch (RemoteException e)
    {
      return null;
    }
    SiteContentType sct = SiteContentType.findBySite(siteRef);
    // A new SiteContentType made here is only used for reading and is never committed by this
    // method.
    if (sct == null)
    {
      sct = SiteContentType.newInstance();
      sct.getData().setSiteId(siteRef);
      sct.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
    }
    SiteContentTypeData sctData = sct.getData();
    SiteContentTypeAssocData sctAssocData = null;
    SiteContentTypeAssocData[] sctAssocDataArray = sctData.getContentTypeAssocs();
    ManagedObjectVCMRef siteCTRef = null;
    for (int i = 0; i < sctAssocDataArray.length; i++)
    {
      sctAssocData = sctAssocDataArray[i];
      String contentTypeId = sctAssocData.getContentTypeId().getId();
      SiteCTFormatMap siteCTFormatMap = SiteCTFormatMap.findSiteCTFormatMapBySiteCT(siteRef.getId(), contentTypeId);
      // The map is created from the association's id, marked approved and committed, so a later
      // call finds it through findSiteCTFormatMapBySiteCT.
      if (siteCTFormatMap == null)
      {
        siteCTFormatMap = SiteCTFormatMap.create(sctAssocData.getId().toString());
        siteCTFormatMap.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
        siteCTFormatMap.commit();
      }
      else
      {
        // An existing map is retrieved again with the full-relation parameters so that its
        // SiteContentTypeFormats rows are filled in before getRelations reads them.
        siteCTRef = siteCTFormatMap.getContentManagementId();
        siteCTFormatMap = (SiteCTFormatMap)siteCTRef.retrieveManagedObject(RequestParameters.getImmutableInstanceFullRelation());
      }
      AttributedObject[] relations = siteCTFormatMap.getRelations("SiteContentTypeFormats");
      if (relations != null) {
        for (int index = 0; index < relations.length; index++)
        {
          Map<String, Object> formatDataMap = new HashMap();
          formatDataMap.put("contentTypeId", contentTypeId);
          formatDataMap.put("contentTypeName", sctAssocData.getContentTypeId().getContentType().getName());
          
          // Each relation row ties a format name to a template id; rows whose format name finds no
          // PresentationFormat are skipped, and their partly filled map is discarded.
          String formatName = (String)relations[index].getAttributeValue("FormatName");
          List formatDetailsList = PresentationFormat.findByName(formatName).asList();
          if ((formatDetailsList != null) && (formatDetailsList.size() > 0))
          {
            // When several formats share the name, the first one in the query result supplies the
            // display name and id.
            PresentationFormat presentationFormat = (PresentationFormat)formatDetailsList.get(0);
            formatDataMap.put("formatName", formatName);
            formatDataMap.put("formatDisplayName", presentationFormat.getDisplayName());
            formatDataMap.put("formatId", presentationFormat.getContentManagementId());
            String templateId = (String)relations[index].getAttributeValue("TemplateID");
            Template template = Template.findById(templateId);
            formatDataMap.put("templateId", template.getId());
            formatDataMap.put("templateName", template.getName());
            // The two caching maps are built independently: templateCaching comes from the
            // template itself, while formatCaching comes from the site map's entry for this format
            // name.
            formatDataMap.put("templateCaching", getCachingDetails(template.getCachingDetail()));
            formatDataMap.put("formatCaching", getCachingDetails(siteCTFormatMap.getCachingDetail(formatName)));
            ctFormatTemplateList.add(formatDataMap);
          }
        }
      }
    }
    return ctFormatTemplateList;
  }
  
  /**
   * Builds an empty AttributeData for the single key attribute of the top relation of the
   * "VgnExtTemplate" type. It returns null if that type cannot be found and throws
   * ApplicationException with a localized message when the relation has no key or more than one.
   */
  private static AttributeData getTemplateAttrData()
    throws ValidationException, ApplicationException
  {
    ContentType contentType = (ContentType)ContentUtil.getObjectTypeByName("VgnExtTemplate");
    if (contentType == null) {
      return null;
    }
    AttributeDefinitionData[] keys = contentType.getData().getTopRelation().getKeyAttributeDefinitions();
    // A composite or missing key cannot be expressed as a single AttributeData, so this case is
    // rejected instead of picking keys[0].
    if (keys.length != 1)
    {
      MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "20");
      throw ApplicationException.getOne(SiteAssociationHelper.class, msg, null);
    }
    return new AttributeData(keys[0], null, new ContentTypeRef(contentType));
  }
  
  /**
   * Turns a CachingDetail into a map for callers. A null detail gives an empty map. Otherwise
   * "serveStale" always holds the stale page policy, and "ttl" holds the TTL as XML only when one
   * is set.
   */
  public static Map<String, Object> getCachingDetails(CachingDetail cachingDetail)
  {
    Map<String, Object> caching = new HashMap();
    if (cachingDetail != null)
    {
      // Without this guard a detail with no TTL would fail on toXML; such a detail simply leaves
      // the "ttl" key out.
      if (cachingDetail.getTtl() != null) {
        caching.put("ttl", cachingDetail.getTtl().toXML());
      }
      caching.put("serveStale", cachingDetail.getStalePageReturnPolicy());
    }
    return caching;
  }
}
