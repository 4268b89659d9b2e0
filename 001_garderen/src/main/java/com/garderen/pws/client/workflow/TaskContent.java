// TaskContent: the steps a user completes for a task.
package com.garderen.pws.client.workflow;

import java.util.Collection;

public interface TaskContent
{
  Collection getSteps();
}
