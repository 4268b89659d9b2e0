/*
 * Copies channel attributes from a source channel onto its clone and then commits the clone. The
 * execute method looks up the source ref in chRegistry to find the target and loads both managed
 * objects. It does no work when either object is missing or when the target id equals the source
 * id. Otherwise it passes both objects and a merged reference map to CAUpdateChannel, and commits
 * the target with the source's status only after that update succeeds.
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

public class VAUpdateChannel extends VirtualAction implements SiteCloneConstants {

	private static final long serialVersionUID = -8613196456320038754L;

	public VAUpdateChannel(String objectId, VirtualActionController controller) {
		super(objectId, controller);
		// Both constructors set the same display name, taken from message key "31".
		setDisplayName(BEMsg.getMsgObject("31"));
	}

	public VAUpdateChannel(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("31"));
	}

	@SuppressWarnings("unchecked")
	protected boolean execute(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {
		boolean ret = false;
		String sourceId = getObjectId();
		ManagedObjectVCMRef sourceVCMRef = new ManagedObjectVCMRef(sourceId);
		// A source that does not exist returns false without reading any registry.
		if(sourceVCMRef.exists()) {
			Map<ManagedObjectVCMRef,ManagedObjectVCMRef> chRegistry = (Map<ManagedObjectVCMRef,ManagedObjectVCMRef>)parameterMap.get("chRegistry");
			ManagedObjectVCMRef targetVCMRef = chRegistry.get(sourceVCMRef);

			ManagedObject targetMo = ManagedObject.findByContentManagementId(targetVCMRef);
			ManagedObject sourceMo = ManagedObject.findByContentManagementId(sourceVCMRef);
			
			String targetId = targetVCMRef.getId();

			// Equal ids mean chRegistry mapped the channel to itself, so there is no separate
			// target to update.
			if(targetMo != null && sourceMo != null && !targetId.equals(sourceId)  ) {
				Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap =  new HashMap<ManagedObjectVCMRef, ManagedObjectVCMRef>();
				// chRegistry is merged last, so its pairs replace any ciRegistry or siteRegistry
				// entries that have the same key.
				updateMap.putAll((Map<ManagedObjectVCMRef, ManagedObjectVCMRef>) parameterMap.get("ciRegistry"));
				updateMap.putAll((Map<ManagedObjectVCMRef, ManagedObjectVCMRef>) parameterMap.get("siteRegistry"));
				updateMap.putAll(chRegistry);

				CAUpdateChannel caSetAttrs = new CAUpdateChannel(sourceId);
				caSetAttrs.defineParamValue("SOURCE_MANAGED_OBJECT",sourceMo);
				caSetAttrs.defineParamValue("TARGET_MANAGED_OBJECT",targetMo);
				caSetAttrs.defineParamValue("updateMap",updateMap);

				ret = caSetAttrs.execute(getUser());
				if (ret) {
					addCAResult(caSetAttrs,ret);
					//now commit working data
					CACommitManagedObject ca = new CACommitManagedObject(targetMo, sourceMo.getManagedObjectStatus());
					boolean retCommit = ca.execute(getUser());
					if (retCommit) {
						addCAResult(ca,retCommit);
					}
					// The commit result replaces ret, so a successful attribute update followed by
					// a failed commit returns false.
					ret = retCommit;
				}
			}
		}
		return ret;
	}
}
