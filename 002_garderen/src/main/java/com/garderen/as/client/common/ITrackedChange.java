/*
 * Records one change: the tracked property, its value before the change and the change context,
 * each set and read separately.
 */
package com.garderen.as.client.common;

public abstract interface ITrackedChange
{
  public abstract void setProperty(ITrackedProp property);

  public abstract ITrackedProp getProperty();

  public abstract void setOriginalValue(Object originalValue);

  public abstract Object getOriginalValue();

  public abstract void setChangeContext(IChangeContext changeContext);

  public abstract IChangeContext getChangeContext();
}
