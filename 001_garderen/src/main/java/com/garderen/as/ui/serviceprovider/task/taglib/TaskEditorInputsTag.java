package com.garderen.as.ui.serviceprovider.task.taglib;

import com.garderen.as.ui.common.selectors.workflow.tag.VgnWorkflowInputOutputDataTag;

public class TaskEditorInputsTag extends VgnWorkflowInputOutputDataTag 
{
    // the name of the param to set with the task inputs bean
    public static final String TASK_EDITOR_INPUTS_REGION_REQ_PARAM =
        "TaskEditorInputsRegionReqParam";

    // jsp region to include to render the task inputs.
    private static final String TASK_EDITOR_INPUTS_REGION_JSP =
        "/secure/tags/TaskEditorInputsRegion.jsp";
    
    protected String getRenderJSP()
    {
        return TASK_EDITOR_INPUTS_REGION_JSP;
    }
    
    protected String getReqParamKey()
    {
        return TASK_EDITOR_INPUTS_REGION_REQ_PARAM;
    }
}
