package com.garderen.as.server.monitor;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.util.MsgObject;

/**
 * A metric with a boolean value.
 *
 * @see com.garderen.as.server.monitor.Metric
 */
public class BooleanMetric extends Metric
{

  /**
   * Returns the type of metric value.
   *
   * @return the type - Boolean
   */
  protected Class getType()
  {
      return Boolean.class;
  }
  
  /**
   * Returns the metric value.
   *
   * @return the metric value (boolean)
   */
  public boolean getBooleanValue() {
    // getValue must return a Boolean; any other type makes the cast fail.
    return ((Boolean)getValue()).booleanValue();
  }
  
  /**
   * Constructs the metric.
   *
   * @param aName the name of the metric,
   * @param aDisplayName the pretty name of the metric
   * @param aDescription the description of the metric
   * @param defaultValue the default value
   * @see com.garderen.util.MsgObject
   */
  public BooleanMetric(String aName, MsgObject aDisplayName, MsgObject aDescription, boolean defaultValue)
  {
    super(aName, aDisplayName, aDescription);
	// Field initializers run right after super returns and before this line, so the initializer of
	// defaultValue cannot overwrite the value set here.
	setDefaultValue(defaultValue);
  }
	  
  /**
   * Constructs the metric.
   *
   * @param aName the name of the metric,
   * @param aDisplayName the pretty name of the metric
   * @param aDescription the description of the metric
   * @param alarmKey the key of the alarm content used for generating an alarm
   * @param defaultValue the default value
   * @see com.garderen.util.MsgObject
   */
  public BooleanMetric(String aName, MsgObject aDisplayName, MsgObject aDescription, String alarmKey, boolean defaultValue)
  {
    super(aName, aDisplayName, aDescription, alarmKey);
	setDefaultValue(defaultValue);
  }
  
  /**
   * Constructs the metric.
   *
   * @param aName the name of the metric,
   * @param aDisplayName the pretty name of the metric
   * @param aDescription the description of the metric
   * @param defaultValue the default value
   * @param nonDefaultAlarmLevel the alarm level generated when the result of calling getValue()  isn't the default
   * @see com.garderen.util.MsgObject
   */
  public BooleanMetric(String aName, MsgObject aDisplayName, MsgObject aDescription, boolean defaultValue, AlarmLevel nonDefaultAlarmLevel)
  {
	this(aName, aDisplayName, aDescription, defaultValue);
    // The other constructors leave the non-default level at ERROR.
    setNonDefaultAlarmLevel(nonDefaultAlarmLevel);
  }
  
  
  /**
   * Returns the alarm level for the given value.
   *
   * @param value a Boolean object containing the latest snapshot value of the metric
   * @return the AlarmLevel
   */
  protected AlarmLevel evaluate(Object value) {
  	//if the value is the default value, alarm level is INFORMATION, else it's the non-default alarm level.
  	Boolean booleanValue = (Boolean) value;
  	// There are only two outcomes: a value equal to the default gives INFORMATION, and any other
  	// value gives the non-default level. With default true and value false that is ERROR, unless
  	// another level was passed in.
  	if (booleanValue.booleanValue() != getDefaultValue()) {
		return getNonDefaultAlarmLevel();
  	} else {
  	  	return AlarmLevel.INFORMATION;  	    		
  	}
  }

  /**
   * gets the defaultValue value for this BooleanMetric.
   * @return the defaultValue value for this BooleanMetric.
   */
  public boolean getDefaultValue()
  {
    return defaultValue;
  }

  /**
   * sets the defaultValue value for this BooleanMetric.
   * @param defaultValue the defaultValue value for this BooleanMetric.
   */
  private void setDefaultValue(boolean defaultValue)
  {
    this.defaultValue = defaultValue;
  }
  private boolean defaultValue = true;
  
  /**
   * gets the nonDefaultAlarmLevel value for this BooleanMetric.
   * @return the nonDefaultAlarmLevel value for this BooleanMetric.
   */
  public AlarmLevel getNonDefaultAlarmLevel()
  {
    return nonDefaultAlarmLevel;
  }

  /**
   * sets the nonDefaultAlarmLevel value for this BooleanMetric.
   * @param alarmLevel the nonDefaultAlarmLevel value for this BooleanMetric.
   */
  private void setNonDefaultAlarmLevel(AlarmLevel alarmLevel)
  {
    nonDefaultAlarmLevel = alarmLevel;
  }
  private AlarmLevel nonDefaultAlarmLevel = AlarmLevel.ERROR;

}
