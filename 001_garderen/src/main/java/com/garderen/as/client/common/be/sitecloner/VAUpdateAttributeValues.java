/*
 * Builds one combined old-to-new reference map and runs a single CAUpdateAttributeValues against
 * this action's object id. The execute method merges four registry maps taken from the shared
 * parameter map, then adds a pair for each template whose source and target ids both resolve. It
 * passes ccRegistry through unchanged as its own parameter. The result is recorded with
 * addCAResult only when the update reports success, and that boolean is returned either way.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.client.javabean.Template;

import java.util.HashMap;
import java.util.Map;

public class VAUpdateAttributeValues extends VirtualAction implements SiteCloneConstants {

	private static final long serialVersionUID = -8018877320140688966L;

	public VAUpdateAttributeValues(String objectId, VirtualActionStep step) {
		super(objectId, step);
	}

	public VAUpdateAttributeValues(String objectId, VirtualActionController controller) {
		super(objectId, controller);
	}

	/**
	 * Each registry key read below is expected to hold a Map of refs, and templateIdRegistry a Map
	 * of template id strings.
	 */
	protected boolean execute(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {
		
		CAUpdateAttributeValues ca = new CAUpdateAttributeValues(getObjectId());
		Map<ManagedObjectVCMRef,ManagedObjectVCMRef> updateMap = new HashMap<ManagedObjectVCMRef,ManagedObjectVCMRef>();
		
		ca.defineParamValue("ccRegistry", parameterMap.get("ccRegistry"));
		// Merge order matters because putAll overwrites equal keys. A source ref present in
		// several registries ends up with the target from the last map merged, so sfRegistry wins
		// over ciRegistry, chRegistry and siteRegistry.
		updateMap.putAll((Map<ManagedObjectVCMRef,ManagedObjectVCMRef>)parameterMap.get("siteRegistry"));
		updateMap.putAll((Map<ManagedObjectVCMRef,ManagedObjectVCMRef>)parameterMap.get("chRegistry"));
		updateMap.putAll((Map<ManagedObjectVCMRef,ManagedObjectVCMRef>)parameterMap.get("ciRegistry"));
		updateMap.putAll((Map<ManagedObjectVCMRef,ManagedObjectVCMRef>)parameterMap.get("sfRegistry"));
		
		Map<String, String> templateIdRegistry = (Map<String, String>) parameterMap.get("templateIdRegistry");
		
		// Template ids are resolved to templates so their content management ids can join the same
		// map. A pair is skipped when either lookup returns null, and because these entries go in
		// last they override any registry entry with the same key.
		for (Map.Entry<String, String> entry : templateIdRegistry.entrySet() ) {
			Template sourceTemplate = Template.findById(entry.getKey());
			Template targetTemplate = Template.findById(entry.getValue());
			if(sourceTemplate == null || targetTemplate ==null) {
				continue;
			}
			updateMap.put(sourceTemplate.getContentManagementId(), targetTemplate.getContentManagementId());
		}

		ca.defineParamValue("updateMap", updateMap);
		
		boolean ret = ca.execute(getUser());
		if (ret) {
			addCAResult(ca,ret);
		}
		return ret;
	}
}
