/*
 * Provides static insert, update, delete and lookup operations for media format records,
 * converting between MediaFormat objects and DsxMediaTypeMediaFormatRow rows through
 * DsxMediaTypeMediaFormatDao. Each public method opens its own Environ on the configured WMM
 * database connection through createEnviron, runs one DAO call, and closes that connection in its
 * finally block, so no connection or state is shared between calls. SQLExceptions are wrapped into
 * ApplicationException tagged with this class. New records get their key from setMediaFormatId,
 * which writes a generated GUID into MediaFormat's private ID field by reflection, since
 * MediaFormat has no ID setter.
 */
package com.garderen.wmm.server.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.cms.server.dao.DsxMediaTypeMediaFormatDao;
import com.garderen.cms.server.dao.DsxMediaTypeMediaFormatRow;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;
import com.garderen.wmm.util.WMMUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Manipulate the media format data.
 *
 */
public class MediaFormatOps {

   /** Status for active media formats */
   public static final String STATUS_ACTIVE = "active";
   
   /**
    * Add/update a media format.
    * A media format without an ID is inserted with a newly generated ID, otherwise it is updated.
    *  
    */
   public static void commitMediaFormat(MediaFormat pMediaFormat)
      throws ApplicationException
   {
      // Starts as null so the finally block can tell whether createEnviron returned; if it threw,
      // there is no connection to close.
      Environ env = null;
      try {
      	env = createEnviron();
      	// A null or empty ID marks a new record. For example, a MediaFormat built with its default
      	// constructor has a null ID, takes the insert path and leaves this method holding the
      	// generated ID; a format returned by findByMediaFormatId keeps its ID and is updated by
      	// primary key.
      	if (StringUtil.isEmpty(pMediaFormat.getId())) {
      		// The ID must be assigned before dataToRow runs, otherwise the inserted row would be
      		// built without its key.
      		setMediaFormatId(pMediaFormat);
      		DsxMediaTypeMediaFormatDao.insert(env, DsxMediaTypeMediaFormatDao.dataToRow(pMediaFormat));
      	} else {
      		// Only the update path runs here, so a caller that sets a non-empty ID on a fresh
      		// object gets an update keyed on that ID, not an insert.
      		DsxMediaTypeMediaFormatDao.updateByPrimaryKey(env, DsxMediaTypeMediaFormatDao.dataToRow(pMediaFormat));
      	}
      } catch (SQLException e) {
         // Only SQLException is wrapped here; ApplicationException from createEnviron or
         // setMediaFormatId passes through unchanged.
         throw ApplicationException.getOne(MediaFormatOps.class, e);
      } finally {
         // Any failure while closing is swallowed so it cannot replace the method's result or the
         // exception already being thrown.
         try {if (env != null) env.getConnection().close();} catch (Exception e) {}
      }
   }

   /**
    * Remove a media format.
    */
   public static void removeMediaFormat(String pMediaFormatId)
      throws ApplicationException
   {
      Environ env = null;
      try {
      	env = createEnviron();
      	// Deletes by primary key; the same open-use-close pattern as commitMediaFormat applies.
      	DsxMediaTypeMediaFormatDao.removeByPrimaryKey(env, pMediaFormatId);
      } catch (SQLException e) {
         throw ApplicationException.getOne(MediaFormatOps.class, e);
      } finally {
         try {if (env != null) env.getConnection().close();} catch (Exception e) {}
      }
   }

   /**
    * Check if media format exists.
    */
   public static boolean mediaFormatExists(String pMediaFormatId)
      throws ApplicationException
   {
      Environ env = null;
      try {
      	env = createEnviron();
      	// The return value is computed inside the try, and the finally block still closes the
      	// connection before the caller receives it.
      	return DsxMediaTypeMediaFormatDao.existsByPrimaryKey(env, pMediaFormatId);
      } catch (SQLException e) {
         throw ApplicationException.getOne(MediaFormatOps.class, e);
      } finally {
         try {if (env != null) env.getConnection().close();} catch (Exception e) {}
      }
   }
   
   /**
    * Find all media formats.
    */
   public static List<MediaFormat> findAll()
      throws ApplicationException
   {
      Environ env = null;
      try {
      	env = createEnviron();
      	DsxMediaTypeMediaFormatRow[] rows = DsxMediaTypeMediaFormatDao.findAll(env);
      	// The list is pre-sized to the row count and keeps the order in which the DAO returned the
      	// rows.
      	List<MediaFormat> mfs = new ArrayList<MediaFormat>(rows.length);
      	for (DsxMediaTypeMediaFormatRow row : rows) {
      		mfs.add(DsxMediaTypeMediaFormatDao.rowToData(row));
      	}
      	return mfs;      	
      } catch (SQLException e) {
         throw ApplicationException.getOne(MediaFormatOps.class, e);
      } finally {
         try {if (env != null) env.getConnection().close();} catch (Exception e) {}
      }
   }

   /**
    * Find all active media formats.
    */
   public static List<MediaFormat> findActive()
      throws ApplicationException
   {
   	Environ env = null;
      try {
      	env = createEnviron();
      	// Filters on the exact STATUS_ACTIVE value, so rows whose status is "Active" or null are
      	// not returned.
      	DsxMediaTypeMediaFormatRow[] rows = DsxMediaTypeMediaFormatDao.findByStatus(env, STATUS_ACTIVE);
      	List<MediaFormat> mfs = new ArrayList<MediaFormat>(rows.length);
      	for (DsxMediaTypeMediaFormatRow row : rows) {
      		mfs.add(DsxMediaTypeMediaFormatDao.rowToData(row));
      	}
      	return mfs;      	
      } catch (SQLException e) {
         throw ApplicationException.getOne(MediaFormatOps.class, e);
      } finally {
         try {if (env != null) env.getConnection().close();} catch (Exception e) {}
      }
   }

   /**
    * Find all media formats based on category.
    */
   public static List<MediaFormat> findByCategory(String pCategory)
      throws ApplicationException
   {
      Environ env = null;
      try {
      	env = createEnviron();
      	// Same row-to-data conversion as findAll, restricted to the given category.
      	DsxMediaTypeMediaFormatRow[] rows = DsxMediaTypeMediaFormatDao.findByCategory(env, pCategory);
      	List<MediaFormat> mfs = new ArrayList<MediaFormat>(rows.length);
      	for (DsxMediaTypeMediaFormatRow row : rows) {
      		mfs.add(DsxMediaTypeMediaFormatDao.rowToData(row));
      	}
      	return mfs;      	
      } catch (SQLException e) {
         throw ApplicationException.getOne(MediaFormatOps.class, e);
      } finally {
         try {if (env != null) env.getConnection().close();} catch (Exception e) {}
      }
   }

   /**
    * Find all active media formats based on category.
    */
   public static List<MediaFormat> findActiveByCategory(String pCategory)
      throws ApplicationException
   {
      Environ env = null;
      try {
      	env = createEnviron();
      	// Applies both filters, category and STATUS_ACTIVE, in a single DAO query.
      	DsxMediaTypeMediaFormatRow[] rows = DsxMediaTypeMediaFormatDao.findByCategoryAndStatus(env, pCategory, STATUS_ACTIVE);
      	List<MediaFormat> mfs = new ArrayList<MediaFormat>(rows.length);
      	for (DsxMediaTypeMediaFormatRow row : rows) {
      		mfs.add(DsxMediaTypeMediaFormatDao.rowToData(row));
      	}
      	return mfs;      	
      } catch (SQLException e) {
         throw ApplicationException.getOne(MediaFormatOps.class, e);
      } finally {
         try {if (env != null) env.getConnection().close();} catch (Exception e) {}
      }
   }
   
   /**
    * Find media format based on primary key.
    */
   public static MediaFormat findByMediaFormatId(String pMediaFormatId)
      throws ApplicationException
   {
      Environ env = null;
      try {
      	env = createEnviron();
      	// The empty row is an out-parameter the DAO fills in; its boolean result decides between
      	// converting the row and returning null when no record has this key.
      	DsxMediaTypeMediaFormatRow row = new DsxMediaTypeMediaFormatRow();
      	return DsxMediaTypeMediaFormatDao.findByPrimaryKey(env, row, pMediaFormatId) ? DsxMediaTypeMediaFormatDao.rowToData(row) : null;      	
      } catch (SQLException e) {
         throw ApplicationException.getOne(MediaFormatOps.class, e);
      } finally {
         try {if (env != null) env.getConnection().close();} catch (Exception e) {}
      }
   }
   
   /**
    * Find multiple media formats based on primary key.
    */
   public static List<MediaFormat> findByMediaFormatIds(String[] pMediaFormatIds)
      throws ApplicationException
   {
      Environ env = null;
      try {
      	env = createEnviron();
      	// The returned list follows the rows the DAO produced, so its size and order need not
      	// match pMediaFormatIds.
      	DsxMediaTypeMediaFormatRow[] rows = DsxMediaTypeMediaFormatDao.findByPrimaryKeys(env, pMediaFormatIds);
      	List<MediaFormat> mfs = new ArrayList<MediaFormat>(rows.length);
      	for (DsxMediaTypeMediaFormatRow row : rows) {
      		mfs.add(DsxMediaTypeMediaFormatDao.rowToData(row));
      	}
      	return mfs;      	
      } catch (SQLException e) {
         throw ApplicationException.getOne(MediaFormatOps.class, e);
      } finally {
         try {if (env != null) env.getConnection().close();} catch (Exception e) {}
      }
   }
   
   /**
    * Find media format based on normalized name.
    */
   public static MediaFormat findByMediaFormatNormalizedName(String pNormalizedName)
      throws ApplicationException
   {
      Environ env = null;
      try {
      	env = createEnviron();
      	DsxMediaTypeMediaFormatRow row = new DsxMediaTypeMediaFormatRow();
      	// A matching key can be built with MediaFormat.calculateNormalizedName; for category "Web
      	// Video" and name "HD" it yields "webvideo-hd". Null is returned when no row is found.
      	return DsxMediaTypeMediaFormatDao.findByNormalizedName(env, row, pNormalizedName) ? DsxMediaTypeMediaFormatDao.rowToData(row) : null;      	
      } catch (SQLException e) {
         throw ApplicationException.getOne(MediaFormatOps.class, e);
      } finally {
         try {if (env != null) env.getConnection().close();} catch (Exception e) {}
      }
   }
   
   /* 
    * Make sure that new media format sets a new ID for itself. 
    * Use reflection to set property value as there is no way to update the mediaFormatId through property setter.
    */
   private static void setMediaFormatId(MediaFormat pMediaFormat) 
   	throws ApplicationException
   {
      try {
         // MediaFormat.FIELD_ID must name the actual ID field of MediaFormat; renaming that field
         // without updating the constant makes every insert fail at this call.
         ReflectionUtil.setDeclaredField(MediaFormat.class, MediaFormat.FIELD_ID, pMediaFormat, GUID.generateString());
      } catch (VgnException e) {
         // Reflection failures surface as ApplicationException, which commitMediaFormat lets
         // propagate before any insert is attempted.
         throw ApplicationException.getOne(MediaFormatOps.class, e);
      }
   }
   
   
   /**
    * Create the environ on the configured WMM database connection.
    * Caller is responsible to release the environ in the 'finally' block.
    */
   private static Environ createEnviron()
      throws ApplicationException 
   {
      try {
         // Create the environ
         Environ env  = new Environ();
         // The Environ takes its connection from the configured WMM database resource; every
         // caller closes it through env.getConnection().close() in its finally block.
         env.initOther(ConfigUtil.getConnection(WMMUtil.getConfiguredDBResourceName()));
         return env;
         
      } catch (ConfigException e) {
         // Configuration lookup failures are reported as CONFIG_ERROR, while a failure to obtain
         // or initialise the connection becomes DB_ERROR with the persistence message keyed "94".
         throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, 
            MediaFormatOps.class, 
            e); 
      } catch (SQLException e) {
         throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
            MediaFormatOps.class,
            ServerPersistMsg.getMsgObject("94"),
            e);
      }
   }
}
