/*
 * Forces removal of a stage: the stage is unregistered at the server, then its config space is
 * deleted and committed. Server errors from unregisterStage come back as message 149 and
 * ConfigExceptions as error statuses carrying their message object. Failures during config space
 * removal are collected in mErrors and logged, and the step still reports OK.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.util.StringUtil;

public class ForceRemoveStageActionMgr extends RemoveStageActionMgrBase {
	@Override
	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr mgr = new ActionStepMgr(2);
		mgr.addStep(new RemoveStageActionMgrBase.StepUnregisterStage());
		mgr.addStep(new RemoveStageActionMgrBase.StepRemoveStageConfigSpace());
		return mgr;
	}
	
	@Override
	public String getWizardName() {
		return "/com/garderen/cms/config/wizard/forceremovestage.xml";
	}

	@Override
	public ConfigStatus validateProperties(){
		// Validation always passes, so no property is checked before the forced removal.
		return ConfigStatus.getOK();
	}
	/**
	 * Forces the unregistration of the stage at the server.
	 */
	public ConfigStatus unregisterStage(){
		
		try{
			CMSAgent cmsAgent = new CMSAgent();
			log("unregistering stage");
			
			ConfigStatus status = cmsAgent.unregisterStage(initEPInfo(), true);
			if(status.isError()){
				return ConfigStatus.createError(ConfigMsg.
					getMsgObject("149", status.getMessage()));
			}
		}
		catch(ConfigException ce){
			return ConfigStatus.createError(ce.getMsgObject());
		}
		return ConfigStatus.getOK();
	}
	
	@Override
	public ConfigStatus doConfigSpaceOperations(){
		try{
			StageComponent stageComp = (StageComponent) getConfigComponent();
			// The label is saved before deletion so that the error text and log below can name the
			// stage.
			mStageName = stageComp.getLabel();
			stageComp.delete();
	
			getIConfigSpace().commit(true);
		}
		catch(Exception ex){
			mErrors.append("Error removing Stage config space for :" + mStageName);
			mErrors.append("\n");
			log("Errors during config space removal for " + mStageName + StringUtil.toStringWithStackTrace(ex));
			log(StringUtil.toStringWithStackTrace(ex));
		}
		// Set even when removal failed; callers learn of the failure only through mErrors.
		mRemoved = true;
		return ConfigStatus.getOK();
	}
}
