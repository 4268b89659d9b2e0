package com.garderen.authz.client;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * Type safe enumeration for role properties.
 */
public final class AuthzRoleProp extends EnumObject implements IObjectProp, ITranslatableConst
{
  /**
   * The value for the Name property.
   */
  public static final int NAME_VAL = 0;

  /**
   * The string value of the Name property.
   */
  public static final String NAME_STR = "name";

  /**
   * The Name property.
   */
  public static final AuthzRoleProp NAME = new AuthzRoleProp(NAME_VAL);

  /**
   * The value for the Description property.
   */
  public static final int DESCRIPTION_VAL = 1;

  /**
   * The string value of the Description property.
   */
  public static final String DESCRIPTION_STR = "description";

  /**
   * The description of the Role.
   */
  public static final AuthzRoleProp DESCRIPTION = new AuthzRoleProp(DESCRIPTION_VAL);

  /**
   * The value for the GrantedCapabilities property.
   */
  public static final int GRANTED_CAPABILITIES_VAL = 2;

  /**
   * The string value of the GrantedCapabilities property.
   */
  public static final String GRANTED_CAPABILITIES_STR = "grantedCapabilities";

  /**
   * The collection of granted capabilities. Note that the return value is
   * a List of ICapability objects.  Manipulating the List changes the
   * granted capabilities that reside within the persistent role.
   */
  public static final AuthzRoleProp GRANTED_CAPABILITIES = new AuthzRoleProp(GRANTED_CAPABILITIES_VAL);

  /**
   * The value for the RevokedCapabilities property.
   */
  public static final int REVOKED_CAPABILITIES_VAL = 3;

  /**
   * The string value of the RevokedCapabilities property.
   */
  public static final String REVOKED_CAPABILITIES_STR = "revokedCapabilities";

  /**
   * The collection of revoked capabilities. Note that the return value is
   * a List of ICapability objects.  Manipulating the List changes the
   * revoked capabilities that reside within the persistent role.
   */
  public static final AuthzRoleProp REVOKED_CAPABILITIES = new AuthzRoleProp(REVOKED_CAPABILITIES_VAL);

  /**
   * The value for the ParentRoles property.
   */
  public static final int PARENT_ROLES_VAL = 4;

  /**
   * The string value of the ParentRoles property.
   */
  public static final String PARENT_ROLES_STR = "parentRoles";

  /**
   * The collection of parent roles. Note that manipulating the List, changes
   * the parent roles that reside within the persistent role.
   */
  public static final AuthzRoleProp PARENT_ROLES = new AuthzRoleProp(PARENT_ROLES_VAL);

  /**
   * The lowest defined value for AuthzRoleProp.
   */
  public static final int MIN_VAL = NAME_VAL;

  /**
   * The highest defined value for AuthzRoleProp.
   */
  public static final int MAX_VAL = PARENT_ROLES_VAL;

  /**
   * The number of properties that AuthzRoleProp has.
   */
  protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

  /**
   * Return the number of properties of this enumerated types.
   *
   * @return The number of props.
   */
  public static int getPropCount()
  {
    // Counts the values from MIN_VAL to MAX_VAL, so here it is 4 - 0 + 1 = 5. This is correct only
    // while those values stay contiguous.
    return PROP_COUNT;
  }

  /**
   * Private constructor.  The value relates to the constant of the same
   * name that defines the value of the unique instance.  This class uses the
   * singleton pattern.
   *
   * @param pValue The value for the new instance.
   */
  private AuthzRoleProp(final int pValue)
  {
    // The value is kept by the superclass and read back through getValue(), which both getInstance
    // and toString switch on.
    super(pValue);
  }

  /**
   * Direct application of the readResolve pattern.
   *
   * @return The instance to replace the deserialized instance.
   *
   * @throws ObjectStreamException Should never throw.
   */
  public Object readResolve() throws ObjectStreamException
  {
    // Replaces the deserialized copy with the shared constant, so == comparisons with
    // GRANTED_CAPABILITIES and the others still hold afterwards. A stream value outside 0 to 4
    // makes getInstance throw VgnIllegalArgumentException instead.
    return getInstance(getValue());
  }

  /**
   * A factory method that returns the property indicated by <code>pProp</code>.
   *
   * @param pProp The value indicating the desired property.
   *
   * @return The prop object.
   *
   * @throws VgnIllegalArgumentException If pProp does not match an enumeration
   * value.
   */
  public static AuthzRoleProp getInstance(final int pProp)
                                      throws VgnIllegalArgumentException
  {
    // The case labels mirror the _VAL constants. Adding a property means a new case here and in
    // toString, plus moving MAX_VAL, or getPropCount and the lookup will disagree.
    switch (pProp)
    {
      case NAME_VAL:
        return NAME;
      case DESCRIPTION_VAL:
        return DESCRIPTION;
      case GRANTED_CAPABILITIES_VAL:
        return GRANTED_CAPABILITIES;
      case REVOKED_CAPABILITIES_VAL:
        return REVOKED_CAPABILITIES;
      case PARENT_ROLES_VAL:
        return PARENT_ROLES;
      default :
        // The rejected number is passed as the message argument, and the same message key serves
        // the other property enumerations here.
        MsgObject mo = VgnUtilMsg.getMsgObject("42",
                                               String.valueOf(pProp));

        throw new VgnIllegalArgumentException(mo);
    }
  }

  /**
   * Return the string form of this property.
   *
   * @return The string value of this property.
   *
   * @throws VgnIllegalArgumentException if this object does not match an
   * enumeration value.
   */
  public String toString()
  {
    // Maps each value to its _STR constant. The strings must stay in step with the cases in
    // getInstance.
    switch (getValue())
    {
      case NAME_VAL:
        return NAME_STR;
      case DESCRIPTION_VAL:
        return DESCRIPTION_STR;
      case GRANTED_CAPABILITIES_VAL:
        return GRANTED_CAPABILITIES_STR;
      case REVOKED_CAPABILITIES_VAL:
        return REVOKED_CAPABILITIES_STR;
      case PARENT_ROLES_VAL:
        return PARENT_ROLES_STR;
      default :
        // Only reached if the held value is not one of the five defined values.
        MsgObject mo = VgnUtilMsg.getMsgObject("42",
                                               String.valueOf(getValue()));

        throw new VgnIllegalArgumentException(mo);
    }
  }
}
