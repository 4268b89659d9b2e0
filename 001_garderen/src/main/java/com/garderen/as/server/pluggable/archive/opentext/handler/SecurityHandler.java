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

/**
 * Writes the stored token into outbound requests and takes the token from inbound messages. There
 * is one instance per properties key, so every call made with equal properties shares a single
 * token.
 */
public class SecurityHandler implements SOAPHandler<SOAPMessageContext> {
	
	public static final QName NAME_OT_AUTH = new QName("urn:api.ecm.opentext.com", "OTAuthentication");
	public static final String AUTHENTICATE_OPERATION = "Authenticate";
	private static final QName NAME_AUTH_TOKEN = new QName("urn:api.ecm.opentext.com", "AuthenticationToken");
	
	// Holds the Headers set by this handler.
	private static final Set<QName> HEADERS = new HashSet<QName>();
	
	static {
		// Declaring the OTAuthentication header tells the runtime this handler processes it, so a
		// response marking it mustUnderstand is accepted.
		HEADERS.add(NAME_OT_AUTH);
	}

	// The current token
	private String _authToken = null;
	
	/** Map used for handling of the Singletons. */
	private static Map<OpenTextProperties, SecurityHandler> instances = new HashMap<OpenTextProperties, SecurityHandler>();
	
	/** Returns the handler for the given properties, creating it on first use. */
	public static SecurityHandler getInstance(OpenTextProperties properties) {
		if (!instances.containsKey(properties)) {
			instances.put(properties, new SecurityHandler());
		}
		return instances.get(properties);
	}

	/** private constructor, use the getInstance method. */
	private SecurityHandler()
	{
	}

	/** Returns the headers processed by this handler. */
	public Set<QName> getHeaders() {
		return HEADERS;
	}

	/** Called to set and get the authentication token during the web service invocations. */
	public boolean handleMessage(SOAPMessageContext smc) {
		boolean outboundProperty = (Boolean) smc.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
		if (outboundProperty) {
			QName operationQName = (QName) smc.get(MessageContext.WSDL_OPERATION);
			// The Authenticate call is sent without a token header. Every other operation gets the
			// current token.
			if(!AUTHENTICATE_OPERATION.equals(operationQName.getLocalPart())) {
				try {
					SOAPMessage message = smc.getMessage();
					// A null token removes any existing OTAuthentication header instead of adding
					// one.
					addAuthenticationHeader(message, _authToken);
				} catch(Exception e) {
					// Errors are only printed, and the message still proceeds.
					System.out.println("Exception in handler: " + e);
				}
			}
		} else {
			try {
				SOAPMessage message = smc.getMessage();
				// Every inbound message overwrites the token. A response without the header sets
				// it to null, so later requests go out without a token.
				_authToken = retrieveAuthenticationToken(message);
			} catch(Exception e) {
				System.out.println("Exception in handler: " + e);
			}
		}
		
		// Returning true lets processing continue in both directions, even after a caught error.
		return true;
	}

	/** Nothing special handled here yet. */
	public boolean handleFault(SOAPMessageContext smc) {
		// Faults pass through and leave the stored token unchanged.
		return true;
	}

	/** Nothing special handled here yet. */
	public void close(MessageContext messageContext) {
	}

	/**
	 * Returns the current authentication token.
	 * @return Authentication token, or null if none is set.
	 */
	public String getAuthenticationToken() {
			return _authToken;
	}

	/**
	 * Sets (overwrites) the current authentication token.
	 * @param token a valid authentication token.
	 */
	public void setAuthenticationToken(String token) {
		_authToken = token;
	}

	/** Logs out the current user by cleaning the authentication token. */
	public void logout() {
		// After this, outbound requests have their OTAuthentication header removed.
		setAuthenticationToken(null);
	}

	/**
	 * Sets (overwrites) or removes the AuthenticationToken header if the passed token
	 * is null. This uses the String value of the token as reference.
	 * @param message SOAP message.
	 * @param tokenValue authentication token to be set in the message.
	 * @throws SOAPException 
	 */
	private void addAuthenticationHeader(SOAPMessage message, String tokenValue) throws SOAPException {
		SOAPHeader sh = null;
		SOAPHeaderElement authHeader = null;
		SOAPElement authToken = null;

		// The header is not created yet, so the null-token path never adds an empty header
		// element.
		sh = getSOAPHeader(message, false);
		authHeader = (SOAPHeaderElement) getFirstChild(sh, NAME_OT_AUTH);
		if(tokenValue != null) {
			if(authHeader == null) {
				// The SOAP header is created only when there is a value to write.
				sh = getSOAPHeader(message, true);
				authHeader = sh.addHeaderElement(NAME_OT_AUTH);
			}

			// An existing token child is reused, so repeated calls overwrite the value rather than
			// adding duplicates.
			authToken = getFirstChild(authHeader, NAME_AUTH_TOKEN);
			if (authToken == null) {
				authToken = authHeader.addChildElement(NAME_AUTH_TOKEN);
			}
			authToken.setValue(tokenValue);
		} else {
			if (authHeader != null) {
				// This removes the whole OTAuthentication element, not just its token child.
				authHeader.detachNode();
			}
		}
	}
	
	/**
	 * Retrieves an authentication token from the SOAP message header (if any).
	 * 
	 * @param message
	 *            SOAP message holding the token.
	 * @return found token or null
	 * @throws SOAPException 
	 */
	private String retrieveAuthenticationToken(SOAPMessage message) throws SOAPException {
		SOAPHeader sh = null;
		SOAPHeaderElement authHeader = null;
		SOAPElement authToken = null;
		String ret = null;		
		
		// A missing SOAP header or OTAuthentication element yields null.
		sh = getSOAPHeader(message, false);
		authHeader = (SOAPHeaderElement) getFirstChild(sh, NAME_OT_AUTH);
		if (authHeader != null) {
			authToken = getFirstChild(authHeader, NAME_AUTH_TOKEN);
			if (authToken != null) {
				ret = authToken.getTextContent();
			}
		} 
		
		return ret;
	}
	
	/**
	 * Gets the SOAP header from the message, creates it if not existing on request.
	 * 
	 * @param message
	 *            Message to check.
	 * @param create
	 *            If true creates the SOAP header when missing.
	 * @return found, new or null SOAPHeader
	 * @throws SOAPException
	 */
	private SOAPHeader getSOAPHeader(SOAPMessage message, boolean create)
	throws SOAPException {
		SOAPPart part = message.getSOAPPart();
		SOAPEnvelope envelope = part.getEnvelope();
		SOAPHeader ret = envelope.getHeader();
		// With create false, a missing header returns null. getFirstChild accepts that null.
		if(ret == null && create) {
			ret = envelope.addHeader();
		}
		return ret;
	}

	/**
	 * Gets the first child matching the passed name from the specified parent node.
	 * @param element node to get the first child from
	 * @param key used to filter the child list
	 * @return first child or null
	 */
	private SOAPElement getFirstChild(SOAPElement element, QName key) {
		SOAPElement ret = null;
		// A null parent yields null, which lets callers chain lookups without checks.
		if(element != null) {
			Iterator<?> iter = element.getChildElements(key);
			// Only the first matching child is used, and later duplicates are ignored.
			if(iter.hasNext()) {
				ret = (SOAPElement) iter.next();
			}
		}
		return ret;
	}
}
