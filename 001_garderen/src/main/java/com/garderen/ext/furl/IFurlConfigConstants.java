/*
 * Collects string constants for friendly-URL configuration: property keys, mostly prefixed
 * "furl.", and their default values, so every reader of the same properties resource uses one
 * spelling. All values are Strings, including flags ("true", "false") and sizes ("10000", "500"),
 * so callers must parse them. A class implementing the interface can use the constants
 * unqualified.
 */
package com.garderen.ext.furl;

public interface IFurlConfigConstants
{
    // Property Related Configuration Parameters.
    public final static String RESOURCE_TYPE = "Properties";
    public final static String RESOURCE_NAME = "VgnExtTemplating Resource";

    public final static String PROPERTY_INSTANCE_NAME_ATTRIBUTE = "instance.name.attribute";
    public final static String PROPERTY_CHANNEL_NAME_ATTRIBUTE = "channel.name.attribute";
    public final static String PROPERTY_FURL_SPACE_ENCODING_CHAR = "furl.space.encoding.char";

    public final static String PROPERTY_CACHE_ENABLED = "furl.cache.enabled";
    public final static String PROPERTY_CACHE_IMPL = "furl.cache.impl";
    public final static String PROPERTY_CACHE_CAPACITY = "furl.cache.capacity";

    public final static String PROPERTY_MAPPERS_LIST = "furl.mappers";

    public final static String PROPERTY_FURL_SITES = "furl.sites";
    public final static String PROPERTY_DEFAULT_SITENAME = "furl.default.sitename";
    public final static String PROPERTY_MANAGED_REFERENCE = "furl.managed.reference";
    public final static String PROPERTY_FURL_TRANSLATOR = "furl.translator.impl";

    /**
     * The two class-name keys are the entries of DEFAULT_PROPERTY_MAPPERS_LIST joined to
     * MAPPER_CLASS_NAME_SUFFIX, e.g. "friendlyURLMapper" + ".className" gives
     * "friendlyURLMapper.className".
     */
    public final static String PROPERTY_CHANNEL_MAPPER_CLASSNAME = "channelMapper.className";
    public final static String PROPERTY_FRIENDLY_URL_MAPPER_CLASSNAME = "friendlyURLMapper.className";

    public final static String PROPERTY_FURL_CACHE_ORDERING_MODE = "furl.cache.ordering.mode";

    public static final String PROPERTY_EXCLUDE_SITE_NAME = "furl.exclude.sitename";

    public static final String PROPERTY_FURLMAPPER_PRELOAD = "furl.friendlyURLMapper.preload";

    public static final String PROPERTY_EXTERNAL_RELATIVEURL_FORWARD = "furl.external.relativeurl.forward";

    public final static String PROPERTY_RELATIVEURL_FORWARD = "furl.relativeurl.forward";

    public static final String PROPERTY_LEGACY_RELATIVEURL_FORWARD = "furl.legacy.relativeurl.forward";

    /**
     * Only the legacy variant below has a default in this interface,
     * DEFAULT_LEGACY_VANITYURL_REDIRECTION_MAPPER.
     */
    public final static String PROPERTY_VANITYURL_REDIRECTION_MAPPER = "furl.vanityurls.redirection.mapper";

    public final static String PROPERTY_LEGACY_VANITYURL_REDIRECTION_MAPPER = "furl.legacy.vanityurls.redirection.mapper";     
    // Mapper name suffix.
    public final static String MAPPER_CLASS_NAME_SUFFIX = ".className";

    // Default property values used by the components.
    public final static String DEFAULT_PROPERTY_TRUE = "true";
    /**
     * If flag values are read with Boolean.parseBoolean, any text other than "true", in any letter
     * case, counts as false.
     */
    public final static String DEFAULT_PROPERTY_FALSE = "false";
    /**
     * Kept as text like the other defaults, so a caller must convert it to a number.
     */
    public final static String DEFAULT_CACHE_CAPACITY = "10000";
    public final static String DEFAULT_DEFAULT_SITENAME = "";
    public final static String DEFAULT_FURL_SITES = "";
    public final static String DEFAULT_MAPPERS_LIST = "";
    /**
     * Comma-separated with no spaces, and its entries must match the prefixes of the two
     * class-name keys above.
     */
    public final static String DEFAULT_PROPERTY_MAPPERS_LIST = "channelMapper,friendlyURLMapper";
    /**
     * These fully qualified class names are plain strings, so moving or renaming the named classes
     * is not caught by the compiler and must be mirrored here.
     */
    public final static String DEFAULT_CHANNEL_MAPPER_CLASSNAME = "com.garderen.ext.furl.mappers.channel.ChannelMapper";
    public final static String DEFAULT_FRIENDLY_URL_MAPPER_CLASSNAME = "com.garderen.ext.furl.mappers.managed.FriendlyURLMapper";
    public final static String DEFAULT_FURL_TRANSLATOR = "com.garderen.ext.furl.link.URLTranslatorImpl";

    //Site CI Association size
    public final static String PROPERTY_FURL_CHAN_CI_ASSOC_SIZE = "furl.assoc.chan.maxentries";
    public final static String DEFAULT_FURL_CHAN_CI_ASSOC_SIZE = "500";
    /**
     * Also a class name held as text, to be kept in step with that class.
     */
    public final static String DEFAULT_URL_MAPPING_CACHE_CLASS_NAME = "com.garderen.ext.furl.cache.URLMappingCacheImpl";
    public static final String DEFAULT_EXCLUDE_SITE_NAME_VALUE = "true";
    public final static String DEFAULT_FURLMAPPER_PRELOAD_VALUE = "false";
    public final static String DEFAULT_FURL_CACHE_ORDERING_MODE = "true";
    /**
     * All three relative-URL forward keys (plain, external and legacy) default to "false".
     */
    public static final String DEFAULT_EXTERNAL_RELATIVEURL_FORWARD = "false";
    public final static String DEFAULT_RELATIVEURL_FORWARD = "false";
    public static final String DEFAULT_LEGACY_RELATIVEURL_FORWARD = "false";
    /**
     * "channelMapper" is one of the entries in DEFAULT_PROPERTY_MAPPERS_LIST, so the two must
     * change together.
     */
    public final static String DEFAULT_LEGACY_VANITYURL_REDIRECTION_MAPPER="channelMapper";

    //Supplementary Constants
    public static final String CHANNEL_DESCRIPTION_FRIENDLY_NAME = "Description";
    public static final String CHANNEL_NAME_ATTRIB_FRIENDLY_NAME = "Name";
    public static final String DEFAULT_FURL_ENABLED_SITES = "";
    public static final String DEFAULT_FURL_EXCLUDE_CONTEXT_SITES = "";
    public static final String DEFAULT_FURL_ENABLED_SITES_VALUE = "Sample Site";
    public static final String PROPERTY_FURL_ENABLED_SITES = "furl.enabled.sites";

    // LinkPrinter cache
    public final static String PROPERTY_LINK_PRINTER_CACHE_IMPL = "furl.linkprinter.cache.impl";
    /**
     * Another class name held as text, to be kept in step with that class.
     */
    public final static String DEFAULT_LINK_PRINTER_CACHE_CLASS_NAME = "com.garderen.ext.furl.cache.FriendlyURLLinkPrinterCacheImpl";

    // Default character replacing spaces
    public static final String DEFAULT_FURL_SPACE_ENCODING_CHAR = "-";

    //Supplementary Constants definitions, Part2
    public static final String HOST = "host";
    /**
     * The dot is a regular-expression metacharacter, so splitting on it with String.split needs
     * Pattern.quote(CROSS_CONTEXT_DELIMITER) or an escaped pattern.
     */
    public static final String CROSS_CONTEXT_DELIMITER = ".";

}
