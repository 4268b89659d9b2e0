package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;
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

/**
 * Castor XML descriptor for SiteContentTypeData. It maps the class to the element
 * "SiteContentTypeData" in the types namespace, with siteId and then contentTypeAssocs as child
 * elements in that order.
 */
@SuppressWarnings("unused")
public class SiteContentTypeDataDescriptor extends XMLClassDescriptorImpl {

    // //////////////////////////
    // - Variables -
    // //////////////////////////

    /**
     * Field nsPrefix
     */
    private String nsPrefix;

    /**
     * Field nsURI
     */
    private String nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";

    /**
     * Field xmlName
     */
    private String xmlName = "SiteContentTypeData";

    /**
     * Field identity
     */
    private XMLFieldDescriptor identity;

    // //////////////////////////
    // - Constructors -
    // //////////////////////////

    public SiteContentTypeDataDescriptor() {
        // The compositor is set to sequence before any field is added, so the two child elements
        // below are expected in the order they are registered.
        super();
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;
        // -- set grouping compositor
        setCompositorAsSequence();

        // -- initialize element descriptors

        // -- _siteId
        desc = new XMLFieldDescriptorImpl(SiteRef.class, "_siteId", "siteId",
                NodeType.Element);
        // Any failure in setValue, such as a value that is not a SiteRef, is rethrown as
        // IllegalStateException carrying only the original exception's text.
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                SiteContentTypeData target = (SiteContentTypeData) object;
                return target.getSiteId();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    SiteContentTypeData target = (SiteContentTypeData) object;
                    target.setSiteId((SiteRef) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Gives the unmarshaller an empty SiteRef to fill from the siteId element.
            public Object newInstance(Object parent) {
                return new SiteRef();
            }
        };
        desc.setHandler(handler);
        // The child element namespace is the same literal as nsURI. Keep the two identical, or
        // siteId will no longer match elements in the parent's namespace.
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        // siteId is required and single. Together with min occurs 1 below, a document without
        // siteId fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // validation code for: _siteId
        fieldValidator = new FieldValidator();
        { // -- local scope
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
        // -- _contentTypeAssocsList
        desc = new XMLFieldDescriptorImpl(com.garderen.as.client.common.SiteContentTypeAssocData.class,
                "_contentTypeAssocsList", "contentTypeAssocs", NodeType.Element);
        // setValue appends through addContentTypeAssocs, so each contentTypeAssocs element adds
        // one entry instead of replacing the list.
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                SiteContentTypeData target = (SiteContentTypeData) object;
                return target.getContentTypeAssocs();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    SiteContentTypeData target = (SiteContentTypeData) object;
                    target.addContentTypeAssocs((SiteContentTypeAssocData) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return new SiteContentTypeAssocData();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // validation code for: _contentTypeAssocsList
        fieldValidator = new FieldValidator();
        // No occurrence bounds are set for the association list, unlike siteId.
        desc.setValidator(fieldValidator);
    }

    // //////////////////////////
    // - Methods -
    // //////////////////////////

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public AccessMode getAccessMode() {
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extends of this class.
     */
    public ClassDescriptor getExtends() {
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no identity.
     */
    @Override
    public FieldDescriptor getIdentity() {
        // identity is never assigned in this class, so this always returns null and the type has
        // no identity field.
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represent by this descriptor.
     */
    public Class getJavaClass() {
        return com.garderen.as.client.common.SiteContentTypeData.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public String getNameSpacePrefix() {
        // nsPrefix is never assigned, so this always returns null.
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and unmarshaling as XML.
     */
    public String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this ClassDescriptor.
     */
    public TypeValidator getValidator() {
        // The descriptor is its own TypeValidator, so validation uses the field validators
        // registered in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public String getXMLName() {
        return xmlName;
    }

}
