package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/** This class encapsulates the functionality to parse
 * and serialize XML documents.
 *
 */
@SuppressWarnings("PMD.AvoidCatchingGenericException")
public abstract class WfXMLDoc implements ErrorHandler {

	/**
	 * JAXP factories are not guaranteed to be thread-safe, so this shared factory is used only
	 * through a synchronized method.
	 */
	private static TransformerFactory transformerFactory = TransformerFactory.newInstance();

    /** Parse the given XML string.
     *
     * @param xmlString the XML data; null or empty leaves the document unset
     * @throws CMSException if parsing fails.
     */
    protected WfXMLDoc(String xmlString) throws CMSException {
        //If we are called with a null or empty string
        //we are simply going to exit.
        if (xmlString != null && xmlString.length() > 0) {
            Reader rdr = new StringReader(xmlString);

            try {
                initParser();
                parseXML(rdr);

            } catch (CMSException CMSex) {
                // Rethrown as is so it is not wrapped a second time below.
                throw CMSex;
            } catch (Exception e) {
                // all other exceptions are caught and wrapped into an exception
                throw CMSException.getOne(CMSErrorCode.WF_ERROR, WfXMLDoc.class.getName(), e);
            }
        }
    }

    /** Parse the XML read from the given reader.
     *
     * @param rdr where to get the XML data; null leaves the document unset
     * @throws CMSException if parsing fails.
     */
    protected WfXMLDoc(Reader rdr) throws CMSException {
        //If we are called with a null reader
        //we are simply going to exit.
        if (rdr != null) {
            try {
                initParser();
                parseXML(rdr);

            } catch (CMSException CMSex) {
                throw CMSex;
            } catch (Exception e) {
                // all other exceptions are caught and wrapped into an exception
                throw CMSException.getOne(CMSErrorCode.WF_ERROR, WfXMLDoc.class.getName(), e);
            }
        }
    }

	/**
	 * Each call creates a new Transformer because a Transformer must not be shared between
	 * threads.
	 */
	private synchronized static Transformer getTransformer() throws Exception {
		return transformerFactory.newTransformer();
	}

    /** Render the loaded XML in the writer stream.
      * @param wrtr write XML rendering here
     * @throws CMSException for XML serialization
     * errors.
      */
    public void writeParsedXML(Writer wrtr) throws CMSException {
        // Throws with message "9" when the writer is null or no document was parsed, for example
        // after construction from a null or empty string.
        if (wrtr != null && mXMLDoc != null) {
            try {
            	Transformer transformer = getTransformer();
            	Source input = new DOMSource(mXMLDoc);
            	Result output = new StreamResult(wrtr);
            	transformer.transform(input, output);
            } catch (Exception e) {
                if (log.isDebugEnabled()) {
                    log.debug("XML serializing the parsed XPDL failed; ", e);
                }
                MsgObject mo = SWfMsg.getMsgObject("9");
                throw CMSException.getOne(CMSErrorCode.WF_ERROR, WfXMLDoc.class.getName(), mo, e);
            }
        } else {
            log.debug("Input arguments to writeParsedXML are null.");
            MsgObject mo = SWfMsg.getMsgObject("9");
            throw CMSException.getOne(CMSErrorCode.WF_ERROR, WfXMLDoc.class.getName(), mo);
        }
    }

    /** Return the parsed XML document.
     * @return XML document
     */
    protected Document getXMLDOMDocument() {
        return mXMLDoc;
    }

    /** Receive notification of WARNING sax parse error.
     * Log it.
     * @param ex XML parsing exception
     */

    @Override
    public void warning(SAXParseException ex) {
        // Warnings are only logged, and parsing continues.
        log.debug(getLocationString(ex) + ": " + ex.getMessage());
    }

    /** Receive notification of ERROR sax parse error.
     * Log it and throw SAXException.
     * @param ex XML parsing exception
     * @throws SAXException XML parsing exception wrapper.
     */

    @Override
    public void error(SAXParseException ex) throws SAXException {
        // Throwing here aborts the parse; parseXML then wraps the failure with message "8".
        log.debug(getLocationString(ex) + ": " + ex.getMessage());

        SAXException ex2 = new SAXException (getLocationString(ex) + ":" + ex.getMessage());
        throw ex2;
    }

    /** Receive notification of FATAL ERROR sax parse error.
     * Log it and throw SAXException.
     * @param ex XML parsing exception
     * @throws SAXException XML parsing exception wrapper.
     */

    @Override
    public void fatalError(SAXParseException ex) throws SAXException {
        log.debug(getLocationString(ex) + ": " + ex.getMessage());

        SAXException ex2 = new SAXException(getLocationString(ex) + ":" + ex.getMessage());
        throw ex2;
    }

    /**
     * Must stay above the static block, whose catch uses it, because static initializers run in
     * textual order.
     */
    private static final ContextLogger log =
            LoggingManager.getContextLogger(WfXMLDoc.class);
    private Document mXMLDoc;
    private DocumentBuilder parser = null;

	private static DocumentBuilderFactory docFactory = null;
	
	static {
		docFactory = DocumentBuilderFactory.newInstance();
		docFactory.setNamespaceAware(false);
		docFactory.setValidating(false);
		// keep external entities and DTDs from being resolved
		try {
			// If the parser rejects a feature, the failure is logged at debug and the factory
			// keeps its defaults.
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			log.debug("parser does not support disabling external entities", e);
		}
	}

	/**
	 * Synchronized because the shared factory is not guaranteed thread-safe. Each instance gets
	 * its own DocumentBuilder.
	 */
	private synchronized static DocumentBuilder getDocumentBuilder() throws Exception {
		return docFactory.newDocumentBuilder();
	}
	
    /** Get a string representing the location of the parse exception. Used 
     * for logging and error message generation.
     * @param ex XML parsing exception
     */
    private String getLocationString (SAXParseException ex) {
        StringBuffer str = new StringBuffer();

        String systemId = ex.getSystemId();
        if (systemId != null) {
            // Keeps only the last path segment: system id "file:/a/b/def.xml" at line 12, column 5
            // gives "def.xml:12:5". A null system id gives ":12:5".
            int index = systemId.lastIndexOf('/');
            if (index != -1) { 
                systemId = systemId.substring(index + 1);
            }

            str.append(systemId);
        }

        str.append(':');
        str.append(ex.getLineNumber());
        str.append(':');
        str.append(ex.getColumnNumber());

        return str.toString();
    }

    /** Initialize the XML parser.
     * @throws CMSException if parser configuration fails.
     */
    private void initParser() throws CMSException {
        try {
        	parser = getDocumentBuilder();
        } catch (SAXException e) {
            log.debug("error in setting up parser validation feature", e);
            MsgObject mo = SWfMsg.getMsgObject("7");
            throw CMSException.getOne(CMSErrorCode.WF_ERROR, WfXMLDoc.class.getName(), mo, e);
        } catch (Exception e) {
            MsgObject mo = SWfMsg.getMsgObject("7");
            throw CMSException.getOne(CMSErrorCode.WF_ERROR, WfXMLDoc.class.getName(), mo, e);
        }
        // The parser is created per instance, and this handler is attached so that recoverable and
        // fatal errors throw instead of letting a partial document through.
        parser.setErrorHandler(this);
    }

    /** Use the configured parser to parse the input XML document.
     * @param rdr where to get the XML data
     * @throws CMSException if parsing errors.
     */
    private void parseXML(Reader rdr) throws CMSException {
        // parse the definition
        mXMLDoc = null;
        InputSource xmlDef = new InputSource(rdr);
        // mXMLDoc was cleared first, so a failed parse leaves no document behind.
        try {
            mXMLDoc = parser.parse(xmlDef);
            if (log.isDebugEnabled()) {
                // A debug-only round trip. A serialization failure here is reported as a parse
                // failure.
                StringWriter dbgWrtr = new StringWriter();
                writeParsedXML(dbgWrtr);
                log.debug(dbgWrtr.toString());
            }
        } catch (Exception e) {
            MsgObject mo = SWfMsg.getMsgObject("8");
            throw CMSException.getOne(CMSErrorCode.WF_ERROR, WfXMLDoc.class.getName(), mo, e);
        }
    }
}
