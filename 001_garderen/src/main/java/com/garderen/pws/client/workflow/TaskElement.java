// TaskElement: one element (value) of a task step.
package com.garderen.pws.client.workflow;

import com.garderen.pws.client.data.IDataValue;

public interface TaskElement
{
  IDataValue getDataValue();

  void setDataValue(IDataValue value);

  boolean isPresentationResult();
}
