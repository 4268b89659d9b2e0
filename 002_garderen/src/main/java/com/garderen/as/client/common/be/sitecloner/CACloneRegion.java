/*
 * Clones one region, copying its descriptive attributes and three relation sets, then records the
 * source-to-target id pair in regionIdRegistry for page and template clones to use. allowedLayouts
 * and allowedComponentTypes entries are copied with their ids unchanged, while RegionComponents
 * entries are remapped through ccRegistry and dropped when no valid cloned component exists. The
 * registry entry and new object id are written only after the commit that creates the target's id.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CACloneRegion extends ConcreteCloneAction implements
		SiteCloneConstants {
	public CACloneRegion(String sourceObjectId) {
		super(sourceObjectId);
	}

	public void defineParamTypes() {
		defineParamType("regionIdRegistry", java.util.Map.class, true);
		defineParamType("ccRegistry", java.util.Map.class, true);
	}

	protected boolean execute(String user, Map<String, Object> params)
			throws ApplicationException, ValidationException,
			AuthorizationException {

		boolean ret = false;
		String sourceRegionId = getSourceObjectId();
		// get the Source Region
		Region sourceRegion = (Region) Region.findByContentManagementId(
				new ManagedObjectVCMRef(sourceRegionId),
				new RequestParameters(false));

		// A region that cannot be found is neither cloned nor registered, and execute returns
		// false.
		if (sourceRegion != null) {
			// create target Region
			Region targetRegion = (Region) sourceRegion.getObjectType()
					.newInstance();
			targetRegion.setLogicalPath(sourceRegion.getLogicalPath());

			// clone attribute values: RegionName,Description,IsLocked,selectedLayout
			cloneAttributeValue(sourceRegion, targetRegion, "RegionName");
			cloneAttributeValue(sourceRegion, targetRegion, "Description");
			cloneAttributeValue(sourceRegion, targetRegion, "IsLocked");
			cloneAttributeValue(sourceRegion, targetRegion, "selectedLayout");
			cloneAttributeValue(sourceRegion, targetRegion, "AllowCustomLayouts");
			cloneAttributeValue(sourceRegion, targetRegion, "blindText");
			
			
			AttributedObject[] aoArray = sourceRegion
					.getRelations("allowedLayouts");
			if (aoArray != null) {
				List targetAOList = new ArrayList();
				// layoutId is copied unchanged, so the clone allows the same layouts as the source
				// rather than cloned ones.
				for (int i = 0; i < aoArray.length; i++) {
					ContentRelationInstance cri = new ContentRelationInstance(
							sourceRegion.getObjectTypeRef());

					// clone attribute value: layoutId
					cloneAttributeValue(aoArray[i], cri, "layoutId");

					targetAOList.add(cri);

				}
				targetRegion.setRelations("allowedLayouts",
						(AttributedObject[]) targetAOList
								.toArray(new AttributedObject[0]));
			}
			
			aoArray = sourceRegion.getRelations("allowedComponentTypes");
			if (aoArray != null) {
				List targetAOList = new ArrayList();
				for (int i = 0; i < aoArray.length; i++) {
					ContentRelationInstance cri = new ContentRelationInstance(
							sourceRegion.getObjectTypeRef());

					// clone attribute value: componentId
					cloneAttributeValue(aoArray[i], cri, "componentId");

					targetAOList.add(cri);

				}
				targetRegion.setRelations("allowedComponentTypes",
						(AttributedObject[]) targetAOList
								.toArray(new AttributedObject[0]));
			}

			aoArray = sourceRegion.getRelations("RegionComponents");
			// The registry is read even when there are no RegionComponents, but it is only
			// consulted inside the loop.
			Map ccRegistry = (Map) params.get("ccRegistry");
			if (aoArray != null) {
				List targetAOList = new ArrayList();
				for (int i = 0; i < aoArray.length; i++) {
					ContentRelationInstance cri = new ContentRelationInstance(
							sourceRegion.getObjectTypeRef());

					// map the content component id to its cloned counterpart
					String sourceId = (String) aoArray[i]
							.getAttributeValue("ContentComponentId");
					String targetId = (String) ccRegistry.get(sourceId);
					// Only a mapped id of exactly 40 characters is kept; for example, a component
					// missing from ccRegistry gives null and is left out of the target.
					if ((targetId != null) && (targetId.length() == 40)) {
						cri.setAttributeValue("ContentComponentId", targetId);
						cloneAttributeValue(aoArray[i], cri, "sequenceId");
						targetAOList.add(cri);
					}
				}
				targetRegion.setRelations("RegionComponents",
						(AttributedObject[]) targetAOList
								.toArray(new AttributedObject[0]));
			}

			// Commit the target Region to generate the new Region Id
			targetRegion.commit();
			// The message argument is taken from the committed target region.
			addToMsgArgs(targetRegion.getName());

			String newRegionId = targetRegion.getContentManagementId().getId();
			setNewObjectId(newRegionId);
			Map regionIdRegistry = (Map) params.get("regionIdRegistry");
			// Keyed by the source content-management id this action was built with;
			// CAClonePresentationPage and CACloneTemplate look regions up here by their source
			// RegionID, so this region must be cloned before them for their links to it to
			// survive.
			regionIdRegistry.put(sourceRegionId, newRegionId);

			ret = true;
		}
		// True only when a target region was committed and registered.
		return ret;
	}

	public MsgObject getMsgObject() {
		return BEMsg.getMsgObject("23");
	}
}
