package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * Counterpart of ILinker that is given the attribute definition on every call instead of keeping
 * per-object state. Implementations must be Serializable, so every field they hold must be
 * serializable too. updateLinkedObjects returns the value with each ref swapped for its entry in
 * refMap.
 */
public interface ILinkingWidget extends Serializable {
    
    /**
     * Find if this linking widget manages a particular ad hoc reference.
     * 
     * @param attributeDefinition
     *            The definition of the ad hoc reference in question.
     * @return boolean Flag indicating if this widget manages the ad hoc reference in question.
     * @throws ApplicationException
     * @throws ValidationException
     */
    boolean managesAdHocReference(AttributeDefinitionData attributeDefinition)
            throws ApplicationException,
                ValidationException;
    
    /**
     * This method returns a set of ManageObjectVCMRef objects that are referenced by the object passed in.
     * 
     * @param attributeDefinition
     *            The definition of the ad hoc reference in question.
     * @param value
     *            The current value of the ad hoc reference.
     * @return Set A set of ManagedObjectVCMRef objects.
     * @throws ApplicationException
     *             If an application error occurs.
     * @throws ValidationException
     *             If a validation error occurs.
     */
    Set<ManagedObjectVCMRef> getReferencedManagedObjects(AttributeDefinitionData attributeDefinition, Object value)
            throws ApplicationException,
                ValidationException;
    
    /**
     * This method returns a set of ManageObjectVCMRef objects that are directly inlined by the object passed in.
     * 
     * @param attributeDefinition
     *            The definition of the ad hoc reference in question.
     * @param value
     *            The current value of the ad hoc reference.
     * @return A set of ManagedObjectVCMRef objects.
     * @throws ApplicationException
     * @throws ValidationException
     */
    Set<ManagedObjectVCMRef> getLinkedManagedObjects(AttributeDefinitionData attributeDefinition, Object value)
            throws ApplicationException,
                ValidationException;
    
    /**
     * This method returns a set of ManageObjectVCMRef objects that are referenced by the content type passed in.
     * 
     * @param attributeDefinition
     *            The definition of the ad hoc reference in question.
     * @return A set of ManagedObjectVCMRef objects.
     * @throws ApplicationException
     * @throws ValidationException
     */
    Set<ManagedObjectVCMRef> getReferencedObjectTypes(AttributeDefinitionData attributeDefinition)
            throws ApplicationException,
                ValidationException;
    
    /**
     * This method returns a set of ManageObjectVCMRef objects that are directly inlined by the content type passed in.
     * 
     * @param attributeDefinition
     *            The definition of the ad hoc reference in question.
     * @return A set of ManagedObjectVCMRef objects.
     * @throws ApplicationException
     * @throws ValidationException
     */
    Set<ManagedObjectVCMRef> getLinkedObjectTypes(AttributeDefinitionData attributeDefinition)
            throws ApplicationException,
                ValidationException;
    
    /**
     * Update the ids in the value for this object (ad hoc reference) with the same object in the target environment
     * (with the same GUID). Return the updated object.
     * 
     * @param attributeDefinition
     *            The definition of the ad hoc reference in question.
     * @param value
     *            The current value of the ad hoc reference.
     * @param refMap
     *            A map of all object refs in this dependency set.
     * @return The value of the ad hoc reference with all refs updated.
     */
    Object updateLinkedObjects(AttributeDefinitionData attributeDefinition, Object value,
            Map<ManagedObjectVCMRef, ManagedObjectVCMRef> refMap)
            throws ApplicationException,
                ValidationException;
}
