// ITaskNotifier: is told when a task is assigned to a user.
package com.garderen.pws.client.workflow;

public interface ITaskNotifier
{
  void notify(String taskID, String userName);
}
