/*
 * Uninstalls Web Media Management. validateProperties rejects the uninstall when WMM is not
 * configured on the application services CDS component, or when verifyUninstallPrereqs fails. The
 * plan runs validation and then drops the schema, removes resources, removes the event listener on
 * the management stage only, and commits the config space. On the management stage
 * verifyUninstallPrereqs blocks uninstall while any production stage's CDS still has WMM
 * configured. It also blocks it while any CMS project path contains VgnWebMediaManagement. Each
 * check builds the error text from every match it finds.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.context.ContextLogger;
import com.garderen.wmm.util.WMMUtil;

public class UninstallWMMActionMgr extends WMMActionMgrBase
{
  private static final ContextLogger logger = ContextLogger.getLogger(UninstallWMMActionMgr.class.getName());

  public String getWizardName() {
    return "/com/garderen/as/config/wizard/uninstallwmm.xml";
  }


  public ConfigStatus validateProperties()
  {
    try
    {
      // Message 418 is returned when WMM is not configured, before the prerequisite checks run.
      if (!WMMUtil.isWMMConfigured(getAppSvcsComponent().getCDSComponent())) {
        ConfigStatus status = ConfigStatus.createError(ConfigMsg.getMsgObject("418"));
        if (status.isError()) {
          logger.debug("Web Media Management is not configured");
          return status;
        }
      }
    } catch (ConfigException ce) {
      return ConfigStatus.createError(ce);
    }


    try
    {
      ConfigStatus status = verifyUninstallPrereqs();
      if (status.isError()) {
        // Logs the localized message 415, loaded through this class's loader, then returns the
        // prerequisite status unchanged.
        logger.debug(ConfigMsg.getMsgObject(getClass().getClassLoader(), "415").localize());

        return status;
      }
    } catch (ConfigException ce) {
      return ConfigStatus.createError(ce);
    }

    return ConfigStatus.getOK();
  }


  public ActionStepMgr getActionStepMgr()
  {
    boolean isMgmtStage = false;
    try {
      isMgmtStage = isMgmtStage();
    } catch (ConfigException ex) {
      // The failure is logged and the stage counts as non-management, so the listener step is left
      // out.
      logger.error(ex, ex);
    }


    ActionStepMgr mgr = new ActionStepMgr(3);
    mgr.addStep(new ValidateProperties());

    // The schema is dropped right after validation, before resources are removed and before the
    // commit.
    mgr.addStep(new DropSchema());
    mgr.addStep(new RemoveResources());
    if (isMgmtStage) {
      mgr.addStep(new RemoveListener());
    }
    mgr.addStep(new CommitChanges());

    return mgr;
  }




  class ValidateProperties
    extends LocalActionStep
  {
    public ValidateProperties() {
      super("Performing Web Media Management Validations");
    }

    public ConfigStatus doStep() {
      return UninstallWMMActionMgr.this.validateProperties();
    }
  }





  class RemoveListener
    extends LocalActionStep
  {
    public RemoveListener() {
      super("Removing Web Media Management Event Listener");
    }

    public ConfigStatus doStep() {
      // Calls registerListener with false; this step is added only on the management stage.
      return UninstallWMMActionMgr.this.registerListener(false);
    }
  }





  class RemoveResources
    extends LocalActionStep
  {
    public RemoveResources() {
      super("Removing Web Media Management resources");
    }

    public ConfigStatus doStep() {
      return UninstallWMMActionMgr.this.removeResources();
    }
  }




  class CommitChanges
    extends LocalActionStep
  {
    public CommitChanges() {
      super("Committing Configuration Space Changes");
    }

    public ConfigStatus doStep() {
      try {
        UninstallWMMActionMgr.this.getIConfigSpace().commit(true);
      }
      catch (Exception ex) {
        return ConfigStatus.createError(ConfigException.getOne(this, ex));
      }

      return ConfigStatus.getOK();
    }
  }




  class DropSchema
    extends LocalActionStep
  {
    public DropSchema() {
      super("Dropping Web Media Management Database Tables & Indexes");
    }

    public ConfigStatus doStep() {
      String resName;
      try {
        // The management stage uses the DB resource name configured for WMM; any other stage uses
        // the fixed name "AppSvcs Resource".
        resName = UninstallWMMActionMgr.this.isMgmtStage() ? WMMUtil.getConfiguredDBResourceName() : "AppSvcs Resource";
      }
      catch (ConfigException ce) {
        return ConfigStatus.createError(ce);
      }


      return UninstallWMMActionMgr.this.manageSchema(false, resName);
    }
  }


  public ConfigStatus verifyUninstallPrereqs()
    throws ConfigException
  {
    if (isMgmtStage()) {
      try {
        IConfigSpaceCS cs = getIConfigSpace();
        String[] stageIds = getCSComponent().getCMSProduct().getCMSComponent().getStageIds();
        String wmmConfiguredDeliveryStages = "";
        for (String stageId : stageIds) {
          logger.debug("stageId=" + stageId);
          StageComponent stage = new StageComponent(stageId, cs);
          // Only production stages are checked, and each of their CDS ids is loaded as a
          // CDSComponent from the same config space.
          if (stage.isProductionStage()) {
            String[] cdsIds = stage.getCDSIds();
            for (String cdsId : cdsIds) {
              logger.debug("cdsId=" + cdsId);
              CDSComponent cds = new CDSComponent(cdsId, cs);
              if (WMMUtil.isWMMConfigured(cds)) {
                logger.debug("WMM configured for the delivery stage: " + cds.getConfigId());



                // Each configured CDS appends CRLF, a tab and its config id; CDS ids c1 and c2
                // give CRLF\tc1CRLF\tc2.
                wmmConfiguredDeliveryStages = wmmConfiguredDeliveryStages + WMMUtil.CRLF + "\t" + cds.getConfigId();
              }
            }
          }
        }

        if ((wmmConfiguredDeliveryStages != null) && (wmmConfiguredDeliveryStages.trim().length() > 0)) {
          // A configured delivery stage returns here, before the project scan, so only one kind of
          // blocker is reported per call.
          return ConfigStatus.createError(ConfigMsg.getMsgObject("423", wmmConfiguredDeliveryStages));
        }



        ICMSOpsAgent cmsClient = new CMSOpsAgent();
        String errorText = null;
        String[] projectNames = cmsClient.getProjectPathList();

        for (int i = 0; i < projectNames.length; i++) {
          if (projectNames[i].indexOf("VgnWebMediaManagement") >= 0) {
            logger.debug("Found a Web Media Management project: " + projectNames[i]);
            if (errorText == null)
            {
              // The header, message 415 followed by a colon and CRLF, is built only on the first
              // matching project.
              errorText = ConfigMsg.getMsgObject(getClass().getClassLoader(), "415").localize() + ":" + WMMUtil.CRLF;
            }
            errorText = errorText + "\n\t" + projectNames[i];
          }
        }

        if ((errorText != null) && (errorText.length() > 0)) {
          return ConfigStatus.createError(
            ConfigMsg.getMsgObject("149", errorText));
        }
      } catch (Exception ex) {
        // Any failure, including a null stage, CDS or project array, is returned as an error
        // status.
        return ConfigStatus.createError(ConfigException.getOne(this, ex));
      }
    }

    // Off the management stage the prerequisites always pass.
    return ConfigStatus.getOK();
  }
}
