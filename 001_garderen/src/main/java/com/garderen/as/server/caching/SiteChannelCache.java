/*
 * Caches sites by name, channels by id and the arrays of subchannel ids under each parent id. It
 * also maps channel content-management refs to channel ids, all inside one `Cache` instance
 * created on first use. Static methods of the outer class only forward to that instance. A TTL
 * fixed at creation controls the cache: zero turns it off and makes every put a no-op, and -1 is
 * forced when the JVM starts through the agent class named in `DA_SPECIFIC_VALUE`. Each map is
 * guarded by its own static lock. `invalidate` purges all four structures and then calls
 * `updateGlobalData` under the same "VCM_SQL" name pair that `Cache` registers with.
 */
package com.garderen.as.server.caching;

import com.garderen.as.client.common.CacheLevelEnum;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.exolab.castor.persist.LRU;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnCacheManager;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;
import com.garderen.util.VgnRuntimeException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;

public class SiteChannelCache {

  private final static ContextLogger logger = LoggingManager.getContextLogger(SiteChannelCache.class);
  /**
   * Shared request parameters used by `getChannelsUnderParent` when it looks up a missing channel
   * in the database.
   */
  private static RequestParameters rp = new RequestParameters(true);

  /**
   * Purges every cached site, channel, subchannel list and ref mapping, whatever the TTL.
   */
  public void init() throws VgnException
  {
     Cache.getInstance().init();
  }

  /**
   * Like each static method below, this forwards to the single `Cache`; the first such call runs
   * `newInstance`.
   */
  public static boolean isSiteCached(String sitename)
  {
    return Cache.getInstance().isSiteCached(sitename);
  }

  public static boolean isChannelCached(String channelId)
  {
    return Cache.getInstance().isChannelCached(channelId);
  }

  public static boolean isParentCached(String parentId)
  {
    return Cache.getInstance().isParentCached(parentId);
  }

  public static Site getSite(String sitename)
  {
    return Cache.getInstance().getSite(sitename);
  }

  public static Channel getChannel(String channelId)
  {
    return Cache.getInstance().getChannel(channelId);
  }

  /**
   * Returns null when the parent's subchannel list is not cached, so callers must be ready for
   * null as well as an array.
   */
  public static Channel[] getChannelsUnderParent(String parentId)
      throws ApplicationException, ValidationException {
    return Cache.getInstance().getChannelsUnderParent(parentId);
  }

  public static String getChannelIdForVCMRef(ManagedObjectVCMRef vcmRef)
  {
    return Cache.getInstance().getChannelIdForVCMRef(vcmRef);
  }

  public static String[] getSubChannels(String parentId)
  {
    return Cache.getInstance().getSubChannels(parentId);
  }

  public static void putSite(Site site) throws VgnException
  {
    Cache.getInstance().putSite(site);
  }

  public static void putChannel(Channel ch) throws VgnException
  {
    Cache.getInstance().putChannel(ch);
  }

  public static void putSubChannels (String parentId, String[] subchannels) throws VgnException
  {
    Cache.getInstance().putSubChannels (parentId, subchannels);
  }

  public static Enumeration retrieveSiteByNameCache()
  {
    return Cache.getInstance().retrieveSiteByNameCache();
  }

  public static Enumeration retrieveChannelsByIdCache()
  {
    return Cache.getInstance().retrieveChannelsByIdCache();
  }

  public static Enumeration retrieveSubChannelsByParentIdCache()
  {
    return Cache.getInstance().retrieveSubChannelsByParentIdCache();
  }

  /**
   * This and the two size methods below count by walking the map's elements, so the cost grows
   * with the entry count.
   */
  public static int retrieveSiteByNameCacheSize()
  {
    return Cache.getInstance().retrieveSiteByNameCacheSize();
  }

  public static int retrieveChannelsByIdCacheSize()
  {
    return Cache.getInstance().retrieveChannelsByIdCacheSize();
  }

  public static int retrieveSubChannelsByParentIdCacheSize()
  {
    return Cache.getInstance().retrieveSubChannelsByParentIdCacheSize();
  }

  /**
   * TTL 0 means off; -1 (agent mode) and any positive value mean on. For example, a node that is
   * not a CDA gets TTL 0 and this returns false.
   */
  public static boolean isCacheTurnedOn()
  {
    return Cache.getInstance().getCacheTTL().intValue() != 0;
  }

  /**
   * Logs each id with its index at debug level; a null array logs only the header line.
   */
  private static void printSubChannels (String parentId, String[] subchannels)  {
    logger.debug ("the following are the subchannels we're caching for parentId=" + parentId);
    if (subchannels != null) {
      for (int i = 0; i < subchannels.length; i++) {
        logger.debug("(" + i + "): " + subchannels[i]);
      }
    }
  }

  /**
   * With caching off nothing is purged or announced; otherwise the local purge happens before the
   * global update is sent.
   */
  public void invalidate() throws VgnException {
    if (isCacheTurnedOn()) {
      Cache.getInstance().init();
      Cache.updateGlobalData ("VCM_SQL", SiteChannelCache.class.getName());
    }
  }

  /**
   * Holds the TTL, the three LRU maps and the ref mapping. It is created once through `Holder`,
   * and its `VgnGlobalData` registration lets `init(String)` purge it.
   */
  private static class Cache extends VgnGlobalData {

    /**
     * When the system property `VgnStartupClass` equals `DA_SPECIFIC_VALUE`, creation skips config
     * and forces TTL -1.
     */
    private static final String DA_SPECIFIC_PROPERTY = "VgnStartupClass";
    private static final String DA_SPECIFIC_VALUE = "com.garderen.config.vmp.vgnagent.vgnagent";

    /**
     * Set once in `newInstance` and read by `isCacheTurnedOn` on every put.
     */
    private Integer cacheTTL = null;

    private void setCacheTTL(Integer cacheTTL) {
      this.cacheTTL = cacheTTL;
    }

    private Integer getCacheTTL() {
      return cacheTTL;
    }

    /**
     * Keyed by site name and guarded by `SITE_BY_NAME_LOCK`.
     */
    private LRU sitesByName = null;

    private LRU getSitesByName() {
      return sitesByName;
    }

    private void setSitesByName(LRU sitesByName) {
      this.sitesByName = sitesByName;
    }

    /**
     * Each map has its own lock so site, channel and subchannel work do not block each other. When
     * two are held, the channels lock is always taken first: by `putChannel` with the mapping lock
     * and by `getChannelsUnderParent` with the subchannels lock.
     */
    private static final Object SITE_BY_NAME_LOCK = new Object();

    /**
     * Keyed by channel id string and guarded by `CHANNELS_BY_ID_LOCK`.
     */
    private LRU channelsById = null;


    private LRU getChannelsById() {
      return channelsById;
    }

    private void setChannelsById(LRU channelsById) {
      this.channelsById = channelsById;
    }

    private static final Object CHANNELS_BY_ID_LOCK = new Object();

    /**
     * Values are `String[]` of child channel ids keyed by parent id, guarded by
     * `SUBCHANNELS_BY_PARENT_ID_LOCK`.
     */
    private LRU subChannelsByParentId = null;


    private LRU getSubChannelsByParentId() {
      return subChannelsByParentId;
    }

    private void setSubChannelsByParentId(LRU subChannelsByParentId) {
      this.subChannelsByParentId = subChannelsByParentId;
    }

    private static final Object SUBCHANNELS_BY_PARENT_ID_LOCK = new Object();

    // parent ids of the subchannel lists put in cache, so that init() can remove them all
    private final HashSet<String> subChannelParentIds = new HashSet<String>();

    /**
     * Written only by `putChannel` when a channel is newly cached and emptied only by `init`.
     * Every access takes `CHANNELS_ID_VCM_ID_MAPPINGS_LOCK`.
     */
    private final HashMap<ManagedObjectVCMRef,String> channelIdVcmIdMappings = new HashMap<ManagedObjectVCMRef,String>();
    // (channel vcmRef, channel Id) mappings


    private HashMap<ManagedObjectVCMRef,String> getChannelIdVcmIdMappings() {
      return channelIdVcmIdMappings;
    }

    private static final Object CHANNELS_ID_VCM_ID_MAPPINGS_LOCK = new Object();

    // Holder idiom
    private static class Holder {
      /**
       * The JVM initializes `Holder` on the first `getInstance` call, so `newInstance` runs once
       * without extra locking.
       */
      static final Cache instance = newInstance();
    }

    private static Cache getInstance() {
      return Holder.instance;
    }

    /**
     * Works out the TTL, sizes the three LRU maps from the cache level, and configures the
     * "VCM_SQL" cache manager. It then builds and registers the instance. Any `Throwable` is
     * rethrown as `VgnRuntimeException`.
     */
    private static Cache newInstance() {
      try {
        Integer cacheTTL = 0;
        String inDACheck = System.getProperty(DA_SPECIFIC_PROPERTY);
        boolean inDA = false;
        // Agent mode ignores the configuration entirely and fixes TTL at -1.
        if ((inDACheck != null) && (inDACheck.equals(DA_SPECIFIC_VALUE))) {
          logger.debug("This code is running in a DA. Hardwire caching to UNLIMITED.");
          cacheTTL = -1;
          inDA = true;
        } else {
          try {
            cacheTTL = ConfigUtil.getCacheTTL();
            if (logger.isDebugEnabled()) {
              logger.debug("cache TTL from config space is " + cacheTTL);
            }
            // Outside a CDA the TTL is forced to 0 whatever the configuration says, so caching
            // stays off there.
            if (!ConfigUtil.isCDA() && !inDA)
            {
              if (logger.isDebugEnabled()) {
                logger.debug("we're in the mgmt cds. always turn off caching. cacheTTL is being reset to 0.");
              }
              cacheTTL = 0;
            }
          } catch (ConfigException cfe) {
            if (logger.isDebugEnabled()) {
              logger.debug("Failed to get cache TTL from the config space. Will initialize the cache TTL to 0 (=turned off)");
            }
            cacheTTL = 0;
          }

        }
        // The level is derived from the final TTL, after the agent and CDA overrides above.
        CacheLevelEnum cacheLevel = ConfigUtil.getCacheLevel(cacheTTL);

        LRU sitesByName = null;
        LRU channelsById = null;
        LRU subChannelsByParentId = null;
        // The first argument of `LRU.create` is 4 for agent mode or unlimited caching, 3 for
        // time-limited and 1 otherwise. All three maps share that argument and the same TTL.
        if (inDA || cacheLevel.equals(CacheLevelEnum.CACHE_UNLIMITED)) {
          sitesByName = LRU.create(4, cacheTTL);
          channelsById = LRU.create(4, cacheTTL);
          subChannelsByParentId = LRU.create(4, cacheTTL);
        } else {
          if (cacheLevel.equals(CacheLevelEnum.CACHE_TIME_LIMITED)) {
            sitesByName = LRU.create(3, cacheTTL);
            channelsById = LRU.create(3, cacheTTL);
            subChannelsByParentId = LRU.create(3, cacheTTL);
          } else {
            sitesByName = LRU.create(1, cacheTTL);
            channelsById = LRU.create(1, cacheTTL);
            subChannelsByParentId = LRU.create(1, cacheTTL);
          }
        }

        // Registers an `ASConnection` and this class's name with the "VCM_SQL" cache manager, the
        // same name pair used in `register` and `updateGlobalData`.
        Hashtable cfg = new Hashtable();
        cfg.put("IVGNCONNECTION_NAME", new ASConnection());
        cfg.put("CACHE_NAME", SiteChannelCache.class.getName());
        VgnCacheManager.getInstance("VCM_SQL").configure(cfg);

        // The synchronization initializer is constructed only on a CDA.
        if (ConfigUtil.isCDA()) {
          new CacheSynchronizationThreadInitializer();
        }

        // All fields are set before `register`, so the instance is fully built when it joins
        // global data.
        Cache newCache = new Cache();
        newCache.setCacheTTL(cacheTTL);
        newCache.setSitesByName(sitesByName);
        newCache.setChannelsById(channelsById);
        newCache.setSubChannelsByParentId(subChannelsByParentId);
        newCache.register("VCM_SQL", SiteChannelCache.class.getName());
        return newCache;
      } catch (Throwable t) {
        throw new VgnRuntimeException(t);
      }
    }

    /**
     * Purges the cached sites and channels.
     */
    public void init() throws VgnException {
      if (logger.isDebugEnabled()) {
        logger.debug( "init()");
      }

      synchronized (SITE_BY_NAME_LOCK)
      {
        Enumeration sites = getSitesByName().elements();
        while (sites.hasMoreElements())
        {
          Site site = (Site)sites.nextElement();
          getSitesByName().remove(site.getData().getName());
        }
      }
      synchronized (CHANNELS_BY_ID_LOCK)
      {
        Enumeration channels = getChannelsById().elements();
        while (channels.hasMoreElements())
        {
          Channel channel = (Channel)channels.nextElement();
          getChannelsById().remove(channel.getId().getId());
        }
      }
      synchronized (SUBCHANNELS_BY_PARENT_ID_LOCK)
      {
        // Cached arrays do not carry their parent id, so the recorded set supplies the keys to
        // remove and is emptied afterward.
        for (String parentId : subChannelParentIds) {
          getSubChannelsByParentId().remove(parentId);
        }
        subChannelParentIds.clear();
      }
      synchronized (CHANNELS_ID_VCM_ID_MAPPINGS_LOCK)
      {
        getChannelIdVcmIdMappings().clear();
      }
    }

    /**
     * The key is ignored; any key purges everything.
     */
    public void init(String key) throws VgnException {
      init();
    }


    public boolean isSiteCached(String sitename)
    {
      synchronized (SITE_BY_NAME_LOCK) {
        return getSitesByName().get(sitename) != null;
      }
    }

    public boolean isChannelCached(String channelId)
    {
      synchronized (CHANNELS_BY_ID_LOCK) {
        return getChannelsById().get(channelId) != null;
      }
    }

    public boolean isParentCached(String parentId)
    {
      synchronized (SUBCHANNELS_BY_PARENT_ID_LOCK) {
        return getSubChannelsByParentId().get(parentId) != null;
      }
    }

    public Site getSite(String sitename)
    {
      synchronized (SITE_BY_NAME_LOCK) {
        Site result = (Site)getSitesByName().get(sitename);
        return result;
      }
    }

    public Channel getChannel(String channelId)
    {
      synchronized (CHANNELS_BY_ID_LOCK) {
        Channel result = (Channel)getChannelsById().get(channelId);
        return result;
      }
    }



    /**
     * For example, if the cached list for P is [a, b, c] and only b is missing, `holes` is [1]. If
     * the database returns b still under P, all three are returned. If b has moved or is not
     * found, the result is the pruned array [a, c], in the original order. Channels read from the
     * database are returned but not put into the cache here.
     */
    public Channel[] getChannelsUnderParent(String parentId)
        throws ApplicationException, ValidationException {
      // first: get the subchannels; channels missing from the cache are looked up in the DB,
      // and those that no longer sit under parentId are dropped from the result.
      synchronized (this.CHANNELS_BY_ID_LOCK)
      {
        // The subchannels lock is taken inside the channels lock held above. A missing list gives
        // null; an empty list gives an empty array.
        String[] subChannelIds = getSubChannels(parentId);
        if (subChannelIds == null) {
          return null;
        }

        Channel[] returnChannels = new Channel[subChannelIds.length];
        int holeCount = 0;
        int[] holes = null;

        for (int i = 0; i < subChannelIds.length; i++)
        {
          // if subChannel is currently in the cache, fetch it and put it in the result array
          Channel channel = (Channel)getChannelsById().get(subChannelIds[i]);
          if (channel != null) {
            if (logger.isDebugEnabled())
            {
              logger.debug( "Cached channel retrieved: name=" + channel.getData().getName() + ", id=" + channel.getId().getId());
            }
            returnChannels[i] = channel;

          } else {
            // if it's not in the cache, just have a note to run the DB query, as well as remember its location in the return array
            if (logger.isDebugEnabled())
            {
              logger.debug( "Channel (" + subChannelIds[i] + ") not in cache. We'll have to find and cache him again later.");
            }
            if (holes == null)
            {
              // Sized for the worst case where every subchannel is missing, so `holeCount` never
              // overruns it.
              holes = new int[returnChannels.length];
            }
            holes[holeCount++] = i;
          }
        }
        if (holeCount == 0)
        {
          return returnChannels;//return the complete return array which is retrieved from cache completely.
        }
        // look up each missing subchannel in the DB and put it into the result array

        int limit = holeCount;
        for (int i = 0; i < limit; i++)
        {
          int loc = holes[i];
          String channelId = subChannelIds[loc];
          try {
            // The `findById` lookup runs while the channels lock is held, so other channel cache
            // calls wait for the database round trip.
            Channel channel = Channel.findById(new ChannelRef(channelId), rp);
            // A stale subchannel list may still name a channel that has since moved;
            // only keep it if its parent is still parentId.
            if (channel.getParentChannelRef().getId().equals(parentId))
            {
              if (logger.isDebugEnabled())
              {
                logger.debug( "Channel retrieved from DB: name=" + channel.getData().getName() + ", id=" + channel.getId().getId());
              }
              returnChannels[loc] = channel;
              holeCount--;
            }
            else
            {
              if (logger.isDebugEnabled())
              {
                logger.debug( "Channel retrieved from DB but its parent channel id does not match current parent channel id: name="
                    + channel.getData().getName() + ", id=" + channel.getId().getId());
              }
            }
          } catch (ApplicationException aex) {
            // Only `FINDER_ERROR` counts as a deleted channel and leaves its slot empty; any other
            // application error aborts the whole call.
            if (aex.getErrorCode().equals(ASErrorCode.FINDER_ERROR))
            {
              if (logger.isDebugEnabled())
              {
                logger.debug( "Channel not found in cache and not found in DB with id:" + channelId);
              }
            }
            else {
              throw aex;
            }
          }
        }

        // all channels found
        if (holeCount == 0) {
          return returnChannels;
        }
        // if there are still one or more holes in the channels array (perhaps due to recent channel removal)...
        // prune the channel array so it only contains a list of the 'true' channels
        Channel[] prunedChannels = new Channel[returnChannels.length - holeCount];
        int pos = 0;
        for (int i = 0; i < returnChannels.length; i++)
        {
          if (returnChannels[i] != null)
          {
            prunedChannels[pos++] = returnChannels[i];
          }
        }
        return prunedChannels;
      }

    }

    /**
     * Returns null for a ref that has no mapping, including every ref after `init` clears the map.
     */
    public String getChannelIdForVCMRef(ManagedObjectVCMRef vcmRef)
    {
      synchronized (CHANNELS_ID_VCM_ID_MAPPINGS_LOCK) {
        String result = getChannelIdVcmIdMappings().get(vcmRef);
        return result;
      }
    }

    public String[] getSubChannels(String parentId)
    {
      synchronized (SUBCHANNELS_BY_PARENT_ID_LOCK) {
        String[] result = (String[])getSubChannelsByParentId().get(parentId);
        return result;
      }
    }

    /**
     * Does nothing when TTL is 0, and keeps an existing entry for the same name instead of
     * replacing it. Calling `isSiteCached` while already holding `SITE_BY_NAME_LOCK` works because
     * Java monitors are reentrant.
     */
    public void putSite(Site site) throws VgnException
    {
      if (isCacheTurnedOn()) {
        synchronized (SITE_BY_NAME_LOCK) {
          if (!isSiteCached(site.getName())) {
            getSitesByName().put(site.getName(), site);
          }
        }
      }
    }

    /**
     * Like `putSite`, this skips channels that are already cached. The ref mapping is written only
     * on a new insert, under the mapping lock nested inside the channels lock.
     */
    public void putChannel(Channel ch)
    {
      if (isCacheTurnedOn()) {
        synchronized (CHANNELS_BY_ID_LOCK) {
          if (!isChannelCached(ch.getId().getId())) {
            getChannelsById().put(ch.getId().getId(), ch);

            // map the channel's vcm id to its channel id
            synchronized (CHANNELS_ID_VCM_ID_MAPPINGS_LOCK) {
              // Maps the channel's content-management ref to its channel id, which
              // `getChannelIdForVCMRef` reads back.
              getChannelIdVcmIdMappings().put(ch.getContentManagementId(), ch.getId().getId());
            }
          }
        }
      }
    }

    /**
     * Unlike the other puts, this overwrites any existing list for the parent. It records the
     * parent id so `init` can remove the list later.
     */
    public void putSubChannels (String parentId, String[] subchannels)
    {
      if (isCacheTurnedOn()) {
        synchronized (SUBCHANNELS_BY_PARENT_ID_LOCK) {
          getSubChannelsByParentId().put(parentId, subchannels);
          subChannelParentIds.add(parentId);
        }
      }
    }

    /**
     * @return Enumeration of the cached sites
     */
    public Enumeration retrieveSiteByNameCache()
    {
      synchronized (SITE_BY_NAME_LOCK)
      {
        return getSitesByName().elements();
      }
    }


    /**
     * @return Enumeration of the cached channels
     */
    public Enumeration retrieveChannelsByIdCache()
    {
      synchronized (CHANNELS_BY_ID_LOCK)
      {
        return getChannelsById().elements();
      }
    }

    /**
     * @return Enumeration of the cached subchannel id arrays
     */
    public Enumeration retrieveSubChannelsByParentIdCache()
    {
      synchronized (SUBCHANNELS_BY_PARENT_ID_LOCK)
      {
        return getSubChannelsByParentId().elements();
      }
    }


    public int retrieveSiteByNameCacheSize()
    {
      synchronized (SITE_BY_NAME_LOCK)
      {
        Enumeration enu = getSitesByName().elements();

        int cnt = 0;
        while ( enu.hasMoreElements() )
        {
          enu.nextElement();
          cnt += 1;
        }

        return cnt;
      }
    }


    public int retrieveChannelsByIdCacheSize()
    {
      synchronized (CHANNELS_BY_ID_LOCK)
      {
        Enumeration enu = getChannelsById().elements();

        int cnt = 0;
        while ( enu.hasMoreElements() )
        {
          enu.nextElement();
          cnt += 1;
        }

        return cnt;
      }
    }

    public int retrieveSubChannelsByParentIdCacheSize()
    {
      synchronized (SUBCHANNELS_BY_PARENT_ID_LOCK)
      {
        Enumeration enu = getSubChannelsByParentId().elements();

        int cnt = 0;
        while ( enu.hasMoreElements() )
        {
          enu.nextElement();
          cnt += 1;
        }

        return cnt;
      }
    }
  }
}
