/*
 * Builds the ordered steps that remove a deployment agent and supplies the concrete endpoint
 * unregistration used by the inherited unregister step. getActionStepMgr first pings the agent
 * returned by getConfigAgent. If the ping fails, it only unregisters the endpoint and removes the
 * config space entries. Otherwise it also stops the agent process, deletes its remote
 * configuration directory, pushes cache files and ends with a report step. The steps share state
 * through inherited fields: StepStopDA sets mDAName, several steps append text to mErrors instead
 * of failing, and StepInfo turns that text into one warning.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

public class RemoveDAActionMgr
 extends RemoveDAActionMgrBase
{
  /**
   * Shadows the base class logger; only unabletoPingCA writes to it directly, while the inherited
   * static log() still uses the base class logger.
   */
  static ContextLogger cat =
    LoggingManager.getContextLogger(RemoveDAActionMgr.class.getName());

  public String getWizardName()
  {
    // Classpath resource path of the wizard definition for this removal.
    return "/com/garderen/cms/config/wizard/removevctd.xml";
  }

  /**
   * Builds endpoint details from the services component through initEPInfo and asks a new CMSAgent
   * to unregister them; an error status is rebuilt from its message object only, and a
   * ConfigException is rethrown as a new one built from its message object.
   */
  public ConfigStatus unregisterEP() throws ConfigException {
    try {
      CMSAgent cmsAgent = new CMSAgent();
      log("unregistering endpoint");
      ConfigStatus status =  cmsAgent.unregisterEP(initEPInfo());
      if( status.isError() )
        return ConfigStatus.createError( status.getMessageObject() );
    } 
    catch ( ConfigException ce ) {
      throw new ConfigException( ce.getMsgObject() );
    } 
    return ConfigStatus.getOK();
  }

  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(1);  
    
    // When the agent cannot be reached, every step that needs the remote agent context is skipped;
    // StepInfo is also left out, so text gathered in mErrors on this path is not turned into a
    // warning.
    if ( unabletoPingCA() ) { 
      mgr.addStep(new StepUnregisterEP());
      mgr.addStep(new StepRemoveDAConfigSpace());
    } else {
      // StepStopDA runs first because it assigns mDAName, which later error messages and
      // StepInfo's summary use.
      mgr.addStep(new StepStopDA());
      mgr.addStep(new StepUnregisterEP());  
      mgr.addStep(new StepRemoveDAConfigDir());
      mgr.addStep(new StepRemoveDAConfigSpace());
      mgr.addStep(new StepPushCacheFile());
      // Added last so it sees every error appended by the earlier steps.
      mgr.addStep(new StepInfo());
    }   
    return mgr;
  }

  class StepInfo
   extends CSActionStep
  {
    public StepInfo()
    {
      super("Performing local operations");
    }
    
    /**
     * Returns OK and discards the summary when mErrors is empty; otherwise it returns WARNING with
     * message key "173". For example, with mErrors "Could not remove /cfg", the text becomes
     * "Could not remove /cfg", a newline, then "<name> has been removed with warnings. See
     * <logdir> and <agentlog>".
     */
    public ConfigStatus doStep()
    {
      StringBuffer message = new StringBuffer();
      try{

        message.append(mDAName + " has been removed with warnings. ");
        CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
        LoggingComponent lc = csComp.getLoggingComponent();
        String log1 = lc.getLogDir();
        
        if (log1 != null && log1.length() > 0) {
          message.append("See " + log1);
        }
        // mAgentLogFile is filled only after getRemoteAgentContext has succeeded once, for example
        // in StepStopDA or StepRemoveDAConfigDir.
        if (mAgentLogFile != null && mAgentLogFile.length() > 0) {
          message.append(" and " +mAgentLogFile);
        }
        
      }catch(Exception ex) {
        // A failed log directory lookup is only logged; the warning below is still built, with
        // whatever part of the message was already appended.
        log("Error preparing info step for remove DA.");
      } 
            
      if( mErrors.toString().length() > 0 ) {
        
        mErrors.append("\n");
        mErrors.append(message.toString());
        MsgObject mo = ConfigMgrMsg.getMsgObject("173", mErrors.toString());
        return new ConfigStatus( ConfigStatusCode.WARNING, mo  );        
        
      }
      return ConfigStatus.getOK();
    }

    public ConfigStatus undoStep()
    {
     return ConfigStatus.getOK();
    }
  }

  class StepStopDA
    extends CSActionStep
  {
    public StepStopDA()
    {
      super(("Stopping Deployment Agent"));
    }
    
    public ConfigStatus doStep()
    {
      try
      {
       // Stores the agent name in the shared field for the later steps.
       mDAName =  getDAServicesComponent().getName();
       DAComponent dacomp = getDAAgletComponent();
       String vgnagentId =
                dacomp.getVgnAgentComponent().getConfigId();
       log("Stopping Deployment Agent: " + mDAName);
       
       IRemoteVMPOps vmpOps =getRemoteAgentContext().getRemoteVMPOps();
       // The process is stopped only if it is alive, so an agent that is already down still lets
       // this step return OK.
       Boolean res = vmpOps.isAlive( vgnagentId );
       if (res) {
         vmpOps.stopProcess( vgnagentId );
       }
       
       return ConfigStatus.getOK();
      }
      catch(Exception ex)
      {
        // Unlike the later steps, any failure here comes back as an error status rather than as
        // text in mErrors.
        return ConfigStatus.createError(ex);
        }
      
    }
    
    public ConfigStatus undoStep()
    {
     return ConfigStatus.getOK();
    }
  }
  
  class StepRemoveDAConfigDir
   extends CSActionStep
  {

    public StepRemoveDAConfigDir()
    {
      super(("Removing Deployment Agent Configuration Directory"));
    }
    
    public ConfigStatus doStep()
    {
      try
      {
        String confDir = getDAServicesComponent().getConfigDirectory();
        // The inner catch handles a failed delete and records the path. The outer catch handles a
        // failed directory lookup and records the agent name with a stack trace. Both paths still
        // return OK.
        try { 
          removeDirectory(confDir);     
        } catch ( Exception ex ) {
          
          mErrors.append("Could not remove " + confDir);    
        }  
      }
      catch(Exception ex)
      {
        mErrors.append("Error removing deployment agent configuration directory for :" +
         mDAName);
        mErrors.append("\n");
        
         log("Error during deployment agent removal :" +
         mDAName + StringUtil.toStringWithStackTrace(ex));
         log(StringUtil.toStringWithStackTrace(ex));
      }
       
      return ConfigStatus.getOK();  
    }
    
    public ConfigStatus undoStep()
    {
     return ConfigStatus.getOK();
    }
  }
  
  class StepPushCacheFile extends CSActionStep {
    public StepPushCacheFile()
    {
      super(("Committing the ConfigSpace operations"));
    }
    
    public ConfigStatus doStep()
    {
      try
      {
        log("Update other cache files..");
        // Failures are recorded in mErrors and logged, and the step still returns OK, so the
        // removal is not blocked by cache regeneration.
        pushAllConfigFiles();
      }
      catch(Exception ex)
      {
        mErrors.append("Error regenerating cache files affected by removing Deployment Agent :" +
         mDAName);
        mErrors.append("\n");
        
         log("Error regenerating cache files affected by removing Deployment Agent :" +
         mDAName + StringUtil.toStringWithStackTrace(ex));
         log(StringUtil.toStringWithStackTrace(ex));
      }
       
      return ConfigStatus.getOK();  
    }
    
    public ConfigStatus undoStep()
    {
     return ConfigStatus.getOK();
    }
    
  }
  
  
  
  /**
   * Wraps any failure in a ConfigException with message key "249" and keeps the cause;
   * StepRemoveDAConfigDir catches it.
   */
  private void  removeDirectory(String path) throws ConfigException {
    try {
     IAgentContext context = getRemoteAgentContext();
     VerifyUtil.removeDirectory(context,path);
    }catch ( Exception ex ) {
      throw new ConfigException(ConfigMgrMsg.getMsgObject("249"),ex);
    }
  }
  /**
   * Returns true when the ping status is not OK or when any exception occurs, including one while
   * looking up the config agent; returns false only for an OK ping.
   */
  public boolean unabletoPingCA() {
    try {
    CSAgentComponent cfgagent = getDAServicesComponent().getConfigAgent();
    ConfigStatus status= cfgagent.getAgentContext().pingAgent();
    if ( ! status.isOK() ) {
      return true;
    }
    }
    catch( Exception ex ){
      if( cat.isDebugEnabled() ) {
        cat.debug("exception during unabletoPingCA");
      }
      return true;
    }
    return false;
  }  
  
  
  
    /** Checks if the endpoint is currently Offline **/
  private boolean isEPOffline()
    {
      // Starts at true, so a ConfigException from building the endpoint details or from the status
      // query leaves the endpoint reported as offline.
      boolean epoffline = true;
       try{
         
         CMSAgent cmsAgent = new CMSAgent();
         log("checking epstatus");
         epoffline = cmsAgent.isEPOffline(initEPInfo());
       }catch(ConfigException ce) {
         //silent       
       }
       return epoffline;
    }
}
