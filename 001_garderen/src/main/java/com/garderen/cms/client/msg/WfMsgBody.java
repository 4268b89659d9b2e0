/*
 * Carries workflow notification data as named elements of the MsgBody base, stored under fixed
 * keys for the id, the modification and a value. The id is kept in its string form and rebuilt
 * with a new WfId on every read, so getId returns a fresh object, not the one passed to setId.
 */
package com.garderen.cms.client.msg;

import com.garderen.cms.client.common.WfId;

import java.io.Serializable;

/**
 * The class is the MsgBody implementation designed for messages passed to 
 * workflow for processing.
 *
 */
public class WfMsgBody extends MsgBody implements Serializable {

  public static final String PROCESS_SCOPE = "Process";
  public static final String ACTIVITY_SCOPE = "Activity";
  public static final String STATE_MODIFICATION = "State";
  public static final String DATA_MODIFICATION = "Data";
  public static final String ASSIGNMENT_MODIFICATION = "Assignment";
  public static final String USER_RESOURCE = "User";
  public static final String GROUP_RESOURCE = "Group";
  public static final String ROLE_RESOURCE = "Role";
  
  public static final String NOTIFICATION_BODY_WORKFLOW_MODIFICATION = "vgn.notification.body.wf.modification";
  public static final String NOTIFICATION_BODY_WORKFLOW_ID = "vgn.notification.body.wf.id";
  public static final String NOTIFICATION_BODY_WORKFLOW_VALUE = "vgn.notification.body.wf.value";
  
  public void setId(WfId id) {
    // A null id fails here with a NullPointerException, since toString is called on it.
    putElement(NOTIFICATION_BODY_WORKFLOW_ID, id.toString());
  }
  
  public WfId getId() {
    return new WfId((String) getElement(NOTIFICATION_BODY_WORKFLOW_ID));
  }
  
  public void setValue(String value) {
    putElement(NOTIFICATION_BODY_WORKFLOW_VALUE, value);
  }
  
  public String getValue() {
    return (String) getElement(NOTIFICATION_BODY_WORKFLOW_VALUE);
  }
  
  public void setModification(String modification) {
    putElement(NOTIFICATION_BODY_WORKFLOW_MODIFICATION, modification);
  }

  public String getModification() {
    return (String) getElement(NOTIFICATION_BODY_WORKFLOW_MODIFICATION);
  }
}
