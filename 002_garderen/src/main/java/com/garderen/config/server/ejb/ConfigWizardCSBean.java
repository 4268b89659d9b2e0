/*
 * Stateful EJB facade that exposes a configuration wizard to local and remote callers by
 * delegating each call to a ConfigWizardCSBm. activate builds the chain Environ → CSEnv → config
 * space → business object when the bean is created and again after reactivation, and cleanup
 * closes and drops that chain before passivation or destruction. init keeps its arguments in
 * fields so that activate can replay the same initialisation on the rebuilt business object. Most
 * delegating methods close the Environ connection in a finally block, whether the call returns or
 * throws.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigWizardCS;
import com.garderen.config.client.common.IConfigWizardCSLocal;
import com.garderen.config.client.common.IConfigWizardCSRemote;
import com.garderen.config.client.common.WizardBundle;
import com.garderen.config.client.common.WizardPanelDataBundle;
import com.garderen.config.client.common.WizardResultBundle;
import com.garderen.config.server.bm.ConfigSpaceCSBm;
import com.garderen.config.server.bm.ConfigWizardCSBm;
import com.garderen.config.server.env.Environ;
import com.garderen.config.server.mgr.CSEnv;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.OSInfo;

import java.io.Serializable;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJBException;
import javax.ejb.Local;
import javax.ejb.PostActivate;
import javax.ejb.PrePassivate;
import javax.ejb.Remote;
import javax.ejb.Remove;
import javax.ejb.SessionContext;
import javax.ejb.Stateful;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

@Stateful(
	name = "ConfigWizardCS",
	description = "The ConfigWizardCS bean",
	mappedName = "ConfigWizardCS")
@Remote(IConfigWizardCSRemote.class)
@Local(IConfigWizardCSLocal.class)
@Resource(name="jdbc/VgnNonTxDataSource", 
	type=javax.sql.DataSource.class, 
	mappedName="vignette.jdbc.VgnNonTxDataSource")
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed("VignetteUser")
@CallByReference
public class ConfigWizardCSBean
	implements
		IConfigWizardCS,
		IConfigWizardCSLocal,
		IConfigWizardCSRemote,
		Serializable
{
	/**
	 * Transient, so it is null after passivation; getLogger and activate recreate it.
	 */
	private transient ContextLogger _log = LoggingManager.getContextLogger(ConfigWizardCSBean.class.getName());
	
	private ConfigWizardCSBm mConfigWizardCSBm = null;
	private CSEnv mCSEnv;
	private Environ mEnv;
	/**
	 * Unlike the environment fields, these three are not cleared by cleanup, so they survive
	 * passivation and let activate re-run init.
	 */
	private ComponentBundle comp;
	private String actionId, progressId;
	
	@Resource
	private SessionContext mCtx;

	public ConfigWizardCSBean()
	{
	}
	public void init(
			ComponentBundle comp,
			String actionId,
			String progressId)
		throws ConfigException
	{
		// Stored before delegating so that a later activate can repeat the same init call.
		this.comp = comp;
		this.actionId = actionId;
		this.progressId = progressId;
		mConfigWizardCSBm.init(comp, actionId, progressId);
	}

	public void init(
			ComponentBundle comp,
			String actionId)
		throws ConfigException
	{
		// Two-argument form, which passes a null progress id.
		init(comp, actionId, null);
	}

	@PostConstruct
	@PostActivate
	public void activate()
	{
		// Recreates the transient logger, which is null after reactivation.
		_log = this.getLogger();
		mEnv = new Environ();
		mCSEnv = new CSEnv();
		mCSEnv.setEnviron(mEnv);
		mCSEnv.setIConfigSpace(ConfigSpaceCSBm.getIConfigSpaceCS(mEnv));
		mConfigWizardCSBm = new ConfigWizardCSBm();
		mConfigWizardCSBm.setCSEnv(mCSEnv);

		// On first creation init has not run yet, so both are null and this is skipped; after
		// passivation the stored values rebuild the business object's state.
		if (comp != null && actionId != null)
		{
			try
			{
				mConfigWizardCSBm.init(comp, actionId, progressId);
			}
			catch (ConfigException e)
			{
				// Lifecycle callbacks cannot throw checked exceptions, so the ConfigException is
				// wrapped.
				throw new EJBException(e);
			}
		}
	}

	@PrePassivate
	@PreDestroy
	public void cleanup()
	{
		try
		{
			if (mCSEnv != null)
				mCSEnv.close();
		}
		catch (Exception ex)
		{
			// The original exception is not attached; the finally block still clears the fields.
			throw new EJBException("close CSEnv failed");
		}
		finally
		{
			// Dropping these references keeps the environment out of passivated state; activate
			// rebuilds them.
			mEnv = null;
			mCSEnv = null;
			mConfigWizardCSBm = null;
			this._log = null;
		}
	}
	
	@Remove
	public void remove() throws ConfigException
	{
		// placeholder - no action required - remove annotation causes EJB.remove()
	}

	public WizardBundle getWizardInfo() throws ConfigException
	{
		try
		{
			return mConfigWizardCSBm.getWizardInfo();
		}
		finally
		{
			// Closes the connection whether the call returns or throws; the same pattern recurs in
			// the methods below.
			mEnv.closeConnection();
		}
	}

	public WizardResultBundle getNextPanel(WizardPanelDataBundle data) throws ConfigException
	{
		ContextLogger log = this.getLogger();
		if(log.isDebugEnabled())
			log.debug("ConfigWizardCSBean.getNextpanel");
		try
		{
			return mConfigWizardCSBm.getNextPanel(data);
		}
		finally
		{
			mEnv.closeConnection();
		}
	}

	public ConfigActionResult finishWizard(WizardPanelDataBundle data) throws ConfigException
	{
		try
		{
			return mConfigWizardCSBm.finishWizard(data);
		}
		finally
		{
			mEnv.closeConnection();
		}
	}

	public ConfigActionResult cleanupFailedAction() throws ConfigException
	{
		try
		{
			return mConfigWizardCSBm.cleanupFailedAction();
		}
		finally
		{
			mEnv.closeConnection();
		}
	}

	public String getActiveAgentId() throws ConfigException
	{
		try
		{
			return mConfigWizardCSBm.getActiveAgentId();
		}
		finally
		{
			mEnv.closeConnection();
		}
	}

	public OSInfo getActiveAgentOSInfo() throws ConfigException
	{
		try
		{
			return mConfigWizardCSBm.getActiveAgentOSInfo();
		}
		finally
		{
			mEnv.closeConnection();
		}
	}

	public String[] getFileRoots() throws ConfigException
	{
		return mConfigWizardCSBm.getFileRoots();
	}

	public String[] getFilesForDirectory(String directory) throws ConfigException
	{
		try
		{
			return mConfigWizardCSBm.getFilesForDirectory(directory);
		}
		finally
		{
			mEnv.closeConnection();
		}
	}

	public String[] getSubDirectories(String directory) throws ConfigException
	{
		try
		{
			return mConfigWizardCSBm.getSubDirectories(directory);
		}
		finally
		{
			mEnv.closeConnection();
		}
	}

	public String getCompletedPropertyTemplate() throws ConfigException
	{
		try
		{
			return mConfigWizardCSBm.getCompletedPropertyTemplate();
		}
		finally
		{
			mEnv.closeConnection();
		}
	}
	
	/**
	 * Lazily creates the logger when the transient field has been cleared by passivation or by
	 * cleanup.
	 */
	private ContextLogger getLogger()
	{
		if (_log == null)
			_log = LoggingManager.getContextLogger(ConfigWizardCSBean.class.getName());
		return _log;
	}

}
