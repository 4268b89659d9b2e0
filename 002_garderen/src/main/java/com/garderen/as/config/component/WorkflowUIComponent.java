/*
 * Wraps the "vmc.workflow" configuration component, reading its variables through the inherited
 * getVariableValue. It also normalizes the global task editor URI so that a blank or quote-only
 * value comes back as null.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.util.MsgObject;

public class WorkflowUIComponent extends ASBaseComponent {

  /** The type of this component. */
  public static final String TYPE_STR = "vmc.workflow";

  public WorkflowUIComponent(String configId, IConfigSpaceCS configSpace) {
    super(configId, WorkflowUIComponent.TYPE_STR, configSpace, "vmc.workflow.");
  }
  
  public MsgObject getLabelMsgObj() {
    return ConfigComponentMsg.getMsgObject("76");
  }
  
  /** {@inheritDoc} */
  public String getVariableValue(String varName) throws ConfigException {
    return super.getVariableValue(varName);
  }
  
  public static final String GLOBAL_TASK_EDITOR_URI = "GLOBAL_TASK_EDITOR_URI";
  
  public static final String DEFAULT_GLOBAL_TASK_EDITOR_URI = "/task/editor/default";
  
  /** Returns the configured task editor URI, or null if it is empty or consists only of quotes. */
  public String getGlobalTaskEditorUri() throws ConfigException {
    String taskURI = getVariableValue(GLOBAL_TASK_EDITOR_URI);
    // Starts true, so the loop only has to find one non-quote character to disprove it. A value of
    // two quote characters keeps it true and yields null, while a value of quote, /x, quote sets
    // it false and is returned unchanged, quotes included.
    boolean allQuotes = true;
    if (taskURI != null && taskURI.length() > 0) {
      for (int i = 0; i < taskURI.length(); i++) {
        char c = taskURI.charAt(i);
        if (c != '"') {
          allQuotes = false;
          break;
        }
      }
      if (allQuotes)
        return null;
      else 
        return taskURI;
    }
    // Reached when the variable value is null or has zero length.
    return null;
  }
  
}
