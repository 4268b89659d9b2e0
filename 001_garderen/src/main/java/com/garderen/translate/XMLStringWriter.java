package com.garderen.translate;

import java.io.IOException;
import java.io.StringWriter;

import org.xml.sax.Attributes;

/**
 * Writer supports XML 1.0 escaping and provides a
 * pretty printing mode.
 * 
 * If the "canonical" form is desired then carriage return and
 * line feed characters in attribute values are written as numeric
 * character references instead of literally.
 */
public class XMLStringWriter
implements IXMLStringWriter {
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

    /** Output buffer. */
    protected StringWriter out_;

    /**
     * Constructs a writer on a new buffer with canonical=false.
     */
    public XMLStringWriter() 
    {
        this(null, false);
    }

    /**
     * Constructs a writer on a new buffer with the given canonical flag.
     */
    public XMLStringWriter(boolean canonical) 
    {
        this(null, canonical);
    }

    /**
     * A null writer gets a new StringWriter. A supplied writer is used directly, so getString and
     * clearBuffer read and empty its buffer.
     */
    public XMLStringWriter(StringWriter writer, boolean canonical)
    {
        if (writer == null)
                writer = new StringWriter();
        out_ = writer;
        canonical_ = canonical;
    }

    @Override
	public String getString() {
        StringBuffer buffer = out_.getBuffer();
        return (buffer.toString());
    }
    @Override
	public void clearBuffer() {
        StringBuffer buffer = out_.getBuffer();
        // StringBuffer.delete clamps the end to the current length, so Integer.MAX_VALUE clears
        // the whole buffer, and an empty buffer is left as is.
        buffer.delete(0, Integer.MAX_VALUE);
    }

    /** @see com.garderen.translate.IXMLStringWriter#processingInstruction */
    @Override
	public void processingInstruction(String target, String data) {
        out_.write("<?");
        out_.write(target);
        if (data != null && data.length() > 0) {
            out_.write(' ');
            out_.write(data);
        }
        out_.write("?>");
    }

    /** @see com.garderen.translate.IXMLStringWriter#startDocument */
    @Override
	public void startDocument() {
        if (!canonical_) {
            // The line feed after the declaration is written only if pretty printing was enabled
            // before startDocument.
            out_.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            cr();
        }
    }

    /** @see com.garderen.translate.IXMLStringWriter#processingCommand */
    @Override
	public void processingCommand(String target, String data) {
        out_.write("<!");
        out_.write(target);
        if (data != null && data.length() > 0) {
            out_.write(' ');
            out_.write(data);
        }
        out_.write(">");
    }

    /** @see com.garderen.translate.IXMLStringWriter#startElement */
    @Override
	public void startElement(String uri, String localName,
                             String qName, Attributes attrs) {
        out_.write('<');
        // Only the local name is written; uri and qName are ignored, so no prefix appears on the
        // tag.
        out_.write(localName);
        if (attrs != null) {
            int len = attrs.getLength();
            for (int i = 0; i < len; i++) {
                out_.write(' ');
                out_.write(attrs.getLocalName(i));
                out_.write("=\"");
                out_.write(normalize(attrs.getValue(i)));
                out_.write('"');
            }
        }
        out_.write('>');
    }

    /** @see com.garderen.translate.IXMLStringWriter#characters */
    @Override
	public void characters(char [] ch, int start, int length) {
        // Unlike attribute values, character data is written without escaping, so '<' or '&' in
        // text reaches the buffer literally. Callers must pass text that is already escaped.
        out_.write(ch, start, length);
    }

    @Override
	public void characters(String s)
    {
        out_.write(s);
    }

    @Override
	public void characters(byte [] b)
    throws IOException
    {
        // The whole array goes to Byte64.encode unescaped, and a null array fails on b.length.
        Byte64.encode(b, 0, b.length, out_);
    }

    /** @see com.garderen.translate.IXMLStringWriter#ignorableWhitespace */
    @Override
	public void ignorableWhitespace(char ch[], int start, int length) {
    }


    /** @see com.garderen.translate.IXMLStringWriter#endElement */
    @Override
	public void endElement(String uri, String localName, String qName)
    {
         out_.write("</");
         out_.write(localName);
         out_.write('>');
    }


    /** @see com.garderen.translate.IXMLStringWriter#endDocument */
    @Override
	public void endDocument() {
        // Flushing a StringWriter has no effect, since the content is already in its buffer.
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
        if (!prettyPrint_) {
            return;
        }
        for (int i = 0; i < level; i++) {
            out_.write(TAB);
        }
    }

    /**
     * Output a line feed.
     */
    @Override
	public void cr() {
        if (!prettyPrint_) {
            return;
        }
        out_.write(CR);
    }

    /** Normalizes the given string. */
    protected String normalize(String s) {
        int len = s != null ? s.length() : 0;
        // Capacity is four times the input length, since each escape widens one char. A null
        // string gives "".
        StringBuilder str = new StringBuilder(len<<2);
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
                        // Integer.toString gets the char widened to int, so a line feed becomes
                        // "&#10;" and a carriage return "&#13;". The break is inside the if, so
                        // without canonical mode the case falls through to default.
                        str.append(Integer.toString(ch));
                        str.append(';');
                        break;
                    }
                    // else, default append char
                    //$FALL-THROUGH$ - watch out for lack of break on canonical!!
                }
                default: {
                    str.append(ch);
                }
            }
        }
        return str.toString();
    }
}
