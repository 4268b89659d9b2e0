package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.adhoc.ILinkingWidget;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg;
import com.garderen.as.ui.cm.ctm.ui.beans.RiGeneralSelectWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.widgets.RiGeneralSelectTransformingWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionErrors;

/**
 * This class implements the interface {@link ILinkingWidget}.
 */
public class RiGeneralSelectWidget extends VCMAbstractInputElement implements ILinkingWidget
{
    /**
     * Set once the relation holds a reference for this widget. After that, establishReferences
     * returns at once, whatever arguments it is given.
     */
    private boolean                isReferenceEstablished   = false;

    /**
     * Always returns null; this widget names no input type.
     */
    public String getInputType()
    {
        return null;
    }

    @Override
    public void establishReferences(AttributeDefinitionData currentAttr, AttributeDefinitionData[] attrArray,
            ContentTypeData ctd, ActionErrors errors)
    {
        // Runs at most once per widget instance, because the flag is never reset.
        if (isReferenceEstablished)
        {
            return;
        }
        // Get the relation data
        RelationData relationData = (RelationData) currentAttr.getParentData();
        // Find out if there already exists a reference that has a reference to
        // the desired content type
        ReferenceData existingRef = ContentUtil.getExistingReference(currentAttr);
        // An earlier reference for this attribute is either kept as it is (local only) or replaced
        // by the VCM_GUID reference built below.
        if (existingRef != null)
        {
            // If there exists a reference and the reference does
            // not have a content type then it only has a reference to local
            // content so we dont want to worry about it.
            if (existingRef.getReferencedContentType() == null)
            {
                // The existing local reference stays in place and no new one is added.
                isReferenceEstablished = true;
                return;
            }
            else if (!relationData.removeReference(existingRef))
            {
                // A failed removal is reported through errors. The method then still goes on to
                // add the new reference.
                MsgObject mo = CtmLogicMsg.getMsgObject("18");
                errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(mo));
            }

        }
        // Create the reference
        ReferenceData referenceData = new ReferenceData(ReferenceType.VCM_GUID);
        // The key ties the reference to this attribute by name. The attribute's value is the GUID
        // that is resolved later in getLinkedManagedObjects.
        KeyData key = new KeyData();
        key.setAttributeDefinitionName(currentAttr.getName());
        referenceData.addKey(key);
        // Add the reference to the relation
        relationData.addReference(referenceData);
        // Set the flag to true so if we are called again we dont do any
        // processing
        isReferenceEstablished = true;

    }

    @Override
    public TransformingWidget getTransformingWidget(AttributeDefinitionData data)
    {
        return new RiGeneralSelectTransformingWidget(data);
    }

    
    public VCMWidgetPageService getWidgetPageService() 
    {
        return new RiGeneralSelectWidgetPageService();
    }
    
    /*
     * Required methods for the {@link ILinkingWidget} implementation. They
     * map AttributeDefinition level relationships to ManagedObject level
     * relationships.
     * 
     * Signatures of these functions mirror those of the ILinkingWidget.
     */

    /**
     * This function determines if this widget instance is able to compute the
     * AD references that it supports.
     * 
     * @param add
     * @return true if the parent object type is not a content type
     * @throws ApplicationException
     * @throws ValidationException
     */
    public boolean managesAdHocReference(AttributeDefinitionData add) throws ApplicationException, ValidationException
    {
        // True only when the grandparent of add is an object type that is not a ContentTypeData. A
        // null add or a null grandparent gives false. add must have a parent, and its grandparent
        // must be null or an ObjectTypeData, or the cast fails.
        boolean ret = false;
        if (add != null)
        {
            ObjectTypeData ot = (ObjectTypeData) add.getParentData().getParentData();
            // If the ot is null go with the ret value: false
            if (ot != null)
            {
                // if the ot is a ContentTypeData return the value: false
                if (ot instanceof ContentTypeData)
                {
                    // The ContentType manages the references.
                }
                else
                {
                    // If the object type is not a content type then this class
                    // will manage the references.
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * This function returns a list of ManagedObjectVCMRef that are the target
     * of the attribute value. The GeneralSelectWidget will resolve the id
     * of the target managed object.
     * 
     * @param mo
     * @param add
     * @param adValue
     * @return the referenced managed objects
     * @throws ApplicationException
     * @throws ValidationException
     */
    public List<ManagedObjectVCMRef> getReferencedManagedObjects(ManagedObject mo, AttributeDefinitionData add,
            Object adValue) throws ApplicationException, ValidationException
    {

        return getLinkedManagedObjects(mo, add, adValue);
    }

    /**
     * This function returns a list of ManagedObjectVCMRef that are the targets
     * of the general select widget: the managed object whose id is the given
     * value, if the value is a valid GUID and such an object exists.
     * 
     * @param mo
     * @param add
     * @param adValue
     * @return the linked managed objects
     * @throws ApplicationException
     * @throws ValidationException
     */
    public List<ManagedObjectVCMRef> getLinkedManagedObjects(ManagedObject mo, AttributeDefinitionData add,
            Object adValue) throws ApplicationException, ValidationException
    {
        // Never returns null. A null mo, add or adValue gives an empty list.
        List<ManagedObjectVCMRef> ret = new ArrayList<ManagedObjectVCMRef>();
        if ((mo == null) || (add == null) || (adValue == null))
        {
            return ret;
        }
        ManagedObjectVCMRef moVCMRef = null;
        // Don't need to validate the value, it must be null and not a GUID if
        // there is an error. Just an unspecification of a reference.
        String value = adValue.toString();
        // Any value whose text is not a valid GUID counts as "no reference" and gives an empty
        // list, not an error.
        if (GUID.isValid(value))
        {
            moVCMRef = new ManagedObjectVCMRef(value);
            // The GUID is listed only if a managed object with that id exists. The result
            // therefore holds zero or one entry.
            if (ManagedObject.findByContentManagementId(moVCMRef,
                    RequestParameters.getImmutableInstanceTopRelationOnly()) != null)
            {
                ret.add(moVCMRef);
            }
        }
        return ret;
    }

    /**
     * This function returns a list of ManagedObjectVCMRef that are the ObjectTypes that are the 
     * targets of the general select widget that have the corresponding attribute definition. 
     * 
     * @param add
     * @return the referenced object types
     * @throws ApplicationException
     * @throws ValidationException
     */
    public List<ManagedObjectVCMRef> getReferencedObjectTypes(AttributeDefinitionData add)
            throws ApplicationException, ValidationException
    {
        return getLinkedObjectTypes(add);
    }

    /**
     * This function returns a list of ManagedObjectVCMRef that are the object
     * type targets of the general select widget; this widget links none, so
     * the list is always empty.
     * 
     * @param add
     * @return an empty list
     * @throws ApplicationException
     * @throws ValidationException
     */
    public List<ManagedObjectVCMRef> getLinkedObjectTypes(AttributeDefinitionData add) throws ApplicationException,
            ValidationException
    {
        // A new empty list on every call, since this widget links no object types.
        List<ManagedObjectVCMRef> ret = new ArrayList<ManagedObjectVCMRef>();
        return ret;
    }

}
