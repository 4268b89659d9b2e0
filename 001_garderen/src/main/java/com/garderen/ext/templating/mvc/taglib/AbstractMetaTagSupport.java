package com.garderen.ext.templating.mvc.taglib;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

/**
 * A tag that will generate a meta tag with the keyword being a parameter and the value of the Tag coming from the JavaBeans  calls.
 */
public class AbstractMetaTagSupport extends TagUtil
{
    /** The logger */
    private static ContextLogger  logger  = LoggingManager.getContextLogger(AbstractMetaTagSupport.class);
    

    
    /**
     * Prints a meta tag with the keyword/value pair.
     * 
     * @param key The meta tag keyword
     * @param value The meta tag value
     * @exception IOException
     */
    protected void printMetaKeyTag(String key, String value) throws IOException
    {
        StringBuilder s = new StringBuilder();
        // Both key and value are encoded, so a quote or angle bracket in either cannot end the
        // attribute or the element early.
        s.append("<meta name=\"" + escapeAttribute(key) + "\" content=\"");
        s.append(escapeAttribute(value));
        s.append("\"");
        // XHTML output needs the self-closing form; plain HTML leaves the meta element unclosed.
        if (isXhtml())
        {
            s.append("/>");
        }
        else
        {
            s.append(">");
        }
        s.append("\n");
        pageContext.getOut().write(s.toString());
    }

    /**
     * Encodes the markup characters of a text for use inside an HTML attribute.
     *
     * @param text The text to encode
     * @return The encoded text, or null if the text is null
     */
    private static String escapeAttribute(String text)
    {
        // Null is returned as is rather than encoded.
        if (text == null)
        {
            return null;
        }
        // The builder starts at the input length and grows as entities are substituted.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // Worked example: O'Neil & Co becomes O&#39;Neil &amp; Co.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
