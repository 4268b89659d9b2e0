/*
 * Manages widget nodes as removable sub-components. getActions offers REMOVE_WIDGET, and
 * getDisabledActionIds disables it unless the widget's parent id contains "cust".
 * getActionMgrClassname maps that id to RemoveWidgetActionMgr. That manager runs one
 * DeleteActionStep: doDeleteOperation records the config id, deletes the component and commits the
 * config space, and only then does getComponentUpdates report the deletion. undoStep reverts the
 * config space instead.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public class WidgetCompMgr extends ComponentMgrBase
{
  public static final String REMOVE_WIDGET = "REMOVE_WIDGET";
  private ClassLoader myClassLoader = getClass().getClassLoader();
  
  @Override
  public String getName()
  {
    return "vmc.widget";
  }

  @Override
  public String getLabel()
  {
    return "Widget";
  }

  @Override
  public ConfigAction[] getActions() 
  {
    ArrayList actionList = new ArrayList();
    ConfigAction action = new ConfigAction();

    // Unlike the step description in DeleteActionStep, this action label is resolved through this
    // class's own class loader.
    MsgObject msgObj = ConfigMsg.getMsgObject(this.myClassLoader, "196");
    action.setName(msgObj);
    action.setId("REMOVE_WIDGET");
    actionList.add(action);

    ConfigAction[] actionArray = new ConfigAction[actionList.size()];
    actionArray = ((ConfigAction[])actionList.toArray(actionArray));
    return actionArray;
  }

  @Override
  public String[] getDisabledActionIds(ConfigComponent component)
  {
    // The parent id decides removability, case-sensitively: for "cust.widgets" nothing is disabled
    // and null is returned, while "system.widgets" gives {"REMOVE_WIDGET"}. A null parent id also
    // returns null. Any exception, such as a component that is not a WidgetComponent, is swallowed
    // and likewise yields null.
    try
    {
      WidgetComponent wComp = (WidgetComponent)component;
      String wCfgId = wComp.getParentId();
      String[] disabledList = null;
      if ((wCfgId != null) && (wCfgId.indexOf("cust") < 0))
      {
        disabledList = new String[1];
        disabledList[0] = "REMOVE_WIDGET";
      }
      return disabledList;
    }
    catch (Exception e) {
    }
    return null;
  }

  @Override
public String getActionMgrClassname(String actionId)
  {
    if(actionId.equals("REMOVE_WIDGET")) {
      return RemoveWidgetActionMgr.class.getName();
    }
    return null;
  }

  @Override
public ConfigComponent getComponent(String name) 
  {
    WidgetComponent comp = new WidgetComponent(name, getIConfigSpace());
    return comp;
  }

  @Override
public boolean isSubComponent()
  {
    return true;
  }

  @Override
  public boolean needForceDeleteAction()
  {
    return true;
  }

  public static class RemoveWidgetActionMgr extends ActionMgrBase
  {
    /**
     * log only writes when debug is enabled, but callers still build the message string
     * beforehand.
     */
    static ContextLogger cat = LoggingManager.getContextLogger(RemoveWidgetActionMgr.class.getName());
    /**
     * mCfgId and mDeleted carry the outcome of doDeleteOperation to getComponentUpdates, so
     * updates are only reported after the delete step has run.
     */
    private String mCfgId = null;
    private boolean mDeleted = false;
    
    public static void log(String message) {
      if(cat.isDebugEnabled())
        cat.debug(message);
    }
    
    @Override
    public ConfigProperty[] getProperties()
    {
      // Removal takes no user input, so an empty property array is returned and validateProperties
      // always reports OK.
      ArrayList list = new ArrayList();

      ConfigProperty[] propArray = new ConfigProperty[list.size()];
      propArray = ((ConfigProperty[])list.toArray(propArray));
      return propArray;
    }

    @Override
    public String getWizardName() 
    {
      return "/com/garderen/as/config/wizard/removewidget.xml";
    }

    @Override
    public ConfigStatus validateProperties() 
    {
      return ConfigStatus.getOK();
    }

    @Override
    public ActionStepMgr getActionStepMgr()
    {
      // Only one step is added; its doStep and undoStep call back into this action manager.
      ActionStepMgr mgr = new ActionStepMgr(2);
      mgr.addStep(new DeleteActionStep());
      return mgr;
    }
    
    @Override
    public ComponentUpdate[] getComponentUpdates()
    {
      // Stays null when nothing was deleted, so a failed or skipped delete sends no update.
      ComponentUpdate[] updates = (ComponentUpdate[])null;
      try {
        if (this.mDeleted) {
          updates = new ComponentUpdate[1];
          // update type 0 reports the component as deleted
          updates[0] = new ComponentUpdate(this.mCfgId, 0);
          log("Will send DELETED component update for " + this.mCfgId);
        }
      } catch (Exception ex) {
      }
      return updates;
    }

    
    public ConfigStatus doDeleteOperation()
    {
      try
      {
        WidgetComponent wComp = (WidgetComponent)getConfigComponent();
        // The id is captured before delete so that it is still available for the update
        // afterwards.
        this.mCfgId = wComp.getConfigId();
        wComp.delete();
        getIConfigSpace().commit(true);
        // Set only after commit returns; if delete or commit throws, the exception is returned as
        // an error status and mDeleted stays false.
        this.mDeleted = true;
        return ConfigStatus.getOK();
      }
      catch (Exception ex)
      {
        return ConfigStatus.createError(ex);
      }
    }

    /**
     * A non-static inner class, so it can reach the enclosing RemoveWidgetActionMgr instance.
     */
    class DeleteActionStep extends LocalActionStep
    {
      public DeleteActionStep()
      {
        setDescription(ConfigMsg.getMsgObject("197"));
      }

      @Override
    public ConfigStatus doStep()
      {
        return WidgetCompMgr.RemoveWidgetActionMgr.this.doDeleteOperation();
      }

      @Override
    public ConfigStatus undoStep()
      {
        try
        {
          // Undo calls revert on the config space; a failure here is returned as a warning rather
          // than an error.
          WidgetCompMgr.RemoveWidgetActionMgr.this.getIConfigSpace().revert();
          return ConfigStatus.getOK();
        }
        catch (Exception ex) {
          return ConfigStatus.createWarning(ex);
        }
      }
    }
  }
}
