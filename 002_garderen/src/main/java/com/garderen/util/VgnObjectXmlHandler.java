/*
 * Base SAX handler that turns an XML document into stored element values and attributes, shaped by
 * hooks that subclasses override. importXML parses with this object as the handler. startElement
 * treats the first element as the root, starts collecting text for configured value elements, and
 * hands configured nested elements to another handler. endElement then stores the converted text
 * or the finished nested handler under the element name in _valueMap. Repeatable elements collect
 * into arrays that grow by one per occurrence, and their attributes go into a parallel map. The
 * default hooks return false, null or empty name sets, so without overrides nothing is stored.
 * VgnExceptions raised inside callbacks travel wrapped in SAXException and are unwrapped again by
 * throwSAXException.
 */
package com.garderen.util;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class VgnObjectXmlHandler extends BaseXmlHandler {
	   /**
	    * Built on first use by the populate hooks; clear resets them to null so they are rebuilt
	    * on the next parse.
	    */
	   private HashSet _valueElementNames = null;
	   private HashSet _nestedElementNames = null;
	   /**
	    * Element name to value: a single object, an array for repeatable value elements, or an
	    * array of handlers for nested elements.
	    */
	   private HashMap _valueMap;
	   /**
	    * Attributes of the root element, keyed by local name and converted through
	    * getAttributeType.
	    */
	   private HashMap _handlerAttributes;
	   /**
	    * Element name to its attribute map, or to an array of maps when the element is repeatable.
	    */
	   private HashMap _attributeMap;
	   /**
	    * Handler for the nested element currently being parsed; startNestedElement sets it and
	    * saveNestedElement files it and resets it.
	    */
	   private VgnObjectXmlHandler _nestedElementHandler;
	   private boolean _validating;
	   /**
	    * False until the first startElement, which is how that first element is recognized as the
	    * root.
	    */
	   private boolean _rootElementHandled;

	   public VgnObjectXmlHandler() {
	      this._rootElementHandled = false;
	      this._valueMap = new HashMap(64);
	      this._handlerAttributes = new HashMap(64);
	      this._attributeMap = new HashMap(64);
	      this._nestedElementHandler = null;
	      this._validating = false;
	   }

	   public boolean isValidating() {
	      return this._validating;
	   }

	   public void setValidating(boolean validating) {
	      this._validating = validating;
	   }

	   /**
	    * importXML calls this unless clear is false. With clear false, a second parse adds to the
	    * stored values, and repeatable arrays keep growing.
	    */
	   public void clear() throws VgnException {
	      this._rootElementHandled = false;
	      this._valueElementNames = null;
	      this._nestedElementNames = null;
	      this._valueMap = new HashMap(64);
	      this._handlerAttributes = new HashMap(64);
	      this._attributeMap = new HashMap(64);
	      this._nestedElementHandler = null;
	   }

	   public void importXML(String objectXML) throws IOException, VgnException {
	      this.importXML(objectXML, true);
	   }

	   public void importXML(Reader xmlReader) throws IOException, VgnException {
	      this.importXML(xmlReader, true);
	   }

	   public void importXML(String objectXML, boolean clear) throws IOException, VgnException {
	      this.importXML(new StringReader(objectXML), clear);
	   }

	   /**
	    * External entities and external DTD loading are switched off before the parser is built.
	    * If a feature is not recognized, setFeature throws a SAXException, which ends up wrapped
	    * with message 52. IOException from parse passes through unchanged.
	    */
	   public void importXML(Reader xmlReader, boolean clear) throws IOException, VgnException {
	      if(clear) {
	         this.clear();
	      }

	      try {
	         SAXParserFactory factory = SAXParserFactory.newInstance();
	         factory.setNamespaceAware(true);
	         factory.setValidating(this.isValidating());
	         // external general and parameter entities are not resolved
	         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	         factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	         SAXParser parser = factory.newSAXParser();
	         // The element callbacks below run during this call, on this same object.
	         parser.parse(new InputSource(xmlReader), this);
	      } catch (FactoryConfigurationError e) {
	         throw new VgnException(VgnUtilMsg.getMsgObject("59", e.getMessage()), e);
	      } catch (ParserConfigurationException e) {
	         throw new VgnException(VgnUtilMsg.getMsgObject("60", e.getMessage()), e);
	      } catch (SAXException e) {
	         // throwSAXException always throws, so no path returns normally after a SAX error.
	         this.throwSAXException(e);
	      }
	   }

	   public boolean isAttributed() throws VgnException {
	      return false;
	   }

	   public boolean isAttributed(String elementName) throws VgnException {
	      return false;
	   }

	   /**
	    * Replaces the whole root attribute map, so a re-parse without clear keeps only the last
	    * root's attributes.
	    */
	   protected void setAttributes(Attributes attrs) throws VgnException {
	      this._handlerAttributes.clear();
	      int numAttrs = attrs.getLength();

	      for(int i = 0; i < numAttrs; ++i) {
	         String attrName = attrs.getLocalName(i);
	         String attrValue = attrs.getValue(i);
	         this._handlerAttributes.put(attrName, this.getValueFromString(this.getAttributeType(attrName), attrValue));
	      }

	   }

	   /**
	    * For a repeatable element, each occurrence copies the array into one a slot longer. For
	    * example, the third occurrence turns a 2-map array into a 3-map array with the new map at
	    * index 2. That index lines up with the value array as long as isAttributed holds for the
	    * element.
	    */
	   protected void setAttributes(String elementName, Attributes attrs) throws VgnException {
	      HashMap attrMap = new HashMap(64);
	      int numAttrs = attrs.getLength();

	      Object elementAttrs;
	      for(int i = 0; i < numAttrs; ++i) {
	         String attrName = attrs.getLocalName(i);
	         String attrValue = attrs.getValue(i);
	         attrMap.put(attrName, this.getValueFromString(this.getAttributeType(elementName, attrName), attrValue));
	      }

	      elementAttrs = attrMap;
	      if(this.isValueElementRepeatable(elementName)) {
	         HashMap[] attrArray = null;
	         Object o = this.getAttributes(elementName);
	         if(o == null) {
	            attrArray = new HashMap[1];
	         } else {
	            // An earlier single map stored under the same name cannot be extended, so this
	            // raises state error 53.
	            if(!(o instanceof HashMap[])) {
	               throw new VgnIllegalStateException(VgnUtilMsg.getMsgObject("53", elementName));
	            }

	            HashMap[] currentAttrs = ((HashMap[])o);
	            attrArray = new HashMap[currentAttrs.length + 1];
	            System.arraycopy(currentAttrs, 0, attrArray, 0, currentAttrs.length);
	         }

	         attrArray[attrArray.length - 1] = attrMap;
	         elementAttrs = attrArray;
	      }

	      this._attributeMap.put(elementName, elementAttrs);
	   }

	   protected HashMap getAttributes() {
	      return this._handlerAttributes;
	   }

	   protected Object getAttributes(String elementName) {
	      return this._attributeMap.get(elementName);
	   }

	   /**
	    * Reads the root attributes; a key that maps to null counts as absent.
	    */
	   protected boolean hasAttributeValue(String attributeName) throws VgnException {
	      HashMap attrs = this.getAttributes();
	      if(attrs == null) {
	         return false;
	      } else {
	         Object attributeValue = attrs.get(attributeName);
	         return attributeValue == null?false:true;
	      }
	   }

	   /**
	    * For non-repeatable elements only. If the value exists but saveValueElement stored no
	    * attribute map, because isAttributed(elementName) was false, the type check throws error
	    * 53 instead of returning false.
	    */
	   protected boolean hasAttributeValue(String elementName, String attributeName) throws VgnException {
	      if(!this.hasElementValue(elementName)) {
	         return false;
	      } else if(this.isValueElementRepeatable(elementName)) {
	         throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject("56", elementName));
	      } else {
	         Object o = this.getAttributes(elementName);
	         if(!(o instanceof HashMap)) {
	            throw new VgnIllegalStateException(VgnUtilMsg.getMsgObject("53", elementName));
	         } else {
	            HashMap attrs = (HashMap)o;
	            if(attrs == null) {
	               return false;
	            } else {
	               Object attributeValue = attrs.get(attributeName);
	               return attributeValue == null?false:true;
	            }
	         }
	      }
	   }

	   /**
	    * Valid indexes run from 0 to length-1. For example, with two occurrences index 2 throws
	    * message 10 with the arguments "2" and "1".
	    */
	   protected boolean hasAttributeValue(String elementName, int index, String attributeName) throws VgnException {
	      if(!this.hasElementValue(elementName)) {
	         return false;
	      } else if(!this.isValueElementRepeatable(elementName)) {
	         throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject("57", elementName));
	      } else {
	         Object o = this.getAttributes(elementName);
	         if(!(o instanceof HashMap[])) {
	            throw new VgnIllegalStateException(VgnUtilMsg.getMsgObject("53", elementName));
	         } else {
	            HashMap[] attrs = ((HashMap[])o);
	            if(attrs == null) {
	               return false;
	            } else if(index >= 0 && attrs.length - 1 >= index) {
	               Object attributeValue = attrs[index].get(attributeName);
	               return attributeValue == null?false:true;
	            } else {
	               throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject("10", String.valueOf(index), String.valueOf(attrs.length - 1)));
	            }
	         }
	      }
	   }

	   /**
	    * Returns null when the root had no such attribute.
	    */
	   protected Object getAttributeValue(String attributeName) throws VgnException {
	      HashMap attrs = this.getAttributes();
	      return attrs == null?null:attrs.get(attributeName);
	   }

	   /**
	    * Unlike hasAttributeValue, it does not check that the element was seen first. An unseen
	    * element has no map, so error 53 is thrown.
	    */
	   protected Object getAttributeValue(String elementName, String attributeName) throws VgnException {
	      if(this.isValueElementRepeatable(elementName)) {
	         throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject("56", elementName));
	      } else {
	         Object o = this.getAttributes(elementName);
	         if(!(o instanceof HashMap)) {
	            throw new VgnIllegalStateException(VgnUtilMsg.getMsgObject("53", elementName));
	         } else {
	            HashMap attrs = (HashMap)o;
	            return attrs == null?null:attrs.get(attributeName);
	         }
	      }
	   }

	   /**
	    * Same bounds rule as the indexed hasAttributeValue, but with no check that the element was
	    * seen first.
	    */
	   protected Object getAttributeValue(String elementName, int index, String attributeName) throws VgnException {
	      if(!this.isValueElementRepeatable(elementName)) {
	         throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject("57", elementName));
	      } else {
	         Object o = this.getAttributes(elementName);
	         if(!(o instanceof HashMap[])) {
	            throw new VgnIllegalStateException(VgnUtilMsg.getMsgObject("53", elementName));
	         } else {
	            HashMap[] attrs = ((HashMap[])o);
	            if(attrs == null) {
	               return null;
	            } else if(index >= 0 && attrs.length - 1 >= index) {
	               return attrs[index].get(attributeName);
	            } else {
	               throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject("10", String.valueOf(index), String.valueOf(attrs.length - 1)));
	            }
	         }
	      }
	   }

	   protected boolean isRootElementHandled() {
	      return this._rootElementHandled;
	   }

	   /**
	    * Root attributes are stored only when a subclass makes isAttributed() return true. The
	    * root is never matched against the value or nested name sets.
	    */
	   protected void startRootElement() throws VgnException {
	      if(this.isAttributed()) {
	         this.setAttributes(this.getElementAttributes());
	      }

	      this._rootElementHandled = true;
	   }

	   /**
	    * The populate hook runs at most once between calls to clear.
	    */
	   public HashSet getValueElementNames() throws VgnException {
	      if(this._valueElementNames == null) {
	         this._valueElementNames = new HashSet(64);
	         this.populateValueElementNames(this._valueElementNames);
	      }

	      return this._valueElementNames;
	   }

	   protected void populateValueElementNames(HashSet elementNames) throws VgnException {
	   }

	   public boolean isValueElementName(String elementName) throws VgnException {
	      return this.getValueElementNames().contains(elementName);
	   }

	   public boolean isValueElementRepeatable(String elementName) throws VgnException {
	      return false;
	   }

	   /**
	    * startElement takes the same path whether this returns true or false.
	    */
	   public boolean isElementValueLarge(String elementName) throws VgnException {
	      return false;
	   }

	   /**
	    * Converts the string from getString by the element's declared type. A repeatable element's
	    * array gets the runtime class of the new value as its component type, so String values
	    * give String[1], then String[2], and so on. Attributes are saved after the value so that
	    * both arrays grow in step.
	    */
	   protected void saveValueElement(String elementName) throws VgnException {
	      Object elementValue = this.getElementValueFromString(elementName, this.getString());
	      if(this.isValueElementRepeatable(elementName)) {
	         Object[] valueArray = null;
	         Object o = this.getElementValue(elementName);
	         Object[] currentValues;
	         if(o == null) {
	            valueArray = ((Object[])Array.newInstance(elementValue.getClass(), 1));
	         } else {
	            if(!(o instanceof Object[])) {
	               throw new VgnIllegalStateException(VgnUtilMsg.getMsgObject("54", elementName));
	            }

	            currentValues = ((Object[])o);
	            valueArray = ((Object[])Array.newInstance(elementValue.getClass(), currentValues.length + 1));
	            System.arraycopy(currentValues, 0, valueArray, 0, currentValues.length);
	         }

	         valueArray[valueArray.length - 1] = elementValue;
	         elementValue = valueArray;
	      }

	      this.setElementValue(elementName, elementValue);
	      if(this.isAttributed(elementName)) {
	         this.setAttributes(elementName, this.getElementAttributes());
	      }

	   }

	   /**
	    * Built on first use, like the value-name set, and reset by clear.
	    */
	   public HashSet getNestedElementNames() throws VgnException {
	      if(this._nestedElementNames == null) {
	         this._nestedElementNames = new HashSet(64);
	         this.populateNestedElementNames(this._nestedElementNames);
	      }

	      return this._nestedElementNames;
	   }

	   protected void populateNestedElementNames(HashSet elementNames) throws VgnException {
	   }

	   public boolean isNestedElementName(String elementName) throws VgnException {
	      return this.getNestedElementNames().contains(elementName);
	   }

	   /**
	    * Returning null means the nested element is neither delegated nor saved.
	    */
	   protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException {
	      return null;
	   }

	   /**
	    * Any SAXException from delegation is converted to a VgnException, keeping one that was
	    * carried inside it.
	    */
	   protected void startNestedElement(String elementName) throws VgnException {
	      this._nestedElementHandler = this.getNestedElementHandler(elementName);
	      if(this._nestedElementHandler != null) {
	         try {
	            this.delegateToContentHandler(this._nestedElementHandler);
	         } catch (SAXException e) {
	            this.throwSAXException(e);
	         }

	      }
	   }

	   /**
	    * Appends the finished handler to an array typed by the handler's own class. For example,
	    * the second nested element of a name yields a length-2 array. The handler is reset so that
	    * the next nested element starts fresh.
	    */
	   protected void saveNestedElement(String elementName) throws VgnException {
	      if(this._nestedElementHandler != null) {
	         VgnObjectXmlHandler[] nestedHandlers = null;
	         Object o = this.getElementValue(elementName);
	         VgnObjectXmlHandler[] currentHandlers;
	         if(o == null) {
	            nestedHandlers = ((VgnObjectXmlHandler[])Array.newInstance(this._nestedElementHandler.getClass(), 1));
	         } else {
	            if(!(o instanceof VgnObjectXmlHandler[])) {
	               throw new VgnIllegalStateException(VgnUtilMsg.getMsgObject("55", elementName));
	            }

	            currentHandlers = ((VgnObjectXmlHandler[])o);
	            nestedHandlers = ((VgnObjectXmlHandler[])Array.newInstance(this._nestedElementHandler.getClass(), currentHandlers.length + 1));
	            System.arraycopy(currentHandlers, 0, nestedHandlers, 0, currentHandlers.length);
	         }

	         nestedHandlers[nestedHandlers.length - 1] = this._nestedElementHandler;
	         this.setElementValue(elementName, nestedHandlers);
	         this._nestedElementHandler = null;
	      }
	   }

	   /**
	    * Uses containsKey, so a name stored with a null value still counts as present.
	    */
	   public boolean hasElementValue(String elementName) {
	      return this._valueMap.containsKey(elementName);
	   }

	   public void setElementValue(String elementName, Object elementValue) {
	      this._valueMap.put(elementName, elementValue);
	   }

	   public Object getElementValue(String elementName) throws VgnException {
	      return this._valueMap.get(elementName);
	   }

	   protected Object getAttributeType(String attributeName) throws VgnException {
	      return null;
	   }

	   protected Object getAttributeType(String elementName, String attributeName) throws VgnException {
	      return null;
	   }

	   public Object getValueElementType(String elementName) throws VgnException {
	      return null;
	   }

	   /**
	    * Only names supplied by populateValueElementNames are allowed; any other name raises
	    * message 58.
	    */
	   protected Object getElementValueFromString(String elementName, String dataString) throws VgnException {
	      if(!this.isValueElementName(elementName)) {
	         throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject("58", elementName));
	      } else {
	         return this.getValueFromString(this.getValueElementType(elementName), dataString);
	      }
	   }

	   /**
	    * The default returns the text unchanged. Subclasses can convert based on the type object
	    * returned by the type hooks, which is null by default.
	    */
	   protected Object getValueFromString(Object dataType, String val) throws VgnException {
	      return val;
	   }

	   /**
	    * The superclass runs first. When isNoOp is true, nothing here happens. The root check
	    * comes first, so the first element is never treated as a value or nested element, even if
	    * its name is in those sets.
	    */
	   public void startElement(String uri, String name, String qName, Attributes atts) throws SAXException {
	      super.startElement(uri, name, qName, atts);
	      if(!this.isNoOp()) {
	         try {
	            if(!this.isRootElementHandled()) {
	               this.startRootElement();
	            } else if(this.isValueElementName(name)) {
	               if(this.isElementValueLarge(name)) {
	                  this.saveElementCharacters();
	               } else {
	                  this.saveElementCharacters();
	               }
	            } else if(this.isNestedElementName(name)) {
	               this.startNestedElement(name);
	            }
	         } catch (VgnException e) {
	            throw new SAXException(e);
	         }
	      }
	   }

	   /**
	    * Local handling runs before the superclass, the reverse of startElement. A VgnException is
	    * wrapped here so it can cross the SAX interface.
	    */
	   public void endElement(String uri, String name, String qName) throws SAXException {
	      if(!this.isNoOp()) {
	         try {
	            if(this.isValueElementName(name)) {
	               this.saveValueElement(name);
	            } else if(this.isNestedElementName(name)) {
	               this.saveNestedElement(name);
	            }
	         } catch (VgnException e) {
	            throw new SAXException(e);
	         }
	      }

	      super.endElement(uri, name, qName);
	   }

	   /**
	    * Warnings and recoverable errors are rethrown like fatal ones, so any parser complaint
	    * stops the parse and reaches throwSAXException.
	    */
	   public void error(SAXParseException exception) throws SAXException {
	      throw exception;
	   }

	   public void fatalError(SAXParseException exception) throws SAXException {
	      throw exception;
	   }

	   public void warning(SAXParseException exception) throws SAXException {
	      throw exception;
	   }

	   /**
	    * Recovers a VgnException that a callback wrapped in SAXException, so importXML callers see
	    * the original. Any other SAX error is wrapped with message 52.
	    */
	   protected void throwSAXException(SAXException e) throws VgnException {
	      Exception nested = e.getException();
	      if(nested != null && nested instanceof VgnException) {
	         throw (VgnException)nested;
	      } else {
	         throw new VgnException(VgnUtilMsg.getMsgObject("52", e.getMessage()), e);
	      }
	   }
	}
