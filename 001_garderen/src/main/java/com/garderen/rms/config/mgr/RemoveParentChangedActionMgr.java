/*
 * Keeps the inherited removal steps and reports the component as deleted and its parent as having
 * changed actions.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.logging.Category;

public class RemoveParentChangedActionMgr extends RemoveActionMgr {
  static Category cat = Category.getInstance(RemoveParentChangedActionMgr.class.getName());
  
  public RemoveParentChangedActionMgr() {}
  
  public ComponentUpdate[] getComponentUpdates() { ComponentUpdate[] ret = new ComponentUpdate[2];
    ret[0] = new ComponentUpdate(getConfigComponent().getConfigId(), ComponentUpdate.DELETED);
    
    ret[1] = new ComponentUpdate(getConfigComponent().getParentId(), ComponentUpdate.CHANGED_ACTIONS);
    return ret;
  }
}
