/*
 * Abstract base for action managers that add or remove a split content database. It defines three
 * properties (instance, resource and data source name), and the name getters fill in a default
 * derived from the instance name and write it back. Subclasses call the protected helpers:
 * manageSchema installs or removes the schema through the config agent's JDBC operations,
 * removeRuntimeServicesResources strips the data source's block from conf/contentdatasources.ent,
 * and removeConfigSpaceResources deletes the matching config space resources. The bind-file
 * cleanup reads the data source name from the generic resource, so it finds nothing once that
 * resource has been deleted. getNewJDBCActionMgr builds one JDBC action manager from the "AppSvcs
 * Resource" component and caches it in the only mutable field.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.config.client.agent.IJDBCOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.csconfig.NewJDBCActionMgr;
import com.garderen.install.api.InitConfigFile;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 *
 * This class is the base class for any of the Action Managers which perform operations
 * related to split content database support.
 *
 *
 */
abstract public class SplitDBActionMgrBase extends ActionMgrBase
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(SplitDBActionMgrBase.class.getName());

    // new jdbc strategy
    private NewJDBCActionMgr mNewJDBCActionMgr;

    /**
     * Platform path separator and line separator, shared with subclasses.
     */
    protected static final char fs = File.separatorChar;
    protected static final String eol = System.getProperty("line.separator");

    /**
     * Opening and closing text of an XML comment block; unlike getXmlStartMarker/getXmlEndMarker,
     * the start marker is not closed with " -->" on the same line.
     */
    public static final String contDataSrcStartMarker = "<!--### Begin ContentTxDataSource";
    public static final String contDataSrcEndMarker   = "### End ContentTxDataSource -->";

    /**
     * Property keys listed by getProperties and read back by getInstanceName, getResourceName and
     * getDataSourceName.
     */
    public static final String INSTANCENAME = "InstanceName";
    public static final String RESOURCENAME = "ResourceName";
    public static final String DATASOURCENAME = "DataSourceName";
    public static final String VGN_CLUSTER_NAME = "VgnCluster";
    public static final String CLUSTER_MBEAN_NAME = "Cluster";

    /**
     * This action has no configuration templates, so an empty array is returned rather than null.
     */
    @Override
    public String[] getTemplateNames()
    {
        return new String[0];
    }

    @Override
    public ConfigProperty[] getProperties()
    {
        // The three keys are built in a fixed order (instance, resource, data source) and copied
        // into an exactly sized array.
        ArrayList<ConfigProperty> list = new ArrayList<ConfigProperty>();
        ConfigProperty prop = null;

        prop = new ConfigProperty(INSTANCENAME, "Split Database Instance Name");
        list.add(prop);
        prop = new ConfigProperty(RESOURCENAME, "Split Database Resource Name");
        list.add(prop);
        prop = new ConfigProperty(DATASOURCENAME, "Split Database Data Source Name");
        list.add(prop);

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = list.toArray(propArray);

        return propArray;
    }

    /**
     * No checks are made here; empty resource or data source names are filled in later by their
     * getters.
     */
    @Override
    public ConfigStatus validateProperties()
    {
        return ConfigStatus.getOK();
    }

    @Override
    public ComponentUpdate[] getComponentUpdates()
    {
        // Exactly one update is reported, always for this action's own component.
        ComponentUpdate[] updates = new ComponentUpdate[1];
        updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 3);
        return updates;
    }

    /**
     * Any stage that is not production counts as management, so the two methods never agree.
     */
    public boolean isMgmtStage() throws ConfigException
    {
        return !isProductionStage();
    }

    public boolean isProductionStage() throws ConfigException
    {
        return getAppSvcsComponent().getCDSComponent().getStageComponent().isProductionStage();
    }

    public boolean hasDataSourceAndIsProdStage() throws ConfigException
    {
        // Short-circuit evaluation means hasDataSource is only queried on a production stage.
        return (isProductionStage() && hasDataSource());
    }

    public boolean hasDataSource() throws ConfigException
    {
        return getAppSvcsComponent().hasDataSource();
    }

    protected AppSvcsComponent getAppSvcsComponent()
    {
        // Assumes the manager was attached to an AppSvcsComponent; any other component type fails
        // here with a ClassCastException.
        return (AppSvcsComponent)getConfigComponent();
    }

    protected CSAgentComponent getAgentComponent() throws ConfigException
    {
        return getAppSvcsComponent().getConfigAgent();
    }

    protected String getInstanceName() throws ConfigException
    {
        return getPropertyValue(INSTANCENAME);
    }

    /**
     * Defaults to the instance name plus " Resource", for example "Sales" gives "Sales Resource",
     * and stores it so later calls return the same value. If the instance name is also unset,
     * string concatenation yields "null Resource".
     */
    protected String getResourceName() throws ConfigException
    {
        String resourceName = getPropertyValue(RESOURCENAME);
        if(resourceName==null || resourceName.length()==0)
        {
            resourceName = getInstanceName() + " Resource";
            setPropertyValue(RESOURCENAME, resourceName);
        }
        return resourceName;
    }

    /**
     * Defaults to a JNDI-style name that ends in the instance name plus "TxDataSource", for
     * example "Sales" gives "...jdbc.SalesTxDataSource", and saves it back into the property.
     */
    protected String getDataSourceName() throws ConfigException
    {
        String dataSourceName = getPropertyValue(DATASOURCENAME);
        if(dataSourceName==null || dataSourceName.length()==0)
        {
            dataSourceName = "java:openejb/Resource/vignette.jdbc." +
                             getInstanceName() + "TxDataSource";
            setPropertyValue(DATASOURCENAME, dataSourceName);
        }
        return dataSourceName;
    }

    /**
     * createFlag true installs the split schema and false removes it. Both calls take the same
     * arguments: the driver class comes from the system "AppSvcs Resource" component, and each
     * database's URL and properties come from its own component. The content component is found by
     * getResourceName, so the resource must already exist. Any exception, including one from the
     * lookups or casts, comes back as an error status and is not thrown.
     */
    protected ConfigStatus manageSchema(boolean createFlag)
    {
        try {
            // Install or remove the split content database schema changes
            IJDBCOps jdbcOps = getAgentComponent().getAgentContext().getJDBCOps();
            // getRealComp is cast to JDBCComponent for both lookups; the content connection
            // supplies only its URL and properties, not its driver class.
            JDBCComponent systemJDBCComp = (JDBCComponent)
                    getAppSvcsComponent().
                        getJDBCComponent("AppSvcs Resource").getRealComp();
            JDBCComponent contentJDBCComp = (JDBCComponent)
                    getAppSvcsComponent().
                        getJDBCComponent(getResourceName()).getRealComp();

            if(createFlag)
            {
                if(logger.isDebugEnabled())
                {
                    logger.debug("Performing the split content database schema changes via the config agent");
                }

                return jdbcOps.installContentDBResources(
                                       systemJDBCComp.getDriverClass(),
                                       contentJDBCComp.getDriverURL(),
                                       contentJDBCComp.getDriverProperties(),
                                       systemJDBCComp.getDriverURL(),
                                       systemJDBCComp.getDriverProperties());
            }
            else
            {
                if(logger.isDebugEnabled())
                {
                    logger.debug("Removing the split content database schema changes via the config agent");
                }

                return jdbcOps.uninstallContentDBResources(
                                       systemJDBCComp.getDriverClass(),
                                       contentJDBCComp.getDriverURL(),
                                       contentJDBCComp.getDriverProperties(),
                                       systemJDBCComp.getDriverURL(),
                                       systemJDBCComp.getDriverProperties());
            }
        }
        catch(Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * If no generic resource exists under the resource name, nothing is changed and OK is
     * returned. Otherwise the resource's data is taken as the data source name, stored in
     * DATASOURCENAME, and its last path segment names the block to delete.
     */
    protected ConfigStatus removeRuntimeServicesResources()
    {
        ByteArrayOutputStream errOutputStream = new ByteArrayOutputStream(1024*10);
        try {
            String resourceName = getResourceName();

            if(logger.isDebugEnabled())
                logger.debug("Retrieving the Config Space " +
                             RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + resourceName);

            // 1. Retrieve data source name
            ConfigComponent resComp = getAppSvcsComponent().getCDSComponent().getResource(
                                                     GenericResourceComponent.NODE_NAME, resourceName);
            // A missing resource is not an error, so calling this again after cleanup still
            // succeeds.
            if(resComp != null)
            {
                // Get the datasource name for use with removing the bind file entry
                GenericResourceComponent genResComp = (GenericResourceComponent)resComp;
                String dataSourceName = genResComp.getData();

                if(logger.isDebugEnabled())
                {
                    logger.debug("Setting the DataSourceName property to: " + dataSourceName);
                }

                setPropertyValue(DATASOURCENAME, dataSourceName);

                // remove the bind file entry
                int dsIdx = dataSourceName.lastIndexOf('/');
                String dsName = (dsIdx != -1 ? dataSourceName.substring(dsIdx+1) : dataSourceName);
                CSComponent csComponent = CSComponent.getCSComponent(getIConfigSpace());
                // The entity file is resolved under the config space's working directory, for
                // example "/work" gives "/work/conf/contentdatasources.ent".
                String confFile = getContentDataSourcesEntityFile(csComponent.getWorkingDirectory()).toString();
                InitConfigFile.removeSegment(confFile, getXmlStartMarker(dsName), getXmlEndMarker(dsName));
            }
            return ConfigStatus.getOK();
        }
        catch(ConfigException cex)
        {
            return ConfigStatus.createError(cex);
        }
        catch (Exception ex)
        {
            if(logger.isDebugEnabled() && errOutputStream.size() > 0)
                logger.debug(errOutputStream.toString());
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
    }

    /**
     * Removes up to two config space resources that share the resource name: first the database
     * resource type, then the generic resource. Each one is removed by a REMOVE_RESOURCE batch
     * action on its parent id. If the first removal fails, its status is returned at once and the
     * generic resource is left alone. If neither resource exists, the result is OK. The ops object
     * from OpsFactory is released in finally, whatever the outcome.
     */
    protected ConfigStatus removeConfigSpaceResources()
    {
        IConfigOps ops = null;
        try {
            ops = (IConfigOps)OpsFactory.create(IConfigOps.class, true);

            CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();
            isMgmtStage();

            String resourceName = getResourceName();
            // No action name and no properties are passed to either batch action.
            String actionName = null;
            ConfigProperty[] props = new ConfigProperty[0];
            ConfigStatus status = ConfigStatus.getOK();

            if(logger.isDebugEnabled())
                logger.debug("Retrieving the Config Space " +
                             RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": " + resourceName);

            // 1. If the regular data source resource metadata is detected, remove it
            ConfigComponent resComp = cdsComp.getResource(
                                   RegResourceTypeComponent.DB_RESOURCETYPE, resourceName);
            if(resComp != null)
            {
                if(logger.isDebugEnabled())
                {
                    logger.debug("Removing the Config Space " +
                                 RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": " + resourceName);
                }
                // The batch action targets the resource's parent id, not the resource's own id.
                status = ops.doBatchAction(resComp.getParentId(),
                                           "REMOVE_RESOURCE", actionName, props, true).getConfigStatus();
                if(status.isError())
                {
                    if(logger.isDebugEnabled())
                    {
                        logger.debug("Failed removing the Config Space " +
                                     RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": " + resourceName);
                    }
                    return status;
                }
            }

            if(logger.isDebugEnabled())
                logger.debug("Retrieving the Config Space " +
                             RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + resourceName);


            // 2. If the generic resource is detected, remove it
            resComp = cdsComp.getResource(
                                       GenericResourceComponent.NODE_NAME, resourceName);
            if(resComp != null)
            {
                if(logger.isDebugEnabled())
                {
                    logger.debug("Removing the Config Space " +
                                 RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + resourceName);
                }
                status = ops.doBatchAction(resComp.getParentId(),
                                           "REMOVE_RESOURCE", actionName, props, true).getConfigStatus();
                if(status.isError())
                {
                    if(logger.isDebugEnabled())
                    {
                        logger.debug("Failed removing the Config Space " +
                                     RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + resourceName);
                    }
                    return status;
                }
            }

            return status;
        }
        catch(ConfigException cex)
        {
            return ConfigStatus.createError(cex);
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally
        {
            // Errors while releasing ops are ignored so that they cannot replace the status
            // already returned.
            if(ops != null)
            {
                try {
                    ops.remove();
                }
                catch(Exception ex){}
            }
        }
    }

    /**
     * Builds the manager once and returns the cached one afterwards. On a production stage the
     * system JDBC component is passed in and populateOldValues reads the current settings from it.
     * On any other stage null is passed instead and type, host, optional instance, port and,
     * except for SQL Server, database name are copied across by hand.
     */
    public NewJDBCActionMgr getNewJDBCActionMgr() throws ConfigException
    {
        if (mNewJDBCActionMgr == null)
        {
            JDBCComponent jdbcComp = (JDBCComponent)
                    getAppSvcsComponent().getJDBCComponent("AppSvcs Resource").getRealComp();
            mNewJDBCActionMgr = new NewJDBCActionMgr(getActionMgrEnv(),
                                                     getAgentComponent().getAgentContext(),
                                                     "/some/bogus/id/since/it/is/not/used",
                                                     false,
                                                     true,
                                                     false,
                                                     false,
                                                     isProductionStage()?jdbcComp:null); // need to populate the old value if it is production

            if (isProductionStage())
            {
                // need to populate old values
                mNewJDBCActionMgr.populateOldValues();
            }
            else
            {
                // copy values since we aren't calling populateOldValues
                mNewJDBCActionMgr.setPropertyValue("DatabaseType",
                                                    JDBCComponent.mapLegacyDatabaseType(jdbcComp.getDatabaseType()));
                mNewJDBCActionMgr.setPropertyValue("DatabaseHost",
                                                   jdbcComp.getDatabaseHost());

                String instanceName = jdbcComp.getDatabaseInstance();
                
                // An empty or null instance name is skipped, so DatabaseInstance keeps whatever
                // default the JDBC manager already has.
                if (instanceName != null && instanceName.length() > 0)
                {
                    mNewJDBCActionMgr.setPropertyValue("DatabaseInstance", instanceName);
                }
                mNewJDBCActionMgr.setPropertyValue("DatabasePort", jdbcComp.getDatabasePort());

                if (!mNewJDBCActionMgr.ifSQLServerSelected())
                {
                    mNewJDBCActionMgr.setPropertyValue("DatabaseName", jdbcComp.getDatabaseName());
                }
            }
        }
        return mNewJDBCActionMgr;
    }

    /**
     * Marker lines for a named block, for example "SalesDS" gives "<!--### Begin SalesDS -->" and
     * "<!--### End SalesDS -->"; removeRuntimeServicesResources uses these to find the segment.
     */
    protected String getXmlStartMarker(String name)
    {
        return "<!--### Begin "+ name + " -->";
    }

    protected String getXmlEndMarker(String name)
    {
        return "<!--### End "+ name + " -->";
    }

    /**
     * Only builds the path "<workingDir>/conf/contentdatasources.ent"; the file is not checked or
     * created here.
     */
    public static Path getContentDataSourcesEntityFile(String workingDir)
    {
        Path wdPath = Paths.get(workingDir);
        Path conf = wdPath.resolve("conf");
        Path contdatasource = conf.resolve("contentdatasources.ent");
        return contdatasource;
    }
}
