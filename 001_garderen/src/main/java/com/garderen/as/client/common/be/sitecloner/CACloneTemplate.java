/*
 * Clones a template into the target site only when its id appears in cloneTemplateList; otherwise
 * the id is mapped to itself in templateIdRegistry so later lookups resolve to the original
 * template. execute creates a fresh instance of the source's object type, copies or rewrites its
 * attributes, and rebuilds the TemplateComponents, TemplateRegions and channel links through
 * ccRegistry, regionIdRegistry and channelIdRegistry. It then commits and records the new ids in
 * sharedAssetRegistry and templateIdRegistry. These registries are mutable maps shared through
 * params, so components, regions and channels must already be cloned and registered, because
 * entries with no mapping are dropped.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * This is the 'clone asset' action for a 'Template' object. The source
 * Template is cloned into the target site of this bean using the map of clone
 * Template ids.
 */

public class CACloneTemplate extends ConcreteCloneAction implements
		SiteCloneConstants {

	private static final long serialVersionUID = -598074250369203334L;

	/*
	 * This is the constructor to set the source content id.
	 * 
	 * @param sourceObjectId The cmid of the source template.
	 */

	public CACloneTemplate(String sourceObjectId) {
		super(sourceObjectId);
	}

	/*
	 * This method registers the parameter types the inheriting class will use.
	 */

	public void defineParamTypes() {
		this.defineParamType("targetSiteName", String.class, true);
		// This is the only parameter declared as not required, which is why execute checks it for
		// null before use.
		this.defineParamType("navItemRegistry", Map.class, false);
		this.defineParamType("targetAppInstanceDeliveryType", String.class,
				true);
		this.defineParamType("targetTemplateProjectPath", String.class, true);
		this.defineParamType("ccRegistry", Map.class, true);
		this.defineParamType("templateIdRegistry", Map.class, true);
		this.defineParamType("regionIdRegistry", Map.class, true);
		this.defineParamType("sharedAssetRegistry", Map.class, true);
		this.defineParamType("cloneTemplateList", List.class, true);
		this.defineParamType("channelIdRegistry", Map.class, true);
		this.defineParamType("targetSiteId", String.class, true);
	}

	/*
	 * This method copies a Template from the source to the target site.
	 * 
	 * @param user The user on behalf of whom the action is to be executed.
	 * 
	 * @param params The parameters applicable to the action.
	 * 
	 * @throws com.garderen.as.client.exception.ApplicationException
	 * 
	 * @throws com.garderen.as.client.exception.ValidationException
	 * 
	 * @throws com.garderen.as.client.exception.AuthorizationException
	 */

	protected boolean execute(String user, Map<String, Object> params)
			throws ApplicationException, ValidationException,
			AuthorizationException {

		boolean ret = false;
		String sourceTemplateId = this.getSourceObjectId();
		// When no template is found, nothing is registered and execute returns false.
		Template sourceTemplate = Template.findById(sourceTemplateId);
		if (sourceTemplate != null) {
			Map templateIdRegistry = (Map) params.get("templateIdRegistry");
			List cloneTemplateList = (List) params.get("cloneTemplateList");
			// A null list takes the else branch as well, so the template is mapped to itself and
			// not cloned.
			if (cloneTemplateList != null
					&& cloneTemplateList.contains(sourceTemplateId)) {
				ObjectType templateObjectType = sourceTemplate.getObjectType();
				Template targetTemplate = (Template) templateObjectType
						.newInstance();
				String targetSiteName = (String) params.get("targetSiteName");
				// attribute: Name (prefixed with the target site name)
				String templateName = targetSiteName + " "
						+ sourceTemplate.getAttributeValue("Name");
				templateName = templateName.trim();
				addToMsgArgs(templateName);
				targetTemplate.setAttributeValue("Name", templateName);

				// attribute: Description
				this.cloneAttributeValue(sourceTemplate, targetTemplate,
						"Description");
				// attribute: Thumbnail
				this.cloneAttributeValue(sourceTemplate, targetTemplate,
						"Thumbnail");
				// attribute: Type
				String targetDeliveryType = (String) params
						.get("targetAppInstanceDeliveryType");
				// For this delivery type the clone is tied to the target site by name and its Type
				// is forced to 1; for any other type, Type is copied unchanged.
				if ("vap70".equals(targetDeliveryType)) {
					targetTemplate.setAttributeValue("VAPSiteName",
							targetSiteName);
					targetTemplate.setAttributeValue("Type", Integer.valueOf(1));
				} else {
					this.cloneAttributeValue(sourceTemplate, targetTemplate,
							"Type");
				}
				// attribute: JSPURIVAPMenuItem
				Map navItemRegistry = (Map) params.get("navItemRegistry");
				String sourceAttrUriMenuItem = (String) sourceTemplate
						.getAttributeValue("JSPURIVAPMenuItem");
				String targetAttrUriMenuItem = sourceAttrUriMenuItem;
				String targetAttrDefaultVCMChannelPath = (String) sourceTemplate
						.getAttributeValue("DefaultVCMChannel");
				// The menu item is replaced only by a non-empty registry entry for this template
				// id. If source "/a" maps to "/b", the DefaultVCMChannel is kept; with no entry it
				// stays "/a" and the channel is cleared below.
				if (navItemRegistry != null) {
					String navItem = (String) navItemRegistry
							.get(sourceTemplateId);
					if (navItem != null && navItem.length() > 0) {
						targetAttrUriMenuItem = navItem;
					}
				}
				// When the menu item is null, the equality check is skipped, so the source
				// DefaultVCMChannel is copied as is.
				if (targetAttrUriMenuItem != null
						&& targetAttrUriMenuItem.equals(sourceAttrUriMenuItem)) {
					// If the JSPURIVAPMenuItem was not remapped for the target,
					// leave the DefaultVCMChannel blank. Otherwise copy it
					// from the source.
					targetAttrDefaultVCMChannelPath = null;
				}
				targetTemplate.setAttributeValue("JSPURIVAPMenuItem",
						targetAttrUriMenuItem);
				targetTemplate.setAttributeValue("DefaultVCMChannel",
						targetAttrDefaultVCMChannelPath);
				// attribute: Layout
				this.cloneAttributeValue(sourceTemplate, targetTemplate,
						"layoutFramework");
				this.cloneAttributeValue(sourceTemplate, targetTemplate,
						"layoutModel");
				this.cloneAttributeValue(sourceTemplate, targetTemplate,
						"layoutHtml");
				this.cloneAttributeValue(sourceTemplate, targetTemplate,
						"PageLayout");
				// attribute: ThemeId
				this.cloneAttributeValue(sourceTemplate, targetTemplate,
						"ThemeId");
				// attribute: TTL
				this.cloneAttributeValue(sourceTemplate, targetTemplate, "TTL");
				// attribute: StalePagePolicy
				this.cloneAttributeValue(sourceTemplate, targetTemplate,
						"StalePagePolicy");
				// attribute: SavedFeature
				this.cloneAttributeValue(sourceTemplate, targetTemplate,
						"SavedFeature");
				// attribute: Parameters
				this.cloneAttributeValue(sourceTemplate, targetTemplate,
						"Parameters");

				// relation: TemplateComponents
				AttributedObject[] sourceAoArray = sourceTemplate
						.getRelations("TemplateComponents");
				if (sourceAoArray != null) {
					Map ccRegistry = (Map) params.get("ccRegistry");
					List<AttributedObject> targetAoList = new ArrayList<AttributedObject>();
					for (int i = 0; i < sourceAoArray.length; i++) {
						AttributedObject sourceAo = sourceAoArray[i];
						String sourceComponentId = (String) sourceAo
								.getAttributeValue("ContentComponentID");
						// A component is kept only if its id is a valid GUID and ccRegistry holds
						// a clone for it, keyed by ManagedObjectVCMRef. The relation row then
						// points at the cloned component and keeps the region name.
						if (GUID.isValid(sourceComponentId)) {
							ManagedObjectVCMRef sourceComponentRef = new ManagedObjectVCMRef(
									sourceComponentId);
							ManagedObjectVCMRef targetComponentRef = (ManagedObjectVCMRef) ccRegistry
									.get(sourceComponentRef);
							if (targetComponentRef != null) {
								ContentRelationInstance cri = new ContentRelationInstance(
										sourceTemplate.getObjectTypeRef());
								cri.setAttributeValue("RegionName",
										sourceAo.getAttributeValue("RegionName"));
								cri.setAttributeValue("ContentComponentID",
										targetComponentRef.getId());
								targetAoList.add(cri);
							}
						}
					}
					// This is set even when every row was dropped, so the clone gets an empty
					// TemplateComponents relation and not the source's rows.
					targetTemplate.setRelations("TemplateComponents",
							targetAoList
									.toArray(new AttributedObject[targetAoList
											.size()]));
				}

				// relation: TemplateRegions
				sourceAoArray = sourceTemplate.getRelations("TemplateRegions");
				if (sourceAoArray != null) {
					String targetSiteId = (String) params.get("targetSiteId");
					Map regionIdRegistry = (Map) params.get("regionIdRegistry");
					List<AttributedObject> targetAoList = new ArrayList<AttributedObject>();
					for (int i = 0; i < sourceAoArray.length; i++) {
						AttributedObject sourceAo = sourceAoArray[i];
						// regionIdRegistry is looked up by the raw RegionID attribute value, so
						// its keys must be the source region id strings.
						String targetRegionId = (String) regionIdRegistry
								.get(sourceAo.getAttributeValue("RegionID"));
						// A row is kept only when the mapped region id is non-null and exactly 40
						// characters long; other rows are left out of the clone.
						if (targetRegionId != null
								&& targetRegionId.length() == 40) {
							ContentRelationInstance cri = new ContentRelationInstance(
									sourceTemplate.getObjectTypeRef());
							// attribute: sequenceId
							this.cloneAttributeValue(sourceAo, cri,
									"sequenceId");
							cri.setAttributeValue("RegionID", targetRegionId);
							// responsive options are re-bound to the target site
							AttributedObject[] sourceRoAoArray = sourceAo
									.getRelations("RegionResponsiveOptionAssoc");
							if (sourceRoAoArray != null
									&& sourceRoAoArray.length > 0) {
								List<AttributedObject> targetRoAoList = new ArrayList<AttributedObject>();
								// Each copied option keeps its optionId but gets the target site
								// id in place of the source site.
								for (AttributedObject sourceRoAo : sourceRoAoArray) {
									ContentRelationInstance roCri = new ContentRelationInstance(
											sourceTemplate.getObjectTypeRef());
									roCri.setAttributeValue("optionSiteId",
											targetSiteId);
									roCri.setAttributeValue("optionId",
											sourceRoAo
													.getAttributeValue("optionId"));
									targetRoAoList.add(roCri);
								}
								cri.setRelations("RegionResponsiveOptionAssoc",
										targetRoAoList
												.toArray(new AttributedObject[targetRoAoList
														.size()]));
							}
							targetAoList.add(cri);
						}
					}
					// As with components, this replaces the relation even when the list is empty.
					targetTemplate.setRelations("TemplateRegions", targetAoList
							.toArray(new AttributedObject[] {}));
				}
				// setting management status
				if (templateObjectType.getManagedObjectStatus().isApproved()) {
					targetTemplate.setManagedObjectStatus(sourceTemplate
							.getManagedObjectStatus());
				}
				String targetTemplateProjectPath = (String) params
						.get("targetTemplateProjectPath");
				// The logical path comes from the parameter rather than from the source, so every
				// cloned template lands in the same project path.
				targetTemplate.setLogicalPath(targetTemplateProjectPath);

				ChannelRef[] sourceAssociations = sourceTemplate
						.getChannelAssociations();
				List<ChannelRef> targetAssociations = new ArrayList<ChannelRef>();
				if (sourceAssociations != null) {
					// clone channel associations
					Map<String, String> channelIdRegistry = (Map<String, String>) params
							.get("channelIdRegistry");
					for (ChannelRef sourceAssociation : sourceAssociations) {
						String targetAssociation = channelIdRegistry
								.get(sourceAssociation.getId());
						// Channels with no clone in the registry are skipped and not linked to the
						// source channel.
						if (targetAssociation != null) {
							targetAssociations.add(new ChannelRef(
									targetAssociation));
						}
					}
				}
				// Associations are set only if at least one was mapped, so with no mapped channels
				// the clone's default associations are left untouched.
				if (targetAssociations.size() > 0) {
					targetTemplate
							.setChannelAssociations(targetAssociations
									.toArray(new ChannelRef[targetAssociations
											.size()]));
				}
				targetTemplate.commit();
				String targetTemplateId = targetTemplate.getId();
				Map sharedAssetRegistry = (Map) params
						.get("sharedAssetRegistry");
				// This registry is keyed by content management id, whereas templateIdRegistry
				// below uses the template id, so callers must look each one up with the matching
				// kind of id.
				sharedAssetRegistry.put(sourceTemplate
						.getContentManagementId().getId(), targetTemplate
						.getContentManagementId().getId());
				templateIdRegistry.put(sourceTemplateId, targetTemplateId);
				this.setNewObjectId(targetTemplateId);
				ret = true;
			} else {
				// The identity entry lets later template id lookups resolve a non-cloned template
				// to the source template; ret stays false, so no new object id is set.
				templateIdRegistry.put(sourceTemplateId, sourceTemplateId);
			}
		}
		return ret;
	}

	/*
	 * The getMsgObject() method returns the success message for this class.
	 * 
	 * @return the message object.
	 */

	public MsgObject getMsgObject() {
		// The success message is read by key from BEMsg, and its arguments come from the
		// addToMsgArgs call in execute.
		return BEMsg.getMsgObject("8");
	}
}
