/*
 * Upgrades the config space in a single step. The step resets the installation-directory variable
 * and applies up to three XML templates. It also creates any missing service-provider, type-spec
 * and view-template components and removes one listener from three deployment file events.
 * getActionStepMgr wraps the inner UpgradeConfigSpace step in a manager built with the
 * rollback-on-failure flag; its undoStep reverts the whole config space. Template processing and
 * the component getters are inherited from ContentMgmtActionMgr, and the inner class reaches them
 * through its outer instance. A template that returns a non-OK status stops the step at once, and
 * any exception becomes an error status.
 */
package com.garderen.upgrade.features.core.v76;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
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
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.VersionInfo;

/**
 *
 *  This class is the primary driver of the 7.6 upgrade process on the Config Space level
 *  This is where all modifications to the Config Space components are performed.
 */

public class ConfigSpaceActionMgr extends ContentMgmtActionMgr implements IUpgradableActionMgr {
    /**
     * Shared by the outer class and the inner step. Most debug calls check isDebugEnabled first,
     * but the ones in the listener-removal part of doStep do not.
     */
    private static final ContextLogger cat = LoggingManager.getContextLogger(
        ConfigSpaceActionMgr.class.getName());

    /**
     * The client is discarded; nothing in this class reads an app server client.
     */
    public void setAppServerClient(AppServerClient client)
    {
    }

    /**
     * The array is discarded; this manager runs only its own step and holds no contained managers.
     */
    public void setContainedActionMgrs(ActionMgrBase[] mgrs)
    {
    }

    public ActionStepMgr getActionStepMgr()
    {
        // Each call builds a new manager holding the single UpgradeConfigSpace step, created with
        // the rollback-on-failure flag so that a failed run can be paired with that step's
        // undoStep.
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        mgr.addStep(new UpgradeConfigSpace());

        return mgr;
    }

    public ConfigSpaceActionMgr()
    {
    }

    /* (non-Javadoc)
     * @see com.garderen.upgrade.features.core.ContentMgmtActionMgr#getTemplateNames()
     */
    public String[] getTemplateNames() {
    	// These are the same three paths that doStep hands to processTemplate, so a template added
    	// or renamed must change in both places. doStep runs them in the order vmc, ext-module,
    	// cce, and applies the ext-module one (index 2) only when the extended modules are found.
    	String[] temps = new String[3];

    	temps[0] = "/com/garderen/upgrade/features/core/v76/template/upgradevmc_cfg.xml";
    	temps[1] = "/com/garderen/upgrade/features/core/v76/template/upgradecce_widgets_cfg.xml";
    	temps[2] = "/com/garderen/upgrade/features/core/v76/template/upgradeextmodulevmc_cfg.xml";

    	return temps;
    }


    /**
     * A non-static inner class, so it can call the outer manager's getIConfigSpace,
     * processTemplate, isTSRPresent and isVTPresent, and use the shared logger.
     */
    class UpgradeConfigSpace extends ActionStep
    {

        UpgradeConfigSpace() {
            super(1);
            // The description is a message looked up by key, with the full version string filled
            // in.
            setDescription(ConfigMsg.getMsgObject("320", VersionInfo.getInstance760().getFullVersion()));
        }

        public ConfigStatus doStep() {
            // Starts as OK and is replaced by each processTemplate result, so the value returned
            // at the end is the status of the last template applied.
            ConfigStatus stat = ConfigStatus.getOK();

            try {
            	if (cat.isDebugEnabled()) {
            		cat.debug("Performing initial " +  VersionInfo.getInstance760().getFullVersion() + " config space changes to the DB for Content Mgmt Services");
            	}
            	
                /**************************************************************
                 *
                 * Global components for the 7.6 upgrade                      *
                 **************************************************************/
                IConfigSpaceCS cfgSpace = getIConfigSpace();
                CSComponent csComp = getCSComponent();
                // The CMS component is reached through the config server component; it supplies
                // both the services config id used below and the agent that reports the install
                // directory.
                CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();

                // The VMC component's id is the CM services config id plus "/vmc"; for a services
                // id "cms/svc" it would be "cms/svc/vmc".
                VMCComponent vmcComp = new VMCComponent(
                	cmsComp.getCMSProduct().getCMServices().getConfigId() +
                                                          "/" + "vmc",
                                                          cfgSpace);

                /**************************************************************
                 *
                 * Some of the Vignette Content Mgmt components for the 7.6   *
                 * upgrade                                                    *
                 **************************************************************/
                AppSvcsComponent appsvcsComp = getMgmtAppSvcsComponent();
                // appsvcsComp may be null, which is checked before any workflow or event work; the
                // stage and CDS components are used only for the extended-module check below.
                StageComponent mgmtStageComp = getMgmtStageComponent();
                CDSComponent mgmtCdsComp = getMgmtCDSComponent();

                // Check whether the extended modules (Dynamic Site, Dynamic Portal, Render Module)
                // are installed by looking for their templating resource
                boolean extModulesInstalled = ((mgmtStageComp.getResource(GenericResourceComponent.NODE_NAME,
                						  "VgnExtTemplating Resource") != null)
                                              || (mgmtCdsComp.getResource(GenericResourceComponent.NODE_NAME,
                                                                          "VgnExtTemplating Resource") != null));


                // The installation directory comes from the agent context of the CMS component's
                // agent.
                IAgentContext agentContext = cmsComp.getCSAgent().getAgentContext();
                String newInstallDir = agentContext.getInstallationDirectory();

                // reset the installation directory to the one reported by the Config Server agent
                if (cat.isDebugEnabled()) {
                	cat.debug("Updating the installation directory variable for the Config Server");
                }
                // This variable is written before any template runs, so a later failure leaves it
                // changed until undoStep reverts the config space.
                csComp.setVariableValue(CSComponent.INSTALLDIR, newInstallDir);

       		 	// Upgrade 7.6 Core Type Specs and widgets
                if (cat.isDebugEnabled()) {
                	cat.debug("Upgrade to 7.6 Type Specs and Widgets in Mgmt Console");
                }
                // A non-OK status returns at once, so neither the later component creation nor the
                // other templates run.
                stat = processTemplate( "/com/garderen/upgrade/features/core/v76/template/upgradevmc_cfg.xml");
                if (stat.isOK() == false) {
                    return stat;
                }

                // before managing asset tables create the service provider if it does not exist
                if (vmcComp.getServiceProviderRegistryComponent().ifServiceProviderComponentExists("Asset Table")
                    == false) {
                    // The new child id is the registry's config id plus "/sp-AssetTable"; for a
                    // registry id "reg" the association links "reg" to "reg/sp-AssetTable".
                    String sprId = vmcComp.getServiceProviderRegistryComponent().getConfigId();
                    String id = sprId + "/sp-AssetTable";
                    if (cat.isDebugEnabled()) {
                    	cat.debug("Creating Config Space physical inclusion of " + sprId + " to " + id);
                    }
                    getIConfigSpace().createAssociation(sprId,
                            id,
                            ConfigRelation.PHYSICAL_INCLUSION);
                }
                // before managing settings create the service provider if it does not exist
                if (vmcComp.getServiceProviderRegistryComponent().ifServiceProviderComponentExists("Setting")
                    == false) {
                    String sprId = vmcComp.getServiceProviderRegistryComponent().getConfigId();
                    // Same pattern as above with the suffix "/sp-Setting"; the two checks are
                    // independent, so either, both or neither association may be created.
                    String id = sprId + "/sp-Setting";
                    if (cat.isDebugEnabled()) {
                    	cat.debug("Creating Config Space physical inclusion of " + sprId + " to " + id);
                    }
                    getIConfigSpace().createAssociation(sprId,
                            id,
                                            ConfigRelation.PHYSICAL_INCLUSION);
                }

                // Add SiteCT Support: add new system type spec. container components for site types.
                // 'Setting'
                // 'Site Content Type Container'
                // 'SiteXCT Container'
                // 'SiteXCT Asset'
                // 'Object Type Static File'
                String tsrSysId = vmcComp.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getConfigId();
                // The component list is read once, before any of the five creations below, so
                // every presence check looks at the registry as it stood before this step added
                // anything.
                TypeSpecificationComponent[] sysTSComps = vmcComp.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getTypeSpecificationComponents() ;
                if (isTSRPresent(sysTSComps, "Setting") == false) {
                  // The id suffix differs from the name being checked; the check goes by component
                  // name, while the new child gets this fixed id under the system container.
                  String id = tsrSysId + "/ts-Setting";
                  if (cat.isDebugEnabled()) {
                  	cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
                  }
                  getIConfigSpace().createAssociation(tsrSysId, id, ConfigRelation.PHYSICAL_INCLUSION);
                }
                if (isTSRPresent(sysTSComps, "Site Content Type Container") == false) {
                  String id = tsrSysId + "/ts-SiteCTCont";
                  if (cat.isDebugEnabled()) {
                  	cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
                  }
                  getIConfigSpace().createAssociation(tsrSysId, id, ConfigRelation.PHYSICAL_INCLUSION);
                }
                if (isTSRPresent(sysTSComps, "SiteXCT Container") == false) {
                  String id = tsrSysId + "/ts-SXCTCont";
                  if (cat.isDebugEnabled()) {
                  	cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
                  }
                  getIConfigSpace().createAssociation(tsrSysId, id, ConfigRelation.PHYSICAL_INCLUSION);
                }
                if (isTSRPresent(sysTSComps, "SiteXCT Asset") == false) {
                  String id = tsrSysId + "/ts-SXCTAss";
                  if (cat.isDebugEnabled()) {
                  	cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
                  }
                  getIConfigSpace().createAssociation(tsrSysId, id, ConfigRelation.PHYSICAL_INCLUSION);
                }
                if (isTSRPresent(sysTSComps, "Object Type Static File") == false) {
                  String id = tsrSysId + "/ts-ObjTypeSF";
                  if (cat.isDebugEnabled()) {
                  	cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
                  }
                  getIConfigSpace().createAssociation(tsrSysId, id, ConfigRelation.PHYSICAL_INCLUSION);
                }

                // Add SiteCT Support: add new system view template components for site types.
                // 'Settings'
                // 'Site Content Type Toolbar'
                String sysVTRId = vmcComp.getViewTemplateRegistryComponent().getSystemVTRContainerComponent().getConfigId();
                // As with type specs, the view-template list is taken once before the two
                // conditional creations, and each check looks for a component by its display name.
                ViewTemplateComponent[] sysVTComps = vmcComp.getViewTemplateRegistryComponent().getSystemVTRContainerComponent().getViewTemplateComponents();
                if (isVTPresent(sysVTComps, "Settings") == false) {
                  // The name checked is "Settings" (plural), while the new id ends in
                  // "/vt-Setting".
                  String id = sysVTRId + "/vt-Setting";
                  if (cat.isDebugEnabled()) {
                  	cat.debug("Creating Config Space physical inclusion of " + sysVTRId + " to " + id);
                  }
                  getIConfigSpace().createAssociation(sysVTRId, id, ConfigRelation.PHYSICAL_INCLUSION);
                }
                if (isVTPresent(sysVTComps, "Site Content Type Toolbar") == false) {
                  String id = sysVTRId + "/vt-SiteCT";
                  if (cat.isDebugEnabled()) {
                  	cat.debug("Creating Config Space physical inclusion of " + sysVTRId + " to " + id);
                  }
                  getIConfigSpace().createAssociation(sysVTRId, id, ConfigRelation.PHYSICAL_INCLUSION);
                }


			// Handle extended modules, Dynamic Site, Dynamic Portal, and Render
			if (extModulesInstalled) {
				// Upgrade 7.6 Extended Modules VMC content
				if (cat.isDebugEnabled()) {
					cat.debug("Upgrade 7.6 Type Specs, View Templates, and Widgets in Mgmt Console for Dynamic Portal, Dynamic Site, and Render Module");
				}
				// This template runs only when the templating resource was found on the stage or
				// CDS side; otherwise it is skipped and stat keeps the first template's result.
				stat =
					processTemplate(
							"/com/garderen/upgrade/features/core/v76/template/upgradeextmodulevmc_cfg.xml");
				if (stat.isOK() == false) {
					return stat;
				}
			}

            // Upgrade 7.6 Content Contributor Extensions Widgets and Generic Resource
            if (cat.isDebugEnabled()) {
            	cat.debug("Upgrade 7.6 Content Contributor Extensions Widgets and Generic Resource");
            }
            // Runs whether or not the extended modules are present; its status is the one returned
            // unless a later exception replaces it.
            stat = processTemplate("/com/garderen/upgrade/features/core/v76/template/upgradecce_widgets_cfg.xml");
            if (stat.isOK() == false) {
                return stat;
            }

 			// Logged on every run, even though the removal below happens only when appsvcsComp is
 			// not null.
 			cat.debug("Removing APPROVAL_STATUS_KEYWORD config variable");
			if(appsvcsComp != null )
			{
				appsvcsComp.getWorkflowComponent().removeVariable("APPROVAL_STATUS_KEYWORD");
			}

			// remove the recent content listener from the deployment file events
			cat.debug("Removing the com.garderen.as.server.event.RecentContentEventListener " +
				"listener from Deployment File events if it exists");
			// With no app services component the step ends here with the last template's status,
			// and no event listeners are changed.
			if(appsvcsComp == null)
			{
				return stat;
			}
			EventContainerComponent ec = appsvcsComp.getEventContainerComponent();
			// Each of the three deployment events is handled the same way. The listener names are
			// compared without regard to case, but removeListener is given the exact-case class
			// name. The loop breaks after the first match, so each event gets at most one removal
			// call.
			EventComponent event = ec.getEventComponent("Deployment.FileCreate");
			String[] listeners = event.getListeners();
			for(int x = 0; x < listeners.length; x++)
			{
				if(listeners[x].equalsIgnoreCase("com.garderen.as.server.event.RecentContentEventListener"))
				{
					cat.debug("Removing com.garderen.as.server.event.RecentContentEventListener " +
						"from Deployment.FileCreate");
					event.removeListener("com.garderen.as.server.event.RecentContentEventListener");
					break;
				}
			}
			// Same removal as for Deployment.FileCreate; the listeners array is re-read for this
			// event.
			event = ec.getEventComponent("Deployment.FileDelete");
			listeners = event.getListeners();
			for(int x = 0; x < listeners.length; x++)
			{
				if(listeners[x].equalsIgnoreCase("com.garderen.as.server.event.RecentContentEventListener"))
				{
					cat.debug("Removing com.garderen.as.server.event.RecentContentEventListener " +
						"from Deployment.FileDelete");
					event.removeListener("com.garderen.as.server.event.RecentContentEventListener");
					break;
				}
			}
			// The last of the three events; after this loop, control falls through to return stat.
			event = ec.getEventComponent("Deployment.FileUpdate");
			listeners = event.getListeners();
			for(int x = 0; x < listeners.length; x++)
			{
				if(listeners[x].equalsIgnoreCase("com.garderen.as.server.event.RecentContentEventListener"))
				{
					cat.debug("Removing com.garderen.as.server.event.RecentContentEventListener " +
						"from Deployment.FileUpdate");
					event.removeListener("com.garderen.as.server.event.RecentContentEventListener");
					break;
				}
			}

            } catch (Exception ex) {
                // Any exception, including one from the component getters or the association
                // calls, becomes an error status rather than escaping, so the manager sees a
                // failed step.
                return (ConfigStatus.createError(ex));
            }

            // Reached only when every template returned OK, so this is the OK status of the cce
            // template.
            return stat;
        }

        public ConfigStatus undoStep()
        {
            try {
            	if (cat.isDebugEnabled()) {
            		cat.debug("Reverting the config space changes");
            	}
                IConfigSpaceCS configspacecs = getIConfigSpace();
                // Undo reverts the config space as a whole instead of undoing each change, so it
                // does not depend on how far doStep got before it failed.
                configspacecs.revert();
            } catch (Exception ce) {
                // A failure during the revert is reported as an error status in the same way as a
                // failure in doStep.
                return ConfigStatus.createError(ce);
            }
            return ConfigStatus.getOK();
        }
    }
}
