/*
 * Gives long-running configuration actions and wizards access to a ConfigSpace through a CSEnv,
 * which has to be supplied with setCSEnv before any ConfigSpace accessor is used. doAction and
 * cleanupFailedAction run the work through an ActionStepMgr obtained from the ActionMgrBase, then
 * wrap the resulting status, or any exception, in a ConfigActionResult. The template operations
 * and config component receive the current ConfigSpace each time they are fetched. The static
 * helpers walk nested ConfigAction trees, and isUser and isGroup check names against the Authz
 * service.
 */
package com.garderen.config.server.mgr;

import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IProgressPoster;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.common.IWizardSupport;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.server.common.ConfigServerHomeFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

/**
 * The ActionMgr is responsible for providing access to ConfigSpace to a long running command (and/or a wizard).
 * It implements <b>IActionMgrEnv</b> and <b>IWizardSupport</b>, passing ConfigSpace access information to
 * component wizards/actions. Typical use:<br><br>
 * <pre>
 *  ActionMgr actionMgr = new ActionMgr(actionMgrBase);
 *
 *  ConfigActionResult result = actionMgr.doAction();
 *</pre>
 */
public class ActionMgr
	implements IActionMgrEnv, IWizardSupport
{
	/**
	 * Neither constructor sets this field, so getIConfigSpace, setIConfigSpace and every method
	 * built on them need setCSEnv to have been called first.
	 */
	private CSEnv       mCSEnv;
	private ConfigComponent mConfigComponent;
	private ITemplateOps mTemplateOps;
	private ActionMgrBase    mActionMgrBase;
	private ActionStepMgr    mActionStepMgr;
	private IProgressPoster mProgressPoster;
	/**
	 * Copied into each ActionStepMgr only when getActionStepMgr fetches one, so a later change has
	 * no effect on a manager that already exists.
	 */
	private boolean mAutoRollback;
	static ContextLogger logger = LoggingManager.getContextLogger(ActionMgr.class.getName());

	public ActionMgr(ActionMgrBase actionMgrBase)
	{
		this(actionMgrBase,null);
	}

	public ActionMgr(ActionMgrBase actionMgrBase, String progressId)
	{
		mActionMgrBase = actionMgrBase;
		if (progressId != null)
		{
			mProgressPoster = new ProgressPoster(progressId);
		}
		// On the server, autoRollback defaults to true.
		mAutoRollback = true;
	}

	public void setProgressPoster(IProgressPoster val)
	{
		mProgressPoster = val;
	}

	// recursively load all action and subactions to a List
	public static void getAllActionsRecurse(ArrayList list, ConfigAction[] actionList)
	{
		// Builds a depth-first, pre-order list with each parent ahead of its subactions; for
		// example [A[B,C],D] yields A, B, C, D.
		for (int ii = 0; ii < actionList.length; ii++)
		{
			ConfigAction curAction = actionList[ii];
			list.add(curAction);
			if (curAction.hasSubActions())
			{
				getAllActionsRecurse(list, curAction.getSubActions());
			}
		}
	}
	// recursively find an action with given Id, returns null if not found.
	public static ConfigAction getAction(ConfigAction[] actionList, String id)
	{
		ConfigAction curAction = null;
		for (int ii = 0; ii < actionList.length; ii++)
		{
			curAction=actionList[ii];
			// A null id never matches, so a search for a null id returns null. With [A(id "a",
			// subs [B(id "b")])] and id "b", A fails this test, the recursion finds B, and B is
			// returned.
			if (curAction.getId() != null && curAction.getId().equals(id))
			{
				break;
			}
			if (curAction.hasSubActions())
			{
				curAction = getAction(curAction.getSubActions(),id);
				if (curAction != null)
				{
					return curAction;
				}
			}
			// Resetting here keeps a non-matching last element from being returned. The loop
			// leaves a non-null value only through the break above, and an empty array returns
			// null.
			curAction = null;
		}
		return curAction;
	}
	public ActionMgr()
	{
	}
	public void setCSEnv(CSEnv csEnv)
	{
		mCSEnv = csEnv;
	}
	public void setActionMgrBase(ActionMgrBase val)
	{
		mActionMgrBase = val;
	}
	public ActionMgrBase getActionMgrBase()
	{
		return mActionMgrBase;
	}

	public ActionStepMgr getActionStepMgr(boolean bExists)
	{
		// Passing false always replaces the manager with a fresh one from the base, while true
		// reuses an existing one. Either way, a new manager is wired to this environment and the
		// current auto-rollback flag.
		if (mActionStepMgr == null || !bExists)
		{
			mActionStepMgr = mActionMgrBase.getActionStepMgr();
			mActionStepMgr.setActionMgrEnv(this);
			mActionStepMgr.setAutoRollback(mAutoRollback);
		}

		return mActionStepMgr;
	}
	public void setTemplateOps(ITemplateOps templateOps)
	{
		mTemplateOps = templateOps;
	}
	public void setConfigComponent(ConfigComponent configComponent)
	{
		mConfigComponent = configComponent;
	}
	public boolean hasWizard()
	{
		if (mActionMgrBase.getWizardName() != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	public void setAutoRollback(boolean autoRollback)
	{
		mAutoRollback = autoRollback;
	}

	/**
	* Execute the requested action and return the results.
	*/
	public ConfigActionResult doAction()
	{
		// Uses getActionStepMgr(false), so every run starts with a fresh step manager. Any
		// exception, including one raised while building the result, comes back as an error result
		// rather than being thrown.
		try
		{
			// Ensure Action Step mgr is ready...
			mActionStepMgr = getActionStepMgr(false);

			// Execute the action...
			ConfigStatus status = mActionStepMgr.doAction();

			// Create the return value.
			ConfigActionResult result = new ConfigActionResult(status);
			// The result carries the base's component updates as well as the status. The debug
			// trace below reads the same updates again.
			result.setComponentUpdates(mActionMgrBase.getComponentUpdates());

			// Trace
			if (logger.isDebugEnabled())
			{
				logger.debug("Sending back updates:");
				ComponentUpdate[] curUpdates = mActionMgrBase.getComponentUpdates();
				if (curUpdates != null)
				{
					for (int ii = 0; ii < curUpdates.length; ii++)
					{
						logger.debug("Updating " + curUpdates[ii].getConfigId() + " with type " + curUpdates[ii].getType());
					}
				}
			}

			return result;
		}
		catch (Exception e)
		{
			// Something went wrong; trap it.
			return ConfigActionResult.createError(e);
		}
	}

	/**
	* Cleanup a failed action session.
	*/
	public ConfigActionResult cleanupFailedAction()
	{
		// Uses getActionStepMgr(true) so the rollback runs on the same step manager the failed
		// doAction used, when one exists. With none, it fetches a new one.
		try
		{
			// Ensure Action Step mgr is ready...
			mActionStepMgr = getActionStepMgr(true);

			// Execute the rollback...
			ConfigStatus status = mActionStepMgr.doRollback();

			// Create the return value.
			ConfigActionResult result = new ConfigActionResult(status);

			return result;
		}
		catch (Exception e)
		{
			// Something went wrong; trap it.
			return ConfigActionResult.createError(e);
		}
	}

	public Object getSupportObject()
	{
		return mActionMgrBase;
	}
	public String getWizardName()
	{
		return mActionMgrBase.getWizardName();
	}
	public IConfigSpaceCS getIConfigSpace()
	{
		return mCSEnv.getIConfigSpace();
	}
	public IProgressPoster getProgressPoster()
	{
		return mProgressPoster;
	}
	public ITemplateOps getTemplateOps()
	{
		// Sets the current ConfigSpace on every call, so a ConfigSpace replaced through
		// setIConfigSpace is picked up the next time this is fetched.
		mTemplateOps.setIConfigSpace(getIConfigSpace());
		return mTemplateOps;
	}
	public ConfigComponent getConfigComponent()
	{
		mConfigComponent.setIConfigSpace(getIConfigSpace());
		return mConfigComponent;
	}
	public boolean pushAllConfigFiles()
	{
		try{
			// Commits with true; any Exception or Error is printed and reported as false instead
			// of being thrown.
			getIConfigSpace().commit(true);
			return true;
		}
		catch(Exception ioe)
		{
			ioe.printStackTrace();
			return false;
		}
		catch(Throwable ioe)
		{
			ioe.printStackTrace();
			return false;
		}
	}
	public String[] getAgentIds() throws ConfigException
	{
		IConfigSpaceCS cSpace		= getIConfigSpace();
		CSComponent componentCSObj 	= new CSComponent(cSpace);
		CSAgentComponent[] agents 	= componentCSObj.getConfigAgents();
		// Keeps the agents' order, so agentIds[i] is the config id of agents[i]. It is empty when
		// there are no agents.
		String[] agentIds 	     = new String[agents.length];

		for (int i =0; i < agents.length; i++)
		{
			agentIds[i] = agents[i].getConfigId();
		}
		return agentIds;
	}
	public void setIConfigSpace(IConfigSpaceCS iCfgSpace)
	{
		// Replaces the ConfigSpace held by the shared CSEnv, which affects every holder of that
		// CSEnv as well as later calls to getTemplateOps and getConfigComponent.
		mCSEnv.setIConfigSpace(iCfgSpace);
	}
	public boolean isUser (String user) throws ConfigException
	{
		try
		{
			// Any Throwable, including a failure to obtain Authz, is rethrown wrapped in a
			// ConfigException.
			Authz authz = ConfigServerHomeFactory.getAuthz();
			return authz.isUserValid(user);
		}
		catch (Throwable ex)
		{
			throw new ConfigException (ex);
		}
	}
	public boolean isGroup (String group) throws ConfigException
	{
		try
		{
			Authz authz = ConfigServerHomeFactory.getAuthz();
			AuthzGroupBundleFlags gbFlags = new AuthzGroupBundleFlags();

			// The group counts as existing when this call does not throw. Any Throwable makes
			// isGroup() return false.
			authz.getGroupBundle(group, gbFlags); // verifies that the group exists
			return true;
		}
		catch (Throwable ex)
		{
			new ConfigException (ex);
		}
		return false;
	}
}
