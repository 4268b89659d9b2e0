/*
 * Applies a named target of the system database schema definitions. The static applySchemaChanges
 * runs on the calling side: it checks its inputs, reads the driver class, URL and properties of
 * the AppSvcs Resource JDBC component, and has the AppSvcs config agent run the instance
 * applySchemaChanges with them. That instance method opens the database through getEnv and loads
 * the schema with getDBSchema. It then executes the target and reports the outcome as a
 * ConfigStatus.
 */
package com.garderen.patch.util.v8510;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.util.PatchHelper;
import com.garderen.patch.util.Status;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Applies the Schema changes to the System DB.
 */
@SuppressWarnings({"squid:S106", "squid:S4507"})
public class PatchSchemaChanges {

    private static final ContextLogger logger = LoggingManager.getContextLogger(PatchSchemaChanges.class);

    public PatchSchemaChanges() {
    }

    /**
     * @param cdsComponent CDSComponent instance
     * @return Status
     * @throws ConfigException ConfigException
     */
    public static Status applySchemaChanges(CDSComponent cdsComponent, String target) throws ConfigException {
    	
    	
    	// A null component or empty target returns FAILED before any lookup, whereas a CDS without
    	// AppSvcs returns SKIPPED further down.
    	if(cdsComponent == null){
    		logger.error("CDSComponent must not be null.");
    		return Status.FAILED;
    	}
    	
    	if(StringUtil.isEmpty(target)){
    		logger.error("Target Schema name must not be null.");
    		return Status.FAILED;
    	}
    	
        if (cdsComponent.isAppSvcs()) {
            AppSvcsComponent appSvcsComponent = AppSvcsComponent.getAppSvcsComponent(cdsComponent);
            JDBCComponent jdbcComp;
            String dbDriverClass;
            String dbDriverUrl;
            Properties dbProps;
            try {

                // ConfigException from these lookups is not caught and propagates to the caller;
                // only an IOException inside this block becomes FAILED.
                jdbcComp = (JDBCComponent) appSvcsComponent.getJDBCComponent("AppSvcs Resource").getRealComp();
                dbDriverClass = jdbcComp.getDriverClass();
                dbDriverUrl = jdbcComp.getDriverURL();
                dbProps = jdbcComp.getDriverProperties();
                // The remote call needs all three driver values, so any missing one ends the run
                // with FAILED.
                if (dbDriverClass == null || dbDriverUrl == null || dbProps == null) {
                    logger.error("DB details could not be populated. This CDS may not have an appsvcs Component");
                    return Status.FAILED;
                }
                if (logger.isDebugEnabled()) {
                    logger.debug(JDBCOps.genJDBCInfoStr("Database Coordinates", dbDriverClass, dbDriverUrl, dbProps));
                }
                CSAgentComponent agent = appSvcsComponent.getConfigAgent();

                if (agent == null) {
                    logger.error("There is no ConfigAgent associated with the configComponent " + appSvcsComponent.getConfigId());
                    return Status.FAILED;
                }


                IAgentContext agentContext = agent.getAgentContext();
                // The class name, method name and four arguments must line up with the instance
                // applySchemaChanges(String, String, Properties, String) that the agent runs.
                ConfigStatus configStatus = (ConfigStatus) PatchHelper.invoke(agentContext, PatchSchemaChanges.class.getName(), "applySchemaChanges", dbDriverClass, dbDriverUrl, dbProps, target);
                if (!isSuccessfulInvocation(configStatus)) {
                    logger.error(configStatus);
                    return Status.FAILED;
                }
            } catch (IOException e) {
                logger.error(e.getMessage(), e);
                return Status.FAILED;
            }
            return Status.SUCCESSFUL;
        } else {
            if (logger.isInfoEnabled()) {
                logger.info("Skipping applying schema changes as the appsvcs component is not found for the cds: " + cdsComponent.getConfigId());
            }
        }
        return Status.SKIPPED;
    }

    private static boolean isSuccessfulInvocation(ConfigStatus status) {
        // A null status counts as failure, as does any status that is not OK.
        return (status != null && status.isOK());
    }


    /**
     * Apply the schema changes to the system database.
     * This <b>MUST</b> be invoked remotely on the system agent that manages the system database.
     *
     * @throws com.garderen.config.client.common.ConfigException
     *          any unhandled exception from this operation
     */
    public ConfigStatus applySchemaChanges(String driverClass, String driverURL, Properties driverProps, String target) throws ConfigException {
        ConfigStatus result;
        Environ env = null;
        // SQLException is rethrown as ConfigException, while any other throwable, including a
        // failure from getEnv or getDBSchema, is returned as an error ConfigStatus.
        try {
            env = getEnv(driverClass, driverURL, driverProps);
            Connection conn = env.getConnection();
            DBSchema schema = getDBSchema();
            schema.execTarget(conn, target);
            result = ConfigStatus.getOK();
        } catch (SQLException e) {
            logger.error(e);
            throw new ConfigException("Failed to apply schema changes.", e);
        } catch (Throwable t) {
            logger.error(t);
            result = ConfigStatus.createError(t);
        } finally {
            // The connection is closed through the Environ whenever one was created, and a close
            // error is ignored so it cannot replace the result.
            if (env != null) {
                try {
                    env.closeConnection();
                } catch (Exception ignore) {
                    //do nothing
                }
            }
        }
        return result;
    }

    // Opens a JDBC connection from the given driver values and hands it to a new Environ; any
    // failure there is wrapped in ConfigException.
    protected static Environ getEnv(String driverClass, String driverURL, Properties driverProps) throws ConfigException {
        Environ env = null;
        Connection conn = null;
        try {
            conn = JDBCOps.getConnection(driverClass, driverURL, driverProps);
            env = new Environ();
            env.initOther(conn);
        } catch (Exception e) {
            throw new ConfigException("Could not initialize db environment.", e);
        } finally {
            try {
                // When the Environ does not end up holding the connection, the raw connection is
                // closed here so it is not left open; errors raised by this check are ignored.
                if (env.getDbConnection().getConnection() == null && conn != null) {
                    try {
                        conn.close();
                    } catch (Exception ignore) {
                        //do nothing
                    }
                }
            } catch (Exception ignore) {
                //do nothing
            }
        }
        return env;
    }

    /**
     * Returns the DBSchema loaded from appsvcs.xml and wmm.xml on the classpath.
     */
    private static DBSchema getDBSchema() throws ConfigException {
        // Loads appsvcs.xml and then wmm.xml into the same DBSchema; a VgnException from either
        // load is rethrown as ConfigException.
        DBSchema m_schema = null;
        try {
            m_schema = new DBSchema();
            m_schema.initFromClasspath("appsvcs.xml");
            m_schema.initFromClasspath("wmm.xml");
            return m_schema;
        } catch (VgnException ex) {
            throw new ConfigException(ex);
        }
    }
}
