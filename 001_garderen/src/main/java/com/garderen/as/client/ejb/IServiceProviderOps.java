/*
 * Declares the EJB contract for service providers looked up by name. It can check whether a name
 * is a provider, read that provider's property metadata, and fetch providers typed to a
 * caller-given Provider subclass, either all of them or one by name. Preview variants take an
 * extra scope string. Every method declares authorization, application and validation exceptions.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.config.client.common.PropertyMetadata;

import java.util.Map;

public abstract interface IServiceProviderOps
  extends IOps
{
  public static final String MAPPED_NAME = "ServiceProviderOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.service.ServiceProviderOpsLogic";
  
  public abstract boolean isServiceProvider(String name)
    throws AuthorizationException, ApplicationException, ValidationException;
  
  public abstract Map<String, PropertyMetadata> getPropertyMetadata(String name)
    throws AuthorizationException, ApplicationException, ValidationException;
  
  /**
   * The Class argument fixes the value type T, so callers get typed providers without a cast.
   */
  public abstract <T extends Provider> Map<String, T> getProviders(Class<T> providerClass)
    throws AuthorizationException, ApplicationException, ValidationException;
  
  public abstract <T extends Provider> T getProvider(String name, Class<T> providerClass)
    throws AuthorizationException, ApplicationException, ValidationException;
  
  /**
   * The same lookups as above, with a scope string placed first.
   */
  public abstract <T extends Provider> Map<String, T> getPreviewProviders(String scope, Class<T> providerClass)
    throws AuthorizationException, ApplicationException, ValidationException;
  
  public abstract <T extends Provider> T getPreviewProvider(String scope, String name, Class<T> providerClass)
    throws AuthorizationException, ApplicationException, ValidationException;
}
