/*
 * Date form element for the time-based invalidation policy. Submission goes through
 * TimeBasedInvPolicySubmitListener, which stores the TTL as XML. getValueStr blanks most stored
 * values, and getData returns a freshly built XML document that holds only an empty WidgetData
 * root, serialized with the bundled XMLSerializer.
 */
package com.garderen.ext.templating.ui.widget.tbp;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.widgets.DateTransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.OutputFormat;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TimeBasedInvPolicyXfrmWidget extends DateTransformingWidget {

	private static ContextLogger logger = LoggingManager
			.getContextLogger(TimeBasedInvPolicyXfrmWidget.class);

	public TimeBasedInvPolicyXfrmWidget(AttributeDefinitionData data) {
		super(data);

	}

	@Override
	protected void configureSubmitEventListener() {
		addSubmitEventListener(new TimeBasedInvPolicySubmitListener());
	}

	@Override
	public String getValueStr() throws AuthorizationException,
			ValidationException, ApplicationException {

		String value = (String) getValue();

		// Null and '-2' pass through unchanged; every other stored value, TTL XML included, comes
		// back as an empty string, and the cast assumes getValue holds a String.
		if (value != null && !value.equals("-2")) {
			value = "";
		}

		return value;
	}

	@Override
	public String getData() throws AuthorizationException,
			ApplicationException, ValidationException {
		String XML = null;

		// Any failure while building or serializing is swallowed and logged only at debug level,
		// so callers receive null instead of an exception.
		try {
			XML = createXML();
			if (logger.isDebugEnabled()) {
				logger.debug("XML>>" + XML);
			}

		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Exception>>" + e.getMessage());
			}

		}

		return XML;
	}

	/**
	 * Each call creates a new empty DOM document from the default JAXP factory.
	 */
	private Document getDocumentElement() throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

		DocumentBuilder db = dbf.newDocumentBuilder();

		Document dom = db.newDocument();

		return dom;

	}

	private String createXML() throws Exception {

		Document dom = getDocumentElement();

		// The root always stays empty: neither the widget value nor the TTL is written into it.
		Element rootElementWidgetData = dom.createElement("WidgetData");

		dom.appendChild(rootElementWidgetData);

		String xml = getXMLString(dom);

		return xml;
	}

	private String getXMLString(Document dom) throws Exception {
		StringWriter sw = new StringWriter();

		XMLSerializer serializer = new XMLSerializer(sw, new OutputFormat(dom));

		serializer.serialize(dom);

		return sw.toString();
	}

}
