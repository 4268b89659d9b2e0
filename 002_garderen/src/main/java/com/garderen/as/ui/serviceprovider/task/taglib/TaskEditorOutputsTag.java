/*
 * Specializes VgnWorkflowInputOutputDataTag for the task editor's outputs region, returning from
 * two protected methods the JSP path to render and the request-attribute key.
 */
package com.garderen.as.ui.serviceprovider.task.taglib;

public class TaskEditorOutputsTag extends com.garderen.as.ui.common.selectors.workflow.tag.VgnWorkflowInputOutputDataTag {

    public static final String TASK_EDITOR_OUTPUTS_REGION_REQ_PARAM = "TaskEditorOutputsRegionReqParam";
    private static final String TASK_EDITOR_OUTPUTS_REGION_JSP = "/secure/tags/TaskEditorOutputsRegion.jsp";

    protected String getRenderJSP() {
      return TASK_EDITOR_OUTPUTS_REGION_JSP;
    }

    protected String getReqParamKey() {
      return TASK_EDITOR_OUTPUTS_REGION_REQ_PARAM;
    }
}
