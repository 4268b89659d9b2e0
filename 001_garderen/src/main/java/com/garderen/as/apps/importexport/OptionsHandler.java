package com.garderen.as.apps.importexport;

import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that reads a package options file into an Options object.
 */
public final class OptionsHandler extends DefaultHandler
{
    private static final String PKG_OPTS_XSD = "/packageOptions.xsd";
    private Options      opts_;
    private int          currentElem_;
    private StringBuffer pcData_;
    /**
     * Each EL_ value is its element's index in ELEM_NAME, so the two lists must change together.
     */
    private static final int EL_NONE        = 0;
    private static final int EL_PKG_OPTS    = 1;
    private static final int EL_JVM_PROP    = 2;
    private static final int EL_USER_NAME   = 3;
    private static final int EL_PASSWORD    = 4;
    private static final int EL_HOST        = 5;
    private static final int EL_LOG_FILE    = 6;
    private static final int EL_CHUNK_SIZE  = 7;
    private static final int EL_EXPORT_CTRL = 8;
    private static final int EL_IMPORT_CTRL = 9;

    /**
     * The element names corresponding to the static integers
     */
    private static final String[] ELEM_NAME = {
                "",
                "packageOptions",
                "property",
                "userName",
                "password",
                "host",
                "logFile",
                "chunkSize",
                "exportPkgControl",
                "importPkgControl"
            };

    /**
     * Constructor
     */
    public OptionsHandler(Options opts)
    {
        opts_    = opts;
        pcData_  = new StringBuffer();
    }

    /**
     * This method is invoked when we see the start of an element.
     *
     * @param namespaceURI the namespace URI
     * @param localName the local name within the namespace
     * @param qName the full element name
     * @param atts the attributes on the element
     * @throws SAXException on errors.
     */
    @Override
    public void startElement(
        String     namespaceURI,
        String     localName,
        String     qName,
        Attributes atts)
		throws SAXException
    {
        // Text gathered before this tag belongs to the previous element, so it is stored first.
        // Whitespace between elements falls under EL_NONE and is dropped.
        processPcData();
        for ( int i= 0; i < ELEM_NAME.length; i++ )
        {
            // Matching uses localName, which a SAX parser fills in only when it is
            // namespace-aware. An unlisted name leaves currentElem_ at EL_NONE.
            if ( localName.equals(ELEM_NAME[i]) )
            {
                currentElem_ = i;
                break;
            }
        }
        // main action 1 = export, 2 = import
        if ( ((opts_.getMainAction() == Options.ACT_EXPORT) && (currentElem_ == EL_EXPORT_CTRL)) ||
           ((opts_.getMainAction() == Options.ACT_IMPORT) && (currentElem_ == EL_IMPORT_CTRL)))
        {
            // Only the control element for the current main action is applied, so the main action
            // must be set before parsing. The other element's attributes are ignored.
            processControl(atts);
        }

    }

    /**
     * This method is invoked when we are inside the element but not
     * at one of the tags. For example, in &lt;id&gt;34&lt;/id&gt;
     *
     * @param ch array holding the characters
     * @param start the starting index in the array
     * @param length the number of characters to be copied
     */
    @Override
    public void characters(char[] ch, int start, int length)
		throws SAXException
    {
        // SAX may deliver one element's text in several calls, so it is collected until the next
        // tag.
        pcData_.append(ch,start,length);
    }

    /**
     * When we are at the close tag (like &lt;/id&gt;, then we set the
     * output variables for objects of interest.
     *
     * @param namespaceURI the namespace URI
     * @param localName the local name within the namespace
     * @param qName the full element name
     * @throws SAXException on errors
     */
    @Override
    public void endElement (String namespaceURI, String localName,     String qName)
		throws SAXException
    {
        processPcData();
    }

    /**
     * Handle an error during a parse.
     */
    @Override
    public void error(SAXParseException exception)
		throws SAXException
    {
        throw exception;
    }
  
    /**
     * Handle an fatal error during a parse.
     */
    @Override
    public void fatalError(SAXParseException exception)
		throws SAXException
    {
        throw exception;
    }

    /**
     * Handle a warning during a parse.
     */
    @Override
    public void warning(SAXParseException exception)
		throws SAXException
    {
        // Warnings are rethrown too, so any warning stops the parse.
        throw exception;
    }

    /**
     * Intercept requests for the package options xsd (referenced in the xml file) at the point of parsing.
     * The xsd is looked up as a resource on the client and returned to the parser.
     * In case no resource is found, null is returned and the parser
     * will attempt to resolve it.
     */
    @Override
    public org.xml.sax.InputSource resolveEntity (String publicId, String systemId)
		throws SAXException, java.io.IOException
	{
    	InputSource result = null;
    	
        if (systemId != null && systemId.endsWith(PKG_OPTS_XSD))
        {
        	String plainSysId = systemId;
        	// If the system id has more than two "/"-separated parts,
        	// keep only the last two of them.
        	StringTokenizer tok = new StringTokenizer(systemId, "/");
        	// For "file:/a/b/schemas/packageOptions.xsd", the last two tokens give
        	// "schemas/packageOptions.xsd". Without a leading slash, Class.getResourceAsStream
        	// looks for it inside this class's package. With two tokens or fewer, the id is used
        	// as it stands.
        	int tokLen = tok.countTokens();
        	if (tokLen > 2){
        		for (int i=0; i < tokLen-2; i++) tok.nextToken();
        		plainSysId = tok.nextToken() + "/" + tok.nextToken();
        	}
        	
            InputStream istream = OptionsHandler.class.getResourceAsStream(plainSysId);
            
            // If the resource is not found, result stays null and the parser resolves the id
            // itself.
            if (istream != null)
			{
				result = new InputSource(istream);
            }          
        } 
        else 
        {
        	// Any other id gets the default resolution.
        	result = super.resolveEntity (publicId, systemId);
        }
        return result;
   }

    private void processPcData()
    {
        // Empty text changes nothing, but currentElem_ is reset either way.
        if ( pcData_.length() > 0 )
        {
            switch ( currentElem_ )
            {
                case EL_JVM_PROP:
                    // Stored values are trimmed of surrounding whitespace.
                    opts_.setSystemProperty(pcData_.toString().trim());
                    break;

                case EL_USER_NAME:
                    opts_.setUserName(pcData_.toString().trim());
                    break;

                case EL_PASSWORD:
                    opts_.setPassword(pcData_.toString().trim());
                    break;

                case EL_LOG_FILE:
                    opts_.setLogFile(pcData_.toString().trim());
                    break;

                case EL_HOST:
                    opts_.setHostPort(pcData_.toString().trim());
                    break;

                case EL_CHUNK_SIZE:
                    if ( opts_.hasChunkSize() < 2 )
                    {
                        opts_.setChunkSize(pcData_.toString().trim());
                    }
                    break;

                default:
                    break;
            }
            // The buffer is cleared even for elements whose text is not kept.
            pcData_.delete(0, pcData_.length());
        }
        currentElem_ = EL_NONE;
    }

    private void processControl( Attributes atts )
    {
            // Every attribute becomes a control setting, keyed by its local name.
            for ( int i = 0; i < atts.getLength(); i++ ) 
            {
                opts_.setControl(
                    atts.getLocalName(i),
                    atts.getValue(i) );
            }
    }
}
