/*
 * Prepares and starts a project removal job. Each found project gets one step labelled with its
 * name, holding a single RemoveProjectTreeController action built from the raw id string.
 * runBackgroundProcess is the entry point: it creates the executor under a fresh sequence id,
 * fills it, applies the caller's chunk settings, starts the sequence and returns that id to the
 * caller.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.projectremover;

import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.projectremover.RemoveProjectTreeController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEExecutor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.util.Locale;

public class RemoveProjectExecutor extends BEExecutor
{
  private static final long serialVersionUID = 7816211282924686302L;
  /**
   * Passing DEFAULT_CHUNKSIZE to runBackgroundProcess keeps the same chunk size 30 that initData
   * sets.
   */
  public static final int DEFAULT_CHUNKSIZE = 30;
  public static final int DEFAULT_CHUNKINTERVAL = 1;
  private static final String TYPE_NAME = "Delete Project";
  private static final String STEP_ID = "removeProject";

  public static String runBackgroundProcess(String[] projectIds, int chunkSize, int chunkInterval, Locale locale)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    String id = VirtualActionSequence.generateId();
    RemoveProjectExecutor executor = new RemoveProjectExecutor(id);
    // The locale is set before initData, which localizes the title for the process name.
    executor.setLocale(locale);
    executor.initData(projectIds);
    // Chunk settings must follow initData, since initData sets chunk size 30 and would overwrite a
    // value set earlier.
    executor.setChunkSize(chunkSize);
    executor.setChunkInterval(chunkInterval);
    executor.runVirtualActionSequence();

    return id;
  }

  public RemoveProjectExecutor(String id)
  {
    super(id);
  }

  public String getTypeName() {
    return "Delete Project";
  }

  /**
   * A null array queues nothing, unknown ids are skipped, and the title picks message 153 whenever
   * more than one id is given, even if some were not found.
   */
  public void initData(Object inputObject)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    super.initData(inputObject);

    setChunkSize(30);

    String[] projectIds = (String[])inputObject;
    String firstProjectName = null;
    if (projectIds != null) {
      for (String projectId : projectIds) {
        Project p = Project.findById(new ObjectId(projectId));
        if (p != null) {
          if (firstProjectName == null) {
            firstProjectName = p.getProjectData().getName();
          }

          VirtualActionStep step = 
            getVirtualActionSequence().createStep("removeProject", BEUIMsg.getMsgObject("118", p.getProjectData().getName()));

          // The controller receives the original id string rather than the ObjectId built from it.
          addVirtualAction(new RemoveProjectTreeController(projectId, step));
        }
      }

      MsgObject formTitle = projectIds.length > 1 ? 
        BEUIMsg.getMsgObject("153", firstProjectName) : 
        BEUIMsg.getMsgObject("152", firstProjectName);
      setProperty("beProcessName", OmnibusOpDef.getDefaultDisplayName(formTitle.localize()));
      setProperty("___formTitle", formTitle);
    }
  }
}
