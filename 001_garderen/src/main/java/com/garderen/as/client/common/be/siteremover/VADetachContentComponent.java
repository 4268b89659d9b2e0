/*
 * Detaches one content component, the object id, from those referring objects listed in the
 * parameter map, then force-removes the component once no references remain. It runs a
 * CADetachContentComponent for each referrer found in key_contentComponentParentVCMIdList and
 * records each result with addCAResult. It then sets the result message to name the component.
 * Removal with CAForceRemoveManagedObject is attempted only if some detach succeeded or there were
 * no referrers, and only after references are counted again.
 */
package com.garderen.as.client.common.be.siteremover;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.List;
import java.util.Map;

public class VADetachContentComponent extends VirtualAction implements
		SiteRemoveConstants {
	public VADetachContentComponent(String objectId, VirtualActionStep step) {
		super(objectId, step);
		setDisplayName(BEMsg.getMsgObject("30"));
	}

	/**
	 * Detaches the content component from the listed parent containers that
	 * refer to it, and removes the component once nothing refers to it anymore.
	 */
	protected boolean execute(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		boolean ret = false;

		ManagedObjectVCMRef compVCMRef = new ManagedObjectVCMRef(getObjectId());
		ManagedObjectVCMRef[] vcmIdArray = ManagedObject
				.getReferringManagedObjects(compVCMRef);
		// With no referrer nothing is detached; ret is true, so the unreferenced component is
		// removed below.
		if (vcmIdArray == null || vcmIdArray.length == 0) {
			ret = true;
		} else {
			List componentContainerIdList = (List) parameterMap
					.get(key_contentComponentParentVCMIdList);
			// Without the list, no detach runs, ret stays false and the removal step below is
			// skipped.
			if (componentContainerIdList != null) {
				for (int i = 0; i < vcmIdArray.length; i++) {
					ManagedObjectVCMRef moVCMRef = vcmIdArray[i];
					// A referrer that is not in the list keeps its reference, and that remaining
					// reference then blocks the removal below.
					if (componentContainerIdList.contains(moVCMRef)) {
						CADetachContentComponent caDetachContentComponent = new CADetachContentComponent(
								getObjectId(), moVCMRef);
						boolean caRet = caDetachContentComponent.execute(getUser());
						addCAResult(caDetachContentComponent, caRet);
						// OR-ing the results means one successful detach is enough to reach the
						// removal check.
						ret = ret || caRet;
					}
				}
			}
		}

		// The raw object id names the component in the result message whenever the lookup below
		// finds nothing.
		String componentName = getObjectId();
		ManagedObject cc = ManagedObject.findByContentManagementId(compVCMRef,
				new RequestParameters(true));
		if (cc != null) {
			componentName = cc.getName();
		}
		getVAResult().setResultMsg(BEMsg.getMsgObject("16"));
		getVAResult().addToResultMsgArgs(componentName);

		
		if (ret) {
			// if that was the last remaining reference, remove the content comp MO
			if (ManagedObject.getReferringManagedObjects(compVCMRef).length == 0) {
				CAForceRemoveManagedObject ca = new CAForceRemoveManagedObject(
						compVCMRef);
				boolean caRet = ca.execute(getUser());
				addCAResult(ca, caRet);
				ret = ret || caRet;
			}
		}
		
		return ret;
	}
}
