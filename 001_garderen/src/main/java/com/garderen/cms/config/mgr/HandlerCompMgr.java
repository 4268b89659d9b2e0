/*
 * Defines the configuration-tree manager for handler nodes and the action that removes a handler.
 * The manager offers two actions, remove handler and modify resource, and maps each action id to
 * the nested manager class that runs it. It hides the default handler from the tree and disables
 * modify resource unless the handler's parent node type is the all-types value.
 * RemoveHandlerActionMgr runs its steps as stop, delete, start, with state shared through its
 * fields. mStopped links the stop and start steps, and mDeleted and mCfgId pass the delete result
 * to getComponentUpdates.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.HandlerComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * Handler nodes appear only as children of other nodes, so isSubComponent returns true.
 */
public class HandlerCompMgr extends ComponentMgrBase {

  public static final String REMOVE_HANDLER = "REMOVE_HANDLER";
  public static final String MODIFY_RESOURCE = "MODIFY_RESOURCE";

  /**
   * Class loader passed to ConfigMgrMsg so that action names are looked up from messages packaged
   * with this class.
   */
  private ClassLoader myClassLoader = getClass().getClassLoader();

  public String getName() {
    return HandlerComponent.TYPE_STR;
  }

  public String getLabel() {
    return "Handler Component";
  }

  public boolean isSubComponent() {
    return true;
  }

  /**
   * Builds the actions in a fixed order, remove first and modify second; their ids are the same
   * constants that getActionMgrClassname maps back to classes.
   */
  public ConfigAction[] getActions() {
    ArrayList actionList = new ArrayList();

    ConfigAction action = new ConfigAction();
    MsgObject msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "159");
    action.setName(msgObj);
    action.setId(REMOVE_HANDLER);
    actionList.add(action);

    action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "160");
    action.setName(msgObj);
    action.setId(MODIFY_RESOURCE);
    actionList.add(action);

    ConfigAction[] actionArray = new ConfigAction[actionList.size()];
    actionArray = (ConfigAction[])actionList.toArray(actionArray);
    return actionArray;
  }

  /**
   * actionId must not be null, since equals is called on it; any id other than the two constants
   * yields null.
   */
  public String getActionMgrClassname(String actionId) {
    if (actionId.equals(REMOVE_HANDLER)) {
      return com.garderen.cms.config.mgr.HandlerCompMgr.RemoveHandlerActionMgr.class.getName();
    }
    else if (actionId.equals(MODIFY_RESOURCE)) {
      return ModifyResourceActionMgr.class.getName();
    }
    else {
      return null;
    }
  }

  public ConfigComponent getComponent(String name) {
    HandlerComponent comp = new HandlerComponent(name, getIConfigSpace());
    return comp;
  }

  /**
   * Returns false only for a handler whose type equals HANDLER_TYPE_DEFAULT, which keeps it out of
   * the tree. A failed cast or a null type raises an exception, which is swallowed so the
   * component is still shown.
   */
  public boolean returnComponent(ConfigComponent comp) {
    try {
      HandlerComponent hcomp = (HandlerComponent)comp;
      String htype = hcomp.getHandlerType();
      // the default handler is not returned, any other handler is
      if (!htype.equals(RegHandlerComponent.HANDLER_TYPE_DEFAULT)) {
        return true;
      }
      else {
        return false;
      }
    }
    catch (Exception e) {}

    // if there is an exception, simply return the component and don't
    // worry about it
    return true;
  }

  /**
   * If the parent node type is null or differs from ALL_TYPE_STR, returns a one-element array
   * holding MODIFY_RESOURCE; if it equals ALL_TYPE_STR, returns null. Example: a handler under a
   * specific deployment type gets {MODIFY_RESOURCE}, while one under the all-types node gets null.
   * Any exception also gives null.
   */
  public String[] getDisabledActionIds(ConfigComponent component) {
    try {
      HandlerComponent hcomp = (HandlerComponent)component;
      String ntype = hcomp.getParentNodeType();
      String[] disabledList = null;
      if (ntype == null || !ntype.equals(DeploymentTypeComponent.ALL_TYPE_STR)) {
        disabledList = new String[1];
        disabledList[0] = MODIFY_RESOURCE;
      }
      return disabledList;
    }
    catch (Exception e) {}

    return null;
  }

  // Represents the custom properties node, child of Handler.
  public static class HandlerCustomPropertiesCompMgr extends ComponentMgrBase {

    public String getName() {
      return HandlerComponent.CUSTOM_PROPS_TYPE_STR;
    }

    public String getLabel() {
      return HandlerComponent.CUSTOM_PROPS_LABEL;
    }

    /**
     * This node carries no actions, so an empty array is returned and getActionMgrClassname
     * answers null for every id.
     */
    public ConfigAction[] getActions() {
      return new ConfigAction[0];
    }

    public String getActionMgrClassname(String actionId) {
      return null;
    }

    public ConfigComponent getComponent(String name) {
      return new HandlerComponent.HandlerCustomPropertiesComponent(name,
          getIConfigSpace());
    }

    /**
     * Marked as a container so that the custom property entries can sit beneath it.
     */
    public boolean isContainer() {
      return true;
    }
  }

  public static class RemoveHandlerActionMgr extends ActionMgrBase {
    /**
     * Shared by all instances; log writes to it only when debug output is enabled.
     */
    static ContextLogger cat = LoggingManager.getContextLogger(RemoveHandlerActionMgr.class.getName());

    public static void log(String message) {
      if (cat.isDebugEnabled()) {
        cat.debug(message);
      }
    }

    /**
     * Created lazily by getDAServicesComponent and reused by both the stop step and the start
     * step.
     */
    private DAServicesComponent mDAServicesComponent = null;
    /**
     * Set only when the stop step actually stopped a running process, so that the start step
     * restarts just what this action stopped.
     */
    private boolean mStopped = false;
    /**
     * Captured before the delete, so that the id is still known for getComponentUpdates once the
     * component is gone.
     */
    private String mCfgId = null;
    private boolean mDeleted = false;

    /**
     * The list is never filled, so the action asks the user for no input properties.
     */
    public ConfigProperty[] getProperties() {
      ArrayList list = new ArrayList();

      ConfigProperty[] propArray = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[])list.toArray(propArray);
      return propArray;
    }

    public String getWizardName() {
      return "/com/garderen/cms/config/wizard/removehandler.xml";
    }

    /**
     * The first call resolves the process node path that holds this handler's config id and caches
     * the services component for it. Later calls return the cached object without looking it up
     * again.
     */
    private DAServicesComponent getDAServicesComponent() throws ConfigException {
      if (mDAServicesComponent == null) {
        HandlerComponent handlerComp = (HandlerComponent)getConfigComponent();
        String parentProcessId = getIConfigSpace().getProcessNodePath(handlerComp.getConfigId());
        mDAServicesComponent = new DAServicesComponent(parentProcessId, getIConfigSpace());
      }
      return mDAServicesComponent;
    }

    /**
     * Stops the agent process only if isAlive reports it running. Any failure becomes an error
     * status and leaves mStopped false, so the start step will not try a restart.
     */
    public ConfigStatus doStopOperation() {
      try {
        DAServicesComponent daSvcs = getDAServicesComponent();
        CSAgentComponent agentComp = daSvcs.getConfigAgent();
        IRemoteVMPOps vmpOps = agentComp.getAgentContext().getRemoteVMPOps();
        String vgnCompId = daSvcs.getVgnAgentComponent().getConfigId();
        String label = daSvcs.getLabel();
        Boolean res = vmpOps.isAlive(vgnCompId);
        if (res) {
          log(label + " is running, Stopping now");
          vmpOps.stopProcess(vgnCompId);
          mStopped = true;
        }
        return ConfigStatus.getOK();
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }

    /**
     * Does nothing unless the stop step set mStopped. It checks isAlive again so that a process
     * already back up is not started a second time.
     */
    public ConfigStatus doStartOperation() {
      try {
        if (mStopped) {
          DAServicesComponent daSvcs = getDAServicesComponent();
          CSAgentComponent agentComp = daSvcs.getConfigAgent();
          IRemoteVMPOps vmpOps = agentComp.getAgentContext().getRemoteVMPOps();
          String vgnCompId = daSvcs.getVgnAgentComponent().getConfigId();
          Boolean res = vmpOps.isAlive(vgnCompId);
          if (!res) {
            vmpOps.startProcess(vgnCompId);
          }
        }
        return ConfigStatus.getOK();
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }

    /**
     * commit(true) persists the deletion; mDeleted is set only after both the delete and the
     * commit succeed.
     */
    public ConfigStatus doDeleteOperation() {
      try {
        HandlerComponent handlerComp = (HandlerComponent)getConfigComponent();
        mCfgId = handlerComp.getConfigId();
        // delete the handler component
        handlerComp.delete();
        getIConfigSpace().commit(true);
        mDeleted = true;
        return ConfigStatus.getOK();
      } catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
    }

    public ConfigStatus validateProperties() {
      return ConfigStatus.getOK();
    }

    /**
     * The step order carries the logic: the process is stopped before the handler is deleted and
     * started again afterwards.
     */
    public ActionStepMgr getActionStepMgr() {
      ActionStepMgr mgr = new ActionStepMgr(1);
      mgr.addStep(new StopActionStep());
      mgr.addStep(new DeleteActionStep());
      mgr.addStep(new StartActionStep());
      return mgr;
    }

    class StopActionStep extends LocalActionStep {
      public StopActionStep() {
        setDescription(ConfigMgrMsg.getMsgObject(getClass().getClassLoader(), "284"));
      }

      public ConfigStatus doStep() {
        return doStopOperation();
      }
    }

    class DeleteActionStep extends LocalActionStep {
      public DeleteActionStep() {
        setDescription(ConfigMgrMsg.getMsgObject(getClass().getClassLoader(), "291"));
      }

      public ConfigStatus doStep() {
        return doDeleteOperation();
      }

      /**
       * Reverts the config space so that changes made during the step are discarded; a failure
       * here is reported as a warning, not an error.
       */
      public ConfigStatus undoStep() {
        try {
          RemoveHandlerActionMgr.this.getIConfigSpace().revert();
          return ConfigStatus.getOK();
         } catch (Exception ex) {
           return ConfigStatus.createWarning(ex);
         }
      }
    }

    class StartActionStep extends LocalActionStep {
      public StartActionStep() {
        setDescription(ConfigMgrMsg.getMsgObject(getClass().getClassLoader(), "285"));
      }

      public ConfigStatus doStep() {
        return doStartOperation();
      }
    }

    /**
     * Returns null unless the delete completed. Afterwards it returns one update for mCfgId with
     * code 0.
     */
    public ComponentUpdate[] getComponentUpdates() {
      ComponentUpdate[] updates = null;

      try {
        if (mDeleted) {
          updates = new ComponentUpdate[1];
          // 0 marks the component as deleted
          updates[0] = new ComponentUpdate(mCfgId, 0);
          log("Will send DELETED component update for " + mCfgId);
        }
      }
      catch (Exception ex) {}

      return updates;
    }
  }

}
