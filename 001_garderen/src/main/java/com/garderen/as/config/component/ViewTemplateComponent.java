package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class ViewTemplateComponent extends ASBaseComponent {

  private static final ContextLogger LOGGER = LoggingManager.getContextLogger(ViewTemplateComponent.class.getName());
  /**
   * The String representation of the type of this component
   */
  public static final String TYPE_STR = "vmc.vt";
  /**
   * ConfigSpace Component shortcut to be used as part of an option pair
   */
  public static String VT_STR = "vt";
  /**
   * The name of the View Template that will be displayed in the UI
   */
  public static final String DISPLAY_NAME = "DISPLAY_NAME";
  /**
   * The name of the View Template that will be used as the UI.xml resource name
   */
  public static final String TEMPLATE_NAME = "TEMPLATE_NAME";
  /**
   * The xml of the view template that is registered in SPF
   */
  public static final String XML = "XML";

  /**
   * Constructor
   * 
   * @param configId
   *          the config id
   * @param configSpace
   *          the config space
   */
  public ViewTemplateComponent(String configId, IConfigSpaceCS configSpace) {
    // Unlike VMCComponent, this passes the config id itself as the last base-constructor argument
    // instead of a fixed string.
    super(configId, TYPE_STR, configSpace, configId);
  }

  /**
   * The DISPLAY_NAME is the label that should be used for this component
   */
  @Override
  public String getLabel() throws ConfigException {
    // The label is the DISPLAY_NAME value, so this can throw ConfigException when that lookup
    // fails.
    return getDisplayName();
  }

  /**
   * Get the String value for a particular Variable corresponding to the value component in ConfigSpace If this is
   * applied to a foundation value that value is returned.
   * 
   * @param varName
   *          the name of the value to retrieve
   * @return the String representation of the Value
   */
  @Override
  public String getVariableValue(String varName) throws ConfigException {
    return super.getVariableValue(varName);
  }

  /**
   * The DISPLAY_NAME is the label that should be used for this component
   * 
   * @return String
   */
  public String getDisplayName() throws ConfigException {
    return getVariableValue(DISPLAY_NAME);
  }

  /**
   * The name of the View Template that will be used as the UI.xml resource name
   * 
   * @return String
   */
  public String getTemplateName() throws ConfigException {
    return getVariableValue(TEMPLATE_NAME);
  }

  /**
   * The XML of the View Template that is registered in SPF
   * 
   * @return String
   */
  public String getXML() throws ConfigException {
    String xml = getVariableValue(XML);
    // The stored XML is returned only after passing through escapeNL, never raw.
    return escapeNL(xml);
  }

}
