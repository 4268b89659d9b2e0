/*
 * Exposes the search plug-in configuration as one flat Properties object. getProperties merges
 * three global search settings from the CMS global component, then this node's own variables,
 * then, as a nested Properties, the variables of an optional "properties" child found by
 * getPropertyComponent. The two single-value getters rebuild that whole map on every call and read
 * one key from it.
 */
package com.garderen.as.config.component;

import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.cms.config.component.PropertyComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.util.ConfigUtil;
import com.garderen.util.MsgObject;

import java.util.Properties;

public class SearchComponent
  extends ASBaseComponent
{
  public static final String TYPE_STR = "vcm.search";
  public static final String CONFIG_PATH = "/as/pluggable/search";
  public static final String LABEL_STR = "111";
  
  public SearchComponent(String configId, IConfigSpaceCS cSpace)
  {
    super(configId, "vcm.search", cSpace, "vcm.search");
  }
  
  public MsgObject getLabelMsgObj()
  {
    return ConfigComponentMsg.getMsgObject("111");
  }
  
  /**
   * Layering order matters: the three global entries go in first, so a local variable whose name
   * equals one of their keys replaces the global value. Hashtable.put rejects null, so a null from
   * any of the global getters or a null run value ends in a NullPointerException.
   */
  public Properties getProperties()
    throws ConfigException
  {
    CSComponent csComponent = CSComponent.getCSComponent(getIConfigSpace());
    CMSGlobalComponent cmsGlblComp = csComponent.getCMSGlobalComponent();
    CMSGlobalComponent.GlobalSearchComponent globalSearch = cmsGlblComp.getGlobalSearchComponent();
    
    Properties properties = new Properties();
    properties.put(SearchProperties.PLUGGABLE_CLASS.getName(), globalSearch.getPluggableClass());
    
    properties.put(SearchProperties.EXCLUDED_EXTENSIONS.getName(), globalSearch.getExcludedExtensions());
    
    properties.put(SearchProperties.SEARCH_TERMS_MAPPING.getName(), globalSearch.getSearchTermsMapping());
    
    // Encrypted variables are decrypted before storing, so the map holds plain values.
    ConfigVariable[] cfgVars = getIConfigSpace().getVariables(
      getConfigId(), 
      true);
    for (int x = 0; x < cfgVars.length; x++)
    {
      String name = cfgVars[x].getName();
      String value = cfgVars[x].getRunValue();
      if (cfgVars[x].getEncrypted()) {
        value = ConfigUtil.decrypt(value);
      }
      properties.put(name, value);
    }
    // getPropertyComponent is called twice in this block, each time looking the child up afresh.
    if (getPropertyComponent() != null)
    {
      Properties props = new Properties();
      cfgVars = getIConfigSpace().getVariables(
        getPropertyComponent().getConfigId(), 
        true);
      for (int x = 0; x < cfgVars.length; x++)
      {
        String name = cfgVars[x].getName();
        String value = cfgVars[x].getRunValue();
        if (cfgVars[x].getEncrypted()) {
          value = ConfigUtil.decrypt(value);
        }
        props.put(name, value);
      }
      // The nested map is stored as an object value, not a String, so Properties.getProperty
      // returns null for this key and callers must use get; an empty child adds no entry at all.
      if (!props.isEmpty()) {
        properties.put(SearchProperties.SEARCH_PROPERTIES_COMPONENT, props);
      }
    }
    return properties;
  }
  
  public String getPluggableClass()
    throws ConfigException
  {
    return getProperties().getProperty(SearchProperties.PLUGGABLE_CLASS.getName());
  }
  
  public String getSearchTermsMapping()
    throws ConfigException
  {
    return getProperties().getProperty(SearchProperties.SEARCH_TERMS_MAPPING.getName());
  }
  
  /**
   * Returns a wrapper for the first child of type "properties", or null when there is none;
   * further children are ignored.
   */
  public PropertyComponent getPropertyComponent()
    throws ConfigException
  {
    String[] ids = getPhysicallyIncludedComponentIds("properties");
    if (ids.length > 0) {
      return new PropertyComponent(ids[0], getIConfigSpace());
    }
    return null;
  }
}
