/*
 * Supplies a CDS action manager whose step manager holds no steps. Run as a contained manager in
 * ContentMgmtActionMgr1622, it does no work of its own.
 */
package com.garderen.upgrade.features.core.v1622;

import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;

public class WMMCDSActionMgr extends CDSActionMgr {

    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(WMMCDSActionMgr.class.getName());

    public WMMCDSActionMgr() {
    }

    public ActionStepMgr getActionStepMgr() {
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        //There are no actions in this mgr
        return mgr;
    }

}
