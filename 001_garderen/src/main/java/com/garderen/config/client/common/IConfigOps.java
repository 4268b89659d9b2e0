/*
 * Declares the operations of a configuration service: fetching component and manager bundles,
 * running actions singly or in batch, validating properties and fetching property templates. It
 * also covers table install and uninstall, managed process control, and handing out a wizard or a
 * config space. getWizard returns an IConfigWizardCS and getConfigSpace returns an IConfigSpaceCS,
 * so callers reach the other two services through this one. The Local and Remote subinterfaces add
 * no methods; the remote one only builds its lookup name from MAPPED_NAME. Every method reports
 * failure by throwing ConfigException.
 */
package com.garderen.config.client.common;

/**
 * @exclude
 */
public interface IConfigOps {

    /**
     * IConfigOpsRemote.JNDI is formed from this value, then "#", then its own class name, so
     * changing it changes that lookup name.
     */
    public final static String MAPPED_NAME = "ConfigOps";
    /**
     * Interface fields are implicitly public, static and final, so this and the flag below are
     * public constants even without the modifier; the class name is held as plain text, so the
     * compiler does not check it.
     */
    final static String AS_OPS_LOGIC_LOCAL =
	    "com.garderen.config.server.ejb.ConfigOpsBean";
    final static boolean AS_OPS_CACHEABLE_BEAN = false;

    public abstract ComponentBundle getConfigServerBundle() throws ConfigException;

    public abstract ComponentBundle getProductBundle() throws ConfigException;

    public abstract ComponentMgrBundle getComponentMgrBundle(String name) throws ConfigException;
    
    public abstract ComponentMgrBundle[] getComponentMgrBundles() throws ConfigException;
    
    public abstract ComponentBundle[] getIncludedComponentBundles(String cidStr) throws ConfigException;

    public abstract ComponentBundle[] getAssociatedComponentBundles(String cidStr) throws ConfigException;
    
    public abstract ComponentBundle getComponentBundle(String cidStr) throws ConfigException;

    public abstract ConfigActionResult doAction(ComponentBundle cb, String action) throws ConfigException;
    
    public abstract ConfigActionResult doAction(ComponentBundle cb, String action, String actionGroup) throws ConfigException;
    
    public abstract ConfigActionResult doBatchAction(String action, String actionGroup, ConfigProperty[] pL) throws ConfigException;
    
    public abstract ConfigActionResult doBatchAction(String action, String actionGroup, String target, ConfigProperty[] pL) throws ConfigException;
    
    /**
     * Longest batch overload; the two above omit target and the iDefaults flag.
     */
    public abstract ConfigActionResult doBatchAction(String action, String actionGroup, String target, ConfigProperty[] pL, boolean iDefaults) throws ConfigException;

    public abstract ConfigStatus validateProperties(String action, String actionGroup, ConfigProperty[] pL) throws ConfigException;
    
    public abstract String getActionPropertyTemplate(String action, String actionGroup) throws ConfigException;
    
    public abstract String getActionDynamicPropertyTemplate(String action, String actionGroup, String varPath) throws ConfigException;
    
    /**
     * The returned IConfigWizardCS declares init, getNextPanel and finishWizard for working
     * through the action.
     */
    public abstract IConfigWizardCS getWizard(ComponentBundle cb, String action) throws ConfigException;
    
    public abstract IConfigWizardCS getWizard(ComponentBundle cb, String action, String actionGroup) throws ConfigException;

    public abstract ConfigStatus pingConfigAgent(String clientPlatformName) throws ConfigException;
    
    public abstract ConfigStatus installTables(boolean oraBoolean) throws ConfigException;

    public abstract ConfigStatus uninstallTables() throws ConfigException;

    public abstract String getVariableDescription(String varPath, VarDescType descType) throws ConfigException;
    
    /**
     * Returns the service through which variables, nodes and associations are read and changed.
     */
    public abstract IConfigSpaceCS getConfigSpace() throws ConfigException;
    
    public abstract void ping() throws ConfigException;
    
    public abstract void checkAdmin() throws ConfigException;
    
    public abstract ComponentBundle[] getComponentBundlesByType(String cbType, ConfigProperty[] paramTypes) throws ConfigException;
    
    public abstract void stopManagedProcess(String varPath) throws ConfigException;
    
    public abstract void startManagedProcess(String varPath) throws ConfigException;
    
    public abstract boolean isManagedProcessAlive(String varPath) throws ConfigException;
    
    /**
     * Declared without modifiers, yet as an interface method it is still public and abstract like
     * the rest.
     */
    void remove() throws ConfigException;
}
