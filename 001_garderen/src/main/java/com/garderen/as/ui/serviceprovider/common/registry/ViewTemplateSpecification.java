/*
 * Converts a view template, made of a name, an overflow policy and a list of component
 * specifications, to and from XML. The conversion uses a Castor mapping that is loaded from the
 * classpath on first use and then shared. fromXMLString and fromXMLFile wrap their input in a
 * reader and delegate to fromXML, which unmarshals the bean, fills in a default overflow policy
 * and localizes it. toXML marshals the bean with the same mapping. Failures surface as
 * SPFException with message key "1".
 */
package com.garderen.as.ui.serviceprovider.common.registry;

import com.garderen.as.common.util.JavaBeanLocalizer;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ViewTemplateManager;
import com.garderen.exolab.castor.mapping.Mapping;
import com.garderen.exolab.castor.mapping.MappingException;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.util.IOUtil;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

public class ViewTemplateSpecification {
   private static final String MAPPING_FILE = "/resources/registry/ViewTemplateSpecification.xml";
   private static Mapping mapping = null;
   private String name;
   private String overflowPolicy = null;
   private ArrayList componentSpecifications = new ArrayList();

   /**
    * Locking on the class lets only one thread load the mapping. The field is assigned only after
    * loadMapping succeeds, so a failed load leaves it null and the next call tries again.
    */
   private static Mapping getMapping() throws IOException, MappingException {
      synchronized(ViewTemplateSpecification.class) {
         if (mapping == null) {
            Mapping loaded = new Mapping();
            URL mappingURL = ViewTemplateSpecification.class.getResource("/resources/registry/ViewTemplateSpecification.xml");
            loaded.loadMapping(mappingURL);
            mapping = loaded;
         }

         return mapping;
      }
   }

   public static ViewTemplateSpecification fromXML(Reader reader, Locale locale) throws SPFException {
      try {
         Unmarshaller unmarshaller = new Unmarshaller(ViewTemplateSpecification.class);
         unmarshaller.setMapping(getMapping());
         ViewTemplateSpecification spec = (ViewTemplateSpecification)unmarshaller.unmarshal(reader);
         // A missing policy is replaced with the localized OVERFLOW_APPEND value before the whole
         // bean is localized.
         if (spec.getOverflowPolicy() == null) {
            spec.setOverflowPolicy(ViewTemplateManager.OVERFLOW_APPEND.localize(locale));
         }

         JavaBeanLocalizer jbl = new JavaBeanLocalizer(ServiceProviderCommonMsg.class.getName());
         jbl.localizeJavaBean(spec, locale);
         return spec;
      } catch (Exception e) {
         // Any failure, whether from parsing, the mapping, the cast or localization, is wrapped
         // with key "1", and the reader is passed as the context object.
         throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, reader, ServiceProviderRegistryMsg.getMsgObject("1"), e);
      }
   }

   public static ViewTemplateSpecification fromXMLString(String xmlSpecification, Locale locale) throws SPFException {
      try {
         // fromXML already throws SPFException, and this catch wraps it a second time, so the
         // outer exception carries the raw XML string.
         return fromXML(new StringReader(xmlSpecification), locale);
      } catch (Exception e) {
         throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, xmlSpecification, ServiceProviderRegistryMsg.getMsgObject("1"), e);
      }
   }

   public String toXML() throws IOException, MappingException, MarshalException, ValidationException {
      StringWriter mappingWriter = new StringWriter();
      Marshaller marshaller = new Marshaller(mappingWriter);
      marshaller.setMapping(getMapping());
      marshaller.marshal(this);
      return mappingWriter.toString();
   }

   public static ViewTemplateSpecification fromXMLFile(String filename, Locale locale) throws SPFException {
      FileReader fileReader = null;
      try {
         // The reader is closed in the finally block whether fromXML returns or throws.
         fileReader = new FileReader(filename);
         return fromXML(fileReader, locale);
      } catch (Exception e) {
         throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, filename, ServiceProviderRegistryMsg.getMsgObject("1"), e);
      } finally {
         IOUtil.closeQuietly(fileReader);
      }
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   /**
    * Returns the stored list itself, not a copy, so changes to it show up in toXML and
    * getSortKeys.
    */
   public ArrayList getComponentSpecifications() {
      return this.componentSpecifications;
   }

   public void setComponentSpecifications(ArrayList componentSpecifications) {
      this.componentSpecifications = componentSpecifications;
   }

   public AuthzViewComponent[] getSortKeys() {
      // Copies the component list into a typed array; an empty list gives an empty array, and any
      // element that is not an AuthzViewComponent makes toArray throw ArrayStoreException.
      return ((AuthzViewComponent[])this.componentSpecifications.toArray(new AuthzViewComponent[0]));
   }

   public String getOverflowPolicy() {
      return this.overflowPolicy;
   }

   public void setOverflowPolicy(String policy) {
      this.overflowPolicy = policy;
   }
}
