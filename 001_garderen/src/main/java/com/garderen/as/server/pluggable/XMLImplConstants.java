/*
 * Holds class names for the default XML serializer and SAX parser, and the JAXP
 * DocumentBuilderFactory property key and implementation value; both factory fields are non-final,
 * so any code can reassign them.
 */
package com.garderen.as.server.pluggable;

public class XMLImplConstants
{
    public static final String DEFAULT_XML_SERIALIZER_CLASS                 = "com.garderen.org.apache.xml.internal.serialize.XMLSerializer";
    public static final String DEFAULT_PARSER_NAME                          = "org.apache.xerces.parsers.SAXParser";  

    public static String DOCUMENT_BUILDER_FACTORY_KEY           = "javax.xml.parsers.DocumentBuilderFactory";
    public static String DOCUMENT_BUILDER_FACTORY_VAL           = "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl";

}
