/*
 * Removes one deployment type through the CMS ops agent client. The wizard collects two
 * properties, an object type name and a deployment type name. The panel methods fill the object
 * type list and then the deployment types for the chosen object type. The only step, StepRemoveDT,
 * calls removeDeploymentType, which maps the object type name to a code and asks the client to
 * remove the named type.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.client.mgr.LocalActionStep;

import java.util.ArrayList;

public class RemoveDTActionMgr
 extends CMSOpsAgentActionMgrBase
{
  /**
   * Property keys that getProperties declares and that are read back with getPropertyValue.
   */
  public static final String DT_OBJECT_TYPE = "DTObjectType";
  public static final String DT_NAME = "DTName";

  public RemoveDTActionMgr()
  {
    setLogCategory(RemoveDTActionMgr.class.getName());
  }
  /**
   * Passes the environment and client to the base class; both constructors set the log category to
   * this class name.
   */
  public RemoveDTActionMgr( IActionMgrEnv env, ICMSOpsAgent cmsClient)
  {
    super(env, cmsClient);
    setLogCategory(RemoveDTActionMgr.class.getName());
  }

  public String getWizardName()
  {
    return "/com/garderen/cms/config/wizard/removedt.xml";
  }

  /**
   * Returns the two properties in a fixed order, object type first and then name, with labels
   * taken from message keys.
   */
  public ConfigProperty[] getProperties()
  {
    ArrayList list = new ArrayList();
    ConfigProperty prop = null;

    prop = new ConfigProperty(DT_OBJECT_TYPE, ConfigMgrMsg.getMsgObject("108"));
    list.add(prop);

    prop = new ConfigProperty(DT_NAME, ConfigMgrMsg.getMsgObject("109"));
    list.add(prop);

    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[]) list.toArray(propArray);

    return propArray;
  }

   /**
    * Loading failures are logged and returned as an error status instead of being thrown.
    */
   public ConfigStatus populateObjectTypePanel()
    throws ConfigException
  {
     try
     {
       loadObjectTypes(true, false);
     }
     catch (Exception ex)
     {
        log("Error: Exception while obtaining the Content Type list");
       return ConfigStatus.createError(ex);
     }
     return ConfigStatus.getOK();
  }

  public ConfigStatus populateDeploymentTypePanel()
    throws ConfigException
  {
     try
     {
       // Relies on DT_OBJECT_TYPE already holding a name chosen on the object type panel, which is
       // converted to its code before the lookup.
       loadDeploymentTypes(getObjectTypeCode(getPropertyValue(DT_OBJECT_TYPE)));
     }
     catch (Exception ex)
     {
        log("Error: Exception while obtaining the Deployment Type list");
       return ConfigStatus.createError(ex);
     }
     return ConfigStatus.getOK();
  }


  public ActionStepMgr getActionStepMgr() {
    ActionStepMgr mgr = new ActionStepMgr(3);
    mgr.addStep(new StepRemoveDT());
    return mgr;
  }

  class StepRemoveDT
    extends LocalActionStep
  {
    public StepRemoveDT()
    {
      super(ConfigMgrMsg.getMsgObject("98"));
    }

    public ConfigStatus doStep()
    {
      return removeDeploymentType();
    }

    /**
     * Removal is not reverted; undo only reports OK.
     */
    public ConfigStatus undoStep()
    {
      return ConfigStatus.getOK();
    }
  }

  public ConfigStatus removeDeploymentType()
  {
    String objectTypeName = null;
    String name = null;
    try
    {
      objectTypeName = getPropertyValue(DT_OBJECT_TYPE);
      name = getPropertyValue(DT_NAME);

      log("Removing Deployment Type: " + name + " for Content Type: " +
            objectTypeName);

      String objectTypeCode = getObjectTypeCode(objectTypeName);

      // An empty code means the name was not recognised, so an error with message key "119" is
      // returned before the client is called.
      if (objectTypeCode.length() == 0)
      {
        return ConfigStatus.createError(
         ConfigMgrMsg.getMsgObject("119", objectTypeName));
      }

      ICMSOpsAgent cmsClient = getCMSOpsAgent();
      cmsClient.removeDeploymentType(objectTypeCode, name);
    }
    catch (Exception ex)
    {
      // Any failure, including one from the client call, yields message key "126" with the type
      // name and object type name, either of which may still be null if reading the properties
      // failed.
      return ConfigStatus.createError(
       ConfigMgrMsg.getMsgObject("126", name, objectTypeName), ex);
    }

    return ConfigStatus.getOK();
  }
}
