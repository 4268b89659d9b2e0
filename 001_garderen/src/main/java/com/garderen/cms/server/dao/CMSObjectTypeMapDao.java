/*
 * Maps CMS object types between their JNDI names and integer type ids through two in-memory maps
 * that share the same entries and are filled from ObjectTypeDao rows. Every static lookup locks
 * typeMap and calls validateCache, which in a VCM configuration registers with and validates
 * against the shared global data, and bulk-loads all rows via init(env) while the maps are
 * unloaded. It then reads one map, falling back to a single-row query on a miss. createType adds
 * entries directly; removeType deletes the row and then empties the maps so the next call reloads.
 * The instance form exists to be registered as VCM global data and to serve type lists through
 * ICMSObjectTypeListProvider.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.env.Environ;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CMSObjectTypeMapDao
    extends VgnGlobalData
    implements ICMSObjectTypeListProvider
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(com.garderen.cms.server.dao.CMSObjectTypeMapDao.class);
    private static final String CLASS_NAME = "CMSObjectTypeMapDao";
    /**
     * Keyed by JNDI name and holding the same entry objects as typeIdMap. It is also the lock for
     * both maps and cachesInitialized; every reader and writer below synchronizes on it.
     */
    private static final Map<String, CMSObjectTypeMapEntry> typeMap;
    private static final Map<Integer, CMSObjectTypeMapEntry> typeIdMap;
    /**
     * True only after a full load by init(env); clearLocalCaches resets it, which makes the next
     * validateCache reload every row.
     */
    private static boolean cachesInitialized;

    public CMSObjectTypeMapDao()
    {
    }

    /**
     * The instance initialisers only empty the static maps; the data comes back lazily through
     * validateCache on the next static lookup.
     */
    public void init()
    {
        clearLocalCaches();
    }

    public void init(String initKey)
    {
        init();
    }

    /**
     * Every caller already holds the typeMap lock. On a miss it queries the single row by JNDI
     * name and caches the entry under both keys; when no row exists it returns null and caches
     * nothing, so repeated lookups of an unknown name each go back to the database.
     */
    private static CMSObjectTypeMapEntry typeMap_get(EnvironBase env, String jndiName)
        throws SQLException
    {
        CMSObjectTypeMapEntry me = typeMap.get(jndiName);
        if(me == null)
        {
            ObjectTypeRow row = new ObjectTypeRow();
            if(ObjectTypeDao.findByJndiName(env, row, jndiName))
            {
                me = new CMSObjectTypeMapEntry(row);
                typeMap.put(jndiName, me);
                typeIdMap.put(me.getTypeId(), me);
            }
        }
        return me;
    }

    /**
     * Same pattern by id: a miss triggers ObjectTypeDao.findByPrimaryKey, and a found row is
     * stored under its JNDI name and the requested id.
     */
    private static CMSObjectTypeMapEntry typeIdMap_get(EnvironBase env, Integer idInt)
        throws SQLException
    {
        CMSObjectTypeMapEntry me = typeIdMap.get(idInt);
        if(me == null)
        {
            ObjectTypeRow row = new ObjectTypeRow();
            if(ObjectTypeDao.findByPrimaryKey(env, row, idInt))
            {
                me = new CMSObjectTypeMapEntry(row);
                typeMap.put(me.getJndiName(), me);
                typeIdMap.put(idInt, me);
            }
        }
        return me;
    }

    /**
     * Bulk-loads all type rows. With a null env it opens its own Environ with transactions not
     * supported and closes that connection in finally, leaving a caller's env open. The query runs
     * before the lock is taken; on SQLException the method returns with the maps and
     * cachesInitialized untouched, so if they were unloaded the next validateCache tries again.
     */
    public static void init(EnvironBase env)
    {
        if(logger.isDebugEnabled())
            logger.debug("init()");
        ObjectTypeRow typeRows[] = null;
        boolean localEnv = false;
        try
        {
            if(env == null)
            {
                Environ cmsEnv = new Environ();
                cmsEnv.setTransactionNotSupported();
                env = cmsEnv;
                localEnv = true;
            }
            typeRows = ObjectTypeDao.findAll(env);
        }
        catch(SQLException se)
        {
            return;
        }
        finally
        {
            if(localEnv)
                env.closeConnection();
        }
        synchronized(typeMap)
        {
            // Clears before refilling so rows deleted from the table since the last load do not
            // linger in either map.
            clearLocalCaches();
            for(int i = 0; i < typeRows.length; i++)
            {
                ObjectTypeRow row = typeRows[i];
                int typeId = row.getType();
                CMSObjectTypeMapEntry me = new CMSObjectTypeMapEntry(row);
                typeMap.put(row.getJndiName(), me);
                typeIdMap.put(typeId, me);
            }

            cachesInitialized = true;
        }
    }

    /**
     * Does nothing when the JNDI name is already cached, without comparing ids. Otherwise an
     * existing row is reused and a missing one is created; a typeId below zero means no particular
     * id is required. Any failure surfaces as a CMSException.
     */
    public static void createType(EnvironBase env, String typeCode, String jndiName, String baseJndiName, String typeInfoName, int typeId)
        throws CMSException
    {
        if(logger.isDebugEnabled())
            logger.debug((new StringBuilder()).append("createType(typeCode=").append(typeCode).append(", jndiName=").append(jndiName).append(", baseJndiName=").append(baseJndiName).append(", typeInfoName=").append(typeInfoName).append(", typeId=").append(typeId).append(" )").toString());
        int id = typeId;
        synchronized(typeMap)
        {
            try
            {
                validateCache(env);
                CMSObjectTypeMapEntry me = typeMap.get(jndiName);
                if(me == null)
                {
                    ObjectTypeRow row = new ObjectTypeRow();
                    if(!ObjectTypeDao.findByJndiName(env, row, jndiName))
                        id = ObjectTypeDao.create(env, typeCode, jndiName, baseJndiName, typeInfoName, typeId);
                    else
                    if(typeId >= 0 && row.getType() != typeId)
                    {
                        // Example: an existing row with type 15 and typeId -1 caches id 15; typeId
                        // 12 against that row ends here with CREATE_ERROR; with no row, the id
                        // returned by ObjectTypeDao.create is cached.
                        MsgObject mo = SDaoMsg.getMsgObject("36", Integer.toString(typeId), Integer.toString(row.getType()));
                        throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, "CMSObjectTypeMapDao", mo);
                    }
                    else
                        id = row.getType();
                    // The entry is built from the arguments, not from the stored row, so for a
                    // reused row the cached type code and names are the caller's.
                    me = new CMSObjectTypeMapEntry(typeCode, jndiName, baseJndiName, typeInfoName, id);
                    typeMap.put(jndiName, me);
                    typeIdMap.put(id, me);
                }
            }
            catch(Exception ex)
            {
                throw CMSException.getOne("CMSObjectTypeMapDao", ex);
            }
        }
    }

    /**
     * Returns -1 when no row has the name; a cache-validation failure is rethrown as SQLException
     * carrying only its message.
     */
    public static int getTypeId(EnvironBase env, String jndiName)
        throws SQLException
    {
        int id = -1;
        synchronized(typeMap)
        {
            try
            {
                validateCache(env);
            }
            catch(VgnException ex)
            {
                throw new SQLException(ex.getMessage());
            }
            CMSObjectTypeMapEntry me = typeMap_get(env, jndiName);
            if(me != null)
                id = me.getTypeId();
        }
        return id;
    }

    /**
     * Returns null when no row has the id; otherwise mirrors getTypeId.
     */
    public static String getJNDIName(EnvironBase env, int typeId)
        throws SQLException
    {
        String name = null;
        synchronized(typeMap)
        {
            try
            {
                validateCache(env);
            }
            catch(VgnException ex)
            {
                throw new SQLException(ex.getMessage());
            }
            CMSObjectTypeMapEntry me = typeIdMap_get(env, typeId);
            if(me != null)
                name = me.getJndiName();
        }
        return name;
    }

    /**
     * Fails with NOT_FOUND when the name is unknown. After deleting the row, updateCache empties
     * the local maps, so the next lookup reloads from the table and the removed type disappears
     * from both maps.
     */
    public static void removeType(EnvironBase env, String jndiName)
        throws CMSException
    {
        if(logger.isDebugEnabled())
            logger.debug((new StringBuilder()).append("removeType( ").append(jndiName).append(" )").toString());
        synchronized(typeMap)
        {
            try
            {
                validateCache(env);
                CMSObjectTypeMapEntry me = typeMap_get(env, jndiName);
                if(me == null)
                {
                    MsgObject mo = SDaoMsg.getMsgObject("37");
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, "CMSObjectTypeMapDao", mo);
                }
                int typeId = me.getTypeId();
                ObjectTypeDao.removeByPrimaryKey(env, typeId);
                updateCache();
            }
            catch(Exception ex)
            {
                throw CMSException.getOne("CMSObjectTypeMapDao", ex);
            }
        }
    }

    /**
     * A null type yields null rather than an exception; otherwise the lookup goes through the
     * JNDI-name overload.
     */
    public static ICMSObjectTypeInfo getTypeInfo(EnvironBase env, CMSObjectType type)
        throws CMSException
    {
        return type != null ? getTypeInfo(env, type.getJNDIName()) : null;
    }

    /**
     * The IllegalArgumentExceptions for an unknown id or an entry without type info are thrown
     * outside the try, so they reach the caller unwrapped, while lookup failures become
     * CMSException.
     */
    public static ICMSObjectTypeInfo getTypeInfo(EnvironBase env, int typeId)
        throws CMSException
    {
        CMSObjectTypeMapEntry me = null;
        synchronized(typeMap)
        {
            try
            {
                validateCache(env);
                me = typeIdMap_get(env, typeId);
            }
            catch(Exception ex)
            {
                throw CMSException.getOne("CMSObjectTypeMapDao", ex);
            }
            if(me == null)
                throw new IllegalArgumentException((new StringBuilder()).append("No TypeInfo available for type id = ").append(Integer.toString(typeId)).toString());
            ICMSObjectTypeInfo typeInfoObj = me.getTypeInfo();
            if(typeInfoObj == null)
                throw new IllegalArgumentException((new StringBuilder()).append("No TypeInfo available for type id = ").append(Integer.toString(typeId)).toString());
            return typeInfoObj;
        }
    }

    /**
     * Never throws: a lookup failure, an unknown name and an entry lacking type info all yield
     * false.
     */
    public static boolean hasTypeInfo(EnvironBase env, String jndiName)
    {
        CMSObjectTypeMapEntry me = null;
        synchronized(typeMap)
        {
            try
            {
                validateCache(env);
                me = typeMap_get(env, jndiName);
            }
            catch(Exception ex)
            {
                return false;
            }
            if(me == null)
                return false;
            return me.hasTypeInfo();
        }
    }

    /**
     * A null name returns null before any locking or database access; otherwise this behaves like
     * the id overload, throwing IllegalArgumentException for an unknown name or missing type info.
     */
    public static ICMSObjectTypeInfo getTypeInfo(EnvironBase env, String jndiName)
        throws CMSException
    {
        if(jndiName == null)
            return null;
        CMSObjectTypeMapEntry me = null;
        synchronized(typeMap)
        {
            try
            {
                validateCache(env);
                me = typeMap_get(env, jndiName);
            }
            catch(Exception ex)
            {
                throw CMSException.getOne("CMSObjectTypeMapDao", ex);
            }
            if(me == null)
                throw new IllegalArgumentException((new StringBuilder()).append("No TypeInfo available for ").append(jndiName).toString());
            ICMSObjectTypeInfo typeInfoObj = me.getTypeInfo();
            if(typeInfoObj == null)
                throw new IllegalArgumentException((new StringBuilder()).append("No TypeInfo available for ").append(jndiName).toString());
            return typeInfoObj;
        }
    }

    /**
     * Always discards the maps and reloads every row, even when they were already loaded. If that
     * load fails with SQLException the maps stay empty and an empty array is returned. With
     * typeInfoOnly true only entries with type info are kept; the order follows HashMap iteration
     * and is unspecified.
     */
    public static CMSObjectType[] getTypes(EnvironBase env, boolean typeInfoOnly)
    {
        if(logger.isDebugEnabled())
            logger.debug("getTypes()");
        List objList = new ArrayList();
        synchronized(typeMap)
        {
            clearLocalCaches();
            // The nested lock taken inside init is on the same typeMap, which Java monitors allow
            // because they are re-entrant.
            init(env);
            if(typeMap.size() > 0)
            {
                Iterator itEntrySet = typeMap.entrySet().iterator();
                do
                {
                    if(!itEntrySet.hasNext())
                        break;
                    java.util.Map.Entry e = (java.util.Map.Entry)itEntrySet.next();
                    CMSObjectTypeMapEntry me = (CMSObjectTypeMapEntry)e.getValue();
                    if(!typeInfoOnly || me.hasTypeInfo())
                        objList.add(me);
                } while(true);
            }
        }
        // CMSObjectType instances are registered after the lock is released, from the entries
        // already copied into objList.
        if(objList.size() > 0)
        {
            CMSObjectType types[] = new CMSObjectType[objList.size()];
            Iterator it = objList.iterator();
            for(int i = 0; it.hasNext(); i++)
            {
                CMSObjectTypeMapEntry me = (CMSObjectTypeMapEntry)it.next();
                types[i] = CMSObjectType.registerInstance(me.getJndiName(), me.getBaseJndiName(), me.getTypeCode());
            }

            return types;
        } else
        {
            return new CMSObjectType[0];
        }
    }

    /**
     * Drops the local maps and propagates the change through updateCache; a VgnException is only
     * logged at debug level, so callers cannot tell whether the update took place.
     */
    public static void reset()
    {
        if(logger.isDebugEnabled())
            logger.debug("reset()");
        clearLocalCaches();
        try
        {
            updateCache();
        }
        catch(VgnException ex)
        {
            if(logger.isDebugEnabled())
                logger.debug((new StringBuilder()).append("ignored exception: ").append(ex.getMessage()).toString());
        }
    }

    /**
     * Takes the typeMap lock itself, which is re-entrant, so it can be called with or without that
     * lock already held.
     */
    private static void clearLocalCaches()
    {
        synchronized(typeMap)
        {
            typeMap.clear();
            typeIdMap.clear();
            cachesInitialized = false;
        }
    }

    /**
     * type must be non-null; any SQLException is swallowed and reported as -1, the same value an
     * unknown name gives.
     */
    public static int getValue(EnvironBase env, CMSObjectType type)
    {
        int id = -1;
        try
        {
            id = getTypeId(env, type.getJNDIName());
        }
        catch(SQLException se) { }
        return id;
    }

    /**
     * Unlike getTypeId, an unknown id raises SQLException. A name that CMSObjectType.getInstance
     * cannot resolve is also turned into SQLException; that resolution runs after the lock is
     * released.
     */
    public static CMSObjectType getInstance(EnvironBase env, int typeId)
        throws SQLException
    {
        String jndiName = null;
        synchronized(typeMap)
        {
            try
            {
                validateCache(env);
            }
            catch(VgnException ex)
            {
                throw new SQLException(ex.getMessage());
            }
            CMSObjectTypeMapEntry me = typeIdMap_get(env, typeId);
            if(me == null)
                throw new SQLException((new StringBuilder()).append("Unknown type, id= ").append(typeId).toString());
            jndiName = me.getJndiName();
        }
        try
        {
            return CMSObjectType.getInstance(jndiName);
        }
        catch(CMSException e)
        {
            throw new SQLException((new StringBuilder()).append("Unknown type, name= ").append(jndiName).toString());
        }
    }

    /**
     * Passes a null env, so a first bulk load goes through init's own Environ; lookup failures
     * again collapse to -1.
     */
    public static int getValue(CMSObjectType type)
    {
        int id = -1;
        try
        {
            EnvironBase env = null;
            id = getTypeId(env, type.getJNDIName());
        }
        catch(SQLException se) { }
        return id;
    }

    /**
     * Obtains its own environment and closes it in finally, ignoring any error from closing, so
     * the caller supplies nothing but the id.
     */
    public static CMSObjectType getInstance(int typeId)
        throws SQLException
    {
        String jndiName = null;
        synchronized(typeMap)
        {
            EnvironBase env = null;
            try
            {
                env = com.garderen.as.server.env.Environ.getInstance();
                try
                {
                    validateCache(env);
                }
                catch(VgnException ex)
                {
                    throw new SQLException(ex.getMessage());
                }
                CMSObjectTypeMapEntry me = typeIdMap_get(env, typeId);
                if(me == null)
                    throw new SQLException((new StringBuilder()).append("Unknown type, id= ").append(typeId).toString());
                jndiName = me.getJndiName();
            }
            finally
            {
                try
                {
                    env.closeConnection();
                }
                catch(Exception ignore) { }
            }
        }
        try
        {
            return CMSObjectType.getInstance(jndiName);
        }
        catch(CMSException e)
        {
            throw new SQLException((new StringBuilder()).append("Unknown type, name= ").append(jndiName).toString());
        }
    }

    /**
     * The flag is passed on as typeInfoOnly, so true restricts the result to entries with type
     * info, and every call triggers a full reload through getTypes.
     */
    public CMSObjectType[] getObjectTypes(boolean entityBeansOnly)
        throws CMSException, RemoteException
    {
        EnvironBase env = null;
        try
        {
            env = com.garderen.as.server.env.Environ.getInstance();
            return getTypes(env, entityBeansOnly);
        }
        finally
        {
            try
            {
                env.closeConnection();
            }
            catch(Exception ignore) { }
        }
    }

    /**
     * Outside VCM it does nothing and leaves isCacheRegistered false; in VCM a fresh instance is
     * registered with the global data under the VCM group and this class's name.
     */
    private static void registerCache()
    {
        if(!ConfigUtil.isVCM())
        {
            return;
        } else
        {
            (new CMSObjectTypeMapDao()).register("VCM", "CMSObjectTypeMapDao");
            isCacheRegistered = true;
            return;
        }
    }

    /**
     * Outside VCM there is no cache to register or validate; the maps are still bulk-loaded once,
     * with a null env through init's own Environ.
     */
    private static void validateCache(EnvironBase env)
        throws VgnException
    {
        // Registration happens lazily on the first validation, after which the local data is
        // validated against the VCM group before the maps are read.
        if(ConfigUtil.isVCM())
        {
            if(!isCacheRegistered)
                registerCache();
            validateLocalData("VCM", "CMSObjectTypeMapDao");
        }
        // Checked in every configuration: until a bulk load succeeds, each call retries init(env).
        if(!cachesInitialized)
            init(env);
    }

    /**
     * Outside VCM only the local maps are cleared. In VCM it registers if needed, announces an
     * update of the shared data, then clears the maps if they were loaded, so the next
     * validateCache reloads them.
     */
    private static void updateCache()
        throws VgnException
    {
        if(!ConfigUtil.isVCM())
        {
            clearLocalCaches();
            return;
        }
        if(!isCacheRegistered)
            registerCache();
        updateGlobalData("VCM", "CMSObjectTypeMapDao");
        if(cachesInitialized)
            clearLocalCaches();
    }

    /**
     * Plain HashMaps, not thread-safe by themselves; correctness rests on every access
     * synchronizing on typeMap.
     */
    static
    {
        typeMap = new HashMap();
        typeIdMap = new HashMap();
        cachesInitialized = false;
    }

    /**
     * Set by registerCache in a VCM configuration and never reset; it is declared after the static
     * block but still starts false.
     */
    private static boolean isCacheRegistered = false;

}
