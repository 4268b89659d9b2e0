/*
 * Moves an authentication token between SOAP headers and memory for an OpenText ECM web-service
 * client. On outbound messages other than the Authenticate operation, handleMessage writes the
 * stored token into an OTAuthentication/AuthenticationToken header, or removes that header when no
 * token is held. On inbound messages it replaces the stored token with whatever the header
 * carries, which is null when the header is absent. One handler exists per OpenTextProperties key,
 * so clients built from equal properties share one token, which other code can read, set or clear
 * directly.
 */
package com.garderen.as.server.pluggable.archive.opentext.handler;

import com.garderen.as.server.pluggable.archive.opentext.OpenTextProperties;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

public class SecurityHandler implements SOAPHandler<SOAPMessageContext> {
	
    public static final QName NAME_OT_AUTH = new QName("urn:api.ecm.opentext.com", "OTAuthentication");
    
    private static final QName NAME_AUTH_TOKEN = new QName("urn:api.ecm.opentext.com", "AuthenticationToken");
    
    public static final String AUTHENTICATE_OPERATION = "Authenticate";
    
    /**
     * Lists OTAuthentication as the header this handler reports through getHeaders.
     */
    private static final Set<QName> HEADERS;
    
    /**
     * Token shared by every message this handler sees; null means none is held.
     */
    private String _authToken = null;
    
	private static Map<OpenTextProperties,SecurityHandler> instances;
	
    static {
        HEADERS = new HashSet<QName>();
        HEADERS.add(NAME_OT_AUTH);
        instances = new HashMap<OpenTextProperties,SecurityHandler>();
    }

    public static SecurityHandler getInstance( OpenTextProperties properties )
    {
       // Same per-key caching as the resolver: equal properties share one handler and its token.
       if ( false == instances.containsKey( properties ) ) {
          instances.put( properties, new SecurityHandler() );
       }
       return instances.get( properties );
    }

    private SecurityHandler()
    {
    	// do nothing. Instances are obtained through getInstance
    }    
    
	@Override
	public Set<QName> getHeaders() {
		return HEADERS;
	}
	
    public boolean handleMessage(SOAPMessageContext smc) {

    	boolean outboundProperty = (Boolean)smc.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
    	
    	if (outboundProperty) {
    		//OUTBOUND

    		QName operationQName = (QName) smc.get(MessageContext.WSDL_OPERATION);
        	//if not authentication request, add the token in the header
    		if (!AUTHENTICATE_OPERATION.equals(operationQName.getLocalPart())) {
    			
	    		// Failures are printed and swallowed, so the message is sent as it stands and the
	    		// chain continues.
	    		try {
					SOAPMessage message = smc.getMessage();
	                addAuthenticationHeader(message, _authToken);
	    		}
	    		catch (Exception e) {
	    			System.out.println("Exception in handler: " + e);
	    		}
	    	} 

        } 
    	else {
        	//INBOUND
    		try {
    			SOAPMessage message = smc.getMessage();
    			// Overwrites the token on every inbound message: a response without the header
    			// sets it to null, so the next outbound request drops its header.
    			_authToken = retrieveAuthenticationToken( message );
    		}
    		catch (Exception e) {
    			System.out.println("Exception in handler: " + e);
    		}
        }
        
        // Returning true lets the remaining handlers and normal processing go on.
        return true;
    }
    
    public boolean handleFault(SOAPMessageContext smc) {
        return true;
    }

    public void close(MessageContext messageContext) {
    }    

    public String getAuthenticationToken()
    {
        return _authToken;
    }

    public void setAuthenticationToken( String token )
    {
        _authToken = token;
    }

    public void logout()
    {
        // With a null token, later outbound messages carry no OTAuthentication header.
        setAuthenticationToken( null );
    }
    
    private void addAuthenticationHeader(SOAPMessage message, String tokenValue) throws SOAPException {
        SOAPHeader sh = null;
        SOAPHeaderElement authHeader = null;
        SOAPElement authToken = null;

        //get (without creating) the SOAPHeader
        sh = getSOAPHeader(message, false);
        // The lookup does not create a header, so a null token on a message without one leaves the
        // message untouched.
        authHeader = (SOAPHeaderElement) getFirstChild(sh, NAME_OT_AUTH);
        if (tokenValue != null) {
            //add new OTAuthentication element?
            if (authHeader == null) {
                //get (and now create) the SOAPHeader
                sh = getSOAPHeader(message, true);
                authHeader = sh.addHeaderElement(NAME_OT_AUTH);
            }

            // Reusing an existing AuthenticationToken child means repeated sends update one
            // element instead of adding duplicates.
            authToken = getFirstChild(authHeader, NAME_AUTH_TOKEN);
            if (authToken == null) {
                authToken = authHeader.addChildElement(NAME_AUTH_TOKEN);
            }

            authToken.setValue(tokenValue);
        } else if (authHeader != null) {
            //remove any existing header
            authHeader.detachNode();
        }
    }
    
    private String retrieveAuthenticationToken(SOAPMessage message)
            throws SOAPException {
        SOAPHeader sh = null;
        SOAPHeaderElement authHeader = null;
        SOAPElement authToken = null;
        String ret = null;

        sh = getSOAPHeader(message, false);
        authHeader = (SOAPHeaderElement) getFirstChild(sh, NAME_OT_AUTH);
        if(authHeader != null) {
            authToken = getFirstChild(authHeader, NAME_AUTH_TOKEN);

            // Returns the text of the first AuthenticationToken inside the first OTAuthentication;
            // if either is missing the result is null.
            if(authToken != null)
                ret = authToken.getTextContent();
        }

        return ret;
    }
    
    private SOAPHeader getSOAPHeader(SOAPMessage message, boolean create)
            throws SOAPException {
        SOAPPart part = message.getSOAPPart();
        SOAPEnvelope envelope = part.getEnvelope();
        SOAPHeader ret = envelope.getHeader();

        // A header is added only when asked for, so reads never change the message.
        if (ret == null && create) {
            ret = envelope.addHeader();
        }

        return ret;
    }
    
    private SOAPElement getFirstChild(SOAPElement element, QName key)
    {
        SOAPElement ret = null;

        // A null parent, such as a missing header, yields null instead of failing.
        if (element != null) {
            Iterator<?> iter = element.getChildElements(key);
            if (iter.hasNext())
                ret = (SOAPElement) iter.next();
        }

        return ret;
    }
}
