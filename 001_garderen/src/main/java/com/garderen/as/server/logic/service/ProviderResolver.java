/*
 * Resolves providers for one request from two layers of state. A static, lazily built map of
 * provider properties by name comes from getProviderComponents. The RequestContext caches the
 * provider instances and session contexts it has created, keyed by name. getProvider creates an
 * instance on first use in a request, filters it by class and site scope, and attaches a session
 * context. getProviders runs getProvider for every configured name. Subclasses change where
 * definitions come from by overriding getProviderComponents, and clearCache drops the shared map.
 */
package com.garderen.as.server.logic.service;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.component.ProviderComponent;
import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.SessionOriented;
import com.garderen.as.server.pluggable.service.SiteScopable;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class ProviderResolver
  implements IProviderResolver
{
  private static final ContextLogger log = LoggingManager.getContextLogger(ProviderResolver.class);

  @Override
  public <T> T getProvider(RequestContext rc, String name, Class<T> providerClass, Class<?>... providerInterfaces)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    try
    {
      // Instances are cached in the request context by name, so each name builds its provider at
      // most once per request context; an unconfigured name returns null rather than throwing.
      if (!rc.getProviders().containsKey(name))
      {
        if (!getProviderProperties().containsKey(name))
        {
          return null;
        }

        // newProvider instantiates the class named in the properties and runs init before the
        // instance is cached.
        rc.getProviders().put(name, ServiceProviderUtil.newProvider(getProviderProperties().get(name)));
      }

      Provider rawProvider = rc.getProviders().get(name);
      // A type mismatch gives null, not an error, and the cached instance stays in the request
      // context for lookups with other classes.
      if (!(Service.isAssignable(rawProvider.getClass(), providerClass, providerInterfaces)))
      {
        return null;
      }

      T provider = providerClass.cast(rawProvider);
      // A site-scoped provider that does not cover all sites is hidden when the request has a
      // current site whose data holds no entry for this name; with no current site, the provider
      // is returned.
      if ((provider instanceof SiteScopable) && (!(SiteScopable.class.cast(provider).includeAllSites())) && (rc.getCurrentSite() != null) && (rc.getCurrentSite().getData().getProvider(name) == null))
      {
        return null;
      }

      if (provider instanceof SessionOriented)
      {
        SessionOriented sessionProvider = SessionOriented.class.cast(provider);
        // An existing valid context is reused across lookups; a missing or invalid one is replaced
        // by a fresh one from newContext.
        if ((!(rc.getProviderContexts().containsKey(name))) || (!(rc.getProviderContexts().get(name).isValid())))
        {
          rc.getProviderContexts().put(name, sessionProvider.newContext(rc));
        }

        SessionOriented.Context context = rc.getProviderContexts().get(name);
        // The context is rebound to this request and its modified flag is cleared on every lookup,
        // before being handed to the provider.
        context.setRequestContext(rc);
        context.setModified(false);
        sessionProvider.setContext(context);
      }
      return provider;
    }
    catch (VgnException e)
    {
      // VgnException from loading properties or building the provider is wrapped as an
      // ApplicationException.
      throw ApplicationException.getOne(this, e);
    }
  }

  @Override
  public <T> List<T> getProviders(RequestContext rc, Class<T> providerClass, Class<?>... providerInterfaces)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // Names that resolve to null are skipped. Null means unknown, wrong type or out of site scope.
    // Any Throwable from one provider is logged and skipped, so only a failure to load the
    // property map itself propagates. The order follows the property map's HashMap.
    List providers = new ArrayList();
    try
    {
      Map<String, Provider.Properties> providerProperties = getProviderProperties();
      for (String providerName : providerProperties.keySet())
      {
        try
        {
          T provider = getProvider(rc, providerName, providerClass, providerInterfaces);
          if (provider == null)
            continue;
          providers.add(provider);
        }
        catch (Throwable t)
        {
          log.error("Omitting erroneous provider " + providerName, t);
        }

      }

    }
    catch (VgnException e)
    {
      throw ApplicationException.getOne(this, e);
    }

    return providers;
  }

  /**
   * Base source of definitions: the default preview provider components; subclasses override this
   * per instance.
   */
  protected List<ProviderComponent> getProviderComponents()
    throws VgnException
  {
    return PluggableInterfaceFactory.getAppSvcsComponent().getDefaultPreviewProviderComponents();
  }

  /**
   * Static, so one map is shared by every ProviderResolver and subclass instance, whatever its
   * instance name; null means the map is not built yet.
   */
  private static final AtomicReference<Map<String, Provider.Properties>> providerProperties = new AtomicReference();

  protected Map<String, Provider.Properties> getProviderProperties()
    throws VgnException
  {
    // Check-then-set without a lock: concurrent first callers may each build a map, and the last
    // set wins.
    if (providerProperties.get() == null)
    {
      List providerComponents = getProviderComponents();
      Map allProviders = new HashMap(providerComponents.size());
      for (Iterator iterator = providerComponents.iterator(); iterator.hasNext(); ) { ProviderComponent providerComponent = (ProviderComponent)iterator.next();
        try {
          String javaClassName = providerComponent.getPluggableClass();
          Provider provider = PluggableInterfaceFactory.newInstance(javaClassName, Provider.class);
          // The provider is created only to turn raw component properties into typed properties;
          // it is neither initialised nor kept. A failing component is logged and left out, so its
          // name later resolves to null.
          Provider.Properties providerProperties = provider.getProperties(providerComponent.getProperties());
          allProviders.put(providerComponent.getProviderName(), providerProperties);
        }
        catch (Exception e) {
          log.error("Omitting erroneous provider " + providerComponent.getProviderName(), e);
        }
      }

      providerProperties.set(allProviders);
    }
    return providerProperties.get();
  }

  public void clearCache()
  {
    // The next getProviderProperties call rebuilds the map; instances already cached in request
    // contexts are untouched.
    providerProperties.set(null);
  }
}
