/*
 * Creates and updates media asset content instances with their static files, format relations,
 * channels, categories and labels. create fills bean defaults, stores the upload as a static file,
 * reuses one in convert mode, or writes a temp file for a remote media store. It then copies bean
 * properties to the instance, builds format relations from the request or an automation, commits,
 * and starts a background upload for remote stores. Its finally block undoes files, temp path and
 * folder on failure. createMediaFormats and setFormatsFromAutomation rerun the format step for
 * existing items. Folder helpers take a slash-containing path or an object id.
 */
package com.garderen.wmm;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ObjectLabelData;
import com.garderen.as.client.common.ObjectLabelMemberData;
import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.BASE64Decoder;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.Path;
import com.garderen.util.StringQueryOp;
import com.garderen.util.StringUtil;
import com.garderen.wmm.automations.AutomationsUtil;
import com.garderen.wmm.automations.IImageTransformationProvider;
import com.garderen.wmm.automations.MediaAutomationConfig;
import com.garderen.wmm.bean.WMMFormat;
import com.garderen.wmm.bean.WMMObject;
import com.garderen.wmm.listener.MediaImageInfo;
import com.garderen.wmm.mediastorage.MediaStore;
import com.garderen.wmm.mediastorage.factory.MediaStoreFactory;
import com.garderen.wmm.mediastorage.video.UploadThread;
import com.garderen.wmm.mediastorage.video.VideoStore;
import com.garderen.wmm.server.common.MediaFormat;
import com.garderen.wmm.server.common.MediaFormatOps;
import com.garderen.wmm.util.ImageUtil;
import com.garderen.wmm.util.WMMUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.Executor;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.HtmlUtils;
import org.xml.sax.SAXException;

/**
 * Holds no per-call state of its own: every method works on the beans, instances and streams
 * passed in, plus the logger and constants below.
 */
public class WmmAssetUtil {

    /**
     * Debug messages are built only inside isDebugEnabled checks, so the string concatenation is
     * skipped when debug logging is off.
     */
    private static ContextLogger LOG = LoggingManager.getContextLogger(WmmAssetUtil.class);

    /**
     * Bean mode value that makes create turn an existing static file, named by staticFileId, into
     * an asset instead of taking new upload content. It is compared as CONVERT_MODE.equals(mode),
     * so a null mode simply means a normal upload.
     */
    private static final String CONVERT_MODE = "convert";

    /**
     * uploadToMediaStore reads the instance id from this key of the property map, casting the
     * entry to ManagedObjectVCMRef.
     */
    public static final String CONTENT_MANAGEMENT_ID = "contentManagementId";

    /**
     * Separator that isPath uses to tell a project path from a folder object id, and that
     * createFolder places between the parent path and the new name.
     */
    public static final char FOLDER_PATH_DELIMITER = '/';

    /**
     * Project path of the root folder; isPath keeps it instead of stripping its only slash, and
     * createFolder does not prefix it, so a child of root becomes /name rather than //name.
     */
    public static final String ROOT_FOLDER = "/";

    /**
     * Fills in the configured default status only when the request left the status id empty; a
     * status given in the request is kept, and an empty configured value leaves the bean's status
     * blank. Reading the setting can throw ConfigException, which aborts create before anything is
     * stored.
     */
    private static void handleUploadStatusDefault(WMMObject assetBean) throws ConfigException {
        String uploadStatus = assetBean.getStatusid();

        if (LOG.isDebugEnabled()) {
            LOG.debug("Upload status from request " + uploadStatus);
        }

        if (StringUtil.isEmpty(uploadStatus)) {
            String configuredUploadStatus = WMMUtil
                    .getWMMResourcePropValue(WMMConstant.DEFAULT_UPLOAD_STATUS_ID);
            if (LOG.isDebugEnabled()) {
                LOG.debug("Upload status configured " + configuredUploadStatus);
            }
            if (!StringUtil.isEmpty(configuredUploadStatus)) {
                assetBean.setStatusid(configuredUploadStatus);
            }
        }
    }

    /**
     * Chooses the media class in three steps: the request value if non-empty, else the configured
     * default.mediaclass.type setting, else the literal asset. For example a request with no class
     * and no setting ends up with mediaclasstype asset.
     */
    private static void handleMediaClassDefault(WMMObject assetBean) throws ConfigException {

        String mediaClass = assetBean.getMediaclasstype();

        if (LOG.isDebugEnabled()) {
            LOG.debug("Media Class from request " + mediaClass);
        }
        if (StringUtil.isEmpty(mediaClass)) {
            String configuredMediaClass = WMMUtil.getWMMResourcePropValue("default.mediaclass.type");
            if (LOG.isDebugEnabled()) {
                LOG.debug("Media Class configured " + configuredMediaClass);
            }
            if (!StringUtil.isEmpty(configuredMediaClass)) {
                assetBean.setMediaclasstype(configuredMediaClass);
            } else {
                assetBean.setMediaclasstype("asset");
            }
        }
    }

    /**
     * Computes the two static-file locations stored on the bean: the placement path falls back to
     * the project path when the request gave none, and both then get the configured subfolder
     * appended by prepareConfiguredSFsFolder. For example project /Media with no source path and a
     * setting that normalizes to /sf gives /Media/sf for both; later steps read these bean fields
     * rather than the raw paths.
     */
    private static void handleStaticFileFolder(WMMObject assetBean) throws ConfigException {
        String projectPath = assetBean.getProjectPath();
        String placementPath = assetBean.getSourcepath();
        if (StringUtil.isEmpty(placementPath)) {
            placementPath = projectPath;
        }
        assetBean.setStaticFilePlacementPath(prepareConfiguredSFsFolder(placementPath));
        assetBean.setStaticFileProjectPath(prepareConfiguredSFsFolder(projectPath));

    }

    /**
     * Convert-mode counterpart of uploading, where no new file is stored. The static file named by
     * staticFileId is looked up, its placement path becomes the item's source attribute, and its
     * channels, categories and dates are copied over by setStaticFileMetaData.
     */
    private static void associateStaticFileToAsset(WMMObject assetBean, ContentInstance cInst)
            throws ApplicationException, ValidationException, AuthorizationException {
        StaticFile staticFile = (StaticFile) ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(
                assetBean.getStaticFileId()));
        cInst.setAttributeValue(WMMContentModelParamMapper.getMediaItemSourceAttributeName(),
                staticFile.getPlacementPath());
        setStaticFileMetaData(staticFile, cInst);
    }

    /**
     * Copies a static file's publishing metadata onto the instance. A channel is copied only if
     * its site is one of the sites that allow the instance's content type, and a failure on one
     * channel is logged at debug and skipped so the rest are still tried. Categories and both
     * dates are then copied unconditionally, overwriting anything set earlier, such as the request
     * dates applied by setSystemAttributes in create.
     */
    private static void setStaticFileMetaData(StaticFile staticFile, ContentInstance cInst) throws AuthorizationException, ApplicationException,
            ValidationException {

        ChannelRef[] staticFileChannelRefs = staticFile.getChannelAssociations();
        if (staticFileChannelRefs != null && staticFileChannelRefs.length > 0) {

            // Sites that allow this content type; when there are none, no channel is copied at
            // all, but the categories and dates below still are.
            List<?> ctSiteRefList = Site.findSiteRefsByContentType((ContentTypeRef) cInst.getObjectTypeRef());
            if (ctSiteRefList != null && ctSiteRefList.size() > 0) {
                for (ChannelRef staticFileChannelRef : staticFileChannelRefs) {
                    try {
                        Channel channel = staticFileChannelRef.getChannel();
                        // Matching relies on the equals of the site refs, comparing the channel's
                        // site ref with each ref in the list.
                        if (ctSiteRefList.contains(channel.getData().getSiteRef())) {
                            cInst.addChannelAssociation(staticFileChannelRef);
                        }

                    } catch (Exception ignore) {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug(ignore.getMessage(), ignore);
                        }
                    }
                }

            }
        }
        cInst.setTaxonomyClassifications(staticFile.getTaxonomyClassifications());
        cInst.setPublishDate(staticFile.getPublishDate());
        cInst.setUnpublishDate(staticFile.getUnpublishDate());
    }

    /**
     * Attaches the asset's main file. In convert mode the existing static file is reused;
     * otherwise, when a file name is present, the content is taken from the first available of the
     * multipart upload, the raw source stream or the base64 text, stored as a new static file, and
     * its path recorded in assetFiles. With no file name outside convert mode nothing is attached.
     */
    private static void setMultiPartAttributes(WMMObject assetBean, ContentInstance cInst, List<String> assetFiles)
            throws ApplicationException, AuthorizationException, ValidationException, IOException, ConfigException {
        if (CONVERT_MODE.equals(assetBean.getMode())) {
            associateStaticFileToAsset(assetBean, cInst);
        } else if (assetBean.getFilename() != null) {
            InputStream fileContentStream = null;
            try {

                if (assetBean.getSourcedata() != null) {
                    fileContentStream = assetBean.getSourcedata().getInputStream();
                } else if (assetBean.getSourcestream() != null) {
                    fileContentStream = assetBean.getSourcestream();
                } else {
                    BASE64Decoder decoder = new BASE64Decoder();
                    // Reached only when neither multipart data nor a stream was given; the base64
                    // text is decoded fully into memory before it is stored.
                    fileContentStream = new ByteArrayInputStream(decoder.decodeBuffer(assetBean.getSourcebase64()));
                }
                createAndAssociateStaticFileToAsset(cInst, assetBean.getFilename(), fileContentStream,
                        assetBean.getSourcepath(), assetBean.getProjectPath(),
                        WMMContentModelParamMapper.getMediaItemSourceAttributeName(), assetFiles, assetBean.getLocale());

            } finally {
                // The content stream is closed here in every outcome, including the caller's raw
                // source stream, which create closes again in its own finally block.
                if (fileContentStream != null) {
                    fileContentStream.close();
                }
            }
        }

    }

    /**
     * Stores one uploaded file as a static file and points the given attribute at it. The
     * placement path falls back to the project path, both get the configured subfolder, and the
     * item is skipped without error when the name is empty or the stream null. The stored path is
     * added to assetFiles only after create returns, so the caller's cleanup lists only files this
     * call stored.
     */
    private static void createAndAssociateStaticFileToAsset(ContentInstance cInst, String mediaItemFileName,
            InputStream fileContentByteStream, String placementPath, String projectPath, String cInstAttrName,
            List<String> assetFiles, String locale) throws ApplicationException, ConfigException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Multipart Item File name " + mediaItemFileName);
        }
        if (StringUtil.isEmpty(placementPath)) {
            placementPath = projectPath;
        }
        placementPath = prepareConfiguredSFsFolder(placementPath);
        projectPath = prepareConfiguredSFsFolder(projectPath);

        if (!StringUtil.isEmpty(mediaItemFileName) && fileContentByteStream != null) {

            // Example: placement /Media/sf and file a.png give /Media/sf/a.png, which serves both
            // as the attribute value and as the cleanup key.
            String placementPathWithFile = Path.normalize(placementPath + "/" + mediaItemFileName);

            create(placementPath, projectPath, mediaItemFileName, fileContentByteStream, locale);
            cInst.setAttributeValue(cInstAttrName, placementPathWithFile);
            assetFiles.add(placementPathWithFile);
        }
    }

    /**
     * Creates one asset from the request bean and returns the committed instance as a property
     * map. The flags and paths declared first record what has been created so far; if anything
     * throws before assetCreated is set, the finally block removes the static files in assetFiles,
     * the temp file directory and any static-file folder this call created. Order matters:
     * defaults and folders are set on the bean before setAssetAttributeValues copies it, and the
     * instance is committed before labels are updated and before a remote upload starts.
     */
    @SuppressWarnings( { "unchecked" })
    public static Map<String, Object> create(WMMObject assetBean) throws ValidationException, ApplicationException,
            AuthorizationException, ConfigException, ParseException, IOException, SAXException,
            ParserConfigurationException {
        Map<String, Object> ciMap = null;
        List<String> assetFiles = null;
        boolean assetCreated = false;
        boolean isSFFolderCreated = false;
        String tempFilePath = null;
        InputStream convertInputStream = null;
        // Convert mode refuses a static file that WMMUtil.isReferringWMMItem reports as already
        // used by a media item; the check runs before the try block, so there is nothing to clean
        // up.
        if (CONVERT_MODE.equals(assetBean.getMode()) && WMMUtil.isReferringWMMItem(assetBean.getStaticFileId())) {
            MsgObject mo = WMMMsg.getMsgObject("13");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, mo);
        }
        // Check for Restricted Static File Extensions
        if (!CONVERT_MODE.equals(assetBean.getMode())
                && WMMUtil.isRestrictedStaticFileExtension(assetBean.getFilename())) {
            // Only new uploads are checked against the restricted extensions; convert mode reuses
            // an already stored static file. Both checks throw before the try block, so no cleanup
            // runs.
            MsgObject msg = WMMMsg.getMsgObject("58", assetBean.getFilename(), null);
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
        }
        try {
            String mediaType = assetBean.getMediatype();
            String categoryIds = assetBean.getCategoryIds();
            String channelIds = assetBean.getChannelIds();
            String labelIds = assetBean.getLabelIds();
            // Created before any storage step so the finally block can tell which static files
            // this call stored.
            assetFiles = new ArrayList<String>();
            if (LOG.isDebugEnabled()) {
                LOG.debug("Trying to upload " + mediaType);
            }
            String projectPath = assetBean.getProjectPath();
            // The media type picks the content type by its XML name; the new instance is placed in
            // the request's project path, which is also the base for the static-file folder.
            String contentTypeXMLName = WMMUtil.getWMMContentTypeXMLName(mediaType);
            ObjectType cType = ContentType.findByName(contentTypeXMLName);
            ContentInstance cInstance = (ContentInstance) cType.newInstance();
            cInstance.setLogicalPath(projectPath);
            // Remove the duplicate/empty tags
            assetBean.setTags(WMMUtil.removeDuplicateTags(assetBean.getTags()));
            // Default Status id, if none exists
            handleUploadStatusDefault(assetBean);

            // Default Media Class, if none exists
            handleMediaClassDefault(assetBean);

            // Check For Explicit SF Folder and use that or use project path
            handleStaticFileFolder(assetBean);

            // Request dates are applied before the file branches below; in convert mode
            // setStaticFileMetaData then overwrites them with the static file's own publish and
            // unpublish dates.
            setSystemAttributes(assetBean, cInstance);
            String mediastorekey = assetBean.getMediastore();
            MediaStore mediaStore = null;

            // If its not implementation specific Upload
            if (StringUtil.isEmpty(mediastorekey)) {
                // With no media store key the file is stored locally as a static file. The
                // returned flag is true only when this call made the folder, so the cleanup in
                // finally never deletes a folder that existed before.
                isSFFolderCreated = createStaticFileFolder(assetBean.getStaticFileProjectPath());
                setMultiPartAttributes(assetBean, cInstance, assetFiles);
            }
            // If its implementation specific Upload, could be from upload or
            // background thread
            else {
                // The resolved store may be null; the remote-id branch below does not check it,
                // and the upload step near the end runs only for a non-null remote store.
                mediaStore = MediaStoreFactory.getMediaStore(mediastorekey);
                // If its called from background thread
                if (!StringUtil.isEmpty(assetBean.getRemoteid())) {
                    // With a remote id no file content is read here; the UTDONE marker placed in
                    // vcmdata is turned into a null upload path by uploadToMediaStore, and the
                    // item is marked queued.
                    assetBean.setVcmdata("UTDONE");
                    assetBean.setSystemstatus("queued");
                }
                // If its uploaded via UI or API
                else {

                    // throw an exception if no mediastore was found
                    if (mediaStore == null) {
                        // An upload without a remote id needs a resolvable store; an unknown key
                        // fails before any folder, file or temp directory is made.
                        MsgObject mo = WMMMsg.getMsgObject("14");
                        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, mo);
                    }
                    // If mediastore is not remote, then upload to asset
                    if (!mediaStore.isRemote()) {
                        // A local store is handled exactly like an upload with no store key.
                        isSFFolderCreated = createStaticFileFolder(assetBean.getStaticFileProjectPath());
                        setMultiPartAttributes(assetBean, cInstance, assetFiles);
                    }
                    // If its remote mediastore, save to tempdir and pass it on
                    // to client libraries
                    else {
                        // Remote stores get the bytes through a temporary file under the
                        // component's working directory; its path goes into vcmdata and the
                        // finally block removes it if creation fails.
                        String workingDir = ConfigUtil.getASComponent().getWorkingDirectory();
                        if (CONVERT_MODE.equals(assetBean.getMode())) {
                            // Convert mode copies the existing static file's content into the temp
                            // file and keeps its stream in convertInputStream so the finally block
                            // can close it.
                            StaticFile staticFile = (StaticFile) ManagedObject
                                    .findByContentManagementId(new ManagedObjectVCMRef(assetBean.getStaticFileId()));
                            convertInputStream = staticFile.getFileContents();
                            tempFilePath = createTempFile(staticFile.getFileName(), workingDir, convertInputStream);
                            setStaticFileMetaData(staticFile, cInstance);
                        } else {
                            String originalFileName;
                            InputStream sourceContentStream;
                            // Only the raw stream or the multipart file is read on this branch,
                            // with the raw stream taking priority; for the multipart file its
                            // original name becomes the temp file name.
                            if (assetBean.getSourcestream() != null) {
                                originalFileName = assetBean.getFilename();
                                sourceContentStream = assetBean.getSourcestream();
                            } else {
                                originalFileName = assetBean.getSourcedata().getOriginalFilename();
                                sourceContentStream = assetBean.getSourcedata().getInputStream();
                            }
                            tempFilePath = createTempFile(originalFileName, workingDir, sourceContentStream);
                        }
                        // The temp path is kept in vcmdata and the item marked queued;
                        // setAssetAttributeValues copies these bean values to the instance further
                        // down.
                        assetBean.setVcmdata(tempFilePath);
                        assetBean.setSystemstatus("queued");

                        String prefix = mediaStore.getPrefix();
                        // The implementation type is computed from the store key and the store's
                        // prefix, and the source path is cleared so setAssetAttributeValues, which
                        // skips null values, does not copy the request's path onto the instance.
                        assetBean.setImplementationtype(WMMUtil.computeImplementationtypeValue(mediastorekey, prefix));
                        assetBean.setSourcepath(null);
                    }
                }
            }

            // Runs after every bean adjustment above (status, media class, vcmdata, system status,
            // implementation type, source path) so those values reach the instance.
            setAssetAttributeValues(assetBean, cInstance);
            // Formats come from the request lists or, when an automation is selected, are
            // generated; generated static files are appended to assetFiles so a later failure
            // removes them too.
            WMMFormat[] wmmFormatBeanArray = getFormatData(mediaType, assetFiles, assetBean, cInstance);

            // New format relations are appended after any the instance already has.
            setMediaFormatRelations(wmmFormatBeanArray, cInstance, cType);

            setCustomAttributes(assetBean, cInstance, cType);

            // Channel ids are comma separated and trimmed by toArray; each id becomes a channel
            // ref, and these go to addChannelAssociations alongside any channels copied from a
            // static file earlier.
            if (!StringUtil.isEmpty(channelIds)) {
                final String ID_DELIMITER = ",";
                String[] ids = toArray(channelIds, ID_DELIMITER);
                ChannelRef[] channelRefs = new ChannelRef[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    channelRefs[i] = (ChannelRef) new ManagedObjectVCMRef(ids[i]).asManagedObjectRef();
                }
                cInstance.addChannelAssociations(channelRefs);
            }
            // Each category id is resolved to its taxonomy path; setTaxonomyClassifications sets
            // the whole list, replacing categories copied from a static file in convert mode.
            if (!StringUtil.isEmpty(categoryIds)) {
                final String ID_DELIMITER = ",";
                String[] ids = toArray(categoryIds, ID_DELIMITER);
                String[] paths = new String[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    paths[i] = TaxonomyOpsLogic.getInstance().getCategoryPath(new ObjectId(ids[i]));
                }
                cInstance.setTaxonomyClassifications(paths);
            }
            // Labels are handled only after this commit, since they store the instance's content
            // management id as a member.
            cInstance.commit();
            if (!StringUtil.isEmpty(labelIds)) {
                final String ID_DELIMITER = ",";
                String[] ids = toArray(labelIds, ID_DELIMITER);
                int labelCount = ids.length;
                ManagedObjectVCMRef[] vcmRefArray = new ManagedObjectVCMRef[labelCount];
                for (int i = 0; i < labelCount; i++) {
                    vcmRefArray[i] = new ManagedObjectVCMRef(ids[i]);
                }
                // All labels are fetched in one call with full relations so their member lists can
                // be read and extended.
                IPagingList plist = ObjectLabel.findByContentManagementIds(vcmRefArray,
                        RequestParameters.getImmutableInstanceFullRelation());
                List<ObjectLabel> results = plist.asList();
                for (ObjectLabel label : results) {
                    ObjectLabelData labelData = label.getData();
                    List<String> memberIds = new ArrayList<String>();
                    ObjectLabelMemberData[] memberDataArray = labelData.getMemberData();
                    // Existing member ids are collected so the instance is added only once; a
                    // label that already holds it is still committed unchanged.
                    for (ObjectLabelMemberData memberData : memberDataArray) {
                        memberIds.add(memberData.getMemberId().getId());
                    }
                    ManagedObjectVCMRef ciVCMRef = cInstance.getContentManagementId();
                    if (!memberIds.contains(ciVCMRef.getId())) {
                        ObjectLabelMemberData memberData = new ObjectLabelMemberData();
                        memberData.setMemberId(ciVCMRef);
                        labelData.addMemberData(memberData);
                    }
                    label.commit();
                }
            }
            // assetCreated is set only after the map is built; from here on the finally block
            // keeps the stored files and folder.
            ciMap = AsObjectMappingConstants.convertToPropertyMap(cInstance);
            assetCreated = true;
            // After a successful convert the static file may move into the configured folder. If
            // it did not move, this call created the folder, and the instance has no relations,
            // that folder is deleted again.
            if (CONVERT_MODE.equals(assetBean.getMode()) && assetCreated) {
                boolean isSFMoved = moveStaticFileToConfiguredFolder(assetBean);
                if (isSFFolderCreated && !isSFMoved && cInstance.getRelationNames().length == 0) {
                    deleteStaticFileFolder(assetBean.getStaticFileProjectPath());
                }
            }
            if (LOG.isDebugEnabled()) {
                LOG.debug("Uploaded item details " + ciMap);
            }
            // The background upload starts only for remote stores and only after creation; a
            // failure here, such as a missing executor, propagates with assetCreated already true,
            // so the stored instance and files are kept.
            if (mediaStore != null && mediaStore.isRemote()) {
                uploadToMediaStore(mediaStore, ciMap);
            }
        } finally {
            // Undo steps run only for a failed create, in the order static files, temp directory,
            // then folder.
            if (!assetCreated) {
                if (assetFiles != null) {
                    cleanUpFiles(assetFiles);
                }
                if (tempFilePath != null) {
                    WMMUtil.deleteTempDir(tempFilePath);
                }
                if (isSFFolderCreated) {
                    deleteStaticFileFolder(assetBean.getStaticFileProjectPath());
                }
            }
            // The caller's raw source stream is closed on every outcome; a close error is logged
            // rather than replacing the method's result or exception.
            if (assetBean.getSourcestream() != null) {
                try {
                    assetBean.getSourcestream().close();
                } catch (IOException e) {
                    LOG.error("Error closing the Source stream", e);
                }
            }
            // The convert-mode static file stream is closed quietly, with errors logged only at
            // debug level.
            if (convertInputStream != null) {
                try {
                    convertInputStream.close();
                } catch (Exception ignore) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug(ignore.getMessage(), ignore);
                    }
                }
            }
        }
        return ciMap;
    }

    /**
     * Updates only the attribute values mapped from the bean on an existing instance, found by its
     * content management id, and commits; files, formats, dates, channels, categories and labels
     * are left as they are. Blank strings clear mapped attributes and null bean properties leave
     * them unchanged, as in setAssetAttributeValues.
     */
    @SuppressWarnings( { "unchecked" })
    public static Map<String, Object> update(WMMObject assetBean, String moId) throws ValidationException,
            ApplicationException, AuthorizationException, ConfigException, ParseException, IOException, SAXException,
            ParserConfigurationException {

        ContentInstance cInstance = ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(
                moId));
        setAssetAttributeValues(assetBean, cInstance);
        cInstance.commit();
        return AsObjectMappingConstants.convertToPropertyMap(cInstance);

    }

    /* converts string to array */
    @SuppressWarnings("unchecked")
    public static String[] toArray(String values, String delimiters) {
        // Splits on any of the delimiter characters, dropping empty tokens and trimming each one;
        // the token count is taken first so the array is sized exactly. For example a,, b with
        // delimiter comma gives a and b, while a, ,b gives a, an empty string and b, because the
        // blank token is trimmed rather than dropped.
        StringTokenizer tokenizer = new StringTokenizer(values, delimiters);
        int index = 0;
        int count = tokenizer.countTokens();
        String[] valuesArray = new String[count];
        while (tokenizer.hasMoreTokens()) {
            valuesArray[index++] = tokenizer.nextToken().trim();
        }
        return valuesArray;
    }

    /**
     * Moves a converted static file into the configured static-file folder by changing its logical
     * path, and returns whether it did. It moves only when exactly one object refers to the file,
     * the file has no channel associations, and no file with the bean's file name already sits in
     * the target folder; a file that another item also uses, for example, has two referrers and
     * stays where it is.
     */
    private static boolean moveStaticFileToConfiguredFolder(WMMObject assetBean) throws ValidationException,
            ApplicationException, AuthorizationException {
        if (StringUtil.isEmpty(assetBean.getStaticFileId())) {
            return false;
        }
        StaticFile staticFile = (StaticFile) ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(
                assetBean.getStaticFileId()));
        ManagedObjectVCMRef[] refObjsBySFile = ManagedObject.getReferringManagedObjects(staticFile
                .getContentManagementId());
        ChannelRef[] channelRefs = staticFile.getChannelAssociations();
        if (refObjsBySFile.length == 1 && channelRefs.length == 0
                && !isStaticFileAlreadyExists(assetBean.getStaticFileProjectPath(), assetBean.getFilename())) {
            staticFile.setLogicalPath(assetBean.getStaticFileProjectPath());
            staticFile.commit();
            return true;
        }
        return false;
    }

    /**
     * Starts the asynchronous upload of a created instance to a remote store. Id, upload path,
     * title and tags are read from the property map and its userData entries, and the UTDONE
     * marker becomes a null upload path. The thread runs on the factory's executor; a missing
     * executor, or a store that is not remote, is reported as an exception and nothing is started.
     */
    @SuppressWarnings("unchecked")
    public static void uploadToMediaStore(MediaStore mediaStore, Map ciMap) throws ApplicationException,
            ValidationException {
        String vcmId = ((ManagedObjectVCMRef) ciMap.get(CONTENT_MANAGEMENT_ID)).getId();
        Map<String, Object> userDataMap = (Map<String, Object>) ciMap.get("userData");
        String uploadFilePath = (String) userDataMap.get("VCMDATA");
        String title = (String) userDataMap.get("TITLE");
        String tags = (String) userDataMap.get("TAGS");
        if (mediaStore.isRemote()) {
            UploadThread uploadThread = new UploadThread();
            uploadThread.setMediaStore(mediaStore);
            uploadThread.setVcmId(vcmId);
            uploadThread.setUploadFilePath("UTDONE".equals(uploadFilePath) ? null : uploadFilePath);
            uploadThread.setTitle(title);
            uploadThread.setTags(tags);
            Executor executor = MediaStoreFactory.getExecutor();
            if (executor != null) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("starting upload thread..");
                }
                executor.execute(uploadThread);

            } else {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Unable to find thread executor, could not start upload thread..");
                }
                MsgObject mo = WMMMsg.getMsgObject("33", mediaStore.getName(), null);
                throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, mo);
            }
        } else {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Media Store not supported...");
            }
            MsgObject mo = WMMMsg.getMsgObject("14", mediaStore.getName(), null);
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, mo);

        }
    }

    /**
     * Tells a project path from an object id: an id containing a slash is a path and is returned
     * with one trailing slash removed, anything else returns null. Examples: /Media/ gives /Media,
     * / stays /, a/ gives a, and 1234 gives null. The argument must not be null.
     */
    public static String isPath(String id) {
        if (id.indexOf(FOLDER_PATH_DELIMITER) > -1) {
            int last = id.length() - 1;
            if (!ROOT_FOLDER.equals(id) && (id.charAt(last) == FOLDER_PATH_DELIMITER)) {
                id = id.substring(0, last);
            }
            return id;
        }
        return null;
    }

    /**
     * Creates the folder only if nothing is found at that path or id, and returns true only in
     * that case, which lets callers delete just the folders they made. The whole path is passed as
     * the folder name with the root as parent, no description and no inheritance.
     */
    @SuppressWarnings("unchecked")
    private static boolean createStaticFileFolder(String staticFileFolder) throws ApplicationException,
            ValidationException, AuthorizationException {
        if (!folderExists(staticFileFolder)) {
            createFolder(staticFileFolder, null, ROOT_FOLDER, false, null);
            return true;
        }
        return false;
    }

    /**
     * An empty value never counts as existing; otherwise the lookup is by project path when the
     * value contains a slash and by object id when it does not.
     */
    private static boolean folderExists(String staticFileFolder) throws ApplicationException {
        if (StringUtil.isEmpty(staticFileFolder)) {
            return false;
        }
        String path = isPath(staticFileFolder);
        if (null != path) {
            return (Project.findProjectByPath(path) != null);
        }
        return Project.findById(new ObjectId(staticFileFolder)) != null;
    }

    /**
     * Copies a stream to a new file in a freshly made directory named temp_ plus a newly generated
     * id under the given directory, and returns the file's full path. Only the last segment of the
     * name is used. The output is closed here, but the input stream is left for the caller to
     * close. If the directory cannot be made, nothing is written and an ApplicationException is
     * thrown.
     */
    private static String createTempFile(String filename, String directory, InputStream inputStream)
            throws IOException, ApplicationException {
        OutputStream out = null;
        filename = getBaseFileName(filename);
        File tempDir = new File(directory + File.separator + "temp_" + AppObjectId.generateNew().getId());
        boolean directoryCreated = tempDir.mkdir();
        if (directoryCreated) {
            try {
                out = new BufferedOutputStream(new FileOutputStream(tempDir + File.separator + filename));
                byte buffer[] = new byte[1024];
                // Transfer bytes from in to out
                int numRead;
                // Bytes are copied in 1024-byte chunks until read returns -1, so the whole
                // remaining stream is written.
                while ((numRead = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, numRead);
                }
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignore) {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Error while closing the stream", ignore);
                        }
                    }
                }
            }

            return tempDir + File.separator + filename;
        } else {
            if (LOG.isErrorEnabled()) {
                LOG.error("Unable to create the temporary directory " + tempDir);
            }
            MsgObject msg = WMMMsg.getMsgObject("49", tempDir.getPath());
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
        }
    }

    private static String getBaseFileName(String filename) {
        if (filename == null) {
            return null;
        }
        int idx = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
        return filename.substring(idx + 1);
    }

    /**
     * Pairs the bean's custom field names and values by index into rows of the media attributes
     * relation, setting that relation as a whole. It acts only when both lists are non-empty and
     * of equal length; otherwise the custom fields are ignored without error. Both lists must be
     * non-null.
     */
    private static void setCustomAttributes(WMMObject assetBean, ContentInstance cInst, ObjectType cType)
            throws ApplicationException, ValidationException {
        int customAttributesNameSize = assetBean.getCustomFieldName().size();
        int customAttributesValueSize = assetBean.getCustomFieldValue().size();

        ContentRelationInstance[] contentRelationObjArrary;
        ContentRelationInstance contentRelationObj;

        if (customAttributesNameSize > 0 && customAttributesValueSize > 0) {
            if (customAttributesNameSize == customAttributesValueSize) {
                contentRelationObjArrary = new ContentRelationInstance[customAttributesNameSize];
                for (int i = 0; i < customAttributesNameSize; i++) {
                    contentRelationObj = new ContentRelationInstance(new ObjectTypeRef(cType));
                    contentRelationObj.setAttributeValue("ATTRIBUTES-ATTRNAME", assetBean.getCustomFieldName().get(i));
                    contentRelationObj
                            .setAttributeValue("ATTRIBUTES-ATTRVALUE", assetBean.getCustomFieldValue().get(i));

                    contentRelationObjArrary[i] = contentRelationObj;
                }
                cInst.setRelations("VCMCM-DSX-MEDIA-ATTRIBUTES", contentRelationObjArrary);
            }
        }

    }

    /**
     * Removes the static files stored at the given placement paths, used to undo a failed create
     * or commit. Any exception stops the removal and is only logged as a warning, so cleanup does
     * not replace the exception that caused it; files after the failing one stay in place.
     */
    @SuppressWarnings("unchecked")
    public static void cleanUpFiles(List<String> createdFiles) {
        String[] files = new String[createdFiles.size()];
        files = createdFiles.toArray(files);
        try {
            List fileList = StaticFile.findByPlacementPath(files, RequestParameters.getImmutableInstanceFullRelation())
                    .asList();
            int fileListSize = fileList.size();
            for (int i = 0; i < fileListSize; i++) {
                StaticFile sf = (StaticFile) fileList.get(i);
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Trying to remove the static files that failed upload :: " + sf.getName());
                }
                sf.remove();
            }
        } catch (Exception ex) {
            if (LOG.isWarnEnabled()) {
                LOG.warn("Error Removing uploaded item", ex);
            }
        }
    }

    /**
     * Find a folder.
     * 
     * @param id the project path or the OID of the folder
     * 
     * @return the folder
     * 
     * @throws ApplicationException
     */
    public static Project get(String id) throws ApplicationException {
        // A folder that is not found is logged as an error and returned as null rather than
        // thrown, so callers must check before using it.
        if (LOG.isDebugEnabled()) {
            LOG.debug("Finding folder: " + id);
        }
        Project folder = null;
        String path = isPath(id);
        if (null != path) {
            folder = Project.findProjectByPath(path);
        } else {
            folder = Project.findById(new ObjectId(id));
        }
        if (null == folder) {
            LOG.error("Unable to find folder" + id);
        }
        return folder;
    }

    private static void deleteStaticFileFolder(String staticFileFolder) throws ApplicationException,
            AuthorizationException, ValidationException {
        // Expects the folder to exist, since get returns null for a missing one and delete is
        // called on the result directly.
        Project folder = get(staticFileFolder);
        folder.delete();

    }

    /**
     * Applies request dates in three cases: a non-empty string is parsed and set, a string that
     * StringUtil.isEmpty reports empty and that trims to nothing (for example the empty string)
     * clears the date, and null leaves the instance's date unchanged. The same rule holds for
     * publish and unpublish dates.
     */
    public static void setSystemAttributes(WMMObject assetBean, ContentInstance cInst) throws ValidationException,
            ParseException {
        String publishDate = assetBean.getPublishDate();
        if (!StringUtil.isEmpty(publishDate)) {
            Date pDate = getPublishUnpublishDates(publishDate);
            cInst.setPublishDate(pDate);
        } else if ((publishDate != null) && publishDate.trim().length() == 0) {
            cInst.setPublishDate(null);
        }
        String unpublishDate = assetBean.getUnpublishDate();
        if (!StringUtil.isEmpty(unpublishDate)) {
            Date uDate = getPublishUnpublishDates(unpublishDate);
            cInst.setUnpublishDate(uDate);
        } else if ((unpublishDate != null) && unpublishDate.trim().length() == 0) {
            cInst.setUnpublishDate(null);
        }
    }

    /**
     * Parses with the main publish/unpublish pattern and, if that fails, with the desktop-client
     * pattern; only a failure of both throws, with the second ParseException. A new
     * SimpleDateFormat is made per call, since that class keeps state while parsing. Empty input
     * returns null.
     */
    public static Date getPublishUnpublishDates(String dateString) throws ParseException {
        if (StringUtil.isEmpty(dateString)) {
            return null;
        }
        SimpleDateFormat sdf;
        Date date;
        try {
            sdf = new SimpleDateFormat(WMMConstant.PUBLISH_UNPUBLISH_DATE_PATTERN);
            date = sdf.parse(dateString);
        } catch (ParseException parseEx) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(parseEx.getMessage(), parseEx);
            }
            sdf = new SimpleDateFormat(WMMConstant.PUBLISH_UNPUBLISH_DATE_PATTERN_DESKTOP_CLIENT);
            date = sdf.parse(dateString);
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Publish/Unpublish Date fomatted :: " + "Source :-" + dateString + " Formatted:-" + date);
        }
        return date;

    }

    /**
     * Sets the attribute values of 'format' attributes in the given content instance (cInst)
     * 
     * @param assetBean
     * @param cInst
     * @throws ApplicationException
     */
    public static void setFormatAttributeValues(WMMObject assetBean, ContentInstance cInst) throws ApplicationException {
        // Matches each existing format relation to the bean's format ids by its
        // FORMAT-MEDIAFORMATID, using the first matching index, and sets type and device from the
        // same index of the size and target-device lists when those lists are long enough.
        // Relations with no matching id are untouched, and nothing is committed here.
        AttributedObject[] attrObjectArr = cInst.getRelations("VCMCM-DSX-MEDIA-FORMAT");
        List<String> formatIds = assetBean.getFormatId();
        List<String> formatSize = assetBean.getFormatSize();
        List<String> formatTargetDevice = assetBean.getFormatTargetDevice();
        for (AttributedObject attrObj : attrObjectArr) {
            String formatid = (String) attrObj.getAttributeValue("FORMAT-MEDIAFORMATID");
            if (formatIds.contains(formatid)) {
                int index = formatIds.indexOf(formatid);
                if (index < formatSize.size()) {
                    attrObj.setAttributeValue("FORMAT-MEDIAFORMATTYPE", formatSize.get(index));
                }
                if (index < formatTargetDevice.size()) {
                    attrObj.setAttributeValue("FORMAT-DEVICECLASSTYPE", formatTargetDevice.get(index));
                }

            }
        }
    }

    /**
     * Copies bean properties to the instance through the configured property-to-attribute map,
     * read via PropertyUtils.describe. A blank string becomes null and is written to clear the
     * attribute, a null value is skipped so the attribute keeps its value, and the mapped property
     * for the main source attribute is skipped. Entries from getAttrMap are written afterwards by
     * raw attribute name, skipping null values, so they win over mapped properties for the same
     * attribute. Any exception becomes one generic ApplicationException.
     */
    public static void setAssetAttributeValues(WMMObject assetBean, ContentInstance cInst) throws ApplicationException {
        try {
            Map attributeMap = PropertyUtils.describe(assetBean);
            Set attributeKeySet = attributeMap.keySet();
            Iterator iterator = attributeKeySet.iterator();
            Map attributeParamMap = WMMContentModelParamMapper.getAttributeParamMapper();
            for (; iterator.hasNext();) {
                String key = (String) iterator.next();
                Object value = attributeMap.get(key);
                if (attributeParamMap.containsKey(key)) {
                    String cInstAttribute = (String) attributeParamMap.get(key);
                    if (!StringUtil.isEmpty(cInstAttribute)) {
                        boolean isValueEmptied = false;

                        if ((value != null) && (value instanceof String) && (((String) value).trim().length() == 0)) {
                            isValueEmptied = true;
                            value = null;
                        }
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Setting item values on the Content Instance :: " + "Attribute Name:-"
                                    + cInstAttribute + " Value:-" + value);
                        }
                        if (!cInstAttribute
                                .equalsIgnoreCase(WMMContentModelParamMapper.getMediaItemSourceAttributeName())) {
                            if (isValueEmptied || (value != null)) {
                                cInst.setAttributeValue(cInstAttribute, value);
                            }
                        }
                    }
                }
            }

            Map<String, Object> attrMap = assetBean.getAttrMap();
            if ((attrMap != null) && (attrMap.size() > 0)) {
                for (Iterator it = attrMap.keySet().iterator(); it.hasNext();) {
                    String attrKey = it.next().toString();
                    Object value = attrMap.get(attrKey);
                    if ((attrKey != null) && (value != null)) {
                        cInst.setAttributeValue(attrKey, value);
                    }
                }
            }
            return;

        } catch (Exception e) {
            MsgObject mo = WMMMsg.getMsgObject("35");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, mo);

        }

    }

    /**
     * 
     * @param name
     * @param description
     * @param parentId
     * @param inherit
     * @param folder
     * @return
     * @throws ApplicationException
     * @throws ValidationException
     * @throws AuthorizationException
     */
    public static Map<String, Object> createFolder(String name, String description, String parentId, boolean inherit,
            Project folder) throws ApplicationException, ValidationException, AuthorizationException {
        // Builds the new folder's project path from the parent: a parent path gives parent/name,
        // with root giving /name, while a parent id is resolved and its project path used.
        // Examples: parent /Media/ and name x give /Media/x; parent / gives /x. An existing
        // Project can be passed to be filled and committed instead of a new one, and inherit
        // chooses recursive inheritance or none at commit.
        if (LOG.isDebugEnabled()) {
            LOG.debug("Creating folder: " + name + " in parent id: " + parentId);
        }
        if (folder == null) {
            folder = new Project();
        }
        ProjectData folderData = folder.getProjectData();

        String path = isPath(parentId);
        String projectPath = null;
        if (null != path) {
            projectPath = FOLDER_PATH_DELIMITER + name;
            if (!path.equals(ROOT_FOLDER)) {
                projectPath = path + projectPath;
            }
        } else {
            // A parent given by id must exist; its project path is read directly from the found
            // project.
            Project parentProject = Project.findById(new ObjectId(parentId));
            projectPath = parentProject.getProjectData().getProjectPath() + FOLDER_PATH_DELIMITER + name;
        }
        folderData.setProjectPath(projectPath);
        folderData.setDescription(description);
        InheritanceLevelType inheritanceLevel;
        if (inherit) {
            inheritanceLevel = InheritanceLevelType.INHERIT_ALL_RECURSIVELY;
        } else {
            inheritanceLevel = InheritanceLevelType.INHERIT_NONE;
        }
        try {
            // Authorization failures are logged and rethrown as they are. Any other failure is
            // followed by a lookup by path, and only when no folder exists there is the exception
            // rethrown, keeping its ValidationException or ApplicationException type or wrapping
            // anything else.
            folder.commit(inheritanceLevel);

        } catch (AuthorizationException authExp) {
            if (LOG.isErrorEnabled()) {
                LOG.error(authExp.getMessage(), authExp);
            }
            throw authExp;
        } catch (Exception exp) {
            // The folder may have been created concurrently by another thread; reuse it if it now exists
            folder = Project.findProjectByPath(projectPath);
            if (null == folder) {
                if (exp instanceof ValidationException) {
                    throw (ValidationException) exp;
                } else if (exp instanceof ApplicationException) {
                    throw (ApplicationException) exp;
                } else {
                    throw ApplicationException.getOne(WmmAssetUtil.class, exp);
                }
            } else {
                LOG
                        .info("Project " + name
                                + " might have been created by the other thread, hence consuming the exception");
            }
        }
        // Returns the map of the committed folder, or of the one found by path after a failed
        // commit.
        return AsObjectMappingConstants.convertToPropertyMap(folder);
    }

    /**
     * This method creates MediaFormats for the asset which are handed in.
     * 
     * @param wmmItems - The wmm items for which formats are to be created
     * @param automationId - This should be set if you want formats to be created on basis of a configured automation
     *            process
     * 
     * @return - List of property maps(with contentManagementId a reference to the newly created object) of wmm items
     * @throws ApplicationException
     * @throws ValidationException
     * @throws SAXException
     * @throws ParserConfigurationException
     * @throws ConfigException
     * @throws AuthorizationException
     * @throws IOException
     */

    public static List<Map<String, Object>> createMediaFormats(ManagedObject[] wmmItems, String automationId)
            throws ApplicationException, ValidationException, SAXException, ParserConfigurationException,
            ConfigException, AuthorizationException, IOException {


        // Starts with format names derived from the source file; the overload still switches to
        // the item's own name for an item with a source URL.
        return createMediaFormats(wmmItems, automationId, false);
    }

    /**
     * Regenerates formats for existing items, skipping null entries. For each item a bean is
     * prepared from its attributes, formats are computed (an automation may store new static
     * files, tracked in createdFiles), the instance is reloaded, and the new relations are
     * appended and committed. If the commit fails, the stored files are removed before the
     * exception leaves. Advanced-video items on a remote store then get a background upload.
     * Returns one property map per processed item.
     */
    public static List<Map<String, Object>> createMediaFormats(ManagedObject[] wmmItems, String automationId,
            boolean useWmmItemNameAsFormatName) throws ApplicationException, ValidationException, SAXException,
            ParserConfigurationException, ConfigException, AuthorizationException, IOException {

        List<Map<String, Object>> createdItems = new ArrayList<Map<String, Object>>();
        for (ManagedObject mObj : wmmItems) {
            if (mObj != null) {
                boolean isCICommited = false;
                ContentInstance cInst = (ContentInstance) mObj;
                String mediaStoreId = (String) cInst.getAttributeValue("IMPLEMENTATIONTYPE");
                String mediaType = (String) cInst.getAttributeValue("MEDIATYPE");
                String sourceUrl = (String) cInst.getAttributeValue("SOURCEURL");
                String sourcePath = (String) cInst.getAttributeValue("SOURCEPATH");
                // A source URL switches format naming to the item's own file name.
                if (!StringUtil.isEmpty(sourceUrl)) {
                    useWmmItemNameAsFormatName = true;
                }


                List<String> createdFiles = new ArrayList<String>();
                WMMObject wmmObj = prepareWMMObject(cInst, sourcePath, automationId, useWmmItemNameAsFormatName);
                WMMFormat[] wmmFormatBeanArray = getFormatData(mediaType, createdFiles, wmmObj, cInst);
                try {
                    // Reloaded by its managed-object ref after format generation, so relations are
                    // appended to and committed on a freshly read copy.
                    cInst = (ContentInstance) ManagedObject.findById(cInst.getManagedObjectRef());
                    setMediaFormatRelations(wmmFormatBeanArray, cInst, cInst.getObjectType());

                    // Video items are marked queued only when prepareWMMObject queued them, which
                    // happens for a remote store.
                    if ("video".equalsIgnoreCase(mediaType) && "queued".equals(wmmObj.getSystemstatus())) {
                        cInst.setAttributeValue("SYSTEMSTATUS", "queued");
                    }
                    cInst.commit();
                    isCICommited = true;
                } finally {
                    if (!isCICommited && !StringUtil.isEmpty(createdFiles) && createdFiles.size() > 0) {
                        cleanUpFiles(createdFiles);
                    }
                }


                Map<String, Object> ciMap = AsObjectMappingConstants.convertToPropertyMap(cInst);

                // For video, get the mediastore id directly from the asset
                if ("video".equalsIgnoreCase(mediaType)) {
                    // For video the store id comes from WMMUtil.getStoreId instead of the
                    // IMPLEMENTATIONTYPE attribute read above.
                    mediaStoreId = WMMUtil.getStoreId(cInst);
                }

                if (WMMUtil.isWMMAdvancedVideoContentInstance(cInst)) {
                    MediaStore mediaStore = MediaStoreFactory.getMediaStore(mediaStoreId);
                    if (mediaStore != null && mediaStore.isRemote()) {
                        uploadToMediaStore(mediaStore, ciMap);
                    }
                }

                createdItems.add(ciMap);
            }
        }
        return createdItems;
    }

    /**
     * Builds a bean with what format generation needs from an existing instance. For an image with
     * a source path, the path is split into folder and file name and a /file_source URL is set:
     * /Media/pics/a.jpg gives folder /Media/pics, file a.jpg and URL
     * /file_source/Media/pics/a.jpg, while /a.jpg gives folder /. An image with only a source URL
     * keeps the URL and uses the item name as file name. A video must be advanced video, else an
     * ApplicationException; on a remote store it gets the implementation type and queued status.
     */
    private static WMMObject prepareWMMObject(ContentInstance cInst, String sourcePath, String automationId, boolean useWmmItemNameAsFormatName)
            throws ApplicationException {
        String mediaType = (String) cInst.getAttributeValue("MEDIATYPE");
        String sourceUrl = (String) cInst.getAttributeValue("SOURCEURL");
        WMMObject wmmObj = new WMMObject();
        if (null != cInst.getContentManagementId()) {
            wmmObj.setId(cInst.getContentManagementId().getId());
        }
        wmmObj.setSelectedAutomation(automationId);
        if ("image".equalsIgnoreCase(mediaType)) {
            if (!StringUtil.isEmpty(sourcePath)) {
                String placementPath = Path.normalize(sourcePath);
                int lastSlashIdx = placementPath.lastIndexOf("/");
                String placementPathWithOutFile = lastSlashIdx == 0 ? "/" : placementPath
                        .substring(0, lastSlashIdx);
                String fileName = placementPath.substring(lastSlashIdx + 1, placementPath.length());
                wmmObj.setSourcePathURL("/file_source" + sourcePath);
                wmmObj.setSourcepath(placementPathWithOutFile);
                wmmObj.setFilename(fileName);
            } else  if (!StringUtil.isEmpty(sourceUrl)) {
            	wmmObj.setSourceurl(sourceUrl);
                wmmObj.setFilename(cInst.getName());
                if(useWmmItemNameAsFormatName){
                	 wmmObj.setUseWmmItemFileNameAsFormatName(true);
                }else{
                	wmmObj.setUseWmmItemFileNameAsFormatName(false);
                }
            }
            wmmObj.setMediatype(mediaType);
            wmmObj.setProjectPath(cInst.getLogicalPath());
        } else if ("video".equalsIgnoreCase(mediaType)) {
            if (!WMMUtil.isAdvancedVideo(cInst)) {
                MsgObject msg = WMMMsg.getMsgObject("34");
                throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
            }
            String mediaStoreId = WMMUtil.getStoreId(cInst);
            wmmObj.setMediastore(mediaStoreId);
            MediaStore mediaStore = MediaStoreFactory.getMediaStore(mediaStoreId);
            if (mediaStore != null && mediaStore.isRemote()) {
                String prefix = mediaStore.getPrefix();
                wmmObj.setImplementationtype(WMMUtil.computeImplementationtypeValue(mediaStoreId, prefix));
                wmmObj.setSystemstatus("queued");
            }
        }
        return wmmObj;
    }

    /**
     * 
     * @param mObj
     * @param automationId
     * @param useWmmItemNameAsFormatName
     * @return List<String> files which are created from automation needs to be handled by caller
     * @throws ApplicationException
     * @throws ValidationException
     * @throws SAXException
     * @throws ParserConfigurationException
     * @throws ConfigException
     * @throws AuthorizationException
     * @throws IOException
     */
    public static List<String> setFormatsFromAutomation(ManagedObject mObj, String automationId,
            boolean useWmmItemNameAsFormatName) throws ApplicationException, ValidationException, SAXException,
            ParserConfigurationException, ConfigException, AuthorizationException, IOException {
        // Generates automation formats on the given item and appends them as relations without
        // committing; the caller commits and must remove the returned files if that fails. Unlike
        // createMediaFormats, a video item is marked queued whatever its store.
        List<String> createdFiles = new ArrayList<String>();
        ContentInstance cInst = (ContentInstance) mObj;
        String mediaType = (String) cInst.getAttributeValue("MEDIATYPE");
        String sourcePath = (String) mObj.getAttributeValue("SOURCEPATH");
        WMMObject wmmObj = prepareWMMObject(cInst, sourcePath, automationId, useWmmItemNameAsFormatName);
        ObjectType cType = cInst.getObjectType();
        WMMFormat[] wmmFormatBeanArray = getFormatData(mediaType, createdFiles, wmmObj, cInst);
        if ("video".equalsIgnoreCase(mediaType)) {
            cInst.setAttributeValue("SYSTEMSTATUS", "queued");
        }
        setMediaFormatRelations(wmmFormatBeanArray, cInst, cType);
        return createdFiles;
    }

    /**
     * Generates format files or entries for the selected automation; with no automation, or no
     * matching actions, it returns an empty array. For images each create-format action runs
     * through the configured transformation provider, and the result is named and stored as a new
     * static file or a new version of an existing one, with a format bean returned for files not
     * yet attached. For video on a store other than standard, each encode action becomes a queued
     * format entry with no file.
     */
    private static WMMFormat[] getFormatsFromAutomation(WMMObject assetBean, List<String> assetFiles, String mediaType,
            ContentInstance cInst) throws IOException, ApplicationException, SAXException,
            ParserConfigurationException, ValidationException, ConfigException, AuthorizationException {
        String automationId = assetBean.getSelectedAutomation();
        List<WMMFormat> wmmFormatBeanArray = new ArrayList<WMMFormat>();
        if (!StringUtil.isEmpty(automationId)) {
            String contentTypeXMLName = WMMUtil.getWMMContentTypeXMLName(mediaType);
            MediaAutomationConfig config = AutomationsUtil.getMediaAutomationConfig();
            MediaAutomationConfig.ImageTransformationProvider transformationProvider = config
                    .getImageTransformationProviderByAutomationId(automationId);
            if ("image".equals(mediaType)) {
                List<MediaAutomationConfig.CreateOrEncodeFormat> formatList = config.getCreateFormatActions(
                        automationId, contentTypeXMLName);
                if (formatList != null && !formatList.isEmpty()) {

                    // Get the Attached media Static files
                    String[] placementPaths = getFormatsPlacementPath(cInst);

                    String staticFilePlacementPath = assetBean.getStaticFilePlacementPath();
                    String staticFileFolderPath = assetBean.getStaticFileProjectPath();
                    // The static-file locations derived by handleStaticFileFolder take priority; a
                    // bean built by prepareWMMObject has none and falls back to its source and
                    // project paths.
                    String placementPath = StringUtil.isEmpty(staticFilePlacementPath) ? assetBean.getSourcepath()
                            : staticFilePlacementPath;
                    String projectPath = StringUtil.isEmpty(staticFileFolderPath) ? assetBean.getProjectPath()
                            : staticFileFolderPath;
                    Map contentMap = null;
                    String srcFileName = assetBean.getFilename();
                    // In convert mode the source name and folder come from the static file itself:
                    // /Media/a.png gives folder /Media and /a.png gives /. The folder is written
                    // back to the bean's source path, so the external-URL branch below is not
                    // taken.
                    if (CONVERT_MODE.equals(assetBean.getMode())) {
                        StaticFile staticFile = (StaticFile) ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(
                                assetBean.getStaticFileId()));
                        srcFileName = staticFile.getFileName();
                        placementPath = staticFile.getPlacementPath();
                        int idx = placementPath.lastIndexOf("/");
                        placementPath = idx == 0 ? "/" : placementPath.substring(0, idx);
                        assetBean.setSourcepath(placementPath);
                    } else if (StringUtil.isEmpty(placementPath)) {
                        placementPath = projectPath;
                    }
                    String sfileAbsolutePath = null;
                    InputStream formatFileStream = null;
                    InputStream fileContentStream = null;
                    InputStream fileCopyStream = null;
                    String fileExtension = null;
                    try {
                        // External URL
                        if (StringUtil.isEmpty(assetBean.getSourcepath())
                                && StringUtil.isEmpty(assetBean.getStaticFileId())) {
                            // An external URL is used only when the item has neither a source path
                            // nor a static file id.
                            if (!StringUtil.isEmpty(assetBean.getSourceurl())) {
                            	
                                String externalSourceURL = assetBean.getSourceurl();
                                contentMap = WMMUtil.getContent(externalSourceURL, cInst);
                                if (contentMap == null || !contentMap.containsKey("contentstream")) {
                                    MsgObject msg = WMMMsg.getMsgObject("12");
                                    throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR,
                                            WmmAssetUtil.class, msg);

                                }
                                fileContentStream = (InputStream) contentMap.get("contentstream");
                                // Reads the URL content through WMMUtil.getContent, which must
                                // return a map with a contentstream entry. A cloned copy is taken
                                // because it is reset and reread for each format.
                                fileCopyStream = WMMUtil.getClonedInputStream(fileContentStream);
                                // The source name is the item name when the flag asks for it,
                                // otherwise the name derived from the URL. An item name without a
                                // dot falls back to the URL name, and if no name results the image
                                // format is sniffed from the content and the name becomes the item
                                // name, a dot and that format name. Example: flag set and item
                                // name banner, which has no dot, so the URL-derived name is used.
                                srcFileName = assetBean.isUseWmmItemFileNameAsFormatName()? assetBean.getFilename(): WmmAssetUtil.getFileName(externalSourceURL);
                                if(!StringUtil.isEmpty(srcFileName) && srcFileName.lastIndexOf(".") == -1){
                                	srcFileName = WmmAssetUtil.getFileName(externalSourceURL);
                                }
                                if (StringUtil.isEmpty(srcFileName)) {
                                    String fileFormat = getFileFormat(fileCopyStream);
                                    if (StringUtil.isEmpty(fileFormat)) {
                                        MsgObject msg = WMMMsg.getMsgObject("15", srcFileName, null);
                                        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR,
                                                WmmAssetUtil.class, msg);
                                    }
                                    srcFileName = cInst.getName() + "." + fileFormat;
                                }
                                // The URL content is also written to a temp file in the
                                // transformation working directory; its path is given to the
                                // provider as the source path and deleted in the finally block.
                                sfileAbsolutePath = WmmAssetUtil.createTempFile(srcFileName, AutomationsUtil
                                        .getTransformationWorkingDir(), fileCopyStream);

                            }
                        } else {
                            // A stored source file is read by its placement path, and its
                            // management-stage mount path serves as the provider's source path, so
                            // no temp file is made.
                            StaticFile sf = WMMUtil.getWMMFile(Path.normalize(placementPath + "/" + srcFileName),
                                    RequestParameters.getImmutableInstanceTopRelationOnly());
                            fileContentStream = sf.getFileContents();
                            fileCopyStream = WMMUtil.getClonedInputStream(fileContentStream);
                            sfileAbsolutePath = sf.getMgmtStageMountPath();
                        }


                        // The size check reads the clone before any transformation; the clone is
                        // reset before each format, so this read does not affect the formats.
                        boolean isImageSizePermitted = ImageUtil.isImageSizePermitted(fileCopyStream);
                        if (!isImageSizePermitted) {
                            MsgObject msg = WMMMsg.getMsgObject("36", ImageUtil.getAllowedSizeInMB() + "MB", null);
                            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, WmmAssetUtil.class, msg);
                        }

                        // The source name must contain a dot: its part before the last dot is the
                        // base of every format name, and a name without one makes substring throw,
                        // which the catch-all below turns into an ApplicationException.
                        String fileNameWithOutExtn = srcFileName.substring(0, srcFileName.lastIndexOf("."));
                        String providerImplClassName = null;

                        if(transformationProvider != null ){
                            providerImplClassName = transformationProvider.getClassName();
                        }
                        IImageTransformationProvider providerImpl = null;
                        // One pass per create-format action; an action with no attributes produces
                        // nothing.
                        for (MediaAutomationConfig.CreateOrEncodeFormat format : formatList) {
                            Map<String, Object> formatMap = new HashMap<String, Object>();
                            formatMap.putAll(format.getFormatAttributesMap());
                            try {
                                if (!formatMap.isEmpty()) {
                                    try {
                                        // Rewinds the clone so each provider call reads the source
                                        // from the start; a failed reset is only logged.
                                        fileCopyStream.reset();
                                    } catch (IOException ex) {
                                        if (LOG.isDebugEnabled()) {
                                            LOG.debug(ex.getMessage(), ex);
                                        }
                                    }

                                    validateAutomationValues(mediaType, formatMap);
                                    String sizeFormat = getKeyValueFromMap(formatMap, "sizeformat");
                                    // The size format is mapped to a media format id, creating an
                                    // active media format when none has that normalized name.
                                    String mediaFormatId = getMediaFormatType(mediaType, sizeFormat);

                                    // Encode Transformation Args
                                    if (transformationProvider != null) {
                                        // Provider arguments are merged after the format
                                        // attributes, so a provider argument replaces a format
                                        // attribute of the same name.
                                        formatMap.putAll(transformationProvider.getArgs());
                                    }

                                    formatMap.put(IImageTransformationProvider.ParamNames.sourceAbsolutePath.name(),
                                            sfileAbsolutePath);

                                    // The provider is looked up by its class name on every pass;
                                    // the class name stays null when the automation names no
                                    // provider.
                                    providerImpl = AutomationsUtil
                                            .getImageTransformationProviderImpl(providerImplClassName);
                                    Map<String, Object> resizeImageMap = providerImpl.getImageResizeStream(
                                            fileCopyStream, formatMap);
                                    validateReturnParamMap(resizeImageMap, providerImplClassName);
                                    formatFileStream = (InputStream) resizeImageMap
                                            .get(IImageTransformationProvider.ParamNames.fileStream.name());
                                    fileExtension = (String) resizeImageMap
                                            .get(IImageTransformationProvider.ParamNames.transformedfileformat.name());
                                    // Normalizes the returned format: jpeg becomes jpg and tif
                                    // becomes the lower-case TIFF format name from MediaImageInfo.
                                    if ("jpeg".equals(fileExtension)) {
                                        fileExtension = "jpg";
                                    }
                                    if ("tif".equals(fileExtension)) {
                                        fileExtension = MediaImageInfo.getFormatName(MediaImageInfo.FORMAT_TIFF).toLowerCase();
                                    }
                                    String mediaItemFileName;
                                    // A fileappend attribute names the file directly: source
                                    // beach.png with fileappend thumb and extension jpg gives
                                    // beach_thumb.jpg. Otherwise the suffix comes from the
                                    // configured width and height, or from the transformed image
                                    // itself.
                                    if (formatMap.containsKey("fileappend")) {
                                        mediaItemFileName = fileNameWithOutExtn 
                                                + "_" + formatMap.get("fileappend") + "." + fileExtension;
                                    } else {
                                        // get the image dimensions and
                                        // write the width/height as the suffix.
                                        String dimensions = computeFileAppend(formatMap, null);
                                        // With no configured width or height, the transformed
                                        // output is cloned (closing the original), measured by
                                        // computeFileAppend, and the clone rewound so the same
                                        // bytes can be written afterwards; the clone then replaces
                                        // the output stream.
                                        if (StringUtil.isEmpty(dimensions)) {
                                            InputStream formatFileCopyStream = null;
                                            try {
                                                formatFileCopyStream = WMMUtil.getClonedInputStream(formatFileStream);
                                            } catch (IOException ignore) {
                                                if (LOG.isDebugEnabled()) {
                                                    LOG.debug(ignore.getMessage(), ignore);
                                                }
                                            } finally {
                                                try {
                                                    formatFileStream.close();
                                                } catch (Exception ignore) {
                                                    if (LOG.isDebugEnabled()) {
                                                        LOG.debug(ignore.getMessage(), ignore);
                                                    }
                                                }
                                            }

                                            dimensions = computeFileAppend(formatMap, formatFileCopyStream);

                                            try {
                                                formatFileCopyStream.reset();
                                            } catch (IOException ex) {
                                                if (LOG.isDebugEnabled()) {
                                                    LOG.debug(ex.getMessage(), ex);
                                                }
                                            }

                                            formatFileStream = formatFileCopyStream;
                                        }

                                        // Example: base beach, suffix _300X200 and extension jpg
                                        // give beach_300X200.jpg.
                                        mediaItemFileName = fileNameWithOutExtn 
                                                + dimensions + "." + fileExtension;
                                    }
                                    // The target folder is recomputed from the instance's logical
                                    // path plus the configured subfolder, replacing the earlier
                                    // placement value, so format files land in the item's folder
                                    // wherever its source sits.
                                    staticFilePlacementPath = prepareConfiguredSFsFolder(cInst.getLogicalPath());

                                    // A format file already attached to the item, matched by exact
                                    // path or by name in another folder, gets a new version with
                                    // the new content and no new relation, since the relation is
                                    // already there.
                                    String existingFormatPlacementPath = getExistingFormatPlacementPath(staticFilePlacementPath,
                                            mediaItemFileName, placementPaths);
                                    if (!StringUtil.isEmpty(existingFormatPlacementPath)) {
                                        createVersionAndUpdate(Path.normalize(existingFormatPlacementPath),
                                                formatFileStream);
                                    }
                                    // Check if static file exists and do
                                    // updates;
                                    else if (isStaticFileAlreadyExists(staticFilePlacementPath, mediaItemFileName)) {
                                        // A file with this name exists in the target folder but is
                                        // not attached: it is versioned with the new content and
                                        // attached as a new format, and its path also goes into
                                        // assetFiles.
                                        String placementPathWithFile = Path.normalize(staticFilePlacementPath + "/"
                                                + mediaItemFileName);
                                        createVersionAndUpdate(placementPathWithFile, formatFileStream);
                                        WMMFormat wmmFormatBean = new WMMFormat();
                                        wmmFormatBean.setDeviceclasstype(getKeyValueFromMap(formatMap, "deviceformat"));
                                        wmmFormatBean.setMediaformattype(mediaFormatId);
                                        wmmFormatBean.setFormatPath(placementPathWithFile);
                                        assetFiles.add(placementPathWithFile);
                                        wmmFormatBeanArray.add(wmmFormatBean);
                                    } else {
                                        // No file yet: a new static file is stored with the target
                                        // folder as both placement and project path, and attached
                                        // as a new format.
                                        WmmAssetUtil.create(staticFilePlacementPath, staticFilePlacementPath,
                                                mediaItemFileName, formatFileStream, assetBean.getLocale());
                                        WMMFormat wmmFormatBean = new WMMFormat();
                                        wmmFormatBean.setDeviceclasstype(getKeyValueFromMap(formatMap, "deviceformat"));
                                        wmmFormatBean.setMediaformattype(mediaFormatId);
                                        String placementPathWithFile = Path.normalize(staticFilePlacementPath + "/"
                                                + mediaItemFileName);
                                        wmmFormatBean.setFormatPath(placementPathWithFile);
                                        assetFiles.add(placementPathWithFile);
                                        wmmFormatBeanArray.add(wmmFormatBean);
                                    }
                                }
                            } finally {
                                // Per format, the output stream is closed and so is the content
                                // map's stream; later formats read from fileCopyStream, not from
                                // that stream.
                                if (formatFileStream != null) {
                                    try {
                                        formatFileStream.close();
                                    } catch (Exception ignore) {
                                        if (LOG.isDebugEnabled()) {
                                            LOG.debug(ignore.getMessage(), ignore);
                                        }

                                    }
                                }
                                if (contentMap != null && contentMap.get("contentstream") != null) {
                                    try {
                                        ((InputStream) contentMap.get("contentstream")).close();
                                    } catch (Exception ignore) {
                                        if (LOG.isDebugEnabled()) {
                                            LOG.debug(ignore.getMessage(), ignore);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (ValidationException e) {
                        if (LOG.isErrorEnabled()) {
                            LOG.error(e.getMessage(), e);
                        }
                        throw e;

                    } catch (ApplicationException e) {
                        if (LOG.isErrorEnabled()) {
                            LOG.error(e.getMessage(), e);
                        }
                        throw e;

                    } catch (Exception e) {
                        if (LOG.isErrorEnabled()) {
                            LOG.error(e.getMessage(), e);
                        }
                        // Validation and application errors are logged and rethrown as they are;
                        // anything else, such as an I/O or parsing failure, is wrapped with the
                        // source file name and the cause's message.
                        MsgObject msg = WMMMsg.getMsgObject("57", srcFileName, e.getMessage());
                        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg,
                                e);
                    } finally {
                        try {
                            // The temp copy is deleted under the same conditions that created it
                            // (no source path, no static file id, a source URL and a path set);
                            // delete errors are only logged.
                            if (StringUtil.isEmpty(assetBean.getSourcepath())
                                    && StringUtil.isEmpty(assetBean.getStaticFileId())
                                    && !StringUtil.isEmpty(assetBean.getSourceurl()) && !StringUtil.isEmpty(sfileAbsolutePath)) {
                                if (LOG.isDebugEnabled()) {
                                    LOG.debug("Deleting the temporary file and its folder:  " + sfileAbsolutePath);
                                }
                                WMMUtil.deleteTempDir(sfileAbsolutePath);
                                if (LOG.isDebugEnabled()) {
                                    LOG.debug("Deleted:  " + sfileAbsolutePath);
                                }
                            }
                        } catch (Exception ignore) {
                            if (LOG.isDebugEnabled()) {
                                LOG.debug(ignore.getMessage(), ignore);
                            }

                        }
                        try {
                            // Source and clone streams are closed after all formats, with errors
                            // logged only at debug level.
                            if (fileContentStream != null) {
                                fileContentStream.close();
                            }
                            if (contentMap != null && contentMap.get("contentstream") != null) {
                                ((InputStream) contentMap.get("contentstream")).close();
                            }
                        } catch (Exception ignore) {
                            if (LOG.isDebugEnabled()) {
                                LOG.debug(ignore.getMessage(), ignore);
                            }
                        }
                        try {
                            if (fileCopyStream != null) {
                                fileCopyStream.close();
                            }
                            if (contentMap != null && contentMap.get("contentstream") != null) {
                                ((InputStream) contentMap.get("contentstream")).close();
                            }
                        } catch (IOException ignore) {
                            if (LOG.isDebugEnabled()) {
                                LOG.debug(ignore.getMessage(), ignore);
                            }
                        }
                    }

                }
            }
            // If Multistore
            else if ("video".equals(mediaType) && !StringUtil.isEmpty(assetBean.getImplementationtype())
                    && !"standard".equalsIgnoreCase(assetBean.getImplementationtype())) {
                // Encode actions for the video's content type; each yields a queued format entry
                // naming an encode process and device class, with no file.
                List<MediaAutomationConfig.CreateOrEncodeFormat> encodeList = config.getEncodeFormatActions(
                        automationId, contentTypeXMLName);
                if (encodeList != null && !encodeList.isEmpty()) {
                    MediaStore mediaStore = MediaStoreFactory.getMediaStore(assetBean.getMediastore());
                    Map<String, ?> supportedArtifacts = null;
                    // Supported artifacts come only from a VideoStore; for any other or missing
                    // store the map stays null and validateEncodeProcess rejects every process.
                    if (mediaStore instanceof VideoStore) {
                        supportedArtifacts = ((VideoStore) mediaStore).getSupportedArtifacts();
                    }

                    for (MediaAutomationConfig.CreateOrEncodeFormat format : encodeList) {
                        Map<String, String> formatMap = format.getFormatAttributesMap();
                        String encodeProcess = formatMap.get("encodeprocess");
                        // Both encodeprocess and deviceclass must be set, and the process must be
                        // one the store supports, before the entry is added.
                        validateAutomationValues(mediaType, formatMap);
                        validateEncodeProcess(supportedArtifacts, encodeProcess);

                        WMMFormat wmmFormatBean = new WMMFormat();
                        wmmFormatBean.setDeviceclasstype(getKeyValueFromMap(formatMap, "deviceclass"));
                        // Unlike images, the media format type here is the encode process name as
                        // given, not a looked-up media format id.
                        wmmFormatBean.setMediaformattype(getKeyValueFromMap(formatMap, "encodeprocess"));
                        wmmFormatBean.setSystemstatus("queued");
                        wmmFormatBeanArray.add(wmmFormatBean);
                    }

                }

            }
        }
        // An empty list gives an empty array, so callers get a non-null result from this method.
        return wmmFormatBeanArray.toArray(new WMMFormat[wmmFormatBeanArray.size()]);
    }

    /**
     * Builds the size suffix for a format file name. With a stream, width and height are measured
     * from the image; without one they come from the format map via getIntValue, where a missing
     * value counts as 0. Examples: 300 and 200 give _300X200, width 300 alone gives _300, height
     * 200 alone gives _200. With no size and a stream the suffix is an underscore plus the
     * sizeformat value; with no size and no stream it is null, which makes the caller measure the
     * image.
     */
    private static String computeFileAppend(Map<String, Object> formatMap, InputStream formatFileCopyStream)
            throws ApplicationException {
        String dimensions = null;
        int height = 0;
        int width = 0;
        // if formatFileCopyStream is not null, get dimensions directly
        // from
        // formatFileCopyStream(MediaImageInfo would have been updated
        // with width/height)
        if (formatFileCopyStream != null) {
            MediaImageInfo imageInfo = new MediaImageInfo();
            imageInfo.setInput(formatFileCopyStream);
            imageInfo.check();
            height = imageInfo.getHeight();
            width = imageInfo.getWidth();
        } else {
            height = WmmAssetUtil.getIntValue(formatMap, "height");
            width = WmmAssetUtil.getIntValue(formatMap, "width");
        }

        if (height > 0 && width > 0) {
            dimensions = "_" + width + "X" + height;
        } else if (width > 0 && height == 0) {
            dimensions = "_" + width;
        } else if (height > 0) {
            dimensions = "_" + height;
        } else if (formatFileCopyStream != null) {
            dimensions = "_" + getKeyValueFromMap(formatMap, "sizeformat");
        }
        return dimensions;
    }

    /**
     * 
     * @param resizeImageMap
     * @param providerImplClassName
     * @throws ApplicationException
     */
    public static void validateReturnParamMap(Map<String, Object> resizeImageMap, String providerImplClassName)
            throws ApplicationException {
        // Checks the provider result in order: a non-empty map, a fileStream entry, that entry
        // being an InputStream, and a non-empty transformedfileformat; the first failing check
        // decides the message.
        if (resizeImageMap == null || resizeImageMap.isEmpty()) {
            MsgObject msg = WMMMsg.getMsgObject("55", providerImplClassName);
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
        }
        if (!resizeImageMap.containsKey(IImageTransformationProvider.ParamNames.fileStream.name())) {
            MsgObject msg = WMMMsg.getMsgObject("56", IImageTransformationProvider.ParamNames.fileStream.name());
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
        }

        if (!(resizeImageMap.get(IImageTransformationProvider.ParamNames.fileStream.name()) instanceof java.io.InputStream)) {
            MsgObject msg = WMMMsg.getMsgObject("16");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
        }

        if (StringUtil.isEmpty(resizeImageMap
                .get(IImageTransformationProvider.ParamNames.transformedfileformat.name()))) {
            MsgObject msg = WMMMsg.getMsgObject("56",
                    IImageTransformationProvider.ParamNames.transformedfileformat.name());
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
        }
    }

    /**
     * Replaces the content of the static file at a placement path, first saving its current state
     * as a version named after the file. Only the first file found is updated, and no file means
     * nothing happens. The given stream is closed in every case.
     */
    private static void createVersionAndUpdate(String staticFilePlacementPath, InputStream in)
            throws ApplicationException, ValidationException, AuthorizationException {
        try {
            List<?> items = StaticFile.findByPlacementPath(new String[] { staticFilePlacementPath },
                    RequestParameters.getImmutableInstanceFullRelation()).asList();
            if (items.size() > 0) {
                StaticFile sfile = (StaticFile) items.get(0);
                String name = sfile.getName();
                ContentManagementOps.createVersion(sfile.getContentManagementId(), name, "");
                sfile.setFileContents(in);
                sfile.commit();
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("Error while closing stream", ignore);
                    }
                }
            }
        }
    }

    /**
     * 
     * @param basePlacementPath
     * @param projectPath
     * @param fileName
     * @param inputStream
     * @param locale
     * @throws ApplicationException
     */

    private static void create(String basePlacementPath, String projectPath, String fileName, InputStream inputStream,
            String locale) throws ApplicationException {
        // Stores a new static file. Only the last segment of the normalized name is kept and
        // joined to the base path: base /Media/sf and name x/a.jpg give /Media/sf/a.jpg. The
        // locale is set only when given. Authorization and validation failures become
        // ApplicationExceptions with their own error codes; any other failure is checked against
        // an existing file at that path to choose between two messages.
        basePlacementPath = Path.normalize(basePlacementPath);
        fileName = Path.normalize(fileName);
        int lastSlashIdx = fileName.lastIndexOf("/");
        fileName = fileName.substring(lastSlashIdx + 1, fileName.length());
        String placementPath = basePlacementPath + "/" + fileName;

        if (LOG.isDebugEnabled()) {
            LOG.debug("creating new File");
        }
        try {
            StaticFile file = new StaticFile();
            file.setLogicalPath(projectPath);
            file.setPlacementPath(placementPath);
            file.setName(fileName);
            file.setFileContents(inputStream);
            if (!StringUtil.isEmpty(locale)) {
                file.setLocale(new AsLocaleRef(AsLocale.calculateLocale(locale)));
            }
            file.commit();

        } catch (AuthorizationException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("Erorr while creating Static File", e);
            }
            MsgObject msg = WMMMsg.getMsgObject("37");
            throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, WmmAssetUtil.class, msg);
        } catch (ValidationException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("Erorr while creating Static File", e);
            }
            MsgObject msg = WMMMsg.getMsgObject("37");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, WmmAssetUtil.class, msg);
        } catch (Exception e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("Error while creating Static File", e);
            }
            if (exists(placementPath)) {
                MsgObject msg = WMMMsg.getMsgObject("17", placementPath, null);
                throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
            }
            MsgObject msg = WMMMsg.getMsgObject("18", fileName, null);
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
        }
    }

    /**
     * Reports whether a static file exists. A 40-character value not starting with a slash is
     * queried as a content management id, anything else, such as /Media/a.jpg, as a placement
     * path. An empty result, caught as IndexOutOfBoundsException from get(0), and any query error
     * both give false and are logged as errors.
     */
    @SuppressWarnings("unchecked")
    public static boolean exists(String id) {

        if (LOG.isDebugEnabled()) {
            LOG.debug("Checking for file: " + id);
        }
        try {
            StaticFileDBQuery query;
            StaticFileWhereClause clause;
            query = new StaticFileDBQuery();
            clause = new StaticFileWhereClause();
            IPagingList list;
            if ((id.length() == 40) && !id.startsWith("/")) {
                clause.checkContentManagementId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(id));

            } else {
                clause.checkPlacementPath(StringQueryOp.EQUAL, id);
            }
            query.addWhereClause(clause);
            list = QueryManager.execute(query);
            try {
                return (null != list.get(0));
            } catch (IndexOutOfBoundsException e) {
                if (LOG.isErrorEnabled()) {
                    LOG.error(e.getMessage(), e);
                }
                return false;
            }
        } catch (ASException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(e.getMessage(), e);
            }
            return false;
        }

    }

    /**
     * Reads the image header to name its format; a negative format from MediaImageInfo is treated
     * as TIFF. A null stream gives null, which makes the caller throw.
     */
    private static String getFileFormat(InputStream inputStream) {
        MediaImageInfo imageInfo = null;
        if (inputStream != null) {
            imageInfo = new MediaImageInfo();
            imageInfo.setInput(inputStream);
            imageInfo.check();
            if (imageInfo.getFormat() < 0) {
                imageInfo.setFormat(MediaImageInfo.FORMAT_TIFF);
            }
            return MediaImageInfo.getFormatName(imageInfo.getFormat());
        }
        return null;
    }

    /**
     * Joins the file name and extension that WMMUtil derives from the URL, or returns null when
     * either is empty.
     */
    private static String getFileName(String externalSourceURL) {
        String fileName = WMMUtil.getFileName(externalSourceURL);
        String fileExtn = WMMUtil.getFileExtension(fileName);
        if (!StringUtil.isEmpty(fileName) && !StringUtil.isEmpty(fileExtn)) {
            return fileName + "." + fileExtn;
        } else {
            return null;
        }
    }

    /**
     * Finds an attached format file for a new format name. An exact match on the target folder
     * plus the name's last segment wins; otherwise any attached path ending in a slash and the
     * name matches. Example: attached /Old/a_100.jpg and target /New/a_100.jpg give no exact
     * match, so the second pass returns /Old/a_100.jpg. No attached paths give null.
     */
    private static String getExistingFormatPlacementPath(String staicFilePlacementPath, String mediaItemFileName,
            String[] placementPaths) throws ApplicationException, ValidationException, AuthorizationException {
        if ((placementPaths != null) && placementPaths.length != 0) {
            mediaItemFileName = Path.normalize(mediaItemFileName);
            int lastSlashIdx = mediaItemFileName.lastIndexOf("/");
            mediaItemFileName = mediaItemFileName.substring(lastSlashIdx + 1, mediaItemFileName.length());
            String placementPath = Path.normalize(staicFilePlacementPath) + "/" + mediaItemFileName;
            for (String path : placementPaths) {
                if (path.equals(placementPath)) {
                    return path;
                }
            }
            for (String path : placementPaths) {
                if (path.endsWith("/" + mediaItemFileName)) {
                    return path;
                }
            }

        }
        return null;
    }

    /**
     * True when a static file sits at exactly folder/name; only the top relation is requested
     * since just the result size is used.
     */
    private static boolean isStaticFileAlreadyExists(String staicFilePlacementPath, String mediaItemFileName)
            throws ApplicationException, ValidationException, AuthorizationException {
        String placementPath = Path.normalize(staicFilePlacementPath) + "/" + mediaItemFileName;
        StaticFileDBQuery query = new StaticFileDBQuery();
        StaticFileWhereClause clause = new StaticFileWhereClause();
        clause.checkPlacementPath(StringQueryOp.EQUAL, placementPath);
        query.addWhereClause(clause);
        IPagingList ipl = QueryManager.execute(query, RequestParameters.getImmutableInstanceTopRelationOnly());
        if (ipl != null && ipl.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Appends the configured static-file subfolder, HTML-unescaped and normalized, to a folder
     * path; an empty path or an empty setting returns the path unchanged. The setting is read on
     * each call.
     */
    private static String prepareConfiguredSFsFolder(String folderPath) throws ConfigException {
        if (StringUtil.isEmpty(folderPath)) {
            return folderPath;
        }
        String staticFileFolder = HtmlUtils.htmlUnescape(WMMUtil
                .getWMMResourcePropValue("media.static.file.folder"));
        if (!StringUtil.isEmpty(staticFileFolder)) {
            return folderPath + Path.normalize(staticFileFolder);
        }
        return folderPath;
    }

    /**
     * Gets height or width from the given map
     * 
     * @param automationMap
     * @param typeKey
     * @return width or height from the map, default is 0
     */

    public static int getIntValue(Map automationMap, String typeKey) throws ApplicationException {
        // A missing or blank value gives 0, meaning not configured. An explicit 0 or a non-number
        // throws an ApplicationException whose message depends on whether width was asked for; any
        // other typeKey uses the height message. Negative numbers are returned as they are.
        int value = 0;
        String errorMsgKey;
        if ("width".equals(typeKey)) {
            errorMsgKey = "19";
        } else {
            errorMsgKey = "20";
        }

        try {
            String valueStr = WmmAssetUtil.getKeyValueFromMap(automationMap, typeKey);
            if (!StringUtil.isEmpty(valueStr)) {
                value = Integer.parseInt(valueStr);

                if (value == 0) {
                    if (LOG.isErrorEnabled()) {
                        LOG.error("Automation height/width should not be 0");
                    }
                    MsgObject msg = WMMMsg.getMsgObject(errorMsgKey, null);
                    throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
                }
            }

            return value;
        } catch (NumberFormatException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("Invalid automation height/width", e);
            }
            MsgObject msg = WMMMsg.getMsgObject(errorMsgKey, null);
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
        }
    }

    /**
     * Gets key value from the given map
     * 
     * @param mapObject
     * @param key
     * @return key value if exists, default is blank.
     */
    public static String getKeyValueFromMap(Map mapObject, String key) {
        // Returns the trimmed value for a key, or an empty string when the map or key is null or
        // the key is absent; a present value must be a non-null String.
        if ((mapObject != null) && (key != null) && (mapObject.containsKey(key))) {
            return ((String) mapObject.get(key)).trim();
        }

        return "";
    }

    /**
     * Validates the values from the automationMap
     * 
     * @param mediaType
     * @param automationMap
     * @throws ApplicationException
     */
    private static void validateAutomationValues(String mediaType, Map automationMap) throws ApplicationException {
        // Image actions need sizeformat; video actions need encodeprocess and then deviceclass,
        // and the first missing one decides the message. Other media types are not checked.
        if ("image".equals(mediaType)) {
            String sizeFormat = getKeyValueFromMap(automationMap, "sizeformat");

            if (StringUtil.isEmpty(sizeFormat)) {
                MsgObject msg = WMMMsg.getMsgObject("26");
                throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
            }

        } else if ("video".equals(mediaType)) {
            if (StringUtil.isEmpty(getKeyValueFromMap(automationMap, "encodeprocess"))) {
                MsgObject msg = WMMMsg.getMsgObject("28");
                throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
            } else if (StringUtil.isEmpty(getKeyValueFromMap(automationMap, "deviceclass"))) {
                MsgObject msg = WMMMsg.getMsgObject("29");
                throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
            }
        }
    }

    /**
     * Lists source paths of the item's attached formats. An instance without a content management
     * id gives an empty array, and relations with an empty FORMAT-SOURCEPATH are skipped.
     */
    private static String[] getFormatsPlacementPath(ContentInstance cInst) throws ApplicationException,
            ValidationException, AuthorizationException {
        List<String> placementPaths = new ArrayList<String>();
        if (StringUtil.isEmpty(cInst.getContentManagementId())) {
            return placementPaths.toArray(new String[placementPaths.size()]);
        }
        AttributedObject[] objects = cInst.getRelations("VCMCM-DSX-MEDIA-FORMAT");
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                AttributeData data = objects[i].getAttribute("FORMAT-SOURCEPATH");
                if (data != null && !StringUtil.isEmpty(data.getValue())) {

                    placementPaths.add(data.getValue().toString());
                }
            }
        }
        return placementPaths.toArray(new String[placementPaths.size()]);
    }

    /**
     * Chooses the format source: with no automation the request's format lists are used, otherwise
     * formats are generated by the automation; only the automation path stores files and adds them
     * to assetFiles.
     */
    private static WMMFormat[] getFormatData(String mediaType, List<String> assetFiles, WMMObject assetBean,
            ContentInstance cInst) throws IOException, SAXException, ApplicationException, ValidationException,
            ConfigException, ParserConfigurationException, AuthorizationException {
        String automationId = assetBean.getSelectedAutomation();
        WMMFormat[] wmmFormatBeanArray;
        if (StringUtil.isEmpty(automationId)) {
            wmmFormatBeanArray = getFormatsFromRequest(assetBean);
        } else {
            wmmFormatBeanArray = getFormatsFromAutomation(assetBean, assetFiles, mediaType, cInst);
        }
        return wmmFormatBeanArray;
    }

    /**
     * Turns the request's parallel format lists into format beans. The first non-empty source list
     * wins, in the order multipart files, base64 texts, streams, and its size sets the count. Each
     * index takes its file name plus optional URL, CDN URL, bitrate, size and device from the same
     * index of the other lists, null when a list is shorter. Only path, size and device reach the
     * result, with paths under the static-file project folder; the content streams are closed here
     * without being stored. With no format lists the result is null.
     */
    private static WMMFormat[] getFormatsFromRequest(WMMObject assetBean) throws ApplicationException {
        WMMFormat[] wmmFormatBeanArray = null;
        final int FORMAT_SOURCE_PATH = 1;
        final int FORMAT_SOURCE_STREAM = 2;
        final int FORMAT_SOURCE_BASE64 = 3;

        InputStream formatStream = null;
        try {
            int formatSourceType = 0;
            int formatsSize = 0;
            if (assetBean.getFormatSourcePath().size() > 0) {
                formatSourceType = FORMAT_SOURCE_PATH;
                formatsSize = assetBean.getFormatSourcePath().size();
            } else if (assetBean.getFormatSourceBase64().size() > 0) {
                formatSourceType = FORMAT_SOURCE_BASE64;
                formatsSize = assetBean.getFormatSourceBase64().size();
            } else if (assetBean.getFormatSourceStream().size() > 0) {
                formatSourceType = FORMAT_SOURCE_STREAM;
                formatsSize = assetBean.getFormatSourceStream().size();
            }

            WMMFormat[] mediaFormats = new WMMFormat[formatsSize];

            for (int i = 0; i < formatsSize; i++) {
                WMMFormat format = new WMMFormat();
                String formatFileName = null;
                InputStream formatFileStream = null;
                switch (formatSourceType) {
                case FORMAT_SOURCE_PATH:
                    MultipartFile multiPartFile = assetBean.getFormatSourcePath().get(i);
                    if (multiPartFile != null) {
                        formatFileName = multiPartFile.getOriginalFilename();
                        formatFileStream = multiPartFile.getInputStream();
                    }
                    break;
                case FORMAT_SOURCE_BASE64:
                    // The base64 and stream sources need a matching file name at the same index of
                    // the format file name list.
                    formatFileName = assetBean.getFormatFilename().get(i);
                    BASE64Decoder decoder = new BASE64Decoder();
                    byte[] imageBytes = decoder.decodeBuffer(assetBean.getFormatSourceBase64().get(i));
                    formatFileStream = new ByteArrayInputStream(imageBytes);
                    break;
                case FORMAT_SOURCE_STREAM:
                    formatFileName = assetBean.getFormatFilename().get(i);
                    formatFileStream = assetBean.getFormatSourceStream().get(i);
                    break;
                }
                format.setSourceContent(formatFileStream);
                format.setSourceFileName(formatFileName);
                format.setSourceurl(getFormatAttributeValue(assetBean.getFormatSourceURL(), i));
                format.setCdnurl(getFormatAttributeValue(assetBean.getFormatCdnURL(), i));
                format.setBitrate(getFormatAttributeValue(assetBean.getFormatBitrate(), i));
                format.setMediaformattype(getFormatAttributeValue(assetBean.getFormatSize(), i));
                format.setDeviceclasstype(getFormatAttributeValue(assetBean.getFormatTargetDevice(), i));
                mediaFormats[i] = format;
            }

            if (mediaFormats.length > 0) {
                wmmFormatBeanArray = new WMMFormat[mediaFormats.length];
                String projectPath = assetBean.getStaticFileProjectPath();
                int count = 0;
                for (WMMFormat format : mediaFormats) {
                    if (format != null) {
                        try {
                            // Example: project folder /Media/sf and file small.jpg give
                            // /Media/sf/small.jpg.
                            String filePlacementPath = Path.normalize(projectPath + "/" + format.getSourceFileName());
                            formatStream = format.getSourceContent();
                            WMMFormat wmmFormatBean = new WMMFormat();
                            wmmFormatBean.setDeviceclasstype(format.getDeviceclasstype());
                            wmmFormatBean.setMediaformattype(format.getMediaformattype());
                            wmmFormatBean.setFormatPath(filePlacementPath);
                            wmmFormatBeanArray[count++] = wmmFormatBean;
                        } finally {
                            if (formatStream != null) {
                                formatStream.close();
                            }
                        }
                    }
                }
            }
            return wmmFormatBeanArray;
        } catch (IOException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("Error uploading item", e);
            }
            MsgObject msg = WMMMsg.getMsgObject("30");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, WmmAssetUtil.class, msg);
        }
    }

    /**
     * Sets the Format Relations in content instance(cInst)
     * 
     * @param wmmFormatBeanArray
     * @param cInst
     * @param cType
     * @throws ApplicationException
     * @throws ValidationException
     */

    private static void setMediaFormatRelations(WMMFormat[] wmmFormatBeanArray, ContentInstance cInst,
            ObjectType cType) throws ApplicationException, ValidationException {
        // Appends one relation row per format bean after the instance's existing format relations
        // and writes the combined list back; a null array leaves the relations untouched. Each row
        // carries path, media format type, device class and system status, which in this class
        // only the video encode entries set.
        if (wmmFormatBeanArray != null) {

            List<AttributedObject> aoList = new ArrayList<AttributedObject>();

            AttributedObject[] oldFormats = cInst.getRelations("VCMCM-DSX-MEDIA-FORMAT");

            if (oldFormats != null) {
                aoList.addAll(Arrays.asList(oldFormats));
            }

            for (WMMFormat aWmmFormatBeanArray : wmmFormatBeanArray) {
                ContentRelationInstance contentRelationObj = new ContentRelationInstance(new ObjectTypeRef(cType));
                contentRelationObj.setAttributeValue("FORMAT-SOURCEPATH", aWmmFormatBeanArray.getFormatPath());
                contentRelationObj.setAttributeValue("FORMAT-MEDIAFORMATTYPE", aWmmFormatBeanArray
                        .getMediaformattype());
                contentRelationObj.setAttributeValue("FORMAT-DEVICECLASSTYPE", aWmmFormatBeanArray
                        .getDeviceclasstype());
                contentRelationObj.setAttributeValue("FORMAT-SYSTEMSTATUS", aWmmFormatBeanArray.getSystemstatus());
                aoList.add(contentRelationObj);
            }
            cInst.setRelations("VCMCM-DSX-MEDIA-FORMAT", aoList.toArray(new AttributedObject[aoList.size()]));

        }
    }

    private static String getFormatAttributeValue(List<String> formatAttributes, int index) {
        // Index-safe read of an optional parallel list: null for a null, empty or too-short list.
        // Example: a list of two with index 2 gives null.
        String formatAttributeValue = null;
        if (formatAttributes != null && formatAttributes.size() > 0 && formatAttributes.size() > index) {
            formatAttributeValue = formatAttributes.get(index);
        }
        return formatAttributeValue;
    }

    private static String getMediaFormatType(String category, String name) throws ApplicationException {
        // Finds the media format by the normalized name computed from category and name, creating
        // and committing an active one when absent, and returns its id, so later runs with the
        // same size format get the same id.
        String normalizedName = MediaFormat.calculateNormalizedName(category, name);
        MediaFormat mediaFormat = MediaFormatOps.findByMediaFormatNormalizedName(normalizedName);
        if (mediaFormat == null) {

            mediaFormat = new MediaFormat();
            mediaFormat.setCategory(category);
            mediaFormat.setName(name);
            mediaFormat.setStatus("active");
            MediaFormatOps.commitMediaFormat(mediaFormat);

        }
        return mediaFormat.getId();
    }

    /**
     * @param supportedEncodeProcesses
     * @param encodeProcess
     * @throws ValidationException
     */
    private static void validateEncodeProcess(Map<String, ?> supportedEncodeProcesses, String encodeProcess)
            throws ValidationException {

        // Accepts an encode process only when the store's supported-artifact map has it as a key;
        // a null map, which comes from a store that is not a VideoStore, rejects every process.
        boolean supportedArifact = supportedEncodeProcesses == null ? false : supportedEncodeProcesses
                .containsKey(encodeProcess);
        if (!supportedArifact) {
            MsgObject msg = WMMMsg.getMsgObject("42", encodeProcess);
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, WmmAssetUtil.class, msg);
        }

    }

}
