package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.Set;

/**
 * The ILinker interface is used to find ad hoc object dependencies defined by a ManagedObject.
 */
public interface ILinker {
	
	/**
	 * This method returns the key or name of the ad hoc reference.
	 * 
	 * @param mo the managed object that is being dealt with.
	 * @return A String object with the property name.
	 */
	String getAdHocReferenceName( ManagedObject mo );
    
    /**
	 * This method returns a set of ManageObjectVCMRef objects that are referenced by the object passed in.
	 * 
	 * @param object the property value to inspect
	 * @return A set of ManagedObjectVCMRef objects.
	 * @throws ApplicationException If an application error occurs.
     * @throws ValidationException If a validation error occurs.
	 */
    public Set<ManagedObjectVCMRef> getReferencedManagedObjects( Object object )
        throws ApplicationException, ValidationException;
	
    /**
	 * This method returns a set of ManageObjectVCMRef objects that are linked to by the object passed in.
	 * 
	 * @param object the property value to inspect
	 * @return A set of ManagedObjectVCMRef objects.
	 * @throws ApplicationException If an application error occurs.
     * @throws ValidationException If a validation error occurs.
	 */
    public Set<ManagedObjectVCMRef> getLinkedManagedObjects( Object object )
        throws ApplicationException, ValidationException;
	
    /**
	 * This method returns a set of ManageObjectVCMRef objects that are referenced by the content type.
	 * 
	 * @return A set of ManagedObjectVCMRef objects.
	 * @throws ApplicationException If an application error occurs.
     * @throws ValidationException If a validation error occurs.
	 */
    public Set<ManagedObjectVCMRef> getReferencedObjectTypes() throws ApplicationException, ValidationException;
	
    /**
	 * This method returns a set of ManageObjectVCMRef objects that are linked by the content type.
	 * 
	 * @return A set of ManagedObjectVCMRef objects.
	 * @throws ApplicationException If an application error occurs.
     * @throws ValidationException If a validation error occurs.
	 */
    public Set<ManagedObjectVCMRef> getLinkedObjectTypes() throws ApplicationException, ValidationException;
}
