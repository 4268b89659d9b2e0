/*
 * Creates the configuration for a content management services runtime (application services) node.
 * It publishes wizard properties, builds an ordered list of action steps, and implements each step
 * as a method that edits the configuration space, the agent's file system, the database or a
 * deployment agent. The manager works in one of two modes: standalone, where ids come from wizard
 * properties and the CMS product, or management mode, switched on by setASBundle, where ids come
 * from an ASBundle. Most step methods get an IConfigOps bean, submit named batch actions built
 * from ConfigProperty arrays, and remove the bean in a finally block. The agent context, deployer
 * id and child managers are cached on first use, so the mode and AGENT_ID must be settled before
 * those are first read. Resources created early under the name "AppSvcs Resource" are found again
 * by that name in later steps, so step order matters.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.cms.client.common.CMSConstants;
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
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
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
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Action Manager for AS CFG (Creation and Removal).
 */
public class NewASActionMgr extends com.garderen.config.client.mgr.ActionMgrBase
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(NewASActionMgr.class.getName());

    /**
     * Resource path of the wizard description that getWizardName hands back to the framework.
     */
    static public final String WIZARD_NAME = "/com/garderen/as/config/wizard/newas.xml";

    /**
     * Read only by getComponentUpdates; while it is false that method returns null instead of an
     * update for the AS config id.
     */
    private boolean mCreated = false;
    /**
     * Single JDBC child manager shared by getNewJDBCActionMgr and getNewJDBCActionMgrForCfgAction;
     * whichever getter runs first creates it, so both always hand out the same instance.
     */
    private NewJDBCActionMgr mNewJDBCActionMgr;

    // all variables used in action steps

    public static final String TRUE   = "1";
    /**
     * String flags returned by hasDataSource and inMgmtCDS, kept as "1" and "0" strings rather
     * than booleans.
     */
    public static final String FALSE  = "0";

    /**
     * Wizard property names: AGENT_ID selects the agent in standalone mode, PORT is verified,
     * populated and passed to the deployer, and DA_DIRECTORY is the deployer docroot.
     */
    public static final String AGENT_ID = "AgentId";
    public static final String PORT     = "HttpPort";
    public static final String DA_DIRECTORY     = "DADestinationDirectory";

    /**
     * Default data source JNDI name, returned by getDataSourceJNDIName in management mode and
     * whenever the standalone property is empty or cannot be read.
     */
    public static final String AS_TX_DATASOURCE_NAME = "vignette.jdbc.VgnTxDataSource";

    /**
     * Main template, processed first by doConfigSpaceOperations; a non-OK status from it stops the
     * later templates from running.
     */
    static public final String AS_TEMPLATE_NAME = "/com/garderen/as/config/template/as_cfg.xml";

    /**
       Patch 7305 template
    */
    static public final String PATCH7305_AS_TEMPLATE_NAME = "/com/garderen/as/config/template/patch7305_as_cfg.xml";
    static public final String DELIVERY_AS_TEMPLATE_NAME = "/com/garderen/as/config/template/delivery_as_cfg.xml";
    /**
     * Processed only in management mode, after the two AS templates, although getTemplateNames
     * always lists it.
     */
    static public final String PREVIEW_NODE_TEMPLATE_NAME = "/com/garderen/as/config/template/previewnode_cfg.xml";

    /**
     * IN_APP_SERVER holds YES or NO and is compared ignoring case by isStandaloneandInAppServer;
     * DATASOURCE_JNDI_NAME replaces the default data source name only in standalone mode.
     */
    public static final String IN_APP_SERVER        = "InAppServer";
    public static final String DATASOURCE_JNDI_NAME = "DataSourceJNDIName";

    /**
     * Compared with equalsIgnoreCase, so "yes" or "Yes" also turns on search, archive or the
     * in-app-server option.
     */
    public static final String YES   = "YES";
    public static final String NO    = "NO";
    public static final String SKIP  = "SKIP";

    // Handler Constants
    public static final String VMC_APPSVCS_HANDLER            = "AppSvcs Handler";
    /**
     * Name and class of the handler that registerAppsvcsHandler registers; the name is also the
     * key getRegisteredHandlerCfgId matches against each handler's NAME variable.
     */
    public static final String VMC_APPSVCS_HANDLER_CLASSNAME  = "com.garderen.as.endpoints.vctd.AppServiceHandler";
    /**
     * Instance identifier given to the deployer that createAppSvcsDeployer creates.
     */
    public static final String APPSVCS_DEPLOYER_NAME          = "Appsvcs";

    /**
     * Suffix appended to the deployer's config directory to form the default docroot when
     * DA_DIRECTORY is empty.
     */
    public static final String APPSVCS_DOCROOT    = "/appsdir";
    /**
     * Content type names; getRegisteredHandlerCfgId accepts any registered content type id that
     * ends with one of these.
     */
    public static final String STATICFILE_STR = "StaticFile";
    public static final String RECORD_STR     = "Record";
    public static final String TAXONOMY_STR   = "Taxonomy";

    /**
     * Handler names looked up by the path mapping and content association steps; if no handler
     * with the name is registered, the step fails with an error status.
     */
    public static final String PATHMAPPING_HANDLER         = "Path Mapping Handler";
    public static final String CONTENTASSOCIATION_HANDLER  = "Content Association Handler";

    /**
     * Read by isSearchEnabled and isArchiveEnabled; getProperties gives both a default of NO, so
     * search and archive steps are left out unless the wizard changes them.
     */
    public static final String ENABLE_SEARCH =  "EnableSearch";
    public static final String ENABLE_ARCHIVE = "EnableArchive";

    /**
     * Values for mContainerType: servlet by default, EJB once setASBundle receives a bundle that
     * reports EJB.
     */
    public static final String CONTAINER_TYPE_SERVLET = "Servlet";
    public static final String CONTAINER_TYPE_EJB  = "EJB";

    /**
     * Keys and file name written by createPropertyFileEntries, which records this node's config id
     * and config file path.
     */
    public static final String CONFIGFILE_PROP      = "vignette.as.configFile";
    public static final String CONFIGID_PROP        = "vignette.as.configId";
    public static final String VGNCFG_PROPERTIES = "vgncfg.properties";

    // If the configuration is done as a part of a Content Management
    // Service node System instance, mAppSvcsDACfgId is set to null. Otherwise,
    // it points to the the deployment agent config id specific to the
    // AS node.

    private String mAppSvcsDACfgId = null;
    /**
     * True only after setASBundle; it selects management mode everywhere, including which steps
     * getActionStepMgr adds and whether ids are read from the bundle or from properties.
     */
    private boolean  mInMgmtCDS      = false;
    /**
     * Optional CDS id set by setCDSConfigId; consulted only in standalone mode, and when null or
     * empty getCDSComponent falls back to the base class's config component.
     */
    private String  mCDSConfigId   = null;
    /**
     * Assigned together with mInMgmtCDS in setASBundle, so the management-mode branches can read
     * it.
     */
    private ASBundle mASBundle       = null;
    private String  mContainerType = CONTAINER_TYPE_SERVLET;

    /**
     * The handle to the AgentContext
     */
    private IAgentContext mAgentContext;
    /**
     * Child managers created lazily once and then reused, so values set on them, such as a parent
     * id, stay on the cached instance between calls.
     */
    private NewLoggingActionMgr       mNewLoggingActionMgr;
    private ConfigureSearchActionMgr  mConfigureSearchActionMgr;
    private ConfigureArchiveActionMgr mConfigureArchiveActionMgr;

    /**
     * Scratch message object reused for logging; every method that logs overwrites it, so it
     * carries no state from one call to the next.
     */
    private MsgObject mMsgObject;

    /**
     * Returns NewJDBCActionMgr for ActionMgrBase CfgAction.
     * This is different from getNewJDBCActionMgr in that
     * AgentContext and ActionMgrEnv are not being set.
     **/
    public NewJDBCActionMgr getNewJDBCActionMgrForCfgAction()
        throws ConfigException
    {
        try
        {
            // If getNewJDBCActionMgr ran earlier, the cached instance already carries the env and
            // agent context pushed then; if this getter runs first, the instance has neither until
            // the other getter is called.
            if (mNewJDBCActionMgr == null)
            {
                mNewJDBCActionMgr = new NewJDBCActionMgr();
            }
            return mNewJDBCActionMgr;
        }
        catch(Exception ex)
        {
            // Any failure while creating the manager is rethrown as ConfigException, the only
            // checked exception this method declares.
            throw new ConfigException(ex);
        }
    }

    /**
     * Returns NewJDBCActionMgr.
     **/
    public NewJDBCActionMgr getNewJDBCActionMgr()
        throws ConfigException
    {
        try
        {
            if (mNewJDBCActionMgr == null)
            {
                mNewJDBCActionMgr = new NewJDBCActionMgr();
            }
            // now set the agent context and action manager env
            mNewJDBCActionMgr.setActionMgrEnv(getActionMgrEnv());
            // Pushed on every call, not only when the instance is created, so the child always
            // gets the current env and context; getAgentContext may itself resolve the agent on
            // first use.
            mNewJDBCActionMgr.setAgentContext(getAgentContext());

            return mNewJDBCActionMgr;
        }
        catch(Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    // local operations

    public ConfigStatus createSystemDBResource()
    {
        IConfigOps ops = null;

        try
        {
            // Returns the injected local bean if present, otherwise a JNDI lookup of the remote
            // bean; the finally block removes it on every path, including the early error return.
            ops = new ConfigOpsBeanHelper().getBean();

            // create each property and add it to list
            ArrayList list = new ArrayList();

            // The type id comes from the bundle in management mode or from the CMS product path
            // otherwise; the name "AppSvcs Resource" is the key that later steps pass to
            // getResource to find this resource.
            ConfigProperty prop = new ConfigProperty("ResourceTypeCfgId");
            prop.setValue(getDBResourceRegId());
            list.add(prop);

            prop = new ConfigProperty("ResourceName");
            prop.setValue("AppSvcs Resource");
            list.add(prop);

            // Get the jdbc properties from the custom action manager for jdbc.
            // It introspects to retrieve the properties.  Since the custom
            // action manager is persisted, the form properties are retained,
            // and although they don't match exactly what is needed here,
            // they are recognized as those needing a value.  Hence, we add
            // the new action manager here even if it's persisted to set those
            // attributes with values it has.

            // set the property parentId back to original, as set during
            // construction
            getNewJDBCActionMgr().setParentId(getASCfgId());

            // getNewJDBCActionMgr is called again for each property, re-pushing env and context
            // every time; each JDBC property gets the JDBC manager's current value, so the
            // wizard's database settings flow into this batch.
            ConfigProperty[] jProps = getNewJDBCActionMgr().getProperties();

            for (int i = 0; i < jProps.length; i++)
            {
                String value = getNewJDBCActionMgr().getPropertyValue(jProps[i].getName());
                jProps[i].setValue(value);
                list.add(jProps[i]);
            }

            // create a string array and move the properties into it, so we can send the array
            // to ConfigOps
            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[]) list.toArray(propArray);

            // Values are logged only at debug level, and the property named DatabasePassword is
            // masked: it logs "DatabasePassword=****" while "ResourceName=AppSvcs Resource" is
            // logged as it is.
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

            // ADD_EP_MAPPING on the CDS resources container creates the resource; an error status
            // from the batch is returned unchanged, while a thrown exception becomes an error
            // status in the catch.
            ConfigActionResult result = ops.doBatchAction(getCDSResourceId(),
                                               "ADD_EP_MAPPING", null, propArray, true);
            if (result.getConfigStatus().isError())
            {
                return result.getConfigStatus();
            }
        }
        catch(Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
        finally
        {
            // Failures while removing the bean are swallowed so they cannot replace the status
            // already chosen by the try or catch block.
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

        return ConfigStatus.getOK();
    }

    public ConfigStatus createSystemDSResource()
    {
        IConfigOps ops = null;

        try
        {
            ops = new ConfigOpsBeanHelper().getBean();

            // create each property and add it to list
            ArrayList list = new ArrayList();

            // Same flow as createSystemDBResource, but with the data source resource type id and a
            // single ResourceValue holding the JNDI name; it reuses the resource name "AppSvcs
            // Resource" with a different type id.
            ConfigProperty prop = new ConfigProperty("ResourceTypeCfgId");
            prop.setValue(getDSResourceRegId());
            list.add(prop);

            prop = new ConfigProperty("ResourceName");
            prop.setValue("AppSvcs Resource");
            list.add(prop);

            prop = new ConfigProperty("ResourceValue");
            prop.setValue(getDataSourceJNDIName());
            list.add(prop);

            // create a string array and move the properties into it, so we can send the array
            // to ConfigOps
            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[]) list.toArray(propArray);

            // No value is masked here, unlike the DB variant, because this property list holds no
            // password.
            for (int i=0; i < propArray.length; i++)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug(propArray[i].getName() + "=" + propArray[i].getValue());
                }
            }

            ConfigActionResult result = ops.doBatchAction(getCDSResourceId(),
                                        "ADD_EP_MAPPING", null, propArray, true);

            if (result.getConfigStatus().isError())
            {
                return result.getConfigStatus();
            }
        }
        catch(Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
        finally
        {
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

        return ConfigStatus.getOK();
    }

    public ConfigStatus populateDirectories()
        throws ConfigException
    {
        return ConfigStatus.getOK();
    }

    /**
     * Checks the database settings through the agent's JDBC operations using the JDBC manager's
     * driver class, URL and properties with substitution variables removed; the mode flag is
     * passed as a Boolean, and any exception becomes an error status instead of propagating.
     */
    public ConfigStatus verifyDBInfo()
    {
        try
        {
            // to verify we always use driver props for
            // we use driver, not datasource (even if in appsrvr)
            return getAgentContext().getJDBCOps().verifyDBInfo(
                                                        getNewJDBCActionMgr().getDriverClass(),
                                                        getNewJDBCActionMgr().getDriverURLNoSubstitionVariable(),
                                                        getNewJDBCActionMgr().getDriverPropsObjectNoSubstitionVariable(),
                                                        new Boolean(isInMgmtCDS()));
        }
        catch (Exception ex)
        {
           return ConfigStatus.createError(ex);
        }
    }

    public String getCastorDBType()
        throws ConfigException
    {
        // Maps the JDBC manager's DatabaseType property to an engine type name through
        // JDBCComponent.getCastorEngineType.
        String dbtype = getNewJDBCActionMgr().getPropertyValue("DatabaseType");
        return JDBCComponent.getCastorEngineType(dbtype);
    }

    public String getWizardName()
    {
        return WIZARD_NAME;
    }

    /**
     * Always lists three templates, including the preview node template that
     * doConfigSpaceOperations processes only in management mode.
     */
    public String[] getTemplateNames()
    {
        String[] templates = new String[3];
        templates[0] = AS_TEMPLATE_NAME;
        templates[1] = PATCH7305_AS_TEMPLATE_NAME;
        templates[2] = PREVIEW_NODE_TEMPLATE_NAME;
        return templates;
    }

    /**
     * Combines this manager's seven own properties with those of new JDBC, logging, search and
     * archive managers, in that order; the child properties come from new instances, not from the
     * cached children, so the list does not depend on earlier configuration state.
     */
    public ConfigProperty[] getProperties()
    {
        ArrayList list = new ArrayList();

        ConfigProperty prop = new ConfigProperty(AGENT_ID, "Id of agent on which the Content Management Services Runtime (Application Services) will be created");
        list.add(prop);

        prop = new ConfigProperty(PORT, "HTTP server port. Required Property.");
        list.add(prop);

        prop = new ConfigProperty(IN_APP_SERVER,
                            "Is the Content Management Services Runtime (Application Services) going to be running inside application server? Choices are YES or NO");

        list.add(prop);

        prop = new ConfigProperty(DATASOURCE_JNDI_NAME,
            "Application server Data Source JNDI name. Connection is not validated at configuration time, make sure settings on the pool are correct.");
        list.add(prop);

        prop = new ConfigProperty(DA_DIRECTORY, "Destination directory(docroot) where deployment agent will deposit static content. " +
                                "Content Management Services Runtime (Application Services) will upload files from this location into the search engine.");

        list.add(prop);

        prop = new ConfigProperty(ENABLE_SEARCH , "Enable the ability to do searching with Content Management Services Runtime (Application Services)");
        prop.setValue(NO);
        list.add(prop);

        prop = new ConfigProperty(ENABLE_ARCHIVE , "Enable the ability to do archiving with Content Management Services Runtime (Application Services)");
        prop.setValue(NO);
        list.add(prop);

        // get and add the jdbc properties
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
        propArray = (ConfigProperty[]) list.toArray(propArray);
        return propArray;
    }

    public ConfigStatus validateProperties()
    {
        // no cross checking required

        return ConfigStatus.getOK();
    }

    public ActionStepMgr getActionStepMgr()
    {
        // Builds the ordered steps: config-space templates, local operations, commit, stop the DA,
        // then static file and record subscriptions, path mapping, taxonomy, metadata schema,
        // content association, optional search, app service handler, optional archive, and agent
        // start. Nine steps are always present; standalone mode adds three more, and search and
        // archive add one each when enabled, giving between 9 and 14 steps. The static file step
        // needs the DA stopped first, and the path mapping step needs the StaticFile content type
        // that step adds.
        ActionStepMgr mgr = new ActionStepMgr(4);
        mgr.addStep(new ASCSActionStep());
        mgr.addStep(new ASLocalActionStep());
        mgr.addStep(new CommitStep());
        mgr.addStep(new StopDeploymentAgentStep());
        mgr.addStep(new AddStaticFileSubscription());
        mgr.addStep(new AddRecordSubscription());
        // Path mapping, delivery metadata schema and the final agent start are added only in
        // standalone mode; a management-mode list contains none of these three steps.
        if (!mInMgmtCDS)
        {
           mgr.addStep(new ConfigurePathMappingHandler());
        }
        mgr.addStep(new AddTaxonomySubscription());
        if(!mInMgmtCDS)
        {
            mgr.addStep(new ConfigureDeliveryMetadataSchema());
         }
        mgr.addStep(new ConfigureContentAssociationHandler());
        // If reading ENABLE_SEARCH throws ConfigException, the search step is quietly left out,
        // the same as for any value other than YES.
        try
        {
          logger.debug("SearchEnabled " + this.getPropertyValue(ENABLE_SEARCH));
          if(this.isSearchEnabled())
          {
             mgr.addStep(new ConfigureSearchStep());
          }
        }
        catch(com.garderen.config.client.common.ConfigException ce)
        {
        }
        mgr.addStep(new ConfigureAppServiceHandler());
        // Same rule for archiving: a ConfigException while reading ENABLE_ARCHIVE leaves the
        // archive step out without reporting anything.
        try
        {
         logger.debug("ArchiveEnabled " + this.getPropertyValue(ENABLE_ARCHIVE));
          if(this.isArchiveEnabled())
          {
             mgr.addStep(new ConfigureArchiveStep());
          }
        }
        catch(com.garderen.config.client.common.ConfigException ce)
        {
        }
        if (!mInMgmtCDS)
        {
          mgr.addStep(new StartDeploymentAgentStep()); // has to be the last step
        }
        return mgr;
    }

    public ComponentUpdate[] getComponentUpdates()
    {
        ComponentUpdate[] updates = null;

        // Returns null unless mCreated is true, in which case one update for the AS config id is
        // returned; an exception while resolving that id, such as an unresolved CDS component, is
        // swallowed and also yields null.
        try
        {
            if (mCreated)
            {
                updates = new ComponentUpdate[1];
                updates[0] = new ComponentUpdate(getASCfgId(), 4);
            }
        }

        // if this is a remove then we have no ids so ignore it.
        catch (Exception ex)
        {
        }

        return updates;
    }

    /**
     * Set as bundle for Mgr
     **/
    public void setASBundle(ASBundle bundle)
    {
        // Switches permanently into management mode; nothing in the class resets the flag. Call it
        // before getAgentContext, getActionStepMgr or getDACfgId, because the agent context is
        // cached on first use and the step list is fixed when it is built.
        mInMgmtCDS = true;
        mASBundle = bundle;
        if (bundle.getIsEJB()== true)
        {
           mContainerType = CONTAINER_TYPE_EJB;
        }
    }

    /**
     * Returns NewLoggingActionMgr.
     **/
    public NewLoggingActionMgr getNewLoggingActionMgr()
       throws ConfigException
    {
        // Created once with the agent context and env current at that moment; later calls return
        // the same instance even if either has since changed.
        if (mNewLoggingActionMgr == null)
        {
            mNewLoggingActionMgr = new NewLoggingActionMgr(
                                            getAgentContext(),
                                            getActionMgrEnv(),
                                            null);
        }
        return mNewLoggingActionMgr;
    }

    /**
     * Return the default wf definition id.
     */
    public String getDefaultWfDefinitionId()
       throws ConfigException
    {
        // Management mode generates a new WfDefinition object id on each call rather than caching
        // one, and a generation failure becomes an INVALID_STATE ConfigException; standalone mode
        // returns an empty string.
        if (mInMgmtCDS)
        {
         try {
                return ObjectId.generateNew(CMSConstants.WfDefinition.TYPE).toString();
             }
             catch (CMSException cmse)
             {
             throw new ConfigException(
             ConfigErrorCode.INVALID_STATE,
                                               "Failed to generate id.", cmse);
               }
        }
        else
        {
          return "";
        }
    }

    /**
     * Returns a list of agents to the GUI to use for the property.
     **/
    public ListItem[] getAgents()
       throws ConfigException
    {
        // Builds one list entry per configured agent, with label "name on host" and value the
        // agent config id; for example an agent named a1 on host h1 is shown as "a1 on h1". With
        // no agents the array is empty.
        CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
        CSAgentComponent[] agents = csComp.getConfigAgents();

        ListItem[] items = new ListItem[agents.length];

        for (int i = 0; i < agents.length; i++)
        {
            items[i] = new ListItem();
            items[i].setLabel(agents[i].getName() + " on " + agents[i].getHost());
            items[i].setValue(agents[i].getConfigId());
        }

        return items;
    }

    /**
     * Return true if we are standalone false otherwise
     **/
    public boolean isStandalone()
    {
        return !mInMgmtCDS;
    }

    /**
     * Whether data source is needed or not.
     **/
    public boolean isDataSourceNeeded()
    {
        // True for every management-mode node and for standalone nodes whose IN_APP_SERVER is YES;
        // doLocalOperations uses it to decide whether to create the data source resource.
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

    public boolean isStandaloneandInAppServer()
    {
        if (isStandalone())
        {
            try
            {
                // An unset property leads equalsIgnoreCase to throw on null, and the catch turns
                // that into false, so a missing value counts the same as NO.
                return (getPropertyValue(IN_APP_SERVER).equalsIgnoreCase(YES)) ? true : false;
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

    //
    // Local Attributes
    //

    public String getDBResourceRegId()
       throws ConfigException
    {
       try
       {
         // Standalone builds the id from the CMS product config id: a product id P gives
         // P/NODE_NAME/DB_RESOURCETYPE with the two RegResourceTypeComponent constants filled in.
         // Any failure, including from the bundle, is rethrown as ConfigException.
         if (mInMgmtCDS)
       {
                 return mASBundle.getDBResourceRegId();
       }
             else
             {
                 CMSComponent cmsComp = this.getCMSComponent();
                 CMSProduct   cmsProd   = cmsComp.getCMSProduct();

                 return cmsProd.getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME +
                              "/" + RegResourceTypeComponent.DB_RESOURCETYPE;
             }
     }
     catch (Exception ex)
     {
            throw new ConfigException(ex);
     }
    }

    public String getDSResourceRegId()
        throws ConfigException
     {
         try
     {
       // Standalone returns the product config id plus "/resourcetypes/Generic", a fixed path
       // rather than the RegResourceTypeComponent constants used for the DB and directory types.
       if (mInMgmtCDS)
             {
                 return mASBundle.getDSResourceRegId();
             }
             else
             {
               CMSComponent cmsComp = this.getCMSComponent();
               CMSProduct   cmsProd   = cmsComp.getCMSProduct();

               return cmsProd.getConfigId() + "/" + "resourcetypes/Generic";
             }
     }
     catch (Exception ex)
     {
            throw new ConfigException(ex);
     }
    }

    public String getASCfgId()
        throws ConfigException
    {
        // The AS node sits directly under the CDS component: a CDS id of cds1 gives cds1/as. Every
        // path and config id this class builds for the node derives from this value, so a wrong
        // CDS component moves all of them.
        return getCDSComponent().getConfigId() + "/" + "as";
    }

    // parent operations

    public CDSComponent getCDSComponent()
        throws ConfigException
    {
        CDSComponent cdsComp = null;

         // Management mode wraps the bundle's CDS id; standalone uses mCDSConfigId when it is set,
         // otherwise casts the base class's config component, which throws ClassCastException if
         // that component is not a CDSComponent. A new component object is built on each call.
         if (mInMgmtCDS)
     {
             String cdsId = mASBundle.getCDSConfigId();
        cdsComp = new CDSComponent(cdsId, getIConfigSpace());

    }
    else
    {
            if (mCDSConfigId == null || mCDSConfigId.length() == 0)
            {
              cdsComp = (CDSComponent) getConfigComponent();
            }
            else
            {
              cdsComp = new CDSComponent(mCDSConfigId, getIConfigSpace());
            }

    }

     return cdsComp;
    }

    public StageComponent getStageComponent()
        throws ConfigException
    {
        StageComponent stageComp = null;

        // Management mode reads the stage id from the bundle; standalone asks the CDS component
        // for its stage, so it follows whichever CDS getCDSComponent resolves.
        if (mInMgmtCDS)
        {
           String stageId = mASBundle.getStageConfigId();
           stageComp = new StageComponent(stageId, getIConfigSpace());
        }
        else
        {
           stageComp = this.getCDSComponent().getStageComponent();
        }

        return stageComp;
    }

    public String getStageId()
    throws ConfigException
    {
        return getStageComponent().getConfigId();
    }

    public CMSComponent getCMSComponent()
        throws ConfigException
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

    public String getCDSResourceId()
        throws ConfigException
    {
        return getCDSComponent().getResourcesCfgId();
    }

    public String getStageResourceId()
    throws ConfigException
    {
        // Management mode forms the id as the bundle's stage id plus "/resources" without building
        // a stage component; standalone asks the stage component for it.
        if (mInMgmtCDS){
           return mASBundle.getStageConfigId() + "/resources";
        }
        return getStageComponent().getResourcesCfgId();
    }

    public String getAgentCfgId()
        throws ConfigException
    {
        try
        {
            // Management mode takes the agent id from the bundle; standalone uses the AGENT_ID
            // wizard property, so that property must be set before any agent-dependent call such
            // as getAgentContext or getAgentComponent.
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

    public String getCDSCfgId()
        throws ConfigException
    {
          return getCDSComponent().getConfigId();
    }

    public String getDACfgId()
        throws ConfigException
    {
       // Management mode returns the bundle's DA id. Standalone creates the AppSvcs deployer on
       // first request and caches the id it produced, so the first caller of getDACfgId, directly
       // or through getStaticFileDirectory, getDAComponent or the stop and start steps, triggers
       // deployer creation.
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

    // local properties

    public String getRelativeConfigFile()
        throws ConfigException
    {
        // Path relative to the agent working directory: a CDS id of cds1 gives
        // cds1/as/conf/as.cfg; getConfigFile prefixes and normalizes it.
        return getASCfgId() + "/conf/as.cfg" ;
    }

    public String getASType()
        throws ConfigException
    {
       return "as";
    }

    public String getActiveConfigAgentId()
    {
        try
        {
            // Returns null instead of throwing when the agent id cannot be resolved.
            return getAgentCfgId();
        }
        catch(Exception ex)
        {
            return null;
        }
    }

    // Installation Information operations

    public ConfigStatus verifyPort()
            throws ConfigException

    {
        // get the properties
        String strPort = getPropertyValue(PORT);

        if (logger.isDebugEnabled())
        {
            logger.debug("Going to verify if port : " + strPort + " is unoccupied");
        }

        // first get the http port value from the panel
        Integer intPort = null;
        // A value such as 8080 parses and is then checked with the agent's free-port test; a value
        // like "80x", or an unset property, fails here with "... is not an integer", since new
        // Integer also rejects null.
        try
        {
            intPort = new Integer(strPort);
        }
        catch(NumberFormatException ex)
        {
            throw new ConfigException(strPort + " is not an integer");
        }

        // The free-port check goes through the agent context's file operations, so it reflects the
        // agent that getAgentContext resolved.
        if (!getAgentContext().getFileOps().verifyFreePort(intPort))
        {
            throw new ConfigException(strPort + " is occupied. Please select a different port.");
        }
        return ConfigStatus.getOK();
    }

    public ConfigStatus populatePort()
        throws ConfigException
    {

        // The property is cleared first, so if finding a free port throws, the wizard is left with
        // an empty port instead of a stale value; the failure is rethrown through
        // ConfigException.getOne.
        setPropertyValue(PORT, "");
        try
        {
            Integer intPort = getAgentContext().getFileOps().getFreePort("foo");
            setPropertyValue(PORT, intPort.toString());
        }
        catch(Exception ex)
        {
            throw ConfigException.getOne(this, ex);
        }

        return ConfigStatus.getOK();
    }

    public CSAgentComponent getAgentComponent()
        throws ConfigException
    {
            // A new component is created on every call from the current agent id, so a changed
            // AGENT_ID is picked up here, though not by the agent context already cached in
            // mAgentContext.
            return new CSAgentComponent(getAgentCfgId(), getIConfigSpace());
    }

    public String getLibDir()
        throws ConfigException
    {
        // Uses the agent's own OS file separator: an install directory of /opt/as on a Unix agent
        // gives /opt/as/lib.
        char fs = getAgentContext().getOSInfo().getFileSeparatorChar();
        return getAgentComponent().getInstallationDirectory() + fs + "lib";
    }

    public String getInstallDir()
        throws ConfigException
    {
        CSAgentComponent agent = getAgentComponent();
        return agent.getInstallationDirectory();
    }

    public String getServiceTemplate()
        throws ConfigException
    {
        // Appends a fixed backslash-separated relative path to the install directory instead of
        // using the agent OS separator like the other path builders.
        return getInstallDir() + "\\bin\\wlsvcmgr.cmd";
    }

    public IAgentContext getAgentContext()
        throws ConfigException
    {
        // only get agent on demand not always use the agent context
        if (mAgentContext == null)
        {
            // Cached after the first call: management mode uses the base class's local agent
            // context, standalone the context of the agent named by AGENT_ID. Later changes to the
            // mode or to AGENT_ID do not replace the cached context.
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
     * Creates the six node directories through the agent's file operations in one call. Evaluating
     * getStaticFileDirectory can set DA_DIRECTORY to a default and, in standalone mode, create the
     * deployer, so this step carries those side effects too. The event logger working directory
     * equals the logs directory, so the array holds that path twice.
     */
    public ConfigStatus createDirectories()
        throws ConfigException
    {
        // get fileops interface
        IFileOps fileOps = getAgentContext().getFileOps();

        // build one string array where the dir names are stored
        String[] directories =
        {
            getLogsDirectory(),
            getConfigDirectory(),
            getAppsvcsWorkingDirectory(),
            getStaticFileDirectory(),
            getEventLoggerWorkingDirectory(),
            getEventLoggerResultsDirectory()
        };

        // create each dir from above
        (fileOps).createDirectories(directories);

        return ConfigStatus.getOK();
    }

    public String getConfigFile()
        throws ConfigException
    {
        // The working directory and the relative path are concatenated with no separator inserted,
        // then normalized according to the agent's OS.
        return normalizePath(getAgentWorkingDirectory() +
                             getRelativeConfigFile());
    }

    public String getAppsvcsWorkingDirectory()
        throws ConfigException
    {
        // Same joining scheme as getConfigFile: working directory W and CDS id cds1 give
        // Wcds1/as/working before normalization.
        return normalizePath(getAgentWorkingDirectory() +
                             getASCfgId() + "/working");
    }

    public String getConfigDirectory()
        throws ConfigException
    {
        return normalizePath(getAgentWorkingDirectory() +
                             getASCfgId() + "/conf");
    }

    public String getLogsDirectory()
        throws ConfigException
    {
        return normalizePath(getAgentWorkingDirectory() +
                             getASCfgId() + "/logs");
    }


    public String getLogTemplatePath()
        throws ConfigException
    {
        // Built with the agent OS separator under the install directory, in the adm/logging
        // folder; doConfigSpaceOperations passes it to the logging manager as LogTemplate.
        char fs = getAgentContext().getOSInfo().getFileSeparatorChar();
        String logTemplate = getInstallDir() + fs + "adm" + fs +
                             "logging" + fs + "vgnlog.xml";
        return logTemplate;
    }

    public String getEventLoggerWorkingDirectory()
        throws ConfigException
    {
        // Event logger working files share the node's logs directory; only the results get their
        // own events subdirectory.
        return getLogsDirectory();
    }

    public String getEventLoggerResultsDirectory()
        throws ConfigException
    {
        char fs = getAgentContext().getOSInfo().getFileSeparatorChar();

        // Not normalized again, unlike the other directory getters: it appends the agent separator
        // and "events" to the already normalized logs path.
        return getLogsDirectory() + fs + "events";
    }

    public String normalizePath(String path)
        throws ConfigException
    {
        // Every path getter routes through this method, so normalization follows the agent's OS,
        // and each call may resolve the agent context first.
        return  getAgentContext().getOSInfo().getNormalizedPath(path);
    }

    public String getAgentWorkingDirectory()
        throws ConfigException
    {
        return getAgentComponent().getWorkingDirectory();
    }

    // template operations

    public String hasDataSource()
    {
        // Differs from isDataSourceNeeded: in management mode only an EJB bundle reports a data
        // source here, while isDataSourceNeeded is true for every management node. The answer is
        // the string "1" or "0".
        if (mInMgmtCDS && mASBundle.getIsEJB() )
        {
          return TRUE;
        }

        if (isStandaloneandInAppServer())
        {
              return TRUE;
        }

        return FALSE;
    }

    public String getContainerType()
    {
        return mContainerType;
    }

    public String getAuthPluggable()
    {
        // Chooses one of two implementation class names by mode; doConfigSpaceOperations passes
        // this manager itself to the template processor, so string getters like this one are
        // reachable from the templates.
        if (mInMgmtCDS)
        {
            return "com.garderen.as.server.pluggable.AuthzImpl";
        }
        else
        {
            return "com.garderen.as.server.pluggable.delivery.AuthzImplFalse";
        }
    }

    public String getManagementRegistrationPluggable()
    {
        // Standalone mode returns an empty string rather than null.
        if (mInMgmtCDS)
        {
            return "com.garderen.as.server.pluggable.ManagementRegistrar";
        }
        else
        {
            return "";
        }
    }

    public String inMgmtCDS()
    {
        return (mInMgmtCDS? TRUE : FALSE);
    }

    // Handler operations

    public String getRegisteredHandlerCfgId(String handlerName,
                                            String cttype, String hflags)
        throws ConfigException
    {
        // Two lookup modes. For ALLTYPE, every DA handler id of the CMS component is a candidate.
        // Otherwise the first registered content type whose id ends with cttype is used: with
        // non-empty hflags its handlers matching those flags become candidates, but with empty or
        // null hflags the method returns that type's no-handler id at once and ignores
        // handlerName. Candidates are then matched by the run value of their NAME variable; the
        // first exact match wins and null means none.
        String[] handlerIds = null;

        if (cttype != null && cttype.equals(RegHandlerComponent.ALLTYPE))
        {
            // get handlers from CMS
            handlerIds = getCMSComponent().getDAAllHandlerIds();
        }
        else
        {
            String[] icontents = this.getCMSComponent().getRegisteredContentTypes();
            for (int i = 0; i < icontents.length; i++)
            {
                logger.debug("Looking for "+cttype+" in " + icontents[i]);
                // Suffix match: cttype "Record" matches any registered content type id ending in
                // Record, and the loop stops at the first such id.
                if (icontents[i].endsWith(cttype))
                {
                    RegContentTypeComponent registeredCT = new RegContentTypeComponent(
                                                                    icontents[i], getIConfigSpace());

                    // handler preference of "" indicate that the caller wants all handler ids for this content type
                    if (hflags != null && hflags.length() > 0)
                    {
                        handlerIds = registeredCT.getHandlerCfgIds(hflags);
                    }
                    else
                    {
                        return registeredCT.getRegHandlerComponent(RegHandlerComponent.HANDLER_TYPE_NOHANDLER).getConfigId();
                    }
                    break;
                }
            }
        }

        //
        // If handlerIds not null check for handlerName match
        //

        if (handlerIds == null)
        {
            // Reached when no content type matched or no handler ids were found; callers treat
            // null as "not registered".
            return null;
        }

        for(int j = 0; j < handlerIds.length; j++)
        {
            ConfigVariable var = this.getIConfigSpace().getVariable(handlerIds[j]+"/"+RegHandlerComponent.NAME, true);
            // Handlers whose NAME variable is missing or null are skipped rather than compared.
            if (var != null && var.isNull() == false)
            {
                if(handlerName.equals(var.getRunValue()) == true)
                {
                    return handlerIds[j];
                }
            }
        }

        return null;
    }

    public ConfigStatus registerAppsvcsHandler()
    {
        IConfigOps ops = null;
        logger.debug("Register Content Management Services Runtime (Application Services) Handler");

        try
        {

            // Makes registration idempotent: if a handler with this name is already among the
            // ALLTYPE handlers, nothing is submitted and OK is returned.
            String handlerId = getRegisteredHandlerCfgId(VMC_APPSVCS_HANDLER, RegHandlerComponent.ALLTYPE, "");
            if (handlerId != null && handlerId.length() > 0)
            {
            logger.debug("Content Management Services" +
                          " Runtime (Application Services) handler(search) is already registered");
                return ConfigStatus.getOK();
            }
            if (logger.isInfoEnabled())
            {
            mMsgObject = new StringMsgObject("Register search handler");
                logger.info(mMsgObject);
            }

            ops = new ConfigOpsBeanHelper().getBean();

            // create each property and add it to list
            ArrayList list = new ArrayList();

            // ResourceTypeName carries the DB resource type id, and ContentTypeName ALLTYPE
            // registers the handler for all content types.
            ConfigProperty prop = new ConfigProperty("ResourceTypeName");
            prop.setValue(getDBResourceRegId());
            list.add(prop);

            prop = new ConfigProperty("ContentTypeName");
            prop.setValue(RegHandlerComponent.ALLTYPE);
            list.add(prop);

            prop = new ConfigProperty("HandlerType");
            // assigned by system
            prop.setValue("");
            list.add(prop);

            prop = new ConfigProperty("HandlerTypeDesc");
            prop.setValue(VMC_APPSVCS_HANDLER);
            list.add(prop);

            prop = new ConfigProperty("HandlerClassname");
            prop.setValue(VMC_APPSVCS_HANDLER_CLASSNAME);
            list.add(prop);

        prop = new ConfigProperty("HandlerArgs");
            prop.setValue("");
            list.add(prop);

            prop = new ConfigProperty("HandlerCfgClassname");
            prop.setValue("");
            list.add(prop);

            // create a string array and move the properties into it, so we can send the array
            // to ConfigOps
            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[]) list.toArray(propArray);

            // Registration is submitted to the CMS component, not the CDS or DA; unlike the
            // resource creators, exceptions here are wrapped through ConfigException.getOne before
            // becoming a status.
            ConfigActionResult result = ops.doBatchAction(getCMSComponent().getConfigId(),
                                                       "REGISTER_HANDLER",
                                                       null, propArray, true);
            if (result.getConfigStatus().isError())
            {
                return result.getConfigStatus();
            }
        }
        catch(Exception ex)
        {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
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

        return ConfigStatus.getOK();
    }

    public ConfigStatus createAppSvcsDeployer()
    {
        IConfigOps ops = null;

        logger.debug("Creating Content Management Services Runtime (Application Services) Deployer");

        try
        {
            // Called from getDACfgId on first use in standalone mode; this method is the only
            // place mAppSvcsDACfgId is assigned.
            if (logger.isInfoEnabled())
            {
                mMsgObject = new StringMsgObject("Content Management Services Runtime " +
                                                 "(Application Services) Deployer(AppSvcsDA)");
                logger.info(mMsgObject);
            }

            ops = new ConfigOpsBeanHelper().getBean();

            ArrayList list = new ArrayList();

            ConfigProperty prop = new ConfigProperty("DAInstanceIdentifier");
            prop.setValue(APPSVCS_DEPLOYER_NAME);
            list.add(prop);

            // The deployer is placed on the same agent and host as this node and uses the node's
            // PORT property as its HTTP port, with SSL turned off.
            prop = new ConfigProperty("AgentId");
            prop.setValue(getAgentCfgId());
            list.add(prop);

            prop = new ConfigProperty("HttpHost");
            prop.setValue(getASHost());
            list.add(prop);

            prop = new ConfigProperty("HttpPort");
            String httpPort = getPropertyValue(PORT);
            logger.debug("Content Management Services Runtime " +
                         "(Application Services) deployer http port " + httpPort);
            prop.setValue(httpPort);
            list.add(prop);

            prop = new ConfigProperty("HttpEnableSSL");
            prop.setValue("false");
            list.add(prop);

            //get agent logging config. properties and copy values from framework
            ConfigProperty[] props = (new NewLoggingActionMgr()).getProperties();
            // Property names come from a new logging manager, but each value is read from this
            // manager's own properties, so the deployer takes the wizard's logging settings.
            for (int i=0; i < props.length; i++)
            {
               props[i].setValue(getPropertyValue(props[i].getName()));
               list.add(props[i]);
            }

            // create a string array and move the properties into it, so we can send the array
            // to ConfigOps
            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[]) list.toArray(propArray);

            // Submitted with CREATE_DAGENT to the DA container under the CDS component, whose path
            // is the CDS config id plus the container prefix.
            ConfigActionResult result = ops.doBatchAction(getCDSComponent().getConfigId() + "/" +
                                                        CDSComponent.DA_CONTAINER_PREFIX,
                                                        "CREATE_DAGENT"  , null,
                                                        propArray, true );

            if (result.getConfigStatus().isError())
            {
                return result.getConfigStatus();
            }
            else
            {
                ComponentUpdate[] updates = null;
                updates = result.getComponentUpdates();
                // The config id of the first component update becomes the cached deployer id; a
                // result with no updates is reported as an error and leaves the cache empty, so
                // the next getDACfgId call tries again.
                if (updates.length > 0)
                {
                        mAppSvcsDACfgId = updates[0].getConfigId();
                }
        else
        {
                mMsgObject = ConfigMsg.getMsgObject("25");
                return ConfigStatus.createError(mMsgObject);
        }
            }
        }
        catch(Exception ex)
        {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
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

        return ConfigStatus.getOK();
    }

    /**
     * Standalone-only step that points the static file content type's ALL deployment type at the
     * path mapping handler and at the CDS DB resource. It needs createSystemDBResource to have
     * created "AppSvcs Resource" and the static file step to have added the StaticFile content
     * type, both of which getActionStepMgr places earlier.
     */
    public ConfigStatus doConfigurePathMappingHandler()
    {
        IConfigOps ops = null;
        ConfigActionResult result = null;

        try
        {
            ops = new ConfigOpsBeanHelper().getBean();

            DAComponent dacomp = getDAComponent();

            if (dacomp == null)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("26"));
            }
            // Only non-primary handlers registered for StaticFile are candidates; if none is named
            // PATHMAPPING_HANDLER, the step fails with an error status.
            String pathMappingcfgId = getRegisteredHandlerCfgId(PATHMAPPING_HANDLER,
                                    STATICFILE_STR, RegHandlerComponent.NONPRIMARY_HANDLER_TYPE);
            if (pathMappingcfgId == null || pathMappingcfgId.length() == 0)
            {
              return ConfigStatus.createError(ConfigMsg.getMsgObject("27"));
            }
            if (logger.isDebugEnabled())
            {
                logger.debug("Configuring Path mapping handler with config id " + pathMappingcfgId);
            }
            // set subscription and static file handler

            ContentTypeComponent staticFileComp = null;

            staticFileComp = dacomp.getContentTypeComponent(STATICFILE_STR);

            ConfigProperty[] sfprops = new ConfigProperty[2];

            sfprops[0] = new ConfigProperty("HandlerID");
            sfprops[0].setValue(pathMappingcfgId);

            sfprops[1] = new ConfigProperty("ResourceCfgID");

            // The resource is found by DB type and the shared name "AppSvcs Resource", and its
            // parent id is the value stored as ResourceCfgID in the handler configuration.
            String resourceCfgId = getCDSComponent().getResource(RegResourceTypeComponent.
                DB_RESOURCETYPE, "AppSvcs Resource").getParentId();

            if (resourceCfgId == null || resourceCfgId.length() == 0)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("28",
                                                               "AppSvcs Resource"));
            }

            if (logger.isInfoEnabled() && resourceCfgId != null && resourceCfgId.length() > 0)
            {
                mMsgObject = ConfigMsg.getMsgObject("29", resourceCfgId);
                logger.info(mMsgObject);
            }

            sfprops[1].setValue(resourceCfgId);

            // MODIFY_HANDLER_CONFIG is applied to the StaticFile type's ALL deployment type, so
            // the two properties apply to that type as a whole.
            result = ops.doBatchAction(staticFileComp.getALLDeploymentTypeComponent().getConfigId(),
                                       "MODIFY_HANDLER_CONFIG" , null, sfprops, true );
            if (result.getConfigStatus().isError())
            {
                return result.getConfigStatus();
            }
        }
        catch(Exception ex)
        {
           return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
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

        return ConfigStatus.getOK();
    }

    public ConfigStatus doConfigureDeliveryMetadataSchema()
     {
       try
       {
          // Reads the JDBC settings back from the CDS DB resource created earlier, not from the
          // wizard's JDBC manager, and installs the delivery metadata tables through the agent. A
          // resource that is not a JDBCComponent fails the cast, and like any exception is
          // reported with a fixed ConfigMsg message plus the cause.
          JDBCComponent jdbcComp = (JDBCComponent) getCDSComponent().getResource(RegResourceTypeComponent.
                         DB_RESOURCETYPE, "AppSvcs Resource");

          return (getAgentContext().getJDBCOps()).installDeliveryMetadataTables(
                                                                      jdbcComp.getDriverClass(),
                                                                      jdbcComp.getDriverURL(),
                                   jdbcComp.getDriverProperties());
       }
       catch(Exception e)
       {
           return ConfigStatus.createError(ConfigMsg.getMsgObject("424"), e);
       }
    }

    public ConfigStatus doConfigureAppServiceHandler()
    {
        ConfigStatus tempStatus = ConfigStatus.getOK();
        ConfigStatus status = ConfigStatus.getOK();
        IConfigOps ops = null;

        ConfigActionResult result = null;

        try
        {
            // Registration runs first so the lookup below can find the handler; an error status
            // from it ends the step before any bean is obtained.
            tempStatus = registerAppsvcsHandler();
            status.mergeStatus(tempStatus);
            if(status.isError())
            {
               return status;
            }
            ops = new ConfigOpsBeanHelper().getBean();

            ConfigProperty[] sfprops = new ConfigProperty[1];
            DAComponent dacomp = getDAComponent();

            if (dacomp == null)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("26"));
            }

            // Looked up again after registration because registerAppsvcsHandler returns only a
            // status, not the handler id.
            String cfgId = getRegisteredHandlerCfgId(VMC_APPSVCS_HANDLER, RegHandlerComponent.ALLTYPE, "");

            if (cfgId == null || cfgId.length() == 0)
            {
              return ConfigStatus.createError(ConfigMsg.getMsgObject("452"));
            }

            logger.debug("Configuring Search handler with config id "+ cfgId);

            // set type component
            sfprops[0] = new ConfigProperty("HandlerID");
            sfprops[0].setValue(cfgId);

            // Applied to the DA's all-type component, so the handler is not tied to a single
            // content type.
            result = ops.doBatchAction(dacomp.getAllTypeComponent().getConfigId(),
                                       "MODIFY_HANDLER_CONFIG" , null, sfprops, true );
            if(result.getConfigStatus().isError())
            {
                return result.getConfigStatus();
            }
         }
         catch(Exception ex)
         {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
         }
        finally
        {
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
    return ConfigStatus.getOK();
    }

    /**
     * Two dependent batch actions on the deployment agent, run while the preceding step has it
     * stopped: first a directory resource rooted at the static file directory is added to the DA
     * resources, then a StaticFile subscription referencing that resource's parent id. If the
     * first action fails the second is not attempted.
     */
    public ConfigStatus doAddStaticFileSubscription()
    {
        IConfigOps ops = null;
        ConfigActionResult result = null;

        try
        {
            logger.debug("DA is stopped. Add static file record subscription step.");

            ops = new ConfigOpsBeanHelper().getBean();

            DAComponent dacomp = getDAComponent();

            if (dacomp == null)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("26"));
            }

            // Create directory resource

            ConfigProperty[] sfprops = new ConfigProperty[3];

            sfprops[0] = new ConfigProperty("ResourceTypeCfgId");
            // Directory resource type id: taken from the bundle in management mode, or built from
            // the CMS product path in standalone mode.
            sfprops[0].setValue(getDIRResourceRegId());

            sfprops[1] = new ConfigProperty("ResourceName");
            sfprops[1].setValue("AppSvcs Resource");

            sfprops[2] = new ConfigProperty("RootDirectory");
            // May set DA_DIRECTORY to the deployer config directory plus /appsdir when the wizard
            // left it empty.
            sfprops[2].setValue(getStaticFileDirectory());


            result = ops.doBatchAction(dacomp.getResourcesCfgId(),
                                       "ADD_EP_MAPPING" ,
                                       null, sfprops, true );

            if(result.getConfigStatus().isError())
            {
              logger.debug("Failed adding directory resource for DA");
              return result.getConfigStatus();
            }
            if (logger.isInfoEnabled())
            {
            mMsgObject = new StringMsgObject("Created directory resource.");
                logger.info(mMsgObject);
            }

            // set subscription and static file handler

            sfprops = new ConfigProperty[3];

            sfprops[0] = new ConfigProperty("ContentType");
            sfprops[0].setValue(STATICFILE_STR);

            String resourceCfgId = "";

            sfprops[1] = new ConfigProperty("ResourceCfgId");

            // Looked up on the DA, not on the CDS, by the directory type and the name used in the
            // first action.
            resourceCfgId = dacomp.getResource(RegResourceTypeComponent.DIR_RESOURCETYPE,
                                               "AppSvcs Resource").getParentId();

            if (resourceCfgId == null || resourceCfgId.length() == 0)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("31",
                                                              "AppSvcs Resource"));
            }

           if (logger.isDebugEnabled())
           {
               logger.debug("Add StaticFile subscription to use:" + resourceCfgId);
           }

           if (logger.isInfoEnabled() && resourceCfgId != null && resourceCfgId.length() > 0)
           {
               mMsgObject = ConfigMsg.getMsgObject("32", "AppSvcs Resource");
                 logger.info(mMsgObject);
           }

            sfprops[1].setValue(resourceCfgId);

            sfprops[2] = new ConfigProperty("IncludeAll");
            // IncludeAll is YES here, as in the record and taxonomy subscriptions.
            sfprops[2].setValue(YES);

            result = ops.doBatchAction(dacomp.getConfigId(), "ADD_CONTENT_TYPE" ,
                                       null, sfprops, true );

            if(result.getConfigStatus().isError())
            {
              logger.debug("Failed adding StaticFile subscription");
              return result.getConfigStatus();
            }
            logger.debug("Static file subscription added.");
            if (logger.isInfoEnabled())
            {
            mMsgObject = ConfigMsg.getMsgObject("33");
                logger.info(mMsgObject);
            }

        }
        catch(Exception ex)
        {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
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
        return ConfigStatus.getOK();
    }

    /**
     * Subscribes the DA to Record content using the CDS DB resource. In management mode a second
     * action also sets the Record type's default deployment type to the no-handler handler, with
     * empty EP mapping and script values.
     */
    public ConfigStatus doAddRecordSubscription()
    {
        IConfigOps ops = null;
        ConfigActionResult result = null;

        try
        {
            ops = new ConfigOpsBeanHelper().getBean();

            logger.debug("Adding record subscriptions");

            String resourceCfgId = "";

            resourceCfgId = this.getCDSComponent().getResource(RegResourceTypeComponent.DB_RESOURCETYPE,
                                                    "AppSvcs Resource").getParentId();

            if (resourceCfgId == null  || resourceCfgId.length() == 0)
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

            ConfigProperty[] sfprops = new ConfigProperty[3];

            sfprops[0] = new ConfigProperty("ContentType");
            sfprops[0].setValue(RECORD_STR);

            sfprops[1] = new ConfigProperty("ResourceCfgId");
            sfprops[1].setValue(resourceCfgId);

            sfprops[2] = new ConfigProperty("IncludeAll");
            sfprops[2].setValue(YES);

            // A new DAComponent is resolved through getDACfgId and reused below for the
            // management-mode handler change.
            DAComponent dacomp = getDAComponent();
            result = ops.doBatchAction(dacomp.getConfigId(), "ADD_CONTENT_TYPE" ,
                                       null, sfprops, true );

            if (result.getConfigStatus().isError())
            {
              logger.debug("Failed adding Record susbcription");
              return result.getConfigStatus();
            }

            // if management cds do for record

            if (mInMgmtCDS)
            {
                ContentTypeComponent recordComp = null;

                recordComp = dacomp.getContentTypeComponent(RECORD_STR);

                DeploymentTypeComponent defDeploymentType = recordComp.getDefaultDeploymentTypeComponent();

               sfprops = new ConfigProperty[5];

               sfprops[0] = new ConfigProperty("HandlerID");
               // Looked up through the Record content type with empty flags, which makes
               // getRegisteredHandlerCfgId return that type's no-handler id directly.
               sfprops[0].setValue(getRegisteredHandlerCfgId(RegHandlerComponent.
                                   HANDLER_TYPE_NOHANDLER, RECORD_STR,""));

               sfprops[1] = new ConfigProperty("HandlerPreference");

               sfprops[1].setValue(RegHandlerComponent.HANDLER_TYPE_NOHANDLER);
               sfprops[2] = new ConfigProperty("EPMappingID");
               sfprops[2].setValue("");

               sfprops[3] = new ConfigProperty("ScriptType");
               sfprops[3].setValue("");

               sfprops[4] = new ConfigProperty("ScriptName");
               sfprops[4].setValue("");

               result = ops.doBatchAction(defDeploymentType.getConfigId(),
                                          "MODIFY_HANDLER_CONFIG",
                                   null, sfprops, true );
           if (result.getConfigStatus().isError())
           {
              logger.debug("Failed configuring VgnDefault with NoHandler option");
              return result.getConfigStatus();
           }
           if (logger.isInfoEnabled())
           {
               mMsgObject = ConfigMsg.getMsgObject("36");
               logger.info(mMsgObject);
           }
            }

        }
        catch(Exception ex)
        {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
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
        return ConfigStatus.getOK();
    }

    public ConfigStatus isDirectory()
       throws ConfigException
    {
        // Fails only when the agent's file operations report DA_DIRECTORY as a file; every other
        // answer passes this check.
        String dirName = getPropertyValue(DA_DIRECTORY);

        if (getAgentContext().getFileOps().isFile(dirName))
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("37", dirName));
        }

        return ConfigStatus.getOK();
    }

    public String getStaticFileDirectory()
        throws ConfigException
    {
        // Lazily fills DA_DIRECTORY: when it is empty it becomes the normalized deployer config
        // directory plus /appsdir, so the first call has a side effect and may create the deployer
        // through getDACfgId. The stored value is normalized again on return.
        String presentValue = getPropertyValue(DA_DIRECTORY);
        if (presentValue == null || presentValue.length() == 0)
        {
          logger.debug("Deployment destination(DA docroot) is not set. Using a directory path relative to DA config directory");
          DAServicesComponent daService = new DAServicesComponent(getDACfgId(), getIConfigSpace());
          setPropertyValue(DA_DIRECTORY, normalizePath
                                    (daService.getConfigDirectory() + APPSVCS_DOCROOT ));
        }
        return normalizePath(getPropertyValue(DA_DIRECTORY));
    }

    public DAComponent getDAComponent()
        throws ConfigException
    {
        // Resolves the DA id through getDACfgId, then the DA services component, down to its DA
        // child; a new component object is made on each call.
        return new DAComponent(getDAComponentCfgId(), getIConfigSpace());
    }

    public String getDAComponentCfgId()
        throws ConfigException
    {
        String cfgId = getDACfgId();

        DAServicesComponent daService = new DAServicesComponent(cfgId, getIConfigSpace());

            return daService.getDAComponent().getConfigId();
    }

    public String getASHost()
        throws ConfigException
    {
        return getAgentComponent().getHost();
    }

    public String getDIRResourceRegId()
    throws ConfigException
    {
        try
        {
            // Management mode reads the id from the bundle; standalone builds it from the product
            // config id, NODE_NAME and DIR_RESOURCETYPE in the same way as the DB type id.
            if (mInMgmtCDS)
            {
           return mASBundle.getDIRResourceRegId();
        }
        else
        {
               CMSComponent cmsComp = this.getCMSComponent();
               CMSProduct   cmsProd = cmsComp.getCMSProduct();

               return cmsProd.getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME +
                   "/" + RegResourceTypeComponent.DIR_RESOURCETYPE;
        }
    }
    catch (Exception ex)
    {
           throw new ConfigException(ex);
    }
    }

    public String getSearchListener()
    throws ConfigException
    {
      // Returns the search listener class name only when ENABLE_SEARCH is YES, otherwise an empty
      // string; a failure reading the property propagates as ConfigException.
      if (this.isSearchEnabled())
      {
        return "com.garderen.as.server.event.AsSearchRegListener";
      }
      else
      {
          return "";
      }
    }

    public String getArchiveListener()
    throws ConfigException
    {
      if (this.isArchiveEnabled())
      {
        return "com.garderen.as.server.event.ArchiveListener";
      }
      else
      {
          return "";
      }
    }

    public boolean isSearchEnabled()
    throws ConfigException
    {
        String value = getPropertyValue(ENABLE_SEARCH);
        if (value != null)
        {
            if (value.equalsIgnoreCase(YES))
            {
                return true;
            }
        }

        return false;
    }

    public boolean isArchiveEnabled()
    throws ConfigException
    {
    String value = getPropertyValue(ENABLE_ARCHIVE);
        // Same test as isSearchEnabled in one expression: null, or anything other than YES
        // ignoring case, gives false.
        return (value != null && value.equalsIgnoreCase(YES));
    }

    /**
     * Like the record subscription but for Taxonomy, with a fourth property ReinstallTables set to
     * CREATE_NEW; it relies on the same CDS DB resource named "AppSvcs Resource".
     */
    public ConfigStatus doAddTaxonomySubscription()
    {
        IConfigOps ops = null;
        ConfigActionResult result = null;

        try
        {

            ops = new ConfigOpsBeanHelper().getBean();

            logger.debug("Adding Taxonomy subscriptions");

            String resourceCfgId = "";

            resourceCfgId = this.getCDSComponent().getResource(RegResourceTypeComponent.DB_RESOURCETYPE,
                                                    "AppSvcs Resource").getParentId();

            if (resourceCfgId == null  || resourceCfgId.length() == 0)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("38",
                                                                  "AppSvcs Resource"));
            }

            logger.debug("Adding Taxonomy subscriptions to use: " + resourceCfgId);

            if (logger.isInfoEnabled() && resourceCfgId != null && resourceCfgId.length() > 0)
            {
                mMsgObject = ConfigMsg.getMsgObject("39", resourceCfgId);
                logger.info(mMsgObject);
            }


            ConfigProperty[] sfprops = new ConfigProperty[4];

            sfprops[0] = new ConfigProperty("ContentType");
            sfprops[0].setValue(TAXONOMY_STR);

            sfprops[1] = new ConfigProperty("ResourceCfgId");
            sfprops[1].setValue(resourceCfgId);

            sfprops[2] = new ConfigProperty("IncludeAll");
            sfprops[2].setValue(YES);

            sfprops[3] = new ConfigProperty("ReinstallTables");
            sfprops[3].setValue("CREATE_NEW");

            DAComponent dacomp = getDAComponent();

            result = ops.doBatchAction(dacomp.getConfigId(), "ADD_CONTENT_TYPE" ,
                                       null, sfprops, true );

            if (result.getConfigStatus().isError())
            {
                logger.debug("Failed adding Taxonomy susbcription");
                return result.getConfigStatus();
            }
        }

        catch(Exception ex)
        {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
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

        return ConfigStatus.getOK();
    }

    /**
     * Finds the content association handler among all DA handlers and sets it, together with the
     * CDS DB resource, on the DA's all-type component. The resource's tables are not checked here;
     * the debug line only records that they are assumed present.
     */
    public ConfigStatus doConfigureContentAssociationHandler()
    {
        IConfigOps ops = null;
        ConfigActionResult result = null;

        try
        {
            ops = new ConfigOpsBeanHelper().getBean();

            DAComponent dacomp = getDAComponent();

            if (dacomp == null)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("26"));
            }
            String contentAssociationHandlerId = getRegisteredHandlerCfgId(CONTENTASSOCIATION_HANDLER,
                                                                   RegHandlerComponent.ALLTYPE, "");
            if (contentAssociationHandlerId == null || contentAssociationHandlerId.length() == 0)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("40"));
            }
            logger.debug("Configuring Content Association handler with config id "
                         + contentAssociationHandlerId);

            ConfigProperty[] sfprops = new ConfigProperty[2];
            sfprops[0] = new ConfigProperty("HandlerID");
            sfprops[0].setValue(contentAssociationHandlerId);

            sfprops[1] = new ConfigProperty("ResourceCfgID");

            String resourceCfgId = "";

             resourceCfgId = this.getCDSComponent().getResource(RegResourceTypeComponent.DB_RESOURCETYPE,
                                                     "AppSvcs Resource").getParentId();

             if (resourceCfgId == null || resourceCfgId.length() == 0)
             {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("41",
                                                                   "AppSvcs Resource"));
             }

             logger.debug("Taxonomy tables are assumed to be installed in resource: " + resourceCfgId);
             if (logger.isInfoEnabled() && resourceCfgId != null && resourceCfgId.length() > 0)
             {
                mMsgObject = ConfigMsg.getMsgObject("42", resourceCfgId);
                logger.info(mMsgObject);
             }
             sfprops[1].setValue(resourceCfgId);
             result = ops.doBatchAction(dacomp.getAllTypeComponent().getConfigId(),
                             "MODIFY_HANDLER_CONFIG" , null, sfprops, true );
             if (result.getConfigStatus().isError())
             {
                logger.debug("Failed configuring content association handler");
                return result.getConfigStatus();
             }
        }
        catch(Exception ex)
        {
           return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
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
        return ConfigStatus.getOK();
    }

    public void setCDSConfigId(String cdsId)
    {
         // Affects only standalone mode; because getCDSComponent builds a new component on each
         // call, the change applies to every later lookup.
         mCDSConfigId = cdsId;
         logger.debug("Setting CDS config id value as " +  mCDSConfigId);
    }

    public String getDataSourceJNDIName()
    {
        // Management mode always uses the default name. Standalone uses the wizard value when it
        // is non-empty, for example jdbc/MyDS, and falls back to the default when it is null,
        // empty, or reading it throws.
        String dataSrcJNDIName = AS_TX_DATASOURCE_NAME;

        if (!mInMgmtCDS)
        {
            try
            {
                ConfigProperty  prop = this.getProperty(DATASOURCE_JNDI_NAME);
                if (prop != null && prop.getValue() != null && prop.getValue().length() > 0)
                {
                    dataSrcJNDIName = prop.getValue();
                }
            }
            catch (Exception e)
            {
                dataSrcJNDIName = AS_TX_DATASOURCE_NAME;
            }
        }
        if (logger.isDebugEnabled())
        {
            logger.debug("Using " + dataSrcJNDIName + " for AppSvcs Data source");
        }

        return dataSrcJNDIName;
    }

    public ConfigStatus stopDeploymentAgent()
    {
        try
        {
            // Stops the agent process that hosts the deployer; the subscription steps that follow
            // in the step list run while it is stopped. Remote process operations come from the
            // agent component's own context, not the cached getAgentContext.
            DAServicesComponent daService = new DAServicesComponent(
                                                    getDACfgId(), getIConfigSpace());

            // stop vgn agent
            String vgnAgentId = daService.getVgnAgentComponent().getConfigId();

            if (logger.isInfoEnabled())
            {
              mMsgObject = ConfigMsg.getMsgObject("43", vgnAgentId);
                  logger.info(mMsgObject);
            }
            IRemoteVMPOps vmpOps = getAgentComponent().getAgentContext().getRemoteVMPOps();
            // Stopping only when the process is alive lets the step succeed on an agent that is
            // already stopped.
            Boolean res = vmpOps.isAlive(vgnAgentId);

            // we can stop the relevant agent if it is alive
            if (res)
            {
            vmpOps.stopProcess(vgnAgentId);
            }

            if (logger.isInfoEnabled())
            {
               mMsgObject = ConfigMsg.getMsgObject("45", vgnAgentId);
                   logger.info(mMsgObject);
            }
        }
        catch(Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
        return ConfigStatus.getOK();
    }

    public HTTPComponent getHTTPComponent(DAComponent daComp)
       throws ConfigException
    {
        // Scans the agent's aglets and returns an HTTP component for the first one that includes a
        // common.http component; returns null if none does.
        VgnAgletComponent[] vgnAglets = daComp.getVgnAgentComponent().getVgnAgletComponents();

        for (int i=0; i < vgnAglets.length; i++)
        {
                String cfgId = vgnAglets[i].getIncludedComponentConfigID(
                        "common.http");

                if (cfgId != null && cfgId.length() > 0)
                {
                    logger.debug("ConfigId for HTTPComponent " + cfgId);
                    HTTPComponent httpComp = new HTTPComponent(cfgId, getIConfigSpace());
                return httpComp;
                }
        }

        return null;
    }

    public ConfigStatus startDeploymentAgent()
    {
        try
        {
            DAServicesComponent daService = new DAServicesComponent(
                                                    getDACfgId(), getIConfigSpace());

            // start vgn agent
            String vgnAgentId = daService.getVgnAgentComponent().
                                      getConfigId();

            IRemoteVMPOps vmpOps =
              getAgentComponent().getAgentContext().getRemoteVMPOps();

            // Started only when not already alive, so an agent that is already running is left as
            // it is.
            if (!vmpOps.isAlive(vgnAgentId))
            {
                vmpOps.startProcess(vgnAgentId);
            }

            if (logger.isDebugEnabled())
            {
               mMsgObject = ConfigMsg.getMsgObject("44", vgnAgentId);
                logger.debug(mMsgObject);
            }
        if (logger.isDebugEnabled())
        {
          logger.debug("Deployment Agent Started");
        }
            logger.debug("Going to check if Endpoint is reachable from the VCM");
        ConfigStatus status = ConfigStatus.getOK();
        // The endpoint info names the DA service and is keyed by the agent's config id; the HOST,
        // PORT, PROTOCOL and proxy class parameters tell the CMS agent how to reach the DA.
        EPInfoBundle epInfo = new EPInfoBundle();
        CMSAgent cmsAgent = new CMSAgent();
        epInfo.setEPName(daService.getName());
        epInfo.setEPCfgId(vgnAgentId);

        HTTPComponent httpComp =  this.getHTTPComponent(daService.getDAComponent());
        Integer port = new Integer(httpComp.getPort());
        boolean enableSSL = httpComp.getEnableSSL();
        // The protocol follows the HTTP component's SSL flag: SSL on gives https on the
        // component's port, for example https with port 8443.
        String protocol = "http";
        if(enableSSL) protocol= "https";
        Map params = new HashMap();
        params.put("HOST", daService.getConfigAgent().getHost() );
        params.put("PORT", port.toString());
        params.put("PROTOCOL", protocol);
        params.put("EPCLASSNAME", "com.garderen.cms.deployment.epproxy.daproxy.DAProxy");
        epInfo.setParams(params);

        logger.debug("Calling setEPInitParams");
        // Init parameters are set first because the ping and restart below reuse the same
        // EPInfoBundle; an error here ends the step with a ConfigMsg error that carries the
        // agent's message text.
        status = cmsAgent.setEPInitParams(epInfo);

        if (status.isError())
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("149", status.getMessage()));
         }
        /*
        * Wait till deployment engine is up and running and then continue on.
        */

        for (int i = 0; i < 15; i++)
        {
          // Sleeps 2 seconds before each ping, so 15 tries wait at most 30 seconds; ping
          // exceptions are ignored and the loop just continues. Whether or not any ping succeeds,
          // control still reaches restartEP below.
          Thread.sleep(2000);
          boolean bAlive = false;
          logger.debug("pinging endpoint " + i + "th time");
          try
          {
              bAlive = cmsAgent.pingEP(epInfo);
              if(bAlive)
              {
                  logger.debug("endpoint alive");
                  break;
              }
          }
          catch(Throwable ex)
          {
          }
        }
        logger.debug("Restart EndPoint after adding all subscriptions for DA -"+ daService.getName());
        // The restart status decides the step's outcome; an error is wrapped in the same ConfigMsg
        // message as the init failure.
        status = cmsAgent.restartEP(epInfo);

        if (status.isError())
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("149", status.getMessage()));
         }
        }
        catch(Exception ex)
         {
            return ConfigStatus.createError(ex);
         }
        return ConfigStatus.getOK();
    }

    //
    // Create propFileName entries indicating the id and file location of this
    // Content Management Services Runtime (Application Services) instance.
    //
    public ConfigStatus createPropertyFileEntries()
    {
        // Writes two keys, the AS config id and the absolute config file path, into
        // vgncfg.properties in the node's conf directory; in management mode the same pair is also
        // added to the file in the CS working directory. Any failure becomes an error status.
        try
        {
            IFileOps fileOps = getAgentContext().getFileOps();
                String configId  = getASCfgId();
                String configFile = getConfigFile();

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
                    CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
                propFileName = normalizePath( csComp.getWorkingDirectory() + "/" +
                                                              VGNCFG_PROPERTIES);

                    logger.debug("MGMTSTAGE vgncfg.properties: " +  propFileName );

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

    public String getDAResourceId()
    throws ConfigException
    {
        return getDAComponent().getResourcesCfgId();
    }

    public String getXmlSerializerPluggable()
    {
        return "com.garderen.org.apache.xml.internal.serialize.XMLSerializer";
    }

    public String getXsdValidatorPluggable()
    {
        return "com.garderen.as.server.pluggable.XSDValidator";
    }

    // remote operations

    class ASCSActionStep extends CSActionStep
    {
        /**
         * First step in the list: runs the config-space template work in doConfigSpaceOperations.
         */
        public ASCSActionStep()
        {
            super(ConfigMsg.getMsgObject("77"));
            return;
        }

        public ConfigStatus doStep()
        {
            return doConfigSpaceOperations();
        }
    }

    class ASLocalActionStep extends LocalActionStep
    {
        /**
         * Second step, run after the templates: database tables, resources, directories and
         * property files, through doLocalOperations.
         */
        public ASLocalActionStep()
        {
            super(ConfigMsg.getMsgObject("78"));
            return;
        }

        public ConfigStatus doStep()
        {
            return doLocalOperations();
        }
    }

    /**
     * Order matters: tables are installed before resources, the DB resource before anything that
     * uses it, and directories before the property file is written into the conf directory. Each
     * status is merged into the first one, and the method returns at the first error.
     */
    public ConfigStatus doLocalOperations()
    {
        try
        {
            logger.debug("Creating the tables");
            // Installs delivery tables with the wizard's JDBC values, substitution variables
            // removed, passing the mode flag as a Boolean.
            ConfigStatus status = (getAgentContext().getJDBCOps()).installDeliveryTables(
                                                            getNewJDBCActionMgr().getDriverClass(),
                                 getNewJDBCActionMgr().getDriverURLNoSubstitionVariable(),
                                 getNewJDBCActionMgr().getDriverPropsObjectNoSubstitionVariable(),
                                 new Boolean(mInMgmtCDS));
            if (status.isError())
            {
              return status;
            }
            logger.debug("Creating system DB resource");
            // resource is required by handler and should happen before its use
            ConfigStatus tempStatus = createSystemDBResource();
            status.mergeStatus(tempStatus);
            if (status.isError())
            {
              return status;
            }
            // Only management nodes and standalone in-app-server nodes get the data source
            // resource.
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
            logger.debug("Creating directories");
            tempStatus = createDirectories();
            status.mergeStatus(tempStatus);
            if (status.isError())
            {
              return status;
            }

            // add properties to a file
            logger.debug("Creating property file entries");
            tempStatus = createPropertyFileEntries();
            // The merged status is returned even when this last step failed, so callers still see
            // its error.
            status.mergeStatus(tempStatus);

            return status;
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    public ConfigStatus undoLocalOperations()
    {
        // nothing yet
        return ConfigStatus.getOK();
    }

    public ActionMgrBase[] getContainedActionMgrs()
        throws ConfigException
    {
        // Returns three child managers: the JDBC manager through the getter that pushes no env or
        // context, the logging manager, and the search manager.
        ActionMgrBase[] containedMgrs = new ActionMgrBase[3];
        containedMgrs[0] = getNewJDBCActionMgrForCfgAction();
        containedMgrs[1] = getNewLoggingActionMgr();
        containedMgrs[2] = getConfigureSearchActionMgr();
        return containedMgrs;
    }

    public ConfigStatus doConfigSpaceOperations()
    {
        try
        {
            // process AS CFG template
            ITemplateOps processor = getTemplateOps();
            // Templates are processed in order with this manager as the data source; any code
            // other than OK, not only errors, stops processing and is returned.
            CfgTemplateResult result = processor.processTemplate(AS_TEMPLATE_NAME, this);
            if (result.getConfigStatus().getConfigStatusCode() != ConfigStatusCode.OK)
            {
                return result.getConfigStatus();
            }

            result = processor.processTemplate(PATCH7305_AS_TEMPLATE_NAME, this);
            if (result.getConfigStatus().getConfigStatusCode() != ConfigStatusCode.OK)
            {
                return result.getConfigStatus();
            }
            // in mgmt, create the preview node
            if (mInMgmtCDS)
            {
                result = processor.processTemplate(PREVIEW_NODE_TEMPLATE_NAME, this);
                if (result.getConfigStatus().getConfigStatusCode() != ConfigStatusCode.OK)
                {
                    return result.getConfigStatus();
                }
            }

            // set parent and template
            getNewLoggingActionMgr().setParentId(getASCfgId());
            // The logging manager is placed under the AS config id and given the log template and
            // a log directory ending with the agent's separator, then writes its own config-space
            // entries.
            getNewLoggingActionMgr().setPropertyValue("LogTemplate",
                                                      getLogTemplatePath());

            // set agent directory ..
            getNewLoggingActionMgr().setPropertyValue("LogDir",
                                                      getLogsDirectory() +
                                                      getAgentContext().getOSInfo().getFileSeparatorChar());

            ConfigStatus status = getNewLoggingActionMgr().doConfigSpaceOperations();
            if (status.getConfigStatusCode() != ConfigStatusCode.OK)
            {
                return status;
            }

            AppSvcsComponent ascomp = new AppSvcsComponent(getASCfgId(), getIConfigSpace());
            EventContainerComponent ec = ascomp.getEventContainerComponent();

            // In management mode the Create and Update pre-persistence events each get the XSD
            // validation and ad hoc listeners, while Delete gets only the ad hoc listener.
            if (mInMgmtCDS)
            {
                EventComponent event = ec.getEventComponent("PrePersistence.Create");
                event.appendListener("com.garderen.as.server.event.AsXSDValidationListener");
                event.appendListener("com.garderen.as.server.event.AdhocEventListener");

                event = ec.getEventComponent("PrePersistence.Update");
                event.appendListener("com.garderen.as.server.event.AsXSDValidationListener");
                event.appendListener("com.garderen.as.server.event.AdhocEventListener");

                event = ec.getEventComponent("PrePersistence.Delete");
                event.appendListener("com.garderen.as.server.event.AdhocEventListener");
            }
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }

        return ConfigStatus.getOK();
    }

    /**
     * Third step: pushes all config files; its undo reverts the config space through the base
     * class.
     */
    class CommitStep extends CSActionStep
    {
        public CommitStep()
        {
            super(ConfigMsg.getMsgObject("47"));
            return;
        }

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
     * Added in both modes, right after the commit and before the subscription steps.
     */
    class StopDeploymentAgentStep extends CSActionStep
    {
        public StopDeploymentAgentStep()
        {
            super(ConfigMsg.getMsgObject("48"));
        }

        public ConfigStatus doStep()
        {
            return stopDeploymentAgent();
        }
    }

    //
    // Handler steps
    //

    class ConfigureAppServiceHandler extends LocalActionStep
    {
        /**
         * Local step that registers the app service handler and wires it to the DA; it runs after
         * the optional search step.
         */
        public ConfigureAppServiceHandler()
        {
            super(ConfigMsg.getMsgObject("50"));
        }

        public ConfigStatus doStep()
        {
            return doConfigureAppServiceHandler();
        }
    }

    /**
     * Added only in standalone mode and always as the final step.
     */
    class StartDeploymentAgentStep extends CSActionStep
    {
        public StartDeploymentAgentStep()
        {
            super(ConfigMsg.getMsgObject("49"));
        }

        public ConfigStatus doStep()
        {
            return startDeploymentAgent();
        }
    }

    /**
     * Standalone-only local step; it follows the static file and record subscriptions in the list.
     */
    class ConfigurePathMappingHandler extends LocalActionStep
    {
        public ConfigurePathMappingHandler()
        {
            super(ConfigMsg.getMsgObject("54"));
        }

        public ConfigStatus doStep()
        {
            return doConfigurePathMappingHandler();
        }
    }

    /**
     * Standalone-only local step that installs the metadata tables through the CDS DB resource.
     */
    class ConfigureDeliveryMetadataSchema extends LocalActionStep
    {
        public ConfigureDeliveryMetadataSchema()
        {
            super(ConfigMsg.getMsgObject("215"));
        }

        public ConfigStatus doStep()
         {
          return doConfigureDeliveryMetadataSchema();
          }
    }

    class AddRecordSubscription extends LocalActionStep
    {
        public AddRecordSubscription()
        {
            super(ConfigMsg.getMsgObject("51"));
        }

        public ConfigStatus doStep()
        {
            return doAddRecordSubscription();
        }
    }

    class AddStaticFileSubscription extends LocalActionStep
    {
        public AddStaticFileSubscription()
        {
            super(ConfigMsg.getMsgObject("52"));
        }

        public ConfigStatus doStep()
        {
            return doAddStaticFileSubscription();
        }
    }


    class AddTaxonomySubscription extends LocalActionStep
    {
        public AddTaxonomySubscription()
        {
            super(ConfigMsg.getMsgObject("53"));
        }

        public ConfigStatus doStep()
        {
            return doAddTaxonomySubscription();
        }
    }

    class ConfigureContentAssociationHandler extends LocalActionStep
    {
        public ConfigureContentAssociationHandler()
        {
            super(ConfigMsg.getMsgObject("55"));
        }

        public ConfigStatus doStep()
        {
            return doConfigureContentAssociationHandler();
        }
    }

    /**
     * Returns ConfigureSearchActionMgr.
     **/
    public ConfigureSearchActionMgr getConfigureSearchActionMgr()
       throws ConfigException
    {
        try
        {
            // Created once; a failure reading AGENT_ID is ignored and leaves the agent id unset on
            // the child.
            if (mConfigureSearchActionMgr == null)
            {
                // for a re-edit, skip reading the agentId from the component
                // and use that property instead
                mConfigureSearchActionMgr = new ConfigureSearchActionMgr();
                mConfigureSearchActionMgr.setActionMgrEnv(getActionMgrEnv());
                try
                {
                    mConfigureSearchActionMgr.setAgentId(getPropertyValue(AGENT_ID));
                 }
                 catch (Exception e)
                 {
                 }
            }

            return mConfigureSearchActionMgr;
        }
        catch(Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    class ConfigureSearchStep extends CSActionStep
    {
        {
            // The instance initializer sets the description using this class's loader for the
            // message lookup, because the class has no explicit constructor.
            setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(),"234"));
        }

        public ConfigStatus doStep()
        {
            return configureSearch();
         }

        public ConfigStatus configureSearch()
        {
            try
            {
                // The child search manager is re-parented under the AS config id on every run and
                // then runs its own step list; that result becomes this step's status.
                getConfigureSearchActionMgr().setParentId(
                getASCfgId());

                ActionStepMgr am = getConfigureSearchActionMgr().getActionStepMgr();
                return am.doAction();
        }
            catch(Exception ex)
            {
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            }
        }
    }

    public ConfigureArchiveActionMgr getConfigureArchiveActionMgr()
       throws ConfigException
    {
        try
        {
            // Built once, like the search manager; a failure reading AGENT_ID is ignored.
            if (mConfigureArchiveActionMgr == null)
            {
                // for a re-edit, skip reading the agentId from the component
                // and use that property instead
                mConfigureArchiveActionMgr = new ConfigureArchiveActionMgr();
                mConfigureArchiveActionMgr.setActionMgrEnv(getActionMgrEnv());
                try
                {
                    mConfigureArchiveActionMgr.setAgentId(getPropertyValue(AGENT_ID));
                 }
                 catch (Exception e)
                 {
                 }
            }

            return mConfigureArchiveActionMgr;
        }
        catch(Exception ex)
        {
            throw new ConfigException(ex);
        }
    }

    class ConfigureArchiveStep extends CSActionStep
    {
        {
            setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "447"));
        }

        public ConfigStatus doStep()
        {
            return configureArchive();
        }

        public ConfigStatus configureArchive()
        {
            try
            {
                // Re-parents the archive manager under the AS config id and runs its step list;
                // any exception becomes an error wrapped through ConfigException.getOne.
                getConfigureArchiveActionMgr().setParentId(getASCfgId());

                ActionStepMgr am = getConfigureArchiveActionMgr().getActionStepMgr();
                return am.doAction();
            }
            catch(Exception ex)
            {
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            }
        }
    }

    // ConfigOps connection helper, hides the fact that if there is a local
    // EJB, we should use it.
    private static class ConfigOpsBeanHelper
    {
        /**
         * Field for an injected local bean; when it is null, getBean falls back to a JNDI lookup.
         */
        @EJB
        private IConfigOpsLocal _opsLocal;

        public IConfigOps getBean()
            throws NamingException
        {
            // The local bean is returned when present; otherwise the remote interface is looked up
            // by its JNDI name through a new InitialContext, which throws NamingException if the
            // name is not bound.
            if (_opsLocal != null)
            {
                return _opsLocal;
            }
            else
            {
                final IConfigOpsRemote ops =
                  (IConfigOpsRemote)(new InitialContext().lookup(IConfigOpsRemote.JNDI));

                return ops;
            }
        }
    }
}
