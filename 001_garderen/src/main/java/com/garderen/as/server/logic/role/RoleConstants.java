/*
 * Holds a fixed list of thirteen capabilities, from ADD through SNAPSHOT_CONTENT, that the role
 * logic can use as its default grant set.
 */
package com.garderen.as.server.logic.role;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;

public class RoleConstants
{
  /**
   * A single shared array, so a change to any element is seen by every user of it.
   */
  public static final Capability[] DEFAULT_CAPABILITIES = {
      Capabilities.ADD, Capabilities.CREATE_RECORD,
      Capabilities.CREATE_RECORD_SOURCE, Capabilities.CREATE_WF_PAYLOAD,
      Capabilities.DELETE, Capabilities.DEPLOY_AND_UNDEPLOY,
      Capabilities.MANAGE_WF_PROCESS, Capabilities.MODIFY_ACL,
      Capabilities.MODIFY_WF_PAYLOAD, Capabilities.MODIFY,
      Capabilities.PROMOTE_AND_DEMOTE, Capabilities.READ,
      Capabilities.SNAPSHOT_CONTENT};
}
