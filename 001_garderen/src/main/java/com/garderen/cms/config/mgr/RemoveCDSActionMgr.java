/*
 * Removes a CDS component by first checking that it has no dependent DA services and then running
 * three steps in order. The steps unregister it through the CMS agent, remove its config space,
 * and report leftover errors. isRemovable serves as validation and records the component label in
 * mCDSName, which StepInfo later uses in its message. StepInfo also deletes the top directory on
 * the remote agent and turns any accumulated mErrors into a single warning.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class RemoveCDSActionMgr extends RemoveCDSActionMgrBase 
{
  static ContextLogger cat = LoggingManager.getContextLogger(RemoveCDSActionMgr.class.getName());

  public RemoveCDSActionMgr() { 
	    super(); 
  }

  public String getWizardName() {
	    return "/com/garderen/cms/config/wizard/removecds.xml";
  }

  /**
   * Validation refuses removal while dependent DA service instances exist.
   */
  public  ConfigStatus validateProperties(){
       return isRemovable();
  }

  /**
   * Steps run in the order they are added: unregister, remove the config space, then local cleanup
   * and reporting.
   */
  public ActionStepMgr getActionStepMgr(){
    ActionStepMgr mgr = new ActionStepMgr(1);
    mgr.addStep(new StepUnregisterCDS());
    mgr.addStep(new StepRemoveCDSConfigSpace());
  	mgr.addStep(new StepInfo());
    return mgr;
  
 }

  public ConfigStatus unregisterCDS()
  {
    try
    {
      CMSAgent cmsAgent = new CMSAgent();
      EPInfoBundle epInfo = this.initEPInfo();
      //cds id
      epInfo.setCDSCfgId(getCDSComponent().getConfigId());
      log("unregistering cds");
      ConfigStatus status = cmsAgent.unregisterCDS(epInfo);
      // An agent error is rewrapped with only its message object, so any exception inside it is
      // not carried over.
      if(status.isError())
      {
      	return ConfigStatus.createError(status.getMessageObject());
      }
    }
    catch(Exception ex)
    {
      return ConfigStatus.createError(ex);
    }
    return ConfigStatus.getOK();
  }

  private void removeDirectory(String path) throws ConfigException
  {
  try
  {
      IAgentContext context = getRemoteAgentContext();
      VerifyUtil.removeDirectory(context, path);
  }
  catch(Exception ex)
  {
	    // Any failure to reach the agent or delete the path is reported as ConfigException 249.
	    throw new ConfigException(ConfigMgrMsg.getMsgObject("249"), ex);
  }
  }
  
  class StepInfo extends CSActionStep {
  	public StepInfo() {
  		super("Performing local operations");
  	}

  	public ConfigStatus doStep()
  	{
      
      StringBuffer message = new StringBuffer();
      // mCDSName is set by isRemovable during validation.
      message.append(mCDSName + " has been removed with warnings. ");
	  try
  	  {
		  CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
  	      LoggingComponent lc = csComp.getLoggingComponent();
          String log = lc.getLogDir();
          if(log != null && log.length() >0)
            message.append("See " + log);
          if(mAgentLogFile != null && mAgentLogFile.length() > 0)
            message.append(" and " + mAgentLogFile);
          // Runs after the log paths are read, so an exception there skips the directory removal;
          // exceptions here are only logged and the step continues.
          removeDirectory(getTopDirectory());
      }
      
      
      catch(Exception ex)
      {
      	log ("Error preparing info step for remove VCTD.");
      }

      // The warning and the log-file hints are returned only when earlier steps recorded errors;
      // otherwise the step succeeds and the message is dropped.
      if(mErrors.toString().length() >0)
      {
        mErrors.append("\n");
        mErrors.append(message.toString());
        MsgObject mo = ConfigMgrMsg.getMsgObject("173", mErrors.toString());
        return new ConfigStatus(ConfigStatusCode.WARNING,mo);
      }


  	  return ConfigStatus.getOK();
   }

  	public ConfigStatus undoStep()
  	{
  	  return ConfigStatus.getOK();
  	}
  }

  public ConfigStatus isRemovable()
  {
    try{
  	  CDSComponent cdsComp = ((CDSComponent)getConfigComponent());
      this.mCDSName = cdsComp.getLabel();
  	  String[] das = cdsComp.getDAIds();
      // Any DA id blocks removal; the error lists each dependent component's label on its own
      // line.
      if (das.length > 0)
  	  {
  	    StringBuffer msg = new StringBuffer();
  	    msg.append("A configuration component cannot be removed until all instances of associated components have been removed. The following components instances must be removed prior to removing "+  mCDSName +":");
  	    msg.append("\n");
  	    msg.append("\n");
 	    for(int i = 0; i < das.length; i++)
  	    {
  	      DAServicesComponent dscomp = new DAServicesComponent(das[i],getIConfigSpace());
          String label=dscomp.getLabel();
  	      msg.append(label);
  	      msg.append("\n");
  	    }
  	    return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("173",msg.toString()));
  	  }
  	}catch(Exception ex)
    {
      // Failures while inspecting the component return error 253, with the name null if the label
      // was not yet read.
      return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("253",  mCDSName) ,ex);
    }
  	return ConfigStatus.getOK();
   }
}
