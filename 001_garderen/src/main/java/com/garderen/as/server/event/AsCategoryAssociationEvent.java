package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.DATaxonomyCategoryDao;
import com.garderen.cms.server.dao.DATaxonomyCategoryRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The CategoryAssociationEvent class represents the associations of a Taxonomy
 * Category object to a Managed Object.  This event will be raised only when one or
 * more category associations are added to and/or removed from a Managed Object.
 * 
 * 
 * This event will provide a list of newly added categories, a list of the removed
 * categories and a list of the previous categories on the Managed Object. The format
 * of the category names will be absolute from the root and include forward slashes.
 * 
 * ie. /Business/Human Resources/Accounting
 */



public class AsCategoryAssociationEvent extends AsDeploymentEvent {

    
  /**
   * The *Categories fields hold category ids. The *Paths fields hold resolved paths and are filled
   * lazily by the getters, which always return paths.
   */
  private String[] mAddedCategories = null;
  private String[] mRemovedCategories = null;
  private String[] mOldCategories = null;
  private String[] mNewCategories = null;

  private String[] mAddedPaths = null;
  private String[] mRemovedPaths = null;
  private String[] mOldPaths = null;
  private String[] mNewPaths = null;

  protected static ContextLogger logger = LoggingManager.getContextLogger(AsCategoryAssociationEvent.class);

  /**
   * 
   * @param eventType AsEvent type
   * @param jobId Job identifier
   * @param jobHeaders Headers
   * @param managedObject Managed object that we are looking for in the event
   * @param newCategories New categories
   * @param oldCategories Old categories
   * 
   */

  public AsCategoryAssociationEvent( String eventType, String jobId, HashMap jobHeaders,
                  ManagedObject managedObject,
                  String[] newCategories, String[] oldCategories ) 
  {
    super( eventType, jobId, jobHeaders, managedObject );

    // Both arrays are stored as given. The getters read their length, so a null array throws
    // NullPointerException on first use.
    mOldCategories = oldCategories;
    mNewCategories = newCategories;

  }


  /**
   * Constructor call
   * 
   * @param eventType AsEvent type
   * @param jobId Job identifier
   * @param jobHeaders Headers
   * @param vcmRef VCM ref of the MO we are looking for in the event
   * @param newCategories New categories
   * @param oldCategories Old categories
   * 
   */
  
  
  public AsCategoryAssociationEvent( String eventType, String jobId, HashMap jobHeaders,
                  ManagedObjectVCMRef vcmRef,
                  String[] newCategories, String[] oldCategories ) 
  {
    super( eventType, jobId, jobHeaders, vcmRef );

    mOldCategories = oldCategories;
    mNewCategories = newCategories;

  }

  /**
   * Gets the newly added category on a Managed Object 
   * 
   * @return An array of addressable Categories added to a MO
   */
  public String[] getAddedCategories() {
    // Computed on the first call only; later calls return the cached paths. Example: new {A,B,C}
    // and old {B,D} give added {A,C}.
    if ( mAddedPaths == null ) {
      mAddedCategories = getDeltaCategories( mNewCategories, mOldCategories );
      mAddedPaths = getCategoryPaths( mAddedCategories );
    }
    return mAddedPaths;
  }


  /**
   * Gets any Categories removed from a Managed Object
   * 
   * @return An array of addressable Categories removed from a MO
   * 
   */
  public String[] getRemovedCategories() {
    if ( mRemovedPaths == null ) {
      // Old minus new. With the same example, removed is {D}.
      mRemovedCategories = getDeltaCategories( mOldCategories, mNewCategories );
      mRemovedPaths = getCategoryPaths( mRemovedCategories );
    }
    return mRemovedPaths;
  }


  /**
   * Gets the current categories that are on a Managed Object
   * 
   * @return An array of fully addressable Categories on a MO
   * 
   */
  public String[] getCategories() {
    if ( mNewPaths == null ) {
      mNewPaths = getCategoryPaths( mNewCategories );
    }
    return mNewPaths;
  }

  /**
   * Returns a list of the old categories associated with this Managed Object.
   * 
   * @return An array of the old categories associated with the Managed Object
   */
  public String[] getOldCategories() {
    if ( mOldPaths == null ) {
      mOldPaths = getCategoryPaths( mOldCategories );
    }
    return mOldPaths;
  }



  //////////////////////////////////////////////////////////////////
  // Private methods
  //////////////////////////////////////////////////////////////////

  /**
   * returns the difference sourceIds - otherIds
   * 
   * @param sourceIds
   * @param otherIds
   * @return list of categories from sourceIds that are not in otherIds
   */
  
  private String[] getDeltaCategories(String[] sourceIds, String[] otherIds) {

    ArrayList delta = new ArrayList();

    // Plain set difference using equals. Duplicates in sourceIds are kept each time they occur,
    // and an empty sourceIds yields an empty array.
    for (int i = 0 ; i < sourceIds.length; i++) {
      boolean found = false;
      for (int j = 0 ; j < otherIds.length ; j++) {
        if ( sourceIds[i].equals(otherIds[j])) {
          found = true;
          break;
        }
      }

      if ( !found ) {
        logger.debug("Getting delta category: " + sourceIds[i]);
        delta.add(sourceIds[i]);// obj not in other
      }
    }

    String[] results = (String [])delta.toArray(new String[delta.size()]);

    return results;

  }
  

  /**
   * helper methods to turn the array of category IDs into fully-qualified category paths
   * 
   * @param ids
   * @return the fully-qualified category paths of the categories that were found
   */
  private String[] getCategoryPaths(String[] ids) {

    ArrayList pathArray = new ArrayList();

    Connection conn = null;

    try {

      Environ env = new Environ();
      // getConnection returns null instead of throwing when no connection is available.
      conn = getConnection( env );

      DATaxonomyCategoryRow row = new DATaxonomyCategoryRow();
      for ( int i = 0; i < ids.length; i++ ) {
        ObjectId id = new ObjectId(ids[i]);
        // Ids with no category row are dropped after a debug log. The result can be shorter than
        // ids, and positions do not line up with it.
        if ( ! DATaxonomyCategoryDao.findByPrimaryKey(env, row, id) ) {
          logger.debug("Could not find category: " + ids[i]);
        }
        else {
          pathArray.add(row.getPath());
          logger.debug("Translating " + ids[i] + " -> " + row.getPath());
        }
      }
    }
    catch ( SQLException e ) {
      // A SQL failure partway is logged and rethrown unchecked, so no partial result is returned
      // or cached.
      logger.debug("SQL Exception: " + e);
      throw new RuntimeException("SQL Exception: " + e, e);
    }
    finally {
      if ( conn != null ) {
        try {
          // Close failures are ignored.
          conn.close();
        }
        catch (SQLException e) {
        }
      }
    }

    String[] paths = (String[]) pathArray.toArray(new String[pathArray.size()]);
    return paths;

  }


  /**
   * Helper method to obtain a connection to the CMS database
   * 
   * @param env
   * @return A connection to the database
   */
  private Connection getConnection( Environ env) {
    Connection conn = null;

    try {
      // Any SQL or config failure yields null after a debug log.
      conn = ConfigUtil.getJDBCConnection("AppSvcs Resource");

      if ( conn == null ) {
        logger.debug("Couldn't get a connection");
        return null;
      }
      // Binds the environment to this connection so the DAO lookups use it.
      env.initOther(conn);

    }
    catch (SQLException ex) {
      logger.debug("SQL Exception: " + ex);
      if ( conn != null ) {
        try {
          conn.close();
        }
        catch (SQLException e) {
        }
      }
      return null;
    }
    catch ( ConfigException e ) {
      logger.debug("Config Exception: " + e);
      return null;
    }

    return conn;
  }

	/*
	 *  (non-Javadoc)
	 * @see com.garderen.as.server.event.AsEvent#getData(com.garderen.as.server.event.AsEventDataCollector)
	 */
	public Map<String, Object> getData(AsEventDataCollector collector) {
		return collector.getData(this);
	}




}
