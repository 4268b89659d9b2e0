/*
 * Gives each log or exception message a short numeric string key, so that callers can refer to a
 * message and merge values into it without holding its text here. Any class that implements or
 * names this interface uses the keys as fields, which Java treats as public static final
 * constants. Because they are compile-time constants, their values are copied into the calling
 * classes when those classes are compiled, so changing a value has no effect until those callers
 * are recompiled. Each value declared below is distinct, and a new key should also get a value not
 * already listed.
 */
package com.garderen.ext.furl;

/**
 * This class will get all the key constants that are used to merge values
 * into log messages and could be tranlated.
 *
 */
public interface IFurlMsgConstants
{

  /**************************************************************
   * Exception constants
   **************************************************************/
  public static final String FRIENDLY_URL_CTD_NOT_LOADED = "1";

  /**
   * Keys 2 to 5 cover failures while content types, mappers and configuration are loaded, and they
   * follow key 1 without a gap.
   */
  public static final String ERROR_RETRIEVING_CONTENT_TYPE = "2";
  public static final String ERROR_LOADING_MAPPER = "3";

  public static final String ERROR_INSTANTIATING_MAPPER = "4";

  public static final String ERROR_READING_CONFIG_INFO = "5";

  /**
   * The numbering skips 6 and 7, so keys 8 to 10 follow 5 directly; keys 8 to 10 name cache
   * clearing, in general and on channel or site updates.
   */
  public static final String CLEAR_CACHE_MSG = "8";

  public static final String CLEAR_CACHE_ON_CHANNEL_UPDATE = "9";

  public static final String CLEAR_CACHE_ON_SITE_UPDATE = "10";

  public static final String REMOVE_MAPPING_MSG = "11";

  public static final String FRIENDLYURL_LIST_SIZE_MSG = "12";

  public static final String MAPPING_MSG = "13";

  public static final String CHANNEL_MAPPING_ADDING_MSG = "14";

  public static final String STATIC_FILE_VIEWER_SERVLET_INITIALIZE_MSG = "15";

  public static final String STATIC_FILE_VIEWER_SERVLET_DESTROY_MSG = "16";

  public static final String MSG_DESTROYING_URL_MAPPER_SERVLET = "17";

  public static final String MSG_CHECK_MAPPING_IN_CACHE = "18";

  public static final String MSG_REDIRECTING_REQUEST_TO = "19";

  public static final String MSG_APPEND_QUERY_STRING = "20";

  public static final String MSG_FORWARDING_TO_URL = "21";

  public static final String SITE_LIST_MSG = "22";

  public static final String ERROR_CREATING_CHANNEL_MAPPING_DURING_STARTUP = "23";

  /**
   * Key 24 is not assigned here, so key 25 follows 23.
   */
  public static final String LOADED_MAPPER_MSG = "25";

  public static final String BUILD_FRIENDLY_URL_LINK__MSG = "26";

  public static final String BUILD_FURL_LINK_SITE_WITH_CHNL_PATH_MSG = "27";

  public static final String APP_INSTANCE_NAME_MSG = "28";

  public static final String ERROR_EXTRACTING_INFO_FROM_URL = "29";

  public static final String ERROR_GENERATING_CHANNEL_BREAD_CRUMB_PATH = "30";

  /**
   * Key 31 is not assigned here, so key 32 follows 30.
   */
  public static final String ERROR_FINDING_ROOT_CHANNEL_WITH_NAME = "32";

  public static final String ERROR_RESOLVING_SITE_WITH_PATH = "33";

  public static final String ERROR_FINDING_CI_WITH_FRIENDLY_ATTR = "34";

  public static final String ERROR_FINDING_CI_WITH_DEFAULT_LABEL = "35";

  public static final String ERROR_NO_MAPPERS_CONFIGURED = "36";

  public static final String ERROR_NO_MAPPER_CLASS_CONFIGURED = "37";

  public static final String ERROR_FINDING_CHANNEL_WITH_FRIENDLY_ATTR = "38";

  public static final String ERROR_FINDING_CHANNEL_WITH_PATH_IN_SITE = "39";

  public static final String ERROR_GETTING_DEFAULT_LABEL_OF_CI = "40";

  public static final String ERROR_GETTING_CI_FRIENDLY_ATTR_VALUE = "41";

  public static final String ERROR_FINDING_SITE_WITH_NAME = "42";

  public static final String ERROR_GENERATING_TEMPLATING_URL = "43";

  public static final String ERROR_GETTING_CHANNEL_FRIENDLY_ATTR_VALUE = "44";

  public static final String ERROR_FINDING_SUB_CHANNEL_WITH_NAME = "45";

  public static final String ERROR_GENERATING_TEMPLATING_URL_COULDNT_RESOLVE_SITE = "46";

  public static final String ERROR_FINDING_HOME_CHANNEL_OF_SITE = "47";

  public static final String REGISTERING_DEPENDENCY_MSG = "48";

  /**
   * The numbering jumps from 48 to 61, and keys 61 to 65 concern the configuration listener, the
   * configuration resource and its properties.
   */
  public static final String ERROR_REGISTERING_FURL_CONFIG_LISTENER = "61";

  public static final String ERROR_OCCURED_IN_FURL_CONFIG_LISTENER = "62";

  public static final String ERROR_GETTING_CONFIG_RESOURCE = "63";

  public static final String ERROR_LOADING_CONFIG_PROPS = "64";

  public static final String ERROR_GENERIC_RESOURCE_NOT_FOUND = "65";
  /**
   * Keys 71 to 73 name three ways a friendly URL lookup can fail: directly, from a source URL, or
   * while finding instances.
   */
  public static final String ERROR_FINDING_FRIENDLY_URL = "71";
  public static final String ERROR_FINDING_FRIENDLY_URL_USING_SOURCE_URL = "72";
  public static final String ERROR_FINDING_FRIENDLY_URL_INSTANCES = "73";

  /**
   * Keys 81 to 91 concern the mappers: initialising them, a channel or friendly URL mapper that
   * cannot resolve or fails, and the case where no mapper resolves the URL.
   */
  public static final String ERROR_INITIALIZING_MAPPER = "81";

  public static final String MSG_CHANNEL_MAPPER_COULDNT_RESOLVE_URL = "82";

  public static final String MSG_FURL_MAPPER_COULDNT_RESOLVE_URL = "83";

  public static final String ERROR_CHANNEL_MAPPER_ENCOUNTERED_ERROR = "84";

  public static final String ERROR_FURL_MAPPER_ENCOUNTERED_ERROR = "85";

  public static final String ERROR_GETTING_CI_ATTRIBUTE_DATA = "86";

  public static final String ERROR_FINDING_CONTENT_INSTANCE_BY_ID = "87";

  public static final String ERROR_FURL_MAPPER_CANNOT_ACCEPT_REQUEST = "88";

  public static final String ERROR_DETERMING_SITE_FOR_FURL = "89";

  public static final String ERROR_ENCODING_QUERY_PARAM = "90";

  public static final String ERROR_ALL_MAPPERS_FAILED_TO_RESOLVE_URL = "91";

  /**
   * Keys in the 100s and 110s name failures while processing a request, reading a mapping from the
   * cache, and building site objects for caching.
   */
  public static final String ERROR_ENCOUNTERED_WHILE_PROCESSING_REQUEST = "101";

  public static final String ERROR_READING_MAPPING_FROM_CACHE = "102";

  public static final String ERROR_CREATING_FURL_SITE_OBJECTS_FOR_CACHING = "111";

  /**
   * Keys 121 to 125 cover retrieving, storing and removing URL mappings in the cache, including
   * removal by managed object or by channel.
   */
  public static final String ERROR_RETRIEVING_URLMAPPING_FROM_CACHE = "121";

  public static final String ERROR_STORING_URLMAPPING_IN_CACHE = "122";

  public static final String ERROR_REMOVING_URLMAPPING_FROM_CACHE = "123";

  public static final String ERROR_REMOVING_URLMAPPINGS_FOR_MANAGED_OBJECT = "124";

  public static final String ERROR_REMOVING_URLMAPPINGS_FOR_CHANNEL = "125";

  /**
   * Keys 131 and 132 concern expiring cached objects and a managed object cache that cannot be
   * invalidated.
   */
  public static final String ERROR_EXPIRING_OBJECT_FROM_CACHE = "131";

  public static final String MSG_CANNOT_INVALIDATE_MANAGED_OBJECT_CACHE = "132";

  public static final String ERROR_LOADING_URL_MAPPING_CACHE = "141";

  public static final String ERROR_INSTANTIATING_URL_MAPPING_CACHE = "142";

  public static final String ERROR_CACHING_MAPPINGS_FOR_SITE = "151";

  public static final String ERROR_TRANSLATING_FRIENDLY_URL = "161";

  public static final String ERROR_DECODING_SOURCE_URL = "171";

  /**
   * Keys 172 and 173 form a pair for the not-found and found outcomes of one cache check.
   */
  public static final String MSG_MAPPING_NOT_FOUND_IN_CACHE = "172";
  public static final String MSG_MAPPING_FOUND_IN_CACHE = "173";

  public static final String ERROR_REGISTERING_DEPENDENCY_WITH_HPD = "174";
  public static final String ERROR_GETTING_HPD_CACHING_CONTEXT = "175";
  public static final String ERROR_CONFIG_EXCEPTION_OCCURED = "176";

  /**
   * Keys 181 to 186 concern serving static files: obtaining, matching a content type, reading, not
   * finding, and the URL path prefix.
   */
  public static final String ERROR_OBTAINING_STATIC_FILE = "181";
  public static final String ERROR_UNABLE_TO_MATCH_CONTENT_TYPE = "182";
  public static final String ERROR_READING_STATIC_FILE = "183";
  public static final String ERROR_CANNOT_FIND_STATIC_FILE = "184";
  public static final String ERROR_OBTAINING_URL_PATH_PREFIX = "185";
  public static final String MSG_NO_VALUE_FOR_URL_PATH_PREFIX = "186";

  public static final String ERROR_SITE_SPECIFIED_DOESNT_EXIST = "191";

  /**
   * Keys from 201 upward concern mapping creation at startup, site objects for link generation,
   * page updates, and the link printer cache.
   */
  public static final String ERROR_CREATING_FURL_MAPPING_DURING_STARTUP = "201";

  public static final String ERROR_GEN_LINK_ERR_GETTING_SITE_OBJECT = "202";

  public static final String ERROR_GEN_LINK_SITE_OBJECT_IS_NULL = "203";

  public static final String CLEAR_CACHE_ON_PAGE_UPDATE = "204";

  public static final String ERROR_RETRIEVING_URL_FROM_CACHE = "205";

  public static final String ERROR_STORING_URL_IN_CACHE = "206";

  public static final String ERROR_REMOVING_URL_FROM_CACHE = "207";

  public static final String ERROR_LOADING_LINK_PRINTER_CACHE = "208";

  public static final String ERROR_INSTANTIATING_LINK_PRINTER_CACHE = "209";

  /**
   * Keys 210 to 214 concern duplicate or invalid friendly URLs, a missing target, adding one to
   * its parent, and finding a channel by path; 214 is the highest value in this interface.
   */
  public static final String ERROR_DUPLICATE_FURL = "210";

  public static final String ERROR_VALIDATE_FURL = "211";

  public static final String ERROR_TARGET_MISSING = "212";

  public static final String ERROR_ADDING_FURL_TO_PARENT = "213";

  public static final String ERROR_FINDING_CHANNEL_WITH_PATH = "214";

}
