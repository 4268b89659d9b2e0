/*
 * Builds the content management stage upgrade as one ordered list of steps and runs them under a
 * rollback-on-failure ActionStepMgr. getActionStepMgr registers seven nested ActionStep classes,
 * each a step in that list. In order, they upgrade each CDS of the management stage and add SQL
 * views, reinitialize the console, run three system-database update drivers, upgrade the schemas
 * of split content databases, and delete user snapshots of workflow definitions. The steps share
 * the outer instance's state: the AppServerClient stored by setAppServerClient, the config space,
 * and the component lookups inherited from ContentMgmtActionMgr.
 */
package com.garderen.upgrade.features.core.v76;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.console.ConsoleInit;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IJDBCOps;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.upgrade.database.AsExtObjAttribsStaticFileInsert;
import com.garderen.config.upgrade.database.AsMoMetaDataStaticFileLogicalPathUpdate;
import com.garderen.config.upgrade.database.AsMoMetaDataStatusUpdate;
import com.garderen.config.upgrade.database.BaseDBUpdate;
import com.garderen.config.upgrade.database.ProgramInput;
import com.garderen.install.api.InstallConstants;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.VersionInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * 'ContentMgmtActionMgr76' contains the upgrade steps for
 * the content management stage.
 * 
 */
public class ContentMgmtActionMgr76 extends ContentMgmtActionMgr
    implements IUpgradableActionMgr
{
    /**
     * Shared by every nested step; most debug output is guarded by isDebugEnabled so messages are
     * not built when debug is off.
     */
    private static ContextLogger cat =
    LoggingManager.getContextLogger(ContentMgmtActionMgr76.class
            .getName());
    

    /**
     * Null until setAppServerClient is called; UpgradeMgmtStage hands this exact reference to
     * every CDSActionMgr and CDSActionMgr76 it creates.
     */
    private AppServerClient mAppServerClient;

    /**
     * Contained Action Mgrs
     */
    ActionMgrBase [ ] mContainedMgrs = null;

    /**
     * System database tables that get views in SQL content databases.
     */
    private static final String[] SPLIT_DB_TABLES = {"vgnAsChannel", "vgnProject"};
    
    
    /**
     * Returns the ActionStepMgr containing the tasks needed to
     * upgrade AS product installations to the current installations.
     * 
     * @return ActionStepMgr with the upgrade steps as its the actions
     */
    public ActionStepMgr getActionStepMgr()
    {
        // A ConfigException from the from-version lookup is logged at debug level and swallowed,
        // so the step list is still built; UpgradeContentDBResources calls getFromVersion again
        // and turns a failure there into an error status.
        try
        {
            getFromVersion();
        }
        catch (ConfigException ex)
        {
            if ( cat.isDebugEnabled())
                cat.debug("Unable to determine the version we are upgrading from:"
                      + ex.getMessage());
        }

        // Steps run in the order added; UpgradeMgmtStage is the only step here that defines
        // undoStep, and it reverts the config space.
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE); 
        // The CDS upgrade is added first so that the console reinitialization in the next step
        // sees the upgraded config space.
        mgr.addStep(new UpgradeMgmtStage());
        mgr.addStep(new UpgradePostConfigSpace());
        // This step and the next two each hand the system database JDBC coordinates to a
        // BaseDBUpdate driver.
        mgr.addStep(new UpgradeAsMoMetaDataStaticFileLogicalPath());
        mgr.addStep(new UpgradeAsExtObjAttribsStaticFile());
        mgr.addStep(new UpgradeAsMoMetaDataStatus());
        // Does nothing unless a split content database is configured.
        mgr.addStep(new UpgradeContentDBResources());
        // Last step; it works directly on the system database and the CMS API rather than on the
        // config space.
        mgr.addStep(new UpgradeWFSnapshots());
        return mgr;
    }
    
   
    /**
     * Returns a list of Action Managers that this instance is based on.
     * Each ActionMgr being upgraded must return a valid array of 
     * action managers for the setAppServerClient.... methods to be called.
     * Typically, this will be a single instance of the Action Mgr for the component.
     * In Composite applications(CMS), this will return multiple action managers.
     * @return The array of action mgrs to set the AppServerClient in.
     */
    public ActionMgrBase[] getContainedActionMgrs()
        throws ConfigException
    {
        // Reports no contained action managers by returning null rather than an array.
        return null;
    }
    
    
    /**
     * Stores the client for use when UpgradeMgmtStage builds the CDS managers; calling it after
     * that step has run has no effect on that step.
     */
    public void setAppServerClient(AppServerClient appServerClient)
    {
        mAppServerClient = appServerClient;
    }


    /**
     * Keeps the given array reference as is.
     */
    public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
    {
        mContainedMgrs = actionMgrs;
    }
    
    
    /**
     * Upgrades the CDS of the management stage.
     */
    class UpgradeMgmtStage extends ActionStep
    {
        UpgradeMgmtStage()
        {
            super(1);
            // The description is a message looked up by id and filled in with the full version
            // string from VersionInfo.
            setDescription((ConfigMsg
.getMsgObject(
                    "321", VersionInfo.getInstance760().getFullVersion())));
        }


        /**
         * Runs in two passes over the stage's CDS ids. The first upgrades each CDS through a
         * CDSActionMgr that wraps a CDSActionMgr76. The second adds views of the system tables to
         * each SQL content database linked to a CDS. The second pass only starts once every CDS
         * upgrade has returned a non-error status.
         */
        public ConfigStatus doStep()
        {
            // Declared outside the try so the finally block can close whatever is still open if an
            // exception leaves the view-creation loop.
            Connection conn   = null;
            Statement  stmt   = null;
            try
            {
                if (cat.isDebugEnabled())
                    cat.debug("Upgrading the Management Stage");
                // With no CDS ids, both passes are skipped and the step returns OK.
                StageComponent stageComp = getMgmtStageComponent();
                //
                // Upgrade CDS.
                //
                String[] cdsIds = stageComp.getCDSIds();
                if (cdsIds.length > 0)
                {
                    String stageId = stageComp.getConfigId();
                    for (int j = 0; j < cdsIds.length; j++)
                    {
                        /**
                         * CDSActionMgr runs the CDS upgrade with
                         * CDSActionMgr76 as its contained action manager.
                         */
                        CDSActionMgr cdsMgr = new CDSActionMgr();
                        // Both managers get the same client, environment and config space, so the
                        // CDS upgrade writes into the config space that undoStep later reverts.
                        cdsMgr.setAppServerClient(mAppServerClient);
                        cdsMgr.setActionMgrEnv(getActionMgrEnv());
                        cdsMgr.getActionMgrEnv().setIConfigSpace(getIConfigSpace());
                        cdsMgr.getTemplateOps().setIConfigSpace(getIConfigSpace());

                        
                        CDSActionMgr76 cdsMgr76 = new CDSActionMgr76();
                        cdsMgr76.setAppServerClient(mAppServerClient);
                        cdsMgr76.setActionMgrEnv(getActionMgrEnv());
                        cdsMgr76.getActionMgrEnv().setIConfigSpace(getIConfigSpace());
                        cdsMgr76.getTemplateOps().setIConfigSpace(getIConfigSpace());
                        // StageId and CdsId are set on both the contained 7.6 manager and the
                        // outer CDSActionMgr, so each sees which CDS it is upgrading.
                        cdsMgr76.setPropertyValue("StageId", 
                                                  stageId);
                        cdsMgr76.setPropertyValue("CdsId", 
                                                  cdsIds[j]);
                        
                        // The contained array holds just the 7.6 manager, which the outer manager
                        // uses for the version-specific CDS steps.
                        cdsMgr.setContainedActionMgrs(new ActionMgrBase[] {cdsMgr76});
                        cdsMgr.setPropertyValue("StageId", 
                                                  stageId);
                        cdsMgr.setPropertyValue("CdsId", 
                                                  cdsIds[j]);
                                                  
                        // Runs the whole CDS step list synchronously. The first error status is
                        // returned at once, so any later CDS ids are not upgraded and the view
                        // pass never runs.
                        ConfigStatus status = cdsMgr.getActionStepMgr().doAction();
                        if (status.isError())
                        {
                            return status;
                        }

                    }
                }

                // 
                // Create views of the system database tables in each
                // SQL content database.
                //
                if (cdsIds.length > 0)
                {
                    // A separate loop, so views are only created after all CDS upgrades have
                    // finished without error.
                    for (int j = 0; j < cdsIds.length; j++)
                    {
                        // The system database user and name fetched here qualify the view names
                        // and the tables the views select from.
                        JDBCComponent sysJdbcComp =
                            getCSComponent().getCMSProduct().
                            getCMSComponent().
                            getJDBCComponent();
                        CDSComponent cdsComp          = new CDSComponent
                                                        (cdsIds[j], 
                                                        getIConfigSpace());
               
                        // Both maps are keyed by resource name; matching names across them picks
                        // out the content databases to handle.
                        Map dbMap = cdsComp.getResourceMap
                                                (RegResourceTypeComponent.
                                                    DB_RESOURCETYPE);
           
                        Map genResMap = cdsComp.getResourceMap
                                                (GenericResourceComponent.
                                                 NODE_NAME);
           
                        // If either map is null, this CDS is skipped without any message.
                        if ( dbMap != null && genResMap != null)
                        {
                            // Every database key is compared with every generic resource name, so
                            // the work grows with the product of the two map sizes.
                            for ( Iterator dbIt = dbMap.keySet().iterator(); 
                                  dbIt.hasNext();)
                            {
                                String dbKey = ( String)dbIt.next();
           
                                for ( Iterator genResIt = genResMap.keySet().
                                                          iterator(); 
                                         genResIt.hasNext();)
                                {
                                     String resourceName = 
                                                (String)genResIt. next();
           
                                     // The comparison ignores case, so a database key "ContentDB"
                                     // matches a generic resource named "contentdb"; the resource
                                     // named "AppSvcs Resource" is always excluded, whatever its
                                     // case.
                                     if (resourceName.equalsIgnoreCase(dbKey) &&
                                         !resourceName.equalsIgnoreCase ("AppSvcs Resource"))
                                     {
                                        cat.debug("Adding missing database views to split content database: " +
                                                 resourceName);
           
                                        // The JDBC component is looked up by the generic
                                        // resource's own spelling of the name, not by dbKey.
                                        JDBCComponent contentJdbcComp =
                                                      (JDBCComponent)
                                                       cdsComp.getResource
                                                      (RegResourceTypeComponent.
                                                       DB_RESOURCETYPE,
                                                    resourceName);
                                        // Only databases of the SQL type get views; content
                                        // databases of any other type are passed over.
                                        if (contentJdbcComp.getDatabaseType().
                                            equalsIgnoreCase(InstallConstants.
                                                             DBTYPE_SQL)) 
                                        {    
                                            // A new connection is opened for each matching content
                                            // database and closed before the loop moves on.
                                            conn = com.garderen.config.server.agent.JDBCOps.getConnection(
                                                                               contentJdbcComp.getDriverClass(),
                                                                               contentJdbcComp.getDriverURL(),
                                                                               contentJdbcComp.getDriverProperties());
                                            stmt = conn.createStatement();
           
                                            String systemDBUser    = sysJdbcComp.getDatabaseUsername();
                                            String systemDBName    = sysJdbcComp.getDatabaseName();
                                            for ( int z=0; z<SPLIT_DB_TABLES.length; z++)
                                            {
                                                // For example, system user "sa", system database
                                                // "sysdb" and table vgnAsChannel give "create view
                                                // sa.vgnAsChannel as select * from
                                                // sysdb.sa.vgnAsChannel".
                                                String qualifiedViewName   = systemDBUser + '.' +
                                                                             SPLIT_DB_TABLES[z];
                                                String qualifiedTableName  = systemDBName + '.' +
                                                                             qualifiedViewName;
                                                String createStr = "create view " + qualifiedViewName +
                                                                   " as select * from "
                                                                   + qualifiedTableName;
                                                // Each CREATE VIEW has its own try block, so a
                                                // failure (for instance a view that already exists)
                                                // is logged with its stack trace and the next table
                                                // is still tried.
                                                try
                                                {
                                                    stmt.executeUpdate (createStr);
                                                }
                                                catch (Exception e)
                                                {
                                                    StringWriter s = new StringWriter();
                                                    e.printStackTrace(new PrintWriter (s));
                                                    cat.debug ("Error caught during execution of the following SQL "
                                                               + "statement: " + createStr);
                                                    cat.debug("This error is not necessarily a problem " +
                                                         "if the view was already created by hand: " +
                                                          s.toString());
                                                }
                                            }
                                            // The views are committed explicitly only when the
                                            // connection is not in auto-commit mode.
                                            if (!conn.getAutoCommit())
                                               conn.commit();
                                            // Closed here and then set to null, so the finally
                                            // block does not close the same statement again after
                                            // the loop ends normally.
                                            if (stmt != null)
                                            {
                                                try
                                                {
                                                    stmt.close();
                                                }
                                                catch (SQLException ignore)
                                                {
                                                }
                                            }
                                            stmt = null;
                                            
                                            if (conn != null)
                                            {
                                                try
                                                {
                                                    conn.close();
                                                }
                                                catch (SQLException ignore)
                                                {
                                                }
                                            }
                                            // Set to null for the same reason as stmt, since conn
                                            // is reused for the next matching database.
                                            conn = null;
                                        }
                                
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // Any exception in either pass, including one from opening a connection or from
                // commit, becomes an error status; views already created stay in place.
                return ConfigStatus.createError(ex);
            }
            finally
            {
                // Closes any statement and connection left open when an exception cut the loop
                // short.
                JDBCOps.closeIgnoreFailure(stmt);
                JDBCOps.closeIgnoreFailure(conn);
            }
            return ConfigStatus.getOK();
        }

        /**
         * Undo reverts the whole config space, which covers the CDS upgrades made through the
         * shared config space; it does not drop the views created in content databases.
         */
        public ConfigStatus undoStep()
        {
            try
            {
                if (cat.isDebugEnabled())
                    cat.debug("Reverting the config space changes");
                getIConfigSpace().revert();
            }
            catch (Exception ce)
            {
                return ConfigStatus.createError(ce);
            }
            return ConfigStatus.getOK();
        }
    }

    /**
     * Reinitializes the console once the config space has been upgraded.
     */
    class UpgradePostConfigSpace extends ActionStep
    {
        UpgradePostConfigSpace()
        {
            super(1);
            setDescription((ConfigMsg
.getMsgObject(
                    "322", VersionInfo.getInstance760().getFullVersion())));
        }


        /**
         * Finds the CDS whose name equals the management stage name, then the "as" nodes it
         * logically includes. Only when exactly one such node exists is the console reinitialized
         * for that application services component. In every other case the step does nothing and
         * returns OK.
         */
        public ConfigStatus doStep()
        {
            try
            {
                StageComponent stageComp = getMgmtStageComponent();
                AppSvcsComponent appsvcsComp = null;
                String mgmtName = stageComp.getName();

                String[] cdsIds = stageComp.getCDSIds();

                for (int i = 0; i < cdsIds.length; i++)
                {
                    /** get each cds and check if it's mgmt cds **/
                    CDSComponent cdsComp = new CDSComponent(cdsIds[i], getIConfigSpace());

                    // This is a case-sensitive equals, unlike the case-insensitive name matching
                    // in UpgradeMgmtStage.
                    if (cdsComp.getName().equals(mgmtName))
                    {
                        String[] asId = getIConfigSpace().getNodePathsRelatedTo(cdsComp.getConfigId(),
                                                                        "as",
                                                                        ConfigRelation.LOGICAL_INCLUSION,
    																	true);
                        // A null result, an empty result or two or more related nodes all skip
                        // reinitialization for this CDS, and the loop goes on to the next one.
                        if (asId != null && asId.length == 1)
                        {
                            appsvcsComp = new AppSvcsComponent(asId[0], getIConfigSpace());
                            // Reinitialize the console for the management application services
                            if ( cat.isDebugEnabled() )
                                cat.debug("Invoking ConsoleInit.reinit()");
                            ConsoleInit.reinit(appsvcsComp);
                            // Stops after the first successful reinitialization, so the console is
                            // reinitialized at most once.
                            break;
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // The error is logged at debug level and returned as an error status.
                if ( cat.isDebugEnabled() )
                    cat.debug("Error performing post config space change upgrade steps: " +
                              ex.getLocalizedMessage());
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }
    }


    class UpgradeAsMoMetaDataStatus extends ActionStep
    {
        public UpgradeAsMoMetaDataStatus()
        {
            super(1);
            setDescription((ConfigMsg
.getMsgObject(
                    "327")));
        }

        /**
         * Builds a ProgramInput from the system database's driver class, URL and properties and
         * runs the status update driver against it; any exception becomes an error status. No
         * undoStep is defined here.
         */
        public ConfigStatus doStep()
        {
            try
            {
                JDBCComponent jdbcComp =
                                    getCSComponent().
                                    getCMSProduct().
                                    getCMSComponent().
                                    getJDBCComponent();
           
                if ( cat.isDebugEnabled() )
                {
                    // Only the debug log gets the summary string of the JDBC coordinates built by
                    // genJDBCInfoStr.
                    cat.debug(JDBCOps.genJDBCInfoStr(
                               "Normalizing ManagedObject Status", 
                               jdbcComp.getDriverClass(),
                               jdbcComp.getDriverURL(),
                               jdbcComp.getDriverProperties()));
                }
                
                ProgramInput pi = 
                new ProgramInput(jdbcComp.getDriverClass(),
                                 jdbcComp.getDriverURL(),
                                 jdbcComp.getDriverProperties());
                
                BaseDBUpdate driver = new AsMoMetaDataStatusUpdate(pi);
                driver.execute();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }
    }
    
    class UpgradeAsMoMetaDataStaticFileLogicalPath extends ActionStep
    {
        public UpgradeAsMoMetaDataStaticFileLogicalPath()
        {
            super(1);
            setDescription((ConfigMsg
.getMsgObject(
                    "328")));
        }

        /**
         * Same pattern as the status update: the system database coordinates go into a
         * ProgramInput, and the static file logical path update driver runs against them.
         */
        public ConfigStatus doStep()
        {
            try
            {
                JDBCComponent jdbcComp =
                                    getCSComponent().
                                    getCMSProduct().
                                    getCMSComponent().
                                    getJDBCComponent();
           
                if ( cat.isDebugEnabled() )
                {
                    cat.debug(JDBCOps.genJDBCInfoStr(
                               "Updating StaticFile Logical Paths", 
                               jdbcComp.getDriverClass(),
                               jdbcComp.getDriverURL(),
                               jdbcComp.getDriverProperties()));
                }
                ProgramInput pi = 
                    new ProgramInput(jdbcComp.getDriverClass(),
                                     jdbcComp.getDriverURL(),
                                     jdbcComp.getDriverProperties());
                
                // The driver does all the database work; this step only reports whether execute
                // threw.
                BaseDBUpdate driver = new AsMoMetaDataStaticFileLogicalPathUpdate(pi);
                driver.execute();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }
    }
    
    class UpgradeAsExtObjAttribsStaticFile extends ActionStep
    {
        public UpgradeAsExtObjAttribsStaticFile()
        {
            super(1);
            setDescription((ConfigMsg
.getMsgObject(
                    "329")));
        }

        /**
         * Same pattern again, this time running the insert driver for static file extensible
         * attributes against the system database.
         */
        public ConfigStatus doStep()
        {
            try
            {
                JDBCComponent jdbcComp =
                                    getCSComponent().
                                    getCMSProduct().
                                    getCMSComponent().
                                    getJDBCComponent();
           
                if ( cat.isDebugEnabled() )
                {
                    cat.debug(JDBCOps.genJDBCInfoStr(
                               "Inserting StaticFile Extensible Attributes", 
                               jdbcComp.getDriverClass(),
                               jdbcComp.getDriverURL(),
                               jdbcComp.getDriverProperties()));
                }
                
                ProgramInput pi = 
                    new ProgramInput(jdbcComp.getDriverClass(),
                                     jdbcComp.getDriverURL(),
                                     jdbcComp.getDriverProperties());
                
                BaseDBUpdate driver = new AsExtObjAttribsStaticFileInsert(pi);
                driver.execute();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }
    }    
    
    class UpgradeContentDBResources extends ActionStep
    {
        /**
         * Read once when the step is constructed, so changing the system property after
         * getActionStepMgr has built the list has no effect.
         */
        private boolean skip = false;
        
        public UpgradeContentDBResources()
        {
            super(1);
            // The property name is a fixed prefix followed by the text after the last '$' in the
            // nested class name. Here that gives the prefix plus "UpgradeContentDBResources".
            // Boolean.getBoolean is true only if that system property equals "true", ignoring
            // case.
            String className = getClass().getName();
            String skipProp = "vignette.upgrade.skip" + 
                              className.substring(className.lastIndexOf('$')+1);
            skip = 
                Boolean.getBoolean(skipProp);
            if (cat.isDebugEnabled())
            {
                cat.debug("System property '" + skipProp + "' = " + skip);
            }
           // When skip is set, the description carries a " (Skipped)" suffix; the step itself
           // still runs and passes the flag on.
           setDescription(ConfigMsg
.getMsgObject(
                    "326", (skip?" (Skipped)":"")));
        }

        /**
         * For each split content database resource, takes its coordinates from the management CDS
         * and pairs them with the system database coordinates. The pair is passed to
         * upgradeContentDBResources. Each result is merged into one status, and the loop goes on
         * after a resource reports an error. An exception ends the loop and becomes an error
         * status.
         */
        public ConfigStatus doStep()
        {
            try
            {
                // Starts as OK so that, with no split database configured, the step returns OK
                // without touching any database.
                ConfigStatus status = ConfigStatus.getOK();         
                if ( isSplitDBConfigured() ) 
                {
                    for ( Iterator iter=getSplitDBResourceNames().iterator(); 
                            iter.hasNext();) 
                    {     
                        // These lookups do not depend on the current resource and are simply
                        // repeated on each pass.
                        CDSComponent mgmtCDSComp = 
                                    getMgmtCDSComponent();
                        
                        JDBCComponent systemJDBCComp =
                                    getCSComponent().
                                    getCMSProduct().
                                    getCMSComponent().
                                    getJDBCComponent();
                        
                        String driverClass = systemJDBCComp.getDriverClass();
                        String systemDriverURL = systemJDBCComp.getDriverURL();
                        Properties systemDriverProps = systemJDBCComp.getDriverProperties();
                            
                        IJDBCOps jdbcOps = getJDBCOps(null);

                        // The resource name is taken from the iterator only after the lookups
                        // above; the iterator's position does not affect them.
                        String ctResource = (String) iter.next();
                        if (cat.isDebugEnabled())
                            cat.debug ("Reading the JDBC coordinates for the "
                                         + "'" + ctResource + "' data source "
                                         + "from the config space");

                        // The content database resource is read from the management CDS only, not
                        // from every CDS of the stage.
                        JDBCComponent contentJDBCComp =
                                            (JDBCComponent)
                                             mgmtCDSComp.getResource(
                                            RegResourceTypeComponent.DB_RESOURCETYPE,
                                            ctResource);
                
                        // Only the content URL and properties are read from the content resource;
                        // the driver class passed on below is the system database's.
                        String contentDriverURL = contentJDBCComp.getDriverURL();
                            Properties contentJDBCProps = contentJDBCComp.getDriverProperties();
                            // normalize the JDBC coordinates
                            
                        String user = contentJDBCProps.getProperty("User");
                        // Keys in Properties are case sensitive, so {"User": "u1", "Password":
                        // "p1"} becomes {"user": "u1", "password": "p1"}; a key that is absent is
                        // left alone.
                        if (user != null)
                        {
                            contentJDBCProps.remove("User");
                            contentJDBCProps.setProperty("user", user);
                        }
                        String password = contentJDBCProps.getProperty("Password");
                        if (password != null)
                        {
                            contentJDBCProps.remove("Password");
                            contentJDBCProps.setProperty("password", password);
                        }

                        if (cat.isDebugEnabled())
                        {
                                cat.debug(JDBCOps.genJDBCInfoStr(
                                    "Performing the schema updates for " +
                                        "the '" + ctResource +
                                    "' data source",
                                                               driverClass, 
                                                               contentDriverURL,
                                                               contentJDBCProps));
                        } 

                        // The skip flag and the from-version go to the JDBC operation, which
                        // decides what to do with them; a ConfigException from getFromVersion
                        // lands in the catch below.
                        status.mergeStatus (
                               jdbcOps.upgradeContentDBResources(driverClass, 
                                                                 contentDriverURL,
                                                                 contentJDBCProps,
                                                                 systemDriverURL,
                                                                 systemDriverProps,
                                                                 new Boolean(skip),
                                                                 getFromVersion()));
                    } 
                } // if ( isSplitDBConfigured ...                       
                return status;
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
        }
    }

    class UpgradeWFSnapshots extends ActionStep
    {
        public UpgradeWFSnapshots()
        {
            super(1);
            setDescription("Removing versions for workflow definitions");
        }

        /**
         * Removes the user snapshots of every workflow definition.
         * 
         * @return status <code>ConfigStatus.OK</code> upon success <code>ConfigStatus.ERROR</code>
         *         upon error along with an exception
         */
        public ConfigStatus doStep()
        {
            // Declared outside the try so the finally block can close them whichever way the
            // method exits.
            Statement stmt = null;
            ResultSet rs = null;
            Connection conn = null;
            Environ env = new Environ();
            try
            {

                JDBCComponent jdbcComp = getCSComponent().getCMSProduct()
                        .getCMSComponent().getJDBCComponent();
                // Connects to the system database, which also holds the workflow definition table
                // queried below.
                conn = JDBCOps.getConnection(jdbcComp.getDriverClass(),
                        jdbcComp.getDriverURL(), jdbcComp
                                .getDriverProperties());

                JDBCOps jdbcOps = new JDBCOps();
                jdbcOps.verifyDBInfo(jdbcComp.getDriverClass(), jdbcComp
                        .getDriverURL(), jdbcComp.getDriverProperties(), 
                        Boolean.TRUE);

                if (cat.isDebugEnabled())
                {
                    cat.debug(JDBCOps.genJDBCInfoStr(
                            "Removing versions for workflow definitions",
                            jdbcComp.getDriverClass(), jdbcComp.getDriverURL(),
                            jdbcComp.getDriverProperties()));
                }
                // The environment is initialized on this same connection before the CMS instance
                // that deletes the snapshots is created.
                env.initOther(conn);
                env.getDbConnection().forgetDbms();
                CMS cms = new CMS();

                stmt = conn.createStatement();
                // Reads every workflow definition id; each one gets its user snapshots deleted.
                rs = stmt.executeQuery("select id from vgnWfDefinition");

                String wfId = "";
                // The date is captured once, so every deleteSnapshots call in this run uses the
                // same value.
                Date date = new Date();
                int deleteCount = 0;      
                 
                try
                {
                    // For each id, deletion repeats while a call returns exactly 1000. With 2500
                    // snapshots the calls return 1000, 1000 and 500, so there are three calls;
                    // with exactly 2000 the third call returns 0 and ends the loop.
                    while (rs.next())
                    {
                        wfId = rs.getString(1);
                        ObjectId wfObjId = new ObjectId(wfId);
                        // delete in batches of 1000 until a batch comes back short
                        do
                        {
                            deleteCount =
                                    cms.deleteSnapshots(wfObjId, date,
                                            SnapshotType.USER, 1000);
                        } while (deleteCount == 1000);
                    }
                } catch (CMSException ex)
                {
                    // A CMSException on one workflow stops the whole step, so later workflows keep
                    // their snapshots. Deletions already made stay, since this step defines no
                    // undoStep.
                    cat.debug("Caught Exception while removing workflows versions "
                          + ex.getMessage());
                    return ConfigStatus.createError(ex);
                }
            } catch (Exception ex)
            {
                // Any other failure, such as connecting, verifying the database or running the
                // query, is returned as an error status.
                return ConfigStatus.createError(ex);
            } finally
            {
                // Closed in reverse order of creation: the result set, then the statement, then
                // the connection.
                JDBCOps.closeIgnoreFailure(rs);
                JDBCOps.closeIgnoreFailure(stmt);
                JDBCOps.closeIgnoreFailure(conn);
            }
            return ConfigStatus.getOK();
        }
    }
    
    
}
