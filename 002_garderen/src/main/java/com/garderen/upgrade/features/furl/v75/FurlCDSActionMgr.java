package com.garderen.upgrade.features.furl.v75;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.client.javabean.RecordSource;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.AgentActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.upgrade.features.core.CDSActionMgr;

import java.io.File;
import java.io.StringWriter;
import java.sql.Connection;
import java.util.Properties;

/**
 * Upgrades the Friendly URL extended module schema, templating resource and content types.
 */
public class FurlCDSActionMgr extends CDSActionMgr
  implements IUpgradableActionMgr
{
  /**
   * Variable holding a handle to the logger.
   */
  private static ContextLogger cat = 
    LoggingManager.getContextLogger(FurlCDSActionMgr.class.getName());

  /**
   * Variable pointing to the application server configuration manager.
   */
  private AppServerClient mAppServerClient;

  /**
   * Array of 'contained' configuration managers.
   */
  ActionMgrBase[] mContainedMgrs = null;

  /**
   * Builds the step manager; steps are only added when the extended modules are installed.
   */
  public ActionStepMgr getActionStepMgr()
  {
    // Nothing is added unless the extended modules are installed. Schema runs before the resource
    // update, and the content type import is added last and only on the management stage.
    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    if (isExtModulesInstalled()) 
    {
      mgr.addStep(new UpgradeSchema());
      mgr.addStep(new UpgradeResource());
      if (isMgmtStage())
      {
        mgr.addStep(new ImportPackages());
      }
    }
    return mgr;
  }

  /**
   * Override method to get a list of contained actions (if any) to run performing the import.
   */
  public ActionMgrBase[] getContainedActionMgrs() 
    throws ConfigException
  {
    return null;
  }

  /**
   * Implementation of method to inject the AppServerClient object.
   *
   * @param appServerClient AppServerClient
   */
  public void setAppServerClient(AppServerClient appServerClient)
  {
    mAppServerClient = appServerClient;
  }

  /**
   * Implementation of method to inject the contained action managers.
   *
   * @param actionMgrs ActionMgrBase[]
   */
  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
  {
    mContainedMgrs = actionMgrs;
  }
  
  /**
   * Method that will be run in agent context to call the Environ API to create the FURL ext module table and index.
   * 
   * @param driverClass The driver class to use, as retrieved from config space.
   * @param driverURL The driver URL to use, as retrieved from config space.
   * @param driverProps The driver properties to use, as retrieved from config space.
   * @return ConfigStatus
   */
  public static ConfigStatus upgradeAppsvcsTables(String driverClass, String driverURL, Properties driverProps)
  {
    // Starts as null so the finally block can call cleanup even when getEnv throws before a value
    // is assigned.
    Environ env = null;
    try
    {
      // Public and static because UpgradeSchema invokes it by name through the agent. Renaming it
      // or changing its parameters breaks that call.
      env = getEnv(driverClass, driverURL, driverProps);  /* Get the environ runtime object */
      Connection conn = env.getConnection();              /* Get the DB connection from the environ runtime */

      /* Create a DBSchema runtime object to create the FURL ext module table and index based on the schema definition in the file. */
      DBSchema schema = new DBSchema();
      // The table and index come from the "upgradeFurlExtModuleSchema" target in the appsvcs.xml
      // schema definition loaded from the classpath.
      schema.initFromClasspath("appsvcs.xml");

      if (cat.isDebugEnabled())
        cat.debug("Creating FURL table and index");

      /* Create the FURL extended module table and index */
      schema.execTarget(conn, "upgradeFurlExtModuleSchema");
    }
    catch(ConfigException cex)
    {
      return ConfigStatus.createError(cex);
    }
    catch(Exception ex)
    {
      // Non-config exceptions are wrapped in a ConfigException so the caller always receives a
      // config error status.
      return ConfigStatus.createError(new ConfigException(ex));
    }
    finally
    {
      cleanup(env);
    }

    return ConfigStatus.getOK();
  }

  /**
   * Implementation of config step to create the FURL table and index within the AppSvcs resource in config space.
   */
  class UpgradeSchema extends AgentActionStep
  {
    /**
     * Constructor
     */
    public UpgradeSchema()
    {
      setDescription(ConfigMsg.getMsgObject("281"));
    }

    /**
     * Performs the work for the step of creating the FURL extended module table and index.
     */
    public ConfigStatus doStep()
    {
      try
      {
        AppSvcsComponent appsvcsComp = getAppSvcsComponent();
        // With no app services component there is nothing to upgrade, and the step succeeds.
        if (appsvcsComp == null)  // No appsvcs?
          return ConfigStatus.getOK();

        /* Issue a log message for the appsvcs component being processed */
        cat.info(ConfigMsg.getMsgObject("142",appsvcsComp.getConfigId()));

        /* Get the appsvcs resource information */
        JDBCComponent jdbcComp = (JDBCComponent)appsvcsComp.getJDBCComponent("AppSvcs Resource").getRealComp();
        String dbDriverClass = jdbcComp.getDriverClass();
        String dbDriverUrl   = jdbcComp.getDriverURL();
        Properties dbProps   = jdbcComp.getDriverProperties();

        /* Invoke the agent to execute the schema changes via the Environment class */
        setMethodContainer(FurlCDSActionMgr.class);
        // The method name must equal the static method upgradeAppsvcsTables on the container class
        // set just above. The driver values read from config space are passed to the agent as
        // arguments.
        ConfigStatus status = invoke(getAgentContext(), "upgradeAppsvcsTables", 
                                     dbDriverClass, dbDriverUrl, dbProps);
        // On failure the agent's own status is returned unchanged so its error detail is kept.
        if (! isSuccessfulInvocation(status))
          return status;
      }
      catch (ConfigException e)
      {
        return ConfigStatus.createError(e);
      }
      catch (Exception e)
      {
        return ConfigStatus.createError(e);
      }
      return ConfigStatus.getOK();
    }
  }

  /**
   * Inner Class that implements an action step to import the new FURL content types definitions into the
   * mgmt console.
   */
  class ImportPackages extends LocalActionStep
  {

    /**
     * Constructor
     */
    public ImportPackages()
    {
      super("Importing Friendly URL Content Types");
    }

    /**
     * Import the new definitions of the content types into the mgmt console.
     */
    public ConfigStatus doStep()
    {
      try
      {
        // Resolved under the agent installation directory, for example
        // <installdir>/imports/upgrade/74007500vgn-ext-templating.zip.
        String TEMPLATING_ZIP_NAME = "74007500vgn-ext-templating.zip";


        /* Import the new FURL definitions into the Mgmt CMS */
        if (cat.isDebugEnabled())
          cat.debug("Importing new FURL definitions in "+TEMPLATING_ZIP_NAME);

        /* To import the data, we'll need a working CMSComponent. So, get it from config space. */
        CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());

        /* Locate the import package under the agent installation directory */
        File zipFile = new File(csComp.getCMSProduct().getCMSComponent().getCSAgent().getInstallationDirectory()+File.separatorChar+
                                "imports"+File.separatorChar+"upgrade"+File.separatorChar+
                                TEMPLATING_ZIP_NAME);
        
        ImportExportOps ieOps = new ImportExportOps();
        PkgFile pf = new PkgFile(zipFile, false);

        /* Initialize some control options for the import */
        ImportPkgControl ictrl = new ImportPkgControl();
        // ACLs in the package are not processed, and structural changes to existing definitions
        // are allowed.
        ictrl.setResultsLevel(ImportPkgControl.RL_ALL);
        ictrl.setProcessACLs(false);
        ictrl.setStructuralChangesAllowed(true);

        /* Initiate the import from the packages */
        ieOps.startImport(pf, ictrl);

        /* Wait for the import to be complete */
        while (ieOps.continueImport(500) > 0)
        {
        }

        /* Get the results of the import */
        ImportExportResult ier = ieOps.finishImport();

        /* Log the messages about the import results */
        StringWriter sw = new StringWriter();
        // Results are written out before the error tally is checked, so a failed import is still
        // logged at debug level.
        ier.write(sw);
        sw.flush();
        if (cat.isDebugEnabled())
          cat.debug(sw.getBuffer().toString());

        /* Check imports for errors */
        if (ier.getTally(0) > 0)
          return ConfigStatus.createError(CSConfigMsg.getMsgObject("162",zipFile.toString()));

        /* Manually override the 'change pending' flags on the affected content type definitions */
        String[] contentTypes = new String[] {"VgnExtTemplate", "VgnExtPage", "VgnExtSiteCTFormatMap", "VgnExtDisplayView", "VgnExtMultiSelect"};
        // After the import, the change pending flag of each listed content type is overridden to
        // NONE through its record source.
        for(int i=0; i<contentTypes.length; i++) {
          String contentType = contentTypes[i];
          FurlCDSActionMgr.cat.debug("Setting override CT change pending on: "+contentType);
          ContentType ct = ContentType.findByName(contentType);
          RecordSource rs = (RecordSource)ConfigUtil.getCMS().findObjectByName(ct.getData().getName(), RecordSource.TYPE);
          VcmSystem.overrideCTChangePending(rs.getId(), RecordSourceChange.NONE, false);
        }
      }
      catch(ConfigException cex)
      {
        return ConfigStatus.createError(cex);
      }
      catch(Exception ex)
      {
        // Other exceptions are wrapped with this step as context.
        return ConfigStatus.createError(ConfigException.getOne(this, ex));
      }

      return ConfigStatus.getOK();
    }
      
  }

  /**
   * Inner Class that implements an action step to update the VgnExtTemplating resource upon upgrade
   */
  class UpgradeResource extends LocalActionStep
  {
    /**
     * Constructor
     */
    UpgradeResource()
    {
      super();
      setDescription(ConfigMsg.getMsgObject("282"));
    }
    
    /**
     * Implementation of the abstract method so the step can do its work of updating the Templating resource
     */
    public ConfigStatus doStep()
    {
      try
      {
        // These names are compared case-insensitively with every listener on every event of each
        // production CDS's app services.
        String[] renderListeners = new String[] {"com.garderen.as.server.event.RenderingManagedObjectDeploymentListener",
                                                 "com.garderen.as.server.event.RenderingFileDeploymentListener",
                                                 "com.garderen.as.server.event.RenderingJobAbortDeploymentListener",
                                                 "com.garderen.as.server.event.RenderingJobCommitDeploymentListener",
                                                 "com.garderen.as.server.event.RenderingJobStartDeploymentListener"};	
        String[] stageIds = 
            CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct().getCMSComponent().getStageIds();

        boolean isRender = false;

        // All stages are scanned. One render listener on any production stage is enough to skip
        // the property update.
        for (int j=0; j<stageIds.length; j++)
        {
          StageComponent stage = new StageComponent(stageIds[j], getIConfigSpace());

          /* Only process production stages */
          if (! stage.isProductionStage()) 
            continue;

          String[] cdsIds = stage.getCDSIds();
          if(cdsIds.length > 0) 
          {
            for (int y=0; y<cdsIds.length; y++)
            {
              /* Check for Render instances */
              CDSComponent cds = new CDSComponent(cdsIds[y], getIConfigSpace());

              /* Get the app svcs 'as-##' node id from the config space object */
              String[] appsvcsid = getIConfigSpace().getNodePathsRelatedTo(cds.getConfigId(), "as", 
                                                                           ConfigRelation.LOGICAL_INCLUSION, true);
              // CDS nodes with no logically included "as" node have no app services to inspect and
              // are skipped.
              if (appsvcsid != null && appsvcsid.length > 0)
              {
                AppSvcsComponent appSvcs = new AppSvcsComponent(cds.getAppSvcsNodeId(),getIConfigSpace());

                EventContainerComponent eventContainerComp = appSvcs.getEventContainerComponent();
                EventComponent eventComp = null;
                String[] eventNames = eventContainerComp.getEventNames();
                for(int i=0; i < eventNames.length; i++)
                {
                  eventComp = eventContainerComp.getEventComponent(eventNames[i]);
                  String[] listeners = eventComp.getListeners();
                  for (int k=0; k<listeners.length; k++)
                  {
                    for(int z=0; z<renderListeners.length; z++)
                      if (renderListeners[z].equalsIgnoreCase(listeners[k]))
                      {
                        isRender = true;
                        cat.debug("Render event listeners detected - not adding furl properties to VgnExtTemp");
                        // The break leaves only the innermost loop. Scanning goes on, but isRender
                        // stays true once set.
                        break;
                      }
                  }
                }
              }
            }
          }
        }

        // FURL properties are added only when no production CDS has render listeners, and only if
        // the templating resource exists.
        if (! isRender)
        {
          /* Get the CDSComponent from config space */
          CDSComponent cdsComp = getCDSComponent();

          /* See if the VgnExtTemplating resource is present */
          GenericResourceComponent resComp = 
            (GenericResourceComponent)cdsComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource");

          /* If we found the templating resource, then process the properties for it */
          if (resComp != null)
          {
            if (cat.isDebugEnabled())
              cat.debug("Adding FURL properties to VgnExtTemplating resource");

            /* Get the resource properties and add the new FURL properties to them */
            Properties resProps = ConfigComponent.stringToProps(resComp.getData()); 
            // setProperty replaces these keys and keeps all other properties, so a rerun yields
            // the same data.
            resProps.setProperty("furl.mappers", "channelMapper,friendlyURLMapper");
            resProps.setProperty("channelMapper.className", "com.garderen.ext.furl.mappers.channel.ChannelMapper");
            resProps.setProperty("friendlyURLMapper.className", "com.garderen.ext.furl.mappers.managed.FriendlyURLMapper");
            resProps.setProperty("furl.cache.enabled", "true");
            resProps.setProperty("furl.cache.capacity", "10000");
            resProps.setProperty("furl.cache.ordering.mode", "true");
            resProps.setProperty("furl.cache.impl", "com.garderen.ext.furl.cache.URLMappingCacheImpl");
            resProps.setProperty("furl.assoc.chan.maxentries", "10");
            resProps.setProperty("furl.translator.impl", "com.garderen.ext.furl.link.URLTranslatorImpl");
            resProps.setProperty("furl.managed.reference", "true");
            // The merged properties are turned back into a string and stored as the resource's
            // DATA value.
            resComp.setVariableValue(GenericResourceComponent.DATA, ConfigComponent.propsToString(resProps)); 
          }

        }

        /* Return status of success */
        return ConfigStatus.getOK();
      }
      catch (ConfigException ex)
      {
        return ConfigStatus.createError(ex);
      }
      catch (Exception e)
      {
        return ConfigStatus.createError(e);
      }
    }

    /**
     * Implementation of the abstract method to do the work of undoing the doStep method so a clean retry can be attempted by
     * the user.
     */
    public ConfigStatus undoStep()
    {
      try 
      {
        getIConfigSpace().revert();
      } 
      catch (ConfigException ce) 
      {
      }
      // A ConfigException from revert is ignored, and undo still reports OK.
      return ConfigStatus.getOK();
    }
  }

}
