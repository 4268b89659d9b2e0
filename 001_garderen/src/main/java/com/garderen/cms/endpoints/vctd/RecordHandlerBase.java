/*
 * Provides the shared setup for record handlers. It checks that the deployer config is a record
 * config, reads the database connection settings from its JDBC component and opens a connection
 * pool under the resource alias. Subclasses do the per-item work in processItem, and getNewBundle
 * pulls the record payload out of a deployment message.
 */
package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.SQLException;
import java.util.Properties;

public abstract class RecordHandlerBase extends ConnectionPoolHandlerBase
{
  private static ContextLogger logger = LoggingManager.getContextLogger(RecordHandlerBase.class);

  public RecordHandlerBase() {
	}

	/**
	 * Returns false at the first step that fails: base initialization, a config of the wrong type,
	 * no JDBC component, unreadable settings or a null URL, or pool creation.
	 */
	public boolean initialize(IDeployerConfig config, IHandlerComponent handler, IUpdateMonitors deployer) {
		// retrieve the content and deployment types
		String contentType = config.getContentType();
		String deploymentType = config.getDeploymentType();

		boolean retCode = super.initialize(config, handler, deployer);
		if (!retCode){
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to initialize");
			}
			return false;
		}

		if (!(config instanceof IRecordDeployerConfig)) {
			logger.debug("Expected IRecordDeployerConfig");
			return false;
		}

		IRecordDeployerConfig recordConfig = (IRecordDeployerConfig)config;
		String testTable = null;

		// get the jdbc info
		JDBCComponent jdbcInfo= recordConfig.getDeploymentDbConfig(contentType, deploymentType);
		// Nothing is logged here because getDeploymentDbConfig has already logged why it returned
		// null.
		if (jdbcInfo == null) return false;

	    String dbUrl;
		Properties dbProperties;
		int minSize, maxSize, timeout;

		// retrieve the connection parameters
		try {
			dbUrl = jdbcInfo.getDriverURL();
			dbProperties = jdbcInfo.getDriverProperties();
			minSize = jdbcInfo.getInitialPoolSize();
			maxSize = jdbcInfo.getMaximumPoolSize();
			timeout = jdbcInfo.getTimeoutMinutes();
			testTable = jdbcInfo.getTestTable();

			// mResourceAlias is set before the pool is created because it is the pool's first
			// argument. It can be null if the alias lookup failed.
			mResourceAlias = recordConfig.getResourceAliasName(contentType, deploymentType);

		    if (dbUrl == null) {
			  MsgObject mo = VctdMsg.getMsgObject("91");
			  logger.error(mo);
			  if (logger.isDebugEnabled()) {
				logger.debug("Exit RecordDeployer.initialize()");
			  }
			  return false;
	        }

			// Missing driver properties become an empty set, so the pool always gets a non-null
			// Properties object.
			if (dbProperties == null) {
			  dbProperties = new Properties();
			}
		} catch (Exception e) {
	      DAUtil.unexpectedException(logger, e);
		  if (logger.isErrorEnabled()) {
			MsgObject mo = VctdMsg.getMsgObject("84");
			logger.error(mo);
		  }
		  return false;
		}

		// Both failure types are logged with the same message and the exception, and either one
		// makes initialization fail.
		try {
			initializeConnectionPool(mResourceAlias, minSize, maxSize,
									 dbUrl, dbProperties, timeout, testTable);
		} catch (VgnException e) {
			MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
			logger.error(mo,e);
			return false;
		} catch (SQLException e) {
			MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
			logger.error(mo,e);
			return false;
		}

		return retCode;

	}

	/**
	 * Each concrete handler implements this to deploy one item through the pool set up above.
	 */
	public abstract int processItem(IHandlerContext handlerCollector, IDeploymentItemContext deploymentItemContext);

	/**
	 * return the Record Bundle, if the object bundle specified is a RecordItemBundle,
	 * otherwise null.
	 */
	protected RecordItemBundle getNewBundle(DeploymentMsgBody body) {
		RecordItemBundle bundle = null;
		CMSObjectBundle ob = body.getNewBundle();
		if (ob instanceof RecordItemBundle) {
		  bundle = (RecordItemBundle)ob;
		} else {
		  // The log names the bundle's actual class, which shows the wrong item type. The caller
		  // gets null and must check for it.
		  MsgObject mo = VctdMsg.getMsgObject("88", ob.getClass().getName());
		  logger.error(mo);
		}
		return bundle;
	}

}
