package com.garderen.as.ui.serviceprovider.task.struts.form;

import java.io.Serializable;

/**
 * One row of a task list: the task's id, name, process, owner and state, with its priority and
 * dates already formatted for display.
 */
public class TaskListForm implements Serializable
{
    private String taskId;
    private String taskName;
    private String processName;
    private String owner;
    private String priority;
    private String dueDate;
    private String description;
    private String state;
    private String taskEditorURI;
    private String completedDate;

    public String getTaskId()
    {
        return taskId;
    }

    public void setTaskId(String taskId)
    {
        this.taskId = taskId;
    }

    public String getTaskName()
    {
        return taskName;
    }

    public void setTaskName(String taskName)
    {
        this.taskName = taskName;
    }

    public String getProcessName()
    {
        return processName;
    }

    public void setProcessName(String processName)
    {
        this.processName = processName;
    }

    public String getOwner()
    {
        return owner;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    public String getPriority()
    {
        return priority;
    }

    public void setPriority(String priority)
    {
        this.priority = priority;
    }

    public String getDueDate()
    {
        return dueDate;
    }

    public void setDueDate(String dueDate)
    {
        this.dueDate = dueDate;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public String getTaskEditorURI()
    {
        return taskEditorURI;
    }

    public void setTaskEditorURI(String taskEditorURI)
    {
        this.taskEditorURI = taskEditorURI;
    }

    public String getCompletedDate()
    {
        return completedDate;
    }

    public void setCompletedDate(String completedDate)
    {
        this.completedDate = completedDate;
    }
}
