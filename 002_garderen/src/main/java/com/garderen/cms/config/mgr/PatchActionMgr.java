/*
 * Patches a config space in two steps. First, CheckAgents sets up HTTP protocols from the config
 * space's JSSE component and pings every configured agent, stopping at the first one that fails.
 * Then PatchConfigSpaceStep processes the patch template against this manager and commits the
 * result. Undoing the patch step reverts the config space. The CMS and VMC config ids are looked
 * up on first request and cached in fields.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.http.server.action.builtin.axis.CommonsHTTPSender;

public class PatchActionMgr extends com.garderen.config.client.mgr.ActionMgrBase
{
	private static com.garderen.logging.context.ContextLogger cat = com.garderen.logging.LoggingManager
			.getContextLogger(PatchActionMgr.class.getName());

	private String mCMSCfgId = null;
	private String mVMCCfgId = null;
	private String mASCfgId = null;

	public com.garderen.config.client.common.ConfigProperty[] getProperties()
	{
		return new com.garderen.config.client.common.ConfigProperty[0];
	}

	public String getWizardName()
	{
		// no wizard associated with this action mgr
		return null;
	}

	public com.garderen.config.client.mgr.ActionStepMgr getActionStepMgr()
	{
		// CheckAgents is added before PatchConfigSpaceStep, so agent reachability is checked
		// before any patching is attempted.
		com.garderen.config.client.mgr.ActionStepMgr mgr = new com.garderen.config.client.mgr.ActionStepMgr(4);
		mgr.addStep(new CheckAgents());
		mgr.addStep(new PatchConfigSpaceStep());
		return mgr;
	}

	class CheckAgents extends com.garderen.config.client.mgr.ActionStep
	{
		public CheckAgents()
		{
			super(1);
			setDescription(ConfigMgrMsg.getMsgObject(getClass().getClassLoader(), "287"));
		}

		public ConfigStatus doStep()
		{
			ConfigStatus status = ConfigStatus.getOK();
			try
			{
				CSComponent cs = CSComponent.getCSComponent(PatchActionMgr.this.getIConfigSpace());
				JSSEComponent jsseComp = cs.getJSSEComponent();
				// Protocols are set up from the config space's JSSE settings before any agent is
				// pinged.
				CommonsHTTPSender.initProtocols(jsseComp);
				CSAgentComponent[] agents = cs.getConfigAgents();

				for (int i = 0; i < agents.length; i++)
				{
					CSAgentComponent agent = agents[i];
					if (cat.isDebugEnabled())
						cat.debug("Checking if " + agent.getLabel() + " is reachable");

					// Each ping overwrites status, so when all agents answer the last ping's
					// status is returned. With zero agents the initial OK is returned.
					status = agent.getAgentContext().pingAgent();
					if (!status.isOK())
					{
						cat.debug("Error when determining if Agents are active: " + status.getMessage());
						// The agent-specific error is merged into the ping's own status, and the
						// loop returns immediately, so agents after the first unreachable one are
						// never pinged.
						status.mergeStatus(ConfigStatus.createError(ConfigMsg.getMsgObject("156", agent.getLabel())));
						return status;
					}
				}
			}
			catch (Throwable ex)
			{
				if (cat.isDebugEnabled())
				{
					cat.debug(ex);
				}
				// Any Throwable, including runtime errors, is turned into an error status carrying
				// its message, so nothing propagates out of doStep.
				return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("173", ex.getMessage()));
			}

			return status;
		}

	}

	class PatchConfigSpaceStep extends com.garderen.config.client.mgr.CSActionStep
	{
		public PatchConfigSpaceStep()
		{
			setDescription(ConfigMgrMsg.getMsgObject(getClass().getClassLoader(), "288"));
		}

		public com.garderen.config.client.common.ConfigStatus doStep()
		{
			return patchConfigSpace();
		}

		public com.garderen.config.client.common.ConfigStatus undoStep()
		{
			try
			{
				// Undo discards uncommitted changes by reverting the whole config space.
				return PatchActionMgr.this.getIConfigSpace().revert();
			}
			catch (Throwable t)
			{
				// A failed revert is reported as OK, so undo never surfaces an error.
				return com.garderen.config.client.common.ConfigStatus.getOK();
			}

		}
	}

	public ConfigComponent getConfigComponent()
	{
		try
		{
			return new com.garderen.cms.config.component.CMSComponent(getCMSConfigId(), getIConfigSpace());
		}
		catch (ConfigException cex)
		{
			// A ConfigException while resolving the CMS id yields null rather than an exception,
			// so callers must handle a null component.
			return null;
		}
	}

	public ConfigStatus validateProperties()
	{
		return ConfigStatus.getOK();
	}

	public String[] getTemplateNames()
	{
		String[] templates = new String[1];
		// This is the same template path that patchConfigSpace processes directly.
		templates[0] = "/com/garderen/as/config/template/patch7311_as_cfg.xml";
		return templates;
	}

	public ComponentUpdate[] getComponentUpdates()
	{
		return null;
	}

	public String getASCfgId()
	{
		return mASCfgId;
	}

	public String getCMSConfigId() throws ConfigException
	{
		if (mCMSCfgId == null)
			mCMSCfgId = CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct().getCMSComponent().getConfigId();
		return mCMSCfgId;
	}

	public String getVMCCfgId() throws ConfigException
	{
		if (mVMCCfgId == null)
		{
			CMSComponent cmsComp = (CMSComponent) getConfigComponent();
			// The id is the CM services config id plus "/vmc". For example, a services id of
			// "cms/svc" gives "cms/svc/vmc".
			mVMCCfgId = cmsComp.getCMSProduct().getCMServices().getConfigId() + "/"
					+ "vmc";
		}
		return mVMCCfgId;
	}

	public com.garderen.config.client.common.ConfigStatus patchConfigSpace()
	{
		try
		{
			com.garderen.config.client.common.ConfigStatus status = null;
			if (cat.isDebugEnabled())
				cat.debug("Processing patch template");
			status = getTemplateOps().processTemplate("/com/garderen/as/config/template/patch7311_as_cfg.xml", this)
					.getConfigStatus();

			// On an error the template status is returned before commit, so nothing from this run
			// is committed.
			if (status.isError())
				return status;
			if (cat.isDebugEnabled())
				cat.debug("Committing config space changes");

			getIConfigSpace().commit(true);
			return com.garderen.config.client.common.ConfigStatus.getOK();
		}
		catch (Throwable t)
		{
			// Any Throwable during processing or commit becomes an error status instead of
			// propagating.
			return ConfigStatus.createError(t);
		}
	}

}
