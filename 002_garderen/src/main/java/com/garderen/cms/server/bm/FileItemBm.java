package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectData;
import com.garderen.cms.server.objdata.CMSObjectDb;
import com.garderen.cms.server.objdata.FileItemData;
import com.garderen.cms.server.objdata.FileItemDb;
import com.garderen.cms.server.objdata.FileSourceData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.sql.SQLException;

/*
 * Intermediate class for all FileItems which represent an object deployed as a file.
 */
public abstract class FileItemBm extends ProjectItemBm 
{
   private static final ContextLogger logger = 
      LoggingManager.getContextLogger(FileItemBm.class);
  
   protected ObjectId mImportId = null;
	
   protected FileItemBm(CMSObjectData data) { super(data); }
   
   /**
    * Always returns null.
    */
   public IDeployable getIDeployable() 
   { 
      // never call from here
      return null; 
   }

  /**
   * Determines whether the object exists in the database, given its id.
   *@param id file item object id 
   *@return true if the object exists in the database, false otherwise 
   */
   public boolean existsInDb(Environ env, ObjectId id) throws SQLException
   {
   	if (logger.isDebugEnabled()) 
   		logger.debug("existsInDb for id " + id);
    	  
    return FileItemDb.exists(env, id);
   }
  
   /**
    *Finds a file item objectId in the database based on the project path specified.
    *@param path the project path for which we should find a file item object
    *@return ObjectId of matching file item object; null if no matching file item object is found. 
    */
   public ObjectId findIdByProjectPathInDb(Environ env, String path) 
      throws SQLException, CMSException
   {
   	if (logger.isDebugEnabled()) 
   		logger.debug("findIdByProjectPathInDb for " + path);
    	  
   	// The project path lookup is restricted to this object's type. The placement path lookup below
   	// is not.
   	return FileItemDb.findIdByProjectPath(env, path, mData.getType());
   }
  
   /**
    * Finds a file item object id in the database  based on the path specified.
    *@param path The path for which we need to find the file item object 
    *@return ObjectId of matching Object; null if no matching file item object is found. 
    */
   public ObjectId findIdByPlacementPath(Environ env, String path) throws CMSException 
   {
      if(logger.isDebugEnabled())
         logger.debug("findIdByPlacementPath(path="+path+")");
      
      try 
      {
         return FileItemDb.findIdByPlacementPath(env, path);
      }
      catch (CMSException ex) 
      {
         // A CMSException is rethrown unchanged so its error code survives. Only other exceptions
         // are wrapped together with the path.
         throw ex;
      }
      catch (Exception ex) 
      {
         MsgObject mo = SBmMsg.getMsgObject("91", path);
         throw CmsEx(mo, ex);
      }
   }

   /**
    * The cast fails with a ClassCastException for any bundle that is not a FileItemBundle.
    */
   public ObjectId create(Environ env, CMSObjectBundle bundle) throws CMSException 
   {
      // a plain bundle carries no submitted file data
      return create(env, (FileItemBundle)bundle, false);
   }
   
   public ObjectId create(Environ env, FileItemBundle bundle, boolean fileDataSubmitted) throws CMSException 
   {
      if(logger.isDebugEnabled()) logger.debug("create(bundle="+bundle+")");
      ((FileItemData)mData).setHasSubmittedFileData(fileDataSubmitted);
      ObjectId id = super.create(env, bundle);
      return id;
   }

  /**
   *Logically removes the file item data and the file item content from the database.
   *@throws CMSException 
   */
   public void logicalRemove(Environ env, boolean setRollbackOnEx, boolean removeContent) throws CMSException
   {
      ObjectId id = mData.getId();
      logger.debug("logicalRemove for id " + id);
    		
      try 
      {
         mData.logicalRemove(env, removeContent);
      }
      catch (Exception ex) 
      {
         // Rollback is marked only when the caller asks for it. The failure is thrown either way.
         if ( setRollbackOnEx ) env.setRollbackOnly();
         MsgObject mo = SBmMsg.getMsgObject("98", id);
         throw CmsEx(mo, ex);
      }
   }
     
  /**
   * Physically removes the file item data and the file item content from the database.
   * @throws CMSException 
   */
   public void physicalRemove(Environ env, boolean setRollbackOnEx, boolean removeContent) throws CMSException
   {
      ObjectId id = mData.getId();
      logger.debug("physicalRemove for id " + id);
      
   	try 
   	{
   		// Always passes true as the second argument, whatever the caller's flags.
   		mData.physicalRemove(env, true, removeContent);
   	}
      catch (Exception ex) 
      {
         if ( setRollbackOnEx ) env.setRollbackOnly();
         MsgObject mo = SBmMsg.getMsgObject("98", id);
         throw CmsEx(mo, ex);
      }
   }
   
  /**
   * Populates the attributes of a file item object from a bundle.
   *@param bundle value object containing the attributes of an object. 
   */
   public void setBundle(Environ env, CMSObjectBundle bundle) throws CMSException
   {
      if ( logger.isDebugEnabled() )
         logger.debug("setBundle for id " + mData.getId());

      super.setBundle(env, bundle);
   }

   /**
    * This is invoked by the framework when a file item data is modified.
    */
   public void fileDataModified(Environ env, boolean dataResubmitted) 
      throws CMSException 
   {
      ObjectId id = mData.getId();
      if ( logger.isDebugEnabled() ) 
         logger.debug("fileDataModified() for id " + id);

      try 
      {
         ((FileItemData)mData).update(env, dataResubmitted);
      }
      catch (Exception ex) 
      {
         // Unlike the remove methods, any failure here always marks the transaction for rollback.
         env.setRollbackOnly();
         MsgObject mo = SBmMsg.getMsgObject("106");
         throw CmsEx(mo, ex);
      }
   }

  /**
   * Restores the object based on the snapshotId supplied to this method.
   */
   public void restoreSnapshot(Environ env, ObjectId snapshotId) throws CMSException
   {
      logger.debug("restoreSnapshot(snapshotId="+snapshotId+")");
      ObjectId id = mData.getId();
      
      try 
      {
         mData.restoreSnapshotById(env, snapshotId);
      }
      catch (CMSException ex) 
      {
         // Every failure marks rollback. A CMSException keeps its original form, and other
         // exceptions are wrapped with the snapshot id and object id.
         env.setRollbackOnly();
         throw ex; 
      }
      catch (Exception ex) 
      {
         env.setRollbackOnly();
         MsgObject mo = SBmMsg.getMsgObject("108", snapshotId, id);
         throw CmsEx(mo, ex);
      }
   }
    
   /**
    * Restores the object based on the label name supplied to this method.
    */
   public void restoreSnapshot(Environ env, String labelName) throws CMSException
   {
      logger.debug("restoreSnapshot(labelName="+labelName+")");
      ObjectId id = mData.getId();

      try 
      {
         mData.restoreSnapshotByLabel(env, labelName);
      }
      catch (CMSException ex) 
      {
         // Same rollback and wrapping rule as the snapshot-id variant, using the label name in the
         // message.
         env.setRollbackOnly();
         throw ex; 
      }
      catch (Exception ex) 
      {
         env.setRollbackOnly();
         MsgObject mo = SBmMsg.getMsgObject("108", labelName, id);
         throw CmsEx(mo, ex);
      }
   }
    
   public String getPlacementPath() { return ((FileItemData)mData).getPlacementPath(); }
   public ObjectId getFileSourceId() { return ((FileItemData)mData).getFileSourceId(); }
   
   public File getFile(Environ env, ObjectId id) throws CMSException, SQLException
   {
      // Loads the given id into this object's data, replacing whatever it held before.
      mData.load(env, id);
      return getFile(env);
   }
   
   public File getFile(Environ env) throws CMSException, SQLException
   {
      FileSourceData fsData = 
         ((FileItemData)mData).getFileSourceData(env);
      return fsData.getFile(((FileItemData)mData).getPlacementPath());
   }
   
   public File getSnapshotFile(Environ env, ObjectId snapshotId) throws CMSException, SQLException
   {
      // Resolves the owning object from the snapshot id and loads it, overwriting this object's
      // current data. The placement path used is the one recorded for that snapshot.
      ObjectId id = CMSObjectDb.findObjectIdBySnapshotId(env, snapshotId);
      mData.load(env, id);
      
      FileSourceData fsData = 
         ((FileItemData)mData).getFileSourceData(env);
      return fsData.getSnapshotFile(
         ((FileItemData)mData).getSnapshotPlacementPath(env, snapshotId), snapshotId);
   }

   
}
