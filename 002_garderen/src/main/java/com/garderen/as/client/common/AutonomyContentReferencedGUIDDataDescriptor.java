package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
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
 * Castor XML descriptor that maps AutonomyContentReferencedGUIDData to a single required "guid"
 * element in the types namespace.
 */
public class AutonomyContentReferencedGUIDDataDescriptor
        extends XMLClassDescriptorImpl
{
   //--------------------------/
   //- Class/Member Variables -/
   //--------------------------/

    private String nsPrefix;
    private String nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";
    private String xmlName = "AutonomyContentReferencedGUIDData";
    private XMLFieldDescriptor identity;

    //----------------/
   //- Constructors -/
   //----------------/


   public AutonomyContentReferencedGUIDDataDescriptor()
   {
      super();


     //-- set grouping compositor
     setCompositorAsSequence();
     XMLFieldDescriptorImpl  desc           = null;
     XMLFieldHandler         handler        = null;
     FieldValidator          fieldValidator = null;
     //-- initialize element descriptors

     //-- _guid
     desc = new XMLFieldDescriptorImpl( com.garderen.as.client.common.ref.ManagedObjectVCMRef.class, "_guid", "guid", NodeType.Element);
     // Field access goes through the data object's getter and setter, not through the "_guid"
     // field directly.
     handler = (new XMLFieldHandler() {
         public Object getValue( Object object )
             throws IllegalStateException
         {
             AutonomyContentReferencedGUIDData target = (AutonomyContentReferencedGUIDData) object;
             return target.getGuid();
         }
         public void setValue( Object object, Object value)
             throws IllegalStateException, IllegalArgumentException
         {
             // Any failure, such as a value of the wrong type failing the cast, is rethrown as
             // IllegalStateException carrying only the original message text.
             try {
                 AutonomyContentReferencedGUIDData target = (AutonomyContentReferencedGUIDData) object;
                 target.setGuid( (ManagedObjectVCMRef) value);
             }
             catch (Exception ex) {
                 throw new IllegalStateException(ex.toString());
             }
         }
         // Gives the unmarshaller an empty reference to fill from the element content.
         public Object newInstance(Object parent) {
             return new com.garderen.as.client.common.ref.ManagedObjectVCMRef();
         }
     } );
     desc.setHandler(handler);
     // Kept equal to nsURI so the element lives in the same namespace as the class.
     desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
     // Required, with a minimum of one occurrence, so validation rejects data without a guid.
     desc.setRequired(true);
     desc.setMultivalued(false);
     addFieldDescriptor(desc);

     //-- validation code for: _guid
     fieldValidator = new FieldValidator();
     fieldValidator.setMinOccurs(1);
     desc.setValidator(fieldValidator);
   }

   //-----------/
   //- Methods -/
   //-----------/

    /**
     * Method getAccessMode.
     *
     * @return the access mode specified for this class.
     */
    public AccessMode getAccessMode()
    {
        // Null means no access mode is specified for this class.
        return null;
    }

    /**
     * Method getExtends.
     *
     * @return the extended ClassDescriptor
     */
    public ClassDescriptor getExtends()
    {
        // No parent descriptor: the class maps only its own field.
        return null;
    }

    /**
     * Method getIdentity.
     *
     * @return the identity FieldDescriptor
     */
    @Override
    public FieldDescriptor getIdentity()
    {
        // identity is never assigned, so this always returns null.
        return identity;
    }

    /**
     * Method getJavaClass.
     *
     * @return The Java class represented by this descriptor.
     */
    public Class getJavaClass()
    {
        return com.garderen.as.client.common.AutonomyContentReferencedGUIDData.class;
    }

    /**
     * Method getNameSpacePrefix.
     *
     * @return the namespace prefix to use when marshaling as XML.
     */
    public String getNameSpacePrefix()
    {
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     *
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public String getNameSpaceURI()
    {
        return nsURI;
    }

    /**
     * Method getValidator.
     *
     * @return a specific validator for the class described by this ClassDescriptor.
     */
    public TypeValidator getValidator()
    {
        // The descriptor serves as its own type validator, applying the field validators added in
        // the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     *
     * @return the XML Name for the Class being described.
     */
    public String getXMLName()
    {
        return xmlName;
    }

}
