package com.garderen.ext.templating.cache.rules.popsets;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Groups for the children of a channel: its current parent channel and, if the channel moved, its
 * previous parent. Only the Channel type is accepted.
 */
public class ChannelChildrenSet extends BaseSet implements IPopulationSet {
    /** Set name: ChanChildren */
    public static final String SET_NAME = "ChanChildren";
    /** HashSet of object types that this set will accept
     * This set works only for Channels. */
    private static final HashSet sObjTypesSet;
    private static final ContextLogger logger = LoggingManager.
            getContextLogger(ChannelChildrenSet.class);

    static {
        sObjTypesSet = new HashSet(1);
        sObjTypesSet.add("Channel");
    }

    /**
     * Channel Children Set constructor.
     */
    ChannelChildrenSet() {
        super(SET_NAME);
        setObjectTypesSet(sObjTypesSet);
    }

    /**
     *         Overriding Base class implementation
     * @param event
     * @return ArrayList containing file name for this event.
     */
    public ArrayList getInvalidatedGroups(AsDeploymentEvent event) {
        DeployInfo deployInfo = (DeployInfo)
                event.getPrivateData(DeployInfo.class.getName());
        // Rebuilt only when the deployment info differs from the last call; otherwise the same
        // list instance is returned unchanged.
        if (deployInfo == null || !deployInfo.equals(mCachedDeployInfo)) {
            mCachedGroupList.clear();
            ManagedObject mo = event.getManagedObject();
            // Objects that are not channels leave the list empty for this deployment.
            if (mo != null && mo instanceof Channel) {
                Channel chan = (Channel) mo;

                // add the current parent channel id to the cache
                ChannelRef chanRef = chan.getData().
                        getParentChannelRef();
                // A channel with no parent ref adds no current-parent group.
                if (chanRef != null) {
                    mCachedGroupList.add(getFullName(chanRef.getId()));
                }

                // on update, if the channel's parent id has changed it means
                // the previously cached children of the old parent channel
                // also need to be removed.
                if (deployInfo != null &&
                        deployInfo.isPrimaryUpdated() &&
                        !deployInfo.comparePrimaryAttr("parentChannelId")) {
                    // If the old parent cannot be read, the error is logged and only the current
                    // parent is invalidated.
                    String prevParentId = null;
                    try {
                        prevParentId = deployInfo.getPrimaryAttr("parentChannelId", true);
                    } catch (CMSException ce) {
                        String msg = SysUtil.getMessage("VGN_EXT_RULES_ERR_PARENT_CHAN");
                        logger.error(msg, ce);
                    }
                    if (prevParentId != null) {
                        mCachedGroupList.add(getFullName(prevParentId));
                    }
                }
            }
            // Recorded even when no group was added, so the same deployment is not recomputed.
            mCachedDeployInfo = deployInfo;
        }
        // This is the cached field itself; the next call with different deployment info clears it.
        return mCachedGroupList;
    }
}
