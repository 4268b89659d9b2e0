/*
 * Typed view of search provider configuration on top of SystemProperties. Eight static
 * PropertyMetadata entries each carry a key, display name and description texts from
 * SearchPropertiesMsg, a value slot and a required or optional flag. getMetadata adds them to the
 * superclass's map on first call and keeps the result. The getters read each entry through the
 * inherited getProperty, getIntProperty or getBooleanProperty.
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
   * The only REQUIRED entry, and it passes null where INDEX passes "vgnIndex"; every other entry
   * is OPTIONAL.
   */
  public static PropertyMetadata PLUGGABLE_CLASS = 
    new PropertyMetadata(
      "PLUGGABLE_CLASS", 
      SearchPropertiesMsg.getMsgObject("3"), 
      SearchPropertiesMsg.getMsgObject("4"), 
      null, 
      PropertyMetadata.Type.REQUIRED);

  public static PropertyMetadata INDEX = 
      new PropertyMetadata(
        "INDEX", 
        SearchPropertiesMsg.getMsgObject("1"), 
        SearchPropertiesMsg.getMsgObject("2"), 
        "vgnIndex", 
        PropertyMetadata.Type.OPTIONAL);

  /**
   * Read back as a single String by getExcludedExtensions; nothing in this class splits it.
   */
  public static PropertyMetadata EXCLUDED_EXTENSIONS =
      new PropertyMetadata(
    		  "EXCLUDED_EXTENSIONS", 
    		  SearchPropertiesMsg.getMsgObject("5"), 
    		  SearchPropertiesMsg.getMsgObject("6"), 
    		  null, 
    		  PropertyMetadata.Type.OPTIONAL);
  
  public static PropertyMetadata SEARCH_TERMS_MAPPING =
	      new PropertyMetadata(
	        "SEARCH_TERMS_MAPPING", 
	        SearchPropertiesMsg.getMsgObject("7"), 
	        SearchPropertiesMsg.getMsgObject("8"), 
	        null, 
	        PropertyMetadata.Type.OPTIONAL);

  /**
   * Numeric and boolean entries are given as strings ("20", "1000", "false") and converted by the
   * inherited typed getters below.
   */
  public static PropertyMetadata SEARCH_DEFAULT_PAGESIZE =
	      new PropertyMetadata(
	        "SEARCH_DEFAULT_PAGESIZE", 
	        SearchPropertiesMsg.getMsgObject("9"), 
	        SearchPropertiesMsg.getMsgObject("10"), 
	        "20",
	        PropertyMetadata.Type.OPTIONAL);

  public static PropertyMetadata SEARCH_MAX_PAGESIZE =
	      new PropertyMetadata(
	        "SEARCH_MAX_PAGESIZE", 
	        SearchPropertiesMsg.getMsgObject("11"), 
	        SearchPropertiesMsg.getMsgObject("12"), 
	        "1000",
	        PropertyMetadata.Type.OPTIONAL);

  /**
   * Passes message 14 first and 13 second, the reverse of the other entries' order;
   * SearchPropertiesMsg names 14 the display name and 13 the description, so the pairing still
   * holds.
   */
  public static PropertyMetadata PROTOCOL =
	      new PropertyMetadata(
	        "PROTOCOL", 
	        SearchPropertiesMsg.getMsgObject("14"), 
	        SearchPropertiesMsg.getMsgObject("13"), 
	        "http", 
	        PropertyMetadata.Type.OPTIONAL);

  public static PropertyMetadata CASE_INSENSITIVE_SORT_ORDER =
	      new PropertyMetadata(
	        "CASE_INSENSITIVE_SORT_ORDER", 
	        SearchPropertiesMsg.getMsgObject("15"), 
	        SearchPropertiesMsg.getMsgObject("16"), 
	        "false", 
	        PropertyMetadata.Type.OPTIONAL);

  public static String SEARCH_PROPERTIES_COMPONENT = "properties";
  /**
   * Null until the first getMetadata call, which fills it and keeps it for later calls.
   */
  private Map<String, PropertyMetadata> metadata = null;

  @Override
  public Map<String, PropertyMetadata> getMetadata() {
    // Later calls return this same map object, so entries a caller adds to it stay visible to
    // every later caller.
    if (this.metadata == null) {
      this.metadata = super.getMetadata();

      // Each entry is keyed by its own getName, the same string given as its first constructor
      // argument.
      this.metadata.put(PLUGGABLE_CLASS.getName(), PLUGGABLE_CLASS);
      this.metadata.put(INDEX.getName(), INDEX);
      this.metadata.put(EXCLUDED_EXTENSIONS.getName(), EXCLUDED_EXTENSIONS);
      this.metadata.put(SEARCH_TERMS_MAPPING.getName(), SEARCH_TERMS_MAPPING);
      this.metadata.put(SEARCH_DEFAULT_PAGESIZE.getName(), SEARCH_DEFAULT_PAGESIZE);
      this.metadata.put(SEARCH_MAX_PAGESIZE.getName(), SEARCH_MAX_PAGESIZE);
      this.metadata.put(PROTOCOL.getName(), PROTOCOL);
      this.metadata.put(CASE_INSENSITIVE_SORT_ORDER.getName(), CASE_INSENSITIVE_SORT_ORDER);
    }

    return this.metadata;
  }

  /**
   * Passes props straight to SystemProperties and adds no checks of its own; any
   * ValidationException comes from there.
   */
  public SearchProperties(Properties props)
    throws ValidationException
  {
    super(props);
  }

  public String getPluggableClass() {
    return getProperty(PLUGGABLE_CLASS);
  }

  public String getIndex() {
    return getProperty(INDEX);
  }

  public String getExcludedExtensions() {
	    return getProperty(EXCLUDED_EXTENSIONS);
  }

  public String getSearchTermsMapping() {
	    return getProperty(SEARCH_TERMS_MAPPING);
  }

  /**
   * No check here relates this value to SEARCH_MAX_PAGESIZE; each page-size getter reads its own
   * entry independently.
   */
  public int getSearchDefaultPageSize() {
	    return getIntProperty(SEARCH_DEFAULT_PAGESIZE);
  }

  public int getSearchMaxPageSize() {
	    return getIntProperty(SEARCH_MAX_PAGESIZE);
  }

  public String getProtocol() {
	    return getProperty(PROTOCOL);
  }

  /**
   * The stored string form, "false" unless configured otherwise, is turned into a boolean by the
   * inherited getBooleanProperty.
   */
  public boolean getCaseInsensitiveSortOrder() {
	    return getBooleanProperty(CASE_INSENSITIVE_SORT_ORDER);
  }
}
