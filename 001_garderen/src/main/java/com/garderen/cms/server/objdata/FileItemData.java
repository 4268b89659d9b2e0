/*
 * Keeps a CMS item's database row in step with the file it stands for inside a file source,
 * tracking the source id, placement path, modification time (milliseconds as a string) and size.
 * Creation runs validateForCreate and then initRowForCreate, and both read mHasSubmittedFileData,
 * which setHasSubmittedFileData must set before they run: when it is true the file is written into
 * the source, and when it is false the file must already be there. Update, snapshot, restore and
 * remove calls pair each row change with a matching FileSourceData call, and file work happens
 * only on sources reporting getCMSWritable(). The setters record real changes in modFlags, so only
 * altered fields count as modified.
 */
package com.garderen.cms.server.objdata;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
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
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.io.File;
import java.sql.SQLException;
import java.util.Date;

public abstract class FileItemData extends ProjectItemData {

  private static final ContextLogger logger = LoggingManager.getContextLogger(FileItemData.class);
  
  /**
   * When true, validateForCreate skips the delete-pending and duplicate-path checks, and
   * initRowForCreate writes the file itself through createFile. When false, the file is expected
   * to exist already at the placement path.
   */
  private boolean mHasSubmittedFileData = false;

  /**************************************************************************
   * True if the capability supplied applies to file items.
   **/
  public boolean doesCapabilityApply( Capability cap ) {
    if( logger.isTraceEnabled()) logger.trace("FileItemData.doesCapabilityApply "+cap.toString() );
    // The base class is asked first. Beyond what it allows, only promote/demote, deploy/undeploy
    // and read are granted, and every other capability yields false.
    if( super.doesCapabilityApply( cap )) return true;
    if( cap.equals( Capabilities.PROMOTE_AND_DEMOTE )) return true;
    if( cap.equals( Capabilities.DEPLOY_AND_UNDEPLOY )) return true;
    if( cap.equals( Capabilities.READ )) return true;

    return false;
  }

  public FileItemData(){}

  public FileItemData( IFileItemRow row ) {
    super( row );
  }

  /**************************************************************************
   * Validate for create.  If validation errors are found a CMSException with
   * a validation error code will be thrown, else if all is validated
   * the method will pass.
   **/
  protected void validateForCreate( Environ env, CMSObjectBundle bundle )
            throws CMSException, SQLException {
    // Null flags are passed through to the three-argument form, which hands them to the base class
    // check.
    validateForCreate( env, bundle, null );
  }

  protected void validateForCreate( Environ env, CMSObjectBundle bundle,
                                    CMSObjectBundleFlags bundleFlags )
            throws CMSException, SQLException {
    // Base class rules run before the file-specific checks, so their errors come first.
    super.validateForCreate( env, bundle, bundleFlags );
    ObjectId fsId;
    // validate bundle
    FileItemBundle myBundle = (FileItemBundle)bundle;
    // validate file source
    if( myBundle.hasFileSourceId() ) {
      fsId = myBundle.getFileSourceId();
      // The delete-pending check runs only when the file is not being submitted with the request;
      // a submitted file skips the lookup entirely.
      if( ! mHasSubmittedFileData ) {
        FileSourceData fsData = FileSourceDb.findByPrimaryKey( env, fsId );
        if( fsData.getDeletePending() ){
          MsgObject mo = SObjDMsg.getMsgObject( "189", fsId );
          throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
        }
      }
    }else{
      // Without an explicit source, the default source id is used only for the deployment-type
      // lookup below; initRowForCreate resolves the default again on its own.
      fsId = FileSourceDb.getDefaultFileSourceId( env );
    }
    // A placement path is mandatory; without it creation fails with message 190 before any
    // deployment type is chosen.
    if( myBundle.hasPlacementPath() ) {
      if( ! mHasSubmittedFileData ) {
        String path = Path.normalize( myBundle.getPlacementPath() );
        // The duplicate check uses the normalized path, which is the form initRowForCreate stores,
        // so the same file written in different ways is still caught.
        if( daoExistsByPlacementPath( env, path ) ) {
          MsgObject mo = SObjDMsg.getMsgObject( "171", path );
          throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
        }
      }
      if( ! myBundle.hasDeploymentType()) {
        String path = myBundle.getPlacementPath();
        // The extension is everything after the last dot of the raw path. For "pages/index.html"
        // the dot is at index 11, giving "html". With no dot, lastIndexOf returns -1, so the whole
        // path becomes the extension.
        int extIndex = path.lastIndexOf('.');
        String ext = path.substring( extIndex + 1 );
        // The default deployment type is looked up from the file source, this object's type and
        // the extension, and written back into the bundle so later steps see it as supplied.
        String depType = CMSObjectDeploymentTypeMap.getDefaultEntry( env, fsId, getType(), ext );
        myBundle.setDeploymentType( depType );
      }
    }else{
      MsgObject mo = SObjDMsg.getMsgObject( "190" );
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
  }

  /**************************************************************************
   * Load row elements from values in the bundle,
   * verifying that required fields are present.
   * This is low-level; do not call this directly.
   *
   * This may write the submitted file into the file source.
   **/
  protected void initRowForCreate( Environ env, CMSObjectBundle bundle )
            throws CMSException, SQLException {
    // A bundle whose class is exactly FileItemBundle is refused; only bundles of a subclass get
    // past this check.
    if( bundle.getClass().equals( FileItemBundle.class ) ) {
      MsgObject mo = SObjDMsg.getMsgObject( "191" );
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
    // The base class fills its fields first, and only then are the file columns set.
    super.initRowForCreate( env, bundle );
    FileItemBundle myBundle = (FileItemBundle) bundle;

    FileSourceData fsData;

    // Save the file and associated information.
    // If no file source was supplied, the default file source is used.
    if( myBundle.hasFileSourceId() ) {
      // The source is loaded by id here, and not just copied, because its FileSourceData is needed
      // to write and locate the file.
      fsData = FileSourceDb.findByPrimaryKey( env, myBundle.getFileSourceId() );
    } else {
      fsData = FileSourceDb.findByPrimaryKey( env, 
                                              FileSourceDb.getDefaultFileSourceId(env) );
    }
    setFileSourceId( fsData.getId() );
    // The stored path is normalized, matching the form checked for duplicates in
    // validateForCreate.
    String path = Path.normalize( myBundle.getPlacementPath() );
    setPlacementPath( path );
    if( mHasSubmittedFileData ) {
      // The file is written under the bundle's id before the existence check below, so a submitted
      // file passes that check once it has been written.
      fsData.createFile( env, path, bundle.getId() );
    }
    File fsFile = fsData.getFile( path );
    // Whether submitted or already present, the file must exist and be a regular file, otherwise
    // creation fails with 192 or 193 and the absolute path.
    if( ! fsFile.exists() ) {
      MsgObject mo = SObjDMsg.getMsgObject( "192", fsFile.getAbsolutePath());
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
    if( fsFile.isDirectory() ) {
      MsgObject mo = SObjDMsg.getMsgObject( "193", fsFile.getAbsolutePath());
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
    // The modification time is kept as a string of epoch milliseconds, which loadBundle later
    // parses back into a Date.
    setFileModTime( Long.toString(fsFile.lastModified()) );
    setFileSize( fsFile.length() );

  }

  /**************************************************************************
   * Update.
   *
   * This method performs the following actions-
   *  - test filesources
   *  - writes file contents
   *  - refresh SF modtime and file size
   *
   * @param dataResubmitted  tells whether the file was resubmitted
   **/
  public void update( Environ env, boolean dataResubmitted )
               throws CMSException, SQLException {

    // The source comes from the stored file source id, so the file is looked up where the row says
    // it lives.
    FileSourceData fsData = getFileSourceData( env );
    String path = getPlacementPath();
    // Content is rewritten only when new data was sent and the source is CMS-writable; on a
    // read-only source the file is left as is and only its stats are re-read.
    if( dataResubmitted && fsData.getCMSWritable() ) {
      fsData.updateFile( env, path, getId() );
    }
    File fsFile = fsData.getFile( path );
    // A missing file aborts before anything is stored, so the row keeps its previous time and size
    // in the database.
    if( ! fsFile.exists() ) {
      MsgObject mo = SObjDMsg.getMsgObject( "194", path, fsData.getName() );
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
    setFileModTime( Long.toString(fsFile.lastModified()) );
    setFileSize( fsFile.length() );

    // The refreshed time and size are persisted here, so callers need no separate store.
    this.store( env );
  }

  /**************************************************************************
   * Get a File descriptor for this object's file.
   **/
  public File getContentsFile( Environ env )
              throws CMSException, SQLException {
    // The descriptor comes from the current file source and placement path. The file's existence
    // is not checked.
    FileSourceData fsData = getFileSourceData( env );
    return fsData.getFile( getPlacementPath() );
  }

  /**************************************************************************
   * Get a string pathname for this object's file.
   **/
  public String getContentsFilePath( Environ env )
                throws CMSException, SQLException {
    FileSourceData fsData = getFileSourceData( env );
    return fsData.getFilePath( getPlacementPath() );
  }

  public static String getContentsFilePath( EnvironBase env, ObjectId id )
                throws CMSException, SQLException {
    // Static lookup by object id; null is returned when no row matches, in place of an error.
    FileItemRow row = getRow( env, id );
    if(row == null)
      return null;
    FileSourceData fsData =
       getFileSourceData( env, row.getFileSourceId() );
    return fsData.getFilePath( row.getPlacementPath() );
  }

  protected static FileItemRow getRow( EnvironBase env, ObjectId id )
                throws SQLException {
    FileItemRow row = new FileItemRow();
    // The fresh row is filled by the DAO; a miss returns null instead of a half-empty row.
    return FileItemDao.findByPrimaryKey( env, row, id ) ? row : null;
  }


  /**************************************************************************
   * Get a File descriptor for a snapshot file.
   **/
  public File getContentsSnapshotFile( Environ env, ObjectId snapId )
              throws CMSException, SQLException {
    // The snapshot row carries its own file source id and path, so the file is resolved where it
    // was when the snapshot was taken, not from this object's current values.
    FileItemRow row = getSnapshotRow( env, snapId );
    if( row == null ) return null;
    FileSourceData fsData =
       getFileSourceData( env, row.getFileSourceId() );
    // Null from getSnapshotRow, when no snapshot matches, is passed straight on to the caller.
    return fsData.getSnapshotFile( row.getPlacementPath(), snapId );
  }

  /**************************************************************************
   * Get a string pathname for a snapshot file.
   **/
  public static String getContentsSnapshotFilePath( Environ env, ObjectId snapId )
                throws CMSException, SQLException {
    FileItemRow row = getSnapshotRow( env, snapId );
    if( row == null ) return null;
    FileSourceData fsData =
       getFileSourceData( env, row.getFileSourceId() );
    return fsData.getSnapshotFilePath( row.getPlacementPath(), snapId );
  }

  protected static FileItemRow getSnapshotRow( Environ env, ObjectId snapId )
                throws SQLException {
    FileItemRow row = new FileItemRow();
    // Same null-on-miss contract as getRow, but against the snapshot rows.
    return FileItemDao.findSnapshot( env, row, snapId ) ? row : null;
  }

  /**************************************************************************
   * Get the file placement path for a snapshot.
   *
   * @param snapId  id for the snapshot
   **/
  public String getSnapshotPlacementPath( Environ env, ObjectId snapId )
                throws SQLException {
    // Read straight from the snapshot record, independent of this object's loaded row.
    return FileItemDao.getSnapshotPlacementPath( env, snapId );
  }

  /**************************************************************************
   * Get the FileSourceId of a snapshot.
   *
   * @param snapId  id for the snapshot
   **/
  public ObjectId getSnapshotFileSourceId( Environ env, ObjectId snapId )
                throws SQLException {
    // Used by removeSnapshot when this object has no current file source id.
    return FileItemDao.getSnapshotFileSourceId( env, snapId );
  }

  /***************************************************************************
   * Get this object's FileSourceId.
   */
  public ObjectId getFileSourceId() {
    return ((IFileItemRow) mRow).getFileSourceId();
  }

  /***************************************************************************
   * Set this object's FileSourceId.
   */
  public void setFileSourceId( ObjectId x ) {
    // Each setter changes the row and raises its modification flag only when the value really
    // differs, so writing an unchanged value marks nothing as modified.
    if( ! areEqual( x, getFileSourceId() ) ) {
      ((IFileItemRow) mRow).setFileSourceId( x );
      ((FileItemBundleFlags) modFlags).setFileSourceId();
    }
  }

  /***************************************************************************
   * Set the mHasSubmittedFileData flag.
   */
  public void setHasSubmittedFileData( boolean submitted ) {
    mHasSubmittedFileData = submitted;
  }

  /***************************************************************************
   * Get this object's FileModTime.
   */
  public String getFileModTime() {
    return ((IFileItemRow) mRow).getFileModTime();
  }

  /***************************************************************************
   * Set this object's FileModTime.
   */
  public void setFileModTime( String x ) {
    String oldTime = getFileModTime();
    if( ! areEqual( x, oldTime ) ) {
      ((IFileItemRow) mRow).setFileModTime( x );
      ((FileItemBundleFlags) modFlags).setFileModTime();
    }
  }

  /***************************************************************************
   * Get this object's FileSize.
   */
  public long getFileSize() {
    // The numeric size column is the one read back; the string column is only written.
    return ((IFileItemRow) mRow).getFileSizeInt();
  }

  /***************************************************************************
   * Set this object's FileSize.
   */
  public void setFileSize( long x ) {
    // Size lives in two row columns, numeric and string; both are written together so they stay
    // consistent. For 2048 the row holds 2048 and "2048".
    if( ! areEqual( Long.valueOf(x), Long.valueOf(getFileSize()) ) ) {
      ((IFileItemRow) mRow).setFileSizeInt( x );
      ((IFileItemRow) mRow).setFileSize( Long.toString(x) );
      ((FileItemBundleFlags) modFlags).setFileSize();
    }
  }

  /***************************************************************************
   * Get this object's FilePlacementPath.
   */
  public String getPlacementPath() {
    return ((IFileItemRow) mRow).getPlacementPath();
  }

  /**************************************************************************
   * Set this object's FilePlacementPath.
   */
  public void setPlacementPath( String newPath ) 
    throws CMSException, SQLException {
    // No normalization happens here; the creation and path-update paths normalize before calling.
    String oldPath = getPlacementPath();
    if( ! areEqual( oldPath, newPath ) ) {
      ((IFileItemRow) mRow).setPlacementPath( newPath );
      ((FileItemBundleFlags) modFlags).setPlacementPath();
    }
  }

  /***************************************************************************
   * Get the "Current" Bundle, with all fields loaded from the current row.
   */
  public CMSObjectBundle getCurrentBundle( Environ env )
                                 throws SQLException, CMSException {
    // Every flag is set, so the bundle carries all fields loaded from the in-memory row.
    CMSObjectBundleFlags flags = newBundleFlags();
    flags.setAll();
    CMSObjectBundle bundle = newBundle();
    loadBundle( env, mRow, flags, bundle, false );
    return bundle;
  }

  /**************************************************************************
   * Convert a row to a bundle.
   **/
  protected void loadBundle( Environ env, ICMSObjectRow row,
                      CMSObjectBundleFlags flags, CMSObjectBundle bundle, boolean bSnapRow )
                      throws CMSException, SQLException {
    // File fields are copied only when both flags and bundle are file-item types; otherwise only
    // the base class fields are loaded.
    if(    flags instanceof FileItemBundleFlags
        && bundle instanceof FileItemBundle ) {
      FileItemBundleFlags myFlags = (FileItemBundleFlags)flags;
      FileItemBundle myBundle = (FileItemBundle)bundle;
      if( myFlags.hasFileSourceId() ) {
        myBundle.setFileSourceId( ((IFileItemRow)row).getFileSourceId() );
      }
      if( myFlags.hasPlacementPath() ) {
        myBundle.setPlacementPath( ((IFileItemRow)row).getPlacementPath() );
      }
      if( myFlags.hasFileModTime() ) {
        String strTime = ((IFileItemRow)row).getFileModTime();
        // A null or empty time becomes 0, the epoch. Any other text must be a plain long, since
        // parseLong throws NumberFormatException on anything else.
        long longTime = ( strTime == null || strTime.length() == 0 )
                      ? 0L : Long.parseLong(strTime);
        myBundle.setFileModTime( new Date(longTime) );
      }
      if( myFlags.hasFileSize() ) {
        myBundle.setFileSize( ((IFileItemRow)row).getFileSizeInt() );
      }
    }
    // base class handles rest of flags and objects
    super.loadBundle( env, row, flags, bundle, bSnapRow );
  }

  // Load a bundle from the snapshot with the given id.
  public CMSObjectBundle getSnapshotBundle( Environ env, ObjectId id,
                                            CMSObjectBundleFlags flags )
                                throws CMSException, SQLException {
    // null defaults to the complete set
    if( flags == null ) {
      // Null flags mean the full field set, as in getCurrentBundle.
      flags = newBundleFlags();
      flags.setAll();
    }
    // the snapshot must exist
    IFileItemRow row = (IFileItemRow) newRow();
    // findSnapshot throws NOT_FOUND when no snapshot matches, so the row is always filled once
    // this returns.
    findSnapshot( env, row, id );
    // The row's type is set to this object's type before it is converted into a bundle.
    row.setType( getType() );
    FileItemBundle bundle = (FileItemBundle) newBundle();
    loadBundle( env, row, flags, bundle, true );
    return bundle;
  }

  protected void findSnapshot( Environ env, IFileItemRow row, ObjectId id )
                throws CMSException, SQLException {
    // Unlike getSnapshotRow, a missing snapshot raises NOT_FOUND with message 149 instead of
    // returning null.
    if( ! FileItemDao.findSnapshot( env, (FileItemRow)row, id ) ) {
      MsgObject mo = SObjDMsg.getMsgObject( "149", id );
      throw CMSException.getOne( CMSErrorCode.NOT_FOUND, this, mo );
    }
  }

  /**************************************************************************
   * Mark the object as removed, warning if the file is missing from a
   * CMS-writable file source.
   **/
  public void logicalRemove( Environ env, boolean removeContent )
                        throws CMSException, SQLException {
    // The missing-file check runs only when warnings are logged; it never changes how the removal
    // proceeds.
    if( logger.isWarnEnabled() ) {
      FileSourceData fsData = getFileSourceData( env );
      if( fsData.getCMSWritable() ) {
        String placementPath = getPlacementPath();
        if( ! fsData.getFile( placementPath ).exists() ) {
          MsgObject mo = SObjDMsg.getMsgObject( "63", placementPath, fsData.getName() );
          logger.warn(mo);
        }
      }
    }
    // The file itself is not touched by a logical remove; only the base class marking is done.
    super.logicalRemove( env, removeContent );
  }

  /**************************************************************************
   * 1. Remove the actual content file for the object.
   * 2. Purge the object from the database via the base class.
   *
   * @param removeReferences  if set to true, then references are removed
   * @param removeContent     if set to true, then the content folder
   *                          will be removed
   **/
  public void physicalRemove( Environ env, boolean removeReferences,
							  boolean removeContent)
                        throws CMSException, SQLException {
    FileSourceData fsData = getFileSourceData( env );
    // On read-only sources the file is left in place and the caller's flags go to the base class
    // unchanged.
    if( fsData.getCMSWritable() ) {
      String placementPath = getPlacementPath();
      if( fsData.getFile( placementPath ).exists() ) {
        fsData.removeFile( env, placementPath, getId() );
      }
      else { // purge DB even if no file
        // A missing file forces removeReferences on, so the database record is purged even though
        // there is no content to delete.
        removeReferences = true;
        if( logger.isWarnEnabled() ) {
          MsgObject mo = SObjDMsg.getMsgObject( "64", placementPath, fsData.getName() );
          logger.warn(mo);
        }
      }
    }

    super.physicalRemove( env, removeReferences, removeContent );
  }

  public void removeSnapshot( Environ env, ObjectId id, SnapshotType type )
                throws CMSException, SQLException {

    if( logger.isTraceEnabled() ) {
      logger.trace( "removeSnapshot(id="+id+" type="+type+")" );
    }

    ObjectId fsId = getFileSourceId();
    // Without a current file source id, the snapshot's recorded source is used, as the trailing
    // comment notes.
    if( fsId == null ) {
      fsId = getSnapshotFileSourceId( env, id );
    }
    FileSourceData fsData = getFileSourceData( env, fsId ); // this wants the current filesource, or snap filesourceId if this is null
    // The snapshot's file copy is removed before the base class drops the snapshot record, while
    // the placement path can still be read from that record.
    fsData.removeFileSnapshot( env, getSnapshotPlacementPath( env, id ),
                               id, true  );

    super.removeSnapshot( env, id, type );
  }

  // set (update) values in the object.
  public void setBundle( Environ env, CMSObjectBundle bundle )
                            throws CMSException, SQLException {
    if( bundle instanceof FileItemBundle ) {
      FileItemBundle fileItemBun = (FileItemBundle) bundle;

      // test for change of fileSourceId
      if( fileItemBun.hasFileSourceId() ) {
        // The file source cannot be changed through a bundle; any different id fails with
        // INVALID_STATE.
        ObjectId newId = fileItemBun.getFileSourceId();
        if( !newId.equals( getFileSourceId() ) ) {
          MsgObject mo = SObjDMsg.getMsgObject( "22", "fileSourceId" );
          throw CMSException.getOne( CMSErrorCode.INVALID_STATE, this, mo );
        }
      }

      // refresh modtime or size from the content file
      String filePath = null;
      File contentFile = null;
      // A set time or size flag means "refresh from disk": the bundle's own value is ignored, and
      // the current file's stats are used.
      if( fileItemBun.hasFileModTime() ) {
        if( filePath == null ) {
          // The path and File are built lazily and shared, so they are resolved at most once even
          // when both flags are set.
          filePath = getContentsFilePath( env );
        }
        if( contentFile == null ) {
          contentFile = new File( filePath );
        }
        // For a missing file, File.lastModified() returns 0, so the stored time becomes "0".
        String bunTime = Long.toString(contentFile.lastModified());
        setFileModTime( bunTime );
      }
      if( fileItemBun.hasFileSize() ) {
        if( filePath == null ) {
          filePath = getContentsFilePath( env );
        }
        if( contentFile == null ) {
          contentFile = new File( filePath );
        }
        // For a missing file, File.length() returns 0, so the stored size becomes 0.
        long bunSize = contentFile.length();
        setFileSize( bunSize );
      }
      // if the above fields were refreshed and the content file no longer
      // exists, log it
      if( contentFile != null &&  ! contentFile.exists() ) {
        logger.debugInfo( "REDFLAG: SetBundle tried to refresh SF props, but file not found: "+ filePath );
      }

      // test for change of placementPath
      if( fileItemBun.hasPlacementPath() ) {
        // Have to have an ID for certain underlying operations
        ObjectId id = null;
        // The bundle's id takes precedence; this object's own id is the fallback for the move.
        if (bundle.hasId()) {
          id = bundle.getId();
        } else {
          id = getId();
        }
        // The move happens before super.setBundle, so a move error stops the base class fields
        // from being applied.
        updatePlacementPath( env, fileItemBun.getPlacementPath(), id );
      }
    }
    // check for invalid bundle type
    else if( ! bundle.getClass().isAssignableFrom(
                                FileItemBundle.class) ) {
      MsgObject mo = SObjDMsg.getMsgObject( "150", bundle.getClass(), getClass() );
      throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, this, mo );
    }
    // base class handles rest of flags and objects
    super.setBundle( env, bundle );
  }

  private void updatePlacementPath( Environ env, String newPath, ObjectId id )
            throws CMSException, SQLException {
    // A null path is rejected with 170 before normalization is tried.
    if( newPath == null ) {
       MsgObject mo = SObjDMsg.getMsgObject("170");
       throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo );
    }
    String destPath = Path.normalize( newPath );
    String origPath = getPlacementPath();
    // Comparing normalized forms makes a resubmitted path written differently a no-op.
    if( origPath.equals( destPath ) )  return;

    // The destination must not already belong to another item, otherwise the move fails with 171.
    if( daoExistsByPlacementPath( env, destPath ) ) {
      MsgObject mo = SObjDMsg.getMsgObject( "171", destPath );
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
    FileSourceData fsData = getFileSourceData( env );
    if( fsData.getCMSWritable() ) {
      // The file is moved only on a writable source; on a read-only one it must already be at the
      // new path, or the existence check below fails.
      fsData.moveFile( env, origPath, destPath, id );
    }
    File fsFile = fsData.getFile( destPath );
    if( ! fsFile.exists() ) {
      MsgObject mo = SObjDMsg.getMsgObject( "192", fsFile.getAbsolutePath() );
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
    if( fsFile.isDirectory() ) {
      MsgObject mo = SObjDMsg.getMsgObject( "193", fsFile.getAbsolutePath() );
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
    // Row fields change only after the file is confirmed at the destination. Nothing is stored
    // here; the caller persists the change.
    setPlacementPath( destPath );
    setFileModTime( Long.toString(fsFile.lastModified()) );
    setFileSize( fsFile.length() );
  }

  // take a snapshot
  protected ObjectId saveSnapshot(
    Environ env, SnapshotType type, String labelName, String comment, boolean purge )
    throws CMSException, SQLException {
    // The base class creates the snapshot record first, and its id is then used to key the file
    // copy.
    ObjectId snapId = super.saveSnapshot( env, type, labelName, comment, purge );

    FileSourceData fsData = getFileSourceData( env );
    fsData.createFileSnapshot( env, getPlacementPath(), snapId );

    return snapId;
  }

  protected void loadSnapshotRow( Environ env, ICMSObjectRow snapRow )
             throws CMSException, SQLException {
    super.loadSnapshotRow( env, snapRow );
    // The snapshot row gets every file field, size in both its numeric and string forms, so a
    // later restore can rebuild the row exactly.
    snapRow.setType( getType() );
    ((IFileItemRow) snapRow).setFileModTime( getFileModTime() );
    ((IFileItemRow) snapRow).setFileSizeInt( getFileSize() );
    ((IFileItemRow) snapRow).setFileSize( Long.toString( getFileSize() ) );
    ((IFileItemRow) snapRow).setFileSourceId( getFileSourceId() );
    ((IFileItemRow) snapRow).setPlacementPath( getPlacementPath() );
  }

  /**************************************************************************
   * Restore a snapshot with a given ID.
   **/
  protected void restoreSnapshot( Environ env, ObjectId snapId, boolean exists )
                 throws CMSException, SQLException {
    if( logger.isTraceEnabled() ) logger.trace(
        "Restoring snapshot: "+snapId+" for id: "+getId() );

    // validate the snapshot
    validateSnapshot( env, snapId );
    // perform special filesource operations
    IFileItemRow snapRow = (IFileItemRow) newRow();
    // The snapshot row is loaded before any change, so a missing snapshot aborts with NOT_FOUND
    // while the object is untouched.
    findSnapshot( env, snapRow, snapId );
    String currentPath = null;
    if( exists ) {
      // We only store this so that we can compare if needed later.
      currentPath = getPlacementPath();
    }
    // Set the row values to the snapshot values. 
    restoreFromSnapshotRow( env, snapRow, exists );
    // Read after restoreFromSnapshotRow, so this is the snapshot's path, while currentPath holds
    // the pre-restore path, or null for an object that does not exist.
    String placementPath = getPlacementPath();
    // Write the row to the database.
    if( exists ) store( env );
    else restore( env );
    // Now that the database has been updated, save the file.
    FileSourceData fsData = getFileSourceData( env );
    if( fsData.getCMSWritable() ) {
      fsData.restoreFileSnapshot( env, placementPath, currentPath, snapId, exists );
    } else if( logger.isTraceEnabled() ) {
      logger.trace( "snapshot not restored on CMS r/o data source." );
    }
  }

  protected void restoreFromSnapshotRow( Environ env, ICMSObjectRow snapRow, boolean exists )
             throws CMSException, SQLException {
    setType( getType() );
    // Fields are applied through the setters, so only values that differ from the snapshot are
    // flagged as modified.
    setFileSourceId( ((IFileItemRow) snapRow).getFileSourceId() );
    setFileModTime( ((IFileItemRow) snapRow).getFileModTime() );
    setFileSize( ((IFileItemRow)snapRow).getFileSizeInt() );
    setPlacementPath( ((IFileItemRow)snapRow).getPlacementPath() );
    // base class restores the remaining fields
    super.restoreFromSnapshotRow( env, snapRow, exists );
  }

  /**
   * Delegates to the row's own clean().
   */
  public void clean() {
    ((FileItemRow)mRow).clean();
  }

  // abstract methods.
  protected void daoUpdateByPrimaryKey( Environ env, ICMSObjectRow row )
      throws SQLException {
    // This group supplies the row, bundle and DAO hooks that the base class calls, all bound to
    // FileItemRow and FileItemDao.
    FileItemDao.updateByPrimaryKey( env, (FileItemRow)row );
  }

  protected boolean daoFindByPrimaryKey( Environ env, ICMSObjectRow row, ObjectId argId, boolean needsLock )
      throws SQLException {
    // The locking variant is used when the caller asks for a lock with needsLock.
    if (needsLock)
      return FileItemDao.findByPrimaryKeyWithLock( env, (FileItemRow)row, argId );
    else
      return FileItemDao.findByPrimaryKey( env, (FileItemRow)row, argId );
  }

  public boolean lockObjectForUpdate( Environ env, ObjectId argId )
      throws SQLException {
    return FileItemDao.lockRowForUpdate( env, argId );
  }

  protected ICMSObjectRow newRow() {
    return new FileItemRow();
  }

  public CMSObjectBundle newBundle() {
    return new FileItemBundle();
  }

  public CMSObjectBundleFlags newBundleFlags() {
    return new FileItemBundleFlags();
  }

  protected void daoInsert( Environ env, ICMSObjectRow row )
      throws SQLException {
    FileItemDao.insert( env, (FileItemRow)row );
  }

  protected boolean daoExistsByPlacementPath( Environ env, String path )
      throws SQLException {
    // The duplicate-path check goes through FileItemDb rather than the DAO class.
    return FileItemDb.existsByPlacementPath( env, path );
  }

  public FileSourceData getFileSourceData( Environ env )
      throws CMSException, SQLException {
    // Resolved from the current file source id on every call; nothing is cached.
    return FileSourceDb.findByPrimaryKey( env, getFileSourceId() );
  }

  public static FileSourceData getFileSourceData( EnvironBase env, ObjectId fsId )
      throws CMSException, SQLException {
    // Static form for callers that have only a row's file source id, such as the snapshot lookups.
    return FileSourceDb.findByPrimaryKey( env, fsId );
  }

}
