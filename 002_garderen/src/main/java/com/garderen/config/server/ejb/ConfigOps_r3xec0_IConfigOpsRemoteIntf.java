/*
 * Declares the remote business contract for the configuration bean in RMI style. Each operation
 * declares RemoteException alongside ConfigException, so callers must handle transport failures as
 * well as configuration errors. The operations match the bean's remote-facing methods, and the
 * bean implements each one by delegating to ConfigOpsBm. Unlike the bean-side interface, this one
 * offers neither getIConfigSpace nor the lifecycle methods.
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

import java.rmi.Remote;
import java.rmi.RemoteException;

public abstract interface ConfigOps_r3xec0_IConfigOpsRemoteIntf extends Remote
{
  /**
   * The bean's implementation is empty, so a successful return shows only reachability and role
   * access.
   */
  public abstract void ping()
    throws ConfigException, RemoteException;

  /**
   * Uses a null progressId and otherwise behaves like the three-argument form.
   */
  public abstract ConfigActionResult doAction(ComponentBundle comp, String actionId)
    throws ConfigException, RemoteException;

  /**
   * The bean fills in progressId null and cleanupFailedAction true before reaching the helper.
   */
  public abstract ConfigActionResult doBatchAction(String componentConfigId, String actionId, ConfigProperty[] properties)
    throws ConfigException, RemoteException;

  public abstract String getVariableDescription(String varFullPath, VarDescType resultType)
    throws ConfigException, RemoteException;

  public abstract ComponentMgrBundle[] getComponentMgrBundles()
    throws ConfigException, RemoteException;

  public abstract IConfigSpaceCS getConfigSpace()
    throws ConfigException, RemoteException;

  public abstract ComponentBundle[] getComponentBundlesByType(String componentType, ConfigProperty[] properties)
    throws ConfigException, RemoteException;

  public abstract ConfigActionResult doBatchAction(String componentConfigId, String actionId, String progressId, ConfigProperty[] properties)
    throws ConfigException, RemoteException;

  public abstract ConfigStatus pingConfigAgent(String agentConfigId)
    throws ConfigException, RemoteException;

  public abstract boolean isManagedProcessAlive(String configId)
    throws ConfigException, RemoteException;

  public abstract void startManagedProcess(String configId)
    throws ConfigException, RemoteException;

  public abstract ComponentMgrBundle getComponentMgrBundle(String componentType)
    throws ConfigException, RemoteException;

  /**
   * On the bean this is marked Remove, so after the call the session instance is discarded and
   * later calls on this reference fail.
   */
  public abstract void remove()
    throws ConfigException, RemoteException;

  public abstract String getActionPropertyTemplate(String componentConfigId, String actionId)
    throws ConfigException, RemoteException;

  /**
   * The bean checks for the administrator capability before building the wizard.
   */
  public abstract IConfigWizardCS getWizard(ComponentBundle comp, String actionId)
    throws ConfigException, RemoteException;

  public abstract ComponentBundle[] getAssociatedComponentBundles(String parentConfigId)
    throws ConfigException, RemoteException;

  public abstract ComponentBundle getConfigServerBundle()
    throws ConfigException, RemoteException;

  public abstract ComponentBundle getComponentBundle(String configId)
    throws ConfigException, RemoteException;

  public abstract ComponentBundle getProductBundle()
    throws ConfigException, RemoteException;

  /**
   * The bean runs this without an administrator check, while uninstallTables requires one.
   */
  public abstract ConfigStatus installTables(boolean overWriteExisting)
    throws ConfigException, RemoteException;

  public abstract void stopManagedProcess(String configId)
    throws ConfigException, RemoteException;

  public abstract ConfigActionResult doAction(ComponentBundle comp, String actionId, String progressId)
    throws ConfigException, RemoteException;

  public abstract ComponentBundle[] getIncludedComponentBundles(String parentConfigId)
    throws ConfigException, RemoteException;

  public abstract ConfigStatus uninstallTables()
    throws ConfigException, RemoteException;

  /**
   * Throws ConfigException through the bean's capability helper when the caller lacks
   * administrator rights.
   */
  public abstract void checkAdmin()
    throws ConfigException, RemoteException;

  /**
   * The last step of the doBatchAction chain, where the caller chooses whether a failed action is
   * cleaned up.
   */
  public abstract ConfigActionResult doBatchAction(String componentConfigId, String actionId, String progressId, ConfigProperty[] properties, boolean cleanupFailedAction)
    throws ConfigException, RemoteException;

  public abstract IConfigWizardCS getWizard(ComponentBundle comp, String actionId, String progressId)
    throws ConfigException, RemoteException;

  public abstract ConfigStatus validateProperties(String componentConfigId, String actionId, ConfigProperty[] properties)
    throws ConfigException, RemoteException;
}
