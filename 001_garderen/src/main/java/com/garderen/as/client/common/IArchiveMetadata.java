package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

/**
 *  IArchiveMetadata implements the metadata provider for an object used in the 
 *  context of the Archive.
 */
public interface IArchiveMetadata
{
  /**
   * Provides the value of the metadata for the given object.
   * 
   * @param mo ManagedObject instance
   * @return Metadata as String. 
   *
   * @throws AuthorizationException if the current user is not authorized
   *           to access the specified object.
   * @throws ValidationException if the data of the object is not valid.
   * @throws ApplicationException may be thrown by method implementations
   */
  public String getMetadata(ManagedObject mo) throws AuthorizationException, ValidationException,
      ApplicationException;
}
