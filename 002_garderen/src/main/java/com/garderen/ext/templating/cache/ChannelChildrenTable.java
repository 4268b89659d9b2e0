/*
 * Keeps an index of the channel tree that maps each channel id to a ChannelInfo holding its name,
 * sibling order, parent id and its children sorted by (order, name). The index is a lazily created
 * singleton. On a node that is not a DA, construction loads it from the database through refresh,
 * which compares a freshly queried map with the held one and then replays events queued while it
 * ran. Deployment events arrive through updateChannelChildren and are applied in one of three
 * ways: queued during a refresh, parked per endpoint and job until completeJob, or applied at once
 * by addChannel, updateChannel or removeChannel. Each access calls isDefaultObjectCacheShared to
 * decide whether entries live in the local HashMap or in the shared object cache.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.caching.ASConnection;
import com.garderen.ext.templating.client.javabean.ICacheableObject;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnCacheManager;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * register and updateGlobalData, inherited from VgnGlobalData, are called with the VCM_SQL cache
 * manager name and a cache name of the form class name, colon, CCT id.
 */
public class ChannelChildrenTable extends VgnGlobalData implements Serializable {
    /**
     * Yields one row per channel: its map record id, name, sibling order and the map record id of
     * its parent. The left join leaves the fourth column null for a channel without a parent, and
     * buildChannelChildrenMap treats such a channel as a root.
     */
    private static final String QUERY_SQL;

    /**
     * Id passed to the last refresh that completed. refresh does nothing when it is called again
     * with the same non-null id.
     */
    private String channelChildrenLastIdSeen;

    /**
     * Set once the constructor has registered the cache names with VCM_SQL, so a later
     * construction in the same class load skips registration.
     */
    private static boolean isRegistered;

    /**
     * Single instance, created and returned by getInstance.
     */
    private static ChannelChildrenTable sChannelChildrenTable;

    /**
     * Maps channel id to ChannelInfo. It stays null until the first refresh builds it. While the
     * default object cache is shared, updateChannelInfo stores entries in the object cache
     * instead, but refresh still compares and prunes this map.
     */
    private HashMap channelChildrenMap;

    /**
     * Middle part of every shared-cache key: current stage name, then this marker, then the
     * channel id.
     */
    private static String CHANNEL_INFO_STRING;

    private static final Locale defaultLocale;

    /**
     * True while refresh runs. In that time updateChannelChildren queues events that have no job
     * id instead of applying them.
     */
    private boolean isRefreshMode = false;

    /**
     * Queued events, each a String[4] holding channel app id, event type, endpoint id and job id.
     * The list is replayed and emptied at the end of refresh.
     */
    private ArrayList pendingChannelChildrenUpdates = null;

    /**
     * Prefix of the cache names that invalidate passes to updateGlobalData.
     */
    private String mCacheName = ChannelChildrenTable.class.getName();

    /**
     * Set by invalidate(List) to the instance being invalidated. While it is non-null,
     * invalidate() targets it instead of DEFAULT_CCT_ID. Nothing resets it, so later invalidate()
     * calls reuse the last name set.
     */
    private String failedCacheInstanceName = null;

    public static final String DEFAULT_CCT_ID = "anonymous";

    /**
     * Current CCT id. Every registerCCTID call overwrites it with the id just registered.
     */
    private static String channelChildrenTableId;

    private static final String COLON_SEPARATOR = ":";

    /**
     * Maps endpoint id to a map of job id to an ArrayList of ChannelTask. It is created lazily by
     * initPendingChannelOps and also serves as the lock for deferred-event bookkeeping.
     */
    private HashMap pendingChannelOps;

    private static final ContextLogger logger;

    static {
        // Static setup registers the caches before any instance exists, so the constructor's
        // registration and refresh can rely on them.
        QUERY_SQL = "select mm1.recordId, c.name, c.orderAsSibling, mm2.recordId from vgnAsChannel c join vgnAsMoMap mm1 on c.id = mm1.keyString1 left join vgnAsMoMap mm2 on c.parentChannelId = mm2.keyString1";
        ChannelChildrenTable.isRegistered = false;
        ChannelChildrenTable.CHANNEL_INFO_STRING = "_ChannelInfo_";
        defaultLocale = Locale.getDefault();
        ChannelChildrenTable.channelChildrenTableId = "anonymous";
        logger = LoggingManager.getContextLogger(ChannelChildrenTable.class);
        // On a DA node a separate cache is configured for every node returned by getNodesToNotify,
        // each under its own class-name-plus-id cache name.
        if (ConfigUtil.isDA()) {
            String[] cctIdList = SysUtil.getNodesToNotify();
            if (cctIdList != null) {
                for (int count = 0; count < cctIdList.length; ++count) {
                    registerCCTID(cctIdList[count]);
                }
            }
        }
        // Reset to anonymous because registerCCTID leaves the id set to the last node configured.
        // The anonymous cache is then configured on every node type.
        ChannelChildrenTable.channelChildrenTableId = "anonymous";
        registerCCTID(ChannelChildrenTable.channelChildrenTableId);
        // Only a CDA that is not also a DA starts the ChannelChildrenSync thread. As a daemon
        // thread it does not keep the JVM running on shutdown.
        if (ConfigUtil.isCDA() && !ConfigUtil.isDA()) {
            ChannelChildrenSync channelChildrenSync = new ChannelChildrenSync();
            channelChildrenSync.setDaemon(true);
            channelChildrenSync.start();
        }
    }

    private ChannelChildrenTable() {
        // Registration with VCM_SQL happens once per class load, for the current id and, on a DA,
        // for every node id.
        if (!ChannelChildrenTable.isRegistered) {
            register("VCM_SQL",
                    ChannelChildrenTable.class.getName()
                            + ":" + ChannelChildrenTable.channelChildrenTableId);
            if (ConfigUtil.isDA()) {
                String[] cctIdList = SysUtil.getNodesToNotify();
                if (cctIdList != null) {
                    for (int count = 0; count < cctIdList.length; ++count) {
                        register("VCM_SQL",
                                ChannelChildrenTable.class.getName()
                                        + ":" + cctIdList[count]);
                    }
                }
            }
            ChannelChildrenTable.isRegistered = true;
        }
        if (ChannelChildrenTable.logger.isDebugEnabled()) {
            ChannelChildrenTable.logger.debug("ChannelChildrenTable()");
        }

        // The map is always null in a new instance, so every construction on a node that is not a
        // DA loads the table. A DA node leaves the map unbuilt here.
        if (this.channelChildrenMap == null && !ConfigUtil.isDA()) {
            try {
                // The id comes from ChannelChildrenSync. When it is null, invalidate() is called
                // and the id is read once more before refresh. refresh also accepts a null id and
                // then always reloads.
                String currentId = ChannelChildrenSync.getCurrentId();
                if (currentId == null) {
                    if (ChannelChildrenTable.logger.isDebugEnabled()) {
                        ChannelChildrenTable.logger.debug(new StringBuilder()
                                .append("ChannelChildrenTable; null currentId = ")
                                .append("invalidate()").toString());
                    }

                    invalidate();
                    currentId = ChannelChildrenSync.getCurrentId();
                    if (ChannelChildrenTable.logger.isDebugEnabled()) {
                        ChannelChildrenTable.logger
                                .debug(new StringBuilder()
                                        .append("ChannelChildrenTable; null currentId = ")
                                        .append("after invalidate(): ")
                                        .append(currentId).toString());
                    }

                }

                refresh(currentId);
            } catch (VgnException ex) {
                // A refresh failure caught here is only logged, so getInstance still returns an
                // instance whose map may be unbuilt.
                ChannelChildrenTable.logger
                        .error(SysUtil
                                .getMessage(
                                        defaultLocale,
                                        "CHANNEL_CHILDREN_CACHE_REFRESH_FAILED")
                                + ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Synchronized on the class so at most one instance is built. On the first call the
     * constructor's database load runs while this lock is held.
     */
    public static synchronized ChannelChildrenTable getInstance() {
        if (ChannelChildrenTable.sChannelChildrenTable == null) {
            ChannelChildrenTable.sChannelChildrenTable = new ChannelChildrenTable();
        }
        return ChannelChildrenTable.sChannelChildrenTable;
    }

    /**
     * Returns the id most recently set by registerCCTID or by updateChannelChildren.
     */
    public static String getCurrentCCTId() {
        return ChannelChildrenTable.channelChildrenTableId;
    }

    /**
     * Configures the VCM_SQL cache manager with a new ASConnection and the cache name class name,
     * colon, cctID.
     */
    private static void registerCCTID(String cctID) {
        Hashtable cacheDetails = new Hashtable();
        cacheDetails.put("IVGNCONNECTION_NAME", new ASConnection());
        cacheDetails.put(
                "CACHE_NAME",
                ChannelChildrenTable.class.getName() + ":" + cctID);
        // A configuration failure is logged and not rethrown, so the id below is still made
        // current.
        try {
            VgnCacheManager.getInstance("VCM_SQL").configure(
                    cacheDetails);
        } catch (VgnException exception) {
            ChannelChildrenTable.logger
                    .error(SysUtil
                            .getMessage(
                                    ChannelChildrenTable.defaultLocale,
                                    "CHANNEL_CHILDREN_CACHE_INIT_FAILED")
                            + exception.getLocalizedMessage());
        }

        // Every call, successful or not, leaves cctID as the current id returned by
        // getCurrentCCTId.
        ChannelChildrenTable.channelChildrenTableId = cctID;
    }

    /**
     * Does nothing; the table is loaded by the constructor and refresh instead.
     */
    public void init() {
    }

    /**
     * Ignores the keyword and delegates to the empty init().
     */
    public void init(String keyword) {
        init();
    }

    /**
     * Counts only the local map, so entries kept in the shared object cache are not included.
     */
    public int getChannelChildrenTableSize() {
        return this.channelChildrenMap.size();
    }

    /**
     * Links a new channel under its parent with the key (orderAsSibling, name), then stores the
     * channel's own ChannelInfo with an empty child map.
     */
    public synchronized void addChannel(ManagedObject channelMO)
            throws ApplicationException {
        Channel channel = (Channel) channelMO;

        ChannelData channelData = channel.getData();
        String parentChannelId = getParentContentMgmtId(channel);
        String channelId = channel.getContentManagementId().getId();

        if (ChannelChildrenTable.logger.isDebugEnabled()) {
            ChannelChildrenTable.logger.debug(
                    new StringBuilder()
                            .append("ChannelChildrenTable :: ")
                            .append("in AddChannel for MO: ")
                            .append(channelData.getName())
                            .toString());
        }

        // Passing true stops a shared-cache miss from being filled from the repository. If an
        // entry already exists, the add becomes updateChannel and returns.
        if (getChannelInfo(channelId, true) != null) {
            ChannelChildrenTable.logger.warn(new StringBuilder().append(
                    "Channel being added already exists in the Map")
                    .append(
                            " : ")
                    .append(channelData.getName()).toString());
            updateChannel(channelMO);
            return;
        }

        // A channel with no parent is a root: only its own entry is stored and no parent map is
        // touched.
        if (parentChannelId != null) {
            ChannelInfo channelInfo = getChannelInfo(parentChannelId);
            if (channelInfo == null) {
                // A channel whose name starts with VgnExtPage and whose parent is missing is
                // skipped silently. Any other orphan is logged and raised before anything is
                // stored.
                if (channelData.getName().startsWith("VgnExtPage")) {
                    if (ChannelChildrenTable.logger.isDebugEnabled()) {
                        ChannelChildrenTable.logger
                                .debug(new StringBuilder()
                                        .append("Ignoring addChannel for ")
                                        .append(channelData.getName())
                                        .append(" since parent channel will not be found")
                                        .toString());
                    }

                    return;
                }

                ChannelChildrenTable.logger
                        .error(new StringBuilder()
                                .append("ChannelChildrenTable.addChannel for MO ( name= ")
                                .append(channelData.getName()).append(", id= ")
                                .append(channelId).append(" ) ")
                                .append(": parent channel (id= ")
                                .append(parentChannelId).append(") not found.")
                                .toString());
                // The new Exception carries no message, so the channel name and ids appear only in
                // the error log line above.
                throw SysUtil.getApplicationException(this, new Exception());
            }

            // Key example: order 3 and name News give (3, News), which sorts after every sibling
            // of order 2 and before Sports at order 3.
            CompositeKey compositeKey = new CompositeKey(
                    channelData.getOrderAsSibling(), channelData.getName());
            channelInfo.addSubChannel(compositeKey, channelId);
            // ChannelInfo is changed in place and then written back. With a shared cache the write
            // goes through putSimpleObject, so this call is how the change reaches that cache.
            updateChannelInfo(channelInfo);
        }

        // The new entry starts with an empty child map; children arrive by their own addChannel
        // calls or by a refresh.
        ChannelInfo currentChannelInfo = new ChannelInfo(channelId,
                channelData.getOrderAsSibling(), channelData.getName(),
                parentChannelId);

        updateChannelInfo(currentChannelInfo);

        if (ChannelChildrenTable.logger.isDebugEnabled())
            ChannelChildrenTable.logger.debug(new StringBuilder().append(
                    "End of AddChannel for MO").append(channelData.getName())
                    .toString());
    }

    /**
     * Appends an event for replay at the end of refresh. The list is created on first use, and the
     * call from updateChannelChildren in this class is made while holding the instance lock.
     */
    public void addChannelChildrenUpdate(String channelAppId,
            String eventType, String endPointId, String jobId) {
        if (ChannelChildrenTable.logger.isDebugEnabled()) {
            ChannelChildrenTable.logger.debug(new StringBuilder().append(
                    "Queueing the Update to ChannelChildrenMap:: ").append(
                    channelAppId).append(eventType).toString());
        }
        // Lazily created so an instance that never refreshes while receiving events holds no list.
        if (this.pendingChannelChildrenUpdates == null) {
            this.pendingChannelChildrenUpdates = new ArrayList();
        }

        String[] details = {
                channelAppId, eventType, endPointId, jobId
        };
        this.pendingChannelChildrenUpdates.add(details);
    }

    /**
     * Returns the content management id of the parent channel, or null when ContentUtil finds no
     * parent.
     */
    private String getParentContentMgmtId(Channel channel)
            throws ApplicationException {
        String parentChannelId = null;
        // Any exception from the repository lookup is wrapped as an ApplicationException, so
        // callers see a single checked type.
        try {
            Channel parentChannel = ContentUtil.getParentChannel(channel);
            if (parentChannel != null) {
                parentChannelId = parentChannel.getContentManagementId()
                        .getId();
            }

        } catch (Exception ex) {
            throw SysUtil.getApplicationException(
                    ChannelChildrenTable.class, ex);
        }

        return parentChannelId;
    }

    /**
     * Brings a stored entry in line with the repository channel. It moves the child between parent
     * maps when the parent changed, and re-keys it in its parent when name or order changed.
     */
    public synchronized void updateChannel(ManagedObject channelMO)
            throws ApplicationException {
        Channel channel = (Channel) channelMO;
        ChannelInfo channelInfo = null;
        ChannelData channelData = channel.getData();
        String parentChannelId = getParentContentMgmtId(channel);
        String channelId = channel.getContentManagementId().getId();

        channelInfo = getChannelInfo(channelId);
        // A missing entry becomes an add. addChannel calls updateChannel only when its own lookup
        // finds an entry, and both run under the same lock.
        if (channelInfo == null) {
            ChannelChildrenTable.logger.warn(new StringBuilder().append(
                    "Channel being updated : ").append(channelData.getName())
                    .append(
                            "is not present in the Channel Map ").toString());
            addChannel(channelMO);
            return;
        }

        CompositeKey newKey = new CompositeKey(
                channelData.getOrderAsSibling(), channelData.getName());
        // Built from the stored name and order, so it is the key under which the current parent
        // now holds this child.
        CompositeKey oldKey = channelInfo.getKey();

        if (ChannelChildrenTable.logger.isDebugEnabled()) {
            ChannelChildrenTable.logger.debug(new StringBuilder().append(
                    "In Update Channel for Channel : ").append(channelId)
                    .toString());
        }
        String previousParentChannelId = channelInfo.getParentChannelId();
        // This branch runs only when the new parent is non-null and differs from the stored one. A
        // channel whose new parent is null falls to the else branch and keeps its stored parent
        // id.
        if ((parentChannelId != null)
                && (!(parentChannelId.equals(previousParentChannelId)))) {
            if (ChannelChildrenTable.logger.isDebugEnabled()) {
                ChannelChildrenTable.logger.debug(new StringBuilder().append(
                        "In Update Channel for Channel : ").append(channelId)
                        .append(
                                " current parent Channel Id ").append(
                                parentChannelId).append(" previous Parent Channel : ").append(
                                previousParentChannelId).toString());
            }
            // The child is removed from the previous parent by its old key, because that is the
            // key the previous parent's TreeMap holds.
            if (previousParentChannelId != null) {
                ChannelInfo parentChannelInfo = getChannelInfo(previousParentChannelId);
                if (parentChannelInfo != null) {
                    parentChannelInfo.removeSubChannel(oldKey);
                    updateChannelInfo(parentChannelInfo);
                }
            }
            // Fetched before the name and order change. If the new parent is not found, no parent
            // map gains the child, and only the child's own parent id is updated below.
            ChannelInfo newParentChannelInfo = getChannelInfo(parentChannelId);
            if (!oldKey.equals(newKey)) {
                if (ChannelChildrenTable.logger.isDebugEnabled()) {
                    ChannelChildrenTable.logger.debug(new StringBuilder()
                            .append("In Update Channel for Channel : ")
                            .append(channelId).append(" new key for chan.info")
                            .append(newKey).append(" replacing old key: ")
                            .append(oldKey).toString());
                }
                // Updating these fields makes getKey return newKey from now on, so a later move or
                // removal finds the child under its current key.
                channelInfo.setName(channelData.getName());
                channelInfo.setOrderAsSibling(channelData.getOrderAsSibling());
            }

            // The child goes in under newKey whether or not the key changed, so the new parent's
            // order reflects current name and order.
            if (newParentChannelInfo != null) {
                newParentChannelInfo.addSubChannel(newKey, channelId);
                updateChannelInfo(newParentChannelInfo);
            }
            channelInfo.setParentChannelId(parentChannelId);
        } else {
            // parent unchanged: only re-key the entry in the parent's subchannel map
            if (ChannelChildrenTable.logger.isDebugEnabled()) {
                ChannelChildrenTable.logger.debug(new StringBuilder().append(
                        "In Update Channel for Channel : ").append(channelId)
                        .append(
                                " new key for chan.info").append(newKey).append(
                                " replacing old key: ").append(oldKey).toString());
            }
            // Only a rename or reorder needs work here. For example, renaming B to A at order 2
            // moves the parent's key from (2, B) to (2, A), which can change its place among
            // siblings of order 2.
            if (!(oldKey.equals(newKey))) {
                channelInfo.setName(channelData.getName());
                channelInfo.setOrderAsSibling(channelData.getOrderAsSibling());
                if (channelInfo.getParentChannelId() != null) {
                    ChannelInfo parentChannelInfo = getChannelInfo(channelInfo
                            .getParentChannelId());
                    if (parentChannelInfo != null) {
                        parentChannelInfo.removeSubChannel(oldKey);
                        parentChannelInfo.addSubChannel(newKey, channelId);
                        updateChannelInfo(parentChannelInfo);
                    }
                }

            }

        }

        // The child's own entry is written back in every case, including when nothing changed.
        updateChannelInfo(channelInfo);
    }

    /**
     * Detaches the channel from its parent's map using the stored key, then deletes the channel's
     * own entry. Entries of its children are not touched here.
     */
    public synchronized void removeChannel(String channelId) {
        if (ChannelChildrenTable.logger.isDebugEnabled()) {
            ChannelChildrenTable.logger.debug(new StringBuilder().append(
                    "In removeChannel for ID: ").append(channelId).toString());
        }
        ChannelInfo channelInfo = getChannelInfo(channelId);

        if (channelInfo != null) {
            // Taken before deletion because the parent holds the child under this (order, name)
            // key.
            CompositeKey key = channelInfo.getKey();

            if (channelInfo.getParentChannelId() != null) {
                ChannelInfo parentChannelInfo = getChannelInfo(channelInfo
                        .getParentChannelId());
                if (parentChannelInfo != null) {
                    parentChannelInfo.removeSubChannel(key);
                    updateChannelInfo(parentChannelInfo);
                }
            }

            // The entry is removed from the same store updateChannelInfo writes to: the shared
            // object cache by cache key, or the local map by id.
            if (isDefaultObjectCacheShared()) {
                try {
                    SysUtil.getObjectCache().removeSimpleObject(
                            channelInfo.getCacheKey());
                } catch (ApplicationException aex) {
                    ChannelChildrenTable.logger.error(SysUtil.getMessage(
                            ChannelChildrenTable.defaultLocale,
                            "CHANNEL_REMOVE_FROM_CACHE_FAILED")
                            + channelId + aex.getLocalizedMessage());
                }
            } else {
                // Local-map path; the id is the map key used by updateChannelInfo.
                this.channelChildrenMap.remove(channelId);
            }
        } else {
            // An unknown id is only logged as a warning, so a repeated delete does not fail.
            ChannelChildrenTable.logger.warn(new StringBuilder().append(
                    SysUtil.getMessage(ChannelChildrenTable.defaultLocale,
                            "CHANNELINFO_TO_REMOVE_NOT_FOUND")).append(
                    channelId).toString());
        }
    }

    /**
     * The only write path for entries, called by every method in this class that stores a
     * ChannelInfo. Each put replaces any earlier entry for the same channel.
     */
    private void updateChannelInfo(ChannelInfo chanInfo) {
        if (ChannelChildrenTable.logger.isDebugEnabled()) {
            ChannelChildrenTable.logger.debug(new StringBuilder().append(
                    " updating the Channel info for channel :").append(
                    chanInfo.getChannelID()).append(" with data: ").append(
                    chanInfo).toString());
        }
        // With a shared cache the key is stage name + _ChannelInfo_ + id, so entries of different
        // stages stay apart; otherwise the local map is keyed by bare id.
        if (isDefaultObjectCacheShared()) {
            updateChannelInfoObjectCache(chanInfo);
        } else {
            this.channelChildrenMap.put(chanInfo.getChannelID(), chanInfo);
        }
    }

    /**
     * A cache failure is logged with the entry's (order, name) key and not thrown, so callers
     * continue after it.
     */
    private void updateChannelInfoObjectCache(ChannelInfo chanInfo) {
        try {
            SysUtil.getObjectCache().putSimpleObject(chanInfo.getCacheKey(),
                    chanInfo);
        } catch (ApplicationException ex) {
            // The log line names the sibling key, not the channel id.
            ChannelChildrenTable.logger.error(SysUtil.getMessage(
                    ChannelChildrenTable.defaultLocale,
                    "CHANNEL_UPDATE_IN_CACHE_FAILED") + chanInfo.getKey());
        }
    }

    /**
     * True only when the object cache implements ISharableCache and SysUtil reports the default
     * cache as shared. It is evaluated on each call, so the store follows the current
     * configuration.
     */
    private boolean isDefaultObjectCacheShared() {
        boolean result = false;
        if (SysUtil.getObjectCache() instanceof ISharableCache)
            result = SysUtil.isDefaultObjectCacheShared();

        return result;
    }

    private ChannelInfo getChannelInfo(String channelId) {
        return getChannelInfo(channelId, false);
    }

    /**
     * Reads an entry from the shared cache or the local map. On a shared-cache miss outside an
     * add, it rebuilds the entry from the repository and stores it, so the next read hits.
     */
    private ChannelInfo getChannelInfo(String channelId, boolean isAddOperation) {
        ChannelInfo chanInfo = null;

        // The key form matches ChannelInfo.getCacheKey, so reads here find what updateChannelInfo
        // wrote.
        if (isDefaultObjectCacheShared()) {
            String key = SysUtil.getCurrentStageName()
                    + ChannelChildrenTable.CHANNEL_INFO_STRING + channelId;
            try {
                chanInfo = (ChannelInfo) SysUtil.getObjectCache()
                        .getSimpleObject(key);
                // Add operations skip the rebuild so addChannel can tell a new channel from an
                // existing one.
                if (chanInfo == null && !isAddOperation) {
                    Channel channel = ((Channel) ContentUtil
                            .findManagedObjectByVCMRef(new ManagedObjectVCMRef(
                                    channelId)));

                    // The rebuild copies name, order and parent id, then adds one child key per
                    // active subchannel returned for the request parameters.
                    if (channel != null) {
                        chanInfo = new ChannelInfo(channelId);
                        chanInfo.setName(channel.getData().getName());
                        chanInfo.setOrderAsSibling(channel.getData()
                                .getOrderAsSibling());
                        chanInfo.setParentChannelId(getParentContentMgmtId(channel));
                        // Subchannels are keyed exactly as addChannel and buildChannelChildrenMap
                        // key them, by (order, name).
                        Channel[] subChannels = channel
                                .getActiveSubchannels(new RequestParameters(
                                        true));

                        if (subChannels != null) {
                            CompositeKey compKey = null;
                            for (int i = 0; i < subChannels.length; ++i) {
                                Channel subChannel = subChannels[i];
                                compKey = new CompositeKey(
                                        subChannel.getData()
                                                .getOrderAsSibling(),
                                        subChannel.getData().getName());

                                chanInfo.addSubChannel(compKey,
                                        subChannel.getContentManagementId()
                                                .getId());
                            }
                        }
                        updateChannelInfo(chanInfo);
                    }
                }

            } catch (ValidationException vex) {
                // A validation failure is logged at debug level and a lookup failure as an error.
                // Either way chanInfo is returned as it stands at that point.
                ChannelChildrenTable.logger
                        .debug(" Encountered Exception trying to retrieve Cache data");
            } catch (ApplicationException ex) {
                // An ApplicationException from the parent lookup during a rebuild also lands here.
                ChannelChildrenTable.logger.error(SysUtil.getMessage(
                        ChannelChildrenTable.defaultLocale,
                        "CHANNELINFO_RETRIEVE_FAILED")
                        + ex.getLocalizedMessage());
            }
        } else {
            // Without a shared cache the local map is the only source, and no repository fallback
            // is tried.
            chanInfo = (ChannelInfo) this.channelChildrenMap.get(channelId);
        }

        return chanInfo;
    }

    public boolean isRefreshMode() {
        return this.isRefreshMode;
    }

    public void refresh(String lastIdSeen) throws ApplicationException {
        // Reload runs when no id has been recorded, when the caller passes null, or when the id
        // differs from the last one seen. For example, after a refresh with 5, another call with 5
        // returns at once, while a call with 6 reloads.
        if ((this.channelChildrenLastIdSeen == null)
                || (lastIdSeen == null)
                || ((lastIdSeen != null)
                && (!(lastIdSeen.equals(this.channelChildrenLastIdSeen))))) {
            if (ChannelChildrenTable.logger.isDebugEnabled()) {
                ChannelChildrenTable.logger
                        .debug(new StringBuilder()
                                .append(" Refreshing the Channel Children Table from DB data")
                                .append(this.channelChildrenLastIdSeen)
                                .append(lastIdSeen).toString());
            }
            try {
                boolean newTable = false;
                // The first build happens wholly under the lock and records the id. Later reloads
                // query the database outside the lock and take it only for each write.
                synchronized (this) {
                    this.isRefreshMode = true;
                    if (this.channelChildrenMap == null) {
                        newTable = true;
                        this.channelChildrenMap = buildChannelChildrenMap();
                        this.channelChildrenLastIdSeen = lastIdSeen;
                        if (ChannelChildrenTable.logger.isDebugEnabled()) {
                            ChannelChildrenTable.logger.debug(
                                    new StringBuilder()
                                            .append("Created new ChannelChildrenMap of size: ")
                                            .append(
                                                    this.channelChildrenMap
                                                            .size()).append(
                                                    " from DB data")
                                            .toString());
                        }
                    }
                }

                HashMap tempMap = null;

                // Reconciliation path: the database map is compared entry by entry with the held
                // map, rather than replacing the held map.
                if (!newTable) {
                    tempMap = buildChannelChildrenMap();

                    if (this.channelChildrenMap == null) {
                        this.channelChildrenMap = new HashMap();
                    }

                    // Starts as a copy of the cached ids. Each id found in the database is removed
                    // from it, so what remains exists only in the cache.
                    Set currentActiveChannels = new HashSet();
                    currentActiveChannels
                            .addAll(this.channelChildrenMap.keySet());

                    // The key set is only iterated, so tempMap stays unchanged.
                    Set dbActiveChannels = tempMap.keySet();

                    if (ChannelChildrenTable.logger.isDebugEnabled()) {
                        ChannelChildrenTable.logger.debug(new StringBuilder()
                                .append(
                                        "Starting comparison of db data of size: ")
                                .append(tempMap.size()).append(
                                        "and cached data. of size: ").append(
                                        this.channelChildrenMap.size()).toString());
                    }

                    Iterator iterator = dbActiveChannels.iterator();

                    while (iterator.hasNext()) {
                        String dbChannelId = (String) iterator.next();
                        ChannelInfo dbChannelInfo = (ChannelInfo) tempMap
                                .get(dbChannelId);

                        // Ids that are new in the database are stored; ids that already exist are
                        // replaced only when ChannelInfo.equals reports a difference.
                        if (this.channelChildrenMap.containsKey(dbChannelId)) {
                            ChannelInfo cacheChannelInfo = (ChannelInfo) this.channelChildrenMap
                                    .get(dbChannelId);

                            // The overload taking a ChannelInfo compares id, name, order, parent
                            // id and child key sets.
                            if (!(cacheChannelInfo.equals(dbChannelInfo))) {
                                if (ChannelChildrenTable.logger.isDebugEnabled()) {
                                    ChannelChildrenTable.logger
                                            .debug(new StringBuilder()
                                                    .append(
                                                            "Mismatch in db and cached data for Channel: ")
                                                    .append(
                                                            dbChannelInfo.getName()).toString());
                                }

                                synchronized (this) {
                                    updateChannelInfo(dbChannelInfo);
                                }
                            }
                        } else {
                            // A channel present in the database but not in the cache is stored
                            // through updateChannelInfo.
                            synchronized (this) {
                                updateChannelInfo(dbChannelInfo);
                            }
                        }

                        // Every database id is crossed off, leaving only ids that are in the cache
                        // alone.
                        currentActiveChannels.remove(dbChannelId);
                    }

                    if (ChannelChildrenTable.logger.isDebugEnabled()) {
                        ChannelChildrenTable.logger.debug(new StringBuilder()
                                .append(
                                        "Size of Channels present in Cache but not in DB: ")
                                .append(currentActiveChannels.size()).toString());
                    }

                    // Example: cache ids {a, b, c} and database ids {a, c} leave {b}, which is
                    // removed below.
                    if (currentActiveChannels.size() > 0) {
                        Iterator iterator1 = currentActiveChannels.iterator();

                        while (iterator1.hasNext()) {
                            String activeChannelId = (String) iterator1.next();
                            if (ChannelChildrenTable.logger.isDebugEnabled()) {
                                ChannelChildrenTable.logger
                                        .debug(new StringBuilder()
                                                .append(
                                                        "Removing the channel from Map : ")
                                                .append(activeChannelId).toString());
                            }

                            // Stale ids are removed directly from the local map, not through the
                            // shared-cache path.
                            synchronized (this) {
                                this.channelChildrenMap.remove(activeChannelId);
                            }
                        }
                    }
                }

                if (ChannelChildrenTable.logger.isDebugEnabled()) {
                    ChannelChildrenTable.logger.debug(new StringBuilder()
                            .append(
                                    "Performing pendingChannelChildrenUpdates: ")
                            .append(this.pendingChannelChildrenUpdates)
                            .toString());
                }
                // Pending events are replayed under the lock with a null cct id and isCommitted
                // false, so each channel is loaded with ContentUtil.getManagedObject.
                synchronized (this) {
                    int i;
                    if (this.pendingChannelChildrenUpdates != null) {
                        for (i = 0; i < this.pendingChannelChildrenUpdates
                                .size(); ++i) {
                            String[] updateDetails = ((String[]) this.pendingChannelChildrenUpdates
                                    .get(i));

                            if (ChannelChildrenTable.logger.isDebugEnabled()) {
                                ChannelChildrenTable.logger
                                        .debug(new StringBuilder()
                                                .append(
                                                        "executing pending ChannelChildren Update:: ")
                                                .append(updateDetails[0])
                                                .append(updateDetails[1])
                                                .append(updateDetails[2])
                                                .append(updateDetails[3])
                                                .toString());
                            }
                            // Calls updateChanChildren directly, because updateChannelChildren
                            // would queue the event again while isRefreshMode is still true.
                            try {
                                updateChanChildren(updateDetails[0],
                                        updateDetails[1], updateDetails[2],
                                        updateDetails[3], null, false);
                            } catch (Throwable ex) {
                                // A failure is logged with the event type and the event is still
                                // dropped, so one bad event cannot block the queue.
                                ChannelChildrenTable.logger.error(new StringBuilder()
                                        .append(
                                                SysUtil.getMessage(
                                                        ChannelChildrenTable.defaultLocale,
                                                        "PENDING_OPERATION_FAILED"))
                                        .append(updateDetails[1]).append(
                                                ex.getLocalizedMessage())
                                        .toString());
                            }

                            // remove(i) shifts later items left, and decrementing i keeps the loop
                            // on the next item. With three items, each pass removes index 0 and
                            // the list ends empty.
                            this.pendingChannelChildrenUpdates.remove(i);
                            --i;

                            if (ChannelChildrenTable.logger.isDebugEnabled()) {
                                ChannelChildrenTable.logger
                                        .debug(new StringBuilder()
                                                .append(
                                                        "Finished executing pending ChannelChildren Update:: ")
                                                .append(updateDetails[0])
                                                .append(updateDetails[1])
                                                .append(updateDetails[2])
                                                .append(updateDetails[3])
                                                .toString());
                            }

                        }

                    }

                    // The id is recorded only after the replay, inside the same lock, so a reload
                    // that failed earlier leaves the old id and the next call retries.
                    this.channelChildrenLastIdSeen = lastIdSeen;
                }

            }

            catch (ApplicationException appEx) {
                // ApplicationException passes through unchanged; any other exception is wrapped
                // below.
                throw appEx;
            } catch (Exception ex) {
                throw SysUtil.getApplicationException(
                        ChannelChildrenTable.class, ex);
            } finally {
                // Cleared on every exit, including failures, so updateChannelChildren stops
                // queueing events.
                this.isRefreshMode = false;
            }

            if (ChannelChildrenTable.logger.isDebugEnabled()) {
                ChannelChildrenTable.logger.debug(new StringBuilder()
                        .append(
                                " done with refresh.Current ChannelChildren Table size: ")
                        .append(this.channelChildrenMap.size())
                        .append(" lastIdSeen ").append(lastIdSeen).toString());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private HashMap buildChannelChildrenMap() throws ApplicationException {
        HashMap tempMap = new HashMap();
        HashSet missingChannels = new HashSet();
        if (ChannelChildrenTable.logger.isDebugEnabled()) {
            ChannelChildrenTable.logger
                    .debug(" Starting to build the temp.ChannelChildren Map from DB data ");
        }
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            conn = ConfigUtil.getASConnection();
            stmt = conn.createStatement();
            rs = stmt
                    .executeQuery(ChannelChildrenTable.QUERY_SQL);

            while (rs.next()) {
                String id = rs.getString(1);
                String name = rs.getString(2);
                int order = rs.getInt(3);
                String parentId = rs.getString(4);

                // A row may find its entry already created as a placeholder by an earlier child.
                // In that case the fields are filled in and the object kept, so the children
                // collected so far stay.
                ChannelInfo info = (ChannelInfo) tempMap.get(id);
                if (info == null) {
                    info = new ChannelInfo(id);
                    tempMap.put(id, info);
                }

                // A NULL order column reads as 0, as JDBC getInt returns for SQL NULL.
                info.setOrderAsSibling(order);
                info.setName(name);
                info.setParentChannelId(parentId);

                // This channel's own row has now been seen, so it is no longer a placeholder.
                missingChannels.remove(id);

                // Example: row (c7, News, 3, c1) puts key (3, News) mapped to c7 into c1's child
                // map, creating c1 as a placeholder if needed.
                if (parentId != null) {
                    ChannelInfo parentInfo = (ChannelInfo) tempMap
                            .get(parentId);
                    if (parentInfo == null) {
                        parentInfo = new ChannelInfo(parentId);
                        tempMap.put(parentId, parentInfo);
                        missingChannels.add(parentId);
                    }

                    // Two siblings with equal order and name share one key, and addSubChannel
                    // keeps the later id.
                    CompositeKey key = new CompositeKey(order, name);
                    parentInfo.addSubChannel(key, id);
                }
            }

            // Only the count of placeholders is logged, not their ids.
            if (missingChannels.size() > 0) {
                ChannelChildrenTable.logger.warn(new StringBuilder()
                        .append("During building of the channel children map ")
                        .append(missingChannels.size())
                        .append(
                                " channels were referenced by children but were missing from the database.")
                        .toString());

                // Removing from the key set removes those entries from tempMap itself.
                tempMap.keySet().removeAll(missingChannels);
            }
        } catch (Exception e) {
            // Any failure, SQL or otherwise, is logged with its stack trace and raised as an
            // ApplicationException.
            ChannelChildrenTable.logger
                    .error(
                            "Caught exception while building the channel children map.",
                            e);
            throw SysUtil.getApplicationException(
                    ChannelChildrenTable.class, e);
        } finally {
            // Each close is tried separately, and close failures are ignored so that one failure
            // does not skip the rest.
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
            }
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
            }
        }
        if (ChannelChildrenTable.logger.isDebugEnabled()) {
            ChannelChildrenTable.logger
                    .debug(new StringBuilder()
                            .append(
                                    "End of building the Temp. ChannelChildren Map from Database data. Size: ")
                            .append(tempMap.size()).toString());
        }

        return tempMap;
    }

    /**
     * Uses getChannelInfo, so with a shared cache a miss may first be filled from the repository.
     */
    public synchronized String getParentChannelId(String channelId) {
        ChannelInfo channelInfo = getChannelInfo(channelId);
        return channelInfo.getParentChannelId();
    }

    /**
     * Resolves the channel's content management id and returns the child ids in sibling order.
     */
    public List getSubChannels(Channel channelMO) {
        String id = channelMO.getContentManagementId().getId();
        return getSubChannels(id);
    }

    /**
     * Collects the managed objects of channels at or below channelId whose names are listed in
     * chanNames, depth first in sibling order.
     */
    public List getAllMatchingSubChannels(String channelId, List<String> chanNames)
            throws ApplicationException {
        List subChannels = new ArrayList();
        getAllSubChannels(channelId, subChannels, chanNames);
        return subChannels;
    }

    /**
     * Visits channelId, then each child in (order, name) order, appending matches to subChannels.
     */
    @SuppressWarnings("unchecked")
    public void getAllSubChannels(String channelId, List subChannels, List<String> chanNames)
            throws ApplicationException {
        ChannelInfo ch =
                getChannelInfo(channelId);
        // A matching node's managed object is added, and the node's children are then walked as
        // well unless the list is full.
        if (chanNames.contains(ch.getName())) {
            subChannels.add(ContentUtil.getManagedObject(new ManagedObjectVCMRef(channelId)));
            // The size check returns only from the current call. Siblings still pending in a
            // caller's loop are visited, and items already in the list count toward the size.
            if (subChannels.size() == chanNames.size()) {
                return;
            }
        }
        // Recursion follows getSubChannels, so the walk order is ascending order, then name.
        List<String> subChannelIds = getSubChannels(channelId);
        for (String id : subChannelIds) {
            this.getAllSubChannels(id, subChannels, chanNames);
        }
    }

    /**
     * Returns the child ids in TreeMap order, that is ascending orderAsSibling and then name. An
     * unknown id gives an empty list.
     */
    @SuppressWarnings("unchecked")
    public synchronized List getSubChannels(String id) {
        if (ChannelChildrenTable.logger.isDebugEnabled()) {
            ChannelChildrenTable.logger
                    .debug(" Fetching SubChannels for id: " + id);
        }
        ChannelInfo channelInfo = getChannelInfo(id);
        ArrayList subChannelArrayList = new ArrayList();
        // The returned list is the one cached on the ChannelInfo, so every caller receives that
        // same instance until a child is added or removed.
        if (channelInfo != null) {
            if (channelInfo.getSubChannelList() != null) {
                subChannelArrayList = channelInfo.getSubChannelList();
            } else {
                // Built from the map values when no list is cached yet; addSubChannel and
                // removeSubChannel reset the cache to null.
                TreeMap subChannelMap = channelInfo.getSubChannelMap();
                if (subChannelMap != null) {
                    subChannelArrayList = new ArrayList();
                    subChannelArrayList.addAll(subChannelMap.values());
                    // The list is stored on this ChannelInfo without a call to updateChannelInfo.
                    channelInfo
                            .setSubChannelList(subChannelArrayList);
                }
            }
        }

        if (ChannelChildrenTable.logger.isDebugEnabled()) {
            ChannelChildrenTable.logger.debug(" Returning SubChannels for id: "
                    + id + " as : " + subChannelArrayList);
        }
        return subChannelArrayList;
    }

    /**
     * Calls updateGlobalData for VCM_SQL with the name class name, colon, failedCacheInstanceName
     * when that field is set, otherwise with class name, colon, anonymous. A failure is logged.
     */
    public void invalidate() {
        try {
            // Set only by invalidate(List); after any such call this branch is taken from then on.
            if (this.failedCacheInstanceName != null) {
                updateGlobalData("VCM_SQL", new StringBuilder()
                        .append(this.mCacheName).append(":").append(
                                this.failedCacheInstanceName).toString());
            } else {
                updateGlobalData("VCM_SQL", new StringBuilder().append(
                        this.mCacheName).append(":").append(
                        ChannelChildrenTable.DEFAULT_CCT_ID).toString());
            }
        } catch (VgnException ex) {
            ChannelChildrenTable.logger
                    .error(SysUtil
                            .getMessage(
                                    ChannelChildrenTable.defaultLocale,
                                    "CHANNEL_CHILDREN_CACHE_INVALIDATE_FAILED")
                            + ex.getLocalizedMessage());
        }
    }

    /**
     * Invalidates each named instance in turn. A failure on one is logged and the loop continues,
     * and an empty list changes nothing.
     */
    public void invalidate(List invalidCacheInstances) {
        for (int i = 0; i < invalidCacheInstances.size(); ++i) {
            // The field passes the name to invalidate(), which reads no argument.
            this.failedCacheInstanceName = ((String) invalidCacheInstances
                    .get(i));
            try {
                invalidate();
            } catch (Throwable t) {
                ChannelChildrenTable.logger
                        .error(SysUtil
                                .getMessage(
                                        ChannelChildrenTable.defaultLocale,
                                        "CHANNEL_CHILDREN_CACHE_INVALIDATE_FAILED",
                                        this.failedCacheInstanceName)
                                + t.getLocalizedMessage());
            }
        }
    }

    /**
     * Entry for one channel: its own fields, children keyed by CompositeKey in a TreeMap ordered
     * by KeyComparator, and a lazily built list of child ids in that order. It is Serializable so
     * it can be put in the object cache, and it reports a TTL of -1.
     */
    private static class ChannelInfo implements ICacheableObject, Serializable {
        private String channelId;

        private String name;

        private int orderAsSibling;

        private String parentChannelId;

        private TreeMap subChannelMap;

        private ArrayList subChannelList;

        /**
         * Both constructors create the child map with the shared comparator, so the map is
         * non-null unless setSubChannelMap stores null.
         */
        private ChannelInfo(String channelId) {
            this.subChannelMap = new TreeMap(
                    ChannelChildrenTable.KeyComparator.sKeyComparator);
            this.channelId = channelId;
        }

        private ChannelInfo(String channelId, int orderAsSibling, String name,
                String parentChannelId) {
            this.channelId = channelId;
            this.orderAsSibling = orderAsSibling;
            this.name = name;
            this.parentChannelId = parentChannelId;
            this.subChannelMap = new TreeMap(
                    ChannelChildrenTable.KeyComparator.sKeyComparator);
        }

        @SuppressWarnings("boxing")
        public String toString() {
            StringBuffer sb = new StringBuffer();

            sb.append("Channelid:");
            sb.append(this.channelId);
            sb.append(" orderAsSibling: ");
            sb.append(this.orderAsSibling);
            sb.append(" name:");
            sb.append(this.name);
            sb.append(" parentChannelId: ");
            sb.append(this.parentChannelId);

            return sb.toString();
        }

        /**
         * Takes a ChannelInfo parameter, so refresh's call with a ChannelInfo argument selects
         * this method. Parent ids match when both are null or equal, and the child keys are
         * compared by compareSubChannels.
         */
        private boolean equals(ChannelInfo chanInfo) {
            if ((chanInfo.channelId.equals(this.channelId))
                    && (chanInfo.name.equals(this.name))
                    && (chanInfo.orderAsSibling == this.orderAsSibling)
                    && (((chanInfo.parentChannelId == null) && (this.parentChannelId == null)) || ((chanInfo.parentChannelId != null)
                            && (chanInfo.parentChannelId
                                    .equals(this.parentChannelId))))
                    && (compareSubChannels(chanInfo.getSubChannelMap()))) {
                return true;
            }
            return false;
        }

        /**
         * Compares child key sets only, not child ids. Null and empty maps count as equal.
         * Example: database keys {(1, A), (2, B)} against cached keys {(1, A)} fail when (2, B) is
         * not found.
         */
        private boolean compareSubChannels(TreeMap dbSubChannelMap) {
            // When the database side has children, the cached side must have at least one.
            if ((dbSubChannelMap != null) && (dbSubChannelMap.size() != 0)) {
                if ((this.subChannelMap == null)
                        || (this.subChannelMap.size() == 0)) {
                    return false;
                }
                Set keys = dbSubChannelMap.keySet();
                boolean isMatched = false;

                // A clone is used so that removing matched keys leaves the cached map intact.
                Map cachedSubChannelMapClone = (TreeMap) this.subChannelMap
                        .clone();

                // Lookups go through KeyComparator, so keys match when their order and name are
                // equal.
                for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
                    ChannelChildrenTable.CompositeKey subChannelKey = (ChannelChildrenTable.CompositeKey) iterator
                            .next();
                    if (cachedSubChannelMapClone.get(subChannelKey) == null) {
                        return isMatched;
                    }

                    cachedSubChannelMapClone.remove(subChannelKey);
                }

                // An empty clone means every cached key was matched, so the sets are equal.
                if (cachedSubChannelMapClone.size() == 0) {
                    isMatched = true;
                }
                return isMatched;
            }if ((this.subChannelMap != null)
                    && (this.subChannelMap.size() != 0)) {
                // The database side is empty, so any cached child means a mismatch.
                return false;
            }
            return true;
        }

        /**
         * Builds the same key form as getCacheKey, with the VCM reference from the given key in
         * place of the channel id.
         */
        public String createCacheKey(RenderedManagedObjectCacheKey key)
                throws ApplicationException {
            String chanInfoKey = SysUtil.getCurrentStageName()
                    + ChannelChildrenTable.CHANNEL_INFO_STRING
                            + key.getVCMRef();
            return chanInfoKey;
        }

        /**
         * Returns -1 for every entry.
         */
        public long getTTL() throws ApplicationException {
            return -1L;
        }

        public boolean isCacheable() throws ApplicationException {
            return true;
        }

        /**
         * Same form that getChannelInfo builds for reads, so reads and writes meet: stage name +
         * _ChannelInfo_ + channel id.
         */
        private String getCacheKey() {
            String chanInfoKey = SysUtil.getCurrentStageName()
                    + ChannelChildrenTable.CHANNEL_INFO_STRING
                            + this.channelId;
            return chanInfoKey;
        }

        public String getChannelID() {
            return this.channelId;
        }

        public TreeMap getSubChannelMap() {
            return this.subChannelMap;
        }

        public void setSubChannelMap(TreeMap subChannelMap) {
            this.subChannelMap = subChannelMap;
        }

        public String getParentChannelId() {
            return this.parentChannelId;
        }

        public void setParentChannelId(String parentChannelId) {
            this.parentChannelId = parentChannelId;
        }

        public int getOrderAsSibling() {
            return this.orderAsSibling;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderAsSibling(int orderAsSibling) {
            this.orderAsSibling = orderAsSibling;
        }

        /**
         * Re-creates the map if it was set to null. A key already present is logged and then
         * overwritten, so two siblings with the same order and name keep only the later id.
         */
        @SuppressWarnings("boxing")
        private void addSubChannel(ChannelChildrenTable.CompositeKey compositeKey,
                String subChannelId) {
            if (this.subChannelMap == null) {
                this.subChannelMap = new TreeMap(
                        ChannelChildrenTable.KeyComparator.sKeyComparator);
            }

            // The warning reports the clash and the put below still runs.
            if (this.subChannelMap.get(compositeKey) != null) {
                ChannelChildrenTable.logger.warn(new StringBuilder().append(
                        " New SubChannel being inserted:").append(
                        subChannelId).append(" with key: ").append(compositeKey).append(
                        " is already present in parent : ").append(this.channelId).toString());
            }
            this.subChannelMap.put(compositeKey, subChannelId);
            // Clears the cached id list so the next getSubChannels rebuilds it from the map.
            this.subChannelList = null;
        }

        /**
         * Removes by key through the comparator. A missing key is only logged.
         */
        private void removeSubChannel(ChannelChildrenTable.CompositeKey key) {
            if (this.subChannelMap != null) {
                Object object = this.subChannelMap.remove(key);

                if (object == null) {
                    ChannelChildrenTable.logger.warn(new StringBuilder()
                            .append(" SubChannel :").append(key).append(
                                    " being removed ").append(
                                    "  is not present in parent 's subchannel list: ").append(
                                    this.channelId).toString());
                }
            }
            // The cached list is cleared even when nothing was removed.
            this.subChannelList = null;
        }

        private ArrayList getSubChannelList() {
            return this.subChannelList;
        }

        private void setSubChannelList(ArrayList subChannelList) {
            this.subChannelList = subChannelList;
        }

        /**
         * Built fresh from the current name and order, so after setName or setOrderAsSibling it
         * returns the new key.
         */
        private ChannelChildrenTable.CompositeKey getKey() {
            return new ChannelChildrenTable.CompositeKey(
                    this.orderAsSibling, this.name);
        }
    }

    /**
     * Sort key of a child within its parent: sibling order first, then name.
     */
    private static class CompositeKey implements Serializable {
        public int orderAsSibling;

        public String name;

        /**
         * Takes a CompositeKey parameter and is what updateChannel uses to detect a rename or
         * reorder. TreeMap lookups use KeyComparator instead.
         */
        public boolean equals(CompositeKey obj) {
            if ((obj.orderAsSibling == this.orderAsSibling)
                    && (obj.name.equals(this.name))) {
                return true;
            }
            return false;
        }

        private CompositeKey(int orderAsSibling, String name) {
            this.orderAsSibling = orderAsSibling;
            this.name = name;
        }
        @SuppressWarnings("boxing")
        public String toString() {
            return " order As Sibling: " + this.orderAsSibling + " Name: "
                    + this.name;
        }
    }

    /**
     * Serializable so the TreeMaps inside cached ChannelInfo objects can be serialized with their
     * comparator.
     */
    static class KeyComparator implements Comparator, Serializable {
        /**
         * One shared comparator is used by every child map in this class.
         */
        private static KeyComparator sKeyComparator = new KeyComparator();

        /**
         * Orders by orderAsSibling ascending and breaks ties with String.compareTo on the name.
         * For example, (1, Z) sorts before (2, A), and (2, A) before (2, B). It returns 0 only
         * when both parts match, as CompositeKey.equals does.
         */
        public int compare(ChannelChildrenTable.CompositeKey key1,
                ChannelChildrenTable.CompositeKey key2) {
            if (key1.orderAsSibling > key2.orderAsSibling) {
                return 1;
            }if (key1.orderAsSibling == key2.orderAsSibling) {
                // Equal orders fall through to a name comparison.
                return key1.name.compareTo(key2.name);
            }
            return -1;
        }

        /**
         * Raw-Comparator bridge used by TreeMap; it casts both arguments to CompositeKey.
         */
        public int compare(Object o1, Object o2) {
            return compare((ChannelChildrenTable.CompositeKey) o1,
                    (ChannelChildrenTable.CompositeKey) o2);
        }

        private KeyComparator() {
        }

        /**
         * Returns the shared comparator from any instance.
         */
        public KeyComparator getInstance() {
            return sKeyComparator;
        }
    }

    /**
     * Entry point for deployment events. During a refresh, events without a job id are queued
     * after switching to a differing cct id; all other events go straight to updateChanChildren.
     */
    public synchronized void updateChannelChildren(String channelAppId,
            String eventType, String endPointId, String jobId, String cctID,
            boolean isCommitted) throws ApplicationException {
        // An event with a job id is handled immediately even during a refresh, because it is only
        // parked until completeJob.
        if ((isRefreshMode()) && (jobId == null)) {
            // The new id is set and registered before queueing, so the replay runs with it
            // current.
            if ((cctID != null)
                    && (!(cctID.equals(ChannelChildrenTable.channelChildrenTableId)))) {
                ChannelChildrenTable.channelChildrenTableId = cctID;
                registerCCTID(ChannelChildrenTable.channelChildrenTableId);
            }
            addChannelChildrenUpdate(channelAppId, eventType, endPointId, jobId);

        } else
            updateChanChildren(channelAppId, eventType, endPointId, jobId,
                    cctID, isCommitted);
    }

    /**
     * Loads the channel and then either parks the event under its endpoint and job or applies it
     * to the table at once.
     */
    public void updateChanChildren(String channelAppId, String eventType,
            String endPointId, String jobId, String cctID, boolean isCommitted)
            throws ApplicationException {
        // A differing cctID is registered, which also makes it the current id.
        if ((cctID != null)
                && (!(cctID.equals(ChannelChildrenTable.channelChildrenTableId)))) {
            registerCCTID(cctID);
        }

        if (ChannelChildrenTable.logger.isDebugEnabled()) {
            ChannelChildrenTable.logger.debug(new StringBuilder().append(
                    " ChannelChildrenMap to be updated for channel: ").append(
                    channelAppId).append(" with Event: ").append(eventType).toString());
        }

        // The VCM reference is built from the channel app id.
        ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(channelAppId);

        ManagedObject channelMO = null;

        // Committed events look the channel up with findManagedObjectByVCMRef; the others use
        // getManagedObject.
        if (isCommitted) {
            if (moVCMRef != null)
                channelMO = ContentUtil.findManagedObjectByVCMRef(moVCMRef);
        } else
            channelMO = ContentUtil.getManagedObject(moVCMRef);

        // A channel that cannot be found is skipped with a warning. Deletes continue because
        // removeChannel needs only the id.
        if ((channelMO == null)
                && (!(eventType.equals("Deployment.ManagedObjectDelete")))) {
            ChannelChildrenTable.logger.warn(new StringBuilder().append(
                    " Channel being attempted to be: ").append(eventType).append(
                    "is null").toString());

            return;
        }

        // A non-blank job id defers the event: it is appended to the task list for that endpoint
        // and job instead of changing the table.
        if ((jobId != null) && (!(jobId.trim().equals("")))) {
            initPendingChannelOps();
            if (ChannelChildrenTable.logger.isDebugEnabled()) {
                ChannelChildrenTable.logger.debug(new StringBuilder()
                        .append(
                                "Adding the Event details of EP : ").append(
                                endPointId).append(" JobID: ").append(jobId).append(
                                " to Pending Channel Operations map ").append(
                                "to be processed after Commit/Abort operation").toString());
            }
            // initPendingChannelOps runs even with a shared cache, because this map is always the
            // lock for the deferred-event code.
            synchronized (this.pendingChannelOps) {
                HashMap jobEntries = null;
                // With a shared cache the job entries are read from ContentUtil and written back
                // below; otherwise they live in pendingChannelOps.
                if (!isDefaultObjectCacheShared())
                    jobEntries = (HashMap) this.pendingChannelOps.get(endPointId);
                else {
                    jobEntries = ContentUtil.getPendingJobEntries(endPointId);
                }
                ArrayList channelTaskList;
                // The first event for an endpoint creates its job map. In the shared case, that
                // map is also stored in the local map here.
                if (jobEntries == null) {
                    jobEntries = new HashMap();
                    channelTaskList = new ArrayList();
                    jobEntries.put(jobId, channelTaskList);
                    this.pendingChannelOps.put(endPointId, jobEntries);
                } else {
                    channelTaskList = (ArrayList) jobEntries.get(jobId);
                }

                ChannelChildrenTable.ChannelTask channelTask = new ChannelChildrenTable.ChannelTask(
                        channelAppId, eventType);
                // An endpoint that already has a job map may still lack a list for this job.
                if (channelTaskList == null) {
                    channelTaskList = new ArrayList();
                    jobEntries.put(jobId, channelTaskList);
                }

                channelTaskList.add(channelTask);

                // Writes the changed job map back so the shared store holds the new task.
                if (isDefaultObjectCacheShared())
                    ContentUtil.putPendingJobEntries(endPointId, jobEntries);
            }
        } else if (eventType.equals("Deployment.ManagedObjectCreate")) {
            // Without a job id the event is applied at once. Event types other than create, update
            // and delete do nothing.
            addChannel(channelMO);
        } else if (eventType.equals("Deployment.ManagedObjectUpdate")) {
            updateChannel(channelMO);
        } else if (eventType.equals("Deployment.ManagedObjectDelete"))
            removeChannel(channelAppId);
    }

    /**
     * Synchronized on the instance so that concurrent first calls cannot create two maps.
     */
    private synchronized void initPendingChannelOps() {
        if (this.pendingChannelOps == null)
            this.pendingChannelOps = new HashMap();
    }

    /**
     * On commit, replays the job's tasks through updateChannelChildren with no endpoint or job id
     * and the current cct id, so each one runs now or is queued if a refresh is underway. After a
     * commit or an abort, the whole endpoint entry is removed, including tasks of other jobs under
     * that endpoint.
     */
    public synchronized void completeJob(String endPointId, String jobId,
            boolean isCommitted) throws ApplicationException {
        if (ChannelChildrenTable.logger.isDebugEnabled()) {
            ChannelChildrenTable.logger.debug(new StringBuilder().append(
                    "Performing Complete Job for EP: ").append(endPointId).append(
                    "jobId: ").append(jobId).append(" isCommitted: ").append(
                    isCommitted).toString());
        }
        // On abort no task is applied, and the parked tasks are only discarded below.
        if (isCommitted) {
            // With no shared cache and no pending map yet, a commit returns before the clean-up
            // below.
            if ((this.pendingChannelOps == null)
                    && (!(isDefaultObjectCacheShared()))) {
                ChannelChildrenTable.logger.warn("Pending Channel Operations for Prod.Stage is null Cannot perform the complete Job operation");

                return;
            }HashMap jobEntries = null;
            // Reads the job map from the same store that updateChanChildren wrote to.
            if (isDefaultObjectCacheShared())
                jobEntries = ContentUtil.getPendingJobEntries(endPointId);
            else
                jobEntries = (HashMap) this.pendingChannelOps.get(endPointId);

            if (jobEntries != null) {
                // notify only those associated with this jobID.
                ArrayList channelTaskList = (ArrayList) jobEntries.get(jobId);
                if (channelTaskList != null) {
                    int channelTaskListSize = channelTaskList.size();
                    // The size is read once. Replay passes a null job id, so it never appends to
                    // this list.
                    for (int i = 0; i < channelTaskListSize; ++i) {
                        ChannelChildrenTable.ChannelTask channelTask = (ChannelChildrenTable.ChannelTask) channelTaskList
                                .get(i);
                        // isCommitted is true here, so each channel is loaded with
                        // findManagedObjectByVCMRef.
                        updateChannelChildren(channelTask.getChannelAppId(),
                                channelTask.getEventType(), null, null,
                                getCurrentCCTId(), isCommitted);
                    }
                }
            }
        }

        // The endpoint's entries are removed from the store in use. For a local map that was never
        // created, nothing is done.
        if (isDefaultObjectCacheShared())
            ContentUtil.removePendingJobEntries(endPointId);
        else if (this.pendingChannelOps != null)
            this.pendingChannelOps.remove(endPointId);

        if (ChannelChildrenTable.logger.isDebugEnabled())
            ChannelChildrenTable.logger
                    .debug("Finished Performing Complete Job");
    }

    /**
     * A deferred event holding only the channel app id and event type. It is Serializable because
     * task lists may go to the shared store through putPendingJobEntries.
     */
    private static class ChannelTask implements Serializable {
        private String channelAppId;

        private String eventType;

        private ChannelTask(String channelAppId, String eventType) {
            this.channelAppId = channelAppId;
            this.eventType = eventType;
        }

        private String getChannelAppId() {
            return this.channelAppId;
        }

        public String getEventType() {
            return this.eventType;
        }

    }
}
