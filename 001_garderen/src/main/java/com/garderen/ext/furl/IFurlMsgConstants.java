/*
 * Holds the string message codes that friendly URL classes pass to FurlMsg.getMsgObject with a
 * parameter, as the link printer cache does before wrapping the result into an
 * ApplicationException. Each constant is implicitly public, static and final, so any class can
 * read it as IFurlMsgConstants.NAME, or unqualified by implementing the interface. The codes are
 * strings, not ints, and they are not contiguous: they jump from 5 to 8, from 48 to 61 and from
 * 191 to 201. No two constants share a value; keep it that way when adding one.
 */
package com.garderen.ext.furl;

public interface IFurlMsgConstants
{

    /**
     * Codes 1 to 5 are named for loading the friendly URL content type and the mapper, and for
     * reading config info.
     */
    public static final java.lang.String FRIENDLY_URL_CTD_NOT_LOADED = "1";
    public static final java.lang.String ERROR_RETRIEVING_CONTENT_TYPE = "2";
    public static final java.lang.String ERROR_LOADING_MAPPER = "3";
    public static final java.lang.String ERROR_INSTANTIATING_MAPPER = "4";
    public static final java.lang.String ERROR_READING_CONFIG_INFO = "5";
    /**
     * Numbers 6 and 7 have no constant here, so the code after ERROR_READING_CONFIG_INFO is 8, not
     * 6.
     */
    public static final java.lang.String CLEAR_CACHE_MSG = "8";
    public static final java.lang.String CLEAR_CACHE_ON_CHANNEL_UPDATE = "9";
    public static final java.lang.String CLEAR_CACHE_ON_SITE_UPDATE = "10";
    public static final java.lang.String REMOVE_MAPPING_MSG = "11";
    public static final java.lang.String FRIENDLYURL_LIST_SIZE_MSG = "12";
    public static final java.lang.String MAPPING_MSG = "13";
    public static final java.lang.String CHANNEL_MAPPING_ADDING_MSG = "14";
    public static final java.lang.String STATIC_FILE_VIEWER_SERVLET_INITIALIZE_MSG = "15";
    public static final java.lang.String STATIC_FILE_VIEWER_SERVLET_DESTROY_MSG = "16";
    public static final java.lang.String MSG_DESTROYING_URL_MAPPER_SERVLET = "17";
    public static final java.lang.String MSG_CHECK_MAPPING_IN_CACHE = "18";
    public static final java.lang.String MSG_REDIRECTING_REQUEST_TO = "19";
    public static final java.lang.String MSG_APPEND_QUERY_STRING = "20";
    public static final java.lang.String MSG_FORWARDING_TO_URL = "21";
    public static final java.lang.String SITE_LIST_MSG = "22";
    public static final java.lang.String ERROR_CREATING_CHANNEL_MAPPING_DURING_STARTUP = "23";
    /**
     * Code 24 has no constant; the values go from 23 straight to 25.
     */
    public static final java.lang.String LOADED_MAPPER_MSG = "25";
    public static final java.lang.String BUILD_FRIENDLY_URL_LINK__MSG = "26";
    public static final java.lang.String BUILD_FURL_LINK_SITE_WITH_CHNL_PATH_MSG = "27";
    public static final java.lang.String APP_INSTANCE_NAME_MSG = "28";
    public static final java.lang.String ERROR_EXTRACTING_INFO_FROM_URL = "29";
    public static final java.lang.String ERROR_GENERATING_CHANNEL_BREAD_CRUMB_PATH = "30";
    /**
     * Code 31 is skipped between 30 and 32.
     */
    public static final java.lang.String ERROR_FINDING_ROOT_CHANNEL_WITH_NAME = "32";
    public static final java.lang.String ERROR_RESOLVING_SITE_WITH_PATH = "33";
    public static final java.lang.String ERROR_FINDING_CI_WITH_FRIENDLY_ATTR = "34";
    public static final java.lang.String ERROR_FINDING_CI_WITH_DEFAULT_LABEL = "35";
    public static final java.lang.String ERROR_NO_MAPPERS_CONFIGURED = "36";
    public static final java.lang.String ERROR_NO_MAPPER_CLASS_CONFIGURED = "37";
    public static final java.lang.String ERROR_FINDING_CHANNEL_WITH_FRIENDLY_ATTR = "38";
    public static final java.lang.String ERROR_FINDING_CHANNEL_WITH_PATH_IN_SITE = "39";
    public static final java.lang.String ERROR_GETTING_DEFAULT_LABEL_OF_CI = "40";
    public static final java.lang.String ERROR_GETTING_CI_FRIENDLY_ATTR_VALUE = "41";
    public static final java.lang.String ERROR_FINDING_SITE_WITH_NAME = "42";
    public static final java.lang.String ERROR_GENERATING_TEMPLATING_URL = "43";
    public static final java.lang.String ERROR_GETTING_CHANNEL_FRIENDLY_ATTR_VALUE = "44";
    public static final java.lang.String ERROR_FINDING_SUB_CHANNEL_WITH_NAME = "45";
    public static final java.lang.String ERROR_GENERATING_TEMPLATING_URL_COULDNT_RESOLVE_SITE = "46";
    public static final java.lang.String ERROR_FINDING_HOME_CHANNEL_OF_SITE = "47";
    public static final java.lang.String REGISTERING_DEPENDENCY_MSG = "48";
    /**
     * After 48 the values resume at 61; codes 61 to 65 are named for the config listener, the
     * config resource and config properties.
     */
    public static final java.lang.String ERROR_REGISTERING_FURL_CONFIG_LISTENER = "61";
    public static final java.lang.String ERROR_OCCURED_IN_FURL_CONFIG_LISTENER = "62";
    public static final java.lang.String ERROR_GETTING_CONFIG_RESOURCE = "63";
    public static final java.lang.String ERROR_LOADING_CONFIG_PROPS = "64";
    public static final java.lang.String ERROR_GENERIC_RESOURCE_NOT_FOUND = "65";
    /**
     * Codes 71 to 73 are named for looking up friendly URLs, including lookup by source URL.
     */
    public static final java.lang.String ERROR_FINDING_FRIENDLY_URL = "71";
    public static final java.lang.String ERROR_FINDING_FRIENDLY_URL_USING_SOURCE_URL = "72";
    public static final java.lang.String ERROR_FINDING_FRIENDLY_URL_INSTANCES = "73";
    /**
     * Codes 81 to 91 are named for mapper setup and URL resolution; the channel mapper and the
     * friendly URL mapper each get a could-not-resolve code (82, 83) and an error code (84, 85).
     */
    public static final java.lang.String ERROR_INITIALIZING_MAPPER = "81";
    public static final java.lang.String MSG_CHANNEL_MAPPER_COULDNT_RESOLVE_URL = "82";
    public static final java.lang.String MSG_FURL_MAPPER_COULDNT_RESOLVE_URL = "83";
    public static final java.lang.String ERROR_CHANNEL_MAPPER_ENCOUNTERED_ERROR = "84";
    public static final java.lang.String ERROR_FURL_MAPPER_ENCOUNTERED_ERROR = "85";
    public static final java.lang.String ERROR_GETTING_CI_ATTRIBUTE_DATA = "86";
    public static final java.lang.String ERROR_FINDING_CONTENT_INSTANCE_BY_ID = "87";
    public static final java.lang.String ERROR_FURL_MAPPER_CANNOT_ACCEPT_REQUEST = "88";
    public static final java.lang.String ERROR_DETERMING_SITE_FOR_FURL = "89";
    public static final java.lang.String ERROR_ENCODING_QUERY_PARAM = "90";
    public static final java.lang.String ERROR_ALL_MAPPERS_FAILED_TO_RESOLVE_URL = "91";
    /**
     * Codes 101 and 102 are named for request processing and for reading a mapping from the cache.
     */
    public static final java.lang.String ERROR_ENCOUNTERED_WHILE_PROCESSING_REQUEST = "101";
    public static final java.lang.String ERROR_READING_MAPPING_FROM_CACHE = "102";
    public static final java.lang.String ERROR_CREATING_FURL_SITE_OBJECTS_FOR_CACHING = "111";
    /**
     * Codes 121 to 125 are named for the URL mapping cache, kept apart from the link printer URL
     * cache codes 205 to 207.
     */
    public static final java.lang.String ERROR_RETRIEVING_URLMAPPING_FROM_CACHE = "121";
    public static final java.lang.String ERROR_STORING_URLMAPPING_IN_CACHE = "122";
    public static final java.lang.String ERROR_REMOVING_URLMAPPING_FROM_CACHE = "123";
    public static final java.lang.String ERROR_REMOVING_URLMAPPINGS_FOR_MANAGED_OBJECT = "124";
    public static final java.lang.String ERROR_REMOVING_URLMAPPINGS_FOR_CHANNEL = "125";
    public static final java.lang.String ERROR_EXPIRING_OBJECT_FROM_CACHE = "131";
    public static final java.lang.String MSG_CANNOT_INVALIDATE_MANAGED_OBJECT_CACHE = "132";
    public static final java.lang.String ERROR_LOADING_URL_MAPPING_CACHE = "141";
    public static final java.lang.String ERROR_INSTANTIATING_URL_MAPPING_CACHE = "142";
    public static final java.lang.String ERROR_CACHING_MAPPINGS_FOR_SITE = "151";
    public static final java.lang.String ERROR_TRANSLATING_FRIENDLY_URL = "161";
    /**
     * Codes 171 to 176 mix errors with cache hit and miss messages (172, 173), so not every code
     * in this set names an error.
     */
    public static final java.lang.String ERROR_DECODING_SOURCE_URL = "171";
    public static final java.lang.String MSG_MAPPING_NOT_FOUND_IN_CACHE = "172";
    public static final java.lang.String MSG_MAPPING_FOUND_IN_CACHE = "173";
    public static final java.lang.String ERROR_REGISTERING_DEPENDENCY_WITH_HPD = "174";
    public static final java.lang.String ERROR_GETTING_HPD_CACHING_CONTEXT = "175";
    public static final java.lang.String ERROR_CONFIG_EXCEPTION_OCCURED = "176";
    /**
     * Codes 181 to 186 are named for serving static files and for the URL path prefix.
     */
    public static final java.lang.String ERROR_OBTAINING_STATIC_FILE = "181";
    public static final java.lang.String ERROR_UNABLE_TO_MATCH_CONTENT_TYPE = "182";
    public static final java.lang.String ERROR_READING_STATIC_FILE = "183";
    public static final java.lang.String ERROR_CANNOT_FIND_STATIC_FILE = "184";
    public static final java.lang.String ERROR_OBTAINING_URL_PATH_PREFIX = "185";
    public static final java.lang.String MSG_NO_VALUE_FOR_URL_PATH_PREFIX = "186";
    public static final java.lang.String ERROR_SITE_SPECIFIED_DOESNT_EXIST = "191";
    /**
     * From 201 the values run without a gap up to 220.
     */
    public static final java.lang.String ERROR_CREATING_FURL_MAPPING_DURING_STARTUP = "201";
    public static final java.lang.String ERROR_GEN_LINK_ERR_GETTING_SITE_OBJECT = "202";
    public static final java.lang.String ERROR_GEN_LINK_SITE_OBJECT_IS_NULL = "203";
    public static final java.lang.String CLEAR_CACHE_ON_PAGE_UPDATE = "204";
    /**
     * The link printer cache passes the literal "205", not this constant, with the channel id when
     * a read in getChannelBreadCrumb or getManualFURL fails; changing the value here does not
     * change those calls.
     */
    public static final java.lang.String ERROR_RETRIEVING_URL_FROM_CACHE = "205";
    /**
     * The literal "206" is used the same way by addToChannelBreadCrumbs and addManualFURL when a
     * store into the object cache fails.
     */
    public static final java.lang.String ERROR_STORING_URL_IN_CACHE = "206";
    /**
     * The literal "207" is used by clearChannelBreadCrumb, with the channel id, when removing a
     * breadcrumb fails.
     */
    public static final java.lang.String ERROR_REMOVING_URL_FROM_CACHE = "207";
    public static final java.lang.String ERROR_LOADING_LINK_PRINTER_CACHE = "208";
    public static final java.lang.String ERROR_INSTANTIATING_LINK_PRINTER_CACHE = "209";
    public static final java.lang.String ERROR_DUPLICATE_FURL = "210";
    public static final java.lang.String ERROR_VALIDATE_FURL = "211";
    public static final java.lang.String ERROR_TARGET_MISSING = "212";
    public static final java.lang.String ERROR_ADDING_FURL_TO_PARENT = "213";
    public static final java.lang.String ERROR_FINDING_CHANNEL_WITH_PATH = "214";
    /**
     * Codes 215 and 216 mirror 82 and 84 for a channel mapper named with a 2.
     */
    public static final java.lang.String MSG_CHANNEL_MAPPER_2_COULDNT_RESOLVE_URL = "215";
    public static final java.lang.String ERROR_CHANNEL_MAPPER_2_ENCOUNTERED_ERROR = "216";
    public static final java.lang.String FURL_PRIMARY_REQUESTED_OBJECT_RESOLVER_ENCOUNTERED_ERROR = "217";
    public static final java.lang.String FURL_ERROR_LOADING_CUSTOM_FURL_MAPPERS = "218";
    public static final java.lang.String ERROR_INSTANTIATING_CUSTIOM_LINK_PRINTER = "219";
    public static final java.lang.String FURL_ERROR_FINDING_RESOLUTION_STYLE = "220";

}
