package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Clones a template that is listed in cloneTemplateList into the target template project. The copy
 * is renamed for the target site, and its components and regions are remapped. Every template that
 * is found gets a templateIdRegistry entry either way.
 */
public class CACloneTemplate extends ConcreteCloneAction implements SiteCloneConstants {
	public CACloneTemplate(String sourceObjectId) {
		super(sourceObjectId);
	}

	public void defineParamTypes() {
		defineParamType("targetSiteName", String.class, true);
		defineParamType("navItemRegistry", Map.class, false);
		defineParamType("targetAppInstanceDeliveryType", String.class, true);
		defineParamType("targetTemplateProjectPath", String.class, true);
		defineParamType("ccRegistry", java.util.Map.class, true);
		defineParamType("templateIdRegistry", java.util.Map.class, true);
		defineParamType("regionIdRegistry", java.util.Map.class, true);
		defineParamType("sharedAssetRegistry", java.util.Map.class, true);
		defineParamType("cloneTemplateList", java.util.List.class, true);
	}

	protected boolean execute(String user, Map<String, Object> params) throws ApplicationException, ValidationException, AuthorizationException {

		boolean ret = false;

		// Get the source Template ID
		String sourceTemplateId = getSourceObjectId();

		// Look up the source template
		Template sourceTemplate = Template.findById(sourceTemplateId);

		if (sourceTemplate != null) {
			Map templateRegistry = (Map) params.get("templateIdRegistry");
			List cloneTemplateList = (List) params.get("cloneTemplateList");

			// Unlisted templates, and all templates when the list is null, are not copied. They
			// are still registered to themselves in the else branch, so page and format map clones
			// keep referencing the original.
			if (cloneTemplateList != null && cloneTemplateList.contains(sourceTemplateId)) {
				// get the source object type
				ObjectType templateObjectType = sourceTemplate.getObjectType();

				// Create a copy of the source template
				Template targetTemplate = (Template) templateObjectType.newInstance();

				// Generate template name
				String targetSiteName = (String) params.get("targetSiteName");
				// Example: a target site named "Shop" and a source template named "Home" give
				// "Shop Home".
				String templateName = targetSiteName + " " + sourceTemplate.getAttributeValue("Name");

				addToMsgArgs(templateName);
				// Set defaults
				targetTemplate.setAttributeValue("Name", templateName);

				cloneAttributeValue(sourceTemplate, targetTemplate, "Description");
				cloneAttributeValue(sourceTemplate, targetTemplate, "Thumbnail");

				// Type - depends on target instance delivery mode
				String targetDeliveryType = (String) params.get("targetAppInstanceDeliveryType");

				// For "vap70" delivery, Type is forced to 1 and VAPSiteName is set. Any other
				// delivery type copies Type from the source.
				if ("vap70".equals(targetDeliveryType)) {
					targetTemplate.setAttributeValue("VAPSiteName", targetSiteName);
					targetTemplate.setAttributeValue("Type", Integer.valueOf(1));
				} else {
					cloneAttributeValue(sourceTemplate, targetTemplate, "Type");
				}

				// JSPURIVAPMenuItem & DefaultVCMChannel
				// These attribute depend on source/target navigation mappings
				// Set the JSPURIVAPMenuItem to the mapped value if one exists
				// If the JSPURIVAPMenuItem is the same as the source one,
				// clear the DefaultVCMChannel
				Map navItemRegistry = (Map) params.get("navItemRegistry");

				String sourceAttrUriMenuItem = (String) sourceTemplate.getAttributeValue("JSPURIVAPMenuItem");

				String targetAttrUriMenuItem = sourceAttrUriMenuItem;
				String targetAttrDefaultVCMChannelPath = (String) sourceTemplate.getAttributeValue("DefaultVCMChannel");

				// Set mapped JSPURIVAPMenuItem if a mapping exists
				if (navItemRegistry != null) {
					// navItemRegistry is keyed by source template id. An empty string counts as no
					// mapping.
					String navItem = (String) navItemRegistry.get(sourceTemplateId);
					if (navItem != null && navItem.length() > 0) {
						targetAttrUriMenuItem = navItem;
					}
				}

				// If the JSPURIVAPMenuItem is the same as the source one,
				// clear the DefaultVCMChannel
				if (targetAttrUriMenuItem != null && targetAttrUriMenuItem.equals(sourceAttrUriMenuItem)) {
					// This also happens when no mapping was found. If the source menu item is null
					// and nothing is mapped, the channel path is kept.
					targetAttrDefaultVCMChannelPath = null;
				}

				// Set new template attributes
				targetTemplate.setAttributeValue("JSPURIVAPMenuItem", targetAttrUriMenuItem);
				targetTemplate.setAttributeValue("DefaultVCMChannel", targetAttrDefaultVCMChannelPath);

				// Default formatting parameters
				cloneAttributeValue(sourceTemplate, targetTemplate, "PageLayout");
				cloneAttributeValue(sourceTemplate, targetTemplate, "ThemeId");
				cloneAttributeValue(sourceTemplate, targetTemplate, "TTL");
				cloneAttributeValue(sourceTemplate, targetTemplate, "StalePagePolicy");
				cloneAttributeValue(sourceTemplate, targetTemplate, "SavedFeature");
				cloneAttributeValue(sourceTemplate, targetTemplate, "Parameters");

				// Clone Content Relation Info
				// ----------------------------------------------
				// Fetch the content relation info
				AttributedObject[] sourceAOArray = sourceTemplate.getRelations("TemplateComponents");

				// Make sure there is a content relation
				if (sourceAOArray != null) {
					// Get the content component registry
					Map ccRegistry = (Map) params.get("ccRegistry");
					// Create an empty content relation info list
					List targetAOList = new ArrayList();

					// Walk thru the source content relation info and
					// create a new set and push it out to the target.
					for (int i = 0; i < sourceAOArray.length; i++) {
						// Fetch the content relation info
						AttributedObject sourceAO = sourceAOArray[i];

						// Gets the target component id
						String targetComponentId = (String) ccRegistry.get(sourceAO.getAttributeValue("ContentComponentID"));

						// Make sure the id is valid
						if (targetComponentId != null && targetComponentId.length() == 40) {
							// Create new content relation info
							ContentRelationInstance cri = new ContentRelationInstance(sourceTemplate.getObjectTypeRef());
							// Copy the region name
							cri.setAttributeValue("RegionName", sourceAO.getAttributeValue("RegionName"));
							// Set the new ID
							cri.setAttributeValue("ContentComponentID", targetComponentId);
							// Add the new relation to the list
							targetAOList.add(cri);
						}
					}

					// Set the components on the target template
					targetTemplate.setRelations("TemplateComponents", (AttributedObject[]) targetAOList.toArray(new AttributedObject[0]));
				}

				// Set RegionList
				sourceAOArray = sourceTemplate.getRelations("TemplateRegions");
				if (sourceAOArray != null) {
					Map regionIdRegistry = (Map) params.get("regionIdRegistry");
					List targetAOList = new ArrayList();

					for (int i = 0; i < sourceAOArray.length; i++) {
						AttributedObject sourceAO = sourceAOArray[i];
						String targetRegionId = (String) regionIdRegistry.get(sourceAO.getAttributeValue("RegionID"));

						if (targetRegionId != null && targetRegionId.length() == 40) {
							ContentRelationInstance cri = new ContentRelationInstance(sourceTemplate.getObjectTypeRef());
							cloneAttributeValue(sourceAO, cri, "sequenceId");
							cri.setAttributeValue("RegionID", targetRegionId);

							targetAOList.add(cri);
						}
					}
					targetTemplate.setRelations("TemplateRegions", (AttributedObject[]) targetAOList.toArray(new AttributedObject[0]));
				}

				// clone the status if the object type is approved
				if (templateObjectType.getManagedObjectStatus().isApproved()) {
					targetTemplate.setManagedObjectStatus(sourceTemplate.getManagedObjectStatus());
				}

				// The logical path comes from the target project, not from the source template's
				// path.
				String targetTemplateProjectPath = (String) params.get("targetTemplateProjectPath");
				// Setup the template path
				targetTemplate.setLogicalPath(targetTemplateProjectPath);

				// Commit the target Template, in order to obtain an Id.
				targetTemplate.commit();
				// The id is read only after commit, because the new template has none before it.
				String targetTemplateId = targetTemplate.getId();

				Map sharedAssetRegistry = (Map) params.get("sharedAssetRegistry");
				// sharedAssetRegistry is keyed by content management ids, whereas
				// templateIdRegistry uses the ids returned by getId.
				sharedAssetRegistry.put(sourceTemplate.getContentManagementId().getId(), targetTemplate.getContentManagementId().getId());

				// Push the ids to the template id registry
				templateRegistry.put(sourceTemplateId, targetTemplateId);

				// Set the target ID and return
				setNewObjectId(targetTemplateId);

				ret = true;

			} else {
				// templates not selected for cloning map to themselves
				templateRegistry.put(sourceTemplateId, sourceTemplateId);
			}
		}
		// True only when a copy was committed. Self-mapped templates return false and set no new
		// object id.
		return ret;
	}

	public MsgObject getMsgObject() {
		return BEMsg.getMsgObject("8");
	}

}
