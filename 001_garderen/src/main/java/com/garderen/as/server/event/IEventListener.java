/*
 * Extends the AS event listener contract with initialize and cleanup lifecycle methods, both able
 * to throw the same three exceptions as consume.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public abstract interface IEventListener extends IAsEventListener
{
  public abstract void initialize()
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void cleanup()
    throws ApplicationException, AuthorizationException, ValidationException;
}
