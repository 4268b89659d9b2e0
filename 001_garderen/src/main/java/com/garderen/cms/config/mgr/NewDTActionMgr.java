package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.client.mgr.LocalActionStep;

import java.util.ArrayList;

/**
 * This Action Mgr is used to associate a new Deployment Type to a Content Type
 * 
 */
public class NewDTActionMgr extends CMSOpsAgentActionMgrBase
{

  /**
   * Keys the wizard values are stored under and read back with in createDeploymentType.
   */
  public static final String DT_OBJECT_TYPE = "DTObjectType";
  public static final String DT_NAME = "DTName";

  /**
   * default constructor for action manager object - required for config manager
   * to operate properly
   */
  public NewDTActionMgr()
  {
    setLogCategory(NewDTActionMgr.class.getName());
  }

  /**
   * constructor for action manager object - required for config manager to
   * operate properly
   * 
   * @param actionMgrEnv
   *          the Action Mgr Environment created by the config mgr process.
   * @param cmsOpsAgentClient
   *          client of the CMS Ops agent
   */
  public NewDTActionMgr(IActionMgrEnv actionMgrEnv,
      ICMSOpsAgent cmsOpsAgentClient)
  {
    super(actionMgrEnv, cmsOpsAgentClient);
    setLogCategory(NewDTActionMgr.class.getName());
  }

  /**
   * override of superclass abstract method which dictates which wizard file the
   * Config Manager will use to launch the wizard UI
   * 
   * @return the filename of the Wizard file to be used.
   */
  public String getWizardName()
  {
    return "/com/garderen/cms/config/wizard/newdt.xml";
  }

  /**
   * populates the configuration properties used by wizard - in this case
   * the content type and the name of the deployment type this mgr will create.
   * 
   * @return an array of ConfigProperty objects containing properties used to
   *         launch the config wizard.
   */
  public ConfigProperty[] getProperties()
  {
    ArrayList list = new ArrayList();

    // deployment type to content type parent mapping
    ConfigProperty prop =
        new ConfigProperty(DT_OBJECT_TYPE, ConfigMgrMsg.getMsgObject("104"));

    list.add(prop);

    // deployment type name property
    prop = new ConfigProperty(DT_NAME, ConfigMgrMsg.getMsgObject("105"));

    list.add(prop);

    // create properties
    ConfigProperty[] propArray = new ConfigProperty[list.size()];

    // The array is presized to the list, so toArray fills and returns that same array.
    propArray = (ConfigProperty[]) list.toArray(propArray);

    return propArray;
  }


  /**
   * populates the content type selection in the deployment type to content type
   * mapping panel
   * 
   * @return ConfigStatus indicating status of call
   */
  public ConfigStatus populateInfoPanel() throws ConfigException
  {
    try
    {
      // Loads the content type choices; NewDefaultDTActionMgr passes true for the second flag.
      loadObjectTypes(true, false);
    }
    catch (Exception ex)
    {
      log("Error: Exception while obtaining the Content Type list");
      return ConfigStatus.createError(ex);
    }

    return ConfigStatus.getOK();
  }
  /**
   * verification of the info panel - always succeeds.
   * 
   * @return ConfigStatus indicating status of call
   */
  public ConfigStatus verifyInfoPanel() throws ConfigException
  {
    // No checks are made; bad input only surfaces when the step runs.
    return ConfigStatus.getOK();
  }

  /**
   * Override of superclass abstract method returns a collection of
   * MgrActionSteps that comprise the implementation of this operation.
   * 
   * @return The collection of action steps required to carry out the create
   *         deployment type operation.
   */
  public ActionStepMgr getActionStepMgr()
  {
    // Only one step is added. Its undoStep does nothing, so a deployment type created here is not
    // removed on rollback.
    ActionStepMgr stepMgr = new ActionStepMgr(3);

    stepMgr.addStep(new StepCreateDT());

    return stepMgr;
  }

  /**
   * Inner class of action step implements the step used to create the
   * deployment type in the CMS. 
   */
  class StepCreateDT extends LocalActionStep
  {
    /**
     * Step constructor - calls superclass constructor with the name or
     * description of the action to perform
     */
    public StepCreateDT()
    {
      super(ConfigMgrMsg.getMsgObject("96"));

    }

    /**
     * this method causes the config system to execute the action described.
     * 
     * @return ConfigStatus indicating status of call
     */
    public ConfigStatus doStep()
    {
      try
      {
        // Reloads the content type list before the lookup in createDeploymentType.
        // The list is loaded directly, so a failure to load it stops the step.
        loadObjectTypes(true, false);
      }
      catch (Exception ex)
      {
        log("Error: Exception while obtaining the Content Type list");
        return ConfigStatus.createError(ex);
      }

      return createDeploymentType();
    }

    /**
     * Method required by superclass - not implemented.
     * 
     * @return ConfigStatus indicating status of call
     */
    public ConfigStatus undoStep()
    {
      return ConfigStatus.getOK();
    }
  }

  /**
   * this method is called as a result of the processing of the 
   * doStep() method above. It uses the command interface into the CMS
   * class to carry out the operation
   * 
   * @return ConfigStatus indicating status of call
   */ 
  public ConfigStatus createDeploymentType()
  {
    String objectTypeName = null;
    String name = null;

    try
    {
      // fetch values from config properties
      objectTypeName = getPropertyValue(DT_OBJECT_TYPE);
      name = getPropertyValue(DT_NAME);

      log("Creating Deployment Type: " + name + " for Content Type: "
          + objectTypeName);
      // get code corresponding to object type
      String objectTypeCode = getObjectTypeCode(objectTypeName);

      // error if code not found
      if (objectTypeCode.length() == 0)
      {
        return ConfigStatus.createError(
            ConfigMgrMsg.getMsgObject("119", objectTypeName));
      }

      // Get the CMS Agent Client and create DT
      ICMSOpsAgent client = getCMSOpsAgent();

      client.createDeploymentType(objectTypeCode, name);
    }
    catch (Exception iae)
    {
      // name and objectTypeName stay null in this message when reading the properties was what
      // failed.
      return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("124",
          name, objectTypeName), iae);
    }

    // success
    return ConfigStatus.getOK();
  }


}
