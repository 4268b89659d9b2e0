/*
 * Manages the sessionizer node component: it builds SZRNodeComponent instances, supplies their
 * label, and adds a sessionizer action group to the inherited actions. getActions and
 * getSessionizerActions publish three START actions whose ids are the ACTION_ constants.
 * getActionMgrClassname maps those same ids to the Sessionizer action manager classes, which start
 * the managed process with an extra argument. The ids must therefore stay identical in both
 * places, or a listed action resolves to no manager. Enable/disable is switched off for this
 * component.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.SZRNodeComponent;
import com.garderen.rms.config.message.SZRNodeMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public class SZRNodeComponentMgr extends ManagedProcessComponentMgr 
{
    // **************************************************************
    // Constants

    public static final String ACTION_IGNORE_GAPS = "RUN_INGORE_GAPS";
    /**
     * Like the constant above, each ACTION_ value is both the id set on a ConfigAction and the key
     * compared in getActionMgrClassname, so changing one string means changing it in both uses.
     */
    public static final String ACTION_REMAP_PAGES = "REMAP_PAGES";
    public static final String ACTION_LOAD_EXTERNAL_TAXONOMIES = "LOAD_EXTERNAL_TAXONOMIES";

    // **************************************************************
    // Constructors

    public SZRNodeComponentMgr()
    {
        // The three arguments go unchanged to ManagedProcessComponentMgr; the last is a resource
        // path under vardesc for this component's variables.
        super("caservices.casessionizer", "{A003FCEF-99DC-4207-A5CE-6282A34A32E6}", 
                "com/garderen/rms/config/vardesc/SZRNodeCfgVar");
    }

    // **************************************************************
    // Methods to override ComponentMgr methods

    /** Return componentized standard label message object.
      * @return MsgObject component label message object.
      */
    public MsgObject getLabelMsgObj()
    {
        // The label text comes from the SZRNodeMsg bundle under key "1", resolved through this
        // class's own class loader.
        return SZRNodeMsg.getMsgObject(getClass().getClassLoader(), "1");
    }

    // **************************************************************
    // Methods to override ConfigComponentMgr methods
    
    static Class ignoreGapsActionMgrClass;
    /**
     * These static fields, together with the one above, start null and are filled on first request
     * by getActionMgrClassname, one cached Class per action id.
     */
    static Class remapPagesActionMgrClass;
    static Class loadExternalTaxonomiesActionMgrClass;

    public ConfigComponent getComponent(String name) 
    {
        // Each call builds a new SZRNodeComponent bound to this manager's config space; nothing is
        // cached.
        return new SZRNodeComponent(name, getIConfigSpace());
    }

    public boolean allowEnableDisable()
    {
        // Returning false tells the framework that this component is not to be enabled or
        // disabled.
        return false;
    }

    public ConfigAction[] getActions()
    {
        // Starting from the superclass actions keeps the inherited ones first, in their original
        // order, ahead of the sessionizer group.
        ConfigAction[] configActionArray = super.getActions();
        ArrayList cfgActionList = new ArrayList();
        
        // Add inherited actions.
        for(int i = 0; i < configActionArray.length; i++)
        {
            cfgActionList.add(configActionArray[i]);
        }
        
        configActionArray = null;
        // A single group action, named by message key "14", carries the three sessionizer actions
        // as sub-actions; for example, two inherited actions yield a three-element result with
        // this group last.
        ConfigAction cfgActionSessionizer = new ConfigAction();
        cfgActionSessionizer.setName(SZRNodeMsg.getMsgObject(this.getClass().getClassLoader(), 
                                     "14"));
        cfgActionSessionizer.setSubActions(getSessionizerActions());
        cfgActionList.add(cfgActionSessionizer);


        configActionArray = new ConfigAction[cfgActionList.size()];
        // toArray with a correctly sized typed array fills and returns that array, giving a
        // ConfigAction[] rather than Object[].
        configActionArray = (ConfigAction[])cfgActionList.toArray(configActionArray);

        return configActionArray;
    }
    
    
    private ConfigAction[] getSessionizerActions()
    {
        // Builds the actions in a fixed order: ignore gaps, remap pages, load external taxonomies.
        // Each is a START-type task-pad item whose name, task name and description come from three
        // consecutive SZRNodeMsg keys.
        ArrayList cfgActionList = new ArrayList();
        
        ConfigAction cfgAction = null;
        

        cfgAction = new ConfigAction();
        cfgAction.setId(ACTION_IGNORE_GAPS);
        cfgAction.setType(ConfigActionType.START);
        cfgAction.setIsTaskPadItem(true);
        cfgAction.setName(SZRNodeMsg.getMsgObject(this.getClass().getClassLoader(), 
                                                  "11"));
        cfgAction.setTaskName(SZRNodeMsg.getMsgObject(this.getClass().getClassLoader(), 
                                                    "12"));
        cfgAction.setTaskDescription(SZRNodeMsg.getMsgObject(this.getClass().getClassLoader(), 
                                                    "13"));
        cfgActionList.add(cfgAction);



        cfgAction = new ConfigAction();
        cfgAction.setId(ACTION_REMAP_PAGES);
        cfgAction.setType(ConfigActionType.START);
        cfgAction.setIsTaskPadItem(true);
        cfgAction.setName(SZRNodeMsg.getMsgObject(this.getClass().getClassLoader(), 
                                                  "8"));
        cfgAction.setTaskName(SZRNodeMsg.getMsgObject(this.getClass().getClassLoader(), 
                                            "9"));
        cfgAction.setTaskDescription(SZRNodeMsg.getMsgObject(this.getClass().getClassLoader(), 
                                            "10"));
        cfgActionList.add(cfgAction);


        cfgAction = new ConfigAction();
        cfgAction.setId(ACTION_LOAD_EXTERNAL_TAXONOMIES);
        cfgAction.setType(ConfigActionType.START);
        cfgAction.setIsTaskPadItem(true);
        cfgAction.setName(SZRNodeMsg.getMsgObject(this.getClass().getClassLoader(), 
                                                  "5"));
        cfgAction.setTaskName(SZRNodeMsg.getMsgObject(this.getClass().getClassLoader(), 
                                            "6"));
        cfgAction.setTaskDescription(SZRNodeMsg.getMsgObject(this.getClass().getClassLoader(), 
                                            "7"));
        cfgActionList.add(cfgAction);


       ConfigAction[] configActionArray = new ConfigAction[cfgActionList.size()];
       configActionArray = (ConfigAction[])cfgActionList.toArray(configActionArray);

       return configActionArray;
    }



    public String getActionMgrClassname(String actionName) 
    {
        // The superclass resolves inherited action names first, so any superclass match wins over
        // the sessionizer ids below.
        String className = super.getActionMgrClassname(actionName);
        if (className != null)
        {
            return className;
        }
        
        // actionName must be non-null here: a null that the superclass does not resolve throws
        // NullPointerException on equals.
        if (actionName.equals(ACTION_IGNORE_GAPS))
        {
           // Loading the class on first use confirms it exists, so a missing class surfaces as
           // NoClassDefFoundError from classForName; later calls reuse the cached Class.
           if (ignoreGapsActionMgrClass == null)
              ignoreGapsActionMgrClass = classForName("com.garderen.rms.config.mgr.SessionizerIgnoreGapsActionMgr");
           // getName returns the same string passed to classForName, so callers receive the fully
           // qualified name of the action manager.
           return ignoreGapsActionMgrClass.getName();
        }
        else if (actionName.equals(ACTION_REMAP_PAGES))
        {
           if (remapPagesActionMgrClass == null)
              remapPagesActionMgrClass = classForName("com.garderen.rms.config.mgr.SessionizerRemapPagesActionMgr");
           return remapPagesActionMgrClass.getName();
        }
        else if (actionName.equals(ACTION_LOAD_EXTERNAL_TAXONOMIES))
        {
           if (loadExternalTaxonomiesActionMgrClass == null)
              loadExternalTaxonomiesActionMgrClass = classForName("com.garderen.rms.config.mgr.SessionizerLoadExternalTaxonomiesActionMgr");
           return loadExternalTaxonomiesActionMgrClass.getName();
        }
  
        // Any id that neither the superclass nor one of the three branches handles yields null.
        return null;
    }

    // **************************************************************
    // Helper methods


    // Loads a class by name; a missing class is rethrown as NoClassDefFoundError.
    static Class classForName(String pClassName)
    {
	  try
          {
              return Class.forName(pClassName);
	  }
          catch (ClassNotFoundException e)
          {
              // Converting to an Error lets callers, including static field initializers, use this
              // helper without declaring ClassNotFoundException; the original message is kept.
              throw new NoClassDefFoundError(e.getMessage());
          }
    }
}
