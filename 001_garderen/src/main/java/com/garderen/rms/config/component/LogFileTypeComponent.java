package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.rms.config.message.DCDirectoryMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.message.LogFileTypeMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnSystemProps;

/**
 * Configuration component for one log file type. The type's name comes from the NAME variable in
 * NamedComponent, and its parser settings come from the variables declared below.
 */
public class LogFileTypeComponent extends NamedComponent
{
  // root component
  public static final String ROOT_STR = "calogtype";
  public static final String PARSER_ROOT_STR = "caparser";
  /**
   * LogFileTypesComponent looks up its children by this type string, so changing it hides existing
   * log file types from that lookup.
   */
  public static final String TYPE_STR = "caservices.calogtype";
  public static final String GUID_STR = "{C003F262-01B6-42b2-B15D-9D657C7384BE}";
  
  // templates
  public static final String NEW_WIZARD = "/com/garderen/rms/config/wizard/newcalogtype.xml";
  public static final String BASIC_TEMPLATE = "/com/garderen/rms/config/template/calogtype_cfg.xml";
  
  // variable descriptions
  public static final String VARDESC = "com/garderen/rms/config/vardesc/LogFileTypeCfgVar";
  
  // variables
  public static final String PARSER_BINARY_NAME = "PARSER_BINARY_NAME";
  public static final String PARSER_BINARY_ARGS = "PARSER_BINARY_ARGS";
  public static final String PARSER_PROCEED_ON_ERROR = "PARSER_PROCEED_ON_ERROR";
  public static final String REMOVABLE = "REMOVABLE";
  
  // special log file types
  public static final String VGNEVENT_LOGFILETYPE_NAME = "Vignette Event";
  
  // default list of log file types
  public static final String[] LOGFILETYPE_NAMES = new String[]{"Apache Web", "iPlanet Web", "W3C Web", "Vignette Event"};
  
  // xml description files for the each type of parser
  public static final String[] LOGFILETYPE_PARSERFILE = new String[]{"RMSParserDesc_Apache.xml", "RMSParserDesc_iPlanet.xml", "RMSParserDesc_W3C.xml", ""};
  
  // XSD for the new format description files.
  public static final String LOGFILETYPE_PARSERXSD = "RMSParserDescription.xsd";
  
  /**
   * Constructor.
   * 
   * @param configId config ID
   * @param cfgSpace configuration space
   */
  public LogFileTypeComponent(String configId, IConfigSpaceCS cfgSpace)
  {
    super(configId, TYPE_STR, cfgSpace);
  }
  
  /**
   * Delete the component unless other nodes are still logically associated
   * with it.
   * 
   * @exception ConfigException thrown if the component is still referenced or
   *            any other error occurs
   */
  public void delete() throws ConfigException
  {
    // check if there are nodes referencing this log file type
    String[] logicRels = getIConfigSpace().getNodePathsRelatedFrom(
        getConfigId(), null, ConfigRelation.LOGICAL_ASSOCIATION, true);
    // A null or empty result means nothing references this type. When there are references, only
    // the first path is named in the error message.
    if(logicRels != null && logicRels.length > 0)
      throw new ConfigException(ExceptionMsg.getMsgObject(
          getClass().getClassLoader(), "16", getLabelMsgObj().localize(), 
          DCDirectoryMsg.getMsgObject(getClass().getClassLoader(), "1").localize() +
          "(" + logicRels[0] + ")"));
    // Reached only when no logical associations were found, so a referenced type is never removed.
    super.delete();
  }
  
  /**
   * Implementation of abstract method.
   * 
   * @return msg object
   * @exception ConfigException thrown if any error occurs
   */ 
  public MsgObject getLabelMsgObj() throws ConfigException
  {
    // The label embeds the current name, and delete() uses it in its error message.
    return LogFileTypeMsg.getMsgObject(getClass().getClassLoader(), "2", getName());
  }
  
  /**
   * Retrieve the parser program.
   * 
   * @return parser executable
   * @exception ConfigException thrown if any error occurs
   */
  public String getParserBinaryName() throws ConfigException
  {
    // Placeholders are substituted on every call, so the stored value keeps its placeholder form.
    return VgnSystemProps.replacePlaceholders(
        getVariableValue(PARSER_BINARY_NAME));
  }
  
  /**
   * Retrieve the parser program arguments.
   * 
   * @return parser executable arguments
   * @exception ConfigException thrown if any error occurs
   */
  public String getParserBinaryArgs() throws ConfigException
  {
    // Same substitution as the binary name.
    return VgnSystemProps.replacePlaceholders(
        getVariableValue(PARSER_BINARY_ARGS));
  }
  
  /**
   * Retrieve the whether or not to proceed in the event of a parsing error.
   * 
   * @return true if the parser should continue
   * @exception ConfigException thrown if any error occurs
   */
  public boolean getParserProceedOnError() throws ConfigException
  {
    return ConversionHelper.toBoolean(getVariableValue(PARSER_PROCEED_ON_ERROR));
  }
  
  /**
   * Retrieve whether the log file type is removable.
   * 
   * @return the removable value
   * @throws ConfigException thrown if any error occurs
   */
  public boolean getRemovable() throws ConfigException
  {
    return ConversionHelper.toBoolean(getVariableValue(REMOVABLE));
  }
  
  /**
   * Get the physically included logging component.
   * 
   * @return the logging component, or null if there is none
   * @exception ConfigException thrown if any error occurs
   */
  public LoggingComponent getLoggingComponent() throws ConfigException
  {
    LoggingComponent lc = null;
    String[] ids = getPhysicallyIncludedComponentIds(
        "common.logging");
    // Only the first included logging component is used. Returns null when there is none.
    if(ids.length > 0)
      lc = new LoggingComponent(ids[0], getIConfigSpace());
    return lc;
  }
  
  /**
   * Returns whether the log file type represents a web log.
   * 
   * @return true if the log file is for a web log
   * @exception ConfigException thrown if any error occurs
   */
  public boolean isWebLog() throws ConfigException
  {
    // Checks the raw stored value, before placeholder substitution. Any non-empty parser binary
    // name makes the type a web log; a null or empty name does not.
    String binary = getVariableValue(PARSER_BINARY_NAME);
    if(binary != null && binary.length() > 0)
      return true;
    return false;
  }
}
