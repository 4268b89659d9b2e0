/*
 * Specialises managed-object resolution for WMM media items. getAttributeData picks the attribute
 * that supplies a file. For thumbnails, images fall back from THUMBNAILPATH to SOURCEPATH to
 * SOURCEURL, while podcast, RIA and video items use only THUMBNAILPATH. Media and downloadable
 * files prefer SOURCEPATH over SOURCEURL. getWrappedFile adds handling for advanced video: when
 * its thumbnail path is empty, SYSTEMSTATUS chooses between a placeholder thumbnail from a
 * file-type resolver and the video asset's remote thumbnail URL, and a non-null result gets the
 * asset's remote ID as external ID. Other cases defer to the parent resolver.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.wmm.util.AdvancedVideoUtil;
import com.garderen.wmm.util.WMMUtil;
import com.garderen.wmm.video.model.VideoAsset;
import com.garderen.wmm.video.service.VideoException;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WMMResolver extends ManagedObjectResolver {

    private static final long serialVersionUID = -8037133235814385635L;

    private static ContextLogger log = LoggingManager.getContextLogger(WMMResolver.class);
    
    public WMMResolver(ManagedObject mo) throws ApplicationException {
        super(mo);
    }

    public WMMResolver(String id) throws ApplicationException, ValidationException {
        super(id);
    }

    @Override
    protected AttributeData getAttributeData(Map<String, Object> wrapperSettingsData, WrappedFileType wrappedFileType) throws ApplicationException, ValidationException, AuthorizationException {
        // Stays null when no rule matches, e.g. a thumbnail request for an item of none of the
        // checked WMM types, or an image with all three attributes empty.
        AttributeData ret = null;

        ManagedObject mo = getManagedObject();
        
        // getValue is called on these three without a null check, so the item must carry all of
        // them.
        AttributeData adThumbnail = mo.getAttribute("THUMBNAILPATH");
        AttributeData adSourcePath = mo.getAttribute("SOURCEPATH");
        AttributeData adSourceUrl = mo.getAttribute("SOURCEURL");
        
        if (wrappedFileType.isThumbnail()) {
            if (WMMUtil.isWMMImageContentInstance(mo)) {
                // Image precedence: with THUMBNAILPATH empty and SOURCEPATH set, the source image
                // itself serves as the thumbnail.
                if (adThumbnail.getValue() != null) {
                    ret = adThumbnail;
                } else if (adSourcePath.getValue() != null) {
                    ret = adSourcePath;
                } else if (adSourceUrl.getValue() != null) {
                    ret = adSourceUrl;
                }
                if (ret != null && log.isDebugEnabled()) {
                    log.debug("Wrapped File value for Image is :: " + ret.getValue());
                }
            } else if (WMMUtil.isWMMPodcastContentInstance(mo) || WMMUtil.isWMMRIAContentInstance(mo)
                       || WMMUtil.isWMMVideoContentInstance(mo)) {
                // No fallback for these types: an empty THUMBNAILPATH leaves ret null.
                if (adThumbnail.getValue() != null) {
                    ret = adThumbnail;
                }
                if (ret != null && log.isDebugEnabled()) {
                    log.debug("Wrapped File value for is :: " + ret.getValue());
                }
            }
        } else if (wrappedFileType.isMedia() || wrappedFileType.isDownloadable()) {
            // SOURCEURL is chosen even when its own value is null, so ret is never null on this
            // branch.
            ret = (adSourcePath.getValue() != null) ? adSourcePath : adSourceUrl;
        }

        return ret;
    }

    @Override
    protected List<AttributeDefinitionData> getAttributeDefinitionData(Map<String, Object> wrapperSettingsData, WrappedFileType wrappedFileType) throws ApplicationException, ValidationException, AuthorizationException {
        // Adds to the list the parent returns, so that list must accept additions.
        List<AttributeDefinitionData> ret = super.getAttributeDefinitionData(wrapperSettingsData, wrappedFileType);
        
        ObjectType ot = getManagedObject().getObjectType();
        
        if (ot != null) {
            // Added only when the object type defines this attribute; a missing type or definition
            // leaves the parent's list unchanged.
            AttributeDefinitionData add = ot.getData().getAttributeDefinition("FORMAT-SOURCEURL");
            if (add != null) {
                ret.add(add);
            }
        }
        
        return ret;
    }
    
    @Override
    protected String getLocalizedDisplayFormatOption(String attrName, List<Map<String, Object>> listSummaryInfoMap, Locale locale) {
        // Indexes the summary entries by their name key; a later entry with the same name replaces
        // an earlier one.
        Map<String, Map<String, Object>> infoMap = new HashMap<String, java.util.Map<String,Object>>();
        for (Map<String, Object> map : listSummaryInfoMap) {
            infoMap.put((String)map.get("name"), map); 
        }

        // E.g. media display Format with value MP4, device display Device with value Desktop, and
        // width 640, height 360 give "Format:MP4, Device:Desktop (640x360)"; with only the device
        // entry the text starts with ", ".
        StringBuffer sb = new StringBuffer();
        
        Map<String, Object> mediaFormat = infoMap.get("FORMAT-MEDIAFORMATTYPE");
        Map<String, Object> deviceFormat = infoMap.get("FORMAT-DEVICECLASSTYPE");
        Map<String, Object> widthFormat = infoMap.get("FORMAT-WIDTH");
        Map<String, Object> heightFormat = infoMap.get("FORMAT-HEIGHT");
        
        if (mediaFormat != null) {
            sb.append(mediaFormat.get("display")).append(":").append(mediaFormat.get("value"));
        }
        
        if (deviceFormat != null) {
            sb.append(", ").append(deviceFormat.get("display")).append(":").append(deviceFormat.get("value"));
        }

        // Size is appended only when both width and height are present.
        if (widthFormat != null && heightFormat != null) {
            sb.append(" (").append(widthFormat.get("value")).append("x").
                   append(heightFormat.get("value")).append(")");
        }

        return sb.toString();
    }
    
    @Override
    public WrappedFile getWrappedFile(WrappedFileType wrappedFileType)
        throws ValidationException, ApplicationException, AuthorizationException {
        WrappedFile ret = null;
        // Stays null unless an advanced video asset loads, and it decides whether the external ID
        // is set at the end.
        VideoAsset videoAsset = null;
        // Special handling for Advanced Video Assets
        ObjectType ot = getObjectType();
        // Objects with no type, or whose type name is not a WMM type, get the parent's handling.
        if (ot == null || (WMMUtil.getWMMType(ot.getData().getName()) == null)) {
            ret = super.getWrappedFile(wrappedFileType);
        } else {

            if (WMMUtil.isWMMAdvancedVideoContentInstance(getManagedObject())) {
    
                try {
                    // If the asset cannot be loaded, the parent's result is returned at once and
                    // the external ID step is skipped.
                    videoAsset = AdvancedVideoUtil.getVideoAsset(getManagedObject());
                } catch (VideoException vidEx) {
                    return super.getWrappedFile(wrappedFileType);
                }
                AttributeData adThumbnail = getManagedObject().getAttribute("THUMBNAILPATH");
    
                // Only thumbnail requests with an empty THUMBNAILPATH take the status path; a
                // stored thumbnail path or any other file type goes to the parent.
                if (wrappedFileType.isThumbnail() && StringUtil.isEmpty(adThumbnail.getValue())) {
                    // Check and retrive the thumbnail data only in case thumdnail path is empty.
                    String systemStatus = 
                        (String)getManagedObject().getAttributeValue("SYSTEMSTATUS");
    
                    // Status is compared ignoring case; any other value, including null, leaves
                    // ret null.
                    if ("queued".equalsIgnoreCase(systemStatus)) {
                        FileTypeResolver res = new FileTypeResolver("advvideo/queued");
                        // This item's ID is recorded first, then the same list is handed to the
                        // placeholder resolver so the chain shares one visited record.
                        getVisitedObjects().add(getSourceId());
                        res.setVisitedObjects(getVisitedObjects());
                        ret = res.getThumbnail();
                    } else if ("failed".equalsIgnoreCase(systemStatus)) {
                        FileTypeResolver res = new FileTypeResolver("advvideo/failed");
                        getVisitedObjects().add(getSourceId());
                        res.setVisitedObjects(getVisitedObjects());
                        ret = res.getThumbnail();
                    } else if("ready".equalsIgnoreCase(systemStatus)) {
                        getVisitedObjects().add(getSourceId());
                        // A ready video points its thumbnail at the remote asset's medium
                        // thumbnail URL instead of a stored file.
                        WrappedFile wrappedFile = new WrappedFile(this);
                        wrappedFile.setExternalUrl(videoAsset.getThumbnailMediumURL());
                        ret = wrappedFile;
                    }
                } else {
                    ret = super.getWrappedFile(wrappedFileType);
                }
            } else {
                ret = super.getWrappedFile(wrappedFileType);
            }
        }
        // Also reached from the parent branches, e.g. an advanced video with a stored thumbnail
        // path, so those results get the remote ID too.
        if ((videoAsset != null) && (ret != null)) {
            // Set external id for Advanced Video only if ret is not null
            ret.setExternalId(videoAsset.getRemoteID());
        }
        return ret;
    }

}
