package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLPathName;
import com.garderen.cms.client.common.XMLRowSet;
import com.garderen.cms.client.common.XMLRowValues;
import com.garderen.cms.client.ejb.Record;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.RecordDao;
import com.garderen.cms.server.dao.XMLPath;
import com.garderen.cms.server.dao.XMLPathSet;
import com.garderen.cms.server.dao.XMLTableSet;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.naming.NamingException;

/**
 * Database access to the record object.
 */
public class RecordDb
{
	/**
	 * logger
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(RecordDb.class);

	/**
	 * Name for the recordsource ID field in the record table
	 */
	public static final String FIELD_RSID = "rec-rsid";

	/**
	 * Size of buffer for file lob field
	 */
	public static final int DEFAULT_ALTDATA_BUFSIZE = 8192;
	/**
	 * CLASS_NAME is the error source when no instance is available.
	 */
	private static String CLASS_NAME = "RecordDb";

	/**
	 * Get a new Record object for this class
	 */
	public static RecordData newDataObject()
	{
		return new RecordData();
	}

	/**
	 * Check if this object really exists
	 *
	 * @param env environment
	 * @param id object id
	 */
	public static boolean exists(Environ env, ObjectId id)
		throws SQLException
	{
		return RecordDao.existsByPrimaryKey(env, id);
	}

	/**
	 * Find a record object by its id
	 *
	 * @param env environment
	 * @param id object id
	 */
	public static RecordData findById(Environ env, ObjectId id)
		throws CMSException, SQLException
	{
		RecordData result = newDataObject();
		result.load(env, id);
		return result;
	}

	/**
	 * Find the Id of the Record with the given project path
	 *
	 * @param env environment
	 * @param path path of the record to be fetched.
	 */
	public static ObjectId findIdByProjectPath(Environ env, String path)
		throws CMSException, SQLException
	{
		// The path is normalized before the lookup. The error message keeps the path as the caller
		// gave it.
		ObjectId result = CMSObjectDao.findIdByProjectPath(
							env, CMSConstants.Record.TYPE, Path.normalize(path));
		// A null id, not an exception, means that no record has this path.
		if(result.isNull())
		{
			MsgObject mo = SObjDMsg.getMsgObject("155", path);
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
		}
		return result;
	}

	/**
	 * Find a Record EJB by its primary key
	 *
	 * @param env environment
	 * @param recId id of the record object
	 */
	public static Record findRecordEJB(Environ env, ObjectId recId)
		throws CMSException
	{
		Record rec = null;
		try
		{
			// Any failure in the home lookup or the find is reported as NOT_FOUND for recId.
			rec = getRecordHome(env).findByPrimaryKey(recId);
		}
		catch(Exception ex)
		{
			MsgObject mo = SObjDMsg.getMsgObject("156", recId);
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
		}
		return rec;
	}

	/**
	 * Look up the Record EJB home.
	 */
	public static synchronized RecordHome getRecordHome(Environ env)
		throws CMSException
	{
		// Home lookups are serialized across all callers of this class.
		IHomeFactory factory = CMSServerHomeFactory.getInstance();
		RecordHome home = null;
		try
		{
			home = (RecordHome)factory.getHome(
					"vignette.ejb.cms.Record", RecordHome.class);
		}
		catch(NamingException e)
		{
			throw CMSException.getOne("vignette.ejb.cms.Record", e);
		}
		
		return home;
	}

	/**
	 * Use the XML file to restore the exteral datasource at the given source.
	 * @param env Environment
	 * @param rsId ObjectId of the RecordSource to be used
	 * @param dataSource The data source to be used. Null implies use
	 * the exteranl data source name in the RecordSource.
	 * @param fileName The name of the file that contains the XML data.
	 */
	public static void fromXML(Environ env, ObjectId rsId, String dataSource, String fileName) 
		throws CMSException, SQLException
	{
		RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(
			env, rsId);
		// A null dataSource falls back to the record source's external data source name.
		if (dataSource == null)
		{
			dataSource = rsData.getDataSourceName();
		}

		XMLTableSet tset = rsData.getXMLTableSet(env);
		// This method opens the external connection and closes it in finally on every path. The
		// system connection belongs to env and is not closed here.
		Connection conn = Environ.getExternalDataSourceConnection(dataSource);
		try 
		{

			Connection system = env.getConnection();
			// Data from the XML file is written to the external source, with the system connection
			// used for metadata.
			tset.updateData(conn, system, fileName);

		} 
		catch(IOException ex)
		{
			// Only an IOException is wrapped into a CMSException. A SQLException propagates
			// unchanged.
			MsgObject mo = SObjDMsg.getMsgObject("23");
			throw CMSException.getOne(rsId, mo, ex);
		}
		finally
		{
			if (logger.isDebugEnabled())
				{
					logger.debug("close jdbc connection="+conn);
					}

			conn.close();
			conn = null;
		}

	}

	/**
	 * Retrieve the data in an external datasource according to the XML
	 * specification and write to the given output writer in XML format.
	 * @param env Environment
	 * @param recordSourceId ObjectId of the RecordSource to be used
	 * @param dataSource The data source to be used. Null implies use
	 *  the exteranl data source name in the RecordSource.
	 * @param keys Array of Object key used for the retrieval
	 * @param recordId Id of the record content row in the database
	 * @param out The Writer that is used to receive output XML data
	 */
	public static void toXML(Environ env, ObjectId recordSourceId, String dataSource,
			Object[] keys, ObjectId recordId, Writer out) 
		throws CMSException, SQLException
	{
		RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(
			env, recordSourceId);
		if (dataSource == null)
		{
			dataSource = rsData.getDataSourceName();
		}

		XMLTableSet tset = rsData.getXMLTableSet(env);
		Connection conn = Environ.getExternalDataSourceConnection(dataSource);
		try 
		{
			// The rows matching keys and recordId are written to out as XML.
			tset.getData(conn, env.getConnection(), out, keys, recordId);
		} 
		catch(IOException ex)
		{
			MsgObject mo = SObjDMsg.getMsgObject("23");
			throw CMSException.getOne(recordSourceId, mo, ex);
		}
		finally
		{
			if (logger.isDebugEnabled())
				{
					logger.debug("close jdbc connection="+conn);
					}
			conn.close();
			conn = null;
		}

	}
	
	/**
	 * Retrieve the data in an external datasource according to the XML
	 * specification and write to the given output writer in XML format.
	 * @param env Environment
	 * @param recordSourceId ObjectId of the RecordSource to be used
	 * @param dataSource The data source to be used. Null implies use
	 *  the exteranl data source name in the RecordSource.
	 * @param keys Array of Object key used for the retrieval
	 * @param recordId Id of the record content row in the database
	 * @param out The Writer that is used to receive output XML data
	 * @param rowSet Filtering to be done to restrict retrieved data
	 */
	public static void toXML(Environ env, ObjectId recordSourceId, String dataSource,
			Object[] keys, ObjectId recordId, Writer out, XMLRowSet rowSet) 
		throws CMSException, SQLException
	{
		RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(
			env, recordSourceId);
		if (dataSource == null)
		{
			dataSource = rsData.getDataSourceName();
		}

		XMLTableSet tset = rsData.getXMLTableSet(env);
		Connection conn = Environ.getExternalDataSourceConnection(dataSource);
		try 
		{
			// Same as the form above, with rowSet limiting which rows are written.
			tset.getData(conn, env.getConnection(), out, keys, recordId, rowSet);
		} 
		catch(IOException ex)
		{
			MsgObject mo = SObjDMsg.getMsgObject("23");
			throw CMSException.getOne(recordSourceId, mo, ex);
		}
		finally
		{
			if (logger.isDebugEnabled())
				{
					logger.debug("close jdbc connection="+conn);
					}
			conn.close();
			conn = null;
		}

	}
	
	/**
	 * Get Default XML row set for the record source
	 * @param env The enrionment to be used in the table and columns lookups in the
	 * metadata system table.
	 * @param recSrcId ObjectId of the Record Source
	 * @return The XMLRowSet form of the record source */
	public static XMLRowSet getXMLRowSet(Environ env, 
		ObjectId recSrcId)
	throws CMSException, java.sql.SQLException	
	{
		RecordSourceData rsData = RecordSourceDb.findByPrimaryKey(
			env, recSrcId);
		
		XMLTableSet tset = rsData.getXMLTableSet(env);
		// Fill in the valuesMap
		HashMap valuesMap = new HashMap();
		// Builds one XMLRowValues per access path, keyed by path name, listing every column of the
		// path's end table. If two paths share a name, the later one replaces the earlier.
		ArrayList pathSetList = tset.getPathSetList();
		Iterator it = pathSetList.iterator();
		while(it.hasNext())
		{
			XMLPathSet pathSet = (XMLPathSet)it.next();
			ArrayList pathList = pathSet.getAccessPathList();
			Iterator pathIt = pathList.iterator();
			while(pathIt.hasNext())
			{
				XMLPath path = (XMLPath)pathIt.next();
				XMLPathName pathName = path.getXMLPathName();
				XMLRowValues row = new XMLRowValues(
					path.getEndTable().getFullName(), path.getEndTable().getAllColumns());
				valuesMap.put(pathName, row);
			}
		}
		
		// With no filter values set, this row set matches the record source's full layout.
		return new XMLRowSet(recSrcId, valuesMap);
	}
	
}
