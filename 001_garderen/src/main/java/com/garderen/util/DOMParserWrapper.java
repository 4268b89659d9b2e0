/*
 * Defines a parser that reads the document at a URL string into a W3C DOM Document and accepts
 * SAX-style feature switches.
 */
package com.garderen.util;

import org.w3c.dom.Document;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public interface DOMParserWrapper
{
	public abstract Document parse( String url ) throws Exception;

	public abstract void setFeature( String feature, boolean state ) throws SAXNotRecognizedException, SAXNotSupportedException;
}
