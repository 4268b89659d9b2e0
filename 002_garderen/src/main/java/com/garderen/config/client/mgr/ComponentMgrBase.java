/*
 * Base for component managers, which describe one kind of configuration component and the actions
 * that apply to it. Subclasses must supply the name, the component lookup, the action list and the
 * class name for each action. Every other hook has a null, empty or false default. getAllActions
 * builds the action list from getActions and may append a force-delete entry. hasTaskPadItems
 * scans that list. setComponentMgrEnv must be called before getIConfigSpace.
 */
package com.garderen.config.client.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public abstract class ComponentMgrBase 
{
    /**
     * Null until setComponentMgrEnv is called; getIConfigSpace reads through it.
     */
    private IComponentMgrEnv mEnv;

    /**
     * The ID given to the force-delete entry that getUpdatedActions appends. The other three
     * constants are not read in this class, and because none is final, any code can reassign them.
     */
    public static String FDELETE_ACTIONID = "FORCE_DELETE";
    public static String FDELETE_CLASSNAME = "com.garderen.config.csconfig.ForceDeleteActionMgr";
    public static String FDELETE_LABEL = "Force Remove";
    public static String FDELETE_ACTION_GROUP = "Advanced Tasks";

    public ComponentMgrBase( ) 
    {
    }

    public void setComponentMgrEnv( 
        IComponentMgrEnv value ) 
    {
        mEnv = value;
    }

    public IComponentMgrEnv getComponentMgrEnv( ) 
    {
        return mEnv;
    }

    /**
     * Calling this before setComponentMgrEnv throws NullPointerException, since mEnv is still
     * null.
     */
    public IConfigSpaceCS getIConfigSpace()
    {
        return mEnv.getIConfigSpace();
    }

    /**
     * Get the name of the icon used to represent the component
     * @return String
     */
    public String getIconName( 
        ConfigComponent component ) 
    {
        return null;
    }

    /**
     * Get the action Ids that should be disabled (grayed out) for the component.
     * @return A String array of action IDs that are disabled. If null, all actions
     * will be enabled.
     */
    public String[] getDisabledActionIds( 
        ConfigComponent component ) 
    {
        return null;
    }

    /**
     * By default no action is hidden.
     */
    public String[] getHiddenActionIds( 
        ConfigComponent component ) 
    {
        return null;
    }

    public boolean returnComponent( 
        ConfigComponent component ) 
    {
        return true;
    }

    /**
     * Subclasses override this to return true when getAllActions should add the force-delete
     * entry.
     */
    public boolean needForceDeleteAction() 
    {
        return false;
    }

    public boolean alwaysManage() 
    {
        return false;
    }

    /**
     * Also used as the message argument for the force-delete entry's name.
     */
    public String getLabel() 
    {
        return getName();
    }

    public MsgObject getLabelMsgObj() 
    {
        return null;
    }

    public String getGUID() 
    {
        return "";
    }

    public String getVarDescPropertyName() 
    {
        return null;
    }

    public String[] getVarDescComponentMgrClasses() 
    {
        return null;
    }

    /**
     * Always returns a new non-null array, possibly empty, and never the array getActions
     * produced. Any exception, including a runtime one thrown by a subclass's getActions, reaches
     * the caller as a ConfigException.
     */
    public ConfigAction[] getAllActions() 
        throws ConfigException 
    {
        try {
            ConfigAction[] actions = new ConfigAction[0];

            // getUpdatedActions handles a null from getActions itself.
            if ( needForceDeleteAction() ) 
            {
                actions = getUpdatedActions();
            } 
            else 
            {
                actions = getActions();

                if ( actions == null )
                    actions = new ConfigAction[0];
            }

            ArrayList list = new ArrayList();
            for ( int i = 0; i < actions.length; i++ )
               list.add(actions[i]);

            ConfigAction[] newActions = new ConfigAction[list.size()];
            newActions = (ConfigAction[])list.toArray(newActions) ;

            return newActions ; 
        } catch ( Exception ex ) {
            throw new ConfigException(ex);
        }
    }

    /**
     * Copies getActions into an array one element longer and puts a new force-delete action in the
     * last slot. For example, 3 actions give 4, with the force-delete entry at index 3. If
     * getActions returns null, the result is empty and no force-delete entry is added.
     */
    private ConfigAction[] getUpdatedActions() 
    {
        ConfigAction[] actions = new ConfigAction[0];
        ConfigAction[] tempActions = getActions();

        if ( tempActions == null )
        {
            actions = new ConfigAction[0];
        } 
        else 
        {
            actions = new ConfigAction[tempActions.length + 1];

            for ( int i = 0; i < tempActions.length; i++ )
                actions[i] = tempActions[i];

            actions[tempActions.length] = new ConfigAction();

            // Look up message in resource bundle
            String args[] = { getLabel() };
            actions[tempActions.length].setName(
                ConfigMsg.getMsgObject( "271", args ) );
            actions[tempActions.length].setId(FDELETE_ACTIONID);
        }

        return actions;
    }

    /**
     * Returns this component manager's name.
     * @return the name of this component
     */
    public abstract String getName() ;

    public abstract ConfigComponent getComponent( String configId );

    public abstract ConfigAction[] getActions();

    /**
     * Get the name of the class used to perform the actions associated with this
     * component. For example, to Create a new product, the creation class will be
     * returned.
     * @return the fully qualified class name of the action class.
     */
    public abstract String getActionMgrClassname( String actionID );

    public boolean hasTaskPad() 
    {
        return false;
    }

    /**
     * Stops at the first action whose isTaskPadItem is true. A ConfigException from getAllActions
     * is caught here and gives false.
     */
    public boolean hasTaskPadItems() 
    {
        boolean hasTaskPadItems = false;

        try {
            ConfigAction[] actions = getAllActions();

            for ( int i = 0; i < actions.length; i++ ) 
            {
                if ( actions[i].isTaskPadItem() ) 
                {
                    hasTaskPadItems = true;
                    break;
                }
            }
        } catch ( ConfigException ex ) {
        }

        return hasTaskPadItems;
    }

    public String getTaskPadTitle() {
        return "";
    }

    public MsgObject getTaskPadTitleMsgObj() {
        return null;
    }
    
    public String getTaskPadDescription() {
        return "";
    }

    public MsgObject getTaskPadDescriptionMsgObj() {
        return null;
    }

    public boolean isSubComponent() {
        return false;
    }
    
    public boolean isContainer() {
        return false;
    }

    public String getParentComponentMgrClassname() {
        return "";
    }

    /**
     * Returns a new empty array, not null.
     */
    public ConfigAction[] getParentActions() {
        ConfigAction[] actions = new ConfigAction[0];
        return actions;
    }

    public String getParentActionMgrClassname( String actionID ) {
        return "";
    }

}
