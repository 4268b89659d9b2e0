/*
 * Wraps a parsed XML document describing a program implementation and reads or rewrites selected
 * elements in place. The constructors parse through the superclass, then record a host and port.
 * updateXMLForInternalProgram uses that host and port to build the server URL, and it also fills
 * in the user and password elements. Each lookup goes through getUniqueElementByName, so a step
 * only acts when exactly one element with that tag exists under the root element; otherwise the
 * step is skipped without error. The password element's text can also be swapped for its encrypted
 * or decrypted form through the engine's helpers.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.cms.server.wf.WfXMLDoc;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Reader;
import java.io.StringWriter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * This class provides some specialized processing when parsing an XML
 * document for Vignette workflow's use in programmatically constructing
 * a ProgramImplementation Resource.
 */
public class PWSProgImplXMLDoc extends WfXMLDoc
{
	private static final ContextLogger log = LoggingManager.getContextLogger(PWSProgImplXMLDoc.class);
	private String mHost;
	private String mPort;
	
	private static final String EJB_SERVICEDEF = "EJBServiceDef";
	private static final String CMD_SERVICEDEF = "CMDServiceDef";

	private static final String EJB_SERVERPW = "EJBServerPassword";
	private static final String EJB_SERVERUSER = "EJBServerUsername";
	private static final String EJB_SERVERURL = "EJBServerURL";
	private static final String INTERFACE_NAME = "interfaceName";
	
	// This constructor just ends up parsing the XML into a DOM
	// and storing it for later use
	public PWSProgImplXMLDoc(String xmlString, String host, String port)
		throws CMSException
	{
		super(xmlString);
		setPrivateAttributes(host, port);
	}

	public PWSProgImplXMLDoc(Reader rdr, String host, String port)
		throws CMSException
	{
		super(rdr);
		setPrivateAttributes(host, port);
	}

	//	private method for each of the constructors to call
	// Keeps state for building the custom XML to use for the program definition
	private void setPrivateAttributes(String host, String port)
	{
		// Defaults are set first and replaced only by non-empty arguments, so null or "" keeps
		// them; for example, host null and port "8080" give localhost:8080.
		mHost="localhost";
		mPort="7031";

		if (host != null && host.length() > 0)
			mHost  = host;
		if (port != null && port.length() > 0)
			mPort = port;
	}	
	
	//	Returns the element if exactly one matches, else null
	Element getUniqueElementByName(String name)
	{
		Element elemDoc=getXMLDOMDocument().getDocumentElement();
		NodeList nodes = elemDoc.getElementsByTagName(name);
		Element el=null;
		
		// Both zero matches and two or more matches return null, so callers cannot tell a missing
		// element from an ambiguous one.
		if (nodes != null && nodes.getLength() == 1)
			el = (Element)nodes.item(0);
		
		return el;
	}

	public void updateXMLForInternalProgram(String protocol, String user, String pw) throws Exception
	{
		Element elemEJBServerURL = getUniqueElementByName(EJB_SERVERURL);
	
		if (elemEJBServerURL != null)
		{	// build the value.  Construct URL in format of:
			//	protocol://host:port
			String serverURL = protocol+"://"  + mHost + ":" + mPort;
	
			setElementText(elemEJBServerURL, serverURL);
		}
	
		Element elemUserName = getUniqueElementByName(EJB_SERVERUSER);
		if (elemUserName != null)
		{	
			setElementText(elemUserName, user);
	
			// The dump runs only when a user element exists, and it is taken after the URL and
			// user are written but before the password is set.
			if (log.isDebugEnabled())
			{
				// Dump the object for debugging 
				StringWriter dbgWrtr = new StringWriter();
				writeParsedXML(dbgWrtr);
				log.debug(dbgWrtr.toString());
			}
				
		}

		Element elemPW = getUniqueElementByName(EJB_SERVERPW);
		if (elemPW != null)
		{	
			setElementText(elemPW, pw);
		}
	
		
		
		return;
	}
	
	public String getInterfaceName() throws Exception
	{
		if (log.isDebugEnabled())
			log.debug("getInterfaceName()");
		
		String value = null;
		
		Element elemPW = getUniqueElementByName(INTERFACE_NAME);
		if (elemPW != null)
		{	
			value = getElementText(elemPW);
		}

		if (log.isDebugEnabled())
			log.debug("getInterfaceName() returns " + value);
		
		return value;
		
	}
	
	public void encryptPW() throws Exception
	{
		Element elemPW = getUniqueElementByName(EJB_SERVERPW);
		if (elemPW != null)
		{	
			String value = getElementText(elemPW);
			// Empty or whitespace-only text is left untouched, so a blank password stays blank
			// rather than being passed to the engine.
			if (value != null && value.trim().length() > 0)
			{
				setElementText(elemPW, WfEngine.encryptValue(value));
			}
		}
	
	}
	
	public void decryptPW() throws Exception
	{
		Element elemPW = getUniqueElementByName(EJB_SERVERPW);
		if (elemPW != null)
		{	
			String value = getElementText(elemPW);
			if (value != null && value.trim().length() > 0)
			{
				// Only a non-blank value is handed to the engine's decrypt helper, and the result
				// replaces the text child through setElementText.
				setElementText(elemPW, WfEngine.decryptValue(value));
			}
		}
	
	}
	
	protected void setElementText(Element elem, String value)
	{

		NodeList kids = elem.getChildNodes();
		if(kids != null) 
		{
			int len = kids.getLength();
		
			// Only a lone text child is replaced. An empty element has no children and is given
			// a new text child holding the value.
			if(len == 0)
			{
				elem.appendChild(elem.getOwnerDocument().createTextNode(value));
			}
			else if(len == 1)
			{
				Node node = kids.item(0);
				// A single child that is not text, such as a nested element, is left unchanged and
				// the value is dropped.
				if(node.getNodeType() == Node.TEXT_NODE) 
				{
					Text textNode = (Text)node;
					textNode.setNodeValue(value);
				}
			}
			else
			{
					    // With two or more children, for example text split around a comment,
					    // nothing is written; each child is only logged.
					    log.debug( "More than one child node was found!" );
	
				       		 for(int j = 0; j < kids.getLength(); j++) {
	                        			Node kid = kids.item( j );
	                        			log.debug( "Node Name = " + kid.getNodeName( ) );
	                        			log.debug( "Node Type = " + Integer.toString( kid.getNodeType( ) ) );
	                        			log.debug( "Node Value = " + kid.getNodeValue( ) );
	
				        		}
		
			}
		} 
		else 
		{
			log.debug( "No child nodes were found for this element: " + elem.getTagName( ) );
		}
	}
	
	protected String getElementText(Element elem)
	{
		String value = null;
		
		NodeList kids = elem.getChildNodes();
		if(kids != null) 
		{
			int len = kids.getLength();
		
			// A value is returned only for exactly one text child. An empty element has zero
			// children, so it goes to the else branch and returns null, just like an element with
			// several children.
			if(len == 1)
			{
				Node node = kids.item(0);
				if(node.getNodeType() == Node.TEXT_NODE) 
				{
					Text textNode = (Text)node;
					value = textNode.getData( );
				}
			}
			else
			{
					    log.debug( "More than one child node was found!" );
	
				       		 for(int j = 0; j < kids.getLength(); j++) {
	                        			Node kid = kids.item( j );
	                        			log.debug( "Node Name = " + kid.getNodeName( ) );
	                        			log.debug( "Node Type = " + Integer.toString( kid.getNodeType( ) ) );
	                        			log.debug( "Node Value = " + kid.getNodeValue( ) );
	
				        		}
		
			}
		} 
		else 
		{
			log.debug( "No child nodes were found for this element: " + elem.getTagName( ) );
		}
		
		return value;
	}

}
