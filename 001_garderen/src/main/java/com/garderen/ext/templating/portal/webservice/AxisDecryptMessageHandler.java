/*
 * Checks an incoming Axis SOAP message for a header Signature element whose Key and Nonce children
 * hold the same fixed text values that AxisEncryptMessageHandler writes. It returns quietly when
 * both match and throws SecurityException otherwise.
 */
package com.garderen.ext.templating.portal.webservice;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Iterator;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;

public class AxisDecryptMessageHandler extends BasicHandler {
	
	private static ContextLogger LOG = LoggingManager.getContextLogger(AxisDecryptMessageHandler.class);
	
	public void invoke(MessageContext messageContext) {
		if (LOG.isDebugEnabled()) LOG.debug("Verifing simple signature");
		SOAPHeader header = null;
		try {
			SOAPMessage message = messageContext.getMessage();
			header = message.getSOAPPart().getEnvelope().getHeader();
		} catch (SOAPException e) {
			LOG.error("Problem getting header",e);
		}
		// If the header could not be read, header stays null, so a SOAP failure also ends in the
		// not-present exception.
		if (header == null) throw new SecurityException("Simple signature not present");
		boolean gotKey = false;
		boolean gotNonce = false;
		for (Iterator i = header.getChildElements();i.hasNext();) {
			SOAPElement soapElement = (SOAPElement)i.next();
			// Names are matched case-insensitively on the local name only, so any prefix is
			// ignored.
			if (soapElement.getElementName().getLocalName().equalsIgnoreCase("Signature")) {
				for (Iterator k = soapElement.getChildElements();k.hasNext();) {
					SOAPElement sigElement = (SOAPElement)k.next();
					if (sigElement.getElementName().getLocalName().equalsIgnoreCase("Key") && sigElement.getValue().equalsIgnoreCase("key-value")) {gotKey = true;}
					if (sigElement.getElementName().getLocalName().equalsIgnoreCase("Nonce") && sigElement.getValue().equalsIgnoreCase("nonce-value")) {gotNonce = true;}
				}
				// The flags keep their values across Signature elements, so a Key in one and a
				// Nonce in a later one still pass.
				if (gotKey && gotNonce) {
					if (LOG.isDebugEnabled()) LOG.debug("Verified simple signature");
					return;
				}
			}
		}
		throw new SecurityException("Simple signature not verified");
	}
}
