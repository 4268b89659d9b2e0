package com.garderen.config.csconfig;

import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradable;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.install.api.InstallParameters;
import com.garderen.logging.Category;

/**
 * This class defines the Action Step manager for upgrading the runtime services of a cluster node.
 */
public class UpgradeRuntimeServicesNodeActionMgr extends UpgradeRuntimeServicesActionMgr implements IUpgradable {

    /** The (static) class object to perform logging to trace debug messages */
    private static Category cat = Category.getInstance(UpgradeRuntimeServicesNodeActionMgr.class.getName());

    /**
     * Get the sequence of Action Step Manager
     *
     * @return ActionStepMgr
     */
    public ActionStepMgr getActionStepMgr() {
        // Steps run in the order they are added here, with the install parameters step last.
        ActionStepMgr mgr = new ActionStepMgr(4);

        mgr.addStep(new UpgradeMigrateRuntimeSvcs());
        mgr.addStep(new UpgradeRuntimeServices());
        mgr.addStep(new UpgradeStartNodeManager());
        mgr.addStep(new UpgradeStartManagedServer());
        mgr.addStep(new UpgradeInstallParams());

        return mgr;
    }

    /**
     * This method verifies if this service has been already upgraded.
     *
     * @return com.garderen.config.client.common.ConfigStatus
     */
    public ConfigStatus verifyIfUpgraded() {
        try {
            boolean isUpgraded = isUpgraded();

            if (isUpgraded) {
                return ConfigStatus.createError(CSConfigMsg.getMsgObject("12"));
            }

            return ConfigStatus.getOK();
        } catch (Exception ce) {
            return ConfigStatus.createError(ce);
        }
    }

    /**
     * Builds the upgrade install parameters for this node and marks the installation as a cluster node.
     *
     * @return com.garderen.install.api.InstallParameters for this Node
     */
    InstallParameters getUpgradeInstallParameters() {

        // Just return if already built the install parameters
        if (mInstallParameters == null) {
            // The parameters are built once and then cached in mInstallParameters. If building
            // throws, the error is logged and rethrown as an unchecked exception; a later call tries again
            // while the field is still null.
            try {
                cat.debug("Populating the new upgraded install parameters");
                mInstallParameters = super.getUpgradeInstallParameters();
                mInstallParameters.setClusterNode(true);    // Mark this installation locally as a cluster node
            } catch (Exception e) {
                String strLog = "Failure status from populating data before calling InstallOps layer to start admin and node servers " + e.getMessage();

                cat.debug(strLog);
                mInstallParameters = null;
                throw new IllegalStateException(strLog, e);
            }
        }

        return mInstallParameters;
    }

}
