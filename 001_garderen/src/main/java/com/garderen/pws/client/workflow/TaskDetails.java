// TaskDetails: what the engine tells of a task.
package com.garderen.pws.client.workflow;

public interface TaskDetails
{
  String getCurrentResource();
}
