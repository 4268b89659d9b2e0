package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.SearchComponent;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.config.client.agent.ISearchOps;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

/**
 * An internal search engine configuration tool.
 */
public class ConfigurableSearchEngine extends ConfigureSearchActionMgr {
  /**
   * The static logger instance.
   */
  private static final ContextLogger log = LoggingManager.getContextLogger(ConfigurableSearchEngine.class.getName());

  /**
   * The resource name of the wizard to invoke for this pluggable factory.
   */
  public static final String CUSTOM_WIZARD = "/com/garderen/as/config/wizard/customsearch.xml";

  /**
   * Name of the pluggable template resource file.
   */
  public static final String CUSTOM_TEMPLATE = "/com/garderen/as/config/template/customsearch_cfg.xml";

  /**
   * Common search engine properties.
   */
  public static final String PLUGGABLE_CLASS = SearchProperties.PLUGGABLE_CLASS.getName();

  public static final String INDEX = SearchProperties.INDEX.getName();

  /**
   * Returns the name of the wizard for this pluggable search engine.
   *
   * @return The wizard resource name for this pluggable search engine.
   */
  @Override
  public String getWizardName() {
    return CUSTOM_WIZARD;
  }

  /**
   * Gets the template name for this subclass
   *
   * @return the template name of this subclass
   */
  public String getTemplateName() {
    return CUSTOM_TEMPLATE;
  }

  /**
   * Returns the name of the factory class for this pluggable search engine.
   *
   * @return The loadable class name for this pluggable search engine.
   */
  public String getFactoryClass() {
    return null;
  }

  /**
   * Runs after super.populate() so that the factory class returned by getFactoryClass() is the
   * value kept for PLUGGABLE_CLASS, replacing whatever the superclass populated.
   */
  @Override
  public ConfigStatus populate() throws ConfigException {
    super.populate();
    setPropertyValue(PLUGGABLE_CLASS, getFactoryClass());
    return ConfigStatus.getOK();
  }

  /**
   * An empty INDEX value fails as well as a null one, because validateNotNull rejects both.
   */
  public ConfigStatus validateIndex() {
    if (!validateNotNull(getPropertyValue(INDEX)).isOK()) {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", INDEX));
    }
    return ConfigStatus.getOK();
  }

  /**
   * Validates the properties before execution.
   *
   * @return A <code>ConfigStatus</code> that indicates the success/failure of the action manager action.
   */
  @Override
  public ConfigStatus validateProperties() {

    /* Make sure that a factory class has been specified. */
    ConfigStatus status = validatePluggableClass();
    if (!status.isOK()) {
      return status;
    }

    return ConfigStatus.getOK();
  }

  /**
   * Validates the pluggable class property.
   *
   * @return the <code>ConfigStatus</code> providing the individual validation status.
   */
  public ConfigStatus validatePluggableClass() {
    try {
      // Success means only that the factory lookup did not throw ValidationException. Any other
      // exception from the lookup reaches the caller.
      PluggableInterfaceFactory.getSearchFactory(getPropertyValue(PLUGGABLE_CLASS));
      return ConfigStatus.getOK();
    } catch (ValidationException e) {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", PLUGGABLE_CLASS), e);
    }
  }

  /**
   * Validate that the value is not null
   *
   * @param value the value to be validated
   * @return the status of the check
   */
  protected ConfigStatus validateNotNull(final String value) {
    // An empty string is rejected just like null. For example, "" and null both give error 422.
    if (value != null && value.length() > 0) {
      return ConfigStatus.getOK();
    }
    log.debug("validateNotNull(" + value + ") fails");
    return ConfigStatus.createError(ConfigMsg.getMsgObject("422"));
  }

  /**
   * Validate the port value.
   *
   * @param value The port value to be validated.
   * @return the status of the check
   */
  protected ConfigStatus validatePort(final String value) {
    try {
      // Only checks that the value parses as a decimal int. Null, empty text or text such as "80a"
      // fail with error 350.
      Integer.parseInt(value);
      return ConfigStatus.getOK();
    } catch (NumberFormatException ex) {
      log.debug("validatePort(" + value + ") fails");
      return ConfigStatus.createError(ConfigMsg.getMsgObject("350", value));
    }
  }

  /**
   * Updates the config space from the pluggable template of this engine.
   */
  public ConfigStatus configureEngineProperties() {
    try {
      // process the template file against this action manager
      ITemplateOps processor = getTemplateOps();
      // Passes this manager to the template processor, which reads its properties. The result's
      // status is returned unchanged.
      CfgTemplateResult result = processor.processTemplate(getTemplateName(), this);
      return result.getConfigStatus();
    } catch (ConfigException ex) {
      return ConfigStatus.createError(ConfigException.getOne(this, ex));
    }
  }

  /**
   * Removes all variables of the search component.
   */
  public ConfigStatus unconfigureEngineProperties() {
    try {
      SearchComponent sc = getAppSvcsComponent().getPluggableComponent().getSearchComponent();

      // Each variable is removed by name from the search component. An empty array does nothing
      // and still returns OK.
      ConfigVariable[] variables = getIConfigSpace().getVariables(sc.getConfigId(), true);
      for (ConfigVariable var : variables) {
        sc.removeVariable(var.getName());
      }
    } catch (ConfigException ce) {
      return ConfigStatus.createError(ce);
    }
    return ConfigStatus.getOK();
  }

  /**
   * Initializes the search engine when it is ready for administration. Errors are logged only.
   *
   * @return always an OK status
   */
  protected ConfigStatus initialize() {
    // Every exception is caught and logged, so this method always returns OK. Initialization
    // happens only when the search ops report that the engine is ready for administration.
    try {
      SearchProperties searchProperties = new SearchProperties(getSearchProperties());
      ISearchOps searchOps = getAgentComponent().getAgentContext().getSearchOps();
      if (searchOps.isAdminReady(searchProperties)) {
        searchOps.initialize(searchProperties);
      }
    } catch (Exception e) {
      log.error(com.garderen.as.config.ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "234"), e);
    }
    return ConfigStatus.getOK();
  }

  /**
   * Fetch a empty properties object so it can be populated with the property values
   *
   * @return <CODE>SearchProperties</CODE> to provide it with the necessary properties
   * @throws ValidationException if unable to create the <CODE>SearchProperties</CODE>
   */
  protected SearchProperties newSearchProperties() throws ValidationException {
    return new SearchProperties(null);
  }

  /**
   * Fetch the current set of property values and pass them to the SearchProperties object to ensure all the property
   * values are current prior to a action
   *
   * @return SearchProperties object with property values
   * @throws ValidationException if unable to create or set the property values
   */
  protected SearchProperties getSearchProperties() throws ValidationException {
    SearchProperties searchProperties = newSearchProperties();
    Map<String, ConfigProperty> configProperties = getConfigProperties();
    for (ConfigProperty configProperty : configProperties.values()) {
      // Properties with a null value are skipped, so the object keeps the values
      // newSearchProperties() gave it for them.
      if (configProperty.getValue() != null) {
        searchProperties.setProperty(configProperty.getName(), configProperty.getValue());
      }
    }
    return searchProperties;
  }
}
