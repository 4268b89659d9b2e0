/*
 * Handles persistence events for media content items and their static files. For items of the WMM
 * content types it validates source settings, reads size, MIME type, dimensions, bit depth and
 * EXIF/IPTC data from the source and format files or external URLs into the item's attributes,
 * stamps creator and modifier fields, and invalidates thumbnail cache entries. consume sends
 * pre-persistence events to handlePrePersistence and post-persistence events to
 * handlePostPersistence. It also refuses to delete a static file that a media item still refers
 * to, and re-replicates metadata into the items referring to an updated static file, then commits
 * or touches them. Two out-of-box keys in the object map metadata carry state between these nested
 * commits.
 */
package com.garderen.wmm.listener;

import com.garderen.as.client.common.ChangeContext;
import com.garderen.as.client.common.ContentInstanceTrackedProp;
import com.garderen.as.client.common.ITrackedProp;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ManagedObjectTrackedProp;
import com.garderen.as.client.common.MimetypeRegistry;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileTrackedProp;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.event.AsEvent;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.event.IAsEventListener;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.server.thumbnail.ThumbnailCache;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.wmm.WMMMsg;
import com.garderen.wmm.util.AdvancedVideoUtil;
import com.garderen.wmm.util.ImageUtil;
import com.garderen.wmm.util.WMMUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Responsibilities: <br>
 * - Read and parse the media files and store the parsed contents in the
 * Metadata attributes <br>
 * - Validate the business rules of the media items. <br>
 * - Invalidate the cache when a wmm item is modified.
 */
public class MediaObjectListener implements IAsEventListener {
    public static String PUBLISH_UNPUBLISH_DATE_PATTERN = "MMM-dd-yyyy HH:mm:ss";
    /**
     * SOURCEURL value meaning "no external URL". deleteReferredStaticFiles writes it, and the
     * validation and replication code treat it as absent, while StringUtil.isEmpty still counts it
     * as set.
     */
    public static final String DEFAULT_SOURCE_URL_VAL = "default";

    private final static ContextLogger logger = ContextLogger
            .getLogger(MediaObjectListener.class);

    /**
     * Metadata key placed on a static file when an approved media item commits that file's
     * approval. Its value is the item's content management id, so the later post-persistence
     * update of the file skips re-touching that same item.
     */
    private static final String HANDLED_BY_VCM_ID_KEY = "com.garderen.wmm.listener.MediaObjectListener.handledByVCMID";

    /**
     * Metadata key that touchORCommit sets to Boolean.TRUE on a referring item before committing
     * it. The pre-persistence pass then reads it and skips replication, because the wrapper values
     * were just computed.
     */
    private static final String SKIP_REPLICATING_WRAPPER_META_DATA_KEY = "com.garderen.wmm.listener.MediaObjectListener.SkipReplication";

    /**
     * Shared, built once in the static block. It asks for a lite touch that marks deployment dirty
     * without recalculating references. touchORCommit uses it when a referring item's wrapper
     * attributes did not change.
     */
    private static TouchRequestParameters TOUCH_LITE_REQ_PARAMS;

    /**
     * Tracked properties whose changes, on their own, on an approved static file do not require
     * updating the referring items. onlyApproved compares against this set.
     */
    private static Set<ITrackedProp> toleratedApprovalTrackChanges = new HashSet<ITrackedProp>();

    /**
     * Item-level and format-level attribute names. A change in any of them makes touchORCommit
     * commit the referring item instead of only touching it.
     */
    private static String[] wrapperMetaDataAttributes; // this list is populated
                                                        // in the static block
                                                        // below.

    static {
        TOUCH_LITE_REQ_PARAMS = new TouchRequestParameters();
        TOUCH_LITE_REQ_PARAMS.setTouchLevel(TouchRequestParameters.TouchLevel.LITE);
        TOUCH_LITE_REQ_PARAMS.setMakeDeploymentDirty(true);
        TOUCH_LITE_REQ_PARAMS.setRecalculateReferences(false);
        // changes limited to the following tracked props do not update
        // the referring wmm items
        toleratedApprovalTrackChanges.add(StaticFileTrackedProp.FILE_SOURCE_NAME);
        toleratedApprovalTrackChanges.add(ManagedObjectTrackedProp.LAST_MOD_TIME);
        toleratedApprovalTrackChanges.add(ManagedObjectTrackedProp.APPROVAL_STATUS);
        toleratedApprovalTrackChanges.add(ContentInstanceTrackedProp.OBJECT_TYPE);

        // Covers both the main-file attributes set by replicateSourceWrapperMetadata and the
        // FORMAT- attributes set by replicateFormatWrapperMetadata, since either may change during
        // replication.
        wrapperMetaDataAttributes = new String[] { "FILESIZE", "MIMETYPE", "HEIGHT", "WIDTH",
                "BITDEPTH", "FILEMETADATA", "FORMAT-HEIGHT", "FORMAT-WIDTH", "FORMAT-BITDEPTH",
                "FORMAT-FILESIZE" };
    }

    /**
     * Holds no state. Construction only logs, and all shared configuration lives in the static
     * fields above.
     */
    public MediaObjectListener() {
        if (logger.isInfoEnabled()) {
            logger.info(CustomerMsg.getMsgObject("Initializing the MediaObjectListener"));
        }
    }

    /*
     * @see
     * com.garderen.as.server.event.IAsEventListener#consume(com.garderen.as
     * .server.event.AsEvent)
     */
    @Override
    public void consume(AsEvent event) throws ApplicationException, AuthorizationException,
            ValidationException {

        MsgObject msgObject = CustomerMsg.getMsgObject("Listener Started Consuming the Event");
        if (logger.isInfoEnabled()) {
            logger.info(msgObject);
        }

        // The exact class comparison routes only AsPrePersistenceEvent itself, not subclasses, to
        // pre-persistence handling. Post-persistence events match by instanceof, so subclasses
        // count. Any other event is only logged.
        if (event.getClass() == AsPrePersistenceEvent.class) {
            handlePrePersistence(event);
        } else if (event instanceof AsPostPersistenceEvent) {
            handlePostPersistence(event);
        }

        if (logger.isInfoEnabled()) {
            msgObject = CustomerMsg.getMsgObject("Listener Consumed the Event");
            logger.info(msgObject);
        }
    }

    /**
     * Works on the object before it is saved. Exceptions thrown here reject the save: validation
     * failures, a queued advanced video being deleted, or a static file still in use being
     * deleted.
     */
    private void handlePrePersistence(AsEvent event) throws ApplicationException,
            AuthorizationException, ValidationException {

        ManagedObject prePersistenceObject = ((AsPrePersistenceEvent) event)
                .getManagedObject();

        // Only content instances of a WMM content type and static files are handled. Every other
        // managed object passes through untouched.
        if (prePersistenceObject instanceof ContentInstance) {
            ContentType contentType = (ContentType) prePersistenceObject.getObjectType();
            String contentTypeName = contentType.getData().getName();
            if (WMMUtil.isWMMContentType(contentTypeName)) {

                String mediaTypeObj = (String) prePersistenceObject
                        .getAttributeValue("MEDIATYPE");

                // Order matters on create and update. validate runs first, so an invalid item
                // throws before any file or URL is read. Replication then fills the wrapper
                // attributes, and the audit fields are stamped last.
                if ("PrePersistence.Create".equals(event.getType())
                        || "PrePersistence.Update".equals(event.getType())) {

                    String externalSourceURL = (String) prePersistenceObject
                            .getAttributeValue("SOURCEURL");
                    String systemstatus = (String) prePersistenceObject
                            .getAttributeValue("SYSTEMSTATUS");

                    // Below method performs the validations
                    validate((ContentInstance) prePersistenceObject);

                    // don't replicate the wrapper meta data, if the metadata
                    // attribute
                    // Filesize, MimeType, Height and Width are updated by this
                    // listener
                    ManagedObjectMapData map = ObjectOpener.getMap(prePersistenceObject);
                    ManagedObjectMetaData metaData = map.getMetaData();
                    // Boolean.TRUE.equals treats a missing key, where getOutOfBoxValue gives null,
                    // as false. Replication is therefore skipped only on the commit issued by
                    // touchORCommit.
                    boolean skipReplicatingWrapperMetaData = Boolean.TRUE.equals(metaData
                            .getOutOfBoxValue(SKIP_REPLICATING_WRAPPER_META_DATA_KEY));
                    if (skipReplicatingWrapperMetaData) {
                        if (logger.isDebugEnabled()) {
                            logger
                                    .debug("Skipping replicating wrapper meta data for the wmm object: "
                                            + prePersistenceObject.getName());
                        }
                    } else {
                        // Advanced videos replicate only when VCMDATA changed while SYSTEMSTATUS
                        // is "queued". Other items replicate when SOURCEURL changed to something
                        // other than "default", or when SOURCEPATH changed. For example, resetting
                        // the URL to "default" re-reads nothing.
                        if (WMMUtil.isAdvancedVideo(((ContentInstance) prePersistenceObject))) {
                            if (prePersistenceObject.hasChanges("VCMDATA")
                                    && "queued".equalsIgnoreCase(systemstatus)) {
                                replicateSourceWrapperMetadata(((ContentInstance) prePersistenceObject),
                                        event);
                            }
                        } else if (((prePersistenceObject.hasChanges("SOURCEURL") && !DEFAULT_SOURCE_URL_VAL
                                .equals(externalSourceURL)) || prePersistenceObject
                                .hasChanges("SOURCEPATH"))) {
                            replicateSourceWrapperMetadata(((ContentInstance) prePersistenceObject),
                                    event);
                        }
                        // Format replication is attempted whenever the source URL is not
                        // "default", which includes a null URL.
                        // replicateFormatWrapperMetadataIfChanged acts only if a format path or
                        // URL changed.
                        if (!DEFAULT_SOURCE_URL_VAL.equals(externalSourceURL)) {
                            replicateFormatWrapperMetadataIfChanged((ContentInstance) prePersistenceObject);
                        }
                    }

                    // Set common metadata
                    WfId userId = null;
                    // Failing to resolve the current user is logged, not thrown. userId then stays
                    // null, and CREATEDBY and MODIFIEDBY are written as null without aborting the
                    // save.
                    try {
                        userId = ConfigUtil.getWfOps().getCurrentUser().getId();
                    } catch (RemoteException e) {
                        final String ERROR_MESSAGE = "Remote Error occurred while getting the Current User. ";
                        logger.error(CustomerMsg.getMsgObject(ERROR_MESSAGE), e);
                    } catch (CMSException e) {
                        final String ERROR_MESSAGE = "Error occurred while getting the Current User Id. ";
                        logger.error(CustomerMsg.getMsgObject(ERROR_MESSAGE), e);
                    } catch (ConfigException e) {
                        final String ERROR_MESSAGE = "Error occurred while getting the Current User. ";
                        logger.error(CustomerMsg.getMsgObject(ERROR_MESSAGE), e);
                    }
                    // One Date instance serves both stamps, so a new item gets identical CREATEDON
                    // and MODIFIEDON values.
                    Date currentDate = new Date();

                    if (prePersistenceObject.isNew()) {
                        prePersistenceObject.setAttributeValue("CREATEDBY",
                                userId != null ? userId.toString() : null);
                        prePersistenceObject.setAttributeValue("CREATEDON", currentDate);
                        // ALTTEXT is copied from TITLE only on creation, and only when no alt text
                        // was supplied. Later title edits never change it.
                        if (prePersistenceObject.getAttributeValue("ALTTEXT") == null) {
                            prePersistenceObject.setAttributeValue("ALTTEXT", prePersistenceObject
                                    .getAttributeValue("TITLE"));
                        }
                    }
                    prePersistenceObject.setAttributeValue("MODIFIEDBY",
                            userId != null ? userId.toString() : null);
                    prePersistenceObject.setAttributeValue("MODIFIEDON", currentDate);

                } else if ("PrePersistence.Delete".equals(event.getType())) {
                    // A queued advanced video cannot be deleted. A ready or failed one has its
                    // asset removed first; a failure there is only warned, so the item is still
                    // deleted. Any other status skips the asset step.
                    if ("video".equalsIgnoreCase(mediaTypeObj)
                            && WMMUtil.isAdvancedVideo((ContentInstance) prePersistenceObject)) {
                        String systemstatus = (String) prePersistenceObject
                                .getAttributeValue("SYSTEMSTATUS");
                        if ("queued".equalsIgnoreCase(systemstatus)) {
                            MsgObject mo = WMMMsg.getMsgObject("1");
                            logger.debug("Queued item can not be deleted");
                            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, this, mo);
                        }
                        if ("ready".equalsIgnoreCase(systemstatus)
                                || "failed".equalsIgnoreCase(systemstatus)) {
                            try {
                                AdvancedVideoUtil
                                        .deleteAdvancedVideo((ContentInstance) prePersistenceObject);
                            } catch (ApplicationException e) {
                                if (logger.isWarnEnabled()) {
                                    logger.warn("Deletion of Asset : "
                                            + prePersistenceObject.getName() + " failed.", e);
                                }
                            }
                        }
                    }
                    // Runs for every deleted WMM item, videos included. It clears the item's file
                    // references and removes static files no longer used by anything.
                    deleteReferredStaticFiles(prePersistenceObject);
                }

                /*
                 * Cache invalidation.
                 */
                if (!prePersistenceObject.isNew()
                        && (prePersistenceObject.hasChanges("THUMBNAILPATH")
                                || (WMMUtil.isWMMImageContentInstance(prePersistenceObject) && prePersistenceObject
                                        .hasChanges("SOURCEURL"))
                                || (WMMUtil.isWMMImageContentInstance(prePersistenceObject) && (prePersistenceObject
                                        .hasChanges("HEIGHT") || prePersistenceObject
                                        .hasChanges("WIDTH"))) || prePersistenceObject
                                .hasChanges("FILESIZE") || (WMMUtil
                                .isWMMVideoContentInstance(prePersistenceObject) && prePersistenceObject
                                .hasChanges("SYSTEMSTATUS")))) {
                    try {
                        ThumbnailCache.invalidateDirect(prePersistenceObject.getContentManagementId().getObjectId());
                    } catch (Exception e) {
                        logger.error("Could not invalidate cache", e);
                    }
                }
            }
        } else if (prePersistenceObject instanceof StaticFile) {

            // A static file cannot be deleted while any WMM item still refers to it. Other static
            // file events are ignored here.
            if ("PrePersistence.Delete".equals(event.getType())) {

                ManagedObjectVCMRef[] referringItems = WMMUtil
                        .getReferringWMMItems(prePersistenceObject.getContentManagementId());
                if (referringItems != null && referringItems.length > 0) {
                    MsgObject mo = WMMMsg.getMsgObject("10");
                    logger.error(mo);
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, this, mo);
                }
            }
        }
    }

    /**
     * Works on objects after they are saved. Approved media items push approval to their files,
     * and updated static files push fresh wrapper metadata back to the media items referring to
     * them.
     */
    private void handlePostPersistence(AsEvent event) throws ApplicationException,
            AuthorizationException, ValidationException {

        ManagedObject postPersistenceObject = ((AsPostPersistenceEvent) event).getManagedObject();
        if (postPersistenceObject instanceof ContentInstance) {
            ContentType contentType = (ContentType) postPersistenceObject.getObjectType();
            String contentTypeName = contentType.getData().getName();
            if (WMMUtil.isWMMContentType(contentTypeName)
                    && ("PostPersistence.Create".equals(event.getType()) || "PostPersistence.Update"
                            .equals(event.getType()))) {

                if (logger.isInfoEnabled()) {
                    logger.info(CustomerMsg.getMsgObject("Content item name "
                            + postPersistenceObject.getName() + " Status: "
                            + postPersistenceObject.getManagedObjectStatus()));
                }
                // Only approved media items propagate approval, on create or update. Unapproved
                // items leave their files as they are.
                if (postPersistenceObject.getManagedObjectStatus().isApproved()) {
                    setApprovalStatusForReferredItems(postPersistenceObject);
                }
            }
        }
        // Updates of an approved static file that change only tolerated properties are skipped.
        // Otherwise every referring WMM item is refreshed, except the one recorded under the
        // handled-by key, which has just committed this file itself.
        if ((postPersistenceObject instanceof StaticFile)
                && ("PostPersistence.Update".equals(event.getType()))
                && !onlyApproved((StaticFile) postPersistenceObject)) {
            ManagedObjectVCMRef[] referringWMMObjects = WMMUtil
                    .getReferringWMMItems(postPersistenceObject.getContentManagementId());
            ManagedObjectMapData map = ObjectOpener.getMap(postPersistenceObject);
            ManagedObjectMetaData metaData = map.getMetaData();
            ManagedObjectVCMRef handledByVcmRef = (ManagedObjectVCMRef) metaData
                    .getOutOfBoxValue(HANDLED_BY_VCM_ID_KEY);
            for (ManagedObjectVCMRef referringWMMObject : referringWMMObjects) {
                if (handledByVcmRef == null || !referringWMMObject.equals(handledByVcmRef)) {
                    touchORCommit(referringWMMObject, (StaticFile) postPersistenceObject, event);
                }
            }
        }
    }

    /*
     * @see com.garderen.as.server.common.AsEventListener#getPriority()
     */
    @Override
    public int getPriority() {
        return 1000;
    }

    /**
     * Delete the static file items associated with the content instance that
     * are no longer referred by any other item
     * @param managedObject
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    public void deleteReferredStaticFiles(ManagedObject managedObject) throws ApplicationException,
            AuthorizationException, ValidationException {

        // The referred objects are collected before the format relations and paths are cleared and
        // committed. After that commit, the deleted item no longer counts among the referrers
        // checked below, so its files can be removed.
        ContentInstance mediaInstance = (ContentInstance) managedObject;
        ManagedObjectVCMRef[] refObjsByCI = ManagedObject
                .getReferredManagedObjects(new ManagedObjectVCMRef(managedObject
                        .getContentManagementId().getId()));
        // clear the formats and source references of the Media Instance
        mediaInstance.setRelations("VCMCM-DSX-MEDIA-FORMAT",
                new AttributedObject[] {});
        mediaInstance.setAttributeValue("SOURCEPATH", null);
        mediaInstance.setAttributeValue("THUMBNAILPATH", null);
        // Setting "default" rather than null keeps SOURCEURL non-empty, which validate requires of
        // non-video items, while the replication code treats this value as no URL.
        mediaInstance.setAttributeValue("SOURCEURL", DEFAULT_SOURCE_URL_VAL);
        mediaInstance.commit();
        for (ManagedObjectVCMRef refObjByCI : refObjsByCI) {
            ManagedObject refManagedObjectByCI = ManagedObject.findByContentManagementId(refObjByCI);
            if (refManagedObjectByCI instanceof StaticFile) {
                ManagedObjectVCMRef[] refObjsBySFile = ManagedObject
                        .getReferringManagedObjects(refObjByCI);

                // A static file is removed only when nothing refers to it anymore. Files shared
                // with other items stay in place.
                if (refObjsBySFile.length == 0) {
                    refManagedObjectByCI.remove();
                }
            }
        }

    }

    /**
     * Used to set the approval status on the source and format file (static
     * file item associated with the content item managed object)
     * @param managedObj
     * @throws ApplicationException
     * @throws ValidationException
     * @throws AuthorizationException
     */
    private void setApprovalStatusForReferredItems(ManagedObject managedObj)
            throws ApplicationException, ValidationException, AuthorizationException {

        // Visits the objects this item refers to, and approves and commits each static file among
        // them that is not yet approved. Non-file references are skipped.
        ManagedObjectVCMRef[] refObjs = ManagedObject
                .getReferredManagedObjects(new ManagedObjectVCMRef(managedObj
                        .getContentManagementId().getId()));

        for (ManagedObjectVCMRef managedObjRef : refObjs) {
            if (managedObjRef.getObjectId().isStaticFileId()) {
                ManagedObject managedObject = ManagedObject.findByContentManagementId(managedObjRef);

                if (!managedObject.getManagedObjectStatus().isApproved()) {
                    managedObject.setManagedObjectStatus(ManagedObjectStatus.getInstance("approved"));
                    ManagedObjectMapData moMap = ObjectOpener.getMap(managedObject);
                    ManagedObjectMetaData moMeta = moMap.getMetaData();
                    // The key is set before commit. The post-persistence update fired for this
                    // file then sees managedObj as already handled and does not touch it again.
                    moMeta.setOutOfBoxValue(HANDLED_BY_VCM_ID_KEY, managedObj
                            .getContentManagementId());
                    managedObject.commit();
                }
            }
        }
    }

    /**
     * Read the image and extract Exif and Iptc metadata
     * @param wmmItem
     * @param sourceFile
     * @param event
     * @return MediaImageInfo
     * @throws ValidationException
     * @throws ApplicationException
     */
    private MediaImageInfo getImageMetaData(ContentInstance wmmItem, StaticFile sourceFile,
            AsEvent event) throws ApplicationException, ValidationException {

        // Builds dimension, size and format info for the item's source path or URL. For JPEG it
        // also attaches the EXIF string and any non-blank IPTC string. Any read failure becomes a
        // ValidationException carrying the exception message.
        InputStream iStream = null;
        InputStream tmpStream = null;

        String srcPath = (String) wmmItem.getAttributeValue("SOURCEPATH");
        String srcUrl = (String) wmmItem.getAttributeValue("SOURCEURL");
        String metadata = null;
        String iptcVal = null;
        wmmItem.getAttributeValue("FILEMETADATA");

        MediaImageInfo imageInfo = null;
        try {
            imageInfo = setImageDimensions(wmmItem, srcPath, srcUrl, sourceFile);
        } catch (Exception e) {
            MsgObject mo = CustomerMsg.getMsgObject(e.getMessage());
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
        }
        // setImageDimensions gives null when no stream could be opened, for example when the
        // path's file is missing. An info object is then checked without input and given size 0,
        // so the caller always gets a non-null result.
        if (imageInfo == null) {
            // assign default values to imageInfo instead of null
            imageInfo = new MediaImageInfo();
            imageInfo.check();
            imageInfo.setFileSize(0.00);
        }
        // TIFF is detected from the extension, case-insensitively; for example "photo.TIF"
        // matches. The source path is checked before the URL.
        if (srcPath != null
                && (srcPath.toLowerCase().endsWith(".tiff") || srcPath.toLowerCase()
                        .endsWith(".tif"))) {
            imageInfo.setFormat(MediaImageInfo.FORMAT_TIFF);
        } else if (!StringUtil.isEmpty(srcUrl)
                && (srcUrl.toLowerCase().endsWith(".tiff") || srcUrl.toLowerCase()
                        .endsWith(".tif"))) {
            imageInfo.setFormat(MediaImageInfo.FORMAT_TIFF);
        }

        // EXIF and IPTC extraction happens only for JPEG. Other formats keep only dimensions and
        // size.
        if (imageInfo.getFormat() == MediaImageInfo.FORMAT_JPEG) {
            Map metaDataMap = null;
            try {
                if (srcPath != null) {
                    // The named default file source is read straight from disk through
                    // resolveFileSourcePath. Other file sources go through the file's content
                    // stream, and external URLs through WMMUtil.getContent. If the URL gives no
                    // stream, metaDataMap stays null.
                    if ("VCM Default File Source".equals(sourceFile.getFileSourceName())) {
                        metaDataMap = ImageUtil.getImageMetadata(resolveFileSourcePath(srcPath));
                    } else {
                        tmpStream = sourceFile.getFileContents();
                        iStream = new BufferedInputStream(tmpStream);
                        metaDataMap = ImageUtil.getImageMetadata(iStream, sourceFile.getFileName());

                    }
                } else {
                    Map contentMap = WMMUtil.getContent(srcUrl, wmmItem);
                    if (contentMap != null && contentMap.containsKey("contentstream")) {
                        iStream = (InputStream) contentMap.get("contentstream");
                        metaDataMap = ImageUtil.getImageMetadata(iStream, srcUrl);
                    }
                }

            } catch (Exception e) {
                MsgObject mo = CustomerMsg.getMsgObject(e.getMessage());
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
            } finally {
                // Both streams are closed in finally and close errors are ignored, so a failed
                // read still releases them. This happens before the ValidationException from the
                // catch reaches the caller.
                if (iStream != null) {
                    try {
                        iStream.close();
                    } catch (Exception e) {
                        // ignore
                    }
                }
                if (tmpStream != null) {
                    try {
                        tmpStream.close();
                    } catch (IOException e) {
                        // ignore
                    }

                }
            }

            // The "metadata" entry becomes the EXIF data unconditionally. The "iptc" entry is
            // stored only when it is not blank after trimming.
            if (metaDataMap != null) {
                metadata = (String) metaDataMap.get("metadata");
                imageInfo.setExifMetadata(metadata);
                // get the exif and info into string and set in imageInfo
                iptcVal = (String) metaDataMap.get("iptc");
                if (iptcVal.trim().length() > 0) {
                    imageInfo.setIptcData(iptcVal);
                }
            }
        }

        return imageInfo;
    }

    /**
     * Gets the image dimensions and size of the source path image or the
     * external url.
     * @param managedObj
     * @param srcPath
     * @param srcUrl
     * @param wmmFile
     * @return imageinfo
     * @throws Exception
     */
    public MediaImageInfo setImageDimensions(ManagedObject managedObj, String srcPath,
            String srcUrl, StaticFile wmmFile) throws Exception {
        // The source path wins over the URL. The result is null when no stream opens: a path with
        // no static file whose resolved file is missing, a URL giving no stream, or neither. Sizes
        // are bytes divided by 1024; for example, 2048 bytes gives 2.0.
        MediaImageInfo imageInfo = null;
        InputStream iStream = null;
        InputStream tmpStream = null;

        double fileSize = 0;
        try {
            if (srcPath != null) {
                if (wmmFile != null) {
                    fileSize = (wmmFile.getFileSize() / 1024d); // convert
                                                                // filesize to
                                                                // kbs
                    if ("VCM Default File Source".equals(wmmFile.getFileSourceName())) {
                        String modifiedPath = resolveFileSourcePath(srcPath);
                        tmpStream = new FileInputStream(modifiedPath);
                        ImageUtil.checkForCMYK(tmpStream, srcPath);
                        iStream = new FileInputStream(modifiedPath);
                    } else {
                        // The CMYK check reads the cloned stream. If that drains it, available()
                        // is 0 and the clone is reset, so the dimension read starts from the
                        // beginning.
                        tmpStream = wmmFile.getFileContents();
                        iStream = WMMUtil.getClonedInputStream(tmpStream);
                        ImageUtil.checkForCMYK(iStream, srcPath);
                        if (iStream.available() == 0) {
                            iStream.reset();
                        }
                    }

                } else {
                    // Without a static file the path is resolved on disk. A missing file leaves
                    // iStream null, so the method returns null instead of throwing.
                    String modifiedPath = resolveFileSourcePath(srcPath);
                    File file = new File(modifiedPath);
                    if (file.exists()) {
                        tmpStream = new FileInputStream(modifiedPath);
                        ImageUtil.checkForCMYK(tmpStream, srcPath);
                        iStream = new FileInputStream(file);
                        fileSize = (new File(modifiedPath).length() / 1024d); // convert
                                                                                // filesize
                                                                                // to
                                                                                // kbs
                    }
                }

            } else if (!StringUtil.isEmpty(srcUrl)) {

                // The URL content is fetched twice. The first stream supplies the size and is
                // consumed by the CMYK check, and the second, fresh stream is used to read
                // dimensions.
                Map contentMap = WMMUtil.getContent(srcUrl, managedObj);
                if (contentMap != null && contentMap.containsKey("contentstream")) {
                    fileSize = ((Integer) contentMap.get("contentsize")).intValue();
                    fileSize /= 1024d;
                    tmpStream = (InputStream) contentMap.get("contentstream");
                    iStream = new BufferedInputStream(tmpStream);
                    ImageUtil.checkForCMYK(iStream, srcUrl);
                    contentMap = WMMUtil.getContent(srcUrl, managedObj);
                    if (contentMap != null && contentMap.containsKey("contentstream")) {
                        iStream = (InputStream) contentMap.get("contentstream");
                    }
                }
            }

            // check() reads the stream here, before the finally block closes it, so the dimensions
            // are captured while the stream is still open.
            if (iStream != null) {
                imageInfo = new MediaImageInfo();
                imageInfo.setInput(iStream);
                imageInfo.check();
                imageInfo.setFileSize(fileSize);

            }
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (Exception e) {
                    // ignore
                }
            }
            if (tmpStream != null) {
                try {
                    tmpStream.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return imageInfo;
    }

    /**
     * Resolves the given source path against the file source root and makes
     * sure the result stays inside that root.
     * @param srcPath
     * @return the resolved path
     * @throws Exception
     */
    private static String resolveFileSourcePath(String srcPath) throws Exception {
        // Joins the root and the path by plain concatenation and returns that joined string, not
        // the canonical one. For example, root "/data/files" and "/img/a.jpg" give
        // "/data/files/img/a.jpg". A path such as "/../etc/x" resolves outside the root and throws
        // IOException. With an empty root no check is made.
        String basePath = WMMUtil.getFileSrcPath();
        String modifiedPath = basePath + srcPath;
        if (!StringUtil.isEmpty(basePath)) {
            String base = new File(basePath).getCanonicalPath();
            String target = new File(modifiedPath).getCanonicalPath();
            // Appending the separator stops a sibling such as "/data/files2" from passing the
            // prefix test against root "/data/files".
            String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
            if (!target.equals(base) && !target.startsWith(basePrefix)) {
                throw new IOException("File path is outside the file source root: " + srcPath);
            }
        }
        return modifiedPath;
    }

    /**
     * Writes height, width and bit depth unless they equal -1, which the code treats as unknown.
     * EXIF and IPTC are written only when non-blank EXIF data exists. Any failure other than the
     * EXIF upload is logged and rethrown.
     */
    private void updateCommonMetadata(ContentInstance contentInstance, MediaImageInfo imageInfo,
            AsEvent event) throws Exception {
        final String ERROR_MESSAGE = "Error occurred while updating common metadata. ";
        try {
            if (imageInfo.getHeight() != -1) {
                contentInstance.setAttributeValue("HEIGHT", new Integer(imageInfo.getHeight()));
            }
            if (imageInfo.getWidth() != -1) {
                contentInstance.setAttributeValue("WIDTH", new Integer(imageInfo.getWidth()));
            }
            if (imageInfo.getBitsPerPixel() != -1) {
                contentInstance.setAttributeValue("BITDEPTH", new Integer(imageInfo
                        .getBitsPerPixel()));
            }

            String exifData = imageInfo.getExifMetadata();
            if (exifData != null && exifData.trim().length() > 0) {

                // set EXIF Data
                if (!contentInstance.isNew()) {
                    if (logger.isInfoEnabled()) {
                        logger.info(CustomerMsg
                                .getMsgObject("Setting FILEMETADATA value directly in PRE_UPDATE"));
                    }
                    // Existing items take the EXIF text as a plain String. New items get it
                    // uploaded through StreamOps, and upload errors there are only logged.
                    contentInstance.setAttributeValue("FILEMETADATA", exifData);
                } else if (contentInstance.isNew()) {
                    if (logger.isInfoEnabled()) {
                        logger.info(CustomerMsg
                                .getMsgObject("Setting FILEMETADATA value in PRE_CREATE"));
                    }
                    StringReader exifReader = new StringReader(exifData);
                    StreamOps sOps = new StreamOps();
                    try {
                        sOps.uploadReader(exifReader);
                        contentInstance.setAttributeValue("FILEMETADATA", sOps);
                        exifReader.close();
                    } catch (Exception e) {
                        exifReader.close();
                        logger
                                .error(
                                        CustomerMsg.getMsgObject("Error occurred while setting EXIF metadata. "),
                                        e);
                    }
                }

                // each entry pairs an attribute name with the iptc tag its
                // value is read from; attributes already set are kept.
                String[][] iptcAttrVals = WMMUtil.IPTC_ATTR_VALUES;
                String iptcVal = imageInfo.getIptcData();
                // IPTC fills only attributes that are still null, so values the user entered are
                // never overwritten.
                if (iptcVal != null) {
                    for (String[] element : iptcAttrVals) {
                        String value = (String) contentInstance
                                .getAttributeValue(element[0]);
                        if (value == null) {
                            setIptcMetadataMapping(iptcVal, contentInstance, element);
                        }
                    }
                }

            }

        } catch (Exception e) {
            logger.error(CustomerMsg.getMsgObject(ERROR_MESSAGE), e);
            throw e;
        }

    }

    private void setIptcMetadataMapping(String iptcVal, ContentInstance contentInstance,
            String[] attrNameval) throws Exception {

        // Takes the text from the first match of the tag up to the next "|", or to the end, and
        // splits it on "=". For example, "Caption=Sunset over bay|Keywords=sea" with tag "Caption"
        // gives "Sunset over bay". A value that itself contains "=" splits into three parts and
        // sets nothing.
        int i = iptcVal.indexOf(attrNameval[1]);
        if (i != -1) {
            int j = iptcVal.indexOf("|", i);
            String nameVal = null;
            if (j != -1) {
                nameVal = iptcVal.substring(i, j);
            } else {
                nameVal = iptcVal.substring(i);
            }
            String[] arr = nameVal.split("=");
            if (arr != null && arr.length == 2) {
                String iptcValue = arr[1].trim();
                // replace any \n,\t, \r with " "
                iptcValue = iptcValue.replaceAll("\n", " ");
                iptcValue = iptcValue.replaceAll("\t", " ");
                iptcValue = iptcValue.replaceAll("\r", " ");
                contentInstance.setAttributeValue(attrNameval[0], iptcValue);
            }
        }
    }

    private void touchORCommit(final ManagedObjectVCMRef wmmVcmRef, StaticFile referent,
            AsEvent event) throws ApplicationException, ValidationException, AuthorizationException {

        try {
            // Re-reads the referring item and replicates the data from the changed file into it.
            // If any wrapper attribute changed, it commits with the skip flag so the nested
            // pre-persistence pass does not replicate again. Otherwise a lite touch is enough.
            final ContentInstance mo = (ContentInstance) wmmVcmRef.retrieveManagedObject();
            replicateWrapperMetadata(mo, referent, event);
            if (checkWrapperMetaDataChanged(mo)) {
                // stop replicating the wrapper data again, with commit
                ManagedObjectMapData mapData = ObjectOpener.getMap(mo);
                ManagedObjectMetaData metaData = mapData.getMetaData();
                metaData
                        .setOutOfBoxValue(SKIP_REPLICATING_WRAPPER_META_DATA_KEY, Boolean.TRUE);
                mo.commit();
            } else {
                mo.touch(TOUCH_LITE_REQ_PARAMS);
            }
            return;
        } catch (RemoteException e) {
            // A RemoteException from retrieval or commit is wrapped in an ApplicationException,
            // keeping the listener's declared exception set.
            throw ApplicationException.getOne(this, ClientJavaBeanMsg.getMsgObject("4"), e);
        }

    }

    private void replicateWrapperMetadata(ContentInstance wmmItem, StaticFile referent, AsEvent event)
            throws ApplicationException, ValidationException {

        // The file's placement path is compared with SOURCEPATH and with each format's
        // FORMAT-SOURCEPATH, and only the matching parts are re-read. A file used as both source
        // and format updates both. A null referent does nothing.
        if (referent != null) {
            String sourcePath = (String) wmmItem.getAttributeValue("SOURCEPATH");
            if (referent.getPlacementPath().equals(sourcePath)) {
                replicateSourceWrapperMetadata(wmmItem, event);
            }
            AttributedObject[] attrObjectArr = wmmItem
                    .getRelations("VCMCM-DSX-MEDIA-FORMAT");
            if (attrObjectArr != null) {
                for (AttributedObject formatAttrObj : attrObjectArr) {
                    String formatSourcePath = (String) formatAttrObj
                            .getAttributeValue("FORMAT-SOURCEPATH");
                    if (referent.getPlacementPath().equals(formatSourcePath)) {
                        replicateFormatWrapperMetadata(wmmItem, formatAttrObj);
                    }
                }
            }
        }
    }

    private void replicateSourceWrapperMetadata(ContentInstance wmmItem, AsEvent event)
            throws ApplicationException, ValidationException {

        String contentTypeName = wmmItem.getObjectType().getData().getName();
        String externalSourceURL = (String) wmmItem.getAttributeValue("SOURCEURL");
        String sourcePath = (String) wmmItem.getAttributeValue("SOURCEPATH");

        // For advanced video only MIMETYPE is set, from the text after the last dot of VCMDATA;
        // for example "clip.mp4" gives "mp4". Without a dot the registry is asked with a null key.
        if (WMMUtil.isAdvancedVideo(wmmItem)) {
            String urlPath = (String) wmmItem.getAttributeValue("VCMDATA");
            int index = urlPath.lastIndexOf('.');
            String key = index != -1 ? urlPath.substring(index + 1) : null;
            String mimeType = MimetypeRegistry.getInstance().getContentType(key);
            wmmItem.setAttributeValue("MIMETYPE", mimeType);
        } else {
            double fileSize = 0;

            String key = null;
            StaticFile sourceFile = null;

            // An external URL other than "default" takes precedence over the source path. Sizes
            // become KB, and the extension after the last dot is the MIME lookup key.
            if (!StringUtil.isEmpty(externalSourceURL)
                    && !DEFAULT_SOURCE_URL_VAL.equals(externalSourceURL)) {
                Map contentMap = null;
                try {
                    int index;

                    contentMap = WMMUtil.getContent(externalSourceURL, wmmItem);
                    if (contentMap != null && contentMap.containsKey("contentsize")) {
                        fileSize = ((Integer) contentMap.get("contentsize")).intValue();
                        fileSize /= 1024d; // setting fileSize in KB
                    }

                    index = externalSourceURL.lastIndexOf('.');
                    key = index != -1 ? externalSourceURL.substring(index + 1) : null;
                } catch (Exception e) {
                    MsgObject mo = WMMMsg.getMsgObject("12");
                    logger.error(mo);
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
                } finally {
                    if (contentMap != null) {
                        if (contentMap.get("contentstream") != null) {
                            try {
                                ((InputStream) contentMap.get("contentstream")).close();
                            } catch (IOException e) {
                                // ignore
                            }
                        }
                    }
                }

            } else if (!StringUtil.isEmpty(sourcePath)) {

                sourceFile = WMMUtil.getWMMFile(sourcePath,
                        RequestParameters.getImmutableInstanceTopRelationOnly());
                fileSize = sourceFile.getFileSize();
                fileSize /= 1024d; // convert filesize to kbs
                key = sourceFile.getFileNameExtension();

            }
            // FILESIZE is written only for a positive size, rounded up to three decimals. For
            // example, 1500 bytes gives 1.46484375 KB, stored as "1.465". MIMETYPE is always
            // written, even from a null key.
            if (fileSize > 0) {
                wmmItem.setAttributeValue("FILESIZE", String.valueOf(new BigDecimal(fileSize)
                        .setScale(3, BigDecimal.ROUND_CEILING)));
            }
            String mimeType = MimetypeRegistry.getInstance().getContentType(key);
            wmmItem.setAttributeValue("MIMETYPE", mimeType);

            // Image metadata is read only for DSX-MEDIA-IMAGE items that have a source path or a
            // real external URL. The passed sourceFile is null when the URL branch was taken.
            if ("DSX-MEDIA-IMAGE".equals(contentTypeName)
                    && (!StringUtil.isEmpty(sourcePath) || (!StringUtil.isEmpty(externalSourceURL) && !DEFAULT_SOURCE_URL_VAL
                            .equals(externalSourceURL)))) {
                MediaImageInfo imageInfo = getImageMetaData(wmmItem, sourceFile, event);

                if (imageInfo != null) {
                    try {
                        updateCommonMetadata(wmmItem, imageInfo, event);
                    } catch (Exception e) {
                        MsgObject mo = CustomerMsg.getMsgObject(e.getMessage());
                        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
                    }
                }
            }

        }
    }

    private void replicateFormatWrapperMetadata(ContentInstance wmmItem,
            AttributedObject formatAttrObj) throws ApplicationException, ValidationException {

        // Images get height, width, bit depth and size from setImageDimensions. Other types get
        // only a size, from the static file or the URL. Bit depth is stored as a String here,
        // unlike the Integer used at item level.
        String contentTypeName = wmmItem.getObjectType().getData().getName();

        String formatSrcPath = (String) formatAttrObj.getAttributeValue("FORMAT-SOURCEPATH");
        String formatSrcUrl = (String) formatAttrObj.getAttributeValue("FORMAT-SOURCEURL");
        if ("DSX-MEDIA-IMAGE".equals(contentTypeName)) {
            StaticFile wmmFormatFile = null;
            if (!StringUtil.isEmpty(formatSrcPath)) {
                wmmFormatFile = WMMUtil.getWMMFile(formatSrcPath,
                        RequestParameters.getImmutableInstanceTopRelationOnly());
            }
            MediaImageInfo imageFormatInfo = null;
            try {
                imageFormatInfo = setImageDimensions(wmmItem, formatSrcPath, formatSrcUrl,
                        wmmFormatFile);
            } catch (ApplicationException ae) {
                throw ae;
            } catch (ValidationException ve) {
                throw ve;
            } catch (Exception e) {
                MsgObject mo = CustomerMsg.getMsgObject(e.getMessage());
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
            }

            if (imageFormatInfo != null) {
                if (imageFormatInfo.getHeight() != -1) {
                    formatAttrObj.setAttributeValue("FORMAT-HEIGHT", new Integer(imageFormatInfo
                            .getHeight()));
                }
                if (imageFormatInfo.getWidth() != -1) {
                    formatAttrObj.setAttributeValue("FORMAT-WIDTH", new Integer(imageFormatInfo
                            .getWidth()));
                }
                if (imageFormatInfo.getBitsPerPixel() != -1) {
                    formatAttrObj.setAttributeValue("FORMAT-BITDEPTH", String
                            .valueOf(imageFormatInfo.getBitsPerPixel()));
                }
                // Only a positive size is written, with the same ceiling rounding to three
                // decimals used for FILESIZE.
                if (imageFormatInfo.getFileSize() > 0) {
                    formatAttrObj.setAttributeValue("FORMAT-FILESIZE", String.valueOf(new BigDecimal(
                            imageFormatInfo.getFileSize()).setScale(3, BigDecimal.ROUND_CEILING)));
                }
            }

        } else {
            double fileSize = 0;
            if (!StringUtil.isEmpty(formatSrcPath)) {
                StaticFile sf = WMMUtil.getWMMFile(formatSrcPath, RequestParameters
                        .getImmutableInstanceTopRelationOnly());
                fileSize = sf.getFileSize();
                fileSize /= 1024d; // setting fileSize in KB
            } else if (!StringUtil.isEmpty(formatSrcUrl)) {
                Map contentMap = null;
                try {

                    contentMap = WMMUtil.getContent(formatSrcUrl, wmmItem);
                    if (contentMap != null && contentMap.containsKey("contentsize")) {
                        fileSize = ((Integer) contentMap.get("contentsize")).intValue();
                        fileSize /= 1024d; // setting fileSize in KB
                    }
                } catch (Exception e) {
                    // For non-image formats a failing URL only logs a warning, leaving
                    // FORMAT-FILESIZE unchanged, whereas the main source URL fails validation.
                    logger.warn("Exception while calculating the format external url file size.", e);
                } finally {
                    if (contentMap != null) {
                        if (contentMap.get("contentstream") != null) {
                            try {
                                ((InputStream) contentMap.get("contentstream")).close();
                            } catch (IOException e) {
                                // ignore
                            }
                        }
                    }
                }

            }
            if (fileSize > 0) {
                formatAttrObj.setAttributeValue("FORMAT-FILESIZE", String.valueOf(new BigDecimal(
                        fileSize).setScale(3, BigDecimal.ROUND_CEILING)));
            }
        }

    }

    private void replicateFormatWrapperMetadataIfChanged(ContentInstance wmmItem)
            throws ApplicationException, ValidationException {
        // Every format in the relation is re-read when any format path or URL changed, not only
        // the one that changed.
        if (wmmItem.hasChanges("FORMAT-SOURCEPATH") || wmmItem.hasChanges("FORMAT-SOURCEURL")) {
            AttributedObject[] attrObjectArr = wmmItem
                    .getRelations("VCMCM-DSX-MEDIA-FORMAT");
            if (attrObjectArr != null) {
                for (AttributedObject formatAttrObj : attrObjectArr) {
                    replicateFormatWrapperMetadata(wmmItem, formatAttrObj);
                }
            }
        }
    }

    private boolean checkWrapperMetaDataChanged(ManagedObject mo) {
        // Stops at the first wrapper attribute with pending changes. Returns false only when none
        // of them changed.
        for (String attr : wrapperMetaDataAttributes) {
            if (mo.hasChanges(attr)) {
                return true;
            }
        }
        return false;
    }

    private void validate(ContentInstance wmmItem) throws ApplicationException,
            ValidationException {

        String externalSourceURL = (String) wmmItem.getAttributeValue("SOURCEURL");
        String sourcePath = (String) wmmItem.getAttributeValue("SOURCEPATH");
        String systemstatus = (String) wmmItem.getAttributeValue("SYSTEMSTATUS");
        // Advanced videos skip the source checks; they only refuse approval while queued. Other
        // items need exactly one of SOURCEPATH and SOURCEURL: neither gives message "7", both
        // gives "8". "default" counts as a set URL.
        if (WMMUtil.isAdvancedVideo(wmmItem)) {
            if ("queued".equalsIgnoreCase(systemstatus) && wmmItem.isApprovalStatusModified()
                    && wmmItem.getManagedObjectStatus().isApproved()) {
                MsgObject mo = WMMMsg.getMsgObject("4");
                logger.debug("Queued item can not be approved");
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
            }
        } else {
            if (StringUtil.isEmpty(sourcePath) && StringUtil.isEmpty(externalSourceURL)) {
                MsgObject mo = WMMMsg.getMsgObject("7");
                logger.error(mo);
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
            } else if (!StringUtil.isEmpty(sourcePath) && !StringUtil.isEmpty(externalSourceURL)) {
                MsgObject mo = WMMMsg.getMsgObject("8");
                logger.error(mo);
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
            }
        }

        // The URL syntax is checked only when SOURCEURL changed and is neither empty nor
        // "default". Format URLs are checked afterwards.
        if (wmmItem.hasChanges("SOURCEURL") && !StringUtil.isEmpty(externalSourceURL)
                && !DEFAULT_SOURCE_URL_VAL.equals(externalSourceURL)) {
            validateURL(externalSourceURL);
        }

        validateFormats(wmmItem);
    }

    private void validateFormats(ContentInstance wmmItem) throws ApplicationException,
            ValidationException {

        // validate the external urls of the formats
        if (wmmItem.hasChanges("FORMAT-SOURCEURL")) {
            AttributedObject[] attrObjectArr = wmmItem
                    .getRelations("VCMCM-DSX-MEDIA-FORMAT");
            if (attrObjectArr != null) {
                for (AttributedObject formatAttrObj : attrObjectArr) {
                    String externalURL = (String) formatAttrObj
                            .getAttributeValue("FORMAT-SOURCEURL");
                    if (!StringUtil.isEmpty(externalURL)) {
                        validateURL(externalURL);
                    }
                }
            }
        }

    }

    /**
     * Checks that the given external URL is a well-formed URL.
     * @param externalURL
     * @throws ValidationException
     */
    private void validateURL(String externalURL) throws ValidationException {
        try {
            // Only parsing is tested, with no network access. A string without a protocol, such as
            // "images/a.jpg", throws MalformedURLException, which becomes a validation error
            // carrying its message.
            new URL(externalURL);
        } catch (MalformedURLException e) {
            MsgObject mo = CustomerMsg.getMsgObject(e.getMessage());
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo, e);
        }
    }

    private boolean onlyApproved(StaticFile staticFile) {
        // Unapproved files always give false, so their referring items are refreshed. For approved
        // files, the user-context changes must be a subset of the tolerated set. For example, only
        // APPROVAL_STATUS and LAST_MOD_TIME gives true, while adding a content change gives false.
        // The size test rejects larger sets early.
        if (ManagedObjectStatus.APPROVED.equals(staticFile.getManagedObjectStatus())) {
            Set changes = staticFile.getChangedProperties(ChangeContext.USER);
            return changes.size() <= toleratedApprovalTrackChanges.size()
                    && toleratedApprovalTrackChanges.containsAll(changes);
        }
        return false;
    }

}
