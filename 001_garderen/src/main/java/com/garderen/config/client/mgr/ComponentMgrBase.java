package com.garderen.config.client.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Defines utility methods that will be called by the UI tree for either
 * the node, or the data source.  A single mgr class can be used by both
 * the data source and the node.
 */
public abstract class ComponentMgrBase
{
  // Force delete related items
  static public String FDELETE_ACTIONID = "FORCE_DELETE";
  /**
   * These constants describe the force delete action. FDELETE_ACTIONID becomes the id of the
   * action appended by getUpdatedActions.
   */
  static public String FDELETE_CLASSNAME = "com.garderen.config.csconfig.ForceDeleteActionMgr";
  static public String FDELETE_LABEL = "Force Remove";
  static public String FDELETE_ACTION_GROUP = "Advanced Tasks";

  private IComponentMgrEnv mEnv;

/**
   * Sets the component mgr environment.  A component mgr env contains the
   * following information
   * 1. IConfigSpaceCS - this is used to get a node for the mgr
   */
  public void setComponentMgrEnv(IComponentMgrEnv env)
  {
    mEnv = env;
  }

  /**
   * Gets the component mgr environment.  A component mgr env contains the
   * following information
   * 1. IConfigSpaceCS - this is used to get a node for the mgr
   */
  public IComponentMgrEnv getComponentMgrEnv()
  {
    return mEnv;
  }

  /**
   * Gets the IConfigSpaceCS this component manager is using
   */
  public IConfigSpaceCS getIConfigSpace()
  {
    // Throws NullPointerException if setComponentMgrEnv has not been called.
    return mEnv.getIConfigSpace(); 
  }

  /**
   * Checks whether the component can be returned or not.
   *
   * @return boolean - true by default
   */
  public boolean returnComponent(ConfigComponent component)
  {
    return true;
  }

  /**
   * Checks whether it needs a force delete action or not.
   */
  public boolean needForceDeleteAction()
  {
    return false;
  }

  /**
   * Checks if component should always be managed
   */
  public boolean alwaysManage()
  {
    return false;
  }

  /**
   * Gets the icon name for the component, or null if there is none.
   */
  public String getIconName(ConfigComponent component)
  {
    return null;
  }

  /**
   * Get the label used to describe the data source, or the config node.
   * 
   * @return String - the string label used to describe this DS, or node.
   */
  public String getLabel()
  {
    // Default label is the name
    return getName();
  }

  /**
   * Get the msgObject used to describe the data source, or the config node.
   *
   * @return MsgObject - the label in MsgObject form
   */
  public MsgObject getLabelMsgObj()
  {
    return null;
  }

  /**
  * Get the GUID of the component
  */
  public String getGUID()
  {
    return "";
  }

  /**
   * gets the hidden action ids
   * 
   * returns null if no hidden action ids
   */
  public String[] getHiddenActionIds(ConfigComponent component)
  {
    return null;
  }

  /**
   * gets the disabled action ids
   * 
   * returns null if no disabled action ids
   */
  public String[] getDisabledActionIds(ConfigComponent component)
  {
    return null;
  }

  /**
   * Returns the key to read the VarDesc property file.
   *
   * @return null if no VarDesc property exists.
   */
  public String getVarDescPropertyName()
  {
    // Default behavior is not to have properties
    return null;
  }

  /**
   * Returns a list of ComponentMgr class names.
   *
   * @return null if no VarDesc property exists.
   */
  public String[] getVarDescComponentMgrClasses()
  {
    // Default behavior is not to have properties
    return null;
  }

  /**
   * Returns the action (action set) applied to this item.
   *
   * @return an empty array if no actions are applied to this class.
   *
   * @exception ConfigException if getting the actions fails
   */
  public ConfigAction[] getAllActions() throws ConfigException
  {
    try {
      ConfigAction[] actions = new ConfigAction[0];
      
      // getUpdatedActions appends the force delete action after the subclass actions.
      if(needForceDeleteAction())
      {
        // Append the force delete action to the component's actions
        actions = getUpdatedActions();
        
      }
      else
      {
        // A null result from the subclass becomes an empty array, so callers never receive null.
        actions = getActions();
        if(actions == null)
          actions = new ConfigAction[0];
      }

      // The actions are copied into a new array, so the caller never holds the array returned by
      // getActions.
      java.util.ArrayList<Object> list = new ArrayList<Object>();

      for(int i = 0; i < actions.length;i++)
      {
        list.add(actions[i]);
      }

      ConfigAction[] newActions = new ConfigAction[list.size()];
      newActions = list.toArray(newActions);

      return newActions;
    } 
    catch(Exception ex)
    {
      // Just wrap the exception for later use
      throw new ConfigException(ex);
    }     
  }

  // Helper method
  private ConfigAction[] getUpdatedActions()
  {
    ConfigAction[] actions = new ConfigAction[0];
    ConfigAction[] tempActions = getActions();
    // When getActions returns null, no force delete action is appended and the result is empty.
    if(tempActions == null)
    {
      actions = new ConfigAction[0];
    }
    else
    {
      // With three subclass actions the result has four entries, and the force delete action is at
      // index 3.
      actions = new ConfigAction[tempActions.length + 1];

      for(int i = 0; i < tempActions.length; i++)
      {
        actions[i] = tempActions[i];
      }
    
      actions[tempActions.length] = new ConfigAction();
      // The action name is a message that includes this manager's label.
      actions[tempActions.length].setName(ConfigMsg.getMsgObject("271", new String[] {getLabel()}));
      actions[tempActions.length].setId(FDELETE_ACTIONID);
    }
    return actions;
  }

/**
 * Component Mgr should provide the concrete implementation for getName(),
 * getComponent(String componentId), getActions() and getActionMgrClassname()
 */

  abstract public String getName();
  abstract public ConfigComponent getComponent(String componentId);
  abstract public ConfigAction[] getActions();
  abstract public String getActionMgrClassname(String actionId);

  public boolean hasTaskPad()
  {
    return false;
  }
  
  /**
   * 
   * @return true - if there are action set items that should be shown
   */
  public boolean hasTaskPadItems()
  {
    boolean hasTaskPadItems = false;
    
    try
    {
      // If the actions cannot be read, the exception is swallowed and false is returned.
      ConfigAction[] actions = getAllActions();
      
      for(int i=0; i<actions.length; i++)
      {
        if(actions[i].isTaskPadItem())
        {
          hasTaskPadItems = true;
          break;
        }
      }
    }
    catch(ConfigException ce)
    {
      // eat up the exception
    }
    
    return hasTaskPadItems;
  }

  public String getTaskPadTitle()
  {
    return "";
  }

  public MsgObject getTaskPadTitleMsgObj()
  {
    return null;
  }

  public String getTaskPadDescription()
  {
    return "";
  }

  public MsgObject getTaskPadDescriptionMsgObj()
  {
    return null;
  }

  public boolean isSubComponent()
  {
    return false;
  }

  public boolean isContainer()
  {
    return false;
  }

  public String getParentComponentMgrClassname()
  {
    return "";
  }

  public ConfigAction[] getParentActions()
  {
    ConfigAction[] actions = new ConfigAction[0];
    return actions;
  }

  public String getParentActionMgrClassname(String actionId)
  {
    return "";
  }

  /**
   * Returns the ResourceBundle to read the VarDesc property file.
   *
   * @return The resource bundle, or null if no VarDesc property name is set.
   */
  public ResourceBundle getVarDescResourceBundle(String nodePath, Locale locale, ClassLoader clazzLoader)
  {
    ResourceBundle resourceBundle = null;

    // A null or empty property name means no bundle lookup. ResourceBundle.getBundle throws
    // MissingResourceException if the named bundle is not found.
    if(!StringUtil.isEmpty(getVarDescPropertyName()))
    {
        resourceBundle = ResourceBundle.getBundle(getVarDescPropertyName(), locale, clazzLoader);
    }

    return resourceBundle;
  }
}
