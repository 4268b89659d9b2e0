/*
 * Provides static helpers that upgrade steps call to inspect a configuration space and its
 * databases, and to apply patches, record source definitions, schema targets and import packages.
 * Many configuration checks read components such as CDSComponent and AppSvcsComponent and turn
 * lookup failures into false or an error ConfigStatus rather than an exception. Two checks run
 * through a config agent. isWMMConfigured and executeTarget pass the JDBC driver class, URL and
 * properties to checkWMMTables and applySchemaChanges, which are invoked by name and open their
 * own connections, so those names and parameter lists must stay in step with the callers. Database
 * helpers that take a Connection close their statements and result sets but leave the connection
 * to the caller. The static index, table and digest lists are loaded once at class initialization
 * and are read-only afterwards, and a static lock serializes applyPatch.
 */
package com.garderen.upgrade.features.core;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.common.util.MD5DigestUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.ProviderComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.console.RecordSourceInit;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.javabean.RecordSource;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.ITemplateSupportObj;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.server.template.CfgTemplateProcessor;
import com.garderen.config.upgrade.database.helper.DbUtil;
import com.garderen.config.util.StringMsgObject;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.DbmsMap;
import com.garderen.dbms.EnvironBase;
import com.garderen.http.config.NewJSSEActionMgr;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.install.api.InstallException;
import com.garderen.install.api.UpgradeParametersFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.server.common.util.PatchUtil;
import com.garderen.patch.util.PatchHelper;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.upgrade.UpgradeConstants;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VersionInfo;
import com.garderen.util.VgnException;
import com.garderen.wmm.util.WMMUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class UpgradeUtil {

	private static ContextLogger logger = LoggingManager.getContextLogger(UpgradeUtil.class.getName());
	/**
	 * Index names that validateIndexTableInfo treats as standard. They are split from INDEX_NAMES
	 * on commas without trimming, so each entry must match a fetched, upper-cased name character
	 * for character.
	 */
	private static List<String> WEM_INDEX_LIST;
	/**
	 * Tables that validateIndexTableInfo watches: an index that is not in WEM_INDEX_LIST but sits
	 * on one of these tables is reported as custom.
	 */
	private static List<String> WEM_TABLE_LIST;
	
	/**
	 * Monitor for applyPatch, so that two threads never apply patches through that method at the
	 * same time.
	 */
	private static final String PATCH_SYNC_LOCK = "";

	/**
	 * Hex MD5 digests of fileSource-config.xml contents that count as unmodified.
	 */
	private static final List<String> FILESOURCE_CONFIG_XML_MD5VALUES;
	
	/**
	 * Key under which the template info map passed to processTemplate carries the configuration id
	 * that TemplateSupportObj.getVMCCfgId returns.
	 */
	public static final String MY_CFG_ID = "MY_CFG_ID";

	static {
		// Loads the standard index and table names from a classpath properties file once per class
		// load; an IOException is logged and initialization goes on.
		Properties properties = new Properties();
		try (InputStream propertiesStream = UpgradeUtil.class.getClassLoader().getResourceAsStream(
				"com/garderen/upgrade/features/core/index_table.properties")) {
			properties.load(propertiesStream);
			WEM_INDEX_LIST = Collections.unmodifiableList(Arrays.asList(properties.getProperty("INDEX_NAMES").split(
					",")));
			WEM_TABLE_LIST = Collections.unmodifiableList(Arrays.asList(properties.getProperty("TABLE_NAMES").split(
					",")));
		} catch (IOException e) {
			logger.error(e);
		}
		// A file whose digest matches none of these entries is treated as customized by
		// isFileSourceConfigXMLModified.
		List<String> filesourceConfigXMLmd5values = new ArrayList<String>();
		filesourceConfigXMLmd5values.add("edf61a0a4894d999cb1204b02f44e0bb");// by default
		filesourceConfigXMLmd5values.add("1d7d051186ff0d79576ba635fc21f386");// 7.7 version
		filesourceConfigXMLmd5values.add("d5ab251c2504fc2580225ab29ff8c302");// 8.0 version
		filesourceConfigXMLmd5values.add("f01228f6f5813ba54cec47a6aed5b708");// 9.0 version
		filesourceConfigXMLmd5values.add("fe5764acb544d828a519385aeab3f351");// 9.5.X version
		FILESOURCE_CONFIG_XML_MD5VALUES = Collections.unmodifiableList(filesourceConfigXMLmd5values);
	}

    /**
     * Selects the contentMgmtId of every vgnAsMoMetaData row that has no vgnAsExtObjAttribs row
     * with the same recordId, because the correlated subquery then yields NULL;
     * getMissingMOIdsInExtAttribs runs it.
     */
    private static final String MANAGEDOBJECTS_NOT_IN_EXTOBJATTRIBS =
            (new StringBuilder("SELECT meta.")).append("contentMgmtId").append(" FROM ").append("vgnAsMoMetaData").
            append(" meta WHERE (SELECT ext.").append("recordId").append(" FROM ").append("vgnAsExtObjAttribs").
            append(" ext WHERE meta.").append("contentMgmtId").append(" = ext.").append("recordId").append(") IS NULL").
            toString();	
	
	 /**
	  * Returns true only when the agent-side checkWMMTables reports OK for the database behind
	  * this CDS. A missing config agent, a missing MediaResource on a management stage, any
	  * exception or a non-OK status all give false.
	  */
	 public static boolean isWMMConfigured (CDSComponent cdsComp) {
	        boolean isWMMConfigured = false;
	        try {
	        	AppSvcsComponent appSvcsComponent = AppSvcsComponent.getAppSvcsComponent(cdsComp);
	            CSAgentComponent configAgent = appSvcsComponent.getConfigAgent();
	            if (configAgent == null) {
	                String errorMsg = "There is no ConfigAgent associated with the configComponent " +
	                                        appSvcsComponent.getConfigId();
	                throw new ConfigException(new StringMsgObject(errorMsg));
	            }
				String resourceName = null;
				// On a management stage, the database to check is the one named by the
				// MediaResource variable DATABASE_RESOURCE_NAME; otherwise the AppSvcs Resource
				// database is checked.
				if (isMgmtStage(cdsComp)) {
					GenericResourceComponent mediaResource = (GenericResourceComponent) cdsComp.getResource(
							GenericResourceComponent.NODE_NAME, "MediaResource");
					if (mediaResource == null)
						return isWMMConfigured;
					resourceName = mediaResource.getVariableValue("DATABASE_RESOURCE_NAME");
				} else {
					resourceName = "AppSvcs Resource";
				}
	            JDBCComponent jdbcComp = (JDBCComponent) appSvcsComponent.getJDBCComponent(resourceName).getRealComp();
	            String dbDriverClass = jdbcComp.getDriverClass();
	            String dbDriverUrl = jdbcComp.getDriverURL();
	            Properties dbProps = jdbcComp.getDriverProperties();
	            IAgentContext agentContext = configAgent.getAgentContext();
	            // Runs checkWMMTables by name through the agent context with the driver
	            // coordinates, so the connection is opened by that method rather than here.
	            ConfigStatus configStatus = ActionMgrBase.invokeAgent(UpgradeUtil.class.getName(), agentContext,
	                      "checkWMMTables", new Object[] { dbDriverClass,
	                     dbDriverUrl, dbProps });
	            if (configStatus != null && configStatus.isOK()) {
	                isWMMConfigured = true;
	            }
	        } catch (ConfigException ce) {
				logger.error("Error while checking if WMM is configured or not :" + ce.getMessage(), ce);
	        }
	         catch (Exception e) {
	            logger.error(e.getMessage(), e);
	        }
	        return isWMMConfigured;
	        
	    }
	    /**
	     * A stage counts as management whenever it is not the production stage. If the stage
	     * cannot be read, the answer is false, so lookup errors look like production.
	     */
	    public static boolean isMgmtStage(CDSComponent cdsComp) {
			try {
				if (cdsComp.getStageComponent().isProductionStage())
					return false;
				else
					return true;
			} catch (Exception e) {
				return false;
			}
		}
	    /**
	     * Agent-side half of isWMMConfigured. It opens a connection from the given coordinates,
	     * asks InstallDao whether the WMMUtil.TABLE_DSX_MEDIA_COMMON table is installed, and
	     * returns OK or an error status accordingly.
	     */
	    public static ConfigStatus checkWMMTables(String driverClass,
	            String driverURL, Properties driverProps) throws ConfigException,
	            SQLException {

	        Connection conn = null;
	        ConfigStatus status = null;
	        try {
	            conn = JDBCOps.getConnection(driverClass, driverURL, driverProps);
	            Environ env = new Environ();
	            env.initOther(conn);
	            env.getDbConnection().forgetDbms();
				status = InstallDao.isInstalled(env, WMMUtil.TABLE_DSX_MEDIA_COMMON) ? ConfigStatus.getOK() : ConfigStatus.createError(new StringMsgObject("WMM is not configured"));
	        } finally {
	            // The connection is closed here because the Environ was built only for this one
	            // check; a close failure is logged and the status is still returned.
	            if (conn != null) {
	                try {
	                    conn.close();
	                } catch (SQLException ignore) {
	                    logger.error(ignore, ignore);
	                }
	            }
	        }
	        return status;
	    }
	    
	    /**
	     * This method applies a patch as given in patchName. The patch file is looked up first in %Vignette_InstallDir%\lib\patches; failing that, in the %Vignette_InstallDir%\imports\patches folder. If a patch file is found, it is applied with
         * PatchUtil.applyPatchFile(<patchFile>, false).
	     * @param patchName
	     * @return ConfigStatus
	     * @throws ConfigException
	     */
	    public static ConfigStatus applyPatch (String patchName) throws ConfigException { 
            String installDirPathStr = System.getProperty("com.garderen.installDir");
            // A null patchName becomes an empty last segment so that building the paths cannot
            // fail, and the null case is rejected inside the lock. For example, patch p.zip is
            // looked for at installDir/lib/patches/p.zip and then at
            // installDir/imports/patches/p.zip.
            Path patchLibPath = Paths.get(installDirPathStr, "lib", "patches", patchName == null ? "" : patchName);
            Path patchImportPath = Paths.get(installDirPathStr, "imports", "patches", patchName == null ? "" : patchName);
            Path patchPath = null;
            String msg = null;
            MsgObject errMsgObject = null;
            
            try
            {
                // The whole lookup and application run under PATCH_SYNC_LOCK, so only one patch is
                // applied at a time through this method.
                synchronized (PATCH_SYNC_LOCK) {

                    msg="Applying patch: " + patchName;
                    logger.info(msg);
                    PatchUtil.patchStatusLoggerInfo(msg);
                    
                    // This chain sets exactly one of errMsgObject or patchPath; the lib folder
                    // wins when the file exists in both places.
                    if (patchName == null || patchName.isEmpty()) {
                        errMsgObject = new StringMsgObject("No patchName specified.");
                    }
                    else if (Files.isRegularFile(patchLibPath) && Files.isReadable(patchLibPath))
                    {
                        patchPath = patchLibPath;
                    }
                    else if (Files.isRegularFile(patchImportPath) && Files.isReadable(patchImportPath))
                    {
                        patchPath = patchImportPath;
                    }
                    else
                    {
                        errMsgObject = new StringMsgObject("Cannot find patch file for: " + patchName + " in " + patchLibPath.getParent().toString() + " or in " + patchImportPath.getParent().toString());
                    }
    
                   if (patchPath != null) {
                       msg="Applying patch using file: " + patchPath.toString();
                       logger.info(msg);
                       PatchUtil.patchStatusLoggerInfo(msg);

                       // applyPatchFile reporting false is turned into an error message rather
                       // than an exception.
                       if (PatchUtil.applyPatchFile(patchPath.toString(), false) == false) { 
                            errMsgObject = new StringMsgObject("Failed while executing patch: " + patchPath.toString());
                        }
                    }
                }
            }
            catch (Throwable t) { 
                // Any Throwable, including errors raised by the patch code, is reported as an
                // error ConfigStatus instead of propagating.
                logger.error(t.getMessage(), t);
                errMsgObject = new StringMsgObject(t.getMessage());
            }

            // Failures go to both the logger and the patch status log before the error status is
            // returned.
            if (errMsgObject != null)
            {
                logger.info(errMsgObject.toString());
                PatchUtil.patchStatusLoggerError(errMsgObject);
                return ConfigStatus.createError(errMsgObject);
            }
            else
            {
               // Reached only when no error message was set, which in this flow means patchPath
               // was found and its patch applied.
               msg="Applied patch: " + patchPath.toString();
               logger.info(msg);
               PatchUtil.patchStatusLoggerInfo(msg);

                return ConfigStatus.getOK();
            }
	    }

	    /**
	     * Reports whether the CDS has a VgnExtTemplating Resource generic resource; any exception
	     * during the lookup yields false.
	     */
	    public static boolean isCPSConfigured(CDSComponent cdsComp){
	    	try {
				GenericResourceComponent cpsResource = (GenericResourceComponent) cdsComp.getResource(
					GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource");
	     		if (cpsResource != null) 
     				return true;
	    	 	else 
	    	 		return false;
 		
	    	}
	 		catch (Exception e) {
	 			return false;
	 		}
	    }
		
		/**
		 * True only when the stage has a VgnExtSocialCommunities generic resource whose data is
		 * not null. A ConfigException gives false, while other exceptions propagate.
		 */
		public static boolean isTempoSocialConfigured(CDSComponent cdsComp) {
		    boolean isTempoSocialConfigured = false;
			try {
				StageComponent stageComponent = cdsComp.getStageComponent();
	            GenericResourceComponent vgnExtSocialCommunitiesResource = (GenericResourceComponent) stageComponent
	                    .getResource(GenericResourceComponent.NODE_NAME, "VgnExtSocialCommunities");
	            if (vgnExtSocialCommunitiesResource != null && vgnExtSocialCommunitiesResource.getData() != null) {
	                if (logger.isDebugEnabled()) {
	                    logger.debug("VgnExtSocialCommunitiesResource found and returning TRUE ");
	                }
	                isTempoSocialConfigured = true;
	            }
	            return isTempoSocialConfigured;
	        } 
            catch (ConfigException ce) {
	            if (logger.isDebugEnabled()) {
	                logger.debug("Error while checking whether Tempo Social is configured or not " +
	                        "and isTempoSocialConfigured variable is set to FALSE");
	            }
	            return isTempoSocialConfigured;
	        }
		}
		/**
		 * A null component and a ConfigException during the lookup both give false.
		 */
		public static boolean isVgnPreviewServerConfigured(AppSvcsComponent asComp) {
	        try {
	            return (asComp != null && asComp.getPreviewInstanceComponent("VgnPreviewServer") != null);
	        } catch (ConfigException e) {
	            logger.error("Error while checking whether PreviewServer is configured or not :", e);
	            return false;
	        }
		}
		
		/**
		 * Compares the stored schema of the record source named after objType with the definition
		 * shipped on the classpath. It writes the shipped one only when they differ, so repeated
		 * runs leave an updated source alone.
		 */
		public static ConfigStatus updateRecordSource(AsObjectType objType){
			try{
				// The record source must already exist; a missing one becomes a ConfigException,
				// which the catch below turns into upgrade message 62.
				RecordSource recordSource = (RecordSource)ConfigUtil.getCMS().findObjectByName(objType.toString(), RecordSource.TYPE);
				if(recordSource == null){
					StringMsgObject msgObject = new StringMsgObject("Could not find the record source for " + objType.toString());
					throw new ConfigException(msgObject);
				}
				// For example, objType X loads resources/recordSourceDefinitions/X.xml relative to
				// RecordSourceInit.
				final String newSchema =  InstallInit.getResourceBody(RecordSourceInit.class, "resources/recordSourceDefinitions/"+objType.toString()+".xml");
				if(logger.isDebugEnabled()){
					logger.debug("new "+objType.toString()+" recordsource: ");
					logger.debug(newSchema);
				}
	
				//check if schema is already updated.
				RecordSourceBundleFlags flags = new RecordSourceBundleFlags();
				// Only the schema is requested in the bundle read back from the database.
				flags.setSchema();
				RecordSourceBundle dbRsBundle = (RecordSourceBundle) recordSource.getBundle(flags);
				String dbSchema = dbRsBundle.getSchema();
				if(logger.isDebugEnabled()){
					logger.debug("db "+objType.toString()+" recordsource: " + dbSchema);
				}
	
				// When StringUtil.equals finds a difference, a new bundle carrying the shipped
				// schema and the current time as change date replaces the stored one.
				if (StringUtil.equals(newSchema, dbSchema)) {
					if (logger.isInfoEnabled()) {
						logger.info(objType.toString()
									+ " is already updated with the new record source definition. Hence skipping.");
					}
				} else {
					RecordSourceBundle rsBundle = new RecordSourceBundle();
					rsBundle.setSchema(newSchema);
					rsBundle.setChangeDate(new Date());
					recordSource.setBundle(rsBundle);
				}
	        } catch (Exception e) {
            // Any failure, including the missing record source, is returned as an error status
            // rather than thrown.
            return ConfigStatus.createError(UpgradeMsg.getMsgObject("62", objType.toString()), e);
	        }
			return ConfigStatus.getOK();
		
		}
				
		/**
		 * Returns true when some index not in WEM_INDEX_LIST sits on a table in WEM_TABLE_LIST,
		 * and appends one INDEX_NAME/TABLE_NAME line per such index when customIndexesInfo is not
		 * null. For example, with X and Y both absent from WEM_INDEX_LIST, X on a listed table and
		 * Y on an unlisted one, only X is reported.
		 */
		public static boolean validateIndexTableInfo(Map<String, String> indexTableInfo, StringBuilder customIndexesInfo) {
			Set<String> existingIndexesSet = indexTableInfo.keySet();
			// keySet is a view, so removeAll also deletes the standard indexes from the caller's
			// map; pass a copy if the full map is needed afterwards.
			existingIndexesSet.removeAll(WEM_INDEX_LIST);
			boolean isCustomIndexExists = false;
			if (!existingIndexesSet.isEmpty()) {
				for (String indexName : existingIndexesSet) {
					String tableName = indexTableInfo.get(indexName);
					if (WEM_TABLE_LIST.contains(tableName)) {
						isCustomIndexExists = true;
						if (customIndexesInfo != null) {
							customIndexesInfo.append("INDEX_NAME : ").append(indexName).append(" ; ").append(
									"TABLE_NAME : ").append(tableName).append(UpgradeConstants.CRLF);
						}
					}
				}
			}
			return isCustomIndexExists;

		}

		/**
		 * Maps each index name to its table name, both upper-cased by the query. Oracle and
		 * PostgreSQL leave out indexes named like constraints, SQL Server leaves out primary key
		 * and unique constraint indexes, and DB2 reads only user-defined indexes owned by the
		 * connection user.
		 */
		public static Map<String, String> fetchIndexTableInfo(Connection connection) throws SQLException {

			Statement statement = null;
			ResultSet resultSet = null;
			Map<String, String> indexTableInfoMap = new HashMap<String, String>();
			try {
				// The database type found from the connection's driver selects the catalog query.
				Dbms dbms = DbmsMap.lookupDriver(connection);
				Dbms.Type dbType = dbms.getType();
				String queryToFetchIndexes = null;
				String indexName;
				String tableName;
				switch (dbType) {
				case ORACLE:
					queryToFetchIndexes = "SELECT UPPER(INDEX_NAME) \"INDEX_NAME\", "
							+ "UPPER(TABLE_NAME) \"TABLE_NAME\" "
							+ "FROM USER_INDEXES WHERE GENERATED <> 'Y' "
							+ "AND INDEX_NAME NOT IN (SELECT CONSTRAINT_NAME FROM USER_CONSTRAINTS ) "
							+ "ORDER BY INDEX_NAME";
					break;
				case POSTGRESQL:
					queryToFetchIndexes = "SELECT UPPER(INDEXNAME) AS INDEX_NAME, UPPER(TABLENAME) AS TABLE_NAME "
							+ "FROM PG_INDEXES "
							+ "WHERE SCHEMANAME = CURRENT_SCHEMA() "
							+ "AND INDEXNAME NOT IN (SELECT CONNAME FROM PG_CONSTRAINT) "
							+ "ORDER BY INDEX_NAME";
					break;
				case SQLSERVER:
					queryToFetchIndexes = "select upper(indexes.name) as 'INDEX_NAME' , upper(tables.name) as 'TABLE_NAME' from "
							+ "sys.indexes indexes, "
							+ "sys.tables tables "
							+ "where indexes.object_id=tables.object_id " 
							+ "and indexes.is_primary_key=0 "
							+ "and indexes.is_unique_constraint=0 "
							+ "and indexes.name is not null "
							+ "order by INDEX_NAME";						
					break;
				case DB2:
					DatabaseMetaData databaseMetaData = connection.getMetaData();
					queryToFetchIndexes = "SELECT UPPER(INDNAME) AS INDEX_NAME,UPPER(TABNAME) AS TABLE_NAME "
							+ "FROM SYSCAT.INDEXES WHERE OWNER='"
							+ databaseMetaData.getUserName() 
							+ "' AND USER_DEFINED = 1 ORDER BY INDEX_NAME";
					break;
				}

				statement = connection.createStatement();
				resultSet = statement.executeQuery(queryToFetchIndexes);

				// A later row with the same index name replaces the earlier entry in the map.
				while (resultSet.next()) {
					indexName = resultSet.getString("INDEX_NAME");
					tableName = resultSet.getString("TABLE_NAME");
					indexTableInfoMap.put(indexName, tableName);
				}

			} finally {
				// The statement and result set are closed even when the query fails; the
				// connection stays open for the caller.
				DbUtil.closeIgnoreFailure(logger, resultSet);
				DbUtil.closeIgnoreFailure(logger, statement);
			}
			return indexTableInfoMap;
		}
		
	    /**
	     * Checks that the component carries a driver class, URL and properties, and throws
	     * ConfigException with upgrade message 58 when any is missing. It then builds the
	     * environment through the coordinate-based overload, and the caller must close the
	     * connection.
	     */
	    public static EnvironBase getEnv (JDBCComponent jdbcComp) throws Exception
	    {
	        String dbDriverClass = jdbcComp.getDriverClass();
	        String dbDriverUrl = jdbcComp.getDriverURL();
	        Properties dbProps = jdbcComp.getDriverProperties();

	        if(dbDriverClass==null||dbDriverUrl==null||dbProps==null){
	          logger.error("DB details incomplete.");
	          logger.error(JDBCOps.genJDBCInfoStr("Database Coordinates",dbDriverClass,dbDriverUrl,dbProps));
	          throw new ConfigException(UpgradeMsg.getMsgObject("58"));
	        }
	        if(logger.isDebugEnabled())
	        	logger.debug(JDBCOps.genJDBCInfoStr("Database Coordinates",dbDriverClass,dbDriverUrl,dbProps));
	        return getEnv(dbDriverClass, dbDriverUrl, dbProps);
	    }

	    /**
	     * Opens a connection and hands it to a new Environ; any failure during setup becomes a
	     * ConfigException. On success, the caller is expected to release the connection with
	     * env.closeConnection, as applySchemaChanges does.
	     */
	    public static Environ getEnv (String driverClass, String driverURL,
	            Properties driverProps) throws ConfigException 
	    {
	        Environ env = null;
	        Connection conn = null;
	        try {
	            conn = JDBCOps.getConnection(driverClass, driverURL, driverProps);

	            env = new Environ();
	            env.initOther(conn);
	        } catch (Exception e)
	        {
	            throw new ConfigException("Could not initialize db environment.", e);
	        } finally {
	            try {
	                // close the connection if the environment did not take it over
	                if (env.getDbConnection().getConnection() == null) {
	                    if (conn != null) {
	                        try {
	                            conn.close();
	                        } catch (Exception ignore) {
	                        }

	                    }
	                }
	            } catch (Exception ignore) {
	            }
	        }
	        return env;
	    }	  

	    /**
	     * Returns the ids of managed objects missing from vgnAsExtObjAttribs in result order, or
	     * an empty list when none are missing; the connection is left open.
	     */
	    public static List<String> getMissingMOIdsInExtAttribs(Connection connection) throws SQLException {
	    	Statement statement = null;
			ResultSet resultSet = null;
			List<String> contentMgmtIDList = new ArrayList<String>();
			try {
				statement = connection.createStatement();
				resultSet = statement.executeQuery(MANAGEDOBJECTS_NOT_IN_EXTOBJATTRIBS);
				while(resultSet.next()) {
					contentMgmtIDList.add(resultSet.getString(1));
				}
			} finally {
				DbUtil.closeIgnoreFailure(logger, resultSet);
				DbUtil.closeIgnoreFailure(logger, statement);
			}
			return contentMgmtIDList;
	    }
	    
		/**
		 * Reads the installation directory from the CS agent of the CMS component reached through
		 * csComp; lookup failures propagate as ConfigException.
		 */
		public static String getMgmtCAInstallDir(CSComponent csComp) throws ConfigException {
			return (csComp.getCMSProduct().getCMSComponent().getCSAgent()).getInstallationDirectory();
		}
		
		/*
		 * This method check if any of the REFNAME holds a null value
		 */
		public static boolean isRefNameContainsNull(Connection connection ) throws SQLException {
			boolean result = false;
			Statement statement = null;
			ResultSet resultSet = null;
			try {
				statement = connection.createStatement();
				resultSet = statement.executeQuery("select count(*) from DSX_MEDIA_TYPE_MEDIAFORMAT where REFNAME is null");
				// Any count above zero sets the result; a count of zero or an empty result set
				// leaves it false.
				if(resultSet.next())
					if(resultSet.getInt(1) > 0)
						result = true;
			} finally {
				DbUtil.closeIgnoreFailure(logger, resultSet);
				DbUtil.closeIgnoreFailure(logger, statement);
			}
			return result;
		}
		
		/*
		 * This method returns a string which corresponds to a list of REFCATEGORY and REFNAME which are NOT unique 
		 */		
		public static String getRefNameRefCategoryNonUniquePairs(Connection connection) throws SQLException {
			Statement statement = null;
			ResultSet resultSet = null;
			StringBuilder refCatRefNameNonUniquePairs = new StringBuilder();
			try{
			    Dbms dbms = DbmsMap.lookupDriver(connection);
		        String stringConcatOperator = dbms.getStringConcatenationOperator();
		        
		        // Construct the query as the string concat operator is different for every database
		        String query = new StringBuilder("SELECT MF.REFCATEGORY, MF.REFNAME FROM DSX_MEDIA_TYPE_MEDIAFORMAT MF INNER ").
		        		append("JOIN(SELECT LOWER(REFCATEGORY ").append(stringConcatOperator).append(" '-' ").append(stringConcatOperator).append(" REFNAME) AS CK, " ).
		        		append("COUNT(*) AS CNT FROM DSX_MEDIA_TYPE_MEDIAFORMAT GROUP BY LOWER(REFCATEGORY ").append(stringConcatOperator).append(" '-' ").append(stringConcatOperator).append(" REFNAME) ").
		        		append("HAVING COUNT(*) > 1) CT ON LOWER(MF.REFCATEGORY ").append(stringConcatOperator).append(" '-' ").append(stringConcatOperator).append(" MF.REFNAME) = CT.CK").toString();
				// Rows are grouped on the lower-cased category, a dash and the name, so the check
				// ignores case. For example, rows (Image, Thumb) and (image, thumb) share the key
				// image-thumb with a count of 2, and both rows are returned.
				statement = connection.createStatement();
				resultSet = statement.executeQuery(query);			
				while (resultSet.next()){							
					// Each duplicate row becomes one "category , name" line ended by CRLF; no
					// duplicates gives an empty result.
					refCatRefNameNonUniquePairs.append(resultSet.getString(1)).append(" , ").append(resultSet.getString(2)).append(UpgradeConstants.CRLF);
					
				}
			}finally {
				DbUtil.closeIgnoreFailure(logger, resultSet);
				DbUtil.closeIgnoreFailure(logger, statement);
			}
			return refCatRefNameNonUniquePairs.toString();
		}
		
		/**
		 * Executes the target against the AppSvcs Resource JDBC component of an
		 * appsvcs cds; other cds are skipped.
		 * 
		 * @param cdsComponent
		 * @param target
		 * @return
		 * @throws ConfigException
		 */
		public static ConfigStatus executeTarget(CDSComponent cdsComponent, String target) throws ConfigException {

			// Argument problems are returned as error statuses rather than thrown.
			if (cdsComponent == null) {
				logger.error("CDSComponent must not be null.");
				return ConfigStatus.createError(new StringMsgObject("CDSComponent must not be null."));
			}

			if (StringUtil.isEmpty(target)) {
				logger.error("Target Schema name must not be null.");
				return ConfigStatus.createError(new StringMsgObject("Target Schema name must not be null."));
			}

			if (logger.isDebugEnabled())
				logger.debug("Executing target: " + target);

			// A CDS that is not AppSvcs is skipped and still gets an OK status.
			if (cdsComponent.isAppSvcs()) {
				AppSvcsComponent appSvcsComponent = AppSvcsComponent.getAppSvcsComponent(cdsComponent);
				try {
					JDBCComponent jdbcComp = (JDBCComponent) appSvcsComponent
							.getJDBCComponent("AppSvcs Resource").getRealComp();
					String dbDriverClass = jdbcComp.getDriverClass();
					String dbDriverUrl = jdbcComp.getDriverURL();
					Properties dbProps = jdbcComp.getDriverProperties();
					// Missing driver coordinates mean the AppSvcs Resource JDBC component is
					// incomplete, so nothing is sent to the agent.
					if (dbDriverClass == null || dbDriverUrl == null || dbProps == null) {
						logger.error("DB details could not be populated. This CDS may not have an appsvcs Component");
						return ConfigStatus.createError(new StringMsgObject(
								"DB details could not be populated. This CDS may not have an appsvcs Component"));
					}
					if (logger.isDebugEnabled())
						logger.debug(JDBCOps.genJDBCInfoStr("Database Coordinates", dbDriverClass, dbDriverUrl,
								dbProps));
					CSAgentComponent agent = appSvcsComponent.getConfigAgent();
					if (agent == null) {
						logger.error("There is no ConfigAgent associated with the configComponent "
								+ appSvcsComponent.getConfigId());
						return ConfigStatus.createError(new StringMsgObject(
								"There is no ConfigAgent associated with the configComponent "
										+ appSvcsComponent.getConfigId()));
					}

					// invoke the apply schema changes method on the serverside
					IAgentContext agentContext = agent.getAgentContext();
					// Calls applySchemaChanges by name through the agent context with the
					// coordinates and target; a null or non-OK status goes back to the caller as
					// it is.
					ConfigStatus configStatus = (ConfigStatus) PatchHelper.invoke(agentContext, UpgradeUtil.class
							.getName(), "applySchemaChanges", dbDriverClass, dbDriverUrl, dbProps, target);

					if (configStatus == null || !configStatus.isOK()) {
						/*
						 * Will return the error with the description of the
						 * problem
						 */
						logger.error(configStatus);
						return configStatus;
					}

				} catch (Exception e) {
					// Exceptions, including a ConfigException from the component lookups, are
					// logged and returned as an error status that carries only the message.
					logger.error(e.getMessage(), e);
					return ConfigStatus.createError(new StringMsgObject(e.getMessage()));
				}
			} else {
				if (logger.isInfoEnabled())
					logger.info("Skipping executing  as the appsvcs component is not found for the cds: "
							+ cdsComponent.getConfigId());
			}

			return ConfigStatus.getOK();

		}

		/**
		 * Agent-side half of executeTarget: runs the named target of the combined appsvcs and WMM
		 * schema on a fresh connection. SQLException is rethrown as ConfigException, any other
		 * Throwable becomes an error status, and the environment's connection is closed whenever
		 * one was built.
		 */
		public ConfigStatus applySchemaChanges(String driverClass, String driverURL,
				Properties driverProps, String target) throws ConfigException, SQLException
		{
			Environ env = null;
			try {
				env = getEnv(driverClass, driverURL, driverProps);
				Connection conn = env.getConnection();
				DBSchema schema = getDBSchema();
				schema.execTarget(conn, target);
			} catch (SQLException e) {
				logger.error(e);
				throw new ConfigException("Failed to apply schema changes.",e);
			} catch (Throwable t){
				logger.error(t);
				return ConfigStatus.createError(t);
			} finally { 
				if(env != null) {
					try {
						env.closeConnection();
					} catch (Exception ignore) {
						logger.error(ignore.getMessage());
					}
				}
			}
			return ConfigStatus.getOK();
		}
		
		/**
		 * Overwrites the component's driver class and URL with DB2 values whatever they were
		 * before. The URL keeps the #DATABASE_HOST#, #DATABASE_PORT# and #DATABASE_NAME#
		 * placeholders as written.
		 */
		public static void upgradeJDBCComponent(JDBCComponent JdbcComp)throws ConfigException {

			JdbcComp.setVariableValue("DRIVER_CLASS", "com.ibm.db2.jcc.DB2Driver");
			JdbcComp.setVariableValue("DRIVER_URL", "jdbc:db2://#DATABASE_HOST#:#DATABASE_PORT#/#DATABASE_NAME#:dynamicsections=5000;");
			
		}
		
		/**
		 * Each call builds a new DBSchema, loading appsvcs.xml before wmm.xml; a VgnException
		 * while loading either one becomes a ConfigException.
		 */
		private static DBSchema getDBSchema() throws ConfigException {
			DBSchema m_schema = null;
			try {
				m_schema = new DBSchema();
				//initializing both the appsvcs and the WMM schema
				m_schema.initFromClasspath("appsvcs.xml");
				m_schema.initFromClasspath("wmm.xml");
				
			} catch (VgnException ex) {
				throw new ConfigException(ex);
			}
			return m_schema;
		}
		
		/**
		 * Imports the package file at the given path, recording all result levels, skipping ACL
		 * processing and allowing structural changes. A non-zero tally from getTally(true, 0)
		 * returns an error status with upgrade message 52, while any exception is logged and
		 * rethrown as a ConfigException.
		 */
		public static ConfigStatus  doImportFile(String pkgFileResourcePath) throws ConfigException{
			try {
				File zipFile = new File(pkgFileResourcePath);

				ImportExportOps ieOps = new ImportExportOps();

				PkgFile pf = new PkgFile(zipFile, false);
				ImportPkgControl ictrl = new ImportPkgControl();

				ictrl.setResultsLevel(ImportPkgControl.RL_ALL);
				ictrl.setProcessACLs(false);
				ictrl.setStructuralChangesAllowed(true);

				// startImport, the continueImport loop and finishImport must run in this order on
				// the same ImportExportOps; each continueImport call is passed 500.
				ieOps.startImport(pf, ictrl);

				// continue the import in chunks until nothing is left
				while (ieOps.continueImport(500) > 0) {
				}

				ImportExportResult ier = ieOps.finishImport();

				StringWriter sw = new StringWriter();

				// The full result report is written out, but it is only logged at debug level.
				ier.write(sw);
				sw.flush();
				if(logger.isDebugEnabled())
					logger.debug(sw.getBuffer().toString());
				if (ier.getTally(true, 0) != 0) {
					logger.error("Importing Packages failed while importing "+pkgFileResourcePath);
					return ConfigStatus.createError(UpgradeMsg.getMsgObject("52", pkgFileResourcePath));
				} else
					return ConfigStatus.getOK();

			} catch (Exception e) {
				logger.error(e.getMessage(), e);
                MsgObject msgObject = new StringMsgObject("Failed while importing packages");
                throw new ConfigException(msgObject, e);
			}
		}
		
		/**
		 * Builds the upgrade folder path with a trailing separator, for example
		 * installDir/imports/upgrade/ with a slash separator, so file names can be appended
		 * directly.
		 */
		public static String getUpgradeDir(CMSComponent cmsComponent) throws ConfigException{
			return new StringBuilder(cmsComponent.getCSAgent().getInstallationDirectory())
			                 .append(File.separatorChar).append("imports")
			                 .append(File.separatorChar).append("upgrade")
			                 .append(File.separatorChar).toString();
		}
		
	    public static String getFileSourceConfigXMLPath(VersionInfo fromVersion) throws InstallException {
		     	    	
	        // For example, a working directory W gives W/conf/fileSource-config.xml.
	        return new StringBuilder(UpgradeParametersFactory.getVCMWorkingDir(fromVersion)).append(File.separator).append("conf")
	                        				       .append(File.separator).append("fileSource-config.xml")
	                        				       .toString();    	
	    	
	    }
	    
		/**
		 * Hashes the whole file with MD5 and reports it as modified when the hex digest matches
		 * none of FILESOURCE_CONFIG_XML_MD5VALUES. Any byte change, even in whitespace, therefore
		 * counts as a modification, and read errors propagate.
		 */
		public static boolean isFileSourceConfigXMLModified(VersionInfo fromVersion) throws Exception {

			byte[] data = MD5DigestUtil.readFileToByteArray(getFileSourceConfigXMLPath(fromVersion));
			String computedDigest = MD5DigestUtil.hexifyDigest(MD5DigestUtil.md5Digest(data));
			if (logger.isDebugEnabled())
				logger.debug("fileSource-config.xml digest calculation completed : " + computedDigest);
			return !FILESOURCE_CONFIG_XML_MD5VALUES.contains(computedDigest);
		}		
		

		 /**
		  * Creates KEY_STORE_ALIAS with a fixed alias when KEY_STORE_FILE equals the default key
		  * store of NewJSSEActionMgr, and with no alias text otherwise; a ConfigException is
		  * returned as an error status.
		  */
		 public static ConfigStatus setKeyStoreAlias(JSSEComponent jsseComp) {
		        try {
		            jsseComp.createVariable("KEY_STORE_ALIAS", jsseComp.getVariableValue("KEY_STORE_FILE").equals(
		                    new NewJSSEActionMgr().getDefaultKeyStore()) ? new StringBuilder("vignette").toString() :
		                    new StringBuilder().toString());
		            return ConfigStatus.getOK();
		        }
		        catch (ConfigException ex) {
		            return ConfigStatus.createError(ex);
		        }
		    }
				    
		/**
		 * Unlike most checks here, lookup failures propagate as ConfigException instead of giving
		 * false.
		 */
		public static boolean isExternalContentSourcesConfigured(CDSComponent cdsComp) throws ConfigException {
			return (GenericResourceComponent) cdsComp.getStageComponent().getResource(GenericResourceComponent.NODE_NAME,"VgnExtExternalContentSources") != null;
		}
		
		/**
		 * Runs the named template through a new CfgTemplateProcessor, exposing templateInfo to it
		 * through TemplateSupportObj, and returns the processor's resulting status.
		 */
		public static ConfigStatus processTemplate(IConfigSpaceCS configSpace, ClassLoader classLoader, 
				String templateName, HashMap<String, Object> templateInfo) throws ConfigException {
			
			return new CfgTemplateProcessor(classLoader, configSpace).processTemplate(templateName, 
					new TemplateSupportObj(templateInfo)).getConfigStatus();
 		}
		
		/**
		 * Adapter that lets the template processor read values from the caller's map; the map is
		 * kept by reference, so later changes to it are seen.
		 */
		public static class TemplateSupportObj implements ITemplateSupportObj {
			private final HashMap<String,Object> templateObjInfo;
			
			public TemplateSupportObj(HashMap<String, Object> templateInfo) { 
				this.templateObjInfo = templateInfo;
			}
			
			/**
			 * Returns the MY_CFG_ID entry; it is null when the map has no such key, and a value
			 * that is not a String fails the cast.
			 */
			public String getVMCCfgId() {
				return (String) templateObjInfo.get(MY_CFG_ID);
			}
		}
		
		public static Properties updateDB2DriverProps(Properties dbProperties) {
			String dbUrl;
			String systemDbType;
			systemDbType = dbProperties.getProperty("SystemDBType");
			
			if("DB2".equalsIgnoreCase(systemDbType)) {
				dbUrl = new StringBuilder().append("jdbc:db2://").append(dbProperties.getProperty("SystemDBHost"))
											.append(":").append(dbProperties.getProperty("SystemDBPort"))
											.append("/").append(dbProperties.getProperty("SystemDBName"))
											.append(":").append("dynamicsections=5000;")
											.append("allowNextOnExhaustedResultSet=1;").toString();
				dbProperties.setProperty("SystemDBUrlThin", dbUrl);
				
				dbProperties.setProperty("SystemDBDriverClass", "com.ibm.db2.jcc.DB2Driver");
				dbProperties.setProperty("SystemDBDriverClassXA", "com.ibm.db2.jcc.DB2XADataSource");
			}
			return dbProperties;
		}
			
		/**
		 * Returns the sorted names of the CDS's database resources, other than AppSvcs Resource,
		 * that also resolve as generic resources; a null or empty resource map gives an empty set.
		 */
		public static Set<String> getSplitDBResourceNames(CDSComponent cdsComponent) throws Exception {
			Map resourceMap = cdsComponent.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);
			Set resourceNames = new TreeSet();
			if(resourceMap != null && !resourceMap.isEmpty()) {
				Iterator iterator = resourceMap.keySet().iterator();
				while(iterator.hasNext()) {
					String resourceName = (String) iterator.next();
					if(!resourceName.equals("AppSvcs Resource")) {
						if(cdsComponent.getResource(GenericResourceComponent.NODE_NAME, resourceName)!= null) 
								resourceNames.add(resourceName);
					}
				}
			}
			return resourceNames;
		}
		/**
		 * Returns an AppSvcs component only when exactly one as node is related to the CDS through
		 * LOGICAL_INCLUSION; zero or several matches give null.
		 */
		public static AppSvcsComponent getMgmtAppSvcsComponent(IConfigSpaceCS iConfigSpaceCS,
				CDSComponent cdsComponent)
				throws ConfigException {
			String[] asIds = iConfigSpaceCS.getNodePathsRelatedTo(cdsComponent.getConfigId(),
					"as", ConfigRelation.LOGICAL_INCLUSION, true);
			if (asIds != null && asIds.length == 1)
				return new AppSvcsComponent(asIds[0], iConfigSpaceCS);
			else
				return null;
		}
		/**
		 * True when any provider's pluggable class equals className exactly. The loop checks every
		 * provider rather than stopping at the first match, and an empty list gives false.
		 */
		public static boolean isProviderConfigured(List<ProviderComponent> providerComponents, String className) throws Exception {
			Boolean isConfigured = false;
			for (ProviderComponent prComponent : providerComponents) {
				if (prComponent.getPluggableClass().equals(className)) {
					isConfigured = true;
				}
			}
			return isConfigured;
		}

}
