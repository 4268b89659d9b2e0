/*
 * For a deployed Channel, computes the group name of its parent channel. When the primary
 * parentChannelId attribute changed, it also adds the previous parent's group. Results are cached
 * per DeployInfo: an equal DeployInfo returns the cached list as is, while a null one always
 * forces recomputation. The set applies only to the "Channel" object type.
 */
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

public class ChannelChildrenSet extends BaseSet implements IPopulationSet
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(ChannelChildrenSet.class);
	public static final String SET_NAME = "ChanChildren";
	private static final HashSet sObjTypesSet = new HashSet(1);
	
	static {
		sObjTypesSet.add("Channel");
	}
	
	ChannelChildrenSet() {
		super(SET_NAME);
		setObjectTypesSet(sObjTypesSet);
	}
	
	public ArrayList getInvalidatedGroups(AsDeploymentEvent deployEvent) {
		DeployInfo deployInfo = (DeployInfo)deployEvent.getPrivateData(DeployInfo.class.getName());
		// The same list object is cleared and refilled, so a caller still holding an earlier
		// result sees it change.
		if (deployInfo == null || !deployInfo.equals(mCachedDeployInfo)) {
			mCachedGroupList.clear();
			ManagedObject mo = deployEvent.getManagedObject();
			// Any other managed object, or none, leaves the list empty.
			if (mo != null && mo instanceof com.garderen.as.client.javabean.Channel) {
				Channel chan = (com.garderen.as.client.javabean.Channel)mo;
				ChannelRef chanRef = chan.getData().getParentChannelRef();
				if (chanRef != null) {
					mCachedGroupList.add(getFullName(chanRef.getId()));
				}
				// A changed parentChannelId means the old parent is affected too. If reading the
				// previous value fails, the error is logged and only the current parent's group is
				// kept.
				if (deployInfo != null && deployInfo.isPrimaryUpdated() && !deployInfo.comparePrimaryAttr("parentChannelId")) {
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
			mCachedDeployInfo = deployInfo;
		}
		return mCachedGroupList;
	}
}
