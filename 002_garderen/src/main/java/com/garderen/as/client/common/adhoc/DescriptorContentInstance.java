/*
 * Links a content instance to another managed object whose content management id is stored as a
 * 40-character string in a foreign-key attribute. That attribute is the configured one, or else
 * the first key attribute of the instance's object type. getValue extracts the id.
 * getLinkedManagedObjectsForProperty turns it into a reference and keeps it only if a managed
 * object with that id exists. Referenced and linked objects are therefore the same list.
 * LinkerManager.registerDescriptorContentInstance builds these and stores each under its linker
 * id.
 */
package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.ArrayList;
import java.util.List;

public class DescriptorContentInstance extends AbstractPropertyLinker {

	private static final long serialVersionUID = -7811231984532850302L;
	
	public static final String ADHOC_DCI_REFERENCE_NAME_PREFIX = "dc_";

	/**
	 * When null, getValue falls back to the first key attribute of the object type, and the linker
	 * id is the class name alone.
	 */
	private String fkAttributeName = null;
	private String descriptorContentInstanceClassName = null;
	
	public String getFkAttributeName() {
		return fkAttributeName;
	}

	public void setFkAttributeName(String fkAttributeName) {
		this.fkAttributeName = fkAttributeName;
	}

	public String getDescriptorContentInstanceClassName() {
		return descriptorContentInstanceClassName;
	}

	public void setDescriptorContentInstanceClassName(String descriptorContentInstanceClassName) {
		this.descriptorContentInstanceClassName = descriptorContentInstanceClassName;
	}

	/** {@inheritDoc} */
	@Override
	public String getLinkerId() {
		// For example, class "a.B" with foreign key "parentId" gives "a.B-parentId", and with a
		// null foreign key gives "a.B".
		return (fkAttributeName != null)? descriptorContentInstanceClassName + "-" + fkAttributeName
									    : descriptorContentInstanceClassName;
	}

	protected DescriptorContentInstance(String descriptorContentInstanceClassName, String fkAttributeName) {
		setFkAttributeName(fkAttributeName);
		setDescriptorContentInstanceClassName(descriptorContentInstanceClassName);
		// The property name is the linker id, so it is set once the fields are known
		this.setPropertyName(getLinkerId());
	}
	
	/** {@inheritDoc} */
	@Override
	public String getAdHocReferenceName(ManagedObject mo) {
		return ADHOC_DCI_REFERENCE_NAME_PREFIX + getPropertyValue(mo);
	}
	
	/** {@inheritDoc} */
	@Override
	public List<Class> isDefinedForInstancesOf() {
		List<Class> ret = new ArrayList<Class>();
		try {
			// A class name that cannot be loaded is caught and yields an empty list, as does a
			// loaded class that is not a ContentInstance.
			Class moClass = Class.forName(getDescriptorContentInstanceClassName());
			if (ContentInstance.class.isAssignableFrom(moClass)) {
				ret.add(moClass);
			}
		} catch (ClassNotFoundException e) {}
		return ret;
	}

	/** {@inheritDoc} */
	@Override
	protected Object getValue(ManagedObject mo) {
		String ret = null;
		// The cast requires mo to be a ContentInstance.
		ContentInstance ci = (ContentInstance) mo;
		try {
			String fkName = getFkAttributeName();
			if (fkName == null) {
				// Without a configured foreign key, the first key attribute definition of the
				// instance's type is used; if there is none, the result stays null.
				AttributeDefinitionData[] addArray = ci.getObjectType().getData().getKeyAttributeDefinitions();
				if (addArray != null && addArray.length > 0) {
					fkName = addArray[0].getName();
				}
			}
			if (fkName != null) {
				Object value = ci.getAttributeValue(fkName);
				// Only a String of exactly 40 characters counts as an id; any other type or
				// length, or an ApplicationException during lookup, leaves the result null.
				if (String.class.isInstance(value) && (((String) value).length() == 40)) {
					ret = (String) value;
				}
			}
		} catch (ApplicationException e) {}
		
		return ret;
	}

	/** {@inheritDoc} */
	@Override
	protected List<ManagedObjectVCMRef> getReferencedManagedObjectsForProperty(ManagedObject mo, 
			Object value) throws ApplicationException, ValidationException {
		// Referenced objects are the same as the linked objects.
		return getLinkedManagedObjectsForProperty(mo, value);
	}

	/** {@inheritDoc} */
	@Override
	protected List<ManagedObjectVCMRef> getLinkedManagedObjectsForProperty(ManagedObject mo, 
			Object value) throws ApplicationException, ValidationException {
		List<ManagedObjectVCMRef> ret = new ArrayList<ManagedObjectVCMRef>();

		String id = (String) value;
		ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(id);
		// The id is kept only when findByContentManagementId finds an object, so a dangling id
		// gives an empty list.
		if (ManagedObject.findByContentManagementId(moVCMRef) != null) {
			ret.add(moVCMRef);
		}

		return ret;
	}
	
	
}
