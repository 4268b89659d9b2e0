/*
 * Adds a Signature element to the outgoing SOAP header, with Key and Nonce children holding the
 * fixed text values that AxisDecryptMessageHandler looks for.
 */
package com.garderen.ext.templating.portal.webservice;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;

public class AxisEncryptMessageHandler extends BasicHandler {
	
	ContextLogger LOG = LoggingManager.getContextLogger(AxisEncryptMessageHandler.class);
	
	public void invoke(MessageContext messageContext) {
		if (this.LOG.isDebugEnabled()) this.LOG.debug("Making Simple Signature");
		try {
			SOAPMessage message = messageContext.getMessage();
			SOAPHeader header = message.getSOAPPart().getEnvelope().getHeader();
			SOAPElement signature = header.addChildElement("Signature");
			SOAPElement key = signature.addChildElement("Key");
			SOAPElement nonce = signature.addChildElement("Nonce");
			key.addTextNode("key-value");
			nonce.addTextNode("nonce-value");
		} catch (SOAPException e) {
			this.LOG.error("Problem making signature",e);
		}

	}

}
