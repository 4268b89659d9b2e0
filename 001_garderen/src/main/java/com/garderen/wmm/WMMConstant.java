/*
 * Holds string constants shared across the WMM code: the six reference-data type keys that
 * ReferenceDataUtil matches to tables and uses as result keys, preference-key paths under
 * /wmm/ui/, wizard and attribute parameter names, date patterns and a download directory. The
 * class has only fields, and a few of them are not final, so any caller can reassign them.
 */
package com.garderen.wmm;

import java.io.File;

/**
 * Constant for namespace resources.
 */
public class WMMConstant {

    /**
     * Unlike most fields here, this one and the two date patterns below are not final, so an
     * assignment anywhere changes the value every reader sees afterwards.
     */
    public static String DEFAULT_UPLOAD_STATUS_ID = "default.upload.status.id";

    /**
     * Two patterns with different field order: month-day-year here, and year-month-day in the one
     * named for the desktop client.
     */
    public static String PUBLISH_UNPUBLISH_DATE_PATTERN = "MMM-dd-yyyy HH:mm:ss";
    public static String PUBLISH_UNPUBLISH_DATE_PATTERN_DESKTOP_CLIENT = "yyyy-MM-dd HH:mm:ss";
    /* Download attributes */
    public static final String DOWNLOAD_DIR =
        File.separator + "file_downloads" + File.separator + "temp" + File.separator;

    /**
     * Parameter names for the reference-data type, store id and content-type XML name.
     */
    public static final String REF_DATA_TYPE_KEY = "refdatatype";
    public static final String STORE_ID = "storeId";
    public static final String CONTENT_TYPE_XML_NAME = "ctXmlName";

    /**
     * Reference data constant
     */
    public static final String REF_DATA_RESPONSE_KEY = "referencedata";
    /**
     * ReferenceDataUtil matches these six values case-insensitively to pick a table and key
     * column, and uses the value passed in as the key of its result map; a new type needs a branch
     * in both of its lookup methods.
     */
    public static final String REF_DATA_MEDIACLASS = "mediaclassvalues";
    public static final String REF_DATA_DEVICECLASS = "deviceclassvalues";
    public static final String REF_DATA_MEDIAFORMATS = "mediaformatvalues";
    public static final String REF_DATA_MEDIASTATUS = "mediastatusvalues";
    public static final String REF_DATA_MEDIATYPE = "mediatypevalues";
    /**
     * The locale type is the only one for which ReferenceDataUtil does not read a REFKEY column.
     */
    public static final String REF_DATA_LOCALE = "localevalues";

    public static final String STATIC_FILE_PLACEMENT_PATH = "placementpath";

    //partial domain ids
    public static final String CHANNEL_IDS = "channelIds";
    public static final String CATEGORY_IDS = "categoryIds";

    //format types
    public static final String WIDTH_ATTRIBUTE = "width";
    public static final String HEIGHT_ATTRIBUTE = "height";

    /**
     * Each specific key below is one of these prefixes plus a media name, written out as a full
     * literal; changing a prefix does not change the matching keys.
     */
    public static final String FOLDER_PREFKEY_PREFIX = "/wmm/ui/folder/";
    public static final String MEDIACLASS_PREFKEY_PREFIX = "/wmm/ui/mediaclass/";
    public static final String STORAGE_LOCATION_PREFIX = "/wmm/ui/storagelocation/";
    public static final String AUTOMATION_PREFIX = "/wmm/ui/automation/";

    //pref keys for Automation and storage location
    public static final String IMAGE_AUTOMATION_PREFKEY = "/wmm/ui/automation/image";
    public static final String VIDEO_AUTOMATION_PREFKEY = "/wmm/ui/automation/video";
    /**
     * Storage location has only a video key, while automation has both image and video keys.
     */
    public static final String STORAGE_LOCATION_PREFKEY = "/wmm/ui/storagelocation/video";

    //pref keys for Mediaclass
    public static final String IMAGE_MEDIACLASS_PREFKEY = "/wmm/ui/mediaclass/image";
    public static final String VIDEO_MEDIACLASS_PREFKEY = "/wmm/ui/mediaclass/video";
    public static final String PODCAST_MEDIACLASS_PREFKEY = "/wmm/ui/mediaclass/podcast";
    public static final String RIA_MEDIACLASS_PREFKEY = "/wmm/ui/mediaclass/richcomponent";
    public static final String FILE_MEDIACLASS_PREFKEY = "/wmm/ui/mediaclass/file";

    //pref keys for Folder
    public static final String IMAGE_FOLDER_PREFKEY = "/wmm/ui/folder/image";
    public static final String VIDEO_FOLDER_PREFKEY = "/wmm/ui/folder/video";
    public static final String PODCAST_FOLDER_PREFKEY = "/wmm/ui/folder/podcast";
    public static final String RIA_FOLDER_PREFKEY = "/wmm/ui/folder/richcomponent";
    public static final String FILE_FOLDER_PREFKEY = "/wmm/ui/folder/file";

    // Wizard constant
    public static final String PARAM_FILE_UPDATE_ONLY = "fileUpdate";
    /**
     * Wizard option names; the first three and the two default names pair store and automation
     * choices.
     */
    public static final String ALWAYS_ASK_STORE = "alwaysAskStore";
    public static final String ALWAYS_ASK_AUTOMATION = "alwaysAskAutomation";
    public static final String NEVER_USE_AUTOMATION = "neverUseAutomation";
    public static final String DEFAULT_AUTOMATION = "defaultAutomation";
    public static final String DEFAULT_STORE = "defaultStore";
    public static final String CHECK_FORMATS = "checkFormats";
    public static final String IS_EXTERNAL_URL = "isExternalUrl";
    /**
     * A single comma used to split or join tag lists.
     */
    public static final String TAGS_DELIMITER = ",";

   /* ct attribute ids */
    public static final String IS_ADVANCED_VIDEO_CONFIGURED_ATTRIBUTE = "isAdvancedVideoConfigured";
    public static final String IS_WMM_CONFIGURED_ATTRIBUTE = "isWMMConfigured";
    public static final String AUTOMATION_ATTRIBUTE = "automationid";
    public static final String DEFAULT_FORMAT_PREFIX = "Source";
}
