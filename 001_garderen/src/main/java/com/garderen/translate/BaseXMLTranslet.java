package com.garderen.translate;

import com.garderen.util.MsgObject;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 *  BaseXMLTranslet is a class that provides utility methods for its subclasses.
 * Also see the description of the IXMLTranslet interface for most of the SAX features
 * that have been implemented in BaseXMLTranslet.
 * <p />
 * Note that this documentation is targeted for developers who need to implement 
 * the <code>toXML</code> method, but most developers
 * should never need to implement it.
 * <p />
 * Implementers of BaseXMLTranslet may call or override the following methods:
 * <p />
 * <code>
 * getEnv();  //Get the IXMLTranslatorEnv<br />
 * resetEnv(); //Return the environment to its initial state<br />
 * <br />
 * getWriter(); //Get's a reference to an IXMLWriter:  below are some basic convenience methods<br />
 * booleanToXML(boolean b)<br />
 * booleanarrayToXML(boolean[] b)<br />
 * intToXML(int i)<br />
 * intarrayToXML(int[] b)<br />
 * floatToXML(float f)<br />
 * floatarrayToXML(float[] f)<br />
 * doubleToXML(double d)<br />
 * doublearrayToXML(double[] d)<br />
 * longToXML(long l)<br />
 * longarrayToXML(long[] l)<br />
 * stringToXML(String s)<br />
 * bytearrayToXML(byte[] b)<br />
 * nullRefToXML()<br />
 * </code>
 * <p>
 * @see com.garderen.translate.IXMLTranslet
 */

public abstract class BaseXMLTranslet implements IXMLTranslet {  
   
   /**
    * Get the name of this translet's class.
    */
   protected String getIdentity() { return getClass().getName(); }   
   
   /**
    * Get the IXMLTranslatorEnv for this thread.  Each thread gets
    * its own environment.
    * <p />
    * Most developers will not need to use this method. 
    */
   protected IXMLTranslatorEnv getEnv() { return (XMLTranslatorEnv)threadLocal_.get(); }

   /**
    * Resets the environment associated with this thread for another use.
    * <p />
    * Most developers will not need to use this method. 
    */
   protected void resetEnv() { getEnv().resetState(); }

   /**
    * Get the IXMLStringWriter for the current environment.
    * <p />
    * Most developers will not need to use this method.
    */
   protected IXMLStringWriter getWriter() { return ((XMLTranslatorEnv)getEnv()).getXMLWriter(); }
   
   /**
    * Get the XMLReader for this XMLTranslatorEnv
    */
   protected XMLReader getReader() { return ((XMLTranslatorEnv)getEnv()).getXMLReader(); }
   
   /**
    * Get the TranslatePass singleton.
    * <p />
    * Most developers will not need to use this method.
    */
   protected TranslatePass getTranslatePass() {
      return TranslatePass.getInstance();
   }

   /**
    * Pushes a value onto the stack for this thread's environment.
    * <p />
    * Most developers will not need to use this method.
    */
   protected void pushValue(Object o) { getEnv().pushValue(o); }

   /**
    * Pops the most recently pushed value off the stack for this thread's environment.
    * <p />
    * Most developers will not need to use this method.
    */
   protected Object popValue() { return getEnv().popValue(); }
   
   /**
    * View the most recent value on the stack without altering the stack for this thread's environment.
    * <p />
    * Most developers will not need to use this method.
    */
   protected Object peekValue() { return getEnv().peekValue(); }

   /**
    * Get the size of the stack for this thread's environment.
    * <p />
    * Most developers will not need to use this method.
    */
   protected int getValueCount() { return getEnv().getValueCount(); }

   /**
    * Get the AttributesImpl for this thread's environment.
    */
   protected AttributesImpl getAttributes() { return getEnv().getAttributes(); }   

   /**
    * Get the number of values pushed on the stack since the last marker was placed on the stack.
    * Markers should not be used except in the implementation of the handleEnd methods.
    * <p />
    * Most developers will not need to use this method.
    */
   protected int getMarkerValueCount() {
      int pos = getEnv().getValueMarkerPosition();
      if (pos == -1) {
         TranslatorLog.debug("Tried to get a value count up to marker, but there was no marker");
      }
      return pos-1;
   }
   
   /**
    * Pushes an object onto a stack associated with this thread's environment.  This
    * is done by objectToXML before the child translet writes the object.
    * <p />
    * Developers rarely need to use this method.
    */
   protected void pushActiveObject(Object o) { getEnv().pushActiveObject(o); }
   
   /**
    * Removes the most recent object from the stack for this thread's environment.
    * <p />
    * Most developers will not need to use this method.
    */
   protected Object popActiveObject() { return getEnv().popActiveObject(); }

   /**
    * Returns the most recent object pushed on a stack for this thread's environment.
    * <p />
    * Most developers will not need to use this method.
    */
   protected Object getActiveObject() { return getEnv().getActiveObject(); }

   /**
    * Called on a child translet by delegateToChild before it becomes the
    * content handler.  Do NOT call this method directly.
    */
   protected abstract void mustPushActiveObject();

   /**
    * Pushes the reference to an IXMLTranslet onto a stack associated with this thread's environment.
    * <p />
    * Most developers will not need to use this method.
    */
   protected void pushHandler(IXMLTranslet tran) { getEnv().pushHandler(tran); }

   /**
    * Removes the most recent IXMLTranslet reference from the stack for this thread's environment.
    * <p />
    * Most developers will not need to use this method.
    */
   protected IXMLTranslet popHandler() { return (IXMLTranslet) getEnv().popHandler(); }

   /**
    * Sets the IXMLTranslet to be the content handler and error handler for this threads XMLReader.
    * <p />
    * Most developers will not need to use this method.
    */
   protected void setHandler(IXMLTranslet tran) {
      XMLReader parser = getReader();
      parser.setContentHandler(tran);
      parser.setErrorHandler(tran);
   }
    
   //Container methods

   /**
    * Push a marker on the stack for the element from the attributes passed in.
    * <p />
    * Markers should not be used except in the implementation of the handleEnd methods.
    */
   protected void pushContainerMarker(Attributes attrs) {
      StackMarker sm = getEnv().allocateMarker();
      sm.setAttribute(ATTR_COMPONENTTYPE, attrs.getValue("",ATTR_COMPONENTTYPE));
      sm.setAttribute(ATTR_CONTAINERTYPE, attrs.getValue("",ATTR_CONTAINERTYPE));
      pushValue(sm);
   }

   /**
    * Removes the most recent marker from the stack.
    * <p />
    * Markers should not be used except in the implementation of the handleEnd methods.
    */
   private void clearContainerMarker() {
      getEnv().releaseMarker((StackMarker)popValue());
   }
   
   /**
    * Returns the most recent marker without removing it from the stack.
    * Markers should not be used except in the implementation of the handleEnd methods.
    */
   private StackMarker peekValueMarker() {
      return getEnv().peekValueMarker();
   }

   //ContentHandler methods
   
   /**
    * Processing instructions are ignored.
    * <p />
    * See the SAX documentation for more information. 
    */
   public void processingInstruction(String target, String data) throws SAXException { }

   /**
    * Receive notification of the start of an XML stream.
    * <p />
    * See the SAX documentation for more information. 
    */
   public void startDocument() throws SAXException {}

   /**
    * Receive notification of nonessential whitespace.
    * <p />
    * See the SAX documentation for more information. 
    */   
   public void ignorableWhitespace(char[]ch,int start,int length) throws SAXException { }

   /**
    * Receive notification of the end of an XML stream.
    * <p />
    * See the SAX documentation for more information. 
    */   
   public void endDocument() throws SAXException { }
      
   /**
    * Receive notification of the end of a namespace mapping.
    * <p />
    * See the SAX documentation for more information. 
    */
   public void endPrefixMapping(String prefix) throws SAXException {}
      
   /**
    * Receive notification of a skipped entity.   Skipped entities are ignored.
    * <p />
    * See the SAX documentation for more information. 
    */
   public void skippedEntity(String name) throws SAXException {}
      
   /**
    * Do not use.
    */
   public void startPrefixMapping(String prefix,String uri) throws SAXException {}
      
   /**
    * The locator is not needed for a translet to work properly and is ignored.
    * <p />
    * See the SAX documentation for more information. 
    */
   public void setDocumentLocator(Locator locator) {}
      
   //ErrorHandler methods
            
   /**
    * Receive notification of a warning.
    * <p />
    * See the SAX documentation for more information. 
    */
   public void warning(SAXParseException ex) {
      TranslatorLog.warning(getLocationString(ex) + ": " + ex.getMessage());
   }
         
   /**
    * Receive notification of a recoverable parser error.
    * <p />
    * See the SAX documentation for more information. 
    */
   public void error(SAXParseException ex) throws SAXException {
      TranslatorLog.debug(getLocationString(ex) + ": " + ex.getMessage());
      throw ex;
   }
      
   /**
    * Receive notification of a non-recoverable parser error.
    * <p />
    * See the SAX documentation for more information. 
    */
   public void fatalError(SAXParseException ex) throws SAXException {
      TranslatorLog.debug(getLocationString(ex) + ": " + ex.getMessage());
      throw ex;
   }
   
   private static final String getLocationString(SAXParseException ex){
      StringBuilder builder = new StringBuilder(64);

      String systemId = ex.getSystemId();

      if (systemId != null) {
         int index = systemId.lastIndexOf('/');
         if (index != -1)
            systemId = systemId.substring(index + 1);
         builder.append(systemId);
      }

      builder.append(':');
      builder.append(ex.getLineNumber());
      builder.append(':');
      builder.append(ex.getColumnNumber());

      return builder.toString();
   }

   //objectToXMLMethods
   
   /**
    * This method serializes an object to XML.   Use it to generate XML for any of the contained object getters of the 
    * implemented <code>ToXML</code> methods.
    * <p>
    * Here is an example of how this method might be used:
    * <p>
    * If object A has a contained object B, which is the bean propertyA, then you could get this
    * parameter with the following:
    * <p>
    * A.getB()
    * <p>
    * To send this object to XML, call
    * <p>
    * objectToXML(B)
    */
   protected void objectToXML(ITranslatable o) throws TranslationException {
      if (o == null) {
         nullRefToXML();
      }
      else {
         IXMLTranslet childHandler = XlatorFactory.getTranslator(o);     
         this.pushActiveObject(o);
         childHandler.toXML();
      }
   }
   
   protected void objectToXML(Object o) throws TranslationException {
      if (o == null || o instanceof ITranslatable) {
         objectToXML((ITranslatable) o);
      } else {
         Class c = o.getClass();
         if (c == String.class) {
            stringToXML((String)o);
            return;
         } else if (c == Date.class) {
            dateToXML((Date)o);
            return;
         } else if (c == Integer.class) {
            integerToXML((Integer)o);
            return;
         } else if (o instanceof Exception) {
            exceptionToXML((Exception)o);
         } else { 
            TranslatorLog.debug ("Found object that is not an IXMLTranslatable: " + o.getClass().getName() );
            throw new TranslationException(TranslatorMsg.getMsgObject(TranslatorMsg.ERR_UNKNOWN_TRANSLATOR, o.getClass().getName()));
         }
      }
   }   
   
   /**
    * This method is to be used instead of objectToXML for contained objects that cannot be cast into an IXMLTranslatable.
    * <p>
    * For example:
    * <p>
    * If object A has a contained object B, which is the bean property simpleList, then you could get this
    * parameter with the following:
    * <p>
    * A.getSimpleList()
    * <p>
    * To transfer this object to XML, you would call
    * <p>
    * collectionToXML(simpleList)
    */
   protected void collectionToXML(Collection col) throws TranslationException {
      if (col == null) {
         nullRefToXML();
         return;
      }
      Iterator itr;
      IXMLWriter writer = getWriter();
      AttributesImpl attrs = null;
      attrs = getAttributes();
      attrs.clear();
      attrs.addAttribute("",ATTR_CONTAINERTYPE,null,ATTR_TYPE_CDATA,col.getClass().getName());
      writer.startElement(null,ELEMENT_COLLECTION,null,attrs);
      for (itr = col.iterator(); itr.hasNext(); ) {
         Object obj = itr.next();
         if (obj instanceof Collection){
            collectionToXML((Collection)obj); 
         }
         else
            objectToXML(obj);                                 
      }
      writer.endElement(null,ELEMENT_COLLECTION,null);
   }

   /**
    * This method is to be used instead of objectToXML for contained objects that are arrays which are pointers.
    * <p>
    * For example:
    * <p>
    * If object A has a contained object B, which is the bean property objectList, then you could get this parameter
    * with the following:
    * <p>
    * A.getObjectList()
    * <p>
    * To transfer this object to XML, you would call
    * <p>
    * arrayToXML(objectList)
    */
   protected void arrayToXML(Object[] array) throws TranslationException {
      if (array == null) {
         nullRefToXML();
         return;
      }
      IXMLWriter writer = getWriter();
      AttributesImpl attrs = null;
      attrs = getAttributes();
      attrs.clear();
      attrs.addAttribute("",ATTR_COMPONENTTYPE,null,ATTR_TYPE_CDATA,array.getClass().getComponentType().getName());
      writer.startElement(null,ELEMENT_ARRAY,null,attrs);
      for (int i=0; i < array.length; i++) {
         objectToXML(array[i]);
      }
      writer.endElement(null,ELEMENT_ARRAY,null);
   }

   //BooleanToXML Methods
   
   /**
    * This method is to be used to generate xml for a boolean in your <code>ToXML</code> methods.
    * <p>
    * Here is an example:
    * <p>
    * If your object has a boolean value called finished that can be read with the getFinished() method,
    * you would generate your XML like this:
    * <p>
    * booleanToXML(getFinished())
    * <p>
    * This method will cause the getFinished() method to be called and the result will be output to XML.
    */
   protected void booleanToXML(boolean b) throws TranslationException {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_PBOOLEAN,null,null);
      writer.characters((b ? "T" : "F"));
      writer.endElement(null,ELEMENT_PBOOLEAN,null);   
   }

   /**
    * This method is to be used to generate XML for a boolean array in your <code>ToXML</code> methods.
    * <p>
    * Here is an example:
    * <p>
    * If your object has a boolean array value named advancedOptions that can be read with the getAdvancedOptions() method,
    * you would generate your XML like this:
    * <p>
    * booleanarrayToXML(getAdvancedOptions())
    * <p>
    * This method will cause the getAdvancedOptions() method to be called and the result will be output to XML.
    */
   protected void booleanarrayToXML(boolean[] b) throws TranslationException {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_PBOOLEAN_ARRAY,null,null);
      for (int i = 0; i < b.length; i++) {
         if (i > 0)
            writer.characters(",");
         writer.characters((b[i] ? "T" : "F"));
      }
      writer.endElement(null,ELEMENT_PBOOLEAN_ARRAY,null);
   }

   //IntToXML methods
   
   /**
    * This method is to be used to generate XML for an int value.
    * <p>
    * For example, if your object has an int value named currentState that can be read with a method called getCurrentState(),
    * you would generate your XML like this:
    * <p>
    * intToXML(getCurrentState())
    * <p>
    * This method will cause the getCurrentState() method to be called and the result will be output to XML.
    */
   protected void intToXML(int i) throws TranslationException {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_PINTEGER,null,null);
      writer.characters(String.valueOf(i));
      writer.endElement(null,ELEMENT_PINTEGER,null);
   }

   /**
    * This method is to be used to generate XML for an int array.
    * <p>
    * For example, if your object has an int array named subScores that can be read with a method called getSubScores(),
    * you would generate your XML like this:
    * <p>
    * intarrayToXML(getSubScores())
    * <p>
    * This method will cause the getSubScores() method to be called and the result will be output to XML.
    */
   protected void intarrayToXML(int[] v) throws TranslationException {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_PINTEGER_ARRAY,null,null);
      for (int i = 0; i < v.length; i++) {
         if (i>0)
            writer.characters(",");
         writer.characters(String.valueOf(v[i]));
      }
      writer.endElement(null,ELEMENT_PINTEGER_ARRAY,null);
   }
 
   //Float methods
   
   /**
    * This method is to be used to generate XML for a float value.
    * <p>
    * Here is an example:
    * <p>
    * If your object has a float value named myCoolFloat that can be read with a method named getMyCoolFloat(),
    * you would generate your XML like this:
    * <p>
    * floatToXML(getMyCoolFloat())
    * <p>
    * This method will cause the getMyCoolFloat() method to be called and the result will be output to XML.
    */
   protected void floatToXML(float f) throws TranslationException {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_PFLOAT,null,null);
      writer.characters(String.valueOf(f));
      writer.endElement(null,ELEMENT_PFLOAT,null);
   }

   /**
    * This method is to be used to generate XML for a float array.
    * <p>
    * For example, if your object has a float array named lastMoves that can be read with a method called getLastMoves(),
    * you would generate your XML like this:
    * <p>
    * floatarrayToXML(getLastMoves())
    * <p>
    * This method will cause the getLastMoves() method to be called and the result will be output to XML.
    */
   protected void floatarrayToXML(float[] f) throws TranslationException {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_PFLOAT_ARRAY,null,null);
      for (int i = 0; i < f.length; i++) {
         if (i>0)
            writer.characters(",");
         writer.characters(String.valueOf(f[i]));
      }
      writer.endElement(null,ELEMENT_PFLOAT_ARRAY,null);
   }

   //long methods
   
   /**
    * This method is to be used to generate XML for a long value.
    * <p>
    * Here is an example:
    * <p>
    * If your object has a long value named blockSize that can be read with the getBlockSize() method, then you would call
    * <p>
    * longToXML(getBlockSize())
    * <p>
    * This method will cause the getBlockSize() method to be called and the result will be output to XML.
    */
   protected void longToXML(long l) throws TranslationException {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_PLONG,null,null);
      writer.characters(String.valueOf(l));
      writer.endElement(null,ELEMENT_PLONG,null);
   }

   /**
    * This method is to be used to generate XML for a long array.
    * <p>
    * For example, if your object has a long array named stateDiffChanges that can be read with a method called getStateDiffChanges(),
    * you would generate your XML like this:
    * <p>
    * longarrayToXML(getStateDiffChanges())
    * <p>
    * This method will cause the getStateDiffChanges() method to be called and the result will be output to XML.
    */
   protected void longarrayToXML(long[] l) throws TranslationException {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_PLONG_ARRAY,null,null);
      for (int i = 0; i < l.length; i++) {
         if (i>0)
            writer.characters(",");
         writer.characters(String.valueOf(l[i]));
      }
      writer.endElement(null,ELEMENT_PLONG_ARRAY,null);
   }

   //Double methods
   
   /**
    * This method is to be used to generate XML for a double value.
    * <p>
    * For example if your object has a double value named maxComputeTime that can be read with the getMaxComputeTime() method,
    * you would generate the XML like this:
    * <p>
    * doubleToXML(getMaxComputeTime())
    * <p>
    * This method will cause the getMaxComputeTime() method to be called and the result will be output to XML.
    */
   protected void doubleToXML(double d) throws TranslationException {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_PDOUBLE,null,null);
      writer.characters(String.valueOf(d));
      writer.endElement(null,ELEMENT_PDOUBLE,null);
   }

   /**
    * This method is to be used to generate XML for a double array.
    * <p>
    * For example, if your object has a double array named megaBytesAllocated that can be read with a method called 
    * getMegaBytesAllocated(), you would generate your XML like this:
    * <p>
    * doublearrayToXML(getMegaBytesAllocated())
    * <p>
    * This method will cause the getMegaBytesAllocated() method to be called and the result will be output to XML.
    */
   protected void doublearrayToXML(double[] d) throws TranslationException {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_PDOUBLE_ARRAY,null,null);
      for (int i = 0; i < d.length; i++) {
         if (i>0)
            writer.characters(",");
         writer.characters(String.valueOf(d[i]));
      }
      writer.endElement(null,ELEMENT_PDOUBLE_ARRAY,null);
   }

   //ByteArray methods
   
   /**
    * This method is to be used to generate XML for a byte array.
    * <p>
    * For example if your object has a byte array named myImage that can be 
    * read by a method called getMyImage(), you would generate
    * your XML as follows:
    * <p>
    * bytearrayToXML(getMyImage())
    * <p>
    * This method will cause the getMyImage() method to be called and the result will be output to XML.
    */
   protected void bytearrayToXML(byte[] b) throws TranslationException {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_PBYTE_ARRAY,null,null);
      try {
         writer.characters(b);
      } catch (Exception e) {
         MsgObject mo;
         mo = TranslatorMsg.getMsgObject("1",
                                         e.toString());
         throw new TranslationException(mo,e);      
      }
      writer.endElement(null,ELEMENT_PBYTE_ARRAY,null);
   }
   
   //String methods
   
   /**
    * This method is to be used to generate XML for a String.
    * <p>
    * For example if your object has a String named favoriteColor that can be read with the getFavoriteColor() method,
    * you would generate the XML like this:
    * <p>
    * stringToXML(getFavoriteColor())
    */
   protected void stringToXML(String s) {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_STRING,null,null);
      writeStringToXML(s);
      writer.endElement(null,ELEMENT_STRING,null);
   }   

   /**
    * This method is to be used to generate XML for a String array.
    * <p>
    * For example if your object has a String array named badLogins that can be read with the getBadLogins() method,
    * you would generate the XML like this:
    * <p>
    * stringarrayToXML(getBadLogins())
    */
   protected void stringarrayToXML(String[] string) {
      IXMLWriter writer = getWriter();
      writer.startElement(null, ELEMENT_STRING_ARRAY, null, null);
      for (int i = 0; i<string.length; i++) {
         
         writer.startElement(null, ELEMENT_STRING, null, null);
         writeStringToXML(string[i]);
         writer.endElement(null, ELEMENT_STRING, null);
      }
      writer.endElement(null, ELEMENT_STRING_ARRAY, null);
   }  

   //Date methods
   
   /**
    * This method is to be used to generate XML for a Date.
    * <p>
    * Here is an example:
    * <p>
    * If your object has a Date value named myDate that can be read with the getMyDate() method, then you would call
    * <p>
    * dateToXML(getMyDate())
    * <p>
    * This method will cause the getMyDate() method to be called and the result will be output to XML.
    */
   protected void dateToXML(Date date) throws TranslationException {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_DATE,null,null);
      writer.characters(String.valueOf(date.getTime()));
      writer.endElement(null,ELEMENT_DATE,null);
   }   

   //Exception methods
   
   static private String TOKEN_SEPARATOR = "~;~";

   protected void exceptionToXML(Exception ex) throws TranslationException {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_EXCEPTION, null, null);
      writer.characters(ex.getClass().getName());
      writer.characters(TOKEN_SEPARATOR);
      writer.characters(ex.getMessage() == null ? " " : ex.getMessage());
      writer.endElement(null,ELEMENT_EXCEPTION,null);           
   }
   
   //Integer methods
   
   /**
    * This method is to be used to generate XML for an Integer object.
    * <p>
    * Here is an example:
    * <p>
    * If your object has an Integer value named myRank that can be read with the getMyRank() method, then you would call
    * <p>
    * integerToXML(getMyRank())
    * <p>
    * This method will cause the getMyRank() method to be called and the result will be output to XML.
    */
   protected void integerToXML(Integer iObj) throws TranslationException {
      IXMLWriter writer = getWriter();
      writer.startElement(null,ELEMENT_INTEGER,null,null);
      writer.characters(iObj.toString());
      writer.endElement(null,ELEMENT_INTEGER,null);
   }

   //Null methods
   protected void nullRefToXML() {
      getWriter().emptyElement (null, ELEMENT_NULL_REF, null);
   }

   protected void nullStringToXML() {
      getWriter().emptyElement(null, ELEMENT_NULL_STRING, null);
   }
   
   //Utility methods
   protected void writeStringToXML(String s) {
      if (s == null) {
         nullRefToXML();
      } else if (s.length() == 0) {
         nullStringToXML();
      }
      else {
         IXMLWriter writer = getWriter();
         writer.characters(s);
      }
   }

   /**
    * This method is to be called from the startElement method when you need to configure the IXMLTranslet to translate 
    * a child object, rather than your class.
    * <p>
    * For example, if you send your object to XML and you have a List view. To translate your list of contained objects,
    * you would call the delegateToChild method passing in the result of a 
    * call to XlatorFactory.getTranslator.  XlatorFactory.getTranslator returns an IXMLTranslet that
    * can handle this contained object.  The child translet then becomes the content handler, after
    * this translet has been pushed on the handler stack.
    */
   protected void delegateToChild(IXMLTranslet childTran) {
      ((BaseXMLTranslet)childTran).mustPushActiveObject();
      this.pushHandler(this);
      this.setHandler(childTran);
   }

   /**
    * This method should never be called directly.  It is to be called when a native object is
    * encountered.
    */
   protected void handleEndNativeObject (String typeName) {
      
     if (ELEMENT_DATE.equals(typeName)) {
         pushValue(getDate((String)popValue()));
         return;
      } 
      if (ELEMENT_STRING.equals(typeName)) {
         pushValue(popValue());
         return;
      } 
      if (ELEMENT_INTEGER.equals(typeName)) {
         pushValue(new Integer((String)popValue()));
         return;
      }
      if (ELEMENT_EXCEPTION.equals(typeName)) {
         pushValue (getException ((String)popValue()));
         return;
      }
   }

   /**
    * This method should never be called directly.  It is to be called when a NULL object is
    * encountered.
    */
   protected void handleEndNull (String typeName) {
      if (ELEMENT_NULL_REF.equals(typeName)) {
         pushValue(null);
         return;
      }
      if (ELEMENT_NULL_STRING.equals(typeName)) {
         pushValue("");
         return;
      }
   }

   /**
    * This method should never be called directly.  It is to be called when an endElement for 
    * IXMLTranslet.ELEMENT_COLLECTION is encountered.
    */
   protected void handleEndCollection() throws SAXException {
      Collection col = null;
      try {
         StackMarker sm = peekValueMarker();
         Class containerType = Class.forName((String)sm.getAttribute(ATTR_CONTAINERTYPE));
         col = (Collection)containerType.newInstance();
         int count = getMarkerValueCount();
         if (count > 0) {
            Object[] temp = new Object[count];
            for (int i = count - 1; i >= 0; i--) {
               temp[i] = popValue();
            }        
            for (int i = 0; i < count; i++) {
               col.add(temp[i]);
            }
         }
      } catch (Exception e) {
         throw new SAXException("Could not restore Collection: " + e.toString());
      }
      finally {
        clearContainerMarker();
      }
      pushValue(col);
   }  
   
   /**
    * This method should never be called directly.  It is to be called when an endElement for 
    * IXMLTranslet.ELEMENT_ARRAY is encountered.
    */
   protected void handleEndArray() throws SAXException {
      Object[] array = null;
      try {
         StackMarker sm = peekValueMarker();
         Class compType = Class.forName((String)sm.getAttribute(ATTR_COMPONENTTYPE));
         int count = getMarkerValueCount();
         array = (Object[])Array.newInstance(compType,count);
         if (count > 0) {
            int i;
            for (i = count - 1; i >= 0; i--)
               array[i] = popValue();
         }
         
      } catch (Exception e) {
         throw new SAXException("Could not restore array: " + e.toString());
      }
      finally {
        clearContainerMarker();
      }
      pushValue(array);
   }

   /**
    * This method should never be called directly.  It is to be called when an endElement for 
    * the following tags is encountered:  IXMLTranslet.ELEMENT_PBOOLEAN_ARRAY, IXMLTranslet.ELEMENT_PBYTE_ARRAY, 
    * IXMLTranslet.ELEMENT_PDOUBLE_ARRAY, IXMLTranslet.ELEMENT_PFLOAT_ARRAY, IXMLTranslet.ELEMENT_PINTEGER_ARRAY, 
    * IXMLTranslet.ELEMENT_PLONG_ARRAY and IXMLTranslet.ELEMENT_STRING_ARRAY.   
    */ 
   protected void handleEndNativeArray(String elementName) {
      if (elementName.equals(ELEMENT_PBOOLEAN_ARRAY)) {
         handleEndbooleanarray();
      }
      else if(elementName.equals(ELEMENT_STRING_ARRAY)){ 
         handleEndStringarray();
      } 
      else if(elementName.equals(ELEMENT_PBYTE_ARRAY)){ 
         handleEndbytearray();
      } 
      else if(elementName.equals(ELEMENT_PINTEGER_ARRAY)){ 
         handleEndintarray();
      } 
      else if(elementName.equals(ELEMENT_PLONG_ARRAY)){ 
         handleEndlongarray();
      } 
      else if(elementName.equals(ELEMENT_PFLOAT_ARRAY)){ 
         handleEndfloatarray();
      } 
      else if(elementName.equals(ELEMENT_PDOUBLE_ARRAY)){ 
         handleEnddoublearray();
      } 
   }
   
   /**
    * This method should never be called directly.  It is to be called when an endElement for 
    * IXMLTranslet.ELEMENT_PBOOLEAN_ARRAY is encountered.
    */
   protected void handleEndbooleanarray() {
      String stringRep = (String)popValue();
      int strlen = stringRep.length();
      int count = (strlen+1) >> 1;
      boolean[] boolArray = new boolean[count];
      int x = 0;
      char ch;
      for (int i=0; i < strlen; i++) {
         ch = Character.toUpperCase(stringRep.charAt(i));
         if (ch != ',')
            boolArray[x++] = ((ch == 'T') || (ch=='1'));
      }
      pushValue(boolArray);
   }

   /**
    * This method should never be called directly.  It is to be called when an endElement for 
    * IXMLTranslet.ELEMENT_PINTEGER_ARRAY is encountered.
    */
   protected void handleEndintarray() {
      StringTokenizer st = new StringTokenizer((String)popValue(),",");
      int[] array = new int[st.countTokens()];
      int i=0;
      while (st.hasMoreTokens()) {
         array[i++] = Integer.parseInt(st.nextToken());
      }
      pushValue(array);
   }

   /**
    * This method should never be called directly.  It is to be called when an endElement for 
    * IXMLTranslet.ELEMENT_PFLOAT_ARRAY is encountered.
    */
   protected void handleEndfloatarray() {
      StringTokenizer st = new StringTokenizer((String)popValue(),",");
      float[] array = new float[st.countTokens()];
      int i=0;
      while (st.hasMoreTokens()) {
         array[i++] = Float.parseFloat(st.nextToken());
      }
      pushValue(array);
   }

   /**
    * This method should never be called directly.  It is to be called when an endElement for 
    * IXMLTranslet.ELEMENT_PDOUBLE_ARRAY is encountered.
    */
   protected void handleEnddoublearray() {
      StringTokenizer st = new StringTokenizer((String)popValue(),",");
      double[] array = new double[st.countTokens()];
      int i=0;
      while (st.hasMoreTokens()) {
         array[i++] = Double.parseDouble(st.nextToken());
      }
      pushValue(array);
   }

   /**
    * This method should never be called directly.  It is to be called when an endElement for 
    * IXMLTranslet.ELEMENT_PLONG_ARRAY is encountered.
    */
   protected void handleEndlongarray() {
      StringTokenizer st = new StringTokenizer((String)popValue(),",");
      long[] array = new long[st.countTokens()];
      int i=0;
      while (st.hasMoreTokens()) {
         array[i++] = Long.parseLong(st.nextToken());
      }
      pushValue(array);
   }

   /**
    * This method should never be called directly.  It is to be called when an endElement for 
    * IXMLTranslet.ELEMENT_PBYTE_ARRAY is encountered.
    */
   protected void handleEndbytearray() {
      pushValue(Byte64.decode((String)popValue()));
   }

   /**
    * This method should never be called directly.  It is to be called when an endElement for 
    * IXMLTranslet.ELEMENT_STRING_ARRAY is encountered.
    */
   protected void handleEndStringarray() {
      int count = getMarkerValueCount();
      if (count == 0) {
         clearContainerMarker();
         pushValue(null);
         return;
      }
      String[] array = new String[count];   
      int i;
      for (i = count - 1; i >= 0; i--)
         array[i] = (String)popValue();
      clearContainerMarker();      
      pushValue(array);
   }


   //Utility methods for endElement
   
   /**
    * This utility method converts the toXML encoded value of a boolean back into a boolean primitive.
    */
   protected boolean getBoolean(String s) { 
      char c = Character.toUpperCase(s.charAt(0));
      return ((c == 'T') || (c == '1'));
   }
   
   /**
    * This utility method converts the toXML encoded value of an integer back into an int primitive.
    */
   protected int getInt(String s) { return Integer.parseInt(s); }

   /**
    * This utility method converts the toXML encoded value of a long back into a long primitive.
    */
   protected long getLong(String s) { return Long.parseLong(s); }

   /**
    * This utility method converts the toXML encoded value of a float back into a float primitive.
    */
   protected float getFloat(String s) { return Float.parseFloat(s); }

   /**
    * This utility method converts the toXML encoded value of a double back into a double primitive.
    */
   protected double getDouble(String s) { return Double.parseDouble(s); }
   
   /**
    * This utility method converts the toXML encoded value of a long back into a Date object.
    */
   protected Date getDate(String s) { return new Date(Long.parseLong(s)); }

   protected Integer getInteger (String s) { return new Integer(s); }
   
   protected Exception getException(String s) { 
      Exception theEx = null;
      int sep = s.indexOf(TOKEN_SEPARATOR);
      if (sep != -1) {
         String className = s.substring(0, sep);
         try {
            Class c = Class.forName(className);
            Class[] ctorArgClass = { String.class };
            Object[] ctorArg =  { s.substring(sep + TOKEN_SEPARATOR.length()) };
            theEx = (Exception)c.getConstructor(ctorArgClass).newInstance(ctorArg);         
         } catch (Exception e) {}
      }
      if (theEx == null) {
         MsgObject mo = TranslatorMsg.getMsgObject ("21", s);
         theEx = new TranslationException(mo);
      }
      return theEx;
   }

   //ThreadLocal support 
   
   /**
    * This ThreadLocal provides each thread accessing an IXMLTranslet
    * with its own instance of an environment.
    */
   static private transient ThreadLocal threadLocal_ =
                    new ThreadLocal()
                    {
                       protected Object initialValue()
                       {
                          try {
                             return new XMLTranslatorEnv();
                          } catch (TranslationException e) {
                              throw new RuntimeException(e.toString());
                          }
                       }
                    };
}
