// PWSActivityBundle:
// what the engine tells of an activity instance (and its task) in one call.
package com.garderen.pws.client.processengine;

import java.io.Serializable;
import java.util.Date;
import java.util.Properties;

public class PWSActivityBundle implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String processInstId;
  private final String processInstName;
  private final String activityInstName;
  private final String description;
  private final int activityType;
  private final int programActivityType;
  private final int priority;
  private final Date startTime;
  private final Date endTime;
  private final Date timeoutTime;
  private final Date effectiveTimeoutTime;
  private final String taskId;
  private final String taskResource;
  private final int taskState;
  private final Properties definitionProperties;

  public PWSActivityBundle(String processInstId, String processInstName, String activityInstName, String description, int activityType, int programActivityType, int priority, Date startTime, Date endTime, Date timeoutTime, Date effectiveTimeoutTime, String taskId, String taskResource, int taskState, Properties definitionProperties)
  {
    this.processInstId = processInstId;
    this.processInstName = processInstName;
    this.activityInstName = activityInstName;
    this.description = description;
    this.activityType = activityType;
    this.programActivityType = programActivityType;
    this.priority = priority;
    this.startTime = startTime;
    this.endTime = endTime;
    this.timeoutTime = timeoutTime;
    this.effectiveTimeoutTime = effectiveTimeoutTime;
    this.taskId = taskId;
    this.taskResource = taskResource;
    this.taskState = taskState;
    this.definitionProperties = definitionProperties;
  }

  public String getProcessInstId() { return processInstId; }
  public String getProcessInstName() { return processInstName; }
  public String getActivityInstName() { return activityInstName; }
  public String getDescription() { return description; }
  public int getActivityType() { return activityType; }
  public int getProgramActivityType() { return programActivityType; }
  public int getPriority() { return priority; }
  public Date getStartTime() { return startTime; }
  public Date getEndTime() { return endTime; }
  public Date getTimeoutTime() { return timeoutTime; }
  public Date getEffectiveTimeoutTime() { return effectiveTimeoutTime; }
  public String getTaskId() { return taskId; }
  public String getTaskResource() { return taskResource; }
  public int getTaskState() { return taskState; }
  public Properties getDefinitionProperties() { return definitionProperties; }
}
