/*
 * Castor XML class descriptor that marshals and unmarshals AutonomyContentTaxonomyData as the
 * element AutonomyContentTaxonomyData in the dataobject types namespace. The constructor registers
 * one required child element, category. Its anonymous handler reads and writes the object's
 * VCMGUID through getCategory and setCategory, and creates an empty VCMGUID for the unmarshaller
 * to fill.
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

public class AutonomyContentTaxonomyDataDescriptor
	extends XMLClassDescriptorImpl {
       private String nsPrefix;
       private String nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";
       private String xmlName = "AutonomyContentTaxonomyData";
       /**
        * Never assigned here, so getIdentity returns null.
        */
       private XMLFieldDescriptor identity;
	public AutonomyContentTaxonomyDataDescriptor() {
	  //-- set grouping compositor
	  setCompositorAsSequence();
	  XMLFieldDescriptorImpl  desc           = null;
          XMLFieldHandler         handler        = null;
	  FieldValidator          fieldValidator = null;
	  //-- initialize element descriptors
	  
	  //-- _category
	  desc = new XMLFieldDescriptorImpl( com.garderen.as.client.common.VCMGUID.class, "_category", "category", NodeType.Element);
          // The handler is the only bridge between the XML field and the Java object; Castor calls
          // it with the target instance.
          handler = (new XMLFieldHandler() {
              public Object getValue( Object object ) 
                  throws IllegalStateException
              {
                  AutonomyContentTaxonomyData target = (AutonomyContentTaxonomyData) object;
                  return target.getCategory();
              }
              public void setValue( Object object, Object value) 
                  throws IllegalStateException, IllegalArgumentException
              {
                  // Any failure here, including a cast of a value that is not a VCMGUID, is
                  // rethrown as IllegalStateException carrying only the original exception's text.
                  try {
                      AutonomyContentTaxonomyData target = (AutonomyContentTaxonomyData) object;
                      target.setCategory( (VCMGUID) value);
                  } 
                  catch (Exception ex) {
                      throw new IllegalStateException(ex.toString());
                  }
              }
              public Object newInstance(Object parent) {
                  return new VCMGUID();
              }
          } );
          desc.setHandler(handler);
          desc.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
          // Being required, with a minimum occurrence of one, means a taxonomy entry without a
          // category fails validation.
          desc.setRequired(true);
          desc.setMultivalued(false);
	  addFieldDescriptor(desc);
	  
	  //-- validation code for: _category
	  fieldValidator = new FieldValidator();
	  fieldValidator.setMinOccurs(1);
	  desc.setValidator(fieldValidator);
        } //-- com.garderen.as.client.common.AutonomyContentTaxonomyDataDescriptor()
    

      public AccessMode getAccessMode() {
            return null;
      }

      /**
       * Null means this descriptor has no parent class descriptor to inherit fields from.
       */
      public ClassDescriptor getExtends() {
           return null;
      }

      @Override
      public FieldDescriptor getIdentity() {
           return identity;
      }

      public Class getJavaClass() {
          return com.garderen.as.client.common.AutonomyContentTaxonomyData.class;
      }

      public String getNameSpacePrefix() {
         return nsPrefix;
      }

      public String getNameSpaceURI() {
         return nsURI;
      }

      /**
       * The descriptor itself serves as the validator for instances of the described class.
       */
      public TypeValidator getValidator() {
         return this;
      }

      public String getXMLName() {
        return xmlName;
      }

}
