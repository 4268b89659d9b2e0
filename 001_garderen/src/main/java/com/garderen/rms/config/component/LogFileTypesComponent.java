package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.message.LogFileTypesMsg;
import com.garderen.util.MsgObject;

/**
 * Container for the log file type components. Its parent is expected to be a DC server component.
 */
public class LogFileTypesComponent extends ConfigComponent
{
  // root component
  public static final String ROOT_STR = "calogtypes";
  public static final String TYPE_STR = "caservices.calogtypes";
  public static final String GUID_STR = "{8793292B-49FF-4015-814D-CABACB79F93B}";
  
  /**
   * Constructor.
   * 
   * @param configId config ID
   * @param cfgSpace configuration space
   */
  public LogFileTypesComponent(String configId, IConfigSpaceCS cfgSpace)
  {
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
    return LogFileTypesMsg.getMsgObject(getClass().getClassLoader(), "1");
  }
  
  /**
   * Retrieve the parent DC server component.
   * 
   * @return the DC server component
   * @exception ConfigException thrown if any error occurs
   */
  public DCServerComponent getDCServerComponent() throws ConfigException
  {
    // The parent ID is wrapped as a DC server component without any check of its type.
    return new DCServerComponent(getParentId(), getIConfigSpace());
  }
  
  /**
   * Retrieve the log file type components
   * 
   * @return array of log file type components
   * @exception ConfigException thrown if any error occurs
   */
  public LogFileTypeComponent[] getLogFileTypeComponents() throws ConfigException
  {
    // New component objects are built on every call, in the order the IDs are returned. No
    // included types gives an empty array.
    String[] ids = getPhysicallyIncludedComponentIds(LogFileTypeComponent.TYPE_STR);
    LogFileTypeComponent[] comps = new LogFileTypeComponent[ids.length];
    for(int i = 0; i < ids.length; i++)
      comps[i] = new LogFileTypeComponent(ids[i], getIConfigSpace());
    return comps;
  }

  /**
   * Retrieve a log file type component with the given name.
   * 
   * @param name the name of log file type to retrieve component for
   * @return log file type component, or null if none matches
   * @exception ConfigException thrown if any error occurs
   */
  public LogFileTypeComponent getLogFileTypeComponentByName(String name)
      throws ConfigException
  {
    // Linear scan, compared case-insensitively, where the first match wins. A null name matches
    // nothing, so the method returns null.
    LogFileTypeComponent[] dirs = getLogFileTypeComponents();
    for(int i = 0; i < dirs.length; i++)
      if(dirs[i].getName().equalsIgnoreCase(name))
        return dirs[i];
    return null;
  }
}
