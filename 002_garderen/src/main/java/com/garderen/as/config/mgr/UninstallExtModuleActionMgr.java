/*
 * Uninstalls an extension module through local steps that each delegate to a base-class operation.
 * On the management stage the steps remove management console objects first, and on every stage
 * they remove listeners, remove resources, commit, and drop the schema. The console and listener
 * steps pass errors through but replace success with an INFO status carrying a fixed message.
 * verifyUninstallPrereqs blocks uninstall on the management stage while any CMS project path
 * contains VgnExtTemplating, and lists each such path in the error.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class UninstallExtModuleActionMgr
  extends ExtModuleActionMgrBase
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(UninstallExtModuleActionMgr.class.getName());

  public String getWizardName() {
    return "/com/garderen/as/config/wizard/uninstallextmod.xml";
  }




  public ActionStepMgr getActionStepMgr()
  {
    boolean isMgmtStage = false;
    try {
      // If the stage check throws, the exception is swallowed and the stage counts as
      // non-management, so the console-extension step is left out.
      isMgmtStage = isMgmtStage();
    } catch (ConfigException ex) {}


    ActionStepMgr mgr = new ActionStepMgr(3);

    if (isMgmtStage) {
      mgr.addStep(new RemoveImportedPackages());
    }
    mgr.addStep(new RemoveListeners());
    mgr.addStep(new RemoveResources());
    mgr.addStep(new ExtModuleActionMgrBase.CommitChanges());

    // Added after the commit step, so tables are dropped only once the config space changes are
    // committed.
    mgr.addStep(new DropSchema());

    return mgr;
  }




  class RemoveImportedPackages
    extends LocalActionStep
  {
    public RemoveImportedPackages() {
      super("Removing Mgmt Console Extensions");
    }

    public ConfigStatus doStep() {
      ConfigStatus status = UninstallExtModuleActionMgr.this.removeMgmtConsoleObjects();
      // An error passes through unchanged; success is replaced by an INFO status with message 339.
      if (status.isError()) {
        return status;
      }
      MsgObject mo = ConfigMsg.getMsgObject("339");
      return new ConfigStatus(ConfigStatusCode.INFO, mo);
    }
  }





  class RemoveListeners
    extends LocalActionStep
  {
    public RemoveListeners() {
      super("Removing Event Listeners");
    }

    public ConfigStatus doStep() {
      ConfigStatus status = UninstallExtModuleActionMgr.this.removeListeners();
      if (status.isError()) {
        return status;
      }
      // As with the console step, success becomes an INFO status, here with message 340.
      MsgObject mo = ConfigMsg.getMsgObject("340");
      return new ConfigStatus(ConfigStatusCode.INFO, mo);
    }
  }





  class RemoveResources
    extends LocalActionStep
  {
    public RemoveResources() {
      super("Removing Property and URL Path Prefix Resources");
    }

    public ConfigStatus doStep() {
      return UninstallExtModuleActionMgr.this.removeResources();
    }
  }




  class DropSchema
    extends LocalActionStep
  {
    public DropSchema() {
      super("Dropping Database Tables & Indexes");
    }

    public ConfigStatus doStep() {
      return UninstallExtModuleActionMgr.this.manageSchema(false);
    }
  }


  public ConfigStatus verifyUninstallPrereqs()
    throws ConfigException
  {
    if (isMgmtStage()) {
      try {
        ICMSOpsAgent cmsClient = new CMSOpsAgent();
        String errorText = null;
        String[] projectNames = cmsClient.getProjectPathList();
        // A null project list throws inside the try and comes back as an error status.
        for (int i = 0; i < projectNames.length; i++) {
          if (projectNames[i].indexOf("VgnExtTemplating") >= 0) {
            logger.debug("Found a templating project: " + projectNames[i]);
            // The header is set only on the first match, and each match appends a newline, a tab
            // and its path; two matches give the header plus two indented lines.
            if (errorText == null)
              errorText = "Unable to remove the Dynamic Portal, Dynamic Site, and Render modules. The manual steps to remove the all of the content instances, content types, and projects related to Dynamic Portal, Dynamic Site, and Render have not been completed. Refer to the 'Vignette Dynamic Portal Module and Vignette Dynamic Site Module Configuration Guide' for details on how to complete these steps. Once those steps have been completed, the following projects should no longer exist, and uninstall will be allowed to proceed:\n";
            errorText = errorText + "\n\t" + projectNames[i];
          }
        }

        if ((errorText != null) && (errorText.length() > 0)) {
          return ConfigStatus.createError(
            ConfigMsg.getMsgObject("149", errorText));
        }
      } catch (Exception ex) {
        return ConfigStatus.createError(ConfigException.getOne(this, ex));
      }
    }

    // Off the management stage no project check is made.
    return ConfigStatus.getOK();
  }
}
