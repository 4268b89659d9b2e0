/*
 * Forces removal of a DA: first the endpoint is unregistered at the server through CMSAgent with
 * the true flag, then the DA component and its services component are deleted and the config space
 * is committed. unregisterEP rethrows a ConfigException as a new one carrying the same message
 * object, while server errors come back as message 149. Config space failures are collected in
 * mErrors and logged instead of returned.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.util.StringUtil;

public class ForceRemoveDAActionMgr extends RemoveDAActionMgrBase{
	
	@Override
	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr mgr = new ActionStepMgr(2);
		mgr.addStep(new RemoveDAActionMgrBase.StepUnregisterEP());
		mgr.addStep(new RemoveDAActionMgrBase.StepRemoveDAConfigSpace());
		return mgr;
	}

	@Override
	public String getWizardName() {
		return "/com/garderen/cms/config/wizard/forceremovevctd.xml";
	}

	@Override
	public ConfigStatus unregisterEP() throws ConfigException {
		try {
			CMSAgent cmsAgent = new CMSAgent();
			log("unregistering endpoint");
			
			ConfigStatus status = cmsAgent.unregisterEP(initEPInfo(), true);
			if(status.isError()){
				return ConfigStatus.createError(ConfigMsg.
					getMsgObject("149", status.getMessage()));
			}
		}
		catch(ConfigException ce){
			throw new ConfigException(ce.getMsgObject());
		}
		return ConfigStatus.getOK();
	}

	@Override
	public ConfigStatus doConfigSpaceOperations() {
		try{
		// The DA component is deleted before its services; both deletions and the commit share one
		// try block, so a failure skips the remaining steps.
		DAComponent vctdComp = getDAAgletComponent();
		vctdComp.delete();
		
		DAServicesComponent daSvcs = getDAServicesComponent();
		daSvcs.delete();
				
		getIConfigSpace().commit(false);
		}
		catch(Exception ex){
			mErrors.append("Error removing Deployment Agent config space for :" + mDAName);
			mErrors.append("\n");
			log("Errors during config space removal for " + mDAName + StringUtil.toStringWithStackTrace(ex));
			log(StringUtil.toStringWithStackTrace(ex));
		}
		// Marked removed and OK even when an error was recorded above, so callers see failures
		// only through mErrors.
		mRemoved = true;
		return ConfigStatus.getOK();
	}
}
