/*
 * Writes the date selector widget's markup from a JSP tag. doStartLogic marshals a Dateselector
 * bean (length, size, default value, year range) to XML through asXML, and can read the current
 * field value from a named form bean. It packs both, with the input name and visibility, into a
 * map for DateTransformingWidget. It then writes either the widget's head or body HTML, depending
 * on outputContext. Reflection, encoding, I/O and marshalling failures are rethrown as
 * ApplicationException, and release clears the string attributes.
 */
package com.garderen.as.ui.common.selectors.datetime.tag;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.DateTransformingWidget;
import com.garderen.as.ui.common.widgets.Dateselector;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.as.ui.common.widgets.WidgetFactory;
import com.garderen.exolab.castor.util.Configuration;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.org.apache.xml.internal.serialize.OutputFormat;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionErrors;
import org.xml.sax.DocumentHandler;
import org.xml.sax.SAXException;

/**
 * Renderer tag for the dateSelector widget.
 */
public class RenderDateTimeWidget extends VgnTagSupport {
	private String outputContext = null;
	private String formFieldValue = null;
	private String property = null;
	private String name = null;
	private String scope = null;
	private String formFieldName = null;
	private String disable = null;
	private String visible = null;
	private String displayTimeField = null;
	private String timeValue = null;
	private String defaultValue = null;
	/**
	 * maxLength and size default to 10; minYear and maxYear default to 0 unless the tag sets them.
	 */
	private int maxLength = 10;
	private int size = 10;
	private int minYear;
	private int maxYear;
	/**
	 * Used both as the widgetName entry in the data map and as the key for looking up the XSLT in
	 * WidgetFactory.
	 */
	private final String className = "VCMDateWidget";

	@Override
	public int doStartLogic(ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException {
		String html = null;
		String xmlData = null;
		Dateselector dss = new Dateselector();

		dss.setMaxlength(getMaxLength());
		dss.setSize(getSize());
		dss.setDefaultValue(getDefaultValue());
		dss.setMaxyear(getMaxYear());
		dss.setMinyear(getMinYear());

		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		String contextPath = ContextUtils.getContextPathForIncluded(request);
		Locale locale = VgnLocale.getLocale(request);

		try {
			xmlData = asXML(dss);

			// Without a bean name, formFieldName and formFieldValue are taken as given by the tag
			// attributes. With one, the field name becomes property and the value is read from the
			// bean.
			if (name != null && !name.equals("")) {

				formFieldName = getProperty();

				int beanScope = PageContext.SESSION_SCOPE;

				// Only the exact string "request" selects request scope; null, "page" or any other
				// value falls back to session scope.
				if ("request".equals(getScope())) {
					beanScope = PageContext.REQUEST_SCOPE;
				}
				Object formBean = pageContext.getAttribute(name, beanScope);

				// fall back to the VgnSession for session scoped beans
				if (formBean == null && beanScope == PageContext.SESSION_SCOPE) {
					// This extra lookup runs only for session scope, and only when the page
					// context has no attribute by that name.
					VgnSession session = VgnSessionMgr.getSession(request, true);
					if (session != null) {
						formBean = session.getAttribute(name);
					}
				}

				if (formBean != null) {
					// getSimpleProperty returns the property converted to a String. A missing
					// getter raises NoSuchMethodException, and getter failures raise
					// IllegalAccessException or InvocationTargetException, all handled below.
					formFieldValue = BeanUtils.getSimpleProperty(formBean, property);
				} else {
					// A named bean that is found in neither place is an error, reported with
					// message "1" and no cause.
					MsgObject msg = SelectorsDatetimeTagMsg.getMsgObject("1");
					throw ApplicationException.getOne(this, msg, null);
				}
			}

			// Create Map that will store the params required by the widget
			HashMap data = new HashMap();
			data.put("widgetName", className);
			data.put("data", xmlData);
			data.put("formInputName", formFieldName);
			data.put("formInputValue", formFieldValue);
			data.put("visible", visible);

			TransformingWidget tw = null;
			String xslt = WidgetFactory.getWidgetXSLT(className);

			tw = new DateTransformingWidget(data);

			// Boolean.valueOf(String) is true only for "true" in any case, so a null or other
			// disable value leaves the widget enabled.
			tw.setDisabled(Boolean.valueOf(disable));
			tw.setContextPath(contextPath);
			tw.setConsiderDefault(Boolean.valueOf(disable));
			tw.setXSLT(xslt);
			tw.initialize(request);
			// Only "head" or "body" produce output; a null or other outputContext leaves html null
			// and nothing is written.
			if (outputContext != null) {
				if (outputContext.equals("head"))
					html = tw.getHeaderHtml(locale);
				else if (outputContext.equals("body"))
					html = tw.getBodyHtml(locale);
			}
			if (html != null) {
				doWrite(html);
			}
			// The tag body is never evaluated.
			return SKIP_BODY;
		} catch (UnsupportedEncodingException ex) {
			// Each checked exception is reported the same way: message "2" carrying the
			// exception's message, with the exception kept as the cause.
			MsgObject msg = SelectorsDatetimeTagMsg.getMsgObject("2", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} catch (IllegalAccessException ex) {
			MsgObject msg = SelectorsDatetimeTagMsg.getMsgObject("2", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} catch (InvocationTargetException ex) {
			MsgObject msg = SelectorsDatetimeTagMsg.getMsgObject("2", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} catch (IOException ex) {
			MsgObject msg = SelectorsDatetimeTagMsg.getMsgObject("2", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} catch (MarshalException ex) {
			MsgObject msg = SelectorsDatetimeTagMsg.getMsgObject("2", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} catch (com.garderen.exolab.castor.xml.ValidationException ex) {
			MsgObject msg = SelectorsDatetimeTagMsg.getMsgObject("2", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} catch (NoSuchMethodException ex) {
			MsgObject msg = SelectorsDatetimeTagMsg.getMsgObject("2", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		}
	}

	/**
	 * The int attributes maxLength, size, minYear and maxYear are not reset here and keep their
	 * last values.
	 */
	public void release() {
		super.release();
		setOutputContext(null);
		setFormFieldValue(null);
		setFormFieldName(null);
		setProperty(null);
		setName(null);
		setScope(null);
		setDisable(null);
		setVisible(null);
		setDisplayTimeField(null);
		setTimeValue(null);
		setDefaultValue(null);
	}

	/**
	 * Serializes the bean into a UTF-8 string with no XML declaration. The Marshaller emits SAX
	 * events to a serializer that writes through osw into the in-memory buffer, which is then
	 * decoded as UTF-8.
	 */
	private String asXML(Object object) throws UnsupportedEncodingException, IOException, MarshalException,
			com.garderen.exolab.castor.xml.ValidationException {
		String xmlString = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		OutputStreamWriter osw = new OutputStreamWriter(bos, "UTF-8");

		OutputFormat format = new OutputFormat(Configuration.getOutputFormat());

		DocumentHandler docHandler = null;
		try {
			format.setEncoding("UTF-8");
			XMLSerializer serializer = new XMLSerializer(Configuration.getSerializer());
			format.setOmitXMLDeclaration(true);
			serializer.setOutputFormat(format);
			serializer.setOutputCharStream(osw);
			docHandler = serializer.asDocumentHandler();
		} catch (SAXException ex) {
			// Wrapping the SAXException keeps the method's throws list to the marshalling
			// exceptions the caller already handles.
			throw new MarshalException(ex.getMessage());
		}

		Marshaller marshaller = new Marshaller(docHandler);
		marshaller.marshal(object);

		xmlString = bos.toString("UTF-8");
		return xmlString;
	}

	public String getOutputContext() {
		return this.outputContext;
	}

	public void setOutputContext(String outputContext) {
		this.outputContext = outputContext;
	}

	public String getDisable() {
		return this.disable;
	}

	public void setDisable(String disable) {
		this.disable = disable;
	}

	public String getVisible() {
		return this.visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public int getMaxLength() {
		return this.maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public int getSize() {
		return this.size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getDisplayTimeField() {
		return this.displayTimeField;
	}

	public void setDisplayTimeField(String displayTimeField) {
		this.displayTimeField = displayTimeField;
	}

	public String getTimeValue() {
		return this.timeValue;
	}

	public void setTimeValue(String timeValue) {
		this.timeValue = timeValue;
	}

	public int getMinYear() {
		return this.minYear;
	}

	public void setMinYear(int minYear) {
		this.minYear = minYear;
	}

	public int getMaxYear() {
		return this.maxYear;
	}

	public void setMaxYear(int maxYear) {
		this.maxYear = maxYear;
	}

	public String getDefaultValue() {
		// A null default is replaced and stored as an empty string, so the Dateselector never
		// receives null from here.
		if (defaultValue == null) {
			this.defaultValue = "";
		}

		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getFormFieldValue() {
		return this.formFieldValue;
	}

	public void setFormFieldValue(String formFieldValue) {
		this.formFieldValue = formFieldValue;
	}

	public String getProperty() {
		return this.property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFormFieldName() {
		return formFieldName;
	}

	public void setFormFieldName(String formFieldName) {
		this.formFieldName = formFieldName;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String sc) {
		scope = sc;
	}

}
