package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.adhoc.ILinkingWidget;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMSearchWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.widgets.CISearchTransformingWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Input element that links an attribute to instances of one content type, named by the contentType
 * feature. It also resolves the attribute value to and from the linked instance's managed object
 * reference.
 */
public class VCMSearchWidget extends VCMAbstractInputElement implements ILinkingWidget {
	private VCMXmlStringFeature _contentType;
	private static final String CONTENT_TYPE = "contentType";

	/**
	 * Logger instance.
	 */
	static ContextLogger log = LoggingManager.getContextLogger(VCMSearchWidget.class.getName());

	public VCMSearchWidget() {
		super();
		addChild(_contentType = new VCMXmlStringFeature(CONTENT_TYPE, CONTENT_TYPE, (short) 3));
	}

	public String getContentType() {
		return _contentType.getString();
	}

	public void setContentType(String contentType_) {
		_contentType.setString(contentType_);
	}

	@Override
	public String getInputType() {
		return "search";
	}

	@Override
	public void establishReferences(AttributeDefinitionData currentAttr,
			AttributeDefinitionData[] attrArray, ContentTypeData ctd,
			VgnActionErrors errors) {

		MsgObject mo = null;
		ReferenceData reference = null;
		AppObjectId aoi = null;
		RelationData targetRelation = null;

		String relatedTypeId = getContentType();
		ContentType ct = null;

		// A failed lookup only records an error. The errors check after getTopRelation then
		// returns before any reference is changed.
		try {
			ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(relatedTypeId);
			ct = ContentType.findByContentManagementId(vcmRef, null);
			if (ct != null)
				aoi = ct.getId();
		} catch (ApplicationException aex) {
			if (log.isDebugEnabled())
				log.debug(aex.toString());
			errors.add("com.garderen.as.client.exception.ApplicationException",
					new VgnActionError(aex));
		} catch (ValidationException vex) {
			if (log.isDebugEnabled())
				log.debug(vex.toString());
			errors.add("com.garderen.as.client.exception.ValidationException",
					new VgnActionError(vex));
		}

		// Returns on any error, including a content type lookup failure above.
		targetRelation = ContentUtils.getTopRelation(currentAttr, ctd, errors);
		if (!errors.empty()) {
			return;
		}

		if (aoi != null) {
			ContentTypeRef relatedTypeRef = new ContentTypeRef(aoi);
			ReferenceData existingRef = ContentUtil.getExistingReference(currentAttr,targetRelation);
			if (existingRef != null) {
				// An equivalent reference is kept as it is; any other existing reference is
				// replaced. If the removal fails the method returns, so a second reference is
				// never added beside the old one.
				if (isEquivalentReference(existingRef, relatedTypeRef, ct)) {
					return;
				}
				else {
					if (!targetRelation.removeReference(existingRef)) {
						mo = CtmLogicMsg.getMsgObject("18");
						errors.add("com.garderen.as.client.exception.ApplicationException",
								new VgnActionError(mo));
						return;
					}
				}
			}
			// Keys reference by default. A VCM GUID reference is used when the target type has no
			// key attribute definitions, the same rule isEquivalentReference checks.
			reference = new ReferenceData(ReferenceType.CONTENT_TYPE_KEYS);
			if (ct != null && !ContentUtils.hasKeyAttributeDefinitions(ct)) {
				reference = new ReferenceData(ReferenceType.VCM_GUID);
			}

			// The key names the current attribute as the referencing attribute.
			KeyData key = new KeyData();
			key.setAttributeDefinitionName(currentAttr.getName());
			reference.addKey(key);
			reference.setReferencedContentType(relatedTypeRef);
			targetRelation.addReference(reference);

		} else {
			// Reached when the lookup threw nothing but found no content type, because lookup
			// failures already returned after getTopRelation.
			mo = CtmLogicMsg.getMsgObject("15", currentAttr.getName());
			errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(
							mo));
		}
	}

	@Override
	public VCMWidgetPageService getWidgetPageService() {
		return new VCMSearchWidgetPageService();
	}

	@Override
	public TransformingWidget getTransformingWidget(AttributeDefinitionData data) {
		return new CISearchTransformingWidget(data);
	}

	/**
	 * Checks whether an existing reference already matches the reference
	 * that would be created: its kind (content type keys or VCM GUID) must fit
	 * whether the target type has key attributes, and it must point to the
	 * same content type.
	 *
	 * @param ref the existing reference
	 * @param relatedTypeRef the referenced content type
	 * @param targetType the referenced content type object
	 * @return true if the existing reference is equivalent
	 */
	protected boolean isEquivalentReference(ReferenceData ref,
			ContentTypeRef relatedTypeRef, ContentType targetType) {

		// False for any reference that is neither keys nor VCM GUID, and for a kind that doesn't
		// fit the target. For example, a keys reference to a type without key attributes is not
		// equivalent.
		if ((!ref.isContentTypeKeys() && !ref.isVCMGUID())
				|| (ref.isContentTypeKeys() && !ContentUtils
						.hasKeyAttributeDefinitions(targetType))
				|| (ref.isVCMGUID() && ContentUtils
						.hasKeyAttributeDefinitions(targetType))) {
			return false;
		}

		// A reference with no referenced content type is never equivalent.
		ContentTypeRef refCT = ref.getReferencedContentType();
		if (refCT != null) {
			if (refCT.equals(relatedTypeRef)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks whether the attribute definition is an ad hoc one, that is,
	 * it belongs to an object type which is not a content type.
	 *
	 * @param add attribute definition
	 * @return whether or not ad hoc reference is managed
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	@Override
	public boolean managesAdHocReference(AttributeDefinitionData add)
		throws ApplicationException, ValidationException {

		boolean ret = false;

		// verify that the incoming attribute definition is an ad hoc one.
		if (add != null) {

			// verify it is not part of a content type...
			ObjectTypeData ot = (ObjectTypeData)add.getParentData().getParentData();
			if (ot != null && !(ot instanceof ContentTypeData)) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Underlying method to retrieve object references specified
	 * into a content instance.
	 *
	 * @param add attribute definition
	 * @return set of referenced managed objects
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	@Override
	public Set<ManagedObjectVCMRef> getReferencedManagedObjects(AttributeDefinitionData add, Object adValue)
		throws ApplicationException, ValidationException {

		return getLinkedManagedObjects(add, adValue);
	}

	/**
	 * Underlying method to retrieve object references specified
	 * into a content instance.
	 *
	 * @param add attribute definition
	 * @return set of referenced managed objects
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	@Override
	public Set<ManagedObjectVCMRef> getLinkedManagedObjects(AttributeDefinitionData add, Object adValue)
			throws ApplicationException, ValidationException {
		// Always returns a set, possibly empty, holding at most one reference: the instance found
		// from the primary key value in adValue.
		Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>();
		if (add != null && adValue != null) {
			ManagedObjectVCMRef ctRef = LinkingWidgetUtils.getContentTypeVCMRef(add.getWidgetData());
			if (ctRef != null) {
				ContentType ct = ContentType.findByContentManagementId(ctRef);
				ManagedObjectVCMRef targetRef = LinkingWidgetUtils.getLinkFromPrimaryKey(ct, adValue);
				if (targetRef != null) {
					ret.add(targetRef);
				}
			}
		}

		return ret;
	}

	/**
	 * Underlying method to retrieve object types referenced by
	 * the ad hoc attribute definition.
	 *
	 * @param add attribute definition
	 * @return set of object types referenced by ad hoc attribute definition
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	@Override
	public Set<ManagedObjectVCMRef> getReferencedObjectTypes(AttributeDefinitionData add)
		throws ApplicationException, ValidationException {

		return getLinkedObjectTypes(add);
	}

	/**
	 * Underlying method to retrieve object types linked by
	 * the ad hoc attribute definition.
	 *
	 * @param add attribute definition
	 * @return set of object types linked by ad hoc attribute definition
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	@Override
	public Set<ManagedObjectVCMRef> getLinkedObjectTypes(AttributeDefinitionData add)
			throws ApplicationException, ValidationException {

		// Holds at most the one content type configured in the widget data.
		Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>();
		if (add != null) {
			ManagedObjectVCMRef vcmRef = LinkingWidgetUtils.getContentTypeVCMRef(add.getWidgetData());
			if (vcmRef != null) {
				ret.add(vcmRef);
			}
		}

		return ret;
	}

	/**
	 * Underlying method to update object references specified
	 * into a content instance, if found in the update map.
	 *
	 * @param add attribute definition
	 * @param value content primary key specified into ad hoc attribute definition
	 * @param updateMap map of managed objects that should be updated
	 *
	 * @return updated primary key (may be unchanged)
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	@Override
	public Object updateLinkedObjects(AttributeDefinitionData add, Object value,
			Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap)
			throws ApplicationException, ValidationException {
		// The value is returned unchanged unless its linked object appears in updateMap and maps
		// to a valid, existing target.
		Object ret = value;
		if (add != null && value != null
				&& updateMap != null && (!updateMap.isEmpty())) {
			ManagedObjectVCMRef ctVCMRef = LinkingWidgetUtils.getContentTypeVCMRef(add.getWidgetData());
			if (ctVCMRef != null) {
				ContentType ct = ContentType.findByContentManagementId(ctVCMRef);
				ManagedObjectVCMRef sourceRef = LinkingWidgetUtils.getLinkFromPrimaryKey(ct, value);
				if (sourceRef != null && updateMap.containsKey(sourceRef)) {
					ManagedObjectVCMRef targetRef = updateMap.get(sourceRef);
					if (targetRef != null) {
						// An invalid or missing target leaves the value unchanged.
						if (targetRef.isValid() && targetRef.exists()) {
							AttributeDefinitionData[] pkAddArray = ct.getData().getKeyAttributeDefinitions();
							// A type without key attributes stores the target's object id.
							// Otherwise the value of the first key attribute is read from the
							// target instance, so only the first key is used when there are
							// several.
							if (pkAddArray.length == 0) {
								ret = targetRef.getId();
							} else {
								ContentInstance targetContentInstance = ContentInstance.findByContentManagementId(targetRef, RequestParameters.getImmutableInstanceTopRelationOnly());
								AttributeDefinitionData pkAdd = pkAddArray[0];
								ret = targetContentInstance.getAttributeValue(pkAdd.getName());
							}
						}
					} else if (!add.getRequired()) {
						// if target reference would be null (not specified)
						// then a null value can be returned if attribute definition is not required
						ret = null;
					}
				}
			}
		}

		return ret;
	}
}
