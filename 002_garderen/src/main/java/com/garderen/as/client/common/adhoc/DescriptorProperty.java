package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;

import java.util.ArrayList;
import java.util.List;

/**
 * Linker for a property held in a descriptor content type; that content type is its only
 * dependency.
 */
public abstract class DescriptorProperty extends AbstractPropertyLinker {

	private static final long serialVersionUID = 1111513835683320928L;
	
	public static final String ADHOC_DP_REFERENCE_NAME_PREFIX = "dp_";
	
	/**
	 * Return the name of the content type in which the property is 
	 * defined.
	 * @return contentTypeName
	 */
	public abstract String getContentTypeName();

	/** {@inheritDoc} */
	@Override
	public String getLinkerId() {
		// Example: "VgnWrapperSettings" and "wrapperSpec" give "VgnWrapperSettings-wrapperSpec".
		return getContentTypeName() + "-" + getPropertyName();
	}
	
	/** {@inheritDoc} */
	@Override
	public String getAdHocReferenceName(ManagedObject mo) {
		// Does not depend on mo: always "dp_" plus the property name, e.g. "dp_wrapperSpec".
		return ADHOC_DP_REFERENCE_NAME_PREFIX + getPropertyName();
	}
	
	/**
	 * Return the ManagedObjectVCMRef for the ContentType in which the
	 * descriptor property is defined, if any. If there is no such ContentType,
	 * null should be returned.
	 * @return the ManagedObjectVCMRef of the ContentType
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public ManagedObjectVCMRef getContentTypeVCMRef() 
			throws ValidationException, ApplicationException {
		ManagedObjectVCMRef ret = null;
		String ctName = this.getContentTypeName();
		if (ctName != null) {
			ObjectType ot = ObjectType.findByName(ctName);
			// A name that finds nothing, or finds an object type that is not a ContentType, leaves
			// the result null.
			if (ContentType.class.isInstance(ot)) {
				ret = ot.getContentManagementId();
			}
		}
		
		return ret;
	}

	/** {@inheritDoc} */
	@Override
	protected List<ManagedObjectVCMRef> getReferencedManagedObjectsForProperty(ManagedObject mo, 
			Object value) throws ApplicationException, ValidationException {
		// mo and value are ignored; referenced and linked lists are both just the content type.
		return getManagedObjectsForProperty(mo, value);
	}

	/** {@inheritDoc} */
	@Override
	protected List<ManagedObjectVCMRef> getLinkedManagedObjectsForProperty(ManagedObject mo, 
			Object value) throws ApplicationException, ValidationException {
		return getManagedObjectsForProperty(mo, value);
	}
	
	/**
	 * Gets the list of dependencies of a descriptor property, which is the
	 * content type in which the property is defined, if any.
	 * @param mo the managed object the property belongs to
	 * @param value the property value
	 * @return the list of dependencies as a list of ManagedObjectVCMRef
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	private List<ManagedObjectVCMRef> getManagedObjectsForProperty(ManagedObject mo, 
			Object value) throws ApplicationException, ValidationException {
		// Empty when the content type cannot be found.
		List<ManagedObjectVCMRef> ret = new ArrayList<ManagedObjectVCMRef>();
		
		ManagedObjectVCMRef moVCMRef = getContentTypeVCMRef();
		if (moVCMRef != null) {
			ret.add(moVCMRef);
		}
		
		return ret;
	}
 
}
