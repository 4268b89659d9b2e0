/*
 * Describes to a Castor-style XML binder how an AutonomyContentTypeMapData object maps to and from
 * XML. The constructor registers three element field descriptors in a fixed order, and each has an
 * anonymous handler that reads a value from the target object, writes one back, and makes an empty
 * child object for unmarshaling. Two of the elements are required single values, and the third
 * repeats and is collected into a list. Class objects are looked up by name through loadClass on
 * first use and kept in static fields shared by every instance of the descriptor.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

/**
 * Class AutonomyContentTypeMapDataDescriptor.
 */
public class AutonomyContentTypeMapDataDescriptor extends com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;
    /**
     * The same URI is set on every field descriptor below, so the child elements belong to the
     * same namespace as the root element.
     */
    private java.lang.String nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";
    private java.lang.String xmlName = "AutonomyContentTypeMapData";
    /**
     * Nothing in this class assigns this field, so getIdentity returns null.
     */
    private com.garderen.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * Each of these static caches starts null and is filled the first time it is needed, through
     * the null-check-then-loadClass expressions in the constructor and in getJavaClass.
     */
    static Class contentTypeRefClass;
    static Class managedObjectVCMRefClass;
    static Class autonomyAttrDefMapDataClass;
    static Class autonomyContentTypeMapDataClass;

        //----------------/
       //- Constructors -/
      //----------------/

    /**
     * Default constructor
     */
    public AutonomyContentTypeMapDataDescriptor() {
        super();

        com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        com.garderen.exolab.castor.xml.XMLFieldHandler handler = null;
        com.garderen.exolab.castor.xml.FieldValidator fieldValidator = null;
        // With a sequence compositor, child elements follow the order in which the descriptors are
        // added: contentTypeId, then contentManagementId, then attrDefMap.
        this.setCompositorAsSequence();

        //-- initialize element descriptors

        //-- _contentTypeId
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(contentTypeRefClass == null?(contentTypeRefClass=loadClass("com.garderen.as.client.common.ref.ContentTypeRef")):contentTypeRefClass, "_contentTypeId", "contentTypeId", com.garderen.exolab.castor.xml.NodeType.Element);
        // The contentTypeId element is read through getObjectTypeId and written through
        // setObjectTypeId, not through accessors named after the element.
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) 
                throws IllegalStateException
            {
                AutonomyContentTypeMapData target = (AutonomyContentTypeMapData) object;
                return target.getObjectTypeId();
            }
            public void setValue(java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AutonomyContentTypeMapData target = (AutonomyContentTypeMapData) object;
                    target.setObjectTypeId( (ContentTypeRef) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure, including a ClassCastException when the value is not a
                    // ContentTypeRef, is rethrown as IllegalStateException that keeps only the
                    // original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns an empty reference object for the unmarshaler to fill before setValue
                // hands it to the target.
                return new ContentTypeRef();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        // Required here and minOccurs 1 below both make this element mandatory during validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _contentTypeId
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        
        //-- _contentManagementId
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(managedObjectVCMRefClass == null?(managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")):managedObjectVCMRefClass, "_contentManagementId", "contentManagementId", com.garderen.exolab.castor.xml.NodeType.Element);
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) 
                throws IllegalStateException
            {
                AutonomyContentTypeMapData target = (AutonomyContentTypeMapData) object;
                // Same pattern as the first field, but here the getter and setter names match the
                // element name.
                return target.getContentManagementId();
            }
            public void setValue(java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AutonomyContentTypeMapData target = (AutonomyContentTypeMapData) object;
                    target.setContentManagementId( (ManagedObjectVCMRef) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new ManagedObjectVCMRef();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _contentManagementId
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        
        //-- _attrDefMapList
        desc = new com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl(autonomyAttrDefMapDataClass == null?(autonomyAttrDefMapDataClass=loadClass("com.garderen.as.client.common.AutonomyAttrDefMapData")):autonomyAttrDefMapDataClass, "_attrDefMapList", "attrDefMap", com.garderen.exolab.castor.xml.NodeType.Element);
        // Repeating elements named attrDefMap are mapped to the _attrDefMapList field.
        handler = new com.garderen.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) 
                throws IllegalStateException
            {
                AutonomyContentTypeMapData target = (AutonomyContentTypeMapData) object;
                // Returns whatever getAttrDefMap gives back, and the marshaler writes one
                // attrDefMap element per item.
                return target.getAttrDefMap();
            }
            public void setValue(java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    AutonomyContentTypeMapData target = (AutonomyContentTypeMapData) object;
                    // For a multivalued field, setValue appends through addAttrDefMap and does not
                    // replace. Three attrDefMap elements in the input therefore lead to three
                    // addAttrDefMap calls on one target.
                    target.addAttrDefMap( (AutonomyAttrDefMapData) value);
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new AutonomyAttrDefMapData();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
        // Multivalued, and unlike the two fields above, setRequired is never called for this one.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _attrDefMapList
        fieldValidator = new com.garderen.exolab.castor.xml.FieldValidator();
        // This validator sets no minimum occurrence, unlike the two fields above, which set 1.
        desc.setValidator(fieldValidator);
        
    } //-- com.garderen.as.client.common.AutonomyContentTypeMapDataDescriptor()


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
        // Returning null means this descriptor names no parent class descriptor, so only the three
        // fields registered in the constructor describe the class.
        return null;
    } //-- com.garderen.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity.
     * 
     * @return the field handler to use as identity.
     */
    public com.garderen.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        return identity;
    } //-- com.garderen.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        // Loads the described class by name on the first call and returns the cached Class object
        // on later calls.
        return autonomyContentTypeMapDataClass==null?(autonomyContentTypeMapDataClass=loadClass("com.garderen.as.client.common.AutonomyContentTypeMapData")):autonomyContentTypeMapDataClass;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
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
        // The descriptor acts as its own type validator, so validation uses the field validators
        // attached in the constructor.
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
        // Class.forName resolves the name with the caller's class loader.
        try { return java.lang.Class.forName(name); }
        catch (java.lang.ClassNotFoundException e) {
            // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError. The
            // inline lookups in the constructor and in getJavaClass can therefore call this method
            // without try blocks, and a missing class ends construction with an Error.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    } //-- java.lang.Class loadClass(java.lang.String) 

}
