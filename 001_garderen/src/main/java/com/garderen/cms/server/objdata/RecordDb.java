/*
 * Static helpers for records: creating and loading RecordData, resolving a record id from a
 * project path, and moving record data between XML and the external database of a record's source.
 * Each XML method looks up the RecordSourceData and takes the data source name from it when none
 * is given. Its XMLTableSet then does the work using an external connection and the environment's
 * system connection. getXMLRowSet builds a template of end tables and columns for each path.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLPathName;
import com.garderen.cms.client.common.XMLRowSet;
import com.garderen.cms.client.common.XMLRowValues;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.RecordDao;
import com.garderen.cms.server.dao.XMLPath;
import com.garderen.cms.server.dao.XMLPathSet;
import com.garderen.cms.server.dao.XMLTableSet;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class RecordDb
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(RecordDb.class);
  public static final String FIELD_RSID = "rec-rsid";
  public static final int DEFAULT_ALTDATA_BUFSIZE = 8192;
  private static String CLASS_NAME = "RecordDb";

  public static RecordData newDataObject()
  {
    return new RecordData();
  }

  public static boolean exists(Environ env, ObjectId id) throws SQLException {
    return RecordDao.existsByPrimaryKey(env, id);
  }

  public static RecordData findById(Environ env, ObjectId id) throws CMSException, SQLException
  {
    // Always returns a new object filled by load; no existence check is done here.
    RecordData result = newDataObject();
    result.load(env, id);
    return result;
  }

  public static ObjectId findIdByProjectPath(Environ env, String path) throws CMSException, SQLException
  {
    // The path is normalized before the lookup. A null id result becomes a NOT_FOUND exception, so
    // callers never receive a null id.
    ObjectId result = CMSObjectDao.findIdByProjectPath(env, CMSConstantsBase.Record.TYPE, Path.normalize(path));

    if (result.isNull()) {
      MsgObject mo = SObjDMsg.getMsgObject("155", path);
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
    }
    return result;
  }

  public static void fromXML(Environ env, ObjectId rsId, String dataSource, String fileName)
    throws CMSException, SQLException
  {
    RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(env, rsId);

    // A null dataSource falls back to the record source's own data source name.
    if (dataSource == null) {
      dataSource = rsData.getDataSourceName();
    }
    XMLTableSet tset = rsData.getXMLTableSet(env);
    Connection conn = null; Connection system = null;
    // The external connection is opened here and closed in finally, and any failure while closing
    // it is ignored. The system connection comes from env and is not closed here. An IOException
    // from the table set is wrapped in a CMSException carrying the record source id, while an
    // SQLException passes through unchanged.
    try {
      conn = Environ.getExternalDataSourceConnection(dataSource);
      system = env.getConnection();
      tset.updateData(conn, system, fileName);
    } catch (IOException ex) {
      MsgObject mo = SObjDMsg.getMsgObject("23");
      throw CMSException.getOne(rsId, mo, ex);
    } finally {
      if (conn != null)
        try { conn.close(); } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Writes the data for the given keys and record id as XML to out, with the same data source
   * fallback and connection handling as fromXML.
   */
  public static void toXML(Environ env, ObjectId recordSourceId, String dataSource, Object[] keys, ObjectId recordId, Writer out)
    throws CMSException, SQLException
  {
    RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(env, recordSourceId);

    if (dataSource == null) {
      dataSource = rsData.getDataSourceName();
    }
    XMLTableSet tset = rsData.getXMLTableSet(env);
    Connection conn = null; Connection system = null;
    try {
      conn = Environ.getExternalDataSourceConnection(dataSource);
      system = env.getConnection();
      tset.getData(conn, system, out, keys, recordId);
    } catch (IOException ex) {
      MsgObject mo = SObjDMsg.getMsgObject("23");
      throw CMSException.getOne(recordSourceId, mo, ex);
    } finally {
      if (conn != null)
        try { conn.close(); } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Works like the other toXML, but also passes rowSet on to the table set's getData.
   */
  public static void toXML(Environ env, ObjectId recordSourceId, String dataSource, Object[] keys, ObjectId recordId, Writer out, XMLRowSet rowSet) throws CMSException, SQLException
  {
    RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(env, recordSourceId);

    if (dataSource == null) {
      dataSource = rsData.getDataSourceName();
    }
    XMLTableSet tset = rsData.getXMLTableSet(env);
    Connection conn = null; Connection system = null;
    try {
      conn = Environ.getExternalDataSourceConnection(dataSource);
      system = env.getConnection();
      tset.getData(conn, system, out, keys, recordId, rowSet);
    } catch (IOException ex) {
      MsgObject mo = SObjDMsg.getMsgObject("23");
      throw CMSException.getOne(recordSourceId, mo, ex);
    } finally {
      if (conn != null)
        try { conn.close(); } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Builds the template without opening an external connection. For each access path of each path
   * set, it maps the path name to an XMLRowValues that names the end table and all its columns.
   * Because a HashMap is used, a path name that appears twice keeps only its last entry.
   */
  public static XMLRowSet getXMLRowSet(Environ env, ObjectId recSrcId)
    throws CMSException, SQLException
  {
    RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(env, recSrcId);
    XMLTableSet tset = rsData.getXMLTableSet(env);
    HashMap valuesMap = new HashMap();
    ArrayList pathSetList = tset.getPathSetList();
    Iterator it = pathSetList.iterator();
    while (it.hasNext()) {
      XMLPathSet pathSet = (XMLPathSet)it.next();
      ArrayList pathList = pathSet.getAccessPathList();
      Iterator pathIt = pathList.iterator();
      while (pathIt.hasNext()) {
        XMLPath path = (XMLPath)pathIt.next();
        XMLPathName pathName = path.getXMLPathName();
        XMLRowValues row = new XMLRowValues(path.getEndTable().getFullName(), path.getEndTable().getAllColumns());

        valuesMap.put(pathName, row);
      }
    }
    return new XMLRowSet(recSrcId, valuesMap);
  }
}
