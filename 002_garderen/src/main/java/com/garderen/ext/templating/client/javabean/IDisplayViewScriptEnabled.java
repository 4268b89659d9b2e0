/*
 * Extends the display-view contract with one accessor returning the script static file; it may
 * throw ApplicationException.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.StaticFile;

public abstract interface IDisplayViewScriptEnabled extends IDisplayViewEnabled
{
  public abstract StaticFile getScript()
    throws ApplicationException;
}
