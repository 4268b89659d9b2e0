package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

/**
 * Class AutonomyContentReferencedGUIDDataDescriptor.
 */
public class AutonomyContentReferencedGUIDDataDescriptor extends com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;
    private java.lang.String nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";
    private java.lang.String xmlName = "AutonomyContentReferencedGUIDData";
    private com.garderen.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * Class objects cached on first use by loadClass; static, so all descriptor instances share
     * them. The check is unsynchronized, but a repeated lookup only stores the same Class again.
     */
    static Class managedObjectVCMRefClass;
    static Class autonomyContentReferencedGUIDDataClass;

        //----------------/
       //- Constructors -/
      //----------------/

    /**
     * Default constructor
     */
    public AutonomyContentReferencedGUIDDataDescriptor() {
        super();

        com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        com.garderen.exolab.castor.xml.XMLFieldHandler handler = null;
        com.garderen.exolab.castor.xml.FieldValidator fieldValidator = null;
        // Sequence compositor: child elements must appear in the order their field descriptors are
        // added below, so reordering the addFieldDescriptor calls changes the expected XML order.
        this.setCompositorAsSequence();

        //-- initialize element descriptors

        //-- _guid
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(managedObjectVCMRefClass == null?(managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")):managedObjectVCMRefClass, "_guid", "guid", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) 
                throws IllegalStateException
            {
                AutonomyContentReferencedGUIDData target = (AutonomyContentReferencedGUIDData) object;
                return target.getGuid();
            }
            public void setValue(java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, including a ClassCastException when the value is not a
                // ManagedObjectVCMRef, surfaces as IllegalStateException holding only the
                // original's toString text.
                try {
                    AutonomyContentReferencedGUIDData target = (AutonomyContentReferencedGUIDData) object;
                    target.setGuid( (ManagedObjectVCMRef) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Supplies an empty ManagedObjectVCMRef for the unmarshaller to populate.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new ManagedObjectVCMRef();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        // Required plus minOccurs 1 below: validation rejects data lacking a guid element.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _guid
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        
    } //-- com.garderen.as.client.common.AutonomyContentReferencedGUIDDataDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public com.garderen.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    } //-- com.garderen.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     * 
     * @return the extends value for a class descriptor.
     */
    public com.garderen.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        return null;
    } //-- com.garderen.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity.
     * 
     * @return the field handler to use as identity.
     */
    public com.garderen.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is never assigned, so this returns null.
        return identity;
    } //-- com.garderen.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        return autonomyContentReferencedGUIDDataClass==null?(autonomyContentReferencedGUIDDataClass=loadClass("com.garderen.as.client.common.AutonomyContentReferencedGUIDData")):autonomyContentReferencedGUIDDataClass;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned, so no prefix is fixed and null is returned.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public com.garderen.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor serves as its own TypeValidator.
        return this;
    } //-- com.garderen.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    /**
     * Method loadClass.
     * 
     * @param name
     * @return Class
     * @throws NoClassDefFoundError
     */
    static Class loadClass(java.lang.String name) {
        // ClassNotFoundException becomes NoClassDefFoundError, an unchecked Error, so the lazy
        // lookups need no try blocks; the message is kept but the cause is dropped.
        try { return java.lang.Class.forName(name); }
        catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    } //-- java.lang.Class loadClass(java.lang.String) 

}
