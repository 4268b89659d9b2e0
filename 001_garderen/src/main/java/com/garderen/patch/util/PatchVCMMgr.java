/*
 * Extends the repair action manager by adding two steps to the step manager the superclass builds.
 * One creates a .patch_in_progress marker file in the patches folder under the working directory;
 * the other sets the "System State" switch to the pending-update value. Both steps catch any
 * exception and return it as an error status instead of throwing. The marker path is read from the
 * com.garderen.workingDir system property, so that property must be set before the marker step
 * runs.
 */
package com.garderen.patch.util;

import com.garderen.as.client.common.SwitchState;
import com.garderen.as.server.logic.system.VcmSystemOpsUtil;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.csconfig.RepairVCMActionMgr;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class PatchVCMMgr extends RepairVCMActionMgr
{
  static ContextLogger mCat = LoggingManager
                                  .getContextLogger(PatchVCMMgr.class.getName());

  /**
   * Adds the marker step and then the state-update step to the manager the superclass returns, and
   * hands that same manager back.
   */
  public ActionStepMgr getActionStepMgr() 
  {
    ActionStepMgr mgr = super.getActionStepMgr();
    mgr.addStep(new CreateMarkerFile());
    mgr.addStep(new UpdateDBWithPatchState());
    return mgr;
  }

  /**
   * Wraps createPatchInProgressMarker; a marker that already exists also counts as success.
   */
  private class CreateMarkerFile extends com.garderen.config.client.mgr.ActionStep
  {
    CreateMarkerFile()
    {
      super(1);
      setDescription(new StringMsgObject("Creating .patch_in_progress marker file"));
    }
    public ConfigStatus doStep()
    {
      try 
      {
        mCat.debug("Creating patch in progress marker file");
        createPatchInProgressMarker();
        return ConfigStatus.getOK();
      } catch(Exception e)
      {
    	  // The stack trace is built only when debug is on, and the returned error carries just
    	  // the exception message, which can be null.
    	  if (mCat.isDebugEnabled())
    	  {
    		  StringWriter s = new StringWriter();
    		  e.printStackTrace(new PrintWriter(s));
    		  mCat.debug("Exception while creating the patchInProgress marker file " +
    		             s.toString());
    	  }
    	  return ConfigStatus.createError(new StringMsgObject(e.getMessage()));
      }
    }
  }
  /**
   * Sets the "System State" switch to the pending-update value through VcmSystemOpsUtil, turning a
   * failure into an error status in the same way as the marker step.
   */
  private class UpdateDBWithPatchState extends ActionStep
  {
    UpdateDBWithPatchState()
    {
      super(1);
      setDescription(new StringMsgObject("Updating Database with the patch state"));
    }
    public ConfigStatus doStep()
    {
      try 
      {
    	  VcmSystemOpsUtil.setSwitch("System State", 
    			                     SwitchState.PENDING_UPDATE_STR);
    	  mCat.debug("updated patch state to " + SwitchState.PENDING_UPDATE_STR + " in database");
    	  return ConfigStatus.getOK();
      } catch(Exception e)
      {
    	  if (mCat.isDebugEnabled())
    	  {
    	    StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        mCat.debug("Exception in updating the patch state " +
                   s.toString());
    	  }
    	  return ConfigStatus.createError(new StringMsgObject(e.getMessage()));
      }
    }
  }
  /**
   * Builds the path from the com.garderen.workingDir system property, so that property must be set
   * first. If it is unset, the path starts with "null". An existing marker is left untouched.
   * Missing parent directories are created. A failure to create the file is thrown to doStep,
   * which returns it as an error status.
   */
  private static void createPatchInProgressMarker() throws Exception
  {
     String patchesDir = System.getProperty("com.garderen.workingDir") +
                         File.separatorChar + "patches";
     File patchInProgressMarker = 
       new File(patchesDir, ".patch_in_progress");
     
     if (!patchInProgressMarker.exists())
     {
       mCat.debug("Creating patch in progress marker file: "
           + patchInProgressMarker.getPath());
       // The result of mkdirs is not checked; if the folder cannot be made, createNewFile throws
       // an IOException, which reaches doStep.
       if (!patchInProgressMarker.getParentFile().exists())
       {
         patchInProgressMarker.getParentFile().mkdirs();
       }
       patchInProgressMarker.createNewFile();
     }
  }
}
