package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This is the superclass for configuring any custom handler.
 * It determines the registered config handler class to launch,
 * loads it and runs it, restarting the VgnAgent when needed.
 */
public abstract class HandlerBaseConfig 
	extends ActionMgrBase{
	
	static ContextLogger cat = LoggingManager.getContextLogger(HandlerBaseConfig.class.getName());
	 
	@Override
	public abstract String getWizardName() ;
	@Override
	public abstract ConfigProperty[] getProperties() ;
	
	 public abstract String getRegisteredActionMgrClassname() throws ConfigException;
	 public abstract ContentTypeComponent getContentTypeComponent() throws ConfigException;
	 public abstract String getDeploymentTypeName() throws ConfigException;
	 public abstract String getRegistredHandlerCfgId() throws ConfigException;
	 public abstract String getHandlerPreference() throws ConfigException;

	/**
	 * Stays null until getIncludedActionMgr runs. doConfigSpaceOperations and getComponentUpdates
	 * dereference it, so getIncludedActionMgr must be called first. populatePrompts and
	 * initIncludedActionMgr reset it so the next call loads a fresh instance.
	 */
	private IHandlerConfig mIHMgr = null;
	
	public HandlerBaseConfig(){
	}
	
	 @Override
	 public ConfigStatus validateProperties(){
		 	//not validating any properties for this mgr
			return ConfigStatus.getOK();
	}
	 public ConfigStatus populatePrompts() throws ConfigException{
		mIHMgr = null;
		return ConfigStatus.getOK();
	 }
	
	@Override
	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
		
		// There is always exactly one contained manager: the handler's own config manager.
		ActionMgrBase[] containedMgrs = new ActionMgrBase[1];
		// this gives us a way to hook in any handler.
		containedMgrs[0] = (ActionMgrBase) getIncludedActionMgr();
		return containedMgrs;
	}
	
	public DAComponent getDAComponent() throws ConfigException{
		return getContentTypeComponent().getParentComponent();
	}
	
	@Override
	public ActionStepMgr getActionStepMgr() {
		
		ActionStepMgr mgr = new ActionStepMgr(1);
		mgr.addStep(new ProductStep());
		return mgr;
	}
	
	class ProductStep extends ActionStep {
		public ProductStep() {
			super(1 ,"Performing Config Space Operations");
		}

		@Override
		public ConfigStatus doStep() {
			try{
				return HandlerBaseConfig.this.doConfigSpaceOperations();
			}
			catch(Exception e){
				return ConfigStatus.createError(ConfigMsg.getMsgObject("391" , e));
			}
		}
		@Override
		public ConfigStatus undoStep() {
			try{
				HandlerBaseConfig.this.getIConfigSpace().revert();
			}
			catch(Exception ex) {
				return ConfigStatus.createWarning(ex);
			}
			return ConfigStatus.getOK(); 
		}
	}
	
	//Does the operations required for contained components
	//and restarts the agent when the handler needs it.
	public ConfigStatus doConfigSpaceOperations() throws ConfigException {
		
		ConfigStatus status = ConfigStatus.getOK();
		try{
			boolean restartNeeded = false;
			// invoke the config space operations of the handler's config mgr
			status = mIHMgr.doConfigSpaceOperations();
			
			// Any status other than OK, including non-error ones, is returned as is, and no
			// restart happens.
			if( status.getConfigStatusCode() != ConfigStatusCode.OK){
				//in this case errors present. 
				return status;
			}
			
			restartNeeded = mIHMgr.isRestartNeeded();
			if(restartNeeded){
				//doRestartVgnAgent restarts the VgnAgent of the DA.
				return doRestartVgnAgent();
			}
		}
		catch(Exception e){
			return ConfigStatus.createError(ConfigMsg.getMsgObject("391" ,e));
		}
		return ConfigStatus.getOK();
	}
	
	//returns OK if the restart was successful
	private ConfigStatus doRestartVgnAgent(){
		// Order matters: the agent is stopped, the config files are pushed, then the agent is
		// started. It is started again only if it was running before, so a stopped agent stays
		// stopped.
		try{
			log("Going to restart VCTD...");
			DAComponent daComp = getDAComponent();
		    // we will have to restart the endpoint in this case so that the endpoint can add a new handler to it.
		    String vgnagentId = daComp.getVgnAgentComponent().getConfigId();
			// VgnAgent restart required.
			IRemoteVMPOps vmpOps = daComp.getConfigAgent().getAgentContext().getRemoteVMPOps();
			log("Verifying if " + vgnagentId + " is running.");   
			boolean wasRunning = vmpOps.isAlive(vgnagentId);
			if(wasRunning){
				log("Stopping VgnAgent: " + vgnagentId);
				vmpOps.stopProcess(vgnagentId);
			}
			log("Push updated cache file for " + vgnagentId);
			// An agent that was running is started again, whether or not the push succeeds.
			boolean pushed = pushAllConfigFiles();
			if(wasRunning){
				log("Starting VgnAgent: " + vgnagentId);
				vmpOps.startProcess(vgnagentId);
			}
			if(pushed == false){
				return ConfigStatus.createError(ConfigMsg.getMsgObject("368" , vgnagentId));
			}
			return ConfigStatus.getOK();
		}catch(Exception ex){
			return ConfigStatus.createError(ex);
		}
	}
	
	/**
	 * Returns the component updates of the handler's config mgr.
	 */
	@Override
	public  ComponentUpdate[] getComponentUpdates(){
		ComponentUpdate[] array = mIHMgr.getComponentUpdates();
		return array;
    }
	
	 public ConfigStatus initIncludedActionMgr() throws ConfigException {
		 mIHMgr = null;
		return ConfigStatus.getOK();
	}
	
	/**
	 * Loads the config mgr registered for the handler, if not loaded yet,
	 * and sets its deployment type, handler preference and handler config id.
	 * 
	 * @return the config mgr of the handler.
	 */
	public IHandlerConfig getIncludedActionMgr() throws ConfigException{
		try{
			// Loaded by reflection only once. The registered class needs a public no-argument
			// constructor and must implement IHandlerConfig; otherwise a ConfigException is
			// thrown.
			if(mIHMgr == null){
				String returnClass = getRegisteredActionMgrClassname();
				if (cat.isDebugEnabled()) cat.debug("Found classname to load in HandlerBaseConfig:getIncldedActionMgr:" + returnClass );
				Class classObj =  Class.forName(returnClass);
				Object obj = classObj.newInstance();
				IHandlerConfig mgr = (IHandlerConfig) obj;
				//initialize the loaded config mgr.
				mgr.setActionMgrEnv(getActionMgrEnv());
				
				mgr.init(getContentTypeComponent().getConfigId());
				mIHMgr = mgr;
			}
			if (cat.isDebugEnabled()) cat.debug("Managing " + getDeploymentTypeName() + " deployment type configuration");
			// These setters run on every call, even for a cached instance, so the manager always
			// sees the current deployment type, preference and handler config id.
			mIHMgr.setDeploymentType(getDeploymentTypeName());
			mIHMgr.setHandlerPreference(getHandlerPreference());
			
			mIHMgr.setHandlerCfgId(getRegistredHandlerCfgId());
		}
		catch(Exception ex){
			throw new ConfigException("Exception launching configuration manager class",ex);
		}
		return mIHMgr;
	}
	
	public static void log(String message){
		if(cat.isDebugEnabled()) cat.debug(message);
	}

	@Override
	public String getActiveConfigAgentId(){
		try{
			DAComponent daCfg = getDAComponent();
			return daCfg.getConfigAgent().getConfigId();
		}
		catch(Exception ex){
			// Any failure, including a missing DA component, yields null instead of an exception.
			return null;
		}
	}
}
