/*
 * Applies a StaticFile managed object's pending action to the CMS through a StaticFileBundle, as a
 * ContentItemMR subclass. commitCMSObject sends creates to createStaticFile, which either attaches
 * the bundle or streams the file contents through a FileOps submit sequence and keeps the CMS
 * object that results. Updates go to objectUpdated, and any other action either deletes a
 * detaching object or defers to the superclass. setExtendedData copies only changed tracked
 * properties into the bundle, and populateManagedObjectFromBundle copies size, modification time
 * and file source name back. isXmlDirty and manageThumbnailCache use the changed properties to
 * decide whether the XML representation and the thumbnail must be refreshed.
 */
package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.ITrackedProp;
import com.garderen.as.client.common.ManagedObjectTrackedProp;
import com.garderen.as.client.common.StaticFileTrackedProp;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.logic.common.ManagementRegistrarUtil;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.FileItemBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.StaticFileBundleFlags;
import com.garderen.cms.client.javabean.FileOps;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileSourceData;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.objdata.StaticFileData;
import com.garderen.cms.server.thumbnail.ThumbnailCache;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.HashSet;

public class StaticFileMR extends ContentItemMR
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(StaticFileMR.class);

  protected StaticFileMR(StaticFile sf, int action)
  {
    super(sf, action);
  }

  protected CMSObjectBundle getNewBundle()
  {
    return new StaticFileBundle();
  }

  protected CMSObjectBundleFlags getNewBundleFlags()
  {
    return new StaticFileBundleFlags();
  }

  protected boolean isRecord()
  {
    return false;
  }

  protected void commitCMSObject()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    StaticFile sf = (StaticFile)this._mo;

    // Create is tested before update, and update before the detach test, so detachStaticFile runs
    // only when the action is neither create nor update.
    if (isCreate()) {
      createStaticFile();
    }
    else if (isUpdate())
    {
      objectUpdated();
    }
    else
    {
      // A detaching file is deleted from the CMS by object id directly, bypassing the superclass
      // commit.
      if (sf.isDetaching())
        detachStaticFile();
      else
        super.commitCMSObject();
    }
  }

  protected void setCMSObjectName() throws ApplicationException, AuthorizationException, ValidationException
  {
    // If the name was not changed, the bundle name is left untouched.
    if (!(this._mo.hasChanges(ManagedObjectTrackedProp.NAME)))
      return;

    String moName = this._mo.getName();

    this._bundle.setName(moName);
  }

  protected void setStaticFileProperties() throws ApplicationException, AuthorizationException, ValidationException
  {
    StaticFile sf = (StaticFile)this._mo;
    StaticFileBundle sfBundle = (StaticFileBundle)this._bundle;

    // Each property is copied only when it is tracked as changed, so fields the caller did not
    // touch keep whatever the bundle already holds.
    if (sf.hasChanges(StaticFileTrackedProp.PLACEMENT_PATH))
    {
      String placementPath = sf.getPlacementPath();

      sfBundle.setPlacementPath(placementPath);
    }

    if (sf.hasChanges(StaticFileTrackedProp.DEPLOYMENT_TYPE))
    {
      String deploymentType = sf.getDeploymentType();

      sfBundle.setDeploymentType(deploymentType);
    }

    if (sf.hasChanges(StaticFileTrackedProp.DESCRIPTION))
    {
      String description = sf.getDescription();

      // The description is stored as the bundle's last-modification comment.
      sfBundle.setLastModComment(description);
    }

    // A change to external data copies no values here; it only sets the file size and modification
    // time flags on the bundle.
    if (sf.hasChanges(ManagedObjectTrackedProp.EXTERNAL_DATA)) {
      setContentFileMetaData();
    }

    if (sf.hasChanges(StaticFileTrackedProp.FILE_SOURCE_NAME))
    {
      try
      {
        ObjectId fsid;
        String fileSourceName = sf.getFileSourceName();
        // A null or empty file source name selects the default file source. Any other name is
        // looked up as an object of the FileSource type.
        if ((fileSourceName == null) || (fileSourceName.length() == 0))
        {
          fsid = getCMS().getDefaultFileSourceId();
        }
        else
        {
          fsid = getCMS().findObjectIdByName(fileSourceName, CMSConstants.FileSource.TYPE);
        }

        // Either lookup can return null. The validation message then carries the given name, which
        // is null or empty when the default source was the one missing.
        if (fsid == null)
        {
          MsgObject msg = ServerPluggableMsg.getMsgObject("72", fileSourceName);
          throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
        }

        sfBundle.setFileSourceId(fsid);
      }
      catch (CMSException e)
      {
        throwCMSException(e, this);
      }
      catch (RemoteException e)
      {
        throwRemoteException(e, this);
      }
    }
  }

  protected void setExtendedData() throws ApplicationException, AuthorizationException, ValidationException
  {
    // Static-file properties go into the bundle before the superclass sets its extended data.
    setStaticFileProperties();
    super.setExtendedData();
  }

  protected void createStaticFile()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    StaticFile sf = (StaticFile)this._mo;

    FileOps fileOps = null;
    try
    {
      fileOps = getCMS().getFileOps();

      // An attaching file is registered with attach and no content is streamed. In that branch
      // this method does not assign _cmsObject.
      if (sf.isAttaching())
      {
        fileOps.attach((StaticFileBundle)this._bundle);
      }
      else
      {
        // Submits run in the order start, zero or more continue calls, then finish. Content is
        // streamed only when FILE_CONTENTS changed and a stream exists; otherwise finish runs with
        // no chunks sent.
        fileOps.startFileSubmit((StaticFileBundle)this._bundle);
        if (sf.hasChanges(StaticFileTrackedProp.FILE_CONTENTS))
        {
          InputStream fileContents = sf.getFileContents();
          if (fileContents != null)
          {
            copyStreamToFileOps(fileOps, fileContents);
          }
        }

        // The object returned by finishFileSubmit is kept as the committed CMS object.
        this._cmsObject = fileOps.finishFileSubmit();
      }
    }
    catch (CMSException e)
    {
      throwCMSException(e, this);
    }
    catch (RemoteException e)
    {
      throwRemoteException(e, this);
    }
    finally {
      // release the file operations handle; failures here are ignored
      if (fileOps != null)
        try
        {
          fileOps.remove();
        }
        catch (Exception localException1)
        {
        }
    }
  }

  protected void detachStaticFile() throws ApplicationException, AuthorizationException, ValidationException
  {
    try
    {
      // Deletion uses only the object id taken from the managed object's content management id; no
      // bundle is involved.
      getCMS().deleteObject(this._mo.getContentManagementId().getObjectId());
    }
    catch (CMSException e)
    {
      throwCMSException(e, this);
    }
    catch (RemoteException e)
    {
      throwRemoteException(e, this);
    }
  }

  private void copyStreamToFileOps(FileOps fileOps, InputStream stream)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    try
    {
      // Reads up to 8192 bytes at a time. A full read sends the shared buffer itself, and any
      // short read sends a copy trimmed to bytesRead. For example, 20000 bytes read in full chunks
      // go as 8192, 8192 and a 3616-byte array.
      int CHUNK_SIZE = 8192;
      byte[] buffer = new byte[8192];
      int bytesRead = -1;

      while ((bytesRead = stream.read(buffer, 0, CHUNK_SIZE)) != -1)
        if (bytesRead == CHUNK_SIZE)
        {
          fileOps.continueFileSubmit(buffer);
        }
        else
        {
          byte[] lastChunk = new byte[bytesRead];
          System.arraycopy(buffer, 0, lastChunk, 0, bytesRead);
          fileOps.continueFileSubmit(lastChunk);
        }
    }
    catch (CMSException e) {
      throwCMSException(e, this);
    }
    catch (IOException e) {
      throwIOException(e, this);
    }
  }

  protected void manageSnapshotData() throws ApplicationException, AuthorizationException, ValidationException
  {
    // The XML representation file is generated only on create, and its id is stored on the bundle.
    if (isCreate())
    {
      StaticFileBundle rBundle = (StaticFileBundle)this._bundle;
      rBundle.setXmlFileId(generateXmlFile());
    }
  }

  protected ObjectId generateXmlFile() throws ApplicationException, ValidationException, AuthorizationException
  {
    logger.debug("pre-generating XML representation file");
    // The record key is a one-element array holding the content management id, used with the
    // static-file record source id.
    Object[] recordKey = { this._mo.getContentManagementId().getId() };
    return ManagementRegistrarUtil.createXMLFile(this._mo, StaticFileData.getTheSFRecordSourceId(), recordKey);
  }

  protected String getFileContentPath() throws ApplicationException, ValidationException, AuthorizationException
  {
    String tmpFilePath = null;

    // Returns null when the file contents did not change. When they did change, a missing
    // temporary upload path fails with IO_ERROR and message key "74".
    if (this._mo.hasChanges(StaticFileTrackedProp.FILE_CONTENTS))
    {
      tmpFilePath = ((StaticFile)this._mo).getTempUploadPath();

      if (tmpFilePath == null)
      {
        MsgObject msg = ServerPluggableMsg.getMsgObject("74", this._mo.getContentManagementId().getId());
        throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, msg);
      }
    }

    return tmpFilePath;
  }

  protected boolean bRecalcReferents(HashSet changedPropSet)
  {
    // Static files never ask for referents to be recalculated, whatever changed.
    return false;
  }

  private void setContentFileMetaData()
  {
    StaticFileBundle sfBundle = (StaticFileBundle)this._bundle;

    StaticFileBundleFlags sfBundleFlags = (StaticFileBundleFlags)sfBundle.getFlags();
    // Only the flags are set; the size and time values themselves are not written here.
    sfBundleFlags.setFileModTime();
    sfBundleFlags.setFileSize();
  }

  protected boolean isXmlDirty(HashSet changedPropSet)
  {
    logger.debug("isXmlDirty");

    // a change to the file contents alone does not affect the XML representation
    int numChangeProps = changedPropSet.size();
    if ((numChangeProps == 1) && (changedPropSet.contains(StaticFileTrackedProp.FILE_CONTENTS)))
    {
      return false;
    }

    // Otherwise, a change to any of the four properties in mXmlEffectiveProp makes the XML dirty,
    // and if none matches the superclass decides. Example: {FILE_CONTENTS, PLACEMENT_PATH} has
    // size 2, so it skips the early false and returns true on PLACEMENT_PATH. An empty set matches
    // nothing and goes to the superclass.
    for (int i = 0; i < mXmlEffectiveProp.length; ++i)
    {
      if (changedPropSet.contains(mXmlEffectiveProp[i]))
      {
        return true;
      }
    }

    return super.isXmlDirty(changedPropSet);
  }

  /**
   * Static-file properties whose change marks the XML representation dirty; read only by
   * isXmlDirty.
   */
  private static ITrackedProp[] mXmlEffectiveProp = { StaticFileTrackedProp.STATIC_FILE_DATA, StaticFileTrackedProp.PLACEMENT_PATH, StaticFileTrackedProp.DEPLOYMENT_TYPE, StaticFileTrackedProp.STATIC_FILE_MOD_COUNT };

  protected void setBundleFlags(CMSObjectBundleFlags flags)
  {
    super.setBundleFlags(flags);
    // On top of the superclass's flags, requests file size, modification time and file source id,
    // which are the values populateManagedObjectFromBundle reads back.
    FileItemBundleFlags fflags = (FileItemBundleFlags)flags;
    fflags.setFileSize();
    fflags.setFileModTime();
    fflags.setFileSourceId();
  }

  protected void populateManagedObjectFromBundle(CMSObjectBundle bundle) throws ApplicationException, AuthorizationException, ValidationException
  {
    super.populateManagedObjectFromBundle(bundle);

    StaticFile sf = (StaticFile)this._mo;
    FileItemBundle fib = (FileItemBundle)bundle;
    sf.setFileSize(fib.getFileSize());
    sf.setFileModificationTime(fib.getFileModTime());
    // The bundle carries only the file source id, so the name is looked up from the database.
    String fileSourceName = getFileSourceName(fib.getFileSourceId());
    sf.setFileSourceName(fileSourceName);
  }

  private String getFileSourceName(ObjectId fsId) throws ApplicationException, AuthorizationException, ValidationException
  {
    String fileSourceName = null;
    try
    {
      FileSourceData fileSourceData = FileSourceDb.findByPrimaryKey(Environ.getASInstance(), fsId);
      // When no file source record is found, the name stays null instead of raising an error.
      if (fileSourceData != null)
      {
        fileSourceName = fileSourceData.getName();
      }
    }
    catch (SQLException e) {
      throwSQLException(e, this);
    }
    catch (CMSException e) {
      throwCMSException(e, this);
    }
    return fileSourceName;
  }

  protected void manageThumbnailCache() throws ApplicationException, AuthorizationException, ValidationException
  {
    try
    {
      // The thumbnail is invalidated on an update that changed the file contents and on every
      // delete. Creates and other updates leave it alone.
      if ((isUpdate()) && (this._mo.hasChanges(StaticFileTrackedProp.FILE_CONTENTS)))
      {
        ThumbnailCache.invalidateDirect(this._mo.getContentManagementId().getObjectId());
      }
      else if (isDelete())
      {
        ThumbnailCache.invalidateDirect(this._mo.getContentManagementId().getObjectId());
      }
    }
    catch (Exception e) {
      logger.debug("manageThumbnailCache exception", e);
    }
  }
}
