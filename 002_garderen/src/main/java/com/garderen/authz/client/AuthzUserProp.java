package com.garderen.authz.client;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * Type safe enumeration for user properties.
 */
public final class AuthzUserProp extends EnumObject implements IObjectProp, ITranslatableConst
{
  /**
   * The value for the Id property.
   */
  public static final int ID_VAL = 0;

  /**
   * The string value of the Id property.
   */
  public static final String ID_STR = "id";

  /**
   * The Id property.
   */
  public static final AuthzUserProp ID = new AuthzUserProp(ID_VAL);

  /**
   * The value for the FirstName property.
   */
  public static final int FIRST_NAME_VAL = 1;

  /**
   * The string value of the FirstName property.
   */
  public static final String FIRST_NAME_STR = "firstName";

  /**
   * The firstName property.
   */
  public static final AuthzUserProp FIRST_NAME = new AuthzUserProp(FIRST_NAME_VAL);

  /**
   * The value for the LastName property.
   */
  public static final int LAST_NAME_VAL = 2;

  /**
   * The string value of the LastName property.
   */
  public static final String LAST_NAME_STR = "lastName";

  /**
   * The LastName property.
   */
  public static final AuthzUserProp LAST_NAME = new AuthzUserProp(LAST_NAME_VAL);

  /**
   * The value for the EmailAddress property.
   */
  public static final int EMAIL_ADDRESS_VAL = 3;

  /**
   * The string value of the EmailAddress property.
   */
  public static final String EMAIL_ADDRESS_STR = "emailAddress";

  /**
   * The EmailAddress property.
   */
  public static final AuthzUserProp EMAIL_ADDRESS = new AuthzUserProp(EMAIL_ADDRESS_VAL);

  /**
   * The value for the IsValid property.
   */
  public static final int IS_VALID_VAL = 4;

  /**
   * The string value of the IsValid property.
   */
  public static final String IS_VALID_STR = "isValid";

  /**
   * The IsValid property.
   */
  public static final AuthzUserProp IS_VALID = new AuthzUserProp(IS_VALID_VAL);

  /**
   * The lowest defined value for AuthzUserProp.
   */
  public static final int MIN_VAL = ID_VAL;

  /**
   * The highest defined value for AuthzUserProp.
   */
  public static final int MAX_VAL = IS_VALID_VAL;

  /**
   * The number of properties that AuthzUserProp has.
   */
  protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

  /**
   * Return the number of properties of this enumerated types.
   *
   * @return The number of props.
   */
  public static int getPropCount()
  {
    // Counts ID through IS_VALID as 4 - 0 + 1 = 5. This holds only while the values from MIN_VAL
    // to MAX_VAL remain contiguous.
    return PROP_COUNT;
  }

  /**
   * Private constructor.  The value relates to the constant of the same
   * name that defines the value of the unique instance.  This class uses the
   * singleton pattern.
   *
   * @param pValue The value for the new instance.
   */
  private AuthzUserProp(final int pValue)
  {
    // The value is kept by the superclass and read back through getValue(), which getInstance and
    // toString both switch on.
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
    // Replaces the deserialized copy with the shared constant of the same value, so identity
    // checks against ID, EMAIL_ADDRESS and the rest keep working. A stream value outside 0 to 4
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
  public static AuthzUserProp getInstance(final int pProp) throws VgnIllegalArgumentException
  {
    // Each case must match one _VAL constant. A new property needs a case here and in toString,
    // and MAX_VAL moved to it, or getPropCount disagrees with the lookup.
    switch (pProp)
    {
      case ID_VAL: return ID;

      case FIRST_NAME_VAL: return FIRST_NAME;

      case LAST_NAME_VAL: return LAST_NAME;

      case EMAIL_ADDRESS_VAL: return EMAIL_ADDRESS;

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
    // Returns the _STR constant paired with the held value.
    switch (getValue())
    {
      case ID_VAL: return ID_STR;

      case FIRST_NAME_VAL: return FIRST_NAME_STR;

      case LAST_NAME_VAL: return LAST_NAME_STR;

      case EMAIL_ADDRESS_VAL: return EMAIL_ADDRESS_STR;

      case IS_VALID_VAL: return IS_VALID_STR;

      default :
        // Only reached if the held value is none of the five defined values.
        MsgObject mo = VgnUtilMsg.getMsgObject("42",
                                               String.valueOf(getValue()));

        throw new VgnIllegalArgumentException(mo);
    }
  }
}
