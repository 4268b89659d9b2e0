/*
 * Extends IUpgradable with setters that give an action manager its environment, an app-server
 * client and the action managers it contains. It also exposes a wizard name and takes the name of
 * a wizard failure step.
 */
package com.garderen.config.client.common;

import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.IActionMgrEnv;

/**
 * @exclude
 */
public interface IUpgradableActionMgr extends IUpgradable {

	public void setActionMgrEnv(IActionMgrEnv actionMgrEnvIn);

	public String getWizardName();

	public void setAppServerClient(AppServerClient appServerClient);

	public void setContainedActionMgrs(ActionMgrBase[] actionMgrsIn);

	/**
	 * The parameter is named wizardFailureStep and is a plain string.
	 */
	public void setUpgradeTrojanFailureStep(String wizardFailureStep);
}
