/*
 * Upgrades a content-management installation's configuration space to the 7.4 layout through a
 * single action step. getActionStepMgr wraps the inner UpgradeConfigSpace step in a step manager,
 * and that step's doStep makes every change. It repoints the install directory and rewrites
 * security and console variables. It then applies XML templates and adds physical inclusions for
 * any view templates, widgets, type specs and generic resources that are not already present.
 * Finally it either upgrades the extension-module nodes or deletes them, depending on whether a
 * templating resource already exists. A failing template returns its status at once, any exception
 * becomes an error status, and undoStep calls revert on the same config space.
 */
package com.garderen.upgrade.features.core.v74;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.VersionInfo;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Properties;

/**
 * Gets the config space, the CS and CMS components and the management stage through inherited
 * getters, and reaches its template files through processTemplate. All of its work runs through
 * the single step built in getActionStepMgr.
 */
public class ConfigSpaceActionMgr extends ContentMgmtActionMgr
  implements IUpgradableActionMgr
{
  /**
   * Every debug call in this class sits behind isDebugEnabled, so the StringBuilder messages are
   * only built when debug logging is on.
   */
  private static final ContextLogger cat = LoggingManager.getContextLogger(ConfigSpaceActionMgr.class.getName());
  /**
   * Suffixes of extension-registry nodes that the cleanup branch of doStep deletes when extension
   * modules are absent. doStep appends the same text as literals and does not read these
   * constants, so editing a constant here does not change which node is deleted.
   */
  public static final String ROOT_CHANNEL_TYPE_SPEC_ID = "/ts-RootChanne";

  public static final String PRESENTATION_TEMPLATE_TYPE_SPEC_ID = "/ts-Template";

  public static final String VT_CONTENT_SPEC_ID = "/vt-Content";

  public static final String VT_SITE_CONTENT_TYPE_SPEC_ID = "/vt-SiteConten";

  /**
   * The two widget suffixes are appended to the widget container id plus "/ext", as with the
   * widget inclusions that doStep creates.
   */
  public static final String WIDGET_PAGEFORMAT_SPEC_ID = "/widget-PageFormat";

  public static final String WIDGET_QUERYXML_SPEC_ID = "/widget-QueryXMLWi";

  /**
   * Has an empty body, so the client passed in is not stored and nothing in this class reads it.
   */
  public void setAppServerClient(AppServerClient appServerClient)
  {
  }

  /**
   * Has an empty body, and the array passed in is not kept.
   */
  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
  {
  }

  /**
   * Builds a new manager on each call with a single step, so running the upgrade means running
   * UpgradeConfigSpace.doStep. The rollback mode is paired with that step's undoStep, which
   * reverts the config space.
   */
  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr asm = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

    asm.addStep(new UpgradeConfigSpace());
    return asm;
  }

  /**
   * Lists the four template resources that doStep can process. doStep processes them in a
   * different order: the patch template only when CONSOLE_HELP is missing, then upgradevmc, then
   * the widget template, and the extension-module template last and only when the templating
   * resource exists.
   */
  public String[] getTemplateNames()
  {
    String[] tmpls = new String[4];
    tmpls[0] = "/com/garderen/upgrade/features/core/v74/template/patch7311_as_cfg.xml";
    tmpls[1] = "/com/garderen/upgrade/features/core/v74/template/upgradevmc_cfg.xml";
    tmpls[2] = "/com/garderen/upgrade/features/core/v74/template/upgradeextmodulevmc_cfg.xml";

    tmpls[3] = "/com/garderen/upgrade/features/core/v74/template/upgradecce_widgets_cfg.xml";

    return tmpls;
  }

  /**
   * The one step of this upgrade. It is an inner class so that it can reach the outer manager's
   * config space, components and processTemplate through ConfigSpaceActionMgr.this.
   */
  class UpgradeConfigSpace extends ActionStep
  {
    UpgradeConfigSpace()
    {
      // The description is a message looked up by key, with the full 7.4.0 version string passed
      // as its argument.
      super(1);
      setDescription(ConfigMsg.getMsgObject("320", VersionInfo.getInstance740().getFullVersion()));
    }

    /**
     * Applies every change in a fixed order inside a single try. Any non-OK template status is
     * returned at once, and the edits already made are left for undoStep to revert. Presence
     * checks come before each creation, so nodes that already exist are not added again when the
     * step runs a second time.
     */
    public ConfigStatus doStep()
    {
      ConfigStatus status = ConfigStatus.getOK();
      try
      {
        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Performing initial config space changes to the DB for Content Mgmt Services");
        }

        IConfigSpaceCS cfgSpace = ConfigSpaceActionMgr.this.getIConfigSpace();

        CSComponent csComp = ConfigSpaceActionMgr.this.getCSComponent();

        CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();

        // Builds the VMC component id from the CM services config id plus "/vmc"; for example,
        // "svc" becomes "svc/vmc". Every later VMC lookup (SPF, widget container, registries,
        // publishing) goes through this component.
        VMCComponent vmcComp = new VMCComponent(new StringBuilder().append(cmsComp.getCMSProduct().getCMServices().getConfigId()).append("/").append("vmc").toString(), cfgSpace);

        ConfigSpaceActionMgr.this.getMgmtAppSvcsComponent();

        StageComponent mgmtStageComp = ConfigSpaceActionMgr.this.getMgmtStageComponent();

        // Read once, before any template runs, and not read again. It selects the branch at the
        // end of the step: upgrade the extension-module nodes when the "VgnExtTemplating Resource"
        // generic resource exists, or delete them when it does not.
        boolean extModulesInstalled = mgmtStageComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null;

        IAgentContext agentContext = cmsComp.getCSAgent().getAgentContext();

        String newInstallDir = agentContext.getInstallationDirectory();

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Updating the installation directory variable for the Config Server");
        }
        // Overwrites the Config Server's INSTALLDIR variable with the directory the CS agent
        // reports now, so that it matches the installation being upgraded.
        csComp.setVariableValue(CSComponent.INSTALLDIR, newInstallDir);

        // A missing CONSOLE_HELP variable is what triggers the patch template, so the template
        // runs only on a config space that lacks that variable.
        if (vmcComp.getVariableValue("CONSOLE_HELP") == null)
        {
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Processing 7.3.1.1 Patch Template");
          }
          status = ConfigSpaceActionMgr.this.processTemplate("/com/garderen/upgrade/features/core/v74/template/patch7311_as_cfg.xml");

          // A failed patch template ends the step here, and none of the TAS or VMC changes below
          // are made.
          if (!status.isOK()) {
            return status;
          }
        }

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Adding ENABLE_HOSTNAME_VERIFICATION to TAS");
        }
        // The variable is created only when absent, which keeps any value already set. New
        // installs get "false".
        if (csComp.getTASComponent().getVariableValue("ENABLE_HOSTNAME_VERIFICATION") == null)
        {
          csComp.getTASComponent().createVariable("ENABLE_HOSTNAME_VERIFICATION", "false");
        }

        // ENABLE_SSL must be read before it is removed further down, because its value decides the
        // SSO and proxy flags.
        String enableSSL = csComp.getTASComponent().getVariableValue("ENABLE_SSL");

        // Matches "true" in any case: "TRUE" sets the flags, while null, "" or "yes" leave
        // ENABLE_SSL_FOR_SSO and ENABLE_SSL_FOR_PROXY untouched.
        if ((enableSSL != null) && (enableSSL.length() > 0) && (enableSSL.equalsIgnoreCase("true")))
        {
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("TAS was previously configured with ENABLE_SSL=true so set ENABLE_SSL_FOR_SSO=true");
          }
          csComp.getTASComponent().setVariableValue("ENABLE_SSL_FOR_SSO", "true");

          // Checked only when SSL was on. The property value must equal "HTTPS", ignoring case,
          // before the proxy flag is set; otherwise the proxy flag is left as it was.
          if (ConfigSpaceActionMgr.this.getPropertyValue("EnableSSLForProxy").equalsIgnoreCase("HTTPS"))
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Setting ENABLE_SSL_FOR_PROXY=true for TAS");
            }
            csComp.getTASComponent().setVariableValue("ENABLE_SSL_FOR_PROXY", "true");
          }

        }

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Removing TAS variable ENABLE_SSL from the Config Server");
        }
        // Removed whatever its value was, after its meaning has been carried over to
        // ENABLE_SSL_FOR_SSO above.
        csComp.getTASComponent().removeVariable("ENABLE_SSL");

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Deleting the PROPERTY_PAGE_KEEP_ALIVE_REFRESH_TIME variable from the Config Server");
        }
        // The keep-alive variable is removed from the SPF component only, not from the other VMC
        // components.
        vmcComp.getSPFComponent().removeVariable("PROPERTY_PAGE_KEEP_ALIVE_REFRESH_TIME");

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Deleting the FRAGMENTIZER_XSLT variable from the Config Server");
        }

        // Gets every component physically included under "vmc.systemwc". FRAGMENTIZER_XSLT is then
        // removed from each one; an empty array makes the loop do nothing.
        ConfigComponent[] configComps = vmcComp.getWidgetContainerComponent().getPhysicallyIncludedComponents("vmc.systemwc");

        ConfigComponent configComp = null;

        for (int i = 0; i < configComps.length; i++)
        {
          configComp = configComps[i];
          configComp.removeVariable("FRAGMENTIZER_XSLT");
        }

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Changing the value of DEPLOYMENT_CUSTOM_POLICY_ENABLED to true");
        }
        // Set to "true" on every run, with no check of the old value.
        vmcComp.getPublishingComponent().setVariableValue("DEPLOYMENT_CUSTOM_POLICY_ENABLED", "true");

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Upgrade Type Specs and Widgets in Mgmt Console");
        }
        // Runs after the variable edits and before the view-template and widget inclusions below.
        // Those inclusions are added only if nodes of the same name are still missing after the
        // template has run.
        status = ConfigSpaceActionMgr.this.processTemplate("/com/garderen/upgrade/features/core/v74/template/upgradevmc_cfg.xml");

        if (!status.isOK())
        {
          return status;
        }

        // Filled at the next assignment with the id of the system view-template container. Each
        // button-bar node id below is that id plus a fixed suffix.
        String sysVTRId = null;

        // The Asset Selector provider is looked up by name. If it is missing, a child id is formed
        // by appending "/sp-AssetSel" to the registry id; for example, "R" gives "R/sp-AssetSel".
        if (!vmcComp.getServiceProviderRegistryComponent().ifServiceProviderComponentExists("Asset Selector"))
        {
          String sprId = vmcComp.getServiceProviderRegistryComponent().getConfigId();

          String assetSel = new StringBuilder().append(sprId).append("/sp-AssetSel").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(sprId).append(" to ").append(assetSel).toString());
          }
          // createAssociation takes the parent id first and the child id second;
          // PHYSICAL_INCLUSION places the child node under the parent.
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sprId, assetSel, ConfigRelation.PHYSICAL_INCLUSION);
        }

        sysVTRId = vmcComp.getViewTemplateRegistryComponent().getSystemVTRContainerComponent().getConfigId();

        // The array is fetched once and reused for all nine button-bar checks below. Inclusions
        // made during those checks do not update it, so each check only reflects what existed
        // before them.
        ViewTemplateComponent[] sysVTComps = vmcComp.getViewTemplateRegistryComponent().getSystemVTRContainerComponent().getViewTemplateComponents();

        // Each of the nine blocks that follow tests one view template by display name and, if it
        // is missing, includes sysVTRId plus its own suffix. Here "Default Buttons" maps to
        // "/vt-StdButt"; a container id "S" gives "S/vt-StdButt".
        if (!ConfigSpaceActionMgr.this.isVTPresent(sysVTComps, "Default Buttons"))
        {
          String buttonBar = new StringBuilder().append(sysVTRId).append("/vt-StdButt").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(sysVTRId).append(" to ").append(buttonBar).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sysVTRId, buttonBar, ConfigRelation.PHYSICAL_INCLUSION);
        }

        // The channel variant uses the suffix "/vt-StdButtCh". The name and suffix must stay
        // paired, or the check and the created node will refer to different templates.
        if (!ConfigSpaceActionMgr.this.isVTPresent(sysVTComps, "Default Buttons for Channel"))
        {
          String buttonBarCh = new StringBuilder().append(sysVTRId).append("/vt-StdButtCh").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(sysVTRId).append(" to ").append(buttonBarCh).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sysVTRId, buttonBarCh, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isVTPresent(sysVTComps, "Default Buttons for ContentInstance"))
        {
          String buttonBarCI = new StringBuilder().append(sysVTRId).append("/vt-StdButtCI").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(sysVTRId).append(" to ").append(buttonBarCI).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sysVTRId, buttonBarCI, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isVTPresent(sysVTComps, "Default Buttons for ContentType"))
        {
          String buttonBarCT = new StringBuilder().append(sysVTRId).append("/vt-StdButtCT").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(sysVTRId).append(" to ").append(buttonBarCT).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sysVTRId, buttonBarCT, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isVTPresent(sysVTComps, "Default Buttons for ManagedObject"))
        {
          String buttonBarMO = new StringBuilder().append(sysVTRId).append("/vt-StdButtMO").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(sysVTRId).append(" to ").append(buttonBarMO).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sysVTRId, buttonBarMO, ConfigRelation.PHYSICAL_INCLUSION);
        }

        // The ObjectType button bar uses "/vt-StdButtOT". The name checks are exact display names
        // as isVTPresent compares them.
        if (!ConfigSpaceActionMgr.this.isVTPresent(sysVTComps, "Default Buttons for ObjectType"))
        {
          String buttonBarOT = new StringBuilder().append(sysVTRId).append("/vt-StdButtOT").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(sysVTRId).append(" to ").append(buttonBarOT).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sysVTRId, buttonBarOT, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isVTPresent(sysVTComps, "Default Buttons for Project"))
        {
          String buttonBarProj = new StringBuilder().append(sysVTRId).append("/vt-StdButtPrj").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(sysVTRId).append(" to ").append(buttonBarProj).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sysVTRId, buttonBarProj, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isVTPresent(sysVTComps, "Default Buttons for Site"))
        {
          String buttonBarSite = new StringBuilder().append(sysVTRId).append("/vt-StdButtSi").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(sysVTRId).append(" to ").append(buttonBarSite).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sysVTRId, buttonBarSite, ConfigRelation.PHYSICAL_INCLUSION);
        }

        // Last of the nine button-bar checks. After it, the widget template runs and the generic
        // resource and widget inclusions follow.
        if (!ConfigSpaceActionMgr.this.isVTPresent(sysVTComps, "Default Buttons for StaticFile"))
        {
          String buttonBarSF = new StringBuilder().append(sysVTRId).append("/vt-StdButtSF").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(sysVTRId).append(" to ").append(buttonBarSF).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sysVTRId, buttonBarSF, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Install Content Contributor Extensions Widgets and Generic Resource");
        }
        // The widget template runs before the generic-resource and widget-inclusion checks below,
        // and a failed status returns before any of them.
        status = ConfigSpaceActionMgr.this.processTemplate("/com/garderen/upgrade/features/core/v74/template/upgradecce_widgets_cfg.xml");

        if (!status.isOK())
        {
          return status;
        }

        // Builds the parent id for generic resources from the stage's resources config id plus "/"
        // plus the generic-resource node name. For example, "res" with a node name "gr" gives
        // "res/gr", and cceId below becomes "res/gr/VgnExtCont".
        String genResId = new StringBuilder().append(ConfigSpaceActionMgr.this.getMgmtStageComponent().getResourcesCfgId()).append("/").append(GenericResourceComponent.NODE_NAME).toString();

        String cceId = new StringBuilder().append(genResId).append("/").append("VgnExtCont").toString();

        // Looked up by the resource name "VgnExtContributor". A null result means the resource is
        // missing and its nodes are created below.
        GenericResourceComponent cceGenResComp = (GenericResourceComponent)ConfigSpaceActionMgr.this.getMgmtStageComponent().getResource(GenericResourceComponent.NODE_NAME, "VgnExtContributor");

        if (cceGenResComp == null)
        {
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(genResId).append(" to ").append(cceId).toString());
          }
          // The parent inclusion must be made before the nested one, because the second
          // association uses cceId as its parent.
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(genResId, cceId, ConfigRelation.PHYSICAL_INCLUSION);

          // Forms the nested child by appending "/" and the node name to cceId again; with the
          // example above, this gives "res/gr/VgnExtCont/gr".
          String nodeName = new StringBuilder().append(cceId).append("/").append(GenericResourceComponent.NODE_NAME).toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(cceId).append(" to ").append(nodeName).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(cceId, nodeName, ConfigRelation.PHYSICAL_INCLUSION);
        }

        // The system extension widgets are fetched once and reused for all fifteen widget checks
        // below. widgetExtId is the widget container id plus "/ext", the parent for each widget
        // node.
        WidgetComponent[] wComps = vmcComp.getWidgetContainerComponent().getSysExtWidgetComponents();

        String widgetExtId = new StringBuilder().append(vmcComp.getWidgetContainerComponent().getConfigId()).append("/").append("ext").toString();

        // Each of the fifteen widget blocks that follow checks one widget by display name and, if
        // it is missing, includes widgetExtId plus a fixed "/widget-..." suffix. A container id
        // "W" gives "W/ext/widget-CCECMultiS" for this first block.
        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Content Multiselect CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCECMultiS").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Check Box CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCECheckbox").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Content Select CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCEContSel").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Content Relator CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCEContent").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Data Multiselect CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCEDataMul").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Data Select CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCEDataSel").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Date Selector CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCEDateSele").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        // The display name is checked exactly as written, including the "!", so a widget
        // registered under a slightly different name would be included again.
        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "EditLive! for Java CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCEEditLiv").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Hidden CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCEHidden").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Password CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCEPasswor").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Radio Button CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCERadiobut").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Relator CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCERelator").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Static Select CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCEStaticS").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Text Area CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCETextAre").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        // Last widget check. No template runs between these inclusions and the extension-module
        // branch below.
        if (!ConfigSpaceActionMgr.this.isWidgetPresent(wComps, "Text Field CCE"))
        {
          String nodeId = new StringBuilder().append(widgetExtId).append("/widget-CCETextFie").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(widgetExtId).append(" to ").append(nodeId).toString());
          }
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetExtId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
        }

        // extModulesInstalled was computed near the start of doStep, before any of the templates
        // ran.
        if (extModulesInstalled)
        {
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Upgrade Type Specs and Widgets in Mgmt Console for Dynamic Portal, Dynamic Site, and Render Module");
          }
          // In the upgrade branch, the extension-module template runs first, so the type-spec,
          // view-template and resource checks below see what it created.
          status = ConfigSpaceActionMgr.this.processTemplate("/com/garderen/upgrade/features/core/v74/template/upgradeextmodulevmc_cfg.xml");

          if (!status.isOK())
          {
            return status;
          }

          // tsrExtId is the parent for both type-spec inclusions; for example, "T" gives
          // "T/ts-ContentSel" and "T/ts-DispView".
          String tsrExtId = vmcComp.getTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getConfigId();

          TypeSpecificationComponent contentSelComp = vmcComp.getTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getTypeSpecificationComponent("Presentation Content Select Content Component");

          // A null component means no type spec with that display name exists in the extension
          // registry.
          if (contentSelComp == null)
          {
            String contentSelId = new StringBuilder().append(tsrExtId).append("/ts-ContentSel").toString();

            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(tsrExtId).append(" to ").append(contentSelId).toString());
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(tsrExtId, contentSelId, ConfigRelation.PHYSICAL_INCLUSION);
          }

          TypeSpecificationComponent displayViewComp = vmcComp.getTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getTypeSpecificationComponent("Presentation Display View");

          if (displayViewComp == null)
          {
            String displayViewId = new StringBuilder().append(tsrExtId).append("/ts-DispView").toString();

            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(tsrExtId).append(" to ").append(displayViewId).toString());
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(tsrExtId, displayViewId, ConfigRelation.PHYSICAL_INCLUSION);
          }

          // Unlike the system button bars, this check uses the extension view-template container
          // and its own id as the parent.
          ViewTemplateComponent[] extVTRComps = vmcComp.getViewTemplateRegistryComponent().getExtVTRContainerComponent().getViewTemplateComponents();

          if (!ConfigSpaceActionMgr.this.isVTPresent(extVTRComps, "Default Buttons for Content Component"))
          {
            String vtrExtId = vmcComp.getViewTemplateRegistryComponent().getExtVTRContainerComponent().getConfigId();

            String extStdButtonBarId = new StringBuilder().append(vtrExtId).append("/vt-StdButtCC").toString();

            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Creating Config Space physical inclusion of ").append(vtrExtId).append(" to ").append(extStdButtonBarId).toString());
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(vtrExtId, extStdButtonBarId, ConfigRelation.PHYSICAL_INCLUSION);
          }

          // Looked up again on the management stage after the inclusions above. If it is null, the
          // properties update is skipped, and the branch ends without error.
          GenericResourceComponent resComp = (GenericResourceComponent)mgmtStageComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtContributor");

          if (resComp != null)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Found CCE Generic Resource VgnExtContributor");
            }
            // The resource data is held as properties-format text. It is loaded into a Properties
            // object so that one key can be changed while the others stay as they are.
            String propsValue = resComp.getData();

            ByteArrayInputStream propsBodyStream = new ByteArrayInputStream(propsValue.getBytes());

            Properties cceProps = new Properties();
            cceProps.load(propsBodyStream);
            if (cceProps != null)
            {
              if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
                ConfigSpaceActionMgr.cat.debug("CCE resource has existing set of properties");
              }
              // Two cases follow: a key that already exists gets the bundle added to its list,
              // while a missing key is created holding only the bundle name.
              if (cceProps.containsKey("wcm.widget.validationBundle"))
              {
                if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
                  ConfigSpaceActionMgr.cat.debug("CCE resource has as an existing key for wcm.widget.validationBundle");
                }
                // Example: an existing value "a.Msgs" becomes
                // "a.Msgs,com.garderen.ext.templating.TemplatingWidgetMsgs". The new bundle is
                // appended after a comma unless already listed, and existing entries are kept.
                String oldValue = (String)cceProps.get("wcm.widget.validationBundle");

                // The split pattern removes spaces around each comma, so "a.Msgs ,
                // com.garderen.ext.templating.TemplatingWidgetMsgs" already counts as containing
                // the bundle. In that case oldValue is written back unchanged, which means
                // repeated runs do not add it twice.
                String newValue = Arrays.asList(oldValue.trim().split("\\s*,\\s*")).contains("com.garderen.ext.templating.TemplatingWidgetMsgs") ? oldValue : new StringBuilder().append(oldValue).append(",").append("com.garderen.ext.templating.TemplatingWidgetMsgs").toString();

                cceProps.setProperty("wcm.widget.validationBundle", newValue);

                if (ConfigSpaceActionMgr.cat.isDebugEnabled())
                  ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("CCE resource key for validation messages has been updated with ").append(newValue).toString());
              }
              else
              {
                // With no existing key, the value is the bundle name alone, with no leading comma.
                cceProps.setProperty("wcm.widget.validationBundle", "com.garderen.ext.templating.TemplatingWidgetMsgs");

                if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
                  ConfigSpaceActionMgr.cat.debug("CCE validation resource key and validation bundle name has been set as key=wcm.widget.validationBundlevalue=com.garderen.ext.templating.TemplatingWidgetMsgs");
                }
              }

              // The whole loaded set is written back, so every other key in the resource keeps its
              // value. The result goes into the DATA variable and replaces the old text.
              String value = ConfigComponent.propsToString(cceProps);

              resComp.setVariableValue(GenericResourceComponent.DATA, value);
            }
          }
        }
        else {
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("CPS is not configured, removing the CPS TSR, VTR and WC nodes.");
          }

          // In the cleanup branch, the ids are built the same way as in the upgrade branch: the
          // extension registry id plus a fixed suffix. For example, "T" gives "T/ts-Template" and
          // "T/ts-RootChanne".
          String tsrExtId = vmcComp.getTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getConfigId();

          String tmpltCfgId = new StringBuilder().append(tsrExtId).append("/ts-Template").toString();

          String rootChnlCfgId = new StringBuilder().append(tsrExtId).append("/ts-RootChanne").toString();

          // Becomes true as soon as any one of the six deletions succeeds, and decides whether to
          // commit at the end.
          boolean nodesDeleted = false;

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Deleting Presentation Template node:").append(tmpltCfgId).toString());
          }
          // Each deletion has its own try, so a node that is missing or fails to delete only logs
          // at debug level, and the remaining deletions still run.
          try
          {
            ConfigSpaceActionMgr.this.getIConfigSpace().deleteNode(tmpltCfgId);
            nodesDeleted = true;
          }
          catch (Exception ex)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Could not delete Presentation Template node, this node may not be present.");
            }
          }

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Deleting Root Channel node:").append(rootChnlCfgId).toString());
          }
          try
          {
            ConfigSpaceActionMgr.this.getIConfigSpace().deleteNode(rootChnlCfgId);
            nodesDeleted = true;
          }
          catch (Exception ex)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Could not delete Root Channel node, this node may not be present.");
            }
          }

          // The two view-template node ids are built from the extension view-template container
          // id, not from the type-spec registry id used above.
          String vtrConfigId = vmcComp.getViewTemplateRegistryComponent().getExtVTRContainerComponent().getConfigId();

          String vtContentCfgId = new StringBuilder().append(vtrConfigId).append("/vt-Content").toString();

          String vtSiteContentCfgId = new StringBuilder().append(vtrConfigId).append("/vt-SiteConten").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Deleting VTR Content node:").append(vtContentCfgId).toString());
          }
          try
          {
            ConfigSpaceActionMgr.this.getIConfigSpace().deleteNode(vtContentCfgId);
            nodesDeleted = true;
          }
          catch (Exception ex)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Could not delete VTR Content node, this node may not be present.");
            }
          }
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Deleting VTR Site Content node:").append(vtSiteContentCfgId).toString());
          }
          try
          {
            ConfigSpaceActionMgr.this.getIConfigSpace().deleteNode(vtSiteContentCfgId);
            nodesDeleted = true;
          }
          catch (Exception ex)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Could not delete VTR Site Content node, this node may not be present.");
            }
          }

          // Rebuilds the same container-plus-"/ext" id that the widget inclusions used, so the
          // widget nodes deleted here sit under the same parent.
          String wcConfigId = new StringBuilder().append(vmcComp.getWidgetContainerComponent().getConfigId()).append("/").append("ext").toString();

          String wcPageFormatId = new StringBuilder().append(wcConfigId).append("/widget-PageFormat").toString();

          String wcQueryXmlId = new StringBuilder().append(wcConfigId).append("/widget-QueryXMLWi").toString();

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Deleting WC Page Format node:").append(wcPageFormatId).toString());
          }
          try
          {
            ConfigSpaceActionMgr.this.getIConfigSpace().deleteNode(wcPageFormatId);
            nodesDeleted = true;
          }
          catch (Exception ex)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Could not delete WC Page Format node, this node may not be present.");
            }
          }

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug(new StringBuilder().append("Deleting WC QueryXMLWi node:").append(wcQueryXmlId).toString());
          }
          try
          {
            ConfigSpaceActionMgr.this.getIConfigSpace().deleteNode(wcQueryXmlId);
            nodesDeleted = true;
          }
          catch (Exception ex)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Could not delete WC QueryXMLWi node, this node may not be present.");
            }

          }

          // This is the only commit call in doStep; it runs only when at least one node was
          // deleted. The upgrade branch and the steps before it make no commit call in this
          // method.
          if (nodesDeleted) {
            ConfigSpaceActionMgr.this.getIConfigSpace().commit(true);
          }
        }
        // Every non-OK template status has already returned, so at this point the status holds the
        // OK result of the last template processed.
        return status;
      }
      catch (Exception ex) {
        // Any exception thrown in the step, including a failed properties load or a failed
        // association, becomes an error status. Changes made before the exception stay in the
        // config space until undoStep reverts them.
        return ConfigStatus.createError(ex);
      }
    }

    /**
     * Calls revert on the same config space that doStep changed. A failure while reverting comes
     * back as an error status instead of being thrown.
     */
    public ConfigStatus undoStep()
    {
      try {
        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Reverting the config space changes");
        }
        ConfigSpaceActionMgr.this.getIConfigSpace().revert();
      } catch (Exception ce) {
        return ConfigStatus.createError(ce);
      }
      return ConfigStatus.getOK();
    }
  }
}
