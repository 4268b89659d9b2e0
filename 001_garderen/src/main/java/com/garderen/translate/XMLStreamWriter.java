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
 * Writer supports XML 1.0 escaping and provides a
 * pretty printing mode.
 *
 * If the "canonical" form is desired then carriage return and
 * line feed characters are written as numeric character references
 * instead of literally.
 */
public class XMLStreamWriter
implements IXMLWriter {
    /**
     * Indentation constant.
     */
    private static final String TAB = "   ";

    /**
     * Line feed constant.
     */
    private static final String CR =
        "\n";

    /** Canonical output. */
    protected boolean canonical_ = false;

    /** Pretty print using line feeds and indentation. */
    protected boolean prettyPrint_ = false;

    /** Output stream. */
    protected PrintWriter out_;

    /** Canonical name of the character encoding written to the stream. */
    private String encodingName_ = "UTF-8";

    /**
     * Constructs a writer on standard output with the default
     * encoding and canonical=false.
     * @throws java.io.UnsupportedEncodingException
     */
    public XMLStreamWriter() throws UnsupportedEncodingException {
        this(null, null, false);
    }

    /**
     * Constructs a writer on standard output with the default
     * encoding and the given canonical flag.
     */
    public XMLStreamWriter(boolean canonical)
    throws UnsupportedEncodingException {
        this(null, null, canonical);
    }

    /**
     * Constructs a writer on the given stream with the default
     * encoding and the given canonical flag.
     */
    public XMLStreamWriter(OutputStream stream, boolean canonical)
    throws UnsupportedEncodingException {
        this(null, stream, canonical);
    }

    /**
     * A null encoding becomes "UTF8" and a null stream becomes System.out. An encoding name the
     * platform does not know makes OutputStreamWriter throw UnsupportedEncodingException.
     */
    protected XMLStreamWriter(String encoding,
                        OutputStream stream,
                        boolean canonical)
    throws UnsupportedEncodingException {
        if (encoding == null) {
            encoding = "UTF8";
        }
        if (stream == null) {
            stream = System.out;
        }
        // No auto-flush is set, so output stays in the buffer until endDocument flushes it. A
        // caller that skips endDocument may lose the tail of the document.
        out_ = new PrintWriter(new BufferedWriter(new OutputStreamWriter(stream, encoding)));
        encodingName_ = Charset.forName(encoding).name();
        canonical_ = canonical;
    }

    /** @see com.garderen.translate.IXMLWriter#processingInstruction */
    @Override
	public void processingInstruction(String target, String data) {
        out_.print("<?");
        out_.print(target);
        if (data != null && data.length() > 0) {
            out_.print(' ');
            out_.print(data);
        }
        out_.print("?>");
    }

    /** @see com.garderen.translate.IXMLWriter#startDocument */
    @Override
	public void startDocument() {
        if (!canonical_) {
            // Canonical output leaves out the declaration. println ends it with the platform line
            // separator, whether or not pretty printing is on.
            out_.println("<?xml version=\"1.0\" encoding=\"" + encodingName_ + "\"?>");
        }
    }

    /** @see com.garderen.translate.IXMLWriter#processingCommand */
    @Override
	public void processingCommand(String target, String data) {
        out_.print("<!");
        out_.print(target);
        if (data != null && data.length() > 0) {
            out_.print(' ');
            out_.print(data);
        }
        out_.print(">");
    }

    /** @see com.garderen.translate.IXMLWriter#startElement */
    @Override
	public void startElement(String uri, String localName,
                             String qName, Attributes attrs) {
        out_.print('<');
        // Only the local name is written; uri and qName are ignored, so no prefix appears on the
        // tag.
        out_.print(localName);
        if (attrs != null) {
            int len = attrs.getLength();
            for (int i = 0; i < len; i++) {
                out_.print(' ');
                out_.print(attrs.getLocalName(i));
                out_.print("=\"");
                out_.print(normalize(attrs.getValue(i)));
                out_.print('"');
            }
        }
        out_.print('>');
    }

    /** @see com.garderen.translate.IXMLWriter#characters */
    @Override
	public void characters(char [] ch, int start, int length) {
        // Text content goes through the same escaping as attribute values. '"' becomes &quot; here
        // too, and canonical mode also turns CR and LF into references.
        out_.print(normalize(new String(ch, start, length)));
    }

    @Override
	public void characters(String s)
    {
        out_.print(normalize(s));
    }

    @Override
	public void characters(byte [] b)
    throws IOException
    {
        // The whole array is passed to Byte64.encode without escaping, and a null array fails on
        // b.length.
        Byte64.encode(b, 0, b.length, out_);
    }

    /** @see com.garderen.translate.IXMLWriter#ignorableWhitespace */
    @Override
	public void ignorableWhitespace(char ch[], int start, int length) {
        // Ignorable whitespace is written and escaped like any other character data.
        characters(ch, start, length);
    }

    /** @see com.garderen.translate.IXMLWriter#endElement */
    @Override
	public void endElement(String uri, String localName, String qName) {
        out_.print("</");
        out_.print(localName);
        out_.print('>');
    }

    /** @see com.garderen.translate.IXMLWriter#endDocument */
    @Override
	public void endDocument() {
        out_.flush();
    }

    @Override
	public void emptyElement(String uri,String localName,String qName)
    {
      out_.write('<');
      out_.write(localName);
      out_.write("/>");
    }

    /**
     * Allows pretty printing to be turned on or off.
     *
     * @param b <code>true</code> to enable pretty printing;
     *          <code>false</code> to disable.
     */
    @Override
	public void enablePrettyPrint(boolean b) {
        prettyPrint_ = b;
    }

    /**
     * Output indentation.
     *
     * @param level The number of indentation steps.
     */
    @Override
	public void tab(int level) {
        if (!prettyPrint_)
            return;
        // A zero or negative level writes nothing.
        for (int i = 0; i < level; i++) {
            out_.write(TAB);
        }
    }

    /**
     * Output a line feed.
     */
    @Override
	public void cr() {
        if (!prettyPrint_)
            return;
        out_.write(CR);
    }

    /** Normalizes the given string. */
    protected String normalize(String s) {
        // A null string yields an empty result. The buffer starts at four times the input length,
        // so 10 chars reserve 40, since each escape widens one char.
        int len = s != null ? s.length() : 0;
        StringBuilder str = new StringBuilder(len << 2);
        for (int i = 0; i < len; i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '<': {
                    str.append("&lt;");
                    break;
                }
                case '>': {
                    str.append("&gt;");
                    break;
                }
                case '&': {
                    str.append("&amp;");
                    break;
                }
                case '"': {
                    str.append("&quot;");
                    break;
                }
                case '\r':
                case '\n': {
                    if (canonical_) {
                        str.append("&#");
                        // Integer.toString receives the char widened to int, so a line feed
                        // becomes "&#10;" and a carriage return "&#13;". The break sits inside the
                        // if, so without canonical mode control falls through to default and the
                        // character is written as is.
                        str.append(Integer.toString(ch));
                        str.append(';');
                        break;
                    }
                    // else, default append char
                }
                default: {
                    str.append(ch);
                }
            }
        }
        return str.toString();
    }
}
