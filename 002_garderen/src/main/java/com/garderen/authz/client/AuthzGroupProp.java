package com.garderen.authz.client;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * Type safe enumeration for Authorization Group properties.
 */
public final class AuthzGroupProp extends EnumObject implements IObjectProp, ITranslatableConst
{
  /**
   * The value for the Name property.  Name get 0 as it's value.
   */
  public static final int NAME_VAL = 0;

  /**
   * The string value of the Name property.
   */
  public static final String NAME_STR = "name";

  /**
   * The Name of the object.
   */
  public static final AuthzGroupProp NAME = new AuthzGroupProp(NAME_VAL);

  /**
   * The value for the Description property.  Description get 1 as it's value.
   */
  public static final int DESCRIPTION_VAL = 1;

  /**
   * The string value of the Description property.
   */
  public static final String DESCRIPTION_STR = "description";

  /**
   * The description of the object.  
   */
  public static final AuthzGroupProp DESCRIPTION =
      new AuthzGroupProp(DESCRIPTION_VAL);

  /**
   * The value for the Members property.  Members get 2 as it's value.
   */
  public static final int MEMBERS_VAL = 2;

  /**
   * The string value of the Members property.
   */
  public static final String MEMBERS_STR = "members";

  /**
   * The Members of the object.  Note that this attribute allows the manipulation 
   * of all types of group membership. Manipulating the List of IAuthzObjectId
   * returned from the <code>getMembers()</code>, will modify the persistent 
   * map of group membership.
   */
  public static final AuthzGroupProp MEMBERS = new AuthzGroupProp(MEMBERS_VAL);

  /**
   * The value for the IsValid property.  IsValid get 3 as it's value.
   */
  public static final int IS_VALID_VAL = 3;

  /**
   * The string value of the IsValid property.
   */
  public static final String IS_VALID_STR = "isValid";

  /**
   * The IsValid of the object.  
   */
  public static final AuthzGroupProp IS_VALID = new AuthzGroupProp(IS_VALID_VAL);

  /**
   * The lowest defined value for AuthzGroupProp.
   */
  public static final int MIN_VAL = NAME_VAL;

  /**
   * The highest defined value for AuthzGroupProp.
   */
  public static final int MAX_VAL = IS_VALID_VAL;

  /**
   * The number of properties that AuthzGroupProp has.
   */
  protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

  /**
   * Return the number of this enumerated types properties.
   *
   * @return The number of props.
   */
  public static int getPropCount()
  {
    // Counts the values from MIN_VAL to MAX_VAL, so here it is 3 - 0 + 1 = 4. This holds only
    // while the values stay contiguous with no gaps.
    return PROP_COUNT;
  }

  /**
   * Private constructor.  The value relates to the constant of the same
   * name that defines the value of the unique instance.  This class uses the
   * singleton pattern.
   *
   * @param pValue The value for the new instance.
   */
  private AuthzGroupProp(final int pValue)
  {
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
    // Swaps the deserialized copy for the shared constant with the same value, so identity
    // comparisons against NAME, MEMBERS and the others keep working. A stream value outside 0 to 3
    // makes getInstance throw VgnIllegalArgumentException.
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
  public static AuthzGroupProp getInstance(final int pProp) throws VgnIllegalArgumentException
  {
    // Each case must match one _VAL constant. A new property needs a case here and in toString,
    // and MAX_VAL moved to its value.
    switch (pProp)
    {
      case NAME_VAL: return NAME;

      case DESCRIPTION_VAL: return DESCRIPTION;

      case MEMBERS_VAL: return MEMBERS;

      case IS_VALID_VAL: return IS_VALID;

      default :
        // The rejected number is passed as the message argument.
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
    // Returns the matching _STR constant for the held value.
    switch (getValue())
    {
      case NAME_VAL: return NAME_STR;

      case DESCRIPTION_VAL: return DESCRIPTION_STR;

      case MEMBERS_VAL: return MEMBERS_STR;

      case IS_VALID_VAL: return IS_VALID_STR;

      default :
        // Only reached if the held value is none of the four defined values.
        MsgObject mo = VgnUtilMsg.getMsgObject("42",
                                               String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
  }
}
