/*
 * Upgrades the Web Media Management parts of a delivery setup for version 8.1: a database schema
 * step and a CDS config space step. getActionStepMgr queues both steps, schema first, but only on
 * a non-management stage that has AppSvcs. Each step reads the JDBC driver class, URL and
 * properties from the "AppSvcs Resource" component. Each then asks
 * WMMUtil.isDSXMediaCommonInstalled, through an agent invocation, whether the media table exists,
 * and acts only when it reports "true". The schema step calls the static methods upgradeWMMSchema
 * and dropWMMSchemaTables by name on the agent; the config step adds a MediaResource generic
 * resource, and its undo removes it.
 */
package com.garderen.upgrade.features.core.v81;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.AgentActionStep;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.util.VersionInfo;
import com.garderen.wmm.util.WMMUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Properties;

public class WMMCDSActionMgr81 extends CDSActionMgr implements IUpgradableActionMgr {

	/**
	 * Shared by both inner steps and the static methods that the agent invokes.
	 */
	private static final ContextLogger cat = LoggingManager.getContextLogger(WMMCDSActionMgr81.class.getName());	
	/**
	 * Column that upgradeWMMSchema adds to the WMMUtil media common table when it is absent.
	 */
	private static String TAGS_COLUMN_NAME = "TAGS";
	/**
	 * These two tables are dropped by dropWMMSchemaTables, each only if InstallDao reports it
	 * installed.
	 */
	private static String TABLE_DSX_COMMON_SHELF = "DSX_COMMON_SHELF";
	private static String TABLE_DSX_MEDIA_ENTITLEMENT = "DSX_MEDIA_ENTITLEMENT";
	
  
	/**
	 * The manager is built with ROLLBACK_ON_FAILURE. On a management stage, or without AppSvcs, no
	 * steps are added and the returned manager is empty.
	 */
	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		if (!isMgmtStage() && hasAppSvcs()) {
			mgr.addStep(new UpgradeWMMCDSDBSchema());
			mgr.addStep(new UpgradeWMMCDSConfigSpace());
		}
		return mgr;
	}

	/**
	 * Left empty, so contained managers passed in are not kept.
	 */
	public void setContainedActionMgrs(ActionMgrBase[] actionMgrs) {
	}
	
	/**
	 * Updates the delivery database schema; it changes nothing unless the media common table is
	 * reported installed.
	 */
	public class UpgradeWMMCDSDBSchema extends AgentActionStep {
			public UpgradeWMMCDSDBSchema () {
		  setDescription(ConfigMsg.getMsgObject("425", VersionInfo.getInstance810().getFullVersion()));
		}
		public ConfigStatus doStep() {	
			try {	
				boolean isWMMConfigured = false;
				cat.info("Performing Web Media Management Delivery Database Schema Updates");
				AppSvcsComponent appsvcsComp = getAppSvcsComponent();

				// A missing AppSvcs component counts as nothing to upgrade, so the step succeeds
				// without touching the database.
				if (appsvcsComp == null) { // if null means no change
					return ConfigStatus.getOK();
				}
				cat.info(ConfigMsg.getMsgObject("142", appsvcsComp.getConfigId()));
				JDBCComponent jdbcComp = (JDBCComponent) (appsvcsComp
						.getJDBCComponent("AppSvcs Resource").getRealComp());

				String dbDriverClass = jdbcComp.getDriverClass();
				String dbDriverUrl = jdbcComp.getDriverURL();
				Properties dbProps = jdbcComp.getDriverProperties();
         
 				// Any missing driver setting stops the step with error 406 before any connection
 				// is attempted.
 				if(dbDriverClass == null || dbDriverUrl == null || dbProps == null){
          return ConfigStatus.createError(
              ConfigMsg.getMsgObject("406"));  				 					
				}
				
				cat.info("driverClass:: " +  dbDriverClass + "  driverURl:: " + dbDriverUrl);
        
        // invoke looks the method name up on the current method container, so the container must
        // point at WMMUtil here. It is switched to this class before the schema methods are
        // called.
        setMethodContainer(WMMUtil.class);
        ConfigStatus result = invoke(getAgentContext(),
              "isDSXMediaCommonInstalled",dbDriverClass, dbDriverUrl, dbProps);				

        // A non-OK result leaves isWMMConfigured false, so the step still returns OK.
        // Boolean.valueOf treats any message other than "true", in any case, as false.
        if(result.isOK()){
          String tableInstalled = result.getMessage();
          isWMMConfigured = Boolean.valueOf(tableInstalled.toString());
        }
        
        // The TAGS column is added before the old tables are dropped. A failed upgrade returns at
        // once, so the drop never runs.
        if(isWMMConfigured) {
          setMethodContainer(WMMCDSActionMgr81.class);
          ConfigStatus status = invoke(getAgentContext(),
              "upgradeWMMSchema",dbDriverClass, dbDriverUrl, dbProps);
          
          cat.info("upgradeWMMSchema status :: " + status);
          
          if (!isSuccessfulInvocation(status)) {
            return status;
          }
          
          //*** Dropping unused Web Media Management tables
          cat.info("Dropping unused Web Media Management tables on delivery db"); 
          status = invoke(getAgentContext(),
              "dropWMMSchemaTables",dbDriverClass, dbDriverUrl, dbProps);
          
          cat.info("dropWMMSchemaTables status :: " + status);
          
          if (!isSuccessfulInvocation(status)) {
            return status;
          }
          
        }// isWMMConfigured
        
			} catch (Exception e) {
				// Any exception, including a failed cast of the JDBC component, becomes an error
				// status instead of propagating.
				return ConfigStatus.createError(e);
			}

			return ConfigStatus.getOK();
		}
  }// UpgradeWMMCDSDBSchema


  /**
   * Opens its own connection from the given driver settings, drops each of the two tables only if
   * present, then commits once. Running it again when both tables are gone changes nothing and
   * returns OK.
   */
  public static ConfigStatus dropWMMSchemaTables(String driverClass, String driverURl, Properties dbProps) {
    
    Connection conn = null;
    Statement dropStatement = null;
    Environ env = new Environ();
    
    try {
      cat.info("dropping unused Web Media Management tables.....");
      
      cat.info("driverClass:: " +  driverClass + "  driverURl:: " + driverURl);
      
      conn = JDBCOps.getConnection(driverClass, driverURl, dbProps);
        
      // The Environ wraps this same connection so the InstallDao checks look at the database being
      // changed.
      env.initOther(conn);
      env.getDbConnection().forgetDbms();
      
      dropStatement = conn.createStatement();
      
      if(InstallDao.isInstalled(env, TABLE_DSX_COMMON_SHELF)){
        dropStatement.executeUpdate("DROP TABLE " + TABLE_DSX_COMMON_SHELF);
        cat.info(TABLE_DSX_COMMON_SHELF + " table dropped !!");
      }
      
      if(InstallDao.isInstalled(env, TABLE_DSX_MEDIA_ENTITLEMENT)){
        dropStatement.executeUpdate("DROP TABLE " + TABLE_DSX_MEDIA_ENTITLEMENT);
        cat.info(TABLE_DSX_MEDIA_ENTITLEMENT + " table dropped !! ");
      }
      
      // The single commit follows both drops; an exception from either drop skips it and returns
      // an error status.
      conn.commit();
      cat.info("DONE !! commiting");
      
    } catch (Exception e) {
      cat.error(e, e);
      return ConfigStatus.createError(e);
    } finally {
      // close everything
      try {
        if(dropStatement != null)
          dropStatement.close();
        if (conn != null)
          JDBCOps.closeIgnoreFailure(conn);
      } catch (Exception e) {
        cat.error(e, e);
      }
    }
    
    return ConfigStatus.getOK();
  }// dropWMMSchemaTables
    
  /**
   * Adds TAGS to the media common table as a nullable ASCII string type of length 1536, with no
   * default. It does this only when InstallDao says the column is missing.
   */
  public static ConfigStatus upgradeWMMSchema(String driverClass, String driverURl, Properties dbProps) {
    
    Connection conn = null;
    Environ env = new Environ();
    
    try {
      cat.info("Upgrading Web Media Management Tables.....");
      
      cat.info("driverClass:: " +  driverClass + "  driverURl:: " + driverURl);
      
      conn = JDBCOps.getConnection(driverClass, driverURl, dbProps);
        
      env.initOther(conn);
      env.getDbConnection().forgetDbms();
      
      Dbms dbms = env.getDbms();
      //*** Add TAGS column to DSX Media common
      if(!InstallDao.checkColumnExists(env, WMMUtil.TABLE_DSX_MEDIA_COMMON, TAGS_COLUMN_NAME)) {
        try {
          cat.info("adding column to " + WMMUtil.TABLE_DSX_MEDIA_COMMON);
          dbms.addColumnDef(conn, WMMUtil.TABLE_DSX_MEDIA_COMMON, TAGS_COLUMN_NAME,
              dbms.getAsciiStringType(1536), true, /* nullable */
              null, /* default value */
              null); /* duplicate column behavior */
        } catch (SQLException e) {
          // A SQLException from the add is passed to handleColumnExistsException; if that call
          // returns normally, the method goes on to report OK.
          JDBCOps.handleColumnExistsException(e);
        }
      }
      
      }catch (Exception e) {
        cat.error(e, e);
        return ConfigStatus.createError(e);
      } finally {
        // close everything
        if (conn != null) {
          JDBCOps.closeIgnoreFailure(conn);
        }
      }
      return ConfigStatus.getOK();
    }// upgradeWMMSchema
  
      
  /**
   * Registers a MediaResource generic resource on the CDS stage when the media common table
   * exists; undoStep reverses it.
   */
  class UpgradeWMMCDSConfigSpace extends AgentActionStep {
    public UpgradeWMMCDSConfigSpace() {
      super();
      setDescription("Upgrading Web Media Management CDS Config Space");
    }
    public ConfigStatus doStep() {     
      try {
        boolean isWMMConfigured = false;
        AppSvcsComponent appsvcsComp = getAppSvcsComponent();
        // Same guards as the schema step: no AppSvcs means OK with no change, and missing driver
        // settings give error 406.
        if (appsvcsComp == null) { // if null means no change
          return ConfigStatus.getOK();
        }
        cat.info(ConfigMsg.getMsgObject("142", appsvcsComp.getConfigId()));
        JDBCComponent jdbcComp = (JDBCComponent) (appsvcsComp
            .getJDBCComponent("AppSvcs Resource").getRealComp());

        String dbDriverClass = jdbcComp.getDriverClass();
        String dbDriverUrl = jdbcComp.getDriverURL();
        Properties dbProps = jdbcComp.getDriverProperties();

        if(dbDriverClass == null || dbDriverUrl == null || dbProps == null){
          return ConfigStatus.createError(
              ConfigMsg.getMsgObject("406"));
        }
        
        cat.info("driverClass:: " +  dbDriverClass + "  driverURl:: " + dbDriverUrl);
    
        setMethodContainer(WMMUtil.class);
        ConfigStatus result = invoke(getAgentContext(),
            "isDSXMediaCommonInstalled",dbDriverClass, dbDriverUrl, dbProps);
        
        if(result.isOK()){
          String tableInstalled = result.getMessage();
          isWMMConfigured = Boolean.valueOf(tableInstalled.toString());
        }
        
        if(isWMMConfigured){ 
          // The stage and CMS product are looked up only once the table check passes.
          StageComponent stageComp = getAppSvcsComponent().getCDSComponent().getStageComponent();
          CMSProduct cmsProd = stageComp.getCMSComponent().getCMSProduct();
    
          // the media resource is created without properties
          LinkedHashMap resProps = new LinkedHashMap();

          String resValue = WMMUtil.propsToString(resProps);
          
          cat.debug("Creating the Web Media Management generic resource on CDS : MediaResource with properties: " + resValue);
          
          // Four properties describe the resource. The type id is the CMS product config id joined
          // by "/" to the RegResourceType and GenericResource node names, as in
          // productId/regNode/genericNode.
          ConfigProperty[] configProps = new ConfigProperty[4];
          configProps[0] = new ConfigProperty("ResourceTypeCfgId");
          configProps[0].setValue(cmsProd.getConfigId() + "/" + 
              RegResourceTypeComponent.NODE_NAME + "/" + GenericResourceComponent.NODE_NAME);
          configProps[1] = new ConfigProperty("ResourceName");
          configProps[1].setValue("MediaResource");
          configProps[2] = new ConfigProperty("ResourceValue");
          configProps[2].setValue(resValue);
          configProps[3] = new ConfigProperty("GenericResourceType");
          configProps[3].setValue("MediaResourceType");
          
          // Adds the resource under the stage's resources config id; an error status is returned
          // as is, so the step fails.
          ConfigStatus status = 
            getAppServerClient().getConfigOps().doBatchAction(
                stageComp.getResourcesCfgId(),
                "ADD_EP_MAPPING",
                null,
                configProps,
                true).getConfigStatus();
          
          if(status.isError()){
            cat.debug("Failed adding MediaResource generic resource on CDS");
            return status;
          }
        }// isWMMConfigured
        
      } catch (ConfigException cex) {
        return ConfigStatus.createError(cex);
      } catch (Exception ex) {
        return ConfigStatus.createError(ConfigException.getOne(this, ex));
      } 
 
      return ConfigStatus.getOK();
    } // doStep

    /**
     * Undo has no state of its own; it removes MediaResource wherever it is found on the stage.
     */
    public ConfigStatus undoStep() {

      return removeResources();

    }
    /**
     * Looks the resource up by the generic resource node name and "MediaResource". When it is
     * absent, nothing is sent and OK is returned, so undo also succeeds when doStep skipped the
     * add.
     */
    public ConfigStatus removeResources() {

      cat.debug("executing removeResources on CDS");    
      try {
        StageComponent stage = getAppSvcsComponent().getCDSComponent().getStageComponent();
        ConfigProperty[] configProps = new ConfigProperty[] {};

        ConfigComponent resComp = stage.getResource(
            GenericResourceComponent.NODE_NAME,
        "MediaResource");
        
        if (resComp != null) {
          cat.debug("Removing the generic resource: MediaResource on CDS");
          // REMOVE_RESOURCE is sent to the resource's parent id with an empty property array.
          ConfigStatus status = 
                getAppServerClient().getConfigOps().doBatchAction(
                resComp.getParentId(),
                "REMOVE_RESOURCE",
                null,
                configProps,
                true).getConfigStatus();
          
          if(status.isError()){
            cat.debug("Failed removing generic MediaResource resource on CDS");
            return status;
          }
        }
      } catch (Exception cex) {
        return ConfigStatus.createError(cex);
      }
      return ConfigStatus.getOK();
    }// removeResources
  }// UpgradeWMMCDSConfigSpace
 // WMMCDSActionMgr81

}
