/*
 * Declares a wizard service bound by init to a component bundle and a wizard definition name,
 * optionally with an action name. getNextPanel and finishWizard both take a WizardPanelDataBundle:
 * the first returns a WizardResultBundle, the second a ConfigActionResult. Further calls expose
 * the active agent's OS info and id and browse its file roots, files and subdirectories.
 */
package com.garderen.config.client.common;

import com.garderen.util.OSInfo;

/**
 * @exclude
 */
public interface IConfigWizardCS {

    /**
     * The Local and Remote JNDI names are each this value, then "#", then the subinterface's class
     * name.
     */
    final static String MAPPED_NAME = "ConfigWizardCS";
    final static String AS_OPS_LOGIC_LOCAL =
	    "com.garderen.config.server.ejb.ConfigWizardCSBean";
    final static boolean AS_OPS_CACHEABLE_BEAN = false;

    public abstract void init(ComponentBundle aCompBundle, String actionName,
            String wizDefName) throws ConfigException;

    public abstract void init(ComponentBundle aCompBundle, String wizDefName)
    throws ConfigException;

    public abstract WizardBundle getWizardInfo() throws ConfigException;

    public abstract WizardResultBundle getNextPanel(WizardPanelDataBundle pDL) throws ConfigException;


    /**
     * These five calls report on the active agent and its file system rather than on wizard
     * panels.
     */
    public abstract OSInfo getActiveAgentOSInfo() throws ConfigException;
    public abstract String getActiveAgentId() throws ConfigException;
    public abstract String[] getFileRoots() throws ConfigException;
    public abstract String[] getFilesForDirectory(String path) throws ConfigException;
    public abstract String[] getSubDirectories(String path) throws ConfigException;



    public abstract ConfigActionResult finishWizard(WizardPanelDataBundle pDL)
    throws ConfigException;



    /**
     * Takes no input and returns a ConfigActionResult, as finishWizard does.
     */
    public abstract ConfigActionResult cleanupFailedAction() throws ConfigException;

    public abstract String getCompletedPropertyTemplate() throws ConfigException;

    public void remove() throws ConfigException;
}
