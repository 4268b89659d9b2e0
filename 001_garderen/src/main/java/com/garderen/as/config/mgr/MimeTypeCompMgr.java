/*
 * Registers the MIME type configuration component as a sub-component named vmc.mimetype with no
 * actions; getComponent wraps the given name in a MimeTypeComponent bound to this manager's config
 * space.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.MimeTypeComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class MimeTypeCompMgr extends ComponentMgrBase
{
  public String getName()
  {
    return "vmc.mimetype";
  }

  public String getLabel()
  {
    return "MIME Type Component";
  }

  public ConfigAction[] getActions() {
    return new ConfigAction[0];
  }

  public String getActionMgrClassname(String actionId) {
    return null;
  }

  public ConfigComponent getComponent(String name) {
    MimeTypeComponent comp = new MimeTypeComponent(name, getIConfigSpace());

    return comp;
  }

  public boolean isSubComponent() {
    return true;
  }
}
