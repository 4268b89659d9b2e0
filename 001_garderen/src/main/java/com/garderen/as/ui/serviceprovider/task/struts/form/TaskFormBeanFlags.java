/*
 * Seven independent booleans, all false on a new instance, that tell TaskFormBean.create which
 * sections to load. Each section has a set, has and clear method, and setAll turns every one on.
 * Payload and preview trigger the same loading in create, so either one alone is enough for
 * payload data.
 */
package com.garderen.as.ui.serviceprovider.task.struts.form;

/**
* The TaskFormBeanFlags is exactly what the name implies, a set of flags.  Each flag indicates which information
* is loaded into a TaskFormBean.
*/

public class TaskFormBeanFlags
{
    /**
     * With these defaults a fresh instance selects nothing, and create then fills only the task
     * id, state and editor style.
     */
    private boolean details = false;
    private boolean notes = false;
    private boolean outputs = false;
    private boolean inputs = false;
    private boolean payload = false;
    private boolean preview = false;
    private boolean authorization = false;

    public static final String FORM_KEY = "TaskFormBeanFlagsKey";

    // Turns on every flag
    public void setAll()
    {
        // Authorization is included, so a bean built with setAll also runs the current-user
        // assignment and authorization checks.
        details = true;
        notes = true;
        outputs = true;
        inputs = true;
        payload = true;
        preview = true;
        authorization = true;
    }

    public void setDetails()
    {
        this.details = true;
    }

    public boolean hasDetails()
    {
        return this.details;
    }

    /**
     * Clearing drops only this section and the other flags keep their values, so setAll followed
     * by clearDetails loads everything but details.
     */
    public void clearDetails()
    {
        this.details = false;
    }

    public void setNotes()
    {
        this.notes = true;
    }

    public boolean hasNotes()
    {
        return this.notes;
    }

    public void clearNotes()
    {
        this.notes = false;
    }

    public void setOutputs()
    {
        this.outputs = true;
    }

    public boolean hasOutputs()
    {
        return this.outputs;
    }

    public void clearOutputs()
    {
        this.outputs = false;
    }

    public void setInputs()
    {
        this.inputs = true;
    }

    public boolean hasInputs()
    {
        return this.inputs;
    }

    public void clearInputs()
    {
        this.inputs = false;
    }

    public void setPayload()
    {
        this.payload = true;
    }

    public boolean hasPayload()
    {
        return this.payload;
    }

    public void clearPayload()
    {
        this.payload = false;
    }

    public void setPreview()
    {
        this.preview = true;
    }

    public boolean hasPreview()
    {
        return this.preview;
    }

    public void clearPreview()
    {
        this.preview = false;
    }

    public void setAuthorization()
    {
        this.authorization = true;
    }

    public boolean hasAuthorization()
    {
        return this.authorization;
    }

    public void clearAuthorization()
    {
        this.authorization = false;
    }
}
