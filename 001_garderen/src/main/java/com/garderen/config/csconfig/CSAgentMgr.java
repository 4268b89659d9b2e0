/*
 * Describes a non-singleton configuration agent component to the ComponentMgrBase framework with a
 * fixed name, label and GUID, offers no actions, reports that it needs a force-delete action, and
 * builds a new CSAgentComponent over getIConfigSpace() on each getComponent call.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

import java.util.ArrayList;

public class CSAgentMgr
extends ComponentMgrBase {

  private ConfigAction [] mActionArray;

  //===========================================================================
  //= PUBLIC METHODS
  //===========================================================================

  public boolean isSingleton () {
    return false;
  }

  public String getName () {
    return "config.cfa";
  }

  public String getLabel () {
    return "Configuration Agent";
  }

  public String getGUID () {
    return "{E4204CF9-AE3F-4b16-80FE-745936EB70E1}";
  }

  /**
   * The list stays empty, so each call stores and returns a new zero-length array.
   */
  public ConfigAction [] getActions () {
    ArrayList actionList = new ArrayList();


    ConfigAction [] actionArray = new ConfigAction[actionList.size()];

    mActionArray = (ConfigAction[]) actionList.toArray(actionArray);
    return mActionArray;
  }

  public String getActionMgrClassname (String actionId) {
    return null;
  }

  /**
   * Nothing is cached; two calls with one name give distinct objects.
   */
  public ConfigComponent getComponent(String componentName) {
    CSAgentComponent comp = new CSAgentComponent(componentName,
                                                 getIConfigSpace());
    return comp;
  }

  public boolean needForceDeleteAction () {
    return true;
  }

}
