/*
 * Declares a configuration wizard, with every method declaring ConfigException. init binds it to a
 * bundle, an action name and an optional target path, and getNextPanel exchanges panel data for
 * the next result. finishWizard or cleanupFailedAction return a ConfigActionResult. Other methods
 * report the active agent and browse its file roots and directories.
 */
package com.garderen.config.client.common;

import com.garderen.util.OSInfo;

public interface IConfigWizardCS
{

    public static final String MAPPED_NAME = "ConfigWizardCS";

    public abstract void init(ComponentBundle bundle, String actionName, String targetPath)
        throws ConfigException;

    public abstract void init(ComponentBundle bundle, String actionName)
        throws ConfigException;

    public abstract WizardBundle getWizardInfo()
        throws ConfigException;

    public abstract WizardResultBundle getNextPanel(WizardPanelDataBundle panelData)
        throws ConfigException;

    public abstract OSInfo getActiveAgentOSInfo()
        throws ConfigException;

    public abstract String getActiveAgentId()
        throws ConfigException;

    public abstract String[] getFileRoots()
        throws ConfigException;

    public abstract String[] getFilesForDirectory(String directory)
        throws ConfigException;

    public abstract String[] getSubDirectories(String directory)
        throws ConfigException;

    public abstract ConfigActionResult finishWizard(WizardPanelDataBundle panelData)
        throws ConfigException;

    public abstract ConfigActionResult cleanupFailedAction()
        throws ConfigException;

    public abstract String getCompletedPropertyTemplate()
        throws ConfigException;

    public abstract void remove()
        throws ConfigException;
}
