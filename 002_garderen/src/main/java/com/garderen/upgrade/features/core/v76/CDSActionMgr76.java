/*
 * Upgrades a CDS installation's deployment agents, its AppSvcs configuration and its delivery
 * database by building an ordered list of rollback-capable steps. getActionStepMgr always adds a
 * local step that rewrites agent files and config-space entries. Only when this is not the
 * management stage and AppSvcs is present does it add three agent steps. Those agent steps read
 * the AppSvcs JDBC settings and ask the agent context to run this class's public static methods by
 * name. Each static method opens its own database environment, applies idempotent schema or data
 * changes, and returns a ConfigStatus instead of throwing.
 */
package com.garderen.upgrade.features.core.v76;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.RootComponent;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.AgentActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.upgrade.database.AsExtObjAttribsStaticFileInsert;
import com.garderen.config.upgrade.database.BaseDBUpdate;
import com.garderen.config.upgrade.database.ProgramInput;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.util.OSInfo;
import com.garderen.util.StringUtil;
import com.garderen.util.VersionInfo;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Version-specific upgrade manager; the inner step classes use the parent's component accessors
 * and the static methods below, and every failure is reported as a ConfigStatus error.
 */
public class CDSActionMgr76 extends CDSActionMgr implements IUpgradableActionMgr 
{	
    /**
     * One logger is shared by the outer class, its inner steps and the static database methods.
     */
    private static final ContextLogger cat = LoggingManager.getContextLogger(CDSActionMgr76.class.getName());

    /**
     * The suffix is built once from the running version; doStep appends it to make backups and
     * undoStep finds backups by checking endsWith against it, so both must see the same value.
     * With a squeezed version of 760, backups would end in .pre760.
     */
    private static final String mBackupFileExtension = ".pre" + VersionInfo.getInstance().getSqueezedVersion();

	/**
	 * updateSFObjectType replaces this identifier, and its presence in vgnAsMoMap is what marks
	 * that work as still to do.
	 */
	private static final String OLD_SF_OT_GUID = "STATICFILE00000000000000000000000000STFL";
	/**
	 * Events with these two names are deleted outright, unlike the events below which only lose
	 * one listener.
	 */
	private static final String CHANNEL_CREATE = "Channel.Create";
	private static final String CHANNEL_DELETE = "Channel.Delete";
    

    public CDSActionMgr76()
    {
    }

    public ActionStepMgr getActionStepMgr()
    {
    	// Steps run in the order they are added, so agent files and config space are upgraded
    	// before any database work.
    	ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		// Added on every stage, including the management stage.
		mgr.addStep(new UpgradeConfigSpaceAndFiles());

		//
		// Don't do any database upgrades on the agent if we're on 
		// the management stage.
		//
		if (!isMgmtStage() && hasAppSvcs()) {
			// Schema columns come first, then the object-type id rewrite, then the extensible
			// attribute insert.
			mgr.addStep(new UpgradeDBSchema());
			mgr.addStep(new UpgradeStaticFileObjectType());
			mgr.addStep(new UpgradeStaticFileExtAttribs());
		}
		
		return mgr;
    }
	
	/**
	 * Contained action managers are not used; the call does nothing.
	 */
	public void setContainedActionMgrs( ActionMgrBase[] actionMgrs) 
	{
	}
	
    /**
     * For each DA of the CDS, this step stops its agent, backs up and removes the admin script,
     * backs up the custom scripts and copies in the master templates, then regenerates the admin
     * script; it then edits the AppSvcs logging, event and workflow settings. undoStep restores
     * the suffixed backups and reverts the config space.
     */
    class UpgradeConfigSpaceAndFiles extends LocalActionStep
    {
        UpgradeConfigSpaceAndFiles() 
        {
            setDescription(ConfigMsg.getMsgObject("160", VersionInfo.getInstance760().getFullVersion()));
        }
        
        public ConfigStatus doStep()
        {
            try {
                // get all the DAs of the CDS
                CDSComponent cdscomp = getCDSComponent();
                // With no DA ids the loop is skipped and only the AppSvcs part runs.
                String[] das = cdscomp.getDAIds();
                for (int i = 0; i < das.length; i++) {
                    DAServicesComponent dscomp = new DAServicesComponent(das[i], getIConfigSpace());
                    VgnAgentComponent vacomp = dscomp.getVgnAgentComponent();
                    VMPComponent vmpcomp = vacomp.getVMPComponent();
                    IAgentContext agentContext = dscomp.getConfigAgent().getAgentContext();
                    OSInfo osInfo = agentContext.getOSInfo();
                    IFileOps fops = agentContext.getFileOps();
                    IRemoteVMPOps vmpOps = agentContext.getRemoteVMPOps();
                    
                    // get the data we need 
                    String vgnagentId = vacomp.getConfigId();
                    String confDir = normalizePath(agentContext, vacomp.getVMPComponent().getConfigDir());
                    cat.debug("Value of confDir: "+confDir);
                    // stop the deployment agent                    
                    if (vmpOps.isAlive(vgnagentId)) {
                    	cat.debug("Stopping the Deployment Agent");
                        vmpOps.stopProcess(vgnagentId);
                    }

                    // backup the original vgnadmin script file for the Deployment Agent                    
                    cat.debug("Backup the original vgnadmin script file for the deployment agent");
                    // For a confDir of /a/conf and a shell extension of .sh, adminFile is
                    // /a/conf/vgnadmin.sh and the backup is that path plus the .pre suffix.
                    String adminFile = confDir + "/" + "vgnadmin" + fops.getShellExtension();
                    String adminFileBackup = adminFile + mBackupFileExtension;
                    cat.debug("adminFile: "+adminFile);
                    cat.debug("adminFileBackup: "+adminFileBackup);
                    // The script is copied to its backup and then removed, so the regeneration
                    // below starts from nothing; when the script is absent, no backup is made and
                    // undo has nothing to restore for it.
                    if (fops.verifyIfExists(adminFile)) {
                        fops.copyFile(adminFile, adminFileBackup, Boolean.TRUE);
                        fops.removeFile(adminFile);
                    }
                    
                    // backup the custom scripting files (if they exist)                                
                    DAComponent dacomp = dscomp.getDAComponent();
                    // The VgnScript directory resource is optional; without it, no custom scripts
                    // are backed up or replaced.
                    RootComponent rcomp = (RootComponent)dacomp.getResource(RegResourceTypeComponent.DIR_RESOURCETYPE, "VgnScript");
                    if (rcomp != null) {
                        String daScriptDir = rcomp.getDestinationDirectory();
                        cat.debug("Backing up the original custom script files in: "+daScriptDir);
                        // The same suffix is used here so undoStep can find these backups in the
                        // script directory.
                        backUpDAScripts(daScriptDir, mBackupFileExtension, fops);

                        // copy the template scripts over
                        String srcScriptsDir = agentContext.getInstallationDirectory()+"/adm/endpoints/masterscripts";
                        cat.debug("Upgrading the master scripts for custom scripting from: "+srcScriptsDir);
                        // Templates come from the agent's own installation directory, not from the
                        // machine running this step.
                        fops.copyFiles(srcScriptsDir, daScriptDir, Boolean.TRUE);        
                    }
                    
                    // The guard avoids building the message string when debug logging is off.
                    if(cat.isDebugEnabled())
                        cat.debug("Updating the Admin Script for VMP Component (" + vmpcomp.getConfigId() + ")");
                    
					//                    
					// refresh the content of the generated admin script
					//

					agentContext.getVMPOps().createAdminScript( 
							osInfo.getNormalizedPath(vmpcomp.getConfigDir()),
							osInfo.getNormalizedPath(vmpcomp.getCSAgentComponent().getWorkingDirectory() + "/conf"),
							vmpcomp.getParentId(),
							System.getProperty("com.garderen.installDir"),
							osInfo.getNormalizedPath(StringUtil.replace(
								vmpcomp.getClassPathFile(),
								".classpath",
								".cfg")));						
                }
                
                // now do we have to do anything on the AppSvcs entry?
                AppSvcsComponent appsvcs = getAppSvcsComponent();
                // A null AppSvcs component means there is nothing to change beyond the DAs.
                if (appsvcs != null) {
					cat.info(ConfigMsg.getMsgObject("146", appsvcs.getConfigId()));

					cat.debug("Upgrading the AppSvcs Logging component");
					IAgentContext context = appsvcs.getConfigAgent().getAgentContext();
					// The template path is built from the AppSvcs agent's installation directory,
					// which may differ from a DA's.
					appsvcs.getLoggingComponent().setVariableValue("LOG_TEMPLATE", 
						context.getOSInfo().getNormalizedPath(context.getInstallationDirectory() + "/adm/logging/vgnlog.xml"));
						
					cat.debug("Removing Channel.Create if it exists");
					// Every lookup is null-checked, so events that are already gone are skipped.
					EventContainerComponent ec = appsvcs.getEventContainerComponent();
					EventComponent event = ec.getEventComponent(CHANNEL_CREATE);
					if (event != null) {
						event.delete();
					}
                    
					cat.debug("Removing Channel.Delete if it exists");
					event = ec.getEventComponent(CHANNEL_DELETE);
					if (event != null) {
						event.delete();
					}


					// The Move, Update and PrePersistence.Delete events are kept; only this
					// listener is removed from each.
					String CHANNEL_LISTENER = "com.garderen.as.server.event.AsChannelEventListener";
					event = ec.getEventComponent("Channel.Move");
					cat.debug("Removing Channel.Move if it exists");
					if (event != null) {
						event.removeListener(CHANNEL_LISTENER);
					}

					event = ec.getEventComponent("Channel.Update");
					cat.debug("Removing Channel.Update if it exists");
					if (event != null) {
						event.removeListener(CHANNEL_LISTENER);
					}

					event = ec.getEventComponent("PrePersistence.Delete");
					cat.debug("Removing PrePersistence.Delete if it exists");
					if (event != null) {
						event.removeListener(CHANNEL_LISTENER);
					}


					cat.debug("Removing APPROVAL_STATUS_KEYWORD config variable");
					appsvcs.getWorkflowComponent().removeVariable("APPROVAL_STATUS_KEYWORD");
                }
              
                // Both catch branches turn the exception into an error status, so nothing
                // propagates to the step manager.
                return ConfigStatus.getOK();
            } catch (ConfigException ex) {
                return ConfigStatus.createError(ex);  
            } catch (Exception e) {
				return ConfigStatus.createError(e);
            }
        }
        
        /**
         * Walks the same DA list as doStep, and for each DA restores every file that carries the
         * suffix in the script directory and in the DA config directory's conf folder; the backups
         * themselves are left in place.
         */
        public ConfigStatus undoStep()
        {
            try {
                // restore all the deployment agent files (that have been modified)
                cat.debug("Restoring the original config files and script files for the deployment agent(s)");                
                String[] das = getCDSComponent().getDAIds();
                for (int i = 0; i < das.length; i++) {
                    DAServicesComponent dscomp = new DAServicesComponent(das[i], getIConfigSpace());
                    IFileOps fops = dscomp.getConfigAgent().getAgentContext().getFileOps();
                    RootComponent rcomp = (RootComponent)dscomp.getDAComponent().getResource(RegResourceTypeComponent.DIR_RESOURCETYPE, "VgnScript");

                    // restore backup of script files
                    if (rcomp != null) {
                        String scriptDir = rcomp.getDestinationDirectory();
                        // Only names inside this directory are listed, so the directory is
                        // prefixed again to form a full path.
                        String[] scriptFiles = fops.getFilesForDirectory(scriptDir);
                        for (int f = 0; f < scriptFiles.length; f++) {
                            String scriptFileBackup = scriptDir + "/" + scriptFiles[f];
                            if (scriptFileBackup.endsWith(mBackupFileExtension)) {
                	            // Stripping the suffix length recovers the original name, e.g.
                	            // run.sh plus the suffix becomes run.sh again.
                	            String scriptFile = scriptFileBackup.substring(0, (scriptFileBackup.length() - mBackupFileExtension.length()));
                	            fops.copyFile(scriptFileBackup, scriptFile, Boolean.TRUE, Boolean.TRUE);
                            }
                        }
                    }
                    
                    // restore backup of config files
                    String configDir = dscomp.getConfigDirectory() + "/conf";                      
                    String[] confFiles = fops.getFilesForDirectory(configDir);
                    for (int f = 0; f < confFiles.length; f++) {
                        String confFileBackup = configDir + "/" + confFiles[f];
                        if (confFileBackup.endsWith(mBackupFileExtension)) {
            	            String confFile = confFileBackup.substring(0, (confFileBackup.length() - mBackupFileExtension.length()));
            	            fops.copyFile(confFileBackup, confFile, Boolean.TRUE, Boolean.TRUE);
                        }
                    }
                }
                
                // revert the config space
                cat.debug("Reverting config space changes for the CDS");                                
                // Reverting the config space undoes the AppSvcs logging, event and workflow edits,
                // which were not backed up to files.
                getIConfigSpace().revert();
                
                return ConfigStatus.getOK();
            } catch (ConfigException ex) {
                // Only ConfigException is caught here; other exceptions leave this method.
                return ConfigStatus.createError(ex);  
            }
        }
    }

    /**
     * Reads the AppSvcs Resource JDBC settings and has the agent run upgradeDAManifest and then
     * upgradeObjectType with them, stopping at the first call that is not successful.
     */
    class UpgradeDBSchema extends AgentActionStep
    {
        public UpgradeDBSchema()
        {
            setDescription(ConfigMsg.getMsgObject("318", VersionInfo.getInstance760().getFullVersion()));
        }
        
        public ConfigStatus doStep()
        {
			Connection conn = null;            
            try {
                // Logs only when debug logging is enabled, but lookup errors inside it still end
                // in the catch below.
                logStep("Upgrading Delivery Schema");
                AppSvcsComponent appsvcsComp = getAppSvcsComponent();
                // getActionStepMgr already requires AppSvcs, so this return covers a component
                // that has disappeared since then.
                if (appsvcsComp == null)
                    return ConfigStatus.getOK();
                cat.info(ConfigMsg.getMsgObject("142", appsvcsComp.getConfigId()));
                // get the connection information to the VgnApplication database on the agent
                JDBCComponent jdbcComp = (JDBCComponent)appsvcsComp.getJDBCComponent("AppSvcs Resource").getRealComp();
                String dbDriverClass = jdbcComp.getDriverClass();
                String dbDriverUrl = jdbcComp.getDriverURL();
                Properties dbProps = jdbcComp.getDriverProperties();
                
                // make the upgradeDAManifest call with dbDriverClass, dbDriverUrl and dbProps
                setMethodContainer( CDSActionMgr76.class );
                
                ConfigStatus status = invoke(getAgentContext(), 
                    "upgradeDAManifest",
                    dbDriverClass,
                    dbDriverUrl,
                    dbProps);
                if (!isSuccessfulInvocation(status)) 
                    return status;
                // Runs only after upgradeDAManifest reported success.
                status = invoke(getAgentContext(),
                      "upgradeObjectType",
                      dbDriverClass,
                      dbDriverUrl,
                      dbProps);
                if (!isSuccessfulInvocation(status)) 
                    return status;
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
			} finally {
				JDBCOps.closeIgnoreFailure(conn);
            }
            return ConfigStatus.getOK();
        }
    }
    
	/**
	 * Reads the new StaticFile object-type id from the management-stage database, then has the
	 * agent run updateSFObjectType with that id.
	 */
	class UpgradeStaticFileObjectType extends AgentActionStep
	{
		public UpgradeStaticFileObjectType()
		{
            setDescription(ConfigMsg.getMsgObject("325", VersionInfo.getInstance760().getFullVersion()));
		}
        
		public ConfigStatus doStep()
		{
            try 
            {
				logStep("Upgrading StaticFile ObjectType");
                // get new SF OT GUID from vgnAsMoMap table from management stage
                String sfGuid = getSfObjectTypeGUID();
            	
				AppSvcsComponent appsvcsComp = getAppSvcsComponent();
				if (appsvcsComp == null)
					return ConfigStatus.getOK();
				cat.info(ConfigMsg.getMsgObject("142", appsvcsComp.getConfigId()));
            
					// get the connection information to the VgnApplication database on the agent
					JDBCComponent jdbcComp = (JDBCComponent)appsvcsComp.getJDBCComponent("AppSvcs Resource").getRealComp();
					String dbDriverClass = jdbcComp.getDriverClass();
					String dbDriverUrl = jdbcComp.getDriverURL();
					Properties dbProps = jdbcComp.getDriverProperties();
            
					// make the updateSFObjectType call with dbDriverClass, dbDriverUrl, dbProps and the new GUID
					setMethodContainer( CDSActionMgr76.class );
            
					// The extra sfGuid argument becomes the fourth parameter, vcmSfOtGuidStr, of
					// updateSFObjectType.
					ConfigStatus status = invoke(	getAgentContext(),
									"updateSFObjectType",
									dbDriverClass,
									dbDriverUrl,
									dbProps,
									sfGuid );
									
					if (!isSuccessfulInvocation(status))
						return status;
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}
    	
		/**
		 * Connects directly to the management-stage database and takes recordId from the
		 * vgnAsMoMap row keyed by the fixed type key. It throws ConfigException when the component
		 * is missing, the connection fails, the query fails, or the result is missing or empty.
		 */
		private String getSfObjectTypeGUID() throws ConfigException
		{
			cat.debug("updating StaticFile ObjectType...");

			cat.debug("fetching new StaticFile ObjectType Vcm GUID...");

			String vcmSfOtGuidStr = null;
			Connection mgmtConn = null;
    	
			// get the connection information to the VgnApplication database on the mgmt stage
			JDBCComponent mgmtJdbcComp = getMgmtJDBCComponent();

			if ( mgmtJdbcComp == null) {
				throw new ConfigException("Failed to obtain management stage component");
			}

			try {
				// make a connection to the database on the mgmt stage
				mgmtConn = JDBCOps.getConnection(	
					mgmtJdbcComp.getDriverClass(),
					mgmtJdbcComp.getDriverURL(),
					mgmtJdbcComp.getDriverProperties());
			} catch (IOException e) {
				// JDBCOps.getConnection reports connection failures as IOException, which is
				// wrapped here so callers see only ConfigException.
				throw new ConfigException( "Failed to obtain a mgmt stage db connection", e);
			}

			// set up and execute proper query
			String sqlToGetSfOtVcmGuid = new String (
				"select recordId from vgnAsMoMap where keyString1 = 'STATICFILE00000000000000000000000000TYPE'");		
        	
			PreparedStatement stmt = null;
			ResultSet rs = null;

			try {
				stmt = mgmtConn.prepareStatement(sqlToGetSfOtVcmGuid);
				rs = stmt.executeQuery();
            		
				//
				// only 1 column and its VcmGuid
				//
				if (rs.next()) {
					vcmSfOtGuidStr = rs.getString(1);
				}
        		 
			} catch (Exception e) {
				throw new ConfigException( "Failed to fetch StaticFile ObjectType Vcm Id from mgmt stage", e);
			} 
			finally 
			{
				// Closed in reverse order of opening, and close errors are ignored so they cannot
				// replace the result or the query exception.
				JDBCOps.closeIgnoreFailure(rs);
				JDBCOps.closeIgnoreFailure(stmt);
				JDBCOps.closeIgnoreFailure(mgmtConn);
				rs = null;
				stmt = null;
				mgmtConn = null;
			}

			//
			// sanity check
			//
			if ((vcmSfOtGuidStr == null) ||
				(vcmSfOtGuidStr.length() == 0))
			{
				throw new ConfigException( "Unable to obtain StaticFile ObjectType Vcm Id");
			}

			return vcmSfOtGuidStr;
		}
	}
	
	/**
	 * Same pattern as the other agent steps: it reads the AppSvcs JDBC settings and has the agent
	 * run insertSfExtensibleAttrs.
	 */
	class UpgradeStaticFileExtAttribs extends AgentActionStep
	{
		public UpgradeStaticFileExtAttribs()
		{
            setDescription(ConfigMsg.getMsgObject("324", VersionInfo.getInstance760().getFullVersion()));
		}
        
        public ConfigStatus doStep()
        {
            try {
				logStep("Inserting StaticFile Extensible Attributes");
				AppSvcsComponent appsvcsComp = getAppSvcsComponent();
				if (appsvcsComp == null)
					return ConfigStatus.getOK();
				cat.info(ConfigMsg.getMsgObject("142", appsvcsComp.getConfigId()));
                
				// get the connection information to the VgnApplication database on the agent
				JDBCComponent jdbcComp = (JDBCComponent)appsvcsComp.getJDBCComponent("AppSvcs Resource").getRealComp();
				String dbDriverClass = jdbcComp.getDriverClass();
				String dbDriverUrl = jdbcComp.getDriverURL();
				Properties dbProps = jdbcComp.getDriverProperties();
                
				// make the function call with dbDriverClass, dbDriverUrl and dbProps
				setMethodContainer( CDSActionMgr76.class );
                
				ConfigStatus status = invoke(	getAgentContext(),
								"insertSfExtensibleAttrs",
								dbDriverClass,
								dbDriverUrl,
								dbProps );
								
				if (!isSuccessfulInvocation(status))
					return status;
				
            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
			}
            return ConfigStatus.getOK();
        }
	}

    /**
     * Does work only when debug is enabled. It then reads the JDBC resource from the CDS component
     * rather than from AppSvcs and logs the message with the CDS component's recorded version as
     * the from version and the running version as the target.
     */
    private void logStep(String msg) throws Exception
    {
        if (cat.isDebugEnabled())
        {
            JDBCComponent jdbcComp = (JDBCComponent)getCDSComponent().getResource(RegResourceTypeComponent.DB_RESOURCETYPE, "AppSvcs Resource");
            VersionInfo fromVersion = VersionInfo.getInstance(getCDSComponent().getVersion());
            String to = VersionInfo.getInstance().getFullVersion();
            cat.debug(JDBCOps.genJDBCInfoStr(msg + " from " + fromVersion.getFullVersion() + " to " + to,
                jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties()));
        }
    }
    
    /**
     * Runs on the agent and adds the integer columns pubModCount1 and pubModCount2 to
     * vgnDAManifest when missing. Each column is checked separately, so a rerun after a partial
     * success adds only what is absent.
     */
    public static ConfigStatus upgradeDAManifest(String driverClass, String driverURl, Properties dbProps) {
        Environ env = null;
        try {
            env = getEnv(driverClass, driverURl, dbProps);
            Connection conn = env.getConnection();
            Dbms dbms = env.getDbms();
            String table = "vgnDAManifest";
            
            PreparedStatement ps = null;
            
	        // The delete of all vgnDAManifest rows runs only when pubModCount1 is missing, so once
	        // the column exists, later runs keep the rows.
	        if (!InstallDao.checkColumnExists(env, table, "pubModCount1")) {
	            try {
			        ps = conn.prepareStatement("DELETE FROM vgnDAManifest");
			        ps.executeUpdate();
		            dbms.addColumnDef(conn, table, "pubModCount1", dbms.getIntType(), true, null, null);
		        } catch (SQLException e) {
	                // The SQLException is handed to handleTableExistsException; anything that
	                // method throws reaches the outer catch and becomes an error status.
	                JDBCOps.handleTableExistsException(e);
	            } finally {                
	                JDBCOps.closeIgnoreFailure(ps);
                }
	        }

	        if (!InstallDao.checkColumnExists(env, table, "pubModCount2")) {
	            try {
		            dbms.addColumnDef(conn, table, "pubModCount2", dbms.getIntType(), true, null, null);
		        } catch (SQLException e) {
	                JDBCOps.handleTableExistsException(e);
	            }
	        }

        } catch (ConfigException e) {
            return ConfigStatus.createError(e);
        } catch (SQLException s) {
            return ConfigStatus.createError(s);
        } finally {
            // cleanup runs on every path, including the early error returns.
            cleanup(env);
        }            
        return ConfigStatus.getOK();    
    }
    
    /**
     * Opens an environment for the agent database and passes it to
     * SystemDBSchemaActionMgr.upgradeObjectType; any exception becomes an error status.
     */
    public static ConfigStatus upgradeObjectType(String driverClass, String driverURl, Properties dbProps) {
        Environ env = null;
        try {
            env = getEnv(driverClass, driverURl, dbProps);
            SystemDBSchemaActionMgr.upgradeObjectType(env);
        } catch (Exception e) {
            return ConfigStatus.createError(e);
        } finally {
            cleanup(env);
        }            
        return ConfigStatus.getOK();                
    }
    
	/**
	 * Swaps the old StaticFile object-type id for the one read from the management stage, first in
	 * vgnAsMoMetaData and then in vgnAsMoMap. The check uses vgnAsMoMap, so if the second update
	 * fails, a rerun still finds the old id and redoes both; the first update then matches no
	 * rows.
	 */
	public static ConfigStatus updateSFObjectType(
    	String driverClass, 
    	String driverURL,
    	Properties dbProps,
    	String vcmSfOtGuidStr
    	) 
    {
        Environ env = null;
        try 
        {
            env = getEnv(driverClass, driverURL, dbProps);
            Connection conn = env.getConnection();

			//
			// check to see if we've already done this operation
			//
			if (!bSFObjectTypeOld(conn)) {
				return ConfigStatus.getOK();
			}
            
			PreparedStatement stmt = null;

			cat.debug("updating VgnAsMoMetaData table...");

			//
			// vgnAsMoMetaData needs 3 updates, contentMgmtId, status and modCount
			//
			String sqlToUpdateMoMetaData =  new StringBuilder().append(
				"update vgnAsMoMetaData set ").append("contentMgmtId").append(" = ?, ").append("status").append(" = 'approved', ").append("modCount").append(" = 1").append(" where ").append("contentMgmtId").append(" = '").append(OLD_SF_OT_GUID).append("'")
				.toString();
        	
			try {
				stmt = conn.prepareStatement(sqlToUpdateMoMetaData);
				// The new id is bound as a parameter; the old id is part of the SQL text from the
				// class constant.
				stmt.setString(1, vcmSfOtGuidStr);
				stmt.executeUpdate();                                
			} catch (SQLException e) {
				throw new ConfigException( "Failed to update VgnAsMoMetaData table with new StaticFile ObjectType", e);
			} finally {
				// stmt is closed and reset so it can be reused for the second update.
				JDBCOps.closeIgnoreFailure(stmt);
				stmt = null;
			}


			cat.debug("updating VgnAsMoMap table...");

			//
			// vgnAsMoMap needs one update, recordId
			//
			String sqlToUpdateMoMap = new StringBuilder().append(
				"update vgnAsMoMap set ").append("recordId").append(" = ?")
				.append(" where ").append("recordId").append(" = '")
				.append(OLD_SF_OT_GUID).append("'")
				.toString();
			
			try {
				stmt = conn.prepareStatement(sqlToUpdateMoMap);
				stmt.setString(1, vcmSfOtGuidStr);
				stmt.executeUpdate();
			} catch (SQLException e) {
				throw new ConfigException( "Failed to update VgnAsMoMap table with new StaticFile ObjectType", e);
			} finally {
				JDBCOps.closeIgnoreFailure(stmt);
				stmt = null;
			}

        } catch (ConfigException e) {
            return ConfigStatus.createError(e);
        } catch (SQLException s) {
            return ConfigStatus.createError(s);
        } finally {
            cleanup(env);
        }
        return ConfigStatus.getOK();
    }

    /**
     * Has no Environ of its own; ProgramInput carries the driver settings into the
     * AsExtObjAttribsStaticFileInsert run, and any exception becomes an error status.
     */
    public static ConfigStatus insertSfExtensibleAttrs(
        String driverClass, String driverURL,
        Properties dbProps)
    {
        try {
            ProgramInput pi = new ProgramInput(driverClass, driverURL, dbProps);      
            BaseDBUpdate driver = new AsExtObjAttribsStaticFileInsert(pi);
            driver.execute();
        } catch (Exception e) {
			return ConfigStatus.createError(e);
        }
        return ConfigStatus.getOK();
    }    


	/**
	 * Returns true when vgnAsMoMap still has at least one row whose recordId is the old id. The
	 * connection belongs to the caller's Environ and is not closed here.
	 */
	private static boolean bSFObjectTypeOld(Connection conn) throws ConfigException
	{
		boolean result = false;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = new String( "select count(*) from vgnAsMoMap where recordId = '" + OLD_SF_OT_GUID + "'" );

		try
		{
			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			// A count query normally returns one row, but if none comes back, the short-circuit
			// yields false without reading a column.
			result = (rs.next() && (rs.getInt(1) > 0));
		} catch (SQLException e)
		{
			throw new ConfigException( "DB failure checking for old StaticFile ObjectType", e);
		} finally
		{
			JDBCOps.closeIgnoreFailure(rs);
			JDBCOps.closeIgnoreFailure(stmt);
		}
		return result;
	}

}
