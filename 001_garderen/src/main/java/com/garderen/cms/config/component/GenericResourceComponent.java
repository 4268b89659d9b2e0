/*
 * Wraps a generic resource node and reads its DATA, PASSWORD and RESOURCE_TYPE variables by name
 * through the inherited variable lookup. getVariables lists only DATA and PASSWORD, so
 * RESOURCE_TYPE can be read through getResourceType or getValue but is not part of that list.
 */
package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Vector;

public class GenericResourceComponent extends ConfigComponent
{
  static ContextLogger logger = LoggingManager.getContextLogger(GenericResourceComponent.class.getName());
  
  public static String TYPE_STR = "vcm.da.resource.generic";
  public static String NODE_NAME = "Generic";
  public static String DATA_SOURCE_TYPE = "Datasource";
  public static String URLPREFIX_TYPE = "URLPathPrefix";
  
  public static String DATA = "DATA";
  public static String PASSWORD = "PASSWORD";
  public static String RESOURCE_TYPE = "RESOURCE_TYPE";
  public static Vector vars = new Vector();
  
  public GenericResourceComponent(String compId, IConfigSpaceCS cfgSpace)
  {
    super(compId, TYPE_STR, cfgSpace);
  }
  
  public Vector getVariables()
    throws ConfigException
  {
    Vector result = new Vector();
    result.add("DATA");
    result.add("PASSWORD");
    return result;
  }
  
  public String getLabel()
    throws ConfigException
  {
    // The label is fixed at "Generic Resource" for every node and does not depend on any variable.
    return NODE_NAME + " Resource";
  }
  
  public String getValue(String var)
    throws ConfigException
  {
    return getVariableValue(var);
  }
  
  public String getData()
    throws ConfigException
  {
    return getVariableValue(DATA);
  }
  
  public String getPassword()
    throws ConfigException
  {
    return getVariableValue(PASSWORD);
  }
  
  public String getResourceType()
    throws ConfigException
  {
    return getVariableValue(RESOURCE_TYPE);
  }
  
  public void delete()
    throws ConfigException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("Deleting component: " + getConfigId());
    }
    // Only incoming physical inclusions are removed before the node is deleted; no outgoing
    // associations or child nodes are touched here, unlike a deployment type's delete.
    getIConfigSpace().deleteAssociation(null, getConfigId(), ConfigRelation.PHYSICAL_INCLUSION);
    getIConfigSpace().deleteNode(getConfigId());
  }
}
