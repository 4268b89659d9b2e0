/*
 * Declares the operations of a configuration service, all of which declare ConfigException. They
 * read component and component-manager bundles and run single or batch actions that return a
 * ConfigActionResult. They also validate properties into a ConfigStatus, hand out wizard and
 * config-space interfaces, control managed processes by path, and install or remove tables.
 * MAPPED_NAME is a fixed name constant for the service.
 */
package com.garderen.config.client.common;

public interface IConfigOps
{

    public static final String MAPPED_NAME = "ConfigOps";

    public abstract ComponentBundle getConfigServerBundle()
        throws ConfigException;

    public abstract ComponentBundle getProductBundle()
        throws ConfigException;

    public abstract ComponentMgrBundle getComponentMgrBundle(String componentMgrName)
        throws ConfigException;

    public abstract ComponentMgrBundle[] getComponentMgrBundles()
        throws ConfigException;

    public abstract ComponentBundle[] getIncludedComponentBundles(String componentPath)
        throws ConfigException;

    public abstract ComponentBundle[] getAssociatedComponentBundles(String componentPath)
        throws ConfigException;

    public abstract ComponentBundle getComponentBundle(String componentPath)
        throws ConfigException;

    public abstract ConfigActionResult doAction(ComponentBundle bundle, String actionName)
        throws ConfigException;

    /**
     * The overloads differ only by the extra target path string.
     */
    public abstract ConfigActionResult doAction(ComponentBundle bundle, String actionName, String targetPath)
        throws ConfigException;

    /**
     * Batch actions address components by type name and a property array rather than by a bundle.
     * The overloads below add a target path and then a boolean option.
     */
    public abstract ConfigActionResult doBatchAction(String componentType, String actionName, ConfigProperty properties[])
        throws ConfigException;

    public abstract ConfigActionResult doBatchAction(String componentType, String actionName, String targetPath, ConfigProperty properties[])
        throws ConfigException;

    public abstract ConfigActionResult doBatchAction(String componentType, String actionName, String targetPath, ConfigProperty properties[], boolean option)
        throws ConfigException;

    /**
     * Reports validation results as a ConfigStatus instead of an action result.
     */
    public abstract ConfigStatus validateProperties(String componentType, String actionName, ConfigProperty properties[])
        throws ConfigException;

    public abstract String getActionPropertyTemplate(String componentType, String actionName)
        throws ConfigException;

    /**
     * Returns a separate IConfigWizardCS interface bound to the given bundle and action name.
     */
    public abstract IConfigWizardCS getWizard(ComponentBundle bundle, String actionName)
        throws ConfigException;

    public abstract IConfigWizardCS getWizard(ComponentBundle bundle, String actionName, String targetPath)
        throws ConfigException;

    /**
     * This and the table operations return a ConfigStatus as their outcome, apart from any thrown
     * ConfigException.
     */
    public abstract ConfigStatus pingConfigAgent(String agentId)
        throws ConfigException;

    public abstract ConfigStatus installTables(boolean overwrite)
        throws ConfigException;

    public abstract ConfigStatus uninstallTables()
        throws ConfigException;

    public abstract String getVariableDescription(String variablePath, VarDescType descType)
        throws ConfigException;

    /**
     * Returns the IConfigSpaceCS interface for reading and editing nodes and variables.
     */
    public abstract IConfigSpaceCS getConfigSpace()
        throws ConfigException;

    public abstract void ping()
        throws ConfigException;

    public abstract void checkAdmin()
        throws ConfigException;

    public abstract ComponentBundle[] getComponentBundlesByType(String componentType, ConfigProperty filter[])
        throws ConfigException;

    /**
     * Managed processes are addressed by their process path string.
     */
    public abstract void stopManagedProcess(String processPath)
        throws ConfigException;

    public abstract void startManagedProcess(String processPath)
        throws ConfigException;

    public abstract boolean isManagedProcessAlive(String processPath)
        throws ConfigException;

    public abstract void remove()
        throws ConfigException;
}
