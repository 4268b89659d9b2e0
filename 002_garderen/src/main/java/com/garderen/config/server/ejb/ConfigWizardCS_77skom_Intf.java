/*
 * Lists the wizard bean's operations as the container calls them, matching the remote interface
 * but declaring only ConfigException, plus activate and cleanup, which have no remote counterpart.
 * ConfigWizardCS_77skom_Impl implements this interface and, being a concrete class that declares
 * none of these bodies itself, inherits them from ConfigWizardCSBean.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.WizardBundle;
import com.garderen.config.client.common.WizardPanelDataBundle;
import com.garderen.config.client.common.WizardResultBundle;
import com.garderen.util.OSInfo;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface ConfigWizardCS_77skom_Intf extends WLEnterpriseBean

{
	public ConfigActionResult finishWizard(WizardPanelDataBundle pWizardPanelDataBundle) throws ConfigException;
	public void remove() throws ConfigException;
	/**
	 * activate and cleanup declare no checked exceptions and have no operation number in the
	 * remote skeleton.
	 */
	public void activate();
	public void cleanup();
	public String[] getSubDirectories(String pDirName) throws ConfigException;
	/**
	 * The two init overloads match operations 11 and 12 of the skeleton, taking one or two Strings
	 * after the ComponentBundle.
	 */
	public void init(ComponentBundle pComponentBundle, String pAgentId) throws ConfigException;
	public String[] getFilesForDirectory(String pDirName) throws ConfigException;
	public String[] getFileRoots() throws ConfigException;
	public WizardResultBundle getNextPanel(WizardPanelDataBundle pWizardPanelDataBundle) throws ConfigException;
	public String getCompletedPropertyTemplate() throws ConfigException;
	public void init(ComponentBundle pComponentBundle, String pFileName, String pAgentId) throws ConfigException;
	public OSInfo getActiveAgentOSInfo() throws ConfigException;
	public String getActiveAgentId() throws ConfigException;
	public ConfigActionResult cleanupFailedAction() throws ConfigException;
	public WizardBundle getWizardInfo() throws ConfigException;

}
