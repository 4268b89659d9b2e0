/*
 * Collects remote objects from the XML of a query response through SAX callbacks. A container
 * element starts a fresh result list, each collab-object element starts a fresh set of attribute
 * fields, and the text of the known leaf elements is copied into the matching field. When a
 * collab-object ends, those fields become one ROPlus appended to the list. All parsing state lives
 * in fields between callbacks, so the callbacks depend on arriving in document order.
 */
package com.garderen.ext.templating.community.deployment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RemoteObjectSAXHandler extends DefaultHandler
{
   /**
    * Null until a container element opens; a later container replaces the list and drops objects
    * collected so far. A container must open before the first collab-object closes.
    */
   private List<ROPlus> matchingRemoteObjects;

   // Remote Object attributes
   private String externalObjectId;
   private String externalObjectContext;
   private String externalObjectSystemType;
   private String externalObjectSystemId;
   private String externalObjectRealm;
   private String externalObjectType;
   private String other;
   private String oid;
   private String name;

   /**
    * Name of the leaf element whose text is being collected, or null when text is ignored;
    * currentText buffers that text across characters() calls.
    */
   private String currentROElement;
   private StringBuffer currentText;

   // XML Element Names
   private static final String CONTAINER_ELEM = "container";

   private static final String COLLAB_OBJECT_ELEM = "collab-object";

   private static final String EXT_OBJECT_ID_ELEM = "externalObjectId";

   private static final String EXT_OBJECT_CONTEXT_ELEM = "externalObjectContext";

   private static final String EXT_OBJECT_SYSTEM_TYPE_ELEM = "externalObjectSystemType";

   private static final String EXT_OBJECT_SYSTEM_ID_ELEM = "externalObjectSystemId";

   private static final String EXT_OBJECT_REALM_ELEM = "externalObjectRealm";

   private static final String EXT_OBJECT_TYPE_ELEM = "externalObjectType";

   private static final String OID_ELEM = "oid";

   private static final String NAME_ELEM = "name";

   public RemoteObjectSAXHandler()
   {
      super();
   }

   /*
    * (non-Javadoc)
    *
    * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
    * java.lang.String, java.lang.String, org.xml.sax.Attributes)
    */
   public void startElement(String namespaceURI, String localName,
         String qName, Attributes atts) throws SAXException
   {
      if (CONTAINER_ELEM.equals(qName))
      {
         matchingRemoteObjects = new ArrayList<ROPlus>();
      }

      if (COLLAB_OBJECT_ELEM.equals(qName))
      {
         // Clearing here keeps values of the previous object from carrying over to one whose XML
         // omits an element.
         clearROFields();
      }

      // Reset on every start tag, so text inside any element that is not a known leaf, including
      // one nested in a leaf, is not captured.
      currentROElement = null;

      if (EXT_OBJECT_ID_ELEM.equals(qName)
            || EXT_OBJECT_ID_ELEM.equals(qName)
            || EXT_OBJECT_CONTEXT_ELEM.equals(qName)
            || EXT_OBJECT_SYSTEM_TYPE_ELEM.equals(qName)
            || EXT_OBJECT_SYSTEM_ID_ELEM.equals(qName)
            || EXT_OBJECT_REALM_ELEM.equals(qName)
            || EXT_OBJECT_TYPE_ELEM.equals(qName) || OID_ELEM.equals(qName)
            || NAME_ELEM.equals(qName))
      {
         // qName is matched, not localName, so a namespace prefix on these elements would stop
         // them from matching.
         currentROElement = qName;
         currentText = new StringBuffer();
      }
   }

   private void clearROFields()
   {
      externalObjectId = null;
      externalObjectContext = null;
      externalObjectSystemType = null;
      externalObjectSystemId = null;
      externalObjectRealm = null;
      externalObjectType = null;
      other = null;
      oid = null;
      name = null;
   }

   /*
    * (non-Javadoc)
    *
    * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
    */
   public void characters(char[] ch, int start, int length)
         throws SAXException
   {
      if (currentROElement != null)
      {
         // SAX may split one text node across several calls; appending and re-reading the whole
         // buffer each time leaves the field with the full text, for example "ab" then "c" gives
         // "ab" then "abc".
         currentText.append(ch, start, length);
         String strValue = currentText.toString();
         if (EXT_OBJECT_ID_ELEM.equals(currentROElement))
         {
            externalObjectId = strValue;
         }
         else if (EXT_OBJECT_CONTEXT_ELEM.equals(currentROElement))
         {
            externalObjectContext = strValue;
         }
         else if (EXT_OBJECT_SYSTEM_TYPE_ELEM.equals(currentROElement))
         {
            externalObjectSystemType = strValue;
         }
         else if (EXT_OBJECT_SYSTEM_ID_ELEM.equals(currentROElement))
         {
            externalObjectSystemId = strValue;
         }
         else if (EXT_OBJECT_REALM_ELEM.equals(currentROElement))
         {
            externalObjectRealm = strValue;
         }
         else if (EXT_OBJECT_TYPE_ELEM.equals(currentROElement))
         {
            externalObjectType = strValue;
         }
         else if (OID_ELEM.equals(currentROElement))
         {
            oid = strValue;
         }
         else if (NAME_ELEM.equals(currentROElement))
         {
            name = strValue;
         }
      }
   }

   /*
    * (non-Javadoc)
    *
    * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
    * java.lang.String, java.lang.String)
    */
   public void endElement(String namespaceURI, String localName, String qName)
         throws SAXException
   {
      // Clearing on every end tag keeps whitespace between elements from being appended to the
      // last leaf's text.
      currentROElement = null;
      if (COLLAB_OBJECT_ELEM.equals(qName))
      {
         // end of an RO element, add this RO
         ROPlus ro = new ROPlus(oid, name, externalObjectId,
               externalObjectContext, externalObjectSystemType,
               externalObjectSystemId, externalObjectRealm, externalObjectType);

         // Constructor order is oid, name, then the six external-object fields in the order
         // declared above.
         matchingRemoteObjects.add(ro);
      }
   }

   /**
    * Returns the list being filled, or an empty list when no container element was seen.
    */
   public List<ROPlus> getMatchingRemoteObjects()
   {
      if (matchingRemoteObjects != null)
      {
         return matchingRemoteObjects;
      }
      return Collections.emptyList();
   }
}
