package com.garderen.ext.furl;

/**
 * ConstantsInterface
 * 
 * This interface will be included by any servlet and other class
 * that needs access to constants.
 */
public interface IFurlConfigConstants
{
  /**
   * Config properties type
   */
  public static final String RESOURCE_TYPE = "Properties";

  /**
   * Config Property Resource Name
   */
  public static final String RESOURCE_NAME = "VgnExtTemplating Resource";

  public static final String PROPERTY_INSTANCE_NAME_ATTRIBUTE = "instance.name.attribute";

  /**
   * Friendly name
   */
  public static final String PROPERTY_CHANNEL_NAME_ATTRIBUTE = "channel.name.attribute";

  /**
   * Key for the character that stands in for a space in a friendly URL. Its default,
   * DEFAULT_FURL_SPACE_ENCODING_CHAR below, is a single hyphen.
   */
  public static final String PROPERTY_FURL_SPACE_ENCODING_CHAR = "furl.space.encoding.char";
  /**
   * Friendly name
   */
  public static final String PROPERTY_CHANNEL_ALIAS_ATTRIBUTE = "channel.alias.attribute";
  /**
   * Config property that defines the caching status
   */
  public static final String PROPERTY_CACHE_ENABLED = "furl.cache.enabled";
  /**
   * Config property that defines the caching implementation
   */
  public static final String PROPERTY_CACHE_IMPL = "furl.cache.impl";
  /**
   * Config property that defines the cache capacity
   */
  public static final String PROPERTY_CACHE_CAPACITY = "furl.cache.capacity";
  /**
   * Config property that defines set of mappers available
   */
  public static final String PROPERTY_MAPPERS_LIST = "furl.mappers";

  /**
   * Config property that defines set of FURL enabled tree
   */
  public static final String PROPERTY_FURL_SITES = "furl.sites";

  /**
   * Config property that defines set of FURL enabled tree
   */
  public static final String PROPERTY_URLMAPPER_SITES = "furl.sites";

  /**
   * Config property that defines the default site name to be
   * used when one can not be obtained from the URL.
   */
  public static final String PROPERTY_DEFAULT_SITENAME = "furl.default.sitename";

  /**
   * Config property that defines the use manage reference
   * during URL resolution. Used with managed elements.
   */
  public static final String PROPERTY_MANAGED_REFERENCE = "furl.managed.reference";
  /**
   * Config property that defines the translator used for FURLs.
   */
  public static final String PROPERTY_FURL_TRANSLATOR = "furl.translator.impl";

  /**
   * Config property which defines the default mapper class name.
   * used when mappers are dynamically registered.
   */
  public static final String PROPERTY_CHANNEL_MAPPER_CLASSNAME = "channelMapper"
      + IFurlConfigConstants.MAPPER_CLASS_NAME_SUFFIX;

  /**
   * Config property which defines the managed mapper class name.
   * used when mappers are dynamically registered.
   */
  public static final String PROPERTY_FRIENDLY_URL_MAPPER_CLASSNAME = "friendlyURLMapper"
      + IFurlConfigConstants.MAPPER_CLASS_NAME_SUFFIX;

  /**
   * Config property that defines the how caching has to be enabled - either
   * site specific caching or caching on all sites.
   */
  public static final String PROPERTY_FURL_CACHE_ORDERING_MODE = "furl.cache.ordering.mode";

  // This property is used to exclude the site name from any URI 
  // for a Managed Maps FURL.
  public static final String PROPERTY_EXCLUDE_SITE_NAME = "furl.exclude.sitename";

  // This property is used to enable preloading of FURL site 
  // into the URLCache
  public static final String PROPERTY_FURLMAPPER_PRELOAD = "furl.friendlyURLMapper.preload";
  /**
   * Key paired with DEFAULT_EXTERNAL_RELATIVEURL_FORWARD below, whose value is "false".
   */
  public static final String PROPERTY_EXTERNAL_RELATIVEURL_FORWARD = "furl.external.relativeurl.forward";

  /**
   * Appended to a mapper name to form its class-name key, e.g. "channelMapper" + ".className"
   * gives "channelMapper.className". The two CLASSNAME keys above are built this way. They name
   * this constant with its interface prefix, which is what lets them use it before its
   * declaration. Because it is a compile-time constant, the value is folded in and never read as
   * null.
   */
  public static final String MAPPER_CLASS_NAME_SUFFIX = ".className";

  /**
   * Defaults are held as strings, like the property values they replace, so compare them as text
   * rather than as booleans.
   */
  public static final String DEFAULT_PROPERTY_TRUE = "true";

  public static final String DEFAULT_PROPERTY_FALSE = "false";

  /**
   * Default for PROPERTY_CACHE_CAPACITY, held as text like the other defaults. A reader has to
   * parse it to get the number 10000.
   */
  public static final String DEFAULT_CACHE_CAPACITY = "10000";

  public static final String DEFAULT_DEFAULT_SITENAME = "";

  public static final String DEFAULT_FURL_SITES = "";

  public static final String DEFAULT_MAPPERS_LIST = "";

  /**
   * maintains the names of mappers that have to be created
   * and registered. 
   */
  public static final String DEFAULT_PROPERTY_MAPPERS_LIST = "channelMapper,friendlyURLMapper";

  /**
   * maintains the default class name of ChannelMapper
   */
  public static final String DEFAULT_CHANNEL_MAPPER_CLASSNAME = "com.garderen.ext.furl.mappers.channel.ChannelMapper";

  /**
   * maintains the default class name of ManagedMapper
   */
  public static final String DEFAULT_FRIENDLY_URL_MAPPER_CLASSNAME = "com.garderen.ext.furl.mappers.managed.FriendlyURLMapper";
  /**
   * maintains the default class name of URL Translator
   */
  public static final String DEFAULT_FURL_TRANSLATOR = "com.garderen.ext.furl.link.URLTranslatorImpl";

  /**
   * maintains the value of furl channel content item
   * associations
   */
  public static final String PROPERTY_FURL_CHAN_CI_ASSOC_SIZE = "furl.assoc.chan.maxentries";

  /**
   * maintains default size of furl channel ci assoc's
   */
  public static final String DEFAULT_FURL_CHAN_CI_ASSOC_SIZE = "10";

  /**
   * maintains the default URL Mapping cache impl
   */
  public static final String DEFAULT_URL_MAPPING_CACHE_CLASS_NAME = "com.garderen.ext.furl.cache.URLMappingCacheImpl";

  /**
   * maintains the value of exclude site name property
   */
  public static final String DEFAULT_EXCLUDE_SITE_NAME_VALUE = "true";

  // This property is used to enable preloading of FURL site 
  // into the URLCache
  public static final String DEFAULT_FURLMAPPER_PRELOAD_VALUE = "false";
  /**
   * maintains the value of furl cache ordering mode
   */
  public static final String DEFAULT_FURL_CACHE_ORDERING_MODE = "true";

  public static final String DEFAULT_EXTERNAL_RELATIVEURL_FORWARD = "false";
  //---------------------------------------------------------------
  // CONTENT INSTANCE FRIENDLY NAME
  //---------------------------------------------------------------

  /**
   * channel description element name
   */
  public static final String CHANNEL_DESCRIPTION_FRIENDLY_NAME = "Description";

  /**
   * channel name element name
   */
  public static final String CHANNEL_NAME_ATTRIB_FRIENDLY_NAME = "Name";

  /**
   *  Config property that defines list of sites for which FURL mapping
   *  is to be performed explicitly.
   */
  public static final String DEFAULT_FURL_ENABLED_SITES = "";
  /**
   * Not the same value as DEFAULT_FURL_ENABLED_SITES above, which is empty. Check which of the two
   * a caller reads before changing either.
   */
  public static final String DEFAULT_FURL_ENABLED_SITES_VALUE = "Sample Site";
  /**
   * The key "furl.enabled.sites" is distinct from "furl.sites", which PROPERTY_FURL_SITES and
   * PROPERTY_URLMAPPER_SITES both use.
   */
  public static final String PROPERTY_FURL_ENABLED_SITES = "furl.enabled.sites";

  public static final String PROPERTY_LINK_PRINTER_CACHE_IMPL = "furl.linkprinter.cache.impl";

  /**
   * The class is named by a string, so renaming or moving it is not caught at compile time. Update
   * this value along with it.
   */
  public static final String DEFAULT_LINK_PRINTER_CACHE_CLASS_NAME = "com.garderen.ext.furl.cache.FriendlyURLLinkPrinterCacheImpl";
  public static final String DEFAULT_FURL_SPACE_ENCODING_CHAR = "-";
}
