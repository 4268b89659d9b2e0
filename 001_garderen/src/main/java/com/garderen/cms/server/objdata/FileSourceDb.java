/*
 * Keeps an in-process cache of file-source records, keyed by the id string, plus a map from each
 * record's name to that id string, with FileSourceDao behind both. Lookups hold the class lock and
 * call validateCache first. On a miss they query the DAO, and findByPrimaryKey stores the loaded
 * record in both maps together. Updates and removals write to the DAO first, then evict the entry
 * from both maps, then call updateCache. The default source's id is memoized separately, and
 * clearLocalCaches resets all three.
 */
package com.garderen.cms.server.objdata;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.FileSourceDao;
import com.garderen.cms.server.dao.FileSourceRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * The cache helpers at the end call the inherited register, validateLocalData and
 * updateGlobalData, always with the group "VCM" and the name "FileSourceDb".
 */
public class FileSourceDb extends VgnGlobalData
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(FileSourceDb.class);
    private static final String CLASS_NAME = "FileSourceDb";

    public static final String DEFAULT_FILE_SOURCE_NAME = "VCM Default File Source";

    /**
     * Stays null until getDefaultFileSourceId first finds the default source, and again after
     * clearLocalCaches.
     */
    private static ObjectId mDefaultFileSourceId;

    /**
     * Keys are ObjectId.toString() values. The cached FileSourceData objects are handed directly
     * to callers.
     */
    private static final Map<String, FileSourceData> mFsCache = new HashMap<>();
    /**
     * Each value is a key of mFsCache. Entries are added in the same locked block as their
     * mFsCache entry, and removed through it, so the two maps stay paired.
     */
    private static final Map<String, String> mNameToIdMap = new HashMap<>();

    /**
     * Only empties the caches. Records are reloaded lazily by later lookups.
     */
    public void init()
    {
        clearLocalCaches();
    }

    /**
     * regName is not used.
     */
    public void init(String regName)
    {
        init();
    }

    public static FileSourceData newDataObject()
    {
        return new FileSourceData();
    }

    public static FileSourceData newDataObject(FileSourceRow row)
    {
        return new FileSourceData(row);
    }

    /**
     * After clearing, a VgnException from updateCache is only logged at debug level. The caller
     * cannot tell whether propagation failed, and the emptied caches refill on demand.
     */
    public static void resetCache()
    {
        clearLocalCaches();

        try
        {
            updateCache();
        }
        catch (VgnException ex)
        {
            if (logger.isDebugEnabled())
                logger.debug("ignored exception: " + ex.getMessage());
        }
    }

    /**
     * Locks the same class monitor as the lookups, so a clear cannot fall between a lookup's
     * paired puts.
     */
    private static void clearLocalCaches()
    {
        synchronized (FileSourceDb.class)
        {
            mFsCache.clear();
            mNameToIdMap.clear();
            mDefaultFileSourceId = null;
        }
    }

    /**
     * The name entry is found through the cached record. If the id was never cached, the name map
     * is left unchanged.
     */
    private static void removeFromLocalCaches(String fsKey)
    {
        synchronized (FileSourceDb.class)
        {
            FileSourceData fsData = mFsCache.remove(fsKey);
            if (fsData != null)
                mNameToIdMap.remove(fsData.getName());
        }
    }

    public static ObjectId getDefaultFileSourceId(EnvironBase env) throws CMSException
    {
        try
        {
            // Reads the field once, without the lock, so the null check and the return use the
            // same value. Two threads that both see null each query the DAO and store the same id.
            ObjectId defaultId = mDefaultFileSourceId;
            if (defaultId == null)
            {
                defaultId = FileSourceDao.findObjectIdByName(env, DEFAULT_FILE_SOURCE_NAME);
                if (defaultId == null)
                {
                    MsgObject mo = SObjDMsg.getMsgObject("165");
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, "FileSourceDb", mo);
                }
                mDefaultFileSourceId = defaultId;
            }

            return defaultId;
        }
        catch (SQLException ex)
        {
            throw CMSException.getOne("FileSourceDb", ex);
        }
    }

    /**
     * The DAO call comes first, so a failing delete leaves the cache untouched. A VgnException
     * from updateCache is rethrown as an SQLException after the database has already changed.
     */
    public static void removeByPrimaryKey(Environ env, ObjectId id) throws SQLException
    {
        String fsKey = id.toString();

        FileSourceDao.removeByPrimaryKey(env, id);
        removeFromLocalCaches(fsKey);

        try
        {
            updateCache();
        }
        catch (VgnException ve)
        {
            throw new SQLException(ve.getMessage(), ve);
        }
    }

    /**
     * Same order as removeByPrimaryKey: database, then eviction, then propagation.
     */
    public static void updateByPrimaryKey(Environ env, FileSourceRow row) throws SQLException
    {
        String fsKey = row.getId().toString();

        FileSourceDao.updateByPrimaryKey(env, row);
        removeFromLocalCaches(fsKey);

        try
        {
            updateCache();
        }
        catch (VgnException ve)
        {
            throw new SQLException(ve.getMessage(), ve);
        }
    }

    /**
     * Leaves the caches alone. The new row is found on a later lookup miss and cached then.
     */
    public static void insert(Environ env, FileSourceRow row) throws SQLException
    {
        if (logger.isTraceEnabled()) logger.trace("insert");
        FileSourceDao.insert(env, row);
    }

    public static boolean findByPrimaryKey(Environ env, FileSourceRow row, ObjectId id, boolean needsLock) throws SQLException
    {
        // Locking reads are disabled; the plain lookup is always used.
        needsLock = false;

        if (needsLock)
        {
            return FileSourceDao.findByPrimaryKeyWithLock(env, row, id);
        }
        else
        {
            return FileSourceDao.findByPrimaryKey(env, row, id);
        }
    }

    /**
     * The whole lookup runs under the class lock, including the DAO read on a miss, so concurrent
     * misses for one id load it only once. A validateCache failure is reported as NOT_FOUND, with
     * the VgnException as the cause.
     */
    public static FileSourceData findByPrimaryKey(EnvironBase env, ObjectId id) throws SQLException, CMSException
    {
        String fsKey = id.toString();
        FileSourceData fsData;
        synchronized (FileSourceDb.class)
        {
            try
            {
                validateCache();
            }
            catch (VgnException ve)
            {
                MsgObject mo = SObjDMsg.getMsgObject("166", id);
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, "FileSourceDb", mo, ve);
            }

            Object o = mFsCache.get(fsKey);
            if (o == null)
            {
                FileSourceRow row = new FileSourceRow();
                if (!FileSourceDao.findByPrimaryKey(env, row, id))
                {
                    MsgObject mo = SObjDMsg.getMsgObject("166", id);
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, "FileSourceDb", mo);
                }

                fsData = newDataObject(row);

                mFsCache.put(fsKey, fsData);
                // A second record with the same name replaces the first one's mapping here. Its
                // mFsCache entry remains.
                mNameToIdMap.put(fsData.getName(), fsKey);
            }
            else
            {
                fsData = (FileSourceData)o;
            }
        }
        return fsData;
    }

    /**
     * A cache hit answers true without a query. A miss asks the DAO but does not cache anything.
     */
    public static boolean existsByPrimaryKey(Environ env, ObjectId id) throws SQLException
    {
        String fsKey = id.toString();
        synchronized (FileSourceDb.class)
        {
            try
            {
                validateCache();
            }
            catch (VgnException ve)
            {
                throw new SQLException(ve.getMessage(), ve);
            }

            Object o = mFsCache.get(fsKey);
            if (o == null)
            {
                return FileSourceDao.existsByPrimaryKey(env, id);
            }
            else
            {
                return true;
            }
        }
    }

    /**
     * A name hit reads the record through its id key. A miss resolves the id through the DAO, and
     * findByPrimaryKey then loads and caches the record.
     */
    public static FileSourceData findByName(Environ env, String name) throws SQLException, CMSException
    {
        String fsKey;
        FileSourceData fsData;
        synchronized (FileSourceDb.class)
        {
            try
            {
                validateCache();
            }
            catch (VgnException ve)
            {
                MsgObject mo = SObjDMsg.getMsgObject("167", name);
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, "FileSourceDb", mo, ve);
            }

            Object o = mNameToIdMap.get(name);
            if (o == null)
            {
                ObjectId fsId = FileSourceDao.findObjectIdByName(env, name);
                if (fsId != null)
                {
                    // Reenters the class monitor this thread already holds. Java monitors are
                    // reentrant, so this does not block.
                    fsData = findByPrimaryKey(env, fsId);
                }
                else
                {
                    MsgObject mo = SObjDMsg.getMsgObject("167", name);
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, "FileSourceDb", mo);
                }
            }
            else
            {
                fsKey = (String)o;
                fsData = mFsCache.get(fsKey);
            }
        }
        return fsData;
    }

    /**
     * Each hit builds a new ObjectId from the cached string. Misses are not cached. A DAO id whose
     * isNull() is true is turned into null, so callers get null in that case as well as when the
     * DAO returns null.
     */
    public static ObjectId findIdByName(EnvironBase env, String name) throws SQLException, CMSException
    {
        synchronized (FileSourceDb.class)
        {
            try
            {
                validateCache();
            }
            catch (VgnException ve)
            {
                MsgObject mo = SObjDMsg.getMsgObject("167", name);
                throw CMSException.getOne(CMSErrorCode.NOT_FOUND, "FileSourceDb", mo, ve);
            }

            String idStr = mNameToIdMap.get(name);
            if (idStr != null)
            {
                return new ObjectId(idStr);
            }
            ObjectId fsId = FileSourceDao.findObjectIdByName(env, name);
            if ((fsId != null) && (fsId.isNull()))
                return null;
            else
                return fsId;
        }
    }

    /**
     * Like existsByPrimaryKey, a miss is answered by the DAO and nothing is cached.
     */
    public static boolean existsByName(Environ env, String name) throws SQLException
    {
        synchronized (FileSourceDb.class)
        {
            try
            {
                validateCache();
            }
            catch (VgnException ve)
            {
                throw new SQLException(ve.getMessage(), ve);
            }

            Object o = mNameToIdMap.get(name);
            if (o != null)
            {
                return true;
            }
            else
            {
                ObjectId fsId = FileSourceDao.findObjectIdByName(env, name);
                if (fsId != null)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
    }

    /**
     * The mount-path checks go straight to the DAO with no caching.
     */
    public static boolean existsByMountPath(Environ env, String mountPath) throws SQLException
    {
        return FileSourceDao.existsByMountPath(env, mountPath);
    }

    public static String conflictsWithExistingMountPath(Environ env, String mountPath) throws SQLException
    {
        return FileSourceDao.conflictsWithExistingMountPath(env, mountPath);
    }

    /**
     * Only the cached default source is used; it is never loaded here. The call returns false
     * unless an earlier lookup by id or name cached that source, and also when validateCache
     * fails. The file is deleted while the class lock is held.
     */
    public static boolean removeTempFileFromDefaultFileSource(ObjectId tmpFileId)
    {
        logger.debug("Removing temp file from default filesoure. Id=: " + tmpFileId.toString());

        FileSourceData fsData;
        synchronized (FileSourceDb.class)
        {
            try
            {
                validateCache();
            }
            catch (VgnException ve)
            {
                logger.debug("Coult not remove temp file: " + ve.getMessage());
                return false;
            }

            Object o = mNameToIdMap.get(DEFAULT_FILE_SOURCE_NAME);
            if (o == null)
            {
                logger.debug("Could not remove temp file. Default filesource not cached.");
                return false;
            }

            String fsKey = (String)o;
            fsData = mFsCache.get(fsKey);
            if (fsData == null)
            {
                logger.debug("Could not remove temp file. Default filesource data not cached.");
                return false;
            }

            File tmpFile = fsData.getTempFile(tmpFileId);

            logger.debug("temp file name: " + tmpFile.getAbsolutePath());

            boolean bDeleted = tmpFile.delete();
            logger.debug((bDeleted ? "" : "not") + " deleted");

            return bDeleted;
        }
    }

    /**
     * Set by registerCache and never reset.
     */
    private static boolean isCacheRegistered = false;

    /**
     * Does nothing outside VCM mode. Otherwise it registers a new instance under
     * "VCM"/"FileSourceDb".
     */
    private static void registerCache()
    {
        if (!ConfigUtil.isVCM())
            return;

        new FileSourceDb().register("VCM", "FileSourceDb");
        isCacheRegistered = true;
    }

    /**
     * Returns at once outside VCM mode. The caches are then checked only against this process's
     * own writes.
     */
    private static void validateCache() throws VgnException
    {
        if (!ConfigUtil.isVCM())
            return;

        if (!isCacheRegistered)
        {
            registerCache();
        }

        validateLocalData("VCM", "FileSourceDb");
    }

    /**
     * Like validateCache, but it calls updateGlobalData instead of validateLocalData.
     */
    private static void updateCache() throws VgnException
    {
        if (!ConfigUtil.isVCM())
            return;

        if (!isCacheRegistered)
        {
            registerCache();
        }

        updateGlobalData("VCM", "FileSourceDb");
    }
}
