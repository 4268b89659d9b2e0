/*
 * Forces removal of a CDS in two steps: unregister it at the server, then remove its config space,
 * both through step classes inherited from RemoveCDSActionMgrBase. unregisterCDS sends the
 * endpoint info to CMSAgent with the true flag; an error from the server comes back as message 149
 * with the server's text, and any exception becomes an error status.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;

public class ForceRemoveCDSActionMgr extends RemoveCDSActionMgrBase{
	
	@Override
	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr mgr = new ActionStepMgr(2);
		mgr.addStep(new RemoveCDSActionMgrBase.StepUnregisterCDS());
		mgr.addStep(new RemoveCDSActionMgrBase.StepRemoveCDSConfigSpace());
		return mgr;
	}

	@Override
	public String getWizardName() {
		return "/com/garderen/cms/config/wizard/forceremovecds.xml";
	}

	@Override
	public ConfigStatus unregisterCDS() {
		try {
			CMSAgent cmsAgent = new CMSAgent();
			log("unregistering cds");
			
			ConfigStatus status = cmsAgent.unregisterCDS(initEPInfo(), true);
			if(status.isError()){
				return ConfigStatus.createError(ConfigMsg.
					getMsgObject("149", status.getMessage()));
			}
		}
		catch(Exception ex){
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
	}
}
