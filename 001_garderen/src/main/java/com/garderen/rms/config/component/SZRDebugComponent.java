package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.message.SZRDebugMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

/**
 * Debug settings under the tuning component: one integer and one boolean variable.
 */
public class SZRDebugComponent extends ConfigComponent
{
  // root component
  public static final String ROOT_STR = "caszrdebug";
  public static final String TYPE_STR = "caservices.caszrdebug";
  public static final String GUID_STR = "{9B77F062-F140-48e5-A1C7-5C0EB97313A6}";
  
  // templates
  public static final String BASIC_TEMPLATE = "/com/garderen/rms/config/template/caszrdebug_cfg.xml";

  // variable descriptions
  public static final String VARDESC = "com/garderen/rms/config/vardesc/SZRDebugCfgVar";
  
  // variables
  public static final String SM_DEBUG_TIME = "SM_DEBUG_TIME";
  public static final String SM_LOG_READERS = "SM_LOG_READERS";
  
  /**
   * Constructor.
   * 
   * @param configId config ID
   * @param cfgSpace configuration space
   */
  public SZRDebugComponent(String configId, IConfigSpaceCS cfgSpace)
  {
    // Every instance is bound to TYPE_STR, whatever the config ID.
    super(configId, TYPE_STR, cfgSpace);
  }
  
  /**
   * Implementation of abstract method.
   * 
   * @return msg object
   * @exception ConfigException thrown if any error occurs
   */ 
  public MsgObject getLabelMsgObj() throws ConfigException
  {
   return SZRDebugMsg.getMsgObject(getClass().getClassLoader(), "1");
  }
  
  /**
   * Retrieve the SM debug time value.
   * 
   * @return SM debug time value
   * @throws ConfigException thrown if any error occurs
   */
  public int getSMDebugTime() throws ConfigException
  {
    // The label follows the same "<configId>/<variable>" form as the cache limits, for example
    // "dbg1/SM_DEBUG_TIME".
    return ConversionHelper.toInteger(
        getVariableValue(SM_DEBUG_TIME),
        getConfigId() + "/" + SM_DEBUG_TIME);
  }
  
  /**
   * Retrieve the SM log readers value.
   * 
   * @return SM log readers value
   * @throws ConfigException thrown if any error occurs
   */
  public boolean getSMLogReaders() throws ConfigException
  {
    // The boolean conversion takes only the value, without a "<configId>/<variable>" label.
    return ConversionHelper.toBoolean(getVariableValue(SM_LOG_READERS));
  }

  /**
   * Retrieve the parent tuning component.
   * 
   * @return the tuning component
   * @exception ConfigException thrown if any error occurs
   */
  public SZRTuningComponent getSZRTuningComponent() throws ConfigException
  {
    // The parent ID is wrapped as a tuning component without any check of its type.
    return new SZRTuningComponent(getParentId(), getIConfigSpace());
  }
}
