/*
 * Runs one config-space upgrade step for content management services. The step always copies the
 * CMS agent's installation directory into the Config Server's install-directory variable. Only
 * when a "VgnExtTemplating Resource" node exists on the management stage or CDS component does it
 * go further: it applies two XML templates in order, then adds any missing "Content Instance Page"
 * and "Region" type specifications under the extension type-spec registry container. A failing
 * template or any exception ends the step with that status, and undo reverts the shared config
 * space.
 */
package com.garderen.upgrade.features.cpsplus.v80;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.TypeSpecificationComponent;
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
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.VersionInfo;

public class CPSPlusConfigSpaceActionMgr extends ContentMgmtActionMgr implements IUpgradableActionMgr
{
  private static final ContextLogger cat = LoggingManager.getContextLogger(CPSPlusConfigSpaceActionMgr.class.getName());

  public void setAppServerClient(AppServerClient appServerClient)
  {
  }

  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
  {
  }

  /**
   * The manager holds a single step, so the rollback mode passed here only ever governs
   * UpgradeConfigSpace.
   */
  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    mgr.addStep(new UpgradeConfigSpace());
    return mgr;
  }

  /**
   * These are the same two resource paths that doStep hands to processTemplate.
   */
  public String[] getTemplateNames()
  {
    String[] templates = { "/com/garderen/upgrade/features/cpsplus/v80/template/upgradeextmodvmc_cfg.xml", "/com/garderen/upgrade/features/cpsplus/v80/template/upgradecpsplus_widgets_cfg.xml" };
    return templates;
  }

  /**
   * The class is non-static so that it can reach the outer manager's config-space and component
   * accessors through CPSPlusConfigSpaceActionMgr.this.
   */
  class UpgradeConfigSpace extends ActionStep
  {
    UpgradeConfigSpace()
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("280", VersionInfo.getInstance800().getFullVersion()));
    }

    public ConfigStatus doStep()
    {
      com.garderen.config.client.common.ConfigStatus status = ConfigStatus.getOK();
      try
      {
        if (CPSPlusConfigSpaceActionMgr.cat.isDebugEnabled())
        {
          CPSPlusConfigSpaceActionMgr.cat.debug("Performing initial " + VersionInfo.getInstance800().getFullVersion() + " config space changes to the DB for Content Mgmt Services");
        }
        IConfigSpaceCS cfgSpace = CPSPlusConfigSpaceActionMgr.this.getIConfigSpace();

        CSComponent csComp = CPSPlusConfigSpaceActionMgr.this.getCSComponent();

        CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();

        // The VMC component id is the CM services config id with "/vmc" appended, so an id "X"
        // gives "X/vmc". The component is built before the templates run but is read only after
        // both templates succeed.
        VMCComponent vmcComp = new VMCComponent(new StringBuffer().append(cmsComp.getCMSProduct().getCMServices().getConfigId()).append("/").append("vmc").toString(), cfgSpace);

        CPSPlusConfigSpaceActionMgr.this.getMgmtAppSvcsComponent();

        StageComponent mgmtStageComp = CPSPlusConfigSpaceActionMgr.this.getMgmtStageComponent();

        CDSComponent mgmtCdsComp = CPSPlusConfigSpaceActionMgr.this.getMgmtCDSComponent();

        // The test is true if either component has a resource with that node name, and a single
        // hit is enough to run the template work.
        boolean extModulesInstalled = mgmtStageComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null
            || mgmtCdsComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null;

        IAgentContext agentContext = cmsComp.getCSAgent().getAgentContext();

        String newInstallDir = agentContext.getInstallationDirectory();

        if (CPSPlusConfigSpaceActionMgr.cat.isDebugEnabled())
        {
          CPSPlusConfigSpaceActionMgr.cat.debug("Updating the installation directory variable for the Config Server");
        }

        // This runs before the extModulesInstalled check, so every run updates the install
        // directory, even when the rest of the step is skipped.
        csComp.setVariableValue(CSComponent.INSTALLDIR, newInstallDir);
        if (CPSPlusConfigSpaceActionMgr.cat.isDebugEnabled())
        {
          CPSPlusConfigSpaceActionMgr.cat.debug("Upgrade to CPS Plus Type Specs in Mgmt Console");
        }

        // If no templating resource is found, the step ends here with OK and applies no templates.
        if (!extModulesInstalled)
        {
          return status;
        }

        if (CPSPlusConfigSpaceActionMgr.cat.isDebugEnabled())
        {
          CPSPlusConfigSpaceActionMgr.cat.debug("Inside ifextModulesInstalled :: CPSPlusConfigSpaceActionMgr : UpgradeConfigSpace");
        }

        if (CPSPlusConfigSpaceActionMgr.cat.isDebugEnabled())
        {
          CPSPlusConfigSpaceActionMgr.cat.debug("Upgrade 7.6 Type Specs, View Templates, and Widgets in Mgmt Console for Dynamic Portal, Dynamic Site, and Render Module");
        }

        // The widgets template runs first, and a failure there returns at once, so the VMC
        // template is never applied on that path.
        status = CPSPlusConfigSpaceActionMgr.this.processTemplate("/com/garderen/upgrade/features/cpsplus/v80/template/upgradecpsplus_widgets_cfg.xml");

        if (!status.isOK())
        {
          return status;
        }

        status = CPSPlusConfigSpaceActionMgr.this.processTemplate("/com/garderen/upgrade/features/cpsplus/v80/template/upgradeextmodvmc_cfg.xml");

        // The type specs are checked only after the second template succeeds; otherwise its
        // failure status is returned unchanged through the final return.
        if (status.isOK())
        {
          String tsrExtId = vmcComp.getTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getConfigId();

          TypeSpecificationComponent ciPageComp = vmcComp.getTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getTypeSpecificationComponent("Content Instance Page");

          // If no type spec with this name is found, a physical-inclusion association is made from
          // the container to a child id built as the container id plus "/ts-CIPage". For example,
          // container "C" gives "C/ts-CIPage".
          if (ciPageComp == null)
          {
            String ciPageCompId = tsrExtId + "/" + "ts-CIPage";

            if (CPSPlusConfigSpaceActionMgr.cat.isDebugEnabled())
            {
              CPSPlusConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrExtId + " to " + ciPageCompId);
            }

            CPSPlusConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(tsrExtId, ciPageCompId, ConfigRelation.PHYSICAL_INCLUSION);
          }
          TypeSpecificationComponent ciCompposComp = vmcComp.getTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getTypeSpecificationComponent("Region");

          // This is the same pattern for "Region", whose child id ends in "/ts-VgnExtReg".
          if (ciCompposComp == null)
          {
            String ciRegionCompId = tsrExtId + "/" + "ts-VgnExtReg";

            if (CPSPlusConfigSpaceActionMgr.cat.isDebugEnabled())
            {
              CPSPlusConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrExtId + " to " + ciRegionCompId);
            }

            CPSPlusConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(tsrExtId, ciRegionCompId, ConfigRelation.PHYSICAL_INCLUSION);
          }

        }

        return status;
      }
      catch (Exception ex)
      {
        // Every exception, including one from a component lookup, is turned into an error status
        // instead of propagating to the step manager.
        return ConfigStatus.createError(ex);
      }
    }

    public ConfigStatus undoStep()
    {
      try
      {
        if (CPSPlusConfigSpaceActionMgr.cat.isDebugEnabled())
        {
          CPSPlusConfigSpaceActionMgr.cat.debug("Reverting the config space changes");
        }

        // revert acts on the whole IConfigSpaceCS held by the manager, not only on the changes
        // this step made.
        CPSPlusConfigSpaceActionMgr.this.getIConfigSpace().revert();
      }
      catch (Exception ce)
      {
        return ConfigStatus.createError(ce);
      }

      return ConfigStatus.getOK();
    }
  }
}
