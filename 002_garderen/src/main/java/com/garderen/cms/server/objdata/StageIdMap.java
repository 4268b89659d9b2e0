package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.StageInfoDao;
import com.garderen.cms.server.dao.StageInfoRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Manages a shared cache for a stage ID to name mapping.
 */

public class StageIdMap
        extends VgnGlobalData
{
    public static void registerCache()
    {
        // Registers the key and class name that validateLocalData and updateGlobalData use below;
        // all three must use the same pair.
        getInstance().register(CACHE_KEY, CLASS_NAME);
    }

/**
 * The singleton instance.
 */
    protected static StageIdMap getInstance()
    {
        // The instance also serves as the lock for both maps.
        return mInstance;
    }

/**
 * Private constructor for the singleton.
 */
    private StageIdMap()
    {
    }

/**
 * Initializes access to the shared cache: just clear  the local cache.
 */
    public void init()
    {
        clearLocalCaches();
    }

    //
    //  Overrides VgnGlobalData.init(String)
    //
    public void init(final String gdKey)
    {
        // The key argument is ignored; every init just clears the local maps.
        init();
    }


/**
 * Clears all values in the local caches.
 */
    private static void clearLocalCaches()
    {
        // This takes the same monitor as the lookups, so a clear never interleaves with a lookup
        // that is filling the maps.
        synchronized (mInstance)
        {
            mName2IdMap.clear();
            mId2NameMap.clear();
        }
    }

/**
 * Gets the stage identifier associated to the given stage name.
 *
 * @param env The caller environment.
 * @param stageName The stage name.
 *
 * @return The associated identifier.
 */
    public static ObjectId getStageId(final Environ env, final String stageName)
            throws SQLException
    {
        try
        {
            // The whole lookup, including the database read, runs under the lock, so concurrent
            // callers are serialized and both maps change together.
            synchronized (mInstance)
            {
                //
                //  Validates the local data.
                //
                validateLocalData(CACHE_KEY, CLASS_NAME);

                //
                //  Searches the local cache.
                //
                ObjectId stageId = (ObjectId) mName2IdMap.get(stageName);
                // A name that is not found is not cached; each later request for it reads the
                // database again and returns null.
                if (stageId == null)
                {
                    //
                    //  Not found in the local cache => reads the stage in database.
                    //
                    StageInfoRow row = new StageInfoRow();
                    if (StageInfoDao.findByName(env, row, stageName))
                    {
                        stageId = row.getId();

                        //
                        //  Updates the local cache.
                        //
                        mName2IdMap.put(stageName, stageId);
                        // Both directions are filled at once so the two maps always hold the same
                        // pairs.
                        mId2NameMap.put(stageId, stageName);
                    }
                }

                return( stageId );
            }
        }
        catch (VgnException ve)
        {
            // Only the message of the global data error is carried into the SQLException.
            throw new SQLException(ve.getMessage());
        }
    }

/**
 * Gets the stage name associated to the specified stage identifier.
 *
 * @param env The caller environment.
 * @param stageId The stage identifier, which cannot be null.
 *
 * @return The associated stage name,or null.
 */
    public static String getStageName(final Environ env, final ObjectId stageId)
            throws SQLException
    {
        try
        {
            synchronized (mInstance)
            {
                //
                //  Validates the local data.
                //
                validateLocalData(CACHE_KEY, CLASS_NAME);

                //
                //  Searches the local cache.
                //
                String stageName = (String) mId2NameMap.get(stageId);
                // A missing identifier is not cached, so each lookup for it goes back to the
                // database.
                if (stageName == null)
                {
                    //
                    //  Not found in the local cache => reads the stage in database.
                    //
                    StageInfoRow row = new StageInfoRow();
                    if (StageInfoDao.findById(env, row, stageId))
                    {
                        stageName = row.getName();

                        //
                        //  Updates the local cache.
                        //
                        mName2IdMap.put(stageName, stageId);
                        mId2NameMap.put(stageId, stageName);
                    }
                }

                return (stageName);
            }
        }
        catch (VgnException ve)
        {
            throw new SQLException(ve.getMessage());
        }
    }

/**
 * Clears values related to the given stage.
 * This should be called after the corresponding database change for this stage
 * has been committed.
 * All caches referencing this stage must be cleared.
 *
 * @param stageId The stage identifier.
 *
 */
    public static void uncacheStage(final ObjectId stageId)
            throws SQLException
    {
        try
        {
            //
            //  Broadcasts the information to other clients
            //
            updateGlobalData(CACHE_KEY, CLASS_NAME);
        }
        catch (VgnException ve)
        {
            throw new SQLException(ve.getMessage());
        }
    }


    private static final ContextLogger logger = LoggingManager.getContextLogger(StageIdMap.class);
//
//  Cache key for share resource.
//
    private static final String CACHE_KEY = "VCM";
    /**
     * It must stay equal in registerCache, the lookups and uncacheStage, since all of them pass
     * this constant.
     */
    private static final String CLASS_NAME = "StageIdMap";

    //
    //  Local caches. There are two, one for name->id and one for id->name,
    //  both are necessary for performance.
    //
    private static Map mName2IdMap = new HashMap();
    private static Map mId2NameMap = new HashMap();

    //
    //  Singleton instance.
    //
    private static StageIdMap mInstance = new StageIdMap();
}
