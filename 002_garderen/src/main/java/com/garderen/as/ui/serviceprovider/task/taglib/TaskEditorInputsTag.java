/*
 * Specializes VgnWorkflowInputOutputDataTag for the task editor's inputs region, returning from
 * two protected methods the JSP path to render and the request-attribute key.
 */
package com.garderen.as.ui.serviceprovider.task.taglib;

public class TaskEditorInputsTag extends com.garderen.as.ui.common.selectors.workflow.tag.VgnWorkflowInputOutputDataTag {

    public static final String TASK_EDITOR_INPUTS_REGION_REQ_PARAM = "TaskEditorInputsRegionReqParam";
    private static final String TASK_EDITOR_INPUTS_REGION_JSP = "/secure/tags/TaskEditorInputsRegion.jsp";

    protected String getRenderJSP() {
      return TASK_EDITOR_INPUTS_REGION_JSP;
    }

    protected String getReqParamKey() {
      return TASK_EDITOR_INPUTS_REGION_REQ_PARAM;
    }
}
