package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StreamOps;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class LargeObjectWidget extends TransformingWidget
{
  /**
   * This value decides the populated flag sent to the page. getNativeValue(OutputStream) casts it
   * to StreamOps.
   */
  protected Object _nativeValue = null;
  protected String _dataKey = null;

  // labels for buttons
  protected static final String UPLOAD_BUTTON_LABEL = "uploadButtonLabel";
  protected static final String VIEW_BUTTON_LABEL = "viewButtonLabel";
  protected static final String CLEAR_BUTTON_LABEL = "clearButtonLabel";

  // field to hold value for clear action
  protected static final String CLEAR_FIELD = "clearField";

  public LargeObjectWidget(AttributeDefinitionData data)
  {
    super(data);
  }

  /*
   * Initializes the parameters of the large object widget.
   *
   * @param params Map of key/name for the widget attributes
   * @param head widget initilization within a head block of html
   * @param locale Locale object related to user session
   * @exception ApplicationException application exception during initialization
   * @exception ValidationException validation exception during initialization
   * @exception AuthorizationException authorization exception during initialization
   */
  public void initializeParameters(Map params, boolean head, Locale locale)
    throws AuthorizationException, ValidationException , ApplicationException
  {
    super.initializeParameters(params, head, locale);

    params.put("dataKey", getDataKey());
    params.put("populatedTrue", getPopulatedTrue());
    params.put("clearTrue", getClearTrue());

    // The page receives "true" or "false" depending only on whether a native value is held.
    if (_nativeValue != null)
      params.put("populated", "true");
    else
      params.put("populated", "false");

    params.put(UPLOAD_BUTTON_LABEL, getUploadButtonLabel(locale));
    params.put(VIEW_BUTTON_LABEL, getViewButtonLabel(locale));
    params.put(CLEAR_BUTTON_LABEL, getClearButtonLabel(locale));
    
    params.put(CLEAR_FIELD, getClearField());
  }

  /**
   * Value based initialization.  LargeObjectWidget does not
   * support this
   *
   * @param ovalue object value of widget
   * @exception ApplicationException application exception during initialization
   * @exception ValidationException validation exception during initialization
   * @exception AuthorizationException authorization exception during initialization
   */
  public void setValue(Object ovalue)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    // This always throws, which also covers the empty-value case.
    throw new java.lang.UnsupportedOperationException("Not Supported");
  }

  /**
   * Passes the native value to setValue, ignoring any errors.
   *
   * @param obj Object native value
   * @param bPersistInPage TRUE if value to persist in the page
   */
  public void setNativeValue(Object obj, boolean bPersistInPage)
  {
    // setValue always throws here and the catch discards it, so this has no effect unless a
    // subclass overrides setValue.
    try
    {
      setValue(obj);
    }
    catch (Exception e)
    {
      // ignore these
    }
  }

  /**
   * Unsupported method.
   *
   * @exception ApplicationException application exception during initialization
   * @exception ValidationException validation exception during initialization
   * @exception AuthorizationException authorization exception during initialization
   */
  public Object getValue()
  throws ValidationException, AuthorizationException, ApplicationException
  {
    return null;
  }

  /**
   * Unsupported method.
   *
   * @exception ApplicationException application exception during initialization
   * @exception ValidationException validation exception during initialization
   * @exception AuthorizationException authorization exception during initialization
   */
  public String getValueStr()
  throws ValidationException, AuthorizationException, ApplicationException
  {
    return null;
  }

  /**
   * Return the native value as a stream
   */
  public Object getNativeValue()
  {
    // Download failures are swallowed. The caller gets whatever bytes were written before the
    // failure, possibly none.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try
    {
      getNativeValue(baos);
    }
    catch (Exception e)
    {
      // ignore errors here, just return empty stream
    }
    return new ByteArrayInputStream(baos.toByteArray());
  }

  /**
   *  For large objects get the nativeValue into the passed outputStream.
   */
  public void getNativeValue(OutputStream outStream)
  throws ApplicationException, ValidationException
  {
    // A null native value throws NullPointerException here, and a non-StreamOps value throws
    // ClassCastException. Only the no-argument overload catches these.
    StreamOps sOps = (StreamOps)_nativeValue;
    sOps.downloadStream(outStream);
  }

  /**
   * Used to configure what submit listener to use
   */
  protected void configureSubmitEventListener()
  {
	// The data key is resolved when the listener is configured, so it reflects the form name at
	// that moment.
	addSubmitEventListener(new LargeObjectSubmitListener(getDataKey()));
  }

  /**
   * Accessor for the data key, derived from the form name by default.
   *
   */
  protected String getDataKey()
  {
    // The key is derived once and cached. Form name "coe_1" gives "coe_1__LOBData". Later
    // form-name changes do not alter it, and only Reinitialize_request replaces it.
    if (_dataKey == null)
    {
      _dataKey = getFormName() + "__LOBData";
    }
    return _dataKey;
  }

  // Set request for (editor)large object handling
  public void Reinitialize_request(HttpServletRequest request, String dataKey)
  {
    setRequest(request);
    _dataKey = dataKey;
  }

  /*
   * Method for returning the UploadButtonLabel to be used.
   *
   * @param locale Locale object related to user.
   */
  protected String getUploadButtonLabel(Locale locale)
  {
    return UiCommonWidgetsMsg.getMsgObject("28").localize(locale);
  }

  /*
   * Method for returning the ViewButtonLabel to be used.
   *
   * @param locale Locale object related to user.
   */
  protected String getViewButtonLabel(Locale locale)
  {
    return UiCommonWidgetsMsg.getMsgObject("32").localize(locale);
  }
  
  /*
   * Method for returning the ClearButtonLabel to be used.
   *
   * @param locale Locale object related to user.
   */
   protected String getClearButtonLabel(Locale locale)
   {
     return UiCommonWidgetsMsg.getMsgObject("27").localize(locale);
   }
   
   /*
   * Method for accessing the clearField.
   *
   */
  protected String getClearField()
  {
    // The clear field name is built from the data key. For "coe_1__LOBData" it is
    // "coe_1__LOBData_clear".
    return getDataKey() + "_clear";
  }
  
   /*
   * Method for accessing the clearFieldTrueValue.
   *
   */
  protected String getClearTrue()
  {
    // The listener compares this value ignoring case.
    return "true";
  }
  
  /*
   * Method for accessing the populatedFieldTrueValue.
   *
   */
  protected String getPopulatedTrue()
  {
    // isPopulated compares the form-name parameter against this marker, ignoring case.
    return "populated";
  }
}
