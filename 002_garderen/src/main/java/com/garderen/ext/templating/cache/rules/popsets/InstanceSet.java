package com.garderen.ext.templating.cache.rules.popsets;

import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;

import java.util.ArrayList;

/**
 * One group per deployed object, keyed by that object's id.
 */
public class InstanceSet extends BaseSet implements IPopulationSet {
	/** Set name: Inst */
	public static final String SET_NAME = "Inst";

	/**
	 * Instance Set constructor.
	 */
	InstanceSet() {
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
		if (deployInfo == null || !deployInfo.equals(mCachedDeployInfo)) {
			mCachedGroupList.clear();

			ManagedObject mo = event.getManagedObject();
            if (mo != null) {
				// for built-in objects, use the content management id;
				// for extensible objects, use their own id
				String id = mo.getContentManagementId().getId();
				// Extensible objects replace the content management id with their own id.
				if (mo instanceof ExtensibleApplicationObject) {
					ExtensibleApplicationObject eao = (ExtensibleApplicationObject) mo;
					id = eao.getId().getId();
				}
				mCachedGroupList.add(getFullName(id));
			}
			// A null managed object leaves the list empty, still cached for this deployment info.
			mCachedDeployInfo = deployInfo;
		}
		return mCachedGroupList;
	}

}
