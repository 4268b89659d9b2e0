/*
 * Describes to the castor XML binding how a SiteBusinessBaseData maps to XML: a sequence of
 * siteId, businessObjectTypeId and any number of businessAssocs elements in the types namespace.
 * The constructor reuses the desc, handler and fieldValidator locals, building and registering one
 * field descriptor with its anonymous handler before moving to the next. Each handler bridges the
 * binding to the data class's getters and setters. For the list field, the handler reads the whole
 * array at once but writes one element at a time through addBusinessAssocs.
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

public class SiteBusinessBaseDataDescriptor extends
		 com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl {
	private java.lang.String nsPrefix;

	private java.lang.String nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";

	private java.lang.String xmlName = "SiteBusinessBaseData";
	
	
	private XMLFieldDescriptor identity;
	
	public SiteBusinessBaseDataDescriptor()
	{	super();
	
		XMLFieldDescriptorImpl desc           = null;
		XMLFieldHandler        handler        = null;
		FieldValidator         fieldValidator = null;
		//-- set grouping compositor
		setCompositorAsSequence();
			// Because the compositor is a sequence, the order of the addFieldDescriptor calls
			// below fixes the expected element order: siteId, then businessObjectTypeId, then
			// businessAssocs.
			desc = new XMLFieldDescriptorImpl(com.garderen.as.client.common.ref.SiteRef.class, "_siteId", "siteId", NodeType.Element);
		handler = new XMLFieldHandler() {
			public java.lang.Object getValue( java.lang.Object object )
			throws IllegalStateException
			{
				SiteBusinessBaseData target = (SiteBusinessBaseData) object;
				return target.getSiteId();
			}
			public void setValue( java.lang.Object object, java.lang.Object value) 
			throws IllegalStateException, IllegalArgumentException
			{
				try {
					SiteBusinessBaseData target = (SiteBusinessBaseData) object;
					target.setSiteId( (com.garderen.as.client.common.ref.SiteRef) value);
				}
				catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public java.lang.Object newInstance( java.lang.Object parent ) {
				return new com.garderen.as.client.common.ref.SiteRef();
			}
		};
		desc.setHandler( handler );
		desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		// siteId is required and, with minOccurs 1 below, must appear; an object or document
		// missing it fails validation.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		
			fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// The desc local is reassigned here; the previous descriptor is already registered, so the
		// calls that follow affect only this new one.
		desc = new XMLFieldDescriptorImpl(com.garderen.as.client.common.ref.ObjectTypeRef.class, "_businessObjectTypeId", "businessObjectTypeId", NodeType.Element);
		handler = new XMLFieldHandler() {
			public java.lang.Object getValue( java.lang.Object object )
			throws IllegalStateException
			{
				SiteBusinessBaseData target = (SiteBusinessBaseData) object;
				return target.getBusinessObjectTypeId();
			}
			public void setValue( java.lang.Object object, java.lang.Object value) 
			throws IllegalStateException, IllegalArgumentException
			{
				try {
					SiteBusinessBaseData target = (SiteBusinessBaseData) object;
					target.setBusinessObjectTypeId( (com.garderen.as.client.common.ref.ObjectTypeRef) value);
				}
				catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public java.lang.Object newInstance( java.lang.Object parent ) {
				return new com.garderen.as.client.common.ref.ObjectTypeRef();
			}
		};
		desc.setHandler( handler );
		desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		
			fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// The field name _businessAssocsList names the whole list, while the element type is
		// SiteBusinessAssocData, because each businessAssocs element in the XML carries one list
		// item.
		desc = new XMLFieldDescriptorImpl(com.garderen.as.client.common.SiteBusinessAssocData.class, "_businessAssocsList", "businessAssocs", NodeType.Element);
		handler = new XMLFieldHandler() {
			public java.lang.Object getValue( java.lang.Object object )
			throws IllegalStateException
			{
				SiteBusinessBaseData target = (SiteBusinessBaseData) object;
				// getBusinessAssocs copies the list into a new array, so the marshaller walks a
				// snapshot and gets an empty array when there are no associations.
				return target.getBusinessAssocs();
			}
			public void setValue( java.lang.Object object, java.lang.Object value) 
			throws IllegalStateException, IllegalArgumentException
			{
				try {
					SiteBusinessBaseData target = (SiteBusinessBaseData) object;
					// Called once per unmarshalled element. Appending through addBusinessAssocs
					// also sets this object as each item's parent, so three businessAssocs
					// elements yield a list of three items, each pointing back here.
					target.addBusinessAssocs( (com.garderen.as.client.common.SiteBusinessAssocData) value);
				}
				catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public java.lang.Object newInstance( java.lang.Object parent ) {
				return new com.garderen.as.client.common.SiteBusinessAssocData();
			}
		};
		desc.setHandler( handler );
		desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		// Unlike the first two fields, setRequired is not called and multivalued is true, so the
		// element may repeat or be left out.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);
		
			fieldValidator = new FieldValidator();
		// No minOccurs is set on this validator, so the constructor places no lower bound on how
		// many businessAssocs elements appear.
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
		return com.garderen.as.client.common.SiteBusinessBaseData.class;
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
		// As in the other descriptors, the class descriptor acts as its own type validator, using
		// the field validators attached above.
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
