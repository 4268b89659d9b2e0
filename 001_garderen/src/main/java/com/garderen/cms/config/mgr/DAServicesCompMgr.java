/*
 * Publishes the administrative actions for the DA services component, maps each action id to the
 * class that carries it out, and decides for a given component which actions are hidden or
 * disabled. getActions builds the localized action list, adding two file-handler actions only when
 * the migration flag is true, and getActionMgrClassname resolves an id from that list to an
 * action-manager class name. getHiddenActionIds and getDisabledActionIds read the stage and agent
 * state and discard any failure, so callers still get whatever ids were gathered before it. The
 * nested start and stop managers each run a single local step that asks the remote VM process
 * operations whether the agent process is alive before starting or stopping it.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.migration.config.mgr.MigConfigMgrMsg;
import com.garderen.migration.config.mgr.NewFileHandlerActionMgr;
import com.garderen.migration.config.mgr.RemoveFileHandlerActionMgr;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * Management class for the DAServices component.
 */
public class DAServicesCompMgr extends ComponentMgrBase
{
  /**
   * Provides an instance of the logger.
   */
  static ContextLogger cat = LoggingManager.getContextLogger(DAServicesCompMgr.class.getName());
  
  /**
   * Action ids shared by getActions, getActionMgrClassname and the hidden and disabled lists; an
   * id added in one place needs a matching entry in the others or the action cannot be resolved or
   * gated.
   */
  public final static String START_CDA_AGENT = "START_CDA_AGENT";
  public final static String STOP_CDA_AGENT = "STOP_CDA_AGENT";
  public final static String REMOVE_CDA_AGENT = "REMOVE_CDA_AGENT";
  public final static String FORCE_REMOVE_CDA_AGENT = "FORCE_REMOVE_CDA_AGENT";
  public final static String RESUME_CDA_AGENT = "RESUME_CDA_AGENT";
  public final static String RESYNC_CDA_AGENT = "RESYNC_CDA_AGENT";
  public final static String CHANGE_DA_MODE_TO_ONLINE = "CHANGE_DA_MODE_TO_ONLINE";
  public final static String CHANGE_DA_MODE_TO_OFFLINE = "CHANGE_DA_MODE_TO_OFFLINE";
  public final static String SYNC_HTTP_PARAMS = "SYNC_HTTP_PARAMS";
  public final static String ABORT_ABANDON_JOB = "ABORT_ABANDON_JOB";
  public final static String NEW_FILE_HANDLER_ACTION = "NEW_FILE_HANDLER_ACTION";
  public final static String REMOVE_FILE_HANDLER_ACTION = "REMOVE_FILE_HANDLER_ACTION";
  /**
   * Receives the array built by the most recent getActions call and is replaced on every call.
   */
  private ConfigAction[] mActionArray;
  /**
   * Scratch holder reused for each message lookup in getActions; after a call it holds only the
   * last message fetched.
   */
  MsgObject msgObj;

  /**
   * Checks the debug level first so the message text is only passed to the logger when debug
   * output is on.
   */
  private void log(String message) {
    if (cat.isDebugEnabled()) {
      cat.debug(message);
    }
  }

  
  public String getName() {
    return DAServicesComponent.TYPE_STR;
  }

  
  public String getLabel() {
    return DAServicesComponent.LABEL_STR;
  }

  /**
   * Class loader passed to the message bundles in getActions; the nested action classes look up
   * messages without it.
   */
  private ClassLoader myClassLoader = this.getClass().getClassLoader();
  
  /**
   * Reads the run value of the ENABLE_MIGRATION variable; Boolean.valueOf yields true only for the
   * text "true" in any case, so a null or other value gives false, and any exception during the
   * lookup also leaves false.
   */
  private boolean migrationEnabled()
  {
    boolean enabled = false;
    try
    {
      enabled = Boolean.valueOf(this.getIConfigSpace().getVariable("/cs/cfs/ENABLE_MIGRATION", true).getRunValue()).booleanValue();
    }
    catch (Exception ex)
    {

    }
    return enabled;
  }
  
  /**
   * Returns the array of system-defined actions.
   */
  public ConfigAction[] getActions() {
    ArrayList actionList = new ArrayList();
    ConfigAction action = null;

    // Each task-pad action takes its name, task name and task description from three message keys
    // in a row and is flagged as a task pad item.
    action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "32");
    action.setName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "33");
    action.setTaskName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "34");
    action.setTaskDescription(msgObj);
    action.setIsTaskPadItem(true);
    action.setId(START_CDA_AGENT);
    actionList.add(action);

    action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "20");
    action.setName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "21");
    action.setTaskName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "22");
    action.setTaskDescription(msgObj);
    action.setIsTaskPadItem(true);
    action.setId(STOP_CDA_AGENT);
    actionList.add(action);

    action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "29");
    action.setName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "30");
    action.setTaskName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "31");
    action.setTaskDescription(msgObj);
    action.setIsTaskPadItem(true);
    action.setId(REMOVE_CDA_AGENT);
    actionList.add(action);

    action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "219");
    action.setName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "220");
    action.setTaskName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "221");
    action.setTaskDescription(msgObj);
    action.setIsTaskPadItem(true);
    action.setId(FORCE_REMOVE_CDA_AGENT);
    actionList.add(action);

    action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "212");
    action.setName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "213");
    action.setTaskName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "214");
    action.setTaskDescription(msgObj);
    action.setIsTaskPadItem(true);
    action.setId(CHANGE_DA_MODE_TO_ONLINE);
    actionList.add(action);

    action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "209");
    action.setName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "210");
    action.setTaskName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "211");
    action.setTaskDescription(msgObj);
    action.setIsTaskPadItem(true);
    action.setId(CHANGE_DA_MODE_TO_OFFLINE);
    actionList.add(action);
    
    action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "225");
    action.setName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "226");
    action.setTaskName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "227");
    action.setTaskDescription(msgObj);
    action.setIsTaskPadItem(true);
    action.setId(SYNC_HTTP_PARAMS);
    actionList.add(action);

    action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "255");
    action.setName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "256");
    action.setTaskName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "257");
    action.setTaskDescription(msgObj);
    action.setIsTaskPadItem(true);
    action.setId(ABORT_ABANDON_JOB);
    actionList.add(action);
    
    // Resume and resync get only a name and are not flagged as task pad items, unlike the actions
    // above.
    action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "137");
    action.setName(msgObj);
    action.setId(RESUME_CDA_AGENT);
    actionList.add(action);

    action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "136");
    action.setName(msgObj);
    action.setId(RESYNC_CDA_AGENT);
    actionList.add(action);
    
    // The file-handler actions come from the migration message bundle and are typed MODIFY and
    // REMOVE; without the flag they are left out of the list entirely.
    if (migrationEnabled()) {
      action = new ConfigAction();
      action.setName(MigConfigMgrMsg.getMsgObject(myClassLoader, "59"));
      action.setId(NEW_FILE_HANDLER_ACTION);
      action.setType(com.garderen.config.client.common.ConfigActionType.MODIFY);

      actionList.add(action);
      
      action = new ConfigAction();
      action.setName(MigConfigMgrMsg.getMsgObject(myClassLoader, "60"));
      action.setId(REMOVE_FILE_HANDLER_ACTION);
      action.setType(com.garderen.config.client.common.ConfigActionType.REMOVE);

      actionList.add(action);
    }

    // The typed array is sized to the list, so toArray fills it in place rather than allocating
    // another.
    ConfigAction actionArray[] = new ConfigAction[actionList.size()];
    mActionArray = (ConfigAction[]) actionList.toArray(actionArray);

    return mActionArray;
  }

  
  /**
   * Walks a chain of equals tests and returns null for an id it does not know; a null actionId
   * throws NullPointerException. The file-handler ids resolve here even when getActions left them
   * out.
   */
  public String getActionMgrClassname(String actionId) {
    if (actionId.equals(START_CDA_AGENT)) {
      return StartContentDeliveryAgent.class.getName();
    }
    if (actionId.equals(STOP_CDA_AGENT)) {
      return StopContentDeliveryAgent.class.getName();
    }

    if (actionId.equals(REMOVE_CDA_AGENT)) {
      return RemoveDAActionMgr.class.getName();
    }
    
    if (actionId.equals(FORCE_REMOVE_CDA_AGENT)) {
      return ForceRemoveDAActionMgr.class.getName();
    }
	
    if (actionId.equals(RESUME_CDA_AGENT)) {
      return ResumeDAActionMgr.class.getName();
    }
    if (actionId.equals(RESYNC_CDA_AGENT)) {
      return ResyncDAActionMgr.class.getName();
    }
    
    // The offline id maps to the offline manager, while the online id below maps to
    // ChangeDAModeActionMgr.
    if (actionId.equals(CHANGE_DA_MODE_TO_OFFLINE)) {
      return ChangeDAModeOfflineActionMgr.class.getName();
    }
    
    if (actionId.equals(CHANGE_DA_MODE_TO_ONLINE)) {
      return ChangeDAModeActionMgr.class.getName();
    }
    
    if (actionId.equals(SYNC_HTTP_PARAMS)) {
      return SyncDAHttpParams.class.getName();
    }

    if (actionId.equals(ABORT_ABANDON_JOB)) {
      return AbortAbandonActionMgr.class.getName();
    }
    
    if (actionId.equals(NEW_FILE_HANDLER_ACTION)) {
      return NewFileHandlerActionMgr.class.getName();
    }
    if (actionId.equals(REMOVE_FILE_HANDLER_ACTION)) {
      return RemoveFileHandlerActionMgr.class.getName();
    }
    return null;
  }

  
  /**
   * Builds a new component object bound to the current config space on every call; nothing is
   * cached.
   */
  public ConfigComponent getComponent(String name) {
    DAServicesComponent comp = new DAServicesComponent(name, getIConfigSpace());

    return comp;
  }
  
  /**
   * Returns false unconditionally, so the base class is not asked to supply its own force-delete
   * action.
   */
  public boolean needForceDeleteAction()
  {
    return false;
  }

  /**
   * To hide remove actions based on the stage type.
   */
  public String[] getHiddenActionIds(ConfigComponent component) {
    ArrayList actionIdList = new ArrayList();
    // Force remove is always hidden, whatever the component or its stage.
    actionIdList.add(FORCE_REMOVE_CDA_AGENT);
    
    try {
      DAServicesComponent daSvcs = (DAServicesComponent) component;
      String daName = daSvcs.getName();
      // Remove is hidden only when the stage is not production and the DA name is "mgmt" in any
      // case. If the cast or any lookup throws, only force remove stays hidden.
      if(!daSvcs.getCDSComponent().getStageComponent().isProductionStage()) {
        if (daName.equalsIgnoreCase("mgmt")) { 
          actionIdList.add(REMOVE_CDA_AGENT);
        }
      }
    } catch (Exception ex) {

    }
    String[] actionIdArray = new String[actionIdList.size()];
    actionIdArray = (String[]) actionIdList.toArray(actionIdArray);
    
    return actionIdArray;
  }
  
  /**
   * Disable a set of actions based on the state.
   */
  public String[] getDisabledActionIds(ConfigComponent component) {
    ArrayList actionIdList = new ArrayList();
    // The cast sits outside the try, so a component of another type throws ClassCastException to
    // the caller instead of being ignored.
    DAServicesComponent daSvcs = (DAServicesComponent) component;
    
    try {
      String stageName = daSvcs.getCDSComponent().getStageComponent().getName();
      String daName = daSvcs.getName();
      
      /*
       * First check if Suspended or not
       * If suspended only then show Resume option
       */
      CMSAgent cmsAgent = new CMSAgent();

      // Identifies the endpoint to the agent by the agent config id and the DA name; both
      // suspension and offline checks use this bundle.
      EPInfoBundle epInfo = new EPInfoBundle();
      epInfo.setEPCfgId(daSvcs.getVgnAgentConfigId());
      epInfo.setEPName(daName);
      boolean isSuspended = cmsAgent.isEPSuspended(epInfo);
      log("value of isSuspended " + isSuspended);
      
      // While the endpoint is not suspended, resume and abort/abandon are disabled, so they can
      // only be chosen once it is suspended.
      if(!isSuspended) {
        actionIdList.add(RESUME_CDA_AGENT);
        actionIdList.add(ABORT_ABANDON_JOB);
        

      }

      /*
       * Now check if DA is offline or not
       * If offline only then show Online action
       * else only offline action
       */
      boolean isEpOffline=cmsAgent.isEPOffline(epInfo);
      log("value of isEpOffline " + isEpOffline);
      
      // Offline disables the change-to-offline action; online disables HTTP sync, change-to-online
      // and remove.
      if(isEpOffline) {
        actionIdList.add(CHANGE_DA_MODE_TO_OFFLINE);
      }
      else {
        actionIdList.add(SYNC_HTTP_PARAMS);
        actionIdList.add(CHANGE_DA_MODE_TO_ONLINE);
        actionIdList.add(REMOVE_CDA_AGENT);
      }

      // The stage name test is case sensitive. On a "mgmt" stage resync is always disabled;
      // elsewhere it is disabled only while online. Example: a non-mgmt stage, online and not
      // suspended, disables resume, abort, sync, change-to-online, remove and resync, while
      // change-to-offline, start and stop stay enabled.
      if (stageName.equals("mgmt")) {
        actionIdList.add(RESYNC_CDA_AGENT);
      } else {
        if(!isEpOffline) {
          
          actionIdList.add(RESYNC_CDA_AGENT);
        }
      }
    } catch (Exception ex) {

    }
    if(migrationEnabled()) {
      try {
        // When the DA's HAS_MIGRATION_HANDLER variable is true, adding a handler is disabled; when
        // it is missing, null or anything else, removing one is disabled. Each outcome disables
        // exactly one of the two unless the lookup throws.
        ConfigVariable var = this.getIConfigSpace().getVariable(daSvcs.getDAComponent().getConfigId() + "/HAS_MIGRATION_HANDLER", true);
        if (var != null && !var.isNull() && Boolean.valueOf(var.getRunValue()).booleanValue()) {
          actionIdList.add(NEW_FILE_HANDLER_ACTION);
        } else {
          actionIdList.add(REMOVE_FILE_HANDLER_ACTION);
        }
      } catch (Exception ex) {

      }
    }
    String[] actionIdArray = new String[actionIdList.size()];
    actionIdArray = (String[]) actionIdList.toArray(actionIdArray);
    return actionIdArray;
  }
  
  /**
   * Class that performs the action of starting a content delivery agent.
   */
  public static class StartContentDeliveryAgent extends ActionMgrBase {
    /**
     * Returns an empty array, so the action asks for no input properties.
     */
    public ConfigProperty[] getProperties() {
      ArrayList list = new ArrayList();
      ConfigProperty propArray[] = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[]) list.toArray(propArray);
      return propArray;
    }

    /**
     * Method to start content delivery agent
     */
    public ConfigStatus doLocalOperations() {
      // When the process is already alive it returns an INFO status without starting anything;
      // otherwise it starts the process and returns a different INFO message. Any exception,
      // including a null result from isAlive, becomes an error status.
      try {
        DAServicesComponent daSvcs = (DAServicesComponent) getConfigComponent();
        CSAgentComponent agentComp = daSvcs.getConfigAgent();
        IRemoteVMPOps vmpOps = agentComp.getAgentContext().getRemoteVMPOps();
        String vgnCompId = daSvcs.getVgnAgentComponent().getConfigId();
        String label = daSvcs.getLabel();
        Boolean res = vmpOps.isAlive(vgnCompId);
        if (res.booleanValue()){        
          return new ConfigStatus(ConfigStatusCode.INFO, ConfigMgrMsg.getMsgObject(
          "183", label));
        } else {
          vmpOps.startProcess(vgnCompId); 
          return new ConfigStatus(ConfigStatusCode.INFO, ConfigMgrMsg.getMsgObject(
            "180", label));
        }        
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }

    /**
     * Validate component properties
     */
    public ConfigStatus validateProperties() {
      return ConfigStatus.getOK();
    }

    /**
     * One step whose body delegates back to doLocalOperations.
     */
    public ActionStepMgr getActionStepMgr() {
      ActionStepMgr mgr = new ActionStepMgr(1);
      mgr.addStep(new StartActionStep());
      return mgr;
    }

    /**
     * Returns null, so this action reports no component updates.
     */
    public ComponentUpdate[] getComponentUpdates() {
      return null;
    }

    /**
     * Declared as an inner class, so it needs an enclosing manager instance, whose
     * doLocalOperations it calls.
     */
    class StartActionStep extends LocalActionStep {
      public StartActionStep() {
        setDescription(ConfigMgrMsg.getMsgObject("178"));
      }

      public ConfigStatus doStep() {
        return doLocalOperations();
      }
    }
  }

  /**
   * Class that performs the action of stopping a content delivery agent.
   */
  public static class StopContentDeliveryAgent extends ActionMgrBase {
    public ConfigProperty[] getProperties() {
      ArrayList list = new ArrayList();
      ConfigProperty propArray[] = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[]) list.toArray(propArray);
      return propArray;
    }

    /**
     * Classpath resource of the wizard definition used for this action.
     */
    public String getWizardName() {
      return "/com/garderen/cms/config/wizard/stopda.xml";
    }
    
    /**
     * Method to stop content delivery agent
     */
    public ConfigStatus doLocalOperations() {
      // Mirrors the start action: if the process is not alive it returns an INFO status and leaves
      // it alone; otherwise it stops the process. Exceptions become an error status.
      try {
        DAServicesComponent daSvcs = (DAServicesComponent) getConfigComponent();
        CSAgentComponent agentComp = daSvcs.getConfigAgent();
        IRemoteVMPOps vmpOps = agentComp.getAgentContext().getRemoteVMPOps();
        String vgnCompId = daSvcs.getVgnAgentComponent().getConfigId();
        String label = daSvcs.getLabel();
        Boolean res = vmpOps.isAlive(vgnCompId);
        if (!res.booleanValue()){        
          return new ConfigStatus(ConfigStatusCode.INFO, ConfigMgrMsg.getMsgObject(
          "182", label));
        } else {
          vmpOps.stopProcess(vgnCompId);
          return new ConfigStatus(ConfigStatusCode.INFO, ConfigMgrMsg.getMsgObject(
            "181", label));
        }        
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }

    /**
     * Validate component properties
     */
    public ConfigStatus validateProperties() {
      return ConfigStatus.getOK();
    }

    /**
     * Single step that delegates to doLocalOperations, as in the start manager.
     */
    public ActionStepMgr getActionStepMgr() {
      ActionStepMgr mgr = new ActionStepMgr(1);
      mgr.addStep(new StopActionStep());
      return mgr;
    }

    public ComponentUpdate[] getComponentUpdates() {
      return null;
    }

    /**
     * Inner step whose description comes from its own message key; doStep runs the enclosing stop
     * logic.
     */
    class StopActionStep extends LocalActionStep {
      public StopActionStep() {
        setDescription(ConfigMgrMsg.getMsgObject("179"));
      }

      public ConfigStatus doStep() {
        return doLocalOperations();
      }
    }
  }
}
