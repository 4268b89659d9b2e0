package com.garderen.as.server.logic.repository;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CapabilityMask;
import com.garderen.cms.client.common.CapabilityMaskEntry;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds one set of capabilities to check together for the current user, plus static tables that
 * map an object type and action to the capabilities it needs. Only the capabilities list is
 * serialized; the logger and all constants are static.
 */
public class CapabilityLogic implements Serializable {

  private static final transient ContextLogger log = LoggingManager.getContextLogger(CapabilityLogic.class.getName());

  /**
   * list of caps
   */
  private List capabilities = new ArrayList();

  /**
   * AS admin cap
   */
  public static Capability[] AS_ADMIN_CAPABILITY = { CapabilityDefinition.createInstance("ADMINISTRATOR")
  };


  public static Capability VCM_ADD_CAPABILITY = CapabilityDefinition.createInstance("ADD");


  public static Capability VCM_CREATE_RECORD_CAPABILITY = CapabilityDefinition.createInstance("CREATE_RECORD");


  public static Capability VCM_CREATE_RECORD_SOURCE_CAPABILITY = CapabilityDefinition.createInstance("CREATE_RECORD_SOURCE");

  /**
   * VCM modify
   */
  public static Capability VCM_MODIFY_CAPABILITY = CapabilityDefinition.createInstance("MODIFY");


  /**
   * VCM delete
   */
  public static Capability VCM_DELETE_CAPABILITY = CapabilityDefinition.createInstance("DELETE");


  /**
   * VCM modify ACL
   */
  public static Capability VCM_MODIFY_ACL_CAPABILITY = CapabilityDefinition.createInstance("MODIFY_ACL");


  public static Capability VCM_CONTENT_TYPE_WRITE_CAPABILITY = CapabilityDefinition.createInstance("CONTENT_TYPE_WRITE");


  /**
   * Built directly with application name "AUTH" rather than through CapabilityDefinition.
   */
  public static Capability AUTH_MANAGE_CAPABILITY = new Capability("AUTH", "MANAGE_CAPABILITIES");


  public static Capability AUTH_DELAGATE_TO_ROLE = new Capability("AUTH", "DELEGATE_TO_ROLE");


  public static Capability VCM_SITE_READ_CAPABILITY = CapabilityDefinition.createInstance("SITE_READ");


  public static Capability VCM_SITE_WRITE_CAPABILITY = CapabilityDefinition.createInstance("SITE_WRITE");


  public static Capability VCM_SITE_PUBLISH_CAPABILITY = CapabilityDefinition.createInstance("SITE_PUBLISH");


  public static Capability VCM_CHANNEL_READ_CAPABILITY = CapabilityDefinition.createInstance("CHANNEL_READ");


  public static Capability VCM_CHANNEL_WRITE_CAPABILITY = CapabilityDefinition.createInstance("CHANNEL_WRITE");


  public static Capability VCM_CHANNEL_DELETE_CAPABILITY = CapabilityDefinition.createInstance("CHANNEL_DELETE");


  public static Capability VCM_MODIFY_CHANNEL_ASSOC_CAPABILITY = CapabilityDefinition.createInstance("MODIFY_CHANNEL_ASSOC");


  public static Capability VCM_SECURITY_WRITE_CAPABILITY = CapabilityDefinition.createInstance("SECURITY_WRITE");


  public static Capability VCM_SECURITY_READ_CAPABILITY = CapabilityDefinition.createInstance("SECURITY_READ");


  public static Capability VCM_OBJECT_TYPE_WRITE_CAPABILITY = CapabilityDefinition.createInstance("OBJECT_TYPE_WRITE");


  public static Capability VCM_WORKFLOW_SUPERVISOR_CAPABILITY = CapabilityDefinition.createInstance("WORKFLOW_SUPERVISOR");


  public static Capability VCM_CANCEL_WORKFLOW_CAPABILITY = CapabilityDefinition.createInstance("CANCEL_WF_PROCESS");


  public static Capability VCM_WORKFLOW_DEF_READ_CAPABILITY = CapabilityDefinition.createInstance("WORKFLOW_DEF_READ");


  public static Capability VCM_PROJECT_READ_CAPABILITY = CapabilityDefinition.createInstance("PROJECT_READ");


  public static Capability VCM_PROJECT_WRITE_CAPABILITY = CapabilityDefinition.createInstance("PROJECT_WRITE");


  public static Capability VCM_PROJECT_DELETE_CAPABILITY = CapabilityDefinition.createInstance("PROJECT_DELETE");


  public static Capability VCM_CREATE_STATIC_FILE_CAPABILITY = CapabilityDefinition.createInstance("CREATE_STATIC_FILE");


  public static Capability VCM_STATIC_FILE_READ_CAPABILITY = CapabilityDefinition.createInstance("STATIC_FILE_READ");


  public static Capability VCM_STATIC_FILE_WRITE_CAPABILITY = CapabilityDefinition.createInstance("STATIC_FILE_WRITE");


  public static Capability VCM_STATIC_FILE_DELETE_CAPABILITY = CapabilityDefinition.createInstance("STATIC_FILE_DELETE");


  public static Capability VCM_APPROVE = CapabilityDefinition.createInstance("APPROVE");

  /**
   * Each table below is indexed by action constant: row 0 is CREATE_ACTION, row 1 is
   * MODIFY_ACTION, row 2 is PUBLISH_ACTION. Reordering rows changes which capabilities an action
   * needs.
   */
  public static Capability[] CONTENT_TYPE_CREATE_CAPABILITIES = { VCM_CONTENT_TYPE_WRITE_CAPABILITY
  };

  public static Capability[] CONTENT_TYPE_MODIFY_CAPABILITIES = { VCM_CONTENT_TYPE_WRITE_CAPABILITY
  };

  public static Capability[][] CONTENT_TYPE_CAPABILITIES = { CONTENT_TYPE_CREATE_CAPABILITIES,
      CONTENT_TYPE_MODIFY_CAPABILITIES
  };

  public static Capability[] SITE_CREATE_CAPABILITIES = { VCM_SITE_READ_CAPABILITY,
      VCM_SITE_WRITE_CAPABILITY
  };

  public static Capability[] SITE_MODIFY_CAPABILITIES = { VCM_SITE_READ_CAPABILITY,
      VCM_SITE_WRITE_CAPABILITY
  };

  public static Capability[] SITE_PUBLISH_CAPABILITIES = { VCM_SITE_PUBLISH_CAPABILITY
  };

  /**
   * Only sites have a publish row; no table has a row for DELETE_ACTION.
   */
  public static Capability[][] SITE_CAPABILITIES = { SITE_CREATE_CAPABILITIES, SITE_MODIFY_CAPABILITIES,
      SITE_PUBLISH_CAPABILITIES
  };

  public static Capability[] CHANNEL_CREATE_CAPABILITIES = { VCM_CHANNEL_READ_CAPABILITY,
      VCM_CHANNEL_WRITE_CAPABILITY
  };

  public static Capability[] CHANNEL_MODIFY_CAPABILITIES = { VCM_CHANNEL_READ_CAPABILITY,
      VCM_CHANNEL_WRITE_CAPABILITY
  };

  public static Capability[][] CHANNEL_CAPABILITIES = { CHANNEL_CREATE_CAPABILITIES, CHANNEL_MODIFY_CAPABILITIES
  };

  public static Capability[] OBJECT_TYPE_CREATE_CAPABILITIES = { VCM_OBJECT_TYPE_WRITE_CAPABILITY
  };

  public static Capability[] OBJECT_TYPE_MODIFY_CAPABILITIES = { VCM_OBJECT_TYPE_WRITE_CAPABILITY
  };

  public static Capability[][] OBJECT_TYPE_CAPABILITIES = { OBJECT_TYPE_CREATE_CAPABILITIES, OBJECT_TYPE_MODIFY_CAPABILITIES
  };

  /**
   * content type indicator
   */
  public static final int CONTENT_TYPE = 0;

  /**
   * content instance indicator
   */
  public static final int CONTENT_INSTANCE = 1;

  /**
   * site indicator
   */
  public static final int SITE = 2;

  /**
   * channel indicator
   */
  public static final int CHANNEL = 3;

  /**
   * object type indicator
   */
  public static final int OBJECT_TYPE = 4;

  /**
   * create action indicator
   */
  public static final int CREATE_ACTION = 0;

  /**
   * modify action indicator
   */
  public static final int MODIFY_ACTION = 1;

  /**
   * publish action indicator
   */
  public static final int PUBLISH_ACTION = 2;

  /**
   * delete action indicator
   */
  public static final int DELETE_ACTION = 3;


  /**
   * A list of capabilities to add to a granted capability mask
   */
  public static final Capability[] GRANTED_CAPABILITY_MASK_CAPABILITIES = { CMSCapabilities.READ,
      CMSCapabilities.MODIFY, CMSCapabilities.DELETE, CMSCapabilities.MODIFY_ACL, CMSCapabilities.MODIFY_TAX_ASSOCS,
      CMSCapabilities.PROMOTE_AND_DEMOTE, CMSCapabilities.DEPLOY_AND_UNDEPLOY, CMSCapabilities.IMPORT_WF_DEFINITION,
      CMSCapabilities.MANAGE_WF_PROCESS, VCM_STATIC_FILE_READ_CAPABILITY, VCM_STATIC_FILE_WRITE_CAPABILITY,
      VCM_STATIC_FILE_DELETE_CAPABILITY, VCM_PROJECT_READ_CAPABILITY, VCM_PROJECT_WRITE_CAPABILITY,
      VCM_PROJECT_DELETE_CAPABILITY, VCM_SECURITY_WRITE_CAPABILITY, VCM_SECURITY_READ_CAPABILITY,
      VCM_WORKFLOW_DEF_READ_CAPABILITY
  };

  /**
   * an empty string array constant
   */
  private static final String[] EMPTY_STRING_ARRAY = {};

  /**
   * default constructor
   */
  public CapabilityLogic() {
    this.capabilities = new ArrayList();
  }

  /**
   * additional constructor
   *
   * @param capabilities
   *          the capabilities to wrap
   * @exception AuthorizationException
   *              if the array of caps is not substantial
   */
  public CapabilityLogic(Capability[] capabilities) throws AuthorizationException {
    // A null or empty array is rejected here, but the default constructor still allows an empty
    // list, which isAuthorized rejects later.
    if ((capabilities == null) || (capabilities.length < 1)) {
      MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("1");
      throw new AuthorizationException(ASErrorCode.INVALID_PARAMETER, this, mo);
    }

    // Arrays.asList keeps the caller's array as backing store, so later writes to that array show
    // through, and add or remove on the list throws UnsupportedOperationException.
    this.capabilities = Arrays.asList(capabilities);
  }

  /**
   * return the capabilities in this object
   *
   * @return the array of caps
   */
  public Capability[] getCapabilities() {
    // Sized exactly, so toArray fills this array; each call returns a new array that callers may
    // change without touching the list.
    Capability[] cb = new Capability[this.capabilities.size()];
    return (Capability[]) this.capabilities.toArray(cb);
  }

  /**
   * return the backing list of capabilities
   *
   * @return the list of caps
   */
  public List getCapabilityList() {
    // This is the live list: changes made by callers alter what isAuthorized checks, and a list
    // built from an array has a fixed size.
    return this.capabilities; // return it as is (memory reference unchanged)
  }

  /**
   * does this logic contain capabilities
   *
   * @return true if it has caps
   */
  public boolean hasCapabilities() {
    return ((this.capabilities != null) && (this.capabilities.size() > 0));
  }

  /**
   * Static, so it ignores any instance list and checks only the single ADMINISTRATOR capability.
   */
  public static boolean hasAdminCapability() throws AuthorizationException, ApplicationException {
    if (log.isDebugEnabled()) {
      log.debug("Checking if user has admin capability.");
    }
    if (log.isDebugEnabled()) {
      // Assumes the public admin array still holds at least one element.
      log.debug(AS_ADMIN_CAPABILITY[0].getApplicationName() + ": " + AS_ADMIN_CAPABILITY[0].getName());
    }
    boolean isAuthorized = false;
    if (Authorization.isAuthorized(AS_ADMIN_CAPABILITY)) {
      isAuthorized = true;
    } else {
      isAuthorized = false;
    }
    return isAuthorized;
  }

  /**
   * build the caps to check for an instance
   *
   * @param contentType
   *          the type of instance
   * @param isNewObject
   *          true for new object
   * @return the array of caps
   */
  public static Capability[] buildContentInstanceCapabilities(ContentType contentType, boolean isNewObject) throws ApplicationException,
      ValidationException {

    // the write capability is checked for both new and existing instances
    Capability[] caps = { buildCustomerCapability(contentType, "_WRITE")
    };
    // Always a one-element array holding the type's "_WRITE" capability, whatever isNewObject is.
    return caps;
  }

  protected static Capability buildCustomerCapability(ContentType contentType, String suffix) throws ApplicationException,
      ValidationException {
    // A null type, or a null or empty suffix, fails with INVALID_PARAMETER before the definition
    // lookup.
    if ((contentType == null) || (suffix == null) || (suffix.length() < 1)) {
      MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("1");
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
    }

    //
    // get the definition for the capability
    //
    return CapabilityDefinition.getObjectTypeCapability(contentType, suffix);
  }

  /**
   * build the caps to check for an object
   *
   * @param objectType
   *          the object to build caps for
   * @param isNewObject
   *          true for new object
   * @return the array of caps
   */
  public static Capability[] buildObjectCapabilities(int objectType, boolean isNewObject) throws ValidationException {
    // Maps true to row 0 (create) and false to row 1 (modify) of the tables.
    int action;
    if (isNewObject == true) {
      action = CREATE_ACTION;
    } else {
      action = MODIFY_ACTION;
    }
    return buildObjectCapabilities(objectType, action);
  }

  /**
   * build the caps to check for an object and action
   *
   * @param objectType
   *          the object to build caps for
   * @param objectAction
   *          the action to build caps for
   * @return the array of caps
   */
  public static Capability[] buildObjectCapabilities(int objectType, int objectAction) throws ValidationException {
    // An action with no row becomes a ValidationException. For example, CHANNEL with
    // PUBLISH_ACTION reads index 2 of a two-row table and throws, while SITE with PUBLISH_ACTION
    // returns the site publish array. Negative actions are caught the same way. CONTENT_INSTANCE
    // and unknown types return null instead. The arrays returned are the shared static ones, so
    // writing into them changes the result for every caller.
    try {
      switch (objectType) {
      case CONTENT_TYPE:
        return CONTENT_TYPE_CAPABILITIES[objectAction];
      case SITE:
        return SITE_CAPABILITIES[objectAction];
      case CHANNEL:
        return CHANNEL_CAPABILITIES[objectAction];
      case OBJECT_TYPE:
        return OBJECT_TYPE_CAPABILITIES[objectAction];
      default:
        return null;
      }
    } catch (IndexOutOfBoundsException iobe) {
      MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("1");
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo, iobe);
    }
  }

  /**
   * has the client been authorized
   *
   * @return true if user has caps
   * @exception AuthorizationException
   */
  public boolean isAuthorized() throws AuthorizationException, com.garderen.as.client.exception.ApplicationException {
    if (log.isDebugEnabled()) {
      log.debug("Checking if user has appropriate capabilities: ");
    }

    //
    // first look for the caps
    //
    boolean isAuthorized = false;
    // The message is fetched even when it ends up unused.
    MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("2");
    // With no capabilities this throws instead of returning false, so an empty set never counts as
    // authorized.
    if (!hasCapabilities()) {
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
    } else {
      Capability[] cb = getCapabilities();
      if (log.isDebugEnabled()) {
        for (int i = 0; i < cb.length; i++) {
          log.debug(cb[i].toString());
        }
      }
      isAuthorized = Authorization.isAuthorized(cb);
    }
    return isAuthorized;
  }

  /**
   * converts capabilities in to a string array
   *
   * @param capabilities
   *          the capabilities to convert
   */
  protected static String[] toStringArray(Capability[] capabilities) {
    // Never returns null. Null or empty input yields the shared zero-length array, and null
    // elements stay null in the result.
    String[] caps = null;

    if ((capabilities != null) && (capabilities.length > 0)) {
      caps = new String[capabilities.length];
      for (int j = 0; j < caps.length; j++) {
        Capability thisCap = capabilities[j];

        if (thisCap != null) {
          caps[j] = thisCap.toString();
        }
        
        if ( log.isDebugEnabled() ) {
            log.debug( caps[j] );
        }
      }
    } else {
      caps = EMPTY_STRING_ARRAY;
    }
    return caps;
  }

  /**
   * Concatenates two Capability arrays.<br>
   * The original arrays are not modified.
   *
   * @param caps1
   *          the first array
   * @param caps2
   *          the second array
   * @return the concatenated array
   * @throws IllegalArgumentException
   *           if either caps1 or caps2 are null
   */
  public static final Capability[] concatenateCapabilities(Capability[] caps1, Capability[] caps2) {
    // Either array may be empty but not null. Elements are the same references, not copies. For
    // example, lengths 2 and 1 give a length-3 array with caps2[0] at index 2.
    if ((caps1 == null) || (caps2 == null)) {
      throw new IllegalArgumentException("caps1 == null || caps2 == null");
    }
    Capability[] caps = new Capability[caps1.length + caps2.length];
    System.arraycopy(caps1, 0, caps, 0, caps1.length);
    System.arraycopy(caps2, 0, caps, caps1.length, caps2.length);
    return caps;
  }

  /**
   * The mask passed in is itself changed and returned. A new mask is made only when null is
   * passed.
   */
  public static CapabilityMask configureCapabilityMask(CapabilityMask originalMask) {
    CapabilityMask returnMask = originalMask;
    if (returnMask == null) {
      returnMask = new CapabilityMask();
    }

    AuthzAgent agent = new AuthzAgent("ObjectCreator");

    // The public static array is handed over directly, not copied.
    Capability[] grantedCapabilities = GRANTED_CAPABILITY_MASK_CAPABILITIES;

    // Empty rather than null, so nothing is revoked by this entry.
    Capability[] revokedCapabilities = new Capability[] {};

    CapabilityMaskEntry maskEntry = new CapabilityMaskEntry(agent, grantedCapabilities, revokedCapabilities);

    returnMask.addEntry(maskEntry);

    return returnMask;
  }


  /**
   * Builds and returns the ACE that grants all users project read privilages
   */
  public static AccessControlEntry getAllUserProjReadAce() {
    // Grants only PROJECT_READ to the all-users group. A new entry is built on every call.
    Capability[] granted = { VCM_PROJECT_READ_CAPABILITY
    };
    AccessControlEntry ace = new AccessControlEntry();
    AuthzAgent agent = AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS);
    ace.setAgent(agent);
    ace.setGrantedCapabilities(granted);
    return ace;
  }

}
