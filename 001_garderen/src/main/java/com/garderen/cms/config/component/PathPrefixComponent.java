/*
 * Wraps a URL path prefix resource node and reads its URL_PATH_PREFIX variable. Its deployment
 * type id comes from the last part of its own config id, not from a stored variable. Deleting it
 * drops incoming physical inclusions and then the node.
 */
package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Vector;

public class PathPrefixComponent
  extends ConfigComponent
{
	static ContextLogger cat = LoggingManager.getContextLogger(PathPrefixComponent.class.getName());
  public static String TYPE_STR = "vcm.da.resource.pathprefix";
  public static String LABEL_STR = "URL Path Prefix";
  public static String NODE_NAME = "URLPathPrefix";
  public static String URLPREFIX_RESOURCETYPE_DESC = "URL Path Prefix Resource";
  public static String URLPREFIX = "URL_PATH_PREFIX";
  public static Vector vars = new Vector();
  
  public PathPrefixComponent(String compId, IConfigSpaceCS cfgSpace)
  {
    super(compId, TYPE_STR, cfgSpace);
  }
  
  public Vector getVariables()
    throws ConfigException
  {
    Vector vars = new Vector();
    // DEPLOYMENT_TYPEID is listed as a variable name, but getDeploymentTypeId reads the config id
    // path instead of that variable.
    vars.add("DEPLOYMENT_TYPEID");
    vars.add(URLPREFIX);
    return vars;
  }
  
  public String getLabel()
    throws ConfigException
  {
    return NODE_NAME + " Resource";
  }
  
  public String getValue(String var)
    throws ConfigException
  {
    return getVariableValue(var);
  }
  
  public String getDeploymentTypeId()
    throws ConfigException
  {
    // No config-space read happens here, even though the method declares ConfigException.
    ConfigNodePath dtid = new ConfigNodePath(getConfigId());
    return dtid.getLastPathComponent();
  }
  
  public String getURLPathPrefix()
    throws ConfigException
  {
    return getVariableValue(URLPREFIX);
  }
  
  public void delete()
    throws ConfigException
  {
    log("Deleting component: " + getConfigId());
    // Only incoming inclusions are removed before the node is deleted; outgoing associations are
    // left as they are.
    getIConfigSpace().deleteAssociation(null, getConfigId(), ConfigRelation.PHYSICAL_INCLUSION);
    getIConfigSpace().deleteNode(getConfigId());
  }
  
  public static void log(String message)
  {
    if (cat.isDebugEnabled()) {
      cat.debug(message);
    }
  }
}
