/*
 * Upgrades the Content Management Services configuration space to 7.5 through one upgrade step.
 * The step first sets Config Server and TAS variables. It then applies the VMC template, the
 * extension-module template and the Content Contributor widget template in that order, each
 * followed by physical-inclusion associations for registry entries that are still missing. The
 * extension-module template and its entries are handled only when a "VgnExtTemplating Resource"
 * exists on the management stage or the management CDS. A non-OK template status returns at once,
 * an exception becomes an error status, and undoing the step reverts the config space.
 */
package com.garderen.upgrade.features.core.v75;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.MimeTypeComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.WidgetComponent;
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

public class ConfigSpaceActionMgr extends ContentMgmtActionMgr
  implements IUpgradableActionMgr
{
  /**
   * Each debug call below is wrapped in isDebugEnabled, so the message strings are only built when
   * debug logging is on.
   */
  private static final ContextLogger cat = LoggingManager.getContextLogger(ConfigSpaceActionMgr.class.getName());

  public void setAppServerClient(AppServerClient appServerClient)
  {
  }

  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
  {
  }

  /**
   * Each call returns a new manager in ROLLBACK_ON_FAILURE mode that holds UpgradeConfigSpace as
   * its only step.
   */
  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

    mgr.addStep(new UpgradeConfigSpace());

    return mgr;
  }

  /**
   * These are the same three paths doStep passes to processTemplate. doStep runs them as VMC, then
   * extension modules (only when installed), then CCE widgets, not in this array's order.
   */
  public String[] getTemplateNames()
  {
    String[] templates = { "/com/garderen/upgrade/features/core/v75/template/upgradevmc_cfg.xml", "/com/garderen/upgrade/features/core/v75/template/upgradecce_widgets_cfg.xml", "/com/garderen/upgrade/features/core/v75/template/upgradeextmodulevmc_cfg.xml" };

    return templates;
  }

  /**
   * Inner step that reaches the enclosing manager's config space and components through
   * ConfigSpaceActionMgr.this. Its description is message "320" filled with the 7.5 full version.
   */
  class UpgradeConfigSpace extends ActionStep
  {
    UpgradeConfigSpace()
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("320", VersionInfo.getInstance750().getFullVersion()));
    }

    /**
     * Returns OK only when no template fails and nothing throws. Otherwise it returns the first
     * failing template status, or an error built from the exception.
     */
    public ConfigStatus doStep()
    {
      ConfigStatus status = ConfigStatus.getOK();
      try {
        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Performing initial 7.5 config space changes to the DB for Content Mgmt Services");
        }

        IConfigSpaceCS cfgSpace = ConfigSpaceActionMgr.this.getIConfigSpace();
        CSComponent csComp = ConfigSpaceActionMgr.this.getCSComponent();
        CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();

        // The VMC node id is the CM Services config id with "/vmc" appended, for example "cms"
        // becomes "cms/vmc".
        VMCComponent vmcComp = new VMCComponent(cmsComp.getCMSProduct().getCMServices().getConfigId() + "/" + "vmc", cfgSpace);

        ConfigSpaceActionMgr.this.getMgmtAppSvcsComponent();

        StageComponent mgmtStageComp = ConfigSpaceActionMgr.this.getMgmtStageComponent();

        CDSComponent mgmtCdsComp = ConfigSpaceActionMgr.this.getMgmtCDSComponent();

        // The resource is looked up by node name on both the stage and the CDS, so finding it on
        // either one is enough to run the extension-module block further down.
        boolean extModulesInstalled = (mgmtStageComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null) || (mgmtCdsComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null);

        IAgentContext agentContext = cmsComp.getCSAgent().getAgentContext();
        String newInstallDir = agentContext.getInstallationDirectory();

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Updating the installation directory variable for the Config Server");
        }

        // The install directory reported by the CMS agent's context overwrites the Config Server's
        // INSTALLDIR variable.
        csComp.setVariableValue(CSComponent.INSTALLDIR, newInstallDir);

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Adding ENABLE_TASDIAG to TAS");
        }

        // The variable is only created when it is absent, so an existing value is kept and a rerun
        // does not add it twice.
        if (csComp.getTASComponent().getVariableValue("ENABLE_TASDIAG") == null)
        {
          csComp.getTASComponent().createVariable("ENABLE_TASDIAG", "true");
        }

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Upgrade to 7.5 Type Specs and Widgets in Mgmt Console");
        }

        // A non-OK status returns here, so nothing below runs and the later templates are not
        // applied.
        status = ConfigSpaceActionMgr.this.processTemplate("/com/garderen/upgrade/features/core/v75/template/upgradevmc_cfg.xml");

        if (!status.isOK()) {
          return status;
        }

        // Presence is tested by display name, but the child id is built from a fixed suffix. For a
        // registry id "R" the association goes from "R" to "R/sp-MultiCoe".
        if (!vmcComp.getServiceProviderRegistryComponent().ifServiceProviderComponentExists("MultiCOE Service Provider"))
        {
          String sprId = vmcComp.getServiceProviderRegistryComponent().getConfigId();
          String assetSel = sprId + "/sp-MultiCoe";

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + sprId + " to " + assetSel);
          }

          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sprId, assetSel, ConfigRelation.PHYSICAL_INCLUSION);
        }

        String sysVTRId = vmcComp.getViewTemplateRegistryComponent().getSystemVTRContainerComponent().getConfigId();

        // This array is read once and used for the single toolbar check below.
        ViewTemplateComponent[] sysVTComps = vmcComp.getViewTemplateRegistryComponent().getSystemVTRContainerComponent().getViewTemplateComponents();

        if (!ConfigSpaceActionMgr.this.isVTPresent(sysVTComps, "MultiCOE Container Toolbar"))
        {
          String multiCOEToolBar = sysVTRId + "/vt-MCOEBar";

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + sysVTRId + " to " + multiCOEToolBar);
          }

          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sysVTRId, multiCOEToolBar, ConfigRelation.PHYSICAL_INCLUSION);
        }

        String tsrSysId = vmcComp.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getConfigId();

        // This one snapshot serves all three type-spec checks. Associations created in between are
        // not added to it, but each check looks for a different name.
        TypeSpecificationComponent[] sysTSComps = vmcComp.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getTypeSpecificationComponents();

        if (!ConfigSpaceActionMgr.this.isTSRPresent(sysTSComps, "MultiCOE Asset"))
        {
          String tsMultiCOEAssetId = tsrSysId + "/ts-MCOEAsset";

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + tsMultiCOEAssetId);
          }

          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(tsrSysId, tsMultiCOEAssetId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isTSRPresent(sysTSComps, "MultiCOE Container"))
        {
          String tsMultiCOEContId = tsrSysId + "/ts-MCOECont";

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + tsMultiCOEContId);
          }

          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(tsrSysId, tsMultiCOEContId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isTSRPresent(sysTSComps, "MultiCOE Standalone"))
        {
          String tsMultiCOEGenshId = tsrSysId + "/ts-MCOEGenSh";

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + tsMultiCOEGenshId);
          }

          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(tsrSysId, tsMultiCOEGenshId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        // Only extension-module installs get the second template and the multi-select type specs
        // and toolbar.
        if (extModulesInstalled)
        {
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Upgrade 7.5 Type Specs, View Templates, and Widgets in Mgmt Console for Dynamic Portal, Dynamic Site, and Render Module");
          }

          // As with the first template, a non-OK status returns here and the CCE widget template
          // below is never applied.
          status = ConfigSpaceActionMgr.this.processTemplate("/com/garderen/upgrade/features/core/v75/template/upgradeextmodulevmc_cfg.xml");

          if (!status.isOK()) {
            return status;
          }

          String tsrExtId = vmcComp.getTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getConfigId();

          // The lookup is by name on the extension TSR container, and null means the type spec is
          // missing and must be associated.
          TypeSpecificationComponent multiSelectContentComp = vmcComp.getTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getTypeSpecificationComponent("Presentation Content Multi Select Component");

          if (multiSelectContentComp == null) {
            String multiSelectContentCompId = tsrExtId + "/ts-ContentMSC";

            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrExtId + " to " + multiSelectContentCompId);
            }

            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(tsrExtId, multiSelectContentCompId, ConfigRelation.PHYSICAL_INCLUSION);
          }

          TypeSpecificationComponent multiCOEContainerForMSC = vmcComp.getTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getTypeSpecificationComponent("MultiCOE Container for Content Multi Select Component");

          if (multiCOEContainerForMSC == null) {
            String multiCOEContainerForMSCId = tsrExtId + "/ts-MCOEConMSC";

            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrExtId + " to " + multiCOEContainerForMSCId);
            }

            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(tsrExtId, multiCOEContainerForMSCId, ConfigRelation.PHYSICAL_INCLUSION);
          }

          // The extension VTR container's id is fetched only inside the branch, when the toolbar
          // is actually missing.
          ViewTemplateComponent[] extVTRComps = vmcComp.getViewTemplateRegistryComponent().getExtVTRContainerComponent().getViewTemplateComponents();

          if (!ConfigSpaceActionMgr.this.isVTPresent(extVTRComps, "MultiCOE Container Toolbar for Content Multi Select Component"))
          {
            String vtrExtId = vmcComp.getViewTemplateRegistryComponent().getExtVTRContainerComponent().getConfigId();

            String extMultiCOEToolBarId = vtrExtId + "/vt-MCOEBarMSC";

            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + vtrExtId + " to " + extMultiCOEToolBarId);
            }

            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(vtrExtId, extMultiCOEToolBarId, ConfigRelation.PHYSICAL_INCLUSION);
          }
        }

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Upgrade 7.5 Content Contributor Extensions Widgets and Generic Resource");
        }

        // This template runs on every path, after the extension-module work when that work
        // applies.
        status = ConfigSpaceActionMgr.this.processTemplate("/com/garderen/upgrade/features/core/v75/template/upgradecce_widgets_cfg.xml");

        if (!status.isOK()) {
          return status;
        }

        WidgetComponent[] wComps = vmcComp.getWidgetContainerComponent().getSysExtWidgetComponents();

        // The extension widget node id is the widget container id plus "/ext". The presence check
        // uses the system-extension widget list fetched just above.
        String widgetExtId = vmcComp.getWidgetContainerComponent().getConfigId() + "/" + "ext";

        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Content Relator MultiCOE CCE")) {
          String nodeId = widgetExtId + "/widget-CCEContRelMulCo";

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + widgetExtId + " to " + nodeId);
          }

          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Adding the SWF mimetype if it doesn't exist already");
        }

        // The SWF mime type is created with the component's default value only when no SWF
        // variable exists yet.
        if (vmcComp.getMimeTypeComponent().getVariableValue("SWF") == null)
          vmcComp.getMimeTypeComponent().createVariable("SWF", MimeTypeComponent.DEFAULT_MIMETYPE_SWF);
      }
      catch (Exception ex)
      {
        // Any exception, including one from a missing component along the chain of getters, is
        // returned as an error status instead of being thrown.
        status = ConfigStatus.createError(ex);
      }
      return status;
    }

    /**
     * Calls revert() on the enclosing manager's config space. It returns OK unless revert throws,
     * in which case the exception becomes an error status.
     */
    public ConfigStatus undoStep() {
      try {
        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Reverting the config space changes");
        }

        ConfigSpaceActionMgr.this.getIConfigSpace().revert();
      }
      catch (Exception ce)
      {
        return ConfigStatus.createError(ce);
      }

      return ConfigStatus.getOK();
    }
  }
}
