/*
 * Runs the provider test-connection action as a single step with no wizard. The step passes the
 * node's properties to the agent's service provider operations and reports the result as a warning
 * naming the provider. getASCfgId cuts the parent id down to the application configuration id.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.ProviderComponent;
import com.garderen.config.client.agent.IServiceProviderOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Properties;

public class ProviderTestConnActionMgr extends ConfigureProviderActionMgr
{
  protected static ContextLogger log = LoggingManager.getContextLogger(ProviderTestConnActionMgr.class.getName());

  public String getWizardName()
  {
    return null;
  }

  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(4);

    mgr.addStep(new TestConnection());
    return mgr;
  }

  /**
   * Described by message 468, the same text as the test action's name in ProviderCompMgr.
   */
  class TestConnection extends CSActionStep
  {
    public TestConnection()
    {
      setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "468"));
    }

    public ConfigStatus doStep()
    {
      return ProviderTestConnActionMgr.this.testConnection();
    }
  }

  public ConfigStatus testConnection()
  {
    try
    {
      ProviderComponent providerComp = (ProviderComponent) getConfigComponent();
      Properties prop = providerComp.getProperties();

      // The test runs through the agent context of the application services component. A failure
      // to reach it falls to the outer catch and yields an error status.
      IServiceProviderOps serviceProviderOps = getAgentContext(getAppSvcsComponent()).getServiceProviderOps();

      String statusMsg = "";
      // A false result or an exception from the test is reported as message 505, not as an error.
      try
      {
        if (serviceProviderOps.testConnection(prop))
        {
          statusMsg = ConfigMsg.getMsgObject("506").localize();
        }
        else
        {
          statusMsg = ConfigMsg.getMsgObject("505").localize();
        }
      }
      catch (Exception e)
      {
        log.error(e);
        statusMsg = ConfigMsg.getMsgObject("505").localize();
      }

      // Success and failure both come back as a warning built from message 504.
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
  * Keeps the text before the separator that precedes "pluggable", else the one before "Preview";
  * for example "app1.Preview.x" gives "app1". Without either marker after the first character,
  * substring throws.
  */
 @Override
    public String getASCfgId()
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
