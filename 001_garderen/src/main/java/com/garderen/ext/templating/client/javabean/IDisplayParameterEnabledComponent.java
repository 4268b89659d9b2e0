/*
 * Contract for components that expose three display strings (title, header and footer). Reading
 * any of them may throw ApplicationException.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ApplicationException;

public abstract interface IDisplayParameterEnabledComponent
{
  public abstract String getTitle()
    throws ApplicationException;

  public abstract String getHeader()
    throws ApplicationException;

  public abstract String getFooter()
    throws ApplicationException;
}
