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
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.upload.MultipartRequestWrapper;

/**
 * Renders an attribute definition by running its widget XSLT over the definition's widget data.
 * Every instance must go through initialize before listeners are added or submit events are fired,
 * because the listener list, request and form name are only set there.
 */
public class TransformingWidget implements IWidget, Serializable
{

    
	private static final ContextLogger logger = LoggingManager.
    getContextLogger(TransformingWidget.class.getName());
 
    private static final String XML_DECLARATION = "<?xml version=\"1.0\"?>";
    /**
     * Kept apart from _value; setValue, resetValue and initialize never touch it.
     */
    private Object originalValue = null;
    
     public void setOriginalValue(Object value) {
     	this.originalValue = value;
     }
     
     public Object getOriginalValue() {
     	return originalValue;
     }
    
     private   final static String WIDGET_START_TAG = "<widget>";
     private   final static String WIDGET_END_TAG = "</widget>";
	/**
     * Map of widget names to the hash code of the XSL last used for them.
     */
    private static Hashtable xslCache = new Hashtable();
    public static final String DISPLAY_NAME = "displayName";
    public static final String HELP_TEXT = "helpText";
    public static final String INPUT_NAME = "formInputName";
    public static final String INPUT_VALUE = "formInputValue";
    public static final String OUTPUT_CONTEXT = "outputContext";
    public static final String OUTPUT_CONTEXT_HEAD = "head";
    public static final String OUTPUT_CONTEXT_BODY = "body";
    public static final String FORM_INPUT_VALUE_TYPE = "formInputValueType";
    public static final String TYPE_NUMBER = "number";
    public static final String TYPE_STRING = "string";


	public static final String VGN_SESSION_KEY = "vgnSessionKey";

    /**
     * The widget XSLT. This should consist of a complete XSLT.
     */
    protected String _xslt;
    /**
     * The attribute definition this widget renders.
     */
    protected AttributeDefinitionData _data = null;
    /**
     * This list stores the <code>WidgetSubmitListener</code> objects attached to this
     * object.  Classes which want to process a widgets data for the page constructing 
     * post should register using the addSubmitEventListener() call.
     */ 
    protected List _submitEventListeners;
    /**
     * Should this widget be disabled (but visible) for the current request?
     * @see getDisabled()
     */
    protected boolean _disabled;
    /**
     * Should this widget just be part of the page for layout?
     * @see getVisible()
     */
    protected boolean _visible;
    /**
     * The form name for this widget.  Should be unique on the page.
     * @see getFormName()
     */
    protected String _formName;

    /**
     * Widget should consider the setValue element for the default value?
     */
    protected boolean _considerDefault;

    /**
     * The Object form of the widgets current value (most of the time String)
     * @see getValue()
     */
    protected Object _value;
    /**
     * Should this widget be rendered horizontally (Across the page) or
     * vertically (Down the page)
     */
    protected boolean _horizontal;
    /**
     * Should a widget be rendered within another container widget?
     */
    protected boolean _nested;
    /**
     * Should this widget support nesting of child widgets of the same type?
     */
    protected boolean _supportsNesting;
    /**
     * The request object (if available) must be transient for serialization
     */
    protected transient HttpServletRequest _request=null;
    /**
     * Transient like the request, so after deserialization both are null and getSession returns
     * null until setRequest is called again.
     */
    protected transient MultipartRequestWrapper _multipartRequest = null;
    /**
     * The context path for resources. (Read IMG urls to put in the HTML.
     */
    protected String _contextPath;
    /**
     * The constructor initializes the relevant fields.
     * @param data Data required to create/save the attribute/widget
     */
    public TransformingWidget(AttributeDefinitionData data)
    {
        // The listener list, request, form name and context path stay null here; initialize
        // supplies them.
        super();
        _data = data;
        _visible = true;
        _disabled = false;
        _considerDefault = true;
        _supportsNesting = false;
        _nested=false;
        _horizontal= true;
    }


    /**
     * Provides an easy interface to property querying for a widget using
     * expression language.  In addition to properties of the widget object
     * like <i>disabled</i> and <i>visible</i>, this can be used to find any
     * property on the attribute definition.
     *
     * @see IWidget#getProperty(String)
     */
    public String getProperty(String property, Locale locale)
            throws AuthorizationException,
            ValidationException,
            ApplicationException
    {
        // Special handling for the widget fields that are not on the definition
        if (property.equalsIgnoreCase("visible"))
        {
            // These widget-level names are matched ignoring case and never reach the bean lookup
            // below; "head" and "body" run a full XSLT transform.
            return String.valueOf(getVisible());
        }
        else if (property.equalsIgnoreCase("horizontal")) {
            return String.valueOf(getHorizontal());
        }
        else if (property.equalsIgnoreCase("disabled")) {
            return String.valueOf(getDisabled());
        }

        else if (property.equalsIgnoreCase("formname"))
        {
            return getFormName();
        }
        else if(property.equalsIgnoreCase("value")) {
        	return getValueStr();
        }
        else if (property.equalsIgnoreCase("head")) {
        	return getHeaderHtml(locale);
		}
        else if (property.equalsIgnoreCase("body")) {
        	return getBodyHtml(locale);
		}

        // This will find this property using and properly handle the fact
        // that displayName and helpText are locale sensitive.
        Object obj = null;
        try
        {
			// The bean lookup runs for displayName and helpText too, so those names must still
			// resolve as properties of the definition; only then is the result replaced by the
			// locale-specific text. That replacement needs the exact case, unlike the names above.
			obj = BeanUtils.getProperty(_data, property);
			if(DISPLAY_NAME.equals(property))
		                obj = getAttributeDefinitionData().getDisplayName(locale);
			else if(HELP_TEXT.equals(property))
				obj = getAttributeDefinitionData().getHelpText(locale);
        }
        catch(IllegalAccessException ex)
        {
            // Missing properties, inaccessible getters and getters that throw all surface as the
            // same ApplicationException, with the property name in the message and the cause
            // attached.
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("6",
                                                                 property);
            throw ApplicationException.getOne(this, msg, ex);

        }
        catch(InvocationTargetException ex)
        {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("6",
                                                                 property);
            throw ApplicationException.getOne(this, msg, ex);

        }
        catch(NoSuchMethodException ex)
        {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("6",
                    property);
            throw ApplicationException.getOne(this, msg, ex);
        }
        // A property whose value is null returns null rather than the string "null".
        return (obj == null) ? null : obj.toString();
    }


    /**
     * Provides an easy interface to property querying for a widget using
     * expression language.  In addition to properties of the widget object
     * like <i>disabled</i> and <i>visible</i>, this can be used to find any
     * property on the attribute definition.
     *
     * @see IWidget#getProperty(String)
     */
    public String getProperty(String property)
            throws AuthorizationException,
                   ValidationException,
                   ApplicationException
    {
    	// Uses the locale from VgnLocale, not the request locale.
    	return getProperty(property, VgnLocale.getLocale());
    }


    /**
     * Sets the request for this widget.
     * We need to save this request to get to the session with the current file
     * instances saved on it.
     */
    public void setRequest(HttpServletRequest request)
    {
		// A multipart request is unwrapped: the wrapper is kept for upload access, and the wrapped
		// request is what getSession and initializeParameters use. Any other request clears a
		// wrapper left from a previous call.
		if (MultipartRequestWrapper.class.isInstance(request)){
			_multipartRequest = (MultipartRequestWrapper)request;
			_request = _multipartRequest.getRequest();
		} else {
			_multipartRequest = null;
			_request = request;
		}
    }
    
    protected HttpServletRequest getRequest(){
    	return _request;
    }
       
    protected MultipartRequestWrapper getMultipartRequest (){
    	return _multipartRequest;
    }

	protected VgnSession getSession() {
		if (_request != null) {
			// Passing false looks up an existing session but never creates one.
			return VgnSessionMgr.getSession(_request, false);
		} else {
			return null;
		}
	}
    
    /**
     * Return whether this widget should be rendered horizontally (Across the
     * page) or vertically (Down the page)
     * @return boolean if the widget should be drawn horizontally
     * @see #setHorizontal(boolean)
     */
    public boolean getHorizontal()
    {
        return _horizontal;
    }
     /**
      * Set whether this widget should be rendered horizontally (Across the
      * page) or vertically (Down the page)
      * @param horizontal - should the widget be rendered horizontally?
      * @see #getHorizontal()
      */
    public void setHorizontal(boolean horizontal) {
        this._horizontal = horizontal;
    }
      /**
     * Find out what widget should be used for rendering this AttributeDefinition
     * @return String name of the widget
     */
    public String getWidgetName()
    {
        return _data.getWidgetName();
    }
    
    public String getDataType() {
    	DataType dt = _data.getDataType();
		// Only numerical data types report "number"; every other type goes to the XSLT as
		// "string".
		if (dt.isNumerical()) {
			return TYPE_NUMBER;
		} else {
			return TYPE_STRING;
		}
	}
    /**
     * Get the raw widget data suitable for XSLT processing. UI properties
     * can be appended to the output by subclasses that wish to do further 
     * processing.
     * @see #getData()
     * @return String containing the widget data.
     */
    protected String getRawData() {
    	HttpServletRequest request = getRequest();
        // Widget data is localised to the request's locale when a request is set; otherwise the
        // definition's locale-free variant is used.
        if (request != null) {
        	return _data.getWidgetData(request.getLocale());
        }
        else {
			return _data.getWidgetData();
        }
    }

    /**
     * Get the widget data suitable for XSLT processing
     * @return String containing the widget data.
     */
    public String getData()throws AuthorizationException, ApplicationException, ValidationException
    {
        // The raw data is wrapped in a single root element so the XSLT always gets one document;
        // for raw data "<opt/>" the result is <?xml version="1.0"?><widget><opt/></widget>.
        // Subclasses can change the root through getWidgetStartTag and getWidgetEndTag, which must
        // stay a matching pair.
        StringBuffer sb = new StringBuffer(1024);
        sb.append(XML_DECLARATION);
        sb.append(getWidgetStartTag());
        sb.append(getRawData());
        sb.append(getWidgetEndTag());
        return sb.toString();
    }
    /**
     * A method to return the XSLT for this attribute/widget
     * @return String - the XSLT
     */
    public String getXSLT()
    {
        return _xslt;
    }
    /**
     * This methods sets the XSL template for this widget.
     * @param xslt The XSL template.
     */
    public void setXSLT(String xslt){
    	_xslt = xslt;
    }
    /**
     * Find out if this widget is for an attribute with the given id.
     * @return boolean - true if this widget if for the given id
     */
    public boolean hasId(String id)
    {
        // Compares against the string form of the definition id; a null argument throws
        // NullPointerException.
        return id.equals(_data.getId().toString());
    }
    /**
     * Convenience method to get the attribute definition for this widget
     * @return AttributeDefinitionData for the widget
     */
    public AttributeDefinitionData getAttributeDefinitionData()
    {
        return _data;
    }
    /**
     * Find out if this widget is for an attribute with the given name
     * @param name - attribute name
     * @return boolean - true if this widget if for the given name
     */
    public boolean hasName(String name)
    {
        //for now, just check the attribute name.  May have
        //to add some more smarts to figure out what we're working on if this is not sufficient.
        return name.equals(_data.getName());
    }
    /**
     * Add the instance of <code>WidgetSubmitListener</code> to the system, this instance will
     * have any events destined for this widget passed to it.
     */
    public void addSubmitEventListener(WidgetSubmitListener listener)
    {
        // The list exists only after initialize; before that this throws NullPointerException.
        _submitEventListeners.add(listener);
    }
    /**
     * Remove the instance of <code>WidgetSubmitListener</code> from this system
     * it will not process further <code>WidgetSubmitEvent</code>
     */
    public void removeSubmitEventListener(WidgetSubmitListener listener)
    {
        _submitEventListeners.remove(listener);
    }

    /**
     * This is the core activity method of the widget.  Classes which implement
     * Widgets should call this method <b>in their implementation classes</b> 
     * @see WidgetUtils
     */
     public void fireSubmitEvent(WidgetSubmitEvent evt) throws
                      AuthorizationException,
                      ValidationException,
                      ApplicationException
    {
        // Listeners run in registration order, so the default listener from initialize runs before
        // any added later.
        Iterator it = _submitEventListeners.iterator();
        while (it.hasNext())
        {
            WidgetSubmitListener listener = (WidgetSubmitListener) it.next();
            listener.submitPerformed(evt);
            // The flag lives on the shared event and is checked after each listener, so once one
            // listener marks a value submitted, it and every later listener also populate the
            // instance.
            if (evt.getValueSubmitted())
            {
                /*
                 * We could have been submitted
                 */
                listener.populateInstance(evt);
            }
        }
    }

    /**
     * Make sure that a default <code>WidgetSubmitListener</code> is configured
     * on the Widget
     */
    protected void configureSubmitEventListener()
    {
        addSubmitEventListener(new BasicSubmitEventListener());
    }

    /**
	 * Returns the widget start tag
	 * @return String
	 */
	protected String getWidgetStartTag() {
		return WIDGET_START_TAG;
	}

	/**
	 * Returns the widget end tag
	 * @return String
	 */
	protected  String getWidgetEndTag() {
		return WIDGET_END_TAG;
	}

	
    /**
     * Initializes the widget using the HTTP request object.
     * Default implementation should be good enough for most cases, but override
     * if you need to.
     * @param request - The current request object
     */
    public void initialize(HttpServletRequest request) throws
        ApplicationException,
        AuthorizationException,
        ValidationException 
    {
		// The request is stored first so later rendering can reach the session through it.
		// resetValue clears a value left by an earlier request on the same instance.
		setRequest(request);
        resetValue();
        setVisible(true);
        setDisabled(false);
        setContextPath(ContextUtils.getContextPath(request));
        setFormName(createFormName());
        // A fresh list drops listeners from any earlier initialize; the default listener must be
        // added after this line or it is lost.
        _submitEventListeners = new ArrayList();
        configureSubmitEventListener();
    }
    /**
     * Transforms this widget using the HashMap object as input parameters.
     * @see WidgetUtils
     */
    public String transform(Map params)  
				throws AuthorizationException,
                   ValidationException,
                   ApplicationException
    {
		// Both inputs are read from in-memory strings, so getData and getXSLT must return non-null
		// text.
		StringWriter sout = new StringWriter();
        StreamResult sres = new StreamResult(sout);
        StringReader sr_xml = new StringReader(getData());
        StringReader sr_xslt = new StringReader(getXSLT());
        Source src_xml = new StreamSource(sr_xml);
        Source src_xslt = new StreamSource(sr_xslt);
       
        String widgetName = getWidgetName();        
        
        // Stays true when the name has no cache entry yet or its template hash differs from the
        // cached one; it tells XSLTUtils.transform whether this name's template is new or changed.
        boolean newXsl = true;
			
		// xslCache is static and keyed only by widget name, so every widget with the same name
		// shares one entry.
		Integer cachedHash = (Integer)xslCache.get(widgetName);
		int newHash = getXSLT().hashCode();
		
		if (cachedHash != null) {
			int oldHash = cachedHash.intValue();

			// Only hash codes are compared, so two different templates with equal hashCode values
			// count as unchanged.
			if (newHash != oldHash) {
				newXsl = true;
			} else {
				newXsl = false;			
			}
		}
		
		if (newXsl) {
			// The stored hash is updated before the transform runs, so it changes even if the
			// transform then fails.
			xslCache.put(widgetName, new Integer(newHash));
			// The template is copied into the log only at debug level, and long templates are cut
			// short.
			if(logger.isDebugEnabled()) {
				String xsl = getXSLT();
				int endIdx = (xsl.length() < 1000) ? xsl.length() : 999;
				logger.debug("Caching XSL. Length is " + xsl.length() + " chars. First " + (endIdx + 1) + 
						" chars of the XSL: " + xsl.substring(0,endIdx));
			}
		}
		try
		{
			XSLTUtils.transform(src_xml, src_xslt, sres, params, widgetName, newXsl);
		}
		catch(TransformerConfigurationException ex)
		{
			// Configuration and transform failures both become message "5" with the widget name
			// and the transformer's message.
			MsgObject msg = UiCommonWidgetsMsg.getMsgObject("5",
															getWidgetName(),
															ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
	
		}
		catch(TransformerException ex)
		{
			MsgObject msg = UiCommonWidgetsMsg.getMsgObject("5",
															getWidgetName(),
															ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
	
		}

		return sout.toString();
    }
    /**
     * Sets common parameters that get used as input parameters for 
     * any XSLT transformation.
     */
    protected void initializeParameters(Map params, boolean head, Locale locale) throws 
	AuthorizationException,
    ValidationException,
    ApplicationException {
        // These keys are shared by header and body rendering; callers add OUTPUT_CONTEXT and, for
        // the body, the input value. Booleans are passed as the strings "true" or "false".
        params.put(INPUT_NAME, getFormName());
        params.put("disable",String.valueOf(getDisabled()));
        // Read from the stored request, not from _contextPath, so setContextPath does not change
        // this parameter.
        params.put("contextPath", ContextUtils.getContextPath(_request));
        params.put("considerDefault", String.valueOf(getConsiderDefault()));
		params.put(FORM_INPUT_VALUE_TYPE, getDataType());
        params.put(VGN_SESSION_KEY,VgnSessionMgr.getSessionKey(_request));
        
        // Default req to this widget to true in case implementor forgets
        // to put it in (so most will work correctly
        params.put("visible", Boolean.TRUE.toString());
        // Passed as a Locale object, unlike the other values, which are strings.
        params.put("clientLocale", locale);
    }

    /**
     * Method to set the contextPath for this widget
     * @param contextPath the web app to find resources in in the contect of
     * the app server.
     * @see #getContextPath()
     */
    public void setContextPath(String contextPath)
    {
        _contextPath = contextPath;
    }

    /**
     * Method to get the contextPath for this widget
     * @see #setContextPath(String contextPath)
     */
    public String getContextPath()
    {
        return _contextPath;
    }


 
    /**
     * Transforms the widget for the html <b>head</b>
     */
    public String getHeaderHtml(Locale locale) throws  AuthorizationException,
              ValidationException,
              ApplicationException
    {
        Map params = new HashMap(64);
        // Header rendering never passes formInputValue, so the XSLT must not depend on the value
        // in head context.
        params.put(OUTPUT_CONTEXT,OUTPUT_CONTEXT_HEAD);
        initializeParameters(params, true, locale);
        return transform(params);
    }
    
    public String getHeaderHtml() throws  AuthorizationException,
            ValidationException,
            ApplicationException
	{
    	return getHeaderHtml(VgnLocale.getLocale());
	}

    /**
     * Transforms the widget for the html <b>body</b>
     * @see IWidget#getBodyHtml()
     */
    public String getBodyHtml(Locale locale) throws AuthorizationException,
            ValidationException,
            ApplicationException
    {
        Map params = new HashMap(64);
        initializeParameters(params, false, locale);

        // Only pass the form input value when the widget has one.
        params.put(OUTPUT_CONTEXT, OUTPUT_CONTEXT_BODY);
        String val = getValueStr();
        // When the value is null, formInputValue is left out of the map rather than set to an
        // empty string, so the XSLT sees the parameter as unset.
        if(val != null)
            params.put(INPUT_VALUE, getValueStr());
        return transform(params);
    }
    
    public String getBodyHtml() throws AuthorizationException,
            ValidationException,
            ApplicationException
	{
    	return getBodyHtml(VgnLocale.getLocale());
	}

    /**
     * Method to set the widget to be disabled (but visible) for this request
     * @param disabled Should this widget be disabled
     * @see #getDisabled()
     */
    public void setDisabled(boolean disabled)
    {
        _disabled = disabled;
    }

    /**
     * Whether or not this widget is disabled (but visible) for this request
     * @see #setDisabled(boolean disabled)
     */
    public boolean getDisabled()
    {
        return _disabled;
    }
    /**
     * Method to set the widget to be rendered or not.  This is useful if someone
     * wants to put this widget in a place in the page layout.
     * @param visible Should this widget be visible
     * @see #getVisible()
     */
    public void setVisible(boolean visible)
    {
        _visible = visible;
    }
    /**
     * Whether or not this widget is visible.
     * @see #setVisible(boolean visible)
     */
    public boolean getVisible()
    {
        return _visible;
    }
    /**
     * Method used to get the form element name for this widget.
     * @see #setFormName(String formName)
     */
    public String getFormName()
    {
        return _formName;
    }
    /**
     * Method used to set the form element name for this widget.
     * This should be set by the controller and use conventions that make sense for
     * the applicaiton (IE <i>coe_attributeid</i> or <i>coe_attributeName</i>)
     * @see #getFormName()
     */
    public void setFormName(String formName)
    {
        _formName = formName;
    }
    
    
    /**
     * Method to set whether the widget controller whould consider the value
     * set into the widget via setValue() or not.
     * @see getConsiderDefault()
     */
    public void setConsiderDefault(boolean consider)
    {
        _considerDefault = consider;
    }
    /**
     * Whether the widget consider the value
     * set into the widget via setValue() or not.
     * @see setConsiderDefault(boolean consider)
     */
    public boolean getConsiderDefault()
    {
        return _considerDefault;
    }
    /**
     * Set the value for this widget.
     * Since this is used to transit between the form and the Java objects, the
     * Object maintained here is most often a String.
     * @see getValue()
     */
    public void setValue(Object value) throws AuthorizationException,
                  ValidationException,
                  ApplicationException
    {
        
        /*Get the value and store it. Since its the value being set
         * by the page constructing pass we do not need to consider
         * it the original value
         */
        
    	
        //   The following code is used to convert StreamOps object to
        //   a String. Currently, Widgets cannot handle Streams from the
        //   DataRegion.
        if ((value instanceof StreamOps) && _data.getDataType().isCLOB()) {
        	// A CLOB value held as a stream is read fully into a String, since widgets render
        	// strings; a StreamOps for any other data type is stored unchanged.
        	StreamOps sOps = (StreamOps) value;
        	StringWriter sw = new StringWriter();
        	sOps.downloadWriter(sw);
        	_value = sw.toString();
        }
        
        else {
        	 _value = value;
        }
    }
    

    /**
     * Get the value for this widget.
     * Unlike the <code>getValueStr</code>, this does not use the toString method of the
     * underlying object
     * @see getValueStr()
     */
    public Object getValue() throws AuthorizationException,
                  ValidationException,
                  ApplicationException
    {
        return _value;
    }

    /**
     * Get the value for this widget.
     * Unlike the <code>getValue</code>, getValueStr forcefully does a toString on the
     * underlying Object with care not to throw a null pointer
     * @see getValue()
     */
    public String getValueStr() throws AuthorizationException,
                  ValidationException,
                  ApplicationException
    {
        Object obj = getValue();
        if (obj != null)
        {
            return obj.toString();
        }
        return null;
    }
    /**
     * Null out the widget value.
     * Convenience method.
    */
    public void resetValue() throws AuthorizationException,
                  ValidationException,
                  ApplicationException
    {
        _value = null;
    }

    /**
     * Set whether this widget is nested in antoher widget or not, it is the responsibility
     * of the container to properly set this paramter on its child widgets.
     */
    public void setNested(boolean nested)
    {
        _nested = nested;
    }
    /**
     * Return the nested status of this widget
     * @see #setNested(boolean)
     */
    public boolean getNested()
    {
        return _nested;
    }
    /** 
     * Sets whether this widget supports nesting of widgets of the same
     * type.
     */
    public void setSupportsNesting(boolean supports)
    {
        _supportsNesting = supports;
    }
    /** 
     * Return whether this widget supports nesting of widgets of the same
     * type.
     * @see #setSupportsNesting(boolean)
     */
    public boolean getSupportsNesting()
    {
        return _supportsNesting;
    }

    /**
     * Create a unique form field name for a widget.
     * Uses element prefix and the attribute attr id.
     * @see getElementPrefix()
     */
    protected String createFormName()
    {
        // The form name is "coe_" followed by the encoded attribute id, so two widgets for the
        // same attribute on one page get the same name.
        return getElementPrefix() + JavaScriptUtils.encodeString(_data.getId().getId());
    }

    /**
     * The prefix put in front of widget form field names.
     * @see createFormName()
     */
    protected static String getElementPrefix()
    {
        // Static, so a subclass cannot override the prefix; a same-named static method in a
        // subclass does not affect createFormName here.
        return "coe_";
    }

}
