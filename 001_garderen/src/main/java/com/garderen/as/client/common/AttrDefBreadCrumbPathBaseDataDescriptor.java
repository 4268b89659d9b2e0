/*
 * Describes how an AttrDefBreadCrumbPathBaseData object maps to XML: one repeated child element,
 * "breadCrumb", in the types namespace. When writing, the handler reads the whole list through
 * getBreadCrumb. When reading, it creates one AttrDefBreadCrumbData per element and appends it
 * with addBreadCrumb. Both Java classes are resolved by name on first use and cached in static
 * fields.
 */
package com.garderen.as.client.common;

import com.garderen.exolab.castor.mapping.AccessMode;
import com.garderen.exolab.castor.mapping.ClassDescriptor;
import com.garderen.exolab.castor.mapping.FieldDescriptor;
import com.garderen.exolab.castor.xml.FieldValidator;
import com.garderen.exolab.castor.xml.NodeType;
import com.garderen.exolab.castor.xml.TypeValidator;
import com.garderen.exolab.castor.xml.XMLFieldDescriptor;
import com.garderen.exolab.castor.xml.XMLFieldHandler;
import com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl;
import com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class AttrDefBreadCrumbPathBaseDataDescriptor extends XMLClassDescriptorImpl {
	private java.lang.String nsPrefix;

	private java.lang.String nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";

	private java.lang.String xmlName = "AttrDefBreadCrumbPathBaseData";

	private XMLFieldDescriptor identity;

	/**
	 * Null until the field descriptor is first built, then holds the class that loadClass resolved
	 * for AttrDefBreadCrumbData.
	 */
	static java.lang.Class attrDefBreadCrumbDataClass;

	/**
	 * Filled lazily by getJavaClass on its first call.
	 */
	static java.lang.Class attrDefBreadCrumbPathBaseDataClass;

	public AttrDefBreadCrumbPathBaseDataDescriptor() {
		XMLFieldDescriptorImpl desc = null;
		XMLFieldHandler handler = null;
		FieldValidator fieldValidator = null;

		// Marks the child elements of this type as an ordered sequence.
		this.setCompositorAsSequence();

		// The element class is resolved here through the shared cache. "_breadCrumbList" is the
		// Java-side field name and "breadCrumb" is the element name.
		desc = new XMLFieldDescriptorImpl(
				(AttrDefBreadCrumbPathBaseDataDescriptor.attrDefBreadCrumbDataClass == null ? (AttrDefBreadCrumbPathBaseDataDescriptor.attrDefBreadCrumbDataClass = AttrDefBreadCrumbPathBaseDataDescriptor
						.loadClass("com.garderen.as.client.common.AttrDefBreadCrumbData"))
						: AttrDefBreadCrumbPathBaseDataDescriptor.attrDefBreadCrumbDataClass), "_breadCrumbList", "breadCrumb",
				NodeType.Element);
		handler = new XMLFieldHandler() {
			public Object getValue(Object object) throws java.lang.IllegalStateException {
				AttrDefBreadCrumbPathBaseData target = (AttrDefBreadCrumbPathBaseData) object;
				return target.getBreadCrumb();
			}

			// Adds rather than replaces, so repeated elements build up the list one at a time. Any
			// failure, including a wrong argument type, is rethrown as IllegalStateException
			// carrying only the original exception's text.
			public void setValue(Object object, Object value) throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
				try {
					AttrDefBreadCrumbPathBaseData target = (AttrDefBreadCrumbPathBaseData) object;
					target.addBreadCrumb((AttrDefBreadCrumbData) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Supplies an empty element object for the reader to fill before it is passed to
			// setValue.
			public Object newInstance(Object parent) {
				return new AttrDefBreadCrumbData();
			}
		};
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		desc.setMultivalued(true);
		this.addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
		desc.setValidator(fieldValidator);
	}

	public AccessMode getAccessMode() {
		return null;
	}

	public ClassDescriptor getExtends() {
		return null;
	}

	/**
	 * Nothing in this class assigns identity, so this returns null.
	 */
	public FieldDescriptor getIdentity() {
		return identity;
	}

	public java.lang.Class getJavaClass() {
		return AttrDefBreadCrumbPathBaseDataDescriptor.attrDefBreadCrumbPathBaseDataClass == null ? (AttrDefBreadCrumbPathBaseDataDescriptor.attrDefBreadCrumbPathBaseDataClass = AttrDefBreadCrumbPathBaseDataDescriptor
				.loadClass("com.garderen.as.client.common.AttrDefBreadCrumbPathBaseData"))
				: AttrDefBreadCrumbPathBaseDataDescriptor.attrDefBreadCrumbPathBaseDataClass;
	}

	public java.lang.String getNameSpacePrefix() {
		return nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return nsURI;
	}

	/**
	 * The descriptor acts as its own type validator.
	 */
	public TypeValidator getValidator() {
		return this;
	}

	public java.lang.String getXMLName() {
		return xmlName;
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
	 * can use it inline in expressions.
	 */
	static java.lang.Class loadClass(java.lang.String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
