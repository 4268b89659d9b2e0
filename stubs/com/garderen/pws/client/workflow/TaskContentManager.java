// Stand-in for the process workflow server (PWS) client library's com.garderen.pws.client.workflow.TaskContentManager: reads the
// content of a task from the engine. No workflow engine is part of this installation, so there is no content
// to read.
package com.garderen.pws.client.workflow;

import java.rmi.RemoteException;

public class TaskContentManager
{
  private TaskPK task;

  public void setTask(TaskPK task) throws RemoteException
  {
    this.task = task;
  }

  public TaskContent getTaskContent() throws RemoteException
  {
    throw new RemoteException("No workflow engine to read the content of task " + task + " from");
  }
}
