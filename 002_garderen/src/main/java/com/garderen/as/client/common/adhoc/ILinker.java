package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.List;

/**
 * The ILinker interface specifies the API of a 'pluggable' linker of
 * managed objects. It is designed for the scenario where, though the details of 
 * the linkage data structure cannot be discovered by Content Management, it is
 * possible to retrieve linked managed objects from the data structure. 
 * In addition, the linkage can be represented as an ad-hoc
 * attribute; such an attribute can be treated as a reference attribute 
 * during import/export, and also participate in the dependency calculation.
 */
public interface ILinker {
	
	/**
	 * Return the unique identifier of this linker.
	 * @return linkerId
	 */
	String getLinkerId();

	/**
	 * Return the name of the ad-hoc reference for the input ManagedObject.
	 * 
	 * @param mo
	 * 
	 * @return the ad-hoc reference name
	 */
	String getAdHocReferenceName(ManagedObject mo);
	
	/**
	 * Retrieve the set of referenced managed objects. 
	 * 
	 * @param mo
	 * @param value 
	 * 
	 * @return list of referenced managed objects
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	List<ManagedObjectVCMRef> getReferencedManagedObjects(ManagedObject mo, Object value) 
		throws ApplicationException, ValidationException;
	
	/**
	 * Retrieve the set of linked managed objects. This list
	 * can include managed objects that are referenced in the source
	 * object.
	 * 
	 * @param mo
	 * @param value
	 * 
	 * @return list of linked managed objects
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	List<ManagedObjectVCMRef> getLinkedManagedObjects(ManagedObject mo, Object value)
		throws ApplicationException, ValidationException;
	
	/**
	 * Retrieve the list of referenced objects types. 
	 * 
	 * @return list of referenced object types
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	List<ManagedObjectVCMRef> getReferencedObjectTypes() throws ApplicationException, ValidationException;
	
	
	/**
	 * Retrieve the set of linked object types.
	 * 
	 * @return list of linked object types
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	List<ManagedObjectVCMRef> getLinkedObjectTypes() throws ApplicationException, ValidationException;
	
	  
}
