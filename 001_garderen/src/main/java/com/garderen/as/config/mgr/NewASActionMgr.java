/*
 * Configures an application services runtime under a content delivery service by building a chain
 * of config and local steps and running them against the config space and a remote agent. The
 * wizard reads the merged property list from getProperties. getActionStepMgr then orders the inner
 * step classes, and each step calls back into a do* method of the enclosing instance. Those
 * methods build ConfigProperty arrays and submit them as batch actions through short-lived
 * IConfigOps objects. The mInMgmtCDS flag, set only by setASBundle, decides whether ids come from
 * the ASBundle or from wizard properties and config components. Agent context, sub-managers and
 * the deployer id are cached in fields, so the mode and CDS id must be set before the first getter
 * runs.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.userprofile.DefaultUserProfile;
import com.garderen.as.server.pluggable.service.userprofile.DefaultUserProfileProperties;
import com.garderen.as.server.pluggable.service.userprofile.DefaultUserProfileProvider;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.NewJDBCActionMgr;
import com.garderen.config.util.StringMsgObject;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.logging.context.ContextLogger;
import com.garderen.resourceinfo.VgnVcmResources;
import com.garderen.util.MsgObject;
import com.garderen.wmm.util.WMMUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Holds the mode flag, the bundle, cached ids and sub-managers in instance fields that almost
 * every getter reads, so the outcome of any method depends on setASBundle and setCDSConfigId
 * having been called beforehand.
 */
public class NewASActionMgr extends ActionMgrBase
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(NewASActionMgr.class.getName());
    /**
     * Created lazily by both JDBC getters and shared by them; only getNewJDBCActionMgr pushes this
     * manager's env and agent context into it.
     */
    private NewJDBCActionMgr mNewJDBCActionMgr;
    private boolean mCreated = false;
    public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/newas.xml";
    /**
     * TRUE and FALSE are string flags, returned by hasDataSource and inMgmtCDS in place of
     * booleans.
     */
    public static final String TRUE = "1";
    public static final String FALSE = "0";
    /**
     * Property keys read through getPropertyValue; AGENT_ID selects the agent in standalone mode,
     * and DA_DIRECTORY may be filled in by getStaticFileDirectory.
     */
    public static final String AGENT_ID = "AgentId";
    public static final String PORT = "HttpPort";
    public static final String DA_DIRECTORY = "DADestinationDirectory";

    // transactional data source name
    public static final String AS_TX_DATASOURCE_NAME = VgnVcmResources.getTxDataSource().getJNDIName();
    /**
     * doConfigSpaceOperations always processes the base and patch templates, in that order; the
     * preview node and layout frameworks templates are processed only in management mode.
     */
    public static final String AS_TEMPLATE_NAME = "/com/garderen/as/config/template/as_cfg.xml";
    public static final String PATCH7305_AS_TEMPLATE_NAME = "/com/garderen/as/config/template/patch7305_as_cfg.xml";
    public static final String DELIVERY_AS_TEMPLATE_NAME = "/com/garderen/as/config/template/delivery_as_cfg.xml";
    public static final String PREVIEW_NODE_TEMPLATE_NAME = "/com/garderen/as/config/template/previewnode_cfg.xml";
    public static final String LAYOUT_FRAMEWORKS_TEMPLATE_NAME = "/com/garderen/as/config/template/layoutframeworksnode_cfg.xml";
    /**
     * Its value is compared case-insensitively with "YES" by isStandaloneandInAppServer; any other
     * value, or a failed read, counts as not in an app server.
     */
    public static final String IN_APP_SERVER = "InAppServer";
    public static final String DATASOURCE_JNDI_NAME = "DataSourceJNDIName";
    public static final String YES = "YES";
    public static final String NO = "NO";
    public static final String SKIP = "SKIP";

    /**
     * Name matched against each handler's NAME run value in getRegisteredHandlerCfgId, both to
     * detect an existing registration and to find the id after registering.
     */
    public static final String VMC_APPSVCS_HANDLER = "AppSvcs Handler";
    public static final String VMC_APPSVCS_HANDLER_CLASSNAME = "com.garderen.as.endpoints.vctd.AppServiceHandler";
    public static final String APPSVCS_DEPLOYER_NAME = "Appsvcs";
    /**
     * Appended to the DA services config directory when DA_DIRECTORY is empty; for example,
     * "<daConfigDir>" becomes "<daConfigDir>/appsdir" before it is normalized.
     */
    public static final String APPSVCS_DOCROOT        = "/appsdir";
    public static final String STATICFILE_STR         = "StaticFile";
    public static final String RECORD_STR             = "Record";
    public static final String TAXONOMY_STR           = "Taxonomy";
    public static final String PATHMAPPING_HANDLER    = "Path Mapping Handler";
    public static final String CONTENTASSOCIATION_HANDLER  = "Content Association Handler";
    /**
     * Both enable flags default to NO in getProperties; only a case-insensitive "YES" turns on the
     * optional step and listener.
     */
    public static final String ENABLE_SEARCH = "EnableSearch";
    public static final String ENABLE_ARCHIVE = "EnableArchive";
    /**
     * Default container type; setASBundle switches it to EJB when the bundle reports an EJB
     * container.
     */
    public static final String CONTAINER_TYPE_SERVLET   = "Servlet";
    public static final String CONTAINER_TYPE_EJB   = "EJB";

    /**
     * Filled from the first component update that createAppSvcsDeployer gets back; getDACfgId uses
     * null as the signal to create the deployer in standalone mode.
     */
    private String mAppSvcsDACfgId      = null;
    /**
     * Only setASBundle sets this to true, and nothing resets it, so once a bundle is supplied
     * every id is taken from the bundle.
     */
    private boolean mInMgmtCDS          = false;
    /**
     * Set through setCDSConfigId; when null or empty in standalone mode, getCDSComponent falls
     * back to the action manager's own config component.
     */
    private String mCDSConfigId         = null;
    /**
     * Dereferenced only on management-mode branches; outside them it stays null.
     */
    private ASBundle mASBundle          = null;
    private String mContainerType       = CONTAINER_TYPE_SERVLET;
    /**
     * The two keys written by createPropertyFileEntries into each vgncfg.properties file, paired
     * with the AS config id and the full config file path.
     */
    public static final String CONFIGFILE_PROP = "vignette.as.configFile";
    public static final String CONFIGID_PROP   = "vignette.as.configId";
    public static final String VGNCFG_PROPERTIES = "vgncfg.properties";
    public static final String DEFAULT_USER_PROFILE_PROVIDER_NAME = "Default User Profile";

    // Cached agent context
    private IAgentContext mAgentContext;
    /**
     * Built once with the agent context and env this manager has at that moment; later calls
     * return the same instance even if those change.
     */
    private NewLoggingActionMgr mNewLoggingActionMgr;
    /**
     * Search and archive managers are built lazily by their getters, with the agent id copied in
     * at creation time only.
     */
    private ConfigureSearchActionMgr mConfigureSearchActionMgr;
    private ConfigureArchiveActionMgr mConfigureArchiveActionMgr;

    /**
     * A scratch holder for the latest log message; each logging block overwrites it, and no method
     * reads a value left by an earlier one.
     */
    private MsgObject mMsgObject;


    /**
     * Returns the shared JDBC manager without setting its env or agent context, so calling it
     * never resolves the agent context; getContainedActionMgrs uses this form.
     */
    public NewJDBCActionMgr getNewJDBCActionMgrForCfgAction() throws ConfigException
    {
        try
        {
            if (mNewJDBCActionMgr == null)
            {
                mNewJDBCActionMgr = new NewJDBCActionMgr();
            }
            return mNewJDBCActionMgr;
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    /**
     * Refreshes the env and agent context on every call, so the returned manager always sees the
     * current context; a failure while resolving the agent context is wrapped in ConfigException.
     */
    public NewJDBCActionMgr getNewJDBCActionMgr() throws ConfigException
    {
        try
        {
            if (mNewJDBCActionMgr == null)
            {
                mNewJDBCActionMgr = new NewJDBCActionMgr();
            }

            mNewJDBCActionMgr.setActionMgrEnv(getActionMgrEnv());
            mNewJDBCActionMgr.setAgentContext(getAgentContext());

            return mNewJDBCActionMgr;
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    /**
     * Create a new "System Database" resource
     * @return ConfigStatus status
     */
    public ConfigStatus createSystemDBResource()
    {
        // Each call takes its own IConfigOps and releases it in finally, ignoring failures from
        // remove so they never replace the returned status.
        IConfigOps ops = null;
        try
        {
            ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);
            ArrayList list = new ArrayList();

            // ResourceTypeRegId
            ConfigProperty prop = new ConfigProperty("ResourceTypeCfgId");
            // Type id depends on mode: taken from the bundle in management mode, otherwise built
            // from the CMS product config id.
            prop.setValue(getDBResourceRegId());
            list.add(prop);

            // ResourceName
            prop = new ConfigProperty("ResourceName");
            // This name is the key that later steps use with getResource(DB_RESOURCETYPE, "AppSvcs
            // Resource"), so it must match those lookups exactly.
            prop.setValue("AppSvcs Resource");
            list.add(prop);


            // Get remaining propeties from JDBCComponent"
            getNewJDBCActionMgr().setParentId(getASCfgId());
            // Every JDBC property is copied with its current value and appended after the two
            // resource properties, so the batch carries the full connection settings.
            ConfigProperty[] jProps = getNewJDBCActionMgr().getProperties();
            for (int i=0; i < jProps.length; i++)
            {
                String value = getNewJDBCActionMgr().getPropertyValue(jProps[i].getName());
                jProps[i].setValue(value);
                list.add(jProps[i]);
            }

            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[]) list.toArray(propArray);

            // In debug output the value of DatabasePassword is masked as "****"; every other
            // property is logged in plain text.
            if (logger.isDebugEnabled())
            {
                for (int i=0; i < propArray.length; i++)
                {
                    if (propArray[i].getName().equals("DatabasePassword"))
                    {
                        logger.debug(propArray[i].getName() + "=****");
                    }
                    else
                    {
                        logger.debug(propArray[i].getName() + "=" + propArray[i].getValue());
                    }
                }
            }

            // Adds the mapping under the CDS resources node; an error status from the batch is
            // returned unchanged, otherwise OK. Exceptions become an error status instead of being
            // thrown.
            ConfigActionResult result = ops.doBatchAction(getCDSResourceId(),
                    "ADD_EP_MAPPING", null, propArray, true);
            if (result.getConfigStatus().isError())
                return result.getConfigStatus();

            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
        finally
        {
            if (ops != null)
            {
                try { ops.remove(); } catch (Exception ignore) {}
            }
        }
    }

    /**
     * Create a new "System Data Source" resource
     * @return ConfigStatus status
     */
    public ConfigStatus createSystemDSResource()
    {
        // Same flow as createSystemDBResource, but it carries only three properties, and the
        // resource value is the data source JNDI name rather than JDBC settings.
        IConfigOps ops = null;
        try
        {
            ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);
            ArrayList list = new ArrayList();

            // ResourceTypeRegId
            ConfigProperty prop = new ConfigProperty("ResourceTypeCfgId");
            // Management mode reads the type id from the bundle; standalone mode uses
            // "<cmsProductId>/resourcetypes/Generic".
            prop.setValue(getDSResourceRegId());
            list.add(prop);

            // ResourceName
            prop = new ConfigProperty("ResourceName");
            prop.setValue("AppSvcs Resource");
            list.add(prop);

            // ResourceDataSourceJndiName
            prop = new ConfigProperty("ResourceValue");
            // In management mode this is the transactional default; in standalone mode it is the
            // wizard value when one is non-empty.
            prop.setValue(getDataSourceJNDIName());
            list.add(prop);

            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[]) list.toArray(propArray);
            for (int i=0; i < propArray.length; i++)
            {
                if (logger.isDebugEnabled())
                    logger.debug(propArray[i].getName() + "=" + propArray[i].getValue());
            }


            // Runs only when doLocalOperations finds a data source is needed; it shares the
            // resource name with the DB resource but uses a different resource type.
            ConfigActionResult result = ops.doBatchAction(getCDSResourceId(),
                    "ADD_EP_MAPPING", null, propArray, true);
            if (result.getConfigStatus().isError())
                return result.getConfigStatus();

            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
        finally
        {
            if (ops != null)
            {
                try { ops.remove(); } catch (Exception ignore) {}
            }
        }
    }

    public ConfigStatus populateDirectories() throws ConfigException
    {
        return ConfigStatus.getOK();
    }

    /**
     * Verifies database information is valid
     * @return ConfigStatus
     */
    public ConfigStatus verifyDBInfo()
    {
        try
        {
            // Checks the connection using driver URL and properties without substitution
            // variables, and passes the mode as a Boolean; any exception comes back as an error
            // status, not a throw.
            return getAgentContext().getJDBCOps().verifyDBInfo(getNewJDBCActionMgr().getDriverClass(),
                    getNewJDBCActionMgr().getDriverURLNoSubstitionVariable(),
                    getNewJDBCActionMgr().getDriverPropsObjectNoSubstitionVariable(),
                    new Boolean(isInMgmtCDS()));
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    /*
     * Get the Castor engine type for the configured database type
     * @return String the type
     * @throw ConfigException
     */
    public String getCastorDBType() throws ConfigException
    {
        // Reads the wizard's DatabaseType value and maps it through JDBCComponent to an engine
        // type name.
        String dbtype = getNewJDBCActionMgr().getPropertyValue("DatabaseType");

        return JDBCComponent.getCastorEngineType(dbtype);
    }

    /*
     * Gets the name of the wizard used to configure objects provided by this action manager
     * @return String the wizard name
     */
    public String getWizardName()
    {
        return WIZARD_NAME;
    }


    /**
     * Get the template to use for this version of AS.
     * @return String[] The list of templates to process
     */
    public String[] getTemplateNames()
    {
        // Returns a fresh array each call, in the order base, patch, preview node.
        String[] templates = new String[3];
        templates[0] = AS_TEMPLATE_NAME;
        templates[1] = PATCH7305_AS_TEMPLATE_NAME;
        templates[2] = PREVIEW_NODE_TEMPLATE_NAME;
        return templates;
    }

    /**
     * Get the properties required for this plugin
     * @return The array of properties
     */
    public ConfigProperty[] getProperties()
    {
        // Builds the wizard's full property list: seven runtime properties first, then the
        // properties of fresh JDBC, logging, search and archive managers, in that order. The fresh
        // instances supply only definitions and are not the cached sub-managers.
        ArrayList list = new ArrayList();
        ConfigProperty prop;

        prop = new ConfigProperty(AGENT_ID, "Id of agent on which the Content Management Services Runtime (Application Services) will be created");
        list.add(prop);

        prop = new ConfigProperty(PORT, "HTTP server port. Required Property.");
        list.add(prop);

        prop = new ConfigProperty(IN_APP_SERVER, "Is the Content Management Services Runtime (Application Services) going to be running inside application server? Choices are YES or NO");
        list.add(prop);

        prop = new ConfigProperty(DATASOURCE_JNDI_NAME, "Application server Data Source JNDI name. Connection is not validated at configuration time, make sure settings on the pool are correct.");
        list.add(prop);

        prop = new ConfigProperty(DA_DIRECTORY, "Destination directory(docroot) where deployment agent will deposit static content. Content Management Services Runtime (Application Services) will upload files from this location into the search engine.");
        list.add(prop);

        prop = new ConfigProperty(ENABLE_SEARCH, "Enable the ability to do searching with Content Management Services Runtime (Application Services)");
        // Search and archive start as NO, so the optional steps are left out unless the user
        // changes them.
        prop.setValue(NO);
        list.add(prop);

        prop = new ConfigProperty(ENABLE_ARCHIVE, "Enable the ability to do archiving with Content Management Services Runtime (Application Services)");
        prop.setValue(NO);
        list.add(prop);

        // Add Database properties
        ConfigProperty[] dsProps = (new NewJDBCActionMgr()).getProperties();
        for (int i=0; i < dsProps.length; i++)
            list.add(dsProps[i]);

        ConfigProperty[] logProps = (new NewLoggingActionMgr()).getProperties();
        for (int i=0; i < logProps.length; i++)
            list.add(logProps[i]);

        ConfigProperty[] searchProps = (new ConfigureSearchActionMgr()).getProperties();
        for (int i=0; i < searchProps.length; i++)
            list.add(searchProps[i]);

        ConfigProperty[] archiveProps = (new ConfigureArchiveActionMgr()).getProperties();
        for (int i=0; i < archiveProps.length; i++)
            list.add(archiveProps[i]);


        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        return (ConfigProperty[]) list.toArray(propArray);

    }

    /**
     * Verify all propeties are ok
     * @return The status object
     */
    public ConfigStatus validateProperties()
    {
        return ConfigStatus.getOK();
    }

    /**
     * Get the action step mgr
     * @return The action step mgr
     */
    public ActionStepMgr getActionStepMgr()
    {
        // Order matters: template processing, local setup and commit run before the deployment
        // agent is stopped. Subscriptions and handlers are changed while the agent is stopped, and
        // the agent is started last in standalone mode. For example, management mode with search
        // and archive off yields 10 steps, and standalone mode with both on yields 15.
        ActionStepMgr mgr = new ActionStepMgr(4);

        // Run the CS steps
        mgr.addStep(new ASCSActionStep());
        // Local setup creates the DB resource that the later subscription and handler steps look
        // up by name, so it must come before them.
        mgr.addStep(new ASLocalActionStep());
        mgr.addStep(new NewASActionMgr.CommitStep());

        // Stops the DA before the subscription steps, which log that the DA is stopped while they
        // add content types.
        mgr.addStep(new StopDeploymentAgentStep());

        mgr.addStep(new AddStaticFileSubscription());
        mgr.addStep(new AddRecordSubscription());


        // Configure the path mapping handler
        if (!mInMgmtCDS)
        {
            mgr.addStep(new ConfigurePathMappingHandler());
        }
        mgr.addStep(new AddTaxonomySubscription());

        // Configure Content Management Runtime (Application Services) metadata schema
        if (!mInMgmtCDS)
        {
            mgr.addStep(new ConfigureDeliveryMetadataSchema());
        }

        mgr.addStep(new ConfigureContentAssociationHandler());

        // Add search if required.
        try
        {
          // The flags are read when the step list is built, not when it runs, so changing them
          // afterwards has no effect; a ConfigException while reading leaves the step out.
          logger.debug("SearchEnabled " + getPropertyValue(ENABLE_SEARCH));
          if (isSearchEnabled())
          {
           mgr.addStep(new ConfigureSearchStep());
          }
        }
        catch (ConfigException cfge)
        {
        }
        mgr.addStep(new ConfigureAppServiceHandler());
        mgr.addStep(new ConfigureDefaultUserProfileProviderStep());

        // Add archive if required.
        try
        {
          logger.debug("ArchiveEnabled " + getPropertyValue(ENABLE_ARCHIVE));
          if (isArchiveEnabled())
          {
              mgr.addStep(new ConfigureArchiveStep());
          }
        }
        catch (ConfigException cfge)
        {
        }


        if (!mInMgmtCDS) {
            mgr.addStep(new StartDeploymentAgentStep());
        }

        return mgr;
    }

    /**
     * Get the component updates for the version manager
     * @return The array of updates or null if there are none
     */
    public ComponentUpdate[] getComponentUpdates()
    {
        // Returns null unless mCreated is true; an exception while building the AS id also leaves
        // null.
        ComponentUpdate[] updates = null;

        try
        {
            if (mCreated)
            {
                updates = new ComponentUpdate[1];
                updates[0] = new ComponentUpdate(getASCfgId(), 4);
            }
        }
        catch (Exception ex) {}

        return updates;
    }

    /**
     * Switches to management mode, and nothing switches it back; the bundle must not be null
     * because getIsEJB is called on it. An agent context cached before this call stays cached.
     */
    public void setASBundle(ASBundle bundle)
    {
        mInMgmtCDS = true;
        mASBundle = bundle;

        // Check to see if this app svcs is in a servlet container or EJB container
        if (bundle.getIsEJB())
        {
            mContainerType = CONTAINER_TYPE_EJB;
        }
    }

    /**
     * Needs the agent context the first time, so a context failure surfaces here as
     * ConfigException.
     */
    public NewLoggingActionMgr getNewLoggingActionMgr() throws ConfigException
    {
        if (mNewLoggingActionMgr == null)
        {
            mNewLoggingActionMgr = new NewLoggingActionMgr(getAgentContext(), getActionMgrEnv(), null);
        }
        return mNewLoggingActionMgr;
    }

    /**
     * In management mode every call generates a new workflow definition id; in standalone mode it
     * returns an empty string.
     */
    public String getDefaultWfDefinitionId() throws ConfigException
    {
        if (mInMgmtCDS)
        {
            try
            {
               return ObjectId.generateNew(CMSConstantsBase.WfDefinition.TYPE).toString();
            }
            catch (CMSException cmse)
            {
                throw new ConfigException(ConfigErrorCode.INVALID_STATE, "Failed to generate id.", cmse);
            }
        }
        else
        {
           return "";
        }
    }

     /*
      * Get the agents which exist on the system.  This currently looks at all agents present in the system
      * @return Menu List of agents
      * @throws ConfigException
      */
     public ListItem[] getAgents() throws ConfigException
     {
         // One item per config agent in the config space: the label is "name on host" and the
         // value is the agent config id, which the wizard stores as AgentId.
         CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
         CSAgentComponent[] agents = csComp.getConfigAgents();
         ListItem[] items = new ListItem[agents.length];
         for (int i=0; i < agents.length; i++)
         {
             items[i] = new ListItem();
             items[i].setLabel(agents[i].getName() + " on " + agents[i].getHost());
             items[i].setValue(agents[i].getConfigId());
         }
         return items;
     }

     /*
     * @internal method for wizard logic
     */
    public boolean isStandalone()
    {
         return !mInMgmtCDS;
    }

    /**
     * True in management mode, or in standalone mode with InAppServer set to YES; for example,
     * standalone with InAppServer NO gives false and no data source resource is created.
     */
    public boolean isDataSourceNeeded()
    {
        if (mInMgmtCDS)
        {
            return true;
        }

        if (isStandaloneandInAppServer())
        {
            return true;
        }

        return false;
    }
    /*
     * @internal method for wizard logic
     */
    public boolean isStandaloneandInAppServer()
    {
        // A null InAppServer value throws inside the try and is caught, so missing, unreadable or
        // non-YES values all give false.
        if (isStandalone())
        {
            try
            {
                if (getPropertyValue(IN_APP_SERVER).equalsIgnoreCase("YES"))
                {
                    return true;
                }
            }
            catch (Exception e)
            {
                return false;
            }
        }
        return false;
    }

    public boolean isInMgmtCDS()
    {
        return mInMgmtCDS;
    }

    /*
     * @internal method for wizard logic
     */
    public String getDBResourceRegId() throws ConfigException
    {
        // In standalone mode the id is "<cmsProductId>/<NODE_NAME>/<DB_RESOURCETYPE>"; failures
        // from either branch are wrapped in ConfigException.
        try
        {
            if (mInMgmtCDS)
            {
                return mASBundle.getDBResourceRegId();
            }
            else
            {
               CMSComponent cmsComp = getCMSComponent();
               CMSProduct cmsProd = cmsComp.getCMSProduct();
               return cmsProd.getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" +
                        RegResourceTypeComponent.DB_RESOURCETYPE;
           }
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    public String getDSResourceRegId() throws ConfigException
    {
        try
        {
            if (mInMgmtCDS)
            {
                return mASBundle.getDSResourceRegId();
            }
            else
            {
               CMSComponent cmsComp = getCMSComponent();
               CMSProduct cmsProd = cmsComp.getCMSProduct();
               return cmsProd.getConfigId() + "/resourcetypes/Generic";
           }
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }
    /*
     * @internal method for wizard logic
     */
    public String getASCfgId() throws ConfigException
    {
        // Derived from the CDS id with "/as" appended; for example, "cds1" gives "cds1/as". Every
        // path and config node of the runtime hangs off this id.
        return getCDSComponent().getConfigId() + "/" + "as";
    }

    /*
     * @internal method for wizard logic
     */
    public CDSComponent getCDSComponent() throws ConfigException
    {
        // A new component is built on each call. Management mode takes the bundle's CDS id,
        // standalone mode uses mCDSConfigId when it is non-empty, and otherwise this manager's own
        // config component is cast to CDSComponent.
        CDSComponent cdsComp = null;


        if (mInMgmtCDS)
        {
            String cdsId = mASBundle.getCDSConfigId();
            cdsComp = new CDSComponent(cdsId, getIConfigSpace());
        }
        else
        {
           if (mCDSConfigId != null && mCDSConfigId.length() != 0)
           {
               cdsComp = new CDSComponent(mCDSConfigId, getIConfigSpace());
           }
           else
           {
               cdsComp = (CDSComponent) getConfigComponent();
           }
        }

        return cdsComp;
    }

    /*
     * @internal method for wizard logic
     */
    public StageComponent getStageComponent() throws ConfigException
    {
        StageComponent stageComp = null;


        // Management mode builds the stage from the bundle's stage id; standalone mode asks the
        // CDS component for its stage.
        if (mInMgmtCDS)
        {
            String stageId = mASBundle.getStageConfigId();
            stageComp = new StageComponent(stageId, getIConfigSpace());
        }
        else
        {
            stageComp = getCDSComponent().getStageComponent();
        }

        return stageComp;
    }
   /*
    * @internal method for wizard logic
    */
    public String getStageId() throws ConfigException
    {
        return getStageComponent().getConfigId();
    }

    /*
     * @internal method for wizard logic
     */
    public CMSComponent getCMSComponent() throws ConfigException
    {
        try
        {
            return getCDSComponent().getCMSComponent();
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    /*
     * @internal method for wizard logic
     */
    public String getCDSResourceId() throws ConfigException
    {
        return getCDSComponent().getResourcesCfgId();
    }

    /*
     * @internal method for wizard logic
     */
    public String getStageResourceId() throws ConfigException
    {
        // Management mode builds the id from the bundle's stage id plus "/resources" without
        // creating a component; standalone mode asks the stage component.
        if (mInMgmtCDS)
        {
            return mASBundle.getStageConfigId() + "/resources";
        }
        else
        {
           return getStageComponent().getResourcesCfgId();
        }
    }

    /*
     * @internal method for wizard logic
     */
    public String getAgentCfgId() throws ConfigException
    {
        // In standalone mode the AgentId wizard property is the agent source, so getAgentComponent
        // and every path getter depend on it being set.
        try
        {
           if (mInMgmtCDS)
           {
                return mASBundle.getAgentConfigId();
            }
            else
            {
                return getPropertyValue(AGENT_ID);
            }
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    /*
     * @internal method for wizard logic
     */
    public String getCDSCfgId() throws ConfigException
    {
        return getCDSComponent().getConfigId();
    }


    /*
     * @internal method for wizard logic
     */
    public String getDACfgId() throws ConfigException
    {
         // In standalone mode the first call creates the deployer. If creation returns an error
         // status, the field stays null, null is returned, and the next call tries again.
         if (mInMgmtCDS)
         {
             return mASBundle.getDAConfigId();
         }
         else
         {
            if (mAppSvcsDACfgId == null)
            {
                createAppSvcsDeployer();
            }
            return mAppSvcsDACfgId;
         }
    }
    /*
     * @internal method for wizard logic
     */
    public String getRelativeConfigFile() throws ConfigException
    {
        // Relative to the agent working directory, for example "cds1/as/conf/as.cfg";
        // getConfigFile prefixes the working directory and normalizes the result.
        return getASCfgId() + "/conf/as.cfg";
    }

    /*
     * @internal method for wizard logic
     */
    public String getASType() throws ConfigException
    {
         return "as";
    }

    /*
     * @internal method for wizard logic
     */
    public String getActiveConfigAgentId()
    {
         // Like getAgentCfgId, but it returns null instead of throwing.
         try
         {
            return getAgentCfgId();
         }
         catch (Exception ex)
         {
            return null;
         }
    }


    /*
     * @internal method for wizard logic
     */
    public ConfigStatus verifyPort() throws ConfigException
    {
        // Throws ConfigException both when the value does not parse as an integer (for example
        // "80a") and when the agent reports the port as occupied; OK is returned only when both
        // checks pass.
        String strPort = getPropertyValue(PORT);
        if (logger.isDebugEnabled())
        {
            logger.debug("Going to verify if port : " + strPort + " is unoccupied");
        }
        Integer intPort = null;
        try
         {
            intPort = new Integer(strPort);
        }
        catch (NumberFormatException ex)
        {
            throw new ConfigException(strPort + " is not an integer");
        }
        if (!getAgentContext().getFileOps().verifyFreePort(intPort))
        {
            throw new ConfigException(strPort + " is occupied. Please select a different port.");
        }
        return ConfigStatus.getOK();
    }

    /*
     * @internal method for wizard logic
     */
    public ConfigStatus populatePort() throws ConfigException
    {
        // The port is cleared first, so if the agent call fails the property stays empty instead
        // of keeping the old value, and the failure is rethrown.
        setPropertyValue(PORT, "");
        try
        {
            Integer intPort = getAgentContext().getFileOps().getFreePort("foo");
            setPropertyValue(PORT, intPort.toString());
        }
        catch (Exception ex)
        {
            throw ConfigException.getOne(this, ex);
        }
        return ConfigStatus.getOK();

    }

    /*
     * @internal method for wizard logic
     */
    public CSAgentComponent getAgentComponent() throws ConfigException
    {
         // A new agent component is built per call from getAgentCfgId, so its id follows the
         // current mode and AgentId value.
         return new CSAgentComponent(getAgentCfgId(), getIConfigSpace());
    }

    /*
     * @internal method for wizard logic
     */
    public String getLibDir() throws ConfigException
    {
        // Joined with the agent's own file separator, because the path is used on the agent
        // machine.
        char fs = getAgentContext().getOSInfo().getFileSeparatorChar();
        return getAgentComponent().getInstallationDirectory() + fs + "lib";
    }

    /*
     * @internal method for wizard logic
     */
    public String getInstallDir() throws ConfigException
    {
        CSAgentComponent agent = getAgentComponent();
        return agent.getInstallationDirectory();
    }

    /*
     * @internal method for wizard logic
     */
    public String getServiceTemplate() throws ConfigException
    {
        return getInstallDir() + "\\bin\\wlsvcmgr.cmd";
    }

    /*
     * @internal method for wizard logic
     */
    public IAgentContext getAgentContext() throws ConfigException
    {
        // The first result is cached and never refreshed. Management mode uses the local context,
        // while standalone mode goes through the agent component and therefore needs AgentId, so
        // the mode must be set before the first call.
        if (mAgentContext == null)
        {
            if (mInMgmtCDS)
            {
                mAgentContext = getLocalAgentContext();
            }
            else
            {
               mAgentContext = getAgentComponent().getAgentContext();
            }
        }
        return mAgentContext;
    }

    /**
     * Create all directories for the current as
     * @return Config Status
     * @throws ConfigException
     */
    public ConfigStatus createDirectories() throws ConfigException
    {
        // All six paths are computed before any are created; the event logger working directory
        // equals the logs directory, so that path appears twice in the array.
        IFileOps fileOps = getAgentContext().getFileOps();
        String[] directories = {getLogsDirectory(),
                                getConfigDirectory(),
                                getAppsvcsWorkingDirectory(),
                                getStaticFileDirectory(),
                                getEventLoggerWorkingDirectory(),
                                getEventLoggerResultsDirectory()};
        fileOps.createDirectories(directories);
        return ConfigStatus.getOK();
    }

    public ConfigStatus createGeodataDirectory() throws ConfigException
    {
        // Creates the geodata directory, then copies the installation's lib/geodata contents into
        // it.
        IFileOps fileOps = getAgentContext().getFileOps();
        String[] directories = {getGeoDataDirectory()};
        fileOps.createDirectories(directories);
        fileOps.copyFiles(getInstallGeodataPath(), getGeoDataDirectory());
        return ConfigStatus.getOK();
    }


    /*
     * @internal method for wizard logic
     */
    public String getConfigFile() throws ConfigException
    {
        return normalizePath(getAgentWorkingDirectory() + getRelativeConfigFile());
    }

    /*
     * @internal method for wizard logic
     */
    public String getAppsvcsWorkingDirectory() throws ConfigException
    {
        // Each runtime directory is "<agentWorkingDir><asCfgId>/<name>", normalized by the agent;
        // for example, "<wd>cds1/as/working".
        return normalizePath(getAgentWorkingDirectory() + getASCfgId() + "/working");
    }


    /*
     * @internal method for wizard logic
     */
    public String getConfigDirectory() throws ConfigException
    {
        return normalizePath(getAgentWorkingDirectory() + getASCfgId() + "/conf");
    }

    public String getGeoDataDirectory() throws ConfigException
    {
        return normalizePath(getAgentWorkingDirectory() + getASCfgId() + "/geodata");
    }

    /*
     * @internal method for wizard logic
     */
    public String getLogsDirectory() throws ConfigException
    {
        return normalizePath(getAgentWorkingDirectory() + getASCfgId() + "/logs");
    }

    /*
     * @internal method for wizard logic
     */
    public String getLogTemplatePath() throws ConfigException
    {
        // Builds "<install>/adm/logging/vgnlog.xml" with the agent's separator;
        // doConfigSpaceOperations passes it to the logging manager as LogTemplate.
        char fs = getAgentContext().getOSInfo().getFileSeparatorChar();
        String logTemplate = getInstallDir() + fs + "adm" + fs + "logging" + fs + "vgnlog.xml";
        return logTemplate;
    }

    /*
     * @internal method for wizard logic
     */
    public String getInstallGeodataPath() throws ConfigException
    {
        char fs = getAgentContext().getOSInfo().getFileSeparatorChar();
        String geodataPath = getInstallDir() + fs + "lib" + fs + "geodata";
        return geodataPath;
    }

    /*
     * @internal method for wizard logic
     */
    public String getEventLoggerWorkingDirectory() throws ConfigException
    {
        // Event logger files share the logs directory; only results go into the "events"
        // subdirectory below it.
        return getLogsDirectory();
    }
    /*
     * @internal method for wizard logic
     */
    public String getEventLoggerResultsDirectory() throws ConfigException
    {
        char fs = getAgentContext().getOSInfo().getFileSeparatorChar();
        return getLogsDirectory() + fs + "events";
    }


    /*
     * @internal method for wizard logic
     */
    public String normalizePath(String path) throws ConfigException
    {
        // Normalization is done by the agent's OS info, so the result follows the agent machine's
        // path rules rather than the local ones.
        return getAgentContext().getOSInfo().getNormalizedPath(path);
    }

    /*
     * @internal method for wizard logic
     */
    public String getAgentWorkingDirectory() throws ConfigException
    {
        return getAgentComponent().getWorkingDirectory();
    }

    /*
     * @internal method for wizard logic
     */
    public String hasDataSource()
    {
         // Differs from isDataSourceNeeded: in management mode only an EJB container yields "1".
         // For example, management mode with a servlet container gives "0" here but true there.
         if (mInMgmtCDS && mASBundle.getIsEJB())
         {
            return TRUE;
         }
         if (isStandaloneandInAppServer())
         {
            return TRUE;
         }
         return FALSE;
    }

    /*
     * @internal method for wizard logic
     */
    public String getContainerType()
    {
         return mContainerType;
    }

    /**
     * @internal method for wizard logic
     * Get the name of the authz module to use.
     * @return String The Authz class
    */
    public String getAuthPluggable()
    {
         // Management mode selects the real authorization class; standalone mode selects the
         // delivery class.
         if (mInMgmtCDS)
         {
             return "com.garderen.as.server.pluggable.AuthzImpl";
         }
         else
         {
            return "com.garderen.as.server.pluggable.delivery.AuthzImplFalse";
         }
    }

    /**
     * @internal method for wizard logic
     * Get the name of the class used to register with the MGR
    */
    public String getManagementRegistrationPluggable()
    {
         // Only the management runtime registers with the management server; standalone returns an
         // empty class name.
         if (mInMgmtCDS)
         {
             return "com.garderen.as.server.pluggable.ManagementRegistrar";
         }
         else
         {
            return "";
         }
    }

    /**
     * @internal method for wizard logic
     * Is the plugin being created in the Mgmt CDS
    */
    public String inMgmtCDS()
    {
        return (mInMgmtCDS) ? TRUE : FALSE;
  }

    /**
     * Retrieve the registered handler with the supplied name.
     * @throws ConfigException
     */
     public String getRegisteredHandlerCfgId(String handlerName, String cttype, String hflags)
             throws ConfigException
     {
         // With ALLTYPE the candidates are all DA handler ids. Otherwise the first registered
         // content type whose id ends with cttype is used: with flags, its handlers for those
         // flags are the candidates, and without flags the NoHandler handler id is returned
         // directly, skipping the name check. Each candidate's NAME run value is compared with
         // handlerName, and the first equal one wins; null means no match.
         String[] handlerIds = null;
         if (cttype != null && cttype.equals(RegHandlerComponent.ALLTYPE))
         {
             handlerIds = getCMSComponent().getDAAllHandlerIds();
         }
         else
         {
             String[] icontents = getCMSComponent().getRegisteredContentTypes();
             for (int i=0; i < icontents.length; i++)
             {
                 logger.debug("Looking for " + cttype + " in " + icontents[i]);
                 // Matching by suffix, so "StaticFile" matches any registered type id ending in
                 // that text, and the loop stops at the first match.
                 if (icontents[i].endsWith(cttype))
                 {
                     RegContentTypeComponent registeredCT =
                             new RegContentTypeComponent(icontents[i], getIConfigSpace());
                     if (hflags != null && hflags.length() > 0)
                     {
                         handlerIds = registeredCT.getHandlerCfgIds(hflags);
                     }
                     else
                     {
                         return registeredCT.getRegHandlerComponent(
                             RegHandlerComponent.HANDLER_TYPE_NOHANDLER).getConfigId();
                     }
                     break;
                 }
             }
         }
         for (int j=0; j < handlerIds.length; j++)
         {
             // Need to get handler at compontent level
             ConfigVariable var = getIConfigSpace().getVariable(
                 handlerIds[j] + "/" + RegHandlerComponent.NAME, true);
             if (var != null && !var.isNull())
             {
                  if ( handlerName.equals( var.getRunValue() ) )
                  {
                      return handlerIds[ j ];
                  }
             }
         }
         return null;
     }

    /**
     * Add a new Content Management Services Runtime (Application Services) handle (AppSvcs Handler)
     * @return Config Status
     */
    public ConfigStatus registerAppsvcsHandler()
    {
        IConfigOps ops = null;
        logger.debug("Register Content Management Services Runtime (Application Services) Handler");
        try
        {
            // Checks if the Appsvcs handler is already registered
            String handlerId =  getRegisteredHandlerCfgId( VMC_APPSVCS_HANDLER,
                RegHandlerComponent.ALLTYPE, "" );
            if (handlerId != null && handlerId.length() > 0)
            {
                logger.debug( "Content Management Services Runtime (Application Services) handler(search) is already registered" );
                return ConfigStatus.getOK();
            }
            if (logger.isInfoEnabled() )
            {
                // Register search handler
                mMsgObject = new StringMsgObject("Register search handler");
                logger.info(mMsgObject);
            }
            ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);
            ArrayList list = new ArrayList();

            // ResourceTypeRegId
            ConfigProperty prop = new ConfigProperty("ResourceTypeName");
            // The value is the DB resource type id, passed under the ResourceTypeName key.
            prop.setValue( getDBResourceRegId() );
            list.add(prop);

            // ContentTypeName
            prop = new ConfigProperty("ContentTypeName");
            prop.setValue(RegHandlerComponent.ALLTYPE);
            list.add(prop);

            // HandlerType
            prop = new ConfigProperty("HandlerType");
            prop.setValue("");
            list.add(prop);

            // HandlerTypeDesc
            prop = new ConfigProperty("HandlerTypeDesc");
            prop.setValue(VMC_APPSVCS_HANDLER);
            list.add(prop);

            // HandlerClassname
            prop = new ConfigProperty("HandlerClassname");
            prop.setValue(VMC_APPSVCS_HANDLER_CLASSNAME);
            list.add(prop);

            // HandlerArgs
            prop = new ConfigProperty("HandlerArgs");
            prop.setValue("");
            list.add(prop);

            // HandlerCfgClassname
            prop = new ConfigProperty("HandlerCfgClassname");
            prop.setValue("");
            list.add(prop);

            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[]) list.toArray(propArray);

            // Registers the handler under the CMS component for all content types;
            // doConfigureAppServiceHandler looks it up again afterwards to get its id.
            ConfigActionResult result = ops.doBatchAction(getCMSComponent().getConfigId(),
                    "REGISTER_HANDLER",
                    null, propArray, true);
            if (result.getConfigStatus().isError())
                return result.getConfigStatus();

            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
            if (ops != null)
            {
                try { ops.remove(); } catch (Exception ignore) {}
            }
        }
    }

    /**
     * Add application services deployer
     * @return Config Status
     */
    public ConfigStatus createAppSvcsDeployer()
    {
        // Creates the deployment agent for this runtime under the CDS DA container; its host,
        // agent and port come from the agent component and wizard properties, with SSL off.
        IConfigOps ops = null;
        logger.debug("Creating Content Management Services Runtime (Application Services) Deployer");
        try
        {
            if (logger.isInfoEnabled() )
            {
                // Creating Content Management Services Runtime (Application Services) deployer
                mMsgObject = new StringMsgObject(
                    "Content Management Services Runtime (Application Services) Deployer(AppSvcsDA)");
                logger.info(mMsgObject);
            }
            ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);
            ArrayList list = new ArrayList();

            // Creating Content Management Services Runtime (Application Services) deployer
            ConfigProperty prop = new ConfigProperty("DAInstanceIdentifier");
            prop.setValue(APPSVCS_DEPLOYER_NAME);
            list.add(prop);

            // Agent ID
            prop = new ConfigProperty("AgentId");
            prop.setValue(getAgentCfgId());
            list.add(prop);

            // Host
            prop = new ConfigProperty("HttpHost");
            prop.setValue(getASHost());
            list.add(prop);

            // HttpPort
            prop = new ConfigProperty("HttpPort");
            String httpPort = getPropertyValue(PORT);
            logger.debug("Content Management Services Runtime (Application Services) deployer http port " + httpPort);
            prop.setValue(httpPort);
            list.add(prop);

            // HttpEnableSSL
            prop = new ConfigProperty("HttpEnableSSL");
            prop.setValue("false");
            list.add(prop);

            // Add log propeties
            ConfigProperty[] props = (new NewLoggingActionMgr()).getProperties();
            // Each logging property gets its value from this manager's own properties with the
            // same name, so the wizard's logging answers carry over to the deployer.
            for (int i=0; i < props.length; i++)
            {
               props[i].setValue(getPropertyValue(props[i].getName()));
               list.add(props[i]);
            }


            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[]) list.toArray(propArray);

            ConfigActionResult result = ops.doBatchAction(getCDSComponent().getConfigId()
                                                      + "/" + CDSComponent.DA_CONTAINER_PREFIX,
                                    "CREATE_DAGENT",
                                    null, propArray, true);
            if (result.getConfigStatus().isError())
                return result.getConfigStatus();

            // The first update's config id becomes the deployer id used by getDACfgId; an empty
            // update list is reported as an error and leaves the id null.
            ComponentUpdate[] updates = result.getComponentUpdates();
            if (updates.length > 0)
            {
                mAppSvcsDACfgId = updates[0].getConfigId();
            }
            else
            {
                mMsgObject = ConfigMsg.getMsgObject("25");
                return ConfigStatus.createError(mMsgObject);
            }

            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
            if (ops != null)
            {
                try { ops.remove(); } catch (Exception ignore) {}
            }
        }
    }

    /**
     * Configure the pathmapping handler and set the connection to the
     * database resource that the application will be using.
     * @return Config Status
     */
    public ConfigStatus doConfigurePathMappingHandler()
    {
        IConfigOps ops = null;
        ConfigActionResult result = null;
        try
        {
            ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);

            // Resolving the DA may create the deployer in standalone mode when no deployer id is
            // cached yet.
            DAComponent dacomp = getDAComponent();
            if (dacomp == null)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("26"));
            }

            // Trying to find the path mapping handler for static files
            String pathMappingcfgId = getRegisteredHandlerCfgId( PATHMAPPING_HANDLER, STATICFILE_STR,
                RegHandlerComponent.NONPRIMARY_HANDLER_TYPE );
            if (pathMappingcfgId == null || pathMappingcfgId.length() == 0)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("27"));
            }

            if (logger.isDebugEnabled())
                logger.debug("Configuring Path mapping handler with config id " + pathMappingcfgId);
            ContentTypeComponent staticFileComp = dacomp.getContentTypeComponent( STATICFILE_STR );
            ConfigProperty[] sfprops = new ConfigProperty[2];

            sfprops[0] = new ConfigProperty("HandlerID");
            sfprops[0].setValue(pathMappingcfgId);

            // AppSvcs resource being used to store the Content Management Services Runtime (Application Services) tables
            sfprops[1] = new ConfigProperty("ResourceCfgID");
            // The DB resource created in doLocalOperations is found by type and name, and its
            // parent id is the value sent as ResourceCfgID.
            String resourceCfgId = getCDSComponent().getResource(
                    RegResourceTypeComponent.DB_RESOURCETYPE, "AppSvcs Resource").getParentId();
            if (resourceCfgId == null || resourceCfgId.length() == 0)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("28", "AppSvcs Resource"));
            }
            if (logger.isInfoEnabled() && resourceCfgId != null && resourceCfgId.length() > 0)
            {
                // Configuring path mapping handler to use  resource
                mMsgObject = ConfigMsg.getMsgObject("29", resourceCfgId);
                logger.info(mMsgObject);
            }
            sfprops[1].setValue(resourceCfgId);

            // Applies to the ALL deployment type of the DA's StaticFile content type, which
            // doAddStaticFileSubscription must have added earlier in the step order.
            result = ops.doBatchAction(staticFileComp.getALLDeploymentTypeComponent().getConfigId(),
                    "MODIFY_HANDLER_CONFIG",
                            null, sfprops, true);
            if (result.getConfigStatus().isError())
                return result.getConfigStatus();

            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
            if (ops != null)
            {
                try { ops.remove(); } catch (Exception ignore) {}
            }
        }
     }

    /**
     * Configure the Content Management Runtime (Application Services) metadata schema database tables
     * @return Config Status
     */
    public ConfigStatus doConfigureDeliveryMetadataSchema()
    {
        try
        {
            // Connection settings come from the stored AppSvcs DB resource, not from the wizard
            // JDBC manager, so the tables go where createSystemDBResource pointed.
            JDBCComponent jdbcComp = (JDBCComponent) getCDSComponent().getResource(
                    RegResourceTypeComponent.DB_RESOURCETYPE, "AppSvcs Resource");

            return getAgentContext().getJDBCOps().installDeliveryMetadataTables(jdbcComp.getDriverClass(),
                    jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
        }
        catch( Exception e )
        {
            // Any failure, including a missing resource, is reported with the metadata-schema
            // message and the exception attached.
            return ConfigStatus.createError( ConfigMsg.getMsgObject( "424" ), e );
        }
    }


    /**
     * Configure the Content Management Services Runtime (Application Services) handler
     * on all content types of the DA.
     * @return Config Status
     */
    public ConfigStatus doConfigureAppServiceHandler()
    {
        // Registers the handler first (a no-op if already present), stops on any error from that,
        // then looks the handler up by name and sets it on the DA's all-type component.
        ConfigStatus tempStatus = ConfigStatus.getOK();
        ConfigStatus status = ConfigStatus.getOK();
        IConfigOps ops = null;
        ConfigActionResult result = null;
        try
        {


            //Register AppsvcsHandler
            tempStatus = registerAppsvcsHandler();
            status.mergeStatus(tempStatus);
            if (status.isError())
            {
                return status;
            }

            ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);

            ConfigProperty[] sfprops = new ConfigProperty[1];

            DAComponent dacomp = getDAComponent();
            if (dacomp == null)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("26"));
            }

            // Trying to find the AppSvcs handler
            String cfgId =  getRegisteredHandlerCfgId( VMC_APPSVCS_HANDLER, RegHandlerComponent.ALLTYPE, "" );
            if (cfgId == null || cfgId.length() == 0)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("452"));
            }

            logger.debug( "Configuring Search handler with config id " + cfgId);
            sfprops[0] = new ConfigProperty("HandlerID");
            sfprops[0].setValue(cfgId);

            result = ops.doBatchAction(dacomp.getAllTypeComponent().getConfigId(),
                           "MODIFY_HANDLER_CONFIG", null, sfprops, true);
            if (result.getConfigStatus().isError())
                return result.getConfigStatus();

            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
            if (ops != null)
            {
                try { ops.remove(); } catch (Exception ignore) {}
            }
        }
     }


    /**
     * Add a new content to the DA that represent the staticfile content type associated
     * to the file based repository
     * @return Config Status
     */
    public ConfigStatus doAddStaticFileSubscription()
    {
        IConfigOps ops = null;
        ConfigActionResult result = null;
        try
        {
            // The step order puts this after StopDeploymentAgentStep, so the DA is stopped while
            // the subscription is changed.
            logger.debug("DA is stopped. Add static file record subscription step.");
            ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);

            DAComponent dacomp = getDAComponent();
            if (dacomp == null)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("26"));
            }

            // First batch: a directory resource in the DA's resources whose root is the static
            // file directory; getStaticFileDirectory may store a default DA_DIRECTORY while
            // building it.
            ConfigProperty[] sfprops = new ConfigProperty[3];
            sfprops[0] = new ConfigProperty("ResourceTypeCfgId");
            sfprops[0].setValue(getDIRResourceRegId());

            sfprops[1] = new ConfigProperty("ResourceName");
            sfprops[1].setValue("AppSvcs Resource");

            sfprops[2] = new ConfigProperty("RootDirectory");
            sfprops[2].setValue(getStaticFileDirectory());

            result = ops.doBatchAction(dacomp.getResourcesCfgId(),
                            "ADD_EP_MAPPING", null, sfprops, true);
            if (result.getConfigStatus().isError())
            {
                logger.debug("Failed adding directory resource for DA");
                return result.getConfigStatus();
            }
            if (logger.isInfoEnabled() )
            {
                mMsgObject = new StringMsgObject("Created directory resource.");
                logger.info(mMsgObject);
            }

            // Second batch: subscribes the DA to StaticFile, bound to the directory resource just
            // created, found again by type and name.
            sfprops = new ConfigProperty[3];
            sfprops[0] = new ConfigProperty("ContentType");
            sfprops[0].setValue(STATICFILE_STR);

            // Directory resource receiving the static files
            sfprops[1] = new ConfigProperty("ResourceCfgId");
            String resourceCfgId = dacomp.getResource(
                    RegResourceTypeComponent.DIR_RESOURCETYPE, "AppSvcs Resource").getParentId();
            if (resourceCfgId == null || resourceCfgId.length() == 0)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("31",
                        "AppSvcs Resource"));
            }
            if (logger.isDebugEnabled())
                logger.debug("Add StaticFile subscription to use:" + resourceCfgId);

            if (logger.isInfoEnabled() && resourceCfgId != null && resourceCfgId.length() > 0)
            {
                // Configuring staticfile subscription to use AppSvcs resource
                mMsgObject = ConfigMsg.getMsgObject("32", "AppSvcs Resource");
                logger.info(mMsgObject);
            }

            sfprops[1].setValue(resourceCfgId);


            sfprops[2] = new ConfigProperty("IncludeAll");
            sfprops[2].setValue(YES);

            result = ops.doBatchAction(dacomp.getConfigId(), "ADD_CONTENT_TYPE",
                            null, sfprops, true);
            if (result.getConfigStatus().isError())
            {
                logger.debug("Failed adding StaticFile subscription");
                return result.getConfigStatus();
            }

            logger.debug("Static file subscription added.");

            if (logger.isInfoEnabled())
            {
                // Static File subscription added.
                mMsgObject = ConfigMsg.getMsgObject("33");
                logger.info(mMsgObject);
            }

            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
            if (ops != null)
            {
                try { ops.remove(); } catch (Exception ignore) {}
            }
        }
    }

    /**
     * Record subscriptions.
     * Add a new content to the DA with content type associated as record
     * and configure the deploymenttype VgnDefault with handler NoHandler.
     * @return Config Status
     */
    public ConfigStatus doAddRecordSubscription()
    {
        IConfigOps ops = null;
        ConfigActionResult result = null;
        try
        {
            ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);
            logger.debug("Adding record subscriptions");
            // AppSvcs resource being used to store the Content Management Services Runtime (Application Services) tables
            ConfigProperty[] sfprops = null;
            // Record content goes to the CDS DB resource used for the runtime's tables, not to the
            // directory resource used for static files.
            String resourceCfgId = getCDSComponent().getResource(
                    RegResourceTypeComponent.DB_RESOURCETYPE, "AppSvcs Resource").getParentId();
            if (resourceCfgId == null || resourceCfgId.length() == 0)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("34",
                        "AppSvcs Resource"));
            }

            logger.debug("Adding record subscriptions to use: " + resourceCfgId);
            if (logger.isInfoEnabled() && resourceCfgId != null && resourceCfgId.length() > 0)
            {
                mMsgObject = ConfigMsg.getMsgObject("35", resourceCfgId);
                logger.info(mMsgObject);
            }

            sfprops = new ConfigProperty[3];
            sfprops[0] = new ConfigProperty("ContentType");
            sfprops[0].setValue(RECORD_STR);

            // AppSvcs resource being used to store the Content Management Services Runtime (Application Services) tables
            sfprops[1] = new ConfigProperty("ResourceCfgId");
            sfprops[1].setValue(resourceCfgId);


            sfprops[2] = new ConfigProperty("IncludeAll");
            sfprops[2].setValue(YES);



            DAComponent dacomp = getDAComponent();
            result = ops.doBatchAction(dacomp.getConfigId(),
                            "ADD_CONTENT_TYPE", null, sfprops, true);
            if (result.getConfigStatus().isError())
            {
                logger.debug("Failed adding Record susbcription");
                return result.getConfigStatus();
            }

            // Configuring the record content type
            // Get the VgnDefault DT of the  Record content type
            if (mInMgmtCDS)
            {
                ContentTypeComponent recordComp = dacomp.getContentTypeComponent( RECORD_STR );
                DeploymentTypeComponent defDeploymentType =
                        recordComp.getDefaultDeploymentTypeComponent( );

                // Modify the default handler  for record
                // ( NoHandler)
                sfprops = new ConfigProperty[5];
                sfprops[0] = new ConfigProperty("HandlerID");
                sfprops[0].setValue(getRegisteredHandlerCfgId(RegHandlerComponent.HANDLER_TYPE_NOHANDLER,
                    RECORD_STR, ""));

                sfprops[1] = new ConfigProperty("HandlerPreference");
                sfprops[1].setValue(RegHandlerComponent.HANDLER_TYPE_NOHANDLER);

                sfprops[2] = new ConfigProperty("EPMappingID");
                sfprops[2].setValue( "" );

                sfprops[3] = new ConfigProperty("ScriptType");
                sfprops[3].setValue("");

                sfprops[4] = new ConfigProperty("ScriptName");
                sfprops[4].setValue("");

                result = ops.doBatchAction(defDeploymentType.getConfigId(),
                        "MODIFY_HANDLER_CONFIG",
                                null, sfprops, true);
                if (result.getConfigStatus().isError())
                {
                    logger.debug("Failed configuring VgnDefault with NoHandler option");
                    return result.getConfigStatus();
                }

                if (logger.isInfoEnabled())
                {
                    // Record subscription added.
                    mMsgObject = ConfigMsg.getMsgObject("36");
                    logger.info(mMsgObject);
                }
            }

            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
            if (ops != null)
            {
                try { ops.remove(); } catch (Exception ignore) {}
            }
        }
     }

    /**
     * Checks that the deployment destination directory is not a file
     * @return Config Status
     * @throws ConfigException
     */
    public ConfigStatus isDirectory() throws ConfigException
    {
        // Fails only when the destination is reported as an existing file; the check does not
        // create or inspect directories.
        String dirName = getPropertyValue(DA_DIRECTORY);
        if (getAgentContext().getFileOps().isFile(dirName) )
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("37", dirName));
        }
        return ConfigStatus.getOK();
    }

    /**
     * Returns the static file directory to use.
     * If no directory is configured then use the DA config directory
     * @return String The directoryName
     * @throws ConfigException
     */
    public String getStaticFileDirectory() throws ConfigException
    {
        // A side effect fills DA_DIRECTORY with "<daConfigDir>/appsdir" when it is empty, so later
        // calls and later steps see the same path. In standalone mode this may create the deployer
        // through getDACfgId.
        String presentValue =  getPropertyValue(DA_DIRECTORY);
        if (presentValue == null || presentValue.length() == 0)
        {
            logger.debug("Deployment destination(DA docroot) is not set. " +
                "Using a directory path relative to DA config directory");
            DAServicesComponent daService = new DAServicesComponent(getDACfgId(), getIConfigSpace());
            setPropertyValue(DA_DIRECTORY,
                normalizePath(daService.getConfigDirectory() + APPSVCS_DOCROOT));
        }
        return normalizePath(getPropertyValue(DA_DIRECTORY));
    }


    /**
     * Get the component use for Content Management Services Runtime (Application Services) DA
     * @return the Content Management Services Runtime (Application Services) DA Component
     * @throws ConfigException
     */
    public DAComponent getDAComponent() throws ConfigException
    {
        return new DAComponent(getDAComponentCfgId(), getIConfigSpace());
    }

    /**
     * Get the component sub config id used for Content Management Services Runtime (Application Services) DA
     * @return the Content Management Services Runtime (Application Services) DA Component id
     * @throws ConfigException
     */
    public String getDAComponentCfgId() throws ConfigException
    {
        // Goes through the DA services component to reach its DA sub-component; a new component is
        // built on every call.
        String cfgId = getDACfgId();
        DAServicesComponent daService = new DAServicesComponent(cfgId, getIConfigSpace());
        return daService.getDAComponent().getConfigId();
    }

    /**
     * Get host name
     * @return Host name
     * @throws ConfigException
     */
    public String getASHost() throws ConfigException
    {
        return getAgentComponent().getHost();
    }


    /**
     * Standalone id is "<cmsProductId>/<NODE_NAME>/<DIR_RESOURCETYPE>"; used as the type of the
     * static file directory resource.
     */
    public String getDIRResourceRegId() throws ConfigException
    {
        try
        {
            if (mInMgmtCDS)
            {
                return mASBundle.getDIRResourceRegId();
            }
            else
            {
               CMSComponent cmsComp = getCMSComponent();
               CMSProduct cmsProd = cmsComp.getCMSProduct();
               return cmsProd.getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" +
                        RegResourceTypeComponent.DIR_RESOURCETYPE;
           }
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    /**
     * Listener class names are empty strings when the feature is off.
     */
    public String getSearchListener() throws ConfigException
    {
        if (isSearchEnabled())
            return "com.garderen.as.server.event.AsSearchRegListener";
        else
            return "";
    }

    public String getArchiveListener() throws ConfigException
    {
        if (isArchiveEnabled())
            return "com.garderen.as.server.event.ArchiveListener";
        else
            return "";
    }

    /**
     * Only a case-insensitive "yes" enables the feature; for example, "Yes" gives true, while
     * null, "NO" or "1" give false.
     */
    public boolean isSearchEnabled() throws ConfigException {
        String value = getPropertyValue(ENABLE_SEARCH);
        if (value != null && value.equalsIgnoreCase(YES) ) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isArchiveEnabled() throws ConfigException
    {
        String value = getPropertyValue(ENABLE_ARCHIVE);
        if (value != null && value.equalsIgnoreCase(YES) ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same binding as the Record subscription, plus ReinstallTables set to CREATE_NEW for the
     * Taxonomy content type.
     */
    public ConfigStatus doAddTaxonomySubscription()
    {
        IConfigOps ops = null;
        ConfigActionResult result = null;
        try
        {
            ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);
            logger.debug("Adding Taxonomy subscriptions");
            ConfigProperty[] sfprops = null;
            String resourceCfgId = getCDSComponent().getResource(
                RegResourceTypeComponent.DB_RESOURCETYPE, "AppSvcs Resource").getParentId();
            if (resourceCfgId == null || resourceCfgId.length() == 0)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("38",
                       "AppSvcs Resource" ) );
            }

            logger.debug("Adding Taxonomy subscriptions to use: " + resourceCfgId);
            if (logger.isInfoEnabled() && resourceCfgId != null && resourceCfgId.length() > 0)
            {
                mMsgObject = ConfigMsg.getMsgObject("39", resourceCfgId);
                logger.info(mMsgObject);
            }

            sfprops = new ConfigProperty[4];
            sfprops[0] = new ConfigProperty("ContentType");
            sfprops[0].setValue(TAXONOMY_STR);

            // AppSvcs resource being used to store the Content Management Services Runtime (Application Services) tables
            sfprops[1] = new ConfigProperty("ResourceCfgId");
            sfprops[1].setValue(resourceCfgId);


            sfprops[2] = new ConfigProperty("IncludeAll");
            sfprops[2].setValue(YES);

            sfprops[3] = new ConfigProperty("ReinstallTables");
            sfprops[3].setValue("CREATE_NEW");




            DAComponent dacomp = getDAComponent();
            result = ops.doBatchAction(dacomp.getConfigId(),
                            "ADD_CONTENT_TYPE", null, sfprops, true);
            if (result.getConfigStatus().isError())
            {
                logger.debug("Failed adding Taxonomy susbcription");
                return result.getConfigStatus();
            }

            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
            if (ops != null)
            {
                try { ops.remove(); } catch (Exception ignore) {}
            }
        }
     }


    /**
     * Sets the content association handler on the DA's all-type component, pointing it at the CDS
     * DB resource where the Taxonomy subscription placed its tables.
     */
    public ConfigStatus doConfigureContentAssociationHandler()
    {
        IConfigOps ops = null;
        ConfigActionResult result = null;
        try
        {
            ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);

            DAComponent dacomp = getDAComponent();
            if (dacomp == null)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("26"));
            }

            // Trying to find the content association handler
            String contentAssociationHandlerId = getRegisteredHandlerCfgId( CONTENTASSOCIATION_HANDLER,
                RegHandlerComponent.ALLTYPE, "" );
            if (contentAssociationHandlerId == null || contentAssociationHandlerId.length() == 0)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("40"));
            }

            logger.debug( "Configuring Content Association handler with config id " +
                contentAssociationHandlerId);

            ConfigProperty[] sfprops = new ConfigProperty[2];

            sfprops[0] = new ConfigProperty("HandlerID");
            sfprops[0].setValue( contentAssociationHandlerId );

            // AppSvcs resource being used to store the Content Management Services Runtime (Application Services) tables
            sfprops[1] = new ConfigProperty("ResourceCfgID");
            String resourceCfgId = getCDSComponent().getResource(
                RegResourceTypeComponent.DB_RESOURCETYPE, "AppSvcs Resource").getParentId();
            if (resourceCfgId == null || resourceCfgId.length() == 0)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("41",
                    "AppSvcs Resource"));
            }
            logger.debug("Taxonomy tables are assumed to be installed in resource: "
                + resourceCfgId);
            if (logger.isInfoEnabled() && resourceCfgId != null && resourceCfgId.length() > 0)
            {
                mMsgObject = ConfigMsg.getMsgObject("42", resourceCfgId);
                logger.info(mMsgObject);
            }
            sfprops[1].setValue(resourceCfgId);

            result = ops.doBatchAction(dacomp.getAllTypeComponent().getConfigId(),
                           "MODIFY_HANDLER_CONFIG",	null, sfprops, true);
            if (result.getConfigStatus().isError())
            {
                logger.debug("Failed configuring content association handler");
                return result.getConfigStatus();
            }
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
            if (ops != null)
            {
                try { ops.remove(); } catch (Exception ignore) {}
            }
        }
     }

     /*
     * Set the config id of the CDS that is currently being operated on.
     * @param String the config id
     */
    public void setCDSConfigId(String cdsId)
    {
        // Only used by getCDSComponent in standalone mode, and only when non-empty.
        mCDSConfigId = cdsId;
        logger.debug("Setting CDS config id value as " + mCDSConfigId);
    }

    /**
     * Get the JNDI name of the data source to use
     * @return the data source JNDI name
     */
    public String getDataSourceJNDIName()
    {
        // Starts from the transactional default. In standalone mode a non-empty DataSourceJNDIName
        // replaces it, and a read failure keeps the default; for example, an empty wizard value
        // yields the default.
        String dataSrcJNDIName = AS_TX_DATASOURCE_NAME;
        if (!mInMgmtCDS)
        {
            try
            {
                ConfigProperty prop = getProperty(DATASOURCE_JNDI_NAME);
                if (prop != null && prop.getValue() != null && prop.getValue().length() > 0)
                {
                    dataSrcJNDIName = prop.getValue();
                }
            }
            catch (Exception e)
            {
                // Fall back to the default datasource
            }
        }
        if (logger.isDebugEnabled())
        {
            logger.debug("Using " + dataSrcJNDIName + " for AppSvcs Data source");
        }
        return dataSrcJNDIName;
    }


   /**
     * Stop the deployment agent
     * @return Config Status
     */
    public ConfigStatus stopDeploymentAgent()
    {
        try
        {
            // The deployer's VgnAgent config id names the process that is checked and stopped.
            DAServicesComponent daService = new DAServicesComponent(getDACfgId(), getIConfigSpace());
            String vgnAgentId = daService.getVgnAgentComponent().getConfigId();
            if (logger.isInfoEnabled())
            {
                // Stopping Deployment Agent.
                mMsgObject = ConfigMsg.getMsgObject("43", vgnAgentId);
                logger.info(mMsgObject);
            }
            // Uses the agent component's context directly, not the cached mAgentContext; in
            // management mode the two can differ.
            IRemoteVMPOps vmpOps = getAgentComponent().getAgentContext().getRemoteVMPOps();
            Boolean res = vmpOps.isAlive(vgnAgentId);
            // The agent is stopped only if it is alive, so a stopped agent is not an error.
            if (res.booleanValue())
            {
                vmpOps.stopProcess(vgnAgentId);
            }
            if (logger.isInfoEnabled())
            {
                mMsgObject = ConfigMsg.getMsgObject("45", vgnAgentId);
                logger.info(mMsgObject);
            }
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
        return ConfigStatus.getOK();
    }

    public HTTPComponent getHTTPComponent(DAComponent daComp) throws ConfigException
    {
        // Returns the HTTP component of the first aglet that includes "common.http", or null when
        // none does.
        VgnAgletComponent[] vgnAglets =
            daComp.getVgnAgentComponent().getVgnAgletComponents();
        for (int i=0; i < vgnAglets.length; i++) {
            String cfgId = vgnAglets[i].getIncludedComponentConfigID("common.http");
            if (cfgId != null && cfgId.length() > 0) {
                logger.debug("ConfigId for HTTPComponent " + cfgId);
                HTTPComponent httpComp = new HTTPComponent(cfgId, getIConfigSpace());
                return httpComp;
            }
        }
        return null;
    }

    /**
     * Start Deployment Agent
     * @return Config Status
     */
    public ConfigStatus startDeploymentAgent()
    {
        // Starts the agent process only if it is not alive, registers endpoint init params, waits
        // for the endpoint, then restarts the endpoint so the new subscriptions take effect.
        try
        {

            DAServicesComponent daService = new DAServicesComponent(getDACfgId(), getIConfigSpace());
            String vgnAgentId = daService.getVgnAgentComponent().getConfigId();
            IRemoteVMPOps vmpOps = getAgentComponent().getAgentContext().getRemoteVMPOps();
            Boolean res = vmpOps.isAlive(vgnAgentId);
            if (!res.booleanValue())
            {
                vmpOps.startProcess(vgnAgentId);
            }
            if (logger.isDebugEnabled())
            {
                // Starting Deployment Agent
                mMsgObject = ConfigMsg.getMsgObject("44", vgnAgentId);
                logger.debug(mMsgObject);

                logger.debug("Deployment Agent Started");
                logger.debug("Going to check if Endpoint is reachable from the VCM");

             }

             ConfigStatus status = ConfigStatus.getOK();

            EPInfoBundle epInfo = new EPInfoBundle();
            CMSAgent cmsAgent = new CMSAgent();
            epInfo.setEPName(daService.getName());
            epInfo.setEPCfgId(vgnAgentId);

            // construct mapof endpoints params for the endpoint
            HTTPComponent httpComp = getHTTPComponent(daService.getDAComponent());
            // The port and SSL flag come from the DA's HTTP component; SSL on turns the protocol
            // from "http" to "https".
            Integer port = new Integer(httpComp.getPort());
            boolean enableSSL = httpComp.getEnableSSL();
            String protocol = "http";
            if (enableSSL)
            {
                protocol = "https";
            }

            Map params = new HashMap();
            params.put("HOST", daService.getConfigAgent().getHost());
            params.put("PORT", port.toString());
            params.put("PROTOCOL", protocol);
            params.put("EPCLASSNAME", "com.garderen.cms.deployment.epproxy.daproxy.DAProxy");
            epInfo.setParams(params);

            logger.debug("Calling setEPInitParams");
            status = cmsAgent.setEPInitParams(epInfo);
            if (status.isError())
            {
                return ConfigStatus.createError(
                    ConfigMsg.getMsgObject("149", status.getMessage()) );
            }

            // Waits 2000 ms before each of up to 15 pings, so at most about 30 seconds in total. A
            // false result or a thrown ping just moves on to the next attempt, and the first true
            // result ends the loop.
            for (int i=0; i < 15; i++)
            {
                Thread.sleep(2000);
                logger.debug("pinging endpoint " + i + "th time");

                boolean bAlive = false;
                try {
                    bAlive = cmsAgent.pingEP(epInfo);
                    if (bAlive) {
                        logger.debug("endpoint alive");
                        break;
                    }
                }
                catch (Throwable t)
                {
                    // Endpoint not reachable yet, retry
                }
            }

            logger.debug("Restart EndPoint after adding all subscriptions for DA -" + daService.getName());
            // The restart runs even when no ping succeeded; only its own error status ends the
            // method with an error.
            status = cmsAgent.restartEP(epInfo);
            if (status.isError())
            {
                return ConfigStatus.createError(
                    ConfigMsg.getMsgObject("149", status.getMessage()) );
            }
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
        return ConfigStatus.getOK();
    }

    public ConfigStatus createPropertyFileEntries()
    {
        try
        {
            // Writes the AS config id and config file path into vgncfg.properties under the
            // runtime's conf directory, and in management mode also under the config space working
            // directory.
            IFileOps fileOps = getAgentContext().getFileOps();
            String configId = getASCfgId();
            String configFile = getConfigFile();

            // Set the configId and configFile
            Properties p = new Properties();
            p.setProperty(CONFIGID_PROP, configId);
            p.setProperty(CONFIGFILE_PROP, configFile);

            String propFileName = normalizePath(getConfigDirectory() + "/" + VGNCFG_PROPERTIES);
            fileOps.addProperties(propFileName, p);
            if (logger.isInfoEnabled())
            {
                mMsgObject = ConfigMsg.getMsgObject("96", propFileName);
                logger.info(mMsgObject);
            }

            if (isInMgmtCDS())
            {
                // Add entries to writable dir
                CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
                propFileName = normalizePath(csComp.getWorkingDirectory() +
                    "/" + VGNCFG_PROPERTIES);
                logger.debug("MGMTSTAGE vgncfg.properties: " + propFileName);

                fileOps.addProperties(propFileName, p);
                if (logger.isInfoEnabled())
                {
                    mMsgObject = ConfigMsg.getMsgObject("96", propFileName);
                    logger.info(mMsgObject);
                }
            }
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
        return ConfigStatus.getOK();
    }

    /*
     * Get the resources section that the DA will use.
     */
    public String getDAResourceId() throws ConfigException
    {
        return getDAComponent().getResourcesCfgId();
    }

    /*
     * Gets the Xerces serializer
     * @return String the class name of the serializer
     */
    public String getXmlSerializerPluggable()
    {
        return "com.garderen.org.apache.xml.internal.serialize.XMLSerializer";
    }

    /*
     * Gets the XSD validator pluggable.
     * @return String the class name of the validator
     */
    public String getXsdValidatorPluggable()
    {
        return "com.garderen.as.server.pluggable.XSDValidator";
    }

    /*
     * The action step for the config space operations.
     */
    class ASCSActionStep extends CSActionStep
    {
        /**
         * The description comes from a message code; the step only forwards to
         * doConfigSpaceOperations on the enclosing manager.
         */
        public ASCSActionStep()
        {
            super(ConfigMsg.getMsgObject("77"));
        }

        public ConfigStatus doStep()
         {
            return NewASActionMgr.this.doConfigSpaceOperations();
         }
    }

    /**
     * The action step for the local operations.
     */
    class ASLocalActionStep extends LocalActionStep
    {
        /**
         * Runs doLocalOperations as a local step, after the config-space step in the list.
         */
        public ASLocalActionStep()
        {
            super(ConfigMsg.getMsgObject("78"));
        }

        public ConfigStatus doStep()
         {
            return NewASActionMgr.this.doLocalOperations();
         }
    }

    /**
     * Steps run in this order and each merged status is checked: delivery tables, DB resource,
     * optional DS resource, WMM resources, directories, property entries, then geodata. The first
     * error returns at once, while a geodata error is merged and returned without stopping
     * anything.
     */
    public ConfigStatus doLocalOperations()
    {
        try
        {

            logger.debug("Creating the tables");
            // Tables are created from the wizard JDBC values before any resource exists, and an
            // error here skips every later local step.
            ConfigStatus status = getAgentContext().getJDBCOps().installDeliveryTables(
                    getNewJDBCActionMgr().getDriverClass(),
                    getNewJDBCActionMgr().getDriverURLNoSubstitionVariable(),
                    getNewJDBCActionMgr().getDriverPropsObjectNoSubstitionVariable(),
                    new Boolean(mInMgmtCDS));
            if (status.isError())
            {
                return status;
            }

            logger.debug("Creating system DB resource");
            ConfigStatus tempStatus = createSystemDBResource();
            status.mergeStatus(tempStatus);
            if (status.isError())
            {
                return status;
            }

            if (isDataSourceNeeded())
            {
                logger.debug("Creating system DS resource");
                tempStatus = createSystemDSResource();
                status.mergeStatus(tempStatus);
                if (status.isError())
                {
                    return status;
                }
            }

            logger.debug("Creating WMM  resources.");
            // A separate ops object for WMM creation, released in finally whatever the result.
            IConfigOps ops = (IConfigOps) OpsFactory.create(IConfigOps.class, true);
            try
            {
                tempStatus = WMMUtil.createWMMResources(ops, getIConfigSpace(), getASCfgId(),
                        isInMgmtCDS());
            }
            finally
            {
                try { ops.remove(); } catch (Exception ignore) {}
            }
            status.mergeStatus(tempStatus);
            if (status.isError())
            {
                return status;
            }

            logger.debug("Creating directories");
            tempStatus = createDirectories();
            status.mergeStatus(tempStatus);
            if (status.isError())
            {
                return status;
            }

            logger.debug("Creating property file entries");
            tempStatus = createPropertyFileEntries();
            status.mergeStatus(tempStatus);
            if (status.isError())
            {
                return status;
            }


            logger.debug("Copying geodata directory");
            tempStatus = createGeodataDirectory();
            status.mergeStatus(tempStatus);


            return status;
        }

        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * Undo all the local operations
     * @return Config Status
     */
    public ConfigStatus undoLocalOperations()
    {
        return ConfigStatus.getOK();
    }

    /**
     * Get contained ActionMgrs.
     */
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
    {
       // Returns three contained managers; the JDBC one comes from the form that does not set the
       // agent context.
       ActionMgrBase containedMgrs [] = new ActionMgrBase[3];
       containedMgrs[0] = getNewJDBCActionMgrForCfgAction();
       containedMgrs[1] = getNewLoggingActionMgr();
       containedMgrs[2] = getConfigureSearchActionMgr();
       return containedMgrs;
    }

    public ConfigStatus doConfigSpaceOperations()
    {
        // Processes templates with this manager as the value source, stopping at the first non-OK
        // result. It then configures logging under the AS id and, in management mode, adds event
        // listeners.
        ConfigStatus status = ConfigStatus.getOK();
        try
         {
            ITemplateOps processor = getTemplateOps();
            CfgTemplateResult result =
                processor.processTemplate(AS_TEMPLATE_NAME, this);
            if (!result.getConfigStatus().isOK())
            {
                return result.getConfigStatus();
            }
            
            result = processor.processTemplate(PATCH7305_AS_TEMPLATE_NAME, this);
            if (!result.getConfigStatus().isOK())
            {
                return result.getConfigStatus();
            }

            if (mInMgmtCDS)
            {
                result = processor.processTemplate(PREVIEW_NODE_TEMPLATE_NAME, this);
                if (!result.getConfigStatus().isOK())
                {
                    return result.getConfigStatus();
                }
                result = processor.processTemplate(LAYOUT_FRAMEWORKS_TEMPLATE_NAME, this);
                if (!result.getConfigStatus().isOK())
                {
                    return result.getConfigStatus();
                }
            }


            getNewLoggingActionMgr().setParentId(getASCfgId());
            getNewLoggingActionMgr().setPropertyValue("LogTemplate", getLogTemplatePath());
            // LogDir gets the agent's file separator appended, so it ends with a separator.
            getNewLoggingActionMgr().setPropertyValue("LogDir", getLogsDirectory()
                            + getAgentContext().getOSInfo().getFileSeparatorChar());
            status = getNewLoggingActionMgr().doConfigSpaceOperations();
            if (status.getConfigStatusCode() != ConfigStatusCode.OK)
            {
                return status;
            }
            AppSvcsComponent ascomp = new AppSvcsComponent(getASCfgId(), getIConfigSpace());
            EventContainerComponent ec = ascomp.getEventContainerComponent();
         
            // Configure event listeners for the management CDS
            if (mInMgmtCDS)
            {
                EventComponent event = ec.getEventComponent(
                    "PrePersistence.Create");
                event.appendListener(
                    "com.garderen.as.server.event.AsXSDValidationListener");
                event.appendListener(
                    "com.garderen.as.server.event.AdhocEventListener");

                event = ec.getEventComponent(
                    "PrePersistence.Update");
                event.appendListener(
                    "com.garderen.as.server.event.AsXSDValidationListener");
                event.appendListener(
                    "com.garderen.as.server.event.AdhocEventListener");

                event = ec.getEventComponent(
                    "PrePersistence.Delete");
                event.appendListener(
                    "com.garderen.as.server.event.AdhocEventListener");
            }
        }
	    catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
        return ConfigStatus.getOK();
    }

    /**
     * Pushes the config files written by the earlier steps; its undo reverts the whole config
     * space instead of single changes.
     */
    class CommitStep extends CSActionStep
    {
        public CommitStep()
        {
            super(ConfigMsg.getMsgObject("47"));
        }

        /**
         * Do the Step
         * @return OK upon success.
         */
        public ConfigStatus doStep()
        {
            try
            {
                NewASActionMgr.this.pushAllConfigFiles();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }
        /**
         * Undo the Step
         */
        public ConfigStatus undoStep()
        {
            try
            {
                NewASActionMgr.this.getIConfigSpace().revert();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }
    }
    /**
     * Stops the deployment agent before the steps that change its subscriptions and handlers.
     */
    class StopDeploymentAgentStep extends CSActionStep
    {
        public StopDeploymentAgentStep()
        {
            super(ConfigMsg.getMsgObject("48"));
        }

        /**
         * Do the Step
         * @return OK upon success.
         */
        public ConfigStatus doStep()
        {
            return NewASActionMgr.this.stopDeploymentAgent();
        }
    }
    /**
     * Added only in standalone mode, as the last step, so the agent restarts after all DA changes.
     */
    class StartDeploymentAgentStep extends CSActionStep
    {
        public StartDeploymentAgentStep()
        {
            super(ConfigMsg.getMsgObject("49"));
        }

        /**
         * Do the Step
         * @return OK upon success.
         */
        public ConfigStatus doStep()
        {
            return NewASActionMgr.this.startDeploymentAgent();
        }
    }

    /**
     * Runs as a local step after the subscriptions and content association handler are in place.
     */
    class ConfigureAppServiceHandler extends LocalActionStep
    {
        public ConfigureAppServiceHandler()
        {
            super(ConfigMsg.getMsgObject("50"));
        }

        public ConfigStatus doStep()
        {
            return NewASActionMgr.this.doConfigureAppServiceHandler();
        }
    }

    /**
     * Added only in standalone mode, between the Record and Taxonomy subscriptions.
     */
    class ConfigurePathMappingHandler extends LocalActionStep
    {
        public ConfigurePathMappingHandler()
        {
            super(ConfigMsg.getMsgObject("54"));
        }

        public ConfigStatus doStep()
        {
            return NewASActionMgr.this.doConfigurePathMappingHandler();
        }
    }

    /**
     * Standalone-only step that installs the metadata tables through the stored DB resource.
     */
    class ConfigureDeliveryMetadataSchema extends LocalActionStep
    {
        public ConfigureDeliveryMetadataSchema()
        {
            super(ConfigMsg.getMsgObject("215"));
        }

        public ConfigStatus doStep()
        {
            return NewASActionMgr.this.doConfigureDeliveryMetadataSchema();
        }
    }

    /**
     * The Record subscription handler is changed here only in management mode; standalone mode
     * adds only the subscription.
     */
    class AddRecordSubscription extends LocalActionStep
    {
        public AddRecordSubscription()
        {
            super(ConfigMsg.getMsgObject("51"));
        }

        public ConfigStatus doStep()
        {
            return NewASActionMgr.this.doAddRecordSubscription();
        }
    }

    /**
     * The first subscription step; it also creates the DA directory resource that the StaticFile
     * subscription uses.
     */
    class AddStaticFileSubscription extends LocalActionStep
    {
        public AddStaticFileSubscription()
        {
            super(ConfigMsg.getMsgObject("52"));
        }

        public ConfigStatus doStep()
        {
            return NewASActionMgr.this.doAddStaticFileSubscription();
        }
    }

    /**
     * Runs before the content association step, which expects the Taxonomy tables in the same DB
     * resource.
     */
    class AddTaxonomySubscription extends LocalActionStep
    {
        public AddTaxonomySubscription()
        {
            super(ConfigMsg.getMsgObject("53"));
        }

        public ConfigStatus doStep()
        {
            return NewASActionMgr.this.doAddTaxonomySubscription();
        }
    }

    /**
     * Binds the content association handler to the AppSvcs DB resource on the DA all-type
     * component.
     */
    class ConfigureContentAssociationHandler extends LocalActionStep
    {
        public ConfigureContentAssociationHandler()
        {
            super(ConfigMsg.getMsgObject("55"));
        }

        public ConfigStatus doStep()
        {
            return NewASActionMgr.this.doConfigureContentAssociationHandler();
        }
    }

    /**
     * Built once with this manager's env. AgentId and the SOLR engine type are set inside one try,
     * so a failed agent id read also skips setting the engine type, and neither is retried later.
     */
    public ConfigureSearchActionMgr getConfigureSearchActionMgr() throws ConfigException
    {
        try
        {
            if (mConfigureSearchActionMgr == null)
            {
                mConfigureSearchActionMgr = new ConfigureSearchActionMgr();
                mConfigureSearchActionMgr.setActionMgrEnv(getActionMgrEnv());

                try
                {
                    mConfigureSearchActionMgr.setAgentId(getPropertyValue(AGENT_ID));
                    mConfigureSearchActionMgr.setPropertyValue("SearchEngineType", "SOLR");
                }
                catch (Exception e)
                {
                    // Ignore errors, the agent id may not be set at this point.
                }
            }
            return mConfigureSearchActionMgr;
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    /**
     * Runs the search manager's own step chain as a single step of this chain, after pointing it
     * at the AS config id.
     */
    class ConfigureSearchStep extends CSActionStep
    {
        public ConfigureSearchStep()
        {
            setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(), "234"));
        }

        public ConfigStatus doStep()
        {
            return configureSearch();
        }

        public ConfigStatus configureSearch()
        {
            try
            {
                // Sets the parent each time before building the search steps, so they work under
                // the current AS config id.
                NewASActionMgr.this.getConfigureSearchActionMgr().setParentId(NewASActionMgr.this.getASCfgId());
                ActionStepMgr am =  NewASActionMgr.this.getConfigureSearchActionMgr().getActionStepMgr();
                return am.doAction();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            }
        }
    }

    /**
     * Registers the default user profile provider under the AS config id, with a fixed name,
     * reserved code, class names, localization bundle and polling interval.
     */
    class ConfigureDefaultUserProfileProviderStep extends CSActionStep
    {
        public ConfigureDefaultUserProfileProviderStep()
        {
            setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(), "524"));
        }

        public ConfigStatus doStep()
        {
            return configureDefaultUserProfileProvider();
        }

        public ConfigStatus configureDefaultUserProfileProvider()
        {
            IConfigOps ops = null;
            try
            {
                ops = (IConfigOps) OpsFactory.create(
                    IConfigOps.class, true);
                List<ConfigProperty> list = new ArrayList<ConfigProperty>();

                ConfigProperty prop = new ConfigProperty("NAME");
                prop.setValue(DEFAULT_USER_PROFILE_PROVIDER_NAME);
                list.add(prop);

                prop = new ConfigProperty("CODE");
                prop.setValue(Code.RESERVED_DEFAULT_USER_PROFILE_PROVIDER_CODE.toString());
                list.add(prop);

                prop = new ConfigProperty("CLASSNAME");
                prop.setValue(DefaultUserProfileProvider.class.getName());
                list.add(prop);

                prop = new ConfigProperty("LOCALIZATION_BUNDLE");
                prop.setValue(DefaultUserProfileProperties.DEFAULT_LOCALIZATION_BUNDLE);
                list.add(prop);

                prop = new ConfigProperty(
                    DefaultUserProfileProperties.USER_PROFILE_CLASS_NAME.getName());
                prop.setValue(DefaultUserProfile.class.getName());
                list.add(prop);

                prop = new ConfigProperty(
                    DefaultUserProfileProperties.DATABASE_POLLING_INTERVAL.getName());
                // Sent as the string "300" for the polling interval property.
                prop.setValue(String.valueOf(300));
                list.add(prop);


                ConfigProperty[] propArray = new ConfigProperty[list.size()];
                propArray = list.toArray(propArray);
                String parentId = NewASActionMgr.this.getASCfgId();

                // The batch status is returned as-is, so an error status from the batch reaches
                // the step manager unchanged.
                ConfigActionResult result = ops.doBatchAction(parentId,
                    "CONFIGURE_PROVIDER", null, propArray, true);
                return result.getConfigStatus();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            }
            finally
            {
                if (ops != null)
                {
                    try { ops.remove(); } catch (Exception ignore) {}
                }
            }
        }
    }

    /**
     * Like the search manager getter but without an engine type: the agent id is copied once at
     * creation, and a failed read is ignored.
     */
    public ConfigureArchiveActionMgr getConfigureArchiveActionMgr() throws ConfigException
    {
        try
        {
            if (mConfigureArchiveActionMgr == null)
            {
                mConfigureArchiveActionMgr = new ConfigureArchiveActionMgr();
                mConfigureArchiveActionMgr.setActionMgrEnv(getActionMgrEnv());

                try
                {
                    mConfigureArchiveActionMgr.setAgentId(getPropertyValue(AGENT_ID));
                }
                catch (Exception e)
                {
                    // Ignore errors, the agent id may not be set at this point.
                }
            }
            return mConfigureArchiveActionMgr;
        }
        catch (Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    /**
     * Added only when EnableArchive is YES at the time the step list is built; it runs the archive
     * manager's steps under the AS config id.
     */
    class ConfigureArchiveStep extends CSActionStep
    {
        public ConfigureArchiveStep()
        {
            setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(), "447"));
        }

        public ConfigStatus doStep()
        {
            return configureArchive();
        }

        public ConfigStatus configureArchive()
        {
            try
            {
                NewASActionMgr.this.getConfigureArchiveActionMgr().setParentId(NewASActionMgr.this.getASCfgId());
                ActionStepMgr am =
                    NewASActionMgr.this.getConfigureArchiveActionMgr().getActionStepMgr();
                return am.doAction();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            }
        }
    }
}
