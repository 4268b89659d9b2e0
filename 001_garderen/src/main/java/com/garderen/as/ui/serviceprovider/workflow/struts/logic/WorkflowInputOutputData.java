/*
 * Form entry built on TaskEditorOutputForm that adds a read-only flag and exposes it as "disabled"
 * or an empty string for use in page markup.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.logic;

import com.garderen.as.ui.serviceprovider.task.struts.form.TaskEditorOutputForm;
import com.garderen.cms.client.common.WfDataType;

import java.io.Serializable;

/**
 *  Workflow IO property that can be marked read only.
 */
public class WorkflowInputOutputData extends TaskEditorOutputForm implements Serializable {
    public static final String STR_DISABLED = "disabled";

    private boolean readOnly = false;

    public WorkflowInputOutputData() {
        super();
    }

    /**
     * All values except readOnly go to the superclass constructor, and the flag is set afterwards
     * through the setter.
     */
    public WorkflowInputOutputData(String name, Object propertyValue, String subject, WfDataType displayType,
            boolean readOnly, boolean required) {
        super(name, propertyValue, subject, displayType, required);
        setReadOnly(readOnly);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Returns "disabled" when read-only and "" otherwise, so the result can be written straight
     * into a control's markup without a conditional.
     */
    public String getReadOnlyStr() {
        boolean myReadOnly = isReadOnly();
        return myReadOnly ? STR_DISABLED : "";
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    // Get the name to be used to access the input control
    public String getInputControlName() {
        // Prefix and name come from the superclass and are joined with no separator, so prefix
        // "x." and name "a" give "x.a".
        return getPrefix() + getName();
    }
}
