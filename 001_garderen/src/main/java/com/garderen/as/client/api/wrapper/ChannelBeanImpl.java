/*
 * Wraps a Channel javabean as a ChannelBean. It exposes the channel's description, active flag,
 * localized names, metadata, counts and related content as beans built by the inherited factory.
 * The parent channel, parent site and four sub-channel lists are built on first call and cached in
 * transient fields. Each is guarded by its own lock, with the null check made both before and
 * inside the lock. The active and inactive lists are filtered from the cached sub-channel list, so
 * the first call to either also builds that list. Breadcrumb, root and top-channel lookups all
 * climb through getParentChannel.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.ChannelBean;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ContentItemBean;
import com.garderen.as.client.api.bean.FileBean;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.api.bean.SiteBean;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.util.ObjectQueryOp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implementation for {@link ChannelBean}.
 */
public class ChannelBeanImpl extends ManagedObjectBeanImpl implements ChannelBean
{
   /**
    * Used as a locking object when lazily allocating objects with synchronized blocks.
    */
   private final Object PARENT_CHANNEL_CREATION_LOCK = new Object();
   /**
    * One lock per lazily built field, so building one field for the first time never waits on
    * another field's build. The active and inactive list locks are still held while getSubChannels
    * takes the sub-channel lock.
    */
   private final Object PARENT_SITE_CREATION_LOCK = new Object();
   private final Object SUBCHANNELS_CREATION_LOCK = new Object();
   private final Object NAVIGATION_SUBCHANNELS_CREATION_LOCK = new Object();
   private final Object ACTIVE_SUBCHANNELS_CREATION_LOCK = new Object();
   private final Object ACTIVE_NAVIGATION_SUBCHANNELS_CREATION_LOCK = new Object();
   private final Object INACTIVE_SUBCHANNELS_CREATION_LOCK = new Object();
   /**
    * Set once a channel is (re)determined to not have a parent. This is necessary because we use the lack of a parent to signal that
    * lazy allocation of the parent is to be performed.
    */
   private transient boolean isKnownRootChannel = false;
   /**
    * A null value means "not yet built", which is why root channels also need isKnownRootChannel.
    * Being transient, these caches are skipped by Java serialization, and a null field simply
    * triggers a fresh build on the next call.
    */
   private transient ChannelBean parentChannel;
   private transient SiteBean parentSite;
   /**
    * Once set, every cached list is unmodifiable. activeSubChannels and
    * activeNavigationSubChannels may be the very same list object as their source list when no
    * child is inactive.
    */
   private transient List<ChannelBean> subChannels;
   private transient List<ManagedObjectBean> navigationSubChannels;
   private transient List<ChannelBean> activeSubChannels;
   private transient List<ManagedObjectBean> activeNavigationSubChannels;
   private transient List<ChannelBean> inactiveSubChannels;

   public ChannelBeanImpl(Channel ch)
   {
      super(ch);
   }

   /**
    * Keeps the request context, whose locale reference, when present, decides whether names,
    * metadata and child beans are built locale-specific.
    */
   public ChannelBeanImpl(Channel ch, RequestContext rc)
   {
      super(ch, rc);
   }

   @Override
   protected com.garderen.as.client.api.bean.ManagedObjectBean.SystemMetadata newSystemMetadata()
   {
      return new SystemMetadataImpl();
   }

   private Channel getChannel()
   {
      // The cast holds because both constructors accept only a Channel.
      return (Channel) getWrappedObject();
   }

   public String getDescription()
   {
      return getChannel().getDescription();
   }

   public boolean isActive()
   {
      return getChannel().getActive();
   }

   /**
    * Uses double-checked lazy creation. The object cache is asked for the parent's id using this
    * channel's system id. A null id marks the channel as root, so later calls return null without
    * another lookup. If createBean returns null, neither field changes and the lookup is repeated
    * on the next call.
    */
   public ChannelBean getParentChannel()
   {
      if (parentChannel == null && !isKnownRootChannel)
      {
         synchronized (PARENT_CHANNEL_CREATION_LOCK)
         {
            if (parentChannel == null && !isKnownRootChannel)
            {
               String parentId = getObjectCache().getParentChannelId(getSystem().getId());
               if (parentId != null)
               {
                  // The parent bean carries the request context only when it has a locale
                  // reference; otherwise a plain bean is built.
                  if (requestContext != null && requestContext.getLocaleRef() != null)
                     parentChannel = (ChannelBean) createBean(parentId, requestContext);
                  else
                     parentChannel = (ChannelBean) createBean(parentId);
               }
               else
               {
                  // Recorded inside the lock so concurrent callers see the root decision and stop
                  // re-querying the cache.
                  isKnownRootChannel = true;
               }
            }
         }
      }

      return parentChannel;
   }

   /**
    * Lazily builds the site bean from the SiteRef in the channel data, under its own lock, with
    * the same locale rule as the parent channel. Unlike the parent channel, there is no root
    * marker, so a null result would be retried on each call.
    */
   public SiteBean getParentSite()
   {
      if (parentSite == null)
      {
         synchronized (PARENT_SITE_CREATION_LOCK)
         {
            if (parentSite == null)
            {
               SiteRef siteRef = getChannel().getData().getSiteRef();
               if (requestContext != null && requestContext.getLocaleRef() != null)
                  parentSite = (SiteBean) getFactory().createBean(siteRef, requestContext);
               else
                  parentSite = (SiteBean) getFactory().createBean(siteRef);

               // Every freshly built site bean is passed to checkUnexpectedNull before the method
               // returns it.
               checkUnexpectedNull(parentSite);
            }
         }
      }

      return parentSite;
   }

   /**
    * Collects this channel and each ancestor until getParentChannel returns null, then reverses
    * the list so the root comes first. Example: C under B under A is collected as [C, B, A] and
    * returned as [A, B, C]. A root channel yields a one-element list.
    */
   public List<ChannelBean> getBreadcrumbPath()
   {
      List<ChannelBean> breadCrumbPath = new ArrayList<ChannelBean>();
      ChannelBean currentChannel = this;
      while (currentChannel != null)
      {
         breadCrumbPath.add(currentChannel);
         currentChannel = currentChannel.getParentChannel();
      }
      Collections.reverse(breadCrumbPath);
      return breadCrumbPath;
   }

   /**
    * Same walk as getBreadcrumbPath but collects each channel's system name, so for C under B
    * under A the result is the names of A, B and C in that order.
    */
   public List<String> getBreadcrumbNamePath()
   {
      List<String> breadCrumbNamePath = new ArrayList<String>();
      ChannelBean currentChannel = this;
      while (currentChannel != null)
      {
         breadCrumbNamePath.add(currentChannel.getSystem().getName());
         currentChannel = currentChannel.getParentChannel();
      }
      // reverse the list since the names are added from bottom to top
      Collections.reverse(breadCrumbNamePath);
      return breadCrumbNamePath;
   }

   /**
    * A new bean is created on each call, and unlike the child lookups it is built without the
    * request context.
    */
   public ContentItemBean getDescriptor()
   {
      return (ContentItemBean) getFactory().createBean(getChannel().getData().getDescriptor());
   }

   /**
    * Climbs parents until one has none. A channel without a parent returns itself.
    */
   public ChannelBean getRootChannel()
   {
      ChannelBean currentChannel = this;
      ChannelBean parentChannel;
      while ((parentChannel = currentChannel.getParentChannel()) != null)
         currentChannel = parentChannel;
      return currentChannel;
   }

   /**
    * Gives the same channel as getRootChannel.
    */
   public ChannelBean getTopChannel()
   {
      return getRootChannel();
   }

   /**
    * Lazily builds the child channel beans from ids held in the object cache. Ids whose bean comes
    * back null are dropped, so with ids [x, y, z] and no bean for y the list is [x, z]. The result
    * is cached as an unmodifiable list.
    */
   public List<ChannelBean> getSubChannels()
   {
      if (subChannels == null)
      {
         synchronized (SUBCHANNELS_CREATION_LOCK)
         {
            if (subChannels == null)
            {
               List<String> subChannelIds = getObjectCache().getSubChannels(getSystem().getId());
               // copy into list
               List<ChannelBean> results = new ArrayList<ChannelBean>(subChannelIds.size());
               for (String channelId : subChannelIds)
               {
                  ChannelBean subChannel;
                  if (requestContext != null && requestContext.getLocaleRef() != null)
                     subChannel = (ChannelBean) createBean(channelId, requestContext);
                  else
                     subChannel = (ChannelBean) createBean(channelId);
                  if (subChannel != null)
                     results.add(subChannel);
               }
               // Wrapping it as unmodifiable lets the cached list be handed to every caller, and
               // be reused by getActiveSubChannels, without copying.
               subChannels = Collections.unmodifiableList(results);
            }
         }
      }
      return subChannels;
   }

   /**
    * Builds and caches navigation children the same way as getSubChannels. Entries are general
    * ManagedObjectBeans rather than ChannelBeans, so non-channel items can appear;
    * getActiveNavigationSubChannels relies on this.
    */
   public List<ManagedObjectBean> getNavigationSubChannels()
   {
      if (navigationSubChannels == null)
      {
         synchronized (NAVIGATION_SUBCHANNELS_CREATION_LOCK)
         {
            if (navigationSubChannels == null)
            {
               List<String> navSubChannelIds = getObjectCache().getNavigationSubChannels(getSystem().getId());

               List<ManagedObjectBean> results = new ArrayList<ManagedObjectBean>(navSubChannelIds.size());
               for (String navSubChannelId : navSubChannelIds)
               {
                  ManagedObjectBean navSubChannel;
                  if (requestContext != null && requestContext.getLocaleRef() != null)
                     navSubChannel = createBean(navSubChannelId, requestContext);
                  else
                     navSubChannel = createBean(navSubChannelId);
                  if (navSubChannel != null)
                     results.add(navSubChannel);
               }
               navigationSubChannels = Collections.unmodifiableList(results);
            }
         }
      }
      return navigationSubChannels;
   }

   /**
    * A first pass stops at the first inactive child. If none is found, the cached sub-channel list
    * itself is reused; otherwise a filtered unmodifiable copy is made. Example: [a active, b
    * inactive, c active] stops at b, and the copy is [a, c]. An empty list leaves the flag true
    * and is reused as is.
    */
   public List<ChannelBean> getActiveSubChannels()
   {
      if (activeSubChannels == null)
      {
         synchronized (ACTIVE_SUBCHANNELS_CREATION_LOCK)
         {
            if (activeSubChannels == null)
            {
               List<ChannelBean> candidates = getSubChannels();
               boolean allSubChannelsAreActive = true;

               for (ChannelBean channel : candidates)
               {
                  allSubChannelsAreActive = channel.isActive();
                  if (!allSubChannelsAreActive)
                     break;
               }

               if (allSubChannelsAreActive)
               {
                  activeSubChannels = candidates;
               }
               else
               {
                  // copy to new list
                  List<ChannelBean> results = new ArrayList<ChannelBean>(candidates.size());
                  for (ChannelBean channel : candidates)
                  {
                     if (channel.isActive())
                        results.add(channel);
                  }
                  activeSubChannels = Collections.unmodifiableList(results);
               }
            }
         }
      }
      return activeSubChannels;
   }

   /**
    * Works like getActiveSubChannels, except that only ChannelBean entries are checked. Other
    * managed objects are always treated as active and kept. Example: [channel p inactive, item q]
    * stops at p and yields [q].
    */
   public List<ManagedObjectBean> getActiveNavigationSubChannels()
   {
      if (activeNavigationSubChannels == null)
      {
         synchronized (ACTIVE_NAVIGATION_SUBCHANNELS_CREATION_LOCK)
         {
            if (activeNavigationSubChannels == null)
            {
               List<ManagedObjectBean> candidates = getNavigationSubChannels();
               boolean allNavSubChannelsAreActive = true;

               for (ManagedObjectBean navChannel : candidates)
               {
                  if (navChannel instanceof ChannelBean)
                  {
                     allNavSubChannelsAreActive = ((ChannelBean) navChannel).isActive();
                     if (!allNavSubChannelsAreActive)
                        break;
                  }
               }

               if (allNavSubChannelsAreActive)
               {
                  activeNavigationSubChannels = candidates;
               }
               else
               {
                  // copy to new list
                  List<ManagedObjectBean> results = new ArrayList<ManagedObjectBean>(candidates.size());
                  for (ManagedObjectBean navChannel : candidates)
                  {
                     boolean addToResults = true;
                     if (navChannel instanceof ChannelBean && !((ChannelBean) navChannel).isActive())
                        addToResults = false;

                     if (addToResults)
                        results.add(navChannel);
                  }
                  activeNavigationSubChannels = Collections.unmodifiableList(results);
               }
            }
         }
      }
      return activeNavigationSubChannels;
   }

   /**
    * Always builds a new filtered copy, even when it is empty, because there is no shortcut like
    * the one in the active list.
    */
   public List<ChannelBean> getInactiveSubChannels()
   {
      if (inactiveSubChannels == null)
      {
         synchronized (INACTIVE_SUBCHANNELS_CREATION_LOCK)
         {
            if (inactiveSubChannels == null)
            {
               List<ChannelBean> candidates = getSubChannels();

               // copy to new list
               List<ChannelBean> results = new ArrayList<ChannelBean>(candidates.size());
               for (ChannelBean channel : candidates)
               {
                  if (!channel.isActive())
                     results.add(channel);
               }
               inactiveSubChannels = Collections.unmodifiableList(results);
            }
         }
      }
      return inactiveSubChannels;
   }

   /**
    * Calling this the first time also builds and caches the sub-channel list.
    */
   public int getSubChannelCount()
   {
      return getSubChannels().size();
   }

   public int getNavigationSubChannelCount()
   {
      return getNavigationSubChannels().size();
   }

   /**
    * The count comes from a static Channel method keyed by a ChannelRef to this channel, not from
    * a cached list. ASException is rethrown as ContentBeanException.
    */
   public int getContentInstanceCount()
   {
      try
      {
         // use the static method exported by the Channel Javabean
         return Channel.getContentInstanceCount(new ChannelRef(getChannel()));
      }
      catch (ASException ae)
      {
         throw new ContentBeanException(ae);
      }
   }

   /**
    * Counts static files through the static Channel method, with the same exception wrapping as
    * the other counts.
    */
   public int getFileCount()
   {
      try
      {
         return Channel.getStaticFileCount(new ChannelRef(getChannel()));
      }
      catch (ASException ae)
      {
         throw new ContentBeanException(ae);
      }
   }

   /**
    * Counts non-channel content through the static Channel method.
    */
   public int getContentAssociationCount()
   {
      try
      {
         return Channel.getNonChannelContentCount(new ChannelRef(getChannel()));
      }
      catch (ASException ae)
      {
         throw new ContentBeanException(ae);
      }
   }

   /**
    * Fetches the channel's content instances using top-relation-only request parameters. It maps
    * each instance to its content-management id in list order and lets the factory build the beans
    * with the request context. A new list is made on each call.
    */
   public List<ContentItemBean> getContentInstances()
   {
      try
      {
         IPagingList pagingList = getChannel().getContentInstances(RequestParameters.getImmutableInstanceTopRelationOnly());
         List<ManagedObject> objects = pagingList.asList();
         ManagedObjectVCMRef[] refs = new ManagedObjectVCMRef[objects.size()];
         int i = 0;
         for (ManagedObject obj : objects)
            refs[i++] = obj.getContentManagementId();
         return getFactory().createContentItemList(refs, requestContext);
      }
      catch (ASException e)
      {
         throw new ContentBeanException(e);
      }
   }

   /**
    * Queries static files whose channel equals this channel. setMatchAny(false) makes the where
    * clause require all of its conditions. The query runs with full-relation parameters, and each
    * file's content-management id is turned into a FileBean by the factory. Only the query step's
    * ASException is converted to ContentBeanException.
    */
   public List<FileBean> getFiles()
   {
      List<StaticFile> staticFiles;
      try
      {
         // query the static files assigned to this channel
         StaticFileDBQuery sfQuery = new StaticFileDBQuery();
         StaticFileWhereClause sfWhere = new StaticFileWhereClause();
         sfWhere.checkChannel(ObjectQueryOp.EQUAL, new ChannelRef(getChannel()));
         sfWhere.setMatchAny(false);
         sfQuery.setWhereClause(sfWhere);
         IPagingList pagingList = QueryManager.execute((Query) sfQuery,
            (AsObjectRequestParameters) RequestParameters.getImmutableInstanceFullRelation());
         staticFiles = pagingList.asList();
      }
      catch (ASException ae)
      {
         throw new ContentBeanException(ae);
      }

      ManagedObjectVCMRef[] refs = new ManagedObjectVCMRef[staticFiles.size()];
      int i = 0;
      for (StaticFile sf : staticFiles)
         refs[i++] = sf.getContentManagementId();

      return getFactory().createFileList(refs, requestContext);
   }

   /**
    * The channel supplies the association refs directly, so no query or paging list is involved.
    */
   public List<ContentItemBean> getContentAssociations()
   {
      try
      {
         // get all the content associations
         ManagedObjectVCMRef[] vcmRefs = getChannel().getContentAssociations();
         return getFactory().createContentItemList(vcmRefs, requestContext);
      }
      catch (ASException ae)
      {
         throw new ContentBeanException(ae);
      }
   }

   /**
    * This may trigger the lazy parent lookup, after which a root channel's answer is cached by
    * isKnownRootChannel.
    */
   public boolean isRootChannel()
   {
      return (getParentChannel() == null);
   }

   /**
    * ApplicationException from either name lookup is rethrown as ContentBeanException.
    */
   public String getName()
   {
      try
      {
         // if requestContext has a locale, use the locale-specific name of the channel
         if (requestContext == null || requestContext.getLocaleRef() == null)
            return getChannel().getName();
         else
            return getChannel().getName(requestContext.getLocaleRef());
      }
      catch (ApplicationException ae)
      {
         throw new ContentBeanException(ae);
      }
   }

   public String getFurlName()
   {
      try
      {
         // if requestContext has a locale, use the locale-specific rendered furl name of the channel
         if (requestContext == null || requestContext.getLocaleRef() == null)
            return getChannel().getFurlName();
         else
            return getChannel().getFurlName(requestContext.getLocaleRef());
      }
      catch (ApplicationException ae)
      {
         throw new ContentBeanException(ae);
      }
   }

   /**
    * Holds one localized entry's values as they were when it was built. Only the descriptor is
    * turned into a bean, and that happens on demand.
    */
   protected class LocaleDataImpl implements LocaleData
   {
      private Locale locale;
      private boolean active;
      private String name;
      private String furlName;
      private ContentInstance descriptor;

      private LocaleDataImpl(Locale locale, boolean active, String name, String furlName, ContentInstance descriptor)
      {
         this.locale = locale;
         this.active = active;
         this.name = name;
         this.furlName = furlName;
         this.descriptor = descriptor;
      }

      public Locale getLocale()
      {
         return locale;
      }

      public boolean isActive()
      {
         return active;
      }

      public String getName()
      {
         return name;
      }

      public String getFurlName()
      {
         return furlName;
      }

      public ContentItemBean getDescriptor()
      {
         // Creates a new bean on each call. No request context is passed.
         return (ContentItemBean) getFactory().createBean(descriptor);
      }
   }

   /**
    * Builds one LocaleData per localized entry of the channel data, in array order, and returns a
    * new list on each call. A null array gives an empty list. An entry with no locale is kept,
    * with a null Java locale.
    */
   public List<LocaleData> getLocaleData()
   {
      // get the localized data related to all locales in the channel
      List<LocaleData> localeDataList = new ArrayList<LocaleData>();

      ChannelLocalizedData[] channelLocalizedDataArr = getChannel().getData().getLocalizedData();
      if (channelLocalizedDataArr != null)
      {
         for (ChannelLocalizedData channelLocalizedData : channelLocalizedDataArr)
         {
            Locale locale = channelLocalizedData.getLocale() != null ? channelLocalizedData.getLocale().getJavaLocale() : null;
            localeDataList.add(new LocaleDataImpl(locale, channelLocalizedData.getActive(), channelLocalizedData.getName(),
               channelLocalizedData.getFurlName(), channelLocalizedData.getDescriptor()));
         }
      }

      return localeDataList;
   }

   /**
    * Reads locale-specific metadata when the request context has a locale reference, and default
    * metadata otherwise. Each value is converted through the inherited toString, with the order
    * within each key kept. A null or empty map gives an empty result.
    */
   public Map<String, List<String>> getMetaValues()
   {
      Map<String, List<String>> beanMetaValues = new HashMap<String, List<String>>();
      try
      {
         Map<String, List<Object>> metaValuesMap = null;
         // use the current request context's locale to get the locale-specific metadata, if available
         if (requestContext != null && requestContext.getLocaleRef() != null)
            metaValuesMap = getChannel().getMetaValues(requestContext.getLocaleRef());
         else
            metaValuesMap = getChannel().getMetaValues();

         if (metaValuesMap != null && !metaValuesMap.isEmpty())
         {
            if (metaValuesMap != null && !metaValuesMap.isEmpty())
            {
               // create map of metaValue names and a list of metaValues for the metadata
               for (String key : metaValuesMap.keySet())
               {
                  List<Object> valueObjList = metaValuesMap.get(key);
                  List<String> valueStrList = new ArrayList<String>(valueObjList.size());
                  for (Object obj : valueObjList)
                  {
                     valueStrList.add(toString(obj));
                  }

                  beanMetaValues.put(key, valueStrList);
               }
            }
         }

         return beanMetaValues;
      }
      catch (ApplicationException ae)
      {
         throw new ContentBeanException(ae);
      }
   }

   /**
    * Narrows the inherited metadata so the targeting rule comes from the Channel.
    */
   protected class SystemMetadataImpl extends ManagedObjectBeanImpl.SystemMetadataImpl
   {
      protected SystemMetadataImpl()
      {
         super();
      }

      @Override
      public ContentItemBean getTargetingRule()
      {
         // The outer class's wrapped object, which is always a Channel here.
         Channel channel = (Channel) getWrappedObject();
         ManagedObjectVCMRef targetingRuleId = channel.getTargetingRuleId();
         // Returns null when the channel has no targeting rule; otherwise the factory builds the
         // bean from the rule's ref without the request context.
         return (targetingRuleId == null) ? null : (ContentItemBean) getFactory().createBean(targetingRuleId);
      }
   }
}
