/*
 * Upgrades the content management setup through two ordered steps run by an ActionStepMgr that
 * rolls back on failure. UpgradeMgmtStage first runs a CDSActionMgr, wrapping a CDSActionMgr74,
 * for each CDS id of the management stage. It then moves any resource that appears in both the
 * stage's DB and generic resource maps down to the single CDS, and adds a channel index to the CMS
 * database. UpgradePostConfigSpace then swaps an old authorization capability for
 * PREFERENCES_MANAGE and imports a preferences package. Both steps use the outer instance's config
 * space and action environment, and the first also needs mAppServerClient set beforehand.
 */
package com.garderen.upgrade.features.core.v74;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.DataSourceComponent;
import com.garderen.as.config.mgr.NewVMCActionMgr;
import com.garderen.as.server.env.Environ;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.config.csconfig.NewJDBCActionMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class ContentMgmtActionMgr74 extends ContentMgmtActionMgr
  implements IUpgradableActionMgr
{
  /**
   * Shared by the outer class and both inner steps; every debug call is guarded by isDebugEnabled
   * so messages are only built when debug is on.
   */
  private static ContextLogger cat = LoggingManager.getContextLogger(ContentMgmtActionMgr74.class.getName());

  /**
   * Null until setAppServerClient is called; UpgradeMgmtStage passes it to each CDS manager and
   * uses it for every batch action that moves resources.
   */
  private AppServerClient mAppServerClient;

  ActionMgrBase[] mContainedMgrs = null;

  /**
   * Steps run in the order added: the stage upgrade must finish before the post config space step,
   * and a failure triggers rollback under ROLLBACK_ON_FAILURE.
   */
  public ActionStepMgr getActionStepMgr()
  {
    try
    {
      // The returned version is discarded; a ConfigException is only logged at debug level, so
      // building the step list never fails here.
      super.getFromVersion();
    } catch (ConfigException ex) {
      if (cat.isDebugEnabled()) {
        cat.debug("Unable to determine the version we are upgrading from:" + ex.getMessage());
      }
    }

    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

    mgr.addStep(new UpgradeMgmtStage());
    mgr.addStep(new UpgradePostConfigSpace());

    return mgr;
  }

  public ActionMgrBase[] getContainedActionMgrs()
    throws ConfigException
  {
    // Returns null rather than an empty array, so callers must check for null before iterating.
    return null;
  }

  public String getStageCfgId()
    throws ConfigException
  {
    // Delegates to the management stage component inherited from ContentMgmtActionMgr.
    return getMgmtStageComponent().getConfigId();
  }

  public String getResourceValue()
    throws ConfigException
  {
    return NewVMCActionMgr.getResourceValue();
  }

  public void setAppServerClient(AppServerClient appServerClient)
  {
    this.mAppServerClient = appServerClient;
  }

  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
  {
    this.mContainedMgrs = actionMgrs;
  }

  /**
   * First step; its undo reverts the whole config space of the outer manager.
   */
  class UpgradeMgmtStage extends ActionStep
  {
    UpgradeMgmtStage()
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("321", VersionInfo.getInstance740().getFullVersion()));
    }

    /**
     * Any exception becomes an error status and the connection is closed in finally; each WARNING
     * returned early ends the step before the database index is created.
     */
    public ConfigStatus doStep()
    {
      Connection conn = null;
      try
      {
        if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
          ContentMgmtActionMgr74.cat.debug("Upgrading the Management Stage");
        }
        StageComponent stageComp = ContentMgmtActionMgr74.this.getMgmtStageComponent();

        // With an empty array the CDS loop is skipped and the resource move is attempted with no
        // CDS to upgrade.
        String[] cdsIds = stageComp.getCDSIds();
        String stageId;
        if (cdsIds.length > 0) {
          stageId = stageComp.getConfigId();
          for (int j = 0; j < cdsIds.length; j++) {
            // A fresh manager pair is built for every CDS id, so no state carries from one CDS to
            // the next; both share this manager's environment and config space.
            CDSActionMgr cdsMgr = new CDSActionMgr();
            cdsMgr.setAppServerClient(ContentMgmtActionMgr74.this.mAppServerClient);
            cdsMgr.setActionMgrEnv(ContentMgmtActionMgr74.this.getActionMgrEnv());
            cdsMgr.getActionMgrEnv().setIConfigSpace(ContentMgmtActionMgr74.this.getIConfigSpace());
            cdsMgr.getTemplateOps().setIConfigSpace(ContentMgmtActionMgr74.this.getIConfigSpace());

            CDSActionMgr74 cdsMgr74 = new CDSActionMgr74();
            cdsMgr74.setAppServerClient(ContentMgmtActionMgr74.this.mAppServerClient);
            cdsMgr74.setActionMgrEnv(ContentMgmtActionMgr74.this.getActionMgrEnv());
            cdsMgr74.getActionMgrEnv().setIConfigSpace(ContentMgmtActionMgr74.this.getIConfigSpace());
            cdsMgr74.getTemplateOps().setIConfigSpace(ContentMgmtActionMgr74.this.getIConfigSpace());
            // The inner 7.4 manager gets the same StageId and CdsId as the outer one, then is
            // nested as its only contained manager.
            cdsMgr74.setPropertyValue("StageId", stageId);
            cdsMgr74.setPropertyValue("CdsId", cdsIds[j]);

            cdsMgr.setContainedActionMgrs(new ActionMgrBase[] { cdsMgr74 });

            cdsMgr.setPropertyValue("StageId", stageId);
            cdsMgr.setPropertyValue("CdsId", cdsIds[j]);

            // Runs the outer CDS manager's steps; the first error status is returned at once and
            // any remaining CDS ids are not processed.
            ConfigStatus status = cdsMgr.getActionStepMgr().doAction();

            if (status.isError()) {
              return status;
            }
          }
        }
        if (ContentMgmtActionMgr74.cat.isDebugEnabled())
          ContentMgmtActionMgr74.cat.debug("Checking for split content database resources at the management stage level");
        // Both maps are keyed by resource name; if either is null, the resource move is skipped
        // entirely.
        Map dbMap = stageComp.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);
        Map genResMap = stageComp.getResourceMap(GenericResourceComponent.NODE_NAME);

        if ((dbMap != null) && (genResMap != null))
        {
          // Nested scan pairs names case-insensitively, e.g. DB key "ContentDB" matches generic
          // resource "contentdb", and each match is moved as a pair.
          Iterator dbIt = dbMap.keySet().iterator();
          while (dbIt.hasNext())
          {
            String dbKey = (String)dbIt.next();

            Iterator genResIt = genResMap.keySet().iterator();

            while (genResIt.hasNext())
            {
              String resourceName = (String)genResIt.next();

              if (resourceName.equalsIgnoreCase(dbKey))
              {
                // With more than one CDS there is no single target, so a WARNING with message 345
                // is returned carrying the name and count, e.g. two CDS ids gives count "2".
                if (cdsIds.length > 1) {
                  if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
                    ContentMgmtActionMgr74.cat.debug("The resource " + resourceName + " is valid for moving to the CDS level but there are " + cdsIds.length + " CDS's");
                  }
				  MsgObject mo = ConfigMsg.getMsgObject("345", new String[] {resourceName, ""+cdsIds.length});
                  return new ConfigStatus(ConfigStatusCode.WARNING, mo);
                }

                // Only reached with at most one CDS id, so the first id is the move target.
                CDSComponent cdsComp = new CDSComponent(cdsIds[0], ContentMgmtActionMgr74.this.getIConfigSpace());

                GenericResourceComponent cdsGenResComp = (GenericResourceComponent)cdsComp.getResource(GenericResourceComponent.NODE_NAME, resourceName);

                JDBCComponent cdsJdbcComp = (JDBCComponent)cdsComp.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, resourceName);

                // If either the generic or the JDBC resource of that name already has the CDS as
                // parent, the move stops with WARNING 346 instead of adding a duplicate.
                if ((cdsGenResComp.getParentId().equalsIgnoreCase(cdsComp.getConfigId())) || (cdsJdbcComp.getParentId().equalsIgnoreCase(cdsComp.getConfigId())))
                {
                  if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
                    ContentMgmtActionMgr74.cat.debug("Tried to move resource " + resourceName + " from the stage level but it is already defined at the cds level");

                  }

                  return new ConfigStatus(ConfigStatusCode.WARNING, ConfigMsg.getMsgObject("346", resourceName));
                }

                GenericResourceComponent resComp = (GenericResourceComponent)stageComp.getResource(GenericResourceComponent.NODE_NAME, resourceName);

                // Wraps the stage-level generic resource as a data source to read the JNDI name
                // used as the new mapping's value.
                DataSourceComponent dataSrcComp = new DataSourceComponent(resComp.getConfigId(), resComp.getIConfigSpace(), resComp);

                if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
                  ContentMgmtActionMgr74.cat.debug("Moving the Config Space " + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + resourceName + " to the cds level");
                }

                // ResourceTypeCfgId is the CMS product config id joined by "/" with the resource
                // type node name and the generic resource node name.
                ConfigProperty[] configProps = new ConfigProperty[4];
                configProps[0] = new ConfigProperty("ResourceTypeCfgId");
                configProps[0].setValue(CSComponent.getCSComponent(ContentMgmtActionMgr74.this.getIConfigSpace()).getCMSProduct().getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" + GenericResourceComponent.NODE_NAME);

                configProps[1] = new ConfigProperty("ResourceName");
                configProps[1].setValue(resourceName);

                configProps[2] = new ConfigProperty("ResourceValue");
                configProps[2].setValue(dataSrcComp.getJNDIName());

                configProps[3] = new ConfigProperty("GenericResourceType");
                configProps[3].setValue(GenericResourceComponent.DATA_SOURCE_TYPE);

                // The mapping is added at the CDS before the stage copy is removed, so a failure
                // here leaves the resource at the stage level and returns WARNING 347.
                ConfigStatus status = ContentMgmtActionMgr74.this.mAppServerClient.getConfigOps().doBatchAction(cdsComp.getResourcesCfgId(), "ADD_EP_MAPPING", null, configProps, true).getConfigStatus();

                if (status.isError()) {
                  if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
                    ContentMgmtActionMgr74.cat.debug("Failed to move the Config Space " + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + resourceName + " from the stage level to cds level");

                  }

                  MsgObject mo = ConfigMsg.getMsgObject("347", new String[] { RegResourceTypeComponent.GEN_RESOURCETYPE_DESC, resourceName });
                  return new ConfigStatus(ConfigStatusCode.WARNING, mo);
                }

                if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
                  ContentMgmtActionMgr74.cat.debug("Removing the Config Space " + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + resourceName + "from the stage level");
                }

                // REMOVE_RESOURCE needs no properties and targets the parent config id of the data
                // source component.
                configProps = new ConfigProperty[0];
                status = ContentMgmtActionMgr74.this.mAppServerClient.getConfigOps().doBatchAction(dataSrcComp.getParentId(), "REMOVE_RESOURCE", null, configProps, true).getConfigStatus();

                if (status.isError()) {
                  MsgObject mo = ConfigMsg.getMsgObject("348", new String[] { RegResourceTypeComponent.GEN_RESOURCETYPE_DESC, resourceName });
                  return new ConfigStatus(ConfigStatusCode.WARNING, mo);
                }

                if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
                  ContentMgmtActionMgr74.cat.debug("Moving the Config Space " + RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": " + resourceName + " to the cds level");
                }

                // The JDBC resource follows the same add-then-remove order; its type path uses the
                // DB resource type instead of the generic node name.
                CMSProduct cmsProd = cdsComp.getCMSComponent().getCMSProduct();
                JDBCComponent jdbcComp = (JDBCComponent)stageComp.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, resourceName);

                ArrayList list = new ArrayList();
                ConfigProperty prop = new ConfigProperty("ResourceTypeCfgId");
                prop.setValue(cmsProd.getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" + RegResourceTypeComponent.DB_RESOURCETYPE);

                list.add(prop);

                prop = new ConfigProperty("ResourceName");
                prop.setValue(resourceName);
                list.add(prop);

                // Built around the stage-level JDBC component so populateOldValues can load its
                // current settings; the id string is passed through as is.
                NewJDBCActionMgr jdbcMgr = new NewJDBCActionMgr(ContentMgmtActionMgr74.this.getActionMgrEnv(), cdsComp.getCMSComponent().getCSAgent().getAgentContext(), "/some/bogus/id/since/it/is/not/used", false, true, false, false, jdbcComp);

                jdbcMgr.populateOldValues();

                ConfigProperty[] jProps = jdbcMgr.getProperties();
                // Each property returned by the JDBC manager gets its loaded value and is appended
                // after ResourceTypeCfgId and ResourceName, so the new CDS resource keeps the
                // stage resource's settings.
                for (int i = 0; i < jProps.length; i++) {
                  String value = jdbcMgr.getPropertyValue(jProps[i].getName());
                  jProps[i].setValue(value);
                  list.add(jProps[i]);
                }

                // The untyped list is copied into a typed array because doBatchAction takes
                // ConfigProperty[].
                ConfigProperty[] propArray = new ConfigProperty[list.size()];
                propArray = (ConfigProperty[])list.toArray(propArray);

                for (int i = 0; i < propArray.length; i++) {
                  if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
                    ContentMgmtActionMgr74.cat.debug(propArray[i].getName() + "=" + propArray[i].getValue());
                  }
                }

                status = ContentMgmtActionMgr74.this.mAppServerClient.getConfigOps().doBatchAction(cdsComp.getResourcesCfgId(), "ADD_EP_MAPPING", null, propArray, true).getConfigStatus();

                // Failing to add the JDBC mapping returns WARNING 347 after the generic resource
                // has already moved, leaving the pair split between levels.
                if (status.isError()) {
                  MsgObject mo = ConfigMsg.getMsgObject("347", new String[] { RegResourceTypeComponent.DB_RESOURCETYPE_DESC, resourceName });
                  return new ConfigStatus(ConfigStatusCode.WARNING, mo);
                }

                if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
                  ContentMgmtActionMgr74.cat.debug("Removing the Config Space " + RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": " + resourceName + "from the stage level");
                }

                configProps = new ConfigProperty[0];
                // A failed removal returns WARNING 348, leaving the JDBC resource defined at both
                // stage and CDS levels.
                status = ContentMgmtActionMgr74.this.mAppServerClient.getConfigOps().doBatchAction(jdbcComp.getParentId(), "REMOVE_RESOURCE", null, configProps, true).getConfigStatus();

                if (status.isError())
                {
                  MsgObject mo = ConfigMsg.getMsgObject("348", new String[] { RegResourceTypeComponent.DB_RESOURCETYPE_DESC, resourceName });
                  return new ConfigStatus(ConfigStatusCode.WARNING, mo);
                }
              }
            }
          }
        }

        // After any resource moves, connects to the CMS database with the driver class, URL and
        // properties of the CMS JDBC component.
        JDBCComponent jdbcComp = ContentMgmtActionMgr74.this.getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();

        JDBCOps jdbcOps = new JDBCOps();
        conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());

        jdbcOps.verifyDBInfo(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties(), Boolean.TRUE);

        // The environment is initialised from the open connection so InstallDao and the Dbms work
        // on the same database.
        Environ env = new Environ();
        env.initOther(conn);
        env.getDbConnection().forgetDbms();
        Dbms dbms = env.getDbms();

        if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
          ContentMgmtActionMgr74.cat.debug("Adding vgnIXChnlName index to vgnAsChannel");
        }

        // The index is created only when not already installed, so rerunning the step does not try
        // to create it again.
        if (!InstallDao.isIndexInstalled(env, "vgnIXChnlName")) {
          try {
            String[] columns = { "parentChannelId", "siteId", "name" };

            dbms.createIndex(conn, "vgnIXChnlName", "vgnAsChannel", columns, true, false);
          }
          catch (SQLException e)
          {
            // A SQLException from index creation goes to handleTableExistsException; anything it
            // throws reaches the outer catch and becomes an error status.
            JDBCOps.handleTableExistsException(e);
          }
        }

      }
      catch (Exception ex)
      {
        return ConfigStatus.createError(ex);
      } finally {
        // Runs on every path, including early warning returns, and also when conn is still null
        // because the failure came before connecting.
        JDBCOps.closeIgnoreFailure(conn);
      }
      return ConfigStatus.getOK();
    }

    /**
     * Reverts every pending change in the outer manager's config space, not only those of this
     * step; the database index is not dropped here.
     */
    public ConfigStatus undoStep()
    {
      try {
        if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
          ContentMgmtActionMgr74.cat.debug("Reverting the config space changes");
        }
        ContentMgmtActionMgr74.this.getIConfigSpace().revert();
      }
      catch (Exception ce) {
        return ConfigStatus.createError(ce);
      }
      return ConfigStatus.getOK();
    }
  }

  /**
   * Second step; it overrides no undoStep, so this class defines no revert for the capability and
   * import changes.
   */
  class UpgradePostConfigSpace extends ActionStep
  {
    UpgradePostConfigSpace()
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("322", VersionInfo.getInstance740().getFullVersion()));
    }

    public ConfigStatus doStep() {
      try {
        CMS cms = new CMS();
        IAuthzOps authzOps = cms.getAuthzOps();
        // Removes the capability created under the name CREATE_PACKAGE_FILE before adding the new
        // one.
        Capability capToRemove = CapabilityDefinition.createInstance("CREATE_PACKAGE_FILE");

        if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
          ContentMgmtActionMgr74.cat.debug("Removing old capability " + capToRemove.getName());
        }
        try
        {
          authzOps.deleteCapability(capToRemove);
        } catch (AuthzException ae) {
          // Only NOT_FOUND is tolerated, so a rerun after the capability is gone still succeeds;
          // any other authorization error is rethrown to the outer catch.
          if (!ae.getErrorCode().equals(AuthzErrorCode.NOT_FOUND)) {
            throw ae;
          }
          if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
            ContentMgmtActionMgr74.cat.debug("Old capability '" + capToRemove.getName() + "' did not exist");
          }

        }

        // Copied into a list so contains can test membership using Capability equality.
        Capability[] _caps = authzOps.getCapabilities();
        ArrayList capabilities = new ArrayList(_caps.length);
        for (int i = 0; i < _caps.length; i++) {
          capabilities.add(_caps[i]);
        }

        if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
          ContentMgmtActionMgr74.cat.debug("Adding new capability PREFERENCES_MANAGE");
        }
        // Created only when absent, so repeated runs do not create a duplicate capability.
        if (!capabilities.contains(CMSCapabilities.PREFERENCES_MANAGE)) {
          authzOps.createCapability(CMSCapabilities.PREFERENCES_MANAGE);
        }

        if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
          ContentMgmtActionMgr74.cat.debug("Importing PHP Preferences");
        }
        // The package path is fixed relative to the CS agent installation directory.
        File zipFile = new File(ContentMgmtActionMgr74.this.getCSComponent().getCMSProduct().getCMSComponent().getCSAgent().getInstallationDirectory() + "/imports/vcm-ui_prefs.zip");

        ImportExportOps ieOps = new ImportExportOps();
        PkgFile pf = new PkgFile(zipFile, false);
        ImportPkgControl ictrl = new ImportPkgControl();
        // All result levels are kept for the debug log, and ACLs in the package are not processed.
        ictrl.setResultsLevel(ImportPkgControl.RL_ALL);
        ictrl.setProcessACLs(false);
        ieOps.startImport(pf, ictrl);
        while (ieOps.continueImport(500) > 0);
        ImportExportResult ier = ieOps.finishImport();

        // The result is written into the buffer on every run, but the text is logged only when
        // debug is enabled.
        StringWriter sw = new StringWriter();
        ier.write(sw);
        sw.flush();

        if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
          ContentMgmtActionMgr74.cat.debug(sw.getBuffer().toString());
        }

        // A non-zero value in tally 0 is treated as a failed import and reported as error 162 with
        // the package path.
        if (ier.getTally(0) > 0)
        {
          return ConfigStatus.createError(CSConfigMsg.getMsgObject("162", zipFile.toString()));
        }
      }
      catch (Exception ex)
      {
        // Any failure, including a rethrown authorization error, is logged at debug level and
        // returned as an error status.
        if (ContentMgmtActionMgr74.cat.isDebugEnabled()) {
          ContentMgmtActionMgr74.cat.debug("Error performing post config space change upgrade steps: " + ex.getLocalizedMessage());
        }

        return ConfigStatus.createError(ex);
      }
      return ConfigStatus.getOK();
    }
  }
}
