package com.garderen.as.server.monitor;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * IMetric iface.
 *
 */
public interface IMetric extends Serializable
{

	/** The String that represents the value of an unavailable metric. */
	public static final String UNAVAILABLE = "unavailable";

 /**
   * Returns the unique key identification of this Metric
   *
   * @return a key
   */
  public String getName();

  /**
   * Returns the display name of this metric.
   *
   * @return the string associated with the display key.
   */
  public MsgObject getDisplayName();

  /**
   * Returns the description of this metric.
   * 
   * @return the string associated with the description key.
   */
  public MsgObject getDescription();

  /**
   * Returns the metric value.
   *
   * @return the metric value
   */
  public Object getValue();

  /**
   * Returns the metric display value.
   *
   * @return the metric display value
   */
  public String getDisplayValue();


  /**
   * Returns the current alarm level of this metric.
   *
   * @return the alarm level
   */
  public AlarmLevel evaluate();

  /**
   * Returns the key of the alarm content associated with this metric.
   *
   * @return the key of the alarm content
   */
  public String getAlarmKey();
  
  
}
