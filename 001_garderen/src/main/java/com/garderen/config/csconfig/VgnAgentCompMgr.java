/*
 * Component manager whose name and label come from VgnAgentComponent's constants. It offers no
 * actions and creates a VgnAgentComponent on the manager's config space for a given name. It
 * reports that the component is always managed.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class VgnAgentCompMgr extends ComponentMgrBase {
    public VgnAgentCompMgr() {
    }

    public String getName() {
    	return VgnAgentComponent.TYPE_STR;
    }

    public String getLabel() {
        return VgnAgentComponent.LABEL_STR;
    }

    private ConfigAction mActionArray[];
    private ClassLoader myClassLoader = getClass().getClassLoader();
    
    public com.garderen.config.client.common.ConfigAction[] getActions() {
    	return null;
    } 
    

    public String getActionMgrClassname(String actionId) {
        return null;
    }

    public ConfigComponent getComponent(String name) {
        VgnAgentComponent comp = new VgnAgentComponent(name, getIConfigSpace());
        return comp;
    }

    /**
     * Unconditionally true, with no dependence on the component or configuration.
     */
    public boolean alwaysManage() {
        return true;
    }
}
