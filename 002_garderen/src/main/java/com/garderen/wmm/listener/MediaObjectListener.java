/*
 * Listens to persistence events on managed objects and keeps media content items consistent around
 * each save, delete and approval. consume routes pre-persistence events to handlePrePersistence
 * and post-persistence events to handlePostPersistence. Before a create or update, the pre handler
 * checks the source path or URL, fills in file size, mime type, audit fields and, for images,
 * dimensions and EXIF/IPTC metadata; before a delete it clears the item's links and removes static
 * files no longer referenced. After an approved create or update, every static file the item
 * refers to is approved too. The image path runs setImageMetaData, then setImageDimensions, then
 * updateCommonMetadata, then setIptcMetadataMapping.
 */
package com.garderen.wmm.listener;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.MimetypeRegistry;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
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
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Map;

public class MediaObjectListener implements IAsEventListener {
    /**
     * Date pattern with the month abbreviation first; it is public and not final, so other code
     * can change it at run time.
     */
    public static String PUBLISH_UNPUBLISH_DATE_PATTERN = "MMM-dd-yyyy HH:mm:ss";
    /**
     * Sentinel SOURCEURL value that deleteReferredStaticFiles writes; when SOURCEURL holds it, the
     * URL fetch, mime type update and metadata extraction are all skipped.
     */
    public static final String DEFAULT_SOURCE_URL_VAL = "default";
    private static final ContextLogger logger = ContextLogger.getLogger(MediaObjectListener.class);

    /**
     * Constructor.
     */
    public MediaObjectListener() {
        if (logger.isInfoEnabled())
            logger.info(CustomerMsg
                        .getMsgObject("Initializing the MediaObjectListener"));
    }

    /**
     * This method dispatches the pre- and post-persistence events.
     * 
     */
    public void consume(AsEvent event) throws ApplicationException,
            AuthorizationException, ValidationException {
        MsgObject msgObject = CustomerMsg
                .getMsgObject("Listener Started Consuming the Event");

        if (logger.isInfoEnabled())
            logger.info(msgObject);

        // The pre branch needs the exact class, so a subclass of AsPrePersistenceEvent reaches
        // neither handler, while any subclass of AsPostPersistenceEvent is accepted. Events of any
        // other type are only logged.
        if (event.getClass() == AsPrePersistenceEvent.class)
            handlePrePersistence(event);
        else if (event instanceof AsPostPersistenceEvent)
            handlePostPersistence(event);

        if (logger.isInfoEnabled()) {
            msgObject = CustomerMsg
                    .getMsgObject("Listener Consumed the Event");
            logger.info(msgObject);
        }
    }

    /**
     * This event is invoked when consume() was called with an AsPrePersistenceEvent.
     * 
     * @param event -
     *            An IAsEvent object.
     * @throws ApplicationException -
     *             An ApplicationException.
     * @throws AuthorizationException -
     *             An AuthorizationException.
     */
    private void handlePrePersistence(AsEvent event)
            throws ApplicationException, AuthorizationException,
            ValidationException {

        // Cast is safe here because consume only calls this method after the exact class check.
        ManagedObject prePersistenceObject = ((AsPrePersistenceEvent) event)
                .getManagedObject();
        // Only content instances and static files are handled; any other managed object passes
        // through unchanged.
        if (prePersistenceObject instanceof ContentInstance) {
            ContentType contentType = (ContentType) prePersistenceObject
                    .getObjectType();
            String contentTypeName = contentType.getData().getName();
            String key = null;
            // Non-media content types skip every step below, including the thumbnail cache
            // invalidation.
            if (WMMUtil.isWMMContentType(contentTypeName)) {
                String mediaTypeObj = (String) prePersistenceObject
                        .getAttributeValue("MEDIATYPE");

                if ("PrePersistence.Create".equals(event.getType())
                        || "PrePersistence.Update".equals(event.getType())) {
                    // SOURCEPATH and SOURCEURL are the two ways to point at the media;
                    // SYSTEMSTATUS is only read in the advanced video branch.
                    String externalSourceURL = (String) prePersistenceObject
                            .getAttributeValue("SOURCEURL");
                    String sourcePath = (String) prePersistenceObject
                            .getAttributeValue("SOURCEPATH");
                    String systemstatus = (String) prePersistenceObject
							.getAttributeValue("SYSTEMSTATUS");
                    StaticFile wmmSourceFile = null;
					// The static file is resolved only for a non-empty path, so wmmSourceFile
					// stays null when only a URL is given and is passed on as null to
					// setImageMetaData.
					if (!StringUtil.isEmpty(sourcePath)) {
						wmmSourceFile = WMMUtil
								.getWMMFile(sourcePath, RequestParameters
										.getImmutableInstanceTopRelationOnly());
					}
                   
                    double fileSize = 0;
                    // Regular media must have exactly one source: both empty fails with message 7,
                    // both set fails with message 8. Advanced videos skip this check and go to the
                    // queued-status rules in the else branch.
                    if (!WMMUtil
							.isAdvancedVideo((ContentInstance) prePersistenceObject)) {
                    if(StringUtil.isEmpty(sourcePath)
                            && StringUtil.isEmpty(externalSourceURL)){
                        MsgObject mo = WMMMsg.getMsgObject("7");
                        logger.error(mo);
                        throw ValidationException.getOne(
                                ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
                    }
                    else if (!StringUtil.isEmpty(sourcePath) && !StringUtil.isEmpty(externalSourceURL)) {
						MsgObject mo = WMMMsg.getMsgObject("8");
						logger.error(mo);
						throw ValidationException.getOne(
								ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
					}
                    
				        // The URL is fetched only when SOURCEURL changed in this save and is
				        // neither empty nor the default sentinel. Any failure, including a missing
				        // contentsize entry, turns into a validation error that stops the save.
				        if (prePersistenceObject.hasChanges("SOURCEURL")
								&& !DEFAULT_SOURCE_URL_VAL.equals(externalSourceURL)
								&& !StringUtil.isEmpty(externalSourceURL)) {
							try {
								Map contentMap = WMMUtil.getContent(externalSourceURL,
										prePersistenceObject);
								// Size is stored in kilobytes: a contentsize of 1500 bytes gives
								// 1.46484375.
								fileSize = ((Integer) contentMap.get("contentsize")).intValue() / 1024.0;
								int index = externalSourceURL.lastIndexOf('.');
								// The extension after the last dot becomes the mime type lookup
								// key, so a URL ending in photo.jpg yields jpg; with no dot the
								// key stays null.
								key = (index != -1) ? externalSourceURL.substring(index + 1): null;
								((InputStream) contentMap.get("contentstream")).close();
							} catch (Exception e) {
								MsgObject mo = WMMMsg.getMsgObject("12");
								logger.error(mo);
								throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
							}
						}

					else if (prePersistenceObject.hasChanges("SOURCEPATH")
							&& !StringUtil.isEmpty(sourcePath) && wmmSourceFile != null) {
                        // file size calculation
                        try {
                            // Unlike the URL branch, a failure reading the static file is only
                            // logged and the save continues with fileSize still 0.
                            fileSize = wmmSourceFile.getFileSize() / 1024.0;
                            key = wmmSourceFile.getFileNameExtension();
                        } catch (Exception e) {

                            String ERROR_MESSAGE = "Error occurred while persisting the MimeType / File size using listener. ";
                            logger.error(CustomerMsg.getMsgObject(ERROR_MESSAGE), e);
                        }
                    }
                    // FILESIZE is written only for a positive size, so a failed or skipped lookup
                    // keeps the stored value; 1.46484375 rounds up to the string 1.465.
                    if(fileSize>0){
                    prePersistenceObject.setAttributeValue("FILESIZE",
                            String.valueOf(new BigDecimal(fileSize).setScale(
                                    3, BigDecimal.ROUND_CEILING)));
                    }
                 }
					else {
							// A queued advanced video may not have its approval status changed to
							// approved; message 4 is raised.
							if ("queued".equalsIgnoreCase(systemstatus)
									&& prePersistenceObject.isApprovalStatusModified()) {
								if (prePersistenceObject.getManagedObjectStatus()
										.isApproved()) {
									MsgObject mo = WMMMsg.getMsgObject("4");
									logger.debug("Queued item can not be approved");
									throw ValidationException.getOne(
											ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
								}
							}
							if (prePersistenceObject.hasChanges("VCMDATA")
									&& "queued".equalsIgnoreCase(systemstatus)) {

								// A changed VCMDATA on a queued advanced video supplies the
								// extension for the mime type, in the same way as the URL above.
								String urlPath = (String) prePersistenceObject
										.getAttributeValue("VCMDATA");
								int index = urlPath.lastIndexOf('.');
								key = (index != -1) ? urlPath.substring(index + 1): null;
							}
						}
                    // This repeats the conditions under which a key could have been set above, so
                    // the mime type is only looked up when a source changed. A changed SOURCEURL
                    // counts only for media that are not advanced videos.
                    boolean hasChanges = (((prePersistenceObject.hasChanges("SOURCEPATH") && !StringUtil.isEmpty(sourcePath)) || (prePersistenceObject.hasChanges("VCMDATA") && "queued".equalsIgnoreCase(systemstatus))) || (prePersistenceObject.hasChanges(
                            "SOURCEURL")
							&& !WMMUtil.isAdvancedVideo((ContentInstance) prePersistenceObject)));
                    if (hasChanges && !DEFAULT_SOURCE_URL_VAL
                            .equals(externalSourceURL)) {
                        // key can still be null, for example when the static file read failed;
                        // MIMETYPE is written only when the registry returns a non-empty type.
                        String mimeType = MimetypeRegistry.getInstance().getContentType(key);
                        if (!StringUtil.isEmpty(mimeType)) {
                            prePersistenceObject.setAttributeValue(
                                "MIMETYPE", mimeType);
                        }
                    }

                    // Failure to read the current user is only logged; userId then stays null and
                    // the CREATEDBY and MODIFIEDBY values below are set to null.
                    WfId userId = null;
                    try {
                        userId = ConfigUtil.getWfOps().getCurrentUser().getId();
                    } catch (RemoteException e) {
                        String ERROR_MESSAGE = "Remote Error occurred while getting the Current User. ";
                        logger.error(CustomerMsg.getMsgObject(ERROR_MESSAGE), e);
                    } catch (CMSException e) {
                        String ERROR_MESSAGE = "Error occurred while getting the Current User Id. ";
                        logger.error(CustomerMsg.getMsgObject(ERROR_MESSAGE), e);

                    } catch (ConfigException e) {
                        String ERROR_MESSAGE = "Error occurred while getting the Current User. ";
                        logger.error(CustomerMsg.getMsgObject(ERROR_MESSAGE), e);

                    }
                    // One Date instance is shared, so on create CREATEDON and MODIFIEDON hold the
                    // same moment.
                    Date currentDate = new java.util.Date();
                    if (prePersistenceObject.isNew()) {
                        prePersistenceObject.setAttributeValue(
                            "CREATEDBY",
                            (userId != null) ? userId.toString() : null);
                        prePersistenceObject
                                .setAttributeValue(
                                    "CREATEDON",
                                    currentDate);
                        // ALTTEXT is filled from TITLE only on create and only when not given;
                        // later updates never overwrite it.
                        if (prePersistenceObject
                                .getAttributeValue("ALTTEXT") == null) {
                            prePersistenceObject
                                    .setAttributeValue(
                                        "ALTTEXT",
                                        prePersistenceObject
                                                .getAttributeValue("TITLE"));
                        }
                    }
                    prePersistenceObject
							.setAttributeValue(
								"MODIFIEDBY",
								(userId != null) ? userId.toString() : null);
                    prePersistenceObject.setAttributeValue(
							"MODIFIEDON", currentDate);

                    // Set metadata attributes
                    if (mediaTypeObj != null && !DEFAULT_SOURCE_URL_VAL.equals(externalSourceURL)) {
                        try {
							// The media type is compared without regard to case; every value other
							// than image goes to the per-format file size update.
							if (mediaTypeObj.equalsIgnoreCase("image")) {
								setImageMetaData((ContentInstance) prePersistenceObject,
										(AsPrePersistenceEvent) event, wmmSourceFile);
							} else {
								updateFileSizeForFormats((ContentInstance) prePersistenceObject);
							}
                        } catch (Exception e) {
                            logger.error(CustomerMsg.
                                    getMsgObject("Error occurred in the listener. "), e);
                            MsgObject mo = CustomerMsg.getMsgObject(e.getMessage());
                            throw ValidationException.getOne(
                                    ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
                        }
                    }
                    
                } else if ("PrePersistence.Delete".equals(event.getType())) {
                    // Only advanced videos get the status checks; every media delete still reaches
                    // deleteReferredStaticFiles below.
                    if ("video".equalsIgnoreCase(mediaTypeObj)
                            && WMMUtil.isAdvancedVideo((ContentInstance) prePersistenceObject)) {
                        String systemstatus = (String) prePersistenceObject
                                .getAttributeValue("SYSTEMSTATUS");
                        // queued advanced videos can not be deleted
                        if ("queued".equalsIgnoreCase(systemstatus)) {
                            MsgObject mo = WMMMsg.getMsgObject("1");
                            logger.debug("Queued item can not be deleted");
                            throw ValidationException.getOne(
                                    ASErrorCode.MGD_OBJ_REMOVE_ERROR, this, mo);
                        }
                        // Ready and failed advanced videos are deleted through AdvancedVideoUtil
                        // before the local references are cleared; other statuses skip that call.
                        if ("ready".equalsIgnoreCase(systemstatus)
                                || "failed".equalsIgnoreCase(systemstatus)) {
                            AdvancedVideoUtil.deleteAdvancedVideo((ContentInstance) prePersistenceObject);
                        }
                    }
                    // This commits the item with its sources cleared and removes orphaned static
                    // files while the delete event is still being handled.
                    deleteReferredStaticFiles(prePersistenceObject);
                }
                // invalidate the cache only on updates
				if (!prePersistenceObject.isNew() && (prePersistenceObject.hasChanges("THUMBNAILPATH")
						|| (WMMUtil.isWMMImageContentInstance(prePersistenceObject) && prePersistenceObject.hasChanges("SOURCEURL")) || (WMMUtil
						.isWMMImageContentInstance(prePersistenceObject) && (prePersistenceObject
						.hasChanges("HEIGHT") || prePersistenceObject
						.hasChanges("WIDTH"))) || (prePersistenceObject.hasChanges("FILESIZE"))||(WMMUtil
								.isWMMVideoContentInstance(prePersistenceObject) && prePersistenceObject
								.hasChanges("SYSTEMSTATUS")))) {
					// A cache failure is only logged so that the save itself still goes ahead.
					try {
						ThumbnailCache.invalidateDirect(prePersistenceObject
								.getContentManagementId().getObjectId());
					} catch (Exception ex) {
						logger.error("Could not invalidate cache", ex);
					}
				}
              }
        }
       else if (prePersistenceObject instanceof StaticFile) {
            if ("PrePersistence.Delete".equals(event.getType())) {
                // A static file still referred to by any media item cannot be deleted; message 10
                // is raised with a remove error code.
                if (WMMUtil.isReferringWMMItem(prePersistenceObject
                        .getContentManagementId().getId())) {
                    MsgObject mo = WMMMsg.getMsgObject("10");
                    logger.error(mo);
                    throw ValidationException.getOne(
                            ASErrorCode.MGD_OBJ_REMOVE_ERROR, this, mo);
                }

            }
        }
    }
      
	/**
	 * Runs after the save has completed, so the approval status read below is the one just stored.
	 * Only create and update events on media content types are handled.
	 */
	private void handlePostPersistence(AsEvent event)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		ManagedObject postPersistenceObject = ((AsPostPersistenceEvent) event)
				.getManagedObject();
		if (postPersistenceObject instanceof ContentInstance) {
			ContentType contentType = (ContentType) postPersistenceObject
					.getObjectType();
			String contentTypeName = contentType.getData().getName();

			if (WMMUtil.isWMMContentType(contentTypeName)) {
				if ("PostPersistence.Create".equals(event.getType())
						|| "PostPersistence.Update".equals(event.getType())) {
					if (logger.isInfoEnabled())
						logger.info(CustomerMsg
								.getMsgObject("Content item name "
										+ postPersistenceObject.getName()
										+ " Status: "
										+ postPersistenceObject
												.getManagedObjectStatus()));

					// Approval cascades one way only: approving the item approves its static
					// files, but unapproving it leaves them untouched.
					if (postPersistenceObject.getManagedObjectStatus()
							.isApproved()) {
						setApprovalStatusForReferredItems(postPersistenceObject);
					}
				}
			}
		}

	}

    /**
     * Fixed priority reported to the event framework; how it orders this listener against others
     * is decided there.
     */
    public int getPriority() {
        return 1000;
    }
    /**
     * Sets the file size for the non-image formats.
     * @param contentInstance
     * @throws ApplicationException
     */
    private void updateFileSizeForFormats(ContentInstance contentInstance) throws ApplicationException {
        
        
        // Each format relation is processed on its own; the array is written back at the end so
        // the FORMAT-FILESIZE changes are stored on the instance.
        AttributedObject[] attrObjectArr = contentInstance.getRelations("VCMCM-DSX-MEDIA-FORMAT");

        if (attrObjectArr != null) {
            for (AttributedObject attrObj : attrObjectArr) {
                double fileSize = 0;
                String srcPath = (String) attrObj.getAttributeValue("FORMAT-SOURCEPATH");
                String srcUrl = (String) attrObj.getAttributeValue("FORMAT-SOURCEURL");        
                // A path takes precedence over a URL for the same format; when both are empty the
                // size stays 0 and nothing is written.
                try {
                    if (!StringUtil.isEmpty(srcPath)) {
                        StaticFile sf = WMMUtil
								.getWMMFile(srcPath, RequestParameters
										.getImmutableInstanceTopRelationOnly());
                        fileSize = sf.getFileSize() / 1024.0;
                        
                    } else if (!StringUtil.isEmpty(srcUrl)) {
                        Map contentMap = WMMUtil.getContent(srcUrl, contentInstance);                       
                        fileSize = ((Integer) contentMap.get("contentsize")).intValue() / 1024.0;               
                        ((InputStream) contentMap.get("contentstream")).close();
                    }
                } catch (Exception e) {
                    // Errors are logged per format and never thrown, so one unreadable format does
                    // not stop the others or the save.
                    logger.error(CustomerMsg.
                            getMsgObject("Error occurred while setting " 
                                         + "non-image format file size metadata. "), e);
                } finally {
                    // In finally, so a size read before a later failure (for example while closing
                    // the URL stream) is still stored; 2048 bytes becomes 2.000.
                    if (fileSize > 0) {
                        attrObj.setAttributeValue("FORMAT-FILESIZE", String.valueOf
                                (new BigDecimal(fileSize)
                                .setScale(3, BigDecimal.ROUND_CEILING)));
                    }
                }
            }
            contentInstance.setRelations("VCMCM-DSX-MEDIA-FORMAT", attrObjectArr);
        }
    }
	/**
	 * This method is used for deleting image relations and the
	 * associated static files.
	 * 
	 * @param managedObject -
	 *            A ManagedObject type.
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 */
	public void deleteReferredStaticFiles(ManagedObject managedObject)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		// The caller only passes media content instances, so this cast holds on the delete path.
		ContentInstance mediaInstance = (ContentInstance) managedObject;

		// Step 1. Get the referred static files and relations
		ManagedObjectVCMRef[] refObjsByCI = ManagedObject
				.getReferredManagedObjects(new ManagedObjectVCMRef(mediaInstance
						.getContentManagementId().getId()));

		// Step 2. Remove releations and file path.
		mediaInstance.setRelations("VCMCM-DSX-MEDIA-FORMAT", new AttributedObject[0]);
		// References must be collected before this step, because once the relations and paths are
		// cleared and committed the item no longer refers to those files.
		mediaInstance.setAttributeValue("SOURCEPATH", null);
		mediaInstance.setAttributeValue("THUMBNAILPATH", null);
		// Setting the sentinel makes later pre-persistence handling of this item skip URL fetches
		// and metadata.
		mediaInstance.setAttributeValue("SOURCEURL", DEFAULT_SOURCE_URL_VAL);
		// Step 3. Commit changes.
		mediaInstance.commit();

		// The commit has to happen first so this item no longer counts among the objects referring
		// to each file.
		for (ManagedObjectVCMRef refObjByCI : refObjsByCI) {
			ManagedObject refManagedObjectByCI = ManagedObject
					.findByContentManagementId(refObjByCI);

			// Only static files are removed, and only when nothing refers to them at all; a file
			// shared with another item is kept.
			if (refManagedObjectByCI instanceof StaticFile) {
				ManagedObjectVCMRef refObjsBySFile[] = ManagedObject.
							       getReferringManagedObjects(refObjByCI);

				// If no object refers to the file any more
				if (refObjsBySFile.length == 0) {
					// Step 4. Delete the static files
					refManagedObjectByCI.remove();
				}
			}
		}
	}

    /**
     * This method is used for approving the static files referred by an item.
     * 
     * @param managedObj -
     *            A ContentItem.
     * @throws ApplicationException -
     *             An ApplicationException.
     * @throws AuthorizationException -
     *             An AuthorizationException.
     * @throws ValidationException
     */
    private void setApprovalStatusForReferredItems(ManagedObject managedObj)
            throws ApplicationException, ValidationException,
            AuthorizationException {

        // Step 1. Get the referred image relations
        ManagedObjectVCMRef[] refObjs = ManagedObject
                .getReferredManagedObjects(new ManagedObjectVCMRef(managedObj
                        .getContentManagementId().getId()));

        // Step 2. Set approval status for relation
        for (ManagedObjectVCMRef managedObjRef : refObjs) {
            // Other referred objects, such as content items, keep their status.
            if (managedObjRef.getObjectId().isStaticFileId()) {
                ManagedObject managedObject = ManagedObject
                        .findByContentManagementId(managedObjRef);
                // If the status is not approved then approve it.
                if (!managedObject.getManagedObjectStatus().isApproved()) {
                    // Each file is committed on its own, so a failure partway through leaves
                    // earlier files approved.
                    managedObject.setManagedObjectStatus(ManagedObjectStatus
                            .getInstance("approved"));
                    managedObject.commit();
                }
            }
        }
    }

	/**
	 * Fills in the item's image metadata before it is saved. Dimensions and file size come from
	 * setImageDimensions, EXIF and IPTC text is extracted only in the cases checked below, and
	 * each format relation gets its own dimensions. Streams opened here are closed in finally.
	 */
	public void setImageMetaData(ContentInstance contentInstance,
			AsPrePersistenceEvent event, StaticFile wmmFile) throws Exception {
		MediaImageInfo imageInfo;
		InputStream iStream = null;
		InputStream tmpStream = null;

		try {
			String srcPath =
					(String) contentInstance
							.getAttributeValue("SOURCEPATH");
			String srcUrl =
					(String) contentInstance
							.getAttributeValue("SOURCEURL");
			Object imageMetadata =
					contentInstance
							.getAttributeValue("FILEMETADATA");
			// imageInfo is null when no stream could be opened, and then the dimensions and
			// metadata steps below are skipped.
			imageInfo =
					setImageDimensions(contentInstance, srcPath, srcUrl, wmmFile);

			// Set the EXIF metadata
			if (srcPath != null
					&& (srcPath.toLowerCase().endsWith(".tiff") || srcPath.toLowerCase()
							.endsWith(".tif"))) {
				// TIFF files, from either path or URL, get format 11; any format other than 0
				// makes the metadata extraction below skip.
				imageInfo.setFormat(11);
			} else if (!StringUtil.isEmpty(srcUrl)
					&& (srcUrl.toLowerCase().endsWith(".tiff") || srcUrl
							.toLowerCase().endsWith(".tif"))) {
				imageInfo.setFormat(11);
			}

			// Metadata is read on create when any source is present, or on update only when the
			// URL changed and no FILEMETADATA is stored yet, so existing metadata is not
			// overwritten from a new URL.
			if (((event.getType().equals("PrePersistence.Create") && (srcPath != null || srcUrl != null)) || (event
					.getType().equals("PrePersistence.Update")
					&& contentInstance.hasChanges("SOURCEURL") && imageMetadata == null))
					&& imageInfo.getFormat() == 0) {
				Map metaDataMap = null;
				if (srcPath != null) {
					// Files in this named file source are read directly from the file system under
					// the configured base path; files in other sources are streamed from the
					// static file.
					if ("VCM Default File Source".equals(wmmFile
							.getFileSourceName())) {
						metaDataMap =
								ImageUtil.getImageMetadata(WMMUtil.getFileSrcPath()
										+ srcPath);
					} else {
						tmpStream = wmmFile.getFileContents();
						iStream = new BufferedInputStream(tmpStream);
						metaDataMap =
								ImageUtil.getImageMetadata(iStream, wmmFile
										.getFileName());
					}
				} else {
					// Only reached with a null path, which means the URL is the source; the stream
					// is closed in finally.
					Map contentMap = WMMUtil.getContent(srcUrl, contentInstance);
					iStream =
							(InputStream) contentMap.get("contentstream");
					metaDataMap = ImageUtil.getImageMetadata(iStream, srcUrl);
				}
				if (metaDataMap != null) {
					imageInfo.setExifMetadata((String) metaDataMap
							.get("metadata"));
					String iptcData =
							(String) metaDataMap.get("iptc");
					// IPTC text is kept only when it contains more than whitespace; EXIF text is
					// stored as returned.
					if (iptcData.trim().length() > 0) {
						imageInfo.setIptcData(iptcData);
					}
				}
			}
			if (imageInfo != null) {
				updateCommonMetadata(contentInstance, imageInfo, event);
			}

			// Set the metadata for Image formats
			AttributedObject[] attrObjectArr =
					contentInstance
							.getRelations("VCMCM-DSX-MEDIA-FORMAT");
			if (attrObjectArr != null) {

				for (AttributedObject attrObject : attrObjectArr) {
					String formatSrcPathObj =
							(String) attrObject
									.getAttributeValue("FORMAT-SOURCEPATH");
					String formatSrcUrlObj =
							(String) attrObject
									.getAttributeValue("FORMAT-SOURCEURL");

					StaticFile wmmFormatFile = null;
					// The static file is looked up only for an existing item whose format relation
					// changed. In every other case a format path is read straight from the file
					// system, inside the base directory, by setImageDimensions.
					if (!contentInstance.isNew() && attrObject.hasChanges()
							&& !StringUtil.isEmpty(formatSrcPathObj)) {

						wmmFormatFile =
								WMMUtil.getWMMFile(formatSrcPathObj, RequestParameters
										.getImmutableInstanceTopRelationOnly());
					}
					MediaImageInfo imageFormatInfo =
							setImageDimensions(contentInstance, formatSrcPathObj,
									formatSrcUrlObj, wmmFormatFile);

					if (imageFormatInfo != null) {
						// -1 marks a value the image reader could not determine, so that attribute
						// keeps its old value.
						if (imageFormatInfo.getHeight() != -1) {
							attrObject.setAttributeValue(
								"FORMAT-HEIGHT", new Integer(
										imageFormatInfo.getHeight()));
						}
						if (imageFormatInfo.getWidth() != -1) {
							attrObject.setAttributeValue(
								"FORMAT-WIDTH", new Integer(
										imageFormatInfo.getWidth()));
						}
						if (imageFormatInfo.getBitsPerPixel() != -1) {
							attrObject.setAttributeValue(
								"FORMAT-BITDEPTH", new Integer(
										imageFormatInfo.getBitsPerPixel()));
						}
						if (imageFormatInfo.getFileSize() > 0) {
							attrObject
									.setAttributeValue(
										"FORMAT-FILESIZE",
										String.valueOf(new BigDecimal(
												imageFormatInfo.getFileSize())
												.setScale(3, BigDecimal.ROUND_CEILING)));
						}

					}
				}
				// The array is written back so the format attribute changes are stored on the
				// instance.
				contentInstance.setRelations("VCMCM-DSX-MEDIA-FORMAT",
						attrObjectArr);
			}
		} finally {
			if (iStream != null) {
				try {
					iStream.close();
				} catch (Exception ignore) {
				}
			}
			if (tmpStream != null) {
				try {
					tmpStream.close();
				} catch (IOException ignore) {
				}
			}
		}
	}

    /**
     * Sets the image dimensions for source file.
     * @param managedObj -             
     * @param srcPath -           
     * @param srcUrl -           
     * @throws Exception - An Exception.
     */
    public MediaImageInfo setImageDimensions(ManagedObject managedObj,
            String srcPath, String srcUrl, StaticFile wmmFile) throws Exception {

        // Reads one image source and returns its dimensions and size in kilobytes, or null when no
        // stream could be opened. Each source is read twice, because checkForCMYK uses up one
        // stream and MediaImageInfo needs another from the start.
        MediaImageInfo imageInfo = null;
        InputStream iStream = null;
        InputStream tmpStream = null;
        double fileSize = 0;
        try{
            if (srcPath != null) {
                if (wmmFile !=null) {
                    
                    // The size comes from the static file record, not from counting the streamed
                    // bytes.
                    fileSize = wmmFile.getFileSize() / 1024.0;
                    if ("VCM Default File Source".equals(wmmFile.getFileSourceName())) {
                        String modifiedPath = WMMUtil.getFileSrcPath() + srcPath;
                        tmpStream = new FileInputStream(modifiedPath);
                        ImageUtil.checkForCMYK(tmpStream, srcPath);
                        iStream = new FileInputStream(modifiedPath);

                    } else {
                        tmpStream = wmmFile.getFileContents();
                        // The cloned stream is checked first and then rewound with reset when
                        // checkForCMYK left nothing to read; tmpStream is only closed in finally.
                        iStream = WMMUtil.getClonedInputStream(tmpStream);
                        ImageUtil.checkForCMYK(iStream, srcPath); // check whether the image is CMYK or not 
                        if (iStream.available() == 0) {
                            iStream.reset();
                        }
                    }
                } else {
                    // read the content from the file system
                    String modifiedPath = WMMUtil.getFileSrcPath() + srcPath;
                    File file = new File(modifiedPath);
                    // Without a static file, a path is read only when it exists and resolves
                    // inside the configured base directory.
                    if (file.exists() && isInsideFileSrcPath(file)) {
                        tmpStream = new FileInputStream(modifiedPath);
                        ImageUtil.checkForCMYK(tmpStream, srcPath);
                        iStream = new FileInputStream(file);
                        // File.length is in bytes, so a 4096 byte file gives 4.0.
                        fileSize = (new File(modifiedPath)).length() / 1024.0;
                    }
                }
            } else if (!StringUtil.isEmpty(srcUrl)) {
                // The URL is fetched a first time for the size and the CMYK check, then fetched
                // again so the stream handed to MediaImageInfo starts at the beginning.
                Map contentMap = WMMUtil.getContent(srcUrl, managedObj);
                fileSize = ((Integer) contentMap.get("contentsize")).intValue() / 1024.0;
                tmpStream = (InputStream) contentMap.get("contentstream");
                iStream = new BufferedInputStream(tmpStream);
                ImageUtil.checkForCMYK(iStream, srcUrl);
                contentMap = WMMUtil.getContent(srcUrl, managedObj);
                iStream = (InputStream) contentMap.get("contentstream");
            }
            if (iStream != null) {
                imageInfo = new MediaImageInfo();
                imageInfo.setInput(iStream);
                // check() parses the stream and fills in height, width and bit depth, which
                // updateCommonMetadata and the format loop then read.
                imageInfo.check();
                imageInfo.setFileSize(fileSize);
            }
        } finally {
            if (iStream != null) {
                try{
                    iStream.close();
                } catch (Exception ignore){}
            }
            if (tmpStream != null) {
                try{
                    tmpStream.close();
                } catch (Exception ignore){}
            }
        }
        return imageInfo;
    }

    /**
     * Canonical paths resolve dot segments and links before the prefix test. With base /data/files
     * the prefix is /data/files/, so /data/files/a/b.png passes while /data/filesX/b.png fails
     * because the separator is part of the prefix. An empty base means the current working
     * directory.
     */
    private static boolean isInsideFileSrcPath(File file) throws IOException {
        String base = WMMUtil.getFileSrcPath();
        File baseDir = new File(StringUtil.isEmpty(base) ? "." : base).getCanonicalFile();
        String basePath = baseDir.getPath();
        String targetPath = file.getCanonicalFile().getPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * This method is used for updating image dimensions and EXIF/IPTC metadata.
     * 
     * @param contentInstance -
     *            A ContentItem.
     * @param imageInfo -
     *            Media Image related info.
     * @param event -
     *            An AsPrePersistenceEvent.
     */
    private void updateCommonMetadata(ContentInstance contentInstance,
            MediaImageInfo imageInfo, AsPrePersistenceEvent event)
            throws Exception {

        StringReader exifReader;
        StreamOps sOps;
        try {
            // Height and width are stored as Integer but bit depth as a String; a value of -1
            // leaves the stored attribute unchanged.
            if (imageInfo.getHeight() != -1) {
                contentInstance.setAttributeValue("HEIGHT",
                        new Integer(imageInfo.getHeight()));
            }
            if (imageInfo.getWidth() != -1) {
                contentInstance.setAttributeValue("WIDTH",
                        new Integer(imageInfo.getWidth()));
            }
            if (imageInfo.getBitsPerPixel() != -1) {
                contentInstance.setAttributeValue("BITDEPTH",
						String.valueOf(imageInfo.getBitsPerPixel()));
            }
            String exifData = imageInfo.getExifMetadata();
            if (exifData != null && exifData.trim().length() > 0) {
                // On update the EXIF text is stored as a plain string; on create it is uploaded
                // through StreamOps and stored in that form. Other event types store no EXIF.
                if (event.getType().equals("PrePersistence.Update")) {
                    if (logger.isInfoEnabled())
                        logger.info(CustomerMsg
                                .getMsgObject("Setting FILEMETADATA value directly in PRE_UPDATE"));

                    contentInstance.setAttributeValue(
                        "FILEMETADATA", exifData);

                } else if (event.getType().equals("PrePersistence.Create")) {
                    if (logger.isInfoEnabled())
                        logger.info(CustomerMsg
                                .getMsgObject("Setting FILEMETADATA value in PRE_CREATE"));
                    exifReader = new StringReader(exifData);
                    sOps = new StreamOps();
                    try {
                       // A failed upload is logged and not thrown, so FILEMETADATA stays unset
                       // while the save goes ahead.
                       sOps.uploadReader(exifReader);
                       contentInstance.setAttributeValue(
                           "FILEMETADATA", sOps);
                       exifReader.close();
                    } 
                    catch (Exception e) {
                       exifReader.close();
                       logger.error(CustomerMsg
                               .getMsgObject("Error occurred while setting EXIF metadata. "), e);
                    }
                }

                // IPTC mapping sits inside the EXIF check, so it runs only when EXIF text exists.
                // Each row holds an attribute name first and an IPTC field name second.
                String[][] iptcAttrVals = WMMUtil.IPTC_ATTR_VALUES;
                String iptcVal = imageInfo.getIptcData();

                if (!(iptcVal == null)) {
                     for (String[] iptcValue : iptcAttrVals) {
                        String value = (String) contentInstance.getAttributeValue(iptcValue[0]);

                        // Only empty attributes are filled, so values the user entered are never
                        // overwritten by embedded IPTC data.
                        if (value == null) {
                            setIptcMetadataMapping(iptcVal, contentInstance,
                                iptcValue);
                        }
                    }
                }

            }
        } catch (Exception e) {
            logger.error(CustomerMsg.
                    getMsgObject("Error occurred while updating common metadata. "), e);
            // The error is logged here and rethrown; handlePrePersistence then turns it into a
            // validation error.
            throw e;
        }
    }

    /**
     * Set the metadata value of IPTC field to the corresponding DA in the ContentInstance.
     * @param iptcVal - The IPTCData String.
     * @param contentInstance - ContentInstance object.
     * @param attrNameval - The attribute name and the IPTC field name.
     * @throws Exception - An Exception
     */
    private void setIptcMetadataMapping(String iptcVal,
            ContentInstance contentInstance, String[] attrNameval)
            throws Exception {

        // The IPTC text is a run of name=value pairs separated by "|". The first occurrence of the
        // field name anywhere in the text is used, even when it appears inside another pair.
        int i = iptcVal.indexOf(attrNameval[1]);

        if (i != -1) {
            int j = iptcVal.indexOf("|", i);
            String nameVal;

            if (j != -1) {
                nameVal = iptcVal.substring(i, j);
            } else {
                nameVal = iptcVal.substring(i);
            }
            // With "Caption=Sunset at sea|Keywords=beach" and field Caption, the pair cut out is
            // "Caption=Sunset at sea", which splits into two parts and stores "Sunset at sea". A
            // value that itself holds "=" splits into more than two parts and is not stored.
            String[] arr = nameVal.split("=");

            if (arr != null && arr.length == 2) {
                String iptcValue = arr[1].trim();

                // Newlines, tabs and carriage returns become single spaces, so multi-line captions
                // are stored on one line.
                iptcValue = iptcValue.replaceAll("\n", " ");
                iptcValue = iptcValue.replaceAll("\t", " ");
                iptcValue = iptcValue.replaceAll("\r", " ");
                contentInstance.setAttributeValue(attrNameval[0], iptcValue);
            }
        }
    }
}
