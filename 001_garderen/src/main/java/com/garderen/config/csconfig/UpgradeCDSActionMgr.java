/*
 * Upgrades one CDS, chosen by the CdsId and StageId wizard properties, from the version recorded
 * in the config space to the current VersionInfo. getActionStepMgr builds an ordered list of inner
 * steps: agent checks, config space and file rewrites for each deployment agent and for the
 * AppSvcs node, content analysis services, database schema, and a final commit. Some steps are
 * added only when the stage kind, the components present or the from-version call for them. The
 * steps share the config space, the cached CDS component and from-version, and the set of already
 * checked agents. Public static helpers upgrade single JDBC, Auth, JNDI, JSSE, logging and VMP
 * components.
 */
package com.garderen.config.csconfig;

import com.garderen.as.common.util.AsCMSConstants;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.config.component.PluggableComponent;
import com.garderen.authz.config.component.AuthComponent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.HandlerComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.RootComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.config.mgr.NewDAActionMgr;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.IJDBCOps;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.agent.IVMPOps;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradable;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlag;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.http.config.NewJSSEActionMgr;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.http.server.action.builtin.axis.CommonsHTTPSender;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.current.VcmInfoType;
import com.garderen.logging.Category;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.rms.config.component.AEComponent;
import com.garderen.rms.config.component.AEJobComponent;
import com.garderen.rms.config.component.AENodeComponent;
import com.garderen.rms.config.component.AEServerComponent;
import com.garderen.rms.config.component.AETypeComponent;
import com.garderen.rms.config.component.AETypeTuningComponent;
import com.garderen.rms.config.component.DCAgentComponent;
import com.garderen.rms.config.component.DCClientComponent;
import com.garderen.rms.config.component.DCServerComponent;
import com.garderen.rms.config.component.LogFileTypeComponent;
import com.garderen.rms.config.component.ManagedProcessComponent;
import com.garderen.rms.config.component.SZRNodeComponent;
import com.garderen.rms.config.mgr.NewAETypeActionMgr;
import com.garderen.rms.config.util.DatabaseHelper;
import com.garderen.rms.config.util.FileHelper;
import com.garderen.util.MsgObject;
import com.garderen.util.OSInfo;
import com.garderen.util.StringUtil;
import com.garderen.util.VersionInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Implements IUpgradable so callers can ask, through isUpgraded and getStageList, whether any
 * production stage still holds an out-of-date CDS. It extends ActionMgrBase so the wizard can fill
 * CdsId and StageId before getActionStepMgr builds the steps. Instance fields cache the CDS
 * component, the from-version and the checked agent ids for the life of one manager. A manager
 * therefore drives one CDS: changing the CdsId property after the first lookup does not refresh
 * the cached component.
 */
public class UpgradeCDSActionMgr extends ActionMgrBase implements IUpgradable
{

    /**
     * Shared logger for the whole class; upgradeVMP and part of upgradeAuth write to it directly,
     * while the other static helpers log through the Category their caller passes in.
     */
    private static final Category cat =  Category .getInstance(UpgradeCDSActionMgr.class.getName());
    /**
     * Classpath resource path of the wizard definition returned by getWizardName; getProperties
     * declares the two properties that wizard can supply.
     */
    private static final String WIZARD_NAME = "/com/garderen/config/csconfig/wizard/upgradecds.xml";

    /**
     * Property keys read through getPropertyValue. CDS_ID selects the CDS that every step works
     * on, via getCDSConfigId. STAGE_ID selects the stage used by getCDSList and isMgmtStage.
     */
    public static final String CDS_ID = "CdsId";
    public static final String STAGE_ID = "StageId";

    /** The extension of the backup files made during the upgrade */
    private static final String mBackupFileExtension = ".pre" + VersionInfo.getInstance().getSqueezedVersion();

    /** The version we are upgrading from */
    private VersionInfo mFromVersion = null;

    /** The App Server client */
    private AppServerClient mAppServerClient;



    /***
     * Need to be able to process a list of templates to check for AS
     * config space updates
     *
     * @return The names of the templates to process
     */
    public String[] getTemplateNames()
    {
        // Returns the two AS template resources that UpgradeConfigSpaceAndFiles may apply. The
        // patch template is applied only when the Alarm.Create event is absent, and the
        // preview-node template only for the management CDS. A new array is built on each call.
        String[] templates = new String[2];

        templates[0] = "/com/garderen/as/config/template/patch7305_as_cfg.xml";
        templates[1]  = "/com/garderen/as/config/template/previewnode_cfg.xml";

        return templates;
    }
    /**
     * @return true if no production stage is left to upgrade
     */
    public boolean isUpgraded()
    {
      // Delegates to getStageList: an empty list means no production stage has a CDS whose version
      // differs from the current one. Any exception is reported as not upgraded rather than
      // thrown, so a lookup failure looks the same as pending work. UpgradeCommitStep calls this
      // right after committing to decide whether to mark setup complete.
      try
      {
         // check if there is any stage left to upgrade, if yes, it is not upgraded
         if (getStageList().length != 0)
         {
            return false;
         }else
         {
            return true;
         }
      }
      catch(Exception e)
      {
         // if there is an exception, stage list is not retrieved
         // then it is not upgraded
         return false;
      }
    }

    /**
     *
     * @return null is allowed
     */
    public ComponentUpdate[] getComponentUpdates()
    {
      return null;
    }

    /**
     * @see ActionMgrBase#getWizardName.
     */
    public String getWizardName()
    {
        return WIZARD_NAME;
    }


    /**
     * For now, we return nothing. We could get complicated by returning all the action managers needed.
     */
    public  ActionMgrBase[] getContainedActionMgrs() throws ConfigException
    {
      return null;
    }



    /**
     * Same value as getCDSConfigId, the CdsId property; when it is unset, getCDSComponent returns
     * null.
     */
    public String getCDSCfgId() throws ConfigException
         {
           return getCDSConfigId();
         }


    /**
     * Validate the properties we got from the wizard
     *
     * @see Action#validateProperties()
     */
    public ConfigStatus validateProperties()
    {
        // Performs no checks and returns OK; a wrong id only shows up later, inside the steps, as
        // an exception that the steps turn into error statuses.
        return ConfigStatus.getOK();
    }

    /**
     * Get a list of the properties that can be specified. This is used by the
     * wizard framework to define the wizard UI.
     */
    public ConfigProperty[] getProperties()
    {
      // Builds the two wizard properties in the order CdsId, StageId, and copies the list into a
      // ConfigProperty array of exactly that size.
      ArrayList list = new ArrayList();

      // CDS id
      ConfigProperty prop =
          new ConfigProperty(CDS_ID, "Config Id of the CDS");
      list.add(prop);

      // Stage id
      prop =
          new ConfigProperty(STAGE_ID,
                             "Stage Id of the CDS");
      list.add(prop);

      ConfigProperty[] propArray = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[]) list.toArray(propArray);
      return propArray;
    }



    /**
     * Initialize the steps for this wizard
     */
    public ActionStepMgr getActionStepMgr()
    {

      // Get the from Version here, so we can determine the version we are upgrading from)
      try
      {
        // Called first so that mFromVersion is cached before the channel-site check further down
        // reads it. If the lookup fails, only a debug line is written and mFromVersion stays null,
        // so that one step is left out while the others are still added.
        getFromVersion();
      }
      catch (ConfigException ex)
      {
          cat.debug("Unable to determine the version we are upgrading from:" + ex.getMessage());
      }

         // Steps run in the order they are added: agent checks, config space and files, CAS, DB
         // schema, channel-site associations, commit. The CDS VERSION variable is rewritten only
         // in UpgradeCommitStep, so every earlier step that reads the version from the CDS still
         // sees the old value. On a management stage the agent checks and both database steps are
         // left out.
         ActionStepMgr mgr = new ActionStepMgr(4);


         // Do not perform check agent related steps in case of
         // Management stage upgrade
         if ( isMgmtStage() == false )
         {
             // Look for known configuration problems
             mgr.addStep(new UpgradeCheckAgents());
         }


         // Upgrade the config space and the files
        mgr.addStep(new UpgradeConfigSpaceAndFiles());

        // Add step to perform updates to the CAS in config space, files and database
        if (hasDatamartDA())
        {
          // Added only when hasDatamartDA finds both a DA named Datamart (case ignored) and an AE
          // component for the CDS's stage; otherwise the analysis services configuration is not
          // touched.
          mgr.addStep(new UpgradeCAS());
        }

        // Do not perform DB schema updates while upgrading the Mgmt stage
        if( !isMgmtStage() && hasAppSvcs())
        {
          // Runs against the AppSvcs database resource through the config agent of the AppSvcs
          // node. It is skipped on management stages and when the CDS does not have exactly one
          // AppSvcs node.
          mgr.addStep(new UpgradeDBSchema());

          /**
             * Only upgrade the channel site associations when upgrading from version 730.
             */
          if(mFromVersion != null && mFromVersion.equals(VersionInfo.getInstance730()))
          {
            // Compares the cached from-version with the 730 instance, so an upgrade from any other
            // version, or one whose version could not be read, skips this database step.
            mgr.addStep(new UpgradeDBChannelSiteAssociations());
          }
        }


        //  Commit the changes
        mgr.addStep(new UpgradeCommitStep());
        // The commit step is always added last. On non-management stages it is the step that
        // commits the config space.
        return mgr;
    }

    /**
         * Helper method to retrieve a list of production stages defined in the ConfigSpace
         * that have a CDS which is not at the current version.
         *
         * @return A list of the stages to upgrade.
         */
        public ListItem[] getStageList() throws ConfigException
        {

          // A stage is listed when it is a production stage and at least one of its CDSs reports a
          // version not equal to the current one. Example: stage S holding one current CDS and one
          // older CDS is listed once, with S's label and config id. A stage whose CDSs are all
          // current is left out, and non-production stages are never listed.
          VersionInfo toVersion = VersionInfo.getInstance();
          ArrayList list = new ArrayList();
                                String[] stageIds = (CSComponent.getCSComponent(getIConfigSpace())
                                    .getCMSProduct().getCMSComponent()).getStageIds();

            for (int i = 0; i < stageIds.length; i++)
            {
              StageComponent stage = new StageComponent(stageIds[i],   getIConfigSpace());
              // Ends the inner loop after the first out-of-date CDS, so each stage appears at most
              // once in the result.
              boolean bStageAdded = false;

              if (stage.isProductionStage())
              {
                // The stage item is built before its CDSs are examined and is added only when one
                // of them does not match the current version.
                ListItem item = new ListItem();
                item.setLabel(stage.getLabel());
                item.setValue(stage.getConfigId());

                String[] cdsIds = stage.getCDSIds();
                for (int j = 0; !bStageAdded && j < cdsIds.length; j++)
                {
                  CDSComponent cds =
                      new CDSComponent(cdsIds[j], getIConfigSpace());
                  VersionInfo fromVersion = VersionInfo.getInstance(cds.getVersion());
                  if (!fromVersion.equals(toVersion))
                  {
                    list.add(item);
                    bStageAdded = true;
                  }
                }
              }
            }

            ListItem[] listItems = new ListItem[list.size()];
            listItems = (ListItem[])list.toArray(listItems);
            return listItems;
        }

    /**
     * Helper method to retrieve a list of CDS's of the stage that are not at the current version.
     * @return A list of the CDS's to upgrade.
     */
    public ListItem[] getCDSList() throws ConfigException
    {

        // Unlike getStageList, this does not check whether the stage is a production stage, and
        // each entry describes a CDS rather than a stage. It returns the label and config id of
        // every CDS in the StageId stage whose version differs from the current one. The result is
        // empty when all CDSs are current or the stage has none.
        VersionInfo toVersion = VersionInfo.getInstance();
      // We need to populate the list of CDS's in the Stage
      // The stage is a dependency

      String stageId = getPropertyValue(STAGE_ID);

      ArrayList list = new ArrayList();
      StageComponent stage = new StageComponent(stageId, getIConfigSpace());

        String[] cdsIds = stage.getCDSIds();
        if (cdsIds.length > 0)
        {
          for (int j = 0; j < cdsIds.length; j++)
          {
            CDSComponent cds = new CDSComponent(cdsIds[j], getIConfigSpace());
            VersionInfo fromVersion = VersionInfo.getInstance(cds.getVersion());
            if (!fromVersion.equals(toVersion))
            {
              ListItem item = new ListItem();
              item.setLabel(cds.getLabel());
              item.setValue(cds.getConfigId());
              list.add(item);
            }

          }
        }

        ListItem[] listItems = new ListItem[list.size()];
        listItems = (ListItem[]) list.toArray(listItems);
        return listItems;
    }


    /**
        * @return the config id of the CDS from the 'CdsId' property.
        */
       public String getCDSConfigId() throws ConfigException
       {
               return getPropertyValue(CDS_ID);
       }

    /**
     * @return the Config Id of the application services node of this CDS.
     */
    public String getASCfgId() throws ConfigException
    {
      // Builds the AppSvcs node id by appending "/as" to the CdsId, e.g. "/x/cds1" gives
      // "/x/cds1/as". The config space is not consulted, unlike getAppSvcsComponent, which
      // searches for a related node.
      return  getCDSConfigId() + "/" + "as";
    }


    /**
     * Sets the App Server client.
     */
    public void setAppServerClient(AppServerClient appServerClient )
    {
      mAppServerClient = appServerClient;
    }


    /**
     * Checks specified agent is pingable and has same version as expected
     * Checked Agent id are stored in a hash to prevent multiple checking by different component
     *
     * @return pass or fail
     */
    public ConfigStatus checkAgent(String agentId) throws ConfigException
               {
                // Starts from OK and only merges errors into it, so a reachable agent at the
                // current version leaves the result OK. In both failure branches the ping status
                // is kept as the base and the added error is merged on top of it.
                ConfigStatus status = ConfigStatus.getOK();

                // Each agent id is checked at most once per manager, because it is recorded before
                // the ping. A later call for the same id returns OK even when the first check
                // failed. This lets UpgradeCheckAgents pass every DA and managed-process agent,
                // shared or not, and still report one error per agent.
                if (mCheckedAgents.get(agentId) == null)
               {
                    mCheckedAgents.put(agentId, "");


                   VersionInfo toVersion = VersionInfo.getInstance();
                   CSAgentComponent agent = new CSAgentComponent(agentId,
                                                                 getIConfigSpace());
                    // The ping goes through the agent's own context. The agent's version is read
                    // and compared only after a successful ping.
                    status = agent.getAgentContext().pingAgent();
                    if (status.isOK())
                  {
                     VersionInfo fromVersion = VersionInfo.getInstance(agent.getVersion());
                     // Any difference, older or newer, is an error that carries the agent label
                     // and both full version strings.
                     if (!fromVersion.equals(toVersion))
                       {
                         status.mergeStatus(ConfigStatus.createError(ConfigMsg.getMsgObject("199", agent.getLabel(), fromVersion.getFullVersion(), toVersion.getFullVersion())));

    					}
                   }
                   else
                   {
                       cat.debug("Error when determining if Agents are active: " + status.getMessage());
                       // The ping failure is written to the debug log with its message, and a
                       // separate error naming the agent's label is merged into the status.
                       status.mergeStatus(ConfigStatus.createError(ConfigMsg.getMsgObject("156", agent.getLabel())));

                   }
               }

                return status;
               }


               /** to keep track of Agents checked */
              private Hashtable mCheckedAgents = new Hashtable();



      /**
       * Built lazily by getCDSComponent from the CdsId property and then reused by every step, so
       * all steps address the same CDS even if the property changes later.
       */
      private CDSComponent mCDSComponent;
      private CDSComponent getCDSComponent() throws ConfigException
      {
          if (mCDSComponent == null)
          {
               String cdsId = getCDSConfigId();
               // A missing CdsId returns null without caching anything, so a later call tries
               // again once the property is set.
               if (cdsId == null)
               {
                    return null;
               }
              mCDSComponent = new CDSComponent(cdsId, getIConfigSpace());
          }
          return mCDSComponent;
      }
    /**
       * @return the AppSvcsComponent of the CDS, or null if there is none.
       */
      private AppSvcsComponent getAppSvcsComponent() throws ConfigException
      {
         // Looks for nodes named "as" related to the CDS by LOGICAL_INCLUSION. Exactly one match
         // yields an AppSvcsComponent. None or several yield null, which hasAppSvcs reads as no
         // AppSvcs, so the database steps and the AppSvcs part of UpgradeConfigSpaceAndFiles are
         // skipped.
         String[] appsvcsId = getIConfigSpace().getNodePathsRelatedTo(getCDSComponent().getConfigId(),
                                                                      "as",
                                                                      ConfigRelation.LOGICAL_INCLUSION,
                                                                      true);

         if (appsvcsId != null && appsvcsId.length == 1)
         {
            return new AppSvcsComponent(appsvcsId[0], getIConfigSpace());
         }

         return null;
      }
      /**
       * @return the AEComponent associated with the Stage Component
       */
      public AEComponent getAEComponent() throws ConfigException
      {
         // Finds the analysis component through the stage that owns the CDS rather than through
         // the CDS itself, so every CDS of one stage gets the same AE component.
         return AEComponent.getAEComponent(getCDSComponent().getStageComponent());
      }
      /**
       * Scans the CDS's DA ids in order and returns the first DA services component whose name
       * equals Datamart, ignoring case, or null when there is none. An exception from a name
       * lookup ends the scan and is passed to the caller.
       */
      public DAServicesComponent getDatamartDA() throws ConfigException{
          String[] das = getCDSComponent().getDAIds();
            for(int i = 0;i < das.length;i++){
                 DAServicesComponent dscomp = new DAServicesComponent(das[i]
                                                                              ,getIConfigSpace());
                                if(dscomp.getName().equalsIgnoreCase("Datamart")==true){
                                return dscomp;
                                }

            }
            return null;
        }

      /**
       * @return the version string of the version we are upgrading from
       */
      private VersionInfo getFromVersion() throws ConfigException
      {
       // Reads the CDS VERSION only on the first call. Later calls return the cached value even
       // after UpgradeCommitStep rewrites VERSION, so this stays the version being upgraded from
       // for the life of the manager.
       if (mFromVersion == null)
          {
           mFromVersion = VersionInfo.getInstance(getCDSComponent().getVersion());
         }
         return mFromVersion;
      }


      /**
       * @return the IJDBCOps proxy of the config agent of the AppSvcs component.
       */
      private IJDBCOps getJDBCOps(JDBCComponent jdbcComp, AppSvcsComponent appsvcsComp, String maxMemory) throws Exception
      {
        // Do logging
        cat.debug(JDBCOps.genJDBCInfoStr("Retrieving IJDBCOps proxy",
                                         jdbcComp.getDriverClass(),
                                         jdbcComp.getDriverURL(),
                                         jdbcComp.getDriverProperties()));

        // Return proxy
        return appsvcsComp.getConfigAgent().getAgentContext().getJDBCOps(maxMemory);
      }

      /**
         * Determine the old install directory from the new install directory
         * and the version we are upgrading from.
        */
       public static String getOldInstallDir(final String newInstallDir, VersionInfo fromVersion) throws ConfigException
       {
           // Derives the pre-upgrade install path from the new one. Only an upgrade from 730 uses
           // the V7 layout. Any other from-version yields a sibling of the new install directory,
           // named after the current version's directory string. Any failure, such as a path with
           // too few parent levels leaving a null parent, is wrapped in a ConfigException.
           try
           {
            String oldInstallDir = null;
            File newInstallDirFile = new File(newInstallDir);
                if (fromVersion.equals(VersionInfo.getInstance730()))
            {
                      // Example: the new install dir /opt/app/current goes up two levels to /opt,
                      // then "/V7/" and the from-version's short version string are appended.
                      oldInstallDir = newInstallDirFile.getParentFile().getParentFile().getAbsolutePath()
                            + "/V7/" + fromVersion.getShortVersion();

            }
                else
            {
                    // Example: the new install dir /opt/app/current becomes /opt/app/ followed by
                    // the directory string of the current version, not of the from-version.
                    oldInstallDir = newInstallDirFile.getParentFile().getAbsolutePath()
                            + "/" + VersionInfo.getInstance().getDirVersion();

            }
            return oldInstallDir;
           }
           catch (final Exception e)
           {
               throw new ConfigException(e);
           }
       }

       /**
         * Gather all the ManagedProcess components of the CAS service
         *
         * @return the Managed Process components for upgrade
         */
        public ManagedProcessComponent[] getManagedProcessComponents()
            throws ConfigException
        {

            // Collects the managed processes of the stage's analysis component in a fixed order:
            // AE jobs except one named Segment Update (case ignored), AE nodes, AE server, DC
            // client, DC agents, DC server, SZR node. Each group has its own try, so a
            // ConfigException for one absent part leaves the other groups in the list. Within the
            // AE group, a throw while reading jobs also drops the nodes and the server.
            // UpgradeCheckAgents and UpgradeCAS both consume this list.
            final ArrayList mpCompList = new ArrayList();
            final AEComponent aeComp = getAEComponent();

            // gather AEJobComponents
            try {
                final AEServerComponent aeServerComp = aeComp.getAEServerComponent();
                if (aeServerComp != null) {
                    AEJobComponent[] aeJobComps = aeServerComp.getAEJobsComponent().getAEJobComponents();
                    if (aeJobComps != null)
                    {
                        for(int i = 0; i < aeJobComps.length; i++)
                        {
                            if(!aeJobComps[i].getName().equalsIgnoreCase("Segment Update"))
                                mpCompList.add(aeJobComps[i]);
                        }
                    }
                    // gather AENodeComponents
                    AENodeComponent[] aeNodeComps = aeServerComp.getAENodesComponent().getAENodeComponents();
                    if (aeNodeComps != null)
                    {
                        for(int i = 0; i < aeNodeComps.length; i++)
                            mpCompList.add(aeNodeComps[i]);

                     }
                    // gather AEServerComponent
                    mpCompList.add(aeServerComp);
                }
            }
            catch (final ConfigException ce)
            {
                // Ignore get if AEServer not defined
            }

            // gather DCClientComponent
            // gather DCAgentComponents
            // gather DCServerComponent
            try {

                final DCServerComponent dcServerComp = aeComp.getDCServerComponent();

                if (dcServerComp != null) {
                    try {

                          // The DC client lookup has its own inner try, so a missing client does
                          // not stop the DC agents and the DC server from being gathered.
                          final DCClientComponent dcClientComp = dcServerComp.getDCClientComponent();
                          if (dcClientComp != null) {
                              mpCompList.add(dcClientComp);
                          }

                    } catch (final ConfigException ce) {
                        // Ignore get if DCClient not defined
                    }


                    final DCAgentComponent[] dcAgentComps = dcServerComp.getDCAgentsComponent().getDCAgentComponents();
                    if (dcAgentComps != null) {
                        for (int i = 0; i < dcAgentComps.length; i++) {
                            mpCompList.add(dcAgentComps[i]);
                        }
                    }

                    mpCompList.add(dcServerComp);
                }

            }
            catch (final ConfigException ce)
            {
                // Ignore get if DCServer not defined
            }

            // gather SZRNodeComponent
            try {
                final SZRNodeComponent szrNodeComp = aeComp.getSZRNodeComponent();
                if (szrNodeComp != null) {
                    mpCompList.add(szrNodeComp);
                }
            }
            catch (final ConfigException ce)
            {
                // Ignore get if SZRNode not defined
            }

            // toArray fills the typed array passed to it, so the cast to ManagedProcessComponent[]
            // holds.
            final ManagedProcessComponent[] mpComps = new ManagedProcessComponent[mpCompList.size()];
            return (ManagedProcessComponent[])mpCompList.toArray(mpComps);
        }

        /**
         * Any ConfigException during the search counts as no AppSvcs, so getActionStepMgr leaves
         * out the database steps instead of failing.
         */
        private boolean hasAppSvcs()
        {
            boolean bHasAppSvcs = false;
            try {
                if (getAppSvcsComponent() != null)
                {
                    bHasAppSvcs = true;
                }
            } catch (final ConfigException ce) {
            }
            return bHasAppSvcs;
        }
        /**
         * Unlike hasDatamartDA, this scans every stage of the CMS product, not only the CDS's own
         * stage. It is true as soon as any stage has an AE component, and lookup errors count as
         * false. UpgradeConfigSpaceAndFiles uses it to turn off AppSvcs event logging when no
         * stage has analysis services.
         */
        private boolean hasCAS()
        {
            boolean bHasCAS = false;
            try {
                final String[] stageIds = (CSComponent.getCSComponent(getIConfigSpace())
                                            .getCMSProduct().getCMSComponent()).getStageIds();

                for (int i = 0; i < stageIds.length; i++)
                {
                    final StageComponent stage = new StageComponent(stageIds[i],   getIConfigSpace());
                    AEComponent aecomp = AEComponent.getAEComponent(stage);
                    if (aecomp != null)
                    {
                        bHasCAS = true;
                        break;
                    }
                }
            } catch (final ConfigException ce) {
            }
            return bHasCAS;
        }
      /**
         * Verify if DataMart DA is enabled for the CDS.
         */
        private boolean hasDatamartDA()
        {
            boolean bHasDatamartDA = false;
            try {
                // Both parts must be present. A Datamart DA without a stage AE component, or any
                // exception in either lookup, gives false. That keeps UpgradeCAS out of the step
                // list and skips the CAS agent checks.
                if ((getDatamartDA() != null) && (getAEComponent() != null))
                {
                    bHasDatamartDA= true;
                }
            } catch (final Exception ex) {
            }
            return bHasDatamartDA;
        }
        /**
         * A stage counts as management when it is not a production stage. If StageId is unset or
         * the lookup throws, the result is false, so the run is treated as a production upgrade
         * with agent checks and database steps. The config space is read again on each call.
         */
        private boolean isMgmtStage()
        {
            try {

                final StageComponent scomp = new StageComponent(getPropertyValue(STAGE_ID),getIConfigSpace());
                if (scomp.isProductionStage() == false)
                {
                    return true;
                }else
                {
                  return false;
                }
            } catch (final Exception ex) {
                 return false;
            }
        }

        /**
        * Method normalizePath
        *
        * normalize a path for the OS of the given agent
        *
        * @param     context             the agent context
        * @param     path                a  String
        *
        */
       private String normalizePath(final IAgentContext context, final String path) throws ConfigException
       {
           // Delegates to the agent's OSInfo, so the path uses the separator style of the machine
           // the agent runs on rather than the local one.
           return context.getOSInfo().getNormalizedPath( path );
       }

       /**
         * Convert back slashes to forward slashes in the given string
         *
         * @param   path   a path that may have back slashes
         * @return  path with back slashes replaced by forward slashes.
         */
        private static String normalizeToUnixSlashes(final String path) {
            // Example: C:\work\conf becomes C:/work/conf. Paths are converted before java.io.File
            // objects are built from them, so parent lookups work even when the local JVM is not
            // on Windows.
            return path.replace('\\', '/');
        }

        /**
         * Determine which OS the Config Server (or the RMSConfig SDK) is running on.
         *
         * @return true if we are running on Windows platform, false otherwise.
         */
        private static boolean isLocalOSWin()
        {
            // Checks the local JVM's os.name, lower-cased, for the substring windows. This
            // describes the machine running this code, whereas isWin on an agent's OSInfo
            // describes the agent.
            final String localOSType = System.getProperty("os.name").toLowerCase();
            return (-1 != localOSType.indexOf("windows"));
        }

         /**
         * This method determines whether an agent resides on a different operating
         * system type than the one the config server is running
         *
         * @return True if the two are different OS types, false if they are the same.
       * @throws ConfigException
         */
        private static boolean isHetero(final IAgentContext context) throws ConfigException
        {
            // XOR of the two Windows flags. It is true for a Windows config server with a
            // non-Windows agent, or the reverse. It is false when both are Windows or neither is.
            if(isLocalOSWin() ^ context.getOSInfo().isWin())
               return true;
            else
               return false;
        }

         /**
         * This method processes a valid path based on whether we are dealing
         * with heterogeneous config server and remote agent deployments.
         *
         * @param     context   the remote context of the agent
         * @param dir the working directory associated with this agent
         *
         * @throws    ConfigException
         */
       private static String processHeteroPath(final IAgentContext context, final File dir) throws ConfigException {
           // Turns a locally built File into a path for the agent's OS. With Windows locally and a
           // Unix agent, an absolute path whose second character is ':' loses those first two
           // characters, e.g. C:\work\cds becomes \work\cds before normalization. On Windows,
           // getAbsolutePath adds the local drive. Every other case returns the agent-normalized
           // getPath().
           if (isLocalOSWin() && !context.getOSInfo().isWin()) { // local OS is windows and remote CA is on Unix
               cat.debug("Local OS is Windows and remote CA is on Unix - checking for invalid drive letter in pathname");
               if (dir.getAbsolutePath().charAt(1) == ':') {
                   cat.debug("Invalid drive letter found: " + dir.getAbsolutePath());
                   cat.debug("Removing drive letter and returning following path: " + context.getOSInfo().getNormalizedPath(dir.getAbsolutePath().substring(2)));
                   return context.getOSInfo().getNormalizedPath(dir.getAbsolutePath().substring(2));
               }
           }
           else if (!isLocalOSWin() && context.getOSInfo().isWin()) // local OS is Unix and remote CA is on Windows
           {
               cat.debug("Local OS is UNIX and remote CA is Windows");
                     cat.debug("Returning the following path: " + context.getOSInfo().getNormalizedPath(dir.getPath()));
                     return context.getOSInfo().getNormalizedPath(dir.getPath());
           }
           return context.getOSInfo().getNormalizedPath(dir.getPath());
       }

      /**
       * Method to process a template
       *
       * @param template the template resource to process
       * @throws ConfigException
       */
      private ConfigStatus processTemplate(final String template) throws ConfigException
      {
          // Applies an XML config template through the framework's template ops, with this manager
          // as context, and returns only its ConfigStatus. UpgradeConfigSpaceAndFiles stops and
          // returns that status when it is not OK.
          return getTemplateOps().processTemplate(template, this).getConfigStatus();
      }

      /**
       * Brings one JDBC resource component up to date in place. It syncs DATABASE_TYPE, makes sure
       * TEST_TABLE has the current default, and rewrites driver properties and URL when they still
       * hold old template values (driver properties are otherwise merged with the new keys).
       * DRIVER_PATH is then dropped. A NewJDBCActionMgr primed with the database type supplies the
       * current defaults. Changes go to the component's config space and nothing is committed
       * here; a null component only logs.
       */
      public static void upgradeJDBC(JDBCComponent jdbcComp, Category log) throws ConfigException
      {
         if (jdbcComp != null)
         {
            // Get the JDBC Database Type
            String dbType = jdbcComp.getVariableValue("DATABASE_TYPE");

            // Update the JDBC Database Type
            String newDBType = jdbcComp.getDatabaseType();
            // When the stored DATABASE_TYPE differs, ignoring case, from what getDatabaseType
            // reports, the stored value is overwritten. Either way dbType then holds the reported
            // type, which the per-database branches below switch on.
            if(!newDBType.equalsIgnoreCase(dbType))
            {
               dbType = newDBType;
               log.debug("Updating the JDBC Database Type to (" + dbType +
                          ") for the JDBC component [" + jdbcComp.getConfigId() + "]");
               jdbcComp.setVariableValue("DATABASE_TYPE", dbType);
            }

            // Get the JDBC New Actions Manager
            NewJDBCActionMgr jdbcMgr = new NewJDBCActionMgr();
            // The action manager is only given the database type and then queried for
            // getTestTable, getDriverProps and getDriverURL; no action is run on it here.
            jdbcMgr.setPropertyValue("DatabaseType", dbType);

            // Add/Update the JDBC Test Table
            ConfigVariable testTableVar = jdbcComp.getVariable("TEST_TABLE");
            // A missing or null TEST_TABLE is created with an empty value and read again, so
            // testTableVar is non-null for the default-value comparison below.
            if(testTableVar == null || testTableVar.isNull())
            {
               log.debug("Adding the JDBC Test Table variable to the JDBC component [" +
                          jdbcComp.getConfigId() + "]");
               jdbcComp.createVariable("TEST_TABLE", "");
               testTableVar = jdbcComp.getVariable("TEST_TABLE");
            }
            String newDefaultValue = jdbcMgr.getTestTable();
            // Only the default value is replaced, and only when it differs ignoring case; the
            // configured value is left as it was. The changed variable is then written back
            // through setVariable.
            if(!newDefaultValue.equalsIgnoreCase(testTableVar.getDefaultValue()))
            {
               log.debug("Updating the default value for the JDBC Test Table variable" +
                          " on JDBC component [" + jdbcComp.getConfigId() + "]");
               testTableVar.setDefaultValue(newDefaultValue);
               jdbcComp.getIConfigSpace().setVariable(testTableVar);
            }

            // Get the JDBC Driver Properties
            String driverPropsOrig = jdbcComp.getVariableValue("DRIVER_PROPERTIES");
            String driverURLOrig = jdbcComp.getVariableValue("DRIVER_URL");
            String driverPropsNew = jdbcMgr.getDriverProps();
            String driverURLNew = jdbcMgr.getDriverURL();
            String driverProps = null;
            String driverURL = null;

            // Per-database rules for driver settings. For SQLSERVER, properties equal to the old
            // fixed template are replaced. For ORACLE, empty properties are replaced, and so is a
            // URL equal to the old template. For DB2, a URL equal to the old template is replaced.
            // Template matches ignore case. Other types and non-matching values leave driverProps
            // or driverURL null.
            if(dbType.equalsIgnoreCase("SQLSERVER"))
            {
               if(driverPropsOrig.equalsIgnoreCase("User=#DATABASE_USER_NAME#|Password=#DATABASE_PASSWORD#|DatabaseName=#DATABASE_NAME#"))
               {
                  driverProps = driverPropsNew;
               }
            }
            else if(dbType.equalsIgnoreCase("ORACLE"))
            {
               if(driverPropsOrig.equals(""))
               {
                  driverProps = driverPropsNew;
               }

               if(driverURLOrig.equalsIgnoreCase("jdbc:oracle:thin:#DATABASE_USER_NAME#/#DATABASE_PASSWORD#@#DATABASE_HOST#:#DATABASE_PORT#:#DATABASE_NAME#"))
               {
                  driverURL = driverURLNew;
               }
            }
            else if(dbType.equalsIgnoreCase("DB2"))
            {
               if(driverURLOrig.equalsIgnoreCase("jdbc:vignette:db2://#DATABASE_HOST#:#DATABASE_PORT#;DatabaseName=#DATABASE_NAME#;DynamicSections=5000"))
               {
                  driverURL = driverURLNew;
               }
            }

            // When no template matched, the existing properties are kept, key-renamed and merged
            // with the new defaults. Example: "User=#U#|Password=#P#" becomes
            // "user=#U#|password=#P#"; if the new defaults are "user=#U#|password=#P#|sel=1", only
            // sel is missing, giving "user=#U#|password=#P#;sel=1". Both databaseName= and
            // DatabaseName= become databasename=.
            if(driverProps == null)
            {
               driverProps = driverPropsOrig;

               String args1 = StringUtil.replace(
                                  driverProps, "User=", "user=");
               String args2 = StringUtil.replace(
                                  args1, "Password=", "password=");
               String args3 = StringUtil.replace(
                                  args2, "databaseName=", "databasename=");
               String args4 = StringUtil.replace(
                                  args3, "DatabaseName=", "databasename=");
               driverProps = args4;

               Properties props = new Properties();
               try
               {
                  // The new defaults separate pairs with '|', so turning each '|' into a newline
                  // lets Properties.load read one key=value per line. An IOException from this
                  // in-memory stream is wrapped in a ConfigException.
                  props.load(new ByteArrayInputStream(driverPropsNew.replace('|', '\n').getBytes()));
               }
               catch (IOException ioe)
               {
                  throw new ConfigException(ioe);
               }

               Iterator iter = props.keySet().iterator();
               while (iter.hasNext())
               {
                  String key = (String)iter.next();
                  // Presence is tested against the text after the key renames above, matching
                  // case exactly. Each missing key is appended as ";key=value".
                  // Properties is a Hashtable, so appended keys come in no fixed order.
                  if(driverProps.indexOf(key + "=") < 0)
                  {
                     driverProps = driverProps + ";" + key + "=" + props.get(key);
                  }
               }
            }

            // DRIVER_PROPERTIES is written only when the result differs from the original string,
            // so a component that is already current is left untouched.
            if(driverProps != null && !driverProps.equals(driverPropsOrig))
            {
               log.debug("Updating the JDBC Driver Properties to (" + driverProps +
                          ") for the JDBC component [" + jdbcComp.getConfigId() + "]");
               jdbcComp.setVariableValue("DRIVER_PROPERTIES", driverProps);
            }

            // driverURL is set only by the ORACLE and DB2 template matches above, so other
            // database types never have their URL rewritten.
            if(driverURL != null && !driverURL.equals(driverURLOrig))
            {
               log.debug("Updating the JDBC Driver URL to (" + driverURL +
                          ") for the JDBC component [" + jdbcComp.getConfigId() + "]");
               jdbcComp.setVariableValue("DRIVER_URL", driverURL);
            }

            // remove JDBC Driver Path variable
            ConfigVariable driverPathVar =
               jdbcComp.getVariable("DRIVER_PATH");
            // DRIVER_PATH is removed only when it exists and is non-null, so a second run finds
            // nothing to remove.
            if(driverPathVar != null && !driverPathVar.isNull())
            {
               driverPathVar = null;
               log.debug("Removing the JDBC Driver Path from the JDBC component [" +
                          jdbcComp.getConfigId() + "]");
               jdbcComp.removeVariable("DRIVER_PATH");
            }
         }
         else
         {
            log.debug("Unable to update the JDBC Test Table and Driver Path since the passed JDBC component was null");
         }
      }
      /**
       * Adds four Auth variables with fixed defaults through createVariable: SSL off,
       * read-authorization filtering off, LDAP pool timeout 900000 and LDAP max search results
       * 1000. If no physically included common.jsse subcomponent exists, a NewJSSEActionMgr
       * creates one under the Auth node and its status becomes the result. Otherwise, and for a
       * null component, OK is returned.
       */
      public static ConfigStatus upgradeAuth(AuthComponent authComp,IActionMgrEnv actionMgrEnv, IAgentContext agentContext, Category log) throws ConfigException
      {
         if (authComp != null)
         {
            // add enable ssl variable
            log.debug("Adding the enable ssl variable to the Auth component [" +
                          authComp.getConfigId() + "]");
            authComp.createVariable(AuthComponent.ENABLE_SSL, "false");

        // add the enable raf variable
            log.debug("Adding the enable raf variable to the Auth component [" +
                          authComp.getConfigId() + "]");
            authComp.createVariable(AuthComponent.ENABLE_READ_AUTHORIZATION_FILTERING,
                                    "false");

            // add ldap connection pool timeout variable
            log.debug("Adding the ldap connection pool timeout variable to the Auth component [" +
                      authComp.getConfigId() + "]");
            authComp.createVariable(AuthComponent.LDAP_CONN_POOL_TIMEOUT, "900000");

            // add ldap max search results variable
            log.debug("Adding the ldap max search results variable to the Auth component [" +
                      authComp.getConfigId() + "]");
            authComp.createVariable(AuthComponent.LDAP_MAX_SEARCH_RESULTS, "1000");

            // Add JSSE subcomponent if it is missing
            if (authComp.getPhysicallyIncludedComponentIds("common.jsse").length == 0)
            {
                cat.debug("Adding the jsse subcomponent to the Auth component [" +
                          authComp.getConfigId() + "]");

                // Only doConfigSpaceOperations is called on the JSSE manager, and its status is
                // returned directly as this method's result.
                NewJSSEActionMgr jsseMgr = new NewJSSEActionMgr(actionMgrEnv, agentContext, authComp.getConfigId());
                ConfigStatus status= jsseMgr.doConfigSpaceOperations();
                return status;
          }
      }
            return ConfigStatus.getOK();
      }

      /**
       * Adds SSL_PORT with the caller's port value and removes HTTP_PORT. A null component is
       * skipped silently, without the log line the other helpers write.
       */
      public static void upgradeJNDI(JNDIComponent jndiComp, String sslPort, Category log) throws ConfigException
      {
         if (jndiComp != null)
         {
            // Add the SSL_PORT variable
            log.debug("Adding the ssl port variable to the JNDI component [" +
                          jndiComp.getConfigId() + "]");
            jndiComp.createVariable("SSL_PORT", sslPort);

        // delete the http port variable
            log.debug("Deleting the http port variable from the JNDI component [" +
                          jndiComp.getConfigId() + "]");
            jndiComp.removeVariable("HTTP_PORT");
      }
      }

      /**
       * Store paths that contain the default key or trust store file names are repointed to the
       * security folder under the #INSTALL_DIR# placeholder, normalized for the agent's OS. Custom
       * store paths without those names are left as they are. A missing KEY_PASSWORD is added,
       * seeded from the current key store password.
       */
      public static void upgradeJSSE(JSSEComponent jsseComp, OSInfo osInfo, Category log) throws ConfigException
      {
         if (jsseComp != null)
         {
            // update the key store
            String keyStoreFile = jsseComp.getKeyStore();
            if(keyStoreFile.indexOf("VignetteIdentity.jks") != -1)
            {
               log.debug("Updating the Key Store File for the JSSE component [" +
                          jsseComp.getConfigId() + "]");
               jsseComp.setVariableValue("KEY_STORE_FILE",
                                osInfo.getNormalizedPath("#INSTALL_DIR#/security/VignetteIdentity.jks"));
            }

            // update the trust store
            String trustStoreFile = jsseComp.getTrustStore();
            if(trustStoreFile.indexOf("VignetteTrust.jks") != -1)
            {
               log.debug("Updating the Trust Store File for the JSSE component [" +
                          jsseComp.getConfigId() + "]");
               jsseComp.setVariableValue("TRUST_STORE_FILE",
                                osInfo.getNormalizedPath("#INSTALL_DIR#/security/VignetteTrust.jks"));
            }

            // add the key password variable
            ConfigVariable var = jsseComp.getVariable("KEY_PASSWORD");
            if(var == null || var.isNull())
            {
               // ENCRYPTED and RESTARTNEEDED are set only on a newly built variable; an existing
               // KEY_PASSWORD keeps its own flags and value. The variable is written with
               // setVariable because it carries flags, which createVariable is not given anywhere
               // in this class.
               ConfigVarFlags varFlags = new ConfigVarFlags();
               varFlags.set(ConfigVarFlag.ENCRYPTED);
               varFlags.set(ConfigVarFlag.RESTARTNEEDED);

               var = new ConfigVariable();
               var.setNodePath(jsseComp.getConfigId());
               var.setName("KEY_PASSWORD");
               var.setConfigValue(jsseComp.getKeyStorePassword());
               var.setFlags(varFlags);

               log.debug("Adding the key password variable to the JSSE component [" +
                          jsseComp.getConfigId() + "]");
               jsseComp.getIConfigSpace().setVariable(var);
            }
         }
         else
         {
            log.debug("Unable to update the Key and Trust Store Files since the passed JSSE component was null");
         }
      }

      /**
       * Always resets LOG_TEMPLATE and LOG_DIR to placeholder-based paths normalized for the given
       * OS, overwriting custom values. OS log facility, host and level are filled only when null
       * or empty, with user, localhost and the NewLoggingActionMgr default. COMMONS_LOG_INTERCEPT
       * is added as True only when absent. The AppSvcs logging node gets a similar inline sequence
       * in UpgradeConfigSpaceAndFiles.
       */
      public static void upgradeLogging(final LoggingComponent loggingComp, final OSInfo osInfo, final Category log) throws ConfigException {
          if (loggingComp != null)
          {
              final String loggingConfigId = loggingComp.getConfigId();

              // Update the Logging Template
              log.debug("Updating the Logging Template for the Logging component [" + loggingComp.getConfigId() + "]");
              loggingComp.setVariableValue("LOG_TEMPLATE", osInfo.getNormalizedPath("#INSTALL_DIR#/adm/logging/vgnlog.xml"));

              // update the Logging Directory
              log.debug("Updating the Logs Directory for the Logging component [" + loggingComp.getConfigId() + "]");
              loggingComp.setVariableValue("LOG_DIR", osInfo.getNormalizedPath("#WORKING_DIR#/logs/"));

              // Update the OS Facility
              String osLogFacility = loggingComp.getVariableValue("OS_LOG_FACILITY");
              if (osLogFacility == null || osLogFacility.length() == 0) {
                  log.debug("Updating the OS Log Facility for the Logging component [" + loggingComp.getConfigId() + "]");
                  loggingComp.setVariableValue("OS_LOG_FACILITY", "user");
              }

              // Update the OS Host
              String osLogHost = loggingComp.getVariableValue("OS_LOG_HOST");
              if (osLogHost == null || osLogHost.length() == 0) {
                  log.debug("Updating the OS Log Host for the Logging component [" + loggingComp.getConfigId() + "]");
                  loggingComp.setVariableValue("OS_LOG_HOST", "localhost");
              }

              // Update the OS Log Level
              String osLogLevel = loggingComp.getVariableValue("OS_LOG_LEVEL");
              if (osLogLevel == null || osLogLevel.length() == 0) {
                  log.debug("Updating the OS Log Level for the Logging component [" + loggingComp.getConfigId() + "]");
                  loggingComp.setVariableValue("OS_LOG_LEVEL", NewLoggingActionMgr.DEFAULT_OS_LOG_LEVEL);
              }

              //  Add the Common Logging Facilities variable
              log.debug("Adding new Commons Log Intercept variable to " + "Logging Component (" + loggingComp.getConfigId() + ")");
              ConfigVariable var = loggingComp.getVariable("COMMONS_LOG_INTERCEPT");
              if (var == null || var.isNull())
              {
                  var = new ConfigVariable();
                  var.setNodePath(loggingConfigId);
                  var.setName("COMMONS_LOG_INTERCEPT");
                  var.setConfigValue("True");
                  final IConfigSpaceCS loggingConfigSpace = loggingComp.getIConfigSpace();
                  loggingConfigSpace.setVariable(var);
              }
          }
      }
      
       /**
        * Deletes one cached record source file on the deployment agent's machine. The file is
        * named by the SiteContentType entry of AsCMSConstants.RECORDSOURCE_ID_TABLE and sits in
        * the RSCache folder of the DA's VMP working dir. A missing folder or file is a no-op. Any
        * exception becomes an error status instead of being thrown.
        */
       protected ConfigStatus upgradeRSCache(VMPComponent vmpComp, String da) throws ConfigException
       {
          ConfigStatus  status = ConfigStatus.getOK();
          
          try
             {
              DAServicesComponent dscomp = new DAServicesComponent(da,getIConfigSpace());
              VgnAgentComponent vacomp = dscomp.getVgnAgentComponent();
              IFileOps fops = dscomp.getConfigAgent().getAgentContext().getFileOps();
              // Example: a VMP working dir /w/agent gives /w/agent/RSCache, normalized through the
              // DA's agent so the separators match the remote machine.
              String cacheDir = normalizePath(dscomp.getConfigAgent().getAgentContext(),vacomp.getVMPComponent().getWorkingWorkingDir()+"/RSCache");
              if (fops.isDirectory(cacheDir))
              {
                 String rsId = (String) AsCMSConstants.RECORDSOURCE_ID_TABLE.get("SiteContentType");
                 String rsCacheFile = cacheDir+"/"+rsId;
                 if(fops.isFile(rsCacheFile))
                    fops.removeFile(rsCacheFile);
              }
             }catch(Exception e)
             {
                 status = ConfigStatus.createError(e);
             }            
         return status;
       }

      /**
       * Updates one VMP component and regenerates its admin script on the agent that hosts it.
       * Only a from-version equal to 730 triggers the variable migration: it adds CLASS_NAME,
       * DEBUG_OUTPUT and FILE_PREFIX, recomputes WORKING_DIR from the old lock file, and removes
       * six file-path variables. LOCK_FILE is therefore read before it is removed. The admin
       * script is recreated for every from-version.
       */
      public static void upgradeVMP(VMPComponent vmpComp, VersionInfo fromVersion, String className) throws ConfigException {
          final CSAgentComponent agentComp = vmpComp.getCSAgentComponent();
          final IAgentContext agentContext = agentComp.getAgentContext();
          final OSInfo osInfo = agentContext.getOSInfo();

          if (fromVersion.equals(VersionInfo.getInstance730())) {
              // Add VMP Class Name variable
              final File lockFile = new File(normalizeToUnixSlashes(vmpComp.getVariableValue("LOCK_FILE")));
              // Example: LOCK_FILE C:\w\cda\run\abc.lck becomes C:/w/cda/run/abc.lck. filePrefix
              // is then abc, and the working dir is the lock file's grandparent C:/w/cda. When
              // server and agent OS differ, that path goes through processHeteroPath.
              final String filePrefix = StringUtil.replace(lockFile.getName(), ".lck", "");
              final String workingDir = isHetero(agentContext)?processHeteroPath(agentContext, lockFile.getParentFile().getParentFile()):osInfo.getNormalizedPath(lockFile.getParentFile().getParentFile().getAbsolutePath());

              if (cat.isDebugEnabled()) {
                  cat.debug("Adding new Class Name variable to " + "VMP Component (" + vmpComp.getConfigId() + ")");
              }
              vmpComp.createVariable("CLASS_NAME", className);

              if (cat.isDebugEnabled()) {
                  cat.debug("Adding new Debug Output variable to " + "VMP Component (" + vmpComp.getConfigId() + ")");
              }
              vmpComp.createVariable("DEBUG_OUTPUT", "False");

              if (cat.isDebugEnabled()) {
                  cat.debug("Adding new File Prefix variable to " + "VMP Component (" + vmpComp.getConfigId() + ")");
              }
              vmpComp.createVariable("FILE_PREFIX", filePrefix);

              if (cat.isDebugEnabled()) {
                  cat.debug("Updating the Working Dir for VMP Component (" + vmpComp.getConfigId() + ")");
                  cat.debug("Value of WORKING_DIR: " + workingDir);
              }
              vmpComp.setVariableValue("WORKING_DIR", workingDir);

              if (cat.isDebugEnabled()) {
                  cat.debug("Removing old variables from " + "VMP Component (" + vmpComp.getConfigId() + ")");
              }
              vmpComp.removeVariable("BINARY_NAME");
              vmpComp.removeVariable("ENV_FILE");
              vmpComp.removeVariable("EVENT_FILE");
              vmpComp.removeVariable("CLASSPATH_FILE");
              vmpComp.removeVariable("LOCK_FILE");
              vmpComp.removeVariable("PID_FILE");
          }

          /* Update the admin scripts. */
          if (cat.isDebugEnabled()) {
              cat.debug("Updating the Admin Script for VMP Component (" + vmpComp.getConfigId() + ")");
          }
          // Admin script arguments, all normalized for the agent's OS: the VMP's config dir; the
          // agent's working dir plus /conf; the VMP's parent id; the local JVM's install-dir
          // system property; and the classpath file name with .classpath swapped for .cfg, e.g.
          // conf/cda.classpath gives conf/cda.cfg.
          agentContext.getVMPOps().createAdminScript(osInfo.getNormalizedPath(vmpComp.getConfigDir()),
                                                     osInfo.getNormalizedPath(vmpComp.getCSAgentComponent()
                                                     .getWorkingDirectory() + "/conf"),
                                                     vmpComp.getParentId(), System.getProperty("com.garderen.installDir"),
                                                     osInfo.getNormalizedPath(StringUtil.replace(vmpComp.getClassPathFile(),
                                                     ".classpath", ".cfg")));
      }

      /**
       * Inner class to commit our changes
       */
      class UpgradeCommitStep extends LocalActionStep
      {

          /**
           * Set only after commit returns normally, so undoStep can tell whether its revert came
           * after a commit. It stays false on management stages, where doStep does not commit.
           */
          private boolean committedCS = false;


          UpgradeCommitStep()
          {
              setDescription(ConfigMsg.getMsgObject("133"));
          }

          /**
           * Attempts to commit the config space changes and removes the backup files.
           */
          public ConfigStatus doStep()
          {
              // Writes the current full version into the CDS VERSION variable first, so the commit
              // includes it and getStageList afterwards sees this CDS as current. On
              // non-management stages it commits and, when isUpgraded finds no production stage
              // left, marks setup complete in the local install parameters. On every stage kind it
              // then deletes the DA backup files. Any exception returns an error status.
              try
              {
                  final CDSComponent cdscomp = getCDSComponent();

                  // Update the version to its current version
                  cat.debug("Upgrading the version number for the CDS");
                  cdscomp.setVariableValue(CDSComponent.VERSION,VersionInfo.getInstance().getFullVersion());

                 if(isMgmtStage() == false)
                 {
                     // Commit the transaction
                     cat.debug("Committing config space changes for the CDS");
                        // committedCS is set only after commit returns without an exception.
                        getIConfigSpace().commit(true);
                        committedCS=true;

                        // Checked after the commit, so the version just written counts; setup is
                        // marked complete only when this was the last out-of-date production
                        // stage.
                        if(isUpgraded())
                        {
                               // Update VgnInstall.xml file
                            cat.debug("Updating vgninstall.xml");
                            // Loads the install parameters found under the local JVM's install-dir
                            // system property, sets only the setup-complete flag, and saves them.
                            InstallParameters iParam = new InstallParameters();
                            iParam.setInstallDir(OSInfo.getOSInfo().getNormalizedPath(System.getProperty("com.garderen.installDir")));
                            iParam.loadInstallParameters();
                            VcmInfoType vcmInfo = iParam.getVcmInfo();
                            vcmInfo.setSetupComplete(true);
                            iParam.saveInstallParameters();
                            cat.debug("Finish updating vgninstall.xml");
                        }
                 }

                     // Call a command on the agent to remove the old backup files
                     cat.debug("Removing the original conf files for the deployment agent(s)");
                     // Files ending in the backup suffix are deleted from each DA's config
                     // directory plus /conf. Once this has run, undoStep of
                     // UpgradeConfigSpaceAndFiles can no longer restore them. Backups in the
                     // custom script folders are not touched here.
                     final String[] das = cdscomp.getDAIds();
                     for(int i = 0; i < das.length; i++)
                     {
                               final DAServicesComponent dscomp = new DAServicesComponent(das[i],getIConfigSpace());
                               final IFileOps fops = dscomp.getConfigAgent().getAgentContext().getFileOps();

                               // Remove the backup files in the conf directory of the deployment agent
                               final String configDir = dscomp.getConfigDirectory() + "/conf";


                               final String[] confFiles = fops.getFilesForDirectory(configDir);
                               for (int f = 0; f < confFiles.length; f++)
                               {
                                   final String confFileBackup = configDir + "/" + confFiles[f];

                                   // delete all pre upgrade backup files
                                   if (confFileBackup.endsWith(mBackupFileExtension))
                                   {
                                     fops.removeFile(confFileBackup);
                                   }
                               }
                           }
             }

              catch (final Exception e)
              {
                  return ConfigStatus.createError(e);
              }

              // On success an INFO status carrying the follow-up instructions text is returned
              // instead of a plain OK.
              return new ConfigStatus(ConfigStatusCode.INFO,"You are almost finished with your upgrade.  After upgrading all Content Delivery Service instances, but before restarting your endpoints, you must patch the Autonomy Autoindexer and DRE as discussed in the 'Vignette Content Upgrade Guide'.  After patching Autonomy, you can restart your endpoints using the Job Console as discussed in the 'Administration Guide'.");

          }
          /**
           * Reverts the config space and ignores a revert error. If doStep had already committed,
           * message 228 is logged at info level and returned as a warning; otherwise the result is
           * OK.
           */
          public ConfigStatus undoStep()
         {
              try
              {

                  getIConfigSpace().revert();

               }catch(final ConfigException ce)
               {

              }

              if(committedCS)
              {
                  final MsgObject msgObject = ConfigMsg.getMsgObject("228");
                  cat.info(msgObject);
                  return ConfigStatus.createWarning(msgObject);
              }else
              {
               return ConfigStatus.getOK();
              }
         }
      }
      /**
       * Database step added only for upgrades from 730 on non-management stages with AppSvcs. It
       * takes the CDS's AppSvcs Resource JDBC component and calls upgradeChannelSiteAssociations
       * on the AppSvcs config agent's JDBC proxy, passing that component's driver class, URL and
       * properties. It has no undoStep of its own.
       */
      class UpgradeDBChannelSiteAssociations extends ActionStep
      {
         public UpgradeDBChannelSiteAssociations()
         {
            super(1);
            setDescription("Upgrading Channel Site Associations");
         }

         public ConfigStatus doStep()
         {
            try
            {
               final AppSvcsComponent appsvcsComp = getAppSvcsComponent();
               // With no AppSvcs node there is nothing to do and OK is returned. Exceptions below,
               // including a failed cast of the resource to JDBCComponent, become an error status.
               if (appsvcsComp != null)
               {
                  cat.info(ConfigMsg.getMsgObject("146", appsvcsComp.getConfigId()));
                   final JDBCComponent jdbcComp =
                      (JDBCComponent)getCDSComponent().getResource(RegResourceTypeComponent.DB_RESOURCETYPE,
                                        "AppSvcs Resource");
                   cat.info(ConfigMsg.getMsgObject("142",jdbcComp.getConfigId(), appsvcsComp.getConfigId()));


                   // getJDBCOps uses jdbcComp only for a debug line listing the driver settings.
                   // The proxy comes from the AppSvcs node's config agent, with 256m passed as its
                   // memory argument.
                   final IJDBCOps jdbcOps = getJDBCOps(jdbcComp, appsvcsComp, "256m");
                   jdbcOps.upgradeChannelSiteAssociations(jdbcComp.getDriverClass(),
                                              jdbcComp.getDriverURL(),
                                              jdbcComp.getDriverProperties());
                  }

                  return ConfigStatus.getOK();
               }
               catch (final Exception ex)
               {
                  return ConfigStatus.createError(ex);
               }
         }
      }

      /**
       * Calls upgradeDeliveryTables on the AppSvcs database through the AppSvcs config agent's
       * JDBC proxy. The from-version is read from the CDS when the step runs, and it still holds
       * the old value because VERSION is rewritten only later, in UpgradeCommitStep.
       */
      class UpgradeDBSchema extends LocalActionStep
      {
         public UpgradeDBSchema()
         {
            setDescription("Performing Delivery Database Schema Updates");
         }

         public ConfigStatus doStep()
         {
            try
            {
               final AppSvcsComponent appsvcsComp = getAppSvcsComponent();

               if (appsvcsComp != null){
                  cat.info(ConfigMsg.getMsgObject("146", appsvcsComp.getConfigId()));
                   final JDBCComponent jdbcComp =
                      (JDBCComponent)getCDSComponent().getResource(RegResourceTypeComponent.DB_RESOURCETYPE,
                                        "AppSvcs Resource");
                   cat.info(ConfigMsg.getMsgObject("142",jdbcComp.getConfigId(), appsvcsComp.getConfigId()));

                   VersionInfo fromVersion = VersionInfo.getInstance(getCDSComponent().getVersion());
                   // The memory argument is null here, unlike the 256m passed by the channel-site
                   // step; what null means is decided by the agent context.
                   final IJDBCOps jdbcOps = getJDBCOps(jdbcComp, appsvcsComp, null);

                   jdbcOps.upgradeDeliveryTables(jdbcComp.getDriverClass(),
                                                 jdbcComp.getDriverURL(),
                                                 jdbcComp.getDriverProperties(), fromVersion);
               }

               return ConfigStatus.getOK();
            }
            catch (final Exception ex)
            {
               return ConfigStatus.createError(ex);
            }
         }
      }




        /**
         * Inner class to upgrade the Content Analysis Services
         */
        class UpgradeCAS extends LocalActionStep
        {
            public UpgradeCAS()
            {
                setDescription(ConfigMsg.getMsgObject("185"));
            }

            /**
             * Upgrades the stage's analysis setup in this order: expand the parser XSD on the DC
             * server, create missing analysis types, apply 730-only migrations, upgrade every
             * managed process's VMP, apply more 730-only cleanup, stamp the AE VERSION, then run
             * the datamart schema upgrade, whose status is returned. Exceptions become an error
             * status.
             */
            public ConfigStatus doStep()
            {
                try
                {
                    if (cat.isDebugEnabled())
                    {
                        cat.debug("Upgrading Content Analysis Services");
                    }

                    // get all the components for upgrade
                    final AEComponent aeComp = getAEComponent();
                    final JDBCComponent jdbcComp = aeComp.getJDBCComponent();
                   final AEServerComponent aeServerComp = aeComp.getAEServerComponent();
                   final DCServerComponent dcServerComp = aeComp.getDCServerComponent();
                    final IAgentContext aeContext = aeComp.getConfigAgent().getAgentContext();
                    final IAgentContext dcServerContext = dcServerComp.getConfigAgent().getAgentContext();
                    final OSInfo dcServerOSInfo = dcServerContext.getOSInfo();
                    // This from-version is the AE component's own VERSION, not the CDS's. Every
                    // 730-only branch in this step depends on it, and the step overwrites it near
                    // the end.
                    final VersionInfo fromVersion = VersionInfo.getInstance(aeComp.getVersion());


                    // Update the web log parser XSD files on the Data Collection Server
                    cat.debug("Updating the Web Log Parser XSD files");
                    String customizationDir = null;
                    // For 730 the customization folder is CONFIG_DIR plus /customization; later
                    // versions ask the DC server component for its customization directory.
                    if (fromVersion.equals(VersionInfo.getInstance730()))
                    {
                        customizationDir = dcServerComp.getVariableValue("CONFIG_DIR") + "/customization";
                    }
                    else
                    {
                        customizationDir = dcServerComp.getCustomizationDirectory();
                    }

                    // Extracts RMSParserDescription.xsd from the parser archive under the DC
                    // server's install dir into the customization dir, on the DC server's agent.
                    // The final Boolean is passed through to FileHelper unchanged.
                    FileHelper.expandResourceFromArchive(dcServerContext,
                                                       customizationDir,
                                                       "RMSParserDescription.xsd",
                                                       dcServerContext.getInstallationDirectory() + "/adm/parsers" + "/" + "vgnrmswlparser.zip",
                                                       new Boolean(true));
                    // If the Analysis Type is supported and not already created, then add it
                    final boolean isMgmtStage = isMgmtStage();
                    // The ANALYSISTYPE_* arrays are parallel and indexed by idxType. TIMES_ENABLED
                    // is indexed [type][time] and DIMENSIONS_ENABLED [type][dimension], so their
                    // lengths must match the names, times and dimensions arrays for these loops to
                    // stay in bounds.
                    for (int idxType = 0; idxType < AETypeComponent.ANALYSISTYPE_NAMES.length; idxType++)
                    {
                       // On the management stage only the "Process" analysis types are supported
                       if (!isMgmtStage || AETypeComponent.ANALYSISTYPE_GROUPS[idxType].equals("Process"))
                       {
                         AETypeComponent aeTypeComp = null;
                        // A lookup failure is treated the same as not found, so the type is
                        // created below.
                        try
                        {
                            aeTypeComp = aeServerComp.getAETypesComponent().getAETypeComponentByName(AETypeComponent.ANALYSISTYPE_NAMES[idxType]);
                        }
                        catch (final ConfigException ex)
                        {
                            // ignore if not found
                        }
                        if (aeTypeComp == null)
                        {
                           cat.debug("Creating a new Analysis Type (" + AETypeComponent.ANALYSISTYPE_NAMES[idxType] + ")");
                           String startDate = null;
                           // A new type takes the start date of the first existing type. Only when
                           // no types exist is the current date used, formatted MM/dd/yyyy.
                           final AETypeComponent[] aeTypeComps = aeServerComp.getAETypesComponent().getAETypeComponents();
                           if ((aeTypeComps == null) || (aeTypeComps.length <= 0))
                           {
                            final DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            startDate = dateFormat.format(new Date());
                           }
                           else
                           {
                              startDate = aeTypeComps[0].getStartDate();
                           }
                           final NewAETypeActionMgr mgrType =
                               new NewAETypeActionMgr(getActionMgrEnv(),
                                                      aeServerComp.getAETypesComponent().getConfigId(),
                                                      AETypeComponent.ANALYSISTYPE_NAMES[idxType],
                                                      AETypeComponent.ANALYSISTYPE_CLASSNAMES[idxType],
                                                      AETypeComponent.ANALYSISTYPE_GROUPS[idxType],
                                                      AETypeComponent.ANALYSISTYPE_MODES[idxType],
                                                      startDate,
                                                      AETypeComponent.ANALYSISTYPE_PROPERTIES[idxType],
                                                      AETypeComponent.ANALYSISTYPE_ENABLED[idxType]);

                           // add schedule of analysis type
                           final String mode = AETypeComponent.ANALYSISTYPE_MODES[idxType];
                           // Aggregated types get one time value per ANALYSISTYPE_TIMES entry,
                           // enabled according to the [type][time] table. Non-aggregated types get
                           // a PERIODSIZE schedule property of 24. Any other mode gets no schedule
                           // settings.
                           if (mode.equalsIgnoreCase("Aggregated"))
                           {
                              for (int idxTime = 0; idxTime < AETypeComponent.ANALYSISTYPE_TIMES.length; idxTime++)
                              {
                                 mgrType.setTimeValue(AETypeComponent.ANALYSISTYPE_TIMES[idxTime],
                                                AETypeComponent.ANALYSISTYPE_TIMES_ENABLED[idxType][idxTime]);
                              }
                           }
                           else if (mode.equalsIgnoreCase("Non-aggregated"))
                           {
                              mgrType.setScheduleProperty("PERIODSIZE", "24");
                           }

                           // add all tuning properties of analysis type
                           for (int idxDimension = 0; idxDimension < AETypeComponent.ANALYSISTYPE_DIMENSIONS.length; idxDimension++)
                           {
                              // For each dimension enabled for this type, one tuning property per
                              // time entry is set to -1, named MAX_ followed by the dimension, an
                              // underscore and the time, e.g. dimension D and time T give MAX_D_T.
                              if (AETypeComponent.ANALYSISTYPE_DIMENSIONS_ENABLED[idxType][idxDimension])
                              {
                                 for (int idxTime = 0; idxTime < AETypeComponent.ANALYSISTYPE_TIMES.length; idxTime++)
                                 {
                                    mgrType.setTuningProperty("MAX_" +
                                                       AETypeComponent.ANALYSISTYPE_DIMENSIONS[idxDimension] +
                                                       "_" +
                                                       AETypeComponent.ANALYSISTYPE_TIMES[idxTime], "-1");
                                 }
                              }
                           }

                           // add the new Analysis Type
                           ConfigStatus status = mgrType.getActionStepMgr().doAction();
                           // The type is created by running the manager's own step list. The first
                           // failure is returned at once, leaving later types, the 730 migrations,
                           // the VMP upgrades and the datamart upgrade undone.
                           if (!status.isOK())
                           {
                              return status;
                           }
                        }
                       }
                    }

                    // 730-only block. It removes INSTALL_DIR from the AE node, adds an empty
                    // REPORTING_FONT when missing, rewrites every log file type, associates AE
                    // jobs with the CMS JDBC node, updates JSSE stores, and lowers two tuning
                    // values that still hold their old defaults.
                    if (fromVersion.equals(VersionInfo.getInstance730()))
                    {

                        // remove install directory from the AEComponent
                        cat.debug("Removing the Installation Directory from Content Analysis Services (" + aeComp.getConfigId() + ")");
                        aeComp.removeVariable("INSTALL_DIR");

                        if (aeComp.getReportingFont() == null)
                        {
                            cat.debug("Adding the Reporting Font variable to Content Analysis Services (" + aeComp.getConfigId() + ")");
                            aeComp.createVariable("REPORTING_FONT", "");
                        }

                        final String newInstallDir = dcServerContext.getInstallationDirectory();
                        // oldInstallDir is derived from the DC server agent's install dir through
                        // getOldInstallDir. oldConfigDir is the DC server's current CONFIG_DIR.
                        // Both are searched for in the parser arguments below.
                        final String oldInstallDir = dcServerOSInfo.getNormalizedPath(getOldInstallDir(newInstallDir, fromVersion));
                        final String oldConfigDir = dcServerComp.getVariableValue("CONFIG_DIR");


                        // update the log type components
                        final LogFileTypeComponent[] logTypeComps = dcServerComp.getLogFileTypesComponent().getLogFileTypeComponents();
                        for (int i = 0; i < logTypeComps.length; i++)
                        {
                            final LogFileTypeComponent logTypeComp = logTypeComps[i];

                            // update the log file type logging component
                            upgradeLogging(logTypeComp.getLoggingComponent(), dcServerOSInfo, cat);

                            // update the log file type parser binary name
                            final String binaryName = logTypeComp.getVariableValue("PARSER_BINARY_NAME");
                            // Only a parser binary path containing java is replaced, with the
                            // bundled JRE under #INSTALL_DIR#, with .exe added on Windows agents.
                            if (binaryName != null && binaryName.indexOf("java") != -1)
                            {
                                cat.debug("Updating the Parser Binary Name for Log File Type (" + logTypeComp.getConfigId() + ")");
                                logTypeComp.setVariableValue("PARSER_BINARY_NAME", dcServerOSInfo.getNormalizedPath("#INSTALL_DIR#/java/jre/bin/java" + (dcServerOSInfo.isWin() ? ".exe" : "")));
                            }

                            cat.debug("Updating the Binary Args for Log File Type (" + logTypeComp.getConfigId() + ")");
                            String binaryArgs = logTypeComp.getVariableValue("PARSER_BINARY_ARGS");
                            if (binaryArgs != null && binaryArgs.length() > 0)
                            {
                                // Each case-insensitive occurrence of the old install dir is
                                // replaced with #INSTALL_DIR#, and the text is scanned again after
                                // every replacement. Example: old dir /opt/V7/x and args -cp
                                // /OPT/V7/x/lib/a.jar give -cp #INSTALL_DIR#/lib/a.jar. The
                                // index-0 branch and the general branch produce the same text.
                                int binaryArgsIdx = binaryArgs.toUpperCase().indexOf(oldInstallDir.toUpperCase());
                                if (binaryArgsIdx >= 0)
                                {
                                    while (binaryArgsIdx >= 0)
                                    {
                                        if (binaryArgsIdx == 0)
                                            binaryArgs = "#INSTALL_DIR#" + binaryArgs.substring(oldInstallDir.length());
                                        else
                                            binaryArgs = binaryArgs.substring(0, binaryArgsIdx) + "#INSTALL_DIR#" + binaryArgs.substring(binaryArgsIdx + oldInstallDir.length());
                                        binaryArgsIdx = binaryArgs.toUpperCase().indexOf(oldInstallDir.toUpperCase());
                                    }
                                }

                                // The same loop replaces the old CONFIG_DIR with #WORKING_DIR#. It
                                // runs after the install-dir pass, so a config dir nested inside
                                // the old install dir has already been rewritten and no longer
                                // matches.
                                binaryArgsIdx = binaryArgs.toUpperCase().indexOf(oldConfigDir.toUpperCase());
                                if (binaryArgsIdx >= 0)
                                {
                                    while (binaryArgsIdx >= 0)
                                    {
                                        if (binaryArgsIdx == 0)
                                            binaryArgs = "#WORKING_DIR#" + binaryArgs.substring(oldConfigDir.length());
                                        else
                                            binaryArgs = binaryArgs.substring(0, binaryArgsIdx) + "#WORKING_DIR#" + binaryArgs.substring(binaryArgsIdx + oldConfigDir.length());
                                        binaryArgsIdx = binaryArgs.toUpperCase().indexOf(oldConfigDir.toUpperCase());
                                    }
                                }

                                // When the args contain -DVgnStartupClass (case-sensitive),
                                // install-dir and working-dir system properties are inserted just
                                // before it, each wrapped in double quotes on Windows agents. The
                                // working dir comes from the log type name, e.g. the name Web Log
                                // gives #WORKING_DIR#/../caparser-web_log, normalized for the DC
                                // server's OS.
                                binaryArgsIdx = binaryArgs.indexOf("-DVgnStartupClass");
                                if (binaryArgsIdx >= 0)
                                {
                                    final String quoteChar = (dcServerOSInfo.isWin() ? "\"" : "");
                                    final String installAndWorkingDirProp = quoteChar + "-D" + "com.garderen.installDir" + "=" + "#INSTALL_DIR#" + quoteChar + " " + quoteChar + "-D" + "com.garderen.workingDir" + "=" + dcServerOSInfo.getNormalizedPath("#WORKING_DIR#/../caparser-" + logTypeComp.getName().replace(' ', '_').toLowerCase()) + quoteChar + " ";
                                    if (binaryArgsIdx == 0)
                                        binaryArgs = installAndWorkingDirProp + binaryArgs;
                                    else
                                        binaryArgs = binaryArgs.substring(0, binaryArgsIdx) + installAndWorkingDirProp + binaryArgs.substring(binaryArgsIdx);
                                }

                                // Written back even when nothing was replaced; null or empty args
                                // skip this whole block.
                                logTypeComp.setVariableValue("PARSER_BINARY_ARGS", binaryArgs);
                            }
                        }

                        // update the analysis job components
                        final AEJobComponent[] aeJobs = aeComp.getAEServerComponent().getAEJobsComponent().getAEJobComponents();
                        final String vcmJDBCId = aeComp.getStageComponent().getCMSComponent().getJDBCComponent().getConfigId();
                        for (int i = 0; i < aeJobs.length; i++)
                        {
                            final AEJobComponent aeJob = aeJobs[i];

                            cat.debug("Updating the JDBC associations for Analysis Job (" + aeJob.getConfigId() + ")");
                            final ConfigRelationFlags flags = new ConfigRelationFlags();
                            flags.set(ConfigRelationFlag.INCLUDEALL);
                            // Each AE job gets a physical association, with INCLUDEALL, to the
                            // JDBC node of the CMS component of the same stage.
                            getIConfigSpace().createAssociation(aeJob.getConfigId(), vcmJDBCId, ConfigRelation.PHYSICAL_ASSOCIATION, flags);
                        }

                        // update the JSSE settings of the data collection components
                      if (dcServerComp != null) {
                          // JSSE stores are updated for the DC server's HTTP node, the DC client
                          // and each DC agent, each normalized for the OS of its own agent.
                          upgradeJSSE(dcServerComp.getHTTPComponent().getJSSEComponent(), dcServerContext.getOSInfo(), cat);

                            final DCClientComponent dcClientComp = dcServerComp.getDCClientComponent();
                            if (dcClientComp != null) {
                                upgradeJSSE(dcClientComp.getJSSEComponent(), dcClientComp.getConfigAgent().getAgentContext().getOSInfo(), cat);
                            }

                            final DCAgentComponent[] dcAgentComps = dcServerComp.getDCAgentsComponent().getDCAgentComponents();
                            if (dcAgentComps != null) {
                                for (int i = 0; i < dcAgentComps.length; i++) {
                                    upgradeJSSE(dcAgentComps[i].getHTTPComponent().getJSSEComponent(), dcAgentComps[i].getConfigAgent().getAgentContext().getOSInfo(), cat);
                                }
                            }
                        }

                        // update the AETypeComponents
                        final AETypeComponent[] aeTypeComps = aeServerComp.getAETypesComponent().getAETypeComponents();
                        if (aeTypeComps != null) {
                            for (int i = 0; i < aeTypeComps.length; i++) {
                                final AETypeTuningComponent aeTypeTuningComp = aeTypeComps[i].getAETypeTuningComponent();
                                // Only the exact value 1024 is changed: both value and default of
                                // MAX_MEMORY_MEGABYTES become 512, and any other value is kept.
                                if (aeTypeTuningComp.getMaxMemoryMegabytes() == 1024) {
                                    final ConfigVariable var = aeTypeTuningComp.getVariable("MAX_MEMORY_MEGABYTES");
                                    var.setConfigValue("512");
                                    var.setDefaultValue("512");
                                    getIConfigSpace().setVariable(var);
                                }
                            }
            }

                        // update the AENodeComponents
                        final AENodeComponent[] aeNodeComps = aeServerComp.getAENodesComponent().getAENodeComponents();
                        if (aeNodeComps != null) {
                            for (int i = 0; i < aeNodeComps.length; i++) {
                                final AENodeComponent aeNodeComp = aeNodeComps[i];
                                // Same rule for AE nodes: MAX_JOBS equal to 4 becomes 3 in both
                                // value and default, and other values are kept.
                                if (aeNodeComp.getMaxJobs() == 4) {
                                    final ConfigVariable var = aeNodeComp.getVariable("MAX_JOBS");
                                    var.setConfigValue("3");
                                    var.setDefaultValue("3");
                                    getIConfigSpace().setVariable(var);
                                }
                            }
            }
                   }

                    // update VMP components


                    final ManagedProcessComponent[] mpComps = getManagedProcessComponents();

                    // Every managed process returned by getManagedProcessComponents gets
                    // upgradeVMP with its own class name, for any from-version. For 730 the block
                    // below also moves its settings into the VMP and regenerates its classpath and
                    // env files on the process's agent.
                    for (int i = 0; i < mpComps.length; i++)
                    {
                        final ManagedProcessComponent mpComp = mpComps[i];
                        final VMPComponent vmpComp = mpComp.getVMPComponent();
                        final IAgentContext mpContext = mpComp.getConfigAgent().getAgentContext();
                        final OSInfo mpOSInfo = mpContext.getOSInfo();

                        cat.debug("Updating the VMP settings for Managed Process (" + mpComp.getConfigId() + ")");
                        upgradeVMP(vmpComp, fromVersion, mpComp.getClassName());

                        if (fromVersion.equals(VersionInfo.getInstance730()))
                        {
                            // update logging component
                            upgradeLogging(mpComp.getLoggingComponent(), mpOSInfo, cat);

                            // update the variables from the Managed Process installation
                            cat.debug("Removing the Installation Directory variable from Managed Process (" + mpComp.getConfigId() + ")");
                            mpComp.removeVariable("INSTALL_DIR");

                            cat.debug("Removing the Config Directory variable from Managed Process (" + mpComp.getConfigId() + ")");
                            mpComp.removeVariable("CONFIG_DIR");

                            cat.debug("Removing the Working Directory variable from Managed Process (" + mpComp.getConfigId() + ")");
                            mpComp.removeVariable("WORKING_DIR");

                            cat.debug("Updating the VMP Binary Args variable for Managed Process (" + mpComp.getConfigId() + ")");
                            // BINARY_ARGS on the VMP is replaced with the value that the managed
                            // process component computes, after the three directory variables have
                            // been removed from the process.
                            vmpComp.setVariableValue("BINARY_ARGS", mpComp.getBinaryArgs());

                            final IFileOps fops = mpContext.getFileOps();
                            final IVMPOps vmpOps = mpContext.getVMPOps();
                            String custDir;

                            if (cat.isDebugEnabled())
                            {
                                cat.debug("Removing old Classpath File for Managed Process (" + mpComp.getConfigId() + ")");
                            }
                            // The old classpath file is removed first when it exists. A new one is
                            // written only when the process has classpath entries; otherwise the
                            // file stays removed.
                            final String classPathFile = vmpComp.getClassPathFile();
                            if(fops.isFile(classPathFile))
                            {
                                fops.removeFile(classPathFile);
                            }

                            final String[] classPaths = mpComp.getClassPathEntries();
                            if (classPaths != null && classPaths.length > 0)
                            {
                                if (cat.isDebugEnabled())
                                {
                                    cat.debug("Generating new Classpath File for Managed Process (" + mpComp.getConfigId() + ")");
                                }
                                custDir = mpComp.getCustomizationDirectory();
                                for (int j = 0; j < classPaths.length; j++)
                                {
                                    // #CUSTOMIZATION_DIR# in each entry is replaced with the
                                    // process's customization directory, e.g.
                                    // #CUSTOMIZATION_DIR#/lib with /data/cust gives
                                    // /data/cust/lib. The array returned by getClassPathEntries is
                                    // changed in place.
                                    classPaths[j] = StringUtil.replace(classPaths[j],"#CUSTOMIZATION_DIR#",custDir);
                                }
                                vmpOps.addClassPathsToFile(classPathFile, classPaths);
                            }

                            if (cat.isDebugEnabled())
                            {
                                cat.debug("Removing old Env File for Managed Process (" + mpComp.getConfigId() + ")");
                            }
                            // The env file follows the same pattern: it is removed, then written
                            // again only when the process has classpath env entries.
                            final String envFile = vmpComp.getEnvFile();
                            if(fops.isFile(envFile))
                            {
                                 fops.removeFile(envFile);
                            }

                            final String[] classPathEnvEntries = mpComp.getClassPathEnvEntries();
                            if (classPathEnvEntries != null && classPathEnvEntries.length > 0)
                            {
                                if (cat.isDebugEnabled())
                                {
                                    cat.debug("Generating new Env File for Managed Process (" + mpComp.getConfigId() + ")");
                                }
                                vmpOps.addClassPaths(envFile, classPathEnvEntries);
                            }
                        }
                    }

                    // Remove the Data Mart Deployment Handler Type if it exists
                    if (fromVersion.equals(VersionInfo.getInstance730()))
                    {
                        // Registered handler types of the stage's CMS component whose NAME run
                        // value is exactly Datamart are deleted; this comparison is
                        // case-sensitive, unlike the DA name lookup.
                        final String[] handlerTypeIds = aeComp.getStageComponent().getCMSComponent().getRegisteredHandlerTypes();
                        for (int i = 0; i < handlerTypeIds.length; i++)
                        {
                            // check if this handler is the Data Mart
                            final String handlerTypeId = handlerTypeIds[i];
                            final ConfigVariable var = getIConfigSpace().getVariable(handlerTypeId + "/" + RegHandlerComponent.NAME, true);
                            if (var != null && !var.isNull() && "Datamart".equals(var.getRunValue()))
                            {
                                // remove it
                                cat.debug("Removing the DataMart deployment handler type");
                                final RegHandlerComponent handlerComp = new RegHandlerComponent(handlerTypeId, getIConfigSpace());
                                handlerComp.delete();
                            }
                      }

                        // update the report hierarchy variables if they have not been changed
                        final ConfigVariable urlVar = aeComp.getVariable("REPORT_HIERARCHY_URL");
                        // The default becomes the new path for this stage kind: the cont.xml
                        // hierarchy on production, proc.xml on management. The configured value
                        // follows only when it still equalled the old default; otherwise the
                        // custom value is written back unchanged. Example: config and default both
                        // /old give the new path, while config /custom stays /custom.
                        if(urlVar != null && !urlVar.isNull())
                        {
                            final String configValue = urlVar.getRunValue();
                            final String defaultValue = urlVar.getDefaultValue();
                            if(!isMgmtStage)
                            {
                                urlVar.setDefaultValue("/reporting/xml/hierarchy/hierarchy.jsp?hierarchy=cont.xml");
                                if(configValue != null && configValue.equals(defaultValue))
                                {
                                    urlVar.setConfigValue("/reporting/xml/hierarchy/hierarchy.jsp?hierarchy=cont.xml");
                                }
                                else
                                {
                                    urlVar.setConfigValue(configValue);
                                }
                            }
                            else
                            {
                                urlVar.setDefaultValue("/reporting/xml/hierarchy/hierarchy.jsp?hierarchy=proc.xml");
                                if(configValue != null && configValue.equals(defaultValue))
                                {
                                    urlVar.setConfigValue("/reporting/xml/hierarchy/hierarchy.jsp?hierarchy=proc.xml");
                                }
                                else {
                                    urlVar.setConfigValue(configValue);
                                }
                            }
                            aeComp.getIConfigSpace().setVariable(urlVar);
                        }

                        // Same rule for the security config URL, with one path for both stage
                        // kinds.
                        final ConfigVariable secVar = aeComp.getVariable("REPORT_SECURITY_CONFIG_URL");
                        if(secVar != null && !secVar.isNull())
                        {
                            final String configValue = secVar.getRunValue();
                            final String defaultValue = secVar.getDefaultValue();
                            secVar.setDefaultValue("/reporting/xml/security/security-config.xml");
                            if(configValue != null && configValue.equals(defaultValue))
                            {
                                secVar.setConfigValue("/reporting/xml/security/security-config.xml");
                            }
                            else
                               {
                                secVar.setConfigValue(configValue);
                            }
                            aeComp.getIConfigSpace().setVariable(secVar);
                        }

                        // update oracle jdbc variable.  Remove oracle.jdbc.V8Compatible and useFetchSizeWithLongColumn
                        // properties if they already exist
                        if (jdbcComp.getDatabaseType().equals("ORACLE"))
                        {
                            // Every '|'-separated driver property token containing
                            // oracle.jdbc.V8Compatible or useFetchSizeWithLongColumn is removed,
                            // and the rest is written as both config and default value. Example:
                            // a=1|oracle.jdbc.V8Compatible=true|b=2 becomes a=1|b=2; if every
                            // token is removed, the value becomes empty. StringTokenizer skips the
                            // empty tokens from repeated '|'.
                            final ConfigVariable driverProperties = jdbcComp.getVariable("DRIVER_PROPERTIES");
                            if(driverProperties != null && !driverProperties.isNull())
                            {
                                final String oldConfigValue = driverProperties.getRunValue();
                                if (oldConfigValue != null && oldConfigValue.length() > 0 && (oldConfigValue.indexOf("oracle.jdbc.V8Compatible") != -1 || oldConfigValue.indexOf("useFetchSizeWithLongColumn") != -1))
                                {
                                    String newConfigValue = "";
                                    String token = null;
                                    int v8CompatibleIndex = -1;
                                    int useFetchSizeindex = -1;
                                    final StringTokenizer st = new StringTokenizer(oldConfigValue, "|");
                                    while(st.hasMoreTokens())
                                    {
                                        token = st.nextToken();
                                        v8CompatibleIndex = token.indexOf("oracle.jdbc.V8Compatible");
                                        useFetchSizeindex = token.indexOf("useFetchSizeWithLongColumn");
                                        if(v8CompatibleIndex == -1 && useFetchSizeindex == -1)
                                        {
                                            // neither of the removed properties
                                            newConfigValue = newConfigValue + token + "|";
                                        }
                                    }
                                    if(newConfigValue.length() > 0)
                                    {
                                        // Strips the trailing '|' that the join loop leaves after
                                        // the last kept token.
                                        newConfigValue = newConfigValue.substring(0, newConfigValue.length() - 1);
                                    }
                                    driverProperties.setConfigValue(newConfigValue);
                                    driverProperties.setDefaultValue(newConfigValue);
                                    aeComp.getIConfigSpace().setVariable(driverProperties);
                                }
                            }
                        }
                    }


                    // Update the version to its current version
                    cat.debug("Updating the Version Number for Content Analysis Services (" + aeComp.getConfigId() + ")");
                    // Stamped before the datamart schema upgrade. undoStep's revert covers this
                    // change as long as it has not been committed.
                    aeComp.setVariableValue("VERSION", VersionInfo.getInstance().getFullVersion());

                    // Now perform the DataMart updates to the schema
                    cat.debug("Upgrading DataMart");
                    // The datamart upgrade runs on the AE agent with the AE JDBC driver settings,
                    // the datamart time zone and the AE from-version. Its status is the step's
                    // result.
                    return DatabaseHelper.upgradeDatamart(aeContext,
                                                          jdbcComp.getDriverClass(),
                                                          jdbcComp.getDriverURL(),
                                                          jdbcComp.getDriverProperties(),
                                                          aeComp.getDatamartTimeZone(),
                                                          fromVersion);
                }
                catch (final Exception ex)
                {
                    return ConfigStatus.createError(ex);
                }
            }

            /**
             * Only the config space is reverted, and revert errors are swallowed. Files written on
             * agents by doStep, such as the XSD, classpath, env files and admin scripts, are not
             * restored here.
             */
            public ConfigStatus undoStep()
               {
                    /*
                     * Revert whatever we committed to config space so far...
                     */
                    try
                    {
                        getIConfigSpace().revert();
                    }
                    catch (final ConfigException ce)
                    {
                    }
                return ConfigStatus.getOK();
         }
        }

      /**
         * Inner class to upgrade the configspace files
         */
        class UpgradeConfigSpaceAndFiles extends LocalActionStep
        {
            UpgradeConfigSpaceAndFiles()
            {
                setDescription(ConfigMsg.getMsgObject("160"));
            }

            /**
             * First upgrades the stage's JDBC resources. Then, for each DA, it stops the agent
             * process, backs up and removes old files, refreshes custom scripts, upgrades DA JDBC
             * resources, applies the 730-only migration, upgrades the VMP and drops the
             * association to the CMS component. Last come the AppSvcs changes. A ConfigException
             * becomes an error status; a failed template returns its own status.
             */
            public ConfigStatus doStep()
            {
                try
                {
                   CDSComponent cdscomp = getCDSComponent();

                    // Read from the CDS directly rather than from the cached mFromVersion; both
                    // come from the same VERSION variable, which no step changes before
                    // UpgradeCommitStep.
                    VersionInfo fromVersion = VersionInfo.getInstance(cdscomp.getVersion());


                    StageComponent stage = cdscomp.getStageComponent();
                   Map dbResourceMap = null;

                   // Update JDBC resource settings
                   dbResourceMap = stage.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);
                   // For stage-level DB resources, each named resource that is a JDBCComponent
                   // goes through upgradeJDBC; other component types are skipped.
                   if(dbResourceMap != null && !dbResourceMap.isEmpty())
                   {
                      // update JDBC resources
                      Iterator iterator = dbResourceMap.keySet().iterator();
                      while (iterator.hasNext())
                      {
                         final String name = (String)iterator.next();
                         final ConfigComponent jdbcComp = stage.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, name);
                            if(jdbcComp != null && jdbcComp instanceof JDBCComponent)
                            {
                            upgradeJDBC((JDBCComponent)jdbcComp, cat);
                            }
                      }
                   }

                    final String[] das = cdscomp.getDAIds();
                    for (int i = 0; i < das.length; i++)
                    {
                        final DAServicesComponent dscomp = new DAServicesComponent(das[i], getIConfigSpace());
                        final VgnAgentComponent vacomp = dscomp.getVgnAgentComponent();
                        final VMPComponent vmpcomp = vacomp.getVMPComponent();
                        final IAgentContext agentContext = dscomp.getConfigAgent().getAgentContext();
                        final OSInfo osInfo = agentContext.getOSInfo();
                        final IFileOps fops = agentContext.getFileOps();
                        final IRemoteVMPOps vmpOps = agentContext.getRemoteVMPOps();

                        final String vgnagentId = vacomp.getConfigId();
                        // Files written after the upgrade use the fixed prefix cda for every DA,
                        // while for 730 the old .env and .classpath files are looked for under the
                        // instance name.
                        final String filePrefix = "cda";
                        // The instance name computed next is the last path segment of the DA id
                        // minus its first five characters, e.g. an id ending in /abcdeone gives
                        // one.
                        final String daConfigId = dscomp.getConfigId();

                        // Determine the instance name of this Deployment Agent
                        final String instanceName = daConfigId.substring(daConfigId.lastIndexOf('/')+5, daConfigId.length());
                        String confDir = null;

                      // For 730 the conf dir is rebuilt from the config agent's working dir, then
                      // the CDS id, then cda- and the instance name, then /conf. It goes through
                      // processHeteroPath when server and agent OS differ. Later versions take the
                      // VMP's config dir directly.
                      if (fromVersion.equals(VersionInfo.getInstance730()))
                      {
                            final String workingDir =
                                dscomp.getConfigAgent().getWorkingDirectory()+cdscomp.getConfigId() +"/" + "cda-" + instanceName;

                            confDir =
                                isHetero(agentContext)? processHeteroPath(agentContext, new File(normalizeToUnixSlashes(workingDir + "/conf"))): new File(normalizePath(agentContext, workingDir + "/conf")).getAbsolutePath();
                      }
                      else
                      {
                            confDir = normalizePath(agentContext, vacomp.getVMPComponent().getConfigDir());
                      }

                      cat.debug("Value of confDir: " + confDir);

                        // Stop the Deployment Agent if it is running
                        if (vmpOps.isAlive(vgnagentId))
                        {
                            // The agent process is stopped before its files are replaced; this
                            // step does not restart it.
                            cat.debug("Stopping the Deployment Agent");
                            vmpOps.stopProcess(vgnagentId);
                        }

                        // remove the old cda.cfg
                        cat.debug("Backup the original config file for the deployment agent");
                        // Each old file is copied to its name plus the backup suffix and then
                        // deleted, only if it exists. Example: confDir/cda.cfg is kept as
                        // confDir/cda.cfg followed by the suffix. The later code recreates the
                        // file.
                        final String configFile = confDir + "/" + filePrefix + ".cfg";
                        final String configFileBackup = configFile + mBackupFileExtension;
                        if (fops.verifyIfExists(configFile))
                        {
                            fops.copyFile(configFile, configFileBackup, Boolean.TRUE);
                            fops.removeFile(configFile);  // we will create it
                        }

                        // remove the old vgnadmin script
                        cat.debug("Backup the original vgnadmin script file for the deployment agent");
                        // The admin script name ends with the shell extension of the agent's OS.
                        final String adminFile = confDir + "/vgnadmin" + fops.getShellExtension();
                        final String adminFileBackup = adminFile + mBackupFileExtension;
                        if (fops.verifyIfExists(adminFile))
                        {
                            fops.copyFile(adminFile, adminFileBackup, Boolean.TRUE);
                            fops.removeFile(adminFile);  // we will recreate it
                        }

                      // For 730 the .env and .classpath files to back up are looked for under the
                      // instance name; otherwise under cda.
                      String tmpFilePrefix = filePrefix;
                      if (fromVersion.equals(VersionInfo.getInstance730()))
                      {
                            tmpFilePrefix = instanceName;

                            // Remove old .env file
                            cat.debug("Backup the original .env file for the deployment agent");
                            // The .env file is backed up and removed only for upgrades from 730.
                            final String envFile = confDir + "/" + tmpFilePrefix + ".env";
                            final String envFileBackup = envFile + mBackupFileExtension;
                            if (fops.verifyIfExists(envFile))
                            {
                                fops.copyFile(envFile, envFileBackup, Boolean.TRUE);
                               fops.removeFile(envFile);  // we will recreate it
                            }
                      }

                        // Remove old .classpath file
                        cat.debug("Backup the original .classpath file for the deployment agent");
                        // The .classpath backup made here is read again in the 730 block below to
                        // rebuild the classpath entries, so this backup has to come before that
                        // block.
                        final String classpathFile = confDir + "/" + tmpFilePrefix + ".classpath";
                        final String classpathFileBackup = classpathFile + mBackupFileExtension;
                        if (fops.verifyIfExists(classpathFile))
                        {
                          fops.copyFile(classpathFile, classpathFileBackup, Boolean.TRUE);
                             fops.removeFile(classpathFile);  // we will recreate it
                        }

                        // back up the custom script resource directory files and copy the master scripts
                        final DAComponent dacomp = dscomp.getDAComponent();
                        // When the DA has a VgnScript directory resource, every file in its
                        // destination folder is backed up in place. Then the master scripts from
                        // the agent's install dir are copied over them. undoStep restores each
                        // file that ends with the backup suffix.
                        final RootComponent rcomp =
                            (RootComponent)dacomp.getResource(RegResourceTypeComponent.DIR_RESOURCETYPE,
                                                              "VgnScript");

                        if (rcomp != null)
                        {
                            final String daScriptDir = rcomp.getDestinationDirectory();
                            cat.debug("Backing up the original custom script files in: " + daScriptDir);
                            final String[] oldFiles = fops.getFilesForDirectory(daScriptDir);
                            for (int f = 0; f < oldFiles.length; f++)
                            {

                                final String fileName = daScriptDir + "/" + oldFiles[f];
                                fops.copyFile(
                                    fileName,
                                    fileName + mBackupFileExtension,
                                    Boolean.TRUE, Boolean.TRUE);
                            }

                            final String srcScriptsDir =
                                agentContext.getInstallationDirectory()
                                 + "/adm/endpoints/masterscripts";

                                cat.debug(
                                "Upgrading the master scripts for custom scripting from: " + srcScriptsDir);

                            fops.copyFiles(srcScriptsDir, daScriptDir, Boolean.TRUE);
                      }

                        // Update JDBC resource settings
                        dbResourceMap = dacomp.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);
                        // DA-level DB resources get the same upgradeJDBC treatment as the stage's
                        // resources.
                        if(dbResourceMap != null && !dbResourceMap.isEmpty())
                        {
                           // update JDBC resources
                           Iterator iterator = dbResourceMap.keySet().iterator();
                           while (iterator.hasNext())
                           {
                              final String name = (String)iterator.next();
                              final ConfigComponent jdbcComp =
                                  dacomp.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, name);
                               if(jdbcComp != null && jdbcComp instanceof JDBCComponent)
                               {
                                  upgradeJDBC((JDBCComponent)jdbcComp, cat);
                               }
                           }
                        }

                        // 730-only DA migration: logging settings, JVM arguments, lock file name,
                        // completion node, two variables removed, classpath rebuild, record source
                        // cache, and, for the Datamart DA, its handlers.
                        if(fromVersion.equals(VersionInfo.getInstance730()))
                      {
                            // The new install dir is the agent JVM's system property rather than
                            // the local one, because the old path is then searched for inside
                            // classpath entries that live on that agent.
                            final String newInstallDir = agentContext.getSystemProperty("com.garderen.installDir");
                            final String oldInstallDir = osInfo.getNormalizedPath(getOldInstallDir(newInstallDir,
                                                                                                   fromVersion));


                            // Update the Logging settings
                            upgradeLogging(vacomp.getLoggingComponent(), osInfo, cat);

                            // Clean up any unneeded JVM arguments
                            cat.debug("Cleaning the deployment agents JVM arguments");
                            // Rebuilds BINARY_ARGS from space-separated tokens. Tokens starting
                            // -Xm and the JVM id flag are kept. -Xrs becomes the OS's nohup JVM
                            // argument, except on Solaris or when that argument is empty, where it
                            // is dropped. XML parser factory options get their package prefix
                            // switched to org.apache.xerces. A commons-logging redirect is always
                            // appended. Example: -Xmx256m -Xrs -Dfoo=1 on a non-Solaris agent with
                            // nohup argument N gives -Xmx256m N plus the redirect.
                            final StringTokenizer stz = new StringTokenizer(vmpcomp.getBinaryArgs(), " ");
                            final ArrayList jvmArgs = new ArrayList();
                          final boolean isSolaris = osInfo.isSolaris();
                          final String nohupJVMArg = osInfo.getNohupJVMArg();
                            final String jvmIDFlag = "-Dcom.vignette.jvmid";
                            while(stz.hasMoreElements())
                            {
                                final String token = stz.nextToken();
                                if (token != null && token.length() > 0)
                                {
                                    if (token.startsWith("-Xm") || token.startsWith(jvmIDFlag))
                                    {
                                        // keep memory settings same
                                        jvmArgs.add(token);
                                    }
                                    else if (!isSolaris && token.startsWith("-Xrs") && (nohupJVMArg.length() > 0)) // we will replace with the nohup JVM argument
                                    {
                                        jvmArgs.add(nohupJVMArg);
                                    }
                                    else if (token.startsWith("-Djavax.xml.parsers")) // we will replace the value
                                    {
                                        jvmArgs.add(StringUtil.replace(token, "weblogic.apache.xerces", "org.apache.xerces"));
                                    }
                                    // any other argument is dropped
                                }
                            }
                            jvmArgs.add("-Dorg.apache.commons.logging.Log=com.garderen.logging.CommonsLogger");

                            // Joins the kept arguments with single spaces, with no leading or
                            // trailing space.
                            String binaryArgsNew = "";
                            for (int j = 0; j < jvmArgs.size(); j++)
                            {
                                if (j > 0)
                                {
                                    binaryArgsNew = binaryArgsNew + " ";
                                }
                                binaryArgsNew = binaryArgsNew + (String)jvmArgs.get(j);
                            }
                            // Written before LOCK_FILE is renamed just below, from the instance
                            // name plus .lck to cda.lck, e.g. .../one.lck becomes .../cda.lck.
                            // upgradeVMP later reads that renamed LOCK_FILE, so FILE_PREFIX comes
                            // out as cda.
                            vmpcomp.setVariableValue("BINARY_ARGS", binaryArgsNew);

                            // Update the lock file
                            vmpcomp.setVariableValue("LOCK_FILE",
                                                     StringUtil.replace(vmpcomp.getVariableValue("LOCK_FILE"),
                                                                        instanceName + ".lck",
                                                                        filePrefix + ".lck"));

                            // Remove the old completion node
                            final ConfigComponent[] complComps =
                                             dscomp.getDAComponent().getPhysicallyIncludedComponents(
                                             "da.completion");
                            // Only the first da.completion child found is deleted.
                            if (complComps != null && complComps.length > 0)
                            {
                                cat.debug("Removing deployment agent completion node");
                                complComps[0].delete();
                            }

                            // Delete the working directory variable
                            cat.debug("Removing deployment agent working directory variable");
                            dscomp.removeVariable("WORKING_DIRECTORY");

                            //Removing JMS Retry Interval Property
                            cat.debug("Removing deployment agent jms retry interval variable");
                            dacomp.removeVariable("JMS_RETRY_INTERVAL");

                            // Rebuild the .classpath file entries from the backup of the old file
                            cat.debug("Cleaning up .classpath file entries for the deployment agent");
                            // Starts from the standard process classpath of NewDAActionMgr and
                            // appends kept entries from the backed-up old file, read as
                            // properties. Entries with any of the listed file or folder endings
                            // are dropped, and the old install dir is replaced with #INSTALL_DIR#.
                            // The entries come in the Properties enumeration order.
                            final ArrayList classPathEntries = NewDAActionMgr.getProcessClassPathEntries();
                            final Properties classPathFileProps = fops.getProperties(classpathFileBackup);
                            final Enumeration e = classPathFileProps.propertyNames();
                            while (e.hasMoreElements())
                            {
                                final String prop =
                                    classPathFileProps.getProperty(
                                        (String)e.nextElement(), null);
                                if (prop != null && prop.length() != 0
                                        && (!(prop.endsWith("Opta2000.jar")
                                        || prop.endsWith("classes12.zip")
                                        || prop.endsWith("lib")
                                        || prop.endsWith("xerces.jar")
                                        || prop.endsWith(NewDAActionMgr.AS_DA_JAR)
                                        || prop.endsWith("ojdbc14.jar")
                                        || prop.endsWith("vgnjdbc.jar")
                                        || prop.endsWith("weblogic.jar")
                                        || prop.endsWith("weblogic_sp.jar")
                                        || prop.endsWith("wsclient81.jar"))))
                                {
                                    // skip jars named "CR" followed by a four digit number
                                    final String jar = prop.substring(prop.lastIndexOf(agentContext.getOSInfo().getFileSeparatorChar()) + 1);
                                    // Example: CR1234.jar is skipped, and so is CR12345.jar, since
                                    // only characters 2 to 5 are parsed. CRabc.jar and CR12.jar
                                    // are kept, because parseInt or substring throws and the catch
                                    // falls through to adding them.
                                    if (jar.startsWith("CR") && jar.endsWith(".jar"))
                                    {
                                        try
                                        {
                                            Integer.parseInt(jar.substring(2, 6));
                                            continue;
                                        }
                                        catch (final Exception ignored)
                                        {
                                        }
                                    }

                                    // add the new entry in the classpath list
                                    classPathEntries.add(StringUtil.replace(prop, oldInstallDir, "#INSTALL_DIR#"));
                                }
                            }
                            final String[] classPaths = (String[])classPathEntries.toArray(new String[classPathEntries.size()]);
                                // The new classpath file is written as confDir/cda.classpath, not
                                // under the old instance-name prefix.
                                agentContext.getVMPOps().addClassPathsToFile(confDir + "/" + filePrefix + ".classpath", classPaths);

                            // Upgrade the RSCache if exists
                            upgradeRSCache(vmpcomp, das[i]);

                            // Remove the old Datamart deployment handler
                          if (dscomp.getName().equalsIgnoreCase("Datamart") == true) {
                                // Datamart DA only, with the name compared ignoring case. Handlers
                                // of type Datamart are deleted from the Record content type's ALL
                                // deployment type. Handler 11 of the default deployment type, if
                                // present, gets the argument list
                                // ObjectType;Site;Channel;ContentType.
                                final ContentTypeComponent contentTypeComponent = dacomp.getContentTypeComponent("Record");
                                DeploymentTypeComponent dcomp = null;
                                HandlerComponent[] hcomps = null;
                                dcomp = contentTypeComponent.getALLDeploymentTypeComponent();
                                hcomps = dcomp.getHandlerComponents();
                                if (hcomps != null && hcomps.length > 0)
                                {
                                    for (int j = 0; j < hcomps.length; j++)
                                    {
                                        if (hcomps[j].getHandlerType().equalsIgnoreCase("Datamart"))
                                            hcomps[j].delete();
                                    }
                                }

                                final HandlerComponent hcomp = contentTypeComponent.getDefaultDeploymentTypeComponent().getHandlerComponent("11");
                                if (hcomp != null)
                                {
                                    hcomp.setVariableValue(HandlerComponent.HANDLER_ARGS,
                                                            "ObjectType;Site;Channel;ContentType");
                                }
                            }
                        }

                        // update the vgnagent VMP component in config space
                        cat.debug("Upgrading the deployment agents VMP component");

                       // Runs for every from-version; for 730 the LOCK_FILE renamed above makes
                       // FILE_PREFIX come out as cda.
                       upgradeVMP(vmpcomp, fromVersion, NewDAActionMgr.VGNAGENT_CLASSNAME);

                        // remove the association of the da service to the vgncms component
                        cat.debug("Deleting association to the VCM Server component from the DA Services component");
                        // Each DA's physical association to the CMS component is deleted for every
                        // from-version.
                        getIConfigSpace().deleteAssociation(dscomp.getConfigId(), cdscomp.getCMSComponent().getConfigId(), ConfigRelation.PHYSICAL_ASSOCIATION);
                    }

                    // Apply the config space changes for the AppSvcs Component upgrade
                    final AppSvcsComponent appsvcs = getAppSvcsComponent();
                    // Runs only when the CDS has exactly one AppSvcs node. CDS-level JDBC
                    // resources are upgraded, and LOG_TEMPLATE is set from the agent's actual
                    // install path rather than the #INSTALL_DIR# placeholder that upgradeLogging
                    // uses. Everything else in this block is 730-only.
                    if (appsvcs != null)
                    {
                        cat.info(ConfigMsg.getMsgObject("146", appsvcs.getConfigId()));
                        dbResourceMap = cdscomp.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);
                        if(dbResourceMap != null && !dbResourceMap.isEmpty())
                        {
                            // update JDBC resources
                            Iterator iterator = dbResourceMap.keySet().iterator();
                            while (iterator.hasNext())
                            {
                               final String name = (String)iterator.next();
                               final ConfigComponent jdbcComp =
                                   cdscomp.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, name);
                                if(jdbcComp != null && jdbcComp instanceof JDBCComponent)
                                {
                                   upgradeJDBC((JDBCComponent)jdbcComp, cat);
                                }
                            }
                        }

                        cat.debug("Upgrading the AppSvcs Logging component");
                        final IAgentContext context = appsvcs.getConfigAgent().getAgentContext();
                        appsvcs.getLoggingComponent().setVariableValue("LOG_TEMPLATE",
                                                                       context.getOSInfo().getNormalizedPath(context.getInstallationDirectory() + "/adm/logging/vgnlog.xml"));


                        // 730-only: the same fill-if-empty logging defaults as upgradeLogging,
                        // without LOG_DIR. These are followed by node removals, new associations,
                        // event and listener changes, templates, and the templating resource
                        // properties.
                        if(fromVersion.equals(VersionInfo.getInstance730()))
                        {
                           // Update the OS Facility
                           String osLogFacility =
                              appsvcs.getLoggingComponent().getVariableValue("OS_LOG_FACILITY");
                           if (osLogFacility == null || osLogFacility.length() == 0)
                           {
                              appsvcs.getLoggingComponent()
                                     .setVariableValue("OS_LOG_FACILITY", "user");
                           }

                           // Update the OS Host
                           String osLogHost =
                              appsvcs.getLoggingComponent().getVariableValue("OS_LOG_HOST");
                           if (osLogHost == null || osLogHost.length() == 0)
                           {
                              appsvcs.getLoggingComponent()
                                     .setVariableValue("OS_LOG_HOST", "localhost");
                           }

                           // Update the OS Log Level
                           String osLogLevel =
                              appsvcs.getLoggingComponent().getVariableValue("OS_LOG_LEVEL");
                           if (osLogLevel == null || osLogLevel.length() == 0)
                           {
                              appsvcs.getLoggingComponent()
                                     .setVariableValue("OS_LOG_LEVEL", NewLoggingActionMgr.DEFAULT_OS_LOG_LEVEL);
                           }

                           //  Add the Common Logging Facilities variable
                           ConfigVariable var = appsvcs.getLoggingComponent().getVariable("COMMONS_LOG_INTERCEPT");
                           if(var == null || var.isNull())
                           {
                              String loggingConfigId = appsvcs.getLoggingComponent().getConfigId();
                              var = new ConfigVariable();
                              var.setNodePath(loggingConfigId);
                              var.setName("COMMONS_LOG_INTERCEPT");
                              var.setConfigValue("True");
                              getIConfigSpace().setVariable(var);
                           }

                           // Add the new variable(s) to the application services Autonomy component
                            cat.debug("Adding new autonomy static file root variable to AppSvcs Autonomy component");
                            appsvcs.getAutonomyComponent().createVariable("AUTOINDEXER_STATIC_FILE_ROOT", "");

                            // update the event logging component variable
                            if (!hasCAS())
                            {
                                // Event logging is switched off when no stage of the product has
                                // analysis services, as reported by hasCAS.
                                cat.debug("Updating the event logging enabled variable for the AppSvcs Component");
                                appsvcs.getEventLoggingComponent().setVariableValue("ENABLED", "false");
                            }

                            // Remove the appserver related nodes from the AppSvcs Component
                            cat.debug("Removing the appserver node from the AppSvcs Component");
                            // The appsvr and servlet children are addressed by fixed ids under the
                            // AppSvcs node; these ConfigComponent objects are built only to call
                            // delete.
                            ConfigComponent comp = new ConfigComponent(appsvcs.getConfigId() + "/" + "appsvr", "as.appsvr", getIConfigSpace());
                            comp.delete();
                            cat.debug("Removing the servlet node from the AppSvcs Component");
                            comp = new ConfigComponent(appsvcs.getConfigId() + "/" + "servlet", "as.servlet", getIConfigSpace());
                            comp.delete();

                            // clean up transaction manager variable
                            cat.debug("Removing the TRANSACTION_MANAGER from the Castor Component");
                            appsvcs.getCastorComponent().removeVariable("TRANSACTION_MANAGER");

                            // add association of jndi and tas components
                            cat.debug("Creating new application services associations");
                            final CSComponent cscomp = CSComponent.getCSComponent(getIConfigSpace());
                            ConfigRelationFlags flags = new ConfigRelationFlags();
                            flags.set(ConfigRelationFlag.INCLUDEALL);
                            // JNDI is associated without flags and TAS with INCLUDEALL. The same
                            // flags object is reused later for the management-stage association to
                            // the CMS component.
                            getIConfigSpace().createAssociation(appsvcs.getConfigId(), cscomp.getJNDIComponent().getConfigId(), ConfigRelation.PHYSICAL_ASSOCIATION);
                            getIConfigSpace().createAssociation(appsvcs.getConfigId(), cscomp.getTASComponent().getConfigId(), ConfigRelation.PHYSICAL_ASSOCIATION, flags);


                            cat.debug("Removing Foo Create Event");
                            // clean up old events
                            final EventContainerComponent ec = appsvcs.getEventContainerComponent();
                            // The Foo.Create and Foo.Delete events are looked up and deleted
                            // without any existence check.
                            final EventComponent fooCreateEvent = ec.getEventComponent("Foo.Create");
                            fooCreateEvent.delete();

                            cat.debug("Removing Foo Delete Event");
                            final EventComponent fooDeleteEvent = ec.getEventComponent("Foo.Delete");
                            fooDeleteEvent.delete();

                            // process the 7305 patch template if the Alarm.Create event is missing
                            boolean alarmEventExists = false;
                            // The patch template is applied only when no event named Alarm.Create
                            // exists, compared ignoring case, so a CDS that already has that event
                            // is not patched again.
                            final String[] eventNames = ec.getEventNames();
                            for (int i = 0; i < eventNames.length; i++)
                            {
                                if (eventNames[i].equalsIgnoreCase("Alarm.Create"))
                                {
                                    alarmEventExists = true;
                                    break;
                                }
                            }
                            if (!alarmEventExists)
                            {
                                cat.debug("Processing Template - " +
                                          "/com/garderen/as/config/template/" +
                                          "patch7305_as_cfg.xml");

                                // A non-OK template status ends the step at once with that status,
                                // and the remaining AppSvcs changes are not made.
                                final ConfigStatus status = processTemplate("/com/garderen/as/config/template/patch7305_as_cfg.xml");
                                if (!status.isOK())
                                {
                                    return status;
                                }
                            }

                            // For PluggableComponent add new variables:
                            final PluggableComponent plugComp = appsvcs.getPluggableComponent();
                            ConfigVariable xsdVar =
                                plugComp.getVariable("XSD_VALIDATOR");
                            // XSD_VALIDATOR is added only when absent, with RESTARTNEEDED and with
                            // the validator class as both config and default value.
                            if (xsdVar == null || xsdVar.isNull())
                            {
                                cat.debug("Creating the XSD validator variable on the pluggable " + "component [" + plugComp.getConfigId() + "]");
                                final ConfigVarFlags xsdVarFlags = new ConfigVarFlags();
                                xsdVarFlags.set(ConfigVarFlag.RESTARTNEEDED);
                                xsdVar = new ConfigVariable();
                                xsdVar.setNodePath(plugComp.getConfigId());
                                xsdVar.setName("XSD_VALIDATOR");
                                xsdVar.setConfigValue("com.garderen.as.server.pluggable.XSDValidator");
                                xsdVar.setDefaultValue("com.garderen.as.server.pluggable.XSDValidator");
                                xsdVar.setFlags(xsdVarFlags);
                                plugComp.getIConfigSpace().setVariable(xsdVar);
                            }

                            // upgrade Channel events in Pre/Post Persistence
                            cat.debug("Adding Channel Listener to Pre-Persistance Delete Event");
                            // The channel listener is appended to the pre-persistence delete event
                            // and removed from the post-persistence one. The job deployment
                            // listener leaves the JobSuspend event. Both changes apply on every
                            // stage kind.
                            final EventComponent prePDeleteEventComp = ec.getEventComponent("PrePersistence.Delete");
                            prePDeleteEventComp.appendListener("com.garderen.as.server.event.AsChannelEventListener");

                            cat.debug("Removing Channel Listener from Post-Persistance Delete Event");
                            final EventComponent postPDeleteEventComp = ec.getEventComponent("PostPersistence.Delete");
                            postPDeleteEventComp.removeListener("com.garderen.as.server.event.AsChannelEventListener");

                            cat.debug("Removing Job Deployment Listener from Deployment JobSuspend Event");
                            final EventComponent deploymentJobSuspend = ec.getEventComponent("Deployment.JobSuspend");
                            deploymentJobSuspend.removeListener("com.garderen.as.server.event.AsJobDeploymentEventListener");

                            // Management stage only: the XSD validation listener is added to
                            // pre-persistence create and update. The preview-node template is
                            // applied when the CDS name equals the localized text of message 11.
                            // An INCLUDEALL association from AppSvcs to the CMS component is
                            // created.
                            if (isMgmtStage())
                            {
                                cat.debug("Adding XSD Validation Listener to Pre-Persistance Create Event");
                                final EventComponent prePCreateEventComp = ec.getEventComponent("PrePersistence.Create");
                                prePCreateEventComp.appendListener("com.garderen.as.server.event.AsXSDValidationListener");

                                cat.debug("Adding XSD Validation Listener to Pre-Persistance Update Event");
                                final EventComponent prePUpdateEventComp = ec.getEventComponent("PrePersistence.Update");
                                prePUpdateEventComp.appendListener("com.garderen.as.server.event.AsXSDValidationListener");

                                // to insert preview node config, we must do it on the mgmt system
                                final CDSComponent cds = appsvcs.getCDSComponent();
                                final String mgmtCDS = ConfigMsg.getMsgObject("11").localize();
                                if (cds.getName().equals(mgmtCDS))
                                {
                                    // add Preview Node into config space
                                    cat.debug("Processing Template - " + "/com/garderen/as/config/template/previewnode_cfg.xml");
                                    final ConfigStatus status = processTemplate("/com/garderen/as/config/template/previewnode_cfg.xml");
                                    if (!status.isOK())
                                    {
                                        return status;
                                    }
                                }

                                cat.debug("Upgrading Management Stage Config Space");
                                getIConfigSpace().createAssociation(appsvcs.getConfigId(), cdscomp.getCMSComponent().getConfigId(), ConfigRelation.PHYSICAL_ASSOCIATION, flags);
                            }

                            // For the stage's VgnExtTemplating Resource, the data string is parsed
                            // into Properties, and each of four cas.tracking keys that is missing
                            // or empty is set to false. The data is written back only when at
                            // least one key was added, so existing values stay as they are. A
                            // resource with empty data is left alone.
                            GenericResourceComponent rescomp =
                                (GenericResourceComponent)stage.getResource(GenericResourceComponent.NODE_NAME,
                                                                            "VgnExtTemplating Resource");
                            if (rescomp != null)
                            {
                                String resdata = rescomp.getData();
                                if (resdata != null && resdata.length() > 0)
                                {
                                    Properties resprops = ConfigComponent.stringToProps(resdata);
                                    boolean propsAdded = false;
                                    String value = null;
                                    String propsToAdd[] = new String[] {"cas.tracking",
                                                                        "cas.tracking.region.item",
                                                                        "cas.tracking.region.content",
                                                                        "cas.tracking.page"};
                                    for (int i = 0; i < propsToAdd.length; i++)
                                    {
                                        value = resprops.getProperty(propsToAdd[i]);
                                        if (value == null || value.length() == 0)
                                        {
                                            cat.debug("Adding " + propsToAdd[i] + "=" + "false" + " to the " + "VgnExtTemplating Resource" + " generic resource");
                                            resprops.setProperty(propsToAdd[i], "false");
                                            propsAdded = true;
                                        }
                                    }
                                    if (propsAdded)
                                    {
                                        rescomp.setVariableValue(GenericResourceComponent.DATA,
                                                                 ConfigComponent.propsToString(resprops));
                                    }

                                }
                            }

                        }
                    }

                    return ConfigStatus.getOK();

                } catch (final ConfigException ex) {
                    return ConfigStatus.createError(ex);
                }
            }

            /**
             * For each DA, every file ending in the backup suffix, both in the script folder and
             * in the config directory plus /conf, is copied back over its original name and the
             * backup is deleted. The config space is then reverted. Files that have no backup,
             * such as a cda.classpath written for a 730 upgrade whose old file had another name,
             * stay as they are.
             */
            public ConfigStatus undoStep()
            {
                try {
                    // rename conf files back to original for each deployment agent
                    cat.debug("Restoring the original config files and script files for the deployment agent(s)");
                    final String[] das = getCDSComponent().getDAIds();
                    for (int i = 0; i < das.length; i++) {
                        final DAServicesComponent dscomp = new DAServicesComponent(das[i], getIConfigSpace());
                        final IFileOps fops = dscomp.getConfigAgent().getAgentContext().getFileOps();

                        // Rename custom script files
                        final RootComponent rcomp =
                            (RootComponent)dscomp.getDAComponent().getResource(RegResourceTypeComponent.DIR_RESOURCETYPE,
                                                                               "VgnScript");
                        if (rcomp != null) {
                            final String scriptDir = rcomp.getDestinationDirectory();
                            final String[] scriptFiles = fops.getFilesForDirectory(scriptDir);
                            for (int f = 0; f < scriptFiles.length; f++) {
                                final String scriptFileBackup = scriptDir + "/" + scriptFiles[f];
                                if (scriptFileBackup.endsWith(mBackupFileExtension)) {
                                    // Cutting the suffix length from the end gives the original
                                    // file name, e.g. x.sh followed by the suffix becomes x.sh.
                                    final String scriptFile =
                                        scriptFileBackup.substring(0, scriptFileBackup.length()
                                                        - mBackupFileExtension.length());
                                    fops.copyFile(scriptFileBackup, scriptFile, Boolean.TRUE, Boolean.TRUE);
                                    fops.removeFile(scriptFileBackup);
                                }
                            }
                        }

                        final String configDir = dscomp.getConfigDirectory() + "/conf";
                        final String[] confFiles = fops.getFilesForDirectory(configDir);

                        for (int f = 0; f < confFiles.length; f++) {
                            final String confFileBackup = configDir + "/" + confFiles[f];
                            if (confFileBackup.endsWith(mBackupFileExtension)) {
                                final String confFile =
                                    confFileBackup.substring(0, confFileBackup.length()
                                                    - mBackupFileExtension.length());
                                fops.copyFile(confFileBackup, confFile, Boolean.TRUE, Boolean.TRUE);
                                fops.removeFile(confFileBackup);
                            }
                        }
                    }

                    cat.debug("Reverting config space changes for the CDS");
                    // The revert comes after the file restore, so the DA ids and directories above
                    // are read from the upgraded, uncommitted config space.
                    getIConfigSpace().revert();
                    return ConfigStatus.getOK();
                } catch (final ConfigException ex) {
                    return ConfigStatus.createError(ex);
                }
            }
        }

        /**
         * Inner class to validate which agents are currently active.
         */
        class UpgradeCheckAgents extends ActionStep
        {
            UpgradeCheckAgents()
            {
                super(1);
                setDescription(ConfigMsg.getMsgObject("161"));
            }

            /**
             * Initializes the HTTP sender's protocols with the CS-level JSSE component before any
             * ping. It then checks the config agents of every DA of the CDS and, when
             * hasDatamartDA is true, the agents of every managed process and of the AE node.
             * Statuses are merged, so one run reports every failing agent. Any Throwable becomes
             * an error status with its message, and the exception itself goes to the debug log.
             */
            public ConfigStatus doStep()
            {
                    ConfigStatus status = ConfigStatus.getOK();


                try
                {

                   // Make sure the SSL protocol handler is initialized
                  CSComponent cs = CSComponent.getCSComponent(getIConfigSpace());

                  // add JSSE to list of known protocols
                  JSSEComponent jsseComp = cs.getJSSEComponent();
                  CommonsHTTPSender.initProtocols(jsseComp);


                  // perform check agents for DA Services upgrade

                  cat.debug("Validating Config Agents associated with Deployment Agent components");
                  final CDSComponent cds = getCDSComponent();
                  final String[] daIds = cds.getDAIds();


                 for(int j = 0; j < daIds.length;j++){
                      final DAServicesComponent dsComp = new DAServicesComponent(daIds[j],
                               getIConfigSpace());
                      final CSAgentComponent[] agents = dsComp.getConfigAgents();
                      for(int i = 0; i < agents.length; i++){
                          status.mergeStatus(checkAgent(agents[i].getConfigId()));
                      }
                  }

                  // perform check agents for CAS upgrade
                  if (hasDatamartDA())
                  {
                    cat.debug("Validating Config Agents associated with Content Analysis Services components");

                    // add config agents to list of agents to check
                    final ManagedProcessComponent[] mpComps = getManagedProcessComponents();
                    for (int i = 0; i < mpComps.length; i++)
                    {
                            status.mergeStatus(checkAgent(mpComps[i].getConfigAgent().getConfigId()));
                    }
                    status.mergeStatus(checkAgent(getAEComponent().getConfigAgent().getConfigId()));
                  }



                    if (status.isError())
                    {
                      return status;
                    }


                    return status;
                }
                catch (final  Throwable ex)
                {
                    if (cat.isDebugEnabled()) cat.debug(ex);
                    return ConfigStatus.createError(ex.getMessage());
                }
            }
        }

}
