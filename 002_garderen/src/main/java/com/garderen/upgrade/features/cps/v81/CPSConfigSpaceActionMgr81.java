/*
 * Upgrades the Content Management config space to the 8.1 level as a single action step whose
 * manager rolls back on failure. getActionStepMgr wraps an UpgradeConfigSpace step. Its doStep
 * writes the CS agent's installation directory into the Config Server install-dir variable. Then,
 * only when the templating extension resource is present on the management stage or CDS component,
 * it applies the feature template followed by the external-module VMC template. undoStep reverts
 * the config space, and in both directions any exception becomes an error ConfigStatus rather than
 * propagating.
 */
package com.garderen.upgrade.features.cps.v81;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.VersionInfo;

public class CPSConfigSpaceActionMgr81 extends ContentMgmtActionMgr implements
		IUpgradableActionMgr
{

	/**
	 * These are classpath resource paths; getTemplateNames lists both of them in the same order
	 * that doStep processes them.
	 */
	private static final String FEATURE_XML_TEMPLATE = "/com/garderen/upgrade/features/cps/v81/template/upgradecps_widgets_cfg.xml";

	private static final String EXTMODVMC_XML_TEMPLATE = "/com/garderen/upgrade/features/cps/v81/template/upgradeextmodvmc_cfg.xml";

	private static final ContextLogger cat = LoggingManager
			.getContextLogger(CPSConfigSpaceActionMgr81.class.getName());

	/**
	 * Both setters ignore their argument, so nothing passed to them is stored or used by this
	 * class.
	 */
	public void setAppServerClient(AppServerClient appServerClient)
	{
	}

	public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
	{
	}

	public ActionStepMgr getActionStepMgr()
	{
		ActionStepMgr actionStepMgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		// Only this one step is added, so its doStep and undoStep make up the whole upgrade.
		actionStepMgr.addStep(new UpgradeConfigSpace());
		return actionStepMgr;
	}

	public String[] getTemplateNames()
	{
		String[] templates =

		{ FEATURE_XML_TEMPLATE, EXTMODVMC_XML_TEMPLATE };
		return templates;
	}

	class UpgradeConfigSpace extends ActionStep
	{
		UpgradeConfigSpace()
		{
			super(1);

			// The description is message "280" with the full version from
			// VersionInfo.getInstance810() as its argument.
			setDescription(ConfigMsg.getMsgObject("280",
					VersionInfo.getInstance810().getFullVersion()));
		}

		public ConfigStatus doStep()
		{
			// Starts as OK, so when no extension modules are found the step succeeds after only
			// the install-dir update.
			ConfigStatus status = ConfigStatus.getOK();

			try
			{

				if (cat.isDebugEnabled())
				{
					cat.debug("Performing initial "
							+ VersionInfo.getInstance810().getFullVersion()
							+ " config space changes to the DB for Content Mgmt Services");
				}
				IConfigSpaceCS cfgSpace = getIConfigSpace();

				CSComponent csComp = getCSComponent();
				CMSComponent cmsComp = csComp.getCMSProduct()
						.getCMSComponent();

				// Built on a config id made of the CM services config id plus "/vmc", so "cms"
				// would become "cms/vmc"; the new object is not kept.
				new VMCComponent(cmsComp
						.getCMSProduct().getCMServices().getConfigId()
						+ "/" + "vmc", cfgSpace);

				StageComponent mgmtStageComp = getMgmtStageComponent();
				CDSComponent mgmtCdsComp = getMgmtCDSComponent();

				// True if either component has a resource whose NODE_NAME is "VgnExtTemplating
				// Resource"; this flag alone decides whether any templates are applied.
				boolean extModulesInstalled =
						(mgmtStageComp.getResource(
								GenericResourceComponent.NODE_NAME,
								"VgnExtTemplating Resource") != null)
								|| (mgmtCdsComp.getResource(
										GenericResourceComponent.NODE_NAME,
										"VgnExtTemplating Resource") != null);

				IAgentContext agentContext = cmsComp.getCSAgent()
						.getAgentContext();
				String newInstallDir = agentContext.getInstallationDirectory();

				if (cat.isDebugEnabled())
				{
					cat
							.debug("Updating the installation directory variable for the Config Server");
				}
				// This runs before the extension check, so the install directory is updated even
				// when no templates are processed.
				csComp.setVariableValue(CSComponent.INSTALLDIR, newInstallDir);

				if (extModulesInstalled)
				{

					if (cat.isDebugEnabled())
					{
						cat
								.debug("Inside ifextModulesInstalled :: CPSConfigSpaceActionMgr81 : UpgradeConfigSpace");
					}

					if (cat.isDebugEnabled())
					{
						cat
								.debug("Upgrade 8.0.1 Type Specs, View Templates, and Widgets in Mgmt Console for Dynamic Portal, Dynamic Site, and Render Module");
					}

					// The VMC template runs only after the feature template returns OK; the first
					// non-OK status is returned at once and the remaining template is not
					// attempted.
					status = processTemplate(FEATURE_XML_TEMPLATE);
					if (status.isOK())
					{
						status = processTemplate(EXTMODVMC_XML_TEMPLATE);

						if (status.isOK())
						{
						}
						else
						{
							return status;
						}
					}
					else
					{
						return status;
					}
				}

			}
			catch (Exception ex)
			{
				// Any exception, including failures in the component lookups above, is reported as
				// an error status instead of being thrown.
				return ConfigStatus.createError(ex);
			}
			return status;
		}

		public ConfigStatus undoStep()
		{
			try
			{
				if (cat.isDebugEnabled())
				{
					cat.debug("Reverting the config space changes");
				}
				// Undo does not retrace the individual doStep changes; it calls revert on the
				// config space as a whole.
				getIConfigSpace().revert();
			}
			catch (Exception ce)
			{
				return ConfigStatus.createError(ce);
			}

			return ConfigStatus.getOK();
		}
	}
}
