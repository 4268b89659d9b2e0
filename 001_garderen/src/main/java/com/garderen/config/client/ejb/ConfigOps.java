package com.garderen.config.client.ejb;

import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ComponentMgrBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.VarDescType;

import java.rmi.RemoteException;

/**
 * ConfigOps is the main entry point to configuration mgmt
 *
 */
public abstract interface ConfigOps extends javax.ejb.EJBObject
{
	/**
	 * Clients look the bean up under this name, which equals the interface's own qualified name.
	 * Moving or renaming the interface leaves this string as it is, so it has to be kept equal by
	 * hand to the name the bean is bound under.
	 */
	public static final String JNDI_NAME = "com.garderen.config.client.ejb.ConfigOps";

	/**
	 * returns a component bundle for the config server
	 */
	public abstract ComponentBundle getConfigServerBundle() throws ConfigException, RemoteException;

	/**
	 * returns a component bundle for the product
	 */
	public abstract ComponentBundle getProductBundle() throws ConfigException, RemoteException;

	/**
	 * returns a component manager bundle for the given component manager
	 *
	 * @param compMgrName the name of the component manager
	 */
	public abstract ComponentMgrBundle getComponentMgrBundle(String compMgrName) throws ConfigException, RemoteException;

	/**
	 * returns an array of component manager bundles corresponding to unique component managers
	 */
	public abstract ComponentMgrBundle[] getComponentMgrBundles() throws ConfigException, RemoteException;

	/**
	 * returns an array of component bundles included by the given component
	 *
	 * @param componentName the name of the component to get included components for
	 */
	public abstract ComponentBundle[] getIncludedComponentBundles(String componentName) throws ConfigException, RemoteException;

	/**
	 * Same shape as getIncludedComponentBundles: keyed by component name and returning an array of
	 * bundles. Server-side failures are declared as ConfigException, while RemoteException only
	 * signals that the remote call itself failed.
	 */
	public abstract ComponentBundle[] getAssociatedComponentBundles(String componentName) throws ConfigException, RemoteException;

	/**
	 * returns a component bundle for the given component
	 *
	 * @param componentName the name of the comp to get a bundle for
	 */
	public abstract ComponentBundle getComponentBundle(String componentName) throws ConfigException, RemoteException;

	/**
	 * executes the given action on the given comp and returns the result
	 *
	 * @param bundle the component to execute the action on
	 * @param actionName the action to execute
	 */
	public abstract ConfigActionResult doAction(ComponentBundle bundle, String actionName) throws ConfigException, RemoteException;

	/**
	 * executes the given action on the given comp and returns the result
	 *
	 * @param bundle the component to execute the action on
	 * @param actionName the action to execute
	 * @param reason the reason for choosing this action (used only in comp state changes)
	 */
	public abstract ConfigActionResult doAction(ComponentBundle bundle, String actionName, String reason) throws ConfigException, RemoteException;

	/**
	 * executes the given action on each given comp and returns the result.  failing on any error
	 */
	public abstract ConfigActionResult doBatchAction(String actionName, String actionArgs, ConfigProperty[] properties) throws ConfigException, RemoteException;

	/**
	 * executes the given action on each given comp and returns the result.  failing on any error
	 */
	public abstract ConfigActionResult doBatchAction(String actionName, String reason, String actionArgs, ConfigProperty[] properties) throws ConfigException, RemoteException;

	/**
	 * executes the given action on each given comp and returns the result.
	 *
	 * @param continueOnFailedComp continue the operation on a failed component?
	 * @param actionName the action to execute
	 * @param reason the reason for choosing this action (used only in comp state changes)
	 * @param properties the input properties for this action.
	 * @return the result of this batch action
	 * @throws ConfigException
	 */
	public abstract ConfigActionResult doBatchAction(String actionName, String reason, String actionArgs, ConfigProperty[] properties, boolean continueOnFailedComp) throws ConfigException, RemoteException;

	/**
	 * validates there input properties on each given comp.
	 *
	 * @param actionName the action to execute
	 * @param reason the reason for choosing this action (used only in comp state changes)
	 * @param properties the input properties for this action.
	 * @return the result of this batch action
	 * @throws ConfigException
	 *
	 */
	public abstract ConfigStatus validateProperties(String actionName, String reason, ConfigProperty[] properties) throws ConfigException, RemoteException;

	/**
	 * returns an XML template of properties for the given action.
	 *
	 * @param actionName the action
	 * @return the API template for the given action
	 * @throws ConfigException
	 */
	public abstract String getActionPropertyTemplate(String actionName, String reason) throws ConfigException, RemoteException;

	/**
	 * @param bundle a component bundle to get a wizard for
	 * @param actionName the action to execute
	 * @return a proxy for the wizard CS session bean
	 */
	public abstract ConfigWizardCS getWizard(ComponentBundle bundle, String actionName) throws ConfigException, RemoteException;

	/**
	 * @param bundle a component bundle to get a wizard for
	 * @param actionName the action to execute
	 * @param reason the reason for choosing this action (used only in comp state changes)
	 * @return a proxy for the wizard CS session bean
	 */
	public abstract ConfigWizardCS getWizard(ComponentBundle bundle, String actionName, String reason) throws ConfigException, RemoteException;

	/**
	 * ping the config agent with the given id
	 *
	 * @param agentId the id to ping
	 */
	public abstract ConfigStatus pingConfigAgent(String agentId) throws ConfigException, RemoteException;

	/**
	 * installs the vgncfg tables
	 *
	 * @param failIfTernaryRelationsNeedDefaultAssociations if true will fail.
	 * I.e., in other words, force admins to create associations.
	 */
	public abstract ConfigStatus installTables(boolean failIfTernaryRelationsNeedDefaultAssociations) throws ConfigException, RemoteException;

	/**
	 * uninstalls the vgncfg tables
	 */
	public abstract ConfigStatus uninstallTables() throws ConfigException, RemoteException;

	/**
	 * Return a specific type of description from the var description table.
	 *
	 * @param varPath the var path to get the definition for
	 * @param descType the type of definition to get
	 * @return the description value or empty string if none exists
	 */
	public abstract String getVariableDescription(String varPath, VarDescType descType) throws ConfigException, RemoteException;

	/**
	 * Return a proxy to the Config space facade. This is a convenience method to provide access to the
	 * {@link com.garderen.config.client.ejb.ConfigSpaceCSHome} without doing a lookup on it.
	 *
	 * @return a proxy to the ConfigSpace facade
	 */
	public abstract ConfigSpaceCS getConfigSpace() throws ConfigException, RemoteException;

	/**
	 * Takes nothing and returns nothing, so its only result is whether it throws. A normal return
	 * means the remote call reached the bean. Unlike pingConfigAgent, it names no agent and
	 * returns no ConfigStatus.
	 */
	public abstract void ping() throws ConfigException, RemoteException;

	/**
	 * Returns nothing. The check passes by returning normally and fails only by throwing
	 * ConfigException. Callers that gate an operation on it must call it first and must not
	 * swallow the exception, since there is no boolean to test.
	 */
	public abstract void checkAdmin() throws ConfigException, RemoteException;

	/**
	 * @return an array of component bundles of the given component type.
	 */
	public abstract ComponentBundle[] getComponentBundlesByType(String componentType, ConfigProperty[] componentInfoProperties) throws ConfigException, RemoteException;

	/**
	 * Attempt to stop the managed process with the given key
	 * @param key the key for the process
	 */
	public abstract void stopManagedProcess(String key) throws ConfigException, RemoteException;

	/**
	 * Attempt to start the managed process with the given key
	 * @param key the key for the process
	 */
	public abstract void startManagedProcess(String key) throws ConfigException, RemoteException;

	/**
	 * Determine if the managed process with the given key is alive
	 * @param key the key for the process
	 */
	public abstract boolean isManagedProcessAlive(String key) throws ConfigException, RemoteException;
}
