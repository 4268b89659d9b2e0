/*
 * Removes one content component's reference from a parent object found by its VCM reference. The
 * constructor stores the component id and parent reference as action parameters, both declared
 * required in defineParamTypes, and execute reads them back from the input map. For a template or
 * page parent, execute rebuilds the TemplateComponents or PageComponents relation without the
 * matching rows. For a region parent, it rebuilds RegionComponents from the configured components
 * and renumbers their sequence ids. The parent is committed only when a match was found, and
 * execute returns whether one was.
 */
package com.garderen.as.client.common.be.siteremover;

import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.RegionComponent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CADetachContentComponent extends ConcreteAction {

	public static final String CONTENT_COMPONENT_PARENT_VCMREF = "CONTENT_COMPONENT_PARENT_VCM";

	public static final String CONTENT_COMPONENT_ID = "CONTENT_COMPONENT_ID";

	public CADetachContentComponent(
		String componentId,
		ManagedObjectVCMRef parentVCMRef) {
		defineParamValue(CONTENT_COMPONENT_PARENT_VCMREF, parentVCMRef);
		defineParamValue(CONTENT_COMPONENT_ID, componentId);
	}

	public void defineParamTypes() {
		defineParamType(
			CONTENT_COMPONENT_PARENT_VCMREF,
			ManagedObjectVCMRef.class,
			true);
		defineParamType(CONTENT_COMPONENT_ID, String.class, true);
	}

	protected boolean execute(String user, Map<String, Object> inputParams)
		throws ApplicationException, ValidationException,
		AuthorizationException {
		boolean ret = false;

		String componentId = (String) inputParams.get(CONTENT_COMPONENT_ID);
		ManagedObjectVCMRef parentVCMRef =
			(ManagedObjectVCMRef) inputParams.get(
				CONTENT_COMPONENT_PARENT_VCMREF);
		// When no object has this reference, neither branch runs and execute returns false without
		// changing anything.
		ManagedObject mo = ManagedObject.findByContentManagementId(parentVCMRef);
		if (mo != null) {
			if (mo instanceof ContentComponentContainer) {
				// The parent's name goes into the message arguments before any change, so the
				// message from getMsgObject can name it even when nothing is detached.
				addToMsgArgs(mo.getName());
				ContentComponentContainer ccc =
					(ContentComponentContainer) mo;
				String relationName = null;
				String attrName = null;
				// Only Template and Page set a relation name; any other container leaves both
				// names null, so nothing is written and false is returned.
				if (ccc instanceof Template) {
					relationName = "TemplateComponents";
					attrName = "ContentComponentID";
				} else if (ccc instanceof Page) {
					relationName = "PageComponents";
					attrName = "ContentComponentID";
				}

				if (relationName != null && attrName != null) {

					List<AttributedObject> aoList =
						new ArrayList<AttributedObject>();
					AttributedObject[] aoArray =
						ccc.getRelations(relationName);
					if (aoArray != null) {
						for (AttributedObject ao : aoArray) {
							// Rows whose ContentComponentID differs are kept, and every matching
							// row is dropped and sets ret, duplicates included; e.g. rows A, B, A
							// with componentId A leave only B and ret true.
							if (!componentId.equals(
								ao.getAttributeValue(attrName))) {
								aoList.add(ao);
							} else {
								ret = true;
							}
						}
					}
					// Writing back only after a drop keeps an unmatched id from committing an
					// unchanged parent.
					if (ret) {
						ccc.setRelations(
							relationName,
							aoList.toArray(new AttributedObject[0]));
						ccc.commit();
					}
				}

			} else if (mo instanceof Region) {
				addToMsgArgs(mo.getName());
				Region region = (Region) mo;

				// Each rebuilt relation row is typed with the VgnExtRegion content type.
				ContentTypeRef regionCtRef =
					new ContentTypeRef(
						ContentType.findByName("VgnExtRegion"));

				List regionComponentList = region.getConfiguredContentComponents();
				List<ContentRelationInstance> aoList =
					new ArrayList<ContentRelationInstance>();
				Iterator iter = regionComponentList.iterator();
				// seqNumber advances only for kept rows, so the rebuilt ids have no gaps: for X,
				// Y, Z with Y removed, X gets 0 and Z gets 1.
				Integer seqNumber = 0;
				while (iter.hasNext()) {
					RegionComponent rc = (RegionComponent) iter.next();
					String ccId = rc.getContentComponentId();
					// A row with a null component id also takes the else branch, so it is dropped
					// and sets ret just like a match.
					if (ccId != null && !ccId.equals(componentId)) {
						ContentRelationInstance cri =
							new ContentRelationInstance(regionCtRef);
						cri.setAttributeValue(
							"RegionContentComponents",
							rc.getRegionId());
						cri.setAttributeValue(
							"ContentComponentId",
							ccId);
						cri.setAttributeValue(
							"sequenceId",
							seqNumber++);
						aoList.add(cri);
					} else {
						ret = true;
					}
				}
				// As for containers, the region is rewritten and committed only when at least one
				// row was dropped.
				if (ret) {
					region.setRelations(
						"RegionComponents",
						aoList.toArray(new ContentRelationInstance[0]));
					region.commit();
				}

			}

		}

		return ret;
	}

	/**
	 * The result message for this action is BEMsg entry "3".
	 */
	@Override
	public MsgObject getMsgObject() {
		return BEMsg.getMsgObject("3");

	}
}
