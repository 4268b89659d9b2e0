package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.JavaScriptUtils;
import com.garderen.as.ui.common.util.XSLTUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Base class for "widgets". Widgets are attribute editors with a fixed
 * interface (user interface and bean interface).
 * 
 * The widget specifies its HTML presence by using XSLT. This class only does
 * server-side transformations.
 */
public class TransformingWidget implements IWidget, Serializable
{
  /**
   * Static and shared by every widget instance, like xslCache below.
   */
  private static final ContextLogger logger = LoggingManager
      .getContextLogger(TransformingWidget.class.getName());
  private static final String XML_DECLARATION = "<?xml version=\"1.0\"?>";
  private Object originalValue = null;

public void setOriginalValue(Object originalValue)
  {
  this.originalValue = originalValue;
  }

  public Object getOriginalValue()
  {
  return originalValue;
  }
  /*
   * Widget data effeciency hashcode comparison
   */
  private static Map<String, Integer> xslCache = new ConcurrentHashMap<String, Integer>();
  /**
   * Transformation parameter. Contains the displayName value
   */
  public static final String DISPLAY_NAME = "displayName";
  /**
   * Transformation parameter. Contains the helpText value
   */
  public static final String HELP_TEXT = "helpText";
  /**
   * Transformation parameter. Contains unique form field name or id
   */
  public static final String INPUT_NAME = "formInputName";
  /**
   * Transformation parameter. Contains the current value of the field
   * represented by this widget
   */
  public static final String INPUT_VALUE = "formInputValue";
  /**
   * Transformation parameter. This parameter is used to tell the XSL
   * transformation what portion of the HTML document should be generated. See
   * the two other constants below.
   */
  public static final String OUTPUT_CONTEXT = "outputContext";
  /**
   * Transformation parameter value for OUTPUT_CONTEXT. Tells the transformation
   * that the header chunk of the XHTML document should be generated.
   */
  public static final String OUTPUT_CONTEXT_HEAD = "head";
  /**
   * Transformation parameter value for OUTPUT_CONTEXT. Tells the transformation
   * that the body chunk of the XHTML document should be generated.
   */
  public static final String OUTPUT_CONTEXT_BODY = "body";
  /**
   * Transformation parameter. Contains the data type of the value
   */
  public static final String FORM_INPUT_VALUE_TYPE = "formInputValueType";
  /**
   * Transformation parameter value for FORM_INPUT_VALUE_TYPE. Tells the
   * transformation that the type of the value is numeric.
   */
  public static final String TYPE_NUMBER = "number";
  /**
   * Transformation parameter value for FORM_INPUT_VALUE_TYPE. Tells the
   * transformation that the type of the value is not numeric.
   */
  public static final String TYPE_STRING = "string";
  /**
   * Transformation parameter. Contains the vgn session key of the current
   * request.
   */
  public static final String VGN_SESSION_KEY = "vgnSessionKey";
  /**
   * The XSLT stylesheet used to transform the data for this widget.
   */
  protected String _xslt;
  /**
   * Stores metadata for the widget
   */
  protected AttributeDefinitionData _data = null;
  /**
   * List of widget submit event listeners
   */
  protected List _submitEventListeners;
  /**
   * Should this widget be involved in the submit operation?
   */
  protected boolean _disabled;
  /**
   * Should this widget be rendered?
   */
  protected boolean _visible;
  /**
   * The name or id of the form field being produced.
   */
  protected String _formName;
  /**
   * Should this widget use its default value or the value attribute that was
   * explicitly set on it?
   */
  protected boolean _considerDefault;
  /**
   * The explicitly set value for this widget
   */
  protected Object _value;
  /**
   * When true, the label sits left of the field; the constructor defaults it to true.
   */
  protected boolean _horizontal;
  /**
   * <code>true</code> if the widget is being nested inside of another widget
   */
  protected boolean _nested;
  /**
   * True if this widget supports being nested inside of another widget
   */
  protected boolean _supportsNesting;
  /**
   * The servlet request processed by the controller servlet that created this
   * bean
   */
  protected transient HttpServletRequest _request = null;
  /**
   * The context path that this widget needs to reach its css and javascript
   * files.
   */
  protected String _contextPath;

  /**
   * The listener list is not created here; it stays null until initialize runs.
   */
  public TransformingWidget(AttributeDefinitionData data)
  {
    _data = data;
    _visible = true;
    _disabled = false;
    _considerDefault = true;
    _supportsNesting = false;
    _nested = false;
    _horizontal = true;
  }


  /**
   * @see IWidget#getProperty(String)
   */
  @Override
  public String getProperty(String property, Locale locale)
      throws AuthorizationException, ValidationException,
      ApplicationException
  {
    // These properties are not in the attribute definition data and therefore
    // the bean utilities can't extract their values, need
    // to return them separately
    if (property.equalsIgnoreCase("visible"))
    {
      // These seven names match case-insensitively and never reach BeanUtils; every other name is
      // read from _data with its exact spelling.
      return String.valueOf(getVisible());
    }
    else if (property.equalsIgnoreCase("horizontal"))
    {
      return String.valueOf(getHorizontal());
    }
    else if (property.equalsIgnoreCase("disabled"))
    {
      return String.valueOf(getDisabled());
    }
    else if (property.equalsIgnoreCase("formname"))
    {
      return getFormName();
    }
    else if (property.equalsIgnoreCase("value"))
    {
      return getValueStr();
    }
    else if (property.equalsIgnoreCase("head"))
    {
      return getHeaderHtml(locale);
    }
    else if (property.equalsIgnoreCase("body"))
    {
      return getBodyHtml(locale);
    }
    else
    {
      Object obj = null;
      try
      {
        // This lookup runs first even for displayName and helpText, so those two still fail if
        // _data has no such bean property. Their value is then replaced by the locale-specific
        // text.
        obj = BeanUtils.getProperty(_data, property);
        if (DISPLAY_NAME.equals(property))
        {
          obj = getAttributeDefinitionData().getDisplayName(locale);
        }
        else if (HELP_TEXT.equals(property))
        {
          obj = getAttributeDefinitionData().getHelpText(locale);
        }
      }
      catch (IllegalAccessException ex)
      {
        // All three reflection failures map to the same ERR_GET_PROPERTY message, with the
        // property name as its argument.
        MsgObject msg = UiCommonWidgetsMsg.getMsgObject(UiCommonWidgetsMsg.ERR_GET_PROPERTY, property);
        throw ApplicationException.getOne(this, msg, ex);
      }
      catch (InvocationTargetException ex)
      {
        MsgObject msg = UiCommonWidgetsMsg.getMsgObject(UiCommonWidgetsMsg.ERR_GET_PROPERTY, property);
        throw ApplicationException.getOne(this, msg, ex);
      }
      catch (NoSuchMethodException ex)
      {
        MsgObject msg = UiCommonWidgetsMsg.getMsgObject(UiCommonWidgetsMsg.ERR_GET_PROPERTY, property);
        throw ApplicationException.getOne(this, msg, ex);
      }

      // A property whose value is null is returned as null, not as "null".
      return (obj == null) ? null : obj.toString();
    }
  }

  /**
   * @see IWidget#getProperty(String)
   */
  public String getProperty(String property) throws AuthorizationException,
      ValidationException, ApplicationException
  {
    return getProperty(property, VgnLocale.getLocale());
  }

  /**
   * Sets the servlet request processed by the controller servlet. <b>
   * Important!</b> For the getBodyHtml() and getHeaderHtml() methods to work
   * this must be set before calling those methods.
   */
  public void setRequest(HttpServletRequest request)
  {
    _request = request;
  }

  /**
   * @return The request processed by the controller servlet if the request was
   *         set
   * @see #getSession()
   */
  protected HttpServletRequest getRequest()
  {
    return _request;
  }

  /**
   * @return The session object associated with the current request if the
   *         request is set
   * @see #getRequest()
   */
  protected VgnSession getSession()
  {
    if (_request != null)
    {
      // Without a request set, no session lookup is attempted and null is returned.
      return VgnSessionMgr.getSession(_request, false);
    }
    else
    {
      return null;
    }
  }

  /**
   * Determine if the labels and fields are displayed in vertical alignment
   * (label before the field) or in horizontal alignment (label left of the
   * field).
   * 
   * @return <code>true</code> if data is displayed horizontally
   */
  @Override
  public boolean getHorizontal()
  {
    return _horizontal;
  }

  /**
   * Set the direction for the orientation of the label and the data field for
   * the attribute. Can be either horizontal (label on the left, value on the
   * right) or vertical (label on top, value below).
   * 
   * @param horizontal
   *            If <code>true</code>, then label on left, value on right.
   *            Otherwise, label on top, value on bottom.
   */
  @Override
  public void setHorizontal(boolean horizontal)
  {
    _horizontal = horizontal;
  }

  /**
   * Returns the name of the widget from the attribute definition data.
   * 
   * @return the name of the widget
   */
  @Override
  public String getWidgetName()
  {
    return _data.getWidgetName();
  }

  /**
   * Returns one of the two known data types, either numerical or string.
   * Everything that is not numerical is a string. The data type is passed to
   * the transformation as a parameter.
   * 
   * @return the data type of the value
   */
  public String getDataType()
  {
    DataType dt = _data.getDataType();
    // Only numerical types give "number"; every other type, CLOB included, is passed to the
    // stylesheet as "string".
    if (dt.isNumerical())
    {
      return TYPE_NUMBER;
    }
    else
    {
      return TYPE_STRING;
    }
  }

  /**
   * Returns the raw widget data of the attribute definition.
   * 
   * @return Returns the raw data of the widget.
   */
  protected String getRawData()
  {
    // use the request locale when a request is set
    HttpServletRequest request = getRequest();
    // The request locale is preferred, so the same widget can yield different data per request.
    if (request != null)
    {
      return _data.getWidgetData(request.getLocale());
    }
    return _data.getWidgetData();
  }

  /**
   * Returns the XML data for the widget.
   * 
   * @return the XML data for the widget.
   */
  @Override
  public String getData() throws AuthorizationException,
      ApplicationException, ValidationException
  {
    // Note that getValue() is not included here
    StringBuilder sb = new StringBuilder(1024);
    // Gives, for example, <?xml version="1.0"?><widget>RAW</widget>; subclasses can change the
    // wrapper by overriding the tag methods.
    sb.append(XML_DECLARATION);
    sb.append(getWidgetStartTag());
    sb.append(getRawData());
    sb.append(getWidgetEndTag());
    return sb.toString();
  }

  /**
   * Returns the XSL string that is used to transform the data.
   * 
   * @return the XSLT stylesheet used to transform
   */
  public String getXSLT()
  {
    return _xslt;
  }

  /**
   * Programmatically set the XSL transformation associated with this
   * transforming widget.
   * 
   * @param xslt
   *            A valid XSL transformation document appropriate for this
   *            TransformingWidget.
   */
  public void setXSLT(String xslt)
  {
    _xslt = xslt;
  }

  /**
   * Determines if the current widget has the specified id for its associated
   * attribute in the content type definition.
   * 
   * @return <code>true</code> if the passed <ID> matches the <ID> of the
   *         current widget.
   * @param id
   *            An <ID> in a string format
   */
  @Override
  public boolean hasId(String id)
  {
    // A null id throws NullPointerException; the comparison is against the string form of the
    // attribute id.
    return id.equals(_data.getId().toString());
  }

  /**
   * Gets the attribute data associated with this widget.
   * 
   * @return the attribute data associated with this widget.
   */
  @Override
  public AttributeDefinitionData getAttributeDefinitionData()
  {
    return _data;
  }

  /**
   * Determines if the current widget has a specified name (the name of its
   * attribute).
   * 
   * @return <code>true</code> if the string is the same as that of its
   *         AttributeDefintion.
   */
  @Override
  public boolean hasName(String name)
  {
    // A null name throws NullPointerException.
    return name.equals(_data.getName());
  }

  /**
   * Registers the passed <b>WidgetSubmitListener</b> instance for
   * notification/callback purposes.
   * 
   * @param listener
   *            A listener to accept notification of submits on a widget.
   */
  public void addSubmitEventListener(WidgetSubmitListener listener)
  {
    // The list exists only after initialize, so adding or removing before that throws
    // NullPointerException.
    _submitEventListeners.add(listener);
  }

  /**
   * Removes the passed <b>WidgetSubmitListener</b> instance from the list of
   * instances registered for notification/callback purposes.
   * 
   * @param listener
   *            A listener to accept notification of submits on a widget.
   */
  public void removeSubmitEventListener(WidgetSubmitListener listener)
  {
    _submitEventListeners.remove(listener);
  }

  /**
   * Notifies all registered submit listeners; listeners also populate the
   * instance when the event reports a submitted value.
   * 
   * @param evt
   *            A WidgetSubmitEvent that indicates a request from a user to
   *            submit a form in the user interface.
   */
  @Override
  public void fireSubmitEvent(WidgetSubmitEvent evt)
      throws AuthorizationException, ValidationException,
      ApplicationException
  {
    for (Iterator it = _submitEventListeners.iterator(); it.hasNext();)
    {
      WidgetSubmitListener listener = (WidgetSubmitListener) it.next();
      // getValueSubmitted is checked again after each listener's submitPerformed, so it decides
      // populateInstance separately for every listener.
      listener.submitPerformed(evt);
      if (evt.getValueSubmitted())
      {
        listener.populateInstance(evt);
      }
    }
  }

  /**
   * Configures and assigns the event listener for handling
   * <code>WidgetSubmitEvents</code>. By default a
   * <code>BasicSubmitEventListener</code> is registered.
   */
  protected void configureSubmitEventListener()
  {
    addSubmitEventListener(new BasicSubmitEventListener());
  }

  protected String getWidgetStartTag()
  {
    return "<widget>";
  }

  protected String getWidgetEndTag()
  {
    return "</widget>";
  }

  /**
   * Performs necessary initialization work before the widget will be used.
   */
  @Override
  public void initialize(HttpServletRequest request)
      throws ApplicationException, AuthorizationException,
      ValidationException
  {
    // Order matters: the request is set first, and the context path and form name are derived from
    // it and from _data. Calling initialize again replaces the listener list and drops earlier
    // listeners.
    setRequest(request);
    resetValue();
    setVisible(true);
    setDisabled(false);
    setContextPath(ContextUtils.getContextPath(request));
    setFormName(createFormName());
    _submitEventListeners = new ArrayList();
    configureSubmitEventListener();
  }

  /**
   * Performs the XML data XSL transform and returns the result as a string.
   * 
   * @return the transformed string.
   */
  public String transform(Map params) throws AuthorizationException,
      ValidationException, ApplicationException
  {
    StringWriter sout = new StringWriter();
    StreamResult sres = new StreamResult(sout);

    // getData and getXSLT must both be non-null; a null XSLT throws here, before any cache check.
    StringReader sr_xml = new StringReader(getData());
    StringReader sr_xslt = new StringReader(getXSLT());

    Source src_xml = new StreamSource(sr_xml);
    Source src_xslt = new StreamSource(sr_xslt);

    /*
     * Widget data effeciency hashcode comparison
     */
    boolean newXsl = true;
    String widgetName = getWidgetName();
    // Only hash codes are compared, not the stylesheet text. newXsl is false only when this widget
    // name already has an entry with an equal hash; a first use or a changed stylesheet stores the
    // new hash.
    Integer cachedHash = xslCache.get(widgetName);
    int newHash = getXSLT().hashCode();
    if (cachedHash != null)
    {
      int oldHash = cachedHash;
      if (newHash != oldHash)
      {
        newXsl = true;
      }
      else
      {
        newXsl = false;
      }
    }
    // remember the hash of a new or changed XSL
    if (newXsl)
    {
      xslCache.put(widgetName, newHash);
      // The stylesheet preview is built only with debug enabled, since it copies up to a thousand
      // characters.
      if (logger.isDebugEnabled())
      {
        String xsl = getXSLT();
        int endIdx = (xsl.length() < 1000) ? xsl.length()
            : (1000 - 1);
        logger.debug("Caching XSL. Length is " + xsl.length()
            + " chars. First " + (endIdx + 1) + " chars of the XSL: "
            + xsl.substring(0, endIdx));
      }
    }

    try
    {
      // newXsl tells XSLTUtils whether the stylesheet differs from the one last seen under this
      // widget name.
      XSLTUtils.transform(src_xml, src_xslt, sres, params,
          widgetName, newXsl);
    }
    catch (TransformerConfigurationException ex)
    {
      // Both transformer failures become one ApplicationException that carries the widget name and
      // the cause message.
      MsgObject msg = UiCommonWidgetsMsg.getMsgObject(UiCommonWidgetsMsg.ERR_TRANSFORMER,
          getWidgetName(), ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }
    catch (TransformerException ex)
    {
      MsgObject msg = UiCommonWidgetsMsg.getMsgObject(UiCommonWidgetsMsg.ERR_TRANSFORMER,
          getWidgetName(), ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }
    return sout.toString();
  }

  /**
   * Initializes all the parameters passed to the XSLT stylesheet.
   * 
   * @param params
   *            All the parameters the transform wants.
   * @param head
   *            <code>true</code> if header else body chunk.
   * @param locale
   *            The locale to use in creating the parameters.
   * @throws AuthorizationException
   *             if a session key in the CMS system can't be found or is invalid
   *             for the current user
   * @throws ValidationException
   *             if the value of an attribute retrieved doesn't match what is
   *             expected / allowed.
   */
  protected void initializeParameters(Map params, boolean head,
      Locale locale) throws AuthorizationException,
      ValidationException, ApplicationException
  {
    // The values are strings except clientLocale, which goes in as a Locale object. visible is
    // always "true", whatever _visible holds.
    params.put(INPUT_NAME, getFormName());
    params.put("disable", String.valueOf(getDisabled()));
    params.put("contextPath", ContextUtils
        .getContextPath(_request));
    params.put("considerDefault", String
        .valueOf(getConsiderDefault()));
    params.put(FORM_INPUT_VALUE_TYPE, getDataType());
    params.put(VGN_SESSION_KEY, VgnSessionMgr.getSessionKey(_request));
    params.put("visible", Boolean.TRUE.toString());
    params.put("clientLocale", locale);
  }

  /**
   * Returns the context path which this instance of the widget uses to reach
   * other resources.
   */
  @Override
  public String getContextPath()
  {
    return _contextPath;
  }

  /**
   * Sets the context path which this instance of the widget uses to reach
   * other resources.
   */
  @Override
  public void setContextPath(String contextPath)
  {
    _contextPath = contextPath;
  }

  /**
   * Returns the header information HTML document chunk.
   * 
   * @param locale
   *            The locale to use in getting the data
   * @throws AuthorizationException
   *             if a session key in the CMS system can't be found or is invalid
   *             for the current user
   * @return Returns the header information.
   */
  @Override
  public String getHeaderHtml(Locale locale) throws AuthorizationException,
      ValidationException, ApplicationException
  {
    Map params = new HashMap(64);
    // The head context is put in before initializeParameters, so an overriding
    // initializeParameters can replace it.
    params.put(OUTPUT_CONTEXT, OUTPUT_CONTEXT_HEAD);
    initializeParameters(params, true, locale);
    return transform(params);
  }

  /**
   * Returns the header information HTML document chunk.
   * 
   * @return Returns the header information.
   * @throws AuthorizationException
   *             if a session key in the CMS system can't be found or is invalid
   *             for the current user
   * @see #getHeaderHtml(Locale)
   */
  public String getHeaderHtml() throws AuthorizationException,
      ValidationException, ApplicationException
  {
    return getHeaderHtml(VgnLocale.getLocale());
  }

  /**
   * Returns the HTML portion of the form output from this element. This is a
   * block of HTML that "fits" inside the <form> tags to which the form element
   * belongs.
   * 
   * @param locale
   *            The locale to use when generating the output
   * @throws AuthorizationException
   *             If a session key in the CMS system can't be found or is invalid
   *             for the current user
   * @see #getBodyHtml()
   */
  @Override
  public String getBodyHtml(Locale locale) throws AuthorizationException,
      ValidationException, ApplicationException
  {

    Map params = new HashMap(64);
    initializeParameters(params, false, locale);
    // The body context is put in after initializeParameters, so no override can replace it.
    // formInputValue is left out entirely when the value is null.
    params.put(OUTPUT_CONTEXT, OUTPUT_CONTEXT_BODY);
    String val = getValueStr();
    if (val != null)
    {
      params.put(INPUT_VALUE, getValueStr());
    }
    return transform(params);
  }

  /**
   * @see #getBodyHtml(Locale)
   */
  public String getBodyHtml() throws AuthorizationException,
      ValidationException, ApplicationException
  {
    return getBodyHtml(VgnLocale.getLocale());
  }

  @Override
  public void setDisabled(boolean disabled)
  {
    _disabled = disabled;
  }

  @Override
  public boolean getDisabled()
  {
    return _disabled;
  }

  @Override
  public boolean getVisible()
  {
    return _visible;
  }

  @Override
  public void setVisible(boolean visible)
  {
    _visible = visible;
  }

  @Override
  public String getFormName()
  {
    return _formName;
  }

  /**
   * Sets the name of the form field being produced
   * 
   * @param formName
   *            the <name> or <id> of the form field
   */
  @Override
  public void setFormName(String formName)
  {
    _formName = formName;
  }

  /**
   * Sets if the widget should use its native default value or the value that was
   * explicitly set on it.
   * 
   * @param consider <code>true</code> if widget should use its default value.
   */
  @Override
  public void setConsiderDefault(boolean consider)
  {
    _considerDefault = consider;
  }

  /**
   * Return an indicator of if the widget should use it's native default value or
   * the value that was explicitly set on it.
   * 
   * @return <code>true</code> if the widget should use its default value.
   */
  @Override
  public boolean getConsiderDefault()
  {
    return _considerDefault;
  }

  /**
   * @see IWidget#setValue(Object)
   */
  @Override
  public void setValue(Object value) throws AuthorizationException,
      ValidationException, ApplicationException
  {
    // A CLOB value given as a stream is read fully into a String, so _value holds text and not the
    // stream; every other value is stored as given.
    if (value instanceof StreamOps && _data.getDataType().isCLOB())
    {
      StreamOps sOps = (StreamOps) value;
      StringWriter sw = new StringWriter();
      sOps.downloadWriter(sw);
      _value = sw.toString();
    }
    else
    {
      _value = value;
    }
  }

  /**
   * @see IWidget#getValue()
   */
  @Override
  public Object getValue() throws AuthorizationException,
      ValidationException, ApplicationException
  {
    return _value;
  }

  /**
   * Get the value of the widget as a string.  If this value is not
   * a String, then toString() is called on the value.
   * 
   * @return A string representation of the value.
   * @see IWidget#getValue()
   */
  public String getValueStr() throws AuthorizationException,
      ValidationException, ApplicationException
  {
    Object obj = getValue();
    if (obj != null)
    {
      return obj.toString();
    }
    else
    {
      return null;
    }
  }

  /**
   * Unsets the value that was explicitly set for this widget.
   */
  @Override
  public void resetValue() throws AuthorizationException,
      ValidationException, ApplicationException
  {
    _value = null;
  }

  /**
   * Sets a flag for if this widget is to be nested.
   * 
   * @param nested
   *            True if this widget is being nested.
   */
  @Override
  public void setNested(boolean nested)
  {
    _nested = nested;
  }

  /**
   * Returns a flag for if this widget is being nested in another widget
   * 
   * @return The flag for if the widget is nested.
   */
  @Override
  public boolean getNested()
  {
    return _nested;
  }

  /**
   * Set a flag for if this widget supports being nested within other
   * widgets.
   */
  @Override
  public void setSupportsNesting(boolean supports)
  {
    _supportsNesting = supports;
  }

  /**
   * Returns if this widget supports being nested within other widgets.
   * 
   * @return <code>true</code> if this widget supports nesting.
   */
  @Override
  public boolean getSupportsNesting()
  {
    return _supportsNesting;
  }

  /**
   * Returns a unique name that will be used for the name of the form element
   * generated by this widget. The generated name is made up of a unique prefix
   * constant and the id of the attribute.
   * 
   * @return The created name.
   */
  protected String createFormName()
  {
    // If the encoded id is "123", the form name is "coe_123"; two widgets share a name only if
    // their attribute ids match.
    return getElementPrefix() + JavaScriptUtils.encodeString(_data.getId().getId());
  }

  /**
   * Get the prefix used in generating an element name.
   * 
   * @return The static widget element name prefix.
   */
  protected static String getElementPrefix()
  {
    return "coe_";
  }
}
