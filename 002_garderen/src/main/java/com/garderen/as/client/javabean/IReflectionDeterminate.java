/*
 * Declares how a class name and a method name are derived from an argument array and an index
 * range, so a caller can choose its reflective target for each call.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

abstract interface IReflectionDeterminate
{
  public abstract String getClassName(Object[] params, int beginIndex, int endIndex)
    throws ApplicationException, ValidationException;

  public abstract String getMethodName(Object[] params, int beginIndex, int endIndex) throws ApplicationException, ValidationException;
}
