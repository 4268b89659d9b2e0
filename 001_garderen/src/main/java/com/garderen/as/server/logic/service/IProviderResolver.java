/*
 * Declares how a request looks up providers: one provider by name, or every provider of a class.
 * Each lookup is filtered by a required class and optional extra interfaces, and may fail with
 * authorization, validation or application exceptions.
 */
package com.garderen.as.server.logic.service;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.util.RequestContext;

import java.util.List;

public abstract interface IProviderResolver
{
  public abstract <T> T getProvider(RequestContext rc, String name, Class<T> providerClass, Class<?>... additionalClass)
    throws AuthorizationException, ValidationException, ApplicationException;

  public abstract <T> List<T> getProviders(RequestContext rc, Class<T> providerClass, Class<?>... additionalClass)
    throws AuthorizationException, ValidationException, ApplicationException;
}
