package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.io.InputStream;

/**
 *  IArchiveRendition implements the rendition provider for an object,
 *  including the corresponding mime type.
 */
public interface IArchiveRendition
{

  /**
   * Method to render the representative content for a managed object
   * that, for example, could be used in the context of an archive.
   * 
   * @param mo The object that needs to be rendered.
   * @return The input stream of the rendered content.
   * @throws AuthorizationException if the current user is not authorized
   *           to access the specified object.
   * @throws ValidationException if the data of the object is not valid.
   * @throws ApplicationException may be thrown by method implementations
   *           for some reason.
   */
  public InputStream render(ManagedObject mo) throws AuthorizationException, ValidationException,
      ApplicationException;

  /**
   * Method that provides the mime type for the representative content for a 
   * managed object that, for example, could be used in the context of an
   * archive.
   * 
   * @param mo The object where the mime type is determined.
   * @return The mime type of the rendered content.
   * @throws AuthorizationException if the current user is not authorized
   *           to access the specified object.
   * @throws ValidationException if the data of the object is not valid.
   * @throws ApplicationException may be thrown by method implementations
   *           for some reason.
   */
  public String getMimeType(ManagedObject mo) throws AuthorizationException, ValidationException,
      ApplicationException;
}
