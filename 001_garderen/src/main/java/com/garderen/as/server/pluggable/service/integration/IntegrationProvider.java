/*
 * Supplies an integration menu built from an XML configuration held as a string property,
 * validated and parsed against the integration-config XSD in the server schema directory.
 * Properties stores the configuration and the bundle name and caches the parsed IntegrationConfig.
 * getMenu asks that config for the menu matching the current request context, then localizes it
 * with a bundle loaded for the context locale. No buttons are offered, so the widget list holds
 * only the menu, and no connection test is available.
 */
package com.garderen.as.server.pluggable.service.integration;

import com.garderen.as.server.pluggable.XmlDoc;
import com.garderen.as.server.pluggable.service.AbstractSessionOrientedProvider;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Integration;
import com.garderen.as.server.pluggable.service.IntegrationConfig;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.config.client.common.PropertyValidator;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.xml.sax.InputSource;

public class IntegrationProvider
  extends AbstractSessionOrientedProvider<IntegrationProvider.Properties, Service.Context<IntegrationProvider>>
  implements Integration
{
  private static final ContextLogger log = LoggingManager.getContextLogger(IntegrationProvider.class);
  
  public static class Properties
    extends AbstractSessionOrientedProvider.Properties
  {
    public static final Code DEFAULT_CODE = new Code(3);
    public static final String DEFAULT_LOCALIZATION_BUNDLE = IntegrationProvider.class.getName();
    private transient IntegrationConfig config;
    
    public Properties()
    {
      // Registers the configuration property with an XSD validator for the integration-config
      // root, so stored values are checked against the same schema getConfig parses with; the
      // bundle name defaults to this class name.
      setProperty(Service.Properties.CONFIGURATION, PropertyValidator.getXsdValidator(getSchema(), "integration-config"));
      setProperty(Service.Properties.LOCALIZATION_BUNDLE, DEFAULT_LOCALIZATION_BUNDLE);
    }
    
    public String getConfiguration()
    {
      return getProperty(Service.Properties.CONFIGURATION);
    }
    
    public String getLocalizationBundle()
    {
      return getProperty(Service.Properties.LOCALIZATION_BUNDLE);
    }
    
    protected File getSchema()
    {
      return new File(getXmlSchemasDir(), "integration-config.xsd");
    }
    
    // Parses the configuration lazily against the integration schema.
    public IntegrationConfig getConfig()
    {
      // The parsed result lives in a transient field, so it is built once per Properties instance
      // and rebuilt after deserialization; a configuration changed after the first call is not
      // picked up.
      if (this.config == null)
      {
        InputSource configXsd = new XmlDoc.FileInputSource(getSchema(), "integration-config");
        InputSource configXml = new InputSource(new StringReader(getConfiguration()));
        this.config = new IntegrationConfig(configXsd, configXml);
      }
      return this.config;
    }
  }
  
  @Override
  public IntegrationProvider.Properties newProperties()
  {
    return new IntegrationProvider.Properties();
  }
  
  /**
   * Loads the bundle named by the properties for the context locale; any failure is logged as a
   * warning and yields null, which callers treat as no localization.
   */
  private ResourceBundle getBundle()
  {
    try
    {
      return PropertyResourceBundle.getBundle(getProperties().getLocalizationBundle(), getContext().getLocale());
    }
    catch (Exception e)
    {
      log.warn(getProperties().getName() + " localization bundle not available.");
      if (log.isDebugEnabled()) {
        log.debug(e);
      }
    }
    return null;
  }
  
  @Override
  public Integration.Menu getMenu()
  {
    Service.Menu menu = getProperties().getConfig().getMenu(getContext().getRequestContext());
    ResourceBundle bundle = getBundle();
    // Localization is skipped when the config yields no menu for this request or the bundle could
    // not be loaded; the menu is then returned unlocalized.
    if ((menu != null) && (bundle != null)) {
      menu = menu.localize(bundle);
    }
    return menu;
  }
  
  @Override
  public List<Integration.Button> getButtons()
  {
    return Collections.emptyList();
  }
  
  @Override
  public List<Integration.Widget> getWidgets()
  {
    // Menu first, then buttons; since getButtons is empty this holds just the menu.
    List<Integration.Widget> widgets = new ArrayList<>();
    widgets.add(getMenu());
    widgets.addAll(getButtons());
    return widgets;
  }
  
  @Override
  public boolean hasTestConnection()
  {
    return false;
  }
}
