package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import javax.servlet.http.HttpServletRequest;

public class LargeObjectSubmitListener extends BasicSubmitEventListener
{
  protected String _dataKey = null;

  public LargeObjectSubmitListener(String dataKey)
  {
    _dataKey = dataKey;
  }

  public void submitPerformed(WidgetSubmitEvent evt)
  throws AuthorizationException, ValidationException, ApplicationException
  {
    // The base listener always throws. Any subclass that is registered must override
    // submitPerformed.
    throw new java.lang.UnsupportedOperationException("Not Supported");
  }

  /**
   *  determine if the populated marker was submitted for the large object
   *
   *@param  evt  The event generated on submit
   *@return    TRUE if present
   */
  protected boolean isPopulated(WidgetSubmitEvent evt)
  {
    // The event's widget must be a LargeObjectWidget, or this cast throws ClassCastException.
    LargeObjectWidget widget = (LargeObjectWidget) evt.getWidget();
    return isRequestParameterEqual
      (evt.getRequest(), widget.getFormName(), widget.getPopulatedTrue());
  }

  
  /**
   *  determine if the clear field is true
   *
   *@param  evt  The event generated on submit
   *@return    TRUE if present and set to "true"
   */
  protected boolean isClear(WidgetSubmitEvent evt)
  {
    LargeObjectWidget widget = (LargeObjectWidget) evt.getWidget();
    return isRequestParameterEqual
      (evt.getRequest(), widget.getClearField(), widget.getClearTrue());
  }

  
  /**
   *  Compare the request parameter with the compare value
   *
   *@param  request  The request event generated on submit
   *@param  parameter  The parameter being queried
   *@param  compareValue  The value to match
   *@return    TRUE if present and set to value
   */
  protected boolean isRequestParameterEqual
    (HttpServletRequest request, String parameter, String compareValue)
  {
    // An absent parameter counts as no match. The comparison ignores case, so "TRUE" matches
    // "true".
    String field = request.getParameter(parameter);
    boolean matches = false;

    if (field != null)
    {
      matches = field.equalsIgnoreCase(compareValue);
    }

    return matches;
  }
}
