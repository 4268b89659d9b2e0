/*
 * Wraps one handler node in the configuration space. It reads the handler variables, finds the
 * parent node, and follows the node's association to a resource mapping, and from there to a
 * deployment target or a registered resource type. The target lookup mirrors the deployment-type
 * one: first the associated resource node, then the first node it physically includes, wrapped
 * according to its node type. The nested class wraps a custom-properties node that sits directly
 * under a handler and turns its variables into a name-to-value map.
 */
package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.Vector;

public class HandlerComponent
  extends ConfigComponent
{
	static ContextLogger cat = LoggingManager.getContextLogger(HandlerComponent.class.getName());
	
  public static String TYPE_STR = "vcm.da.handler";
  public static String CUSTOM_PROPS_TYPE_STR = "vcm.da.handler.customproperties";
  public static String CUSTOM_PROPS_LABEL = "Custom Properties";
  public static String CUSTOM_PROPS_PREFIX = "customproperties";
  
  public static String HANDLER = "HANDLER";
  public static String HANDLER_ARGS = "HANDLER_ARGS";
  public static String HANDLER_CONFIG = "HANDLER_CONFIG";
  public static String HANDLER_TYPE = "HANDLER_TYPE";
  public static String ORDINAL = "ORDINAL";
  public static String GUID = "GUID";
  public static String HANDLER_FLAGS = "HANDLER_FLAGS";
  public static final String TEMPLATE = "/com/garderen/cms/config/template/da_handler_cfg.xml";
  public static final String CUST_PROPS_TEMPLATE = "/com/garderen/cms/config/template/da_handler_cust_props_cfg.xml";
  
  public static String HANDLER_TAG = "handler";
  public static Vector vars = new Vector();
  
  public HandlerComponent(String compId, IConfigSpaceCS cfgSpace)
  {
    super(compId, TYPE_STR, cfgSpace);
  }
  
  public String getLabel()
    throws ConfigException
  {
    // A null HANDLER_TYPE gives "Handler - null" through string concatenation.
    return "Handler - " + getHandlerType();
  }
  
  public Vector getVariables()
    throws ConfigException
  {
    Vector vars = new Vector();
    vars.add("HANDLER");
    vars.add("HANDLER_ARGS");
    vars.add("HANDLER_CONFIG");
    vars.add("ORDINAL");
    vars.add("HANDLER_TYPE");
    vars.add("HANDLER_FLAGS");
    vars.add("GUID");
    return vars;
  }
  
  public String getValue(String var)
    throws ConfigException
  {
    return getVariableValue(var);
  }
  
  public String getHandlerName()
    throws ConfigException
  {
    return getVariableValue(HANDLER);
  }
  
  public String getHandlerArgs()
    throws ConfigException
  {
    return getVariableValue(HANDLER_ARGS);
  }
  
  public String getHandlerConfigClass()
    throws ConfigException
  {
    return getVariableValue(HANDLER_CONFIG);
  }
  
  public String getOrdinal()
    throws ConfigException
  {
    return getVariableValue(ORDINAL);
  }
  
  public String getGUID()
    throws ConfigException
  {
    return getVariableValue(GUID);
  }
  
  public String getHandlerType()
    throws ConfigException
  {
    return getVariableValue(HANDLER_TYPE);
  }
  
  public boolean isPrimaryDeploymentHandler()
    throws ConfigException
  {
    // Primary only when HANDLER_FLAGS as a whole equals RegHandlerComponent.PRIMARY_HANDLER_TYPE,
    // ignoring case; a missing flag or any other value gives false.
    String value = getVariableValue(HANDLER_FLAGS);
    if ((value != null) && (value.equalsIgnoreCase(RegHandlerComponent.PRIMARY_HANDLER_TYPE))) {
      return true;
    }
    return false;
  }
  
  public String getParentId()
  {
    ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
    String parentConfigId = nodePath.getBasePath();
    return parentConfigId;
  }
  
  public String getParentNodeType()
    throws ConfigException
  {
    // Looks up the node at the parent path; returns null when it is absent or marked null,
    // otherwise its node type.
    ConfigNode node = getIConfigSpace().getNode(getParentId());
    if ((node != null) && (!node.isNull())) {
      return node.getNodeType();
    }
    return null;
  }
  
  public String getEPMappingConfigId()
    throws ConfigException
  {
    String[] mappingIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(), ResourceComponent.TYPE_STR, ConfigRelation.PHYSICAL_ASSOCIATION, true);
    if ((mappingIds == null) || (mappingIds.length == 0)) {
      return null;
    }
    // Checking the level here skips building the message string when debug is off.
    if (cat.isDebugEnabled()) {
      log("Returning EP mapping config Id as: " + mappingIds[0]);
    }
    return mappingIds[0];
  }
  
  public ConfigComponent getDeploymentTarget()
    throws ConfigException
  {
    ConfigComponent comp = null;
    

    // The same two-hop lookup as in the deployment type: the resource mapping, then the first node
    // that mapping includes. Each missing step gives null, and an unrecognised node type throws.
    String mappingId = getEPMappingConfigId();
    if (mappingId == null) {
      return comp;
    }
    String[] dest = getIConfigSpace().getNodePathsRelatedTo(
      mappingId, null, ConfigRelation.PHYSICAL_INCLUSION, true);
    if (dest.length == 0) {
      return comp;
    }
    
    ConfigNode node = getIConfigSpace().getNode(dest[0]);
    if ((node == null) || (node.isNull())) {
      return comp;
    }
    log("Destination config id " + dest[0]);
    if (node.getNodeType().equals(RootComponent.TYPE_STR))
    {
      log("Found a match for RootComponent");
      comp = new RootComponent(dest[0], getIConfigSpace());
    }
    else if (node.getNodeType().equals("common.jdbc"))
    {
      log("Found a match for JDBCComponent");
      comp = new JDBCComponent(dest[0], getIConfigSpace());
    }
    else if (node.getNodeType().equals(PathPrefixComponent.TYPE_STR))
    {
      log("Found a match for PathPrefix");
      comp = new PathPrefixComponent(dest[0], getIConfigSpace());
    }
    else
    {
      throw new ConfigException("Unknown destination type");
    }
    return comp;
  }
  
  public static void log(String message)
  {
    if (cat.isDebugEnabled()) {
      cat.debug(message);
    }
  }
  public String getResourceAliasName()
  throws ConfigException
{
	  String resourceCfgId = getEPMappingConfigId();
	  // A null or empty mapping id gives null instead of building a ResourceComponent.
	  if (resourceCfgId != null && resourceCfgId.length() > 0) {
		  ResourceComponent resouceAlias = new ResourceComponent(resourceCfgId, getIConfigSpace());
		  return resouceAlias.getMappingName();
	  }
	  return null;
}
  public String getResourceTypeConfigId()
    throws ConfigException
  {
	  String resourceCfgId = getEPMappingConfigId();
	  if (resourceCfgId != null) {
		  // Takes the mapping id's base path and keeps its last component. For a last component T,
		  // the returned id is getProductId() + "/" + RegResourceTypeComponent.NODE_NAME + "/T".
		  ConfigNodePath resourcePath = new ConfigNodePath(resourceCfgId);
		  String resourceTypeNodeId = resourcePath.getBasePath();
		  resourcePath = new ConfigNodePath(resourceTypeNodeId);
		  resourceTypeNodeId = resourcePath.getLastPathComponent();
		  String nodeId = getProductId() 
		  					+ "/" 
		  					+ RegResourceTypeComponent.NODE_NAME 
		  					+ "/" 
		  					+ resourceTypeNodeId;
		  cat.debug(nodeId + " is the associated resource type for this handler");
		// Any exception from the lookup, like a missing or null node, returns null, so an id is
		// returned only when that resource-type node is found.
		try {
			  ConfigNode node = getIConfigSpace().getNode(nodeId);
			  if ((node == null) || (node.isNull())) {
				  return null;
			  }
		}
		catch (Exception e) {
			cat.debug(nodeId + " is not a registered resource type config id");
			return null;
		}
      return nodeId;
	  }
    return null;
  }
  /**
   * Wraps a custom-properties node whose parent path is taken to be a handler node.
   */
  public static class HandlerCustomPropertiesComponent extends ConfigComponent
  {
    public HandlerCustomPropertiesComponent(String configId, IConfigSpaceCS cfgSpace)
    {
      super(configId, HandlerComponent.CUSTOM_PROPS_TYPE_STR, cfgSpace);
    }
    
    public String getLabel()
      throws ConfigException
    {
      return HandlerComponent.CUSTOM_PROPS_LABEL;
    }
    
    public String getParentId()
    {
      ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
      String parentConfigId = nodePath.getBasePath();
      
      return parentConfigId;
    }
    
    public HandlerComponent getHandlerComponent()
    {
      // The handler wrapper is built from the parent path without checking its node type or
      // whether it exists.
      HandlerComponent handlerComp = new HandlerComponent(getParentId(), getIConfigSpace());
      
      return handlerComp;
    }
    
    public HashMap getVariableHashMap()
      throws ConfigException
    {
      HashMap varMap = new HashMap();
      // Run values are keyed by variable name, and a repeated name keeps the last value. The map
      // is created locally and never reassigned, so no variables gives an empty map rather than
      // null.
      ConfigVariable[] varIds = getIConfigSpace().getVariables(getConfigId(), true);
      for (int j = 0; j < varIds.length; j++) {
        varMap.put(varIds[j].getName(), varIds[j].getRunValue());
      }
      if (((varMap == null) || (varMap.isEmpty())) && 
        (HandlerComponent.cat.isDebugEnabled())) {
        HandlerComponent.cat.debug("Didn't find any variables under the Handler CustomProperties node");
      }
      return varMap;
    }
  }
}
