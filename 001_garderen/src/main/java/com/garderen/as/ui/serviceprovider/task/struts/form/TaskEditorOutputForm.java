/*
 * Form entry for one task output. It adds a workflow data type and a required flag to the name,
 * value and description kept by TaskEditorInputForm. It derives the control name from a fixed
 * prefix plus the name, and turns submitted date and time strings into the Date stored as the
 * value.
 */
package com.garderen.as.ui.serviceprovider.task.struts.form;

import com.garderen.cms.client.common.WfDataType;
import com.garderen.util.VgnLocale;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TaskEditorOutputForm extends TaskEditorInputForm implements Serializable
{
    /**
     * getOutputControlName prepends this to the name, so an output named "approver" gets the
     * control name "vgn_task_output_approver".
     */
    public static final String TASK_OUTPUT_PREFIX = "vgn_task_output_";

    public static final String DATE_FORMAT_PATTERN = "MM/dd/yy";

    public static final String TIME_FORMAT_PATTERN = "HH:mm";

    public static final String DATE_PREFIX = "DATE_";

    public static final String TIME_PREFIX = "TIME_";

    private WfDataType type;

    private boolean required;

    public TaskEditorOutputForm()
    {
        super();
    }

    public TaskEditorOutputForm(String name, Object value, String description, WfDataType type, boolean required)
    {
        super(name, value, description);
        setType(type);
        setRequired(required);
    }

    public static String getPrefix()
    {
        return TASK_OUTPUT_PREFIX;
    }

    public String getOutputControlName()
    {
        return TASK_OUTPUT_PREFIX + getName();
    }

    public WfDataType getType()
    {
        return this.type;
    }

    /**
     * Requires a type to be set first, since toString is called on it; after the no-argument
     * constructor this throws NullPointerException.
     */
    public String getTypeString()
    {
        return this.getType().toString();
    }

    public void setType(WfDataType newType)
    {
        this.type = newType;
    }

    public boolean isRequired()
    {
        return required;
    }

    public void setRequired(boolean required)
    {
        this.required = required;
    }

    // Parses the date and optional time strings into the value; an empty date sets the value to null
    public void setDateValue(String dateStr, String timeStr) throws java.text.ParseException
    {
        // Stays null when the date string is null or empty, in which case the time string is
        // ignored and the value is cleared.
        Date date = null;

        if (dateStr != null && dateStr.length() > 0)
        {
            if (timeStr != null && timeStr.length() != 0)
            {
                // Date and time are joined with one space to line up with the combined "MM/dd/yy
                // HH:mm" pattern, parsed in the VgnLocale locale.
                SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_PATTERN + " " + TIME_FORMAT_PATTERN, VgnLocale.getLocale());
                date = df.parse(dateStr + " " + timeStr);
            }
            else
            {
                SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_PATTERN, VgnLocale.getLocale());
                date = df.parse(dateStr);
            }
        }

        // A ParseException from either branch skips this call, so bad input keeps the previous
        // value.
        setValue(date);

    }
}
