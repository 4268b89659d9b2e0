package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * Interface for calculating ad-hoc references for adhoc linking plug-ins.
 * </p>
 *
 */
public interface ILinkingWidget extends Serializable
{
	/**
	 * Returns true if the plug-in handles the adHoc reference 
	 * represented by the input attribute definition.
	 * 
	 * @param attributeDefinition the attribute definition of the adhoc reference.
	 * @return true if the plug-in handles the input adhoc reference; false otherwise.
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public boolean managesAdHocReference(AttributeDefinitionData attributeDefinition) 
		throws ApplicationException, ValidationException;
		
	/**
	 * Returns the list of referenced objects for the input parent object
	 * for the input attribute definition.
	 * 
	 * @param parent the owner of the ad hoc reference.
	 * @param attributeDefinition the attribute definition of the adhoc reference.
	 * @param value the linker value
	 * @return the list of referenced objects.
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public List<ManagedObjectVCMRef> getReferencedManagedObjects(ManagedObject parent, 
		AttributeDefinitionData attributeDefinition, Object value
		)	throws ApplicationException, ValidationException;

	/**
	 * Returns the list of linked objects for the input parent object 
	 * for the input attribute definition. The list of linked objects is 
	 * an aggregate list of all the objects linked to the parent.
	 * 
	 * @param parent the owner of the ad hoc reference.
	 * @param attributeDefinition the attribute definition of the adhoc reference.
	 * @param value the linker value
	 * 
	 * @return the list of linked objects.
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public List<ManagedObjectVCMRef> getLinkedManagedObjects(ManagedObject parent, 
		AttributeDefinitionData attributeDefinition, Object value 
	)	throws ApplicationException, ValidationException;

	/**
	 * Returns the list of all the referenced object types
	 * for the input attribute definition.
	 * 
	 * @param attributeDefinition the attribute definition of the adhoc reference.
	 * 
	 * @return the list of referenced object types.
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public List<ManagedObjectVCMRef> getReferencedObjectTypes(AttributeDefinitionData attributeDefinition) 
		throws ApplicationException, ValidationException;

	/**
	 * Returns the list of all the linkable object types
	 * for the input attribute definition. 
	 * 
	 * @param attributeDefinition the attribute definition of the adhoc reference.
	 * 
	 * @return the list of linked object types.
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public List<ManagedObjectVCMRef> getLinkedObjectTypes(AttributeDefinitionData attributeDefinition) 
		throws ApplicationException, ValidationException;

}
