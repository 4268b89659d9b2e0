package com.garderen.cms.server.objdata;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.FileItemBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.dao.FileItemRow;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.IFileItemRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.io.File;
import java.sql.SQLException;
import java.util.Date;

/**
 * Abstract base for project items backed by a file in a file source. The row keeps the file source
 * id, the placement path, and the file's modification time and size as decimal strings. The file
 * on disk is the authority for time and size, and every path change re-reads them from it.
 */
public abstract class FileItemData extends ProjectItemData
{
  // data members
  private static final ContextLogger logger = LoggingManager.getContextLogger(FileItemData.class);
  /**
   * When true, create-time validation skips the delete-pending and placement-path collision
   * checks, and initRowForCreate writes the file itself through createFile. It stays false unless
   * setHasSubmittedFileData is called.
   */
  private boolean mHasSubmittedFileData = false;
  

  /**
   * Adds promote/demote, deploy/undeploy and read to whatever the superclass already allows.
   */
  public boolean doesCapabilityApply(Capability capability)
  {
    if ( logger.isTraceEnabled() )
    {
      logger.trace("FileItemData.doesCapabilityApply " + capability.toString());
    }
        
    if ( super.doesCapabilityApply(capability) )
      return true;
    if ( capability.equals(CMSCapabilities.PROMOTE_AND_DEMOTE) )
      return true;
    if ( capability.equals(CMSCapabilities.DEPLOY_AND_UNDEPLOY) )
      return true;
    if ( capability.equals(CMSCapabilities.READ) )
      return true;
    return false;
  }
  

  /**
   * Create a default FileItemData object.
   */
  public FileItemData()
  {
    super();
  }


  /**
   * Create a FileItemData object.
   *
   * @param rc internal FileItemRow object
   */
  public FileItemData(IFileItemRow rc)
  {
    super(rc);
  }


  // create

  /**
   * @param env Environment object for the current request thread
   * @param crq input FileItem bundle to be converted to its
   * internal representation
   * @throws CMSException CMS-specific errors that occured
   * @throws SQLException Database-level error occurred
   */
  public void create(Environ env, CMSObjectBundle crq) throws CMSException, SQLException 
  {
    super.create(env,crq);
  }


  /**
   * Validate FileItem creation parameters in the bundle, plus
   * the global ones.
   *
   * @param env Environment object for the current request thread
   * @param bundle input FileItem bundle to be converted to its
   * internal representation
   * @throws CMSException CMS-specific errors that occured
   * @throws SQLException Database-level error occurred
   */
  protected void validateForCreate (Environ env, CMSObjectBundle bundle)
    throws CMSException, SQLException
  {
    validateForCreate (env, bundle, null);
  }


  /**
   * Validate FileItem creation parameters in the bundle, plus
   * the global ones, with flags specifying which data items are
   * supplied in the bundle.
   *
   * @param env Environment object for the current request thread
   * @param bundle input FileItem bundle to be converted to its
   * internal representation
   * @param bundleFlags input FileItem bundle mask to specify which
   * values are actually populated in the bundle
   * @exception CMSException CMS-specific errors that occured
   * @exception SQLException if database error occurs
   */
  protected void validateForCreate (Environ env, CMSObjectBundle bundle,
                                    CMSObjectBundleFlags bundleFlags)
    throws CMSException, SQLException
  {
    super.validateForCreate(env, bundle, bundleFlags);

    FileItemBundle myBundle = (FileItemBundle)bundle;

    ObjectId fsId = null;
    // Without a file source id in the bundle, the default source is used. initRowForCreate makes
    // the same choice, so the deployment type below is looked up for the source the item actually
    // ends up on.
    if (myBundle.hasFileSourceId())
    {
      fsId = myBundle.getFileSourceId();
      if ( !mHasSubmittedFileData )
      {
        // Without submitted file data, the file source must not be
        // pending deletion.
        FileSourceData fsData = FileSourceDb.findByPrimaryKey(env,fsId);
        if ( fsData.getDeletePending() )
        {
          MsgObject mo = SObjDMsg.getMsgObject("189",fsId);
          throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
        }
      }
    }
    else
      fsId = FileSourceDb.getDefaultFileSourceId(env);

    if (myBundle.hasPlacementPath()) 
    {
      if ( !mHasSubmittedFileData )
      {
        // Without submitted file data, no other item may already use
        // this placement path.
        String path = Path.normalize(myBundle.getPlacementPath());
        // The normalized form is checked because that is the form initRowForCreate stores.
        if (daoExistsByPlacementPath(env, path))
        {
          MsgObject mo = SObjDMsg.getMsgObject("171",path);
          throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
        }
      }
      
      // Generate the deploymentType attribute setting it to the
      // default deployment type of the matching map entry if none
      // were supplied.
      if ( !myBundle.hasDeploymentType() )
      {
        String path = myBundle.getPlacementPath();
        // The extension is taken from the path as supplied, not the normalized one. With no dot,
        // lastIndexOf gives -1 and substring(0) returns the whole path. For example "/docs/a.html"
        // gives "html", but "/docs/README" gives "/docs/README".
        int extIndex = path.lastIndexOf('.');
        String ext = path.substring((extIndex+1));
        String depType = CMSObjectDeploymentTypeMap.getDefaultEntry(env,fsId,this.getType(),ext);
        myBundle.setDeploymentType(depType);
      }
    }
    else
    {
      // The item has no placement path.
      MsgObject mo = SObjDMsg.getMsgObject("190");
      throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
    }
  }


  /**
   * Initialize FileItem creation parameters in the internal representation.
   *
   * @param env Environment object for the current request thread
   * @param bundle input FileItem bundle to be converted to its
   * internal representation
   * @throws CMSException CMS-specific errors that occured
   * @throws SQLException Database-level error occurred
   */
  protected void initRowForCreate (Environ env, CMSObjectBundle bundle)
                  throws CMSException, SQLException
  {
    // Only subclasses of FileItemBundle get past this test, because the class is compared exactly.
    // A bare FileItemBundle is refused.
    if ( bundle.getClass().equals(FileItemBundle.class) )
    {
      // Cannot create objects of this type directly.
      MsgObject mo = SObjDMsg.getMsgObject("191");
      throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
    }

    super.initRowForCreate(env, bundle);

    // If we already have the content submitted via a data bundle, we
    // need to call createFile as part of the filling out of the bundle.
    FileSourceData fsData = null;
    FileItemBundle myBundle = (FileItemBundle)bundle;

    if (myBundle.hasFileSourceId()) 
    {
      fsData = FileSourceDb.findByPrimaryKey(env, myBundle.getFileSourceId());
    }
    else 
    {
      fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));
    }
    setFileSourceId(fsData.getId());
    
    String path = Path.normalize(myBundle.getPlacementPath());
    
    //If the user has submitted the file data, we need to actually create
    //the file on the file system.
    setPlacementPath(path);
    // The file has to be written before the existence check below, or a freshly submitted item
    // would fail with message 192.
    if ( mHasSubmittedFileData )
    {
      fsData.createFile(env, path, bundle.getId());
    }
    
    // Now we should have the file so we'll set the file size and
    // modification time based upon the actual data source file.
    File fsFile = fsData.getFile(path);
    // Without submitted data, the file must already be on the file source at the normalized path.
    if (!fsFile.exists()) 
    {
      MsgObject mo = SObjDMsg.getMsgObject("192",fsFile.getAbsolutePath());
      throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
    }
    
    if (fsFile.isDirectory()) 
    {
      MsgObject mo = SObjDMsg.getMsgObject("193",fsFile.getAbsolutePath());
      throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
    }
    
    // File.lastModified is milliseconds since the epoch and length is bytes. Both are stored as
    // decimal text, so a 2048-byte file is stored as "2048".
    setFileModTime(Long.toString(fsFile.lastModified()));
    setFileSize(Long.toString(fsFile.length()));
  }
    

  // update

  /**
   * Refreshes the file size and modification time from the file source
   * and stores the object.
   *
   * @param env Environment object for the current request thread
   * @param dataResubmitted Boolean value indicating whether or not the
   * document content data has been resubmitted. 
   * @throws CMSException CMS-specific errors
   * @throws SQLException if database error occurs
   */  
  public void update(Environ env, boolean dataResubmitted) throws CMSException, SQLException
  {
    FileSourceData fsData = getFileSourceData(env);
    String path = getPlacementPath();
    // Content is written only when it was resubmitted and the source is CMS-writable. Otherwise
    // only the time and size of the file already on disk are refreshed.
    if ( dataResubmitted && fsData.getCMSWritable() )
      fsData.updateFile(env, path, getId());
    File fsFile = fsData.getFile(path);
    if (!fsFile.exists())
    {
      MsgObject mo = SObjDMsg.getMsgObject("194",path,fsData.getName());
      throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
    }
    setFileModTime(Long.toString(fsFile.lastModified()));
    setFileSize(Long.toString(fsFile.length()));
    // This is the only setter path here that persists by itself. The other setters only change the
    // row and its flags.
    store(env);
  }
  
  
  // snapshot methods

  /**
   * Get the placement path for the named snapshot.
   *
   * @param env Environ object for transaction
   * @param snapId CMS internal ID of snapshot
   * @returns Placement path for given snapshot
   * @throws SQLException Database error
   */
  public String getSnapshotPlacementPath(Environ env, ObjectId snapId)
    throws SQLException
  {
    return FileItemDao.getSnapshotPlacementPath(env,snapId);
  }
  
  
  /**
   * Get the file source id for the named snapshot.
   *
   * @param env Environ object for transaction
   * @param snapId CMS internal ID of snapshot
   * @returns File source id for given snapshot
   * @throws SQLException Database error
   */
  public ObjectId getSnapshotFileSourceId(Environ env, ObjectId snapId)
      throws SQLException
  {
    return FileItemDao.getSnapshotFileSourceId(env,snapId);
  }


  // Persistence Methods

  /**
   * getFileSourceId
   * 
   * @return ObjectId
   */
  public ObjectId getFileSourceId() 
  {
    return ((IFileItemRow)mRow).getFileSourceId();
  }  

  public void setFileSourceId(ObjectId x) 
  {
    // The modification flag is set only when the value differs as judged by areEqual. Setting the
    // same value leaves the field unflagged.
    if ( !areEqual(x,getFileSourceId()) )
    {
      ((IFileItemRow)mRow).setFileSourceId(x);
      ((FileItemBundleFlags)modFlags).setFileSourceId();
    }
  }

  public void setHasSubmittedFileData(boolean submitted)
  {
    mHasSubmittedFileData = submitted;
  }
    

  /**
   * getFileModTime
   * 
   * @return String
   */
  public String getFileModTime() 
  {
    return ((IFileItemRow)mRow).getFileModTime();
  }  

  public void setFileModTime(String x) 
  {
    String oldTime = getFileModTime();
    if ( !areEqual(x,oldTime) )
    {
      ((IFileItemRow)mRow).setFileModTime(x);
      ((FileItemBundleFlags)modFlags).setFileModTime();
    }
  }

  /**
   * getFileSize
   * 
   * @return String
   */
  public String getFileSize() 
  {
    return ((IFileItemRow)mRow).getFileSize();
  }  

  public void setFileSize(String x) 
  {
    if ( !areEqual(x,getFileSize()) )
    {
      ((IFileItemRow)mRow).setFileSize(x);
      ((FileItemBundleFlags)modFlags).setFileSize();
    }
  }

  /**
   * getPlacementPath
   * 
   * @return String
   */
  public String getPlacementPath() 
  {
    return ((IFileItemRow)mRow).getPlacementPath();
  }  

  /**
   * This changes only the row. Moving the file is done by updatePlacementPath.
   */
  public void setPlacementPath(String newPath) throws CMSException, SQLException 
  {
    String oldPath = getPlacementPath();
    // There is no file move occuring, we're just setting
    // the filePath in the row.
    if ( !areEqual(oldPath,newPath) )
    {
      ((IFileItemRow)mRow).setPlacementPath(newPath);
      ((FileItemBundleFlags)modFlags).setPlacementPath();
    }
  }

  /**
   * Returns the path to the file on the file system.
   * 
   * @param env Environment object for the current request thread
   * @return the path to the file on the file system as a String
   * @throws CMSException CMS-specific errors that occured
   * @throws SQLException Database-level error occurred
   */
  public String getServerSidePath(Environ env) throws CMSException, SQLException
  {
    FileSourceData fsData = getFileSourceData(env);
    String dir = fsData.getMountPath();
    String path = getPlacementPath();
    // No separator is inserted. A mount path "/mnt/fs" and placement path "/docs/a.html" give
    // "/mnt/fs/docs/a.html", so one of the two must supply the slash.
    return (dir + path);
  }


  /**
   * Returns the fully populated source RDF bundle representation of the
   * FileItemData object as a FileItemBundle.
   *
   * @param env Environment object
   * @return the CMSObjectBundle bundle describing the object
   */
  public CMSObjectBundle getCurrentBundle(Environ env)
      throws SQLException, CMSException
  {
    //create a bundle made of all the attributes for this object
    CMSObjectBundleFlags flags = newBundleFlags();
    flags.setAll();
    CMSObjectBundle bundle = newBundle();
    loadBundle(env, mRow, flags, bundle, false);
    return bundle;
  }


  /**
   * Load up the generic RDF bundle representation from this FileItemData
   * object.
   *
   * For a FileItemBundle object, just read the RDF values in the bundle
   * out of the fileData fields.
   *
   * @param env Environment object
   * @param row row object to read the values from
   * @param flags Flags values to describe which fields have been populated
   *   in the RDF bundle
   * @param bundle RDF bundle representation of object to load up
   * @param bSnapRow do we want to include snapshot data
   */
  protected void loadBundle (Environ env, ICMSObjectRow row,
    CMSObjectBundleFlags flags, CMSObjectBundle
    bundle, boolean bSnapRow) throws CMSException, SQLException
  {
    //fill in the fields in the bundle from this object
    if (flags instanceof FileItemBundleFlags &&
        bundle instanceof FileItemBundle) 
    {
      FileItemBundleFlags myFlags = (FileItemBundleFlags)flags;
      FileItemBundle myBundle = (FileItemBundle)bundle;
        
      if (myFlags.hasFileSourceId())
        myBundle.setFileSourceId( ((IFileItemRow)row).getFileSourceId() );
        
      if (myFlags.hasPlacementPath())
        myBundle.setPlacementPath( ((IFileItemRow)row).getPlacementPath() );
          
      if (myFlags.hasFileModTime())
      {
        String strTime = ((IFileItemRow)row).getFileModTime();
        // A null or empty stored time becomes 0, which is the epoch. Non-numeric text throws
        // NumberFormatException.
        long longTime = (strTime != null && strTime.length() != 0) ? Long.parseLong(strTime) : 0;
        myBundle.setFileModTime(new Date(longTime));
      }
    
      if (myFlags.hasFileSize())
      {
        String strSize = ((IFileItemRow)row).getFileSize();
        // A null or empty stored size becomes 0. Non-numeric text throws NumberFormatException.
        long longSize = (strSize != null && strSize.length() != 0) ? Long.parseLong(strSize) : 0;
        myBundle.setFileSize(longSize); 
      }    
    }
    //load up the rest of the common fields
    super.loadBundle(env, row, flags, bundle, bSnapRow);
  }


  /**
   * Returns a FileItemBundle object reflecting a snapshot of this object,
   * with the selected fields in the FileItemBundleFlags populated.
   *
   * @param env Environment object
   * @param id ContentSnapshot ID of the snapshot to load into the bundle
   * @param flags flags for which elements to populate in the
   *   resulting FileItemBundle; all fields if null
   * @return the CMSObjectBundle selected fields of the data
   */
  public CMSObjectBundle getSnapshotBundle (Environ env, ObjectId id,
    CMSObjectBundleFlags flags) throws CMSException, SQLException
  {
    // Null flags mean every field is loaded.
    if (flags == null)
    {
      flags = newBundleFlags();
      flags.setAll();
    }
    // findSnapshot casts to FileItemRow, so the row must come from newRow.
    IFileItemRow row = (IFileItemRow)newRow();
    findSnapshot(env,row,id);
    // The type comes from this live object, not from the snapshot row.
    row.setType(getType());
    FileItemBundle bundle = (FileItemBundle)newBundle();
    loadBundle(env, row, flags, bundle, true);

    return bundle;
  }


  /**
   * findSnapshot
   * 
   * @param env Environ object for current request context
   * @param row IFileItemRow object to be filled in
   * @param id ContentSnapshot id for looked up object
   * @throws CMSException if the snapshot is not found
   * @throws SQLException 
   */
  protected void findSnapshot(Environ env, IFileItemRow row, ObjectId id) throws CMSException, SQLException 
  {
    if (!FileItemDao.findSnapshot(env,(FileItemRow)row,id))
    {
      MsgObject mo = SObjDMsg.getMsgObject("149",id);
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND,this,mo);
    }
  }
    
    
  //remove methods
    
  /**
   * logicalRemove
   * Warns if the file is missing on a CMS-writable file source,
   * then performs the logical removal.
   *
   * @param env Environment object for the current request thread
   * @param removeContent passed on to the superclass removal
   * @exception CMSException CMS-specific errors
   * @exception SQLException if database error occurs
   */
  public void logicalRemove (Environ env, boolean removeContent) throws CMSException, SQLException 
  {
    // The existence check and file source lookup run only when warn logging is on. The removal
    // goes ahead either way.
    if ( logger.isWarnEnabled() )
    {
      FileSourceData fsData = getFileSourceData(env, getFileSourceId());
      if ( fsData.getCMSWritable() )
      {
        String placementPath = getPlacementPath();
        if ( !fsData.getFile(placementPath).exists() )
        {
          MsgObject mo = SObjDMsg.getMsgObject("63",placementPath,fsData.getName());
          logger.warn(mo);
        }
      }
    }
    super.logicalRemove(env, removeContent);
  }
    
    
  /**
   * physicalRemove
   * Removes the file from a CMS-writable file source, then performs
   * the physical removal.
   *
   * @param env Environment object for the current request thread
   * @param removeReferences Should we also physically remove references;
   * forced to true if the file is already missing
   * @param removeContent passed on to the superclass removal
   * @exception CMSException CMS-specific errors
   * @exception SQLException if database error occurs
   */
  public void physicalRemove (Environ env, boolean removeReferences, boolean removeContent) throws CMSException, SQLException 
  {
    ObjectId fsId = getFileSourceId();
    FileSourceData fsData = getFileSourceData(env, fsId);
    // On a file source that is not CMS-writable, the file is never touched. Only the database
    // removal runs.
    if ( fsData.getCMSWritable() )
    {
      String placementPath = getPlacementPath();
      if ( !fsData.getFile(placementPath).exists() )
      {
        // A file that is already missing forces removal of references, whatever the caller passed.
        removeReferences = true;
        if ( logger.isWarnEnabled() )
        {
          MsgObject mo = SObjDMsg.getMsgObject("64",placementPath,fsData.getName());
          logger.warn(mo);
        }
      }
      else
        fsData.removeFile(env, placementPath, getId());
    }
    super.physicalRemove(env, removeReferences, removeContent);
  }

    
  /**
   * remove all traces of given snapshot
   * 
   * @param env Environ object for current request
   * @param id ObjectId of the snapshot to remove
   * @param type SnapshotType of id passed in
   * @throws CMSException CMS-specific errors
   * @throws SQLException if database error occurs
   */
  public void removeSnapshot (Environ env, ObjectId id, SnapshotType type) throws CMSException, SQLException 
  {
    if ( logger.isTraceEnabled() )
    {
      logger.trace("removeSnapshot(id=" + id + " type=" + type + ")");
    }
    
    ObjectId fsId = getFileSourceId();
    // A deleted item has no file source id of its own, so the snapshot's recorded source is used.
    if ( fsId == null )
    {
      // The item was deleted, get the old fsId for this snapshot.
      fsId = getSnapshotFileSourceId(env,id);
    }
    FileSourceData fsData = getFileSourceData(env, fsId);
    // The file snapshot is removed before the superclass removal, while the snapshot's placement
    // path can still be read.
    fsData.removeFileSnapshot(env, getSnapshotPlacementPath(env,id), id, true);
    super.removeSnapshot(env, id, type);
  }


  // Bundle Methods
    
  /**
   * setBundle
   * Takes a bundle and sets the attributes of the object
   * to match those in the bundle passed in.
   *
   * @param env ISECS environment object for current request thread
   * @param bundle Bundle of this object with new values.
   * @throws CMSException CMS-specific exception occurred
   * @throws SQLException Database error occurred
   */
  public void setBundle(Environ env, CMSObjectBundle bundle) throws CMSException, SQLException 
  {
    if (bundle instanceof FileItemBundle) 
    {
      FileItemBundle myBundle = (FileItemBundle) bundle;
        
      // The fileSourceId cannot be changed.
      if (myBundle.hasFileSourceId()) 
      {
        ObjectId newId = myBundle.getFileSourceId();
        // The file source can never change through setBundle. Any id other than the current one is
        // rejected with INVALID_STATE.
        if (!newId.equals(getFileSourceId()))
        {
          MsgObject mo = SObjDMsg.getMsgObject("22", "fileSourceId");
          throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
        }
      }

      // If the fileModTime or fileSize is set in the bundle, refresh these
      // values from the file on the server.  A missing file is only logged.
      String filePath = null;
      File contentFile = null;
      // Path and File are built at most once and shared by the time and size branches. For a
      // missing file, lastModified and length both return 0, so "0" is stored and the missing file
      // is only logged below.
      if (myBundle.hasFileModTime()) 
      {
        if ( filePath == null )
          filePath = getServerSidePath(env);
        if ( contentFile == null )
          contentFile = new File(filePath);
        setFileModTime(Long.toString(contentFile.lastModified()));
      }
      
      if (myBundle.hasFileSize())
      {
        if ( filePath == null )
          filePath = getServerSidePath(env);
        if ( contentFile == null )
          contentFile = new File(filePath);
        setFileSize(Long.toString(contentFile.length()));
      }

      if ( (contentFile != null) && !contentFile.exists() )
        logger.debugInfo("REDFLAG: SetBundle tried to refresh SF props, but file not found: " + filePath);
      
      // The placement path is applied after the refresh above. updatePlacementPath then re-reads
      // time and size from the file at the new path.
      if (myBundle.hasPlacementPath())
      {
        ObjectId id = null;
        // An id in the bundle takes precedence over this object's current id for the file move.
        if ( bundle.hasId() ) // Is the id set in the bundle?  
          id = bundle.getId();
        else
          id = getId(); 
        updatePlacementPath(env,myBundle.getPlacementPath(),id);
      }
    }
    else  if ( !bundle.getClass().isAssignableFrom(FileItemBundle.class) )
    {
      MsgObject mo = SObjDMsg.getMsgObject("150",bundle.getClass(),this.getClass());
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    
    super.setBundle(env, bundle);
  }


  /**
   * updatePlacementPath
   * 
   * @param env Environ object for current request
   * @param newPath proposed new name of placement path to use
   * @param id ObjectId future or current id of this object
   * @throws CMSException CMS-specific errors
   * @throws SQLException if database error occurs
   */
  private void updatePlacementPath(Environ env, String newPath, ObjectId id) throws CMSException, SQLException 
  {
    if (newPath == null)
    {
      MsgObject mo = SObjDMsg.getMsgObject("170");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }
    
    String destPath = Path.normalize(newPath);
    String origPath = getPlacementPath();
    
    // Paths are compared after normalization. An unchanged path skips the collision check, the
    // move and the refresh.
    if ( origPath.equals(destPath) )
      return;
    else
    {
      // determine build collision.  If there is another asset with the same placement path
      if (daoExistsByPlacementPath(env, destPath))
      {
        MsgObject mo = SObjDMsg.getMsgObject("171",destPath);
        throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
      }
      
      // Find the source file system.
      FileSourceData fsData = getFileSourceData(env);
      // On a source that is not CMS-writable, nothing is moved. The file must already exist at the
      // destination, or message 192 is thrown.
      if ( fsData.getCMSWritable() )
      {
        // Move the file.
        fsData.moveFile(env, origPath, destPath, id);
      }
      
      // Get the corresponding file.
      File fsFile = fsData.getFile(destPath);
      if (!fsFile.exists()) {
        MsgObject mo = SObjDMsg.getMsgObject("192",fsFile.getAbsolutePath());
        throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
      }
      
      // Validate that we don't work on directories.
      if (fsFile.isDirectory()) {
        MsgObject mo = SObjDMsg.getMsgObject("193",fsFile.getAbsolutePath());
        throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
      }
      
      // The row is updated only after the destination file has passed both checks, so a failure
      // leaves the old path in place.
      setPlacementPath(destPath);
      setFileModTime(Long.toString(fsFile.lastModified()));
      setFileSize(Long.toString(fsFile.length()));
    }
  }
    
    
  /**
   * save a new snapshot/label of the given type and also snapshot the file
   * 
   * @param env Environ object for current request
   * @param type snapshot type wanted
   * @param labelName name of snapshot if it is a label
   * @param comment comment for the snapshot
   * @return ObjectID of the new snapshot taken
   * @throws CMSException CMS-specific errors
   * @throws SQLException if database error occurs
   */
  public ObjectId saveSnapshot (Environ env, SnapshotType type, String labelName, String comment) throws CMSException, SQLException 
  {
    // The database snapshot is taken first, because its id names the file snapshot.
    ObjectId snapId = super.saveSnapshot(env, type, labelName, comment);
    FileSourceData fsData = getFileSourceData(env);
    fsData.createFileSnapshot(env, getPlacementPath(), snapId);
    return snapId;
  }
    

  /**
   * Load relavent database fields into specified snapshot row.
   *
   * @param env Environ object for current request
   * @param snapRow ICMSObjectRow snapshot row
   * @throws CMSException CMS-specific errors
   * @throws SQLException if database error occurs
   */
  protected void loadSnapshotRow(Environ env, ICMSObjectRow snapRow) throws CMSException, SQLException
  {
    super.loadSnapshotRow(env,snapRow);
    snapRow.setType(getType());
    ((IFileItemRow)snapRow).setFileModTime(getFileModTime());
    ((IFileItemRow)snapRow).setFileSize(getFileSize());
    ((IFileItemRow)snapRow).setFileSourceId(getFileSourceId()); 
    ((IFileItemRow)snapRow).setPlacementPath(getPlacementPath()); 
  }
    
  /**
   * restoreSnapshot
   *
   * Restores a ContentSnapshot version of this CMSObjectData object.
   *
   * @param env ISECS environment object for current request thread
   * @param snapId ContentSnapshot ID of the snapshot to load into the bundle
   * @param exists whether the object currently exists
   * @throws SQLException database error occurred
   * @throws CMSException CMS specific error
   */
  protected void restoreSnapshot(Environ env, ObjectId snapId, boolean exists) throws CMSException, SQLException 
  {
    if ( logger.isTraceEnabled() )
      logger.trace("Restoring snapshot: " + snapId + " for id: " + getId());

    // Does the id given refer to a valid snapshot of this object?
    validateSnapshot(env, snapId);
      
    IFileItemRow snapRow = (IFileItemRow)newRow();

    findSnapshot(env, snapRow, snapId);

    // The current path is captured before restoreFromSnapshotRow overwrites it. It stays null when
    // the object does not exist.
    String currentPath = null;
    if (exists)
    {
      currentPath = getPlacementPath();
    }
    
    restoreFromSnapshotRow(env, snapRow, exists);
    
    // After the restore this is the snapshot's path, which may differ from currentPath.
    String placementPath = getPlacementPath();
    if ( exists )
      store(env);
    else
      restore(env);
    
    // The file source is looked up after the restore, so it is the source recorded in the
    // snapshot.
    FileSourceData fsData = getFileSourceData(env);
    if ( fsData.getCMSWritable() )
    {
      fsData.restoreFileSnapshot(env, placementPath, currentPath, snapId, exists);
    }
    else if ( logger.isTraceEnabled() )
      logger.trace("snapshot not restored on CMS r/o data source.");
  }


  /**
   * restoreFromSnapshotRow
   *
   * Load up the values in this CMSObjectData from the incoming snapshot row.
   *
   * @param env ISECS environment object for current request thread
   * @param snapRow CMS Row object from a ContentSnapshot
   * @param exists whether the object currently exists
   * @throws SQLException database error occurred
   * @throws CMSException CMS specific error
   */
  protected void restoreFromSnapshotRow(Environ env, ICMSObjectRow
    snapRow, boolean exists) throws CMSException, SQLException
  {
    setType(getType());

    setFileSourceId( ((IFileItemRow)snapRow).getFileSourceId() );
    setFileModTime( ((IFileItemRow)snapRow).getFileModTime() );
    setFileSize( ((IFileItemRow)snapRow).getFileSize() );

    setPlacementPath( ((IFileItemRow)snapRow).getPlacementPath() );

    // Restore snapshot data to this object.
    super.restoreFromSnapshotRow(env, snapRow, exists);
  }


  /**
   * Clean the representation of the data by cleaning the underlying row.
   */
  public void clean()
  {
    ((FileItemRow)mRow).clean();
  }


  //dao methods

  /**
   * Updates the row of the database table associated with this data object.
   *
   * @param env Environment object for the current request thread
   * @param row The Row object containing the data to update
   * @throws SQLException If a database error occurs.
   */
  protected void daoUpdateByPrimaryKey (Environ env, ICMSObjectRow row) throws SQLException
  {
    FileItemDao.updateByPrimaryKey (env, (FileItemRow)row);
  }


  /**
   * Finds the row of the database table given the specified Id
   *
   * @param env Environment object for the current request thread
   * @param row ICMSObjectRow object to fill in with data
   * @param argId The ID to find
   * @param needsLock Does the object need to be locked
   * @return true if row was found, false otherwise
   * @throws SQLException if any DB error occurs
   */
  protected boolean daoFindByPrimaryKey (Environ env, ICMSObjectRow row, ObjectId argId, boolean needsLock) throws SQLException
  {
    // needsLock selects the locking lookup. Otherwise the row is read without a lock.
    if (needsLock)
     return FileItemDao.findByPrimaryKeyWithLock(env, (FileItemRow)row, argId);
    else
     return FileItemDao.findByPrimaryKey(env, (FileItemRow)row, argId);
  }


  /**
   * Lock the row associated with the given ID.
   *
   * @param env Environment object for the current request thread
   * @param argId The ID to find
   * @return true if locked, flase otherwise
   * @throws SQLException if any DB error occurs
   */
  public boolean lockObjectForUpdate(Environ env, ObjectId argId) throws SQLException
  {
    return FileItemDao.lockRowForUpdate (env, argId);
  }


  /**
   * Create new row object corresponding to this data object.
   *
   * @return a new FileItemRow object
   */
  protected ICMSObjectRow newRow()
  {
    return new FileItemRow();
  }


  /**
   * Create new bundle object corresponding to this data object.
   *
   * @return a new FileItemBundle object
   */
  public CMSObjectBundle newBundle()
  {
    return new FileItemBundle();
  }


  /**
   * Create new bundle flags object corresponding to this data object.
   *
   * @return a new FileItemBundleFlags object
   */
  public CMSObjectBundleFlags newBundleFlags()
  {
    return new FileItemBundleFlags();
  }


  /**
   * daoInsert
   * 
   * @param env Environ object for current request
   * @param row row to insert
   * @throws SQLException if database error occurs
   */
  protected void daoInsert(Environ env, ICMSObjectRow row) throws SQLException
  {
    FileItemDao.insert(env, (FileItemRow)row);
  }


  /**
   * daoExistsByPlacementPath
   * 
   * @param env Environ object for current request
   * @param path placement path to look for
   */
  protected boolean daoExistsByPlacementPath(Environ env, String path) throws SQLException
  {
    return FileItemDb.existsByPlacementPath(env, path);
  }


  // Custom Field Methods

  /**
   * getFileSourceData
   * 
   * @return FileSourceData
   */
  public FileSourceData getFileSourceData(Environ env) throws CMSException, SQLException
  {
    return FileSourceDb.findByPrimaryKey(env,getFileSourceId());
  }  
 
  
  /**
   * getFileSourceData
   * 
   * @param fsId ObjectId id of file source to find
   * @return FileSourceData the file source data for the passed in file source
   */
  public FileSourceData getFileSourceData(Environ env, ObjectId fsId) throws CMSException, SQLException
  {
    return FileSourceDb.findByPrimaryKey(env,fsId);
  }
  
}
