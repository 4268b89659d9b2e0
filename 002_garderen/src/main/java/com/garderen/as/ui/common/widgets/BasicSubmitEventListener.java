/*
 * Turns a submitted HTTP form parameter into a typed value for a widget, then writes that value
 * onto an attributed object. submitPerformed looks for a request parameter named after the
 * widget's form name. If it is there, convertStringValue converts the string according to the
 * attribute definition's data type code, and the result and a submitted flag are stored on the
 * event. populateInstance copies whatever value the event holds into the attribute named by the
 * widget's definition.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class BasicSubmitEventListener implements WidgetSubmitListener {
	/**
	 * Default implementation:  will look for a request parameter with the name
	 * of the widget's form element and if present the converted value of this
	 * parameter will be set on the event.
	 *
	 * Override this method to do something else.
	 */
	public void submitPerformed(WidgetSubmitEvent evt) throws AuthorizationException, ApplicationException, ValidationException {
	  IWidget widget = evt.getWidget();
	  HttpServletRequest request = evt.getRequest();
	  String paramId = widget.getFormName();
	  // Presence is checked by name only, so a parameter submitted empty still counts: its empty
	  // string converts to null and is set as the value with the submitted flag.
	  if (widgetValueWasSubmitted(request, paramId)) {
	    String strValue = request.getParameter(paramId);
	    Object value = convertStringValue(evt, strValue);
	    evt.setValue(value);
	    evt.setValueSubmitted(true);
	  }
	}

	public void populateInstance(WidgetSubmitEvent evt) throws AuthorizationException, ApplicationException, ValidationException {
		// The event's widget must be a TransformingWidget or this cast fails; the value set may be
		// null.
		TransformingWidget widget = (TransformingWidget)evt.getWidget();
		IAttributedObject ao = evt.getAttributedObject();
		AttributeDefinitionData data = widget.getAttributeDefinitionData();
		String name = data.getName();
		Object value = evt.getValue();
		ao.setAttributeValue(name, value);
	}

	protected boolean widgetValueWasSubmitted(HttpServletRequest request, String param) {
		// A widget without a form name is never treated as submitted.
		if (param == null) {
			return false;
		}
		Enumeration e = request.getParameterNames();
		while (e.hasMoreElements()) {
			String name = (String)e.nextElement();
			if (name.equals(param)) {
				return true;
			}
		}
		return false;
	}

	protected Object convertStringValue(WidgetSubmitEvent evt, String value) throws AuthorizationException, ApplicationException, ValidationException {
		HttpServletRequest request = evt.getRequest();
		Locale locale = VgnLocale.getLocale(request);
		IWidget widget = evt.getWidget();
		AttributeDefinitionData attrDef = widget.getAttributeDefinitionData();
		Object o = null;
		// Null or empty input skips the switch and returns null, as does any data type code not
		// handled below.
		if (value != null && value.length() > 0) {
		  switch (attrDef.getDataType().getValue()) {
			case 3:
			  o = InputValidator.getIntegerValue(value, locale);
			  break;
			case 2:
			  Number decNum = InputValidator.getNumberValue(value, locale);
			  // Whatever Number subtype the validator returns, the stored value is always a
			  // Double.
			  o = new Double(decNum.doubleValue());
			  break;
			case 1:
			case 9:
			  o = value;
			  break;
			case 5:
			  DateFormat formatter = DateSelectorUtil.getDateFormat(request);
			  try {
				  // Expand a two digit year to four digits using the current century
				  int index = value.lastIndexOf("/");
				  // Example: "3/5/24" gives index 3 and year "24"; in year 2024 the prefix "20" is
				  // added, giving "3/5/2024". With no "/" the index is -1 and the whole string is
				  // treated as the year.
				  String year = value.substring((index+1));
				  if(year.length() == 2) {
					  StringBuffer sb = new StringBuffer();
					  sb.append(value.substring(0, (index+1)));
					  sb.append(Integer.toString(new GregorianCalendar().get(Calendar.YEAR)).substring(0,2));
					  sb.append(year);
					  value = new String(sb);
				  }

				  java.util.Date tmpDate = formatter.parse(value);
				  // Extensible attributes keep the java.util.Date; others get a java.sql.Date
				  // built from the same millisecond time.
				  if (attrDef.isExtensible()) {
					o = tmpDate;
			      }
				  else {
					java.sql.Date sqlDate = null;
					if (tmpDate != null) {
					  sqlDate = new java.sql.Date(tmpDate.getTime());
					}
					o = sqlDate;
				  }
			  }
			  catch (ParseException e) {
				// The message carries the value after any year expansion, not the raw input.
				MsgObject msg = UiCommonWidgetsMsg.getMsgObject("26", value);
				ApplicationException ae = ApplicationException.getOne(this, msg, e);
				throw ae;
			  }
			  break;
			case 8:
			  // The string is Base64-decoded and the raw bytes become the value.
			  MimeBase64Decoder decoder = new MimeBase64Decoder();
			  decoder.translate(value);
			  o = decoder.getByteArray();
			  break;
			case 7:
			  o = value;
			  break;
			case 10:
					o = new AppObjectId(value);
					break;
		  }
		}
		return o;
	}


}
