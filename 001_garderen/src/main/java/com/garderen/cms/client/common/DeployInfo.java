package com.garderen.cms.client.common;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class provides information about a deployment command, including
 * statistical information about the types of operations performed and what
 * require replication or unpublish operations on the content server
 */
public class DeployInfo
{
  /**
   * Used only at debug level, to record lookup and compare exceptions that the methods below
   * swallow and turn into default results.
   */
  private final static ContextLogger logger = LoggingManager.
      getContextLogger(DeployInfo.class);
  
  // List of all involved tables
  private Map<String, int[]> mTableStats = new HashMap<String, int[]>();
  
  // The following variables store extra information about an object update that 
  // were done on the deployment side. These information can be used to 
  // determine what content server operations need to be carried out.
  // These values are only available during the execution of the deployment
  // command. 
  private XMLRowValues mPrimDbRow;
  private XMLRowValues mPrimXmlRow;
  private XMLRowValues mMoMetaDbRow;
  private XMLRowValues mMoMetaXmlRow;
  private XMLRowValues mExtObjAttrsDbRow;
  private XMLRowValues mExtObjAttrsXmlRow;
  /**
   * A channel id may sit in more than one of these sets. The getters below merge them, so such an
   * id is reported once.
   */
  private Set<String> mChannelAddedList = new HashSet<String>();
  private Set<String> mChannelRemovedList = new HashSet<String>();
  private Set<String> mChannelUnchangedList = new HashSet<String>();
  private String mPrimaryTableName;
  private String mId;
  
  /* set if we received an ext obj attrs modification without
   * a primary update. In some cases (e.g import attr events) 
   * the deployment process may receive ext obj attr without getting any primary 
   * update from the front end. */
  private boolean mIsExtObjAttrModified = false;

  /* true if there is any record update other than that to the primary table */ 
  private boolean mIsSecondaryModified = false; 

  /**
   * Creates a new DeployInfo object
   */
  public DeployInfo()
  {
    // Each DeployInfo object is associated with a unique id
    try
    {
    	// The id is fixed here and never reassigned, so equals and hashCode stay stable for the
    	// object's lifetime.
    	mId = GUID.generateString(); 
    }
    catch (Throwable t)
    {
    	// just in case..
        mId = Long.toString(System.currentTimeMillis());
    }
  }

  /**
   * Returns the Id associated with this deployment
   * @return An unique id associated with this deployment. Used
   *    to track the deployment on error
   */
  public String getId()
  {
    return mId;
  }

  /** 
   * Two DeployInfo objects are equal if they have the same id
   */
  public boolean equals(Object obj)
  {
    boolean result = false;

    if (obj != null)
    {
      // Identity is the id alone. Two objects holding different rows and stats are still equal if
      // their ids match.
      if (obj instanceof DeployInfo && getId().equals(
        ((DeployInfo)obj).getId()))
      {
        result = true;
      }
    }

    return result;      
  }
    
  /**
   * Hash code based on the id
   */
  public int hashCode()
  {
    // Hashes the same id that equals compares, so the two stay consistent.
    return (getId() != null ? getId().hashCode() : 0);
  }

  /**
   * Adds statistical information about the number of records and their operations
   * for a given table to this object
   * @param tableName The table name
   * @param counts Counts of operations
   */
  public void addTableStats(String tableName, int[] counts)
  {
	// sum of the change counts (entries 1 to 3)
	int countChanges = counts[1] + counts[2] + counts[3];
    // The first array stored for a table is the caller's own array, not a copy. Later calls for
    // that table add into it in place, so the caller sees the sums.
    int[] oldValues = mTableStats.get(tableName);
    if (oldValues != null)
    {
      // another counts for the same table - update stats
      for (int i = 0; i < oldValues.length; ++i)
      {
        // Loops over the stored array's length, so each later counts array must be at least that
        // long. Entry 0 is summed too but never counted as a change. Example: stored {2,1,0,0}
        // plus {1,0,3,1} gives {3,1,3,1} and marks secondary modified.
        oldValues[i] += counts[i];
      }
      if (countChanges > 0)
      {
    	  mIsSecondaryModified = true;
      }
    }
    else if (!tableName.equals(getPrimaryTableName()))
    {
      mTableStats.put(tableName, counts);
      if (countChanges > 0)
      {
    	  mIsSecondaryModified = true;
      }
    }
  }

  /**
   * Returns true if there is any record update other than that to the primary table 
   * @return true if there is any record update other than that to the primary
   * table
   */
  public boolean isSecondaryUpdated()
  {
	  return mIsSecondaryModified;
  }
  
  /**
   * Retrieves the statistical information for a given table
   * @param tableName Table for which information is required
   * @return the statistical information for a given table with an integer
   * array containing counts of the various types of rowUpdates (as defined in XMLRowValues)
   */
  public int[] getTableStats(String tableName)
  {
    // Case-insensitive linear scan. If two keys differ only by case, whichever the HashMap
    // iterates first is returned. The returned array is the live stored one.
    for (String tblName : mTableStats.keySet())
    {
      if (tblName.equalsIgnoreCase(tableName))
      {
        return mTableStats.get(tblName);
      }
    }

    return null;
  }

  /**
   * Assigns the current XMLRowValues object that represents the
   * database view of the primary table row
   * @param dbRow XMLRowValues containing the database view of the
   *  primary table.
   */
  public void setPrimaryDBRow(XMLRowValues dbRow)
  {
    mPrimDbRow = dbRow;    
  }

  /**
   * Assigns the current XMLRowValues object that represents the
   * deployment view of the primary table row
   * @param xmlRow XMLRowValues containing the deployment view of the
   *  primary table.
   */
  public void setPrimaryXMLRow(XMLRowValues xmlRow)
  {
    mPrimXmlRow = xmlRow;
  }

  public void setMoMetaDbRow( XMLRowValues moMetaDbRow )
  {
  	mMoMetaDbRow = moMetaDbRow;
  }

  public void setMoMetaXmlRow( XMLRowValues moMetaXmlRow )
  {
  	mMoMetaXmlRow = moMetaXmlRow;
  }
  
  public void setExtObjAttrsDbRow( XMLRowValues extObjAttrsDbRow )
  {
  	mExtObjAttrsDbRow = extObjAttrsDbRow;
  }
  
  public void setExtObjAttrsXmlRow( XMLRowValues extObjAttrsXmlRow )
  {
  	mExtObjAttrsXmlRow = extObjAttrsXmlRow;
  }
  
  /**
   * Returns the table name of the object being deployed
   * @return the table name of the object being deployed
   */
  public String getPrimaryTableName()
  {
    return mPrimaryTableName;
  }

  /**
   * Assigns the table name of the object being deployed
   * @param primTableName table name of the object being deployed
   */
  public void setPrimaryTableName(String primTableName)
  {
    mPrimaryTableName = primTableName;
  }

  /**
   * Returns true if the database and deployed MoMeta values of the input column
   * are equal. If no MoMeta database row exists, then true will be returned.
   * @param colName input column name
   * @return true if the database and deployed MoMeta values are equal
   */
  public boolean compareSystemAttr(String colName)
  {
    // Stays true when there is no db row and also when the comparison throws, so an error reads as
    // "unchanged".
    boolean result = true;
    // Drops everything up to the first dot, e.g. "tbl.col" gives "col" and "a.b.c" gives "b.c".
    String name = extractColumnName(colName);

    if (mMoMetaDbRow != null)
    {
      try
      {
        result = mMoMetaDbRow.equals(mMoMetaXmlRow, name);
      }
      catch (CMSException ce)
      {
      	if (logger.isDebugEnabled())
      	{
      		logger.debug("Exception while comparing mometa column values", ce);
      	}
      }
    }

    return result;
  }


  /**
   * Returns the mometa attribute value (db view).
   *
   * @param colName column name, matched case-insensitively
   * @return The attribute value or null if not present.
   */
  public Object getMoMetaDbValue(String colName)
  {
    try
    {
      // No db row gives null, the same result as a column that is absent.
      if (mMoMetaDbRow == null) {
    	return null;
      }
      Iterator<XMLColumn> columnIterator = mMoMetaDbRow.columnIterator();
      while (columnIterator.hasNext())
      {
        XMLColumn column = columnIterator.next();
        // The column is found case-insensitively, then read back under its stored name so getValue
        // gets the exact spelling.
        if (column.getName().equalsIgnoreCase(colName)) {
          return mMoMetaDbRow.getValue(column.getName()); 
        }
      }
    }
    catch (CMSException e)
    {
    	if (logger.isDebugEnabled())
    	{
    		logger.debug("getMoMetaDbValue", e);
    	}
    }
    return null;
  }

  // strips a leading "table." qualifier from the column name
  private String extractColumnName(String colName)
  {
  	String name;
  	int index = colName.indexOf('.');
  	if (index >= 0)
  	{
  		name = colName.substring(index + 1);
  	}
  	else
  	{
  		name = colName;
  	}

  	return name;
  }
  
  /**
   * Retrieves the current or old primary table attribute (as specified
   * by useDBRow) as a string. If there is no associated value, then null is
   * returned
   * @param colName Column name (does not support dot-star notation)
   * @param useDBRow If set to true, then returns the database value
   *  rather than the current value.
   * @return the requested attribute of the primary table as a
   *  String object, or null if the value doesn't exist.
   * @throws CMSException If column does not exist or datatype
   *  conversion fails
   */
  public String getPrimaryAttr(String colName, boolean useDBRow)
  throws CMSException
  {
    String result = null;
    Object value = null;

    // Values are read only when both rows are set. If either is missing the result is null, even
    // if the other row has the column. colName is used as given, without stripping a prefix.
    if ((mPrimDbRow != null) && (mPrimXmlRow != null))
    {
      if (useDBRow)
      {
        value = mPrimDbRow.getValue(colName);
      }
      else
      {
        value = mPrimXmlRow.getValue(colName);
      }
    }

    if (value != null)
    {
      result = value.toString();
    }

    return result;
  }

  /**
   * Returns true if the deployed primary table column attribute is equal
   * to its database value. Note: If no primary attribute exists, then true will
   * be returned. 
   * @param colName Column name (does not support dot-star notation)
   */
  public boolean comparePrimaryAttr(String colName)
  {
    // Like compareSystemAttr, an exception during comparison also leaves this true.
    boolean result = true; // see header comments

    String name = extractColumnName(colName);

    if (mPrimDbRow != null)
    {
      try
      {
        result = mPrimDbRow.equals(mPrimXmlRow, name);
      }
      catch (CMSException ce)
      {
      	if (logger.isDebugEnabled())
      	{
      		logger.debug("Exception while comparing primary column values", ce);
      	}
      }    
    }
    
    return result;
  }

  /**
   * Adds a channel to the update set (i.e. - channel assocs added).
   * @param channelId The channel id.
   */
  public void channelAssocAdded(String channelId)
  {
    mChannelAddedList.add(channelId);
  }

  /**
   * Adds a channel to the remove set (i.e. - channel assocs removed).
   * @param channelId The channel id.
   */
  public void channelAssocRemoved(String channelId)
  {
    mChannelRemovedList.add(channelId);
  }

  /**
   * Adds a channel to the unchanged set (i.e. - channel assocs unchanged).
   * @param channelId The channel id.
   */
  public void channelAssocUnchanged(String channelId)
  {
    mChannelUnchangedList.add(channelId);
  }

  /**
   * Returns the channels whose association has been added or removed.
   * @return all the modified channels
   */
  public Set getModifiedChannels()
  {
    // The result is a new set, so changing it does not affect the tracked channels.
    Set<String> result = new HashSet<String>(mChannelAddedList);
    result.addAll(mChannelRemovedList);
    return result;
  }

  /**
   * Returns all channels associated with this object.
   * @return The list of all channels, including the ones with unchanged associations
   */
  public Set getAllChannels()
  {
    Set<String> result = new HashSet<String>(mChannelAddedList);
    result.addAll(mChannelRemovedList);
    result.addAll(mChannelUnchangedList);
    return result;
  }

  /**
   * Returns true if the primary table row has been updated and the database view
   * of the primary table row is available.
   * @return true if the primary table row has been updated and the database view
   *  of the primary table row is available.
   */
  public boolean isPrimaryUpdated()
  {
    return ((mPrimDbRow != null) && (mPrimXmlRow != null));
  }

  /**
   * Returns true if the ExtObjAttrs table for this object has been updated
   * and the database view of the ExtObjAttrs table row is available.
   * @return true if the ExtObjAttrs table row has been updated
   * and the database view of the ExtObjAttrs table row is available.
   */
  public boolean isExtObjAttrsUpdated()
  {
    // Once setExtObjAttrModified is called this stays true for the life of the object, whatever
    // the rows are.
    return ((mIsExtObjAttrModified == true) ||
    		((mExtObjAttrsDbRow != null) && (mExtObjAttrsXmlRow != null)));
  }
  
  /**
   * Marks ext obj attr as modified when we get an ext obj attri update
   * without a primary object update
   *
   */
  public void setExtObjAttrModified()
  {
	  mIsExtObjAttrModified = true;
  }
}
