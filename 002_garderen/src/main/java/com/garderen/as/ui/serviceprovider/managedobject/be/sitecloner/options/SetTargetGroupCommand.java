/*
 * Clears the "targetgroup" attribute on each selected relation row passed in by
 * SetValuesCommand.handle.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.ui.common.property.PropertyPage;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class SetTargetGroupCommand extends SetValuesCommand
{
  public SetTargetGroupCommand()
  {
  }

  protected void processRows(PropertyPage page, HttpServletRequest request, AttributedObject[] aoArray, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException
  {
    for (int i = 0; i < aoArray.length; i++)
    {
      // Writes an empty string rather than removing the attribute, and ignores the request, so no
      // errors are ever added.
      aoArray[i].setAttributeValue("targetgroup", "");
    }
  }
}
