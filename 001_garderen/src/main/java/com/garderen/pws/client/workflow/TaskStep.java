// TaskStep: one step of a task's content; locked while it is edited.
package com.garderen.pws.client.workflow;

public interface TaskStep
{
  void lock();

  void commit();

  TaskElement getElementByName(String name);
}
