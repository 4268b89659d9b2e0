/*
 * Gives the XML binding layer the mapping for CreateFilter, reusing FilterDescriptor for the
 * shared content and overriding the element name create-filter, a fixed namespace URI and the
 * target class.
 */
package com.garderen.as.apps.contentscan.castor;

import com.garderen.exolab.castor.mapping.AccessMode;
import com.garderen.exolab.castor.mapping.ClassDescriptor;
import com.garderen.exolab.castor.mapping.FieldDescriptor;
import com.garderen.exolab.castor.xml.FieldValidator;
import com.garderen.exolab.castor.xml.TypeValidator;
import com.garderen.exolab.castor.xml.XMLFieldDescriptor;
import com.garderen.exolab.castor.xml.XMLFieldHandler;
import com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class CreateFilterDescriptor extends FilterDescriptor {
   private String nsPrefix;
   private String nsURI;
   private String xmlName;
   private XMLFieldDescriptor identity;

   public CreateFilterDescriptor() {
      super();
      // nsPrefix is not assigned here, so getNameSpacePrefix returns null.
      this.nsURI = "http://www.garderen.com/as/apps/contentscan";
      this.xmlName = "create-filter";
      XMLFieldDescriptorImpl desc = null;
      XMLFieldHandler handler = null;
      FieldValidator fieldValidator = null;
   }

   public AccessMode getAccessMode() {
      return null;
   }

   public ClassDescriptor getExtends() {
      return null;
   }

   /**
    * identity is private and never assigned in this class, so the result comes from
    * FilterDescriptor.
    */
   public FieldDescriptor getIdentity() {
      return (this.identity == null ? super.getIdentity() : this.identity);
   }

   public Class getJavaClass() {
      return CreateFilter.class;
   }

   public String getNameSpacePrefix() {
      return this.nsPrefix;
   }

   public String getNameSpaceURI() {
      return this.nsURI;
   }

   /**
    * The descriptor returns itself as its TypeValidator, which compiles only because
    * FilterDescriptor implements that interface.
    */
   public TypeValidator getValidator() {
      return this;
   }

   public String getXMLName() {
      return this.xmlName;
   }
}
