/*
 * Describes to the castor XML binding how a SiteBusinessAssocData is written to and read from XML:
 * one required element, businessObjectId, in the types namespace, reached through the data class's
 * getter and setter. The constructor builds the single field descriptor and its handler once. The
 * overridden getters then report the Java class, XML element name and namespace that the binding
 * matches against.
 */
package com.garderen.as.client.common;

import com.garderen.exolab.castor.mapping.ClassDescriptor;
import com.garderen.exolab.castor.mapping.FieldDescriptor;
import com.garderen.exolab.castor.xml.FieldValidator;
import com.garderen.exolab.castor.xml.NodeType;
import com.garderen.exolab.castor.xml.TypeValidator;
import com.garderen.exolab.castor.xml.XMLFieldDescriptor;
import com.garderen.exolab.castor.xml.XMLFieldHandler;
import com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class SiteBusinessAssocDataDescriptor extends
		 com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl {
	private java.lang.String nsPrefix;

	/**
	 * The same namespace string is set again on the field descriptor below, so the root element
	 * and its child end up in one namespace only while the two stay equal.
	 */
	private java.lang.String nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";

	private java.lang.String xmlName = "SiteBusinessAssocData";
	
	
	private XMLFieldDescriptor identity;
	
	public SiteBusinessAssocDataDescriptor()
	{	super();
	
		XMLFieldDescriptorImpl desc           = null;
		XMLFieldHandler        handler        = null;
		FieldValidator         fieldValidator = null;
		//-- set grouping compositor
		setCompositorAsSequence();
			// Maps the Java field _businessObjectId to the child element businessObjectId, typed
			// as ManagedObjectVCMRef so the binding knows which class to build when unmarshalling.
			desc = new XMLFieldDescriptorImpl(com.garderen.as.client.common.ref.ManagedObjectVCMRef.class, "_businessObjectId", "businessObjectId", NodeType.Element);
		handler = new XMLFieldHandler() {
			public java.lang.Object getValue( java.lang.Object object )
			throws IllegalStateException
			{
				SiteBusinessAssocData target = (SiteBusinessAssocData) object;
				return target.getBusinessObjectId();
			}
			public void setValue( java.lang.Object object, java.lang.Object value) 
			throws IllegalStateException, IllegalArgumentException
			{
				// Any failure in the cast or the setter, such as a ClassCastException from a value
				// of the wrong type, is rethrown as IllegalStateException carrying only the
				// original exception's text.
				try {
					SiteBusinessAssocData target = (SiteBusinessAssocData) object;
					target.setBusinessObjectId( (com.garderen.as.client.common.ref.ManagedObjectVCMRef) value);
				}
				catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			// Gives the unmarshaller an empty ManagedObjectVCMRef to fill from the element's
			// content before setValue stores it.
			public java.lang.Object newInstance( java.lang.Object parent ) {
				return new com.garderen.as.client.common.ref.ManagedObjectVCMRef();
			}
		};
		desc.setHandler( handler );
		desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		// Together with minOccurs 1 below, this makes validation reject an object or document that
		// lacks businessObjectId.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		
			fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
	}


	/**
	*<azzy:methodModifier modifier="public"/>
	*@return ClassDescriptor
	*/
	public ClassDescriptor getExtends() {
		return null;
	}

	/**
	*<azzy:methodModifier modifier="public"/>
	*@return FieldDescriptor
	*/
	@Override
	public FieldDescriptor getIdentity() {
		return identity;
	}

	/**
	*<azzy:methodModifier modifier="public"/>
	*@return Class
	*/
	public Class getJavaClass() {
		return com.garderen.as.client.common.SiteBusinessAssocData.class;
	}

	/**
	*<azzy:methodModifier modifier="public"/>
	*@return String
	*/
	public String getNameSpacePrefix() {
		return nsPrefix;
	}

	/**
	*<azzy:methodModifier modifier="public"/>
	*@return String
	*/
	public String getNameSpaceURI() {
		return nsURI;
	}

	/**
	*<azzy:methodModifier modifier="public"/>
	*@return TypeValidator
	*/
	public TypeValidator getValidator() {
		// Returning this makes the class descriptor, with the field validators attached in the
		// constructor, serve as the validator for the type.
		return this;
	}

	/**
	*<azzy:methodModifier modifier="public"/>
	*@return String
	*/
	public String getXMLName() {
		return xmlName;
	}

	/**
	*<azzy:methodModifier modifier="public"/>
	*@return AccessMode
	*/
	public com.garderen.exolab.castor.mapping.AccessMode getAccessMode()
	{	return null;	}

}
