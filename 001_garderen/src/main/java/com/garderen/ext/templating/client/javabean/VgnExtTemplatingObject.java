package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.AsPrePersistenceEvent;

/**
 * Base of the templating content beans. VgnExtTemplatingObjectListener calls the handlers below
 * around each create, update and delete of such an object; a bean overrides the ones it needs.
 */
public abstract class VgnExtTemplatingObject extends ContentInstance
{
  private static final long serialVersionUID = 1L;

  public void handlePreCreate(AsPrePersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void handlePreUpdate(AsPrePersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void handlePreDelete(AsPrePersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void handlePostCreate(AsPostPersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void handlePostUpdate(AsPostPersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void handlePostDelete(AsPostPersistenceEvent event)
      throws ApplicationException, AuthorizationException, ValidationException
  {
  }
}
