/*
 * Static facade over CMSObjectTypeMapDao that also holds a fixed table of built-in object types,
 * each row giving a type code, JNDI name, base JNDI name and type-info class name.
 * createSystemTypes stores every row through createType and uses the row's array index as the type
 * id, so the row order fixes the ids. registerSystemTypes only registers the same rows in memory
 * through CMSObjectType.registerInstance. createType writes the DAO row, registers the in-memory
 * type and creates a "CMSNative" deployment type, in that order. removeType refuses built-in JNDI
 * names and otherwise deletes workflow defaults, deployment types and the type-map row. The id and
 * name lookups wrap SQLException in CMSException.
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
  private static final ContextLogger logger = LoggingManager.getContextLogger(CMSObjectTypeMap.class);
  private static final String CLASS_NAME = "CMSObjectTypeMap";
  public static int GENERATE_ID = -1;

  // Each entry: type code, JNDI name, base JNDI name, type info class name
  private static String[][] systemTypes = { { "CMOB", "vignette.ejb.cms.CMSObject", null, "com.garderen.cms.server.bm.CMSObjectTypeInfo" }, { "OBGR", "vignette.ejb.cms.CMSObjectGroup", "vignette.ejb.cms.CMSObject", "com.garderen.cms.server.bm.CMSObjectGroupTypeInfo" }, { "GRIT", "vignette.ejb.cms.CMSObjectGroupItem", "vignette.ejb.cms.CMSObject", "com.garderen.cms.server.bm.CMSObjectGroupItemTypeInfo" }, { "PMST", "RESERVED1", null, null }, { "PMHI", "RESERVED2", null, null }, { "FLSR", "vignette.ejb.cms.FileSource", "vignette.ejb.cms.CMSObject", "com.garderen.cms.server.bm.FileSourceTypeInfo" }, { "CMOP", ICMSOpsRemote.JNDI, null, null }, { "SYOP", ICMSSystemOpsRemote.JNDI, null, null }, { "DPGR", "RESERVED3", null, null }, { "FLIT", "vignette.ejb.cms.FileItem", "vignette.ejb.cms.ProjectItem", "com.garderen.cms.server.bm.FileItemTypeInfo" }, { "FLRC", "vignette.ejb.cms.FileRecItem", "vignette.ejb.cms.RecordItem", "com.garderen.cms.server.bm.FileRecItemTypeInfo" }, { "INOP", IInstallOpsRemote.JNDI, null, null }, { "PROJ", "vignette.ejb.cms.Project", "vignette.ejb.cms.ProjectItem", "com.garderen.cms.server.bm.ProjectTypeInfo" }, { "PRIT", "vignette.ejb.cms.ProjectItem", "vignette.ejb.cms.CMSObject", "com.garderen.cms.server.bm.ProjectItemTypeInfo" }, { "QUOP", IQueryOpsRemote.JNDI, null, null }, { "RCRD", "vignette.ejb.cms.Record", "vignette.ejb.cms.RecordItem", "com.garderen.cms.server.bm.RecordTypeInfo" }, { "RCIT", "vignette.ejb.cms.RecordItem", "vignette.ejb.cms.ProjectItem", "com.garderen.cms.server.bm.RecordItemTypeInfo" }, { "RCSR", "vignette.ejb.cms.RecordSource", "vignette.ejb.cms.CMSObject", "com.garderen.cms.server.bm.RecordSourceTypeInfo" }, { "TAXO", "vignette.ejb.cms.Taxonomy", "vignette.ejb.cms.ProjectItem", "com.garderen.cms.server.bm.TaxonomyTypeInfo" }, { "STFL", "vignette.ejb.cms.StaticFile", "vignette.ejb.cms.FileItem", "com.garderen.cms.server.bm.StaticFileTypeInfo" }, { "SFRC", "vignette.ejb.cms.StaticFileRec", "vignette.ejb.cms.FileRecItem", "com.garderen.cms.server.bm.StaticFileRecTypeInfo" }, { "FIOP", IFileOpsRemote.JNDI, null, null }, { "WFDF", "vignette.ejb.cms.WfDefinition", "vignette.ejb.cms.FileItem", "com.garderen.cms.server.bm.WfDefinitionTypeInfo" }, { "WFPY", "vignette.ejb.cms.WfPayload", "vignette.ejb.cms.CMSObject", "com.garderen.cms.server.bm.WfPayloadTypeInfo" }, { "CHHI", "vignette.ejb.cms.ChangeHistory", "vignette.ejb.cms.CMSObject", "com.garderen.cms.server.bm.ChangeHistoryTypeInfo" }, { "PKGM", "vignette.ejb.cms.PackageManifest", "vignette.ejb.cms.ProjectItem", "com.garderen.cms.server.bm.PackageManifestTypeInfo" }, { "PKGF", "vignette.ejb.cms.PackageFile", "vignette.ejb.cms.FileItem", "com.garderen.cms.server.bm.PackageFileTypeInfo" } };

  /**
   * Although the parameter is named jndiName, it is compared with column 0 of each row, the
   * four-letter type code. For example, "GRIT" returns true, while a full JNDI name does not
   * match. A null argument throws NullPointerException.
   */
  public static boolean isSystemType(String jndiName)
  {
    for (int i = 0; i < systemTypes.length; i++) {
      if (jndiName.equals(systemTypes[i][0]))
        return true;
    }
    return false;
  }

  /**
   * Compares against column 1, the JNDI name. The reserved placeholder names in that column also
   * count as built-in.
   */
  private static boolean isSystemJndiName(String jndiName)
  {
    for (int i = 0; i < systemTypes.length; i++) {
      if (jndiName.equals(systemTypes[i][1]))
        return true;
    }
    return false;
  }

  /**
   * The loop index becomes the type id. "CMOB" is stored as 0, "GRIT" as 2 and "PKGF", the last of
   * the 27 rows, as 26. Inserting a row in the middle would shift the ids of every later row. If
   * one createType call throws, the rows stored before it remain.
   */
  public static void createSystemTypes(Environ env)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("createSystemTypes()");
    }
    for (int i = 0; i < systemTypes.length; i++)
      createType(env, systemTypes[i][0], systemTypes[i][1], systemTypes[i][2], systemTypes[i][3], i);
  }

  /**
   * Registers the built-in rows in memory only. Nothing is written through the DAO and no
   * deployment types are created, so the rows must already exist in storage.
   */
  public static void registerSystemTypes()
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("registerSystemTypes()");
    }
    for (int i = 0; i < systemTypes.length; i++)
    {
      String typeCode = systemTypes[i][0];
      String jndiName = systemTypes[i][1];
      String baseJndiName = systemTypes[i][2];
      CMSObjectType.registerInstance(jndiName, baseJndiName, typeCode);
    }
  }

  /**
   * If the DAO insert throws, nothing is registered. If the deployment-type step fails, the stored
   * row and the in-memory registration are left in place.
   */
  public static CMSObjectType createType(Environ env, String typeCode, String jndiName, String baseJndiName, String typeInfoName, int typeId)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("createType(typeCode=" + typeCode + ", jndiName=" + jndiName + ", baseJndiName=" + baseJndiName + ", typeInfoName=" + typeInfoName + ", typeId=" + typeId + " )");
    }
    CMSObjectTypeMapDao.createType(env, typeCode, jndiName, baseJndiName, typeInfoName, typeId);

    CMSObjectType newType = CMSObjectType.registerInstance(jndiName, baseJndiName, typeCode);
    CMSObjectDeploymentTypeMap.createDeploymentType(env, newType, "CMSNative", 0);
    return newType;
  }

  /**
   * The DAO's SQLException is rethrown as a CMSException tagged with this class name. Other
   * exceptions pass through unchanged.
   */
  public static int getTypeId(Environ env, String jndiName)
    throws CMSException
  {
    try
    {
      return CMSObjectTypeMapDao.getTypeId(env, jndiName);
    }
    catch (SQLException se)
    {
      throw CMSException.getOne("CMSObjectTypeMap", se);
    }
  }

  /**
   * Returns whatever name the DAO yields for the id, wrapping SQL failures the same way as
   * getTypeId.
   */
  public static String getJNDIName(Environ env, int typeId)
    throws CMSException
  {
    String name = null;
    try
    {
      name = CMSObjectTypeMapDao.getJNDIName(env, typeId);
    }
    catch (SQLException se)
    {
      throw CMSException.getOne("CMSObjectTypeMap", se);
    }
    return name;
  }

  /**
   * The built-in check runs before any deletion, so a built-in type is rejected with message "154"
   * as INVALID_PARAMETER and nothing is touched. Otherwise removal goes from workflow defaults to
   * deployment types to the type-map row. A failure part way leaves the earlier deletions done.
   */
  public static void removeType(Environ env, CMSObjectType type)
    throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("removeType( " + type.toString() + " )");
    }
    if (isSystemJndiName(type.getJNDIName()))
    {
      MsgObject mo = SObjDMsg.getMsgObject("154");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, "CMSObjectTypeMap", mo);
    }
    try
    {
      // Only the type argument is supplied to this call; the other selectors are passed as null.
      WfDefaultDao.removeDefaultRows(env, null, null, null, type, null);
    }
    catch (SQLException ex)
    {
      throw CMSException.getOne("CMSObjectTypeMap", ex);
    }

    CMSObjectDeploymentTypeMap.removeDeploymentTypes(env, type);
    CMSObjectTypeMapDao.removeType(env, type.getJNDIName());
  }

  /**
   * The three getTypeInfo overloads look the type up by CMSObjectType, numeric id or JNDI name,
   * and all delegate directly to the DAO without wrapping.
   */
  public static ICMSObjectTypeInfo getTypeInfo(Environ env, CMSObjectType type)
    throws CMSException
  {
    return CMSObjectTypeMapDao.getTypeInfo(env, type);
  }

  public static ICMSObjectTypeInfo getTypeInfo(Environ env, int typeId)
    throws CMSException
  {
    return CMSObjectTypeMapDao.getTypeInfo(env, typeId);
  }

  /**
   * Declares no checked exception, unlike the getTypeInfo lookups.
   */
  public static boolean hasTypeInfo(Environ env, String jndiName)
  {
    return CMSObjectTypeMapDao.hasTypeInfo(env, jndiName);
  }

  public static ICMSObjectTypeInfo getTypeInfo(Environ env, String jndiName)
    throws CMSException
  {
    return CMSObjectTypeMapDao.getTypeInfo(env, jndiName);
  }

  public static CMSObjectType[] getTypes(Environ env, boolean entityBeansOnly)
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("getTypes()");
    }
    return CMSObjectTypeMapDao.getTypes(env, entityBeansOnly);
  }

  /**
   * Resets only the DAO. Types already registered through CMSObjectType.registerInstance are not
   * cleared here.
   */
  public static void reset()
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("reset()");
    }
    CMSObjectTypeMapDao.reset();
  }
}
