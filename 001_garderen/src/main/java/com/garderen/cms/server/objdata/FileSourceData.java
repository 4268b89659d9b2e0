package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DefaultDeploymentType;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.common.FileSourceBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.DefaultDeploymentTypeSetDao;
import com.garderen.cms.server.dao.DefaultDeploymentTypeSetRow;
import com.garderen.cms.server.dao.FileSourceDao;
import com.garderen.cms.server.dao.FileSourceRow;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;
import com.garderen.util.Retry;
import com.garderen.util.VgnException;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Represents data source row in the database
 *
 * @see         FileSourceRow
 * @see         com.garderen.cms.client.common.FileSourceBundle
 * @see         com.garderen.cms.client.common.FileSourceBundleFlags
 */
public class FileSourceData extends CMSObjectData
{

  // The context logger instance.
  private static final ContextLogger logger = LoggingManager.getContextLogger(FileSourceData.class);

  public static final String   PATH_SEP         = "/";
  private static final String  DOT_SEP          = ".";

  public static final String   BACKUP_EXT       = ".sav";
  public static final String   TEMP_EXT         = ".tmp";
  public static final String   METADATA_EXT     = ".vgnmeta";
  private static boolean removeEmptyDirectories = true;

  static
  {
    try {
      // If the setting cannot be read, removeEmptyDirectories keeps its default of true and
      // message 268 is logged.
      removeEmptyDirectories = CMSLocalData.getCMSComp().getMonitorDpResourceRemoveEmptyDirectories();
      if(logger.isInfoEnabled()) {
        logger.info(SObjDMsg
            .getMsgObject("267",
                Boolean.valueOf(removeEmptyDirectories)));
      }
    }
    catch (ConfigException e) {
      if(logger.isErrorEnabled()) {
        logger.error(SObjDMsg.getMsgObject("268",
            Boolean.valueOf(removeEmptyDirectories)), e);
      }
    }
  }

  /**
   * Object used to provide synchronized blocks in which the contents
   * of a file backup will not be overwritten by a simultaneous file write.
   */
  private static final java.lang.Object m_readLock = new java.lang.Object();

  private static Integer FILE_SYSTEM_RETRY_COUNT = null;
  private static Integer FILE_SYSTEM_RETRY_DELAY = null;

  /**
   * default constructor.
   */
  public FileSourceData()
  {
  }

  /**
   * creates a new instance based on row object
   * @param    r the row object.
   */
  public FileSourceData(FileSourceRow r)
  {
    super(r);
  }

  /**
   * Validates the bundle, used by createObject
   *
   * @param env the environment
   * @param b the bundle as provided by the user
   * @throws CMSException if any errors occur
   */
  @Override
  protected void validateForCreate(Environ env, CMSObjectBundle b)
      throws CMSException, SQLException
  {
    validateForCreate(env, b, null);
  }

  /**
   * Validate the bundle before we create the row.
   *
   * @param env the environment
   * @param b the bundle as provided by the user
   * @param bundleFlags passed on to the base validation
   * @throws CMSException if any errors occur
   */
  @Override
  protected void validateForCreate(Environ env, CMSObjectBundle b,
                                   CMSObjectBundleFlags bundleFlags)
      throws CMSException, SQLException
  {

    super.validateForCreate(env, b, bundleFlags);

    FileSourceBundle myBundle = (FileSourceBundle)b;
    if (!myBundle.hasMountPath())
    {
      MsgObject mo = SObjDMsg.getMsgObject("173");

      throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
    }

    // Ensure that the mountPath is valid
    File rootDir = new File(myBundle.getMountPath());
    try
    {
      // Resolved before the existence checks, so messages and the conflict check use the canonical
      // form. An IOException from resolving it becomes the generic CMSException below.
      String mountPath = rootDir.getCanonicalPath();

      if (!rootDir.exists())
      {
        MsgObject mo = SObjDMsg.getMsgObject("174",
                                             mountPath);
        throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
      }

      if (!rootDir.isDirectory())
      {
        MsgObject mo = SObjDMsg.getMsgObject("175",
                                             mountPath);
        throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
      }

      // Check for conflicting mount paths
      String conPath = FileSourceDb.conflictsWithExistingMountPath(env,
          mountPath);

      // A non-null result is the existing mount path that conflicts with this one.
      if (conPath != null)
      {
        MsgObject mo = SObjDMsg.getMsgObject(
            "176", mountPath, conPath);
        throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
      }

      // cmsWritable must be given explicitly. The write check runs only when it is true, so a
      // source that CMS does not write may be mounted on a read-only directory.
      if (!myBundle.hasCMSWritable())
      {
        MsgObject mo = SObjDMsg.getMsgObject("177");
        throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
      }

      // If the cmsWritable property is set
      // to true, then make sure that
      // the data source is writable
      if (myBundle.getCMSWritable() && !rootDir.canWrite())
      {
        MsgObject mo
            = SObjDMsg.getMsgObject("178",
                                    mountPath);
        throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
      }

    }
    catch (IOException ie)
    {
      throw CMSException.getOne(this, ie);
    }

    // Check for dup name
    String name = myBundle.getName();

    // The name is checked for duplicates only after every path check has passed, and is reported
    // as IN_USE.
    if (FileSourceDb.existsByName(env, name))
    {
      MsgObject mo
          = SObjDMsg.getMsgObject("179", name);
      throw CMSException.getOne(CMSErrorCode.IN_USE, this, mo);
    }

  }

  /**
   * Initialize our row, does all of the work involved in initializing the bundle.
   *
   * @param env the environment
   * @param b the bundle as provided by the user
   * @throws CMSException if any errors occur
   */
  @Override
  protected void initRowForCreate(Environ env, CMSObjectBundle b)
      throws CMSException, SQLException
  {

    super.initRowForCreate(env, b);

    FileSourceBundle myBundle = (FileSourceBundle)b;

    // Get the canonical file path, and assign that as the mount path
    File rootDir = new File(myBundle.getMountPath());
    try
    {
      String mountPath = rootDir.getCanonicalPath();
      // Stored in canonical form, so later mount path comparisons, such as in setBundle, must use
      // that form.
      setMountPath(mountPath);
    }
    catch (IOException ie)
    {
      throw CMSException.getOne(this, ie);
    }

    setCMSWritable(myBundle.getCMSWritable());
    setDeletePending(false);
    // physicalRemove skips removing a scheduled operation while this id isNull().
    setScanId(new ObjectId());

  }

  /**
   * Do any data base updates necessary for allocating this content source
   *
   * @param env the environment
   * @param b the bundle as provided by the user
   * @throws CMSException if any errors occur
   */
  @Override
  protected void updateDbForCreate(Environ env, CMSObjectBundle b)
      throws CMSException, SQLException
  {

    super.updateDbForCreate(env, b);

  }

  /**
   * Determine if snapshots are supported by this object type.
   *
   * @return False. Indicates snapshots are not supported by this data type
   * @see CMSObjectData#supportsSnapshots()
   */
  @Override
  public boolean supportsSnapshots()
  {
    return false;
  }

  /**
   * Remove thyself from the database.
   * 1) validates the current state
   * 2) removes any scheduled operations.
   * 3) does the standard CMSObjectData removes.
   * 4) remove thyself from the fileSource table.
   * 5) removes any default deployment type mappings.
   *
   * @param env the environment
   * @param removeDependents Ignored, the base removal always removes references
   * @param forJunit passed on to the base removal
   */
  @Override
  public void physicalRemove(Environ env, boolean removeDependents,
                             boolean forJunit)
      throws CMSException, SQLException
  {

    if(logger.isDebugEnabled())
    {
      logger.debug("FileSourceData:remove id: " + getId());
    }

    // IS IT THE DEFAULT FILE SOURCE?
    if (getId().equals(FileSourceDb.getDefaultFileSourceId(env)))
    {
      // The default file source can never be removed.
      MsgObject mo = SObjDMsg.getMsgObject("180");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    // IS IT MARKED FOR DELETE
    if (!getDeletePending())
    {
      // Removal requires deletePending to have been set beforehand.
      MsgObject mo = SObjDMsg.getMsgObject("181");

      throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
    }

    // remove all scheduled content source operations
    if (!getScanId().isNull())
    {
      SchedOpData soData = SchedOpDb.find(env, getScanId());
      soData.remove(env);
    }

    // removeDependents is ignored; the base removal always gets true. The file source row is
    // deleted only after it, and the default mappings last.
    super.physicalRemove(env, true, forJunit);

    FileSourceDb.removeByPrimaryKey(env, getId());

    // Remove any default mappings
    CMSObjectDeploymentTypeMap.removeContentSourceDefault(env, getId());

  }

  /**
   * Returns the mount path for this content source.
   *
   * @return The mount path
   */
  public String getMountPath()
  {
    return ((FileSourceRow)mRow).getMountPath();
  }

  /**
   * Sets the mount path.
   *
   * @param mountPath The new mount path
   */
  public void setMountPath(String mountPath)
  {
    ((FileSourceRow)mRow).setMountPath(mountPath);
  }

  /**
   * Determines whether or not the data source is writable by CMS
   *
   * @return The value of this property
   */
  public boolean getCMSWritable()
  {
    return ((FileSourceRow)mRow).getCmsWritable();
  }

  /**
   * Determines whether or not the data source is writable by CMS
   *
   * @param cmsWritable The new setting
   */
  public void setCMSWritable(boolean cmsWritable)
  {
    ((FileSourceRow)mRow).setCmsWritable(cmsWritable);
  }

  /**
   * Is this data source being scheduled for deletion.
   *
   * @return True if deletePending is on.
   */
  public boolean getDeletePending()
  {
    return ((FileSourceRow)mRow).getDeletePending();
  }

  /**
   * Mark or unmark this data source to be scheduled for removal.
   *
   * @param deletePending true to mark the data source for removal
   */
  public void setDeletePending(boolean deletePending)
  {
    ((FileSourceRow)mRow).setDeletePending(deletePending);
  }

  /**
   * Get the ID of the operation that is currently occurring on this
   * data source. Such as load or remove.
   *
   * @return The operation ID
   */
  public ObjectId getScanId()
  {
    return ((FileSourceRow)mRow).getScanId();
  }

  /**
   * Set the ID of the schedule operation that is occurring on this
   * data source. This id is the schedOp's primary ID.
   *
   * @param id the schedule operation ID
   */
  public void setScanId(ObjectId id)
  {
    ((FileSourceRow)mRow).setScanId(id);
  }

  /**
  * This method loads information from the FileSourceRow into the FileSourceBundle.
  *
  * @param env env
  * @param row row
  * @param bundleFlags bundleFlags
  * @param bundle bundle
  * @param bSnapRow bSnapRow
  */
  @Override
  protected void loadBundle(Environ env,
                            ICMSObjectRow row,
                            CMSObjectBundleFlags bundleFlags,
                            CMSObjectBundle bundle, boolean bSnapRow)
      throws CMSException, SQLException
  {

    // Fields are copied only when both flags and bundle are file source types; super.loadBundle
    // runs in every case.
    if (bundleFlags instanceof FileSourceBundleFlags
         && bundle instanceof FileSourceBundle)
    {

      FileSourceBundleFlags myFlags = (FileSourceBundleFlags)bundleFlags;
      FileSourceBundle myBundle = (FileSourceBundle)bundle;
      FileSourceRow myRow = (FileSourceRow)row;

      if (myFlags.hasMountPath())
      {
        myBundle.setMountPath(myRow.getMountPath());
      }
      if(myFlags.hasMountPathAbsolute())
      {
        File mountDir=new File(myRow.getMountPath());
        myBundle.setMountPathAbsolute(mountDir.getAbsolutePath());
      }
      
      if (myFlags.hasCMSWritable())
      {
        myBundle.setCMSWritable(myRow.getCmsWritable());
      }
      if (myFlags.hasDeletePending())
      {
        myBundle.setDeletePending(myRow.getDeletePending());
      }
      if (myFlags.hasScanId())
      {
        myBundle.setScanId(myRow.getScanId());
      }
      if (myFlags.hasDefaultDeploymentTypeList())
      {
        // Get the default mappings
        DefaultDeploymentTypeSetRow[] defTypes
            = DefaultDeploymentTypeSetDao.getContentSourceEntries(env,
                myRow.getId());
        DefaultDeploymentType[] defDeploymentTypes
            = new DefaultDeploymentType[defTypes.length];
        // Each mapping entry costs one object type lookup and one deployment type lookup.
        for (int i = 0; i < defTypes.length; i++)
        {
          defDeploymentTypes[i] = new DefaultDeploymentType();
          CMSObjectType objType
              = CMSObjectTypeMapDao.getInstance(env,
                                                defTypes[i].getObjectTypeId());
          defDeploymentTypes[i].setObjectType(objType);
          String depType
              = CMSObjectDeploymentTypeMap.getDeploymentType(env, objType,
                  defTypes[i].getDeploymentTypeId());
          defDeploymentTypes[i].setDeploymentType(depType);
          defDeploymentTypes[i].setObjectKey(defTypes[i].getObjectKey());
        }
        myBundle.setDefaultDeploymentTypeList(defDeploymentTypes);
      }
    }

    super.loadBundle(env, row, bundleFlags, bundle, bSnapRow);

  }

  /**
   * we rule out modifying the default data source here.
   *
   * Only cmsWritable may be changed; scanId, mountPath and
   * deletePending must match the current values.
   *
    * @see                   CMSObjectData#setBundle(Environ, CMSObjectBundle)
    */
  @Override
  public void setBundle(Environ env,
                        CMSObjectBundle bundle)
      throws CMSException, SQLException
  {

    if (getId().equals(FileSourceDb.getDefaultFileSourceId(env)))
    {
      // The default file source cannot be modified at all.
      MsgObject mo = SObjDMsg.getMsgObject("182");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    if (bundle instanceof FileSourceBundle)
    {
      FileSourceBundle myBundle = (FileSourceBundle)bundle;
      if (myBundle.hasCMSWritable())
      {
        // Applied before the checks below. If one of them throws, the in-memory row already holds
        // the new cmsWritable value.
        setCMSWritable(myBundle.getCMSWritable());
      }

      if (myBundle.hasScanId() && !getScanId().equals(myBundle.getScanId()))
      {
        MsgObject mo = SObjDMsg.getMsgObject("22", "scanId");
        throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
      }

      // Compared as a string against the stored canonical path, so a bundle carrying a
      // non-canonical form of the same directory is rejected.
      if (myBundle.hasMountPath() && !getMountPath().equals(myBundle.getMountPath()))
      {
        MsgObject mo = SObjDMsg.getMsgObject("22", "mountPath");
        throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
      }

      if (myBundle.hasDeletePending() && getDeletePending() != myBundle.getDeletePending())
      {
        MsgObject mo = SObjDMsg.getMsgObject("22", "deletePending");
        throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
      }
    }
    else if (!bundle.getClass().isAssignableFrom(FileSourceBundle.class))
    {
      // A bundle that is not a FileSourceBundle gets through only if its class is a supertype of
      // FileSourceBundle, such as CMSObjectBundle, for base-level changes. Any other class is
      // rejected with 150.
      MsgObject mo = SObjDMsg.getMsgObject("150",
                                           bundle.getClass(), this.getClass());
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    super.setBundle(env, bundle);
  }

  /**
   * Adds a default mapping from content type to deployment type
   *
   * @param env The environment
   * @param objectType The content source object type
   * @param deploymentType The deployment type
   * @param mappingKey The mapping key
   * @throws CMSException if any errors occur
   */
  public void addDefaultDeploymentType(Environ env,
                                       CMSObjectType objectType,
                                       String deploymentType,
                                       String mappingKey)
      throws CMSException, SQLException
  {
    CMSObjectDeploymentTypeMap.addDefaultEntry(env, getId(), objectType,
        mappingKey, deploymentType);
  }

  /**
   * Removes a default mapping from content type to deployment type
   *
   * @param env The environment
   * @param objectType The content source object type
   * @param mappingKey The mapping key
   * @throws CMSException if any errors occur
   */
  public void removeDefaultDeploymentType(Environ env,
                                          CMSObjectType objectType,
                                          String mappingKey)
      throws CMSException, SQLException
  {
    CMSObjectDeploymentTypeMap.removeDefaultEntry(env, getId(), objectType,
        mappingKey);
  }

  /**
   * Snapshots are not supported by this data type, so there is nothing to restore.
   *
   * @param env Environ Environment
   * @param snapId ID of snapshot to restore
   * @param deep whether the object existed when the snapshot was taken
   */
  @Override
  protected void restoreSnapshot(Environ env,
                                 ObjectId snapId,
                                 boolean deep)
      throws CMSException, SQLException
  {
  }

  /**
   * get a new row object.
   */
  @Override
  protected ICMSObjectRow newRow()
  {
    return new FileSourceRow();
  }

  /**
   * get a new bundle object.
   */
  @Override
  public CMSObjectBundle newBundle()
  {
    return new FileSourceBundle();
  }

  /**
   * get a new bundleFlags object.
   */
  @Override
  public CMSObjectBundleFlags newBundleFlags()
  {
    return new FileSourceBundleFlags();
  }

  /**
   * update the row in the databaase.
   */
  @Override
  protected void daoUpdateByPrimaryKey(Environ env,
                                       ICMSObjectRow row)
      throws SQLException
  {
    FileSourceDb.updateByPrimaryKey(env, (FileSourceRow)row);
  }

  /**
   * find the bundle using the primary key.
   */
  @Override
  protected boolean daoFindByPrimaryKey(Environ env,
                                        ICMSObjectRow row,
                                        ObjectId objId,
                                        boolean bWriteLock)
      throws SQLException
  {
    return FileSourceDb.findByPrimaryKey(env, (FileSourceRow)row, objId,
                                         bWriteLock);
  }

  @Override
  public boolean lockObjectForUpdate(Environ env, ObjectId id)
  throws SQLException
  {
    return FileSourceDao.lockRowForUpdate(env, id);
  }  
  
  /**
   * make the insert call.
   */
  @Override
  protected void daoInsert(Environ env,
                           ICMSObjectRow row)
      throws SQLException
  {
    if(logger.isTraceEnabled())
    {
      logger.trace("daoInsert");
    }

    FileSourceDb.insert(env, (FileSourceRow)row);
  }

  /************************************************************
   * File system manipulation methods
   ************************************************************/

  public File getFile(String path)
  {
    return new File(getFilePath(path));
  }

  public String getFilePath(String path)
  {
    // Plain concatenation, so path must start with "/": a canonical mount path has no trailing
    // separator. Mount "/data/cs" and "/a/b.html" give "/data/cs/a/b.html"; "a/b.html" would give
    // "/data/csa/b.html".
    return getMountPath() + path;
  }

  public File getSrcFile(String fileName)
  {
    // A name that exists as given, absolute or relative to the working directory, wins; otherwise
    // it is resolved under the mount path. For example, "/x.tmp" maps to mount + "/x.tmp" unless
    // "/x.tmp" exists at the file system root.
    File srcFile = new File(fileName);

    if (srcFile.exists())
    {
      return srcFile;
    }

    srcFile = new File(getMountPath() + fileName);
    return srcFile;
  }

  protected String getTempFileName(ObjectId id)
  {
    // For an id whose string is S this gives "/S.tmp", a file directly under the mount root.
    return PATH_SEP + id.toString() + TEMP_EXT;
  }

  public File getTempFile(ObjectId id)
  {
    return new File(getMountPath() + getTempFileName(id));
  }

  protected File getBackupFile(ObjectId id)throws CMSException
  {
    try
    {
      return new File(getMountPath() + PATH_SEP + GUID.generate(id.getTypeCode()) + FileSourceData.BACKUP_EXT);
    }
    catch(VgnException ve)
    {
      throw CMSException.getOne(this, ve);
    }
  }

  public String getSnapshotName(String path, ObjectId snapshotId)
  {
    // The snapshot sits beside the file: "/docs/a.html" with id S gives "/docs/a.html.S", in the
    // same parent directory.
    return path + DOT_SEP + snapshotId.toString();
  }

  public File getSnapshotFile(String path, ObjectId snapshotId)
  {
    return new File(getSnapshotFilePath(path, snapshotId));
  }

  public String getSnapshotFilePath(String path, ObjectId snapshotId)
  {
    return getMountPath() + getSnapshotName(path, snapshotId);
  }

  private void mkDirs(String path) throws CMSException
  {
   
    File destFile = getFile(path);
    File parentDir = destFile.getParentFile();
    File rootDir = new File(parentDir.toString());
 
    // Find the highest level directory to
    // create that doesn't exist
    int numDirsCreated = 0;
    // Walks up to the nearest existing ancestor and counts the missing levels. For example, with
    // mount /m and path /a/b/f.txt, where /m/a exists and /m/a/b does not, numDirsCreated is 1 and
    // rootDir is /m/a.
    while (!rootDir.exists())
    {
       numDirsCreated++;
       rootDir = rootDir.getParentFile();
    }

    // If the nearest existing ancestor is a regular file, no directory can be made below it; this
    // is reported as 196 before mkdirs is tried.
    if (!rootDir.isDirectory())
    {
      MsgObject mo = SObjDMsg.getMsgObject("196",
                                           rootDir, getName());
      throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
    }

    // mkdirs runs only when a level is missing, because it returns false for a directory that
    // already exists.
    if (numDirsCreated > 0 && !parentDir.mkdirs())
    {
      MsgObject mo
          = SObjDMsg.getMsgObject("197", parentDir,
                                  getName());
      throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
    }

    if (logger.isTraceEnabled())
    {
      logger.trace("Created " + numDirsCreated
                   + " directories for path: " + parentDir
                   + " in data source: " + getName());
    }
  }

  private void rmDirs(String path) throws CMSException
  {    
    Path relativePath = new Path(path);
    int numPathComponents = relativePath.length() - 1;
    File destFile = getFile(path);
    File parentDir = destFile.getParentFile();
    // Callers run rmDirs after the file has been moved or deleted, so an empty list means that
    // file was the directory's last entry.
    String[] dirEnts = parentDir.list();
    int numDirsDeleted = 0;

    // Remove empty directories until one
    // that is not empty is encountered, or
    // all dirs created to this point have been
    // removed.
    while((dirEnts.length == 0) &&
          (numDirsDeleted < numPathComponents))
    {
      // Deletes at most numPathComponents parent directories, each only while it has no entries.
      // The first directory still holding anything ends the walk.
      if (!delete(parentDir))
      {
        MsgObject mo = SObjDMsg.getMsgObject("198",
                                             parentDir, getName());
        throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
      }
      numDirsDeleted++;
      parentDir = parentDir.getParentFile();
      dirEnts = parentDir.list();
    }

    if(logger.isTraceEnabled())
    {
      logger.trace("Removed " + numDirsDeleted
                   + " empty directories for path: "
                   + parentDir + " in data source: "
                   + getName());
    }
  }

  private void copyFileContents(File srcFile, File destFile) throws CMSException
  {
    if (!FileIOUtil.copyFileNio(srcFile.getPath(), destFile.getPath()))
    {
      MsgObject mo = SObjDMsg.getMsgObject("214", srcFile, getName());
      throw CMSException.getOne(CMSErrorCode.IO_ERROR, this, mo);
    }
  }

  public synchronized void createFile(Environ env, String path, ObjectId id) throws CMSException
  {
    try
    {
      File tempFile = getTempFile(id);
      File destFile = getFile(path);
 
      // If any directories in the path do not exist, create them.
      mkDirs(path);
   
      // Move any file already at the 'path' to a backup,
      // to avoid potential conflict with 'path'.
      // Other backups in this class are named guid.sav,
      // so a different, timestamped name is used here.
      if(destFile.exists())
      {
        if(logger.isWarnEnabled())
        {
          logger.warn("createFile conflict backup " + destFile.getAbsolutePath());
        }
        // This backup is not enlisted, so neither commit nor createFileRollback touches it; it
        // stays beside the file, as in "f.html.<millis>.backup". The result of the rename below is
        // not checked, and the create goes ahead either way.
        String suffix = Long.toString(System.currentTimeMillis()) + ".backup";
        File backupFile = new File(destFile.getAbsolutePath() + DOT_SEP + suffix);

        rename(destFile, backupFile);
      }
   
      // rename reports success when the temp file is absent, so this branch means the temp file
      // was present and renameTo still failed. 200 applies only if the temp file vanished
      // meanwhile, and 201 if the destination still exists.
      if (!rename(tempFile, destFile))
      {
        MsgObject mo = SObjDMsg.getMsgObject("199", tempFile,
                                             destFile, getName());

        // Pick a more specific message where the cause is known.
        if(!tempFile.exists())
        {
          mo = SObjDMsg.getMsgObject("200", tempFile,
                                             destFile, getName());          
        }
        else if(destFile.exists())
        {
          mo = SObjDMsg.getMsgObject("201", tempFile,
                                             destFile, getName());          
        }
        throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
      }
   
      // register for commit/rollback
      FileSourceAction.enlistCreateInTransaction(env, path, id, this);
    }
    catch(Exception ex)
    {
      // Every failure, including the CMSExceptions thrown above, is wrapped again with 202, so
      // callers see this outer message with the specific one as its cause. The other file methods
      // wrap the same way with their own codes.
      MsgObject mo = SObjDMsg.getMsgObject("202", path, getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public void createFileCommit(String path) throws CMSException
  {
    // This method is a NO-OP; all undo work
    // is done by the rollback method.
  }

  public synchronized void createFileRollback(String path) throws CMSException
  {
    if(logger.isDebugEnabled())
    {
      logger.debug("===== createFileRollback =====");
      logger.debug("         path: " + path);
    }
    try
    {
      File destFile = getFile(path);
      // A missing file counts as deleted, so rolling back a create whose file is already gone does
      // not fail.
      if (!delete(destFile))
      {
        MsgObject mo = SObjDMsg.getMsgObject("203", destFile);
        throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
      }
      // Remove any empty directories, starting with
      // the deepest level. Continue until all empty directories
      // in the path have been removed, or a directory
      // is NOT empty.
      if(removeEmptyDirectories)
      {
        rmDirs(path);
      }
    }
    catch(Exception ex)
    {
      MsgObject mo = SObjDMsg.getMsgObject("204", path, getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  /**
   * <p>
   * update a file.
   * </p>
   *
   * <ul>
   * <li>rename the original destFile to a backup file.</li>
   * <li>copy or rename the source file to the destFile.</li>
   * <li>enlist the update so the backup is removed on commit or restored on rollback.</li>
   *</ul>
   *
   * @param srcPath Path of the source file, absolute or relative to the mount path
   * @param destPath Relative path of the file being updated
   * @param id The object ID of the file we are updating
   * @param copyOnUpdate If true, then the srcFile is COPIED over the dest file, if false
   *                     the srcFile is renamed to the destFile
   * @throws CMSException
   */
  public synchronized void updateFile(Environ env,
                                      String srcPath,
                                      String destPath,
                                      boolean copyOnUpdate,
                                      ObjectId id)
      throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("===== updateFile =====");
      logger.debug("          src: " + srcPath);
      logger.debug("         dest: " + destPath);
      logger.debug(" copyOnUpdate: " + String.valueOf(copyOnUpdate));
      logger.debug("           id: " + id.toString());
    }
    try
    {
      File srcFile = getSrcFile(srcPath);
      // Each call gets a fresh GUID-named ".sav" file under the mount root. The name reaches
      // commit and rollback through the enlisted path, not by being computed again.
      File backupFile = getBackupFile(id);
      File origFile = getFile(destPath);
      File destFile = getFile(destPath);

      // canWrite is also false for a missing file, so updating a path that does not exist fails
      // here with 72 before anything is moved.
      if (!origFile.canWrite())
      {
        MsgObject mo = SObjDMsg.getMsgObject("72", destPath);
        throw CMSException.getOne(CMSErrorCode.IO_ERROR, this, mo);
      }
      // The original is moved aside before the new content is written, so rollback can restore it
      // by renaming the backup back over the path.
      if (!rename(origFile, backupFile))
      {
        MsgObject mo = SObjDMsg.getMsgObject("199", origFile,
                                             backupFile, getName());
        throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
      }

      // A copy leaves the source in place, which restoreFileSnapshot relies on to keep the
      // snapshot. A rename consumes the source, as with the temp file passed by updateFile(env,
      // path, id).
      try
      {
        if (copyOnUpdate)
        {
          copyFileContents(srcFile, destFile);
        }
        else
        {
          if (logger.isDebugEnabled())
          {
            logger.debug(" srcFile = "+srcFile.getAbsolutePath());

            if(srcFile.exists())
            {
              logger.debug("  srcFile exists ");
            }
            else
            {
              logger.debug("  srcFile does NOT exist");
            }

            logger.debug("destFile = "+destFile.getAbsolutePath());

            if(destFile.exists())
            {
              logger.debug("  destFile exists ");
            }
            else
            {
              logger.debug("  destFile does NOT exist");
            }
          }

          if (!srcFile.exists() || !rename(srcFile, destFile) )
          {
           MsgObject mo = SObjDMsg.getMsgObject("199", srcFile,
                                                destFile, getName());
           throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
          }

        }
      }
      catch (CMSException e)
      {
        // The original is put back from the backup before the failure is reported.
        destFile.delete();
        rename(backupFile, origFile);
        throw e;
      }
//    Enlist the update.
      FileSourceAction.enlistUpdateInTransaction(env, destPath, backupFile.getPath(), id, this);

    }
    catch(Exception ex)
    {
      MsgObject mo = SObjDMsg.getMsgObject("199", destPath, getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public synchronized void updateFile(Environ env, String path, ObjectId id) throws CMSException
  {
    // The source is the relative temp name "/<id>.tmp". getSrcFile checks it as given first and
    // only then under the mount path.
    updateFile(env, getTempFileName(id), path, false, id);
  }

  public synchronized void updateFileCommit(String path, String backupPath, ObjectId id)
  throws CMSException
  {
    if(logger.isDebugEnabled())
    {
      logger.debug("===== updateFileCommit =====");
      logger.debug("          path: " + path);
      logger.debug("        backup: " + backupPath);
      logger.debug("           id: " + id.toString());
    }
    try
    {
      // Remove the backup file
      File backupFile = new File(backupPath);

      if (!delete(backupFile))
      {
        MsgObject mo = SObjDMsg.getMsgObject("203", backupFile);
        throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
      }
    }
    catch(Exception ex)
    {
      MsgObject mo = SObjDMsg.getMsgObject("206", path, getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  // rename the original file back to the dest file name
  public synchronized void updateFileRollback(String path,
                                      String backupPath,
                                      ObjectId id)
  throws CMSException
  {
    if(logger.isDebugEnabled())
    {
      logger.debug("===== updateFileRollback =====");
      logger.debug("          path: " + path);
      logger.debug("        backup: " + backupPath);
      logger.debug("           id:  " + id.toString());
    }
    try
    {
      File backupFile = new File(backupPath);
      File origFile = getFile(path);
      File destFile = getFile(path);

      // Directories are rebuilt in case they were removed since the update, before the backup is
      // moved back.
      mkDirs(path);
      // The current content is discarded; a missing file counts as deleted, so rollback continues.
      if (!delete(destFile))
      {
        MsgObject mo = SObjDMsg.getMsgObject("203", destFile);
        throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
      }
      if (!rename(backupFile, origFile))
      {
        MsgObject mo = SObjDMsg.getMsgObject("199", backupFile,
                                             origFile, getName());
        throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
      }
    }
    catch(Exception ex)
    {
      MsgObject mo = SObjDMsg.getMsgObject("207", path,
                                           getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  /**
   * remove a file.
   * Move the file to a backup storage.
   *
   * @param path Relative path of the file
   * @param id The object ID of the file to be deleted
   * @param removeEmptyDirs If true, then remove empty directories after deletion.
   * @throws CMSException
   */
  public synchronized void removeFile(Environ env, String path, ObjectId id, boolean removeEmptyDirs) throws CMSException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("===== removeFile =====");
      logger.debug("          path: " + path);
      logger.debug("            id: " + id.toString());
    }
    try
    {

      File backupFile = getBackupFile(id);
      File destFile = getFile(path);

      if (!destFile.canWrite())
      {
        MsgObject mo = SObjDMsg.getMsgObject("72", path);
        throw CMSException.getOne(CMSErrorCode.IO_ERROR, this, mo);
      }

      if (!rename(destFile, backupFile))
      {
        MsgObject mo = SObjDMsg.getMsgObject("199", destFile, backupFile,
                                             getName());
        throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
      }

      // Callers may want control over whether the empty
      // directories are removed.
      if (removeEmptyDirs)
      {
        // Runs after the rename, so the file's directories can already be empty. The backup lives
        // at the mount root and is not affected.
        rmDirs(path);
      }

//      Enlist the update.
      FileSourceAction.enlistRemoveInTransaction(env, path, backupFile.getPath(), id, this);
    }
    catch(Exception ex)
    {
      MsgObject mo = SObjDMsg.getMsgObject("208", path,
                                           getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  /**
   * Remove a file.
   * Move file to a backup storage
   *
   * @param path Relative path of the file
   * @param id The object ID of the file to be deleted
   * @throws CMSException
   */
  public synchronized void removeFile(Environ env, String path, ObjectId id) throws CMSException
  {
    // Uses the monitor setting read in the static block.
    removeFile(env, path, id, removeEmptyDirectories);
  }

  public synchronized void removeFileCommit(String path, String backupPath, ObjectId id) throws CMSException
  {
    if(logger.isDebugEnabled())
    {
      logger.debug("===== removeFileCommit =====");
      logger.debug("         path: " + path);
      logger.debug("       backup: " + backupPath);
      logger.debug("           id: " + id.toString());
    }
    try
    {
      // Remove the backup file
      File backupFile = new File(backupPath);
      if (!delete(backupFile))
      {
        MsgObject mo = SObjDMsg.getMsgObject("203", backupFile);
        throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
      }
    }
    catch(Exception ex)
    {
      MsgObject mo = SObjDMsg.getMsgObject("209", path, getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public synchronized void removeFileRollback(String path, String backupPath, ObjectId id) throws CMSException
  {
    if(logger.isDebugEnabled())
    {
      logger.debug("===== removeFileRollback =====");
      logger.debug("         path: " + path);
      logger.debug("       backup: " + backupPath);
      logger.debug("           id: " + id.toString());
    }
    try
    {
      File destFile = getFile(path);
      File backupFile = new File(backupPath);

      // removeFile may have removed the emptied parent directories, so they are rebuilt before the
      // backup returns.
      mkDirs(path);

      if (!rename(backupFile, destFile))
      {
        MsgObject mo = SObjDMsg.getMsgObject("199", backupFile,
                                             destFile, getName());
        throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
      }
    }
    catch(Exception ex)
    {
      MsgObject mo = SObjDMsg.getMsgObject("210",
                                           path, getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public synchronized void moveFile(Environ env, String srcPath, String destPath, ObjectId id) throws CMSException
  {
    try
    {
      File srcFile = getFile(srcPath);
      File destFile = getFile(destPath);
      if(!srcFile.canWrite())
      {
        MsgObject mo = SObjDMsg.getMsgObject("72", srcPath);
        throw CMSException.getOne(CMSErrorCode.IO_ERROR, this, mo);
      }

      // If one path lies within the other, the file has to
      // be moved to a temp file and then renamed to the dest name
      if(checkForCommonPath(srcPath, destPath))
      {
        moveFileUsingTempFile(srcPath, destPath, id);
      }
      else
      {
        if (destFile.exists())
        {
          MsgObject mo = SObjDMsg.getMsgObject("201", srcFile, destFile, getName());
          throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
        }
        // Move the file to a new location, making the new location
        // directories if needed.

        // mkDirs will create all missing directories
        // in the destPath, starting from furthest above
        // path. If the root has not been mounted, this
        // method will fail.
        mkDirs(destPath);

        if (!rename(srcFile, destFile))
        {
          MsgObject mo = SObjDMsg.getMsgObject("199", srcFile, destFile, getName());
          throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
        }

        if(removeEmptyDirectories)
        {
          // Now remove any empty directories, starting with
          // the deepest level. Continue until all empty directories
          // in the path have been removed, or a directory
          // is NOT empty.
          rmDirs(srcPath);
        }
      }
      // register for commit/rollback
      FileSourceAction.enlistMoveInTransaction(env, srcPath, destPath, id, this);
    }
    catch(Exception ex)
    {
      MsgObject mo = SObjDMsg.getMsgObject("211", srcPath,
                                           getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  private void moveFileUsingTempFile(String srcPath, String destPath, ObjectId id) throws CMSException
  {
    File srcFile = getFile(srcPath);
    File destFile = getFile(destPath);
    File tempFile = getTempFile(id);

    if(!srcFile.canWrite())
    {
      MsgObject mo = SObjDMsg.getMsgObject("72", srcPath);
      throw CMSException.getOne(CMSErrorCode.IO_ERROR, this, mo);
    }

    // Move source file to temp name
    if (!rename(srcFile, tempFile))
    {
      MsgObject mo = SObjDMsg.getMsgObject("199", srcFile,
                                             tempFile, getName());
      throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
    }

    if (removeEmptyDirectories)
    {
      rmDirs(srcPath);
    }

    // If the destination file exists, then we need to back up
    // out of this.
    if (destFile.exists())
    {
      mkDirs(srcPath);
      if (!rename(tempFile, srcFile))
      {
        MsgObject mo = SObjDMsg.getMsgObject("212",
                                             tempFile, srcFile, getName());
        throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
      }
      MsgObject mo = SObjDMsg.getMsgObject("199", tempFile,
                                           srcFile, getName());
      throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
    }

    mkDirs(destPath);
    if (!rename(tempFile, destFile))
    {
      MsgObject mo = SObjDMsg.getMsgObject("199", tempFile,
                                           destFile, getName());
      throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
    }
  }

  private boolean checkForCommonPath(String srcPath, String destPath)
  {
    File src = new File(srcPath);
    File dest = new File(destPath);
    ArrayList srcNames = getPathList(src);
    ArrayList destNames = getPathList(dest);
    boolean result = true;

    // Paths of equal depth never count as nested, not even identical ones, so they always take the
    // direct rename branch in moveFile. getPathList lists names leaf first, so the loop compares
    // from the root end. For example, "a/b" gives [b, a] and "a/b/c" gives [c, b, a]; a=a and b=b
    // make the result true. "a/x" against "a/b/c" stops at x versus b and gives false.
    if(srcNames.size() != destNames.size())
    {
      // check whether the shorter path is an ancestor
      // of the longer one.
      ArrayList shortList=srcNames;
      ArrayList longList=destNames;
      if(srcNames.size() > destNames.size())
      {
        shortList=destNames;
        longList=srcNames;
      }
      
      // Now start at the root end of the short list and end at the 0th element 
      // comparing each element to the corresponding element in the longer list.
      
      for(int i=shortList.size()-1, j=longList.size()-1; i>=0; --i,--j)
      {
        String sName = (String)shortList.get(i);
        String lName = (String)longList.get(j);
        
        if(!sName.equals(lName))
        {
          result=false;
          break;
        }
      } 
      
    } 
    else
    {
      result = false;
    }

    return result;
  }

  private ArrayList getPathList(File src)
  {
    ArrayList srcNames = new ArrayList();
    srcNames.add(src.getName());
    File parentFile = src.getParentFile();
    while(parentFile != null)
    {
      srcNames.add(parentFile.getName());
      parentFile = parentFile.getParentFile();
    }
    return srcNames;
  }

  public void moveFileCommit(String srcPath, String destPath) throws CMSException
  {
    // This method is a NO-OP; all undo work
    // is done by the rollback method.
  }

  public synchronized void moveFileRollback(String srcPath, String destPath, ObjectId id) throws CMSException
  {
    try
    {
      File srcFile = getFile(srcPath);
      File destFile = getFile(destPath);

      if(checkForCommonPath(srcPath, destPath))
      {
        // Rollback reuses the helper with the paths swapped. checkForCommonPath is symmetric, so
        // the same branch is chosen as in moveFile.
        moveFileUsingTempFile(destPath, srcPath, id);
      }
      else
      {
        mkDirs(srcPath);

        if (!rename(destFile, srcFile))
        {
          MsgObject mo = SObjDMsg.getMsgObject("199", destFile,
                                               srcFile, getName());
          throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
        }
  
        if(removeEmptyDirectories)
        {
          // Now remove any empty directories, starting with
          // the deepest level. Continue until all empty directories
          // in the path have been removed, or a directory
          // is NOT empty.
          rmDirs(destPath);
        }
      }
    }
    catch(Exception ex)
    {
      MsgObject mo = SObjDMsg.getMsgObject("213",
                                           destPath, getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public synchronized void copyFile(Environ env, String srcPath, String destPath, ObjectId id) throws CMSException
  {
    try
    {
      File srcFile = getFile(srcPath);
      File destFile =getFile(destPath);

      mkDirs(destPath);

      copyFileContents(srcFile, destFile);

      // register for commit/rollback
      FileSourceAction.enlistCopyInTransaction(env, srcPath, destPath, id, this);
    }
    catch(Exception ex)
    {
      MsgObject mo = SObjDMsg.getMsgObject("214", srcPath,
                                           getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public void copyFileCommit(String srcPath, String destPath) throws CMSException
  {
    // This method is a NO-OP; all undo work
    // is done by the rollback method.
  }

  public synchronized void copyFileRollback(String srcPath, String destPath) throws CMSException
  {
    try
    {
      File destFile =getFile(destPath);

      // Deletes the copy only; whatever was at destPath before the copy is not brought back.
      if (!delete(destFile))
      {
        MsgObject mo = SObjDMsg.getMsgObject("203", destFile);
        throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
      }

      if(removeEmptyDirectories)
      {
        // Remove any empty directories, starting with
        // the deepest level. Continue until all empty
        // directories in the path have been removed,
        // or a directory is NOT empty.
        rmDirs(destPath);
      }
    }
    catch(Exception ex)
    {
      MsgObject mo = SObjDMsg.getMsgObject("213", destPath, getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  /**
   * Creates a snapshot of the file.
   *
   * @param path The file to snapshot
   * @param snapshotId The ID of the snapshot for naming the snapshot file
   * @throws CMSException
   */
  public void createFileSnapshot(Environ env, String path, ObjectId snapshotId) throws CMSException
  {
    try
    {
      String snapshotPath = getSnapshotName(path, snapshotId);
      // copyFile enlists a copy, so a rollback deletes the snapshot again.
      copyFile(env, path, snapshotPath, snapshotId);
    }
    catch(Exception ex)
    {
      MsgObject mo = SObjDMsg.getMsgObject("215", path, getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  /**
   * Remove a snapshot of a file.
   *
   * @param path Path of the file whose snapshot we are removing
   * @param snapshotId ID of the snapshot
   * @throws CMSException
   */
  public void removeFileSnapshot(Environ env, String path, ObjectId snapshotId)
  throws CMSException
  {
    removeFileSnapshot(env, path, snapshotId, false);
  }

  // The snapshot file may not have been created; with
  // ignoreNonExistent set, a missing snapshot is not an error.
  public void removeFileSnapshot(Environ env, String path, ObjectId snapshotId,
                                 boolean ignoreNonExistent)
      throws CMSException
  {
    // A null or empty path returns without touching any snapshot.
    if(path == null || path.length() == 0)
    {
      return;
    }
    try
    {
      String snapshotPath = getSnapshotName(path, snapshotId);

      if(ignoreNonExistent)
      {
        File snapshotFile = getFile(snapshotPath);

        if (!snapshotFile.exists())
        {
          // The snapshot does not exist; just clean up any
          // empty directories left behind.
          synchronized(this)
          {
            // Missing snapshot: only empty directory cleanup is done, under the instance lock that
            // createFile and moveFile hold. rmDirs is
            // given path because the snapshot shares its parent directory.
            File snapshotDir = snapshotFile.getParentFile();
            if(snapshotDir.exists() && removeEmptyDirectories)
            {
              rmDirs(path);
            }
            return;
          }
        }
      }

      // An existing snapshot goes through removeFile, so it is moved to a backup and deleted only
      // on commit.
      removeFile(env, snapshotPath, snapshotId);
    }
    catch(Exception ex)
    {
      MsgObject mo = SObjDMsg.getMsgObject("216", path, getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  public void restoreFileSnapshot(Environ env, String restorePath, String currentPath, ObjectId snapshotId, boolean exists)
  throws CMSException
  {
    try
    {
      // If exists is true then the object has been restored to the same deployment
      // state as it was when the snapshot was taken (i.e., published, approved,
      // deleted, etc.).  In this case the snapshot file overwrites the current file.
      if(exists)
      {
        // The path names may differ but both the old and new names of the file
        // point to the same object.
        if(!currentPath.equals(restorePath))
        {
          // The names differ: the current file is removed, kept as a backup until commit, and the
          // snapshot is copied to restorePath. The snapshot file itself stays.
          removeFile(env, currentPath, snapshotId);
          copyFile(env, getSnapshotName(restorePath, snapshotId), restorePath, snapshotId);
        }
        else
        {
          // copyOnUpdate is true so the snapshot file survives for later restores.
          updateFile(env, getSnapshotName(restorePath, snapshotId), restorePath, true, snapshotId);
        }
      }
      // If exists is false then the object has been restored to a deployment
      // state that it was not in when the snapshot was taken.
      // In this case we simply restore the snapshot file.
      else
      {
        copyFile(env, getSnapshotName(restorePath, snapshotId), restorePath, snapshotId);
      }
    }
    catch(Exception ex)
    {
      MsgObject mo = SObjDMsg.getMsgObject("217", restorePath, getName());
      throw CMSException.getOne(this, mo, ex);
    }
  }

  

  /**
   * Attempt to rename a file.
   *
   * @param oldFile
   * @param newFile
   * @return true if the rename succeeded or the old file does not exist
   */
  private static boolean rename(File oldFile, final File newFile) {
    // Each attempt goes through Retry with the configured count and delay on a linear scale. Both
    // values are read once and cached in the static fields.
    return new Retry(oldFile, newFile) {
      @Override
      protected boolean method() {
        File oldFile = (File)param(0);
        final File newFile = (File)param(1);

        // A missing source counts as success, so a caller cannot tell "renamed" from "nothing to
        // rename". renameTo reports failure by returning false rather than throwing, which is why
        // the result is retried instead of caught.
        return !oldFile.exists() || oldFile.renameTo(newFile);
      }
    }
    .setName("rename")
      .setRetry(getFileSystemRetryCount())
      .setDelay(getFileSystemRetryDelay().intValue())
      .setScale(Retry.Scale.Linear)
      .run();
  }

  /**
   * Attempt to delete a file
   *
   * @param file
   * @return true if the delete succeeded or the file does not exist
   */
  private static boolean delete(File file) {
    return new Retry(file) {
      @Override
      protected boolean method() {
        File file = (File) param(0);
        // Same rule as rename: an absent file is reported as deleted, so deleting twice, or
        // deleting a path that was never written, returns true.
        return !file.exists() || file.delete();
      }
    }
    .setName("delete")
      .setRetry(getFileSystemRetryCount())
      .setDelay(getFileSystemRetryDelay().intValue())
      .setScale(Retry.Scale.Linear)
      .run();
  }

  /**
   * @return the configured file system retry count, 10 if it cannot be read
   */
  private static Integer getFileSystemRetryCount() {
    if (FILE_SYSTEM_RETRY_COUNT == null) {
      try {
        // Once set, the value is never read again, so later configuration changes do not reach
        // this class; 10 is used when it cannot be read.
        FILE_SYSTEM_RETRY_COUNT = CMSLocalData.getCMSComp().getFileSystemRetryCount();
      }
      catch (ConfigException e) {
        logger.warn("getFileSystemRetryCount exception", e);
        FILE_SYSTEM_RETRY_COUNT = Integer.decode("10");
      }
    }
    return FILE_SYSTEM_RETRY_COUNT;
  }

  /**
   * @return the configured file system retry delay, 100 if it cannot be read
   */
  private static Integer getFileSystemRetryDelay() {
    if (FILE_SYSTEM_RETRY_DELAY == null) {
      try {
        // Cached like the retry count; 100 is used when it cannot be read.
        FILE_SYSTEM_RETRY_DELAY = CMSLocalData.getCMSComp().getFileSystemRetryDelay();
      }
      catch (ConfigException e) {
        logger.warn("getFileSystemRetryDelay exception", e);
        FILE_SYSTEM_RETRY_DELAY = Integer.decode("100");
      }
    }
    return FILE_SYSTEM_RETRY_DELAY;
  }

}
