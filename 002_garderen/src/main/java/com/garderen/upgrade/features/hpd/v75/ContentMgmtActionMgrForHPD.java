/*
 * Upgrades a content management install for the cache (TTL, stale page, time-based invalidation)
 * settings by adding database columns, applying config-space templates and widgets, and upgrading
 * each CDS of the management stage. getActionStepMgr chains the work as ActionStep inner classes
 * that run in order: schema first, then config space, then the stage step, which is added only
 * when extension modules are installed. The steps share the outer manager's CS component, config
 * space and action environment. Each step reports failure as a ConfigStatus error instead of
 * throwing.
 */
package com.garderen.upgrade.features.hpd.v75;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public class ContentMgmtActionMgrForHPD extends ContentMgmtActionMgr implements
		IUpgradableActionMgr {

	/**
	 * These three names are matched against the existing system extension widgets by
	 * UpgradeConfigSpaceForHPD, so a widget node is created only when no widget of that name is
	 * present yet.
	 */
	public static final String PRESENTATION_CACHE_STALE_PAGE_POLICY_NAME = "Presentation Cache Stale Page Policy";
	public static final String PRESENTATION_TIME_BASED_INVALIDATION_POLICY_NAME = "Presentation Time based Invalidation Policy";	
	public static final String PRESENTATION_CACHE_TTL_NAME = "Presentation Cache TTL";
	
	/**
	 * One logger serves every step. Each debug call is guarded, so the message strings are built
	 * only when debug logging is on.
	 */
	private static final ContextLogger cat = LoggingManager.getContextLogger(ContentMgmtActionMgrForHPD.class.getName());

	/**
	 * Handed unchanged to every CDSActionMgrForHPD that UpgradeMgmtStageForHPD creates, one per
	 * CDS id.
	 */
	private AppServerClient mAppServerClient;
	
	/**
	 * These are the same two resources that UpgradeConfigSpaceForHPD processes. The second one is
	 * applied there only when extension modules are installed.
	 */
	public String[] getTemplateNames() {
		String[] templates = { "/com/garderen/upgrade/features/hpd/v75/template/upgradehpdvmc_cfg.xml",
				"/com/garderen/upgrade/features/hpd/v75/template/upgradehpdextmodvmc_cfg.xml" };
		return templates;
	}

	public ActionStepMgr getActionStepMgr() {
		// The order of the steps matters: the schema columns and the config space are upgraded
		// before any per-CDS upgrade runs. The stage step is left out entirely when no extension
		// modules are installed.
		ActionStepMgr mgr = new ActionStepMgr(4);
		mgr.addStep(new UpgradeDBSchemaForHPD());
		mgr.addStep(new UpgradeConfigSpaceForHPD());
		if (isExtModulesInstalled()) {
			mgr.addStep(new UpgradeMgmtStageForHPD());
		}
		return mgr;
	}

	/**
	 * Returns an empty array rather than null, so callers can iterate without a check.
	 */
	public ConfigProperty[] getProperties() {
		return new ConfigProperty[0];
	}

	class UpgradeDBSchemaForHPD extends ActionStep {
		UpgradeDBSchemaForHPD() {
			super(1);
			setDescription(ConfigMsg.getMsgObject("285"));
		}

		/**
		 * Adds each column only when InstallDao reports it missing, so rerunning the step skips
		 * columns already present. An SQLException from a single add is passed to
		 * handleColumnExistsException instead of going straight to the outer catch. Base columns
		 * on vgnAsSite are always handled, while the VGNEXT* tables are altered only with
		 * extension modules installed.
		 */
		public ConfigStatus doStep() {
			String ASSITE_TABLE = "vgnAsSite";
			String ttl_COL = "ttl";
			String stalePagePolicy_COL= "stalePagePolicy";
			String TTL_COL = "TTL";
			String EXTTEMPLATE_TABLE="VGNEXTTEMPLATE";
			String EXTPAGEFORMAT_TABLE = "VGNEXTPAGEFORMAT";
			String EXTSITECTFORMAT_TABLE = "VGNEXTSITECTFORMAT";
			String TIMEZONE_COL = "TIMEZONE";
			String LANGUAGE_COL = "LANGUAGE";
			String COUNTRY_COL = "COUNTRY";
			String STALEPAGEPOLICY_COL = "STALEPAGEPOLICY";
			String RULE_SET_NAME = "RULESETNAME";
			String EXTTEXTBLOCK_TABLE = "VGNEXTTEXTBLOCK" ;
		    String EXTIMAGE_TABLE = "VGNEXTIMAGE" ;
		    String EXTQUERYCOMPONENT_TABLE = "VGNEXTQUERYCOMPONENT" ;
		    String EXTCHANNELNAVCOMP_TABLE = "VGNEXTCHANNELNAVCOMP" ;
		    String EXTCONTENTSELECTCOMP_TABLE = "VGNEXTCONTENTSELECTCOMP" ;          
			
			Connection conn = null;
			PreparedStatement pstmt = null;
			Statement stmt = null;
			try {
				JDBCComponent jdbcComp = getCSComponent().getCMSProduct()
						.getCMSComponent().getJDBCComponent();
				JDBCOps jdbcOps = new JDBCOps();
				if (cat.isDebugEnabled()) {
					cat.debug(JDBCOps.genJDBCInfoStr(
							"Upgrading DBSchema for HPD", jdbcComp
									.getDriverClass(), jdbcComp.getDriverURL(),
							jdbcComp.getDriverProperties()));
				}
				// The connection comes from the CMS product's JDBC settings, and the same settings
				// are then checked by verifyDBInfo. If that check throws, the step ends through
				// the outer catch before any column is added.
				conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp
						.getDriverURL(), jdbcComp.getDriverProperties());
				jdbcOps.verifyDBInfo(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(),
						jdbcComp.getDriverProperties(),Boolean.TRUE);

				// The Environ wraps this same connection, so the existence checks and the Dbms
				// used for the column definitions both work against the one database opened above.
				Environ env = new Environ();
				env.initOther(conn);
				env.getDbConnection().forgetDbms();
				Dbms dbms = env.getDbms();

				//Add 'ttl' column into vgnAsSite table
				if(! InstallDao.checkColumnExists(env, ASSITE_TABLE, ttl_COL)){
					try{
						// The column types come from the Dbms, so the SQL type fits the detected
						// database: a 400-character ASCII string for ttl and a 10-character one
						// for stalePagePolicy.
						dbms.addColumnDef(conn, ASSITE_TABLE, ttl_COL, dbms.getAsciiStringType(400), true, null, null);
					}
					catch(SQLException e){
						JDBCOps.handleColumnExistsException(e);
					}
				}
				//Add 'stalePagePolicy' column into vgnAsSite table
				if(! InstallDao.checkColumnExists(env, ASSITE_TABLE, stalePagePolicy_COL)){
					try{
						dbms.addColumnDef(conn, ASSITE_TABLE, stalePagePolicy_COL, dbms.getAsciiStringType(10), true, null, null);
					}
					catch(SQLException e){
						JDBCOps.handleColumnExistsException(e);
					}
				}
							
				// The template, page format and site content format tables each receive the same
				// five columns: TTL (400), TIMEZONE (40), LANGUAGE and COUNTRY as 2-character
				// char, and STALEPAGEPOLICY (10). The five component tables receive only TTL, and
				// the query component table also gets RULESETNAME.
				if(isExtModulesInstalled()) {
					//Add 'TTL' column into VGNEXTTEMPLATE table
					if(! InstallDao.checkColumnExists(env, EXTTEMPLATE_TABLE, TTL_COL)){
						try{
							dbms.addColumnDef(conn, EXTTEMPLATE_TABLE, TTL_COL, dbms.getAsciiStringType(400), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'TIMEZONE' column into VGNEXTTEMPLATE table
					if(! InstallDao.checkColumnExists(env, EXTTEMPLATE_TABLE, TIMEZONE_COL)){
						try{
							dbms.addColumnDef(conn, EXTTEMPLATE_TABLE, TIMEZONE_COL, dbms.getAsciiStringType(40), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'LANGUAGE' column into VGNEXTTEMPLATE table
					if(! InstallDao.checkColumnExists(env, EXTTEMPLATE_TABLE, LANGUAGE_COL)){
						try{
							dbms.addColumnDef(conn, EXTTEMPLATE_TABLE, LANGUAGE_COL, dbms.getCharType(2), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'COUNTRY' column into VGNEXTTEMPLATE table
					if(! InstallDao.checkColumnExists(env, EXTTEMPLATE_TABLE, COUNTRY_COL)){
						try{
							dbms.addColumnDef(conn, EXTTEMPLATE_TABLE, COUNTRY_COL, dbms.getCharType(2), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'STALEPAGEPOLICY' column into VGNEXTTEMPLATE table
					if(! InstallDao.checkColumnExists(env,EXTTEMPLATE_TABLE,STALEPAGEPOLICY_COL )){
						try{
							dbms.addColumnDef(conn, EXTTEMPLATE_TABLE, STALEPAGEPOLICY_COL, dbms.getAsciiStringType(10), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'TTL' column into VGNEXTPAGEFORMAT table
					if(! InstallDao.checkColumnExists(env, EXTPAGEFORMAT_TABLE, TTL_COL)){
						try{
							dbms.addColumnDef(conn, EXTPAGEFORMAT_TABLE, TTL_COL, dbms.getAsciiStringType(400), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'TIMEZONE' column into VGNEXTPAGEFORMAT table
					if(! InstallDao.checkColumnExists(env, EXTPAGEFORMAT_TABLE, TIMEZONE_COL)){
						try{
							dbms.addColumnDef(conn, EXTPAGEFORMAT_TABLE, TIMEZONE_COL, dbms.getAsciiStringType(40), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'LANGUAGE' column into VGNEXTPAGEFORMAT table
					if(! InstallDao.checkColumnExists(env, EXTPAGEFORMAT_TABLE, LANGUAGE_COL)){
						try{
							dbms.addColumnDef(conn, EXTPAGEFORMAT_TABLE, LANGUAGE_COL, dbms.getCharType(2), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'COUNTRY' column into VGNEXTPAGEFORMAT table
					if(! InstallDao.checkColumnExists(env, EXTPAGEFORMAT_TABLE, COUNTRY_COL)){
						try{
							dbms.addColumnDef(conn, EXTPAGEFORMAT_TABLE, COUNTRY_COL, dbms.getCharType(2), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'STALEPAGEPOLICY' column into VGNEXTPAGEFORMAT table
					if(! InstallDao.checkColumnExists(env,EXTPAGEFORMAT_TABLE,STALEPAGEPOLICY_COL )){
						try{
							dbms.addColumnDef(conn, EXTPAGEFORMAT_TABLE, STALEPAGEPOLICY_COL, dbms.getAsciiStringType(10), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'TTL' column into VGNEXTSITECTFORMAT table
					if(! InstallDao.checkColumnExists(env, EXTSITECTFORMAT_TABLE, TTL_COL)){
						try{
							dbms.addColumnDef(conn, EXTSITECTFORMAT_TABLE, TTL_COL, dbms.getAsciiStringType(400), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'TIMEZONE' column into VGNEXTSITECTFORMAT table
					if(! InstallDao.checkColumnExists(env, EXTSITECTFORMAT_TABLE, TIMEZONE_COL)){
						try{
							dbms.addColumnDef(conn, EXTSITECTFORMAT_TABLE, TIMEZONE_COL, dbms.getAsciiStringType(40), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'LANGUAGE' column into VGNEXTSITECTFORMAT table
					if(! InstallDao.checkColumnExists(env, EXTSITECTFORMAT_TABLE, LANGUAGE_COL)){
						try{
							dbms.addColumnDef(conn, EXTSITECTFORMAT_TABLE, LANGUAGE_COL, dbms.getCharType(2), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'COUNTRY' column into VGNEXTSITECTFORMAT table
					if(! InstallDao.checkColumnExists(env, EXTSITECTFORMAT_TABLE, COUNTRY_COL)){
						try{
							dbms.addColumnDef(conn, EXTSITECTFORMAT_TABLE, COUNTRY_COL, dbms.getCharType(2), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'STALEPAGEPOLICY' column into VGNEXTSITECTFORMAT table
					if(! InstallDao.checkColumnExists(env,EXTSITECTFORMAT_TABLE,STALEPAGEPOLICY_COL )){
						try{
							dbms.addColumnDef(conn, EXTSITECTFORMAT_TABLE, STALEPAGEPOLICY_COL, dbms.getAsciiStringType(10), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'TTL' column into VGNEXTTEXTBLOCK table
					if(! InstallDao.checkColumnExists(env, EXTTEXTBLOCK_TABLE, TTL_COL)){
						try{
							dbms.addColumnDef(conn, EXTTEXTBLOCK_TABLE, TTL_COL, dbms.getAsciiStringType(400), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'TTL' column into VGNEXTIMAGE table
					if(! InstallDao.checkColumnExists(env, EXTIMAGE_TABLE, TTL_COL)){
						try{
							dbms.addColumnDef(conn, EXTIMAGE_TABLE, TTL_COL, dbms.getAsciiStringType(400), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'TTL' column into VGNEXTQUERYCOMPONENT table
					if(! InstallDao.checkColumnExists(env, EXTQUERYCOMPONENT_TABLE, TTL_COL)){
						try{
							dbms.addColumnDef(conn, EXTQUERYCOMPONENT_TABLE, TTL_COL, dbms.getAsciiStringType(400), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'RULESETNAME' column into VGNEXTQUERYCOMPONENT table
						if(! InstallDao.checkColumnExists(env,EXTQUERYCOMPONENT_TABLE ,RULE_SET_NAME)){
							try{
								// RULESETNAME is a 25-character ASCII string, unlike the 400 used
								// for the TTL columns.
								dbms.addColumnDef(conn, EXTQUERYCOMPONENT_TABLE, RULE_SET_NAME, dbms.getAsciiStringType(25), true, null, null);
							}
							catch(SQLException e){
								JDBCOps.handleColumnExistsException(e);
							}
						}
					//Add 'TTL' column into VGNEXTCHANNELNAVCOMP table
					if(! InstallDao.checkColumnExists(env, EXTCHANNELNAVCOMP_TABLE, TTL_COL)){
						try{
							dbms.addColumnDef(conn, EXTCHANNELNAVCOMP_TABLE, TTL_COL, dbms.getAsciiStringType(400), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					//Add 'TTL' column into VGNEXTCONTENTSELECTCOMP table
					if(! InstallDao.checkColumnExists(env, EXTCONTENTSELECTCOMP_TABLE, TTL_COL)){
						try{
							dbms.addColumnDef(conn, EXTCONTENTSELECTCOMP_TABLE, TTL_COL, dbms.getAsciiStringType(400), true, null, null);
						}
						catch(SQLException e){
							JDBCOps.handleColumnExistsException(e);
						}
					}
					
					
				}
				
			} catch (Exception ex) {
				// Any exception turns into an error status. Columns added before the failure are
				// not removed, since each add is applied separately and undoStep does nothing.
				return ConfigStatus.createError(ex);
			} finally {
				JDBCOps.closeIgnoreFailure(pstmt);
				JDBCOps.closeIgnoreFailure(stmt);
				// The finally block runs on both the OK and the error return, so the connection is
				// closed either way, and close failures are ignored.
				JDBCOps.closeIgnoreFailure(conn);
			}
			return ConfigStatus.getOK();
		}

		/**
		 * Returns OK without dropping anything, so undoing the action leaves the added columns in
		 * place.
		 */
		public ConfigStatus undoStep() {
			return ConfigStatus.getOK();
		}
	}

	class UpgradeConfigSpaceForHPD extends ActionStep {
		UpgradeConfigSpaceForHPD() {
			super(1);
			setDescription(ConfigMsg.getMsgObject("284"));
		}

		/**
		 * Applies the base template and then, with extension modules, the extension template plus
		 * three cache widget inclusions. It commits the config space once at the end. A non-OK
		 * template status is returned before that commit.
		 */
		public ConfigStatus doStep() {
			ConfigStatus status = ConfigStatus.getOK();
			try {
				if (cat.isDebugEnabled()) {
					cat
							.debug("Performing initial config space changes to the DB for Content Mgmt Services");
				}
				IConfigSpaceCS cfgSpace = getIConfigSpace();      
				CSComponent csComp = getCSComponent();
				CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();                         

				// The VMC node id is the CM services config id plus "/vmc". For example, an id
				// "cms/svc" gives "cms/svc/vmc".
				VMCComponent vmcComp = new VMCComponent(cmsComp.getCMSProduct()
							.getCMServices().getConfigId()
							+ "/" + "vmc", cfgSpace);

				if (cat.isDebugEnabled()) {
					cat.debug("Upgrade Type Specs and Widgets in Mgmt Console");
				}

				// When the base template fails, the status is returned at once, so neither the
				// extension template nor the commit is reached.
				status = processTemplate("/com/garderen/upgrade/features/hpd/v75/template/upgradehpdvmc_cfg.xml");
				if (!status.isOK()) {
					return status;
				}
				if (isExtModulesInstalled()) {
					status = processTemplate("/com/garderen/upgrade/features/hpd/v75/template/upgradehpdextmodvmc_cfg.xml");
					if (!status.isOK()){
						return status;
					}
					// The widget list is read after the extension template has been processed, so
					// the presence checks below see whatever that template added.
					WidgetComponent[] wComps = vmcComp.getWidgetContainerComponent().getSysExtWidgetComponents();
					// With a widget container id of "C", the parent becomes "C/ext" and the new
					// nodes become "C/ext/widget-CACHESPP", "C/ext/widget-CACHETBP" and
					// "C/ext/widget-CACHETTL".
					String widgetExtId = vmcComp.getWidgetContainerComponent().getConfigId() + "/ext";
					//Add widget-CACHESPP
					if(!isWidgetPresent(wComps, PRESENTATION_CACHE_STALE_PAGE_POLICY_NAME)){
						String nodeId  = 	widgetExtId + "/widget-CACHESPP";
						
						if (cat.isDebugEnabled()) {
							cat.debug("Creating Config Space physical inclusion of " + widgetExtId + " to " +  nodeId);
						}	
						// A physical inclusion links the ext container to the widget node. It is
						// created only when the name check above finds no widget, so a rerun adds
						// no duplicate link.
						getIConfigSpace().createAssociation( widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
					}
					//Add widget-CACHETBP
					if(!isWidgetPresent(wComps, PRESENTATION_TIME_BASED_INVALIDATION_POLICY_NAME)){
						String nodeId  = 	widgetExtId + "/widget-CACHETBP";
						if (cat.isDebugEnabled()) {
							cat.debug("Creating Config Space physical inclusion of " + widgetExtId + " to " +  nodeId);
						}
						getIConfigSpace().createAssociation( widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
					}
					//Add widget-CACHETTL
					if(!isWidgetPresent(wComps, PRESENTATION_CACHE_TTL_NAME)){
						String nodeId  = 	widgetExtId + "/widget-CACHETTL";
						if (cat.isDebugEnabled()) {
							cat.debug("Creating Config Space physical inclusion of " + widgetExtId + " to " +  nodeId);
						}
						getIConfigSpace().createAssociation( widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
					}
					
				}					
				// This is the only commit in this step. An exception thrown before it returns an
				// error with the changes uncommitted.
				getIConfigSpace().commit(true);
				return status;
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}

		}

		/**
		 * Calls revert on the shared config space and reports an error status only if the revert
		 * itself throws.
		 */
		public ConfigStatus undoStep() {
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Reverting the config space changes");
				}
				getIConfigSpace().revert();
			} catch (Exception ce) {
				return ConfigStatus.createError(ce);
			}
			return ConfigStatus.getOK();
		}
	}

	class UpgradeMgmtStageForHPD extends ActionStep {
		UpgradeMgmtStageForHPD() {
			super(1);
			setDescription(ConfigMsg.getMsgObject("286"));
		}

		public ConfigStatus doStep() {
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Upgrading the Management Stage For HPD");
				}
				// Each CDS id listed on the management stage is upgraded in turn. An empty list
				// skips the loop, and the step returns OK without doing anything.
				StageComponent stageComp = getMgmtStageComponent();
				String[] cdsIds = stageComp.getCDSIds();
				if(cdsIds.length > 0){
					String stageId = stageComp.getConfigId();
					for (int j = 0; j < cdsIds.length; j++) {
						// A new manager is created for each CDS. It shares this action's
						// environment and config space and is pointed at one CDS through the
						// StageId and CdsId properties. With two ids, two managers run their full
						// step sequence one after the other.
						CDSActionMgrForHPD cdsMgr = new CDSActionMgrForHPD();
						cdsMgr.setAppServerClient(mAppServerClient);
						cdsMgr.setActionMgrEnv(getActionMgrEnv());
						cdsMgr.getActionMgrEnv().setIConfigSpace(getIConfigSpace());
						cdsMgr.setPropertyValue("StageId", stageId);
					    cdsMgr.setPropertyValue("CdsId", cdsIds[j]);
						ConfigStatus status = cdsMgr.getActionStepMgr().doAction();
						// The loop stops at the first CDS whose action reports an error. The
						// upgrades of the CDS before it have already run and stay applied.
						if(status.isError()) return status;
					}
				}
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}

		/**
		 * Only reverts the shared config space. It does not call back into the per-CDS managers
		 * that ran in doStep.
		 */
		public ConfigStatus undoStep() {
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Reverting the config space changes");
				}
				getIConfigSpace().revert();
			} catch (Exception ce) {
				return ConfigStatus.createError(ce);
			}
			return ConfigStatus.getOK();
		}

	}

}
