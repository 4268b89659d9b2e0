/*
 * Clones an external-item page into a target site. The source page is looked up by its
 * content-management id, and a new instance of the same object type is built with the same logical
 * path, the target site's SiteID, and the external-item and meta attributes passed to
 * cloneAttributeValue. The PageFormats and PageRegions relations are then rebuilt with ids
 * translated through the registries passed in params. After commit, the new page id is written
 * into the caller's xiPageIdRegistry under the source page id.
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
import com.garderen.ext.templating.client.javabean.ExternalItemPage;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CACloneExternalItemPage extends ConcreteCloneAction implements
		SiteCloneConstants {

	private static final long serialVersionUID = -3337606232804581761L;

	public CACloneExternalItemPage(String sourceObjectId) {
		super(sourceObjectId);
	}

	/**
	 * execute casts each entry it reads from params to the type declared here, so changing a type
	 * means changing both places.
	 */
	@Override
	public void defineParamTypes() {
		defineParamType("targetSiteAppObjectId", String.class, true);
		defineParamType("xiPageIdRegistry", Map.class, true);
		defineParamType("regionIdRegistry", Map.class, true);
		defineParamType("templateIdRegistry", Map.class, true);		
		defineParamType("targetSiteId", String.class, true);
	}

	/**
	 * Returns false, writing nothing, when no page is found for the source id; otherwise it
	 * commits the clone and returns true. The user argument is not read here.
	 */
	@Override
	protected boolean execute(String user, Map<String, Object> params)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		boolean ret = false;

		String sourcePageId = getSourceObjectId();
		ExternalItemPage sourcePage = (ExternalItemPage) ExternalItemPage
				.findByContentManagementId(new ManagedObjectVCMRef(
						sourcePageId), new RequestParameters(false));
		if (sourcePage != null) {
			// The clone is built from the source page's own object type rather than from a fixed
			// class.
			ExternalItemPage targetPage = (ExternalItemPage) sourcePage
					.getObjectType().newInstance();
			targetPage.setLogicalPath(sourcePage.getLogicalPath());
			// SiteID is set from the target site's app object id rather than copied, so the clone
			// is attached to the target site.
			targetPage
					.setAttributeValue("SiteID", params.get("targetSiteAppObjectId"));
			cloneAttributeValue(sourcePage, targetPage, "ExternalItemId");
			cloneAttributeValue(sourcePage, targetPage,
					"ExternalContentConnectionId");
			cloneAttributeValue(sourcePage, targetPage, "MetaTitle");
			cloneAttributeValue(sourcePage, targetPage, "MetaDescription");
			cloneAttributeValue(sourcePage, targetPage, "MetaKeywords");

			// now associate PageFormats
			Map templateIdRegistry = (Map) params.get("templateIdRegistry");
			AttributedObject[] aoArray = sourcePage
					.getRelations("PageFormats");
			// A null PageFormats array leaves the target's relation untouched, while an empty
			// array still sets an empty relation.
			if (aoArray != null) {
				List<AttributedObject> targetAoList = new ArrayList<AttributedObject>();
				for (int i = 0; i < aoArray.length; i++) {
					String sourceTemplateId = (String) aoArray[i]
							.getAttributeValue("TemplateID");
					// get target template id from registry
					String targetTemplateId = (String) templateIdRegistry
							.get(sourceTemplateId);
					// A template id missing from the registry keeps its source value: with
					// {T1->T9}, T1 becomes T9 while T2 stays T2.
					if(targetTemplateId == null) {
						targetTemplateId = sourceTemplateId;
					}
					Template template = Template.findById(targetTemplateId);
					// A format whose template id finds no Template is dropped, so the clone can
					// end up with fewer formats than the source.
					if (template != null) {
						ContentRelationInstance cri = new ContentRelationInstance(
								sourcePage.getObjectTypeRef());
						cloneAttributeValue(aoArray[i], cri, "FormatName");
						cloneAttributeValue(aoArray[i], cri, "TTL");
						cloneAttributeValue(aoArray[i], cri, "StalePagePolicy");
						cloneAttributeValue(aoArray[i], cri, "ThemeId");
						cloneAttributeValue(aoArray[i], cri, "PageLayout");
						cloneAttributeValue(aoArray[i], cri,
								ExternalItemPage.ATTR_SAVED_FEATURE);
						// TemplateID is set after the copied attributes, so the translated id is
						// what the relation holds.
						cri.setAttributeValue("TemplateID", targetTemplateId);
						targetAoList.add(cri);
					}
				}
				targetPage.setRelations("PageFormats", targetAoList
						.toArray(new AttributedObject[targetAoList.size()]));
			}

			Map regionIdRegistry = (Map) params.get("regionIdRegistry");
			aoArray = sourcePage.getRelations("PageRegions");
			if (aoArray != null) {
				String targetSiteId = (String) params.get("targetSiteId");
				List<AttributedObject> targetAoList = new ArrayList<AttributedObject>();
				for (int i = 0; i < aoArray.length; i++) {
					AttributedObject sourceAo = aoArray[i];
					String sourceRegionId = (String) sourceAo
							.getAttributeValue("RegionID");
					String targetRegionId = (String) regionIdRegistry
							.get(sourceRegionId);
					// Only a mapped id of exactly 40 characters is accepted. An unmapped source
					// region (null) or an id of any other length drops the whole region relation,
					// including its responsive options.
					if (targetRegionId != null
							&& targetRegionId.length() == 40) {
						ContentRelationInstance cri = new ContentRelationInstance(
								sourcePage.getObjectTypeRef());
						cloneAttributeValue(aoArray[i], cri, "sequenceId");
						cri.setAttributeValue("RegionID", targetRegionId);
						// Each responsive option is rebuilt as a new relation, taking the target
						// site id and only the optionId from the source.
						AttributedObject[] sourceRoAoArray = sourceAo
								.getRelations("RegionResponsiveOptionAssoc");
						// When the source has no options, RegionResponsiveOptionAssoc is never set
						// on the new relation.
						if (sourceRoAoArray != null
								&& sourceRoAoArray.length > 0) {
							List<AttributedObject> targetRoAoList = new ArrayList<AttributedObject>();
							for (AttributedObject sourceRoAo : sourceRoAoArray) {
								ContentRelationInstance roCri = new ContentRelationInstance(
										sourcePage.getObjectTypeRef());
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
				targetPage.setRelations("PageRegions", targetAoList
						.toArray(new AttributedObject[targetAoList.size()]));
			}

			// The ids below are read only after commit, so if commit throws, xiPageIdRegistry
			// stays unchanged.
			targetPage.commit();
			String targetPageId = targetPage.getContentManagementId().getId();
			Map<String, String> xiPageIdRegistry = (Map<String, String>) params.get("xiPageIdRegistry");
			// Map.put replaces any earlier entry for the same source page id.
			xiPageIdRegistry.put(sourcePageId, targetPageId);			
			// The message argument is the ExternalItemId as copied onto the clone.
			addToMsgArgs((String) targetPage
					.getAttributeValue("ExternalItemId"));
			setNewObjectId(targetPageId);
			ret = true;
		}
		return ret;
	}

	@Override
	public MsgObject getMsgObject() {
		return BEMsg.getMsgObject("179");
	}

}
