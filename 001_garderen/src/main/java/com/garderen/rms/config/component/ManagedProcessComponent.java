package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.util.FileHelper;
import com.garderen.rms.config.util.VMPHelper;

/**
 * Base for components whose process runs under a VMP component. The working, customization and
 * tomcat directories are all derived from that VMP component's working directory.
 */
public abstract class ManagedProcessComponent extends ConfigAgentComponent
{  
  // wizards
  public static final String STOP_WIZARD = "/com/garderen/rms/config/wizard/stopmanagedprocess.xml";
  
  // value marker to be used in variables to indicate the config process
  // customization directory
  public static final String CUSTOMIZATION_DIR_PLACEHOLDER = "#CUSTOMIZATION_DIR#";
  
  /**
   * Constructor.
   * 
   * @param configId config ID
   * @param typeStr type string
   * @param cfgSpace configuration space
   */
  public ManagedProcessComponent(String configId, String typeStr, IConfigSpaceCS cfgSpace)
  {
    super(configId, typeStr, cfgSpace);
  }
  
  /**
   * Get the binary arguments.
   * 
   * @return the binary arguments
   * @exception ConfigException thrown if any error occurs
   */
  public abstract String getBinaryArgs() throws ConfigException;
  
  /**
   * Get the class name.
   * 
   * @return class name
   * @exception ConfigException thrown if any error occurs
   */
  public abstract String getClassName() throws ConfigException;
  
  /**
   * Get the class path entries.
   * 
   * @return array of class path entries
   * @exception ConfigException thrown if any error occurs
   */
  public abstract String[] getClassPathEntries() throws ConfigException;
  
  /**
   * Get the class path entries environment variable names.
   * 
   * @return array of class path environment variable names
   * @exception ConfigException thrown if any error occurs
   */
  public abstract String[] getClassPathEnvEntries() throws ConfigException;
  
  /**
   * Stop the process if one is running for this component and remove the
   * working directory, ignoring any errors, before deleting the component.
   * 
   * @exception ConfigException thrown if any error occurs
   */
  public void delete() throws ConfigException
  {
    // Any failure in this block skips the rest of the teardown. Deletion of the component still
    // goes ahead below.
    try
    {
      // remove the process if necessary
      boolean alive = VMPHelper.isAlive(getConfigAgent().getAgentContext(), getVMPComponent());
      // Stop is requested whether or not the process was reported alive.
      VMPHelper.stopProcess(getConfigAgent().getAgentContext(), getVMPComponent(), getLabelMsgObj());
      
      // wait if necessary
      if(alive)
      {
        // Re-queries continuously with an empty body until the process is no longer reported
        // alive. It is then given five more seconds before its directory is removed.
        while(alive && VMPHelper.isAlive(getConfigAgent().getAgentContext(), getVMPComponent()))
        {
          // wait for the process to be removed
        }
        
        // now wait 5 extra seconds
        Thread.sleep(5000);
      }
      
      // remove working directory
      FileHelper.removeDirectory(getConfigAgent().getAgentContext(),
          getVMPComponent().getWorkingDir());
    }
    catch(Exception e)
    {
      // ignore any error
    }
    // Runs even when stopping the process or removing the directory failed.
    super.delete();
  }
  
  /**
   * Retrieve the working directory.
   * 
   * @return the working directory
   * @exception ConfigException thrown if any error occurs
   */
  public String getWorkingDirectory() throws ConfigException
  {
    // For example, a VMP working dir of "/opt/x" gives "/opt/x/working".
    return getVMPComponent().getWorkingDir() + "/working";
  }
  
  /**
   * Retrieve the customization directory.
   * 
   * @return the customization directory
   * @exception ConfigException thrown if any error occurs
   */
  public String getCustomizationDirectory() throws ConfigException
  {
    return getVMPComponent().getWorkingDir() + "/customization";
  }
  
  /**
   * Retrieve the tomcat directory.
   * 
   * @return the tomcat directory
   * @exception ConfigException thrown if any error occurs
   */
  public String getTomcatDirectory() throws ConfigException
  {
    return getVMPComponent().getWorkingDir() + "/tomcat";
  }

  /** 
   * Retrieve the physically included VMP component.
   * 
   * @return the VMP component
   * @throws ConfigException thrown if there is not exactly one VMP component
   *         or any other error occurs
   */
  public VMPComponent getVMPComponent() throws ConfigException
  {
    String[] ids = getPhysicallyIncludedComponentIds("config.vmp");
    // Zero or several included VMP components both fail, with "config.vmp" in the message.
    if(ids.length != 1)
      throw new ConfigException(ExceptionMsg.getMsgObject(
          getClass().getClassLoader(), "1", "config.vmp"));
    return new VMPComponent(ids[0], getIConfigSpace());
  }
}
