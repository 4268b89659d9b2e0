/*
 * Declares the full set of methods the WebLogic container calls directly on the bean instance,
 * with no RemoteException. Beyond the remote contract, it adds getIConfigSpace and the lifecycle
 * methods activate and cleanup. In the bean, activate wires Environ, CSEnv and ConfigOpsBm, and
 * cleanup releases them. Business calls are valid only between those two.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ComponentMgrBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigWizardCS;
import com.garderen.config.client.common.VarDescType;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface ConfigOps_r3xec0_Intf extends WLEnterpriseBean
{
  /**
   * Has an empty body in the bean. It still passes through the container's role check.
   */
  public abstract void ping()
    throws ConfigException;

  public abstract ConfigActionResult doAction(ComponentBundle comp, String actionId)
    throws ConfigException;

  public abstract ConfigActionResult doBatchAction(String componentConfigId, String actionId, ConfigProperty[] properties)
    throws ConfigException;

  public abstract String getVariableDescription(String varFullPath, VarDescType resultType)
    throws ConfigException;

  public abstract ComponentMgrBundle[] getComponentMgrBundles()
    throws ConfigException;

  /**
   * Obtains the config space through ConfigOpsBm, without closing the connection.
   */
  public abstract IConfigSpaceCS getConfigSpace()
    throws ConfigException;

  /**
   * Returns the config space attached to CSEnv during activate.
   */
  public abstract IConfigSpaceCS getIConfigSpace()
    throws ConfigException;

  public abstract ComponentBundle[] getComponentBundlesByType(String componentType, ConfigProperty[] properties)
    throws ConfigException;

  public abstract ConfigActionResult doBatchAction(String componentConfigId, String actionId, String progressId, ConfigProperty[] properties)
    throws ConfigException;

  public abstract ConfigStatus pingConfigAgent(String agentConfigId)
    throws ConfigException;

  /**
   * Requires the administrator capability in the bean, as do startManagedProcess and
   * stopManagedProcess.
   */
  public abstract boolean isManagedProcessAlive(String configId)
    throws ConfigException;

  public abstract void startManagedProcess(String configId)
    throws ConfigException;

  public abstract ComponentMgrBundle getComponentMgrBundle(String componentType)
    throws ConfigException;

  /**
   * The bean marks this Remove, so the container discards the instance after it returns.
   */
  public abstract void remove()
    throws ConfigException;

  public abstract String getActionPropertyTemplate(String componentConfigId, String actionId)
    throws ConfigException;

  public abstract IConfigWizardCS getWizard(ComponentBundle comp, String actionId)
    throws ConfigException;

  public abstract ComponentBundle[] getAssociatedComponentBundles(String parentConfigId)
    throws ConfigException;

  public abstract ComponentBundle getConfigServerBundle()
    throws ConfigException;

  public abstract ComponentBundle getComponentBundle(String configId)
    throws ConfigException;

  public abstract ComponentBundle getProductBundle()
    throws ConfigException;

  /**
   * Receives the bean's own Environ through ConfigOpsBm. Only the uninstall counterpart checks for
   * administrator rights.
   */
  public abstract ConfigStatus installTables(boolean overWriteExisting)
    throws ConfigException;

  public abstract void stopManagedProcess(String configId)
    throws ConfigException;

  public abstract ConfigActionResult doAction(ComponentBundle comp, String actionId, String progressId)
    throws ConfigException;

  public abstract ComponentBundle[] getIncludedComponentBundles(String parentConfigId)
    throws ConfigException;

  public abstract ConfigStatus uninstallTables()
    throws ConfigException;

  /**
   * Delegates to the capability helper with the administrator capability.
   */
  public abstract void checkAdmin()
    throws ConfigException;

  /**
   * The other two doBatchAction forms reach this one, passing cleanupFailedAction true.
   */
  public abstract ConfigActionResult doBatchAction(String componentConfigId, String actionId, String progressId, ConfigProperty[] properties, boolean cleanupFailedAction)
    throws ConfigException;

  public abstract IConfigWizardCS getWizard(ComponentBundle comp, String actionId, String progressId)
    throws ConfigException;

  public abstract ConfigStatus validateProperties(String componentConfigId, String actionId, ConfigProperty[] properties)
    throws ConfigException;

  /**
   * Runs after construction and after activation. Any failure is wrapped in EJBException.
   */
  public abstract void activate();

  /**
   * Runs before passivation and destruction. It closes CSEnv and then clears all references, even
   * if the close fails.
   */
  public abstract void cleanup();
}
