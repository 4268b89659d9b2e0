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

/**
 * Class AutonomyContentChannelDataDescriptor.
 */
public class AutonomyContentChannelDataDescriptor extends XMLClassDescriptorImpl {

    // ------------------/
    // - Member Variables -/
    // ------------------/

    /**
     * Field nsPrefix.
     */
    private String nsPrefix;

    /**
     * Field nsURI.
     */
    private String nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";

    /**
     * Field xmlName.
     */
    private String xmlName = "AutonomyContentChannelData";

    /**
     * Field identity.
     */
    private XMLFieldDescriptor identity;

    // ---------------/
    // - Constructors -/
    // ---------------/

    /**
     * Constructor AutonomyContentChannelDataDescriptor
     */
    public AutonomyContentChannelDataDescriptor() {
        super();

        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        com.garderen.exolab.castor.xml.FieldValidator fieldValidator = null;
        // Child elements are marshalled in the order their descriptors are added below.
        this.setCompositorAsSequence();

        // Binds the _channel field to the element named "channel", typed as ChannelRef.
        desc = new XMLFieldDescriptorImpl(com.garderen.as.client.common.ref.ChannelRef.class,
                "_channel", "channel", NodeType.Element);
        handler = new XMLFieldHandler() {
            @Override
            public Object getValue(final Object object) throws IllegalStateException {
                AutonomyContentChannelData target = (AutonomyContentChannelData) object;
                return target.getChannel();
            }

            @Override
            public void setValue(final Object object, final Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    AutonomyContentChannelData target = (AutonomyContentChannelData) object;
                    target.setChannel((com.garderen.as.client.common.ref.ChannelRef) value);
                } catch (Exception ex) {
                    // Any failure, including a value that is not a ChannelRef, is rethrown as
                    // IllegalStateException carrying only the message text.
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Gives the unmarshaller an empty ChannelRef to fill from the element content.
            public Object newInstance(final Object parent) {
                return new com.garderen.as.client.common.ref.ChannelRef();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        // Required together with minOccurs 1 below, so validation rejects channel data that has no
        // channel element.
        desc.setRequired(true);
        desc.setMultivalued(false);
        this.addFieldDescriptor(desc);

        // -- validation code for: _channel
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

    // -----------/
    // - Methods -/
    // -----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override
    public AccessMode getAccessMode() {
        // No access mode is specified for this class.
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extended descriptor
     */
    @Override
    public ClassDescriptor getExtends() {
        // Extends no other descriptor, so only the fields added in the constructor are described.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if there is no identity.
     */
    @Override
    public FieldDescriptor getIdentity() {
        // Never assigned, so this is always null and the class has no identity field.
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override
    public Class getJavaClass() {
        return com.garderen.as.client.common.AutonomyContentChannelData.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     *         unmarshaling as XML.
     */
    @Override
    public String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     *         ClassDescriptor.
     */
    @Override
    public TypeValidator getValidator() {
        // The descriptor serves as its own type validator and applies the field validators added
        // above.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override
    public String getXMLName() {
        return xmlName;
    }

}
