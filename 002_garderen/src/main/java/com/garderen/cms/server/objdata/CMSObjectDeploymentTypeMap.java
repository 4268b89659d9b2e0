/*
 * Caches the deployment types of each object type, read from the object deployment type table, and
 * separately caches the default deployment type id of each object key within a content source and
 * object type pair. Lookups take the typeMap monitor and call validateLocalData, which reloads the
 * whole table through init(env) while typeMapInitialized is false, then fall back to a single-row
 * DAO query on a cache miss. Mutators write through the DAOs, then clear or trim the local map and
 * call updateGlobalData with the matching cache key. Each of the two HashMaps is guarded by its
 * own monitor, and clearLocalCache is the place that resets typeMapInitialized.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileDeploymentType;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.DefaultDeploymentTypeSetDao;
import com.garderen.cms.server.dao.DefaultDeploymentTypeSetRow;
import com.garderen.cms.server.dao.ObjectDeploymentTypeDao;
import com.garderen.cms.server.dao.ObjectDeploymentTypeRow;
import com.garderen.cms.server.dao.WfDefaultDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Every field is static, so all instances share the same two caches; the class relies on the
 * inherited register, validateLocalData and updateGlobalData.
 */
public class CMSObjectDeploymentTypeMap extends VgnGlobalData
{
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(CMSObjectDeploymentTypeMap.class);

    private static final String         CLASS_NAME = "CMSObjectDeploymentTypeMap";
    public static int                   GENERATE_ID = -1;

    // maps <object type id, ObjectDeploymentTypeRow.deploymentType
    // ObjectDeploymentTypeRow.deploymentTypeId >
    private static HashMap              typeMap = new HashMap();
    private static final String         TYPE_MAP_CACHE = "typeMap";
    /**
     * Set to true by init(env) after a full load and reset by clearLocalCache; validateLocalData
     * reloads only while it is false, so later lookups reuse the map until a clear.
     */
    private static boolean              typeMapInitialized = false;

    // Map for Default Deployment Type by contentSource & Object Type
    private static HashMap              mContentSrcObjTypeCache = new HashMap();
    /**
     * Key for mContentSrcObjTypeCache, whose entries map a content source joined with an object
     * type string to a HashMap of object key to default deployment type id.
     */
    private static final String         CONTENT_SRC_CACHE = "contentSrc";
    

    public CMSObjectDeploymentTypeMap()
    {
        // Registers this class under the "VCM" group with CLASS_NAME, the same pair later passed
        // to validateLocalData and updateGlobalData.
        register("VCM", CLASS_NAME);
    }

    public void init()
    {
        // Clears both local caches; neither is reloaded here, because typeMap reloads lazily
        // through validateLocalData and the content source cache through getDefaultEntry.
        init(TYPE_MAP_CACHE);
        init(CONTENT_SRC_CACHE);
    }

    public void init(String key)
    {
        // A null key is ignored, and a key other than the two cache names reaches clearLocalCache
        // and matches no branch, so nothing is cleared.
        if (key != null)
            clearLocalCache(key);
    }

    /**
     * The inherited check runs first, and only then is typeMap reloaded if it is flagged
     * uninitialized. CONTENT_SRC_CACHE has no bulk loader here; its entries are filled one pair at
     * a time by getDefaultEntry.
     */
    private static void validateLocalData(EnvironBase env, String instanceName, String key)
        throws VgnException, CMSException
    {
        validateLocalData("VCM", instanceName, key);
        if (!typeMapInitialized && key.equals(TYPE_MAP_CACHE))
            init(env);
    }

    /**
     * Loads every row and groups them by object type id, starting a fresh entry each time the type
     * changes, so rows of one type must be adjacent in the findAll result. Example: rows (5,A,1),
     * (5,B,2), (7,A,1) give {5:{A→1,B→2}, 7:{A→1}}. The map is not cleared first, so callers that
     * want an exact copy of the table call clearLocalCache before this.
     */
    public static void init(EnvironBase env) throws CMSException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("init()");
        }

        ObjectDeploymentTypeRow[] deploymentTypeRows = null;
        try {
            // The DAO query runs before the typeMap lock is taken, so the lock is held only while
            // the map is filled.
            deploymentTypeRows = ObjectDeploymentTypeDao.findAll(env);
        } catch (SQLException se) {
            throw CMSException.getOne(CLASS_NAME, se);
        }
        // -1 serves as the "no previous type" marker, so the first row always starts a new entry.
        int prevId = -1;
        DeploymentTypeMapEntry deploymentTypeEntry = null;

        synchronized (typeMap) {
            for (int i = 0; i < deploymentTypeRows.length; i++) {
                ObjectDeploymentTypeRow row = deploymentTypeRows[i];
                int curId = row.getType();
                if (prevId != curId) {
                    deploymentTypeEntry = new DeploymentTypeMapEntry();
                    typeMap.put(new Integer(curId), deploymentTypeEntry);
                    prevId = curId;
                }
                deploymentTypeEntry.put(row.getDeploymentType(), new Integer(row.getDeploymentTypeId()));
            }
            typeMapInitialized = true;
        }
    }

    public static void createSystemDeploymentTypes(Environ env) throws CMSException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("createSystemDeploymentTypes()");
        }

        // Indexes run from 1 to getValueCount()-1, and each index is used both to pick the name
        // and as the requested deploymentTypeId. Example: with a value count of 3, indexes 1 and 2
        // are created for each type. A name that already exists makes createDeploymentType throw
        // IN_USE, so a repeat run fails on its first name.
        for (int i = 1; i < StaticFileDeploymentType.getValueCount(); ++i)
        {
            createDeploymentType(env, CMSConstants.StaticFile.TYPE, StaticFileDeploymentType.getInstance(i).toString(), i);
        }
        
        // Same names and ids again, this time for the StaticFileRec type.
        for (int i = 1; i < StaticFileDeploymentType.getValueCount(); ++i)
        {
            createDeploymentType(env, CMSConstants.StaticFileRec.TYPE, StaticFileDeploymentType.getInstance(i).toString(), i);
        }
    }

    /**
     * Only StaticFile counts here; removeDeploymentTypes uses this to refuse bulk removal of that
     * type.
     */
    private static boolean isSystemType(CMSObjectType objType)
    {
        return objType.equals(CMSConstants.StaticFile.TYPE);
    }

    public static boolean isSystemDeploymentType(CMSObjectType objType, 
                                          String deploymentType)
    {
        int i = 0;
        // Returns true only for the StaticFile type and only for the names at instances 0 and 1;
        // any other type or name returns false. removeDeploymentType uses this to refuse those
        // names.
        if (objType.equals(CMSConstants.StaticFile.TYPE)) {
            for (i = 0; i <= 1; i++) {
                if (deploymentType.equals(StaticFileDeploymentType.getInstance(i).toString())) {
                    return true;
                }
            }
        }


        return false;
    }
    
    public static void createDeploymentType(Environ env, 
                                            CMSObjectType objType,
                                            String deploymentType,
                                            int deploymentTypeId) throws CMSException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("createDeploymentType(objType=" + objType + ", deploymentType=" + deploymentType
                         + ", deploymentTypeId=" + deploymentTypeId + ")");
        }

        // The type id is not range-checked here; it goes straight to the existence check and the
        // create.
        int typeId = CMSObjectTypeMapDao.getValue(env, objType);
        DeploymentTypeMapEntry deploymentTypeEntry = null;
        try {
            // A name already stored for this type id is rejected with IN_USE before anything is
            // written.
            if (ObjectDeploymentTypeDao.existsByName(env, typeId, deploymentType)) {
                MsgObject mo = SObjDMsg.getMsgObject("1", deploymentType);
                throw CMSException.getOne(CMSErrorCode.IN_USE, CLASS_NAME, mo);
            }

            // The cache stores the id returned by the DAO create, not the deploymentTypeId
            // argument.
            int id = ObjectDeploymentTypeDao.create(env, typeId, deploymentType, deploymentTypeId);

            synchronized (typeMap) {
                // Ensure typeMap is initialized
                validateLocalData(env, CLASS_NAME, TYPE_MAP_CACHE);

                Integer typeIdInt = new Integer(typeId);
                deploymentTypeEntry = (DeploymentTypeMapEntry)typeMap.get(typeIdInt);
                // A type with no entry yet gets one, so the first deployment type of a new object
                // type is also cached.
                if (deploymentTypeEntry == null)
                {
                    deploymentTypeEntry = new DeploymentTypeMapEntry();
                    typeMap.put(typeIdInt, deploymentTypeEntry);
                }

                deploymentTypeEntry.put(deploymentType, new Integer(id));               
            }
        }
        catch (SQLException ex) {
            // SQL and framework failures both surface to the caller as CMSException.
            throw CMSException.getOne(CLASS_NAME, ex);
        }
        catch (VgnException ex) {
            throw CMSException.getOne(CLASS_NAME, ex);
        }
    }

    // assumes type has been validated, deploymentType can be null
    public static int getDeploymentTypeId(Environ env, CMSObjectType objType, String deploymentType)
        throws CMSException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("getDeploymentTypeId( type=" + objType + ", deploymentType=" + deploymentType + ")");
        }
        
        // A null name returns -1 without touching the cache or the database, the same value as
        // "not found".
        if (deploymentType == null) {
            return -1;
        }

        Integer typeId = new Integer(CMSObjectTypeMapDao.getValue(env, objType));
        int id = -1;

        synchronized (typeMap) {
            // Ensure typeMap is initialized
            try {
                validateLocalData(env, CLASS_NAME, TYPE_MAP_CACHE);
            } catch (VgnException ex) {
                throw CMSException.getOne(CLASS_NAME, ex);
            }

            DeploymentTypeMapEntry deploymentTypeEntry = (DeploymentTypeMapEntry) typeMap.get(typeId);

            // A missing type entry or a missing name both leave id at -1 and lead to the database
            // lookup.
            if (deploymentTypeEntry != null) {
                Integer deploymentTypeInt = deploymentTypeEntry.get(deploymentType);
                if (deploymentTypeInt != null)
                    id = deploymentTypeInt.intValue();
            }
            // On a cache miss the row is read by name; on a hit a new entry holding only this name
            // is put under the type id, replacing any entry cached for that type. If no row is
            // found, -1 is returned.
            if (id == -1) {
                // DBMS hit
                ObjectDeploymentTypeRow row = new ObjectDeploymentTypeRow();
                try {
                    if (ObjectDeploymentTypeDao.findByName(env, row, typeId, deploymentType)) {
                        id = row.getDeploymentTypeId();

                        // populate local cache
                        deploymentTypeEntry = new DeploymentTypeMapEntry();
                        typeMap.put(typeId, deploymentTypeEntry);
                        deploymentTypeEntry.put(deploymentType, new Integer(id));
                    }
                }
                catch (SQLException ex) {
                    throw CMSException.getOne(CLASS_NAME, ex);
                }
            }
        }

        return id;
    }

    // assumes type has been validated
    public static String getDeploymentType(EnvironBase env, CMSObjectType objType, int deploymentTypeId)
        throws CMSException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("getDeploymentType( type=" + objType + ", id=" + deploymentTypeId + ")");
        }

        int id = CMSObjectTypeMapDao.getValue(env, objType);
        // An unknown object type returns null before any cache or database access.
        if (id < 0)
            return null;

        Integer typeInt = new Integer(id);
        Integer deploymentTypeInt = new Integer(deploymentTypeId);
        String name = null;

        synchronized (typeMap) {
            // Ensure typeMap is initialized
            try {
                validateLocalData(env, CLASS_NAME, TYPE_MAP_CACHE);
            } catch (VgnException ex) {
                throw CMSException.getOne(CLASS_NAME, ex);
            }

            DeploymentTypeMapEntry deploymentTypeEntry = (DeploymentTypeMapEntry)typeMap.get(typeInt);
            if (deploymentTypeEntry != null)
                name = deploymentTypeEntry.get(deploymentTypeInt);
            // On a miss the row is read by primary key, and the cache is filled the same way as in
            // getDeploymentTypeId, with a one-name entry under the type id. Null is returned when
            // the row does not exist.
            if (name == null) {
                ObjectDeploymentTypeRow row = new ObjectDeploymentTypeRow();
                try {
                    if (ObjectDeploymentTypeDao.findByPrimaryKey(env, row, id, deploymentTypeId)) {
                        name = row.getDeploymentType();

                        // populate local cache
                        deploymentTypeEntry = new DeploymentTypeMapEntry();
                        typeMap.put(typeInt, deploymentTypeEntry);
                        deploymentTypeEntry.put(name, deploymentTypeInt);
                    }
                }
                catch (SQLException ex) {
                    throw CMSException.getOne(CLASS_NAME, ex);
                }
            }
        }

        return name;
    }

    public static void removeDeploymentType(Environ env, CMSObjectType objType, String deploymentType)
        throws CMSException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("removeDeploymentType( type=" + objType + ", deploymentType=" + deploymentType + ")");
        }
        
        // The two system names of StaticFile are refused with INVALID_PARAMETER before anything is
        // deleted.
        if (isSystemDeploymentType(objType, deploymentType)) {
            MsgObject mo = SObjDMsg.getMsgObject("2");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
        }
        try {
            // Default entries are removed first; that call also throws NOT_FOUND when the name is
            // unknown for the type, so nothing below runs in that case.
            removeDeploymentTypeDefault(env, objType, deploymentType);

            int typeId = -1;
            int deploymentTypeId = -1;
            synchronized (typeMap) {
                // Ensure typeMap is initialized
                validateLocalData(env, CLASS_NAME, TYPE_MAP_CACHE);

                typeId = CMSObjectTypeMapDao.getValue(env, objType);
                if (typeId == -1) {
                    MsgObject mo = SObjDMsg.getMsgObject("4", objType);
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
                }

                // This re-enters the typeMap monitor already held here, which Java allows because
                // monitors are reentrant.
                deploymentTypeId = getDeploymentTypeId(env, objType, deploymentType);
                if (deploymentTypeId == -1)
                {
                    MsgObject mo = SObjDMsg.getMsgObject("3", deploymentType, objType);
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
                }
            }
            
            // The row is deleted outside the lock, using the ids resolved inside it.
            ObjectDeploymentTypeDao.removeByPrimaryKey(env, typeId, deploymentTypeId);

            updateGlobalData("VCM", CLASS_NAME, TYPE_MAP_CACHE);
            // clean up the wfDefault table too
            WfDefaultDao.removeDefaultRows(env, null, null, null, objType, deploymentType);
        }
        catch (SQLException ex) {
            throw CMSException.getOne(CLASS_NAME, ex);
        }
        catch (VgnException ex) {
            throw CMSException.getOne(CLASS_NAME, ex);
        }
    }

    public static void removeDeploymentTypes(Environ env, CMSObjectType objType)
        throws CMSException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("removeDeploymentTypes( type=" + objType + ")");
        }

        // StaticFile is refused with INVALID_PARAMETER; the type id itself is not range-checked.
        if (isSystemType(objType)) {
            MsgObject mo = SObjDMsg.getMsgObject("5", objType);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
        }
        Integer typeId = new Integer(CMSObjectTypeMapDao.getValue(env, objType));

        synchronized (typeMap) {
            try {
                // The map is rebuilt from the database so the ids deleted below match the current
                // table.
                clearLocalCache(TYPE_MAP_CACHE);
                init(env);
                DeploymentTypeMapEntry deploymentTypeEntry = (DeploymentTypeMapEntry) typeMap.get(typeId);
                if (deploymentTypeEntry != null) {
                    Iterator it = deploymentTypeEntry.getIdIterator();
                    while (it.hasNext()) {
                        Integer id = (Integer)it.next();
                        ObjectDeploymentTypeDao.removeByPrimaryKey(env, typeId, id);
                    }
                    // updateGlobalData is called only when the type had at least one cached
                    // deployment type.
                    updateGlobalData("VCM", CLASS_NAME, TYPE_MAP_CACHE);
                }
            } catch (SQLException ex) {
                throw CMSException.getOne(CLASS_NAME, ex);
            } catch (VgnException ex) {
                throw CMSException.getOne(CLASS_NAME, ex);
            }
        }
    }

    public static String [] getDeploymentTypes(Environ env, CMSObjectType objType) 
        throws CMSException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("getDeploymentTypes( type=" + objType + ")");
        }

        Integer typeId = new Integer(CMSObjectTypeMapDao.getValue(env, objType));
        // A negative id from the type DAO means an unknown type and is reported as NOT_FOUND.
        if (typeId.intValue() < 0) {
            MsgObject mo = SObjDMsg.getMsgObject("4", objType);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
        }
        
        synchronized (typeMap) {
            // Every call clears and reloads typeMap, so the result reflects the table at the time
            // of the call, not an earlier cached state.
            clearLocalCache(TYPE_MAP_CACHE);
            init(env);
            DeploymentTypeMapEntry deploymentTypeEntry = (DeploymentTypeMapEntry)typeMap.get(typeId);

            if (deploymentTypeEntry != null && deploymentTypeEntry.size() > 0)
            {
                // The array is sized from the entry and filled in the entry's iteration order; a
                // type with no deployment types yields an empty array, never null.
                String [] names = new String[deploymentTypeEntry.size()];

                Iterator it  = deploymentTypeEntry.getIterator();
                
                int i = 0;
                while (it.hasNext())
                {
                    names[i] = (String) it.next();
                    i++;
                }
                return names;
            }

            return new String[0];
        }
    }




    public static DeploymentTypeInfo [] getDeploymentTypeInfo(Environ env, CMSObjectType contentType)
        throws CMSException
    {
        // getTypeId throws NOT_FOUND for an unknown type before the cache is touched.
        Integer typeId = getTypeId(env, contentType);

        synchronized (typeMap) {
            clearLocalCache(TYPE_MAP_CACHE);
            init(env);
            DeploymentTypeMapEntry deploymentTypeEntry = (DeploymentTypeMapEntry)typeMap.get(typeId);

            if (deploymentTypeEntry != null && deploymentTypeEntry.size() > 0)
            {
                // Each element pairs the id as a string with the name. Example: an entry {A→1}
                // gives one DeploymentTypeInfo("1", "A").
                DeploymentTypeInfo [] info = new DeploymentTypeInfo[deploymentTypeEntry.size()];

                Iterator it  = deploymentTypeEntry.getIterator();

                int i = 0;
                while (it.hasNext())
                {
                    String name = (String) it.next();
                    Integer id = deploymentTypeEntry.get(name);
                    info[i] = new DeploymentTypeInfo(id.toString(), name);
                    i++;
                }
                return info;
            }

            return new DeploymentTypeInfo[0];
        }
    }


    public static DeploymentTypeInfo getDeploymentTypeInfoByName(Environ env,
                                                                 CMSObjectType contentType,
                                                                 String depTypeName )
        throws CMSException
    {
        Integer typeId = getTypeId(env, contentType);

        // The type is validated before the name, so an unknown type reports NOT_FOUND even when
        // the name is empty as well.
        if ((depTypeName == null) || (depTypeName.length() == 0))
            throw new IllegalArgumentException("depTypeName arg is invalid");
                
        synchronized (typeMap) 
        {
            clearLocalCache(TYPE_MAP_CACHE);
            init(env);
            DeploymentTypeMapEntry deploymentTypeEntry = (DeploymentTypeMapEntry)typeMap.get(typeId);
            
            if (deploymentTypeEntry != null && deploymentTypeEntry.size() > 0)
            {
                Iterator it  = deploymentTypeEntry.getIterator();
                
                String name;
                // Linear search over the names of the reloaded entry; null is returned both when
                // the type has no entries and when no name matches.
                while (it.hasNext())
                {
                    name = (String) it.next();
                    if(depTypeName.equals(name))
                    {
                        Integer id = deploymentTypeEntry.get(name);
                        return new DeploymentTypeInfo(id.toString(), name);
                    }
                }
                return null;
            }
            return null;
        }
    }


    public static boolean deploymentTypeExists(Environ env,
                                               CMSObjectType contentType,
                                               DeploymentTypeInfo info)
        throws CMSException
    {
        boolean exists = false;
        int typeId = CMSObjectTypeMapDao.getValue(env, contentType);
        try
        {
            // Goes straight to the database without the cache. Any failure, including a
            // non-numeric id such as "abc" making parseInt throw, is wrapped as CMSException.
            exists = 
                ObjectDeploymentTypeDao.exists(env, 
                                               typeId, 
                                               info.getName(), Integer.parseInt(info.getId()));
        }
        catch(Exception ex)
        {
            throw CMSException.getOne(CLASS_NAME, ex);
        }
        return exists;
    }



    // ------------------------------ Utility -------------------------------
    private static Integer getTypeId(Environ env, CMSObjectType contentType) 
        throws CMSException
    {
        Integer typeId = new Integer(CMSObjectTypeMapDao.getValue(env, contentType));
        
        // The type DAO reports an unknown type as a negative value, which becomes NOT_FOUND here.
        if (typeId.intValue() < 0) {
            MsgObject mo = SObjDMsg.getMsgObject("4", contentType);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
        }
        return typeId;
    }

    public static void reset()
    {
        if (logger.isDebugEnabled()) {
            logger.debug("reset()");
        }
        // Both local maps are emptied before either global update call.
        clearLocalCaches();
        try {
            updateGlobalData("VCM", CLASS_NAME, TYPE_MAP_CACHE);
            updateGlobalData("VCM", CLASS_NAME, CONTENT_SRC_CACHE);
        } 
        catch (VgnException ex) {
            // A VgnException from either update is only logged at debug level, so reset does not
            // throw it; if the first update fails, the second is not attempted.
            if (logger.isDebugEnabled()) {
                logger.debug("ignored exception: " + ex.getMessage());
            }
        }
    }

    // ------------------------------ Local Cache --------------------------------------

    // assumes updateGlobalData will be done by APIs using clearLocalCache
    private static void clearLocalCaches()
    {
        clearLocalCache(TYPE_MAP_CACHE);
        clearLocalCache(CONTENT_SRC_CACHE);
    }

    // assumes updateGlobalData will be done by APIs using clearLocalCache
    private static void clearLocalCache(String key)
    {
        // Each map is cleared under its own monitor. Resetting the flag makes the next
        // validateLocalData call reload typeMap, and unknown keys are ignored.
        if (key.equals(TYPE_MAP_CACHE)) {
            synchronized (typeMap) {
                typeMap.clear();
                typeMapInitialized = false;
            }
        } else if (key.equals(CONTENT_SRC_CACHE)) {
            synchronized (mContentSrcObjTypeCache) {
                mContentSrcObjTypeCache.clear();
            }
        }
    }

    // -----------------------------  Default Deployment Type Interface -----------------

    public static void addDefaultEntry(Environ env, ObjectId contentSource, CMSObjectType type, String objKey, String deploymentType)
        throws CMSException, SQLException
    {
        // The requested name must already exist for the type; a null or unknown name gives -1 and
        // is reported as NOT_FOUND.
        int depId = getDeploymentTypeId(env, type, deploymentType);
        if (depId == -1) {
            MsgObject mo = SObjDMsg.getMsgObject("3", deploymentType, type);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
        }

        // "CMSNative" is what getDefaultEntry returns when the key has no stored default. Example:
        // a current default of X with a request for X returns with no change; a current X with a
        // request for Y throws; a current "CMSNative" goes on to the insert.
        String curDepType = getDefaultEntry(env, contentSource, type, objKey);
        if (curDepType.equals(deploymentType))
        {
            // already exists the same value, do nothing
            return;
        }

        if (!curDepType.equals("CMSNative")) {
            MsgObject mo = SObjDMsg.getMsgObject("84", objKey, curDepType);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
        }

        // The cached defaults of this content source and type pair are dropped, so the next
        // getDefaultEntry reloads them from the database.
        String mapKey = contentSource + type.toString();
        synchronized (mContentSrcObjTypeCache) {
            try {
                validateLocalData(env, CLASS_NAME, CONTENT_SRC_CACHE);
                if (mContentSrcObjTypeCache.containsKey(mapKey))
                {
                    mContentSrcObjTypeCache.remove(mapKey);
                    updateGlobalData("VCM", CLASS_NAME, CONTENT_SRC_CACHE);
                }
            } catch (VgnException ex) {
                throw CMSException.getOne(CLASS_NAME, ex);
            }
        }

        DefaultDeploymentTypeSetRow row = new DefaultDeploymentTypeSetRow();
        row.setContentSourceId(contentSource);
        // The row stores the numeric type id, resolved again here from the type DAO.
        row.setObjectTypeId(CMSObjectTypeMapDao.getValue(env, type));
        row.setObjectKey(objKey);
        row.setDeploymentTypeId(depId);
        
        DefaultDeploymentTypeSetDao.insert(env, row);
    }

    public static void removeContentSourceDefault(Environ env, ObjectId contentSource)
        throws SQLException
    {
        synchronized (mContentSrcObjTypeCache)
        {
            // The whole cache is cleared, not just the entries for this content source.
            mContentSrcObjTypeCache.clear();
            try {
                updateGlobalData("VCM", CLASS_NAME, CONTENT_SRC_CACHE);
            } catch (VgnException ex) {
                // The framework exception is converted into an SQLException so that this method
                // declares SQLException only.
                throw new SQLException(ex.getMessage());
            }
        }

        DefaultDeploymentTypeSetDao.removeContentSourceEntries(env, contentSource);
    }

    public static void removeDeploymentTypeDefault(Environ env, CMSObjectType type, String deploymentType)
        throws CMSException, SQLException
    {
        // The name must resolve to an id for the type, or NOT_FOUND is thrown before any change is
        // made.
        int depId = getDeploymentTypeId(env, type, deploymentType);
        if (depId == -1) {
            // report error 
            MsgObject mo = SObjDMsg.getMsgObject("3", deploymentType, type);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
        }

        synchronized (mContentSrcObjTypeCache)
        {
            // Every cached pair is dropped, since defaults under any content source may point at
            // this deployment type id.
            mContentSrcObjTypeCache.clear();
            try {
                updateGlobalData("VCM", CLASS_NAME, CONTENT_SRC_CACHE);
            } catch (VgnException ex) {
                throw new SQLException(ex.getMessage());
            }    
        }

        int typeId = CMSObjectTypeMapDao.getValue(env, type);
        DefaultDeploymentTypeSetDao.removeDeploymentTypeEntries(env, typeId, depId);

    }

    public static void removeDefaultEntry(Environ env, ObjectId contentSource, CMSObjectType type, String objKey)
        throws CMSException, SQLException
    {
        // Only the cached map of this one pair is dropped; other pairs stay cached.
        String mapKey = contentSource + type.toString();
        synchronized (mContentSrcObjTypeCache) {
            try {
                validateLocalData(env, CLASS_NAME, CONTENT_SRC_CACHE);
                if (mContentSrcObjTypeCache.containsKey(mapKey))
                {
                    mContentSrcObjTypeCache.remove(mapKey);
                    updateGlobalData("VCM", CLASS_NAME, CONTENT_SRC_CACHE);
                }
            } catch (VgnException ex) {
                throw CMSException.getOne(CLASS_NAME, ex);
            }
        }

        int typeId = CMSObjectTypeMapDao.getValue(env, type);

        
        // The row is deleted without first checking that it exists.
        DefaultDeploymentTypeSetDao.removeDefaultEntry(env, contentSource, typeId, objKey);
    }

    // get default Deployment Type name for objKey in the content source
    public static String getDefaultEntry(EnvironBase env, ObjectId contentSource, CMSObjectType type, String objKey)
            throws CMSException, SQLException
    {
        // The cache key is the string join of contentSource and the type's string form, and it
        // must be built the same way in addDefaultEntry and removeDefaultEntry for their removals
        // to match.
        int typeId = CMSObjectTypeMapDao.getValue(env, type);
        String mapKey = contentSource + type.toString();

        synchronized (mContentSrcObjTypeCache) {
            try {
                validateLocalData(env, CLASS_NAME, CONTENT_SRC_CACHE);                
            } catch (VgnException ex) {
                throw CMSException.getOne(CLASS_NAME, ex);
            }
            Object o = mContentSrcObjTypeCache.get(mapKey);
            HashMap defaultTypeMap;
            // On a miss, every default row of the pair is loaded into one map, and that map is
            // cached even when it is empty, so later lookups for a pair with no defaults skip the
            // database.
            if (o == null) {
                defaultTypeMap = new HashMap();
                DefaultDeploymentTypeSetRow[] dbMap;
                dbMap = DefaultDeploymentTypeSetDao.getDefaultEntries(env, contentSource, typeId);
                if (dbMap.length > 0) {
                    for (int i = 0; i < dbMap.length; i++) {
                        Integer val = new Integer(dbMap[i].getDeploymentTypeId());
                        defaultTypeMap.put(dbMap[i].getObjectKey(), val);
                    }
                }
                mContentSrcObjTypeCache.put(mapKey, defaultTypeMap);
            } else {
                defaultTypeMap = (HashMap) o;
            }
            // An object key with no default returns "CMSNative". Otherwise the id is turned back
            // into a name by getDeploymentType, which takes the typeMap monitor while this one is
            // held and returns null if the id no longer exists.
            o = defaultTypeMap.get(objKey);
            if (o == null) { // not found
                return "CMSNative";
            } else {
                Integer defaultTypeId = (Integer) o;
                return getDeploymentType(env, type, defaultTypeId.intValue());
            }
        }
    }
}
