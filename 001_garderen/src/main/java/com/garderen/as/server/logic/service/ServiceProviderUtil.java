/*
 * Builds and caches initialized providers per preview instance from configuration, and answers
 * lookups by name, code, instance and service type. getAllProviders and getAllNameCodes fill two
 * static AtomicReference caches through initCache, and flushCache clears both. Lookups by name or
 * code flush once when a key is missing, so configuration added since the last build is picked up.
 * It also creates and validates providers from Properties. It allocates provider codes by scanning
 * every app-services component of every stage, and groups service types offered by ServiceProvider
 * instances.
 */
package com.garderen.as.server.logic.service;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.ProviderComponent;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.ServiceProvider;
import com.garderen.as.server.pluggable.service.SessionOriented;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.server.bm.ConfigSpaceCSBm;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

public class ServiceProviderUtil
{
  private static final ContextLogger log = LoggingManager.getContextLogger(ServiceProviderUtil.class);

  /**
   * Merges matching providers of every preview instance into a TreeMap keyed by provider name, so
   * results are sorted by name. When two instances hold a provider with the same name, whichever
   * instance is iterated later replaces the earlier one, and that order follows the HashMap built
   * in initCache.
   */
  public static <T> Map<String, T> getProviders(Class<T> providerClass, Class<?>... providerInterfaces)
  {
    if (providerClass == null)
    {
      return Collections.emptyMap();
    }

    Map providers = new TreeMap();
    Map<String, List<Provider>> allPreviewProviders = getAllProviders();
    Iterator iterator = allPreviewProviders.keySet().iterator();
    while (iterator.hasNext()) { String preview = (String)iterator.next();
      for (Provider provider : allPreviewProviders.get(preview))
        if (Service.isAssignable(provider.getClass(), providerClass, providerInterfaces))
        {
          providers.put(((Provider.Properties)provider.getProperties()).getName(), providerClass.cast(provider));
        }
    }
    return providers;
  }

  public static <T> T getProvider(String name, Class<T> providerClass, Class<?>... providerInterfaces)
  {
    if (name == null)
    {
      return null;
    }
    if (providerClass == null)
    {
      return null;
    }

    // An unknown name triggers one cache flush and rebuild; a name still absent afterwards gives
    // null. Each getProviders call rebuilds the filtered map, so this method filters twice.
    if (!getProviders(providerClass, providerInterfaces).containsKey(name))
    {
      flushCache();
    }
    return getProviders(providerClass, providerInterfaces).get(name);
  }

  public static <T> T getProvider(Code code, Class<T> providerClass, Class<?>... providerInterfaces)
  {
    if (code == null)
    {
      return null;
    }
    if (providerClass == null)
    {
      return null;
    }

    // An unknown code flushes once. A code still unknown maps to a null name, and getProvider
    // returns null for it.
    if (!getAllNameCodes().containsKey(code))
    {
      flushCache();
    }
    return getProvider(getAllNameCodes().get(code), providerClass, providerInterfaces);
  }

  public static <T> Map<String, T> getPreviewProviders(String applicationInstance, Class<T> providerClass, Class<?>... providerInterfaces)
  {
    if (providerClass == null)
    {
      return Collections.emptyMap();
    }
    if (applicationInstance == null)
    {
      // A null instance name means the "default" instance.
      applicationInstance = "default";
    }
    Map<String, List<Provider>> allPreviewProviders = getAllProviders();
    if (!allPreviewProviders.containsKey(applicationInstance))
    {
      // An instance with no cached entry gives an empty immutable map rather than null.
      return Collections.emptyMap();
    }

    Map providers = new TreeMap();
    for (Provider provider : allPreviewProviders.get(applicationInstance))
      if (Service.isAssignable(provider.getClass(), providerClass, providerInterfaces))
      {
        providers.put(((Provider.Properties)provider.getProperties()).getName(), providerClass.cast(provider));
      }
    return providers;
  }

  public static <T> T getPreviewProvider(String applicationInstance, String name, Class<T> providerClass, Class<?>... providerInterfaces)
  {
    if (name == null)
    {
      return null;
    }
    // A null class reaches getPreviewProviders and yields an empty map, so the result is null.
    return getPreviewProviders(applicationInstance, providerClass, providerInterfaces).get(name);
  }

  /**
   * Provider lists keyed by preview instance name; null means not built or flushed.
   */
  private static final AtomicReference<Map<String, List<Provider>>> allProviders = new AtomicReference();

  private static Map<String, List<Provider>> getAllProviders()
  {
    Map<String, List<Provider>> providers = allProviders.get();
    // Loops because a flushCache from another thread can null the reference between initCache and
    // the read.
    while (providers == null)
    {
      initCache();
      providers = allProviders.get();
    }
    return providers;
  }

  /**
   * Maps each provider code to its provider name; built and flushed together with allProviders.
   */
  private static final AtomicReference<Map<Code, String>> allNameCodes = new AtomicReference();

  private static Map<Code, String> getAllNameCodes()
  {
    Map<Code, String> nameCodes = allNameCodes.get();
    while (nameCodes == null)
    {
      initCache();
      nameCodes = allNameCodes.get();
    }
    return nameCodes;
  }

  /**
   * Builds both maps from scratch and publishes them only when complete, so readers never see a
   * partly filled map. A failure to read the instance names or components becomes a
   * VgnRuntimeException.
   */
  private static void initCache()
  {
    try
    {
      Map providers = new HashMap();
      Map codeNames = new HashMap();

      List<String> previewNames = ConfigUtil.getASComponent().getPreviewInstanceNames();
      for (String previewName : previewNames)
      {
        List<ProviderComponent> providerComponents = ConfigUtil.getASComponent().getPreviewProviderComponents(previewName);
        for (ProviderComponent providerComponent : providerComponents)
        {
          // The list is created before the attempt, so an instance whose providers all fail still
          // maps to an empty list. An instance with no provider components gets no entry at all.
          if (!(providers.containsKey(previewName)))
          {
            providers.put(previewName, new ArrayList());
          }
          try
          {
            Provider provider = newProvider(providerComponent.getProperties());

            String providerName = ((Provider.Properties)provider.getProperties()).getName();
            Code providerCode = ((Provider.Properties)provider.getProperties()).getCode();
            ((List)providers.get(previewName)).add(provider);
            // A later provider with the same code replaces the earlier name for that code.
            codeNames.put(providerCode, providerName);
          }
          catch (Throwable t)
          {
            // Any Throwable from one provider is logged and that provider is skipped; the rest of
            // the instance still loads.
            log.error(t);
          }
        }
      }
      allProviders.set(providers);
      allNameCodes.set(codeNames);
    }
    catch (VgnException e)
    {
      throw new VgnRuntimeException(e);
    }
  }

  public static void flushCache()
  {
    if (log.isDebugEnabled())
    {
      log.debug("flushCache()");
    }
    // Both caches are nulled; the next lookup rebuilds them through initCache.
    allProviders.set(null);
    allNameCodes.set(null);
  }

  public static boolean isServiceProvider(String javaClassName)
  {
    return PluggableInterfaceFactory.isJavaClass(javaClassName, Provider.class);
  }

  public static Map<String, PropertyMetadata> getPropertyMetadata(String javaClassName)
    throws ValidationException
  {
    // A fresh, uninitialised instance is used only to read the metadata of its default properties.
    Provider provider = PluggableInterfaceFactory.newInstance(javaClassName, Provider.class);
    return provider.getProperties().getMetadata();
  }

  public static Provider newProvider(Properties properties)
    throws ValidationException
  {
    // The raw properties must name the provider class under the "CLASSNAME" key.
    String javaClassName = properties.getProperty("CLASSNAME");

    Provider provider = PluggableInterfaceFactory.newInstance(javaClassName, Provider.class);
    // Raw Properties are converted into the provider's own typed properties before init receives
    // them.
    Provider.Properties providerProperties = provider.getProperties(properties);
    provider.init(providerProperties);
    return provider;
  }

  /**
   * Variant for properties that are already typed: no conversion step, only instantiation and
   * init.
   */
  public static Provider newProvider(Provider.Properties providerProperties)
    throws ValidationException
  {
    String javaClassName = providerProperties.getProperty(Service.Properties.CLASSNAME);

    Provider provider = PluggableInterfaceFactory.newInstance(javaClassName, Provider.class);
    provider.init(providerProperties);
    return provider;
  }

  public static void validate(Properties properties)
    throws ValidationException
  {
    if (properties == null)
    {
      // A null argument fails with INVALID_PARAMETER; a missing "CLASSNAME" key fails with message
      // "1" naming that key.
      MsgObject msg = ClientCommonMsg.getMsgObject("87", "properties");
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ServiceProviderUtil.class, msg);
    }
    if (!(properties.containsKey("CLASSNAME")))
    {
      MsgObject msg = ServerLogicServiceMsg.getMsgObject("1", "CLASSNAME");
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ServiceProviderUtil.class, msg);
    }

    String javaClassName = properties.getProperty("CLASSNAME");

    Provider provider = PluggableInterfaceFactory.newInstance(javaClassName, Provider.class);
    // The provider is not initialised here; its typed properties run their own validation, which
    // may throw ValidationException.
    Provider.Properties providerProperties = provider.getProperties(properties);
    providerProperties.validate();
  }

  // Returns the existing code for the named provider, otherwise the next code above all codes in use
  public static Code getProviderCode(String name)
  {
    // Start at the minimum unreserved code and scan every named code. A matching name returns its
    // code at once. Otherwise any code at or above the current candidate moves the candidate to
    // that code's next(), and codes below the minimum never change it. Because getAllCodes opens a
    // fresh connection and reads all configuration, each call is costly.
    Code code = new Code(Code.MINIMUM_UNRESERVED_CODE); Iterator iterator = getAllCodes().entrySet().iterator();
    while (iterator.hasNext()) { Map.Entry entry = (Map.Entry)iterator.next();
      if (((String)entry.getKey()).equals(name))
      {
        return (Code)entry.getValue();
      }
      Code providerCode = (Code)entry.getValue();
      if (providerCode.compareTo(code) >= 0)
      {
        code = providerCode.next();
      }
    }

    return code;
  }

  /**
   * Collects name-to-code pairs across all app-services components and their preview instances,
   * reading through a new environment connection that the finally block closes. Errors while
   * closing are ignored. A name found in several places keeps the last code read. Any other
   * failure becomes a VgnRuntimeException.
   */
  private static Map<String, Code> getAllCodes()
  {
    Environ env = null;
    Map codes;
    try {
      env = Environ.getASInstance();
      codes = new HashMap();

      Iterator iterator = getAllAppSvcsComponents(env).iterator(); while (iterator.hasNext()) { AppSvcsComponent asComponent = (AppSvcsComponent)iterator.next();
        for (String previewName : asComponent.getPreviewInstanceNames())
        {
          for (ProviderComponent providerComponent : asComponent.getPreviewProviderComponents(previewName))
          {
            // Providers without a valid code are skipped, so they never take part in code
            // allocation.
            if (!(Code.isValid(providerComponent.getProviderCode())))
              continue;
            String name = providerComponent.getProviderName();
            Code code = Code.fromString(providerComponent.getProviderCode());
            codes.put(name, code);
          }
        }
      }
    }
    catch (Exception e)
    {
      throw new VgnRuntimeException(e);
    } finally {
      try {
        env.closeConnection(); } catch (Exception ignore) {
      }
    }
    return codes;
  }

  /**
   * Walks the configuration from the CMS product to its stages and their CDS entries, keeping only
   * entries flagged as app-services. This covers every stage, whereas initCache reads only the
   * local component from ConfigUtil.
   */
  private static List<AppSvcsComponent> getAllAppSvcsComponents(EnvironBase env)
  {
    try
    {
      IConfigSpaceCS configSpace = ConfigSpaceCSBm.getIConfigSpaceCS(env);
      List asComponents = new ArrayList();

      CSComponent csComp = CSComponent.getCSComponent(configSpace);
      CMSProduct prod = csComp.getCMSProduct();
      CMSComponent cmsc = prod.getCMSComponent();

      String[] stageNames = cmsc.getStageIds();
      for (String stageName : stageNames)
      {
        StageComponent stage = new StageComponent(stageName, configSpace);
        String[] cdsNames = stage.getCDSIds();
        for (String cdsName : cdsNames)
        {
          CDSComponent cds = new CDSComponent(cdsName, configSpace);
          if (!(cds.isAppSvcs()))
            continue;
          asComponents.add(AppSvcsComponent.getAppSvcsComponent(cds));
        }
      }

      return asComponents;
    }
    catch (Exception e)
    {
      throw new VgnRuntimeException(e);
    }
  }

  public static void setLocale(SessionOriented provider, Locale locale)
  {
    // The new context has no request context; installing it replaces whatever context the provider
    // held before.
    SessionOriented.Context context = provider.newContext(null);
    context.setLocale(locale);
    provider.setContext(context);
  }

  /**
   * For each preview instance, types assignable to typeClass are grouped by provider name. putAll
   * lets a provider name found in a later instance replace the whole list taken from an earlier
   * one.
   */
  public static <T extends ServiceProvider.Service.Type> Map<String, List<T>> getServices(Class<T> typeClass)
  {
    Map services = new TreeMap();
    Iterator iterator = getAllProviders().keySet().iterator();
    while (iterator.hasNext()) { String preview = (String)iterator.next();
      Map previewServices = getServices(preview, typeClass, true);
      services.putAll(previewServices);
    }

    return services;
  }

  /**
   * With isa false, the map holds the types that are not assignable to typeClass.
   */
  public static <T extends ServiceProvider.Service.Type> Map<String, List<ServiceProvider.Service.Type>> getServices(Class<T> typeClass, boolean isa)
  {
    Map serviceTypes = new TreeMap();
    Iterator iterator = getAllProviders().keySet().iterator();
    while (iterator.hasNext()) { String preview = (String)iterator.next();
      serviceTypes.putAll(getPreviewServices(preview, typeClass, isa));
    }

    return serviceTypes;
  }

  /**
   * Single-instance form with isa true.
   */
  public static <T extends ServiceProvider.Service.Type> Map<String, List<T>> getPreviewServices(String applicationInstance, Class<T> typeClass)
  {
    Map services = getServices(applicationInstance, typeClass, true);
    return services;
  }

  public static <T extends ServiceProvider.Service.Type> Map<String, List<ServiceProvider.Service.Type>> getPreviewServices(String applicationInstance, Class<T> typeClass, boolean isa)
  {
    return getServices(applicationInstance, typeClass, isa);
  }

  /**
   * Iterates the instance's ServiceProvider instances in name order and appends each selected
   * type, in getTypes order, to a LinkedList under the provider's name. A provider with no
   * selected types gets no entry, and a null instance name falls back to "default" inside
   * getPreviewProviders.
   */
  private static <T> Map<String, List<T>> getServices(String applicationInstance, Class typeClass, boolean isa)
  {
    Map serviceTypes = new TreeMap();
    for (ServiceProvider<?> serviceProvider : getPreviewProviders(applicationInstance, ServiceProvider.class).values())
    {
      for (ServiceProvider.Service.Type type : serviceProvider.getTypes())
      {
        // isa true keeps assignable types and isa false keeps the rest, so the two calls split the
        // types between them.
        if (isa != Service.isAssignable(type.getClass(), typeClass))
        {
          continue;
        }

        if (!(serviceTypes.containsKey(((ServiceProvider.Properties)serviceProvider.getProperties()).getName())))
        {
          serviceTypes.put(((ServiceProvider.Properties)serviceProvider.getProperties()).getName(), new LinkedList());
        }
        ((List)serviceTypes.get(((ServiceProvider.Properties)serviceProvider.getProperties()).getName())).add((T)type);
      }
    }

    return serviceTypes;
  }
}
