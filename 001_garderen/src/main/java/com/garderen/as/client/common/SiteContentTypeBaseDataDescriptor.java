/*
 * Describes how SiteContentTypeBaseData is written to and read from XML elements. The constructor
 * registers six field descriptors in sequence: five single-valued, required reference elements
 * (site, site descriptor, site locale descriptor, channel descriptor and channel locale
 * descriptor), each with a minimum occurrence of one, followed by the repeating contentTypeAssocs
 * element. Each descriptor carries an anonymous handler. The handler reads through the data
 * object's getter, writes through its setter or adder, and creates an empty value object for
 * reading to fill. The remaining methods report class-level metadata, several of them fixed at
 * null.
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

public class SiteContentTypeBaseDataDescriptor extends XMLClassDescriptorImpl {

	/**
	 * nsPrefix is never assigned here, so getNameSpacePrefix returns null. nsURI is set once in
	 * the constructor.
	 */
	private String nsPrefix, nsURI;

	/**
	 * Element name for the whole object, returned by getXMLName.
	 */
	private String xmlName;

	/**
	 * Never assigned in this class, so getIdentity returns null and the type declares no identity
	 * field.
	 */
	private XMLFieldDescriptor identity;

	public SiteContentTypeBaseDataDescriptor() {
		super();
		nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";
		xmlName = "SiteContentTypeBaseData";
		// These three locals are reused for every field, and each descriptor is fully configured
		// before the variable moves on. Calling setValidator after addFieldDescriptor still
		// applies, because the registered descriptor is the same object.
		XMLFieldDescriptorImpl desc = null;
		XMLFieldHandler handler = null;
		FieldValidator fieldValidator = null;
		// -- set grouping compositor
		setCompositorAsSequence();
		// -- initialize element descriptors
		// -- _siteId
		desc = new XMLFieldDescriptorImpl(com.garderen.as.client.common.ref.SiteRef.class, "_siteId", "siteId", NodeType.Element);
		// getValue hands the current siteId straight back, and a null siteId is returned as is.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				SiteContentTypeBaseData target = (SiteContentTypeBaseData) object;
				return target.getSiteId();
			}

			public void setValue(Object object, Object value) throws IllegalStateException,
					IllegalArgumentException {
				// Any failure, including a ClassCastException when the value is not a SiteRef, is
				// rethrown as IllegalStateException. It carries only the original exception's
				// text, and the cause object itself is not attached.
				try {
					SiteContentTypeBaseData target = (SiteContentTypeBaseData) object;
					target.setSiteId((com.garderen.as.client.common.ref.SiteRef) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Supplies an empty SiteRef to be populated while the element is read. The parent
			// argument is ignored.
			public Object newInstance(Object parent) {
				return new com.garderen.as.client.common.ref.SiteRef();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		// Marking the field required and giving it a validator with a minimum of one occurrence
		// means a document without siteId fails validation. The same pair is repeated for the
		// other four reference fields.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		// -- validation code for: _siteId
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// -- _siteDescriptorId
		desc = new XMLFieldDescriptorImpl(com.garderen.as.client.common.ref.ContentTypeRef.class, "_siteDescriptorId",
				"siteDescriptorId", NodeType.Element);
		// Same pattern as siteId but for a ContentTypeRef. The next three descriptors differ only
		// in which getter and setter they call.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				SiteContentTypeBaseData target = (SiteContentTypeBaseData) object;
				return target.getSiteDescriptorId();
			}

			public void setValue(Object object, Object value) throws IllegalStateException,
					IllegalArgumentException {
				try {
					SiteContentTypeBaseData target = (SiteContentTypeBaseData) object;
					target.setSiteDescriptorId((com.garderen.as.client.common.ref.ContentTypeRef) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return new com.garderen.as.client.common.ref.ContentTypeRef();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		// -- validation code for: _siteDescriptorId
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// -- _siteLocaleDescriptorId
		desc = new XMLFieldDescriptorImpl(com.garderen.as.client.common.ref.ContentTypeRef.class,
				"_siteLocaleDescriptorId", "siteLocaleDescriptorId", NodeType.Element);
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				SiteContentTypeBaseData target = (SiteContentTypeBaseData) object;
				return target.getSiteLocaleDescriptorId();
			}

			public void setValue(Object object, Object value) throws IllegalStateException,
					IllegalArgumentException {
				try {
					SiteContentTypeBaseData target = (SiteContentTypeBaseData) object;
					target.setSiteLocaleDescriptorId((com.garderen.as.client.common.ref.ContentTypeRef) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return new com.garderen.as.client.common.ref.ContentTypeRef();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		// -- validation code for: _siteLocaleDescriptorId
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// -- _channelDescriptorId
		desc = new XMLFieldDescriptorImpl(com.garderen.as.client.common.ref.ContentTypeRef.class, "_channelDescriptorId",
				"channelDescriptorId", NodeType.Element);
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				SiteContentTypeBaseData target = (SiteContentTypeBaseData) object;
				return target.getChannelDescriptorId();
			}

			public void setValue(Object object, Object value) throws IllegalStateException,
					IllegalArgumentException {
				try {
					SiteContentTypeBaseData target = (SiteContentTypeBaseData) object;
					target.setChannelDescriptorId((com.garderen.as.client.common.ref.ContentTypeRef) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return new com.garderen.as.client.common.ref.ContentTypeRef();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		// -- validation code for: _channelDescriptorId
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// -- _channelLocaleDescriptorId
		desc = new XMLFieldDescriptorImpl(com.garderen.as.client.common.ref.ContentTypeRef.class,
				"_channelLocaleDescriptorId", "channelLocaleDescriptorId", NodeType.Element);
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				SiteContentTypeBaseData target = (SiteContentTypeBaseData) object;
				return target.getChannelLocaleDescriptorId();
			}

			public void setValue(Object object, Object value) throws IllegalStateException,
					IllegalArgumentException {
				try {
					SiteContentTypeBaseData target = (SiteContentTypeBaseData) object;
					target.setChannelLocaleDescriptorId((com.garderen.as.client.common.ref.ContentTypeRef) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return new com.garderen.as.client.common.ref.ContentTypeRef();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		// -- validation code for: _channelLocaleDescriptorId
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// -- _contentTypeAssocsList
		desc = new XMLFieldDescriptorImpl(
				com.garderen.as.client.common.SiteContentTypeAssocData.class, "_contentTypeAssocsList", "contentTypeAssocs",
				NodeType.Element);
		// The association list is the only multivalued field and the last element in the sequence.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				SiteContentTypeBaseData target = (SiteContentTypeBaseData) object;
				// Returns a fresh array built by getContentTypeAssocs, so writing iterates a
				// snapshot. An empty list yields a zero-length array.
				return target.getContentTypeAssocs();
			}

			public void setValue(Object object, Object value) throws IllegalStateException,
					IllegalArgumentException {
				try {
					SiteContentTypeBaseData target = (SiteContentTypeBaseData) object;
					// Called once per element read. Each call appends through
					// addContentTypeAssocs, which also sets the item's parent to the target. For
					// example, reading three contentTypeAssocs elements into a new object leaves a
					// list of size three in document order. Reading into an object that already
					// holds items appends after them rather than replacing them.
					target.addContentTypeAssocs((com.garderen.as.client.common.SiteContentTypeAssocData) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return new com.garderen.as.client.common.SiteContentTypeAssocData();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		// This field is not marked required, and its validator below sets no minimum, so zero
		// contentTypeAssocs elements are accepted.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);
		// -- validation code for: _contentTypeAssocsList
		fieldValidator = new FieldValidator();
		desc.setValidator(fieldValidator);
	}

	public AccessMode getAccessMode() {
		// No access mode is declared for this type.
		return null;
	}

	public ClassDescriptor getExtends() {
		// No superclass descriptor is declared for this type.
		return null;
	}

	public FieldDescriptor getIdentity() {
		return identity;
	}

	public Class getJavaClass() {
		return com.garderen.as.client.common.SiteContentTypeBaseData.class;
	}

	public String getNameSpacePrefix() {
		return nsPrefix;
	}

	public String getNameSpaceURI() {
		return nsURI;
	}

	public TypeValidator getValidator() {
		// The descriptor serves as its own type validator, which compiles because its superclass
		// implements TypeValidator.
		return this;
	}

	public String getXMLName() {
		return xmlName;
	}

}
