/*
 * Describes the configuration of the search plugin on top of SystemProperties. One required
 * property names the pluggable class, and five optional ones cover the index, excluded extensions,
 * a search terms mapping and the default and maximum page sizes. getMetadata adds these six
 * descriptors to the inherited metadata once and caches the map in a static field. The typed
 * getters read values through the inherited getProperty and getIntProperty.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.SystemProperties;

import java.util.Map;
import java.util.Properties;

public class SearchProperties extends SystemProperties
{
  /**
   * Required and without a default value. The descriptors are static but not final, and
   * getMetadata stores whichever instances they hold at its first call.
   */
  public static PropertyMetadata PLUGGABLE_CLASS = new PropertyMetadata("PLUGGABLE_CLASS", SearchPropertiesMsg.getMsgObject("3"), SearchPropertiesMsg.getMsgObject("4"), null, PropertyMetadata.Type.REQUIRED);

  public static PropertyMetadata INDEX = new PropertyMetadata("INDEX", SearchPropertiesMsg.getMsgObject("1"), SearchPropertiesMsg.getMsgObject("2"), "vgnIndex", PropertyMetadata.Type.OPTIONAL);

  public static PropertyMetadata EXCLUDED_EXTENSIONS = new PropertyMetadata("EXCLUDED_EXTENSIONS", SearchPropertiesMsg.getMsgObject("5"), SearchPropertiesMsg.getMsgObject("6"), null, PropertyMetadata.Type.OPTIONAL);

  public static PropertyMetadata SEARCH_TERMS_MAPPING = new PropertyMetadata("SEARCH_TERMS_MAPPING", SearchPropertiesMsg.getMsgObject("7"), SearchPropertiesMsg.getMsgObject("8"), null, PropertyMetadata.Type.OPTIONAL);

  /**
   * Defaults are given as strings, "20" here and "1000" for the maximum, and are read back as int
   * through getIntProperty.
   */
  public static PropertyMetadata SEARCH_DEFAULT_PAGESIZE = new PropertyMetadata("SEARCH_DEFAULT_PAGESIZE", SearchPropertiesMsg.getMsgObject("9"), SearchPropertiesMsg.getMsgObject("10"), "20", PropertyMetadata.Type.OPTIONAL);

  public static PropertyMetadata SEARCH_MAX_PAGESIZE = new PropertyMetadata("SEARCH_MAX_PAGESIZE", SearchPropertiesMsg.getMsgObject("11"), SearchPropertiesMsg.getMsgObject("12"), "1000", PropertyMetadata.Type.OPTIONAL);

  /**
   * Shared by every instance and null until the first getMetadata call.
   */
  private static Map<String, PropertyMetadata> metadata = null;

  public Map<String, PropertyMetadata> getMetadata()
  {
    // Filled only on the first call; later calls return the same map, so changes in
    // super.getMetadata after that are not seen here.
    if (SearchProperties.metadata == null)
    {
      SearchProperties.metadata = super.getMetadata();

      // Each descriptor is keyed by its getName value, so a descriptor whose name matches an
      // inherited entry replaces it.
      SearchProperties.metadata.put(PLUGGABLE_CLASS.getName(), PLUGGABLE_CLASS);
      SearchProperties.metadata.put(INDEX.getName(), INDEX);
      SearchProperties.metadata.put(EXCLUDED_EXTENSIONS.getName(), EXCLUDED_EXTENSIONS);
      SearchProperties.metadata.put(SEARCH_TERMS_MAPPING.getName(), SEARCH_TERMS_MAPPING);
      SearchProperties.metadata.put(SEARCH_DEFAULT_PAGESIZE.getName(), SEARCH_DEFAULT_PAGESIZE);
      SearchProperties.metadata.put(SEARCH_MAX_PAGESIZE.getName(), SEARCH_MAX_PAGESIZE);
    }
    return SearchProperties.metadata;
  }

  public SearchProperties(Properties properties) throws ValidationException {
    super(properties);
  }

  public String getPluggableClass()
  {
    return getProperty(PLUGGABLE_CLASS);
  }

  public String getIndex()
  {
    return getProperty(INDEX);
  }

  public String getExcludedExtensions()
  {
    return getProperty(EXCLUDED_EXTENSIONS);
  }

  public String getSearchTermsMapping()
  {
    return getProperty(SEARCH_TERMS_MAPPING);
  }

  public int getSearchDefaultPageSize() {
    return getIntProperty(SEARCH_DEFAULT_PAGESIZE);
  }

  public int getSearchMaxPageSize() {
    return getIntProperty(SEARCH_MAX_PAGESIZE);
  }
}
