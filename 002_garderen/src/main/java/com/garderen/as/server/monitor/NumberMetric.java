/*
 * A numeric metric that compares its value, as a double, against inclusive warning and error
 * thresholds. Unset thresholds stay at Double.MAX_VALUE, so a metric built without them reports
 * INFORMATION for any value below that bound.
 */
package com.garderen.as.server.monitor;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.util.MsgObject;

public class NumberMetric
  extends Metric
{
  protected Class getType()
  {
    return Number.class;
  }
  
  private Number warningThreshold = Double.valueOf(Double.MAX_VALUE);
  
  public Number getWarningThreshold()
  {
    return this.warningThreshold;
  }
  
  protected void setWarningThreshold(Number warningThreshold)
  {
    this.warningThreshold = warningThreshold;
  }
  
  private Number errorThreshold = Double.valueOf(Double.MAX_VALUE);
  
  public Number getErrorThreshold()
  {
    return this.errorThreshold;
  }
  
  protected void setErrorThreshold(Number errorThreshold)
  {
    this.errorThreshold = errorThreshold;
  }
  
  public Number getNumberValue()
  {
    return (Number)getValue();
  }
  
  public NumberMetric(String name, MsgObject displayName, MsgObject description)
  {
    // The first three constructors use alarm key "58"; only the last one takes the key from the
    // caller.
    super(name, displayName, description, "58");
  }
  
  /**
   * Sets only the warning threshold; the error threshold stays at Double.MAX_VALUE.
   */
  public NumberMetric(String name, MsgObject displayName, MsgObject description, int warningThreshold)
  {
    super(name, displayName, description, "58");
    setWarningThreshold(Integer.valueOf(warningThreshold));
  }
  
  public NumberMetric(String name, MsgObject displayName, MsgObject description, int warningThreshold, int errorThreshold)
  {
    super(name, displayName, description, "58");
    setWarningThreshold(Integer.valueOf(warningThreshold));
    setErrorThreshold(Integer.valueOf(errorThreshold));
  }
  
  public NumberMetric(String name, MsgObject displayName, MsgObject description, String alarmKey, int warningThreshold, int errorThreshold)
  {
    super(name, displayName, description, alarmKey);
    setWarningThreshold(Integer.valueOf(warningThreshold));
    setErrorThreshold(Integer.valueOf(errorThreshold));
  }
  
  protected AlarmLevel evaluate(Object value)
  {
    Number number = (Number)value;
    // The error check comes first, so when warning >= error, ERROR wins. Example with warning 80
    // and error 95: 50 gives INFORMATION, 80 and 90 give WARNING, and 95 gives ERROR.
    if (number.doubleValue() >= getErrorThreshold().doubleValue()) {
      return AlarmLevel.ERROR;
    }
    if (number.doubleValue() >= getWarningThreshold().doubleValue()) {
      return AlarmLevel.WARNING;
    }
    return AlarmLevel.INFORMATION;
  }
}
