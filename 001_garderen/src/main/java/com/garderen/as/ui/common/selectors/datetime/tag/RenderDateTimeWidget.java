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
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.BeanUtils;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.xml.sax.DocumentHandler;

/**
 * JSP tag that marshals a Dateselector to XML and writes the widget's head or body HTML from it.
 * The tag body is never evaluated.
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
   * Both default to 10. minYear and maxYear default to 0 when the tag does not set them.
   */
  private int maxLength = 10;
  private int size = 10;
  private int minYear;
  private int maxYear;

  /**
   * Used both as the widget name in the data map and as the key for looking up the XSLT.
   */
  private final String className = "VCMDateWidget";

  /* (non-Javadoc)
   * 
   * @see com.garderen.as.ui.common.taglib.VgnTagSupport#doStartLogic(VgnActionErrors) */
  public int doStartLogic(com.garderen.as.ui.common.VgnActionErrors errors)
          throws ApplicationException, AuthorizationException, ValidationException {
    String html = null;
    String xmlData = null;
    // Create the date selector from the tag attributes

    Dateselector dss = new Dateselector();
    dss.setMaxlength(getMaxLength());
    dss.setSize(getSize());
    // getDefaultValue never returns null. A missing value becomes "".
    dss.setDefaultValue(getDefaultValue());
    dss.setMaxyear(getMaxYear());
    dss.setMinyear(getMinYear());

    // get context path
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    String contextPath = ContextUtils.getContextPathForIncluded(request);

    // get the locale
    Locale locale = VgnLocale.getLocale(request);
    try {
      xmlData = asXML(dss);
      // The form bean is looked up only when name is given. Otherwise formFieldName and
      // formFieldValue keep whatever the tag attributes set.
      if (name != null && !name.equals("")) {
        // When a bean is named, the input name always becomes the property name, replacing any
        // formFieldName attribute.
        formFieldName = getProperty();
        // Any scope other than exactly "request", including null, is treated as session scope.
        int beanScope = PageContext.SESSION_SCOPE;
        if ("request".equals(getScope())) {
          beanScope = PageContext.REQUEST_SCOPE;
        }

        Object formBean = pageContext.getAttribute(name, beanScope);
        // The session lookup falls back to the VgnSession, which is created if absent, before the
        // bean is reported as missing.
        if (formBean == null && beanScope == PageContext.SESSION_SCOPE) {
          VgnSession session = VgnSessionMgr.getSession(request, true);
          if (session != null) formBean = session.getAttribute(name);
        }

        // A named bean that cannot be found is an error, not an empty field.
        if (formBean == null) {
          MsgObject msg = SelectorsDatetimeTagMsg.getMsgObject("1");
          throw ApplicationException.getOne(this, msg, null);
        }
        // Reflection failures from this call (no such method, access, invocation) are wrapped
        // below.
        formFieldValue = BeanUtils.getSimpleProperty(formBean, property);
      }
      HashMap data = new HashMap();
      data.put("widgetName", className);
      data.put("data", xmlData);
      data.put("formInputName", formFieldName);
      data.put("formInputValue", formFieldValue);
      data.put("visible", visible);

      TransformingWidget tw = null;

      String xslt = WidgetFactory.getWidgetXSLT(className);
      tw = new DateTransformingWidget(data);
      // Boolean.valueOf is true only for "true" in any letter case, and null gives false. The same
      // disable flag also sets considerDefault.
      tw.setDisabled(Boolean.valueOf(disable));
      tw.setContextPath(contextPath);
      tw.setConsiderDefault(Boolean.valueOf(disable));
      tw.setXSLT(xslt);
      tw.initialize(request);

      // A null outputContext, or any value other than "head" or "body", writes nothing but still
      // skips the body.
      if (outputContext != null) {
        if (outputContext.equals("head")) {
          html = tw.getHeaderHtml(locale);
        } else if (outputContext.equals("body")) {
          html = tw.getBodyHtml(locale);
        }
      }

      // Output the original html
      if (html != null) {
        doWrite(html);
      }

      // We do not want the tag body evaluated
      return Tag.SKIP_BODY;
    } // end try
    catch (UnsupportedEncodingException ex) {
      // Every checked failure is reported under the same message "2", carrying the cause's message
      // and the cause itself.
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

  /* (non-Javadoc)
   * 
   * @see javax.servlet.jsp.tagext.Tag#release() */
  public void release() {
    // Only the String attributes are reset. maxLength, size, minYear and maxYear keep their last
    // values.
    super.release();
    // reset the string attributes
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

  /** Marshals the given object to a UTF-8 XML string without XML declaration. */
  private String asXML(Object object) throws UnsupportedEncodingException, IOException,
          MarshalException, com.garderen.exolab.castor.xml.ValidationException {

    String xmlString = null;
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // The writer encodes UTF-8, and the bytes are decoded as UTF-8 below. Both charsets must stay
    // the same.
    OutputStreamWriter osw = new OutputStreamWriter(bos, "UTF-8");

    OutputFormat format = Configuration.getDefaultOutputFormat();
    // The encoding declared in the format matches the writer's charset.
    format.setEncoding("UTF-8");
    Serializer serializer = Configuration.getDefaultSerializer();

    // Remove the XML declaration
    format.setOmitXMLDeclaration(true);
    serializer.setOutputFormat(format);

    // serializer writes through the UTF-8 writer
    serializer.setOutputCharStream(osw);
    DocumentHandler docHandler = serializer.asDocumentHandler();
    Marshaller marshaller = new Marshaller(docHandler);
    marshaller.marshal(object);

    // Decodes with the charset the writer used to encode.
    xmlString = bos.toString("UTF-8");

    return xmlString;
  }

  /** @return Returns the outputContext. */
  public String getOutputContext() {
    return outputContext;
  }

  /** @param outputContext The outputContext to set. */
  public void setOutputContext(String outputContext) {
    this.outputContext = outputContext;
  }

  /** @return Returns the disable. */
  public String getDisable() {
    return disable;
  }

  /** @param disable The disable to set. */
  public void setDisable(String disable) {
    this.disable = disable;
  }

  /** @return Returns the visible. */
  public String getVisible() {
    return visible;
  }

  /** @param visible The visible to set. */
  public void setVisible(String visible) {
    this.visible = visible;
  }

  /** @return Returns the maxLength. */
  public int getMaxLength() {
    return maxLength;
  }

  /** @param maxLength The maxLength to set. */
  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }

  /** @return Returns the size. */
  public int getSize() {
    return size;
  }

  /** @param size The size to set. */
  public void setSize(int size) {
    this.size = size;
  }

  /** @return Returns the displayTimeField. */
  public String getDisplayTimeField() {
    return displayTimeField;
  }

  /** @param displayTimeField The displayTimeField to set. */
  public void setDisplayTimeField(String displayTimeField) {
    this.displayTimeField = displayTimeField;
  }

  /** @return Returns the timeValue. */
  public String getTimeValue() {
    return timeValue;
  }

  /** @param timeValue The timeValue to set. */
  public void setTimeValue(String timeValue) {
    this.timeValue = timeValue;
  }

  /** @return Returns the minYear. */
  public int getMinYear() {
    return minYear;
  }

  /** @param minYear The minYear to set. */
  public void setMinYear(int minYear) {
    this.minYear = minYear;
  }

  /** @return Returns the maxYear. */
  public int getMaxYear() {
    return maxYear;
  }

  /** @param maxYear The maxYear to set. */
  public void setMaxYear(int maxYear) {
    this.maxYear = maxYear;
  }

  /** @return Returns the defaultValue. */
  public String getDefaultValue() {
    // Null is replaced lazily, so a value cleared by release() reads as "" on the next use.
    if (defaultValue == null) {
      defaultValue = "";
    }
    return defaultValue;
  }

  /** @param defaultValue The defaultValue to set. */
  public void setDefaultValue(String defaultValue) {
    this.defaultValue = defaultValue;
  }

  /** @return Returns the formFieldValue. */
  public String getFormFieldValue() {
    return formFieldValue;
  }

  /** @param formFieldValue The formFieldValue to set. */
  public void setFormFieldValue(String formFieldValue) {
    this.formFieldValue = formFieldValue;
  }

  /** @return Returns the property. */
  public String getProperty() {
    return property;
  }

  /** @param property The property to set. */
  public void setProperty(String property) {
    this.property = property;
  }

  /** @return Returns the name. */
  public String getName() {
    return name;
  }

  /** @param name The name to set. */
  public void setName(String name) {
    this.name = name;
  }

  /** @return Returns the formFieldName. */
  public String getFormFieldName() {
    return formFieldName;
  }

  /** @param formFieldName The formFieldName to set. */
  public void setFormFieldName(String formFieldName) {
    this.formFieldName = formFieldName;
  }

  /** @return Returns the scope. */
  public String getScope() {
    return scope;
  }

  /** @param scope The scope to set. */
  public void setScope(String scope) {
    this.scope = scope;
  }
}
