/*
 * Resolves the files that wrap a WMM managed object (thumbnail, media or downloadable) and builds
 * readable labels for its media formats. At construction it loads a map from media format id to
 * format name, limited to the object type's WMM category when one is found.
 * getLocalizedDisplayFormatOption later uses that map to turn stored format ids into names.
 * getAttributeData picks which path or URL attribute stands for each wrapped file type.
 * getWrappedFile adds a branch for advanced video objects, whose thumbnails depend on the object's
 * system status, and stamps the video asset's remote id on the result.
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
import com.garderen.wmm.server.common.MediaFormat;
import com.garderen.wmm.server.common.MediaFormatOps;
import com.garderen.wmm.util.AdvancedVideoUtil;
import com.garderen.wmm.util.WMMUtil;
import com.garderen.wmm.video.model.VideoAsset;
import com.garderen.wmm.video.service.VideoException;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WMMResolver extends ManagedObjectResolver
{
    private static final long   serialVersionUID = -8037133235814385635L;
    private static ContextLogger log= LoggingManager.getContextLogger(WMMResolver.class);
    /**
     * Format id to format name, ordered by name; filled once per instance by the constructors and
     * read only when labelling format options.
     */
    private Map<String, String> formatTypeDisplayNameMap = null;

    /**
     * creates a WMMResolver instance
     * 
     * @param mo
     *            ManagedObject
     * @throws ApplicationException
     *             ApplicationException
     */
    public WMMResolver(ManagedObject mo) throws ApplicationException
    {
        super(mo);
        // Built once here, so the names reflect the format list as it stood when this resolver was
        // created.
        formatTypeDisplayNameMap = getFormatTypeDisplayNameMap();
    }

    /**
     * creates a WMMResolver instance for the specified ManagedObject ID
     * 
     * @param id
     *            id
     * @throws ApplicationException
     *             ApplicationException
     * @throws ValidationException
     *             ValidationException
     */
    public WMMResolver(String id) throws ApplicationException, ValidationException
    {
        super(id);
        formatTypeDisplayNameMap = getFormatTypeDisplayNameMap();
    }

    /**
     * Builds the lookup by querying media formats for the object type's WMM category, or all
     * formats when no category is found, then sorting them by name and inserting them in that
     * order. Because the map is a LinkedHashMap, iteration follows the sorted names. If two
     * formats share an id, the later name replaces the value but the entry keeps its first
     * position.
     */
    protected Map<String, String> getFormatTypeDisplayNameMap() throws ApplicationException
    {
        Map<String, String> displayNameMap = new LinkedHashMap<String, String>();
        List<MediaFormat> formatsList = null;
        String wmmType = null;
        if (!StringUtil.isEmpty(getObjectType()))
        {
            wmmType = WMMUtil.getWMMType(getObjectType().getData().getName());
        }
        // An object type whose name maps to no WMM category falls back to every known format
        // rather than to an empty list.
        if (!StringUtil.isEmpty(wmmType))
        {
            formatsList = MediaFormatOps.findByCategory(wmmType);
        }
        else
        {
            formatsList = MediaFormatOps.findAll();
        }
        // Sorts in place with String.compareTo, so ordering is case-sensitive: "Zeta" sorts before
        // "alpha".
        Collections.sort(formatsList, new Comparator<MediaFormat>()
        {
            @Override
            public int compare(MediaFormat source, MediaFormat target)
            {
                return source.getName().compareTo(target.getName());
            }
        });
        for (MediaFormat format : formatsList)
        {
            displayNameMap.put(format.getId(), format.getName());
        }
        return displayNameMap;

    }

    /**
     * Chooses which attribute of the object holds the file for the requested type. For thumbnails,
     * images fall back from THUMBNAILPATH to SOURCEPATH to SOURCEURL; podcast, RIA and video use
     * THUMBNAILPATH only; any other content gets null. Media and downloadable files use
     * SOURCEPATH, else SOURCEURL, and any other file type also returns null.
     */
    @Override
    protected AttributeData getAttributeData(Map<String, Object> wrapperSettingsData,
            WrappedFileType wrappedFileType) throws ApplicationException,
            ValidationException, AuthorizationException
    {
        AttributeData ret = null;
        ManagedObject mo = getManagedObject();
        AttributeData adThumbnail = mo.getAttribute("THUMBNAILPATH");
        AttributeData adSourcePath = mo.getAttribute("SOURCEPATH");
        AttributeData adSourceUrl = mo.getAttribute("SOURCEURL");
        // All three attributes are read up front, whichever branch then runs.
        if (wrappedFileType.isThumbnail())
        {
            if (WMMUtil.isWMMImageContentInstance(mo))
            {
                // 
                // Logic for Image Content Instance,
                // If the thumbnailPath is empty, then try sourcePath, and then
                // try sourceUrl
                // 
                if (adThumbnail.getValue() != null)
                {
                    ret = adThumbnail;
                }
                else if (adSourcePath.getValue() != null)
                {
                    ret = adSourcePath;
                }
                else if (adSourceUrl.getValue() != null)
                {
                    ret = adSourceUrl;
                }
                if (ret != null && log.isDebugEnabled())
                {
                    log.debug("Wrapped File value for Image is :: " + ret.getValue());
                }
            }
            else if (WMMUtil.isWMMPodcastContentInstance(mo)
                    || WMMUtil.isWMMRIAContentInstance(mo)
                    || WMMUtil.isWMMVideoContentInstance(mo))
            {
                // 
                // Logic for Podcast, Video and RIA Content Instance
                // If the thumbnailPath is empty, then do nothing
                // 
                if (adThumbnail.getValue() != null)
                {
                    ret = adThumbnail;
                }
                if (ret != null && log.isDebugEnabled())
                {
                    log.debug("Wrapped File value for is :: " + ret.getValue());
                }
            }

        }
        else if (wrappedFileType.isMedia() || wrappedFileType.isDownloadable())
        {
            // 
            // Get the value for source path, if its not available take
            // the source url value
            // 
            ret = (adSourcePath.getValue() != null) ? adSourcePath
                    : adSourceUrl;
        }
        // For media and downloadable files, SOURCEURL is returned whenever SOURCEPATH has no
        // value, even if SOURCEURL's value is null too, so callers can receive an attribute with a
        // null value rather than null itself.
        return ret;
    }

    /**
     * Extends the parent's definition list with FORMAT-SOURCEURL when the object type defines it,
     * so that attribute is considered alongside the inherited ones. The entry is added straight
     * into the list returned by super rather than into a copy.
     */
    @Override
    protected List<AttributeDefinitionData> getAttributeDefinitionData(
            Map<String, Object> wrapperSettingsData, WrappedFileType wrappedFileType)
            throws ApplicationException, ValidationException,
            AuthorizationException
    {
        List<AttributeDefinitionData> ret = super.getAttributeDefinitionData(
                wrapperSettingsData, wrappedFileType);

        ObjectType ot = getManagedObject().getObjectType();

        // Without an object type, the inherited list is returned unchanged.
        if (ot != null)
        {
            // add format-sourceUrl attribute definition
            AttributeDefinitionData add = ot.getData().getAttributeDefinition(
                    "FORMAT-SOURCEURL");

            if (add != null)
            {
                ret.add(add);
            }
        }

        return ret;
    }

    /**
     * Joins the format attributes of one summary entry into a label of the form "display:value,
     * display:value (WxH)". Each map is looked up by its "name" key, the same key
     * WrappedFileFormat writes. Example: media type display "Format" with id f1 mapped to "MP4",
     * device display "Device" with value "mobile", width 640 and height 360 give "Format:MP4,
     * Device:mobile (640x360)".
     */
    @Override
    protected String getLocalizedDisplayFormatOption(String attrName,
            List<Map<String, Object>> listSummaryInfoMap, Locale locale)
    {
        Map<String, Map<String, Object>> infoMap = new HashMap<String, Map<String, Object>>();

        // Entries sharing a name overwrite each other, so the last one in the list wins.
        for (Map<String, Object> map : listSummaryInfoMap)
        {
            infoMap.put((String) map.get("name"), map);
        }

        StringBuffer sb = new StringBuffer();

        Map<String, Object> mediaFormat = infoMap.get("FORMAT-MEDIAFORMATTYPE");
        Map<String, Object> deviceFormat = infoMap
                .get("FORMAT-DEVICECLASSTYPE");
        Map<String, Object> widthFormat = infoMap.get("FORMAT-WIDTH");
        Map<String, Object> heightFormat = infoMap.get("FORMAT-HEIGHT");

        if (mediaFormat != null)
        {
            String formatTypeId = (String)mediaFormat.get("value");
            // An id missing from the lookup is shown as the raw id.
            String formatName = null != formatTypeDisplayNameMap && formatTypeDisplayNameMap.containsKey(formatTypeId) ? formatTypeDisplayNameMap.get(formatTypeId) : formatTypeId;
            sb
                    .append(mediaFormat.get("display"))
                    .append(":").append(formatName);
        }

        // The ", " separator is written even when no media format part came first, so such a label
        // starts with ", ".
        if (deviceFormat != null)
        {
            sb
                    .append(", ")
                    .append(deviceFormat.get("display"))
                    .append(":").append(
                            deviceFormat.get("value"));
        }

        // Size is shown only when both width and height are present; either one alone is dropped.
        if (widthFormat != null && heightFormat != null)
        {
            sb
                    .append(" (")
                    .append(widthFormat.get("value"))
                    .append("x").append(
                            heightFormat.get("value"))
                    .append(")");
        }

        return sb.toString();
    }

    /**
     * Adds advanced-video handling on top of the parent resolution; non-WMM types and WMM types
     * other than advanced video go straight to super. For advanced video the asset is fetched
     * first, and if the video service throws, the parent result is returned at once with no
     * external id set. A thumbnail request with no THUMBNAILPATH is answered from SYSTEMSTATUS,
     * and every other request goes to super.
     */
    @Override
    public WrappedFile getWrappedFile(WrappedFileType wrappedFileType) throws ValidationException, ApplicationException, AuthorizationException
    {
        WrappedFile ret = null;
        VideoAsset videoAsset = null;
        ObjectType ot = getObjectType();
        
        if (ot != null && WMMUtil.getWMMType(ot.getData().getName()) != null)
        {
            // Objecttype is wmm content
            if (WMMUtil.isWMMAdvancedVideoContentInstance(getManagedObject()))
            {    
                // ObjectType is Advanced Video Object
                try
                {
                    videoAsset = AdvancedVideoUtil.getVideoAsset(getManagedObject());
                }
                catch (VideoException vidEx)
                {
                    // Asset not available from the video service
                    return super.getWrappedFile(wrappedFileType);
                }
                
                AttributeData adThumbnail = getManagedObject().getAttribute("THUMBNAILPATH");
                // Here the thumbnail is checked with StringUtil.isEmpty, whereas getAttributeData
                // only checks its value for null.
                if (wrappedFileType.isThumbnail() && StringUtil.isEmpty(adThumbnail.getValue()))
                {
                    // wrapped file type is thumbnail and the object does not set a thumbnail
                    String systemStatus = (String)getManagedObject().getAttributeValue("SYSTEMSTATUS"); 
                    // Queued and failed map to stock thumbnails resolved through FileTypeResolver
                    // with the advvideo/queued or advvideo/failed key; the status comparison
                    // ignores case.
                    if ("queued".equalsIgnoreCase(systemStatus))
                    {
                        // Queued
                        FileTypeResolver res = new FileTypeResolver("advvideo/queued");
                        // This object's source id joins the visited set, and that same set is
                        // handed to the nested resolver so it sees what this chain has already
                        // visited.
                        getVisitedObjects().add(getSourceId());
                        res.setVisitedObjects(getVisitedObjects());
                        ret = res.getThumbnail();
                    } 
                    else if ("failed".equalsIgnoreCase(systemStatus))
                    {
                        // Failed    
                        FileTypeResolver res = new FileTypeResolver("advvideo/failed");
                        getVisitedObjects().add(getSourceId());
                        res.setVisitedObjects(getVisitedObjects());
                        ret = res.getThumbnail();
                    }
                    else if ("ready".equalsIgnoreCase(systemStatus))
                    {
                        // Ready    
                        getVisitedObjects().add(getSourceId());
                        // A ready asset yields a wrapped file pointing at the asset's medium
                        // thumbnail URL instead of a stored file.
                        WrappedFile wrappedFile = new WrappedFile(this);
                        wrappedFile.setExternalUrl(videoAsset.getThumbnailMediumURL());
                        ret = wrappedFile;
                    }
                }
                else
                {
                    // Media || Downloadable || Thumbnail && Thumbnail is set
                    ret = super.getWrappedFile(wrappedFileType);
                }
            }
            else
            {
                // Get wrapped file as usual for wmm but not for advancedvideo
                ret = super.getWrappedFile(wrappedFileType);    
            }
        }
        else
        {
            // -- Otherwise get wrapped file as usual for non wmm object --
            ret = super.getWrappedFile(wrappedFileType);
        }
        
        // For a status other than queued, failed or ready, including none, ret is still null here
        // and null is returned. Whenever an asset was loaded and a file was found, the file
        // carries the asset's remote id as its external id.
        if (videoAsset != null && ret != null)
        {
            ret.setExternalId(videoAsset.getRemoteID());
        }
        return ret;
    }
    
}
