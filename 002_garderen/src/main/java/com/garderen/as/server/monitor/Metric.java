/*
 * Base class for named monitoring metrics that hold one value, whose accepted type a subclass
 * fixes through getType(). setValue admits null, any Throwable, or an instance of that type.
 * evaluate(), getDisplayValue() and getAlarmKey() each branch on which of these is stored: null
 * reads as INACTIVE and "unavailable", a Throwable as WARNING and its message, and anything else
 * goes to evaluate(Object).
 */
package com.garderen.as.server.monitor;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public abstract class Metric
  implements IMetric
{
  private static final ContextLogger log = LoggingManager.getContextLogger(Metric.class);
  private String name;
  private MsgObject displayName;
  private MsgObject description;
  
  public String getName()
  {
    return this.name;
  }
  
  protected void setName(String name)
  {
    this.name = name;
  }
  
  public MsgObject getDisplayName()
  {
    return this.displayName;
  }
  
  protected void setDisplayName(MsgObject displayName)
  {
    this.displayName = displayName;
  }
  
  public MsgObject getDescription()
  {
    return this.description;
  }
  
  protected void setDescription(MsgObject description)
  {
    this.description = description;
  }
  
  protected Class getType()
  {
    return Object.class;
  }
  
  private Object value = null;
  
  public Object getValue()
  {
    return this.value;
  }
  
  public void setValue(Object value)
  {
    assertAssignable(value);
    this.value = value;
  }
  
  private String alarmKey = "57";
  
  public String getAlarmKey()
  {
    // The configured key is returned only while isValid() holds; a null value, or a Throwable when
    // getType() is narrower than Object, switches to the fixed fallback key.
    return isValid() ? this.alarmKey : "60";
  }
  
  protected void setAlarmKey(String alarmKey)
  {
    this.alarmKey = alarmKey;
  }
  
  public String getDisplayValue()
  {
    if (getValue() == null) {
      return "unavailable";
    }
    if ((getValue() instanceof Throwable)) {
      // getLocalizedMessage may itself return null, so the display value can be null for an
      // exception without a message.
      return ((Throwable)getValue()).getLocalizedMessage();
    }
    return getValue().toString();
  }
  
  public Metric(String name, MsgObject displayName, MsgObject description)
  {
    setName(name);
    setDisplayName(displayName);
    setDescription(description);
  }
  
  public Metric(String name, MsgObject displayName, MsgObject description, String alarmKey)
  {
    setName(name);
    setDisplayName(displayName);
    setDescription(description);
    setAlarmKey(alarmKey);
  }
  
  public boolean isValid()
  {
    // With the base type Object any non-null value is valid, Throwables included; subclasses that
    // narrow getType() make a stored Throwable invalid.
    return (getValue() != null) && (getType().isAssignableFrom(getValue().getClass()));
  }
  
  public AlarmLevel evaluate()
  {
    if (getValue() == null) {
      return AlarmLevel.INACTIVE;
    }
    if ((getValue() instanceof Throwable)) {
      return AlarmLevel.WARNING;
    }
    return evaluate(getValue());
  }
  
  protected AlarmLevel evaluate(Object value)
  {
    return AlarmLevel.INFORMATION;
  }
  
  protected void assertAssignable(Object value)
  {
    if (value == null) {
      return;
    }
    if ((value instanceof Throwable)) {
      return;
    }
    if (getType().isAssignableFrom(value.getClass())) {
      return;
    }
    String[] args = { value.getClass().getName(), getName() };
    MsgObject msg = ClientCommonMsg.getMsgObject("133", args);
    // A value of the wrong type is rejected with a runtime exception before the field is assigned,
    // so setValue leaves the old value in place.
    throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg);
  }
}
