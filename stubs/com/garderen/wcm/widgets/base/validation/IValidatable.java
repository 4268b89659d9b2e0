// Stand-in for the content-editing widget framework's com.garderen.wcm.widgets.base.validation.IValidatable:
// a check of the value entered in a form field, given the widget's context.
package com.garderen.wcm.widgets.base.validation;

import com.garderen.as.client.exception.ApplicationException;
import java.util.Map;

public interface IValidatable
{
  boolean isValid(Object fieldValue, Map context) throws ApplicationException;
}
