package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.common.util.InputValidator;
import com.garderen.exolab.castor.util.MimeBase64Decoder;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * The class is suitable for use in very common cases, namely for basic widgets
 * that submit simple String values.
 * <P>
 * The class responds to the submit event by retrieving the request parameter
 * whose name corresponds to the name of the widget's edit control. If a value
 * was retrieved and the value is non-empty, the value is converted into an
 * appropriate object based on the widget's data type. Once the value has been
 * converted into an object, it is stored in the submit event's value property.
 * 
 */
public class BasicSubmitEventListener implements WidgetSubmitListener 
// End of class declaration
{

  /**
   * Handle the submit event. This method retrieves a String value from the
   * request and converts the value based on the data type.
   * 
   * @param evt
   *          the widget submit event.
   * @exception com.garderen.as.client.exception.AuthorizationException
   * @exception com.garderen.as.client.exception.ApplicationException
   *              if a non-authorization error occurs.
   */
  @Override
  public void submitPerformed(WidgetSubmitEvent evt)
      throws AuthorizationException, ApplicationException, ValidationException { 
    IWidget widget = evt.getWidget();
    HttpServletRequest request = evt.getRequest();
    String paramId = widget.getFormName();
    // An absent parameter leaves the event untouched. A present but empty one still marks the
    // value as submitted, with a null value, so the two cases stay distinct.
    if (widgetValueWasSubmitted(request, paramId)) {
      String strValue = request.getParameter(paramId);
      Object value = convertStringValue(evt, strValue);
      evt.setValue(value);
      evt.setValueSubmitted(true);
    }
  }

  /**
   * Handle the populateInstance event. This method retrieves the event and
   * value from <code>WidgetSubmitEvent</code> and sets the corresponding
   * values on the attributed model object instance.
   * 
   * @param evt
   *          the widget submit event.
   * @exception com.garderen.as.client.exception.AuthorizationException
   * @exception com.garderen.as.client.exception.ApplicationException
   *              if a non-authorization error occurs.
   */
  @Override
  public void populateInstance(WidgetSubmitEvent evt)
      throws AuthorizationException, ApplicationException, ValidationException {
    TransformingWidget widget = (TransformingWidget) evt.getWidget();
    IAttributedObject ao = evt.getAttributedObject();
    AttributeDefinitionData data = widget.getAttributeDefinitionData();
    String name = data.getName();
    Object value = evt.getValue();
    // The value is stored as-is, including null from an empty submission, which clears the
    // attribute. The cast above requires a TransformingWidget.
    ao.setAttributeValue(name, value);
  }

  /**
   * Determine whether the request contains a parameter with the given name.
   * 
   * @param request
   *          The servlet request.
   * @param param
   *          The parameter name to be searched for inside the request.
   * @return a boolean indicating if the parameter was found.
   */
  protected boolean widgetValueWasSubmitted(HttpServletRequest request,
      String param) {
    // A widget with no form name never counts as submitted.
    if (param == null) {
      return false;
    }
    // Parameter names are scanned rather than calling getParameter, so a parameter sent with an
    // empty value still counts as present.
    Enumeration e = request.getParameterNames();
    while (e.hasMoreElements()) {
      String name = (String) e.nextElement();
      if (name.equals(param)) 
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Convert the string value retrieved from the request into an appropriate
   * type based on the DataType of the attribute definition.
   * 
   * @param evt
   *          the WidgetSubmitEvent that was passed to submitPerformed.
   * @param value
   *          the String to be modified.
   * @return the Object corresponding to the string value.
   * @exception com.garderen.as.client.exception.AuthorizationException
   * @exception com.garderen.as.client.exception.ApplicationException
   *              if a non-authorization error occurs.
   */
  protected Object convertStringValue(WidgetSubmitEvent evt, String value)
      throws AuthorizationException, ApplicationException, ValidationException 
      {
    HttpServletRequest request = evt.getRequest();
    Locale locale = VgnLocale.getLocale(request);
    IWidget widget = evt.getWidget();
    AttributeDefinitionData attrDef = widget.getAttributeDefinitionData();
    Object o = null;

    // Null or empty input, and any data type code with no case below, yield null.
    if ( value != null && value.length() > 0 ) 
    {
      switch (attrDef.getDataType().getValue()) 
      {
        case DataType.INT_VAL:
          o = InputValidator.getIntegerValue(value, locale);
          break;
        case DataType.DECIMAL_VAL:
                Number decNum = InputValidator.getNumberValue(value, locale);
                // Always a Double, whatever Number subtype the parser returns.
                o = new Double(decNum.doubleValue());
            break;
        case DataType.DATE_VAL:
            DateFormat formatter = DateSelectorUtil.getDateFormat(request);
            // to accept years formatted as yy and yyyy both within the form fields.
            try {
                // Only the text after the last "/" is treated as the year. With no "/", index is
                // -1 and the whole value is the year. For example, a value ending "/07" becomes
                // "/" plus the current year's first two digits plus "07".
                int index = value.lastIndexOf("/");
                String year = value.substring(index + 1);
                if (year.length() == 2) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(value.substring(0, index + 1));
                    sb.append(Integer.toString(new GregorianCalendar().get(GregorianCalendar.YEAR)).substring(0, 2));
                    sb.append(year);
                    value = new String(sb);
                }
                Date tmpDate = formatter.parse(value);
                // Extensible attributes keep java.util.Date. Others get java.sql.Date with the
                // same millisecond value.
                if (attrDef.isExtensible()) {
                    o = tmpDate;
                } else {
                    java.sql.Date sqlDate = null;
                    if (tmpDate != null) {
                        sqlDate = new java.sql.Date(tmpDate.getTime());
                    }
                    o = sqlDate;
                }
            }
            catch (ParseException e) {
                // The message carries the value after any year expansion, not the exact text the
                // user typed.
                MsgObject msg = UiCommonWidgetsMsg.getMsgObject("26", value);
                ApplicationException ae = ApplicationException.getOne(this, msg, e);
                throw ae;
            }
            break;
        case DataType.STRING_VAL:
        case DataType.CLOB_VAL:
        case DataType.FILE_PATH_VAL:
          o = value;
          break;
        case DataType.BOOLEAN_VAL:
          o = Boolean.valueOf(value);
          break;
        case DataType.GUID_VAL:
          o = new AppObjectId(value);
          break;  
        case DataType.BLOB_VAL:
        {
            // decode the binary data
            MimeBase64Decoder decoder = new MimeBase64Decoder();
            // The submitted text is Base64-decoded and stored as raw bytes.
            decoder.translate(value);
            o = decoder.getByteArray();
            break;
        }
      }
    }

    return o;
  }

}
// End of class BasicSubmitEventListener
