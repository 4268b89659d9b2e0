/*
 * Clones a presentation page onto the target site's counterpart of its channel. The source page is
 * loaded with full relations, and the page's own id is mapped through chRegistry to a target
 * channel; nothing is created unless that mapped reference exists. The clone gets the source's
 * object type, logical path, meta attributes and a ChannelVCMID pointing at the target channel.
 * Its PageFormats, PageComponents and PageRegions relations are rebuilt with ids translated
 * through templateIdRegistry, ccRegistry and regionIdRegistry. After commit, the source-to-new
 * page id pair goes into pageIdRegistry and true is returned; every skip path returns false.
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
import com.garderen.as.client.javabean.Channel;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CAClonePresentationPage extends ConcreteCloneAction implements
		SiteCloneConstants {

	private static final long serialVersionUID = -3403389993943246440L;

	public CAClonePresentationPage(String sourceObjectId) {
		super(sourceObjectId);
	}

	@Override
	public void defineParamTypes() {
		// execute looks up chRegistry and ccRegistry by ManagedObjectVCMRef keys, but looks up the
		// region and template registries by String ids.
		defineParamType("chRegistry", Map.class, true);
		defineParamType("ccRegistry", Map.class, true);
		defineParamType("regionIdRegistry", Map.class, true);
		defineParamType("pageIdRegistry", Map.class, true);
		defineParamType("templateIdRegistry", Map.class, true);		
		defineParamType("targetSiteId", String.class, true);
	}

	@Override
	protected boolean execute(String user, Map<String, Object> params)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		boolean ret = false;

		String sourcePageId = getSourceObjectId();
		// The page is loaded with RequestParameters.getImmutableInstanceFullRelation(), not with a
		// plain RequestParameters as in the external-item clone.
		Page sourcePage = (Page) Page.findByContentManagementId(
				new ManagedObjectVCMRef(sourcePageId),
				RequestParameters.getImmutableInstanceFullRelation());
		if (sourcePage != null) {
			Map chRegistry = (Map) params.get("chRegistry");
			// The page id also serves as the channel id: it keys the chRegistry lookup and loads
			// the Channel whose name becomes the message argument.
			String sourceChannelId = sourcePage.getId();
			ManagedObjectVCMRef sourceChannelVCMRef = new ManagedObjectVCMRef(
					sourceChannelId);
			Channel sourceChannel = Channel.findByContentManagementId(
					new ManagedObjectVCMRef(sourcePage.getId()),
					new RequestParameters(true));
			// The key is a freshly built ManagedObjectVCMRef, so the lookup matches only through
			// that class's equals and hashCode.
			ManagedObjectVCMRef targetChannelVCMRef = (ManagedObjectVCMRef) chRegistry
					.get(sourceChannelVCMRef);
			// Both a missing mapping and a mapped reference whose exists() is false skip the clone
			// and make execute return false.
			if (targetChannelVCMRef != null && targetChannelVCMRef.exists()) {
				String targetChannelId = targetChannelVCMRef.getId();
				Page targetPage = (Page) sourcePage.getObjectType()
						.newInstance();
				targetPage.setLogicalPath(sourcePage.getLogicalPath());
				// ChannelVCMID takes the target channel id, which ties the new page to the cloned
				// channel.
				targetPage.setAttributeValue("ChannelVCMID", targetChannelId);
				cloneAttributeValue(sourcePage, targetPage, "MetaTitle");
				cloneAttributeValue(sourcePage, targetPage, "MetaDescription");
				cloneAttributeValue(sourcePage, targetPage, "MetaKeywords");

				// now associate PageFormats
				AttributedObject[] sourceAoArray = sourcePage.getRelations("PageFormats");
				// A page without a PageFormats array is still cloned, with no formats.
				if (sourceAoArray == null) {
					sourceAoArray = new AttributedObject[0];
				}
				if (sourceAoArray != null) {
					List<AttributedObject> targetAoList = new ArrayList<AttributedObject>();
					
					Map templateIdRegistry = (Map) params.get("templateIdRegistry");
					for (int i = 0; i < sourceAoArray.length; i++) {
						AttributedObject sourceAo = sourceAoArray[i];
						String sourceTemplateId = (String) sourceAo
								.getAttributeValue("TemplateID");
						// get target template id from registry
						String targetTemplateId = (String) templateIdRegistry
								.get(sourceTemplateId);
						if(targetTemplateId == null) {
							targetTemplateId = sourceTemplateId;
						}
						Template template = Template.findById(targetTemplateId);
						if (template != null) {
							ContentRelationInstance cri = new ContentRelationInstance(
									sourcePage.getObjectTypeRef());
							// Each format relation also records the target channel id in Formats,
							// next to the translated TemplateID.
							cri.setAttributeValue("Formats", targetChannelId);
							cri.setAttributeValue("TemplateID",
									targetTemplateId);
							cloneAttributeValue(sourceAo, cri, "FormatName");
							cloneAttributeValue(sourceAo, cri, "ThemeId");
							cloneAttributeValue(sourceAo, cri, "PageLayout");
							cloneAttributeValue(sourceAo, cri, "TTL");
							cloneAttributeValue(sourceAo, cri,
									"StalePagePolicy");
							cloneAttributeValue(sourceAo, cri,
									Page.ATTR_SAVED_FEATURE);
							targetAoList.add(cri);
						}
					}
					targetPage.setRelations("PageFormats", targetAoList
							.toArray(new AttributedObject[targetAoList.size()]));

					// now associate PageComponents						
					sourceAoArray = sourcePage.getRelations("PageComponents");
					if (sourceAoArray != null) {
						Map ccRegistry = (Map) params.get("ccRegistry");
						targetAoList = new ArrayList<AttributedObject>();
						for (int i = 0; i < sourceAoArray.length; i++) {
							AttributedObject sourceAo = sourceAoArray[i];
							String sourceComponentId = (String) sourceAo
									.getAttributeValue("ContentComponentID");
							// A component is dropped when its ContentComponentID is not a valid
							// GUID or has no entry in ccRegistry.
							if(GUID.isValid(sourceComponentId)) {
								ManagedObjectVCMRef targetComponentRef = (ManagedObjectVCMRef) ccRegistry
										.get(new ManagedObjectVCMRef(
												sourceComponentId));
								if (targetComponentRef != null) {
									ContentRelationInstance cri = new ContentRelationInstance(
											sourcePage.getObjectTypeRef());
									// The target channel id goes into ContentComponents, and the
									// mapped component id goes into ContentComponentID. Only
									// RegionName is copied from the source.
									cri.setAttributeValue("ContentComponents",
											targetChannelId);
									cri.setAttributeValue(
											"ContentComponentID",
											targetComponentRef.getId());
									cloneAttributeValue(sourceAo, cri,
											"RegionName");
									targetAoList.add(cri);
								}
							}
						}
						targetPage.setRelations("PageComponents", targetAoList
								.toArray(new AttributedObject[targetAoList
										.size()]));
					}

					// now associate PageRegions
					Map regionIdRegistry = (Map) params.get("regionIdRegistry");					
					sourceAoArray = sourcePage.getRelations("PageRegions");
					if(sourceAoArray != null) {
						String targetSiteId = (String) params.get("targetSiteId");
						targetAoList = new ArrayList<AttributedObject>();
						for(int i = 0; i < sourceAoArray.length; i++) {
							AttributedObject sourceAo = sourceAoArray[i];
							String sourceRegionId = (String) sourceAo.getAttributeValue("RegionID");
							String targetRegionId = (String) regionIdRegistry.get(sourceRegionId);
							// Only a mapped region id of exactly 40 characters keeps the relation.
							// An unmapped region (null) or any other length drops it together with
							// its responsive options.
							if(targetRegionId != null && targetRegionId.length() == 40) {
								ContentRelationInstance cri = new ContentRelationInstance(sourcePage.getObjectTypeRef());
								cloneAttributeValue(sourceAo, cri, "sequenceId");
								cri.setAttributeValue("RegionID", targetRegionId);
								AttributedObject[] sourceRoAoArray = sourceAo.getRelations("RegionResponsiveOptionAssoc");
								if(sourceRoAoArray != null && sourceRoAoArray.length > 0) {
									List<AttributedObject> targetRoAoList = new ArrayList<AttributedObject>();
									// Each responsive option becomes a new relation carrying the
									// target site id and the source optionId.
									for (AttributedObject sourceRoAo : sourceRoAoArray) {
										ContentRelationInstance roCri = new ContentRelationInstance(sourcePage.getObjectTypeRef());
										roCri.setAttributeValue("optionSiteId", targetSiteId);
										roCri.setAttributeValue("optionId", sourceRoAo.getAttributeValue("optionId"));
										targetRoAoList.add(roCri);
									}
									cri.setRelations("RegionResponsiveOptionAssoc", targetRoAoList.toArray(new AttributedObject[targetRoAoList.size()]));
								}
								targetAoList.add(cri);
							}
						}
						targetPage.setRelations("PageRegions", targetAoList.toArray(new AttributedObject[targetAoList.size()]));
					}
				
					// The new page id is read after commit. An exception from commit leaves
					// pageIdRegistry unchanged and returns nothing.
					targetPage.commit();
					
					// register page id in pageIdRegistry
					String targetPageId = targetPage.getContentManagementId().getId();
					Map<String, String> pageIdRegistry = (Map<String, String>) params.get("pageIdRegistry");
					// Map.put replaces any earlier entry for the same source page id.
					pageIdRegistry.put(sourcePageId, targetPageId);
					
					// The message argument is the source channel's name, taken from the Channel
					// loaded before the registry check.
					addToMsgArgs(sourceChannel.getData().getName());
					setNewObjectId(targetPageId);
					ret = true;
				}
			}
		}
		return ret;
	}

	@Override
	public MsgObject getMsgObject() {
		return BEMsg.getMsgObject("10");
	}

}
