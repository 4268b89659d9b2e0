/*
 * Describes a failed HTTP call: a status code, a message, an optional detail message and an error
 * code. Jackson can fill it from a JSON error body through the annotated keys, or the
 * three-argument constructor builds it from an HTML error page, storing status and message and
 * then pulling the detail text from the page. toString renders status and message only, while
 * getDebugString adds whatever else is set.
 */
package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.codehaus.jackson.annotate.JsonProperty;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * wrapper class to hold HTTP response error.
 */
public class ResponseErrorBean {

	public ResponseErrorBean() {

	}
	/**
	 * The errorCode argument becomes httpStatusCode; the errorCode field stays 0, so
	 * getDebugString leaves it out.
	 */
	public ResponseErrorBean(int errorCode, String errorMessage,
			String response) {
		parseHTMLResponse(errorCode, errorMessage, response);
	}

	private static final ContextLogger log = LoggingManager
			.getContextLogger(ResponseErrorBean.class);
	private int httpStatusCode;
	private int errorCode;
	/**
	 * Annotated on the field rather than on the accessors, so the JSON key error binds to message.
	 */
	@JsonProperty("error")
	private String message;
	private String debugMessage;

	private static String FIELDSET_NODE = "fieldset";
	private static String H3_NODE = "h3";

	@JsonProperty("http_response_code")
	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	@JsonProperty("http_response_code")
	public void setHttpStatusCode(int http_response_code) {
		this.httpStatusCode = http_response_code;
	}

	@JsonProperty("error_code")
	public int getErrorCode() {
		return errorCode;
	}

	@JsonProperty("error_code")
	public void setErrorCode(int error_code) {
		this.errorCode = error_code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDetailMessage() {
		return debugMessage;
	}

	public void setDetailMessage(String debug_message) {
		this.debugMessage = debug_message;
	}

	/**
	 * Sets the status code and message, then parses the HTML service response
	 * and stores the text of the first <h3> element inside the first
	 * <fieldset> element as the detail message.
	 * 
	 * @param errorCode
	 * @param errorMessage
	 * @param htmlResponse
	 */
	private void parseHTMLResponse(int errorCode, String errorMessage,
			String htmlResponse) {

		DocumentBuilderFactory docBuilderFactory = null;
		DocumentBuilder docBuilder = null;
		Document document = null;
		Element fieldSetNode = null;
		NodeList fieldSetNodeList = null;
		NodeList h3NodeList = null;

		docBuilderFactory = DocumentBuilderFactory.newInstance();
		docBuilderFactory.setNamespaceAware(false);
		docBuilderFactory.setValidating(false);
		try {
			// Status and message are set before parsing so they survive when the body cannot be
			// parsed.
			this.setHttpStatusCode(errorCode);
			this.setMessage(errorMessage);
			docBuilder = docBuilderFactory.newDocumentBuilder();
			// External entities resolve to empty content
			docBuilder.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId,
						String systemId) throws SAXException, IOException {
					return new InputSource(new StringReader(""));
				}
			});
			// The body must be well-formed XML; HTML with unclosed tags throws SAXException, which
			// is caught below and leaves the detail message null.
			document = docBuilder.parse(new InputSource(new StringReader(
					htmlResponse)));

			fieldSetNodeList = document.getElementsByTagName(FIELDSET_NODE);
			if (null != fieldSetNodeList) {
				// item(0) is null when the page has no fieldset, which skips the detail lookup.
				if (null != fieldSetNodeList.item(0)) {
					fieldSetNode = (Element) fieldSetNodeList.item(0);
					if (fieldSetNode.hasChildNodes()) {
						h3NodeList = fieldSetNode.getElementsByTagName(H3_NODE);
						if (null != h3NodeList) {
							if (null != h3NodeList.item(0)) {
								// Only the first child of the first h3 is read: for <h3>Not
								// found</h3> the detail is Not found, but if the h3 starts with an
								// element the value is null.
								if (null != h3NodeList.item(0).getFirstChild()) {
									// Fetching detail message (debug_message)
									// from h3 tag.
									this.setDetailMessage(h3NodeList.item(0)
											.getFirstChild().getNodeValue());
									if (log.isTraceEnabled()) {
										log.trace("ResponseErrorBean::parseHTMLResponse()# Setting Detail Message :"
												+ this.getDetailMessage());
									}
								}
							}
						}
					}
				}
			}

		} catch (ParserConfigurationException e) {
			// Each failure is logged only at trace level and swallowed, so the object still comes
			// back with status and message set.
			if (log.isTraceEnabled()) {
				log.trace("Error occurred while parsing the HTML error response");
				log.trace(e.getMessage(), e);
			}
		} catch (SAXException e) {
			if (log.isTraceEnabled()) {
				log.trace("Error occurred while parsing the HTML error response");
				log.trace(e.getMessage(), e);
			}
		} catch (IOException e) {
			if (log.isTraceEnabled()) {
				log.trace("Error occurred while parsing the HTML error response");
				log.trace(e.getMessage(), e);
			}
		}
	}

	@Override
	public String toString() {
		return "Http Status Code:" + httpStatusCode + "\n" + " Message:"
				+ message;
	}

	/**
	 * For status 404, message Not Found, detail Missing and errorCode 0 the result is Http Status
	 * Code :404, newline, message:Not Found, newline, debug_message:Missing; the error_code line
	 * appears only when errorCode is positive.
	 */
	public String getDebugString() {
		return "Http Status Code :" + this.httpStatusCode + "\n" + " message:"
				+ this.message + "\n"
				+ (this.debugMessage != null ? ("debug_message:" + debugMessage) : "")
				+ (this.errorCode > 0 ? "\n" + "error_code:" + errorCode : "");
	}

}
