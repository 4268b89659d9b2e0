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

import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Caching and recalling of cacheable info.
 *
 * When updating anything related to site/channel, you need to call
 * SiteChannelCache.init() to invalidate the cache.
 */
public class SiteChannelCache extends VgnGlobalData
{
    private static final ContextLogger logger = 
        LoggingManager.getContextLogger(SiteChannelCache.class);

    /**
     * One RequestParameters instance, shared by every findById call in getChannelsUnderParent.
     */
    private static RequestParameters rp = new RequestParameters(true);

    /**
     * Running in a DA is detected only by an exact match of this system property against
     * DA_SPECIFIC_VALUE.
     */
    private static final String DA_SPECIFIC_PROPERTY = "VgnStartupClass";
    private static final String DA_SPECIFIC_VALUE = "com.garderen.config.vmp.vgnagent.vgnagent";

    //Hashtable would be thread-safe but more expensive. 
    //Hope this will not cause problems.
    private static LRU sitesByName = null;
    private static LRU channelsById = null;
    /**
     * Not size-limited; init() clears it together with the LRU caches.
     */
    private static HashMap channelIdVcmIdMappings = new HashMap();
    private static LRU subChannelsByParentId = null;
    //parent ids of the subchannel lists put in cache, so that init() can remove them all.
    private static HashSet subChannelParentIds = new HashSet();
    //cache TTL; 0 means caching is turned off.
    private static Integer cacheTTL = null;

    public static final String SQL_SITE_CHANNEL_CACHE_NAME = "SITECHANNEL";
    //for registering for distributed cache syncing. register only once per JVM.
    private static boolean registerOnce = false;

    private static boolean inDA = false;

    // static initial block
    static {
        // Caching stays off (0) unless one of the branches below sets another value.
        cacheTTL = new Integer(0);
        final String inDACheck = System.getProperty( DA_SPECIFIC_PROPERTY );
        inDA = false;
        if (inDACheck != null && inDACheck.equals(DA_SPECIFIC_VALUE))
        {
            logger.debug("This code is running in a DA. Hardwire caching to UNLIMITED.");
            // -1 means unlimited; isCacheTurnedOn() treats any non-zero value as on.
            cacheTTL = new Integer( -1 );
            inDA = true;
        }
        else
        {
            try
            {
                cacheTTL = new Integer(ConfigUtil.getCacheTTL());
                if (logger.isDebugEnabled())
                    logger.debug("cache TTL from config space is "+cacheTTL.intValue());

                // Outside a CDA the configured TTL is overridden with 0, so caching is off there.
                if (!ConfigUtil.isCDA() && !inDA)
                {
                    if (logger.isDebugEnabled())
                        logger.debug("we're in the mgmt cds. always turn off caching. "
                            +"cacheTTL is being reset to 0.");

                    cacheTTL = new Integer(0);
                }
            }
            catch (ConfigException cfe)
            {
                if (logger.isDebugEnabled())
                    logger.debug("Failed to get cache TTL from the config space. Will initialize the cache TTL "
                        +"to 0 (=turned off)");

                // If the config cannot be read, caching is turned off rather than left undefined.
                cacheTTL = new Integer(0);
            }
        }

        int cacheTTLInt = cacheTTL.intValue();
        // The cache level is derived from the TTL and selects the LRU kind below.
        CacheLevelEnum cacheLevel = ConfigUtil.getCacheLevel( cacheTTLInt );
        if(logger.isDebugEnabled())
            logger.debug("cache level is "+cacheLevel.toString());

        // cache kinds passed to LRU.create: 4 in a DA or for unlimited caching, 3 for time limited, 1 otherwise
        if( inDA || cacheLevel.equals( CacheLevelEnum.CACHE_UNLIMITED) )
        {
            sitesByName = LRU.create(
                4, cacheTTLInt );
            channelsById = LRU.create(4,
                cacheTTLInt );
            subChannelsByParentId = LRU.create(
                4, cacheTTLInt );
        }
        else if( cacheLevel.equals( CacheLevelEnum.CACHE_TIME_LIMITED))
        {
            sitesByName = LRU.create(
                3, cacheTTLInt );
            channelsById = LRU.create(
                3, cacheTTLInt );
            subChannelsByParentId = LRU.create(
                3, cacheTTLInt );
        }
        else
        {
            sitesByName = LRU.create(1, cacheTTLInt );
            channelsById = LRU.create(1, cacheTTLInt );
            subChannelsByParentId = LRU.create(
                1, cacheTTLInt );
        }

        //register for intra-box cache notification
        Hashtable cfg = new Hashtable();
        // CacheSynchronization compares the cacheName column against this same class name.
        cfg.put("IVGNCONNECTION_NAME", new ASConnection());
        cfg.put("CACHE_NAME", SiteChannelCache.class.getName());
        try
        {
            if(logger.isDebugEnabled()) logger.debug("Initialzing VgnCacheManager");
            VgnCacheManager.getInstance("VCM_SQL").configure(cfg);
        }
        catch (VgnException ve)
        {
               if(logger.isDebugEnabled()) logger.debug("Initialzing VgnCacheManager failed: "+ve.getMessage());
               // Logged as an error. The failure does not stop class initialisation, and
               // the local caches still work.
               logger.error(ve.getMsgObject());
        }

        if (ConfigUtil.isCDA())
        {
            // loading the initializer starts the cache synchronization thread
            new CacheSynchronizationThreadInitializer();
        }
    }

    /**
     * Constructs a SiteChannelCache object.
     * It also initializes the cache object if there has not been one. It registers it with the
     * VCM component so that invalidation events can be delivered to it.
     */
    public SiteChannelCache()
    {
        // Only the first instance created in this class loader registers with VCM_SQL; later
        // instances skip it.
        if (!registerOnce)
        {
            if(logger.isDebugEnabled()) logger.debug("Initializing SiteChannelCache.");
            register("VCM_SQL", SiteChannelCache.class.getName());
            registerOnce = true;
        }
    }

    /**
     *  Wipes out the caches including the contents of the caches
     */
    public void init() throws VgnException
    {
        // Clears everything. Sites are keyed by name, so each removal uses the site's name.
        if(logger.isDebugEnabled()) logger.debug("clearing siteByName cache.");
        synchronized(sitesByName)
        {
            Enumeration enu = sitesByName.elements();
            while(enu.hasMoreElements())
            {
                Site site = (Site)enu.nextElement();
                sitesByName.remove(site.getData().getName());
            }
        }
        if(logger.isDebugEnabled()) logger.debug("clearing channel caches");
        synchronized(channelsById)
        {
            Enumeration enu = channelsById.elements();
            while(enu.hasMoreElements())
            {
                Channel ch = (Channel)enu.nextElement();
                channelsById.remove(ch.getId().getId());
            }
        }
        synchronized(subChannelsByParentId)
        {
            Iterator it = subChannelParentIds.iterator();
            while(it.hasNext()) subChannelsByParentId.remove(it.next());
            subChannelParentIds.clear();
        }
        synchronized(channelIdVcmIdMappings) { channelIdVcmIdMappings.clear(); }
    }

    /**
     * The key is ignored, and the whole cache is cleared.
     */
    public void init(String key) throws VgnException
    {
        init();
    }

    /**
     *  Does the site exist in cache?
     *
     * @return  boolean Does the site exist in cache?
     * @param   name    Site name
     */
    public static boolean isSiteCached(String name)
    {
        synchronized(sitesByName)
        {
            Site site = (Site)sitesByName.get(name);
            if(site != null) return true;
            else return false;
        }
    }

    /**
     *  Does the channel exist in cache?
     *
     * @return  boolean Does the channel exist in cache?
     * @param   id      Channel id
     */
    public static boolean isChannelCached(String id)
    {
        synchronized(channelsById)
        {
            Channel ch = (Channel)channelsById.get(id);
            if( ch != null ) return true;
            else return false;
        }
    }

    /**
     *  Does the parent exist in cache?
     */
    public static boolean isParentCached(String parentId)
    {
        synchronized(subChannelsByParentId)
        {
            String[] a = (String[])subChannelsByParentId.get(parentId);
            if( a != null ) return true;
            else return false;
        }
    }

    /**
     * Pull a site out from cache.
     *
     * @return  Returned site from cache, if it exists
     * @param   name    Site name
     */
    public static Site getSite(String name)
    {
        synchronized(sitesByName)
        {
            Site site = (Site)sitesByName.get(name);
            if(site != null)
            {
                if(logger.isDebugEnabled())
                    logger.debug("cached site retrieved: name="+name);

                return site;
            }
            else return null;
        }
    }

    /**
     * Pulls a channel out from cache.
     *
     * @return  Returned channel from cache, if it exists
     * @param   id      Channel Id
     */
    public static Channel getChannel(String id)
    {
        synchronized(channelsById)
        {
            Channel ch = (Channel)channelsById.get(id);
            if( ch != null )
            {
                if(logger.isDebugEnabled())
                    logger.debug("cached channel retrieved: name="
                        +ch.getData().getName()+", id="+ch.getId().getId());

                return ch;
            }
            else return null;
        }
    }

    /*
	 * Retrieve the channels under the given parent Id. If a channel is not
	 * in cache, it is re-retrieved from the data source with findById.
	 * Channels that no longer exist or are no longer under the given parent
	 * are left out of the result.
	 */
    public static Channel[] getChannelsUnderParent(String parentId)
            throws ApplicationException, ValidationException
    {
        // The channelsById lock is held for the whole call, including database lookups.
        // getSubChannels then takes subChannelsByParentId inside it, so the lock order is
        // channelsById, then subChannelsByParentId.
        synchronized(channelsById)
        {
            String[] subChannelIds = getSubChannels( parentId );
            // null means the parent's list is not cached, and the caller must load it elsewhere. A
            // cached empty list gives an empty array.
            if( subChannelIds == null ) {
                return null;
            }

            // Results keep the order of subChannelIds. Slots for missing channels stay null until
            // filled or pruned.
            Channel[] returnChannels = new Channel[ subChannelIds.length ];
            int holeCount = 0;
            // indices of channels that are not in cache
            int[] holes = null;
            for( int i=0;i<subChannelIds.length;++i )
            {
                Channel channel = (Channel)channelsById.get(subChannelIds[i]);
                if( channel != null ) {
                    if(logger.isDebugEnabled())
                        logger.debug("Cached channel retrieved: name="
                            +channel.getData().getName()+", id="
                            +channel.getId().getId());

                    returnChannels[ i ] = channel;
                }
                else
                {
                    if(logger.isDebugEnabled())
                        logger.debug("Channel ("+subChannelIds[i]+") not in cache. "
                            +"We'll have to find and cache him again later.");

                    // allocate the little array on demand
                    if( holes == null ) holes = new int[ returnChannels.length ];

                    // keep the index of the missing channel so we
                    // can set it later without doing extra lookups
                    holes[ holeCount++ ] = i;
                }
            }
            // if everything was cached, everything is resolved, return the result.
            if( holeCount == 0 ) return returnChannels;

            // find the missing channels (if any)
            int limit = holeCount;
            for( int i=0;i<limit;++i ) {
                int loc = holes[ i ];
                String channelId = subChannelIds[ loc ];
                try
                {
                    // Channels found here are returned but not added to channelsById.
                    Channel channel = (Channel)Channel.findById(
                            new ChannelRef(channelId), rp );
                    //check to see if the retrieved channel is still under the
                    //expected parent. due to site refresh, the parent-child
                    //relationship in DB may have changed.
                    if(channel.getParentChannelRef().getId().equals(parentId))
                    {
                            // stack the found channel into the response array
                        if(logger.isDebugEnabled())
                            logger.debug("Channel retrieved from DB: name="
                                +channel.getData().getName()+", id="
                                +channel.getId().getId());

                        returnChannels[ loc ] = channel;
                        --holeCount;
                    }
                    else if(logger.isDebugEnabled()) 
                    {
                        logger.debug("Channel retrieved from DB but its parent "+
                            "channel id does not match current parent channel id: name="
                            +channel.getData().getName()+", id="
                            +channel.getId().getId());
                    }
                }
                catch (ApplicationException aex)
                {
                    // if no subchannel found then no exception
                    if( !aex.getErrorCode().equals(ASErrorCode.FINDER_ERROR) ) throw aex;
                    if(logger.isDebugEnabled())
                        logger.debug("Channel not found in cache and not "+
                            "found in DB with id:"+channelId);
                }
            }
            if( holeCount == 0 ) return returnChannels;
            // For example, with 5 ids, 2 missing and 1 of those found, holeCount is 1 and the
            // result has 4 channels in their original order.
            Channel[] prunedChannels = new Channel[
                returnChannels.length - holeCount ];
            int pos = 0;
            for( int i=0;i<returnChannels.length;++i ) {
                if( returnChannels[ i ] != null ) prunedChannels[ pos++ ] =
                    returnChannels[ i ];
            }

            return prunedChannels;
        }
    }

    /**
     * Pull a channel's id using its VCM id from cache.
     *
     * @param ref the ManagedObjectVCMRef used as a key to find the matching channel id
     * @return Returned channel id from the VCM-to-channel-id cache, or null if the
     * cache has no entry for the given vcm id
     */
    public static String getChannelIdForVCMRef(ManagedObjectVCMRef ref)
    {
        synchronized(channelIdVcmIdMappings)
        {
            // The key is the value getContentManagementId() returned when putChannel cached the
            // channel.
            String s = (String)channelIdVcmIdMappings.get(ref);
            if( s != null ) return s;
            else return null;
        }
    }

    /**
     * Pull subchannels out from cache.
     *
     * @return  Returned array of subchannels from cache, null if it doesn't exist
     * @param parentId Parent channel id
     */
    public static String[] getSubChannels(String parentId)
    {
        synchronized(subChannelsByParentId)
        {
            if(logger.isDebugEnabled()) 
                logger.debug("cached subchannel ids retrieved for parent "+
                    "channel id="+parentId);

            return (String[])subChannelsByParentId.get(parentId);
        }
    }

    /**
     * Stores a site in cache.
     *
     * @param   site    Site to be put in cache
     */
    public static void putSite(Site site) throws VgnException
    {
        // Does nothing when caching is off. An already cached site is not replaced; the first copy
        // stays until init() clears it.
        if(isCacheTurnedOn())
        {
            synchronized(sitesByName)
            {
                if(!isSiteCached(site.getName()))
                {
                    if(logger.isDebugEnabled())
                        logger.debug("caching site by name: "
                            +"name="+site.getName());

                    sitesByName.put(site.getName(), site );
                }
            }
        }
    }

    /**
     * Stores a channel in cache.
     *
     * @param   ch      Channel to be put in cache
     */
    public static void putChannel(Channel ch) throws VgnException
    {
        if(isCacheTurnedOn())
        {
            synchronized(channelsById)
            {
                // Only a channel not already cached is stored, and the VCM mapping is added only
                // together with it.
                if(!isChannelCached(ch.getId().getId()))
                {
                    if(logger.isDebugEnabled())
                        logger.debug("caching channel by id: name="
                            +ch.getData().getName()+", id="+ch.getId().getId());

                    channelsById.put(ch.getId().getId(), ch);
                    synchronized(channelIdVcmIdMappings)
                    {
                        channelIdVcmIdMappings.put(ch.getContentManagementId(), ch.getId().getId());
                    }
                }
            }
        }
    }

    /**
     * Store subchannels in cache.
     */
    public static void putSubChannels(String parentId, String[] subchannels)
        throws VgnException
    {
        if(isCacheTurnedOn())
        {
            synchronized(subChannelsByParentId)
            {
                if(logger.isDebugEnabled())
                {
                    logger.debug("caching subchannels by parent id: parent id="+parentId);
                    printSubChannels(parentId, subchannels);
                }
                // Unlike putSite and putChannel, this overwrites any existing list for the parent.
                subChannelsByParentId.put(parentId, subchannels);
                subChannelParentIds.add(parentId);
            }
        }
    }

    /**
     * Returns the site by name cache.
     */
    public static Enumeration retrieveSiteByNameCache()
    {
        // The enumeration is used after the lock is released, so iterating it is not guarded.
        synchronized(sitesByName) { return(sitesByName.elements());}
    }

    /**
     * Returns the channels by id cache.
     */
    public static Enumeration retrieveChannelsByIdCache()
    {
        synchronized(channelsById) { return(channelsById.elements());}
    }

    /**
     * Returns the subchannels by parent id cache.
     */
    public static Enumeration retrieveSubChannelsByParentIdCache()
    {
        synchronized(subChannelsByParentId){ return(subChannelsByParentId.elements());}
    }

    /**
     *  Returns the size of site by name cache.
     */
    public static int retrieveSiteByNameCacheSize()
    {
        synchronized(sitesByName)
        {
            // The size is found by walking every element, so the cost grows with the cache size.
            Enumeration enu = sitesByName.elements();
            int cnt = 0;
            while(enu.hasMoreElements()) { enu.nextElement(); cnt++; }
            return cnt;
        }
    }

    /**
     *  Returns the size of channels by id cache.
     */
    public static int retrieveChannelsByIdCacheSize()
    {
        synchronized(channelsById)
        {
            Enumeration enu = channelsById.elements();
            int cnt = 0;
            while(enu.hasMoreElements()) { enu.nextElement(); cnt++; }
            return cnt;
        }
    }

    /**
     *  Returns the size of the subchannel by parent id cache.
     */
    public static int retrieveSubChannelsByParentIdCacheSize()
    {
        synchronized(subChannelsByParentId)
        {
            Enumeration enu = subChannelsByParentId.elements();
            int cnt = 0;
            while(enu.hasMoreElements()) { enu.nextElement(); cnt++; }
            return cnt;
        }
    }

    //##################
    //Utility code
    //##################

    /**
     * Whether caching is turned on.
     */
    public static boolean isCacheTurnedOn()
    {
        // True for both -1 (unlimited) and a positive TTL.
        return(cacheTTL.intValue() != 0);
    }

    /**
     * Prints subchannel ids to the log file for debugging purposes.
     */
    private static void printSubChannels(String parentId, String[] subchannels)
    {
        logger.debug("the following are the subchannels we're caching for parentId="+parentId);

        if(subchannels != null)
        {
            for(int i=0;i<subchannels.length;i++) { logger.debug("("+i+"): "+subchannels[i]); }
        }
    }

    /*
     * Clears the local site/channel cache and notifies the other
     * subscribers that it has been invalidated.
     */
    public void invalidate() throws VgnException
    {
        // With caching off, neither the local cache is cleared nor are other hosts notified.
        if(isCacheTurnedOn())
        {
            if(logger.isDebugEnabled()) 
                logger.debug("notify subscribers of a site/channel cache "+
                    "clearing event. do two things: clear local cache then "+
                    "send notification.");

            //do the clear cache from this existing object.
            init();

            //notification is: change table row to look different from before. So, sync'ing
            //threads clear their caches when the entry has changed.
            updateGlobalData("VCM_SQL", SiteChannelCache.class.getName());
        }
        else if(logger.isDebugEnabled()) logger.debug("caching is turned off.");
    }
}
