/*
 * Removes a segment's service provider node. The action runs one step that deletes the segment
 * component at the selected config id, then a commit step; once the delete succeeds, mDeleted and
 * mCfgId let getComponentUpdates report one deletion for that id. The app-services config id is
 * derived from the selected node's id by cutting it before its "pluggable" or "Preview" part, and
 * isProductionStage reaches the stage through that app-services component.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.SegmentComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Unconfigure a service provider from a segment.
 */
public class UnConfigureSegmentProviderActionMgr
        extends ConfigureSegmentActionMgr {
    protected static ContextLogger log = LoggingManager
            .getContextLogger(UnConfigureSegmentProviderActionMgr.class.getName());

    public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/unconfiguresegment.xml";

    /**
     * Set only after the delete call returns, so a failed delete produces no component update.
     */
    private boolean mDeleted = false;

    private String mCfgId;

    /**
     * Cached on first use from the selected component's own config id; getASCfgId reads it.
     */
    private String mParentId = null;

    public ActionStepMgr getActionStepMgr () {
        ActionStepMgr mgr = new ActionStepMgr(4);
        mgr.addStep(new UnConfigureSegment());
        // The commit is queued after UnConfigureSegment so it covers the delete that step makes.
        mgr.addStep(new ActionMgrBase.CommitStep());
        return mgr;
    }

    public String getWizardName () {
        return WIZARD_NAME;
    }

    private String getParentId () {
        if (mParentId == null) {
            mParentId = getConfigComponent().getConfigId();
        }
        log.debug("Configure Segment parent node id " + mParentId);
        return mParentId;
    }

    protected AppSvcsComponent getAppSvcsComponent () throws ConfigException {
        return new AppSvcsComponent(getASCfgId(), getIConfigSpace());
    }

    @Override
    public String getASCfgId () throws ConfigException {
        String asCfgId = getParentId();
        // Keeps everything before the single character that precedes the marker; for
        // "/x/as/pluggable/seg" the index of "pluggable" is 6, and substring(0, 5) gives "/x/as".
        if (asCfgId.indexOf("pluggable") != -1) {
            asCfgId = asCfgId.substring(0,
                    asCfgId.indexOf("pluggable") - 1);
        } else {
            asCfgId = asCfgId.substring(0,
                    asCfgId.indexOf("Preview") - 1);
        }
        return asCfgId;
    }

    public boolean isProductionStage () throws ConfigException {
        return getAppSvcsComponent().getCDSComponent().getStageComponent()
                .isProductionStage();
    }

    class UnConfigureSegment extends CSActionStep {
        public UnConfigureSegment () {
            setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(),
                    "470"));
        }

        public ConfigStatus doStep () {
            return unconfigureProvider();
        }
    }

    /**
     * Semantics of the componentUpdates return value is that if an array is
     * returned, then the component shall be deleted.
     */
    public ComponentUpdate[] getComponentUpdates () {
        // Stays null when no delete has happened, including when this is called before the step
        // has run.
        ComponentUpdate updates[] = null;
        try {
            if (mDeleted) {
                updates = new ComponentUpdate[1];
                updates[0] = new ComponentUpdate(mCfgId,
                        0);
                if (log.isDebugEnabled()) {
                    log.debug("Will send DELETED component update");
                }
            }
        } catch (Exception ex) {
        }
        return updates;
    }

    public ConfigStatus unconfigureProvider () {
        try {
            // Recorded before deleting so getComponentUpdates can still name the node after the
            // component is gone.
            mCfgId = getConfigComponent().getConfigId();

            if (log.isDebugEnabled()) {
                log.debug("Removing Segment Provider whose config node is: "
                        + mCfgId);
            }

            SegmentComponent segmentComponent = new SegmentComponent(mCfgId,
                    getIConfigSpace());
            segmentComponent.delete();
            mDeleted = true;
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
        return ConfigStatus.getOK();
    }
}
