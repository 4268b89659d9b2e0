package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.server.common.TempFile;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectData;
import com.garderen.cms.server.objdata.RecordDb;
import com.garderen.cms.server.objdata.RecordItemData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.sql.SQLException;

/** CMS-specific wrapper that provides access to RecordItem
 persistent data and XML stream.  
*
 */  
public class RecordItemBm  extends ProjectItemBm 
{
   
    private static final ContextLogger logger = LoggingManager.getContextLogger(RecordItemBm.class);
 
    /** Creates a new RecordItemBm. */
    public RecordItemBm()
    {
      // Starts from a new, empty record data object from RecordDb, so the item has no identity
      // until create or load fills it.
      super(RecordDb.newDataObject());
    }
    
    /**
     * The data passed here must be a RecordItemData, because every method below casts mData to
     * that type.
     */
    public RecordItemBm(CMSObjectData data)
    {
      super(data);
    } 
    
    /**
     * Throws ClassCastException if this object was built around data of another type.
     */
    private RecordItemData getMyData( )
    {
	return (RecordItemData)mData;
    }
    
    public CMSObjectBundle newBundle()
    {
      return new RecordItemBundle();	
    }
    
    /**
     * Always returns null, so callers must handle a record item having no deployable.
     */
    public IDeployable getIDeployable()
    {
    	return null;
    }
    
    protected boolean existsInDb(Environ env, ObjectId id) throws SQLException 
    {
	return(RecordDb.exists(env, id));
    }

    /** Returns a RecordItem's unique key.
     *
     * @return A composite key for the RecordItem.
     */
    public Object[] getKey(Environ env) throws CMSException
    {
      // Any failure, not only SQL errors, marks the transaction rollback-only and is reported with
      // message 297.
      try {
        return getMyData().getKey(env);
      }
      catch (Exception ex)
      {
        env.setRollbackOnly();
        MsgObject mo = SBmMsg.getMsgObject("297");
	      throw CMSException.getOne(this, mo, ex);
      }
    }

    //==========================================================
    // Behavior - INSERT
    //==========================================================

     public ObjectId create(Environ env, CMSObjectBundle bundle)
	    throws CMSException
    {
    	// The same as creating with no bundle flags.
    	return create(env, bundle, null);
    }
    
    public ObjectId create(Environ env, CMSObjectBundle bundle,
                           CMSObjectBundleFlags flags)
            throws CMSException
   {
        // The guard avoids building the trace string when tracing is off.
        if (logger.isTraceEnabled())
            logger.trace("create(bundle=" + bundle + ")");
       
        // The superclass create fills mData, so the id can only be read after this call.
        super.create(env, bundle, flags);
        
        return mData.getId();
    } 

     
    //==========================================================
    // Behavior - PROJECT ITEM
    //==========================================================

    public ObjectId findIdByProjectPathInDb(Environ env, String projectPath)
         throws SQLException, CMSException
     {
         return RecordDb.findIdByProjectPath(env, projectPath);
     }
 
   
   //==========================================================
   // Behavior - REMOVE
   //==========================================================

   /**
    *  Logically removes a RecordItem.
    *
    *  @param setRollbackOnEx Whether to set Transaction-Wide rollback-only on exceptions (internal use)
    */
   public void logicalRemove(Environ env,
                             boolean setRollbackOnEx,
                             boolean removeFlag)
       throws CMSException
   {
       // The transaction is marked rollback-only only when setRollbackOnEx is true. Otherwise the
       // caller gets the exception and decides itself.
       try {
           // mark item as removed
           getMyData().logicalRemove(env, removeFlag);
       } catch (Exception ex) {
           if (setRollbackOnEx) {
             env.setRollbackOnly();
           }
           MsgObject mo = SBmMsg.getMsgObject("4",
                 getMyData().getId());
           throw CmsEx(mo, ex);
       } 
   }
   
   /**
    *  Physically removes an recordItem from the database.
    *  
    *  @param setRollbackOnEx Whether to set Transaction-Wide rollback-only on exceptions (internal use)
    */
   public void physicalRemove(Environ env,
                              boolean setRollbackOnEx,
                              boolean removeFlag)
       throws CMSException
   {
       // Follows the same rollback rule as logicalRemove and reports failures with the same
       // message 4.
       try {
           // remove everything
           getMyData().physicalRemove(env, true, removeFlag);
       } catch (Exception ex) {
           if (setRollbackOnEx) {
             env.setRollbackOnly();
           }
           MsgObject mo = SBmMsg.getMsgObject("4", getMyData().getId());
           throw CmsEx(mo, ex);
       } 
   }
   
   
   //==========================================================
   //Behavior - UPDATE
   //==========================================================
   public void setBundle(Environ env, CMSObjectBundle bundle)
          throws CMSException
   {
      // Any failure in the superclass update always marks the transaction rollback-only and is
      // reported with message 16.
      try
      {
          super.setBundle(env, bundle);
      }
      catch (Exception ex)
      {
        env.setRollbackOnly();
        MsgObject mo = SBmMsg.getMsgObject("16", getMyData().getId());  
        throw CmsEx(mo, ex);
      }
   }
				
   
   /**
    * Add one or more taxonomy association updates.
    * @param env The Environment to use for the persistence query.
    * @param objIds the list of objectIds to associate with
    * @param taxonomyName the name of custom taxonomy
    */
   public void addTaxonomyAssociations(Environ env, ObjectId[] objIds, String taxonomyName)
          throws CMSException
   {
      // Adding and removing share message 209, which carries the item's id and name.
      try
      {
          super.addTaxonomyAssociations(env, objIds, taxonomyName);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         MsgObject mo = SBmMsg.getMsgObject("209",mData.getId(),
                                            mData.getName());
         throw CMSException.getOne(this, mo, ex);
      } 
   }

   public void removeTaxonomyAssociations(Environ env,
                                          ObjectId[] itemIds,
                                          String  customTaxonomy)
          throws CMSException
   {
         try
         {
             super.removeTaxonomyAssociations(env,itemIds,customTaxonomy);
         }
         catch (Exception ex)
         {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("209",mData.getId(),  mData.getName());
            throw CMSException.getOne(this, mo, ex);
         }
   }
   
   /** Signal that this record item has been modified in a persistent
    * cms object.
    * This method assumes checkRefsFrom and checkRefsTo are both true.
    * This is equivalent to recordUpdated(env, true, true, null).
    */
   public void recordUpdated(Environ env) throws CMSException 
   {
     // Checks references in both directions and passes no XML file id.
     recordUpdated(env, true, true, null);
   }
  
   /** Signal that this record item has been modified in a persistent
    * cms object.
    * This method assumes no xml file id is provided.
    * This is equivalent to recordUpdated(env, checkRefsFrom, checkRefsTo, null).
    */
   public void recordUpdated(Environ env,
			     boolean checkRefsFrom,
			     boolean checkRefsTo)
	throws CMSException 
   {
     recordUpdated(env, checkRefsFrom, checkRefsTo, null);
   }
  
   public void recordUpdated(Environ env,
			     boolean checkRefsFrom,
			     boolean checkRefsTo,
			     ObjectId xmlFileId) 
	throws CMSException 
   {
     // The stored state must be written after recordUpdated changes it. Without store the change
     // stays in memory only.
     try 
     {
       getMyData().recordUpdated(env, checkRefsFrom, checkRefsTo, xmlFileId);
       getMyData().store(env);
     } 
     catch (Exception ex) 
     {
       env.setRollbackOnly();
       MsgObject mo = SBmMsg.getMsgObject("298");
       throw CMSException.getOne(this, mo, ex);
     }
   }
   
   //==========================================================
   //Version Control
   //==========================================================
   
   /** Restore given snapshot as the CMS object's current state.
    *  
    *  @param snapshotId   DB id of snapshot object
    */
   public void restoreSnapshot(Environ env, ObjectId snapshotId)
          throws CMSException 
   {
    
     if(logger.isTraceEnabled())
        logger.trace("restoreSnapshot(snapshotId="+snapshotId+")");
      
      
       // A failure is reported with message 108, which carries both the snapshot id and this
       // item's id. The same message is used for the label form.
       try
       {
            // positions the current object at the snapshot
            getMyData().restoreSnapshotById(env, snapshotId);
       }
       catch (Exception ex)
       {
           env.setRollbackOnly();
           MsgObject mo = SBmMsg.getMsgObject("108",
                                         snapshotId,
                                         getMyData().getId());
           throw CMSException.getOne(this, mo, ex);
       }
   }


    /** Restore given snapshot label to CMS object's current state.
    *  
    *  @param labelName   label of snapshot object
    */
   public void restoreSnapshot(Environ env, String labelName)
          throws CMSException 
   {
    
     if(logger.isTraceEnabled())
        logger.trace("restoreSnapshot(labelName="+labelName+")");
   
       try
       {
            // positions the current object at the snapshot
            getMyData().restoreSnapshotByLabel(env, labelName);
       }
       catch (Exception ex)
       {
           env.setRollbackOnly();
           MsgObject mo = SBmMsg.getMsgObject("108",
                                         labelName,
                                         getMyData().getId());
           throw CMSException.getOne(this, mo, ex);
       }

   }
    //=========================================================
    // Behavior - CONTENT
    //==========================================================
    
   /** Update the named reference according to whatever the
	* implementation currently does (e.g. validation, etc) 
	*/
  public void referenceUpdated(Environ env, String refName)
      throws CMSException
  {
    // Persists the reference change at once. Failures are wrapped without a message object.
    try 
    {
      RecordItemData myData = getMyData();
      myData.referenceUpdated(env, refName);
      myData.store(env);
    } 
    catch (Exception ex) 
    {
	  env.setRollbackOnly();
	  throw CMSException.getOne(this, ex);
    }
  }

  /** Reference updated with old and new referents passed in.
	*/
  public void referenceUpdated(Environ env,
			       String refName,
			       ObjectId oldReferent,
			       ObjectId newReferent)
      throws CMSException
  {
    try 

    {
      RecordItemData myData = getMyData();
      myData.referenceUpdated(env, refName, oldReferent, newReferent);
      myData.store(env);
    } 
    catch (Exception ex) 
    {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /** Returns the path to an XML file containing the current state of 
    * the Record consituting this augmented record item.  
     * 
   * @param recordId ID of Record to save to XML.  If null, get the current
   *                 revision.
   */
    public File getRecordContentFile(Environ env, ObjectId recordId) 
    throws CMSException, SQLException
    {
        // A null recordId means this item's own id. For example, getRecordContentFile(env, null)
        // builds the file for getMyData().getId() from the item's record source.
        ObjectId recId = (recordId == null ? getMyData().getId() : recordId);
        ObjectId rsId = getMyData().getRecordSourceId();
        return getMyData().getRecordXmlFile(env, recId, rsId);
    } 

   /* returns the path of a local file holding the record's xml */
   public String toXML(Environ env, ObjectId recId) throws CMSException
   {
      try
      {
          // Any failure, including SQLException, becomes message 301 and marks rollback-only.
          File recFile = getRecordContentFile(env, recId);
	  // return the name of the new file
	  return (recFile.toString());
      }
      catch (Exception ex)
      {
          env.setRollbackOnly();
          MsgObject mo = SBmMsg.getMsgObject("301");    
          throw CMSException.getOne(this, mo, ex);
      }
   }
   
  /**
   * Only hands out a temporary file name. The env argument is not used.
   */
  public static String startXMLUpload(Environ env) throws CMSException
  {
    return TempFile.getFilename();
  }

  /* inject the xml into the record object from disk
  * 
  * @param fileName the name of the file to read XML data from
  * @param recordUpdated whether or not to call recordUpdated
  *   after loading new content.
  */
  public void fromXML(Environ env, String fileName, boolean recordUpdated)
    throws CMSException
  {
    try
    {
    
      // The uploaded file is deleted once loading ends, whether or not it succeeds. The result
      // of delete is ignored.
      try
      {
        getMyData().fromXML(env, getMyData().getRecordSourceId(),  fileName);
      }
      finally
      {
        // remove the uploaded file
        File f = new File(fileName);
        f.delete();
      }
      
      if(recordUpdated)
      {
	// Runs only after a successful load, with both reference checks on, and it stores the item.
	// Its own failure is reported again under message 303.
	recordUpdated(env);
      }
    }
    catch (Exception ex)
    {
	
        env.setRollbackOnly();   
  	MsgObject mo = SBmMsg.getMsgObject("303");    
        throw CMSException.getOne(this, mo, ex);
    }
  }
  
 }
