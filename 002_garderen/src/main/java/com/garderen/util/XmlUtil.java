package com.garderen.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Static methods that assist in the
 * reading of a standard xml file.
 *
 */
public class XmlUtil {
	
	   /** this function takes a camelcase string
     *  and makes the first character lowercase,
     *  such that "MyClassName" becomes "myClassName".
     */
    public static String ilower(String x) {
        // An empty string comes back unchanged. A null argument fails here with a
        // NullPointerException.
        if (x.length() == 0) return x;
        // Returns the same instance when the first character is already lowercase.
        if (Character.isLowerCase(x.charAt(0))) return x;
        Character c = new Character(Character.toLowerCase(x.charAt(0)));
        return (c.toString() + x.substring(1));
    }
    
    /** returns true if the element has an attribute of the given name */
    public static boolean hasAttr(Element e, String name) {
        return (e.getAttributeNode(name) != null);
    }
    /** gets the given attribute from the given element.  If the attribute is
     *  absent, then an exception is thrown.
     */
    public static String getAttr(Element e, String name) throws VgnException {
        if (hasAttr(e,name)) {
            return(e.getAttribute(name));
        } else {
            throw(new VgnException(VgnUtilMsg.getMsgObject("21", name)));
        }
    }

    /** converts a NodeList to a generic java.util.List(), with an
     *  optional tagName pattern match.
     */
    public static List getElements(Element e, String tag) {
        // getElementsByTagName matches every descendant in document order, not only direct
        // children, and "*" matches every tag.
        NodeList list = e.getElementsByTagName(tag);
        List result = new ArrayList( list.getLength() );
        for(int i=0;i<list.getLength();i++) {
            result.add(list.item(i));
        }
        return(result);
    }
    public static boolean hasElement(Element e, String tag) {
        NodeList list = e.getElementsByTagName(tag);
        return( (list.getLength() != 0) );
    }
    /**
     * Requires exactly one matching descendant. None raises message "22", and two or more raise
     * "23".
     */
    public static Element getElement(Element e, String tag) throws VgnException {
        NodeList list = e.getElementsByTagName(tag);
        if (list.getLength() == 0) {
            // exception, cannot find a child with the given tag name.
            throw(new VgnException(VgnUtilMsg.getMsgObject("22",tag)));
        } else if (list.getLength() > 1) {
            throw(new VgnException(VgnUtilMsg.getMsgObject("23", tag)));
        }
        return( (Element) list.item(0) );
    }

    public static List getElementsWithAttr(Element e, String tag, String attr) throws Exception {
        NodeList list = e.getElementsByTagName(tag);
        List result = new ArrayList( list.getLength() );
        for(int i=0;i<list.getLength();i++) {
            Element x = (Element) list.item(i);
            if ( x.getAttributeNode(attr) != null) {
                result.add(x);
            }
        }
        return(result);
    }
    /**
     * Returns the first match in document order. Later elements with the same name are never
     * returned.
     */
    public static Element getElementWithName(Element e, String tag, String name) throws VgnException {
        NodeList list = e.getElementsByTagName(tag);
        Element answer = null;
        for(int i=0;i<list.getLength();i++) {
            Element x = (Element) list.item(i);
            if ( x.getAttribute("name").equals(name) ) {
                answer = x;
                break;
            }
        }
        if (answer == null) {
            throw(new VgnException(VgnUtilMsg.getMsgObject("24", tag, name)));
        } else {
            return(answer);
        }        
    }
    public static String getElementText(Element e) {
        // Only the first child is read, so text split by a comment or child element is cut short.
        // A first child that is not a Text node throws ClassCastException.
        Text text = (Text) e.getFirstChild();
        return( (text != null) ? text.getData() : "");
    }

    public static boolean booleanAttr(Element e, String name) {
        boolean booleanAttr = false;
        String x = e.getAttribute(name);
        // Case-sensitive: only the exact string "true" yields true, and "TRUE" or "yes" yield
        // false.
        booleanAttr = x.equals("true");
        return (booleanAttr);
    }
   
    /**
     * Returns a String with &, <, >, ', and " replaced with &amp;,
     * &lt;, &gt;, &apos;, and &quot;, respectively
     */
    public static String xmlEscape(String inText) {
        // Reserves four times the input length, e.g. 10 chars reserve 40. A string made only of
        // quotes needs 60 and still grows.
        StringBuilder result = new StringBuilder(inText.length() << 2);
        char ch;
        for (int i = 0; i < inText.length(); i++) {
            ch = inText.charAt(i);
            switch (ch) {
                case '&':
                    result.append("&amp;");
                    break;
                case '<':
                    result.append("&lt;");
                    break;
                case '>':
                    result.append("&gt;");
                    break;
                case '\'':
                    result.append("&apos;");
                    break;
                case '"':
                    result.append("&quot;");
                    break;
                default:
                    result.append(ch);
            }
        }
        return (result.toString());
    }

}
