// Stand-in for the process workflow server (PWS) client library's com.garderen.pws.client.workflow.TaskDetails: what the engine tells of a task.
package com.garderen.pws.client.workflow;

public interface TaskDetails
{
  String getCurrentResource();
}
