/*
 * Component manager whose name and label come from VgnAgletComponent's constants. It offers no
 * actions, creates a VgnAgletComponent on the manager's config space, and reports that it is
 * always managed. It filters returned components by whether each is displayable.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class VgnAgletCompMgr extends ComponentMgrBase {
    public VgnAgletCompMgr() {
    }

    public String getName() {
        return VgnAgletComponent.TYPE_STR;
    }

    public String getLabel() {
        return VgnAgletComponent.LABEL_STR;
    }

    public ConfigAction[] getActions() {
        return null;
    }

    public String getActionMgrClassname(String actionId) {
        return null;
    }

    public ConfigComponent getComponent(String name) {
        VgnAgletComponent comp = new VgnAgletComponent(name, getIConfigSpace());
        return comp;
    }

    public boolean alwaysManage() {
        return true;
    }

    /**
     * Returns the component's isDisplayable result. A component that is not a VgnAgletComponent
     * throws on the cast, and a null component throws on the call; either exception leads to true,
     * so such components are still returned.
     */
    public boolean returnComponent(ConfigComponent comp) {
      try {
        VgnAgletComponent acomp = (VgnAgletComponent)comp;
        return acomp.isDisplayable();
      } catch (Exception e) {
        // fall back to showing the component
      }

      return true;
    }
}
