/*
 * Static helpers for the deployment agent: they check and update the manifest state, parse loose
 * boolean text, look up primary keys and placement paths, and find the database resource name. Key
 * lookup joins three sources: the object's AsMoMap row, its type's top relation, and that
 * relation's key definitions, whose data types choose between the string and integer key columns.
 * getObjectKeys and getPlacementPath log at debug level and return null rather than throw.
 */
package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.as.client.common.DataType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.server.dao.AsAttrDefDao;
import com.garderen.cms.server.dao.AsMoMapDao;
import com.garderen.cms.server.dao.AsMoMapRow;
import com.garderen.cms.server.dao.AsRelationDao;
import com.garderen.cms.server.dao.AsStaticFileRefDao;
import com.garderen.cms.server.dao.AsStaticFileRefRow;
import com.garderen.cms.server.dao.DAManifestStateDao;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.VgnConnectionPool;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

public class CmdUtil
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(CmdProcessor.class);

  /**
   * True only when a state row exists and its state is exactly "closed"; a missing row counts as
   * not ready.
   */
  static boolean bManifestReady(Connection conn)
    throws SQLException
  {
    DAManifestStateDao.StateInfo si = DAManifestStateDao.getStateInfo(conn);
    if (si == null)
    {
      return false;
    }

    return "closed".equals(si.state);
  }

  /**
   * Tries an update first and inserts only when changeState reports zero rows changed. The first
   * call therefore creates the state row, and later calls overwrite it.
   */
  static void updateManifestStatus(Connection conn, String state)
    throws SQLException
  {
    if (DAManifestStateDao.changeState(conn, state) == 0)
    {
      DAManifestStateDao.insert(conn, state);
    }
  }

  static boolean bManifestOpen(Connection conn)
    throws SQLException
  {
    DAManifestStateDao.StateInfo si = DAManifestStateDao.getStateInfo(conn);
    if (si == null)
    {
      return false;
    }

    return "opened".equals(si.state);
  }

  /**
   * Case-insensitive match on "true", "t", "yes" and "y"; for example "Yes" gives true, while "1",
   * "on" or null give false.
   */
  static boolean getBooleanValue(String s)
  {
    if (s == null)
    {
      return false;
    }

    return (s.equalsIgnoreCase("true")) || (s.equalsIgnoreCase("t")) || (s.equalsIgnoreCase("yes")) || (s.equalsIgnoreCase("y"));
  }

  /**
   * Types with these five fixed ids read only the first string key column and skip the relation
   * lookups.
   */
  static boolean bSystemDefinedType(String typeId)
  {
    if ("OBJECTTYPE00000000000000000000000000TYPE".equals(typeId)) {
      return true;
    }
    if ("CONTENTTYPE0000000000000000000000000TYPE".equals(typeId)) {
      return true;
    }
    if ("SITE00000000000000000000000000000000TYPE".equals(typeId)) {
      return true;
    }
    if ("CHANNEL00000000000000000000000000000TYPE".equals(typeId)) {
      return true;
    }
    if ("SITECONTENTTYPE000000000000000000000TYPE".equals(typeId)) {
      return true;
    }
    return false;
  }

  /**
   * Returns one or two key strings ordered by the key definitions. It returns null when the
   * AsMoMap row or the top relation is missing, when there are more than two key attributes, or
   * when any step throws.
   */
  public static String[] getObjectKeys(Connection conn, ObjectId id, String objTypeId)
  {
    String[] keys = (String[])null;
    try
    {
      AsMoMapRow row = AsMoMapDao.findByRecordId(conn, id);
      if (row == null)
      {
        logger.debug("getObjectKeys: tried to get keys for " + id.toString() + " but no row in AsMoMap.");

        return null;
      }

      if (bSystemDefinedType(objTypeId))
      {
        keys = new String[] { row.getKeyString1() };
        return keys;
      }

      String topRelationId = AsRelationDao.getTopRelationId(conn, objTypeId);
      if ((topRelationId == null) || (topRelationId.length() == 0)) {
        logger.debug("getObjectKeys: tried to get topRelation for " + objTypeId + " but found none in AsRelation.");

        return null;
      }

      AsAttrDefDao.KeyInfo[] keyInfo = AsAttrDefDao.getKeyInfoForRelation(conn, topRelationId);

      int numKeys = keyInfo.length;
      if (numKeys == 0)
      {
        keys = new String[] { row.getKeyString1() };
        return keys;
      }if (numKeys == 1)
      {
        keys = new String[] { getKeyValue(keyInfo[0], row, 1) };
        return keys;
      }if (numKeys == 2)
      {
        // The key with the lower ordering becomes the first key and reads the first columns. For
        // example, with orderings 5 and 2 the positions swap, so keyInfo[1] reads keyString1 or
        // keyInt1. Equal orderings keep the array order.
        int key1_pos = 0;
        int key2_pos = 1;

        if (keyInfo[0].ordering > keyInfo[1].ordering)
        {
          key1_pos = 1;
          key2_pos = 0;
        }

        String key1 = getKeyValue(keyInfo[key1_pos], row, 1);
        String key2 = getKeyValue(keyInfo[key2_pos], row, 2);

        keys = new String[] { key1, key2 };
        return keys;
      }
      logger.debug("getObjectKeys: found more than 2 keys in topRelation for " + objTypeId + ", expected at most 2.");

      return null;
    }
    catch (Throwable t)
    {
      // This also catches the RuntimeException from getKeyValue. keys is only assigned right
      // before a return, so reaching here yields null.
      logger.debug("Failed to get keys for object " + id.toString() + " of type " + objTypeId + ": " + t.getMessage());
    }return keys;
  }

  /**
   * keyPos 1 selects the first column pair and 2 the second. Codes 1, 9 and 10 read the string
   * column; codes 3 and 4 read the int column as text, so 42 becomes "42". Any other code falls
   * back to the string column and throws a RuntimeException if that value is null or empty.
   */
  private static String getKeyValue(AsAttrDefDao.KeyInfo ki, AsMoMapRow row, int keyPos)
  {
    String key = null;
    switch (ki.dataType)
    {
    case 1:
    case 9:
    case 10:
      key = keyPos == 1 ? row.getKeyString1() : row.getKeyString2();
      break;
    case 3:
    case 4:
      key = "" + (keyPos == 1 ? row.getKeyInt1() : row.getKeyInt2());
      break;
    default:
      logger.debug("unexpected DataType found when computing primary keys for " + row.getRecordId().toString() + " defaulting to keyString" + keyPos + " value");

      key = keyPos == 1 ? row.getKeyString1() : row.getKeyString2();
      if ((key == null) || (key.length() == 0)) {
        DataType dt = DataType.getInstance(ki.dataType);
        String s = dt != null ? dt.toString() : new StringBuilder().append("").append(ki.dataType).toString();

        throw new RuntimeException("Invalid DataType for key: " + ki.dataType);
      }break;
    }

    return key;
  }

  /**
   * Returns the placement path from the file's AsStaticFileRef row, or null when there is no row
   * or the lookup throws.
   */
  public static String getPlacementPath(Connection conn, ObjectId id)
  {
    String ppath = null;
    try
    {
      AsStaticFileRefRow row = AsStaticFileRefDao.findByFileId(conn, id);
      if (row == null)
      {
        logger.debug("getPlacementPath: tried to get placement path for " + id.toString() + " but no row in AsStaticFileRef.");

        return null;
      }

      ppath = row.getPlacementPath();
    }
    catch (Throwable t)
    {
      logger.debug(t.getMessage());
    }

    return ppath;
  }

  private static String mDbResourceName = null;

  /**
   * Needs DA to be configured first, because the config file and id come from
   * DA.getInstance().getConfig(). It keeps the first DB resource, in HashMap key order, that has a
   * connection pool and caches that name. If none has a pool, it returns null and searches again
   * on the next call.
   */
  public static String getDbResourceName() throws ConfigException
  {
    if (mDbResourceName == null)
    {
      IDAConfig config = DA.getInstance().getConfig();

      ConfigSpaceLocal configSpace = new ConfigSpaceLocal(config.getConfigFile());
      DAComponent daComp = new DAComponent(config.getConfigId(), configSpace);

      HashMap resourceMap = daComp.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);

      // Use the first DB resource that has a connection pool
      Iterator iter = resourceMap.keySet().iterator();
      VgnConnectionPool pool = null;
      Connection conn = null;
      while (iter.hasNext())
      {
        String rsName = (String)iter.next();
        pool = VgnConnectionPool.getInstance(rsName);
        if (pool == null)
          continue;
        mDbResourceName = rsName;
        break;
      }
    }

    return mDbResourceName;
  }
}
