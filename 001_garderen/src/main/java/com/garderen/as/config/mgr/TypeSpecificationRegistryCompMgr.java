package com.garderen.as.config.mgr;

import com.garderen.as.config.component.ConfigComponentMsg;
import com.garderen.as.config.component.TypeSpecificationRegistryComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * Config component mgr for AttributeType
 */
public class TypeSpecificationRegistryCompMgr extends ComponentMgrBase{

    /**
     *   get the name of the component
     */
    public String getName (){
        // The manager's name is the registry container type string defined on the component.
        return TypeSpecificationRegistryComponent.TSR_CONTAINER_TYPE_STR;
    }

    /**
     * Get the label for this component
     */
    public MsgObject getLabelMsgObj (){
        MsgObject msgObj = ConfigComponentMsg.getMsgObject("61");
        return msgObj;
    }


    /**
     * Get all actions for this component
     */
    public ConfigAction[] getActions(){

        // An empty array, not null, means the registry offers no actions.
        ConfigAction a[] = {};

        return a;
    }

    /**
     * Get the name of the class that will actually execute the action.
     */
    public String getActionMgrClassname(String actionId) {
        // No actions are offered, so every id maps to null.
        return null;
    }

    /**
     * Get teh component associated with the mgr. Note: this component can be of a derived
     * type
     */
    public com.garderen.config.client.component.ConfigComponent getComponent(String name){
        // Each call builds a new component for the given config id.
        TypeSpecificationRegistryComponent comp = new TypeSpecificationRegistryComponent(name, getIConfigSpace());
        return comp;
    }

    public boolean isContainer(){
        return true;
    }

    public boolean alwaysManage() {
       return true;
    }

    /**
     * Config component mgr for Attribute Types
     */
    public static class SystemTSRContainerCompMgr extends ComponentMgrBase {

        MsgObject msgObj = null;
        /**
         *   get the name of the component
         */
        public String getName (){
            // Removal of type specs under this container is disabled by
            // TypeSpecificationCompMgr.getDisabledActionIds.
            return TypeSpecificationRegistryComponent.SYSTEM_TSR_CONTAINER_TYPE_STR;
        }

        /**
         * Get the label for this component
         */
        public MsgObject getLabelMsgObj (){
           MsgObject msgObj = ConfigComponentMsg.getMsgObject("62");
           return msgObj;
       }


        /**
         * Get all actions for this component
         */
        public ConfigAction[] getActions(){
            // No actions can be run on the system container itself.
            ConfigAction a[] = {};
            return a;
        }

        /**
         * Get the name of the class that will actually execute the action.
         */
        public String getActionMgrClassname(String actionId) {
            return null;
        }

        /**
         * Get teh component associated with the mgr. Note: this component can be of a derived
         * type
         */
        public com.garderen.config.client.component.ConfigComponent getComponent(String name){
            TypeSpecificationRegistryComponent.SystemTSRContainerComponent comp = new TypeSpecificationRegistryComponent.SystemTSRContainerComponent(name, getIConfigSpace());
            return comp;
        }

        public boolean isContainer(){
            return true;
        }


    }

    /**
     * Config component mgr for Attribute Types
     */
    public static class ExtTSRContainerCompMgr extends ComponentMgrBase {

        MsgObject msgObj = null;
        /**
         *   get the name of the component
         */
        public String getName (){
            // Ext container: a container with no actions.
            return TypeSpecificationRegistryComponent.EXT_TSR_CONTAINER_TYPE_STR;
        }

        /**
         * Get the label for this component
         */
        public MsgObject getLabelMsgObj (){
           MsgObject msgObj = ConfigComponentMsg.getMsgObject("63");
           return msgObj;
       }


        /**
         * Get all actions for this component
         */
        public ConfigAction[] getActions(){
            ConfigAction a[] = {};
            return a;
        }

        /**
         * Get the name of the class that will actually execute the action.
         */
        public String getActionMgrClassname(String actionId) {
            return null;
        }

        /**
         * Get teh component associated with the mgr. Note: this component can be of a derived
         * type
         */
        public com.garderen.config.client.component.ConfigComponent getComponent(String name){
            TypeSpecificationRegistryComponent.ExtTSRContainerComponent comp = new TypeSpecificationRegistryComponent.ExtTSRContainerComponent(name, getIConfigSpace());
            return comp;
        }

        public boolean isContainer(){
            return true;
        }
    }

    /**
     * Config component mgr for Attribute Types
     */
    public static class CustTSRContainerCompMgr extends ComponentMgrBase {

        /**
         * Must match the id checked in getActionMgrClassname.
         */
        public static final String CREATE_TYPE_SPEC = "CREATE_TYPE_SPEC";

        private ClassLoader myClassLoader = getClass().getClassLoader();

        MsgObject msgObj = null;
        /**
         * Holds the array returned by the most recent getActions call and is replaced on every
         * call.
         */
        private ConfigAction mActionArray[];

        /**
         *   get the name of the component
         */
        public String getName (){
            return TypeSpecificationRegistryComponent.CUST_TSR_CONTAINER_TYPE_STR;
        }

        /**
         * Get the label for this component
         */
        public MsgObject getLabelMsgObj (){
           MsgObject msgObj = ConfigComponentMsg.getMsgObject("64");
           return msgObj;
       }


        /**
         * Get all actions for this component
         */
        public ConfigAction[] getActions(){
        // One non-advanced create action is offered.
        ArrayList actionList = new ArrayList();
        {
            ConfigAction action = new ConfigAction();
            // The msgObj field is reassigned on every call.
            msgObj = ConfigComponentMsg.getMsgObject(myClassLoader, "70");
            action.setName(msgObj);
            action.setId(CREATE_TYPE_SPEC);
            action.setAdvancedAction(false);
            actionList.add(action);
        }

        ConfigAction[] actionArray = new ConfigAction[actionList.size()];
        mActionArray = (ConfigAction[]) actionList.toArray(actionArray);
        return mActionArray;

        }

        /**
         * Get the name of the class that will actually execute the action.
         */
        public String getActionMgrClassname(String actionId) {
            // Only the create action maps to a manager. Other ids yield null.
            if (actionId.equals(CREATE_TYPE_SPEC)) {
                return NewTypeSpecificationActionMgr.class.getName();
            }
            return null;
        }

        /**
         * Get teh component associated with the mgr. Note: this component can be of a derived
         * type
         */
        public com.garderen.config.client.component.ConfigComponent getComponent(String name){
            TypeSpecificationRegistryComponent.CustTSRContainerComponent comp = new TypeSpecificationRegistryComponent.CustTSRContainerComponent(name, getIConfigSpace());
            return comp;
        }

        public boolean isContainer(){
            return true;
        }
    }
}
