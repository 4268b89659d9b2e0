package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSException;

import java.io.Reader;
import java.io.Writer;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;

/** Wraps functionality for reading in a WfMC XPDL definition.
 * Use it to parse the XPDL.
 *
 */
public abstract class WfXPDLProcessDef extends WfXMLDoc implements ErrorHandler {

    /** Render the translated process definition in the writer stream.
     * @param wrtr write into this stream
     */
    public abstract void writeTranslatedProcessDef(Writer wrtr);

    /** 
     * @param XPDLString the XPDL data
     * @throws CMSException
     */
    protected WfXPDLProcessDef(String XPDLString) throws CMSException {
        // A null or empty XPDL string leaves the document unset, and getXPDLDOMDocument then
        // returns null.
        super (XPDLString);
    }
    /**
     * @param rdr
     * @throws CMSException
     */
    protected WfXPDLProcessDef(Reader rdr) throws CMSException {
        // A null reader likewise leaves the document unset.
        super (rdr);
    }

    /** Return the parsed XPDL document.
     * @return the XPDL document, represented as a DOM document
     */
    protected Document getXPDLDOMDocument() {
        return getXMLDOMDocument();
    }
}
