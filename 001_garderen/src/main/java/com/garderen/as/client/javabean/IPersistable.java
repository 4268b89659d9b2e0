package com.garderen.as.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * An object that is saved with commit and deleted with delete.
 */
public interface IPersistable
{
  public void commit() throws ApplicationException, AuthorizationException, ValidationException;

  public void delete() throws ApplicationException, AuthorizationException, ValidationException;
}
