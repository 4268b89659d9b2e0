/*
 * Turns XML text from a Reader or a String into a DOM Document, returning null if parsing fails.
 * Each thread keeps one shared factory that will not resolve external entities or load external
 * DTDs. Each parser instance builds its own DocumentBuilder from that factory and attaches an
 * error handler, which by default is the parser itself.
 */
package com.garderen.ext.templating.query;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class implements a parser to parse the XML text.
 */
public class DOMParser implements ErrorHandler {

    /**
     * Installed on the builder by initBuilder, so it must be set before initBuilder runs, as both
     * constructors do.
     */
    private ErrorHandler m_errorHandler = null;
    /**
     * Stays null if the builder could not be created. Parse then fails inside its try block and
     * returns null.
     */
    protected DocumentBuilder m_documentBuilder = null;
    private static ContextLogger LOG = LoggingManager.getContextLogger(DOMParser.class);

    /**
     * This constructor uses the errorHandler passed to handle errors.
     *
     * @param errorHandler the ErrorHandler
     */
    public DOMParser(ErrorHandler errorHandler) {
        m_errorHandler = errorHandler;

        initBuilder();
    }

    /**
     * This constructor uses itself as the errorHandler for handling errors.
     */
    public DOMParser() {
        m_errorHandler = this;

        initBuilder();
    }

    /**
     * This parses the reader to create a new document.
     *
     * @param reader the reader for the parser to use as the data source
     * @return the parsed document
     */
    public Document parse(Reader reader) {
        Document doc = null;

        try {
            InputSource source = new InputSource(reader);
            // After a fatal error reaches the handler, the builder still throws, so this method
            // returns null. Warnings and non-fatal errors only print, and parsing goes on.
            doc = (Document) m_documentBuilder.parse(source);
        } catch (Exception ex) {
            LOG.error("Parsing error", ex);
            return null;
        }

        return doc;
    }

    /**
     * Builds a new parser on each call, and so a new DocumentBuilder, on top of the calling
     * thread's cached factory.
     */
    public static Document parse(String s) {
        DOMParser parser = new DOMParser();
        return parser.parse(new StringReader(s));
    }

    /**
     * Joins only the direct TEXT_NODE children, skipping child elements and CDATA sections. For
     * example, <t>ab<b>x</b>cd</t> gives "abcd", and an element with no text gives "".
     */
    public static String getNodeValue(Node node) {
        StringBuffer retVal = new StringBuffer();
        NodeList children = node.getChildNodes();

        for (int i = 0, length = children.getLength(); i < length; i++) {
            Node child = (Node) children.item(i);
            if (child.getNodeType() == Node.TEXT_NODE) {
                retVal.append(child.getNodeValue());
            }
        }

        return retVal.toString();
    }

    private void initBuilder() {
        try {
            m_documentBuilder = getDocumentBuilder();
            m_documentBuilder.setErrorHandler(m_errorHandler);
        } catch (ParserConfigurationException ex) {
            LOG.error("Parsing error", ex);
        }
    }

    /**
     * Factories are not guaranteed to be thread-safe, so each thread gets its own, created and
     * configured on its first use.
     */
    private static ThreadLocal docBuilderFactoryInstance = new ThreadLocal() {

        @Override
        public Object initialValue() {
            DocumentBuilderFactory docBldrFactory = DocumentBuilderFactory.newInstance();
            docBldrFactory.setExpandEntityReferences(true);
            docBldrFactory.setValidating(false);
            docBldrFactory.setNamespaceAware(true);
            // Keep external entities and DTDs from being resolved
            try {
                // If a feature is not supported, the exception is logged and the factory is still
                // returned, without the remaining features in this block.
                docBldrFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                docBldrFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                docBldrFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException ex) {
                LOG.error("Parsing error", ex);
            }
            return docBldrFactory;
        }
    };

    private static DocumentBuilder getDocumentBuilder() throws ParserConfigurationException {
        DocumentBuilder docBuilder = ((DocumentBuilderFactory) docBuilderFactoryInstance.get()).newDocumentBuilder();
        return docBuilder;
    }

    /**
     * Warnings and errors are printed and do not stop the parse. Only fatal errors end it.
     */
    public void warning(SAXParseException exception) throws SAXException {
        exception.printStackTrace();
    }

    public void error(SAXParseException exception) throws SAXException {
        exception.printStackTrace();
    }

    public void fatalError(SAXParseException exception) throws SAXException {
        exception.printStackTrace();
    }
}
