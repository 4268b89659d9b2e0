/*
 * Runs the provider reset action as a single step with no wizard. The step builds the provider
 * from the node's properties, calls reset, and reports the outcome as a warning naming the
 * provider. getASCfgId cuts the parent id down to the application configuration id.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.ProviderComponent;
import com.garderen.as.server.logic.service.ServiceProviderUtil;
import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Properties;

public class ProviderResetActionMgr extends ConfigureProviderActionMgr
{
  protected static ContextLogger log = LoggingManager.getContextLogger(ProviderResetActionMgr.class.getName());

  public String getWizardName()
  {
    return null;
  }

  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(4);

    mgr.addStep(new Reset());
    return mgr;
  }

  /**
   * Described by message 521, the same text as the reset action's name in ProviderCompMgr.
   */
  class Reset extends CSActionStep
  {
    public Reset()
    {
      setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "521"));
    }

    public ConfigStatus doStep()
    {
      return ProviderResetActionMgr.this.reset();
    }
  }

  public ConfigStatus reset()
  {
    try
    {
      ProviderComponent providerComp = (ProviderComponent) getConfigComponent();
      Properties prop = providerComp.getProperties();

      String statusMsg = "";
      // A failure to create or reset the provider is logged and reported like an unsuccessful
      // reset (message 523), not as an error status.
      try
      {
        Provider provider = ServiceProviderUtil.newProvider(prop);
        if (provider.reset())
        {
          statusMsg = ConfigMsg.getMsgObject("522").localize();
        }
        else
        {
          statusMsg = ConfigMsg.getMsgObject("523").localize();
        }
      }
      catch (Exception e)
      {
        log.error(e);
        statusMsg = ConfigMsg.getMsgObject("523").localize();
      }

      // Both outcomes return a warning built from message 504. Only failures while reading the
      // component produce an error.
      MsgObject msg = ConfigMsg.getMsgObject("504", providerComp.getProviderName(), statusMsg);
      return ConfigStatus.createWarning(msg);
    }
    catch (ConfigException ce)
    {
      return ConfigStatus.createError(ce);
    }
    catch (Exception ex)
    {
      return ConfigStatus.createError(ex);
    }
  }

 /**
  * Keeps the text before the separator that precedes "pluggable", or "Preview" if "pluggable" is
  * absent; for example "app1.pluggable.x" gives "app1". Without either marker after the first
  * character, substring gets a negative end and throws.
  */
 @Override public String getASCfgId()
      throws ConfigException
  {
    String asCfgId = getParentId();
    if (asCfgId.indexOf("pluggable") != -1)
    {
      asCfgId = asCfgId.substring(0, asCfgId.indexOf("pluggable") - 1);
    }
    else
    {
      asCfgId = asCfgId.substring(0, asCfgId.indexOf("Preview") - 1);
    }
    return asCfgId;
  }
}
