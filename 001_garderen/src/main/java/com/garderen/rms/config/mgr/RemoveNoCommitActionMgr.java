/*
 * Runs only the inherited StepRemoveConfigSpace step, rolling back on failure, and reports the
 * component as deleted and its product as both changed and needing a commit.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.Category;

public class RemoveNoCommitActionMgr extends RemoveActionMgr {
  static Category cat = Category.getInstance(RemoveNoCommitActionMgr.class.getName());
  
  public RemoveNoCommitActionMgr() {}
  
  public ActionStepMgr getActionStepMgr() { ActionStepMgr stepMgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    stepMgr.addStep(new RemoveActionMgr.StepRemoveConfigSpace());
    return stepMgr;
  }
  
  public ComponentUpdate[] getComponentUpdates()
  {
    try
    {
      ComponentUpdate[] ret = new ComponentUpdate[3];
      ret[0] = new ComponentUpdate(getConfigComponent().getConfigId(), ComponentUpdate.DELETED);
      
      ret[1] = new ComponentUpdate(getProductId(), ComponentUpdate.CHANGED);
      ret[2] = new ComponentUpdate(getProductId(), ComponentUpdate.COMMIT_REQUIRED);
      return ret;
    } catch (Exception ex) {}
    // Null is returned when reading the component or product id throws.
    return null;
  }
}
