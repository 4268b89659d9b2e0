package com.garderen.as.ui.serviceprovider.task.struts.form;

import java.io.Serializable;

/**
 * A task input: the process data name, its value and its description.
 */
public class TaskEditorInputForm implements Serializable
{
    private String name;
    private Object value;
    private String description;

    public TaskEditorInputForm()
    {
    }

    public TaskEditorInputForm(String name, Object value, String description)
    {
        this.name = name;
        this.value = value;
        this.description = description;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
