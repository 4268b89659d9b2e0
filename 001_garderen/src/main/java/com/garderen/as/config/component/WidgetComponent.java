/*
 * Wraps a widget node in the config space and exposes its settings through typed getters. Each
 * getter reads one named variable through getVariableValue and returns the stored string
 * unchanged. There are two exceptions: getXSLT passes its value through escapeNL, and
 * getValidDataTypes parses a delimited list into DataType instances. Length limits and the ALLOW
 * flags stay strings, so callers do their own parsing.
 */
package com.garderen.as.config.component;

import com.garderen.as.client.common.DataType;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class WidgetComponent extends ASBaseComponent
{

private static final ContextLogger LOGGER = LoggingManager.getContextLogger(WidgetComponent.class.getName());

   public static final String TYPE_STR = "vmc.widget";
   /**
    * Unlike TYPE_STR, this is not final, so it can be reassigned at runtime.
    */
   public static String WIDGET_STR = "widget";
   
   /**
    * Each of these constants names a variable stored on the widget node and is passed as-is to
    * getVariableValue.
    */
   public static final String CLASS_NAME = "CLASS_NAME";
   public static final String DISPLAY_NAME = "DISPLAY_NAME";
   public static final String VALID_DATA_TYPES = "VALID_DATA_TYPES";
   public static final String XSLT = "XSLT";
   
   public static final String DEFAULT_PACKAGE_NAME = "com.garderen.as.ui.cm.ctm.shared.widgets";
   public static final String PACKAGE_NAME = "PACKAGE_NAME";
   
   public static final String CONFIGURATION_JSP = "CONFIGURATION_JSP";
   
   public static final String DEFAULT_JSP_CONTEXT = "ctm";
   public static final String JSP_CONTEXT = "JSP_CONTEXT";
   public static final String ALLOW_ON_KEY = "ALLOW_ON_KEY";
   public static final String ALLOW_ON_NON_NULLABLE = "ALLOW_ON_NON_NULLABLE";
   public static final String ALLOW_ON_EXTENSIBLE_ATTRS = "ALLOW_ON_EXTENSIBLE_ATTRS";
   public static final String MIN_LENGTH = "MIN_LENGTH";
   public static final String MAX_LENGTH = "MAX_LENGTH";
   public static final String ALLOW_DATA_FILTERING = "ALLOW_DATA_FILTERING";
   public static final String DATA_TRANSFORMER_CLASS = "DATA_TRANSFORMER_CLASS";
   public static final String DATA_TRANSFORMER_TYPE = "DATA_TRANSFORMER_TYPE";
   
   public WidgetComponent(String configId, IConfigSpaceCS configSpace)
   {
      // Passes the config id itself as the fourth base argument, where the view template registry
      // classes pass their type string.
      super(configId, TYPE_STR, configSpace, configId);
   }

   public String getLabel()
      throws ConfigException
   {
      // The label is the DISPLAY_NAME variable; there is no message-catalog lookup as in the
      // registry classes.
      return getDisplayName();
   }
   
   public String getVariableValue( String varName )
      throws ConfigException
   {
      // Delegates unchanged to the base implementation; every getter below goes through this
      // method.
      return super.getVariableValue(varName);
   }
   
   public String getClassName()
      throws ConfigException
   {
      return getVariableValue(CLASS_NAME);
   }
   
   public String getDisplayName()
      throws ConfigException
   {
      return getVariableValue(DISPLAY_NAME);
   }
   
   
   public String getPackageName()
      throws ConfigException
   {
      return getVariableValue(PACKAGE_NAME);
   }
   
   public DataType[] getValidDataTypes()
      throws ConfigException
   {
      String value = getVariableValue(VALID_DATA_TYPES);
      // Both ',' and ';' separate entries. StringTokenizer returns no empty tokens, so "A;B,,C"
      // gives the three tokens A, B and C, each trimmed before lookup.
      StringTokenizer token = new StringTokenizer(value,",;");
      // The token count is taken once before the loop, so nextToken is called exactly that many
      // times.
      int count = token.countTokens();
      List<DataType> typeList = new ArrayList<DataType>(count);
      for(int i = 0 ; i < count ; i++)
      {
         String dataTypeName = token.nextToken().trim();
         DataType current = DataType.getInstance(dataTypeName);
         // Names that DataType.getInstance does not resolve are dropped and logged only at debug
         // level. The result can therefore be shorter than the listed entries, or even empty.
         if( current != null )
         {
            typeList.add(current);
         }
         else
         {
            if( LOGGER.isDebugEnabled() )
               LOGGER.debug("Invalid data type [" + dataTypeName + "] listed on widget.");
         }
      }
      return typeList.toArray(new DataType[typeList.size()]);
   }
   
   public String getXSLT()
      throws ConfigException
   {
      String xslt = getVariableValue(XSLT);
      // The raw XSLT text is post-processed by escapeNL before being returned.
      return escapeNL(xslt);
   }
   
   public String getConfigurationJsp()
      throws ConfigException
   {
      return getVariableValue(CONFIGURATION_JSP);
   }
   
   public String getJspContext()
         throws ConfigException
   {
      return getVariableValue(JSP_CONTEXT);
   }
   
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
      // Returned as the stored string; no numeric conversion or range check happens here.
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
   
   
   public String getDataTransformerClass() throws ConfigException
   {
      return getVariableValue(DATA_TRANSFORMER_CLASS);
   }
   
   
   public String getDataTransformerType() throws ConfigException
   {
      return getVariableValue(DATA_TRANSFORMER_TYPE);
   }
}
