package com.garderen.as.server.logic.repository;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.Capability;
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
 * Holds a set of capabilities to check against the current thread's user. The static tables map an
 * object type and action to the capabilities that action requires.
 */
public class CapabilityLogic implements Serializable
{
  private static final ContextLogger log = LoggingManager.getContextLogger(CapabilityLogic.class.getName());
  private List capabilities = new ArrayList();
  /**
   * These arrays are public and not final. buildObjectCapabilities returns them by reference, so
   * any change to an element is seen by every later caller.
   */
  public static Capability[] AS_ADMIN_CAPABILITY = { Capabilities.ADMINISTRATOR };
  public static Capability[] CONTENT_TYPE_CREATE_CAPABILITIES = { Capabilities.CONTENT_TYPE_WRITE };
  public static Capability[] CONTENT_TYPE_MODIFY_CAPABILITIES = { Capabilities.CONTENT_TYPE_WRITE };
  /**
   * Each row is indexed by an action constant: row 0 is CREATE_ACTION and row 1 is MODIFY_ACTION.
   * Reordering the rows changes which capabilities each action requires.
   */
  public static Capability[][] CONTENT_TYPE_CAPABILITIES = { CONTENT_TYPE_CREATE_CAPABILITIES, CONTENT_TYPE_MODIFY_CAPABILITIES };
  public static Capability[] SITE_CREATE_CAPABILITIES = { Capabilities.SITE_READ, Capabilities.SITE_WRITE };
  public static Capability[] SITE_MODIFY_CAPABILITIES = { Capabilities.SITE_READ, Capabilities.SITE_WRITE };
  public static Capability[] SITE_PUBLISH_CAPABILITIES = { Capabilities.SITE_PUBLISH };
  /**
   * This is the only table with a third row, so PUBLISH_ACTION (2) is valid only for SITE. No
   * table has a row 3, so DELETE_ACTION always fails validation.
   */
  public static Capability[][] SITE_CAPABILITIES = { SITE_CREATE_CAPABILITIES, SITE_MODIFY_CAPABILITIES, SITE_PUBLISH_CAPABILITIES };
  public static Capability[] CHANNEL_CREATE_CAPABILITIES = { Capabilities.CHANNEL_READ, Capabilities.CHANNEL_WRITE };
  public static Capability[] CHANNEL_MODIFY_CAPABILITIES = { Capabilities.CHANNEL_READ, Capabilities.CHANNEL_WRITE };
  public static Capability[][] CHANNEL_CAPABILITIES = { CHANNEL_CREATE_CAPABILITIES, CHANNEL_MODIFY_CAPABILITIES };
  public static Capability[] OBJECT_TYPE_CREATE_CAPABILITIES = { Capabilities.OBJECT_TYPE_WRITE };
  public static Capability[] OBJECT_TYPE_MODIFY_CAPABILITIES = { Capabilities.OBJECT_TYPE_WRITE };
  public static Capability[][] OBJECT_TYPE_CAPABILITIES = { OBJECT_TYPE_CREATE_CAPABILITIES, OBJECT_TYPE_MODIFY_CAPABILITIES };
  public static Capability[] AS_LOCALE_CREATE_CAPABILITIES = { Capabilities.AS_LOCALE_READ, Capabilities.AS_LOCALE_WRITE };
  public static Capability[] AS_LOCALE_MODIFY_CAPABILITIES = { Capabilities.AS_LOCALE_READ, Capabilities.AS_LOCALE_WRITE };
  public static Capability[][] AS_LOCALE_CAPABILITIES = { AS_LOCALE_CREATE_CAPABILITIES, AS_LOCALE_MODIFY_CAPABILITIES };
  public static Capability[] OBJECT_LABEL_CREATE_CAPABILITIES = { Capabilities.OBJECT_LABEL_READ, Capabilities.OBJECT_LABEL_WRITE };
  public static Capability[] OBJECT_LABEL_MODIFY_CAPABILITIES = { Capabilities.OBJECT_LABEL_READ, Capabilities.OBJECT_LABEL_WRITE };
  public static Capability[][] OBJECT_LABEL_CAPABILITIES = { OBJECT_LABEL_CREATE_CAPABILITIES, OBJECT_LABEL_MODIFY_CAPABILITIES };
  /**
   * CONTENT_INSTANCE has no case in buildObjectCapabilities, so asking for it returns null.
   * Content instances go through buildContentInstanceCapabilities instead.
   */
  public static final int CONTENT_TYPE = 0;
  public static final int CONTENT_INSTANCE = 1;
  public static final int SITE = 2;
  public static final int CHANNEL = 3;
  public static final int OBJECT_TYPE = 4;
  public static final int AS_LOCALE = 5;
  public static final int OBJECT_LABEL = 6;
  /**
   * Action values are used directly as array indexes into the *_CAPABILITIES tables.
   */
  public static final int CREATE_ACTION = 0;
  public static final int MODIFY_ACTION = 1;
  public static final int PUBLISH_ACTION = 2;
  public static final int DELETE_ACTION = 3;
  /**
   * This is the granted list that configureCapabilityMask gives to the "ObjectCreator" agent.
   */
  public static final Capability[] GRANTED_CAPABILITY_MASK_CAPABILITIES = { Capabilities.READ, Capabilities.MODIFY, Capabilities.DELETE, Capabilities.MODIFY_ACL, Capabilities.MODIFY_TAX_ASSOCS, Capabilities.PROMOTE_AND_DEMOTE, Capabilities.DEPLOY_AND_UNDEPLOY, Capabilities.IMPORT_WF_DEFINITION, Capabilities.MANAGE_WF_PROCESS, Capabilities.STATIC_FILE_READ, Capabilities.STATIC_FILE_WRITE, Capabilities.STATIC_FILE_DELETE, Capabilities.PROJECT_READ, Capabilities.PROJECT_WRITE, Capabilities.PROJECT_DELETE, Capabilities.SECURITY_WRITE, Capabilities.SECURITY_READ, Capabilities.WORKFLOW_DEF_READ };
  private static final String[] EMPTY_STRING_ARRAY = new String[0];

  /**
    * Get the all user proj read ace.
    *
    * @return com.garderen.authz.client.AccessControlEntry
    */
  public static AccessControlEntry getAllUserProjReadAce()
  {
    // Builds a new entry on each call that grants only PROJECT_READ to the ALL_USERS group.
    Capability[] granted = { Capabilities.PROJECT_READ };
    AccessControlEntry ace = new AccessControlEntry();
    AuthzAgent agent = AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS);
    ace.setAgent(agent);
    ace.setGrantedCapabilities(granted);
    return ace;
  }

  /**
    * Creates an empty instance of <code>CapabilityLogic</code>
    */
  public CapabilityLogic()
  {
    this.capabilities = new ArrayList();
  }

  /**
    * Creates a <code>CapabilityLogic</code> with the specified
    * <code>capabilities</code>.
    *
    * @param capabilities The capabilities that will be associated with
    *                     <code>this</code>.
    * @exception AuthorizationException If the specified
    *           <code>capabilities</code> is <code>null</code> or has a
    *            zero length.
    */
  public CapabilityLogic(Capability[] capabilities) throws AuthorizationException
  {
    if ((capabilities == null) || (capabilities.length < 1))
    {
      MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("1");
      throw new AuthorizationException(ASErrorCode.INVALID_PARAMETER, this, mo);
    }
    // Arrays.asList keeps the caller's array as backing storage, so later element changes to that
    // array show up here. The list is fixed-size, so add or remove through getCapabilityList
    // throws UnsupportedOperationException.
    this.capabilities = Arrays.asList(capabilities);
  }

  /**
    * Get the capabilities.
    *
    * @return com.garderen.authz.client.Capability[]
    */
  public Capability[] getCapabilities()
  {
    // An exact-size target makes toArray fill and return that new array. Callers may change the
    // result without touching this object's list.
    Capability[] cb = new Capability[capabilities.size()];
    return (Capability[]) capabilities.toArray(cb);
  }

  /**
    * Get the capability list associated with this <code>CapabilityLogic</code>.
    *
    * @return The capability list for the object.
    */
  public List getCapabilityList()
  {
    // Returns the live list, not a copy.
    return capabilities;
  }

  /**
    * Method hasCapabilities
    *
    * @return true (boolean) if this CapabilityLogic instance has at least one
    * Capability
    */
  public boolean hasCapabilities()
  {
    // An instance from the no-arg constructor stays empty, so this returns false and isAuthorized
    // throws.
    return ((capabilities != null) && (capabilities.size() > 0));
  }

  /**
    * Determines if the current thread's authenticated user has the
    * administrator capability.
    *
    * @return <code>true</code> if the current thread's authenticated user
    * has the administrator capability.
    * @exception AuthorizationException if authorization fails.
    * @exception ApplicationException on general errors.
    */
  public static boolean hasAdminCapability() throws AuthorizationException, ApplicationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("Checking if user has admin capability.");
    }
    if (log.isDebugEnabled())
    {
      log.debug(AS_ADMIN_CAPABILITY[0].getApplicationName() + ": " + AS_ADMIN_CAPABILITY[0].getName());
    }
    if (Authorization.isAuthorized(AS_ADMIN_CAPABILITY))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
    * Builds the capabilities needed to write instances of the specified
    * <code>contentType</code>.
    *
    * @param contentType The content type for which the capabilities are built.
    * @param isNewObject If the object is new.
    *
    * @return An array holding the write capability of the content type.
    *
    * @exception ApplicationException on general errors.
    * @exception ValidationException if <code>contentType</code> is
    *            <code>null</code>.
    */
  public static Capability[] buildContentInstanceCapabilities(ContentType contentType, boolean isNewObject) throws ApplicationException, ValidationException
  {
    // Always holds exactly one element: the content type's own capability with the "_WRITE"
    // suffix.
    Capability[] caps =
    {
      buildCustomerCapability(contentType, "_WRITE")
    };
    return caps;
  }

  protected static Capability buildCustomerCapability(ContentType contentType, String suffix) throws ApplicationException, ValidationException
  {
    // A null content type, or a null or empty suffix, fails as INVALID_PARAMETER before any
    // capability lookup.
    if (contentType == null || suffix == null || suffix.length() < 1)
    {
      MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("1");
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
    }
    return CapabilityDefinition.getObjectTypeCapability(contentType, suffix);
  }

  /**
    * Method buildObjectCapabilities
    *
    * @param objectType  The constant defined in this class identifying the type
    *                    of object, for example, from a static constant such as
    *                    {@link #CONTENT_TYPE}
    * @param isNewObject If the object is new.
    *
    * @return This could be <code>null</code>.
    *
    * @exception ValidationException If an error is encountered.
    */
  public static Capability[] buildObjectCapabilities(int objectType, boolean isNewObject) throws ValidationException
  {
    int action;
    // true maps to CREATE_ACTION (0) and false to MODIFY_ACTION (1). Every table has both rows, so
    // this overload never fails validation. It returns null only for a type without a case, such
    // as CONTENT_INSTANCE.
    if (isNewObject)
    {
      action = CREATE_ACTION;
    }
    else
    {
      action = MODIFY_ACTION;
    }
    return buildObjectCapabilities(objectType, action);
  }

  /**
    * Method buildObjectCapabilities
    *
    * @param objectType   The constant defined in this class identifying the
    *                     type of object, for example, {@link #CONTENT_TYPE}
    * @param objectAction A constant from this class that identifies the
    *                     action to be made on the object, examples are
    *                     {@link #CREATE_ACTION}
    *
    * @return This could be <code>null</code>.
    *
    * @exception ValidationException If an error is encountered.
    */
  public static Capability[] buildObjectCapabilities(int objectType, int objectAction) throws ValidationException
  {
    // An unknown objectType returns null rather than throwing. An out-of-range action fails on
    // array indexing and is rethrown as a ValidationException with the cause attached. Examples
    // are a negative action, DELETE_ACTION, or PUBLISH_ACTION for any type but SITE.
    try
    {
      switch (objectType)
      {
        case CONTENT_TYPE:
          return CONTENT_TYPE_CAPABILITIES[objectAction];

        case SITE:
          return SITE_CAPABILITIES[objectAction];

        case CHANNEL:
          return CHANNEL_CAPABILITIES[objectAction];

        case OBJECT_TYPE:
          return OBJECT_TYPE_CAPABILITIES[objectAction];

        case AS_LOCALE:
          return AS_LOCALE_CAPABILITIES[objectAction];

        case OBJECT_LABEL:
          return OBJECT_LABEL_CAPABILITIES[objectAction];

        default:
          return null;
      }
    }
    catch (IndexOutOfBoundsException iobe)
    {
      MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("1");
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo, iobe);
    }
  }

  /**
    * Determines if the current thread's authenticated user has the capability,
    *
    * @throws AuthorizationException If authorization fails.
    * @throws ApplicationException   On general errors.
    */
  public boolean isAuthorized() throws AuthorizationException, ApplicationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("Checking if user has appropriate capabilities: ");
    }
    MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("2");
    // An empty capability set is treated as an authorization error, not as an automatic grant.
    if (!hasCapabilities())
    {
      throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
    }
    Capability[] cb = getCapabilities();
    if (log.isDebugEnabled())
    {
      for (int i = 0; i < cb.length; i++)
      {
        log.debug(cb[i].toString());
      }
    }
    return Authorization.isAuthorized(cb);
  }

  /**
    * Converts the capabilities to their string forms; <code>null</code>
    * entries stay <code>null</code>.
    */
  protected static String[] toStringArray(Capability[] capabilities)
  {
    // Null or empty input returns the shared zero-length array, never null. Null elements stay
    // null in the result and are logged as "null".
    String[] caps = null;
    if ((capabilities != null) && (capabilities.length > 0))
    {
      caps = new String[capabilities.length];
      for (int j = 0; j < caps.length; j++)
      {
        Capability thisCap = capabilities[j];
        if (thisCap != null)
        {
          caps[j] = thisCap.toString();
        }
        if (log.isDebugEnabled())
        {
          log.debug(caps[j]);
        }
      }
    }
    else
    {
      caps = EMPTY_STRING_ARRAY;
    }
    return caps;
  }

  /**
    * Concatenates the specified Capability arrays.
    *
    * @param caps1 The first Capability array.
    * @param caps2 The second Capability array.
    *
    * @return The new array containing caps1 + caps2 in order.
    */
  public static final Capability[] concatenateCapabilities(Capability[] caps1, Capability[] caps2)
  {
    // Null arrays are rejected, but empty ones are accepted. Example: lengths 2 and 1 give a new
    // length-3 array with caps2[0] at index 2. Elements are shared, not copied.
    if (caps1 == null || caps2 == null)
    {
      throw new IllegalArgumentException("caps1 == null || caps2 == null");
    }
    Capability[] caps = new Capability[caps1.length + caps2.length];
    System.arraycopy(caps1, 0, caps, 0, caps1.length);
    System.arraycopy(caps2, 0, caps, caps1.length, caps2.length);
    return caps;
  }

  /**
    * Adds a Capability Mask to <code>originalMask</code> that grants the
    * {@link #GRANTED_CAPABILITY_MASK_CAPABILITIES} to the "ObjectCreator".
    * If <code>originalMask</code> is not <code>null</code> the returned mask
    * points to the same <code>CapabilityMask</code> object.
    *
    * @param originalMask The mask to add to.  This mask may be
    *                     <code>null</code> to imply that a new mask will be
    *                     created.
    *
    * @return A mask that may or may not the same object as
    *         <code>originalMask</code> and that contains a mask entry for the
    *         "ObjectCreator".
    */
  public static CapabilityMask configureCapabilityMask(CapabilityMask originalMask)
  {
    // A non-null mask is changed in place and returned. A new mask is created only for null.
    CapabilityMask returnMask = originalMask;
    if (returnMask == null)
    {
      returnMask = new CapabilityMask();
    }
    AuthzAgent agent = new AuthzAgent("ObjectCreator");
    // The shared static array itself is passed to the entry.
    Capability[] grantedCapabilities = GRANTED_CAPABILITY_MASK_CAPABILITIES;
    // The entry revokes nothing.
    Capability[] revokedCapabilities = new Capability[0];
    CapabilityMaskEntry maskEntry = new CapabilityMaskEntry(agent, grantedCapabilities, revokedCapabilities);
    returnMask.addEntry(maskEntry);
    return returnMask;
  }
}
