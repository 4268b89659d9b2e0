/*
 * Upgrades a stored configuration space in place as a single undoable action step.
 * getActionStepMgr wraps one UpgradeConfigSpace step in a manager created in ROLLBACK_ON_FAILURE
 * mode. Its doStep runs four templates in a fixed order and fills gaps with physical-inclusion
 * associations for absent type specs, view templates and a widget. It also adjusts variables and
 * resource data, merges content-instance and static-file XML when both extension kinds are
 * present, and detaches listeners. Any exception becomes an error status, and undoStep answers by
 * reverting the whole config space rather than single edits.
 */
package com.garderen.upgrade.features.core.v80;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.TypeSpecificationRegistryComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.config.mgr.ConfigureCCEActionMgr;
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
import java.util.Properties;

/**
 * Upgradable action manager whose whole job is done by the inner step. The constants below are id
 * suffixes and names used to find type-spec nodes under the external type-spec container. Both
 * content-instance name constants hold "Content Instance", and both static-file id constants hold
 * "/ts-StaticFile", so the two lookups in each pair hit the same node.
 */
public class ConfigSpaceActionMgr extends ContentMgmtActionMgr
  implements IUpgradableActionMgr
{
  private static final ContextLogger cat = LoggingManager.getContextLogger(ConfigSpaceActionMgr.class.getName());

  public static final String CPS_FRIENDLY_URL_ELEMENT_NAME = "button";

  public static final String CCE_CONTENT_INSTANCE_TYPE_SPEC_NAME = "Content Instance";

  public static final String TEMPLATING_CONTENT_INSTANCE_TYPE_SPEC_NAME = "Content Instance";

  public static final String CCE_TSR_XML = "XML";

  /**
   * Id suffix of a static-file node that the upgrade deletes when found. It is appended to the
   * external container id, so a container "E" gives "E/ts-Stat2".
   */
  public static final String OLD_CPS_STATIC_FILE_TYPE_SPEC_ID = "/ts-Stat2";

  public static final String CCE_STATIC_FILE_TYPE_SPEC_ID = "/ts-StaticFile";

  public static final String CPS_STATIC_FILE_TYPE_SPEC_ID = "/ts-StaticFile";

  public static final String CONTENT_INSTANCE_TYPE_SPEC_ID = "/ts-ContentIns";

  public void setAppServerClient(AppServerClient p_appServerClient)
  {
  }

  public void setContainedActionMgrs(ActionMgrBase[] p_actionMgrs)
  {
  }

  /**
   * Builds a fresh manager on every call, holding only the UpgradeConfigSpace step.
   */
  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr asm = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    asm.addStep(new UpgradeConfigSpace());
    return asm;
  }

  /**
   * Lists the same four template resources that doStep passes to processTemplate, so a change to
   * one list needs the other. Index 2 is only processed when external modules are installed.
   */
  public String[] getTemplateNames()
  {
    String[] strs = new String[4];

    strs[0] = "/com/garderen/upgrade/features/core/v80/template/upgradevmc_cfg.xml";

    strs[1] = "/com/garderen/upgrade/features/core/v80/template/upgradecce_widgets_cfg.xml";

    strs[2] = "/com/garderen/upgrade/features/core/v80/template/upgradeextmodulevmc_cfg.xml";
    strs[3] = "/com/garderen/cms/config/template/cmsglobal_cfg.xml";

    return strs;
  }

  /**
   * Inner (non-static) class, so it reads the outer constants and logger directly.
   */
  class UpgradeConfigSpace extends ActionStep
  {
    /**
     * Name of a variable removed from the VMC component right after the vmc upgrade template has
     * run.
     */
    private static final String PERSONALIZED_HOME_PAGE_ENABLED = "PERSONALIZED_HOME_PAGE_ENABLED";

    UpgradeConfigSpace()
    {
      super(1);

      // The description comes from the message catalog entry keyed "320", given the full version
      // string as its argument.
      setDescription(ConfigMsg.getMsgObject("320", VersionInfo.getInstance800().getFullVersion()));
    }

    /**
     * Runs the upgrade in a fixed order: cmsglobal template, vmc template, system type specs and
     * view templates, variables, external-module branch, contributor properties, widgets template,
     * XML merges, cleanup. Each non-OK template status is returned at once, so later edits are
     * skipped. Any thrown exception is turned into an error status by the outer catch.
     */
    public ConfigStatus doStep()
    {
      ConfigStatus status = ConfigStatus.getOK();
      try
      {
        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Performing initial " + VersionInfo.getInstance800().getFullVersion() + " config space changes to the DB for Content Mgmt Services");
        }

        IConfigSpaceCS cfgSpace = getIConfigSpace();
         CSComponent csComp = getCSComponent();
        CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
        // The VMC id is built by plain concatenation. If the CMServices config id is "C", this
        // addresses "C/vmc".
        VMCComponent vmcComp = new VMCComponent(cmsComp.getCMSProduct().getCMServices().getConfigId() + "/" + "vmc", cfgSpace);

        AppSvcsComponent appsvcsComp = getMgmtAppSvcsComponent();
        StageComponent mgmtStageComp = getMgmtStageComponent();
        CDSComponent mgmtCdsComp = getMgmtCDSComponent();

        // External modules count as installed when a generic resource named "VgnExtTemplating
        // Resource" exists on either the management stage or the management CDS. This flag gates
        // the ext-module template, the static-file cleanup and the XML merge.
        boolean extModulesInstalled = (mgmtStageComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null) || (mgmtCdsComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null);

        IAgentContext agentContext = cmsComp.getCSAgent().getAgentContext();

        String newInstallDir = agentContext.getInstallationDirectory();

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Updating the installation directory variable for the Config Server");
        }

        // The installation directory reported by the agent is written into the config server's
        // INSTALLDIR variable before any template is processed.
        csComp.setVariableValue(CSComponent.INSTALLDIR, newInstallDir);

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Adding the CMS Global Config component");
        }

        // This is the first template. A failure returns its status unchanged, leaving the steps
        // after it undone.
        status = processTemplate("/com/garderen/cms/config/template/cmsglobal_cfg.xml");

        if (!status.isOK()) {
          return status;
        }

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Upgrade to 8.0 Type Specs and Widgets in Mgmt Console");
        }

        // The vmc template runs before the system containers are read below. Nodes it creates are
        // therefore already in the arrays and are not linked again.
        status = processTemplate("/com/garderen/upgrade/features/core/v80/template/upgradevmc_cfg.xml");

        if (!status.isOK()) {
          return status;
        }
        // remove extra variable
        vmcComp.removeVariable(PERSONALIZED_HOME_PAGE_ENABLED);
        // Add container and type spec nodes
        String tsrSysId = vmcComp.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getConfigId();
        // This array is fetched once and never refreshed, so every presence check below sees the
        // container as it was before this block. For each absent name, a child id is built as
        // container id plus a suffix (container "S" gives "S/ts-OpCont") and attached by physical
        // inclusion.
        TypeSpecificationComponent[] sysTSComps = vmcComp.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getTypeSpecificationComponents();
        if (!isTSRPresent(sysTSComps, "Omnibus Operation Container"))
        {
          // add type spec
          String id = tsrSysId + "/ts-OpCont";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
          }
          getIConfigSpace().createAssociation(tsrSysId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        // The same check-and-attach pattern repeats for each operation type spec. Adding one more
        // means one more block with its own display name and id suffix.
        if (!isTSRPresent(sysTSComps, "Omnibus Operation"))
        {
          // add type spec
          String id = tsrSysId + "/ts-Op";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
          }
          getIConfigSpace().createAssociation(tsrSysId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        if (!isTSRPresent(sysTSComps, "Omnibus Operation Completed"))
        {
          // add type spec
          String id = tsrSysId + "/ts-OpCompl";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
          }
          getIConfigSpace().createAssociation(tsrSysId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        if (!isTSRPresent(sysTSComps, "Omnibus Operation Stopped"))
        {
          // add type spec
          String id = tsrSysId + "/ts-OpStop";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
          }
          getIConfigSpace().createAssociation(tsrSysId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        if (!isTSRPresent(sysTSComps, "Omnibus Operation Failed"))
        {
          // add type spec
          String id = tsrSysId + "/ts-OpFail";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
          }
          getIConfigSpace().createAssociation(tsrSysId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        if (!isTSRPresent(sysTSComps, "Omnibus Operation Aborted"))
        {
          // add type spec
          String id = tsrSysId + "/ts-OpAbort";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
          }
          getIConfigSpace().createAssociation(tsrSysId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        if (!isTSRPresent(sysTSComps, "Omnibus Operation Processing"))
        {
          // add type spec
          String id = tsrSysId + "/ts-OpProc";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
          }
          getIConfigSpace().createAssociation(tsrSysId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        if (!isTSRPresent(sysTSComps, "Omnibus Operation VAS Completed"))
        {
          // add type spec
          String id = tsrSysId + "/ts-OpComplVAS";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
          }
          getIConfigSpace().createAssociation(tsrSysId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        if (!isTSRPresent(sysTSComps, "Omnibus Operation VAS Stopped"))
        {
          // add type spec
          String id = tsrSysId + "/ts-OpStopVAS";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
          }
          getIConfigSpace().createAssociation(tsrSysId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        if (!isTSRPresent(sysTSComps, "Omnibus Operation VAS Failed"))
        {
          // add type spec
          String id = tsrSysId + "/ts-OpFailVAS";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
          }
          getIConfigSpace().createAssociation(tsrSysId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        if (!isTSRPresent(sysTSComps, "Omnibus Operation VAS Aborted"))
        {
          // add type spec
          String id = tsrSysId + "/ts-OpAbortVAS";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
          }
          getIConfigSpace().createAssociation(tsrSysId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        if (!isTSRPresent(sysTSComps, "Omnibus Operation VAS Processing"))
        {
          // add type spec
          String id = tsrSysId + "/ts-OpProcVAS";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
          }
          getIConfigSpace().createAssociation(tsrSysId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        // The two virtual-action type specs follow the same pattern under the same system
        // container.
        if (!isTSRPresent(sysTSComps, "Virtual Actions Report"))
        {
          // add type spec
          String id = tsrSysId + "/ts-VACont";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
          }
          getIConfigSpace().createAssociation(tsrSysId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        if (!isTSRPresent(sysTSComps, "Virtual Action"))
        {
          // add type spec
          String id = tsrSysId + "/ts-VA";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + id);
          }
          getIConfigSpace().createAssociation(tsrSysId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        // View templates use the same pattern against the system view-template container. They are
        // matched by name and attached with "/vt-..." suffixes.
        String sysVTRId = vmcComp.getViewTemplateRegistryComponent().getSystemVTRContainerComponent().getConfigId();
        ViewTemplateComponent[] sysVTComps = vmcComp.getViewTemplateRegistryComponent().getSystemVTRContainerComponent().getViewTemplateComponents();
        if (!isVTPresent(sysVTComps, "Omnibus Operation Container"))
        {
          // add view template
          String id = sysVTRId + "/vt-OpContBar";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + sysVTRId + " to " + id);
          }
          getIConfigSpace().createAssociation(sysVTRId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        if (!isVTPresent(sysVTComps, "Virtual Actions Report Toolbar"))
        {
          // add view template
          String id = sysVTRId + "/vt-VAContBar";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + sysVTRId + " to " + id);
          }
          getIConfigSpace().createAssociation(sysVTRId, id,
            ConfigRelation.PHYSICAL_INCLUSION);
        }
        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Adding MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE config variable");
        }

        // Created only when no value exists, so running the upgrade again keeps any value already
        // set. The default is "20".
        if (cmsComp.getVariableValue("MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE") == null)
        {
          cmsComp.createVariable("MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE", "20");
        }

        // These start as null and stay null when a lookup finds nothing or a branch is skipped.
        // The merge conditions later test them for null before use.
        TypeSpecificationComponent cpsCIComp=null;
        TypeSpecificationComponent cceCIComp=null;
        TypeSpecificationComponent cceSFComp=null;
        TypeSpecificationComponent cpsSFComp=null;

        TypeSpecificationRegistryComponent.ExtTSRContainerComponent extTSRComp=null;

        String cpsCIXml = null;
        String cceSFXml = null;
        String cpsSFXml = null;
        String cceCIXml = null;

        // This external container comes from the management app-services VMC, not from vmcComp
        // built above. All static-file and content-instance lookups use it.
        extTSRComp = appsvcsComp.getVMCComponent().getTypeSpecificationRegistryComponent().getExtTSRContainerComponent();

        // Container id "E" gives "E/ts-StaticFile".
        String sfConfigId = extTSRComp.getConfigId() + CCE_STATIC_FILE_TYPE_SPEC_ID;

        cat.debug("fetching tsr for static file id " + sfConfigId);

        //get cceSFXml for ts-StaticFile
        cceSFComp = getStaticFileComponent( sfConfigId, appsvcsComp );

        // Here, being configured means only that the static-file type spec was found in the
        // external container. That single result drives the later association and merge decisions.
        boolean isCceConfigured = false;

        if (cceSFComp != null)
        {
          cat.debug("found tsr for static file id " + sfConfigId);
          cat.debug("CCE is configured");
          cceSFXml = cceSFComp.getXML();
          isCceConfigured = true;
        }
        else
        {
          cat.debug("tsr for static file id  " + sfConfigId + " is null");
          cat.debug("CCE is not configured");
        }

        if (extModulesInstalled)
        {

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("C for Dynamic Portal, Dynamic Site, and Render Module");
          }
          // The ext-module template runs before the content-instance and static-file lookups
          // below, so those lookups see what it adds. A failure returns its status at once.
          status = processTemplate("/com/garderen/upgrade/features/core/v80/template/upgradeextmodulevmc_cfg.xml");
          if (!status.isOK()) {
            return status;
          }

          cat.debug("fetching tsr for content instance " + sfConfigId);

          // This lookup is by display name, not by id.
          cpsCIComp = extTSRComp.getTypeSpecificationComponent(TEMPLATING_CONTENT_INSTANCE_TYPE_SPEC_NAME);

          if(cpsCIComp != null)
          {
            cat.debug("found tsr for content instance " + sfConfigId);
            cpsCIXml = cpsCIComp.getXML();
          }

          //get cpsSFXml for ts-StaticFile
          String cpsSFConfigId=extTSRComp.getConfigId() +  CPS_STATIC_FILE_TYPE_SPEC_ID;
          cat.debug("fetching tsr for static file id " + cpsSFConfigId);
          // cpsSFConfigId equals sfConfigId because both suffix constants are "/ts-StaticFile".
          // This is a second lookup of the same id, done after the ext-module template.
          cpsSFComp = getStaticFileComponent(cpsSFConfigId,appsvcsComp);

          if(cpsSFComp != null)
          {
            cat.debug("Found new CPS tsr for static file with id  " +  cpsSFConfigId);
            cpsSFXml = cpsSFComp.getXML();
          }
          // Without braces, the if guards only the createAssociation statement. The association is
          // made only when the earlier static-file lookup found nothing.
          if (!isCceConfigured)
          getIConfigSpace().createAssociation(extTSRComp.getConfigId(),
            cpsSFConfigId, ConfigRelation.PHYSICAL_INCLUSION);

          //Remove ts-Stat2 if present
          String oldCpsSFConfigId = extTSRComp.getConfigId() + OLD_CPS_STATIC_FILE_TYPE_SPEC_ID;
          cat.debug("deleting old CPS tsr node " + oldCpsSFConfigId);
          // The same id scan is reused for the old "/ts-Stat2" node. It is deleted only when
          // present; otherwise the absence is just logged.
          TypeSpecificationComponent oldCpsSFComp = getStaticFileComponent(oldCpsSFConfigId,appsvcsComp);
          if(oldCpsSFComp != null)
          {
            oldCpsSFComp.delete();
          }
          else
          {
            cat.debug("Could not find tsr node " + oldCpsSFConfigId);
          }

        }

        //To remove wcmup.hierarchy.security.readrule property from CCE generic resource props
        GenericResourceComponent cceComp = (GenericResourceComponent)getMgmtStageComponent().getResource(GenericResourceComponent.NODE_NAME, "VgnExtContributor");
        // A missing VgnExtContributor resource is skipped with a log message rather than treated
        // as an error.
        if(cceComp !=null){
          cat.debug("Removing wcmup.hierarchy.security.readrule property from VgnExtContributor");
          Properties props=new Properties();
          String cceData=cceComp.getData();
          // The resource data is parsed as Java properties text so a single key can be removed
          // from it.
          props.load(new ByteArrayInputStream(cceData.getBytes()));
          if(props.containsKey("wcmup.hierarchy.security.readrule")){
               props.remove("wcmup.hierarchy.security.readrule");
          }
          // The data is written back from the properties object whenever the resource exists,
          // whether or not the key was present.
          cceComp.setVariableValue(GenericResourceComponent.DATA,ConfigComponent.propsToString(props));
        }
        else{
          cat.debug("Could not fetchVgnExtContributor generic resource. Will skip removing wcmup.hierarchy.security.readrule property.");
        }
        // Upgrade CCE extension widgets too
        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Upgrade 8.0 Content Contributor Extensions Widgets and Generic Resource");
        }
        // This template runs after the contributor resource edit, and its failure status is
        // returned as is.
        status = processTemplate("/com/garderen/upgrade/features/core/v80/template/upgradecce_widgets_cfg.xml");
        if (!status.isOK()) {
          return status;
        }
        WidgetComponent[] wComps = vmcComp.getWidgetContainerComponent().getSysExtWidgetComponents();
        // The widget ext container id is the widget container id plus "/ext". For container "W",
        // the new widget node is "W/ext/widget-CCEProjSel".
        String widgetExtId = vmcComp.getWidgetContainerComponent().getConfigId() + "/" + "ext";
        if (!isWidgetPresent(wComps, "Project Select CCE")) {
          String nodeId = widgetExtId + "/widget-CCEProjSel";
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
            ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + widgetExtId + " to " + nodeId);
          }
          getIConfigSpace().createAssociation(widgetExtId, nodeId,
            ConfigRelation.PHYSICAL_INCLUSION);
        }

        // Read after every template has run, using the same name value as the earlier templating
        // lookup.
        cceCIComp = extTSRComp.getTypeSpecificationComponent(CCE_CONTENT_INSTANCE_TYPE_SPEC_NAME);

        if(cceCIComp != null)
        {
          cceCIXml = cceCIComp.getXML();
        }


        if(!isCceConfigured && extModulesInstalled && cpsCIComp != null)
        {
          cpsCIComp.setVariableValue("XML",cpsCIXml);
        }

        String mergeCIXml = null;
        String mergeSFXml = null;
        // Merging happens only when both the static-file type spec and the external modules are
        // present. Each XML pair is merged only if both of its sides were read.
        if(isCceConfigured && extModulesInstalled)
        {
          ConfigureCCEActionMgr mergeMgr = new ConfigureCCEActionMgr();

          //check if the cce and cps content instance xml is not null and then do the persistence
          if( cceCIXml != null && cpsCIXml != null)
          {
            // The templating XML is passed first and the contributor XML second. An empty result
            // is turned into an exception, which the outer catch reports as an error status.
            mergeCIXml = mergeMgr.merge(cpsCIXml, cceCIXml);

            if("".equals(mergeCIXml))
            {
              cat.debug("Could not merge CPS and CCE ContentInstance xmls");
              throw new Exception("Error occurred while merging content-instance.xml for CCE and CPS.");
            }

            cat.debug("Successfully merged cce and cps content-instance tsr xml");
            cat.debug("The new CI xml is:\n " + mergeCIXml);

            cpsCIComp.setVariableValue("XML",mergeCIXml);

          }//end of if
          if(cceSFXml != null && cpsSFXml != null)
          {
            // Same merge rule for the static-file XML. After a successful merge, the static-file
            // node also gets its DISPLAY_NAME set to "Static File".
            mergeSFXml = mergeMgr.merge(cpsSFXml, cceSFXml);

            if("".equals(mergeSFXml))
            {
              cat.debug("Merged XML of StaticFile is null");
              throw new Exception("Error occurred while merging staticFile.xml for CCE and CPS.");
            }

            cat.debug("Successfully merged cce and cps static file tsr xml");
            cat.debug("The new static file xml is:\n " + mergeSFXml);

            cat.debug("setting xml value to" + cpsSFComp.getConfigId());
            cpsSFComp.setVariableValue("XML",mergeSFXml);

            //Set Static File display name
            cpsSFComp.setVariableValue("DISPLAY_NAME", "Static File");
          }//end of if
        }//end of merge process

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("CCE Configured  " + isCceConfigured);
          ConfigSpaceActionMgr.cat.debug("CPS Configured  " + extModulesInstalled);

        }

        String extTSRNode = extTSRComp.getConfigId();
        // Container "E" gives "E/ts-ContentIns".
        String ciCfgId = extTSRNode + CONTENT_INSTANCE_TYPE_SPEC_ID;


        // When neither extension kind is present, the content-instance node is deleted. A failed
        // delete is logged and ignored, because the node may already be absent.
        if(!isCceConfigured && !extModulesInstalled){

              try {
                ConfigSpaceActionMgr.cat.debug("Delete Content Instance cofig Id:" + ciCfgId);
                getIConfigSpace().deleteNode(ciCfgId);
              }
              catch (Exception ce) {
                ConfigSpaceActionMgr.cat.debug("Could not delete the Content Instance,this node may not be present.");
              }
        }

        // Remove the recent content event listeners

        EventContainerComponent ec = appsvcsComp.getEventContainerComponent();

        // The same listener class is removed from the Create, Delete and Update post-persistence
        // events of the app-services event container.
        EventComponent event = ec.getEventComponent("PostPersistence.Create");
        event.removeListener("com.garderen.as.server.event.RecentContentEventListener");

        event = ec.getEventComponent("PostPersistence.Delete");
        event.removeListener("com.garderen.as.server.event.RecentContentEventListener");

        event = ec.getEventComponent("PostPersistence.Update");
        event.removeListener("com.garderen.as.server.event.RecentContentEventListener");

        // Unlike the chunk-size variable above, this one is created with no prior check for an
        // existing value. Its value is "60".
        cmsComp.createVariable("MONITOR_SEARCH_INTERVAL", "60");
      }
      catch (Exception ex)
      {
        // Every exception from the edits above ends here as an error status. Changes already made
        // are left to undoStep's revert.
        return ConfigStatus.createError(ex);
      }
      // At this point status holds the result of the last template processed, the widgets
      // template.
      return status;
    }

    /**
     * Scans the external type-spec container, re-read on each call so it reflects earlier template
     * runs. It compares config ids case-insensitively and returns the first match, or null when
     * none matches. It is not limited to static files: the old "/ts-Stat2" node is found the same
     * way.
     */
    private TypeSpecificationComponent getStaticFileComponent(String  configID,AppSvcsComponent appsvcsComp)throws Exception
     {
       VMCComponent vmcComp = appsvcsComp.getVMCComponent();
       TypeSpecificationRegistryComponent tsrComp = vmcComp.getTypeSpecificationRegistryComponent();
       TypeSpecificationRegistryComponent.ExtTSRContainerComponent extTSRContainer = tsrComp.getExtTSRContainerComponent();
       TypeSpecificationComponent[] tsComponents =  extTSRContainer.getTypeSpecificationComponents();

       cat.debug("Static File ConfigID: " + configID);

       TypeSpecificationComponent tsComp = null;

       for(int ind=0;ind < tsComponents.length;ind++)
       {
         TypeSpecificationComponent temp = tsComponents[ind];
         if(temp.getConfigId().equalsIgnoreCase(configID))
         {
           cat.debug("Static File component exists");
           tsComp = temp;
           break;
         }
       }
       return tsComp;
     }//end of method

    /**
     * Undoes the step by reverting the whole config space, not by reversing individual edits. An
     * exception from revert is returned as an error status.
     */
    public ConfigStatus undoStep()
    {
      try
      {
        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
          ConfigSpaceActionMgr.cat.debug("Reverting the config space changes");
        }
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
