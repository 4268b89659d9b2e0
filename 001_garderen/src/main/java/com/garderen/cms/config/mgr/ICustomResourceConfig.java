package com.garderen.cms.config.mgr;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.mgr.IActionMgrEnv;

/**
 * This interface is implemented by all classes which implement a wizard
 * for the custom resource configuration
 */

public interface ICustomResourceConfig {

  /**
   * Wizards which implement this method will receive notification of when to enable
   * properties based on user input over the course of the wizard.
   */
  public void setActionMgrEnv(IActionMgrEnv env);


  /**
   * This method is used to inform the wizard to its context
   */
  public void init(IAgentContext agentContext, java.lang.String processNodePath, boolean isNew);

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
   * Sets the component id of the parent component
   */
  public void setParentComponentId(String parentComponentId);

  /**
   * Gets the component id of the parent component
   */
  public String getParentComponentId();

  /**
   * Indicates whether or not the resource list should be displayed
   * and perhaps modified in the wizard.
   *
   * @return true if the resource list should be managed in the wizard,
   *         false if no action should be performed on it
   */
  public boolean displayResourceList();

  /**
   * Returns a flag indicating whether or not the name of the custom resource
   * should be managed in the wizard.
   *
   * @return true indicating the wizard should perform some action on the custom
   *         resource name. false indicates no action should be performed on
   *         the resource name.
   */
  public boolean displayResourceName();

  /**
   * This method should perform the updates to the config space from this wizard
   */
  public ConfigStatus doConfigSpaceOperations();

  /**
   * This method returns an array of ListItems representing the list of
   * resources supported by this custom resource.
   *
   * @return A ListItem array holding the resource list
   */
  public ListItem[] getResourceList();

}
