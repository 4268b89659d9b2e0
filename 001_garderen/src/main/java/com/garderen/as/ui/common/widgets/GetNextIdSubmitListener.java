/*
 * Handles submission of the hidden id field: it reads the request parameter named by the widget's
 * form name and stores the result on the event, so an empty value or the GENERATE_NEXT_ID marker
 * becomes null, while any other string is converted and kept.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import javax.servlet.http.HttpServletRequest;

public class GetNextIdSubmitListener extends BasicSubmitEventListener
{
  public void submitPerformed(WidgetSubmitEvent evt)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    IWidget widget = evt.getWidget();
    HttpServletRequest request = evt.getRequest();

    String paramId = widget.getFormName();

    // When the parameter is absent, nothing is set on the event.
    if (widgetValueWasSubmitted(request, paramId))
    {
      evt.setValueSubmitted(true);
      String strValue = request.getParameter(paramId);
      // An empty value or the generate marker results in a null value
      if (WidgetFactory.isEmpty(strValue) || strValue.equals(GetNextIdTransformingWidget.GENERATE_NEXT_ID))
      {
          evt.setValue(null);
      }
      else
      {
        Object value = convertStringValue(evt, strValue);
        evt.setValue(value);
      }
    }
  }
}
