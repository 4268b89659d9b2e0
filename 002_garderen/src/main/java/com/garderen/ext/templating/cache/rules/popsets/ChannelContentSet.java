package com.garderen.ext.templating.cache.rules.popsets;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.rules.typefilter.BaseFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Groups for the channels an object is assigned to. When only the assignments changed, this
 * narrows to the changed channels.
 */
public class ChannelContentSet extends BaseSet implements IPopulationSet {
	/** Set name: ChanContent */
	public static final String SET_NAME = "ChanContent";


	/**
	 * Channel Content Set constructor.
	 */
	ChannelContentSet() {
		super(SET_NAME);
	}


	/**
	 *
	 * Overriding Base class implementation
	 * @param event
	 * @return ArrayList containing file name for this event.
	 */
	public ArrayList getInvalidatedGroups(AsDeploymentEvent event) {
		DeployInfo deployInfo = (DeployInfo)
                event.getPrivateData(DeployInfo.class.getName());
        if ( deployInfo != null ) {
            if (!deployInfo.equals(mCachedDeployInfo)) {
                mCachedGroupList.clear();

                Set chansSet = null;
                // on update, if nothing but the channel assignments has changed,
                // only the modified channels need to be invalidated
                if (event.getType().equals("Deployment.ManagedObjectUpdate")) {
                    boolean moMetaChanged = BaseFilter.isMoMetaChanged(deployInfo);
                    if (!moMetaChanged && !deployInfo.isPrimaryUpdated() &&
                            !deployInfo.isExtObjAttrsUpdated() && !deployInfo.isSecondaryUpdated()) {
                        chansSet = deployInfo.getModifiedChannels();
                    }
                }

                // Covers events that are not updates, and updates with other changes.
                if (chansSet == null) {
                    chansSet = deployInfo.getAllChannels();
                }

                Iterator it = chansSet.iterator();
                while (it.hasNext()) {
                    mCachedGroupList.add(getFullName((String) it.next()));
                }

            }
        }
        else
        {
            // With no deployment info the list is emptied. The null is cached, so the next event
            // that has info rebuilds the list.
            mCachedGroupList.clear();
        }
        mCachedDeployInfo = deployInfo;
		return mCachedGroupList;
	}

}
