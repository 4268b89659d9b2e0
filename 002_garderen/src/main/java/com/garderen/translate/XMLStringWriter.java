package com.garderen.translate;

import java.io.IOException;
import java.io.StringWriter;

import org.xml.sax.Attributes;

public class XMLStringWriter implements IXMLStringWriter {

    /** Tab character. */
    private static final String TAB = "   ";

    // internal vars
    /** Carriage Return. */
    private static final String CR = "\n";

    // non-private; malleable api
    /** Used to print character data. */
    protected StringWriter out_;

    // Canonical XML doesn't have an XML decl
    /** If true, output is canonical/normalized. */
    protected boolean canonical_ = false;

    /** want pretty text or one line body?  */
    protected boolean prettyPrint_ = false;
    
    public XMLStringWriter() { 
        this(null, false);
    }

    public XMLStringWriter(boolean canon) { 
        this(null, canon);
    }

    
    public XMLStringWriter(StringWriter swriter, boolean canon) { 
        if(swriter ==null) {
            swriter = new StringWriter();
        }

        out_ = swriter;
        canonical_ = canon;   

    }

    //============================<IMyStreamWriter>===========
    /**
     * Get the String.
     *
     * @return  our String
     */
    public String getString() { 
        return (out_.getBuffer()).toString(); // return the xml
    }
    
    /**
     * Clear the output buffer for this writer.
     */
    public void clearBuffer() {
        (out_.getBuffer()).delete(0, Integer.MAX_VALUE);
    }
    //============================</IMyStreamWriter>==========


    //============================<IXMLWriter>===========================
    /**
     * Write a processing instruction (PI).
     *
     * @param target PI target
     * @param data PI data
     */
    public void processingInstruction(String target, String data) {
        out_.write("<?");

        out_.write(target);

        if ((data != null) && (data.length() > 0)) {
            out_.write(' ');
            out_.write(data);
        }

        out_.write("?>");
    }

    /**
     * non-Canonical XML has an XML decl
     */
    public void startDocument() {
        if (!canonical_) {
            out_.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            cr();
        }
    }

    /**
     * write a command instruction.
     *
     * @param target command target
     * @param data command data
     */
    public void processingCommand(String target, String data) {
        out_.write("<!");

        out_.write(target);

        if ((data != null) && (data.length() > 0)) {
            out_.write(' ');
            out_.write(data);
        }

        out_.write(">");
    }

    /**
     * Handles start element events.
     *
     * @param namespaceURI XML namespace URI
     * @param sName local name of element
     * @param qName qualified name of element
     * @param attr element attributes
     */
    public void startElement(
        String namespaceURI,
        String sName,
        String qName,
        Attributes attr) {
        out_.write('<');
        out_.write(sName);

        
        if (attr != null) {
            int len = attr.getLength();
            for (int i = 0; i < len; i++) {
                out_.write(' ');
                out_.write(attr.getLocalName(i));
                out_.write("=\"");
                out_.write(normalize(attr.getValue(i)));
                out_.write('\"');
            }
        }
        
        out_.write('>');
    }

    /**
     * Handles character data.
     *
     * @param ch data buffer
     * @param start offset
     * @param len length of data
     */
    public void characters(char[] ch, int start, int len) {
        // written as is, without escaping: callers pass known text
        out_.write(ch, start, len);
    }

    public void characters(String s) {
        // written as is, without escaping: callers pass known text
        out_.write(s);
    }

    /**
     * Function for convenience.
     * It is imperative that you not use CDATA for binary
     * data!
     * @param b byte to BASE64 encode
     * @throws IOException writing
     */
    public void characters(byte[] b) throws IOException {
        Byte64.encode(b, 0, b.length, out_);
    }

    /**
     * Handles ignorable whitespace.
     * we do not wish to write ANY
     * @param ch char data
     * @param start offset
     * @param len length of data
     */
    public void ignorableWhitespace(char[] ch, int start, int len) {        
    }

    /**
     * Handles end element events.
     *
     * @param namespaceURI element namespace
     * @param sName local name
     * @param qName qualified name
     */
    public void endElement(String namespaceURI, String sName, String qName) {
        out_.write("</");
        out_.write(sName);
        out_.write('>');
    }

    /**
     * flush the writer
     */
    public void endDocument() {
        out_.flush();
    }

    /**
     *fast output
     * @param uri namespace
     * @param sName tag
     * @param qName qualified name
     */
    public void emptyElement(final String uri, final String sName, final String qName) {
        out_.write('<');
        out_.write(sName);
        out_.write("/>");
    }

    /**
     * Pretty printy text output!
     * @param b flag to turn off/on pretty printing
     */
    public void enablePrettyPrint(boolean b) {
        prettyPrint_ = b;
    }

    /**
    * A convenience lil' helpar.
    * Tab the line
    * @param level current to tab
    */
    public void tab(int level) {
        if (!prettyPrint_) return;
        for (int i = 0; i < level; i++) {
            out_.write(TAB);
        }
    }

    /**
    * End the line when pretty printing; yet another convenience fn.
    */
    public void cr() {
        if (!prettyPrint_) return;
        out_.write(CR);
    }
    //============================</IXMLWriter>===========================

    //============================<Helpar Fns>=========================
    /**
     * Escape markup characters, and in canonical mode line breaks.
     *
     * @param s string to escape
     */
    protected String normalize(String s) {
        int len = 0;
        if (s != null) {
            len = s.length();
        }

        StringBuilder str = new StringBuilder(len << 2); // 4x input

        for (int i = 0; i < len; i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '<':
                    {
                        str.append("&lt;");
                        break;
                    }
                case '>':
                    {
                        str.append("&gt;");
                        break;
                    }
                case '&':
                    {
                        str.append("&amp;");
                        break;
                    }
                case '"':
                    {
                        str.append("&quot;");
                        break;
                    }

                case '\r':
                case '\n':
                    {
                        if (canonical_) {
                            str.append("&#");
                            str.append(Integer.toString(ch));
                            str.append(';');
                            break;
                        }
                    } // FALLTHROUGH             
                default:
                    {
                        str.append(ch);
                    }
            }
        }
        return (str.toString());

    }
    //============================</Helpar Fns>=========================
}
