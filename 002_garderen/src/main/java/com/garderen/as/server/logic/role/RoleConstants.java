package com.garderen.as.server.logic.role;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSCapabilities;

/**
 * Constants for roles.
 */
public class RoleConstants {
  /**
   * Default capability set
   */
  public static final Capability[] DEFAULT_CAPABILITIES = {
          CMSCapabilities.ADD,
          CMSCapabilities.CREATE_RECORD,
          CMSCapabilities.CREATE_RECORD_SOURCE,
          CMSCapabilities.CREATE_WF_PAYLOAD,
          CMSCapabilities.DELETE,
          CMSCapabilities.DEPLOY_AND_UNDEPLOY,
          CMSCapabilities.MANAGE_WF_PROCESS,
          CMSCapabilities.MODIFY_ACL,
          CMSCapabilities.MODIFY_WF_PAYLOAD,
          CMSCapabilities.MODIFY,
          CMSCapabilities.PROMOTE_AND_DEMOTE,
          CMSCapabilities.READ,
          CMSCapabilities.SNAPSHOT_CONTENT,
  };
}
