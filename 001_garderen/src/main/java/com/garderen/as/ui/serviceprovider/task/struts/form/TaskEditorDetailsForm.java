package com.garderen.as.ui.serviceprovider.task.struts.form;

import com.garderen.cms.client.common.WfPriority;

import java.io.Serializable;

/**
 * The details panel of the task editor: task and process names, descriptions and due dates,
 * and the task priority.
 */
public class TaskEditorDetailsForm implements Serializable
{
    private String taskName;
    private String taskDescription;
    private WfPriority priority;
    private String taskDueDate;
    private String processName;
    private String processDescription;
    private String processDueDate;

    public String getTaskName()
    {
        return taskName;
    }

    public void setTaskName(String taskName)
    {
        this.taskName = taskName;
    }

    public String getTaskDescription()
    {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription)
    {
        this.taskDescription = taskDescription;
    }

    public WfPriority getPriority()
    {
        return priority;
    }

    public void setPriority(WfPriority priority)
    {
        this.priority = priority;
    }

    public String getTaskDueDate()
    {
        return taskDueDate;
    }

    public void setTaskDueDate(String taskDueDate)
    {
        this.taskDueDate = taskDueDate;
    }

    public String getProcessName()
    {
        return processName;
    }

    public void setProcessName(String processName)
    {
        this.processName = processName;
    }

    public String getProcessDescription()
    {
        return processDescription;
    }

    public void setProcessDescription(String processDescription)
    {
        this.processDescription = processDescription;
    }

    public String getProcessDueDate()
    {
        return processDueDate;
    }

    public void setProcessDueDate(String processDueDate)
    {
        this.processDueDate = processDueDate;
    }
}
