package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.message.SZRCacheMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

/**
 * Tuning values for the caches, one integer variable per limit. Its parent is expected to be a
 * tuning component.
 */
public class SZRCacheComponent extends ConfigComponent
{
  // root component
  public static final String ROOT_STR = "caszrcache";
  public static final String TYPE_STR = "caservices.caszrcache";
  public static final String GUID_STR = "{2CB7D72B-D31B-4d3c-A662-289F1496B0A9}";
  
  // templates
  public static final String BASIC_TEMPLATE = "/com/garderen/rms/config/template/caszrcache_cfg.xml";

  // variable descriptions
  public static final String VARDESC = "com/garderen/rms/config/vardesc/SZRCacheCfgVar";
  
  // variables
  public static final String MAX_BROWSERS = "MAX_BROWSERS";
  /**
   * Each name is both the variable key and the suffix of the label passed to
   * ConversionHelper.toInteger by the matching getter.
   */
  public static final String MAX_IPS = "MAX_IPS";
  public static final String MAX_PAGES = "MAX_PAGES";
  public static final String MAX_EXTERNAL_CONTENT = "MAX_EXTERNAL_CONTENT";
  public static final String MAX_UNKNOWN_CONTENT = "MAX_UNKNOWN_CONTENT";
  public static final String MAX_REQUESTS = "MAX_REQUESTS";
  public static final String MAX_REFERRALS = "MAX_REFERRALS";
  public static final String MAX_REFERRAL_NODES = "MAX_REFERRAL_NODES";
  public static final String MAX_REFERRAL_DESCRIPTIONS = "MAX_REFERRAL_DESCRIPTIONS";
  public static final String MAX_SITES = "MAX_SITES";
  public static final String MAX_TAXONOMIES = "MAX_TAXONOMIES";
  public static final String MAX_VISITORS = "MAX_VISITORS";
  public static final String MAX_SEARCH_TERMS = "MAX_SEARCH_TERMS";
  public static final String MAX_EXTERNAL_SESSIONS = "MAX_EXTERNAL_SESSIONS";
  public static final String MAX_HTTP_STATUSES = "MAX_HTTP_STATUSES";
  public static final String MAX_CONTENT_GUIDS = "MAX_CONTENT_GUIDS";
  public static final String MAX_CONTENT_FILES = "MAX_CONTENT_FILES";
  public static final String MAX_DELIVERIES = "MAX_DELIVERIES";
  public static final String MAX_CONTENT_CHANNELS = "MAX_CONTENT_CHANNELS";
  public static final String MAX_REGIONS = "MAX_REGIONS";

  /**
   * Constructor.
   * 
   * @param configId config ID
   * @param cfgSpace configuration space
   */
  public SZRCacheComponent(String configId, IConfigSpaceCS cfgSpace)
  {
    // Every instance is bound to TYPE_STR, whatever the config ID.
    super(configId, TYPE_STR, cfgSpace);
  }
  
  /**
   * Implementation of abstract method.
   * 
   * @return msg object
   * @exception ConfigException thrown if any error occurs
   */ 
  public MsgObject getLabelMsgObj() throws ConfigException
  {
   return SZRCacheMsg.getMsgObject(getClass().getClassLoader(), "1");
  }

  /**
   * Retrieve the max browsers value.
   * 
   * @return max browsers value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxBrowsers() throws ConfigException
  {
    // The second argument names the variable as "<configId>/<variable>". For example, config ID
    // "cache1" gives "cache1/MAX_BROWSERS". All getters below follow this pattern, so a new limit
    // needs both a constant and a getter built the same way.
    return ConversionHelper.toInteger(
        getVariableValue(MAX_BROWSERS),
        getConfigId() + "/" + MAX_BROWSERS);
  }
  
  /**
   * Retrieve the max IP's value.
   * 
   * @return max IP's value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxIPs() throws ConfigException
  {
    // Same conversion as getMaxBrowsers, applied to MAX_IPS.
    return ConversionHelper.toInteger(
        getVariableValue(MAX_IPS),
        getConfigId() + "/" + MAX_IPS);
  }
  
  /**
   * Retrieve the max pages value.
   * 
   * @return max pages value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxPages() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_PAGES),
        getConfigId() + "/" + MAX_PAGES);
  }
  
  /**
   * Retrieve the max external content value.
   * 
   * @return max external content value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxExternalContent() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_EXTERNAL_CONTENT),
        getConfigId() + "/" + MAX_EXTERNAL_CONTENT);
  }
  
  /**
   * Retrieve the max unknown content value.
   * 
   * @return max unknown content value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxUnknownContent() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_UNKNOWN_CONTENT),
        getConfigId() + "/" + MAX_UNKNOWN_CONTENT);
  }
  
  /**
   * Retrieve the max requests value.
   * 
   * @return max requests value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxRequests() throws ConfigException
  {
    // Same conversion pattern, applied to MAX_REQUESTS.
    return ConversionHelper.toInteger(
        getVariableValue(MAX_REQUESTS),
        getConfigId() + "/" + MAX_REQUESTS);
  }
  
  /**
   * Retrieve the max referals value.
   * 
   * @return max referals value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxReferrals() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_REFERRALS),
        getConfigId() + "/" + MAX_REFERRALS);
  }
  
  /**
   * Retrieve the max referral nodes value.
   * 
   * @return max referral nodes value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxReferralNodes() throws ConfigException
  {
    // Same conversion pattern. Referral nodes and referral descriptions are separate limits from
    // MAX_REFERRALS.
    return ConversionHelper.toInteger(
        getVariableValue(MAX_REFERRAL_NODES),
        getConfigId() + "/" + MAX_REFERRAL_NODES);
  }
  
  /**
   * Retrieve the max referral descriptions value.
   * 
   * @return max referral descriptions value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxReferralDescriptions() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_REFERRAL_DESCRIPTIONS),
        getConfigId() + "/" + MAX_REFERRAL_DESCRIPTIONS);
  }
  
  /**
   * Retrieve the max sites value.
   * 
   * @return max sites value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxSites() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_SITES),
        getConfigId() + "/" + MAX_SITES);
  }
  
  /**
   * Retrieve the max taxonomies value.
   * 
   * @return max taxonomies value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxTaxonomies() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_TAXONOMIES),
        getConfigId() + "/" + MAX_TAXONOMIES);
  }
  
  /**
   * Retrieve the max visitors value.
   * 
   * @return max visitors value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxVisitors() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_VISITORS),
        getConfigId() + "/" + MAX_VISITORS);
  }
  
  /**
   * Retrieve the max search terms value.
   * 
   * @return max search terms value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxSearchTerms() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_SEARCH_TERMS),
        getConfigId() + "/" + MAX_SEARCH_TERMS);
  }
  
  /**
   * Retrieve the max external sessions value.
   * 
   * @return max external sessions value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxExternalSessions() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_EXTERNAL_SESSIONS),
        getConfigId() + "/" + MAX_EXTERNAL_SESSIONS);
  }
  
  /**
   * Retrieve the max http statuses value.
   * 
   * @return max http statuses value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxHTTPStatuses() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_HTTP_STATUSES),
        getConfigId() + "/" + MAX_HTTP_STATUSES);
  }
  
  /**
   * Retrieve the max content guids value.
   * 
   * @return max content guids value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxContentGUIDs() throws ConfigException
  {
    // Same conversion pattern. Content GUIDs and content files have separate limits.
    return ConversionHelper.toInteger(
        getVariableValue(MAX_CONTENT_GUIDS),
        getConfigId() + "/" + MAX_CONTENT_GUIDS);
  }
  
  /**
   * Retrieve the max content files value.
   * 
   * @return max content files value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxContentFiles() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_CONTENT_FILES),
        getConfigId() + "/" + MAX_CONTENT_FILES);
  }
  
  /**
   * Retrieve the max deliveries value.
   * 
   * @return max deliveries value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxDeliveries() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_DELIVERIES),
        getConfigId() + "/" + MAX_DELIVERIES);
  }
  
  /**
   * Retrieve the max content channels value.
   * 
   * @return max content channesl value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxContentChannels() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_CONTENT_CHANNELS),
        getConfigId() + "/" + MAX_CONTENT_CHANNELS);
  }
  
  /**
   * Retrieve the max regions value.
   * 
   * @return max regions value
   * @throws ConfigException thrown if any error occurs
   */
  public int getMaxRegions() throws ConfigException
  {
    return ConversionHelper.toInteger(
        getVariableValue(MAX_REGIONS),
        getConfigId() + "/" + MAX_REGIONS);
  }

  /**
   * Retrieve the parent tuning component.
   * 
   * @return the tuning component
   * @exception ConfigException thrown if any error occurs
   */
  public SZRTuningComponent getSZRTuningComponent() throws ConfigException
  {
    // The parent ID is wrapped as a tuning component without any check of its type.
    return new SZRTuningComponent(getParentId(), getIConfigSpace());
  }
}
