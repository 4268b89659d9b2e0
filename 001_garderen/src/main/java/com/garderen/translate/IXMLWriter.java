/*
 * Declares a writer driven by SAX-style events: document start and end, processing instructions
 * and commands, element starts with Attributes, element ends, empty elements, and text given as a
 * char range, a String or a byte array. Pretty-printing is switched on or off through
 * enablePrettyPrint, with tab and cr as the layout calls.
 */
package com.garderen.translate;

import org.xml.sax.Attributes;

/*
--------------------------------------------------------------------------------
File Name: IXMLWriter.java
--------------------------------------------------------------------------------
*/

public interface IXMLWriter 
{
    public void processingInstruction(
        String target, 
        String data);

    public void startDocument();

    public void processingCommand(
        String command, 
        String args);

    public void startElement(
        String eltName, 
        String namespace, 
        String QName, 
        Attributes attrs);

    public void characters(
        char[] ch, 
        int start, 
        int len );

    public void characters( String s );

    /**
     * This is the only call here declared to throw, and it may throw any Exception.
     */
    public void characters( byte[] buffer ) throws Exception; 

    public void ignorableWhitespace(
        char[] ch, 
        int start, 
        int len );

    public void endElement(
        String eltName, 
        String namespace, 
        String QName);

    public void endDocument();

    public void emptyElement(
        String eltName, 
        String namespace, 
        String QName );

    public void enablePrettyPrint( boolean bVal );

    public void tab( int level );

    public void cr();
}
