package com.garderen.patch.util.v16220;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.apps.console.ProgressControl;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.progress.LocalProgressPoster;
import com.garderen.config.csconfig.RegisterExtn;
import com.garderen.config.server.mgr.ActionMgr;
import com.garderen.config.server.mgr.CSEnv;
import com.garderen.config.util.ConfigLog;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.util.PatchVCMMgr;

import java.io.File;

/**
 * Patch utility that redeploys the content services EAR through
 * PatchVCMMgr, which also creates the patch in progress marker file and
 * sets the system state to pending update.
 */
public class PatchConfig
{
  static ContextLogger mCat = LoggingManager
                                  .getContextLogger(PatchConfig.class.getName());
  static String installDir, earFilePath, vcmWorkingDir;

  public static void main(String[] args)
  throws Exception
  {
  	// Logging is set up first so that every later step is recorded in patch.log.
  	ConfigLog.initializeLogging("patch.log", "debug");
  	// If com.garderen.installDir is unset, the EAR path starts with "null".
  	installDir = System.getProperty("com.garderen.installDir");
  	earFilePath = installDir +
        File.separatorChar + "lib" + File.separatorChar +
        "vcmserver" + File.separatorChar + "vgn-contentsvcs.ear";
  	
    // get the working directory for vcm server
    RegisterExtn registerExtn = new RegisterExtn();
    registerExtn.setInstallDirectory(installDir);
    // The working directory is needed before the marker step runs, because
    // createPatchInProgressMarker reads it back from com.garderen.workingDir.
    vcmWorkingDir = registerExtn.getWorkingDirectory();
    mCat.debug("VCM Working dir is : " + vcmWorkingDir);
    // setting the working dir so that it can be passed to action manager
    System.setProperty("com.garderen.workingDir", vcmWorkingDir);
    ConfigUtil.setHasDataSource(false);
    ConfigUtil.setContainerType("SERVLET");
    ActionMgr aMgr = new ActionMgr();
    PatchVCMMgr mgr = new PatchVCMMgr();
    // The manager and the environment are linked in both directions before doAction is called.
    mgr.setActionMgrEnv(aMgr);
    aMgr.setActionMgrBase(mgr);
    ProgressControl progress = new ProgressControl();
    CSEnv env = new CSEnv();

    mCat.debug("Setting the properties required for redeployment");
    // These three properties select the repair operation, the working directory and the EAR to
    // redeploy for the repair steps run by PatchVCMMgr.
    mgr.setPropertyValue("RepairOperation", "REDEPLOY_EAR");
    mgr.setPropertyValue("WorkingDir", vcmWorkingDir);
    mCat.debug("ear File Path is : " + earFilePath);
    mgr.setPropertyValue("EARFilePath", earFilePath);
    aMgr.setProgressPoster(new LocalProgressPoster(progress));
    aMgr.setCSEnv(env);

    ConfigStatus status = ConfigStatus.getOK();
    mCat.debug("Performing the Patch Operations");
    ConfigActionResult result = aMgr.doAction();
    status = result.getConfigStatus();
    ConfigStatusCode statusCode = status.getConfigStatusCode();
    // Only ERROR counts as failure. Any other status code falls through and the program ends
    // normally.
    if(statusCode == ConfigStatusCode.ERROR) {
      mCat.error("Error while applying the patch :: " + 
      		status.getDetailedMessage());
      //putting it on console.
      System.out.println(status.getDetailedMessage());
      // Exit code 1 tells the calling process that patching failed. The detailed message is also
      // printed to standard output.
      System.exit(1);
    }
    mCat.debug("Completed the Patch Operations successfully");
  }
}
