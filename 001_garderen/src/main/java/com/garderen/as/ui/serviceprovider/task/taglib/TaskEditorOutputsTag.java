package com.garderen.as.ui.serviceprovider.task.taglib;

import com.garderen.as.ui.common.selectors.workflow.tag.VgnWorkflowInputOutputDataTag;

public class TaskEditorOutputsTag extends VgnWorkflowInputOutputDataTag 
{
    // the name of the param to set with the task outputs bean
    public static final String TASK_EDITOR_OUTPUTS_REGION_REQ_PARAM =
        "TaskEditorOutputsRegionReqParam";

    // jsp region to include to render the task outputs.
    private static final String TASK_EDITOR_OUTPUTS_REGION_JSP =
        "/secure/tags/TaskEditorOutputsRegion.jsp";
    
    protected String getRenderJSP()
    {
        return TASK_EDITOR_OUTPUTS_REGION_JSP;
    }
    
    protected String getReqParamKey()
    {
        return TASK_EDITOR_OUTPUTS_REGION_REQ_PARAM;
    }
}
