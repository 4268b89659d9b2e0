/*
 * A boolean metric that raises ERROR whenever its value differs from an expected default and
 * INFORMATION otherwise; null and Throwable values are handled by Metric.evaluate() before
 * evaluate(Object) is reached.
 */
package com.garderen.as.server.monitor;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.util.MsgObject;

public class BooleanMetric extends Metric
{
  private boolean defaultValue = true;
  
  public boolean getDefaultValue()
  {
    return this.defaultValue;
  }
  
  protected void setDefaultValue(boolean defaultValue)
  {
    this.defaultValue = defaultValue;
  }
  
  protected Class getType()
  {
    return Boolean.class;
  }
  
  /**
   * Needs a valid value: a null value makes the unboxing throw, and a stored Throwable makes the
   * cast throw.
   */
  public boolean getBooleanValue()
  {
    return ((Boolean)getValue()).booleanValue();
  }
  
  public BooleanMetric(String name, MsgObject displayName, MsgObject description, boolean defaultValue)
  {
    super(name, displayName, description);
    setDefaultValue(defaultValue);
  }
  
  public BooleanMetric(String name, MsgObject displayName, MsgObject description, String alarmKey, boolean defaultValue)
  {
    super(name, displayName, description, alarmKey);
    setDefaultValue(defaultValue);
  }
  
  protected AlarmLevel evaluate(Object value)
  {
    Boolean booleanValue = (Boolean)value;
    // Example with defaultValue true: a value of false gives ERROR, and a value of true gives
    // INFORMATION.
    if (booleanValue.booleanValue() != getDefaultValue()) {
      return AlarmLevel.ERROR;
    }
    return AlarmLevel.INFORMATION;
  }
}
