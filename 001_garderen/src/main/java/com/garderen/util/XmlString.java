package com.garderen.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xpath.internal.xpath.XObject;
import com.garderen.org.apache.xpath.internal.xpath.XPathAPI;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Level;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Wraps an XML string and parses it again on every query. It also acts as its own SAX error
 * handler, so parse problems are logged before they surface.
 */
public class XmlString implements ErrorHandler
{
    /**
     * Logger for this class.
     */
    private static final ContextLogger log =
            LoggingManager.getContextLogger(XmlString.class);

    /**
     * Constructor for XmlString
     *
     * @param xml    xml for the String
     */
    public XmlString(String xml)
    {
        setXml(xml);
    }
    private String   xml = null;

    /**
     * Set the xml for the XmlString object
     *
     * @param xml    xml to set
     */
    private void setXml(String xml)
    {
        this.xml = xml;
    }

    /**
     * Get the xml for the XmlString object
     *
     * @return xml
     */
    public String getXml()
    {
        return xml;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return getXml();
    }

    /**
     * Returns a Document built from the XML String.  This may be submitted
     * to any JAXP-compliant XSLT processor.
     *
     * @return The document
     */
    public Document getDocument()
    {
        try
        {
            // A new factory and builder are created on each call, so nothing is cached between
            // parses and each caller gets its own Document.
            DocumentBuilderFactory factory =
                    DocumentBuilderFactory.newInstance();
            // Do not resolve external entities
            factory.setFeature(
                    "http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature(
                    "http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = factory.newDocumentBuilder();

            // Routing errors here makes error and fatalError log and then rethrow. The parse then
            // stops instead of returning a partial tree.
            builder.setErrorHandler(this);

            // Parse the input
            InputSource in = new InputSource(new StringReader(xml));
            Document doc = builder.parse(in);

            return doc;
        }
        catch (Exception e)
        {
            // Any failure ends here, including a null xml string or a parse error. It is rethrown
            // as an unchecked VgnRuntimeException that keeps the cause.
            MsgObject msg = VgnUtilMsg.getMsgObject("74");
            throw new VgnRuntimeException(UtilErrorCode.XML_ERROR, msg, e);
        }
    }

    /**
     * Searchs for elements in the provided node.
     *
     * @param node    the node to search at
     *
     * @return a list of elements
     */
    public List<Element> getElements(Node node)
    {
        // Depth-first, pre-order walk: a node is listed before its descendants, so the result
        // follows document order.
        List<Element> elements = new ArrayList<Element>();

        if (node == null)
        {
            return elements;
        }

        if (node instanceof Document)
        {
            // The Document itself is never added; the walk restarts at its root element.
            return getElements(((Document) node).getDocumentElement());
        }

        if (node instanceof Element)
        {
            elements.add((Element) node);
        }

        // Non-element nodes such as text are not added, but their children are still visited.
        NodeList nodes = node.getChildNodes();

        for (int i = 0; i < nodes.getLength(); ++i)
        {
            elements.addAll(getElements(nodes.item(i)));
        }

        return elements;
    }

    /**
     * Returns a list of all elements in the xml for the XmlString; in effect,
     * a flattened XML tree.
     *
     * @return The list of all elements
     */
    public List<Element> getElements()
    {
        // Parses the string again, so each call returns elements from a different Document.
        return getElements(getDocument());
    }

    /**
     * Searchs the provided node for child elements.
     *
     * @param node      the node to search
     * @param name      the element to search for
     *
     * @return the entire set of results
     */
    public List<Element> getElements(Node node, String name)
    {
        List<Element> elements = new ArrayList<Element>();
        
        if (node == null)
        {
            return elements;
        }

        if (node instanceof Document)
        {
            return getElements(((Document) node).getDocumentElement(), name);
        }

        // getNodeName includes any namespace prefix, so "a:item" does not match "item".
        if (node instanceof Element &&  node.getNodeName().equals(name))
        {
            elements.add((Element) node);
        }

        NodeList nodes = node.getChildNodes();

        for (int i = 0; i < nodes.getLength(); ++i)
        {
            elements.addAll(getElements(nodes.item(i), name));
        }

        return elements;
    }

    /**
     * Returns a list of all elements in the XML for the XmlString with
     * the given name.
     *
     * @param name    The name of the element
     *
     * @return The list of all elements
     */
    public List<Element> getElements(String name)
    {
        return getElements(getDocument(), name);
    }

    /**
     * Searches the provided node for the given element.
     *
     * @param node          details of node being searched
     * @param name          the name of the element being searched for
     *
     * @return the single element found
     */
    public Element getElement(Node node, String name)
    {
        // Exactly one match is required. None throws the not-found error; more than one throws a
        // separate error.
        List<Element> elements = getElements(node, name);

        if (elements == null || elements.isEmpty())
        {
            throw notFound(name);
        }
        else if (elements.size() > 1)
        {
            MsgObject msg = VgnUtilMsg.getMsgObject("76", name);
            throw new VgnRuntimeException(UtilErrorCode.XML_ERROR, msg);
        }

        return elements.get(0);
    }

    /**
     * Perform and XPATH query for the xml represented by the XmlString
     *
     * @param xpath    xpath expression to search on
     *
     * @return the result of the expression, or null if not found
     */
    public String getXPath(String xpath)
    {
        String result   = null;
        XObject xobj    = null;

        try
        {
            xobj = XPathAPI.eval(getDocument(), xpath);

            // A null result object and an empty string both end as null. Callers cannot tell an
            // empty node from a missing one.
            result = xobj != null ? xobj.str() : null;

            // an empty result counts as not found
            if ((new String()).equals(result))
            {
                result = null;
            }

            if (log.isDebugEnabled())
            {
                log.debug("xpath(" + xpath + ") returns " + result);
            }

            return result;
        }
        catch (Exception e)
        {
            // Evaluation errors land here, and so does the VgnRuntimeException from getDocument.
            // Both are wrapped again with the expression in the message.
            MsgObject msg = VgnUtilMsg.getMsgObject("77", xpath);
            throw new VgnRuntimeException(UtilErrorCode.XML_ERROR, msg, e);
        }
    }

    /**
     * Validate that the provided xpath is not null
     *
     * @param xpath The xpath to validate
     */
    public void validate(String xpath)
    {
        // Requires the expression to yield a non-empty string value.
        validate(xpath, true);
    }

    /**
     * Validate that the provided xpath exists or not, depending on the value
     * of exists.
     *
     * @param xpath     the element to test
     * @param exists    whether it should exist or not
     */
    public void validate(String xpath, boolean exists)
    {
        // Existence means getXPath returned non-null, so an expression whose value is empty counts
        // as absent.
        boolean found = (getXPath(xpath) != null);
        if (exists != found)
        {
            throw exception(VgnUtilMsg.getMsgObject("78", xpath));
        }
    }

    /**
     * Validate that the provided xpath equals value if value is not null
     * or is not found if value is null
     *
     * @param xpath      the element to test
     * @param expected   expected value
     */
    public void validate(String xpath, String expected)
    {
        // A null expected value turns the check into "must not exist".
        if (expected == null)
        {
            validate(xpath, false);
        }
        else if (!expected.equals(getXPath(xpath)))
        {
            // Exact, case-sensitive comparison. Since empty results come back as null, an expected
            // "" never matches.
            throw exception(VgnUtilMsg.getMsgObject("78", xpath));
        }
    }

    //-- ErrorHandler interface --

    @Override
    public void warning(SAXParseException exception) throws SAXException
    {
        // Warnings are only logged; parsing continues.
        log.log(Level.WARN, exception.getMessage(), exception);
    }

    @Override
    public void error(SAXParseException exception) throws SAXException
    {
        log.log(Level.ERROR, exception.getMessage(), exception);
        // Rethrowing aborts the parse; getDocument wraps the exception.
        throw exception;
    }

    @Override
    public void fatalError(SAXParseException exception) throws SAXException
    {
        log.log(Level.FATAL, exception.getMessage(), exception);
        throw exception;
    }

    // ====================
    // === Helper methods =
    // ====================
    public VgnRuntimeException notFound(String xpath)
    {
        // getElement passes an element name here, which goes into message "75".
        return exception(VgnUtilMsg.getMsgObject("75", xpath));
    }

    /**
     * Returns the exception rather than throwing it, so callers write "throw exception(...)".
     */
    public VgnRuntimeException exception(MsgObject msg)
    {
        return new VgnRuntimeException(UtilErrorCode.XML_ERROR, msg);
    }
}
