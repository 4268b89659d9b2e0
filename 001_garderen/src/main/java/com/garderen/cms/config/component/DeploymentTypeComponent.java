/*
 * Wraps one deployment-type node in the configuration space and reads its variables, its handler
 * child nodes and the resource mapping it is associated with. Handlers are the nodes of the
 * handler type that are physically included under this node's config id. The deployment target is
 * reached in two hops: first the associated resource mapping, then whatever node that mapping
 * includes. The parent, parent-name and DA component ids are all derived from the config id path
 * through ConfigNodePath, with no config-space lookup. Deleting removes the handler children
 * first, then this node's associations, then the node itself.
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

import java.util.Vector;

public class DeploymentTypeComponent
  extends ConfigComponent
{
	static ContextLogger cat = LoggingManager.getContextLogger(DeploymentTypeComponent.class.getName());
  public static String SUBTYPE_STR = "vcm.da.deploymenttype";
  /**
   * Type strings for the default and all variants; getLabel compares getType() against these two
   * to choose its text, so a component built with the two-argument constructor falls through to
   * the NAME-based label.
   */
  public static String DEFAULT_SUBTYPE_STR = SUBTYPE_STR + ".default";
  
  public static String ALL_TYPE_STR = SUBTYPE_STR + ".all";
  
  public static String NAME = "NAME";
  public static String SCRIPT_DIRECTORY = "SCRIPT_DIR";
  
  public static String DEFAULT_SUBTYPE_TAG = "~(default)";
  public static String VGNSCRIPT_SUBTYPE_TAG = "VgnScript";
  
  public static String ALL_DTTYPE_TAG = "*(all)";
  public static String DEFAULT_VGNSCRIPT_TYPE = "BourneShell";
  public static String DEFAULT_VGNSCRIPT_NAME = "vgnMakeExecutable.sh";
  
  public static String DEFAULT_SUBTYPE_LABEL = "~ (default)";
  public static String ALL_DTTYPE_LABEL = "* (All ";
  public static String HANDLER_TYPE_FDEFAULT = "Default deployment type handler";
  public static Vector vars = new Vector();
  
  public DeploymentTypeComponent(String compId, IConfigSpaceCS cfgSpace)
  {
    super(compId, SUBTYPE_STR, cfgSpace);
  }
  
  public DeploymentTypeComponent(String compId, String compType, IConfigSpaceCS cfgSpace)
  {
    super(compId, compType, cfgSpace);
  }
  
  public String getDeploymentTypeName()
    throws ConfigException
  {
    return getVariableValue(NAME);
  }
  
  public String getLabel()
    throws ConfigException
  {
    if (getType().equals(DEFAULT_SUBTYPE_STR)) {
      return "Default Deployment Configuration - " + DEFAULT_SUBTYPE_LABEL;
    }
    // Example: for an all-type node whose parent component name is "web", this returns "Deployment
    // Configuration - * (All web)"; the closing parenthesis is the literal appended after the
    // name.
    if (getType().equals(ALL_TYPE_STR)) {
      return "Deployment Configuration - " + ALL_DTTYPE_LABEL + getParentComponentName() + ")";
    }
    return "Deployment Configuration - " + getVariableValue(NAME);
  }
  
  /**
   * Callers get a fresh list on each call.
   */
  public Vector getVariables()
    throws ConfigException
  {
    Vector vars = new Vector();
    vars.add("NAME");
    // ROOT_DIRECTORY has no accessor in this class, so it is read through
    // getValue("ROOT_DIRECTORY").
    vars.add("ROOT_DIRECTORY");
    vars.add(SCRIPT_DIRECTORY);
    return vars;
  }
  
  public String getValue(String var)
    throws ConfigException
  {
    return getVariableValue(var);
  }
  
  public String getScriptDirectory()
    throws ConfigException
  {
    return getVariableValue(SCRIPT_DIRECTORY);
  }
  
  public HandlerComponent[] getHandlerComponents()
    throws ConfigException
  {
    HandlerComponent[] handlers = new HandlerComponent[0];
    // Each returned id is wrapped in a new HandlerComponent, in the order the config space returns
    // them; no ids gives an empty array.
    String[] handlerIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(), HandlerComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
    
    handlers = new HandlerComponent[handlerIds.length];
    for (int i = 0; i < handlerIds.length; i++) {
      handlers[i] = new HandlerComponent(handlerIds[i], getIConfigSpace());
    }
    return handlers;
  }
  
  public HandlerComponent[] getConfiguredHandlerComponents()
    throws ConfigException
  {
    HandlerComponent[] handlers = getHandlerComponents();
    // The two empty outcomes differ: no handler nodes yields null, while any handler typed
    // RegHandlerComponent.HANDLER_TYPE_NOHANDLER yields an empty array even when other handlers
    // exist.
    if ((handlers == null) || (handlers.length == 0)) {
      return null;
    }
    for (int i = 0; i < handlers.length; i++) {
      if (handlers[i].getHandlerType().equals(RegHandlerComponent.HANDLER_TYPE_NOHANDLER)) {
        return new HandlerComponent[0];
      }
    }
    return handlers;
  }
  
  public HandlerComponent getHandlerComponent(String ordinal)
    throws ConfigException
  {
    log("Looking to find a handler component matching ordinal " + ordinal);
    ConfigVariable var = null;
    String[] handlerIds = getIConfigSpace().getNodePathsRelatedTo(
      getConfigId(), HandlerComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
    // Returns the first handler whose ORDINAL run value equals the argument as a string, so "2"
    // matches but "02" does not; a missing or null ORDINAL variable just skips that handler, and
    // no match gives null.
    for (int i = 0; i < handlerIds.length; i++)
    {
      var = getIConfigSpace().getVariable(handlerIds[i] + "/" +HandlerComponent.ORDINAL, true);
      if ((var != null) && (!var.isNull()) && (var.getRunValue().equals(ordinal)))
      {
        log("Found a handler component :" + handlerIds[i] + " that matches ordinal " + ordinal);
        return new HandlerComponent(handlerIds[i], getIConfigSpace());
      }
    }
    return null;
  }
  
  public ConfigComponent getDeploymentTarget()
    throws ConfigException
  {
    ConfigComponent comp = null;
    

    // Returns null when there is no mapping, when the mapping includes nothing, or when the first
    // included node is missing; only dest[0] is examined if the mapping includes several nodes.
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
    // The node type picks the wrapper: root, "common.jdbc" or path prefix. Any other type throws
    // instead of returning null.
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
  
  public void delete()
    throws ConfigException
  {
    // Each child handler is deleted through its own delete() first; then outgoing physical
    // associations and incoming physical inclusions are removed before the node itself.
    HandlerComponent[] hcomps = getHandlerComponents();
    for (int i = 0; i < hcomps.length; i++)
    {
      log("Deleting component: " + hcomps[i].getConfigId());
      hcomps[i].delete();
    }
    getIConfigSpace().deleteAssociation(getConfigId(), null, ConfigRelation.PHYSICAL_ASSOCIATION);
    getIConfigSpace().deleteAssociation(null, getConfigId(), ConfigRelation.PHYSICAL_INCLUSION);
    getIConfigSpace().deleteNode(getConfigId());
  }
  
  /**
   * The message string is built by the caller before this check runs, even when debug is off.
   */
  public static void log(String message)
  {
    if (cat.isDebugEnabled()) {
      cat.debug(message);
    }
  }
  
  public String getParentId()
  {
    ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
    String parentConfigId = nodePath.getBasePath();
    return parentConfigId;
  }
  
  public String getEPMappingConfigId()
    throws ConfigException
  {
    // Takes the first resource node physically associated with this one; a null or empty result
    // gives null, and later associations are ignored.
    String[] mappingIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(), ResourceComponent.TYPE_STR, ConfigRelation.PHYSICAL_ASSOCIATION, true);
    if ((mappingIds == null) || (mappingIds.length == 0)) {
      return null;
    }
    log("Returning EP mapping config Id as: " + mappingIds[0]);
    return mappingIds[0];
  }
  
  public String getResourceAliasName()
    throws ConfigException
  {
	  String resouceAliasCfgID = getEPMappingConfigId();
	  // A null or empty mapping id gives null instead of building a ResourceComponent.
	  if (resouceAliasCfgID != null && resouceAliasCfgID.length() > 0) {
		  ResourceComponent resouceAlias = new ResourceComponent(resouceAliasCfgID, getIConfigSpace());
		  return resouceAlias.getMappingName();
	  }
	  return null;
  }
  
  public String getParentComponentName()
  {
    ConfigNodePath nodePath = new ConfigNodePath(getParentId());
    return nodePath.getLastPathComponent();
  }
  
  public DAComponent getDAComponent()
  {
    // The DA component id is the base path of the parent id, two steps up from this node; the
    // wrapper is built without checking that the node exists.
    ConfigNodePath nodePath = new ConfigNodePath(getParentId());
    
    String daCfgId = nodePath.getBasePath();
    
    DAComponent vcomp = new DAComponent(daCfgId, getIConfigSpace());
    
    return vcomp;
  }
}
