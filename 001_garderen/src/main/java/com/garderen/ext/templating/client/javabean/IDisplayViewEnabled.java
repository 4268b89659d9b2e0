/*
 * Contract for components that name a display view. It gives the view's URI, an untyped parameter
 * map and an integer view type, and each of these may throw.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ApplicationException;

import java.util.Map;

public abstract interface IDisplayViewEnabled
{
  public abstract String getDisplayViewUri()
    throws ApplicationException;

  public abstract Map getDisplayViewParams()
    throws ApplicationException;

  public abstract int getDisplayViewType()
    throws ApplicationException;
}
