package com.garderen.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Utility methods for interacting with W3C DOM elements.
 */
public class XmlUtil
{
/**
 * Converts the first character of the first word in the provided string to
 * lower case.
 * pass: somePrivilegeObject  fail:FailObject
 *
 * @param x string to convert case of
 * @return the string with first lower case
 */
public static String ilower(String x) {
    // Empty strings and strings already starting in lower case come back unchanged; "FailObject"
    // becomes "failObject". A null argument throws NullPointerException.
    if (x.length() == 0 || Character.isLowerCase(x.charAt(0))) {
        return x;
    }
    Character c = new Character(Character.toLowerCase(x.charAt(0)));
    return c.toString() + x.substring(1);
}
/**
 * Returns true if the provided element has an attribute named name,
 * false otherwise.
 *
 * @param e    The element to test
 * @param name The name of the attribute on the element
 * @return Whether the element has the attribute
 */
public static boolean hasAttr(Element e, String name) {
    // Tests the attribute node because getAttribute returns "" both for a missing attribute and
    // for an empty one.
    return e.getAttributeNode(name) != null;
}
/**
 * Returns the value of the attribute named name on the element e.
 *
 * @param e    The element on which the attribute resides
 * @param name The name of the attribute
 * @return The value of the attribute
 * @throws VgnException if the attribute does not exist at all
 */
public static String getAttr(Element e, String name) throws VgnException {
    if (!hasAttr(e, name)) {
        throw new VgnException(VgnUtilMsg.getMsgObject("21", name));
    }
    // A present but empty attribute returns "".
    return e.getAttribute(name);
}
/**
 * Returns a list of all elements with the provided tag name.  Safe version
 * since it returns a copy.
 *
 * @param e   The element whose children should be searched
 * @param tag The tag to search for
 * @return The list of elements
 */
public static List getElements(Element e, String tag) {
    // getElementsByTagName matches descendants at any depth, not only direct children. It returns
    // a live list, so copying gives a snapshot that later tree edits do not change.
    NodeList l = e.getElementsByTagName(tag);
    List r = new ArrayList(l.getLength());
    for (int i = 0; i < l.getLength(); i++)
        r.add(l.item(i));
    return r;
}
/**
 * Returns true if an element with the given tag name exists as a child of e,
 * false otherwise.
 *
 * @param e   The element whose children should be searched
 * @param tag The tag to search for
 * @return Whether an element with the provided tag exists
 */
public static boolean hasElement(Element e, String tag) {
    // True if the tag occurs at any depth below e.
    NodeList l = e.getElementsByTagName(tag);
    return l.getLength() != 0;
}
/**
 * Returns the element with the given tag name, given that there must be
 * exactly one such element as a child of e.
 *
 * @param e   The element whose children should be searched
 * @param tag The tag to search for
 * @return The single matching element
 */
public static Element getElement(Element e, String tag) throws VgnException {
    // Searches all descendants. Zero matches and several matches throw different messages.
    NodeList l = e.getElementsByTagName(tag);
    if (l.getLength() == 0) {
        throw new VgnException(VgnUtilMsg.getMsgObject("22", tag));
    }  
    else if (l.getLength() > 1) {
        throw new VgnException(VgnUtilMsg.getMsgObject("23", tag));
    }     
    else {
        return (Element)l.item(0);
    }
}
/**
 * Returns a list of all elements with the provided tag name that have an
 * attribute named attr.  Safe version since it returns a copy.
 *
 * @param e    The element whose children should be searched
 * @param tag  The tag to search for
 * @param attr The name of the attribute
 * @return The list of elements
 */
public static List getElementsWithAttr(Element e, String tag, String attr)
    throws Exception {
    NodeList l = e.getElementsByTagName(tag);
    List r = new ArrayList(l.getLength());
    for (int i = 0; i < l.getLength(); i++) {
        // The cast holds because getElementsByTagName only returns elements.
        Element x = (Element)l.item(i);
        if (x.getAttributeNode(attr) != null)
            r.add(x);
    }
    return r;
}
/**
 * Returns the single element with the given tag name having the exact name
 * provided.
 *
 * @param e    The element whose children should be searched
 * @param tag  The tag to search for
 * @param name The name of the element
 * @return The matching element
 */
public static Element getElementWithName(Element e, String tag, String name)
    throws VgnException {
    NodeList l = e.getElementsByTagName(tag);
    for (int i = 0; i < l.getLength(); i++) {
        Element x = (Element)l.item(i);
        // The first match in document order wins; later elements with the same name are ignored.
        if (x.getAttribute("name").equals(name))
            return x;
    }
    throw new VgnException(VgnUtilMsg.getMsgObject("24", tag, name));
}
/**
 * Returns the string that constitutes the content of the element if such
 * content exists, otherwise an empty string is returned.  For example, if you
 * provide this method with e representing the element:
 * <foo>bar</foo> the string "bar" would be return.
 *
 * @param e   The element whose content should be returned
 * @return The content, or an empty string if there is no content
 */
public static String getElementText(Element e) {
    // Joins the data of all direct Text children (CDATA included); other child nodes, such as
    // elements or comments, are skipped.
    StringBuilder sb = new StringBuilder();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n instanceof Text)
            sb.append(((Text)n).getData());
    }
    return sb.toString();
}
/**
 * Returns true if the string value of the provided attribute is "true",
 * false otherwise.
 *
 * @param e    The element on which the attribute resides
 * @param name The name of the attribute
 * @return The boolean value of the attribute
 */
public static boolean booleanAttr(Element e, String name) {
    String x = e.getAttribute(name);
    // Case-sensitive: only exactly "true" gives true. "TRUE" or a missing attribute (read as "")
    // gives false.
    return x.equals("true");
}
/**
 * Escapes the string so that it may be safely held in XML.
 * @param inText String to be parsed
 * @return Parsed string
 */
public static String xmlEscape(String inText)
{
    // Reserves four times the input length (shift by 2): 10 characters reserve 40. Input made only
    // of quotes would need 60, and the builder grows.
    StringBuilder result = new StringBuilder(inText.length() << 2);
    for (int i = 0; i < inText.length(); i++)
    {   
        char ch = inText.charAt(i);
        switch (ch)
        {
            // Each character is handled once, so the '&' of an emitted entity is never escaped
            // again.
            case '<':
                result.append("&lt;");
                break;
            case '>':
                result.append("&gt;");
                break;
            case '"':
                result.append("&quot;");
                break;
            case '&':
                result.append("&amp;");
                break;
            case '\'':
                result.append("&apos;");
                break;
            default:
                result.append(ch);
                break;
        }
    }
    return result.toString();
}
}
