/*
 * Adds a script to the display-view contract. The script is available both as a StaticFile object
 * and as a JavaScript string.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.StaticFile;

public abstract interface IDisplayViewScriptEnabled extends IDisplayViewEnabled
{
  public abstract StaticFile getScript()
    throws ApplicationException;

  public abstract String getJavaScript()
    throws ApplicationException;
}
