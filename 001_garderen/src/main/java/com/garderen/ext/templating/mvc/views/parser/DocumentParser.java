package com.garderen.ext.templating.mvc.views.parser;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.springframework.web.util.HtmlUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * <p>The DocumentParser is a wrapper over a <code>Document</code> object built from HTML/XML content.</p>
 */
public class DocumentParser {

	//Instance of the XPath for querying over the XML structure
    private XPath xpath = XPathFactory.newInstance().newXPath();

    //Instance of the Document object for querying over the XML document
    private Document document = null;

    //Instance of the <code>ContextLogger</code> to log the messages.
    private static ContextLogger logger = LoggingManager.getContextLogger(DocumentParser.class);

    /**
     * Wraps the given HTML content in a root <code>div</code> element and parses it into the underlying <code>Document</code>.
     * Empty content leaves the document unset.
     *
     * @param htmlContent The HTML content to be read.
     */
    public DocumentParser(final String htmlContent) {
        String source = htmlContent;
        if (source.isEmpty()) {
            if (logger.isErrorEnabled()) {
                logger.error("Invoking the DocumentParser... the input is empty! : ");
            }
            return;
        }
        source = "<div>" + source + "</div>";
        if (logger.isDebugEnabled()) {
            logger.debug("Invoking the LayoutParser... with input : " + source);
        }
        createDocument(source);
    }
    
    /**
     * Overloaded constructor to setup the specified DOM document.
     * 
     * @param doc Document to set 
     */
    public DocumentParser(Document doc) {
    	this.document = doc;
    }

    /**
     * Method which is responsible for creating the <code>Document</code> object from the txt content passed. Also configures the <code>DocumentBuilderFactory</code>, based on which the resulted document will be parsed and obtained.
     *
     * @param htmlContent The HTML Content which has to be parsed and obtain the resultant <code>Document</code> object for it.
     */
    private void createDocument(final String htmlContent) {
        // Get the DomBuilderFactory and Set the Namespace aware false. This is to make sure we don't have any namespace associated with the elements.
        // So we dont have to include any namespace with the selector for the XPath evaluation.
        final DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
        domFactory.setNamespaceAware(false);
        domFactory.setExpandEntityReferences(false);
        try {
            // Reject DOCTYPE declarations so no external entities can be resolved
            domFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            final DocumentBuilder builder = domFactory.newDocumentBuilder();
            final InputSource is = new InputSource(new java.io.StringReader(htmlContent));
            this.document = builder.parse(is);
        } catch (final Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Exception while creating the document with the specified content... ", e);
            }
        }

    }

    /**
     * Removes the outermost element's start and end tags from the given markup.
     *
     * @param htmlContent The HTML Content which has to be stripped for the root node...
     * @return The resultant HTML content which no longer has the root node..
     */
    private String stripRootNode(final String htmlContent) {

        final int start = htmlContent.indexOf(">") + 1;
        final int end = htmlContent.lastIndexOf("<");
        return start > end ? "" : htmlContent.substring(start, end);
    }

    /**
     * The method to retrieve the Node under the document whose selection matches with the selector mentioned here.
     * If the Node is found then it is replaced by the specified replaced content value, by creating a new <code>Text</code> out of it.
     *
     * @param selector        The XPath expression identifying the node to replace.
     * @param replacedContent The replacement value which has to be placed for the element's content.
     *                        Here element means the node identified by the <code>xPath</code> object with the specified selector parameter.
     * @return Returns true if the selection has been made and replacement has been completed; false otherwise.
     */
    public boolean findAndReplace(final String selector, final String replacedContent) {
        XPathExpression expr = null;
        Node result = null;
        try {
            if (xpath != null) {
                expr = xpath.compile(selector);
                result = (Node) expr.evaluate(this.document, XPathConstants.NODE);
            }
        } catch (final XPathExpressionException e) {
            if (logger.isErrorEnabled()) {
                logger.error("Exception occured while parsing the content... : " + e);
            }
        }
        if (result == null) {
            if (logger.isDebugEnabled())
                logger.debug("Found no match for the region mentioned with selector : " + selector);
            return false;
        } else {
            final Node parentNode = result.getParentNode();
            final Node updatedContent = this.document.createTextNode(replacedContent);
            parentNode.replaceChild(updatedContent, result);
            return true;
        }
    }

    /**
     * Serializes the document with a <code>Transformer</code>, strips the root node and unescapes HTML entities.
     *
     * @return String The <code>String</code> value of the document content, or null if there is no document.
     * @throws TransformerException if the document cannot be serialized
     */
    public String getDocumentContent() throws TransformerException {
        if (this.document == null) {
            if (logger.isErrorEnabled()) {
                logger.error("The document is null...nothing to be retrieved!! ");
            }
            return null;
        }
        final DOMSource domSource = new DOMSource(this.document);
        final StringWriter writer = new StringWriter();
        final StreamResult result = new StreamResult(writer);
        final TransformerFactory tf = TransformerFactory.newInstance();
        final Transformer transformer = tf.newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.transform(domSource, result);
        transformer.setOutputProperty(OutputKeys.ENCODING, "ASCII");
        return HtmlUtils.htmlUnescape(stripRootNode(writer.toString()));
    }
}
