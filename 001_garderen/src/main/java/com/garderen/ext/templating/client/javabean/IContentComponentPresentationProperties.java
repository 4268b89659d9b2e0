/*
 * Contract for components that expose their presentation properties as a string-to-string map;
 * reading the map may throw ApplicationException.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ApplicationException;

import java.util.Map;

public abstract interface IContentComponentPresentationProperties
{
  public abstract Map<String, String> getPresentationProperties()
    throws ApplicationException;
}
