package com.garderen.as.config.component;

import com.garderen.as.client.common.DataType;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Represents a component of type "vmc.widget".
 *
 * Variables
 * <ul>
 *   <li><code>CLASS_NAME</code> (STRING_TYPE): Name of the widget class.</li>
 *   <li><code>VALID_DATA_TYPES</code> (STRING_TYPE): Comma separated list of data type names 
 *   that the widget is valid for use with.</li>
 *   <li><code>XSLT</code> (TEXT_TYPE): The XSLT style sheet of the widget.</li>
 *   <li><code>CONFIGURATION_JSP</code> (STRING_TYPE): The logical name of the JSP used
 *   to configure the widget.</li>
 * </ul>
 */
public class WidgetComponent extends ASBaseComponent {
 
  /** The logger for logging purposes */
  private static final ContextLogger	LOGGER = LoggingManager.getContextLogger(WidgetComponent.class.getName());

  /** The type of this component. */
  public static final String TYPE_STR = "vmc.widget";
  
  /** Default name for a component of this type */
  public static String WIDGET_STR = "widget";
  
  public static final String CLASS_NAME      = "CLASS_NAME";
  public static final String DISPLAY_NAME    = "DISPLAY_NAME";
  public static final String VALID_DATA_TYPES = "VALID_DATA_TYPES";
  public static final String XSLT            = "XSLT";
  
  public static final String DEFAULT_PACKAGE_NAME = "com.garderen.as.ui.cm.ctm.shared.widgets";
  public static final String PACKAGE_NAME    = "PACKAGE_NAME";
  public static final String CONFIGURATION_JSP = "CONFIGURATION_JSP";
  public static final String  DEFAULT_JSP_CONTEXT = "ctm";
  public static final String JSP_CONTEXT = "JSP_CONTEXT";
  
  
  /**
   * The following three variables are configuration parameters that control where
   * the widget may be used.
   * <p>
   * <code>ALLOW_ON_KEY</code>: whether the widget may be used on key attributes.
   * <p>
   * <code>ALLOW_ON_NON_NULLABLE</code>: whether the widget may be used on attributes
   * that are not nullable.
   * <p>
   * <code>ALLOW_ON_EXTENSIBLE_ATTRS</code>: whether the widget may be used on
   * extensible attributes.
   */
  public static final String ALLOW_ON_KEY = "ALLOW_ON_KEY";
  public static final String ALLOW_ON_NON_NULLABLE = "ALLOW_ON_NON_NULLABLE";
  public static final String ALLOW_ON_EXTENSIBLE_ATTRS = "ALLOW_ON_EXTENSIBLE_ATTRS";

  /* For BLOB and CLOB types */
  public static final String MIN_LENGTH = "MIN_LENGTH";
  public static final String MAX_LENGTH = "MAX_LENGTH";

  /** Configuration parameter that controls whether data filtering is allowed for the widget. */
  public static final String ALLOW_DATA_FILTERING = "ALLOW_DATA_FILTERING";
  

  /**
   * The config id is passed twice: once as the component id and again as the base class's final
   * argument.
   */
  public WidgetComponent(String configId, IConfigSpaceCS configSpace) {
    super(configId, WidgetComponent.TYPE_STR, configSpace, configId);
  }

  
  /** {@inheritDoc} */
  public String getLabel() throws ConfigException {
    // The label is the DISPLAY_NAME variable, not the component type or the config id.
    return getDisplayName();
  }

  
  /** {@inheritDoc} */
  public String getVariableValue(String varName) throws ConfigException {
    return super.getVariableValue(varName);
  }
  
  
  public String getClassName() throws ConfigException {
    return getVariableValue(CLASS_NAME);
  }
  
  public String getDisplayName() throws ConfigException {
    return getVariableValue(DISPLAY_NAME);
  }
 
  public String getPackageName() throws ConfigException {
    return getVariableValue(PACKAGE_NAME);
  }
  
  /**
   * @return An array of the valid data types.
   */
  public DataType[] getValidDataTypes() throws ConfigException {
    String value = getVariableValue(VALID_DATA_TYPES);
    
    // Commas and semicolons both separate names, so "A, B;C" yields three names. Empty entries
    // between adjacent separators are skipped by the tokenizer.
    StringTokenizer token = new StringTokenizer(value, ",;");
    // The count is taken before the loop, so nextToken is called exactly that many times.
    int count = token.countTokens();
    Vector typeList = new Vector();
    for( int i=0; i<count; i++ ) {
      String dataTypeName = token.nextToken().trim();
      DataType current = DataType.getInstance(dataTypeName);
      // Names that DataType.getInstance does not resolve are dropped and only logged at debug
      // level, so the result can be shorter than the configured list.
      if( current != null )
      {
        typeList.add(current);      
      } else {
        if( LOGGER.isDebugEnabled() )
            LOGGER.debug("Invalid data type [" + dataTypeName + "] listed on widget.");
      }
 
    }
    
    // The array is sized to the recognised types only. If no name resolves, callers get a
    // zero-length array, never null.
    DataType[] dataTypes = new DataType[typeList.size()];
    
    typeList.copyInto(dataTypes);
    
    return dataTypes;
  }

  public String getXSLT() throws ConfigException {
    String xslt = getVariableValue(XSLT);
    // The XSLT is returned through escapeNL rather than exactly as stored.
    return escapeNL(xslt);
  }

  public String getConfigurationJsp() throws ConfigException
  {
    return getVariableValue(CONFIGURATION_JSP);
  }
  
  public String getJspContext() throws ConfigException
  {
    return getVariableValue(JSP_CONTEXT);
  }
  
  /**
   * The flags below are returned as the raw stored strings; any parsing is left to callers.
   */
  public String getAllowOnKey() throws ConfigException
  {
    return getVariableValue(ALLOW_ON_KEY);
  }
  
  public String getAllowOnNonNullable() throws ConfigException
  {
    return getVariableValue(ALLOW_ON_NON_NULLABLE);
  }
  public String getAllowOnExtensibleAttributes() throws ConfigException
  {
    return getVariableValue(ALLOW_ON_EXTENSIBLE_ATTRS);
  } 
  public String getMinimumLength() throws ConfigException
  {
    return getVariableValue(MIN_LENGTH);
  }
  public String getMaximumLength() throws ConfigException
  {
    return getVariableValue(MAX_LENGTH);
  } 
  public String getAllowDataFiltering() throws ConfigException
  {
    return getVariableValue(ALLOW_DATA_FILTERING);
  }
  
}
