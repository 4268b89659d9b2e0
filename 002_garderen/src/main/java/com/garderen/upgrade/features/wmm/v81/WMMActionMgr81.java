/*
 * Upgrades a media-management feature's configuration space and database, but only where a media
 * generic resource is already configured. getActionStepMgr builds a rollback-on-failure sequence
 * of three local steps. UpgradeInit reads the data source label of the image content type into the
 * shared dataSourceName field. UpgradeConfigSpace rewrites generic resources, event listeners,
 * type specifications, view templates and widgets. UpgradeSchema upgrades tables, imports
 * packages, migrates tag and shelf data, drops tables, synchronizes content types and assigns
 * capabilities. dataSourceName must be filled by UpgradeInit first, because the resource variable
 * and every JDBC lookup by data source name use it.
 */
package com.garderen.upgrade.features.wmm.v81;

import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.feature.Shortcut;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.TypeSpecificationRegistryComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.ViewTemplateRegistryComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.config.component.WidgetContainerComponent;
import com.garderen.as.config.mgr.WMMActionMgrBase;
import com.garderen.as.install.console.RolesInit;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.server.agent.FileOps;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.upgrade.features.core.v81.WMMCDSActionMgr81;
import com.garderen.wmm.util.WMMUtil;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Serves as the upgradable action manager for this feature. It relies on helpers it does not
 * define, such as getMgmtAppSvcsComponent, getMgmtStageComponent, doImport, processTemplate and
 * synchronize, which are inherited from ContentMgmtActionMgr.
 */
public class WMMActionMgr81 extends ContentMgmtActionMgr implements IUpgradableActionMgr
{
    /**
     * Shared by the outer class and its inner step classes; several debug messages are guarded by
     * isDebugEnabled so their strings are only built when debug logging is on.
     */
    private static ContextLogger cat = LoggingManager.getContextLogger(WMMActionMgr81.class.getName());

    // video
    private static String VIDEO_RESOURCE = "VideoResource";
    /**
     * Names of the video generic resources. updateGenericResources merges their contents into the
     * media resources and then removes them.
     */
    private static String VIDEO_AUTOMATION_RESOURCE = "VideoAutomations";

    // listeners
    private static String METADATA_POPULATE_LSTNR = "com.garderen.dsx.media.listener.MediaMetadataPopulateListener";
    /**
     * Fully qualified listener class names that updateListeners removes from the persistence
     * events before it appends the replacement listener.
     */
    private static String CASCADE_APPROVAL_LSTNR = "com.garderen.dsx.media.listener.MediaCascadeApproveListener";

    // tsr types
    private static String[] typeSpecDisplayNames = {
        "DSX Media Image",
        "DSX Media Podcast",
        "DSX Media Video",
        "DSX Media RIA Component" };

    /**
     * Display names matched case-insensitively against system extension widgets in updateWidgets;
     * every match is deleted.
     */
    private static String[] widgetDisplayNames = {
        "Rich Media Source",
        "Rich Media Image Source" };

    /**
     * View template display name compared case-insensitively in updateViewTemplateComponents;
     * every extension template with this name is deleted.
     */
    private static String viewTemplate = "Menubar";

    /**
     * Must be set before the config-space step runs, because updateGenericResources calls
     * getAppServerClient().getConfigOps() for every add and remove batch action.
     */
    private AppServerClient mAppServerClient;

    /**
     * Classpath location of the configuration template that updateWidgets passes to
     * processTemplate after the old widgets are deleted.
     */
    private String WMM_TEMPLATE = "/com/garderen/upgrade/features/wmm/v81/upgradewmm_cfg.xml";

    /**
     * Null until UpgradeInit runs; later it is the key for every getJDBCComponent and
     * getDataSourceComponent lookup in the schema step, and the value of the
     * DATABASE_RESOURCE_NAME variable.
     */
    private String dataSourceName;

    /**
     * Table and column names that migrateData concatenates into its SQL text; only the media id
     * and the tag list are bound as parameters.
     */
    private String TABLE_DSX_MEDIA_TAG_ASSC = "DSX_MEDIA_TAG_ASSC";
    private String TABLE_DSX_MEDIA_TAG = "DSX_MEDIA_TAG";
    private String COLUMN_MEDIAID = "MEDIAID";
    private String COLUMN_TAGID = "TAGID";
    private String COLUMN_TAG = "TAG";
    private String TABLE_DSX_MEDIA_COMMON = "DSX_MEDIA_COMMON";
    private String TABLE_DSX_COMMON_SHELF = "DSX_COMMON_SHELF";
    private String COLUMN_TAGS = "TAGS";

    /**
     * Wrap the merged automation fragments so that the media and video automation bodies form a
     * single automations element.
     */
    private String AUTOMATIONS_BEGIN_TAG = "<automations>";
    private String AUTOMATIONS_END_TAG = "</automations>";

    public void setAppServerClient(AppServerClient appServerClient)
    {
        mAppServerClient = appServerClient;
    }

    public AppServerClient getAppServerClient()
    {
        return mAppServerClient;
    }



    /**
     * Returns an empty manager when isRMMConfigured is false, so nothing is upgraded. Otherwise
     * the steps are added in dependency order: UpgradeInit must come first because both later
     * steps read the dataSourceName field it sets.
     */
    public ActionStepMgr getActionStepMgr()
    {
        if (cat.isDebugEnabled())
        {
            cat.debug("Inside Web Media Management ACtionMgr");
        }
        // With this mode, a step that returns an error status stops the sequence and makes the
        // manager roll back, so each step reports failure through its returned ConfigStatus.
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

        if (isRMMConfigured())
        {
            // get the previous data source name
           mgr.addStep(new UpgradeInit());
            // do any config updating if necessary
           mgr.addStep(new UpgradeConfigSpace());
            // Perform any schema updates
           mgr.addStep(new UpgradeSchema());
        }
        return mgr;
    }

    /**
     * First step; its only job is to resolve the data source name that the later steps use to find
     * the feature's database.
     */
    class UpgradeInit extends LocalActionStep
    {
        public UpgradeInit()
        {
            super("Upgrade Web Media Management initializing...");
        }

        public ConfigStatus doStep()
        {
            try
            {
                // Writes the outer instance field, not a local variable, so the later steps on the
                // same manager see the value.
                dataSourceName = getPre81DataSourceName();
            }
            catch (ConfigException e)
            {
                if (cat.isErrorEnabled())
                {
                    cat.error("Error while retrieving Web Media Management pre81 data source name");
                    cat.error(e, e);
                }
                // The failure is returned as a status rather than thrown, so the step manager sees
                // an error result and the later steps depend on a name that was never set.
                return ConfigStatus.createError(e);
            }
            return ConfigStatus.getOK();
        }
    }

    /**
     * Second step. A resource failure is returned as a status and stops the step, and
     * ConfigException from any helper becomes an error status in the catch below.
     */
    class UpgradeConfigSpace extends LocalActionStep
    {
        public UpgradeConfigSpace()
        {
            super("Upgrade Config Space for Web Media Management");
        }

        public ConfigStatus doStep()
        {
            try
            {
                ConfigStatus status;
                // update the generic resource components
                status = updateGenericResources();
                // A failed resource update stops this step by status, and the widget update status
                // is returned at the end. The listener, TSR and view template updates report failure
                // by throwing ConfigException, which is caught below.
                if (status.isError())
                    return status;

                // update the listeners components
                updateListeners();

                // update the tsr components
                updateTSRComponents();

                // update the view template components
                updateViewTemplateComponents();

                // update the widget components
                status = updateWidgets();

                return (status.isError()) ? status : status;

            }
            catch (ConfigException ce)
            {
                // Reached when updateGenericResources, updateListeners, updateTSRComponents,
                // updateViewTemplateComponents or updateWidgets throws. Work completed before the
                // throw is not undone here.
                return ConfigStatus.createError(ce);
            }
        }
    }

    /**
     * Reads the data source label from the stored definition of the DSX-MEDIA-IMAGE content type.
     * Both checked exceptions from the lookup are wrapped in ConfigException, so UpgradeInit only
     * has to handle one type.
     */
    private String getPre81DataSourceName() throws ConfigException
    {
        if (cat.isDebugEnabled())
        {
            cat.debug("executing getPre81DataSourceName method ");
        }
        String dataSourceName = null;

        try
        {
            dataSourceName = ContentType.findByName("DSX-MEDIA-IMAGE").getData().getDataSourceLabel();
            if (cat.isDebugEnabled())
            {
                cat.debug("returning dataSourceName :: "+dataSourceName);
            }
            return dataSourceName;
        }
        catch (ApplicationException e)
        {
            throw new ConfigException(e);
        }
        catch (ValidationException e)
        {
            throw new ConfigException(e);
        }
    }

    /**
     * Third step. It runs six stages in a fixed order and returns the first status that
     * isSuccessfulInvocation rejects, so a later stage never runs after an earlier one fails.
     */
    class UpgradeSchema extends LocalActionStep
    {

        public UpgradeSchema()
        {
            super("Upgrading Web Media Management Schema");
        }

        public ConfigStatus doStep()
        {
            ConfigStatus status;

            // Tags are copied into DSX_MEDIA_COMMON by migrateData, and this happens before
            // dropWMMSchemaTables runs, so the migration reads the association tables while they
            // still exist.
            status = upgradeWMMSchema();
            if(!isSuccessfulInvocation(status))
            {
                return status;
            }
            status = ImportPackages();
            if(!isSuccessfulInvocation(status))
            {
                return status;
            }

            status = migrateData();
            if(!isSuccessfulInvocation(status))
            {
                return status;
            }

            status = dropWMMSchemaTables();
            if(!isSuccessfulInvocation(status))
            {
                return status;
            }

            status = synchronizeData();
            if(!isSuccessfulInvocation(status))
            {
                return status;
            }

            // Capabilities are assigned only after the data has been synchronized; any status
            // other than OK ends the step.
            cat.info("calling AssignWMMCapabilities......");
            status = WMMActionMgrBase.AssignWMMCapabilities();
            if(!isSuccessfulInvocation(status))
            {
                return status;
            }

            // Presentation roles get the capabilities only when isExtModulesInstalled reports the
            // extension modules. A ConfigException from that assignment is logged and returned as
            // an error status.
            if(isExtModulesInstalled())
            {
                try
                {
                    RolesInit rolesInit = new RolesInit();
                    rolesInit.assignWMMCapabToPresentationRoles();
                }
                catch (ConfigException cex)
                {
                    cat.error(cex,cex);
                    return ConfigStatus.createError(cex);
                }
            }
            return ConfigStatus.getOK();
        }
    }

    /**
     * Opens its own connection through the AppSvcs Resource JDBC component rather than the feature
     * data source. It builds an Environ around that connection and synchronizes the four imported
     * media content types in turn. The connection is closed in finally whether synchronization
     * succeeds or fails.
     */
    private ConfigStatus synchronizeData()
    {
        Connection conn = null;
        try
        {
            if(cat.isDebugEnabled())
            {
                cat.debug("Synchronize structural changes to WMM imported contenttypes ");
            }
            // This JDBC component is looked up by a fixed name, unlike the other schema helpers,
            // which use dataSourceName.
            JDBCComponent jdbcComp =  (JDBCComponent)getMgmtAppSvcsComponent().getJDBCComponent("AppSvcs Resource").getRealComp();
            conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
            Environ env = new Environ();
            env.initOther(conn);
            env.getDbConnection().forgetDbms();
            // The four synchronize calls run in sequence with the same two false flags, so an
            // exception in any one of them skips the types after it and becomes an error status.
            ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("DSX-MEDIA-IMAGE")), false, false);
            ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("DSX-MEDIA-VIDEO")), false, false);
            ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("DSX-MEDIA-PODCAST")), false, false);
            ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("DSX-MEDIA-RIACOMPONENT")), false, false);
            return ConfigStatus.getOK();
        }
        catch(ConfigException cex)
        {
           cat.error(cex, cex);
           return ConfigStatus.createError(cex);
        }
        catch(Exception e)
        {
            cat.error(e, e);
            return ConfigStatus.createError(e);
        }
        finally
        {
            // Runs on every path, including after a failed getConnection, because the connection
            // is only assigned once it has been opened.
            JDBCOps.closeIgnoreFailure(conn);
        }
    }

    /**
     * Migrates data in two passes on one connection. First, for each distinct media id in the tag
     * association table, it joins that media's distinct tag names with commas and writes them to
     * TAGS in DSX_MEDIA_COMMON. For example, tags red and blue give "red,blue", in the order the
     * database returns them, since the query has no ORDER BY. Second, if the shelf table is
     * installed, each USERNAME/ITEMID row becomes a content-item shortcut owned by that user.
     */
    private ConfigStatus migrateData()
    {
        try
        {
            cat.debug("migrating tags data from Web Media Management Tables.....");
            // The JDBC component is resolved from the data source name captured by UpgradeInit;
            // the outer try turns any failure during this setup into an error status.
            JDBCComponent jdbcComp = (JDBCComponent) (getMgmtAppSvcsComponent().getJDBCComponent(dataSourceName)).getRealComp();
            String dbDriverClass = jdbcComp.getDriverClass();
            String dbDriverUrl = jdbcComp.getDriverURL();
            Properties dbProps = jdbcComp.getDriverProperties();

            // Any missing driver class, URL or property set ends the migration with message 406
            // before a connection is attempted.
            if ((dbDriverClass == null) || (dbDriverUrl == null) || (dbProps == null))
                return ConfigStatus.createError(ConfigMsg.getMsgObject("406"));

            if (cat.isDebugEnabled())
            {
                cat.debug(JDBCOps.genJDBCInfoStr("JDBC Info :: ", dbDriverClass, dbDriverUrl, dbProps));
            }

            // These are declared outside the inner try so that the finally block can close every
            // resource that was actually opened.
            Connection conn = null;
            Statement mediaIdStatement = null;
            ResultSet mediaIdResultSet = null;
            PreparedStatement tagsPreparedStatement = null;
            ResultSet tagsResultSet = null;
            PreparedStatement commonStatement = null;

            Statement shelfStatement = null;
            ResultSet shelfResultSet = null;

            try
            {
                conn = JDBCOps.getConnection(dbDriverClass, dbDriverUrl, dbProps);
                mediaIdStatement = conn.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                mediaIdResultSet = mediaIdStatement.executeQuery("select distinct " + COLUMN_MEDIAID + " from " + TABLE_DSX_MEDIA_TAG_ASSC);

                // The tags query is built once and prepared once; only the media id parameter
                // changes per row of the outer result set.
                StringBuilder tagsQuery = new StringBuilder();
                tagsQuery.append("select distinct mediaTag.").append(COLUMN_TAG).append(" from ");
                tagsQuery.append(TABLE_DSX_MEDIA_TAG_ASSC).append(" tagAssc, ").append(TABLE_DSX_MEDIA_TAG).append(" mediaTag ");
                tagsQuery.append("where tagAssc.").append(COLUMN_TAGID).append("=mediaTag.").append(COLUMN_TAGID).append(" and ");
                tagsQuery.append("tagAssc.").append(COLUMN_MEDIAID).append("=?");
                
                tagsPreparedStatement = conn.prepareStatement(tagsQuery.toString(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                while (mediaIdResultSet.next())
                {
                    String mediaId = mediaIdResultSet.getString(1);
                    tagsPreparedStatement.setString(1, mediaId);
                    cat.debug("executing tagsQuery :: "+tagsQuery+" with mediaId :: "+mediaId);
                    tagsResultSet  = tagsPreparedStatement.executeQuery();
                    // count lets the loop put a comma only between tags: zero rows give "", one
                    // row gives "red", two rows give "red,blue".
                    int count = 0;
                    StringBuilder tags = new StringBuilder();
                    while (tagsResultSet.next())
                    {
                        if (count > 0)
                            tags.append(",");

                        tags.append(tagsResultSet.getString(1));
                        count++;
                    }
                    cat.debug("finally tags are :: "+tags);
                    // No update runs when the join returns no tag rows for this media id, so
                    // existing TAGS values are left as they are.
                    if (!StringUtil.isEmpty(tags.toString()))
                    {
                        cat.debug("updating "+TABLE_DSX_MEDIA_COMMON +" table with tags");
                        StringBuilder updateQuery = new StringBuilder();
                        updateQuery.append("update ").append(TABLE_DSX_MEDIA_COMMON).append(" set ").append(COLUMN_TAGS).append("=? where ").append(COLUMN_MEDIAID).append("=?");
                        cat.debug("update Query :: "+updateQuery);
                        // The previous update statement is closed before a new one is prepared, so
                        // only one update statement is open at a time.
                        if (commonStatement != null)
                            commonStatement.close();
                        commonStatement = conn.prepareStatement(updateQuery.toString());
                        commonStatement.setString(1, tags.toString());
                        commonStatement.setString(2, mediaId);
                        // The logged value is the number of updated rows; it is zero when
                        // DSX_MEDIA_COMMON has no row with this media id.
                        cat.debug("record updated :: "+commonStatement.executeUpdate());
                    }
                }
                // If the connection is not in auto-commit mode, the tag updates become permanent
                // here, so a later failure in the shelf pass can roll back only work done after
                // this commit.
                conn.commit();

                Environ env = new Environ();
                env.initOther(conn);
                // The shelf pass runs only when InstallDao reports that the shelf table exists;
                // otherwise the method returns OK after the tag pass.
                if(InstallDao.isInstalled(env, TABLE_DSX_COMMON_SHELF))
                {
                    shelfStatement = conn.createStatement();
                    String shelfQuery = "select USERNAME, ITEMID from  " + TABLE_DSX_COMMON_SHELF ;
                    cat.debug("shelfQuery :: "+shelfQuery);
                    shelfResultSet = shelfStatement.executeQuery(shelfQuery);
                    while (shelfResultSet.next())
                    {
                        String owner = shelfResultSet.getString(1);
                        String mediaId = shelfResultSet.getString(2);
                        cat.debug("owner:: "+owner+" mediaId:: "+mediaId);
                        // A shelf item whose id does not resolve to a content instance is skipped
                        // without error, so no shortcut is made for it.
                        ContentInstance ci = WMMUtil.getWMMContentInstanceByGUID(mediaId);
                        if(ci !=null)
                        {
                            String vcmId = ci.getContentManagementId().getId();
                            String dataType = ci.getObjectType().getName();
                            String name = ci.getName();
                            cat.debug("vcmId:: "+vcmId+" dataType:: "+dataType+" name:: "+name+"owner:: "+owner);
                            // Each shortcut gets a freshly generated GUID and the shelf row's
                            // owner. It stores the content management id as data and the object
                            // type name as data type, and commit persists it.
                            Shortcut shortcut = new Shortcut(Shortcut.ShortcutType.CONTENTITEM, VCMGUID.generateString(), owner);
                            shortcut.setName(name);
                            shortcut.setData(vcmId);
                            shortcut.setDataType(dataType);
                            shortcut.commit();
                        }
                    }
                    conn.commit();
                    cat.debug(TABLE_DSX_COMMON_SHELF+ " table deleted successfully.");
                }
                return ConfigStatus.getOK();
            }
            catch (Exception e)
            {
                // Undoes whatever has not been committed yet, then reports the exception as an
                // error status.
                if(conn != null)
                    conn.rollback();
                cat.error(e, e);
                return ConfigStatus.createError(e);
            }
            finally
            {
                // Every opened resource is closed here on both success and failure. An exception
                // thrown by a close reaches the outer catch, which logs it and returns an error
                // status.
                if (mediaIdResultSet != null)
                    mediaIdResultSet.close();
                if(tagsResultSet != null)
                    tagsResultSet.close();
                if(tagsPreparedStatement != null)
                    tagsPreparedStatement.close();
                if(mediaIdStatement != null)
                    mediaIdStatement.close();
                if(commonStatement != null)
                    commonStatement.close();

                if(shelfResultSet != null)
                    shelfResultSet.close();
                if(shelfStatement != null)
                    shelfStatement.close();
                if(conn != null)
                    JDBCOps.closeIgnoreFailure(conn);
            }
        }
        catch (Exception e)
        {
            cat.error(e, e);
            return ConfigStatus.createError(e);
        }
    }

    /**
     * A null status counts as failure. Otherwise only a status whose code value equals the OK code
     * passes, so every other status code stops UpgradeSchema.
     */
    public boolean isSuccessfulInvocation(ConfigStatus status)
    {
        return status != null && (status.getConfigStatusCode().getValue() == ConfigStatus.getOK().getConfigStatusCode().getValue());
    }

    /**
     * Resolves the feature database's driver settings through dataSourceName and hands them to
     * WMMCDSActionMgr81, which performs the schema upgrade. Exceptions become error statuses
     * without being logged here.
     */
    private ConfigStatus upgradeWMMSchema()
    {
        try
        {
            if (cat.isDebugEnabled())
                cat.debug("Upgrading Web Media Management schema");

            JDBCComponent jdbcComp = (JDBCComponent) (getMgmtAppSvcsComponent().getJDBCComponent(dataSourceName)).getRealComp();
            String dbDriverClass = jdbcComp.getDriverClass();
            String dbDriverUrl = jdbcComp.getDriverURL();
            Properties dbProps = jdbcComp.getDriverProperties();

            if ((dbDriverClass == null) || (dbDriverUrl == null) || (dbProps == null))
                return ConfigStatus.createError(ConfigMsg.getMsgObject("406"));

            if (cat.isDebugEnabled())
                cat.debug(JDBCOps.genJDBCInfoStr("Upgrading Web Media Management Tables",
                        dbDriverClass, dbDriverUrl, dbProps));
            // The delegate's status is returned unchanged, so its success or failure decides
            // whether UpgradeSchema continues to the import.
            return WMMCDSActionMgr81.upgradeWMMSchema(dbDriverClass, dbDriverUrl, dbProps);
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * Uses the same driver lookup and 406 check as upgradeWMMSchema, then delegates the table
     * drops to WMMCDSActionMgr81 and returns its status unchanged.
     */
    private ConfigStatus dropWMMSchemaTables()
    {
        try
        {
            cat.info("Dropping unused Web Media Management tables on management db");
            JDBCComponent jdbcComp = (JDBCComponent) (getMgmtAppSvcsComponent().getJDBCComponent(dataSourceName)).getRealComp();
            String dbDriverClass = jdbcComp.getDriverClass();
            String dbDriverUrl = jdbcComp.getDriverURL();
            Properties dbProps = jdbcComp.getDriverProperties();

            if ((dbDriverClass == null) || (dbDriverUrl == null) || (dbProps == null))
                return ConfigStatus.createError(ConfigMsg.getMsgObject("406"));

            return WMMCDSActionMgr81.dropWMMSchemaTables(dbDriverClass, dbDriverUrl, dbProps);
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * Updates the split-database details under the install directory for the feature's data source
     * component, then imports the backup content archive. The archive is deleted before the result
     * is checked, so it is removed whether the import succeeded or failed. Failure is detected by
     * finding "status=FAILED" in the returned message, which is then reported with message 416.
     */
    private ConfigStatus ImportPackages()
    {
        try
        {
            String installDir = getCSComponent().getInstallDirectory();
            // Must run before doImport, since it records the data source component for this data
            // source name under the install directory that the import reads from.
            WMMUtil.updateSplitDBDetails(installDir, getMgmtAppSvcsComponent().getDataSourceComponent(dataSourceName));

            String zipFile = File.separatorChar + "imports" + File.separatorChar
                    + "vgn-ext-wmm-contents_backup.zip";
            if (cat.isDebugEnabled())
            {
                cat.debug("Importing Web Media Management definitions from " + zipFile);
            }
            // doImport receives the archive path relative to the install root, built with the
            // platform separator, for example /imports/vgn-ext-wmm-contents_backup.zip on Unix.
            String importMsg = doImport(zipFile);
            FileOps fileOps = new FileOps();
            // The removal path is absolute, built from the install directory with forward slashes.
            fileOps.removeFile(installDir+"/imports/" + "vgn-ext-wmm-contents_backup.zip");

            // The import result is a message string rather than a status, so this substring check
            // is the only way a failed import stops the step.
            if(importMsg.indexOf("status=FAILED") != -1)
                return ConfigStatus.createError(ConfigMsg.getMsgObject(getClass().getClassLoader(), "416",importMsg));

            return ConfigStatus.getOK();
        }
        catch (ConfigException cex) 
        {
            cat.error(cex,cex);
            return ConfigStatus.createError(cex);
        }
        catch(Exception ex)
        {
            cat.error(ex,ex);
            return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }
    }

    /*
     * verifies if RMM is installed
     */
    private boolean isRMMConfigured()
    {
        // Returns true when MediaResource has data; failing that, true when MediaResource81 has
        // data. A ConfigException from either lookup is treated as not configured and returns
        // false.
        try
        {
            GenericResourceComponent mediaResource = (GenericResourceComponent)getMgmtStageComponent().getResource(GenericResourceComponent.NODE_NAME,"MediaResource");
            cat.info("isRMMConfigured MediaResource ::" +mediaResource);
            // A resource that exists but has null data counts as absent, so the check moves on to
            // MediaResource81.
            if(mediaResource !=null && mediaResource.getData() != null)
            {
                cat.info("MediaResource found and returning TRUE ");
                return true;
            }
            cat.info("MediaResource not found.. so checking for MediaResource81 node ");
            String MEDIA81_RESOURCE_NAME = "MediaResource81";
            mediaResource = (GenericResourceComponent)getMgmtStageComponent().getResource(GenericResourceComponent.NODE_NAME,MEDIA81_RESOURCE_NAME);
            cat.info("isRMMConfigured MediaResource81 ::" +mediaResource);
            // Checking MediaResource81 covers the state where that resource was already created
            // but not yet renamed to MediaResource.
            return mediaResource != null && mediaResource.getData() != null;
        }
        catch (ConfigException ce)
        {
            if(cat.isDebugEnabled())
            {
                cat.debug("Error checking if RMM is configured ");
            }
            cat.info("isRMMConfigured returning FALSE ");
            return false;
        }

    }

    /**
     * Replaces the old listeners on the persistence events with MediaObjectListener. On the create
     * and update events, the pre events drop the metadata listener and the post events drop the
     * cascade-approval listener. PrePersistence.Delete only gains the new listener. A
     * ConfigException from any event lookup propagates to UpgradeConfigSpace.
     */
    private void updateListeners() throws ConfigException
    {
        cat.debug("Unregistering the RMM listeners "+METADATA_POPULATE_LSTNR +"," +
                CASCADE_APPROVAL_LSTNR+" and registering "+ "com.garderen.wmm.listener.MediaObjectListener");

        EventContainerComponent eventContnr = getMgmtAppSvcsComponent().getEventContainerComponent();
        // The same eventComp variable is reassigned for each event name, so each remove and append
        // applies only to the event fetched just before it.
        EventComponent eventComp =  eventContnr.getEventComponent("PrePersistence.Create");
        eventComp.removeListener(METADATA_POPULATE_LSTNR);
        eventComp.appendListener("com.garderen.wmm.listener.MediaObjectListener");
        eventComp =  eventContnr.getEventComponent("PrePersistence.Update");
        eventComp.removeListener(METADATA_POPULATE_LSTNR);
        eventComp.appendListener("com.garderen.wmm.listener.MediaObjectListener");

        eventComp =  eventContnr.getEventComponent("PostPersistence.Create");
        eventComp.removeListener(CASCADE_APPROVAL_LSTNR);
        eventComp.appendListener("com.garderen.wmm.listener.MediaObjectListener");
        eventComp =  eventContnr.getEventComponent("PostPersistence.Update");
        eventComp.removeListener(CASCADE_APPROVAL_LSTNR);
        eventComp.appendListener("com.garderen.wmm.listener.MediaObjectListener");

        eventComp =  eventContnr.getEventComponent("PrePersistence.Delete");
        eventComp.appendListener("com.garderen.wmm.listener.MediaObjectListener");
    }

    /**
     * Rewrites the stage's generic resources in a fixed order. It builds MediaResource81 from
     * MediaResource and VideoResource, merges VideoAutomations into MediaAutomations, and removes
     * the old resources. Finally it gives MediaResource81 a read-only DATABASE_RESOURCE_NAME
     * variable and renames it to MediaResource. A failed batch action returns its status at once,
     * skipping the steps after it.
     */
    private ConfigStatus updateGenericResources() throws ConfigException
    {

        //check if MediaResource81 is already created
        String MEDIA81_RESOURCE_NAME = "MediaResource81";
        StageComponent stageCmp = getMgmtStageComponent();
        // All five resources are looked up before anything changes, so later decisions use the
        // state as it was on entry, even after removals.
        GenericResourceComponent mediaResComp = (GenericResourceComponent)stageCmp.getResource(GenericResourceComponent.NODE_NAME,"MediaResource");
        GenericResourceComponent videoResComp = (GenericResourceComponent)stageCmp.getResource(GenericResourceComponent.NODE_NAME,VIDEO_RESOURCE);
        GenericResourceComponent mediaAutomResComp = (GenericResourceComponent)stageCmp.getResource(GenericResourceComponent.NODE_NAME,"MediaAutomations");
        GenericResourceComponent videoAutomResComp = (GenericResourceComponent)stageCmp.getResource(GenericResourceComponent.NODE_NAME,VIDEO_AUTOMATION_RESOURCE);
        GenericResourceComponent mediaRes81Comp = (GenericResourceComponent)stageCmp.getResource(GenericResourceComponent.NODE_NAME,MEDIA81_RESOURCE_NAME);
        ConfigStatus status = ConfigStatus.getOK();
        boolean isMediaRes81CompCreated = false;

        cat.info(" in updateGenericResources - mediaResComp :: "+mediaResComp);
        cat.info(" in updateGenericResources - mediaRes81Comp :: "+mediaRes81Comp);
        // MediaResource81 is only built when the old MediaResource exists; its properties are the
        // upload status id plus every VideoResource property.
        if(mediaResComp != null)
        {
            Properties upgradedProp = new Properties();
            Properties prop = ConfigComponent.stringToProps(mediaResComp.getData());
            // properties for Media Upload Status
            upgradedProp.put("default.upload.status.id", prop.getProperty("default.upload.status.id"));

            if(videoResComp != null)
            {
                Properties videoProps = ConfigComponent.stringToProps(videoResComp.getData());
                Enumeration propertyNames = videoProps.propertyNames();
                while(propertyNames.hasMoreElements())
                {
                    Object key = propertyNames.nextElement();
                    // Video properties are copied after the upload status id, so a video property
                    // with the same key replaces the value taken from MediaResource.
                    upgradedProp.put(key, videoProps.get(key));
                }

            }
            //create resource MediaResource81
            if(mediaRes81Comp == null)
            {
                cat.debug("Creating the generic resource: "+ MEDIA81_RESOURCE_NAME + " with properties ");
                CMSProduct cmsProd = stageCmp.getCMSComponent().getCMSProduct();
                // Four properties are needed: the resource type path under the CMS product's
                // config id, the new name, the serialized merged properties and the generic
                // resource type.
                ConfigProperty[] configProps = new ConfigProperty[4];
                configProps[0] = new ConfigProperty("ResourceTypeCfgId");
                configProps[0].setValue(cmsProd.getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" + GenericResourceComponent.NODE_NAME);
                configProps[1] = new ConfigProperty("ResourceName");
                configProps[1].setValue(MEDIA81_RESOURCE_NAME);
                configProps[2] = new ConfigProperty("ResourceValue");
                configProps[2].setValue(ConfigComponent.propsToString(upgradedProp));
                configProps[3] = new ConfigProperty("GenericResourceType");
                configProps[3].setValue("MediaResourceType");

                 // The resource is added under the stage's resources config id; an error status
                 // returns immediately and none of the old resources are removed.
                 status = getAppServerClient().getConfigOps().doBatchAction(
                        stageCmp.getResourcesCfgId(),"ADD_EP_MAPPING", null, configProps, true).getConfigStatus();

                if(status.isError())
                {
                    cat.debug("Failed adding generic resource :: "+ MEDIA81_RESOURCE_NAME);
                    return status;
                }
                 // Records the creation because mediaRes81Comp is still null from the lookup at
                 // entry, and the rename block below must also run for a resource created here.
                 isMediaRes81CompCreated = true;
            }
        }
        // Builds one automations document with the MediaAutomations data first and the unwrapped
        // VideoAutomations items after it; either part is skipped when its resource is absent or
        // its data is empty.
        if(mediaAutomResComp != null || videoAutomResComp != null)
        {
            StringBuffer data = new StringBuffer(AUTOMATIONS_BEGIN_TAG);
            // The media automation data is appended unchanged inside the new wrapper.
            if(mediaAutomResComp != null && !StringUtil.isEmpty(mediaAutomResComp.getData()))
            {
                data.append(mediaAutomResComp.getData());
            }
            if(videoAutomResComp != null && !StringUtil.isEmpty(videoAutomResComp.getData()))
            {
                String automValue = videoAutomResComp.getData();
                // Drops everything before the first container element, then strips the automations
                // list container tags. For example, a header followed by <container type="list"
                // id="automations"><a/></container> becomes <a/>.
                automValue = automValue.substring(automValue.indexOf("<container"));
                automValue = automValue.replaceAll("<container type=\"list\" id=\"automations\">","");
                automValue = automValue.replaceAll("</container>","");
                data.append(automValue);
            }
            data.append(AUTOMATIONS_END_TAG);
            // The merged text is stored only on MediaAutomations, after its targetType values are
            // renamed by exact whole-tag matches. When MediaAutomations is absent, the merged text
            // is discarded.
            if(mediaAutomResComp !=null)
            {
                // replace  "ct.dsx-media-image" with "DSX-MEDIA-IMAGE", 
                // "ct.dsx-media-video" with "DSX-MEDIA-VIDEO" , 
                // "ct.dsx-media-flash" with "DSX-MEDIA-PODCAST", 
                // "ct.dsx-media-audio" with "DSX-MEDIA-RIACOMPONENT" in data
                String value = data.toString();
                value = value.replaceAll("<targetType>ct.dsx-media-image</targetType>","<targetType>DSX-MEDIA-IMAGE</targetType>");
                value = value.replaceAll("<targetType>ct.dsx-media-video</targetType>","<targetType>DSX-MEDIA-VIDEO</targetType>");
                value = value.replaceAll("<targetType>ct.dsx-media-audio</targetType>","<targetType>DSX-MEDIA-RIACOMPONENT</targetType>");
                value = value.replaceAll("<targetType>ct.dsx-media-flash</targetType>","<targetType>DSX-MEDIA-PODCAST</targetType>");
                mediaAutomResComp.setVariableValue(GenericResourceComponent.DATA, value );
            }
        }
        // Remove VideoResource
        cat.debug("Removing the generic resource: "+VIDEO_RESOURCE);
        // VideoResource is removed through its parent component; this happens after its properties
        // were copied into MediaResource81.
        if(videoResComp != null)
        {
            status = getAppServerClient().getConfigOps().doBatchAction(
                    videoResComp.getParentId(),"REMOVE_RESOURCE", null, new ConfigProperty[0], true).getConfigStatus();
            if(status.isError())
            {
                cat.debug("Failed removing generic resource "+VIDEO_RESOURCE);
                return status;
            }
        }
        // Remove Video Automations
        cat.debug("Removing the generic resource: "+VIDEO_AUTOMATION_RESOURCE);
        // VideoAutomations is removed only when MediaAutomations exists, since that is the only
        // case where its items were stored in the merged data.
        if(videoAutomResComp != null && mediaAutomResComp != null)
        {
            status = getAppServerClient().getConfigOps().doBatchAction(
                    videoAutomResComp.getParentId(),"REMOVE_RESOURCE", null, new ConfigProperty[0], true).getConfigStatus();
            if(status.isError())
            {
                cat.debug("Failed removing generic resource" +VIDEO_AUTOMATION_RESOURCE);
                return status;
            }
        }
        // Remove MediaResource
        if(mediaResComp != null)
        {
            cat.debug("Removing the generic resource: MediaResource");
            // Removing the old MediaResource frees the name that MediaResource81 takes below.
            status = getAppServerClient().getConfigOps().doBatchAction(
                    mediaResComp.getParentId(),"REMOVE_RESOURCE", null, new ConfigProperty[0], true).getConfigStatus();
            if(status.isError())
            {
                cat.debug("Failed removing generic resource MediaResource");
                return status;
            }
        }
        //set DATABASE_RESOURCE_NAME and rename MediaResource81 to MediaResource
        cat.info(" in updateGenericResources - isMediaRes81CompCreated :: "+isMediaRes81CompCreated);
        // Runs when MediaResource81 existed on entry or was created above. It is fetched again
        // because a resource created in this call was not held as a component.
        if(mediaRes81Comp != null || isMediaRes81CompCreated)
        {
            cat.debug("Adding DATABASE_RESOURCE_NAME variable to " + MEDIA81_RESOURCE_NAME);
            GenericResourceComponent resComp = (GenericResourceComponent)stageCmp.getResource(GenericResourceComponent.NODE_NAME,MEDIA81_RESOURCE_NAME);
            // add generic resource variable on it
            ConfigVariable cfgVar = new ConfigVariable();
            // The variable is attached to the resource's config node, and its default, configured
            // and run values are all set to the data source name captured by UpgradeInit.
            cfgVar.setNodePath(resComp.getConfigId());
            cfgVar.setName("DATABASE_RESOURCE_NAME");
            cfgVar.setDefaultValue(dataSourceName);
            cfgVar.setConfigValue(dataSourceName);
            cfgVar.setRunValue(dataSourceName);
            cfgVar.setReadOnly(true);
            // save the generic resource variable
            getIConfigSpace().setVariable(cfgVar);
            cat.debug("Renaming  " + MEDIA81_RESOURCE_NAME + " generic resource to  " + "MediaResource");
            // The rename is done by setting the resource name variable on the parent resource
            // component, not by adding or removing a resource.
            ConfigComponent resourcecomp = new ConfigComponent(resComp.getParentId(), ResourceComponent.TYPE_STR, getIConfigSpace());
            resourcecomp.setVariableValue(ResourceComponent.RESOURCE_NAME, "MediaResource");
        }
        // Holds the status of the last batch action run, or OK when none ran; an error status
        // already returned earlier.
        return status;
    }


    /**
     * Deletes each type specification in the extension TSR container whose display name is in
     * typeSpecDisplayNames. Names with no component are skipped, so a repeated run only deletes
     * what is still there.
     */
    private void updateTSRComponents() throws ConfigException
    {
        cat.debug("Removing TSR components related to RMM");
        TypeSpecificationRegistryComponent tsrComp = getMgmtAppSvcsComponent().getVMCComponent().getTypeSpecificationRegistryComponent();
        TypeSpecificationRegistryComponent.ExtTSRContainerComponent extTSRContainer = tsrComp.getExtTSRContainerComponent();
        for (String displayName : typeSpecDisplayNames)
        {
            TypeSpecificationComponent tsComp = extTSRContainer.getTypeSpecificationComponent(displayName);
            if (tsComp != null)
            {
                cat.debug("Deleting the  type specification component " + displayName);
                tsComp.delete();
            }
        }
    }

    /**
     * Deletes every system extension widget whose display name matches either entry in
     * widgetDisplayNames, ignoring case, and then applies the feature's configuration template.
     */
    private ConfigStatus updateWidgets() throws ConfigException
    {
        cat.debug("Removing widgets related to RMM");
        WidgetContainerComponent widgetContComp = getMgmtAppSvcsComponent().getVMCComponent().getWidgetContainerComponent();
        WidgetComponent[] wComps = widgetContComp.getSysExtWidgetComponents();

        // Each widget is tested against both display names in turn; a widget is deleted as soon as
        // one name matches.
        for (WidgetComponent widgetComp : wComps)
        {
            for (String displayName : widgetDisplayNames)
            {
                if (displayName.equalsIgnoreCase(widgetComp.getDisplayName()))
                {
                    cat.debug("Deleting the RMM widget " + displayName);
                    widgetComp.delete();
                }
            }
        }
        
        // The template runs only after the deletions, and its error status is what
        // UpgradeConfigSpace returns as its own result.
        ConfigStatus status = processTemplate(WMM_TEMPLATE);
        if(status.isError())
            return status;
        
        return ConfigStatus.getOK();
    }

    /**
     * Deletes every extension view template whose display name equals Menubar ignoring case. With
     * no matching template nothing changes, and ConfigException propagates to UpgradeConfigSpace.
     */
    private void updateViewTemplateComponents() throws ConfigException
    {
        cat.debug("Removing View template extension Menubar installed by RMM");
        ViewTemplateRegistryComponent viewTemplComp = getMgmtAppSvcsComponent().getVMCComponent().getViewTemplateRegistryComponent();
        ViewTemplateComponent[] vtComps = viewTemplComp.getExtVTRContainerComponent().getViewTemplateComponents();

        for (ViewTemplateComponent vtComp : vtComps)
        {
            if (viewTemplate.equalsIgnoreCase(vtComp.getDisplayName()))
            {
                cat.debug("Deleting the View Template " + viewTemplate);
                vtComp.delete();
            }
        }
    }
}
