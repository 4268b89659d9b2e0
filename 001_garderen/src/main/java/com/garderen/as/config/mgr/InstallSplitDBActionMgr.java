/*
 * Provides the wizard action that installs a split content database. It merges its own properties
 * with those of a JDBC action manager and validates them. Stage decides the checks: a management
 * stage (per isMgmtStage) requires instance, resource and data source names, while other stages
 * check only the resource name. getActionStepMgr always adds a config-space resource step; on a
 * management stage it also adds a step that injects a data-source segment into the content data
 * sources file and a schema step. getResourceNames offers DB resources present on the first
 * non-production stage's CDS but absent from the production one.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.NewJDBCActionMgr;
import com.garderen.install.api.InitConfigFile;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;

import javax.naming.Context;

public class InstallSplitDBActionMgr extends SplitDBActionMgrBase
{
  private static final ContextLogger logger = 
    LoggingManager.getContextLogger(InstallSplitDBActionMgr.class.getName());

  /**
   * Classpath location of the wizard definition that drives this action.
   */
  public String getWizardName()
  {
    return "/com/garderen/as/config/wizard/installsplitdb.xml";
  }

  /**
   * Properties are keyed by name, and the JDBC manager's are put second, so on a name clash its
   * definition replaces the base class's; for example, if both define DatabaseHost the JDBC one is
   * returned. The array order follows the HashMap and is unspecified.
   */
  public ConfigProperty[] getProperties()
  {
    HashMap props = new HashMap();

    ConfigProperty[] myProps = super.getProperties();
    for (int i = 0; i < myProps.length; ++i)
    {
      props.put(myProps[i].getName(), myProps[i]);
    }
    // A fresh instance is used here only for its property definitions; the steps read values from
    // getNewJDBCActionMgr().
    myProps = new NewJDBCActionMgr().getProperties();
    for (int i = 0; i < myProps.length; ++i)
    {
      props.put(myProps[i].getName(), myProps[i]);
    }
    Collection col = props.values();
    ConfigProperty[] propArray = new ConfigProperty[col.size()];
    propArray = (ConfigProperty[])col.toArray(propArray);

    return propArray;
  }

  public ConfigStatus validateProperties()
  {
    // Any ConfigException from either check becomes an error status instead of propagating to the
    // wizard.
    try
    {
      if (isMgmtStage())
      {
        return verifyInstanceName();
      }
      return verifyResourceName();
    } catch (ConfigException cex) {
      return ConfigStatus.createError(cex);
    }
  }

  public ActionMgrBase[] getContainedActionMgrs()
    throws ConfigException
  {
    // The single contained manager is the JDBC manager whose property values the config-space and
    // runtime-services steps later read.
    ActionMgrBase[] containedMgrs = new ActionMgrBase[1];

    containedMgrs[0] = getNewJDBCActionMgr();

    return containedMgrs;
  }

  public ActionStepMgr getActionStepMgr()
  {
    boolean isMgmtStage = false;
    // If the stage lookup throws, the flag stays false and only the config-space step is added.
    try
    {
      isMgmtStage = isMgmtStage();
    } catch (ConfigException cex) {
    }
    ActionStepMgr mgr = new ActionStepMgr(4);

    // Config-space resources come first on every stage; the data-source and schema steps follow
    // only on a management stage.
    mgr.addStep(new CreateConfigSpaceResources());
    if (isMgmtStage)
    {
      mgr.addStep(new CreateRuntimeServicesResources());
      mgr.addStep(new CreateSchema());
    }

    return mgr;
  }

  public ListItem[] getResourceNames()
    throws ConfigException
  {
    return getResourceNames(getAppSvcsComponent().getCDSComponent());
  }

  /**
   * Walks the management CDS's DB resources and keeps names not yet defined on the production CDS,
   * sorted by the TreeSet. Example: management has AppSvcs Resource, A and B, production has B,
   * and A also exists as a generic resource: the result is the single item A. A missing management
   * CDS or an empty map gives an empty array.
   */
  protected static ListItem[] getResourceNames(CDSComponent prodCDSComp)
    throws ConfigException
  {
    CDSComponent mgmtCDSComp = getMgmtCDSComponent(prodCDSComp.getIConfigSpace());
    if (mgmtCDSComp == null) {
      return new ListItem[0];
    }

    Set resourceNames = new TreeSet();

    Map mgmtResourceMap = mgmtCDSComp.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);

    Map prodResourceMap = prodCDSComp.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);

    if ((mgmtResourceMap == null) || (mgmtResourceMap.isEmpty())) {
      return new ListItem[0];
    }
    for (Iterator iterator = mgmtResourceMap.keySet().iterator(); iterator.hasNext(); ) { String resourceName = (String)iterator.next();

      // This fixed name is never offered.
      if (!resourceName.equals("AppSvcs Resource"))
      {
        // A DB resource is offered only if the management CDS also has a generic resource of the
        // same name.
        ConfigComponent resComp = mgmtCDSComp.getResource(GenericResourceComponent.NODE_NAME, resourceName);

        if (resComp != null)
        {
          // A null production map means nothing is defined there yet, so every candidate is kept.
          if ((prodResourceMap == null) || (!prodResourceMap.containsKey(resourceName)))
          {
            resourceNames.add(resourceName);
          }
        }
      }
    }
    int i = 0;
    ListItem[] items = new ListItem[resourceNames.size()];
    Iterator iter = resourceNames.iterator();
    while (iter.hasNext())
    {
      String resourceName = (String)iter.next();
      items[i] = new ListItem();
      // Label and value are both the resource name.
      items[i].setLabel(resourceName);
      items[i].setValue(resourceName);
      i++;
    }

    return items;
  }

  /**
   * Returns the first stage, in getStageIds order, that is not a production stage, or null if
   * there is none.
   */
  private static StageComponent getMgmtStageComponent(IConfigSpaceCS cfgSpace)
    throws ConfigException
  {
    String[] stageIds = CSComponent.getCSComponent(cfgSpace).getCMSProduct().getCMSComponent().getStageIds();

    if ((stageIds != null) && (stageIds.length > 0))
    {
      for (int i = 0; i < stageIds.length; ++i)
      {
        StageComponent stageComp = new StageComponent(stageIds[i], cfgSpace);

        if (!stageComp.isProductionStage())
        {
          return stageComp;
        }
      }
    }

    return null;
  }

  /**
   * Picks the CDS whose name equals the management stage's name; null if the stage or such a CDS
   * is missing.
   */
  private static CDSComponent getMgmtCDSComponent(IConfigSpaceCS cfgSpace)
    throws ConfigException
  {
    StageComponent stageComp = getMgmtStageComponent(cfgSpace);
    if (stageComp == null)
    {
      return null;
    }

    String mgmtName = stageComp.getName();
    String[] cdsIds = stageComp.getCDSIds();

    if ((cdsIds != null) && (cdsIds.length > 0))
    {
      for (int i = 0; i < cdsIds.length; ++i)
      {
        CDSComponent cdsComp = new CDSComponent(cdsIds[i], cfgSpace);

        if (cdsComp.getName().equals(mgmtName))
        {
          return cdsComp;
        }
      }
    }

    return null;
  }

  /**
   * Called before rejecting a name that already exists, so the rejected values are not kept in the
   * properties.
   */
  private void resetDerivedPropertyValues()
    throws ConfigException
  {
    setPropertyValue("ResourceName", "");
    setPropertyValue("DataSourceName", "");
  }

  /**
   * Checks run in order and the first failure is returned: non-empty instance name, then letters
   * and digits only, non-empty resource name, no DB or generic resource of that name on the
   * current CDS, and a non-empty data source name.
   */
  public ConfigStatus verifyInstanceName()
    throws ConfigException
  {
    String instanceName = getInstanceName();

    if ((instanceName == null) || (instanceName.length() == 0))
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", "InstanceName"));
    }

    // For example, Inst1 passes while Inst_1 fails on the underscore.
    for (int i = 0; i < instanceName.length(); ++i)
    {
      if ("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".indexOf(instanceName.charAt(i)) == -1)
      {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("354"));
      }
    }

    String resourceName = getResourceName();

    if ((resourceName == null) || (resourceName.length() == 0))
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", "ResourceName"));
    }

    if (logger.isDebugEnabled())
    {
      logger.debug("Retrieving the Config Space " + RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": " + resourceName);
    }

    CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();

    ConfigComponent resComp = cdsComp.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, resourceName);

    if (resComp != null)
    {
      resetDerivedPropertyValues();

      return ConfigStatus.createError(ConfigMsg.getMsgObject("355", RegResourceTypeComponent.DB_RESOURCETYPE_DESC, resourceName));
    }

    if (logger.isDebugEnabled())
    {
      logger.debug("Retrieving the Config Space " + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + resourceName);
    }

    resComp = cdsComp.getResource(GenericResourceComponent.NODE_NAME, resourceName);

    if (resComp != null)
    {
      resetDerivedPropertyValues();

      return ConfigStatus.createError(ConfigMsg.getMsgObject("355", RegResourceTypeComponent.GEN_RESOURCETYPE_DESC, resourceName));
    }

    Context ctx = null;
    // Any exception raised while reading the data source name is rethrown as a ConfigException
    // through getOne.
    try
    {
      String dataSourceName = getDataSourceName();
      if (logger.isDebugEnabled())
      {
        logger.debug("Checking for existing Runtime Services Data Source: " + dataSourceName);
      }

      if ((dataSourceName == null) || (dataSourceName.length() == 0))
      {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("247", "DataSourceName"));
      }
    } catch (Exception ex) {
      throw ConfigException.getOne(this, ex);
    }
    finally {
      if (ctx != null)
      {
        try
        {
          ctx.close();
        }
        catch (Exception ignore) {
        }
      }
    }
    return ConfigStatus.getOK();
  }

  /**
   * Used outside a management stage; it rejects an empty name or an existing DB resource, but does
   * not look at generic resources.
   */
  public ConfigStatus verifyResourceName()
    throws ConfigException
  {
    String resourceName = getResourceName();

    if ((resourceName == null) || (resourceName.length() == 0))
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", "ResourceName"));
    }

    if (logger.isDebugEnabled())
    {
      logger.debug("Retrieving the Config Space " + RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": " + resourceName);
    }

    CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();

    ConfigComponent resComp = cdsComp.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, resourceName);

    if (resComp != null)
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("357", RegResourceTypeComponent.DB_RESOURCETYPE_DESC, resourceName));
    }

    return ConfigStatus.getOK();
  }

  /**
   * Copies the template segment between the ContentTxDataSource markers, replaces each property
   * key with its value, and injects the result back at the template's end marker. The value of
   * #DATABASE_DATASOURCE_XA# renames the markers, so for name X they become the comments "###
   * Begin X" and "### End X". Any failure is rethrown wrapped in a plain Exception.
   */
  public static void updateDataSourceValues(Properties dataSource, String confFile)
    throws Exception
  {
    String dsSegment = InitConfigFile.getSegment(confFile, "<!--### Begin ContentTxDataSource", "### End ContentTxDataSource -->");
    try
    {
      String element;
      // Each key is used as a regex pattern; the keys set by CreateRuntimeServicesResources
      // contain no regex metacharacters, so they match literally.
      for (Iterator iterator = dataSource.keySet().iterator(); iterator.hasNext(); ) { element = (String)iterator.next();

        // values such as passwords may contain '$' or '\', so they are inserted literally
        dsSegment = dsSegment.replaceAll(element, Matcher.quoteReplacement(dataSource.getProperty(element)));
      }

      String dataSourceName = dataSource.getProperty("#DATABASE_DATASOURCE_XA#");

      // A leading tab is added before the segment is injected.
      dsSegment = '\t' + 
        dsSegment.replaceAll("<!--### Begin ContentTxDataSource", new StringBuilder().append("<!--### Begin ").append(dataSourceName).append(" -->").toString()).replaceAll("### End ContentTxDataSource -->", new StringBuilder().append("<!--### End ").append(dataSourceName).append(" -->").toString());

      InitConfigFile.injectSegment(confFile, "### End ContentTxDataSource -->", dsSegment);
    } catch (Exception e) {
      throw new Exception(e);
    }
  }

  /**
   * Step that registers config-space resources. If hasDataSource is true, it first adds a generic
   * data-source resource mapping the resource name to the data source name. It then adds a DB
   * resource carrying the resource name plus every JDBC property value. An error from the first
   * batch returns at once, so the DB resource is not attempted.
   */
  class CreateConfigSpaceResources extends LocalActionStep {
    public CreateConfigSpaceResources() {
      super("Creating Split Content Database Config Space Resources");
    }
    public ConfigStatus doStep() {
      IConfigOps ops = null;
      try {
        // The ops handle is released in the finally block on every path, and failures to release
        // are ignored.
        ops = (IConfigOps)OpsFactory.create(IConfigOps.class, true);
        CDSComponent cdsComp = InstallSplitDBActionMgr.this.getAppSvcsComponent().getCDSComponent();

        CMSProduct cmsProd = cdsComp.getCMSComponent().getCMSProduct();

        ConfigProperty[] configProps = null;
        ConfigStatus status = null;

        String resourceName = InstallSplitDBActionMgr.this.getResourceName();

        String dataSourceName = InstallSplitDBActionMgr.this.getDataSourceName();

        if (InstallSplitDBActionMgr.this.hasDataSource())
        {
          if (InstallSplitDBActionMgr.logger.isDebugEnabled())
          {
            InstallSplitDBActionMgr.logger.debug("Creating the Config Space " + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + resourceName);
          }

          configProps = new ConfigProperty[4];

          configProps[0] = new ConfigProperty("ResourceTypeCfgId");
          configProps[0].setValue(new StringBuilder().append(cmsProd.getConfigId()).append("/").append(RegResourceTypeComponent.NODE_NAME).append("/").append(GenericResourceComponent.NODE_NAME).toString());

          configProps[1] = new ConfigProperty("ResourceName");
          configProps[1].setValue(resourceName);

          configProps[2] = new ConfigProperty("ResourceValue");
          configProps[2].setValue(dataSourceName);

          configProps[3] = new ConfigProperty("GenericResourceType");
          configProps[3].setValue(GenericResourceComponent.DATA_SOURCE_TYPE);

          status = ops.doBatchAction(cdsComp.getResourcesCfgId(), "ADD_EP_MAPPING", null, configProps, true).getConfigStatus();

          if (status.isError())
          {
            if (InstallSplitDBActionMgr.logger.isDebugEnabled())
            {
              InstallSplitDBActionMgr.logger.debug("Failed creating the Config Space " + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + resourceName);
            }

            return status;
          }
        }

        if (InstallSplitDBActionMgr.logger.isDebugEnabled())
        {
          InstallSplitDBActionMgr.logger.debug("Creating the Config Space " + RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": " + resourceName);
        }

        ArrayList list = new ArrayList();
        ConfigProperty prop = new ConfigProperty("ResourceTypeCfgId");
        prop.setValue(new StringBuilder().append(cmsProd.getConfigId()).append("/").append(RegResourceTypeComponent.NODE_NAME).append("/").append(RegResourceTypeComponent.DB_RESOURCETYPE).toString());

        list.add(prop);

        prop = new ConfigProperty("ResourceName");
        prop.setValue(resourceName);
        list.add(prop);

        NewJDBCActionMgr jdbcMgr = InstallSplitDBActionMgr.this.getNewJDBCActionMgr();

        // Each definition is given the current value from the same manager before it is sent.
        ConfigProperty[] jProps = jdbcMgr.getProperties();

        for (int i = 0; i < jProps.length; ++i)
        {
          String value = jdbcMgr.getPropertyValue(jProps[i].getName());

          jProps[i].setValue(value);
          list.add(jProps[i]);
        }

        ConfigProperty[] propArray = new ConfigProperty[list.size()];

        propArray = (ConfigProperty[])list.toArray(propArray);

        for (int i = 0; i < propArray.length; ++i)
        {
          if (InstallSplitDBActionMgr.logger.isDebugEnabled())
          {
            // the database password is masked in the log
            Object loggedValue = "DatabasePassword".equals(propArray[i].getName()) ? "********" : propArray[i].getValue();
            InstallSplitDBActionMgr.logger.debug(propArray[i].getName() + "=" + loggedValue);
          }
        }

        status = ops.doBatchAction(cdsComp.getResourcesCfgId(), "ADD_EP_MAPPING", null, propArray, true).getConfigStatus();

        if (status.isError())
        {
          if (InstallSplitDBActionMgr.logger.isDebugEnabled())
          {
            InstallSplitDBActionMgr.logger.debug("Failed creating the Config Space " + RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": " + resourceName);
          }

          return status;
        }
        return ConfigStatus.getOK();
      } catch (ConfigException cex) {
        return ConfigStatus.createError(cex);
      } catch (Exception ex) {
        return ConfigStatus.createError(ConfigException.getOne(this, ex));
      } finally {
        if (ops != null)
        {
          try
          {
            ops.remove();
          }
          catch (Exception ignore)
          {
          }
        }
      }
    }

    public ConfigStatus undoStep() {
      // The outcome of the removal is not checked; undo always reports OK.
      InstallSplitDBActionMgr.this.removeConfigSpaceResources();
      return ConfigStatus.getOK();
    }
  }

  /**
   * Step that writes a data-source definition into the content data sources entity file under the
   * CS working directory. It uses the JDBC connection values and a data source name derived from
   * the instance name.
   */
  class CreateRuntimeServicesResources extends LocalActionStep
  {
    public CreateRuntimeServicesResources()
    {
      super("Creating Split Content Database Runtime Services Resources");
    }

    public ConfigStatus doStep() {
      try {
        CSComponent csComponent = CSComponent.getCSComponent(InstallSplitDBActionMgr.this.getIConfigSpace());

        String confFile = SplitDBActionMgrBase.getContentDataSourcesEntityFile(csComponent.getWorkingDirectory()).toString();

        NewJDBCActionMgr jdbcMgr = InstallSplitDBActionMgr.this.getNewJDBCActionMgr();
        // Each lookup passes a #NEED_CONTENT_DATABASE_…# marker as its second argument.
        String contentDBHost = jdbcMgr.getPropertyValue("DatabaseHost", "#NEED_CONTENT_DATABASE_HOST#");

        String contentDBPort = jdbcMgr.getPropertyValue("DatabasePort", "#NEED_CONTENT_DATABASE_PORT#");

        String contentDBName = jdbcMgr.getPropertyValue("DatabaseName", "#NEED_CONTENT_DATABASE_NAME#");

        String contentDBUserName = jdbcMgr.getPropertyValue("DatabaseUserName", "#NEED_CONTENT_DATABASE_USERNAME#");

        String contentDBPassword = jdbcMgr.getPropertyValue("DatabasePassword", "#NEED_CONTENT_DATABASE_PASSWORD#");

        // Fixed prefix, then instance name, then TxDataSource; for instance Inst1 the name ends in
        // Inst1TxDataSource.
        String dataSourceName = new StringBuilder().append("vignette.jdbc.").append(InstallSplitDBActionMgr.this.getInstanceName()).append("TxDataSource").toString();

        // These keys are the placeholders that updateDataSourceValues replaces in the template
        // segment.
        Properties props = new Properties();
        props.setProperty("#DATABASE_DATASOURCE_XA#", dataSourceName);
        props.setProperty("#DATABASE_HOST#", contentDBHost);
        props.setProperty("#DATABASE_NAME#", contentDBName);
        props.setProperty("#DATABASE_PORT#", contentDBPort);
        props.setProperty("#DATABASE_USERNAME#", contentDBUserName);
        props.setProperty("#DATABASE_PASSWORD#", contentDBPassword);

        InstallSplitDBActionMgr.updateDataSourceValues(props, confFile);
        return ConfigStatus.getOK();
      } catch (Exception ex) {
        return ConfigStatus.createError(ConfigException.getOne(this, ex));
      }
    }

    public ConfigStatus undoStep() {
      InstallSplitDBActionMgr.this.removeRuntimeServicesResources();
      return ConfigStatus.getOK();
    }
  }

  /**
   * Step that calls manageSchema with true to create the views and functions, and with false to
   * remove them.
   */
  class CreateSchema extends LocalActionStep
  {
    public CreateSchema()
    {
      super("Creating Split Content Database Views and Functions");
    }

    public ConfigStatus doStep() {
      return InstallSplitDBActionMgr.this.manageSchema(true);
    }

    public ConfigStatus undoStep() {
      // The removal status is discarded; undo always reports OK.
      InstallSplitDBActionMgr.this.manageSchema(false);

      return ConfigStatus.getOK();
    }
  }
}
