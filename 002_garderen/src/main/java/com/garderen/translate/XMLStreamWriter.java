package com.garderen.translate;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.xml.sax.Attributes;

/**
 * Low level XML output to a stream. <br>
 * It writes an optionally "pretty printed" text representation into a
 * buffered stream, standard output by default. Note that callers are
 * responsible for detecting illegal usage.
 *  @see XMLStringWriter
 */
public class XMLStreamWriter implements IXMLWriter {

    /** Tab character: a three-space indent. */
    private static final String TAB = "   ";

    // internal vars
    /** Carriage Return. */
    private static final String CR = "\n";

    // non-private; malleable api
    /** Used to print character data. */
    protected PrintWriter out_;

    // Canonical XML doesn't have an XML decl
    /** If true, output is canonical/normalized. */
    protected boolean canonical_ = false;

    /** want pretty text or one line body?  */
    protected boolean prettyPrint_ = false;

    /** Canonical name of the character encoding written to the stream. */
    private String encodingName_ = "UTF-8";
    
    /**
     * Write UTF-8 to stdout, not canonical.
     * @throws UnsupportedEncodingException When character of out_ stream is unknown
     */
    public XMLStreamWriter() throws UnsupportedEncodingException {
        this(null, null, false);
    }

    /**
     * Write to stdout and output canonical XML if canon is true
     *
     * @param canon Canonical XML flag
     * @throws UnsupportedEncodingException When character of out_ stream is unknown
     */
    public XMLStreamWriter(boolean canon) throws UnsupportedEncodingException {
        this(null, null, canon);
    }

    /**
     * Write UTF-8 to user-provided stream and
     * output canonical XML if canon is true.
     * @param stream Where we write to
     * @param canon Canonical XML
     * @throws UnsupportedEncodingException When character of out_ stream is unknown
     */
    public XMLStreamWriter(OutputStream stream, boolean canon)
        throws UnsupportedEncodingException {
        this(null, stream, canon);
    }

    /**
     * full details - with encoding passed to us. A null encoding means
     * UTF-8, a null stream means stdout.
     * @param enc Name of character encoding
     * @param stream OutputStream where we write 
     * @param canon Canonical XML
     * @throws UnsupportedEncodingException When character of out_ stream is unknown
     */
    protected XMLStreamWriter(String enc, OutputStream stream, boolean canon)
        throws UnsupportedEncodingException {
        if (enc == null)
            enc = "UTF8";
        if (stream == null) {
            stream = System.out;
        }
        out_ = new PrintWriter(new BufferedWriter(new OutputStreamWriter(stream, enc)));
        encodingName_ = Charset.forName(enc).name();
        canonical_ = canon;
    }
    
    
    //============================<IXMLWriter>===========================
    /**
     * Write a processing instruction (PI).
     *
     * @param target PI target
     * @param data PI data
     */
    public void processingInstruction(String target, String data) {
        out_.print("<?"); // NOI18N
        out_.print(target);

        if ((data != null) && (data.length() > 0)) {
            out_.print(' '); // NOI18N
            out_.print(data);
        }

        out_.print("?>"); // NOI18N
    }

    /**
     * Start document. non-Canonical XML has an XML decl 
     */
    public void startDocument() {
        if (!canonical_) {
            out_.println("<?xml version=\"1.0\" encoding=\"" + encodingName_ + "\"?>");
        }
    }

    /**
     * Write a command instruction.
     *
     * @param target command target
     * @param data command data
     */
    public void processingCommand(String target, String data) {
        out_.print("<!"); // NOI18N
        out_.print(target);

        if ((data != null) && (data.length() > 0)) {
            out_.print(' ');
            out_.print(data);
        }

        out_.print(">"); // NOI18N
    }

    /**
     * Handles start element events.
     *
     * @param uri   XML namespace URI
     * @param localName local name of element
     * @param qName qualified name of element
     * @param attrs element attributes
     */
    public void startElement(String uri, String localName, String qName, Attributes attrs) {
        out_.print('<'); // NOI18N
        out_.print(localName);

        if (attrs != null) {
            int len = attrs.getLength();
            for (int i = 0; i < len; i++) {
                out_.print(' ');
                out_.print(attrs.getLocalName(i));
                out_.print("=\""); // NOI18N
                out_.print(normalize(attrs.getValue(i)));
                out_.print('"'); // NOI18N
            }
        }
        out_.print('>'); // NOI18N
    }

    /**
     * Handles character data. 
     * Note: Not appropriate for binary data
     * @param ch data buffer
     * @param start position
     * @param length length of data
     */
    public void characters(char[] ch, int start, int length) {
        out_.print(normalize(new String(ch, start, length)));
    }

    /**
     * Handles String representations of data.
     * @param s String of character data
     */
    public void characters(String s) {
        out_.print(normalize(s));
    }

    /**
     * Function for convenience with Base64 encoding.
     * @param b bytes to BASE64 encode
     * @throws IOException buffering
     */
    public void characters(byte[] b) throws IOException {
        Byte64.encode(b, 0, b.length, out_);
    }

    /**
     * Handles ignorable whitespace.
     * These are characters and follow the same convention - do not try to 
     * handle binary data with them.
     * @param ch char data
     * @param start offset
     * @param length of the data buffer
     * @see #characters(char[],int,int)
     */
    public void ignorableWhitespace(char[] ch, int start, int length) {
        characters(ch, start, length);
    }

    /**
     * Handles end element events.
     * @param uri element namespace
     * @param localName local name
     * @param qName qualified nmae, often null for subtypes
     */
    public void endElement(String uri, String localName, String qName) {
        out_.print("</"); // NOI18N
        out_.print(localName);
        out_.print('>'); // NOI18N
    }

    /**
     * End dcoument. <br>
     * flush the stream (buffered)
     */
    public void endDocument() {
        out_.flush();
    }
    
    /**
     * Write out XML "empty element" syntax 
     *
     * @param uri   XML namespace URI
     * @param sName local name of element
     * @param qName qualified name of element
     */
    public void emptyElement(String uri, String sName, String qName) {
        out_.write('<');
        out_.write(sName);
        out_.write("/>");
    }

    /**
     * Pretty-printy text output
     * @param b if true, turn on pretty print mode
     */
    public void enablePrettyPrint(boolean b) {
        prettyPrint_ = b;
    }

    /**
     * A convenience debugging lil'-helper.<br>
     * Tab the line
     *
     * @param level number to tab in
     */
    public void tab(int level) {
        if (!prettyPrint_) {
            return;
        }
        
        for (int i = 0; i < level; i++) {
            out_.write(TAB);
        }
    }
    
    /**
     * End the line when pretty printing. <br>
     * yet another convenience fn.
     */
    public void cr() {
        if (!prettyPrint_) {
            return;
        }
        
        out_.write(CR);
    }
    
    
    //============================</IXMLWriter>========================

    //============================<Helpar Fns>=========================
    /**
     * Escape markup characters, and in canonical mode line breaks.
     *
     * @param s string to escape
     * @return new string with escaped data
     */
    protected String normalize(String s) {
        int len = (s != null) ? s.length() : 0;
        StringBuilder str = new StringBuilder(len << 2);
        for (int i = 0; i < len; i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '<': 
                    {
                        str.append("&lt;"); // NOI18N
                        break;
                    }

                case '>': 
                    {
                        str.append("&gt;"); // NOI18N
                        break;
                    }

                case '&': 
                    {
                        str.append("&amp;"); // NOI18N
                        break;
                    }

                case '"': 
                    {
                        str.append("&quot;"); // NOI18N
                        break;
                    }

                case '\r':
                case '\n': 
                    {
                        if (canonical_) {
                            str.append("&#"); // NOI18N
                            str.append(Integer.toString(ch));
                            str.append(';');
                            break;
                        }
                    } // else, default

                // fall through
                default: 
                    {
                        str.append(ch);
                    }
            }
        }

        return (str.toString());
    }
    //============================</Helpar Fns>========================

}
