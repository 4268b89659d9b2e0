/*
 * Keeps the fixed table of built-in object types and routes type creation, lookup and removal to
 * CMSObjectTypeMapDao, the in-memory registry in CMSObjectType and CMSObjectDeploymentTypeMap.
 * createSystemTypes writes every table row to storage, while registerSystemTypes only registers
 * the rows in memory. createType does both for a single type and also adds its "CMSNative"
 * deployment type. Lookups by id or JNDI name wrap SQLException in CMSException. removeType
 * refuses any JNDI name found in the table, then deletes workflow default rows, deployment types
 * and the type row, in that order.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.ICMSSystemOpsRemote;
import com.garderen.cms.client.ejb.IFileOpsRemote;
import com.garderen.cms.client.ejb.IInstallOpsRemote;
import com.garderen.cms.client.ejb.IQueryOpsRemote;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.WfDefaultDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

public class CMSObjectTypeMap
{
    private static final ContextLogger logger;
    private static final String CLASS_NAME = "CMSObjectTypeMap";
    public static int GENERATE_ID;
    /**
     * Each row holds the type code, JNDI name, base JNDI name and type-info class name, in that
     * order. The base and type-info columns may be null.
     */
    private static String[][] systemTypes;
    
    static {
        logger = LoggingManager.getContextLogger(CMSObjectTypeMap.class);
        CMSObjectTypeMap.GENERATE_ID = -1;
        // Row order is significant because createSystemTypes passes each row's index as its type
        // id. The first row gets 0, the second 1 and the last of the 27 rows 26, so inserting or
        // reordering rows changes the ids written for every later row.
        CMSObjectTypeMap.systemTypes = new String[][] { { "CMOB", "vignette.ejb.cms.CMSObject", null, "com.garderen.cms.server.bm.CMSObjectTypeInfo" }, { "OBGR", "vignette.ejb.cms.CMSObjectGroup", "vignette.ejb.cms.CMSObject", "com.garderen.cms.server.bm.CMSObjectGroupTypeInfo" }, { "GRIT", "vignette.ejb.cms.CMSObjectGroupItem", "vignette.ejb.cms.CMSObject", "com.garderen.cms.server.bm.CMSObjectGroupItemTypeInfo" }, { "PMST", "RESERVED1", null, null }, { "PMHI", "RESERVED2", null, null }, { "FLSR", "vignette.ejb.cms.FileSource", "vignette.ejb.cms.CMSObject", "com.garderen.cms.server.bm.FileSourceTypeInfo" }, { "CMOP", ICMSOpsRemote.JNDI, null, null }, { "SYOP", ICMSSystemOpsRemote.JNDI, null, null }, { "DPGR", "RESERVED3", null, null }, { "FLIT", "vignette.ejb.cms.FileItem", "vignette.ejb.cms.ProjectItem", "com.garderen.cms.server.bm.FileItemTypeInfo" }, { "FLRC", "vignette.ejb.cms.FileRecItem", "vignette.ejb.cms.RecordItem", "com.garderen.cms.server.bm.FileRecItemTypeInfo" }, { "INOP", IInstallOpsRemote.JNDI, null, null }, { "PROJ", "vignette.ejb.cms.Project", "vignette.ejb.cms.ProjectItem", "com.garderen.cms.server.bm.ProjectTypeInfo" }, { "PRIT", "vignette.ejb.cms.ProjectItem", "vignette.ejb.cms.CMSObject", "com.garderen.cms.server.bm.ProjectItemTypeInfo" }, { "QUOP", IQueryOpsRemote.JNDI, null, null }, { "RCRD", "vignette.ejb.cms.Record", "vignette.ejb.cms.RecordItem", "com.garderen.cms.server.bm.RecordTypeInfo" }, { "RCIT", "vignette.ejb.cms.RecordItem", "vignette.ejb.cms.ProjectItem", "com.garderen.cms.server.bm.RecordItemTypeInfo" }, { "RCSR", "vignette.ejb.cms.RecordSource", "vignette.ejb.cms.CMSObject", "com.garderen.cms.server.bm.RecordSourceTypeInfo" }, { "TAXO", "vignette.ejb.cms.Taxonomy", "vignette.ejb.cms.ProjectItem", "com.garderen.cms.server.bm.TaxonomyTypeInfo" }, { "STFL", "vignette.ejb.cms.StaticFile", "vignette.ejb.cms.FileItem", "com.garderen.cms.server.bm.StaticFileTypeInfo" }, { "SFRC", "vignette.ejb.cms.StaticFileRec", "vignette.ejb.cms.FileRecItem", "com.garderen.cms.server.bm.StaticFileRecTypeInfo" }, { "FIOP", IFileOpsRemote.JNDI, null, null }, { "WFDF", "vignette.ejb.cms.WfDefinition", "vignette.ejb.cms.FileItem", "com.garderen.cms.server.bm.WfDefinitionTypeInfo" }, { "WFPY", "vignette.ejb.cms.WfPayload", "vignette.ejb.cms.CMSObject", "com.garderen.cms.server.bm.WfPayloadTypeInfo" }, { "CHHI", "vignette.ejb.cms.ChangeHistory", "vignette.ejb.cms.CMSObject", "com.garderen.cms.server.bm.ChangeHistoryTypeInfo" }, { "PKGM", "vignette.ejb.cms.PackageManifest", "vignette.ejb.cms.ProjectItem", "com.garderen.cms.server.bm.PackageManifestTypeInfo" }, { "PKGF", "vignette.ejb.cms.PackageFile", "vignette.ejb.cms.FileItem", "com.garderen.cms.server.bm.PackageFileTypeInfo" } };
    }
    
    /**
     * Despite the parameter name, the argument is matched against the type-code column, so callers
     * must pass a type code such as "CMOB". A null argument throws NullPointerException.
     */
    public static boolean isSystemType(final String jndiName) {
        for (int i = 0; i < CMSObjectTypeMap.systemTypes.length; ++i) {
            if (jndiName.equals(CMSObjectTypeMap.systemTypes[i][0])) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Matches against the JNDI-name column instead, scanning every row. A null argument throws
     * NullPointerException.
     */
    private static boolean isSystemJndiName(final String jndiName) {
        for (int i = 0; i < CMSObjectTypeMap.systemTypes.length; ++i) {
            if (jndiName.equals(CMSObjectTypeMap.systemTypes[i][1])) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Sends every table row through createType in table order, with its row index as the type id.
     * A CMSException from any row stops the loop and leaves the rows already created in place.
     */
    public static void createSystemTypes(final Environ env) throws CMSException {
        if (CMSObjectTypeMap.logger.isDebugEnabled()) {
            CMSObjectTypeMap.logger.debug("createSystemTypes()");
        }
        for (int i = 0; i < CMSObjectTypeMap.systemTypes.length; ++i) {
            createType(env, CMSObjectTypeMap.systemTypes[i][0], CMSObjectTypeMap.systemTypes[i][1], CMSObjectTypeMap.systemTypes[i][2], CMSObjectTypeMap.systemTypes[i][3], i);
        }
    }
    
    /**
     * Touches no storage. It builds one array in table order and hands it to CMSObjectType in a
     * single registerInstances call. The type-info class column is not used here.
     */
    public static void registerSystemTypes() {
        if (CMSObjectTypeMap.logger.isDebugEnabled()) {
            CMSObjectTypeMap.logger.debug("registerSystemTypes()");
        }
        final CMSObjectType[] types = new CMSObjectType[CMSObjectTypeMap.systemTypes.length];
        for (int i = 0; i < CMSObjectTypeMap.systemTypes.length; ++i) {
            final String typeCode = CMSObjectTypeMap.systemTypes[i][0];
            final String jndiName = CMSObjectTypeMap.systemTypes[i][1];
            final String baseJndiName = CMSObjectTypeMap.systemTypes[i][2];
            types[i] = new CMSObjectType(jndiName, baseJndiName, typeCode);
        }
        CMSObjectType.registerInstances(types);
    }
    
    /**
     * Order matters: the storage row is written first, so a failure there throws before anything
     * is registered in memory. Only then is the type registered and given a "CMSNative" deployment
     * type with value 0. typeId reaches the DAO unchanged.
     */
    public static CMSObjectType createType(final Environ env, final String typeCode, final String jndiName, final String baseJndiName, final String typeInfoName, final int typeId) throws CMSException {
        if (CMSObjectTypeMap.logger.isDebugEnabled()) {
            CMSObjectTypeMap.logger.debug("createType(typeCode=" + typeCode + ", jndiName=" + jndiName + ", baseJndiName=" + baseJndiName + ", typeInfoName=" + typeInfoName + ", typeId=" + typeId + " )");
        }
        CMSObjectTypeMapDao.createType(env, typeCode, jndiName, baseJndiName, typeInfoName, typeId);
        final CMSObjectType newType = CMSObjectType.registerInstance(jndiName, baseJndiName, typeCode);
        CMSObjectDeploymentTypeMap.createDeploymentType(env, newType, "CMSNative", 0);
        return newType;
    }
    
    /**
     * Any SQLException from the lookup is rethrown as a CMSException with source
     * "CMSObjectTypeMap". What an unknown name yields is decided by the DAO.
     */
    public static int getTypeId(final Environ env, final String jndiName) throws CMSException {
        try {
            return CMSObjectTypeMapDao.getTypeId(env, jndiName);
        }
        catch (SQLException se) {
            throw CMSException.getOne("CMSObjectTypeMap", se);
        }
    }
    
    /**
     * Uses the same wrapping as getTypeId. Whatever name the DAO returns, null included, is passed
     * back unchanged.
     */
    public static String getJNDIName(final Environ env, final int typeId) throws CMSException {
        String name = null;
        try {
            name = CMSObjectTypeMapDao.getJNDIName(env, typeId);
        }
        catch (SQLException se) {
            throw CMSException.getOne("CMSObjectTypeMap", se);
        }
        return name;
    }
    
    /**
     * type must not be null, since its JNDI name is always read for the system check. Dependents
     * are removed before the type row, so a failure in an earlier step leaves the type row in
     * place. Only the workflow step needs an SQLException catch here.
     */
    public static void removeType(final Environ env, final CMSObjectType type) throws CMSException {
        if (CMSObjectTypeMap.logger.isDebugEnabled()) {
            CMSObjectTypeMap.logger.debug("removeType( " + type.toString() + " )");
        }
        // System types can never be removed. The check uses the type's JNDI name against the
        // table's JNDI-name column.
        if (isSystemJndiName(type.getJNDIName())) {
            // The message is looked up by its code from SObjDMsg and thrown as an
            // INVALID_PARAMETER error.
            final MsgObject mo = SObjDMsg.getMsgObject("154");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, "CMSObjectTypeMap", mo);
        }
        try {
            WfDefaultDao.removeDefaultRows(env, null, null, null, type, null);
        }
        catch (SQLException ex) {
            throw CMSException.getOne("CMSObjectTypeMap", ex);
        }
        CMSObjectDeploymentTypeMap.removeDeploymentTypes(env, type);
        CMSObjectTypeMapDao.removeType(env, type.getJNDIName());
    }
    
    /**
     * This and the two overloads below look up type info by type object, numeric id or JNDI name.
     * Each passes straight to the DAO, which decides what happens for an unknown type.
     */
    public static ICMSObjectTypeInfo getTypeInfo(final Environ env, final CMSObjectType type) throws CMSException {
        return CMSObjectTypeMapDao.getTypeInfo(env, type);
    }
    
    public static ICMSObjectTypeInfo getTypeInfo(final Environ env, final int typeId) throws CMSException {
        return CMSObjectTypeMapDao.getTypeInfo(env, typeId);
    }
    
    /**
     * Unlike the getTypeInfo overloads, declares no checked exception, so it can serve as a test
     * before getTypeInfo by name.
     */
    public static boolean hasTypeInfo(final Environ env, final String jndiName) {
        return CMSObjectTypeMapDao.hasTypeInfo(env, jndiName);
    }
    
    public static ICMSObjectTypeInfo getTypeInfo(final Environ env, final String jndiName) throws CMSException {
        return CMSObjectTypeMapDao.getTypeInfo(env, jndiName);
    }
    
    /**
     * entityBeansOnly is passed to the DAO unchanged, and the filter it selects is applied there.
     */
    public static CMSObjectType[] getTypes(final Environ env, final boolean entityBeansOnly) {
        if (CMSObjectTypeMap.logger.isDebugEnabled()) {
            CMSObjectTypeMap.logger.debug("getTypes()");
        }
        return CMSObjectTypeMapDao.getTypes(env, entityBeansOnly);
    }
    
    /**
     * Resets only the DAO's state. The in-memory registry in CMSObjectType is not touched here.
     */
    public static void reset() {
        if (CMSObjectTypeMap.logger.isDebugEnabled()) {
            CMSObjectTypeMap.logger.debug("reset()");
        }
        CMSObjectTypeMapDao.reset();
    }
}
