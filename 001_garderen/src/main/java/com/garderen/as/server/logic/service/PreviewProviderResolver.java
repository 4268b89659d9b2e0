/*
 * Supplies provider definitions for one named preview instance to ProviderResolver. The "default"
 * instance uses its own configured components as they are. Any other instance combines its own
 * components with those default components it does not redefine, but only where the default
 * component's class implements DefaultInheritable.
 */
package com.garderen.as.server.logic.service;

import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.component.ProviderComponent;
import com.garderen.as.server.pluggable.service.DefaultInheritable;
import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PreviewProviderResolver extends ProviderResolver
{
  private static final ContextLogger log = LoggingManager.getContextLogger(PreviewProviderResolver.class);

  /**
   * Name of the preview instance whose provider components are read; the constructor sets it and
   * the setter is protected.
   */
  private String instanceName;

  public PreviewProviderResolver(String instanceName)
  {
    setInstanceName(instanceName);
  }

  protected void setInstanceName(String instanceName)
  {
    this.instanceName = instanceName;
  }

  public String getInstanceName()
  {
    return this.instanceName;
  }

  @Override
  protected List<ProviderComponent> getProviderComponents()
    throws VgnException
  {
    List instance = PluggableInterfaceFactory.getAppSvcsComponent().getPreviewProviderComponents(getInstanceName());
    // The comparison calls equals on the instance name, so the name must be non-null here.
    if (getInstanceName().equals("default"))
    {
      return instance;
    }

    // Non-default instances inherit default providers that are DefaultInheritable and not overridden
    List defaults = PluggableInterfaceFactory.getAppSvcsComponent().getDefaultPreviewProviderComponents();
    // Provider name is the key, so each name appears once in the result.
    Map all = new HashMap(instance.size() + defaults.size());
    Iterator iterator = instance.iterator();
    while (iterator.hasNext()) { ProviderComponent provider = (ProviderComponent)iterator.next();
      all.put(provider.getProviderName(), provider);
    }
    iterator = defaults.iterator();
    while (iterator.hasNext()) { ProviderComponent provider = (ProviderComponent)iterator.next();
      // Own components win by name: if the instance defines "search" and the defaults define
      // "search" and "mail", the instance's "search" is kept and only the default "mail" is
      // considered for inheritance.
      if (!(all.containsKey(provider.getProviderName())))
      {
        try
        {
          String javaClassName = provider.getPluggableClass();
          // The class is instantiated only to test for the DefaultInheritable marker; the instance
          // is then dropped, and a default component whose class lacks the marker is not
          // inherited.
          Provider providerInstance = PluggableInterfaceFactory.newInstance(javaClassName, Provider.class);
          if (providerInstance instanceof DefaultInheritable)
          {
            all.put(provider.getProviderName(), provider);
          }
        }
        catch (Exception e)
        {
          // A default component whose class cannot be instantiated is logged and left out, and the
          // remaining defaults are still processed.
          log.error("Omitting erroneous provider " + provider.getProviderName(), e);
        }
      }
    }
    // The order of the returned list follows the HashMap, not the configuration order.
    return new ArrayList(all.values());
  }
}
