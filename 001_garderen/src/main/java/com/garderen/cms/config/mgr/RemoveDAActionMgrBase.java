/*
 * Holds the shared state and config space removal logic for deployment agent removal managers,
 * caching the services component, the agent component and the remote agent context on first use.
 * doConfigSpaceOperations runs any per-content-type removal managers named in the registry,
 * deletes the agent component and then the services component, and sets mRemoved so
 * getComponentUpdates reports a change. Failures in that path become text in mErrors rather than
 * an error status. Subclasses supply the wizard name, the step list and unregisterEP, which the
 * inner StepUnregisterEP calls.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.util.ArrayList;

public abstract class RemoveDAActionMgrBase
  extends ActionMgrBase
{
  static ContextLogger cat = LoggingManager.getContextLogger(RemoveDAActionMgrBase.class.getName());
  
  
  /**
   * Collects readable error lines across steps; a non-empty buffer is what subclasses treat as
   * removal with warnings.
   */
  public StringBuffer mErrors = new StringBuffer();
  public IAgentContext mAgentContext;
  /**
   * Set as a side effect of the first successful getRemoteAgentContext call.
   */
  public String mAgentLogFile = null;
  /**
   * Set by doConfigSpaceOperations after its try block whether or not the deletions succeeded;
   * getComponentUpdates checks it.
   */
  public boolean mRemoved = false;
  /**
   * Not assigned in this class; it is used in error messages and so holds whatever a subclass
   * stored.
   */
  public String mDAName;
  
  public DAComponent mDAComponent = null;
  public DAServicesComponent mDAServicesComponent =null;
   
  /**
   * The list is never filled, so this always returns an empty array.
   */
  public ConfigProperty[] getProperties()
  {
    ArrayList list = new ArrayList();

    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[]) list.toArray(propArray);

    return propArray;
  }

  public abstract String getWizardName();

  /**
   * Takes the name and config id from the agent component reached through the services component;
   * any failure, including a missing component, is wrapped with message key "249".
   */
  public EPInfoBundle initEPInfo() throws ConfigException {
    EPInfoBundle epInfo = new EPInfoBundle();
    try {
      log("Initializing EPInfoBundle for EndPoint");
      DAComponent daComp = getDAServicesComponent().getDAComponent();
      epInfo.setEPName(daComp.getName());
      epInfo.setEPCfgId(daComp.getVgnAgentComponent().getConfigId());
      log("Done Initializing EPInfoBundle for Endpoint");
      return epInfo;
    } 
    catch ( Exception e ) {
    throw new ConfigException( ConfigMgrMsg.getMsgObject("249") ,e);
    }
  }
  /**
   * For each content type, builds a registry id "<registryCfgId>/<typeName>" (registry "R" and
   * type "news" give "R/news") and, if a removal class is named there, loads it by reflection and
   * runs its config space operations. It always returns OK; problems show up only in mErrors.
   */
  private ConfigStatus removeContentTypeSpecifics()
  {
   
    String cfgClassname = null;
    ConfigStatus status = ConfigStatus.getOK();
    try
    {
      DAComponent vctdComp = getDAAgletComponent();
      ContentTypeComponent[] comps = vctdComp.getContentTypeComponents();
      for (int i=0; i<comps.length; i++)
      {
        ContentTypeComponent comp = comps[i];
        String id = vctdComp.getContentTypeRegistryCfgId() + "/" +
                        comp.getContentTypeName();
        RegContentTypeComponent regc =
            new RegContentTypeComponent(id,getIConfigSpace());
        cfgClassname = regc.getRemoveConfigMgrClassname();
        if (cfgClassname != null && cfgClassname.length() > 0)
        {
           log("Found classname to load in remove content type mgr:" + cfgClassname);
           // Needs a public no-argument constructor, and the class must implement
           // IContentTypeConfig, or the cast below throws into the catch.
           Object obj = java.lang.Class.forName(cfgClassname).newInstance();
           IContentTypeConfig actionMgr = (IContentTypeConfig) obj;
           actionMgr.setActionMgrEnv(getActionMgrEnv());
           actionMgr.init(getRemoteAgentContext(),vctdComp.getConfigId(),
              comp.getConfigId(), true);
           status = actionMgr.doConfigSpaceOperations();
           // Only an ERROR code is recorded; any other returned code passes without a trace.
           if( status.getConfigStatusCode() ==  ConfigStatusCode.ERROR)
           {
            mErrors.append("Error uninstalling content type specifics for class "
             + cfgClassname);
           }
        }
      }
    } catch(Exception ex)
    {
      // An exception ends the loop, so the remaining content types are not processed, and the
      // message names the last class read, or null if none was.
      mErrors.append("Error uninstalling content type specifics for class "
             + cfgClassname);
    }
    
    return ConfigStatus.getOK();
  }

  public ConfigStatus doConfigSpaceOperations()
  {
    try
    {
      DAComponent vctdComp = getDAAgletComponent();
      // Runs before the agent component is deleted because it reads that component's content type
      // list and config id.
      removeContentTypeSpecifics();
      vctdComp.delete();
      
      DAServicesComponent  daSvcs = getDAServicesComponent();
      // Deleted after the agent component; if an earlier call throws, the deletions after it are
      // skipped and only recorded.
      daSvcs.delete();
      
    } catch(Exception ex) {    
      mErrors.append("Error removing Deployment Agent config space for :" +
       mDAName);
      mErrors.append("\n");        
      log("Errors during config space removal for " +
       mDAName  + StringUtil.toStringWithStackTrace(ex));
       log(StringUtil.toStringWithStackTrace(ex));  
     }
    mRemoved = true;
    return ConfigStatus.getOK();
  } 



  public ConfigStatus validateProperties()
  {
    return ConfigStatus.getOK();
  }

  public ComponentUpdate[] getComponentUpdates()
  {
    // Reports one update for the services component's config id when mRemoved is set, and null
    // otherwise.
    ComponentUpdate[]  updates = new ComponentUpdate[1] ;
    if( mRemoved ) {
       updates[0] = 
           new ComponentUpdate(getDAServicesComponent().getConfigId(),
            0);
    } else
      updates = null;
    
    return updates;
  }


  public abstract ActionStepMgr getActionStepMgr();

   /**
    * Casts and caches the result of getConfigComponent on first call, so later calls keep
    * returning the same object.
    */
   public DAServicesComponent getDAServicesComponent()
  {
    if (mDAServicesComponent== null)
      mDAServicesComponent = (DAServicesComponent) getConfigComponent();

    return mDAServicesComponent;
  }
   
  /**
   * Caches the agent component obtained from the services component; the lookup can throw
   * ConfigException only on the first call.
   */
  public DAComponent getDAAgletComponent()
    throws ConfigException
  {
    if (mDAComponent == null)
    {
      DAServicesComponent dasvcs = getDAServicesComponent();
      mDAComponent = dasvcs.getDAComponent();
    }

    return mDAComponent;
  }
   
  public abstract ConfigStatus unregisterEP() throws ConfigException;
  /**
   * Delegates to the subclass's unregisterEP and converts any exception into an error status.
   */
  public class StepUnregisterEP extends LocalActionStep {
    public StepUnregisterEP() {
    super("UnRegistering EndPoint");
   }
    public ConfigStatus doStep() {
    try { 
     return unregisterEP( );
    }catch( Exception ex ) {
      return ConfigStatus.createError(ex);
    }
   }
   public ConfigStatus undoStep() {return ConfigStatus.getOK();}
 }
  public class StepRemoveDAConfigSpace
  extends CSActionStep
  {
    public StepRemoveDAConfigSpace()
    {
      super(("Removing Deployment Agent ConfigSpace"));
    }
    
    public ConfigStatus doStep()
    {
      // doConfigSpaceOperations always returns OK, so this step never reports a failure itself.
      return doConfigSpaceOperations();
    }
    
  public ConfigStatus undoStep()
  {
   return ConfigStatus.getOK();
  }
  }
  public IAgentContext getRemoteAgentContext()
              throws ConfigException
  {
    // Resolves the config agent, its log directory and its context in one go, and assigns
    // mAgentContext last, so a failure leaves the cache empty and the next call tries again; the
    // error is wrapped with message key "200".
    if (mAgentContext == null)
    {
      try
      {
       DAServicesComponent svccomp = getDAServicesComponent();
       CSAgentComponent agentComp =  svccomp.getConfigAgent();  
       LoggingComponent lc = agentComp.getLoggingComponent();
       IAgentContext ctx = agentComp.getAgentContext();
       mAgentLogFile = lc.getLogDir(ctx);   
       mAgentContext = ctx;
      }
      catch (Exception ex)
      {
        throw new ConfigException(ConfigMgrMsg.getMsgObject("200", ex));
      }
    }

    return mAgentContext;
  }

  /**
   * Writes only when debug is enabled and always uses this class's logger, even when called from
   * subclasses.
   */
  public static void log(String message)
  {
    if (cat.isDebugEnabled())
      cat.debug(message);
  }
  
}
