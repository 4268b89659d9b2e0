/*
 * Supplies a one-step action manager that upgrades a content delivery component's database schema
 * by running the upgrade target "upgrade164Schema" through UpgradeUtil.executeTarget. The step
 * gets a config space handle, passes the CDS component found in it to the target runner, and then
 * releases the handle. Undo does nothing, so a finished schema upgrade is not reversed.
 */
package com.garderen.upgrade.features.core.v1622;

import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.AgentActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.upgrade.features.core.UpgradeUtil;

public class CDSActionMgr1622 extends CDSActionMgr {
	
	// Logger for this class
	private static final ContextLogger LOGGER = LoggingManager.getContextLogger(CDSActionMgr1622.class.getName());

    public CDSActionMgr1622() {
    }

    public ActionStepMgr getActionStepMgr() {
        // The manager holds only this schema step.
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        mgr.addStep(new UpgradeDBSchema());
        return mgr;
    }

    /**
     * This action step upgrades the DB schema.
     */
    private class UpgradeDBSchema extends AgentActionStep {

    	private static final String INSTALL_16_2_2_APPSVCS_TABLES = "upgrade164Schema";

        /**
         * Upgrades the sql schema for the content management feature
         * 
         * @return the status of running the schema upgrade target
         */
        public ConfigStatus doStep() {

            ConfigStatus rc = null;
            IConfigSpaceCS configSpaceCS = null;
            try {
                configSpaceCS = getIConfigSpace();

                // The target's own status is returned as is, so a target that fails without
                // throwing reports through rc rather than through the catch block below.
                rc = UpgradeUtil.executeTarget(getCDSComponent(configSpaceCS), INSTALL_16_2_2_APPSVCS_TABLES);

            } catch (Exception e) {

                LOGGER.error("Exception while upgrading DB Schema ", e);
                // Any exception, including one from getIConfigSpace, becomes an error status
                // carrying upgrade message 78 and the exception; the finally block still runs.
                return ConfigStatus.createError(UpgradeMsg.getMsgObject("78"), e);
            } finally {
                // The handle is null if getIConfigSpace threw, hence the check. Exceptions from
                // remove are discarded so cleanup cannot replace the status being returned.
                if(null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch(Exception ignore) {
                    }
                }
            }
            return rc;
        }


        public ConfigStatus undoStep() {
            return ConfigStatus.getOK();
        }
    }
 }
