/*
 * Links an attribute on an ad-hoc type to another object by storing that object's content
 * management GUID as the value. establishReferences puts a VCM_GUID reference keyed on the
 * attribute into the attribute's relation, and the ILinkingWidget methods read and rewrite links
 * through LinkingWidgetUtils.getLinkFromVCMRef. The isReferenceEstablished flag makes
 * establishReferences do its work only once per widget instance.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.adhoc.ILinkingWidget;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg;
import com.garderen.as.ui.cm.ctm.ui.beans.RiGeneralSelectWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.widgets.RiGeneralSelectTransformingWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.util.MsgObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This widget is intended to be used on ad-hoc types to link to other instances
 * by their content management id.
 *
 */
public class RiGeneralSelectWidget extends VCMAbstractInputElement implements ILinkingWidget {

    /**
     * Set once establishReferences has run and never reset, so any later call on the same
     * instance, even for another attribute, does nothing.
     */
    private boolean isReferenceEstablished = false;

    @Override
    public String getInputType() {
        // This widget reports no form input type.
        return null;
    }

    @Override
    public void establishReferences(AttributeDefinitionData currentAttr, AttributeDefinitionData[] attrArray,
            ContentTypeData ctd, VgnActionErrors errors) {
        // Assumes the attribute's parent is a RelationData. If the existing reference names no
        // content type, it is kept as it is and nothing is added. If it does name one, it is
        // removed and then replaced. A failed removal only records an error, and the new reference
        // is still added.
        if (!isReferenceEstablished) {
            // remove existing reference, if present and not null
            RelationData relationData = (RelationData) currentAttr.getParentData();
            ReferenceData existingRef = ContentUtil.getExistingReference(currentAttr);
            if (existingRef != null) { // reference exists
                if (existingRef.getReferencedContentType() == null) {
                    isReferenceEstablished = true;
                    return;
                } else if (!relationData.removeReference(existingRef)) { // removal failed
                    // The error goes into the caller's errors collection and processing continues;
                    // nothing is thrown here.
                    MsgObject mo = CtmLogicMsg.getMsgObject("18");
                    errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
                }
            }

            // The new reference is keyed on this attribute's name, so the relation links through
            // the GUID stored in it.
            ReferenceData referenceData = new ReferenceData(ReferenceType.VCM_GUID);
            KeyData key = new KeyData();
            key.setAttributeDefinitionName(currentAttr.getName());
            referenceData.addKey(key);
            relationData.addReference(referenceData);
            isReferenceEstablished = true;
        }
    }

    @Override
    public TransformingWidget getTransformingWidget(AttributeDefinitionData data) {
        return new RiGeneralSelectTransformingWidget(data);
    }

    @Override
    public VCMWidgetPageService getWidgetPageService() {
        return new RiGeneralSelectWidgetPageService();
    }

    /**
     * The grandparent of the attribute is its object type. The method returns true only when that
     * type exists and is not a ContentTypeData, which confines it to ad-hoc types. It assumes
     * add.getParentData() is non-null.
     */
    @Override
    public boolean managesAdHocReference(AttributeDefinitionData add) throws ApplicationException, ValidationException {
        boolean ret = false;
        if (add != null) {
            ObjectTypeData ot = (ObjectTypeData) add.getParentData().getParentData();
            if (ot != null && !(ot instanceof ContentTypeData)) {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public Set<ManagedObjectVCMRef> getReferencedManagedObjects(AttributeDefinitionData add, Object adValue)
            throws ApplicationException, ValidationException {
        // Referenced and linked objects share one implementation.
        return getLinkedManagedObjects(add, adValue);
    }

    @Override
    public Set<ManagedObjectVCMRef> getLinkedManagedObjects(AttributeDefinitionData add, Object value)
            throws ApplicationException, ValidationException {
        // Holds at most one ref. The set is empty when the value is null, is not a valid GUID, or
        // names an object that no longer exists.
        Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>();
        ManagedObjectVCMRef link = LinkingWidgetUtils.getLinkFromVCMRef(value);
        if (link != null) {
            ret.add(link);
        }
        return ret;
    }

    @Override
    public Set<ManagedObjectVCMRef> getReferencedObjectTypes(AttributeDefinitionData add) throws ApplicationException,
            ValidationException {
        return getLinkedObjectTypes(add);
    }

    @Override
    public Set<ManagedObjectVCMRef> getLinkedObjectTypes(AttributeDefinitionData add) throws ApplicationException,
            ValidationException {
        // Links are not tied to any type. The returned empty set is immutable, so callers must
        // copy it before adding to it.
        return Collections.emptySet();
    }

    @Override
    public Object updateLinkedObjects(AttributeDefinitionData add, Object value,
            Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap) throws ApplicationException, ValidationException {
        // Example: value "A" with updateMap {A -> B}. If B exists, B's id is returned; if B does
        // not exist, "A" is kept. With {A -> null}, null is returned unless the attribute is
        // required, in which case "A" is kept. Non-String values come back unchanged.
        Object ret = value;
        if (add != null && String.class.isInstance(value) && updateMap != null && !updateMap.isEmpty()) {
            // sourceRef is null when the value is not a valid GUID or its object no longer exists,
            // so it is then looked up as a null key.
            ManagedObjectVCMRef sourceRef = LinkingWidgetUtils.getLinkFromVCMRef(value);
            if (updateMap.containsKey(sourceRef)) {
                ManagedObjectVCMRef targetVCMRef = updateMap.get(sourceRef);
                if (targetVCMRef != null) {
                    if (targetVCMRef.exists()) {
                        ret = targetVCMRef.getId();
                    }
                } else { // set attribute to null
                    if (!add.getRequired()) {
                        ret = null;
                    }
                }
            }
        }
        return ret;
    }

}
