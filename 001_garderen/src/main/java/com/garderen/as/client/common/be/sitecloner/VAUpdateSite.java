/*
 * Updates a cloned site from its source site in two independent steps, then commits the clone if
 * either step succeeded. The execute method finds the target through siteRegistry, loads both
 * managed objects, and does nothing when either is missing or the ids match. CAUpdateSite receives
 * both objects and a merged reference map. CAUpdateSiteData then runs whatever the first step
 * returned, using the template id registry and the cloneTemplatingAssets value. The commit uses
 * the source's status, and its result decides the return value.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.CACommitManagedObject;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.HashMap;
import java.util.Map;

public class VAUpdateSite extends VirtualAction implements SiteCloneConstants {

	private static final long serialVersionUID = -8613196456320038754L;

	public VAUpdateSite(String objectId, VirtualActionController controller) {
		super(objectId, controller);
		setDisplayName(BEMsg.getMsgObject("31"));
	}

	public VAUpdateSite(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("31"));
	}

	@SuppressWarnings("unchecked")
	protected boolean execute(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {
		boolean ret = false;
		String sourceId = getObjectId();
		ManagedObjectVCMRef sourceVCMRef = new ManagedObjectVCMRef(sourceId);
		// An unknown source id returns false and no actions run.
		if(sourceVCMRef.exists()) {
			Map<ManagedObjectVCMRef,ManagedObjectVCMRef> siteRegistry = (Map<ManagedObjectVCMRef,ManagedObjectVCMRef>)parameterMap.get("siteRegistry");
			ManagedObjectVCMRef targetVCMRef = siteRegistry.get(sourceVCMRef);

			ManagedObject targetMo = ManagedObject.findByContentManagementId(targetVCMRef);
			ManagedObject sourceMo = ManagedObject.findByContentManagementId(sourceVCMRef);
			
			String targetId = targetVCMRef.getId();

			if(targetMo != null && sourceMo != null && !targetId.equals(sourceId)  ) {
				Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap =  new HashMap<ManagedObjectVCMRef, ManagedObjectVCMRef>();
				updateMap.putAll((Map<ManagedObjectVCMRef, ManagedObjectVCMRef>) parameterMap.get("ciRegistry"));
				updateMap.putAll((Map<ManagedObjectVCMRef, ManagedObjectVCMRef>) parameterMap.get("ccRegistry"));
				// siteRegistry goes in last, so for duplicate keys its targets override those from
				// ciRegistry and ccRegistry.
				updateMap.putAll(siteRegistry);

				CAUpdateSite caSetAttrs = new CAUpdateSite(sourceId);
				caSetAttrs.defineParamValue("SOURCE_MANAGED_OBJECT",sourceMo);
				caSetAttrs.defineParamValue("TARGET_MANAGED_OBJECT",targetMo);
				caSetAttrs.defineParamValue("updateMap",updateMap);

				ret = caSetAttrs.execute(getUser());
				if (ret) {
					addCAResult(caSetAttrs,ret);
				}
				
				
				// Unlike the channel update, this step is not gated on the attribute update and
				// runs even when caSetAttrs returned false.
				CAUpdateSiteData caUpdateSiteData = new CAUpdateSiteData();
				caUpdateSiteData.defineParamValue("SOURCE_SITE", sourceMo);
				caUpdateSiteData.defineParamValue("TARGET_SITE", targetMo);
				caUpdateSiteData.defineParamValue("templateIdRegistry", parameterMap.get("templateIdRegistry"));
				caUpdateSiteData.defineParamValue("cloneTemplatingAssets", parameterMap.get("cloneTemplatingAssets"));

				boolean retUpdateSiteData = caUpdateSiteData.execute(getUser());
				if (retUpdateSiteData) {
					addCAResult(caUpdateSiteData, retUpdateSiteData);
				}

				// Either step succeeding is enough to commit. For example, an attribute update of
				// false and a site-data update of true give ret true and a commit. Both false
				// skips the commit and returns false.
				ret = ret || retUpdateSiteData;

				if (ret) {
					//now commit working data
					CACommitManagedObject ca = new CACommitManagedObject(targetMo, sourceMo.getManagedObjectStatus());
					boolean retCommit = ca.execute(getUser());
					if (retCommit) {
						addCAResult(ca,retCommit);
					}
					// When the commit runs, its result replaces ret, so a failed commit returns
					// false even after both updates succeeded.
					ret = retCommit;
				}
			}
		}
		return ret;
	}
}
