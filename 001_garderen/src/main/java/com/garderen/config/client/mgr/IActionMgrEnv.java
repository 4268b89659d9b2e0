package com.garderen.config.client.mgr;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IProgressPoster;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.component.ConfigComponent;

/**
 * An action mgr context provides the following information
 * to the processing class.
 * 
 * 1.  ConfigSpace - an interface to fetch the nodes in a config space.
 * 2.  ProgressPoster - a way to post progress back
 */
public interface IActionMgrEnv
{
  /**
   * ActionStepMgr skips revert when this returns null, and skips progress when getProgressPoster
   * returns null.
   */
  public IConfigSpaceCS getIConfigSpace();

  public IProgressPoster getProgressPoster();
  
  public void setIConfigSpace(IConfigSpaceCS cs);
  
  public ITemplateOps getTemplateOps();
  
  public ConfigComponent getConfigComponent();
  
  public boolean pushAllConfigFiles();
  
  /**
   * Get Agent Ids for the Csenvconfig
   * @throws ConfigException 
   */
  public String[] getAgentIds()throws ConfigException;
  
  /**
   * Check if the id is user or not
   * @param Id
   * @throws ConfigException 
   */
  public boolean isUser(String Id) throws ConfigException;
  /**
   * Check if id is a group or not
   * @param Id
   * @throws ConfigException 
   */
  public boolean isGroup(String Id) throws ConfigException;

}
