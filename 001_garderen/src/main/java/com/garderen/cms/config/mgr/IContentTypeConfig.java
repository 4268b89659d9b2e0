package com.garderen.cms.config.mgr;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;

import java.util.Hashtable;

/**
 * This interface is implemented by all classes which implement a wizard
 * for the content type configuration
 */

public interface IContentTypeConfig {

  /**
   * This method should perform the updates to the config space from this wizard
   */
  public ConfigStatus doConfigSpaceOperations();

  /**
   * Wizards which implement this method will receive notification of when to enable
   * properties based on user input over the course of the wizard.
   */
  public void setActionMgrEnv(IActionMgrEnv env);


  /**
   * This method is used to inform the wizard to its context
   */
  public void init(IAgentContext agentContext,
                   java.lang.String contentTypeName,
                   java.lang.String processNodePath,
                   boolean isNew);

  /**
   * Corresponds to the file name of the wizard
   */
  public String getWizardName();

  /**
   * This method assists the wizard in knowing which properties
   * are used
   */
  public ConfigProperty[] getProperties();

  /**
   * This message is used to inform the wizard to its context
   */
   void setEPMappingCfgId(String epCfgId);
   
  /**
   * This message is used to inform the wizard to its context
   */
   String getEPMappingCfgId();
 
  /**
   * Sets the component id of the parent component
   */
  public void setParentComponentId(String parentComponentId);

  /**
   * Gets the component id of the parent component
   */
  public String getParentComponentId();

  /**
   * This method is called as part of the wizard to retrieve an action step manager.
   * @return The action step manager required for this property set
   */
  public ActionStepMgr getActionStepMgr();

  /**
   * Supplies deployment types as a raw Hashtable. The interface fixes neither key nor value types,
   * so callers and implementations must agree on them.
   */
  public void setDeploymentTypeTable(Hashtable dtTable);
  
  /**
   * Overload taking the subscribed deployment type as a single String instead of a table. An
   * implementation must accept either form.
   */
  public void setDeploymentTypeTable(String deploymentTypeSubscribed);
  
}
