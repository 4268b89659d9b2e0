/*
 * Supplies logging settings for one config node by implementing ILoggingConfig, and each setting
 * is read as a named variable through getVariableValue. Two getters add fallbacks: a null or empty
 * OS log host becomes localhost, and a null or empty facility becomes USER. The other string
 * getters return whatever the lookup yields, null included. The label is read straight from the
 * delegate, with no fallback of the kind JDBCComponent has.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.ILoggingConfig;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class LoggingComponent extends ASBaseComponent
  implements ILoggingConfig
{
  private static final ContextLogger LOGGER = LoggingManager.getContextLogger(LoggingComponent.class.getName());
  public static final String TYPE_STR = "common.logging";
  public static final String LOG_TEMPLATE = "LOG_TEMPLATE";
  public static final String LOG_LEVEL = "LOG_LEVEL";
  public static final String LOG_DIR = "LOG_DIR";
  public static final String LOG_SIZE = "LOG_SIZE";
  public static final String LOG_BACKUP_COUNT = "LOG_BACKUP_COUNT";
  public static final String LOG_NAME = "LOG_NAME";
  public static final String OS_LOG_LEVEL = "OS_LOG_LEVEL";
  public static final String OS_LOG_HOST = "OS_LOG_HOST";
  public static final String OS_LOG_FACILITY = "OS_LOG_FACILITY";
  /**
   * The one private key, read as a Boolean through getBooleanVariableValue instead of as a string.
   */
  private static final String SPY_STACK_TRACE = "SPY_STACK_TRACE";

  public LoggingComponent(String id, IConfigSpaceCS cSpace)
  {
    // Both constructors pass the literal type string rather than TYPE_STR, so changing TYPE_STR
    // alone does not change what reaches the superclass.
    super(id, "common.logging", cSpace, id);
  }

  public LoggingComponent(String id, IConfigSpaceCS cSpace, com.garderen.logging.config.component.LoggingComponent realComp)
  {
    super(id, "common.logging", cSpace, id, realComp);
  }

  public MsgObject getLabelMsgObj()
    throws ConfigException
  {
    return getRealComp().getLabelMsgObj();
  }

  public String getVariableValue(String string)
    throws ConfigException
  {
    return super.getVariableValue(string);
  }

  public String getLoggingTemplate()
    throws ConfigException
  {
    // The getters pass string literals equal to the public constants above, so renaming a constant
    // value must be mirrored in these literals.
    return getVariableValue("LOG_TEMPLATE");
  }

  public String getLogLevel()
    throws ConfigException
  {
    return getVariableValue("LOG_LEVEL");
  }

  public String getLogDir()
    throws ConfigException
  {
    return getVariableValue("LOG_DIR");
  }

  public String getLogSize()
    throws ConfigException
  {
    return getVariableValue("LOG_SIZE");
  }

  public String getLogBackupCount()
    throws ConfigException
  {
    return getVariableValue("LOG_BACKUP_COUNT");
  }

  public String getLogName()
    throws ConfigException
  {
    return getVariableValue("LOG_NAME");
  }

  public String getOSLogLevel()
    throws ConfigException
  {
    return getVariableValue("OS_LOG_LEVEL");
  }

  public String getOSLogHost()
    throws ConfigException
  {
    String host = getVariableValue("OS_LOG_HOST");
    // The null test comes first so that length is never called on null. For example, "" becomes
    // localhost, while a single space has length 1 and is returned unchanged.
    if ((null == host) || (host.length() == 0)) {
      host = "localhost";
    }
    return host;
  }

  public String getOSLogFacility()
    throws ConfigException
  {
    String facility = getVariableValue("OS_LOG_FACILITY");
    // Same rule as the host: null or "" yields USER, and any other string, whitespace included,
    // passes through.
    if ((null == facility) || (facility.length() == 0)) {
      facility = "USER";
    }
    return facility;
  }

  public Boolean getSpyStackTrace()
    throws ConfigException
  {
    return getBooleanVariableValue("SPY_STACK_TRACE");
  }
}
