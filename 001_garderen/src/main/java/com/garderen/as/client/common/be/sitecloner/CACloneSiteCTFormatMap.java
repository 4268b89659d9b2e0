package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingObject;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * This is the 'clone asset' action for a 'SiteCTFormatMap' object. The source
 * SiteCTFormatMap is cloned into the target site of this bean using the clone
 * SiteCTFormatMap id.
 */
public class CACloneSiteCTFormatMap extends ConcreteCloneAction implements
		SiteCloneConstants {

	private static final long serialVersionUID = -2038707161569943734L;

	/*
	 * This is the constructor to set the source content id.
	 * 
	 * @param sourceObjectId The cmid of the source SiteCTFormatMap.
	 */

	public CACloneSiteCTFormatMap(String sourceObjectId) {
		super(sourceObjectId);
	}

	/*
	 * This method registers the parameter types the inheriting class will use.
	 */

	public void defineParamTypes() {
		this.defineParamType("targetSiteId", String.class, true);
		this.defineParamType("templateIdRegistry", Map.class, true);
		this.defineParamType("sctfmIdRegistry", Map.class, true);
		this.defineParamType("failedAssetRegistry", Set.class, true);
	}

	/*
	 * This method copies an SCTFM from the source to the target site.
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
		try {
			String sourceSCTFMId = this.getSourceObjectId();
			SiteCTFormatMap sourceSCTFM = (SiteCTFormatMap) SiteCTFormatMap
					.findByContentManagementId(
							new ManagedObjectVCMRef(sourceSCTFMId),
							new RequestParameters(false));
			Map<String, String> sctfmIdRegistry = (Map<String, String>) params
					.get("sctfmIdRegistry");
			if (sourceSCTFM != null) {
				ManagedObjectVCMRef targetSiteVCMRef = new ManagedObjectVCMRef(
						(String) params.get("targetSiteId"));
				SiteRef targetSiteRef = (SiteRef) targetSiteVCMRef
						.asManagedObjectRef();
				SiteContentType targetSiteContentType = SiteContentType
						.findBySite(targetSiteRef);
				if (targetSiteContentType != null) {
					String contentTypeId = sourceSCTFM.getContentTypeId();
					// sctfmIdRegistry contains content type id mapped to the sctfm
					// id. If a SCTFM with the same content type already exists,
					// don't clone it and return false
					if (!sctfmIdRegistry.containsKey(contentTypeId)) {
						ContentType ct = ContentType
								.findById(new ContentTypeRef(contentTypeId));
						// Content types whose instances are templating objects are never cloned
						// here, and the method returns false for them.
						if (!VgnExtTemplatingObject.class.isInstance(ct
								.newInstance())) {
							SiteContentTypeAssocData[] contentTypeAssocs = targetSiteContentType
									.getData().getContentTypeAssocs();
							if (contentTypeAssocs != null) {
								for (SiteContentTypeAssocData contentTypeAssoc : contentTypeAssocs) {
									ContentTypeRef ctRef = contentTypeAssoc
											.getContentTypeId();
									// Only the target site's association for the same content type
									// is used, and the break below stops at the first match. With
									// no match nothing is committed and false is returned.
									if (ctRef.getId().equals(contentTypeId)) {
										// This association id is written both on the new SCTFM and
										// as the Formats value of every cloned relation.
										String contentTypeAssocId = contentTypeAssoc
												.getId().getId();
										ct = ContentType
												.findById(ctRef);
										addToMsgArgs(ct.getData().getName());
										// The target is a fresh instance of the source's own
										// object type. Only the attributes, relations, status and
										// logical path set below carry over.
										SiteCTFormatMap targetSCTFM = (SiteCTFormatMap) sourceSCTFM
												.getObjectType().newInstance();
										targetSCTFM.setAttributeValue(
												"SiteContentTypeAssocID",
												contentTypeAssocId);
										targetSCTFM.setAttributeValue(
												"ContentTypeID", ctRef.getId());
										targetSCTFM.setAttributeValue("SiteID",
												targetSiteRef.getId());
										// copy relations
										AttributedObject[] sourceAoArray = sourceSCTFM
												.getRelations("SiteContentTypeFormats");
										// Without source relations no relation list is set on the
										// target. With relations but no resolvable templates, an
										// empty list is set.
										if (sourceAoArray != null) {
											List<ContentRelationInstance> targetAoList = new ArrayList<ContentRelationInstance>();
											Map templateIdRegistry = (Map) params
													.get("templateIdRegistry");
											for (AttributedObject sourceAo : sourceAoArray) {
												String sourceTemplateId = (String) sourceAo
														.getAttributeValue("TemplateID");
												String targetTemplateId = (String) templateIdRegistry
														.get(sourceTemplateId);
												// A template missing from templateIdRegistry keeps
												// the source template id, so the cloned relation
												// points at the source template. CACloneTemplate
												// also maps templates it does not clone to
												// themselves.
												if (targetTemplateId == null) {
													targetTemplateId = sourceTemplateId;
												}
												// check if template id is valid
												// before setting the relationship.
												Template template = Template
														.findById(targetTemplateId);
												// Relations whose template cannot be found are
												// dropped silently, so the target may carry fewer
												// formats than the source.
												if (template != null) {
													ContentRelationInstance cri = new ContentRelationInstance(
															sourceSCTFM
																	.getObjectTypeRef());
													cri.setAttributeValue(
															"Formats",
															contentTypeAssocId);
													cri.setAttributeValue(
															"FormatName",
															sourceAo.getAttributeValue("FormatName"));
													cri.setAttributeValue(
															"TemplateID",
															targetTemplateId);
													cri.setAttributeValue(
															"TTL",
															sourceAo.getAttributeValue("TTL"));
													cri.setAttributeValue(
															"StalePagePolicy",
															sourceAo.getAttributeValue("StalePagePolicy"));
													targetAoList.add(cri);
												}
											}
											targetSCTFM
													.setRelations(
															"SiteContentTypeFormats",
															targetAoList
																	.toArray(new ContentRelationInstance[targetAoList
																			.size()]));
										}
										targetSCTFM
												.setManagedObjectStatus(sourceSCTFM
														.getManagedObjectStatus());
										targetSCTFM.setLogicalPath(sourceSCTFM
												.getLogicalPath());
										// The registry and the new object id are set only after
										// commit returns, so a commit that throws leaves them
										// unchanged.
										targetSCTFM.commit();
										String targetSCTFMId = targetSCTFM
												.getContentManagementId()
												.getId();
										// Registering the content type makes any later source
										// SCTFM with the same content type skip cloning at the
										// registry check above.
										sctfmIdRegistry.put(contentTypeId,
												targetSCTFMId);
										this.setNewObjectId(targetSCTFMId);
										ret = true;
										break;
									}
								}
							}
						}
					}
				}
			}
		} catch (RemoteException e) {
			// Remote failures surface as ApplicationException, while false covers every skipped
			// case.
			throw (ApplicationException.getOne(this, e));
		}
		return ret;
	}

	/*
	 * The getMsgObject() method returns the success message for this class.
	 * 
	 * @return the message object.
	 */

	public MsgObject getMsgObject() {
		return BEMsg.getMsgObject("9");
	}
}
