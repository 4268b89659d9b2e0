package com.garderen.as.config.mgr;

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
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.python.util.InteractiveInterpreter;

import weblogic.management.scripting.utils.WLSTInterpreter;

/**
 * Base Action Manager for all Split Database actions.
 */
public abstract class SplitDBActionMgrBase extends ActionMgrBase {
    private static final ContextLogger logger =
        LoggingManager.getContextLogger(SplitDBActionMgrBase.class.getName());

    /** Property representing the new Instance Name to use for the Split DB. */
    public static final String INSTANCENAME = "InstanceName";

    /** Property representing the new Resource Name to use for the Split DB. */
    public static final String RESOURCENAME = "ResourceName";

    /** Property representing the new DataSource Name to use for the Split DB. */
    public static final String DATASOURCENAME = "DataSourceName";

    //
    // MBean Names for WebLogic Admin Server
    //

    /** The name of the virtual cluster */
    public static final String VGN_CLUSTER_NAME     = "VgnCluster";

    /** WebLogic MBean Cluster naming */
    public static final String CLUSTER_MBEAN_NAME = "Cluster";

	
    /**
     * Overriden method of the base ActionMgr
     *
     * @return String containing the default names of templates used by the
     *     default implementation of this config action.
     * @see com.garderen.config.client.mgr.ActionMgrBase#getTemplateName
     */
    public String[] getTemplateNames()
    {
        //no default templates for Split Database
        return new String[0];
    }

    /**
     * Abstract class default implementation. Defines the properties needed by
     * the action
     *
     * @return configProperty array that defines the properties this manager is
     *     dependent upon.
     */
    public ConfigProperty[] getProperties()
    {
        ConfigProperty prop;
        java.util.ArrayList list = new java.util.ArrayList();

        prop = new ConfigProperty(INSTANCENAME, "Split Database Instance Name");
        list.add(prop);

        prop = new ConfigProperty(RESOURCENAME, "Split Database Resource Name");
        list.add(prop);

        prop = new ConfigProperty(DATASOURCENAME, "Split Database Data Source Name");
        list.add(prop);

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);
        return propArray;
    }

	/**
	 * Verifies all of the required property information to complete the business
	 * logic of a given action.
	 *
     * @return ConfigStatus with errors indicating that input properties may be
     *     invalid
     * @see com.garderen.config.client.mgr.ActionMgrBase#validateProperties
     */
	public ConfigStatus validateProperties()
	{
	    // Nothing is checked here. Subclasses that need validation override this.
	    return ConfigStatus.getOK();
	}
    
    /** 
     * Notifies the Mbeans of what Configuration components have been affected.
     * @return an array of configComponent that will be affected by the action
     */
    public ComponentUpdate[] getComponentUpdates()
    {
        ComponentUpdate[] updates = new ComponentUpdate[1];
        // A single update for this component's config id.
        updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 3);
        return updates;
    }

    /**
     * Method that checks if CDS is in Mgmt Stage.
     * @return boolean indicating if the content stage is in Mgmt mode.
     */
    public boolean isMgmtStage()
    throws ConfigException
    {
        // Any stage that is not production counts as management. Exceptions from the lookup
        // propagate.
        return !isProductionStage();
    }

    /**
     * Method that checks if CDS is in Production Stage.
     * @return boolean indicating if the content stage is in Production mode.
     */
    public boolean isProductionStage()
    throws ConfigException
    {
        return getAppSvcsComponent().getCDSComponent().getStageComponent().isProductionStage();
    }

    /**
     * Method that checks if the current Split Database Data Source provided is
     * the actual datasource for this component AND if this the Production Stage
     * is the current stage.
     * @return boolean indicating if the current split db data source is the real
     *     data source and is in production mode.
     */
    public boolean hasDataSourceAndIsProdStage()
    throws ConfigException
    {
        // The stage is checked first. If it is not production, hasDataSource() is not called.
        return ((isProductionStage() && hasDataSource()));
    }
    
    /**
     * Method that checks if the current Split Database Data Source provided is
     * the actual datasource for this component.
     * @return boolean indicating if the data source is the real data source
     *      for this component.
     */
    public boolean hasDataSource()
    throws ConfigException {
        return getAppSvcsComponent().hasDataSource();
    }
    
    /**
     * Protected method to return the AppSvcsComponent
     */
    protected AppSvcsComponent getAppSvcsComponent()
    {
        return (AppSvcsComponent) getConfigComponent();
    }

	/**
	 * Retrieves the Current CSAgent
	 *
	 * @return the Current CSAgent
	 */
	protected CSAgentComponent getAgentComponent()
	throws ConfigException
	{
	    return this.getAppSvcsComponent().getConfigAgent();
	}

	/**
	 * Retrieves the Split DB Instance Name.
	 *
	 * @return the Split DB Instance Name
	 * @throws ConfigException if the property cannot be read.
	 */
	protected String getInstanceName()
	throws ConfigException
	{
	    return getPropertyValue(INSTANCENAME);
	}

    /**
     * Retrieves the Split DB Resource Name. Will return a default value if the
     * value has not been set yet.
     *
     * Default: InstanceName + " Resource"
     *
     * @return the Split DB Resource Name
     */
    protected String getResourceName()
    throws ConfigException
    {
        // A missing or empty value is replaced by the default and stored. Later calls then return
        // the same name. Example: instance "Foo" gives "Foo Resource".
        String resourceName = getPropertyValue(RESOURCENAME);

        if (resourceName == null || resourceName.length() == 0) {
            resourceName = getInstanceName() + " Resource";
            setPropertyValue(RESOURCENAME, resourceName);
        }

        return resourceName;
    }

    /**
     * Retrieves the Split DB Datasource Name. Will return a default value if the
     * value has not been set yet.
     *
     * Default: "vignette.jdbc." + InstanceName + "TxDataSource"
     * 
     * @return the Split DB Data Source Name
     */
    protected String getDataSourceName()
    throws ConfigException
    {
        // Same defaulting rule as getResourceName. Example: instance "Foo" gives
        // "vignette.jdbc.FooTxDataSource". A value stored by removeRuntimeServicesResources takes
        // precedence.
        String dataSourceName = getPropertyValue(DATASOURCENAME);

        if (dataSourceName == null || dataSourceName.length() == 0) {
            dataSourceName = "vignette.jdbc." + getInstanceName() + "TxDataSource";
            setPropertyValue(DATASOURCENAME, dataSourceName);
        }

        return dataSourceName;
    }
    
    /**
     * Method for creating or removing all of the Content Database Schema objects
     * into the AppSvcs database public schema.
     *
     * @param createFlag boolean flag indicating if the Content Database schema
     *     are to be created (TRUE) or removed (FALSE).
     */
    protected ConfigStatus manageSchema(boolean createFlag) {
        try {
            // Grabbing access to the config agent
            IJDBCOps jdbcOps = getAgentComponent().getAgentContext().getJDBCOps();

            // Retrieve config beans for content db usage.
            JDBCComponent systemJDBCComp = (JDBCComponent)
                getAppSvcsComponent().getJDBCComponent("AppSvcs Resource").getRealComp();
            JDBCComponent contentJDBCComp = (JDBCComponent)
                getAppSvcsComponent().getJDBCComponent(getResourceName()).getRealComp();

            // Perform Installation of Content Database Schema using
            // system database as the owner
            if (createFlag) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Performing the split content database schema " +
                        "changes via the config agent");
                }
                // The driver class comes from the system resource. The content and system URLs and
                // properties are passed separately, content first. Install and uninstall take the
                // same arguments.
                return jdbcOps.installContentDBResources(
                    systemJDBCComp.getDriverClass(),
                    contentJDBCComp.getDriverURL(),
                    contentJDBCComp.getDriverProperties(),
                    systemJDBCComp.getDriverURL(),
                    systemJDBCComp.getDriverProperties()
                );
            }
            else {
                if (logger.isDebugEnabled()) {
                    logger.debug("Removing the split content database schema " +
                        "changes via the config agent");
                }
                return jdbcOps.uninstallContentDBResources(
                    systemJDBCComp.getDriverClass(),
                    contentJDBCComp.getDriverURL(),
                    contentJDBCComp.getDriverProperties(),
                    systemJDBCComp.getDriverURL(),
                    systemJDBCComp.getDriverProperties()
                );
            }
        }
        catch (Exception ex) {
            // Any failure, including lookup failures above, is returned as an error status and is
            // never thrown.
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * Constructs a WLST connect() command with a base set of parameters based on
     * this node and the global Config Space Component, namely: admin server
     * username, password and JNDI address and port. The connect() command's URL
     * always includes the "protocol://host:port" parameter.
     * 
     * It is up to the caller to append additional parameters in a wlst script,
     * to write to the log, etc.
     *
     * Return String contains the connect command.
     *
     * @throws ConfigException
     */
    private String wlst_connect()
    throws ConfigException
    {
        StringBuilder buf1 = new StringBuilder(128);
        StringBuilder buf2 = new StringBuilder(64);
        StringBuilder logBuf = new StringBuilder(100);

        CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());

        // NOTE: Not using .append(x).append(y) for for first two
        // since we don't want to log out the password.
        buf1.append("connect('").append(csComp.getWebLogicAdminName()).append("','");
        logBuf.append(buf1);

        buf1.append(csComp.getWebLogicAdminPass());
        logBuf.append("****");

        buf2.append("','").append(csComp.getWLASComponent().getJNDIComponent().getProtocol());
        buf2.append("://").append(csComp.getWLASComponent().getJNDIComponent().getHost());
        buf2.append(":").append(csComp.getWLASComponent().getJNDIComponent().getPort()).append("')");

        logBuf.append(buf2);
        logger.debug(logBuf);

        // Result has the form connect('<user>','<pass>','<protocol>://<host>:<port>'). The logged
        // copy shows **** for the password.
        return buf1.append(buf2).toString();
    }

    /**
     * Method to remove the Runtime Services Data Source.
     *
     */
    protected ConfigStatus removeRuntimeServicesResources() {

        ByteArrayOutputStream errOutputStream = new ByteArrayOutputStream(10240);

        try {
            // Getting the name of the resource to be removed.

            String resourceName = getResourceName();

            // Retrieve the Generic Resource object for the DataSource Name and Resource Name

            if (logger.isDebugEnabled()) {
                logger.debug("Retrieving the Config Space " +
                    RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + resourceName);
            }

            ConfigComponent resComp = 
                getAppSvcsComponent().getCDSComponent().getResource(GenericResourceComponent.NODE_NAME, resourceName);
            // If a generic resource with this name is registered, its data names the data source.
            // That name is written to DATASOURCENAME, so the name actually registered is removed
            // and the derived default is not used.
            if (resComp != null) {
                GenericResourceComponent genResComp = (GenericResourceComponent)resComp;

                String dataSourceName = genResComp.getData();
                if (logger.isDebugEnabled()) {
                    logger.debug("Setting the DataSourceName property to: " + dataSourceName);
                }

                setPropertyValue(DATASOURCENAME, dataSourceName);
            }

            // Removing the WebLogic Datasource named by the DataSourceName
            // property, if it exists.

            InteractiveInterpreter interpreter = new WLSTInterpreter();

            String dsName = getDataSourceName();
            if (logger.isDebugEnabled()) {
                logger.debug("Removing the Runtime Services Data Source: " + dsName);
            }

            StringBuilder buf = new StringBuilder(1024); 
            buf.append(wlst_connect()).append("\n");
            buf.append("try:\n");
            buf.append("\tcd('/JDBCSystemResources/").append(dsName).append("')\n");
            buf.append("\t_dsExists=true\n");
            buf.append("except WLSTException:\n");
            buf.append("\t_dsExists=false\n");
            buf.append("if _dsExists:\n");
            buf.append("\ttry:\n");
            buf.append("\t\tedit()\n");
            buf.append("\t\tstartEdit()\n");
            buf.append("\t\tcd('/')\n");
            // The script first probes the data source path, and "_dsExists" records the result. A
            // missing data source is skipped and is not an error. If any edit command fails,
            // stopEdit('y') discards the pending edit session and the exception is raised again.
            // The raise reaches the Java catch below as an exception from exec.
            buf.append("\t\tcmo.destroyJDBCSystemResource(getMBean('/JDBCSystemResources/");
                buf.append(dsName).append("'))\n");
            buf.append("\t\tsave()\n");
            buf.append("\t\tactivate(block='true')\n");
            buf.append("\texcept WLSTException:\n");
            buf.append("\t\tstopEdit('y')\n");
            buf.append("\t\traise\n");

            // WLST error output is captured here. It is logged only when exec throws and debug is
            // on.
            interpreter.setErr(errOutputStream);
            try {
                interpreter.exec(buf.toString());
            }
            finally {
                interpreter.exec("try:\n\tdisconnect()\nexcept:\n\tpass\n");
            }

            return ConfigStatus.getOK();
        }
        catch (ConfigException cex) {
            return ConfigStatus.createError(cex);
        }
        catch (Exception ex) {
            if (logger.isDebugEnabled() && errOutputStream.size() > 0) {
                logger.debug(errOutputStream.toString());
            }
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }

    }
    
    /**
     * Method to remove all of the Config Space objects, such as Registered Resources.
     * 
     */
    protected ConfigStatus removeConfigSpaceResources()
    {
        IConfigOps ops = null;

        try {
        	// get the IConfigOps session bean
            ops = (new ConfigOpsBeanHelper()).getBean();

            CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();

            // Called for its exception only. If the stage cannot be read, the ConfigException ends
            // the step before anything is removed.
            isMgmtStage();

            // Attempting to remove the appropriate resource(s) from Config Space
            // based on the instance info and resource name properties that were
            // provided to this mgr.

            //
            // Resource Name which identifies these particular resources
            //
            String resourceName = getResourceName();

            // Used for ALL doBatchAction() calls below. Kept empty since no
            // configuration is necessary.
            ConfigProperty[] configProps = new ConfigProperty[0];

            //Add default configStatus for this step so that if both resources
            //do not exist for some reason, the step reports a positive outcome.
            ConfigStatus status = ConfigStatus.getOK();

            // Retrieve the DB Resource configuration object
            if (logger.isDebugEnabled()) {
                logger.debug("Retrieving the Config Space " +
                    RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": " + resourceName);
            }

            // The DB resource is removed before the generic resource. If removing it fails, the
            // method returns at once and the generic resource stays registered.
            ConfigComponent resComp = 
                cdsComp.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, resourceName);
            if (resComp != null) {

                if (logger.isDebugEnabled()) {
                    logger.debug("Removing the Config Space " +
                        RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": " + resourceName);
                }

                // If not null, we will remove this resource
                status = (ops.doBatchAction(resComp.getParentId(),
                    "REMOVE_RESOURCE", null,
                    configProps, true)).getConfigStatus();

                if (status.isError()) {

                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed removing the Config Space " +
                            RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": " +
                            resourceName);
                    }

                    return status;
                }
            }

            // Retrieve the Generic Resource configuration object
            if (logger.isDebugEnabled()) {
                logger.debug("Retrieving the Config Space " +
                    RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + resourceName);
            }

            resComp = 
                cdsComp.getResource(GenericResourceComponent.NODE_NAME, resourceName);
            if (resComp != null) {

                if (logger.isDebugEnabled()) {
                    logger.debug("Removing the Config Space " +
                        RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + resourceName);
                }

                // If not null, we will remove this resource
                status = (ops.doBatchAction(resComp.getParentId(),
                    "REMOVE_RESOURCE", null,
                    configProps, true)).getConfigStatus();

                if (status.isError()) {

                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed removing the Config Space " +
                            RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " +
                            resourceName);
                    }

                    return status;
                }
            }

            // If neither resource exists, this is still the OK status set above. Otherwise it is
            // the status of the last removal.
            return status;
        }
        catch (ConfigException cex) {
            return ConfigStatus.createError(cex);
        }
        catch (Exception ex) {
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
        finally {
            // Releases the bean on every path. Failures here are swallowed so they cannot replace
            // the step's own result.
            if (ops != null) {
                try {
                    ops.remove();
                }
                catch (Exception ignore) {
                    // Ignore removal exceptions
                }
            }
        }
    }

    /**
     * Supplies the local IConfigOps bean when injected, otherwise looks up the
     * remote one via JNDI.
     */
    private static class ConfigOpsBeanHelper {
        @EJB
        private IConfigOpsLocal _opsLocal;

        public IConfigOps getBean() throws NamingException {
            // Uses the injected local bean when there is one. Otherwise it looks up the remote
            // bean under IConfigOpsRemote.JNDI, and a failed lookup throws NamingException.
            if (_opsLocal != null) {
                return _opsLocal;
            }
            IConfigOpsRemote remoteBean = (IConfigOpsRemote)
                new InitialContext().lookup(IConfigOpsRemote.JNDI);
            return remoteBean;
        }
    }

}
