/*
 * Keeps two in-memory maps of object types, one keyed by JNDI name and one by numeric type id, and
 * backs them with the object-type table through ObjectTypeDao. Both maps point at the same
 * CMSObjectTypeMapEntry objects, so a hit in either gives the same entry. All access to the maps
 * and the loaded flag is guarded by the typeMap monitor. Each public lookup first runs
 * validateLocalData, which bulk-loads every row through init(env) when the maps are not marked
 * loaded. On a miss it then queries a single row by name or id and caches it. createType and
 * removeType write to the table, while getTypes and reset drop the maps, so the next access
 * reloads them.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.env.Environ;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CMSObjectTypeMapDao extends VgnGlobalData {
    private static final ContextLogger logger =
            LoggingManager.getContextLogger(CMSObjectTypeMapDao.class);
    private static final String CLASS_NAME = "CMSObjectTypeMapDao";

    /**
     * Shared by every instance and caller. It also serves as the lock object for itself, typeIdMap
     * and cachesInitialized.
     */
    private static HashMap typeMap;
    private static HashMap typeIdMap;
    /**
     * Set only after a full load in init(EnvironBase) succeeds, and cleared by clearLocalCaches.
     * While false, the next validateLocalData call triggers another bulk load.
     */
    private static boolean cachesInitialized;

    public CMSObjectTypeMapDao() {
        register("VCM", CLASS_NAME);
    }

    static {
        typeMap = new HashMap();
        typeIdMap = new HashMap();
        cachesInitialized = false;
    }

    /**
     * The instance init methods only empty the static maps. The next static lookup then reloads
     * them from the database.
     */
    public void init() {
        clearLocalCaches();
    }

    /**
     * instanceName is ignored. This behaves exactly like init().
     */
    public void init(String instanceName) {
        init();
    }

    /**
     * Runs the base-class check for "VCM" before the load test. Every caller already holds the
     * typeMap lock, so init(env) fills the maps while other threads are kept out.
     */
    private static void validateLocalData(EnvironBase env,
            String instanceName) throws VgnException {
        validateLocalData("VCM", instanceName);

        // if cache not initialized, load from DB
        if (!cachesInitialized) {
            init(env);
        }
    }

    /**
     * A cache miss costs one query by JNDI name, and a found row is added to both maps at once. A
     * name that is not in the table returns null and is not cached, so each later lookup of it
     * queries again. Callers must hold the typeMap lock.
     */
    private static CMSObjectTypeMapEntry typeMap_get(
            EnvironBase env, String jndiName)
            throws SQLException {
        CMSObjectTypeMapEntry me =
                (CMSObjectTypeMapEntry) typeMap.get(jndiName);

        if (me == null) {
            ObjectTypeRow row = new ObjectTypeRow();

            if (ObjectTypeDao.findByJndiName(env, row, jndiName)) {
                me = new CMSObjectTypeMapEntry(row);

                typeMap.put(jndiName, me);
                typeIdMap.put(new Integer(me.getTypeId()), me);
            }
        }
        return me;
    }

    /**
     * Mirror of typeMap_get, keyed by id. The row's JNDI name becomes the typeMap key, so the two
     * maps stay in step. An unknown id returns null and caches nothing.
     */
    private static CMSObjectTypeMapEntry typeIdMap_get(
            EnvironBase env, Integer idInt)
            throws SQLException {
        CMSObjectTypeMapEntry me =
                (CMSObjectTypeMapEntry) typeIdMap.get(idInt);

        if (me == null) {
            ObjectTypeRow row = new ObjectTypeRow();

            if (ObjectTypeDao.findByPrimaryKey(env, row, idInt)) {
                me = new CMSObjectTypeMapEntry(row);

                typeMap.put(me.getJndiName(), me);
                typeIdMap.put(idInt, me);
            }
        }
        return me;
    }

    /**
     * Loads every row into both maps. When env is null it opens its own Environ with transactions
     * not supported and closes that connection afterwards. On SQLException it returns quietly and
     * leaves cachesInitialized false, so the next lookup tries the load again.
     */
    public static void init(EnvironBase env) {
        if (logger.isDebugEnabled())
            logger.debug("init()");

        ObjectTypeRow[] typeRows = null;
        boolean localEnv = false;

        try {
            // does this block (and the one below) need to be synchronized?
            if (env == null) {
                Environ cmsEnv = new Environ();
                cmsEnv.setTransactionNotSupported();
                env = cmsEnv;
                localEnv = true;
            }
            typeRows = ObjectTypeDao.findAll(env);
        }
        catch (SQLException e) {
            // The finally block below still runs before this return, so a locally created
            // connection is closed on failure too.
            return;
        }
        finally {
            if (localEnv) {
                env.closeConnection();
            }
        }

        // The query runs outside the lock and only the map writes run inside it. Entries already
        // in the maps are overwritten by key, not cleared first.
        synchronized (typeMap) {
            for (int i = 0; i < typeRows.length; i++) {
                ObjectTypeRow row = typeRows[i];
                int typeId = row.getType();

                CMSObjectTypeMapEntry me =
                        new CMSObjectTypeMapEntry(row);

                typeMap.put(row.getJndiName(), me);
                typeIdMap.put(new Integer(typeId), me);
            }
            cachesInitialized = true;
        }
    }

    /**
     * Registers a type unless its name is already cached. A negative typeId skips the id check
     * against an existing row. The cached entry is built from the arguments and the stored id.
     */
    public static void createType(EnvironBase env,
            String typeCode, String jndiName, String baseJndiName,
            String typeInfoName, int typeId)
            throws CMSException {

        if (logger.isDebugEnabled()) {
            logger.debug("createType(typeCode=" + typeCode +
                    ", jndiName=" + jndiName +
                    ", baseJndiName=" + baseJndiName +
                    ", typeInfoName=" + typeInfoName +
                    ", typeId=" + typeId +
                    " )");

        }

        int id = typeId;

        // The cache check, the table lookup, the insert and the cache update all happen under one
        // lock, so two threads cannot create the same name at once.
        synchronized (typeMap) {
            try {
                validateLocalData(env, CLASS_NAME);

                CMSObjectTypeMapEntry me =
                        (CMSObjectTypeMapEntry) typeMap.get(jndiName);

                if (me == null) {
                    ObjectTypeRow row = new ObjectTypeRow();

                    // Worked cases: with no row, id comes from ObjectTypeDao.create. With a row of
                    // type 7 and typeId 5, message "36" is raised. With typeId -1 (or 7), id
                    // becomes 7.
                    if (!ObjectTypeDao.findByJndiName(env, row, jndiName)) {
                        id = ObjectTypeDao.create(env, typeCode,
                                jndiName, baseJndiName, typeInfoName, typeId);
                    }
                    else if (typeId >= 0 && row.getType() != typeId) {
                        MsgObject mo = SDaoMsg.getMsgObject(
                                "36",
                                Integer.toString(typeId),
                                Integer.toString(row.getType()));
                        throw CMSException.getOne(
                                CMSErrorCode.CREATE_ERROR, CLASS_NAME, mo);
                    }
                    else {
                        id = row.getType();
                    }

                    // The entry is added only when the name was not cached. A call for a name
                    // already in typeMap returns without any database access or id check.
                    me = new CMSObjectTypeMapEntry(
                            typeCode, jndiName, baseJndiName,
                            typeInfoName, id);

                    typeMap.put(jndiName, me);
                    typeIdMap.put(new Integer(id), me);
                }
            }
            catch (Exception ex) {
                // Every exception in the block goes through CMSException.getOne(CLASS_NAME, ex),
                // including the id-mismatch CMSException built above.
                throw CMSException.getOne(CLASS_NAME, ex);
            }
        }
    }

    /**
     * Returns -1 for a name that is neither cached nor in the table. The base-class VgnException
     * is rethrown as SQLException carrying only its message.
     */
    public static int getTypeId(EnvironBase env, String jndiName)
            throws SQLException {
        int id = -1;

        synchronized (typeMap) {
            try {
                validateLocalData(env, CLASS_NAME);
            }
            catch (VgnException ex) {
                throw new SQLException(ex.getMessage());
            }

            CMSObjectTypeMapEntry me = typeMap_get(env, jndiName);

            if (me != null)
                id = me.getTypeId();
        }
        return id;
    }

    /**
     * Returns null for an id that is neither cached nor stored. Otherwise it returns the JNDI name
     * recorded on the cached entry.
     */
    public static String getJNDIName(EnvironBase env, int typeId)
            throws SQLException {
        Integer idInt = new Integer(typeId);
        String name = null;

        synchronized (typeMap) {
            try {
                validateLocalData(env, CLASS_NAME);
            }
            catch (VgnException ex) {
                throw new SQLException(ex.getMessage());
            }

            CMSObjectTypeMapEntry me = typeIdMap_get(env, idInt);
            if (me != null) {
                name = me.getJndiName();
            }
        }
        return name;
    }

    public static void removeType(EnvironBase env, String jndiName)
            throws CMSException {
        if (logger.isDebugEnabled())
            logger.debug("removeType( " + jndiName + " )");

        // The lookup goes through typeMap_get, so a name that is only in the database is still
        // found and removed. The local maps are not edited here; only updateGlobalData from the
        // base class runs after the row delete.
        synchronized (typeMap) {
            try {
                validateLocalData(env, CLASS_NAME);
                CMSObjectTypeMapEntry me = typeMap_get(env, jndiName);

                if (me == null) {
                    // The type is neither cached nor found in the database
                    MsgObject mo =
                            SDaoMsg.getMsgObject("37");
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND,
                            CLASS_NAME, mo);
                }

                int typeId = me.getTypeId();
                ObjectTypeDao.removeByPrimaryKey(env, typeId);

                // Runs only after the delete returned normally. If removeByPrimaryKey throws, it
                // is skipped.
                updateGlobalData("VCM", CLASS_NAME);
            }
            catch (Exception ex) {
                throw CMSException.getOne(CLASS_NAME, ex);
            }
        }
    }

    /**
     * A null type gives null. Otherwise it delegates by the type's JNDI name.
     */
    public static ICMSObjectTypeInfo getTypeInfo(EnvironBase env, CMSObjectType type)
            throws CMSException {
        return (type == null) ? null : getTypeInfo(env, type.getJNDIName());
    }

    /**
     * Database and base-class failures become CMSException. An unknown id, or an entry whose type
     * info is null, raises IllegalArgumentException instead.
     */
    public static ICMSObjectTypeInfo getTypeInfo(EnvironBase env, int typeId)
            throws CMSException {
        CMSObjectTypeMapEntry me = null;

        synchronized (typeMap) {
            try {
                validateLocalData(env, CLASS_NAME);
                me = typeIdMap_get(env, new Integer(typeId));
            }
            catch (Exception ex) {
                throw CMSException.getOne(CLASS_NAME, ex);
            }

            if (me == null)
                throw new IllegalArgumentException(
                    "No TypeInfo available for type id = " +
                            Integer.toString(typeId));

            ICMSObjectTypeInfo typeInfoObj = me.getTypeInfo();

            if (typeInfoObj == null)
                throw new IllegalArgumentException(
                    "No TypeInfo available for type id = " +
                            Integer.toString(typeId));
            return typeInfoObj;
        }
    }

    /**
     * Reports false, rather than throwing, for lookup failures of any kind and for unknown names.
     * Otherwise it answers from the cached entry.
     */
    public static boolean hasTypeInfo (EnvironBase env, String jndiName) {
        CMSObjectTypeMapEntry me = null;
        synchronized (typeMap) {
            try {
                validateLocalData(env, CLASS_NAME);
                me = typeMap_get(env, jndiName);
            }
            catch (Exception ex) {
                return false;
            }
            if (me == null) {
                return false;
            }
            return me.hasTypeInfo();
        }
    }

    /**
     * A null name returns null without touching the cache. Unlike hasTypeInfo, an unknown name or
     * missing type info raises IllegalArgumentException.
     */
    public static ICMSObjectTypeInfo getTypeInfo(EnvironBase env, String jndiName)
            throws CMSException {
        if (jndiName == null)
            return null;

        CMSObjectTypeMapEntry me = null;
        synchronized (typeMap) {
            try {
                validateLocalData(env, CLASS_NAME);
                me = typeMap_get(env, jndiName);
            }
            catch (Exception ex) {
                throw CMSException.getOne(CLASS_NAME, ex);
            }

            if (me == null)
                throw new IllegalArgumentException(
                    "No TypeInfo available for " + jndiName);

            ICMSObjectTypeInfo typeInfoObj = me.getTypeInfo();
            if (typeInfoObj == null)
                throw new IllegalArgumentException(
                    "No TypeInfo available for " + jndiName);

            return typeInfoObj;
        }
    }

    /**
     * Every call empties the maps and reloads them from the table, so the result reflects the
     * current rows. If that load fails, the maps stay empty and a zero-length array is returned.
     * Order follows HashMap iteration and is not defined.
     */
    public static CMSObjectType[] getTypes(EnvironBase env,
            boolean typeInfoOnly) {
        if (logger.isDebugEnabled())
            logger.debug("getTypes()");

        List objList = new ArrayList();
        synchronized (typeMap) {
            // clear caches and reload from DB
            clearLocalCaches();

            init(env);

            if (typeMap.size() > 0) {
                Iterator itEntrySet = typeMap.entrySet().iterator();
                while (itEntrySet.hasNext()) {
                    Map.Entry e = (Map.Entry) itEntrySet.next();
                    CMSObjectTypeMapEntry me =
                            (CMSObjectTypeMapEntry) e.getValue();
                    // With typeInfoOnly set, entries lacking type info are left out. For example,
                    // 5 cached types of which 2 have no info yield an array of 3.
                    if (typeInfoOnly) {
                        if (me.hasTypeInfo() == false) {
                            continue;
                        }
                    }
                    objList.add(me);
                }
            }
        }

        CMSObjectType[] types = null;

        if (objList.size() > 0) {
            types = new CMSObjectType[objList.size()];

            Iterator it = objList.iterator();
            int i = 0;
            while (it.hasNext()) {
                CMSObjectTypeMapEntry me = (CMSObjectTypeMapEntry) it.next();

                // Registration runs after the lock is released, working from the entries already
                // copied into objList.
                types[i] = CMSObjectType.registerInstance(
                        me.getJndiName(), me.getBaseJndiName(),
                        me.getTypeCode());
                i++;
            }
        }
        else {
            types = new CMSObjectType[0];
        }
        return types;
    }

    /**
     * Clears the local maps first, then calls updateGlobalData. A VgnException from that call is
     * only logged at debug level and is not passed on.
     */
    public static void reset () {
        if (logger.isDebugEnabled())
            logger.debug("reset()");

        clearLocalCaches();
        try {
            updateGlobalData("VCM", CLASS_NAME);
        }
        catch (VgnException ex) {
            if (logger.isDebugEnabled())
                logger.debug(
                        "ignored exception: "+ex.getMessage());
        }
    }

    private static void clearLocalCaches() {
        synchronized (typeMap) {
            typeMap.clear();
            typeIdMap.clear();
            cachesInitialized = false;
        }
    }

    /**
     * Any SQLException is swallowed, so callers see -1 both for an unknown name and for a database
     * error.
     */
    public static int getValue(EnvironBase env, CMSObjectType type) {
        int id = -1;
        try {
            id = getTypeId(env, type.getJNDIName());
        }
        catch (SQLException se) {
        }
        return id;
    }

    /**
     * The id is resolved to a JNDI name under the lock, and the CMSObjectType is built after the
     * lock is released. Both an unknown id and a name CMSObjectType cannot resolve surface as
     * SQLException.
     */
    public static CMSObjectType getInstance(EnvironBase env, int typeId) throws SQLException{
        String jndiName = null;
        synchronized (typeMap) {
            try {
                validateLocalData(env, CLASS_NAME);
            }
            catch (VgnException ex) {
                throw new SQLException(ex.getMessage());
            }

            CMSObjectTypeMapEntry me = typeIdMap_get(env, new Integer(typeId));
            if (me == null) {
                throw new SQLException("Unknown type, id= " + typeId);
            }
            jndiName = me.getJndiName();
        }
        try {
            return CMSObjectType.getInstance(jndiName);
        }
        catch (CMSException e) {
            throw new SQLException("Unknown type, name= " + jndiName);
        }
    }

    /**
     * Passes a null env, so a first full load goes through init's own short-lived Environ. Errors
     * are swallowed and the result is -1.
     */
    public static int getValue(CMSObjectType type) {
        int id = -1;
        try {
            EnvironBase env = null;
            id = getTypeId(env, type.getJNDIName());
        }
        catch (SQLException se) {
        }
        return id;
    }

    /**
     * Same steps as getInstance(EnvironBase, int), but with a null env for both the initial load
     * and the single-row lookup.
     */
    public static CMSObjectType getInstance(int typeId) throws SQLException{
        EnvironBase env = null;
        String jndiName = null;
        synchronized (typeMap) {
            try {
                validateLocalData(env, CLASS_NAME);
            }
            catch (VgnException ex) {
                throw new SQLException(ex.getMessage());
            }

            CMSObjectTypeMapEntry me = typeIdMap_get(env, new Integer(typeId));
            if (me == null) {
                throw new SQLException("Unknown type, id= " + typeId);
            }
            jndiName = me.getJndiName();
        }
        try {
            return CMSObjectType.getInstance(jndiName);
        }
        catch (CMSException e) {
            throw new SQLException("Unknown type, name= " + jndiName);
        }
    }
}
