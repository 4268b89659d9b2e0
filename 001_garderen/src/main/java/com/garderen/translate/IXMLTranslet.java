package com.garderen.translate;

import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;

/**
 * The IXMLTranslet interface from which all implementers of BaseXMLTranslet are
 * derived from.
 * <p>
 * The following parts of the class and interface hierarchy should be noted:
 * <p>
 * XlatorFactory - is a factory that provides an IXMLTranslet for a 
 * particular object.
 * <p>
 * ITranslatable - the marker interface that implementors of an 
 * object must implement (i.e. it's user -defined) 
 * <p>
 * BaseXMLTranslet - an abstract base class that must be implemented, one per
 * mapping object to XML.
 * Every method in this class is designed to operate synchronously
 * using the XMLTranslatorEnv for a particular thread.
 * <p>
 * IXMLTranslatorEnv - an interface for the environment that manages
 * the reader and writer and the state stacks.
 * <p>
 */

public interface IXMLTranslet extends ContentHandler, ErrorHandler {
        
    //controlling translation pass
    final static public int VGN_TRANSLATE_PACKAGE = 1;

    //ELEMENT names
    final String ELEMENT_PBOOLEAN                    = "boolean";
    final String ELEMENT_PINTEGER                    = "int";
    final String ELEMENT_PLONG                       = "long";
    final String ELEMENT_PFLOAT                      = "float";
    final String ELEMENT_PDOUBLE                     = "double";
    final String ELEMENT_STRING                      = "String";
    final String ELEMENT_DATE                        = "Date";
    final String ELEMENT_INTEGER                     = "Integer";
    final String ELEMENT_EXCEPTION                   = "Exception";
    final String ELEMENT_PBOOLEAN_ARRAY              = "booleanArray";
    final String ELEMENT_PINTEGER_ARRAY              = "intArray";
    final String ELEMENT_PLONG_ARRAY                 = "longArray";
    final String ELEMENT_PFLOAT_ARRAY                = "floatArray";
    final String ELEMENT_PDOUBLE_ARRAY               = "doubleArray";
    final String ELEMENT_PBYTE_ARRAY                 = "byteArray";
    final String ELEMENT_STRING_ARRAY                = "StringArray";
    final String ELEMENT_ARRAY                       = "array";
    final String ELEMENT_COLLECTION                  = "Collection";
    final String ELEMENT_NULL_REF                    = "nullRef";
    final String ELEMENT_NULL_STRING                 = "nullString";

    //ATTRIBUTE names
    final String ATTR_COMPONENTTYPE                  = "componentType"; 
    final String ATTR_CONTAINERTYPE                  = "containerType"; 
    
    final String ATTR_TYPE_CDATA                     = "CDATA";
        
    /**
     * Each concrete implementation of IXMLTranslet must implement this method.
     * <p />
     * Take the active object's fields and encode them as
     * XML elements and attributes that go into the IXMLWriter buffer.
     * (See the BaseXMLTranslet helper methods and the element constants above.)
     * <p />
     *    <BR><B>boolean:</B> "T" or "F"
     *    <BR><B>primitive arrays:</B> comma separated values
     *    <BR><B>Date:</B> String.valueOf(date.getTime())
     *    <BR><B>Exception:</B> [Exception.class.getName()]"~;~"[Exception.getMessage()]
     *    <BR><B>Collection / array:</B> containerType / componentType attribute and one child element per entry
     */
     void toXML() throws TranslationException;
}
