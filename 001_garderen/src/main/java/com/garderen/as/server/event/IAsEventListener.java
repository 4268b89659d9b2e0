/*
 * Contract for a listener that consumes AS events and reports a numeric priority. The constants
 * give three reference levels: high 1000, medium 500 and low 100.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public abstract interface IAsEventListener
{
  public static final int HIGH_PRIORITY = 1000;
  public static final int MEDIUM_PRIORITY = 500;
  public static final int LOW_PRIORITY = 100;

  public abstract void consume(AsEvent event)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract int getPriority();
}
