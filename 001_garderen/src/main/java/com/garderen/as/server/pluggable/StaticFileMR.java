/*
 * Commits StaticFile changes to the content store by filling a StaticFileBundle from the
 * properties tracked as changed, then creating, updating or detaching the underlying file object.
 * A create either attaches the file or streams its contents in chunks through a FileOps session
 * that is removed afterwards, and it also generates an XML representation file whose id is set on
 * the bundle. The bundle flags request file size, modification time and file source id. Loading
 * from a bundle copies these back onto the StaticFile, turning the source id into a name through a
 * database lookup. Updates that change file contents, and deletes, invalidate directly cached
 * thumbnails. These methods are overrides of ContentItemMR hooks, so when they run and how _mo,
 * _bundle and _cmsObject are set is decided by that superclass.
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
import com.garderen.cms.client.common.CMSConstantsBase;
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

/**
 * ManagementRegistrar for StaticFile. 
 */

public class StaticFileMR extends ContentItemMR
{
    //--------------------------------------------------------------------------------
    //  Logging ...
    //--------------------------------------------------------------------------------

    private static final ContextLogger logger = 
                   LoggingManager.getContextLogger (StaticFileMR.class);
    
    //--------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------
    // constructors
    //--------------------------------------------------------------------------------

    /**
     * Constructor. Initializes superclass and extended data items.
     */
    protected StaticFileMR (StaticFile sf, int mrAction)
    {
        super (sf, mrAction);
    }

    //--------------------------------------------------------------------------------
    // Base-ContentItem-level overrides
    //--------------------------------------------------------------------------------
    
    
    protected CMSObjectBundle getNewBundle()
    {
        // Every cast of _bundle to StaticFileBundle in this class depends on the bundle having the
        // type returned here.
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
    /**
     * A static file's CMS object is named by its file name, written only when the name is tracked
     * as changed (no id is appended, as for records).
     */
    protected void setCMSObjectName() 
            throws ApplicationException, 
                   AuthorizationException, 
                   ValidationException
    {
        if (!_mo.hasChanges(ManagedObjectTrackedProp.NAME))
            return;
        _bundle.setName(_mo.getName());
    }
    //---------------------------------------------------------------------------------------

    // Commit methods
    
    //---------------------------------------------------------------------------------------
    
    
    protected void commitCMSObject() 
            throws ApplicationException, 
                   AuthorizationException, 
                   ValidationException
    {
        StaticFile sf = (StaticFile )_mo;
           
        // The checks run in order: create, then update, then detaching, and the superclass commit
        // runs only when none of them applies. An object that is being created takes the create
        // path even if it is also marked as detaching.
        if (isCreate())
        {
            createStaticFile();
        }
        else if (isUpdate())
        {
            objectUpdated();
        }
        else if (sf.isDetaching())
        {
            detachStaticFile();
        }
        else
        {
            super.commitCMSObject();
        }

    }
    protected void setStaticFileProperties() 
        throws ApplicationException, 
               AuthorizationException, 
               ValidationException
        
    {

        StaticFile sf = (StaticFile )_mo;
        StaticFileBundle sfBundle = (StaticFileBundle )_bundle;
        
        // Only properties tracked as changed are copied, so bundle fields for unchanged properties
        // are left as they were.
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
            // The description is stored as the bundle's last-modified comment, not as a separate
            // description field.
            sfBundle.setLastModComment(description);
        }
        
        if (sf.hasChanges(StaticFileTrackedProp.FILE_CONTENTS))
        {
            // A contents change and an external data change both lead here, and both may apply at
            // once. That only sets the same size and modification-time flags twice.
            setContentFileMetaData();
        }

        if (sf.hasChanges(ManagedObjectTrackedProp.EXTERNAL_DATA))
           setContentFileMetaData();
        
        if (sf.hasChanges(StaticFileTrackedProp.FILE_SOURCE_NAME))
        {
            try
            {
                ObjectId fsid = null;

                String fileSourceName = sf.getFileSourceName();
                // A null or empty name selects the store's default file source. Any other name is
                // looked up as a FileSource object, and a name that matches nothing reaches the
                // null check below as null.
                if (fileSourceName == null || fileSourceName.length() == 0)
                {
                    fsid = this.getCMS().getDefaultFileSourceId();
                }
                else
                {
                    fsid = this.getCMS().findObjectIdByName(fileSourceName,
                        CMSConstantsBase.FileSource.TYPE);
                }
                // Covers both an unknown name and a store with no default file source; the message
                // carries the name as given, which may be null or empty.
                if (fsid == null)
                {
                    MsgObject mo = ServerPluggableMsg.
                        getMsgObject(ServerPluggableMsg.ERR_INVALID_FILESOURCE, 
                                     fileSourceName);
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
                }
                sfBundle.setFileSourceId(fsid);
            }
            catch (CMSException e)
            {
                // The inherited helpers turn CMS and remote failures into the exception types this
                // method declares.
                throwCMSException(e, this);
            }
            catch (RemoteException e)
            {
                throwRemoteException(e, this);
            }
        }

    }
    
    protected void setExtendedData() 
            throws ApplicationException, 
                   AuthorizationException, 
                   ValidationException
    {
        // The static-file fields are written to the bundle before the superclass fills in the
        // shared extended data.
        setStaticFileProperties();
        super.setExtendedData();    
    }
 
    protected void createStaticFile() 
        throws ApplicationException, 
               AuthorizationException, 
               ValidationException
    {
        StaticFile sf = (StaticFile )_mo;
        FileOps fileOps = null;
        try
        {
            fileOps = getCMS().getFileOps();
            if (sf.isAttaching())
            {
                // Attaching passes the whole bundle to FileOps in one call and does not set
                // _cmsObject; only the submit path below assigns it, from finishFileSubmit.
                fileOps.attach((StaticFileBundle )_bundle);
            }
            else
            {
                // A submit must run start, then zero or more chunks, then finish. If the contents
                // are unchanged or the stream is null, the file is submitted with no chunks at
                // all.
                fileOps.startFileSubmit((StaticFileBundle )_bundle);
                if (sf.hasChanges(StaticFileTrackedProp.FILE_CONTENTS))
                {
                    InputStream fileContents = sf.getFileContents();
                    if (fileContents != null)
                       copyStreamToFileOps(fileOps, fileContents);
                }
                _cmsObject = fileOps.finishFileSubmit();
            }
        }
        catch(CMSException e)
        {
            throwCMSException(e, this);
        }
        catch (RemoteException e)
        {
            throwRemoteException(e, this);
        } 
        finally
        {
            try
            {
                // Whenever a FileOps session was obtained it is removed, and any exception thrown
                // while removing it is discarded so that it cannot replace an exception already in
                // flight.
                if (fileOps != null)
                   fileOps.remove();
            }
            catch (Exception ex) {}
        }
    }
    
    protected void detachStaticFile() 
        throws ApplicationException, 
               AuthorizationException, 
               ValidationException
    {
        try
        {
            // Deletes the CMS object identified by the object id inside the managed object's
            // content management id.
            getCMS().deleteObject(_mo.getContentManagementId().getObjectId());
        }
        catch(CMSException e)
        {
            throwCMSException(e, this);
        }
        catch (RemoteException e)
        {
            throwRemoteException(e, this);
        } 
    }
    
    private void copyStreamToFileOps(FileOps fileOps, InputStream stream) 
         throws ApplicationException, 
                AuthorizationException, 
                ValidationException
    {
        try
        {
            int bytesRead;
            // Reads up to 8192 bytes at a time. A full read sends the buffer as it is, and any
            // shorter read is first copied into an array of exactly that length so that no
            // leftover bytes are sent. For example, a 20000-byte stream that fills each read is
            // sent as chunks of 8192, 8192 and 3616 bytes.
            int CHUNK_SIZE = 8192;
            byte[] buffer = new byte[CHUNK_SIZE];
            while ((bytesRead = stream.read(buffer, 0, CHUNK_SIZE)) != -1)
            {
                if (bytesRead == CHUNK_SIZE)
                {
                    fileOps.continueFileSubmit(buffer);
                }
                else
                {
                    byte[] buffer2 = new byte[bytesRead];
                    System.arraycopy(buffer, 0, buffer2, 0, bytesRead);
                    fileOps.continueFileSubmit(buffer2);
                }
            }
        }
        catch(CMSException e)
        {
            throwCMSException(e,this);
        }
        catch(IOException e)
        {
            throwIOException(e, this);
        }
    }
    
    protected void manageSnapshotData()
        throws ApplicationException, 
               AuthorizationException, 
               ValidationException
    {
        // Only a create generates the XML representation; every other action leaves the bundle's
        // XML file id alone.
        if (isCreate())
        {
            StaticFileBundle rBundle = (StaticFileBundle )_bundle;
            rBundle.setXmlFileId(generateXmlFile());
        }
    }
    
    
    protected ObjectId generateXmlFile()
    throws ApplicationException, 
            ValidationException, 
            AuthorizationException
    {
        logger.debug ("pre-generating XML representation file");
        // The record key is a one-element array holding the managed object's id, used with the
        // static file record source id.
        Object[] recordKey = {_mo.getContentManagementId().getId()};
        
        ObjectId xmlFileId = ManagementRegistrarUtil.
            createXMLFile(_mo, StaticFileData.getTheSFRecordSourceId(), recordKey); 
        
        // The id is recorded through the inherited setter as well as returned to
        // manageSnapshotData.
        setTempXmlFileId(xmlFileId);
        return xmlFileId;
    }
    
    protected String getFileContentPath()
        throws ApplicationException, 
               ValidationException,     
               AuthorizationException
    {
        String tmpFilePath = null;
        
        // Returns null when the contents are unchanged. When they have changed, a missing temp
        // upload path raises an IO_ERROR naming the object's id instead of returning null.
        if (_mo.hasChanges(StaticFileTrackedProp.FILE_CONTENTS))
        {
            tmpFilePath = ((StaticFile )_mo).getTempUploadPath();
            if (tmpFilePath == null){
                MsgObject mo = ServerPluggableMsg.getMsgObject
                    (ServerPluggableMsg.ERR_TMP_UPLOAD_PATH_NOT_FOUND, 
                     _mo.getContentManagementId().getId());
                throw ApplicationException.getOne (ASErrorCode.IO_ERROR,
                     this, mo);

            }
            
        }
        return tmpFilePath;
    }
    
    protected boolean bRecalcReferents(HashSet changedPropSet)
    {
        // No change to a static file requires its referents to be recalculated.
        return false;
    }

    private void setContentFileMetaData()
    {
        StaticFileBundle sfBundle = (StaticFileBundle )_bundle;
        StaticFileBundleFlags sfBundleFlags = 
            (StaticFileBundleFlags) sfBundle.getFlags();
        // Only sets flags asking for the modification time and size to be written; the values
        // themselves are not set here.
        sfBundleFlags.setFileModTime();
        sfBundleFlags.setFileSize();
    }

    
    protected boolean isXmlDirty(HashSet changedPropSet)
    {
        logger.debug("isXmlDirty");
        // A change set holding only FILE_CONTENTS leaves the XML clean. For {FILE_CONTENTS,
        // PLACEMENT_PATH} the size is 2, so this test is skipped and the loop matches
        // PLACEMENT_PATH, returning true. A set with no match here, including an empty one, goes
        // to the superclass. changedPropSet must not be null.
        int numChangeProps = changedPropSet.size();
        if (numChangeProps == 1 &&
            changedPropSet.contains(StaticFileTrackedProp.FILE_CONTENTS))
            return false;
        
        // check if any '_mo' properties render this object's data dirty
        for (int i = 0; i < mXmlEffectiveProp.length; i++)
            if (changedPropSet.contains(mXmlEffectiveProp[i]))
              return true;
       
        // delegate to super-class logic for further checking
        return super.isXmlDirty(changedPropSet);
    }

    /**
     * Properties whose change marks the XML dirty at this level; FILE_CONTENTS is not among them.
     */
    private static ITrackedProp mXmlEffectiveProp [] =
        {    
             StaticFileTrackedProp.STATIC_FILE_DATA,
             StaticFileTrackedProp.PLACEMENT_PATH,
             StaticFileTrackedProp.DEPLOYMENT_TYPE,
             StaticFileTrackedProp.STATIC_FILE_MOD_COUNT,
        };
    

    protected void setBundleFlags(CMSObjectBundleFlags flags)
    {
        // The superclass flags are set first. The cast below throws ClassCastException unless the
        // flags passed in are FileItemBundleFlags.
        super.setBundleFlags(flags);
        FileItemBundleFlags fflags = (FileItemBundleFlags)flags;
        fflags.setFileSize();
        fflags.setFileModTime();
        fflags.setFileSourceId();
    }
    
    protected void populateManagedObjectFromBundle(CMSObjectBundle bundle)
        throws ApplicationException, 
               AuthorizationException, 
               ValidationException        
    {
        super.populateManagedObjectFromBundle(bundle);
        StaticFile sf = (StaticFile )_mo;
        FileItemBundle fib = (FileItemBundle) bundle;
        // Size and modification time are copied as stored. The source id is resolved to a name,
        // which is null when no file source has that id.
        sf.setFileSize(fib.getFileSize());
        sf.setFileModificationTime(fib.getFileModTime());
        sf.setFileSourceName(getFileSourceName(fib.getFileSourceId()));
    }

    private String getFileSourceName(ObjectId fsId)
        throws ApplicationException, 
               AuthorizationException, 
               ValidationException
    {
        Environ env = null;
        String fileSourceName = null;
        try 
        {
            // The connection is closed in finally, and any exception thrown while closing is
            // ignored, so the method returns the name or null unless the lookup itself failed.
            env = Environ.getASInstance();
            FileSourceData fileSourceData = FileSourceDb.findByPrimaryKey(env, fsId);
            if (fileSourceData != null)
               fileSourceName = fileSourceData.getName();
        }
        catch (SQLException e)
        {
            throwSQLException(e, this);
        }
        catch (CMSException e)
        {
            throwCMSException(e, this);
        }
        finally
        {
            try
            {
                env.closeConnection();
            }
            catch (Exception eIgnore)
            {
            }            
        }
        return fileSourceName;

    }
 
 
    // static file MR invalidates the directly cached thumbnail images

    
    protected void manageThumbnailCache() 
        throws ApplicationException, 
               AuthorizationException, 
               ValidationException
    {
        try
        {
            //
            // invalidate the image cache when the content field has
            // changed on update, or when the static file is deleted
            //
            if (isUpdate() && _mo.hasChanges(StaticFileTrackedProp.FILE_CONTENTS))
            {
               ThumbnailCache.invalidateDirect(_mo.getContentManagementId().getObjectId());
            }else if (isDelete()){
               ThumbnailCache.invalidateDirect(_mo.getContentManagementId().getObjectId());
            }
        } 
        catch (Exception e)
        {
            // Any cache failure is logged at debug level and does not fail the commit.
            logger.debug("manageThumbnailCache exception", e);
        }
    }
    
 
}
