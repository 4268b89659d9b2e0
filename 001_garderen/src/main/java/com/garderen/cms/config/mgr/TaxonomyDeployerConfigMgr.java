/*
 * Configures a taxonomy deployer by extending the record deployer manager with a ReinstallTables
 * option and a table-install stage. doConfigSpaceOperations first runs the parent's config space
 * work. Unless that reports an error, it asks the remote agent's JDBC operations to install the
 * taxonomy tables and merges both statuses. A single action step runs all of this, and on undo it
 * reverts the config space.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class TaxonomyDeployerConfigMgr extends RecordDeployerConfigMgr
{
  public static final String REINSTALLTABLES   = "ReinstallTables"; 
  public static final String CREATE_NEW         = "CREATE_NEW";
  public static final String USE_EXISTING       = "USE_EXISTING";

  static ContextLogger   logger = LoggingManager.getContextLogger(TaxonomyDeployerConfigMgr.class.getName());

  /**
   * Puts ReinstallTables first, followed by every parent property in its original order.
   */
  public ConfigProperty[] getProperties()
  {
    ConfigProperty[] rprops = super.getProperties();
    
    ArrayList list = new ArrayList();

    ConfigProperty prop = new ConfigProperty(REINSTALLTABLES, "For Taxonomy only: If Taxonomy tables were detected, CREATE_NEW drops and reinstalls and USE_EXISTING keeps the tables for " +
      "reuse. Values are CREATE_NEW or USE_EXISTING");
    list.add(prop);

    for(int i = 0; i < rprops.length; i++)
    {
      list.add(rprops[i]);
    }
    
    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[])list.toArray(propArray);
    return propArray;
  }

  public String getWizardName()
  {
    return "/com/garderen/cms/config/wizard/newtaxonomy.xml";
  }

  /**
   * Resolves the resource mapped to the endpoint. Only a JDBC resource leads to an install; any
   * other resource type returns OK without touching tables.
   */
  private ConfigStatus installTables()
  {
    try
    {
      String resourceId = getEPMappingCfgId();
      ResourceComponent rcomp = new ResourceComponent(resourceId, getIConfigSpace());
      ConfigComponent comp = rcomp.getResource();
      if (comp instanceof JDBCComponent)
      {
        JDBCComponent jdbcInfo = (JDBCComponent)comp;
        boolean dropTables = false;

        // Only the exact, case-sensitive "CREATE_NEW" drops tables; "USE_EXISTING", "create_new",
        // null or an empty value all keep existing tables.
        String tablesOption = getPropertyValue(REINSTALLTABLES);
        if (tablesOption != null && tablesOption.length() > 0)
        {
          if (tablesOption.equals(CREATE_NEW))
            dropTables = true;
        }

        if (dropTables)
        {
          if (logger.isDebugEnabled())
            logger.debug("If taxonomy tables were found, drop and reinstall them.");
        }
        else
        {
          if (logger.isDebugEnabled())
            logger.debug("If taxonomy tables were found, leave them alone and dont drop them.");
        }
        // Returns the agent's status as is, so its warnings or errors reach
        // doConfigSpaceOperations unchanged.
        return 
        getRemoteAgentContext().getJDBCOps().installTaxonomyTables(jdbcInfo.getDriverClass(), jdbcInfo.getDriverURL(), 
            jdbcInfo.getDriverProperties(), new Boolean(dropTables));
      }
    } catch (Exception ex) {
          return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("322"), ex);
    }
    return ConfigStatus.getOK();
    
  }


    //Call parents configspace
    public ConfigStatus doConfigSpaceOperations()
    {
        ConfigStatus status;
        try
        {
            status = super.doConfigSpaceOperations();
            // Returns the parent's error status early, so installTables never runs after the
            // parent step fails.
            if(status.getConfigStatusCode() == ConfigStatusCode.ERROR)
            {
                return status;
            }
            if(logger.isDebugEnabled())
                logger.debug("Taxonomy tables will be created. Calling agent operation to install tables.");
            // Merges the install result into the parent's status rather than replacing it.
            status.mergeStatus(installTables());
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("321"), ex);
        }
        return status;
    }

  public boolean showOverridePanel()
  {
    return true;
  }

  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(1);
    mgr.addStep(new ContentDeployerConfigSpace());
    return mgr;
  }

  class ContentDeployerConfigSpace extends CSActionStep
  {
    public ContentDeployerConfigSpace()
    {
      super(
          "Creating " + mContentTypeName + " Deployer Config Space");
    }
    public ConfigStatus doStep()
    {
      return doConfigSpaceOperations();
    }
    /**
     * An undo failure is reported as a warning, whereas failures in doStep become errors.
     */
    public ConfigStatus undoStep()
    {
      try
      {
        getIConfigSpace().revert();
      }
      catch (Exception ex)
      {
        return ConfigStatus.createWarning(ex);
      }
      return ConfigStatus.getOK();
    }
  }
}
