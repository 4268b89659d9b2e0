/*
 * Upgrades the database schema for the custom publish feature by adding five columns:
 * unpublishDate on three tables, enlisterClass on vgnAutoPublisher and stageId on vgnJob.
 * isUpgraded checks whether all five columns exist and, if they do, sets a system property flag.
 * getActionStepMgr supplies one UpgradeCustomPublish step, and its doStep adds each missing
 * column. Both paths get connection details from the config space through getJDBCComponent. Each
 * opens its own connection, verifies it and wraps it in an Environ before querying the schema,
 * then closes it in a finally block.
 */
package com.garderen.upgrade.features.custompublish;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.UpgradeActionMgrBase;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Action manager for the CustomPublish feature.
 * 
 */

public class CustomPublishActionMgr extends UpgradeActionMgrBase {
	private static final ContextLogger cat = LoggingManager
			.getContextLogger(CustomPublishActionMgr.class.getName());
	@Override
	public ConfigStatus validateProperties() {
		return ConfigStatus.getOK();
	}

	/**
	 * Reports the feature as upgraded only when every column that doStep adds exists. Any
	 * failure, including a failed connection, reads as "not upgraded".
	 */
	@Override
	public boolean isUpgraded() {
		
		Connection conn = null;
		try 
		{
			JDBCComponent jdbcComp = getJDBCComponent();
			JDBCOps jdbcOps = new JDBCOps();
			conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp
					.getDriverURL(), jdbcComp.getDriverProperties());
			jdbcOps.verifyDBInfo(jdbcComp.getDriverClass(),
					jdbcComp.getDriverURL(), jdbcComp.getDriverProperties(),
					Boolean.TRUE);
			
			Environ env = new Environ();
			env.initOther(conn);
			env.getDbConnection().forgetDbms();
			
			// The && chain stops at the first missing column, so once one check fails the later
			// tables are not queried.
			if (!(InstallDao.checkColumnExists(env, "vgnStageManifest", "unpublishDate")
					&& InstallDao.checkColumnExists(env, "vgnJobItemOrder", "unpublishDate")
					&& InstallDao.checkColumnExists(env, "vgnJobItemStage", "unpublishDate")
					&& InstallDao.checkColumnExists(env, "vgnAutoPublisher", "enlisterClass")
					&& InstallDao.checkColumnExists(env, "vgnJob", "stageId")))
			{
				return false;
			}
			// The property is set only on this success path; the false and exception paths leave
			// it unchanged.
			System.setProperty("vignette.upgrade.features.upgradedCustomPublish", "true");
			return true;
		} 
		catch (Exception ex)
		{
			// The full stack trace goes only to the debug log. Callers just see false, so a
			// connection failure looks the same as an incomplete schema.
			StringWriter s = new StringWriter();
            ex.printStackTrace(new PrintWriter(s));
            cat.debug(s.toString());
			return false;
		}
		finally
		{
			JDBCOps.closeIgnoreFailure(conn);
		}
		
	}

	@Override
	public ActionStepMgr getActionStepMgr() {
		// Only one step is registered, so this manager runs UpgradeCustomPublish alone.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        mgr.addStep(new UpgradeCustomPublish());
        return mgr;
	}

	@Override
	public String getWizardName() {
		return null;
	}

	/**
	 * Opens a config space and walks from the CS component to the CMS product, then to its CMS
	 * component and on to the JDBC component. The config space is removed in finally even when the
	 * lookup throws. A failure in remove is swallowed so it cannot hide the lookup's result or
	 * exception. Each call opens and removes a fresh config space.
	 */
	private JDBCComponent getJDBCComponent() throws ConfigException {
		IConfigSpaceCS configSpaceCS = null;
		try {
			configSpaceCS = getIConfigSpace();
			return CSComponent.getCSComponent(configSpaceCS).getCMSProduct()
					.getCMSComponent().getJDBCComponent();
		} finally {
			if (null != configSpaceCS) {
				try {
					configSpaceCS.remove();
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * A single step that adds missing columns. undoStep does nothing and returns OK, so columns
	 * added before a failure stay in place.
	 */
	class UpgradeCustomPublish extends ActionStep {
		
		UpgradeCustomPublish() {
			super(1);
			setDescription(ConfigMsg.getMsgObject("297"));
		}

		@Override
		public ConfigStatus doStep() {
			Connection conn = null;
			PreparedStatement pstmt = null;
			Statement stmt = null;
			
			try 
			{
				
				// Fetch JDBC info
                JDBCComponent jdbcComp = getJDBCComponent();
                JDBCOps jdbcOps = new JDBCOps();
                
                // The guard avoids building the JDBC info string when debug logging is off.
                if (cat.isDebugEnabled()) 
                {
                	cat.debug(JDBCOps.genJDBCInfoStr("Upgrading Feature CustomPublish", jdbcComp.getDriverClass(), jdbcComp.getDriverURL()
                			,jdbcComp.getDriverProperties()));
                }
                
                conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
                jdbcOps.verifyDBInfo(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties(), Boolean.TRUE);
                
                Environ env = new Environ();
                env.initOther(conn);
                env.getDbConnection().forgetDbms();
                Dbms dbms = env.getDbms();
                
                // Each column is checked before it is added, so running the step again after a
                // partial run adds only the ones still missing. A SQLException from addColumnDef
                // is handed to JDBCOps.handleColumnExistsException, and anything that method
                // throws reaches the outer catch.
                if (!(InstallDao.checkColumnExists(env, "vgnStageManifest", "unpublishDate")))
                {
                	try
                	{
                		dbms.addColumnDef(conn, "vgnStageManifest", "unpublishDate", dbms.getBigIntType(), true, null, null);
                	}
                	catch (SQLException e)
                	{
                		JDBCOps.handleColumnExistsException(e);
                	}
                }
                if (!(InstallDao.checkColumnExists(env, "vgnJobItemOrder", "unpublishDate")))
                {
                	try
                	{
                		dbms.addColumnDef(conn, "vgnJobItemOrder", "unpublishDate", dbms.getBigIntType(), true, null, null);
                	}
                	catch (SQLException e)
                	{
                		JDBCOps.handleColumnExistsException(e);
                	}
                }
                if (!(InstallDao.checkColumnExists(env, "vgnJobItemStage", "unpublishDate")))
                {
                	try
                	{
                		dbms.addColumnDef(conn, "vgnJobItemStage", "unpublishDate", dbms.getBigIntType(), true, null, null);
                	}
                	catch (SQLException e)
                	{
                		JDBCOps.handleColumnExistsException(e);
                	}
                }
                 
                if (!(InstallDao.checkColumnExists(env, "vgnAutoPublisher", "enlisterClass"))) 
                {
                	try
                	{
                		// enlisterClass uses a string type of length 255, unlike the three
                		// unpublishDate columns, which use the big-int type.
                		dbms.addColumnDef(conn, "vgnAutoPublisher", "enlisterClass", dbms.getStringType(255), true, null, null);
                	}
                	catch (SQLException e)
                	{
                		JDBCOps.handleColumnExistsException(e);
                	}
                }
                 
                if (!(InstallDao.checkColumnExists(env, "vgnJob", "stageId"))) 
                {
                	try 
                	{
                		 // stageId uses a char type of length 40.
                		 dbms.addColumnDef(conn, "vgnJob", "stageId", dbms.getCharType(40), true, null, null);
                	} 
                	catch (SQLException e) 
                	{
                		JDBCOps.handleColumnExistsException(e);
                	}
                }
			}
			catch (Exception ex) 
			{
				// Any exception, including one from getJDBCComponent or from opening the
				// connection, is returned as an error status instead of propagating. Columns
				// already added by earlier blocks are not removed here.
				return ConfigStatus.createError(ex);
			} 
			finally 
			{
				JDBCOps.closeIgnoreFailure(pstmt);
				JDBCOps.closeIgnoreFailure(stmt);
				JDBCOps.closeIgnoreFailure(conn);
			}
			
			// Reached only when no exception left the try block.
			return ConfigStatus.getOK();
			

			
		}

		@Override
		public ConfigStatus undoStep() {
			return ConfigStatus.getOK();
		}

	}
}
